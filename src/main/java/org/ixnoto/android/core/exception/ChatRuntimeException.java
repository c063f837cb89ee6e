package org.ixnoto.android.core.exception;

/**
 * Reports a failed chat operation, such as a message that could not be written.
 */
public class ChatRuntimeException extends RuntimeException {

    public ChatRuntimeException(String message) {
        super(message);
    }

    public ChatRuntimeException(Throwable cause) {
        super(cause);
    }
}
