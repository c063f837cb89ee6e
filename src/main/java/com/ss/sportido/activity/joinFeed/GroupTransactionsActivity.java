/*
 * Lists a group's transactions using only the MyGroupLandingModel passed under the "GroupModel"
 * extra, with no request made from this screen. initUi sets the group name from the nested
 * groupData and passes txnData to updatePackages, which binds it to a vertical RecyclerView
 * through TransactionAdapter. The API callbacks only show toasts.
 */
package com.ss.sportido.activity.joinFeed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.joinFeed.landing.TransactionAdapter;
import com.ss.sportido.apiConnections.ApiResponseErrorCallback;
import com.ss.sportido.baseClasses.BaseActivity;
import com.ss.sportido.baseClasses.BaseResponseModel;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.databinding.GroupTransactionsActivityBinding;
import com.ss.sportido.utilities.Utilities;

import java.util.List;

public class GroupTransactionsActivity extends BaseActivity implements ApiResponseErrorCallback {

    private String TAG = GroupTransactionsActivity.class.getName();
    private Context mContext;
    private UserPreferences pref;
    private GroupTransactionsActivityBinding binding;
    private String callType = null;
    private MyGroupLandingModel groupDataModel;
    private String groupId;

    @Override
    protected void initUi() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        binding = (GroupTransactionsActivityBinding) viewBaseBinding;
        mContext = this;
        Utilities.ChangeStatusBarHome(GroupTransactionsActivity.this);
        pref = new UserPreferences(mContext);

        binding.imgBack.setOnClickListener(v -> onBackPressed());

        // A missing extra leaves the name blank and the transaction list without an adapter.
        groupDataModel = (MyGroupLandingModel) getIntent().getSerializableExtra("GroupModel");
        if (groupDataModel != null) {
            binding.tvGroupName.setText(String.format("%s", groupDataModel.groupData.groupName));
            updatePackages(groupDataModel.txnData);
        }
    }

    /**
     * Builds a new adapter on each call, so calling it again replaces the shown list outright.
     */
    private void updatePackages(List<MyGroupLandingModel.TransactionData> txnData) {
        binding.rvTransactions.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        TransactionAdapter adapter = new TransactionAdapter(mContext, txnData);
        binding.rvTransactions.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getApiResponse(Object object, int requestCode) {
        BaseResponseModel response = (BaseResponseModel) object;
        // A toast appears only when success is exactly 0; any other value other than 1 is silently
        // ignored.
        if (response.success != 1 && response.success == 0) {
            showToast(response.message);
        }
    }

    @Override
    public void getApiError(Throwable throwable, int requestCode) {
        // Every request code gets the same generic message.
        showToast("Something went wrong, please try again later.");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected int getLayoutById() {
        return R.layout.group_transactions_activity;
    }
}
