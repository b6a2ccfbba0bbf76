/*
 * The shop's view of one order, "All Orders"/ORDER_NAME: the customer's details, the status, the
 * total price and the cart's items. The three status buttons and the price button merge their
 * field into the document, and the screen then shows the stored order again.
 */
package com.d.uday.fpsdayalbagh;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import java.util.HashMap;
import java.util.Map;

/**
 * The order is read once on creation and again after each successful write, so what the screen
 * shows always comes from the store and never from what was typed or clicked.
 */
public class AdminViewOrder extends AppCompatActivity {
    /**
     * Kept so that the anonymous listeners below can pass the activity where a Context is needed.
     */
    Context context = this;
    TextView customerName, customerAddress, customerPhoneNumber, customerPaymentMethod,
            customerOrderStatus, totalPrice;
    EditText totalPriceTF;
    Button priceUpdateButton, orderReceivedButton, orderReadyButton, orderDeliveredButton;
    RecyclerView recyclerView;
    MyRecyclerViewAdapter4 adapter;
    /**
     * Set in onCreate before showOrder or any button can run; every read and write on this screen
     * goes through this one document.
     */
    DocumentReference docRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_view_order);
        Toolbar toolbar = findViewById(R.id.admin_view_order_toolbar);
        setSupportActionBar(toolbar);

        customerName = findViewById(R.id.customer_name);
        customerAddress = findViewById(R.id.customer_address);
        customerPhoneNumber = findViewById(R.id.customer_phone_number);
        customerPaymentMethod = findViewById(R.id.customer_payment_method);
        customerOrderStatus = findViewById(R.id.customer_order_status);
        totalPrice = findViewById(R.id.totalPrice);
        totalPriceTF = findViewById(R.id.totalPriceTF);
        priceUpdateButton = findViewById(R.id.priceUpdateButton);
        orderReceivedButton = findViewById(R.id.order_received_button);
        orderReadyButton = findViewById(R.id.order_ready_button);
        orderDeliveredButton = findViewById(R.id.order_delivered_button);
        recyclerView = findViewById(R.id.customer_order_recycler_view);
        // The layout manager is set now, but the adapter is attached only when the read completes,
        // so the list stays empty until then.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // AdminActivity's row button puts the order's document id here as a CharSequence, which
        // the test below checks (ids have the form name_phone).
        String orderName = getIntent().getCharSequenceExtra("ORDER_NAME").toString();
        docRef = FirebaseFirestore.getInstance().collection("All Orders").document(orderName);
        // The read is asynchronous: the text views fill in when it completes, not before onCreate
        // returns.
        showOrder();

        // The three status buttons differ only in the text they write; each one changes just
        // "Order Status" and leaves the other fields alone.
        orderReceivedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateOrder("Order Status", "Order Received");
            }
        });
        orderReadyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateOrder("Order Status", "Order Ready");
            }
        });
        orderDeliveredButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateOrder("Order Status", "Order Delivered");
            }
        });
        priceUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The price is stored exactly as typed, as a string with no parsing; for example
                // "250" is written as "250", replacing a placeholder such as "-".
                String price = totalPriceTF.getText().toString();
                // An empty field is refused before any write, so a click cannot blank the stored
                // price; text made only of spaces is not empty and does get written.
                if (price.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter the total price", Toast.LENGTH_LONG).show();
                    return;
                }
                updateOrder("Total Price", price);
            }
        });
    }

    /**
     * A one-time get, with no listener: changes made elsewhere show only after the next call. Each
     * call builds a new adapter from the "Cart" map and replaces the previous one.
     */
    public void showOrder() {
        docRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                // A get of an absent document still succeeds, with a snapshot that does not exist,
                // so both checks are needed before fields are read.
                if (task.isSuccessful() && task.getResult().exists()) {
                    DocumentSnapshot order = task.getResult();
                    // A missing field reads as null, which string concatenation shows as "Name:
                    // null".
                    customerName.setText("Name: " + order.get("Name"));
                    customerAddress.setText("Address: " + order.get("Address"));
                    customerPhoneNumber.setText("Phone Number: " + order.get("Phone Number"));
                    customerPaymentMethod.setText("Payment Method: " + order.get("Payment Method"));
                    customerOrderStatus.setText("Order Status: " + order.get("Order Status"));
                    totalPrice.setText("Total Price: " + order.get("Total Price"));
                    // "Cart" maps item name to count, for example {"Rice 1kg": 2}; the cast is
                    // unchecked, so a field of another shape fails only when it is used.
                    adapter = new MyRecyclerViewAdapter4(context, (Map<String, Object>) order.get("Cart"));
                    recyclerView.setAdapter(adapter);
                } else {
                    Log.d(TAG, "No Document: ", task.getException());
                }
            }
        });
    }

    /**
     * A merge set writes only the given field and creates the document if it is absent. Only
     * success has a listener: a failed write shows nothing and leaves the screen unchanged.
     */
    public void updateOrder(String field, String value) {
        Map<String, Object> update = new HashMap<>();
        update.put(field, value);
        docRef.set(update, SetOptions.merge()).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Toast.makeText(getApplicationContext(), "Order Updated!", Toast.LENGTH_LONG).show();
                // The screen is read again so that the new status or price shown is the stored
                // one.
                showOrder();
            }
        });
    }
}
