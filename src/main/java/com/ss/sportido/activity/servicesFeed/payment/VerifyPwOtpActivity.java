/*
 * A dialog-styled screen that either links a wallet by OTP or offers add-money and de-link
 * actions, chosen by the "Type" extra. In OTP mode, resend posts the email and phone, and the
 * reply's state is stored on the wallet model. Submit then posts that state with the six-digit
 * code, and a successful reply stores the token fields and chains ValidateToken. A successful
 * token check fills in the user fields and finishes with RESULT_OK. Every request goes through
 * CommonAsyncTask and returns to onApiResponse under its task name, which must match the names
 * checked there. All steps read and update the one paytmWalletModel, which is returned to the
 * caller on the non-cancel exits.
 */
package com.ss.sportido.activity.servicesFeed.payment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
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

import java.util.HashMap;

import org.json.JSONObject;

public class VerifyPwOtpActivity extends Activity implements View.OnClickListener, AsyncResponse {
    private Context mContext;
    private UserPreferences pref;
    private EditText et_otp_code1, et_otp_code2, et_otp_code3, et_otp_code4, et_otp_code5, et_otp_code6;
    private LinearLayout ll_submit, btn_add_money, ll_mobile_verify, add_money_ly;
    private TextView tv_resend_otp, tv_change_mobile_number, txt_phone, tv_user_mobile, tv_de_link_paytm;
    private View vertical_view;
    /**
     * Holds the "Type" extra. Only MESSAGE_OTP and ADD_MONEY change the layout; null or any other
     * value leaves the layout's default visibility, and OTP submission then sends nothing.
     */
    String callType = null;
    /**
     * Must be supplied whenever Type is one of the two handled values, because updateView and
     * every request builder read it without a null check.
     */
    PaytmWalletModel paytmWalletModel = null;
    private ImageView img_cancel;
    private ProgressDialog dialog;
    int secondsLeft = 30;
    CountDownTimer CDT;
    HashMap<String, String> paytmParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both calls must come before setContentView, because Android rejects requestWindowFeature
        // once content is set, and the theme has to be in place before the views are inflated.
        setTheme(R.style.DialogCancelableOutsideTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = this;
        pref = new UserPreferences(this);

        setContentView(R.layout.activity_verify_pw_otp);
        Intent intent = getIntent();
        callType = intent.getStringExtra("Type");
        // Extras are read before updateView, because it depends on callType and the model.
        paytmWalletModel = (PaytmWalletModel) intent.getSerializableExtra("PAYTM_WALLET_MODEL");

        // initElements has to run first, since updateView writes to the views it looks up.
        initElements();
        updateView();
    }

    private void updateView() {
        if (callType != null) {
            if (callType.equalsIgnoreCase(AppConstants.MESSAGE_OTP)) {
                ll_mobile_verify.setVisibility(View.VISIBLE);
                add_money_ly.setVisibility(View.GONE);
                vertical_view.setVisibility(View.VISIBLE);
                tv_change_mobile_number.setVisibility(View.VISIBLE);
                // The phone number is always shown with a fixed "+91 " prefix.
                txt_phone.setText(String.format("+91 %s", paytmWalletModel.getPhone()));

            } else if (callType.equalsIgnoreCase(AppConstants.ADD_MONEY)) {
                ll_mobile_verify.setVisibility(View.GONE);
                add_money_ly.setVisibility(View.VISIBLE);
                // Add-money mode shows the user mobile filled in by the token-validation reply,
                // not the phone used for the OTP.
                tv_user_mobile.setText(String.format("+91 %s", paytmWalletModel.getUserMobile()));
            }
        }
    }

