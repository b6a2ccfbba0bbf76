// Stand-in for the Firestore SDK (com.google.firebase:firebase-firestore), which the package
// registries do not serve here and whose server can't be reached: a small in-memory database,
// one per process, loaded at start from the classpath resource "/firestore-data.json".
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** A collection of documents in the in-memory store. */
public class CollectionReference {

    private final Store store;
    private final String name;

    CollectionReference(Store store, String name) {
        this.store = store;
        this.name = name;
    }

    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        // As in Firestore, a "/" would make the id a longer path; the stand-in holds no subcollections.
        if (documentPath.contains("/")) {
            throw new IllegalArgumentException("Invalid document reference: " + name + "/" + documentPath);
        }
        return new DocumentReference(store, name, documentPath);
    }

    /** Reads the existing documents of this collection; the Task succeeds right away. */
    @NonNull
    public Task<QuerySnapshot> get() {
        TaskCompletionSource<QuerySnapshot> source = new TaskCompletionSource<>();
        source.setResult(store.readCollection(name));
        return source.getTask();
    }

    /**
     * Calls the listener on the main thread with the current documents, and again after
     * every write to a document of this collection, until the registration is removed.
     */
    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<QuerySnapshot> listener) {
        return store.addCollectionListener(name, listener);
    }
}
