/*
 * Binds the activity_all_products layout: a RecyclerView for items, a heading TextView, a
 * ProgressBar and a view-cart button under a ConstraintLayout root. inflate inflates the layout
 * and forwards the root to bind. bind may also be used on an existing view. bind finds each of the
 * four children by id in turn, and a missing one aborts with a NullPointerException that names it,
 * so a returned binding holds only non-null views.
 */
package com.d.uday.fpsdayalbagh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d.uday.fpsdayalbagh.R;

public final class ActivityAllProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView allItemsRecyclerView;

  @NonNull
  public final TextView productHeading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button viewCart;

  /**
   * This is private, so the fields are set once, from bind, after all four lookups succeed.
   */
  private ActivityAllProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView allItemsRecyclerView, @NonNull TextView productHeading,
      @NonNull ProgressBar progressBar, @NonNull Button viewCart) {
    this.rootView = rootView;
    this.allItemsRecyclerView = allItemsRecyclerView;
    this.productHeading = productHeading;
    this.progressBar = progressBar;
    this.viewCart = viewCart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, so parent must be non-null when
    // it is true.
    View root = inflater.inflate(R.layout.activity_all_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllProductsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the constructor and leaves id on the first view
    // not found, in the order checked.
    missingId: {
      id = R.id.all_items_recycler_view;
      RecyclerView allItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (allItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.product_heading;
      TextView productHeading = ViewBindings.findChildViewById(rootView, id);
      if (productHeading == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.view_cart;
      Button viewCart = ViewBindings.findChildViewById(rootView, id);
      if (viewCart == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ActivityAllProductsBinding((ConstraintLayout) rootView, allItemsRecyclerView,
          productHeading, progressBar, viewCart);
    }
    // The missing numeric id is turned into its resource name so the thrown message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
