/*
 * Shows a paged list of suggested players fetched from the server by a form-encoded POST, loading
 * each further page as the list scrolls. Setup in onCreate shows a progress dialog and calls
 * getFriendsList, which builds the endpoint and body from stored preferences and starts the
 * playerList task. The task parses the response into UserModel rows; the first page builds the
 * adapter through fillAllAdapter, and later pages are appended to playersList. A null entry at the
 * end of playersList marks the loading row, which onLoadMore adds and onPostExecute removes.
 * Results coming back under request code 918 remove a row and may open the match screen.
 */
package com.ss.sportido.activity.playersFeed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.CreateEventActivity;
import com.ss.sportido.activity.search.NewSearchActivity;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.CustomAlert;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayerListActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Tag for the debug logs of the request URL, the request body and the raw response.
     */
    private static  String TAG="PlayerListActivity";
    private ProgressDialog progress;
    private UserPreferences pref;

    /*
     * RecyclerView
     * */
    private RecyclerView mRecyclerViewEvent;
    /**
     * Assigned only in fillAllAdapter, and only when the first page yields at least one row, so it
     * stays null until then.
     */
    private PlayerListAdapter adapter;
    /**
     * After the first page this is the very list object parsed from that response; later pages are
     * appended to it, and a trailing null stands for the loading row.
     */
    private ArrayList<UserModel> playersList = new ArrayList<>();

    /**
     * Rows parsed from the most recent response only, rebuilt for each page.
     */
    private ArrayList<UserModel> myPlayersList;
    /**
     * Written by the background task in doInBackground and read on the UI thread in onPostExecute.
     */
    private JSONObject  myfriendListJson;

    /*
     * Blank Text
     * */
    private TextView blankText;

    private ImageView backImgBtn,seachImgBtn;
    /**
     * Set by getFriendsList just before the task starts, and read by the task as the POST body and
     * endpoint.
     */
    private String post_value_playerList,post_url_playerList;

    /**
     * page_no starts at 0 and is raised before every request, so the first request asks for page
     * 1; is_broadcast comes from the top level of the response and is handed to the adapter.
     */
    private int page_no=0,is_broadcast=0;
    /**
     * Empty means the plain suggestion endpoint; any other value selects the filter endpoint and
     * is sent as the sports parameter.
     */
    private String post_filters_values="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_players_list);
        intializeElements();
    }

    private void intializeElements(){
        // The dialog is created hidden here and shown only just before the first request;
        // CloseProgressBar hides it once a response arrives.
        progress = CustomProgressBar.createProgressDialog(this);
        progress.dismiss();

        Utilities.ChangeStatusBarHome(PlayerListActivity.this);
        backImgBtn=findViewById(R.id.back_img_btn);
        seachImgBtn=findViewById(R.id.searchButton);

        backImgBtn.setOnClickListener(this);
        seachImgBtn.setOnClickListener(this);

        /*
        * Blank Text
        * */
        blankText = findViewById(R.id.blankText);

        mRecyclerViewEvent = findViewById(R.id.players_recyclerView);
        mRecyclerViewEvent.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // Must exist before getFriendsList, which reads the user id and the saved location from
        // it.
        pref=new UserPreferences(getApplicationContext());

        progress.show();
        getFriendsList();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity; blankText only gets this listener when the first page
        // comes back empty, and tapping it opens event creation and closes this screen.
        if(v==backImgBtn){
            finish();
        }else if(v==seachImgBtn){
            startActivity(new Intent(this, NewSearchActivity.class));
        }else if(v==blankText){
            Intent intent = new Intent(this, CreateEventActivity.class);
            intent.putExtra("Type", "EventCreate");
            startActivity(intent);
            finish();
        }
    }

    public void getFriendsList() {
        // Without a network the user gets an alert and page_no is left unchanged, so no page is
        // skipped.
        if (NetworkCheck.isNetworkAvailable(this)) {
            if (post_filters_values.isEmpty()) {
                // Both coordinates must be non-null to use the saved location; otherwise the
                // default coordinates are sent. Example: on the first call page_no goes from 0 to
                // 1 and the body ends with "&page=1".
                if (pref.getLastLongitude()!=null && pref.getLastLatitude()!=null){
                    page_no=page_no+1;
                    post_url_playerList = "https://api.example/player/suggestion";
                    post_value_playerList = "player_id=" + pref.getUserId()+"&loc_lat="+pref.getLastLatitude()+"&loc_long="+pref.getLastLongitude()+"&page="+page_no;
                }else {
                    page_no=page_no+1;
                    post_url_playerList = "https://api.example/player/suggestion";
                    post_value_playerList = "player_id=" + pref.getUserId()+"&loc_lat="+AppConstants.DEFAULT_LATITUDE+"&loc_long="+AppConstants.DEFAULT_LONGITUDE+"&page="+page_no;
                }

            }else {
                if (pref.getLastLongitude()!=null && pref.getLastLatitude()!=null){
                    page_no=page_no+1;
                    post_url_playerList = "https://api.example/player/suggestion/filter";
                    post_value_playerList = "player_id=" + pref.getUserId()+"&loc_lat="+pref.getLastLatitude()+"&loc_long="+pref.getLastLongitude()+"&page="+page_no+"&sports="+post_filters_values;
                }else {
                    page_no=page_no+1;
                    post_url_playerList = "https://api.example/player/suggestion/filter";
                    post_value_playerList = "player_id=" + pref.getUserId()+"&loc_lat="+AppConstants.DEFAULT_LATITUDE+"&loc_long="+AppConstants.DEFAULT_LONGITUDE+"&page="+page_no+"&sports="+post_filters_values;
                }

            }
            Log.d(TAG,post_url_playerList);
            Log.d(TAG,post_value_playerList);
            // A new task runs for each call, and page_no has already advanced whether or not this
            // request succeeds.
            new playerList().execute();
        } else {
            CustomAlert.getNetworkAlert(this);
        }
    }

    public class playerList extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain mWSMain = new WSMain();
                // Any exception here is swallowed, and onPostExecute then works with whatever
                // myfriendListJson holds.
                myfriendListJson = mWSMain.getJsonObjectViaPostCall(post_value_playerList, post_url_playerList);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog is closed before parsing, so it disappears whether or not the response is
            // usable.
            CloseProgressBar();
            try {
                if (myfriendListJson != null) {
                    Log.d(TAG,String.valueOf(myfriendListJson));
                    // Only a success value of "1" is handled; any other value leaves the list and
                    // any loading row as they are.
                    if (myfriendListJson.getString("success").equalsIgnoreCase("1")) {
                        is_broadcast=myfriendListJson.isNull("is_broadcast") ? 0 : myfriendListJson.getInt("is_broadcast");
                        JSONArray mdata = myfriendListJson.getJSONArray("suggestion");
                        myPlayersList = new ArrayList<>();
                        for (int i = 0; i < mdata.length(); i++) {
                            UserModel home = new UserModel();
                            JSONObject c = mdata.getJSONObject(i);
                            // Keys read with getString or getJSONArray must be present, or the
                            // JSONException reaches the outer catch and the whole page is dropped;
                            // keys checked with isNull fall back to empty or "0".
                            home.setUser_id(c.getString("suggestion_id"));
                            home.setName(c.getString("suggestion_name"));
                            home.setFb_id(c.getString("suggestion_fb_id"));
                            home.setDp_image(c.isNull("suggestion_dp_image") ? "" : c.getString("suggestion_dp_image"));
                            home.setSuggestion_relation(c.getString("suggestion_relation"));
                            home.setDistance(c.getString("distance"));
                            home.setIsCoworker(c.isNull("is_coworker") ? "0" : c.getString("is_coworker"));
                            home.setCoWorkerName(c.isNull("coworker_name") ? "" : c.getString("coworker_name"));
                            home.setIsBroadCast(c.isNull("is_broadcast") ? "0" : c.getString("is_broadcast"));
                            home.setBroadCastSport(c.isNull("broadcast_sport") ? "" : c.getString("broadcast_sport"));
                            home.setUser_sports(c.getJSONArray("common_sports").toString());
                            home.setMutualFriend(c.getJSONArray("common_friends").toString());
                            myPlayersList.add(home);
                        }

                        // Drop the loading placeholder added by onLoadMore
                        if(playersList.size()>0){
                            // After removing the trailing null, the list size equals its old
                            // index: with 11 entries and null at index 10, the size becomes 10 and
                            // position 10 is reported removed.
                            if(playersList.get(playersList.size()-1)==null) {
                                playersList.remove(playersList.size() - 1);
                                adapter.notifyItemRemoved(playersList.size());
                            }
                        }

                        // The first page replaces playersList by reference and builds a new
                        // adapter.
                        if(page_no<=1){
                            playersList=myPlayersList;
                            fillAllAdapter(playersList);
                        }else {
                            // Later pages are appended one row at a time with one insert notice
                            // each; an empty page adds nothing.
                            if (mdata.length()>0){
                                for (int i = 0; i < myPlayersList.size(); i++) {
                                    playersList.add(myPlayersList.get(i));
                                    adapter.notifyItemInserted(playersList.size() - 1);
                                }
                            }
                        }
                        // Tells the adapter the load has finished so it can call onLoadMore again.
                        adapter.setLoaded();
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    private void fillAllAdapter(ArrayList<UserModel> topEventsList) {
        // Only the first pending request is put at the top, and because the argument is
        // playersList itself, playersList gains that row too.
        if(DataConstants.pendingRequestList.size()>0){
            topEventsList.add(0,DataConstants.pendingRequestList.get(0));
        }
        if (topEventsList.size() > 0) {
            adapter = new PlayerListAdapter(this, mRecyclerViewEvent, topEventsList,is_broadcast);
            mRecyclerViewEvent.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Adds a loading row unless one is already at the end, then asks for the next page.
            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (playersList.size() > 0) {
                        if(playersList.get(playersList.size()-1)!=null) {
                            playersList.add(null);
                            adapter.notifyItemInserted(playersList.size() - 1);
                        }
                    }
                    if (playersList.size()>0){
                        getFriendsList();
                    }
                }
            });
        }else {
            blankText.setVisibility(View.VISIBLE);
            // The %s is filled with the name of the location the user selected.
            blankText.setText(String.format("We are waiting for a few more users around %s.\nPlease check again later.",pref.getSelectedLocationName()));
            blankText.setOnClickListener(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only result code 1 on request 918 is handled; the position arrives as the string extra
        // "postion_id" and is parsed to an int.
        if (requestCode == 918 && resultCode == 1) {
            String result = intent.getStringExtra("Result");
            if (result != null) {
                if(result.equalsIgnoreCase("Reject")){
                    adapter.removeAt(Integer.parseInt(intent.getStringExtra("postion_id")));
                    showBlankText();
                }else if(result.equalsIgnoreCase("Accept")){
                    Intent intentChange = new Intent(getApplicationContext(), PlayerMatchActivity.class);
                    intentChange.putExtra("Type", "Challenge");
                    // The player is read before removeAt so the position still points at the
                    // chosen row.
                    intentChange.putExtra("Player_match", playersList.get(Integer.parseInt(intent.getStringExtra("postion_id"))));
                    startActivity(intentChange);

                    adapter.removeAt(Integer.parseInt(intent.getStringExtra("postion_id")));
                    showBlankText();
                }
            }
        }
    }

    private void showBlankText(){
        // Hides the message while rows remain, otherwise shows the no-requests text.
        if (playersList.size() > 0) {
            blankText.setVisibility(View.GONE);
        }else {
            blankText.setVisibility(View.VISIBLE);
            blankText.setText("Oops! You have no pending requests. Go to Players section and start interacting with others.");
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
        super.onBackPressed();
        // Plays the slide-out animation after the screen closes.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void CloseProgressBar() {
        try {
            // Skips the dismiss when the activity is finishing; any error is only printed.
            if (!isFinishing()) {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
