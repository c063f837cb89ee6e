/*
 * Runs a one-shot background sync of a player's home-feed data on the IntentService worker thread.
 * startActionHomeFeedSync packs the player id into an intent, and onHandleIntent passes it to
 * handleActionHomeFeedSync. That method POSTs the id to the backend. When the response reports
 * success, it sends a broadcast with the same action. A static flag is raised while a request is
 * handled and lowered in onDestroy.
 */
package com.ss.sportido.activity.exploreFeed;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ss.sportido.apiConnections.WSMain;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFeedSyncService extends IntentService {

    /**
     * The same action string names both the incoming request and the outgoing completion
     * broadcast, so a receiver filtering on it hears the result.
     */
    public static final String ACTION_HOME_FEED_SYNC = "com.ss.sportido.homefeed.action.sync";
    /**
     * On the request this key carries a String player id, but on the completion broadcast it
     * carries boolean true, so readers must use the matching getter.
     */
    public static final String FEED_SYNC_PARAM = "com.ss.sportido.homefeed.sync.PARAM";
    /**
     * Static so other components can read it; it is set while a request is handled and cleared
     * only in onDestroy, which IntentService reaches after its queue drains.
     */
    public static boolean isHomeFeedSyncServiceRunning = false;
    private JSONObject scoreJsonObj = null, jsonObj = null;
    public HomeFeedSyncService() {
        super("HomeFeedSyncService");
    }

    public static void startActionHomeFeedSync(Context context, String param) {
        Intent intent = new Intent(context, HomeFeedSyncService.class);
        intent.setAction(ACTION_HOME_FEED_SYNC);
        intent.putExtra(FEED_SYNC_PARAM, param);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_HOME_FEED_SYNC.equals(action)) {
                if (!isHomeFeedSyncServiceRunning) {
                    isHomeFeedSyncServiceRunning = true;
                }
                handleActionHomeFeedSync(intent.getStringExtra(FEED_SYNC_PARAM));
            }
        }
    }

    private void handleActionHomeFeedSync(String player_id) {

        // A null id is concatenated as the text "null" rather than failing here.
        String player = "player="+player_id;
        try {
            scoreJsonObj = new WSMain().getJsonObjectViaPostCall(player, "http://api.backend.example/engine/player_table");
        } catch (Exception e) {
            scoreJsonObj = null;
            Log.e("Error", String.valueOf(e.getMessage()), e);
        }

        try {
            if (scoreJsonObj != null) {
                // getString throws JSONException when the key is absent, which is caught below;
                // any other value or a null response sends no broadcast.
                if (scoreJsonObj.getString("success").equalsIgnoreCase("1")) {
                    Intent intent = new Intent();
                    intent.setAction(ACTION_HOME_FEED_SYNC);
                    intent.putExtra(FEED_SYNC_PARAM, true);
                    sendBroadcast(intent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isHomeFeedSyncServiceRunning) {
            isHomeFeedSyncServiceRunning = false;
        }
    }

}
