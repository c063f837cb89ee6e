// Stand-in for Firebase Authentication (see FirebaseAuth): the result of a sign-in or sign-up.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
