package org.ixnoto.android.core;

import java.io.Serializable;

/**
 * Carries the chat a screen was opened from (a ChatGroup or an IChatUser) to the app's screens,
 * so what they create can be shared back into that chat.
 */
public class Sharable implements Serializable {

    private final Object mObject;

    public Sharable(Object object) {
        this.mObject = object;
    }

    public Object getmObject() {
        return mObject;
    }
}
