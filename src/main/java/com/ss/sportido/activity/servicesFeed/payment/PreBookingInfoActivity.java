/*
 * Collects a mobile number, email and name, prefilled from stored preferences, and validates them
 * when Next is tapped. On success it starts a background ticket-creation POST and, without waiting
 * for it, opens the package list with the provider from the intent. If that list returns result 1
 * with "Ok", this screen passes the same "Ok" back and finishes. The ticket reply is only logged.
 */
package com.ss.sportido.activity.servicesFeed.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.packageSlots.PackagesListActivity;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.utilities.CustomAlert;
import com.ss.sportido.utilities.EmailValidator;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.Utilities;
import com.ss.sportido.utilities.runnable.ConcurrentExecutor;

import org.json.JSONObject;

public class PreBookingInfoActivity extends Activity implements View.OnClickListener {
    private Context mContext;
    private EditText mobileEt, emailEt, nameEt;
    private ImageView close_img;
    private TextView next_tv;
    private ProviderModel providerModel;
    private UserPreferences pref;
    private EmailValidator validator;
    private static String TAG = PreBookingInfoActivity.class.getSimpleName();
    /**
     * Request code for the package list, checked in onActivityResult.
     */
    private static int showPackageList = 803;
    /**
     * Set on the UI thread in onPreExecute and read in doInBackground. jsonObj_ticket_result is
     * written in the background and read in onPostExecute.
     */
    private String post_url_user_ticket, post_value_user_ticket;
    private JSONObject jsonObj_ticket_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pre_booking_info);
        initElements();
    }

    private void initElements() {
       mContext = PreBookingInfoActivity.this;
        pref = new UserPreferences(PreBookingInfoActivity.this);
        validator = new EmailValidator();
        Utilities.ChangeStatusBar(PreBookingInfoActivity.this);
        close_img = (ImageView) findViewById(R.id.close_img);
        mobileEt = (EditText) findViewById(R.id.mobile_et);
        mobileEt.setOnClickListener(this);
        emailEt = (EditText) findViewById(R.id.email_et);
        emailEt.setOnClickListener(this);
        nameEt = (EditText) findViewById(R.id.name_et);
        nameEt.setOnClickListener(this);
        next_tv = (TextView) findViewById(R.id.next_tv);
        close_img.setOnClickListener(this);
        next_tv.setOnClickListener(this);
        providerModel = (ProviderModel) getIntent().getSerializableExtra("Provider_model");

        /*Prefill with the stored user details*/
        if( pref.getUserEmail() != null ){
            emailEt.setText(pref.getUserEmail());
        }

        if( pref.getUserMobile() != null ){
            mobileEt.setText(pref.getUserMobile());
        }

        if( pref.getUserName() != null ){
            nameEt.setText(pref.getUserName());
        }
    }

    @Override
    public void onClick(View view) {
        // Taps on the input fields only make the cursor visible. Only close and Next act.
        if (view.getId() == emailEt.getId()) {
            emailEt.setCursorVisible(true);
        } else if (view.getId() == mobileEt.getId()) {
            mobileEt.setCursorVisible(true);
        } else if (view.getId() == nameEt.getId()) {
            nameEt.setCursorVisible(true);
        } else if (view.getId() == close_img.getId()) {
            finish();
        } else if (view.getId() == next_tv.getId()) {
            goThroughNwCheck();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == showPackageList) {
            if (resultCode == 1) {
                // The returned intent must carry "Result". Any value other than "Ok" (any case)
                // leaves this screen open.
                if(data.getStringExtra("Result").equalsIgnoreCase("Ok")){
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("Result", "Ok");
                    setResult(1, resultIntent);
                    finish();
                }
            }
        }
    }

    private String getMobile(){
        return mobileEt.getText().toString();
    }
    private String getEmail(){
        return emailEt.getText().toString();
    }
    private String getName() {
        return nameEt.getText().toString();
    }

    private void goThroughNwCheck() {
        if (NetworkCheck.isNetworkAvailable(PreBookingInfoActivity.this)) {
            // Rejects input shorter than 10 characters, but longer input passes and digits are not
            // checked here. The checks run in order (mobile, email, name), and the first failure
            // toasts and stops.
            if (getMobile().isEmpty() || getMobile().length() < 10) {
                Utilities.showToast(mContext, "Enter 10 digit mobile number");
                return;
            } else if (!validator.validate(getEmail())){
                Utilities.showToast(mContext, "Enter valid email");
                return;
            } else if (getName().isEmpty()) {
                Utilities.showToast(mContext, "Enter your name");
                return;
            }else {
                // The ticket request and the package list start together, so a failed ticket never
                // blocks navigation.
                new generateUserTicket().executeOnExecutor(ConcurrentExecutor.getExecutor());
                Intent intent = new Intent(getApplicationContext(), PackagesListActivity.class);
                intent.putExtra("Provider_model", providerModel);
                startActivityForResult(intent, showPackageList);
            }
        } else {
            CustomAlert.getNetworkAlert(PreBookingInfoActivity.this);
        }
    }

    public class generateUserTicket extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            post_url_user_ticket = "https://api.backend.example/create/ticket";
            // Builds a form-encoded body with name, mobile and email URI-encoded; player_id is
            // appended as stored.
            post_value_user_ticket = "name=" + Uri.encode(getName()) + "&mobile=" + Uri.encode(getMobile()) +
                    "&email="+Uri.encode(getEmail()) + "&player_id=" + pref.getUserId();
            Log.d(TAG, post_url_user_ticket);
            Log.d(TAG, post_value_user_ticket);
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain dataParser = new WSMain();
                // If the call throws, the field keeps its earlier value, which is null on the
                // first run.
                jsonObj_ticket_result = dataParser.getJsonObjectViaPostCall(post_value_user_ticket, post_url_user_ticket);
            } catch (Exception ex) {
                String exception = ex.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                Log.d(TAG, jsonObj_ticket_result + "");
                // A null or failed reply is ignored apart from the log above.
                if (jsonObj_ticket_result != null) {
                    if (jsonObj_ticket_result.getString("success").equalsIgnoreCase("1")) {
                        Log.d(TAG, "Ticket Generated Successfully");
                    }
                }
            } catch (Exception ex) {
                String exception = ex.getMessage();
            }
        }
    }

}
