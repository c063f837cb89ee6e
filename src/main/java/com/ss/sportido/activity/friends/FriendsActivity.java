/*
 * Shows the signed-in player's friends as a paged list, with a banner and a leading row for
 * pending friend requests, and handles accepting or rejecting a request inline. getFriendsList
 * advances page_no, builds the POST body and starts a playerList task. That task's onPostExecute
 * parses the reply and stores pending-request and mutual-friend data, then either rebuilds the
 * adapter through fillAllAdapter for page 1 or appends rows for later pages. Reaching the end of
 * the list triggers onLoadMore, which adds a null loading row and fetches the next page. Answering
 * a request runs playerConnection; showRequestResponseAlert then shows the result, drops the
 * request row, resets page_no and reloads from page 1.
 */
package com.ss.sportido.activity.friends;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.playersFeed.FriendRequestsActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.OnClickViewAllRequest;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CenterActionBarAppCompat;
import com.ss.sportido.utilities.CustomAlert;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.Utilities;
import com.ss.sportido.utilities.runnable.ConcurrentExecutor;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * class to get list of friends.
 *
 */
public class FriendsActivity extends AppCompatActivity implements View.OnClickListener, OnClickViewAllRequest {
    private static String TAG = "FriendsActivity";
    /**
     * Rows handed to the adapter. When a request is pending, index 0 holds the first one, and a
     * trailing null marks the loading row while a page is fetched.
     */
    private ArrayList<UserModel> playersList = new ArrayList<>();
    private ArrayList<UserModel> mutualFriendsList = new ArrayList<>();
    private RecyclerView mRecyclerViewEvent;
    private ProgressDialog progress;
    /**
     * Both getFriendsList and callFriendRequestResponse rewrite post_value, so each task copies it
     * when it is constructed rather than reading it later.
     */
    private String post_value, post_url, Title = "My Friends", post_url_myfriendList;
    private JSONObject myfriendListJson;
    private ArrayList<UserModel> myPlayersList, updatePlayersList;
    private MyFriendListAdapter adapter;
    /**
     * page_no is the last page requested, and 0 means the next getFriendsList asks for page 1.
     * mutualFriendsCount and mutualFriendsList come from the latest reply and reach the adapter
     * only when fillAllAdapter builds it.
     */
    private int page_no = 0, mutualFriendsCount = 0;
    private Context mContext;
    private RoundImage profile_image;
    private TextView blankText, txt_friend_request, list_heading_txt, view_all_txt, tv_response_message;
    private LinearLayout ll_pending_request, ll_request_response;
    private UserPreferences pref;
    private ImageView img_close_alert;
    private ShimmerFrameLayout shimmerFrameLayout;
    private ActionBar actionBar;

