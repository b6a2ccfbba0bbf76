/*
 * Shows an admin a live list of every order in the "All Orders" Firestore collection, newest
 * first, and raises a notification when the order count grows. onCreate attaches a snapshot
 * listener only when the "admin_logged" preference is set. Each event rebuilds parallel lists of
 * order id, status, time and payment method, sorts them by time and binds a fresh adapter. The
 * "total_orders" preference carries the last seen count between events and launches so that growth
 * can be detected. onDestroy detaches the listener, and the toolbar menu logs out by clearing the
 * flag.
 */
package com.d.uday.fpsdayalbagh;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.content.ContentValues.TAG;

public class AdminActivity extends AppCompatActivity {

    /**
     * Replaced on every snapshot event with a new adapter over that event's lists.
     */
    MyRecyclerViewAdapter3 adapter;
    Context context = this;
    TextView noOrders;
    SharedPreferences sp;
    Button sendNewMessageButton;
    /**
     * Holds the map of the last non-empty order document seen, which is handed to the adapter
     * along with the lists.
     */
    Map<String, Object> data = new HashMap<String, Object>();
    /**
     * Stays null when no admin is logged in, because the listener is then never attached.
     */
    ListenerRegistration ordersListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin);
        Toolbar toolbar = findViewById(R.id.admin_toolbar);
        setSupportActionBar(toolbar);

        noOrders = findViewById(R.id.no_orders);
        noOrders.setVisibility(View.INVISIBLE);

        sendNewMessageButton = findViewById(R.id.admin_messages_button);
        sendNewMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AdminActivity.this, AdminMessages.class);
                startActivity(i);
            }
        });

        sp = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        // Without this flag no listener is attached, so the list stays empty and noOrders stays
        // hidden.
        if(sp.getBoolean("admin_logged", false)){
            ordersListener = FirebaseFirestore.getInstance().collection("All Orders").addSnapshotListener(new EventListener<QuerySnapshot>() {
                @Override
                public void onEvent(QuerySnapshot queryDocumentSnapshots, FirebaseFirestoreException e) {
                    if (e != null) {
                        Log.w(TAG, "Listen failed.", e);
                        return;
                    }

                    // The four lists are parallel: index i of each describes the same order, so
                    // every swap and reverse below must touch all four to keep them aligned.
                    List<String> order_id = new ArrayList<>();
                    List<String> status = new ArrayList<>();
                    List<String> time = new ArrayList<>();
                    List<String> method = new ArrayList<>();

                    // Counts every document in the snapshot, including empty ones that add no row,
                    // and is compared with the stored count further down.
                    Integer counter = 0;
                    for (QueryDocumentSnapshot doc : queryDocumentSnapshots) {

                        counter = counter + 1;
                        // An empty document is counted but adds nothing to the lists; the recycler
                        // is bound here with the entries gathered so far and bound again after the
                        // loop.
                        if(doc.getData().isEmpty()){
                            RecyclerView adminRecyclerView = findViewById(R.id.all_orders_admin);
                            adminRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                            adapter = new MyRecyclerViewAdapter3(context, order_id, status, time, method, data);
                            adminRecyclerView.setAdapter(adapter);
                        }
                        else {
                            Log.d(TAG, "Order Name............." + doc.getId());
                            noOrders.setVisibility(View.INVISIBLE);
                            data = doc.getData();

                            order_id.add(doc.getId());

                            status.add((String) doc.getData().get("Order Status"));
                            time.add((String) doc.getData().get("Order Time"));
                            method.add((String) doc.getData().get("Payment Method"));
                        }
                    }

                    String jTime;
                    String jMethod;
                    String jStatus;
                    String j_id;

                    // Sort all order lists together by order time, oldest first
                    Log.d(TAG, "SIZE....................." + time.size());
                    // Exchange sort: for each j, any later entry with an earlier time is swapped
                    // into slot j, so after pass j that slot holds the earliest remaining time; n
                    // orders take n(n-1)/2 comparisons, each parsing two strings.
                    for(int j=0;j<time.size()-1;j++){
                        for(int k=j+1;k<time.size();k++){
                            Log.d(TAG, "J: "+j+" K: "+k);
                            try{
                                // Parsing reads only the leading "yyyy.MM.dd HH:mm" text, so two
                                // orders placed in the same minute compare equal and are not
                                // swapped with each other.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
                                Date jDate = sdf.parse(time.get(j));
                                Date kDate = sdf.parse(time.get(k));

                                if(kDate.before(jDate)){

                                    jTime = time.get(j);
                                    jMethod = method.get(j);
                                    jStatus = status.get(j);
                                    j_id = order_id.get(j);

                                    time.set(j, time.get(k));
                                    method.set(j, method.get(k));
                                    status.set(j, status.get(k));
                                    order_id.set(j, order_id.get(k));

                                    time.set(k, jTime);
                                    method.set(k, jMethod);
                                    status.set(k, jStatus);
                                    order_id.set(k, j_id);

                                }
                            }

                            catch (Throwable ee){
                                // A time that fails to parse only skips this pair, and the sort
                                // carries on with the next k.
                                Log.d(TAG, "Error in sort..........");
                                Log.d(TAG, ee.toString());
                            }
                        }
                    }

                    // Reversing the oldest-first order puts the newest order at the top: times
                    // 09:30, 10:00, 11:15 become 11:15, 10:00, 09:30.
                    Collections.reverse(time);
                    Collections.reverse(status);
                    Collections.reverse(method);
                    Collections.reverse(order_id);
                    Log.d(TAG, "TIMES......."+time);

                    RecyclerView orderRecyclerView = findViewById(R.id.all_orders_admin);
                    orderRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                    adapter = new MyRecyclerViewAdapter3(context, order_id, status, time, method, data);
                    orderRecyclerView.setAdapter(adapter);

                    // Example: with 3 stored, a snapshot of 4 documents notifies and stores 4; a
                    // later snapshot of 3 stores 3 without a notice, so the next addition notifies
                    // again.
                    if(counter > sp.getInt("total_orders", 0)){
                        // The flag is read again at event time, so once logout has cleared it no
                        // notification is raised, even while the listener is still attached.
                        if(sp.getBoolean("admin_logged", false))
                            sendNotification();

                        SharedPreferences.Editor ed = sp.edit();
                        ed.putInt("total_orders", counter);
                        // commit writes synchronously, so the new count is in place before the
                        // next snapshot event is handled.
                        ed.commit();
                    }
                    else{
                        // Zero documents shows the empty-list message and resets the stored count
                        // to 0, so the first new order raises a notification.
                        if (counter == 0) {
                            noOrders.setVisibility(View.VISIBLE);
                            SharedPreferences.Editor ed = sp.edit();
                            ed.putInt("total_orders", 0);
                            ed.commit();
                        }
                        else{
                            SharedPreferences.Editor ed = sp.edit();
                            ed.putInt("total_orders", counter);
                            ed.commit();
                        }
                    }

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the registration stops snapshot events from arriving after the activity is
        // gone; the null check covers the case where no admin was logged in at onCreate.
        if (ordersListener != null) {
            ordersListener.remove();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.admin_toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        Log.d(TAG, String.valueOf(item.getItemId()));
        // Logout clears the flag that gates both the listener in onCreate and notifications in
        // onEvent, then opens MainActivity; this activity is not finished here.
        if(item.getItemId() == R.id.admin_logout){
            Log.d(TAG, "LOGOUT......");
            sp = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor e = sp.edit();
            e.putBoolean("admin_logged", false);
            e.commit();

            Intent i = new Intent(AdminActivity.this, MainActivity.class);
            startActivity(i);
            return true;
        }

        else{
            Log.d(TAG, "Action not recognized....");
        }
        // Items other than logout fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed(){
        // Sends the task to the background instead of finishing, so the activity and its order
        // listener stay alive.
        moveTaskToBack(true);
    }

    /**
     * Posts one high-priority notification that reopens AdminActivity when tapped and is dismissed
     * once tapped.
     */
    public void sendNotification(){

        // Notify the admin that the order list changed
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "notify_001");
        Intent innerIntent = new Intent(AdminActivity.this, AdminActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, innerIntent, 0);

        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.setBigContentTitle("New Order");
        bigText.setSummaryText("Order List Updated");

        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(R.mipmap.ic_launcher_round);
        builder.setContentTitle("New Order");
        builder.setContentText("Order list updated");
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setStyle(bigText);
        builder.setAutoCancel(true);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O onward. On those versions the channel id given to the
        // builder constructor is replaced by "notification", the high-importance channel created
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("notification", "NOTIFICATION", NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);
            builder.setChannelId("notification");
        }

        // The fixed id 0 makes each new notification replace the previous one instead of stacking.
        mNotificationManager.notify(0, builder.build());

        Log.d(TAG, "Notification Published!");
    }
}
