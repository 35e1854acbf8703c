package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for a Firebase Realtime Database snapshot: see FirebaseDatabase. Wraps one value of the
 * tree's JSON; a missing node holds null.
 */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    public DataSnapshot child(String key) {
        if (value instanceof JSONObject) {
            return new DataSnapshot(((JSONObject) value).opt(key));
        }
        if (value instanceof JSONArray && key.matches("\\d+")) {
            return new DataSnapshot(((JSONArray) value).opt(Integer.parseInt(key)));
        }
        return new DataSnapshot(null);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            Iterator<String> keys = ((JSONObject) value).keys();
            while (keys.hasNext()) {
                children.add(child(keys.next()));
            }
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                children.add(child(String.valueOf(i)));
            }
        }
        return children;
    }

    /**
     * Null for a missing node; a value of another type than asked throws ClassCastException.
     */
    public <T> T getValue(Class<T> valueType) {
        // Firebase maps maps and numbers onto the asked class, but this stub only casts.
        return valueType.cast(value);
    }
}
