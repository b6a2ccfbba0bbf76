/*
 * Gives typed access to the main screen's login button, toolbar, password field and two text
 * views. inflate builds the activity_main layout and hands its root to bind, and bind can also be
 * called on a tree that is already inflated. bind checks the five IDs in order and returns an
 * instance only when all of them are present; otherwise it throws naming the first missing one.
 */
package com.d.uday.fpsdayalbagh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d.uday.fpsdayalbagh.R;

/**
 * Every public field is final and non-null, so callers may use them directly once bind returns.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Toolbar mainActivityToolbar;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * Arguments follow the field order, and only bind calls this.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button loginButton,
      @NonNull Toolbar mainActivityToolbar, @NonNull EditText password, @NonNull TextView textView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.mainActivityToolbar = mainActivityToolbar;
    this.password = password;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root instead of parent; parent, if
    // given, only sets the root's layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Needs a non-null parent when true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // If both password and textView are missing, the message names password, because its lookup
    // comes first.
    missingId: {
      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.main_activity_toolbar;
      Toolbar mainActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityToolbar == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null; the cast needs a ConstraintLayout
      // root.
      return new ActivityMainBinding((ConstraintLayout) rootView, loginButton, mainActivityToolbar,
          password, textView, textView2);
    }
    // id still holds the ID of the lookup that failed, converted here to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
