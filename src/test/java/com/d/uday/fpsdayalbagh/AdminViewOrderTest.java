/*
 * Opens the admin order screen with an "ORDER_NAME" extra naming an order made by the shared order
 * helper, then checks the shown details, the status buttons and the price form against the order's
 * document in "All Orders". Customer names carry a System.nanoTime suffix, so each test gets a
 * name no earlier run used. The status test then checks, through the customer's details screen,
 * that a second order with the same name and phone is refused.
 */
package com.d.uday.fpsdayalbagh;

import static com.d.uday.fpsdayalbagh.AdminActivityTest.PHONE;
import static com.d.uday.fpsdayalbagh.AdminActivityTest.idle;
import static com.d.uday.fpsdayalbagh.AdminActivityTest.laidOut;
import static com.d.uday.fpsdayalbagh.AdminActivityTest.order;
import static com.d.uday.fpsdayalbagh.AdminActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;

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
public class AdminViewOrderTest {

    private static Object field(String order, String field) {
        // Reads one field of the stored order through getResult, so the store's task must already
        // be complete.
        return FirebaseFirestore.getInstance().collection("All Orders").document(order)
                .get().getResult().get(field);
    }

    /** Opens the order as a row's View Order button does: the row's text as a CharSequence. */
    private static AdminViewOrder open(CharSequence order) {
        // The parameter is a CharSequence, so even a String argument selects the CharSequence
        // overload of putExtra, as a row click would send it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdminViewOrder.class)
                .putExtra("ORDER_NAME", order);
        AdminViewOrder activity = Robolectric.buildActivity(AdminViewOrder.class, intent).setup().get();
        idle();
        return activity;
    }

    private static String shown(AdminViewOrder activity, int id) {
        // Searches the whole window from the decor view, so any view id on the screen can be read.
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void showsTheCustomerDetailsAndItems() {
        String name = "AvoShow" + System.nanoTime();
        AdminViewOrder activity = open(order(name, "2099.01.05 10:00", "Order Placed", "UPI"));

        assertEquals("Name: " + name, shown(activity, R.id.customer_name));
        // "5 Admin Road" and PHONE are the details the order helper stores; the screen shows each
        // behind its label.
        assertEquals("Address: 5 Admin Road", shown(activity, R.id.customer_address));
        assertEquals("Phone Number: " + PHONE, shown(activity, R.id.customer_phone_number));
        assertEquals("Payment Method: UPI", shown(activity, R.id.customer_payment_method));
        assertEquals("Order Status: Order Placed", shown(activity, R.id.customer_order_status));
        // No price has been set yet, so the screen shows the stored "-".
        assertEquals("Total Price: -", shown(activity, R.id.totalPrice));

        RecyclerView items = laidOut((RecyclerView) activity.findViewById(R.id.customer_order_recycler_view));
        Map<String, String> rows = new HashMap<>();
        // Rows are collected into a map by item name, so the check does not depend on row order.
        // Quantities show as doubles, for example "Quantity: 2.0".
        for (int i = 0; i < items.getChildCount(); i++) {
            rows.put(text(items.getChildAt(i), R.id.item_name_2), text(items.getChildAt(i), R.id.quantity_2));
        }
        Map<String, String> expected = new HashMap<>();
        expected.put("Rice 1kg", "Quantity: 2.0");
        expected.put("Tea Leaves 250g", "Quantity: 1.0");
        assertEquals(expected, rows);
    }

    @Test
    public void eachStatusButtonStoresItsStatusAndTheNextOrderIsRefused() {
        String name = "AvoStatus" + System.nanoTime();
        String order = order(name, "2099.01.05 10:00", "Order Placed", "UPI");
        AdminViewOrder activity = open(order);
        int[] buttons = {R.id.order_received_button, R.id.order_ready_button, R.id.order_delivered_button};
        String[] statuses = {"Order Received", "Order Ready", "Order Delivered"};
        // Clicks the buttons in the order Received, Ready, Delivered. After each click it checks
        // the stored status, that the address field survived the update, and the shown label.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            idle();
            assertEquals(statuses[i], field(order, "Order Status"));
            assertEquals("5 Admin Road", field(order, "Address"));
            assertEquals("Order Status: " + statuses[i], shown(activity, R.id.customer_order_status));
        }

        // The customer's next order with the same name and phone is refused.
        EnterDetails details = Robolectric.buildActivity(EnterDetails.class).setup().get();
        ((EditText) details.findViewById(R.id.name_TF)).setText(name);
        ((EditText) details.findViewById(R.id.address_TF)).setText("5 Admin Road");
        ((EditText) details.findViewById(R.id.phone_number_TF)).setText(PHONE);
        details.findViewById(R.id.final_place_order_button).performClick();
        idle();
        // Even though the stored status is by now "Order Delivered", the refusal dialog is
        // expected to be titled "Order Received". No next activity may start.
        assertEquals("Order Received", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNull(shadowOf(details).getNextStartedActivity());
        // The refused attempt must not touch the stored order, so its status is still the last one
        // the admin set.
        assertEquals("Order Delivered", field(order, "Order Status"));
    }

    @Test
    public void priceIsStoredAndShownAndAnEmptyPriceRefused() {
        String order = order("AvoPrice" + System.nanoTime(), "2099.01.05 10:00", "Order Placed", "UPI");
        AdminViewOrder activity = open(order);
        EditText price = activity.findViewById(R.id.totalPriceTF);

        price.setText("350");
        activity.findViewById(R.id.priceUpdateButton).performClick();
        idle();
        // The price is stored as the text "350", and the status field stays "Order Placed".
        assertEquals("350", field(order, "Total Price"));
        assertEquals("Order Placed", field(order, "Order Status"));
        assertEquals("Total Price: 350", shown(activity, R.id.totalPrice));

        // An empty price gives a toast and leaves the stored "350" in place.
        price.setText("");
        activity.findViewById(R.id.priceUpdateButton).performClick();
        idle();
        assertEquals("Please enter the total price", ShadowToast.getTextOfLatestToast());
        assertEquals("350", field(order, "Total Price"));
    }
}
