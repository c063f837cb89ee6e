/*
 * Shows the signed-in player's chat groups as a paged list, with banners for pending join requests
 * and pending group invites. getGroupList advances the page number and stores the request body in
 * fields. An AsyncTask then posts that request off the main thread and leaves the JSON reply in
 * JO_tmpobj, which onPostExecute reads on the main thread. Page 1 replaces myGroupsList and
 * rebuilds the adapter through updateGroupsUi and fillAllAdapter; later pages, requested by the
 * adapter's load-more callback, are appended in place. Returning OK from the invites or requests
 * screen restarts loading from page 1.
 */
package com.ss.sportido.activity.chatGroups;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ss.sportido.R;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.utilities.CenterActionBarAppCompat;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.runnable.ConcurrentExecutor;

import java.util.ArrayList;

import org.ixnoto.android.ui.ChatUI;
import org.ixnoto.android.ui.chat_groups.activities.AddMemberToChatGroupActivity;
import org.json.JSONArray;
import org.json.JSONObject;

public class MyGroupsActivity extends AppCompatActivity implements View.OnClickListener, CallGroupListing {

    private static String TAG = "MyGroupsActivity";

    private UserPreferences pref;

    public TextView groupNameTv;
    public ImageView img_close_group_note;

    private RelativeLayout rl_blank;
    private TextView tv_explore_groups;

    private RecyclerView mRecyclerViewEvent;

    private MyGroupsAdapter adapter;
    /**
     * Written by doInBackground and read by onPostExecute; it is null when the request threw.
     */
    private JSONObject JO_tmpobj;
    private ProgressDialog progress;

    public TextView tv_view_group_pending_request, tv_request_count, tv_pending_request;
    public TextView tv_view_pending_invite, tv_pending_invite_count, tv_pending_invite;
    public RelativeLayout rl_group_pending_request, rl_group_pending_invite, rl_note;
    public ImageView img_close_pending_invite, img_close_pending_request;

    private ShimmerFrameLayout shimmerFrameLayout;

    private Context mContext;

    private String postUrlMyGroups, postValueMyGroups;

    private String Title = "My Groups";

    private Boolean isActiveBack = true;
    /**
     * Last page requested. It is reset to 0 and then incremented before each request, so the first
     * request sends page=1.
     */
    private int page_no = 0;
    private int group_invites_count = 0;
    private int request_pending_count = 0;

