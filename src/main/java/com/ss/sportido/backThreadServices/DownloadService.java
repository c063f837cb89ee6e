/*
 * Runs three kinds of backend work on the IntentService worker thread: loading a player's saved
 * locations into the shared DataConstants list, recording a location for a player, and sending a
 * new-join notification. Static helpers build an intent with an action and extras and start the
 * service. onHandleIntent reads the action back and dispatches to one private handler per action,
 * so queued requests run one after another. Location recording either posts a body the caller
 * already built or first geocodes a place name and builds the body from the returned coordinates.
 * Each handler catches its own exceptions and only logs them, so callers get no result back.
 */
package com.ss.sportido.backThreadServices;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class DownloadService extends IntentService {

    public static final String ACTION_UPDATE_EVENTLIST = "com.ss.sportido.UPDATE_EVENT_LIST";
    public static final String ACTION_UPDATE_COMPLETE_DATA = "com.ss.sportido.UPDATE_COMPLETE_DATA";

    /**
     * Shared static flag; this class only ever resets it to false, in onDestroy.
     */
    public static boolean isDownDataServiceRunning = false;

    private static final String ACTION_DOWNLOAD = "com.ss.sportido.BackThreadServices.data.action.DOWNLOAD";
    public static final String ACTION_RECORD_LOCATION = "com.ss.sportido.BackThreadServices.data.action.LOCATION_RECORD";
    public static final String ACTION_LOCATION_CHANGE = "com.ss.sportido.BackThreadServices.data.action.LOCATION_CHANGE";
    public static final String ACTION_NEW_JOIN_NOTIFY = "com.ss.sportido.newjoin.notify";

    private static final String EXTRA_PARAM1 = "com.ss.sportido.BackThreadServices.data.extra.PARAM1";
    public static final String EXTRA_PARAM_LOCATION = "com.ss.sportido.BackThreadServices.data.extra.location";
    public static final String EXTRA_PARAM_LOCATION_POST_VALUE = "com.ss.sportido.BackThreadServices.data.extra.location_postValue";
    public static final String EXTRA_PARAM_LOCATION_NAME = "com.ss.sportido.BackThreadServices.data.extra.location_name";
    public static final String EXTRA_PARAM_USER_ID = "com.ss.sportido.BackThreadServices.data.user.id";


    /**
     * Recreated from the application context for every non-null intent before dispatch.
     */
    private UserPreferences pref;
    /**
     * Holds the most recent saved-locations response, which is kept after the handler returns.
     */
    private JSONObject jsonObj;
    private JSONObject jsonObjLocChange;

    public DownloadService() {
        super("DownloadService");
    }

    /**
     * Starts this service to download the saved locations of the given player.
     * If the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionDownload(Context context, ArrayList<String> playerList) {
        // Only the first element of playerList is used by the handler; the whole list travels as
        // the extra.
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(ACTION_DOWNLOAD);
        intent.putExtra(EXTRA_PARAM1, playerList);
        context.startService(intent);
    }

    /**
     * If locationParamsPostValue is empty, the handler geocodes location and builds the body
     * itself, using playerId. Otherwise the value is posted unchanged, and location and playerId
     * are ignored. A null value throws in isEmpty(); the handler's catch logs it.
     */
    public static void recordLocation(Context context, String locationParamsPostValue, String location, String playerId) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(ACTION_RECORD_LOCATION);
        intent.putExtra(EXTRA_PARAM_LOCATION_POST_VALUE, locationParamsPostValue);
        intent.putExtra(EXTRA_PARAM_LOCATION_NAME, location);
        intent.putExtra(EXTRA_PARAM_USER_ID, playerId);
        context.startService(intent);
    }

    public static void newJoinNotify(Context context, String playerId) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(ACTION_NEW_JOIN_NOTIFY);
        intent.putExtra(EXTRA_PARAM_USER_ID, playerId);
        context.startService(intent);
    }

    /**
     * Called on the single worker thread, one intent at a time in arrival order. An intent with
     * any other action is ignored.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            pref = new UserPreferences(getApplicationContext());
            final String action = intent.getAction();
            if (ACTION_DOWNLOAD.equals(action)) {
                final ArrayList<String> param1 = intent.getStringArrayListExtra(EXTRA_PARAM1);
                handleActionDownload(param1);
            } else if (ACTION_RECORD_LOCATION.equals(action)) {
                final String locParamsPostValue = intent.getStringExtra(EXTRA_PARAM_LOCATION_POST_VALUE);
                final String location = intent.getStringExtra(EXTRA_PARAM_LOCATION_NAME);
                final String userId = intent.getStringExtra(EXTRA_PARAM_USER_ID);
                recordFbLocation(locParamsPostValue, location, userId);
            } else if (ACTION_NEW_JOIN_NOTIFY.equals(action)) {
                final String playerId = intent.getStringExtra(EXTRA_PARAM_USER_ID);
                notifyNewJoin(playerId);
            }
        }
    }

    /**
     * Downloads the player's saved locations in the background thread and
     * stores them in {@link DataConstants#savedLocationList}.
     */
    private void handleActionDownload(ArrayList<String> playerList) {
        try {
            final WSMain mainObj = new WSMain();

            // With an empty list, get(0) throws IndexOutOfBoundsException. The catch below logs
            // it, and DataConstants.savedLocationList keeps its previous value.
            String postparam = "player_id=" + playerList.get(0);
            String postUrl = "https://api.backend.example/last/locations";
            jsonObj = mainObj.getJsonObjectViaPostCall(postparam,postUrl);
            // Replaces the shared list as a whole with the list parsed from the response, so
            // readers see either the old list or the new one.
            DataConstants.savedLocationList = DataExchangeWithBackend.saveLocationListInFrontend(jsonObj);
            Log.d("SavedLocationList",String.valueOf(jsonObj));
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }
    }

    private void recordFbLocation(String locationParamsPostValue, String location, String userId) {
        JSONObject jsonObj_location;
        final WSMain mainObj = new WSMain();
        try {
            String postparam = "";
            // An empty pre-built body selects the geocoding path; the else branch posts the
            // caller's body as is.
            if (locationParamsPostValue.isEmpty()) {
                // The location text is URL-encoded, and results are limited to country code IN.
                jsonObj_location = mainObj.getJsonObjectViaGetCall("https://maps.googleapis.com/maps/api/geocode/json?address=" + Uri.encode(location) + "&components=country:IN");
                // point is a query fragment that already starts with "&loc_lat=". It is null if
                // the geocoding JSON could not be read, and then nothing is posted.
                String point = getAddressLatLong(jsonObj_location);
                Log.d("Record Location", "Google Api LatLong : " + jsonObj_location + "\n" + point);
                if (point != null) {
                    // Example: userId "7", point "&loc_lat=12.9&loc_long=77.5" and location "New
                    // Delhi" give
                    // "player_id=7&loc_lat=12.9&loc_long=77.5&location=New%20Delhi&loc_name=".
                    postparam = "player_id=" + userId + point + "&location=" + Uri.encode(location) + "&loc_name=";
                    Log.d("Location postValue", postparam);
                    final JSONObject jsonobj = mainObj.getJsonObjectViaPostCall(postparam, "https://api.backend.example/add/location");
                    // getString throws JSONException when "success" is absent; the outer catch
                    // logs it. Any value other than "1" is silently ignored.
                    if (jsonobj != null && jsonobj.getString("success").equalsIgnoreCase("1")) {
                        Log.d("Location Recorded", "success");
                    }
                }
            } else {
                Log.d("Location postValue", locationParamsPostValue);
                final JSONObject jsonobj = mainObj.getJsonObjectViaPostCall(locationParamsPostValue, "https://api.backend.example/add/location");
                if (jsonobj != null && jsonobj.getString("success").equalsIgnoreCase("1")) {
                    Log.d("Location Recorded", "success");
                }
            }
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }
    }

    /**
     * Turns a geocoding response into a "&loc_lat=...&loc_long=..." fragment. A null response, or
     * a missing or null latitude, falls back to AppConstants.DEFAULT_LATITUDE/LONGITUDE. A good
     * result overwrites those defaults, so later fallbacks reuse the last geocoded point. Any
     * JSONException, such as an empty "results" array, returns null instead.
     */
    private String getAddressLatLong(JSONObject jsonObj_location) {
        String    latlongValue                  = null;
        try {
            if (jsonObj_location != null) {
                JSONArray getArray     = jsonObj_location.getJSONArray("results");
                JSONObject goe    = getArray.getJSONObject(0);
                JSONObject loc    = goe.getJSONObject("geometry");
                JSONObject locator       = loc.getJSONObject("location");
                // isNull covers both an absent key and a JSON null. The following check also
                // catches the literal text "null".
                String lat               = locator.isNull("lat")?"":locator.getString("lat");
                if(lat.isEmpty() || lat.equalsIgnoreCase("null")){
                    latlongValue = "&loc_lat="+ AppConstants.DEFAULT_LATITUDE+ "&loc_long=" + AppConstants.DEFAULT_LONGITUDE;
                }else {
                    String loc_lng           = locator.getString("lng");
                    String loc_lat           = locator.getString("lat");
                    latlongValue = "&loc_lat=" + locator.getString("lat") + "&loc_long=" + locator.getString("lng");
                    // Writes the shared defaults from this worker thread; other threads reading
                    // them may see the old or the new pair.
                    AppConstants.DEFAULT_LONGITUDE = loc_lng;
                    AppConstants.DEFAULT_LATITUDE = loc_lat;
                }
            }else {
                latlongValue = "&loc_lat="+ AppConstants.DEFAULT_LATITUDE+ "&loc_long=" + AppConstants.DEFAULT_LONGITUDE;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return latlongValue;
    }

    /**
     * Posts only the player id; the response is logged and otherwise discarded.
     */
    private void notifyNewJoin(String userId) {
        final WSMain mainObj = new WSMain();
        try {
            String postparam = "player_id=" + userId;
            String postUrl = "https://api.backend.example/player/joined/notifications";
            final JSONObject jsonobj = mainObj.getJsonObjectViaPostCall(postparam, postUrl);
            Log.d("Notify new join", String.valueOf(jsonobj));
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared running flag once the queue is drained and the service stops.
        if(isDownDataServiceRunning){
            isDownDataServiceRunning = false;
        }
    }
}
