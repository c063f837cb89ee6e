/*
 * Shows a two-column grid of feed groups for one sport and one skill level, fetched from the
 * server. newInstance packs the sport, a location flag and a feed type string into the arguments;
 * initUi reads them back, turns the feed type into a heading and a numeric type, then calls
 * getFeedGroupsList. The reply comes back through getApiResponse into updateUiAdapter, which
 * refills the shared list, and fillAllAdapter then shows either the grid or an empty-state
 * message. Tapping a group opens its landing screen, and requestGroup opens a request form
 * carrying the sport.
 */
package com.ss.sportido.activity.joinFeed.viewAll;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.squareup.otto.Subscribe;
import com.ss.sportido.R;
import com.ss.sportido.activity.joinFeed.FeedGroupCallback;
import com.ss.sportido.activity.joinFeed.FeedGroupsDataModel;
import com.ss.sportido.activity.joinFeed.FeedGroupsModel;
import com.ss.sportido.activity.joinFeed.RequestGroupActivity;
import com.ss.sportido.activity.joinFeed.landing.FeedGroupLandingActivity;
import com.ss.sportido.activityResultEvent.ActivityResultBus;
import com.ss.sportido.activityResultEvent.ActivityResultEvent;
import com.ss.sportido.apiConnections.ApiCallBack;
import com.ss.sportido.apiConnections.ApiResponseErrorCallback;
import com.ss.sportido.apiConnections.RequestGenerator;
import com.ss.sportido.baseClasses.BaseFragment;
import com.ss.sportido.baseClasses.BaseResponseModel;
import com.ss.sportido.constants.ApiConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.databinding.FragmentAllGroupsBinding;
import com.ss.sportido.models.FeedGroupModel;
import com.ss.sportido.models.SportModel;

import java.util.ArrayList;

public class AllGroupsFragment extends BaseFragment implements ApiResponseErrorCallback, FeedGroupCallback {

    private static String TAG = AllGroupsFragment.class.getName();

    private FragmentAllGroupsBinding binding;


    /**
     * Owned by this fragment and handed to each new adapter. updateUiAdapter clears and refills it
     * in place, so its contents always match the last non-null reply.
     */
    private ArrayList<FeedGroupModel> groupsModelArrayList = new ArrayList<>();
    private SportModel sportModel;

    /**
     * Sent as the page parameter. Nothing in this class changes it, so every request asks for page
     * 1.
     */
    private int pageNo = 1;
    private AllGroupsAdapter adapter;

    private UserPreferences pref;
    private static final String ARG_LOCATION_CHANGE = "ARG_LOCATION_CHANGE";
    private static final String ARG_SPORT_MODEL = "selectedSport";
    private static final String FEED_GROUP_TYPE = "FEED_GROUP_TYPE";
    private Boolean isLocationChanged;
    private String feedType;

    /**
     * Skill code sent to the server: 0 coaches, 1 beginner, 2 intermediate, 3 advanced, 4 pro. If
     * the feed type matches none of the five strings, it keeps the int default of 0.
     */
    private int type;

    public AllGroupsFragment() {
        // Required empty public constructor
    }