    private ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_groups);

        mContext = MyGroupsActivity.this;
        actionBar = getSupportActionBar();
        // The custom action bar view must be installed here, before initializeElements, because
        // that method looks up the title view inside it.
        CenterActionBarAppCompat.setActionBarInCenter(MyGroupsActivity.this, actionBar);
        initializeElements();
    }

    private void initializeElements() {
        progress = CustomProgressBar.createProgressDialog(this);
        progress.dismiss();

        shimmerFrameLayout = findViewById(R.id.shimmer_view_container);
        rl_group_pending_request = findViewById(R.id.rl_group_pending_request);
        tv_request_count = findViewById(R.id.tv_request_count);
        tv_pending_request = findViewById(R.id.tv_pending_request);
        tv_view_group_pending_request = findViewById(R.id.tv_view_group_pending_request);
        tv_view_group_pending_request.setOnClickListener(this);

        img_close_pending_request = findViewById(R.id.img_close_pending_request);
        img_close_pending_request.setOnClickListener(this);

        rl_group_pending_invite = findViewById(R.id.rl_group_pending_invite);
        tv_pending_invite_count = findViewById(R.id.tv_pending_invite_count);
        tv_pending_invite = findViewById(R.id.tv_pending_invite);
        tv_view_pending_invite = findViewById(R.id.tv_view_pending_invite);
        tv_view_pending_invite.setOnClickListener(this);

        img_close_pending_invite = findViewById(R.id.img_close_pending_invite);
        img_close_pending_invite.setOnClickListener(this);

        rl_blank = findViewById(R.id.blankRl);
        tv_explore_groups = findViewById(R.id.tv_explore_groups);
        tv_explore_groups.setOnClickListener(this);

        rl_note = findViewById(R.id.rl_note);
        img_close_group_note = findViewById(R.id.img_close_group_note);
        img_close_group_note.setOnClickListener(this);

        mRecyclerViewEvent = findViewById(R.id.players_recyclerView);
        mRecyclerViewEvent.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        pref = new UserPreferences(getApplicationContext());
        TextView titleTV = actionBar.getCustomView().findViewById(R.id.title);
        titleTV.setText(Title);

        // Together with the increment in getGroupList, this makes the first fetch ask for page 1,
        // which onPostExecute treats as a fresh list.
        page_no = 0;

        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();

        getGroupList();
    }

    public void getGroupList() {
        // For example, 0 becomes 1 on first load and 2 on the first load-more. Any page number of
        // 1 or below replaces the list, and anything above it appends.
        page_no = page_no + 1;

        postUrlMyGroups = "https://engine.backend.example/v4/my/groups";
        // Produces a form-encoded body such as player_id=<id>&page=1. The task reads this field
        // and the URL, so both must be set before it is executed.
        postValueMyGroups = "player_id=" + pref.getUserId() + "&page=" + page_no;


        Log.d(TAG, postUrlMyGroups);
        Log.d(TAG, postValueMyGroups);

        new getGroupListing().executeOnExecutor(ConcurrentExecutor.getExecutor());
    }

    private void updateGroupsUi() {
        // Every rebuild re-enables the default back behaviour checked in onBackPressed.
        this.isActiveBack = true;

        if (request_pending_count > 0) {
            rl_group_pending_request.setVisibility(View.VISIBLE);
            tv_request_count.setText(String.valueOf(request_pending_count));
            // The count text is always shown; the sentence only switches between singular and
            // plural wording when the count is exactly 1.
            if (request_pending_count == 1)
                tv_pending_request.setText("Your groups has pending request.");
            else
                tv_pending_request.setText("Your groups have pending requests.");
        } else {
            rl_group_pending_request.setVisibility(View.GONE);
        }
        if (group_invites_count > 0) {
            rl_group_pending_invite.setVisibility(View.VISIBLE);
            tv_pending_invite_count.setText(String.valueOf(group_invites_count));
            if (group_invites_count == 1)
                tv_pending_invite.setText("You has pending group invite.");
            else
                tv_pending_invite.setText("You have pending group invites.");
        } else {
            rl_group_pending_invite.setVisibility(View.GONE);
        }

        fillAllAdapter();
    }

    private void fillAllAdapter() {
        // An empty list shows the blank state, which holds the explore-groups link, instead of an
        // adapter.
        if (myGroupsList.size() > 0) {
            rl_blank.setVisibility(View.GONE);
            // An empty GroupModel is put at index 0 before the list is handed to the adapter. This
            // happens on each page-1 load, because that load replaces the list with freshly parsed
            // groups.
            myGroupsList.add(0, new GroupModel());
            // A new adapter is built around the same list object, so the later appends and
            // notifyItem calls in onPostExecute act on what it displays.
            adapter = new MyGroupsAdapter(mContext, mRecyclerViewEvent, myGroupsList, null, this);
            mRecyclerViewEvent.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // A trailing null entry stands for the loading row
                    if (myGroupsList.size() > 0) {
                        // The check keeps repeated load-more triggers from stacking several null
                        // loading rows; at most one trails the list.
                        if (myGroupsList.get(myGroupsList.size() - 1) != null) {
                            myGroupsList.add(null);
                            adapter.notifyItemInserted(myGroupsList.size() - 1);
                        }
                    }
                    if (myGroupsList.size() > 0) {
                        // The next page's reply removes the null row before appending.
                        getGroupList();
                    }
                }
            });
        } else {
            rl_blank.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // isActiveBack starts true and updateGroupsUi sets it true, so in the shown code a back
        // press normally closes the screen.
        if (isActiveBack) {
            super.onBackPressed();
        } else {
            updateGroupsUi();
        }

    }

    /**
     * Holds the groups parsed from the most recent reply only.
     */
    private ArrayList<GroupModel> tempGroupsList = new ArrayList<GroupModel>();
    /**
     * Backs the adapter. It may hold the empty entry at index 0 and a trailing null while a page
     * is loading.
     */
    private ArrayList<GroupModel> myGroupsList = new ArrayList<GroupModel>();

    @Override
    public void onClick(View view) {

        if (view == tv_view_pending_invite) {
            Intent groupDetailsIntent = new Intent(this, GroupInvitesActivity.class);
            // Request codes 966 (invites) and 964 (requests) let onActivityResult tell the two
            // screens apart.
            startActivityForResult(groupDetailsIntent, 966);
        } else if (view == tv_view_group_pending_request) {
            Intent groupDetailsIntent = new Intent(this, GroupRequestActivity.class);
            startActivityForResult(groupDetailsIntent, 964);
        } else if (view == img_close_pending_invite) {
            rl_group_pending_invite.setVisibility(View.GONE);
        } else if (view == img_close_pending_request) {
            rl_group_pending_request.setVisibility(View.GONE);
        } else if (view == img_close_group_note) {
            rl_note.setVisibility(View.GONE);
        } else if (view == tv_explore_groups) {
            openGroupListing();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both screens trigger the same full reload on RESULT_OK: page_no goes back to 0, the
        // shimmer shows, and page 1 replaces the list. Any other result leaves the list as it is.
        if (requestCode == 966) {
            if (resultCode == RESULT_OK) {
                page_no = 0;
                shimmerFrameLayout.setVisibility(View.VISIBLE);
                shimmerFrameLayout.startShimmer();
                getGroupList();
            }
        } else if (requestCode == 964) {
            if (resultCode == RESULT_OK) {
                page_no = 0;
                shimmerFrameLayout.setVisibility(View.VISIBLE);
                shimmerFrameLayout.startShimmer();
                getGroupList();
            }
        }
    }

    @Override
    public void openGroupListing() {
        Bundle bundle = new Bundle();
        bundle.putString("noti_type", "find_group");
        Intent intent = new Intent(mContext, HomeActivity.class);
        intent.putExtras(bundle);
        // Clearing the task removes this screen and everything beneath it, so HomeActivity opens
        // as the new root with the find_group type in its extras.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        finish();
    }

    @Override
    public void createGroup() {
        try {
            // A listener registered on ChatUI is notified first. The member-picker screen opens
            // whether or not a listener is registered.
            if (ChatUI.getInstance().getOnCreateGroupClickListener() != null) {
                ChatUI.getInstance().getOnCreateGroupClickListener().onCreateGroupClicked();
            }
            Intent intent = new Intent(mContext, AddMemberToChatGroupActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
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
                WSMain wsInterface = new WSMain();
                // Runs on the executor thread; the reply is handed over only through the field.
                JO_tmpobj = wsInterface.getJsonObjectViaPostCall(postValueMyGroups, postUrlMyGroups);
            } catch (Exception e) {
                e.getMessage();
                // Any failure leaves null, so onPostExecute only hides the shimmer and keeps the
                // current list.
                JO_tmpobj = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The shimmer is hidden before parsing, so it stops even when the reply is missing or
            // fails to parse.
            shimmerFrameLayout.setVisibility(View.GONE);
            shimmerFrameLayout.stopShimmer();

            try {
                if (JO_tmpobj != null) {
                    // success is read as a string and compared without case, so the reply must
                    // carry "1". A missing key throws into the catch below, and the list is left
                    // unchanged.
                    if (JO_tmpobj.getString("success").equalsIgnoreCase("1")) {
                        group_invites_count = JO_tmpobj.getInt("group_invites_count");
                        request_pending_count = JO_tmpobj.getInt("request_pending_count");
                        JSONArray playerGroups = JO_tmpobj.getJSONArray("player_groups");
                        tempGroupsList = new ArrayList<GroupModel>();
                        tempGroupsList = DataExchangeWithBackend.getMyGroupsList(playerGroups);

                        if (myGroupsList.size() > 0) {
                            // Removes the loading row first. For example, with 11 entries and a
                            // null at index 10, the removal leaves size 10, so
                            // notifyItemRemoved(10) names the old position.
                            if (myGroupsList.get(myGroupsList.size() - 1) == null) {
                                myGroupsList.remove(myGroupsList.size() - 1);
                                adapter.notifyItemRemoved(myGroupsList.size());
                            }
                        }
                        if (page_no <= 1) {
                            myGroupsList = tempGroupsList;
                            updateGroupsUi();
                        } else if (playerGroups.length() > 0) {
                            for (int i = 0; i < tempGroupsList.size(); i++) {
                                myGroupsList.add(tempGroupsList.get(i));
                                adapter.notifyItemInserted(myGroupsList.size() - 1);
                            }
                        }
                        // Clears the adapter's loading state so that scrolling can request another
                        // page.
                        adapter.setLoaded();
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }
}
