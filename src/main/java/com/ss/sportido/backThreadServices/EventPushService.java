package com.ss.sportido.backThreadServices;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ss.sportido.apiConnections.WSMain;

import org.json.JSONObject;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class EventPushService extends IntentService {

    private static final String TAG = "EventPushService";
    /**
     * Same string value as EventSyncService.ACTION_EVENT_SYNC. Only the explicit target class of
     * the intent tells the two services apart.
     */
    public static final String ACTION_EVENT_PUSH = "com.ss.sportido.events.action.sync";

    public static final String EVENT_ID_PARAM = "com.ss.sportido.events.push.PARAM";

    private JSONObject scoreJsonObj = null;
    private JSONObject jsonObj = null;

    public EventPushService() {
        super("EventPushService");
    }

    /**
     * Starts this service to push the given event to nearby players. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionEventPush(Context context, String eventId) {
        Intent intent = new Intent(context, EventPushService.class);
        intent.setAction(ACTION_EVENT_PUSH);
        intent.putExtra(EVENT_ID_PARAM, eventId);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_EVENT_PUSH.equals(action)) {
                final String eventId = intent.getStringExtra(EVENT_ID_PARAM);
                handleActionEventPush(eventId);
            }
        }
    }

    /**
     * Posts the event id to the backend in the provided background thread.
     */
    private void handleActionEventPush(String eventId) {
        // A null eventId produces the body "event_id=null" through string concatenation.
        String postValue = "event_id=" + eventId;
        Log.e(TAG, "post_value : " + postValue);
        String post_url = "https://api.backend.example/event/nearby";
        Log.e(TAG, "post_url : " + post_url);
        try {
            final WSMain mainObj = new WSMain();
            // The response is only logged. On failure the exception is logged and the push is not
            // retried.
            jsonObj = mainObj.getJsonObjectViaPostCall(postValue, post_url);
            Log.e("Response", TAG + " : " + jsonObj);
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }
    }
}
