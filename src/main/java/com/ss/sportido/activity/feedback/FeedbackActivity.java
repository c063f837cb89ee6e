/*
 * Collects a feedback report of category, mobile number, description and an optional picture, and
 * posts it as a form-encoded request. Tapping the picture, the camera button or the add-image row
 * checks storage and camera permissions, then offers gallery or camera; onActivityResult scales
 * the result into postImageBitmap. The submit row checks the input, then submitFeedback sets
 * post_url and post_value and starts submitIssue. submitIssue fills the shared jsonObj field off
 * the main thread and reports the outcome in onPostExecute. A help row opens the phone dialer
 * instead.
 */
package com.ss.sportido.activity.feedback;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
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
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.ss.sportido.R;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.ConfirmDialogCallback;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dialogs.CustomAlertDialog;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CenterActionBarAppCompat;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.Utilities;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener, ConfirmDialogCallback {

    /**
     * doInBackground writes this and onPostExecute reads it; null means the request threw.
     */
    private JSONObject jsonObj;

    private Context mContext;
    private ActionBar actionBar;
    private ProgressDialog progress;

    /**
     * Stays null until a picture is chosen, and then the image field is posted empty.
     */
    private Bitmap postImageBitmap;

    /**
     * submitFeedback sets both fields before starting submitIssue, which reads them on its
     * background thread.
     */
    private String post_url, post_value;
    private String Title = "Feedback";

    private LinearLayout help_chat_ll;
    private RelativeLayout submit_rl;

    private LinearLayout add_image_ll;

    private ImageView issue_image;
    private ImageButton camera_btn;

    private Spinner categorySpinner;
    private TextView tv_add_image;
    private EditText mobileEt;
    private EditText issue_description_et;

    private RelativeLayout actionbar_rl;
    private static String TAG = "Feedback Activity";
    UserPreferences pref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_feedback);
        initElements();
    }


    private void initElements() {

        mContext =this;
        pref =new UserPreferences(this);
        actionBar =getSupportActionBar();
        CenterActionBarAppCompat.setActionBarInCenter(FeedbackActivity.this,actionBar);
        TextView tv =(TextView)actionBar.getCustomView().findViewById(R.id.title);
        // The title defaults to "Feedback" and is replaced below by a "Title" intent extra when
        // one is given.
        tv.setText(Title);

        if(getIntent().getStringExtra("Title") != null){
            TextView player_name_txt =(TextView)actionBar.getCustomView().findViewById(R.id.title);
            player_name_txt.setText(getIntent().getStringExtra("Title"));
        }

        // The dialog is created and dismissed at once, so it stays hidden until submitFeedback
        // shows it and onPostExecute dismisses it again.
        progress =CustomProgressBar.createNonCancelableProgressDialog(mContext);
        progress.dismiss();

        actionbar_rl =(RelativeLayout)findViewById(R.id.actionbar_rl);
        actionbar_rl.setVisibility(View.GONE);

        help_chat_ll=(LinearLayout)findViewById(R.id.help_chat_ll);

        // A listener is attached only when the layout contains the view.
        if(help_chat_ll!=null){
            help_chat_ll.setOnClickListener(this);
        }

        add_image_ll=(LinearLayout)findViewById(R.id.add_image_ll);

        if(add_image_ll !=null){
            add_image_ll.setOnClickListener(this);
        }



        categorySpinner=(Spinner)findViewById(R.id.category_spinner);

        tv_add_image=(TextView)findViewById(R.id.tv_add_image);

        mobileEt =(EditText)findViewById(R.id.mobile_et);

        issue_description_et=(EditText)findViewById(R.id.feedbackDescription_et);

        issue_image =(ImageView)findViewById(R.id.screenshot_img);
        if(issue_image !=null){
            issue_image.setOnClickListener(this);
        }

        camera_btn=(ImageButton)findViewById(R.id.camera_image_btn);
        if(camera_btn!=null){
            camera_btn.setOnClickListener(this);
        }
        submit_rl =(RelativeLayout)findViewById(R.id.post_row);
        if(submit_rl !=null){
           submit_rl.setOnClickListener(this);
        }
    }


    private String getIssueDescription() {
        return issue_description_et.getText().toString().trim();

    }



    @Override
    public void onClick(View view) {
        int viewId =view.getId();

        // All three views start the same picture flow. If a permission is missing, the request is
        // made and uploadOptions waits for onRequestPermissionsResult.
        if(viewId == issue_image.getId() || viewId == camera_btn.getId() || viewId == add_image_ll.getId()){
            if(isStoragePermissionGranted())
                uploadOptions();
        }else if(viewId == submit_rl.getId()){

            // The description is checked first, so an empty description is reported even when the
            // number is also short.
            if(getIssueDescription().trim().length() <1){
                Toast.makeText(mContext, "Please give description",Toast.LENGTH_SHORT).show();
            }else if(getMobileNumber().trim().length() <10){
                Toast.makeText(mContext, "Please enter 10 digit mobile number",Toast.LENGTH_SHORT).show();
            }else {
                submitFeedback();
            }
        }else if(viewId == help_chat_ll.getId()){
            callUs();
        }

    }

    private void callUs() {
        // ACTION_DIAL only fills in the dialer and places no call, and the user id follows a comma
        // after the number.
        Intent callIntent =new Intent(Intent.ACTION_DIAL,Uri.parse("tel:01100000000,"+ pref.getUserId()));
        // Without a dialer app, startActivity throws ActivityNotFoundException, which shows a
        // toast here.
        try {
            startActivity(callIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(mContext, "Call can not connect!", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendMessage(Context mContext, UserModel userModel) {
        Intent intent=new Intent(mContext, FireChatSignUpActivity.class);
        intent.putExtra("Type","OpenMessage");
        intent.putExtra("ChatUserModel",userModel);
        intent.putExtra("Message","");
        mContext.startActivity(intent);
    }

    private void uploadOptions() {
        // Item 0 starts the gallery with request code 1 and item 1 starts the camera with request
        // code 0; onActivityResult relies on this pairing.
        final CharSequence[] items = {"Select from Photos", "Take Picture"};
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("Upload Photo");
        // Not cancelable, so only picking an item or pressing Cancel closes the dialog.
        builder.setCancelable(false);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 1);

                } else if (item == 1) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, 0);

                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera result carries a small bitmap in the "data" extra. resultCode is not checked,
        // so a cancel leads to a caught exception here.
        if (requestCode == 0) {
            try {
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                // The width is scaled to the screen width and the height is scaled by the same
                // ratio. For example, a 160x120 bitmap on a 1080-wide screen gives 120*1080/160 =
                // 810. The multiply comes before the divide so that integer division does not
                // truncate the ratio to zero.
                photo = Bitmap.createScaledBitmap(photo, Utilities.deviceDimensions(mContext).x, photo.getHeight() * Utilities.deviceDimensions(mContext).x / photo.getWidth(), true);
                setPostImageBitmap(photo);
                issue_image.setImageBitmap(photo);
                // Removing the background drops any placeholder shown behind the picture.
                issue_image.setBackgroundDrawable(null);
                issue_image.setVisibility(View.VISIBLE);
                camera_btn.setVisibility(View.INVISIBLE);
                tv_add_image.setText("Image Added");

            }catch (Exception e){
                e.printStackTrace();
            }

        } else if (requestCode == 1) {
            try {
                Uri selectedImageUri = data.getData();
                setEventImageResource(selectedImageUri);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    public Bitmap getPostImageBitmap() {
        return postImageBitmap;
    }

    public void setPostImageBitmap(Bitmap postImageBitmap) {
        this.postImageBitmap = postImageBitmap;
    }

    private String getSelectedCategory() {

        return categorySpinner.getSelectedItem().toString();
    }

    private String getMobileNumber() {
        return mobileEt.getText().toString();
    }


    /**
     * Finds the picked image's file path through the MediaStore DATA column, decodes that file,
     * and then shows and stores it as the camera path does.
     */
    private void setEventImageResource(Uri selectedImageUri) {

        try {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = mContext.getContentResolver().query(selectedImageUri, projection,
                    null, null, null);
            String filePath;
            try {
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(projection[0]);
                filePath = cursor.getString(columnIndex);
            } finally {
                // The finally block closes the cursor even when reading the path fails.
                cursor.close();
            }

            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            // Unlike the camera path, this stretches the image to the screen's full width and
            // height, so the aspect ratio is not kept.
            bitmap =Bitmap.createScaledBitmap(bitmap,Utilities.deviceDimensions(mContext).x, Utilities.deviceDimensions(mContext).y,true);
            setPostImageBitmap(bitmap);
            issue_image.setImageBitmap(bitmap);
            issue_image.setBackgroundDrawable(null);
            issue_image.setVisibility(View.VISIBLE);
            camera_btn.setVisibility(View.INVISIBLE);
            tv_add_image.setText("Image Added");
        }catch (Exception e){
            e.getMessage();
            Toast.makeText(mContext, "Could not add the selected image", Toast.LENGTH_SHORT).show();
        }

    }


    private void submitFeedback() {
        try{
            progress.show();
            post_url="http://api.example/user/feedback";
            // The field values are URL-encoded in UTF-8 so that '&' or '=' typed by the user
            // cannot split fields. With no picture, EncodedImage gets null, catches the failure
            // and returns null, so the field becomes "image=".
            post_value ="player_id="+pref.getUserId()+"&image="+(EncodedImage(getPostImageBitmap()) == null ? "":URLEncoder.encode(EncodedImage(getPostImageBitmap()), "UTF-8"))
                    +"&title="+URLEncoder.encode(getSelectedCategory(), "UTF-8")
                    +"&mobile="+URLEncoder.encode(getMobileNumber(), "UTF-8")
                    +"&description="+URLEncoder.encode(getIssueDescription(), "UTF-8");
            Log.d(TAG, post_value);
            // The task starts only after post_value is fully built.
            new submitIssue().execute();
        }catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Compresses to JPEG at quality 80 and Base64-encodes without line breaks. The result still
     * needs URL-encoding because Base64 output contains '+' and '/'. Any failure, including a null
     * bitmap, returns null.
     */
    private String EncodedImage(Bitmap postImage) {
        String encodedImage =null;
        try {
            ByteArrayOutputStream bytArrayOS = new ByteArrayOutputStream();
            postImage.compress(Bitmap.CompressFormat.JPEG, 80, bytArrayOS);
            byte[] imageInByteOne =bytArrayOS.toByteArray();
            encodedImage = Base64.encodeToString(imageInByteOne, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedImage;
    }

    public boolean isStoragePermissionGranted() {
        // Below API 23, permissions are granted at install time, so only newer versions check at
        // runtime.
        if (Build.VERSION.SDK_INT >= 23) {
            if (mContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && mContext.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&mContext.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG,"Permission is granted");
                return true;
            } else {

                Log.v(TAG,"Permission is revoked");
                // Request code 1 matches the check in onRequestPermissionsResult.
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG,"Permission is granted");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode==1){
            // An empty result array, given when the request is interrupted, counts as not granted.
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            if (allGranted) {
                uploadOptions();
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPositiveClick() {
        onBackPressed();
    }

    @Override
    public void onNegativeClick() {

    }

    /**
     * Posts post_value to post_url on a background thread and shows the result on the main thread.
     */
    public class submitIssue extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... args) {
            try {
                WSMain wsObj = new WSMain();
                // Any exception sets jsonObj to null, so onPostExecute shows the failure toast.
                jsonObj = wsObj.getJsonObjectViaPostCall(post_value,post_url);
            } catch (Exception e) {
                e.getMessage();
                jsonObj = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progress.dismiss();
            // The request counts as successful only when "success" reads as the string "1".
            // optString returns "" when the key is missing, which falls to the failure toast.
            if (jsonObj == null || !jsonObj.optString("success").equals("1")) {
                Toast.makeText(mContext, "Feedback could not be submitted. Please try again.", Toast.LENGTH_SHORT).show();
                return;
            }
            CustomAlertDialog customAlertDialog=new CustomAlertDialog(mContext,"Feedback submitted successfully.","Message",FeedbackActivity.this );
            customAlertDialog.show();
            // The analytics event is sent only after a successful submission and carries the
            // player id.
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"Submitted_feedback",new HashMap<String,Object>(){{
                put("player_id",pref.getUserId());
            }});
        }
    }
}
