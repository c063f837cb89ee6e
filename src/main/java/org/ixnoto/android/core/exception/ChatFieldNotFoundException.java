package org.ixnoto.android.core.exception;

/**
 * Thrown when a required field is missing from a chat node read from the database.
 */
public class ChatFieldNotFoundException extends Exception {

    public ChatFieldNotFoundException() {
        super();
    }

    public ChatFieldNotFoundException(String message) {
        super(message);
    }
}
