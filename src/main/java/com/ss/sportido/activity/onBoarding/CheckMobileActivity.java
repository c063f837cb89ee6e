/*
 * Collects a phone number and asks the backend to send an OTP to it. On creation it stores the app
 * signature in preferences, builds the clickable terms text and wires the listeners. Proceed
 * checks the number, then posts it with the signature through CommonAsyncTask, with this activity
 * as the AsyncResponse. On success, onApiResponse opens the OTP screen with request 949. A
 * RESULT_OK from that screen opens the sign-up screen with request 950. That screen's result 1 is
 * passed back to this screen's caller as result 1, and any other result as result 2.
 */
package com.ss.sportido.activity.onBoarding;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ss.sportido.R;
import com.ss.sportido.activity.feedback.FeedbackOnBoardActivity;
import com.ss.sportido.apiConnections.AsyncResponse;
import com.ss.sportido.apiConnections.CommonAsyncTask;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.AppSignatureHelper;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONObject;

public class CheckMobileActivity extends AppCompatActivity implements View.OnClickListener, AsyncResponse {
    private String TAG = "CheckMobileActivity";
    private ImageView img_cancel, backBtnImg;
    private Context mContext;
    private UserPreferences pref;

    private EditText phoneEt;
    private TextView proceedTxt, tv_privacy_policy;
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_check_mobile);
        mContext = this;
        initElements();
        addListener();
    }

    private void initElements() {
        pref = new UserPreferences(getApplicationContext());
        try {
            // Only the first signature is stored, and it is later sent with the OTP request. A
            // failure is printed and leaves any earlier stored value in place.
            AppSignatureHelper appSignature = new AppSignatureHelper(this);
            ArrayList<String> appCodes = appSignature.getAppSignatures();
            if (appCodes != null && appCodes.size() > 0) {
                pref.setAppSignature(appCodes.get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A non-cancelable dialog, hidden right after it is created.
        progress = CustomProgressBar.createNonCancelableProgressDialog(this);
        progress.dismiss();
        phoneEt = findViewById(R.id.et_mobile_number);
        backBtnImg = findViewById(R.id.img_back);
        img_cancel = findViewById(R.id.img_cancel);
        proceedTxt = findViewById(R.id.tv_proceed);
        tv_privacy_policy = findViewById(R.id.tv_privacy_policy);
        // Produces "By proceeding, you agree to our Terms and Privacy Policy", with the two names
        // clickable.
        getTcText("By proceeding, you agree to our ", "Terms", " and ", "Privacy Policy");
        // The trouble row opens the feedback screen.
        findViewById(R.id.rl_having_trouble).setOnClickListener(v -> {
            Intent intent = new Intent(this, FeedbackOnBoardActivity.class);
            startActivity(intent);
        });
    }

    private void addListener() {
        phoneEt.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // The clear button appears only at two or more characters; a single character
                // keeps it hidden.
                if (s.length() > 1) {
                    img_cancel.setVisibility(View.VISIBLE);
                } else {
                    img_cancel.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @SuppressLint("ResourceAsColor")
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Only the button style changes here. Exactly 10 characters with no '+' turns it
                // red: "9876543210" is red, while "+919876543" or 11 digits stays gray.
                if ((s.length() == 10) && !s.toString().contains("+")) {
                    proceedTxt.setBackgroundResource(R.drawable.button_bg_red_login);
                } else {
                    proceedTxt.setBackgroundResource(R.drawable.button_bg_gray_login);
                }
            }
        });
        backBtnImg.setOnClickListener(this);
        proceedTxt.setOnClickListener(this);
        img_cancel.setOnClickListener(this);
    }

    private String getPhoneNumber() {
        // Trimmed, so surrounding spaces don't count in the length checks.
        return phoneEt.getText().toString().trim();
    }

    /**
     * The four parts are appended in order. Parts two and four are bold, blue and clickable, and
     * the other two are light text.
     */
    public void getTcText(String string1, String string2, String string3, String string4) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        SpannableString spannableString1 = new SpannableString(string1);
        spannableString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_color_light)), 0, string1.length(), 0);
        stringBuilder.append(spannableString1);

        SpannableString spannableString2 = new SpannableString(string2);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                goToSportidoWebLink("https://www.company-site.example/terms");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint drawState) {
                super.updateDrawState(drawState);
                // Drops the underline that ClickableSpan draws by default.
                drawState.setUnderlineText(false);
            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at its edges.
        spannableString2.setSpan(clickableSpan1, 0, string2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new StyleSpan(Typeface.BOLD), 0, string2.length(), 0);
        spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.BlueV3)), 0, string2.length(), 0);
        stringBuilder.append(spannableString2);

        SpannableString spannableString3 = new SpannableString(string3);
        spannableString3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_color_light)), 0, string3.length(), 0);
        stringBuilder.append(spannableString3);

        SpannableString spannableString4 = new SpannableString(string4);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                goToSportidoWebLink("https://www.company-site.example/privacy");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint drawState) {
                super.updateDrawState(drawState);
                drawState.setUnderlineText(false);
            }
        };
        spannableString4.setSpan(clickableSpan2, 0, string4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString4.setSpan(new StyleSpan(Typeface.BOLD), 0, string4.length(), 0);
        spannableString4.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.BlueV3)), 0, string4.length(), 0);
        stringBuilder.append(spannableString4);

        // The TextView needs LinkMovementMethod for its ClickableSpans to receive taps.
        tv_privacy_policy.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_policy.setText(stringBuilder);
    }

    private void goToSportidoWebLink(String url) {
        // If no app can handle the view intent, startActivity throws; the exception is printed,
        // and the screen stays as it is.
        try {
            Intent it = new Intent(Intent.ACTION_VIEW);
            it.setData(Uri.parse(url));
            startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // While proceed is visible, back closes the screen and logs an event. Otherwise it
        // restores the input state.
        if (proceedTxt != null) {
            if (proceedTxt.isShown()) {
                finish();
                AddAnalytics.addFireBaseAppsFlyerEvent(CheckMobileActivity.this, "Clicked_altsignup_back2fb", "");
            } else {
                ResetAllView();
            }
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == backBtnImg.getId()) {
            if (proceedTxt.isShown()) {
                finish();
                AddAnalytics.addFireBaseAppsFlyerEvent(CheckMobileActivity.this, "Clicked_altsignup_back2fb", "");
            } else {
                ResetAllView();
            }
        } else if (view.getId() == img_cancel.getId()) {
            phoneEt.setText("");
        } else if (view.getId() == proceedTxt.getId()) {
            Utilities.hide_keyboard(this);
            // This check accepts 10 or more characters without '+'. So an 11-digit number is sent
            // even though the button stays gray.
            if (getPhoneNumber().length() >= 10 && !getPhoneNumber().contains("+")) {
                if (!NetworkCheck.isNetworkAvailable(mContext)) {
                    Utilities.showToast(getApplicationContext(), "Please check your internet connection!");
                } else {
                    sendOtpOnMobile();
                    // Logged after the request starts, with the phone number as the event value.
                    AddAnalytics.addFireBaseAppsFlyerEvent(CheckMobileActivity.this, "Submit_altsignup_email", getPhoneNumber());
                }
            } else {
                Utilities.showToast(getApplicationContext(), "Please enter your 10 digit mobile number");
            }
        }
    }

    /**
     * Shows proceed again and re-enables the input.
     */
    private void ResetAllView() {
        proceedTxt.setVisibility(View.VISIBLE);
        phoneEt.setEnabled(true);
        Utilities.hide_keyboard(this);
    }

    private void setResult() {
        // Result 1 reports a completed sign-up, and 2 (in setCloseResult) any other outcome;
        // onActivityResult picks between them for request 950.
        setResult(1, new Intent());
        finish();
    }

    private void setCloseResult() {
        setResult(2, new Intent());
        finish();
    }

    private void sendOtpOnMobile() {
        try {
            JSONObject mJsonObject = new JSONObject();
            // The JSON body is {"mobile": number, "signature": stored signature}.
            mJsonObject.put("mobile", getPhoneNumber());
            mJsonObject.put("signature", pref.getAppSignature());
            // "SentOtp" is the service name. The reply comes back to onApiResponse because
            // mContext is this activity.
            new CommonAsyncTask(mContext, "HEADER_JSON", "SentOtp", "https://api.backend.example/send/otp", mJsonObject + "", (AsyncResponse) mContext).execute();

        } catch (Exception e) {
            e.getMessage();
        }

    }

    /**
     * From API 23, all three permissions must be granted. If any is missing, all three are
     * requested with code 11 and false is returned; the user's answer arrives later. Below API 23
     * it returns true.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                return true;
            } else {

                Log.v(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA}, 11);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG, "Permission is granted");
            return true;
        }
    }

    @Override
    public void onApiResponse(String webServiceName, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // "success" must be the string "1"; any other value shows the server's message. A
            // missing key or an unparseable body shows a generic error message.
            if (jsonObject.getString("success").equalsIgnoreCase("1")) {
                goToOtpVerify();
            } else {
                Utilities.showToast(getApplicationContext(), jsonObject.getString("message"));
            }
        } catch (Exception e) {
            Log.e(TAG, "OTP response could not be handled", e);
            Utilities.showToast(getApplicationContext(), "Something went wrong, please try again!");
        }
    }

    private void goToOtpVerify() {
        // A fresh model carrying only the phone number.
        UserModel userModel = new UserModel();
        userModel.setPhone_number(getPhoneNumber());
        Intent otpIntent = new Intent(mContext, MobileOtpActivity.class);
        otpIntent.putExtra("Type", AppConstants.MESSAGE_OTP);
        otpIntent.putExtra("UserModel", userModel);
        // Request 949 is handled in onActivityResult.
        startActivityForResult(otpIntent, 949);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 949) {
            // Reads the number again from the input field, which must still hold it.
            if (resultCode == RESULT_OK) {
                UserModel userModel = new UserModel();
                userModel.setPhone_number(getPhoneNumber());
                Intent updateIntent = new Intent(mContext, MobileSignUpActivity.class);
                updateIntent.putExtra("Type", "SIGN_UP");
                updateIntent.putExtra("UserModel", userModel);
                startActivityForResult(updateIntent, 950);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else if (resultCode == 1) {
                finish();
            }
        } else if (requestCode == 950) {
            // Result 1 from sign-up is passed on as 1, and anything else, including a cancel, as
            // 2.
            if (resultCode == 1) {
                setResult();
            } else {
                setCloseResult();
            }
        }
    }
}
