/*
 * Shows the details of one pass, fetched by the id in the launching intent, and lets the user buy
 * it. initUi reads "PASS_ID" and, only when it is present, enqueues a landing request; the
 * response arrives in getApiResponse, which fills the screen through updatePassLandingDetails.
 * That method also attaches the venue, other-options and buy listeners, so those buttons do
 * nothing until a successful response has arrived. Buying opens the booking-info screen with
 * request code 974. When that screen returns result 1 with "Result" of "Ok", this screen passes
 * the same result to its caller and closes, so a finished purchase unwinds back through the
 * screens that opened it.
 */
package com.ss.sportido.activity.servicesFeed.pass;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.payment.GetBookingInfoActivity;
import com.ss.sportido.apiConnections.ApiCallBack;
import com.ss.sportido.apiConnections.ApiResponseErrorCallback;
import com.ss.sportido.apiConnections.RequestGenerator;
import com.ss.sportido.baseClasses.BaseActivity;
import com.ss.sportido.baseClasses.BaseResponseModel;
import com.ss.sportido.constants.ApiConstants;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.databinding.PassLandingActivityBinding;
import com.ss.sportido.models.PassLandingModel;
import com.ss.sportido.models.PaymentModel;
import com.ss.sportido.utilities.Utilities;

/**
 * initUi casts viewBaseBinding to PassLandingActivityBinding, so the layout returned by
 * getLayoutById must be the one that binding class belongs to.
 */
public class PassLandingActivity extends BaseActivity implements ApiResponseErrorCallback {

    private String TAG = PassLandingActivity.class.getName();

    private Context mContext;
    private UserPreferences pref;
    private PassLandingActivityBinding binding;

    /**
     * Stays null when the intent has no "PASS_ID" extra; then nothing is fetched and only the back
     * button gets a listener.
     */
    private String passId;

    @Override
    protected int getLayoutById() {
        return R.layout.pass_landing_activity;
    }

    @Override
    protected void initUi() {
        // Entry slide animation; onBackPressed plays the reverse pair.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        binding = (PassLandingActivityBinding) viewBaseBinding;
        mContext = PassLandingActivity.this;
        pref = new UserPreferences(PassLandingActivity.this);

        binding.imgBack.setOnClickListener(v->{
            onBackPressed();
        });

        if (getIntent() != null) {
            passId = getIntent().getStringExtra("PASS_ID");
            if (passId != null) {
                // Request id PASS_LANDING identifies this call in the callbacks below.
                ApiConstants.API_INTERFACE.getPassLanding(RequestGenerator.getPassLandingObject(pref.getUserId(), passId)).enqueue(new ApiCallBack(this, this, ApiConstants.PASS_LANDING, true));
            }
        }

    }


