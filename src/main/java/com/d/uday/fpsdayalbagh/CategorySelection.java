/*
 * Shows the shop's category menu and manages the shared cart held in the static
 * FirstActivity.cart. On creation, flags in the "myPrefs" preferences pick one of three paths:
 * reload the cart of a saved order from Firestore, start a new empty cart, or keep the cart
 * already in memory. Each category button opens AllProducts with a fixed category label, and the
 * toolbar menu leads to search, logout, or the saved order's summary. Several methods replace
 * FirstActivity.cart, so other screens see whichever map was assigned last. The class also holds
 * Play in-app update helpers and a Firestore lookup of an update-type flag.
 */
package com.d.uday.fpsdayalbagh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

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
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

import static android.content.ContentValues.TAG;

/**
 * Activity whose buttons are bound once in onCreate and whose order lookups run asynchronously
 * through Firestore callbacks.
 */
public class CategorySelection extends AppCompatActivity {

    /**
     * One button per product category, plus viewCart2, which opens the cart screen instead of a
     * category.
     */
    private Button grocery, dayalbaghProducts, cosmetics, haldiram,
            viewCart2, dairyProducts, bulb, sanitizer, disposable, biscuit, batteryCell,
            dryFruits, plasticProducts, homeEssentials, teaAndCoffee, spices, soap, washingProducts,
            biscuit_s, biscuit_m, biscuit_l;
    /**
     * Handle to the "myPrefs" file, which holds the NEW_ORDER, IMPORT_CART, DOCUMENT_NAME and
     * logged keys. It is set in onCreate and set again in importCart and onBackPressed.
     */
    private SharedPreferences sp;
    /**
     * Created by checkForUpdate and used again when the snackbar's Install action runs.
     */
    AppUpdateManager appUpdateManager;
    /**
     * Never assigned, so it keeps the int default of 0. The category and search screens are
     * started with request code 1, so their results do not match it in onActivityResult.
     */
    int REQUEST_CODE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_selection);
        Toolbar toolbar = findViewById(R.id.category_selection_toolbar);
        setSupportActionBar(toolbar);
        // goToMyOrder opens the same file by name, so both read the same saved keys.
        sp = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        Log.d(TAG, "NEW_ORDER......" + sp.getBoolean("NEW_ORDER", true));
        // IMPORT_CART is checked before NEW_ORDER. importCart sets the cart to an empty map at
        // once and fills it only when the Firestore call returns, so the screen can open before
        // the imported items arrive.
        if (sp.getBoolean("IMPORT_CART", false)) {
            importCart();
        } else {
            // A missing NEW_ORDER key counts as true, so the first visit starts an empty cart. The
            // flag is then set to false with the synchronous commit, so a later onCreate keeps the
            // existing cart.
            if (sp.getBoolean("NEW_ORDER", true)) {
                FirstActivity.cart = new HashMap<String, Object>();
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("NEW_ORDER", false);
                editor.commit();
                Log.d(TAG, "New Order!!!!");
            } else {
                // If the static cart is null, for example after the process was restarted,
                // toString throws a NullPointerException. The catch then puts an empty map in its
                // place.
                try {
                    Log.d(TAG, FirstActivity.cart.toString());
                    Log.d(TAG, "Cart Exists!!!!");
                } catch (Throwable e) {
                    FirstActivity.cart = new HashMap<String, Object>();

                }
            }
        }


        // These lookups must run before the listeners below are set. A missing view id would leave
        // the field null and make its setOnClickListener call throw.
        grocery = findViewById(R.id.grocery);
        dayalbaghProducts = findViewById(R.id.dayalbagh_product);
        cosmetics = findViewById(R.id.cosmetics);
        haldiram = findViewById(R.id.haldiram);
        viewCart2 = findViewById(R.id.view_cart_2);
        dairyProducts = findViewById(R.id.dairy_product);
        bulb = findViewById(R.id.bulb);
        sanitizer = findViewById(R.id.sanitizer);
        disposable = findViewById(R.id.disposable);
        biscuit = findViewById(R.id.biscuit);
        batteryCell = findViewById(R.id.battery_cell);
        dryFruits = findViewById(R.id.dry_fruits);
        plasticProducts = findViewById(R.id.plastic_product);
        homeEssentials = findViewById(R.id.home_essentials);
        teaAndCoffee = findViewById(R.id.tea_and_coffee);
        spices = findViewById(R.id.spices);
        soap = findViewById(R.id.soap);
        washingProducts = findViewById(R.id.washing_products);
        biscuit_s = findViewById(R.id.biscuit_s);
        biscuit_m = findViewById(R.id.biscuit_m);
        biscuit_l = findViewById(R.id.biscuit_l);


        // Each category label is passed unchanged as the "Products" extra, so its exact spelling,
        // case and symbols such as "&" or "(S)" are part of the value that AllProducts receives.
        batteryCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAllProducts("BATTERY CELL");
            }
        });

        biscuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAllProducts("BISCUIT");
            }
        });

        biscuit_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAllProducts("BISCUIT(L)");
            }
        });

        biscuit_m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAllProducts("BISCUIT(M)");
            }
        });

        biscuit_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAllProducts("BISCUIT(S)");
            }
        });

        bulb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAllProducts("BULB");
            }
        });

        cosmetics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAllProducts("COSMETICS & PERSONAL CARE");
            }
        });

        dairyProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAllProducts("DAIRY PRODUCT");
            }
        });

        dayalbaghProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAllProducts("DAYALBAGH PRODUCT");
            }
        });

        disposable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAllProducts("DISPOSABLE");
            }
        });

        dryFruits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAllProducts("DRY FRUITS");
            }
        });

        grocery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAllProducts("GROCERY");
            }
        });

        haldiram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAllProducts("HALDIRAM");
            }
        });

        homeEssentials.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAllProducts("HOME ESSENTIALS");
            }
        });

        plasticProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAllProducts("PLASTIC PRODUCT");
            }
        });

        sanitizer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAllProducts("SANITIZER");
            }
        });

        soap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAllProducts("SOAP");
            }
        });

        spices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAllProducts("SPICES");
            }
        });

        teaAndCoffee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAllProducts("TEA & COFFEE");
            }
        });

        washingProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAllProducts("WASHING PRODUCT");
            }
        });

        // Opens PlaceOrder with a plain startActivity, so no result comes back to
        // onActivityResult.
        viewCart2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(CategorySelection.this, PlaceOrder.class);
                CategorySelection.this.startActivity(myIntent);
            }
        });

    }

    /**
     * Uses request code 1, the same code as goToAllProducts. Neither result is handled here beyond
     * the superclass call.
     */
    public void goToSearchAllProducts() {
        Intent myIntent = new Intent(this, SearchAllProducts.class);
        startActivityForResult(myIntent, 1);
    }

    /**
     * The label becomes the "Products" string extra that the started screen reads.
     */
    public void goToAllProducts(String selection) {
        final Intent myIntent = new Intent(this, AllProducts.class);
        myIntent.putExtra("Products", selection);
        startActivityForResult(myIntent, 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the toolbar items whose ids are handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d(TAG, String.valueOf(item.getItemId()));
        // Items handled here return true. Any other item is logged and passed to the superclass.
        switch (item.getItemId()) {
            case R.id.go_to_search:
                goToSearchAllProducts();
                break;
            case R.id.action_logout:
                Log.d(TAG, "LOGOUT......");
                // Logout only sets "logged" to false. The cart and DOCUMENT_NAME stay as they are.
                // navigateUpFromSameTask then goes to this activity's declared parent.
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("logged", false);
                editor.commit();
                NavUtils.navigateUpFromSameTask(this);
                break;
            case R.id.my_order:
                goToMyOrder();
                break;
            default:
                Log.d(TAG, "Action not recognized....");
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Instance wrapper so the menu can reuse the static version below.
     */
    private void goToMyOrder() {
        goToMyOrder(this);
    }

    /**
     * Also the View Current Order button of MyOrders, so it takes the activity that starts
     * OrderSummary.
     */
    static void goToMyOrder(final Activity activity) {
        // Reads the preferences through the activity passed in, so the code works no matter which
        // screen calls it.
        final SharedPreferences sp = activity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        final String documentName = sp.getString("DOCUMENT_NAME", "");
        // An empty DOCUMENT_NAME means no order is saved, so no network call is made.
        if ("".equals(documentName)) {
            Toast.makeText(activity.getApplicationContext(), "No Order Found", Toast.LENGTH_LONG).show();
        } else {
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            Log.d(TAG, "DOCUMENT NAME........" + documentName);
            // Orders are stored in the "All Orders" collection under the name saved in
            // preferences.
            DocumentReference docRef = db.collection("All Orders").document(documentName);
            docRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                    if (task.isSuccessful()) {
                        // getData returns null when the document does not exist. data.get then
                        // throws, and the catch treats this as "No Order Found".
                        Map<String, Object> data = task.getResult().getData();
                        Log.d(TAG, "DATA..........." + data);
                        try {
                            // The cast is checked at runtime against HashMap, so a Cart value of
                            // another type also lands in the catch. On success, the cart is loaded
                            // before OrderSummary starts, so that screen sees it.
                            FirstActivity.cart = (HashMap<String, Object>) data.get("Cart");
                            Intent myIntent = new Intent(activity, OrderSummary.class);
                            myIntent.putExtra("DOCUMENT_NAME", documentName);
                            activity.startActivity(myIntent);
                        } catch (Throwable e) {
                            Log.d(TAG, "Error getting documents: ", e);
                            Toast.makeText(activity.getApplicationContext(), "No Order Found", Toast.LENGTH_LONG).show();
                            // Clearing the saved name means the next tap shows "No Order Found" at
                            // once, without querying Firestore again.
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("DOCUMENT_NAME", "");
                            editor.commit();
                        }


                    } else {
                        Log.d(TAG, "Error getting documents: ", task.getException());
                        Toast.makeText(activity.getApplicationContext(), "No Order Found", Toast.LENGTH_LONG).show();
                        // A failed read, such as a network error, also clears the saved name, just
                        // like a missing document does.
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("DOCUMENT_NAME", "");
                        editor.commit();
                    }
                }
            });
        }
    }


    public void importCart() {
        // The old cart is dropped before the fetch, so an import that fails leaves an empty cart
        // rather than the previous one.
        FirstActivity.cart = new HashMap<String, Object>();
        sp = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        String documentName = sp.getString("DOCUMENT_NAME", "");
        // On this path IMPORT_CART is left as it is, so the next onCreate calls importCart again.
        if ("".equals(documentName)) {
            Toast.makeText(getApplicationContext(), "No Order Found....", Toast.LENGTH_LONG).show();
        } else {
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            Log.d(TAG, "DOCUMENT NAME........" + documentName);
            DocumentReference docRef = db.collection("All Orders").document(documentName);
            docRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                    if (task.isSuccessful()) {
                        Map<String, Object> data = task.getResult().getData();
                        Log.d(TAG, "DATA..........." + data);
                        try {
                            FirstActivity.cart = (HashMap<String, Object>) data.get("Cart");
                            // IMPORT_CART is cleared only after the cart loads. Any failure keeps
                            // the flag set, and the next onCreate retries the import.
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putBoolean("IMPORT_CART", false);
                            editor.commit();
                        } catch (Throwable e) {
                            Log.d(TAG, "Error getting documents: ", e);
                            Toast.makeText(getApplicationContext(), "No Order Found", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Log.d(TAG, "Error getting documents: ", task.getException());
                        Toast.makeText(getApplicationContext(), "No Order Found", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    /**
     * Adds nothing to the superclass behaviour.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Makes three separate getAppUpdateInfo requests, each with its own success listener: one
     * starts an immediate update when one is available, one resumes an immediate update already in
     * progress, and one offers to install a finished download. No failure listeners are attached,
     * so a failed request does nothing.
     */
    public void checkForUpdate() {
        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(CategorySelection.this);

    // Returns a task that you use to check for an update.
        Task<AppUpdateInfo> appUpdateInfo = appUpdateManager.getAppUpdateInfo();

    // Checks that the platform will allow the specified type of update.

        appUpdateInfo.addOnSuccessListener(info -> {
            // Only UPDATE_AVAILABLE starts the flow. Other availability states just log.
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                Log.d(TAG, "Update Available....");
                Log.d(TAG, "Immediate Update........");
                try {
                    appUpdateManager.startUpdateFlowForResult(
                            // Pass the info that is returned by 'getAppUpdateInfo()'.
                            info,
                            // Or 'AppUpdateType.FLEXIBLE' for flexible updates.
                            AppUpdateType.IMMEDIATE,
                            // The current activity making the update request.
                            this,
                            // Include a request code to later monitor this update request.
                            REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }

            } else {
                Log.d(TAG, "No Update Available....");
            }
        });

        // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS means an update flow was started earlier and not
        // finished, so the same immediate flow is opened again.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            if (info.updateAvailability()
                    == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                try {
                    appUpdateManager.startUpdateFlowForResult(
                            // Pass the info that is returned by 'getAppUpdateInfo()'.
                            info,
                            // Or 'AppUpdateType.FLEXIBLE' for flexible updates.
                            AppUpdateType.IMMEDIATE,
                            // The current activity making the update request.
                            this,
                            // Include a request code to later monitor this update request.
                            REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });

        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            // DOWNLOADED is the install status of an update that has been fetched but not yet
            // installed, so the user is asked to install it.
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With REQUEST_CODE at 0, only results with request code 0 reach this branch. The screens
        // started with code 1 never do.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Log.d(TAG, "Update Started!!");
            } else if (resultCode == RESULT_CANCELED) {
                Log.d(TAG, "Update Canceled....");
            } else {
                checkForUpdate();
            }
        }
    }

    /**
     * LENGTH_INDEFINITE keeps the snackbar shown until the user acts or it is dismissed. It needs
     * the category_selection_layout view to exist in the current layout.
     */
    private void popupSnackbarForCompleteUpdate() {
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(R.id.category_selection_layout),
                        "An update has just been downloaded.",
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Install", view -> {
            // completeUpdate asks the update manager to install the downloaded update.
            appUpdateManager.completeUpdate();
            Log.d(TAG, "Install....");
        });
        snackbar.show();
    }

    /**
     * Looks up the Boolean "update_type" field of App_Essentials/Update_Type. A missing document,
     * a failed read, or a value that is not a Boolean all fall back to true.
     */
    public Boolean getUpdateType() {
        // A one-slot array lets the anonymous callback write a value that the enclosing method can
        // also read.
        final Boolean[] updateType = new Boolean[1];
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        DocumentReference docRef = db.collection("App_Essentials").document("Update_Type");
        docRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    DocumentSnapshot document = task.getResult();
                    if (document.exists()) {
                        try {
                            // The cast throws for a non-Boolean value, and the catch then stores
                            // true. A missing field gives null, which the cast accepts.
                            updateType[0] = (Boolean) document.get("update_type");
                        } catch (Throwable e) {
                            Log.d(TAG, String.valueOf(e));
                            updateType[0] = true;
                        }
                    } else {
                        Log.d(TAG, "No such document");
                        updateType[0] = true;
                    }
                } else {
                    Log.d(TAG, "get failed with ", task.getException());
                    updateType[0] = true;
                }
            }
        });
        return updateType[0];
    }

    @Override
    public void onBackPressed() {
        // The superclass call runs first and normally finishes this activity. The check below then
        // decides whether to open another screen.
        super.onBackPressed();
        sp = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        final String documentName = sp.getString("DOCUMENT_NAME", "");
        // With no saved order name, FirstActivity is started. When a name is saved, the back press
        // only leaves this screen.
        if("".equals(documentName)){
            final Intent myIntent = new Intent(this,FirstActivity.class);
            startActivity(myIntent);
        }
    }
}
