/*
 * Carries one activity result unchanged from the host's onActivityResult to fragments subscribed
 * on ActivityResultBus; its fields are final, so an event never changes after posting.
 */
package com.ss.sportido.activityResultEvent;

import android.content.Intent;

/**
 * One onActivityResult call, posted on ActivityResultBus.
 */
public class ActivityResultEvent {

    private final int requestCode;
    private final int resultCode;
    /**
     * May be null when the finished activity returned no intent.
     */
    private final Intent data;

    public ActivityResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
