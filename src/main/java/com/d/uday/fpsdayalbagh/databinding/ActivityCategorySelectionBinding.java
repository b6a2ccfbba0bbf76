/*
 * Holds typed references to the views of the category selection screen that the code looks up by
 * ID: a toolbar, a scroll view, the root layout, a set of category buttons and a cart button.
 * Callers reach it through either inflate overload, which builds the view tree and hands its root
 * to bind, or by calling bind on a tree they already have. bind resolves each ID in turn and
 * either returns a fully populated instance or throws naming the first ID it could not find. As a
 * result, no field of a returned object is ever null.
 */
package com.d.uday.fpsdayalbagh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d.uday.fpsdayalbagh.R;

/**
 * Instances are immutable: every field is final and set once by the private constructor, which
 * only bind calls after all lookups have succeeded.
 */
public final class ActivityCategorySelectionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; the same object is also published as
   * categorySelectionLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button batteryCell;

  @NonNull
  public final Button biscuit;

  @NonNull
  public final Button biscuitL;

  @NonNull
  public final Button biscuitM;

  @NonNull
  public final Button biscuitS;

  @NonNull
  public final Button bulb;

  /**
   * Not looked up by ID; bind fills it with the root view itself, so this field and getRoot()
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout categorySelectionLayout;

  @NonNull
  public final Toolbar categorySelectionToolbar;

  @NonNull
  public final Button cosmetics;

  @NonNull
  public final Button dairyProduct;

  @NonNull
  public final Button dayalbaghProduct;

  @NonNull
  public final Button disposable;

  @NonNull
  public final Button dryFruits;

  @NonNull
  public final Button grocery;

  @NonNull
  public final Button haldiram;

  @NonNull
  public final Button homeEssentials;

  @NonNull
  public final Button plasticProduct;

  @NonNull
  public final Button sanitizer;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final Button soap;

  @NonNull
  public final Button spices;

  @NonNull
  public final Button teaAndCoffee;

  @NonNull
  public final Button viewCart2;

  @NonNull
  public final Button washingProducts;

  /**
   * Arguments follow the field declaration order; because most parameters share the type Button,
   * swapping two of them would still compile but would bind the wrong view to a field.
   */
  private ActivityCategorySelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button batteryCell, @NonNull Button biscuit, @NonNull Button biscuitL,
      @NonNull Button biscuitM, @NonNull Button biscuitS, @NonNull Button bulb,
      @NonNull ConstraintLayout categorySelectionLayout, @NonNull Toolbar categorySelectionToolbar,
      @NonNull Button cosmetics, @NonNull Button dairyProduct, @NonNull Button dayalbaghProduct,
      @NonNull Button disposable, @NonNull Button dryFruits, @NonNull Button grocery,
      @NonNull Button haldiram, @NonNull Button homeEssentials, @NonNull Button plasticProduct,
      @NonNull Button sanitizer, @NonNull ScrollView scrollView2, @NonNull Button soap,
      @NonNull Button spices, @NonNull Button teaAndCoffee, @NonNull Button viewCart2,
      @NonNull Button washingProducts) {
    this.rootView = rootView;
    this.batteryCell = batteryCell;
    this.biscuit = biscuit;
    this.biscuitL = biscuitL;
    this.biscuitM = biscuitM;
    this.biscuitS = biscuitS;
    this.bulb = bulb;
    this.categorySelectionLayout = categorySelectionLayout;
    this.categorySelectionToolbar = categorySelectionToolbar;
    this.cosmetics = cosmetics;
    this.dairyProduct = dairyProduct;
    this.dayalbaghProduct = dayalbaghProduct;
    this.disposable = disposable;
    this.dryFruits = dryFruits;
    this.grocery = grocery;
    this.haldiram = haldiram;
    this.homeEssentials = homeEssentials;
    this.plasticProduct = plasticProduct;
    this.sanitizer = sanitizer;
    this.scrollView2 = scrollView2;
    this.soap = soap;
    this.spices = spices;
    this.teaAndCoffee = teaAndCoffee;
    this.viewCart2 = viewCart2;
    this.washingProducts = washingProducts;
  }

  /**
   * Satisfies ViewBinding, with the return type narrowed from View to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root is detached and gets no layout params
   * from a container.
   */
  @NonNull
  public static ActivityCategorySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, because parent.addView is then called
   * on it.
   */
  @NonNull
  public static ActivityCategorySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so that inflate returns the layout's own root rather
    // than parent, and that root is what bind must receive; a non-null parent still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_category_selection, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a failed lookup throws with the view already added to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of field name, which decides which ID the exception names
   * when several are absent: if both biscuit and soap are missing, the message names biscuit
   * because its lookup comes first.
   */
  @NonNull
  public static ActivityCategorySelectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Every break leaves id holding the ID that was not found; only reaching the return inside the
    // block avoids the throw below it.
    missingId: {
      id = R.id.battery_cell;
      // findChildViewById searches the root's descendants and returns null when none has this ID;
      // the result is cast to Button on assignment, so a view of another class with this ID throws
      // ClassCastException rather than breaking out.
      Button batteryCell = ViewBindings.findChildViewById(rootView, id);
      if (batteryCell == null) {
        break missingId;
      }

      id = R.id.biscuit;
      Button biscuit = ViewBindings.findChildViewById(rootView, id);
      if (biscuit == null) {
        break missingId;
      }

      id = R.id.biscuit_l;
      Button biscuitL = ViewBindings.findChildViewById(rootView, id);
      if (biscuitL == null) {
        break missingId;
      }

      id = R.id.biscuit_m;
      Button biscuitM = ViewBindings.findChildViewById(rootView, id);
      if (biscuitM == null) {
        break missingId;
      }

      id = R.id.biscuit_s;
      Button biscuitS = ViewBindings.findChildViewById(rootView, id);
      if (biscuitS == null) {
        break missingId;
      }

      id = R.id.bulb;
      Button bulb = ViewBindings.findChildViewById(rootView, id);
      if (bulb == null) {
        break missingId;
      }

      // The root is cast instead of searched for, since findChildViewById only looks below the
      // root; a root that is not a ConstraintLayout throws ClassCastException here, after the
      // earlier buttons were already found.
      ConstraintLayout categorySelectionLayout = (ConstraintLayout) rootView;

      id = R.id.category_selection_toolbar;
      Toolbar categorySelectionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (categorySelectionToolbar == null) {
        break missingId;
      }

      id = R.id.cosmetics;
      Button cosmetics = ViewBindings.findChildViewById(rootView, id);
      if (cosmetics == null) {
        break missingId;
      }

      id = R.id.dairy_product;
      Button dairyProduct = ViewBindings.findChildViewById(rootView, id);
      if (dairyProduct == null) {
        break missingId;
      }

      id = R.id.dayalbagh_product;
      Button dayalbaghProduct = ViewBindings.findChildViewById(rootView, id);
      if (dayalbaghProduct == null) {
        break missingId;
      }

      id = R.id.disposable;
      Button disposable = ViewBindings.findChildViewById(rootView, id);
      if (disposable == null) {
        break missingId;
      }

      id = R.id.dry_fruits;
      Button dryFruits = ViewBindings.findChildViewById(rootView, id);
      if (dryFruits == null) {
        break missingId;
      }

      id = R.id.grocery;
      Button grocery = ViewBindings.findChildViewById(rootView, id);
      if (grocery == null) {
        break missingId;
      }

      id = R.id.haldiram;
      Button haldiram = ViewBindings.findChildViewById(rootView, id);
      if (haldiram == null) {
        break missingId;
      }

      id = R.id.home_essentials;
      Button homeEssentials = ViewBindings.findChildViewById(rootView, id);
      if (homeEssentials == null) {
        break missingId;
      }

      id = R.id.plastic_product;
      Button plasticProduct = ViewBindings.findChildViewById(rootView, id);
      if (plasticProduct == null) {
        break missingId;
      }

      id = R.id.sanitizer;
      Button sanitizer = ViewBindings.findChildViewById(rootView, id);
      if (sanitizer == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.soap;
      Button soap = ViewBindings.findChildViewById(rootView, id);
      if (soap == null) {
        break missingId;
      }

      id = R.id.spices;
      Button spices = ViewBindings.findChildViewById(rootView, id);
      if (spices == null) {
        break missingId;
      }

      id = R.id.tea_and_coffee;
      Button teaAndCoffee = ViewBindings.findChildViewById(rootView, id);
      if (teaAndCoffee == null) {
        break missingId;
      }

      id = R.id.view_cart_2;
      Button viewCart2 = ViewBindings.findChildViewById(rootView, id);
      if (viewCart2 == null) {
        break missingId;
      }

      id = R.id.washing_products;
      Button washingProducts = ViewBindings.findChildViewById(rootView, id);
      if (washingProducts == null) {
        break missingId;
      }

      // rootView is cast again for the private field; the cast for categorySelectionLayout has
      // already shown it succeeds.
      return new ActivityCategorySelectionBinding((ConstraintLayout) rootView, batteryCell, biscuit,
          biscuitL, biscuitM, biscuitS, bulb, categorySelectionLayout, categorySelectionToolbar,
          cosmetics, dairyProduct, dayalbaghProduct, disposable, dryFruits, grocery, haldiram,
          homeEssentials, plasticProduct, sanitizer, scrollView2, soap, spices, teaAndCoffee,
          viewCart2, washingProducts);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required view ends here, so callers never receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
