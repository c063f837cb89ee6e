package com.ss.sportido.activityResultEvent;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * Otto bus that hands an activity's results on to its fragments. A result reaches the host
 * activity before its fragments are started again, so postQueue delivers the event on a later
 * turn of the main looper, when the fragments have registered in onStart.
 */
public class ActivityResultBus extends Bus {

    private static ActivityResultBus instance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized ActivityResultBus getInstance() {
        if (instance == null) {
            instance = new ActivityResultBus();
        }
        return instance;
    }

    public void postQueue(final Object event) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                post(event);
            }
        });
    }
}
