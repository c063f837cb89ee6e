/*
 * Lets the user choose a sport and a location and broadcast a request for nearby players to the
 * backend. The sport comes from the "Sport_model" extra or from SelectEventSportActivity. The
 * location comes from saved preferences or from NewLocationActivity, and both are held in fields
 * until Next is tapped. Next copies them into event_model, checks the network and runs
 * startBroadcast. startBroadcast posts the shared post_url and post_value and, on a "Sent" reply,
 * attaches the returned players and opens LookingForResponseActivity. When that screen, an alert
 * or another child returns success, this activity finishes with RESULT_OK for its own caller.
 */
package com.ss.sportido.activity.addEvent;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ss.sportido.R;
import com.ss.sportido.activity.dialogActivity.AlertMessageActivity;
import com.ss.sportido.activity.dialogActivity.SportSkillDialogActivity;
import com.ss.sportido.activity.eventsFeed.UserEventLanding;
import com.ss.sportido.activity.location.NewLocationActivity;
import com.ss.sportido.adapters.ProviderSearchAdapter;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.backThreadServices.EventPushService;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.LocationModel;
import com.ss.sportido.models.NearByPlayerModel;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomAlert;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindPlayerActivity extends Activity implements View.OnClickListener, TextWatcher, AdapterView.OnItemClickListener {

    //Application level variables
    private Context mContext;
    private UserPreferences pref;

    private static final String TAG = "FindPlayerActivity";
    private TextView selected_sport_tv, next_tv;
    private ActionBar actionBar;
    private ProgressDialog progress;
    /**
     * Request code for AlertMessageActivity; in onActivityResult a result code of 1 (not
     * RESULT_OK) for this code finishes the screen.
     */
    private static int CALL_FOR_ALERT = 102;
    private ImageView close_img;
    private EditText placeNameEt;
    private RelativeLayout date_rl;
    private LinearLayout locationLl;
    /**
     * Address text for the broadcast, set from preferences or the location picker; it is
     * URL-encoded when the request body is built.
     */
    private String locality;
    private ProgressBar progressProvider;
    private ProviderSearchAdapter providerSearchAdapter;
    /**
     * Provider last picked from the search list. onTextChanged compares against its name, so
     * writing the picked name into the field does not start another search.
     */
    private ProviderModel selectedProvider;
    /**
     * Both stay null until a location comes from preferences or from the picker result.
     */
    private Double startLatitude, startLongitude;
    private ListView providerListView;
    /**
     * Written by callPlayerBroadcastThroughNwCheck just before startBroadcast runs and read by
     * that task in the background, so they must be set before execute. The provider and event
     * tasks declare their own fields with these names.
     */
    private String post_url, post_value;
    private EventModel event_model;
    /**
     * Fallback skill level, used when the skill dialog returns no skill or is cancelled.
     */
    private int sport_skill = 1;//Default
    private String callType = null;

    private ArrayList<EventModel> suggestedEventList;
    private ArrayList<NearByPlayerModel> suggestedPlayerList;
    private SportModel sportModel;
    /**
     * Broadcast response: assigned on startBroadcast's background thread and read in its
     * onPostExecute.
     */
    private JSONObject jsonObj;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_find_player);
        // Created before initElements so onTextChanged always has a model whose name it can
        // compare.
        selectedProvider = new ProviderModel();
        initElements();



    }


    private void initElements() {
        mContext = this;
        Utilities.ChangeStatusBar(FindPlayerActivity.this);
        // Created and then dismissed at once so the dialog starts hidden; the broadcast shows it
        // later.
        progress = CustomProgressBar.createProgressDialog(mContext);
        progress.dismiss();
        pref = new UserPreferences(mContext);
        close_img = (ImageView) findViewById(R.id.close_img);
        placeNameEt = (EditText) findViewById(R.id.place_name_et);
        placeNameEt.setOnClickListener(this);
        selected_sport_tv = (TextView) findViewById(R.id.event_sport);
        progressProvider = (ProgressBar) findViewById(R.id.progressBarProvider);
        providerListView = (ListView) findViewById(R.id.provider_listView);
        providerListView.setOnItemClickListener(this);
        date_rl = (RelativeLayout) findViewById(R.id.dateTime_rl);
        locationLl = (LinearLayout) findViewById(R.id.location_ll);
        next_tv = (TextView) findViewById(R.id.next_tv);

        selected_sport_tv.setOnClickListener(this);
        date_rl.setOnClickListener(this);
        close_img.setOnClickListener(this);
        locationLl.setOnClickListener(this);
        next_tv.setOnClickListener(this);
        event_model = new EventModel();


        // Runs only when a location name has been saved. The saved latitude and longitude strings
        // must then parse as doubles.
        if (pref.getSelectedLocationName() != null) {
            placeNameEt.setText("in " + pref.getSelectedLocationName());
            setLocality(pref.getSelectedLocationName());
            setStartLatitude(Double.parseDouble(pref.getLastLatitude()));
            setStartLongitude(Double.parseDouble(pref.getLastLongitude()));
        }

        // If the extra is missing, the first getter call throws and is caught here. sportModel
        // then stays null and the Next tap does nothing.
        try {
            sportModel = (SportModel) getIntent().getSerializableExtra("Sport_model");
            event_model.setEvent_sport_id(sportModel.getSport_id());
            event_model.setEvent_sport_name(sportModel.getSport_Name());
            // A newly set sport always starts at skill "1"; only the skill dialog result changes
            // it.
            event_model.setEvent_sport_skill("1");
            selected_sport_tv.setText("For " + sportModel.getSport_Name());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Linear scan of DataConstants.mysportList by case-insensitive sport id. Returns the first
     * match's skill, or null when the sport is not in the list or the list is empty.
     */
    private String isSportAlreadyAdded(SportModel model) {
        String skill = null;
        for (SportModel m : DataConstants.mysportList) {
            if (model.getSport_id().equalsIgnoreCase(m.getSport_id())) {
                skill = m.getSportSkill(); //Getting skill
                break;
            }
        }
        return skill;
    }

    /**
     * Sends the current event_model to the skill dialog; its answer comes back under request code
     * 912.
     */
    private void SportMisMatchPopup() {
        Intent intent = new Intent(mContext, SportSkillDialogActivity.class);
        intent.putExtra("Type", "Select sport skill");
        intent.putExtra("EventModel", event_model);
        startActivityForResult(intent, 912);
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id. The location row and the place field both open the location
        // picker.
        if (v.getId() == locationLl.getId()) {
            callForLocation();
        } else if (v.getId() == date_rl.getId() || v.getId() == selected_sport_tv.getId()) {
            //Opens the popup to select the sport
            Intent intent = new Intent(getApplicationContext(), SelectEventSportActivity.class);
            // The picked sport comes back under request code 932.
            intent.putExtra("Type", "Sport Selection");
            startActivityForResult(intent, 932);

        } else if (v.getId() == placeNameEt.getId()) {
            callForLocation();
        } else if (v.getId() == close_img.getId()) {
            finish();
        } else if (v.getId() == next_tv.getId()) {
            // Acts only once a sport is known. The skill is taken from sportModel, which the 912
            // result keeps in step with event_model. The provider id is the literal string "NULL"
            // and has_place is "1".
            if (sportModel != null) {
                event_model.setEvent_sport_id(sportModel.getSport_id());
                event_model.setEvent_sport_name(sportModel.getSport_Name());
                event_model.setEvent_sport_skill(sportModel.getSportSkill());
                event_model.setEvent_locality(getLocality());
                event_model.setStartLongitude(getStartLongitude());
                event_model.setStartLatitude(getStartLatitude());
                event_model.setEvent_selected_provider_id("NULL");
                event_model.setEvent_has_place("1");

                callPlayerBroadcastThroughNwCheck();
            }


        }

    }

    private void callForLocation() {
        Intent i = new Intent(mContext, NewLocationActivity.class);
        i.putExtra("Type", "BroadcastClickedPlayers");
        // The picker reports success with result code 1, handled under 901.
        startActivityForResult(i, 901);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The chosen address becomes both the visible label, with an "in " prefix, and the
        // locality sent to the backend.
        if (requestCode == 901) {
            if (resultCode == 1) {
                LocationModel locationModel = (LocationModel) data.getSerializableExtra("location");
                placeNameEt.setText("in " + locationModel.getLocation_address());
                setLocality(locationModel.getLocation_address());
                setStartLatitude(Double.parseDouble(locationModel.getLatitude()));
                setStartLongitude(Double.parseDouble(locationModel.getLongitude()));
            }

        } else if (requestCode == 912) {
            if (resultCode == RESULT_OK) {
                EventModel resultEvent = (EventModel) data.getSerializableExtra("EventModel");
                if (resultEvent.getEvent_sport_skill() != null) {
                    event_model.setEvent_sport_skill(resultEvent.getEvent_sport_skill());
                    sportModel.setSportSkill(resultEvent.getEvent_sport_skill());
                } else {
                    event_model.setEvent_sport_skill(String.valueOf(sport_skill));
                    sportModel.setSportSkill(String.valueOf(sport_skill));
                }
            } else {
                event_model.setEvent_sport_skill(String.valueOf(sport_skill));
                sportModel.setSportSkill(String.valueOf(sport_skill));
            }
        } else if (requestCode == 919) {
            if (resultCode == RESULT_OK) {
                setResult();
            }
        } else if (requestCode == CALL_FOR_ALERT) {
            if (resultCode == 1) {
                setResult();
            }
        } else if (requestCode == 902) {
            if (resultCode == RESULT_OK) {
                setResult();
            }
        } else if (requestCode == 932) {
            if (resultCode == RESULT_OK) {
                try {
                    // Replaces the current sport and resets the skill to "1", like the start-up
                    // path.
                    sportModel = (SportModel) data.getSerializableExtra("Sport_model");
                    event_model.setEvent_sport_id(sportModel.getSport_id());
                    event_model.setEvent_sport_name(sportModel.getSport_Name());
                    event_model.setEvent_sport_skill("1");
                    selected_sport_tv.setText("For " + sportModel.getSport_Name());
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
    }

    private void callPlayerBroadcastThroughNwCheck() {
        if (NetworkCheck.isNetworkAvailable(mContext)) {
            // Form-encoded body in which only locality is URL-encoded. Example: user 5 at 12.5,
            // 77.6 in "HSR Layout" with sport 3 gives
            // "player_id=5&loc_lat=12.5&loc_long=77.6&locality=HSR%20Layout&sport_id=3".
            String url = "https://engine.backend.example" + "/player/broadcast";
            String value = "player_id=" + pref.getUserId() + "&loc_lat=" + getStartLatitude() + "&loc_long=" + getStartLongitude() + "&locality=" + Uri.encode(getLocality()) + "&sport_id=" + sportModel.getSport_id();


            post_url = url;
            post_value = value;
            Log.d(TAG, post_url);
            Log.d(TAG, post_value);
            // The dialog shown here is closed by startBroadcast.onPostExecute through
            // CloseProgressBar.
            progress.show();
            new startBroadcast().execute();
            Log.d(TAG, "Event Suggestion list calling");
        } else {
            CustomAlert.getNetworkAlert(mContext);
        }
    }


    /**
     * Skips the dismiss while the activity is finishing, and any exception from the dialog is
     * caught and printed.
     */
    private void CloseProgressBar() {
        try {
            if (!isFinishing()) {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the field's text as shown, which includes the "in " prefix or a picked provider
     * name.
     */
    public String getPreferredLocality() {
        return placeNameEt.getText().toString();
    }

    public Double getStartLatitude() {
        return startLatitude;
    }


    public void setStartLatitude(Double pStartLatitude) {
        startLatitude = pStartLatitude;
    }


    public Double getStartLongitude() {
        return startLongitude;
    }


    public void setStartLongitude(Double pStartLongitude) {
        startLongitude = pStartLongitude;
    }

    /**
     * event_model already carries the nearby players; the response screen's result returns under
     * 902. The analytics event is logged with the sport and location after the launch.
     */
    private void callLookingForActivity() {
        Intent intent = new Intent(mContext, LookingForResponseActivity.class);
        intent.putExtra("EventModel", event_model);
        startActivityForResult(intent, 902);
        // Anonymous HashMap subclass whose instance initializer fills the analytics values.
        HashMap<String, Object> eventValues = new HashMap<String, Object>() {
            {
                put("sport_id", sportModel.getSport_id());
                put("locality", getLocality());
                put("sportname", sportModel.getSport_Name());
                put("lat", getStartLatitude());
                put("long", getStartLongitude());
            }
        };
        AddAnalytics.addFireBaseAppsFlyerEvent(FindPlayerActivity.this, "Submitted_broadcast", eventValues);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button goes through onBackPressed, so it gets the same slide-out animation as
        // the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    /**
     * Opens the landing page for the new event as an "EventCreate" and then finishes this screen
     * with RESULT_OK.
     */
    private void goToEventWithClose(EventModel client_model) {
        Intent i = new Intent(mContext, UserEventLanding.class);
        i.putExtra("EventModel", client_model);
        i.putExtra("Type", "EventCreate");
        startActivity(i);
        setResult();
    }

    /**
     * Reports RESULT_OK with an empty intent to the caller and closes.
     */
    private void setResult() {
        Intent i = new Intent();
        setResult(RESULT_OK, i);
        finish();
    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A search starts only for two or more characters that differ from the picked provider's
        // name; anything shorter hides the list. Example: "Go" starts a search, "G" hides results.
        // Each qualifying change starts its own task.
        String search_query = s.toString();
        if (search_query.length() > 1 && !search_query.equalsIgnoreCase(selectedProvider.getProvider_name())) {
            // The selection is cleared as soon as the user types something other than the picked
            // name.
            selectedProvider = new ProviderModel();
            getProviderSearch getProviderSearch = new getProviderSearch(search_query);
            getProviderSearch.execute();
        } else {
            providerListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * Posts the query with the user's current coordinates. Its own jsonObj, post_url and
     * post_value shadow the outer fields, so searches do not disturb the broadcast.
     */
    public class getProviderSearch extends AsyncTask<String, Void, Void> {
        JSONObject jsonObj = null;
        ArrayList<ProviderModel> providers = new ArrayList<>();
        ProviderModel providerModel = new ProviderModel();
        String post_url, post_value;

        public getProviderSearch(String search_query) {
            post_url = "https://engine.backend.example/provider/search";
            post_value = "player_id=" + pref.getUserId() + "&search=" + search_query + "&loc_lat=" + getStartLatitude() + "&loc_long=" + getStartLongitude();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressProvider.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain wsMain = new WSMain();
                // On any exception jsonObj stays null, and onPostExecute then only hides the
                // spinner.
                jsonObj = wsMain.getJsonObjectViaPostCall(post_value, post_url);
            } catch (Exception e) {
                e.getMessage();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                progressProvider.setVisibility(View.GONE);
                if (jsonObj != null) {
                    // Success "1" turns the "data" array into providers for the list; any other
                    // value shows the server's message. A missing key throws, and the exception is
                    // swallowed.
                    if (jsonObj.getString("success").equalsIgnoreCase("1")) {

                        Log.d("Response :", String.valueOf(jsonObj));
                        JSONArray jsonArray = jsonObj.getJSONArray("data");
                        providers = DataExchangeWithBackend.getProviderSearchResult(jsonArray);
                        updateSerachAdapter(providers);
                    } else {
                        Toast.makeText(mContext, jsonObj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }


    private void updateSerachAdapter(ArrayList<ProviderModel> providers) {
        // A new adapter is built for each result set rather than updating the old one.
        providerSearchAdapter = new ProviderSearchAdapter(mContext, providers);
        providerListView.setAdapter(providerSearchAdapter);
        providerListView.setVisibility(View.VISIBLE);
        providerSearchAdapter.notifyDataSetChanged();
        Utilities.setListViewHeightBasedOnItems(providerListView);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // selectedProvider is set before the text is written, so the resulting onTextChanged sees
        // a matching name and starts no new search.
        ProviderModel model = (ProviderModel) parent.getItemAtPosition(position);
        selectedProvider = model;
        placeNameEt.setText(model.getProvider_name());
        providerListView.setVisibility(View.GONE);

    }


    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    /**
     * Any answer comes back under CALL_FOR_ALERT, and a result code of 1 finishes this screen.
     */
    private void showAlert(String type, String title, String message) {
        Intent intent = new Intent(mContext, AlertMessageActivity.class);
        intent.putExtra("Type", type);
        intent.putExtra("Message_title", title);
        intent.putExtra("Message", message);
        startActivityForResult(intent, CALL_FOR_ALERT);
    }



    /**
     * Posts a given body to create an event. On success it builds a client model from the returned
     * id and the coordinates of the passed model, starts the push service for that id and opens
     * the event landing page.
     */
    public class createEventsAsyncTask extends AsyncTask<String, Void, Void> {
        JSONObject jsonObj = null;
        String post_url, post_value;
        EventModel eventModel;

        public createEventsAsyncTask(String url, String value, EventModel eventModel) {
            post_url = url;
            post_value = value;
            this.eventModel = eventModel;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain wsMain = new WSMain();
                jsonObj = wsMain.getJsonObjectViaPostCall(post_value, post_url);
            } catch (Exception e) {
                e.getMessage();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {

                if (jsonObj != null) {
                    if (jsonObj.getString("success").equalsIgnoreCase("1")) {
                        Log.d("Response :", String.valueOf(jsonObj));
                        EventModel client_model = new EventModel();
                        // The event id is either at the top level or inside "data"
                        JSONObject eventJson = jsonObj;
                        // isNull is also true when the key is absent, so a reply without a
                        // top-level id is read from "data".
                        if (jsonObj.isNull("event_id")) {
                            eventJson = jsonObj.getJSONObject("data");
                        }
                        client_model.setEvent_id(eventJson.getString("event_id"));
                        client_model.setEvent_start_loc_lat(String.valueOf(eventModel.getStartLatitude()));
                        client_model.setEvent_start_loc_long(String.valueOf(eventModel.getStartLongitude()));
                        Toast.makeText(mContext, "Event created successfully", Toast.LENGTH_SHORT).show();

                        EventPushService.startActionEventPush(mContext, client_model.getEvent_id());
                        goToEventWithClose(client_model);
                    } else {
                        Toast.makeText(mContext, jsonObj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                }


                // The progress dialog is dismissed after both a success and a failure reply,
                // unless the activity is already finishing.
                if (!isFinishing()) {
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Uses the outer post_url, post_value and jsonObj, and calls the longer-timeout variant of the
     * POST.
     */
    public class startBroadcast extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain wsMain = new WSMain();
                jsonObj = wsMain.getJsonObjectViaPostCallMaxTimeout(post_value, post_url);
                Log.d(TAG, String.valueOf(jsonObj));
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The dialog closes before the reply is checked, so a null reply just leaves the user
            // on this screen.
            CloseProgressBar();

            if (jsonObj != null) {

                try {
                    // Only success "1" with message "Sent" continues, and the players are read
                    // from "sent_by". A success reply with any other message is shown in an alert;
                    // a non-"1" success value does nothing.
                    if (jsonObj.getString("success").equalsIgnoreCase("1")) {
                        if (jsonObj.getString("message").equalsIgnoreCase("Sent")) {

                            JSONArray jsonArray = jsonObj.getJSONArray("sent_by");
                            suggestedPlayerList = DataExchangeWithBackend.getNearBySuggestedPlayers(jsonArray);
                            // Players are attached before callLookingForActivity puts event_model
                            // into the intent extra.
                            event_model.setNearByPlayer(suggestedPlayerList);
                            callLookingForActivity();

                        } else {
                            showAlert("Message_alert", "Message", jsonObj.getString("message"));
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }
    }
}
