/*
 * Lets the user pick a location in three ways: typing a place into an autocomplete box, tapping
 * "detect location" to use the device's current position, or choosing from a list of recently
 * saved locations. The typed and detected paths end in changeLocation, which either returns the
 * location to the caller at once (for two special "Type" extras) or posts it to the backend first.
 * After a successful post, updateLocationList rebuilds the shared static
 * DataConstants.savedLocationList and returns the location with result code 1. The saved list is
 * read from that static cache when it has entries; otherwise getLocationList fetches it. Detection
 * runs a permission check, a GPSTracker reading, reverse geocoding through LocationAddress and
 * finally GeocoderHandler.
 */
package com.ss.sportido.activity.location;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.compat.AutocompleteFilter;
import com.google.android.libraries.places.compat.GeoDataClient;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.PlaceBufferResponse;
import com.google.android.libraries.places.compat.Places;
import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.PlaceArrayAdapter;
import com.ss.sportido.adapters.SavedLocationAdapter;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.LocationCallback;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.LocationModel;
import com.ss.sportido.utilities.AnalyticUserProperty;
import com.ss.sportido.utilities.CustomAlert;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements LocationCallback so SavedLocationAdapter can call SetLocation and deleteLocation on
 * it, and View.OnClickListener for the back button.
 */
public class PlacesApiLocationActivity extends FragmentActivity implements LocationCallback, View.OnClickListener {
    private static final String LOG_TAG = PlacesApiLocationActivity.class.getName();
    // Permission request code
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Passed to PlaceArrayAdapter, together with the region filter, as the bounds argument for its
     * autocomplete queries; it is never changed at runtime.
     */
    private static final LatLngBounds BOUNDS_MOUNTAIN_VIEW = new LatLngBounds(
            new LatLng(37.398160, -122.180831), new LatLng(37.430610, -121.972090));
    UserPreferences pref;

    private GeoDataClient geoDataClient;
    private AutocompleteFilter countryFilter;
    private ImageView backBtn;
    private AutoCompleteTextView mAutocompleteTextView;
    private ProgressBar progressBarLocation;
    private RelativeLayout detect_location_rl;
    private LinearLayout submit_ll;
    private PlaceArrayAdapter mPlaceArrayAdapter;
    private RecyclerView locationRecyclerView;
    private SavedLocationAdapter savedLocationAdapter;
    private ProgressDialog progress;
    /**
     * Written by location() from the GPSTracker reading and read back by GeocoderHandler, so the
     * model built there carries the coordinates that produced the address; both start at 0.0.
     */
    private Double Lat = 0.0, Lng = 0.0;
    /**
     * Each is written in a task's doInBackground and read in its onPostExecute; when it is null,
     * onPostExecute does nothing.
     */
    private JSONObject LocationListJson, recordLocationJson;
    /**
     * Set by changeLocation just before updateLocationList starts; the task reads these fields
     * rather than taking execute arguments.
     */
    private String postUrl_locationRecord, postValue_locationRecord;
    /**
     * Becomes true only when the user confirms the remove dialog, and is sent back under
     * "location_List_change" on back press.
     */
    private Boolean locationListChange = false;

    /**
     * Runs when a suggestion is tapped: it takes the place ID from the adapter item, fetches the
     * full place asynchronously, and passes its coordinates and name to changeLocation.
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
            try {
                /*
                 Retrieve the place ID of the selected item from the Adapter.
                 The adapter stores each Place suggestion in a PlaceAutocomplete object from which we
                 read the place ID.
                  */
                final PlaceArrayAdapter.PlaceAutocomplete item = mPlaceArrayAdapter.getItem(position);
                final String placeId = String.valueOf(item.placeId);
                Log.i(LOG_TAG, "Selected: " + item.description);

                /*
                 Issue a request to the Places Geo Data Client using the place ID
                 */
                geoDataClient.getPlaceById(placeId).
                        addOnSuccessListener(new OnSuccessListener<PlaceBufferResponse>() {
                            @Override
                            public void onSuccess(PlaceBufferResponse places) {
                                try {
                                    Place place = places.get(0);
                                    // The LatLng string form looks like "lat/lng: (12.97,77.59)";
                                    // after removing the prefix and both parentheses, "
                                    // 12.97,77.59" is split at the comma, and Double.valueOf
                                    // ignores the leading space.
                                    String placeLatLng = String.valueOf(place.getLatLng());
                                    placeLatLng = placeLatLng.replace("lat/lng:", "");
                                    placeLatLng = placeLatLng.replace("(", "");
                                    placeLatLng = placeLatLng.replace(")", "");
                                    String[] splitLoc = placeLatLng.split(",");
                                    Double lat = Double.valueOf(splitLoc[0]);
                                    Double log = Double.valueOf(splitLoc[1]);
                                    // The keyboard is hidden only when some view still has focus.
                                    if (getCurrentFocus() != null) {
                                        Utilities.hide_keyboard(PlacesApiLocationActivity.this);
                                    }
                                    LocationModel locationModel = new LocationModel();
                                    locationModel.setLatitude(String.valueOf(lat));
                                    locationModel.setLongitude(String.valueOf(log));
                                    locationModel.setLocation_address(String.valueOf(place.getName()));
                                    // The place name is stored as the address and the name is left
                                    // empty, the same shape that GeocoderHandler builds.
                                    locationModel.setLocation_name("");
                                    changeLocation(locationModel);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.e(LOG_TAG, "Place query did not complete. " + "Error in fetching data. ");
                                } finally {
                                    // Released in finally so the buffer is freed whether parsing
                                    // succeeded or threw.
                                    places.release();
                                }
                            }
                        });
                // This logs as soon as the request is issued, before onSuccess has run.
                Log.i(LOG_TAG, "Fetching details for ID: " + item.placeId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_new_location);

