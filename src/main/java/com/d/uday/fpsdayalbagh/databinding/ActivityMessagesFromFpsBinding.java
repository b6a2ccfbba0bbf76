/*
 * Binds the messages screen: a RecyclerView for the list, a no-messages text view and a second
 * text view. inflate creates the activity_messages_from_fps tree and passes its root to bind. bind
 * looks up each ID in turn and returns an instance only when all three are found; otherwise it
 * throws with the first missing ID.
 */
package com.d.uday.fpsdayalbagh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d.uday.fpsdayalbagh.R;

public final class ActivityMessagesFromFpsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The list and noMessages are both bound on any returned instance, so switching between them
   * needs no null checks.
   */
  @NonNull
  public final RecyclerView messagesFromFpsRecyclerview;

  @NonNull
  public final TextView noMessages;

  @NonNull
  public final TextView textView17;

  private ActivityMessagesFromFpsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView messagesFromFpsRecyclerview, @NonNull TextView noMessages,
      @NonNull TextView textView17) {
    this.rootView = rootView;
    this.messagesFromFpsRecyclerview = messagesFromFpsRecyclerview;
    this.noMessages = noMessages;
    this.textView17 = textView17;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagesFromFpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagesFromFpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the return value stays the layout root that bind requires;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_messages_from_fps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagesFromFpsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The list is looked up first, so its ID is the one reported when it and a text view are both
    // absent.
    missingId: {
      id = R.id.messages_from_fps_recyclerview;
      RecyclerView messagesFromFpsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (messagesFromFpsRecyclerview == null) {
        break missingId;
      }

      id = R.id.no_messages;
      TextView noMessages = ViewBindings.findChildViewById(rootView, id);
      if (noMessages == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ActivityMessagesFromFpsBinding((ConstraintLayout) rootView,
          messagesFromFpsRecyclerview, noMessages, textView17);
    }
    // Only a break reaches here, and id holds the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
