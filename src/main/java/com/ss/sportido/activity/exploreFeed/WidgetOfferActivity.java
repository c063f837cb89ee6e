/*
 * Shows an offer image and collects a 10-character phone number to submit for it. onCreate loads
 * the image from the launch extras and sizes it from the screen width. It also wires the submit
 * button and a watcher that restyles the button as the text changes. On submit, updatePhoneNumber
 * fills post_url and post_value, which the syncPhoneNumber task reads in the background. On a
 * success response the screen finishes and returns the launch position with RESULT_OK.
 */
package com.ss.sportido.activity.exploreFeed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CenterActionBar;
import com.ss.sportido.utilities.CustomAlert;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.Utilities;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WidgetOfferActivity extends Activity {

    private EditText phone_number_et;
    private RelativeLayout submit_rl;
    private ImageView offerImage;
    private TextView submit_tv;
    private UserPreferences pref;
    private String post_url, post_value, TAG = "WidgetOfferActivity";
    private ProgressDialog progress;
    private Context mContext;
    private JSONObject jsonObj;
    /**
     * Stays -1 only if the launch intent has no extras at all; a Bundle without the key yields 0
     * from getInt.
     */
    private int ModelPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_offer);

        CenterActionBar.setActionBarInCenter(WidgetOfferActivity.this, getActionBar());
        TextView abTitle = getActionBar().getCustomView().findViewById(R.id.title);
        abTitle.setText("Sportido Weekend Offer");
        mContext = this;

        progress = CustomProgressBar.createProgressDialog(WidgetOfferActivity.this);
        // The dialog is created once and hidden at once, so onPreExecute only has to show it.
        progress.dismiss();

        pref = new UserPreferences(getApplicationContext());

        try {
            ModelPosition = this.getIntent().getExtras().getInt("postion_id");
        }catch (Exception e){
            e.printStackTrace();
        }

        offerImage = (ImageView) findViewById(R.id.offer_image);
        phone_number_et = (EditText) findViewById(R.id.phone_number_et);
        submit_tv = (TextView) findViewById(R.id.submit_tv);
        submit_rl = (RelativeLayout) findViewById(R.id.submit_rl);

        try {
            Intent i = this.getIntent();
            String image_url = i.getExtras().getString("ImageUrl");
            // The extra holds a path relative to the backend host; a missing extra is appended as
            // "null".
            Picasso.get().load("http://api.backend.example/" + image_url).fit().transform(new RoundedCornersTransformation(15, 0)).into(offerImage);

            int image_width = Math.round(Utilities.deviceDimensions(mContext).x);
            double aspectratio = 0.9634;
            //Calculating height via aspect ratio
            int image_height = (int) (image_width / aspectratio);
            try {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        image_height);

                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                offerImage.setLayoutParams(layoutParams);

                // When present, this title overrides the default action-bar text set above.
                String title = i.getExtras().getString("Title");
                if (title != null) {
                    TextView abTitle2 = getActionBar().getCustomView().findViewById(R.id.title);
                    abTitle2.setText(title);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Event Listener for User click Submit Button
        submit_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is checked, so any 10 characters pass; for example, 9 digits
                // produce the toast and no request.
                if (getPhoneNumber().length() == 10) {
                    updatePhoneNumber(getPhoneNumber());
                } else {
                    Utilities.showToast(mContext, "Please enter correct phone number!");
                }
            }
        });

        //Event Listener for User typing in Text Box
        phone_number_et.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Mirrors the submit rule so the button looks active exactly when a click would
                // send the request.
                if (s.length() == 10) {
                    submit_rl.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_bg_accept));
                    submit_tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    submit_rl.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.gray_inactive_button_bg));
                    submit_tv.setTextColor(ContextCompat.getColor(mContext, R.color.light_gray_text_color));
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

    }

    private String getPhoneNumber() {
        return phone_number_et.getText().toString();
    }

    /**
     * UTF-8 is a charset every Java platform must support, so the rethrow is not expected to
     * occur.
     */
    private static String encodeFormValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void updatePhoneNumber(String phone_number) {
        if (NetworkCheck.isNetworkAvailable(mContext)) {
            post_url = "https://api.backend.example/player/mobile";
            // The body has the form player_id=<id>&mobile=<digits>; only the mobile value is
            // URL-encoded.
            post_value = "player_id=" + pref.getUserId() + "&mobile=" + encodeFormValue(phone_number);
            Log.d(TAG, post_url);
            Log.d(TAG, post_value);
            //Update User Phone Number
            new syncPhoneNumber().execute();
            Log.d(TAG, "Event Suggestion list calling");
        } else {
            CustomAlert.getNetworkAlert(mContext);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                // Replaces the default transition with a slide after the back action, then falls
                // through to the superclass.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the progress dialog, runs the POST off the UI thread, then hides the dialog and reacts
     * to the response on the UI thread.
     */
    public class syncPhoneNumber extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain service = new WSMain();
                // The response is stored in the shared jsonObj field, and a failure sets it to
                // null, which onPostExecute reads.
                jsonObj = service.getJsonObjectViaPostCall(post_value, post_url);
                Log.d(TAG, String.valueOf(jsonObj));
            } catch (Exception e) {
                jsonObj = null;
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            CloseProgressBar();
            // The isFinishing checks skip toasts and results once the activity is closing; a null
            // response still shows the generic error.
            if (!isFinishing() && null != jsonObj) {
                try {
                    // Only the value "1", compared case-insensitively, counts as success; any
                    // other value shows the retry toast.
                    if (jsonObj.getString("success").equalsIgnoreCase("1")) {
                        Utilities.showToast(mContext, "We have your request, we will get back to you in 4 working hours. Thank you!");
                        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Submitted_getmobilewidget","");
                        setResult();
                        finish();
                    } else {
                        Utilities.showToast(mContext, "Something went wrong, please try again!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utilities.showToast(mContext, "Something went wrong, please try again!");
                }
            } else if (!isFinishing()) {
                Utilities.showToast(mContext, "Something went wrong, please try again!");
            }
        }
    }

    /**
     * Dismissing is skipped while finishing, and any exception from the dialog is caught so the
     * response handling still runs.
     */
    private void CloseProgressBar() {
        try {
            if (!isFinishing() && null != progress && progress.isShowing())
                progress.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the launch position back unchanged with RESULT_OK and closes with the slide-out
     * transition.
     */
    private void setResult() {
        Intent i = new Intent();
        i.putExtra("postion_id", ModelPosition);
        setResult(RESULT_OK, i);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
