/*
 * The items of an earlier order: the entry PREVIOUS_ORDER_NAME (its time) of the "PreviousOrders"
 * JSON that EnterDetails.orderPlaced keeps in "myPrefs". Gson reads the counts back as Doubles.
 */
package com.d.uday.fpsdayalbagh;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class PreviousOrderSummary extends AppCompatActivity {
    TextView heading;
    RecyclerView recyclerView;
    MyRecyclerViewAdapter4 adapter;
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_order_summary);

        heading = findViewById(R.id.previous_order_heading);
        recyclerView = findViewById(R.id.previous_order_recycler_view);

        // One of the keys that MyOrders lists; it is used both as the heading and as the lookup
        // key below.
        String orderName = getIntent().getCharSequenceExtra("PREVIOUS_ORDER_NAME").toString();
        heading.setText("Order Time: " + orderName);

        sp = getSharedPreferences("myPrefs", MODE_PRIVATE);
        // A TypeToken keeps the generic map type that erasure would lose, so Gson builds a map
        // whose nested objects are also maps. That is why the cast below works.
        Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
        HashMap<String, Object> prevOrders = new Gson().fromJson(sp.getString("PreviousOrders", ""), type);
        // The entry maps item name to count, for example "Rice 1kg" to 2.0. A key that is not in
        // the JSON gives null here.
        Map<String, Object> items = (Map<String, Object>) prevOrders.get(orderName);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The same adapter that AdminViewOrder uses for a Firestore cart, here fed from the JSON
        // copy.
        adapter = new MyRecyclerViewAdapter4(this, items);
        recyclerView.setAdapter(adapter);
    }
}
