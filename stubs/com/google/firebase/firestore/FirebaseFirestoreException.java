// Stand-in for the Firestore SDK (com.google.firebase:firebase-firestore), which the package
// registries do not serve here and whose server can't be reached: a small in-memory database,
// one per process, loaded at start from the classpath resource "/firestore-data.json".
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

/** An error from the database (the in-memory store never raises one). */
public class FirebaseFirestoreException extends Exception {

    private static final long serialVersionUID = 1L;

    public FirebaseFirestoreException(@NonNull String message) {
        super(message);
    }
}
