/*
 * Runs a dialog-styled screen that either confirms a phone number or email with a four-digit
 * one-time code, or tells the user an email is already in use. The launch intent's "Type" extra
 * and a UserModel pick the mode. The callType field picks which panels updateView shows and which
 * request ValidateOtp posts. Every request goes through CommonAsyncTask and returns to
 * onApiResponse tagged with a name string, which toasts, switches to email mode, finishes with a
 * result, or stores the returned profile and continues to chat sign-in and then the home or
 * sport-selection screen. In phone mode an SMS retriever and broadcast receiver can fill the digit
 * boxes while a 30-second countdown dialog shows.
 */
package com.ss.sportido.activity.onBoarding;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.ss.sportido.R;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.mySports.SelectSportActivity;
import com.ss.sportido.apiConnections.AsyncResponse;
import com.ss.sportido.apiConnections.CommonAsyncTask;
import com.ss.sportido.backThreadServices.DownloadService;
import com.ss.sportido.backThreadServices.FirebaseUuidPushService;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.fcm.notification.MessageService;
import com.ss.sportido.firebasechat.ChatUserModel;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.AnalyticUserProperty;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.MySMSBroadcastReceiver;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

import org.ixnoto.android.core.users.models.IChatUser;
import org.ixnoto.android.utils.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, as the AsyncResponse for every request it starts (mContext is
 * cast back to it), and as the OTP listener handed to the SMS receiver.
 */
public class VerifySignInOtpActivity extends Activity implements View.OnClickListener, AsyncResponse, MySMSBroadcastReceiver.OTPReceiveListener {

    private Context mContext;
    private ImageView img_cancel;
    /**
     * ll_mobile_verify holds the code-entry panel; ll_proceed_to_verify and ll_use_different_email
     * belong to the email-exists panel (email_exist_ly).
     */
    private LinearLayout ll_mobile_verify, ll_use_different_email, ll_proceed_to_verify, ll_submit;
    private LinearLayout email_exist_ly;
    /**
     * Four single-character boxes; getEnteredOtp joins them in order 1 to 4 to form the code.
     */
    private EditText et_otp_code1, et_otp_code2, et_otp_code3, et_otp_code4;
    private TextView txt_phone, tv_alert_head, tv_resend_otp, tv_change_mobile_number, tv_email;
    private View vertical_view;
    private UserPreferences pref;

    /**
     * Mode string from the "Type" extra, compared case-insensitively with MESSAGE_OTP, EMAIL_OTP,
     * EMAIL_CLAIM and EMAIL_EXIST; null configures no panel and makes ValidateOtp send nothing. A
     * successful email-code send changes it to EMAIL_OTP.
     */
    String callType = null;
    /**
     * Read from the "UserModel" serializable extra; supplies the phone number or email that is
     * shown and sent in each request.
     */
    UserModel userModel=null;
    /**
     * Screen to open once chat sign-in (request 930) returns RESULT_OK; set in showValidateResult
     * before chat sign-in starts.
     */
    private Intent chatPendingIntent;

    /**
     * Created only in MESSAGE_OTP mode, so the code that shows or dismisses it checks for null
     * first.
     */
    private ProgressDialog dialog;
    CountDownTimer CDT;
    IntentFilter filter;
    MySMSBroadcastReceiver myReceiver;
    /**
     * Same object as this, passed to the receiver so that onOTPReceived is called back here.
     */
    MySMSBroadcastReceiver.OTPReceiveListener otpReceiver = this;
    /**
     * Seconds shown in the countdown dialog; starts at 30 and is decremented once per timer tick.
     */
    int secondsRemaining = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme and the no-title feature must be applied before setContentView; Android rejects
        // requestWindowFeature after content has been added.
        setTheme(R.style.DialogCancelableOutsideTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = this;
        pref = new UserPreferences(this);

        setContentView(R.layout.activity_verify_sign_in_otp);
        Intent newIntent = getIntent();
        // callType must be set before initElements, which decides from it whether to register the
        // SMS receiver.
        callType = newIntent.getStringExtra("Type");
        userModel = (UserModel) newIntent.getSerializableExtra("UserModel");

        // initElements binds the views that updateView changes, so it has to run first.
        initElements();
        updateView();
    }

