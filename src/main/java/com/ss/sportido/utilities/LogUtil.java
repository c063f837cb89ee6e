package com.ss.sportido.utilities;

import android.util.Log;

/**
 * Debug logging used by the request classes. A null message is logged as "null" instead of
 * failing.
 */
public class LogUtil {

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
