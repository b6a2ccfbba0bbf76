// Stand-in for the Firestore SDK (com.google.firebase:firebase-firestore), which the package
// registries do not serve here and whose server can't be reached: a small in-memory database,
// one per process, loaded at start from the classpath resource "/firestore-data.json".
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The in-memory database: collections of documents (kept sorted by id) and snapshot listeners. */
final class Store {

    private static final String DATA_RESOURCE = "/firestore-data.json";

    private static Store instance;

    /** collection name -> document id -> fields */
    private final Map<String, TreeMap<String, HashMap<String, Object>>> collections = new HashMap<>();
    /** collection name -> listeners on the whole collection */
    private final Map<String, List<EventListener<QuerySnapshot>>> collectionListeners = new HashMap<>();
    /** collection name -> document id -> listeners on that document */
    private final Map<String, Map<String, List<EventListener<DocumentSnapshot>>>> documentListeners =
            new HashMap<>();

    private Store() {
        load();
    }

    /** The one store of this process, loaded from the data file on first use. */
    static synchronized Store get() {
        if (instance == null) {
            instance = new Store();
        }
        return instance;
    }

    private void load() {
        InputStream in = Store.class.getResourceAsStream(DATA_RESOURCE);
        if (in == null) {
            throw new IllegalStateException("Firestore stand-in: resource " + DATA_RESOURCE + " not found");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonElement root = JsonParser.parseReader(reader);
            if (!root.isJsonObject()) {
                throw new IllegalStateException("Firestore stand-in: " + DATA_RESOURCE + " is not a JSON object");
            }
            for (Map.Entry<String, JsonElement> collection : ((JsonObject) root).entrySet()) {
                TreeMap<String, HashMap<String, Object>> docs = documents(collection.getKey());
                for (Map.Entry<String, JsonElement> doc : collection.getValue().getAsJsonObject().entrySet()) {
                    @SuppressWarnings("unchecked")
                    HashMap<String, Object> fields = (HashMap<String, Object>) Values.fromJson(doc.getValue());
                    docs.put(doc.getKey(), fields);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Firestore stand-in: cannot read " + DATA_RESOURCE, e);
        }
    }

    private TreeMap<String, HashMap<String, Object>> documents(String collection) {
        TreeMap<String, HashMap<String, Object>> docs = collections.get(collection);
        if (docs == null) {
            docs = new TreeMap<>();
            collections.put(collection, docs);
        }
        return docs;
    }

    /** A fresh snapshot of one document (exists() false when it is missing). */
    synchronized DocumentSnapshot readDocument(String collection, String id) {
        HashMap<String, Object> fields = documents(collection).get(id);
        return new DocumentSnapshot(id, fields == null ? null : Values.copyMap(fields));
    }

    /** A fresh snapshot of a collection's existing documents, ordered by id. */
    synchronized QuerySnapshot readCollection(String collection) {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, HashMap<String, Object>> doc : documents(collection).entrySet()) {
            result.add(new QueryDocumentSnapshot(doc.getKey(), Values.copyMap(doc.getValue())));
        }
        return new QuerySnapshot(result);
    }

    /**
     * Stores a copy of the data: replacing the document, or (merge) merging its top-level fields,
     * where FieldValue.delete() removes a field. Then notifies the listeners watching it.
     */
    synchronized void write(String collection, String id, Map<String, Object> data, boolean merge) {
        TreeMap<String, HashMap<String, Object>> docs = documents(collection);
        if (merge) {
            HashMap<String, Object> fields = docs.get(id);
            if (fields == null) {
                fields = new HashMap<>();
                docs.put(id, fields);
            }
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                if (FieldValue.isDelete(entry.getValue())) {
                    fields.remove(entry.getKey());
                } else {
                    fields.put(entry.getKey(), Values.copy(entry.getValue()));
                }
            }
        } else {
            docs.put(id, Values.copyMap(data));
        }

        Map<String, List<EventListener<DocumentSnapshot>>> byId = documentListeners.get(collection);
        if (byId != null && byId.get(id) != null) {
            for (EventListener<DocumentSnapshot> listener : byId.get(id)) {
                deliverDocument(collection, id, listener);
            }
        }
        List<EventListener<QuerySnapshot>> listeners = collectionListeners.get(collection);
        if (listeners != null) {
            for (EventListener<QuerySnapshot> listener : listeners) {
                deliverCollection(collection, listener);
            }
        }
    }

    synchronized ListenerRegistration addDocumentListener(String collection, String id,
                                                          EventListener<DocumentSnapshot> listener) {
        Map<String, List<EventListener<DocumentSnapshot>>> byId = documentListeners.get(collection);
        if (byId == null) {
            byId = new HashMap<>();
            documentListeners.put(collection, byId);
        }
        List<EventListener<DocumentSnapshot>> listeners = byId.get(id);
        if (listeners == null) {
            listeners = new ArrayList<>();
            byId.put(id, listeners);
        }
        listeners.add(listener);
        deliverDocument(collection, id, listener);
        return registration(listeners, listener);
    }

    synchronized ListenerRegistration addCollectionListener(String collection, EventListener<QuerySnapshot> listener) {
        List<EventListener<QuerySnapshot>> listeners = collectionListeners.get(collection);
        if (listeners == null) {
            listeners = new ArrayList<>();
            collectionListeners.put(collection, listeners);
        }
        listeners.add(listener);
        deliverCollection(collection, listener);
        return registration(listeners, listener);
    }

    /** Takes the listener off its list; events already posted to it are then dropped too. */
    private ListenerRegistration registration(final List<?> listeners, final Object listener) {
        return new ListenerRegistration() {
            @Override
            public void remove() {
                synchronized (Store.this) {
                    listeners.remove(listener);
                }
            }
        };
    }

    private synchronized boolean listening(Map<String, ? extends List<?>> listeners, String key, Object listener) {
        return listeners.get(key).contains(listener);
    }

    /** Posts to the main thread; the snapshot is taken when the event is delivered. */
    private void deliverDocument(final String collection, final String id,
                                 final EventListener<DocumentSnapshot> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listening(documentListeners.get(collection), id, listener)) {
                    listener.onEvent(readDocument(collection, id), null);
                }
            }
        });
    }

    /** Posts to the main thread; the snapshot is taken when the event is delivered. */
    private void deliverCollection(final String collection, final EventListener<QuerySnapshot> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listening(collectionListeners, collection, listener)) {
                    listener.onEvent(readCollection(collection), null);
                }
            }
        });
    }
}
