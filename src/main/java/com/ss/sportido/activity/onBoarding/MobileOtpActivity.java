/*
 * Verifies a four-digit SMS code for the phone number carried in the incoming UserModel and then
 * routes the user to the next step. In MESSAGE_OTP mode, creation registers an SMS receiver and
 * starts the SMS Retriever, whose message fills the four digit boxes. Submit posts the code to the
 * backend, and onApiResponse handles that reply and the resend reply by the tag given to each
 * request. An existing user's profile is copied into UserPreferences, then a chat sign-in screen
 * may run before Home or sport selection opens. A new user is handed back to the caller with
 * RESULT_OK.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.phone.SmsRetriever;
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
 * Acts as its own click listener, API callback and OTP listener, so each request and the SMS
 * receiver report back to this same instance.
 */
public class MobileOtpActivity extends AppCompatActivity implements View.OnClickListener, AsyncResponse, MySMSBroadcastReceiver.OTPReceiveListener {

    private Context mContext;
    private UserPreferences pref;

    private TextView tv_alert_head, tv_submit, tv_resend_otp, tv_change_mobile_number, txt_phone, tv_waiting_for;

    /**
     * Comes from the "Type" extra; only AppConstants.MESSAGE_OTP turns on SMS retrieval and
     * validation, so with any other value Submit does nothing.
     */
    private String callType = null;
    private ImageView img_back;

    private EditText et_otp_code1, et_otp_code2, et_otp_code3, et_otp_code4;
    private MySMSBroadcastReceiver myReceiver;
    private IntentFilter filter;
    private ProgressDialog dialog;
    /**
     * Supplies the phone number for every request; it is read from the intent and never replaced
     * here.
     */
    private UserModel userModel = null;

