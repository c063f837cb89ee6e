/*
 * Shows either a list of players or a list of sports handed over in the launching intent, chosen
 * by its "Type" extra, and reports back whether anything changed. For "Mutual Friends" and
 * "Pending Request" the adapter receives the player list plus this activity as its CallForUpdate,
 * so it can call updateData; for "player_sport_list" it receives the sport list instead. Leaving
 * by the back key, the home arrow or an emptied player list always ends in setResult, which
 * returns the isUpdate flag and finishes.
 */
package com.ss.sportido.activity.playersFeed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.adapters.CommonPlayersListAdapter;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.CenterActionBarAppCompat;
import com.ss.sportido.utilities.CustomProgressBar;

import java.util.ArrayList;

import org.json.JSONObject;

public class CommonPlayersListActivity extends AppCompatActivity implements CallForUpdate{

    private static String TAG = "Common Players List Activity";
    private String Title = "All Friends";
    private RecyclerView mRecyclerViewEvent;
    private CommonPlayersListAdapter adapter;
    private ArrayList<UserModel> playersList;
    private ArrayList<UserModel> updatePlayersList;
    private ArrayList<SportModel> sportList;
    private ActionBar actionBar;
    private Context mContext;
    private UserPreferences pref;
    private String post_value;
    private String post_url_myfriendList;
    private JSONObject myfriendListJson;
    private ArrayList<UserModel> myPlayersList;
    private ProgressDialog progress;

    /**
     * Points at this activity; passed to the adapter so it can report changes through updateData.
     */
    private CallForUpdate updateCall;
    /**
     * Returned to the caller under "Result"; stays false unless the adapter reports an update.
     */
    private Boolean isUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_players_list);

        actionBar = getSupportActionBar();
        mContext = this;
        updateCall = this;
        CenterActionBarAppCompat.setActionBarInCenter(this,actionBar);
        intializeElements();

    }

    private void intializeElements() {

        progress = CustomProgressBar.createProgressDialog(this);
        progress.dismiss();

        mRecyclerViewEvent = findViewById(R.id.players_recyclerView);
        mRecyclerViewEvent.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        pref = new UserPreferences(getApplicationContext());

        Intent intent = getIntent();

        // The "Type" extra is required and each branch reads a different list extra; an unmatched
        // Type leaves both lists null and fillAllAdapter sets no adapter.
        if(intent.getStringExtra("Type").equalsIgnoreCase("Mutual Friends")){
            playersList = (ArrayList<UserModel>) intent.getSerializableExtra("players_list");

        }else if(intent.getStringExtra("Type").equalsIgnoreCase("Pending Request")){
            playersList = (ArrayList<UserModel>) intent.getSerializableExtra("players_list");

        }else if(intent.getStringExtra("Type").equalsIgnoreCase("player_sport_list")){
            sportList = (ArrayList<SportModel>) intent.getSerializableExtra("player_sport_list");
        }
        try {
            Title = intent.getStringExtra("Title");
        }catch (Exception e){
            e.printStackTrace();
        }

        ((TextView)actionBar.getCustomView().findViewById(R.id.title)).setText(Title);
        // fillAllAdapter matches the same three Type strings, also ignoring case.
        fillAllAdapter(intent.getStringExtra("Type"));
    }
    private void fillAllAdapter( String Type) {

        // Both player types build the same adapter; the Type string is passed along so the adapter
        // gets to tell them apart.
        if (Type.equalsIgnoreCase("Mutual Friends")) {
            adapter = new CommonPlayersListAdapter(mContext, Type, playersList, updateCall);
            mRecyclerViewEvent.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }else if (Type.equalsIgnoreCase("Pending Request")){
            adapter = new CommonPlayersListAdapter(mContext, Type, playersList, updateCall);
            mRecyclerViewEvent.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }else if (Type.equalsIgnoreCase("player_sport_list")){
            // The sport-list adapter is built with a constructor that takes no CallForUpdate, so
            // only the player types are handed this activity as a callback.
            adapter = new CommonPlayersListAdapter(mContext, sportList,Type);
            mRecyclerViewEvent.setAdapter(adapter);
            adapter.notifyDataSetChanged();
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
        // Does not call super.onBackPressed; setResult finishes the activity itself after storing
        // the result.
        setResult();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void updateData(boolean update) {
        // Records the flag on every call, but only closes the screen at once when the player list
        // has become empty, so the caller gets the result without a back press.
        isUpdate = update;
        if (playersList.size() == 0)
            setResult();
    }

    /**
     * Result code 1 is used rather than RESULT_OK (-1), so callers have to compare against 1; the
     * Boolean travels as a boolean extra named "Result".
     */
    private void setResult(){
        Intent returnIntent = new Intent();
        returnIntent.putExtra("Result",isUpdate);
        setResult(1,returnIntent);
        finish();
    }
}
