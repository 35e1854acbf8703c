package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * Stand-in for a Firebase Realtime Database node: see FirebaseDatabase. Listeners get the node's
 * snapshot on the main thread, or onCancelled when the tree's file is missing or cannot be read.
 */
public class DatabaseReference {
    private final String[] path;

    DatabaseReference(String[] path) {
        this.path = path;
    }

    public DatabaseReference child(String key) {
        // The key stays one segment here even with slashes in it, whereas Firebase splits it into
        // a path.
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = key;
        return new DatabaseReference(childPath);
    }

    /**
     * The file is read once, so the listener is called once: the stand-in sees no later changes.
     */
    public void addValueEventListener(ValueEventListener listener) {
        addListenerForSingleValueEvent(listener);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final String file = System.getProperty("firebase.database");
        Handler mainHandler = new Handler(Looper.getMainLooper());
        try {
            if (file == null) {
                throw new IOException("no database file set in firebase.database");
            }
            DataSnapshot snapshot = new DataSnapshot(new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
            for (String key : path) {
                snapshot = snapshot.child(key);
            }
            final DataSnapshot node = snapshot;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDataChange(node);
                }
            });
        } catch (IOException | JSONException e) {
            final DatabaseError error = new DatabaseError(e.getMessage());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancelled(error);
                }
            });
        }
    }
}
