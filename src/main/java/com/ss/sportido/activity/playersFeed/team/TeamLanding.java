/*
 * Shows a sports group's landing screen. It reads a chat group from the launching intent and posts
 * the current player, the group id and the last known location to the backend. It then parses the
 * reply into a GroupModel and fills in the header, the member list and the action buttons. The
 * group's relation value picks the layout: "1" gives the member layout with a member ListView, and
 * any other value gives the non-member layout with an avatar row and join-related buttons. Every
 * membership action runs through playerGroupActionAsync, and most successful ones reload the group
 * so the screen shows the new state. Results from the invite, withdraw-confirmation and
 * accept-alert screens come back through onActivityResult, keyed by request code. groupModel is
 * read by most click handlers and is set only after a landing call succeeds.
 */
package com.ss.sportido.activity.playersFeed.team;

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
import com.ss.sportido.activity.addEvent.PlayersItems;
import com.ss.sportido.activity.chatGroups.CallPlayerAction;
import com.ss.sportido.activity.chatGroups.GroupModel;
import com.ss.sportido.activity.chatGroups.InviteChatContactActivity;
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
 * Hands itself to TeamMemberAdapter as the CallPlayerAction, so tapping a member row's action icon
 * lands in onPlayerMoreAction with that member and the tapped icon.
 */
public class TeamLanding extends AppCompatActivity implements View.OnClickListener, CallPlayerAction {

