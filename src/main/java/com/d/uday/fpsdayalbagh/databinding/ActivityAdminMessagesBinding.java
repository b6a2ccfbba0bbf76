/*
 * Binds the activity_admin_messages layout: a send-new-message button, a RecyclerView for messages
 * and a TextView shown for the no-messages case, all under a ConstraintLayout root. inflate
 * produces the view and passes it to bind. bind can also be called directly on an inflated view.
 * Each child is looked up by id, and the first one missing aborts with a NullPointerException
 * carrying its resource name, so all three public fields are non-null.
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

public final class ActivityAdminMessagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button adminSendNewMessage;

  @NonNull
  public final RecyclerView cloudMessagesRecyclerViewAdmin;

  @NonNull
  public final TextView noMessagesAdmin;

  /**
   * This is private, so instances exist only after bind has found every required view.
   */
  private ActivityAdminMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button adminSendNewMessage,
      @NonNull RecyclerView cloudMessagesRecyclerViewAdmin,
      @NonNull TextView noMessagesAdmin) {
    this.rootView = rootView;
    this.adminSendNewMessage = adminSendNewMessage;
    this.cloudMessagesRecyclerViewAdmin = cloudMessagesRecyclerViewAdmin;
    this.noMessagesAdmin = noMessagesAdmin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // The two-argument form of inflate is used with a null parent and no attaching, so the root
    // has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; when asked, it is added to parent here,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.activity_admin_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminMessagesBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still naming the absent view. Only the
    // first missing view in checking order is reported.
    missingId: {
      id = R.id.admin_send_new_message;
      Button adminSendNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (adminSendNewMessage == null) {
        break missingId;
      }

      id = R.id.cloud_messages_recycler_view_admin;
      RecyclerView cloudMessagesRecyclerViewAdmin = ViewBindings.findChildViewById(rootView, id);
      if (cloudMessagesRecyclerViewAdmin == null) {
        break missingId;
      }

      id = R.id.no_messages_admin;
      TextView noMessagesAdmin = ViewBindings.findChildViewById(rootView, id);
      if (noMessagesAdmin == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityAdminMessagesBinding((ConstraintLayout) rootView, adminSendNewMessage,
          cloudMessagesRecyclerViewAdmin, noMessagesAdmin);
    }
    // The numeric id is converted to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
