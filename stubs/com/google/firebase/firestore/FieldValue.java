// Stand-in for the Firestore SDK (com.google.firebase:firebase-firestore), which the package
// registries do not serve here and whose server can't be reached: a small in-memory database,
// one per process, loaded at start from the classpath resource "/firestore-data.json".
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

/** Special values for writes; only delete() is offered. */
public final class FieldValue {

    private static final FieldValue DELETE = new FieldValue();

    private FieldValue() {
    }

    /** A sentinel: as a field's value in a merge, it removes that field. */
    @NonNull
    public static FieldValue delete() {
        return DELETE;
    }

    static boolean isDelete(Object value) {
        return value == DELETE;
    }
}
