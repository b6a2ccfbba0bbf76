/*
 * The login screen and the launcher. The customer's and the shop's passwords are the fields
 * "user" and "admin" of App_Essentials/Passwords in Firestore. A login is remembered in "myPrefs"
 * as "logged" (customer) or "admin_logged" (shop); the logouts of the other screens clear it and
 * come back here, and a stored login goes straight on to FirstActivity or AdminActivity.
 */
package com.d.uday.fpsdayalbagh;

import static android.content.ContentValues.TAG;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

public class MainActivity extends AppCompatActivity {
    EditText password;
    Button loginButton;
    /**
     * Holds the two login flags; onCreate reads them and login writes them.
     */
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.main_activity_toolbar);
        setSupportActionBar(toolbar);

        // The flags are checked before any login widget is looked up. The customer flag is checked
        // first, so if both are set the customer screen opens.
        sp = getSharedPreferences("myPrefs", MODE_PRIVATE);
        if (sp.getBoolean("logged", false)) {
            open(FirstActivity.class);
            // The return skips wiring the login button; this activity is not finished and stays
            // underneath the opened screen.
            return;
        } else if (sp.getBoolean("admin_logged", false)) {
            open(AdminActivity.class);
            return;
        }

        password = findViewById(R.id.password);
        loginButton = findViewById(R.id.login_button);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
    }

    public void login() {
        // Captured when the button is clicked and final so that the callback can compare it.
        final String typed = password.getText().toString();
        // An empty entry stops here, before any read of the store.
        if (typed.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Please enter the password", Toast.LENGTH_LONG).show();
            return;
        }
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // The passwords are fetched on every attempt, so a change in the store applies from the
        // next login.
        db.collection("App_Essentials").document("Passwords").get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                        // Both a failed read and a missing document end here; in the missing case
                        // the task succeeded, so getException gives null.
                        if (!task.isSuccessful() || !task.getResult().exists()) {
                            Log.d(TAG, "get failed with ", task.getException());
                            Toast.makeText(getApplicationContext(), "Error....", Toast.LENGTH_LONG).show();
                            return;
                        }
                        DocumentSnapshot passwords = task.getResult();
                        SharedPreferences.Editor editor = sp.edit();
                        // String.equals returns false for null and for any non-String value, so a
                        // missing field never matches. The customer's password is tried first: a
                        // string equal to both logs in as the customer.
                        if (typed.equals(passwords.get("user"))) {
                            editor.putBoolean("logged", true);
                            // commit writes synchronously, so the flag is stored before the next
                            // screen opens and a later launch skips the login.
                            editor.commit();
                            open(FirstActivity.class);
                        } else if (typed.equals(passwords.get("admin"))) {
                            editor.putBoolean("admin_logged", true);
                            editor.commit();
                            open(AdminActivity.class);
                        } else {
                            Toast.makeText(getApplicationContext(), "Wrong password", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /** The login screen stays below, as the parent that CategorySelection's logout goes up to. */
    private void open(Class<?> screen) {
        // No finish() follows: the login screen remains in the back stack.
        startActivity(new Intent(this, screen));
    }
}
