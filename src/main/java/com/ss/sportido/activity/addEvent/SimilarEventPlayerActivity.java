/*
 * Shows, after an event form, either a list of similar events the user can join or a list of
 * nearby players to invite, and then posts the new event to the server. The EventModel arrives in
 * the intent, and ShowSuggestionView picks the first screen: events if any were suggested,
 * otherwise players if DataConstants.myFriendList has any, otherwise it creates the event at once.
 * Clicks set the shared redirection field before createEvents runs, because createEventsAsyncTask
 * reads it after the server replies to choose between the event description screen and the event
 * landing screen. Joining a suggested event needs a phone number first; if none is known, a dialog
 * activity collects it and onActivityResult retries the join.
 */
package com.ss.sportido.activity.addEvent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.eventsFeed.UserEventLanding;
import com.ss.sportido.activity.servicesFeed.booking.SubTypeModel;
import com.ss.sportido.activity.servicesFeed.serviceSlot.ServiceSlotListActivity;
import com.ss.sportido.activity.settings.SettingDialogActivity;
import com.ss.sportido.adapters.EventPlayerSuggestionAdapter;
import com.ss.sportido.adapters.EventSuggestionAdapter;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.backThreadServices.EventPushService;
import com.ss.sportido.callbacks.CallJoinEvent;
import com.ss.sportido.callbacks.UpdatePlayerSelection;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Registers itself as the player-selection and join-event callback and as the click listener for
 * every tappable view, so each adapter and view reports back here.
 */
