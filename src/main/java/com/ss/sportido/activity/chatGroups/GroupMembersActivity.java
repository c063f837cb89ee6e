/*
 * Shows a paged list of a group's members, or of its pending join requests, fetched from a backend
 * by form-encoded POST calls on AsyncTasks. onCreate wires the views and reads the "Type" and
 * "GroupModel" extras. getGroupMembers then advances pageNo and starts groupMemberList, whose
 * onPostExecute replaces the list for the first page and appends to it for later pages. The
 * adapter's load-more callback asks for the next page. Popup actions on a member either open other
 * screens or run playerGroupActionAsync, which posts one action and, on success, usually reloads
 * from page one through RefreshMembers.
 */
package com.ss.sportido.activity.chatGroups;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.CreateEventActivity;
import com.ss.sportido.activity.addEvent.PlayersItems;
import com.ss.sportido.activity.dialogActivity.AlertMessageActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomAlert;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

import org.ixnoto.android.core.users.models.ChatUser;
import org.ixnoto.android.core.users.models.IChatUser;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class GroupMembersActivity extends AppCompatActivity implements View.OnClickListener, CallPlayerAction {

    private static String TAG = GroupMembersActivity.class.getSimpleName();
    /**
     * Holds the "Type" extra. "Pending Request" switches both the title and the endpoint to join
     * requests, and it and "All" also change what back navigation returns to the caller.
     */
    private String callType = null;

    private Context mContext;
    private ProgressDialog progress;
    private UserPreferences pref;


    private ImageButton backBtn;

    /**
     * Set each time a member's popup opens; callAcceptAlert reads it to build the greeting text.
     */
    private UserModel selectedUserModel;

    // Request url and post body for the members list
    private String post_url_group_landing, post_value_group_landing;
    /**
     * Written by the background step and read in onPostExecute, so each groupMemberList run sets
     * it before use.
     */
    private JSONObject groupJson;
    private GroupModel groupModel;

    /**
     * The list the adapter shows. A trailing null entry stands for the loading row while the next
     * page is being fetched.
     */
    private ArrayList<UserModel> membersList = new ArrayList<>();
    /**
     * Holds only the most recently parsed page; for page one it becomes membersList itself rather
     * than being copied into it.
     */
    private ArrayList<UserModel> tempMembersList = new ArrayList<>();
    private GroupMembersAdapter adapter;

    private RecyclerView mRecyclerViewEvent;
    private TextView tv_group_members;

    /**
     * Request code for player selection, whose success result is the literal 1 with a "playerTag"
     * extra. The other request codes, 937, 939 and 968, appear as literals in onActivityResult.
     */
    private static final int PLAYER_SELECTION = 121;

    /**
     * A value of 0 means nothing has been requested yet. getGroupMembers increments it before each
     * request, so the first call asks for page 1. RefreshMembers sets it back to 0.
     */
    private int pageNo = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_group_members);
        mContext = this;
        // Must run before getMembers, which writes the title view and shows the progress dialog
        // that are set up here.
        initializeElements();

        getMembers();
        Utilities.ChangeStatusBar(this);

    }

    private void initializeElements() {
        pref = new UserPreferences(getApplicationContext());
        progress = CustomProgressBar.createProgressDialog(this);
        // The dialog is created once and hidden at once, so later show and dismiss calls and
        // closeProgressBar always find an existing instance.
        progress.dismiss();

        backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(this);

        tv_group_members = findViewById(R.id.tv_group_members);

        mRecyclerViewEvent = findViewById(R.id.rv_group_member);
        mRecyclerViewEvent.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * Reads the launch extras, picks the title, shows the progress dialog and requests the first
     * page. Any exception, including a missing GroupModel surfacing in getGroupMembers, is caught
     * and printed here.
     */
    private void getMembers() {
        try {
            callType = getIntent().getStringExtra("Type");
            groupModel = (GroupModel) getIntent().getSerializableExtra("GroupModel");
            if (callType != null && callType.equalsIgnoreCase("Pending Request")) {
                tv_group_members.setText(getString(R.string.pending_request));
            } else {
                tv_group_members.setText(getString(R.string.group_members_));
            }
            progress.show();
            getGroupMembers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used both for the first page and by the load-more listener. Without a network only an alert
     * is shown and pageNo is left unchanged, so a later attempt asks for the same page. For
     * example, after the first load pageNo is 1; a scroll makes it 2 and the body
     * "group_id=<id>&page=2".
     */
    public void getGroupMembers() {
        if (NetworkCheck.isNetworkAvailable(this)) {
            pageNo++;
            if (callType != null && callType.equalsIgnoreCase("Pending Request")) {
                post_url_group_landing = "https://api.backend.example/v4/group/requests";
                post_value_group_landing = "group_id=" + groupModel.getGroup_id() + "&page="+pageNo;
            } else {
                post_url_group_landing = "https://api.backend.example/v4/group/members";
                post_value_group_landing = "group_id=" + groupModel.getGroup_id() + "&page="+pageNo;
            }
            Log.d(TAG, post_url_group_landing);
            Log.d(TAG, post_value_group_landing);
            // The task reads the url and body fields when it runs, so both must be assigned before
            // this call.
            new groupMemberList().execute();
        } else {
            CustomAlert.getNetworkAlert(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == backBtn.getId()) {
            onBackPressed();
        }
    }

    /**
     * Opens the group's conversation, using the group's chat id as the chat user id, and finishes
     * this screen so back does not return to the member list.
     */
    private void startGroupChat(GroupModel groupModel) {
        IChatUser chatUser = new ChatUser();
        chatUser.setId(groupModel.getFirebase_group_id());

        Intent mInt = new Intent(mContext, FireChatSignUpActivity.class);
        mInt.putExtra("Type", "GroupMessage");
        mInt.putExtra("ChatUserModel", chatUser);
        mContext.startActivity(mInt);
        finish();
    }

    /**
     * Called only for page one or a refresh, and each call builds a new adapter. An empty list
     * closes the screen through onBackPressed instead of showing nothing. The parameter shadows
     * the field, so the listener works on the list passed in.
     */
    private void updateMembersAdapter(ArrayList<UserModel> membersList) {
        if (membersList.size() > 0) {
            adapter = new GroupMembersAdapter(mContext, mRecyclerViewEvent, membersList, this);
            mRecyclerViewEvent.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Appends the null loading row only when the last entry is not already null,
                    // so repeated load-more triggers do not stack several loading rows.
                    if (membersList.size() > 0) {
                        if (membersList.get(membersList.size() - 1) != null) {
                            membersList.add(null);
                            adapter.notifyItemInserted(membersList.size() - 1);
                        }
                    }
                    // Fetches the next page; groupMemberList removes the loading row again when
                    // the response arrives.
                    if (membersList.size() > 0) {
                        getGroupMembers();
                    }
                }
            });
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // For pending requests the caller receives RESULT_OK, so it can react to accepted or
        // rejected requests.
        if (callType != null && callType.equalsIgnoreCase("Pending Request")) {
            setResult(RESULT_OK);
            finish();
        }
        // For the "All" view only a group admin gets RESULT_OK. Non-admins, and a missing group,
        // fall back to the default back behaviour.
        if (callType != null && callType.equalsIgnoreCase("All")) {
            if (groupModel != null) {
                if (groupModel.getIs_admin().equalsIgnoreCase("1")) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
        // Runs after every branch, so the slide-out animation applies however the screen was
        // closed.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Dismisses the dialog only while the activity is not finishing and the dialog is showing; any
     * error is printed and ignored.
     */
    private void closeProgressBar() {
        try {
            if (!isFinishing() && progress != null) {
                if (progress.isShowing()) {
                    progress.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the adapter for a member row. Menu items are shown by the member's group status:
     * "1" in a group the viewer administers shows remove only; "1" otherwise, or "2", hides
     * remove, accept and reject; "3" shows accept and reject and hides remove and invite. Any
     * other status keeps the menu resource's defaults.
     */
    @Override
    public void onPlayerMoreAction(final UserModel userModel, ImageView image_more) {
        // Creating the instance of PopupMenu
        PopupMenu popup = new PopupMenu(mContext, image_more);
        selectedUserModel = userModel;
        // Inflating the Popup using xml file
        popup.getMenuInflater().inflate(R.menu.popup_menu_group_member, popup.getMenu());
        Menu menuItems = popup.getMenu();
        if (userModel.getGroupStatus().equalsIgnoreCase("1") && groupModel.getIs_admin().equalsIgnoreCase("1")) {
            menuItems.findItem(R.id.actionRemoveFromGroup).setVisible(true);
            menuItems.findItem(R.id.actionAccept).setVisible(false);
            menuItems.findItem(R.id.actionReject).setVisible(false);
        } else if (userModel.getGroupStatus().equalsIgnoreCase("1") || userModel.getGroupStatus().equalsIgnoreCase("2")) {
            menuItems.findItem(R.id.actionRemoveFromGroup).setVisible(false);
            menuItems.findItem(R.id.actionAccept).setVisible(false);
            menuItems.findItem(R.id.actionReject).setVisible(false);
        } else if (userModel.getGroupStatus().equalsIgnoreCase("3")) {
            menuItems.findItem(R.id.actionRemoveFromGroup).setVisible(false);
            menuItems.findItem(R.id.actionInviteToGame).setVisible(false);
            menuItems.findItem(R.id.actionAccept).setVisible(true);
            menuItems.findItem(R.id.actionReject).setVisible(true);
        }
        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            // Each branch handles one menu item, and returning true marks every click as consumed.
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.actionViewProfile) {
                    Intent mInt = new Intent(mContext, PlayersProfile.class);
                    mInt.putExtra("Player_id", userModel.getUser_id());
                    mContext.startActivity(mInt);
                } else if (item.getItemId() == R.id.actionChat) {
                    Intent mInt = new Intent(mContext, FireChatSignUpActivity.class);
                    mInt.putExtra("Type", "OpenMessage");
                    mInt.putExtra("ChatUserModel", userModel);
                    mInt.putExtra("Message", "");
                    mContext.startActivity(mInt);
                } else if (item.getItemId() == R.id.actionInviteToGame) {
                    Intent mInt = new Intent(mContext, CreateEventActivity.class);
                    mInt.putExtra("Type", "Players Invited");
                    mInt.putExtra("Players Invited", userModel.getUser_id());
                    mContext.startActivity(mInt);
                } else if (item.getItemId() == R.id.actionAccept) {
                    // Accept and reject post straight away without confirmation; on success a
                    // toast appears and the list reloads from page one.
                    playerGroupActionAsync task = new playerGroupActionAsync("hostAccept", userModel.getUser_id());
                    task.execute();
                } else if (item.getItemId() == R.id.actionReject) {
                    playerGroupActionAsync task = new playerGroupActionAsync("hostReject", userModel.getUser_id());
                    task.execute();
                } else if (item.getItemId() == R.id.actionRemoveFromGroup) {
                    // Removal first asks for confirmation in a dialog. Request code 968 brings
                    // back the user id, which onActivityResult then posts.
                    Intent mInt = new Intent(mContext, GroupActionDialogActivity.class);
                    mInt.putExtra("Type", "RemoveFromGroup");
                    mInt.putExtra(AppConstants.USER_UNIQUE_ID, userModel.getUser_id());
                    mInt.putExtra(AppConstants.USER_NAME, userModel.getName());
                    mInt.putExtra(AppConstants.GROUP_NAME, groupModel.getGroup_name());
                    startActivityForResult(mInt, 968);
                }
                return true;
            }
        });

        popup.show(); //showing popup menu
    }

    /**
     * Uses only the first space-separated word of the name, so "First Last" becomes "First".
     * Result code 939 then decides between going back and opening the group chat.
     */
    private void callAcceptAlert() {
        if (selectedUserModel != null) {
            Intent i = new Intent(this, AlertMessageActivity.class);
            i.putExtra("Type", "GO_TO_CHAT");
            i.putExtra("Message_title", "Request Accepted");
            i.putExtra("Message", "Don't forget to Introduce " + selectedUserModel.getName().split(" ")[0] + " to other participants");
            startActivityForResult(i, 939);
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == PLAYER_SELECTION) {
            // Compares against the literal 1, not RESULT_OK, so the selection screen must return
            // exactly 1.
            if (resultCode == 1) {
                ArrayList<PlayersItems> player_tag = (ArrayList<PlayersItems>) intent.getSerializableExtra("playerTag");
                if (player_tag.size() > 0) {
                    CallEventInvite(player_tag);
                }
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Invited_players_group", new HashMap<String, Object>() {{
                    put("player_id", pref.getUserId());
                }});
            }
        } else if (requestCode == 937) {
            // An "Ok" result, compared case-insensitively, removes the current user from the group
            // through the Unjoin action.
            if (intent.getStringExtra("Result").equalsIgnoreCase("Ok")) {
                playerGroupActionAsync task = new playerGroupActionAsync("Unjoin", "");
                task.execute();
            }
        } else if (requestCode == 968) {
            if (resultCode == RESULT_OK) {
                // Posts the removal for the id echoed back by the confirmation dialog, not for
                // selectedUserModel.
                playerGroupActionAsync actionAsync = new playerGroupActionAsync("RemoveFromGroup", intent.getStringExtra(AppConstants.USER_UNIQUE_ID));
                actionAsync.execute();
            }
        } else if (requestCode == 939) {
            if (intent.getStringExtra("Result").equalsIgnoreCase("Ok")) {
                // After an accepted request, the group-landing and pending-request flows navigate
                // back, while the other flows open the group chat.
                if (callType != null && callType.equalsIgnoreCase("GROUP_LANDING_FROM_GROUP")) {
                    onBackPressed();
                }
                if (callType != null && callType.equalsIgnoreCase("Pending Request")) {
                    onBackPressed();
                } else {
                    startGroupChat(groupModel);
                }
            }
        }
    }


    /**
     * Joins the chosen players' ids with commas; ids 5, 9 and 12 give "invitee_id=5,9,12". The
     * caller only calls this for a non-empty list, so the first-element branch always runs.
     */
    private void CallEventInvite(ArrayList<PlayersItems> playerTag) {
        StringBuilder tempUserId = new StringBuilder();
        for (int j = 0; j < playerTag.size(); j++) {
            if (j == 0) {
                tempUserId = new StringBuilder(playerTag.get(j).getPlayer().getUser_id());
            } else {
                tempUserId.append(",").append(playerTag.get(j).getPlayer().getUser_id());
            }
        }
        String values = "sender_id=" + pref.getUserId() + "&group_id=" + groupModel.getGroup_id() + "&invitee_id=" + tempUserId;
        // GroupShare passes this body through unchanged, unlike the other actions, which build
        // their own body.
        playerGroupActionAsync actionAsync = new playerGroupActionAsync("GroupShare", values);
        actionAsync.execute();
        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "clicked_invite_participant", new HashMap<String, Object>() {{
            put("player_id", pref.getUserId());
        }});
    }

    /**
     * Resetting pageNo to 0 makes the next request page 1, so groupMemberList takes the replace
     * branch and builds a fresh adapter.
     */
    private void RefreshMembers() {
        pageNo = 0;
        progress.show();
        getGroupMembers();
    }


    /**
     * Interaction Async
     */
    public class playerGroupActionAsync extends AsyncTask<String, Void, Void> {
        /**
         * The response of the single POST; it stays null when the call throws.
         */
        JSONObject interactionResult;
        String interactionUrl, interactionValues;
        /**
         * Selects the endpoint and body in the constructor and the toast and refresh behaviour in
         * onPostExecute.
         */
        private String callFrom;

        /**
         * The second argument means different things: the target player id for RemoveFromGroup,
         * hostAccept and hostReject; the whole body for GroupShare; and it is ignored for Join,
         * Unjoin and the invitee actions, which use the signed-in user's id. An unrecognised
         * callFrom leaves the url and body null. Join and Unjoin record their analytics events
         * here, before any response.
         */
        public playerGroupActionAsync(String callFrom, String interactionValues) {
            this.callFrom = callFrom;
            if (callFrom.equalsIgnoreCase("Join")) {
                interactionUrl = "https://api.backend.example/group/member/join";
                this.interactionValues = "player_id=" + pref.getUserId() + "&group_id=" + groupModel.getGroup_id() + "&firebase_group_id=" + groupModel.getFirebase_group_id();
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + this.interactionValues);
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "clicked_join_group", new HashMap<String, Object>() {{
                    put("player_id", pref.getUserId());
                    put("group_id", groupModel.getGroup_id());
                    put("group_name", groupModel.getGroup_name());
                    put("sport_id", groupModel.getSport_id());
                }});
            } else if (callFrom.equalsIgnoreCase("Unjoin")) {
                interactionUrl = "https://api.backend.example/group/unjoin";
                this.interactionValues = "player_id=" + pref.getUserId() + "&group_id=" + groupModel.getGroup_id() + "&firebase_group_id=" + groupModel.getFirebase_group_id();
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + this.interactionValues);
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "clicked_unjoin_group", new HashMap<String, Object>() {{
                    put("player_id", pref.getUserId());
                    put("group_id", groupModel.getGroup_id());
                    put("group_name", groupModel.getGroup_name());
                    put("sport_id", groupModel.getSport_id());
                }});
            } else if (callFrom.equalsIgnoreCase("RemoveFromGroup")) {
                interactionUrl = "https://api.backend.example/group/unjoin";
                this.interactionValues = "player_id=" + interactionValues + "&group_id=" + groupModel.getGroup_id() + "&firebase_group_id=" + groupModel.getFirebase_group_id();
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + this.interactionValues);
            } else if (callFrom.equalsIgnoreCase("hostAccept")) {
                interactionUrl = "https://api.backend.example/group/host/accept";
                this.interactionValues = "player_id=" + interactionValues + "&group_id=" + groupModel.getGroup_id() + "&firebase_group_id=" + groupModel.getFirebase_group_id();
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + this.interactionValues);
            } else if (callFrom.equalsIgnoreCase("hostReject")) {
                interactionUrl = "https://api.backend.example/group/host/reject";
                this.interactionValues = "player_id=" + interactionValues + "&group_id=" + groupModel.getGroup_id() + "&firebase_group_id=" + groupModel.getFirebase_group_id();
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + this.interactionValues);
            } else if (callFrom.equalsIgnoreCase("inviteeAccept")) {
                interactionUrl = "https://api.backend.example/group/invitee/accept";
                this.interactionValues = "player_id=" + pref.getUserId() + "&group_id=" + groupModel.getGroup_id() + "&firebase_group_id=" + groupModel.getFirebase_group_id();
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + this.interactionValues);
            } else if (callFrom.equalsIgnoreCase("inviteeReject")) {
                interactionUrl = "https://api.backend.example/group/invitee/reject";
                this.interactionValues = "player_id=" + pref.getUserId() + "&group_id=" + groupModel.getGroup_id() + "&firebase_group_id=" + groupModel.getFirebase_group_id();
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + this.interactionValues);
            } else if (callFrom.equalsIgnoreCase("GroupShare")) {
                interactionUrl = "https://api.backend.example/group/share";
                this.interactionValues = interactionValues;
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + this.interactionValues);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the background POST starts; onPostExecute closes it
            // through closeProgressBar.
            progress.show();
        }

        @Override
        protected Void doInBackground(String... param) {
            try {
                WSMain jParser = new WSMain();
                // Exceptions are swallowed, leaving interactionResult null, so onPostExecute only
                // closes the dialog.
                this.interactionResult = jParser.getJsonObjectViaPostCall(interactionValues, interactionUrl);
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
                // Only a "success" value of "1" has any effect; other responses are silently
                // ignored after the dialog closes.
                if (interactionResult != null) {
                    if (interactionResult.getString("success").equalsIgnoreCase("1")) {
                        // Sharing does not change membership, so it only shows a toast. Every
                        // other successful action reloads from page one.
                        if (callFrom.equalsIgnoreCase("GroupShare")) {
                            Utilities.showToast(mContext, "Contact invited successfully!");
                        } else if (callFrom.equalsIgnoreCase("hostAccept")) {
                            Utilities.showToast(mContext, "Request accepted successfully!");
                            RefreshMembers();
                        } else if (callFrom.equalsIgnoreCase("hostReject")) {
                            Utilities.showToast(mContext, "Request rejected successfully!");
                            RefreshMembers();
                        } else {
                            RefreshMembers();
                        }
                        Log.d(TAG, String.valueOf(interactionResult));
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Group members Async
     */
    public class groupMemberList extends AsyncTask<String, Void, Void> {

        /**
         * Runs the members or requests POST built by getGroupMembers and stores the response for
         * onPostExecute.
         */
        @Override
        protected Void doInBackground(String... param) {
            try {
                // Cleared first so that a failed call does not leave the previous page's response
                // to be processed again.
                groupJson = null;
                WSMain jParser = new WSMain();
                groupJson = jParser.getJsonObjectViaPostCall(post_value_group_landing, post_url_group_landing);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // The progress dialog is closed whether or not a response arrived.
                closeProgressBar();
                if (groupJson != null) {
                    if (groupJson.getString("success").equalsIgnoreCase("1")) {
                        JSONArray membersJArray = groupJson.getJSONArray("members");
                        tempMembersList = DataExchangeWithBackend.getGroupMembers(membersJArray);
                        // Removes the loading row added by the load-more listener. After the
                        // removal, the list size equals the old index of the null entry, which is
                        // why it is passed to notifyItemRemoved.
                        if (membersList.size() > 0) {
                            if (membersList.get(membersList.size() - 1) == null) {
                                membersList.remove(membersList.size() - 1);
                                adapter.notifyItemRemoved(membersList.size());
                            }
                        }
                        // Page one, whether first load or refresh, replaces the list and rebuilds
                        // the adapter. For example, RefreshMembers leads to pageNo 1 and so to
                        // this branch.
                        if(pageNo<=1){
                            membersList = tempMembersList;
                            updateMembersAdapter(membersList);
                        }else if(membersJArray.length()>0){
                            for (int i = 0; i <tempMembersList.size() ; i++) {
                                membersList.add(tempMembersList.get(i));
                                adapter.notifyItemInserted(membersList.size() - 1);
                            }
                        }
                        // Lets the adapter fire its load-more callback again after this page has
                        // been handled.
                        adapter.setLoaded();
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

}
