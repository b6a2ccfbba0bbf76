/*
 * The cart: lists FirstActivity.cart with MyRecyclerViewAdapter5, which rewrites the static
 * totalItems view whenever a row binds or a count changes. The button goes on to EnterDetails.
 */
package com.d.uday.fpsdayalbagh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PlaceOrder extends AppCompatActivity {
    public static TextView totalItems;
    MyRecyclerViewAdapter5 adapter;
    RecyclerView recyclerView;
    Button enterDetailsButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order);

        totalItems = findViewById(R.id.total_items);
        recyclerView = findViewById(R.id.cart_recycler_view);
        enterDetailsButton = findViewById(R.id.enter_details_button);

        // The adapter writes the total only when a row binds, so an empty cart needs it here.
        MyRecyclerViewAdapter5.showTotalItems();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyRecyclerViewAdapter5(this);
        recyclerView.setAdapter(adapter);

        enterDetailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PlaceOrder.this, EnterDetails.class);
                startActivity(intent);
            }
        });
    }
}
