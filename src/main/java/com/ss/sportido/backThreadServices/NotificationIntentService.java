/*
 * Refreshes a cached notification list for a player and broadcasts how many new notifications
 * arrived. The start helper queues an intent carrying the player id. onHandleIntent passes it to a
 * DownloadTask whose methods are called directly on the worker thread, so the network call, the
 * cache merge and the broadcast happen in that order. The cache entry "notification_jsonObj" is
 * both the input, since its first item's created_at bounds the request, and the output, rewritten
 * with new items ahead of old ones.
 */
package com.ss.sportido.backThreadServices;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.utilities.JsonObjectCache;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class NotificationIntentService extends IntentService {

    public static final String NOTIFICATION = "com.ss.sportido.fcm.notification.counter";
    public static final String RESULT = "result";
    /**
     * Carries the new-item count from handleActionDownload to onPostExecute. It is only assigned
     * when a cached list exists, so otherwise the broadcast sends whatever value it last held.
     */
    int result_count = 0;

    private JSONObject jsonObj_fromService;
    private static final String ACTION_REFRESH_NOTIFICATIONS = "com.ss.sportido.activity.home.action.FOO";
    private static final String EXTRA_PARAM1 = "com.ss.sportido.activity.home.extra.PARAM1";

    public NotificationIntentService() {
        super("NotificationIntentService");
    }

    /**
     * Starts this service to refresh the cached notifications of the given
     * player. If the service is already performing a task this action will be
     * queued.
     *
     * @see IntentService
     */
    public static void startActionRefreshNotifications(Context context, String param1) {
        Intent intent = new Intent(context, NotificationIntentService.class);
        intent.setAction(ACTION_REFRESH_NOTIFICATIONS);
        intent.putExtra(EXTRA_PARAM1, param1);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_REFRESH_NOTIFICATIONS.equals(action)) {
                final String param1 = intent.getStringExtra(EXTRA_PARAM1);
                handleActionRefreshNotifications(param1);
            }
        }
    }

    /**
     * Starts the notification download task.
     */
    private void handleActionRefreshNotifications(String param1) {
        // The download runs on this worker thread, so onHandleIntent returns only after it
        // finishes. The count is broadcast from onPostExecute.
        DownloadTask task = new DownloadTask();
        // doInBackground always returns null, so onPostExecute gets null and relies on
        // result_count instead.
        task.onPostExecute(task.doInBackground(param1));
    }
    private class DownloadTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String ... params) {
            handleActionDownload(params);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The broadcast is sent whether or not the download succeeded.
            Intent intent = new Intent();
            intent.setAction(NotificationIntentService.NOTIFICATION);
            intent.putExtra(NotificationIntentService.RESULT, result_count);
            sendBroadcast(intent);
        }
    }
    private void handleActionDownload(String[] params) {
        try {
            // Only params[0] is used; it becomes the "player=<id>" post body.
            String playerId = "player=" + params[0];
            final WSMain mainObj = new WSMain();
            JSONArray data = new JSONArray();
            // With no cached notifications there is no timestamp to ask from, so nothing is
            // fetched and the cache stays empty.
            if (JsonObjectCache.getInstance().get(getApplicationContext(), "notification_jsonObj") != null) {
                // Spaces in created_at are replaced with %20 so the timestamp survives in the
                // query, e.g. "a b" becomes "a%20b".
                String url = "home/notification?page=1&last_updated=" + JsonObjectCache.getInstance().get(getApplicationContext(), "notification_jsonObj").getJSONArray("data").getJSONObject(0).getString("created_at").replace(" ", "%20");

                JSONObject jsonObj = mainObj.getJsonObjectViaPostCall(playerId, url);
                if (jsonObj != null) {
                    data = jsonObj.getJSONArray("data");
                    // If the response lacks "data", getJSONArray throws first. The catch then
                    // leaves the cache untouched and result_count unchanged.
                    result_count = data.length();
                } else {
                    result_count = 0;
                }
                // Example: 2 new items and 5 cached ones produce a 7-item array with the new two
                // first, while result_count broadcasts 2.
                JSONArray cache_data = JsonObjectCache.getInstance().get(getApplicationContext(), "notification_jsonObj").getJSONArray("data");

                // New notifications first, followed by the previously cached ones
                for (int i = 0; i < cache_data.length(); i++) {
                    data.put(cache_data.getJSONObject(i));
                }
                JSONObject json_notifications = new JSONObject();
                json_notifications.put("data", data);
                json_notifications.put("success", "1");
                // The merged array is stored with success "1" whether or not the fetch returned
                // anything, so a null response rewrites the cache with the same items.
                JsonObjectCache.getInstance().put(getApplicationContext(), "notification_jsonObj", json_notifications);
            }
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }
    }
}