    /*--------initializing views------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Setting layout for this activity
        setContentView(R.layout.activity_common_players_list);
        //Generating actionBar and setting title.
        actionBar = getSupportActionBar();
        // Must run before intializeElements, which reads the title view from the action bar's
        // custom view.
        CenterActionBarAppCompat.setActionBarInCenter(this, actionBar);

        intializeElements();
    }

    /**
     * method to initialize views and set clickListeners to views
     */
    private void intializeElements() {
        mContext = this;
        shimmerFrameLayout = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        progress = CustomProgressBar.createProgressDialog(FriendsActivity.this);
        // Kept hidden while the list loads, since the shimmer shows progress then; it is shown
        // only around answering a friend request.
        progress.dismiss();
        blankText = (TextView) findViewById(R.id.blankText);
        txt_friend_request = (TextView) findViewById(R.id.txt_friend_request);
        list_heading_txt = (TextView) findViewById(R.id.list_heading_txt);
        view_all_txt = (TextView) findViewById(R.id.view_all_txt);
        view_all_txt.setOnClickListener(this);
        ll_pending_request = (LinearLayout) findViewById(R.id.rl_pending_request);
        ll_request_response = (LinearLayout) findViewById(R.id.ll_request_response);
        profile_image = (RoundImage) findViewById(R.id.profile_image);
        tv_response_message = (TextView) findViewById(R.id.tv_response_message);
        tv_response_message.setOnClickListener(this);
        img_close_alert = (ImageView) findViewById(R.id.img_close_alert);
        img_close_alert.setOnClickListener(this);
        mRecyclerViewEvent = (RecyclerView) findViewById(R.id.players_recyclerView);
        mRecyclerViewEvent.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        pref = new UserPreferences(getApplicationContext());

        TextView titleTv = (TextView) actionBar.getCustomView().findViewById(R.id.title);
        titleTv.setText(Title);

        // The shimmer runs until the first playerList reply arrives, whose onPostExecute hides and
        // stops it.
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        getFriendsList();  //Calling method to make request to server
        // The banner text follows the stored count: 1 gives "Friend Request:" and "1 New", 3 gives
        // "Friend Requests:" and "3 New", and 0 or less hides the banner.
        if (pref.getPendingRequests() > 0) {
            ll_pending_request.setVisibility(View.VISIBLE);
            if (pref.getPendingRequests() == 1) {
                txt_friend_request.setText("Friend Request:");
                list_heading_txt.setText("1 New");
            } else {
                txt_friend_request.setText("Friend Requests:");
                list_heading_txt.setText(String.format("%s New", String.valueOf(pref.getPendingRequests())));
            }
        } else {
            ll_pending_request.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored count each time the activity returns to the foreground, so the
        // banner shows a count stored while the activity was away.
        if (ll_pending_request != null) {
            if (pref.getPendingRequests() > 0) {
                ll_pending_request.setVisibility(View.VISIBLE);
                if (pref.getPendingRequests() == 1) {
                    txt_friend_request.setText("Friend Request:");
                    list_heading_txt.setText("1 New");
                } else {
                    txt_friend_request.setText("Friend Requests:");
                    list_heading_txt.setText(String.format("%s New", String.valueOf(pref.getPendingRequests())));
                }
            } else {
                ll_pending_request.setVisibility(View.GONE);
            }
        }
    }

    /**
     * method calling myFriendList async
     */

    public void getFriendsList() {
        // Without a network only an alert is shown: page_no is not advanced and no task starts.
        if (NetworkCheck.isNetworkAvailable(mContext)) {
            // Incremented before the request, so the first call sends page=1. After
            // showRequestResponseAlert resets page_no to 0, the next call reloads page 1.
            page_no += 1;
            post_url_myfriendList = "https://engine.backend.example/v4/my/friends";
            // The body is form-encoded; with page_no 2 it carries page=2 next to the stored player
            // id and last known coordinates.
            post_value = "player_id=" + pref.getUserId() +
                    "&page=" + page_no + "&loc_lat=" + pref.getLastLatitude() + "&loc_long=" + pref.getLastLongitude();
            Log.d(TAG, post_url_myfriendList);
            Log.d(TAG, post_value);
            Log.d(TAG, "Friends List Async Task Start");
            // Runs on the shared concurrent executor, so page tasks may overlap; each task keeps
            // its own body, page and reply.
            new playerList().executeOnExecutor(ConcurrentExecutor.getExecutor());
        } else {
            CustomAlert.getNetworkAlert(mContext);
        }
    }

    /**
     * method to check and fill adapter with respect to type of request
     * and calling {onLoadMore()} function on scroll
     */

    private void fillAllAdapter() {
        // Puts only the first pending request at the head of the list as a single row, while the
        // banner shows the full stored count. showRequestResponseAlert relies on that row being at
        // index 0.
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
        } else {
            ll_pending_request.setVisibility(View.GONE);
        }

        //if players list are available than fill adapter
        if (playersList.size() > 0) {

            adapter = new MyFriendListAdapter(FriendsActivity.this, mRecyclerViewEvent, playersList, mutualFriendsList, mutualFriendsCount, this);
            mRecyclerViewEvent.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Adds the null loading row only if the last row is not already null, so
                    // repeated triggers during one fetch do not stack loading rows.
                    if (playersList.size() > 0) {
                        if (playersList.get(playersList.size() - 1) != null) {
                            playersList.add(null);
                            adapter.notifyItemInserted(playersList.size() - 1);
                        }
                    }
                    // The next page is fetched only when the list already has rows; getFriendsList
                    // advances page_no.
                    if (playersList.size() > 0) {
                        getFriendsList();
                    }
                }
            });

        } else {
            // With no rows at all, the empty-state view is shown, and its find-player link closes
            // this screen through onClick.
            findViewById(R.id.noData_rl).setVisibility(View.VISIBLE);
            findViewById(R.id.findPlayer_txt).setOnClickListener(this);
        }
    }


    /**
     * method to handle click actions on action-barItems
     *
     * @param item MenuItem on which click action performed
     * @return true/false depend on which action performed
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button takes the same path as the back key, so it also gets the
        // slide-out animation; the super result is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * function will called on back press
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the slide animation applies to this activity's exit
        // transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * method to handle click events of views hosted by this activity's layout
     *
     * @param v on which click-action performed
     */
    @Override
    public void onClick(View v) {
        // view_all_txt opens the full friend-request screen. The find-player link returns
        // RESULT_OK to the caller and closes this screen.
        if (v == view_all_txt) {
            startActivity(new Intent(FriendsActivity.this, FriendRequestsActivity.class));
        } else if (v.getId() == R.id.findPlayer_txt) {
            setResult(RESULT_OK);
            finish();
        }
    }


    /**
     * async call to get the friends list from server by doing post request
     */

    public class playerList extends AsyncTask<String, Void, Void> {
        /**
         * Both are copied when the task is constructed on the main thread, so a later
         * getFriendsList that changes post_value or page_no cannot alter this request or how its
         * reply is merged.
         */
        private final String postValue = post_value;
        private final int page = page_no;
        private JSONObject reply;

        @Override
        protected Void doInBackground(String... params) {
            try {
                //creating object of webservice class and getting response from server in the form of json object
                WSMain serviceAccess = new WSMain();
                // Runs off the main thread. The response reaches onPostExecute through this
                // task's own reply, so a slower page can't take another page's answer.
                reply = serviceAccess.getJsonObjectViaPostCall(postValue, post_url_myfriendList);
            } catch (Exception e) {
                // A failed call leaves reply null, which onPostExecute treats as no data and so
                // skips all list updates.
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            myfriendListJson = reply;
            // The dialog is dismissed here too because showRequestResponseAlert shows it before
            // reloading; every reply, even an empty one, also ends the shimmer.
            progress.dismiss();
            shimmerFrameLayout.setVisibility(View.GONE);
            shimmerFrameLayout.stopShimmer();

            try {
                if (myfriendListJson != null) {
                    String success = myfriendListJson.getString("success");
                    // Only a success value of "1", compared ignoring case, updates anything; any
                    // other value leaves the list as it was.
                    if (success.equalsIgnoreCase("1")) {

                        JSONArray friendsListArray = myfriendListJson.getJSONArray("friends_list");

                        myPlayersList = new ArrayList<>();
                        myPlayersList = DataExchangeWithBackend.getFriendsListing(friendsListArray);

                        // Pending requests and mutual friends are stored before fillAllAdapter
                        // runs, since it reads both the shared pending list and the mutual-friend
                        // fields.
                        updatePendingRequest(myfriendListJson);
                        updateFriendsList(myfriendListJson);

                        // Drops the trailing null loading row first. With 10 rows plus the null
                        // (size 11), index 10 is removed and notifyItemRemoved(10) uses the new
                        // size, 10.
                        if (playersList.size() > 0) {
                            if (playersList.get(playersList.size() - 1) == null) {
                                playersList.remove(playersList.size() - 1);
                                adapter.notifyItemRemoved(playersList.size());
                            }
                        }

                        // Page 1 replaces the list and rebuilds the adapter. Later pages append
                        // each parsed friend and notify its position, and an empty later page adds
                        // nothing.
                        if (page <= 1) {
                            playersList = myPlayersList;
                            fillAllAdapter();
                        } else {
                            if (friendsListArray.length() > 0) {
                                for (int i = 0; i < myPlayersList.size(); i++) {
                                    playersList.add(myPlayersList.get(i));
                                    adapter.notifyItemInserted(playersList.size() - 1);
                                }
                            }
                        }
                        // Called after every successful reply, including an empty later page.
                        adapter.setLoaded();
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }


    /**
     * method to update pending-request list
     *
     * @param myfriendListJson
     */
    private void updatePendingRequest(JSONObject myfriendListJson) {
        // If pending_requests is missing or null, neither the stored count nor the shared list
        // changes. That is why showRequestResponseAlert clears the list before reloading.
        try {
            JSONObject friend_request_data = null;
            if (!myfriendListJson.isNull("pending_requests")) {
                friend_request_data = myfriendListJson.getJSONObject("pending_requests");
            }

            if (friend_request_data != null) {
                pref.setPendingRequests(friend_request_data.getInt("count"));

                // The reply holds one friend object, which is wrapped in a one-element array so
                // the array-based parser can be reused. The result replaces
                // DataConstants.pendingRequestList, which fillAllAdapter reads.
                JSONArray playerList = new JSONArray();
                playerList.put(friend_request_data.getJSONObject("friend"));
                DataConstants.pendingRequestList = DataExchangeWithBackend.getPendingRequests(playerList);

            }
        } catch (JSONException e) {
            // A missing count or friend key throws here and skips the rest, but the caller still
            // processes the friends list.
            e.printStackTrace();
        }
    }


    /**
     * method to update friends-list
     *
     * @param myfriendListJson
     */
    private void updateFriendsList(JSONObject myfriendListJson) {
        try {
            JSONObject mutual_friends_data = null;
            if (!myfriendListJson.isNull("mutual_friends_data")) {
                mutual_friends_data = myfriendListJson.getJSONObject("mutual_friends_data");
            }

            // mutualFriendsCount and mutualFriendsList keep their previous values when
            // mutual_friends_data is missing or null.
            if (mutual_friends_data != null) {
                mutualFriendsCount = mutual_friends_data.getInt("count");
                mutualFriendsList = DataExchangeWithBackend.getCommonPlayers(mutual_friends_data.getJSONArray("data"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void openFriendRequests(int position) {
        // position is not used; every request row opens the same request screen.
        Intent intent = new Intent(mContext, FriendRequestsActivity.class);
        startActivityForResult(intent, 959);
    }

    @Override
    public void openFriendProfile(UserModel usermodel) {
        // Opens the tapped friend's profile by id and logs the click with both player ids.
        Intent intent = new Intent(mContext, PlayersProfile.class);
        intent.putExtra("Player_id", usermodel.getUser_id());
        startActivityForResult(intent, 909);
        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_friendprofile_playerspage", new HashMap<String, Object>() {{
            put("player_id", pref.getUserId());
            put("other_player_id", usermodel.getUser_id());
        }});

    }

    //Function to handle request response like Accept or Reject
    @Override
    public void callFriendRequestResponse(UserModel userModel, int position, String requestType) {
        // Accept sends challenge=1 and Reject sends challenge=0 for the same player and suggestion
        // ids; requestType is compared ignoring case.
        post_url = "https://engine.backend.example/player/challenge";

        if (requestType.equalsIgnoreCase("Accept")) {
            post_value = "player_id=" + pref.getUserId() + "&suggestion_id=" + userModel.getUser_id() + "&challenge=1";

        } else if (requestType.equalsIgnoreCase("Reject")) {
            post_value = "player_id=" + pref.getUserId() + "&suggestion_id=" + userModel.getUser_id() + "&challenge=0";
        }
        // Created after post_value is set, since the task copies post_value in its field
        // initializer.
        playerConnection playerConnection = new playerConnection(userModel, position, requestType);
        playerConnection.execute();
    }

    @Override
    public void openPlayerListing() {
        // Same outcome as the empty-state link: RESULT_OK, then the screen closes.
        setResult(RESULT_OK);
        finish();
    }


    /**
     * class to handle request-response
     */
    public class playerConnection extends AsyncTask<String, Void, Void> {
        JSONObject jsonObj;
        UserModel userModel;
        int position;
        String requestType;
        /**
         * Copied at construction, unlike post_url, which doInBackground reads from the activity
         * field when it runs.
         */
        String postValue = post_value;

        public playerConnection(UserModel userModel, int position, String requestType) {
            this.userModel = userModel;
            this.position = position;
            this.requestType = requestType;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown for the length of the call. onPostExecute dismisses it, and a successful
            // answer shows it again for the reload.
            progress.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                //creating object of webservice class and getting response from server in the form of json object
                WSMain serviceAccess = new WSMain();
                jsonObj = serviceAccess.getJsonObjectViaPostCall(postValue, post_url);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (progress != null) progress.dismiss();
                if (jsonObj != null) {
                    // On success the alert flow takes over, including the reload. Otherwise the
                    // server's message or a fallback text appears as a toast and the list is left
                    // as it is.
                    if (jsonObj.getString("success").equalsIgnoreCase("1")) {
                        showRequestResponseAlert(userModel, position, requestType);
                    } else
                        Toast.makeText(mContext, jsonObj.getString("message"), Toast.LENGTH_LONG).show();
                } else
                    Toast.makeText(mContext, "No data received, Please try again later.", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    //Function to show Request Response Alert for Accept and Reject Request
    public void showRequestResponseAlert(final UserModel userModel, int position, String requestType) {
        // Stays shown until the reload's playerList.onPostExecute dismisses it.
        progress.show();
        ll_request_response.setVisibility(View.VISIBLE);
        Picasso.get().load(ImageUrl.getProfilePicSmall(userModel.getFb_id(), userModel.getDp_image())).fit().into(profile_image);
        if (requestType.equalsIgnoreCase("Accept")) {
            // For Accept, the message links to the new connection's profile; tapping it opens the
            // profile and hides the banner.
            tv_response_message.setText(Utilities.getCenterBoldBlueSpannedText(mContext, userModel.getName() + " is now a connection. ", "Say hi", ""));
            tv_response_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PlayersProfile.class);
                    intent.putExtra("Player_id", userModel.getUser_id());
                    startActivity(intent);
                    ll_request_response.setVisibility(View.GONE);
                }
            });
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Accepted_request_playerlisting", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
                put("other_player_id", userModel.getUser_id());
            }});
        } else if (requestType.equalsIgnoreCase("Reject")) {
            // A name ending in s or S gets no suffix and any other name gets 's, so "Anna" reads
            // "Anna's".
            String apstr = userModel.getName().substring(userModel.getName().length() - 1).equalsIgnoreCase("s") ? "" : "'s";
            tv_response_message.setText(Utilities.getCenterBoldBlueSpannedText(mContext, "You declined ", userModel.getName() + apstr, " request."));
            // Replaces any earlier Say hi listener so a decline message cannot open a profile.
            tv_response_message.setOnClickListener(null);
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Rejected_request_playerlisting", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
                put("other_player_id", userModel.getUser_id());
            }});
        } else {
            // Any other requestType hides the banner but still drops the request row and reloads
            // below.
            ll_request_response.setVisibility(View.GONE);
        }
        // Removes the pending-request row that fillAllAdapter put at index 0, and the answered
        // request from the shared list, which the reload fills again only if more are pending.
        playersList.remove(0);
        DataConstants.pendingRequestList.clear();
        adapter.notifyDataSetChanged();
        ll_pending_request.setVisibility(View.GONE);
        // Resetting to 0 makes getFriendsList request page 1, so the reload rebuilds the adapter
        // and refreshes the pending count.
        page_no = 0;
        getFriendsList();

    }
}
