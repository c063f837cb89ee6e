/*
 * Runs a three-step form for setting up a chat group. Step one takes a name and a picture, step
 * two a publish type and whether to apply restrictions, and step three the age, skill, gender and
 * distance limits. CurrentFormView holds the current step; Next and back clicks move it, and
 * ResetAllView shows the matching panel. The picture comes from the gallery or the camera, goes
 * through CropActivity and is kept as a bitmap. callCreateGroup builds a form body from the
 * fields, the user preferences and the intent's ChatGroup, and createGroupDefault posts it,
 * finishing with RESULT_OK when success is "1".
 */
package com.ss.sportido.activity.chatGroups;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.appyvet.materialrangebar.RangeBar;
import com.google.firebase.auth.FirebaseAuth;
import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.CropActivity;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.Utilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.ixnoto.android.core.chat_groups.models.ChatGroup;
import org.ixnoto.android.core.users.models.IChatUser;
import org.json.JSONObject;

public class SportIdoGroupCreateActivity extends Activity  implements View.OnClickListener {
    /**
     * Step ids 1, 2 and 3 in form order. CurrentFormView always holds one of them; Next moves
     * forward, and onBackPressed moves back or closes.
     */
    int CurrentFormView,NameDisplay=1,TypeRestrictions=2,ApplyRestriction=3;
    private Context mContext;
    /**
     * Set when the camera option is picked and read back for request code 0. Being static, it is
     * shared by every instance of this activity.
     */
    private static String pictureImagePath;
    private ImageView backBtnImg, cameraImg, localityIncreaseImg, localityDecreaseImage, genderIncreaseImg, genderDecreaseImage, skillIncreaseImg, skillDecreaseImage;
    private LinearLayout nameDisplayLl,typeRestrictionsLl,applyRestrictionLl,nextCreateGroupLl;
    private TextView subHeadingTxt,nextTxt,ageMinMaxTv,skillTv,localityTv,genderTv;
    private EditText groupNameEt;
    private RoundImage groupImage;
    private RadioGroup restriction_radio_grp,type_radio_grp;
    private Bitmap postImageBitmap;
    /**
     * Request code for CropActivity. It is kept apart from 0 (camera), 1 (gallery) and 11
     * (permissions) so onActivityResult can tell the flows apart.
     */
    private static final int CROP_IMAGE = 113;
    private UserPreferences pref;
    /**
     * post_url and post_value are written by callCreateGroup and read by createGroupDefault on its
     * worker thread.
     */
    private String post_url, post_value,TAG=SportIdoGroupCreateActivity.class.getSimpleName();
    /**
     * Server reply, set in doInBackground and read in onPostExecute.
     */
    private JSONObject jsonObj;
    private SportModel sportModel;
    private ProgressDialog progress;
    private ChatGroup chatGroup;
    /**
     * Labels indexed by skillCount, positions 0 to 4.
     */
    int[] groupSkillName = {R.string.Any, R.string.Beginner, R.string.Intermediate, R.string.Advance, R.string.Pro};
    /**
     * Labels indexed by groupGenderValue, positions 0 to 2.
     */
    int[] groupGender = {R.string.Any, R.string.male, R.string.female};
    /**
     * Distance choices indexed by distanceValue, 0 to 11. The chosen value, not its index, is what
     * gets sent.
     */
    int[] groupDistance = {5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 75, 100};

    /**
     * Stay null until the range bar or ApplyRestrictionsValues sets them. String concatenation
     * then writes null as "null" in the request body.
     */
    private String minAge = null;
    private String maxAge = null;
    private String skill = null;
    private String locality = "";
    /**
     * Starts at "20", which is groupDistance[3], the same value the no-restriction branch sets.
     */
    private String distance = "20";
    private String gender = "0";


