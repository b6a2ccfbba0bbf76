/*
 * Binds the activity_admin_view_order layout and exposes its thirteen child views as typed final
 * fields. These are a toolbar, five customer and order detail TextViews, an order RecyclerView,
 * four buttons, a totalPrice TextView and a totalPriceTF EditText. inflate builds the view tree
 * and passes its root to bind. bind checks every child in a fixed order and throws a
 * NullPointerException with the resource name of the first one missing. Callers can therefore use
 * any field without a null check once they hold an instance. The root itself must be a
 * ConstraintLayout.
 */
package com.d.uday.fpsdayalbagh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d.uday.fpsdayalbagh.R;

public final class ActivityAdminViewOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar adminViewOrderToolbar;

  @NonNull
  public final TextView customerAddress;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final RecyclerView customerOrderRecyclerView;

  @NonNull
  public final TextView customerOrderStatus;

  @NonNull
  public final TextView customerPaymentMethod;

  @NonNull
  public final TextView customerPhoneNumber;

  @NonNull
  public final Button orderDeliveredButton;

  @NonNull
  public final Button orderReadyButton;

  @NonNull
  public final Button orderReceivedButton;

  @NonNull
  public final Button priceUpdateButton;

  /**
   * The total is shown in this TextView, while totalPriceTF below is the only editable input in
   * this binding.
   */
  @NonNull
  public final TextView totalPrice;

  /**
   * This is an EditText, so bind requires the view with id totalPriceTF to be one; a view of a
   * narrower type would fail in the assignment.
   */
  @NonNull
  public final EditText totalPriceTF;

  /**
   * This is private, so every instance comes from bind, after all thirteen lookups have succeeded.
   */
  private ActivityAdminViewOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar adminViewOrderToolbar, @NonNull TextView customerAddress,
      @NonNull TextView customerName, @NonNull RecyclerView customerOrderRecyclerView,
      @NonNull TextView customerOrderStatus, @NonNull TextView customerPaymentMethod,
      @NonNull TextView customerPhoneNumber, @NonNull Button orderDeliveredButton,
      @NonNull Button orderReadyButton, @NonNull Button orderReceivedButton,
      @NonNull Button priceUpdateButton, @NonNull TextView totalPrice, @NonNull EditText totalPriceTF) {
    this.rootView = rootView;
    this.adminViewOrderToolbar = adminViewOrderToolbar;
    this.customerAddress = customerAddress;
    this.customerName = customerName;
    this.customerOrderRecyclerView = customerOrderRecyclerView;
    this.customerOrderStatus = customerOrderStatus;
    this.customerPaymentMethod = customerPaymentMethod;
    this.customerPhoneNumber = customerPhoneNumber;
    this.orderDeliveredButton = orderDeliveredButton;
    this.orderReadyButton = orderReadyButton;
    this.orderReceivedButton = orderReceivedButton;
    this.priceUpdateButton = priceUpdateButton;
    this.totalPrice = totalPrice;
    this.totalPriceTF = totalPriceTF;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminViewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminViewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding the view explicitly keeps parent's layout params while
    // ensuring bind receives the layout root. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_admin_view_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminViewOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup reassigns id before searching, so breaking out of this block leaves id on the
    // view that was not found. Views are checked in the order listed, so when several are absent
    // only the first is reported.
    missingId: {
      id = R.id.admin_view_order_toolbar;
      Toolbar adminViewOrderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (adminViewOrderToolbar == null) {
        break missingId;
      }

      id = R.id.customer_address;
      TextView customerAddress = ViewBindings.findChildViewById(rootView, id);
      if (customerAddress == null) {
        break missingId;
      }

      id = R.id.customer_name;
      TextView customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.customer_order_recycler_view;
      RecyclerView customerOrderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customerOrderRecyclerView == null) {
        break missingId;
      }

      id = R.id.customer_order_status;
      TextView customerOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (customerOrderStatus == null) {
        break missingId;
      }

      id = R.id.customer_payment_method;
      TextView customerPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (customerPaymentMethod == null) {
        break missingId;
      }

      id = R.id.customer_phone_number;
      TextView customerPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (customerPhoneNumber == null) {
        break missingId;
      }

      id = R.id.order_delivered_button;
      Button orderDeliveredButton = ViewBindings.findChildViewById(rootView, id);
      if (orderDeliveredButton == null) {
        break missingId;
      }

      id = R.id.order_ready_button;
      Button orderReadyButton = ViewBindings.findChildViewById(rootView, id);
      if (orderReadyButton == null) {
        break missingId;
      }

      id = R.id.order_received_button;
      Button orderReceivedButton = ViewBindings.findChildViewById(rootView, id);
      if (orderReceivedButton == null) {
        break missingId;
      }

      // This id and the two after it use camelCase names, and the lookups still must match the
      // layout's ids exactly.
      id = R.id.priceUpdateButton;
      Button priceUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (priceUpdateButton == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.totalPriceTF;
      EditText totalPriceTF = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTF == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order, since several adjacent
      // parameters share a type and a swap would still compile.
      return new ActivityAdminViewOrderBinding((ConstraintLayout) rootView, adminViewOrderToolbar,
          customerAddress, customerName, customerOrderRecyclerView, customerOrderStatus,
          customerPaymentMethod, customerPhoneNumber, orderDeliveredButton, orderReadyButton,
          orderReceivedButton, priceUpdateButton, totalPrice, totalPriceTF);
    }
    // getResourceName renders the failing numeric id readably for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