    /**
     * isLocationChanged must not be null, because putBoolean takes a primitive and unboxing a null
     * throws. initUi can only read these arguments back if the fragment was built here.
     */
    public static AllGroupsFragment newInstance(SportModel selectedSport, Boolean isLocationChanged, String feedType) {
        AllGroupsFragment fragment = new AllGroupsFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_LOCATION_CHANGE, isLocationChanged);
        args.putSerializable(ARG_SPORT_MODEL, selectedSport);
        args.putString(FEED_GROUP_TYPE, feedType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initUi() {
        binding = (FragmentAllGroupsBinding) viewDataBinding;

        pref = new UserPreferences(mContext);

        binding.recyclerViewPlayers.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The shimmer placeholder runs until updateUiAdapter stops it when a reply arrives.
        binding.shimmerViewContainer.setVisibility(View.VISIBLE);
        binding.shimmerViewContainer.startShimmer();


        sportModel = (SportModel) getArguments().getSerializable(ARG_SPORT_MODEL);
        isLocationChanged = getArguments().getBoolean(ARG_LOCATION_CHANGE);
        feedType = getArguments().getString(FEED_GROUP_TYPE);

        // feedType must be non-null, and case is ignored. For example, "BEGINNER_groups" sets the
        // heading "Beginner Groups" and type 1. An unmatched value leaves the heading as the
        // layout has it.
        if (feedType.equalsIgnoreCase("coaches_groups")) {
            String feedNameTemp = "Coaches";
            binding.tvServiceCounts.setText(String.format("%s Groups", feedNameTemp));
            setType(0);
        } else if (feedType.equalsIgnoreCase("beginner_groups")) {
            String feedNameTemp = "Beginner";
            binding.tvServiceCounts.setText(String.format("%s Groups", feedNameTemp));
            setType(1);
        } else if (feedType.equalsIgnoreCase("intermediate_groups")) {
            String feedNameTemp = "Intermediate";
            binding.tvServiceCounts.setText(String.format("%s Groups", feedNameTemp));
            setType(2);
        } else if (feedType.equalsIgnoreCase("advanced_groups")) {
            String feedNameTemp = "Advanced";
            binding.tvServiceCounts.setText(String.format("%s Groups", feedNameTemp));
            setType(3);
        } else if (feedType.equalsIgnoreCase("pro_groups")) {
            String feedNameTemp = "Professional";
            binding.tvServiceCounts.setText(String.format("%s Groups", feedNameTemp));
            setType(4);
        }

        getFeedGroupsList();


    }

    /**
     * Builds the request from the stored user id, the last known latitude and longitude, the sport
     * id, and the type and page as strings, then queues it. This fragment is the callback and
     * GET_FEED_GROUPS_DATA is the request code, which getApiResponse checks. With no sport, no
     * request is made and the shimmer keeps running.
     */
    public void getFeedGroupsList() {
        if (sportModel != null) {
            ApiConstants.API_INTERFACE.getFeedGroupsViewAll(RequestGenerator.getFeedGroupsAllObject(
                    pref.getUserId(),
                    pref.getLastLatitude(),
                    pref.getLastLongitude(), sportModel.getSport_id(), String.valueOf(getType()),
                    String.valueOf(pageNo)))
                    .enqueue(new ApiCallBack<>(mContext, this, ApiConstants.GET_FEED_GROUPS_DATA, false));
        }

    }

    /**
     * A new adapter is created over the same list on every call. An empty list instead shows the
     * no-groups panel, worded with the sport name.
     */
    private void fillAllAdapter() {
        if (groupsModelArrayList.size() > 0) {
            adapter = new AllGroupsAdapter(mContext, groupsModelArrayList, this);
            binding.recyclerViewPlayers.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            binding.llNoGroup.setVisibility(View.GONE);
            binding.recyclerViewPlayers.setVisibility(View.VISIBLE);
        } else {
            binding.llNoGroup.setVisibility(View.VISIBLE);
            binding.recyclerViewPlayers.setVisibility(View.GONE);
            binding.tvNoGroups.setText(String.format("There are no %s Groups in your area right now :(", sportModel.getSport_Name()));

        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps the subscriber on the bus only
        // while the fragment is started, and keeps the two calls paired.
        ActivityResultBus.getInstance().register(mActivityResultSubscriber);
    }


    @Override
    public void onStop() {
        super.onStop();
        ActivityResultBus.getInstance().unregister(mActivityResultSubscriber);
    }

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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void getApiResponse(Object response, int requestCode) {

        // Replies tagged with other request codes are ignored. A success value of 1 means the data
        // holds a FeedGroupsDataModel; any other value shows the server's message.
        if (requestCode == ApiConstants.GET_FEED_GROUPS_DATA) {
            BaseResponseModel baseModel = (BaseResponseModel) response;
            if (baseModel.success == 1) {
                updateUiAdapter((FeedGroupsDataModel) baseModel.data);
            } else {
                showToast(baseModel.message);
            }
        }
    }

    @Override
    public void getApiError(Throwable throwable, int requestCode) {
        showToast("Something went wrong, please try again later.");
    }

    private void updateUiAdapter(FeedGroupsDataModel data) {

        binding.shimmerViewContainer.stopShimmer();
        binding.shimmerViewContainer.setVisibility(View.GONE);

        // A null reply keeps the previous list, and fillAllAdapter still runs on it, so the
        // placeholder is replaced by the old content or the empty-state panel.
        if (data != null) {
            groupsModelArrayList.clear();
            if (data != null && data.groups.size() > 0) {
                groupsModelArrayList.addAll(data.groups);
            }
        }

        fillAllAdapter();
    }


    @Override
    protected int getLayoutById() {
        return R.layout.fragment_all_groups;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The landing screen receives only the group id, under the extra key "FEED_GROUP_ID".
     */
    @Override
    public void openGroupLanding(FeedGroupModel feedGroupsModel) {
        Intent intent = new Intent(mContext, FeedGroupLandingActivity.class);
        intent.putExtra("FEED_GROUP_ID", feedGroupsModel.group_id);
        startActivity(intent);
    }

    @Override
    public void viewAllGroup(FeedGroupsModel feedGroupsModel) {
    }

    @Override
    public void requestGroup() {

        // The sport is passed under "Sport_model"; it is the same object read from the arguments
        // and may be null.
        Intent i = new Intent(mContext, RequestGroupActivity.class);
        i.putExtra("Sport_model", sportModel);
        startActivity(i);
    }
}
