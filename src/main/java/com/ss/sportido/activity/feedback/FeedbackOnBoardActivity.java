/*
 * Collects a feedback report (category, mobile number, description and an optional screenshot) and
 * posts it to the server as a form-encoded body. Tapping the image area checks storage and camera
 * permissions and then opens a picker dialog. The camera or gallery result is scaled, shown in the
 * preview and kept in postImageBitmap. Submitting validates the fields and builds post_url and
 * post_value, which the background task submitIssue reads. Its result lands in jsonObj, which
 * onPostExecute reads on the UI thread to show a toast, log an analytics event and close the
 * screen on success.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.ss.sportido.R;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.Utilities;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

public class FeedbackOnBoardActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private ImageView img_close;
    private Spinner categorySpinner;
    private EditText mobileEt;
    private TextView tv_add_image;
    private EditText issue_description_et;
    private RelativeLayout submit_rl;
    /**
     * Both are filled in by submitFeedback right before submitIssue starts, and the background
     * thread reads them there, so they must be set before execute is called.
     */
    private String post_url, post_value;
    /**
     * Written by submitIssue on its background thread and read in onPostExecute; it stays null if
     * no parsed response came back.
     */
    private JSONObject jsonObj;
    private ProgressDialog progress;
    UserPreferences pref;
    private ImageView issue_image;
    /**
     * Holds the most recently picked image; each new pick replaces it, and it is null until a pick
     * succeeds.
     */
    private Bitmap postImageBitmap;
    private LinearLayout add_image_ll, help_chat_ll;
    private ImageButton camera_btn;
    private static String TAG = "Feedback OnBoard Activity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_feedback_on_board);
        initElements();
    }

    private void initElements() {

        mContext = this;
        pref = new UserPreferences(this);
        // The dialog is created here but hidden at once, so it only appears when submitFeedback
        // calls show.
        progress = CustomProgressBar.createProgressDialog(mContext);
        progress.dismiss();

        help_chat_ll = (LinearLayout) findViewById(R.id.help_chat_ll);
        if (help_chat_ll != null) {
            help_chat_ll.setOnClickListener(this);
        }
        add_image_ll = (LinearLayout) findViewById(R.id.add_image_ll);
        if (add_image_ll != null) {
            add_image_ll.setOnClickListener(this);
        }

        img_close = (ImageView) findViewById(R.id.img_close);
        img_close.setOnClickListener(this);
        categorySpinner = (Spinner) findViewById(R.id.category_spinner);
        tv_add_image = (TextView) findViewById(R.id.tv_add_image);
        mobileEt = (EditText) findViewById(R.id.mobile_et);
        issue_description_et = (EditText) findViewById(R.id.feedbackDescription_et);
        issue_image = (ImageView) findViewById(R.id.screenshot_img);
        if (issue_image != null)
            issue_image.setOnClickListener(this);


        camera_btn = (ImageButton) findViewById(R.id.camera_image_btn);
        if (camera_btn != null)
            camera_btn.setOnClickListener(this);

        submit_rl = (RelativeLayout) findViewById(R.id.post_row);
        if (submit_rl != null)
            submit_rl.setOnClickListener(this);
    }

    private String getIssueDescription() {
        return issue_description_et.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        // The preview image, the camera button and the add-image row all open the same picker. It
        // opens only once permissions are already granted; otherwise onRequestPermissionsResult
        // opens it after the user grants them.
        if (v.getId() == issue_image.getId() || v.getId() == camera_btn.getId() || v.getId() == add_image_ll.getId()) {
            if (isStoragePermissionGranted()) {
                uploadOptions();
            }
        } else if (v.getId() == submit_rl.getId()) {
            if (getIssueDescription().trim().length() < 1) {
                Toast.makeText(mContext, "Please give description", Toast.LENGTH_SHORT).show();
            } else if (getMobileNumber().trim().length() < 10) {
                Toast.makeText(mContext, "Please enter 10 digit mobile number", Toast.LENGTH_SHORT).show();
            } else {
                submitFeedback();
            }
        } else if (v.getId() == help_chat_ll.getId()) {
            callUs();
        } else if (v.getId() == img_close.getId()) {
            finish();
        }
    }

    private void callUs() {
        try {
            // ACTION_DIAL only opens the dialer with the number prefilled and the user id appended
            // after a comma; the user still has to place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01100000000," + pref.getUserId()));
            startActivity(intent);
        } catch (ActivityNotFoundException acx) {
            Toast.makeText(mContext, "Call can not connect!", Toast.LENGTH_SHORT).show();
        }
    }

    private void uploadOptions() {
        // The option index maps to a request code: "Select from Photos" (which 0) uses code 1 and
        // "Take Picture" (which 1) uses code 0. onActivityResult depends on this mapping.
        final String[] options = new String[]{"Select from Photos", "Take Picture"};
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("Upload Photo");
        builder.setCancelable(false);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) { // By gallery

                    Intent intent = new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 1);

                } else if (which == 1) { // By camera

                    Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(i, 0);
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) { // From camera
            try {
                // A capture intent with no output URI returns a small bitmap in the "data" extra.
                // If the user cancels, data is null, the exception is caught, and the current
                // image stays.
                Bitmap extra = (Bitmap) data.getExtras().get("data"); // from camera
                // Scales to the device width and keeps the aspect ratio: a 160x120 thumbnail on a
                // 1080-pixel-wide screen becomes 1080x(120*1080/160) = 1080x810.
                Bitmap bmpPostImage = Bitmap.createScaledBitmap(extra, Utilities.deviceDimensions(mContext).x, extra.getHeight() * Utilities.deviceDimensions(mContext).x / extra.getWidth(), true);
                setPostImageBitmap(bmpPostImage);
                issue_image.setImageBitmap(bmpPostImage);
                issue_image.setBackgroundDrawable(null);
                issue_image.setVisibility(View.VISIBLE);
                camera_btn.setVisibility(View.INVISIBLE);
                tv_add_image.setText("Image Added");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1) { // From Gallery
            try {
                Uri selectedImageUri = data.getData();
                setEventImageResource(selectedImageUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public Bitmap getPostImageBitmap() {
        return postImageBitmap;
    }

    public void setPostImageBitmap(Bitmap b) {
        postImageBitmap = b;
    }

    private String getSelectedCategory() {
        return categorySpinner.getSelectedItem().toString();
    }

    private String getMobileNumber() {
        return mobileEt.getText().toString();
    }

    private void setEventImageResource(Uri selectedImageUri) {

        try {
            // Resolve the file path of the picked gallery image
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Reads the DATA column to get a file path, so the image is decoded from that file
            // rather than from the content stream.
            Cursor cursor = mContext.getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
            String picturePath;
            try {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                picturePath = cursor.getString(columnIndex);
            } finally {
                // The cursor is closed even if reading the path throws; the outer catch then
                // reports the failure.
                cursor.close();
            }
            Bitmap bmpEventImage = BitmapFactory.decodeFile(picturePath);
            // Stretches the image to the full device width and height without keeping its aspect
            // ratio: a 4000x3000 photo on a 1080x1920 screen becomes 1080x1920.
            bmpEventImage = Bitmap.createScaledBitmap(bmpEventImage, Utilities.deviceDimensions(mContext).x, Utilities.deviceDimensions(mContext).y, true);
            setPostImageBitmap(bmpEventImage);
            issue_image.setImageBitmap(bmpEventImage);
            issue_image.setBackgroundDrawable(null);
            issue_image.setVisibility(View.VISIBLE);
            camera_btn.setVisibility(View.INVISIBLE);
            tv_add_image.setText("Image Added");
        } catch (Exception e) {
            // Any failure along the way (no path, undecodable file) leaves the previous image and
            // preview unchanged and only shows a toast.
            String message = e.getMessage();
            Toast.makeText(mContext, "Could not add the selected image", Toast.LENGTH_SHORT).show();
        }
    }

    private void submitFeedback() {
        try {
            progress.show();
            post_url = "https://api.backend.example/user/feedback";
            // Every value is URL-encoded for a form body. With no image picked, EncodedImage gets
            // null, its catch returns null, and image is sent as an empty value.
            post_value = "player_id=" + pref.getUserId() +
                    "&image=" + (EncodedImage(getPostImageBitmap()) == null ? "" : URLEncoder.encode(EncodedImage(getPostImageBitmap()), "UTF-8")) +
                    "&title=" + URLEncoder.encode(getSelectedCategory(), "UTF-8") +
                    "&mobile=" + URLEncoder.encode(getMobileNumber(), "UTF-8") +
                    "&description=" + URLEncoder.encode(getIssueDescription(), "UTF-8");
            Log.d(TAG, post_value);
            new submitIssue().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the POST off the UI thread; there is no timeout or cancel, so the progress dialog stays
     * up until the call returns.
     */
    public class submitIssue extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain jParser = new WSMain();
                // Any exception is swallowed here, so a network or parse failure reaches
                // onPostExecute only as a null jsonObj.
                jsonObj = jParser.getJsonObjectViaPostCall(post_value, post_url);
            } catch (Exception e) {
                String message = e.getMessage();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            progress.dismiss();
            try {
                if (jsonObj != null) {

                    // The server signals success with the string "1". Its message is shown either
                    // way, but the screen closes only on success.
                    if (jsonObj.getString("success").equalsIgnoreCase("1")) {
                        String message = jsonObj.getString("message");
                        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(mContext, jsonObj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                    // The analytics event fires whenever the server returned a parsed object,
                    // whether it reported success or failure; it does not fire when jsonObj is
                    // null.
                    AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Submitted_feedback", new HashMap<String, Object>() {{
                        put("player_id", pref.getUserId());
                    }});
                } else {
                    Toast.makeText(mContext, "Feedback could not be sent, please try again", Toast.LENGTH_LONG).show();
                }

            } catch (Exception ex) {
                ex.getMessage();
            }

        }
    }

    /**
     * Compresses to JPEG at quality 80 and Base64-encodes it with NO_WRAP so there are no line
     * breaks in the form value. It returns null when compression fails, including for a null
     * bitmap.
     */
    private String EncodedImage(Bitmap imagebitmap) {
        String encodedImagedata = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            imagebitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            byte[] b = bos.toByteArray();
            encodedImagedata = Base64.encodeToString(b, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedImagedata;
    }

    /**
     * Returns true only if write storage, read storage and camera are all granted. Otherwise it
     * asks for all three under request code 1 and returns false, and the picker then waits for
     * onRequestPermissionsResult.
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
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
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
        if (requestCode == 1) {
            // An empty result array, which happens when the request is interrupted, counts as not
            // granted; any single denial also blocks the picker.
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
        // The toolbar Up button behaves like Back.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
