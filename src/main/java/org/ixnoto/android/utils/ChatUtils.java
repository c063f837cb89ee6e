package org.ixnoto.android.utils;

import android.content.res.Resources;
import android.os.Build;

/**
 * Device details stored with each FCM instance of a user.
 */
public class ChatUtils {

    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemLanguage(Resources resources) {
        return resources.getConfiguration().locale.getLanguage();
    }
}
