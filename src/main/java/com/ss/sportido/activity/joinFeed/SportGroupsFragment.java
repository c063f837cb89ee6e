/*
 * Shows the groups for one sport near the user's last saved location, split into skill-and-time
 * buckets. initUi reads the sport from the fragment arguments, starts a loading shimmer and calls
 * getFeedGroupsList. The response comes back through getApiResponse or getApiError, and both send
 * list results into updateUiAdapter. updateUiAdapter rebuilds groupsModelArrayList from the
 * non-empty buckets and passes it to fillAllAdapter to sort and display. The adapter calls back
 * into viewAllGroup, openGroupLanding and requestGroup, and each of these opens another screen and
 * logs an analytics event. A successful response for the join, friend-request, accept or reject
 * ids triggers a fresh list request.
 */
package com.ss.sportido.activity.joinFeed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.squareup.otto.Subscribe;
import com.ss.sportido.R;
import com.ss.sportido.activity.joinFeed.landing.FeedGroupLandingActivity;
import com.ss.sportido.activity.joinFeed.viewAll.ViewAllGroupsActivity;
import com.ss.sportido.activityResultEvent.ActivityResultBus;
import com.ss.sportido.activityResultEvent.ActivityResultEvent;
import com.ss.sportido.apiConnections.ApiCallBack;
import com.ss.sportido.apiConnections.ApiResponseErrorCallback;
import com.ss.sportido.apiConnections.RequestGenerator;
import com.ss.sportido.baseClasses.BaseFragment;
import com.ss.sportido.baseClasses.BaseResponseModel;
import com.ss.sportido.constants.ApiConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.databinding.FragmentSportGroupsBinding;
import com.ss.sportido.models.FeedGroupModel;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.AddAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class SportGroupsFragment extends BaseFragment implements ApiResponseErrorCallback, FeedGroupCallback {

    private static String TAG = SportGroupsFragment.class.getName();
    private static final String ARG_SPORT_MODEL = "selectedSport";
    private static final String ARG_LOCATION_CHANGE = "ARG_LOCATION_CHANGE";
    private FragmentSportGroupsBinding binding;
    private UserPreferences pref;
    private SportModel sportModel;
    /**
     * Holds one FeedGroupsModel per non-empty bucket. updateUiAdapter clears and refills it, and
     * fillAllAdapter passes this same list instance to each new adapter.
     */
    private ArrayList<FeedGroupsModel> groupsModelArrayList = new ArrayList<>();
    private SportGroupsAdapter adapter;
    private Boolean isLocationChanged;

    /**
     * Packs the sport and the location flag into the arguments Bundle under the same keys that
     * initUi reads back. The sport is stored with putSerializable.
     */
    public static SportGroupsFragment newInstance(SportModel sportModel,Boolean isLocationChanged) {
        SportGroupsFragment sportGroupsFragment = new SportGroupsFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_LOCATION_CHANGE, isLocationChanged);
        args.putSerializable(ARG_SPORT_MODEL, sportModel);
        sportGroupsFragment.setArguments(args);
        return sportGroupsFragment;
    }

    @Override
    protected int getLayoutById() {
        return R.layout.fragment_sport_groups;
    }

    @Override
    protected void initUi() {

        // The shimmer stays visible until a response with request id 110 reaches updateUiAdapter.
        // A failed list request also reaches updateUiAdapter and hides it.
        binding = (FragmentSportGroupsBinding) viewDataBinding;
        pref = new UserPreferences(mContext);

        binding.recyclerViewPlayers.setLayoutManager(new LinearLayoutManager(mContext));
        binding.shimmerViewContainer.setVisibility(View.VISIBLE);
        binding.shimmerViewContainer.startShimmer();
        sportModel = (SportModel) getArguments().getSerializable(ARG_SPORT_MODEL);
        isLocationChanged = getArguments().getBoolean(ARG_LOCATION_CHANGE);
        binding.tvServiceCounts.setText(String.format("%s Groups", sportModel.getSport_Name()));
        // The help banner appears only on even login counts: a count of 4 shows it and a count of
        // 5 hides it. Its close button only hides it for this view.
        if (pref.getUpdateLoginCount() % 2 == 0) {
            binding.groupHelpRl.setVisibility(View.VISIBLE);
            binding.cancelImg.setOnClickListener(v -> binding.groupHelpRl.setVisibility(View.GONE));
        } else {
            binding.groupHelpRl.setVisibility(View.GONE);
        }
        getFeedGroupsList();
        // Logs the listing view with the user and sport ids each time initUi runs. The
        // double-brace HashMap is an anonymous subclass filled when it is constructed.
        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Viewed_groupnew_listing", new HashMap<String, Object>() {{
            put("player_id", pref.getUserId());
            put("sport_id", sportModel.getSport_id());
        }});
    }

    public void getFeedGroupsList() {
        // No request is made without a sport. The call reuses the last saved coordinates from
        // preferences, and its result returns tagged with the GET_FEED_GROUPS_DATA id.
        if (sportModel != null) {
            ApiConstants.API_INTERFACE.getFeedGroups(RequestGenerator.getFeedGroupsObject(pref.getUserId(), pref.getLastLatitude(), pref.getLastLongitude(), sportModel.getSport_id())).enqueue(new ApiCallBack(mContext, this, ApiConstants.GET_FEED_GROUPS_DATA, false));
        }
    }

    private void fillAllAdapter() {
        if (groupsModelArrayList.size() > 0) {
            try {
                // Orders buckets by ascending rank: ranks 3 and 1 give 3 - 1 = 2, so the rank-1
                // bucket comes first. If getFeedData is not a GroupBaseModel, the cast throws and
                // the exception is printed. The list is then shown in the order updateUiAdapter
                // added it.
                Collections.sort(groupsModelArrayList, (o1, o2) -> ((FeedGroupsDataModel.GroupBaseModel) o1.getFeedData()).rank - ((FeedGroupsDataModel.GroupBaseModel) o2.getFeedData()).rank);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A new adapter is built on each fill, with this fragment as its FeedGroupCallback for
            // the view-all, landing and request actions.
            adapter = new SportGroupsAdapter(mContext, groupsModelArrayList, this);
            binding.recyclerViewPlayers.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            binding.llNoGroup.setVisibility(View.GONE);
            binding.recyclerViewPlayers.setVisibility(View.VISIBLE);
        } else {
            // An empty list, whether no bucket had groups or no load has succeeded, replaces the
            // recycler with the no-groups message naming the sport.
            binding.llNoGroup.setVisibility(View.VISIBLE);
            binding.recyclerViewPlayers.setVisibility(View.GONE);
            binding.tvNoGroups.setText(String.format("There are no %s Groups in your area right now :(", sportModel.getSport_Name()));
        }

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Receives activity results posted on ActivityResultBus and forwards them to onActivityResult.
     * It gets events only between onStart and onStop, where it is registered and unregistered.
     */
    private Object mActivityResultSubscriber = new Object() {
        @Subscribe
        public void onActivityResultReceived(ActivityResultEvent event) {
            int requestCode = event.getRequestCode();
            int resultCode = event.getResultCode();
            Intent data = event.getData();
            onActivityResult(requestCode, resultCode, data);
        }
    };


    @Override
    public void onStart() {
        super.onStart();
        ActivityResultBus.getInstance().register(mActivityResultSubscriber);
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityResultBus.getInstance().unregister(mActivityResultSubscriber);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getApiResponse(Object response, int requestid) {
        // Each branch casts the response to BaseResponseModel. A success value of 1 means the call
        // succeeded, and any other value shows the server message.
        if (requestid == ApiConstants.GET_FEED_GROUPS_DATA) {
            BaseResponseModel baseResponseModel = (BaseResponseModel) response;
            if (baseResponseModel.success == 1) {
                updateUiAdapter(((FeedGroupsDataModel) baseResponseModel.data));
            } else {
                showToast(baseResponseModel.message);
                // Passing null still stops the shimmer and redraws whatever groupsModelArrayList
                // already holds.
                updateUiAdapter(null);
            }
        } else if (requestid == ApiConstants.JOIN_GROUP) {
            BaseResponseModel baseResponseModel = (BaseResponseModel) response;
            if (baseResponseModel.success == 1) {
                // A successful join reloads the whole list instead of updating one row. The
                // friend-request, accept and reject branches below do the same.
                getFeedGroupsList();
            } else {
                showToast(baseResponseModel.message);
            }

        } else if (requestid == ApiConstants.SEND_FRIEND_REQUEST) {
            BaseResponseModel baseResponseModel = (BaseResponseModel) response;
            if (baseResponseModel.success == 1) {
                getFeedGroupsList();
            } else {
                showToast(baseResponseModel.message);
            }

        } else if (requestid == ApiConstants.ACCEPT_REQUEST) {
            BaseResponseModel baseResponseModel = (BaseResponseModel) response;
            if (baseResponseModel.success == 1) {
                getFeedGroupsList();
            } else {
                showToast(baseResponseModel.message);
            }

        } else if (requestid == ApiConstants.REJECT_REQUEST) {
            BaseResponseModel baseResponseModel = (BaseResponseModel) response;
            if (baseResponseModel.success == 1) {
                getFeedGroupsList();
            } else {
                showToast(baseResponseModel.message);
            }

        }
    }


    @Override
    public void getApiError(Throwable error, int requestid) {
        // The same toast is shown for every request id. A failed list request also ends the loading state.
        showToast("Something went wrong, please try again later.");
        if (requestid == ApiConstants.GET_FEED_GROUPS_DATA) {
            updateUiAdapter(null);
        }
    }

    /**
     * Stops the shimmer before anything else, so the loading state ends alike on success, server
     * failure and network error. With null data the list is left as it was, so earlier groups stay
     * on screen, or the empty state shows if none were loaded.
     */
    private void updateUiAdapter(FeedGroupsDataModel feedGroupsDataModel) {
        binding.shimmerViewContainer.stopShimmer();
        binding.shimmerViewContainer.setVisibility(View.GONE);
        if (feedGroupsDataModel != null) {
            groupsModelArrayList.clear();
            // Each of the eight buckets is added only when it is present and holds at least one
            // group, tagged with a fixed key and the current sport. The rank sort in
            // fillAllAdapter replaces this add order.
            if ((feedGroupsDataModel.beginnerGroupsEvening != null) && (feedGroupsDataModel.beginnerGroupsEvening.groups.size() > 0)) {
                groupsModelArrayList.add(new FeedGroupsModel("beginner_groups_evening", feedGroupsDataModel.beginnerGroupsEvening, sportModel));
            }
            if ((feedGroupsDataModel.beginnerGroupsMorning != null) && (feedGroupsDataModel.beginnerGroupsMorning.groups.size() > 0)) {
                groupsModelArrayList.add(new FeedGroupsModel("beginner_groups_morning", feedGroupsDataModel.beginnerGroupsMorning, sportModel));
            }
            if ((feedGroupsDataModel.intermediateGroupsMorning != null) && (feedGroupsDataModel.intermediateGroupsMorning.groups.size() > 0)) {
                groupsModelArrayList.add(new FeedGroupsModel("intermediate_groups_morning", feedGroupsDataModel.intermediateGroupsMorning, sportModel));
            }
            if ((feedGroupsDataModel.intermediateGroupsEvening != null) && (feedGroupsDataModel.intermediateGroupsEvening.groups.size() > 0)) {
                groupsModelArrayList.add(new FeedGroupsModel("intermediate_groups_evening", feedGroupsDataModel.intermediateGroupsEvening, sportModel));
            }
            if ((feedGroupsDataModel.proGroupsMorning != null) && (feedGroupsDataModel.proGroupsMorning.groups.size() > 0)) {
                groupsModelArrayList.add(new FeedGroupsModel("pro_groups_morning", feedGroupsDataModel.proGroupsMorning, sportModel));
            }
            if ((feedGroupsDataModel.proGroupsEvening != null) && (feedGroupsDataModel.proGroupsEvening.groups.size() > 0)) {
                groupsModelArrayList.add(new FeedGroupsModel("pro_groups_evening", feedGroupsDataModel.proGroupsEvening, sportModel));
            }
            if ((feedGroupsDataModel.coachesGroupsMorning != null) && (feedGroupsDataModel.coachesGroupsMorning.groups.size() > 0)) {
                groupsModelArrayList.add(new FeedGroupsModel("coaches_groups_morning", feedGroupsDataModel.coachesGroupsMorning, sportModel));
            }
            if ((feedGroupsDataModel.coachesGroupsEvening != null) && (feedGroupsDataModel.coachesGroupsEvening.groups.size() > 0)) {
                groupsModelArrayList.add(new FeedGroupsModel("coaches_groups_evening", feedGroupsDataModel.coachesGroupsEvening, sportModel));
            }

        }
        fillAllAdapter();
    }

    @Override
    public void viewAllGroup(FeedGroupsModel feedGroupsDataModel1) {
        Intent intent1 = new Intent(mContext, ViewAllGroupsActivity.class);
        // Passes the whole bucket model as one extra, so FeedGroupsModel must be a type that
        // Intent.putExtra accepts, such as Serializable or Parcelable.
        intent1.putExtra("FEED_GROUPS_MODEL", feedGroupsDataModel1);
        startActivity(intent1);
        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_groupnew_skill_viewall", new HashMap<String, Object>() {{
            put("player_id", pref.getUserId());
            put("sport_id", sportModel.getSport_id());
        }});
    }

    @Override
    public void openGroupLanding(FeedGroupModel feedGroupModel) {
        Intent intent = new Intent(mContext, FeedGroupLandingActivity.class);
        // Only the group id is sent, so the landing screen gets no other group data from here.
        intent.putExtra("FEED_GROUP_ID", feedGroupModel.group_id);
        startActivity(intent);
        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_groupnew_group", new HashMap<String, Object>() {{
            put("player_id", pref.getUserId());
            put("group_id", feedGroupModel.group_id);
            put("sport_id", sportModel.getSport_id());
        }});
    }

    @Override
    public void requestGroup() {
        Intent requestGroupActivity = new Intent(mContext, RequestGroupActivity.class);
        // Opens the group request screen for the current sport. The extra key "Sport_model" has to
        // match the key that activity reads.
        requestGroupActivity.putExtra("Sport_model", sportModel);
        startActivity(requestGroupActivity);
        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_groupnew_request", new HashMap<String, Object>() {{
            put("player_id", pref.getUserId());
            put("sport_id", sportModel.getSport_id());
        }});
    }

}
