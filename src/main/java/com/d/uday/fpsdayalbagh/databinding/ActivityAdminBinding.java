/*
 * Holds typed references to the activity_admin layout: its ConstraintLayout root, a messages
 * button, a toolbar, an orders RecyclerView and a no-orders TextView. An instance comes either
 * from inflate, which inflates the layout and hands the root to bind, or from bind on a view
 * already inflated. bind finds each child by id and throws a NullPointerException naming the first
 * id it cannot find. A returned binding therefore never holds a null view.
 */
package com.d.uday.fpsdayalbagh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d.uday.fpsdayalbagh.R;

public final class ActivityAdminBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button adminMessagesButton;

  @NonNull
  public final Toolbar adminToolbar;

  @NonNull
  public final RecyclerView allOrdersAdmin;

  @NonNull
  public final TextView noOrders;

  private ActivityAdminBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button adminMessagesButton, @NonNull Toolbar adminToolbar,
      @NonNull RecyclerView allOrdersAdmin, @NonNull TextView noOrders) {
    this.rootView = rootView;
    this.adminMessagesButton = adminMessagesButton;
    this.adminToolbar = adminToolbar;
    this.allOrdersAdmin = allOrdersAdmin;
    this.noOrders = noOrders;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the
    // view. Adding it explicitly afterwards means bind always receives the layout's own root.
    // Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the constructor call, leaving id set to
    // the view that was not found.
    missingId: {
      id = R.id.admin_messages_button;
      Button adminMessagesButton = ViewBindings.findChildViewById(rootView, id);
      if (adminMessagesButton == null) {
        break missingId;
      }

      id = R.id.admin_toolbar;
      Toolbar adminToolbar = ViewBindings.findChildViewById(rootView, id);
      if (adminToolbar == null) {
        break missingId;
      }

      id = R.id.all_orders_admin;
      RecyclerView allOrdersAdmin = ViewBindings.findChildViewById(rootView, id);
      if (allOrdersAdmin == null) {
        break missingId;
      }

      id = R.id.no_orders;
      TextView noOrders = ViewBindings.findChildViewById(rootView, id);
      if (noOrders == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityAdminBinding((ConstraintLayout) rootView, adminMessagesButton, adminToolbar,
          allOrdersAdmin, noOrders);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
