/*
 * Loads the signed-in host's pending join requests for their events, shows them in a nested list,
 * and sends the host's accept or reject answer for each invitee. On creation getAllEventRequest
 * posts the player id, page and last known location, parses the "data" array into
 * eventRequestModels and hands it to updateUi. The adapter calls back into onRequestAccept or
 * onRequestReject, which fill post_url and post_value and start a playerConnection task. When that
 * task succeeds, updateEventRequest marks the invitee and lowers the stored pending count. The two
 * task types share post_url, post_value and jsonObj: each task reads the request fields set just
 * before it runs and leaves the reply in jsonObj for its onPostExecute.
 */
package com.ss.sportido.activity.eventsFeed.eventRequest;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing EventRequestCallback lets the adapter report each answer with a parent position
 * (the request) and a child position (the invitee within it).
 */
public class EventRequestsActivity extends AppCompatActivity implements View.OnClickListener, EventRequestCallback {

    private Context mContext;
    private static String TAG = EventRequestsActivity.class.getName();
    private ProgressDialog progress;
    private UserPreferences pref;
    /**
     * Request target and form body for the next task; doInBackground reads them, so they must be
     * assigned before execute is called.
     */
    private String post_url, post_value;
    /**
     * Latest server reply, written on the background thread and read in onPostExecute; null means
     * the call failed or returned nothing.
     */
    private JSONObject jsonObj;

