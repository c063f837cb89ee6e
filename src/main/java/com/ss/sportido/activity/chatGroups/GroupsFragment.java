/*
 * Shows a paged list of groups for the selected sport and loads each page from a backend listing
 * call on a background task. getGroupList builds the request into fields, and getGroupListing
 * reads them off the main thread. The task then either replaces the list (page 1, through
 * fillAllAdapter) or appends to it. Scrolling to the end adds a null loading row, bumps page_no
 * and repeats the request. That null row is stripped when the next response arrives. The view is
 * rebuilt on each onCreateView, but the retained instance keeps the chosen sport.
 */
package com.ss.sportido.activity.chatGroups;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.otto.Subscribe;
import com.ss.sportido.R;
import com.ss.sportido.activity.playersFeed.PlayersFragment;
import com.ss.sportido.activityResultEvent.ActivityResultBus;
import com.ss.sportido.activityResultEvent.ActivityResultEvent;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.runnable.ConcurrentExecutor;

import java.util.ArrayList;
import java.util.HashMap;

import org.ixnoto.android.ui.ChatUI;
import org.ixnoto.android.ui.chat_groups.activities.AddMemberToChatGroupActivity;
import org.json.JSONArray;
import org.json.JSONObject;

public class GroupsFragment extends Fragment implements View.OnClickListener {

    private static String TAG = GroupsFragment.class.getSimpleName();
    private Context mContext;
    private TextView blankText;
    private ProgressBar progress;
    private RelativeLayout rl_blank;
    private RelativeLayout rl_group_use_note;
    private RecyclerView mRecyclerViewGroups;
    private ShimmerFrameLayout shimmerFrameLayout;
    private TextView tv_change_sport, tv_create_group;
    private ImageView img_close_group_note;
    private MyGroupsAdapter adapter;
    private UserPreferences pref;
    /**
     * Written by getGroupList just before the task starts and read by the task in the background,
     * so each request carries the values built at the moment of that call.
     */
    private String postUrlMyGroups, postValueMyGroups;
    /**
     * 1-based page number sent as "page". It is reset to 1 whenever the view is built and raised
     * by one for each load-more request.
     */
    private int page_no = 1;

    /**
     * Latest response, written on the background thread and read in onPostExecute; it is cleared
     * before each call so a failed request leaves it null.
     */
    private JSONObject groupListJson;
    /**
     * Rows backing the adapter. After the first page it starts with an empty GroupModel at index
     * 0, and while a further page loads it ends with a null entry.
     */
    private ArrayList<GroupModel> groupList = new ArrayList<>();
    /**
     * Most recently parsed page; fillAllAdapter checks its size to decide between showing rows and
     * the blank message.
     */
    private ArrayList<GroupModel> tempGroupsList = new ArrayList<>();

