// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): its runtime error.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
