/*
 * Lets the user pick a location and hands it back to the calling screen. There are four ways to
 * choose one: a saved list of recent locations, a keyword search against the backend that waits
 * for a pause in typing, Google Places autocomplete limited to India, and GPS detection that asks
 * the backend for the closest localities. Every pick ends in changeLocation. For some intent types
 * that returns the location at once; otherwise it posts the location to the backend, puts it first
 * in the static saved list and returns it with result code 1. Backend replies come back through
 * onApiResponse, routed by a type string, and replace the shared locationModels list that
 * updateLocationAdapter draws.
 */
package com.ss.sportido.activity.location;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.compat.AutocompleteFilter;
import com.google.android.libraries.places.compat.GeoDataClient;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.PlaceBufferResponse;
import com.google.android.libraries.places.compat.Places;
import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.PlaceArrayAdapter;
import com.ss.sportido.adapters.SavedLocationAdapter;
import com.ss.sportido.apiConnections.AsyncResponse;
import com.ss.sportido.apiConnections.CommonAsyncTask;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.LocationCallback;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.LocationModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomAlert;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapters call back into this activity through LocationCallback (SetLocation, placeSelected,
 * switchLocationType). CommonAsyncTask results arrive through AsyncResponse with a type string
 * telling which request they answer.
 */
public class NewLocationActivity extends AppCompatActivity implements LocationCallback, View.OnClickListener, AsyncResponse {

    /**
     * Matched in onRequestPermissionsResult to recognise the fine-location request made by
     * getCurrentLocation.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final String LOG_TAG = NewLocationActivity.class.getName();
    UserPreferences pref;
    private Context mContext;
    private ProgressDialog progress;
    /**
     * The list currently on screen. It is replaced by the cached saved list, a fetch, a
     * closest-locality reply or a search reply, and updateLocationAdapter filters it before
     * display.
     */
    private ArrayList<LocationModel> locationModels = new ArrayList<>();
    /**
     * A fixed latitude/longitude box passed to PlaceArrayAdapter together with the country filter.
     */
    private static final LatLngBounds BOUNDS_MOUNTAIN_VIEW = new LatLngBounds(new LatLng(37.39816, -122.180831), new LatLng(37.43061, -121.97209));
    private PlaceArrayAdapter mPlaceArrayAdapter;
    private CommonAsyncTask searchAsyncTask;
    private SavedLocationAdapter savedLocationAdapter;
    /**
     * Start at the app's default coordinates parsed from AppConstants strings. location()
     * overwrites them with the GPS fix, and GeocoderHandler reads them back when it builds a
     * model.
     */
    private Double Lat = Double.parseDouble(AppConstants.DEFAULT_LATITUDE), Lng = Double.parseDouble(AppConstants.DEFAULT_LONGITUDE);
    /**
     * Sent to the caller as the location_List_change extra when the user leaves by back.
     */
    private Boolean locationListChange = false;
    private ImageView backBtn, img_clear_search, img_cancel_google_search;
    private TextView tv_google_can_not_find, head_recent_location;
    private GeoDataClient geoDataClient;
    /**
     * Set by changeLocation on the UI thread and read by updateLocationList.doInBackground, so
     * they must be filled before that task is executed.
     */
    private String postUrl_locationRecord, postValue_locationRecord;
    /**
     * recordLocationJson is written on the background thread and read in onPostExecute. Null there
     * means the post threw.
     */
    private JSONObject recordLocationJson, LocationListJson;
    private EditText ownSearchEditText;
    private AutoCompleteTextView mAutocompleteTextView;
    private RecyclerView locationRecyclerView;
    /**
     * The location chosen by any route. changeLocation and updateLocationList both read it, so it
     * must be set before changeLocation runs.
     */
    private LocationModel finalSelectedLocation = null;
    private LinearLayout ll_search_result;
    private RelativeLayout detect_location_rl, location_search_rl, rl_search_editText;
    private ProgressBar progressBarLocation, progressBarAutoLocation;

