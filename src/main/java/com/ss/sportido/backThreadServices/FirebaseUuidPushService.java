package com.ss.sportido.backThreadServices;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;

import org.json.JSONObject;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class FirebaseUuidPushService extends IntentService {

    private static final String TAG = "FirebaseUuidPushService";
    public static final String ACTION_UUID_PUSH = "com.ss.sportido.firebase.uuid";

    public static final String UUID_PARAM = "com.ss.sportido.uuid";

    private JSONObject jsonObj = null;

    public FirebaseUuidPushService() {
        super("FirebaseUuidPushService");
    }

    /**
     * Starts this service to register the given uuid for the current player.
     * If the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionUuidPush(Context context, String uuid) {
        // The post body is built on the caller's thread. It uses the user id stored at the time of
        // the call, not when the intent is handled.
        UserPreferences pref = new UserPreferences(context);
        // For example, user id 7 and uuid "abc" give "player_id=7&uuid=abc".
        String postValue = "player_id=" + pref.getUserId() + "&uuid=" + uuid;
        Intent intent = new Intent(context, FirebaseUuidPushService.class);
        intent.setAction(ACTION_UUID_PUSH);
        // UUID_PARAM carries the complete post body, not just the uuid.
        intent.putExtra(UUID_PARAM, postValue);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_UUID_PUSH.equals(action)) {
                // Sent to the backend unchanged; no further encoding is applied.
                final String postValue = intent.getStringExtra(UUID_PARAM);
                handleActionUuidPush(postValue);
            }
        }
    }

    /**
     * Posts the player's uuid to the backend in the provided background thread.
     */
    private void handleActionUuidPush(String postValue) {
        Log.e(TAG, "post_value : " + postValue);
        String post_url = "https://api.backend.example/firebase/auth";
        Log.e(TAG, "post_url : " + post_url);
        try {
            final WSMain mainObj = new WSMain();
            // The response is only logged; a failed call is not retried.
            jsonObj = mainObj.getJsonObjectViaPostCall(postValue, post_url);
            Log.e("Response", TAG + " : " + jsonObj);
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }
    }
}
