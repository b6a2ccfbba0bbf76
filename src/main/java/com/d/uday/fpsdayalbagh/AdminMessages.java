/*
 * Lets the admin read and post broadcast messages kept as fields of the single Firestore document
 * App_Essentials/Messages, where each field name is a timestamp and its value is the text. A
 * snapshot listener attached in onCreate rebuilds the list on every change, sorting the keys by
 * time and showing the newest first. Posting goes through a text dialog to sendMessage, which
 * merges one new field, and the listener then redraws the list. onDestroy detaches the listener.
 */
package com.d.uday.fpsdayalbagh;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.SetOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.content.ContentValues.TAG;

public class AdminMessages extends AppCompatActivity {

    Context context = this;
    TextView noMessages;
    MyRecyclerViewAdapter7 adapter;
    Button sendNewMessage;
    /**
     * Assigned in onCreate, so onDestroy removes it without a null check.
     */
    ListenerRegistration messagesListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_messages);
        noMessages = findViewById(R.id.no_messages_admin);

        sendNewMessage = findViewById(R.id.admin_send_new_message);
        sendNewMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessageAction();
            }
        });

        DocumentReference docRef = FirebaseFirestore.getInstance().collection("App_Essentials").document("Messages");
        messagesListener = docRef.addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@Nullable DocumentSnapshot snapshot,
                                @Nullable FirebaseFirestoreException e) {
                if (e != null) {
                    Log.w(TAG, "Listen failed.", e);
                    return;
                }

                // A missing document or null snapshot leaves the current list untouched and is
                // only logged.
                if (snapshot != null && snapshot.exists()) {
                    Log.d(TAG, "Current data: " + snapshot.getData());

                    Map<String, Object> data = snapshot.getData();
                    // keyList and value are built from the same map in the same iteration order,
                    // so index i of each refers to one message; every swap and the reverse below
                    // move both lists together.
                    List<String> keyList = new ArrayList<String>(data.keySet());
                    List value = new ArrayList(data.values());

                    // With no fields, the noMessages view keeps whatever visibility the layout
                    // gives it.
                    if(!value.isEmpty())
                        noMessages.setVisibility(View.INVISIBLE);

                    String jTime;
                    Object jData;

                    // Sort messages by their timestamp keys, oldest first
                    for(int j=0;j<value.size()-1;j++){
                        for(int k=j+1;k<value.size();k++){
                            try{
                                // Parsing reads only the minute part of a "yyyy.MM.dd HH:mm:ss"
                                // key. Two keys in the same minute ending :30 and :07 therefore
                                // parse to equal Dates, and the string compare places :07 first.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
                                Date jDate = sdf.parse(keyList.get(j));
                                Date kDate = sdf.parse(keyList.get(k));

                                // Within one minute, the seconds that newer keys carry decide.
                                if(kDate.before(jDate) || kDate.equals(jDate) && keyList.get(k).compareTo(keyList.get(j)) < 0){

                                    jTime = keyList.get(j);
                                    // The displaced value is stored as its toString(), so after a
                                    // swap that slot holds a String whatever type Firestore
                                    // returned.
                                    jData = value.get(j).toString();

                                    keyList.set(j, keyList.get(k));
                                    value.set(j, value.get(k));

                                    keyList.set(k, jTime);
                                    value.set(k, jData);

                                }
                            }

                            catch (Throwable ed){
                                // A key that does not parse leaves this pair unswapped, and
                                // sorting continues with the next k.
                                Log.d(TAG, "Error in sort..........");
                                Log.d(TAG, ed.toString());
                            }
                        }
                    }

                    // Reversing the oldest-first order shows the newest message at the top.
                    Collections.reverse(keyList);
                    Collections.reverse(value);

                    RecyclerView adminRecyclerView = findViewById(R.id.cloud_messages_recycler_view_admin);
                    // A new layout manager and adapter are bound on every snapshot, replacing the
                    // previous list.
                    adminRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    adapter = new MyRecyclerViewAdapter7(context, keyList, value);
                    adminRecyclerView.setAdapter(adapter);

                } else {
                    Log.d(TAG, "Current data: null");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops snapshot events once the activity is gone.
        messagesListener.remove();
    }

    /**
     * Opens a dialog with one single-line text field. Send posts the text under the current time,
     * and Cancel closes the dialog without writing anything.
     */
    private void sendMessageAction() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Enter the message");

        // Set up the input
        final EditText input = new EditText(this);
        // Specify the type of input expected;
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton("Send", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String message = input.getText().toString();
                // Empty input is ignored, so no blank message is written.
                if(!message.isEmpty()){
                    long time = Calendar.getInstance().getTimeInMillis();

                    // To the second, so that a second message within the minute gets its own key.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
                    String timestamp = format.format(time);
                    sendMessage(timestamp, message);
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }

    private void sendMessage(String timestamp, String message){
        Map<String, Object> newMessage = new HashMap<>();
        // One field per call, keyed by the timestamp.
        newMessage.put(timestamp, message);

        // Merge adds or overwrites only this field and keeps the document's other messages. Two
        // messages sent within the same second share a key, so the later one replaces the earlier.
        // The snapshot listener redraws the list, so no local update is made here.
        FirebaseFirestore.getInstance().collection("App_Essentials").document("Messages")
                .set(newMessage, SetOptions.merge())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Toast.makeText(getApplicationContext(), "Message Sent!", Toast.LENGTH_LONG).show();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(getApplicationContext(), "Could not send message..", Toast.LENGTH_LONG).show();
                    }
                });

    }
}