    private ImageView img_close;
    /**
     * Never changed in the shown code, so every load asks for page 1.
     */
    int pageNo = 1;
    private RecyclerView mRecyclerViewEventRequest;
    EventRequestParentAdapter requestAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_event_requests);

        mContext = this;
        Utilities.ChangeStatusBar(this);

        // Created and then dismissed at once so it starts hidden; each task shows it in
        // onPreExecute.
        progress = CustomProgressBar.createProgressDialog(mContext);
        progress.dismiss();

        pref = new UserPreferences(mContext);

        initElements();
    }

    private void initElements() {

        img_close = (ImageView) findViewById(R.id.back_img_btn);
        img_close.setOnClickListener(this);

        mRecyclerViewEventRequest = findViewById(R.id.recyclerView_events);
        mRecyclerViewEventRequest.setLayoutManager(new LinearLayoutManager(mContext));

        // Runs once per creation of the activity; there is no reload after answering a request.
        getAllEventRequest getPendingRequests = new getAllEventRequest();
        getPendingRequests.execute();
    }

    /**
     * Builds a fresh adapter on each call; with zero requests the activity closes instead of
     * showing an empty list.
     */
    private void updateUi() {
        if (eventRequestModels.size() > 0) {
            requestAdapter = new EventRequestParentAdapter(mContext, eventRequestModels, this);
            mRecyclerViewEventRequest.setAdapter(requestAdapter);
            requestAdapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == img_close.getId()) {
            finish();
        }
    }

    /**
     * Skips dismissing while the activity is finishing, and swallows any exception the dialog
     * raises.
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

    @Override
    public void onRequestAccept(int parentPosition, int childPosition, EventRequestModel eventRequest, UserModel invitee) {
        // Same endpoint as a reject; only response=1 versus response=0 tells the two apart.
        post_url = "https://engine.backend.example/event/host/response";
        post_value = "host_id=" + pref.getUserId() + "&invitee_id=" + invitee.getUser_id()
                + "&event_id=" + eventRequest.getEvent_id() + "&response=1";
        Log.d("Pending Request URL", post_url);
        Log.d("Pending Request Value", post_value);

        // The positions travel with the task so its reply handler can find the invitee; the
        // "Accept" string selects the toast, analytics event and new status.
        playerConnection pendingRequests = new playerConnection(parentPosition, childPosition, "Accept",eventRequest.getEvent_id());
        pendingRequests.execute();
    }

    @Override
    public void onRequestReject(int parentPosition, int childPosition, EventRequestModel eventRequest, UserModel invitee) {
        post_url = "https://engine.backend.example/event/host/response";
        post_value = "host_id=" + pref.getUserId() + "&invitee_id=" + invitee.getUser_id()
                + "&event_id=" + eventRequest.getEvent_id() + "&response=0";
        Log.d("Pending Request URL", post_url);
        Log.d("Pending Request Value", post_value);

        playerConnection pendingRequests = new playerConnection(parentPosition, childPosition, "Reject",eventRequest.getEvent_id());
        pendingRequests.execute();
    }

    /**
     * Posts one accept or reject answer and reflects the result in the list, toast and analytics.
     */
    public class playerConnection extends AsyncTask<String, Void, Void> {

        int childPosition, parentPosition;
        String responseType,eventId;

        public playerConnection(int parentPosition, int childPosition, String responseType,String event_id) {
            this.childPosition = childPosition;
            this.parentPosition = parentPosition;
            this.responseType = responseType;
            this.eventId = event_id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
        }

        @Override
        protected Void doInBackground(String... arg0) {
            //To call the webservice
            try {
                // Cleared first so a failed call leaves null instead of an earlier task's reply.
                jsonObj = null;
                WSMain serviceAccess = new WSMain();
                jsonObj = serviceAccess.getJsonObjectViaPostCall(post_value, post_url);
                Log.d("Pending Request Result", String.valueOf(jsonObj));
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                progress.dismiss();

                if (jsonObj != null) {
                    // A reply without a "success" key throws JSONException, which the catch below
                    // swallows, so no toast is shown.
                    if (jsonObj.getString("success").equalsIgnoreCase("1")) {

                        updateEventRequest(parentPosition, childPosition, responseType);

                        if (responseType.equalsIgnoreCase("Accept")) {
                            Toast.makeText(mContext, "Participant added successfully", Toast.LENGTH_SHORT).show();
                            AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"Clicked_hosteventaccept", new HashMap<String, Object>() {{
                                put("player_id", pref.getUserId());
                                put("event_id",eventId);
                            }});
                        } else {
                            Toast.makeText(mContext, "Participant removed", Toast.LENGTH_SHORT).show();
                            AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"Clicked_hosteventreject", new HashMap<String, Object>() {{
                                put("player_id", pref.getUserId());
                                put("event_id",eventId);
                            }});
                        }
                    }else {
                        // Uses the server's message when one is present, otherwise falls back to a
                        // fixed string resource.
                        Utilities.showToast(mContext, jsonObj.isNull("message") ? mContext.getString(R.string.max_player_joined) : jsonObj.getString("message"));
                    }
                } else {
                    Toast.makeText(mContext, "No data received, Please try again later.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Sets the invitee's connection status to "1" for accept or "2" for reject, then redraws the
     * whole list. requestAdapter is non-null here because the callbacks that start this path come
     * from that adapter.
     */
    private void updateEventRequest(int parentPosition, int childPosition, String responseType) {

        UserModel userModel = eventRequestModels.get(parentPosition).getInvitee_data().get(childPosition);
        if (responseType.equalsIgnoreCase("Accept")) {
            userModel.setUser_connection_status("1");

        } else {
            userModel.setUser_connection_status("2");

        }

        eventRequestModels.get(parentPosition).getInvitee_data().set(childPosition, userModel);
        requestAdapter.notifyDataSetChanged();

        // Lowers the stored pending count but never below zero: 3 becomes 2, while 0 stays 0.
        if (pref.getPendingEventRequests() != 0) {
            pref.setPendingEventRequests(pref.getPendingEventRequests() - 1);
        }
    }

    /**
     * Fetches all pending requests once and hands them to updateUi.
     */
    public class getAllEventRequest extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progress.show();
            // The request is built on the UI thread before doInBackground runs, so the background
            // step only reads finished strings.
            post_url = "https://engine.backend.example/v4/event/requests";
            post_value = "player_id=" + pref.getUserId() + "&page=" + pageNo + "&lat=" + pref.getLastLatitude() + "&long=" + pref.getLastLongitude();
            Log.d(TAG, post_url);
            Log.d(TAG, post_value);
        }

        @Override
        protected Void doInBackground(String... arg0) {
            //To call the webservice
            try {
                WSMain serviceAccess = new WSMain();
                jsonObj = serviceAccess.getJsonObjectViaPostCall(post_value, post_url);
                Log.d(TAG, String.valueOf(jsonObj));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            CloseProgressBar();
            if (jsonObj != null) {
                try {
                    // Any other success value does nothing further, leaving the list empty with
                    // the dialog closed.
                    if (jsonObj.getString("success").equalsIgnoreCase("1")) {

                        eventRequestModels = DataExchangeWithBackend.getEventRequests(jsonObj.getJSONArray("data"));
                        updateUi();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Starts as an empty list so size checks never see null before the first load finishes.
     */
    private ArrayList<EventRequestModel> eventRequestModels = new ArrayList<>();


}
