/*
 * Shows a screen saying the chosen locality is still waiting for more users, built from a
 * LocationModel and a "Player_match" count taken from the launching Intent. onCreate reads the
 * extras, wires the click listeners, fills the texts through updateUi and sends an analytics
 * event. Clicks lead to the home screen, an outside share, a popup menu, or back to the locality
 * picker. The notify-by-text option opens a dialog activity with request code 935; its result
 * passes through onActivityResult and setPhoneNumber into fields that notifyMobile reads on a
 * background thread.
 */
package com.ss.sportido.activity.location;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import com.ss.sportido.R;
import com.ss.sportido.activity.feedback.FeedbackActivity;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.settings.SettingDialogActivity;
import com.ss.sportido.activity.share.ShareOutSide;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.LocationModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.Utilities;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalityNotFoundActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "LocalityNotFoundAct";

    private Context mContext;
    private ImageView backBtn, actionOption_img;
    private TextView user_around_tv, locality_head_tv, share_tv, count_tv, inside_peek_tv;

    /**
     * Forwarded unchanged to HomeActivity as "Type"; stays null when the launching Intent has no
     * such extra.
     */
    private String callType = null;
    private UserPreferences pref;
    private LocationModel selectedLocationModel;
    private ProgressDialog progress;

    private LinearLayout share_sportido_ll;
    ShareOutSide shareContent;
    /**
     * Shared with notifyMobile: the background task writes the response here and onPostExecute
     * reads it back on the main thread.
     */
    private JSONObject jsonObject;
    /**
     * setPhoneNumber must fill both of these before notifyMobile runs, because the task takes no
     * execute() arguments.
     */
    private String postUrl, postValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_locality_not_found);
        mContext = this;
        pref = new UserPreferences(this);
        // May be null when the extra is absent; updateUi checks for that and leaves the layout
        // texts as they are.
        selectedLocationModel = (LocationModel) getIntent().getSerializableExtra("Location");
        try {
            callType = getIntent().getStringExtra("Type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog is created once and hidden at once, so notifyMobile can show and dismiss the
        // same instance later.
        progress = CustomProgressBar.createProgressDialog(this);
        progress.dismiss();

        backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(this);

        actionOption_img = findViewById(R.id.actionOption_img);
        actionOption_img.setOnClickListener(this);

        user_around_tv = findViewById(R.id.user_around_txt);
        locality_head_tv = findViewById(R.id.locality_head_txt);
        count_tv = findViewById(R.id.count_txt);
        share_tv = findViewById(R.id.share_txt);

        share_sportido_ll = findViewById(R.id.share_sportido_ll);
        share_sportido_ll.setOnClickListener(this);

        inside_peek_tv = findViewById(R.id.inside_peek_tv);
        inside_peek_tv.setOnClickListener(this);

        updateUi(selectedLocationModel);

        // The double-brace initializer builds an anonymous HashMap subclass holding the user id
        // and the locality's id, address and name.
        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Locality_not_serviceable_signup", new HashMap<String, Object>() {{
            put("player_id", pref.getUserId());
            put("locality_id", selectedLocationModel.getLocation_id());
            put("locality_address", selectedLocationModel.getLocation_address());
            put("locality_name", selectedLocationModel.getLocation_name());
        }});
    }

    private void updateUi(LocationModel locationModel) {
        if (locationModel != null) {
            locality_head_tv.setText(getHeadingText("We're waiting for a few more users around ", locationModel.getLocation_address()));

            share_tv.setText(String.format("Share Sportido with your Friends to open %s sooner.", locationModel.getLocation_address()));

            // The count arrives as a string, so the cases below compare text, not numbers.
            String registeredCount = getIntent().getStringExtra("Player_match");

            // "0" shows the fixed figure 50; "1" shows 1 and switches the label to the singular
            // wording; any other value, such as "12", is shown as given beside the layout's
            // default label.
            if (registeredCount.equalsIgnoreCase("0")) {
                count_tv.setText("50");
            } else if (registeredCount.equalsIgnoreCase("1")) {
                count_tv.setText(registeredCount);
                user_around_tv.setText("user around you\nhave joined already");
            } else {
                count_tv.setText(registeredCount);
            }
        }
    }

    /**
     * Builds the heading from two spans, the lead text in the light text colour and the location
     * in the main text colour, each span covering its whole piece.
     */
    public SpannableStringBuilder getHeadingText(String mainText, String locationName) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        SpannableString spannableString = new SpannableString(mainText);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_color_light));
        spannableString.setSpan(foregroundColorSpan, 0, mainText.length(), 0);
        spannableStringBuilder.append(spannableString);

        SpannableString spannableStringLocation = new SpannableString(locationName);
        ForegroundColorSpan foregroundColorSpan_2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_color));
        spannableStringLocation.setSpan(foregroundColorSpan_2, 0, locationName.length(), 0);
        spannableStringBuilder.append(spannableStringLocation);

        return spannableStringBuilder;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar home button is sent through onBackPressed so it reaches the same locality
        // picker as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * finish() removes this screen, so back from home does not return here.
     */
    private void goToHomeActivity() {
        Intent myIntent = new Intent(mContext, HomeActivity.class);
        myIntent.putExtra("Type", callType);
        startActivity(myIntent);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Views are matched by reference against the fields set in onCreate.
        if (view == actionOption_img) {
            onPlayerMoreAction(actionOption_img);
        } else if (view == backBtn) {
            onBackPressed();
        } else if (view == inside_peek_tv) {
            goToHomeActivity();
        } else if (view == share_sportido_ll) {
            // The share payload carries only the user id and referral code from preferences.
            UserModel user = new UserModel();
            user.setUser_id(pref.getUserId());
            user.setReferralCode(pref.getUserRefferalId());
            shareContent = new ShareOutSide(mContext, user, "ReferAndEarn");
            shareContent.sharePostOutSide("Others");
        }
    }

    public void onPlayerMoreAction(ImageView imageView) {
        PopupMenu popup = new PopupMenu(mContext, imageView);
        //Inflating the Popup using xml file
        popup.getMenuInflater().inflate(R.menu.popup_menu_locality_option, popup.getMenu());


        // Returning true for every item marks the click as handled, including ids that match no
        // branch.
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.actionNotifyViaText) {
                askPhoneNumberForJoinEvent();
            } else if (item.getItemId() == R.id.actionChangeLocation) {
                Intent myIntent1 = new Intent(mContext, SignUpLocalityActivity.class);
                myIntent1.putExtra("Type", "");
                startActivity(myIntent1);
                finish();
            } else if (item.getItemId() == R.id.actionSendFeedback) {
                Intent myIntent = new Intent(mContext, FeedbackActivity.class);
                startActivity(myIntent);
            }
            return true;
        });

        popup.show();


    }

    private void askPhoneNumberForJoinEvent() {
        Intent myIntent = new Intent(getApplicationContext(), SettingDialogActivity.class);
        myIntent.putExtra("Setting Type", "EventJoinMobile");
        // 935 must match the requestCode checked in onActivityResult.
        startActivityForResult(myIntent, 935);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 935) {
            // Make sure the request was successful
            if (resultCode == 1) {
                String mobEntered = data.getStringExtra("Setting Type");
                // Only the length is checked: any 10-character string passes, while a 9-digit
                // entry gets the toast and sends nothing.
                if (mobEntered.length() == 10) {
                    setPhoneNumber(mobEntered);
                } else {
                    Utilities.showToast(mContext, "Please enter valid mobile number!");
                }
            }
        }
    }

    private void setPhoneNumber(String mobEntered) {
        postUrl = "https://backend.example/notify/mobile";
        // Builds a form-style body: the mobile number and address are percent-encoded with
        // Uri.encode, while the player id and coordinates are appended as they are.
        postValue = "player_id=" + pref.getUserId() +
                "&mobile=" + Uri.encode(mobEntered) + "&locality_name=" + Uri.encode(selectedLocationModel.getLocation_address()) +
                "&lat=" + selectedLocationModel.getLatitude() + "&long=" + selectedLocationModel.getLongitude();

        Log.d(TAG, postUrl);
        Log.d(TAG, postValue);

        // A fresh task is created on each call because an AsyncTask instance can be executed only
        // once.
        new notifyMobile().execute();
    }

    @Override
    public void onBackPressed() {
        // Back always reopens SignUpLocalityActivity with an empty Type and finishes this screen,
        // replacing the default back navigation.
        Intent myIntent = new Intent(mContext, SignUpLocalityActivity.class);
        myIntent.putExtra("Type", "");
        startActivity(myIntent);
        finish();
    }

    /**
     * Posts the mobile number off the main thread. It takes its input from postUrl and postValue
     * and writes its result to the activity's jsonObject field rather than using AsyncTask
     * parameters or results. The dialog is shown before the request and dismissed after it, and a
     * toast appears when "success" equals "1" or when no answer came.
     */
    public class notifyMobile extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                WSMain userRegister = new WSMain();
                // Any exception from the request leaves jsonObject null, which onPostExecute
                // reports with the retry toast.
                jsonObject = userRegister.getJsonObjectViaPostCall(postValue, postUrl);
                Log.d("Response", "" + jsonObject);
            } catch (Exception e) {
                jsonObject = null;
                Log.e(TAG, "notifyMobile request failed", e);
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (progress != null) {
                progress.dismiss();
            }
            if (jsonObject != null) {
                try {
                    // A response without a "success" key throws JSONException, which is only
                    // printed, and a value other than "1" shows nothing, so in both cases the user
                    // sees no message.
                    if (jsonObject.getString("success").equalsIgnoreCase("1")) {
                        Utilities.showToast(mContext, "Mobile number updated Successfully!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Utilities.showToast(mContext, "Unable to update mobile number, please try again.");
            }
        }
    }
}
