/*
 * Tests the home screen: its buttons and menu routes, the New Order branches (no stored order,
 * stored order still present, stored name gone, offline), the help dialer, logout, and message
 * notifications driven by the shared "Messages" document. The home field keeps the controller so
 * that closeHome can destroy the screen after each test. The notification test destroys the screen
 * itself and then nulls the field, so closeHome does not destroy it twice.
 */
package com.d.uday.fpsdayalbagh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
    }

    /**
     * Set by start() and cleared where a test has already destroyed the screen.
     */
    private ActivityController<FirstActivity> home;

    private FirstActivity start() {
        home = Robolectric.buildActivity(FirstActivity.class).setup();
        // Runs queued main-looper work, so the screen's first loads finish before any test reads
        // from it.
        shadowOf(Looper.getMainLooper()).idle();
        return home.get();
    }

    /** Destroying the screen takes its messages listener off the shared store: no notifications in later tests. */
    @After
    public void closeHome() {
        if (home != null) {
            home.pause().stop().destroy();
        }
    }

    private static String next(FirstActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null rather than throwing when nothing was started, so tests can assert that no
        // start happened.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithItsButtonsAndMenu() {
        FirstActivity activity = start();
        assertEquals("New Order", ((Button) activity.findViewById(R.id.newOrderButton)).getText().toString());
        assertEquals("Help", ((Button) activity.findViewById(R.id.helpButton)).getText().toString());
        Toolbar toolbar = activity.findViewById(R.id.firstActivityToolbar);
        assertEquals("Messages", toolbar.getMenu().findItem(R.id.go_to_messages_from_fps).getTitle().toString());

        activity.findViewById(R.id.myOrderButton).performClick();
        assertEquals(MyOrders.class.getName(), next(activity));
        shadowOf(activity).clickMenuItem(R.id.my_order);
        assertEquals(MyOrders.class.getName(), next(activity));
        shadowOf(activity).clickMenuItem(R.id.go_to_messages_from_fps);
        assertEquals(MessagesFromFPS.class.getName(), next(activity));
    }

    @Test
    public void newOrderWithoutStoredOrderOpensCategoriesWithNewCart() {
        // IMPORT_CART starts as true and the cart holds one item; a new order with no stored name
        // must clear the flag.
        prefs().edit().putBoolean("IMPORT_CART", true).commit();
        FirstActivity.cart = new HashMap<>();
        FirstActivity.cart.put("GROCERYRice 1kg", 2);
        FirstActivity activity = start();
        activity.findViewById(R.id.newOrderButton).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategorySelection.class.getName(), next.getComponent().getClassName());
        assertFalse(prefs().getBoolean("IMPORT_CART", true));

        // Opening the category screen with that intent empties the cart, unlike the import case,
        // which keeps the flag set.
        Robolectric.buildActivity(CategorySelection.class, next).setup();
        assertTrue(FirstActivity.cart.isEmpty());
    }

    @Test
    public void newOrderChecksTheStoredOrder() {
        Map<String, Object> order = new HashMap<>();
        order.put("Order Status", "Order Placed");
        order.put("Cart", new HashMap<String, Object>());
        // The seeded order is still placed and is named in DOCUMENT_NAME, so New Order must refuse
        // and start nothing.
        FirebaseFirestore.getInstance().collection("All Orders").document("Stored_1").set(order);
        prefs().edit().putString("DOCUMENT_NAME", "Stored_1").commit();
        FirstActivity activity = start();
        activity.findViewById(R.id.newOrderButton).performClick();
        idle();
        assertEquals("Order has already been placed!",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNull(next(activity));

        // The stored order is gone: the name is cleared and a new order starts.
        prefs().edit().putString("DOCUMENT_NAME", "Gone_1").commit();
        activity.findViewById(R.id.newOrderButton).performClick();
        idle();
        assertEquals(CategorySelection.class.getName(), next(activity));
        // The name is set to "" rather than removed; the null default tells the two apart.
        assertEquals("", prefs().getString("DOCUMENT_NAME", null));
    }

    @Test
    public void newOrderOfflineShowsTheAlertOnly() {
        ConnectivityManager cm = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen see no connection, so the click only shows the
        // alert.
        shadowOf(cm).setActiveNetworkInfo(null);
        FirstActivity activity = start();
        activity.findViewById(R.id.newOrderButton).performClick();
        assertEquals("No Internet..", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNull(next(activity));
    }

    @Test
    public void helpDialogCallsTheShop() {
        FirstActivity activity = start();
        activity.findViewById(R.id.helpButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Help!", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:5550123456", call.getData().toString());
    }

    @Test
    public void logoutReturnsToLogin() {
        prefs().edit().putBoolean("logged", true).commit();
        FirstActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.action_logout);
        // From here, logout starts the login screen directly, and the "logged" flag ends up false.
        assertEquals(MainActivity.class.getName(), next(activity));
        assertFalse(prefs().getBoolean("logged", true));
    }

    @Test
    public void notifiesOnlyWhenTheMessagesGrow() {
        NotificationManager manager = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        start();
        // The count saved at start must already be above zero, so the shared document must hold
        // messages. cancelAll then clears anything posted during start.
        int count = prefs().getInt("admin_messages_count", 0);
        assertTrue(count > 0);
        manager.cancelAll();

        Map<String, Object> message = new HashMap<>();
        try {
            // The same count again: no notification.
            message.put("2001.01.01 00:00", FieldValue.delete());
            messages().set(message, SetOptions.merge());
            idle();
            assertEquals(0, notifications.size());

            // One more message, the newest: it is posted and opens the messages.
            message.put("2099.12.31 23:59", "Closed tomorrow");
            // The delete entry is dropped, so this merge only adds the new message.
            message.remove("2001.01.01 00:00");
            messages().set(message, SetOptions.merge());
            idle();
            // Index 0 is the first notification posted since cancelAll, which is the one for the
            // added message.
            Notification notification = notifications.getNotification(0);
            assertEquals("New Message", shadowOf(notification).getContentTitle().toString());
            assertEquals("Closed tomorrow", shadowOf(notification).getContentText().toString());
            // The stored count moves up by exactly one, which is the new baseline for the next
            // comparison.
            assertEquals(count + 1, prefs().getInt("admin_messages_count", 0));
            assertEquals(MessagesFromFPS.class.getName(),
                    shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

            // Once the home screen is closed, a further message no longer notifies from it.
            home.pause().stop().destroy();
            // Nulled so that closeHome does not destroy the controller a second time.
            home = null;
            manager.cancelAll();
            // The map still holds the 23:59 entry, so this merge rewrites it and adds 23:58. No
            // notification may follow once the screen is gone.
            message.put("2099.12.31 23:58", "Open on Monday");
            messages().set(message, SetOptions.merge());
            idle();
            assertEquals(0, notifications.size());
        } finally {
            // Deletes both added keys and runs the looper, returning the shared document to its
            // earlier messages.
            message.put("2099.12.31 23:58", FieldValue.delete());
            message.put("2099.12.31 23:59", FieldValue.delete());
            messages().set(message, SetOptions.merge());
            idle();
        }
    }

    private static com.google.firebase.firestore.DocumentReference messages() {
        return FirebaseFirestore.getInstance().collection("App_Essentials").document("Messages");
    }
}
