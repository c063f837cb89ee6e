/*
 * Shows one booked event ticket. On creation it reads a PaymentModel and a call type from the
 * launching intent, then posts the player, event and booking ids to the booking landing endpoint
 * on a background task. On success the response becomes an EventModel that sets the header, the
 * refund text and a ticket pager. callBookingDetails and the getBookingDetails task share
 * jsonObj_service, post_url_service and post_value_service, so the URL and body must be set before
 * the task runs. Header icons open the dialer or map navigation, or close the screen; a granted
 * storage request with code 11 screenshots the ticket area, saves it and offers it for sharing.
 */
package com.ss.sportido.activity.eventsFeed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.myBooking.TicketPagerAdapter;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.PaymentModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.LogUtil;
import com.ss.sportido.utilities.Screenshot;
import com.ss.sportido.utilities.Utilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

public class EventTicketActivity extends AppCompatActivity implements View.OnClickListener {

    private static String TAG = EventTicketActivity.class.getSimpleName();

    private RelativeLayout rl_details_header, rl_booking_successful, rl_base_tickets;
    private TextView text_book_successful, text_view_game_details, text_cancelled_note;
    private TextView text_refund_amount, count_text, text_book_details;
    private LinearLayout ll_dot_count;
    private TextView dotsTextView[];
    private ViewPager viewPager_tickets;
    private ImageView locate_img, close_img, call_img;
    private TicketPagerAdapter providerImagePagerAdapter;
    private UserPreferences pref;
    private ProgressDialog progress;

