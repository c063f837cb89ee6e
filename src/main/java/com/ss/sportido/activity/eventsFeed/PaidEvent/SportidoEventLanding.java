package com.ss.sportido.activity.eventsFeed.PaidEvent;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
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
import com.ss.sportido.activity.eventsFeed.EventTicketActivity;
import com.ss.sportido.activity.exploreFeed.PlayerTagActivity;
import com.ss.sportido.activity.friends.FriendsAdapter;
import com.ss.sportido.activity.servicesFeed.payment.GetBookingInfoActivity;
import com.ss.sportido.activity.share.ShareOutSide;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.PaymentModel;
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
 * One click listener serves every tappable view. The AsyncTask subclasses are inner classes, so
 * they read and write this activity's fields directly instead of taking parameters.
 */
public class SportidoEventLanding extends AppCompatActivity implements View.OnClickListener {
    private String TAG = "SportidoEventLanding";
    private Context mContext;
    private ImageView img_cancelled;
    private ImageView mImageButtonBack;
    private RoundImage imgHost;
    private ImageView img_event;
    private ImageView img_going;
    private ImageView shareEvent;
    private TextView tv_ask_question;
    private TextView tv_more_info;
    private TextView event_head;
    private TextView tv_date;
    private TextView tv_time;
    private TextView tv_distance;
    private TextView tv_host_name;
    private TextView tv_group_chat;
    private TextView tv_time_left;
    private TextView tv_count_time_left;
    private TextView tv_total_price;
    private TextView tv_min_max_participants;
    private TextView tv_you_going;
    private TextView tv_join_to_access;
    private TextView tv_locality_name;
    private TextView tv_join_now;
    private TextView tv_final_pay_amount;
    private TextView tv_invite_friend;
    private TextView tv_view_ticket;
    private TextView tv_view_all;
    private TextView tv_manage_participants;
    private ProgressDialog progress;
    private FriendsAdapter friendsAdapter;
    private RecyclerView player_tl;
    private RelativeLayout rl_min_max_participants;
    private RelativeLayout rl_going_and_view_ticket;
    private RelativeLayout rl_venue_pre_booked;
    private UserPreferences pref;
    private CardView cv_locality;
    private LinearLayout ll_pay_now;
    private LinearLayout ll_more_info;
    private LinearLayout ll_bottom_action;
    private LinearLayout ll_days_left;
    private LinearLayout ll_start_group_chat;
    /**
     * Each holds the parsed response of one kind of request: the landing details, a
     * join/unjoin/cancel call, or an invite. Each is assigned in doInBackground and inspected in
     * the matching onPostExecute.
     */
    private JSONObject jsonObj_provider, jsonObj_joinResult, jsonObj_invite;
    /**
     * URL and form body pairs. The method that starts a task assigns them first, and the task
     * reads them only when it runs, so reassigning them while a task is pending changes what it
     * sends.
     */
    private String post_url_event_landing, post_value_event, post_value_join, post_url_join, post_url_invite, post_value_invite;
    private TextView going_tv;
    private EventModel event_model;
    private String event_id;
    private ArrayList<UserModel> goingPlayersList;
    /**
     * Filled from the "postion_id" extra. When it is non-null and callType is null, setResult
     * sends this position back together with the refreshed model.
     */
    private String userEventFeedModelPosition = null;
    /**
     * Filled from the "Type" extra. It triggers sharing after the first load ("EventInvite" or
     * "CALL_PLAN_GAME") and chooses the setResult branch ("Join" or other).
     */
    private String callType = null;
    /**
     * Request code shared by the player picker and the share-in-chat screen. Both results are
     * handled in the same onActivityResult branch and told apart by result code 1 or 2.
     */
    private static final int PLAYER_SELECTION = 1002;
    private static final int EVENT_EDIT = 1003;
    private ArrayList<UserModel> invitedPendingPlayersList;
    private LinearLayout progressLl;
    public View progressView;
    private TextView goingCountTv;
    /**
     * Becomes true after a successful join, unjoin, cancel or a positive 907/910 result. setResult
     * returns it as "Result" when there is neither a position nor a callType.
     */
    private Boolean isUpdate = false;
    /**
     * Only changed through setEventPhoneNumber. When non-null, eventConnection posts it in a
     * second request right after the join call.
     */
    private String eventPhoneNumber = null;
    private ShareOutSide shareContent;
    /**
     * Whole days from now until the event start; negative means the event is past. It stays at its
     * previous value (0 on first load) when the start is null or the calculation throws, so the
     * event is then shown as happening today.
     */
    private long dayDifference = 0;
    /**
     * Request code for an unjoin confirmation; result 1 triggers joinEventAction("Unjoin").
     */
    private static int UNJOIN_EVENT_CALL = 1004;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sportido_event_landing);
        Utilities.ChangeStatusBar(SportidoEventLanding.this);
        invitedPendingPlayersList = new ArrayList<>();
        event_model = new EventModel();
        pref = new UserPreferences(getApplicationContext());
        // The dialog is created here and dismissed at once, so it exists hidden until
        // getAllDetailsOfUserEvent or a task shows it.
        progress = CustomProgressBar.createCancelableProgressDialog(this);
        progress.dismiss();
        mContext = this;
        // If the EventModel extra is missing, getEvent_id throws, the outer catch swallows it and
        // event_id stays null. initElements below still runs and sends that null id to the server.
        try {
            Intent intent = getIntent();
            event_model = (EventModel) intent.getSerializableExtra("EventModel");
            event_id = event_model.getEvent_id();
            // Has its own try so that a failure reading the position does not skip reading "Type"
            // below.
            try {
                userEventFeedModelPosition = intent.getExtras().getString("postion_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            callType = intent.getExtras().getString("Type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Binds the views and starts the network load. It must come after the extras are read,
        // because the request body uses event_id.
        initElements();
        // Two analytics events are recorded for every open, both carrying the current user id and
        // the event id. The second also tags the type as a Sportido event.
        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "View_sportidoevent", new HashMap<String, Object>() {{
            put("player_id", pref.getUserId());
            put("sportido_event_id", event_id);
        }});
        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Viewed_eventlanding", new HashMap<String, Object>() {{
            put("player_id", pref.getUserId());
            put("sportido_event_id", event_id);
            put("type", "Sportido Event");
        }});
    }


    /**
     * Looks up every view in the layout set in onCreate and registers this activity as click
     * listener where needed. It then starts the details request, so all fields that
     * updateProviderDetails touches are bound before any response can arrive.
     */
    private void initElements() {
        mImageButtonBack = findViewById(R.id.backBtn);
        mImageButtonBack.setOnClickListener(this);
        event_head = findViewById(R.id.event_head);
        shareEvent = findViewById(R.id.shareEventImgBtn);
        shareEvent.setOnClickListener(this);
        img_event = findViewById(R.id.img_event);
        imgHost = findViewById(R.id.image_sportido);
        tv_host_name = findViewById(R.id.tv_host_name);
        tv_ask_question = findViewById(R.id.tv_ask_question);
        tv_ask_question.setOnClickListener(this);
        tv_date = findViewById(R.id.tv_date);
        tv_time = findViewById(R.id.tv_time);
        tv_manage_participants = findViewById(R.id.tv_manage_participants);
        tv_manage_participants.setOnClickListener(this);
        tv_view_all = findViewById(R.id.tv_view_all);
        tv_view_all.setOnClickListener(this);
        ll_days_left = findViewById(R.id.ll_days_left);
        tv_count_time_left = findViewById(R.id.tv_count_time_left);
        tv_time_left = findViewById(R.id.tv_time_left);
        img_cancelled = findViewById(R.id.img_cancelled);
        tv_total_price = findViewById(R.id.tv_total_price);
        rl_venue_pre_booked = findViewById(R.id.rl_venue_pre_booked);
        rl_min_max_participants = findViewById(R.id.rl_min_max_participants);
        tv_min_max_participants = findViewById(R.id.tv_min_max_participants);
        rl_going_and_view_ticket = findViewById(R.id.rl_going_and_view_ticket);
        img_going = findViewById(R.id.img_going);
        tv_you_going = findViewById(R.id.tv_you_going);
        tv_view_ticket = findViewById(R.id.tv_view_ticket);
        tv_view_ticket.setOnClickListener(this);
        player_tl = findViewById(R.id.rv_players_grid);
        // Going players are shown as a single horizontal row; updateGoingPlayerAdapter fills it
        // later.
        player_tl.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        goingCountTv = findViewById(R.id.tv_going_count);
        progressView = findViewById(R.id.progress_view);
        progressLl = findViewById(R.id.progress_ll);
        tv_invite_friend = findViewById(R.id.tv_invite_friend);
        tv_invite_friend.setOnClickListener(this);
        ll_more_info = findViewById(R.id.ll_more_info);
        tv_more_info = findViewById(R.id.tv_more_info);
        ll_bottom_action = findViewById(R.id.ll_bottom_action);
        ll_start_group_chat = findViewById(R.id.ll_start_group_chat);
        tv_join_to_access = findViewById(R.id.tv_join_to_access);
        tv_group_chat = findViewById(R.id.tv_group_chat);
        ll_start_group_chat.setOnClickListener(this);
        ll_pay_now = findViewById(R.id.ll_pay_now);
        tv_final_pay_amount = findViewById(R.id.tv_final_pay_amount);
        tv_join_now = findViewById(R.id.tv_join_now);
        ll_pay_now.setOnClickListener(this);

        // Loading is started here, not in onCreate, so a refresh can reuse
        // getAllDetailsOfUserEvent without binding the views again.
        getAllDetailsOfUserEvent();
    }

    /**
     * Shows the progress dialog and builds the landing request; getDetailsOfEvent.onPostExecute
     * dismisses the dialog. It is called again after invites, payment, edits and join changes to
     * reload the page.
     */
    private void getAllDetailsOfUserEvent() {
        progress.show();
        post_url_event_landing = "https://api.eventsapp.example/event/landing";
        // The body carries the event id, the user id, a fixed event_type of "U" and the last
        // stored location. For example, event 42 and user 7 give
        // "event_id=42&player_id=7&event_type=U&loc_lat=..&loc_long=..".
        post_value_event = "event_id=" + event_id + "&player_id=" + pref.getUserId()
                + "&event_type=" + "U" + "&loc_lat=" + pref.getLastLatitude() + "&loc_long=" + pref.getLastLongitude();
        Log.d(TAG, post_url_event_landing);
        Log.d(TAG, post_value_event);
        goThroughNwCheck();
    }

    private void goThroughNwCheck() {
        // When there is a connection, the task runs on the shared ConcurrentExecutor instead of
        // AsyncTask's default serial executor. Otherwise only the network alert is shown and no
        // request is made.
        if (NetworkCheck.isNetworkAvailable(SportidoEventLanding.this)) {
            new getDetailsOfEvent().executeOnExecutor(ConcurrentExecutor.getExecutor());
        } else {
            CustomAlert.getNetworkAlert(SportidoEventLanding.this);
        }
    }

    /**
     * Renders event_model into the views. Its only caller is getDetailsOfEvent after a successful
     * merge. The order matters: dayDifference is computed first, because the cancelled/past block
     * and the "You went/You're Going" block below read it.
     */
    private void updateProviderDetails() {
        if (event_model != null) {

            shareEvent.setVisibility(View.VISIBLE);
            // The heading is the sport name followed by "Game", e.g. "Tennis Game".
            event_head.setText(String.format("%s Game", event_model.getEvent_sport_name()));

            // The host line is left unchanged when the host name is null or empty.
            if (event_model.getEvent_host() != null && !event_model.getEvent_host().isEmpty()) {
                tv_host_name.setText(String.format("Hosted by %s ", event_model.getEvent_host()));
            }

            // A venue-booked flag of "1" shows the pre-booked badge; any other value hides it.
            if (event_model.getEvent_is_venue_booked().equals("1")) {
                rl_venue_pre_booked.setVisibility(View.VISIBLE);
            } else {
                rl_venue_pre_booked.setVisibility(View.GONE);
            }

            // Only the host sees the manage-participants link. The match is an exact string
            // comparison of host id and stored user id.
            if (event_model.getEvent_host_id().equals(pref.getUserId())) {
                tv_manage_participants.setVisibility(View.VISIBLE);
            } else {
                tv_manage_participants.setVisibility(View.GONE);
            }


            // Picasso loads the host avatar (built from the host's fb id and stored image) and the
            // event banner, each scaled to fit its view.
            Picasso.get().load(ImageUrl.getProfilePic(event_model.getEvent_host_fb_id(), event_model.getEvent_host_dp_image())).fit().into(imgHost);
            Picasso.get().load(ImageUrl.getDbImageUrl(event_model.getEvent_event_image())).fit().into(img_event);

            try {
                if (event_model.getEvent_start() != null) {
                    // Days from now until the start time. Negative marks a past game, 0 means
                    // today, and a positive number feeds the countdown.
                    dayDifference = Utilities.getDateDifferenceInDay(Utilities.getCurrentDateTime(), event_model.getEvent_start());

                    // A past game gets the date with the past-event label appended, and it loses
                    // the countdown and the invite link.
                    if (dayDifference < 0) {
                        //Game Passed
                        tv_date.setText(String.format("%s [%s]", Utilities.getSportidoGamesFormatDate(event_model.getEvent_start()), mContext.getString(R.string.past_event)));
                        ll_days_left.setVisibility(View.GONE);
                        tv_invite_friend.setVisibility(View.GONE);
                    } else {
                        //Upcoming Event
                        if (dayDifference == 0) {
                            // Same day: only the date is shown and the countdown is hidden.
                            tv_date.setText(String.format("%s", Utilities.getSportidoGamesFormatDate(event_model.getEvent_start())));
                            ll_days_left.setVisibility(View.GONE);
                        } else if (dayDifference == 1) {
                            // Exactly one day away uses the singular unit, so the countdown reads
                            // "1" "Day".
                            tv_date.setText(Utilities.getSportidoGamesFormatDate(event_model.getEvent_start()));
                            tv_count_time_left.setText(String.format("%s", "1"));
                            tv_time_left.setText(String.format("%s", "Day"));
                            ll_days_left.setVisibility(View.VISIBLE);
                        } else {
                            // Two or more days shows the count and the plural unit, e.g.
                            // dayDifference 5 shows "5" "Days".
                            tv_date.setText(Utilities.getSportidoGamesFormatDate(event_model.getEvent_start()));
                            tv_count_time_left.setText(String.format("%s", String.valueOf(dayDifference)));
                            tv_time_left.setText(String.format("%s", "Days"));
                            ll_days_left.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } catch (Exception e) {
                // Date parse or format failures are reported to Crashlytics instead of closing the
                // screen; the views keep their layout defaults.
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            // A confirmed flag of "0" means cancelled. It hides the countdown, the bottom actions,
            // sharing and inviting, and shows the cancelled image. This overrides the visibility
            // set by the date block above.
            if (event_model.getEvent_is_confirmed().equalsIgnoreCase("0")) {
                ll_days_left.setVisibility(View.GONE);
                ll_bottom_action.setVisibility(View.GONE);
                shareEvent.setVisibility(View.GONE);
                tv_invite_friend.setVisibility(View.GONE);
                img_cancelled.setVisibility(View.VISIBLE);
            } else {
                // A confirmed but past event hides the same actions; only an upcoming confirmed
                // event shows them again.
                if (dayDifference < 0) {
                    ll_days_left.setVisibility(View.GONE);
                    ll_bottom_action.setVisibility(View.GONE);
                    shareEvent.setVisibility(View.GONE);
                    tv_invite_friend.setVisibility(View.GONE);
                } else {
                    img_cancelled.setVisibility(View.GONE);
                    ll_bottom_action.setVisibility(View.VISIBLE);
                    shareEvent.setVisibility(View.VISIBLE);
                    tv_invite_friend.setVisibility(View.VISIBLE);
                }
            }

            // A named slot (Morning, Afternoon or Evening) is shown as text. Any other timing
            // falls back to the clock time taken from the start date, and the time is left unset
            // when there is no start date.
            if (event_model.getEvent_timing().equalsIgnoreCase("Morning") || event_model.getEvent_timing().equalsIgnoreCase("Afternoon") ||
                    event_model.getEvent_timing().equalsIgnoreCase("Evening")) {
                tv_time.setText(event_model.getEvent_timing());

            } else {
                if (event_model.getEvent_start() != null)
                    tv_time.setText(Utilities.getEventTimeFromDate(event_model.getEvent_start()));
            }

            // The split cost is parsed as a double. If it has a fractional part, the string is
            // shown as received; a whole value is shown without decimals. For example, "150.5"
            // shows as 150.5 and "150.0" as 150. Zero or a negative cost shows "Free entry" in
            // both the price line and the pay button.
            if (Double.parseDouble(event_model.getEvent_split_cost()) > 0) {
                if (Double.parseDouble(event_model.getEvent_split_cost()) > (int) Double.parseDouble(event_model.getEvent_split_cost())) {
                    tv_total_price.setText(String.format("%s%s per head", getString(R.string.rs), event_model.getEvent_split_cost()));
                    tv_final_pay_amount.setText(String.format("Pay %s%s", getString(R.string.rs), event_model.getEvent_split_cost()));

                } else {
                    tv_total_price.setText(String.format("%s%s per head", getString(R.string.rs), String.valueOf((int) Double.parseDouble(event_model.getEvent_split_cost()))));
                    tv_final_pay_amount.setText(String.format("Pay %s%s", getString(R.string.rs), String.valueOf((int) Double.parseDouble(event_model.getEvent_split_cost()))));
                }
            } else {
                tv_total_price.setText(String.format("%s", "Free entry"));
                tv_final_pay_amount.setText(String.format("%s", "Free entry"));
            }

            // A relation of "1" shows the going/ticket row instead of the participant limits. Any
            // other relation shows min/max and skill.
            if (event_model.getEvent_player_relation().equalsIgnoreCase("1")) {
                rl_min_max_participants.setVisibility(View.GONE);
                rl_going_and_view_ticket.setVisibility(View.VISIBLE);
                // For a cancelled game the going row turns red with the cancelled icon, whatever
                // the booking state.
                if (event_model.getEvent_is_confirmed().equalsIgnoreCase("0")) {
                    tv_you_going.setText(String.format("%s |", "Game has been cancelled"));
                    tv_you_going.setTextColor(ContextCompat.getColor(mContext, R.color.AppThemeRed));
                    img_going.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_game_cancelled));
                } else {
                    if (dayDifference < 0) {
                        // A trailing " |" is added only when a booking id exists, because only
                        // then is the View Ticket link shown after it. A past game reads "You
                        // went"; today or upcoming reads "You're Going".
                        if (event_model.getEvent_booking_id() == null) {
                            tv_you_going.setText(String.format("%s", "You went"));
                            tv_view_ticket.setVisibility(View.GONE);
                        } else {
                            tv_you_going.setText(String.format("%s |", "You went"));
                            tv_view_ticket.setVisibility(View.VISIBLE);
                        }
                        tv_you_going.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color));
                        img_going.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_check_green_bg));
                    } else {
                        if (event_model.getEvent_booking_id() == null) {
                            tv_you_going.setText(String.format("%s", "You're Going"));
                            tv_view_ticket.setVisibility(View.GONE);
                        } else {
                            tv_you_going.setText(String.format("%s |", "You're Going"));
                            tv_view_ticket.setVisibility(View.VISIBLE);
                        }
                        tv_you_going.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color));
                        img_going.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_check_green_bg));
                    }
                }
            } else {
                // Skill labels are indexed by the numeric skill value. Index 0 and 1 are both
                // Beginner, 2 is Intermediate, 3 Advance, 4 Pro and 5 Multiple.
                int[] sport_skill = {R.string.Beginner, R.string.Beginner, R.string.Intermediate,
                        R.string.Advance, R.string.Pro, R.string.Multiple};
                String game_sport_skill;
                // A comma-separated skill list, e.g. "2,3", shows Multiple. A single value such as
                // "3" picks Advance. A null skill falls back to index 1, Beginner.
                if (event_model.getEvent_sport_skill() != null) {
                    if (event_model.getEvent_sport_skill().contains(",")) {
                        game_sport_skill = mContext.getString(sport_skill[5]);
                    } else {
                        game_sport_skill = mContext.getString(sport_skill[Integer.valueOf(event_model.getEvent_sport_skill())]);
                    }
                } else {
                    game_sport_skill = mContext.getString(sport_skill[1]);
                }

                rl_going_and_view_ticket.setVisibility(View.GONE);
                rl_min_max_participants.setVisibility(View.VISIBLE);
                // Example text: "Participants: Min. 4 to Max. 8 | Intermediate".
                tv_min_max_participants.setText(String.format("Participants: Min. %s to Max. %s | %s", event_model.getEvent_min_players(), event_model.getEvent_max_players(), game_sport_skill));
            }

            // Sizes and colours the going bar; the work is deferred until the bar container has
            // been laid out.
            updateGoingProgress(event_model);

            // The more-info block is shown only for a non-empty description.
            if (!event_model.getEvent_description().isEmpty()) {
                ll_more_info.setVisibility(View.VISIBLE);
                tv_more_info.setText(event_model.getEvent_description());

            } else {
                ll_more_info.setVisibility(View.GONE);
            }

            // The going players arrive as a JSON string and are turned into UserModels. A null
            // dp_image or joinee_answer becomes "". If a JSONException is thrown partway through,
            // the adapter is not updated, while goingPlayersList keeps the players parsed so far.
            if (event_model.getEvent_players_going() != null) {
                try {
                    JSONArray playersArray = new JSONArray(event_model.getEvent_players_going());
                    goingPlayersList = new ArrayList<>();
                    for (int i = 0; i < playersArray.length(); i++) {
                        UserModel playersModel = new UserModel();
                        playersModel.setUser_id(playersArray.getJSONObject(i).getString("player_id"));
                        playersModel.setFb_id(playersArray.getJSONObject(i).getString("fb_id"));
                        playersModel.setDp_image(playersArray.getJSONObject(i).isNull("dp_image") ? "" : playersArray.getJSONObject(i).getString("dp_image"));
                        playersModel.setUser_sport_skill(playersArray.getJSONObject(i).getString("skill"));
                        playersModel.setName(playersArray.getJSONObject(i).getString("name"));
                        playersModel.setUser_event_answer(playersArray.getJSONObject(i).isNull("joinee_answer") ? "" : playersArray.getJSONObject(i).getString("joinee_answer"));
                        goingPlayersList.add(playersModel);
                    }
                    updateGoingPlayerAdapter(goingPlayersList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Bottom bar by relation. A joined player ("1") with a group id gets a red "launch
            // group chat" button and no pay button. A joined player without a group id sees the
            // plain chat label. Everyone else sees both the chat label and the pay button. onClick
            // only opens the chat in the first case.
            if (event_model.getEvent_player_relation().equalsIgnoreCase("1") && !event_model.getEvent_group_id().isEmpty()) {
                ll_pay_now.setVisibility(View.GONE);
                ll_start_group_chat.setVisibility(View.VISIBLE);
                tv_join_to_access.setVisibility(View.GONE);
                tv_group_chat.setText(getString(R.string.launch_group_chat));
                tv_group_chat.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                ll_start_group_chat.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_bg_red));

            } else if (event_model.getEvent_player_relation().equalsIgnoreCase("1") && event_model.getEvent_group_id().isEmpty()) {
                ll_pay_now.setVisibility(View.GONE);
                ll_start_group_chat.setVisibility(View.VISIBLE);
                tv_group_chat.setText(getString(R.string.group_chat));

            } else {
                ll_start_group_chat.setVisibility(View.VISIBLE);
                tv_group_chat.setText(getString(R.string.group_chat));
                ll_pay_now.setVisibility(View.VISIBLE);
            }

            // Replaces this event's entry in the shared list of the user's events, so other
            // screens that read DataConstants.myeventsList see the refreshed model.
            DataConstants.myeventsList = getUpdateEventList(event_model);
            // The share helper is created only here, after a successful load. The share and invite
            // clicks use it, so they depend on at least one load having succeeded.
            shareContent = new ShareOutSide(SportidoEventLanding.this, event_model, "Event");


            // "EventInvite" is cleared after sharing once, so later refreshes do not share again
            // and setResult takes its no-callType path. "CALL_PLAN_GAME" is left as it is, so
            // setResult still sees it.
            if (callType != null) {
                if (callType.equalsIgnoreCase("EventInvite")) {
                    callType = null;
                    shareContent.sharePostOutSide("Others");
                } else if (callType.equalsIgnoreCase("CALL_PLAN_GAME")) {
                    askShareEventWithInChat(callType);
                }
            }
        }
    }

    /**
     * Reads the chat target passed in "OBJECT_CHAT_WITH" and uses the group name or the user's
     * full name as the action text of a congratulation alert. The alert uses request code 940, and
     * an "Ok" result leads to shareEventWithInChat.
     */
    private void askShareEventWithInChat(String callType) {
        /**************Get Object Passed*************************/
        Sharable objectSender = ((Sharable) (getIntent()).getSerializableExtra("OBJECT_CHAT_WITH"));

        String actionText = null;
        if (objectSender.getmObject() instanceof ChatGroup) {
            actionText = ((ChatGroup) objectSender.getmObject()).getName();
        } else if (objectSender.getmObject() instanceof IChatUser) {
            actionText = ((IChatUser) objectSender.getmObject()).getFullName();
        }
        Intent intent = new Intent(getApplicationContext(), AlertMessageActivity.class);
        intent.putExtra("Type", callType);
        intent.putExtra("Message_title", "Congratulations");
        intent.putExtra("Message", "Your event has been created successfully!");
        intent.putExtra("ACTION_TEXT", actionText);
        startActivityForResult(intent, 940);
    }

    /**
     * Builds a chat message of type "event" whose metadata copies the event's key fields. It then
     * hands the message and the single preselected chat target from the intent to the chat sign-up
     * screen, and leaves this screen through onBackPressed, so setResult runs.
     */
    private void shareEventWithInChat(EventModel event_share) {
        /**************Get Object Passed*************************/

        Sharable objectSender = ((Sharable) (getIntent()).getSerializableExtra("OBJECT_CHAT_WITH"));
        ArrayList<EventChatShareSelectionModel> object_list = new ArrayList<>();
        object_list.add(new EventChatShareSelectionModel(objectSender.getmObject(), true));

        if (event_share != null) {
            Message message = new Message();
            message.setType("event");
            message.setText(pref.getUserName() + " shared an Event");

            Map<String, Object> map = new HashMap<>();
            map.put("event_id", event_share.getEvent_id());
            map.put("host_id", event_share.getEvent_host_id());
            map.put("sport_name", event_share.getEvent_sport_name());
            map.put("event_date", event_share.getEvent_start());
            map.put("distance", event_share.getEvent_distance());
            map.put("locality", event_share.getEvent_locality());
            map.put("skill", event_share.getEvent_sport_skill());
            map.put("event_max", event_share.getEvent_max_players());
            map.put("event_min", event_share.getEvent_min_players());
            try {
                // The going count is the length of the players JSON array, sent as a string. If
                // parsing fails, the key is left out and the message is still sent.
                map.put("players_going", String.valueOf(new JSONArray(event_share.getEvent_players_going()).length()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            message.setMetadata(map);

            Intent intent = new Intent(mContext, FireChatSignUpActivity.class);
            intent.putExtra("Type", "MESSAGE_EVENT_SHARE");
            intent.putExtra("SELECTED_CHAT_CONTACTS", object_list);
            intent.putExtra("MESSAGE_MODEL", message);
            mContext.startActivity(intent);
            // Closing right after starting the chat screen means the user returns to the caller,
            // not to this page.
            onBackPressed();
        }
    }

    /**
     * Computes the participant bar. A missing minimum defaults to 1 and a missing maximum to 4.
     * The width and colour are applied in a one-shot layout listener, because the container's
     * measured width is 0 until layout has run.
     */
    private void updateGoingProgress(EventModel eventModel) {
        int min_players, max_players;
        min_players = eventModel.getEvent_min_players() != null ? Integer.parseInt(eventModel.getEvent_min_players()) : 1;
        max_players = eventModel.getEvent_max_players() != null ? Integer.parseInt(eventModel.getEvent_max_players()) : 4;

        int going_players = 0;

        try {
            if (eventModel.getEvent_players_going() != null)
                going_players = new JSONArray(eventModel.getEvent_players_going()).length();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final int finalMaxPlayer = max_players;
        final int finalGoingPlayer = going_players;
        final int finalMinPlayer = min_players;

        progressLl.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        // The listener removes itself so it runs once per call. Each refresh calls
                        // this method again and registers a new one.
                        progressLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        int width = progressLl.getMeasuredWidth();
                        int height = progressLl.getMeasuredHeight();
                        // Integer percentage first, then a share of the width. For example, width
                        // 300, 3 going and max 8 give 3*100/8 = 37, then 300*37/100 = 111 pixels.
                        int pr_width = width * (finalGoingPlayer * 100 / finalMaxPlayer) / 100;

                        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(pr_width, height);
                        param.setMargins(2, 1, 2, 1);
                        progressView.setLayoutParams(param);

                        // Text and colour by count. With 0 going it shows "Waiting for
                        // Participants (Min. n)". Below the minimum, e.g. 2 going with min 4, it
                        // shows "2 Going, 2 more required (Min. 4)". Exactly full shows the
                        // event-full text in red. Otherwise it shows the spots left in green.
                        if (finalGoingPlayer == 0) {
                            progressView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.game_member_progress));
                            goingCountTv.setText(String.format("%s (Min. %s)", "Waiting for Participants", String.valueOf(finalMinPlayer)));

                        } else {
                            if (finalMinPlayer > finalGoingPlayer) {
                                progressView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.game_member_progress));
                                goingCountTv.setText(String.format("%s Going, %s more required (Min. %s)", String.valueOf(finalGoingPlayer), String.valueOf(finalMinPlayer - finalGoingPlayer), String.valueOf(finalMinPlayer)));
                            } else {
                                if (finalMaxPlayer == finalGoingPlayer) {
                                    goingCountTv.setText(R.string.event_full);
                                    progressView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.AppThemeRed));
                                } else {
                                    // Spots left is max minus going. For example, max 8 with 6
                                    // going gives 2.
                                    int spots_left = finalMaxPlayer - finalGoingPlayer;
                                    if (spots_left == 1) {
                                        goingCountTv.setText(String.format("%s Going, just %s Spot left (Max. %s)", String.valueOf(finalGoingPlayer), String.valueOf(spots_left), String.valueOf(finalMaxPlayer)));
                                    } else {
                                        goingCountTv.setText(String.format("%s Going, just %s Spot left (Max. %s)", String.valueOf(finalGoingPlayer), String.valueOf(spots_left), String.valueOf(finalMaxPlayer)));
                                    }
                                    progressView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.event_progress_green));
                                }
                            }
                        }
                    }
                }
        );
    }

    /**
     * Returns a copy of the shared event list in which any entry whose id matches (ignoring case)
     * is replaced by the given model. A null shared list gives an empty list, which the caller
     * then stores.
     */
    private ArrayList<EventModel> getUpdateEventList(EventModel event_model) {
        ArrayList<EventModel> feedModel = new ArrayList<>();
        if (DataConstants.myeventsList != null) {
            for (EventModel model : DataConstants.myeventsList) {
                if (event_model.getEvent_id().equalsIgnoreCase(model.getEvent_id())) {
                    feedModel.add(event_model);
                } else {
                    feedModel.add(model);
                }
            }
        }
        return feedModel;
    }

    /**
     * A new adapter in "ImageOnly" mode is built on every refresh, so the row always reflects the
     * latest parsed list.
     */
    private void updateGoingPlayerAdapter(ArrayList<UserModel> players_going_list) {
        friendsAdapter = new FriendsAdapter(mContext, players_going_list, "ImageOnly");
        player_tl.setAdapter(friendsAdapter);
        friendsAdapter.notifyDataSetChanged();
        player_tl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Routes each click by view id. Back goes through setResult so the caller receives the
        // result.
        if (view.getId() == mImageButtonBack.getId()) {
            setResult();

        } else if (view.getId() == ll_pay_now.getId()) {
            // Opens the booking flow with request code 972. A result of 1 reloads the page to show
            // the new booking and relation.
            if (event_model != null) {
                Intent go_payment_page = new Intent(mContext, GetBookingInfoActivity.class);
                go_payment_page.putExtra("Type", "GAME_BOOKING");
                go_payment_page.putExtra("EventModel", event_model);
                startActivityForResult(go_payment_page, 972);
            }
        } else if (view.getId() == tv_invite_friend.getId()) {
            // The invite link and the share icon both share outside through the WhatsApp target of
            // the share helper.
            if (event_model != null) {
                shareContent.sharePostOutSide("WhatsApp");
            }
        } else if (view.getId() == shareEvent.getId()) {
            if (event_model != null) {
                shareContent.sharePostOutSide("WhatsApp");
            }
        } else if (view.getId() == tv_ask_question.getId()) {
            // Opens a direct chat with the host.
            startChat(this, event_model);
        } else if (view.getId() == tv_view_ticket.getId()) {
            // Opens the ticket; nothing happens when there is no booking id.
            CallBookingLanding();
        } else if (view.getId() == tv_manage_participants.getId() || view.getId() == tv_view_all.getId()) {
            // Passes the last parsed going list, which is null if no players JSON has been parsed
            // yet.
            viewAllParticipants(goingPlayersList);
        } else if (view.getId() == ll_start_group_chat.getId()) {
            // Group chat opens only for a joined player whose event has a group id, matching the
            // red button state set in updateProviderDetails.
            if (event_model.getEvent_player_relation().equalsIgnoreCase("1") && !event_model.getEvent_group_id().isEmpty()) {
                startGroupChat(this, event_model);
            }
        }
    }

    /**
     * The members screen receives the going list, the host id and the viewer's relation.
     */
    private void viewAllParticipants(ArrayList<UserModel> players_going_list) {
        Intent j = new Intent(this, EventMembersActivity.class);
        j.putExtra("Players Going", players_going_list);
        j.putExtra("HOST", event_model.getEvent_host_id());
        j.putExtra("RELATION", event_model.getEvent_player_relation());
        startActivity(j);
    }

    /**
     * Wraps the event in a PaymentModel and opens the ticket screen in its booking-success mode.
     * It is a no-op without a booking id.
     */
    private void CallBookingLanding() {
        if (event_model.getEvent_booking_id() != null) {
            PaymentModel paymentModel = new PaymentModel();
            paymentModel.setPay_event_model(event_model);
            Intent eventTicketActivity = new Intent(mContext, EventTicketActivity.class);
            eventTicketActivity.putExtra("Type", "EVENT_BOOKING_SUCCESS");
            eventTicketActivity.putExtra("PaymentModel", paymentModel);
            startActivity(eventTicketActivity);
        }

    }

    /**
     * Builds a UserModel for the host from the event's host fields and opens a one-to-one chat
     * with an empty prefilled message, then records a message-click analytics event.
     */
    private void startChat(Context context, EventModel event_model) {
        UserModel chatProvider = new UserModel();
        chatProvider.setUser_id(event_model.getEvent_host_id());
        chatProvider.setName(event_model.getEvent_host());
        chatProvider.setDp_image(event_model.getEvent_host_dp_image());
        chatProvider.setFb_id(event_model.getEvent_host_fb_id());

        Intent intent = new Intent(context, FireChatSignUpActivity.class);
        intent.putExtra("Type", "OpenMessage");
        intent.putExtra("ChatUserModel", chatProvider);
        intent.putExtra("Message", "");
        context.startActivity(intent);
        AddAnalytics.addFireBaseAppsFlyerEvent(context, "Clicked_message_event", new HashMap<String, Object>() {{
            put("player_id", pref.getUserId());
        }});
    }

    /**
     * Opens the event's group chat, identified only by its group id, and records the same
     * message-click analytics event as the host chat.
     */
    private void startGroupChat(Context context, EventModel eventModel) {
        ChatUser groupModel = new ChatUser();
        groupModel.setId(eventModel.getEvent_group_id());

        Intent intent = new Intent(context, FireChatSignUpActivity.class);
        intent.putExtra("Type", "GroupMessage");
        intent.putExtra("ChatUserModel", groupModel);
        context.startActivity(intent);
        AddAnalytics.addFireBaseAppsFlyerEvent(context, "Clicked_message_event", new HashMap<String, Object>() {{
            put("player_id", pref.getUserId());
        }});
    }

    /**
     * Opens the player picker with the pending invitees and this event. The picked players return
     * under PLAYER_SELECTION with result code 1.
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
     * Opens the share-in-chat screen under the same PLAYER_SELECTION code. A result of 2 carries
     * the share target in "Share".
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Success here is the custom result code 1, not RESULT_OK; each request code has its own
        // follow-up.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PLAYER_SELECTION) {
            if (resultCode == 1) {
                // A non-empty selection is turned into one invite request; an empty one is
                // ignored.
                ArrayList<PlayersItems> playerTag = (ArrayList<PlayersItems>) data.getSerializableExtra("playerTag");
                if (playerTag.size() > 0) {
                    CallEventInvite(playerTag);
                }
            } else if (resultCode == 2) {
                // Result code 2 forwards the chosen target to the share helper.
                String call_type = data.getStringExtra("Share");
                shareContent.sharePostOutSide(call_type);
            }
        } else if (requestCode == EVENT_EDIT) {
            if (resultCode == 1) {
                getAllDetailsOfUserEvent();
            }
        } else if (requestCode == 972) {
            if (resultCode == 1) {
                getAllDetailsOfUserEvent();
            }
        } else if (requestCode == UNJOIN_EVENT_CALL) {
            // A confirmed unjoin sends the unjoin request.
            if (resultCode == 1) {
                joinEventAction("Unjoin");
            }
        } else if (requestCode == 907) {
            // Codes 907 and 910 behave alike: a true "Result" extra marks the event as changed and
            // reloads it.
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
            // "Ok" from this confirmation deletes the event through the "Cancel" path.
            if (resultCode == 1) {
                String me_result = data.getStringExtra("Result");
                if (me_result.equalsIgnoreCase("Ok")) {
                    joinEventAction("Cancel");
                }
            }
        } else if (requestCode == 940) {
            // "Ok" on the congratulation alert shares the new event into the chat passed to this
            // screen.
            if (resultCode == 1) {
                String result = data.getStringExtra("Result");
                if (result.equalsIgnoreCase("Ok")) {
                    shareEventWithInChat(event_model);
                }
            }
        }
    }

    /**
     * Joins the picked players' user ids with commas; the first id starts a fresh builder. For
     * example, ids 5, 9 and 12 give "5,9,12", sent as event_invite together with the event id.
     */
    private void CallEventInvite(ArrayList<PlayersItems> playerTag) {
        StringBuilder event_invite = new StringBuilder();
        for (int i = 0; i < playerTag.size(); i++) {
            if (i == 0) {
                event_invite = new StringBuilder(playerTag.get(i).getPlayer().getUser_id());
            } else {
                event_invite.append(",").append(playerTag.get(i).getPlayer().getUser_id());
            }
        }
        post_url_invite = "https://api.eventsapp.example/event/invite";
        post_value_invite = "event_id=" + event_model.getEvent_id() + "&event_invite=" + event_invite;
        // This task runs on AsyncTask's default serial executor, unlike the landing load. The
        // request fields are already assigned, so logging after execute shows what is sent.
        new callEventInvite().execute();
        Log.d("PlayerInviteURL", post_url_invite);
        Log.d("PlayerInviteValue", post_value_invite);
    }

    @Override
    public void onBackPressed() {
        setResult();
        super.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Loads the event details. The worker posts the landing request. On the main thread, a
     * "success" of "1" merges "data" into the existing event_model and re-renders. A null response
     * or any other success value shows the event-deleted alert and closes.
     */
    public class getDetailsOfEvent extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain wsMain = new WSMain();
                jsonObj_provider = wsMain.getJsonObjectViaPostCall(post_value_event, post_url_event_landing);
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
                        JSONObject jsonObject = jsonObj_provider.getJSONObject("data");
                        // The merge starts from the current model, so fields the response lacks
                        // keep the values passed in through the intent.
                        event_model = DataExchangeWithBackend.getSportidoEventModel(event_model, jsonObject);
                        updateProviderDetails();
                    } else {
                        showEventDeleted();
                    }
                } else {
                    showEventDeleted();
                }
            } catch (Exception e) {
                // A missing key or a render error is swallowed here, leaving the screen as it was
                // before this response.
                e.getMessage();
            }
        }
    }

    /**
     * Sends the invite request with the progress dialog showing. On "success" "1" it reloads the
     * page and shows a toast; any other outcome only dismisses the dialog.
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
                WSMain wsMain = new WSMain();
                jsonObj_invite = wsMain.getJsonObjectViaPostCall(post_value_invite, post_url_invite);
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
                        Utilities.showToast(mContext, "Event Invited Successfully.");
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Picks the endpoint and body for "Join", "Unjoin" or "Cancel", then runs eventConnection.
     * Join with relation "0" sends request=1 to the request endpoint, and with relation "3" sends
     * response=1 to the response endpoint. Unjoin is prepared only for relations "1" and "2"
     * (request=0). Cancel posts to the delete endpoint. When no branch matches, the fields keep
     * their earlier values and the task still runs.
     */
    public void joinEventAction(String holder) {
        if (holder.equalsIgnoreCase("Join")) {
            if (event_model.getEvent_player_relation().equalsIgnoreCase("0")) {
                post_url_join = "https://api.eventsapp.example/event/invitee/request";
                post_value_join = "player_id=" + pref.getUserId() + "&event_id=" + event_id + "&request=1";

            } else if (event_model.getEvent_player_relation().equalsIgnoreCase("3")) {
                post_url_join = "https://api.eventsapp.example/event/invitee/response";
                post_value_join = "player_id=" + pref.getUserId() + "&event_id=" + event_id + "&response=1";
            }

        } else if (holder.equalsIgnoreCase("Unjoin")) {
            if (event_model.getEvent_player_relation().equalsIgnoreCase("1") || event_model.getEvent_player_relation().equalsIgnoreCase("2")) {
                post_url_join = "https://api.eventsapp.example/event/invitee/request";
                post_value_join = "player_id=" + pref.getUserId() + "&event_id=" + event_id + "&request=0";
            }
        } else if (holder.equalsIgnoreCase("Cancel")) {
            post_url_join = "https://api.eventsapp.example/event/delete";
            post_value_join = "player_id=" + pref.getUserId() + "&event_id=" + event_model.getEvent_id();
        }

        new eventConnection(holder).execute();
        Log.d("UserEventLanding", post_url_join);
        Log.d("UserEventLanding", post_value_join);
    }

    /**
     * Returns a copy of the shared event list without the entry whose id matches the given event
     * (ignoring case); a null list gives an empty one.
     */
    private ArrayList<EventModel> RemoveCancelEvent(EventModel eventModel) {
        ArrayList<EventModel> feedModel = new ArrayList<>();
        if (DataConstants.myeventsList != null) {
            for (EventModel model : DataConstants.myeventsList) {
                if (!eventModel.getEvent_id().equalsIgnoreCase(model.getEvent_id())) {
                    feedModel.add(model);
                }
            }
        }
        return feedModel;
    }

    /**
     * Runs one join, unjoin or cancel request. The holder passed to the constructor decides what
     * happens after a successful response.
     */
    public class eventConnection extends AsyncTask<String, Void, Void> {

        String holder;

        public eventConnection(String string) {
            holder = string;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain wsMain = new WSMain();
                jsonObj_joinResult = wsMain.getJsonObjectViaPostCall(post_value_join, post_url_join);

                // When a phone number has been set, a second request posts it for this event using
                // the same WSMain. Its response is only logged and does not affect the result
                // handling.
                if (getEventPhoneNumber() != null) {
                    String post_value_mobile = "player_id=" + pref.getUserId() + "&event_id=" + event_model.getEvent_id() + "&mobile=" + getEventPhoneNumber();
                    String post_url_mobile = "https://api.eventsapp.example/event/mobile";
                    JSONObject jsonObj_mobile = wsMain.getJsonObjectViaPostCall(post_value_mobile, post_url_mobile);
                    Log.d(TAG, "URL:" + post_url_mobile + ", VALUE:" + post_value_mobile + ", RESPONSE:" + jsonObj_mobile);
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
                    // On "success" "1" the event is marked as changed, then the holder decides the
                    // follow-up.
                    if (jsonObj_joinResult.getString("success").equalsIgnoreCase("1")) {
                        isUpdate = true;

                        if (holder.equalsIgnoreCase("Unjoin")) {
                            getAllDetailsOfUserEvent();
                            Toast.makeText(getApplicationContext(), "Event Exited successfully", Toast.LENGTH_SHORT).show();

                            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_eventunjoin", new HashMap<String, Object>() {{
                                put("player_id", pref.getUserId());
                                put("event_id", event_id);

                            }});
                        } else if (holder.equalsIgnoreCase("Join")) {
                            // The reload runs asynchronously, so the relation checked just below
                            // is still the one from before this request. "0" therefore reports a
                            // request sent to the host, and "3" reports a successful join.
                            getAllDetailsOfUserEvent();
                            if (event_model.getEvent_player_relation().equalsIgnoreCase("0")) {
                                Toast.makeText(getApplicationContext(), "Join request has been sent to host", Toast.LENGTH_SHORT).show();

                                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_eventjoinrequest", new HashMap<String, Object>() {{
                                    put("player_id", pref.getUserId());
                                    put("event_id", event_id);
                                }});
                            } else if (event_model.getEvent_player_relation().equalsIgnoreCase("3")) {
                                Toast.makeText(getApplicationContext(), "Event joined successfully", Toast.LENGTH_SHORT).show();

                                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_eventjoin_success", new HashMap<String, Object>() {{
                                    put("player_id", pref.getUserId());
                                    put("event_id", event_id);
                                }});
                            }
                        } else if (holder.equalsIgnoreCase("Cancel")) {
                            // A successful cancel removes the event from the shared list, flags
                            // the event list for refresh elsewhere and leaves the screen through
                            // setResult.
                            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Cancel Event ", event_id);
                            DataConstants.myeventsList = RemoveCancelEvent(event_model);
                            AppConstants.IS_EVENT_LIST_UPDATE = true;
                            setResult();
                            Toast.makeText(getApplicationContext(), "Event deleted", Toast.LENGTH_SHORT).show();
                            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Event_deleted", "");
                        }
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Sets the activity result and finishes. With no position and no callType it returns isUpdate
     * under "Result" with code 1. A callType of "Join" returns RESULT_OK only if the player is now
     * joined (relation "1"), otherwise RESULT_CANCELED. Any other callType just finishes. A
     * position with no callType returns the position and the refreshed model with RESULT_OK.
     */
    private void setResult() {
        Intent i = new Intent();

        if (userEventFeedModelPosition == null && callType == null) {
            i.putExtra("Result", isUpdate);
            setResult(1, i);
            finish();

        } else {
            if (callType != null) {
                if (callType.equalsIgnoreCase("Join")) {
                    if (event_model.getEvent_player_relation().equalsIgnoreCase("1")) {
                        setResult(RESULT_OK, i);
                        finish();
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    } else {
                        setResult(RESULT_CANCELED, i);
                        finish();
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    }
                } else {
                    finish();
                }
            } else {
                i.putExtra("postion_id", userEventFeedModelPosition);
                i.putExtra("EventModel", event_model);
                setResult(RESULT_OK, i);
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }
    }

    /**
     * Read on the worker thread inside eventConnection; null means no phone request is sent.
     */
    public String getEventPhoneNumber() {
        return eventPhoneNumber;
    }

    public void setEventPhoneNumber(String eventPhoneNumber) {
        this.eventPhoneNumber = eventPhoneNumber;
    }

    /**
     * Shows a fixed "deleted by the host" alert and finishes this screen without setting a result.
     */
    private void showEventDeleted() {
        Intent intent = new Intent(getApplicationContext(), AlertMessageActivity.class);
        intent.putExtra("Type", "Success");
        intent.putExtra("Message_title", "Event Deleted");
        intent.putExtra("Message", "Oops! This event has been deleted by the host.");
        startActivity(intent);
        finish();
    }
}
