/*
 * Shows one sport's players feed as a list of sections. initUi starts a loading shimmer, reads the
 * sport from the arguments and asks for the feed. The reply reaches getApiResponse, where
 * updateUiAdapter rebuilds the sections and fillAllAdapter binds them. The adapter calls back
 * through the PlayersFeedCallback methods: those that join a group or send, accept or reject a
 * friend request post a request, and each success reloads the feed through getHomePlayersList.
 * While the fragment is started, a subscriber on ActivityResultBus passes activity results to
 * onActivityResult, which only hands them to the base class.
 */
package com.ss.sportido.activity.playersFeed.playersBySport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.squareup.otto.Subscribe;
import com.ss.sportido.R;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.activity.share.ShareOutSide;
import com.ss.sportido.activityResultEvent.ActivityResultBus;
import com.ss.sportido.activityResultEvent.ActivityResultEvent;
import com.ss.sportido.apiConnections.ApiCallBack;
import com.ss.sportido.apiConnections.ApiResponseErrorCallback;
import com.ss.sportido.apiConnections.RequestGenerator;
import com.ss.sportido.baseClasses.BaseFragment;
import com.ss.sportido.baseClasses.BaseResponseModel;
import com.ss.sportido.constants.ApiConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.databinding.FragmentSportsWisePlayersBinding;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.models.UserModel;

import java.util.ArrayList;

import org.ixnoto.android.core.users.models.ChatUser;
import org.ixnoto.android.core.users.models.IChatUser;

public class SportsWisePlayersFragment extends BaseFragment implements ApiResponseErrorCallback, PlayersFeedCallback {
    private static String TAG = SportsWisePlayersFragment.class.getName();
    private static final String ARG_LAYOUT = "layout";
    private static final String ARG_SPORT_MODEL = "selectedSport";
    private FragmentSportsWisePlayersBinding binding;
    private UserPreferences pref;
    private SportWisePlayersAdapter adapter;
    private Boolean isLocationChanged;

    private static final String ARG_LOCATION_CHANGE = "ARG_LOCATION_CHANGE";
    private SportModel sportModel;

    /**
     * Holds the sections the adapter draws. updateUiAdapter clears and refills it in place, and
     * each new adapter is built over this same list.
     */
    private ArrayList<HomePlayersModel> mHomePlayersFeedList = new ArrayList<>();

    public SportsWisePlayersFragment() {

    }

