// Stand-in for the Firestore SDK (com.google.firebase:firebase-firestore), which the package
// registries do not serve here and whose server can't be reached: a small in-memory database,
// one per process, loaded at start from the classpath resource "/firestore-data.json".
package com.google.firebase.firestore;

/** What addSnapshotListener returns: remove() stops the events to that listener. */
public interface ListenerRegistration {
    void remove();
}
