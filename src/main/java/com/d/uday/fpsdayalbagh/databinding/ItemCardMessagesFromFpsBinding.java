/*
 * Binds one message row with a date text view and a second text view, both looked up by id under a
 * ConstraintLayout root. The inflate overloads create the row and hand it to bind, which can also
 * be called directly on an existing view. An instance is built only when both children are found,
 * so neither field is ever null.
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

public final class ItemCardMessagesFromFpsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateOfMessage;

  @NonNull
  public final TextView previousOrderName;

  private ItemCardMessagesFromFpsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateOfMessage, @NonNull TextView previousOrderName) {
    this.rootView = rootView;
    this.dateOfMessage = dateOfMessage;
    this.previousOrderName = previousOrderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardMessagesFromFpsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is created detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardMessagesFromFpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_messages_from_fps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardMessagesFromFpsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // If the date view is absent, the block is left at once with id still set to it, and the
      // second lookup is skipped.
      id = R.id.date_of_message;
      TextView dateOfMessage = ViewBindings.findChildViewById(rootView, id);
      if (dateOfMessage == null) {
        break missingId;
      }

      id = R.id.previous_order_name;
      TextView previousOrderName = ViewBindings.findChildViewById(rootView, id);
      if (previousOrderName == null) {
        break missingId;
      }

      return new ItemCardMessagesFromFpsBinding((ConstraintLayout) rootView, dateOfMessage,
          previousOrderName);
    }
    // This fails with a NullPointerException naming the missing view rather than returning a
    // partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
