/*
 * Runs an email-based sign-in and sign-up flow on one screen by switching which layout groups are
 * visible. The email stage posts the address to a check endpoint. A success of "1" opens the
 * sign-in stage (code field and Login button). Any other success value opens the sign-up stage
 * (name, code, birth date and gender), then a profile-picture stage. SignInTask and
 * SignUpAsyncTask read request fields set just before they run, store the returned profile in
 * UserPreferences, start background services and open FireChatSignUpActivity. Its result, under
 * request code 9 or 930, decides the next screen before this activity finishes with result code 2.
 */
package com.ss.sportido.activity.onBoarding;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.firebase.auth.FirebaseAuth;
import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.CropActivity;
import com.ss.sportido.activity.dialogActivity.AlertMessageActivity;
import com.ss.sportido.activity.feedback.FeedbackOnBoardActivity;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.mySports.SelectSportActivity;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.backThreadServices.DownloadService;
import com.ss.sportido.backThreadServices.FirebaseUuidPushService;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.fcm.notification.MessageService;
import com.ss.sportido.firebasechat.ChatUserModel;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.AnalyticUserProperty;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.EmailValidator;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.SAUtils;
import com.ss.sportido.utilities.Utilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Which stage is showing is never stored in a field. Handlers infer it from whether nextTxt,
 * LoginTxt, createAccountTxt or playerProfile_rl is currently shown, so the visibility changes in
 * each stage must stay consistent.
 */
public class NormalSignUpActivity extends Activity implements View.OnClickListener {

