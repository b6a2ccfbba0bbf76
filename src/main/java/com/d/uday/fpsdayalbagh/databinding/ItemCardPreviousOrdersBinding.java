/*
 * Binds one previous-order row and exposes the previousOrderName and textView15 text views from a
 * ConstraintLayout root. Rows come either from the inflate overloads or from an existing view
 * passed to bind. bind finds both children by id and builds the instance only when both exist;
 * otherwise it throws, naming the first one that is absent.
 */
package com.d.uday.fpsdayalbagh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d.uday.fpsdayalbagh.R;

public final class ItemCardPreviousOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView previousOrderName;

  @NonNull
  public final TextView textView15;

  private ItemCardPreviousOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView previousOrderName, @NonNull TextView textView15) {
    this.rootView = rootView;
    this.previousOrderName = previousOrderName;
    this.textView15 = textView15;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardPreviousOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardPreviousOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but the row is attached only by addView when asked. parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.item_card_previous_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardPreviousOrdersBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.previous_order_name;
      TextView previousOrderName = ViewBindings.findChildViewById(rootView, id);
      if (previousOrderName == null) {
        break missingId;
      }

      // This is reached only if previous_order_name was found, so a failure here reports
      // textView15.
      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      return new ItemCardPreviousOrdersBinding((ConstraintLayout) rootView, previousOrderName,
          textView15);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
