/*
 * Shows a paged list of nearby players for one sport. The first friend request waiting for the
 * user sits at the top of the list, and the user can accept or reject it there. getPlayersList
 * posts a query in a playerList task, and onPostExecute either rebuilds the adapter for page 1 or
 * appends later pages that the adapter's load-more callback asks for. Accepting or rejecting runs
 * a playerConnection task, then showRequestResponseAlert shows a banner and reloads from page 1.
 * Activity results come through the ActivityResultBus subscriber, which is registered between
 * onStart and onStop, and some of them also reload the list.
 */
package com.ss.sportido.activity.playersFeed.players;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.CreateEventActivity;
import com.ss.sportido.activity.playersFeed.FriendRequestsActivity;
import com.ss.sportido.activity.playersFeed.PlayerMatchActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.activityResultEvent.ActivityResultBus;
import com.ss.sportido.activityResultEvent.ActivityResultEvent;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.OnClickViewAllRequest;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomAlert;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerListFragment extends Fragment implements View.OnClickListener, OnClickViewAllRequest {

    private static String TAG = PlayerListFragment.class.getSimpleName();
    private RecyclerView mRecyclerViewEvent;
    private PlayersFragmentListAdapter adapter;
    private ProgressBar progress;
    private ShimmerFrameLayout shimmerFrameLayout;
    private TextView blankText, txt_friend_request, list_heading_txt, view_all_txt, tv_response_message;
    private LinearLayout ll_request_response, ll_pending_request;
    private ImageView img_close_alert;
    private RoundImage profile_image;
    /**
     * The first pair is the request for a friend-request response and the second pair is the
     * listing request; each is set on the UI thread just before its task runs and is read in
     * doInBackground.
     */
    private String post_url, post_value, post_url_playerList, post_value_playerList;
    /**
     * Each holds the last response of its task and is overwritten by the next call of that task.
     */
    private JSONObject jsonObj, playersListJson;
    /**
     * playersList is the list the adapter shows: after fillAllAdapter it may begin with a pending
     * request, and during paging it may end with a null loading row. myPlayersList holds only the
     * page just parsed.
     */
    private ArrayList<UserModel> playersList = new ArrayList<>(), myPlayersList, myFriendssList = new ArrayList<>();
    private Context mContext;
    /**
     * page_no counts listing requests: resetting it to 0 makes getPlayersList send page=1, which
     * onPostExecute treats as a fresh first page. is_broadcast stays 0 here and is only handed to
     * the adapter.
     */
    private int page_no = 0, is_broadcast = 0;
    private String post_filters_values = "";
    private SportModel selectedSportModel;
    private UserPreferences pref;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Keeps the fragment instance across configuration changes, so fields such as
        // selectedSportModel survive, which is why initializeElements checks it for null.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedinstance) {

        View view = inflater.inflate(R.layout.child_fragment_players, container, false);
        initializeElements(view);
        return view;
    }

    private void initializeElements(View view) {

        progress = view.findViewById(R.id.progress_bar);
        shimmerFrameLayout = view.findViewById(R.id.shimmer_view_container);
        blankText = view.findViewById(R.id.blankText);
        txt_friend_request = view.findViewById(R.id.txt_friend_request);
        list_heading_txt = view.findViewById(R.id.list_heading_txt);
        view_all_txt = view.findViewById(R.id.view_all_txt);
        view_all_txt.setOnClickListener(this);
        ll_pending_request = view.findViewById(R.id.rl_pending_request);
        ll_request_response = view.findViewById(R.id.ll_request_response);
        profile_image = view.findViewById(R.id.profile_image);
        tv_response_message = view.findViewById(R.id.tv_response_message);
        tv_response_message.setOnClickListener(this);
        img_close_alert = view.findViewById(R.id.img_close_alert);
        img_close_alert.setOnClickListener(this);
        mRecyclerViewEvent = view.findViewById(R.id.players_recyclerView);
        // mContext was set in onAttach, which runs before onCreateView.
        mRecyclerViewEvent.setLayoutManager(new LinearLayoutManager(mContext));
        pref = new UserPreferences(mContext);

        // On the first creation the sport comes from the "Sport_model" argument, which must be
        // present. On a retained instance the shared DataConstants sport wins if it is set;
        // otherwise the sport kept earlier, perhaps by updateSports, is used.
        if (selectedSportModel == null) {
            selectedSportModel = (SportModel) getArguments().getSerializable("Sport_model");
        } else if (DataConstants.playerTabSelectedSport != null) {
            selectedSportModel = DataConstants.playerTabSelectedSport;
        }
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        // Starts from page 1 with the shimmer showing; CloseProgressBar hides the shimmer when the
        // response arrives.
        page_no = 0;
        getPlayersList();
        AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"Viewed_player_listing",new HashMap<String, Object>(){{put("Player_Id",pref.getUserId());}});
    }


    /**
     * Only stores the sport and does not reload; the new sport id is used by the next
     * getPlayersList call.
     */
    public void updateSports(SportModel selectedSportModel) {
        this.selectedSportModel = selectedSportModel;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so this subscriber receives bus events only while
        // the fragment is started.
        ActivityResultBus.getInstance().register(mActivityResultSubscriber);
    }

    // Don't forget to unregister yourself
    @Override
    public void onStop() {
        super.onStop();
        ActivityResultBus.getInstance().unregister(mActivityResultSubscriber);
    }

    /**
     * Event Subscriber
     * <p/>
     * Declare a subscriber for every onActivityResult you want to track
     */
    private Object mActivityResultSubscriber = new Object() {
        // Otto calls methods marked @Subscribe for posted events of the matching type; this
        // forwards them to onActivityResult so bus results and direct results go through the same
        // code.
        @Subscribe
        public void onActivityResultReceived(ActivityResultEvent event) {
            int requestCode = event.getRequestCode();
            int resultCode = event.getResultCode();
            Intent data = event.getData();
            onActivityResult(requestCode, resultCode, data);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Runs one listing request. Its result is read from the shared playersListJson field, not
     * passed through the task's result.
     */
    public class playerList extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {

            try {
                WSMain serviceAccess = new WSMain();
                playersListJson = serviceAccess.getJsonObjectViaPostCall(post_value_playerList, post_url_playerList);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The shimmer is hidden on every outcome, even when the response is null or
            // unsuccessful.
            CloseProgressBar();
            try {
                if (playersListJson != null) {
                    Log.d(TAG, String.valueOf(playersListJson));
                    String status = playersListJson.getString("success");
                    // Only the string "1" counts as success; any other value leaves the list and
                    // adapter untouched.
                    if (status.equalsIgnoreCase("1")) {
                        JSONArray playerArray = playersListJson.getJSONArray("listing");
                        myPlayersList = new ArrayList<>();
                        myPlayersList = DataExchangeWithBackend.getPlayersListing(playerArray);
                        // Pending requests and friends are refreshed before fillAllAdapter,
                        // because it reads DataConstants.pendingRequestList and myFriendssList.
                        updatePendingRequest(playersListJson);
                        updateFriendsList(playersListJson);
                        if (playersList.size() > 0) {
                            // Drops the null loading row added by onLoadMore. After the removal
                            // the size equals the old index of that row; with 11 entries, for
                            // example, index 10 is removed and reported.
                            if (playersList.get(playersList.size() - 1) == null) {
                                playersList.remove(playersList.size() - 1);
                                adapter.notifyItemRemoved(playersList.size());
                            }
                        }
                        // page_no is already incremented when the task runs, so a reload sends
                        // page 1 and lands here. The list reference is replaced and the adapter is
                        // built again.
                        if (page_no <= 1) {
                            playersList = myPlayersList;
                            fillAllAdapter();
                        } else {
                            // Later pages are appended one row at a time with insert notices, and
                            // an empty page adds nothing. The adapter exists here only because the
                            // first page was not empty, since only that case registers the
                            // load-more callback.
                            if (playerArray.length() > 0) {
                                for (int i = 0; i < myPlayersList.size(); i++) {
                                    playersList.add(myPlayersList.get(i));
                                    adapter.notifyItemInserted(playersList.size() - 1);
                                }
                            }
                        }
                        // Called after every successful response, for first pages and appended
                        // pages alike.
                        adapter.setLoaded();

                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Nothing is sent and page_no stays unchanged when no sport is selected. The body looks like
     * player_id=<id>&lat=<lat>&long=<long>&page=1&sport=<sport id>.
     */
    public void getPlayersList() {

        if (NetworkCheck.isNetworkAvailable(mContext)) {
            if (selectedSportModel != null) {
                post_filters_values = selectedSportModel.getSport_id();
                page_no += 1;
                post_url_playerList = "https://engine.playerhub.example/v4/player/listing";
                post_value_playerList = "player_id=" + pref.getUserId() + "&lat=" + pref.getLastLatitude() + "&long=" + pref.getLastLongitude() + "&page=" + page_no + ""
                        + "&sport=" + post_filters_values;
                Log.d(TAG, post_url_playerList);
                Log.d(TAG, post_value_playerList);
                new playerList().execute();
            }
        } else {
            CustomAlert.getNetworkAlert(mContext);
        }
    }
    /**
     * Puts the first pending request at index 0. The header count comes from the saved preference,
     * not from the list, which holds only the latest requests. A count of 1 gives "Friend
     * Request:" and "1 New"; a count of 3 gives "Friend Requests:" and "3 New".
     */
    private void fillAllAdapter() {
        if (DataConstants.pendingRequestList.size() > 0) {
            playersList.add(0, DataConstants.pendingRequestList.get(0));
            ll_pending_request.setVisibility(View.VISIBLE);
            if (pref.getPendingRequests() == 1) {
                txt_friend_request.setText("Friend Request:");
                list_heading_txt.setText("1 New");
            } else {
                txt_friend_request.setText("Friend Requests:");
                list_heading_txt.setText(String.format("%s New", String.valueOf(pref.getPendingRequests())));
            }
        } else
            ll_pending_request.setVisibility(View.GONE);

        // A new adapter is created for each first page, bound to the current playersList and
        // myFriendssList references. When the list is empty, the blank text names the saved
        // location, and tapping it opens event creation.
        if (playersList.size() > 0) {

            blankText.setVisibility(View.GONE);
            adapter = new PlayersFragmentListAdapter(mContext, mRecyclerViewEvent, playersList, myFriendssList, is_broadcast, this);
            mRecyclerViewEvent.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Adds a null loading row only if the last entry is not already null, so two
                    // load-more calls in a row do not stack two placeholders. getPlayersList then
                    // moves on to the next page.
                    if (playersList.size() > 0) {
                        if (playersList.get(playersList.size() - 1) != null) {
                            playersList.add(null);
                            adapter.notifyItemInserted(playersList.size() - 1);
                        }
                    }
                    if (playersList.size() > 0) {
                        getPlayersList();
                    }
                }
            });
        } else {
            blankText.setVisibility(View.VISIBLE);
            blankText.setText(String.format("We are waiting for a few more users around %s.\nPlease check again later.", pref.getSelectedLocationName()));
            blankText.setOnClickListener(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For 918 with result 1, the "Result" extra picks Reject or Accept, and the string extra
        // "postion_id" is the index in playersList. On Accept the player is read before removeAt
        // because the removal shifts the indexes.
        if (requestCode == 918) {
            if (resultCode == 1) {
                String result = data.getStringExtra("Result");
                if (result != null) {
                    if (result.equalsIgnoreCase("Reject")) {
                        adapter.removeAt(Integer.parseInt(data.getStringExtra("postion_id")));
                        showBlankText();
                    } else if (result.equalsIgnoreCase("Accept")) {
                        Intent i = new Intent(mContext, PlayerMatchActivity.class);
                        i.putExtra("Type", "Challenge");
                        i.putExtra("Player_match", playersList.get(Integer.parseInt(data.getStringExtra("postion_id"))));
                        startActivity(i);
                        adapter.removeAt(Integer.parseInt(data.getStringExtra("postion_id")));
                        showBlankText();
                    }
                }
            }
        } else if (requestCode == 959) {
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmer();
            page_no = 0;
            getPlayersList();
        }
        else if (requestCode == 909){
            if (resultCode==1){

                int result=data.getIntExtra("Result",0);
                if (result>0){
                    shimmerFrameLayout.setVisibility(View.VISIBLE);
                    shimmerFrameLayout.startShimmer();
                    page_no = 0;
                    getPlayersList();
                }

            }
        }
    }

    /**
     * Used after a request row is removed, so its empty message is about pending requests and not
     * about nearby players.
     */
    private void showBlankText() {

        if (playersList.size() > 0) {
            blankText.setVisibility(View.GONE);
        } else {
            blankText.setVisibility(View.VISIBLE);
            blankText.setText("Oops! You have no pending requests. Go to Players section and start interacting with others.");
        }
    }

    /**
     * Stops the shimmer. The progress bar is hidden only while the activity is not finishing; if
     * getActivity() returns null once the fragment is detached, the exception is caught and
     * printed.
     */
    private void CloseProgressBar() {
        try {
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
            if (!getActivity().isFinishing()) {
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity. blankText only gets this listener when the list is
        // empty.
        if (v == blankText) {
            Intent intent = new Intent(mContext, CreateEventActivity.class);
            intent.putExtra("Type", "EventCreate");
            startActivity(intent);
        } else if (v == view_all_txt) {
            openFriendRequests(0);
        } else if (v == img_close_alert) {
            ll_request_response.setVisibility(View.GONE);
        }
    }

    @Override
    public void openPlayerListing() {
    }

    /**
     * org.json's isNull is true for a missing key and for JSON null; in both cases the saved count
     * and the shared pending list keep their old values. The count is saved before "latest" is
     * parsed, so a bad array can leave a new count beside an old list.
     */
    private void updatePendingRequest(JSONObject playersListJSON) {

        try {
            JSONObject pendingData = playersListJSON.isNull("pending_requests") ? null : playersListJSON.getJSONObject("pending_requests");
            if (pendingData != null) {
                pref.setPendingRequests(pendingData.getInt("count"));
                JSONArray playerArray = pendingData.getJSONArray("latest");
                DataConstants.pendingRequestList = DataExchangeWithBackend.savePendingRequest(playerArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the field's reference. An adapter that already exists keeps the list it was built
     * with until fillAllAdapter builds a new one.
     */
    private void updateFriendsList(JSONObject playersListJSON) {

        try {
            JSONObject requestData = playersListJSON.isNull("friend_data") ? null : playersListJSON.getJSONObject("friend_data");
            if (requestData != null) {
                JSONArray playerArray = requestData.getJSONArray("friends");
                myFriendssList = DataExchangeWithBackend.getPlayersListing(playerArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The position argument is not used; the whole request screen opens under request code 959.
     */
    @Override
    public void openFriendRequests(int position) {
        Intent intent = new Intent(mContext, FriendRequestsActivity.class);
        startActivityForResult(intent, 959);
        AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"Viewed_allrequest_playerlisting",new HashMap<String, Object>(){{put("player_id",pref.getUserId());}});
    }

    /**
     * Opened for a result under 909, which onActivityResult uses to decide whether to reload.
     */
    @Override
    public void openFriendProfile(UserModel userModel) {
        Intent intent = new Intent(mContext, PlayersProfile.class);
        intent.putExtra("Player_id", userModel.getUser_id());
        startActivityForResult(intent,909);
        AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"Clicked_friendprofile_playerspage",new HashMap<String, Object>(){{put("player_id",pref.getUserId());put("other_player_id",userModel.getUser_id());}});
    }

    /**
     * "Accept" sends challenge=1 and "Reject" sends challenge=0, both with the other player's id
     * as suggestion_id.
     */
    @Override
    public void callFriendRequestResponse(UserModel userModel, int position, String requestType) {

        post_url = "https://engine.playerhub.example/player/challenge";
        if (requestType.equalsIgnoreCase("Accept"))
            post_value = "player_id=" + pref.getUserId() + "&suggestion_id=" + userModel.getUser_id() + "&challenge=1";
        else if (requestType.equalsIgnoreCase("Reject"))
            post_value = "player_id=" + pref.getUserId() + "&suggestion_id=" + userModel.getUser_id() + "&challenge=0";

        new playerConnection(userModel, position, requestType).execute();
    }

    /**
     * Carries the user, position and request type from the click through to onPostExecute; the
     * response itself goes through the shared jsonObj field.
     */
    public class playerConnection extends AsyncTask<String, Void, Void> {
        UserModel userModel;
        int position;
        String requestType;
        public playerConnection(UserModel userModel, int position, String requestType) {
            this.userModel = userModel;
            this.position = position;
            this.requestType = requestType;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown for the length of the call and hidden again in onPostExecute.
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain serviceAccess = new WSMain();
                jsonObj = serviceAccess.getJsonObjectViaPostCall(post_value, post_url);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
                if (jsonObj != null) {
                    // On success the banner is shown. Otherwise the server's "message" is toasted,
                    // and a null response gives a generic retry toast.
                    if (jsonObj.getString("success").equalsIgnoreCase("1")) {
                        showRequestResponseAlert(userModel, position, requestType);
                    } else {
                        Toast.makeText(mContext, jsonObj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext, "No data received, Please try again later.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    public void showRequestResponseAlert(final UserModel userModel, int position, String requestType) {

        // This progress bar stays visible until the reload started at the end of this method
        // reaches CloseProgressBar.
        progress.setVisibility(View.VISIBLE);
        ll_request_response.setVisibility(View.VISIBLE);

        // Picasso loads the small profile picture for the user's ids and fits it to the round
        // image view.
        Picasso.get().load(ImageUrl.getProfilePicSmall(userModel.getFb_id(), userModel.getDp_image())).fit().into(profile_image);

        if (requestType.equalsIgnoreCase("Accept")) {
            tv_response_message.setText(Utilities.getCenterBoldBlueSpannedText(mContext, userModel.getName() + " is now a connection. ", "Say hi", ""));
            // Tapping the banner opens the player's profile without asking for a result, and hides
            // the banner.
            tv_response_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PlayersProfile.class);
                    intent.putExtra("Player_id", userModel.getUser_id());
                    startActivity(intent);
                    ll_request_response.setVisibility(View.GONE);
                }
            });
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"Accepted_request_playerlisting",new HashMap<String, Object>(){{put("player_id",pref.getUserId());put("other_player_id",userModel.getUser_id());}});
        } else if (requestType.equalsIgnoreCase("Reject")) {
            // Picks a possessive suffix: "James" ends in s and gives "James request", while "Anna"
            // gives "Anna's request".
            String txt=(userModel.getName().substring(userModel.getName().length() - 1).equalsIgnoreCase("s"))?"":"'s";
            tv_response_message.setText(Utilities.getCenterBoldBlueSpannedText(mContext, "You declined ", userModel.getName()+txt, " request."));
            tv_response_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PlayersProfile.class);
                    intent.putExtra("Player_id", userModel.getUser_id());
                    startActivity(intent);
                    ll_request_response.setVisibility(View.GONE);
                }
            });
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"Rejected_request_playerlisting",new HashMap<String, Object>(){{put("player_id",pref.getUserId());put("other_player_id",userModel.getUser_id());}});
        } else {
            ll_request_response.setVisibility(View.GONE);
        }
        // the pending request shown on top of the list is always the first entry
        playersList.remove(0);
        // The list is changed in place and the adapter is told to redraw everything before the
        // header is hidden.
        adapter.notifyDataSetChanged();
        ll_pending_request.setVisibility(View.GONE);
        // Reloading from page 1 rebuilds the list and header from the server's current pending
        // requests.
        page_no = 0;
        getPlayersList();
    }
}