    /**
     * Packs the layout id, the location-change flag and the sport into the arguments Bundle.
     * initUi reads the sport and the flag back, so the fragment has to be built here and not
     * through the bare constructor.
     */
    public static SportsWisePlayersFragment newInstance(int layout, SportModel sportModel, Boolean isLocationChanged) {

        SportsWisePlayersFragment fragment = new SportsWisePlayersFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT, layout);
        args.putBoolean(ARG_LOCATION_CHANGE, isLocationChanged);
        args.putSerializable(ARG_SPORT_MODEL, sportModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutById() {
        return R.layout.fragment_sports_wise_players;
    }

    @Override
    protected void initUi() {
        binding = (FragmentSportsWisePlayersBinding) viewDataBinding;
        pref = new UserPreferences(mContext);
        binding.blankText.setOnClickListener(this);
        binding.recyclerViewPlayers.setLayoutManager(new LinearLayoutManager(mContext));

        // The shimmer runs until the feed reply or its error reaches updateUiAdapter. Nothing else
        // in this class stops it.
        binding.shimmerViewContainer.setVisibility(View.VISIBLE);
        binding.shimmerViewContainer.startShimmer();

        // getArguments() is null when newInstance was not used, and this line then throws a
        // NullPointerException.
        sportModel = (SportModel) getArguments().getSerializable(ARG_SPORT_MODEL);
        isLocationChanged = getArguments().getBoolean(ARG_LOCATION_CHANGE);

        getHomePlayersList();
    }

    /**
     * The request is made only when a sport is set. With no sport, updateUiAdapter is never
     * reached, so the shimmer started in initUi keeps running. The reply comes back to
     * getApiResponse or getApiError under the GET_HOME_PLAYERS_DATA code.
     */
    public void getHomePlayersList() {
        if (sportModel != null) {
            ApiConstants.API_INTERFACE.getHomePlayers(RequestGenerator.getHomePlayerObject(pref.getUserId(), pref.getLastLatitude(),
                    pref.getLastLongitude(), sportModel.getSport_id()))
                    .enqueue(new ApiCallBack<BaseResponseModel<HomePlayersDataModel>>(mContext, this, ApiConstants.GET_HOME_PLAYERS_DATA, false));
        }
    }

    private void fillAllAdapter() {
        // A new adapter is built on every refresh, not updated in place. The blank layout shows
        // only when the list is empty. After any successful reply the list holds at least one
        // section, so in practice that means no reply has filled it yet.
        if (mHomePlayersFeedList.size() > 0) {
            adapter = new SportWisePlayersAdapter(mContext, mHomePlayersFeedList, this);
            binding.recyclerViewPlayers.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            binding.blankRl.setVisibility(View.GONE);
            binding.recyclerViewPlayers.setVisibility(View.VISIBLE);
        } else {
            binding.blankRl.setVisibility(View.VISIBLE);
            binding.recyclerViewPlayers.setVisibility(View.GONE);
        }
    }


    private Object mActivityResultSubscriber = new Object() {
        @Subscribe
        public void onActivityResultReceived(ActivityResultEvent event) {
            int requestCode = event.getRequestCode();
            int resultCode = event.getResultCode();
            Intent data = event.getData();
            SportsWisePlayersFragment.this.onActivityResult(requestCode, resultCode, data);
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so results reach the fragment only
        // while it is started.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.blank_text:
                break;
        }
    }

    @Override
    public void getApiResponse(Object body, int requestCode) {
        // The request code picks the handler. A feed reply redraws the list, and the four action
        // codes below share one pattern: on success reload the feed, otherwise toast the server
        // message.
        if (requestCode == ApiConstants.GET_HOME_PLAYERS_DATA) { //105-->home Players Feed
            BaseResponseModel<HomePlayersDataModel> response = (BaseResponseModel<HomePlayersDataModel>) body;
            // A success value of 1 means the call worked. Otherwise the message is shown, and
            // updateUiAdapter(null) still stops the shimmer while keeping the sections already in
            // the list.
            if (response.success == 1) {
                updateUiAdapter(response.data);
            } else {
                showToast(response.message);
                updateUiAdapter(null);
            }
        } else if (requestCode == ApiConstants.JOIN_GROUP) { //106--> join group
            BaseResponseModel<HomePlayersDataModel> response = (BaseResponseModel<HomePlayersDataModel>) body;
            if (response.success == 1) {
                getHomePlayersList();
            } else {
                showToast(response.message);
            }
        } else if (requestCode == ApiConstants.SEND_FRIEND_REQUEST) { //107--> connect Player
            BaseResponseModel<HomePlayersDataModel> response = (BaseResponseModel<HomePlayersDataModel>) body;
            if (response.success == 1) {
                getHomePlayersList();
            } else {
                showToast(response.message);
            }
        } else if (requestCode == ApiConstants.ACCEPT_REQUEST) { //108--> Accept Player Request
            BaseResponseModel<HomePlayersDataModel> response = (BaseResponseModel<HomePlayersDataModel>) body;
            if (response.success == 1) {
                getHomePlayersList();
            } else {
                showToast(response.message);
            }
        } else if (requestCode == ApiConstants.REJECT_REQUEST) { //109--> Reject Player Request
            BaseResponseModel<HomePlayersDataModel> response = (BaseResponseModel<HomePlayersDataModel>) body;
            if (response.success == 1) {
                getHomePlayersList();
            } else {
                showToast(response.message);
            }
        }
    }

    @Override
    public void getApiError(Throwable error, int requestCode) {
        // The same toast is shown for every request code, but only a failed feed load has to end
        // the loading state. A failed action leaves the current list as it is.
        showToast("Something went wrong, please try again later.");
        if (requestCode == ApiConstants.GET_HOME_PLAYERS_DATA) {
            updateUiAdapter(null);
        }
    }

    /*refresh adapter*/
    private void updateUiAdapter(HomePlayersDataModel responseModel) {
        binding.shimmerViewContainer.stopShimmer();
        binding.shimmerViewContainer.setVisibility(View.GONE);

        // A null model skips the rebuild, so earlier sections stay on screen. The first section is
        // always present: a friends list when there is one, else a refer card. Example: two
        // friends, no nearby players and three groups give [friends_data, groups_nearby]. No
        // friends, one player and no groups give [refer_option, player_nearby].
        if (responseModel != null) {
            mHomePlayersFeedList.clear();
            if (responseModel.friendsData != null && responseModel.friendsData.size() > 0) {
                mHomePlayersFeedList.add(new HomePlayersModel(responseModel.referralAmount, "friends_data", responseModel.friendsData, sportModel));
            } else {
                mHomePlayersFeedList.add(new HomePlayersModel(responseModel.referralAmount, "refer_option", null, sportModel));
            }

            if (responseModel.playerNearby != null && responseModel.playerNearby.size() > 0) {
                mHomePlayersFeedList.add(new HomePlayersModel(responseModel.referralAmount, "player_nearby", responseModel.playerNearby, sportModel));
            }

            if (responseModel.groupsNearby != null && responseModel.groupsNearby.size() > 0) {
                mHomePlayersFeedList.add(new HomePlayersModel(responseModel.referralAmount, "groups_nearby", responseModel.groupsNearby, sportModel));
            }
        }
        fillAllAdapter();
    }

    @Override
    public void viewAllGroup(SportModel sportModel) {
        Intent intent = new Intent(mContext, SportsWiseGroupsActivity.class);
        intent.putExtra("Sport_model", sportModel);
        startActivity(intent);
    }

    @Override
    public void viewAllPlayers(SportModel sportModel) {
        Intent intent = new Intent(mContext, SportsWisePlayersActivity.class);
        intent.putExtra("Sport_model", sportModel);
        startActivity(intent);
    }

    @Override
    public void inviteUser(String sharing_url) {
        /*Getting my information to send for signup*/
        UserModel myInfoModel = new UserModel();
        myInfoModel.setUser_id(pref.getUserId());
        myInfoModel.setReferralCode(pref.getReferalCode());
        ShareOutSide oShareOutSide = new ShareOutSide(mContext, myInfoModel, "ReferAndEarn");
        oShareOutSide.sharePostOutSide(sharing_url);
    }

    @Override
    public void joinGroup(int mainPosition, int subPosition, HomePlayersDataModel.GroupsNearby groupModel) {
        // Relation values 0, 4, 5, 6 and 7 send a join request. A value of 1 opens the group chat.
        // Any other value does nothing.
        if (groupModel.relation == 0 || groupModel.relation == 4 || groupModel.relation == 5 || groupModel.relation == 6 || groupModel.relation == 7) {
            ApiConstants.API_INTERFACE.joinGroup(pref.getUserId(), groupModel.firebaseGroupId, String.valueOf(groupModel.groupId))
                    .enqueue(new ApiCallBack<BaseResponseModel>(mContext, this, ApiConstants.JOIN_GROUP, true));
        } else if (groupModel.relation == 1) {
            //chat Module pass ChatUser Model.
            IChatUser user = new ChatUser();
            user.setId(groupModel.firebaseGroupId);
            Intent pInt = new Intent(mContext, FireChatSignUpActivity.class);
            /*Type: GroupMessage --> Group Chat*/
            pInt.putExtra("Type", "GroupMessage");
            pInt.putExtra("ChatUserModel", user);
            mContext.startActivity(pInt);
        }
    }

    @Override
    public void openPlayerProfile(int mainPosition, int subPosition, HomePlayersDataModel.PlayerNearby playerModel) {
        //Open Player Profile
        Intent intent = new Intent(mContext, PlayersProfile.class);
        intent.putExtra("Player_id", String.valueOf(playerModel.playerId));
        mContext.startActivity(intent);
    }

    @Override
    public void connectPlayer(int mainPosition, int subPosition, HomePlayersDataModel.PlayerNearby playerModel) {
        // Passes "1" as the status. responsePlayer uses this same endpoint for accepting, but
        // under a different request code.
        ApiConstants.API_INTERFACE.connectPlayer(pref.getUserId(), String.valueOf(playerModel.playerId), "1")
                .enqueue(new ApiCallBack<BaseResponseModel>(mContext, this, ApiConstants.SEND_FRIEND_REQUEST, true));
    }

    @Override
    public void responsePlayer(int mainPosition, int subPosition, HomePlayersDataModel.PlayerNearby playerModel, String status) {
        // The match is exact and case-sensitive. Any status other than "Accept" falls to the
        // decline branch and sends "0".
        if (status.equals("Accept")) { // accept
            ApiConstants.API_INTERFACE.connectPlayer(pref.getUserId(), String.valueOf(playerModel.playerId), "1")
                    .enqueue(new ApiCallBack<BaseResponseModel>(mContext, this, ApiConstants.ACCEPT_REQUEST, true));
        } else { //decline
            ApiConstants.API_INTERFACE.connectPlayer(pref.getUserId(), String.valueOf(playerModel.playerId), "0")
                    .enqueue(new ApiCallBack<BaseResponseModel>(mContext, this, ApiConstants.REJECT_REQUEST, true));
        }
    }
}
