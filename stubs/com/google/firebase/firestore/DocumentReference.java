// Stand-in for the Firestore SDK (com.google.firebase:firebase-firestore), which the package
// registries do not serve here and whose server can't be reached: a small in-memory database,
// one per process, loaded at start from the classpath resource "/firestore-data.json".
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;

/** A single document in the in-memory store (it may or may not exist). */
public class DocumentReference {

    private final Store store;
    private final String collection;
    private final String id;

    DocumentReference(Store store, String collection, String id) {
        this.store = store;
        this.collection = collection;
        this.id = id;
    }

    @NonNull
    public String getId() {
        return id;
    }

    /** Reads the document; a missing document gives a snapshot with exists() false. */
    @NonNull
    public Task<DocumentSnapshot> get() {
        TaskCompletionSource<DocumentSnapshot> source = new TaskCompletionSource<>();
        source.setResult(store.readDocument(collection, id));
        return source.getTask();
    }

    /** Replaces the whole document with a copy of the given fields. */
    @NonNull
    public Task<Void> set(@NonNull Map<String, Object> data) {
        store.write(collection, id, data, false);
        return done();
    }

    /** With SetOptions.merge(), merges the top-level fields into the document. */
    @NonNull
    public Task<Void> set(@NonNull Map<String, Object> data, @NonNull SetOptions options) {
        store.write(collection, id, data, options.isMerge());
        return done();
    }

    /**
     * Calls the listener on the main thread with the current state of the document, and again
     * after every write to it, until the registration is removed.
     */
    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<DocumentSnapshot> listener) {
        return store.addDocumentListener(collection, id, listener);
    }

    private static Task<Void> done() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
