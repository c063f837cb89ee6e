/*
 * Reads the created game from the intent and fills the summary views from it. When invitees are
 * listed, it starts one background invite call whose answer is written into invite_tv. Each action
 * button ends the screen with its own result code. Back skips the default handling, so the result
 * it sets is the one returned. The inner task shares the progress dialog and view fields with the
 * activity, and it reads event_model when it is constructed.
 */
package com.ss.sportido.activity.addEvent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.sportido.R;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.Utilities;

import org.json.JSONObject;

/**
 * Shown once a game has been created, with the created game as "EventModel". Players picked on the
 * suggestion screen (event_invite_player, comma-separated ids) are invited here. The host then
 * chooses how to go on, answered to SimilarEventPlayerActivity's request 920: "View game" gives
 * result 2 with "Type" EventInviteSkip, "Share" result 2 with "Type" EventInvite (the landing opens
 * the share sheet), "Book a venue" result 3 (only offered when the game has a subtype), and close
 * or back RESULT_OK.
 */
public class EventDescriptionActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "EventDescriptionActivity";

    private Context mContext;
    private EventModel event_model;
    private ProgressDialog progress;
    private ImageView close_img;
    private TextView sport_tv, time_tv, locality_tv, players_tv, description_tv, invite_tv;
    private TextView view_game_tv, share_tv, book_venue_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_event_description);
        mContext = this;
        Utilities.ChangeStatusBar(this);
        // Dismissed right after creation so nothing spins until the invite task calls show in
        // onPreExecute.
        progress = CustomProgressBar.createProgressDialog(mContext);
        progress.dismiss();

        close_img = findViewById(R.id.close_img);
        sport_tv = findViewById(R.id.sport_tv);
        time_tv = findViewById(R.id.time_tv);
        locality_tv = findViewById(R.id.locality_tv);
        players_tv = findViewById(R.id.players_tv);
        description_tv = findViewById(R.id.description_tv);
        invite_tv = findViewById(R.id.invite_tv);
        view_game_tv = findViewById(R.id.view_game_tv);
        share_tv = findViewById(R.id.share_tv);
        book_venue_tv = findViewById(R.id.book_venue_tv);
        close_img.setOnClickListener(this);
        view_game_tv.setOnClickListener(this);
        share_tv.setOnClickListener(this);
        book_venue_tv.setOnClickListener(this);

        event_model = (EventModel) getIntent().getSerializableExtra("EventModel");
        // Without a game nothing can be shown or invited, so the screen returns RESULT_OK at once;
        // the return keeps showEvent from reading a null model.
        if (event_model == null) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        showEvent();
        // A null or empty invite string means no players were picked, so no call is made and
        // invite_tv stays hidden, as showEvent left it.
        if (event_model.getEvent_invite_player() != null && !event_model.getEvent_invite_player().isEmpty()) {
            new sendEventInvites().execute();
        }
    }

    private void showEvent() {
        sport_tv.setText(event_model.getEvent_sport_name());
        // The time line is written only when a start exists; otherwise time_tv keeps the layout's
        // text.
        if (event_model.getEvent_start() != null) {
            time_tv.setText(String.format("%s, %s", Utilities.getGamesFormatDate(event_model.getEvent_start()), Utilities.getEventTimeFromDate(event_model.getEvent_start())));
        }
        locality_tv.setText(event_model.getEvent_locality());
        // Both counts go through %s, so a minimum of 4 and a maximum of 10 read "4(min.) -
        // 10(max.) people".
        players_tv.setText(String.format("%s(min.) - %s(max.) people", event_model.getEvent_min_players(), event_model.getEvent_max_players()));
        description_tv.setText(event_model.getEvent_description());
        description_tv.setVisibility(event_model.getEvent_description() == null || event_model.getEvent_description().isEmpty() ? View.GONE : View.VISIBLE);
        invite_tv.setVisibility(View.GONE);
        book_venue_tv.setVisibility(event_model.getEvent_subtype() == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // The buttons are told apart by view id, and each branch ends the screen with a different
        // code for the caller to route on.
        if (view.getId() == view_game_tv.getId()) {
            goToLanding("EventInviteSkip");
        } else if (view.getId() == share_tv.getId()) {
            goToLanding("EventInvite");
        } else if (view.getId() == book_venue_tv.getId()) {
            // Result 3 carries an empty intent, so the caller gets no game data back with it.
            setResult(3, new Intent());
            finish();
        } else if (view.getId() == close_img.getId()) {
            onBackPressed();
        }
    }

    private void goToLanding(String type) {
        Intent intent = new Intent();
        intent.putExtra("Type", type);
        setResult(2, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // finish is called without super.onBackPressed, so the RESULT_OK set here is what the
        // caller receives.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Invites the picked players to the created game. The answer's message is shown under the
     * game details.
     */
    @SuppressLint("StaticFieldLeak")
    public class sendEventInvites extends AsyncTask<String, Void, Void> {
        /**
         * Filled in doInBackground and read in onPostExecute; it stays null when the call throws.
         */
        JSONObject jsonObj = null;
        String post_url = "https://api.events.example/event/invite";
        /**
         * Field initialisers run when the task is constructed in onCreate, so the body holds the
         * game's id and invite list as they were then.
         */
        String post_value = "event_id=" + event_model.getEvent_id() + "&event_invite=" + event_model.getEvent_invite_player();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d(TAG, post_url);
            Log.d(TAG, post_value);
            progress.show();
        }

        @Override
        protected Void doInBackground(String... voids) {
            try {
                jsonObj = new WSMain().getJsonObjectViaPostCall(post_value, post_url);
            } catch (Exception e) {
                // A failed call is swallowed, leaving jsonObj null so onPostExecute reports that
                // players could not be invited.
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The dialog is dismissed only while the activity is not finishing, since the user may
            // have left before the answer arrived.
            if (!isFinishing() && progress.isShowing()) {
                progress.dismiss();
            }
            try {
                if (jsonObj != null) {
                    // success is read as a string and compared with "1" ignoring case; any other
                    // value shows the answer's own message instead.
                    if (jsonObj.getString("success").equalsIgnoreCase("1")) {
                        invite_tv.setText("Players invited");
                    } else {
                        invite_tv.setText(jsonObj.getString("message"));
                    }
                    invite_tv.setVisibility(View.VISIBLE);
                } else {
                    invite_tv.setText("Players could not be invited");
                    invite_tv.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }
}
