/*
 * Lets the user pick friends to invite to an event and returns the picks to the calling screen, or
 * instead returns a request to share outside the app. It starts from the cached app-wide friend
 * list and drops anyone the caller passed as already invited. It fetches friends from the backend
 * only when that cache is empty, and with no friends at all it falls back to backend player
 * suggestions near the event. Friend picks collect in Temp through row checkboxes, the select-all
 * box and search, while suggestion picks collect separately in selectedPlayers through the
 * suggestion adapter's callback. The post row merges both sets into result code 1, and share
 * buttons finish with result code 2.
 */
package com.ss.sportido.activity.exploreFeed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.PlayersItems;
import com.ss.sportido.activity.search.SearchPerform;
import com.ss.sportido.adapters.EventPlayerSuggestionAdapter;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.UpdatePlayerSelection;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.CenterActionBarAppCompat;
import com.ss.sportido.utilities.CustomAlert;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that also serves as the suggestion adapter's selection callback and as the click and
 * key listener for its own views.
 */
public class PlayerTagActivity extends AppCompatActivity implements UpdatePlayerSelection, View.OnClickListener, View.OnKeyListener {
    private static final String TAG = "PlayerTagActivity";
    PlayerListAdapter adapter;
    /**
     * Friends currently ticked in the friend list, kept across searches and list rebuilds;
     * getTotalPlayers copies it into the result, and membership is matched by user id ignoring
     * case.
     */
    final ArrayList<PlayersItems> Temp = new ArrayList<>();

    UserPreferences pref;
    /**
     * Rows for the unfiltered friend list; GetPlayers and allPlayerSelectionChange append to this
     * same object, so callers clear it first.
     */
    ArrayList<PlayersItems> list;
    /**
     * Rows for the filtered view built by getAllParticipants, reused and cleared on each search.
     */
    ArrayList<PlayersItems> searchlist;

    public ListView listv;
    private Context mContext;
    private UpdatePlayerSelection updatePlayerSelection;

