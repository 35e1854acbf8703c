package com.google.firebase.database;

/**
 * Stand-in for a Firebase Realtime Database error: see FirebaseDatabase.
 */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
