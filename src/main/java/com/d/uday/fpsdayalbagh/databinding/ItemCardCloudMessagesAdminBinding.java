/*
 * Binds one admin message row and exposes its date and message text views and the remove button
 * for callers to fill and wire up. An instance is made only by bind, which is reached directly
 * with an existing view or through the inflate overloads. bind builds it only after all three
 * children are found by id, so the fields are final and non-null, and getRoot returns the
 * ConstraintLayout row.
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

public final class ItemCardCloudMessagesAdminBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateOfMessageAdmin;

  @NonNull
  public final TextView messageSentAdmin;

  @NonNull
  public final Button removeMessageButton;

  private ItemCardCloudMessagesAdminBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateOfMessageAdmin, @NonNull TextView messageSentAdmin,
      @NonNull Button removeMessageButton) {
    this.rootView = rootView;
    this.dateOfMessageAdmin = dateOfMessageAdmin;
    this.messageSentAdmin = messageSentAdmin;
    this.removeMessageButton = removeMessageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardCloudMessagesAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardCloudMessagesAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so its layout params apply, but attaching is done by the addView below.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_card_cloud_messages_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardCloudMessagesAdminBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported when several views are missing; the
      // date view is checked first.
      id = R.id.date_of_message_admin;
      TextView dateOfMessageAdmin = ViewBindings.findChildViewById(rootView, id);
      if (dateOfMessageAdmin == null) {
        break missingId;
      }

      id = R.id.message_sent_admin;
      TextView messageSentAdmin = ViewBindings.findChildViewById(rootView, id);
      if (messageSentAdmin == null) {
        break missingId;
      }

      id = R.id.remove_message_button;
      Button removeMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (removeMessageButton == null) {
        break missingId;
      }

      // This throws ClassCastException if rootView is not a ConstraintLayout, even when all three
      // children exist.
      return new ItemCardCloudMessagesAdminBinding((ConstraintLayout) rootView, dateOfMessageAdmin,
          messageSentAdmin, removeMessageButton);
    }
    // Converts the numeric id of the missing view to its resource name so the exception message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
