/*
 * Shows a dialog-styled screen with the invitees of the first pending event from the
 * "EVENT_REQUESTS" intent extra, and acts as the rows' EventRequestCallback. An accept or reject
 * tap fills the shared post_url and post_value fields, then starts a playerConnection task. That
 * task posts them on a background thread and stores the reply in jsonObj. On success onPostExecute
 * shows a toast, logs analytics, lowers the stored pending-request count and closes the screen.
 * The header count comes from UserPreferences, and a link opens EventRequestsActivity with all
 * requests.
 */
package com.ss.sportido.activity.eventsFeed.eventRequest;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class EventRequestDialogActivity extends AppCompatActivity implements View.OnClickListener, EventRequestCallback {

    private static String TAG = "EventRequestDialogActivity";

    private RelativeLayout rl_manage_all_request;
    private RecyclerView mRecyclerViewEventRequest;
    /**
     * Starts empty, but initElements replaces it with the list from the launching intent.
     */
    private ArrayList<EventRequestModel> eventRequestModels = new ArrayList<>();

    private ImageView img_close;
    private TextView tv_event_request_head;


    private Context mContext;
    /**
     * Request target and form body. Each handler writes them just before starting the task, and
     * the task reads them in doInBackground, so they must be set before execute().
     */
    private String post_url, post_value;
    private ProgressDialog progress;
    /**
     * Reply from the latest post, written on the worker thread and read back in onPostExecute.
     */
    private JSONObject jsonObj;
    private UserPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_event_request_dialog);
        Utilities.ChangeStatusBarHome(this);

        mContext = this;
        // The progress dialog is created up front and hidden; each task shows it in onPreExecute
        // and dismisses it in onPostExecute.
        progress = CustomProgressBar.createProgressDialog(this);
        progress.dismiss();
        pref = new UserPreferences(mContext);

        initElements();

    }

    private void initElements() {

        tv_event_request_head = findViewById(R.id.tv_event_request_head);
        // Header wording follows the stored pending count: 1 gives "Request", and any other value,
        // including 0, gives "Requests".
        if (pref.getPendingEventRequests() == 1) {
            tv_event_request_head.setText(String.format("You have %s Event Joinee Request", String.valueOf(pref.getPendingEventRequests())));
        } else {
            tv_event_request_head.setText(String.format("You have %s Event Joinee Requests", String.valueOf(pref.getPendingEventRequests())));
        }

        img_close = findViewById(R.id.img_close);
        img_close.setOnClickListener(this);

        rl_manage_all_request = findViewById(R.id.rl_manage_all_request);
        rl_manage_all_request.setOnClickListener(this);

        mRecyclerViewEventRequest = findViewById(R.id.rv_event_requests);
        mRecyclerViewEventRequest.setLayoutManager(new LinearLayoutManager(mContext));
        // The extra is cast to an ArrayList of EventRequestModel without a type check.
        eventRequestModels = (ArrayList<EventRequestModel>) getIntent().getSerializableExtra("EVENT_REQUESTS");

        updateUi();

    }

    private void updateUi() {

        if (eventRequestModels.size() > 0) {

            // Show the first event that still has pending invitees
            for (EventRequestModel model : eventRequestModels) {
                // Only the first event with at least one invitee is shown, and its index in the
                // full list becomes parentPos.
                if (model.getInvitee_data().size() > 0) {
                    // The activity itself is the callback; the cast works because mContext was set
                    // to this activity.
                    EventRequestAdapter eventRequestAdapter = new EventRequestAdapter(mContext, eventRequestModels.indexOf(model), model, model.getInvitee_data(), (EventRequestCallback) mContext);
                    mRecyclerViewEventRequest.setAdapter(eventRequestAdapter);
                    eventRequestAdapter.notifyDataSetChanged();
                    return;
                }
            }
            // Every event had an empty invitee list, so there is nothing to show and the screen
            // closes; an empty event list closes it as well.
            finish();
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
            // finish() only schedules closing, so the analytics event below is still sent.
            finish();
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "closed_eventlightbox_explore", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});
        } else if (v.getId() == rl_manage_all_request.getId()) {

            // Opens the full request list and closes this dialog behind it.
            Intent i = new Intent(mContext, EventRequestsActivity.class);
            startActivity(i);
            finish();
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "viewall_eventlightbox_explore", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});

        }
    }

    private void CloseProgressBar() {
        try {
            // Skips the dismiss once the activity is finishing or the dialog is already hidden,
            // and swallows any exception it throws.
            if (!isFinishing() && progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Event Request Handler
    @Override
    public void onRequestAccept(int parentPos, int childPos, EventRequestModel eventRequestModel, UserModel userModel) {

        post_url = "https://engine.backend.example/event/host/response";
        // Form body for the host's answer; response=1 accepts, e.g.
        // host_id=12&invitee_id=34&event_id=56&response=1.
        post_value = "host_id=" + pref.getUserId() + "&invitee_id=" + userModel.getUser_id() + "&event_id=" + eventRequestModel.getEvent_id() + "&response=1";

        Log.d("Pending Request URL", post_url);
        Log.d("Pending Request Value", post_value);

        // The "Accept" or "Reject" label picks the toast and analytics event once the reply
        // arrives.
        playerConnection playerConnectionTask = new playerConnection(parentPos, childPos, "Accept", eventRequestModel.getEvent_id());
        playerConnectionTask.execute();

    }

    @Override
    public void onRequestReject(int parentPos, int childPos, EventRequestModel eventRequestModel, UserModel userModel) {
        post_url = "https://engine.backend.example/event/host/response";
        // Same body as accept, but response=0 rejects.
        post_value = "host_id=" + pref.getUserId() + "&invitee_id=" + userModel.getUser_id() + "&event_id=" + eventRequestModel.getEvent_id() + "&response=0";

        Log.d("Pending Request URL", post_url);
        Log.d("Pending Request Value", post_value);

        playerConnection playerConnectionTask = new playerConnection(parentPos, childPos, "Reject", eventRequestModel.getEvent_id());
        playerConnectionTask.execute();

    }


    public class playerConnection extends AsyncTask<String, Void, Void> {

        int parentPosition, childPosition;
        String responseType, eventId;

        public playerConnection(int parentPos, int childPos, String responsetype, String eventId) {
            this.childPosition = childPos;
            this.parentPosition = parentPos;
            this.responseType = responsetype;
            this.eventId = eventId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog stays up until onPostExecute dismisses it.
            progress.show();
        }

        protected Void doInBackground(String... arg0) {
            try {
                WSMain testObj = new WSMain();
                // Reads post_value and post_url as they stand when the worker runs; any exception
                // is caught and leaves jsonObj unchanged.
                jsonObj = testObj.getJsonObjectViaPostCall(post_value, post_url);
                Log.d("Pending Request Result", String.valueOf(jsonObj));
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {

                progress.dismiss();
                if (jsonObj != null) {

                    // The server signals success with the string field "success" equal to "1"; a
                    // missing field throws and lands in the catch below.
                    String response = jsonObj.getString("success");

                    if (response.equalsIgnoreCase("1")) {  // Success

                        // Lowers the cached pending count by one for each handled request so the
                        // header count stays in step.
                        updateEventRequest();

                        if (responseType.equalsIgnoreCase("Accept")) {
                            Toast.makeText(mContext, "Participant added successfully", Toast.LENGTH_SHORT).show();

                            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_hosteventaccept", new HashMap<String, Object>() {{
                                put("player_id", pref.getUserId());
                                put("event_id", eventId);
                            }});

                        } else {
                            Toast.makeText(mContext, "Participant removed", Toast.LENGTH_SHORT).show();
                            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_hosteventreject", new HashMap<String, Object>() {{
                                put("player_id", pref.getUserId());
                                put("event_id", eventId);
                            }});
                        }

                        // After a successful answer the dialog always closes, so only one invitee
                        // can be handled per opening.
                        finish();

                        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Accepted_eventlightbox_explore", new HashMap<String, Object>() {{
                            put("player_id", pref.getUserId());
                        }});

                    } else {
                        // A refusal shows the server's message, or the max-players string when
                        // message is null, and also closes the screen.
                        Utilities.showToast(mContext, jsonObj.isNull("message") ? mContext.getString(R.string.max_player_joined) : jsonObj.getString("message"));
                        finish();
                    }

                } else
                    Toast.makeText(mContext, "No data received, Please try again later.", Toast.LENGTH_LONG).show();

            } catch (Exception e) {
                e.getMessage();
                // Any JSON error keeps the dialog open and shows a retry toast.
                Toast.makeText(mContext, "No data received, Please try again later.", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void updateEventRequest() {

        // The guard stops the count from going below zero: 1 becomes 0, and 0 stays 0.
        if (pref.getPendingEventRequests() != 0) {
            pref.setPendingEventRequests(pref.getPendingEventRequests() - 1);
        }

    }

}
