/*
 * Loads the signed-in user's groups once on start and shows them as a list, or as an empty-state
 * panel when there are none. initUi fires the request, and ApiCallBack delivers the parsed
 * MyGroupsModel to getApiResponse, which hands the list to updateRecyclerData. The adapter reports
 * taps back through onGroupSelection, which opens the group's landing screen with the tapped
 * model.
 */
package com.ss.sportido.activity.joinFeed.myGroup;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ss.sportido.R;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.joinFeed.GroupDataModel;
import com.ss.sportido.activity.joinFeed.packages.GroupSelectionCallback;
import com.ss.sportido.apiConnections.ApiCallBack;
import com.ss.sportido.apiConnections.ApiResponseErrorCallback;
import com.ss.sportido.apiConnections.RequestGenerator;
import com.ss.sportido.baseClasses.BaseActivity;
import com.ss.sportido.constants.ApiConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.databinding.ActivityMyGroupSessionBinding;
import com.ss.sportido.utilities.Utilities;

import java.util.List;

public class MyGroupSessionsActivity extends BaseActivity implements ApiResponseErrorCallback, GroupSelectionCallback {

    private String TAG = MyGroupSessionsActivity.class.getName();
    private ActivityMyGroupSessionBinding binding;
    private Context mContext;
    private UserPreferences pref;

    @Override
    protected void initUi() {
        binding = (ActivityMyGroupSessionBinding) viewBaseBinding;
        mContext = this;
        Utilities.ChangeStatusBarHome(MyGroupSessionsActivity.this);
        pref = new UserPreferences(mContext);
        binding.imgBack.setOnClickListener(view -> onBackPressed());

        // The request carries only the user id, with null as the second argument. The answer
        // arrives through getApiResponse or getApiError with request code MY_GROUPS.
        ApiConstants.API_INTERFACE.getMyGroupListing(RequestGenerator.getGroupCommonObject(pref.getUserId(), null))
                .enqueue(new ApiCallBack<>(this, this, ApiConstants.MY_GROUPS, true));
    }

    /**
     * Builds a new adapter on every call, so a later response replaces the earlier list rather
     * than adding to it.
     */
    private void updateRecyclerData(List<GroupDataModel> dataModelList) {

        if (dataModelList.size() > 0) {
            binding.rvGroups.setLayoutManager(new LinearLayoutManager(MyGroupSessionsActivity.this));

            MyGroupSessionAdapter matchAdapter = new MyGroupSessionAdapter(MyGroupSessionsActivity.this, dataModelList, MyGroupSessionsActivity.this);
            binding.rvGroups.setAdapter(matchAdapter);
            matchAdapter.notifyDataSetChanged();
            binding.rvGroups.setVisibility(View.VISIBLE);
            binding.llNoGroup.setVisibility(View.GONE);
        } else {
            // The join button is wired only in this empty-list branch, so it is active just while
            // the empty-state panel shows. It opens HomeActivity with a noti_type of feed_groups.
            binding.rvGroups.setVisibility(View.GONE);
            binding.llNoGroup.setVisibility(View.VISIBLE);

            binding.tvJoinGroup.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, HomeActivity.class);
                intent.putExtra("noti_type", "feed_groups");
                startActivity(intent);
            });

        }
    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_my_group_session;
    }

    @Override
    public void getApiResponse(Object result, int requestCode) {

        MyGroupsModel groupsModel = (MyGroupsModel) result;

        // Any success value other than 1 leaves the list and the empty panel as the layout set
        // them and only shows a toast.
        if (groupsModel.success == 1) {
            updateRecyclerData(groupsModel.data);
        } else {
            showToast("No group session available.");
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

    /**
     * Called by MyGroupSessionAdapter. The model travels under the GroupModel key, which is the
     * same key the package screens read.
     */
    @Override
    public void onGroupSelection(GroupDataModel groupDataModel) {
        Intent intent = new Intent(mContext, MyGroupLandingActivity.class);
        intent.putExtra("GroupModel", groupDataModel);
        startActivity(intent);
    }
}
