/*
 * Collects a support request (a category from a spinner, a mobile number, a description and an
 * optional screenshot) and posts it as a form-encoded body to a feedback endpoint. Tapping the
 * preview, the camera button or the add-image row checks runtime permissions and then offers a
 * gallery pick (request code 1) or a camera capture (request code 0). Results reach
 * onActivityResult through an event-bus subscriber, which stores the bitmap in postImageBitmap and
 * updates the preview. Submitting validates the inputs, fills post_value and post_url, and runs
 * submitIssue, which fills jsonObj on a background thread and reports the outcome on the main
 * thread. The success dialog calls back into onPositiveClick to clear the form, and the help row
 * opens the dialer.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.squareup.otto.Subscribe;
import com.ss.sportido.R;
import com.ss.sportido.activityResultEvent.ActivityResultBus;
import com.ss.sportido.activityResultEvent.ActivityResultEvent;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.ConfirmDialogCallback;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dialogs.CustomAlertDialog;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.Utilities;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;

import org.json.JSONObject;

public class FeedbackFragment extends Fragment implements  View.OnClickListener , ConfirmDialogCallback{

    private static String TAG = "Feedback Activity";

    private String Title = "Help & Support";
    /**
     * Holds the last picked or captured image. It is null until one is chosen and again after
     * onPositiveClick; submitFeedback encodes whatever it holds at submit time.
     */
    private Bitmap postImageBitmap;
    private RelativeLayout submit_rl;
    private Spinner categorySpinner;
    private EditText mobileEt, issue_description_et;
    private LinearLayout add_image_ll, help_chat_ll;
    private ImageView issue_image;
    private TextView tv_add_image;
    private ProgressDialog progress;
    /**
     * Both are set by submitFeedback just before the task starts, and read by doInBackground on a
     * worker thread.
     */
    private String post_value, post_url;
    /**
     * Written by doInBackground and read by onPostExecute; a null here is reported as a failed
     * submission.
     */
    private JSONObject jsonObj;

    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so initElements can
     * already build preferences and the dialog from it.
     */
    private Context mContext;

    UserPreferences pref;
    private ImageButton camera_btn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_feedback, container, false);

        initElements(view);

        return view;
    }

    private void initElements(View view) {
        pref=new UserPreferences(mContext);

        // The dialog is created once and hidden at once, so submitFeedback and onPostExecute only
        // show and dismiss this same instance.
        progress = CustomProgressBar.createNonCancelableProgressDialog(mContext);
        progress.dismiss();

        help_chat_ll = (LinearLayout) view.findViewById(R.id.help_chat_ll);
        if(help_chat_ll!=null)
            help_chat_ll.setOnClickListener(this);

        add_image_ll = (LinearLayout) view.findViewById(R.id.add_image_ll);
        if(add_image_ll != null) {
            add_image_ll.setOnClickListener(this);
        }

        categorySpinner = (Spinner) view.findViewById(R.id.category_spinner);
        mobileEt = (EditText) view.findViewById(R.id.mobile_et);

        tv_add_image = (TextView) view.findViewById(R.id.tv_add_image);
        issue_description_et = (EditText) view.findViewById(R.id.feedbackDescription_et);
        issue_image = (ImageView) view.findViewById(R.id.screenshot_img);
        if(issue_image !=null) {
            issue_image.setOnClickListener(this);
        }
        camera_btn = (ImageButton) view.findViewById(R.id.camera_image_btn);
        if(camera_btn !=null) {
            camera_btn.setOnClickListener(this);
        }
        submit_rl = (RelativeLayout) view.findViewById(R.id.post_row);
        if(submit_rl !=null) {
            submit_rl.setOnClickListener(this);
        }
    }

    private String getIssueDescription(){
        return issue_description_et.getText().toString().trim();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscriber is registered only while the fragment is started, and is unregistered
        // again in onStop.
        ActivityResultBus.getInstance().register(mActivityResultSubscriber);
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityResultBus.getInstance().unregister(mActivityResultSubscriber);
    }

    private Object mActivityResultSubscriber = new Object() {
        @Subscribe
        public void onActivityResultReceived(ActivityResultEvent event) {
            int requestCode = event.getRequestCode();
            int resultCode = event.getResultCode();
            Intent data = event.getData();
            onActivityResult(requestCode, resultCode, data);
        }
    };

    @Override
    public void onClick(View v) {
        // All three image views open the same picker. When permissions are missing, the check
        // shows the system prompt instead, and onRequestPermissionsResult reopens the picker once
        // everything is granted.
        if (v.getId() == issue_image.getId() || v.getId() == camera_btn.getId() || v.getId() == add_image_ll.getId()) {
            if (isStoragePermissionGranted()) {
                uploadOptions();
            }
        } else if (v.getId() == submit_rl.getId()){
            // Both checks look only at trimmed length. A whitespace-only description is rejected,
            // and any mobile text of 10 or more characters passes, for example "12345 6789" with
            // its inner space.
            if(getIssueDescription().trim().length()<1){
                Toast.makeText(mContext, "Please give description", Toast.LENGTH_SHORT).show();
            } else if(getMobileNumber().trim().length()<10){
                Toast.makeText(mContext, "Please enter 10 digit mobile number", Toast.LENGTH_SHORT).show();
            } else
                submitFeedback();
        }
        else if(v.getId()==help_chat_ll.getId()){

            callUs();
        }
    }

    private void callUs() {
        try {
            // ACTION_DIAL fills in the dialer without placing the call, so no call permission is
            // needed. The comma is a dial pause, after which the user id is sent as further
            // digits.
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "01100000000"+","+ pref.getUserId()));
            startActivity(callIntent);
        } catch (ActivityNotFoundException activityException) {
            Toast.makeText(getActivity(), "Call can not connect!", Toast.LENGTH_SHORT).show();
        }
    }


    private void sendMessage(Context ct, UserModel chatUsersModel) {
        Intent i = new Intent(ct, FireChatSignUpActivity.class);
        i.putExtra("Type", "OpenMessage");
        i.putExtra("ChatUserModel", chatUsersModel);
        i.putExtra("Message", "");
        ct.startActivity(i);
    }

    private void uploadOptions() {
        // The item order fixes the request codes: item 0 (gallery) uses code 1 and item 1 (camera)
        // uses code 0, and onActivityResult tells the two apart only by that code.
        final String[] items = new String[]{"Select from Photos", "Take Picture"};
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("Upload Photo");
        builder.setCancelable(false);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    Intent in = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(in, 1);
                } else if (item == 1) {
                    // No EXTRA_OUTPUT is given, so the camera app returns just a thumbnail in the
                    // "data" extra, which the code-0 branch reads.
                    Intent in = new Intent("android.media.action.IMAGE_CAPTURE");
                    startActivityForResult(in, 0);
                }

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. A cancelled pick or capture arrives with null data, the
        // resulting exception is caught below, and the preview is left unchanged.
        if (requestCode == 0) {
            try {
                // The capture intent's "data" extra is a small bitmap; it is scaled to the full
                // device width, keeping its aspect ratio.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                // Height is multiplied before the integer division to keep precision. For example,
                // a 160x120 thumbnail on a 1080-wide screen gives 120*1080/160 = 810, so the
                // result is 1080x810.
                Bitmap photo1 = Bitmap.createScaledBitmap(photo, Utilities.deviceDimensions(mContext).x,
                        photo.getHeight() * Utilities.deviceDimensions(mContext).x / photo.getWidth(), true);
                setPostImageBitmap(photo1);
                issue_image.setImageBitmap(photo1);
                issue_image.setBackgroundDrawable(null);
                issue_image.setVisibility(View.VISIBLE);
                camera_btn.setVisibility(View.INVISIBLE);
                tv_add_image.setText("Image Added");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1) {
            try {
                Uri capturedImageUri = data.getData();
                // For a gallery result, data carries a content Uri rather than a bitmap.
                setEventImageResource(capturedImageUri);
            } catch (Exception e) {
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

    private String getSelectedCategory(){
        return categorySpinner.getSelectedItem().toString();
    }

    private String getMobileNumber(){
        return mobileEt.getText().toString();
    }

    //Method for getting output of image from library..
    private void setEventImageResource(Uri URI) {
        try {
            // Resolves the content Uri to a file path through the DATA column, then decodes that
            // file. Any failure (no row, no path, undecodable file) is reported with a toast and
            // the preview stays as it was.
            String[] filePath = {MediaStore.Images.Media.DATA};
            Cursor c = mContext.getContentResolver().query(URI, filePath, null,
                    null, null);

            String imagePath;
            try {
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePath[0]);
                imagePath = c.getString(columnIndex);
            } finally {
                // Closing in finally releases the cursor even when reading the row or column
                // throws.
                c.close();
            }
            // Unlike the camera path, this scales to both device width and height. A 3000x4000
            // photo on a 1080x1920 screen becomes exactly 1080x1920, so the aspect ratio changes.
            Bitmap selectedImage = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(imagePath),
                    Utilities.deviceDimensions(mContext).x, Utilities.deviceDimensions(mContext).y, true);
            setPostImageBitmap(selectedImage);
            issue_image.setImageBitmap(selectedImage);
            issue_image.setBackgroundDrawable(null);
            issue_image.setVisibility(View.VISIBLE);
            camera_btn.setVisibility(View.INVISIBLE);
            tv_add_image.setText("Image Added");
        } catch (Exception e) {
            e.getMessage();
            Toast.makeText(mContext, "Could not load the selected image", Toast.LENGTH_SHORT).show();
        }
    }

    private void submitFeedback() {
        try {
            // Shown before the body is built, and dismissed in onPostExecute once the request
            // finishes.
            progress.show();

            post_url = "https://backend.example/user/feedback";
            // Each value is URL-encoded as UTF-8 so that '&', '=' and the '+' and '/' of Base64
            // cannot split or corrupt fields. The image field is left empty when EncodedImage
            // returns null, which is the case when no bitmap was chosen. The bitmap is encoded
            // twice: once for the null test and once for the value.
            post_value = "player_id=" + pref.getUserId()
                    + "&image=" + (EncodedImage(getPostImageBitmap()) == null ? "" : URLEncoder.encode(EncodedImage(getPostImageBitmap()), "UTF-8"))
                    + "&title=" + URLEncoder.encode(getSelectedCategory(), "UTF-8")
                    + "&mobile=" + URLEncoder.encode(getMobileNumber(), "UTF-8")
                    + "&description=" + URLEncoder.encode(getIssueDescription(), "UTF-8");

            Log.d(TAG, post_value);
            // A new task is created for each submission, because an AsyncTask instance can only be
            // executed once.
            new submitIssue().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compresses to JPEG at quality 80 and Base64-encodes with NO_WRAP, so the text has no line
     * breaks. Any exception, including the one from a null bitmap, makes the result null.
     */
    private String EncodedImage(Bitmap bm) {
        String encodedImage = null;
        try {
            final int COMPRESSION_QUALITY = 80;
            ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, COMPRESSION_QUALITY, byteArrayBitmapStream);
            byte[] b = byteArrayBitmapStream.toByteArray();
            encodedImage = Base64.encodeToString(b, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedImage;
    }


    public boolean isStoragePermissionGranted() {
        // Runtime permissions exist only from API 23 onward. Below that level, manifest
        // permissions are granted at install time.
        if (Build.VERSION.SDK_INT >= 23) {
            if (mContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && mContext.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && mContext.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                return true;
            } else {
                Log.v(TAG, "Permission is revoked");
                // Returns false and asks for all three permissions at once. The picker is reopened
                // from onRequestPermissionsResult under request code 1.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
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
        switch (requestCode) {
            case 1:
                // Reopens the picker only when all three requested permissions have been granted.
                boolean allGranted = grantResults.length > 0;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                    }
                }
                if (allGranted) {
                    //resume tasks needing this permission
                    uploadOptions();

                }
                break;

        }
    }

    @Override
    public void onPositiveClick() {
        issue_description_et.setText("");
        mobileEt.setText("");
        setPostImageBitmap(null);
    }

    @Override
    public void onNegativeClick() {

    }

    //submit issue
    public class submitIssue extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {

            try {
                WSMain wsMain = new WSMain();
                // Exceptions are swallowed here, so onPostExecute judges the outcome only from
                // jsonObj.
                jsonObj = wsMain.getJsonObjectViaPostCall(post_value, post_url);
            } catch (Exception w) {
                w.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            progress.dismiss();
            // Success means the "success" field reads as "1". optString gives "" when the field is
            // missing, and turns a numeric 1 into "1", so both string and number forms pass.
            if (jsonObj == null || !jsonObj.optString("success").equals("1")) {
                Toast.makeText(mContext, "Feedback could not be submitted. Please try again.", Toast.LENGTH_SHORT).show();
                return;
            }

            // The fragment is passed as the dialog callback, so confirming the dialog runs
            // onPositiveClick.
            new CustomAlertDialog(mContext,"Feedback submitted successfully.", "Message",FeedbackFragment.this).show();
        }

    }
}
