/*
 * Shows one group's upcoming and past sessions and lets the user accept or reject upcoming ones.
 * initUi reads the GroupDataModel passed under the "GroupModel" extra and calls getGroupSessions,
 * which requests the lists for the current user and that group. ApiCallBack hands each reply to
 * getApiResponse along with its request code, and the code decides the next step: a list reply is
 * drawn by updateSessions, and a successful accept or reject triggers a fresh fetch. The accept
 * and reject callbacks read groupDataModel, so they depend on the extra having been supplied when
 * the screen opened.
 */
package com.ss.sportido.activity.joinFeed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.joinFeed.landing.SessionAdapter;
import com.ss.sportido.apiConnections.ApiCallBack;
import com.ss.sportido.apiConnections.ApiResponseErrorCallback;
import com.ss.sportido.apiConnections.RequestGenerator;
import com.ss.sportido.baseClasses.BaseActivity;
import com.ss.sportido.baseClasses.BaseResponseModel;
import com.ss.sportido.constants.ApiConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.databinding.GroupSessionsActivityBinding;
import com.ss.sportido.utilities.Utilities;

public class GroupSessionsActivity extends BaseActivity implements ApiResponseErrorCallback, SessionActionCallback {

    private String TAG = GroupSessionsActivity.class.getName();
    private Context mContext;
    private UserPreferences pref;
    private GroupSessionsActivityBinding binding;
    private String callType = null;
    private GroupDataModel groupDataModel;
    private String groupId;

    @Override
    protected void initUi() {
        // Slides in from the right; onBackPressed plays the mirrored animation on exit.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        binding = (GroupSessionsActivityBinding) viewBaseBinding;
        mContext = this;
        Utilities.ChangeStatusBarHome(GroupSessionsActivity.this);
        pref = new UserPreferences(mContext);

        binding.imgBack.setOnClickListener(v -> onBackPressed());

        // If the extra is absent this stays null, getGroupSessions does nothing, and the screen
        // shows only its empty layout.
        groupDataModel = (GroupDataModel) getIntent().getSerializableExtra("GroupModel");
        getGroupSessions();
    }

    private void getGroupSessions() {
        if (groupDataModel != null) {
            binding.tvGroupName.setText(String.format("%s", groupDataModel.groupName));
            groupId = String.valueOf(groupDataModel.groupId);
            // The reply comes back through getApiResponse tagged with GROUP_SESSION, which falls
            // into the list branch there.
            ApiConstants.API_INTERFACE.getMyGroupSession(RequestGenerator.getGroupCommonObject(pref.getUserId(), groupId))
                    .enqueue(new ApiCallBack<>(this, this, ApiConstants.GROUP_SESSION, true));
        }
    }

    private void updateSessions(GroupSessionsModel sessionsModel) {
        // A new layout manager and adapter are installed on every call, so a refetch after accept
        // or reject replaces the whole list rather than patching single rows.
        binding.rvUpcomingSessions.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // The string tag tells the shared SessionAdapter which of the two lists it is drawing.
        SessionAdapter adapter = new SessionAdapter(mContext, sessionsModel.upcomingSessions, "GroupSession", this);
        binding.rvUpcomingSessions.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The past header and list are filled only when there is at least one past session;
        // otherwise the header is hidden.
        if (sessionsModel.pastSessions.size() > 0) {
            binding.rlPastSessionSeparator.setVisibility(View.VISIBLE);
            binding.rvPastSessions.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            adapter = new SessionAdapter(mContext, sessionsModel.pastSessions, "GroupPastSession", this);
            binding.rvPastSessions.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            binding.rlPastSessionSeparator.setVisibility(View.GONE);
        }
    }

    @Override
    public void getApiResponse(Object object, int requestCode) {
        // 119 = accept, 120 = reject; anything else is the session list
        if (requestCode == ApiConstants.GROUP_SESSION_ACCEPT || requestCode == ApiConstants.GROUP_SESSION_REJECT) {
            BaseResponseModel response = (BaseResponseModel) object;
            // A success value of 1 means the server applied the change, and the list is fetched
            // again so both sections show the new state.
            if (response.success == 1) {
                getGroupSessions();
            } else {
                showToast(response.message);
            }
        } else {
            BaseResponseModel response = (BaseResponseModel) object;
            // The list branch handles every request code that is neither accept nor reject.
            if (response.success == 1) {
                updateSessions((GroupSessionsModel) response.data);
            } else {
                showToast(response.message);
            }
        }
    }

    @Override
    public void getApiError(Throwable throwable, int requestCode) {
        // Every request code gets the same generic message, and the current lists are left as they
        // were.
        showToast("Something went wrong, please try again later.");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected int getLayoutById() {
        return R.layout.group_sessions_activity;
    }

    @Override
    public void onSessionAccept(int position, UpcomingSession upcomingSession) {
        ApiConstants.API_INTERFACE.acceptGroupSession(RequestGenerator.getGroupAcceptObject(pref.getUserId(), String.valueOf(groupDataModel.groupId), String.valueOf(upcomingSession.sessionId)))
                .enqueue(new ApiCallBack<>(this, this, ApiConstants.GROUP_SESSION_ACCEPT, true));
    }

    @Override
    public void onSessionReject(int position, UpcomingSession upcomingSession) {
        // Only the text before the first run of whitespace in sessionDate is sent, so a value
        // shaped like "<day> <time>" passes just "<day>".
        ApiConstants.API_INTERFACE.rejectGroupSession(RequestGenerator.getGroupRejectObject(pref.getUserId(), String.valueOf(groupDataModel.groupId), String.valueOf(upcomingSession.sessionId), upcomingSession.sessionDate.split("\\s+")[0]))
                .enqueue(new ApiCallBack<>(this, this, ApiConstants.GROUP_SESSION_REJECT, true));
    }

    /**
     * Tapping a session row does nothing on this screen.
     */
    @Override
    public void onSessionClick(int position, UpcomingSession session) {

    }
}