    private void initElements() {
        img_cancel = findViewById(R.id.img_cancel);
        img_cancel.setOnClickListener(this);
        ll_mobile_verify = findViewById(R.id.ll_mobile_verify);
        txt_phone = findViewById(R.id.txt_phone);
        vertical_view = findViewById(R.id.vertical_view);

        et_otp_code1 = findViewById(R.id.et_otp_code1);
        et_otp_code2 = findViewById(R.id.et_otp_code2);
        et_otp_code3 = findViewById(R.id.et_otp_code3);
        et_otp_code4 = findViewById(R.id.et_otp_code4);
        et_otp_code5 = findViewById(R.id.et_otp_code5);
        et_otp_code6 = findViewById(R.id.et_otp_code6);

        ll_submit = findViewById(R.id.ll_submit);
        ll_submit.setOnClickListener(this);
        tv_change_mobile_number = findViewById(R.id.tv_change_mobile_number);
        tv_change_mobile_number.setOnClickListener(this);
        tv_resend_otp = findViewById(R.id.tv_resend_otp);
        tv_resend_otp.setOnClickListener(this);
        add_money_ly = findViewById(R.id.add_money_ly);
        tv_user_mobile = findViewById(R.id.tv_user_mobile);
        btn_add_money = findViewById(R.id.ll_add_money);
        btn_add_money.setOnClickListener(this);
        tv_de_link_paytm = findViewById(R.id.tv_de_link_paytm);
        tv_de_link_paytm.setOnClickListener(this);

        //changing focus on next editText
        et_otp_code1.addTextChangedListener(new GenericTextWatcher(et_otp_code1));
        et_otp_code2.addTextChangedListener(new GenericTextWatcher(et_otp_code2));
        et_otp_code3.addTextChangedListener(new GenericTextWatcher(et_otp_code3));
        et_otp_code4.addTextChangedListener(new GenericTextWatcher(et_otp_code4));
        et_otp_code5.addTextChangedListener(new GenericTextWatcher(et_otp_code5));
        et_otp_code6.addTextChangedListener(new GenericTextWatcher(et_otp_code6));
    }

    @Override
    public void onClick(View view) {
        // Views are matched by comparing ids. Cancel and change-number both finish with
        // RESULT_CANCELED and no data intent, so the caller gets null data on those paths.
        if (view.getId() == img_cancel.getId()) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (view.getId() == tv_change_mobile_number.getId()) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (view.getId() == tv_de_link_paytm.getId()) {
            deLinkPaytmWallet();
        } else if (view.getId() == btn_add_money.getId()) {
            callForAddMoney(paytmWalletModel);
        } else if (view.getId() == tv_resend_otp.getId()) {
            // Resend always passes MESSAGE_OTP, so sendOtpOnMobile's mode check passes on this
            // path whatever callType is.
            sendOtpOnMobile(AppConstants.MESSAGE_OTP);
        } else if (view.getId() == ll_submit.getId()) {
            // An empty result means a box was blank; getEnteredOtp has already shown a toast, so
            // no request is made.
            if (!getEnteredOtp().isEmpty()) {
                ValidateOtp();
            }
        }
    }