    /**
     * Fills every field from the loaded model and attaches the listeners that need it, so it has
     * to run before the venue, other-options and buy buttons respond.
     */
    private void updatePassLandingDetails(PassLandingModel passLandingModel) {
        binding.tvPassName.setText(passLandingModel.passName);
        binding.tvPassId.setText(String.format("#%s", passLandingModel.passId));
        binding.tvPassDescription.setText(String.format("%s", passLandingModel.shortDescription));
        // There are three cases. A count of one with exactly one entry in venueData shows that
        // provider's name and hides the "show venues" controls. A count of one with any other list
        // size, and every other count, use the "Access N Venue(s) Across locality" text, e.g.
        // venueCount 3 and locality "Central" gives "Access 3 Venues Across Central.".
        if (passLandingModel.venueCount == 1) {
            if (passLandingModel.venueData.size() == 1) {
                binding.tvVenuesCount.setText(String.format("%s", passLandingModel.venueData.get(0).providerName));
                binding.tvVenueHead.setText(String.format("%s", "Venue"));
                binding.tvShowVenues.setVisibility(View.GONE);
                binding.imgShowVenue.setVisibility(View.GONE);
            } else {
                binding.tvVenuesCount.setText(String.format("Access %s Venue Across %s.", passLandingModel.venueCount, passLandingModel.localityName));
            }
        } else {
            binding.tvVenuesCount.setText(String.format("Access %s Venues Across %s.", passLandingModel.venueCount, passLandingModel.localityName));
        }


        // Joins the names with ", ", e.g. ["Tennis", "Swim"] becomes "Tennis, Swim"; an empty list
        // leaves the text empty.
        StringBuilder sportNames = new StringBuilder();
        for (String item : passLandingModel.sportNames) {
            if (sportNames.length() == 0) {
                sportNames.append(item);
            } else {
                sportNames.append(", ").append(item);
            }
        }
        binding.tvSportsName.setText(sportNames);

        // A value containing "-" is treated as a date and formatted by
        // Utilities.getBookDateFormat. Any other value is shown as a day count, e.g. "30" gives
        // "Valid for 30 days from the date of purchase".
        if (passLandingModel.passExpiry.contains("-")) {
            binding.tvValidityValues.setText(String.format("Valid till %s", Utilities.getBookDateFormat(passLandingModel.passExpiry)));
        } else {
            binding.tvValidityValues.setText(String.format("Valid for %s days from the date of purchase", passLandingModel.passExpiry));
        }

        StringBuilder termConditions = new StringBuilder();
        // Terms arrive as one string split on ";" and each part becomes its own line prefixed with
        // the dot_center string. String.split drops trailing empty parts, so "A;B;" still gives
        // two lines.
        String[] terms = passLandingModel.tC.split(";");
        for (String item : terms) {
            if (termConditions.length() == 0) {
                termConditions.append(getString(R.string.dot_center)).append(" ").append(item);
            } else {
                termConditions.append("\n").append(getString(R.string.dot_center)).append(" ").append(item);
            }
        }
        binding.tvTermsValue.setText(termConditions);

        // The discount applies only when appDiscount and its type are both non-null. A type other
        // than "0" or "1" leaves the buy label as the layout set it.
        if (passLandingModel.appDiscount!=null && passLandingModel.appDiscount.type != null) {

            double passPrice = passLandingModel.packagePrice;


            if (passLandingModel.appDiscount.type.equalsIgnoreCase("0")){
                // Type "0" subtracts maxValue as a flat amount, e.g. price 1000 and maxValue "150"
                // gives 850. maxValue must parse as an int, or parseInt throws.
                passPrice = passLandingModel.packagePrice-Integer.parseInt(passLandingModel.appDiscount.maxValue);

                binding.tvBuyNow.setText(String.format("Get it now for %s%s only",
                        getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf((int) passPrice))));

            }
            else if (passLandingModel.appDiscount.type.equalsIgnoreCase("1")) {
                // Type "1" is a percentage capped at maxValue. With price 1000, value "20" and
                // maxValue "150", the discount is 200, capped to 150, giving 850; with value "10"
                // it is 100, giving 900. The result is cast to int before formatting.
                double discountPrice = (passLandingModel.packagePrice *Double.parseDouble(passLandingModel.appDiscount.value)/100.0);
                if (discountPrice>Double.parseDouble(passLandingModel.appDiscount.maxValue))
                    discountPrice = Double.parseDouble(passLandingModel.appDiscount.maxValue);

                passPrice = passLandingModel.packagePrice-discountPrice;

                binding.tvBuyNow.setText(String.format("Get it now for %s%s only",
                        getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf((int) passPrice))));
            }
        }
        else {
            binding.tvBuyNow.setText(String.format("Get it now for %s%s only",
                    getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf(passLandingModel.packagePrice))));
        }


        binding.tvShowVenues.setOnClickListener(v->{
            Intent startIntent=new Intent(this, VenueListingActivity.class);
            startIntent.putExtra("Type","PASS_VENUES");
            startIntent.putExtra(AppConstants.PASS_MODEL,passLandingModel);
            startActivity(startIntent);
        });


        binding.tvViewOtherOption.setOnClickListener(v -> {
            startActivity(new Intent(PassLandingActivity.this, PassListingActivity.class));
            onBackPressed();
        });


        // The payment model carries this pass and today's date. Request code 974 is the one
        // onActivityResult matches.
        binding.rlBuyNow.setOnClickListener(v -> {

            PaymentModel paymentModel = new PaymentModel();
            paymentModel.setPassLandingModel(passLandingModel);
            paymentModel.setPay_for_date(Utilities.getCurrentDate());

            Intent startIntent=new Intent(mContext, GetBookingInfoActivity.class);
            startIntent.putExtra("Type", AppConstants.PASS_MODEL);
            startIntent.putExtra("PaymentModel",paymentModel);
            startActivityForResult(startIntent,974);
        });

    }

    /**
     * Only the PASS_LANDING request is made here. A success value other than 1 or 0 is ignored.
     */
    @Override
    public void getApiResponse(Object response, int requestId) {
        BaseResponseModel baseResponseModel = (BaseResponseModel) response;
        if (baseResponseModel.success == 1) {

            // The cast relies on request PASS_LANDING returning a PassLandingModel in data.
            updatePassLandingDetails((PassLandingModel) baseResponseModel.data);

        } else if (baseResponseModel.success == 0) {
            showToast(baseResponseModel.message);
        }
    }

    @Override
    public void getApiError(Throwable error, int requestId) {
        // Any failure only shows a generic toast, and the screen keeps its layout defaults.
        showToast("Something went wrong, please try again later.");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    /**
     * Only request 974 with result code 1 and "Result" of "Ok" is passed up; any other result
     * leaves this screen open. data is read in that branch, so the booking screen must return an
     * intent with that extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case (974):
                if (resultCode == 1) {
                    String message=data.getStringExtra("Result");
                    if (message.equalsIgnoreCase("Ok")) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("Result","Ok");
                        setResult(1,returnIntent);
                        finish();
                    }

                }
                break;
        }
    }
}
