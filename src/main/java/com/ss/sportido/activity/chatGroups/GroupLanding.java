/*
 * Shows one group's landing screen and lets the current player act on the group. onCreate reads a
 * ChatGroup from the "BUNDLE_GROUP" extra, posts its group id to the landing endpoint through
 * groupLandingInfo, and on success fills the header, member avatar row, member and friend counts
 * and upcoming events from the parsed GroupModel. The player's relation string and is_admin flag
 * decide which relation badge is drawn, which popup items show and which confirmation screen is
 * launched. Confirmations come back through onActivityResult under fixed request codes, which
 * start playerGroupActionAsync with a matching callFrom string; most successful actions then call
 * getGroupDetails again to reload the screen. groupModel stays null until the first landing
 * response succeeds, and isActiveBack decides which result is handed back on exit.
 */
package com.ss.sportido.activity.chatGroups;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.PlayersItems;
import com.ss.sportido.activity.dialogActivity.AlertMessageActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.activity.share.ShareOutSide;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomAlert;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.ExpandableTextView;
import com.ss.sportido.utilities.GlideImage;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

import org.ixnoto.android.core.chat_groups.models.ChatGroup;
import org.ixnoto.android.core.users.models.ChatUser;
import org.ixnoto.android.core.users.models.IChatUser;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick handles every view that registers this activity as its listener, telling them apart
 * by view id; views that also need a per-item listener, such as avatars and the "+N" bubble, get
 * anonymous listeners instead.
 */
