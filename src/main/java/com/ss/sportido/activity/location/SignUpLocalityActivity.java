/*
 * Lets a user pick a locality during sign-up in one of three ways: a typed keyword search against
 * the backend (debounced), Google Places autocomplete, or a GPS fix that asks the backend for the
 * closest localities. Backend search and closest-locality replies arrive in onApiResponse and are
 * shown through SavedLocationAdapter, whose picks come back through SetLocation; Google picks
 * arrive in placeSelected. Each of these, and GeocoderHandler, hands the chosen LocationModel to
 * setResult. setResult stores it in UserPreferences, records it, and starts getSuggestedGroups.
 * That task's answer about whether the locality is active decides between LocalityNotFoundActivity
 * and HomeActivity.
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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.compat.AutocompleteFilter;
import com.google.android.libraries.places.compat.GeoDataClient;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.PlaceBufferResponse;
import com.google.android.libraries.places.compat.Places;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.PlaceArrayAdapter;
import com.ss.sportido.activity.chatGroups.GroupModel;
import com.ss.sportido.activity.chatGroups.GroupSuggestionActivity;
import com.ss.sportido.activity.feedback.FeedbackOnBoardActivity;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.adapters.SavedLocationAdapter;
import com.ss.sportido.apiConnections.AsyncResponse;
import com.ss.sportido.apiConnections.CommonAsyncTask;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.backThreadServices.DownloadService;
import com.ss.sportido.callbacks.LocationCallback;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.LocationModel;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.Utilities;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpLocalityActivity extends FragmentActivity implements LocationCallback, AsyncResponse {

    private static final String LOG_TAG = "SignUpLocalityActivity";
    private static final int PERMISSION_REQUEST_CODE = 1;
    private RecyclerView locationRecyclerView;
    private RelativeLayout detect_location_rl, location_search_rl, rl_search_editText;
    private LinearLayout detect_location_ll, ll_search_result;
    private EditText ownSearchEditText;
    private ImageView img_cancel_google_search, img_clear_search;
    private String post_value, post_url;
    /**
     * Starts at the AppConstants defaults; location() overwrites both with the GPS fix, and
     * GeocoderHandler later copies them into the model it builds.
     */
    private Double Lat = Double.parseDouble(AppConstants.DEFAULT_LATITUDE), Lng = Double.parseDouble(AppConstants.DEFAULT_LONGITUDE);
    private AutoCompleteTextView mAutocompleteTextView;
    /**
     * Bounds handed to PlaceArrayAdapter together with the country filter for autocomplete
     * queries.
     */
    private static final LatLngBounds BOUNDS_MOUNTAIN_VIEW = new LatLngBounds(
            new LatLng(37.398160, -122.180831), new LatLng(37.430610, -121.972090));
    private ProgressBar progressBarLocation, progressBarLocationCurrent;
    /**
     * Replaced wholesale by each closest or search reply in onApiResponse, then filtered in
     * updateLocationAdapter.
     */
    private ArrayList<LocationModel> locationModels = new ArrayList<>();
    /**
     * Read from the "Type" intent extra and forwarded unchanged as "Type" to whichever screen
     * follows.
     */
    private String callType = null;
    private TextView head_recent_location, tv_google_can_not_find, example_locality_tv;
    private SavedLocationAdapter savedLocationAdapter;
    private Context mContext;
    private ProgressDialog progress;
    private PlaceArrayAdapter mPlaceArrayAdapter;
    private GeoDataClient geoDataClient;
    private AutocompleteFilter countryFilter;
    private CommonAsyncTask searchAsyncTask;
    private UserPreferences pref;
    /**
     * Set by every selection path before setResult runs; SetLocation's analytics event reads its
     * id and address.
     */
    private LocationModel finalSelectedLocation = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sign_up_locality);
        mContext = this;
        pref = new UserPreferences(mContext);
        geoDataClient = Places.getGeoDataClient(this);
        // Limits autocomplete predictions to the ISO country code "IN".
        countryFilter = new AutocompleteFilter.Builder().setCountry("IN").build();
        callType = getIntent().getStringExtra("Type");

        // The dialog is created hidden so that initiateGroupList can show it and closeProgressBar
        // can dismiss it once the locality check returns.
        progress = CustomProgressBar.createProgressDialog(SignUpLocalityActivity.this);
        progress.dismiss();

        head_recent_location = findViewById(R.id.head_recent_location);
        rl_search_editText = findViewById(R.id.rl_search_editText);
        mAutocompleteTextView = (AutoCompleteTextView) findViewById(R.id.search_editText);
        // Predictions start at three characters, the same length at which mAutoTextWatcher shows
        // the cancel icon.
        mAutocompleteTextView.setThreshold(3);
        mAutocompleteTextView.addTextChangedListener(mAutoTextWatcher);
        // The activity itself is passed as the callback, so a picked prediction is delivered to
        // placeSelected.
        mPlaceArrayAdapter = new PlaceArrayAdapter(this, R.layout.locationlistview, BOUNDS_MOUNTAIN_VIEW, countryFilter, (LocationCallback) mContext);
        mAutocompleteTextView.setAdapter(mPlaceArrayAdapter);
        img_cancel_google_search = findViewById(R.id.img_cancel_google_search);
        img_cancel_google_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAutocompleteTextView.setText("");
            }
        });

        img_clear_search = findViewById(R.id.img_clear_search);
        // Clearing the own-search box hides the result list and brings back the detect-location
        // panel; the watcher's short-text branch also does this once the text is empty.
        img_clear_search.setOnClickListener((v) -> {
            ownSearchEditText.setText("");
            ll_search_result.setVisibility(View.GONE);
            detect_location_ll.setVisibility(View.VISIBLE);
        });

        tv_google_can_not_find = findViewById(R.id.tv_google_can_not_find);
        // Falls back from the backend search to the Google autocomplete panel and empties both
        // inputs.
        tv_google_can_not_find.setOnClickListener((v) -> {
            mAutocompleteTextView.setText("");
            ownSearchEditText.setText("");
            ll_search_result.setVisibility(View.GONE);
            rl_search_editText.setVisibility(View.GONE);
            location_search_rl.setVisibility(View.VISIBLE);
            detect_location_ll.setVisibility(View.VISIBLE);
        });

        findViewById(R.id.rl_having_trouble).setOnClickListener((v) -> {
            startActivity(new Intent(SignUpLocalityActivity.this, FeedbackOnBoardActivity.class));
        });

        location_search_rl = findViewById(R.id.location_search_rl);
        ownSearchEditText = findViewById(R.id.own_search_editText);
        ownSearchEditText.addTextChangedListener(mEditTextWatcher);

        ll_search_result = findViewById(R.id.ll_search_result);
        progressBarLocationCurrent = findViewById(R.id.progressBarLocationCurrent);
        progressBarLocationCurrent.setVisibility(View.GONE);
        progressBarLocation = findViewById(R.id.progressBarLocation);
        progressBarLocation.setVisibility(View.GONE);
        example_locality_tv = findViewById(R.id.example_locality_txt);
        detect_location_ll = findViewById(R.id.detect_location_ll);
        detect_location_rl = findViewById(R.id.detect_location_rl);
        // Tapping detect starts the permission check; location() runs only when permission is
        // granted or the platform needs no runtime grant.
        detect_location_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCurrentLocation();
            }
        });

        locationRecyclerView = findViewById(R.id.locationsRecyclerView);
        LinearLayoutManager linearLayoutManagerVertical = new LinearLayoutManager(getApplicationContext(),
                LinearLayoutManager.VERTICAL, false);
        locationRecyclerView.setLayoutManager(linearLayoutManagerVertical);

        Utilities.hide_keyboard(SignUpLocalityActivity.this);

        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Viewed_localitylist_signup", new HashMap<String, Object>() {{
            put("player_id", pref.getUserId());
        }});
    }

    /**
     * To update Location Adapter with the Updated Location
     */
    private void updateLocationAdapter(String type) {
        // Entries with an empty address are dropped. When the reply held no localities, the list
        // is given one null entry and the header is hidden, so the adapter receives a single
        // placeholder row rather than an empty list. If every entry had an empty address, the list
        // ends up empty while the header stays visible.
        ArrayList<LocationModel> filteredLocationModel = new ArrayList<>();
        if (locationModels.size() > 0) {
            head_recent_location.setVisibility(View.VISIBLE);
            for (LocationModel item : locationModels) {
                if (!item.getLocation_address().isEmpty()) {
                    filteredLocationModel.add(item);
                }
            }
        } else {
            head_recent_location.setVisibility(View.INVISIBLE);
            filteredLocationModel.add(null);
        }
        // A new adapter is built on each reply, and the type tells it which source the rows came
        // from.
        savedLocationAdapter = new SavedLocationAdapter(mContext, filteredLocationModel, this, type);
        locationRecyclerView.setAdapter(savedLocationAdapter);
        savedLocationAdapter.notifyDataSetChanged();
    }

    @Override
    public void switchLocationType(String type) {
        if (type != null) {
            if (type.equalsIgnoreCase("SearchLocation") || type.equalsIgnoreCase("ClosestLocation")) {
                ownSearchEditText.setText("");
                rl_search_editText.setVisibility(View.VISIBLE);
                example_locality_tv.setVisibility(View.INVISIBLE);
                location_search_rl.setVisibility(View.GONE);
                ll_search_result.setVisibility(View.GONE);
            } else if (type.equalsIgnoreCase("GoogleLocation")) {
                example_locality_tv.setVisibility(View.VISIBLE);
                mAutocompleteTextView.setText("");
                ownSearchEditText.setText("");
                ll_search_result.setVisibility(View.GONE);
                rl_search_editText.setVisibility(View.GONE);
                location_search_rl.setVisibility(View.VISIBLE);
                detect_location_ll.setVisibility(View.VISIBLE);

                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_google_location_signup", new HashMap<String, Object>() {{
                    put("player_id", pref.getUserId());
                }});
            }
        }
    }

    @Override
    public void SetLocation(LocationModel locationModel) {
        // Stored before setResult so the analytics map below can read the chosen locality's id and
        // name.
        finalSelectedLocation = locationModel;
        setResult(locationModel);

        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Added_locality_signup", new HashMap<String, Object>() {{
            put("player_id", pref.getUserId());
            put("locality_id", finalSelectedLocation.getLocation_id());
            put("locality_name", finalSelectedLocation.getLocation_address());
        }});

    }

    @Override
    public void deleteLocation(LocationModel locationModel) {
    }

    @Override
    public void placeSelected(PlaceArrayAdapter.PlaceAutocomplete item) {
        // Looks the prediction up by place id. The lookup completes asynchronously, so the second
        // log line runs before onSuccess.
        try {
            final String placeId = String.valueOf(item.placeId);
            Log.i(LOG_TAG, "Selected: " + item.description);
            geoDataClient.getPlaceById(placeId).addOnSuccessListener(new OnSuccessListener<PlaceBufferResponse>() {
                @Override
                public void onSuccess(PlaceBufferResponse placeBufferResponse) {

                    try {
                        Place place = placeBufferResponse.get(0);
                        // The LatLng is parsed from its text form. For example "lat/lng:
                        // (12.9,77.6)" loses its prefix and brackets, giving " 12.9,77.6", which
                        // splits into 12.9 and 77.6; Double.valueOf ignores the leading space.
                        String latLng = String.valueOf(place.getLatLng());
                        latLng = latLng.replace("lat/lng:", "");
                        latLng = latLng.replace("(", "");
                        latLng = latLng.replace(")", "");
                        String[] latlongs = latLng.split(",");
                        Double lat = Double.valueOf(latlongs[0]);
                        Double lng = Double.valueOf(latlongs[1]);
                        if (getCurrentFocus() != null)
                            Utilities.hide_keyboard(SignUpLocalityActivity.this);
                        // The model is given no location id, only coordinates and the place name
                        // as its address.
                        LocationModel locationModel = new LocationModel();
                        locationModel.setLatitude(String.valueOf(lat));
                        locationModel.setLongitude(String.valueOf(lng));
                        locationModel.setLocation_address(String.valueOf(place.getName()));
                        locationModel.setLocation_name("");
                        finalSelectedLocation = locationModel;
                        setResult(finalSelectedLocation);
                    } catch (Exception Ex) {
                        Ex.printStackTrace();
                        Log.e(LOG_TAG, "Place query did not complete. Error in fetching data. ");
                    } finally {
                        // The place buffer is released in finally so it is freed on both the
                        // success and the parse-failure path.
                        placeBufferResponse.release();
                    }

                }
            });
            Log.i(LOG_TAG, "Fetching details for ID: " + item.placeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Helps to detect change in Text in editText of Google location using TextWatcher
    private TextWatcher mAutoTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The cancel icon appears from three characters, matching the autocomplete threshold.
            if (s.length() > 2) {
                img_cancel_google_search.setVisibility(View.VISIBLE);
            } else {
                img_cancel_google_search.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Listen to Change in Text
     */
    private TextWatcher mEditTextWatcher = new TextWatcher() {
        // Timestamp of the latest qualifying keystroke, shared by all runnables posted from this
        // watcher.
        long lastChange = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 2) {
                img_clear_search.setVisibility(View.VISIBLE);
                example_locality_tv.setVisibility(View.INVISIBLE);
                // Debounce: every keystroke refreshes the stamp and posts its own check 300 ms
                // later, and only a check that finds no newer keystroke searches. With keystrokes
                // at 0 ms and 200 ms, the first check runs at 300 ms, sees 100 ms since the last
                // stamp and skips; the second runs at 500 ms, sees 300 ms and searches.
                lastChange = System.currentTimeMillis();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (System.currentTimeMillis() - lastChange >= 300) {
                            searchLocation(String.valueOf(s));
                        }
                    }
                }, 300);
                // The stamp is taken before posting, so the posted check always sees at least
                // 300 ms since it.
            } else {
                // Below three characters no search is posted; the example text and detect panel
                // return, and the result list and spinner are hidden.
                example_locality_tv.setVisibility(View.VISIBLE);
                progressBarLocation.setVisibility(View.GONE);
                img_clear_search.setVisibility(View.GONE);
                ll_search_result.setVisibility(View.GONE);
                detect_location_ll.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void setResult(LocationModel locationModel) {
        // initiateGroupList runs first; it shows the progress dialog and starts the locality
        // check. The preferences are then written and the location recorded while that check runs
        // in the background.
        Utilities.hide_keyboard(SignUpLocalityActivity.this);
        initiateGroupList(locationModel);
        try {
            pref.setLastLatitude(locationModel.getLatitude());
            pref.setLastLongitude(locationModel.getLongitude());
            pref.setSelectedLocationName(locationModel.getLocation_address());
            pref.setSelectedLocationId(locationModel.getLocation_id());
            // The address is URL-encoded as UTF-8 while the coordinates are sent as stored, and
            // loc_name is always sent empty. Any failure here, including an encoding error, is
            // logged and the flow continues.
            String post_location_value = "player_id=" + pref.getUserId() + "&loc_lat=" + pref.getLastLatitude() + "&loc_long=" + pref.getLastLongitude() + "&loc_name=&location=" + URLEncoder.encode(locationModel.getLocation_address(), "UTF-8");
            DownloadService.recordLocation(mContext, post_location_value, locationModel.getLocation_address(), pref.getUserId());
        } catch (Exception Ex) {
            Ex.printStackTrace();
        }
    }

    /**
     * Get the Current Location based on the permission
     */
    private void getCurrentLocation() {
        // Runtime permission exists only from API 23. Older devices go straight to location(), and
        // on newer ones a missing grant is requested with PERMISSION_REQUEST_CODE and resumed in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(SignUpLocalityActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(SignUpLocalityActivity.this,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // Both branches issue the same request; no rationale UI is shown before it.
                    ActivityCompat.requestPermissions(SignUpLocalityActivity.this,

                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            PERMISSION_REQUEST_CODE);
                } else {
                    ActivityCompat.requestPermissions(SignUpLocalityActivity.this,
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                // An empty grantResults array, as when the request is interrupted, counts as a
                // denial and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted, yay! Do the currentlocation-related task you need to do.
                    location();
                } else {
                    Toast.makeText(getApplicationContext(), "Permission denied, please grant the permission", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }

    }

    /**
     * Get the current GPS location and look up the closest localities
     */
    public void location() {
        // If GPSTracker cannot provide a location, its settings alert is shown instead.
        GPSTracker gps = new GPSTracker(SignUpLocalityActivity.this);

        // check if GPS enabled
        if (gps.canGetLocation()) {
            try {
                Lat = gps.getLatitude();
                Lng = gps.getLongitude();
                // A zero in either coordinate counts as no fix; the user is asked to retry and no
                // request is sent.
                if (Lat != 0 && Lng != 0) {
                    getClosestLocations(String.valueOf(Lat), String.valueOf(Lng));
                } else {
                    Toast.makeText(getApplicationContext(), "Try again to detect your location!", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception Ex) {
                Ex.printStackTrace();
            }

        } else {
            gps.showSettingsAlert();
        }
    }

    private void getClosestLocations(String latitude, String longitude) {
        try {
            JSONObject jsonObjectClosest = new JSONObject();
            jsonObjectClosest.put("lat", latitude);
            jsonObjectClosest.put("long", longitude);
            String mainUrlClosest = "https://engine.api.example/v4/closest/sportido/locality";
            // The reply arrives in onApiResponse under the type "ClosestLocation", because this
            // activity is passed as the AsyncResponse.
            CommonAsyncTask asyncTask = new CommonAsyncTask(mContext, "HEADER_JSON", "ClosestLocation", mainUrlClosest, String.valueOf(jsonObjectClosest), (AsyncResponse) mContext, false);
            asyncTask.execute();

            // The spinner next to the detect option is hidden again when the "ClosestLocation"
            // reply is handled.
            progressBarLocationCurrent.setVisibility(View.VISIBLE);

            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_autodetect_sportido_signup", pref.getUserId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Search localities by keyword, cancelling any search still running
     */
    private void searchLocation(String keyword) {
        try {
            // Only the newest search is kept. An unfinished earlier task is cancelled and its
            // spinner and header reset before the new request replaces it in searchAsyncTask.
            if (searchAsyncTask != null && searchAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
                searchAsyncTask.cancel(true);
                progressBarLocation.setVisibility(View.GONE);
                head_recent_location.setText(mContext.getString(R.string.location_closest));
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("keyword", keyword);
            String mainUrl = "https://engine.api.example/v4/get/sportido/locality";
            searchAsyncTask = new CommonAsyncTask(mContext, "HEADER_JSON", "SearchLocation", mainUrl, String.valueOf(jsonObject), (AsyncResponse) mContext, false);
            searchAsyncTask.execute();

            // The header reads "please wait" until the "SearchLocation" reply sets it back to the
            // closest-location text.
            head_recent_location.setText(mContext.getString(R.string.please_wait));
            detect_location_ll.setVisibility(View.GONE);
            ll_search_result.setVisibility(View.VISIBLE);
            progressBarLocation.setVisibility(View.VISIBLE);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Back is consumed without calling super, so the screen stays until a selection leads to one
     * of the finish() calls.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onApiResponse(String type, String content) {
        // Dispatches on the type label given when each CommonAsyncTask was created; other labels
        // are ignored. A JSON or parsing failure is swallowed, so the spinners may stay as they
        // were.
        try {
            if (type.equalsIgnoreCase("ClosestLocation")) {
                // A closest reply swaps the Google search and detect panels for the result list,
                // since the user chose detection.
                location_search_rl.setVisibility(View.GONE);
                ll_search_result.setVisibility(View.VISIBLE);
                head_recent_location.setText(mContext.getString(R.string.location_closest));
                progressBarLocationCurrent.setVisibility(View.GONE);
                detect_location_ll.setVisibility(View.GONE);
                JSONObject jsonObject = new JSONObject(content);
                locationModels = DataExchangeWithBackend.getLocationModels(jsonObject);
                updateLocationAdapter("ClosestLocation");
            } else if (type.equalsIgnoreCase("SearchLocation")) {
                head_recent_location.setText(mContext.getString(R.string.location_closest));
                progressBarLocation.setVisibility(View.GONE);
                JSONObject jsonObject = new JSONObject(content);
                locationModels = DataExchangeWithBackend.getLocationModels(jsonObject);
                updateLocationAdapter("SearchLocation");
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Checks whether the selected locality is active for the player's sports
     */
    public class getSuggestedGroups extends AsyncTask<String, Void, Void> {
        private LocationModel locationModel;

        public getSuggestedGroups(LocationModel locationModel) {
            this.locationModel = locationModel;
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain wsMain = new WSMain();
                // Exceptions from the call are swallowed, leaving jsonObj_locality at its previous
                // value, which is null when no earlier check has run.
                jsonObj_locality = wsMain.getJsonObjectViaPostCall(post_value_locality, post_url_locality);
                Log.d(LOG_TAG, String.valueOf(jsonObj_locality));
            } catch (Exception ex) {
                ex.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            closeProgressBar();
            if (jsonObj_locality != null) {
                try {
                    if (jsonObj_locality.getString("is_active").equalsIgnoreCase("0")) {
                        Intent intent = new Intent(mContext, LocalityNotFoundActivity.class);
                        intent.putExtra("Player_match", jsonObj_locality.getString("count"));
                        intent.putExtra("Location", locationModel);
                        intent.putExtra("Type", callType);
                        startActivity(intent);
                        finish();
                    } else
                        goToHomeActivity();
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    goToHomeActivity();
                }
            } else
                goToHomeActivity();
        }
    }

    /**
     * Get Address by using Latitude and Longitude
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String result = null;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    result = bundle.getString("address");
                    break;
                default:
                    result = null;
            }

            String address = result.substring(result.lastIndexOf(":") + 1);
            StringBuilder finalResult = new StringBuilder();
            String[] address_list = address.split("\n");
            for (int i = 0; i < address_list.length; i++) {
                if (i < 3) {
                    finalResult.append(address_list[i]);
                } else
                    break;
            }

            progressBarLocation.setVisibility(View.GONE);

            if (!finalResult.toString().contains("Unable to get address")) {
                StringBuilder resultCurrentLocationFinal = new StringBuilder(finalResult.toString().replace(" null", " "));
                LocationModel locationModel = new LocationModel();
                locationModel.setLatitude(String.valueOf(Lat));
                locationModel.setLongitude(String.valueOf(Lng));
                locationModel.setLocation_address(resultCurrentLocationFinal.toString().trim());
                locationModel.setLocation_name("");
                finalSelectedLocation = locationModel;
                setResult(finalSelectedLocation);
            } else {
                Toast.makeText(SignUpLocalityActivity.this.getApplicationContext(), "Try again to detect your location!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Request data and result for the getSuggestedGroups AsyncTask
     */
    private String post_url_locality, post_value_locality;
    private JSONObject jsonObj, jsonObj_locality;

    /**
     * Builds the availability request from the user's sports in DataConstants.mysportList. Ids are
     * comma-joined, so sports 3 and 7 give "sports=3,7&lat=..&long=..", and an empty list gives
     * "sports=&lat=..". The values are written to the shared fields before the task starts. Any
     * exception is logged, and the dialog shown above is left open.
     */
    private void initiateGroupList(LocationModel locationModel) {
        try {
            progress.show();
            ArrayList<SportModel> sportModelList = DataConstants.mysportList;

            post_url_locality = "https://engine.api.example/locality/available";
            StringBuilder sb = new StringBuilder();
            for (int j = 0; j < sportModelList.size(); j++) {
                if (j == 0) {
                    sb = new StringBuilder(sportModelList.get(j).getSport_id());
                } else {
                    sb.append(",");
                    sb.append(sportModelList.get(j).getSport_id());
                }
            }
            post_value_locality = "sports=" + sb + "&lat=" + locationModel.getLatitude() + "&long=" + locationModel.getLongitude();

            Log.d(LOG_TAG, post_url_locality);
            Log.d(LOG_TAG, post_value_locality);
            getSuggestedGroups obj1 = new getSuggestedGroups(locationModel);
            obj1.execute();
        } catch (Exception Ey) {
            Ey.printStackTrace();
        }
    }

    /**
     * The screen is finished after launching, so sign-up does not return to locality selection.
     */
    private void goToHomeActivity() {
        Intent main = new Intent(mContext, HomeActivity.class);
        main.putExtra("Type", callType);
        startActivity(main);
        finish();
    }

    /**
     * Hands the chosen groups and the call type to GroupSuggestionActivity and finishes this
     * screen.
     */
    private void goToGroupSelectionActivity(ArrayList<GroupModel> groupSuggestedSelected) {
        Intent main = new Intent(mContext, GroupSuggestionActivity.class);
        main.putExtra("Type", callType);
        main.putExtra("GroupSuggested", groupSuggestedSelected);
        startActivity(main);
        finish();
    }

    private void closeProgressBar() {
        try {
            // The dialog is dismissed only while the activity is not finishing, and any exception
            // from dismiss is logged rather than thrown.
            if (!isFinishing() && progress != null) {
                if (progress.isShowing()) {
                    progress.dismiss();
                }
            }
        } catch (Exception EX) {
            EX.printStackTrace();
        }
    }

}
