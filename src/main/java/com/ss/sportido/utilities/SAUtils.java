package com.ss.sportido.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.sportido.baseClasses.SportIdoApplication;
import com.ss.sportido.constants.SharedPrefsConstants;
import com.ss.sportido.constants.UserPreferences;

/**
 * Holder of the session values that every request needs, kept in the user's preferences file
 * (USER_PREFS, where ApiClient reads the same token and sign-out clears it), plus small time
 * helpers. The single instance is made from the application context at the first getInstance
 * call, so it needs SportIdoApplication.onCreate to have run.
 */
public class SAUtils {

    private static final String PREFS_NAME = UserPreferences.MyPREFERENCES;

    private static SAUtils instance;

    private final SharedPreferences sharedPreferences;

    private SAUtils(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Called from the main thread and from request threads alike, hence synchronized.
     */
    public static synchronized SAUtils getInstance() {
        if (instance == null) {
            instance = new SAUtils(SportIdoApplication.getContext());
        }
        return instance;
    }

    //**************************************Auth token**********************************************

    /**
     * The token sent as the Authorization header of every WSMain request; null until a sign-in
     * stores one.
     */
    public String getAuthToken() {
        return sharedPreferences.getString(SharedPrefsConstants.AUTH_TOKEN, null);
    }

    public void setAuthToken(String authToken) {
        // commit, not apply: the next request may be built on another thread right after this.
        sharedPreferences.edit().putString(SharedPrefsConstants.AUTH_TOKEN, authToken).commit();
    }

    //**************************************Time helpers********************************************

    /**
     * Milliseconds from the given time to now: positive for a past time, negative (below 1) for a
     * future one.
     */
    public static long timeDiffInMillis(long timeInMillis) {
        return System.currentTimeMillis() - timeInMillis;
    }

    /**
     * The current time in milliseconds since the epoch, used to make unique file names.
     */
    public static long getMillisSinceEpoch() {
        return System.currentTimeMillis();
    }
}
