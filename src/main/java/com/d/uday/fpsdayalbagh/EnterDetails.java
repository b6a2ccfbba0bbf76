/*
 * Collects the customer's name, address and phone number and writes an order holding the shared
 * FirstActivity.cart to the Firestore "All Orders" collection. The details are also kept in
 * "myPrefs" so they can prefill the form next time. placeOrder reads any existing document under
 * the same name_phone key first. If there is none it writes at once; if its status is still "Order
 * Placed" the user confirms a replacement; any other status blocks the order and offers to dial
 * the shop. After a successful write, setData hands off to orderPlaced, which appends the cart to
 * a local JSON order history, sets flags and opens OrderSummary.
 */
package com.d.uday.fpsdayalbagh;

import static android.content.ContentValues.TAG;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class EnterDetails extends AppCompatActivity {
    EditText nameTF, addressTF, phoneNoTF;
    Button placeOrderButton;
    /**
     * Filled by placeOrder from the text fields and then reused to build both the Firestore map
     * and the document key.
     */
    String name, address, phoneNo;
    /**
     * Opened in onCreate; placeOrder and orderPlaced read it without a null check, so they rely on
     * onCreate having run first.
     */
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_details);

        Log.d(TAG,"CART......"+ FirstActivity.cart);

        nameTF = findViewById(R.id.name_TF);
        addressTF = findViewById(R.id.address_TF);
        phoneNoTF = findViewById(R.id.phone_number_TF);
        placeOrderButton = findViewById(R.id.final_place_order_button);

        placeOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                placeOrder();
            }
        });

        //getting the saved data
        sp = getSharedPreferences("myPrefs", MODE_PRIVATE);
        // An empty-string default means nothing was saved yet.
        String savedName = sp.getString("NAME", "");
        String savedAddress = sp.getString("ADDRESS", "");
        String savedPhoneNo = sp.getString("PHONE_NUMBER", "");

        //set data fields with the saved data
        if(!savedName.isEmpty()) {
            nameTF.setText(savedName);
            addressTF.setText(savedAddress);
            phoneNoTF.setText(savedPhoneNo);
        }

    }

    /**
     * Validates name, then address, then phone, stopping at the first empty one with a toast. It
     * then saves the details locally and checks Firestore before any write, so nothing is written
     * unless all three fields are filled.
     */
    public void placeOrder() {

        // Each field has its own try block, so a failure while reading one field shows that
        // field's message and returns without touching the later fields.
        try {
            name = nameTF.getText().toString();
            if(name.isEmpty()) {
                Log.d(TAG,"Name not entered!!!!!!!!!!!!!!!!");
                Toast.makeText(getApplicationContext(),"Please enter your name", Toast.LENGTH_LONG).show();
                return;
            }
        }catch (Throwable t) {
            Log.d(TAG,"Error in Name..............");
            Toast.makeText(getApplicationContext(),"Please enter your name", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            address = addressTF.getText().toString();
            if(address.isEmpty()) {
                Log.d(TAG,"Address not entered!!!!!!!!!!!!!!!!");
                Toast.makeText(getApplicationContext(),"Please enter your address", Toast.LENGTH_LONG).show();
                return;
            }
        }catch (Throwable t) {
            Log.d(TAG,"Error in Address................");
            Toast.makeText(getApplicationContext(),"Please enter your address", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            phoneNo = String.valueOf(phoneNoTF.getText());
            if(phoneNo.isEmpty()) {
                Log.d(TAG,"Phone number not entered!!!!!!!!!!!!!!!!");
                Toast.makeText(getApplicationContext(),"Please enter your phone number", Toast.LENGTH_LONG).show();
                return;
            }
        }catch (Throwable t) {
            Log.d(TAG,"Phone Number not entered!!!!!!!!!!!!!!!!");
            Toast.makeText(getApplicationContext(),"Please enter your phone number", Toast.LENGTH_LONG).show();
            return;
        }



        //saving the entered data in shared preferences to be used into edit text
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("NAME", name);
        editor.putString("ADDRESS", address);
        editor.putString("PHONE_NUMBER", phoneNo);
        editor.putString("PAYMENT_METHOD", "UPI");
        editor.commit();

        // Map keys become the Firestore field names. "Order Status" starts as "Order Placed", the
        // exact value the existence check below compares against on the next order.
        Map<String, Object> data = new HashMap<>();
        data.put("Name", name);
        data.put("Address", address);
        data.put("Phone Number", phoneNo);
        data.put("Order Status", "Order Placed");
        data.put("Total Price", "-");
        data.put("Payment Method", "UPI");
        data.put("Order Time", getCurrentTime());
        // The static cart map itself is stored, so whatever FirstActivity.cart holds at this
        // moment is what gets sent.
        data.put("Cart", FirstActivity.cart);

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // The key is name and phone joined by an underscore, e.g. name "A" and phone "12" give
        // "A_12". The same pair always maps to the same document, so a repeat order replaces the
        // old one instead of adding another. A "/" would split the key into a path, so it becomes
        // "-".
        final String documentPath = (name + "_" + phoneNo).replace('/', '-');
        final DocumentReference docRef = db.collection("All Orders").document(documentPath);
        // The read is asynchronous; the listener runs later on the main thread, which is why it
        // can build dialogs directly.
        docRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    DocumentSnapshot document = task.getResult();
                    if (document.exists()) {
                        // Only the exact "Order Placed" status allows replacement; once the status
                        // holds any other value, this path refuses a new order.
                        if (document.get("Order Status").equals("Order Placed")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(EnterDetails.this);
                            builder.setTitle("Update Order?");
                            builder.setMessage("Your previous order will be replaced by the new order.");
                            builder.setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            //replace the previous order with the new order
                                            setData(docRef, data, documentPath, FirstActivity.cart);
                                            Log.d(TAG, "cart......" + FirstActivity.cart);
                                        }
                                    });
                            builder.setNegativeButton("No",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                            //canceling the dialog box
                                            dialog.cancel();
                                        }
                                    });
                            builder.show();
                        } else {
                            //new order cannot be placed
                            AlertDialog.Builder builder = new AlertDialog.Builder(EnterDetails.this);
                            builder.setTitle("Order Received");
                            builder.setMessage("Your order has been received. If you want to update your order, please contact the fair price shop directly. (phone number: 5550123456)");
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
                                            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "5550123456"));
                                            startActivity(callIntent);
                                        }
                                    });

                            builder.show();
                        }
                    } else {
                        Log.d(TAG, "No such document");
                        //Create new document and save the data
                        setData(docRef, data, documentPath, FirstActivity.cart);
                        Log.d(TAG, "cart......" + FirstActivity.cart);
                    }
                } else {
                    // A failed read writes nothing and only shows a generic toast; the user can
                    // tap the button again.
                    Log.d(TAG, "get failed with ", task.getException());
                    Toast.makeText(getApplicationContext(), "Error....", Toast.LENGTH_LONG).show();
                }
            }
        });




    }

    /**
     * Writes the map with set, which creates the document or overwrites it whole. Only on success
     * does it continue to orderPlaced, passing documentName and cart through. On failure the user
     * stays on this screen and is told so.
     */
    public void setData(DocumentReference docRef, Map<String, Object> data, final String documentName, final Map<String, Object> cart) {
        docRef.set(data)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.d(TAG, "Document Created Successfully!!!!!!!!!!!!");
                        orderPlaced(documentName, cart);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.d(TAG, "Failed to create document..........");
                        Toast.makeText(getApplicationContext(), "Could not place order..", Toast.LENGTH_LONG).show();
                    }
                });
    }

    //called when the order is placed successfully
    public void orderPlaced(String documentName, Map<String, Object> cart) {
        Gson gson = new Gson();
        String prevOrdersJson = sp.getString("PreviousOrders", "");
        Map<String, Object> prevOrders = new HashMap<>();
        if(!prevOrdersJson.isEmpty()) {
            // The TypeToken is needed because a plain class literal cannot carry the generic
            // HashMap<String, Object> type through erasure.
            Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
            prevOrders = gson.fromJson(prevOrdersJson, type);
        }
        // The key has minute precision, so two orders placed within the same minute share a key
        // and the later cart replaces the earlier one.
        prevOrders.put(getCurrentTime(), cart);
        String prevOrdersUpdatedJson = gson.toJson(prevOrders);


        //storing the ordered cart in shared preferences
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("PreviousOrders", prevOrdersUpdatedJson);
        editor.putBoolean("ORDER_PLACED", true);
        // DOCUMENT_NAME is the value FirstActivity.newOrder reads to decide whether an order
        // already exists.
        editor.putString("DOCUMENT_NAME", documentName);
        editor.putBoolean("NEW_ORDER", true);
        editor.commit();

        // OrderSummary receives the document name both as this extra and in the preferences saved
        // just above.
        Intent intent = new Intent(this, OrderSummary.class);
        intent.putExtra("DOCUMENT_NAME",documentName);
        startActivity(intent);
    }

    /**
     * Formats the current moment as "yyyy.MM.dd HH:mm" in the device's default time zone.
     * FirstActivity.checkNewMessages parses message keys with this same pattern.
     */
    private String getCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        long timestamp = calendar.getTimeInMillis();
        return new SimpleDateFormat("yyyy.MM.dd HH:mm").format(timestamp);
    }


}
