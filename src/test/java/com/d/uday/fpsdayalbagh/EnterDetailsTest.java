/*
 * Tests the checkout details step. details() starts a new cart through ShoppingTest.newOrder,
 * opens PlaceOrder, clicks Enter Details and builds EnterDetails from the intent that click fired.
 * fill() and place() then submit name, address and phone. Results are read from "All Orders"
 * documents named from the name and phone, from "myPrefs" and from the next started activity.
 * storeOrder() seeds an existing order with a chosen status, which drives the replace-after-asking
 * path and the refusal path.
 */
package com.d.uday.fpsdayalbagh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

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

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EnterDetailsTest {

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
    }

    private DocumentReference order(String documentName) {
        return FirebaseFirestore.getInstance().collection("All Orders").document(documentName);
    }

    /** A new cart holding the given item, then the cart's Enter Details button. */
    private EnterDetails details(String item, int count) {
        ShoppingTest.newOrder();
        FirstActivity.cart.put(item, count);
        PlaceOrder cart = Robolectric.buildActivity(PlaceOrder.class).setup().get();
        cart.findViewById(R.id.enter_details_button).performClick();
        // Reuses the intent PlaceOrder fired, so EnterDetails starts with whatever extras the cart
        // screen sent.
        Intent intent = ShoppingTest.next(cart, EnterDetails.class);
        return Robolectric.buildActivity(EnterDetails.class, intent).setup().get();
    }

    private void fill(EnterDetails activity, String name, String address, String phone) {
        ((EditText) activity.findViewById(R.id.name_TF)).setText(name);
        ((EditText) activity.findViewById(R.id.address_TF)).setText(address);
        ((EditText) activity.findViewById(R.id.phone_number_TF)).setText(phone);
    }

    private void place(EnterDetails activity) {
        activity.findViewById(R.id.final_place_order_button).performClick();
        // Runs the main looper after the click, so callbacks and dialogs queued by the submit
        // happen before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes an existing order for this name and phone as the app stores it, with the given status. */
    private void storeOrder(String documentName, String status) {
        Map<String, Object> cart = new HashMap<>();
        // The seeded cart holds 5 of an item the new carts never use, so a replaced cart is easy
        // to tell from the old one.
        cart.put("SOAPBath Soap 100g", 5);
        Map<String, Object> data = new HashMap<>();
        data.put("Order Status", status);
        data.put("Cart", cart);
        order(documentName).set(data);
    }

    private Object storedCart(String documentName) {
        return order(documentName).get().getResult().get("Cart");
    }

    @Test
    public void emptyFieldsAreRefusedAndNothingIsWritten() {
        EnterDetails activity = details("GROCERYRice 1kg", 1);
        // Each field is left empty in turn, and each gives its own toast.
        fill(activity, "", "1 Empty Lane", "5550002001");
        place(activity);
        assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast());
        fill(activity, "Empty Fields", "", "5550002001");
        place(activity);
        assertEquals("Please enter your address", ShadowToast.getTextOfLatestToast());
        fill(activity, "Empty Fields", "1 Empty Lane", "");
        place(activity);
        assertEquals("Please enter your phone number", ShadowToast.getTextOfLatestToast());

        // Checks both the document name an empty phone would give and the full one, plus the prefs
        // keys, so no partial write slipped through.
        assertFalse(order("Empty Fields_").get().getResult().exists());
        assertFalse(order("Empty Fields_5550002001").get().getResult().exists());
        assertFalse(prefs().contains("NAME"));
        assertFalse(prefs().contains("DOCUMENT_NAME"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void firstOrderIsWrittenRememberedAndSummaryOpens() {
        // One earlier order is stored as JSON history, so a successful order should bring the
        // history to two entries.
        prefs().edit().putString("PreviousOrders", "{\"2020.01.01 10:00\":{\"SOAPBath Soap 100g\":1}}").commit();
        EnterDetails activity = details("GROCERYRice 1kg", 2);
        fill(activity, "First/Order", "2 Main Road", "5550003001");
        place(activity);

        // The "/" stays in the name but not in the document's name.
        Map<String, Object> doc = order("First-Order_5550003001").get().getResult().getData();
        assertEquals("First/Order", doc.get("Name"));
        assertEquals("2 Main Road", doc.get("Address"));
        assertEquals("5550003001", doc.get("Phone Number"));
        assertEquals("Order Placed", doc.get("Order Status"));
        // A new order starts with price "-", status "Order Placed" and payment method "UPI".
        assertEquals("-", doc.get("Total Price"));
        assertEquals("UPI", doc.get("Payment Method"));
        assertTrue(((String) doc.get("Order Time")).matches("\\d{4}\\.\\d\\d\\.\\d\\d \\d\\d:\\d\\d"));
        Map<String, Object> cart = new HashMap<>();
        // Firestore returns whole numbers as Long, so the int 2 put in the cart comes back as 2L.
        cart.put("GROCERYRice 1kg", 2L);
        assertEquals(cart, doc.get("Cart"));

        Intent summary = ShoppingTest.next(activity, OrderSummary.class);
        assertEquals("First-Order_5550003001", summary.getStringExtra("DOCUMENT_NAME"));
        assertEquals("First-Order_5550003001", prefs().getString("DOCUMENT_NAME", ""));
        // Gson parses JSON numbers into Double when reading into a plain Map, hence the 2.0 below.
        Map<?, ?> history = new Gson().fromJson(prefs().getString("PreviousOrders", ""), Map.class);
        assertEquals(2, history.size());
        // Removing the seeded entry leaves only the new one, whose key is the order time.
        assertTrue(history.remove("2020.01.01 10:00") != null);
        assertEquals(2.0, ((Map<?, ?>) history.values().iterator().next()).get("GROCERYRice 1kg"));

        // A second checkout has its fields filled in from the details saved by the first order.
        EnterDetails again = details("GROCERYSugar 1kg", 1);
        assertEquals("First/Order", ((EditText) again.findViewById(R.id.name_TF)).getText().toString());
        assertEquals("2 Main Road", ((EditText) again.findViewById(R.id.address_TF)).getText().toString());
        assertEquals("5550003001", ((EditText) again.findViewById(R.id.phone_number_TF)).getText().toString());
    }

    @Test
    public void orderStillPlacedIsReplacedAfterAsking() {
        storeOrder("Update Order_5550004001", "Order Placed");
        Object before = storedCart("Update Order_5550004001");
        EnterDetails activity = details("GROCERYRice 1kg", 4);
        fill(activity, "Update Order", "3 Side Street", "5550004001");

        place(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update Order?", shadowOf(dialog).getTitle().toString());
        // The negative button keeps the stored cart and starts nothing. Placing again asks the
        // same question again.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, storedCart("Update Order_5550004001"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        place(activity);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update Order?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Object> cart = new HashMap<>();
        cart.put("GROCERYRice 1kg", 4L);
        // After the positive button, the stored cart holds only the new item with its Long
        // quantity.
        assertEquals(cart, storedCart("Update Order_5550004001"));
        assertEquals("Update Order_5550004001",
                ShoppingTest.next(activity, OrderSummary.class).getStringExtra("DOCUMENT_NAME"));
    }

    @Test
    public void receivedOrderIsRefusedAndTheShopCanBeCalled() {
        storeOrder("Received Order_5550005001", "Order Received");
        Object before = storedCart("Received Order_5550005001");
        EnterDetails activity = details("GROCERYRice 1kg", 1);
        fill(activity, "Received Order", "4 Hill View", "5550005001");
        place(activity);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Order Received", shadowOf(dialog).getTitle().toString());
        // A received order must not be touched, and no DOCUMENT_NAME is remembered for it.
        assertEquals(before, storedCart("Received Order_5550005001"));
        assertFalse(prefs().contains("DOCUMENT_NAME"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The refusal dialog's positive button starts a dial intent to the shop's number.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:5550123456", call.getDataString());
    }
}
