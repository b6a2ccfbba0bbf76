/*
 * Wraps one inflated item_card row and gives typed access to its two buttons and five text views.
 * Callers get an instance in one of two ways: through an inflate overload, which always inflates
 * without attaching and then may add the row to the parent, or by passing an existing view to
 * bind. bind looks up every child by id and builds the instance only when all of them are present.
 * Each public field is therefore set once and is never null afterwards, and getRoot returns the
 * row's ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d.uday.fpsdayalbagh.R;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomLine;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final Button minusButton;

  @NonNull
  public final TextView numberInCart;

  @NonNull
  public final Button plusButton;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView quantity;

  /**
   * The constructor is private, so instances only come from bind, after every view has been found.
   */
  private ItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bottomLine,
      @NonNull TextView itemName, @NonNull Button minusButton, @NonNull TextView numberInCart,
      @NonNull Button plusButton, @NonNull TextView price, @NonNull TextView quantity) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.itemName = itemName;
    this.minusButton = minusButton;
    this.numberInCart = numberInCart;
    this.plusButton = plusButton;
    this.price = price;
    this.quantity = quantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates with attachToParent false even when attaching, so parent still supplies layout
    // params, and then attaches by hand. When attachToParent is true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.bottom_line;
      TextView bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.minus_button;
      Button minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.number_in_cart;
      TextView numberInCart = ViewBindings.findChildViewById(rootView, id);
      if (numberInCart == null) {
        break missingId;
      }

      id = R.id.plus_button;
      Button plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemCardBinding((ConstraintLayout) rootView, bottomLine, itemName, minusButton,
          numberInCart, plusButton, price, quantity);
    }
    // This is reached only through a break, and id holds the first view that is absent. For
    // example, if bottom_line is found but item_name is not, the message names item_name and the
    // later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
