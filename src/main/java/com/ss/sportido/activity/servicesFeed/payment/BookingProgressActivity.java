/*
 * Polls a booking-status endpoint after payment and turns its answer into an activity result for
 * the caller. onCreate picks either the progress view or the failure view. CheckEventBookingStatus
 * posts the order id and the user id. On a non-success answer, checkAgain schedules another
 * request 3 seconds later on the main thread. statusCheckCount and resultCode are shared by the
 * task, the retry and closeScreen, and closeScreen sets the result and finishes.
 */
package com.ss.sportido.activity.servicesFeed.payment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ss.sportido.R;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.PaymentModel;
import com.ss.sportido.utilities.Utilities;

import org.json.JSONObject;

/**
 * Shown while a paid booking is confirmed, or when it failed. "Type" says which:
 * EVENT_BOOKING_SUCCESS polls the event order's status with the PaymentModel's order id; once the
 * booking is stored, the model (with its booking id) goes back with result 803, and after the
 * last try without it the failure is shown and the screen returns 804. EVENT_BOOKING_FAILURE and
 * BOOKING_FAILURE only show the failure; a failure screen that is the only one left in its task
 * goes home on Ok.
 */
public class BookingProgressActivity extends AppCompatActivity {

    private static String TAG = BookingProgressActivity.class.getSimpleName();
    /**
     * The count is raised before each request, so ten requests are sent in total. The first goes
     * at once and the other nine each wait 3000 ms after the previous failed answer, about 27
     * seconds of waiting plus request time before the failure shows.
     */
    private static final int MAX_STATUS_CHECKS = 10;
    private static final long STATUS_CHECK_DELAY = 3000;

    private ProgressBar progress_bar;
    private TextView tv_title, tv_message, tv_ok;
    private UserPreferences pref;
    private PaymentModel paymentModel;
    private String type;
    private int statusCheckCount = 0;
    /**
     * Stays 804 unless a check succeeds, so pressing Ok after a failure, or after a missing model,
     * returns 804.
     */
    private int resultCode = 804;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_booking_progress);
        Utilities.ChangeStatusBar(this);
        pref = new UserPreferences(getApplicationContext());
        progress_bar = findViewById(R.id.progress_bar);
        tv_title = findViewById(R.id.tv_title);
        tv_message = findViewById(R.id.tv_message);
        tv_ok = findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(view -> closeScreen());

        type = getIntent().getStringExtra("Type");
        // The instanceof check leaves paymentModel null when the extra is missing or of another
        // type, which sends the screen straight to the failure view.
        if (getIntent().getSerializableExtra("PaymentModel") instanceof PaymentModel) {
            paymentModel = (PaymentModel) getIntent().getSerializableExtra("PaymentModel");
        }
        // Calling equalsIgnoreCase on the constant tolerates a null Type extra, which is treated
        // as a failure.
        if ("EVENT_BOOKING_SUCCESS".equalsIgnoreCase(type) && paymentModel != null) {
            showProgress();
            new CheckEventBookingStatus().execute();
        } else {
            showFailure();
        }
    }

    private void showProgress() {
        progress_bar.setVisibility(View.VISIBLE);
        // Hiding Ok also makes onBackPressed ignore back, since back only closes the screen while
        // Ok is visible.
        tv_ok.setVisibility(View.GONE);
        tv_title.setText("Confirming your booking");
        tv_message.setText("Please wait while we confirm your booking. Do not press back.");
    }

    private void showFailure() {
        progress_bar.setVisibility(View.GONE);
        tv_ok.setVisibility(View.VISIBLE);
        tv_title.setText("Booking Failed");
        tv_message.setText("We could not confirm your booking. Any amount deducted will be refunded to your source account.");
    }

    /**
     * Waits and asks again until the try limit; the last failed try shows the failure.
     */
    private void checkAgain() {
        // The request that just failed has already raised statusCheckCount. After the tenth answer
        // it equals 10, so the failure view is shown instead of another try.
        if (statusCheckCount < MAX_STATUS_CHECKS) {
            new Handler().postDelayed(() -> {
                // The delayed post still runs after the screen starts closing, and this check
                // stops a request from starting after finish.
                if (!isFinishing()) {
                    new CheckEventBookingStatus().execute();
                }
            }, STATUS_CHECK_DELAY);
        } else {
            showFailure();
        }
    }

    private void closeScreen() {
        Intent intent = new Intent();
        intent.putExtra("PaymentModel", paymentModel);
        setResult(resultCode, intent);
        // The success type never opens home here. A failure screen with nothing beneath it in its
        // task opens the home screen first, so finishing does not leave the task empty.
        if (!"EVENT_BOOKING_SUCCESS".equalsIgnoreCase(type) && isTaskRoot()) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the booking is being confirmed.
        if (tv_ok.getVisibility() == View.VISIBLE) {
            closeScreen();
        }
    }

    public class CheckEventBookingStatus extends AsyncTask<String, Void, JSONObject> {
        private String post_url = "https://api.backend.example/rp/wh/event/status";
        private String post_value;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Counting in onPreExecute means each try counts once, even when the request itself
            // throws or returns null.
            statusCheckCount++;
            post_value = "order_id=" + paymentModel.getPay_order_id() + "&player_id=" + pref.getUserId();
            Log.d(TAG, post_url);
            Log.d(TAG, post_value);
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            try {
                return new WSMain().getJsonObjectViaPostCall(post_value, post_url);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            try {
                // A missing success or booking_id key throws JSONException, which the catch below
                // treats as one more failed try. The wallet balance is stored only when the answer
                // carries a non-null value.
                if (jsonObject != null && jsonObject.getString("success").equalsIgnoreCase("1")) {
                    paymentModel.setPay_booked_id(jsonObject.getString("booking_id"));
                    paymentModel.setPay_payment_status("Success");
                    if (!jsonObject.isNull("wallet_balance")) {
                        pref.setUserWalletBalance(jsonObject.getString("wallet_balance"));
                    }
                    // Set before closeScreen so the result carries 803 together with the model
                    // that now holds the booking id.
                    resultCode = 803;
                    closeScreen();
                } else {
                    checkAgain();
                }
            } catch (Exception e) {
                e.printStackTrace();
                checkAgain();
            }
        }
    }
}