    /**
     * Request and response fields shared between callPlayerSuggestions and the two network tasks;
     * each task writes jsonObj in the background and reads it on the UI thread afterwards.
     */
    private JSONObject jsonObj;
    private ProgressDialog progress;
    private String post_value, post_url;
    private TextView post_row_rl,close_txt;
    private RelativeLayout sp_selection_rl, suggest_player_rl,myFriends_rl;
    private TextView sp_head_tv_up, invite_sportido_friends_btn,noDate_txt;
    private LinearLayout share_ll,whatsApp_ll,fb_ll,others_ll,invite_action_ll;
    private View view_invite_row;
    private RecyclerView players_rv;
    private EventModel event_model;
    private EventPlayerSuggestionAdapter playerSuggestionAdapter;
    private SearchPerform searchValue;
    private EditText search_et;
    private ImageView checkImg;
    private CheckBox checkBoxAll;
    /**
     * alreadyInvitedPlayersList holds people the caller marks as invited and is used to hide them;
     * playersList is the friend list minus those people and is what select-all and the all-checked
     * test work on.
     */
    private List<UserModel> alreadyInvitedPlayersList,playersList;
    /**
     * Tracks the suggestion strip's own select-all image, separate from checkBoxAll, which governs
     * the friend list.
     */
    private Boolean isAllPlayerSelected = false;
    /**
     * Raised while a row click syncs checkBoxAll, so the box's listener only redraws it instead of
     * rebuilding the whole list as a user toggle would.
     */
    private boolean syncingCheckAll = false;
    private ArrayList<UserModel> suggestedPlayerList = new ArrayList<>();
    /**
     * Suggested players ticked in the suggestion strip, rebuilt from the adapter on each selection
     * callback and added to the result as checked items.
     */
    private ArrayList<UserModel> selectedPlayers = new ArrayList<>();
    private ArrayList<UserModel> myFriendList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_tag);
        //------- Center the Actionbar Items -------------//

        CenterActionBarAppCompat.setActionBarInCenter(PlayerTagActivity.this,getSupportActionBar());
        ((TextView)getSupportActionBar().getCustomView().findViewById(R.id.title)).setText(R.string.invite_sportido_friend);

        mContext = this;
        updatePlayerSelection = this;
        progress = CustomProgressBar.createProgressDialog(PlayerTagActivity.this);
        // The dialog is kept for the network tasks, which show it before their requests;
        // dismissing it here leaves it hidden until then.
        progress.dismiss();
        list = new ArrayList<>();
        searchlist = new ArrayList<>();
        alreadyInvitedPlayersList=new ArrayList<>();
        playersList=new ArrayList<>();
        pref = new UserPreferences(getApplicationContext());
        searchValue = new SearchPerform();
        // Only the "Players Invited" type carries an invited list and an event. A missing Type
        // extra makes getStringExtra return null, so equalsIgnoreCase throws and the catch leaves
        // the invited list empty and the event null, which later makes callPlayerSuggestions
        // return at once.
        try {
            Intent intent = getIntent();
            if (intent.getStringExtra("Type").equalsIgnoreCase("Players Invited")){
                alreadyInvitedPlayersList = (ArrayList<UserModel>) intent.getSerializableExtra("players_list");
                event_model = (EventModel)intent.getSerializableExtra("EventModel");
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        listv = findViewById(R.id.player_listView);
        // Reads the app-wide cache; while it is empty, updatePlayerList starts a fetch instead of
        // building rows.
        myFriendList = DataConstants.myFriendList;
        // With nobody invited, playersList shares the cached list object itself rather than a
        // filtered copy.
        if(alreadyInvitedPlayersList.size()>0)
            playersList= GetUnInvitedFriends(myFriendList);
        else
            playersList=DataConstants.myFriendList;
        suggest_player_rl = findViewById(R.id.suggestPlayer_rl);
        // The suggestion strip stays hidden until showPlayerSuggestion finds players to show.
        if(suggest_player_rl!=null)
            suggest_player_rl.setVisibility(View.GONE);
        share_ll = findViewById(R.id.share_ll);
        noDate_txt = findViewById(R.id.noDate_txt);
        view_invite_row = findViewById(R.id.view_invite_row);
        invite_action_ll = findViewById(R.id.invite_row_ll);
        invite_sportido_friends_btn = findViewById(R.id.invite_sportido_friends);
        invite_sportido_friends_btn.setOnClickListener(this);
        myFriends_rl = findViewById(R.id.myFriends_rl);
        sp_selection_rl = findViewById(R.id.sp_subhead_rl);
        sp_selection_rl.setOnClickListener(this);
        sp_head_tv_up = findViewById(R.id.sp_head_tv_up);
        checkImg = findViewById(R.id.checkImg);
        checkImg.setOnClickListener(this);
        players_rv = findViewById(R.id.player_recycler_view);
        post_row_rl = findViewById(R.id.post_row);
        if(post_row_rl!=null)
            post_row_rl.setOnClickListener(this);
        close_txt = findViewById(R.id.close_txt);
        if(close_txt!=null)
            close_txt.setOnClickListener(this);
        whatsApp_ll = findViewById(R.id.share_on_whatsapp);
        if(whatsApp_ll!=null)
            whatsApp_ll.setOnClickListener(this);
        fb_ll = findViewById(R.id.share_on_fb);
        if(fb_ll!=null)
            fb_ll.setOnClickListener(this);
        others_ll = findViewById(R.id.share_more);
        if(others_ll!=null)
            others_ll.setOnClickListener(this);

        search_et = findViewById(R.id.search_et);
        if(search_et!=null) {
            // Enter runs a separate search through SearchPerform in onKey, while the watcher below
            // filters locally as the user types.
            search_et.setOnKeyListener(this);
            search_et.addTextChangedListener(new TextWatcher() {

                                                 boolean ignoreChange = false;

                                                 public void afterTextChanged(Editable editable) {

                                                 }

                                                 public void beforeTextChanged(CharSequence s, int start, int before, int count) {

                                                 }

                                                 public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                     if (!ignoreChange) {
                                                         String searchString = s.toString();
                                                         // Filtering starts at three characters. Shorter
                                                         // text, including empty, restores the full friend
                                                         // list. Both paths read myFriendList and drop
                                                         // friends who are already invited.
                                                         if (searchString.length() > 2) {
                                                             ArrayList<UserModel> name_search = getSearchResult("Name", searchString);
                                                             getAllParticipants(GetUnInvitedFriends(name_search));
                                                         } else {
                                                             getAllParticipants(GetUnInvitedFriends(myFriendList));
                                                         }
                                                     }
                                                 }
                                             }
            );
        }
        Utilities.hide_keyboard(PlayerTagActivity.this);
        checkBoxAll = findViewById(R.id.checkBox_all);
        // A user toggle clears Temp and rebuilds every friend row with the new state, filling Temp
        // with all of playersList when checked; the drawable is updated in both cases, including
        // syncs caused by row clicks.
        checkBoxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!syncingCheckAll)
                    updatePlayerList(b);
                if (b) {
                    checkBoxAll.setButtonDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.player_checked));
                } else {
                    checkBoxAll.setButtonDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.player_unchecked));
                }
            }
        });
    }

    /**
     * Case-insensitive substring match on the name over myFriendList; for example "ann" matches
     * both "Anna" and "Joanne". Only the "Name" key matches anything, other keys give an empty
     * list, and an exception returns the matches collected so far.
     */
    public ArrayList<UserModel> getSearchResult(String keyValue, String text) {

        ArrayList<UserModel> result = null;
        try {
            result = new ArrayList<>();
            result.clear();
            List<UserModel> searchPlayer = myFriendList;
            for (int i = 0; i < searchPlayer.size(); i++) {
                if (keyValue.equals("Name")) {
                    if (searchPlayer.get(i).getName().toLowerCase().contains(text.toLowerCase()))
                        result.add(searchPlayer.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Shows the full friend list. With a cached list it recomputes the uninvited friends and marks
     * rows already in Temp as checked; with an empty cache it starts getPlayerList, whose
     * completion calls back here once friends have arrived.
     */
    public void updatePlayerList(){
            if (myFriendList.size() > 0) {
                if(alreadyInvitedPlayersList.size()>0)
                    playersList = GetUnInvitedFriends(myFriendList);
                else
                    playersList=myFriendList;
                // Needed because GetPlayers appends to this same list object; without the clear,
                // each call would repeat every row.
                list.clear();
                list = GetPlayers();
                updateAdapter(list);
            } else
                new getPlayerList().execute();

    }

    /**
     * Sets every friend row to the given state. Temp is emptied first so checking all does not add
     * second copies of friends already ticked, and unchecking all leaves it empty. Nothing happens
     * when the cache is empty.
     */
    public void updatePlayerList(Boolean bool) {
        if (myFriendList.size() > 0) {
            list.clear();
            Temp.clear();
            list = allPlayerSelectionChange(bool);
            updateAdapter(list);
        }
    }

    /**
     * Shows at most the first 100 rows; for 250 friends, rows 0 to 99 appear and the rest show
     * only when a search narrows the list. A new adapter is built on each call. With no rows, the
     * list and invite controls hide and the empty text shows, while myFriends_rl is left as it
     * was.
     */
    private void updateAdapter(ArrayList<PlayersItems> arrayList) {
        int max = 100;
        int size = 0;
        if(arrayList.size() > max){
            size = max;
        }else{
            size = arrayList.size();
        }
        ArrayList<PlayersItems> tempList = new ArrayList<PlayersItems>();
        for(int i = 0; i < size; i++){
            tempList.add(arrayList.get(i));
        }
        if (tempList.size() > 0) {
            myFriends_rl.setVisibility(View.VISIBLE);
            adapter = new PlayerListAdapter(getApplicationContext(), tempList);
            listv.setAdapter(adapter);
            listv.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            invite_action_ll.setVisibility(View.VISIBLE);
            view_invite_row.setVisibility(View.VISIBLE);
            noDate_txt.setVisibility(View.GONE);
        } else{
            listv.setVisibility(View.GONE);
            noDate_txt.setVisibility(View.VISIBLE);
            invite_action_ll.setVisibility(View.GONE);
            view_invite_row.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a search result into rows, ticking each friend whose id is in Temp so picks survive a
     * new search; a null list leaves the current rows in place.
     */
    private void getAllParticipants(List<UserModel> playerList) {
        if (playerList != null) {
            searchlist.clear();
            if (Temp.size() > 0) {
                for (int i = 0; i < playerList.size(); i++) {
                    searchlist.add(new PlayersItems(playerList.get(i), isExist(playerList.get(i), Temp)));
                }
            } else {
                for (int i = 0; i < playerList.size(); i++) {
                    searchlist.add(new PlayersItems(playerList.get(i), false));
                }
            }
            updateAdapter(searchlist);
        }
    }

    /**
     * True when any item in temp has the model's user id, ignoring case; the loop scans the whole
     * list even after a match.
     */
    private Boolean isExist(UserModel model, ArrayList<PlayersItems> temp) {
        Boolean value = false;
        for (PlayersItems item : temp) {
            if (model.getUser_id().equalsIgnoreCase(item.getPlayer().getUser_id()))
                value = true;
        }
        return value;
    }

    /**
     * Appends one row per uninvited friend to list, checked when that friend is already in Temp.
     */
    private ArrayList<PlayersItems> GetPlayers() {
        for (int i = 0; i < playersList.size(); i++) {
            if (isExist(playersList.get(i))) {

                list.add(new PlayersItems(playersList.get(i), true));
            } else {
                list.add(new PlayersItems(playersList.get(i), false));
            }
        }
        return list;
    }

    /**
     * Appends a row per uninvited friend with the given state and, when checking, also adds each
     * friend to Temp; callers clear both lists first.
     */
    private ArrayList<PlayersItems> allPlayerSelectionChange(Boolean b) {
        for (int i = 0; i < playersList.size(); i++) {
            list.add(new PlayersItems(playersList.get(i), b));
            if (b) {
                Temp.add(new PlayersItems(playersList.get(i), b));
            }
        }
        return list;
    }

    /**
     * Keeps the order of the given list and drops anyone whose id matches
     * alreadyInvitedPlayersList. The parameter shadows the field of the same name.
     */
    private ArrayList<UserModel> GetUnInvitedFriends(ArrayList<UserModel> myFriendList) {
        ArrayList<UserModel> players=new ArrayList<>();
        for(int i=0;i<myFriendList.size();i++) {
            if(!isInvited(myFriendList.get(i))) {
                players.add(myFriendList.get(i));
            }
        }
        return players;
    }

    private boolean isInvited(UserModel model){
        boolean toReturn=false;
        for (UserModel u:alreadyInvitedPlayersList){
            if(u.getUser_id().equalsIgnoreCase(model.getUser_id()))
                toReturn=true;
        }
        return toReturn;
    }

    /**
     * Drops anyone in playersList, so together with GetUnInvitedFriends the suggestion strip
     * leaves out both invited people and the uninvited friends already shown in the friend list.
     */
    private ArrayList<UserModel> removeAllInvitedFriends(ArrayList<UserModel> myFriendList) {
        ArrayList<UserModel> players=new ArrayList<>();
        for(int i=0;i<myFriendList.size();i++) {
            if(!isAlreadyInvited(myFriendList.get(i))) {
                players.add(myFriendList.get(i));
            }
        }
        return players;
    }

    /**
     * Checks membership in playersList, the uninvited friends, by user id ignoring case.
     */
    private boolean isAlreadyInvited(UserModel model){
        boolean toReturn=false;
        for (UserModel u : playersList){
            if(u.getUser_id().equalsIgnoreCase(model.getUser_id()))
                toReturn=true;
        }
        return toReturn;
    }

    /**
     * Same id test as the two-argument isExist, fixed to Temp.
     */
    private boolean isExist(UserModel model) {
        boolean toReturn = false;
        for (PlayersItems s : Temp) {
            if (s.getPlayer().getUser_id().equalsIgnoreCase(model.getUser_id())){
                toReturn = true;
            }
        }
        return toReturn;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts like Back and plays a slide-out animation.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // Result code 1 carries the merged picks under playerTag; with nothing picked, a toast is
        // shown and the screen stays open.
        if (view.getId() == post_row_rl.getId()) {
            if (getTotalPlayers().size() > 0) {
                Intent intent = new Intent();
                intent.putExtra("playerTag", getTotalPlayers());
                setResult(1, intent);
                finish();
            }
            else
                Utilities.showToast(mContext, "Please select your friends for event invitation!");
        }else if(view.getId() == whatsApp_ll.getId()){
            setOutSideShareResult("WhatsApp");
        }else if(view.getId() == fb_ll.getId()){
            setOutSideShareResult("FaceBook");
        }else if(view.getId() == others_ll.getId()){
            setOutSideShareResult("Others");
        }else if(view.getId() == close_txt.getId()){
            finish();
        }else if(view.getId() == invite_sportido_friends_btn.getId()){
            share_ll.setVisibility(View.GONE);
            updatePlayerList();
        } else if (view.getId() == checkImg.getId() || view.getId() == sp_selection_rl.getId()) {
            if (isAllPlayerSelected) {
                isAllPlayerSelected = false;
                updateAllPlayer(false);
                checkImg.setImageResource(R.drawable.player_unchecked);
            } else {
                isAllPlayerSelected = true;
                updateAllPlayer(true);
                checkImg.setImageResource(R.drawable.player_checked);
            }
        }
    }

    /**
     * Merges friend picks with suggestion picks into a new list. Friend items keep their own
     * flags, while suggestions are wrapped as checked; for 2 ticked friends and 1 ticked
     * suggestion the result has 3 items, friends first.
     */
    private ArrayList<PlayersItems> getTotalPlayers() {
        ArrayList<PlayersItems> arrayList = new ArrayList<PlayersItems>(Temp);
        if (selectedPlayers.size() > 0) {
            for (int i = 0; i < selectedPlayers.size(); i++) {
                arrayList.add(new PlayersItems(selectedPlayers.get(i), true));
            }
        }
        return arrayList;
    }

    /**
     * Sets the selected flag on each suggested model in place and asks the suggestion adapter to
     * redraw; selectedPlayers changes only when the adapter reports back through
     * updatePlayerSelection.
     */
    private void updateAllPlayer(boolean check) {
        ArrayList<UserModel> tempArrayList = new ArrayList<UserModel>();
        for (UserModel playerModel : suggestedPlayerList) {
            playerModel.setSelected(check);
            tempArrayList.add(playerModel);
        }
        suggestedPlayerList = tempArrayList;
        playerSuggestionAdapter.notifyDataSetChanged();
    }

    /**
     * Ends the screen with result code 2 and the chosen target's title under the Share extra.
     */
    private void setOutSideShareResult(String title){
        Intent intent = new Intent();
        intent.putExtra("Share", title);
        setResult(2, intent);
        finish();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (v.getId() == search_et.getId()) {
            // 66 is Android's key code for Enter, so pressing Enter runs the search through
            // SearchPerform instead of the local name filter; returning false lets the key reach
            // the text field's own handling.
            if (keyCode == 66) {
                String searchValueText = getSearchText();
                List<UserModel> playerList = GetUnInvitedFriends(searchValue.getPlayerSearchResult("Name", searchValueText));
                getAllParticipants(playerList);
            }
        }
        return false;
    }

    private String getSearchText() {
        String value = "";
        value = search_et.getText().toString();
        return value;
    }
//    ------------------------ Event Player Suggestion------------------------

    private void callPlayerSuggestions() {
        // Suggestions need the event's start coordinates and sport id for the form body, so
        // nothing is requested without an event; without a network, a dialog is shown instead.
        if (event_model == null)
            return;
        if (NetworkCheck.isNetworkAvailable(mContext)) {
            post_url = "https://api.backend.example/suggestion/events";
            post_value = "player_id=" + pref.getUserId() + "&loc_lat=" + event_model.getEvent_start_loc_lat() + "&loc_long=" + event_model.getEvent_start_loc_long() + "&sport_id=" + event_model.getEvent_sport_id();
            Log.d(TAG, post_url);
            Log.d(TAG, post_value);
            new getPlayerSuggestions().execute();
            Log.d(TAG, "Event Suggestion list calling");
        } else {
            CustomAlert.getNetworkAlert(mContext);
        }
    }

    /**
     * Fetches suggested players on a background thread; the UI work happens in onPostExecute,
     * which skips it once the activity is finishing.
     */
    public class getPlayerSuggestions extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain wsMain = new WSMain();
                jsonObj = wsMain.getJsonObjectViaPostCall(post_value, post_url);
                Log.d(TAG, String.valueOf(jsonObj));
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            CloseProgressBar();

            if (!isFinishing())
                if (jsonObj != null)
                    try {
                        // A success value of "1" is the only case that can show the strip; any
                        // other value or a null response leaves it as it was, and a missing key
                        // ends in the JSONException catch.
                        if (jsonObj.getString("success").equalsIgnoreCase("1")) {
                            JSONArray jsonArrayPlayerSuggestions = jsonObj.getJSONObject("data").getJSONArray("players");
                            suggestedPlayerList = DataExchangeWithBackend.getEventSuggestedPlayers(jsonArrayPlayerSuggestions);
                            event_model.setSuggestedPlayer(suggestedPlayerList);

                            showPlayerSuggestion();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
        }
    }

    /**
     * Dismisses only while the activity is alive and the dialog is showing, and swallows any error
     * the dismissal raises.
     */
    private void CloseProgressBar() {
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

    /**
     * The heading uses the event's sport name. Because invited people and friends are filtered
     * out, the strip can stay hidden even when the backend returned players.
     */
    private void showPlayerSuggestion() {
        sp_head_tv_up.setText(String.format("Recommended %s players around you", event_model.getEvent_sport_name()));
        suggestedPlayerList = event_model.getSuggestedPlayer();
        ArrayList<UserModel> shownPlayers = removeAllInvitedFriends(GetUnInvitedFriends(suggestedPlayerList));
        if (shownPlayers.size() > 0) {
            suggest_player_rl.setVisibility(View.VISIBLE);
            playerSuggestionAdapter = new EventPlayerSuggestionAdapter(mContext, shownPlayers, updatePlayerSelection);
            players_rv.setHasFixedSize(true);
            players_rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            players_rv.setAdapter(playerSuggestionAdapter);
        } else {
            suggest_player_rl.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the suggestion adapter after a pick changes; selectedPlayers is rebuilt from
     * scratch from the models whose selected flag is set.
     */
    @Override
    public void updatePlayerSelection() {
        ArrayList<UserModel> playerSuggestionList = playerSuggestionAdapter.getSlectedSuggestedPlayers();
        selectedPlayers.clear();
        for (UserModel userModel : playerSuggestionList) {
            if (userModel.getSelected()) {
                selectedPlayers.add(userModel);
            }
        }

        // This compares against the suggestions shown, not the full suggestion list.
        if (playerSuggestionAdapter.getItemCount() == selectedPlayers.size()) {
            checkImg.setImageResource(R.drawable.player_checked);
            isAllPlayerSelected = true;
        } else {
            isAllPlayerSelected = false;
            checkImg.setImageResource(R.drawable.player_unchecked);
        }
    }
    //-------------------------------- player list ------------------------------------------
    public class getPlayerList extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try{
                WSMain jsonParser = new WSMain();
                // Only page 0 is requested.
                // Without an event (the post screen), the friends are looked up around the user.
                post_value = "player_id=" + pref.getUserId() + "&page=0&loc_lat=" + (event_model != null ? event_model.getEvent_start_loc_lat() : pref.getLastLatitude()) + "&loc_long=" + (event_model != null ? event_model.getEvent_start_loc_long() : pref.getLastLongitude());
                jsonObj = jsonParser.getJsonObjectViaPostCall(post_value, "https://api.backend.example/my/friends");
                // Runs on the background thread and replaces the field and the app-wide friend
                // list that the next opening starts from. If the call fails, the earlier list is
                // kept.
                myFriendList = DataConstants.myFriendList = DataExchangeWithBackend.saveUserListInFrontend(jsonObj);
            }catch (Exception e){
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Back on the UI thread, a non-empty list re-enters updatePlayerList, which now finds the
         * cache filled; an empty one hides the friends section and tries suggestions instead.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progress.dismiss();
            if (myFriendList.size() > 0)
                updatePlayerList();
            else {
                myFriends_rl.setVisibility(View.GONE);
                callPlayerSuggestions(); //Player suggestions
            }
        }
    }
//   ------------------------------- Player selection ----------------------------------------
    private class PlayerListAdapter extends BaseAdapter {

        /**
         * The list is the adapter's own, but the PlayersItems objects are shared with the caller,
         * so flag changes made in a row also show through the activity's lists.
         */
        private ArrayList<PlayersItems> nameList;
        Context cntxt;
        private LayoutInflater mInflater;

        public PlayerListAdapter(Context context, ArrayList<PlayersItems> arrayList) {
            cntxt = context;
            nameList = new ArrayList<>();
            nameList.addAll(arrayList);
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return nameList.size();
        }

        public Object getItem(int i) {
            return nameList.get(i);
        }

        public long getItemId(int i) {
            return (long) i;
        }

        /**
         * A single holder field is reused across getView calls; each call resets and reassigns it
         * before use.
         */
        ViewHolder holder = null;

        /**
         * Rows are recycled: a new view gets its holder from the inflated layout, a recycled one
         * reads it from its tag, and every field is then set from the item so no value carries
         * over from a previous row.
         */
        public View getView(final int i, View view, ViewGroup viewGroup) {
            holder = null;
            Log.v("ConvertView", String.valueOf(i));

            if (view == null) {

                view = mInflater.inflate(R.layout.player_invite_item_view, null);
                holder = new ViewHolder();
                holder.code = (TextView) view.findViewById(R.id.plrslctnFriendname);
                holder.player_distance = (TextView) view.findViewById(R.id.player_distance);
                holder.chk = (CheckBox) view.findViewById(R.id.plrSlctnChckboc);
                holder.imageView = (RoundImage) view.findViewById(R.id.plrSlctnimage);
                holder.location_rl = (RelativeLayout)view.findViewById(R.id.location_rl);
                view.setTag(holder);
            } else {

                holder = (ViewHolder) view.getTag();
            }
            PlayersItems playersItems = nameList.get(i);
            holder.code.setText(playersItems.getPlayer().getName());
            //-------------- player image -----------------------//
            if(playersItems.getPlayer().getFb_id() != null){
                Picasso.get().load(ImageUrl.getProfilePic(playersItems.getPlayer().getFb_id(), playersItems.getPlayer().getDp_image())).fit().into(holder.imageView);
            } else {
                Picasso.get().cancelRequest(holder.imageView);
                holder.imageView.setImageDrawable(null);
            }
            //------------- Player distance --------------------//
            if(playersItems.getPlayer().getDistance() != null){
                holder.player_distance.setText(Utilities.getProperDistance(playersItems.getPlayer().getDistance()));
                holder.location_rl.setVisibility(View.VISIBLE);
            }else
                holder.location_rl.setVisibility(View.GONE);
            //------------ Player Checked and unChecked ---------------------------//
            if (playersItems.isaBooleanChkFriend()) {
                holder.chk.setButtonDrawable(ContextCompat.getDrawable(cntxt, R.drawable.player_checked));
            } else {
                holder.chk.setButtonDrawable(ContextCompat.getDrawable(cntxt, R.drawable.player_unchecked));
            }
            holder.chk.setChecked(playersItems.isaBooleanChkFriend());
            // The item rides on the checkbox's tag so the click handler updates the item this view
            // currently shows.
            holder.chk.setTag(playersItems);
            holder.chk.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    CheckBox cb = (CheckBox) view;
                    ((PlayersItems) cb.getTag()).setaBooleanChkFriend(cb.isChecked());
                    // Ticking adds the row's item to Temp; unticking removes the first Temp entry
                    // with the same user id, which may be a separate object built by select-all or
                    // an earlier rebuild.
                    if (cb.isChecked())
                        Temp.add(nameList.get(i));
                    else {
                        Temp.remove(getIndexToRemove(nameList.get(i)));
                    }
                    notifyDataSetChanged();
                    // This compares against the whole uninvited friend list, which is what
                    // select-all acts on, and keeps the box's checked state in step.
                    boolean allChecked = playersList.size() == Temp.size();
                    if (allChecked) {
                        checkBoxAll.setButtonDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.player_checked));
                    } else {
                        checkBoxAll.setButtonDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.player_unchecked));
                    }
                    syncingCheckAll = true;
                    checkBoxAll.setChecked(allChecked);
                    syncingCheckAll = false;

                }
            });
            return view;
        }

        /**
         * Returns the first index in Temp whose user id matches ignoring case, or -1 when none
         * does.
         */
        private int getIndexToRemove(PlayersItems s) {
            for (int i = 0; i < Temp.size(); i++) {
                if (s.getPlayer().getUser_id().equalsIgnoreCase(Temp.get(i).getPlayer().getUser_id())) {
                    return i;
                }
            }
            return -1;
        }

        private class ViewHolder {
            CheckBox chk;
            TextView code;
            TextView player_distance;
            RoundImage imageView;
            RelativeLayout location_rl;
        }

    }
}
