/*
 * Shows one event's detail page, with its cheers, comments and going players, and lets the user
 * cheer, comment, join, share or open player lists. The event arrives in the launching intent as a
 * serialized EventModel. Each refresh posts the event id and the user id to the details endpoint,
 * copies the reply into that same EventModel, and redraws the views through updateEventDetails.
 * Cheer, comment and join each store an endpoint and form body in fields, then run an AsyncTask
 * that posts them; a success flag of "1" triggers another details fetch. On back, the updated
 * EventModel and its feed position are returned to the caller as the result.
 */
package com.ss.sportido.activity.exploreFeed.LandingPage;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.playersFeed.CommonPlayersListActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.activity.share.ShareOutSide;
import com.ss.sportido.adapters.CommentAdapter;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.UpdateCheers;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.CommentsModel;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.ProfileModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.CenterActionBar;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.GlideImage;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.MyMovementMethod;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * CommentAdapter receives this activity as its UpdateCheers callback, and updateCheersCount
 * answers it by fetching the event again.
 */
public class FeedEventLandingActivity extends FragmentActivity implements View.OnClickListener, UpdateCheers {

    public TextView eventTitle_tv, orgnizer_name_tv_tv, location_name_tv, distance_tv, durationOfEvent_tv, timeToGo_tv,
            join_tv, going_tv, people_join_tv, cheer_txtview, cheer_tv, comment_tv, eventJoinCost_tv;
    public ImageView cheer_img, comment_img, sportBGView;
    public RelativeLayout head_event_bg_rl, share_rl;
    public View verticle_view;
    public RoundImage profile_image;
    /**
     * A new ShareOutSide is built on each share tap, so it always wraps the current eventModel.
     */
    ShareOutSide shareContent;
    public TableLayout player_tl;
    private ImageButton cmnt_imgBtn, emojiButton;
    private EditText comment_et;
    /**
     * Each of these holds the last reply of one AsyncTask. doInBackground writes it and
     * onPostExecute reads it on the UI thread, so no other code should touch them while a task is
     * running.
     */
    private JSONObject jsonObject_like, jsonObject_cmnt, jsonObj_provider, jsonObj_join;
    /**
     * Endpoint and form-body pairs are filled in just before their task runs, and the task reads
     * them from the background thread. post_creator ends up holding the event name.
     * eventModelPosition is the caller's "postion_id" extra, passed back unchanged on back.
     */
    private String post_url_like, post_value_like, post_url_cmnt, post_value_cmnt, post_url_provider, post_value_provider,
            post_url_join, post_value_join, post_creator, post_id, eventModelPosition;
    private ProgressDialog progress;
    private UserPreferences pref;
    /**
     * Rebuilt from the comments JSON on every successful refresh.
     */
    private ArrayList<CommentsModel> cmntsList;
    /**
     * Stays null until a refresh returns cheer_players, which is why the cheer-count tap checks
     * for null first.
     */
    private ArrayList<ProfileModel> cheerPlayersList;
    private ListView comments_list;
    private CommentAdapter commentAdapter;
    /**
     * The single model for this page: refreshes overwrite its fields in place, and onBackPressed
     * returns it.
     */
    private EventModel eventModel;
    /**
     * The emoji picker container; onBackPressed hides it first when it is shown, before leaving
     * the page.
     */
    private FrameLayout emojis_frame;
    Animation animation_zoom_in;
    ActionBar actionBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: invokeClasses reads the intent and creates pref and progress,
        // initiateElements finds the views, addListener needs those views, and the download needs
        // post_id and pref.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_event_landing);
        invokeClasses();
        initiateElements();
        addListener();
        // onResume runs right after onCreate as well, so the first display sends two details
        // requests.
        startDownloadindData();
    }


    private void invokeClasses() {
        // Uses the platform ActionBar, not a support one. CenterActionBar must install a custom
        // view holding R.id.title, or the next lookup fails.
        actionBar = getActionBar();
        CenterActionBar.setActionBarInCenter(this, actionBar);
        TextView text_title = actionBar.getCustomView().findViewById(R.id.title);
        text_title.setText("Comments");
        Utilities.ChangeStatusBar(this);
        // The dialog is created once and hidden at once; the comment and details tasks show it
        // later and dismiss it when their reply arrives.
        progress = CustomProgressBar.createProgressDialog(this);
        progress.dismiss();
        pref = new UserPreferences(this);
        ///Injecting view with animation object
        animation_zoom_in = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        Intent intent = getIntent();
        // The launcher must put an EventModel under "EventsFeed" and a string under "postion_id".
        // Without extras, getExtras returns null and this line throws.
        eventModel = (EventModel) intent.getExtras().getSerializable("EventsFeed");
        eventModelPosition = intent.getExtras().getString("postion_id");
        // Read only once, so every request on this page goes to the event id the page was opened
        // with.
        post_id = eventModel.getEvent_id();
    }

    private void initiateElements() {

        ///creating references to the views of this page
        head_event_bg_rl = (RelativeLayout) findViewById(R.id.head_event_bg_rl);
        eventTitle_tv = (TextView) findViewById(R.id.event_title_tv);
        orgnizer_name_tv_tv = (TextView) findViewById(R.id.orgnizer_name_tv);
        location_name_tv = (TextView) findViewById(R.id.location_name_tv);
        distance_tv = (TextView) findViewById(R.id.distance_tv);
        durationOfEvent_tv = (TextView) findViewById(R.id.durationOfEvent_tv);
        timeToGo_tv = (TextView) findViewById(R.id.time_tv);
        eventJoinCost_tv = (TextView) findViewById(R.id.eventJoinCost_tv);
        people_join_tv = (TextView) findViewById(R.id.people_join_tv);
        player_tl = (TableLayout) findViewById(R.id.player_tableLayout);
        cheer_txtview = (TextView) findViewById(R.id.cheerText);
        cheer_tv = (TextView) findViewById(R.id.feedCheerTxt);
        comment_tv = (TextView) findViewById(R.id.feedCommentTxt);
        cheer_img = (ImageView) findViewById(R.id.feedCheerIcon);
        comment_img = (ImageView) findViewById(R.id.feedCommentIcon);
        join_tv = (TextView) findViewById(R.id.join_event_txt);
        going_tv = (TextView) findViewById(R.id.going_event_txt);
        profile_image = (RoundImage) findViewById(R.id.profile_image);
        sportBGView = (ImageView) findViewById(R.id.sportido_event_img);
        comments_list = (ListView) findViewById(R.id.comment_list);
        emojis_frame = (FrameLayout) findViewById(R.id.emojicons);
        share_rl = (RelativeLayout) findViewById(R.id.feedShareRelative);
        verticle_view = findViewById(R.id.feedShareView);
        share_rl.setVisibility(View.VISIBLE);
        verticle_view.setVisibility(View.VISIBLE);
        comment_et = (EditText) findViewById(R.id.comment_textInput);
        // Link detection is turned on for the input box, and MyMovementMethod handles taps on the
        // links it finds.
        comment_et.setLinksClickable(true);
        comment_et.setAutoLinkMask(Linkify.ALL);
        comment_et.setMovementMethod(MyMovementMethod.getInstance());
        Linkify.addLinks(comment_et, Linkify.ALL);
        cmnt_imgBtn = (ImageButton) findViewById(R.id.sendImgButton);
        emojiButton = (ImageButton) findViewById(R.id.emojiImgButton);
        // emojiButton can be missing from the layout, so its listener is attached only if the view
        // exists.
        if (emojiButton != null) {
            emojiButton.setOnClickListener(this);
        }
    }


    private void addListener() {
        ///giving listener to tv view
        cheer_txtview.setOnClickListener(this);
        cheer_tv.setOnClickListener(this);
        comment_tv.setOnClickListener(this);
        cmnt_imgBtn.setOnClickListener(this);
        join_tv.setOnClickListener(this);
        comment_et.setOnClickListener(this);
        profile_image.setOnClickListener(this);
        sportBGView.setOnClickListener(this);
        orgnizer_name_tv_tv.setOnClickListener(this);
        people_join_tv.setOnClickListener(this);
        player_tl.setOnClickListener(this);
        eventTitle_tv.setOnClickListener(this);
        share_rl.setOnClickListener(this);

        //adding Linkify support
        comment_et.addTextChangedListener(new TextWatcher() {

            // Only afterTextChanged does any work: it runs Linkify again on every edit, so typed
            // URLs become links as they are entered.
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable e) {
                Linkify.addLinks(e, Linkify.ALL);
            }
        });
    }


    /**
     * Do downloading by Back ground Thread
     */
    private void startDownloadindData() {
        // Currently only refreshes the event details. The task runs on AsyncTask's background
        // thread.
        getAllDetailsOfProvider();
    }

    ///refreshing event details whenever the screen resumes
    @Override
    protected void onResume() {
        // Refetching on every resume picks up changes made on screens opened from here, such as a
        // profile or a player list.
        super.onResume();
        startDownloadindData();
    }

    ///returning text of edit text
    private String getCommentFormEdittext() {
        // Returns the raw text, untrimmed; the send button trims it only for its length check.
        return comment_et.getText().toString();
    }

    ///clearing the comment box and removing its focus
    private void removeFocusEditText() {
        ////editText texting was clear to empty string
        comment_et.getText().clear();
        // Called from commentPost.onPreExecute, so the box is already empty and unfocused while
        // the request is in flight.
        Utilities.hide_keyboard(FeedEventLandingActivity.this);
        ///removing edit text focus after commenting
        comment_et.clearFocus();
    }

    /**
     * Method for fetching the event details from the server.
     */
    private void getAllDetailsOfProvider() {
        // The body is form-encoded, for example "events=12&player=34".
        post_url_provider = "events/details";
        post_value_provider = "events=" + post_id + "&player=" + pref.getUserId();
        new getDetailsOfProvider().execute();
    }


    /**
     * Method for posting the cheer on the server.
     */
    private void giveCheer() {
        // The same request is sent for a cheer and an uncheer; the reply and the following refresh
        // decide the final state shown.
        post_url_like = "common/cheers";
        post_value_like = "player=" + pref.getUserId() + "&events=" + post_id;
        new cheerPost().execute();
    }

    /**
     * Method for posting the comments received from the user.
     */
    private void giveComments() {
        post_url_cmnt = "common/comments";
        // Only the comment text goes through Utilities.encodedString; the ids are inserted as they
        // are.
        post_value_cmnt = "commenter=" + pref.getUserId() + "&comment=" + Utilities.encodedString(getCommentFormEdittext()) + "&events=" + post_id;
        new commentPost().execute();
    }

    @Override
    public void updateCheersCount() {
        // A full refetch, so comment cheers and all other counts are redrawn together from the
        // server.
        getAllDetailsOfProvider();
    }


    /*
    ****Fills the views of this page with the current event details
    */
    private void updateEventDetails() {

        // Everything here reads eventModel, which getDetailsOfProvider has just filled. Each JSON
        // section is parsed in its own try, so a bad cheers or players array does not stop the
        // comments from showing.
        if (eventModel != null) {
            ///initiating event title
            if (eventModel.getEvent_name() != null) {
                eventTitle_tv.setText(eventModel.getEvent_name());
            }
            // The action bar title is set to the event name, not to the creator's name.
            post_creator = eventModel.getEvent_name();

            actionBar.setTitle(post_creator);
            ///initiating event creator
            if (eventModel.getEvent_host() != null) {
                orgnizer_name_tv_tv.setText(Utilities.getProperSpannedText(getApplicationContext(), eventModel.getEvent_host(), " created an event", ""), TextView.BufferType.SPANNABLE);
            }

            ///determining event ongoing/previous
            try {
                // A difference text containing "less" marks a past event. In that case timeToGo_tv
                // is left as it was and only the duration label changes.
                String timeDiff = Utilities.getDateDifferenceEvent(Utilities.getCurrentDateTime(), eventModel.getEvent_start());
                if (timeDiff.contains("less")) {
                    durationOfEvent_tv.setText("Past Event");
                } else {
                    timeToGo_tv.setText(timeDiff + " to go");
                    durationOfEvent_tv.setText(Utilities.getFormatDateTime(eventModel.getEvent_start()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (eventModel.getEvent_distance() != null) {    ///setting event distance
                distance_tv.setText(Utilities.getProperDistance(eventModel.getEvent_distance()) + " away");
            }
            if (eventModel.getEvent_price() != null) {    ///setup joining cost of event
                // A price of exactly "0" shows "Free". Any other value, for example "150", shows
                // the R.string.rs prefix followed by "150".
                if (eventModel.getEvent_price().equalsIgnoreCase("0")) {
                    eventJoinCost_tv.setText("Free");
                } else {
                    eventJoinCost_tv.setText(getApplicationContext().getResources().getString(R.string.rs) + eventModel.getEvent_price());
                }
            }
            if (eventModel.getEvent_event_image() != null) {///setting event banner image
                Picasso.get().load(ImageUrl.getDbImageUrl(eventModel.getEvent_event_image())).fit().centerCrop()
                        .into(sportBGView);
            }
            if (eventModel.getEvent_host_fb_id() != null) {    ///initializing profile image
                Picasso.get().load(ImageUrl.getFbProfilePic(eventModel.getEvent_host_fb_id())).fit().centerCrop()
                        .into(profile_image);
            }
            if (eventModel.getEvent_comments() != null) {    ///initializing number of comments
                comment_tv.setText(Utilities.getCommentText(eventModel.getEvent_comments()));
            }
            ///before determining number of player cheers, checking that the cheer players are present
            if (eventModel.getCheer_players_json() != null) {
                // The Cheer/Uncheer label set here is what CheerLocal reads later to decide which
                // way to toggle.
                if (isPlayerCheersAlready(eventModel.getCheer_players_json())) {
                    cheer_img.setImageResource(R.drawable.feed_cheered);
                    cheer_txtview.setText("Uncheer");
                } else {
                    cheer_img.setImageResource(R.drawable.feed_cheer);
                    cheer_txtview.setText("Cheer");
                }
                try {
                    // The count comes from the array length, not from the event's cheers field.
                    // The list is rebuilt so a cheer-count tap opens the current cheerers.
                    JSONArray cheerPlayerArray = new JSONArray(eventModel.getCheer_players_json());
                    cheerPlayersList = new ArrayList<>();
                    cheer_tv.setText(Utilities.getCheerText(cheerPlayerArray.length()));
                    for (int i = 0; i < cheerPlayerArray.length(); i++) {
                        ProfileModel cheerPlayerModel = new ProfileModel();
                        cheerPlayerModel.setUser_id(cheerPlayerArray.getJSONObject(i).getString("id"));
                        cheerPlayerModel.setName(cheerPlayerArray.getJSONObject(i).getString("name"));
                        cheerPlayerModel.setFb_id(cheerPlayerArray.getJSONObject(i).getString("fb_id"));
                        cheerPlayersList.add(cheerPlayerModel);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            try {
                // This expects a JSON array string. If players_going is missing or invalid, the
                // JSONException skips the join state and the avatar row.
                JSONArray goingPlayerArray = new JSONArray(eventModel.getEvent_players_going());
                for (int i = 0; i < goingPlayerArray.length(); i++) {
                    // A match with the current user shows "going" and stops the loop. Until a
                    // match is found, each earlier entry rechecks capacity. With 3 going, max 4
                    // and no match, Join stays visible. An empty array never enters the loop, so
                    // both views keep their current state.
                    if (goingPlayerArray.getJSONObject(i).getString("id").equalsIgnoreCase(pref.getUserId())) {
                        join_tv.setVisibility(View.GONE);
                        going_tv.setVisibility(View.VISIBLE);
                        break;
                    }
                    // max_players must be an integer string. A NumberFormatException is not caught
                    // here; it goes up to the catch in getDetailsOfProvider.onPostExecute and
                    // skips the rest of this method.
                    if (goingPlayerArray.length() < Integer.parseInt(eventModel.getEvent_max_players())) {
                        join_tv.setVisibility(View.VISIBLE);
                        going_tv.setVisibility(View.GONE);
                    } else {
                        join_tv.setVisibility(View.GONE);
                        going_tv.setVisibility(View.VISIBLE);
                        going_tv.setText("Full");
                    }
                }
                // Clearing the table first stops each refresh from adding another avatar row.
                player_tl.removeAllViews();
                getGoingPlayers(eventModel.getEvent_players_going(), player_tl);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                JSONArray commentPlayerArray = new JSONArray(eventModel.getEvent_comments_json());
                // The comment count is overwritten with the real array length, so the count and
                // the list always agree after a refresh.
                eventModel.setEvent_comments(String.valueOf(commentPlayerArray.length()));
                comment_tv.setText(Utilities.getCommentText(String.valueOf(commentPlayerArray.length())));
                cmntsList = new ArrayList<>();
                for (int i = 0; i < commentPlayerArray.length(); i++) {
                    CommentsModel commenterModel = new CommentsModel();
                    // Every comment object must have all of these keys, and "cheer_players" must
                    // be an array. Any missing key aborts the whole comment list for this refresh.
                    commenterModel.setCmnt_id(commentPlayerArray.getJSONObject(i).getString("id"));
                    commenterModel.setCmnt_commentor(commentPlayerArray.getJSONObject(i).getString("commenter"));
                    commenterModel.setCmnt_commentor_id(commentPlayerArray.getJSONObject(i).getString("player_id"));
                    commenterModel.setCmnt_commentor_fbid(commentPlayerArray.getJSONObject(i).getString("commenter_fb_id"));
                    commenterModel.setCmnt_commentor_cmnt(commentPlayerArray.getJSONObject(i).getString("comment"));
                    commenterModel.setCmnt_cheers(commentPlayerArray.getJSONObject(i).getString("cheers"));
                    commenterModel.setCmnt_cheer_player(commentPlayerArray.getJSONObject(i).getJSONArray("cheer_players").toString());
                    commenterModel.setCmnt_created_at(commentPlayerArray.getJSONObject(i).getString("created_at"));
                    commenterModel.setCmnt_reply(commentPlayerArray.getJSONObject(i).getString("reply"));
                    cmntsList.add(commenterModel);
                }
                // Runs only after every comment parsed, so a partly built list is never shown.
                updateReviewsList();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    ///updating reviews list if changes are committed
    private void updateReviewsList() {
        // With zero comments the adapter is not replaced, and the list keeps whatever it showed
        // before.
        if (cmntsList.size() >= 1) {
            commentAdapter = new CommentAdapter(FeedEventLandingActivity.this, cmntsList, this);
            comments_list.setAdapter(commentAdapter);
            commentAdapter.notifyDataSetChanged();
            // Sizes the ListView to fit all of its rows, since it appears on a page with other
            // content.
            Utilities.setListViewHeightBasedOnItemsFull(comments_list);
        }
    }

    ///handling the action bar home button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

            // The home arrow takes the same path as the back button, so the result intent is set
            // there as well.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }

        // super still runs after a home press; onBackPressed has already finished the activity by
        // then.
        return super.onOptionsItemSelected(item);
    }


    ////class for responding to back button
    @Override
    public void onBackPressed() {
        ///class for onback pressing emoji disappear
        if (emojis_frame.isShown()) {
            // A back press while the emoji picker is open only closes the picker and stays on the
            // page.
            emojis_frame.setVisibility(View.GONE);
        } else {
            // The caller gets the updated model and its list position, so it can refresh that one
            // feed item.
            Intent intent = new Intent();
            intent.putExtra("postion_id", eventModelPosition);
            intent.putExtra("EventsFeed", eventModel);
            setResult(Activity.RESULT_OK, intent);
            finish();
            // Slide animations that run in the opposite direction to the ones used when opening
            // other pages.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }


    /*
    ***class for getting the going players to event
     */
    private void getGoingPlayers(String goingPlayers, TableLayout table_layout) {
        // Builds UserModels from the going-players JSON; each entry needs "id", "name" and
        // "fb_id".
        try {
            JSONArray goingPlayarArray = new JSONArray(goingPlayers);
            ArrayList<UserModel> goingPlayerList = new ArrayList<>();
            for (int i = 0; i < goingPlayarArray.length(); i++) {
                UserModel goingPlayerModel = new UserModel();
                goingPlayerModel.setUser_id(goingPlayarArray.getJSONObject(i).getString("id"));
                goingPlayerModel.setName(goingPlayarArray.getJSONObject(i).getString("name"));
                goingPlayerModel.setFb_id(goingPlayarArray.getJSONObject(i).getString("fb_id"));
                goingPlayerList.add(goingPlayerModel);
            }
            addGoingPlayerListIntoTable(goingPlayerList, table_layout);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
    ***adding a row with the going players' profile pics to the table
    */
    private void addGoingPlayerListIntoTable(ArrayList<UserModel> goingPlayersList, TableLayout table) {
        // Builds a single row: up to four avatars, then an optional "+N" badge, then the going
        // label.
        try {
            TableRow tableRow = new TableRow(getApplicationContext());
            tableRow.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            for (int i = 0; i < goingPlayersList.size(); i++) {
                //Adding max 4 player along with extra string
                if (i < 4) {
                    // Indexes 0 to 3 become avatars. Index 4 adds a badge for the rest and ends
                    // the loop. With 7 players that is 4 avatars and "+3"; with 5 it is "+1".
                    RoundImage imageView = new RoundImage(getApplicationContext(), null);
                    GlideImage.loadPlayerProfile(getApplicationContext(), ImageUrl.getFbProfilePic(goingPlayersList.get(i).getFb_id()), imageView);
                    // Each avatar and the badge is square, one ninth of the device width; 1080
                    // pixels gives 120 by 120.
                    int roundImageDimens = Math.round(Utilities.deviceDimensions(getApplicationContext()).x) / 9;
                    TableRow.LayoutParams layout_param = new TableRow.LayoutParams(roundImageDimens, roundImageDimens);
                    // A negative right margin makes the avatars overlap when there are several. A
                    // lone avatar gets a plain 1-pixel margin.
                    if (goingPlayersList.size() == 1) {
                        layout_param.setMargins(1, 1, 1, 1);
                    } else {
                        layout_param.setMargins(1, 1, -45, 1);
                    }
                    imageView.setLayoutParams(layout_param);
                    tableRow.addView(imageView);
                } else if (i == 4) {
                    TextView extraData_tv = new TextView(getApplicationContext(), null, 0, R.style.event_sport_circle);
                    extraData_tv.setText("+" + (goingPlayersList.size() - 4));
                    extraData_tv.setTextSize(12);
                    extraData_tv.setGravity(Gravity.CENTER);
                    extraData_tv.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.theme_blue_oval));
                    extraData_tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

                    int roundImageDimens = Math.round(Utilities.deviceDimensions(getApplicationContext()).x) / 9;
                    TableRow.LayoutParams layout_param = new TableRow.LayoutParams(roundImageDimens, roundImageDimens);
                    layout_param.setMargins(1, 1, -40, 1);
                    extraData_tv.setLayoutParams(layout_param);
                    tableRow.addView(extraData_tv);
                    break;
                }
            }


            //Adding text view to display string
            TextView extraData_tv = new TextView(getApplicationContext(), null);
            // Two or more players show " are going", padded 45 pixels to clear the overlap of the
            // last avatar. Zero or one player shows " is going".
            if (goingPlayersList.size() > 1) {
                extraData_tv.setText(" are going");
                extraData_tv.setPadding(45, 0, 0, 0);
            } else {
                extraData_tv.setText(" is going");
            }
            extraData_tv.setTextSize(15);
            extraData_tv.setGravity(Gravity.CENTER_VERTICAL);
            tableRow.addView(extraData_tv);

            // The row wraps its content, so the table grows only as wide as the avatars and the
            // label need.
            TableLayout.LayoutParams tblrowLayoutParam = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            table.addView(tableRow, tblrowLayoutParam);
        } catch (Exception e) {
            // Any failure while building the row is swallowed, and the row is not added to the
            // table.
            e.getMessage();
        }
    }

    ///class for enabling various action on view
    @Override
    public void onClick(View view) {

        // All taps on the page land here and are matched by view id. A cheer tap updates the views
        // locally, animates the count, then posts to the server.
        if (view.getId() == cheer_txtview.getId() || view.getId() == cheer_img.getId()) {
            CheerLocal();
            cheer_tv.startAnimation(animation_zoom_in);
            giveCheer();
        } else if (view.getId() == cmnt_imgBtn.getId()) {
            // Text whose trimmed length is 1 or less is not sent; " a " trims to "a" and is
            // ignored.
            if (getCommentFormEdittext().trim().length() > 1) {
                giveComments();
            }
        } else if (view.getId() == join_tv.getId()) {
            // The views switch to "going" at once, before the request returns. A successful join
            // is followed by a refresh that sets them again from the server.
            callEventJoin(eventModel);
            join_tv.setVisibility(View.GONE);
            going_tv.setVisibility(View.VISIBLE);
        } else if (view.getId() == cheer_tv.getId()) {
            // cheerPlayersList stays null until a refresh has parsed cheer_players, and an empty
            // list opens nothing.
            if (cheerPlayersList != null) {
                if (cheerPlayersList != null && cheerPlayersList.size() > 0) {

                    Intent intent = new Intent(this, CommonPlayersListActivity.class);
                    intent.putExtra("players_list", cheerPlayersList);
                    intent.putExtra("Title", "Players Cheered");
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        } else if (view.getId() == profile_image.getId() || view.getId() == orgnizer_name_tv_tv.getId()) {
            if (eventModel != null) {
                Intent intent = new Intent(getApplicationContext(), PlayersProfile.class);
                // NEW_TASK is needed because the intent is started from the application context
                // rather than this activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Player_id", eventModel.getEvent_host_id());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        } else if (view.getId() == eventTitle_tv.getId() || view.getId() == sportBGView.getId()) {
            // tapping the title or banner does nothing on this page
        } else if (view.getId() == people_join_tv.getId() || view.getId() == player_tl.getId()) {
            if (eventModel != null) {
                // Passes the application context, so that method has to start its intent with
                // FLAG_ACTIVITY_NEW_TASK.
                switchToGoingPlayerListing(eventModel, getApplicationContext());
            }
        } else if (view.getId() == emojiButton.getId()) {
            // The keyboard is hidden before the picker appears, so the two never show at once; a
            // tap on the input box hides the picker again.
            Utilities.hide_keyboard(FeedEventLandingActivity.this);
            emojis_frame.setVisibility(View.VISIBLE);
        } else if (view.getId() == comment_et.getId()) {
            emojis_frame.setVisibility(View.GONE);
        } else if (view.getId() == share_rl.getId()) {
            // Shares the current event model with the "Event" kind through the "Others" channel.
            shareContent = new ShareOutSide(FeedEventLandingActivity.this, eventModel, "Event");
            shareContent.sharePostOutSide("Others");
        }

    }


    /*
    ***class for passing all players going to event for listing to separate page.
    */
    private void switchToGoingPlayerListing(EventModel eventObject, Context context) {
        try {
            // This rebuilds the list from eventModel's JSON as ProfileModels, the type
            // CommonPlayersListActivity receives, while the table row uses UserModels.
            JSONArray goingPlayarArray = new JSONArray(eventObject.getEvent_players_going());
            ArrayList<ProfileModel> goingPlayerList = new ArrayList<>();
            for (int i = 0; i < goingPlayarArray.length(); i++) {
                ProfileModel goingPlayerModel = new ProfileModel();
                goingPlayerModel.setUser_id(goingPlayarArray.getJSONObject(i).getString("id"));
                goingPlayerModel.setName(goingPlayarArray.getJSONObject(i).getString("name"));
                goingPlayerModel.setFb_id(goingPlayarArray.getJSONObject(i).getString("fb_id"));
                goingPlayerList.add(goingPlayerModel);
            }

            // With no going players there is no list page to open.
            if (goingPlayerList.size() > 0) {
                Intent intent = new Intent(context, CommonPlayersListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("players_list", goingPlayerList);
                intent.putExtra("Title", "Players Going");
                context.startActivity(intent);
                // overridePendingTransition applies to this activity, even though the start went
                // through the given context.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    ///toggling the cheer locally on the cheer views
    private void CheerLocal() {
        // This optimistic update depends on cheer_tv holding a plain integer. Text "5" with the
        // label "Cheer" gives getCheerText(6). Any other text throws NumberFormatException, which
        // is caught, and the views stay as they were.
        try {
            //converting string to Integer from cheer_tv and incrementing it by 1 if tv has text( to cheer) or decrement by 1
            if (getLikeText().equalsIgnoreCase("Cheer")) {
                cheer_tv.setText(Utilities.getCheerText((Integer.parseInt(getLikeValue()) + 1)));
                cheer_img.setImageResource(R.drawable.feed_cheered);
                cheer_txtview.setText("Uncheer");
            } else {
                cheer_tv.setText(Utilities.getCheerText(Integer.parseInt(getLikeValue()) - 1));
                cheer_img.setImageResource(R.drawable.feed_cheer);
                cheer_txtview.setText("Cheer");
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * The action label ("Cheer" or "Uncheer") works as the local cheered flag.
     */
    private String getLikeText() {
        return cheer_txtview.getText().toString();
    }

    /**
     * The visible count text, which CheerLocal parses as an integer.
     */
    private String getLikeValue() {
        return cheer_tv.getText().toString();
    }

    /**
     * The host never sends a join request for their own event. A null host id throws inside the
     * try and is swallowed, so no request is sent.
     */
    private void callEventJoin(EventModel eventModel) {

        try {
            //Host player can't request to join his own event
            if (!eventModel.getEvent_host_id().equalsIgnoreCase(pref.getUserId())) {
                joinEvent(eventModel.getEvent_id());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
    ***sending the join request for the event to the webservice
    */
    public void joinEvent(String event_id) {
        // The form body uses "event", singular, unlike the "events" key used by the details and
        // cheer requests.
        post_url_join = "event/connect";
        post_value_join = "player=" + pref.getUserId() + "&event=" + event_id;
        new eventConnection().execute();
    }

    ///class for checking if player is already a cheered player
    private boolean isPlayerCheersAlready(String cheerPlayerArray) {
        // An id match ignores case, like the going-players check. A bad JSON string counts as not
        // cheered.
        try {
            JSONArray goingPlayarArray = new JSONArray(cheerPlayerArray);

            for (int i = 0; i < goingPlayarArray.length(); i++) {
                if (goingPlayarArray.getJSONObject(i).getString("id")
                        .equalsIgnoreCase(pref.getUserId())) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }


    /*
    ** Classes For Event join activity
     */

    public class eventConnection extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... args) {

            // Any network or parse error leaves jsonObj_join unchanged, and onPostExecute then
            // acts on whatever reply it holds.
            try {
                WSMain servicecall = new WSMain();
                jsonObj_join = servicecall.getJsonObjectViaPostCall(post_value_join, post_url_join);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                if (jsonObj_join != null) {

                    // Only a success flag of "1" triggers the refresh; otherwise the optimistic
                    // "going" state set by onClick stays.
                    if (jsonObj_join.getString("success").equalsIgnoreCase("1")) {

                        getAllDetailsOfProvider();
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }

    }


    /*
    ***Classes for commenting.
    */
    public class commentPost extends AsyncTask<String, Void, Void> {

        /**
         * Keeps the text taken before the box is cleared, so it can be put back if the post fails.
         */
        private String commentText;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
            // The text must be captured before removeFocusEditText clears the box. post_value_cmnt
            // was already built from the same text in giveComments.
            commentText = getCommentFormEdittext();
            removeFocusEditText();
        }

        @Override
        protected Void doInBackground(String... args) {

            // Reset before each call, so a failed request cannot be mistaken for an earlier
            // successful reply.
            jsonObject_cmnt = null;
            try {
                WSMain servicecall = new WSMain();
                jsonObject_cmnt = servicecall.getJsonObjectViaPostCall(post_value_cmnt, post_url_cmnt);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // posted stays false for a null reply, a missing or non-"1" flag, or an exception, and
            // each of those leads to the retry path below.
            boolean posted = false;
            try {
                if (jsonObject_cmnt != null) {
                    if (jsonObject_cmnt.getString("success").equalsIgnoreCase("1")) {
                        posted = true;
                        // On success the refresh shows the new comment. The details task shows the
                        // progress dialog again and dismisses it when its own reply arrives.
                        getAllDetailsOfProvider();
                    }
                }
                if (progress.isShowing())
                    progress.dismiss();

            } catch (Exception e) {
                e.getMessage();
            }
            if (!posted) {
                if (progress.isShowing())
                    progress.dismiss();
                // The saved text is put back only if the box is still empty, so anything typed
                // during the request is kept.
                if (comment_et.getText().length() == 0 && commentText != null) {
                    comment_et.setText(commentText);
                }
                Toast.makeText(FeedEventLandingActivity.this, "Unable to post comment, please try again", Toast.LENGTH_SHORT).show();
            }

        }

    }
    /**
     * Class for posting the cheer on the server.
     */
    public class cheerPost extends AsyncTask<String, Void, Void> {


        @Override
        protected Void doInBackground(String... args) {

            try {
                WSMain servicecall = new WSMain();
                // The reply is not cleared before the call, so a failure leaves the previous cheer
                // reply in jsonObject_like.
                jsonObject_like = servicecall.getJsonObjectViaPostCall(post_value_like, post_url_like);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                //removing animation after tapping
                cheer_tv.clearAnimation();
                // The animation started in onClick is stopped whatever the outcome. On success the
                // refresh replaces the local count with the server's cheer_players.
                if (jsonObject_like != null) {
                    if (jsonObject_like.getString("success").equalsIgnoreCase("1")) {
                        getAllDetailsOfProvider();
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }

    }

    /*
   ********Class for getting the event details
    */
    public class getDetailsOfProvider extends AsyncTask<String, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on every refresh, including the ones that follow cheers, joins and comments.
            progress.show();
        }

        @Override
        protected Void doInBackground(String... args) {

            try {
                WSMain servicecall = new WSMain();
                jsonObj_provider = servicecall.getJsonObjectViaPostCall(post_value_provider, post_url_provider);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {

                // Dismissed before parsing, so the dialog closes even if the reply is bad.
                if (progress.isShowing())
                    progress.dismiss();

                if (jsonObj_provider != null) {

                    if (jsonObj_provider.getString("success").equalsIgnoreCase("1")) {
                        JSONArray event_details_array = jsonObj_provider.getJSONObject("data").getJSONArray("details");

                        // Every entry overwrites the same eventModel, so with more than one entry
                        // the last one wins. The "players", "sports", "invited", "cheer_players",
                        // "mutual" and "comments" arrays are stored as JSON strings for
                        // updateEventDetails.
                        for (int i = 0; i < event_details_array.length(); i++) {

                            eventModel.setEvent_id(event_details_array.getJSONObject(i).getString("id"));
                            eventModel.setEvent_name(event_details_array.getJSONObject(i).getString("event"));
                            eventModel.setEvent_host(event_details_array.getJSONObject(i).getString("host_name"));
                            eventModel.setEvent_host_id(event_details_array.getJSONObject(i).getString("host_player"));
                            eventModel.setEvent_host_fb_id(event_details_array.getJSONObject(i).getString("host_fb_id"));
                            eventModel.setEvent_event_image(event_details_array.getJSONObject(i).getString("image"));
                            eventModel.setEvent_start(event_details_array.getJSONObject(i).getString("start"));
                            eventModel.setEvent_distance(event_details_array.getJSONObject(i).getString("distance"));
                            eventModel.setEvent_private(event_details_array.getJSONObject(i).getString("private"));
                            eventModel.setEvent_min_players(event_details_array.getJSONObject(i).getString("min_players"));
                            eventModel.setEvent_max_players(event_details_array.getJSONObject(i).getString("max_players"));
                            eventModel.setEvent_price(event_details_array.getJSONObject(i).getString("price"));
                            eventModel.setEvent_created_at(event_details_array.getJSONObject(i).getString("created_at"));
                            eventModel.setEvent_cheers(event_details_array.getJSONObject(i).getString("cheers"));
                            eventModel.setEvent_players_going(jsonObj_provider.getJSONObject("data").getJSONArray("players").toString());
                            eventModel.setEvent_sports(jsonObj_provider.getJSONObject("data").getJSONArray("sports").toString());
                            eventModel.setEvent_players_invited(jsonObj_provider.getJSONObject("data").getJSONArray("invited").toString());
                            eventModel.setCheer_players_json(jsonObj_provider.getJSONObject("data").getJSONArray("cheer_players").toString());
                            eventModel.setEvent_players_mutual(jsonObj_provider.getJSONObject("data").getJSONArray("mutual").toString());
                            eventModel.setEvent_comments_json(jsonObj_provider.getJSONObject("data").getJSONArray("comments").toString());

                        }
                        // Redraws only after a successful reply. A missing key throws
                        // JSONException into the catch below, and the page keeps its previous
                        // content.
                        updateEventDetails();
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

}
