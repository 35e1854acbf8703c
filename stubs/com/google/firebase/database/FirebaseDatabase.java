package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database client, which is not served here. Its tree is the
 * JSON file named by the system property "firebase.database", read at each listener.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }
}
