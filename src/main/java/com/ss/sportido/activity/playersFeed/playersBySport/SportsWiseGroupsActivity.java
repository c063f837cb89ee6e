/*
 * Shows a paged list of chat groups near the user for one sport, read from the "Sport_model"
 * intent extra. onCreate calls initializeElements, which starts a shimmer and calls getGroupList.
 * getGroupList builds a form-encoded POST body and runs getGroupListing on a shared executor. The
 * task stores the response in groupListJson in the background, and onPostExecute either rebuilds
 * the adapter for page 1 through fillAllAdapter or appends rows for later pages. page_no,
 * groupList, tempGroupsList and adapter are shared with the adapter's load-more listener, which
 * adds a null placeholder row, raises page_no and fetches again.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ss.sportido.R;
import com.ss.sportido.activity.chatGroups.GroupModel;
import com.ss.sportido.activity.chatGroups.MyGroupsAdapter;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.Utilities;
import com.ss.sportido.utilities.runnable.ConcurrentExecutor;

import java.util.ArrayList;
import java.util.HashMap;

import org.ixnoto.android.ui.ChatUI;
import org.ixnoto.android.ui.chat_groups.activities.AddMemberToChatGroupActivity;
import org.json.JSONArray;
import org.json.JSONObject;

public class SportsWiseGroupsActivity extends AppCompatActivity implements View.OnClickListener {
    private static String TAG = SportsWiseGroupsActivity.class.getName();
    private RecyclerView mRecyclerViewGroups;
    private SportModel selectedSportModel;
    private UserPreferences pref;
    private Context mContext;
    /**
     * Built by getGroupList on the UI thread and read by getGroupListing in the background, so
     * both must be set before the task is started.
     */
    private String postUrlMyGroups, postValueMyGroups;
    private ProgressBar progress;
    private RelativeLayout rl_blank;
    private TextView blankText;
    /**
     * Written by doInBackground and read by onPostExecute; null means the request threw.
     */
    private JSONObject groupListJson;
    private MyGroupsAdapter adapter;
    private ShimmerFrameLayout shimmerFrameLayout;
    private RelativeLayout rl_group_use_note;
    private ImageView img_close_group_note;
    /**
     * The list the adapter shows; after page 1 it is the same object as that page's
     * tempGroupsList, with an empty GroupModel inserted at index 0 by fillAllAdapter.
     */
    private ArrayList<GroupModel> groupList = new ArrayList<>();
    /**
     * Rows parsed from the latest response only; fillAllAdapter checks its size to choose between
     * showing the list and the blank message.
     */
    private ArrayList<GroupModel> tempGroupsList = new ArrayList<>();
    /**
     * One-based page sent to the API; 1 selects the replace path in onPostExecute, anything higher
     * the append path.
     */
    private int page_no = 1;
    private TextView tv_change_sport, tv_create_group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_groups);
        mContext = this;
        Utilities.ChangeStatusBar(this);
        pref = new UserPreferences(mContext);
        initializeElements();
    }

    private void initializeElements() {
        findViewById(R.id.rlActionbar).setVisibility(View.VISIBLE);
        findViewById(R.id.imgBack).setOnClickListener(view -> onBackPressed());
        progress = findViewById(R.id.progress_bar);
        progress.setVisibility(View.GONE);
        shimmerFrameLayout = findViewById(R.id.shimmer_view_container);
        rl_blank = findViewById(R.id.rl_blank);
        blankText = findViewById(R.id.blankText);
        tv_change_sport = findViewById(R.id.tv_change_sport);
        tv_change_sport.setOnClickListener(this);
        tv_create_group = findViewById(R.id.tv_create_group);
        tv_create_group.setOnClickListener(this);
        rl_group_use_note = findViewById(R.id.rl_group_use_note);
        img_close_group_note = findViewById(R.id.img_close_group_note);
        img_close_group_note.setOnClickListener(this);
        // The static flag outlives this activity, so once the note is closed it stays hidden for
        // later instances in the same process.
        if (AppConstants.IS_GROUP_NOTE_VISIBLE) {
            rl_group_use_note.setVisibility(View.VISIBLE);
        } else {
            rl_group_use_note.setVisibility(View.GONE);
        }

        mRecyclerViewGroups = findViewById(R.id.players_recyclerView);
        mRecyclerViewGroups.setLayoutManager(new LinearLayoutManager(mContext));
        // On first setup the sport comes from the "Sport_model" extra and sets the heading, e.g.
        // "Tennis Groups"; if a sport was already set, DataConstants.playerTabSelectedSport
        // replaces it when that is non-null.
        if (selectedSportModel == null) {
            selectedSportModel = (SportModel) getIntent().getSerializableExtra("Sport_model");
            ((TextView) findViewById(R.id.tvHeading)).setText(String.format("%s Groups", selectedSportModel.getSport_Name()));
        } else if (DataConstants.playerTabSelectedSport != null) {
            selectedSportModel = DataConstants.playerTabSelectedSport;
        }
        pref = new UserPreferences(mContext);
        // Starting at page 1 makes the first response rebuild the adapter instead of appending to
        // it.
        page_no = 1;
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        getGroupList();

        // Logs a listing view tagged with the user's id; the double-brace HashMap is an anonymous
        // subclass filled in its initializer.
        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Viewed_grouplisting", new HashMap<String, Object>() {
            {
                put("player_id", pref.getUserId());
            }
        });
    }

    /**
     * Only stores the sport; nothing is reloaded until getGroupList is called, which then uses the
     * current page_no.
     */
    public void updateSports(SportModel selectedSportModel) {
        this.selectedSportModel = selectedSportModel;
    }

    public void getGroupList() {
        // Without a sport no request is sent.
        if (selectedSportModel != null) {
            postUrlMyGroups = "https://groups-api.example/v4/group/listing";
            // For user 12, sport 4 at 28.6, 77.2 on page 2 the body is
            // "player_id=12&sport_id=4&lat=28.6&long=77.2&page=2"; values are concatenated as they
            // are.
            postValueMyGroups = "player_id=" + pref.getUserId() + "&sport_id=" + selectedSportModel.getSport_id() + "&lat=" + pref.getLastLatitude() + "&long=" + pref.getLastLongitude() + "&page=" + page_no;
            Log.d(TAG, postUrlMyGroups);
            Log.d(TAG, postValueMyGroups);
            // A new task is needed for each call since an AsyncTask runs only once;
            // executeOnExecutor runs it on ConcurrentExecutor's executor rather than the default
            // serial one.
            new getGroupListing().executeOnExecutor(ConcurrentExecutor.getExecutor());
        }
    }

    /**
     * Called for page 1 only. It tests tempGroupsList, which is then the same object as
     * groupsList. If that has rows it prepends an empty GroupModel, builds a new MyGroupsAdapter
     * and installs the load-more listener; otherwise it shows the blank message with the sport
     * name.
     */
    private void fillAllAdapter(ArrayList<GroupModel> groupsList) {

        rl_blank.setVisibility(View.GONE);
        if (tempGroupsList.size() > 0) {
            groupsList.add(0, new GroupModel());
            adapter = new MyGroupsAdapter(mContext, mRecyclerViewGroups, groupsList, null);
            mRecyclerViewGroups.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The placeholder is added only when the last row is not one already, so
                    // repeated triggers before a response do not stack placeholders.
                    if (groupList.size() > 0) {
                        if (groupList.get(groupList.size() - 1) != null) {
                            // null entry is a placeholder while the next page loads
                            groupList.add(null);
                            adapter.notifyItemInserted(groupList.size() - 1);
                        }
                    }

                    // Each trigger advances page_no by one and fetches; after page 1, page 2 is
                    // requested next.
                    if (groupList.size() > 0) {
                        page_no += 1;
                        getGroupList();
                    }
                }
            });
        } else {
            rl_blank.setVisibility(View.VISIBLE);
            blankText.setText(String.format("No results found for %s Groups in your area.", selectedSportModel.getSport_Name()));
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are dispatched by comparing view ids; change sport simply returns to the previous
        // screen.
        if (view.getId() == img_close_group_note.getId()) {
            AppConstants.IS_GROUP_NOTE_VISIBLE = false;
            rl_group_use_note.setVisibility(View.GONE);
        } else if (view.getId() == tv_change_sport.getId()) {
            onBackPressed();
        } else if (view.getId() == tv_create_group.getId()) {
            // Same flow as the players feed's create-group card: notify ChatUI's listener if set,
            // open the member picker in a new task, print any exception.
            try {
                if (ChatUI.getInstance().getOnCreateGroupClickListener() != null) {
                    ChatUI.getInstance().getOnCreateGroupClickListener().onCreateGroupClicked();
                }
                Intent intent = new Intent(mContext, AddMemberToChatGroupActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    public class getGroupListing extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                // Runs off the UI thread; the result goes to groupListJson rather than the return
                // value, which is always null.
                WSMain wsMain = new WSMain();
                // Any failure is swallowed and groupListJson is cleared.
                groupListJson = wsMain.getJsonObjectViaPostCall(postValueMyGroups, postUrlMyGroups);
            } catch (Exception ex) {
                groupListJson = null;
                ex.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The shimmer is hidden for every response, including failed ones; then a null result
            // or a success value other than "1" leaves the list unchanged.
            shimmerFrameLayout.setVisibility(View.GONE);
            shimmerFrameLayout.stopShimmer();
            try {
                if (groupListJson != null) {
                    if (groupListJson.getString("success").equalsIgnoreCase("1")) {
                        JSONArray dataArray = groupListJson.getJSONArray("data");
                        tempGroupsList = DataExchangeWithBackend.getGroupsList(dataArray);
                        if (groupList.size() > 0) {
                            // A trailing null is the load-more placeholder; after removing it,
                            // groupList.size() is its old index, e.g. size 11 with the null at 10
                            // becomes size 10 and item 10 is reported removed.
                            if (groupList.get(groupList.size() - 1) == null) {
                                groupList.remove(groupList.size() - 1);
                                adapter.notifyItemRemoved(groupList.size());
                            }
                        }
                        // Page 1 replaces the list and rebuilds the adapter; later pages append,
                        // so an empty page adds nothing.
                        if (page_no <= 1) {
                            groupList = tempGroupsList;
                            fillAllAdapter(groupList);
                        } else {
                            if (dataArray.length() > 0) {
                                // Rows are appended one at a time with an insert notice each; 10
                                // rows plus a 3-row page report inserts at 10, 11 and 12.
                                for (int i = 0; i < tempGroupsList.size(); i++) {
                                    groupList.add(tempGroupsList.get(i));
                                    adapter.notifyItemInserted(groupList.size() - 1);
                                }
                            }
                        }
                        // Runs after every successful response, whether or not rows were added.
                        adapter.setLoaded();
                    }
                }
            } catch (Exception ex) {
                ex.getMessage();
            }

        }
    }


}