    /**
     * Shows one panel per mode. Phone mode shows the code panel with the divider and the
     * change-number link. Email mode shows the same panel without them. EMAIL_CLAIM and
     * EMAIL_EXIST show the email-exists panel, with or without the proceed button. An unknown or
     * null type leaves the layout as inflated. It runs again after an email code is sent, to
     * switch from the claim panel to code entry.
     */
    private void updateView() {
        if(callType!=null){
            if(callType.equalsIgnoreCase(AppConstants.MESSAGE_OTP)){
                ll_mobile_verify.setVisibility(View.VISIBLE);
                email_exist_ly.setVisibility(View.GONE);
                vertical_view.setVisibility(View.VISIBLE);
                tv_change_mobile_number.setVisibility(View.VISIBLE);
                tv_alert_head.setText(getString(R.string.mobile_verification));
                // The number is prefixed with the +91 country code for display; for example
                // "9876543210" shows as "+91 9876543210".
                txt_phone.setText(String.format("+91 %s", userModel.getPhone_number()));
            }
            else if(callType.equalsIgnoreCase(AppConstants.EMAIL_OTP)){
                ll_mobile_verify.setVisibility(View.VISIBLE);
                email_exist_ly.setVisibility(View.GONE);
                vertical_view.setVisibility(View.GONE);
                tv_change_mobile_number.setVisibility(View.GONE);
                tv_alert_head.setText(getString(R.string.email_verification));
                txt_phone.setText(String.format("%s", userModel.getEmail()));
            }
            else if(callType.equalsIgnoreCase(AppConstants.EMAIL_CLAIM)){
                ll_mobile_verify.setVisibility(View.GONE);
                email_exist_ly.setVisibility(View.VISIBLE);
                tv_email.setText(String.format("%s", userModel.getEmail()));
                // Proceed is offered only for a claim; tapping it sends an email code, and the
                // success reply switches this screen to EMAIL_OTP.
                ll_proceed_to_verify.setVisibility(View.VISIBLE);
            }
            else if(callType.equalsIgnoreCase(AppConstants.EMAIL_EXIST)){
                ll_mobile_verify.setVisibility(View.GONE);
                email_exist_ly.setVisibility(View.VISIBLE);
                tv_email.setText(String.format("%s", userModel.getEmail()));
                ll_proceed_to_verify.setVisibility(View.GONE);
            }
        }
    }

    /**
     * In phone mode it registers the receiver and starts the retriever first. It then binds every
     * view and listener for all modes, because updateView and onClick use them whatever the type.
     */
    private void initElements() {
        if(callType!=null){
            if(callType.equalsIgnoreCase(AppConstants.MESSAGE_OTP)){

                // The receiver is registered once here and unregistered either in onOTPReceived or
                // in onDestroy; both set myReceiver to null so it is never unregistered twice.
                filter = new IntentFilter();
                filter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
                myReceiver = new MySMSBroadcastReceiver();
                myReceiver.initOTPListener(otpReceiver);
                registerReceiver(myReceiver, filter);
                dialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
                // Started after the receiver is registered, so the broadcast delivered on a
                // matching SMS has a listener.
                startSmsRetriever();
            }
        }
        img_cancel = (ImageView) findViewById(R.id.img_cancel);
        img_cancel.setOnClickListener(this);
        ll_mobile_verify = (LinearLayout) findViewById(R.id.ll_mobile_verify);
        txt_phone = (TextView) findViewById(R.id.txt_phone);
        tv_alert_head = (TextView) findViewById(R.id.tv_alert_head);

        vertical_view = findViewById(R.id.vertical_view);

        et_otp_code1 = (EditText) findViewById(R.id.et_otp_code1);
        et_otp_code2 = (EditText) findViewById(R.id.et_otp_code2);
        et_otp_code3 = (EditText) findViewById(R.id.et_otp_code3);
        et_otp_code4 = (EditText) findViewById(R.id.et_otp_code4);

        ll_submit = (LinearLayout) findViewById(R.id.ll_submit);
        ll_submit.setOnClickListener(this);
        tv_change_mobile_number = (TextView) findViewById(R.id.tv_change_mobile_number);
        tv_change_mobile_number.setOnClickListener(this);
        tv_resend_otp = (TextView) findViewById(R.id.tv_resend_otp);
        tv_resend_otp.setOnClickListener(this);

        email_exist_ly = (LinearLayout) findViewById(R.id.email_exist_ly);
        tv_email = (TextView) findViewById(R.id.tv_email);
        ll_proceed_to_verify = (LinearLayout) findViewById(R.id.ll_proceed_to_verify);
        ll_proceed_to_verify.setOnClickListener(this);
        ll_use_different_email = (LinearLayout) findViewById(R.id.ll_use_different_email);
        ll_use_different_email.setOnClickListener(this);

        // Each watcher knows its own box and moves focus to the next one when text arrives.
        et_otp_code1.addTextChangedListener(new GenericTextWatcher(et_otp_code1));
        et_otp_code2.addTextChangedListener(new GenericTextWatcher(et_otp_code2));
        et_otp_code3.addTextChangedListener(new GenericTextWatcher(et_otp_code3));
        et_otp_code4.addTextChangedListener(new GenericTextWatcher(et_otp_code4));

    }

