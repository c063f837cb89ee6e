/*
 * Shows one player's profile screen and the friend-request actions that go with it. setAllInfo
 * reads the player id and caller context from the launching Intent and starts playerProfileInfo.
 * That task's onPostExecute fills the shared player_profile model from the server response and
 * calls updatePlayerProfile to render name, work, location, degree, mutual friends, sports and the
 * bottom action bar. Taps build playerInteractionAsync or withDrawPlayerRequest; when either
 * succeeds it refreshes the page or finishes. Results go back to the caller through the setResult
 * helpers, carrying SwipeDirection or a list position. The request fields post_url_profile and
 * post_value_profile, and the response field playerJson, are instance state written just before a
 * task runs and read by that task.
 */
package com.ss.sportido.activity.playersFeed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.CreateEventActivity;
import com.ss.sportido.activity.feedback.ReportActivity;
import com.ss.sportido.activity.friends.FriendsAdapter;
import com.ss.sportido.activity.friends.Friends_sportsAdapter;
import com.ss.sportido.activity.mySports.SportsSettings;
import com.ss.sportido.activity.settings.GeneralSettingActivity;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.models.FeedNewJoinHuddleModel;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomAlert;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.GlideImage;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.Utilities;
import com.ss.sportido.utilities.runnable.ConcurrentExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.ixnoto.android.core.ChatManager;
import org.ixnoto.android.core.conversations.models.Conversation;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves every control registered in intializeElements and dispatches by comparing
 * view ids.
 */
public class PlayersProfile extends AppCompatActivity implements View.OnClickListener {

