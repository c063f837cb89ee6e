/*
 * Shows a paged list of nearby players for the one sport passed in the launching intent, with the
 * newest pending friend request pinned as the first row. getPlayersList builds a form-encoded POST
 * from the stored user id, last location, page number and sport id, and the playerList task runs
 * it off the main thread. Its onPostExecute either replaces the list and rebuilds the adapter
 * through fillAllAdapter for page one, or appends rows for later pages. Accept or reject taps from
 * the adapter go through callFriendRequestResponse and the playerConnection task; on success a
 * banner is shown and the list reloads from page one. Both tasks pass requests and results through
 * activity fields and the static DataConstants.pendingRequestList, so each reads whatever the most
 * recently started call wrote.
 */
package com.ss.sportido.activity.playersFeed.playersBySport;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.CreateEventActivity;
import com.ss.sportido.activity.playersFeed.FriendRequestsActivity;
import com.ss.sportido.activity.playersFeed.PlayerMatchActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.activity.playersFeed.players.PlayersFragmentListAdapter;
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

public class SportsWisePlayersActivity extends AppCompatActivity implements View.OnClickListener, OnClickViewAllRequest {
    private static String TAG = SportsWisePlayersActivity.class.getName();
    private Context mContext;
    /**
     * Rows the adapter shows. Index 0 may hold the pending request, and a trailing null is the
     * loading footer. Page one replaces this reference wholesale.
     */
    private ArrayList<UserModel> playersList = new ArrayList<UserModel>();
    private ProgressBar progress;
    private ShimmerFrameLayout shimmerFrameLayout;
    private TextView blankText, txt_friend_request, list_heading_txt, view_all_txt;
    private RecyclerView mRecyclerViewEvent;
    private PlayersFragmentListAdapter adapter;
    private LinearLayout ll_pending_request, ll_request_response;
    private UserPreferences pref;
    /**
     * myPlayersList holds the latest parsed page. myFriendssList is replaced by updateFriendsList
     * and only reaches the adapter when fillAllAdapter builds a new one.
     */
    private ArrayList<UserModel> myPlayersList, myFriendssList = new ArrayList<UserModel>();
    /**
     * Written by the background tasks and read in their onPostExecute. Each is cleared before its
     * call, so a failed call leaves null.
     */
    private JSONObject playersListJson, jsonObj;
    /**
     * The connection pair is set by callFriendRequestResponse and the listing pair by
     * getPlayersList, just before their tasks start.
     */
    private String post_url, post_value, post_url_playerList, post_value_playerList;
    /**
     * page_no is the last page requested, and zero means the next request is page one.
     * is_broadcast is handed to the adapter unchanged and stays 0 in this class.
     */
    private int page_no = 0, is_broadcast = 0;
    private SportModel selectedSportModel;
    private String post_filters_values = "";
    private RoundImage profile_image;
    private TextView tv_response_message;
    private ImageView img_close_alert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.child_fragment_players);
        mContext = this;
        Utilities.ChangeStatusBar(this);
        pref = new UserPreferences(mContext);
        initializeElements();
    }

    /**
     * Binds views and reads the sport from the "Sport_model" extra. It then starts the shimmer
     * placeholder and requests page one.
     */
    private void initializeElements() {
        findViewById(R.id.rlActionbar).setVisibility(View.VISIBLE);
        findViewById(R.id.imgBack).setOnClickListener(view -> onBackPressed());
        progress = findViewById(R.id.progress_bar);
        shimmerFrameLayout = findViewById(R.id.shimmer_view_container);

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
        mRecyclerViewEvent.setLayoutManager(new LinearLayoutManager(mContext));

        pref = new UserPreferences(mContext);

        // On first run the field is still null, so the sport comes from the intent. The heading
        // uses its name, so that extra must be present.
        if (selectedSportModel == null) {
            selectedSportModel = (SportModel) getIntent().getSerializableExtra("Sport_model");
            ((TextView) findViewById(R.id.tvHeading)).setText(String.format("%s Players", selectedSportModel.getSport_Name()));
        } else if (DataConstants.playerTabSelectedSport != null) {
            selectedSportModel = DataConstants.playerTabSelectedSport;
        }

        // The placeholder keeps running until CloseProgressBar stops it in
        // playerList.onPostExecute.
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();

        // Resetting to zero makes getPlayersList send page=1, so the result replaces the list
        // instead of appending.
        page_no = 0;
        getPlayersList();

        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Viewed_player_listing", new HashMap<String, Object>() {
            {
                put("Player_Id", pref.getUserId());
            }

        });
    }

    /**
     * Only swaps the sport; nothing reloads until getPlayersList is next called.
     */
    public void updateSports(SportModel sport_model) {
        selectedSportModel = sport_model;
    }

    //Call WS To Get Players List
    public void getPlayersList() {
        // Offline, only the network alert is shown. With no sport nothing is sent and page_no is
        // left unchanged.
        if (NetworkCheck.isNetworkAvailable(mContext)) {
            if (selectedSportModel != null) {
                post_filters_values = selectedSportModel.getSport_id();
                // Pre-increment: from 0 the request carries page=1, and from 1 it carries page=2.
                // onPostExecute reads this same field to choose between replacing and appending.
                ++page_no;
                post_url_playerList = "https://engine.players.example/v4/player/listing";
                post_value_playerList = "player_id=" + pref.getUserId() + "&lat=" + pref.getLastLatitude() + "&long=" + pref.getLastLongitude() + "&page=" + page_no + "&sport=" + post_filters_values;
                Log.d(TAG, post_url_playerList);
                Log.d(TAG, post_value_playerList);
                // A fresh task is needed each time because an AsyncTask instance can run only
                // once.
                new playerList().execute();
            }
        } else
            CustomAlert.getNetworkAlert(mContext);
    }

    /**
     * Runs after the server accepted a response. Accept and Reject fill the banner with the avatar
     * and a message that opens the player's profile; any other type hides it. In every case the
     * pending row is dropped and the list reloads from page one.
     */
    public void showRequestResponseAlert(final UserModel userModel, final int postion, String requestType) {
        // This spinner is hidden again by CloseProgressBar when the reload finishes.
        progress.setVisibility(View.VISIBLE);
        ll_request_response.setVisibility(View.VISIBLE);
        Picasso.get().load(ImageUrl.getProfilePicSmall(userModel.getFb_id(), userModel.getDp_image())).fit().into(profile_image);
        if (requestType.equalsIgnoreCase("Accept")) {
            tv_response_message.setText(Utilities.getCenterBoldBlueSpannedText(mContext, userModel.getName() + " is now a connection. ", "Say hi", ""));
            tv_response_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent profileIntent = new Intent(mContext, PlayersProfile.class);
                    profileIntent.putExtra("Player_id", userModel.getUser_id());
                    startActivity(profileIntent);
                    ll_request_response.setVisibility(View.GONE);
                }
            });

            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Accepted_request_playerlisting", new HashMap<String, Object>() {
                {
                    put("player_id", pref.getUserId());
                    put("other_player_id", userModel.getUser_id());
                }

            });
        } else if (requestType.equalsIgnoreCase("Reject")) {
            // Picks the possessive from the last letter. "Chris" gives "You declined Chris
            // request." and "Anna" gives "Anna's". The name must be at least one character long.
            String tempAppender = userModel.getName().substring(userModel.getName().length() - 1).equalsIgnoreCase("s") ? "" : "'s";
            tv_response_message.setText(Utilities.getCenterBoldBlueSpannedText(mContext, "You declined ", userModel.getName() + tempAppender, " request."));
            tv_response_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent profileIntent = new Intent(mContext, PlayersProfile.class);
                    profileIntent.putExtra("Player_id", userModel.getUser_id());
                    startActivity(profileIntent);
                    ll_request_response.setVisibility(View.GONE);
                }
            });

            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Rejected_request_playerlisting", new HashMap<String, Object>() {
                {
                    put("player_id", pref.getUserId());
                    put("other_player_id", userModel.getUser_id());
                }

            });
        } else {
            ll_request_response.setVisibility(View.GONE);
        }

        // Index 0 is where fillAllAdapter placed the pending-request row.
        playersList.remove(0);
        adapter.notifyDataSetChanged();
        ll_pending_request.setVisibility(View.GONE);
        // Reloading page one rebuilds the adapter with a fresh pending list and count from the
        // server.
        page_no = 0;

        getPlayersList();
    }

    //Fill All details in Adapter
    private void fillAllAdapter() {
        if (DataConstants.pendingRequestList.size() > 0) {
            playersList.add(0, DataConstants.pendingRequestList.get(0));
            ll_pending_request.setVisibility(View.VISIBLE);

            // A count of 1 gives "Friend Request:" and "1 New"; a count of 3 gives "Friend
            // Requests:" and "3 New".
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

        // The pending row counts here, so a page with no players but one pending request still
        // gets an adapter.
        if (playersList.size() > 0) {
            adapter = new PlayersFragmentListAdapter(mContext, mRecyclerViewEvent, playersList, myFriendssList, is_broadcast, this);
            mRecyclerViewEvent.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // Adds the null footer only when the last row is not already null, so repeated
            // triggers don't stack footers. It then asks for the next page.
            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    //add null , so the adapter will check view_type and show progress bar at bottom
                    if (playersList.size() > 0 && playersList.get(playersList.size() - 1) != null) {
                        playersList.add(null);
                        adapter.notifyItemInserted(playersList.size() - 1);
                    }
                    if (playersList.size() > 0)
                        getPlayersList();
                }
            });
        } else {
            // With no rows the adapter is detached. The blank text then becomes a button that
            // onClick routes to event creation.
            mRecyclerViewEvent.setAdapter(null);
            blankText.setVisibility(View.VISIBLE);
            blankText.setText(String.format("We are waiting for a few more users around %s.\nPlease check again later.", pref.getSelectedLocationName()));
            blankText.setOnClickListener(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 918) {
            if (resultCode == 1) {
                // The row index arrives as a string extra and is parsed each time it is used.
                String strResult = data.getStringExtra("Result");
                if (strResult != null) {
                    if (strResult.equalsIgnoreCase("Reject")) {
                        adapter.removeAt(Integer.parseInt(data.getStringExtra("postion_id")));
                        showBlankText();
                    } else if (strResult.equalsIgnoreCase("Accept")) {
                        Intent intent = new Intent(mContext, PlayerMatchActivity.class);
                        intent.putExtra("Type", "Challenge");
                        // The row is read before removeAt below, so the match screen gets the
                        // player being removed.
                        intent.putExtra("Player_match", playersList.get(Integer.parseInt(data.getStringExtra("postion_id"))));
                        startActivity(intent);
                        adapter.removeAt(Integer.parseInt(data.getStringExtra("postion_id")));
                        showBlankText();
                    }
                }
            }
        }else if(requestCode == 959){
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmer();

            page_no = 0;
            getPlayersList();
        }else if(requestCode == 909){
            if (resultCode == 1 && data.getIntExtra("Result", 0) > 0) {
                shimmerFrameLayout.setVisibility(View.VISIBLE);
                shimmerFrameLayout.startShimmer();
                page_no = 0;
                getPlayersList();
            }
        }
    }

    /**
     * Run after a row is removed. It hides the message while any row remains and otherwise shows
     * the no-pending-requests text.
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
     * Stops the shimmer and hides the spinner, touching the spinner only while the activity is not
     * finishing. Any exception is printed, not rethrown.
     */
    private void CloseProgressBar() {
        try {
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
            if (!isFinishing() && progress != null)
                progress.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches by view identity. A tap on tv_response_message matches no branch here until
     * showRequestResponseAlert gives it its own listener.
     */
    @Override
    public void onClick(View v) {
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

    /**
     * Acts only when "pending_requests" is present and not null. It stores "count" in preferences,
     * then replaces the shared static list with the parsed "latest" array. If the array is
     * missing, the new count is kept with the old list.
     */
    private void updatePendingRequest(JSONObject playersListJson) {
        try {
            JSONObject pending_requests = playersListJson.isNull("pending_requests") ? null : playersListJson.getJSONObject("pending_requests");
            if (pending_requests != null) {
                pref.setPendingRequests(pending_requests.getInt("count"));
                DataConstants.pendingRequestList = DataExchangeWithBackend.savePendingRequest(pending_requests.getJSONArray("latest"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the friends list only when "friend_data" is present. An adapter already built keeps
     * the list it was given.
     */
    private void updateFriendsList(JSONObject playersListJson) {
        try {
            JSONObject friend_data = playersListJson.isNull("friend_data") ? null : playersListJson.getJSONObject("friend_data");
            if (friend_data != null) {
                myFriendssList = DataExchangeWithBackend.getPlayersListing(friend_data.getJSONArray("friends"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The position argument is not used. Starting with 959 makes the return trigger a reload in
     * onActivityResult.
     */
    @Override
    public void openFriendRequests(int postion) {
        Intent intent = new Intent(mContext, FriendRequestsActivity.class);
        startActivityForResult(intent, 959);

        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Viewed_allrequest_playerlisting", new HashMap<String, Object>() {
            {
                put("player_id", pref.getUserId());
            }

        });
    }

    @Override
    public void openFriendProfile(final UserModel userModel) {
        Intent intent = new Intent(mContext, PlayersProfile.class);
        intent.putExtra("Player_id", userModel.getUser_id());
        startActivityForResult(intent, 909);

        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_friendprofile_playerspage", new HashMap<String, Object>() {
            {
                put("player_id", pref.getUserId());
                put("other_player_id", userModel.getUser_id());
            }

        });
    }

    @Override
    public void callFriendRequestResponse(UserModel myplayersList, final int position, final String requestType) {
        post_url = "https://engine.players.example/player/challenge";

        if (requestType.equalsIgnoreCase("Accept")) {
            post_value = "player_id=" + pref.getUserId() + "&suggestion_id=" + myplayersList.getUser_id() + "&challenge=1";
        } else if (requestType.equalsIgnoreCase("Reject")) {
            post_value = "player_id=" + pref.getUserId() + "&suggestion_id=" + myplayersList.getUser_id() + "&challenge=0";
        }

        new playerConnection(myplayersList, position, requestType).execute();
    }

    // call ws to send connection request
    public class playerConnection extends AsyncTask<String, Void, Void> {
        int position;
        String requestType;
        UserModel userModel;

        public playerConnection(UserModel userModel, int position, String requestType) {
            this.userModel = userModel;
            this.position = position;
            this.requestType = requestType;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(String... arg0) {
            try {
                WSMain webServiceConnection = new WSMain();
                // Cleared first so a thrown call leaves null, which onPostExecute reports with the
                // "No data received" toast.
                jsonObj = null;
                jsonObj = webServiceConnection.getJsonObjectViaPostCall(post_value, post_url);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (progress != null)
                    progress.setVisibility(View.GONE);

                if (jsonObj != null) {
                    // The success flag is compared as the string "1"; any other value shows the
                    // server's "message" text.
                    if (jsonObj.getString("success").equalsIgnoreCase("1")) {
                        showRequestResponseAlert(userModel, position, requestType);
                    } else {
                        Toast.makeText(mContext, jsonObj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext, "No data received, Please try again later.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
                ex.getMessage();
            }
        }
    }

    // call ws to get players List
    public class playerList extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... arg0) {
            try {
                WSMain webServiceConnection = new WSMain();
                // The result goes into the shared playersListJson field. A failed call leaves it
                // null, and only the success flag decides whether the list is touched.
                playersListJson = null;
                playersListJson = webServiceConnection.getJsonObjectViaPostCall(post_value_playerList, post_url_playerList);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The shimmer stops before the result is checked, so the placeholder goes away even
            // when the call fails.
            CloseProgressBar();
            try {
                if (playersListJson != null) {
                    Log.d(TAG, String.valueOf(playersListJson));
                    if (playersListJson.getString("success").equalsIgnoreCase("1")) {

                        // Pending requests and friends are refreshed before the list is replaced,
                        // so fillAllAdapter sees the new pending list.
                        JSONArray playersListingArr = playersListJson.getJSONArray("listing");
                        myPlayersList = new ArrayList<UserModel>();
                        myPlayersList = DataExchangeWithBackend.getPlayersListing(playersListingArr);
                        updatePendingRequest(playersListJson);
                        updateFriendsList(playersListJson);

                        // Drops the footer null added by onLoadMore. With 11 rows including the
                        // footer, index 10 is removed, size becomes 10, and notifyItemRemoved(10)
                        // names the old footer slot.
                        if (playersList.size() > 0 && playersList.get(playersList.size() - 1) == null) {
                            playersList.remove(playersList.size() - 1);
                            adapter.notifyItemRemoved(playersList.size());
                        }

                        // For page one (page_no is 1), the list reference is replaced and the
                        // adapter rebuilt. Later pages append each row with its own insert notice,
                        // and an empty page appends nothing.
                        if (page_no <= 1) {
                            playersList = myPlayersList;
                            fillAllAdapter();
                        } else {
                            if (playersListingArr.length() > 0) {
                                for (int i = 0; i < myPlayersList.size(); i++) {
                                    playersList.add(myPlayersList.get(i));
                                    adapter.notifyItemInserted(playersList.size() - 1);
                                }
                            }
                        }

                        // Tells the adapter a load has ended so onLoadMore can fire again.
                        adapter.setLoaded();
                    }
                }
            } catch (Exception ex) {
                ex.getMessage();
            }
        }
    }

    @Override
    public void openPlayerListing() {

    }
}
