/*
 * Shows and edits the signed-in user's profile (name, gender, date of birth and photo), and reads
 * and writes the same values in UserPreferences. On start the screen is filled from stored
 * preferences, then a profile request refreshes both the views and the preferences through
 * onApiResponse. Gender, birth-date and photo edits only set isDoingAnyChanges and the selected
 * values; nothing is sent until Save, or the save answer of the back-press alert, calls
 * updateMyProfile, which posts them as JSON. Photos go from the camera or gallery through
 * CropActivity and come back into postImageBitmap. The form-encoded requests share post_url,
 * post_value and jsonObj with the two inner AsyncTasks.
 */
package com.ss.sportido.activity.settings;

import android.Manifest;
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
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.CropActivity;
import com.ss.sportido.activity.dialogActivity.AlertMessageActivity;
import com.ss.sportido.apiConnections.AsyncResponse;
import com.ss.sportido.apiConnections.CommonAsyncTask;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.Utilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class GeneralSettingActivity extends AppCompatActivity implements View.OnClickListener, AsyncResponse {

    private static final String TAG = "GeneralSettingActivity";
    /**
     * Static, so the capture path set when the camera intent is launched is still here when the
     * result for request code 0 arrives, and it is handed to CropActivity.
     */
    private static String pictureImagePath;
    /**
     * Request codes for activities started here; onActivityResult also matches the literal codes 0
     * (camera), 1 (gallery) and 945 (save alert), while 11 is the permission request code.
     */
    private static int Result_name = 601, Result_mobile = 602, Result_city = 603, CROPIMAGE = 604;
    private EditText userName_et;
    private RelativeLayout userName_rl, userEmail_rl, userMobile_rl, userGender_rl, userDob_rl, rl_female, rl_male;
    private TextView userEmail_txt, userMobile_txt, userGender_txt, userDob_txt, tv_save;
    private Context mContext;
    private ActionBar actionBar;
    private String post_url, post_value;
    private JSONObject jsonObj;
    private Bitmap postImageBitmap;
    /**
     * Set only when the user chose to save from the back-press alert; after a successful update,
     * onApiResponse then calls onBackPressed to leave the screen.
     */
    private Boolean exitEnable = false;
    /**
     * Raised by gender, birth-date and photo edits and cleared after a successful profile update;
     * name edits are found by comparing the field with the stored name instead.
     */
    private Boolean isDoingAnyChanges = false;
    private UserPreferences pref;
    private ImageView backBtn, editCameraImg;
    private RoundImage profileImage;
    private ProgressDialog progress;

    private Calendar calendar;
    /**
     * Birth date as yyyy-MM-dd, null until a date is picked; it is sent as "dob" in the update.
     */
    private String SelectedDate = null;

    /**
     * "Male" or "Female" once chosen in the bottom sheet, otherwise null; it is sent as "gender".
     */
    private String selectedGender = null;
    private BottomSheetBehavior filterBottomSheetLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features can't be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_general_setting);
        initElements();
        addListener();
    }

    private void initElements() {
        mContext = this;
        pref = new UserPreferences(getApplicationContext());
        Utilities.ChangeStatusBarHome(this);
        progress = CustomProgressBar.createNonCancelableProgressDialog(mContext);
        // Hidden at once so it only appears when a request shows it.
        progress.dismiss();

        calendar = Calendar.getInstance();

        userName_rl = (RelativeLayout) findViewById(R.id.userName_rl);
        userEmail_rl = (RelativeLayout) findViewById(R.id.userEmail_rl);
        userMobile_rl = (RelativeLayout) findViewById(R.id.userMobile_rl);
        userGender_rl = (RelativeLayout) findViewById(R.id.userGender_rl);
        userDob_rl = (RelativeLayout) findViewById(R.id.userDob_rl);
        rl_female = (RelativeLayout) findViewById(R.id.rl_female);
        rl_male = (RelativeLayout) findViewById(R.id.rl_male);

        userName_et = (EditText) findViewById(R.id.userName_txt);
        userEmail_txt = (TextView) findViewById(R.id.userEmail_txt);
        userMobile_txt = (TextView) findViewById(R.id.userMobile_txt);
        userGender_txt = (TextView) findViewById(R.id.userGender_txt);
        userDob_txt = (TextView) findViewById(R.id.userDob_txt);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_save.setVisibility(View.VISIBLE);


        profileImage = (RoundImage) findViewById(R.id.playerImage);
        editCameraImg = (ImageView) findViewById(R.id.cameraImg);
        backBtn = (ImageView) findViewById(R.id.backBtn);

        filterBottomSheetLayout = BottomSheetBehavior.from(findViewById(R.id.filterGenderBSL));
        // The gender chooser starts hidden and is expanded only by tapping the gender row.
        filterBottomSheetLayout.setState(BottomSheetBehavior.STATE_HIDDEN);
        // Fills the views from stored preferences first, so the screen has values before the
        // server answer arrives.
        updateUserInfo(null);

        // Fetch the latest profile from the server
        getProfile();
    }

    /**
     * With a server model, copies each field into the views and also saves name, birth date,
     * gender and picture id to preferences; with null, reads the views from preferences only. Any
     * exception is printed and the views may be left partly filled.
     */
    private void updateUserInfo(UserModel userModal) {
        try {

            if (userModal != null) {
                userName_et.setText(userModal.getName());
                userName_et.setSelection(userName_et.getText().length());
                pref.setUserName(userModal.getName());

                userEmail_txt.setText(userModal.getEmail());
                userMobile_txt.setText(userModal.getPhone_number());
                userDob_txt.setText(userModal.getBirthDay());
                pref.setUserDOB(userModal.getBirthDay());

                userGender_txt.setText(userModal.getGender());
                pref.setUserGender(userModal.getGender());

                pref.setUserDpImage(userModal.getDp_image());

                Picasso.get().load(ImageUrl.getProfilePic(userModal.getFb_id(), userModal.getDp_image()))
                        .fit().into(profileImage);
            } else {
                userName_et.setText(pref.getUserName());
                userEmail_txt.setText(pref.getUserEmail());
                userMobile_txt.setText(pref.getUserMobile());
                userDob_txt.setText(pref.getUserDOB());
                // A stored gender of "1" is shown as Male and anything else as Female, whereas the
                // server branch shows the gender text as received.
                if (pref.getUserGender().equalsIgnoreCase("1"))
                    userGender_txt.setText("Male");
                else
                    userGender_txt.setText("Female");

                // A bitmap cached from the last crop takes precedence over loading the stored
                // picture URL.
                if (DataConstants.profileImage != null) {
                    profileImage.setImageBitmap(DataConstants.profileImage);
                    profileImage.setBackgroundDrawable(null);
                } else
                    Picasso.get().load(ImageUrl.getProfilePic(pref.getUserFbId(), pref.getUserDpImage()))
                            .fit().into(profileImage);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void addListener() {
        userName_rl.setOnClickListener(this);
        userName_et.setOnClickListener(this);
        userEmail_rl.setOnClickListener(this);
        userMobile_rl.setOnClickListener(this);
        userGender_rl.setOnClickListener(this);
        userDob_rl.setOnClickListener(this);
        editCameraImg.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        rl_female.setOnClickListener(this);
        rl_male.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Leaving asks for confirmation when a flagged edit exists or the trimmed name differs,
        // ignoring case, from the stored one; otherwise the caller gets result code 1.
        if (isDoingAnyChanges ||
                !pref.getUserName().equalsIgnoreCase(userName_et.getText().toString().trim()))
            askToSave();
        else {
            setResult(1, new Intent());
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    /**
     * The answer comes back under request 945; an "Ok" answer saves and then exits, any other
     * answer finishes without saving.
     */
    private void askToSave() {
        Intent intent = new Intent(mContext, AlertMessageActivity.class);
        intent.putExtra("Type", "SAVE_CHANGES_ALERT");
        intent.putExtra("Message_title", "Discard Changes?");
        intent.putExtra("Message", "If you go back now, you will lose your changes.");
        startActivityForResult(intent, 945);
    }

    @Override
    public void onClick(View view) {
        // Branches on the clicked view's id; most branches also hide the gender sheet and the
        // keyboard so only one editor is active at a time.
        if (view.getId() == userName_rl.getId() || view.getId() == userName_et.getId()) {
            userName_et.requestFocus();
            userName_et.setCursorVisible(true);
            filterBottomSheetLayout.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else if (view.getId() == userMobile_rl.getId()) {
            Intent intent = new Intent(getApplicationContext(), SettingDialogActivity.class);
            intent.putExtra("Setting Type", "Mobile");
            // The dialog returns the new number in the "Setting Type" extra with result code 1.
            startActivityForResult(intent, Result_mobile);
        } else if (view.getId() == userEmail_rl.getId()) {
            Toast.makeText(getApplicationContext(), "Email can't be edited", Toast.LENGTH_SHORT).show();
        } else if (view.getId() == editCameraImg.getId()) {
            // Without permission a request is raised instead, and the picker opens from
            // onRequestPermissionsResult once all three permissions are granted.
            if (isStoragePermissionGranted())
                uploadOptions();
            filterBottomSheetLayout.setState(BottomSheetBehavior.STATE_HIDDEN);
            Utilities.hide_keyboard(this);
            userName_et.setCursorVisible(false);
        } else if (view.getId() == backBtn.getId()) {
            onBackPressed();
            filterBottomSheetLayout.setState(BottomSheetBehavior.STATE_HIDDEN);
            Utilities.hide_keyboard(this);
            userName_et.setCursorVisible(false);
        } else if (view.getId() == userDob_rl.getId()) {
            callDatePicker();
            filterBottomSheetLayout.setState(BottomSheetBehavior.STATE_HIDDEN);
            Utilities.hide_keyboard(this);
            userName_et.setCursorVisible(false);
        } else if (view.getId() == userGender_rl.getId()) {
            filterBottomSheetLayout.setState(BottomSheetBehavior.STATE_EXPANDED);
            Utilities.hide_keyboard(this);
            userName_et.setCursorVisible(false);
        } else if (view.getId() == rl_female.getId()) {
            // Choosing a gender only updates the label and the selection; it is saved with the
            // next profile update.
            isDoingAnyChanges = true;
            filterBottomSheetLayout.setState(BottomSheetBehavior.STATE_HIDDEN);
            setSelectedGender("Female");
            userGender_txt.setText("Female");
        } else if (view.getId() == rl_male.getId()) {
            isDoingAnyChanges = true;
            filterBottomSheetLayout.setState(BottomSheetBehavior.STATE_HIDDEN);
            setSelectedGender("Male");
            userGender_txt.setText("Male");
        } else if (view.getId() == tv_save.getId()) {

            // A name of only spaces is rejected. Otherwise an update is sent only if something was
            // flagged or the trimmed name differs exactly from the stored one, so pressing Save
            // with no changes sends nothing.
            if (getUserName().trim().isEmpty()) {
                Utilities.showToast(mContext, "User name can't be empty!");
            } else if (isDoingAnyChanges || !pref.getUserName().equals(getUserName().trim())) {
                updateMyProfile();
            }
            filterBottomSheetLayout.setState(BottomSheetBehavior.STATE_HIDDEN);
            Utilities.hide_keyboard(this);
            userName_et.setCursorVisible(false);
        }
    }

    private String getUserName() {
        return userName_et.getText().toString();
    }

    private void callDatePicker() {
        // Resets the calendar to today, then steps back 13 years; that date is both the initial
        // selection and the latest allowed one. Example: if today is day D of month M in year Y,
        // the picker opens on day D of month M in year Y−13 and no later day can be chosen.
        calendar.set(Calendar.getInstance().get(Calendar.YEAR), Calendar
                .getInstance().get(Calendar.MONTH), Calendar.getInstance()
                .get(Calendar.DAY_OF_MONTH));
        calendar.add(Calendar.YEAR, -13);
        DatePickerDialog dpd = new DatePickerDialog(this, mDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dpd.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        dpd.show();
    }

    private void updateDateOfBirth() {
        // Reformats the stored yyyy-MM-dd value for display as MM/dd/yyyy; the stored form is what
        // gets sent.
        userDob_txt.setText(String.format("%s", Utilities.getDesireFormatFromDate("MM/dd/yyyy", getSelectedDate())));
        isDoingAnyChanges = true;
    }

    /**
     * All three permissions must be granted; if any is missing, all three are requested under code
     * 11 and false is returned. Below API 23 there are no runtime permissions, so true is
     * returned.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (mContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED && mContext.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED && mContext.checkSelfPermission(Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                return true;
            } else {
                Log.v(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 11);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG, "Permission is granted");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 11) {
            // Opens the picker only when exactly three results came back and each was granted; a
            // denial ends the flow with no message.
            if (grantResults.length == 3 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                uploadOptions();
            }
        }
    }

    private void uploadOptions() {
        final String options[] = {"Select from Photos", "Take Picture"};

        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext, 3);
        builder.setTitle("Upload Photo");
        builder.setCancelable(false);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Option 0 picks from the gallery under request 1; option 1 captures with the
                // camera into a new timestamped file in the public Pictures folder under request
                // 0.
                if (which == 0) {
                    Intent Gallery = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(Gallery, 1);
                } else if (which == 1) {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());

                    SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                    // The file name is the capture time to the second plus .png, in the form
                    // yyyyMMdd_HHmmss.png.
                    String filename = timeStampFormat.format(new Date()) + ".png";
                    pictureImagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + filename;
                    File file = new File(pictureImagePath);
                    Uri outputFileUri = Uri.fromFile(file);

                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);

                    startActivityForResult(intent, 0);

                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings-dialog and crop branches act only on result code 1, so a cancelled dialog
        // changes nothing.
        if (requestCode == Result_name) {
            if (resultCode == 1) {
                String updateField = data.getStringExtra("Setting Type");
                pref.setUserName(updateField);
                userName_et.setText(pref.getUserName());
                updatePlayerDetail();
                AddAnalytics.addFireBaseAppsFlyerEvent(this, "Profile_edited", "Name Change");
            }
        } else if (requestCode == Result_mobile) {
            if (resultCode == 1) {
                String updateField = data.getStringExtra("Setting Type");
                // Only numbers of exactly 10 characters are stored and sent; anything else just
                // shows a toast.
                if (updateField.length() == 10) {
                    pref.setUserMobile(updateField);
                    userMobile_txt.setText(pref.getUserMobile());
                    updatePlayerDetail();
                    AddAnalytics.addFireBaseAppsFlyerEvent(this, "Profile_edited", "Mobile Change");
                } else
                    Toast.makeText(getApplicationContext(), "Please enter valid mobile number!", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == Result_city) {
            if (resultCode == 1) {
                String updateField = data.getStringExtra("Setting Type");
                pref.setUserCity(updateField);
                userGender_txt.setText(pref.getUserCity());
                updatePlayerDetail();
                AddAnalytics.addFireBaseAppsFlyerEvent(this, "Profile_edited", "City Change");
            }
        } else if (requestCode == 0) {
            try {
                // The camera writes to the path chosen before launch, so that path, not the
                // returned intent, is passed on for cropping.
                if (resultCode != RESULT_CANCELED && pictureImagePath != null) {
                    Intent intent = new Intent(mContext, CropActivity.class);
                    intent.putExtra("Event Image", pictureImagePath);
                    startActivityForResult(intent, CROPIMAGE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1) {
            try {
                // If the gallery returned no data, this throws and the catch drops the result.
                Uri selectedImageUri1 = data.getData();
                setEventImageResource(selectedImageUri1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == CROPIMAGE) {
            if (resultCode == 1) {
                // The cropped file is decoded and becomes both the upload bitmap and the shared
                // cached bitmap that updateUserInfo prefers.
                String imagePaths = data.getStringExtra("CroppedImage");
                Bitmap bitmap = BitmapFactory.decodeFile(imagePaths);
                setPostImageBitmap(bitmap);

                DataConstants.profileImage = bitmap;
                profileImage.setImageBitmap(bitmap);
                profileImage.setBackgroundDrawable(null);

                isDoingAnyChanges = true;
            }
        } else if (requestCode == 945) {
            if (resultCode == 1) {
                String update = data.getStringExtra("Result");
                // Despite the alert title, "Ok" means save: the name is checked first, then
                // exitEnable is set so the screen closes once the update succeeds.
                if (update.equalsIgnoreCase("Ok")) {
                    if (getUserName().trim().isEmpty()) {
                        Utilities.showToast(mContext, "User name can't be empty!");
                        return;
                    }
                    exitEnable = true;
                    updateMyProfile();
                } else
                    finish();
            }
        }
    }

    /**
     * Turns the content Uri into a file path through the MediaStore DATA column, because
     * CropActivity takes a path. If the query gives no cursor or no row, the exception is caught
     * and a toast is shown.
     */
    private void setEventImageResource(Uri selectedImageUri) {
        try {
            String[] filePath = {MediaStore.Images.Media.DATA};
            Cursor c = mContext.getContentResolver().query(selectedImageUri, filePath, null, null, null);
            c.moveToFirst();
            int columnIndex = c.getColumnIndex(filePath[0]);
            String picturePath = c.getString(columnIndex);
            c.close();

            Intent intent = new Intent(mContext, CropActivity.class);
            intent.putExtra("Event Image", picturePath);
            startActivityForResult(intent, CROPIMAGE);
        } catch (Exception e) {
            e.getMessage();
            Utilities.showToast(mContext, "Unable to load the selected image");
        }
    }

    public Bitmap getPostImageBitmap() {
        return postImageBitmap;
    }

    public void setPostImageBitmap(Bitmap postImageBitmap) {
        this.postImageBitmap = postImageBitmap;
    }

    /**
     * The fields must be set before execute, because updateImageAsyncTask reads post_url and
     * post_value on its worker thread.
     */
    private void changeProfileImage() {
        try {
            progress.show();

            post_url = "https://engine.backend.example/user/image";
            post_value = "player_id=" + pref.getUserId()
                    + "&image=" + (EncodedImage(getPostImageBitmap()) == null ? "" : URLEncoder.encode(EncodedImage(getPostImageBitmap()), "UTF-8"));

            Log.d(TAG, "ImageChange URL: " + post_url);
            Log.d(TAG, "ImageChange VALUE :" + post_value);

            new updateImageAsyncTask().execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compresses the bitmap as JPEG at quality 70 and Base64-encodes it without line breaks, so
     * the text fits in a form or JSON value; any exception makes it return null.
     */
    private String EncodedImage(Bitmap image) {
        String encodedImage = null;
        try {
            Bitmap.createScaledBitmap(image, 300, 300, true);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            encodedImage = Base64.encodeToString(byteArray, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encodedImage;
    }

    /**
     * Sends name, email and mobile from preferences, not from the views, so callers store the new
     * value in preferences first, as the onActivityResult branches do.
     */
    private void updatePlayerDetail() {
        try {
            progress.show();

            post_url = "https://engine.backend.example/edit/profile";
            post_value = "player_id=" + pref.getUserId()
                    + "&name=" + URLEncoder.encode(String.valueOf(pref.getUserName()), "UTF-8")
                    + "&email=" + URLEncoder.encode(String.valueOf(pref.getUserEmail()), "UTF-8")
                    + "&mobile=" + URLEncoder.encode(String.valueOf(pref.getUserMobile()), "UTF-8");

            new updatePlayerProfile().execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped while finishing or when the dialog isn't showing; the guard and the catch stop a
     * late task result from failing on a closing screen.
     */
    private void closeProgressBar() {
        try {
            if (!isFinishing() && progress != null && progress.isShowing())
                progress.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getSelectedDate() {
        return SelectedDate;
    }

    public void setSelectedDate(String date) {
        SelectedDate = date;
    }

    /**
     * Writes the picked day into the shared calendar, stores it as yyyy-MM-dd, then refreshes the
     * label and flags a change.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            calendar.set(year, monthOfYear, dayOfMonth);
            setSelectedDate(Utilities.getSlotDateFormat("yyyy-MM-dd", calendar.getTime()));
            updateDateOfBirth();
        }
    };

    public String getSelectedGender() {
        return selectedGender;
    }

    public void setSelectedGender(String selectedGender) {
        this.selectedGender = selectedGender;
    }

    // We call API here
    private void getProfile() {
        String url = "https://engine.backend.example/v4/my/profile";
        String body = "player_id=" + pref.getUserId();
        // The "CallMyProfile" tag is what onApiResponse branches on to refill the views.
        CommonAsyncTask asyncTask = new CommonAsyncTask(mContext, "HEADER_XML", "CallMyProfile", url, body, (AsyncResponse) mContext);
        asyncTask.execute();
    }


    /**
     * Sends the name as typed, without trimming, plus gender, date and image, which are null if
     * untouched. JSONObject.put removes a key whose value is null, so those fields are left out of
     * the body.
     */
    private void updateMyProfile() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("player_id", pref.getUserId());
            jsonObject.put("name", getUserName());
            jsonObject.put("gender", getSelectedGender());
            jsonObject.put("dob", getSelectedDate());
            jsonObject.put("image", EncodedImage(getPostImageBitmap()));

            CommonAsyncTask asyncTask = new CommonAsyncTask(mContext, "HEADER_JSON", "UpdateMyProfile", "https://engine.backend.example/update/my/profile", String.valueOf(jsonObject), (AsyncResponse) mContext);
            asyncTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onApiResponse(String type, String result) {
        try {
            JSONObject response = new JSONObject(result);
            // "success" is compared as the string "1". For a profile update, any other value or a
            // parse error shows a failure message.
            if (response.getString("success").equalsIgnoreCase("1")) {
                // A successful profile fetch rewrites both the views and the preferences from the
                // "data" object.
                if (type.equalsIgnoreCase("CallMyProfile")) {
                    UserModel modal = DataExchangeWithBackend.getProfileUserModel(response.getJSONObject("data"));
                    updateUserInfo(modal);
                } else if (type.equalsIgnoreCase("UpdateMyProfile")) {

                    // Null fields in the reply keep the stored values. Clearing the change flag
                    // and storing the name matter for the onBackPressed call below: with
                    // exitEnable set, it exits directly instead of asking again, as long as the
                    // stored name matches the field.
                    pref.setUserName(response.isNull("name") ? pref.getUserName() : response.getString("name"));
                    pref.setUserDpImage(response.isNull("dp_image") ? pref.getUserDpImage() : response.getString("dp_image"));
                    pref.setSportAdded(true);
                    isDoingAnyChanges = false;

                    Toast.makeText(getApplicationContext(), "Profile updated", Toast.LENGTH_SHORT).show();

                    if (exitEnable)
                        onBackPressed();
                }
            } else if (type.equalsIgnoreCase("UpdateMyProfile")) {
                Utilities.showToast(mContext, "Profile update failed!");
            }
        } catch (Exception e) {
            e.getMessage();
            if ("UpdateMyProfile".equalsIgnoreCase(type))
                Utilities.showToast(mContext, "Profile update failed!");
        }
    }


    /**
     * Posts post_value to post_url on a worker thread and keeps the reply in the shared jsonObj.
     * onPostExecute runs on the main thread, hides the progress dialog and shows "Error!" only
     * when no reply came back; a reply whose success isn't "1" shows nothing.
     */
    public class updatePlayerProfile extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            try {
                WSMain webServiceObj = new WSMain();
                jsonObj = webServiceObj.getJsonObjectViaPostCall(post_value, post_url);
            } catch (Exception e) {
                e.getMessage();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            try {
                closeProgressBar();

                if (jsonObj != null) {
                    if (jsonObj.getString("success").equalsIgnoreCase("1")) {
                        pref.setSportAdded(true);
                        Toast.makeText(getApplicationContext(), "Profile updated", Toast.LENGTH_SHORT).show();
                    }
                } else
                    Toast.makeText(getApplicationContext(), "Error!", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Same request pattern, used for the photo upload. If jsonObj is null, getString throws and
     * the catch suppresses any message, so only a success is reported.
     */
    public class updateImageAsyncTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                WSMain webServiceObj = new WSMain();
                jsonObj = webServiceObj.getJsonObjectViaPostCall(post_value, post_url);

            } catch (Exception e) {
                e.getMessage();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            closeProgressBar();
            try {
                Log.d(TAG, "ImageChange response :" + String.valueOf(jsonObj));
                if (jsonObj.getString("success").equalsIgnoreCase("1")) {
                    Utilities.showToast(mContext, "Profile change successfully.");
                }
            } catch (Exception e) {
                e.getMessage();
            }


        }
    }
}
