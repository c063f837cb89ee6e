/*
 * Lists the passes available around a location and opens a pass's details when one is tapped.
 * initUi loads passes for the user's last saved coordinates. Picking a new locality through the
 * location screen (request 901) reloads the list for that place. The adapter reports a tapped pass
 * through onPassSelection, which opens PassLandingActivity with request code 974. A confirmed
 * purchase coming back from there is passed to this screen's caller before this screen closes.
 */
package com.ss.sportido.activity.servicesFeed.pass;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ss.sportido.R;
import com.ss.sportido.activity.location.NewLocationActivity;
import com.ss.sportido.apiConnections.ApiCallBack;
import com.ss.sportido.apiConnections.ApiResponseErrorCallback;
import com.ss.sportido.apiConnections.RequestGenerator;
import com.ss.sportido.baseClasses.BaseActivity;
import com.ss.sportido.callbacks.PassSelectionCallback;
import com.ss.sportido.constants.ApiConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.databinding.PassListingActivityBinding;
import com.ss.sportido.models.LocationModel;
import com.ss.sportido.models.PassLandingModel;
import com.ss.sportido.models.PassListingModel;
import com.ss.sportido.utilities.Utilities;

import java.util.List;

public class PassListingActivity extends BaseActivity implements ApiResponseErrorCallback, PassSelectionCallback {

    private String TAG = PassListingActivity.class.getName();

    private Context mContext;
    private UserPreferences pref;
    private PassListingActivityBinding binding;
    /**
     * Set only from the location screen's result and null until then; while it is null,
     * refreshPassList does nothing.
     */
    private LocationModel selectedLocationModel = null;

    @Override
    protected int getLayoutById() {
        return R.layout.pass_listing_activity;
    }

    @Override
    protected void initUi() {

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        binding = (PassListingActivityBinding) viewBaseBinding;
        mContext = PassListingActivity.this;
        pref = new UserPreferences(PassListingActivity.this);

        binding.imgBack.setOnClickListener(v->{
            onBackPressed();
        });

        // Shows the saved locality name until a new location is picked.
        binding.tvLocality.setText(String.format("%s", pref.getSelectedLocationName()));

        binding.llLocality.setOnClickListener(v->{
            Intent locationIntent=new Intent(mContext, NewLocationActivity.class);
            locationIntent.putExtra("Type","PASS_LISTING");
            // Request code 901 is matched in onActivityResult; the "PASS_LISTING" type is sent to
            // the location screen.
            startActivityForResult(locationIntent,901);
        });

        // Stays hidden until a successful response reveals it in updatePassLandingDetails.
        binding.llHowItWorks.llHowItWorks.setVisibility(View.GONE);

        // The first load uses the last saved coordinates. Request id PASS_LISTING is shared with
        // refreshPassList, so both responses go through the same handler.
        ApiConstants.API_INTERFACE.getPassListing(RequestGenerator.getPassListingObject(pref.getUserId(), pref.getLastLatitude(), pref.getLastLongitude())).enqueue(new ApiCallBack(this, this, ApiConstants.PASS_LISTING, true));


    }

    /**
     * Each successful load builds a new layout manager and adapter, with this activity as the
     * tapped-pass callback.
     */
    private void updatePassLandingDetails(List<PassLandingModel> passLandingModelList) {
        // An empty list clears any adapter set by an earlier load.
        if (passLandingModelList.size() > 0) {
            binding.rvPasses.setLayoutManager(new LinearLayoutManager(this));
            PassesAdapter adapter = new PassesAdapter(this, passLandingModelList, this);
            binding.rvPasses.setAdapter(adapter);

        } else {
            binding.rvPasses.setAdapter(null);
        }
        // Revealed after every successful load, whether or not any passes came back.
        binding.llHowItWorks.llHowItWorks.setVisibility(View.VISIBLE);
    }

    @Override
    public void getApiResponse(Object response, int requestId) {
        // Responses to this request are PassListingModel, which carries the list in passesData.
        PassListingModel baseResponseModel = (PassListingModel) response;
        if (baseResponseModel.success == 1) {

            updatePassLandingDetails(baseResponseModel.passesData);

        } else if (baseResponseModel.success == 0) {
            showToast(baseResponseModel.message);
        }
    }

    @Override
    public void getApiError(Throwable error, int requestId) {
        showToast("Something went wrong, please try again later.");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case (901):
                if (resultCode == 1) {
                    // data is read directly, so the location screen must return an intent holding
                    // a "location" extra. A location without a latitude is then ignored by
                    // refreshPassList.
                    selectedLocationModel = (LocationModel) data.getSerializableExtra("location");
                    refreshPassList();
                }
                break;
            // Same contract as PassLandingActivity: a confirmed purchase returns result 1 with
            // "Ok" and closes this list as well.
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

    /**
     * Updates the label and reloads only for a chosen location that has a latitude. The label
     * shows the address after Utilities.removeNullFromString.
     */
    private void refreshPassList() {
        if (selectedLocationModel != null && selectedLocationModel.getLatitude() != null) {
            binding.tvLocality.setText(Utilities.removeNullFromString(selectedLocationModel.getLocation_address()));
            ApiConstants.API_INTERFACE.getPassListing(RequestGenerator.getPassListingObject(pref.getUserId(), selectedLocationModel.getLatitude(), selectedLocationModel.getLongitude())).enqueue(new ApiCallBack(this, this, ApiConstants.PASS_LISTING, true));

        }
    }

    @Override
    public void onPassSelection(PassLandingModel passLandingModel) {
        Intent startIntent = new Intent(mContext, PassLandingActivity.class);
        // Sent as a string because PassLandingActivity reads "PASS_ID" with getStringExtra.
        startIntent.putExtra("PASS_ID", String.valueOf(passLandingModel.passId));
        startActivityForResult(startIntent,974);
    }
}