    private static String TAG = TeamLanding.class.getSimpleName();
    /**
     * Request code for InviteChatContactActivity. onActivityResult treats its result code 1 as
     * picked contacts and 2 as an outside share. The other screens use the literal request codes
     * 937 (withdraw confirmation) and 939 (accept alert).
     */
    private static final int PLAYER_SELECTION = 121;
    private Context mContext;
    private UserPreferences pref;
    private ProgressDialog progress;
    private ImageView imageBgSport, imageGroup;
    private TextView groupNameTv, tvSportNameSkill, tvLocalityCompany, tvGroupMembers,
            tvGoToChat, tvAccept, tvReject, tvRequestToJoin, textViewConnectWith, textViewGroupType;
    private ImageButton backBtn;
    private RelativeLayout rlGroupType, rlGoToChat, relativeLayoutLeaveGroup, rlAccept, rlReject, rlPending, rlRequestToJoin, rlShare;
    /**
     * Launch mode from the intent's "Type" extra. "GROUP_LANDING_FROM_GROUP" makes the chat
     * actions go back instead of opening a new chat, and "CALL_INVITE_TO_GROUP" opens the contact
     * picker once after the first successful load.
     */
    private String callType = null;
    /**
     * Landing endpoint and form body. getGroupDetails builds them on the UI thread, and
     * groupLandingInfo reads them on its background thread.
     */
    private String post_url_group_landing, post_value_group_landing;
    /**
     * Raw landing reply. The background task writes it and onPostExecute reads it. A failed call
     * leaves the previous reply in place.
     */
    private JSONObject groupJson;
    private GroupModel groupModel;
    /**
     * Rebuilt from scratch on every updateGroupDetails call and filtered by whether the viewer is
     * an admin. Both layouts and the invite flows read it.
     */
    private ArrayList<UserModel> membersList;
    private LinearLayout linearLayoutNonMember, linearLayoutMember, linearLayoutInviteParticipants;
    private TableLayout tableLayoutGroupMembers;
    private TeamMemberAdapter adapter;
    private ListView listViewGroupMember;
    private ShareOutSide shareContent;
    private ImageView imageShareGroupAdmin;
    private ScrollView scrollviewBase;
    private ImageView paytmImage;
    private TextView inviteAndEarnTv;
    /**
     * Member last chosen in the popup menu. callAcceptAlert reads its name after a host accept
     * succeeds.
     */
    private UserModel selectedUserModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android accepts window features only before the
        // content is installed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_team_landing);
        mContext = this;
        // Views and the progress dialog are created first, because setAllInfo triggers
        // getGroupDetails, which shows the dialog right away.
        initializeElements();
        setAllInfo();
        Utilities.ChangeStatusBarHome(this);
    }

    private void initializeElements() {
        pref = new UserPreferences(getApplicationContext());
        // The dialog is dismissed straight after creation so the screen starts without a spinner.
        // It stays available for later show and dismiss calls.
        progress = CustomProgressBar.createCancelableProgressDialog(TeamLanding.this);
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
            // The group arrives as a serialized ChatGroup under "BUNDLE_GROUP", and only its
            // backend group id is used. If the extra is missing, the call throws, the catch logs
            // it, no request is sent and callType stays null.
            ChatGroup group = (ChatGroup) getIntent().getSerializableExtra("BUNDLE_GROUP");
            getGroupDetails(group.getSportIdoGroupId());
            // Reading callType after starting the request still works: onPostExecute runs on the
            // UI thread only after this method returns, so callType is set before
            // updateGroupDetails reads it.
            callType = getIntent().getStringExtra("Type");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public, and called again after most successful actions to refresh the screen. Without a
     * network it only shows the network alert and leaves the current view as it is.
     */
    public void getGroupDetails(String group_id) {
        if (NetworkCheck.isNetworkAvailable(TeamLanding.this)) {
            progress.show();

            post_url_group_landing = "https://engine.teamplay.example/group/landing";

            // Form-encoded body made by plain concatenation, for example
            // "player_id=12&group_id=34&loc_lat=..&loc_long=..", with the player and location
            // taken from UserPreferences.
            post_value_group_landing = "player_id=" + pref.getUserId()
                    + "&group_id=" + group_id
                    + "&loc_lat=" + pref.getLastLatitude()
                    + "&loc_long=" + pref.getLastLongitude();

            Log.d(TAG, post_url_group_landing);
            Log.d(TAG, post_value_group_landing);

            // The request runs on the background thread. Parsing and UI updates happen in
            // groupLandingInfo.onPostExecute.
            new groupLandingInfo().execute();
        } else {

            CustomAlert.getNetworkAlert(TeamLanding.this);

        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by comparing view ids. Accept, join, reject and leave act on the current
        // player, so the second argument is empty and the task takes the player id from
        // preferences.
        if (view.getId() == rlAccept.getId()) {

            new playerGroupActionAsync("inviteeAccept", "").execute();

        } else if (view.getId() == rlRequestToJoin.getId()) {

            new playerGroupActionAsync("Join", "").execute();

        } else if (view.getId() == rlReject.getId()) {

            new playerGroupActionAsync("inviteeReject", "").execute();

        } else if (view.getId() == relativeLayoutLeaveGroup.getId()) {

            new playerGroupActionAsync("Unjoin", "").execute();

            // This leave event is logged as soon as the button is tapped, before the server
            // answers. The task's constructor also logs its own unjoin event.
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "leave_group", new HashMap<String, Object>() {
                {
                    put("player_id", pref.getUserId());
                    put("group_id", groupModel.getGroup_id());
                    put("group_name", groupModel.getGroup_name());
                    put("sport_id", groupModel.getSport_id());
                }
            });
        } else if (view.getId() == rlPending.getId()) {

            // Withdrawing a pending request asks for confirmation first. Only an "Ok" result under
            // code 937 sends "Unjoin", so withdrawal uses the same endpoint as leaving.
            Intent alert = new Intent(TeamLanding.this, AlertMessageActivity.class);
            alert.putExtra("Type", "Question_alert");
            alert.putExtra("Message_title", "Cancel Request");
            alert.putExtra("Message", "Would you like to withdraw your request?");
            startActivityForResult(alert, 937);

        } else if (view.getId() == rlGoToChat.getId()) {

            // When this screen was opened from the group chat, going back returns to that chat
            // instead of stacking a second one.
            if (callType != null && callType.equalsIgnoreCase("GROUP_LANDING_FROM_GROUP")) {

                onBackPressed();
            } else {

                startGroupChat(groupModel);
            }

            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "clicked_chat_grouplanding", new HashMap<String, Object>() {
                {
                    put("player_id", pref.getUserId());
                }
            });
        } else if (view.getId() == linearLayoutInviteParticipants.getId() || view.getId() == rlShare.getId() || view.getId() == imageShareGroupAdmin.getId()) {

            // The invite row, the share row and the admin share icon all open the same contact
            // picker.
            InviteContacts();

            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "clicked_invite_participant", new HashMap<String, Object>() {
                {
                    put("player_id", pref.getUserId());
                }
            });
        } else if (view.getId() == backBtn.getId()) {

            onBackPressed();
        } else if (view.getId() == rlGroupType.getId() && groupModel.getPublish_type()!= null) {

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
     * Information-only alert of type "Success", started without a request code because no result
     * is needed.
     */
    private void callGroupTypeAlert(String groupName, String groupDesc) {
        Intent pi = new Intent(TeamLanding.this, AlertMessageActivity.class);
        pi.putExtra("Type", "Success");
        pi.putExtra("Message_title", groupName);
        pi.putExtra("Message", groupDesc);
        startActivity(pi);
    }

    /**
     * Opens the group chat by wrapping the group's chat-side id in a ChatUser in "GroupMessage"
     * mode. This screen is then finished so Back does not return to it.
     */
    private void startGroupChat(GroupModel group) {

        IChatUser chatUser = new ChatUser();
        chatUser.setId(group.getFirebase_group_id());
        Intent chat = new Intent(mContext, FireChatSignUpActivity.class);
        chat.putExtra("Type", "GroupMessage");
        chat.putExtra("ChatUserModel", chatUser);
        mContext.startActivity(chat);
        TeamLanding.this.finish();
    }

    /**
     * Fills the whole screen from a parsed group. A null model is ignored. The order matters:
     * membersList must be built before either layout method runs, because both read it.
     */
    private void updateGroupDetails(GroupModel model) {
        if (model != null) {

            groupNameTv.setText(model.getGroup_name());

            if (model.getSkill() != null) {
                // The skill is mapped through Utilities.getSkillValue and used as an index into
                // AppConstants.skillName. A null skill falls back to index 0.
                tvSportNameSkill.setText(String.format("%s | %s",
                        model.getSport_name().toUpperCase(),
                        getString(AppConstants.skillName[Integer.valueOf(Utilities.getSkillValue(model.getSkill()))])));
            } else {
                tvSportNameSkill.setText(String.format("%s | %s",
                        model.getSport_name().toUpperCase(),
                        getString(AppConstants.skillName[0])));
            }

            rlGroupType.setVisibility(View.VISIBLE);

            // For example, locality "Andheri" with company "Acme" gives "Andheri | Acme". One
            // value alone is shown by itself, and with neither value the line is hidden.
            if (model.getLocality() != null && model.getCompany_name() != null) {

                tvLocalityCompany.setText(String.format("%s | %s", model.getLocality(), model.getCompany_name()));
            } else if (model.getLocality() != null) {

                tvLocalityCompany.setText(model.getLocality());
            } else if (model.getCompany_name() != null) {

                tvLocalityCompany.setText(model.getCompany_name());
            } else {

                tvLocalityCompany.setVisibility(View.GONE);
            }

            // The background prefers the sport image and falls back to the group's own image, both
            // resolved as stored paths.
            if (model.getSport_image() != null) {

                Picasso.get().load(ImageUrl.getDbImageUrl(model.getSport_image())).into(imageBgSport);
            } else {

                Picasso.get().load(ImageUrl.getDbImageUrl(model.getImage_url())).into(imageBgSport);
            }

            if (!model.getImage_url().isEmpty()) {

                if (model.getImage_url().contains("teamplay.example") || model.getImage_url().contains("http://")) {
                    Picasso.get().load(model.getImage_url()).into(imageGroup);
                } else {
                    Picasso.get().load(ImageUrl.getDbImageUrl(model.getImage_url())).into(imageGroup);
                }
            }

            // A null publish_type hides the type row, so it cannot be tapped. An unrecognised
            // value leaves the row visible with its previous text.
            if (model.getPublish_type() != null) {

                if (model.getPublish_type().equalsIgnoreCase("1")) {

                    textViewGroupType.setText(getString(R.string.public_group));
                } else if (model.getPublish_type().equalsIgnoreCase("2")) {

                    textViewGroupType.setText(getString(R.string.private_group));
                } else if (model.getPublish_type().equalsIgnoreCase("3")) {

                    textViewGroupType.setText(getString(R.string.secret_group));
                }
            } else {

                rlGroupType.setVisibility(View.GONE);
            }
            try {
                // members is a JSON array string. Missing fields get defaults: dp_image "", skill
                // "1", is_admin "0", status "0", uid null. A parse error stops the loop, keeps the
                // members added so far and is only logged.
                membersList = new ArrayList<>();

                JSONArray jArray = new JSONArray(model.getMembers());

                for (int k = 0; k < jArray.length(); k++) {
                    UserModel model1 = new UserModel();
                    model1.setUser_id(jArray.getJSONObject(k).getString("player_id"));
                    model1.setFb_id(jArray.getJSONObject(k).getString("fb_id"));
                    model1.setName(jArray.getJSONObject(k).getString("player_name"));
                    model1.setDp_image(jArray.getJSONObject(k).isNull("dp_image") ? "" : jArray.getJSONObject(k).getString("dp_image"));
                    model1.setUser_sport_skill(jArray.getJSONObject(k).isNull("skill") ? "1" : jArray.getJSONObject(k).getString("skill"));
                    model1.setIsGroupHost(jArray.getJSONObject(k).isNull("is_admin") ? "0" : jArray.getJSONObject(k).getString("is_admin"));
                    model1.setGroupStatus(jArray.getJSONObject(k).isNull("status") ? "0" : jArray.getJSONObject(k).getString("status"));
                    model1.setUserFirebaseId(jArray.getJSONObject(k).isNull("uid") ? null : jArray.getJSONObject(k).getString("uid"));
                    // Admins see every member except statuses 4 and 5, others only status 1
                    if (model.getIs_admin().equalsIgnoreCase("1")) {
                        if (!model1.getGroupStatus().equalsIgnoreCase("4") && !model1.getGroupStatus().equalsIgnoreCase("5")) {
                            membersList.add(model1);
                        }
                    } else {
                        if (model1.getGroupStatus().equalsIgnoreCase("1")) {

                            membersList.add(model1);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Relation "1" means the viewer belongs to the group. Every other relation gets the
            // non-member layout with its own buttons.
            if (model.getRelation().equalsIgnoreCase("1")) {

                createViewForMember(model);

            } else {

                createViewForNonMember(model);
            }
            // A reload after an action can leave the page scrolled down, so the view is moved back
            // to the top.
            scrollviewBase.smoothScrollTo(0, 0);

            if (callType != null && callType.equalsIgnoreCase("CALL_INVITE_TO_GROUP")) {
                // Cleared before opening the picker, so later reloads triggered by actions do not
                // open it again.
                callType = null;
                InviteContacts();
            }
        }
    }

    /**
     * Shows the avatar row and exactly one button set. The table is cleared first because this
     * runs again on every reload and would otherwise stack rows.
     */
    private void createViewForNonMember(GroupModel model) {
        linearLayoutNonMember.setVisibility(View.VISIBLE);
        linearLayoutMember.setVisibility(View.GONE);

        tableLayoutGroupMembers.removeAllViews();
        addGoingPlayerListIntoTable(membersList, tableLayoutGroupMembers);
        tableLayoutGroupMembers.setVisibility(View.VISIBLE);

        // Relation "2" shows accept and reject, "3" shows the pending button (tapping it offers
        // withdrawal), and anything else shows request-to-join.
        if (model.getRelation().equalsIgnoreCase("2")) {

            rlAccept.setVisibility(View.VISIBLE);
            rlReject.setVisibility(View.VISIBLE);
            rlRequestToJoin.setVisibility(View.GONE);
            rlPending.setVisibility(View.GONE);
        } else if (model.getRelation().equalsIgnoreCase("3")) {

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
        // Builds the invite line from the first member and the count of the rest. For example,
        // members A, B and C give "Connect with A and 2 other Members to Play ...". With two
        // members the singular "Member" is used.
        if (membersList.size() == 1) {

            textViewConnectWith.setText(String.format("Connect with %s to Play %s around %s",
                    membersList.get(0).getName(),
                    model.getSport_name(),
                    model.getLocality_name()));
        } else if (membersList.size() == 2) {

            textViewConnectWith.setText(String.format("Connect with %s and %s other Member to Play %s around %s",
                    membersList.get(0).getName(),
                    String.valueOf(membersList.size() - 1),
                    model.getSport_name(),
                    model.getLocality_name()));
        } else {

            textViewConnectWith.setText(String.format("Connect with %s and %s other Members to Play %s around %s",
                    membersList.get(0).getName(),
                    String.valueOf(membersList.size() - 1),
                    model.getSport_name(),
                    model.getLocality_name()));
        }
    }

    private void createViewForMember(GroupModel model) {
        linearLayoutNonMember.setVisibility(View.GONE);
        linearLayoutMember.setVisibility(View.VISIBLE);
        // Offer type "0" hides the icon next to the invite text and replaces the text with a fixed
        // reward line.
        if(pref.getUserOfferType().equalsIgnoreCase("0")) {
            paytmImage.setVisibility(View.GONE);
            inviteAndEarnTv.setText("Invite & Earn | Get "+mContext.getString(R.string.rs)+"100");
        }
        updateMembersAdapter(membersList);
        // The count is the size of the filtered list. For an admin it includes members whose
        // status is not 1, so it can exceed the number of confirmed members.
        tvGroupMembers.setText("Group Members (" + membersList.size() + "):");
        // The leave button is hidden for admins, so only non-admin members can leave from this
        // screen.
        if (model.getIs_admin().equalsIgnoreCase("1")) {

            relativeLayoutLeaveGroup.setVisibility(View.GONE);
        } else {

            relativeLayoutLeaveGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a fresh adapter on every reload rather than updating the old one. The height helper
     * runs after setAdapter so it measures the new rows.
     */
    private void updateMembersAdapter(ArrayList<UserModel> membersList) {
        adapter = new TeamMemberAdapter(mContext, membersList, TeamLanding.this);
        listViewGroupMember.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        Utilities.setListViewHeightBasedOnItemsFull(listViewGroupMember);
    }

    /**
     * Builds one centred TableRow with up to five avatar images, then a single "+N" tile when
     * there are more members. For example, 8 members give 5 avatars and "+3". The break stops the
     * loop at that tile. Errors are swallowed and leave whatever was added.
     */
    private void addGoingPlayerListIntoTable(final ArrayList<UserModel> list, TableLayout table) {
        try {

            TableRow tableRow = new TableRow(mContext);
            tableRow.setGravity(Gravity.CENTER);

            for (int i = 0; i < list.size(); i++) {
                if (i < 5) {

                    RoundImage imageView = new RoundImage(mContext, null);
                    GlideImage.loadPlayerProfile(mContext, ImageUrl.getProfilePicSmall(list.get(i).getFb_id(), list.get(i).getDp_image()), imageView);
                    // Each tile is one sixth of the device width, for example 180 px on a 1080 px
                    // screen. The -25 right margin used for more than one avatar makes neighbours
                    // overlap.
                    int imageSize = Math.round(Utilities.deviceDimensions(mContext).x) / 6;
                    TableRow.LayoutParams params = new TableRow.LayoutParams(imageSize, imageSize);
                    if (list.size() == 1) {

                        params.setMargins(1, 1, 1, 1);
                    } else {

                        params.setMargins(1, 1, -25, 1);
                    }
                    imageView.setLayoutParams(params);

                    tableRow.addView(imageView);

                    // A final copy of the index is kept because the click listener runs later and
                    // must open the profile of this avatar's player.
                    final int finalI = i;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent i = new Intent(mContext, PlayersProfile.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.putExtra("Player_id", list.get(finalI).getUser_id());
                            mContext.startActivity(i);
                        }
                    });
                } else {

                    TextView tv = new TextView(mContext, null, 0, R.style.event_sport_circle);
                    // Shows how many members are not drawn, so it is always the list size minus
                    // the five shown avatars.
                    tv.setText("+" + (list.size() - 5));
                    tv.setTextSize(15f);
                    tv.setGravity(Gravity.CENTER);
                    tv.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.theme_blue_oval));
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    tv.setShadowLayer(5, 0, 0, Color.BLACK);

                    int size = Math.round(Utilities.deviceDimensions(mContext).x) / 6;
                    TableRow.LayoutParams params = new TableRow.LayoutParams(size, size);
                    params.setMargins(1, 1, 1, 1);
                    tv.setLayoutParams(params);
                    tableRow.addView(tv);

                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(mContext, CommonPlayersListActivity.class);
                            i.putExtra("Type", "Mutual Friends");
                            // The full list is passed, not just the five shown, so the list screen
                            // shows every member under the "Group Members" title.
                            i.putExtra("players_list", list);
                            i.putExtra("Title", "Group Members");
                            mContext.startActivity(i);
                        }
                    });
                    break;
                }
            }
            table.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Every back path, including the chat and accept-alert branches that call this method,
        // ends with the same slide-out animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Posts the landing request built by getGroupDetails. Only a reply with "success" equal to "1"
     * replaces groupModel and redraws. Any other reply, or an error, just closes the spinner and
     * keeps the current screen.
     */
    public class groupLandingInfo extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {

            try {

                WSMain mainObj = new WSMain();
                groupJson = mainObj.getJsonObjectViaPostCall(post_value_group_landing, post_url_group_landing);
            } catch (Exception e) {

                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            try {

                // The spinner is closed before the reply is checked, so it goes away on failure
                // too.
                closeProgressBar();

                if (groupJson != null) {

                    if (groupJson.getString("success").equalsIgnoreCase("1")) {
                        groupModel = DataExchangeWithBackend.getGroupsDetails(groupJson.getJSONObject("data"));

                        updateGroupDetails(groupModel);
                    }
                }
            } catch (Exception e) {

                e.getMessage();
            }
        }
    }

    /**
     * One task per membership action. The constructor picks the endpoint and body from callFrom.
     * str is the target player id for the host actions and RemoveFromGroup, the complete body for
     * GroupShare, and ignored otherwise. The constructor runs on the UI thread and reads
     * groupModel, so the group must already be loaded.
     */
    public class playerGroupActionAsync extends AsyncTask<String, Void, Void> {

        private String callFrom;
        String interactionUrl;
        String interactionValues;
        JSONObject interactionResult;

        public playerGroupActionAsync(String callFrom, String str) {
            this.callFrom = callFrom;

            // Join and Unjoin also log their analytics events here, when the task is created,
            // whatever the server later answers.
            if (callFrom.equalsIgnoreCase("Join")) {
                interactionUrl = "https://engine.teamplay.example/group/member/join";
                interactionValues = "player_id=" + pref.getUserId() + "&group_id=" + groupModel.getGroup_id() + "&firebase_group_id=" + groupModel.getFirebase_group_id();
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + interactionValues);

                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "clicked_join_group", new HashMap<String, Object>() {
                    {
                        put("player_id", pref.getUserId());
                        put("group_id", groupModel.getGroup_id());
                        put("group_name", groupModel.getGroup_name());
                        put("sport_id", groupModel.getSport_id());
                    }
                });
            } else if (callFrom.equalsIgnoreCase("Unjoin")) {
                interactionUrl = "https://engine.teamplay.example/group/unjoin";
                interactionValues = "player_id=" + pref.getUserId() + "&group_id=" + groupModel.getGroup_id() + "&firebase_group_id=" + groupModel.getFirebase_group_id();
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + interactionValues);

                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "clicked_unjoin_group", new HashMap<String, Object>() {
                    {
                        put("player_id", pref.getUserId());
                        put("group_id", groupModel.getGroup_id());
                        put("group_name", groupModel.getGroup_name());
                        put("sport_id", groupModel.getSport_id());
                    }
                });
            } else if (callFrom.equalsIgnoreCase("RemoveFromGroup")) {

                // Removing a member reuses the unjoin endpoint, but with the chosen member's id
                // instead of the current player's.
                interactionUrl = "https://engine.teamplay.example/group/unjoin";
                interactionValues = "player_id=" + str + "&group_id=" + groupModel.getGroup_id() + "&firebase_group_id=" + groupModel.getFirebase_group_id();
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + interactionValues);
            } else if (callFrom.equalsIgnoreCase("hostAccept")) {

                interactionUrl = "https://engine.teamplay.example/group/host/accept";
                interactionValues = "player_id=" + str + "&group_id=" + groupModel.getGroup_id() + "&firebase_group_id=" + groupModel.getFirebase_group_id();
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + interactionValues);
            } else if (callFrom.equalsIgnoreCase("hostReject")) {

                interactionUrl = "https://engine.teamplay.example/group/host/reject";
                interactionValues = "player_id=" + str + "&group_id=" + groupModel.getGroup_id() + "&firebase_group_id=" + groupModel.getFirebase_group_id();
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + interactionValues);
            } else if (callFrom.equalsIgnoreCase("inviteeAccept")) {

                interactionUrl = "https://engine.teamplay.example/group/invitee/accept";
                interactionValues = "player_id=" + pref.getUserId() + "&group_id=" + groupModel.getGroup_id() + "&firebase_group_id=" + groupModel.getFirebase_group_id();
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + interactionValues);
            } else if (callFrom.equalsIgnoreCase("inviteeReject")) {

                interactionUrl = "https://engine.teamplay.example/group/invitee/reject";
                interactionValues = "player_id=" + pref.getUserId() + "&group_id=" + groupModel.getGroup_id() + "&firebase_group_id=" + groupModel.getFirebase_group_id();
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + interactionValues);
            } else if (callFrom.equalsIgnoreCase("GroupShare")) {

                interactionUrl = "https://engine.teamplay.example/group/share";
                // For shares, the caller has already built the whole body (see CallEventInvite),
                // so it is sent unchanged.
                interactionValues = str;
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + interactionValues);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the request starts. onPostExecute closes it.
            progress.show();
        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                WSMain wsMain = new WSMain();
                interactionResult = wsMain.getJsonObjectViaPostCall(interactionValues, interactionUrl);
            } catch (Exception e) {

                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            try {

                closeProgressBar();

                if (interactionResult != null) {

                    if (interactionResult.getString("success").equalsIgnoreCase("1")) {

                        // On success, a share shows a toast and a host accept opens the accept
                        // alert without reloading. Every other action reloads the group so the
                        // buttons and list match the new state. A failed reply changes nothing.
                        if (callFrom.equalsIgnoreCase("GroupShare")) {

                            Utilities.showToast(mContext, "Contact invited successfully!");
                        } else if (callFrom.equalsIgnoreCase("hostAccept")) {

                            callAcceptAlert();
                        } else {

                            getGroupDetails(groupModel.getGroup_id());
                        }

                        Log.d(TAG, interactionResult + "");
                    }
                }
            } catch (Exception e) {

                e.getMessage();
            }
        }
    }

    /**
     * Only dismisses a dialog that is still showing, and only while the activity is not finishing.
     * Any exception from the dismiss is caught and logged.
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

    @Override
    public void onPlayerMoreAction(final UserModel userModel, final ImageView imageViewAction) {

        PopupMenu popup = new PopupMenu(mContext, imageViewAction);
        // Stored before the menu opens, so the later accept alert can name this member.
        selectedUserModel = userModel;
        MenuInflater menuInflater = popup.getMenuInflater();
        menuInflater.inflate(R.menu.popup_menu_group_member, popup.getMenu());
        Menu menu = popup.getMenu();

        if (userModel.getGroupStatus().equalsIgnoreCase("1") && groupModel.getIs_admin().equalsIgnoreCase("1")) {

            menu.findItem(R.id.actionRemoveFromGroup).setVisible(true);
            menu.findItem(R.id.actionAccept).setVisible(false);
            menu.findItem(R.id.actionReject).setVisible(false);
        } else if (userModel.getGroupStatus().equalsIgnoreCase("1") ||
                userModel.getGroupStatus().equalsIgnoreCase("2")) {

            menu.findItem(R.id.actionRemoveFromGroup).setVisible(false);
            menu.findItem(R.id.actionAccept).setVisible(false);
            menu.findItem(R.id.actionReject).setVisible(false);
        } else if (userModel.getGroupStatus().equalsIgnoreCase("3")) {

            menu.findItem(R.id.actionRemoveFromGroup).setVisible(false);
            menu.findItem(R.id.actionInviteToGame).setVisible(false);
            menu.findItem(R.id.actionAccept).setVisible(true);
            menu.findItem(R.id.actionReject).setVisible(true);
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                if (item.getItemId() == R.id.actionViewProfile) {

                    Intent intent = new Intent(mContext, PlayersProfile.class);
                    intent.putExtra("Player_id", userModel.getUser_id());
                    mContext.startActivity(intent);
                } else if (item.getItemId() == R.id.actionChat) {

                    Intent chat = new Intent(mContext, FireChatSignUpActivity.class);
                    chat.putExtra("Type", "OpenMessage");
                    chat.putExtra("ChatUserModel", userModel);
                    chat.putExtra("Message", "");
                    mContext.startActivity(chat);
                } else if (item.getItemId() == R.id.actionInviteToGame) {

                    // Passes the member's id under "Players Invited" so the create screen starts
                    // with that player invited.
                    Intent i = new Intent(mContext, CreateTeamActivity.class);
                    i.putExtra("Type", "Players Invited");
                    i.putExtra("Players Invited", userModel.getUser_id());
                    mContext.startActivity(i);
                } else if (item.getItemId() == R.id.actionAccept) {

                    // Host decisions and removal target the chosen member, so that member's id is
                    // passed as the task's str argument.
                    new playerGroupActionAsync("hostAccept", userModel.getUser_id()).execute();
                } else if (item.getItemId() == R.id.actionReject) {

                    new playerGroupActionAsync("hostReject", userModel.getUser_id()).execute();
                } else if (item.getItemId() == R.id.actionRemoveFromGroup) {

                    new playerGroupActionAsync("RemoveFromGroup", userModel.getUser_id()).execute();
                }
                return true;
            }
        });
        popup.show();
    }

    /**
     * Greets only the first word of the accepted member's name. An "Ok" result under code 939 then
     * goes back or opens the group chat, the same way the chat button does.
     */
    private void callAcceptAlert() {

        if (selectedUserModel != null) {

            Intent alert = new Intent(TeamLanding.this, AlertMessageActivity.class);
            alert.putExtra("Type", "GO_TO_CHAT");
            alert.putExtra("Message_title", "Request Accepted");
            alert.putExtra("Message", "Don't forget to Introduce " + selectedUserModel.getName().split(" ")[0] + " to other participants");
            startActivityForResult(alert, 939);
        }
    }

    /**
     * Opens the contact picker for PLAYER_SELECTION. Start failures are ignored.
     */
    private void InviteContacts() {
        try {
            Intent categoryIntent = new Intent(getApplicationContext(), InviteChatContactActivity.class);
            startActivityForResult(categoryIntent, PLAYER_SELECTION);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns its own result codes, 1 and 2, rather than the platform's RESULT_OK.
        if (requestCode == PLAYER_SELECTION) {
            if (resultCode == 1) {
                // Picked contacts come under "playerTag". An empty list sends no invite, but the
                // analytics event below is still logged.
                ArrayList<PlayersItems> contactsList = (ArrayList<PlayersItems>) data.getSerializableExtra("playerTag");
                if (contactsList.size() > 0) {
                    CallEventInvite(contactsList);
                }

                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Invited_players_group", new HashMap<String, Object>() {
                    {
                        put("player_id", pref.getUserId());
                    }
                });
            } else if (resultCode == 2) {
                // Result 2 names the target app under "Share", and the group is shared outside the
                // app through ShareOutSide.
                String whichApp = data.getStringExtra("Share");
                shareContent = new ShareOutSide(mContext, groupModel, "Group");
                shareContent.sharePostOutSide(whichApp);
            }
        } else if (requestCode == 937) {

            // The constant is compared first, so a missing "Result" extra counts as "not Ok"
            // without throwing.
            if (data != null && "Ok".equalsIgnoreCase(data.getStringExtra("Result"))) {

                new playerGroupActionAsync("Unjoin", "").execute();
            }
        } else if (requestCode == 939) {

            if (data != null && "Ok".equalsIgnoreCase(data.getStringExtra("Result"))) {

                if (callType != null && callType.equalsIgnoreCase("GROUP_LANDING_FROM_GROUP")) {

                    onBackPressed();
                } else {

                    startGroupChat(groupModel);
                }
            }
        }
    }

    /**
     * Joins the picked players' ids into one comma-separated value and sends a single GroupShare
     * request. For example, ids 11, 15 and 20 give "sender_id=..&group_id=..&invitee_id=11,15,20".
     */
    private void CallEventInvite(ArrayList<PlayersItems> contactsList) {
        StringBuilder playerNames = new StringBuilder();

        for (int j = 0; j < contactsList.size(); j++) {
            if (j == 0) {
                playerNames = new StringBuilder(contactsList.get(j).getPlayer().getUser_id());
            } else {
                playerNames.append(",");
                playerNames.append(contactsList.get(j).getPlayer().getUser_id());
            }
        }
        String interactionValues = "sender_id=" + pref.getUserId() + "&group_id=" + groupModel.getGroup_id() + "&invitee_id=" + playerNames;
        new playerGroupActionAsync("GroupShare", interactionValues).execute();

        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "clicked_invite_participant", new HashMap<String, Object>() {
            {
                put("player_id", pref.getUserId());
            }
        });
    }
}
