/*
 * Follows an order through several screens. EnterDetails stores the order in "All Orders" under
 * "name_phone", and OrderSummary shows it. Update Order hands the cart back to CategorySelection
 * through the "IMPORT_CART" preference, and MyOrders lists the order history kept as JSON under
 * "PreviousOrders". The tests share state through the static FirstActivity.cart map, the "myPrefs"
 * preferences and the store, and each test sets what it needs before use. A count put into the
 * cart as Integer 2 is expected back from the store as Long 2L. Counts in the history show as 4.0,
 * since Gson reads numbers into a map as Doubles.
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
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Jobs "current order" (OrderSummary), "my orders" (MyOrders, PreviousOrderSummary) and CategorySelection's My Order. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Order documents are named "name_phone", e.g. "Sumi Summary_5550101".
     */
    private static DocumentReference order(String documentName) {
        return FirebaseFirestore.getInstance().collection("All Orders").document(documentName);
    }

    /**
     * Takes a key and then its count, in turn, so it expects an even number of arguments, e.g.
     * cart("A", 2, "B", 1.0) gives {A=2, B=1.0}. Counts keep their boxed type, which matters
     * because Integer 2 and Long 2L are not equal when maps are compared.
     */
    private static HashMap<String, Object> cart(Object... keysAndCounts) {
        HashMap<String, Object> cart = new HashMap<>();
        for (int i = 0; i < keysAndCounts.length; i += 2) {
            cart.put((String) keysAndCounts[i], keysAndCounts[i + 1]);
        }
        return cart;
    }

    /** The texts of the given views in each row of the list, joined by " | ". */
    static List<String> rows(RecyclerView list, int... ids) {
        // findViewHolderForAdapterPosition has a holder only for rows that are bound, so each
        // position must be laid out before it is read here.
        AdminActivityTest.laidOut(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            StringBuilder text = new StringBuilder();
            for (int id : ids) {
                // The separator goes only between views, so two ids give "A | B" and one id gives
                // its text alone.
                text.append(text.length() > 0 ? " | " : "").append(((TextView) row.findViewById(id)).getText());
            }
            rows.add(text.toString());
        }
        return rows;
    }

    /** EnterDetails as PlaceOrder opens it; fills the form when name is given, then taps Place Order. */
    private static EnterDetails placeOrder(String name, String phone) {
        EnterDetails details = Robolectric.buildActivity(EnterDetails.class).setup().get();
        // A null name leaves the form as it opened, untouched.
        if (name != null) {
            ((EditText) details.findViewById(R.id.name_TF)).setText(name);
            ((EditText) details.findViewById(R.id.address_TF)).setText("12 Main Road");
            ((EditText) details.findViewById(R.id.phone_number_TF)).setText(phone);
        }
        details.findViewById(R.id.final_place_order_button).performClick();
        // Idles so the order write and the next started activity have happened before the caller
        // checks them.
        idle();
        return details;
    }

    private static void assertOpensOrderSummary(Activity from, String documentName) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(OrderSummary.class.getName(), next.getComponent().getClassName());
        // The DOCUMENT_NAME extra tells OrderSummary which stored order to show.
        assertEquals(documentName, next.getStringExtra("DOCUMENT_NAME"));
    }

    @Test
    public void placedOrderShowsAndCanBeUpdated() {
        FirstActivity.cart = cart("GROCERYRice 1kg", 2);
        Intent toSummary = shadowOf(placeOrder("Sumi Summary", "5550101")).getNextStartedActivity();
        // The name and the phone joined by "_".
        String doc = "Sumi Summary_5550101";
        assertEquals(doc, toSummary.getStringExtra("DOCUMENT_NAME"));

        OrderSummary summary = Robolectric.buildActivity(OrderSummary.class, toSummary).setup().get();
        idle();
        assertEquals("Order Status: Order Placed", ((TextView) summary.findViewById(R.id.order_status)).getText().toString());
        assertEquals("Total Price: -", ((TextView) summary.findViewById(R.id.order_total_price)).getText().toString());
        // The expected time is read back from the stored field, since the test cannot know the
        // clock value used.
        assertEquals("Order Time: " + order(doc).get().getResult().get("Order Time"),
                ((TextView) summary.findViewById(R.id.order_time)).getText().toString());
        assertEquals(Collections.singletonList("GROCERYRice 1kg | Quantity: 2"),
                rows(summary.findViewById(R.id.order_summary_recycler_view), R.id.item_name_2, R.id.quantity_2));

        summary.findViewById(R.id.update_order_button).performClick();
        Intent toCategories = shadowOf(summary).getNextStartedActivity();
        assertEquals(CategorySelection.class.getName(), toCategories.getComponent().getClassName());
        assertTrue(prefs().getBoolean("IMPORT_CART", false));
        // The cart is emptied first, so the next assertion proves CategorySelection loaded the
        // cart from the stored order.
        FirstActivity.cart = cart();
        Robolectric.buildActivity(CategorySelection.class, toCategories).setup();
        idle();
        // The Integer 2 that was placed comes back from the store as Long 2L.
        assertEquals(cart("GROCERYRice 1kg", 2L), FirstActivity.cart);
        // The default true makes this fail unless the flag was actually written back as false.
        assertFalse(prefs().getBoolean("IMPORT_CART", true));

        // The customer adds an item and places the cart again; the form keeps the saved details.
        FirstActivity.cart.put("SOAPBath Soap 100g", 1);
        // Placing again under the same name and phone finds the existing order, so a confirmation
        // dialog appears instead of a new document.
        EnterDetails again = placeOrder(null, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update Order?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertOpensOrderSummary(again, doc);
        // After confirming, the stored cart holds both items; the soap's Integer 1 reads back as
        // 1L.
        assertEquals(cart("GROCERYRice 1kg", 2L, "SOAPBath Soap 100g", 1L), order(doc).get().getResult().get("Cart"));
    }

    @Test
    public void myOrdersListsNewestFirstAndOpensEach() {
        // An earlier order, kept as EnterDetails.orderPlaced keeps it.
        prefs().edit().putString("PreviousOrders", new Gson().toJson(Collections.singletonMap(
                "2001.02.03 04:05", cart("TEA & COFFEETea Leaves 250g", 3)))).commit();
        FirstActivity.cart = cart("BISCUITCream Biscuit 150g", 4);
        placeOrder("Olga Orders", "5550202");
        String doc = "Olga Orders_5550202";
        // The placement time is taken from the store so the expected list order can use it.
        String placedAt = (String) order(doc).get().getResult().get("Order Time");

        MyOrders myOrders = Robolectric.buildActivity(MyOrders.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrders.class)).setup().get();
        idle();
        RecyclerView list = myOrders.findViewById(R.id.previous_orders_recycler_view);
        // Newest first: the order placed now comes before the stored 2001.02.03 entry.
        assertEquals(Arrays.asList(placedAt, "2001.02.03 04:05"), rows(list, R.id.previous_order_name));

        // Both counts show as Doubles (4.0, 3.0), as they come from the Gson-saved history.
        String[] items = {"BISCUITCream Biscuit 150g | Quantity: 4.0", "TEA & COFFEETea Leaves 250g | Quantity: 3.0"};
        for (int i = 0; i < items.length; i++) {
            // Rows are tapped in list order, so items[i] must match the i-th row.
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent next = shadowOf(myOrders).getNextStartedActivity();
            assertEquals(PreviousOrderSummary.class.getName(), next.getComponent().getClassName());
            PreviousOrderSummary previous = Robolectric.buildActivity(PreviousOrderSummary.class, next).setup().get();
            assertEquals(Collections.singletonList(items[i]),
                    rows(previous.findViewById(R.id.previous_order_recycler_view), R.id.item_name_2, R.id.quantity_2));
        }

        // Empties the cart to check that View Current Order reloads it from the store.
        FirstActivity.cart = cart();
        myOrders.findViewById(R.id.view_current_order_button).performClick();
        idle();
        assertOpensOrderSummary(myOrders, doc);
        assertEquals(cart("BISCUITCream Biscuit 150g", 4L), FirstActivity.cart);
    }

    @Test
    public void viewCurrentOrderWithoutAnOrderSaysNoOrderFound() {
        // A stored order whose document is gone, and no order history.
        prefs().edit().putString("DOCUMENT_NAME", "Gina Gone_5550303").commit();
        MyOrders myOrders = Robolectric.buildActivity(MyOrders.class).setup().get();
        idle();
        assertEquals(0, ((RecyclerView) myOrders.findViewById(R.id.previous_orders_recycler_view)).getAdapter().getItemCount());

        // Two taps: the first clears DOCUMENT_NAME to "", and the second, made with that empty
        // name, must still refuse in the same way.
        for (int tap = 0; tap < 2; tap++) {
            // Resets the toast record so the second pass cannot pass on the first pass's toast.
            ShadowToast.reset();
            myOrders.findViewById(R.id.view_current_order_button).performClick();
            idle();
            assertEquals("No Order Found", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(myOrders).getNextStartedActivity());
            assertEquals("", prefs().getString("DOCUMENT_NAME", null));
        }
    }

    @Test
    public void categoryMenuMyOrderOpensCurrentOrder() {
        String doc = "Mona Menu_5550404";
        Map<String, Object> stored = new HashMap<>();
        stored.put("Order Status", "Order Placed");
        stored.put("Total Price", "-");
        // Mixes an Integer count with a Double one, to see how each comes back from the store.
        stored.put("Cart", cart("SPICESCumin Seeds 100g", 1, "SOAPBath Soap 100g", 2.0));
        order(doc).set(stored);
        prefs().edit().putString("DOCUMENT_NAME", doc).commit();

        CategorySelection categories = Robolectric.buildActivity(CategorySelection.class).setup().get();
        idle();
        shadowOf(categories).clickMenuItem(R.id.my_order);
        idle();
        assertOpensOrderSummary(categories, doc);
        // The Integer 1 comes back as Long 1L, while the Double 2.0 stays 2.0.
        assertEquals(cart("SPICESCumin Seeds 100g", 1L, "SOAPBath Soap 100g", 2.0), FirstActivity.cart);
        OrderSummary summary = Robolectric.buildActivity(OrderSummary.class,
                new Intent().putExtra("DOCUMENT_NAME", doc)).setup().get();
        // contains() is used because the rows come from a HashMap with no fixed order; the Double
        // 2.0 must show as "Quantity: 2".
        assertTrue(rows(summary.findViewById(R.id.order_summary_recycler_view), R.id.item_name_2, R.id.quantity_2)
                .contains("SOAPBath Soap 100g | Quantity: 2"));
    }
}
