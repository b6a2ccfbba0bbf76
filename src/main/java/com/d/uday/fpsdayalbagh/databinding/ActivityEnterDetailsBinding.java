/*
 * Binds the details-entry screen's three text fields, its text view and its order button to typed
 * fields. inflate builds the layout and forwards the root to bind. bind looks up the five IDs in
 * order and either returns an instance with all of them set or throws on the first one that is
 * absent, naming it. Once an instance exists, reading its fields needs no null checks.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d.uday.fpsdayalbagh.R;

public final class ActivityEnterDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText addressTF;

  @NonNull
  public final Button finalPlaceOrderButton;

  @NonNull
  public final EditText nameTF;

  @NonNull
  public final EditText phoneNumberTF;

  @NonNull
  public final TextView textView8;

  /**
   * Private, so bind is the only way to get an instance; three parameters share the type EditText,
   * so argument order alone keeps the name, phone and address fields apart.
   */
  private ActivityEnterDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText addressTF, @NonNull Button finalPlaceOrderButton, @NonNull EditText nameTF,
      @NonNull EditText phoneNumberTF, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.addressTF = addressTF;
    this.finalPlaceOrderButton = finalPlaceOrderButton;
    this.nameTF = nameTF;
    this.phoneNumberTF = phoneNumberTF;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root, not parent, as the return value that bind needs; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_enter_details, parent, false);
    // When this flag is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The order of address, button, name, phone and text view decides which ID is reported when
    // several are missing.
    missingId: {
      id = R.id.address_TF;
      EditText addressTF = ViewBindings.findChildViewById(rootView, id);
      if (addressTF == null) {
        break missingId;
      }

      id = R.id.final_place_order_button;
      Button finalPlaceOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (finalPlaceOrderButton == null) {
        break missingId;
      }

      id = R.id.name_TF;
      EditText nameTF = ViewBindings.findChildViewById(rootView, id);
      if (nameTF == null) {
        break missingId;
      }

      id = R.id.phone_number_TF;
      EditText phoneNumberTF = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTF == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityEnterDetailsBinding((ConstraintLayout) rootView, addressTF,
          finalPlaceOrderButton, nameTF, phoneNumberTF, textView8);
    }
    // Reached only through a break, with id still holding the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
