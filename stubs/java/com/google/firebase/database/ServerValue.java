// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): the placeholder the
// in-memory tree replaces with the current time when it is written.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
