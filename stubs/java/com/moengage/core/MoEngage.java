// Stand-in for the MoEngage SDK (an engagement/analytics service): keeps its setup in the app's
// process; nothing is sent anywhere.
package com.moengage.core;

import android.app.Application;

public class MoEngage {

    private static MoEngage current;

    private final Application application;
    private final String appId;

    private MoEngage(Application application, String appId) {
        this.application = application;
        this.appId = appId;
    }

    public static void initialise(MoEngage moEngage) {
        current = moEngage;
    }

    public static class Builder {
        private final Application application;
        private final String appId;

        public Builder(Application application, String appId) {
            this.application = application;
            this.appId = appId;
        }

        public MoEngage build() {
            return new MoEngage(application, appId);
        }
    }
}
