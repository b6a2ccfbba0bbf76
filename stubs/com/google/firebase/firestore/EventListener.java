// Stand-in for the Firestore SDK (com.google.firebase:firebase-firestore), which the package
// registries do not serve here and whose server can't be reached: a small in-memory database,
// one per process, loaded at start from the classpath resource "/firestore-data.json".
package com.google.firebase.firestore;

import androidx.annotation.Nullable;

/** Receives snapshots from addSnapshotListener. */
public interface EventListener<T> {
    void onEvent(@Nullable T value, @Nullable FirebaseFirestoreException error);
}
