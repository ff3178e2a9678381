// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): the JSON read at a path.
package com.google.firebase.database;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = JSONObject.NULL.equals(value) ? null : value;
    }

    public String getKey() {
        return key;
    }

    /**
     * Objects come back as org.json JSONObject here, where the Firebase client returns a Map and
     * whole numbers as Long.
     */
    public Object getValue() {
        return value;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(path, value instanceof JSONObject ? ((JSONObject) value).opt(path) : null);
    }

    /** The children, ordered by key. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            TreeSet<String> keys = new TreeSet<>();
            for (Iterator<String> it = ((JSONObject) value).keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            for (String k : keys) {
                children.add(child(k));
            }
        }
        return children;
    }
}
