// Stand-in for the CleverTap 3.x SDK (see CleverTapAPI): watches activities to record the launch.
package com.clevertap.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashMap;

public class ActivityLifecycleCallback {

    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private boolean launched;

            @Override
            public void onActivityResumed(Activity activity) {
                // Only the first resume records a launch; the real callback passes every resume
                // and pause to the SDK for session tracking.
                if (!launched) {
                    launched = true;
                    CleverTapAPI.getDefaultInstance(activity).pushEvent("App Launched", new HashMap<>());
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
