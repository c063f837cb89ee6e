/*
 * Collects a mobile number in a dialog-styled screen and asks the server to send a one-time code
 * to it. The stored user mobile pre-fills the field. Proceed checks the length and posts email and
 * phone; onApiResponse receives the reply, stores the returned state in the shared
 * PaytmWalletModel and opens VerifyPwOtpActivity for request 952. When that screen returns
 * RESULT_OK, its model is passed back unchanged to this screen's caller. Cancel returns result
 * code 1 with a "Result" extra.
 */
package com.ss.sportido.activity.servicesFeed.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.sportido.R;
import com.ss.sportido.apiConnections.AsyncResponse;
import com.ss.sportido.apiConnections.CommonAsyncTask;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.PaytmWalletModel;
import com.ss.sportido.utilities.Utilities;

import org.json.JSONObject;

public class PwSentOtpActivity extends Activity implements View.OnClickListener, AsyncResponse {

    /**
     * Holds this activity, so the same reference serves as Context for toasts and as the
     * AsyncResponse callback target in sendOtpOnMobile.
     */
    private Context mContext;
    private UserPreferences pref;
    private ImageView img_cancel;
    private TextView tv_head;
    private TextView tv_phone_prefix;
    private EditText et_phone;
    private LinearLayout ll_proceed;
    private TextView tv_change_mobile_number;
    /**
     * Filled in two steps: email and phone when the request is sent, then the server's state when
     * the reply succeeds. It is then handed to the verify screen.
     */
    private PaytmWalletModel paytmWalletModel = new PaytmWalletModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme and the no-title feature are set before setContentView, because Android rejects
        // window features requested after content is added.
        setTheme(R.style.DialogCancelableOutsideTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = this;
        pref = new UserPreferences(this);
        setContentView(R.layout.activity_pw_sent_otp);
        initElements();
    }

    private void initElements() {
        img_cancel = findViewById(R.id.img_cancel);
        tv_head = findViewById(R.id.tv_head);
        tv_phone_prefix = findViewById(R.id.tv_phone_prefix);
        et_phone = findViewById(R.id.et_phone);
        et_phone.setOnClickListener(this);
        ll_proceed = findViewById(R.id.ll_proceed);
        tv_change_mobile_number = findViewById(R.id.tv_change_mobile_number);
        ll_proceed.setOnClickListener(this);
        tv_change_mobile_number.setOnClickListener(this);
        img_cancel.setOnClickListener(this);
        // An empty stored mobile leaves the field blank, so the user types a number instead of
        // editing a placeholder.
        if (!pref.getUserMobile().isEmpty())
            et_phone.setText(pref.getUserMobile());
    }

    private String getPhoneNumber() {
        return et_phone.getText().toString();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == img_cancel.getId()) {
            Intent intent = new Intent();
            intent.putExtra("Result", "Cancel");
            // Result code 1 equals Activity.RESULT_FIRST_USER, which is neither RESULT_OK nor
            // RESULT_CANCELED. The caller can tell an explicit cancel from a back press and also
            // read "Result".
            setResult(1, intent);
            finish();
        } else if (v.getId() == tv_change_mobile_number.getId()) {
            // Clears the field and raises the keyboard so the user can type a different number.
            // Nothing is sent until Proceed passes the check.
            et_phone.setText("");
            Utilities.open_keyboard(this);
        } else if (v.getId() == ll_proceed.getId()) {
            Utilities.hide_keyboard(this);
            // Length is counted in characters of the raw text. For example, "9876543210" passes,
            // and "+919876543" is 10 characters but is rejected for the plus sign.
            if (getPhoneNumber().length() == 10 && !getPhoneNumber().contains("+")) {
                sendOtpOnMobile();
            } else {
                Utilities.showToast(mContext, "Please enter your 10 digit mobile number");
            }
        } else if (v.getId() == et_phone.getId()) {
            Utilities.open_keyboard(this);
        }

    }


    private void sendOtpOnMobile() {
        try {
            // The model is filled before the request so onApiResponse can add the state to it. It
            // keeps the number that was sent even if the field is edited while waiting.
            paytmWalletModel.setEmail(pref.getUserEmail());
            paytmWalletModel.setPhone(getPhoneNumber());

            JSONObject parameter = new JSONObject();
            parameter.put("email", pref.getUserEmail());
            parameter.put("phone", getPhoneNumber());
            String url = "https://engine.example/pw/send/otp";
            // The "SentMobileOtp" tag is the value onApiResponse matches to route this reply.
            // Casting mContext works because this activity implements AsyncResponse.
            CommonAsyncTask registrationTask = new CommonAsyncTask(mContext, "HEADER_JSON", "SentMobileOtp", url, parameter + "", (AsyncResponse) mContext);
            registrationTask.execute();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onApiResponse(String REQUEST_TYPE, String result) {
        JSONObject response = null;
        try {
            response = new JSONObject(result);
            // "success" is read as text and only "1" counts. Any other value shows the server's
            // message, and a missing key or unparsable body falls to the generic toast in the
            // catch.
            if (response.getString("success").equalsIgnoreCase("1")) {
                if (REQUEST_TYPE.equalsIgnoreCase("SentMobileOtp")) {
                    Utilities.showToast(getApplicationContext(), response.getJSONObject("response").getString("message"));
                    paytmWalletModel.setState(response.getJSONObject("response").getString("state"));
                    Intent intent = new Intent(mContext, VerifyPwOtpActivity.class);
                    intent.putExtra("Type", AppConstants.MESSAGE_OTP);
                    intent.putExtra("PAYTM_WALLET_MODEL", paytmWalletModel);
                    // Request code 952 is the one onActivityResult checks to accept the verified
                    // model.
                    startActivityForResult(intent, 952);
                }
            } else {
                Utilities.showToast(getApplicationContext(), response.getJSONObject("response").getString("message"));
            }
        } catch (Exception e) {
            e.getMessage();
            Utilities.showToast(getApplicationContext(), "Something went wrong. Please try again.");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 952 finishes this screen. Any other result from the
        // verify screen leaves this dialog open so the number can be changed.
        if (requestCode == 952 && resultCode == RESULT_OK) {
            // This local variable shadows the field. The model passed back is the one the verify
            // screen returned, and the field is not updated.
            PaytmWalletModel paytmWalletModel = (PaytmWalletModel) data.getSerializableExtra("PAYTM_WALLET_MODEL");
            setLinkResult(paytmWalletModel);
        }
    }

    private void setLinkResult(PaytmWalletModel paytmWalletModel) {
        Intent intent = new Intent();
        intent.putExtra("PAYTM_WALLET_MODEL", paytmWalletModel);
        setResult(RESULT_OK, intent);
        finish();
    }
}
