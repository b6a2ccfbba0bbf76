/*
 * Checks MainActivity's password screen under Robolectric. Each check builds a fresh activity,
 * types a password, taps login, then reads the Intent that was started and the flags saved in the
 * "myPrefs" shared preferences. The customer password leads to FirstActivity with "logged" set.
 * The admin password leads to AdminActivity with "admin_logged" set. An empty or wrong password
 * starts nothing and shows a toast. A "logged" flag stored beforehand makes the screen forward to
 * FirstActivity without a login.
 */
package com.d.uday.fpsdayalbagh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The same preferences file the activity writes, so the tests can read the flags it leaves.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
    }

    /**
     * Gives the Intent the activity started after the tap, or null when it started none. Each call
     * builds a new activity, so successive attempts in one test do not share a screen.
     */
    private Intent login(String password) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.login_button).performClick();
        // Runs the work posted to the main looper, so a started activity or a toast is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void customerPasswordOpensHome() {
        Intent next = login("customer123");
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(prefs().getBoolean("logged", false));
        assertFalse(prefs().getBoolean("admin_logged", false));
    }

    @Test
    public void adminPasswordOpensOrders() {
        Intent next = login("admin123");
        assertEquals(AdminActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(prefs().getBoolean("admin_logged", false));
    }

    @Test
    public void emptyOrWrongPasswordIsRefused() {
        assertNull(login(""));
        // getTextOfLatestToast gives only the most recent toast, so each message is checked right
        // after its own attempt.
        assertEquals("Please enter the password", ShadowToast.getTextOfLatestToast());
        assertNull(login("nope"));
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt may leave a login flag behind.
        assertFalse(prefs().getBoolean("logged", false));
        assertFalse(prefs().getBoolean("admin_logged", false));
    }

    @Test
    public void storedLoginSkipsTheScreen() {
        // commit() writes at once, so the flag is stored before the activity is built.
        prefs().edit().putBoolean("logged", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(FirstActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
