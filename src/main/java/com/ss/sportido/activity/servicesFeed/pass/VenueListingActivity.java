/*
 * Shows either the venues or the sports of one pass, taken from a PassLandingModel passed in the
 * launching intent. initUi reads the "Type" extra and the serialized model, then hands the model
 * to updatePassLandingDetails. That method sets the title and fills the list through VenueAdapter.
 * The type picks the list: "PASS_VENUES" shows venues and "PASS_SPORTS" shows sports, compared
 * ignoring case. Slide animations play on entry and on leaving.
 */
package com.ss.sportido.activity.servicesFeed.pass;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ss.sportido.R;
import com.ss.sportido.baseClasses.BaseActivity;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.databinding.VenueListingActivityBinding;
import com.ss.sportido.models.PassLandingModel;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

public class VenueListingActivity extends BaseActivity {
    private Context mContext;
    private VenueListingActivityBinding binding;
    private String TAG = VenueListingActivity.class.getName();
    private UserPreferences pref;
    private String callType = null;
    private PassLandingModel passLandingModel;

    @Override
    protected void initUi() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        binding = (VenueListingActivityBinding) viewBaseBinding;
        mContext = this;
        pref = new UserPreferences(this);
        Utilities.ChangeStatusBarHome(this);
        binding.closeImg.setOnClickListener(v -> onBackPressed());

        if (getIntent() != null) {
            // callType must be set before updatePassLandingDetails runs, since that method
            // branches on it.
            callType = getIntent().getStringExtra("Type");
            passLandingModel = (PassLandingModel) getIntent().getSerializableExtra(AppConstants.PASS_MODEL);
            if (passLandingModel != null) {
                updatePassLandingDetails(passLandingModel);
            }

        }


    }

    private void updatePassLandingDetails(PassLandingModel passLandingModel) {
        // The title is the pass name, then " #" and the id; for example, a pass "Gold" with id 12
        // reads "Gold #12".
        binding.tvPassTitle.setText(String.format("%s #%s", passLandingModel.passName,passLandingModel.passId));

        // Each branch needs a non-empty list and a matching type. If neither branch holds, no
        // adapter is set and the list stays empty. The two type values differ, so at most one
        // branch runs.
        if(passLandingModel.venueData.size()>0 && callType!=null && callType.equalsIgnoreCase("PASS_VENUES")){
            binding.rvVenues.setLayoutManager(new LinearLayoutManager(this));
          
            // Copied into an ArrayList<Object> because the adapter takes List<Object>, and a typed
            // model list cannot be passed as one.
            ArrayList<Object> data = new ArrayList<Object>(passLandingModel.venueData);
            VenueAdapter adapter = new VenueAdapter(this, data);
            binding.rvVenues.setAdapter(adapter);
        }
        else if(passLandingModel.sportData.size()>0 && callType!=null && callType.equalsIgnoreCase("PASS_SPORTS")){
            binding.rvVenues.setLayoutManager(new LinearLayoutManager(this));

            ArrayList<Object> data = new ArrayList<Object>(passLandingModel.sportData);
            VenueAdapter adapter = new VenueAdapter(this, data);
            binding.rvVenues.setAdapter(adapter);
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse slide once the activity has finished.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected int getLayoutById() {
        return R.layout.venue_listing_activity;
    }
}
