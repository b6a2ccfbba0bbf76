/*
 * Launches the category screen under Robolectric and checks its button text, its toolbar menu,
 * where its clicks lead, that logout clears the "logged" flag in "myPrefs", and what a cart import
 * does when the named order document is absent.
 */
package com.d.uday.fpsdayalbagh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class CategorySelectionTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
    }

    private static String next(CategorySelection activity) {
        // getNextStartedActivity hands out each started intent once, so successive calls read
        // successive starts. If nothing was started, the getComponent call throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensWithItsButtonsAndMenu() {
        CategorySelection activity = Robolectric.buildActivity(CategorySelection.class).setup().get();
        assertEquals("Grocery", ((Button) activity.findViewById(R.id.grocery)).getText().toString());
        Toolbar toolbar = activity.findViewById(R.id.category_selection_toolbar);
        assertEquals("Search", toolbar.getMenu().findItem(R.id.go_to_search).getTitle().toString());

        activity.findViewById(R.id.view_cart_2).performClick();
        assertEquals(PlaceOrder.class.getName(), next(activity));
        shadowOf(activity).clickMenuItem(R.id.go_to_search);
        assertEquals(SearchAllProducts.class.getName(), next(activity));
    }

    @Test
    public void logoutReturnsToLogin() {
        prefs().edit().putBoolean("logged", true).commit();
        CategorySelection activity = Robolectric.buildActivity(CategorySelection.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_logout);
        // Robolectric does not carry out navigateUpTo: check where it goes up to.
        assertEquals(MainActivity.class.getName(),
                NavUtils.getParentActivityIntent(activity).getComponent().getClassName());
        // The default is true, so this passes only if logout actually wrote false.
        assertFalse(prefs().getBoolean("logged", true));
    }

    @Test
    public void importOfAGoneOrderKeepsAnEmptyCartAndRetries() {
        // The import flag is set together with a document name the test never writes, so the
        // import finds no order.
        prefs().edit().putBoolean("IMPORT_CART", true).putString("DOCUMENT_NAME", "Gone_2").commit();
        // The cart is a static field shared across screens and tests, so it is replaced here
        // before seeding one item.
        FirstActivity.cart = new HashMap<>();
        FirstActivity.cart.put("SOAPBath Soap 100g", 1);
        Robolectric.buildActivity(CategorySelection.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No Order Found", ShadowToast.getTextOfLatestToast());
        // The failed import empties the cart but leaves IMPORT_CART true, so the import is tried
        // again on the next launch.
        assertTrue(FirstActivity.cart.isEmpty());
        assertTrue(prefs().getBoolean("IMPORT_CART", false));
    }
}
