/*
 * Lists pending challenge requests fetched page by page from the server and lets the user accept
 * or reject each one. intializeElements shows the progress dialog and requests the first page;
 * each playerList task parses the reply into UserModel rows, the first page builds a
 * PlayersAdapter and later pages are appended when its load-more callback fires. Accept and reject
 * arrive through callFriendRequestResponse, which posts the choice with a playerConnection task
 * and, once the server confirms, shows a banner and removes the row. page_no, post_value, the
 * progress dialog and playersList are shared between these tasks and the UI callbacks.
 */
package com.ss.sportido.activity.playersFeed;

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

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.OnClickViewAllRequest;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CenterActionBarAppCompat;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.Utilities;
import com.ss.sportido.utilities.runnable.ConcurrentExecutor;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class FriendRequestsActivity extends AppCompatActivity implements View.OnClickListener, OnClickViewAllRequest {


    private static String TAG = "FriendRequestsActivity";
    private RecyclerView mRecyclerViewEvent;
    /**
     * Stays null until fillAllAdapter receives a non-empty first page.
     */
    private PlayersAdapter adapter;
    /**
     * Rows shown by the adapter; a trailing null entry stands for the loading row added by
     * onLoadMore.
     */
    private ArrayList<UserModel> playersList = new ArrayList<>();
    private String Title = "Requests to Join";
    private ActionBar actionBar;
    private TextView blankText;
    private ProgressDialog progress;
    private ArrayList<UserModel> myPlayersList;
    /**
     * Last page requested; getFriendsList increments it before building the request, so the first
     * call asks for page 1.
     */
    private int page_no = 0;
    private String post_url_myfriendList;
    private JSONObject myfriendListJson;
    private UserPreferences pref;
    private String post_value;
    private Context mContext;
    private RoundImage profile_image;
    private TextView tv_response_message;
    private ImageView img_close_alert;
    private LinearLayout ll_request_response;
    /**
     * Endpoint for accept and reject calls, set in callFriendRequestResponse.
     */
    private String post_url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_players_list);

        actionBar = getSupportActionBar();
        CenterActionBarAppCompat.setActionBarInCenter(this, actionBar);
        intializeElements();
    }

    private void intializeElements() {
        mContext = this;

        progress = CustomProgressBar.createProgressDialog(this);
        // Created and hidden here; shown again just before the first page request and at the start
        // of each playerConnection.
        progress.dismiss();

        blankText = findViewById(R.id.blankText);
        mRecyclerViewEvent = findViewById(R.id.players_recyclerView);
        mRecyclerViewEvent.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        pref = new UserPreferences(getApplicationContext());
        // The custom view lookup relies on setActionBarInCenter having run in onCreate.
        if (actionBar != null)
            ((TextView) actionBar.getCustomView().findViewById(R.id.title)).setText(Title);

        ll_request_response = findViewById(R.id.ll_request_response);
        profile_image = (RoundImage) findViewById(R.id.profile_image);
        tv_response_message = findViewById(R.id.tv_response_message);
        tv_response_message.setOnClickListener(this);
        img_close_alert = findViewById(R.id.img_close_alert);
        img_close_alert.setOnClickListener(this);

        progress.show();
        getFriendsList();
    }


    public void getFriendsList() {
        // Example: starting from 0, the first call sends page=1 and the next load-more sends
        // page=2; the coordinates are the last ones stored in preferences.
        page_no++;
        post_url_myfriendList = "https://api.app.example/my/challenges";
        post_value = "player_id=" + pref.getUserId() + "&page=" + page_no
                + "&loc_lat=" + pref.getLastLatitude() + "&loc_long=" + pref.getLastLongitude();

        Log.d(TAG, post_url_myfriendList);
        Log.d(TAG, post_value);
        Log.d(TAG, "API_MY_CHALLENGES Async Task Start");

        // Runs on the executor from ConcurrentExecutor rather than AsyncTask's default one.
        new playerList().executeOnExecutor(ConcurrentExecutor.getExecutor());
    }

    public class playerList extends AsyncTask<String, Void, Void> {
        /**
         * The initializer runs when getFriendsList constructs the task, so an accept or reject
         * body built afterwards cannot replace this page query.
         */
        private final String postValue = post_value;

        @Override
        protected Void doInBackground(String... strings) {
            try {
                myfriendListJson = null;
                WSMain wsMain = new WSMain();
                // Exceptions are swallowed; the field is cleared first, so a failed call leaves
                // myfriendListJson null.
                myfriendListJson = wsMain.getJsonObjectViaPostCall(postValue, post_url_myfriendList);

            } catch (Exception e) {
                String s = e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismissed whether or not the call returned anything.
            progress.dismiss();
            try {

                if (myfriendListJson != null) {
                    // Only a "success" of "1" is handled; any other value, or a parse error,
                    // leaves the list as it was while page_no keeps its incremented value.
                    if (myfriendListJson.getString("success").equalsIgnoreCase("1")) {
                        JSONArray myfriendsArray = myfriendListJson.getJSONArray("data");
                        myPlayersList = new ArrayList<>();
                        for (int i = 0; i < myfriendsArray.length(); i++) {
                            UserModel userModel = new UserModel();
                            userModel.setUser_id(myfriendsArray.getJSONObject(i).getString("player_id"));
                            userModel.setName(myfriendsArray.getJSONObject(i).getString("name"));
                            userModel.setFb_id(myfriendsArray.getJSONObject(i).getString("fb_id"));
                            // A JSON null dp_image becomes an empty string; every other key read
                            // here must be present, or getString throws and the catch below drops
                            // the whole page.
                            userModel.setDp_image(myfriendsArray.getJSONObject(i).isNull("dp_image") ? "" : myfriendsArray.getJSONObject(i).getString("dp_image"));
                            userModel.setDistance(myfriendsArray.getJSONObject(i).getString("distance"));
                            userModel.setCommon_friend_count(myfriendsArray.getJSONObject(i).getString("common_friends_count"));
                            userModel.setCommon_sports_count(myfriendsArray.getJSONObject(i).getString("common_sports_count"));
                            // Mutual friends and sports are stored in the model as JSON array
                            // text.
                            userModel.setMutualFriend(myfriendsArray.getJSONObject(i).getJSONArray("common_friends").toString());
                            userModel.setUser_sports(myfriendsArray.getJSONObject(i).getJSONArray("friend_sports").toString());
                            myPlayersList.add(userModel);
                        }

                        // Drop the loading placeholder added by onLoadMore
                        if (playersList.size() > 0 && playersList.get(playersList.size() - 1) == null) {
                            // notifyItemRemoved gets the new size, which is the index the
                            // placeholder had: 11 rows with null at index 10 shrink to 10, so item
                            // 10 is removed.
                            playersList.remove(playersList.size() - 1);
                            adapter.notifyItemRemoved(playersList.size());
                        }

                        // Page 1 swaps in the new list and builds a fresh adapter around it; later
                        // pages append to playersList and announce one insert per row.
                        if (page_no <= 1) {
                            playersList = myPlayersList;
                            fillAllAdapter(playersList);
                        } else {
                            // An empty later page adds nothing, though its placeholder has already
                            // been removed above.
                            if (myfriendsArray.length() > 0) {
                                for (int i = 0; i < myPlayersList.size(); i++) {
                                    playersList.add(myPlayersList.get(i));
                                    adapter.notifyItemInserted(playersList.size() - 1);
                                }
                            }
                        }
                        // Called after every successful page, the first included.
                        adapter.setLoaded();
                    }
                }
            } catch (Exception e) {
                String s = e.getMessage();
            }
        }
    }

    /**
     * The parameter shadows the field of the same name; it receives playersList when page 1
     * arrives.
     */
    private void fillAllAdapter(ArrayList<UserModel> myPlayersList) {
        if (myPlayersList.size() > 0) {
            // This activity is also passed as the OnClickViewAllRequest listener, together with
            // the "My Challenges" type string.
            adapter = new PlayersAdapter(FriendRequestsActivity.this, mRecyclerViewEvent, myPlayersList, "My Challenges", FriendRequestsActivity.this);
            mRecyclerViewEvent.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Adds one null placeholder unless the last row already is one, then requests
                    // the next page; e.g. 10 rows get a null at index 10 and page_no goes from 1
                    // to 2. An empty list never triggers a load.
                    if (playersList.size() > 0 && playersList.get(playersList.size() - 1) != null) {
                        playersList.add(null);
                        adapter.notifyItemInserted(playersList.size() - 1);
                    }
                    if (playersList.size() > 0) {
                        getFriendsList();
                    }
                }
            });
        } else {
            // No rows on page 1: the message is shown and neither an adapter nor a load-more
            // listener is set up.
            blankText.setVisibility(View.VISIBLE);
            blankText.setText("Oops! You have no pending requests. Go to Players section and start interacting with others.");
            return;
        }
    }

    @Override
    public void openFriendProfile(UserModel userModel) {
        Intent i = new Intent(mContext, PlayersProfile.class);
        i.putExtra("Player_id", userModel.getUser_id());
        startActivityForResult(i, 909);
        // Logs the viewer's id alongside the id of the profile being opened.
        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_friendprofile_playerspage", new HashMap<String, Object>() {{
            put("player_id", pref.getUserId());
            put("other_player_id", userModel.getUser_id());
        }});
    }

    @Override
    public void openPlayerListing() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 918 with result code 1 is handled; "postion_id" arrives as a string
        // row index that must still be valid in playersList.
        if (requestCode == 918 && resultCode == 1) {
            String result = data.getStringExtra("Result");
            if (result != null) {
                if (result.equalsIgnoreCase("Reject")) {
                    adapter.removeAt(Integer.parseInt(data.getStringExtra("postion_id")));
                    showBlankText();
                } else if (result.equalsIgnoreCase("Accept")) {
                    Intent intent = new Intent(getApplicationContext(), PlayerMatchActivity.class);
                    intent.putExtra("Type", "Challenge");
                    // The accepted player is read from playersList before removeAt, since the
                    // removal would shift later indices.
                    intent.putExtra("Player_match", playersList.get(Integer.parseInt(data.getStringExtra("postion_id"))));
                    startActivity(intent);
                    adapter.removeAt(Integer.parseInt(data.getStringExtra("postion_id")));
                    showBlankText();
                }
            }
        }
    }

    /**
     * Rechecks the empty message after a row is removed.
     */
    private void showBlankText() {
        if (playersList.size() > 0) {
            blankText.setVisibility(View.GONE);
        } else {
            blankText.setVisibility(View.VISIBLE);
            blankText.setText("Oops! You have no pending requests. Go to Players section and start interacting with others.");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Reached only after the server confirmed the choice; shows a banner for Accept or Reject,
     * hides it for any other type, and removes the row at position in every case.
     */
    public void showRequestResponseAlert(final UserModel user, int position, String type) {

        ll_request_response.setVisibility(View.VISIBLE);
        Picasso.get().load(ImageUrl.getProfilePicSmall(user.getFb_id(), user.getDp_image())).fit().into(profile_image);

        if (type.equalsIgnoreCase("Accept")) {
            tv_response_message.setText(Utilities.getCenterBoldBlueSpannedText(mContext, user.getName() + " is now a connection. ", "Say hi", ""));
            // Tapping the banner opens that player's profile and hides the banner.
            tv_response_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(mContext, PlayersProfile.class);
                    i.putExtra("Player_id", user.getUser_id());
                    startActivity(i);
                    ll_request_response.setVisibility(View.GONE);
                }
            });
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Accepted_request_playerlisting", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
                put("other_player_id", user.getUser_id());
            }});

        } else if (type.equalsIgnoreCase("Reject")) {
            // Possessive suffix: a name ending in s gets nothing and any other gets 's, so "Sam"
            // gives "Sam's" and "Chris" stays "Chris"; the name must be non-empty for substring.
            String suffix = user.getName().substring(user.getName().length() - 1).equalsIgnoreCase("s") ? "" : "'s";
            tv_response_message.setText(Utilities.getCenterBoldBlueSpannedText(mContext, "You declined ", user.getName() + suffix, " request."));
            tv_response_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(mContext, PlayersProfile.class);
                    i.putExtra("Player_id", user.getUser_id());
                    startActivity(i);
                    ll_request_response.setVisibility(View.GONE);
                }
            });
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Rejected_request_playerlisting", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
                put("other_player_id", user.getUser_id());
            }});
        } else
            ll_request_response.setVisibility(View.GONE);

        // notifyDataSetChanged redraws every row after the removal.
        playersList.remove(position);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void openFriendRequests(int type) {

    }

    @Override
    public void callFriendRequestResponse(UserModel user, int position, String type) {
        // post_url and post_value are fields shared with the page loader; the task copies
        // post_value when it is created.
        post_url = "https://api.app.example/player/challenge";
        // challenge=1 accepts and challenge=0 rejects; any other type keeps whatever post_value
        // already held.
        if (type.equalsIgnoreCase("Accept")) {
            post_value = "player_id=" + pref.getUserId() + "&suggestion_id=" + user.getUser_id() + "&challenge=" + 1;
        } else if (type.equalsIgnoreCase("Reject")) {
            post_value = "player_id=" + pref.getUserId() + "&suggestion_id=" + user.getUser_id() + "&challenge=" + 0;
        }
        // Runs on AsyncTask's default executor, unlike the page loader.
        new playerConnection(user, position, type).execute();
    }

    public class playerConnection extends AsyncTask<String, Void, Void> {

        UserModel userModel;
        JSONObject jsonObj;
        int position;
        String type;
        String postValue;

        public playerConnection(UserModel user, int position, String type) {
            this.userModel = user;
            this.position = position;
            this.type = type;
            this.postValue = post_value;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog stays up until onPostExecute dismisses it.
            progress.show();
        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                WSMain wsMain = new WSMain();
                jsonObj = wsMain.getJsonObjectViaPostCall(postValue, post_url);

            } catch (Exception e) {
                String s = e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (progress != null)
                    progress.dismiss();

                if (jsonObj != null) {
                    String success = jsonObj.getString("success");
                    // On failure the server's "message" is shown as a toast and the row stays in
                    // the list.
                    if (success.equalsIgnoreCase("1")) {
                        showRequestResponseAlert(userModel, position, type);
                    } else {
                        Toast.makeText(mContext, jsonObj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // A null reply, which includes an exception in doInBackground, ends here with
                    // a generic retry message.
                    Toast.makeText(mContext, "No data received, Please try again later.", Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                String s = e.getMessage();
            }
        }
    }

}
