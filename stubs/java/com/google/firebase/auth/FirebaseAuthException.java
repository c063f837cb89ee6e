// Stand-in for Firebase Authentication (see FirebaseAuth): a failed sign-in or sign-up, with the
// error code the app checks (e.g. ERROR_USER_NOT_FOUND).
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {

    private final String errorCode;

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