        geoDataClient = Places.getGeoDataClient(this);
        // TYPE_FILTER_REGIONS limits suggestions to region-type places rather than businesses or
        // addresses.
        countryFilter = new AutocompleteFilter.Builder()
                .setTypeFilter(AutocompleteFilter.TYPE_FILTER_REGIONS)
                .build();
        // Created here and dismissed at once, so getLocationList can show it and hide it later.
        progress = CustomProgressBar.createProgressDialog(this);
        progress.dismiss();
        mAutocompleteTextView = this.findViewById(R.id.search_editText);
        // Suggestions are requested only after three characters have been typed.
        mAutocompleteTextView.setThreshold(3);
        mAutocompleteTextView.setOnItemClickListener(mAutocompleteClickListener);
        mPlaceArrayAdapter = new PlaceArrayAdapter(this, android.R.layout.simple_list_item_1,
                BOUNDS_MOUNTAIN_VIEW, countryFilter);
        mAutocompleteTextView.setAdapter(mPlaceArrayAdapter);
        progressBarLocation = this.findViewById(R.id.progressBarLocation);
        // Hidden until detect is tapped, and hidden again when permission is denied or geocoding
        // fails.
        progressBarLocation.setVisibility(View.GONE);
        backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(this);
        detect_location_rl = findViewById(R.id.detect_location_rl);
        detect_location_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBarLocation.setVisibility(View.VISIBLE);
                getCurrentLocation();
            }
        });
        locationRecyclerView = findViewById(R.id.locationsRecyclerView);
        locationRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        pref = new UserPreferences(PlacesApiLocationActivity.this);
        // The server is asked for saved locations only when the static cache is empty; otherwise
        // the cached list is shown directly.
        if (DataConstants.savedLocationList.size() > 0) {
            updateLocationAdapter(DataConstants.savedLocationList);
        } else {
            new getLocationList().execute();
        }

        Utilities.hide_keyboard(this);

    }

    /**
     * Shows only entries with a non-empty address; for example, four entries with one blank
     * address display as three. Each call builds a fresh adapter with this activity as its
     * callback.
     */
    private void updateLocationAdapter(ArrayList<LocationModel> locationList) {
        ArrayList<LocationModel> locationModels = new ArrayList<>();
        for (LocationModel location : locationList) {
            if (!location.getLocation_address().isEmpty())
                locationModels.add(location);
        }
        savedLocationAdapter = new SavedLocationAdapter(this, locationModels, this);
        locationRecyclerView.setAdapter(savedLocationAdapter);
        savedLocationAdapter.notifyDataSetChanged();
    }

    @Override
    public void placeSelected(PlaceArrayAdapter.PlaceAutocomplete place) {

    }

    @Override
    public void switchLocationType(String locationType) {

    }


    /**
     * Called when a saved entry is tapped. It goes through changeLocation like a new location, so
     * re-selecting an entry moves it to the head of the saved list.
     */
    @Override
    public void SetLocation(LocationModel location) {
        changeLocation(location);
    }

    /**
     * Only opens the confirmation dialog; nothing is removed here.
     */
    @Override
    public void deleteLocation(LocationModel location) {
        DeleteDialog(location);
    }

    /**
     * Result code 1 with the model under "location" marks a chosen location, as opposed to code 2
     * from onBackPressed; the activity then finishes.
     */
    private void setResult(LocationModel locationModel) {
        Utilities.hide_keyboard(PlacesApiLocationActivity.this);
        Intent intent = new Intent();
        intent.putExtra("location", locationModel);
        setResult(1, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The toolbar home button is routed through onBackPressed, so it sends the same code 2 and
     * flag.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * setResult must come before super.onBackPressed, because that call finishes the activity;
     * code 2 plus the flag tells the caller that it left without choosing and whether a remove was
     * confirmed.
     */
    @Override
    public void onBackPressed() {
        Utilities.hide_keyboard(PlacesApiLocationActivity.this);
        Intent intent = new Intent();
        intent.putExtra("location_List_change", locationListChange);
        setResult(2, intent);
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Builds a cancelable confirmation dialog; "No" just closes it.
     */
    private void DeleteDialog(final LocationModel location) {
        final Dialog deleteDialog = new Dialog(this, R.style.DialogCancelableTheme);
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deleteDialog.setContentView(R.layout.deletedialog);
        deleteDialog.setCancelable(true);
        TextView sporttype = deleteDialog.findViewById(R.id.sportType);
        TextView no = deleteDialog.findViewById(R.id.no);
        TextView yes = deleteDialog.findViewById(R.id.yes);
        sporttype.setText("Remove this location from My Locations ");
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });
        // "Yes" logs a "remove_location" analytics event and sets locationListChange; it leaves
        // DataConstants.savedLocationList and the adapter as they are.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticUserProperty.addFireBaseEvent("remove_location", AppConstants.USER_ID);
                locationListChange = true;
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    /**
     * From API 23 on, location() runs only if fine or coarse location is already granted;
     * otherwise fine location is requested and the flow resumes in onRequestPermissionsResult.
     * Both rationale branches make the same request. Below API 23, permissions are granted at
     * install time, so location() is called directly.
     */
    private void getCurrentLocation() {

        // Check Android Marshmallow permission
        if (Build.VERSION.SDK_INT >= 23) {
            // A request is made only when neither permission is held; either one is enough to
            // proceed.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(PlacesApiLocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(PlacesApiLocationActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
                } else {
                    ActivityCompat.requestPermissions(PlacesApiLocationActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
                }
            } else {
                location();
            }

        } else {
            //Geolocation
            location();
        }
    }

    /**
     * Only the first grant result is checked, because only one permission is ever requested; a
     * denial hides the spinner started by the detect tap.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                location();
            } else {
                // Permission Denied
                progressBarLocation.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Permission denied, please grant the permission", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * Reads a fix from GPSTracker and hands it to LocationAddress with a GeocoderHandler, which
     * later receives the address as a Message; if GPSTracker cannot get a location, its settings
     * alert is shown instead.
     */
    public void location() {
        //Fetching current location which will get us latitude and longitude
        GPSTracker gps = new GPSTracker(this);
        if (gps.canGetLocation()) {
            try {
                Lat = gps.getLatitude();
                Lng = gps.getLongitude();
                //Reverse geolocation
                LocationAddress locationAddress = new LocationAddress();
                //Executes getting addresses from coordinates
                locationAddress.getAddressFromLocation(Lat, Lng, getApplicationContext(), new GeocoderHandler());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            gps.showSettingsAlert();
        }

    }

    @Override
    public void onClick(View view) {
        if (view == backBtn || view == submit_ll) {
            finish();
        }
    }

    //getting address from coordinates
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String addressResult;
            // A message with what equal to 1 carries the address in the bundle under "address";
            // any other code leaves the result null.
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    //Setting address which we got from reverse geolocation
                    addressResult = bundle.getString("address");
                    break;
                default:
                    addressResult = null;
            }
            // Keep only the text after the last ':' and join its first three lines
            String address = addressResult.substring(addressResult.lastIndexOf(":") + 1);
            String location = "";
            String[] addrssTemp = address.split("\n");
            // Lines are joined with no separator; for example, "Address: A\nB\nC\nD" becomes " A",
            // "B", "C", "D", giving " ABC".
            for (int i = 0; i < addrssTemp.length; i++) {
                if (i < 3) {
                    location += addrssTemp[i];
                }

            }
            // Geocoding failure is recognised by this text anywhere in the joined string; the user
            // then sees a toast and can tap detect again.
            if (!location.contains("Unable to get address")) {
                // Each " null" is replaced by a space so missing address parts don't appear as
                // text; for example, "MG Road null" becomes "MG Road  ".
                StringBuilder stringBuilder = new StringBuilder(location.replace(" null", " "));
                LocationModel locationModel = new LocationModel();
                locationModel.setLatitude(String.valueOf(Lat));
                locationModel.setLongitude(String.valueOf(Lng));
                locationModel.setLocation_address(stringBuilder.toString());
                locationModel.setLocation_name("");
                changeLocation(locationModel);
            } else {
                progressBarLocation.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Try again to detect your location!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * If the launching intent's "Type" extra is SERVICE_LISTING_SLOT or BroadcastClickedPlayers
     * (case ignored), the location is returned without saving. Otherwise, with a network, the POST
     * body is built and updateLocationList is started; without one, an alert is shown and the
     * activity stays open.
     */
    public void changeLocation(LocationModel location) {
        if (getIntent().getStringExtra("Type") != null && (getIntent().getStringExtra("Type").equalsIgnoreCase("SERVICE_LISTING_SLOT") || getIntent().getStringExtra("Type").equalsIgnoreCase("BroadcastClickedPlayers"))) {
            setResult(location);
        } else if (NetworkCheck.isNetworkAvailable(PlacesApiLocationActivity.this)) {
            postUrl_locationRecord = "https://engine.backend.example/add/location";
            // Name and address go through removeNullFromString and then encodedString; the player
            // id and coordinates are added as they are.
            postValue_locationRecord = "player_id=" + pref.getUserId() + "&loc_lat=" + location.getLatitude() + "&loc_long=" + location.getLongitude() + "&loc_name=" + Utilities.encodedString(Utilities.removeNullFromString(location.getLocation_name())) + "&location=" + Utilities.encodedString(Utilities.removeNullFromString(location.getLocation_address()));
            // The last-known coordinates are stored before the request is sent, so they stay saved
            // even if the post fails.
            pref.setLastLatitude(location.getLatitude());
            pref.setLastLongitude(location.getLongitude());
            Log.d(LOG_TAG, "Call change location");
            Log.d(LOG_TAG, "URL:" + postUrl_locationRecord);
            Log.d(LOG_TAG, "Value:" + postValue_locationRecord);
            new updateLocationList(location).execute();
        } else {
            CustomAlert.getNetworkAlert(PlacesApiLocationActivity.this);
        }
    }

    /**
     * Posts the body built by changeLocation and, if the backend reports success, moves the
     * location to the head of the saved list and returns it.
     */
    public class updateLocationList extends AsyncTask<String, Void, Void> {
        LocationModel locationModel;

        public updateLocationList(LocationModel location) {
            locationModel = location;
        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                WSMain wsMain = new WSMain();
                // Uses the URL and body fields set by changeLocation just before execute.
                recordLocationJson = wsMain.getJsonObjectViaPostCall(postValue_locationRecord, postUrl_locationRecord);
            } catch (Exception e) {
                // An exception is swallowed here, so this run does not assign recordLocationJson.
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (recordLocationJson != null) {
                try {
                    Log.d(LOG_TAG, "Location Add Result:" + recordLocationJson);
                    // Only a "success" value of "1" counts; any other value leaves the activity
                    // open without a message, and a missing key throws a JSONException that is
                    // caught below.
                    if (recordLocationJson.getString("success").equalsIgnoreCase("1")) {
                        ArrayList<LocationModel> updateLocationList = new ArrayList<>();
                        updateLocationList.add(locationModel);
                        // The new location goes first, followed by old entries whose address
                        // differs, case ignored. Below five entries all are considered; from five
                        // on, the last is skipped. For example, [A,B,C,D,E] with C chosen gives
                        // [C,A,B,D], and with F chosen gives [F,A,B,C,D], so a list of five or
                        // more never grows.
                        if (DataConstants.savedLocationList.size() < 5) {
                            for (int i = 0; i < DataConstants.savedLocationList.size(); i++) {
                                if (!locationModel.getLocation_address().equalsIgnoreCase(DataConstants.savedLocationList.get(i).getLocation_address())) {
                                    updateLocationList.add(DataConstants.savedLocationList.get(i));
                                }
                            }
                        } else {
                            for (int i = 0; i < DataConstants.savedLocationList.size() - 1; i++) {
                                if (!locationModel.getLocation_address().equalsIgnoreCase(DataConstants.savedLocationList.get(i).getLocation_address())) {
                                    updateLocationList.add(DataConstants.savedLocationList.get(i));
                                }
                            }
                        }
                        // Replacing the static cache lets the next opening show the list without a
                        // fetch; setResult then returns code 1 and finishes.
                        DataConstants.savedLocationList = updateLocationList;
                        setResult(locationModel);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Loads saved locations from the backend when the cache is empty, keeping the progress dialog
     * up while the request runs.
     */
    public class getLocationList extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                WSMain wsMain = new WSMain();
                // The player id from preferences is the only parameter sent.
                LocationListJson = wsMain.getJsonObjectViaPostCall("player_id=" + pref.getUserId(), "https://engine.backend.example/last/locations");
                Log.d("LocationList", String.valueOf(LocationListJson));
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progress != null) {
                progress.dismiss();
            }
            if (LocationListJson != null) {
                // The parsed list replaces the static cache; the adapter is set only when it has
                // entries, so an empty list leaves the RecyclerView without one.
                DataConstants.savedLocationList = DataExchangeWithBackend.saveLocationListInFrontend(LocationListJson);
                if (DataConstants.savedLocationList.size() > 0) {
                    updateLocationAdapter(DataConstants.savedLocationList);
                }
            }


        }
    }

}
