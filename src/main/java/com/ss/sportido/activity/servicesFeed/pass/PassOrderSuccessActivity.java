/*
 * Confirmation screen shown after a pass purchase, built from the PassLandingModel inside the
 * "PaymentModel" extra. It shows the pass id, its sports, venue count and validity, and the sports
 * and venues areas open their lists. Leaving by the close icon, the back key or the "book a slot"
 * text all go through onBackPressed. That method opens the slot list for the pass's venues, then
 * returns result 1 with "Result" of "Ok" and finishes, so callers waiting on that result close
 * too.
 */
package com.ss.sportido.activity.servicesFeed.pass;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.booking.SubTypeModel;
import com.ss.sportido.activity.servicesFeed.serviceSlot.ServiceSlotListActivity;
import com.ss.sportido.baseClasses.BaseActivity;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.databinding.PassOrderSuccessActivityBinding;
import com.ss.sportido.models.PassLandingModel;
import com.ss.sportido.models.PaymentModel;
import com.ss.sportido.utilities.Utilities;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class PassOrderSuccessActivity extends BaseActivity {

    private String TAG = PassOrderSuccessActivity.class.getName();

    private Context mContext;
    private UserPreferences pref;
    private PassOrderSuccessActivityBinding binding;
    private String callType = null;


    /**
     * Set only when the intent carries a PaymentModel holding a pass; onBackPressed reads its
     * venueData and subtype.
     */
    private PassLandingModel passLandingModel;

    @Override
    protected int getLayoutById() {
        return R.layout.pass_order_success_activity;
    }

    @Override
    protected void initUi() {

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        binding = (PassOrderSuccessActivityBinding) viewBaseBinding;
        mContext = PassOrderSuccessActivity.this;
        pref = new UserPreferences(PassOrderSuccessActivity.this);
        Utilities.ChangeStatusBar(PassOrderSuccessActivity.this);

        binding.closeImg.setOnClickListener(v -> {
            onBackPressed();
        });
        if (getIntent() != null) {
            callType = getIntent().getStringExtra("Type");
            PaymentModel paymentModel = ((PaymentModel) getIntent().getSerializableExtra("PaymentModel"));
            if (paymentModel != null && paymentModel.getPassLandingModel() != null){
                passLandingModel = paymentModel.getPassLandingModel();
                updatePassLandingDetails(passLandingModel);
            }
        }

    }


    private void updatePassLandingDetails(PassLandingModel passLandingModel) {
        binding.textBookSuccessful.setText(String.format("Pass Order Successful #%s", passLandingModel.passId));

        // Html.fromHtml turns the font and bold tags from getBookSlotText into the colored, bold
        // spans shown.
        binding.tvBookASlot.setText(Html.fromHtml(getBookSlotText()));

        // Exactly one sport shows its name and icon, loaded by Picasso with rounded corners. Any
        // other count shows "Sports" with the count, e.g. three sports gives "Sports" and "3".
        if (passLandingModel.sportData.size() == 1) {
            binding.imgSport.setVisibility(View.VISIBLE);
            binding.tvSportCount.setVisibility(View.GONE);
            binding.imgInfo.setVisibility(View.GONE);
            binding.tvSports.setText(String.format("%s", passLandingModel.sportData.get(0).sportName));
            Picasso.get().load("http://engine.example/" + passLandingModel.sportData.get(0).icon).fit().
                    transform(new RoundedCornersTransformation(20, 0))
                    .placeholder(R.color.appBackground).into(binding.imgSport);
        } else {
            binding.tvSportCount.setVisibility(View.VISIBLE);
            binding.imgInfo.setVisibility(View.VISIBLE);
            binding.imgSport.setVisibility(View.GONE);
            binding.tvSports.setText(String.format("%s", "Sports"));
            binding.tvSportCount.setText(String.format("%s", passLandingModel.sportData.size()));
        }

        // The singular label is used only when venueCount is exactly 1.
        binding.tvVenues.setText(String.format("%s", passLandingModel.venueCount == 1 ? "Venue" : "Venues"));
        binding.tvVenueCount.setText(String.format("%s", passLandingModel.venueCount));

        // When passExpiry contains "-", the day fields are set only if it parses as an integer; a
        // parse failure is printed and leaves them unchanged. Otherwise the raw value is the
        // count, with "Day" only for exactly "1", e.g. "30" shows "30" and "Days".
        if (passLandingModel.passExpiry.contains("-")) {
            try {
                int dayCount=Integer.parseInt(passLandingModel.passExpiry);
                binding.tvDayCount.setText(String.format("%s", dayCount));
                binding.tvDays.setText(String.format("%s", dayCount== 1?"Day":"Days"));
            }catch (Exception e){
                e.printStackTrace();
            }

        } else {
            binding.tvDays.setText(String.format("%s", passLandingModel.passExpiry.equals("1") ? "Day":"Days"));
            binding.tvDayCount.setText(String.format("%s", passLandingModel.passExpiry));
        }


        // Both areas open VenueListingActivity with the same model and differ only in the
        // "PASS_VENUES" or "PASS_SPORTS" type.
        binding.rlVenues.setOnClickListener(v -> {
            Intent startIntent = new Intent(mContext, VenueListingActivity.class);
            startIntent.putExtra("Type", "PASS_VENUES");
            startIntent.putExtra(AppConstants.PASS_MODEL, passLandingModel);
            startActivity(startIntent);
        });
        binding.rlSports.setOnClickListener(v -> {
            Intent startIntent = new Intent(mContext, VenueListingActivity.class);
            startIntent.putExtra("Type", "PASS_SPORTS");
            startIntent.putExtra(AppConstants.PASS_MODEL, passLandingModel);
            startActivity(startIntent);
        });

        binding.tvBookASlot.setOnClickListener(v -> {
            onBackPressed();
        } );

    }

    /**
     * Replaces the default back handling and does not call super. It opens the slot list and then
     * finishes through the no-argument setResult.
     */
    @Override
    public void onBackPressed() {
        // Joins service ids with "," and no spaces, e.g. 12 and 15 give "12,15".
        StringBuilder serviceIds=new StringBuilder();
        for(PassLandingModel.VenueData item:passLandingModel.venueData){
            if(serviceIds.length()==0) {
                serviceIds.append(item.serviceId);
            } else {
                serviceIds.append(",").append(item.serviceId);
            }
        }

        Intent intent = new Intent(getApplicationContext(), ServiceSlotListActivity.class);
        // With CLEAR_TOP, an existing slot-list instance in the task has the activities above it
        // cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("SUBTYPE_MODEL", new SubTypeModel(passLandingModel.subtype, null));
        intent.putExtra("Service_id", serviceIds.toString());
        intent.putExtra("Type", String.valueOf(30));
        startActivity(intent);
        setResult();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Sets result 1 with "Result" of "Ok" and finishes. Listing and landing screens watch for this
     * under request code 974.
     */
    private void setResult() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("Result","Ok");
        setResult(1,returnIntent);
        finish();
    }

    private String getBookSlotText() {
        return "Go ahead and <font color='#4A90E2'><b>book a slot</b></font> for your next game, but remember to <font color='#a92526'><b>check-in to avoid penalty</b></font> of 1 day validity.";

    }

}
