/*
 * Shows one new-player feed entry on its own screen and lets the user cheer it, comment on it, see
 * who cheered and open the player's profile. The entry arrives as a serialized model in the
 * launching intent. Each fetch of the details endpoint copies server data back into that same
 * model, and updateNewUserDetails then redraws every view from it. Network calls run in three
 * AsyncTask subclasses that share the activity's URL, body and result fields: the main thread
 * fills the URL and body, doInBackground stores the response, and onPostExecute reads it. On back,
 * the updated model and its position go back to the caller.
 */
package com.ss.sportido.activity.exploreFeed.LandingPage;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ss.sportido.R;
import com.ss.sportido.activity.playersFeed.CommonPlayersListActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.adapters.CommentAdapter;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.UpdateCheers;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.CommentsModel;
import com.ss.sportido.models.FeedNewJoinHuddleModel;
import com.ss.sportido.models.ProfileModel;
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
 * Implements UpdateCheers so the comment adapter can ask for a refetch, and OnClickListener so a
 * single onClick handles every tappable view by comparing view ids.
 */
public class FeedNewUserLandingActivity extends FragmentActivity implements View.OnClickListener, UpdateCheers {

    public TextView player_name_tv, join_time_tv, join_distance_tv;
    public TextView cheer_text, cheer_tv, comment_tv;
    public ImageView player1_img, player2_img, cheer_img, comment_img;
    public RoundImage player_profile;
    Animation animation_zoom_in;
    ActionBar actionBar;
    /**
     * Endpoint path and form-style body for the details request; set on the main thread just
     * before the task starts and read in its doInBackground.
     */
    private String post_url_provider, post_value_provider;
    /**
     * Details response, written in doInBackground and read in onPostExecute.
     */
    private JSONObject jsonObj_provider;
    private ArrayList<CommentsModel> cmntsList;
    private CommentAdapter commentAdapter;
    private ListView comments_list;
    private EditText comment_et;
    private ImageButton emojiButton;
    private FrameLayout emojis_frame;
    /**
     * Players who cheered, rebuilt from the model on each redraw; handed to the players list
     * screen when the cheer count is tapped.
     */
    private ArrayList<ProfileModel> cheerPlayersList;
    /**
     * Same pattern as the provider fields, with one path and body pair for the cheer request and
     * one for the comment request.
     */
    private String post_url_like, post_value_like, post_url_cmnt, post_value_cmnt;
    private JSONObject jsonObject_like, jsonObject_cmnt;
    private String post_creator;
    private ImageButton cmnt_imgBtn;
    private UserPreferences pref;
    private ProgressDialog progress;
    /**
     * Model received from the launching intent; refetches overwrite its fields in place, and this
     * same object is returned in onBackPressed.
     */
    private FeedNewJoinHuddleModel feedNewJoinHuddleModel;
    /**
     * Position string received with the model and returned unchanged, so the caller can find the
     * entry it came from.
     */
    private String feedNewJoinHuddleModelPosition;
    /**
     * Id sent as new_join in every request; it is taken from the model's player id.
     */
    private String post_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_new_user_landing);

        invokeClasses(); //initialize objects of all the classes
        initiateElements(); //Initiate all the elements, EditText, ListView, etc
        addListener(); //add listeners to all the interactable elements, onClick, textChangerListener, etc
        // Nothing is drawn from the intent model before this request answers, so the views keep
        // their layout defaults until then.
        startDownloadindData();

    }

    //initialize objects of all the classes
    private void invokeClasses() {

        actionBar = getActionBar();
        CenterActionBar.setActionBarInCenter(this, actionBar); //Centre the header title label
        TextView action_title = (TextView) actionBar.getCustomView().findViewById(R.id.title);
        action_title.setText("Comments");

        Utilities.ChangeStatusBar(this); //change the color of the status bar
        pref = new UserPreferences(this); //Initialize preferences
        animation_zoom_in = AnimationUtils.loadAnimation(this, R.anim.zoom_in); //Add animation to the item tapped
        // Created and hidden at once; commentPost shows it while a comment is being sent.
        progress = CustomProgressBar.createProgressDialog(this); //Setup progress bar
        progress.dismiss();

        Intent sentData = getIntent();
        // Both extras are required: if getExtras() or the model is null, the reads below throw
        // before the screen is set up.
        feedNewJoinHuddleModel = (FeedNewJoinHuddleModel) sentData.getExtras().getSerializable("JoinHuddleFeed"); // Get the model object from the intent
        feedNewJoinHuddleModelPosition = sentData.getExtras().getString("postion_id");
        post_id = feedNewJoinHuddleModel.getNewJoin_player_id();

    }

    //Initiate all the custom elements, edittext, listview, layouts, etc
    private void initiateElements() {

        player_name_tv = (TextView) findViewById(R.id.service_name_tv);
        join_time_tv = (TextView) findViewById(R.id.time_tv);
        join_distance_tv = (TextView) findViewById(R.id.distance_tv);
        cheer_text = (TextView) findViewById(R.id.cheerText);

        cheer_tv = (TextView) findViewById(R.id.feedCheerTxt);
        comment_tv = (TextView) findViewById(R.id.feedCommentTxt);
        cheer_img = (ImageView) findViewById(R.id.feedCheerIcon);
        comment_img = (ImageView) findViewById(R.id.feedCommentIcon);

        player_profile = (RoundImage) findViewById(R.id.profile_image);
        player1_img = (ImageView) findViewById(R.id.playerImage_1);
        player2_img = (ImageView) findViewById(R.id.huddle_image);

        comments_list = (ListView) findViewById(R.id.comment_list);
        emojis_frame = (FrameLayout) findViewById(R.id.emojicons);

        comment_et = (EditText) findViewById(R.id.comment_textInput);
        // Link handling on the input turns URLs and similar text in a comment into clickable
        // spans; afterTextChanged reapplies it so typed text is linked too.
        comment_et.setLinksClickable(true);
        comment_et.setAutoLinkMask(Linkify.ALL);
        comment_et.setMovementMethod(MyMovementMethod.getInstance());
        Linkify.addLinks(comment_et, Linkify.ALL);
        cmnt_imgBtn = (ImageButton) findViewById(R.id.sendImgButton);

        emojiButton = (ImageButton) findViewById(R.id.emojiImgButton);
        // The emoji button may be absent from the layout, so its listener is attached only when it
        // exists.
        if (emojiButton != null)
            emojiButton.setOnClickListener(this);

    }

    //add listeners to all the interactable elements: onClick, textChangerListener, etc
    private void addListener() {

        cheer_text.setOnClickListener(this);
        cheer_tv.setOnClickListener(this);
        comment_tv.setOnClickListener(this);
        cheer_img.setOnClickListener(this);
        comment_img.setOnClickListener(this);
        cmnt_imgBtn.setOnClickListener(this);
        comment_et.setOnClickListener(this);
        player_name_tv.setOnClickListener(this);
        player_profile.setOnClickListener(this);
        player1_img.setOnClickListener(this);

        // Only afterTextChanged does work; the other two hooks are left empty.
        comment_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Adds link spans directly to the Editable; this is the hook where changing the
                // text is allowed.
                Linkify.addLinks(s, Linkify.ALL);

            }
        });

    }

    //---------------------------Lifecycle Callbacks Begins-----------------------------------//

    private void startDownloadindData() {

        getAllDetailsOfProvider();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, including right after onCreate, so the first
        // launch sends the details request twice; coming back from the cheer list or profile
        // screen also refreshes the data.
        startDownloadindData();

    }

    //---------------------------Lifecycle Callbacks Ends-----------------------------------//


    private String getCommentFormEdittext() {
        return comment_et.getText().toString();
    }

    //remove focus from edit text
    private void removeFocusEditText() {

        // Clears the typed text, hides the keyboard and drops focus; commentPost reads the text
        // before calling this.
        comment_et.getText().clear();
        Utilities.hide_keyboard(this);
        comment_et.clearFocus();

    }

    //Api call to download the details of the new join - POST
    private void getAllDetailsOfProvider() {

        post_url_provider = "new_join/details";
        // The body is key=value pairs joined by &. For example, post_id 42 and user 7 give
        // new_join=42&player=7.
        post_value_provider = "new_join=" + post_id + "&player=" + pref.getUserId();
        new getDetailsOfProvider().execute();

    }

    //Api call to cheer the post - POST
    private void giveCheer() {

        post_url_like = "common/cheers";
        // The body carries no cheer or uncheer flag; the same request is sent whichever label was
        // showing.
        post_value_like = "player=" + pref.getUserId() + "&new_join=" + post_id;
        new cheerPost().execute();

    }

    //API call to for the comment posting - POST
    private void giveComments() {

        post_url_cmnt = "common/comments";
        // Only the comment text goes through Utilities.encodedString; the ids are joined as they
        // are. The body is built here, before commentPost clears the input box in onPreExecute.
        post_value_cmnt = "commenter=" + pref.getUserId() + "&comment=" + Utilities.encodedString(getCommentFormEdittext()) + "&new_join=" + post_id;
        new commentPost().execute();

    }

    //Update the cheers if adapter loaded
    @Override
    public void updateCheersCount() {
        // Reached through the UpdateCheers callback given to CommentAdapter; it simply refetches
        // and redraws everything.
        getAllDetailsOfProvider();
    }

    //Display the details of the player
    private void updateNewUserDetails() {

        if (feedNewJoinHuddleModel != null) {

            if (feedNewJoinHuddleModel.getNewJoin_name() != null) {
                // The name, the word " joined " and "Sportido" are combined into one spanned
                // string, so the text is set as SPANNABLE.
                player_name_tv.setText(Utilities.getProperSpannedText(getApplicationContext(), feedNewJoinHuddleModel.getNewJoin_name(), " joined ", "Sportido"), TextView.BufferType.SPANNABLE);
            }

            if (feedNewJoinHuddleModel.getNewJoin_fb_id() != null) {
                // The round header photo and the second image both show the same profile picture,
                // which is built from the fb id.
                GlideImage.load(getApplicationContext(), ImageUrl.getFbProfilePic(feedNewJoinHuddleModel.getNewJoin_fb_id()), player_profile);
                GlideImage.load(getApplicationContext(), ImageUrl.getFbProfilePic(feedNewJoinHuddleModel.getNewJoin_fb_id()), player1_img);
            }

            post_creator = feedNewJoinHuddleModel.getNewJoin_name();
            actionBar.setTitle(post_creator);

            //Set comments and cheers count
            if (feedNewJoinHuddleModel.getCheer_players_json() != null) {

                // Label and icon are taken from server data here, which overrides any local toggle
                // made by CheerLocal; cheerPost relies on this to undo a failed cheer.
                if (isPlayerCheersAlready(feedNewJoinHuddleModel.getCheer_players_json())) {
                    cheer_img.setImageResource(R.drawable.feed_cheered);
                    cheer_text.setText("Uncheer");
                } else {
                    cheer_img.setImageResource(R.drawable.feed_cheer);
                    cheer_text.setText("Cheer");
                }

                try {
                    JSONArray playerArray = new JSONArray(feedNewJoinHuddleModel.getCheer_players_json());
                    // The count shown is the number of entries in cheer_players, not the separate
                    // cheers field stored on the model.
                    cheer_tv.setText(Utilities.getCheerText(playerArray.length()));
                    // Rebuilt from scratch on every redraw; a parse error partway through leaves a
                    // partial list.
                    cheerPlayersList = new ArrayList<ProfileModel>();
                    for (int i = 0; i < playerArray.length(); i++) {
                        ProfileModel model = new ProfileModel();
                        model.setUser_id(playerArray.getJSONObject(i).getString("id"));
                        model.setName(playerArray.getJSONObject(i).getString("name"));
                        model.setFb_id(playerArray.getJSONObject(i).getString("fb_id"));

                        cheerPlayersList.add(model);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Distance is null when the server sends JSON null, and the view then keeps its
            // previous text.
            if (feedNewJoinHuddleModel.getNewJoin_distance() != null) {
                join_distance_tv.setText(Utilities.getProperDistance(feedNewJoinHuddleModel.getNewJoin_distance()) + " away");
            }

            try {
                String timeDiff = Utilities.getDateDifference(feedNewJoinHuddleModel.getNewJoin_created_at(), Utilities.getCurrentDateTime());
                // Differences whose text contains "less" show a single space; any other text gets
                // " ago" appended, so "2 hours" becomes "2 hours ago".
                if (timeDiff.contains("less")) {
                    join_time_tv.setText(" ");
                } else {
                    join_time_tv.setText(timeDiff + " ago");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                JSONArray comment_array = new JSONArray(feedNewJoinHuddleModel.getNewJoin_comments_json());
                // Stores the count back on the model so the caller receives the new comment total
                // after back.
                feedNewJoinHuddleModel.setNewJoin_comments(String.valueOf(comment_array.length()));
                comment_tv.setText(Utilities.getCommentText(String.valueOf(comment_array.length())));

                cmntsList = new ArrayList<>();

                for (int i = 0; i < comment_array.length(); i++) {

                    CommentsModel commentsModel = new CommentsModel();
                    commentsModel.setCmnt_id(comment_array.getJSONObject(i).getString("id"));
                    commentsModel.setCmnt_commentor(comment_array.getJSONObject(i).getString("commenter"));
                    commentsModel.setCmnt_commentor_id(comment_array.getJSONObject(i).getString("player_id"));
                    commentsModel.setCmnt_commentor_fbid(comment_array.getJSONObject(i).getString("commenter_fb_id"));
                    commentsModel.setCmnt_commentor_cmnt(comment_array.getJSONObject(i).getString("comment"));
                    commentsModel.setCmnt_cheers(comment_array.getJSONObject(i).getString("cheers"));
                    // Each comment's cheer players are kept as raw JSON text for the adapter to
                    // read.
                    commentsModel.setCmnt_cheer_player(comment_array.getJSONObject(i).getJSONArray("cheer_players").toString());
                    commentsModel.setCmnt_created_at(comment_array.getJSONObject(i).getString("created_at"));
                    commentsModel.setCmnt_reply(comment_array.getJSONObject(i).getString("reply"));

                    cmntsList.add(commentsModel);

                }

                // Reached only when every comment parsed; a missing key in any comment throws
                // JSONException, and the list on screen stays as it was.
                updateReviewsList();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    //Initiate the comments adapter
    private void updateReviewsList() {

        // With zero comments no adapter is set, so the list shown before stays in place.
        if (cmntsList.size() >= 1) {
            commentAdapter = new CommentAdapter(this, cmntsList, this);
            comments_list.setAdapter(commentAdapter);
            commentAdapter.notifyDataSetChanged();
            Utilities.setListViewHeightBasedOnItemsFull(comments_list);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's home button behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // The first back press only closes the emoji panel; the next one leaves the screen.
        if (emojis_frame.isShown()) {
            emojis_frame.setVisibility(View.GONE);
        } else {
            // Returns the position and the model, which now holds any refetched data, so the
            // caller can update that feed row.
            Intent backIntent = new Intent();
            backIntent.putExtra("postion_id", feedNewJoinHuddleModelPosition);
            backIntent.putExtra("JoinHuddleFeed",feedNewJoinHuddleModel);
            setResult(RESULT_OK, backIntent);
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }

    }

    @Override
    public void onClick(View v) {

        // Both the cheer label and the cheer icon toggle the cheer. The count changes on screen at
        // once, and the request then confirms it by refetching or reverts it by redrawing.
        if (v.getId() == cheer_text.getId() || v.getId() == cheer_img.getId()) {

            //Update the cheers locally
            CheerLocal();
            //API call to cheer the post
            cheer_tv.startAnimation(animation_zoom_in);
            giveCheer();

        } else if (v.getId() == cmnt_imgBtn.getId()) {

            // A comment needs at least two characters after trimming: "  a " trims to "a", which
            // has length 1, so it is not sent.
            if (getCommentFormEdittext().trim().length() > 1) {
                giveComments();
            }

        } else if (v.getId() == cheer_tv.getId()) {

            // The list screen opens only when at least one player has cheered.
            if (cheerPlayersList != null && cheerPlayersList.size() > 0) {

                Intent listIntent = new Intent(FeedNewUserLandingActivity.this, CommonPlayersListActivity.class);
                listIntent.putExtra("players_list", cheerPlayersList);
                listIntent.putExtra("Title", "Players Cheered");
                startActivity(listIntent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }

        } else if (v.getId() == player1_img.getId() || v.getId() == player_profile.getId() || v.getId() == player_name_tv.getId()) {

            Intent intent = new Intent(FeedNewUserLandingActivity.this, PlayersProfile.class);
            // Opens the profile of the player who joined, using the player id stored on the model.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Player_id", feedNewJoinHuddleModel.getNewJoin_player_id());
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        } else if (v.getId() == emojiButton.getId()) {

            // Swaps the keyboard for the emoji panel; tapping the input field swaps back by hiding
            // the panel.
            Utilities.hide_keyboard(this);
            emojis_frame.setVisibility(View.VISIBLE);

        } else if (v.getId() == comment_et.getId()) {

            emojis_frame.setVisibility(View.GONE);

        }

    }


    //Update the cheers locally
    private void CheerLocal() {

        try {
            // The state is read back from the views. If the label is "Cheer" and the count text is
            // "4", the count becomes getCheerText(5), the icon becomes cheered and the label
            // becomes "Uncheer"; the other branch counts down by one.
            if (getLikeText().equalsIgnoreCase("Cheer")) {
                cheer_tv.setText(Utilities.getCheerText(Integer.parseInt(getLikeValue()) + 1));
                cheer_img.setImageResource(R.drawable.feed_cheered);
                cheer_text.setText("Uncheer");
            } else {
                cheer_tv.setText(Utilities.getCheerText(Integer.parseInt(getLikeValue()) - 1));
                cheer_img.setImageResource(R.drawable.feed_cheer);
                cheer_text.setText("Cheer");
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    private String getLikeText() {
        return cheer_text.getText().toString();
    }

    private String getLikeValue() {
        return cheer_tv.getText().toString();
    }

    //Check if current user has already cheered the post
    private boolean isPlayerCheersAlready(String jsonArray) {

        // Ids are compared ignoring case, and the loop stops at the first match. A malformed array
        // is logged and gives false, because a parse error can only occur before a match has been
        // found.
        boolean success = false;

        try {
            JSONArray playerArray = new JSONArray(jsonArray);

            for (int i = 0; i < playerArray.length(); i++) {

                if (playerArray.getJSONObject(i).getString("id").equalsIgnoreCase(pref.getUserId())) {
                    success = true;
                    break;
                } else {
                    success = false;
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return success;

    }

    //Downloads the details of the new user
    public class getDetailsOfProvider extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {

            try {
                WSMain registerService = new WSMain();
                // The response is kept in the shared field for onPostExecute to read.
                jsonObj_provider = registerService.getJsonObjectViaPostCall(post_value_provider, post_url_provider);
            } catch (Exception e) {
                e.getMessage();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {

                // A response counts only when success is the string "1"; a null response or any
                // other value leaves the screen untouched.
                if (jsonObj_provider != null && jsonObj_provider.getString("success").equalsIgnoreCase("1")) {

                    JSONObject obj_detail = jsonObj_provider.getJSONObject("data");
                    JSONArray topHuddleArray = obj_detail.getJSONArray("details");

                    // Each element overwrites the same model fields, so with several entries the
                    // last one wins. With none, the redraw below still runs on the old model data.
                    for (int i = 0; i < topHuddleArray.length(); i++) {

                        feedNewJoinHuddleModel.setNewJoin_name(topHuddleArray.getJSONObject(i).getString("name"));
                        feedNewJoinHuddleModel.setNewJoin_fb_id(topHuddleArray.getJSONObject(i).getString("fb_id"));
                        feedNewJoinHuddleModel.setNewJoin_player_id(topHuddleArray.getJSONObject(i).getString("player_id"));
                        feedNewJoinHuddleModel.setNewJoin_created_at(topHuddleArray.getJSONObject(i).getString("created_at"));
                        // A JSON null distance is stored as a Java null, which
                        // updateNewUserDetails checks for.
                        feedNewJoinHuddleModel.setNewJoin_distance(topHuddleArray.getJSONObject(i).isNull("distance") ? null : topHuddleArray.getJSONObject(i).getString("distance"));
                        feedNewJoinHuddleModel.setNewJoin_cheers(topHuddleArray.getJSONObject(i).getString("cheers"));
                        feedNewJoinHuddleModel.setCheer_players_json(topHuddleArray.getJSONObject(i).getJSONArray("cheer_players").toString());

                        // Comments come from data.comments, a sibling of details, not from each
                        // entry.
                        feedNewJoinHuddleModel.setNewJoin_comments_json(jsonObj_provider.getJSONObject("data").getJSONArray("comments").toString());

                    }

                    updateNewUserDetails();

                }

            } catch (Exception e) {
                // A missing key throws here and skips the redraw, but model fields set before that
                // key keep their new values.
                e.getMessage();
            }

        }

    }

    //Posts the cheer for the post
    public class cheerPost extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {

            try {
                // Cleared before the call, so a failed request is seen as null rather than reusing
                // an earlier cheer response.
                jsonObject_like = null;
                WSMain wsMain = new WSMain();
                jsonObject_like = wsMain.getJsonObjectViaPostCall(post_value_like, post_url_like);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            try {

                // Stops the zoom animation that onClick started on the count.
                cheer_tv.clearAnimation();
                // On success, a refetch brings in the server's count. Otherwise the model still
                // holds the cheer list from before the tap, so redrawing from it restores the
                // earlier label, icon and count.
                if (jsonObject_like != null && jsonObject_like.getString("success").equalsIgnoreCase("1")) {

                    getAllDetailsOfProvider();

                } else {
                    //Undo the local cheer change
                    updateNewUserDetails();
                }

            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    //Posts the comment added for the current post
    public class commentPost extends AsyncTask<String, Void, Void> {

        private String pendingComment;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Captured before removeFocusEditText clears the box, so the text can be put back if
            // sending fails.
            pendingComment = getCommentFormEdittext();

            removeFocusEditText();
            // The dialog stays up while the request runs and is dismissed in onPostExecute.
            progress.show();

        }

        @Override
        protected Void doInBackground(String... params) {

            try {
                // Cleared so that a failed call is not mistaken for an earlier success.
                jsonObject_cmnt = null;
                WSMain wsMain = new WSMain();
                jsonObject_cmnt = wsMain.getJsonObjectViaPostCall(post_value_cmnt, post_url_cmnt);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            try {

                if (jsonObject_cmnt != null && jsonObject_cmnt.getString("success").equalsIgnoreCase("1")) {
                    // A refetch is started only on success. A failed comment puts its text back
                    // in the box.
                    getAllDetailsOfProvider();
                } else {
                    comment_et.setText(pendingComment);
                }

                // Dismissed after both outcomes; the refetch started above runs without the
                // dialog.
                if (progress.isShowing()) {
                    progress.dismiss();
                }

            } catch (Exception e) {
                // A response without a success key throws JSONException and lands here.
                e.getMessage();
            }
        }
    }


}
