/*
 * Collects a player's name, email, birth date, gender and optional referral code after phone
 * sign-up, then either signs in an existing account or registers a new one. Pressing next
 * validates the fields, and CheckEmail posts the mobile number and email to an availability
 * endpoint. onApiResponse then branches on is_exists and is_email_verified: it logs the player in
 * (PlayerLogin), sends them to VerifySignInOtpActivity (request 951), or registers directly
 * through SignUpAsyncTask. After a sign-in or registration succeeds, the profile is written to
 * UserPreferences and the chat sign-in or sign-up screen opens; onActivityResult for requests 930
 * and 9 then moves on and finishes with result 2. The UserModel passed in the "UserModel" extra
 * supplies the phone number and carries the email verification state between these steps.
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
import android.widget.LinearLayout;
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
import com.ss.sportido.apiConnections.AsyncResponse;
import com.ss.sportido.apiConnections.CommonAsyncTask;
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
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.AnalyticUserProperty;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.EmailValidator;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.SAUtils;
import com.ss.sportido.utilities.Utilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Serves as the single click listener for the back, calendar, ll_fb_login and next views, and as
 * the AsyncResponse callback for CommonAsyncTask, whose replies arrive tagged "CheckEmail".
 */
public class MobileSignUpActivity extends Activity implements View.OnClickListener,AsyncResponse {

    private EditText nameEt,playerDobEt,emailNewEt,referralCodeEt;
    private RadioGroup gender_radio_grp;
    private ImageView backBtnImg,calenderImg;
    private LinearLayout playerDetails_ll,ll_fb_login;
    private TextView nextTxt;
    private CheckBox ageCheckBox,referralCodeCheckBox;
    private ProgressDialog progress;
    private Context mContext;
    /**
     * Set by PlayerLogin to the home or sport-selection screen and started only when the chat
     * sign-in screen returns RESULT_OK on request 930.
     */
    private Intent chatPendingIntent;
    private RelativeLayout referralCodeRl;
    /**
     * post_url and post_value are built by startAlterNateSignUp and read by SignUpAsyncTask on its
     * background thread, so both must be assigned before execute() is called.
     */
    private String signIn_url, signIn_value,post_url, post_value,mailCheck_url,mailCheck_value;
    /**
     * json receives the register response in doInBackground and is read in onPostExecute; a failed
     * call leaves it unchanged, which is null unless an earlier run set it.
     */
    private JSONObject json,jsonObj,mailCheckJson;
    /**
     * Stays null unless setPostImageBitmap is called; then scaling in EncodedImage throws, is
     * caught, and returns null, so the register request sends an empty dp_image.
     */
    private Bitmap postImageBitmap;

    private UserPreferences pref;
    private String TAG = MobileSignUpActivity.class.getSimpleName();
    /**
     * Each successful sign-in or registration appends the current player id; PlayerLogin hands the
     * whole list to DownloadService.
     */
    private ArrayList<String> userId = new ArrayList<>();
    /**
     * Filled from the launching intent; its phone number is read by both CheckEmail and the
     * register request, so the extra must be present.
     */
    private UserModel userModel = null;


