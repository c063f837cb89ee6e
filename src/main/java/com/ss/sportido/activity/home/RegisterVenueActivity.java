/*
 * Runs a form where a user registers a venue by choosing sports, a locality and a mobile number,
 * then submitting them to the server. Sports come from the static DataConstants.sportList cache.
 * If that list is empty, they are fetched first, and the response handler opens the multi-select
 * bottom sheet. The sheet's selection reaches onItemClick, which builds the id and name strings.
 * The locality comes back from the location screen through onActivityResult. submitVenueInfo
 * checks that sports, locality and number are all set before it sends the request, and a
 * successful reply swaps the form for the success panel.
 */
package com.ss.sportido.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ss.sportido.R;
import com.ss.sportido.activity.location.NewLocationActivity;
import com.ss.sportido.apiConnections.ApiCallBack;
import com.ss.sportido.apiConnections.ApiResponseErrorCallback;
import com.ss.sportido.apiConnections.RequestGenerator;
import com.ss.sportido.baseClasses.BaseActivity;
import com.ss.sportido.baseClasses.BaseResponseModel;
import com.ss.sportido.bottomSheet.SelectionBottomSheet;
import com.ss.sportido.constants.ApiConstants;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.databinding.ActivityRegisterVenueBinding;
import com.ss.sportido.models.AllSportModel;
import com.ss.sportido.models.LocationModel;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import retrofit2.Call;

public class RegisterVenueActivity extends BaseActivity implements ApiResponseErrorCallback, SelectionBottomSheet.ItemClickListener {
    private Context mContext;
    private String TAG = RegisterVenueActivity.class.getName();
    private UserPreferences pref;
    private ActivityRegisterVenueBinding binding;
    private LocationModel locationModel;
    /**
     * Both stay null until the bottom sheet returns a selection. sportIds holds comma-joined ids
     * for the request, and sportNames holds the display text.
     */
    private StringBuilder sportIds, sportNames;

    @Override
    protected void initUi() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        binding = (ActivityRegisterVenueBinding) viewBaseBinding;
        mContext = this;
        Utilities.ChangeStatusBarHome(this);
        pref = new UserPreferences(mContext);

        // The cached sport list is shared and its isSelected flags persist, so they are cleared
        // here. Without this, picks made on an earlier screen would show as already chosen in the
        // sheet.
        for (SportModel sportModel : DataConstants.sportList) {
            sportModel.isSelected = false;
        }

        binding.imgBack.setOnClickListener(view -> onBackPressed());
        binding.imgClose.setOnClickListener(view -> onBackPressed());
        binding.tvClose.setOnClickListener(view -> onBackPressed());
        binding.tvSubmit.setOnClickListener(view -> submitVenueInfo());
        binding.checkedSport.setOnClickListener(view -> getAllSports());