    /**
     * emailNewEt only shows a copy of the checked address in the sign-up stage; every request
     * reads the address from emailEt.
     */
    private EditText nameEt, emailEt, emailNewEt, verifyCodeEt;
    private EditText playerDobEt;
    private ImageView cameraImg, calenderImg;
    private RadioGroup gender_radio_grp;
    private String TAG = "AlterNateSignUp";
    private TextView createAccountTxt, nextTxt, fbLoginTxt, orTxt, resend_code_tv, LoginTxt, sub_heading_txt;
    private RoundImage playerProfileImg;
    private RelativeLayout playerEmail_rl, playerProfile_rl, playerName_rl, playerDob_rl, playerGender_rl;
    private RelativeLayout playerVerifyCode_rl, playerEmailNew_rl;
    private Context mContext;
    /**
     * Set by startAlterNateSignUp on the main thread and read by SignUpAsyncTask.doInBackground,
     * so they must be assigned before the task is executed.
     */
    private String post_url, post_value;
    /**
     * Same hand-off as post_url and post_value, between SignInViaEmailCall and SignInTask.
     */
    private String signIn_url, signIn_value;
    /**
     * Shared by callDatePicker, which resets it to the latest allowed birth date, and
     * mDateSetListener, which overwrites it with the picked date.
     */
    private Calendar calendar;
    /**
     * The MM/dd/yyyy text this produces is the dob value sent to the server and the value passed
     * to Utilities.getDateDifferenceYear in the age check.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Checked on creation and checked again when the second age dialog returns "Ok"; every stage
     * layout hides it.
     */
    private CheckBox ageCheckBox;
    /**
     * Holds the parsed response of whichever of the sign-up and sign-in tasks ran last. It is
     * written on the background thread and read in that task's onPostExecute.
     */
    private JSONObject json;
    private UserPreferences pref;
    /**
     * Request code for CropActivity, whether it is started from the camera path or the gallery
     * path.
     */
    private static final int CROPIMAGE = 113;
    /**
     * Path of the file the camera app is asked to write. It is set just before the camera launches
     * and read when request code 0 returns, so the crop step can find the photo.
     */
    private static String pictureImagePath;
    /**
     * Stays null until a crop result decodes into a bitmap; while null, the Create Account step
     * refuses to submit.
     */
    private Bitmap postImageBitmap;
    /**
     * Every successful sign-in or sign-up appends the current user id, and the whole list is
     * handed to DownloadService.startActionDownload.
     */
    private ArrayList<String> userId = new ArrayList<>();
    private ImageView backBtnImg;
    /**
     * Shown before each network call and dismissed at the start of the matching onPostExecute.
     */
    private ProgressDialog progress;
    /**
     * Request codes for two chained age dialogs: the first dialog's result code 3 opens the
     * second.
     */
    private static final int CALL_FOR_UPS1 = 114;
    private static final int CALL_FOR_UPS2 = 115;
    /**
     * Built in SignInTask but only started when the chat sign-in returns RESULT_OK under request
     * code 930.
     */
    private Intent chatPendingIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_normal_sign_up);
        mContext = this;
        // Views must exist before addListener attaches handlers to them.
        initElements();
        addListener();
    }

    private void initElements() {
        pref = new UserPreferences(getApplicationContext());
        // Dismissed right after creation so it starts hidden and can be shown and dismissed around
        // each request.
        progress = CustomProgressBar.createNonCancelableProgressDialog(this);
        progress.dismiss();
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
        nameEt = (EditText) findViewById(R.id.name_et);
        emailEt = (EditText) findViewById(R.id.mail_et);
        emailNewEt = (EditText) findViewById(R.id.mailNew_et);
        verifyCodeEt = (EditText) findViewById(R.id.verifyCode_et);
        playerDobEt = (EditText) findViewById(R.id.player_dob_et);
        cameraImg = (ImageView) findViewById(R.id.cameraImg);
        backBtnImg = (ImageView) findViewById(R.id.backBtn);
        calenderImg = (ImageView) findViewById(R.id.calender_img);
        playerProfileImg = (RoundImage) findViewById(R.id.player_profile_image);
        ageCheckBox = (CheckBox) findViewById(R.id.age_chkBox);
        // Checked by default; initElements never reads its state.
        ageCheckBox.setChecked(true);
        sub_heading_txt = (TextView) findViewById(R.id.sub_heading_txt);
        createAccountTxt = (TextView) findViewById(R.id.createAccount_tv);
        fbLoginTxt = (TextView) findViewById(R.id.fbLogin_tv);
        orTxt = (TextView) findViewById(R.id.or_tv);
        nextTxt = (TextView) findViewById(R.id.next_tv);
        LoginTxt = (TextView) findViewById(R.id.login_tv);
        resend_code_tv = (TextView) findViewById(R.id.resend_code_tv);
        playerEmail_rl = (RelativeLayout) findViewById(R.id.playerEmail_rl);
        playerEmailNew_rl = (RelativeLayout) findViewById(R.id.playerEmailNew_rl);
        playerProfile_rl = (RelativeLayout) findViewById(R.id.playerProfile_rl);
        playerName_rl = (RelativeLayout) findViewById(R.id.playerName_rl);
        playerVerifyCode_rl = (RelativeLayout) findViewById(R.id.verifyCode_rl);
        playerDob_rl = (RelativeLayout) findViewById(R.id.playerDob_rl);
        playerGender_rl = (RelativeLayout) findViewById(R.id.playerGender_rl);
        gender_radio_grp = (RadioGroup) findViewById(R.id.gender_radio_grp);

        // This layout has its own listener, so onClick never sees it.
        RelativeLayout havingTroubleLT = (RelativeLayout) findViewById(R.id.rl_having_trouble);
        havingTroubleLT.setOnClickListener(
                v -> startActivity(new Intent(NormalSignUpActivity.this, FeedbackOnBoardActivity.class)));
    }

    private void addListener() {
        cameraImg.setOnClickListener(this);
        backBtnImg.setOnClickListener(this);
        calenderImg.setOnClickListener(this);
        playerProfileImg.setOnClickListener(this);
        createAccountTxt.setOnClickListener(this);
        fbLoginTxt.setOnClickListener(this);
        resend_code_tv.setOnClickListener(this);
        nextTxt.setOnClickListener(this);
        LoginTxt.setOnClickListener(this);
    }

    /**
     * Trimmed, so spaces around the address neither fail validation nor reach the server.
     */
    private String getEmail() {

        return emailEt.getText().toString().trim();
    }

    private String getName() {

        return nameEt.getText().toString().trim();
    }

    /**
     * Not trimmed; the field is filled only by update() from the date picker.
     */
    private String getDateOfBirth() {

        return playerDobEt.getText().toString();
    }

    /**
     * Sent as typed, with only URL encoding applied; an empty value is rejected before any request
     * is made.
     */
    private String getVerificationCode() {

        return verifyCodeEt.getText().toString();
    }

    public Bitmap getPostImageBitmap() {
        return postImageBitmap;
    }

    public void setPostImageBitmap(Bitmap postImageBitmap) {
        this.postImageBitmap = postImageBitmap;
    }

    /**
     * Returns the visible label of the checked radio button, so the gender value posted is the
     * layout's button text.
     */
    private String getSelectedGender() {
        int selectedGenderId = gender_radio_grp.getCheckedRadioButtonId();
        RadioButton selectedGenderButton = findViewById(selectedGenderId);
        return selectedGenderButton.getText().toString();
    }

    /**
     * When nextTxt is shown the user is on the email stage, so back leaves the activity. From any
     * later stage it returns to the email stage instead. super is not called, so this method
     * handles back entirely.
     */
    @Override
    public void onBackPressed() {
        if (nextTxt != null) {
            if (nextTxt.isShown()) {
                finish();
                AddAnalytics.addFireBaseAppsFlyerEvent(NormalSignUpActivity.this,
                        "Clicked_altsignup_back2fb", "");
            } else {
                ResetAllView();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The camera icon and the profile image both open the picker, but only when permissions
        // are already held. Otherwise a request is made, and onRequestPermissionsResult opens the
        // picker once all three permissions are granted.
        if (v.getId() == cameraImg.getId() || v.getId() == playerProfileImg.getId()) {
            if (isStoragePermissionGranted()) {
                uploadOptions();
            }
        } else if (v.getId() == backBtnImg.getId()) {
            // Same stage rule as onBackPressed: exit from the email stage, reset from any other.
            if (nextTxt.isShown()) {
                finish();
                AddAnalytics.addFireBaseAppsFlyerEvent(NormalSignUpActivity.this,
                        "Clicked_altsignup_back2fb", "");
            } else {
                ResetAllView();
            }
        } else if (v.getId() == calenderImg.getId()) {
            callDatePicker();
        } else if (v.getId() == fbLoginTxt.getId()) {
            // The analytics event name records the stage: a visible Login button means sign-in, a
            // visible createAccountTxt means sign-up, otherwise the email stage. setResult then
            // finishes with result code 1.
            if (LoginTxt.isShown()) {
                AddAnalytics.addFireBaseAppsFlyerEvent(NormalSignUpActivity.this,
                        "Clicked_altsignup_fbsignin", "");
            } else if (createAccountTxt.isShown()) {
                AddAnalytics.addFireBaseAppsFlyerEvent(NormalSignUpActivity.this,
                        "Clicked_altsignup_fbsignup", "");
            } else {
                AddAnalytics.addFireBaseAppsFlyerEvent(NormalSignUpActivity.this,
                        "Clicked_altsignup_fbskip", "");
            }
            setResult();
        } else if (v.getId() == nextTxt.getId() || v.getId() == resend_code_tv.getId()) {
            final EmailValidator emailValidator = new EmailValidator();
            Utilities.hide_keyboard(NormalSignUpActivity.this);
            if (!emailValidator.validate(getEmail())) {
                Utilities.showToast(getApplicationContext(), "Please enter correct email");
            } else if (!NetworkCheck.isNetworkAvailable(mContext)) {
                Utilities.showToast(getApplicationContext(), "Please check your internet connection!");
            } else {
                // Asynchronous; the stage switch happens later in
                // EmailCheckAsyncTask.onPostExecute.
                CheckEmail();
                AddAnalytics.addFireBaseAppsFlyerEvent(NormalSignUpActivity.this,
                        "Submit_altsignup_email", getEmail());
            }
        } else if (v.getId() == LoginTxt.getId()) {
            final EmailValidator emailValidator = new EmailValidator();
            Utilities.hide_keyboard(NormalSignUpActivity.this);
            if (!emailValidator.validate(getEmail())) {
                Utilities.showToast(getApplicationContext(), "Please enter correct email");
            } else if (getVerificationCode().isEmpty()) {
                Utilities.showToast(getApplicationContext(), "Please enter your verification code");
            } else if (!NetworkCheck.isNetworkAvailable(mContext)) {
                Utilities.showToast(getApplicationContext(), "Please check your internet connection!");
            } else {
                SignInViaEmailCall();
            }
        } else if (v.getId() == createAccountTxt.getId()) {
            Utilities.hide_keyboard(NormalSignUpActivity.this);
            final EmailValidator emailValidator = new EmailValidator();
            if (!emailValidator.validate(getEmail())) {
                Utilities.showToast(getApplicationContext(), "Please enter correct email");
            } else if (getName().isEmpty()) {
                Utilities.showToast(getApplicationContext(), "Please enter your name");
            } else if (getVerificationCode().isEmpty()) {
                Utilities.showToast(getApplicationContext(), "Please enter your verification code");
            } else if (getDateOfBirth().isEmpty()) {
                Utilities.showToast(getApplicationContext(), "Please select date of birth");
            } else if (Utilities.getDateDifferenceYear(getDateOfBirth(), Utilities.getTodayDate()) < 18) {

                Intent i = new Intent(getApplicationContext(), AlertMessageActivity.class);
                i.putExtra("Type", "Age Light Box1");
                i.putExtra("Message",
                        "Uh Oh! looks like \nwe wont be able to process your registration request. \u24d8 ");
                startActivityForResult(i, CALL_FOR_UPS1);
            } else if (!playerProfile_rl.isShown()) {
                emailEt.setEnabled(false);
                playerProfile_rl.setVisibility(View.VISIBLE);
                playerName_rl.setVisibility(View.GONE);
                playerVerifyCode_rl.setVisibility(View.GONE);
                playerEmail_rl.setVisibility(View.GONE);
                playerEmailNew_rl.setVisibility(View.GONE);
                resend_code_tv.setVisibility(View.GONE);
                playerGender_rl.setVisibility(View.GONE);
                playerDob_rl.setVisibility(View.GONE);
                nextTxt.setVisibility(View.GONE);
                ageCheckBox.setVisibility(View.GONE);
                orTxt.setVisibility(View.GONE);
                fbLoginTxt.setVisibility(View.GONE);
                createAccountTxt.setText("Create Account");
                sub_heading_txt.setText("Add a profile picture");
            } else if (getPostImageBitmap() == null) {
                Utilities.showToast(getApplicationContext(), "Please select your profile image");
                AddAnalytics.addFireBaseAppsFlyerEvent(NormalSignUpActivity.this,
                        "Image_altsignup_error", getEmail());
            } else if (!NetworkCheck.isNetworkAvailable(mContext)) {
                Utilities.showToast(getApplicationContext(), "Please check your internet connection!");
            } else {
                startAlterNateSignUp();
            }
        }
    }

    /**
     * Sends the analytics event for the stage being left before any visibility changes, because
     * the checks depend on what is still shown. Then it restores the email stage and unlocks the
     * email field.
     */
    private void ResetAllView() {
        if (LoginTxt.isShown()) {
            AddAnalytics.addFireBaseAppsFlyerEvent(NormalSignUpActivity.this, "Clicked_altsignup_backsignin", "");
        } else if (createAccountTxt.isShown()) {
            AddAnalytics.addFireBaseAppsFlyerEvent(NormalSignUpActivity.this, "Clicked_altsignup_backsignup", "");
        }

        playerProfile_rl.setVisibility(View.GONE);
        playerName_rl.setVisibility(View.GONE);
        playerVerifyCode_rl.setVisibility(View.GONE);
        playerEmail_rl.setVisibility(View.VISIBLE);
        playerEmailNew_rl.setVisibility(View.GONE);
        createAccountTxt.setVisibility(View.GONE);
        ageCheckBox.setVisibility(View.GONE);
        LoginTxt.setVisibility(View.GONE);
        playerDob_rl.setVisibility(View.GONE);
        playerGender_rl.setVisibility(View.GONE);
        fbLoginTxt.setVisibility(View.VISIBLE);
        nextTxt.setVisibility(View.VISIBLE);
        orTxt.setVisibility(View.VISIBLE);
        resend_code_tv.setVisibility(View.GONE);
        emailEt.setEnabled(true);
        Utilities.hide_keyboard(NormalSignUpActivity.this);
    }

    /**
     * Builds a form-encoded body. Name goes through Utilities.encodedString; email, code and image
     * go through URLEncoder with UTF-8. Dob, gender, device token and referral code are appended
     * as they are, and city is always "New Delhi". Any exception while building is caught here,
     * and no task is started.
     */
    private void startAlterNateSignUp() {
        try {
            progress.show();
            String root = "https://engine.backend.example/";
            post_url = root + "alternate/signup";
            post_value = "name=" + Utilities.encodedString(getName())
                    + "&email=" + URLEncoder.encode(getEmail(), "UTF-8")
                    + "&city=New Delhi"
                    + "&device_type=Android"
                    + "&device_id=" + pref.getUserFcmRefeshToken()
                    + "&code=" + pref.getReferalCode()
                    + "&verify_code=" + URLEncoder.encode(getVerificationCode(), "UTF-8")
                    + "&dob=" + getDateOfBirth()
                    + "&gender=" + getSelectedGender()
                    + "&dp_image=" + (EncodedImage(getPostImageBitmap()) == null ? "" : URLEncoder.encode(EncodedImage(getPostImageBitmap()), "UTF-8"));

            Log.d(TAG, "Sign up URL: " + post_url);
            SignUpAsyncTask signUpAsyncTask = new SignUpAsyncTask();
            // Started without parameters; the task reads post_value and post_url from the fields.
            signUpAsyncTask.execute();

        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    /**
     * Resets calendar to today and subtracts 18 years. The dialog therefore opens on that date and
     * setMaxDate blocks any later day, so the picker only offers birth dates at least 18 years
     * back.
     */
    private void callDatePicker() {
        calendar.set(Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        calendar.add(Calendar.YEAR, -18);
        // Show dialog box for user to set date
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                mDateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Writes the picked day into the shared calendar; update() then decides whether it is
     * accepted.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            calendar.set(year, monthOfYear, dayOfMonth);
            update();

        }
    };

    /**
     * Fills the birth date field only when SAUtils.timeDiffInMillis returns more than 1 for the
     * picked time; otherwise it shows a toast and leaves the field unchanged.
     */
    private void update() {
        Date d = new Date();
        if (SAUtils.timeDiffInMillis(calendar.getTimeInMillis()) > 1) {
            playerDobEt.setText(dateFormat.format(calendar.getTime()));
            d.setTime(calendar.getTimeInMillis());
        } else {
            Toast.makeText(mContext,
                    "Please select past date & time",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scales to exactly 300 by 300 pixels without keeping the aspect ratio, then compresses to
     * JPEG at quality 70. NO_WRAP keeps line breaks out of the Base64 string. If any step throws,
     * for example on a null bitmap, the method returns null.
     */
    private String EncodedImage(Bitmap bitmap) {
        String strBase64 = null;
        try {
            bitmap = Bitmap.createScaledBitmap(bitmap, 300, 300, true);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
            byte[] byteArray = stream.toByteArray();
            strBase64 = Base64.encodeToString(byteArray, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strBase64;
    }

    /**
     * Finishes with result code 1 and an empty intent; only the Facebook button reaches this
     * method.
     */
    private void setResult() {
        Intent returnIntent = new Intent();
        setResult(1, returnIntent);
        finish();
    }

    /**
     * Finishes with result code 2 after a chat sign-in or sign-up has returned RESULT_OK and the
     * next screen has been started.
     */
    private void setCloseResult() {
        Intent returnIntent = new Intent();
        setResult(2, returnIntent);
        finish();
    }

    /**
     * Posts the sign-up body through WSMain off the main thread and leaves the parsed reply in
     * json. onPostExecute runs on the main thread, so it can update preferences, views and
     * services.
     */
    public class SignUpAsyncTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(String... strings) {
            try {

                WSMain service = new WSMain();
                // Exceptions are swallowed, so a failed call leaves json as it was before the
                // call.
                json = service.getJsonObjectViaPostCall(post_value, post_url);


            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progress.dismiss();
            try {
                if (json != null) {
                    // The success flag is compared as text, so a string "1" passes regardless of
                    // case.
                    if (json.getString("success").equalsIgnoreCase("1")) {
                        // A null token is stored as an empty string rather than skipped.
                        SAUtils.getInstance().setAuthToken((json.getJSONObject("data").isNull("token")) ? "" : json.getJSONObject("data").getString("token"));
                        pref.setUserEmail(getEmail());
                        pref.setUserName(getName());
                        // player_id and fb_id are read with getString, so if either is missing a
                        // JSONException jumps to the catch. The remaining saves, the service start
                        // and the chat login are then skipped.
                        pref.setUserId(json.getJSONObject("data").getString("player_id"));
                        pref.setUserFbId(json.getJSONObject("data").getString("fb_id"));
                        pref.setUserDpImage(json.getJSONObject("data").isNull("dp_image") ? "" : json.getJSONObject("data").getString("dp_image"));
                        pref.setUserWalletBalance(json.getJSONObject("data").isNull("wallet_balance") ? "0" : json.getJSONObject("data").getString("wallet_balance"));
                        pref.setUserWalletLimit(json.getJSONObject("data").isNull("wallet_limit") ? null : json.getJSONObject("data").getString("wallet_limit"));
                        // Falls back to the player id stored a few lines above when the reply has
                        // no referral.
                        pref.setUserRefferalId(json.getJSONObject("data").isNull("referral") ? pref.getUserId() : json.getJSONObject("data").getString("referral"));
                        pref.setUserImageLink(ImageUrl.getProfilePic(pref.getUserFbId(), pref.getUserDpImage()));
                        // setUserImageLink needs the fb id and dp image saved just before, since
                        // it reads them back from preferences.
                        pref.setIsSignUp(true);


                        AnalyticUserProperty.addCleverTapUserProperty(NormalSignUpActivity.this);
                        userId.add(pref.getUserId());
                        // With no saved location, the user is recorded at New Delhi with an empty
                        // body. Otherwise the body carries the last latitude, longitude and the
                        // URL-encoded saved name, while loc_name is sent empty.
                        if (pref.getSelectedLocationName().isEmpty()) {
                            DownloadService.recordLocation(mContext, "", "New Delhi", pref.getUserId());
                            pref.setSelectedLocationName("New Delhi");
                        } else {
                            String postValue = "player_id=" + pref.getUserId() + "&loc_lat=" + pref.getLastLatitude() + "&loc_long=" + pref.getLastLongitude() + "&loc_name=&location=" + URLEncoder.encode(pref.getSelectedLocationName(), "UTF-8");

                            DownloadService.recordLocation(mContext, postValue, "New Delhi", pref.getUserId());
                        }
                        DownloadService.startActionDownload(mContext, userId);
                        // Chat sign-up uses request code 9; its RESULT_OK case in onActivityResult
                        // opens sport selection and closes this activity.
                        if (pref.getUserId() != null) {
                            startService(new Intent(mContext, MessageService.class));
                            loginToFirebaseChat(pref, "ChatSignUp");
                        }
                        AddAnalytics.addFireBaseAppsFlyerEvent(NormalSignUpActivity.this,
                                "Altsignup_success", getEmail());

                        AddAnalytics.addFireBaseAppsFlyerEvent(NormalSignUpActivity.this,
                                "Sign_up_success", getEmail());

                    } else {
                        // A failure reply shows the server's message field; a null reply further
                        // down only logs analytics and shows no toast.
                        Utilities.showToast(getApplicationContext(),
                                json.getString("message"));
                        AddAnalytics.addFireBaseAppsFlyerEvent(NormalSignUpActivity.this,
                                "Sign_up_alt_fail", getEmail());

                    }
                } else {
                    AddAnalytics.addFireBaseAppsFlyerEvent(NormalSignUpActivity.this,
                            "Sign_up_alt_fail", getEmail());
                }
            } catch (Exception e) {
                e.getMessage();
            }

        }
    }

    /**
     * The code and email are URL encoded, but the device token is appended as stored. signIn_url
     * is also passed to execute, yet the task reads the fields.
     */
    private void SignInViaEmailCall() {
        try {
            progress.show();

            String root = "https://engine.backend.example/";
            signIn_url = root + "alternate/signin";
            signIn_value = "email=" + URLEncoder.encode(getEmail(), "UTF-8")
                    + "&verify_code=" + URLEncoder.encode(getVerificationCode(), "UTF-8")
                    + "&device_id=" + pref.getUserFcmRefeshToken();
            Log.d(TAG, "SignIn URL: " + signIn_url);
            SignInTask signInTask = new SignInTask();
            signInTask.execute(signIn_url);

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Same background pattern as SignUpAsyncTask, but it stores a fuller profile from the reply
     * and chooses the screen to open after chat sign-in.
     */
    public class SignInTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            try {

                WSMain service = new WSMain();
                json = service.getJsonObjectViaPostCall(signIn_value, signIn_url);


            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // Dismissed first, so an exception while parsing below still hides the dialog.
                progress.dismiss();
                if (json != null) {
                    if (json.getString("success").equalsIgnoreCase("1")) {
                        SAUtils.getInstance().setAuthToken((json.getJSONObject("data").isNull("token")) ? "" : json.getJSONObject("data").getString("token"));
                        // Keys read with getString, here and down to fb_id, must be present. A
                        // missing one throws, and the catch skips everything after it, including
                        // the chat login.
                        pref.setUserId(json.getJSONObject("data").getString("id"));
                        pref.setUserEmail(getEmail());
                        pref.setLastLatitude(json.getJSONObject("data").getString("loc_lat"));
                        pref.setLastLongitude(json.getJSONObject("data").getString("loc_longi"));
                        pref.setSelectedLocationName(json.getJSONObject("data").getString("location"));
                        // update, version, offer_type, refer_data and explore_ad come from the top
                        // level of the reply, not from the data object.
                        pref.setUpdateMandatory((json.isNull("update")) ? "0" : json.getString("update"));
                        pref.setUpdateVersion((json.isNull("version")) ? null : json.getString("version"));
                        pref.setUserRefferalId(json.getJSONObject("data").getString("referral"));
                        pref.setUserName(json.getJSONObject("data").getString("name"));
                        pref.setUserFbId(json.getJSONObject("data").getString("fb_id"));
                        pref.setUserUUId((json.getJSONObject("data").isNull("uid")) ? "" : json.getJSONObject("data").getString("uid"));
                        pref.setUserDpImage((json.getJSONObject("data").isNull("dp_image")) ? "" : json.getJSONObject("data").getString("dp_image"));
                        pref.setUserCity((json.getJSONObject("data").isNull("city")) ? "0" : json.getJSONObject("data").getString("city"));
                        pref.setUserMobile((json.getJSONObject("data").isNull("mobile")) ? "0" : json.getJSONObject("data").getString("mobile"));
                        pref.setUserWalletBalance((json.getJSONObject("data").isNull("wallet_balance")) ? "0" : json.getJSONObject("data").getString("wallet_balance"));
                        pref.setUserWalletLimit((json.getJSONObject("data").isNull("wallet_limit")) ? null : json.getJSONObject("data").getString("wallet_limit"));
                        pref.setUserOfferType((json.isNull("offer_type")) ? "1" : json.getString("offer_type"));
                        // refer_data and explore_ad are saved as JSON text so preferences can hold
                        // them as strings.
                        pref.setUserReferData((json.isNull("refer_data")) ? null : json.getJSONObject("refer_data").toString());
                        pref.setExploreAd((json.isNull("explore_ad")) ? null : json.getJSONObject("explore_ad").toString());
                        pref.setUserImageLink(ImageUrl.getProfilePic(pref.getUserFbId(), pref.getUserDpImage()));

                        AddAnalytics.addFireBaseAppsFlyerEvent(NormalSignUpActivity.this,
                                "Signin_altsignup_success", getEmail());

                        userId.add(pref.getUserId());
                        DownloadService.startActionDownload(mContext, userId);
                        // Also copied into static AppConstants fields so other screens can read
                        // the ids without preferences.
                        AppConstants.USER_FB_ID = pref.getUserFbId();
                        AppConstants.USER_ID = pref.getUserId();

                        if (pref.getUserId() != null) {
                            startService(new Intent(mContext, MessageService.class));
                            // The Firebase uid is pushed only when Firebase already has a
                            // signed-in user and no uid is saved for this player.
                            if (FirebaseAuth.getInstance().getUid() != null) {
                                if (pref.getUserUUId().isEmpty()) {
                                    FirebaseUuidPushService.startActionUuidPush(mContext,
                                            FirebaseAuth.getInstance().getUid());
                                }
                            }
                        }
                        // An empty sports array leads to sport selection marked with the
                        // SignUpSportAdd extra. Otherwise the array is parsed into
                        // DataConstants.mysportList before HomeActivity is chosen. The intent is
                        // only stored here.
                        if (json.getJSONObject("data").getJSONArray("sports").length() < 1) {
                            chatPendingIntent = new Intent(mContext, SelectSportActivity.class);
                            chatPendingIntent.putExtra("AddSport", "SignUpSportAdd");
                        } else {
                            DataConstants.mysportList =
                                    DataExchangeWithBackend.getMySportsFromJson(json.getJSONObject("data").getJSONArray("sports"));

                            chatPendingIntent = new Intent(mContext, HomeActivity.class);
                        }
                        // The destination is started later from onActivityResult; the flag opens
                        // it as a new task.
                        chatPendingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (FirebaseAuth.getInstance().getUid() != null) {
                            if (pref.getUserUUId().isEmpty()) {
                                FirebaseUuidPushService.startActionUuidPush(mContext,
                                        FirebaseAuth.getInstance().getUid());
                            }
                        }
                        // Request code 930; chatPendingIntent is started only when this returns
                        // RESULT_OK.
                        loginToFirebaseChat(pref, "ChatSignIn");
                    } else {
                        Utilities.showToast(getApplicationContext(),
                                json.getString("message"));

                        AddAnalytics.addFireBaseAppsFlyerEvent(NormalSignUpActivity.this,
                                "Signin_altsignup_error", getEmail());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Posts only the email address. The reply's success flag decides whether EmailCheckAsyncTask
     * opens the sign-in or the sign-up stage.
     */
    private void CheckEmail() {
        try {
            progress.show();
            String root = "https://engine.backend.example/";
            mailCheck_url = root + "check/email";
            mailCheck_value = "email=" + URLEncoder.encode(getEmail(), "UTF-8");
            Log.d(TAG, "mailCheck URL: " + mailCheck_url);
            Log.d(TAG, "mailCheck Value :" + mailCheck_value);
            EmailCheckAsyncTask checkTask = new EmailCheckAsyncTask();
            checkTask.execute();

        } catch (Exception e) {
            e.getMessage();
        }
    }

    public class EmailCheckAsyncTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            try {
                WSMain service = new WSMain();
                // Written on the background thread and read in onPostExecute; exceptions leave the
                // previous reply in place.
                mailCheckJson = service.getJsonObjectViaPostCall(mailCheck_value, mailCheck_url);


            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progress.dismiss();
            try {
                if (mailCheckJson != null) {
                    Log.d(TAG, "mailCheck response :" + String.valueOf(mailCheckJson));
                    // "1" opens the sign-in stage: code field, Login button and Resend link, with
                    // the email locked. Both branches show the same "code sent" toast.
                    if (mailCheckJson.getString("success").equalsIgnoreCase("1")) {
                        playerVerifyCode_rl.setVisibility(View.VISIBLE);
                        nextTxt.setVisibility(View.GONE);
                        LoginTxt.setVisibility(View.VISIBLE);
                        resend_code_tv.setVisibility(View.VISIBLE);
                        emailEt.setEnabled(false);

                        Utilities.showToast(getApplicationContext(),
                                "Verification code sent to your email.");
                        AddAnalytics.addFireBaseAppsFlyerEvent(NormalSignUpActivity.this,
                                "View_altsignup_signin", "");
                    } else {
                        // Any other flag opens the sign-up stage. The address is copied into
                        // emailNewEt, which replaces the email row, and createAccountTxt is
                        // relabelled "Next" for the details step.
                        emailEt.setEnabled(false);
                        emailNewEt.setText(emailEt.getText().toString());
                        playerProfile_rl.setVisibility(View.GONE);
                        playerEmail_rl.setVisibility(View.GONE);
                        playerEmailNew_rl.setVisibility(View.VISIBLE);
                        playerName_rl.setVisibility(View.VISIBLE);
                        playerVerifyCode_rl.setVisibility(View.VISIBLE);
                        playerDob_rl.setVisibility(View.VISIBLE);
                        playerGender_rl.setVisibility(View.VISIBLE);
                        resend_code_tv.setVisibility(View.GONE);
                        nextTxt.setVisibility(View.GONE);
                        ageCheckBox.setVisibility(View.GONE);
                        createAccountTxt.setVisibility(View.VISIBLE);
                        createAccountTxt.setText("Next");
                        sub_heading_txt.setText("Tell us about you");

                        Utilities.showToast(getApplicationContext(),
                                "Verification code sent to your email.");
                        AddAnalytics.addFireBaseAppsFlyerEvent(NormalSignUpActivity.this,
                                "View_altsignup_signup", "");
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }

        }
    }

    /**
     * Used only by CheckEmail and EmailCheckAsyncTask, with the same set-then-execute hand-off as
     * the other request fields.
     */
    private String mailCheck_url;
    private String mailCheck_value;
    private JSONObject mailCheckJson;


    /**
     * From API 23, permissions are granted at runtime, so all three must already be held.
     * Otherwise they are requested with code 11 and false is returned. Below 23 they come with
     * installation, so true is returned.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                return true;
            } else {
                Log.v(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                        }, 11);
                return false;
            }
        } else {
            Log.v(TAG, "Permission is granted");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only on code 11 with all three grants, checked in the order they were requested. A
        // partial grant does nothing until the user taps the image again.
        if ((requestCode == 11) && (grantResults.length == 3) && (grantResults[0] == PackageManager.PERMISSION_GRANTED) &&
                (grantResults[1] == PackageManager.PERMISSION_GRANTED) &&
                (grantResults[2] == PackageManager.PERMISSION_GRANTED)
        ) {
            uploadOptions();
        }
    }

    /**
     * Item 0 opens the gallery under request code 1; item 1 opens the camera under request code 0.
     * Both routes end in CropActivity.
     */
    private void uploadOptions() {
        final String[] items = {"Select from Photos", "Take Picture"};

        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(NormalSignUpActivity.this, AlertDialog.THEME_HOLO_LIGHT);

        builder.setTitle("Upload Photo");
        builder.setCancelable(false);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    Intent intent =
                            new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 1);

                } else if (which == 1) {
                    String pictureImagePath;
                    // Launch camera to take photo
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    // The file name comes from the current time to the second with a .png
                    // extension, in the public Pictures directory.
                    String imageFileName = timeStamp + ".png";
                    pictureImagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + imageFileName;
                    File file = new File(pictureImagePath);
                    Uri fileUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        fileUri = FileProvider.getUriForFile(NormalSignUpActivity.this,
                                "com.ss.sportido.provider", file);
                    } else {
                        fileUri = Uri.fromFile(file);
                    }
                    Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    camera.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    // The local variable shadows the static field, so it is copied across here,
                    // before the camera starts, for onActivityResult to read.
                    NormalSignUpActivity.this.pictureImagePath = pictureImagePath;
                    startActivityForResult(camera, 0);
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Each request code is checked in its own if, so exactly one block handles a given result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_CANCELED, with a stored path, sends the photo to cropping.
        if (requestCode == 0) {
            try {
                if (resultCode != RESULT_CANCELED) {
                    if (pictureImagePath != null) {
                        Intent i = new Intent(NormalSignUpActivity.this, CropActivity.class);
                        i.putExtra("Event Image", pictureImagePath);
                        startActivityForResult(i, CROPIMAGE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (requestCode == 1) {
            try {
                // A cancelled gallery pick can return null data; the resulting exception is caught
                // and nothing changes.
                Uri selectedImageUri = data.getData();
                setEventImageResource(selectedImageUri);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (requestCode == CROPIMAGE) {
            // CropActivity reports success with result code 1 and the path of the cropped file
            // under "CroppedImage". That file is decoded into the bitmap the upload uses.
            if (resultCode == 1) {
                Bitmap bitmap = BitmapFactory.decodeFile(data.getStringExtra("CroppedImage"));
                setPostImageBitmap(bitmap);
                playerProfileImg.setImageBitmap(bitmap);
                playerProfileImg.setBackgroundDrawable(null);
            }
        }
        if (requestCode == CALL_FOR_UPS1) {
            // Result code 3 from the first age dialog opens the second one, which lists the
            // reasons from getAgeLB2.
            if (resultCode == 3) {
                Intent ageIntent = new Intent(getApplicationContext(), AlertMessageActivity.class);
                ageIntent.putExtra("Type", "Age Light Box2");
                ageIntent.putExtra("Message_title",
                        "Your registration request could not be processed due to the following reasons: ");
                ageIntent.putExtra("Message", getAgeLB2());
                startActivityForResult(ageIntent, CALL_FOR_UPS2);
            }
        }
        if (requestCode == CALL_FOR_UPS2) {
            // A "Result" extra of "Ok" from the second dialog checks the age box again.
            if (resultCode == 1) {
                String result = data.getStringExtra("Result");
                if (result.equalsIgnoreCase("Ok")) {
                    ageCheckBox.setChecked(true);
                }
            }
        }
        // Chat sign-in succeeded: start the screen chosen in SignInTask, then finish with code 2
        // and push the Firebase uid.
        if (requestCode == 930) {
            if (resultCode == RESULT_OK) {
                startActivity(chatPendingIntent);
                setCloseResult();
                if (FirebaseAuth.getInstance() != null) {
                    FirebaseUuidPushService.startActionUuidPush(mContext, FirebaseAuth.getInstance().getUid());
                }

            }
        }
        if (requestCode == 9) {
            // Chat sign-up succeeded: push the uid, open sport selection with the user id and the
            // AlternateSignUpSportAdd extra as a new task, then finish with code 2.
            if (resultCode == Activity.RESULT_OK) {
                FirebaseUuidPushService.startActionUuidPush(mContext, FirebaseAuth.getInstance().getUid());
                Intent intent = new Intent(mContext, SelectSportActivity.class);
                intent.putExtra("user_id", pref.getUserId());
                intent.putExtra("AddSport", "AlternateSignUpSportAdd");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                setCloseResult();
            }
        }


    }

    /**
     * Turns the picked content URI into a file path through the MediaStore DATA column, then sends
     * that path to CropActivity. A null cursor or a missing row throws, and the outer catch only
     * logs it.
     */
    private void setEventImageResource(Uri uriImage) {
        try {

            String photoPath;
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor =
                    getContentResolver().query(uriImage, filePathColumn, null, null, null);
            try {
                cursor.moveToFirst();

                photoPath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            Intent i = new Intent(NormalSignUpActivity.this, CropActivity.class);
            i.putExtra("Event Image", photoPath);
            startActivityForResult(i, CROPIMAGE);

        } catch (Exception e) {
            Log.e(TAG, "Could not read the picked image path", e);
        }

    }

    /**
     * Builds the chat profile from saved preferences, with an empty last name. "ChatSignUp", in
     * any case, starts FireChatSignUpActivity under code 9; any other type is treated as sign-in
     * under code 930.
     */
    private void loginToFirebaseChat(UserPreferences pref, String type) {
        ChatUserModel userModel = new ChatUserModel();
        userModel.setFirstName(pref.getUserName());
        userModel.setSportidoId(pref.getUserId());
        userModel.setEmail(pref.getUserEmail());
        userModel.setImageUrl(ImageUrl.getProfilePic(pref.getUserFbId(), pref.getUserDpImage()));
        userModel.setLastName("");
        Intent firebaseChatSignUpIntent = new Intent(mContext, FireChatSignUpActivity.class);
        if (type.equalsIgnoreCase("ChatSignUp")) {
            firebaseChatSignUpIntent.putExtra("Type", "ChatSignUp");
            firebaseChatSignUpIntent.putExtra("ChatUserModel", userModel);
            startActivityForResult(firebaseChatSignUpIntent, 9);
        } else {
            firebaseChatSignUpIntent.putExtra("Type", "ChatSignIn");
            firebaseChatSignUpIntent.putExtra("ChatUserModel", userModel);
            startActivityForResult(firebaseChatSignUpIntent, 930);
        }

    }

    /**
     * Text for the second age dialog: two bullet lines, one per reason.
     */
    private String getAgeLB2() {
        return " \u2022 Age restriction (you should be 18+ to join the app) \n \u2022 Technical issue: try again after sometime";
    }

}
