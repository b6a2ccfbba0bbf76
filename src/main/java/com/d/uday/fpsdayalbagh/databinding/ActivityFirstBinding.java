/*
 * Gives typed access to the first screen's toolbar, its help, my-order and new-order buttons, and
 * two text views. The inflate overloads create the view tree from the activity_first layout and
 * pass its root to bind, which resolves the six IDs one by one inside a labeled block. On success
 * it returns an object whose fields are all set. On the first failed lookup it throws with that
 * ID's resource name, so no partly bound instance escapes.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d.uday.fpsdayalbagh.R;

/**
 * Holds only references: it creates no views of its own and never reassigns them after
 * construction.
 */
public final class ActivityFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar firstActivityToolbar;

  @NonNull
  public final Button helpButton;

  @NonNull
  public final Button myOrderButton;

  @NonNull
  public final Button newOrderButton;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView topLogo;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ActivityFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar firstActivityToolbar, @NonNull Button helpButton,
      @NonNull Button myOrderButton, @NonNull Button newOrderButton, @NonNull TextView textView13,
      @NonNull TextView topLogo) {
    this.rootView = rootView;
    this.firstActivityToolbar = firstActivityToolbar;
    this.helpButton = helpButton;
    this.myOrderButton = myOrderButton;
    this.newOrderButton = newOrderButton;
    this.textView13 = textView13;
    this.topLogo = topLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root instead of parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.activity_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each lookup sets id before searching, so a break leaves the failed ID behind for the
    // message.
    missingId: {
      id = R.id.firstActivityToolbar;
      // A null result means no descendant of rootView has this ID and triggers the break; a match
      // of a different class fails the cast on assignment instead.
      Toolbar firstActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (firstActivityToolbar == null) {
        break missingId;
      }

      id = R.id.helpButton;
      Button helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.myOrderButton;
      Button myOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (myOrderButton == null) {
        break missingId;
      }

      id = R.id.newOrderButton;
      Button newOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (newOrderButton == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.topLogo;
      TextView topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a ConstraintLayout.
      return new ActivityFirstBinding((ConstraintLayout) rootView, firstActivityToolbar, helpButton,
          myOrderButton, newOrderButton, textView13, topLogo);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
