package com.ss.sportido.backThreadServices;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.DataConstants;

import org.json.JSONObject;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class EventSyncService extends IntentService {

    /**
     * Also used as the action of the outgoing broadcast. The same string is
     * EventPushService.ACTION_EVENT_PUSH.
     */
    public static final String ACTION_EVENT_SYNC = "com.ss.sportido.events.action.sync";

    /**
     * Set true while a sync intent is handled and cleared in onDestroy, which IntentService calls
     * once its queue is empty.
     */
    public static boolean isEventSyncServiceRunning = false;

    public static final String EVENT_SYNC_PARAM = "com.ss.sportido.events.sync.PARAM";

    private JSONObject scoreJsonObj = null;
    private JSONObject jsonObj = null;

    public EventSyncService() {
        super("EventSyncService");
    }

    /**
     * Starts this service to sync events. If the service is already
     * performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionEventSync(Context context, String param) {
        Intent intent = new Intent(context, EventSyncService.class);
        intent.setAction(ACTION_EVENT_SYNC);
        intent.putExtra(EVENT_SYNC_PARAM, param);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_EVENT_SYNC.equals(action)) {
                if(!isEventSyncServiceRunning) {
                    isEventSyncServiceRunning = true;
                }
                final String param1 = intent.getStringExtra(EVENT_SYNC_PARAM);
                handleActionEventSync(param1);
            }
        }
    }

    /**
     * Broadcasts a sync notice when events are already loaded.
     */
    private void handleActionEventSync(String param) {
        try {
            final WSMain mainObj = new WSMain();
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }
        // eventsList must be non-null here, because this check sits outside the try block. An
        // empty list sends no broadcast.
        if(DataConstants.eventsList.size()>0) {
            Intent intent = new Intent();
            intent.setAction(EventSyncService.ACTION_EVENT_SYNC);
            // The outgoing extra is a boolean true under the same key that carries the incoming
            // String parameter, so receivers must read it with getBooleanExtra.
            intent.putExtra(EVENT_SYNC_PARAM, true);
            sendBroadcast(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(isEventSyncServiceRunning){
            isEventSyncServiceRunning = false;
        }
    }
}