public class GroupLanding extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code for the invite-contacts screen; onActivityResult treats result code 1 as a list
     * of selected players and 2 as an outside-share key under this code.
     */
    private static final int PLAYER_SELECTION = 121;
    private static String TAG = "GroupLanding";
    /**
     * Filled by getGroupDetails just before the landing task starts and read by that task on its
     * background thread, so the two must be set before execute is called.
     */
    private String post_url_group_landing, post_value_group_landing;
    private Context mContext;
    private UserPreferences pref;

    private TextView groupNameTv, textViewGroupType, tvSportNameSkill, tvLocalityCompany, tv_group_description,
            tv_group_event_head, tvGoToChat;
    private ImageView imageBgSport, imgPlayerIcon, imgPlayerRelation, imageShareGroupAdmin, img_group_actions_popup;
    private RelativeLayout rlBottomActions, rlGoToChat, rlPlayerRelation, rlGroupType, rlGroupRequestCount;
    private ScrollView scrollviewBase;
    private TableLayout tableLayoutGroupMembers;
    private ListView listViewGroupMember;
    /**
     * Rebuilt from the response's event data on every updateGroupDetails call, so it reflects only
     * the latest load.
     */
    private ArrayList<GroupEventModel> eventModelArrayList;
    private ArrayList<UserModel> membersList;
    private ShareOutSide shareContent;

    private GroupEventAdapter adapter;
    /**
     * callAcceptAlert shows its message only when this is non-null and takes the first word of its
     * name.
     */
    private UserModel selectedUserModel;
    /**
     * Comes from the "Type" extra; the values compared in this class are
     * "GROUP_LANDING_FROM_GROUP", which makes the chat button and the accept alert go back instead
     * of opening chat, and "CALL_INVITE_TO_GROUP", which opens the invite screen once after the
     * first load.
     */
    private String callType = null;
    private String groupId = null;

    private ImageButton backBtn;
    private ProgressDialog progress;
    /**
     * Written on the landing task's background thread and read in its onPostExecute on the main
     * thread; set to null when the request throws.
     */
    private JSONObject groupJson;
    /**
     * Null until a landing response with success "1" is parsed, replaced on each later successful
     * reload, and shared with every click and result handler.
     */
    private GroupModel groupModel;
    private TextView tvMembersFriendsCount;
    /**
     * Starts true; set to false after the members screen returns RESULT_OK or after the
     * join-request success screen closes, which switches onBackPressed to returning RESULT_OK.
     */
    private Boolean isActiveBack = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_group_landing);
        mContext = this;
        // Views, preferences and the progress dialog must exist before setAllInfo, because it can
        // start the landing request that shows the dialog and reads the user id.
        initializeElements();
        setAllInfo();
        Utilities.ChangeStatusBarHome(this);
    }

    /**
     * Method to initialize all element of the class
     */
    private void initializeElements() {
        pref = new UserPreferences(getApplicationContext());
        // The dialog is created once and hidden at once so later show and dismiss calls reuse the
        // same instance.
        progress = CustomProgressBar.createCancelableProgressDialog(this);
        progress.dismiss();
        imageBgSport = findViewById(R.id.bg_image_sport);
        groupNameTv = findViewById(R.id.group_name_txtV);
        rlGroupType = findViewById(R.id.rl_group_type);
        rlGroupType.setOnClickListener(this);
        rlGroupRequestCount = findViewById(R.id.rl_group_request_count);
        rlGroupRequestCount.setOnClickListener(this);
        tv_group_event_head = findViewById(R.id.tv_group_event_head);
        tv_group_description = findViewById(R.id.tv_group_description);
        textViewGroupType = findViewById(R.id.textView_group_type);
        tvSportNameSkill = findViewById(R.id.tv_sport_name_and_skill);
        tvLocalityCompany = findViewById(R.id.tv_locality_and_company);

        imgPlayerIcon = findViewById(R.id.img_player);
        imgPlayerRelation = findViewById(R.id.img_player_relation);
        rlPlayerRelation = findViewById(R.id.rl_player_relation);
        rlPlayerRelation.setOnClickListener(this);

        scrollviewBase = findViewById(R.id.scrollview_screen);

        rlBottomActions = findViewById(R.id.rl_bottom_actions);
        rlGoToChat = findViewById(R.id.rl_go_to_chat);
        tvGoToChat = findViewById(R.id.textView_go_to_group);
        rlGoToChat.setOnClickListener(this);

        img_group_actions_popup = findViewById(R.id.img_group_actions_popup);
        img_group_actions_popup.setOnClickListener(this);

        tableLayoutGroupMembers = findViewById(R.id.group_members);
        tvMembersFriendsCount = findViewById(R.id.tv_members_friends_count);
        backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(this);
        listViewGroupMember = findViewById(R.id.group_member_list);

        imageShareGroupAdmin = findViewById(R.id.admin_share_group_image);
        imageShareGroupAdmin.setOnClickListener(this);

    }

    /**
     * Method will set information on UI
     */
    private void setAllInfo() {
        try {
            // A missing extra yields null, and the method call on the next line then throws; the
            // catch below finishes the activity in that case.
            ChatGroup groupChatModel = (ChatGroup) getIntent().getSerializableExtra("BUNDLE_GROUP");
            groupId = groupChatModel.getSportIdoGroupId();
            if (groupId != null) {
                getGroupDetails(groupChatModel.getSportIdoGroupId());
                // callType is read after the request starts, yet the task's onPostExecute runs on
                // the main thread only after onCreate returns, so updateGroupDetails already sees
                // this value.
                callType = getIntent().getStringExtra("Type");
            } else {
                Utilities.showToast(mContext, "Something went wrong!");
                finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }


    /**
     * Method to generate URL and call ASYNC
     */
    public void getGroupDetails(String groupId) {
        // When offline only the network alert appears; the dialog is not shown and no task is
        // started, so the screen keeps its current content.
        if (NetworkCheck.isNetworkAvailable(this)) {
            // Shown before the request and closed in onPostExecute.
            progress.show();
            post_url_group_landing = "https://engine.backend.example/v4/group/landing";
           /* USING JSON-OBJECT WITH POST VALUES*/
            JSONObject jsonObject = new JSONObject();
            try {
                // Request body is a JSON object with the current user's id and the group id, which
                // the task posts in JSON format rather than form format.
                jsonObject.put("player_id", pref.getUserId());
                jsonObject.put("group_id", groupId);
                post_value_group_landing = String.valueOf(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d(TAG, post_url_group_landing);
            Log.d(TAG, post_value_group_landing);
            // A new task instance is built on every call because an AsyncTask can be executed only
            // once.
            new groupLandingInfo().execute();
        } else {
            CustomAlert.getNetworkAlert(this);
        }
    }

    /**
     * @param v all component click listener
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == rlGoToChat.getId()) {
            // Opened from the group screen, the chat button just returns there; otherwise admins
            // and relation "1" players open chat, and everyone else gets the join or withdraw flow
            // once the group has loaded.
            if (callType != null && callType.equalsIgnoreCase("GROUP_LANDING_FROM_GROUP")) {
                onBackPressed();
            } else {
                if (groupModel != null && (groupModel.getIs_admin().equalsIgnoreCase("1") || groupModel.getRelation().equalsIgnoreCase("1"))) {
                    startGroupChat(groupModel);
                } else {
                    if (groupModel != null) {
                        callGroupAction();
                    }
                }
            }
        } else if (v.getId() == R.id.admin_share_group_image) {
            InviteContacts();
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "clicked_invite_participant",
                    new HashMap<String, Object>() {{
                        put("player_id", pref.getUserId());
                    }});
        } else if (v.getId() == rlPlayerRelation.getId()) {
            if (groupModel != null) {
                callGroupAction();
            }
        } else if (v.getId() == img_group_actions_popup.getId()) {
            showGroupActions(img_group_actions_popup);
        } else if (v.getId() == R.id.tv_pending_request_view) {
            Intent intent = new Intent(mContext, GroupMembersActivity.class);
            intent.putExtra("Type", "Pending Request");
            intent.putExtra("GroupModel", groupModel);
            startActivityForResult(intent, 960);
        } else if (v.getId() == backBtn.getId()) {
            onBackPressed();
        } else if (v.getId() == rlGroupType.getId() && groupModel.getPublish_type() != null) {
            if (groupModel.getPublish_type().equalsIgnoreCase("1")) {
                callGroupTypeAlert(getString(R.string.public_group), getString(R.string.public_group_desc));
            } else if (groupModel.getPublish_type().equalsIgnoreCase("2")) {
                callGroupTypeAlert(getString(R.string.private_group), getString(R.string.private_group_desc));
            } else if (groupModel.getPublish_type().equalsIgnoreCase("3")) {
                callGroupTypeAlert(getString(R.string.secret_group), getString(R.string.secret_group_desc));
            }
        }
    }

    /**
     * Chooses the confirmation dialog from the player's relation; each request code is mapped in
     * onActivityResult to the action it confirms.
     */
    private void callGroupAction() {
        Intent intent = new Intent(this, GroupActionDialogActivity.class);
        intent.putExtra("Type", "GROUP_ACTION");
        // Admins fall through with no screen launched, so only the transition below runs for them.
        if (!groupModel.getIs_admin().equalsIgnoreCase("1")) {
            // Relation "1" leads to code 961, whose RESULT_OK exits the group with "Unjoin".
            if (groupModel.getRelation().equalsIgnoreCase("1")) {
                intent.putExtra("GroupModel", groupModel);
                startActivityForResult(intent, 961);
            } else if (groupModel.getRelation().equalsIgnoreCase("2")) {
                new playerGroupActionAsync("inviteeAccept", "").execute();
            } else if (groupModel.getRelation().equalsIgnoreCase("3")) {
                intent.putExtra("GroupModel", groupModel);
                startActivityForResult(intent, 964);
            } else {

                // With no relation, a public group ("1") confirms under 962 and joins directly,
                // while any other publish type confirms under 963 and sends "JOIN_REQUEST"
                // instead.
                if (groupModel.getPublish_type().equalsIgnoreCase("1")) {
                    intent.putExtra("GroupModel", groupModel);
                    startActivityForResult(intent, 962);
                } else {
                    intent.putExtra("GroupModel", groupModel);
                    startActivityForResult(intent, 963);
                }

            }
        }
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Reuses AlertMessageActivity in its "Success" style purely to show the title and text; no
     * result is awaited.
     */
    private void callGroupTypeAlert(String message_title, String message) {
        Intent intent = new Intent(this, AlertMessageActivity.class);
        intent.putExtra("Type", "Success");
        intent.putExtra("Message_title", message_title);
        intent.putExtra("Message", message);
        startActivity(intent);
    }


    /**
     * The chat screen is given a ChatUser whose id is the group's firebase group id, and
     * "GroupMessage" selects the group chat flow there.
     */
    private void startGroupChat(GroupModel groupModel) {
        IChatUser currentUser = new ChatUser();
        currentUser.setId(groupModel.getFirebase_group_id());
        Intent intent = new Intent(mContext, FireChatSignUpActivity.class);
        intent.putExtra("Type", "GroupMessage");
        intent.putExtra("ChatUserModel", currentUser);
        mContext.startActivity(intent);

        // The double-brace HashMap is an anonymous subclass whose initializer adds the player and
        // group ids to the analytics event.
        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_chat_grouplanding", new HashMap<String, Object>() {{
            put("player_id", pref.getUserId());
            put("group_id", groupModel.getFirebase_group_id());
        }});
    }


    /**
     * Method to set information on UI
     *
     * @param groupModel setting information parsed from  API
     */
    private void updateGroupDetails(GroupModel groupModel) {

        // Reads every field from the model passed in, except the "+N" bubble and its members
        // screen, which read the groupModel field; the landing task passes that same object.
        if (groupModel != null) {

            groupNameTv.setText(groupModel.getGroup_name());
            if (groupModel.getSkill() != null) {
                // The raw skill is turned into an index by Utilities.getSkillValue and used to
                // pick a name from AppConstants.skillName, giving text like "sport | skill".
                tvSportNameSkill.setText(String.format("%s | %s", groupModel.getSport_name(), getString(AppConstants.skillName[Integer.valueOf(Utilities.getSkillValue(groupModel.getSkill()))])));
            } else {
                tvSportNameSkill.setText(String.format("%s", groupModel.getSport_name()));
            }

            if (groupModel.getLocality() != null && !groupModel.getLocality().trim().isEmpty()) {
                // Locality is shown with a trailing " | " separator; when blank the view is hidden
                // and nothing in this method shows it again on a later reload.
                tvLocalityCompany.setText(String.format("%s | ", groupModel.getLocality()));
            } else {
                tvLocalityCompany.setVisibility(View.GONE);
            }

            if (groupModel.getDescription() != null && !groupModel.getDescription().trim().isEmpty()) {
                // Descriptions longer than 100 characters are cut to three lines with a "... See
                // More" link; shorter ones show in full, and a blank one leaves the previous text.
                if (groupModel.getDescription().length() > 100) {
                    tv_group_description.setText(groupModel.getDescription());
                    ExpandableTextView.makeTextViewResizable(tv_group_description, 3, "... See More", true);
                } else
                    tv_group_description.setText(groupModel.getDescription());
            }
            if (groupModel.getImage_url() != null)
                Picasso.get().load(groupModel.getImage_url()).into(imageBgSport);


            // The pending-request banner appears only when the count is above zero, with singular
            // wording for exactly one request.
            if (groupModel.getPending_requests_count() > 0) {
                rlGroupRequestCount.setVisibility(View.VISIBLE);
                TextView tvEventRequestCount = findViewById(R.id.tv_event_request_count);
                TextView tvPendingRequest = findViewById(R.id.tv_pending_request);
                tvEventRequestCount.setText(String.valueOf(groupModel.getPending_requests_count()));
                if (groupModel.getPending_requests_count() == 1) {
                    tvPendingRequest.setText("You has pending join request.");
                } else {
                    tvPendingRequest.setText("You have pending join requests.");
                }
                findViewById(R.id.tv_pending_request_view).setOnClickListener(this);
                // Closing the banner only hides it on screen; the next reload with a positive
                // count shows it again.
                findViewById(R.id.img_close_request).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlGroupRequestCount.setVisibility(View.GONE);
                    }
                });
            } else
                rlGroupRequestCount.setVisibility(View.GONE);


            // The type row is made visible first so that a reload with a publish type undoes an
            // earlier hide; a null type hides it again.
            rlGroupType.setVisibility(View.VISIBLE);
            if (groupModel.getPublish_type() != null) {
                if (groupModel.getPublish_type().equalsIgnoreCase("1")) {
                    textViewGroupType.setText(getString(R.string.public_group));
                } else if (groupModel.getPublish_type().equalsIgnoreCase("2")) {
                    textViewGroupType.setText(getString(R.string.private_group));
                } else if (groupModel.getPublish_type().equalsIgnoreCase("3")) {
                    textViewGroupType.setText(getString(R.string.secret_group));
                }
            } else {
                rlGroupType.setVisibility(View.GONE);
            }

            // The list is recreated before parsing, so a parse failure keeps only the members read
            // before it, and an empty or invalid members string gives an empty row.
            try {
                membersList = new ArrayList<>();
                JSONArray membersJSON = new JSONArray(groupModel.getMembers());
                for (int key = 0; key < membersJSON.length(); key++) {

                    UserModel userModel = new UserModel();
                    // Each member needs player_id, fb_id and player_name, and a missing key throws
                    // and ends the loop; only dp_image tolerates null, becoming an empty string.
                    userModel.setUser_id(membersJSON.getJSONObject(key).getString("player_id"));
                    userModel.setFb_id(membersJSON.getJSONObject(key).getString("fb_id"));
                    userModel.setName(membersJSON.getJSONObject(key).getString("player_name"));
                    userModel.setDp_image(membersJSON.getJSONObject(key).isNull("dp_image") ? "" : membersJSON.getJSONObject(key).getString("dp_image"));
                    membersList.add(userModel);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Clearing first keeps repeated reloads from stacking extra avatar rows in the table.
            tableLayoutGroupMembers.removeAllViews();
            addGoingPlayerListIntoTable(membersList, tableLayoutGroupMembers);
            tableLayoutGroupMembers.setVisibility(View.VISIBLE);

            // members and mutual friends count of the group.

            int participantsCount = groupModel.getMembers_count();
            int friendPlayingCount = groupModel.getMutual_friends_count();
            tvMembersFriendsCount.setVisibility(View.VISIBLE);

            if (participantsCount > 1 && friendPlayingCount > 1) {
                tvMembersFriendsCount.setText(String.format("%s Members (%s Friends)", String.valueOf(participantsCount), String.valueOf(friendPlayingCount)));
            } else if (participantsCount > 1 && friendPlayingCount == 1) {
                tvMembersFriendsCount.setText(String.format("%s Members (%s Friend)", String.valueOf(participantsCount), String.valueOf(friendPlayingCount)));
            } else if (participantsCount == 1 && friendPlayingCount > 1) {
                tvMembersFriendsCount.setText(String.format("%s Member (%s Friends)", String.valueOf(participantsCount), String.valueOf(friendPlayingCount)));
            } else if (participantsCount == 1 && friendPlayingCount == 1) {
                tvMembersFriendsCount.setText(String.format("%s Member (%s Friend)", String.valueOf(participantsCount), String.valueOf(friendPlayingCount)));
            } else if (participantsCount > 1 && friendPlayingCount == 0) {
                tvMembersFriendsCount.setText(String.format("%s Members", String.valueOf(participantsCount)));
            } else if (participantsCount == 1 && friendPlayingCount == 0) {
                tvMembersFriendsCount.setText(String.format("%s Member", String.valueOf(participantsCount)));
            } else {
                tvMembersFriendsCount.setVisibility(View.GONE);
            }

            try {
                // Created before parsing so the size check below works even when the event data is
                // not a JSON array.
                eventModelArrayList = new ArrayList<>();
                JSONArray eventDataJSON = new JSONArray(groupModel.getEvent_data());
                for (int key = 0; key < eventDataJSON.length(); key++) {
                    // Each event object is turned back into a string and mapped by Gson onto
                    // GroupEventModel fields.
                    GroupEventModel events = new Gson().fromJson(String.valueOf(eventDataJSON.getJSONObject(key)), GroupEventModel.class);
                    eventModelArrayList.add(events);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            //updating event list...
            if (eventModelArrayList.size() > 0) {
                if (eventModelArrayList.size() == 1) {
                    tv_group_event_head.setText(getString(R.string.upcoming_game));
                } else {
                    tv_group_event_head.setText(getString(R.string.upcoming_games));
                }
                findViewById(R.id.ll_upcoming_events).setVisibility(View.VISIBLE);
                updateMembersAdapter(eventModelArrayList);
            } else {
                findViewById(R.id.ll_upcoming_events).setVisibility(View.GONE);
            }

            // view after load (based on use condition)
            showRelationWithGroup(groupModel);
            rlBottomActions.setVisibility(View.VISIBLE);
            img_group_actions_popup.setVisibility(View.VISIBLE);

            // Returns to the top after content changes, which matters when a reload replaces a
            // long description or event list.
            scrollviewBase.smoothScrollTo(0, 0);

            // Clearing callType makes the invite screen open only after the first load, not on
            // later reloads.
            if (callType != null && callType.equalsIgnoreCase("CALL_INVITE_TO_GROUP")) {
                callType = null;
                InviteContacts();
            }

        }
    }

    /**
     * @param groupModel set player relation from group
     */
    private void showRelationWithGroup(GroupModel groupModel) {
        // Admins and relation "1" get a green check, relation "3" gets a clock on a disabled
        // style, and every other relation, including "2", gets a red add icon.
        if (groupModel.getIs_admin().equalsIgnoreCase("1") || groupModel.getRelation().equalsIgnoreCase("1")) {
            imgPlayerIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.green));
            imgPlayerRelation.setColorFilter(ContextCompat.getColor(mContext, R.color.green));
            imgPlayerRelation.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_checked_checkbox));
            rlPlayerRelation.setBackgroundResource(R.drawable.button_bg_group_action_active);
            rlPlayerRelation.setVisibility(View.VISIBLE);
        } else if (groupModel.getRelation().equalsIgnoreCase("3")) {
            imgPlayerIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.app_text_color_light));
            imgPlayerRelation.setColorFilter(ContextCompat.getColor(mContext, R.color.app_text_color));
            imgPlayerRelation.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.clock_icon));
            rlPlayerRelation.setBackgroundResource(R.drawable.button_bg_group_action_disable);
            rlPlayerRelation.setVisibility(View.VISIBLE);
        } else {
            imgPlayerIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.AppThemeRed));
            imgPlayerRelation.setColorFilter(ContextCompat.getColor(mContext, R.color.AppThemeRed));
            imgPlayerRelation.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_add_white));
            rlPlayerRelation.setBackgroundResource(R.drawable.button_bg_group_action);
            rlPlayerRelation.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Initializing Adapter
     */
    private void updateMembersAdapter(ArrayList<GroupEventModel> eventModelArrayList) {
        // A new adapter is made on every reload; the height helper runs after setAdapter because
        // it measures the list's items.
        adapter = new GroupEventAdapter(mContext, eventModelArrayList);
        listViewGroupMember.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        Utilities.setListViewHeightBasedOnItemsFull(listViewGroupMember);
    }

    /**
     * this function adds member images into the table dynamically
     * param : Players list,  Table
     */
    @SuppressLint("SetTextI18n")
    private void addGoingPlayerListIntoTable(final ArrayList<UserModel> playersList, TableLayout tableLayoutGroupMembers) {
        // Builds one row: up to seven avatars, then a "+N" bubble in place of the eighth member
        // that opens the full list, and the loop stops there.
        try {
            final TableRow tableRow = new TableRow(mContext);
            for (int key = 0; key < playersList.size(); key++) {
                if (key < 7) {
                    RoundImage roundImage = new RoundImage(mContext, null);
                    roundImage.setBackgroundResource(R.drawable.sports_image_placeholder);
                    GlideImage.loadPlayerProfile(mContext, ImageUrl.getProfilePicSmall(playersList.get(key).getFb_id(), playersList.get(key).getDp_image()), roundImage);
                    // Each cell is one ninth of the screen width, for example 120 pixels on a
                    // 1080-pixel-wide screen, and its height matches to keep it square.
                    int imageWidth = Math.round(Utilities.deviceDimensions(mContext).x) / 9;
                    TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(imageWidth, imageWidth);
                    tableRowParams.setMargins(1, 1, 10, 1);
                    roundImage.setLayoutParams(tableRowParams);
                    tableRow.addView(roundImage);

                    // The loop index is copied into a final local so the anonymous listener can
                    // capture the position of its member.
                    final int finalKey = key;
                    roundImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, PlayersProfile.class);
                            // NEW_TASK is set because the intent is started through the stored
                            // Context field rather than through startActivityForResult.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("Player_id", playersList.get(finalKey).getUser_id());
                            mContext.startActivity(intent);
                        }
                    });

                } else {
                    TextView tvCount = new TextView(mContext, null, 0, R.style.event_sport_circle);
                    // The overflow count prefers the server's members_count, so 12 members with 10
                    // in the list show "+5"; with a zero count it falls back to list size minus
                    // seven.
                    if (groupModel.getMembers_count() > 0) {
                        tvCount.setText(String.format("+%s", String.valueOf(groupModel.getMembers_count() - 7)));
                    } else {
                        tvCount.setText(String.format("+%s", String.valueOf(playersList.size() - 7)));
                    }
                    tvCount.setTextSize(15f);
                    tvCount.setGravity(Gravity.CENTER);
                    tvCount.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.theme_blue_oval));
                    tvCount.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    tvCount.setShadowLayer(5, 0.0f, 0.0f, Color.BLACK);
                    int imageWidth = Math.round(Utilities.deviceDimensions(mContext).x) / 9;
                    TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(imageWidth, imageWidth);
                    tableRowParams.setMargins(1, 1, 1, 1);
                    tvCount.setLayoutParams(tableRowParams);
                    tableRow.addView(tvCount);

                    tvCount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, GroupMembersActivity.class);
                            intent.putExtra("Type", "All");
                            intent.putExtra("GroupModel", groupModel);
                            // Code 960 makes a RESULT_OK return from the members screen reload the
                            // group and mark the exit result as RESULT_OK.
                            startActivityForResult(intent, 960);
                        }
                    });

                    break;

                }
            }


            // The row is added only if the loop finishes; an exception skips this line and leaves
            // the table empty.
            tableLayoutGroupMembers.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));

        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    @Override
    public void onBackPressed() {
        // Without a change made here, back cancels and uses normal back handling; after a change
        // the screen finishes with RESULT_OK so the caller sees that something changed.
        if (isActiveBack) {
            setResult(Activity.RESULT_CANCELED);
            super.onBackPressed();
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    /**
     * Posts the landing body built by getGroupDetails and turns the reply into groupModel and the
     * on-screen content.
     */
    public class groupLandingInfo extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... arg0) {
            try {
                WSMain wsMain = new WSMain();
                // Uses the JSON-format post, matching the JSON body made in getGroupDetails; any
                // exception leaves groupJson null for onPostExecute.
                groupJson = wsMain.getJsonObjectViaPostCallViaJsonFormat(post_value_group_landing, post_url_group_landing);
            } catch (Exception ex) {
                ex.getMessage();
                groupJson = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // A failed request leaves groupJson null, so the progress dialog is closed and a
                // message is shown.
                if (groupJson == null) {
                    closeProgressBar();
                    Utilities.showToast(mContext, "Something went wrong!");
                }
                if (groupJson != null) {
                    closeProgressBar();
                    // Only a success value of "1" updates the screen; any other value just closes
                    // the dialog and leaves the old content.
                    if (groupJson.getString("success").equalsIgnoreCase("1")) {
                        groupModel = DataExchangeWithBackend.getGroupsDetailsV4(groupJson);
                        // Stamps the id this screen was opened with onto the parsed model, since
                        // later action requests and reloads read getGroup_id.
                        groupModel.setGroup_id(groupId);
                        updateGroupDetails(groupModel);
                    }
                }
            } catch (Exception ex) {
                ex.getMessage();
            }
        }
    }

    /**
     * Skips dismissing while the activity is finishing, and catches any error from dismiss so a
     * closed window does not crash the caller.
     */
    private void closeProgressBar() {
        try {
            if (!isFinishing()) {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the items that do not fit the player's relation, then handles the chosen item; items
     * not hidden below, such as invite friends, stay visible in every case.
     */
    public void showGroupActions(final ImageView view) {

        PopupMenu popup = new PopupMenu(mContext, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu_group_action, popup.getMenu());
        Menu menu = popup.getMenu();
        // An admin who is also a member sees members, invite and, only with pending requests, the
        // pending list; join, exit, accept and reject are hidden.
        if (groupModel.getRelation().equalsIgnoreCase("1") && groupModel.getIs_admin().equalsIgnoreCase("1")) {
            menu.findItem(R.id.actionJoin).setVisible(false);
            menu.findItem(R.id.actionUnJoin).setVisible(false);
            menu.findItem(R.id.actionAccept).setVisible(false);
            menu.findItem(R.id.actionReject).setVisible(false);
            if (groupModel.getPending_requests_count() > 0) {
                menu.findItem(R.id.actionPendingRequest).setVisible(true);
            } else {
                menu.findItem(R.id.actionPendingRequest).setVisible(false);
            }
        } else if (groupModel.getRelation().equalsIgnoreCase("1")) {
            menu.findItem(R.id.actionPendingRequest).setVisible(false);
            menu.findItem(R.id.actionJoin).setVisible(false);
            menu.findItem(R.id.actionAccept).setVisible(false);
            menu.findItem(R.id.actionReject).setVisible(false);
        } else if (groupModel.getRelation().equalsIgnoreCase("2")) {
            menu.findItem(R.id.actionViewMembers).setVisible(false);
            menu.findItem(R.id.actionPendingRequest).setVisible(false);
            menu.findItem(R.id.actionJoin).setVisible(false);
            menu.findItem(R.id.actionUnJoin).setVisible(false);
        } else if (groupModel.getRelation().equalsIgnoreCase("3")) {
            menu.findItem(R.id.actionViewMembers).setVisible(false);
            menu.findItem(R.id.actionPendingRequest).setVisible(false);
            menu.findItem(R.id.actionJoin).setVisible(false);
            menu.findItem(R.id.actionUnJoin).setVisible(false);
            menu.findItem(R.id.actionAccept).setVisible(false);
            menu.findItem(R.id.actionReject).setVisible(false);
        } else {
            menu.findItem(R.id.actionViewMembers).setVisible(false);
            menu.findItem(R.id.actionPendingRequest).setVisible(false);
            menu.findItem(R.id.actionUnJoin).setVisible(false);
            menu.findItem(R.id.actionAccept).setVisible(false);
            menu.findItem(R.id.actionReject).setVisible(false);
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.actionViewMembers) {
                    Intent intent = new Intent(mContext, GroupMembersActivity.class);
                    intent.putExtra("Type", "All");
                    intent.putExtra("GroupModel", groupModel);
                    startActivityForResult(intent, 960);
                } else if (item.getItemId() == R.id.actionInviteFriends) {
                    InviteContacts();
                    AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "clicked_invite_participant",
                            new HashMap<String, Object>() {{
                                put("player_id", pref.getUserId());
                            }});
                } else if (item.getItemId() == R.id.actionJoin) {
                    // Join goes through callGroupAction so the public or request confirmation is
                    // shown before anything is sent.
                    if (groupModel != null) {
                        callGroupAction();
                    }
                } else if (item.getItemId() == R.id.actionUnJoin) {
                    new playerGroupActionAsync("Unjoin", pref.getUserId()).execute();
                } else if (item.getItemId() == R.id.actionAccept) {
                    new playerGroupActionAsync("inviteeAccept", pref.getUserId()).execute();
                } else if (item.getItemId() == R.id.actionReject) {
                    new playerGroupActionAsync("inviteeReject", pref.getUserId()).execute();
                } else if (item.getItemId() == R.id.actionPendingRequest) {
                    Intent intent = new Intent(mContext, GroupMembersActivity.class);
                    intent.putExtra("Type", "Pending Request");
                    intent.putExtra("GroupModel", groupModel);
                    startActivityForResult(intent, 960);
                }

                // Returning true marks every click as handled, including ids not matched above.
                return true;
            }
        });

        popup.show();
    }

    /**
     * Sends one group action; the constructor picks the endpoint and form body from callFrom,
     * compared case-insensitively, and onPostExecute decides the follow-up.
     */
    public class playerGroupActionAsync extends AsyncTask<String, Void, Void> {
        private String interactionUrl, interactionValues, callFrom;
        JSONObject interactionResult;

        /**
         * Runs on the main thread, so groupModel is read here before any background work; an
         * unrecognised callFrom leaves the url and body null.
         */
        public playerGroupActionAsync(String callFrom, String player_id) {
            this.callFrom = callFrom;
            // "Join" and "JOIN_REQUEST" post to the same join endpoint with the current user's id
            // and differ only in what happens after success.
            if (callFrom.equalsIgnoreCase("Join")
                    || callFrom.equalsIgnoreCase("JOIN_REQUEST")) {
                interactionUrl = "https://engine.backend.example/group/member/join";
                interactionValues = "player_id=" + pref.getUserId()
                        + "&group_id=" + groupModel.getGroup_id()
                        + "&firebase_group_id=" + groupModel.getFirebase_group_id();
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + interactionValues);
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_join_group", new HashMap<String, Object>() {{
                    put("player_id", pref.getUserId());
                    put("group_id", groupModel.getGroup_id());
                    put("group_name", groupModel.getGroup_name());
                    put("sport_id", groupModel.getSport_id());
                }});
            } else if (callFrom.equalsIgnoreCase("Unjoin")
                    || callFrom.equalsIgnoreCase("WITHDRAW_REQUEST")) {
                interactionUrl = "https://engine.backend.example/group/unjoin";
                interactionValues =
                        "player_id=" + pref.getUserId()
                                + "&group_id=" + groupModel.getGroup_id()
                                + "&firebase_group_id=" + groupModel.getFirebase_group_id();
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + interactionValues);
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_unjoin_group", new HashMap<String, Object>() {{
                    put("player_id", pref.getUserId());
                    put("group_id", groupModel.getGroup_id());
                    put("group_name", groupModel.getGroup_name());
                    put("sport_id", groupModel.getSport_id());
                }});
            } else if (callFrom.equalsIgnoreCase("RemoveFromGroup")) {
                interactionUrl = "https://engine.backend.example/group/unjoin";
                interactionValues =
                        "player_id=" + player_id
                                + "&group_id=" + groupModel.getGroup_id()
                                + "&firebase_group_id=" + groupModel.getFirebase_group_id();
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + interactionValues);
            } else if (callFrom.equalsIgnoreCase("hostAccept")) {
                interactionUrl = "https://engine.backend.example/group/host/accept";
                interactionValues =
                        "player_id=" + player_id
                                + "&group_id=" + groupModel.getGroup_id()
                                + "&firebase_group_id=" + groupModel.getFirebase_group_id();
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + interactionValues);
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Accepted_joinrequest_group", new HashMap<String, Object>() {{
                    put("player_id", pref.getUserId());
                    put("group_id", groupModel.getGroup_id());
                    put("group_name", groupModel.getGroup_name());
                    put("sport_id", groupModel.getSport_id());
                }});
            } else if (callFrom.equalsIgnoreCase("hostReject")) {
                interactionUrl = "https://engine.backend.example/group/host/reject";
                interactionValues =
                        "player_id=" + player_id
                                + "&group_id=" + groupModel.getGroup_id()
                                + "&firebase_group_id=" + groupModel.getFirebase_group_id();
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + interactionValues);
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Rejected_joinrequest_group", new HashMap<String, Object>() {{
                    put("player_id", pref.getUserId());
                    put("group_id", groupModel.getGroup_id());
                    put("group_name", groupModel.getGroup_name());
                    put("sport_id", groupModel.getSport_id());
                }});
            } else if (callFrom.equalsIgnoreCase("inviteeAccept")) {
                interactionUrl = "https://engine.backend.example/group/invitee/accept";
                interactionValues =
                        "player_id=" + pref.getUserId()
                                + "&group_id=" + groupModel.getGroup_id()
                                + "&firebase_group_id=" + groupModel.getFirebase_group_id();
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + interactionValues);
            } else if (callFrom.equalsIgnoreCase("inviteeReject")) {
                interactionUrl = "https://engine.backend.example/group/invitee/reject";
                interactionValues =
                        "player_id=" + pref.getUserId()
                                + "&group_id=" + groupModel.getGroup_id()
                                + "&firebase_group_id=" + groupModel.getFirebase_group_id();
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + interactionValues);
            } else if (callFrom.equalsIgnoreCase("GroupShare")) {
                interactionUrl = "https://engine.backend.example/group/share";
                // For "GroupShare" the argument is the whole prebuilt form body from
                // CallEventInvite, not a single id.
                interactionValues = player_id;
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + interactionValues);
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Shared_group_grouplanding", new HashMap<String, Object>() {{
                    put("player_id", pref.getUserId());
                    put("group_id", groupModel.getGroup_id());
                    put("group_name", groupModel.getGroup_name());
                    put("sport_id", groupModel.getSport_id());
                }});
            }
        }

        /**
         * Before starting background thread Ajax shows progress dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
        }

        /**
         * In Background Ajax fetches data from server
         */
        @Override
        protected Void doInBackground(String... arg0) {
            try {
                WSMain wsMain = new WSMain();
                // Form-encoded post, unlike the landing request's JSON post; an exception leaves
                // interactionResult null, which onPostExecute treats as a silent failure.
                interactionResult = wsMain.getJsonObjectViaPostCall(interactionValues, interactionUrl);
            } catch (Exception ex) {
                ex.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // The dialog is closed first so it goes away on failure too; a null result or a
                // success value other than "1" shows nothing further.
                closeProgressBar();
                if (interactionResult != null) {
                    if (interactionResult.getString("success").equalsIgnoreCase("1")) {
                        if (callFrom.equalsIgnoreCase("GroupShare")) {
                            Utilities.showToast(mContext, "Contact invited successfully!");
                        } else if (callFrom.equalsIgnoreCase("hostAccept")) {
                            callAcceptAlert();
                        } else if (callFrom.equalsIgnoreCase("JOIN_REQUEST")) {
                            Intent intent = new Intent(mContext, GroupActionDialogActivity.class);
                            intent.putExtra("Type", "Success");
                            intent.putExtra("GroupModel", groupModel);
                            startActivityForResult(intent, 967);
                        } else if (callFrom.equalsIgnoreCase("WITHDRAW_REQUEST")) {
                            Utilities.showToast(mContext, "Your request has been withdrawn.");
                            getGroupDetails(groupModel.getGroup_id());
                        } else if (callFrom.equalsIgnoreCase("Unjoin")) {
                            Utilities.showToast(mContext, "Group exited successfully.");
                            getGroupDetails(groupModel.getGroup_id());
                        } else {
                            getGroupDetails(groupModel.getGroup_id());
                        }
                        Log.d(TAG, String.valueOf(interactionResult));
                    }
                }
            } catch (Exception ex) {
                ex.getMessage();
            }
        }
    }

    /**
     * Uses the first space-separated word of the selected player's name, so "Ana Lee" appears as
     * "Ana" in the message.
     */
    private void callAcceptAlert() {
        if (selectedUserModel != null) {
            Intent intent = new Intent(this, AlertMessageActivity.class);
            intent.putExtra("Type", "GO_TO_CHAT");
            intent.putExtra("Message_title", "Request Accepted");
            intent.putExtra("Message", "Don't forget to Introduce "
                    + selectedUserModel.getName().split(" ")[0]
                    + " to other participants");
            startActivityForResult(intent, 939);
        }
    }

    /**
     * The GroupActionDialogActivity alert confirms a withdrawal; RESULT_OK under code 937 then
     * sends "WITHDRAW_REQUEST".
     */
    private void callAlertForWithDrawRequest() {
        Intent intent = new Intent(this, GroupActionDialogActivity.class);
        intent.putExtra("Type", "WITHDRAW_REQUEST_ALERT");
        intent.putExtra("GroupModel", groupModel);
        startActivityForResult(intent, 937);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    //calling invite friends full screen...
    private void InviteContacts() {
        try {
            // Opened with PLAYER_SELECTION so onActivityResult can tell an invite list (result 1)
            // from an outside share (result 2).
            Intent intent1 = new Intent(getApplicationContext(), InviteChatContactActivity.class);
            startActivityForResult(intent1, PLAYER_SELECTION);
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code belongs to one flow started in this class; results that do not match a
        // handled code or result do nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PLAYER_SELECTION) {
            if (resultCode == 1) {
                // Result 1 carries the chosen players under "playerTag"; invites go out only for a
                // non-empty list, while the analytics event is sent either way.
                ArrayList<PlayersItems> allSelectedFriends = (ArrayList<PlayersItems>) data.getSerializableExtra("playerTag");
                if (allSelectedFriends.size() > 0) {
                    CallEventInvite(allSelectedFriends);
                }

                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Invited_players_group", new HashMap<String, Object>() {{
                    put("player_id", pref.getUserId());
                }});
            } else if (resultCode == 2) {
                // Result 2 carries a share key under "Share", which ShareOutSide uses to share the
                // group outside the app.
                String shareContentKey = data.getStringExtra("Share");
                shareContent = new ShareOutSide(mContext, groupModel, "Group");
                shareContent.sharePostOutSide(shareContentKey);
            }

        } else if (requestCode == 937) {
            if (resultCode == RESULT_OK) {
                new playerGroupActionAsync("WITHDRAW_REQUEST", "").execute();
            }
        } else if (requestCode == 939) {
            // The accept alert returns "Ok" under "Result" to go to chat, or back when the screen
            // was opened from the group.
            if (data.getStringExtra("Result").equalsIgnoreCase("Ok")) {
                if (callType != null && callType.equalsIgnoreCase("GROUP_LANDING_FROM_GROUP")) {
                    onBackPressed();
                } else {
                    startGroupChat(groupModel);
                }
            }
        } else if (requestCode == 961) {
            if (resultCode == RESULT_OK) {
                new playerGroupActionAsync("Unjoin", "").execute();
            }
        } else if (requestCode == 964) {
            if (resultCode == RESULT_OK) {
                callAlertForWithDrawRequest();
            }
        } else if (requestCode == 962) {
            if (resultCode == RESULT_OK) {
                new playerGroupActionAsync("Join", "").execute();
            }
        } else if (requestCode == 963) {
            if (resultCode == RESULT_OK) {
                new playerGroupActionAsync("JOIN_REQUEST", "").execute();
            }
        } else if (requestCode == 960) {
            // A RESULT_OK from the members or pending-request screen means something changed, so
            // the group is reloaded and the exit result becomes RESULT_OK.
            if (resultCode == RESULT_OK) {
                getGroupDetails(groupModel.getGroup_id());
                isActiveBack = false;
            }
        } else if (requestCode == 967) {
            // The join-request success screen reloads the group and marks the change whatever
            // result code it returns.
            getGroupDetails(groupModel.getGroup_id());
            isActiveBack = false;
        }
    }


    /**
     * this function invites all selected friends to the group
     *
     * @param allSelectedFriend List of all selected friends
     */
    private void CallEventInvite(ArrayList<PlayersItems> allSelectedFriend) {
        // Joins the selected user ids with commas, so ids 11, 12 and 13 become "11,12,13" for the
        // invitee_id field.
        StringBuilder allTimeSlotsWithPrice = new StringBuilder();
        for (int key = 0; key < allSelectedFriend.size(); key++) {
            if (key == 0) {
                allTimeSlotsWithPrice = new StringBuilder(allSelectedFriend.get(key).getPlayer().getUser_id());
            } else {
                allTimeSlotsWithPrice.append(",").append(allSelectedFriend.get(key).getPlayer().getUser_id());
            }
        }

        // The full form body is built here and passed as the player_id argument, which the
        // "GroupShare" branch sends unchanged.
        String postValueInteract = "sender_id=" + pref.getUserId()
                + "&group_id=" + groupModel.getGroup_id()
                + "&invitee_id=" + allTimeSlotsWithPrice;
        new playerGroupActionAsync("GroupShare", postValueInteract).execute();

        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Invited_group_grouplanding", new HashMap<String, Object>() {{
            put("player_id", pref.getUserId());
        }});
    }
}