    private SportModel selectedSportModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained, so selectedSportModel survives a configuration change;
        // initializeElements relies on this when it finds the field already set.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_my_groups, container, false);
        initializeElements(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    private void initializeElements(View view) {
        progress = view.findViewById(R.id.progress_bar);
        progress.setVisibility(View.GONE);

        shimmerFrameLayout = view.findViewById(R.id.shimmer_view_container);
        rl_blank = view.findViewById(R.id.rl_blank);
        blankText = view.findViewById(R.id.blankText);

        tv_change_sport = view.findViewById(R.id.tv_change_sport);
        tv_change_sport.setOnClickListener(this);
        tv_create_group = view.findViewById(R.id.tv_create_group);
        tv_create_group.setOnClickListener(this);
        rl_group_use_note = view.findViewById(R.id.rl_group_use_note);
        img_close_group_note = view.findViewById(R.id.img_close_group_note);
        img_close_group_note.setOnClickListener(this);

        if (AppConstants.IS_GROUP_NOTE_VISIBLE) {
            rl_group_use_note.setVisibility(View.VISIBLE);
        } else {
            rl_group_use_note.setVisibility(View.GONE);
        }

        mRecyclerViewGroups = view.findViewById(R.id.players_recyclerView);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerViewGroups.setLayoutManager(mLinearLayoutManager);

        // The first time, the sport comes from the "Sport_model" argument. On a rebuilt view of a
        // retained instance, the shared player-tab sport wins if one is set, otherwise the earlier
        // choice is kept.
        if (selectedSportModel == null) {
            selectedSportModel = (SportModel) getArguments().getSerializable("Sport_model");
        } else {
            if (DataConstants.playerTabSelectedSport != null) {
                selectedSportModel = DataConstants.playerTabSelectedSport;
            }
        }

        pref = new UserPreferences(mContext);

        // Every fresh view starts again from page 1 behind the shimmer placeholder, which stays up
        // until a response comes back.
        page_no = 1;
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        getGroupList();

        // Records a listing view tagged with the current player's id.
        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Viewed_grouplisting", new HashMap<String, Object>() {{
            put("player_id", pref.getUserId());
        }});
    }

    /**
     * Only stores the sport; nothing reloads until getGroupList is called again.
     */
    public void updateSports(SportModel sportModel) {
        selectedSportModel = sportModel;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so results posted to the bus while stopped
        // are not forwarded here.
        ActivityResultBus.getInstance().register(mActivityResultSubscriber);
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityResultBus.getInstance().unregister(mActivityResultSubscriber);
    }

    /**
     * Bus subscriber that passes each posted result into this fragment's onActivityResult.
     */
    private Object mActivityResultSubscriber = new Object() {
        @Subscribe
        public void onActivityResultReceived(ActivityResultEvent event) {
            int requestCode = event.getRequestCode();
            int resultCode = event.getResultCode();
            Intent data = event.getData();
            onActivityResult(requestCode, resultCode, data);
        }
    };

    public void getGroupList() {
        if (selectedSportModel != null) {
            postUrlMyGroups = "https://engine.groupapp.example/v4/group/listing";
            // Form-encoded body, for example player_id=7&sport_id=3&lat=..&long=..&page=2 on the
            // second page; location comes from the last saved coordinates.
            postValueMyGroups = "player_id=" + pref.getUserId()
                    + "&sport_id=" + selectedSportModel.getSport_id() + "&lat=" + pref.getLastLatitude() + "&long=" + pref.getLastLongitude() + "&page=" + page_no;

            Log.d(TAG, postUrlMyGroups);
            Log.d(TAG, postValueMyGroups);

            // Runs on the executor supplied by ConcurrentExecutor instead of AsyncTask's default
            // one.
            new getGroupListing().executeOnExecutor(ConcurrentExecutor.getExecutor());
        }
    }

    //GetGroupListing group list api.
    public class getGroupListing extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                groupListJson = null;
                WSMain mainCall = new WSMain();
                groupListJson = mainCall.getJsonObjectViaPostCall(postValueMyGroups, postUrlMyGroups);
            } catch (Exception e) {
                // Any failure is swallowed; groupListJson stays null and onPostExecute then skips
                // parsing.
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The shimmer is hidden on every completion, including failed or unsuccessful
            // responses.
            shimmerFrameLayout.setVisibility(View.GONE);
            shimmerFrameLayout.stopShimmer();
            try {
                if (groupListJson != null) {
                    String success = groupListJson.getString("success");
                    // Rows are only touched when "success" equals "1", ignoring case; any other
                    // value leaves the list as it was.
                    if (success.equalsIgnoreCase("1")) {
                        JSONArray groupArray = groupListJson.getJSONArray("data");
                        tempGroupsList = DataExchangeWithBackend.getGroupsList(groupArray);
                        // Drops the trailing null loading row first. Example: eleven rows with
                        // null at index 10; after removal the size is 10, which is the removed
                        // position passed to notifyItemRemoved.
                        if (groupList.size() > 0) {
                            if (groupList.get(groupList.size() - 1) == null) {
                                groupList.remove(groupList.size() - 1);
                                adapter.notifyItemRemoved(groupList.size());
                            }
                        }
                        // Page 1 replaces the list outright. Later pages append each parsed row,
                        // with one insert notification per row, and an empty later page adds
                        // nothing.
                        if (page_no <= 1) {
                            groupList = tempGroupsList;
                            fillAllAdapter(groupList);
                        } else {
                            if (groupArray.length() > 0) {
                                for (int i = 0; i < tempGroupsList.size(); i++) {
                                    groupList.add(tempGroupsList.get(i));
                                    adapter.notifyItemInserted(groupList.size() - 1);
                                }
                            }
                        }
                        adapter.setLoaded();
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Called from onPostExecute with the same list object that the groupList field now holds, so
     * changes here also change the field.
     */
    private void fillAllAdapter(ArrayList<GroupModel> groupList) {
        rl_blank.setVisibility(View.GONE);
        // The empty GroupModel at index 0 shifts every real row down by one position.
        if (tempGroupsList.size() > 0) {
            groupList.add(0, new GroupModel());

            adapter = new MyGroupsAdapter(mContext, mRecyclerViewGroups, groupList, null);
            mRecyclerViewGroups.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    //add null , so the adapter will check view_type and show progress bar at bottom
                    if (GroupsFragment.this.groupList.size() > 0) {
                        // Adds the null loading row only if one is not already last, so repeated
                        // load-more calls before a response do not stack several.
                        if (GroupsFragment.this.groupList.get(GroupsFragment.this.groupList.size() - 1) != null) {
                            GroupsFragment.this.groupList.add(null);
                            adapter.notifyItemInserted(GroupsFragment.this.groupList.size() - 1);
                        }
                    }
                    // Raises the page before building the request, since getGroupList reads
                    // page_no into the body.
                    if (GroupsFragment.this.groupList.size() > 0) {
                        page_no++;
                        getGroupList();
                    }
                }
            });
        } else {
            rl_blank.setVisibility(View.VISIBLE);
            // Shown when the first page parsed to no rows and names the selected sport.
            blankText.setText(String.format("No results found for %s Groups in your area.", selectedSportModel.getSport_Name()));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == img_close_group_note.getId()) {
            // The flag is static, so views built later in initializeElements also keep the note
            // hidden.
            AppConstants.IS_GROUP_NOTE_VISIBLE = false;
            rl_group_use_note.setVisibility(View.GONE);
        } else if (v.getId() == tv_change_sport.getId()) {
            ((PlayersFragment) getParentFragment()).callSportChange();
        } else if (v.getId() == tv_create_group.getId()) {
            try {
                // The chat UI's create-group listener is optional and is notified before the
                // member picker opens.
                if (ChatUI.getInstance().getOnCreateGroupClickListener() != null) {
                    ChatUI.getInstance().getOnCreateGroupClickListener().onCreateGroupClicked();
                }
                Intent intent = new Intent(mContext, AddMemberToChatGroupActivity.class);
                // The activity is started from the stored Context, and the new-task flag is set on
                // the intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
