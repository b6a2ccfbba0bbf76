/*
 * The current order, "All Orders"/DOCUMENT_NAME: its status, total price and time, and the items
 * of FirstActivity.cart, which the caller has set to this order's cart. Update Order sets
 * IMPORT_CART, so that CategorySelection loads the stored cart for editing.
 */
package com.d.uday.fpsdayalbagh;

import static android.content.ContentValues.TAG;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

public class OrderSummary extends AppCompatActivity {
    TextView orderStatus, totalPrice, orderTime;
    RecyclerView recyclerView;
    Button updateOrderButton;
    MyRecyclerViewAdapter2 adapter;
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_summary);

        orderStatus = findViewById(R.id.order_status);
        totalPrice = findViewById(R.id.order_total_price);
        orderTime = findViewById(R.id.order_time);
        recyclerView = findViewById(R.id.order_summary_recycler_view);
        updateOrderButton = findViewById(R.id.update_order_button);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given only the context and is attached straight away, so the item list
        // shows at once, separately from the document read below.
        adapter = new MyRecyclerViewAdapter2(this);
        recyclerView.setAdapter(adapter);

        String documentName = getIntent().getStringExtra("DOCUMENT_NAME");
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // A one-time read: status, price and time fill in when it completes. A failed read or a
        // missing document leaves those views as the layout set them.
        db.collection("All Orders").document(documentName).get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                        if (task.isSuccessful() && task.getResult().exists()) {
                            DocumentSnapshot order = task.getResult();
                            orderStatus.setText("Order Status: " + order.get("Order Status"));
                            totalPrice.setText("Total Price: " + order.get("Total Price"));
                            // "Order Time" is shown exactly as it was stored when the order was
                            // placed.
                            orderTime.setText("Order Time: " + order.get("Order Time"));
                        } else {
                            Log.d(TAG, "No Document: ", task.getException());
                        }
                    }
                });

        updateOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preferences are fetched at click time; they are not used anywhere else on
                // this screen.
                sp = getSharedPreferences("myPrefs", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // commit writes synchronously, so the flag is stored before CategorySelection
                // starts and reads it.
                editor.putBoolean("IMPORT_CART", true);
                editor.commit();
                // This screen is not finished, so Back from CategorySelection returns here.
                Intent intent = new Intent(OrderSummary.this, CategorySelection.class);
                startActivity(intent);
            }
        });
    }
}