    private CountDownTimer CDT;
    /**
     * Counts down the seconds shown under the waiting text; it is not reset, so it only counts the
     * first ten-second wait.
     */
    int secondsRemaining = 10;
    private LinearLayout ll_resend;
    /**
     * Handed to the SMS receiver so received messages come back to onOTPReceived here.
     */
    private MySMSBroadcastReceiver.OTPReceiveListener otpReceiver = this;
    /**
     * Holds the screen chosen after login while the chat sign-in activity runs, so
     * onActivityResult can open it afterwards.
     */
    private Intent chatPendingIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested once
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = MobileOtpActivity.this;
        pref = new UserPreferences(MobileOtpActivity.this);
        setContentView(R.layout.activity_mobile_otp);
        Intent intent = getIntent();
        callType = intent.getStringExtra("Type");
        // Must be present in MESSAGE_OTP mode, since validation and resend both read its phone
        // number.
        userModel = (UserModel) intent.getSerializableExtra("UserModel");
        initElements();
        updateView();
    }

    private void updateView() {
        if (callType != null) {
            if (callType.equalsIgnoreCase(AppConstants.MESSAGE_OTP)) {
            }
        }
    }

    private void initElements() {
        tv_waiting_for = (TextView)findViewById(R.id.tv_waiting_for);
        tv_waiting_for.setVisibility(View.VISIBLE);

        ll_resend = (LinearLayout) findViewById(R.id.ll_resend);
        // Kept hidden until the countdown ends or an SMS is handled, so resending is not offered
        // while a code may still arrive.
        ll_resend.setVisibility(View.INVISIBLE);

        if (callType != null) {
            if (callType.equalsIgnoreCase(AppConstants.MESSAGE_OTP)) {
                filter = new IntentFilter();
                filter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
                myReceiver = new MySMSBroadcastReceiver();
                myReceiver.initOTPListener(otpReceiver);
                // Registered only in this mode, which is why onOTPReceived and onDestroy check
                // myReceiver for null before unregistering.
                this.registerReceiver(myReceiver, filter);
                dialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
                startSmsRetriever();
            }
        }
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);

        et_otp_code1 = (EditText) findViewById(R.id.et_otp_code1);
        et_otp_code2 = (EditText) findViewById(R.id.et_otp_code2);
        et_otp_code3 = (EditText) findViewById(R.id.et_otp_code3);
        et_otp_code4 = (EditText) findViewById(R.id.et_otp_code4);

        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);

        tv_resend_otp = (TextView) findViewById(R.id.tv_resend_it);
        tv_resend_otp.setOnClickListener(this);

        // Each watcher knows its own box, so typing a digit moves focus one box to the right.
        et_otp_code1.addTextChangedListener(new GenericTextWatcher(et_otp_code1));
        et_otp_code2.addTextChangedListener(new GenericTextWatcher(et_otp_code2));
        et_otp_code3.addTextChangedListener(new GenericTextWatcher(et_otp_code3));
        et_otp_code4.addTextChangedListener(new GenericTextWatcher(et_otp_code4));
    }

    @Override
    public void onClick(View view) {
        // The toolbar back icon is the only way out of this screen, as the system back button is
        // ignored.
        if (view.getId() == img_back.getId()) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else if (view.getId() == tv_resend_otp.getId()) {
            sendOtpOnMobile(AppConstants.MESSAGE_OTP);
        } else if (view.getId() == tv_submit.getId()) {
            // getEnteredOtp shows a toast and focuses the first empty box when any box is empty,
            // returning an empty string, so nothing is sent.
            if (getEnteredOtp().isEmpty() == false) {
                ValidateOtp();
            }
        }
    }


    /**
     * Jumps focus from one digit box to the next so the four boxes act like one code field; the
     * last box has nowhere to go.
     */
    private class GenericTextWatcher implements TextWatcher {


        private EditText view;

        private GenericTextWatcher(EditText view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Move focus to the next digit field once a digit is entered
            if (editable.toString().length() > 0) {
                // Also runs when fillOtp sets the boxes, so an auto-filled code leaves focus on
                // the fourth box.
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
                        break;

                }
            }
        }

    }

    /**
     * Joins the four boxes in order, for example 1, 2, 3, 4 gives "1234", but returns "" after
     * warning about the first empty box; each call repeats the check and the toast.
     */
    private String getEnteredOtp() {
        StringBuilder builder = new StringBuilder();
        if (et_otp_code1.getText().length() == 0) {
            Utilities.showToast(mContext, "Please enter correct OTP");
            et_otp_code1.requestFocus();
        } else {
            if (et_otp_code2.getText().length() == 0) {
                Utilities.showToast(mContext, "Please enter correct OTP");
                et_otp_code2.requestFocus();
            } else {
                if (et_otp_code3.getText().length() == 0) {
                    Utilities.showToast(mContext, "Please enter correct OTP");
                    et_otp_code3.requestFocus();
                } else {
                    if (et_otp_code4.getText().length() == 0) {
                        Utilities.showToast(mContext, "Please enter correct OTP");
                        et_otp_code4.requestFocus();
                    } else {
                        // Only reached when all four boxes hold text.
                        builder.append(et_otp_code1.getText().toString()).append(et_otp_code2.getText().toString())
                                .append(et_otp_code3.getText().toString()).append(et_otp_code4.getText().toString());
                    }
                }
            }
        }
        return builder.toString();
    }

    /**
     * Sends mobile and otp to the validation endpoint tagged "ValidateMobileOtp"; the reply
     * arrives in onApiResponse.
     */
    private void ValidateOtp() {
        try {
            if (callType != null) {
                if (callType.equalsIgnoreCase(AppConstants.MESSAGE_OTP)) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("mobile", userModel.getPhone_number());
                    // Reads the boxes again instead of using the value checked in onClick, so it
                    // sends whatever the boxes hold now.
                    jsonObject.put("otp", getEnteredOtp());
                    new CommonAsyncTask(mContext, "HEADER_JSON", "ValidateMobileOtp",
                            "https://engine.backend.example/validate/mobile/otp",
                            String.valueOf(jsonObject), (AsyncResponse) mContext).execute();
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Requests a new code for the same number, tagged "SentMobileOtp" so onApiResponse can tell
     * this reply apart.
     */
    private void sendOtpOnMobile(String otpType) {
        try {
            if (otpType.equalsIgnoreCase(AppConstants.MESSAGE_OTP)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("mobile", userModel.getPhone_number());
                // Sends the stored app signature hash, which the SMS Retriever API needs in the
                // message before it will pass that SMS to this app.
                jsonObject.put("signature", pref.getAppSignature());
                new CommonAsyncTask(mContext, "HEADER_JSON", "SentMobileOtp",
                        "https://engine.backend.example/send/otp",
                        String.valueOf(jsonObject), (AsyncResponse) mContext).execute();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Dispatches on the tag passed to CommonAsyncTask; any reply whose "success" is not "1" only
     * shows the server's message.
     */
    @Override
    public void onApiResponse(String urlName, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("success").equalsIgnoreCase("1")) {
                if (urlName.equalsIgnoreCase("SentMobileOtp")) {
                    Utilities.showToast(getApplicationContext(), "Verification code sent to your mobile.");
                } else if (urlName.equalsIgnoreCase("ValidateMobileOtp")) {
                    Utilities.showToast(getApplicationContext(), jsonObject.getString("message"));
                    // Routing happens before the analytics event is logged, and showValidateResult
                    // may already have started another activity.
                    showValidateResult(jsonObject);
                    AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Submit_altsignup_mobile_success", new HashMap<String, Object>() {
                        {
                            put("player_id", pref.getUserId());
                            put("mobile", userModel.getPhone_number());
                            // Re-reads the digit boxes, so the logged code is what they hold when
                            // the reply arrives.
                            put("otp", getEnteredOtp());
                        }
                    });
                }
            } else {
                Utilities.showToast(getApplicationContext(), jsonObject.getString("message"));
            }
        } catch (Exception e) {
            // Covers unparsable replies and missing keys such as "success" or "message".
            Utilities.showToast(getApplicationContext(), "Something went wrong, please try again!");
        }
    }

    /**
     * Branches on "is_exists": "1" means a known user who is logged in here, "0" means a new
     * number that the caller must carry on with; any other value does nothing.
     */
    private void showValidateResult(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("is_exists").equalsIgnoreCase("1")) {
                // Marks a login for the caller, though this activity only finishes once the next
                // screen has been started.
                setResult(RESULT_FIRST_USER);
                pref.setUserId(jsonObject.getJSONObject("data").getString("id"));
                pref.setLastLatitude(jsonObject.getJSONObject("data").getString("loc_lat"));
                pref.setLastLongitude(jsonObject.getJSONObject("data").getString("loc_longi"));
                pref.setSelectedLocationName(jsonObject.getJSONObject("data").getString("location"));
                // Optional top-level fields fall back to defaults when null, for example a missing
                // "login_count" stores 0, while fields such as "id", "name" and "fb_id" must exist
                // or a JSONException stops the whole login.
                pref.setUpdateMandatory(jsonObject.isNull("update") ? "0" : jsonObject.getString("update"));
                pref.setUpdateVersion(jsonObject.isNull("version") ? null : jsonObject.getString("version"));
                pref.setUpdateLoginCount(jsonObject.isNull("login_count") ? 0 : jsonObject.getInt("login_count"));
                pref.setFriendCounts(jsonObject.isNull("friends_count") ? 0 : jsonObject.getInt("friends_count"));
                pref.setEventCounts(jsonObject.isNull("event_count") ? 0 : jsonObject.getInt("event_count"));
                pref.setPendingRequests(jsonObject.isNull("pending_requests") ? 0 : jsonObject.getInt("pending_requests"));
                pref.setPendingEventRequests(jsonObject.isNull("pending_event_requests") ? 0 : jsonObject.getInt("pending_event_requests"));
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
                // Sets refer_data from the data object first; the next line overrides it with the
                // top-level refer_data when that is present and otherwise keeps this value.
                pref.setUserReferData(jsonObject.getJSONObject("data").isNull("refer_data") ? null :
                        jsonObject.getJSONObject("data").getJSONObject("refer_data").toString());
                pref.setUserReferData(jsonObject.isNull("refer_data") ? pref.getUserReferData() : jsonObject.getJSONObject("refer_data").toString());
                pref.setExploreAd(!jsonObject.isNull("explore_ad") ? jsonObject.getJSONObject("explore_ad").toString() : null);
                // Uses the fb_id and dp_image values just stored, so it must follow those two
                // setters.
                pref.setUserImageLink(ImageUrl.getProfilePic(pref.getUserFbId(), pref.getUserDpImage()));
                pref.setUpdateVisibility(true);
                // Copies the ids into static fields so other screens can read them without
                // UserPreferences.
                AppConstants.USER_FB_ID = pref.getUserFbId();
                AppConstants.USER_ID = pref.getUserId();
                AnalyticUserProperty.addFireBaseUserProperty(pref.getUserEmail(), pref.getUserId(), pref.getUserName());
                AnalyticUserProperty.addAppsFlyerUserProperty( pref.getUserEmail(), pref.getUserId(), pref.getUserName());
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Login_success", pref.getUserId());
                Intent pendingIntent = null;
                // A user with sports goes to Home with the parsed model; a user with none goes to
                // sport selection to add some first.
                if (jsonObject.getJSONObject("data").getJSONArray("sports").length() > 0) {
                    DataConstants.mysportList = DataExchangeWithBackend.getMySportsFromJson(jsonObject.getJSONObject("data").getJSONArray("sports"));
                    UserModel model = DataExchangeWithBackend.getLoginUserModel(jsonObject);

                    if (DataConstants.mysportList.size() > 0) {
                        // Replaces the feed list only when parsing produced sports, so an empty
                        // parse leaves the previous feed list in place.
                        DataConstants.feedSportList.clear();
                        DataConstants.feedSportList.addAll(DataConstants.mysportList);
                    }
                    pendingIntent = new Intent(mContext, HomeActivity.class);
                    pendingIntent.putExtra("UserModel", model);
                } else {
                    pendingIntent = new Intent(mContext, SelectSportActivity.class);
                    pendingIntent.putExtra("user_id", pref.getUserId());
                    pendingIntent.putExtra("AddSport", "SignUpSportAdd");
                    pendingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                AnalyticUserProperty.addCleverTapUserProperty(mContext);

                // Kept in a field because the chat sign-in path opens it later from
                // onActivityResult.
                chatPendingIntent = pendingIntent;
                ArrayList<String> friendsIds = new ArrayList<>();
                friendsIds.add(pref.getUserId());
                // Starts a download for a list holding only the user's own id.
                DownloadService.startActionDownload(getApplicationContext(), friendsIds);
                if (pref.getUserId() != null) {
                    startService(new Intent(MobileOtpActivity.this, MessageService.class));
                    if (FirebaseAuth.getInstance().getUid() != null) {
                        // Pushes the Firebase uid only when the backend sent no uid for this user.
                        if (pref.getUserUUId().isEmpty()) {
                            FirebaseUuidPushService.startActionUuidPush(MobileOtpActivity.this, FirebaseAuth.getInstance().getUid());
                        }
                    }
                }

                // Chat sign-in is needed when there is no Firebase user or no saved chat user
                // file; only when both exist does the next screen open at once.
                if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                    loginToFireBaseChat(pref);
                } else {
                    IChatUser object = (IChatUser) IOUtils.getObjectFromFile(getApplicationContext(), "_SERIALIZED_CHAT_CONFIGURATION_LOGGED_USER");

                    if (object != null) {
                        startActivity(pendingIntent);
                        finish();
                    } else {
                        loginToFireBaseChat(pref);
                    }
                }
            } else if (jsonObject.getString("is_exists").equalsIgnoreCase("0")) {
                // A new number: the caller gets RESULT_OK and handles sign-up.
                setResult(RESULT_OK);
                finish();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a chat profile from the values just saved in preferences and starts the chat sign-in
     * screen with request code 930, which onActivityResult waits for.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful chat sign-in continues; any other result leaves the user on this
        // screen.
        if (requestCode == 930 && resultCode == Activity.RESULT_OK) {
            if(FirebaseAuth.getInstance().getUid()!=null) {
                // Repeats the uid push check, since the Firebase uid may only exist after chat
                // sign-in.
                if (pref.getUserUUId().isEmpty()) {
                    FirebaseUuidPushService.startActionUuidPush(MobileOtpActivity.this, FirebaseAuth.getInstance().getUid());
                }
            }
            startActivity(chatPendingIntent);
            finish();
        }
    }

    /**
     * Left empty so the system back button cannot leave the screen while a code is pending.
     */
    @Override
    public void onBackPressed() {

    }


    /**
     * Starts the SMS Retriever; only when that succeeds does the ten-second countdown run and
     * update the waiting text.
     */
    private void startSmsRetriever() {

        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

                // Ticks every second for ten seconds; onTick shows secondsRemaining and then
                // lowers it, so the text reads 10, 9 and so on.
                CDT = new CountDownTimer(10000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        tv_waiting_for.setText(String.format(
                                "%s", "Waiting for OTP, Please wait..\n"+secondsRemaining+" sec"));
                        secondsRemaining--;
                    }

                    public void onFinish() {
                        // When the countdown ends the waiting text is hidden and the resend row is
                        // shown, even if no SMS has arrived.
                        closeDialogBox();
                    }
                }.start();

            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            // A failed start leaves no timer running, so the waiting text stays and the resend row
            // stays hidden.
            @Override
            public void onFailure(@NonNull Exception e) {
                // Fail to start API
            }
        });
    }

    /**
     * Swaps the waiting text for the resend row.
     */
    private void closeDialogBox(){
        try{

            tv_waiting_for.setVisibility(View.INVISIBLE);
            ll_resend.setVisibility(View.VISIBLE);

        } catch(Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onOTPReceived(String otp) {

        // Unregisters at once so later messages are not handled, and clears the field so onDestroy
        // does not unregister again.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;

        }
        Log.e("OTP Received", "SMS message received");
        // Messages without "password code" are ignored, yet the receiver stays unregistered.
        if (otp.contains("password code")) {
            // The code follows the "code is:" marker in the SMS text
            int index = otp.indexOf("code is:");
            // Takes the five characters after the eight-character marker and trims them, for
            // example "code is: 4821." yields " 4821" and then "4821".
            String code = otp.substring(index + 8, index + 13).trim();
            fillOtp(code);

            // Shows the resend option once a message has been handled, in case the code was wrong.
            tv_waiting_for.setVisibility(View.INVISIBLE);
            ll_resend.setVisibility(View.VISIBLE);

        }


    }

    private void fillOtp(String code) {

        // Any other length leaves the boxes untouched, so the user types the code by hand.
        if (code.length() == 4) {

            et_otp_code1.setText(code.substring(0, 1));
            et_otp_code2.setText(code.substring(1, 2));
            et_otp_code3.setText(code.substring(2, 3));
            et_otp_code4.setText(code.substring(3, 4));

        }
    }

    @Override
    protected void onDestroy() {
        // Only true when the receiver was registered and no SMS has come yet.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onOTPTimeOut() {


    }

}
