/*
 * Shows a searchable three-column grid of sports, grouped under category header rows, and hands
 * the picked sport on according to the "Type" extra the caller sent. On creation the activity sets
 * its headings from that type, then fetches the player's sports once with a POST call in a
 * background task. That task writes the shared jsonObj field, which onPostExecute parses into
 * loadedSportList. Typing more than two characters, or pressing enter, filters that list by name
 * into SearchSportList, and fill_List rebuilds the adapter for whichever list is shown. A tap
 * arrives through callEventTimeSelection, which asks for a skill level through a dialog activity
 * when none is known; goForGame then either returns the sport to the caller or opens another
 * screen and finishes itself once that screen reports success.
 */
package com.ss.sportido.activity.addEvent;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.dialogActivity.SportSkillDialogActivity;
import com.ss.sportido.adapters.EventSportSelectionAdapter;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.CallEventTimeSelection;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.CustomAlert;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CallEventTimeSelection so the adapter can report taps back here, and OnKeyListener so
 * the enter key on the search box triggers a search.
 */
public class SelectEventSportActivity extends Activity implements CallEventTimeSelection, View.OnKeyListener {

    private EventSportSelectionAdapter adapter;
    /**
     * Full list as parsed from the server, with header rows interleaved; it is only appended to,
     * and callSportsList skips the fetch while it holds anything.
     */
    private ArrayList<SportModel> loadedSportList = new ArrayList<>();
    private Context mContext;
    private RecyclerView mRecyclerViewSports;
    private GridLayoutManager gridLayoutManager;
    private TextView welcome_head_txt, sub_heading_txt;
    private CallEventTimeSelection callEventTimeSelection;
    private ActionBar actionBar;
    private TextView result_txt, filterBlank_txt;
    private LinearLayout sports_ll;
    private UserPreferences pref;
    private ProgressDialog progress;
    /**
     * Layout manager scroll state captured in onSaveInstanceState and reapplied by fill_List after
     * each adapter swap.
     */
    private Parcelable recyclerViewState;
    private static final String TAG = "SelectEventSportActivity";
    /**
     * Most recent filtered result, replaced by a new list on every search rather than edited in
     * place.
     */
    private ArrayList<SportModel> SearchSportList = new ArrayList<>();
    /**
     * Written by getSportsData on its background thread and read back in onPostExecute on the UI
     * thread.
     */
    private JSONObject jsonObj;
    private String post_url, post_value;
    private EditText search_et;
    private SportModel selectedSportModel;
    /**
     * Fallback skill used when the skill dialog returns an EventModel with no skill set.
     */
    private int sport_skill = 1;
    /**
     * Read from the "Type" extra; stays null when none is sent, which makes goForGame fall through
     * to the player finding screen.
     */
    private String callType = null;

