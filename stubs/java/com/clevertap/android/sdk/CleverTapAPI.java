// Stand-in for the CleverTap 3.x SDK (an engagement/analytics service): keeps the profile, events,
// location and push token it is given in the app's process; nothing is sent anywhere.
package com.clevertap.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CleverTapAPI {

    private static final String TAG = "CleverTapAPI";
    private static CleverTapAPI instance;

    public final Profile profile = new Profile();

    private final String attributionId;
    private final List<String> events = new ArrayList<>();
    private Location location;
    private String fcmToken;

    private CleverTapAPI(String attributionId) {
        this.attributionId = attributionId;
    }

    public static synchronized CleverTapAPI getDefaultInstance(Context context) {
        if (instance == null) {
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("clevertap_standin", Context.MODE_PRIVATE);
            String id = prefs.getString("attribution_id", null);
            if (id == null) {
                id = "__" + UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("attribution_id", id).apply();
            }
            instance = new CleverTapAPI(id);
        }
        return instance;
    }

    /** A push came from CleverTap when its payload carries CleverTap's "wzrk_" keys. */
    public static NotificationInfo getNotificationInfo(Bundle extras) {
        boolean fromCleverTap = false;
        if (extras != null) {
            for (String key : extras.keySet()) fromCleverTap |= key.startsWith("wzrk_");
        }
        return new NotificationInfo(fromCleverTap);
    }

    public String getCleverTapAttributionIdentifier() {
        return attributionId;
    }

    public synchronized void pushEvent(String eventName, Map<String, Object> eventActions) {
        // The event is only kept in memory and logged, whereas the real SDK queues it for upload
        // to CleverTap.
        events.add(eventName);
        Log.d(TAG, "event " + eventName + " " + eventActions);
    }

    public synchronized void updateLocation(Location location) {
        this.location = location;
    }

    /**
     * The token is only stored here; the real SDK sends it to CleverTap so that pushes can reach
     * the device.
     */
    public synchronized void pushFcmRegistrationId(String token, boolean register) {
        fcmToken = register ? token : null;
    }

    public static class NotificationInfo {
        public final boolean fromCleverTap;

        NotificationInfo(boolean fromCleverTap) {
            this.fromCleverTap = fromCleverTap;
        }
    }

    /** The user profile: properties merged in by each push. */
    public class Profile {
        private final Map<String, Object> properties = new HashMap<>();

        public void push(Map<String, Object> update) {
            synchronized (CleverTapAPI.this) {
                // The properties stay in this process; the real profile push is sent to CleverTap.
                properties.putAll(update);
            }
        }

        public void pushFacebookUser(JSONObject user) {
            Map<String, Object> update = new HashMap<>();
            String[][] keys = {{"name", "Name"}, {"email", "Email"}, {"gender", "Gender"}, {"birthday", "DOB"}, {"id", "FBID"}};
            for (String[] k : keys) {
                if (user != null && !user.isNull(k[0])) update.put(k[1], user.opt(k[0]));
            }
            push(update);
        }
    }
}
