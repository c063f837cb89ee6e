/*
 * Shows the packages on offer for one group under up to three package-type tabs, and lets the user
 * pick one before choosing dates. initUi requests the package list for the group in the intent,
 * using the user's id and last known location. getApiResponse passes the PackagesModel to
 * updatePackages, which builds the tabs and loads the first type's list. updateRecyclerData and
 * onPackageSelection keep selectedPackage and each package's isSelected flag in step, and
 * enableNextButton mirrors that selection on the Next button. Next opens GroupDatesActivity under
 * request code 977, and its Ok result is passed on to this screen's caller.
 */
package com.ss.sportido.activity.joinFeed.packages;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ss.sportido.R;
import com.ss.sportido.activity.dialogActivity.AlertMessageActivity;
import com.ss.sportido.activity.joinFeed.GroupDataModel;
import com.ss.sportido.apiConnections.ApiCallBack;
import com.ss.sportido.apiConnections.ApiResponseErrorCallback;
import com.ss.sportido.apiConnections.RequestGenerator;
import com.ss.sportido.baseClasses.BaseActivity;
import com.ss.sportido.baseClasses.BaseResponseModel;
import com.ss.sportido.constants.ApiConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.databinding.GroupPackagesActivityBinding;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupPackagesActivity extends BaseActivity implements ApiResponseErrorCallback, PackageSelectionCallback {

    private String TAG = GroupPackagesActivity.class.getName();
    private GroupPackagesActivityBinding binding;
    private Context mContext;
    private GroupPackagesAdapter groupPackagesAdapter;
    UserPreferences pref;
    private String callType = null;

    String groupId;
    private List<PackagesModel.PackageModel> packages = new ArrayList<>();
    /**
     * The one package that Next will send. Null means nothing is chosen, and Next then does
     * nothing.
     */
    PackagesModel.PackageModel selectedPackage = null;
    private GroupDataModel groupDataModel;

    @Override
    protected void initUi() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        binding = (GroupPackagesActivityBinding) viewBaseBinding;
        mContext = this;
        Utilities.ChangeStatusBarHome(GroupPackagesActivity.this);
        pref = new UserPreferences(mContext);
        binding.imgBack.setOnClickListener(view -> onBackPressed());
        binding.llFaq.setOnClickListener(view -> onBackPressed());
        binding.llCancellation.setOnClickListener(view -> onBackPressed());

        groupDataModel = (GroupDataModel) getIntent().getSerializableExtra("GroupModel");

        // Without a GroupModel extra no request is made and the screen stays empty.
        if (groupDataModel != null) {
            groupId = String.valueOf(groupDataModel.groupId);
            // Sends the user id, the last stored latitude and longitude, and the group id. The
            // answer arrives with code GROUP_PACKAGE_LIST.
            ApiConstants.API_INTERFACE.getGroupPackages(RequestGenerator.getFeedGroupPackageObject(pref.getUserId(), pref.getLastLatitude(), pref.getLastLongitude(), groupId))
                    .enqueue(new ApiCallBack<>(this, this, ApiConstants.GROUP_PACKAGE_LIST, true));
        }

        // Opens AlertMessageActivity as a FAQ dialog with a fixed title and a message about
        // pre-payment.
        binding.llWhyPay.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, AlertMessageActivity.class);
            intent.putExtra("Type", "FAQ");
            intent.putExtra("Message_title", "Why must I pay now?");
            intent.putExtra("Message", "In the past, we had received complaints that people didn\u2019t show up for games. Thus, by making pre-payment mandatory, we ensure that there are no backouts. Also, this is a great way to get you to follow through with your resolution to play sport regularly!");
            mContext.startActivity(intent);
        });

        // Guarded by selectedPackage rather than by disabling the view, so a tap with no selection
        // is ignored.
        binding.tvNext.setOnClickListener(view -> {
            if (selectedPackage != null) {
                Intent intent = new Intent(mContext, GroupDatesActivity.class);
                intent.putExtra("GroupModel", groupDataModel);
                intent.putExtra("GROUP_PACKAGE", selectedPackage);
                startActivityForResult(intent, 977);

                // Logged only after the dates screen is started, and only when a package was
                // selected.
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_groupnew_package", new HashMap<String, Object>() {{
                    put("player_id", pref.getUserId());
                    put("group_id", groupId);
                    put("package_id", selectedPackage.packageId);
                }});
            }

        });


    }

    /**
     * Each tab is shown only when its list is non-null and non-empty. Only type 1's list is loaded
     * straight away; the other types load when their tab is tapped.
     */
    private void updatePackages(PackagesModel packagesModel) {

        if (packagesModel.packageType1.packages != null && (packagesModel.packageType1.packages.size() > 0)) {
            binding.tvPkg1.setVisibility(View.VISIBLE);
            binding.tvPkg1.setText(String.format("%s", packagesModel.packageType1.packageTypeName));
            updateRecyclerData(packagesModel.packageType1.packages);

            // Each tab listener first resets all three tabs to the unselected style, then styles
            // itself and swaps in its own list.
            binding.tvPkg1.setOnClickListener(v -> {
                resetSelectionBg();
                binding.tvPkg1.setTypeface(null, Typeface.BOLD);
                binding.tvPkg1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.semioval_selected));
                binding.tvPkg1.setTextColor(ContextCompat.getColor(mContext, R.color.AppThemeRed));
                updateRecyclerData(packagesModel.packageType1.packages);
            });

        } else {
            binding.tvPkg1.setVisibility(View.GONE);
        }

        if (packagesModel.packageType2.packages != null && (packagesModel.packageType2.packages.size() > 0)) {
            binding.tvPkg2.setVisibility(View.VISIBLE);
            binding.tvPkg2.setText(String.format("%s", packagesModel.packageType2.packageTypeName));
            binding.tvPkg2.setOnClickListener(v -> {
                resetSelectionBg();
                binding.tvPkg2.setTypeface(null, Typeface.BOLD);
                binding.tvPkg2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.semioval_selected));
                binding.tvPkg2.setTextColor(ContextCompat.getColor(mContext, R.color.AppThemeRed));
                updateRecyclerData(packagesModel.packageType2.packages);

            });
        } else {
            binding.tvPkg2.setVisibility(View.GONE);
        }

        if (packagesModel.packageType3.packages != null && (packagesModel.packageType3.packages.size() > 0)) {
            binding.tvPkg3.setVisibility(View.VISIBLE);
            binding.tvPkg3.setText(String.format("%s", packagesModel.packageType3.packageTypeName));
            binding.tvPkg3.setOnClickListener(v -> {
                resetSelectionBg();
                binding.tvPkg3.setTypeface(null, Typeface.BOLD);
                binding.tvPkg3.setBackground(ContextCompat.getDrawable(mContext, R.drawable.semioval_selected));
                binding.tvPkg3.setTextColor(ContextCompat.getColor(mContext, R.color.AppThemeRed));
                updateRecyclerData(packagesModel.packageType3.packages);
            });
        } else {
            binding.tvPkg3.setVisibility(View.GONE);
        }

    }

    /**
     * Replaces the current list and preselects its first package, so switching tabs always starts
     * with the first package chosen and Next active. Example: for a list A, B, C, A is selected
     * and B and C are cleared.
     */
    private void updateRecyclerData(List<PackagesModel.PackageModel> packageModel) {
        this.packages = packageModel;

        for (PackagesModel.PackageModel pkg : this.packages) {
            // indexOf == 0 picks the head of the list. With an empty list, selectedPackage keeps
            // its previous value.
            if (this.packages.indexOf(pkg) == 0) {
                selectedPackage = pkg;
                pkg.isSelected = true;
            } else {
                pkg.isSelected = false;
            }
        }
        binding.rvPackages.setLayoutManager(new LinearLayoutManager(GroupPackagesActivity.this));
        groupPackagesAdapter = new GroupPackagesAdapter(GroupPackagesActivity.this, packages, GroupPackagesActivity.this);
        binding.rvPackages.setAdapter(groupPackagesAdapter);
        groupPackagesAdapter.notifyDataSetChanged();
        // The final background is set by enableNextButton just below, which sees the package
        // picked above.
        binding.tvNext.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_bg_inactive));

        enableNextButton();
    }

    /**
     * Puts all three tabs back to normal weight, grey text and the unselected shape before one of
     * them is highlighted.
     */
    private void resetSelectionBg() {
        binding.tvPkg1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.semioval_unselected));
        binding.tvPkg1.setTypeface(null, Typeface.NORMAL);
        binding.tvPkg1.setTextColor(ContextCompat.getColor(mContext, R.color.text_dark_gray));

        binding.tvPkg2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.semioval_unselected));
        binding.tvPkg2.setTypeface(null, Typeface.NORMAL);
        binding.tvPkg2.setTextColor(ContextCompat.getColor(mContext, R.color.text_dark_gray));

        binding.tvPkg3.setBackground(ContextCompat.getDrawable(mContext, R.drawable.semioval_unselected));
        binding.tvPkg3.setTypeface(null, Typeface.NORMAL);
        binding.tvPkg3.setTextColor(ContextCompat.getColor(mContext, R.color.text_dark_gray));
    }

    @Override
    protected int getLayoutById() {
        return R.layout.group_packages_activity;
    }

    @Override
    public void getApiResponse(Object result, int requestCode) {

        // The response is read as a BaseResponseModel, and its data is cast to PackagesModel when
        // success is 1.
        BaseResponseModel baseResponseModel = (BaseResponseModel) result;

        // Only 0 shows the server's message; any value other than 0 or 1 is ignored.
        if (baseResponseModel.success == 1) {
            updatePackages((PackagesModel) baseResponseModel.data);
        } else if (baseResponseModel.success == 0) {
            showToast(baseResponseModel.message);
        }


    }

    @Override
    public void getApiError(Throwable error, int requestCode) {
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
        // Only result 1 with a Result of Ok closes this screen and forwards Ok. A cancelled dates
        // screen leaves the user here to choose again.
        if (requestCode == 977 && resultCode == 1) {

            if (data.getStringExtra("Result").equalsIgnoreCase("Ok")) {
                Intent intent = new Intent();
                intent.putExtra("Result", "Ok");
                setResult(1, intent);
                finish();
            }
        }
    }

    /**
     * Tapping the selected package clears it and sets selectedPackage to null, while tapping
     * another package selects it and clears every other one. Example: with A selected, tapping B
     * selects B, and tapping B again leaves nothing selected and Next inactive. A null isSelected
     * counts as unselected.
     */
    @Override
    public void onPackageSelection(int position, PackagesModel.PackageModel packageModel) {

        for (PackagesModel.PackageModel pkg : packages) {
            if (pkg.packageId == packageModel.packageId) {
                if (packageModel.isSelected != null && packageModel.isSelected) {
                    packageModel.isSelected = false;
                    selectedPackage = null;
                } else {
                    packageModel.isSelected = true;
                    selectedPackage = packageModel;
                }
            } else {
                pkg.isSelected = false;
            }
        }
        // Writes the tapped model back at its position, then redraws the whole list so the cleared
        // flags on the other rows show as well.
        packages.set(position, packageModel);
        groupPackagesAdapter.notifyItemChanged(position);
        groupPackagesAdapter.notifyDataSetChanged();

        enableNextButton();
    }

    /**
     * Only changes the background; the Next click handler itself checks selectedPackage.
     */
    private void enableNextButton() {
        if (selectedPackage != null) {
            binding.tvNext.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_bg_red));
        } else {
            binding.tvNext.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_bg_inactive));
        }
    }
}
