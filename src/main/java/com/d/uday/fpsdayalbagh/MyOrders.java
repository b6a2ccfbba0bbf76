/*
 * The orders placed from this phone: the keys (order times, "yyyy.MM.dd HH:mm") of the
 * "PreviousOrders" JSON that EnterDetails.orderPlaced keeps in "myPrefs", newest first. A row opens
 * PreviousOrderSummary; View Current Order opens the stored current order.
 */
package com.d.uday.fpsdayalbagh;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MyOrders extends AppCompatActivity {
    RecyclerView recyclerView;
    Button viewCurrentOrderButton;
    MyRecyclerViewAdapter8 adapter;
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);

        recyclerView = findViewById(R.id.previous_orders_recycler_view);
        viewCurrentOrderButton = findViewById(R.id.view_current_order_button);

        sp = getSharedPreferences("myPrefs", MODE_PRIVATE);
        String prevOrdersJson = sp.getString("PreviousOrders", "");
        List<String> orderTimes = new ArrayList<>();
        if (!prevOrdersJson.isEmpty()) {
            Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
            HashMap<String, Object> prevOrders = new Gson().fromJson(prevOrdersJson, type);
            orderTimes.addAll(prevOrders.keySet());
        }
        // "yyyy.MM.dd HH:mm" sorts as text in time order.
        Collections.sort(orderTimes, Collections.reverseOrder());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyRecyclerViewAdapter8(this, orderTimes);
        recyclerView.setAdapter(adapter);

        viewCurrentOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CategorySelection.goToMyOrder(MyOrders.this);
            }
        });
    }
}
