/*
 * Reports a uuid to a server off the main thread. The static starter puts the uuid in an Intent
 * with a fixed action and starts the service. onHandleIntent checks that action on the worker
 * thread and hands the uuid to the handler, which posts it through WSMain and keeps the JSON
 * reply; errors are only logged.
 */
package com.ss.sportido.backThreadServices;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;

import org.json.JSONObject;

/**
 * IntentService runs queued intents one at a time on a single worker thread.
 */
public class BroadcastReadService extends IntentService {

    /**
     * Replaced by each successful post; a failed post leaves the previous reply in place.
     */
    private JSONObject jsonObj = null;

    public static final String ACTION_UUID_PUSH = "com.ss.sportido.firebase.uuid";

    public static final String UUID_PARAM = "com.ss.sportido.uuid";

    /**
     * The name passed up is used for the worker thread.
     */
    public BroadcastReadService() {
        super("BroadcastReadService");
    }

    public static void startActionBroadcastRead(Context context, String uuid) {
        UserPreferences userPreferences = new UserPreferences(context);
        Intent intent = new Intent(context, BroadcastReadService.class);
        intent.setAction(ACTION_UUID_PUSH);
        intent.putExtra(UUID_PARAM, uuid);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();

            // A null intent or any other action is ignored.
            if (ACTION_UUID_PUSH.equals(action)) {
                // Null when the extra is absent; it is passed on unchanged.
                final String param1 = intent.getStringExtra(UUID_PARAM);
                handleActionBroadcastRead(param1);
            }
        }
    }

    // Posts the given value to the broadcast-read endpoint and keeps the response.
    private void handleActionBroadcastRead(String postValue) {

        final String BROADCAST_READ = "https://engine.backend.example/broadcast/read";
        Log.e("BroadcastReadService", "post_url : " + BROADCAST_READ);

        try {
            WSMain service = new WSMain();
            jsonObj = service.getJsonObjectViaPostCall(postValue, BROADCAST_READ);
        } catch (Exception ex) {
            Log.e("Error", ex.getMessage());
        }
    }


}
