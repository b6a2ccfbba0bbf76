/*
 * Checks the shop-messages screen against the document App_Essentials/Messages, whose fields map a
 * "yyyy.MM.dd HH:mm" time to a message text. Each test saves the document's data, writes its own
 * fields, opens the screen and compares each row's time and text with the expected order. It then
 * writes the saved data back in a finally block, so later tests find the document as it was.
 * Writes made while the screen is open reach its list only after the main looper is idled, which
 * shown() does before every read.
 */
package com.d.uday.fpsdayalbagh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Job "messages from the shop" (MessagesFromFPS); each test puts App_Essentials/Messages back as it was. */
@RunWith(RobolectricTestRunner.class)
public class MessagesFromFPSTest {

    /**
     * A new instance is made for each test, but all of them address the same document of the
     * shared store, which is why every test restores it.
     */
    private final DocumentReference messages =
            FirebaseFirestore.getInstance().collection("App_Essentials").document("Messages");

    private ActivityController<MessagesFromFPS> open() {
        ActivityController<MessagesFromFPS> controller = Robolectric.buildActivity(MessagesFromFPS.class).setup();
        // Idles once after setup so the first data has filled the list before a test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static List<String> shown(MessagesFromFPS activity) {
        // Idles first so that a write made since the last read has reached the list.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.messages_from_fps_recyclerview);
        // Each row reads as "time | text", e.g. "2026.12.02 10:15 | Closed on Sunday".
        return MyOrdersTest.rows(list, R.id.date_of_message, R.id.previous_order_name);
    }

    private static int noMessagesVisibility(MessagesFromFPS activity) {
        return activity.findViewById(R.id.no_messages).getVisibility();
    }

    private void shopAdds(String time, String text) {
        // Merging writes one field and leaves the other messages in place, as the shop adding one
        // message would.
        messages.set(Collections.<String, Object>singletonMap(time, text), SetOptions.merge());
    }

    @Test
    public void messagesListedNewestFirstWithTheirTimes() {
        // Keeps the current fields so the finally block can restore them whatever the test does.
        Map<String, Object> original = messages.get().getResult().getData();
        try {
            Map<String, Object> stored = new HashMap<>();
            stored.put("2026.11.30 08:00", "Fresh stock of rice");
            stored.put("2025.12.31 23:59", "Happy new year");
            stored.put("2026.12.02 10:15", "Closed on Sunday");
            messages.set(stored);
            ActivityController<MessagesFromFPS> controller = open();
            MessagesFromFPS activity = controller.get();
            // Newest first: 2026.12.02 comes before 2026.11.30, which comes before 2025.12.31,
            // though the map was filled in another order.
            assertEquals(Arrays.asList("2026.12.02 10:15 | Closed on Sunday",
                    "2026.11.30 08:00 | Fresh stock of rice", "2025.12.31 23:59 | Happy new year"), shown(activity));

            // A later time, 2026.12.03 09:00, must move to the top of the open screen, and the row
            // count must grow from 3 to 4.
            shopAdds("2026.12.03 09:00", "Sugar is back");
            assertEquals("2026.12.03 09:00 | Sugar is back", shown(activity).get(0));
            assertEquals(4, shown(activity).size());

            // A closed screen no longer listens: its list is not rebuilt.
            RecyclerView.Adapter<?> adapter =
                    ((RecyclerView) activity.findViewById(R.id.messages_from_fps_recyclerview)).getAdapter();
            controller.pause().stop().destroy();
            shopAdds("2026.12.03 09:30", "Oil is back");
            shadowOf(Looper.getMainLooper()).idle();
            // Identity is compared, so the list counts as rebuilt only if a different adapter
            // object was set after the screen closed.
            assertSame(adapter, ((RecyclerView) activity.findViewById(R.id.messages_from_fps_recyclerview)).getAdapter());
        } finally {
            messages.set(original);
        }
    }

    @Test
    public void noMessagesShownUntilTheShopAddsOne() {
        Map<String, Object> original = messages.get().getResult().getData();
        try {
            // An empty map keeps the document but leaves it with no messages.
            messages.set(new HashMap<String, Object>());
            MessagesFromFPS activity = open().get();
            assertEquals(Collections.emptyList(), shown(activity));
            assertEquals(View.VISIBLE, noMessagesVisibility(activity));

            shopAdds("2026.12.04 17:30", "Milk arrives at 6 pm");
            assertEquals(Collections.singletonList("2026.12.04 17:30 | Milk arrives at 6 pm"), shown(activity));
            // With one row present, the placeholder is INVISIBLE rather than GONE.
            assertEquals(View.INVISIBLE, noMessagesVisibility(activity));
        } finally {
            messages.set(original);
        }
    }
}
