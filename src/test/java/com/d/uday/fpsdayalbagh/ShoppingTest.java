/*
 * Drives the shopping screens. CategorySelection opens AllProducts for one category, or
 * SearchAllProducts from its menu. The plus and minus buttons on their rows change the static
 * FirstActivity.cart, and the cart buttons lead on to PlaceOrder and then EnterDetails. Products
 * come from the "Products with Prices" collection, which the tests also read so that row counts
 * can be checked against it. A count stored as a Double shows as stored ("2.0") until a tap
 * replaces it with an Integer.
 */
package com.d.uday.fpsdayalbagh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShoppingTest {

    /** The categories screen on a new order, as Home's New Order opens it: it makes the new empty cart. */
    static CategorySelection newOrder() {
        // Both flags are written at once before the activity is built; IMPORT_CART false stops a
        // flag left by another test from loading a stored cart.
        RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit()
                .putBoolean("NEW_ORDER", true).putBoolean("IMPORT_CART", false).commit();
        return Robolectric.buildActivity(CategorySelection.class).setup().get();
    }

    static Intent next(Activity activity, Class<?> expected) {
        // A screen that started nothing gives null here, and the next line then fails with a
        // NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Lays the list's window out and returns the row showing this item name (null if none). */
    static View row(RecyclerView list, String name) {
        // Only the row views currently attached are searched, so an item outside the laid-out
        // window counts as absent.
        AdminActivityTest.laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(text(row, R.id.item_name))) {
                return row;
            }
        }
        return null;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private AllProducts products(Intent intent) {
        AllProducts activity = Robolectric.buildActivity(AllProducts.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void everyCategoryButtonOpensItsProducts() {
        CategorySelection categories = newOrder();
        // Put in the cart before any list opens, so the grocery row must show its count of 3.
        FirstActivity.cart.put("GROCERYSugar 1kg", 3);
        int[] ids = {R.id.grocery, R.id.dayalbagh_product, R.id.cosmetics, R.id.haldiram, R.id.dairy_product,
                R.id.bulb, R.id.sanitizer, R.id.disposable, R.id.biscuit, R.id.biscuit_s, R.id.biscuit_m,
                R.id.biscuit_l, R.id.battery_cell, R.id.dry_fruits, R.id.plastic_product, R.id.home_essentials,
                R.id.tea_and_coffee, R.id.spices, R.id.soap, R.id.washing_products};
        // Paired with ids by index: clicking ids[b] must send names[b] as the "Products" extra and
        // show it as the heading.
        String[] names = {"GROCERY", "DAYALBAGH PRODUCT", "COSMETICS & PERSONAL CARE", "HALDIRAM", "DAIRY PRODUCT",
                "BULB", "SANITIZER", "DISPOSABLE", "BISCUIT", "BISCUIT(S)", "BISCUIT(M)", "BISCUIT(L)",
                "BATTERY CELL", "DRY FRUITS", "PLASTIC PRODUCT", "HOME ESSENTIALS", "TEA & COFFEE", "SPICES",
                "SOAP", "WASHING PRODUCT"};
        Intent grocery = null;
        for (int b = 0; b < ids.length; b++) {
            categories.findViewById(ids[b]).performClick();
            Intent intent = next(categories, AllProducts.class);
            assertEquals(names[b], intent.getStringExtra("Products"));
            AllProducts activity = products(intent);
            assertEquals(names[b], text(activity.findViewById(android.R.id.content), R.id.product_heading));
            assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
            // Each field of a category document is one product.
            Map<String, Object> doc = FirebaseFirestore.getInstance().collection("Products with Prices")
                    .document(names[b]).get().getResult().getData();
            // A category with no document (null data) must show 0 rows.
            assertEquals(doc == null ? 0 : doc.size(), activity.adapter.getItemCount());
            // Keeps the GROCERY intent (b == 0) for the detailed row checks after the loop.
            grocery = b == 0 ? intent : grocery;
        }

        RecyclerView list = products(grocery).findViewById(R.id.all_items_recycler_view);
        View rice = row(list, "Rice 1kg");
        // The first four rows must be these, in this alphabetical order.
        String[] items = {"Rice 1kg", "Sugar 1kg", "Toor Dal 1kg", "Wheat Flour 5kg"};
        for (int i = 0; i < items.length; i++) {
            assertEquals(items[i], text(list.getChildAt(i), R.id.item_name));
        }
        // The price is shown with its decimal part, e.g. 40.0 and 42.5.
        assertEquals("Price: 40.0 Rs.", text(rice, R.id.price));
        assertEquals("Available", text(rice, R.id.quantity));
        assertEquals("0", text(rice, R.id.number_in_cart));
        View sugar = row(list, "Sugar 1kg");
        assertEquals("Price: 42.5 Rs.", text(sugar, R.id.price));
        assertEquals("3", text(sugar, R.id.number_in_cart));
        View wheat = row(list, "Wheat Flour 5kg");
        assertEquals("Out of stock", text(wheat, R.id.quantity));
        // Out of stock disables both buttons, so the cart count cannot change from this row.
        assertFalse(wheat.findViewById(R.id.plus_button).isEnabled());
        assertFalse(wheat.findViewById(R.id.minus_button).isEnabled());
    }

    @Test
    public void plusAndMinusChangeTheCart() {
        CategorySelection categories = newOrder();
        // A count stored as a Double shows as "1.0" and counts on from 1.
        FirstActivity.cart.put("SOAPBath Soap 100g", 1.0);
        categories.findViewById(R.id.soap).performClick();
        AllProducts activity = products(next(categories, AllProducts.class));
        View soap = row(activity.findViewById(R.id.all_items_recycler_view), "Bath Soap 100g");
        assertEquals("1.0", text(soap, R.id.number_in_cart));
        soap.findViewById(R.id.plus_button).performClick();
        // One plus turns the Double 1.0 into the Integer 2.
        assertEquals(2, FirstActivity.cart.get("SOAPBath Soap 100g"));
        assertEquals("2", text(soap, R.id.number_in_cart));
        soap.findViewById(R.id.minus_button).performClick();
        assertEquals(1, FirstActivity.cart.get("SOAPBath Soap 100g"));
        soap.findViewById(R.id.minus_button).performClick();
        assertEquals("0", text(soap, R.id.number_in_cart));
        // At zero the key is removed, not kept with a count of 0.
        assertFalse(FirstActivity.cart.containsKey("SOAPBath Soap 100g"));
        // Minus on an item not in the cart leaves it at "0" and never goes negative.
        soap.findViewById(R.id.minus_button).performClick();
        assertEquals("0", text(soap, R.id.number_in_cart));
        assertTrue(FirstActivity.cart.isEmpty());

        activity.findViewById(R.id.view_cart).performClick();
        next(activity, PlaceOrder.class);
    }

    @Test
    public void searchListsFiltersAndFillsTheCart() {
        CategorySelection categories = newOrder();
        // clickMenuItem returns true only if the menu item was found and handled.
        assertTrue(shadowOf(categories).clickMenuItem(R.id.go_to_search));
        Intent intent = next(categories, SearchAllProducts.class);
        SearchAllProducts search = Robolectric.buildActivity(SearchAllProducts.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = search.findViewById(R.id.search_all_products_recycler_view);
        // The sum of the field counts over every category document is the number of products the
        // search screen must list with no query.
        int all = 0;
        for (com.google.firebase.firestore.QueryDocumentSnapshot doc
                : FirebaseFirestore.getInstance().collection("Products with Prices").get().getResult()) {
            all += doc.getData().size();
        }
        assertEquals(all, list.getAdapter().getItemCount());

        SearchView searchView = search.findViewById(R.id.searchView);
        // The mixed-case "rICE" must match exactly one product, so the match ignores case.
        searchView.setQuery("rICE", false);
        // Looked up again after the query, in case the filter replaced the list.
        list = search.findViewById(R.id.search_all_products_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        // Search rows prefix the category in brackets, so this cart key "(GROCERY) Rice 1kg"
        // differs from the category screen's key "GROCERYRice 1kg".
        View rice = row(list, "(GROCERY) Rice 1kg");
        rice.findViewById(R.id.plus_button).performClick();
        assertEquals(1, FirstActivity.cart.get("(GROCERY) Rice 1kg"));
        assertEquals("1", text(rice, R.id.number_in_cart));
        // Clearing the query must bring back the full list.
        searchView.setQuery("", false);
        assertEquals(all, list.getAdapter().getItemCount());

        search.findViewById(R.id.all_products_view_cart_button).performClick();
        next(search, PlaceOrder.class);
    }

    @Test
    public void cartCountsTotalsAndRemovesAfterAsking() {
        CategorySelection categories = newOrder();
        // Counts stored as Doubles, which the cart shows as they are.
        FirstActivity.cart.put("GROCERYRice 1kg", 2.0);
        FirstActivity.cart.put("SOAPBath Soap 100g", 1.0);
        categories.findViewById(R.id.view_cart_2).performClick();
        PlaceOrder cart = Robolectric.buildActivity(PlaceOrder.class, next(categories, PlaceOrder.class)).setup().get();
        TextView total = cart.findViewById(R.id.total_items);
        RecyclerView list = cart.findViewById(R.id.cart_recycler_view);
        // 2.0 + 1.0 gives a total of 3, shown without a decimal part.
        assertEquals("Total Items: 3", total.getText().toString());
        View rice = row(list, "GROCERYRice 1kg");
        assertEquals("2.0", text(rice, R.id.number_in_cart));
        rice.findViewById(R.id.plus_button).performClick();
        // The Double 2.0 becomes the Integer 3, and the total rises to 4.
        assertEquals("3", text(rice, R.id.number_in_cart));
        assertEquals(3, FirstActivity.cart.get("GROCERYRice 1kg"));
        assertEquals("Total Items: 4", total.getText().toString());
        rice.findViewById(R.id.minus_button).performClick();
        assertEquals("2", text(rice, R.id.number_in_cart));
        assertEquals("Total Items: 3", total.getText().toString());

        // Minus on a count of 1 asks first; the item stays in the cart until the dialog is
        // confirmed.
        row(list, "SOAPBath Soap 100g").findViewById(R.id.minus_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Remove item from cart?", shadowOf(dialog).getTitle().toString());
        assertTrue(FirstActivity.cart.containsKey("SOAPBath Soap 100g"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles so the removal and the list refresh have run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(FirstActivity.cart.containsKey("SOAPBath Soap 100g"));
        assertEquals("Total Items: 2", total.getText().toString());
        assertNull(row(list, "SOAPBath Soap 100g"));
        // Only the rice row remains.
        assertEquals(1, list.getChildCount());

        cart.findViewById(R.id.enter_details_button).performClick();
        next(cart, EnterDetails.class);
    }
}
