/*
 * Loads one booking's tickets from the backend and shows each booked slot as its own page in a
 * ViewPager. onCreate reads the intent extras, picks the header and starts GetBookingTickets when
 * a booking id is present. The parsed answer goes to updateTickets, which rebuilds the page list,
 * adapter, counter and dots. A check-in tapped on a page goes through onCheckInClick to the API;
 * getApiResponse sets changed on success and reloads the tickets. onBackPressed later reads
 * CallType and changed to decide the rating prompt and the result it returns.
 */
package com.ss.sportido.activity.servicesFeed.myBooking;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ss.sportido.R;
import com.ss.sportido.activity.dialogActivity.RateAppActivity;
import com.ss.sportido.activity.servicesFeed.slotData.BookedSlotInventoryModel;
import com.ss.sportido.activity.share.ShareOutSide;
import com.ss.sportido.apiConnections.ApiCallBack;
import com.ss.sportido.apiConnections.ApiResponseErrorCallback;
import com.ss.sportido.apiConnections.RequestGenerator;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.baseClasses.BaseResponseModel;
import com.ss.sportido.constants.ApiConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.PaymentModel;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Tickets of one venue booking: one page per booked slot, with pass check-in on the page. Needs a
 * PaymentModel extra under "PaymentModel" holding the booking id and a "Type" extra; "BOOKING_SHARE"
 * opens the share sheet once the booking is loaded, and "BOOKING_SUCCESS" shows the success banner
 * and, on leaving, asks once for an app rating. After a check-in, leaving returns result 1
 * with "Result" Ok so the booking list refreshes. The details link opens BookingInfoActivity.
 */
public class MyBookingInfoActivity extends AppCompatActivity implements View.OnClickListener, CheckInCallback, ApiResponseErrorCallback {

    /**
     * Tag for the logs of the ticket request URL, body and raw response.
     */
    private static String TAG = MyBookingInfoActivity.class.getSimpleName();
    /**
     * Passed to ApiCallBack with the check-in call and matched in getApiResponse to pick out that
     * answer.
     */
    private static final int CHECK_IN_REQUEST = 131;

    private RelativeLayout rl_details_header, rl_booking_successful;
    private TextView text_book_successful, text_view_game_details, text_cancelled_note;
    private TextView text_refund_amount, count_text;
    private LinearLayout ll_dot_count;
    /**
     * One dot per ticket page, built by loadDots only when there are two or more tickets;
     * onPageSelected indexes it by page position.
     */
    private TextView[] dotsTextView;
    private ViewPager viewPager_tickets;
    private ImageView locate_img, close_img, call_img;
    private TicketPagerAdapter ticketPagerAdapter;
    private UserPreferences pref;
    private ProgressDialog progress;
    private Context mContext;