    private void callForAddMoney(PaytmWalletModel paytmWalletModel) {
        Intent intent = new Intent(mContext, AddMoneyActivity.class);
        intent.putExtra("Type", AppConstants.ADD_MONEY);
        intent.putExtra("PAYTM_WALLET_MODEL", paytmWalletModel);
        // 953 is the request code that onActivityResult matches.
        startActivityForResult(intent, 953);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 953) {
            // The held model is replaced by the one AddMoneyActivity returned. The child's result
            // code is then forwarded unchanged and this screen closes, so the caller sees the
            // add-money outcome directly.
            paytmWalletModel = (PaytmWalletModel) data.getSerializableExtra("PAYTM_WALLET_MODEL");
            setAddMoneyResult(resultCode);
        }
    }

    /**
     * Boxes are checked in order and the method stops at the first empty one. For example, with
     * boxes 1 to 3 filled and box 4 empty, it shows the toast, focuses box 4 and returns "". Only
     * when all six boxes have text are they joined, so "1","2","3","4","5","6" gives "123456".
     */
    private String getEnteredOtp() {
        StringBuilder str = new StringBuilder();
        if (et_otp_code1.getText().length() == 0) {
            Utilities.showToast(mContext, "Please enter correct OTP");
            et_otp_code1.requestFocus();
        } else if (et_otp_code2.getText().length() == 0) {
            Utilities.showToast(mContext, "Please enter correct OTP");
            et_otp_code2.requestFocus();
        } else if (et_otp_code3.getText().length() == 0) {
            Utilities.showToast(mContext, "Please enter correct OTP");
            et_otp_code3.requestFocus();
        } else if (et_otp_code4.getText().length() == 0) {
            Utilities.showToast(mContext, "Please enter correct OTP");
            et_otp_code4.requestFocus();
        } else if (et_otp_code5.getText().length() == 0) {
            Utilities.showToast(mContext, "Please enter correct OTP");
            et_otp_code5.requestFocus();
        } else if (et_otp_code6.getText().length() == 0) {
            Utilities.showToast(mContext, "Please enter correct OTP");
            et_otp_code6.requestFocus();
        } else {
            str.append(et_otp_code1.getText().toString());
            str.append(et_otp_code2.getText().toString());
            str.append(et_otp_code3.getText().toString());
            str.append(et_otp_code4.getText().toString());
            str.append(et_otp_code5.getText().toString());
            str.append(et_otp_code6.getText().toString());
        }
        return str.toString();
    }

    /**
     * The OTP is posted with the state saved from the SentMobileOtp reply, so a resend has to have
     * succeeded first for the state to be current. The request is sent only in MESSAGE_OTP mode.
     */
    private void ValidateOtp() {

        try {
            if (callType != null && callType.equalsIgnoreCase(AppConstants.MESSAGE_OTP)) {
                JSONObject postBody = new JSONObject();
                postBody.put("state", paytmWalletModel.getState());
                postBody.put("otp", getEnteredOtp());

                CommonAsyncTask task = new CommonAsyncTask(mContext, "HEADER_JSON", "ValidateMobileOtp", "https://engine.example/pw/validate/otp", postBody.toString(), this);
                task.execute();
            }

        } catch (Exception e) {
            String error = e.getMessage();
        }

    }

    //Calling token validation API
    private void ValidateToken() {
        // Only the ValidateMobileOtp branch calls this, right after it stores the access token, so
        // the token posted here is the new one.
        try {
            JSONObject postBody = new JSONObject();
            postBody.put("session_token", paytmWalletModel.getAccess_token());

            CommonAsyncTask task = new CommonAsyncTask(mContext, "HEADER_JSON", "ValidateToken", "https://engine.example/pw/validate/token", postBody.toString(), this);
            task.execute();
        } catch (Exception e) {
            String error = e.getMessage();
        }
    }

    /**
     * The parameter shadows the callType field. The email comes from user preferences and the
     * phone from the model.
     */
    private void sendOtpOnMobile(String callType) {
        try {
            if (callType.equalsIgnoreCase(AppConstants.MESSAGE_OTP)) {
                JSONObject postBody = new JSONObject();
                postBody.put("email", pref.getUserEmail());
                postBody.put("phone", paytmWalletModel.getPhone());

                CommonAsyncTask task = new CommonAsyncTask(mContext, "HEADER_JSON", "SentMobileOtp", "https://engine.example/pw/send/otp", postBody.toString(), this);
                task.execute();
            }

        } catch (Exception e) {
            String error = e.getMessage();
        }

    }

    /**
     * Posts the model's current access token. The click listener is registered in both modes.
     */
    private void deLinkPaytmWallet() {
        try {
            JSONObject postBody = new JSONObject();
            postBody.put("access_token", paytmWalletModel.getAccess_token());

            CommonAsyncTask task = new CommonAsyncTask(mContext, "HEADER_JSON", "PaytmWalletDeLink", "https://engine.example/pw/revoke", postBody.toString(), this);
            task.execute();

        } catch (Exception e) {
            String error = e.getMessage();

        }
    }

    @Override
    public void onApiResponse(String task, String result) {
        try {
            JSONObject obj = new JSONObject(result);
            String str = obj.getString("success");
            if (str.equalsIgnoreCase("1")) {
                if (task.equalsIgnoreCase("ValidateMobileOtp")) {
                    // These four fields are stored before ValidateToken runs, because it reads the
                    // access token from the model.
                    paytmWalletModel.setAccess_token(obj.getJSONObject("response").getString("access_token"));
                    paytmWalletModel.setScope(obj.getJSONObject("response").getString("scope"));
                    paytmWalletModel.setExpires(obj.getJSONObject("response").getString("expires"));
                    paytmWalletModel.setResourceOwnerId(obj.getJSONObject("response").getString("resourceOwnerId"));

                    ValidateToken(); // Function call for token validation.
                } else if (task.equalsIgnoreCase("ValidateToken")) {
                    Utilities.showToast(getApplicationContext(), "Paytm wallet linked successfully.");
                    // The user fields from the token reply are stored on the model, and
                    // setLinkResult then returns it with RESULT_OK.
                    paytmWalletModel.setUserPaytmId(obj.getJSONObject("response").getString("id"));
                    paytmWalletModel.setUserMobile(obj.getJSONObject("response").getString("mobile"));
                    paytmWalletModel.setUserEmail(obj.getJSONObject("response").getString("email"));
                    paytmWalletModel.setUserWalletExpire(obj.getJSONObject("response").getString("expires"));
                    setLinkResult();
                } else if (task.equalsIgnoreCase("SentMobileOtp")) {
                    Utilities.showToast(getApplicationContext(), obj.getJSONObject("response").getString("message"));
                    // The state is kept on the model so the next ValidateOtp post carries it.
                    paytmWalletModel.setState(obj.getJSONObject("response").getString("state"));
                } else if (task.equalsIgnoreCase("PaytmWalletDeLink")) {
                    // The token is cleared in both the model and the preferences, so later reads
                    // of either see no linked wallet. The model then goes back with result code
                    // 802.
                    paytmWalletModel.setAccess_token(null);

                    pref.setPaytmAccessToken(null);

                    setAddMoneyResult(802);
                }
            } else {
                Utilities.showToast(getApplicationContext(), obj.getJSONObject("response").getString("message"));
            }

        } catch (Exception e) {
            String error = e.getMessage();
            Utilities.showToast(getApplicationContext(), "Something went wrong. Please try again.");
        }
    }

    private void setLinkResult() {
        Intent intent = new Intent();
        intent.putExtra("PAYTM_WALLET_MODEL", paytmWalletModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The parameter is used as the activity result code. It is 802 after a de-link, and the
     * child's code when relaying from AddMoneyActivity.
     */
    private void setAddMoneyResult(int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("PAYTM_WALLET_MODEL", paytmWalletModel);
        setResult(requestCode, intent);
        finish();
    }


    private void startSmsRetriever() {

        CDT = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (dialog.isShowing())
                    dialog.setMessage("Waiting for OTP, Please wait..\n" + secondsLeft + " sec");
                secondsLeft--;
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    private void closeDialogBox() {
        try {
            if (!isFinishing()) {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back does nothing here, so the screen closes only through cancel, change-number or one of
     * the result paths.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Moves focus to the next box once a box gets text; box 6 keeps focus. Clearing a box does not
     * move focus back, because only non-empty text triggers the switch.
     */
    private class GenericTextWatcher implements TextWatcher {
        private EditText view;

        private GenericTextWatcher(EditText view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable etNumber) {
            if (etNumber.toString().length() > 0) {
                switch (view.getId()) {
                    case R.id.et_otp_code1:
                        et_otp_code2.requestFocus();
                        break;

                    case R.id.et_otp_code2:
                        et_otp_code3.requestFocus();
                        break;

                    case R.id.et_otp_code3:
                        et_otp_code4.requestFocus();
                        break;

                    case R.id.et_otp_code4:
                        et_otp_code5.requestFocus();
                        break;

                    case R.id.et_otp_code5:
                        et_otp_code6.requestFocus();
                        break;

                    case R.id.et_otp_code6:
                        break;
                }
            }
        }
    }
}
