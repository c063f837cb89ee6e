/*
 * Shows one user-hosted event, fetched from the server by its id, and lets the viewer join, leave,
 * cancel, invite, chat or share depending on whether they are the host and on their relation to
 * the event. onCreate reads the EventModel from the intent, initElements binds views and starts
 * the detail request, and getDetailsOfEvent fills event_model and hands it to
 * updateProviderDetails, which renders every section. User actions mostly open dialog activities;
 * onActivityResult maps their answers to the invite or join/unjoin/delete tasks, and each task
 * refetches the details on success. The post_url/post_value field pairs are written on the main
 * thread just before a task runs and read by its doInBackground. setResult decides what the caller
 * receives, based on the launch extras and isUpdate.
 */
package com.ss.sportido.activity.eventsFeed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.PlayersItems;
import com.ss.sportido.activity.chatGroups.EventChatShareSelectionModel;
import com.ss.sportido.activity.chatGroups.ShareEventInChatActivity;
import com.ss.sportido.activity.dialogActivity.AlertMessageActivity;
import com.ss.sportido.activity.dialogActivity.CustomDialogActivity;
import com.ss.sportido.activity.dialogActivity.SportSkillDialogActivity;
import com.ss.sportido.activity.exploreFeed.PlayerTagActivity;
import com.ss.sportido.activity.feedback.ReportActivity;
import com.ss.sportido.activity.friends.FriendsAdapter;
import com.ss.sportido.activity.playersFeed.CommonPlayersListActivity;
import com.ss.sportido.activity.playersFeed.PlayerPicActivity;
import com.ss.sportido.activity.settings.SettingDialogActivity;
import com.ss.sportido.activity.share.ShareOutSide;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.ProfileModel;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomAlert;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.Utilities;
import com.ss.sportido.utilities.runnable.ConcurrentExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.ixnoto.android.core.Sharable;
import org.ixnoto.android.core.chat_groups.models.ChatGroup;
import org.ixnoto.android.core.messages.models.Message;
import org.ixnoto.android.core.users.models.ChatUser;
import org.ixnoto.android.core.users.models.IChatUser;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One OnClickListener serves every tappable view; onClick dispatches on the clicked view's id, so
 * a view only reacts if initElements registered this listener on it.
 */
