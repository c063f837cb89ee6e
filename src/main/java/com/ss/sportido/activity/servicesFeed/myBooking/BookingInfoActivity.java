/*
 * Shows the details of one booking. The screen takes a PaymentModel from the launching intent,
 * posts its booked id to the backend on an AsyncTask, and fills its views from the model parsed
 * from the reply. onCreate sets the layout, then runs invokeClasses, which prepares preferences,
 * the progress dialog and the intent model. It then runs initiateElements, which binds the views,
 * registers clicks and starts the lookup, so every view exists before the task writes to it. The
 * intent model, not the fetched one, supplies the booked id for the request and feeds book-again
 * and share. The fetched model is only displayed. A second task class posts the final amount for
 * an order id and stores the returned order and receipt ids on the intent model.
 */
package com.ss.sportido.activity.servicesFeed.myBooking;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.ProviderLandingActivity;
import com.ss.sportido.activity.servicesFeed.slotData.BookedSlotInventoryModel;
import com.ss.sportido.activity.share.ShareOutSide;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.models.PaymentModel;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.json.JSONObject;

public class BookingInfoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Log tag for the request URL and body written before each call.
     */
    private static String TAG = "BookingInfoActivity";
    private Context mContext;
    private TextView serviceName_tv, pkgName_tv, dateTime_tv, booking_status_tv, unit_count, effective_price_tv;
    private TextView perUnitAmount_tv, total_amount_tv, book_again_tv;
    private TextView booking_id_txt, paid_amount_txt, transaction_id_txt, booking_date_txt, payment_method_txt;
    private TextView paid_amount_head, booking_date_head;
    private TextView sportidoDiscount_head, sportido_discount_Tv;
    private TextView wallet_used_head, wallet_used_tv;
    private LinearLayout booking_id_ll, paid_amount_ll, transaction_id_ll, booking_date_ll, payment_method_ll;
    private RelativeLayout effective_price_rl, sportido_discount_rl, rl_call_now, rl_edit_booking, chat_with_us_rl, book_again_rl;
    private UserPreferences pref;
    private ImageView service_image, close_img, share_img;
    /**
     * Body and URL of the booking lookup, set by callBookingDetails just before the task runs and
     * read on the background thread.
     */
    private String post_value_service, post_url_service;
    /**
     * Raw reply of the booking lookup, written in doInBackground and read in onPostExecute.
     */
    private JSONObject jsonObj_service;
    private ProgressDialog progress;

    /**
     * Model from the launching intent; its booked id keys the lookup, and its provider and service
     * ids feed book-again and share.
     */
    private PaymentModel paymentModel;
    /**
     * Kept so onDestroy can cancel a lookup that is still running.
     */
    private getBookingDetails bookingTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_booking_info);

        // invokeClasses must run first, because callBookingDetails, started at the end of
        // initiateElements, reads paymentModel and the progress dialog.
        invokeClasses();

        initiateElements();
    }

    private void invokeClasses() {
        mContext = BookingInfoActivity.this;
        pref = new UserPreferences(getApplicationContext());
        Utilities.ChangeStatusBar(this);

        // Create the progress dialog
        progress = CustomProgressBar.createNonCancelableProgressDialog(this);
        // Created hidden; the lookup's onPreExecute shows it and its onPostExecute dismisses it.
        progress.dismiss();

        try {
            // getExtras returns null when the intent carries no extras, and the cast fails on any
            // other type; both cases are caught and leave paymentModel null.
            paymentModel = (PaymentModel) getIntent().getExtras().getSerializable("PaymentModel");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initiateElements() {
        serviceName_tv = (TextView) findViewById(R.id.service_name_tv);
        pkgName_tv = findViewById(R.id.package_name_tv);
        dateTime_tv = findViewById(R.id.date_time_tv);
        unit_count = findViewById(R.id.unit_count);
        booking_status_tv = findViewById(R.id.booking_status_tv);
        perUnitAmount_tv = findViewById(R.id.per_unit_amount_head);
        total_amount_tv = findViewById(R.id.total_amount_txt);
        sportidoDiscount_head = findViewById(R.id.sportido_discount_head);
        sportido_discount_Tv = findViewById(R.id.sportido_discount_txt);
        wallet_used_head = findViewById(R.id.wallet_used_head);
        wallet_used_tv = findViewById(R.id.wallet_used_txt);
        booking_id_txt = (TextView) findViewById(R.id.booking_id_txt);
        paid_amount_head = (TextView) findViewById(R.id.paid_amount_head);
        paid_amount_txt = (TextView) findViewById(R.id.paid_amount_txt);
        transaction_id_txt = (TextView) findViewById(R.id.transaction_id_txt);
        booking_date_head = (TextView) findViewById(R.id.booking_date_head);
        booking_date_txt = (TextView) findViewById(R.id.booking_date_txt);
        payment_method_txt = (TextView) findViewById(R.id.payment_method_txt);
        effective_price_tv = (TextView) findViewById(R.id.effective_price_tv);
        book_again_tv = findViewById(R.id.book_again_tv);
        service_image = (ImageView) findViewById(R.id.service_image);
        close_img = (ImageView) findViewById(R.id.close_img);
        share_img = (ImageView) findViewById(R.id.share_img);


        booking_id_ll = (LinearLayout) findViewById(R.id.booking_id_ll);
        paid_amount_ll = (LinearLayout) findViewById(R.id.paid_amount_ll);
        transaction_id_ll = (LinearLayout) findViewById(R.id.transaction_id_ll);
        booking_date_ll = (LinearLayout) findViewById(R.id.booking_date_ll);
        payment_method_ll = (LinearLayout) findViewById(R.id.payment_method_ll);
        effective_price_rl = (RelativeLayout) findViewById(R.id.effective_price_rl);
        sportido_discount_rl = findViewById(R.id.sportido_discount_rl);
        rl_call_now = findViewById(R.id.rl_call_now);
        rl_edit_booking = findViewById(R.id.rl_edit_booking);
        chat_with_us_rl = findViewById(R.id.chat_with_us_rl);
        book_again_rl = findViewById(R.id.book_again_rl);


        close_img.setOnClickListener(this);
        share_img.setOnClickListener(this);
        rl_call_now.setOnClickListener(this);
        rl_edit_booking.setOnClickListener(this);
        chat_with_us_rl.setOnClickListener(this);
        book_again_rl.setOnClickListener(this);


        // Last step, so every view that onPostExecute writes is already bound.
        callBookingDetails();
    }

    /**
     * Fills the views from the fetched model. Runs inside onPostExecute's try block, so an
     * exception here stops the remaining updates, leaves those views as laid out and shows a message.
     */
    private void updatePackageDetails(PaymentModel paymentModel) {
        // A null model leaves every view as inflated.
        if (paymentModel != null) {

            serviceName_tv.setText(paymentModel.getPay_provider_name());
            pkgName_tv.setText(paymentModel.getPay_package_name());
            Picasso.get().load(ImageUrl.getDbImageUrl(paymentModel.getPay_service_image())).fit().transform(new RoundedCornersTransformation(15, 0)).into(service_image);
            unit_count.setText(String.format("%s", paymentModel.getPay_slot_name()));
            booking_status_tv.setVisibility(View.VISIBLE);

            // Status, date and booking id come from the fetched model
            if (paymentModel.getPay_payment_status().equalsIgnoreCase("1")) {
                // A non-negative day difference reads as Confirmed with "Book Another"; a negative
                // difference reads as Completed with "Rebook".
                long date_dif = Utilities.getDateDifferenceInDay(Utilities.getCurrentDate(), paymentModel.getPay_for_date());
                if (date_dif >= 0) {
                    book_again_tv.setText("Book Another");
                    booking_status_tv.setText("Confirmed");
                    booking_status_tv.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_bg_confirmed));
                } else {
                    book_again_tv.setText("Rebook");
                    booking_status_tv.setText("Completed");
                    booking_status_tv.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_bg_completed));
                }
            } else if (paymentModel.getPay_payment_status().equalsIgnoreCase("2")) {
                book_again_tv.setText("Book Now");
                booking_status_tv.setText("Cancelled");
                booking_status_tv.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_bg_pending));
            } else if (paymentModel.getPay_payment_status().equalsIgnoreCase("3")) {
                book_again_rl.setVisibility(View.GONE);
                booking_status_tv.setText("Unconfirmed");
                booking_status_tv.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_bg_pending));
            } else {
                book_again_rl.setVisibility(View.GONE);
                booking_status_tv.setText("Unconfirmed");
                booking_status_tv.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_bg_pending));

            }
            booking_id_txt.setText(paymentModel.getPay_booked_id());
            // The paid cost is parsed as a double and truncated, not rounded, before comma
            // formatting, so "499.75" shows as 499. A non-numeric value throws and stops the rest
            // of this method.
            paid_amount_txt.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf((int) Double.parseDouble(paymentModel.getPay_paid_cost())))));

            if (paymentModel.getPay_bookedSlotList() != null) {
                // Joins each booked slot as "name on date(inventory)", one per line; the first
                // entry gets no leading newline. An empty list yields an empty string and a blank
                // date line.
                StringBuilder slots = new StringBuilder();
                for (BookedSlotInventoryModel slot : paymentModel.getPay_bookedSlotList()) {
                    if (slots.length() < 1) {
                        slots.append(slot.getSlot_name()).append(" on ").append(Utilities.getBookingDateFormatSort(slot.getBook_date())).append("(").append(slot.getInventory_name()).append(")");
                    } else {
                        slots.append("\n").append(slot.getSlot_name()).append(" on ").append(Utilities.getBookingDateFormatSort(slot.getBook_date())).append("(").append(slot.getInventory_name()).append(")");
                    }
                }
                // StringBuilder writes "null" for any null part, so a slot missing its name, date
                // or inventory makes the whole text fall back to the transaction date.
                if (String.valueOf(slots).contains("null")) {
                    dateTime_tv.setText(Utilities.getBookDateFormat(paymentModel.getPay_transaction_date()));
                } else {
                    dateTime_tv.setText(slots);
                }
            } else {
                dateTime_tv.setText(Utilities.getBookDateFormat(paymentModel.getPay_transaction_date()));
            }

            // Rows whose value is null are hidden rather than shown empty.
            if (paymentModel.getPay_transaction_id() != null) {
                transaction_id_txt.setText(paymentModel.getPay_transaction_id());
            } else {
                transaction_id_ll.setVisibility(View.GONE);
            }

            if (paymentModel.getPay_mode_of_payment() != null) {
                payment_method_txt.setText(paymentModel.getPay_mode_of_payment());
            } else {
                payment_method_ll.setVisibility(View.GONE);
            }


            // The per-person price is the shown cost divided by the person count, truncated to an
            // int; for example, "1000" over "3" gives 333. The total below is the shown cost
            // itself, so 3 x 333 need not match it.
            int per_unit_shown = (int) (Double.parseDouble(paymentModel.getPay_cost_shown()) / Double.parseDouble(paymentModel.getPay_person_count()));
            perUnitAmount_tv.setText(String.format("%s pax x %s%s", paymentModel.getPay_person_count(), mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf(per_unit_shown))));
            total_amount_tv.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf((int) Double.parseDouble(paymentModel.getPay_cost_shown())))));

            // Only the exact strings "0" and "0.0" hide the discount row; "0.00" would still show
            // it.
            if (paymentModel.getPay_discount().equalsIgnoreCase("0") || paymentModel.getPay_discount().equalsIgnoreCase("0.0")) {
                sportido_discount_rl.setVisibility(View.GONE);
            } else {
                sportido_discount_rl.setVisibility(View.VISIBLE);
                sportidoDiscount_head.setText(String.format("App Special Discount"));
                if (!paymentModel.getPay_discount().equalsIgnoreCase("0"))
                    sportido_discount_Tv.setText(String.format("- %s%s", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf((int) Double.parseDouble(paymentModel.getPay_discount())))));
            }

            // Only "0" hides the wallet lines; any other value is parsed, truncated and shown as a
            // deduction with the R.string.rs prefix.
            if (paymentModel.getPay_wallet_applied().equalsIgnoreCase("0")) {
                wallet_used_head.setVisibility(View.GONE);
                wallet_used_tv.setVisibility(View.GONE);
            } else {
                wallet_used_head.setVisibility(View.VISIBLE);
                wallet_used_tv.setVisibility(View.VISIBLE);
                wallet_used_tv.setText(String.format("- %s%s", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf((int) Double.parseDouble(paymentModel.getPay_wallet_applied())))));
            }

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // Routes Up through onBackPressed so it gets the same slide-out animation.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the reversed slide replaces the default exit transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        // cancel(true) also interrupts the background thread, and a cancelled AsyncTask calls
        // onCancelled instead of onPostExecute, so no view update or toast follows destruction.
        if (bookingTask != null) {
            bookingTask.cancel(true);
        }
        // Dismissed here so a showing dialog is not left attached to a destroyed window.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Close and book-again are matched by view id, and the other controls by reference.
        if (view.getId() == close_img.getId()) {
            onBackPressed();
        } else if (view.getId() == book_again_rl.getId()) {
            if (paymentModel != null) {
                // Book-again builds a ProviderModel from only the intent model's provider, service
                // and parent service ids, and opens the provider screen with request code 914.
                ProviderModel providerModel = new ProviderModel();
                providerModel.setProvider_id(paymentModel.getPay_provider_id());
                providerModel.setProvider_service_id(paymentModel.getPay_service_id());
                providerModel.setProvider_parent_service_id(paymentModel.getPay_parent_service_id());
                Intent providerIntent = new Intent(mContext, ProviderLandingActivity.class);
                providerIntent.putExtra("Provider_model", providerModel);
                startActivityForResult(providerIntent, 914);
            }
        } else if (view == rl_call_now) {
            startCall();
        } else if (view == share_img) {
            // Shares the intent model, not the freshly fetched details.
            new ShareOutSide(mContext, paymentModel, "Booking_landing").sharePostOutSide("Booking_landing");

        } else if (view == chat_with_us_rl) {
            sendMessage();
        }
    }

    private void sendMessage() {
        // Builds the support contact as the chat partner and opens the chat screen in
        // "OpenMessage" mode with an empty draft.
        UserModel senderModel = new UserModel();
        senderModel.setUser_id("68");
        senderModel.setName("Customer Support");
        senderModel.setFb_id("SUPPORT_FB_ID_PLACEHOLDER");
        senderModel.setEmail("support@mail.example");

        Intent mIntent = new Intent(mContext, FireChatSignUpActivity.class);
        mIntent.putExtra("Type", "OpenMessage");
        mIntent.putExtra("ChatUserModel", senderModel);
        mIntent.putExtra("Message", "");
        mContext.startActivity(mIntent);
    }

    private void startCall() {
        // ACTION_DIAL only opens the dialer with the number filled in and needs no call
        // permission; the user id follows a comma, which dial strings treat as a pause.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01100000000," + pref.getUserId()));
        startActivity(intent);
    }


    /**
     * Skips the dismiss once the activity is finishing and swallows any exception from the dialog,
     * so a late callback cannot crash the screen.
     */
    private void CloseProgressBar() {
        try {
            if (!isFinishing()) {
                if (progress != null) {
                    if (progress.isShowing()) {
                        progress.dismiss();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the booked id as a form-encoded body and needs paymentModel from the intent. Calling
     * it again replaces bookingTask and the shared request fields.
     */
    public void callBookingDetails() {
        post_url_service = "https://engine.backend.example/v4/booking/landing";
        post_value_service = "booking_id=" + paymentModel.getPay_booked_id();
        Log.d(TAG, post_url_service);
        Log.d(TAG, post_value_service);
        bookingTask = new getBookingDetails();
        bookingTask.execute();
    }

    public class getBookingDetails extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the dialog is up before the
            // request starts.
            progress.show();
        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                WSMain ws = new WSMain();
                // Any failure is swallowed and leaves jsonObj_service null, which onPostExecute
                // reports with a toast.
                jsonObj_service = ws.getJsonObjectViaPostCall(post_value_service, post_url_service);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void Void) {
            super.onPostExecute(Void);

            try {
                // Dismissed first so the dialog closes whatever the reply holds.
                progress.dismiss();
                if (jsonObj_service != null) {
                    String success_status = jsonObj_service.getString("success");
                    // A reply whose success is not "1" updates nothing and shows no message; a
                    // missing success or data key throws and ends in the toast below.
                    if (success_status.equalsIgnoreCase("1")) {
                        JSONObject jsonObject = jsonObj_service.getJSONObject("data");
                        // The parsed model is only displayed; paymentModel keeps the intent's
                        // copy.
                        PaymentModel bookingDetails = DataExchangeWithBackend.getBookingDetails(jsonObject);
                        updatePackageDetails(bookingDetails);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No data received, Please try again later.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.getMessage();
                Toast.makeText(getApplicationContext(), "No data received, Please try again later.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Requests an order id for the final paid amount and stores the returned order and receipt ids
     * on paymentModel.
     */
    public class callForOrderId extends AsyncTask<String, Void, JSONObject> {

        String post_url = "https://engine.backend.example/razorpay/order";
        String post_value;

        /**
         * Runs on the caller's thread, showing the dialog and building the body at once, so
         * paymentModel must be set and its final amount numeric before construction.
         */
        callForOrderId() {
            progress.show();
            // The final amount in paise, rounded, e.g. "499.75" gives 49975.
            long amount = Math.round(Double.parseDouble(paymentModel.getPay_final_paid_amount()) * 100);
            post_value = "player_id=" + pref.getUserId() + "&amount=" + amount;

            Log.e(TAG, post_url);
            Log.e(TAG, post_value);
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            JSONObject jsonObject = null;
            try {
                WSMain ws = new WSMain();
                jsonObject = ws.getJsonObjectViaPostCall(post_value, post_url);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject object) {
            super.onPostExecute(object);
            try {
                if (object != null) {
                    CloseProgressBar();
                    Log.d(TAG, "Response" + object.toString());
                    // An absent or JSON-null id means no order was created; a null receipt is
                    // stored as an empty string.
                    if (!object.isNull("id")) {
                        paymentModel.setPay_order_id(object.getString("id"));
                        paymentModel.setPay_receipt_id(object.isNull("receipt") ? "" : object.getString("receipt"));

                    } else {
                        Toast.makeText(getApplicationContext(), "Order id not generated, please try again!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No data received, Please try again later.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }
}
