/*
 * Robolectric tests of the shop's order list, AdminActivity. Each test writes orders to "All
 * Orders" through the Firestore instance, starts the screen with the admin flag set, and idles the
 * main looper so that pending callbacks run; then it lays out the window and reads rows by the id
 * shown in them. The helpers order, laidOut, row, text and statusColour build that data and read
 * those views, and the @After method destroys the screen and clears the flag so that no listener
 * or login carries into the next test.
 */
package com.d.uday.fpsdayalbagh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdminActivityTest {

    /**
     * Every order uses this phone, so document ids differ only in the name. The tests append
     * System.nanoTime() to each name so that ids do not repeat across tests and runs.
     */
    static final String PHONE = "9000000005";

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
    }

    static void idle() {
        // Runs everything queued on the main looper, so callbacks posted there have run before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<AdminActivity> controller;

    /** Destroying the screen takes its listener off the shared store: no more row layouts nor notifications. */
    @After
    public void quietTheListener() {
        if (controller != null) {
            // Null when a test has already destroyed the screen itself; the calls follow lifecycle
            // order.
            controller.pause().stop().destroy();
        }
        // Clearing the flag keeps a later MainActivity from jumping straight to the admin screen.
        prefs().edit().putBoolean("admin_logged", false).commit();
    }

    /** Writes an order shaped as EnterDetails.placeOrder writes it and returns its document name. */
    static String order(String name, String time, String status, String payment) {
        Map<String, Object> cart = new HashMap<>();
        // Counts are stored as ints.
        cart.put("Rice 1kg", 2);
        cart.put("Tea Leaves 250g", 1);
        Map<String, Object> data = new HashMap<>();
        data.put("Name", name);
        data.put("Address", "5 Admin Road");
        data.put("Phone Number", PHONE);
        data.put("Order Status", status);
        // "-" stands for a price the shop has not set yet, as in a freshly placed order.
        data.put("Total Price", "-");
        data.put("Payment Method", payment);
        data.put("Order Time", time);
        data.put("Cart", cart);
        // For example "AdmListOld123_9000000005": name, underscore, phone.
        String id = name + "_" + PHONE;
        // The write is not awaited; the callers idle the looper before they check anything.
        FirebaseFirestore.getInstance().collection("All Orders").document(id).set(data);
        return id;
    }

    /** Starts the orders list as MainActivity's admin login does. */
    private AdminActivity start() {
        // The flag is set before the activity is built, as a stored admin login would have left
        // it.
        prefs().edit().putBoolean("admin_logged", true).commit();
        // setup() takes the activity through create, start and resume, so its list and listener
        // exist when this returns.
        controller = Robolectric.buildActivity(AdminActivity.class).setup();
        idle();
        return controller.get();
    }

    /**
     * The list after a layout pass of its activity's whole window (tall, so that every row binds), its
     * rows top first. A list that the screen's layout gives no height then has no rows.
     */
    static RecyclerView laidOut(RecyclerView list) {
        View window = list.getRootView();
        // Width 1080 and height 19200, both exact. The large height gives every row room, because
        // a RecyclerView creates views only for rows that fit.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(19200, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 19200);
        return list;
    }

    private static View row(RecyclerView list, String id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row is matched by its order_name text, which equals the document id.
            if (text(list.getChildAt(i), R.id.order_name).equals(id)) {
                return list.getChildAt(i);
            }
        }
        // Fails with the id in the message, so a missing row is easy to see in the test output.
        throw new AssertionError(id + " is not listed");
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int statusColour(View row) {
        Spanned status = (Spanned) ((TextView) row.findViewById(R.id.orderStatus)).getText();
        // Takes the colour of the first ForegroundColorSpan; a status without a span fails the
        // test here.
        return status.getSpans(0, status.length(), ForegroundColorSpan.class)[0].getForegroundColor();
    }

    @Test
    public void listsOrdersNewestFirstWithStatusColourAndOpensOne() {
        // The older time is written first, so newest-first order cannot come from write order
        // alone.
        String placed = order("AdmListOld" + System.nanoTime(), "2099.01.01 10:00", "Order Placed", "UPI");
        String ready = order("AdmListNew" + System.nanoTime(), "2099.02.01 09:00", "Order Ready", "Cash");
        AdminActivity activity = start();

        RecyclerView list = laidOut((RecyclerView) activity.findViewById(R.id.all_orders_admin));
        View placedRow = row(list, placed);
        View readyRow = row(list, ready);
        // A smaller adapter position means higher in the list, so the later time is listed above.
        assertTrue(list.getChildAdapterPosition(readyRow) < list.getChildAdapterPosition(placedRow));

        assertEquals("Order Time: 2099.02.01 09:00", text(readyRow, R.id.customer_order_time));
        assertEquals("Payment Method: Cash", text(readyRow, R.id.admin_activity_payment_method));
        assertEquals("Order Status: Order Ready", text(readyRow, R.id.orderStatus));
        // Placed orders show green and ready ones red, and the status text carries that colour as
        // a span.
        assertEquals(Color.RED, statusColour(readyRow));
        assertEquals("Order Status: Order Placed", text(placedRow, R.id.orderStatus));
        assertEquals(Color.GREEN, statusColour(placedRow));

        // Clicking the row's button should start AdminViewOrder with this document's id as
        // ORDER_NAME.
        placedRow.findViewById(R.id.viewOrderButton).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdminViewOrder.class.getName(), next.getComponent().getClassName());
        assertEquals(placed, next.getCharSequenceExtra("ORDER_NAME").toString());
    }

    @Test
    public void notifiesNewOrderOnlyWhenTheCountGrows() {
        String first = order("AdmNotify" + System.nanoTime(), "2099.01.03 10:00", "Order Placed", "UPI");
        AdminActivity activity = start();
        NotificationManager manager = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears notifications left by earlier orders, so the counts below start at zero.
        manager.cancelAll();

        // A status change keeps the count: the row turns red, no notification.
        FirebaseFirestore.getInstance().collection("All Orders").document(first)
                .set(Collections.<String, Object>singletonMap("Order Status", "Order Received"), SetOptions.merge());
        idle();
        assertEquals(0, shadowOf(manager).size());
        View row = row(laidOut((RecyclerView) activity.findViewById(R.id.all_orders_admin)), first);
        assertEquals("Order Status: Order Received", text(row, R.id.orderStatus));
        assertEquals(Color.RED, statusColour(row));

        // A new document raises the count, which should post exactly one "New Order" notification.
        order("AdmNotifyNext" + System.nanoTime(), "2099.01.03 11:00", "Order Placed", "UPI");
        idle();
        assertEquals(1, shadowOf(manager).size());
        assertEquals("New Order", shadowOf(manager).getAllNotifications().get(0)
                .extras.getString(Notification.EXTRA_TITLE));

        // Once the screen is closed, a new order no longer notifies from it.
        controller.pause().stop().destroy();
        controller = null;
        manager.cancelAll();
        order("AdmNotifyClosed" + System.nanoTime(), "2099.01.03 12:00", "Order Placed", "UPI");
        idle();
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void logoutReturnsToTheLoginScreenWhichThenStays() {
        AdminActivity activity = start();
        Toolbar toolbar = activity.findViewById(R.id.admin_toolbar);
        // Runs the logout item as a tap would; it returns true when the item was handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.admin_logout, 0));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The default passed is true, so false here means false was actually stored.
        assertFalse(prefs().getBoolean("admin_logged", true));

        // Built from the intent that logout started. With both flags false, MainActivity opens
        // nothing and stays, not finishing.
        MainActivity login = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