    /**
     * Comes from the intent and supplies the booking id for the request body; it is also what the
     * details link passes on.
     */
    private PaymentModel paymentModel;
    /**
     * The parsed booking, null until the first load finishes; the locate button and the share both
     * use it.
     */
    private PaymentModel bookingModel;
    /**
     * Backs the ticket adapter; it is cleared and refilled on each load, so a reload replaces
     * pages instead of adding to them.
     */
    private ArrayList<Object> payModelList = new ArrayList<>();
    /**
     * Set to null after the share runs, so the reload that follows a check-in does not open the
     * share sheet again.
     */
    private String CallType = null;
    /**
     * Becomes true after any successful check-in and is never reset, so leaving the screen reports
     * the change.
     */
    private boolean changed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_event_ticket);
        mContext = this;
        pref = new UserPreferences(getApplicationContext());
        Utilities.ChangeStatusBar(this);
        progress = CustomProgressBar.createNonCancelableProgressDialog(this);
        // Dismissed at once so it stays hidden until GetBookingTickets shows it in onPreExecute.
        progress.dismiss();
        paymentModel = (PaymentModel) getIntent().getSerializableExtra("PaymentModel");
        CallType = getIntent().getStringExtra("Type");

        rl_details_header = findViewById(R.id.rl_details_header);
        rl_booking_successful = findViewById(R.id.rl_booking_successful);
        text_book_successful = findViewById(R.id.text_book_successful);
        text_cancelled_note = findViewById(R.id.text_cancelled_note);
        text_refund_amount = findViewById(R.id.text_refund_amount);
        text_view_game_details = findViewById(R.id.text_view_game_details);
        count_text = findViewById(R.id.count_text);
        ll_dot_count = findViewById(R.id.ll_dot_count);
        viewPager_tickets = findViewById(R.id.viewPager_tickets);
        locate_img = findViewById(R.id.locate_img);
        close_img = findViewById(R.id.close_img);
        call_img = findViewById(R.id.call_img);
        text_view_game_details.setOnClickListener(this);
        locate_img.setOnClickListener(this);
        close_img.setOnClickListener(this);
        call_img.setOnClickListener(this);

        // Calling equalsIgnoreCase on the literal means a missing "Type" extra (null) simply takes
        // the else branch.
        if ("BOOKING_SUCCESS".equalsIgnoreCase(CallType)) {
            rl_details_header.setVisibility(View.GONE);
            rl_booking_successful.setVisibility(View.VISIBLE);
            text_book_successful.setText(getString(R.string.booking_successful));
        } else {
            rl_details_header.setVisibility(View.VISIBLE);
            rl_booking_successful.setVisibility(View.GONE);
        }
        text_refund_amount.setVisibility(View.GONE);
        text_view_game_details.setText("View Booking Details");
        // Hidden until updateTickets runs, so BookingInfoActivity can only be opened after a
        // successful load.
        text_view_game_details.setVisibility(View.GONE);
        text_cancelled_note.setText(getString(R.string.label_refund_note));

        // Needed because GetBookingTickets builds its request body from paymentModel when it is
        // constructed.
        if (paymentModel != null && paymentModel.getPay_booked_id() != null) {
            new GetBookingTickets().execute();
        }
    }

    /**
     * One ticket per booked slot: each page is a copy of the booking holding that slot.
     */
    private void updateTickets(PaymentModel booking) {
        bookingModel = booking;
        text_view_game_details.setVisibility(View.VISIBLE);
        payModelList.clear();
        if (booking.getPay_bookedSlotList() != null) {
            for (BookedSlotInventoryModel slot : booking.getPay_bookedSlotList()) {
                // Each page gets a new PaymentModel built from the booking and given one slot; a
                // booking with 3 slots gives 3 tickets, and onCheckInClick later reads that slot
                // back.
                PaymentModel ticket = new PaymentModel(booking);
                ticket.setPay_BookedSlotModel(slot);
                payModelList.add(ticket);
            }
        }
        ticketPagerAdapter = new TicketPagerAdapter(mContext, payModelList, this);
        viewPager_tickets.setAdapter(ticketPagerAdapter);
        viewPager_tickets.setClipToPadding(false);
        // 50 px of side padding with clipToPadding off and a -40 page margin lets the edges of
        // neighbouring tickets show beside the current one.
        viewPager_tickets.setPadding(50, 0, 50, 0);
        viewPager_tickets.setPageMargin(-40);

        // With 3 tickets the counter starts at "1 of 3" and three dots are drawn, the first in
        // red; a single ticket shows neither.
        if (payModelList.size() > 1) {
            count_text.setText(String.format("%s of %s", 1, payModelList.size()));
            loadDots();
            count_text.setVisibility(View.VISIBLE);
            ll_dot_count.setVisibility(View.VISIBLE);
            // Removes the listener from an earlier load so reloads after check-in do not stack
            // listeners.
            viewPager_tickets.clearOnPageChangeListeners();
            viewPager_tickets.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {
                    // i is zero-based, so the second page shows "2 of 3"; the loop then repaints
                    // every dot white and marks only dot i red.
                    count_text.setText(String.format("%s of %s", i + 1, payModelList.size()));
                    for (TextView dot : dotsTextView) {
                        dot.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    }
                    dotsTextView[i].setTextColor(ContextCompat.getColor(mContext, R.color.AppThemeRed));
                }
            });
        } else {
            count_text.setVisibility(View.GONE);
            ll_dot_count.setVisibility(View.GONE);
        }

        // Runs here rather than in onCreate because the share needs the loaded bookingModel.
        if ("BOOKING_SHARE".equalsIgnoreCase(CallType)) {
            CallType = null;
            new ShareOutSide(mContext, bookingModel, "Booking_landing").sharePostOutSide("Booking_landing");
        }
    }

    private void loadDots() {
        ll_dot_count.removeAllViews();
        // Sized from the adapter count, which matches payModelList, so onPageSelected can index it
        // by position; index 0 exists because this only runs for two or more tickets.
        dotsTextView = new TextView[ticketPagerAdapter.getCount()];
        for (int i = 0; i < dotsTextView.length; i++) {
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
     * Checks the player in for the pass slot of that ticket; the tickets are then loaded again to
     * show the new check-in state.
     */
    @Override
    public void onCheckInClick(int position, PaymentModel previousBookingModel) {
        // The slot comes from the tapped ticket's own copy of the booking; position is not used.
        BookedSlotInventoryModel slot = previousBookingModel.getPay_BookedSlotModel();
        // Sends the user id with the slot's date, name and row transaction id; ApiCallBack hands
        // the answer to getApiResponse with CHECK_IN_REQUEST, or a failure to getApiError.
        ApiConstants.API_INTERFACE.getPassCheckIn(RequestGenerator.getPassCheckInObject(pref.getUserId(), slot.getBook_date(), slot.getSlot_name(), slot.getRow_txn_id()))
                .enqueue(new ApiCallBack<>(this, this, CHECK_IN_REQUEST, true));
    }

    @Override
    public void onClick(View v) {
        if (v == close_img) {
            onBackPressed();
        } else if (v == call_img) {
            // In a tel: URI the comma makes the dialer pause before sending the digits of the user
            // id that follow.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01100000000," + pref.getUserId())));
        } else if (v == locate_img) {
            // Does nothing until a booking has loaded with both coordinates present.
            if (bookingModel != null && bookingModel.getPay_location_lat() != null && bookingModel.getPay_location_long() != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + bookingModel.getPay_location_lat() + "," + bookingModel.getPay_location_long()));
                // Names the Google Maps activity directly instead of letting the system choose a
                // handler.
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                startActivity(intent);
            }
        } else if (v == text_view_game_details) {
            Intent intent = new Intent(mContext, BookingInfoActivity.class);
            // Passes the model from the intent, not the loaded bookingModel.
            intent.putExtra("PaymentModel", paymentModel);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // After a new booking the player is asked once to rate the app.
        if ("BOOKING_SUCCESS".equalsIgnoreCase(CallType) && !pref.getBookRatingStatus()) {
            startActivity(new Intent(mContext, RateAppActivity.class));
        }
        // Set before super.onBackPressed, which finishes the activity and delivers this result;
        // with no successful check-in no result is set.
        if (changed) {
            Intent intent = new Intent();
            intent.putExtra("Result", "Ok");
            setResult(1, intent);
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void CloseProgressBar() {
        try {
            // Skips the dismiss when the activity is finishing or the dialog is not up, and
            // swallows any exception the dismiss throws.
            if (!isFinishing() && progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example body: "player_id=5&booking_id=34". The answer is the booking at top level with its
     * slots under inventory_list.
     */
    public class GetBookingTickets extends AsyncTask<String, Void, JSONObject> {
        private String post_url = "https://engine.backend.example/v4/booking/tickets";
        /**
         * Built when the task is created, so each new execution reads the current user id and
         * booking id.
         */
        private String post_value = "player_id=" + pref.getUserId() + "&booking_id=" + paymentModel.getPay_booked_id();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
            Log.d(TAG, post_url);
            Log.d(TAG, post_value);
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            try {
                // Runs off the main thread; any exception yields null, which onPostExecute reports
                // with the "No data received" toast.
                return new WSMain().getJsonObjectViaPostCall(post_value, post_url);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            CloseProgressBar();
            try {
                if (jsonObject != null) {
                    Log.d(TAG, String.valueOf(jsonObject));
                    // Any value other than "1" leaves the shown tickets as they were with no
                    // message; a missing "success" key throws and is caught below.
                    if (jsonObject.getString("success").equalsIgnoreCase("1")) {
                        // getBookingDetailsV4 turns the top-level booking and its inventory_list
                        // slots into the PaymentModel that updateTickets splits into pages.
                        updateTickets(DataExchangeWithBackend.getBookingDetailsV4(jsonObject));
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No data received, Please try again later.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getApiResponse(Object result, int flag) {
        if (flag == CHECK_IN_REQUEST) {
            // The cast assumes the check-in call answers with a BaseResponseModel.
            BaseResponseModel response = (BaseResponseModel) result;
            if (response.message != null) {
                Toast.makeText(getApplicationContext(), response.message, Toast.LENGTH_LONG).show();
            }
            // Only a success of 1 marks the booking as changed, but the tickets reload either way
            // so the pages show the server's current state.
            if (response.success == 1) {
                changed = true;
            }
            new GetBookingTickets().execute();
        }
    }

    @Override
    public void getApiError(Throwable t, int flag) {
        // The same toast is shown for any failed call whatever its flag; changed and the shown
        // tickets are left untouched.
        Toast.makeText(getApplicationContext(), "No data received, Please try again later.", Toast.LENGTH_LONG).show();
    }
}