        binding.llCity.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, NewLocationActivity.class);
            intent.putExtra("Type", "PASS_LISTING");
            // The request code 901 must match the check in onActivityResult, or the chosen
            // location is ignored.
            startActivityForResult(intent, 901);
        });
    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_register_venue;
    }

    private void submitVenueInfo() {
        // The checks run in order, and the first one that fails shows its toast and stops
        // submission. An empty selection leaves sportIds as an empty builder, not null, so both
        // cases need checking.
        if (sportIds == null || sportIds.toString().isEmpty()) {
            showToast("Please mention your sports.");
        } else if (locationModel == null) {
            showToast("Please pick your venue locality.");
        } else if (binding.etMobile.getText().toString().trim().isEmpty()) {
            showToast("Please enter your mobile number.");
        } else if (binding.etMobile.getText().toString().trim().length() < 10) {
            showToast("Please enter your 10 digit mobile number.");
        } else {
            // The locality is sent as the displayed tvCity text, built in onActivityResult, and
            // not as fields of locationModel.
            Call<BaseResponseModel> startCall = ApiConstants.API_INTERFACE.registerVenue(RequestGenerator.getRequestVenueObject(pref.getUserId(), sportIds.toString(), binding.tvCity.getText().toString(), binding.etMobile.getText().toString()));
            startCall.enqueue(new ApiCallBack<>(this, this, ApiConstants.REGISTER_VENUE, true));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Result code 1 is the success value expected from the location screen, and a result with
        // that code is assumed to carry a "location" extra.
        if (requestCode == 901 && resultCode == 1) {
            locationModel = (LocationModel) intent.getSerializableExtra("location");
            if (locationModel.getLocation_name() != null && !locationModel.getLocation_name().isEmpty()) {
                // For example, address "MG Road" and name "Indiranagar" display as "MG Road,
                // Indiranagar". Without a name, only the address is shown.
                binding.tvCity.setText(String.format("%s, %s", locationModel.getLocation_address(), locationModel.getLocation_name()));
            } else {
                binding.tvCity.setText(locationModel.getLocation_address());
            }
        }
    }

    private void getAllSports() {
        // A non-empty cache opens the sheet at once. Otherwise the fetch response handler opens it
        // after filling the cache.
        if (DataConstants.sportList.size() > 0) {
            openSelectionBottomSheet("MULTI_SPORT");
        } else {
            Call<BaseResponseModel<AllSportModel>> call = ApiConstants.API_INTERFACE.getAllSports(pref.getUserId());
            call.enqueue(new ApiCallBack<>(mContext, this, ApiConstants.GET_ALL_SPORT, true));
        }
    }

    private void openSelectionBottomSheet(String type) {
        // The size is checked again because this also runs after a fetch, which may produce an
        // empty list. In that case, no sheet is shown.
        if (DataConstants.sportList.size() > 0) {
            SelectionBottomSheet selectionBottomSheet = new SelectionBottomSheet(this);
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", type);
            bundle.putSerializable("models", DataConstants.sportList);
            selectionBottomSheet.setArguments(bundle);
            selectionBottomSheet.show(getSupportFragmentManager(), SelectionBottomSheet.TAG);
        }
    }

    @Override
    public void onItemClick(ArrayList<SportModel> sportModelList) {
        // Both strings are rebuilt from scratch on each callback. For example, selected sports 3
        // Football and 7 Tennis give "3,7" and "Football, Tennis".
        sportIds = new StringBuilder();
        sportNames = new StringBuilder();
        for (SportModel model : sportModelList) {
            if (model.isSelected) {
                if (sportIds.length() == 0) {
                    sportIds.append(model.sportId);
                    sportNames.append(model.sportName);
                } else {
                    sportIds.append(",").append(model.sportId);
                    sportNames.append(", ").append(model.sportName);
                }
            }
        }
        // An empty selection resets the button to its prompt text.
        if (sportNames.length() == 0) {
            binding.checkedSport.setText(R.string.which_sport_s_do_you_offer);
        } else {
            binding.checkedSport.setText(sportNames.toString());
        }
    }

    @Override
    public void getApiResponse(Object response, int requestCode) {
        if (requestCode == ApiConstants.REGISTER_VENUE) {
            BaseResponseModel<String> responseData = (BaseResponseModel<String>) response;
            if (responseData.success == 1) {
                binding.rlRegisterVenue.setVisibility(View.GONE);
                binding.rlRegisterVenueSuccess.setVisibility(View.VISIBLE);
            } else {
                showToast(responseData.message);
            }
        } else if (requestCode == ApiConstants.GET_ALL_SPORT) {
            BaseResponseModel<AllSportModel> model = (BaseResponseModel<AllSportModel>) response;
            if (model.success == 1) {
                // The categories are merged in a fixed order, skipping null ones. A sport that
                // appears in several categories is added more than once, since addAll does not
                // remove duplicates.
                ArrayList<SportModel> allSports = new ArrayList<>();
                if (model.data.mySports != null) {
                    allSports.addAll(model.data.mySports);
                }
                if (model.data.popular != null) {
                    allSports.addAll(model.data.popular);
                }
                if (model.data.outdoor != null) {
                    allSports.addAll(model.data.outdoor);
                }
                if (model.data.indoor != null) {
                    allSports.addAll(model.data.indoor);
                }
                if (model.data.other != null) {
                    allSports.addAll(model.data.other);
                }
                if (model.data.adventure != null) {
                    allSports.addAll(model.data.adventure);
                }
                if (model.data.fitness != null) {
                    allSports.addAll(model.data.fitness);
                }
                // This replaces the shared cache, so later screens reuse the fetched list instead
                // of fetching it again.
                DataConstants.sportList = allSports;
                openSelectionBottomSheet("MULTI_SPORT");
            } else {
                showToast(model.message);
            }
        }
    }

    @Override
    public void getApiError(Throwable s, int requestCode) {
        // Failures of both the fetch and the submit show the same message. The request code is not
        // inspected.
        showToast("Something went wrong, please try again later.");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse of the slide used in initUi when the screen closes.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
