/*
 * Shows the current user's teams: a header card for the first pending invite, and a RecyclerView
 * of the user's own groups led by a "create team" entry. onAttach stores the context, and
 * onCreateView binds the views and calls getGroupList, which posts the user id on a background
 * executor through getGroupListing. That task parses two arrays from the reply into
 * inviteGroupList and myGroupsList. updateGroupsUi then fills the header and calls fillAllAdapter,
 * which rebuilds the TeamAdapter. Between onStart and onStop, activity results arriving on
 * ActivityResultBus are forwarded to onActivityResult.
 */
package com.ss.sportido.activity.playersFeed.team;

import android.app.ProgressDialog;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.chatGroups.GroupLanding;
import com.ss.sportido.activity.chatGroups.GroupModel;
import com.ss.sportido.activityResultEvent.ActivityResultBus;
import com.ss.sportido.activityResultEvent.ActivityResultEvent;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.Utilities;
import com.ss.sportido.utilities.runnable.ConcurrentExecutor;

import java.util.ArrayList;

import org.ixnoto.android.core.chat_groups.models.ChatGroup;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamsFragment extends Fragment implements View.OnClickListener {
    private static String TAG = "TeamsFragment";
    private RecyclerView mRecyclerViewEvent;
    /**
     * Set by getGroupList and read by the background task, so they must be filled before the task
     * runs.
     */
    private String postUrlMyGroups, postValueMyGroups;
    /**
     * Written on the background thread and read in onPostExecute; it keeps the last reply if a
     * later request throws.
     */
    private JSONObject myGroupListJson;
    private TeamAdapter adapter;
    /**
     * These mirror TeamListViewHolder's fields but point into the fragment's own layout, where
     * they form the invite header card.
     */
    public TextView groupNameTv;
    public TextView groupSportTv;
    public RelativeLayout groupBgRl;
    public RelativeLayout memberRl;
    public TextView groupMembersTv;
    public ImageView moreOptionImage, goToChatImage;
    public RoundImage groupImg;
    public LinearLayout groupDetails_ly;
    private ProgressDialog progress;
    private TextView blankText;
    /**
     * Both lists start empty, so updateGroupsUi and fillAllAdapter still work when no reply has
     * been parsed.
     */
    private ArrayList<GroupModel> inviteGroupList = new ArrayList<>();
    private ArrayList<GroupModel> myGroupsList = new ArrayList<>();

    private UserPreferences pref;
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retain this fragment across configuration changes
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.activity_my_groups, container, false);
        intializeElements(view);

        return view;
    }

    /**
     * Runs from onCreateView, which comes after onAttach, so mContext is already set for the
     * dialog, the layout manager and the preferences.
     */
    private void intializeElements(View view) {

        // The dialog is kept hidden here; the listing task shows it in onPreExecute and dismisses
        // it in onPostExecute.
        progress = CustomProgressBar.createProgressDialog(mContext);
        progress.dismiss();

        blankText = (TextView) view.findViewById(R.id.blankText);
        groupImg = (RoundImage) view.findViewById(R.id.group_image);
        groupDetails_ly = (LinearLayout) view.findViewById(R.id.group_details_ly);
        groupNameTv = (TextView) view.findViewById(R.id.group_name_tv);
        groupSportTv = (TextView) view.findViewById(R.id.group_sports);
        groupBgRl = (RelativeLayout) view.findViewById(R.id.head_group_bg_rl);
        memberRl = (RelativeLayout) view.findViewById(R.id.member_rl);
        groupMembersTv = (TextView) view.findViewById(R.id.member_text);
        moreOptionImage = (ImageView) view.findViewById(R.id.image_more_option);
        goToChatImage = (ImageView) view.findViewById(R.id.image_go_to_chat);
        mRecyclerViewEvent = (RecyclerView) view.findViewById(R.id.players_recyclerView);
        mRecyclerViewEvent.setLayoutManager(new LinearLayoutManager(mContext));

        // pref must exist before getGroupList, which reads the user id from it.
        pref = new UserPreferences(mContext);

        getGroupList();

    }

    private Object mActivityResultSubscriber = new Object() {
        @Subscribe
        public void onActivityResultReceived(ActivityResultEvent event) {
            int requestCode = event.getRequestCode();
            int resultCode = event.getResultCode();
            Intent data = event.getData();
            onActivityResult(requestCode, resultCode, data);
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Register to receive activity result events on the bus
        ActivityResultBus.getInstance().register(mActivityResultSubscriber);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregister from the bus
        ActivityResultBus.getInstance().unregister(mActivityResultSubscriber);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the shared dialog so it does not outlive the view if a request is still
        // running.
        progress.dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    public void getGroupList() {
        postUrlMyGroups = "https://engine.huddle.example/v4/my/groups";
        // Form-encoded body, so user id 42 gives "player_id=42".
        postValueMyGroups = "player_id=" + pref.getUserId();
        Log.d(TAG, postUrlMyGroups);
        Log.d(TAG, postValueMyGroups);
        // Runs on the executor from ConcurrentExecutor instead of through execute().
        new getGroupListing().executeOnExecutor(ConcurrentExecutor.getExecutor());
    }

    @Override
    public void onClick(View view) {

    }

    public class getGroupListing extends AsyncTask<String, Void, Void> {
        private ProgressDialog taskProgress;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Captures the fragment's dialog, so the same instance is shown here and dismissed in
            // onPostExecute.
            taskProgress = progress;
            taskProgress.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                // Any failure in the call is swallowed, and myGroupListJson keeps its earlier
                // value.
                WSMain service = new WSMain();
                myGroupListJson = service.getJsonObjectViaPostCall(postValueMyGroups, postUrlMyGroups);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void data) {
            super.onPostExecute(data);
            taskProgress.dismiss();
            try {
                // The lists are replaced only when the reply has success "1": "publish_type_2"
                // fills the invites and "publish_type_1" the user's groups. A null reply or
                // another success value keeps the old lists, and updateGroupsUi still runs. A
                // reply lacking these keys throws, and the UI update is skipped.
                if (myGroupListJson != null) {
                    if (myGroupListJson.getString("success").equalsIgnoreCase("1")) {
                        inviteGroupList = DataExchangeWithBackend.getGroupsList(myGroupListJson.getJSONArray("publish_type_2"));
                        myGroupsList = DataExchangeWithBackend.getGroupsList(myGroupListJson.getJSONArray("publish_type_1"));
                    }
                }
                updateGroupsUi();
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    private void updateGroupsUi() {
        // Only the first invite is shown; with none, the header views keep whatever they already
        // held. Its subtitle, image and member line follow the same rules as a TeamAdapter row.
        if (inviteGroupList.size() > 0) {
            final GroupModel groupModel = inviteGroupList.get(0);
            groupNameTv.setText(groupModel.getGroup_name());
            if (groupModel.getSkill() != null) {
                groupSportTv.setText(String.format("%s | %s", groupModel.getSport_name().toUpperCase(), mContext.getString(AppConstants.skillName[Integer.valueOf(Utilities.getSkillValue(groupModel.getSkill()))])));
            } else {
                groupSportTv.setText(String.format("%s | %s", groupModel.getSport_name().toUpperCase(), mContext.getString(AppConstants.skillName[0])));
            }

            if (!groupModel.getImage_url().isEmpty()) {
                if (groupModel.getImage_url().contains("huddle.example") || groupModel.getImage_url().contains("http://")) {
                    Picasso.get().load(groupModel.getImage_url()).into(groupImg);
                } else {
                    Picasso.get().load(ImageUrl.getDbImageUrl(groupModel.getImage_url())).into(groupImg);
                }
            }

            try {
                JSONArray memberNames = new JSONArray(groupModel.getMembers());

                if (memberNames.length() > 1) {
                    memberRl.setVisibility(View.VISIBLE);
                    if (memberNames.getJSONObject(0).getString("player_id").equalsIgnoreCase(pref.getUserId())) {
                        groupMembersTv.setText(String.format("%s is a member", memberNames.getJSONObject(1).getString("player_name")));
                    } else {
                        groupMembersTv.setText(String.format("%s is a member", memberNames.getJSONObject(0).getString("player_name")));
                    }
                } else {
                    memberRl.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            groupBgRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatGroup chatGroup = new ChatGroup();
                    chatGroup.setSportIdoGroupId(groupModel.getGroup_id());
                    Intent i = new Intent(mContext, GroupLanding.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("Type", "CALL_FROM_MY_GROUP");
                    i.putExtra("BUNDLE_GROUP", chatGroup);
                    mContext.startActivity(i);
                }
            });
        }
        // Runs whether or not there are invites, so the groups list is rebuilt on every update.
        fillAllAdapter(myGroupsList);
    }

    /**
     * Works on a copy of the given list, so myGroupsList stays free of the placeholder and
     * repeated refreshes don't stack extra create-team entries at the top.
     */
    private void fillAllAdapter(ArrayList<GroupModel> list) {
        // Placeholder item at the top for the "create team" entry
        list = new ArrayList<>(list);
        list.add(0, new GroupModel());
        if (list.size() > 0) {
            // Each refresh builds a new adapter on the copied list rather than changing the old
            // one.
            adapter = new TeamAdapter(mContext, list);
            mRecyclerViewEvent.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            blankText.setVisibility(View.VISIBLE);
            blankText.setText("Oops! You don’t have any group yet, start exploring more players");
        }
    }
}