    private ImageView closeImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_select_event_sport);
        initElements();

    }

    private void initElements() {
        mContext = this;
        Utilities.ChangeStatusBar(this);
        // mContext is this activity, so the cast succeeds; the adapter receives this reference as
        // its tap callback.
        callEventTimeSelection = (CallEventTimeSelection) mContext;
        mRecyclerViewSports = findViewById(R.id.service_recyclerView);
        // Three columns; the span lookup in updateAdapter uses this count so header rows fill a
        // whole row.
        gridLayoutManager = new GridLayoutManager(SelectEventSportActivity.this, 3);
        mRecyclerViewSports.setLayoutManager(gridLayoutManager);
        mRecyclerViewSports.setHasFixedSize(true);
        welcome_head_txt = findViewById(R.id.welcome_head_txt);
        sub_heading_txt = findViewById(R.id.sub_heading_txt);
        filterBlank_txt = findViewById(R.id.noDate_txt);
        sports_ll = findViewById(R.id.sports_ll);
        closeImg = findViewById(R.id.close_img);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        result_txt = findViewById(R.id.result_txt);
        result_txt.setVisibility(View.GONE);


        progress = CustomProgressBar.createProgressDialog(mContext);
        // Created and dismissed at once so it starts hidden; callSportsList shows it only when a
        // fetch begins.
        progress.dismiss();
        pref = new UserPreferences(mContext);
        search_et = findViewById(R.id.search_tv);
        if (search_et != null) {
            search_et.setOnKeyListener(this);
            search_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String text = s.toString();
                    // Filtering begins at three characters: "ten" filters, while "te" or an
                    // emptied box shows the full list again.
                    if (text.length() > 2) {
                        filterBlank_txt.setVisibility(View.GONE);
                        SearchSportList = getSubTypeResult(text);
                        fill_List(SearchSportList);
                    } else {
                        filterBlank_txt.setVisibility(View.GONE);
                        fill_List(loadedSportList);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
        try {
            if (getIntent() != null && getIntent().getStringExtra("Type") != null)
                callType = getIntent().getStringExtra("Type");

            // If no Type extra is sent, callType stays null, this call throws, and the catch
            // leaves the headings as laid out.
            if (callType.equalsIgnoreCase("EventCreate") || callType.equalsIgnoreCase("CALL_PLAN_GAME")) {
                welcome_head_txt.setText(getString(R.string.create_an_event));
                welcome_head_txt.setVisibility(View.VISIBLE);
                sub_heading_txt.setText("What do you want to play?");
            }

            // Not chained to the check above with else, so EventCreate and CALL_PLAN_GAME also run
            // this test; it fails for them and their heading stays.
            if (callType.equalsIgnoreCase("TEAM_CREATE")) {
                welcome_head_txt.setText(getString(R.string.create_team));
                welcome_head_txt.setVisibility(View.VISIBLE);
                sub_heading_txt.setText("What do you want to play?");
            } else if (callType.equalsIgnoreCase("EDIT_GROUP_DETAILS")) {
                welcome_head_txt.setVisibility(View.VISIBLE);
                welcome_head_txt.setText(getString(R.string.create_a_group));
                sub_heading_txt.setText("Which Sport is the Group for?");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Runs after the heading block, so the fetch still starts even when that block threw.
        callSportsList();
    }

    public void callSportsList() {
        // Guard so repeated calls reuse the list already loaded instead of appending a second
        // copy.
        if (loadedSportList.size() < 1) {
            progress.show();
            callSportsListThroughNwCheck();
        }
    }

    private void callSportsListThroughNwCheck() {
        if (NetworkCheck.isNetworkAvailable(mContext)) {
            post_url = "https://engine.example/my/sports/new";
            // Form-encoded body carrying the stored user id as player_id.
            post_value = "player_id=" + pref.getUserId();
            Log.d(TAG, post_url);
            Log.d(TAG, post_value);
            // The task reads post_url and post_value from fields, so both must be set before
            // execute.
            new getSportsData().execute();
            Log.d(TAG, "EventSport list calling");
        } else {
            // Offline: hide the spinner shown by callSportsList and show the network alert;
            // nothing is retried.
            CloseProgressBar();
            CustomAlert.getNetworkAlert(mContext);
        }
    }

    /**
     * Preparing List
     */
    private void fill_List(ArrayList<SportModel> sportModelArrayList) {
        // Every list display passes through here, so this is also where the loading spinner ends.
        CloseProgressBar();
        if (sportModelArrayList.size() > 0) {
            filterBlank_txt.setVisibility(View.GONE);
            sports_ll.setVisibility(View.VISIBLE);
        } else {
            filterBlank_txt.setVisibility(View.VISIBLE);
            sports_ll.setVisibility(View.GONE);
        }
        updateAdapter(sportModelArrayList);
        // With an empty search box the counter is set but kept hidden, and its count includes
        // header rows because loadedSportList holds them; with text present the label echoes the
        // query.
        if (search_et.getText().toString().isEmpty()) {
            result_txt.setText("Top " + loadedSportList.size() + " Sports");
            result_txt.setVisibility(View.GONE);
        } else {
            result_txt.setText("Showing result for '" + search_et.getText().toString() + "'");
            result_txt.setVisibility(View.VISIBLE);
        }

        // Reapplies the last saved scroll position onto the adapter just set.
        if (recyclerViewState != null)
            mRecyclerViewSports.getLayoutManager().onRestoreInstanceState(recyclerViewState);
    }

    private void updateAdapter(ArrayList<SportModel> sportModelArrayList) {
        // A new adapter is built on every call, and the span lookup is replaced with it, so the
        // lookup always reads the current adapter's view types.
        adapter = new EventSportSelectionAdapter(SelectEventSportActivity.this, sportModelArrayList, callEventTimeSelection);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter != null) {
                    int viewType = adapter.getItemViewType(position);
                    // Section headers span the full row, sport items take one column
                    switch (viewType) {
                        case 0:
                            return 3;
                        case 1:
                            return 1;
                        default:
                            return -1;
                    }
                }
                return -1;
            }
        });
        mRecyclerViewSports.setAdapter(adapter);
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // Guarded because the state may be saved before initElements has found the view.
        if (mRecyclerViewSports != null)
            recyclerViewState = mRecyclerViewSports.getLayoutManager().onSaveInstanceState();
    }

    /**
     * Case-insensitive substring match on sport name over loadedSportList, keeping its order; e.g.
     * "ball" matches both "Football" and "Basketball". Entries with a null sport id are skipped,
     * and getSportCategory never sets an id on its header rows. An exception returns whatever was
     * gathered so far.
     */
    public ArrayList<SportModel> getSubTypeResult(String searchQuery) {
        ArrayList<SportModel> newStoreSubList = null;
        try {
            newStoreSubList = new ArrayList<>();
            newStoreSubList.clear();
            for (int i = 0; i < loadedSportList.size(); i++) {
                if (loadedSportList.get(i).getSport_id() != null && loadedSportList.get(i).getSport_Name().toLowerCase().contains(searchQuery.toLowerCase())) {
                    newStoreSubList.add(loadedSportList.get(i));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return newStoreSubList;
    }

    /**
     * Searching games using query
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the enter key on the search box acts; returning false lets the event continue to
        // the view's own handling.
        if ((view.getId() == search_et.getId()) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            String searchString = getSearchText();
            filterBlank_txt.setVisibility(View.GONE);
            SearchSportList = getSubTypeResult(searchString);
            fill_List(SearchSportList);
        }
        return false;
    }


    private String getSearchText() {
        return search_et.getText().toString();
    }

    /**
     * Closing progressbar
     */
    private void CloseProgressBar() {

        try {
            // Skips dismissal while the activity is finishing, and any exception from dismiss is
            // only logged.
            if (!isFinishing()) {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Accessing sport & asking for the skill level when it is unknown
     *
     * @param sportModel Sport Model
     */
    @Override
    public void callEventTimeSelection(SportModel sportModel) {
        selectedSportModel = sportModel;
        // An unknown skill arrives as the text "null". The player's saved sports are checked
        // first, and only when the sport is missing there does the skill dialog open, with a
        // default of "1". The dialog result re-enters this method through onActivityResult with
        // the skill filled in, so the second pass goes to goForGame.
        if (selectedSportModel.getSportSkill().equalsIgnoreCase("null")) {
            String getSportSkill = isSportAlreadyAdded(sportModel);
            if (getSportSkill == null) {
                EventModel eventModel = new EventModel();
                eventModel.setEvent_sport_id(sportModel.getSport_id());
                eventModel.setEvent_sport_name(sportModel.getSport_Name());
                eventModel.setEvent_sport_skill("1");
                SportMisMatchPopup(eventModel);
            } else {
                selectedSportModel.setSportSkill(getSportSkill);
                goForGame(selectedSportModel);
            }
        } else {
            goForGame(selectedSportModel);
        }
    }

    /**
     * Callback after Sport selection
     */
    private void goForGame(SportModel selectedSportModel) {
        // EventCreate and Players Invited open event creation, CALL_PLAN_GAME does too while
        // forwarding the chat extras, TEAM_CREATE, Sport Selection and EDIT_GROUP_DETAILS return
        // the sport to the caller, and any other or null type opens the player finder.
        if (callType != null) {
            if (callType.equalsIgnoreCase("EventCreate")) {
                callEventCreate(selectedSportModel);
            } else if (callType.equalsIgnoreCase("TEAM_CREATE")) {
                callTeamCreate(selectedSportModel);
            } else if (callType.equalsIgnoreCase("CALL_PLAN_GAME")) {
                Intent intent = new Intent(mContext, CreateEventActivity.class);
                intent.putExtra("Type", "CALL_PLAN_GAME");
                intent.putExtra("Sport_model", selectedSportModel);
                intent.putExtra("Players Invited", getIntent().getStringExtra("Players Invited"));
                intent.putExtra("OBJECT_CHAT_WITH", getIntent().getSerializableExtra("OBJECT_CHAT_WITH"));
                // Request 941 is handled like 902 in onActivityResult: both finish this screen
                // with RESULT_OK when the child succeeds.
                startActivityForResult(intent, 941);
            } else if (callType.equalsIgnoreCase("Players Invited")) {
                Intent intent = new Intent(mContext, CreateEventActivity.class);
                intent.putExtra("Type", "Players Invited");
                intent.putExtra("Players Invited", getIntent().getStringExtra("Players Invited"));
                intent.putExtra("Sport_model", selectedSportModel);
                startActivityForResult(intent, 902);
            } else if (callType.equalsIgnoreCase("Sport Selection")) {
                Intent intent = new Intent();
                intent.putExtra("Sport_model", selectedSportModel);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else if (callType.equalsIgnoreCase("EDIT_GROUP_DETAILS")) {
                Intent intent = new Intent();
                intent.putExtra("Sport_model", selectedSportModel);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                callBroadcast(selectedSportModel);
            }

        } else {
            callBroadcast(selectedSportModel);
        }
    }

    /**
     * calling Create event Activity
     */
    private void callEventCreate(SportModel sport_model) {
        Intent intent = new Intent(mContext, CreateEventActivity.class);
        intent.putExtra("Sport_model", sport_model);
        startActivityForResult(intent, 902);
    }

    /**
     * calling Team Create
     */
    private void callTeamCreate(SportModel sport_model) {
        // Same result contract as the Sport Selection branch: the sport travels back under
        // Sport_model.
        Intent intent = new Intent();
        intent.putExtra("Sport_model", sport_model);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * calling Find Player Page
     */
    private void callBroadcast(SportModel sport_model) {
        Intent intent = new Intent(mContext, FindPlayerActivity.class);
        intent.putExtra("Sport_model", sport_model);
        startActivityForResult(intent, 902);
    }

    /**
     * Request 912 brings the chosen skill back to onActivityResult.
     */
    private void SportMisMatchPopup(EventModel eventModel) {
        Intent intent = new Intent(mContext, SportSkillDialogActivity.class);
        intent.putExtra("Type", "Select sport skill");
        intent.putExtra("EventModel", eventModel);
        startActivityForResult(intent, 912);
    }


    /**
     * Checking sport is already added or not..
     *
     * @param sportModel Sport Model
     * @return Sport skill level
     */
    private String isSportAlreadyAdded(SportModel sportModel) {
        // Linear scan of the shared saved sport list; ids compare case-insensitively and the first
        // match's skill is returned, or null when none matches.
        for (SportModel sort_Model : DataConstants.mysportList) {
            if (sportModel.getSport_id().equalsIgnoreCase(sort_Model.getSport_id())) {
                return sort_Model.getSportSkill();
            }
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 902) {
            if (resultCode == RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else if (requestCode == 941) {
            if (resultCode == RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else if (requestCode == 912) {
            if (resultCode == RESULT_OK) {
                // Expects data to be present whenever the dialog returns RESULT_OK. The returned
                // skill is copied onto the sport kept from the first pass, falling back to
                // sport_skill (1) when absent, and the selection is replayed.
                EventModel eventModel = (EventModel) data.getSerializableExtra("EventModel");
                if (eventModel.getEvent_sport_skill() != null) {
                    selectedSportModel.setSportSkill(eventModel.getEvent_sport_skill());
                } else {
                    selectedSportModel.setSportSkill(String.valueOf(sport_skill));
                }
                callEventTimeSelection(selectedSportModel);
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the slide animation applies to the closing transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    /**
     * Builds a header row, not a sport: only the category fields are set. "my_sports" becomes "My
     * Sports"; any other name gets " Sports" appended in both fields, e.g. "Fitness" gives
     * "Fitness Sports".
     */
    private SportModel getSportCategory(String sport_category) {
        SportModel sportModel = new SportModel();
        if (sport_category.equalsIgnoreCase("my_sports")) {
            sportModel.setSportMainCategory("My Sports");
            sportModel.setSport_category("my_sports");
        } else {
            sportModel.setSportMainCategory(sport_category + " Sports");
            sportModel.setSport_category(sport_category + " Sports");
        }
        return sportModel;
    }

    /**
     * Takes no parameters: the request comes from post_url and post_value and the response goes to
     * jsonObj.
     */
    public class getSportsData extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain service = new WSMain();
                jsonObj = service.getJsonObjectViaPostCall(post_value, post_url);
                Log.d(TAG, String.valueOf(jsonObj));
            } catch (Exception e) {
                // On failure jsonObj keeps its previous value, null on first load, and
                // onPostExecute then only hides the spinner.
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            CloseProgressBar();
            if (jsonObj != null) {
                try {
                    // Any success value other than "1" leaves the list empty and the grid
                    // untouched.
                    if (jsonObj.getString("success").equalsIgnoreCase("1")) {
                        // The My Sports header and its entries are added only when the player has
                        // any; each section is a header row followed by its parsed sports.
                        if (jsonObj.getJSONObject("data").getJSONArray("my_sports").length() > 0) {
                            loadedSportList.add(getSportCategory("my_sports"));
                            loadedSportList.addAll(DataExchangeWithBackend.getSportsFromJson(jsonObj.getJSONObject("data").getJSONArray("my_sports"), "my_sports"));
                        }
                        // Popular, Fitness, Indoor, Outdoor, Adventure and Other must be present
                        // as arrays; if one is missing, the JSONException stops parsing midway,
                        // leaving earlier sections in loadedSportList and skipping fill_List.
                        loadedSportList.add(getSportCategory("Popular"));
                        loadedSportList.addAll(DataExchangeWithBackend.getSportsFromJson(jsonObj.getJSONObject("data").getJSONArray("Popular"), "Popular"));
                        loadedSportList.add(getSportCategory("Fitness"));
                        loadedSportList.addAll(DataExchangeWithBackend.getSportsFromJson(jsonObj.getJSONObject("data").getJSONArray("Fitness"), "Fitness"));
                        loadedSportList.add(getSportCategory("Indoor"));
                        loadedSportList.addAll(DataExchangeWithBackend.getSportsFromJson(jsonObj.getJSONObject("data").getJSONArray("Indoor"), "Indoor"));
                        loadedSportList.add(getSportCategory("Outdoor"));
                        loadedSportList.addAll(DataExchangeWithBackend.getSportsFromJson(jsonObj.getJSONObject("data").getJSONArray("Outdoor"), "Outdoor"));
                        loadedSportList.add(getSportCategory("Adventure"));
                        loadedSportList.addAll(DataExchangeWithBackend.getSportsFromJson(jsonObj.getJSONObject("data").getJSONArray("Adventure"), "Adventure"));

                        // isNull is also true for an absent key, so the Leisure section is
                        // optional.
                        if (!jsonObj.getJSONObject("data").isNull("Leisure")) {
                            loadedSportList.add(getSportCategory("Leisure"));
                            loadedSportList.addAll(DataExchangeWithBackend.getSportsFromJson(jsonObj.getJSONObject("data").getJSONArray("Leisure"), "Leisure"));
                        }

                        loadedSportList.add(getSportCategory("Other"));
                        loadedSportList.addAll(DataExchangeWithBackend.getSportsFromJson(jsonObj.getJSONObject("data").getJSONArray("Other"), "Other"));
                        // Shows the grid once every section has been appended.
                        fill_List(loadedSportList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