    private String playerImage = "playerImage" ;
    private String playerDetails = "playerDetails" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mobile_sign_up);
        mContext = this;
        // Views are looked up in initElements before addListener attaches listeners to them;
        // reversing the order would dereference null fields.
        initElements();
        addListener();
    }

    private void initElements() {
        pref = new UserPreferences(getApplicationContext());

        userModel = (UserModel) getIntent().getSerializableExtra("UserModel");

        // Created and then dismissed at once so a ready, non-cancelable dialog exists for
        // startAlterNateSignUp to show.
        progress = CustomProgressBar.createNonCancelableProgressDialog(this);
        progress.dismiss();

        // callDatePicker and update share this calendar, and dateFormat turns the picked date into
        // the MM/dd/yyyy text sent as dob, for example 03/07/2005.
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("MM/dd/yyyy",Locale.getDefault());

        playerDetails_ll = (LinearLayout) findViewById(R.id.playerDetails_ll);
        ll_fb_login = (LinearLayout) findViewById(R.id.ll_fb_login);

        nameEt = (EditText) findViewById(R.id.name_et);
        emailNewEt = (EditText) findViewById(R.id.mailNew_et);
        referralCodeEt = (EditText) findViewById(R.id.referralCode_et);
        playerDobEt = (EditText) findViewById(R.id.player_dob_et);
        referralCodeRl = (RelativeLayout) findViewById(R.id.referralCode_rl);

        backBtnImg = (ImageView) findViewById(R.id.img_back);
        calenderImg = (ImageView) findViewById(R.id.img_calender);

        ageCheckBox = (CheckBox) findViewById(R.id.age_chkBox);
        // Starts checked; the CALL_FOR_UPS2 branch in onActivityResult checks it again when the
        // user answers "Ok".
        ageCheckBox.setChecked(true);
        referralCodeCheckBox = (CheckBox) findViewById(R.id.referral_chkBox);
        referralCodeCheckBox.setChecked(false);
        // Checking the box reveals the code field and pre-fills it with the stored referral code
        // in upper case when one exists. Unchecking only hides the field, and the register request
        // sends referralCodeEt's text either way.
        referralCodeCheckBox.setOnClickListener(view -> {
            if (referralCodeCheckBox.isChecked()) {
                referralCodeRl.setVisibility(View.VISIBLE);
                if(!pref.getReferalCode().isEmpty() )
                    referralCodeEt.setText(pref.getReferalCode().toUpperCase());
            }else {
                referralCodeRl.setVisibility(View.GONE);
            }
        });

        // The "having trouble" row opens the feedback screen without leaving this one.
        View mylayout = findViewById(R.id.rl_having_trouble);
        mylayout.setOnClickListener(v -> {
            startActivity(new Intent(MobileSignUpActivity.this, FeedbackOnBoardActivity.class));
        });
        nextTxt = (TextView) findViewById(R.id.next_tv);
        gender_radio_grp = (RadioGroup) findViewById(R.id.gender_radio_grp);
    }

    private void addListener(){
        backBtnImg.setOnClickListener(this);
        calenderImg.setOnClickListener(this);
        ll_fb_login.setOnClickListener(this);
        nextTxt.setOnClickListener(this);
    }

    private String getName() {
        return nameEt.getText().toString().trim();
    }
    private String getEmail() {
        return emailNewEt.getText().toString().trim();
    }
    /**
     * Not trimmed, and empty when no date was picked, since next does not check it; the register
     * request then sends an empty dob.
     */
    private String getDateOfBirth() {
        return playerDobEt.getText().toString();
    }
    private String getReferralCode() {
        return referralCodeEt.getText().toString().trim();
    }
    public Bitmap getPostImageBitmap() {
        return postImageBitmap;
    }

    public void setPostImageBitmap(Bitmap postImageBitmap) {
        this.postImageBitmap = postImageBitmap;
    }
    /**
     * If no gender button is checked, the group reports -1, findViewById returns null and getText
     * throws; startAlterNateSignUp catches that, dismisses the progress dialog and sends nothing.
     */
    private String getSelectedGender() {
        RadioButton radioSexButton = (RadioButton) findViewById(gender_radio_grp.getCheckedRadioButtonId());
        return radioSexButton.getText().toString();
    }



    @Override
    public void onBackPressed() {
        // Finishes without setting a result, so the caller receives the default RESULT_CANCELED
        // rather than 1 or 2.
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == backBtnImg.getId()) {
            // isShown is true only when the next view and all of its ancestors are visible, so the
            // back image closes the screen only in that state.
            if(nextTxt.isShown()){
                finish();
                // finish() only schedules the close, so this analytics event is still logged.
                AddAnalytics.addFireBaseAppsFlyerEvent(MobileSignUpActivity.this, "Clicked_altsignup_back2fb", "");
            }
        }

        else if(v.getId() == calenderImg.getId()){
            callDatePicker();
        }
        else if(v.getId() == ll_fb_login.getId()){
            AddAnalytics.addFireBaseAppsFlyerEvent(MobileSignUpActivity.this, "Clicked_altsignup_fbskip", "");
            // Calls the private no-argument setResult below, which returns result code 1 and
            // finishes.
            setResult();
        }

        else if (v.getId() == nextTxt.getId()) {
            Utilities.hide_keyboard(this);

            // Checks run in order and the first failure shows a toast and stops; birth date and
            // gender are not checked here.
            if (getName().isEmpty()) {
                Utilities.showToast(getApplicationContext(),"Please enter your name");
            }

            else if(!new EmailValidator().validate(getEmail())){
                Utilities.showToast(getApplicationContext(), "Please enter correct email");
            }

            else if (referralCodeCheckBox.isChecked() && getReferralCode().isEmpty()) {
                Utilities.showToast(getApplicationContext(),"Please enter your referral code");
            }

            else if(!NetworkCheck.isNetworkAvailable(mContext)){
                Utilities.showToast(getApplicationContext(), "Please check your internet connection!");
            }
            else {
                // The email check is asynchronous; its reply comes back through onApiResponse with
                // the "CheckEmail" tag, which decides whether to sign in, verify or register.
                CheckEmail();
                AddAnalytics.addFireBaseAppsFlyerEvent(MobileSignUpActivity.this, "Submit_altsignup_email", getEmail());
            }
        }

    }


    private void startAlterNateSignUp(){
        try {

            // Shown before the body is built; it is dismissed either in the catch below or in
            // SignUpAsyncTask.onPostExecute.
            progress.show();
            post_url = "https://api.backend.example/v4/player/register";
            // Builds a form-encoded body. Name, email, referral code and image are escaped, while
            // dob, gender, mobile and device_id are appended as they are. is_email_verified maps
            // "2" to "0" and sends "0" or "1" unchanged; after request 951 it is "1". The image is
            // encoded by EncodedImage, and an empty string is sent when that returns null.
            post_value = "name=" + Utilities.encodedString(getName())
                    + "&email=" + URLEncoder.encode(getEmail(), "UTF-8")
                    + "&city=New Delhi"
                    + "&device_type=Android"
                    + "&device_id=" + pref.getUserFcmRefeshToken()
                    + "&code=" + URLEncoder.encode(getReferralCode(), "UTF-8")
                    + "&verify_code=123456"
                    + "&dob=" + getDateOfBirth()
                    + "&gender=" + getSelectedGender()
                    + "&mobile=" + userModel.getPhone_number()
                    + "&is_email_verified=" + (userModel.getIsEmailVerified().equals("2") ? "0" : userModel.getIsEmailVerified())
                    + "&dp_image=" + (EncodedImage(getPostImageBitmap()) == null ? "" : URLEncoder.encode(EncodedImage(getPostImageBitmap()),"UTF-8"));

            Log.d(TAG, "Sign up URL: " + post_url);
            Log.d(TAG, "Sign up VALUE :" + post_value);
            // The task reads post_url and post_value from the fields, so it takes no parameters.
            new SignUpAsyncTask().execute();
        } catch (Exception e) {
            progress.dismiss();
            e.printStackTrace();
        }

    }
    
    //DOB Calendar
    private Calendar calendar;
    private SimpleDateFormat dateFormat;

    /**
     * Resets the calendar to today and moves it back 18 years, then uses that date both as the
     * dialog's start and as its maximum. If today is 10 June of year Y, the picker opens on, and
     * cannot go past, 10 June of Y−18.
     */
    private void callDatePicker(){
        calendar.set(Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        calendar.add(Calendar.YEAR, -18);

        DatePickerDialog fromDialog = new DatePickerDialog(this, mDateSetListener,
                calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        fromDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        fromDialog.show();
    }

    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
            // Writes the picked date into the shared calendar, which update then checks before
            // showing it.
            calendar.set(year, monthOfYear, dayOfMonth);
            update();
        }
    };

    private void update() {
        Date viewDate = new Date();
        // Only when this check passes is the field filled; otherwise a toast appears and
        // playerDobEt keeps its previous text.
        if(SAUtils.timeDiffInMillis(calendar.getTimeInMillis()) > 1){
            playerDobEt.setText(dateFormat.format(calendar.getTime()));
            viewDate.setTime(calendar.getTimeInMillis());
        }
        else {
            Toast.makeText(mContext, "Please select past date & time",Toast.LENGTH_SHORT).show();
        }
    }


    //Get encoded image
    private String EncodedImage(Bitmap postImageBitmap) {
        // Scales to exactly 300×300, which ignores the aspect ratio, compresses to JPEG at quality
        // 70, and Base64-encodes without line breaks. Any exception, including a null bitmap,
        // makes it return null.
        String image_string = null;
        try {
            postImageBitmap = Bitmap.createScaledBitmap(postImageBitmap, 300, 300, true);
            ByteArrayOutputStream byte_arr = new ByteArrayOutputStream();
            postImageBitmap.compress(Bitmap.CompressFormat.JPEG, 70, byte_arr);
            byte[] imageBytes = byte_arr.toByteArray();
            image_string = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return image_string;
    }

    /**
     * Result code 1 ends the screen after the ll_fb_login choice; setCloseResult uses 2 once the
     * sign-in or sign-up chain has opened the next screen, so the caller can tell the two apart.
     */
    private void setResult(){
        Intent intent = new Intent();
        setResult(1,intent);
        finish();
    }

    private void setCloseResult(){
        Intent intent = new Intent();
        setResult(2,intent);
        finish();
    }


    //Check alternate email on the server
    private void CheckEmail() {
        try {

            // Sends {"mobile": ..., "email": ...} as a JSON string with the "HEADER_JSON" mode.
            // Exceptions are swallowed, and no progress dialog is shown for this call.
            JSONObject object = new JSONObject();
            object.put("mobile",userModel.getPhone_number());
            object.put("email", getEmail());

            new CommonAsyncTask(mContext, "HEADER_JSON", "CheckEmail", "https://api.backend.example/email/availability", object + "", this).execute();

        } catch (Exception e) {
            e.getMessage();
        }
    }


    //check permission
    public boolean isStoragePermissionGranted() {
        // From API 23, returns true only when storage write, storage read and camera are all
        // granted. Otherwise it requests all three under code 11 and returns false, and
        // onRequestPermissionsResult continues the flow. Older versions grant these at install
        // time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                return true;
            } else {
                Log.v(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 11);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG, "Permission is granted");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Continues to uploadOptions only when exactly three results come back and every one is
        // granted; a partial grant or a denial does nothing.
        if (requestCode == 11 && grantResults.length == 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
            //then resume the work
            uploadOptions();
        }
    }

    private void uploadOptions() {
        // Index 0 opens the gallery under request 1, and index 1 opens the camera under request 0,
        // matching the branches in onActivityResult.
        String[] options = {"Select from Photos", "Take Picture"};
        AlertDialog.Builder builder = new AlertDialog.Builder(MobileSignUpActivity.this,AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("Upload Photo");
        builder.setCancelable(false);
        builder.setItems(options, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            //open gallery
                            Intent pickPhoto = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(pickPhoto, 1);

                        } else if (which == 1) {

                            // Timestamp names have the form yyyyMMdd_HHmmss.png, so two captures
                            // within the same second would share a file.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                            String fileName = simpleDateFormat.format(new Date()) + ".png";

                            pictureImagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + fileName;
                            File file = new File(pictureImagePath);
                            Uri outputFileUri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                outputFileUri = FileProvider.getUriForFile(MobileSignUpActivity.this,
                                        "com.ss.sportido.provider", file);
                            } else {
                                outputFileUri = Uri.fromFile(file);
                            }
                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // With EXTRA_OUTPUT, the camera writes to that file instead of
                            // returning image data, which is why request 0 reads pictureImagePath
                            // rather than the result intent.
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                            startActivityForResult(cameraIntent, 0);

                        }
                    }
                }

        );

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Request codes 113 to 115 join the literal codes 0, 1, 9, 11, 930 and 951 used elsewhere;
     * each must stay distinct so onActivityResult routes correctly.
     */
    private static final int CALL_FOR_UPS1 = 114;
    private static final int CALL_FOR_UPS2 = 115;
    private static final int CROPIMAGE = 113;
    /**
     * Static, so the capture path outlives a recreated activity instance while the process lives;
     * it is shared by every instance.
     */
    private static String pictureImagePath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0) {
            try {
                // RESULT_CANCELED is 0, so any other result, such as RESULT_OK (−1), moves on to
                // cropping.
                if (resultCode != 0) {
                    if (pictureImagePath != null) {
                        Intent mIntent = new Intent(this, CropActivity.class);
                        mIntent.putExtra("Event Image", pictureImagePath);
                        startActivityForResult(mIntent, CROPIMAGE);
                    }
                }

            } catch (final Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1) {
            try {
                // On a cancelled pick data is null and this throws; the catch below ends the
                // branch with no image set.
                Uri selectedImage = data.getData();
                setEventImageResource(selectedImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if(requestCode == CALL_FOR_UPS1){
            // Result 3 opens the CALL_FOR_UPS2 message screen, using getAgeLB2 as its body.
            if(resultCode == 3) {
                Intent intent = new Intent(getApplicationContext(), AlertMessageActivity.class);
                intent.putExtra("Type", "Age Light Box2");
                intent.putExtra("Message_title", "Your registration request could not be processed due to the following reasons: ");
                intent.putExtra("Message", getAgeLB2());
                startActivityForResult(intent, CALL_FOR_UPS2);
            }
        }

        else if(requestCode == CALL_FOR_UPS2){
            if(resultCode == 1){
                // When resultCode is 1, data is expected to carry a "Result" extra; "Ok" in any
                // case re-checks the age box.
                String st = data.getStringExtra("Result");
                if(st.equalsIgnoreCase("Ok")){
                    ageCheckBox.setChecked(true);
                }
            }
        }
        else if (requestCode == 930){
            // After chat sign-in succeeds, the screen chosen by PlayerLogin opens, this one closes
            // with result 2, and the Firebase uid is pushed.
            if (resultCode == RESULT_OK){
                startActivity(chatPendingIntent);
                setCloseResult();
                if (FirebaseAuth.getInstance() != null){
                    FirebaseUuidPushService.startActionUuidPush(mContext,
                            FirebaseAuth.getInstance().getUid());
                }
            }
        }

        else if (requestCode == 9){
            // After chat sign-up for a newly registered player, the uid is pushed, sport selection
            // opens in "AlternateSignUpSportAdd" mode with the stored id, and this screen closes
            // with result 2.
            if (resultCode == RESULT_OK){
                FirebaseUuidPushService.startActionUuidPush(mContext,
                        FirebaseAuth.getInstance().getUid());
                Intent intent = new Intent(mContext, SelectSportActivity.class);
                intent.putExtra("user_id", pref.getUserId());
                intent.putExtra("AddSport", "AlternateSignUpSportAdd");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                setCloseResult();
            }
        }

        else if(requestCode == 951){
            if(resultCode == RESULT_OK){
                // Email verification succeeded on VerifySignInOtpActivity, so the register request
                // is sent with is_email_verified=1.
                userModel.setIsEmailVerified("1");
                startAlterNateSignUp();
            }
        }
    }


    private void setEventImageResource(Uri selectedImage) {
        try {

            // Resolves the gallery URI to a file path through the MediaStore DATA column. A null
            // cursor or a missing row throws inside the outer try, which swallows it and skips
            // cropping.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            String picturePath;
            try {
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                picturePath = cursor.getString(columnIndex);
            } finally {
                cursor.close();
            }


            // The crop screen receives a file path under "Event Image", the same extra the camera
            // branch uses, and reports back on CROPIMAGE.
            Intent mIntent = new Intent(this, CropActivity.class);
            mIntent.putExtra("Event Image", picturePath);
            startActivityForResult(mIntent, CROPIMAGE);

        } catch (Exception e) {
            e.getMessage();
        }
    }


    private void loginToFirebaseChat(UserPreferences mUserPreferences, String type){
        // Builds the chat profile from stored preferences, so callers must write name, id, email,
        // fb id and image first; PlayerLogin and onPostExecute both do so before calling.
        ChatUserModel chatUserModel = new ChatUserModel();
        chatUserModel.setFirstName(mUserPreferences.getUserName());
        chatUserModel.setSportidoId(mUserPreferences.getUserId());
        chatUserModel.setEmail(mUserPreferences.getUserEmail());
        chatUserModel.setImageUrl(ImageUrl.getProfilePic(mUserPreferences.getUserFbId(),
                mUserPreferences.getUserDpImage()));
        chatUserModel.setLastName("");
        Intent intent = new Intent(mContext, FireChatSignUpActivity.class);
        // "ChatSignUp" is routed to request 9; any other type is treated as "ChatSignIn" and
        // routed to 930, and onActivityResult handles each differently.
        if (type.equalsIgnoreCase("ChatSignUp")){
            intent.putExtra("Type", "ChatSignUp");
            intent.putExtra("ChatUserModel", chatUserModel);
            startActivityForResult(intent, 9);
        }else {
            intent.putExtra("Type", "ChatSignIn");
            intent.putExtra("ChatUserModel", chatUserModel);
            startActivityForResult(intent, 930);
        }

    }

    @Override
    public void onApiResponse(String Tag, String s) {

        try {
            JSONObject jsonObject = new JSONObject(s);
            // A success value other than "1" shows the server's message. Parse errors and missing
            // keys are swallowed, leaving the screen as it is.
            if (jsonObject.getString("success").equalsIgnoreCase("1")) {

                if (Tag.equalsIgnoreCase("CheckEmail")) {
                    if (jsonObject.getString("is_exists").equalsIgnoreCase("1")) {
                        // The same availability response is passed on, so when the email exists it
                        // must carry the full player record under "data".
                        PlayerLogin(jsonObject);
                    }else if(jsonObject.getString("is_exists").equalsIgnoreCase("0")){
                        // Verification state "0" leads to verification in EMAIL_CLAIM mode, "1" to
                        // EMAIL_EXIST mode, and "2" registers at once without verification. Any
                        // other value does nothing.
                        if(jsonObject.getString("is_email_verified").equalsIgnoreCase("0")){// Check whether email not exists then send otp to user
                            userModel.setIsEmailVerified("0");
                            goToEmailOtpVerify(AppConstants.EMAIL_CLAIM);
                        }else if(jsonObject.getString("is_email_verified").equalsIgnoreCase("1")){
                            userModel.setIsEmailVerified("1");
                            goToEmailOtpVerify(AppConstants.EMAIL_EXIST);
                        }
                        else if(jsonObject.getString("is_email_verified").equalsIgnoreCase("2")){
                            userModel.setIsEmailVerified("2");
                            startAlterNateSignUp();
                        }
                    }
                }

            } else {
                Utilities.showToast(getApplicationContext(), jsonObject.getString("message"));
            }
        }catch (Exception e){
            e.getMessage();
        }
    }

    private void goToEmailOtpVerify(String event) {
        // The typed email is copied into userModel before it is serialized into the intent, so the
        // verification screen sees the current address; its result returns on request 951.
        userModel.setEmail(getEmail());
        Intent intent = new Intent(mContext, VerifySignInOtpActivity.class);
        intent.putExtra("Type",event);
        intent.putExtra("UserModel",userModel);
        startActivityForResult(intent,951);
    }



    //Sign in an existing player found by email
    private void PlayerLogin(JSONObject response) {

        try {
            if (response != null) {
                Log.d(TAG, "SignIn response :" + response);
                // Fields read with plain getString (id, loc_lat, loc_longi, location, referral,
                // name, fb_id) are required: a missing one throws, the catch ends sign-in, and
                // preferences written before it stay written. Nullable fields fall back to
                // defaults, such as "0" for city, mobile and wallet balance, and "1" for
                // offer_type.
                if (response.getString("success").equalsIgnoreCase("1")) {

                    pref.setUserId(response.getJSONObject("data").getString("id"));
                    pref.setUserEmail(getEmail());
                    pref.setLastLatitude(response.getJSONObject("data").getString("loc_lat"));
                    pref.setLastLongitude(response.getJSONObject("data").getString("loc_longi"));
                    pref.setSelectedLocationName(response.getJSONObject("data").getString("location"));
                    pref.setUpdateMandatory(response.isNull("update") ? "0" : response.getString("update"));
                    pref.setUpdateVersion(response.isNull("version") ? null : response.getString("version"));
                    pref.setUserRefferalId(response.getJSONObject("data").getString("referral"));

                    pref.setUserName(response.getJSONObject("data").getString("name"));
                    pref.setUserFbId(response.getJSONObject("data").getString("fb_id"));
                    pref.setUserUUId(response.getJSONObject("data").isNull("uid") ? "" : response.getJSONObject("data").getString("uid"));
                    pref.setUserDpImage(!response.getJSONObject("data").isNull("dp_image") ? response.getJSONObject("data").getString("dp_image") : "");
                    pref.setUserCity(response.getJSONObject("data").isNull("city") ? "0" : response.getJSONObject("data").getString("city"));
                    pref.setUserMobile(response.getJSONObject("data").isNull("mobile") ? "0" : response.getJSONObject("data").getString("mobile"));
                    pref.setUserWalletBalance(!response.getJSONObject("data").isNull("wallet_balance") ? response.getJSONObject("data").getString("wallet_balance") : "0");
                    pref.setUserWalletLimit(response.getJSONObject("data").isNull("wallet_limit") ? null : response.getJSONObject("data").getString("wallet_limit"));
                    pref.setUserOfferType(!response.isNull("offer_type") ? response.getString("offer_type") : "1");
                    pref.setUserReferData(response.isNull("refer_data") ? null : response.getJSONObject("refer_data").toString());
                    pref.setExploreAd(!response.isNull("explore_ad") ? response.getJSONObject("explore_ad").toString() : null );

                    // Derived only after the fb id and dp image are stored, because the link is
                    // built from those two preferences.
                    pref.setUserImageLink(ImageUrl.getProfilePic(pref.getUserFbId(), pref.getUserDpImage()));


                    Log.d(TAG + "Result:", String.valueOf(response));

                    AddAnalytics.addFireBaseAppsFlyerEvent(MobileSignUpActivity.this, "Signin_altsignup_success", getEmail());

                    userId.add(pref.getUserId());
                    DownloadService.startActionDownload(mContext, userId);
                    // Mirrors the id and fb id into static fields that other screens can read
                    // without going through preferences.
                    AppConstants.USER_FB_ID = pref.getUserFbId();
                    AppConstants.USER_ID = pref.getUserId();

                    if(null!=pref.getUserId()){
                        startService(new Intent(mContext, MessageService.class));
                        // The uid is pushed only when Firebase has a signed-in user and no uid was
                        // stored for this player.
                        if (FirebaseAuth.getInstance().getUid()!=null && pref.getUserUUId().isEmpty()){
                            FirebaseUuidPushService.startActionUuidPush(mContext, FirebaseAuth.getInstance().getUid());
                        }
                    }

                    Intent intent;
                    // An empty sports array leads to sport selection in "SignUpSportAdd" mode.
                    // Otherwise the parsed sports list is cached in DataConstants and home opens.
                    // Either intent is only stored here and is started on request 930.
                    if (response.getJSONObject("data").getJSONArray("sports").length() < 1) {
                        intent = new Intent(mContext, SelectSportActivity.class);
                        intent.putExtra("AddSport","SignUpSportAdd");
                    } else {  // This intent is open when user has  the sport List
                        DataConstants.mysportList = DataExchangeWithBackend.getMySportsFromJson(response
                                .getJSONObject("data").getJSONArray("sports"));
                        intent = new Intent(mContext, HomeActivity.class);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    if (FirebaseAuth.getInstance().getUid()!=null && pref.getUserUUId().isEmpty()){
                        FirebaseUuidPushService.startActionUuidPush(mContext, FirebaseAuth.getInstance().getUid());
                    }
                    chatPendingIntent = intent;
                    loginToFirebaseChat(pref, "ChatSignIn");

                } else {
                    Utilities.showToast(getApplicationContext(), response.getString("message"));
                    AddAnalytics.addFireBaseAppsFlyerEvent(MobileSignUpActivity.this, "Signin_altsignup_error", getEmail());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the prepared form to post_url off the main thread through WSMain, then applies the
     * outcome on the main thread in onPostExecute.
     */
    public class SignUpAsyncTask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {

            try {
                WSMain mobj = new WSMain();
                json = mobj.getJsonObjectViaPostCall(post_value, post_url);
            } catch (Exception e) {
                e.getMessage();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void dummy) {
            super.onPostExecute(dummy);
            // Dismissed before the response is checked, so the dialog closes on success, server
            // error and network failure alike.
            progress.dismiss();

            try {
                if (json != null) {
                    Log.d(TAG, "SignUp response :" + String.valueOf(json));
                    if (json.getString("success").equalsIgnoreCase("1")) {

                        pref.setUserEmail(getEmail());
                        pref.setUserName(getName());
                        pref.setUserId(json.getJSONObject("data").getString("player_id"));
                        pref.setUserFbId(json.getJSONObject("data").getString("fb_id"));
                        pref.setUserDpImage(json.getJSONObject("data").isNull("dp_image") ? "" : json.getJSONObject("data").getString("dp_image"));
                        pref.setUserWalletBalance(json.getJSONObject("data").isNull("wallet_balance") ? "0" : json.getJSONObject("data").getString("wallet_balance"));
                        pref.setUserWalletLimit(json.getJSONObject("data").isNull("wallet_limit") ? null : json.getJSONObject("data").getString("wallet_limit"));
                        // With no referral in the response, the new player's own id is stored as
                        // the referral id.
                        pref.setUserRefferalId(json.getJSONObject("data").isNull("referral") ? pref.getUserId() : json.getJSONObject("data").getString("referral"));
                        pref.setUserReferData(json.getJSONObject("data").isNull("refer_data") ? null : json.getJSONObject("data").getJSONObject("refer_data").toString());
                        pref.setFriendCounts(json.getJSONObject("data").isNull("friends_count") ? 0 : json.getJSONObject("data").getInt("friends_count"));

                        pref.setUserImageLink(ImageUrl.getProfilePic(pref.getUserFbId(), pref.getUserDpImage()));
                        pref.setIsSignUp(true);
                        AnalyticUserProperty.addCleverTapUserProperty(MobileSignUpActivity.this);

                        userId.add(pref.getUserId());
                       // Chat sign-up (request 9) starts only when an id was stored; the analytics
                       // events below are logged either way.
                       if(null!=pref.getUserId()){
                           startService(new Intent(mContext, MessageService.class));
                           loginToFirebaseChat(pref, "ChatSignUp");
                       }

                        AddAnalytics.addFireBaseAppsFlyerEvent(MobileSignUpActivity.this, "Altsignup_success",
                                    new HashMap<String, Object>() {{
                                        put("player_id", pref.getUserId());
                                    }});
                        AddAnalytics.addFireBaseAppsFlyerEvent(MobileSignUpActivity.this, "Signup_success_all",
                                    new HashMap<String, Object>() {{
                                        put("player_id", pref.getUserId());
                                    }});

                    } else {
                        Utilities.showToast(getApplicationContext(), json.getString("message"));

                        AddAnalytics.addFireBaseAppsFlyerEvent(MobileSignUpActivity.this, "Sign_up_alt_fail", getEmail());

                    }
                } else {
                    // A null response, meaning no reply or a failed call, logs the failure event
                    // without showing a toast.
                    AddAnalytics.addFireBaseAppsFlyerEvent(MobileSignUpActivity.this, "Sign_up_alt_fail", getEmail());

                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Body text for the CALL_FOR_UPS2 message screen; the newline separates its two bullet lines.
     */
    private String getAgeLB2(){
        return " • Age restriction (you should be 18+ to join the app) \n • Technical issue: try again after sometime";
    }
}
