/*
 * Shows the outcome of a booking payment as a dialog-styled screen, filling a success layout or
 * switching to a failure layout from the PaymentModel passed in the launching intent under the key
 * "PaymentModel". onCreate inflates the layout, initElements binds the views and registers this
 * activity as the click listener for each action, and manageUiOfDialog then fills them; that order
 * matters because manageUiOfDialog writes into the views initElements looks up. The model is kept
 * in a field so that sharing and analytics in onClick can reuse it.
 */
package com.ss.sportido.activity.dialogActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ss.sportido.R;
import com.ss.sportido.activity.share.ShareOutSide;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.PaymentModel;
import com.ss.sportido.utilities.AddAnalytics;

import java.util.HashMap;

public class AfterPaymentDialogActivity extends Activity implements View.OnClickListener {

    private TextView confirm_txt;
    private TextView providerName_tv;
    private TextView booking_id_tv;
    private TextView bookingHead;
    private TextView amountHead;
    private TextView serviceName_txt;
    private TextView packageName_txt;
    private TextView dateTime_txt;
    private TextView amount_txt;
    private ImageView closeImage;
    private RelativeLayout successRl;
    private RelativeLayout FailureRl;
    private ImageView suCloseImage;

    /**
     * Set once in manageUiOfDialog and read again by onClick and logAnalyticEvent, so the share
     * path depends on that method having reached the assignment.
     */
    private PaymentModel paymentModel;
    private LinearLayout tryAgain;
    private LinearLayout share;
    private LinearLayout callLl;
    private Context mContext;
    private UserPreferences pref;
    /**
     * Replaced with a new instance on every share tap.
     */
    ShareOutSide shareContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_after_payment_dialog);
        initElements();
        manageUiOfDialog();
    }

    private void initElements() {
        mContext = this;
        pref = new UserPreferences(this);
        tryAgain = (LinearLayout) findViewById(R.id.retryLl);
        share = (LinearLayout) findViewById(R.id.shareLl);
        callLl= (LinearLayout) findViewById(R.id.callLl);
        successRl = (RelativeLayout) findViewById(R.id.success_rl);
        FailureRl = (RelativeLayout) findViewById(R.id.failure_rl);
        confirm_txt = (TextView) findViewById(R.id.confirm_txt);
        providerName_tv = (TextView) findViewById(R.id.provider_name_txt);
        booking_id_tv = (TextView) findViewById(R.id.booking_id_txt);
        bookingHead = (TextView) findViewById(R.id.booking_id_head);
        amountHead = (TextView) findViewById(R.id.amount_head);
        serviceName_txt = (TextView) findViewById(R.id.service_name_txt);
        packageName_txt = (TextView) findViewById(R.id.package_name_txt);
        dateTime_txt = (TextView) findViewById(R.id.date_time_txt);
        amount_txt = (TextView) findViewById(R.id.amount_txt);
        closeImage=(ImageView)findViewById(R.id.close_img);
        suCloseImage=(ImageView)findViewById(R.id.su_close_img);

        // All five clickable views share this activity as their listener, and onClick tells them
        // apart by view id.
        tryAgain.setOnClickListener(this);
        share.setOnClickListener(this);
        callLl.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        suCloseImage.setOnClickListener(this);
    }

    private void manageUiOfDialog() {
        // Any exception here, such as a missing "PaymentModel" extra or a null nested model, is
        // logged and the failure layout is shown in place of the success layout.
        try {
            paymentModel = (PaymentModel) getIntent().getSerializableExtra("PaymentModel");
            // Only booking methods "0", "2" and "5" with a payment status of "Success" (any letter
            // case) fill the success layout; any other pair, such as method "2" with status
            // "Failed", falls through to the failure layout.
            if (paymentModel.getPay_booking_method().equalsIgnoreCase("0") && paymentModel.getPay_payment_status().equalsIgnoreCase("Success")) {

                // A partner provider ("1") gets the full receipt; any other value gets a request
                // acknowledgement with package, booking id, amount and their headings hidden.
                if (paymentModel.getPackageModel().getPkg_provider_model().getProvider_isPartner().equalsIgnoreCase("1")) {
                    confirm_txt.setText("Your payment is confirmed, we will get back within 4 working hours");
                    providerName_tv.setText(paymentModel.getPackageModel().getPkg_provider_model().getProvider_name());
                    serviceName_txt.setText(paymentModel.getPackageModel().getPkg_provider_model().getProvider_subtype());
                    packageName_txt.setText(paymentModel.getPackageModel().getPkg_name());
                    dateTime_txt.setText(paymentModel.getPay_for_date());
                    booking_id_tv.setText(paymentModel.getPay_booked_id());
                    // The amount is the R.string.rs text followed by the paid value, so a final
                    // paid amount of "500" shows that text followed directly by "500".
                    amount_txt.setText(getString(R.string.rs) + paymentModel.getPay_final_paid_amount());

                    // Exception info replaces the default confirmation text unless it is null or
                    // the literal text "null" in any letter case.
                    if (paymentModel.getPackageModel().getPkg_exception_info() != null && !paymentModel.getPackageModel().getPkg_exception_info().equalsIgnoreCase("null")) {
                        confirm_txt.setText(paymentModel.getPackageModel().getPkg_exception_info());
                    }
                } else {
                    confirm_txt.setText("We have got your request, we will get back within 4 working hours");
                    providerName_tv.setText(paymentModel.getPackageModel().getPkg_provider_model().getProvider_name());
                    serviceName_txt.setText(paymentModel.getPackageModel().getPkg_provider_model().getProvider_service_name());
                    packageName_txt.setVisibility(View.GONE);
                    dateTime_txt.setText(paymentModel.getPay_for_date());
                    booking_id_tv.setVisibility(View.GONE);
                    amount_txt.setVisibility(View.GONE);
                    bookingHead.setVisibility(View.GONE);
                    amountHead.setVisibility(View.GONE);
                }

            } else if (paymentModel.getPay_booking_method().equalsIgnoreCase("2") && paymentModel.getPay_payment_status().equalsIgnoreCase("Success")) {
                // Method "2" fills the same full receipt as a partner booking under method "0",
                // without checking the partner flag.
                confirm_txt.setText("Your payment is confirmed, we will get back within 4 working hours");
                providerName_tv.setText(paymentModel.getPackageModel().getPkg_provider_model().getProvider_name());
                serviceName_txt.setText(paymentModel.getPackageModel().getPkg_provider_model().getProvider_subtype());
                packageName_txt.setText(paymentModel.getPackageModel().getPkg_name());
                dateTime_txt.setText(paymentModel.getPay_for_date());
                booking_id_tv.setText(paymentModel.getPay_booked_id());
                amount_txt.setText(getString(R.string.rs) + paymentModel.getPay_final_paid_amount());

                if (paymentModel.getPackageModel().getPkg_exception_info() != null && !paymentModel.getPackageModel().getPkg_exception_info().equalsIgnoreCase("null")) {
                    confirm_txt.setText(paymentModel.getPackageModel().getPkg_exception_info());
                }

            } else if (paymentModel.getPay_booking_method().equalsIgnoreCase("5") && paymentModel.getPay_payment_status().equalsIgnoreCase("Success")) {
                // Method "5" sets no confirmation text, so confirm_txt keeps whatever the layout
                // defines, and exception info is not applied.
                providerName_tv.setText(paymentModel.getPackageModel().getPkg_provider_model().getProvider_name());
                serviceName_txt.setText(paymentModel.getPackageModel().getPkg_provider_model().getProvider_subtype());
                packageName_txt.setText(paymentModel.getPackageModel().getPkg_name());
                dateTime_txt.setText(paymentModel.getPay_for_date());
                booking_id_tv.setText(paymentModel.getPay_booked_id());
                amount_txt.setText(getString(R.string.rs) + paymentModel.getPay_final_paid_amount());

            } else {
                successRl.setVisibility(View.GONE);
                FailureRl.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            successRl.setVisibility(View.GONE);
            FailureRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // isShown is true only when the retry row and all its ancestors are visible; in that case
        // the default back handling finishes with no result set, which the caller receives as
        // RESULT_CANCELED, otherwise back behaves like the close icons.
        if (tryAgain.isShown())
            super.onBackPressed();

        else
            setResult();
    }

    /**
     * Returns result code 1 with a "Result" string extra of "Ok" and closes the screen; the retry
     * row, both close icons and back presses outside the retry case end here.
     */
    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra("Result", "Ok");
        setResult(1, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == share.getId()) {
            // With a provider name the booking is shared outside the app and logged; without one
            // the screen closes with result code 2.
            if(paymentModel.getPackageModel().getPkg_provider_model().getProvider_name()!=null) {
                shareContent = new ShareOutSide(mContext, paymentModel, "Booking");
                shareContent.sharePostOutSide("Booking");
                logAnalyticEvent();
            }
            else {
                Intent intent = new Intent();
                // This "Result" extra is an int, unlike the string "Ok" sent by setResult, so the
                // caller has to read it as an int for code 2.
                intent.putExtra("Result", -1);
                setResult(2, intent);
                finish();
            }
        } else if (v.getId() == tryAgain.getId()||v.getId()==closeImage.getId()||v.getId()==suCloseImage.getId()) {
            setResult();
        }
        else if(v.getId()==callLl.getId()){
            call();
        }
    }

    private void logAnalyticEvent() {

        // The double-brace initializer fills the event map: the player id comes from
        // UserPreferences, and provider, package and payment fields come from the stored
        // PaymentModel.
        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "V3_Booking_shared", new HashMap<String, Object>() {
            {
                put("player_id", pref.getUserId());
                put("service_id", paymentModel.getPackageModel().getPkg_provider_model().getProvider_service_id());
                put("provider_id", paymentModel.getPackageModel().getPkg_provider_model().getProvider_id());
                put("subtype", paymentModel.getPackageModel().getPkg_provider_model().getProvider_subtype());
                put("is_partner", paymentModel.getPackageModel().getPkg_provider_model().getProvider_isPartner());
                put("package_id", paymentModel.getPackageModel().getPkg_id());
                put("package_price_type", paymentModel.getPackageModel().getPkg_price_type());
                put("cost_paid", paymentModel.getPay_final_paid_amount());
                put("discount", paymentModel.getPay_discount());
                put("date", paymentModel.getPay_for_date());
            }
        });
    }

    private void call() {
        Intent intent=null;
        try {
            // The dial string is a fixed number followed by a comma and the current user id.
            intent=new Intent(Intent.ACTION_VIEW, Uri.parse("tel:"+ "01100000000" + "," + pref.getUserId()));
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Call can not connect!",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
