/*
 * Takes the sport's id and name from "Sport_model" when present, else from "EventModel". Tapping a
 * level posts it with that id. Only a successful answer replaces the shared sport list in
 * DataConstants and returns the updated model. A failed answer shows a toast and keeps the dialog
 * open for another choice. addSport fills the post_url, post_value and selectedSkill fields before
 * the task runs, and the task and setResultAndFinish read them afterwards.
 */
package com.ss.sportido.activity.dialogActivity;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.Utilities;

import org.json.JSONObject;

/**
 * Asks the skill level (1 Beginner to 4 Pro) for a sport the user does not play yet, adds that
 * sport with the skill to the user's sports and hands it back.
 * The sport comes either as "Sport_model" or as the sport of "EventModel"; "postion_id" and
 * "Type" are passed back unchanged.
 * Results: with "Sport_model", code 1 with the model carrying the skill. With "EventModel", code
 * RESULT_OK with the model carrying the skill; a join from an event's own page (no "Type" and no
 * "postion_id") gets code 1 with "Result" "Ok" instead. Closing without a choice returns
 * RESULT_CANCELED.
 */
public class SportSkillDialogActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "SportSkillDialog";
    private TextView head_tv, beginner_tv, intermediate_tv, advanced_tv, pro_tv;
    private ImageView close_img;
    private UserPreferences pref;
    private ProgressDialog progress;
    private SportModel sportModel;
    private EventModel eventModel;
    private String callType, position;
    private String selectedSkill;
    private String post_url, post_value;
    private JSONObject jsonObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.DialogCancelableOutsideTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sport_skill_dialog);
        pref = new UserPreferences(getApplicationContext());
        progress = CustomProgressBar.createProgressDialog(this);
        // Dismissed at once so nothing spins until AddSportTask shows it.
        progress.dismiss();

        callType = getIntent().getStringExtra("Type");
        // Read and returned under the same key "postion_id", so the caller must use that exact
        // spelling.
        position = getIntent().getStringExtra("postion_id");
        sportModel = (SportModel) getIntent().getSerializableExtra("Sport_model");
        eventModel = (EventModel) getIntent().getSerializableExtra("EventModel");
        initElements();
    }

    private void initElements() {
        head_tv = (TextView) findViewById(R.id.sport_skill_head_tv);
        beginner_tv = (TextView) findViewById(R.id.tv_beginner);
        intermediate_tv = (TextView) findViewById(R.id.tv_intermediate);
        advanced_tv = (TextView) findViewById(R.id.tv_advanced);
        pro_tv = (TextView) findViewById(R.id.tv_pro);
        close_img = (ImageView) findViewById(R.id.img_close);

        head_tv.setText("Select your skill level in " + getSportName());

        beginner_tv.setOnClickListener(this);
        intermediate_tv.setOnClickListener(this);
        advanced_tv.setOnClickListener(this);
        pro_tv.setOnClickListener(this);
        close_img.setOnClickListener(this);
    }

    /**
     * sportModel wins over eventModel when both are passed; with neither, the heading ends in an
     * empty name.
     */
    private String getSportName() {
        if (sportModel != null) {
            return sportModel.getSport_Name();
        } else if (eventModel != null) {
            return eventModel.getEvent_sport_name();
        }
        return "";
    }

    private String getSportId() {
        if (sportModel != null) {
            return sportModel.getSport_id();
        } else if (eventModel != null) {
            return eventModel.getEvent_sport_id();
        }
        // A null here makes addSport finish without a result, which the caller sees as
        // RESULT_CANCELED.
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == close_img.getId()) {
            // Closing sets no result, so the caller gets RESULT_CANCELED.
            finish();
        } else if (v.getId() == beginner_tv.getId()) {
            // Each level sends its number as the skill: Beginner 1, Intermediate 2, Advanced 3,
            // Pro 4.
            addSport("1");
        } else if (v.getId() == intermediate_tv.getId()) {
            addSport("2");
        } else if (v.getId() == advanced_tv.getId()) {
            addSport("3");
        } else if (v.getId() == pro_tv.getId()) {
            addSport("4");
        }
    }

    private void addSport(String skill) {
        if (getSportId() == null) {
            finish();
            return;
        }
        // Kept so setResultAndFinish can stamp the same level on the returned model once the call
        // succeeds.
        selectedSkill = skill;
        post_url = "http://api.example/player/addSports";
        post_value = "player_id=" + pref.getUserId() + "&sport=" + getSportId() + "&skill=" + skill;
        new AddSportTask().execute();
    }

    private void setResultAndFinish() {
        Intent intent = new Intent();
        int resultCode;
        // A "Sport_model" call returns 1. An "EventModel" call with no "Type" and no "postion_id"
        // also returns 1, plus "Result" "Ok". An "EventModel" call with "postion_id" "3" returns
        // RESULT_OK (-1).
        if (sportModel != null) {
            sportModel.setSportSkill(selectedSkill);
            intent.putExtra("Sport_model", sportModel);
            resultCode = 1;
        } else {
            eventModel.setEvent_sport_skill(selectedSkill);
            intent.putExtra("EventModel", eventModel);
            if (callType == null && position == null) {
                intent.putExtra("Result", "Ok");
                resultCode = 1;
            } else {
                resultCode = RESULT_OK;
            }
        }
        // Both extras are put back even when they arrived null, so the caller reads them the same
        // way in every case.
        intent.putExtra("postion_id", position);
        intent.putExtra("Type", callType);
        setResult(resultCode, intent);
        finish();
    }

    /**
     * Runs the post that addSport built off the main thread and, on success, hands over to
     * setResultAndFinish.
     */
    private class AddSportTask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                jsonObj = new WSMain().getJsonObjectViaPostCall(post_value, post_url);
            } catch (Exception e) {
                // String.valueOf keeps the log call working when the exception has no message.
                Log.e(TAG, String.valueOf(e.getMessage()));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
            try {
                if (jsonObj != null && jsonObj.getString("success").equalsIgnoreCase("1")) {
                    // The answer's "data" array replaces DataConstants.mysportList, the shared
                    // static list of the user's sports, before the result is set.
                    DataConstants.mysportList = DataExchangeWithBackend.getMySportsFromJson(jsonObj.getJSONArray("data"));
                    setResultAndFinish();
                } else if (jsonObj != null && !jsonObj.isNull("message")) {
                    // A failure answer with a message shows that message, and no answer or no
                    // message shows the connection hint; the dialog stays open either way.
                    Utilities.showToast(getApplicationContext(), jsonObj.getString("message"));
                } else {
                    Utilities.showToast(getApplicationContext(), "Please check your internet connection!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
