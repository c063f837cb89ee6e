/*
 * Shows pending join requests, grouped by group, for the user id held in UserPreferences. It
 * fetches them page by page over POST and lets the host accept or reject each one.
 * initializeElements starts loading through getGroupRequestList, whose getGroupRequestListing task
 * fills myGroupsList: the first page builds a new GroupRequestParentAdapter, and later pages are
 * appended when the adapter's load-more listener fires at the end of the list. Accept, reject and
 * view-group taps come back from the nested adapters through CallGroupRequestResponse. Accept and
 * reject change the shown models at once and send a playerGroupActionAsync call. isActiveBack
 * decides whether back reports RESULT_CANCELED or RESULT_OK.
 */
package com.ss.sportido.activity.chatGroups;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.CenterActionBarAppCompat;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.Utilities;
import com.ss.sportido.utilities.runnable.ConcurrentExecutor;

import java.util.ArrayList;

import org.ixnoto.android.core.chat_groups.models.ChatGroup;
import org.json.JSONArray;
import org.json.JSONObject;

public class GroupRequestActivity extends AppCompatActivity implements CallGroupRequestResponse {

    private static String TAG = GroupRequestActivity.class.getSimpleName();
    private Context mContext;

    private ActionBar actionBar;

    private ProgressDialog progress;
    private UserPreferences pref;

    private RecyclerView mRecyclerViewEvent;

    /**
     * Response of the latest listing call, shared between the listing task's doInBackground and
     * onPostExecute; each new listing task overwrites it.
     */
    private JSONObject myGroupListJson;
    /**
     * URL and form-encoded body of the listing call, rebuilt by getGroupRequestList before each
     * task starts.
     */
    private String postValueMyGroups, postUrlMyGroups,
            postValueGroupJoin, postUrlGroupJoin;

    private TextView blankText;

    //data models
    private ArrayList<GroupModel> tempGroupsList = new ArrayList<>();
    /**
     * Rows of the parent list; the adapter holds this same list object, so appends and removals
     * here show up in the adapter. A null entry at the end stands for the loading row.
     */
    private ArrayList<GroupModel> myGroupsList = new ArrayList<>();

    private String Title = "Group Requests";

    /**
     * Stays true until a request is accepted or rejected successfully or GroupLanding returns
     * RESULT_OK; after that, onBackPressed reports RESULT_OK instead of RESULT_CANCELED.
     */
    private Boolean isActiveBack = true;