    /**
     * Positions into the label and distance arrays. onClick wraps them at both ends.
     */
    private int skillCount = 0;
    private int groupGenderValue = 0;
    private int distanceValue = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sportido_group_create);
        mContext = this;
        // initElements must run first, because addListener attaches listeners to the views it
        // looks up.
        initElements();
        addListener();
    }


    private void initElements() {
        pref = new UserPreferences(getApplicationContext());

        progress = CustomProgressBar.createNonCancelableProgressDialog(SportIdoGroupCreateActivity.this);
        // The dialog is built now but hidden, so callCreateGroup can show it and onPostExecute can
        // dismiss it.
        progress.dismiss();
        subHeadingTxt=findViewById(R.id.sub_heading_txt);
        nameDisplayLl=findViewById(R.id.name_display_ll);
        groupNameEt=findViewById(R.id.group_name_et);
        cameraImg=findViewById(R.id.cameraImg);
        groupImage=findViewById(R.id.group_image);
        typeRestrictionsLl=findViewById(R.id.group_type_restriction_ll);
        type_radio_grp=findViewById(R.id.group_type_radio_grp);
        restriction_radio_grp=findViewById(R.id.restriction_radio_grp);
        applyRestrictionLl=findViewById(R.id.apply_restrictions_ll);
        skillIncreaseImg = (ImageView) findViewById(R.id.increase_img);
        skillDecreaseImage = (ImageView) findViewById(R.id.decrease_img);

        localityIncreaseImg = (ImageView) findViewById(R.id.locality_increase_img);
        localityDecreaseImage = (ImageView) findViewById(R.id.locality_decrease_img);

        genderIncreaseImg = (ImageView) findViewById(R.id.gender_increase_img);
        genderDecreaseImage = (ImageView) findViewById(R.id.gender_decrease_img);

        skillTv=findViewById(R.id.skill_tv);
        localityTv=findViewById(R.id.locality_tv);
        genderTv=findViewById(R.id.gender_tv);
        ageMinMaxTv=findViewById(R.id.age_min_max_tv);
        // The intent must carry a "Type" extra. Only EDIT_GROUP_DETAILS loads sportModel and
        // chatGroup, which ResetAllView and callCreateGroup then read.
        if (getIntent().getStringExtra("Type").equalsIgnoreCase("EDIT_GROUP_DETAILS")) {
            sportModel = (SportModel) getIntent().getSerializableExtra("Sport_model");
            chatGroup=(ChatGroup)getIntent().getSerializableExtra("BUNDLE_CHAT_GROUP");
        }
        RangeBar rangeBar=findViewById(R.id.rangeBar);
        rangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                // Pin values arrive as text and are parsed to ints before updating the label and
                // the age fields.
                updateCount(Integer.parseInt(leftPinValue), Integer.parseInt(rightPinValue));
            }
        });
        nextCreateGroupLl=findViewById(R.id.next_button_ll);
        nextTxt=findViewById(R.id.next_tv);
        backBtnImg=findViewById(R.id.backBtn);

         // Starts on step one. ResetAllView also fills the name box from chatGroup.
         CurrentFormView=NameDisplay;
        ResetAllView(CurrentFormView);

    }
    private void addListener() {
        backBtnImg.setOnClickListener(this);
        cameraImg.setOnClickListener(this);
        groupImage.setOnClickListener(this);

        skillIncreaseImg.setOnClickListener(this);
        skillDecreaseImage.setOnClickListener(this);

        localityIncreaseImg.setOnClickListener(this);
        localityDecreaseImage.setOnClickListener(this);

        genderIncreaseImg.setOnClickListener(this);
        genderDecreaseImage.setOnClickListener(this);


        nextCreateGroupLl.setOnClickListener(this);

    }
    private void updateCount(int leftPinValue, int rightPinValue) {
        // For example, pins at 18 and 40 show "18(min.) - 40(max.)" and store "18" and "40".
        ageMinMaxTv.setText(String.format("%s(min.) - %s(max.)", String.valueOf(leftPinValue), String.valueOf(rightPinValue)));
        setMinAge(String.valueOf(leftPinValue));
        setMaxAge(String.valueOf(rightPinValue));
    }

    private String getName() {
        return groupNameEt.getText().toString();
    }

    public Bitmap getPostImageBitmap() {
        return postImageBitmap;
    }

    public void setPostImageBitmap(Bitmap bitmap) {
        this.postImageBitmap = bitmap;
    }

    private String getSelectedGender() {
        RadioButton selected_radio = (RadioButton) findViewById(type_radio_grp.getCheckedRadioButtonId());
        return selected_radio.getText().toString();
    }

    @Override
    public void onBackPressed() {
        // Each back press goes back one step; on step one it closes the screen.
        if (CurrentFormView==NameDisplay){
            finish();
        }else if (CurrentFormView==TypeRestrictions){
            CurrentFormView=NameDisplay;
            ResetAllView(CurrentFormView);
        }else if (CurrentFormView==ApplyRestriction){
            CurrentFormView=TypeRestrictions;
            ResetAllView(CurrentFormView);
        }
    }

    @Override
    public void onClick(View view) {
        // The chooser opens right away only if all permissions are already granted. Otherwise they
        // are requested, and onRequestPermissionsResult opens it after the grant.
        if (view.getId()==cameraImg.getId()||view.getId()==groupImage.getId()){
            if (isStoragePermissionGranted()){
                uploadOptions();
            }
        }else if (view.getId()==backBtnImg.getId()){
            onBackPressed();
        }else if (view == skillIncreaseImg) {
            // Skill cycles through 0 to 4. Increase at 4 wraps to 0 (Any), and decrease at 0 wraps
            // to 4 (Pro).
            if (skillCount < 4) {
                skillCount++;
            } else {
                skillCount = 0;
            }
            setSkill(skillCount);
        } else if (view == skillDecreaseImage) {
            if (skillCount > 0) {
                skillCount--;
            } else {
                skillCount = 4;
            }
            setSkill(skillCount);
        } else if (view == genderIncreaseImg) {
            // Gender cycles through 0 to 2 the same way, matching groupGender's three labels.
            if (groupGenderValue < 2) {
                groupGenderValue++;
            } else {
                groupGenderValue = 0;
            }
            setGender(groupGenderValue);
        } else if (view == genderDecreaseImage) {
            if (groupGenderValue > 0) {
                groupGenderValue--;
            } else {
                groupGenderValue = 2;
            }
            setGender(groupGenderValue);
        } else if (view == localityIncreaseImg) {
            // Distance index cycles through 0 to 11. For example, at 11 (value 100) increase wraps
            // to 0 (value 5).
            if (distanceValue < 11) {
                distanceValue++;
            } else {
                distanceValue = 0;
            }
            setDistance(distanceValue);
        } else if (view == localityDecreaseImage) {
            if (distanceValue > 0) {
                distanceValue--;
            } else {
                distanceValue = 11;
            }
            setDistance(distanceValue);
        }else if (view.getId()==nextCreateGroupLl.getId()||view.getId()==nextTxt.getId()){
            if (CurrentFormView==NameDisplay){
                // Step one cannot advance without a non-empty name and a cropped picture.
                if (getName().isEmpty()){
                    Utilities.showToast(mContext,"Please name your Group");
                }else if (getPostImageBitmap()==null){
                    Utilities.showToast(mContext,"Please add a group picture");
                }else {
                    CurrentFormView=TypeRestrictions;
                    ResetAllView(CurrentFormView);
                }
            }else if (CurrentFormView==TypeRestrictions){
                // Defaults are reapplied each time step two is left, so limits edited earlier on
                // step three are replaced.
                ApplyRestrictionsValues(getRestrictionsAnswer());
                // The answer is matched on its label containing "Yes". Any other label skips step
                // three and submits straight away.
                if (getRestrictionsAnswer().contains("Yes")){
                    CurrentFormView=ApplyRestriction;
                    ResetAllView(CurrentFormView);
                }else {
                    callCreateGroup();
                }
            }else if (CurrentFormView==ApplyRestriction){
                // Step three submits whatever values the controls currently hold.
                callCreateGroup();
            }
        }
    }

    /**
     * Maps the checked label to "1", "2" or "3" by matching localized strings. It falls back to
     * "1" when no string matches.
     */
    private String getSelectedPublishType() {
        RadioButton selected_radio = (RadioButton) findViewById(type_radio_grp.getCheckedRadioButtonId());
        String type = "1";
        if (selected_radio.getText().toString().contains(getString(R.string.public_))) {
            type = "1";
        } else if (selected_radio.getText().toString().contains(getString(R.string.private_))) {
            type = "2";
        } else if (selected_radio.getText().toString().contains(getString(R.string.secret_))) {
            type = "3";
        }
        return type;
    }
    private String getRestrictionsAnswer(){
        // Assumes a button is checked. With none, the checked id is -1 and no view is found.
        RadioButton selected_radio = (RadioButton) findViewById(restriction_radio_grp.getCheckedRadioButtonId());
        return selected_radio.getText().toString();
    }

    /**
     * "Yes" sets ages 13 to 60, skill 1, distance index 0 (value 5), gender 0 and the stored
     * location name. Otherwise the ages become null, skill 1, distance index 3 (value "20"),
     * locality empty and gender 0.
     */
    private void ApplyRestrictionsValues(String restrictionsAnswer) {
        if (restrictionsAnswer.contains("Yes")){
            setMinAge("13");
            setMaxAge("60");
            skillCount = 1;
            setSkill(skillCount);
            setDistance(0);
            setGender(0);
            setLocality(pref.getSelectedLocationName());
        }else {
            setMinAge(null);
            setMaxAge(null);
            setSkill(1);
            setDistance(3);
            setLocality("");
            setGender(0);
        }

    }

    /**
     * Shows exactly one panel and sets the matching sub-heading. Returning to step one refills the
     * name from chatGroup, which replaces any text typed before.
     */
    private void ResetAllView(int currentFormView) {
        if (currentFormView==NameDisplay){
            groupNameEt.setText(chatGroup.getName());
            nameDisplayLl.setVisibility(View.VISIBLE);
            typeRestrictionsLl.setVisibility(View.GONE);
            applyRestrictionLl.setVisibility(View.GONE);
            subHeadingTxt.setText(getString(R.string.name_and_display_picture));
        }else if (currentFormView==TypeRestrictions){
            nameDisplayLl.setVisibility(View.GONE);
            typeRestrictionsLl.setVisibility(View.VISIBLE);
            applyRestrictionLl.setVisibility(View.GONE);
            subHeadingTxt.setText(getString(R.string.settings));
        }else if (currentFormView==ApplyRestriction){
            nameDisplayLl.setVisibility(View.GONE);
            typeRestrictionsLl.setVisibility(View.GONE);
            applyRestrictionLl.setVisibility(View.VISIBLE);
            subHeadingTxt.setText(getString(R.string.apply_restrictions));
        }
    }

    /**
     * Scales to 300x300 whatever the aspect ratio, compresses as JPEG at quality 70 and
     * Base64-encodes without line breaks. Any exception, such as a null bitmap, returns null.
     */
    private String EncodedImage(Bitmap bitmap) {
        try {
            bitmap = Bitmap.createScaledBitmap(bitmap, 300, 300, true);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
            byte[] byteArray = stream.toByteArray();

            String encode = Base64.encodeToString(byteArray, Base64.NO_WRAP);
            return encode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true only when all three permissions are held. Otherwise it requests them under code
     * 11 and returns false. Below API 23, permissions are granted at install.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                android.util.Log.v(TAG, "Permission is granted");
                return true;
            } else {

                android.util.Log.v(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(SportIdoGroupCreateActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 11);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            android.util.Log.v(TAG, "Permission is granted");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The chooser reopens only when all three requested permissions come back granted.
        if (requestCode == 11 && grantResults.length == 3) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                uploadOptions();
            }
        }
    }
    private void uploadOptions() {
            // setup the alert builder
            final String[] items = new String[]{"Select from Photos", "Take Picture"};

            // Not cancelable, so it closes only through an item or the Cancel button.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
            builder.setTitle("Upload Photo");
            builder.setCancelable(false);
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    // Item 0 picks from the gallery under request code 1. Item 1 shoots with the
                    // camera under request code 0.
                    if (item == 0) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 1);
                    } else if (item == 1) {
                        String timeStamp = new SimpleDateFormat(
                                "yyyyMMdd_HHmmss").format(new Date());
                        // The file name is the timestamp in yyyyMMdd_HHmmss form plus ".png",
                        // inside the public Pictures folder.
                        String imageFileName = timeStamp + ".png";
                        pictureImagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + imageFileName;
                        File file = new File(pictureImagePath);
                        Uri outputFileUri = null;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            outputFileUri = FileProvider.getUriForFile(
                                    SportIdoGroupCreateActivity.this,
                                    "com.ss.sportido.provider",
                                    file);
                        } else {
                            outputFileUri = Uri.fromFile(file);
                        }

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
            builder.create().show();
    }

    //To Process the image and initialize the selected image to PostImage ImageView
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the camera, any result other than 0 (RESULT_CANCELED) sends the saved file to
        // CropActivity.
        if (requestCode == 0) {
            try {
                if (resultCode != 0) {
                    if (pictureImagePath != null) {
                        //Crop the captured image using an other intent
                        Intent intent = new Intent(this, CropActivity.class);
                        intent.putExtra("Event Image", pictureImagePath);
                        startActivityForResult(intent, CROP_IMAGE);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1) {
            try {
                // The gallery URI comes from data. If the picker returns no data, the exception is
                // caught and nothing happens.
                setEventImageResource(data.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == CROP_IMAGE) {
            // Only result code 1 counts as a crop. The cropped file's path arrives in the
            // "CroppedImage" extra.
            if (resultCode == 1) {
                //Get our saved file into a bitmap object:
                Bitmap myBitmap = BitmapFactory.decodeFile(data.getStringExtra("CroppedImage"));
                // Storing the bitmap is what lets step one's picture check pass.
                setPostImageBitmap(myBitmap);
                groupImage.setImageBitmap(myBitmap);
                // Removes the placeholder background so only the picked image shows.
                groupImage.setBackgroundDrawable(null);
            }
        }
    }
    private void setEventImageResource(Uri selectedImage) {
        Cursor cursor = null;
        try {
            // Resolves the content URI to a file path through the DATA column, because
            // CropActivity is given a path. The finally block closes the cursor if a step fails
            // before the inline close.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();
            Intent intent = new Intent(this, CropActivity.class);
            intent.putExtra("Event Image", picturePath);
            startActivityForResult(intent, CROP_IMAGE);
        } catch (Exception e) {
            e.printStackTrace();
            Utilities.showToast(mContext, "Unable to load the selected image");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Assumes chatGroup and sportModel are set and a picture exists. The image is encoded twice:
     * once for the null check and once for the value.
     */
    private void callCreateGroup() {
        try {
            progress.show();
            post_url = "https://api.backend.example/create/group/default";
            // The body is form-encoded. Only group_name, locality and image_url go through
            // URLEncoder, and null restriction fields appear as the text "null".
            post_value = "host_id=" + pref.getUserId() +
                    "&firebase_group_id=" + chatGroup.getGroupId() +
                    "&member=" + getGroupMembers() +
                    "&group_name=" + URLEncoder.encode(getName(), "UTF-8") +
                    "&sport_id=" + sportModel.getSport_id() +
                    "&publish_type=" + getSelectedPublishType() +
                    "&loc_lat=" + pref.getLastLatitude() +
                    "&loc_long=" + pref.getLastLongitude() +
                    "&skill=" + getSkill() +
                    "&locality=" + URLEncoder.encode(String.valueOf(getLocality()), "UTF-8") +
                    "&gender=" + getGender() +
                    "&age_min=" + getMinAge() +
                    "&age_max=" + getMaxAge() +
                    "&distance=" + getDistance() +
                    "&image_url=" + ((EncodedImage(getPostImageBitmap()) == null) ? "" : URLEncoder.encode(EncodedImage(getPostImageBitmap()), "UTF-8"));
            // The logged body includes the whole encoded image.
            android.util.Log.d(TAG, "Create Group URL: " + post_url);
            android.util.Log.d(TAG, "Create Group VALUE :" + post_value);

            // The task reads post_url and post_value from the fields just set, not from execute
            // arguments.
            new createGroupDefault().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins member ids with commas, leaving out the signed-in Firebase user. For example, members
     * A, self and C give "A,C". If the only member is self, the result is an empty string.
     */
    private String getGroupMembers() {
        String result="";
        for (IChatUser id:chatGroup.getMembersList()){
            if (!id.getId().equalsIgnoreCase(FirebaseAuth.getInstance().getUid())) {
                if (result.isEmpty()){
                    result=id.getId();
                }else {
                    result = result + "," + id.getId();
                }
            }
        }
        return result;
    }

    public String getMinAge() {
        return minAge;
    }

    public void setMinAge(String minAge) {
        this.minAge = minAge;
    }

    public String getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(String maxAge) {
        this.maxAge = maxAge;
    }

    public String getSkill() {
        return skill;
    }

    /**
     * The position must be 0 to 4. The label is shown, and the index is stored as text; for
     * example, 2 shows Intermediate and stores "2".
     */
    public void setSkill(int position) {
        skillTv.setText(mContext.getString(groupSkillName[position]));
        skill = String.valueOf(position);
    }

    public String getGender() {
        return gender;
    }

    /**
     * The position must be 0 to 2. It is stored as its index text, e.g. "1" for the male label.
     */
    public void setGender(int position) {
        genderTv.setText(mContext.getString(groupGender[position]));
        gender = String.valueOf(position);
    }

    public String getDistance() {
        return distance;
    }

    /**
     * Stores the distance value, not the index; for example, position 3 shows and stores "20".
     */
    public void setDistance(int position) {
        localityTv.setText(String.valueOf(groupDistance[position]));
        distance = String.valueOf(groupDistance[position]);
    }


    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    /**
     * ASYNC TASK CLASS TO CREATE GROUP
     */
    public class createGroupDefault extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs off the main thread. Any failure is swallowed, leaving jsonObj as it was.
         */
        protected Void doInBackground(String... strings) {
            try {
                WSMain jParser = new WSMain();
                jsonObj = jParser.getJsonObjectViaPostCall(post_value, post_url);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        /**
         * Runs on the main thread and always hides the progress dialog. Only success "1" returns
         * RESULT_OK and closes the screen, then logs "group_created" with the group_id, or an
         * empty string when it is null. A missing key throws and is swallowed.
         */
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progress.dismiss();
            try {
                if (jsonObj != null) {
                    android.util.Log.d(TAG, "Response :" + String.valueOf(jsonObj));
                    String success = jsonObj.getString("success");
                    if (success.equalsIgnoreCase("1")) {
                        setResult(RESULT_OK);
                        finish();
                        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "group_created", new HashMap<String, Object>() {{
                            put("player_id", pref.getUserId());
                            put("group_id", jsonObj.isNull("group_id") ? "" : jsonObj.getString("group_id"));
                        }});
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

}
