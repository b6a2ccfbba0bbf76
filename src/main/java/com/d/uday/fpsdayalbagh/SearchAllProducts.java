/*
 * Loads every document of the Firestore collection "Products with Prices" and flattens each
 * document's fields into one sorted map keyed by "(document id) field name". It shows that map in
 * a RecyclerView and hides the progress bar once loading succeeds. Each change or submit in the
 * SearchView filters the same shared map by case-insensitive substring and swaps in a new adapter
 * over the matches. The map is filled only by the asynchronous Firestore callback, so a search
 * typed before loading finishes finds no entries. The cart button opens PlaceOrder.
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
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class SearchAllProducts extends AppCompatActivity {
    SearchView searchView;
    MyRecyclerViewAdapter adapter;
    Context context = this;
    RecyclerView recyclerView;
    ProgressBar progressBar2;
    Button allProductsViewCart;
    /**
     * Both are reassigned for each document in the load loop, so after loading they hold only the
     * last document's raw fields and their prefixed copy.
     */
    public static Map<String, Object> items;
    public static Map<String, Object> prefixedItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all_products);

        searchView = findViewById(R.id.searchView);
        recyclerView = findViewById(R.id.search_all_products_recycler_view);
        progressBar2 = findViewById(R.id.progressBar2);
        allProductsViewCart = findViewById(R.id.all_products_view_cart_button);

        // This is the catalogue shared by the load callback and both search handlers. TreeMap
        // keeps keys in String order, so rows group by document id and then by field name, e.g.
        // "(A) Milk" sorts before "(B) Bread".
        final TreeMap<String, Object> sorted = new TreeMap<>();

        // **** access firebase database ****
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // get() reads the whole collection once, and the listener runs later, after onCreate has
        // already returned.
        db.collection("Products with Prices")
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        // On failure no adapter is set and the progress bar stays visible; the
                        // exception is only logged.
                        if (task.isSuccessful()) {
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                Log.d(TAG, document.getId() + " => " + document.getData());
                                items = document.getData();
                                prefixedItems = new HashMap<>();
                                for (Map.Entry<String, Object> entry : items.entrySet()) {
                                    // Prefixing with the document id keeps keys unique across
                                    // documents, so the same field name in two documents gives two
                                    // rows, e.g. field "Milk" in document "A" becomes "(A) Milk".
                                    String key = "(" + document.getId() + ") " + entry.getKey();
                                    prefixedItems.put(key, entry.getValue());
                                }
                                sorted.putAll(prefixedItems);
                            }

                            // set up the RecyclerView
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                            // The adapter is built after the loop, so it sees entries from every
                            // document at once.
                            adapter = new MyRecyclerViewAdapter(context, sorted, "");
                            recyclerView.setAdapter(adapter);

                            // INVISIBLE hides the bar but keeps its space in the layout.
                            progressBar2.setVisibility(View.INVISIBLE);
                        } else {
                            Log.d(TAG, "Error getting documents: ", task.getException());
                        }
                    }
                });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A new TreeMap keeps matches in the same order as the full list. Both sides are
                // lowercased with Locale.US, so case never matters. The document id prefix is
                // searched too, so "(a)" matches every field of document "A".
                Map<String, Object> products = new TreeMap<>();
                for (Map.Entry<String, Object> entry : sorted.entrySet()) {
                    String key = entry.getKey().toLowerCase(Locale.US);
                    if (key.contains(query.toLowerCase(Locale.US))) {
                        products.put(entry.getKey(), entry.getValue());
                    }
                }

                // set up the RecyclerView
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // A fresh adapter replaces the old one on every submit instead of updating its
                // data.
                adapter = new MyRecyclerViewAdapter(context, products, "");
                recyclerView.setAdapter(adapter);

                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // This is the same filter as on submit, run on every keystroke. An empty string is
                // contained in every key, so clearing the box restores the full list.
                Map<String, Object> products = new TreeMap<>();
                for (Map.Entry<String, Object> entry : sorted.entrySet()) {
                    String key = entry.getKey().toLowerCase(Locale.US);
                    if (key.contains(newText.toLowerCase(Locale.US))) {
                        products.put(entry.getKey(), entry.getValue());
                    }
                }

                // set up the RecyclerView
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                adapter = new MyRecyclerViewAdapter(context, products, "");
                recyclerView.setAdapter(adapter);

                // Returning false leaves any default SearchView handling for text changes in
                // place.
                return false;
            }
        });

        allProductsViewCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // View Cart
                Intent intent = new Intent(SearchAllProducts.this, PlaceOrder.class);
                // This activity is not finished, so Back from the cart returns to the search list.
                startActivity(intent);
            }
        });
    }
}
