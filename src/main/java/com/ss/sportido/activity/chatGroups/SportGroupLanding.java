/*
 * Loads one group's landing details from the backend and renders them. It also sends the
 * membership actions a viewer or a group admin can take. getGroupDetails stores a form body and
 * URL, and groupLandingInfo posts them off the main thread, builds groupModel from the reply and
 * calls updateGroupDetails. That method parses the members and shows either the member layout or
 * the non-member layout. Button taps, popup menu items and results from child screens each create
 * a playerGroupActionAsync. On success most actions call getGroupDetails again, so the screen
 * re-renders from fresh server data. groupModel stays null until the first load succeeds, and the
 * action paths read it.
 */
package com.ss.sportido.activity.chatGroups;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.CreateEventActivity;
import com.ss.sportido.activity.addEvent.PlayersItems;
import com.ss.sportido.activity.dialogActivity.AlertMessageActivity;
import com.ss.sportido.activity.playersFeed.CommonPlayersListActivity;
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
import org.json.JSONObject;

/**
 * Implements CallPlayerAction so GroupMemberAdapter can call onPlayerMoreAction back on this
 * activity when a member row's menu is tapped.
 */
public class SportGroupLanding extends AppCompatActivity implements View.OnClickListener, CallPlayerAction {
    /**
     * Request code for the contact picker started by InviteContacts; onActivityResult matches on
     * it to read the picked players or the share choice.
     */
    private static final int PLAYER_SELECTION = 121;
    private final static String TAG = SportGroupLanding.class.getSimpleName();
    private Context mContext;
    private ImageView imageBgSport, imageGroup, imageShareGroupAdmin, paytmImage;
    private TextView groupNameTv, textViewConnectWith, textViewGroupType, tvGoToChat, tvSportNameSkill, tvLocalityCompany, tvReject, tvAccept
            , tvRequestToJoin, tvGroupMembers, inviteAndEarnTv;
    private RelativeLayout rlAccept, rlReject, rlPending, rlRequestToJoin, rlGroupType, rlShare, rlGoToChat;
    private TableLayout tableLayoutGroupMembers;
    private ListView listViewGroupMember;
    private LinearLayout linearLayoutNonMember, linearLayoutMember, linearLayoutInviteParticipants;
    /**
     * One dialog shared by the landing load and every action task; it is shown before each request
     * and hidden through closeProgressBar when the reply is handled.
     */
    private ProgressDialog progress;
    /**
     * Written on the background thread by groupLandingInfo and read in its onPostExecute; it is
     * null when the call threw or returned nothing.
     */
    private JSONObject groupJson;
    /**
     * Set by getGroupDetails before the task starts; the task reads these fields rather than
     * taking parameters, so they must be assigned before execute.
     */
    private String post_value_group_landing, post_url_group_landing;
    /**
     * Rebuilt from scratch on every load in updateGroupDetails, already filtered by the viewer's
     * admin flag, and shared by both layouts.
     */
    private ArrayList<UserModel> membersList;
    private RelativeLayout relativeLayoutLeaveGroup;
    private ImageButton backBtn;
    private ScrollView scrollviewBase;
    private UserPreferences pref;
    /**
     * Null until the first successful landing load; onClick branches, the action task constructor
     * and the result handlers all dereference it.
     */
    private GroupModel groupModel;
    /**
     * Taken from the intent's "Type" extra. GROUP_LANDING_FROM_GROUP makes the chat buttons go
     * back instead of opening a chat. CALL_INVITE_TO_GROUP opens the invite picker once after the
     * first render.
     */
    private String callType = null;
    private ShareOutSide shareContent;
    /**
     * Remembered when a member's popup opens, so callAcceptAlert can name that member after a
     * hostAccept reply arrives later.
     */
    private UserModel selectedUserModel;
    private GroupMemberAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; Android rejects window feature requests once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sport_group_landing);

        mContext = SportGroupLanding.this;
        // initializeElements has to come first, because setAllInfo starts the request and
        // getGroupDetails needs pref and the progress dialog.
        initializeElements();
        setAllInfo();
        Utilities.ChangeStatusBarHome(SportGroupLanding.this);

    }

    private void initializeElements() {
        pref = new UserPreferences(getApplicationContext());
        // The dialog is created and dismissed straight away, so it starts hidden; each request
        // then calls show on the same instance.
        progress = CustomProgressBar.createCancelableProgressDialog(SportGroupLanding.this);
        progress.dismiss();

        imageBgSport = findViewById(R.id.bg_image_sport);
        imageGroup = findViewById(R.id.image_group_icon);
        groupNameTv = findViewById(R.id.group_name_txtV);
        rlGroupType = findViewById(R.id.rl_group_type);
        rlGroupType.setOnClickListener(this);
        textViewGroupType = findViewById(R.id.textView_group_type);
        tvSportNameSkill = findViewById(R.id.tv_sport_name_and_skill);
        tvLocalityCompany = findViewById(R.id.tv_locality_and_company);
        scrollviewBase = findViewById(R.id.scrollview_screen);

        rlGoToChat = findViewById(R.id.rl_go_to_chat);
        tvGoToChat = findViewById(R.id.textView_go_to_group);
        rlGoToChat.setOnClickListener(this);
        inviteAndEarnTv = findViewById(R.id.invite_and_earn_text);
        paytmImage = findViewById(R.id.paytm_icon);

        rlAccept = findViewById(R.id.rl_accept);
        tvAccept = findViewById(R.id.textView_accept);
        rlAccept.setOnClickListener(this);
        rlPending = findViewById(R.id.rl_pending);
        rlPending.setOnClickListener(this);
        rlReject = findViewById(R.id.rl_reject);
        tvReject = findViewById(R.id.textView_reject);
        rlReject.setOnClickListener(this);

        linearLayoutNonMember = findViewById(R.id.linearLayout_non_member);
        tableLayoutGroupMembers = findViewById(R.id.group_members);
        textViewConnectWith = findViewById(R.id.textView_connect_with);
        rlRequestToJoin = findViewById(R.id.rl_request);
        tvRequestToJoin = findViewById(R.id.textView_request_to_join);
        rlRequestToJoin.setOnClickListener(this);
        rlShare = findViewById(R.id.rl_share);
        rlShare.setOnClickListener(this);

        linearLayoutMember = findViewById(R.id.linearLayout_member);
        tvGroupMembers = findViewById(R.id.tv_group_members);
        linearLayoutInviteParticipants = findViewById(R.id.linearLayout_invite_participants);
        linearLayoutInviteParticipants.setOnClickListener(this);

        backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(this);
        listViewGroupMember = findViewById(R.id.group_member_list);
        imageShareGroupAdmin = findViewById(R.id.admin_share_group_image);
        imageShareGroupAdmin.setOnClickListener(this);
        relativeLayoutLeaveGroup = findViewById(R.id.relativeLayout_leave_group);
        relativeLayoutLeaveGroup.setOnClickListener(this);
    }


    private void setAllInfo() {
        try {
            Intent intent = getIntent();
            // If the extra is missing or not a ChatGroup, the cast or the getter call throws, the
            // catch below logs it, no request is sent and the screen stays unfilled.
            ChatGroup group = (ChatGroup) intent.getSerializableExtra("BUNDLE_GROUP");
            getGroupDetails(group.getSportIdoGroupId());
            // This is read after the request starts, but the reply is delivered on the main thread
            // after onCreate returns, so callType is set before updateGroupDetails reads it.
            callType = getIntent().getStringExtra("Type");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for the first load with the id from the intent, and again after each successful action
     * with groupModel's id to refresh the screen. The body is form-encoded with the player id,
     * group id and the last saved latitude and longitude.
     */
    public void getGroupDetails(String sportIdoGroupId) {
        // When offline, only the network alert is shown; no progress dialog appears and groupModel
        // keeps its previous value, which is null on first open.
        if (NetworkCheck.isNetworkAvailable(SportGroupLanding.this)) {
            progress.show();
            post_url_group_landing = "https://engine.groupsport.example/group/landing";
            post_value_group_landing = "player_id=" + pref.getUserId() + "&group_id=" + sportIdoGroupId
                    + "&loc_lat=" + pref.getLastLatitude() + "&loc_long=" + pref.getLastLongitude();
            Log.d(TAG, post_url_group_landing);
            Log.d(TAG, post_value_group_landing);
            // A new task object is made every time because an AsyncTask instance can be executed
            // only once.
            new groupLandingInfo().execute();
        } else {
            CustomAlert.getNetworkAlert(SportGroupLanding.this);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Each membership action builds a playerGroupActionAsync whose
        // constructor picks the endpoint and body from the type string, and the empty second
        // argument means "act for the current user".
        if (v.getId() == rlAccept.getId()) {
            new playerGroupActionAsync("inviteeAccept", "").execute();
        } else if (v.getId() == rlRequestToJoin.getId()) {
            new playerGroupActionAsync("Join", "").execute();
        } else if (v.getId() == rlReject.getId()) {
            new playerGroupActionAsync("inviteeReject", "").execute();
        } else if (v.getId() == relativeLayoutLeaveGroup.getId()) {
            // Leaving from the member layout goes straight to the request with no confirmation.
            // Withdrawing a pending request first asks through the alert handled under request
            // code 937.
            new playerGroupActionAsync("Unjoin", "").execute();

            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "leave_group", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
                put("group_id", groupModel.getGroup_id());
                put("group_name", groupModel.getGroup_name());
                put("sport_id", groupModel.getSport_id());
            }});
        } else if (v.getId() == rlPending.getId()) {
            // Opens a yes/no alert. Only a "Result" of "Ok" returned to onActivityResult sends the
            // Unjoin request, so dismissing the alert does nothing.
            Intent intent = new Intent(SportGroupLanding.this, AlertMessageActivity.class);
            intent.putExtra("Type", "Question_alert");
            intent.putExtra("Message_title", "Cancel Request");
            intent.putExtra("Message", "Would you like to withdraw your request?");
            startActivityForResult(intent, 937);
        } else if (v.getId() == rlGoToChat.getId()) {
            // When this screen was opened from the group chat, going back returns there. Otherwise
            // startGroupChat opens the chat and closes this screen.
            if (callType != null && callType.equalsIgnoreCase("GROUP_LANDING_FROM_GROUP")) {
                onBackPressed();
            } else {
                startGroupChat(groupModel);
            }

            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "clicked_chat_grouplanding", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});
        } else if (v.getId() == linearLayoutInviteParticipants.getId() || v.getId() == rlShare.getId() || v.getId() == imageShareGroupAdmin.getId()) {
            InviteContacts();

            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "clicked_invite_participant", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});
        } else if (v.getId() == backBtn.getId()) {
            onBackPressed();
        } else if (v.getId() == rlGroupType.getId()) {
            // Publish type "1", "2" and "3" pick the public, private and secret title and
            // description; a null or any other value shows nothing.
            if (groupModel.getPublish_type() != null) {
                if (groupModel.getPublish_type().equalsIgnoreCase("1")) {
                    callGroupTypeAlert(getString(R.string.public_group), getString(R.string.public_group_desc));
                } else if (groupModel.getPublish_type().equalsIgnoreCase("2")) {
                    callGroupTypeAlert(getString(R.string.private_group), getString(R.string.private_group_desc));
                } else if (groupModel.getPublish_type().equalsIgnoreCase("3")) {
                    callGroupTypeAlert(getString(R.string.secret_group), getString(R.string.secret_group_desc));
                }
            }
        }
    }

    /**
     * Informational alert started without a request code, so no result is expected back.
     */
    private void callGroupTypeAlert(String title, String message) {
        Intent intent = new Intent(SportGroupLanding.this, AlertMessageActivity.class);
        intent.putExtra("Type", "Success");
        intent.putExtra("Message_title", title);
        intent.putExtra("Message", message);
        startActivity(intent);
    }

    /**
     * Wraps the group's chat id in a ChatUser so the chat screen can open the group conversation.
     * finish() removes this screen from the back stack, so leaving the chat does not return here.
     */
    private void startGroupChat(GroupModel groupModel) {
        IChatUser groupUser = new ChatUser();
        groupUser.setId(groupModel.getFirebase_group_id());

        Intent gotoChatIntent = new Intent(mContext, FireChatSignUpActivity.class);
        gotoChatIntent.putExtra("Type", "GroupMessage");
        gotoChatIntent.putExtra("ChatUserModel", groupUser);
        mContext.startActivity(gotoChatIntent);

        finish();
    }

    /**
     * Called only from groupLandingInfo after a successful reply. It fills the header, parses and
     * filters members, picks a layout and may open the invite picker; a null model leaves the
     * screen untouched.
     */
    private void updateGroupDetails(GroupModel groupModel) {
        if (groupModel != null) {
            groupNameTv.setText(groupModel.getGroup_name());

            if (groupModel.getSkill() != null) {

                // The stored skill is mapped through Utilities.getSkillValue to a numeric string,
                // which indexes AppConstants.skillName. A parse failure is thrown up to the try in
                // groupLandingInfo.onPostExecute, which stops the rest of this render.
                int skillValue = Integer.valueOf(Utilities.getSkillValue(groupModel.getSkill()));
                String skill = getString(AppConstants.skillName[skillValue]);
                tvSportNameSkill.setText(String.format("%s | %s", groupModel.getSport_name().toUpperCase(), skill));
            } else {
                // With no skill, the name at index 0 is shown, so the header still reads "SPORT |
                // skill".
                tvSportNameSkill.setText(String.format("%s | %s", groupModel.getSport_name().toUpperCase(), getString(AppConstants.skillName[0])));
            }

            rlGroupType.setVisibility(View.VISIBLE);

            // Both present gives "Locality | Company", one alone is shown as is, and neither hides
            // the line.
            if (groupModel.getLocality() != null && groupModel.getCompany_name() != null) {
                tvLocalityCompany.setText(String.format("%s | %s", groupModel.getLocality(), groupModel.getCompany_name()));
            } else if (groupModel.getLocality() != null) {
                tvLocalityCompany.setText(groupModel.getLocality());
            } else if (groupModel.getCompany_name() != null) {
                tvLocalityCompany.setText(groupModel.getCompany_name());
            } else {
                tvLocalityCompany.setVisibility(View.GONE);
            }

            // The background prefers the sport image and falls back to the group image; both are
            // stored paths turned into full URLs by ImageUrl.getDbImageUrl.
            if (groupModel.getSport_image() != null) {
                Picasso.get().load(ImageUrl.getDbImageUrl(groupModel.getSport_image())).into(imageBgSport);
            } else {
                Picasso.get().load(ImageUrl.getDbImageUrl(groupModel.getImage_url())).into(imageBgSport);
            }

            if (!groupModel.getImage_url().isEmpty()) {

                if (groupModel.getImage_url().contains("groupsport.example") || groupModel.getImage_url().contains("http://")) {
                    Picasso.get().load(groupModel.getImage_url()).into(imageGroup);
                } else {
                    Picasso.get().load(ImageUrl.getDbImageUrl(groupModel.getImage_url())).into(imageGroup);
                }
            }

            // Same "1"/"2"/"3" mapping as the type alert in onClick. A null type hides the row
            // that was just made visible, while an unknown value keeps the row with its previous
            // text.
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


            try {
                // The member list arrives as a JSON array string. Missing optional keys get
                // defaults: dp_image "", skill "1", is_admin "0", status "0", uid null. player_id,
                // fb_id and player_name are read with getString, which throws when absent; the
                // catch below then keeps only the members parsed before the bad entry.
                membersList = new ArrayList<>();
                JSONArray memberjson = new JSONArray(groupModel.getMembers());
                for (int i = 0; i < memberjson.length(); i++) {
                    UserModel userModel = new UserModel();
                    userModel.setUser_id(memberjson.getJSONObject(i).getString("player_id"));
                    userModel.setFb_id(memberjson.getJSONObject(i).getString("fb_id"));
                    userModel.setName(memberjson.getJSONObject(i).getString("player_name"));
                    userModel.setDp_image(memberjson.getJSONObject(i).isNull("dp_image") ? "" : memberjson.getJSONObject(i).getString("dp_image"));
                    userModel.setUser_sport_skill(memberjson.getJSONObject(i).isNull("skill") ? "1" : memberjson.getJSONObject(i).getString("skill"));
                    userModel.setIsGroupHost(memberjson.getJSONObject(i).isNull("is_admin") ? "0" : memberjson.getJSONObject(i).getString("is_admin"));
                    userModel.setGroupStatus(memberjson.getJSONObject(i).isNull("status") ? "0" : memberjson.getJSONObject(i).getString("status"));
                    userModel.setUserFirebaseId(memberjson.getJSONObject(i).isNull("uid") ? null : memberjson.getJSONObject(i).getString("uid"));

                    // An admin viewer sees every member except those with status "4" or "5". Any
                    // other viewer sees only status "1". The layouts' counts and texts all use
                    // this filtered list.
                    if (groupModel.getIs_admin().equalsIgnoreCase("1")) {
                        if (!userModel.getGroupStatus().equalsIgnoreCase("4") && !userModel.getGroupStatus().equalsIgnoreCase("5")) {
                            membersList.add(userModel);
                        }
                    } else {
                        if (userModel.getGroupStatus().equalsIgnoreCase("1")) {
                            membersList.add(userModel);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Relation "1" marks the viewer as a member; every other value, including "2" and "3",
            // which createViewForNonMember handles, gets the non-member layout.
            if (groupModel.getRelation().equalsIgnoreCase("1")) {
                createViewForMember(groupModel);
            } else {
                createViewForNonMember(groupModel);
            }

            // Scrolls back to the top after each render, including the reload that follows an
            // action.
            scrollviewBase.smoothScrollTo(0, 0);

            // This runs after every load, but the type is cleared once the picker opens, so the
            // reload that follows an action does not open it again.
            if (callType != null && callType.equalsIgnoreCase("CALL_INVITE_TO_GROUP")) {
                callType = null;
                InviteContacts();
            }
        }
    }

    /**
     * Shows the avatar strip, a connect line and one action area chosen by relation. "2" shows
     * accept and reject, "3" shows the pending button, and any other value shows request-to-join.
     */
    private void createViewForNonMember(GroupModel groupModel) {
        linearLayoutNonMember.setVisibility(View.VISIBLE);
        linearLayoutMember.setVisibility(View.GONE);

        // Cleared first because each reload after an action calls this again, and
        // addGoingPlayerListIntoTable appends a new row instead of replacing one.
        tableLayoutGroupMembers.removeAllViews();
        addGoingPlayerListIntoTable(membersList, tableLayoutGroupMembers);
        tableLayoutGroupMembers.setVisibility(View.VISIBLE);

        if (groupModel.getRelation().equalsIgnoreCase("2")) {
            rlAccept.setVisibility(View.VISIBLE);
            rlReject.setVisibility(View.VISIBLE);
            rlRequestToJoin.setVisibility(View.GONE);
            rlPending.setVisibility(View.GONE);
        } else if (groupModel.getRelation().equalsIgnoreCase("3")) {
            rlAccept.setVisibility(View.GONE);
            rlReject.setVisibility(View.GONE);
            rlRequestToJoin.setVisibility(View.GONE);
            rlPending.setVisibility(View.VISIBLE);
        } else {
            rlAccept.setVisibility(View.GONE);
            rlReject.setVisibility(View.GONE);
            rlPending.setVisibility(View.GONE);
            rlRequestToJoin.setVisibility(View.VISIBLE);
        }

        // Uses the first listed member's name. Example: three members give "Connect with <first>
        // and 2 other Members to Play …", and two give the singular "Member". With zero members
        // the text keeps whatever it showed before.
        if (membersList.size() == 1) {
            textViewConnectWith.setText(String.format("Connect with %s to Play %s around %s",
                    membersList.get(0).getName(), groupModel.getSport_name(), groupModel.getLocality_name()));
        } else if (membersList.size() == 2) {
            textViewConnectWith.setText(String.format("Connect with %s and %s other Member to Play %s around %s",
                    membersList.get(0).getName(), String.valueOf(membersList.size() - 1), groupModel.getSport_name(), groupModel.getLocality_name()));
        } else if (membersList.size() > 2) {
            textViewConnectWith.setText(String.format("Connect with %s and %s other Members to Play %s around %s",
                    membersList.get(0).getName(), String.valueOf(membersList.size() - 1), groupModel.getSport_name(), groupModel.getLocality_name()));
        }
    }

    /**
     * Fills the member layout with the member list, a count header and the leave button. Offer
     * type "0" hides the offer icon and replaces the invite text; other values keep the layout's
     * own text.
     */
    private void createViewForMember(GroupModel groupModel) {
        linearLayoutNonMember.setVisibility(View.GONE);
        linearLayoutMember.setVisibility(View.VISIBLE);

        if (pref.getUserOfferType().equalsIgnoreCase("0")) {
            paytmImage.setVisibility(View.GONE);
            inviteAndEarnTv.setText("Invite & Earn | Get " + mContext.getString(R.string.rs) + "100");
        }

        updateMembersAdapter(membersList);

        // Example: four visible members give "Group Members (4):".
        tvGroupMembers.setText("Group Members" + " (" + membersList.size() + ")" + ":");

        // Admins get no leave button; other members can leave through the Unjoin action.
        if (groupModel.getIs_admin().equalsIgnoreCase("1")) {
            relativeLayoutLeaveGroup.setVisibility(View.GONE);
        } else {
            relativeLayoutLeaveGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A new adapter is made on each render rather than updating the old one. The height helper is
     * called after the adapter is attached so it sees the current rows.
     */
    private void updateMembersAdapter(ArrayList<UserModel> playersList) {
        // The cast works because mContext is this activity, which implements CallPlayerAction.
        adapter = new GroupMemberAdapter(mContext, playersList, (CallPlayerAction) mContext);
        listViewGroupMember.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        Utilities.setListViewHeightBasedOnItemsFull(listViewGroupMember);
    }

    /**
     * Builds one centred row holding at most five avatars, followed by a "+N" circle when there
     * are more members. Each avatar opens that player's profile, and the circle opens the full
     * member list.
     */
    private void addGoingPlayerListIntoTable(final ArrayList<UserModel> memberList, TableLayout tableLayout) {
        try {
            TableRow row = new TableRow(mContext);
            row.setGravity(Gravity.CENTER);

            for (int i = 0; i < memberList.size(); i++) {
                if (i < 5) {
                    RoundImage imageView = new RoundImage(mContext, null);
                    GlideImage.loadPlayerProfile(mContext, ImageUrl.getProfilePicSmall(memberList.get(i).getFb_id(), memberList.get(i).getDp_image()), imageView);
                    // Each avatar is a sixth of the device width, for example 1080 / 6 = 180
                    // pixels square.
                    int size = Math.round(Utilities.deviceDimensions(mContext).x) / 6;
                    TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(size, size);

                    // A lone avatar gets even 1-pixel margins. With two or more, the -25 right
                    // margin makes neighbouring avatars overlap.
                    if (memberList.size() == 1) {
                        layoutParams.setMargins(1, 1, 1, 1);
                    } else {
                        layoutParams.setMargins(1, 1, -25, 1);
                    }

                    imageView.setLayoutParams(layoutParams);
                    row.addView(imageView);

                    // A final copy of the index is taken so the click listener can capture it and
                    // open the right member's profile.
                    final int finalI = i;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, PlayersProfile.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("Player_id", memberList.get(finalI).getUser_id());
                            mContext.startActivity(intent);
                        }
                    });

                } else {
                    // Reached at the sixth member (i == 5) and shows how many are not drawn; for
                    // example, 8 members give "+3". The break after it ensures only one overflow
                    // circle is added.
                    TextView textView = new TextView(mContext, null, 0, R.style.event_sport_circle);
                    textView.setText("+" + (memberList.size() - 5));
                    textView.setTextSize(15);
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.theme_blue_oval));
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    textView.setShadowLayer(5, 0, 0, Color.BLACK);


                    int size = Math.round(Utilities.deviceDimensions(mContext).x) / 6;
                    TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(size, size);
                    layoutParams.setMargins(1, 1, 1, 1);
                    textView.setLayoutParams(layoutParams);
                    row.addView(textView);

                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, CommonPlayersListActivity.class);
                            intent.putExtra("Type", "Mutual Friends");
                            // Sends the whole filtered list, not only the hidden members, to the
                            // list screen.
                            intent.putExtra("players_list", memberList);
                            intent.putExtra("Title", "Group Members");
                            mContext.startActivity(intent);
                        }
                    });
                    break;
                }
            }
            TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tableLayout.addView(row, layoutParams);
        } catch (Exception e) {
            // Exceptions are swallowed here. If one happens before addView below, no row is added
            // and the strip stays empty.
            e.getMessage();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-in-left, slide-out-right animation on every back exit, including the
        // calls from the chat buttons.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void closeProgressBar() {
        try {
            // Skips the dismiss when the activity is finishing or the dialog is already hidden.
            // Any exception from the window is caught, so a late task reply cannot crash here.
            if (!isFinishing() && progress != null && progress.isShowing())
                progress.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayerMoreAction(UserModel userModel, ImageView imageView) {
        PopupMenu popup = new PopupMenu(mContext, imageView);
        selectedUserModel = userModel;
        //inflating menu from xml resource
        popup.getMenuInflater().inflate(R.menu.popup_menu_group_member, popup.getMenu());
        Menu menu = popup.getMenu();

        // Admin on an active member shows remove and hides accept and reject. Status "1" for a
        // non-admin, or status "2", hides all three. Status "3" shows accept and reject and hides
        // remove and invite-to-game. Any other status leaves the menu resource's defaults.
        if (userModel.getGroupStatus().equalsIgnoreCase("1") && groupModel.getIs_admin().equalsIgnoreCase("1")) {
            menu.findItem(R.id.actionRemoveFromGroup).setVisible(true);
            menu.findItem(R.id.actionAccept).setVisible(false);
            menu.findItem(R.id.actionReject).setVisible(false);
        } else if (userModel.getGroupStatus().equalsIgnoreCase("1") || userModel.getGroupStatus().equalsIgnoreCase("2")) {
            menu.findItem(R.id.actionRemoveFromGroup).setVisible(false);
            menu.findItem(R.id.actionAccept).setVisible(false);
            menu.findItem(R.id.actionReject).setVisible(false);
        } else if (userModel.getGroupStatus().equalsIgnoreCase("3")) {
            menu.findItem(R.id.actionRemoveFromGroup).setVisible(false);
            menu.findItem(R.id.actionInviteToGame).setVisible(false);
            menu.findItem(R.id.actionAccept).setVisible(true);
            menu.findItem(R.id.actionReject).setVisible(true);
        }

        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                if (item.getItemId() == R.id.actionViewProfile) {
                    Intent intent = new Intent(mContext, PlayersProfile.class);
                    intent.putExtra("Player_id", userModel.getUser_id());
                    mContext.startActivity(intent);
                } else if (item.getItemId() == R.id.actionChat) {
                    Intent chatIntent = new Intent(mContext, FireChatSignUpActivity.class);
                    chatIntent.putExtra("Type", "OpenMessage");
                    chatIntent.putExtra("ChatUserModel", userModel);
                    chatIntent.putExtra("Message", "");
                    mContext.startActivity(chatIntent);

                } else if (item.getItemId() == R.id.actionInviteToGame) {
                    Intent intent = new Intent(mContext, CreateEventActivity.class);
                    intent.putExtra("Type", "Players Invited");
                    intent.putExtra("Players Invited", userModel.getUser_id());
                    mContext.startActivity(intent);
                } else if (item.getItemId() == R.id.actionAccept) {
                    // Host actions pass the member's id as the second argument, and the task uses
                    // it as player_id in place of the current user.
                    new playerGroupActionAsync("hostAccept", userModel.getUser_id()).execute();
                } else if (item.getItemId() == R.id.actionReject) {
                    new playerGroupActionAsync("hostReject", userModel.getUser_id()).execute();
                } else if (item.getItemId() == R.id.actionRemoveFromGroup) {
                    new playerGroupActionAsync("RemoveFromGroup", userModel.getUser_id()).execute();
                }
                return true;
            }
        });

        popup.show(); //showing popup menu
    }

    /**
     * Shown after a successful hostAccept, naming the member by the first word of their name. An
     * "Ok" result under 939 then leads into the group chat or back to it.
     */
    private void callAcceptAlert() {
        if (selectedUserModel != null) {
            Intent intent = new Intent(SportGroupLanding.this, AlertMessageActivity.class);
            intent.putExtra("Type", "GO_TO_CHAT");
            intent.putExtra("Message_title", "Request Accepted");
            intent.putExtra("Message", "Don't forget to Introduce " + selectedUserModel.getName().split(" ")[0] + " to other participants");
            startActivityForResult(intent, 939);
        }
    }

    /**
     * Opens the contact picker for a result. The reply arrives under PLAYER_SELECTION with result
     * code 1 for picked players or 2 for an outside share.
     */
    private void InviteContacts() {

        try {
            Intent intent = new Intent(getApplicationContext(), InviteChatContactActivity.class);
            startActivityForResult(intent, PLAYER_SELECTION);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PLAYER_SELECTION) {
            // Result 1 carries the picked players under "playerTag", and an empty list sends
            // nothing. Result 2 carries a share key that ShareOutSide uses to share the group
            // outside the app.
            if (resultCode == 1) {
                ArrayList<PlayersItems> playersList = (ArrayList<PlayersItems>) data.getSerializableExtra("playerTag");

                if (playersList.size() > 0) {
                    CallEventInvite(playersList);
                }

                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Invited_players_group", new HashMap<String, Object>() {{
                    put("player_id", pref.getUserId());
                }});

            } else if (resultCode == 2) {
                String shareContentKey = data.getStringExtra("Share");
                shareContent = new ShareOutSide(mContext, groupModel, "Group");
                shareContent.sharePostOutSide(shareContentKey);
            }
        } else if (requestCode == 937) {
            // The data is null-checked because an alert closed without a choice can return no
            // intent; only an explicit "Ok" acts.
            String result = data != null ? data.getStringExtra("Result") : null;
            if (result != null && result.equalsIgnoreCase("Ok")) {
                new playerGroupActionAsync("Unjoin", "").execute();
            }
        } else if (requestCode == 939) {
            String result = data != null ? data.getStringExtra("Result") : null;
            if (result != null && result.equalsIgnoreCase("Ok")) {
                if (callType != null && callType.equalsIgnoreCase("GROUP_LANDING_FROM_GROUP")) {
                    onBackPressed();
                } else {
                    startGroupChat(groupModel);
                }
            }
        }
    }

    /**
     * Joins the picked user ids with commas. For example, ids 11, 12 and 13 become "11,12,13",
     * sent as invitee_id together with the sender and group ids.
     */
    private void CallEventInvite(final ArrayList<PlayersItems> playerList) {

        //Join the selected player ids into a comma-separated list for the server
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < playerList.size(); i++) {
            if (i == 0) {
                builder = new StringBuilder(playerList.get(i).getPlayer().getUser_id());
            } else {
                builder.append(",").append(playerList.get(i).getPlayer().getUser_id());
            }
        }
        // The full form body is built here and passed as the task's second argument, which the
        // GroupShare branch sends unchanged.
        String playersListPost = "sender_id=" + pref.getUserId() + "&group_id=" + groupModel.getGroup_id()
                + "&invitee_id=" + builder;
        new playerGroupActionAsync("GroupShare", playersListPost).execute();

        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "clicked_invite_participant", new HashMap<String, Object>() {{
            put("player_id", pref.getUserId());
        }});
    }

    /**
     * One task per membership action. The constructor runs on the main thread and picks the
     * endpoint and form body from the type, doInBackground posts them, and onPostExecute acts only
     * on a "success" of "1". An unknown type leaves both fields null.
     */
    public class playerGroupActionAsync extends AsyncTask<String, Void, Void> {
        String interactionValues, interactionUrl;
        private String callFrom;
        JSONObject interactionResult;

        /**
         * The second argument changes meaning by type: a member's user id for RemoveFromGroup,
         * hostAccept and hostReject, a complete form body for GroupShare, and unused otherwise.
         */
        public playerGroupActionAsync(String type, String playersList) {
            this.callFrom = type;

            if (type.equalsIgnoreCase("Join")) {
                interactionUrl = "https://engine.groupsport.example/group/member/join";
                interactionValues = "player_id=" + pref.getUserId() + "&group_id=" + groupModel.getGroup_id() + "&firebase_group_id=" + groupModel.getFirebase_group_id();
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + interactionValues);

                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "clicked_join_group", new HashMap<String, Object>() {{
                    put("player_id", pref.getUserId());
                    put("group_id", groupModel.getGroup_id());
                    put("group_name", groupModel.getGroup_name());
                    put("sport_id", groupModel.getSport_id());
                }});

            } else if (type.equalsIgnoreCase("Unjoin")) {
                interactionUrl = "https://engine.groupsport.example/group/unjoin";
                interactionValues = "player_id=" + pref.getUserId() + "&group_id=" + groupModel.getGroup_id() + "&firebase_group_id=" + groupModel.getFirebase_group_id();
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + interactionValues);

                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "clicked_unjoin_group", new HashMap<String, Object>() {{
                    put("player_id", pref.getUserId());
                    put("group_id", groupModel.getGroup_id());
                    put("group_name", groupModel.getGroup_name());
                    put("sport_id", groupModel.getSport_id());
                }});
            } else if (type.equalsIgnoreCase("RemoveFromGroup")) {
                // Uses the same endpoint as Unjoin, but with the chosen member's id, so an admin
                // removes someone else instead of leaving.
                interactionUrl = "https://engine.groupsport.example/group/unjoin";
                interactionValues = "player_id=" + playersList + "&group_id=" + groupModel.getGroup_id() + "&firebase_group_id=" + groupModel.getFirebase_group_id();
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + interactionValues);
            } else if (type.equalsIgnoreCase("hostAccept")) {
                interactionUrl = "https://engine.groupsport.example/group/host/accept";
                interactionValues = "player_id=" + playersList + "&group_id=" + groupModel.getGroup_id() + "&firebase_group_id=" + groupModel.getFirebase_group_id();
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + interactionValues);
            } else if (type.equalsIgnoreCase("hostReject")) {
                interactionUrl = "https://engine.groupsport.example/group/host/reject";
                interactionValues = "player_id=" + playersList + "&group_id=" + groupModel.getGroup_id() + "&firebase_group_id=" + groupModel.getFirebase_group_id();
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + interactionValues);
            } else if (type.equalsIgnoreCase("inviteeAccept")) {
                interactionUrl = "https://engine.groupsport.example/group/invitee/accept";
                interactionValues = "player_id=" + pref.getUserId() + "&group_id=" + groupModel.getGroup_id() + "&firebase_group_id=" + groupModel.getFirebase_group_id();
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + interactionValues);
            } else if (type.equalsIgnoreCase("inviteeReject")) {
                interactionUrl = "https://engine.groupsport.example/group/invitee/reject";
                interactionValues = "player_id=" + pref.getUserId() + "&group_id=" + groupModel.getGroup_id() + "&firebase_group_id=" + groupModel.getFirebase_group_id();
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + interactionValues);
            } else if (type.equalsIgnoreCase("GroupShare")) {
                interactionUrl = "https://engine.groupsport.example/group/share";
                interactionValues = playersList;
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + interactionValues);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each action shows the shared dialog; it is hidden again in onPostExecute whatever
            // the outcome.
            progress.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain call = new WSMain();
                // Any exception is swallowed and leaves interactionResult null, which
                // onPostExecute treats like a failed reply.
                interactionResult = call.getJsonObjectViaPostCall(interactionValues, interactionUrl);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                closeProgressBar();
                // A failed or missing reply only closes the dialog, with no message. On success,
                // GroupShare shows a toast, hostAccept opens the accept alert, and every other
                // type reloads the landing data to show the new state.
                if (interactionResult != null && interactionResult.getString("success").equalsIgnoreCase("1")) {

                    if (callFrom.equalsIgnoreCase("GroupShare")) {
                        Utilities.showToast(mContext, "Contact invited successfully!");
                    } else if (callFrom.equalsIgnoreCase("hostAccept")) {
                        callAcceptAlert();
                    } else {
                        getGroupDetails(groupModel.getGroup_id());
                    }

                    Log.d(TAG, String.valueOf(interactionResult));
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Posts the body and URL stored by getGroupDetails. It has no onPreExecute because
     * getGroupDetails already shows the dialog before starting it.
     */
    public class groupLandingInfo extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {

            try {
                WSMain call = new WSMain();
                groupJson = call.getJsonObjectViaPostCall(post_value_group_landing, post_url_group_landing);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                closeProgressBar();
                if (groupJson != null) {
                    if (groupJson.getString("success").equalsIgnoreCase("1")) {
                        // Replaces groupModel on every successful load, so later actions use the
                        // freshest ids and flags. A reply without "success" equal to "1" leaves
                        // the previous model and screen as they were.
                        groupModel = DataExchangeWithBackend.getGroupsDetails(groupJson.getJSONObject("data"));
                        updateGroupDetails(groupModel);
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

}
