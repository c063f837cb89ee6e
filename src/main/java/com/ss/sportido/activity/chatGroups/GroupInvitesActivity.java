/*
 * Loads the first page of the user's group invites when the screen opens and shows them through
 * MyGroupsAdapter, with this activity as the join callback. An accepted invite removes its row,
 * rebuilds the list and sets isActiveBack to false, which decides the result that back returns.
 * Both tasks share one progress dialog, and closeProgressBar is where they hide it.
 */
package com.ss.sportido.activity.chatGroups;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.utilities.CenterActionBarAppCompat;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.Utilities;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The groups the current user has been invited to; the accept button of a row joins that group.
 * Back answers RESULT_OK once an invite was accepted, so the caller reloads its groups.
 */
public class GroupInvitesActivity extends AppCompatActivity implements CallJoinGroup {

    private static String TAG = GroupInvitesActivity.class.getSimpleName();
    private Context mContext;
    private UserPreferences pref;
    private ProgressDialog progress;
    private RecyclerView mRecyclerView;
    private TextView blankText;
    private MyGroupsAdapter adapter;
    private ArrayList<GroupModel> invitesList = new ArrayList<>();
    /**
     * Stays true until an invite is accepted; onBackPressed turns it into RESULT_CANCELED or
     * RESULT_OK.
     */
    private Boolean isActiveBack = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_invites);
        mContext = GroupInvitesActivity.this;
        ActionBar actionBar = getSupportActionBar();
        CenterActionBarAppCompat.setActionBarInCenter(GroupInvitesActivity.this, actionBar);
        ((TextView) actionBar.getCustomView().findViewById(R.id.title)).setText("Group Invites");

        pref = new UserPreferences(getApplicationContext());
        progress = CustomProgressBar.createProgressDialog(this);
        blankText = findViewById(R.id.blankText);
        mRecyclerView = findViewById(R.id.players_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // Shown here rather than in the load task's onPreExecute, and hidden by closeProgressBar
        // when the answer arrives.
        progress.show();
        new getGroupInvites().execute();
    }

    /**
     * A fresh adapter is made on each call, so the list matches invitesList as it is now; an empty
     * list clears the adapter and shows the empty text.
     */
    private void updateInvitesUi() {
        if (invitesList.size() > 0) {
            blankText.setVisibility(View.GONE);
            adapter = new MyGroupsAdapter(mContext, mRecyclerView, invitesList, this);
            mRecyclerView.setAdapter(adapter);
        } else {
            mRecyclerView.setAdapter(null);
            blankText.setVisibility(View.VISIBLE);
            blankText.setText("You have no pending group invites.");
        }
    }

    @Override
    public void joinGroup(GroupModel groupModel, int position) {
        // One accept task starts per tap; the row is later found by its model, not by position.
        new acceptInvite(groupModel).execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home goes through onBackPressed, so the toolbar arrow returns the same result as the
            // back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        setResult(isActiveBack ? Activity.RESULT_CANCELED : Activity.RESULT_OK);
        super.onBackPressed();
    }

    private void closeProgressBar() {
        // Checks that the dialog exists and is showing and that the activity is not finishing,
        // since either task may answer after the user has left.
        if (!isFinishing() && progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    /**
     * Loads the invites; a failed or unsuccessful answer shows the empty text.
     */
    public class getGroupInvites extends AsyncTask<String, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... params) {
            String url = "https://engine.backend.example/v4/my/group/invites";
            // Only page 1 is asked for, so invites beyond the first page are not listed.
            String values = "player_id=" + pref.getUserId() + "&page=1";
            Log.d(TAG, url + "\n" + values);
            return new WSMain().getJsonObjectViaPostCall(values, url);
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            closeProgressBar();
            try {
                if (result != null && result.getString("success").equalsIgnoreCase("1")) {
                    // On any failure invitesList keeps its earlier contents, empty on first load,
                    // and updateInvitesUi then shows the empty text.
                    invitesList = DataExchangeWithBackend.getMyGroupsList(result.getJSONArray("invite_groups"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Called outside the try, so the list or the empty text is drawn even when the answer
            // could not be read.
            updateInvitesUi();
        }
    }

    /**
     * Accepts the invite to one group; on success the row leaves the list.
     */
    public class acceptInvite extends AsyncTask<String, Void, JSONObject> {
        private final GroupModel groupModel;

        acceptInvite(GroupModel groupModel) {
            this.groupModel = groupModel;
        }

        @Override
        protected void onPreExecute() {
            progress.show();
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            String url = "https://engine.backend.example/group/invitee/accept";
            String values = "player_id=" + pref.getUserId()
                    + "&group_id=" + groupModel.getGroup_id()
                    + "&firebase_group_id=" + groupModel.getFirebase_group_id();
            Log.d(TAG, url + "\n" + values);
            return new WSMain().getJsonObjectViaPostCall(values, url);
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            closeProgressBar();
            try {
                // Only a success answer changes anything; a failed or unreadable answer leaves the
                // row and the back result as they were, so the user can tap again.
                if (result != null && result.getString("success").equalsIgnoreCase("1")) {
                    // From here on, back returns RESULT_OK, even if the user then leaves without
                    // accepting more.
                    isActiveBack = false;
                    invitesList.remove(groupModel);
                    updateInvitesUi();
                    Utilities.showToast(mContext, "You have joined " + groupModel.getGroup_name());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
