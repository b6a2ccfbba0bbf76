/*
 * Binds the orders screen: a RecyclerView of previous orders, a text view and a button for the
 * current order. The inflate overloads build the activity_my_orders tree and hand it to bind. bind
 * resolves the three IDs in order and either returns an instance with every field set or throws
 * naming the first ID it could not find.
 */
package com.d.uday.fpsdayalbagh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d.uday.fpsdayalbagh.R;

/**
 * Immutable holder; the private constructor leaves bind as the only way to obtain one.
 */
public final class ActivityMyOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView previousOrdersRecyclerView;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final Button viewCurrentOrderButton;

  private ActivityMyOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView previousOrdersRecyclerView, @NonNull TextView textView16,
      @NonNull Button viewCurrentOrderButton) {
    this.rootView = rootView;
    this.previousOrdersRecyclerView = previousOrdersRecyclerView;
    this.textView16 = textView16;
    this.viewCurrentOrderButton = viewCurrentOrderButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view, so bind receives it and not parent.
    View root = inflater.inflate(R.layout.activity_my_orders, parent, false);
    // Runs only when attachToParent is true, and then requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyOrdersBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is reassigned before each lookup, so the code after the block knows which lookup failed.
    missingId: {
      id = R.id.previous_orders_recycler_view;
      RecyclerView previousOrdersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (previousOrdersRecyclerView == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.view_current_order_button;
      Button viewCurrentOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (viewCurrentOrderButton == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root.
      return new ActivityMyOrdersBinding((ConstraintLayout) rootView, previousOrdersRecyclerView,
          textView16, viewCurrentOrderButton);
    }
    // The message carries the resource name, in the form package:id/textView16 if, say, that text
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