    private TextView player_distance_km, degree_tv, mutual_friend_tv, chatText, player_details_tv, player_name_head_tv, player_name_tv,
            player_locality_tv, playerProfileStudy,addFriendTv;
    private ImageView player_profile_pic_img,seeAllFriends,seeAllSports;
    private RelativeLayout sports_rl, work_rl, school_rl, mutual_friend_rl,view_more_sports_rl,player_locality_rl,reportRl;
    private Friends_sportsAdapter adapter;
    private FriendsAdapter friendsAdapter;
    private static String TAG = "Players Profile Activity";
    private TextView mTextViewSeeAllFriend, mTextViewFriendsCount, mTextViewMutalFriendCount, mSportCount_tv, mCommonSportCount_tv;
    private Context mContext;
    private TextView challengedBy_tv, acceptRequest_txt, rejectRequest_txt;
    private LinearLayout work_details_ll,chatLl,createEventLl,addFriendLl;
    private String post_url_profile, post_value_profile;
    /**
     * Request code compared in onActivityResult, where its branch deliberately does nothing.
     */
    private static int playerConnectionResponse = 110;
    private UserModel player_profile;
    private FeedNewJoinHuddleModel newJoinModel;
    private RecyclerView player_tl;
    private TableLayout friendsTbl;
    private JSONObject playerJson;
    private ProgressDialog progress;
    private ImageButton backBtn,playerProfileEdit;
    private ListView mGridView_sports;
    private String player_id;
    private TextView friendStatus_tv;
    private LinearLayout relationActionAR_ll, friends_linear_layout,relationAction_ll,acceptRejectRequestLl;
    /**
     * onClick picks the add-friend action by comparing addFriendTv's current text with these
     * labels, so they must stay identical to what updateBottomActionVisibility writes into it.
     */
    private String ACCEPT_REQUEST = "Accept Request", WITHDRAW_REQUEST = "Withdraw Request", INVITE_TO_EVENT = "Invite to Event", ADD_FRIEND = "Add Friend";
    private ScrollView playerProfileScrollview;
    private UserPreferences pref;
    /**
     * DirectionLeft and DirectionRight are sent as the interaction value for actions 1 and 2;
     * ChallengeTop marks a plain "send request" in checkForAction and playerInteractionAsync, as
     * distinct from "Accept" and "Reject".
     */
    private String DirectionLeft = "0";
    private String DirectionRight = "1";
    private String ChallengeTop = "1";
    /**
     * Kind of the last action: 1, 2 or 3. It is set by checkForAction and again by the
     * playerInteractionAsync constructor, read in that task's onPostExecute, and returned under
     * "Result" by setResult(). It stays 0 when the user leaves without acting.
     */
    private int SwipeDirection = 0;
    private ArrayList<UserModel> newPlayersList = new ArrayList<>();
    /**
     * Copied from the "Type" extra and null when none was given; "My Challenges", "NewJoinPlayer"
     * and "Add Friend" each change how actions finish.
     */
    private String callType = null;
    /**
     * Request code for SportsSettings, opened from the sport list on the viewer's own profile.
     */
    private static int CALL_FOR_SPORT = 111;
    /**
     * Every friend parsed from the profile's common_friends array, not only the avatars drawn; the
     * see-all screens receive this full list.
     */
    private ArrayList<UserModel> playersList = new ArrayList<UserModel>();
    /**
     * Sports parsed from the profile; updateSportAdapter sorts this same list in place by skill,
     * so the see-all screen also gets it ordered.
     */
    private ArrayList<SportModel> SportList = new ArrayList<SportModel>();
    /**
     * List positions from the caller, handed back in the result Intent so the caller can update
     * the matching row.
     */
    private String challengePosition = null, newJoinModelPosition = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.player_profile);

        mContext = this;
        // Views, preferences and the progress dialog must exist before setAllInfo, whose fetch
        // shows the dialog and reads preferences immediately.
        intializeElements();
        setAllInfo();

        Utilities.ChangeStatusBarHome(this);
    }


    /**
     * Binds every view used later and registers this activity as the click listener. It finishes
     * with the action bars hidden and a dismissed dialog ready for reuse.
     */
    private void intializeElements() {
        player_profile_pic_img = (ImageView) findViewById(R.id.playerImage);
        player_profile_pic_img.setOnClickListener(this);
        player_name_tv = (TextView) findViewById(R.id.player_name_txtV);
        player_details_tv = (TextView) findViewById(R.id.player_details_txtV);
        player_locality_tv = (TextView) findViewById(R.id.player_locality_txtV);
        player_distance_km = (TextView) findViewById(R.id.playerDistance_tv);
        playerProfileStudy = (TextView) findViewById(R.id.playerProfileStudy);
        degree_tv = (TextView) findViewById(R.id.degree_tv);
        chatText = (TextView) findViewById(R.id.chat_text);
        player_name_head_tv = (TextView) findViewById(R.id.playerName_head);
        playerProfileEdit = (ImageButton) findViewById(R.id.profileEditBtn);
        playerProfileEdit.setOnClickListener(this);
        backBtn = (ImageButton) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(this);
        addFriendTv = (TextView)findViewById(R.id.add_friend_text);
        addFriendTv.setOnClickListener(this);

        seeAllFriends = (ImageView) findViewById(R.id.seeAllParticipants);
        seeAllFriends.setOnClickListener(this);
        seeAllSports= (ImageView)findViewById(R.id.seeAllSports);
        seeAllSports.setOnClickListener(this);

        addFriendLl = (LinearLayout)findViewById(R.id.challengeLl);

        work_details_ll = (LinearLayout) findViewById(R.id.work_details_ll);
        work_rl = (RelativeLayout) findViewById(R.id.work_rl);
        school_rl = (RelativeLayout) findViewById(R.id.school_rl);
        reportRl = (RelativeLayout) findViewById(R.id.report_rl);
        reportRl.setOnClickListener(this);

        player_locality_rl = (RelativeLayout) findViewById(R.id.player_locality_rl);
        mutual_friend_rl = (RelativeLayout) findViewById(R.id.mutual_friend_rl);
        mutual_friend_tv = (TextView) findViewById(R.id.mutual_friend_tv);

        sports_rl = (RelativeLayout) findViewById(R.id.sports_relative_layout);
        view_more_sports_rl= (RelativeLayout)findViewById(R.id.view_more_sports_rl);
        view_more_sports_rl.setOnClickListener(this);

        chatLl = (LinearLayout)findViewById(R.id.chat_ll);
        chatLl.setOnClickListener(this);
        createEventLl = (LinearLayout) findViewById(R.id.createEventLl);
        createEventLl.setOnClickListener(this);

        acceptRejectRequestLl= (LinearLayout)findViewById(R.id.accept_reject_ll);

        challengedBy_tv = (TextView) findViewById(R.id.challenged_by_txt);
        acceptRequest_txt = (TextView) findViewById(R.id.accept_txt);
        acceptRequest_txt.setOnClickListener(this);
        rejectRequest_txt = (TextView) findViewById(R.id.reject_txt);
        rejectRequest_txt.setOnClickListener(this);
        friends_linear_layout = (LinearLayout) findViewById(R.id.friends_linear_layout);
        relationAction_ll = (LinearLayout) findViewById(R.id.relationAction_ll);
        relationActionAR_ll = (LinearLayout) findViewById(R.id.relationActionAR_ll);


        // Hides all relationship action containers until the profile response says which apply; it
        // needs the layouts found above, so it must stay after those lookups.
        setDefaultVisibility();

        mGridView_sports = (ListView) findViewById(R.id.friedssportsgrid);
        player_tl = (RecyclerView) findViewById(R.id.playerGrid);
        // The friends RecyclerView is laid out as a four-column grid.
        player_tl.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        friendsTbl = (TableLayout) findViewById(R.id.common_friends);
        playerProfileScrollview = (ScrollView) findViewById(R.id.player_profile_scrollview);
        mTextViewFriendsCount = (TextView) findViewById(R.id.goingFriendsCount_tv);
        mTextViewMutalFriendCount = (TextView) findViewById(R.id.MutualfriendsCount);
        mSportCount_tv = (TextView) findViewById(R.id.sportCount_tv);
        mCommonSportCount_tv = (TextView) findViewById(R.id.CommonSportsCount);

        pref = new UserPreferences(getApplicationContext());
        // The dialog is created once and dismissed straight away, so later show() and
        // closeProgressBar calls only toggle it.
        progress = CustomProgressBar.createCancelableProgressDialog(this);
        progress.dismiss();
    }

    private void setAllInfo() {

        // The fetch starts before the "Type" extras are read. That is still in time, because
        // onPostExecute runs on the main thread and cannot start until onCreate returns, so
        // callType is set before updatePlayerProfile checks it.
        try {
            // Starts empty; playerProfileInfo fills it field by field. Clicks handled before the
            // response arrive therefore see an empty model.
            player_profile = new UserModel();
            // If this extra is missing, the equalsIgnoreCase call below throws. The catch block
            // absorbs it after the fetch and the analytics call have already run.
            player_id = getIntent().getStringExtra("Player_id");
            getAllPlayerProfile(player_id);

            // Records the profile view with both the viewer's and the viewed player's ids; the
            // double-brace HashMap is an anonymous subclass that fills itself in its initializer.
            AddAnalytics.addFireBaseAppsFlyerEvent(this, "Viewed_player_profile", new HashMap<String, Object>() {
                {
                    put("player_id", pref.getUserId());
                    put("other_playerid", player_id);
                }
            });

            if (getIntent().getStringExtra("Type") != null) {
                callType = getIntent().getStringExtra("Type");
                // Coming from the challenges list, only the row position is kept, so an accept or
                // reject can report back which row changed.
                if (callType.equalsIgnoreCase("My Challenges")) {
                    challengePosition = getIntent().getStringExtra("postion_id");
                } else if (callType.equalsIgnoreCase("NewJoinPlayer")) {
                    // Coming from the new-joiner feed, the feed item is kept too; setResult()
                    // later writes the updated connection type into it.
                    newJoinModelPosition = getIntent().getStringExtra("postion_id");
                    newJoinModel = (FeedNewJoinHuddleModel) getIntent().getSerializableExtra("NewFriendFeed");
                }
            }

            // On the viewer's own profile, locality and distance are hidden.
            if(player_id.equalsIgnoreCase(pref.getUserId())){
                player_locality_tv.setVisibility(View.GONE);
                player_distance_km.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds a form-encoded body from the viewer id, the profile id and the last stored
     * coordinates. It puts the body in the shared fields that playerProfileInfo.doInBackground
     * posts, so they must be assigned before the task runs. Without a network it shows an alert
     * and fetches nothing.
     */
    public void getAllPlayerProfile(String profile_id) {
        if (NetworkCheck.isNetworkAvailable(PlayersProfile.this)) {
            progress.show();
            post_url_profile = "https://engine.sportsapp.example/player/profile";
            post_value_profile = "player_id=" + pref.getUserId() + "&profile_id=" + profile_id + "&loc_lat=" + pref.getLastLatitude() + "&loc_long=" + pref.getLastLongitude();
            Log.d("PlayerPage: profile", post_url_profile);
            Log.d("PlayerPage:profileParam", post_value_profile);
            new playerProfileInfo().executeOnExecutor(ConcurrentExecutor.getExecutor());
        } else {
            CustomAlert.getNetworkAlert(PlayersProfile.this);
        }
    }

    /**
     * Sends a withdraw for the given player through the same shared URL and body fields;
     * suggestion_id carries the other player's id.
     */
    public void withDrawRequest(String challengedId) {
        if (NetworkCheck.isNetworkAvailable(PlayersProfile.this)) {
            progress.show();
            post_url_profile = "https://engine.sportsapp.example/player/withdraw";
            post_value_profile = "player_id=" + pref.getUserId() + "&suggestion_id=" + challengedId;
            Log.d("PlayerPage: profile", post_url_profile);
            Log.d("PlayerPage:profileParam", post_value_profile);
            new withDrawPlayerRequest().executeOnExecutor(ConcurrentExecutor.getExecutor());
        } else {
            CustomAlert.getNetworkAlert(PlayersProfile.this);
        }
    }

    /**
     * Same request as getAllPlayerProfile but without showing the dialog; it redraws the page
     * after a successful action.
     */
    public void refreshAllPlayerProfile(String profile_id) {
        if (NetworkCheck.isNetworkAvailable(PlayersProfile.this)) {
            post_url_profile = "https://engine.sportsapp.example/player/profile";
            post_value_profile = "player_id=" + pref.getUserId() + "&profile_id=" + profile_id + "&loc_lat=" + pref.getLastLatitude() + "&loc_long=" + pref.getLastLongitude();
            Log.d("PlayerPage: profile", post_url_profile);
            Log.d("PlayerPage:profileParam", post_value_profile);
            new playerProfileInfo().executeOnExecutor(ConcurrentExecutor.getExecutor());
        } else {
            CustomAlert.getNetworkAlert(PlayersProfile.this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == seeAllFriends.getId()) {
            // Does nothing until common_friends has been parsed into playersList.
            if (playersList.size() > 0) {
                Intent seeAllIntent = new Intent(PlayersProfile.this, CommonPlayersListActivity.class);
                seeAllIntent.putExtra("Type", "Mutual Friends");
                seeAllIntent.putExtra("players_list", playersList);
                seeAllIntent.putExtra("Title", player_profile.getName()+"'s Friends");
                startActivity(seeAllIntent);
            }
        } else if (view.getId() == seeAllSports.getId() || view.getId() == view_more_sports_rl.getId()) {
            if (SportList.size() > 0) {
                Intent seeAllIntent = new Intent(PlayersProfile.this, CommonPlayersListActivity.class);
                seeAllIntent.putExtra("Type", "player_sport_list");
                seeAllIntent.putExtra("player_sport_list", SportList);
                seeAllIntent.putExtra("Title", player_profile.getName()+"'s Sports");
                startActivity(seeAllIntent);
            }
        } else if (view.getId() == chatLl.getId()){
            //Chat action
            sendMessage(this,player_profile);
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_sayhi_profile", new HashMap<String, Object>() {
                {
                    put("player_id", pref.getUserId());
                    put("other_player_id", player_profile.getUser_id());
                }
            });
        }else if (view.getId() == playerProfileEdit.getId()) {
            Intent i = new Intent(PlayersProfile.this, GeneralSettingActivity.class);
            // Request code 904: onActivityResult re-reads the viewer's name from preferences when
            // the settings screen returns result code 1.
            startActivityForResult(i, 904);
        } else if (view.getId() == reportRl.getId()) {
            if (player_profile != null) {
                Intent intent = new Intent(PlayersProfile.this, ReportActivity.class);
                intent.putExtra("Type", "UserModel");
                intent.putExtra("UserModel", player_profile);
                startActivity(intent);
            }
        }
        else if (view.getId() == player_profile_pic_img.getId()) {
            if (player_profile != null) {
                Intent i = new Intent(mContext, PlayerPicActivity.class);
                i.putExtra("Type", "PLAYERS");
                i.putExtra("All", player_profile);
                startActivity(i);
            }
        } else if (view.getId() == backBtn.getId()) {
            // The header back button takes the same exit as the system back, so the caller always
            // gets a result.
            setResult();
        } else if (view.getId() == addFriendTv.getId()) {
           // The label set by updateBottomActionVisibility decides the action: "Add Friend" sends
           // a request, "Invite to Event" opens event creation, and "Withdraw Request" cancels the
           // pending request.
           if(getAddFriendActionText().equalsIgnoreCase(ADD_FRIEND)){
               checkForAction(3, ChallengeTop);
               // Log event
               AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_addfriend_profile", new HashMap<String, Object>() {
                   {
                       put("player_id", pref.getUserId());
                       put("other_player_id", player_profile.getUser_id());
                   }
               });
           }else if(getAddFriendActionText().equalsIgnoreCase(INVITE_TO_EVENT)){
                //Create Event directly invite player
               Intent in = new Intent(mContext, CreateEventActivity.class);
               // Opens event creation with this player's id preselected as invitee;
               // onActivityResult has no branch for request code 902.
               in.putExtra("Type", "Players Invited");
               in.putExtra("Players Invited", player_profile.getUser_id());
               startActivityForResult(in, 902);
           }else if(getAddFriendActionText().equalsIgnoreCase(WITHDRAW_REQUEST)){
               //Withdraw request
               withDrawRequest(player_id);
           }
        }  else if (view.getId() == rejectRequest_txt.getId()) {
            // For status "2" updateBottomActionVisibility relabels this button with the withdraw
            // string, so the same view either withdraws or rejects depending on its text.
            if (rejectRequest_txt.getText().toString().equalsIgnoreCase(getString(R.string.withdraw))) {
                withDrawRequest(player_id);
            } else
                checkForAction(3, "Reject");
        } else if (view.getId() == acceptRequest_txt.getId()) {
            checkForAction(3, "Accept");
        }
    }
    /**
     * Reads the label as displayed; it must match the constants exactly except for case.
     */
    private String getAddFriendActionText(){
        return addFriendTv.getText().toString();
    }

    /**
     * Opens the chat screen for chatUser with an empty starting message and logs the
     * profile-message event with both ids.
     */
    private void sendMessage(Context context, UserModel chatUser){
        Intent intent = new Intent(context, FireChatSignUpActivity.class);
        intent.putExtra("Type", "OpenMessage");
        intent.putExtra("ChatUserModel", chatUser);
        intent.putExtra("Message", "");
        context.startActivity(intent);
        AddAnalytics.addFireBaseAppsFlyerEvent(context, "Clicked_message_profile", new HashMap<String, Object>() {
            {
                put("player_id", pref.getUserId());
                put("profile_id", chatUser.getUser_id());
            }
        });
    }

    /**
     * Starts the request for an action kind (1, 2 or 3) and, for kind 3, a requestType of
     * ChallengeTop, "Accept" or "Reject". Every call in this class passes 3. A null callType, or
     * one of the three listed types, starts playerInteractionAsync. Any other Type value only
     * records SwipeDirection and finishes through setResult(), so for example an add-friend tap
     * returns Result 3 for the caller to handle. An unmatched requestType sets SwipeDirection but
     * starts nothing.
     */
    private void checkForAction(int myViewId, String requestType) {
        if (callType != null) {
            if (callType.equalsIgnoreCase("My Challenges") || callType.equalsIgnoreCase("Add Friend") ||
                    callType.equalsIgnoreCase("NewJoinPlayer")) {
                SwipeDirection = myViewId;
                if (myViewId == 1) {
                    new playerInteractionAsync(1, DirectionLeft, player_profile).executeOnExecutor(ConcurrentExecutor.getExecutor());
                } else if (myViewId == 2) {
                    new playerInteractionAsync(2, DirectionRight, player_profile).executeOnExecutor(ConcurrentExecutor.getExecutor());
                } else if (myViewId == 3) {
                    if (requestType.equalsIgnoreCase(ChallengeTop)) {
                        new playerInteractionAsync(3, ChallengeTop, player_profile).executeOnExecutor(ConcurrentExecutor.getExecutor());
                    } else if (requestType.equalsIgnoreCase("Accept")) {
                        new playerInteractionAsync(3, "Accept", player_profile).executeOnExecutor(ConcurrentExecutor.getExecutor());
                    } else if (requestType.equalsIgnoreCase("Reject")) {
                        new playerInteractionAsync(3, "Reject", player_profile).executeOnExecutor(ConcurrentExecutor.getExecutor());
                    }
                }
            } else {
                // No request is sent here; the caller receives the action in the result and
                // handles it.
                SwipeDirection = myViewId;
                setResult();
            }
        } else {
            SwipeDirection = myViewId;
            if (myViewId == 1) {
                new playerInteractionAsync(1, DirectionLeft, player_profile).executeOnExecutor(ConcurrentExecutor.getExecutor());
            } else if (myViewId == 2) {
                new playerInteractionAsync(2, DirectionRight, player_profile).executeOnExecutor(ConcurrentExecutor.getExecutor());
            } else if (myViewId == 3) {
                if (requestType.equalsIgnoreCase(ChallengeTop)) {
                    new playerInteractionAsync(3, ChallengeTop, player_profile).executeOnExecutor(ConcurrentExecutor.getExecutor());
                } else if (requestType.equalsIgnoreCase("Accept")) {
                    new playerInteractionAsync(3, "Accept", player_profile).executeOnExecutor(ConcurrentExecutor.getExecutor());
                } else if (requestType.equalsIgnoreCase("Reject")) {
                    new playerInteractionAsync(3, "Reject", player_profile).executeOnExecutor(ConcurrentExecutor.getExecutor());
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code has its own branch; any other request code, including 902 from event
        // creation, is ignored.
        if (requestCode == playerConnectionResponse) {
            // No action for connection responses
        } else if (requestCode == CALL_FOR_SPORT) {
            // The preference flag is cleared once it is read, so a later return from
            // SportsSettings without changes does not rebuild the list again.
            if (pref.isSportAdded()) {
                pref.setSportAdded(false);
                updateSportList();
            }
        } else if (requestCode == 904) {
            if (resultCode == 1) {
                player_name_tv.setText(pref.getUserName());
                player_name_head_tv.setText(pref.getUserName());
            }
        }
    }

    /**
     * Renders everything from player_profile; playerProfileInfo.onPostExecute calls it after each
     * successful fetch or refresh. Views hidden here are never made visible again later in this
     * method, so a refresh cannot bring back a section hidden on an earlier pass.
     */
    private void updatePlayerProfile() {
        if (player_profile != null) {
            playerProfileScrollview.setVisibility(View.VISIBLE);
            // The viewer's own profile shows the name stored in preferences rather than the one in
            // the response.
            if (player_profile.getUser_id().equalsIgnoreCase(pref.getUserId())) {
                player_name_tv.setText(pref.getUserName());
                player_name_head_tv.setText(pref.getUserName());
            } else {
                player_name_tv.setText(player_profile.getName());
                player_name_head_tv.setText(player_profile.getName());
            }

            player_details_tv.setVisibility(View.VISIBLE);
            // Position and employer give "Position at Employer" whether or not a location exists.
            // With only one of them, the line needs a location: employer "Bank" with no position
            // and no location falls to the else branch and hides the work row.
            if (!player_profile.getWork().isEmpty() && !player_profile.getWorkPostion().isEmpty() && !player_profile.getLocation().isEmpty()) {
                player_details_tv.setText(player_profile.getWorkPostion() + " at " + player_profile.getWork());
            } else if (!player_profile.getWork().isEmpty() && !player_profile.getWorkPostion().isEmpty() && player_profile.getLocation().isEmpty()) {
                player_details_tv.setText(player_profile.getWorkPostion() + " at " + player_profile.getWork());
            } else if (!player_profile.getWork().isEmpty() && player_profile.getWorkPostion().isEmpty() && !player_profile.getLocation().isEmpty()) {
                player_details_tv.setText(player_profile.getWork());
            } else if (player_profile.getWork().isEmpty() && !player_profile.getWorkPostion().isEmpty() && !player_profile.getLocation().isEmpty()) {
                player_details_tv.setText(player_profile.getWorkPostion());
            } else {
                work_rl.setVisibility(View.GONE);

            }
            // The location comes from the work object in the response and is shown as "Lives in
            // <location>".
            if (!player_profile.getLocation().isEmpty()) {
                playerProfileStudy.setText("Lives in " + player_profile.getLocation());
            } else {
                school_rl.setVisibility(View.GONE);
            }
            // With neither location nor employer, the whole work/school block is hidden; otherwise
            // the block is shown and the rows hidden above stay hidden.
            if (player_profile.getLocation().isEmpty() && player_profile.getWork().isEmpty()) {
                school_rl.setVisibility(View.GONE);
                work_rl.setVisibility(View.GONE);
                work_details_ll.setVisibility(View.GONE);
            } else {
                work_details_ll.setVisibility(View.VISIBLE);
            }

            // The image URL is built from both fb_id and dp_image; dp_image is "" when the
            // response had null.
            Picasso.get().load(ImageUrl.getProfilePic((player_profile.getFb_id()),(player_profile.getDp_image()))).into(player_profile_pic_img);
            if (player_profile.getDistance() != null) {
                player_distance_km.setText(Utilities.getProperDistance(player_profile.getDistance()));
                player_distance_km.setVisibility(View.VISIBLE);

            }

            // The locality row appears only for other players who have a location.
            if(!player_profile.getLocation().isEmpty() && !player_profile.getUser_id().equalsIgnoreCase(pref.getUserId())){
                player_locality_rl.setVisibility(View.VISIBLE);
                player_locality_tv.setText(player_profile.getLocation());
            }else {
                player_locality_rl.setVisibility(View.GONE);
            }

            changeSayHiText(player_profile);

            // Hidden but keeps its space; only the viewer's own profile shows it.
            playerProfileEdit.setVisibility(View.INVISIBLE);

            if (player_profile.getUser_id().equalsIgnoreCase(pref.getUserId())) {
                playerProfileEdit.setVisibility(View.VISIBLE);
                setDefaultVisibility();
            } else {
                // The connection status first sets the action bar. For anyone who is not already a
                // friend ("1"), the gender and degree rules below may then override which buttons
                // show.
                if (player_profile.getUser_connection_status() != null) {
                    updateBottomActionVisibility(player_profile.getUser_connection_status());
                    if (!player_profile.getUser_connection_status().equalsIgnoreCase("1")) {
                        String myGender = null, profileGender = null;
                        // An empty gender on either side is treated as "male" for these
                        // comparisons.
                        if (player_profile.getProfile_gender().isEmpty())
                            profileGender = "male";
                        else
                            profileGender = player_profile.getProfile_gender();
                        if (player_profile.getGender().isEmpty())
                            myGender = "male";
                        else
                            myGender = player_profile.getGender();
                        // Same gender, or a female viewer, shows chat and hides create-event. This
                        // overrides status "0", which had hidden chat.
                        if (myGender.equalsIgnoreCase(profileGender) || myGender.equalsIgnoreCase("female")) {
                            relationAction_ll.setVisibility(View.VISIBLE);
                            chatLl.setVisibility(View.VISIBLE);
                            createEventLl.setVisibility(View.GONE);

                        } else if (myGender.equalsIgnoreCase("male") && profileGender.equalsIgnoreCase("female") &&
                                Integer.parseInt(player_profile.getUser_degree()) > 2) {
                            relationAction_ll.setVisibility(View.VISIBLE);
                            chatLl.setVisibility(View.GONE);
                            createEventLl.setVisibility(View.GONE);

                        } else if (myGender.equalsIgnoreCase("male") && profileGender.equalsIgnoreCase("female") &&
                                Integer.parseInt(player_profile.getUser_degree()) == 0) {
                            relationAction_ll.setVisibility(View.VISIBLE);
                            chatLl.setVisibility(View.GONE);
                            createEventLl.setVisibility(View.GONE);
                        } else {
                            addFriendTv.setVisibility(View.VISIBLE);
                            addFriendLl.setVisibility(View.VISIBLE);
                        }


                    }
                }
            }
            // Only for other players: degree "1" shows "Friends", "2" and "3" show ordinal
            // degrees, and any other value hides the label.
            if (player_profile.getUser_degree() != null && !player_profile.getUser_id().equalsIgnoreCase(pref.getUserId())) {
                degree_tv.setVisibility(View.VISIBLE);
                if (player_profile.getUser_degree().equalsIgnoreCase("1")) {
                    degree_tv.setText("Friends");
                } else if (player_profile.getUser_degree().equalsIgnoreCase("2")) {
                    degree_tv.setText("2nd Degree");
                } else if (player_profile.getUser_degree().equalsIgnoreCase("3")) {
                    degree_tv.setText("3rd Degree");
                } else {
                    degree_tv.setVisibility(View.GONE);
                }
            } else {
                degree_tv.setVisibility(View.GONE);
            }

            if (player_profile.getMutualFriend() != null) {
                try {
                    JSONArray myFriendsArray = new JSONArray(player_profile.getMutualFriend());
                    if (myFriendsArray.length() > 0) {
                        // The headline names the first friend and counts the rest, but only when
                        // common_friends_count is not "0". Three entries give "Friends with
                        // <first> & 2 others", and two give "& 1 other".
                        if (!player_profile.getCommon_friend_count().equalsIgnoreCase("0")) {
                            if (myFriendsArray.length() == 1) {
                                mutual_friend_tv.setText("Friends with " + myFriendsArray.getJSONObject(0).getString("name"));
                                mutual_friend_tv.setVisibility(View.VISIBLE);
                                mutual_friend_rl.setVisibility(View.VISIBLE);
                            } else if (myFriendsArray.length() == 2) {
                                mutual_friend_tv.setText("Friends with " + myFriendsArray.getJSONObject(0).getString("name") + " & " + (myFriendsArray.length() - 1) + " other");
                                mutual_friend_tv.setVisibility(View.VISIBLE);
                                mutual_friend_rl.setVisibility(View.VISIBLE);
                            } else if (myFriendsArray.length() > 2) {
                                mutual_friend_tv.setText("Friends with " + myFriendsArray.getJSONObject(0).getString("name") + " & " + (myFriendsArray.length() - 1) + " others");
                                mutual_friend_tv.setVisibility(View.VISIBLE);
                                mutual_friend_rl.setVisibility(View.VISIBLE);
                            } else {
                                mutual_friend_rl.setVisibility(View.GONE);
                            }
                        } else {
                            mutual_friend_rl.setVisibility(View.GONE);
                        }
                        // The count is the array length, and the mutual part is added only for
                        // other players. Four friends with common count "2" show "4" and " Friends
                        // (2 Mutual)".
                        friends_linear_layout.setVisibility(View.VISIBLE);
                        mTextViewFriendsCount.setText(String.valueOf(myFriendsArray.length()));
                        if (!player_profile.getCommon_friend_count().equalsIgnoreCase("0") && !player_id.equalsIgnoreCase(pref.getUserId())) {
                            if(myFriendsArray.length() == 1){
                                mTextViewMutalFriendCount.setText(" Friend (" + player_profile.getCommon_friend_count() + " Mutual)");
                            }else {
                                mTextViewMutalFriendCount.setText(" Friends (" + player_profile.getCommon_friend_count() + " Mutual)");
                            }
                        } else {
                            if (myFriendsArray.length() == 1) {
                                mTextViewMutalFriendCount.setText(" Friend");
                            } else {
                                mTextViewMutalFriendCount.setText(" Friends");
                            }
                        }
                        // Cleared before refilling so a refresh after an action does not duplicate
                        // friends.
                        playersList.clear();
                        for (int i = 0; i < myFriendsArray.length(); i++) {
                            UserModel friend = new UserModel();
                            friend.setUser_id(myFriendsArray.getJSONObject(i).getString("player_id"));
                            friend.setFb_id(myFriendsArray.getJSONObject(i).getString("fb_id"));
                            friend.setName(myFriendsArray.getJSONObject(i).getString("name"));
                            // A null dp_image becomes "" so image URL building does not receive
                            // JSON null text.
                            friend.setDp_image((myFriendsArray.getJSONObject(i).isNull("dp_image")) ? "" : (myFriendsArray.getJSONObject(i).getString("dp_image")));
                            playersList.add(friend);
                        }

                        // The table is emptied first, because addGoingPlayerListIntoTable appends
                        // a new row on every refresh.
                        friendsTbl.removeAllViews();

                        addGoingPlayerListIntoTable(playersList, friendsTbl);
                    } else {
                        friends_linear_layout.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Sports come from the response's common_sports array, stored as a JSON string and
            // re-parsed here; SportList is cleared first for the same refresh reason.
            if (player_profile.getUser_sports() != null) {
                try {
                    JSONArray mysportJsoArray = new JSONArray(player_profile.getUser_sports());
                    SportList.clear();
                    for (int i = 0; i < mysportJsoArray.length(); i++) {
                        SportModel sport = new SportModel();
                        sport.setSport_id(mysportJsoArray.getJSONObject(i).getString("sport_id"));
                        sport.setSport_Name(mysportJsoArray.getJSONObject(i).getString("sport_name"));
                        sport.setSportsImage(mysportJsoArray.getJSONObject(i).getString("image"));
                        sport.setSportSkill(mysportJsoArray.getJSONObject(i).getString("skill"));
                        SportList.add(sport);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (SportList.size() > 0) {

                mSportCount_tv.setText(String.valueOf(SportList.size()));
                // Counts id matches between the viewer's cached sports and this profile's sports
                // with a nested loop. Viewer {1,2} against profile {2,3} gives 1, and duplicate
                // ids count once per matching pair.
                int common_sports_count = 0;
                for (SportModel mysport : DataConstants.mysportList) {
                    for (SportModel sport : SportList) {
                        if (mysport.getSport_id().equalsIgnoreCase(sport.getSport_id())) {
                            common_sports_count = common_sports_count + 1;
                        }
                    }
                }
                // The viewer's own profile shows only the total, because every sport would be
                // "common".
                if(player_id.equalsIgnoreCase(pref.getUserId())){
                    if(SportList.size() == 1){
                        mCommonSportCount_tv.setText(" Sport");
                    }else {
                        mCommonSportCount_tv.setText(" Sports");
                    }

                }else {
                    if(SportList.size() == 1){
                        mCommonSportCount_tv.setText(" Sport (" + common_sports_count + " Common)");
                    }else {
                        mCommonSportCount_tv.setText(" Sports (" + common_sports_count + " Common)");
                    }
                }
                updateSportAdapter(SportList);
                sports_rl.setVisibility(View.VISIBLE);
            } else {
                sports_rl.setVisibility(View.GONE);
            }
            mGridView_sports.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only on the viewer's own profile does a tap open sport settings; on anyone
                    // else's the tap does nothing.
                    if (player_profile.getUser_id().equalsIgnoreCase(pref.getUserId())) {
                        Intent i = new Intent(PlayersProfile.this, SportsSettings.class);
                        startActivityForResult(i, CALL_FOR_SPORT);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                }
            });
            // Scrolls back to the top, since a refresh redraws sections of different height.
            playerProfileScrollview.smoothScrollTo(0, 0);

            // A "Add Friend" launch sends the request automatically once. callType is cleared
            // first, so the refresh after success takes the null-callType path and does not send
            // again.
            if (callType != null && callType.equalsIgnoreCase("Add Friend")) {
                callType = null;
                checkForAction(3, ChallengeTop);
            }

        }
    }

    /**
     * Does nothing when the chat manager has no instance. If a conversation with the profile's
     * uuid exists, the label becomes "message"; with no conversations at all it becomes the say-hi
     * text. If conversations exist but none match, the current label stays as it is.
     */
    private void changeSayHiText(UserModel profile){
        if(ChatManager.getInstance() != null){
            List<Conversation> conversations = ChatManager.getInstance().getConversationsHandler().getConversations();
            if(conversations.size() > 0){
                for(Conversation c : conversations){
                    if(profile.getFirebaseUuid().equalsIgnoreCase(c.getConvers_with())){
                        chatText.setText(mContext.getString(R.string.message));
                        return;
                    }
                }
            }else {
                chatText.setText(mContext.getString(R.string.nearByFriend_say_hi));
            }
        }
    }

    // Set up sports adapter, showing at most 5 sports sorted by skill
    private void updateSportAdapter(ArrayList<SportModel> sportList) {
        // Sorts descending by numeric skill in place on the caller's list, which is SportList.
        // Integer.valueOf throws NumberFormatException on a non-numeric skill.
        Collections.sort(sportList, new Comparator<SportModel>() {
            public int compare(SportModel o1, SportModel o2) {
                return Integer.valueOf(o2.getSportSkill()).compareTo(Integer.valueOf(o1.getSportSkill()));
            }
        });
        ArrayList<SportModel> shortSportList = new ArrayList<>();
        // Seven sports show the "view more" row and the first five after sorting; five or fewer
        // hide it. Only the local variable is swapped, so SportList stays whole.
        if(sportList.size() > 5){
           view_more_sports_rl.setVisibility(View.VISIBLE);
           for(int i = 0; i < 5; i++){
               shortSportList.add(sportList.get(i));
           }
           sportList = shortSportList;
        }else {
            view_more_sports_rl.setVisibility(View.GONE);
        }
        adapter = new Friends_sportsAdapter(getApplicationContext(), sportList);
        mGridView_sports.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        Utilities.setListViewHeightBasedOnItemsFull(mGridView_sports);
    }

    // Set up friends adapter, showing at most 4 friends
    private void updateFriendsAdapter(ArrayList<UserModel> mFriendsList) {

        ArrayList<UserModel> friendsListShort = new ArrayList<>();
        // Copies the first four entries into a new list, so the caller's list keeps every friend.
        if(mFriendsList.size() > 4){
            for(int i = 0; i < 4; i++){
                friendsListShort.add(mFriendsList.get(i));
            }
           mFriendsList = friendsListShort;
        }
        friendsAdapter = new FriendsAdapter(PlayersProfile.this, mFriendsList);
        player_tl.setAdapter(friendsAdapter);
        friendsAdapter.notifyDataSetChanged();
    }

    /**
     * Draws one TableRow into the given TableLayout; the parameters shadow the fields of the same
     * names. The first five friends become round avatars. The sixth slot becomes a "+N" bubble for
     * the rest and ends the loop, so eight friends give five avatars and "+3", while exactly five
     * give no bubble.
     */
    private void addGoingPlayerListIntoTable(final ArrayList<UserModel> newPlayersList, TableLayout player_tl) {
        try {
            TableRow row = new TableRow(mContext);
            for (int i = 0; i < newPlayersList.size(); i++) {
                if (i < 5) {
                    RoundImage circleImg = new RoundImage(mContext, null);
                    final String selectedURL = ImageUrl.getProfilePicSmall((newPlayersList.get(i).getFb_id()),(newPlayersList.get(i).getDp_image()));
                    GlideImage.loadPlayerProfile(mContext,selectedURL, circleImg);
                    Point p = Utilities.deviceDimensions(mContext);
                    // Each cell is a square one sixth of the screen width, so a 1080-pixel-wide
                    // screen gives 180 by 180 cells.
                    int element_width = Math.round(p.x) / 6;
                    int element_height = element_width;
                    TableRow.LayoutParams params = new TableRow.LayoutParams(element_width, element_height);
                    if(newPlayersList.size() == 1) {
                        params.setMargins(1, 1, 1, 1);
                    }else {
                        // A negative right margin makes neighbouring avatars overlap; a single
                        // avatar keeps normal margins.
                        params.setMargins(1, 1, -25, 1);
                    }
                    circleImg.setLayoutParams(params);
                    row.addView(circleImg);
                    // The loop index is copied into a final local so the click listener can read
                    // it.
                    final int finalI = i;
                    circleImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent in = new Intent(mContext, PlayersProfile.class);
                            // NEW_TASK is set because the launch goes through mContext. No "Type"
                            // extra is added, so the opened profile runs with a null callType.
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.putExtra("Player_id", newPlayersList.get(finalI).getUser_id());
                            mContext.startActivity(in);
                            AddAnalytics.addFireBaseAppsFlyerEvent(PlayersProfile.this, "Clicked_profile_playerspage", new HashMap<String, Object>() {
                                {
                                    put("player_id", pref.getUserId());
                                    put("other_playerid", newPlayersList.get(finalI).getUser_id());
                                }
                            });
                        }
                    });


                } else {
                    TextView picText = new TextView(mContext, null, 0, R.style.event_sport_circle);
                    // The count is of friends past the fifth, for example "+2" for seven friends.
                    picText.setText("+" + (newPlayersList.size() - 5));
                    picText.setTextSize(15f);
                    picText.setGravity(Gravity.CENTER);
                    picText.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.theme_blue_oval));
                    picText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    picText.setShadowLayer(5, 0, 0, Color.BLACK);
                    Point p = Utilities.deviceDimensions(mContext);
                    int element_width = Math.round(p.x) / 6;
                    int element_height = element_width;
                    TableRow.LayoutParams params = new TableRow.LayoutParams(element_width, element_height);
                    params.setMargins(1, 1, 1, 1);
                    picText.setLayoutParams(params);
                    row.addView(picText);
                    picText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent seeAllIntent = new Intent(mContext, CommonPlayersListActivity.class);
                            seeAllIntent.putExtra("Type", "Mutual Friends");
                            // The bubble opens the full friend list, not only the ones drawn.
                            seeAllIntent.putExtra("players_list", newPlayersList);
                            seeAllIntent.putExtra("Title", player_profile.getName()+"'s Friends");
                            mContext.startActivity(seeAllIntent);
                            AddAnalytics.addFireBaseAppsFlyerEvent(PlayersProfile.this, "Clicked_viewallfriends_playerspage", new HashMap<String, Object>() {
                                {
                                    put("player_id", pref.getUserId());
                                }
                            });
                        }
                    });
                    break;
                }
            }
            // The row is added after the loop, so avatars and the bubble appear together in one
            // row.
            player_tl.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Posts the shared URL and body on the executor and keeps the reply in playerJson. On the main
     * thread it dismisses the dialog and, only when "success" is "1", copies the "data" fields
     * into player_profile before rendering.
     */
    public class playerProfileInfo extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            try {
                WSMain service = new WSMain();
                playerJson = service.getJsonObjectViaPostCall(post_value_profile, post_url_profile);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            try {
                // The dialog closes before parsing, so it also closes when the request failed or
                // the reply was not a success.
                closeProgressBar();
                if (playerJson != null) {
                    if (playerJson.getString("success").equalsIgnoreCase("1")) {
                        player_profile.setUser_id(playerJson.getJSONObject("data").getString("player_id"));
                        player_profile.setName(playerJson.getJSONObject("data").getString("name"));
                        player_profile.setFb_id(playerJson.getJSONObject("data").getString("fb_id"));
                        // dp_image, both genders and uuid may be JSON null and are stored as "".
                        // Any other missing key throws JSONException, which skips the whole update
                        // and leaves the page as it was.
                        player_profile.setDp_image((playerJson.getJSONObject("data").isNull("dp_image")) ? "" : (playerJson.getJSONObject("data").getString("dp_image")));
                        player_profile.setDistance(playerJson.getJSONObject("data").getString("distance"));
                        player_profile.setUser_degree(playerJson.getJSONObject("data").getString("degree"));
                        player_profile.setUser_connection_status(playerJson.getJSONObject("data").getString("connection_type"));
                        player_profile.setSuggestion_relation(playerJson.getJSONObject("data").getString("interaction_relation"));
                        // Both arrays are stored as JSON strings, and updatePlayerProfile parses
                        // them again.
                        player_profile.setMutualFriend(playerJson.getJSONObject("data").getJSONArray("common_friends").toString());
                        player_profile.setCommon_friend_count(playerJson.getJSONObject("data").getString("common_friends_count"));
                        player_profile.setUser_sports(playerJson.getJSONObject("data").getJSONArray("common_sports").toString());
                        player_profile.setCommon_sports_count(playerJson.getJSONObject("data").getString("common_sports_count"));
                        // Employer, position and location all come from the nested "work" object.
                        player_profile.setWork(playerJson.getJSONObject("data").getJSONObject("work").getString("employer_name"));
                        player_profile.setWorkPostion(playerJson.getJSONObject("data").getJSONObject("work").getString("position"));
                        player_profile.setLocation(playerJson.getJSONObject("data").getJSONObject("work").getString("location"));
                        player_profile.setProfile_gender((playerJson.getJSONObject("data").isNull("profile_gender")) ? "" : (playerJson.getJSONObject("data").getString("profile_gender")));
                        player_profile.setGender((playerJson.getJSONObject("data").isNull("player_gender")) ? "" : (playerJson.getJSONObject("data").getString("player_gender")));
                        player_profile.setFirebaseUuid((playerJson.getJSONObject("data").isNull("uuid")) ? "" : (playerJson.getJSONObject("data").getString("uuid")));


                        updatePlayerProfile();

                    }


                }
            } catch (Exception e) {
                e.getMessage();
            }

        }
    }

    /**
     * Sends the withdraw built by withDrawRequest. On a success reply it refreshes the profile so
     * the status and buttons update, shows a toast and logs the rejected-request event.
     */
    public class withDrawPlayerRequest extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            try {
                WSMain service = new WSMain();
                playerJson = service.getJsonObjectViaPostCall(post_value_profile, post_url_profile);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            try {
                closeProgressBar();
                if (playerJson != null) {
                    if (playerJson.getString("success").equalsIgnoreCase("1")) {
                        refreshAllPlayerProfile(player_id);
                        Toast.makeText(getApplicationContext(), "Request withdrawn Successfully", Toast.LENGTH_SHORT).show();
                        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Rejected_friendrequest_profile", new HashMap<String, Object>() {
                            {
                                put("player_id", pref.getUserId());
                                put("other_player_id", player_id);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }

        }
    }

    /**
     * Sends one relationship action. Kinds 1 and 2 post an interaction with the direction value.
     * Kind 3 posts a challenge with challenge=1 for both a new request and an accept, and
     * challenge=0 for a reject. The request and the response stay in the task's own fields; only
     * SwipeDirection is shared with the activity.
     */
    public class playerInteractionAsync extends AsyncTask<String, Void, Void> {
        String strUrl, strVals;
        JSONObject profileJson;
        String response_type;

        public playerInteractionAsync(int SwipeInteraction, String responseType, UserModel tempPlayerProfile) {
            // Writes the activity field, not a task field, so a later task overwrites what an
            // earlier one's onPostExecute will read.
            SwipeDirection = SwipeInteraction;
            response_type = responseType;
            if (SwipeDirection == 1) {
                strUrl = "https://engine.sportsapp.example/player/interaction";
                strVals = "player_id=" + pref.getUserId() + "&suggestion_id=" + tempPlayerProfile.getUser_id() + "&interaction=" + response_type;
                Log.d(TAG, "Ignore PLayer : " + "\n" + strUrl + "\n" + strVals);
            } else if (SwipeDirection == 2) {
                strUrl = "https://engine.sportsapp.example/player/interaction";
                strVals = "player_id=" + pref.getUserId() + "&suggestion_id=" + tempPlayerProfile.getUser_id() + "&interaction=" + response_type;
                Log.d(TAG, "Hi-Five player : " + "\n" + strUrl + "\n" + strVals);
            } else if (SwipeDirection == 3) {
                if (response_type.equalsIgnoreCase(ChallengeTop)) {
                    strUrl = "https://engine.sportsapp.example/player/challenge";
                    strVals = "player_id=" + pref.getUserId() + "&suggestion_id=" + tempPlayerProfile.getUser_id() + "&challenge=1";
                    Log.d(TAG, "Challenge PLayer : " + "\n" + strUrl + "\n" + strVals);
                } else if (response_type.equalsIgnoreCase("Accept")) {
                    strUrl = "https://engine.sportsapp.example/player/challenge";
                    strVals = "player_id=" + pref.getUserId() + "&suggestion_id=" + tempPlayerProfile.getUser_id() + "&challenge=1";
                    Log.d(TAG, "Accept Request : " + "\n" + strUrl + "\n" + strVals);
                } else if (response_type.equalsIgnoreCase("Reject")) {
                    strUrl = "https://engine.sportsapp.example/player/challenge";
                    strVals = "player_id=" + pref.getUserId() + "&suggestion_id=" + tempPlayerProfile.getUser_id() + "&challenge=0";
                    Log.d(TAG, "Reject Request : " + "\n" + strUrl + "\n" + strVals);
                }
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the dialog on the main thread before the request; onPostExecute closes it.
            progress.show();
        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                WSMain wsMain = new WSMain();
                profileJson = wsMain.getJsonObjectViaPostCall(strVals, strUrl);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            try {
                closeProgressBar();
                if (profileJson != null) {
                    // Nothing beyond closing the dialog happens unless "success" is "1".
                    if (profileJson.getString("success").equalsIgnoreCase("1")) {

                        Log.d(TAG, String.valueOf(profileJson));
                        // Kind 1 finishes straight away, returning Result 1 to the caller.
                        if (SwipeDirection == 1) {
                            setResult();
                        } else if (SwipeDirection == 2) {
                            // If suggestion_relation is "1", the hi-five opens the match screen;
                            // otherwise a toast confirms it. Either way the profile refreshes.
                            if (player_profile.getSuggestion_relation().equalsIgnoreCase("1")) {
                                refreshAllPlayerProfile(player_id);
                                Intent intent = new Intent(getApplicationContext(), PlayerMatchActivity.class);
                                intent.putExtra("Player_match", player_profile);
                                intent.putExtra("Type", "HiFive");
                                startActivity(intent);
                            } else {
                                refreshAllPlayerProfile(player_id);
                                Toast.makeText(getApplicationContext(), "Shortlisted Successfully", Toast.LENGTH_SHORT).show();
                            }

                        } else if (SwipeDirection == 3) {
                            if (response_type.equalsIgnoreCase(ChallengeTop)) {
                                // A sent request refreshes the page, so the status comes back as
                                // pending and the withdraw label appears.
                                refreshAllPlayerProfile(player_id);
                                Toast.makeText(getApplicationContext(), "Request sent Successfully", Toast.LENGTH_SHORT).show();
                                AddAnalytics.addFireBaseAppsFlyerEvent(getApplicationContext(), "Clicked_challenge", new HashMap<String, Object>() {
                                    {
                                        put("other_player_id", player_id);
                                    }
                                });

                            } else if (response_type.equalsIgnoreCase("Accept")) {
                                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Accepted_friendrequest_profile", new HashMap<String, Object>() {
                                    {

                                        put("other_player_id", player_id);
                                    }
                                });
                                // From the challenges list, an accept finishes with the row
                                // position; from anywhere else it refreshes and opens the match
                                // screen.
                                if (callType != null) {
                                    if (callType.equalsIgnoreCase("My Challenges")) {
                                        setResultRequestAccept();
                                    } else {
                                        RefreshData();
                                    }
                                } else {
                                    RefreshData();
                                }

                            } else if (response_type.equalsIgnoreCase("Reject")) {
                                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Rejected_friendrequest_profile", new HashMap<String, Object>() {
                                    {
                                        put("other_player_id", player_id);
                                    }
                                });
                                // A reject always finishes. From the challenges list it returns
                                // the row position; otherwise it returns Result 3 through
                                // setResult().
                                if (callType != null) {
                                    if (callType.equalsIgnoreCase("My Challenges")) {
                                        setResultRequestReject();
                                    } else {
                                        setResult();
                                    }
                                } else {
                                    setResult();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }

        }
    }

    /**
     * Maps the server connection status to the action bar, always resetting to all-hidden first.
     * "0" shows add-friend, "1" shows chat and invite-to-event, "2" shows withdraw, "3" shows the
     * accept/reject row, "4" shows the add-friend control with its current label, and "5" leaves
     * everything hidden. Any other value changes nothing.
     */
    private void updateBottomActionVisibility(String relStatus) {

        if (relStatus.equalsIgnoreCase("0")) {
            setDefaultVisibility();
            relationAction_ll.setVisibility(View.VISIBLE);
            chatLl.setVisibility(View.GONE);
            createEventLl.setVisibility(View.GONE);
            addFriendLl.setVisibility(View.VISIBLE);
            addFriendTv.setText(ADD_FRIEND);
        } else if (relStatus.equalsIgnoreCase("1")) {
            setDefaultVisibility();
            relationAction_ll.setVisibility(View.VISIBLE);
            chatLl.setVisibility(View.VISIBLE);
            createEventLl.setVisibility(View.GONE);
            addFriendLl.setVisibility(View.VISIBLE);
            addFriendTv.setText(INVITE_TO_EVENT);
        } else if (relStatus.equalsIgnoreCase("2")) {
            setDefaultVisibility();
            addFriendLl.setVisibility(View.VISIBLE);
            addFriendTv.setText(WITHDRAW_REQUEST);
            // The accept/reject container stays hidden here, so the withdraw text set on
            // rejectRequest_txt below is not shown in this state; withdrawing goes through
            // addFriendTv.
            relationActionAR_ll.setVisibility(View.GONE);
            acceptRejectRequestLl.setVisibility(View.GONE);
            challengedBy_tv.setText(player_profile.getName() + " is yet to accept your request");
            acceptRequest_txt.setVisibility(View.GONE);
            rejectRequest_txt.setVisibility(View.VISIBLE);
            rejectRequest_txt.setText(getString(R.string.withdraw));
        } else if (relStatus.equalsIgnoreCase("3")) {
            setDefaultVisibility();
            relationActionAR_ll.setVisibility(View.VISIBLE);
            acceptRejectRequestLl.setVisibility(View.VISIBLE);
            challengedBy_tv.setText("Friend request received from " + player_profile.getName());
        } else if (relStatus.equalsIgnoreCase("4")) {
            setDefaultVisibility();
            relationAction_ll.setVisibility(View.VISIBLE);
            addFriendLl.setVisibility(View.VISIBLE);
            // The label is not set in this branch, so it keeps whatever text the layout or an
            // earlier status gave it.
            addFriendTv.setVisibility(View.VISIBLE);
        } else if (relStatus.equalsIgnoreCase("5")) {
            setDefaultVisibility();
        }

    }

    /**
     * Hides all six action containers; every status branch starts from this state.
     */
    private void setDefaultVisibility() {
        relationAction_ll.setVisibility(View.GONE);
        addFriendLl.setVisibility(View.GONE);
        chatLl.setVisibility(View.GONE);
        createEventLl.setVisibility(View.GONE);
        acceptRejectRequestLl.setVisibility(View.GONE);
        relationActionAR_ll.setVisibility(View.GONE);
    }

    /**
     * Replaces the list with the viewer's own cached sports. It is reached only from sport
     * settings, which open only on the viewer's own profile.
     */
    private void updateSportList() {
        SportList.clear();
        SportList.addAll(DataConstants.mysportList);
        updateSportAdapter(SportList);
    }

    private String getConnectionStatus() {
        return friendStatus_tv.getText().toString();
    }

    @Override
    public void onBackPressed() {
        // super is not called; setResult() sets the result and finishes, so the caller always
        // receives one.
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setResult();
    }

    private void closeProgressBar() {
        try {
            // Skips dismissing when the activity is finishing, because dismissing a dialog whose
            // window is gone throws; any other exception is logged.
            if (!isFinishing() && progress != null && progress.isShowing())
                progress.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a refresh and opens the match screen as a "Challenge" with the current model.
     */
    private void RefreshData() {
        refreshAllPlayerProfile(player_id);
        Intent intent = new Intent(getApplicationContext(), PlayerMatchActivity.class);
        intent.putExtra("Type", "Challenge");
        intent.putExtra("Player_match", player_profile);
        startActivity(intent);
    }

    /**
     * For "NewJoinPlayer" callers, writes the current connection status into the feed item and
     * returns it with its position under RESULT_OK. Every other caller gets result code 1 with
     * SwipeDirection under "Result", for example 0 when the user simply backs out.
     */
    private void setResult() {
        Intent intents = new Intent();
        if (callType != null) {
            if (callType.equalsIgnoreCase("NewJoinPlayer")) {
                newJoinModel.setNewJoin_connection_type(player_profile.getUser_connection_status());
                intents.putExtra("postion_id", newJoinModelPosition);
                intents.putExtra("NewFriendFeed", newJoinModel);
                setResult(Activity.RESULT_OK, intents);
                finish();
            } else {
                intents.putExtra("Result", SwipeDirection);
                setResult(1, intents);
                finish();
            }
        } else {
            intents.putExtra("Result", SwipeDirection);
            setResult(1, intents);
            finish();
        }
    }

    /**
     * Returns "Accept" with the challenges-list position so the caller can update that row, then
     * closes.
     */
    private void setResultRequestAccept() {
        Intent intents = new Intent();
        intents.putExtra("Result", "Accept");
        intents.putExtra("postion_id", challengePosition);
        setResult(1, intents);
        finish();
    }

    /**
     * Returns "Reject" with the challenges-list position so the caller can update that row, then
     * closes.
     */
    private void setResultRequestReject() {
        Intent intents = new Intent();
        intents.putExtra("Result", "Reject");
        intents.putExtra("postion_id", challengePosition);
        setResult(1, intents);
        finish();
    }


}
