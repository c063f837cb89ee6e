// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): the error a listener
// gets on cancellation. The in-memory tree has no rules or network, so it never cancels.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
