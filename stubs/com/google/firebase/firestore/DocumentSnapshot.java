// Stand-in for the Firestore SDK (com.google.firebase:firebase-firestore), which the package
// registries do not serve here and whose server can't be reached: a small in-memory database,
// one per process, loaded at start from the classpath resource "/firestore-data.json".
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/** The state of one document at the time it was read. */
public class DocumentSnapshot {

    private final String id;
    /** The document's fields, or null when the document doesn't exist. */
    private final HashMap<String, Object> data;

    DocumentSnapshot(String id, @Nullable HashMap<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    /** A copy of the fields, or null when the document doesn't exist. */
    @Nullable
    public Map<String, Object> getData() {
        return data == null ? null : Values.copyMap(data);
    }

    /** A copy of one field's value, or null when the field or the document is missing. */
    @Nullable
    public Object get(@NonNull String field) {
        return data == null ? null : Values.copy(data.get(field));
    }
}