    private Context mContext;
    private JSONObject jsonObj_service, jsonObj_checksum;
    private String post_url_service, post_value_service;
    /**
     * loadDots fills dotsCount and dotsTextView, and the page listener reads them; pagerPosition
     * selects which list item captureImage uses for the share text.
     */
    private int dotsCount, pagerPosition = 0;
    private PaymentModel paymentModel;
    /**
     * Models handed to TicketPagerAdapter; updateBookingDetails resets this list to the single
     * loaded EventModel.
     */
    private ArrayList<Object> payModelList = new ArrayList<>();
    /**
     * Set from the "Type" intent extra; "BOOKING_SUCCESS" shows the success banner in place of the
     * details header.
     */
    private String CallType = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features can only be requested before setContentView; requesting one after
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_event_ticket);
        // invokeClasses must run first, because initiateElements starts the network call that
        // reads paymentModel, pref and progress.
        invokeClasses();
        initiateElements();
    }

    private void invokeClasses() {
        mContext = this;
        pref = new UserPreferences(getApplicationContext());
        Utilities.ChangeStatusBar(this);
        // The dialog is dismissed at once so it exists but stays hidden until getBookingDetails
        // shows it.
        progress = CustomProgressBar.createNonCancelableProgressDialog(this);
        progress.dismiss();

        // A missing extras bundle or a value of the wrong type is caught and printed, leaving
        // paymentModel and CallType null.
        try {
            Intent intent = getIntent();
            paymentModel = (PaymentModel) intent.getExtras().getSerializable("PaymentModel");
            CallType = intent.getStringExtra("Type");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initiateElements() {
        rl_details_header = findViewById(R.id.rl_details_header);
        rl_booking_successful = findViewById(R.id.rl_booking_successful);
        text_book_successful = findViewById(R.id.text_book_successful);
        text_cancelled_note = findViewById(R.id.text_cancelled_note);
        text_refund_amount = findViewById(R.id.text_refund_amount);
        text_view_game_details = findViewById(R.id.text_view_game_details);
        count_text = findViewById(R.id.count_text);
        ll_dot_count = findViewById(R.id.ll_dot_count);
        text_book_details = findViewById(R.id.text_book_details);
        rl_base_tickets = findViewById(R.id.rl_base_tickets);
        viewPager_tickets = findViewById(R.id.viewPager_tickets);
        locate_img = findViewById(R.id.locate_img);
        close_img = findViewById(R.id.close_img);
        call_img = findViewById(R.id.call_img);
        text_view_game_details.setOnClickListener(this);
        locate_img.setOnClickListener(this);
        close_img.setOnClickListener(this);
        call_img.setOnClickListener(this);

        // Views are bound before the request starts, because onPostExecute writes to them on the
        // main thread.
        callBookingDetails();
    }

    /**
     * Applies a loaded booking to the screen; a null model leaves every view unchanged.
     */
    private void updateBookingDetails(EventModel eventModel) {
        if (eventModel != null) {
            text_view_game_details.setVisibility(View.VISIBLE);

            // The match ignores case, so "booking_success" also selects the success banner.
            if (CallType.equalsIgnoreCase("BOOKING_SUCCESS")) {
                rl_details_header.setVisibility(View.GONE);
                rl_booking_successful.setVisibility(View.VISIBLE);
                text_book_successful.setText(mContext.getString(R.string.booking_successful));
            } else {
                rl_details_header.setVisibility(View.VISIBLE);
                rl_booking_successful.setVisibility(View.GONE);
            }

            // A confirmed event ("1") hides the refund amount and shows the event refund note; any
            // other value shows the displayed cost as the total refund, e.g. cost "499" gives
            // "Total Refund: " followed by the rs string and 499.
            if (eventModel.getEvent_is_confirmed().equalsIgnoreCase("1")) {
                text_refund_amount.setVisibility(View.GONE);
                text_cancelled_note.setText(getString(R.string.label_event_refund_note));
            } else {
                text_refund_amount.setVisibility(View.VISIBLE);
                text_refund_amount.setText(String.format("Total Refund: %s%s", getString(R.string.rs), eventModel.getEvent_cost_shown()));
                text_cancelled_note.setText(getString(R.string.label_refund_note));
            }

            // Clearing first stops a repeat load from adding a second copy of the ticket.
            payModelList.clear();
            payModelList.add(eventModel);
            providerImagePagerAdapter = new TicketPagerAdapter(mContext, payModelList);
            viewPager_tickets.setAdapter(providerImagePagerAdapter);
            // With clipping off, 50px side padding and a -40 page margin let the edges of
            // neighbouring pages show beside the current ticket.
            viewPager_tickets.setClipToPadding(false);
            viewPager_tickets.setPadding(50, 0, 50, 0);
            viewPager_tickets.setPageMargin(-40);
            providerImagePagerAdapter.notifyDataSetChanged();

            // Reset so captureImage reads the first item after a reload.
            pagerPosition = 0;
            // The list holds the one model added above, so its size is 1 and the else branch hides
            // the counter and dots.
            if (payModelList.size() > 1) {
                count_text.setText(String.format("%s of %s", String.valueOf(1), String.valueOf(payModelList.size())));
                loadDots();
                count_text.setVisibility(View.VISIBLE);
                ll_dot_count.setVisibility(View.VISIBLE);
                viewPager_tickets.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        // Page indexes start at zero, so index 2 of 3 pages displays "3 of 3".
                        count_text.setText(String.format("%s of %s", String.valueOf(i + 1), String.valueOf(payModelList.size())));
                        pagerPosition = i;
                        // Every dot is reset to white and then the selected one is tinted, so
                        // exactly one stays highlighted; dotsTextView needs at least i + 1 entries
                        // from loadDots.
                        for (int j = 0; j < dotsCount; j++) {
                            dotsTextView[j].setTextColor(ContextCompat.getColor(EventTicketActivity.this.mContext, R.color.white));
                        }
                        dotsTextView[i].setTextColor(ContextCompat.getColor(EventTicketActivity.this.mContext, R.color.AppThemeRed));
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
            } else {
                count_text.setVisibility(View.GONE);
                ll_dot_count.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds one bold dot TextView per adapter page and highlights the first; it needs
     * providerImagePagerAdapter set and a count of at least one, since index 0 is written after
     * the loop.
     */
    protected void loadDots() {
        ll_dot_count.removeAllViews();
        dotsCount = providerImagePagerAdapter.getCount();
        dotsTextView = new TextView[dotsCount];
        for (int i = 0; i < dotsCount; i++) {
            dotsTextView[i] = new TextView(mContext);
            dotsTextView[i].setText(R.string.dot);
            dotsTextView[i].setTextSize(45);
            dotsTextView[i].setTypeface(null, Typeface.BOLD);
            dotsTextView[i].setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ll_dot_count.addView(dotsTextView[i]);
        }
        dotsTextView[0].setTextColor(ContextCompat.getColor(mContext, R.color.AppThemeRed));
    }

    /**
     * The toolbar home button goes through onBackPressed so it gets the same slide animation.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            EventTicketActivity.this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super so the left-in, right-out transition replaces the default exit
        // animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        // Any other clicked view is ignored.
        if (v.getId() == close_img.getId()) {
            onBackPressed();
        } else if (v == call_img) {
            startCall();
        } else if (v == locate_img) {
            ShowDirection();
        } else if (v == text_view_game_details) {
            setResult();
        }
    }

    private void ShowDirection() {
        // Navigation starts only when both coordinates are present, and they come from the
        // launching payment's event model, not the loaded one; lat "12.9" and long "77.6" give
        // "google.navigation:q=12.9,77.6". The explicit class name means only the Google Maps app
        // can handle the intent.
        if (paymentModel.getPay_event_model().getEvent_start_loc_lat() != null && paymentModel.getPay_event_model().getEvent_start_loc_long() != null) {
            String url = "google.navigation:q=" + paymentModel.getPay_event_model().getEvent_start_loc_lat() + "," + paymentModel.getPay_event_model().getEvent_start_loc_long();
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
            intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            startActivity(intent);
        }
    }

    /**
     * Ends the screen with result code 1 and the extra Result=Ok; the caller only receives them if
     * it started this screen for a result.
     */
    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra("Result", "Ok");
        setResult(1, intent);
        finish();
    }

    @SuppressLint("SetTextI18n")
    private void captureImage(View view) {
        String eventName = "";
        try {
            EventModel pm = (EventModel) payModelList.get(pagerPosition);
            if (pm != null) {
                eventName = "Hey! I’ve booked a " + pm.getEvent_inventory_name() + " at " + pm.getEvent_provider_name() + " on Sportido. Show this at the venue to join us for a game.";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bitmap bitmap = Screenshot.takeScreenshot(view);
        if (bitmap != null) {
            String fileName = "sportido_ticket.jpg";
            storeScreenshot(bitmap, fileName);
            shareImage(bitmap, eventName);
        }
    }

    private void sendMessage() {
        UserModel userModel = new UserModel();
        userModel.setUser_id("68");
        userModel.setName("Customer Support");
        userModel.setFb_id("FACEBOOK_ID_PLACEHOLDER");
        userModel.setEmail("support@mail.example");

        Intent intent = new Intent(mContext, FireChatSignUpActivity.class);
        intent.putExtra("Type", "OpenMessage");
        intent.putExtra("ChatUserModel", userModel);
        intent.putExtra("Message", "");
        mContext.startActivity(intent);
    }

    /**
     * ACTION_DIAL only fills in the dialer and does not place the call, so no call permission is
     * needed; the user id follows a comma after the number.
     */
    private void startCall() {
        startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:01100000000," + pref.getUserId())));
    }

    /**
     * Skips the dismiss once the activity is finishing, and any exception from the dialog is
     * caught and printed.
     */
    private void CloseProgressBar() {
        try {
            if (!isFinishing() && progress != null)
                if (progress.isShowing())
                    progress.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the payment's booked id when it is present, otherwise the booking id on its event
     * model; e.g. user 7, event 12, an empty booked id and event booking id 30 give
     * "player_id=7&event_id=12&booking_id=30".
     */
    public void callBookingDetails() {
        post_url_service = "https://backend.example/v4/event/booking/landing";
        if (paymentModel.getPay_booked_id() == null || paymentModel.getPay_booked_id().isEmpty()) {
            post_value_service = "player_id=" + pref.getUserId()
                    + "&event_id=" + paymentModel.getPay_event_model().getEvent_id()
                    + "&booking_id=" + paymentModel.getPay_event_model().getEvent_booking_id();
        } else {
            post_value_service = "player_id=" + pref.getUserId()
                    + "&event_id=" + paymentModel.getPay_event_model().getEvent_id()
                    + "&booking_id=" + paymentModel.getPay_booked_id();
        }
        LogUtil.log(TAG, post_url_service);
        LogUtil.log(TAG, post_value_service);
        // Runs only after both fields are set, because doInBackground reads them rather than
        // taking parameters.
        new getBookingDetails().execute();
    }

    /**
     * Shows the progress dialog, posts the prepared form body off the main thread into
     * jsonObj_service, then hides the dialog on the main thread and renders the result.
     */
    public class getBookingDetails extends AsyncTask<String, Void, Void> {

        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
        }

        protected Void doInBackground(String... arg0) {
            try {
                WSMain jParser = new WSMain();
                jsonObj_service = jParser.getJsonObjectViaPostCall(post_value_service, post_url_service);
            } catch (Exception e) {
                // A failed request is swallowed and jsonObj_service keeps its earlier value, null
                // on the first load, which onPostExecute treats as no data.
                e.getMessage();
            }
            return null;
        }

        @SuppressLint("SetTextI18n")
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                CloseProgressBar();
                if (jsonObj_service != null) {
                    LogUtil.log(TAG, String.valueOf(jsonObj_service));
                    // Only success "1" renders anything; another value ends with no message, and a
                    // missing success key throws JSONException into the catch below.
                    if (jsonObj_service.getString("success").equalsIgnoreCase("1")) {
                        EventModel eventModel = DataExchangeWithBackend.getEventBookingDetailsV4(jsonObj_service);
                        // Confirmation state comes from the event that opened this screen
                        eventModel.setEvent_is_confirmed(paymentModel.getPay_event_model().getEvent_is_confirmed());
                        updateBookingDetails(eventModel);
                    }
                } else {
                    // The toast appears when there is no response object, or when reading it fails.
                    Toast.makeText(getApplicationContext(), "No data received, Please try again later.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                // Also catches failures from parsing, a null parsed model, or a null event model
                // on the payment.
                Log.e(TAG, "Booking details could not be loaded", e);
                Toast.makeText(getApplicationContext(), "No data received, Please try again later.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Inserts the bitmap into the MediaStore images collection to get a content URI, then offers
     * it with the message and a fixed subject through a chooser; if the insert returns null,
     * nothing is shared.
     */
    public void shareImage(Bitmap bitmap, String msg) {
        Uri bmpUri = null;
        ContentResolver contentResolver = getContentResolver();
        String path = MediaStore.Images.Media.insertImage(contentResolver, bitmap, "Title", null);
        if (path != null) {
            bmpUri = Uri.parse(path);
        }
        if (bmpUri != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sportido App");
            shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            startActivity(Intent.createChooser(shareIntent, "Share Ticket"));
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 90 to the root of external storage, replacing any file
     * with the same name; errors are printed and the stream is closed in finally.
     */
    public void storeScreenshot(Bitmap bmp, String filename) {
        String path = Environment.getExternalStorageDirectory().toString() + "/" + filename;
        File imageFile = new File(path);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(imageFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isStoragePermissionGranted() {
        // On API 23 and above both write and read storage must already be granted; otherwise it
        // requests both with code 11 and returns false, and onRequestPermissionsResult continues
        // from there.
        if (Build.VERSION.SDK_INT >= 23) {
            if (mContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && mContext.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                return true;
            } else {
                Log.v(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 11);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG, "Permission is granted");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both results must be present and granted, in the order they were requested (write, then
        // read), before the ticket container is captured.
        if (requestCode == 11 && grantResults.length > 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                captureImage(rl_base_tickets);
            }
        }
    }
}