    /**
     * Drives the backend keyword search on the own-search field. It fires only from the third
     * character, and only after 300 ms without a further change.
     */
    private TextWatcher mEditTextWatcher = new TextWatcher() {

        // Shared by every runnable this watcher posts, so a later keystroke makes earlier pending
        // runnables skip their search.
        long lastChange = 0;

        @Override
        public void onTextChanged(final CharSequence beforeTextChanged, int i, int i1, int i2) {

            // Three characters or more trigger a search. For example, "ban" hides the
            // detect-location row and schedules a search, while "ba" takes the else branch and
            // restores that row.
            if (beforeTextChanged.length() > 2) {

                img_clear_search.setVisibility(View.VISIBLE);
                detect_location_rl.setVisibility(View.GONE);
                // Stamped before posting, so every runnable posted earlier compares against this
                // newer time, and this one sees at least 300 ms since it.
                lastChange = System.currentTimeMillis();
                // Search only once typing has paused for 300 ms
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Worked case: one key at t=0 and another at t=200. The first runnable
                        // runs at 300, sees only 100 ms since the last change and does nothing.
                        // The second runs at 500, sees 300 ms and searches the full text.
                        if (System.currentTimeMillis() - lastChange >= 300) {

                            searchLocation(String.valueOf(beforeTextChanged));
                        }
                    }
                }, 300);
            } else {

                // Below three characters the search spinner is hidden too, so a spinner left from
                // an earlier search does not stay on screen.
                progressBarLocation.setVisibility(View.GONE);
                img_clear_search.setVisibility(View.GONE);
                detect_location_rl.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };
    private AutocompleteFilter countryFilter;
    /**
     * Only toggles the cancel icon. Suggestions themselves come from the adapter, whose threshold
     * of 3 matches the length check here.
     */
    private TextWatcher mAutoTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            if (charSequence.length() > 2) {

                img_cancel_google_search.setVisibility(View.VISIBLE);

            } else
                img_cancel_google_search.setVisibility(View.GONE);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_new_location);
        mContext = this;
        geoDataClient = Places.getGeoDataClient(this);
        // "IN" is the ISO country code for India, so autocomplete predictions are limited to that
        // country.
        countryFilter = new AutocompleteFilter.Builder()
                .setCountry("IN")
                .build();
        Utilities.ChangeStatusBarHome(this);

        // Created up front and dismissed at once, so updateLocationList can simply show it and
        // CloseProgressBar can dismiss it.
        progress = CustomProgressBar.createProgressDialog(mContext);
        progress.dismiss();

        head_recent_location = findViewById(R.id.head_recent_location);

        rl_search_editText = findViewById(R.id.rl_search_editText);
        mAutocompleteTextView = findViewById(R.id.search_editText);
        mAutocompleteTextView.setThreshold(3);
        mAutocompleteTextView.addTextChangedListener(mAutoTextWatcher);
        // mContext is this activity, so the cast lets the adapter report a picked prediction back
        // into placeSelected.
        mPlaceArrayAdapter = new PlaceArrayAdapter(this, R.layout.locationlistview,
                BOUNDS_MOUNTAIN_VIEW, countryFilter, (LocationCallback) mContext);
        mAutocompleteTextView.setAdapter(mPlaceArrayAdapter);
        tv_google_can_not_find = findViewById(R.id.tv_google_can_not_find);
        tv_google_can_not_find.setOnClickListener(this);
        ownSearchEditText = findViewById(R.id.own_search_editText);
        ownSearchEditText.addTextChangedListener(mEditTextWatcher);
        ll_search_result = findViewById(R.id.ll_search_result);
        progressBarLocation = findViewById(R.id.progressBarLocation);
        progressBarLocation.setVisibility(View.GONE);
        progressBarAutoLocation = findViewById(R.id.progressBarAutoLocation);
        progressBarAutoLocation.setVisibility(View.GONE);

        img_cancel_google_search = findViewById(R.id.img_cancel_google_search);
        img_cancel_google_search.setOnClickListener(this);
        img_clear_search = findViewById(R.id.img_clear_search);
        img_clear_search.setOnClickListener(this);
        backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(this);
        location_search_rl = findViewById(R.id.location_search_rl);

        detect_location_rl = findViewById(R.id.detect_location_rl);
        detect_location_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getCurrentLocation();
            }
        });

        locationRecyclerView = findViewById(R.id.locationsRecyclerView);
        locationRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));

        // Must be set before renderSavedLocation and the analytics call, because fetchLocations
        // and the event map both read the user id from it.
        pref = new UserPreferences(mContext);

        renderSavedLocation();
        Utilities.hide_keyboard(NewLocationActivity.this);


        // The map is an anonymous HashMap subclass whose initializer block adds the player id when
        // the map is built.
        AddAnalytics.addFireBaseAppsFlyerEvent(
                mContext,
                "View_mylocation",
                new HashMap<String, Object>() {{
                    put("player_id", pref.getUserId());
                }});
    }

    /**
     * Uses the static cache when it has entries, copying it into a new list so later replacements
     * of locationModels leave the cache untouched. An empty cache triggers a fetch whose reply
     * arrives in onApiResponse as "FetchLocation".
     */
    private void renderSavedLocation(){

        if (DataConstants.savedLocationList.size() > 0){

            locationModels = new ArrayList<>(DataConstants.savedLocationList);
            updateLocationAdapter("FetchLocation");
        } else {
            fetchLocations();
        }
    }

    /**
     * Builds a fresh adapter from this.locationModels, which the local list shadows, and keeps
     * only entries with a non-empty address. Example: [A "Park", B "", C "Lake"] shows [A, C] with
     * the header visible. An empty source passes a one-element list holding null and hides the
     * header.
     */
    private void updateLocationAdapter(String type) {

        ArrayList<LocationModel> locationModels = new ArrayList<>();

        if (this.locationModels.size() > 0) {

            head_recent_location.setVisibility(View.VISIBLE);
            for (LocationModel localLocation : this.locationModels) {

                if (!localLocation.getLocation_address().isEmpty()){

                    locationModels.add(localLocation);
                }
            }
        } else {

            head_recent_location.setVisibility(View.INVISIBLE);
            locationModels.add(null);
        }

        savedLocationAdapter = new SavedLocationAdapter(mContext, locationModels, this, type);
        locationRecyclerView.setAdapter(savedLocationAdapter);
        savedLocationAdapter.notifyDataSetChanged();
    }

    /**
     * Called by the adapter. "SearchLocation" and "ClosestLocation" open the own-search field.
     * "GoogleLocation" clears both fields, restores the autocomplete and the saved list and
     * redraws it. Null and other values change nothing.
     */
    @Override
    public void switchLocationType(String locationViewType) {

        if (locationViewType != null) {

            if (locationViewType.equalsIgnoreCase("SearchLocation") || locationViewType.equalsIgnoreCase("ClosestLocation")) {

                ownSearchEditText.setText("");
                rl_search_editText.setVisibility(View.VISIBLE);
                location_search_rl.setVisibility(View.GONE);
                ll_search_result.setVisibility(View.GONE);
            } else if (locationViewType.equalsIgnoreCase("GoogleLocation")) {

                ownSearchEditText.setText("");
                mAutocompleteTextView.setText("");
                rl_search_editText.setVisibility(View.GONE);
                location_search_rl.setVisibility(View.VISIBLE);
                ll_search_result.setVisibility(View.VISIBLE);
                renderSavedLocation();
            }
        }
    }

    /**
     * Entry point for a tap on a saved, closest or search entry. The location goes straight into
     * the save-and-return path.
     */
    @Override
    public void SetLocation(LocationModel locationName) {

        finalSelectedLocation = locationName;
        changeLocation();
    }

    /**
     * Looks up the chosen prediction's details by place id. The success listener builds the model
     * and calls changeLocation. Exceptions thrown while starting the lookup are only printed.
     */
    @Override
    public void placeSelected(PlaceArrayAdapter.PlaceAutocomplete place) {
        try {

            final String placeId = String.valueOf(place.placeId);
            Log.i(LOG_TAG, "Selected: " + place.description);
            // The lookup is asynchronous: the log line after it runs before the callback, and
            // success and failure are handled by separate listeners.
            geoDataClient.getPlaceById(placeId)
                    .addOnSuccessListener(new OnSuccessListener<PlaceBufferResponse>() {
                        @Override
                        public void onSuccess(PlaceBufferResponse places) {

                            try {

                                Place place = places.get(0);
                                // Parses the text form of LatLng. Example: "lat/lng:
                                // (12.97,77.59)" loses the prefix and brackets to become "
                                // 12.97,77.59". Splitting on the comma then gives " 12.97" and
                                // "77.59", and Double.valueOf ignores the leading space.
                                String latLng = String.valueOf(place.getLatLng());
                                latLng = latLng.replace("lat/lng:", "");
                                latLng = latLng.replace("(", "");
                                latLng = latLng.replace(")", "");
                                String[] latLongSplit = latLng.split(",");
                                Double latitude = Double.valueOf(latLongSplit[0]);
                                Double longitude = Double.valueOf(latLongSplit[1]);

                                if (getCurrentFocus() != null)
                                    Utilities.hide_keyboard(NewLocationActivity.this);

                                LocationModel locationModel = new LocationModel();
                                locationModel.setLatitude(String.valueOf(latitude));
                                locationModel.setLongitude(String.valueOf(longitude));
                                // The place's name is stored as the address, and the location name
                                // is left empty.
                                locationModel.setLocation_address(String.valueOf(place.getName()));
                                locationModel.setLocation_name("");
                                finalSelectedLocation = locationModel;
                                changeLocation();
                            } catch (Exception e) {

                                e.printStackTrace();
                                Log.e(LOG_TAG, "Place query did not complete. Error in fetching data. ");
                            } finally {
                                // Released in finally, so the buffer is freed even when parsing
                                // the place fails.
                                places.release();
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Log.e(LOG_TAG, "Place query did not complete. ", e);
                            Toast.makeText(getApplicationContext(), "Unable to fetch place details, try again!", Toast.LENGTH_SHORT).show();
                        }
                    });
            Log.i(LOG_TAG, "Fetching details for ID: " + place.placeId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the chosen location under the "location" extra with result code 1 and closes the
     * screen. The caller tells this apart from a back press by the code (1 versus 2).
     */
    private void setResult(LocationModel locationName) {
        Utilities.hide_keyboard(NewLocationActivity.this);
        Intent i = new Intent();
        i.putExtra("location", locationName);
        setResult(1, i);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Leaving by back returns result code 2 with the list-change flag, never a location.
     */
    @Override
    public void onBackPressed() {
        Utilities.hide_keyboard(NewLocationActivity.this);

        Intent i = new Intent();
        i.putExtra("location_List_change", locationListChange);
        setResult(2, i);
        super.onBackPressed();
    }

    @Override
    public void deleteLocation(LocationModel localLocation) {

    }


    /**
     * On API 23 and above, location() runs only when fine location is already granted; otherwise
     * permission is requested and the reply continues in onRequestPermissionsResult. Below 23 the
     * permission is granted at install, so location() runs directly.
     */
    private void getCurrentLocation() {

        if (Build.VERSION.SDK_INT >= 23) {
            int fine_loc = ContextCompat.checkSelfPermission(NewLocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
            if (fine_loc != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {

                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            PERMISSION_REQUEST_CODE);
                } else {
                    // Request the permission
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            PERMISSION_REQUEST_CODE);
                }
            } else {
                location();
            }
        } else {
            location();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Only a grant of the first (and only) requested permission continues to location().
            // An empty array means the request was cancelled and is handled like a denial.
            case PERMISSION_REQUEST_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    location();
                } else {
                    Toast.makeText(getApplicationContext(), "Permission denied, please grant the permission", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Reads a fix from GPSTracker and asks the backend for nearby localities. A latitude or
     * longitude of exactly 0 counts as no fix, and the user gets a retry toast. If the tracker
     * cannot get a location, it shows its settings alert instead.
     */
    public void location() {
        GPSTracker gps = new GPSTracker(this);

        // Check if GPS enabled
        if (gps.canGetLocation()) {
            try {
                Lat = gps.getLatitude();
                Lng = gps.getLongitude();

                if (Lat != 0 && Lng != 0) {
                    getClosestLocations(String.valueOf(Lat), String.valueOf(Lng));
                } else {
                    Toast.makeText(getApplicationContext(), "Try again to detect your location!", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Can't get location.
            // GPS or network is not enabled.
            // Ask user to enable GPS/network in settings.
            gps.showSettingsAlert();
        }
    }

    /**
     * Views are matched by identity against the stored fields. Clicks from any other view are
     * ignored.
     */
    @Override
    public void onClick(View v) {

        if (v == backBtn) {

            onBackPressed();
        } else if (v == img_clear_search) {

            // Clearing the text fires mEditTextWatcher with length 0, which also hides the search
            // spinner. The other lines switch the screen back to the autocomplete and saved-list
            // view.
            ownSearchEditText.setText("");
            detect_location_rl.setVisibility(View.VISIBLE);
            img_clear_search.setVisibility(View.GONE);
            location_search_rl.setVisibility(View.VISIBLE);
            rl_search_editText.setVisibility(View.GONE);
            ll_search_result.setVisibility(View.VISIBLE);
            renderSavedLocation();
        } else if (v == img_cancel_google_search) {

            mAutocompleteTextView.setText("");
        } else if (v == tv_google_can_not_find) {

            rl_search_editText.setVisibility(View.GONE);
            location_search_rl.setVisibility(View.VISIBLE);
            ll_search_result.setVisibility(View.VISIBLE);
            renderSavedLocation();
        }
    }

    /**
     * Turns a geocoder message into an address string. With what == 1 it reads "address" from the
     * bundle and keeps the text after the last ':'. Example: "Address:\nMG Road\nCity\nPIN"
     * becomes ["", "MG Road", "City", "PIN"]; the first three pieces are joined with no separator
     * to give "MG RoadCity".
     */
    private class GeocoderHandler extends Handler {

        @Override
        public void handleMessage(Message message) {
            String locationAddress;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    break;
                default:
                    locationAddress = null;
            }

            locationAddress = locationAddress.substring(locationAddress.lastIndexOf(":") + 1);
            StringBuilder addressString = new StringBuilder();

            String strList[] = locationAddress.split("\n");

            for (int i = 0; i < strList.length; i++) {

                if (i < 3) {

                    addressString.append(strList[i]);
                }
            }
            // The marker text means no address was resolved. In that case the spinner is hidden
            // and the user is asked to try again.
            if (!addressString.toString().contains("Unable to get address")) {

                // Each " null" left from missing address parts becomes a single space.
                StringBuilder add = new StringBuilder(addressString.toString().replace(" null", " "));

                LocationModel locationModel = new LocationModel();
                locationModel.setLatitude(String.valueOf(Lat));
                locationModel.setLongitude(String.valueOf(Lng));
                locationModel.setLocation_address(add.toString());
                locationModel.setLocation_name("");
            } else {

                progressBarLocation.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Try again to detect your location!", Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**
     * For the three listed intent types, the choice is returned at once without contacting the
     * backend. For any other type it is posted first, if a network is available; with no network
     * only an alert is shown and the screen stays open.
     */
    public void changeLocation() {

        if (getIntent().getStringExtra("Type") != null && (getIntent().getStringExtra("Type").equalsIgnoreCase("SERVICE_LISTING_SLOT") || getIntent().getStringExtra("Type").equalsIgnoreCase("PASS_LISTING") || getIntent().getStringExtra("Type").equalsIgnoreCase("BroadcastClickedPlayers"))) {

            setResult(finalSelectedLocation);
        } else if (NetworkCheck.isNetworkAvailable(this)) {

            postUrl_locationRecord = "https://api.playerhub.example/add/location";
            // The body is form-encoded, and the name and address are URL-encoded before joining.
            // finalSelectedLocation must be set before this, by SetLocation or placeSelected.
            postValue_locationRecord = "player_id=" + pref.getUserId() + "&loc_lat=" + finalSelectedLocation.getLatitude() + "&loc_long=" + finalSelectedLocation.getLongitude() + "&loc_name=" + Utilities.encodedString(Utilities.removeNullFromString(finalSelectedLocation.getLocation_name())) + "&location=" + Utilities.encodedString(Utilities.removeNullFromString(finalSelectedLocation.getLocation_address()));

            // Stored before the request is sent, so the preferences hold the new coordinates
            // whatever the post's outcome.
            pref.setLastLatitude(finalSelectedLocation.getLatitude());
            pref.setLastLongitude(finalSelectedLocation.getLongitude());

            Log.d(LOG_TAG, "Call change location");
            Log.d(LOG_TAG, "URL:" + postUrl_locationRecord);
            Log.d(LOG_TAG, "Value:" + postValue_locationRecord);

            new updateLocationList().execute();
        } else {

            CustomAlert.getNetworkAlert(this);
        }
    }

    /**
     * Routes replies by request type. A "FetchLocation" reply replaces the cache and redraws only
     * when it is non-empty. "ClosestLocation" and "SearchLocation" always redraw, so an empty
     * reply shows the null placeholder. A reply that is not valid JSON hides both spinners.
     */
    @Override
    public void onApiResponse(String type, String responseDetails) {
        try {
            if (type.equalsIgnoreCase("FetchLocation")) {

                locationModels = DataExchangeWithBackend.saveLocationListInFrontend(new JSONObject(responseDetails));

                if (locationModels.size() > 0) {
                    DataConstants.savedLocationList = locationModels;
                    updateLocationAdapter("FetchLocation");
                }
            } else if (type.equalsIgnoreCase("ClosestLocation")) {

                head_recent_location.setText(mContext.getString(R.string.location_closest));
                progressBarAutoLocation.setVisibility(View.GONE);
                location_search_rl.setVisibility(View.GONE);
                locationModels = DataExchangeWithBackend.getLocationModels(new JSONObject(responseDetails));
                updateLocationAdapter("ClosestLocation");
            } else if (type.equalsIgnoreCase("SearchLocation")) {

                head_recent_location.setText(mContext.getString(R.string.location_closest));
                progressBarLocation.setVisibility(View.GONE);
                locationModels = DataExchangeWithBackend.getLocationModels(new JSONObject(responseDetails));
                updateLocationAdapter("SearchLocation");
            }
        } catch (Exception e) {

            e.printStackTrace();
            progressBarLocation.setVisibility(View.GONE);
            progressBarAutoLocation.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the chosen location, then on success rebuilds the static saved list and returns the
     * location to the caller.
     */
    public class updateLocationList extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progress.show();
        }

        @Override
        protected Void doInBackground(String... params) {

            try {

                WSMain wsMain = new WSMain();
                // Any exception, including a network failure, leaves recordLocationJson null,
                // which onPostExecute reports with a toast.
                recordLocationJson = wsMain.getJsonObjectViaPostCall(postValue_locationRecord, postUrl_locationRecord);

            } catch (Exception e) {

                recordLocationJson = null;
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Runs before the result is inspected, so the dialog closes on success and on failure
            // alike.
            CloseProgressBar();

            if (recordLocationJson != null) {

                try {
                    Log.d(LOG_TAG, "Location Add Result:" + recordLocationJson);

                    // The flag is compared as a string. A missing "success" key throws
                    // JSONException, which is printed with no toast. Any value other than "1"
                    // leaves the screen open with nothing returned.
                    if (recordLocationJson.getString("success").equalsIgnoreCase("1")) {

                        // Put the selected location first and keep at most five saved locations
                        ArrayList<LocationModel> list = new ArrayList<>();
                        list.add(finalSelectedLocation);

                        // Worked case: saved A,B,C,D,E with a new pick F gives F,A,B,C,D. Picking
                        // C with the same list gives C,A,B,D, because duplicate addresses are
                        // skipped and the last entry is not copied once the list holds five or
                        // more. Saved A,B with F gives F,A,B.
                        if (DataConstants.savedLocationList.size() < 5) {

                            for (int i = 0; i < DataConstants.savedLocationList.size(); i++) {

                                if (!finalSelectedLocation.getLocation_address().equalsIgnoreCase(DataConstants.savedLocationList.get(i).getLocation_address())){

                                    list.add(DataConstants.savedLocationList.get(i));
                                }
                            }
                        } else {

                            for (int i = 0; i < DataConstants.savedLocationList.size() - 1; i++) {

                                if (!finalSelectedLocation.getLocation_address().equalsIgnoreCase(DataConstants.savedLocationList.get(i).getLocation_address())){

                                    list.add(DataConstants.savedLocationList.get(i));
                                }

                            }
                        }

                        // Replacing the static list means the next renderSavedLocation, on this
                        // screen or another, shows the new order without fetching.
                        DataConstants.savedLocationList = list;
                        setResult(finalSelectedLocation);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {

                Toast.makeText(getApplicationContext(), "Unable to update location, try again!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Form-encoded request for the user's recent locations. The reply is handled in onApiResponse
     * under "FetchLocation".
     */
    private void fetchLocations(){

        CommonAsyncTask locationAsync = new CommonAsyncTask(mContext, "HEADER_XML", "FetchLocation", "https://api.playerhub.example/last/locations", "player_id=" + pref.getUserId(), (AsyncResponse) mContext);
        locationAsync.execute();
    }

    /**
     * Sends the fix as a JSON body with "lat" and "long" keys. The auto-location spinner stays
     * visible until onApiResponse handles the "ClosestLocation" reply.
     */
    private void getClosestLocations(String latitude, String longitude) {
        try {
            JSONObject object = new JSONObject();
            object.put("lat", latitude);
            object.put("long", longitude);
            CommonAsyncTask locationAsync = new CommonAsyncTask(mContext, "HEADER_JSON", "ClosestLocation", "https://api.playerhub.example/v4/closest/sportido/locality", String.valueOf(object),
                    (AsyncResponse) mContext, false);
            locationAsync.execute();
            progressBarAutoLocation.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Cancels the previous search task if it has not finished, then starts a new one for the
     * latest keyword and shows the spinner. Only one search task is tracked at a time.
     */
    private void searchLocation(String searchKeyString) {
        try {

            if (searchAsyncTask != null){

                if (searchAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {

                    searchAsyncTask.cancel(true);
                    progressBarLocation.setVisibility(View.GONE);
                }
            }

            JSONObject object = new JSONObject();
            object.put("keyword", searchKeyString);
            searchAsyncTask = new CommonAsyncTask(mContext, "HEADER_JSON", "SearchLocation", "https://api.playerhub.example/v4/get/sportido/locality", String.valueOf(object), (AsyncResponse) mContext, false);
            searchAsyncTask.execute();
            progressBarLocation.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Dismisses only while the activity is not finishing and the dialog is showing. Any exception
     * from dismissing is printed, not thrown.
     */
    private void CloseProgressBar() {

        try {
            if (!isFinishing() && progress != null) {

                if (progress.isShowing())
                    progress.dismiss();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

}
