/*
 * Reports a player, an event or a service, chosen by the "Type" intent extra, with a free-text
 * remark. The matching serializable model is read from the intent under a key equal to that type.
 * Its name fills the header, and its id later goes into the POST body. Submitting builds post_url
 * and post_value, and the background task submitIssue posts them and stores the reply in jsonObj.
 * onPostExecute then reads it to show a fixed toast and close the screen on success.
 */
package com.ss.sportido.activity.feedback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ss.sportido.R;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.CustomProgressBar;

import java.net.URLEncoder;

import org.json.JSONObject;

public class ReportActivity extends Activity implements View.OnClickListener {
    private Context mContext;
    private ImageView closeImage;
    private EditText issue_description_et;
    private RelativeLayout submit_rl;
    private String post_url, post_value;
    private JSONObject jsonObj;
    private ProgressDialog progress;
    UserPreferences pref;
    private static String TAG = "ReportActivity";
    private TextView reportForText;
    /**
     * One of "UserModel", "EventModel" or "Provider_model", compared case-insensitively; only the
     * model field matching it is set, and the other two stay null.
     */
    private String callType;
    private UserModel userModel;
    private ProviderModel providerModel;
    private EventModel eventModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_report);
        initElements();
    }

    private void initElements() {

        mContext = this;
        pref = new UserPreferences(this);
        progress = CustomProgressBar.createProgressDialog(mContext);
        progress.dismiss();

        reportForText = (TextView) findViewById(R.id.report_for_text);
        issue_description_et = (EditText) findViewById(R.id.reportDescription_et);

        // The extra key for each model is the same string as its type value, so a caller must put
        // both "Type" and the model under that exact name.
        callType = getIntent().getStringExtra("Type");
        if (callType.equalsIgnoreCase("UserModel")) {
            userModel = (UserModel) getIntent().getSerializableExtra("UserModel");
            reportForText.setText(userModel.getName());
        } else if (callType.equalsIgnoreCase("EventModel")) {
            eventModel = (EventModel) getIntent().getSerializableExtra("EventModel");
            reportForText.setText(eventModel.getEvent_sport_name() + " Event");
        } else if (callType.equalsIgnoreCase("Provider_model")) {
            providerModel = (ProviderModel) getIntent().getSerializableExtra("Provider_model");
            reportForText.setText(providerModel.getProvider_service_name());
        }

        closeImage = (ImageView) findViewById(R.id.close_img);
        if (closeImage != null) {
            closeImage.setOnClickListener(this);
        }

        submit_rl = (RelativeLayout) findViewById(R.id.post_row);
        if (submit_rl != null) {
            submit_rl.setOnClickListener(this);
        }
    }

    private String getIssueDescription() {
        return issue_description_et.getText().toString().trim();
    }

    @Override
    public void onClick(View view) {
        // Close goes through onBackPressed rather than finish.
        if (view.getId() == closeImage.getId()) {
            onBackPressed();
        } else if (view.getId() == submit_rl.getId()) {
            // A description made only of spaces trims to empty and is rejected before any request
            // is built.
            if (getIssueDescription().trim().length() < 1) {
                Toast.makeText(mContext, "Please give description", Toast.LENGTH_SHORT).show();
            } else {
                submitFeedback();
            }
        }
    }

    private void submitFeedback() {
        try {
            progress.show();
            post_url = "https://api.backend.example/report/content";
            // The type decides the report type sent ("player", "event" or "service") and which
            // model id becomes report_value. Only remarks is URL-encoded; the ids are sent as they
            // are.
            if (callType.equalsIgnoreCase("UserModel")) {
                post_value = "reported_by=" + pref.getUserId() +
                        "&type=" + "player" +
                        "&report_value=" + userModel.getUser_id() +
                        "&remarks=" + URLEncoder.encode(getIssueDescription(), "UTF-8");
            } else if (callType.equalsIgnoreCase("EventModel")) {
                post_value = "reported_by=" + pref.getUserId() +
                        "&type=" + "event" +
                        "&report_value=" + eventModel.getEvent_id() +
                        "&remarks=" + URLEncoder.encode(getIssueDescription(), "UTF-8");
            } else if (callType.equalsIgnoreCase("Provider_model")) {
                post_value = "reported_by=" + pref.getUserId() +
                        "&type=" + "service" +
                        "&report_value=" + providerModel.getProvider_service_id() +
                        "&remarks=" + URLEncoder.encode(getIssueDescription(), "UTF-8");
            }
            Log.d(TAG, post_url + "\n" + post_value);
            new submitIssue().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class submitIssue extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain jParser = new WSMain();
                // Exceptions are swallowed, so any network or parse failure reaches onPostExecute
                // as a null jsonObj.
                jsonObj = jParser.getJsonObjectViaPostCall(post_value, post_url);
            } catch (Exception e) {
                String message = e.getMessage();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            progress.dismiss();
            try {
                if (jsonObj != null) {
                    // The server's message is not shown; the user sees fixed texts, and a failed
                    // or missing reply both read "Please try again later!".
                    if (jsonObj.getString("success").equalsIgnoreCase("1")) {
                        Toast.makeText(mContext, "Report submitted successfully!", Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(mContext, "Please try again later!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext, "Please try again later!", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
                ex.getMessage();
            }
        }
    }
}
