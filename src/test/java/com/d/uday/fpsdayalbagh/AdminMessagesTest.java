/*
 * Drives the admin messages screen under Robolectric against the shared "Messages" document in
 * "App_Essentials", whose keys are "yyyy.MM.dd HH:mm" times and whose values are message texts.
 * Each test first takes a snapshot with stored(), merges its own messages through start(), then
 * works the list, the send dialog and the remove dialog. Each test ends by writing the snapshot
 * back in a finally block, so later tests meet the document as it was. Row order is checked
 * through the date and text views of the laid-out rows that shown() collects.
 */
package com.d.uday.fpsdayalbagh;

import static com.d.uday.fpsdayalbagh.AdminActivityTest.idle;
import static com.d.uday.fpsdayalbagh.AdminActivityTest.laidOut;
import static com.d.uday.fpsdayalbagh.AdminActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdminMessagesTest {

    /**
     * The single document that every test seeds, reads and restores, fetched from the shared store
     * instance on each call.
     */
    private static DocumentReference messages() {
        return FirebaseFirestore.getInstance().collection("App_Essentials").document("Messages");
    }

    private static Map<String, Object> stored() {
        // Calls getResult straight on the get task, so this only works while the store's task is
        // already complete; Task.getResult throws on a task that is not.
        return messages().get().getResult().getData();
    }

    private static ActivityController<AdminMessages> start(Map<String, Object> added) {
        // The write is a merge, so the added keys join the messages already stored instead of
        // replacing them. It runs before setup, so the screen's first load already includes them.
        messages().set(added, SetOptions.merge());
        ActivityController<AdminMessages> controller = Robolectric.buildActivity(AdminMessages.class).setup();
        idle();
        return controller;
    }

    private static RecyclerView list(AdminMessages activity) {
        return laidOut((RecyclerView) activity.findViewById(R.id.cloud_messages_recycler_view_admin));
    }

    /** The text of view id in each row, top first. */
    private static List<String> shown(AdminMessages activity, int id) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = list(activity);
        // Only attached children are read, so a message outside the laid-out rows is absent from
        // the list and indexOf returns -1 for it.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), id));
        }
        return texts;
    }

    /** Taps Send New Message, types the text into the dialog and taps Send. */
    private static void send(AdminMessages activity, String text) {
        activity.findViewById(R.id.admin_send_new_message).performClick();
        // The dialog opened by the click is the latest one; its custom view must be the EditText
        // itself, or the cast fails.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void listsNewestFirstAndSendsOnlyANonEmptyMessage() throws Exception {
        // The snapshot is restored with a plain set, not a merge, so every key the test added is
        // dropped again.
        Map<String, Object> saved = stored();
        try {
            Map<String, Object> added = new HashMap<>();
            added.put("2000.01.01 10:00", "Oldest");
            added.put("2099.01.01 10:00", "Newest");
            added.put("2050.01.01 10:00", "Middle");
            ActivityController<AdminMessages> controller = start(added);
            AdminMessages activity = controller.get();
            List<String> dates = shown(activity, R.id.date_of_message_admin);
            // Only relative order is compared, so existing messages may sit between the seeded
            // ones. Rows 2099, 2050, 2000 at indexes 0, 1, 2 pass both checks.
            assertTrue(dates.indexOf("2099.01.01 10:00") < dates.indexOf("2050.01.01 10:00"));
            assertTrue(dates.indexOf("2050.01.01 10:00") < dates.indexOf("2000.01.01 10:00"));

            // A message of this minute keyed to the minute, then one sent now: both stay, the new one first.
            String minute = new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date());
            // This key has the same minute format the sent message is expected to get, so the
            // assertion below checks that sending does not overwrite an existing message of that
            // minute.
            messages().set(Collections.<String, Object>singletonMap(minute, "Open at 9"), SetOptions.merge());
            // Keys keep only the minute, hence the 60000 ms slack below. With before at
            // 10:00:45.300, a key of "10:00" parses to 10:00:00.000, 45.3 s earlier, and still
            // passes.
            long before = System.currentTimeMillis();
            send(activity, "Closed on Sunday");
            assertEquals("Open at 9", stored().get(minute));
            List<String> texts = shown(activity, R.id.message_sent_admin);
            assertTrue(texts.indexOf("Closed on Sunday") < texts.indexOf("Open at 9"));
            String key = null;
            // Finds the sent message's key by its text. If the text was never stored, key stays
            // null and the parse below fails the test.
            for (Map.Entry<String, Object> entry : stored().entrySet()) {
                if ("Closed on Sunday".equals(entry.getValue())) {
                    key = entry.getKey();
                }
            }
            long sentAt = new SimpleDateFormat("yyyy.MM.dd HH:mm").parse(key).getTime();
            assertTrue(sentAt > before - 60000 && sentAt <= System.currentTimeMillis());
            assertEquals("Message Sent!", ShadowToast.getTextOfLatestToast());
            assertTrue(shown(activity, R.id.message_sent_admin).contains("Closed on Sunday"));

            // An empty text must leave the whole document unchanged, so the full map is compared
            // rather than one key.
            Map<String, Object> beforeEmpty = stored();
            send(activity, "");
            assertEquals(beforeEmpty, stored());

            // A closed screen takes no more updates.
            RecyclerView.Adapter<?> adapter = list(activity).getAdapter();
            controller.pause().stop().destroy();
            messages().set(Collections.<String, Object>singletonMap("2099.04.04 10:00", "Later"), SetOptions.merge());
            idle();
            assertSame(adapter, list(activity).getAdapter());
        } finally {
            messages().set(saved);
        }
    }

    @Test
    public void removeAsksFirstThenDeletesTheMessage() {
        Map<String, Object> saved = stored();
        try {
            AdminMessages activity = start(Collections.<String, Object>singletonMap("2099.03.03 10:00", "Remove me")).get();
            List<String> dates = shown(activity, R.id.date_of_message_admin);
            // Finds the row by its date text and clicks that row's remove button. This relies on
            // shown() and getChildAt using the same child order.
            list(activity).getChildAt(dates.indexOf("2099.03.03 10:00")).findViewById(R.id.remove_message_button).performClick();

            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Remove Message?", shadowOf(dialog).getTitle().toString());
            // While the dialog is open the message is still stored; only the positive button
            // deletes it.
            assertTrue(stored().containsKey("2099.03.03 10:00"));

            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            // Equality with the snapshot proves that only the seeded key was removed and nothing
            // else changed.
            assertEquals(saved, stored());
            assertFalse(shown(activity, R.id.date_of_message_admin).contains("2099.03.03 10:00"));
        } finally {
            messages().set(saved);
        }
    }
}
