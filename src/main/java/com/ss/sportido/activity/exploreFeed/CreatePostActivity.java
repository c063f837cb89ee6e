/*
 * Lets the user write and send an "Experience" post made of a description, at least one sport, and
 * optionally tagged players, a cropped photo and a location. Clicks go through onClick. Gallery,
 * camera, crop, player-tag and sport-picker screens report back through onActivityResult, which
 * fills the activity's fields. Tapping the post row runs setModelvaluesAndPost, which checks the
 * input and fills PostFeedModel. createEvents then builds a form-encoded body in post_value, and
 * createEventsAsyncTask sends it to "create/post" off the UI thread. setResult returns the created
 * and sport-updated flags to the caller and finishes the activity.
 */
package com.ss.sportido.activity.exploreFeed;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.CropActivity;
import com.ss.sportido.activity.addEvent.PlayersItems;
import com.ss.sportido.activity.mySports.SelectSportActivity;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.PostFeedModel;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.CenterActionBar;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.MyMovementMethod;
import com.ss.sportido.utilities.SAUtils;
import com.ss.sportido.utilities.Utilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class CreatePostActivity extends FragmentActivity implements View.OnClickListener {

    private static String TAG = "PostFeedActivity" ;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. The camera
     * uses 0 and the gallery uses 1 as literals, and the storage-permission request uses 11.
     */
    private static int FOR_LOCATION_RESULT = 110 , PLAYER_SELECTION = 112 , ADD_MORE_SPORT = 114 ;
    private static final int     CROPIMAGE  = 113;
    /**
     * Path of the file the camera is told to write into. It is set just before the camera launches
     * and read back when request 0 returns. Being static, it is shared by all instances of this
     * activity.
     */
    private static String pictureImagePath;

    // Element Declarations
    private ImageButton  people_selection , emojiImgButton ,
            deleteImage_btn , start_location_btn , cameraImage_btn , post_image_bnt_2 ;

    private EditText desc_et;
    private TextView postWith , postLocation  ;
    private RelativeLayout post_row_rl , post_image_rl;
    private ImageView post_imageView;
    /**
     * Both are written by createEvents and then read by createEventsAsyncTask on the background
     * thread, so they must be set before the task is executed.
     */
    private String post_url , post_value;
    private FrameLayout emojis_frame;
    /**
     * Stays null until a crop result arrives. A null bitmap makes EncodedImage return null, and
     * createEvents then sends empty image fields.
     */
    private Bitmap postImageBitmap;
    /**
     * The chained assignment sets both flags to false. isSportUpdate turns true when the sport
     * picker returns 1, and isPostCreated turns true after the server reports success; setResult
     * hands both back.
     */
    private Boolean  isSportUpdate, isPostCreated = isSportUpdate = false;

    // Event Post Data
    private PostFeedModel postFeedModel;
    /**
     * The chained assignment gives only Lat and Lng the value Double.MIN_VALUE. startLatitude and
     * startLongitude start as null, and that null is what makes setModelvaluesAndPost fall back to
     * the last saved coordinates.
     */
    private Double startLatitude, startLongitude, Lat, Lng = Lat = Double.MIN_VALUE;

    private String Description , startLocation;
    /**
     * Sports currently selected in the grid. Each cell's click listener adds or removes its own
     * SportModel here, and this list becomes the post's sports[] entries.
     */
    private ArrayList<SportModel> sportList = new ArrayList<SportModel>();
    /**
     * Tagged players returned by PlayerTagActivity. It stays null until that screen returns, and
     * createEvents checks for null before adding tagged_players[] entries.
     */
    ArrayList<PlayersItems> list;
    private List<UserModel> playersList ;

    /**
     * Server reply, written in doInBackground and read in onPostExecute. A null value means the
     * request threw or returned nothing.
     */
    private  JSONObject jsonObj;
    private TableLayout sport_list_tl;
    private ProgressDialog progress ;

    /**
     * Supplies the user id and the last known latitude and longitude, and stores whether a sport
     * was added.
     */
    UserPreferences pref;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_post);
        // initElements must run before addLisetener, because the listeners attach to the views it
        // looks up; it also builds the sport grid.
        initElements();
        addLisetener();
        postFeedModel = new PostFeedModel();
        // The custom action bar view is installed here, and only after that can its title TextView
        // be found on the next lines.
        CenterActionBar.setActionBarInCenter(this, getActionBar());
        setFinishOnTouchOutside(false);
        ((TextView) getActionBar().getCustomView().findViewById(R.id.title)).setText(getResources().getString(R.string.discussion_post_head));
        pref = new UserPreferences(getApplicationContext());
        // The non-cancelable dialog is created once and hidden right away. setModelvaluesAndPost
        // shows it and onPostExecute dismisses it.
        progress = CustomProgressBar.createNonCancelableProgressDialog(this);
        progress.dismiss();
    }

    private void initElements(){
        desc_et = (EditText) findViewById(R.id.post_description);
        post_image_rl = (RelativeLayout) findViewById(R.id.post_image_rl);
        post_row_rl = (RelativeLayout) findViewById(R.id.post_row);

        emojis_frame = (FrameLayout) findViewById(R.id.emojicons);

        people_selection = (ImageButton) findViewById(R.id.player_pick_btn);
        emojiImgButton = (ImageButton) findViewById(R.id.emojiImgButton);
        deleteImage_btn = (ImageButton) findViewById(R.id.deleteImage_btn);
        start_location_btn = (ImageButton) findViewById(R.id.location_pick_btn);
        cameraImage_btn = (ImageButton)findViewById(R.id.camera_btn);
        post_image_bnt_2 = (ImageButton)findViewById(R.id.camera_image_btn);
        post_imageView = (ImageView) findViewById(R.id.post_image);
        postWith = (TextView) findViewById(R.id.post_with);
        postLocation = (TextView) findViewById(R.id.post_location);

        // Auto-link masks plus the custom movement method make URLs, e-mails, phone numbers and
        // addresses in the description tappable.
        desc_et.setLinksClickable(true);
        desc_et.setAutoLinkMask(Linkify.ALL );
        desc_et.setMovementMethod(MyMovementMethod.getInstance());
        Linkify.addLinks(desc_et, Linkify.ALL);
        sport_list_tl = (TableLayout) findViewById(R.id.sports_list_tableLayout);

        addSportList();
    }

    private void addLisetener(){
        people_selection.setOnClickListener(this);
        emojiImgButton.setOnClickListener(this);
        start_location_btn.setOnClickListener(this);
        cameraImage_btn.setOnClickListener(this);
        post_image_bnt_2.setOnClickListener(this);
        post_row_rl.setOnClickListener(this);
        deleteImage_btn.setOnClickListener(this);

        if (desc_et != null) {
            desc_et.setOnClickListener(this);
        }
        // Re-link URLs, e-mails, phone numbers and addresses as the user types
        desc_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                Linkify.addLinks(s, Linkify.ALL);
            }
        });

    }

    /**
     * Clears the table before rebuilding, so calling this again after the sport picker returns
     * replaces the row instead of adding a second one. The cells index into this copy of
     * DataConstants.mysportList.
     */
    private void addSportList() {
        final ArrayList<SportModel> sports = new ArrayList<>();
        sport_list_tl.removeAllViews();
        sports.addAll(DataConstants.mysportList);
        addSportListIntoTable(sports);
    }

    /**
     * Puts every cell in a single TableRow, each followed by a 5-pixel spacer. The loop runs
     * sports.size() + 1 times, so 3 sports give sport cells for i = 0..2 and the Add Sport cell at
     * i = 3, making 8 views in all. Any exception is swallowed and the row is simply not added.
     */
    public void addSportListIntoTable(final ArrayList<SportModel> sports) {
        try{
            TableRow row = new TableRow(getApplicationContext());
            row.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            // One extra cell at the end acts as the "Add Sport" button
            for (int i = 0; i <= sports.size(); i++) {
                final TextView sportName = new TextView(getApplicationContext(), null, 0, R.style.event_sport_circle);
                if(i == sports.size()){
                    sportName.setText("+\nAdd Sport");
                    sportName.setTypeface(Typeface.DEFAULT_BOLD);
                    sportName.setTextColor(getResources().getColor(R.color.AppThemeRed));
                    sportName.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_oval));
                } else {
                    sportName.setText(sports.get(i).getSport_Name());
                    sportName.setTextColor(getResources().getColor(R.color.add_event_button_text_color));
                    sportName.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_oval));
                }

                sportName.setTextSize(10);
                sportName.setGravity(Gravity.CENTER);
                // The listener needs an effectively final copy of the loop index to tell the Add
                // Sport cell apart from the sport cells and to look up its SportModel.
                final int finalI = i;
                sportName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if(finalI == sports.size()){
                            Intent sAddSport = new Intent(CreatePostActivity.this, SelectSportActivity.class);
                            sAddSport.putExtra("AddSport", "AddSportCall");
                            startActivityForResult(sAddSport, ADD_MORE_SPORT);
                        } else {
                            // The view's own selected state decides the toggle. A selected cell is
                            // reset to the white style and its sport removed from sportList;
                            // otherwise it is highlighted and its sport added, so one cell cannot
                            // add the same sport twice in a row.
                            if (sportName.isSelected()) {
                                sportName.setSelected(false);
                                sportName.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.white_oval));
                                sportName.setTextColor(getApplicationContext().getResources().getColor(R.color.add_event_button_text_color));
                                sportList.remove(sports.get(finalI));
                            } else {
                                sportName.setSelected(true);
                                sportName.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.selected_oval));
                                sportName.setTextColor(Color.WHITE);
                                sportList.add(sports.get(finalI));
                            }
                        }
                    }
                });
                // Each cell is a square one fifth of the width from Utilities.deviceDimensions.
                // For example, a width of 1080 gives 216 by 216 cells with a 1-pixel margin on
                // each side.
                int size = (Math.round(Utilities.deviceDimensions(this).x))/5;
                TableRow.LayoutParams params = new TableRow.LayoutParams(size,size);
                params.setMargins(1,1,1,1);
                sportName.setLayoutParams(params);
                row.addView(sportName);
                View v = new View(getApplicationContext());
                v.setLayoutParams(new TableRow.LayoutParams(5, TableRow.LayoutParams.MATCH_PARENT));
                row.addView(v);
            };
            sport_list_tl.addView(row,new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT));
        }catch(Exception ex){
            ex.getMessage();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == people_selection.getId()) {
            startActivityForResult(new Intent(getApplicationContext(), PlayerTagActivity.class), PLAYER_SELECTION);
        } else if(view.getId() == start_location_btn.getId()){
            callForLocation();
        } else if(view.getId() == cameraImage_btn.getId() || view.getId() == post_image_bnt_2.getId()){
            // If storage permission is missing, isStoragePermissionGranted asks for it and returns
            // false. onRequestPermissionsResult then opens the upload options once permission is
            // granted.
            if(isStoragePermissionGranted())
                uploadOptions();
        } else if (view.getId() == post_row_rl.getId()){
            // The post row acts as the submit button.
            setModelvaluesAndPost();
        }else if(view.getId() == desc_et.getId()){
            emojis_frame.setVisibility(View.GONE);
        } else if(view.getId() == emojiImgButton.getId()){
            Utilities.hide_keyboard(this);
            emojis_frame.setVisibility(View.VISIBLE);
        } else if(view.getId() == deleteImage_btn.getId()){
            // Clears the preview back to the placeholder and hides both the preview area and the
            // delete button.
            post_imageView.setImageBitmap(null);
            post_imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.cover_placeholder));
            post_image_rl.setVisibility(View.GONE);
            deleteImage_btn.setVisibility(View.GONE);
        }
    }

    private void callForLocation() {

    }

    private String getDescription(){
        return desc_et.getText().toString();
    }

    /**
     * Dialog item 0 opens the gallery with request code 1, and item 1 opens the camera with
     * request code 0. The dialog can only be closed through an item or Cancel.
     */
    private void uploadOptions() {

        // Options shown in the dialog
        String[] items = {"Select from Photos", "Take Picture"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("Upload Photo");
        builder.setCancelable(false);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0){
                    Intent getImageFromGallery = new Intent(Intent.ACTION_PICK,  android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(getImageFromGallery, 1);

                } else if (which == 1) {
                    // The yyyyMMdd_HHmmss pattern plus ".png" names the file uniquely to the
                    // second inside the public Pictures directory.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
                    pictureImagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + timeStamp;
                    File file = new File(pictureImagePath);
                    Uri outputFileUri = Uri.fromFile(file);
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // EXTRA_OUTPUT makes the camera write the full image to this file, so the
                    // result is read from pictureImagePath rather than from the returned intent.
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                    startActivityForResult(cameraIntent, 0);
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * On API 23 and above it returns true only when both write and read storage are granted.
     * Otherwise it requests both under code 11 and returns false. Below API 23, permissions are
     * granted at install, so it returns true.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                return true;
            } else {
                Log.v(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 11);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG,"Permission is granted");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 11) {
            // Only the first result, the write permission, is checked before the upload options
            // are reopened.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                uploadOptions();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Camera result: unless the user cancelled, the saved file path goes to CropActivity,
        // whose result comes back under CROPIMAGE.
        if(requestCode == 0){
            try {
                if(resultCode != RESULT_CANCELED) {
                    if(pictureImagePath != null) {
                        Intent in = new Intent(CreatePostActivity.this, CropActivity.class);
                        in.putExtra("Event Image", pictureImagePath);
                        startActivityForResult(in, CROPIMAGE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(requestCode == 1){
            // Gallery result: the returned content Uri is turned into a file path and sent to
            // CropActivity. If the user backed out, data is null and the exception is caught and
            // printed.
            try {
                    setEventImageResource(data.getData());

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == FOR_LOCATION_RESULT){
            try {
                // Removes any " null" pieces from the location text. Coordinates missing from the
                // extras default to Double.MIN_VALUE.
                String locationName = data.getStringExtra("location").replace(" null", "").trim();
                Lat = data.getDoubleExtra("latitude", Double.MIN_VALUE);
                Lng = data.getDoubleExtra("longitude", Double.MIN_VALUE);
                setStartLatitude(Lat);
                setStartLongitude(Lng);
                setStartLocation(locationName);
                postLocation.setText("at "+locationName);
            }catch(Exception e){
                e.getMessage();
            }
        } else if(requestCode == PLAYER_SELECTION) {
            try {
                list = (ArrayList<PlayersItems>) data.getSerializableExtra("playerTag");
                // Summary text examples: one player gives "- with Name", and three players give "-
                // with Name and 2 others". An empty list leaves the text unchanged.
                if (list.size() > 0) {
                    if (list.size() == 1) {
                        postWith.setText("- with " + list.get(0).getPlayer().getName());
                    } else
                        postWith.setText("- with " + list.get(0).getPlayer().getName() + " and " + String.valueOf(list.size() - 1) + " others");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(requestCode == CROPIMAGE){
            // CropActivity signals success with result code 1 and puts the cropped file's path in
            // "CroppedImage". The decoded bitmap is both stored for upload and shown in the
            // preview.
            if(resultCode == 1) {
                Bitmap bitmap = BitmapFactory.decodeFile(data.getStringExtra("CroppedImage"));
                setPostImageBitmap(bitmap);
                post_imageView.setImageBitmap(bitmap);
                post_imageView.setBackgroundDrawable(null);
                post_image_rl.setVisibility(View.VISIBLE);
                deleteImage_btn.setVisibility(View.VISIBLE);
            }
        } else if(requestCode == ADD_MORE_SPORT){
            // Result code 1 from the sport picker marks the sports as changed and rebuilds the
            // grid from the updated DataConstants.mysportList.
            if(resultCode == 1) {
                isSportUpdate = true;
                addSportList();
            }
        }
    }

    /**
     * Reads the MediaStore DATA column for the picked Uri to get a file path. The cursor is closed
     * in the finally block even if reading fails. If no row comes back, a null path is still
     * passed to CropActivity.
     */
    private void setEventImageResource(Uri uri) {
        try {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
            String imagePath = null;
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        imagePath = cursor.getString(columnIndex);
                    }
                } finally {
                    cursor.close();
                }
            }
            Intent in = new Intent(CreatePostActivity.this, CropActivity.class);
            in.putExtra("Event Image", imagePath);
            startActivityForResult(in, CROPIMAGE);
        } catch(Exception ex){
            Log.e(TAG, "Unable to read the selected image", ex);
            Toast.makeText(getApplicationContext(), "Unable to load the selected image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks run in a fixed order: first a non-blank description, then at least one selected
     * sport. Only after both pass is the progress shown and the model filled. A null coordinate is
     * replaced by the saved preference string parsed as a double, and a parse failure is caught
     * before createEvents runs.
     */
    private void setModelvaluesAndPost(){
        if (getDescription().trim().length() < 1){
            Toast.makeText(getApplicationContext(), "Please give description", Toast.LENGTH_SHORT).show();
        } else  if(sportList.size() < 1){
            Toast.makeText(getApplicationContext(), "Please select at least one sport", Toast.LENGTH_SHORT).show();
        } else {
            try {
                progress.show();
                postFeedModel.setLocation(getStartLocation());
                if (getStartLatitude() == null)
                    postFeedModel.setStartLatitude(Double.parseDouble(pref.getLastLatitude()));
                else
                    postFeedModel.setStartLatitude(getStartLatitude());
                if (getStartLongitude() == null)
                    postFeedModel.setStartLongitude(Double.parseDouble(pref.getLastLongitude()));
                else
                    postFeedModel.setStartLongitude(getStartLongitude());
                postFeedModel.setSports(getSportList());
                postFeedModel.setDescription(getDescription());
                createEvents();
            } catch (Exception ex) {
                ex.getMessage();
            }
        }
    }

    /**
     * Compresses the bitmap as JPEG at quality 80 and Base64-encodes it with NO_WRAP, so the
     * result is one line with no breaks. A null bitmap throws inside the try block and the method
     * returns null.
     */
    private String EncodedImage(Bitmap bm){
        String encoded_string = null;
        try {
            ByteArrayOutputStream bitmap_baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bitmap_baos);
            byte[] b = bitmap_baos.toByteArray();
            encoded_string = Base64.encodeToString(b, Base64.NO_WRAP);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return encoded_string;
    }

    public String getStartLocation() { return startLocation; }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public Double getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(Double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public Double getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(Double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public ArrayList<SportModel> getSportList() { return sportList; }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open emoji panel. Only a second press reports the result and
        // leaves, using the push-down animation.
        if (emojis_frame.isShown()) {
            emojis_frame.setVisibility(View.GONE);
        } else {
            setResult();
            super.onBackPressed();
            overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
        }
    }

    /**
     * Builds an application/x-www-form-urlencoded body. The description and the image string are
     * URL-encoded as UTF-8, and links and video are sent empty. When there is an image, image_name
     * is the user id, an underscore and the milliseconds from SAUtils.getMillisSinceEpoch; without
     * one, encoded_string and image_name are both empty.
     */
    private void createEvents(){
        try{
            progress.show();
            if(postFeedModel != null){
                post_url = "create/post";
                // Latitude and longitude come from the model, or from the saved preference strings
                // when the model's value is null.
                post_value = String.format("player=%s&post_lat=%s&post_long=%s&encoded_string=%s&image_name=%s&links=&video=&description=%s&type=Experience",
                        pref.getUserId(),
                        (postFeedModel.getStartLatitude() == null)? pref.getLastLatitude() : postFeedModel.getStartLatitude(),
                        (postFeedModel.getStartLongitude() == null)? pref.getLastLongitude() : postFeedModel.getStartLongitude() ,
                        (EncodedImage(getPostImageBitmap()) == null)? "" : URLEncoder.encode(EncodedImage(getPostImageBitmap()), "UTF-8"),
                        (EncodedImage(getPostImageBitmap()) != null)? pref.getUserId()+"_"+SAUtils.getMillisSinceEpoch() : "" ,
                        URLEncoder.encode(postFeedModel.getDescription(), "UTF-8")
                );
                // Each sport adds a repeated array-style field. For example, sport ids 4 and 9
                // append "&sports[]=4&sports[]=9".
                for(int i = 0; i < postFeedModel.getSports().size(); i++){
                    post_value = String.format("%s&sports[]=%s",post_value, postFeedModel.getSports().get(i).getSport_id());
                }
                if(list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        post_value = String.format("%s&tagged_players[]=%s", post_value, list.get(i).getPlayer().getUser_id());
                    }
                }
                Log.d(TAG,post_value);
                // The task reads post_value and post_url from the fields rather than from its
                // execute arguments.
                new createEventsAsyncTask().execute();
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public class createEventsAsyncTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            // Cleared first so that a reply from an earlier attempt is never mistaken for this
            // one.
            jsonObj = null;
            try {
                WSMain wsObj = new WSMain();
                jsonObj =  wsObj.getJsonObjectViaPostCall(post_value, post_url);
            }catch (Exception ex){
                Log.e(TAG, "Post request failed", ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progress.dismiss();
            try {
                if (jsonObj != null) {
                    // Success is the string "1" in "success", compared ignoring case. Success
                    // shows a toast, starts a home-feed sync for the user, sets isPostCreated and
                    // calls setResult, which finishes the activity. Any other value shows the
                    // server's "message" and keeps the screen open.
                    if(jsonObj.getString("success").equalsIgnoreCase("1")) {
                        jsonObj.getString("message");
                        Toast.makeText(getApplicationContext(), "Experience Shared Successfully", Toast.LENGTH_LONG).show();
                        HomeFeedSyncService.startActionHomeFeedSync(CreatePostActivity.this, pref.getUserId());
                        isPostCreated = true;
                        setResult();
                    } else {
                        Toast.makeText(getApplicationContext(), jsonObj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Unable to share the post, please try again", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex){
                ex.getMessage();
            }
        }
    }

    public Bitmap getPostImageBitmap() {
        return postImageBitmap;
    }

    public void setPostImageBitmap(Bitmap postImageBitmap) {
        this.postImageBitmap = postImageBitmap;
    }

    /**
     * Saves the sport-added flag to preferences, returns both flags with result code 1 and
     * finishes. It is reached both from a successful post and from onBackPressed.
     */
    private void setResult(){
        Intent i = new Intent();
        pref.setSportAdded(isSportUpdate);
        i.putExtra("PostCreatedActivityResult", isPostCreated);
        i.putExtra("SportUpdate", isSportUpdate);
        setResult(1, i);
        this.finish();
    }

    /**
     * Compresses the image to PNG bytes; PNG is lossless, so the quality argument of 0 does not
     * reduce quality.
     */
    private byte[] getByteArray(Bitmap image){
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 0, stream);
        return stream.toByteArray();
    }

    /**
     * The first decode with inJustDecodeBounds reads only the image's dimensions. The larger of
     * the two rounded-up ratios becomes inSampleSize. For example, a 4000 by 3000 file shrunk to
     * 1000 by 1000 gives a width ratio of 4 and a height ratio of 3, so sample size 4 decodes to
     * about 1000 by 750. When both ratios are at most 1, the file is decoded at full size.
     */
    public Bitmap ShrinkBitmap(String file, int width, int height){

        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(file, bmpFactoryOptions);

        int heightRatio = (int)Math.ceil(bmpFactoryOptions.outHeight/(float)height);
        int widthRatio = (int)Math.ceil(bmpFactoryOptions.outWidth/(float)width);

        if (heightRatio > 1 || widthRatio > 1)
        {
            if (heightRatio > widthRatio)
            {
                bmpFactoryOptions.inSampleSize = heightRatio;
            } else {
                bmpFactoryOptions.inSampleSize = widthRatio;
            }
        }
        bmpFactoryOptions.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(file, bmpFactoryOptions);
        return bitmap;
    }
}