public class UserEventLanding extends AppCompatActivity implements View.OnClickListener {
    private TextView eventName_tv, skillTv,distance_txt, player_name_tv, eventTime_tv, eventLocation_tv, goingFriendsCount_tv, join_tv, going_tv, pending_tv;
    public ImageView skillImageView;
    private RelativeLayout  askQusRl, inviteRl, eventUnjoinRl,goingRl;
    private RelativeLayout reportRl, joinRl, messageRl;
    private TextView messageTv;
    private LinearLayout descriptionLl;
    private TextView descriptionTv, goingCountTv, maxCountTv;
    private LinearLayout progressLl;
    private TextView date_tv_date, date_tv_month, date_tv_day,eventRequest_tv;
    /**
     * Each object holds the last response of one background task and is read by that task's
     * onPostExecute on the main thread.
     */
    private JSONObject jsonObj_provider, jsonObj_joinResult, jsonObj_invite;
    private ImageView mImageButtonBack;
    private RoundImage eventImage;
    private UserPreferences pref;
    private ProgressDialog progress;
    private String TAG = "UserEventLanding";
    private LinearLayout baseContainerLl, freshActionBtnLy, requestPending_ll, eventRelation_ll;
    private RecyclerView  player_tl;
    private FriendsAdapter friendsAdapter;
    private ImageButton editEventBtn;
    private TextView cancelRl;
    private ImageView shareEvent, timeImg;
    private TextView askQusTxt,inviteTxt;
    private  TextView eventUnjoinBtn ;
    private Context mContext;
    /**
     * Each URL/body pair is assigned just before its task starts and read inside doInBackground,
     * so the pair must be set before execute is called.
     */
    private String post_value_event, post_url_event_landing;
    private String post_value_invite, post_url_invite;
    private String post_value_join, post_url_join;
    /**
     * Request code shared by the invite picker and the share-in-chat screen; onActivityResult
     * tells them apart by result code 1 (players picked) or 2 (outside share chosen).
     */
    private static final int PLAYER_SELECTION = 1002;
    private static final int EVENT_EDIT = 1003;
    /**
     * The other request codes used below are literals: 907 pending list, 910 (handled like 907),
     * 911 delete confirm, 912 sport mismatch, 935 phone number, 940 plan-game share prompt.
     */
    private static int UNJOIN_EVENT_CALL = 1004;
    public View progressView;
    private String event_id;
    private EventModel event_model;
    /**
     * Returned as the "Result" extra when setResult takes its plain branch; set to true after a
     * successful join action or a confirmed change from the pending list.
     */
    private Boolean isUpdate = false;
    /**
     * Read from the "postion_id" extra; when present and callType is null, setResult sends back
     * the position together with the refreshed event model.
     */
    private String userEventFeedModelPosition = null;
    /**
     * Read from the "Type" extra: "EventInvite" opens the outside share once, "CALL_PLAN_GAME"
     * prompts to share into a chat, and "Join" changes the result code returned by setResult.
     */
    private String callType = null;
    /**
     * updateProviderDetails runs after every refetch, so this flag keeps the plan-game share
     * prompt from appearing more than once.
     */
    private boolean planGamePromptShown = false;
    /**
     * Rebuilt from the players_going JSON on every render; it stays null until the first
     * successful fetch, and the see-all button checks for null before using it.
     */
    private ArrayList<UserModel> goingPlayersList;
    private ImageView seeMoreImg;
    private ShareOutSide shareContent;
    /**
     * Holds invited players first and then pending requesters, each tagged by connection status;
     * the list is cleared at the start of the invited parsing so a refetch does not repeat
     * entries.
     */
    private ArrayList<UserModel> invitedPendingPlayersList = new ArrayList<>();
    /**
     * Set from the phone-number dialog; while non-null, eventConnection also posts it to the
     * mobile endpoint after its main request.
     */
    private String eventPhoneNumber = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.usereventlanding);
        Utilities.ChangeStatusBar(UserEventLanding.this);

        // If the "EventModel" extra is absent, the cast yields null, the getEvent_id call throws,
        // and the outer catch leaves event_model null and event_id unset.
        event_model = new EventModel();
        pref = new UserPreferences(getApplicationContext());

        // Dismissed right away so the dialog stays hidden until a request calls show.
        progress = CustomProgressBar.createProgressDialog(this);
        progress.dismiss();

        mContext = this;

        try {
            Intent i = getIntent();
            event_model = (EventModel) i.getSerializableExtra("EventModel");
            event_id = event_model.getEvent_id();
            // The extras are read in separate try blocks so a failure reading one does not skip
            // the other; getExtras returns null when the intent has no extras.
            try {
                userEventFeedModelPosition = i.getExtras().getString("postion_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                callType = i.getExtras().getString("Type");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        initElements();

        // Two analytics events, each keyed by the event id read above.
        AddAnalytics.addFireBaseAppsFlyerEvent(this,"View_userevent", new HashMap<String, Object>(){{
            put("Event_Id",event_id);
        }});
        AddAnalytics.addFireBaseAppsFlyerEvent(this,"Viewed_eventlanding", new HashMap<String, Object>(){{
            put("Event_Id",event_id);
            put("type","User Event");
        }});

    }

    /**
     * Binds every view, registers the click listener, hides the action row until data arrives, and
     * starts the detail fetch last; it must run after the intent is read because the fetch uses
     * event_id.
     */
    private void initElements() {
        baseContainerLl = findViewById(R.id.baseContainerLl);
        mImageButtonBack = findViewById(R.id.backBtn);
        editEventBtn = findViewById(R.id.editEventBtn);
        shareEvent = findViewById(R.id.shareEventImgBtn);
        seeMoreImg = findViewById(R.id.seeAllParticipants);
        timeImg = findViewById(R.id.time_img);
        eventImage = findViewById(R.id.eventImage);
        eventTime_tv = findViewById(R.id.time_tv);
        eventRequest_tv=findViewById(R.id.eventRequests_tv);
        eventName_tv = findViewById(R.id.event_name_txtV);
        player_name_tv = findViewById(R.id.player_name_tv);
        eventLocation_tv = findViewById(R.id.eventLocation);
        goingFriendsCount_tv = findViewById(R.id.goingFriendsCount_tv);
        skillTv = findViewById(R.id.textView_skill);
        skillImageView = findViewById(R.id.imageView_skill);
        date_tv_date = findViewById(R.id.date_tv_date);
        date_tv_day = findViewById(R.id.date_time_tv);
        date_tv_month = findViewById(R.id.date_tv_month);
        distance_txt = findViewById(R.id.distance_txt);
        join_tv=findViewById(R.id.join_tv);
        going_tv=findViewById(R.id.going_tv);
        pending_tv=findViewById(R.id.pending_tv);
        freshActionBtnLy = findViewById(R.id.freshActionBtnLy);
        // Kept hidden until updateProviderDetails knows whether the viewer is the host and makes
        // it visible.
        freshActionBtnLy.setVisibility(View.GONE);
        requestPending_ll = findViewById(R.id.pendingRequest_ll);
        eventRelation_ll = findViewById(R.id.eventRelation_ll);
        askQusTxt=findViewById(R.id.ask_question_txt);
        inviteTxt=findViewById(R.id.invite_txt);
        eventUnjoinBtn=findViewById(R.id.cancel_join_txt);
        askQusRl=findViewById(R.id.ask_qus_ll);
        inviteRl=findViewById(R.id.invite_rl);
        eventUnjoinRl=findViewById(R.id.cancel_ll);
        reportRl = findViewById(R.id.report_rl);
        reportRl.setOnClickListener(this);

        joinRl = findViewById(R.id.join_rl);
        goingRl = findViewById(R.id.going_rl);
        messageRl = findViewById(R.id.msg_rl);
        messageTv = findViewById(R.id.msg_tv);
        descriptionLl = findViewById(R.id.description_ll);
        descriptionTv = findViewById(R.id.description_txt);
        goingCountTv = findViewById(R.id.going_count_tv);
        maxCountTv = findViewById(R.id.max_count);
        progressView = findViewById(R.id.progress_view);
        progressLl = findViewById(R.id.progress_ll);
        joinRl.setOnClickListener(this);
        messageRl.setOnClickListener(this);
        askQusRl.setOnClickListener(this);
        inviteRl.setOnClickListener(this);
        eventUnjoinRl.setOnClickListener(this);
        player_tl = findViewById(R.id.playerGrid);
        // Going players are shown as a single horizontal row.
        player_tl.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        mImageButtonBack.setOnClickListener(this);
        editEventBtn.setOnClickListener(this);
        eventUnjoinBtn.setOnClickListener(this);
        seeMoreImg.setOnClickListener(this);
        requestPending_ll.setOnClickListener(this);
        inviteTxt.setOnClickListener(this);
        join_tv.setOnClickListener(this);
        going_tv.setOnClickListener(this);
        pending_tv.setOnClickListener(this);
        askQusTxt.setOnClickListener(this);
        shareEvent.setOnClickListener(this);
        // Started only after all views are bound, because the fetch callback writes into them.
        getAllDetailsOfUserEvent();
    }

    /**
     * Builds a form-encoded body with the event id, the current user, event type "U" and the last
     * known coordinates from preferences, then hands off to the network check.
     */
    private void getAllDetailsOfUserEvent() {
        // Shown here and dismissed in getDetailsOfEvent.onPostExecute.
        progress.show();
        post_url_event_landing = "https://api.events.example/event/landing";
        post_value_event = "event_id=" + event_id
                + "&player_id=" + pref.getUserId()
                + "&event_type=" + "U"
                + "&loc_lat=" + pref.getLastLatitude()
                + "&loc_long=" + pref.getLastLongitude();
        Log.d(TAG, post_url_event_landing);
        Log.d(TAG, post_value_event);
        goThroughNwCheck();
    }

    /**
     * When offline only the network alert is shown and no task runs, so nothing is rendered or
     * refreshed.
     */
    private void goThroughNwCheck() {
        boolean isConnected = NetworkCheck.isNetworkAvailable(this);
        if (isConnected) {
            // This fetch uses the shared executor; the invite and join tasks below use the default
            // execute.
            new getDetailsOfEvent().executeOnExecutor(ConcurrentExecutor.getExecutor());
        } else {
            CustomAlert.getNetworkAlert(this);
        }
    }


    /**
     * Renders event_model into the screen; it runs after each successful fetch, so each section
     * resets its own text, colours and visibility rather than relying on the previous state.
     */
    private void updateProviderDetails() {
        if (event_model != null) {
            shareEvent.setVisibility(View.VISIBLE);
            baseContainerLl.setVisibility(View.VISIBLE);
            // The heading verb depends on the sport name: "Yoga" gives "<host> wants to do", a
            // name ending in "ing" such as "Cycling" gives "wants to go" (this suffix test is
            // case-sensitive), "Dance" gives "is going" with the title changed to "Dancing", and
            // anything else gives "is playing".
            if (event_model.getEvent_sport_name() != null && event_model.getEvent_host() != null) {
                eventName_tv.setText(event_model.getEvent_sport_name().trim());
                if (event_model.getEvent_sport_name().trim().equalsIgnoreCase("General Fitness") || event_model.getEvent_sport_name().trim().equalsIgnoreCase("Mixed martial arts")
                        || event_model.getEvent_sport_name().trim().equalsIgnoreCase("Krav maga") || event_model.getEvent_sport_name().trim().equalsIgnoreCase("Yoga")
                        || event_model.getEvent_sport_name().trim().equalsIgnoreCase("Pilates") || event_model.getEvent_sport_name().trim().equalsIgnoreCase("Karate")
                        || event_model.getEvent_sport_name().trim().equalsIgnoreCase("MMA") || event_model.getEvent_sport_name().trim().equalsIgnoreCase("Archery")) {
                    player_name_tv.setText(String.format("%s wants to do", event_model.getEvent_host()));
                } else if (event_model.getEvent_sport_name().trim().endsWith("ing") || event_model.getEvent_sport_name().trim().equalsIgnoreCase("Paintball")) {
                    player_name_tv.setText(String.format("%s wants to go", event_model.getEvent_host()));
                } else if (event_model.getEvent_sport_name().trim().equalsIgnoreCase("Dance")) {
                    player_name_tv.setText(String.format("%s is going", event_model.getEvent_host()));
                    eventName_tv.setText("Dancing");
                } else {
                    player_name_tv.setText(String.format("%s is playing", event_model.getEvent_host()));
                }
            }
            try {
                // When the date difference text contains "less" the event is treated as past and
                // the day label gets the past_event string, which later checks compare against;
                // otherwise the formatted date is split on commas into day, date and month.
                if (Utilities.getDateDifferenceEvent(Utilities.getCurrentDateTime(), event_model.getEvent_start()).contains("less")) {
                    date_tv_day.setText(R.string.past_event);
                } else {
                    String[] date = (Utilities.getFormatDateV3(event_model.getEvent_start())).split(",");
                    date_tv_day.setText(date[0]);
                    date_tv_date.setText(date[1]);
                    date_tv_month.setText(date[2]);
                }
            } catch (Exception e) {
                // A date parsing or formatting failure is only reported, leaving the date labels
                // as they were.
                FirebaseCrashlytics.getInstance().recordException(e);
            }


            // Only registers a layout listener; the bar is sized after the next layout pass.
            updateGoingProgress(event_model);


            if (!event_model.getEvent_description().isEmpty()) {
                descriptionLl.setVisibility(View.VISIBLE);
                descriptionTv.setText(event_model.getEvent_description());
            } else {
                descriptionLl.setVisibility(View.GONE);
            }
            // ProfileModel items go into a list of UserModel, so ProfileModel must be a UserModel
            // subtype; the host's entry gets "\n(host)" appended, so the adapter shows that marker
            // on a second line.
            if (event_model.getEvent_players_going() != null) {
                try {
                    JSONArray player_going_list = new JSONArray(event_model.getEvent_players_going());
                    goingPlayersList = new ArrayList<>();
                    for (int j = 0; j < player_going_list.length(); j++) {
                        ProfileModel item = new ProfileModel();
                        item.setUser_id(player_going_list.getJSONObject(j).getString("player_id"));
                        item.setFb_id(player_going_list.getJSONObject(j).getString("fb_id"));
                        item.setDp_image(player_going_list.getJSONObject(j).isNull("dp_image") ? "" : player_going_list.getJSONObject(j).getString("dp_image"));
                        item.setUser_sport_skill(player_going_list.getJSONObject(j).getString("skill"));
                        if (event_model.getEvent_host_id().equalsIgnoreCase(item.getUser_id())) {
                            item.setName(player_going_list.getJSONObject(j).getString("name") + "\n(host)");
                        } else {
                            item.setName(player_going_list.getJSONObject(j).getString("name"));
                        }
                        goingPlayersList.add(item);
                    }
                    updateGoingPlayerAdapter(goingPlayersList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Group chat is offered only when more than one player is going and the event has a
            // group id; the fetch stores "" for a null group_id, so isEmpty covers both cases.
            if (goingPlayersList.size() > 1 && !event_model.getEvent_group_id().isEmpty()) {
                messageTv.setText(getString(R.string.group_chat));
            } else {
                messageTv.setText(getString(R.string.message));
            }
            messageRl.setVisibility(View.VISIBLE);

            // Host branch: the cancel button becomes "cancel event", and with fewer than two going
            // players the message button is hidden.
            if(event_model.getEvent_host_id().equalsIgnoreCase(pref.getUserId())) {
                requestPending_ll.setVisibility(View.GONE);
                eventUnjoinBtn.setEnabled(true);
                eventUnjoinBtn.setTextColor(ContextCompat.getColor(mContext, R.color.AppThemeBlueV3));
                eventUnjoinBtn.setText(getString(R.string.cancel_event));
                freshActionBtnLy.setVisibility(View.VISIBLE);
                eventRelation_ll.setVisibility(View.VISIBLE);
                if(goingPlayersList.size()<2){
                    messageRl.setVisibility(View.GONE);
                }

            }else{
                // Non-host branch: editing and inviting are greyed out, and the relation code
                // chooses which of the join, pending and going controls are shown.
                requestPending_ll.setVisibility(View.GONE);
                editEventBtn.setVisibility(View.GONE);
                eventUnjoinBtn.setEnabled(false);
                eventUnjoinBtn.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_2));
                eventRelation_ll.setVisibility(View.VISIBLE);
                askQusTxt.setEnabled(true);
                askQusTxt.setTextColor(ContextCompat.getColor(mContext, R.color.AppThemeBlueV3));
                freshActionBtnLy.setVisibility(View.VISIBLE);
                inviteTxt.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_2));
                // Relation "0" and "3" show Join, "1" shows the pending label, and "2" shows Going
                // and turns the cancel button into "cancel your spot"; any other value leaves
                // these views as laid out.
                if (event_model.getEvent_player_relation().equalsIgnoreCase("0") || event_model.getEvent_player_relation().equalsIgnoreCase("3")) {
                    join_tv.setVisibility(View.VISIBLE);
                    joinRl.setVisibility(View.VISIBLE);
                    pending_tv.setVisibility(View.GONE);
                    goingRl.setVisibility(View.GONE);
                    messageTv.setText(getString(R.string.message));
                    going_tv.setVisibility(View.GONE);
                }else if (event_model.getEvent_player_relation().equalsIgnoreCase("1")) {
                    join_tv.setVisibility(View.GONE);
                    joinRl.setVisibility(View.GONE);
                    pending_tv.setVisibility(View.VISIBLE);
                    messageTv.setText(getString(R.string.message));
                    goingRl.setVisibility(View.GONE);
                    going_tv.setVisibility(View.GONE);
                } else if (event_model.getEvent_player_relation().equalsIgnoreCase("2")) {
                    join_tv.setVisibility(View.GONE);
                    joinRl.setVisibility(View.GONE);
                    pending_tv.setVisibility(View.GONE);
                    going_tv.setVisibility(View.VISIBLE);
                    goingRl.setVisibility(View.VISIBLE);
                    eventUnjoinBtn.setEnabled(true);
                    eventUnjoinBtn.setTextColor(ContextCompat.getColor(mContext, R.color.AppThemeBlueV3));
                    eventUnjoinBtn.setText(getString(R.string.cancel_your_spot));
                }

            }

            // Past events are detected from the day label set earlier; the text views are
            // disabled, which stops their own clicks, and the row containers lose their listeners,
            // which no later render in this activity restores.
            if(date_tv_day.getText().toString().equalsIgnoreCase(getString(R.string.past_event))){
                eventUnjoinBtn.setEnabled(false);
                eventUnjoinBtn.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_2));
                askQusTxt.setEnabled(false);
                askQusTxt.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_2));
                inviteTxt.setEnabled(false);
                inviteTxt.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_2));
                askQusRl.setOnClickListener(null);
                inviteRl.setOnClickListener(null);
                eventUnjoinRl.setOnClickListener(null);
            }
            boolean isPastEvent = date_tv_day.getText().toString().equalsIgnoreCase(getString(R.string.past_event));


            // Both arrays are indexed by the numeric skill: 0 and 1 are Beginner, 2 Intermediate,
            // 3 Advance, 4 Pro, and index 5 (Multiple with the pro colour) is used when the skill
            // holds a comma, e.g. "1,3". A non-numeric value or one above 5 throws out of this
            // method into the caller's catch, leaving the later sections unset.
            int[] skillName = {R.string.Beginner, R.string.Beginner, R.string.Intermediate, R.string.Advance, R.string.Pro, R.string.Multiple};
            int[] skillColor = {R.color.beginner, R.color.beginner, R.color.intermediate, R.color.advance, R.color.pro, R.color.pro};
            if (event_model.getEvent_sport_skill() != null) {
                if (event_model.getEvent_sport_skill().contains(",")) {
                    skillTv.setText(mContext.getString(skillName[5]));
                    skillTv.setTextColor(ContextCompat.getColor(mContext, skillColor[5]));
                    skillImageView.setColorFilter(ContextCompat.getColor(mContext, skillColor[5]));
                } else {
                    skillTv.setText(mContext.getString(skillName[Integer.valueOf(event_model.getEvent_sport_skill())]));
                    skillTv.setTextColor(ContextCompat.getColor(mContext, skillColor[Integer.valueOf(event_model.getEvent_sport_skill())]));
                    skillImageView.setColorFilter(ContextCompat.getColor(mContext, skillColor[Integer.valueOf(event_model.getEvent_sport_skill())]));
                }
            } else {
                skillTv.setText(mContext.getString(skillName[1]));
                skillTv.setTextColor(ContextCompat.getColor(mContext, skillColor[1]));
                skillImageView.setColorFilter(ContextCompat.getColor(mContext, skillColor[1]));
            }
            if (event_model.getEvent_locality() != null) {
                eventLocation_tv.setText(String.format("%s", event_model.getEvent_locality()));
            }
            // A named part of the day is shown as it is; any other timing value is replaced by the
            // clock time derived from the start date, if one exists.
            if (event_model.getEvent_timing().equalsIgnoreCase("Morning")
                    || event_model.getEvent_timing().equalsIgnoreCase("Afternoon")
                    || event_model.getEvent_timing().equalsIgnoreCase("Evening")) {
                eventTime_tv.setText(event_model.getEvent_timing());
            } else {
                if (event_model.getEvent_start() != null) {
                    eventTime_tv.setText(Utilities.getEventTimeFromDate(event_model.getEvent_start()));
                }
            }
            // The host's picture is built from the host fb id and dp image, with a placeholder
            // shown while it loads.
            Picasso.get()
                    .load(ImageUrl.getProfilePic(event_model.getEvent_host_fb_id(), event_model.getEvent_host_dp_image()))
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.sports_image_placeholder)
                    .into(eventImage);

            // Each invited player is tagged "Players Invited" so the list and picker screens can
            // tell them from pending requesters.
            if (event_model.getEvent_players_invited() != null) {
                try {
                    JSONArray player_invited_list = new JSONArray(event_model.getEvent_players_invited());
                    invitedPendingPlayersList.clear();
                    for (int j = 0; j < player_invited_list.length(); j++) {
                        UserModel item = new UserModel();
                        item.setUser_id(player_invited_list.getJSONObject(j).getString("player_id"));
                        item.setName(player_invited_list.getJSONObject(j).getString("name"));
                        item.setFb_id(player_invited_list.getJSONObject(j).getString("fb_id"));
                        item.setDp_image(player_invited_list.getJSONObject(j).isNull("dp_image") ? "" : player_invited_list.getJSONObject(j).getString("dp_image"));
                        item.setUser_sport_skill(player_invited_list.getJSONObject(j).getString("skill"));
                        item.setUser_connection_status("Players Invited");
                        invitedPendingPlayersList.add(item);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Pending requesters carry the event id and group id, so the pending-request screen
            // can act on a request without this activity.
            if (event_model.getEvent_players_pending() != null) {
                try {
                    JSONArray player_pending_list = new JSONArray(event_model.getEvent_players_pending());
                    for (int j = 0; j < player_pending_list.length(); j++) {
                        UserModel item = new UserModel();
                        item.setUser_id(player_pending_list.getJSONObject(j).getString("player_id"));
                        item.setName(player_pending_list.getJSONObject(j).getString("name"));
                        item.setFb_id(player_pending_list.getJSONObject(j).getString("fb_id"));
                        item.setDp_image(player_pending_list.getJSONObject(j).isNull("dp_image") ? "" : player_pending_list.getJSONObject(j).getString("dp_image"));
                        item.setUser_sport_skill(player_pending_list.getJSONObject(j).getString("skill"));
                        item.setRequestedForEvent(event_model.getEvent_id());
                        item.setRequestedEventGroupId(event_model.getEvent_group_id());
                        item.setUser_connection_status("Pending Request");
                        invitedPendingPlayersList.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // For the host, the ask-question slot becomes a pending counter: e.g. 2 invited plus 1
            // pending shows "<request_pending> (3)"; with none it is greyed out and disabled.
            if(event_model.getEvent_host_id().equalsIgnoreCase(pref.getUserId())) {
                if (invitedPendingPlayersList.size()>0) {
                    askQusTxt.setText(String.valueOf(invitedPendingPlayersList.size()));
                    askQusTxt.setText(String.format("%s (%s)", getString(R.string.request_pending), String.valueOf(invitedPendingPlayersList.size())));
                }else{
                    askQusTxt.setText(getString(R.string.request_pending));
                    askQusTxt.setEnabled(false);
                    askQusTxt.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_2));
                }
            }else {
                askQusTxt.setText(getString(R.string.ask_qus));
                if (!isPastEvent) {
                    askQusTxt.setEnabled(true);
                    askQusTxt.setTextColor(ContextCompat.getColor(mContext, R.color.AppThemeBlueV3));
                }
            }
            // Pluralised count: 1 gives "1 participant", 3 gives "3 participants", and an empty
            // list uses the participant string resource.
            if (goingPlayersList.size() == 1) {
                goingFriendsCount_tv.setText(String.format("%s participant", String.valueOf(goingPlayersList.size())));
            } else if (goingPlayersList.size() > 1) {
                goingFriendsCount_tv.setText(String.format("%s participants", String.valueOf(goingPlayersList.size())));
            } else {
                goingFriendsCount_tv.setText(R.string.participant);
            }
            // The cached event list receives this refreshed model in place of the entry with the
            // same id.
            DataConstants.myeventsList = getUpdateEventList(event_model);
            // Recreated on every render so an outside share uses the latest model;
            // onActivityResult result code 2 relies on it.
            shareContent = new ShareOutSide(UserEventLanding.this, event_model, "Event");
            // "EventInvite" is cleared after its share opens so refetches do not reopen it, and
            // CALL_PLAN_GAME is guarded by planGamePromptShown for the same reason.
            if (callType != null) {
                if (callType.equalsIgnoreCase("EventInvite")) {
                    callType = null;
                    shareContent.sharePostOutSide("Others");
                }else if(callType.equalsIgnoreCase("CALL_PLAN_GAME") && !planGamePromptShown){
                    planGamePromptShown = true;
                    askShareEventWithInChat(callType);
                }
            }
        }
    }

    /**
     * Reads the chat target from the "OBJECT_CHAT_WITH" extra, takes a group name or a user's full
     * name as the action text, and opens a confirmation alert under code 940; an "Ok" answer leads
     * to shareEventWithInChat.
     */
    private void askShareEventWithInChat(String type) {
            Sharable contactOrGroupToStartChat = (Sharable) getIntent()
                    .getSerializableExtra("OBJECT_CHAT_WITH");
            String contactOrGroupName = null;
            if(contactOrGroupToStartChat.getmObject() instanceof ChatGroup) {
                // group
                ChatGroup group = (ChatGroup) contactOrGroupToStartChat.getmObject();
                contactOrGroupName = group.getName();
            }
            else if(contactOrGroupToStartChat.getmObject() instanceof IChatUser) {
                // single user
                IChatUser chatUser = (IChatUser) contactOrGroupToStartChat.getmObject();
                contactOrGroupName = chatUser.getFullName();
            }
            Intent i = new Intent(getApplicationContext(), AlertMessageActivity.class);
        i.putExtra("Type", type);
        i.putExtra("Message_title", "Congratulations");
        i.putExtra("Message", "Your event has been created successfully!");
        i.putExtra("ACTION_TEXT", contactOrGroupName);
            startActivityForResult(i, 940);
    }

    /**
     * Sends a message of type "event" to the chat target from the launch intent, preselected in a
     * one-item selection list, and then leaves through onBackPressed so this screen closes after
     * the chat activity starts.
     */
    private void shareEventWithInChat(EventModel event_model) {
        Sharable contactOrGroupToStartChat = (Sharable) getIntent()
                .getSerializableExtra("OBJECT_CHAT_WITH");
        ArrayList<EventChatShareSelectionModel> eventChatShareSelectionModelArrayList = new ArrayList<>();
        eventChatShareSelectionModelArrayList.add(new EventChatShareSelectionModel(contactOrGroupToStartChat.getmObject(), true));
        if (event_model != null) {
            Message eventShareMessage = new Message();
            eventShareMessage.setType("event");
            eventShareMessage.setText(pref.getUserName()+" shared an Event");
            // The metadata carries the event fields that the chat side needs to draw an event card
            // without fetching it.
            Map<String, Object> messageMetaData = new HashMap<>();
            messageMetaData.put("event_id", event_model.getEvent_id());
            messageMetaData.put("host_id", event_model.getEvent_host_id());
            messageMetaData.put("sport_name", event_model.getEvent_sport_name());
            messageMetaData.put("event_date", event_model.getEvent_start());
            messageMetaData.put("distance", event_model.getEvent_distance());
            messageMetaData.put("locality", event_model.getEvent_locality());
            messageMetaData.put("skill", event_model.getEvent_sport_skill());
            messageMetaData.put("event_max", event_model.getEvent_max_players());
            messageMetaData.put("event_min", event_model.getEvent_min_players());
            // The going count is sent as a string, e.g. an array of three players gives "3"; if
            // parsing fails the key is left out.
            try {
                JSONArray publicUserEventModelList=new JSONArray(event_model.getEvent_players_going());
                int totalEventList=publicUserEventModelList.length();
                messageMetaData.put("players_going", String.valueOf(totalEventList));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            eventShareMessage.setMetadata(messageMetaData);
            Intent intent = new Intent(mContext, FireChatSignUpActivity.class);
            intent.putExtra("Type", "MESSAGE_EVENT_SHARE");
            intent.putExtra("SELECTED_CHAT_CONTACTS", eventChatShareSelectionModelArrayList);
            intent.putExtra("MESSAGE_MODEL", eventShareMessage);
            mContext.startActivity(intent);
            onBackPressed();
        }

    }

    /**
     * Sizes and colours the going bar; the server min and max are each raised by one, e.g.
     * event_min "3" gives minPlayer 4, and missing values default to 1 and 4.
     */
    private void updateGoingProgress(EventModel event_model) {
        int minPlayer, goingPlayer = 0, maxPlayer;
        if (event_model.getEvent_min_players() != null) {
            minPlayer = Integer.parseInt(event_model.getEvent_min_players()) + 1;
        } else {
            minPlayer = 1;
        }

        if (event_model.getEvent_max_players() != null) {
            maxPlayer = Integer.parseInt(event_model.getEvent_max_players()) + 1;
        } else {
            maxPlayer = 4;
        }

        // If the going list cannot be parsed, the count stays 0 and the bar starts empty.
        try {
            JSONArray player_going_list = new JSONArray(event_model.getEvent_players_going());
            goingPlayer = player_going_list.length();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Copied into final locals so the anonymous listener below can capture them.
        int finalMinPlayer = minPlayer;
        int finalGoingPlayer = goingPlayer;
        int finalMaxPlayer = maxPlayer;
        // The bar width can only be computed once the container has been measured
        progressLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call so it runs once per registration; each render
                // registers a new one.
                progressLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = progressLl.getMeasuredHeight();
                int width = progressLl.getMeasuredWidth();
                // Below the minimum the fill is a share of min, otherwise a share of max, using
                // integer percent: width 300 with min 4 and 2 going gives 2*100/4 = 50, so 150 px;
                // min 2, max 6 and 3 going gives 50 percent too.
                int finalwidth = (width * (finalMinPlayer > finalGoingPlayer ? finalGoingPlayer * 100 / finalMinPlayer : finalGoingPlayer * 100 / finalMaxPlayer)) / 100;
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(finalwidth, height);
                param.setMargins(2, 1, 2, 1);
                progressView.setLayoutParams(param);
                // Three states: below min shows "N Going" in yellow with "Min. M"; exactly max
                // shows event full in red and hides Join; otherwise green with the spots left,
                // e.g. max 6 and 4 going gives "2 Spots left".
                if (finalMinPlayer > finalGoingPlayer) {
                    goingCountTv.setText(String.format("%s Going", String.valueOf(finalGoingPlayer)));
                    progressView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.event_progress_yellow));
                    maxCountTv.setText(String.format("Min. %s", String.valueOf(finalMinPlayer)));
                } else if (finalMaxPlayer == finalGoingPlayer) {
                    goingCountTv.setText(R.string.event_full);
                    progressView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.AppThemeRed));
                    maxCountTv.setText(String.format("Max. %s", String.valueOf(finalMaxPlayer)));
                    // This runs on the layout pass after updateProviderDetails has finished, so it
                    // hides Join even where the relation code showed it.
                    joinRl.setVisibility(View.GONE);
                } else {
                    int spots = finalMaxPlayer - finalGoingPlayer;
                    if (spots == 1) {
                        goingCountTv.setText(String.format("%s Spot left", String.valueOf(spots)));
                    } else {
                        goingCountTv.setText(String.format("%s Spots left", String.valueOf(spots)));
                    }
                    progressView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.event_progress_green));
                    maxCountTv.setText(String.format("Max. %s", String.valueOf(finalMaxPlayer)));

                }
            }


        });
    }

    /**
     * Returns a new copy of the cached list with the entry of the same id replaced by event_data;
     * an event not in the cache is not added, and a null cache yields an empty list.
     */
    private ArrayList<EventModel> getUpdateEventList(EventModel event_data) {
        ArrayList<EventModel> model = new ArrayList<>();
        if (DataConstants.myeventsList != null) {
            for (EventModel item : DataConstants.myeventsList) {
                if (event_data.getEvent_id().equalsIgnoreCase(item.getEvent_id())) {
                    model.add(event_data);
                } else {
                    model.add(item);
                }
            }
        }

        return model;
    }

    /**
     * A new adapter is created on every render, so the list always shows the latest parsed
     * players.
     */
    private void updateGoingPlayerAdapter(ArrayList<UserModel> model) {
        friendsAdapter = new FriendsAdapter(UserEventLanding.this, model);
        player_tl.setAdapter(friendsAdapter);
        friendsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImageButtonBack.getId()) {
            setResult();
        } else if (v.getId() == join_tv.getId() || v.getId() == joinRl.getId()) {
            if (isSportAlreadyAdded()) {
                askPhoneNumberForJoinEvent();
            } else {
               SportMisMatchPopup();
            }
        } else if (v.getId() == going_tv.getId() || v.getId() == goingRl.getId() || v.getId() == pending_tv.getId() ) {
            Intent i = new Intent(getApplicationContext(), CustomDialogActivity.class);
            i.putExtra("Type", "Unjoin");
            i.putExtra("Category","Unjoin");
            startActivityForResult(i, UNJOIN_EVENT_CALL);
        }
        else if (v.getId() == editEventBtn.getId()) {
            EditEvent();
        } else if (v.getId() == eventUnjoinBtn.getId() || v.getId() == eventUnjoinRl.getId()) {
            // The button's label tells the host's cancel-event case (delete confirmation, code
            // 911) from a going player's cancel-your-spot case (unjoin confirmation).
            if (eventUnjoinBtn.getText().toString().equalsIgnoreCase(getString(R.string.cancel_event))) {
                showEventDeletePopUp("Message_alert");
            } else if (eventUnjoinBtn.getText().toString().equalsIgnoreCase(getString(R.string.cancel_your_spot))) {
                if(event_model.getEvent_player_relation().equalsIgnoreCase("2")){
                    Intent i = new Intent(getApplicationContext(), CustomDialogActivity.class);
                    i.putExtra("Type", "Unjoin");
                    i.putExtra("Category","Unjoin");
                    startActivityForResult(i, UNJOIN_EVENT_CALL);
                }
            }
        } else if (v.getId() == eventRequest_tv.getId() || v.getId() == inviteTxt.getId() || v.getId() == inviteRl.getId()) {
           // Only the host can open the invite picker; for others this tap does nothing.
           if(event_model.getEvent_host_id().equalsIgnoreCase(pref.getUserId())) {
               InvitePLayer();

           }

        }else if (v.getId() == seeMoreImg.getId()) {
            // Opens the full going list only when it has at least one player.
            if (goingPlayersList != null && goingPlayersList.size() > 0) {
                Intent i = new Intent(UserEventLanding.this, CommonPlayersListActivity.class);
                i.putExtra("Type", "Mutual Friends");
                i.putExtra("players_list", goingPlayersList);
                i.putExtra("Title", "Players Going");
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
      }else if (v.getId() == requestPending_ll.getId()) {
            // The pending list opens under code 907; a true "Result" back from it triggers a
            // refetch.
            if (invitedPendingPlayersList != null && invitedPendingPlayersList.size() > 0) {
                Intent i = new Intent(UserEventLanding.this, CommonPlayersListActivity.class);
                i.putExtra("Title", "Pending Request");
                i.putExtra("Type", "Pending Request");
                i.putExtra("players_list", invitedPendingPlayersList);
                startActivityForResult(i, 907);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }  else if (v.getId() == eventImage.getId()) {
            if (event_model != null) {
                Intent ii = new Intent(this, PlayerPicActivity.class);
                ii.putExtra("Type", "EVENTS");
                ii.putExtra("EventModel", event_model);
                startActivity(ii);
            }
        } else if (v.getId() == reportRl.getId()) {
            if (event_model != null) {
                Intent i = new Intent(this, ReportActivity.class);
                i.putExtra("Type", "EventModel");
                i.putExtra("EventModel", event_model);
                startActivity(i);
            }
        } else if (v.getId() == shareEvent.getId()) {
            // Opens the in-chat share screen and logs a share click for this event.
            if (event_model != null) {
                shareEventInChat(event_model);
                AddAnalytics.addFireBaseAppsFlyerEvent(this, "Clicked_usereventshare", event_id);
            }
        }else if (v.getId() == askQusTxt.getId() || v.getId() == askQusRl.getId()) {
            // For the host the label contains request_pending and opens the pending list;
            // otherwise the tap opens a direct chat with the host.
            if(askQusTxt.getText().toString().contains(getString(R.string.request_pending))) {
                if (invitedPendingPlayersList != null && invitedPendingPlayersList.size() > 0) {
                    Intent i = new Intent(UserEventLanding.this, CommonPlayersListActivity.class);
                    i.putExtra("Type", "Pending Request");
                    i.putExtra("players_list", invitedPendingPlayersList);
                    i.putExtra("Title", "Pending Request");
                    startActivityForResult(i, 907);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }else {
                startChat(UserEventLanding.this, event_model);
            }
        } else if (v.getId() == messageRl.getId()) {
            // The message label chosen during render decides between the event group chat and a
            // direct chat with the host.
            if (messageTv.getText().toString().equalsIgnoreCase(getString(R.string.group_chat))) {
                startGroupChat(UserEventLanding.this, event_model);
            } else {
                startChat(UserEventLanding.this, event_model);
            }
        }
    }

    /**
     * Builds a UserModel for the host from the event fields and opens a direct chat with an empty
     * starting message, then logs the click.
     */
    private void startChat(Context mContext, EventModel feed) {
        UserModel model = new UserModel();
        model.setUser_id(feed.getEvent_host_id());
        model.setName(feed.getEvent_host());
        model.setDp_image(feed.getEvent_host_dp_image());
        model.setFb_id(feed.getEvent_host_fb_id());
        Intent i = new Intent(mContext, FireChatSignUpActivity.class);
        i.putExtra("Type", "OpenMessage");
        i.putExtra("ChatUserModel", model);
        i.putExtra("Message", "");
        mContext.startActivity(i);
        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_message_event", new HashMap<String, Object>() {{
            put("player_id", pref.getUserId());
        }});
    }

    /**
     * The group chat is opened with a ChatUser whose id is the event group id.
     */
    private void startGroupChat(Context mContext, EventModel feed) {

        IChatUser user = new ChatUser();
        user.setId(feed.getEvent_group_id());
        Intent i = new Intent(mContext, FireChatSignUpActivity.class);
        i.putExtra("Type", "GroupMessage");
        i.putExtra("ChatUserModel", user);
        mContext.startActivity(i);
        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_message_event", new HashMap<String, Object>() {{
            put("player_id", pref.getUserId());
        }});
    }

    private void EditEvent() {
    }

    /**
     * Linear scan over the user's sports comparing ids without case; it does not stop at the first
     * match but returns true if any entry matched.
     */
    private Boolean isSportAlreadyAdded() {
        Boolean isAdded = false;
        for (SportModel item : DataConstants.mysportList) {
            if (event_model.getEvent_sport_id().equalsIgnoreCase(item.getSport_id())) {
                isAdded = true;
            }
        }
        return isAdded;

    }


    /**
     * Opens the sport/skill dialog with the event; its result comes back under code 912.
     */
    private void SportMisMatchPopup() {
       Intent i=new Intent(this, SportSkillDialogActivity.class);
       i.putExtra("EventModel",event_model);
       startActivityForResult(i,912);
    }

    /**
     * Asks the host to confirm deleting the event; an "Ok" result under code 911 runs the delete
     * request.
     */
    private void showEventDeletePopUp(String type) {
        Intent i = new Intent(getApplicationContext(), AlertMessageActivity.class);
        i.putExtra("Type", type);
        i.putExtra("Message_title", "Event Delete");
        i.putExtra("Message", "Do you want to delete this Event ?");
        startActivityForResult(i, 911);
    }

    /**
     * The current invited and pending list is passed along so the picker can show who is already
     * involved; picked players come back under "playerTag" with result code 1.
     */
    private void InvitePLayer() {
        try {
            Intent i = new Intent(getApplicationContext(), PlayerTagActivity.class);
            i.putExtra("Type", "Players Invited");
            i.putExtra("players_list", invitedPendingPlayersList);
            i.putExtra("EventModel", event_model);
            startActivityForResult(i, PLAYER_SELECTION);
        } catch (Exception e) {
            e.getMessage();
        }
    }


    /**
     * Shares the PLAYER_SELECTION code with the invite picker; this screen answers with result
     * code 2 and a "Share" target for the outside share.
     */
    private void shareEventInChat(EventModel event_model) {
        try {
            Intent i = new Intent(getApplicationContext(), ShareEventInChatActivity.class);
            i.putExtra("Type", "EVENT_SHARE_IN_CHAT");
            i.putExtra("EventModel", event_model);
            startActivityForResult(i, PLAYER_SELECTION);
        } catch (Exception e) {
            e.getMessage();
        }
    }


    /**
     * Apart from PLAYER_SELECTION, each branch acts only on result code 1 and reads the answer
     * from the returned intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PLAYER_SELECTION) {
            if (resultCode == 1) {
                // An empty selection sends no invite request.
                final ArrayList<PlayersItems> item = (ArrayList<PlayersItems>) data.getSerializableExtra("playerTag");
                if (item.size() > 0) {
                    CallEventInvite(item);
                }
            }
            if (resultCode == 2) {
                String caseShare = data.getStringExtra("Share");
                shareContent.sharePostOutSide(caseShare);
            }
        } else if (requestCode == EVENT_EDIT) {
            if (resultCode == 1) {
                // After an edit the whole event is fetched again.
                getAllDetailsOfUserEvent();
            }
        } else if (requestCode == UNJOIN_EVENT_CALL) {
            if (resultCode == 1) {
                joinEventAction("Unjoin");
            }
        } else if (requestCode == 907) {
            if (resultCode == 1) {
                Boolean result = data.getBooleanExtra("Result", false);
                if (result) {
                    isUpdate = true;
                    getAllDetailsOfUserEvent();
                }
            }
        } else if (requestCode == 910) {
            if (resultCode == 1) {
                Boolean result = data.getBooleanExtra("Result", false);
                if (result) {
                    isUpdate = true;
                    getAllDetailsOfUserEvent();
                }
            }
        } else if (requestCode == 911) {
            if (resultCode == 1) {
                String result = data.getStringExtra("Result");
                if (result.equalsIgnoreCase("Ok")) {
                    // A confirmed delete runs the "Cancel" request, which closes this screen on
                    // success.
                    joinEventAction("Cancel");
                }
            }
        }else if (requestCode == 912) {
            if (resultCode == 1) {
                String result = data.getStringExtra("Result");
                if (result.equalsIgnoreCase("Ok")) {
                    // After the sport mismatch dialog is accepted, joining continues with the
                    // phone-number prompt.
                    askPhoneNumberForJoinEvent();
                }
            }
        }else if (requestCode == 940) {
            if (resultCode == 1) {
                String result = data.getStringExtra("Result");
                if (result.equalsIgnoreCase("Ok")) {
                    // A confirmed plan-game prompt sends the event into the chosen chat.
                    shareEventWithInChat(event_model);
                }
            }
        }else if (requestCode == 935) {
            if (resultCode == 1) {
                String resultType = data.getStringExtra("Setting Type");
                // The number comes back under "Setting Type"; only a value of exactly 10
                // characters is stored and followed by the join request, and any other length just
                // shows a toast.
                if(resultType.length()==10) {
                    setEventPhoneNumber(resultType);
                    joinEventAction("Join");
                }else {
                    Utilities.showToast(mContext,"Please enter valid mobile number to join this event!");
                }
            }
        }
    }

    /**
     * Opens the phone-number dialog; its answer comes back under code 935.
     */
    private void askPhoneNumberForJoinEvent() {
        Intent i = new Intent(getApplicationContext(), SettingDialogActivity.class);
        i.putExtra("Setting Type", "EventJoinMobile");
        startActivityForResult(i,935);
    }

    /**
     * Joins the picked players' ids with commas, e.g. ids 12, 34 and 56 become "12,34,56", and
     * posts them with the event id to the invite endpoint.
     */
    private void CallEventInvite(ArrayList<PlayersItems> item) {
        StringBuilder eventPlayerID = new StringBuilder();
        for (int p = 0; p < item.size(); p++) {
            if (p == 0) {
                eventPlayerID = new StringBuilder(item.get(p).getPlayer().getUser_id());
            } else {
                eventPlayerID.append(",");
                eventPlayerID.append(item.get(p).getPlayer().getUser_id());
            }
        }

        post_url_invite = "https://api.events.example/event/invite";
        post_value_invite = "event_id=" + event_model.getEvent_id()
                + "&event_invite=" + eventPlayerID;
        // The URL and body are assigned before execute, so the background call reads the values
        // built just above.
        new callEventInvite().execute();
        Log.d("PlayerInviteURL", post_url_invite);
        Log.d("PlayerInviteValue", post_value_invite);

    }

    /**
     * Posts the invite; on a success of "1" it refetches the event and shows a toast, and any
     * other or missing response only dismisses the progress dialog.
     */
    public class callEventInvite extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();

        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain service = new WSMain();
                jsonObj_invite = service.getJsonObjectViaPostCall(post_value_invite, post_url_invite);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                progress.dismiss();
                if (jsonObj_invite != null) {
                    if (jsonObj_invite.getString("success").equalsIgnoreCase("1")) {
                        getAllDetailsOfUserEvent();
                        Utilities.showToast(UserEventLanding.this,"Event Invited Successfully.");
                        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_eventinvite", new HashMap<String, Object>() {{
                            put("player_id", pref.getUserId());
                            put("event_id",event_id);
                        }});

                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Does not call the superclass; setResult finishes the activity with the right result before
     * the slide-out transition is applied.
     */
    @Override
    public void onBackPressed() {
        setResult();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Picks the endpoint and body for the action: Join with relation "0" sends request=1, Join
     * with "3" accepts the invite with response=1, Unjoin with "1" or "2" sends request=0, and
     * Cancel calls delete; it then runs eventConnection with the action name.
     */
    public void joinEventAction(String request) {
        if (request.equalsIgnoreCase("Join")) {
            // Relation "0": no connection yet, "3": invited by the host
            if (event_model.getEvent_player_relation().equalsIgnoreCase("0")) {
                post_url_join = "https://api.events.example/event/invitee/request";
                post_value_join = "player_id=" + pref.getUserId()
                        + "&event_id=" + event_id
                        + "&request=" + "1";
            } else if (event_model.getEvent_player_relation().equalsIgnoreCase("3")) {
                post_url_join = "https://api.events.example/event/invitee/response";
                post_value_join = "player_id=" + pref.getUserId()
                        + "&event_id=" + event_id
                        + "&response=" + "1";

            }

        } else if (request.equalsIgnoreCase("Unjoin")) {
            if (event_model.getEvent_player_relation().equalsIgnoreCase("1") || event_model.getEvent_player_relation().equalsIgnoreCase("2")) {
                post_url_join = "https://api.events.example/event/invitee/request";
                post_value_join = "player_id=" + pref.getUserId()
                        + "&event_id=" + event_id
                        + "&request=" + "0";
            }
        } else if (request.equalsIgnoreCase("Cancel")) {
            post_url_join = "https://api.events.example/event/delete";
            post_value_join = "player_id=" + pref.getUserId()
                    + "&event_id=" + event_model.getEvent_id();
        }
        new eventConnection(request).execute();
        Log.d(TAG, post_url_join);
        Log.d(TAG, post_value_join);
    }

    /**
     * Runs the request built by joinEventAction; holder keeps the action name so onPostExecute
     * knows which success handling to apply.
     */
    public class eventConnection extends AsyncTask<String, Void, Void> {
        String holder;

        public eventConnection(String h) {
            holder = h;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();

        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                // Reset first so that a failing call leaves null, which onPostExecute treats as no
                // response.
                jsonObj_joinResult = null;
                WSMain service = new WSMain();
                jsonObj_joinResult = service.getJsonObjectViaPostCall(post_value_join, post_url_join);
                // The stored phone number is posted on the same background thread after the main
                // request, and its response is only logged.
                if(getEventPhoneNumber()!=null) {
                    String value = "player_id=" + pref.getUserId()
                            + "&event_id=" + event_model.getEvent_id()
                            + "&mobile=" + getEventPhoneNumber();
                    String url = "https://api.events.example/event/mobile";
                    JSONObject jsonObjectForChooseRole = service.getJsonObjectViaPostCall(value, url);
                    Log.d(TAG, "URL:" + url + ", VALUE:" + value + ", RESPONSE:" + jsonObjectForChooseRole);
                }
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                progress.dismiss();
                if (jsonObj_joinResult != null) {
                    Log.d("UserEventLanding", String.valueOf(jsonObj_joinResult));
                    // getAllDetailsOfUserEvent only starts a new fetch, so the relation checked
                    // just below is still the value from before the join; it tells a join request
                    // ("0") from an accepted invite ("3").
                    if (jsonObj_joinResult.getString("success").equalsIgnoreCase("1")) {
                        isUpdate = true;
                        if (holder.equalsIgnoreCase("Unjoin")) {
                            getAllDetailsOfUserEvent();
                            Toast.makeText(getApplicationContext(), "Event Exited successfully", Toast.LENGTH_SHORT).show();
                            AddAnalytics.addFireBaseAppsFlyerEvent(UserEventLanding.this, "Clicked_eventunjoin", "");
                        } else if (holder.equalsIgnoreCase("Join")) {
                            getAllDetailsOfUserEvent();
                            if (event_model.getEvent_player_relation().equalsIgnoreCase("0")) {
                                Toast.makeText(getApplicationContext(), "Join request has been sent to host", Toast.LENGTH_SHORT).show();
                                AddAnalytics.addFireBaseAppsFlyerEvent(UserEventLanding.this, "Clicked_eventjoinrequest", "");
                            } else if (event_model.getEvent_player_relation().equalsIgnoreCase("3")) {
                                Toast.makeText(getApplicationContext(), "Event joined successfully", Toast.LENGTH_SHORT).show();
                                AddAnalytics.addFireBaseAppsFlyerEvent(UserEventLanding.this, "Clicked_eventjoin_success", "");
                            }

                        } else if (holder.equalsIgnoreCase("Cancel")) {
                            AddAnalytics.addFireBaseAppsFlyerEvent(UserEventLanding.this, "Cancel Event ", event_id);
                            DataConstants.myeventsList = RemoveCancelEvent(event_model);
                            AppConstants.IS_EVENT_LIST_UPDATE = true;
                            setResult();
                            Toast.makeText(getApplicationContext(), "Event deleted", Toast.LENGTH_SHORT).show();
                            AddAnalytics.addFireBaseAppsFlyerEvent(UserEventLanding.this, "Event_deleted", "");
                        }

                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Returns a new copy of the cached list without the entry whose id matches event_data; a null
     * cache yields an empty list.
     */
    private ArrayList<EventModel> RemoveCancelEvent(EventModel event_data) {
        ArrayList<EventModel> model = new ArrayList<>();
        if (DataConstants.myeventsList != null) {
            for (EventModel item : DataConstants.myeventsList) {
                if (!event_data.getEvent_id().equalsIgnoreCase(item.getEvent_id()))
                    model.add(item);
            }
        }

        return model;
    }

    /**
     * With callType "Join", returns RESULT_OK only when the relation is "1" (request pending) and
     * RESULT_CANCELED otherwise; any other callType just finishes. With only a position, returns
     * that position and the refreshed model. With neither, returns result code 1 with isUpdate
     * under "Result".
     */
    private void setResult() {
        Intent data = new Intent();
        if (userEventFeedModelPosition != null || callType != null) {
            if(callType!=null){
                if (callType.equalsIgnoreCase("Join")) {
                    if (event_model.getEvent_player_relation().equalsIgnoreCase("1")) {
                        setResult(RESULT_OK, data);
                        finish();
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    } else {
                        setResult(RESULT_CANCELED, data);
                        finish();
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    }
                }else {
                    finish();
                }
            }else {
                data.putExtra("postion_id", userEventFeedModelPosition);
                data.putExtra("EventModel", event_model);
                setResult(RESULT_OK, data);
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        } else {
            data.putExtra("Result", isUpdate);
            setResult(1, data);
            finish();
        }
    }

    public String getEventPhoneNumber() {
        return eventPhoneNumber;
    }

    public void setEventPhoneNumber(String eventPhoneNumber) {
        this.eventPhoneNumber = eventPhoneNumber;
    }

    /**
     * progress is shown by getAllDetailsOfUserEvent, not here. A success other than "1" is treated
     * as a deleted event, and this screen closes; no response shows the network alert.
     */
    public class getDetailsOfEvent extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            try {
                // Reset before the call, so a failed request reaches onPostExecute as null and
                // shows the network alert.
                jsonObj_provider = null;
                WSMain service = new WSMain();
                jsonObj_provider = service.getJsonObjectViaPostCall(post_value_event, post_url_event_landing);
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
                if (jsonObj_provider != null) {
                    Log.d(TAG, String.valueOf(jsonObj_provider));
                    if (jsonObj_provider.getString("success").equalsIgnoreCase("1")) {
                        // A missing required key makes getString throw; the outer catch then
                        // swallows it and nothing is rendered.
                        JSONObject data = jsonObj_provider.getJSONObject("data");
                        event_model.setEvent_description(data.getString("description"));
                        event_model.setEvent_distance(data.getString("distance"));
                        event_model.setEvent_start(data.getString("event_date"));
                        event_model.setEvent_id(event_id);
                        event_model.setEvent_start_loc_lat(data.getString("loc_lat"));
                        event_model.setEvent_start_loc_long(data.getString("loc_long"));
                        event_model.setEvent_timing(data.getString("event_time"));
                        event_model.setEvent_host_fb_id(data.getString("host_fb_id"));
                        // Nullable text fields become "", so later isEmpty and equality checks do
                        // not see null.
                        event_model.setEvent_host_dp_image(data.isNull("host_dp_image") ? "" : data.getString("host_dp_image"));
                        event_model.setEvent_host_mobile(data.isNull("host_mobile") ? "" : data.getString("host_mobile"));
                        event_model.setEvent_selected_provider_id(data.isNull("provider_id") ? "" : data.getString("provider_id"));
                        event_model.setEvent_has_place(data.isNull("has_place") ? "" : data.getString("has_place"));
                        event_model.setEvent_group_id(data.isNull("group_id") ? "" : data.getString("group_id"));
                        event_model.setEvent_host_id(data.getString("host_id"));
                        event_model.setEvent_host(data.getString("host_name"));
                        event_model.setEvent_locality(data.getString("locality"));
                        event_model.setEvent_player_relation(data.getString("player_event_relation"));
                        event_model.setEvent_sport_id(data.getString("sport_id"));
                        event_model.setEvent_sport_image(data.getString("image"));
                        event_model.setEvent_event_image(data.getString("image"));
                        event_model.setEvent_sport_name(data.getString("sport_name"));
                        event_model.setEvent_name(data.getString("sport_name"));
                        event_model.setEvent_sport_skill(data.getString("skill"));
                        // Min and max stay null when absent, which updateGoingProgress turns into
                        // its defaults of 1 and 4.
                        event_model.setEvent_min_players(data.isNull("event_min") ? null : data.getString("event_min"));
                        event_model.setEvent_max_players(data.isNull("event_max") ? null : data.getString("event_max"));
                        // The three player arrays are stored as JSON text and parsed again by
                        // updateProviderDetails and updateGoingProgress.
                        event_model.setEvent_players_going(data.getJSONArray("players_going").toString());
                        event_model.setEvent_players_invited(data.getJSONArray("players_invited").toString());
                        event_model.setEvent_players_pending(data.getJSONArray("players_pending").toString());
                        updateProviderDetails();
                    } else {
                        showEventDeleted();
                    }
                } else {
                    CustomAlert.getNetworkAlert(UserEventLanding.this);
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Shows the deleted-event alert and finishes without setting a result, so the caller receives
     * the default canceled result.
     */
    private void showEventDeleted() {
        Intent i2 = new Intent(getApplicationContext(), AlertMessageActivity.class);
        i2.putExtra("Type", "Success");
        i2.putExtra("Message_title", "Event Deleted");
        i2.putExtra("Message", "Oops! This event has been deleted by the host." );
        startActivity(i2);
        finish();
    }
}
