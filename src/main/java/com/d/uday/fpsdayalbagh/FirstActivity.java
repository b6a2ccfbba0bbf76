/*
 * Home screen that routes to a new order, the user's orders and a help dialog. It also runs the
 * Play in-app update check on create and on resume. It keeps a live listener on the
 * App_Essentials/Messages document and posts a notification whenever the message count grows. The
 * static cart is shared with EnterDetails. newOrder checks connectivity and then the DOCUMENT_NAME
 * preference. A stored order that can still be read blocks a new order and loads its cart. A
 * missing or unreadable order clears the stored name and opens CategorySelection.
 */
package com.d.uday.fpsdayalbagh;

import static android.content.ContentValues.TAG;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirstActivity extends AppCompatActivity {
    /**
     * Not set in onCreate; each method that uses it assigns it from
     * getSharedPreferences("myPrefs") first.
     */
    private SharedPreferences sp;
    /**
     * Static, so it lives as long as the process and is shared across activities. newOrder fills
     * it from Firestore here, and EnterDetails sends whatever it holds.
     */
    public static Map<String, Object> cart;
    /**
     * Never assigned in this class, so it holds the int default 0; onActivityResult matches
     * update-flow results against that value.
     */
    int REQUEST_CODE;
    AppUpdateManager appUpdateManager;
    Button newOrderButton, myOrderButton, helpButton;
    ListenerRegistration messagesListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        Toolbar toolbar = findViewById(R.id.firstActivityToolbar);
        setSupportActionBar(toolbar);
        //go to place new order
        newOrderButton = findViewById(R.id.newOrderButton);
        //view my orders
        myOrderButton = findViewById(R.id.myOrderButton);
        //help button
        helpButton = findViewById(R.id.helpButton);

        checkForUpdate();

        newOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newOrder();
            }
        });
        myOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewOrder();
            }
        });
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                help();
            }
        });

        // Registers the Messages listener each time the activity is created; onDestroy removes it.
        checkNewMessages();
    }

    /**
     * Does the same as the no-order branch of newOrder, but skips both the network check and the
     * Firestore lookup.
     */
    public void newOrderTest() {
        sp = getSharedPreferences("myPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("IMPORT_CART", false);
        editor.commit();
        Intent intent = new Intent(this, CategorySelection.class);
        startActivity(intent);
    }

    public void newOrder() {
        // Without a connection only the alert is shown; no preference is read or changed.
        if(isNetworkConnected()) {
            //user has internet connection
            sp = getSharedPreferences("myPrefs", MODE_PRIVATE);
            String documentName = sp.getString("DOCUMENT_NAME", "");
            // An empty name means no order is stored locally, either because none was placed or
            // because a path below cleared it.
            if ("".equals(documentName)) {
                //user has not placed order yet
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("IMPORT_CART", false);
                editor.commit();
                Intent intent = new Intent(this, CategorySelection.class);
                startActivity(intent);
            } else {
                //user has already placed order
                //check whether the placed order still exists
                FirebaseFirestore db = FirebaseFirestore.getInstance();
                Log.d(TAG, "DOCUMENT NAME........" + documentName);

                db.collection("All Orders").document(documentName).get()
                        .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                            @Override
                            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                if (task.isSuccessful()) {
                                    DocumentSnapshot documentSnapshot = task.getResult();
                                    Map<String, Object> data = documentSnapshot.getData();
                                    Log.d(TAG, "DATA..........." + data);
                                    try {
                                        // For a document that no longer exists, getData returns
                                        // null and this line throws. A Cart field that is not a
                                        // map throws as well. Both go to the catch below, which
                                        // treats the order as gone.
                                        cart = (HashMap) data.get("Cart");


                                        AlertDialog.Builder builder = new AlertDialog.Builder(FirstActivity.this);
                                        builder.setTitle("Order has already been placed!");
                                        builder.setMessage("If you want to update your order or view the order status, go to My Order.");
                                        builder.setNegativeButton("Ok",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {

                                                        //canceling the dialog box
                                                        dialog.cancel();
                                                    }
                                                });

                                        builder.show();

                                    } catch (Throwable t) {
                                        // Clearing DOCUMENT_NAME makes the next tap skip the
                                        // Firestore lookup and go straight to category selection.
                                        Log.d(TAG, "Error getting documents: ", t);
                                        //make document name empty and start category selection activity
                                        SharedPreferences.Editor editor = sp.edit();
                                        editor.putString("DOCUMENT_NAME", "");
                                        editor.putBoolean("IMPORT_CART", false);
                                        editor.commit();
                                        Intent intent = new Intent(FirstActivity.this, CategorySelection.class);
                                        startActivity(intent);
                                    }
                                } else {
                                    // A failed read also clears the stored name and starts a fresh
                                    // order; unlike the catch branch, it leaves IMPORT_CART as it
                                    // is.
                                    Log.d(TAG, "No Document: ", task.getException());
                                    //make document name empty and start category selection activity
                                    SharedPreferences.Editor editor = sp.edit();
                                    editor.putString("DOCUMENT_NAME", "");
                                    editor.commit();
                                    Intent intent = new Intent(FirstActivity.this, CategorySelection.class);
                                    startActivity(intent);
                                }
                            }
                        });
            }
        } else {
            //user does not have internet connection
            showNetworkAlert();
        }
    }

    public void viewOrder() {
        Intent intent = new Intent(this, MyOrders.class);
        startActivity(intent);
    }

    public void help() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FirstActivity.this);
        builder.setTitle("Help!");
        builder.setMessage("If you want to place a new order then select New Order. If you have already placed an order and want to check its status or update it then select My Order. For more information, please contact the fair price shop directly (phone number: 5550123456)");
        builder.setNegativeButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        //canceling the dialog box
                        dialog.cancel();
                    }
                });
        builder.setPositiveButton("Call Fair Price Shop",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //open the dialer with the fair price shop's number
                        String phoneNo = "5550123456";
                        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNo));
                        startActivity(callIntent);
                    }
                });
        builder.show();
    }

    /**
     * The Messages document stores each message as a field whose key is a "yyyy.MM.dd HH:mm:ss"
     * (earlier "yyyy.MM.dd HH:mm") time string. The listener orders them newest first and compares
     * the count with the last count saved in preferences.
     */
    public void checkNewMessages() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();

        DocumentReference docRef = db.collection("App_Essentials").document("Messages");
        messagesListener = docRef.addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@Nullable DocumentSnapshot snapshot,
                                @Nullable FirebaseFirestoreException e) {
                if (e != null) {
                    Log.w(TAG, "Listen failed.", e);
                    return;
                }

                // Errors and a missing document both return without changing admin_messages_count.
                if (snapshot != null && snapshot.exists()) {
                    Log.d(TAG, "Current data: " + snapshot.getData());
                    Map<String, Object> data = snapshot.getData();
                    // Keys and values are kept aligned by index, so every swap below must move
                    // both lists together.
                    List<String> keys = new ArrayList<String>(data.keySet());
                    List<Object> values = new ArrayList<Object>(data.values());

                    //sort data in descending order with time serving as keys
                    for(int i=0;i<values.size()-1;i++) {
                        for (int j = i + 1; j < values.size(); j++) {
                            try {
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
                                Date date1 = dateFormat.parse(keys.get(i));
                                Date date2 = dateFormat.parse(keys.get(j));
                                // Within one minute, the seconds that newer keys carry decide.
                                if (date2.before(date1) || date2.equals(date1) && keys.get(j).compareTo(keys.get(i)) < 0) {
                                    String temp = keys.get(i);
                                    // A swapped value is stored back in its string form.
                                    String temp2 = values.get(i).toString();
                                    keys.set(i, keys.get(j));
                                    values.set(i, values.get(j));
                                    keys.set(j, temp);
                                    values.set(j, temp2);
                                }
                            }catch (Throwable t) {
                                Log.d(TAG, "Error in sort..........");
                                Log.d(TAG, t.toString());
                            }
                        }
                    }

                    Collections.reverse(keys);
                    Collections.reverse(values);

                    //if more messages than before
                    sp = getSharedPreferences("myPrefs", MODE_PRIVATE);
                    // Example: the stored count is 3 and the document now has 4 fields, so the
                    // newest message is posted and 4 is saved. If messages were deleted, the lower
                    // count is saved without a notification, so the next addition notifies again.
                    // On first run the default of 0 means any message notifies.
                    if(values.size() > sp.getInt("admin_messages_count", 0)) {
                        //send notification
                        sendNotification((String) values.get(0));
                        //update admin_messages_count
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putInt("admin_messages_count", values.size());
                        editor.commit();
                    }
                    else if(values.size() == 0) {
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putInt("admin_messages_count", 0);
                        editor.commit();
                    }
                    else {
                        //update admin_messages_count
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putInt("admin_messages_count", values.size());
                        editor.commit();
                    }

                } else {
                    Log.d(TAG, "Current data: null");
                }
            }
        });
    }

    /**
     * Posts a high-priority, auto-cancelling notification whose tap opens MessagesFromFPS. It
     * always uses id 0, so each new message replaces the previous notification instead of
     * stacking.
     */
    public void sendNotification(String message) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "notify_001");
        Intent intent = new Intent(this, MessagesFromFPS.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle("New Message");
        bigTextStyle.setSummaryText(message);
        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(R.mipmap.ic_launcher_round);
        builder.setContentTitle("New Message");
        builder.setContentText(message);
        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setStyle(bigTextStyle);
        builder.setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a channel is required. Creating a channel that already exists does nothing,
        // and setChannelId switches the builder from "notify_001" to this "notification" channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("notification", "NOTIFICATION", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId("notification");
        }
        notificationManager.notify(0, builder.build());
        Log.d(TAG, "Notification Published!");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.first_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        Log.d(TAG,String.valueOf(item.getItemId()));
        // Logout only sets the "logged" flag to false and opens MainActivity; stored order data
        // such as DOCUMENT_NAME is left in place.
        switch (item.getItemId()) {
            case R.id.my_order:
                viewOrder();
                return true;
            case R.id.action_logout:
                Log.d(TAG,"LOGOUT......");
                sp = getSharedPreferences("myPrefs", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("logged", false);
                editor.commit();
                Intent intent = new Intent(this , MainActivity.class);
                startActivity(intent);
                return true;
            case R.id.go_to_messages_from_fps:
                Intent intent2 = new Intent(this, MessagesFromFPS.class);
                startActivity(intent2);
                return true;
            default:
                Log.d(TAG,"Action not recognized....");
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        messagesListener.remove();
    }

    @Override
    protected void onResume() {
        // onCreate calls checkForUpdate and onResume follows it, so a fresh launch runs the update
        // check twice.
        super.onResume();
        // Checks that the update is not stalled during 'onResume()'.
        checkForUpdate();
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing this home screen.
        moveTaskToBack(true);
    }

    /**
     * Only the active network is checked, and a network that is still connecting counts as
     * connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }

    /**
     * Creates a new manager on each call and asks for update info three separate times. An
     * available update starts an immediate flow, a developer-triggered update already in progress
     * is resumed, and a downloaded but uninstalled update shows the install snackbar. The three
     * listeners run independently, in no fixed order.
     */
    public void checkForUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability()
                    == UpdateAvailability.UPDATE_AVAILABLE) {
                Log.d(TAG,"Update Available....");
                Log.d(TAG,"Immediate Update........");
                try {
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            this,
                            REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }

            else {
                Log.d(TAG,"No Update Available....");
            }

        });



        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // If an immediate update is already in progress, resume it.
            if (appUpdateInfo.updateAvailability()
                    == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });

        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // If the update is downloaded but not installed,
            // notify the user to complete the update.
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result other than OK or cancel, such as a failed update, runs the whole check again.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Log.d(TAG,"Update Started!!");
            } else if (resultCode == RESULT_CANCELED) {
                Log.d(TAG,"Update Canceled....");
            } else {
                checkForUpdate();
            }
        }
    }

    /**
     * The snackbar stays until acted on; Install calls completeUpdate so the downloaded update is
     * installed.
     */
    private void popupSnackbarForCompleteUpdate() {
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(R.id.category_selection_layout),
                        "An update has just been downloaded.",
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Install", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appUpdateManager.completeUpdate();
                Log.d(TAG,"Install....");
            }
        });
        snackbar.show();
    }


    //function to alert user when the phone is not connected
    public void showNetworkAlert() {
        // Only informs the user; newOrder takes no other action when offline.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("No Internet..");
        alertDialog.setMessage("Please check your internet connection");
        alertDialog.setButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.show();
    }

}
