/*
 * The products of one category: CategorySelection passes the category in the extra "Products",
 * which is also the name of its document in "Products with Prices". The document's fields (item
 * name to quantity and price) are listed in name order, and their +/- buttons fill the cart under
 * the keys category + item name.
 */
package com.d.uday.fpsdayalbagh;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.TreeMap;

public class AllProducts extends AppCompatActivity {
    MyRecyclerViewAdapter adapter;
    Context context = this;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    TextView productHeading;
    Button viewCart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_products);

        final String category = getIntent().getStringExtra("Products");
        productHeading = findViewById(R.id.product_heading);
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.all_items_recycler_view);
        viewCart = findViewById(R.id.view_cart);
        productHeading.setText(category);

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("Products with Prices").document(category).get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                        if (task.isSuccessful()) {
                            // A category without a document is shown as an empty list.
                            TreeMap<String, Object> sorted = new TreeMap<>();
                            if (task.getResult().exists()) {
                                sorted.putAll(task.getResult().getData());
                            }
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                            adapter = new MyRecyclerViewAdapter(context, sorted, category);
                            recyclerView.setAdapter(adapter);
                            progressBar.setVisibility(View.INVISIBLE);
                        } else {
                            Log.d(TAG, "Error getting documents: ", task.getException());
                        }
                    }
                });

        viewCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AllProducts.this, PlaceOrder.class);
                startActivity(intent);
            }
        });
    }
}