public class SimilarEventPlayerActivity extends Activity implements UpdatePlayerSelection, CallJoinEvent,
        View.OnClickListener {
    private static final String TAG = "SimilarEventPlayerActivity";

    /**
     * The event being created; createEvents reads it, and it is later updated with the invite ids,
     * and with the event_id and subtype from the server reply.
     */
    private EventModel event_model;
    private RelativeLayout event_rl, player_rl;
    private TextView se_head_tv, se_bookingSuggest_tv, se_noThanks_tv, sp_bookingSuggestion_tv, sp_noThanks_tv;
    private TextView sp_head_tv_up, sp_head_tv, sp_head_tv_down;
    private ImageView checkImg, close_img, close_img1;
    /**
     * Self-references kept so they can be passed to the adapters as callback interfaces.
     */
    private UpdatePlayerSelection updatePlayerSelection;
    /**
     * Mirrors the select-all check image; both onClick and updatePlayerSelection keep the two in
     * step.
     */
    private Boolean isAllPlayerSelected = false;
    private EventPlayerSuggestionAdapter playerSuggestionAdapter;
    private RecyclerView players_rv;
    /**
     * Holds the same UserModel objects as DataConstants.myFriendList, so setSelected on an entry
     * also changes the shared friend list.
     */
    private ArrayList<UserModel> suggestedPlayerList;
    private Context mContext;
    private UserPreferences pref;
    private ListView event_list;
    private ProgressDialog progress;
    private CallJoinEvent callJoinEvent;
    /**
     * Stays null until the phone dialog returns a 10-character number; while null, JoinEvent opens
     * the dialog instead of joining. It is kept for the life of the activity, so later joins skip
     * the dialog.
     */
    private String eventPhoneNumber = null;
    /**
     * Remembers the event being joined so the join can resume when the phone dialog result
     * arrives.
     */
    private EventModel selectedEventModel;
    private RelativeLayout sp_selection_rl;

    /**
     * Written by JoinEvent on the main thread and read by eventConnection on its background
     * thread.
     */
    private String post_value_je, post_url_je;
    /**
     * Written in eventConnection.doInBackground and read in its onPostExecute.
     */
    private JSONObject joinEventJsonObj;
    private ArrayList<UserModel> selectedPlayers = new ArrayList<>();
    /**
     * Starts empty; only "EventInvite" changes where goToEventDescription leads, while
     * "EventInviteSkip" and "" both lead to the description screen.
     */
    private String redirection = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before the content view is set, so this call has to
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_similar_event_player);
        initElements();
    }


    private void initElements() {
        mContext = this;
        updatePlayerSelection = this;
        callJoinEvent = this;
        // The dialog is created once and hidden right away, so each AsyncTask can simply show it
        // and closeProgress can hide it.
        progress = CustomProgressBar.createProgressDialog(SimilarEventPlayerActivity.this);
        progress.dismiss();
        pref = new UserPreferences(mContext);
        Utilities.ChangeStatusBarHome(SimilarEventPlayerActivity.this);
        event_rl = findViewById(R.id.similar_event_rl);
        // Both panels stay hidden until ShowSuggestionView picks one.
        event_rl.setVisibility(View.GONE);
        player_rl = findViewById(R.id.similar_player_rl);
        player_rl.setVisibility(View.GONE);
        sp_selection_rl = findViewById(R.id.sp_subhead_rl);
        sp_selection_rl.setOnClickListener(this);
        se_head_tv = findViewById(R.id.head_tv);
        se_bookingSuggest_tv = findViewById(R.id.bookingSuggestion_tv);
        se_noThanks_tv = findViewById(R.id.noThanks_tv);

        event_list = findViewById(R.id.event_list);
        checkImg = findViewById(R.id.checkImg);
        close_img = findViewById(R.id.close_img);
        close_img1 = findViewById(R.id.close_img1);

        sp_head_tv_up = findViewById(R.id.sp_head_tv_up);
        sp_head_tv = findViewById(R.id.sp_head_tv);
        sp_head_tv_down = findViewById(R.id.sp_head_tv_down);
        sp_bookingSuggestion_tv = findViewById(R.id.tv_find_more_players);
        sp_noThanks_tv = findViewById(R.id.sp_noThanks_tv);
        players_rv = findViewById(R.id.player_recycler_view);

        se_bookingSuggest_tv.setOnClickListener(this);
        se_noThanks_tv.setOnClickListener(this);
        checkImg.setOnClickListener(this);
        close_img.setOnClickListener(this);
        close_img1.setOnClickListener(this);
        sp_bookingSuggestion_tv.setOnClickListener(this);
        sp_noThanks_tv.setOnClickListener(this);

        try {
            // If the extra is missing, event_model is null and ShowSuggestionView does nothing; a
            // wrong type throws ClassCastException, which the catch swallows.
            event_model = (EventModel) getIntent().getSerializableExtra("EventModel");
            ShowSuggestionView();
            // Double-brace initialisation: an anonymous HashMap subclass that fills itself in its
            // initialiser.
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Suggested_alternativeevent_eventform", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Picks the first screen in priority order. Example: two suggested events and no suggested
     * players show the event panel with the primary button labelled proceed; no events but three
     * friends show the player panel; neither creates the event straight away.
     */
    private void ShowSuggestionView() {
        if (event_model != null) {
            if (event_model.getSuggestedEvent().size() > 0) {
                event_rl.setVisibility(View.VISIBLE);
                player_rl.setVisibility(View.GONE);
                showEventSuggestion();
                // Only the label changes here; the button's click handler still decides between
                // players and creating by checking myFriendList.
                if (event_model.getSuggestedPlayer().size() < 1) {
                    se_bookingSuggest_tv.setText(R.string.proceed);
                }
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "View_sportwidget_eventlist", "");
            } else if (DataConstants.myFriendList.size() > 0) {
                player_rl.setVisibility(View.VISIBLE);
                event_rl.setVisibility(View.GONE);
                showPlayerSuggestion();
            } else {
                // With nothing to suggest, redirection is still "", so a successful create opens
                // the event description screen.
                createEvents(event_model);
            }
        }
    }


    private void showEventSuggestion() {
        // Picks singular or plural heading text from the number of suggested events.
        if (event_model.getSuggestedEvent().size() == 1) {
            se_head_tv.setText(getString(R.string.suggest_event_head_for_single));
        } else {
            se_head_tv.setText(getString(R.string.suggest_event_head_for_many));
        }
        // The adapter receives callJoinEvent, so join and landing taps in a row come back to
        // JoinEvent and CallEventLanding.
        EventSuggestionAdapter adapter = new EventSuggestionAdapter(SimilarEventPlayerActivity.this, event_model.getSuggestedEvent(), callJoinEvent);
        event_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        Utilities.setListViewHeightBasedOnItemsFull(event_list);
    }


    /**
     * Resets the player panel every time it is shown: new list, empty selection, select-all
     * unchecked and a plain invite label.
     */
    private void showPlayerSuggestion() {
        sp_head_tv_up.setText(R.string.we_have_found);
        // The count in the heading is the size of myFriendList, not of the event's suggested
        // players.
        sp_head_tv.setText(String.valueOf(DataConstants.myFriendList.size()));
        sp_head_tv_down.setText(String.format("%s players around you", event_model.getEvent_sport_name()));
        suggestedPlayerList = new ArrayList<>();
        selectedPlayers.clear();
        isAllPlayerSelected = false;
        checkImg.setImageResource(R.drawable.player_unchecked);
        sp_bookingSuggestion_tv.setText(R.string.invite_);
        if (DataConstants.myFriendList.size() > 0) {
            for (UserModel player : DataConstants.myFriendList) {
                // Clears flags left from an earlier visit to this panel, since the objects are
                // shared with myFriendList.
                player.setSelected(false);
                suggestedPlayerList.add(player);
            }
            playerSuggestionAdapter = new EventPlayerSuggestionAdapter(mContext, suggestedPlayerList, updatePlayerSelection);
            players_rv.setHasFixedSize(true);
            players_rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            players_rv.setAdapter(playerSuggestionAdapter);
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "View_sportwidget_playerlist", "");
        }
    }


    @Override
    public void onClick(View view) {
        // Primary button on the event panel: moves to players when any friends exist, otherwise
        // creates the event without invites.
        if (view.getId() == se_bookingSuggest_tv.getId()) {
            if (DataConstants.myFriendList.size() > 0) {
                player_rl.setVisibility(View.VISIBLE);
                event_rl.setVisibility(View.GONE);
                showPlayerSuggestion();
            } else {
                createEvents(event_model);
            }
        } else if (view.getId() == se_noThanks_tv.getId()) {
            // "EventInvite" makes the successful create open the event landing screen directly,
            // with Type "EventInvite".
            redirection = "EventInvite";
            createEvents(event_model);
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Skipped_sportwidget_events", "");
        } else if (view.getId() == checkImg.getId() || view.getId() == sp_selection_rl.getId()) {
            // Toggles selection of all suggested players
            if (isAllPlayerSelected) {
                isAllPlayerSelected = false;
                updateAllPlayer(isAllPlayerSelected);
                checkImg.setImageResource(R.drawable.player_unchecked);
                sp_bookingSuggestion_tv.setText(R.string.invite_);

            } else {
                isAllPlayerSelected = true;
                updateAllPlayer(isAllPlayerSelected);
                checkImg.setImageResource(R.drawable.player_checked);
                sp_bookingSuggestion_tv.setText(String.format("Invite (%s)", String.valueOf(suggestedPlayerList.size())));
            }
        } else if (view.getId() == sp_bookingSuggestion_tv.getId()) {
            // CallEventInvite only creates the event when at least one player is selected;
            // otherwise it shows a toast and this redirection value stays set.
            redirection = "EventInviteSkip";
            CallEventInvite();
        } else if (view.getId() == close_img.getId() || view.getId() == close_img1.getId()) {
            // The close icons reuse the back logic, so from the player panel they return to the
            // event panel when events were suggested.
            onBackPressed();
        } else if (view.getId() == sp_noThanks_tv.getId()) {
            redirection = "EventInviteSkip";
            // Creates the event with whatever invite ids event_model already holds.
            createEvents(event_model);
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Skipped_sportwidget_players", "");

        }
    }

    /**
     * Joins the selected user ids with commas: ids 11, 42 and 7 give "11,42,7". The first id
     * starts the builder so there is no leading comma; an empty selection sends nothing and shows
     * a toast.
     */
    private void CallEventInvite() {
        StringBuilder player_id = new StringBuilder();
        if (selectedPlayers.size() > 0) {
            for (int i = 0; i < selectedPlayers.size(); i++)
                if (i == 0) {
                    player_id = new StringBuilder(selectedPlayers.get(i).getUser_id());
                } else {
                    player_id.append(",").append(selectedPlayers.get(i).getUser_id());
                }

            String invite_user_ids = player_id.toString();
            // Stored on event_model itself, which is the object createEvents receives next.
            event_model.setEvent_invite_player(invite_user_ids);
            createEvents(event_model);
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Invited_sportwidget_players", new HashMap<String, Object>() {{
                put("count", String.valueOf(selectedPlayers.size()));
            }});
        } else {
            Utilities.showToast(mContext, "Please select players to invite");
        }
    }

    /**
     * Sets every player's flag to the given value and rebuilds selectedPlayers as all or none of
     * them. suggestedPlayerList becomes a new list holding the same objects, and
     * notifyDataSetChanged redraws the adapter.
     */
    private void updateAllPlayer(boolean slection) {
        ArrayList<UserModel> list = new ArrayList<>();
        for (UserModel player : suggestedPlayerList) {
            player.setSelected(slection);
            list.add(player);
        }
        suggestedPlayerList = list;
        selectedPlayers.clear();
        if (slection) {
            selectedPlayers.addAll(suggestedPlayerList);
        }
        playerSuggestionAdapter.notifyDataSetChanged();
    }


    /**
     * The "EventInvite" path goes straight to the landing screen and finishes; every other value
     * opens the description screen, whose result comes back under request code 920.
     */
    private void goToEventDescription(EventModel model) {
        if (redirection.equalsIgnoreCase("EventInvite")) {
            goToEventAfterCreate(model, "EventInvite");
        } else {
            Intent intent = new Intent(mContext, EventDescriptionActivity.class);
            intent.putExtra("EventModel", event_model);
            startActivityForResult(intent, 920);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back from the player panel returns to the event panel only when events were suggested;
        // otherwise the activity closes.
        if (player_rl.isShown()&&event_model.getSuggestedEvent().size()>0) {
                player_rl.setVisibility(View.GONE);
                event_rl.setVisibility(View.VISIBLE);
                showEventSuggestion();
        } else {
            super.onBackPressed();
            // Called after super.onBackPressed so the slide animation applies to this closing
            // activity.
            this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }


    /**
     * Overload that reports RESULT_OK with an empty intent to the caller and finishes this
     * activity.
     */
    private void setResult() {
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 920: event description, 921: slot booking, 922: event landing, 935: mobile number dialog
        if (requestCode == 920) {
            // Passes a successful description result up to the caller and closes.
            if (resultCode == Activity.RESULT_OK) {
                setResult();
            } else if (resultCode == 2) {
                // Result code 2 opens the landing screen with the Type string that the description
                // screen sent back.
                goToEventAfterCreate(event_model, data.getStringExtra("Type"));
            } else if (resultCode == 3) {
                // Result code 3 opens slot booking for the event's subtype; whatever that returns
                // arrives under 921.
                Intent bookintent = new Intent(mContext, ServiceSlotListActivity.class);
                bookintent.putExtra("SUBTYPE_MODEL", new SubTypeModel(event_model.getEvent_subtype(), null));
                startActivityForResult(bookintent, 921);
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_sportwidget_subtypebook", new HashMap<String, Object>() {{
                    put("Subtype", event_model.getEvent_subtype());
                    put("Event_Id", event_model.getEvent_id());
                }});
            }
        } else if (requestCode == 921) {
            // Any result from slot booking, including cancel, continues to the event landing
            // screen and closes this one.
            goToEvent(event_model);
        } else if (requestCode == 922) {
            if (resultCode == Activity.RESULT_OK) {
                setResult();
            }
        } else if (requestCode == 935) {
            // Only result code 1 from the phone dialog is handled; any other result leaves the
            // join unstarted.
            if (resultCode == 1) {
                String mobile = data.getStringExtra("Setting Type");
                // A number is accepted only when it is exactly 10 characters long, e.g.
                // "9876543210"; it is then stored and the remembered event is joined again.
                if (mobile.length() == 10) {
                    setEventPhoneNumber(mobile);
                    JoinEvent(selectedEventModel);
                } else {
                    Utilities.showToast(mContext, "Please enter valid mobile number to join this event!");
                }
            }
        }

    }


    public String getEventPhoneNumber() {
        return eventPhoneNumber;
    }

    public void setEventPhoneNumber(String eventPhoneNumber) {
        this.eventPhoneNumber = eventPhoneNumber;
    }

    /**
     * Builds the create-event JSON from the model, with the current user as host; an empty skill
     * becomes "1". A null model sends nothing, and an exception while building the body is printed
     * and nothing is sent.
     */
    private void createEvents(EventModel model) {
        if (model != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("host", pref.getUserId());
                jsonObject.put("sport", model.getEvent_sport_id());
                jsonObject.put("loc_lat", model.getStartLatitude());
                jsonObject.put("loc_long", model.getStartLongitude());
                jsonObject.put("locality", model.getEvent_locality());
                jsonObject.put("event_date", model.getEvent_start());
                jsonObject.put("event_time", model.getEvent_timing());
                jsonObject.put("description", model.getEvent_description());
                jsonObject.put("event_min", model.getEvent_min_players());
                jsonObject.put("event_max", model.getEvent_max_players());
                jsonObject.put("event_service_id", model.getEvent_service_id());
                jsonObject.put("skill", model.getEvent_sport_skill().isEmpty() ? "1" : model.getEvent_sport_skill());
                jsonObject.put("age_min", model.getEvent_min_age());
                jsonObject.put("age_max", model.getEvent_max_age());
                jsonObject.put("gender", model.getEvent_gender());
                jsonObject.put("custom_question", model.getEvent_custom_question());
                String jsonObj = String.valueOf(jsonObject);
                String url = "https://api.example/v4/event/create";
                Log.d(TAG, url);
                // The post runs off the main thread; success and failure are handled in
                // createEventsAsyncTask.onPostExecute.
                createEventsAsyncTask createEvent = new createEventsAsyncTask(url, jsonObj);
                createEvent.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Relation "0" sends a join request and relation "3" sends an acceptance response; both carry
     * the current user id and the event id.
     */
    @Override
    public void JoinEvent(EventModel model) {
        selectedEventModel = model;
        // Without a known phone number the join waits for the dialog and resumes from
        // onActivityResult under request code 935.
        if (getEventPhoneNumber() != null) {
            if (model.getEvent_player_relation().equalsIgnoreCase("0")) {
                post_url_je = "https://api.example/event/invitee/request";
                post_value_je = "player_id=" + pref.getUserId() + "&event_id=" + model.getEvent_id() + "&request=1";
            } else if (model.getEvent_player_relation().equalsIgnoreCase("3")) {
                post_url_je = "https://api.example/event/invitee/response";
                post_value_je = "player_id=" + pref.getUserId() + "&event_id=" + model.getEvent_id() + "&response=1";
            }
            eventConnection eventConnection = new eventConnection(model);
            eventConnection.execute();
            Log.d(TAG, post_url_je);
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_sportwidget_joinevent", "Event id :" + model.getEvent_id());
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Joined_alternativeevent_eventform", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
                put("event_id", model.getEvent_id());
            }});

        } else {
            askPhoneNumberForJoinEvent();
        }
    }

    /**
     * Request code 935 routes the dialog result to the phone-number branch of onActivityResult.
     */
    private void askPhoneNumberForJoinEvent() {
        Intent intent = new Intent(getApplicationContext(), SettingDialogActivity.class);
        intent.putExtra("Setting Type", "EventJoinMobile");
        startActivityForResult(intent, 935);
    }

    /**
     * Opens the landing screen in "Join" mode; a RESULT_OK there comes back under 922 and closes
     * this activity too.
     */
    @Override
    public void CallEventLanding(EventModel model) {
        Intent intent = new Intent(mContext, UserEventLanding.class);
        intent.putExtra("EventModel", model);
        intent.putExtra("Type", "Join");
        startActivityForResult(intent, 922);
        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "View_sportwidget_eventlanding", "Event id :" + model.getEvent_id());
    }


    /**
     * Rebuilds selectedPlayers from the adapter's list, keeping only flagged players, and updates
     * the invite label and select-all state. Example: with four suggested players, selecting four
     * checks select-all, and selecting three unchecks it.
     */
    @Override
    public void updatePlayerSelection() {
        ArrayList<UserModel> updatedPlayer = playerSuggestionAdapter.getSlectedSuggestedPlayers();
        selectedPlayers.clear();
        for (UserModel player : updatedPlayer) {
            if (player.getSelected()) {
                selectedPlayers.add(player);
            }
        }

        if (selectedPlayers.size() == 0) {
            sp_bookingSuggestion_tv.setText(R.string.invite_);
        } else {
            sp_bookingSuggestion_tv.setText(String.format("Invite (%s)", String.valueOf(selectedPlayers.size())));
        }
        if (suggestedPlayerList.size() == selectedPlayers.size()) {
            checkImg.setImageResource(R.drawable.player_checked);
            isAllPlayerSelected = true;
        } else {
            isAllPlayerSelected = false;
            checkImg.setImageResource(R.drawable.player_unchecked);
        }
    }

    /**
     * Inner, non-static task, so it reads and writes the activity's fields directly; it shows
     * progress, posts the JSON body, and on success updates event_model and moves on.
     */
    @SuppressLint("StaticFieldLeak")
    public class createEventsAsyncTask extends AsyncTask<String, Void, Void> {
        /**
         * Remains null if the request throws, and then onPostExecute only hides the progress
         * dialog.
         */
        JSONObject jsonObj = null;
        String post_url, post_value;

        createEventsAsyncTask(String url, String value) {
            post_url = url;
            post_value = value;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
        }

        @Override
        protected Void doInBackground(String... voids) {
            try {
                WSMain service = new WSMain();
                jsonObj = service.getJsonObjectViaPostCallViaJsonFormat(post_value, post_url);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                closeProgress();
                if (jsonObj != null) {
                    // "success" equal to "1" means created; any other value shows the server's
                    // message, and a missing key throws into the catch so nothing is shown.
                    String val = jsonObj.getString("success");
                    if (val.equalsIgnoreCase("1")) {
                        Log.d("Response :", String.valueOf(jsonObj));
                        // isNull is true for a missing or JSON-null field, so event_model receives
                        // Java null rather than the text "null".
                        event_model.setEvent_id(jsonObj.isNull("event_id") ? null : jsonObj.getString("event_id"));
                        event_model.setEvent_subtype(jsonObj.isNull("subtype") ? null : jsonObj.getString("subtype"));

                        Toast.makeText(mContext, "Event created successfully", Toast.LENGTH_SHORT).show();
                        // Starts the push service with the id the server just assigned.
                        EventPushService.startActionEventPush(mContext, event_model.getEvent_id());
                        // Where this leads depends on the redirection value set by the click that
                        // started the create.
                        goToEventDescription(event_model);
                        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Event_created", "");
                        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Event_created_sportwidget", "");
                    } else {
                        String msg = jsonObj.getString("message");
                        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();

                    }
                }

            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Starts the landing screen without waiting for its result, then reports RESULT_OK and
     * finishes.
     */
    private void goToEvent(EventModel model) {
        Intent intent = new Intent(mContext, UserEventLanding.class);
        intent.putExtra("EventModel", model);
        mContext.startActivity(intent);
        setResult();
    }

    /**
     * Same as goToEvent, but also passes the Type extra so the landing screen knows how it was
     * reached.
     */
    private void goToEventAfterCreate(EventModel model, String Type) {
        Intent intent = new Intent(mContext, UserEventLanding.class);
        intent.putExtra("EventModel", model);
        intent.putExtra("Type", Type);
        mContext.startActivity(intent);
        setResult();
    }


    /**
     * Skips dismissing once the activity is finishing, and tolerates a dialog that is already
     * hidden.
     */
    private void closeProgress() {
        if (!isFinishing()) {
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        }
    }


    /**
     * Posts the join request built by JoinEvent, then, if a phone number is known, posts it for
     * the same event; a success reply opens the event landing screen.
     */
    @SuppressLint("StaticFieldLeak")
    public class eventConnection extends AsyncTask<String, Void, Void> {
        EventModel eventModel;

        public eventConnection(EventModel model) {
            this.eventModel = model;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
        }

        @Override
        protected Void doInBackground(String... voids) {
            try {
                WSMain service = new WSMain();
                // Reads the URL and form body that JoinEvent set just before starting this task.
                joinEventJsonObj = service.getJsonObjectViaPostCall(post_value_je, post_url_je);
                if (getEventPhoneNumber() != null) {
                    // The phone number is sent as form data together with the player id and event
                    // id.
                    String post_value = "player_id=" + pref.getUserId() + "&event_id=" + eventModel.getEvent_id() + "&mobile=" + getEventPhoneNumber();
                    String post_url = "https://api.example/event/mobile";
                    JSONObject eventMobileNumberJsonObj = service.getJsonObjectViaPostCall(post_value, post_url);
                    // Only logs whether a reply arrived; the mobile reply is not used otherwise.
                    Log.d("SimilarEventPlayer", "URL:" + post_url + ", RESPONSE:" + (eventMobileNumberJsonObj != null));
                }
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                closeProgress();
                if (joinEventJsonObj != null) {
                    String success = joinEventJsonObj.getString("success");
                    // Any other success value closes the progress dialog and leaves the user on
                    // this screen with no message.
                    if (success.equalsIgnoreCase("1")) {
                        goToEvent(eventModel);
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }
}