    /**
     * The close icon, the change-number link and the use-different-email button all end the screen
     * with RESULT_CANCELED so the caller can restart its flow; the rest start requests.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == img_cancel.getId()) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v.getId() == tv_change_mobile_number.getId()) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v.getId() == ll_use_different_email.getId()) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v.getId() == ll_proceed_to_verify.getId()) {
            sendOtpOnMobile(AppConstants.EMAIL_OTP);
        } else if (v.getId() == tv_resend_otp.getId()) {
            // Resend always requests an SMS code, whatever the current mode.
            sendOtpOnMobile(AppConstants.MESSAGE_OTP);
        } else if (v.getId() == ll_submit.getId()) {
            // An empty result means a box was blank; getEnteredOtp has already shown a toast and
            // focused that box, so nothing is sent.
            String enteredOtp =  getEnteredOtp();
            if (!enteredOtp.isEmpty())
                ValidateOtp();
        }
    }

    /**
     * Checks the boxes in order and stops at the first empty one with a toast and focus on it,
     * returning an empty string. If all four have text it returns them joined, for example
     * "1","2","3","4" gives "1234". Only emptiness is checked, not digits or length.
     */
    private String getEnteredOtp() {
        StringBuilder strOtp = new StringBuilder();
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
        } else {
            strOtp.append(et_otp_code1.getText().toString());
            strOtp.append(et_otp_code2.getText().toString());
            strOtp.append(et_otp_code3.getText().toString());
            strOtp.append(et_otp_code4.getText().toString());
        }
        return strOtp.toString();
    }

    /**
     * Posts the identifier and the entered code as JSON. Phone mode uses the "mobile" key and the
     * ValidateMobileOtp tag; email mode uses "email" and ValidateEmailOtp. In claim, exist or null
     * mode nothing is sent. Any exception while building the request is caught and dropped, so no
     * request goes out.
     */
    private void ValidateOtp() {
        try {
            if(callType!=null){
                if (callType.equalsIgnoreCase(AppConstants.MESSAGE_OTP)) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("mobile", userModel.getPhone_number());
                    // Called again here; onClick has already checked that every box has text, so
                    // this returns the same code without another toast.
                    jsonObject.put("otp", getEnteredOtp());
                    CommonAsyncTask task = new CommonAsyncTask(mContext, "HEADER_JSON", "ValidateMobileOtp", "https://engine.backend.example/validate/mobile/otp", String.valueOf(jsonObject), (AsyncResponse) mContext);
                    task.execute();
                } else if (callType.equalsIgnoreCase(AppConstants.EMAIL_OTP)) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("email", userModel.getEmail());
                    jsonObject.put("otp", getEnteredOtp());
                    CommonAsyncTask task = new CommonAsyncTask(mContext, "HEADER_JSON", "ValidateEmailOtp", "https://engine.backend.example/check/verification/email", String.valueOf(jsonObject), (AsyncResponse) mContext);
                    task.execute();
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }


    /**
     * The parameter shadows the callType field, so the request type follows the argument and not
     * the screen's mode. The SMS request carries the app signature from preferences, which the SMS
     * Retriever API uses to route the message back to this app. The email request sends only the
     * address.
     */
    private void sendOtpOnMobile(String callType) {
        try {
            if (callType.equalsIgnoreCase(AppConstants.MESSAGE_OTP)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("mobile", userModel.getPhone_number());
                jsonObject.put("signature", pref.getAppSignature());
                CommonAsyncTask task = new CommonAsyncTask(mContext, "HEADER_JSON", "SentMobileOtp", "https://engine.backend.example/send/otp", String.valueOf(jsonObject), (AsyncResponse) mContext);
                task.execute();
            } else if (callType.equalsIgnoreCase(AppConstants.EMAIL_OTP)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("email", userModel.getEmail());
                CommonAsyncTask task = new CommonAsyncTask(mContext, "HEADER_JSON", "SentEmailOtp", "https://engine.backend.example/send/verification/email", String.valueOf(jsonObject), (AsyncResponse) mContext);
                task.execute();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onApiResponse(String className, String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Requires "success" equal to "1", ignoring case. Otherwise the server's "message" is
            // toasted. Non-JSON input or a missing key shows a generic error message.
            if (jsonObject.getString("success").equalsIgnoreCase("1")) {
                // The tag is the name string passed to CommonAsyncTask when the request was built,
                // so each request is handled by its own branch.
                if (className.equalsIgnoreCase("SentMobileOtp")) {
                    Utilities.showToast(getApplicationContext(), "Verification code sent to your mobile.");
                } else if (className.equalsIgnoreCase("SentEmailOtp")) {
                    Utilities.showToast(getApplicationContext(), "Verification code sent to your email.");
                    // From now on submit validates the email code, and updateView swaps the claim
                    // panel for code entry.
                    callType = AppConstants.EMAIL_OTP;
                    updateView();
                } else if (className.equalsIgnoreCase("ValidateMobileOtp")) {
                    // Handles the sign-in or new-user outcome first; the analytics event then
                    // records the user id, the number and the code still in the boxes.
                    showValidateResult(jsonObject);
                    String finalSubmitOtp = getEnteredOtp();
                    AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Submit_altsignup_mobile_success", new HashMap<String, Object>() {{
                        put("player_id", pref.getUserId());
                        put("mobile", userModel.getPhone_number());
                        put("otp", finalSubmitOtp);
                    }});
                } else if (className.equalsIgnoreCase("ValidateEmailOtp")) {
                    // Email confirmed: the caller receives RESULT_OK when this screen closes.
                    setResult(RESULT_OK);
                    finish();
                }
            } else {
                Utilities.showToast(getApplicationContext(), jsonObject.getString("message"));
            }
        } catch (Exception e) {
            // Also catches exceptions thrown inside the success handlers, such as a "message" key
            // missing from a failure reply.
            Utilities.showToast(getApplicationContext(), "Something went wrong, please try again!");
        }

    }

    /**
     * When "is_exists" is "1" the account exists: the profile is stored in preferences,
     * RESULT_FIRST_USER is set, the next screen is chosen and chat sign-in runs if needed. When it
     * is "0" the number is new, so the screen finishes with RESULT_OK. Any other value does
     * nothing. A JSONException from a required key such as data.id, name or fb_id stops the method
     * partway, leaving only the earlier preferences written.
     */
    private void showValidateResult(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("is_exists").equalsIgnoreCase("1")) {
                // Set now so the caller sees it when this activity finishes, either at once or
                // after chat sign-in.
                setResult(RESULT_FIRST_USER);

                pref.setUserId(jsonObject.getJSONObject("data").getString("id"));

                pref.setLastLatitude(jsonObject.getJSONObject("data").getString("loc_lat"));
                pref.setLastLongitude(jsonObject.getJSONObject("data").getString("loc_longi"));
                pref.setSelectedLocationName(jsonObject.getJSONObject("data").getString("location"));

                // Optional top-level keys fall back to defaults, because isNull is true for both a
                // JSON null and a missing key; for example a reply without "login_count" stores 0.
                pref.setUpdateMandatory(jsonObject.isNull("update") ? "0" : jsonObject.getString("update"));
                pref.setUpdateVersion(jsonObject.isNull("version") ? null : jsonObject.getString("version"));
                pref.setUpdateLoginCount(jsonObject.isNull("login_count") ? 0 : jsonObject.getInt("login_count"));
                pref.setFriendCounts(jsonObject.isNull("friends_count") ? 0 : jsonObject.getInt("friends_count"));
                pref.setEventCounts(jsonObject.isNull("event_count") ? 0 : jsonObject.getInt("event_count"));
                pref.setPendingRequests(jsonObject.isNull("pending_requests") ? 0 : jsonObject.getInt("pending_requests"));
                pref.setPendingEventRequests(jsonObject.isNull("pending_event_requests") ? 0 : jsonObject.getInt("pending_event_requests"));
                // setting all user preferences
                pref.setUserRefferalId(jsonObject.getJSONObject("data").getString("referral"));
                pref.setUserName(jsonObject.getJSONObject("data").getString("name"));
                pref.setUserFbId(jsonObject.getJSONObject("data").getString("fb_id"));
                pref.setUserUUId(jsonObject.getJSONObject("data").isNull("uid") ? "" : jsonObject.getJSONObject("data").getString("uid"));
                pref.setUserEmail(jsonObject.getJSONObject("data").isNull("email") ? "" : jsonObject.getJSONObject("data").getString("email"));
                pref.setUserDpImage(jsonObject.getJSONObject("data").isNull("dp_image") ? "" : jsonObject.getJSONObject("data").getString("dp_image"));
                pref.setUserCity(jsonObject.getJSONObject("data").isNull("city") ? "0" : jsonObject.getJSONObject("data").getString("city"));
                pref.setUserMobile(jsonObject.getJSONObject("data").isNull("mobile") ? "0" : jsonObject.getJSONObject("data").getString("mobile"));
                pref.setUserWalletBalance(jsonObject.getJSONObject("data").isNull("wallet_balance") ? "0" : jsonObject.getJSONObject("data").getString("wallet_balance"));
                pref.setUserWalletLimit(jsonObject.getJSONObject("data").isNull("wallet_limit") ? "0" : jsonObject.getJSONObject("data").getString("wallet_limit"));
                pref.setUserOfferType(jsonObject.isNull("offer_type") ? "1" : jsonObject.getString("offer_type"));
                // The referral data is taken from "data" first, then replaced by a top-level
                // "refer_data" when present; otherwise the value just stored is kept.
                pref.setUserReferData(jsonObject.getJSONObject("data").isNull("refer_data") ? null : jsonObject.getJSONObject("data").getJSONObject("refer_data").toString());
                pref.setUserReferData(jsonObject.isNull("refer_data") ? pref.getUserReferData() : jsonObject.getJSONObject("refer_data").toString());
                pref.setExploreAd(jsonObject.isNull("explore_ad") ? null : jsonObject.getJSONObject("explore_ad").toString());
                // Derived from the fb id and dp image stored just above, so it has to follow those
                // two setters.
                pref.setUserImageLink(ImageUrl.getProfilePic(pref.getUserFbId(), pref.getUserDpImage()));
                pref.setUpdateVisibility(true);

                // Mirrors the stored ids into static fields for code that reads AppConstants
                // rather than preferences.
                AppConstants.USER_FB_ID = pref.getUserFbId();
                AppConstants.USER_ID = pref.getUserId();

                AnalyticUserProperty.addFireBaseUserProperty(pref.getUserEmail(), pref.getUserId(), pref.getUserName());
                AnalyticUserProperty.addAppsFlyerUserProperty(pref.getUserEmail(), pref.getUserId(), pref.getUserName());
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Login_success", pref.getUserId());

                UserModel userModel;
                Intent intent;
                // A non-null "sports" array wins over "sports_list". Either one fills both shared
                // sport lists with the same list object and leads to HomeActivity with the parsed
                // user. A user with neither goes to SelectSportActivity to pick sports.
                if (!jsonObject.getJSONObject("data").isNull("sports")) {
                    DataConstants.mysportList = DataExchangeWithBackend.getMySportsFromJson(jsonObject.getJSONObject("data").getJSONArray("sports"));
                    DataConstants.feedSportList = DataConstants.mysportList;
                    userModel = DataExchangeWithBackend.getLoginUserModel(jsonObject);
                    intent = new Intent(mContext, HomeActivity.class);
                    intent.putExtra("UserModel", userModel);
                } else if (!jsonObject.getJSONObject("data").isNull("sports_list")) {
                    DataConstants.mysportList = DataExchangeWithBackend.getMySportsFromJson(jsonObject.getJSONObject("data").getJSONArray("sports_list"));
                    DataConstants.feedSportList = DataConstants.mysportList;
                    userModel = DataExchangeWithBackend.getLoginUserModel(jsonObject);
                    intent = new Intent(mContext, HomeActivity.class);
                    intent.putExtra("UserModel", userModel);
                } else {
                    intent = new Intent(mContext, SelectSportActivity.class);
                    intent.putExtra("user_id", pref.getUserId());
                    intent.putExtra("AddSport", "SignUpSportAdd");
                    // NEW_TASK is added only on the sport-selection path.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                AnalyticUserProperty.addCleverTapUserProperty(mContext);

                // screen to open once the chat sign-in is done
                final Intent finalHomeIntent = intent;
                // Kept in a field because, when chat sign-in is needed, the launch happens later
                // in onActivityResult.
                chatPendingIntent = finalHomeIntent;
                ArrayList<String> image_uids_list = new ArrayList<>();
                image_uids_list.add(pref.getUserId());
                // Starts a background download for the signed-in user's own id.
                DownloadService.startActionDownload(getApplicationContext(), image_uids_list);

                // user is logged in: start the background message service
                if (pref.getUserId() != null) {
                    startService(new Intent(mContext, MessageService.class));
                    String uid = FirebaseAuth.getInstance().getUid();
                    // The Firebase uid is pushed only when Firebase has one and no uuid is stored
                    // yet; onActivityResult repeats this check after chat sign-in.
                    if (uid != null && pref.getUserUUId().isEmpty()) {
                        FirebaseUuidPushService.startActionUuidPush(mContext, uid);
                    }
                }

                // Chat sign-in is skipped only when a Firebase user exists and the serialized chat
                // user file reads back non-null; then the next screen opens at once.
                if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                    loginToFireBaseChat(pref);
                } else {
                    IChatUser conf = (IChatUser) IOUtils.getObjectFromFile(getApplicationContext(), "_SERIALIZED_CHAT_CONFIGURATION_LOGGED_USER");
                    if (conf != null) {
                        startActivity(finalHomeIntent);
                        finish();
                    } else {
                        loginToFireBaseChat(pref);
                    }
                }
            } else if (jsonObject.getString("is_exists").equalsIgnoreCase("0")) {
                setResult(RESULT_OK);
                finish();
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Builds the chat profile from the preferences just written, with a blank last name, and opens
     * the chat sign-in screen with request code 930, whose result onActivityResult handles.
     */
    private void loginToFireBaseChat(UserPreferences pref) {
        ChatUserModel chatUserModel = new ChatUserModel();
        chatUserModel.setFirstName(pref.getUserName());
        chatUserModel.setSportidoId(pref.getUserId());
        chatUserModel.setEmail(pref.getUserEmail());
        chatUserModel.setImageUrl(ImageUrl.getProfilePic(pref.getUserFbId(), pref.getUserDpImage()));
        chatUserModel.setLastName("");
        Intent intent = new Intent(mContext, FireChatSignUpActivity.class);
        intent.putExtra("Type", "ChatSignIn");
        intent.putExtra("ChatUserModel", chatUserModel);
        startActivityForResult(intent, 930);
    }

    /**
     * Only request 930 with RESULT_OK moves on. Any other result leaves this screen open with the
     * profile already stored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 930 && resultCode == RESULT_OK) {
            String uid = FirebaseAuth.getInstance().getUid();
            if (uid != null && pref.getUserUUId().isEmpty()) {
                FirebaseUuidPushService.startActionUuidPush(mContext, uid);
            }
            startActivity(chatPendingIntent);
            finish();
        }
    }

    /**
     * On success it shows the waiting dialog and a 30-second countdown. On failure nothing
     * happens, and the user can still type the code by hand.
     */
    private void startSmsRetriever() {

        // Get an instance of SmsRetrieverClient, used to start listening for a matching
        // SMS message.
        SmsRetrieverClient client = SmsRetriever.getClient(this);

        // Starts SmsRetriever; the matching SMS message is delivered via a Broadcast Intent
        // with action SmsRetriever#SMS_RETRIEVED_ACTION.
        Task<Void> task = client.startSmsRetriever();

        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Successfully started retriever, expect broadcast intent
                if (!isFinishing() && dialog != null) {
                    dialog.setMessage("Waiting for OTP, please wait...");
                    dialog.setCancelable(false);
                    dialog.setProgress(secondsRemaining);
                    dialog.show();
                }

                // Runs for 30000 ms with a tick every 1000 ms. Each tick shows the current count
                // and then decrements it: the first tick shows "30 sec" and leaves 29. When it
                // finishes, closeDialogBox hides the dialog.
                CDT = new CountDownTimer(30000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The dialog may already have been dismissed by onOTPReceived; the count
                        // keeps going down either way.
                        if (dialog.isShowing()) {
                            dialog.setMessage("Waiting for OTP, Please wait.." + "\n" + secondsRemaining + " sec");
                        }
                        secondsRemaining--;
                    }

                    @Override
                    public void onFinish() {
                        closeDialogBox();
                    }
                };
                CDT.start();
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * Dismisses only while the activity is not finishing and the dialog is showing, and logs any
     * exception so a late timer cannot crash the screen.
     */
    private void closeDialogBox() {
        try {
            if (!isFinishing() && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unregisters first so that later broadcasts are ignored. The text must contain "password
     * code". The code is read as the five characters after "code is:" (8 characters long) and then
     * trimmed; for example "...code is: 4821" gives " 4821" and then "4821".
     */
    @Override
    public void onOTPReceived(String string) {
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        Log.e("OTP Received", "Verification SMS received");
        if (string.contains("password code")) {
            String otpCode = string.substring(string.indexOf("code is:") + 8, string.indexOf("code is:") + 13).trim();
            fillOtp(otpCode);
            dialog.dismiss();
        }
    }

    private void fillOtp(String otpCode) {
        // Only an exact four-character code is spread across the boxes; anything else leaves them
        // as they are. Each setText fires that box's watcher, which moves focus forward.
        if (otpCode.length() == 4) {
            et_otp_code1.setText(otpCode.substring(0, 1));
            et_otp_code2.setText(otpCode.substring(1, 2));
            et_otp_code3.setText(otpCode.substring(2, 3));
            et_otp_code4.setText(otpCode.substring(3, 4));
        }
    }

    @Override
    public void onOTPTimeOut() {

    }

    /**
     * Unregisters the receiver if no SMS arrived; the null check keeps it from being unregistered
     * twice, which Android reports with an IllegalArgumentException.
     */
    @Override
    protected void onDestroy() {
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * The back key is ignored, so the screen closes only through its own controls or a finished
     * flow.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Moves focus from box 1 to 2, 2 to 3 and 3 to 4 as soon as a box is non-empty. The last box
     * has no next box, and deleting text never moves focus back.
     */
    private class GenericTextWatcher implements TextWatcher {

        private View view;

        private GenericTextWatcher(View view) {
            this.view = view;
        }


        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String text = editable.toString();
            if (text.length() > 0) {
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
                }
            }
        }
    }

}
