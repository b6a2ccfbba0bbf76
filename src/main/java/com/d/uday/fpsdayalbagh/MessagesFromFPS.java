/*
 * The shop's messages: App_Essentials/Messages, whose fields are message times
 * ("yyyy.MM.dd HH:mm:ss", earlier "yyyy.MM.dd HH:mm") to texts, listed newest first and kept up
 * to date while the screen is open.
 */
package com.d.uday.fpsdayalbagh;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeMap;

public class MessagesFromFPS extends AppCompatActivity {
    Context context = this;
    TextView noMessages;
    RecyclerView recyclerView;
    MyRecyclerViewAdapter6 adapter;
    /**
     * Kept so that onDestroy can detach the listener.
     */
    ListenerRegistration messagesListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages_from_fps);

        noMessages = findViewById(R.id.no_messages);
        recyclerView = findViewById(R.id.messages_from_fps_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The listener fires once with the current document and again on every change; each event
        // rebuilds the whole list from scratch.
        messagesListener = FirebaseFirestore.getInstance().collection("App_Essentials").document("Messages")
                .addSnapshotListener(new EventListener<DocumentSnapshot>() {
                    @Override
                    public void onEvent(@Nullable DocumentSnapshot snapshot,
                                        @Nullable FirebaseFirestoreException e) {
                        // On an error the list keeps whatever it showed last.
                        if (e != null) {
                            Log.w(TAG, "Listen failed.", e);
                            return;
                        }
                        // Both forms sort as text in time order.
                        TreeMap<String, Object> sorted = new TreeMap<>(Collections.reverseOrder());
                        // A missing document or a null snapshot leaves the map empty, which shows
                        // the no-messages text and an empty list.
                        if (snapshot != null && snapshot.exists()) {
                            sorted.putAll(snapshot.getData());
                        }
                        // INVISIBLE, not GONE, so the view keeps its place in the layout either
                        // way.
                        noMessages.setVisibility(sorted.isEmpty() ? View.VISIBLE : View.INVISIBLE);
                        // Keys and values are copied from the same map in the same reverse order,
                        // so position i of the first list is the time of the text at position i of
                        // the second.
                        adapter = new MyRecyclerViewAdapter6(context, new ArrayList<>(sorted.keySet()),
                                new ArrayList<>(sorted.values()));
                        recyclerView.setAdapter(adapter);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the listener would keep firing after the screen is gone and would write to
        // its views.
        messagesListener.remove();
    }
}