    //adapter
    private GroupRequestParentAdapter adapter;
    /**
     * Last page requested. getGroupRequestList increments it before each call, so resetting it to
     * 0 makes the next call fetch page 1, which replaces the list instead of appending to it.
     */
    private int page_no = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_invites);
        mContext = GroupRequestActivity.this;
        actionBar = getSupportActionBar();
        CenterActionBarAppCompat.setActionBarInCenter(GroupRequestActivity.this, actionBar);
        initializeElements();
    }


    private void initializeElements() {

        // Created and dismissed at once, so the dialog exists for later show() and isShowing()
        // calls without being visible yet.
        progress = CustomProgressBar.createProgressDialog(this);
        progress.dismiss();

        blankText = findViewById(R.id.blankText);

        mRecyclerViewEvent = findViewById(R.id.players_recyclerView);
        mRecyclerViewEvent.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        //shared preferences
        pref = new UserPreferences(getApplicationContext());

        //Set Title
        TextView actionBarTitle = actionBar.getCustomView().findViewById(R.id.title);
        actionBarTitle.setText(Title);

        // Dismissed again in the listing task's onPostExecute, whether or not the call succeeded.
        progress.show();
        page_no = 0;

        getGroupRequestList();


    }

    public void getGroupRequestList() {

        // Incremented before the body is built: starting from 0, the first request sends page=1
        // and each load-more sends the next page, e.g. 2, then 3.
        page_no++;
        postUrlMyGroups = "https://engine.api.example/v4/my/group/requests";
        postValueMyGroups = "player_id=" + pref.getUserId() + "&page=" + page_no;

        Log.d(TAG, postUrlMyGroups);
        Log.d(TAG, postValueMyGroups);

        getGroupRequestListing getGroupRequestListing = new getGroupRequestListing();
        // Runs on ConcurrentExecutor rather than AsyncTask's default serial executor.
        getGroupRequestListing.executeOnExecutor(ConcurrentExecutor.getExecutor());
    }


    /**
     * Update UI after loading the group requests
     */

    private void updateGroupsUi() {
        fillAllAdapter();
    }

    /**
     * Set the adapter on the recycler view, or show the empty text
     */
    private void fillAllAdapter() {

        // An empty first page shows blankText and creates no adapter.
        if (myGroupsList.size() > 0) {
            // A new adapter is built on every first-page load, including the reload after
            // onActivityResult; its constructor also registers a scroll listener on mRecyclerView.
            adapter = new GroupRequestParentAdapter(mContext, mRecyclerViewEvent, myGroupsList, this);
            mRecyclerViewEvent.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Append a null item to show the loading row
                    if (myGroupsList.size() > 0) {
                        // The last-item check keeps a second null from being added if onLoadMore
                        // fires again before the page arrives; the null makes the adapter show its
                        // progress row.
                        if (myGroupsList.get(myGroupsList.size() - 1) != null) {
                            myGroupsList.add(null);
                            adapter.notifyItemInserted(myGroupsList.size() - 1);
                        }
                    }

                    // Requests the next page; onPostExecute removes the null row and calls
                    // setLoaded so a later scroll to the end can trigger the page after it.
                    if (myGroupsList.size() > 0) {
                        getGroupRequestList();
                    }
                }
            });
        } else {
            blankText.setVisibility(View.VISIBLE);
            blankText.setText("Oops! You don\u2019t have any group yet, start exploring more players");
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
        // Back finishes with RESULT_OK after a successful accept or reject, or after a RESULT_OK
        // from GroupLanding.
        if (isActiveBack) {
            setResult(Activity.RESULT_CANCELED);
            super.onBackPressed();
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Close progressbar if showing
     */
    private void closeProgressBar() {
        try {
            // Skips dismissal once the activity is finishing; any exception from dismissing is
            // caught and printed.
            if (!isFinishing()) {
                // Make sure the progress dialog exists and is showing
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void acceptGroupRequest(GroupModel model, UserModel playersModel, int parentPosition, int position) {
        // The POST is started first, but the model changes at once without waiting for the reply:
        // the member count goes up by one and the requester at position leaves the group's request
        // list, e.g. 3 members with 2 requests become 4 members with 1 request.
        new playerGroupActionAsync(model, "hostAccept", playersModel.getUser_id()).execute();
        model.setMembers_count(model.getMembers_count() + 1);
        model.getGroup_request().remove(position);
        myGroupsList.set(parentPosition, model);
        // Rebinding the parent row builds a fresh GroupRequestsAdapter from the shortened request
        // list.
        adapter.notifyItemChanged(parentPosition);
    }

    @Override
    public void rejectGroupRequest(GroupModel model, UserModel playersModel, int parentPosition, int position) {
        // Same steps as acceptGroupRequest, except that members_count is left unchanged.
        new playerGroupActionAsync(model, "hostReject", playersModel.getUser_id()).execute();
        model.getGroup_request().remove(position);
        myGroupsList.set(parentPosition, model);
        adapter.notifyItemChanged(parentPosition);

    }

    @Override
    public void callGroupLanding(GroupModel groupModel) {
        // Only the group id is set on the ChatGroup handed to GroupLanding.
        ChatGroup groups = new ChatGroup();
        groups.setSportIdoGroupId(groupModel.getGroup_id());
        Intent landingViewIntent = new Intent(mContext, GroupLanding.class);
        landingViewIntent.putExtra("Type", "CALL_FROM_MY_GROUP");
        landingViewIntent.putExtra("BUNDLE_GROUP", groups);
        // Request code 964 is matched in onActivityResult, which reloads the list from page 1 when
        // GroupLanding returns RESULT_OK.
        startActivityForResult(landingViewIntent, 964);
    }

    /**
     * Loads one page of group requests
     */
    public class getGroupRequestListing extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {

            // Create Api call class object
            WSMain jParser = new WSMain();

            try {
                // Cleared first, so a failed call leaves no earlier response to parse again.
                myGroupListJson = null;
                myGroupListJson = jParser.getJsonObjectViaPostCall(postValueMyGroups, postUrlMyGroups);
            } catch (Exception e) {
                e.getMessage();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            progress.dismiss();
            try {
                // A null response, or any success value other than "1" (case-insensitive), leaves
                // the list, any loading row and the adapter's loading flag unchanged.
                if ((myGroupListJson != null)
                        && (myGroupListJson.getString("success").equalsIgnoreCase("1"))) {

                    JSONArray myGroups = myGroupListJson.getJSONArray("invite_groups");
                    /**
                     * update Data
                     */
                    tempGroupsList = new ArrayList<>();
                    // Parses the invite_groups array into GroupModel rows.
                    tempGroupsList = DataExchangeWithBackend.getMyGroupsList(myGroups);


                    // Remove the loading row
                    if (myGroupsList.size() > 0) {
                        if (myGroupsList.get(myGroupsList.size() - 1) == null) {
                            myGroupsList.remove(myGroupsList.size() - 1);
                            adapter.notifyItemRemoved(myGroupsList.size());
                        }
                    }

                    // Page 1 replaces the list and rebuilds the adapter through updateGroupsUi.
                    // Later pages append one row at a time, and an empty later page only drops the
                    // loading row.
                    if (page_no <= 1) {
                        //set to main list
                        myGroupsList = tempGroupsList;
                        //update UI
                        updateGroupsUi();
                    } else {
                        if (myGroups.length() > 0) {
                            for (int i = 0; i < tempGroupsList.size(); i++) {
                                myGroupsList.add(tempGroupsList.get(i));
                                adapter.notifyItemInserted(myGroupsList.size() - 1);
                            }
                        }
                    }
                    // Clears the adapter's loading flag, so the next scroll to the end may request
                    // another page.
                    adapter.setLoaded();
                }

            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    public class playerGroupActionAsync extends AsyncTask<String, Void, Void> {

        String interactionValues, interactionUrl;
        JSONObject interactionResult;
        private String callFrom;

        /**
         * Picks the endpoint from the from argument; both bodies carry the requester's user id,
         * the group id and the firebase group id.
         */
        public playerGroupActionAsync(GroupModel model, String from, String player_id) {
            callFrom = from;
            if (callFrom.equalsIgnoreCase("hostAccept")) {
                interactionUrl = "https://engine.api.example/group/host/accept";
                interactionValues = "player_id=" + player_id + "&group_id=" + model.getGroup_id() + "&firebase_group_id=" + model.getFirebase_group_id();
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + interactionValues );
            } else if (callFrom.equalsIgnoreCase("hostReject")) {
                interactionUrl = "https://engine.api.example/group/host/reject";
                interactionValues = "player_id=" + player_id + "&group_id=" + model.getGroup_id() + "&firebase_group_id=" + model.getFirebase_group_id();
                Log.d(TAG, "Request : \n" + interactionUrl + "\n" + interactionValues );
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Shown before the POST runs; closeProgressBar hides it in onPostExecute.
            progress.show();
        }

        @Override
        protected Void doInBackground(String... params) {

            // Create Api call class object
            WSMain playerAsyncParser = new WSMain();

            try {
                interactionResult = playerAsyncParser.getJsonObjectViaPostCall(interactionValues, interactionUrl);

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

                // On success, the toast follows callFrom and isActiveBack is cleared. Otherwise
                // nothing is shown, and the model changes already made by acceptGroupRequest or
                // rejectGroupRequest are left as they are.
                if ((interactionResult != null)
                        && (interactionResult.getString("success").equalsIgnoreCase("1"))) {
                    isActiveBack = false;

                    if (callFrom.equalsIgnoreCase("hostAccept")) {
                        Utilities.showToast(mContext, "Request accepted successfully!");
                    } else if (callFrom.equalsIgnoreCase("hostReject")) {
                        Utilities.showToast(mContext, "Request rejected successfully!");
                    }

                    Log.d(TAG, String.valueOf(interactionResult));

                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from GroupLanding triggers a full reload from page 1 and makes back
        // report RESULT_OK.
        if(requestCode == 964){
            if(resultCode == Activity.RESULT_OK){
                isActiveBack = false;
                progress.show();
                page_no = 0;
                getGroupRequestList();
            }
        }
    }
}
