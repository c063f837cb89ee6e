// Stand-in for the MoEngage SDK (see com.moengage.core.MoEngage): records the app status it is told.
package com.moe.pushlibrary;

import android.content.Context;
import android.util.Log;

import com.moengage.core.model.AppStatus;

public class MoEHelper {

    private static MoEHelper instance;

    private AppStatus appStatus;

    public static synchronized MoEHelper getInstance(Context context) {
        if (instance == null) instance = new MoEHelper();
        return instance;
    }

    public void setAppStatus(AppStatus status) {
        appStatus = status;
        Log.d("MoEHelper", "app status: " + status);
    }
}
