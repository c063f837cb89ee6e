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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ss.sportido.R;
import com.ss.sportido.activity.playersFeed.CommonPlayersListActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.adapters.CommentAdapter;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.UpdateCheers;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.CommentsModel;
import com.ss.sportido.models.FeedNewFriendModel;
import com.ss.sportido.models.ProfileModel;
import com.ss.sportido.utilities.CenterActionBar;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.GlideImage;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.MyMovementMethod;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedAddFriendLandingActivity extends FragmentActivity implements View.OnClickListener, UpdateCheers {

    /**
     * post_id is the new friend's id and identifies this feed item in every request. The url/value
     * pairs here and below are an endpoint path and a form-encoded body; the background tasks read
     * them from these fields rather than from parameters.
     */
    private String post_url_provider, post_value_provider, post_id, post_creator;
    Animation animation_zoom_in;
    /**
     * Last response from the details endpoint, read by getDetailsOfProvider.onPostExecute after
     * the background call returns.
     */
    private JSONObject jsonObj_provider;
    private UserPreferences pref;
    private ProgressDialog progress;
    public TextView player_connected_tv;
    public TextView cheer_text, cheer_tv;
    public ImageView cheer_img;
    public ImageView player1_img, player2_img;
    public LinearLayout player_ll;
    /**
     * Built from the cheer_players JSON on each redraw; tapping the cheer count opens this list,
     * and stays inert while it is null or empty.
     */
    private ArrayList<ProfileModel> cheerPlayersList;
    /**
     * Shared model that every refresh writes into and every redraw reads from; it is also handed
     * back to the caller on back.
     */
    private FeedNewFriendModel feedNewFriendModel;
    /**
     * Opaque position string received from the caller and returned unchanged so the caller can
     * find the row to update.
     */
    private String feedNewFriendModelPosition;
    private String post_url_cmnt, post_value_cmnt;
    private String post_url_like, post_value_like;
    private EditText comment_et;
    private ImageButton cmnt_imgBtn;
    private JSONObject jsonObject_like, jsonObject_cmnt;
    public TextView comment_tv;
    public ImageView comment_img;
    private ListView comments_list;
    private CommentAdapter commentAdapter;
    private ArrayList<CommentsModel> cmntsList;
    private ImageButton emojiButton;
    private FrameLayout emojis_frame;

    /**
     * The order matters: invokeClasses loads the model and prefs, initiateElements finds the
     * views, addListener needs those views, and the download needs post_id from the model.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_add_friend_landing);
        invokeClasses();
        initiateElements();
        addListener();
        startDownloadindData();
    }

    /**
     * Sets the centred "Comments" title, reads the feed model and the caller's position from the
     * extras (the keys "NewFriendFeed" and "postion_id" must match what the caller and
     * onBackPressed use), and prepares the zoom animation and progress dialog.
     */
    private void invokeClasses() {
        ActionBar actionBar = getActionBar();
        CenterActionBar.setActionBarInCenter(this, actionBar);
        TextView text = (TextView) actionBar.getCustomView().findViewById(R.id.title);
        text.setText("Comments");
        Utilities.ChangeStatusBar(this);
        pref = new UserPreferences(this);
        final Intent intent = getIntent();
        feedNewFriendModel = (FeedNewFriendModel) intent.getExtras().getSerializable("NewFriendFeed");
        feedNewFriendModelPosition = intent.getExtras().getString("postion_id");
        post_id = feedNewFriendModel.getNewFriend_new_friend_id();
        animation_zoom_in = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        // The dialog is created once and dismissed straight away; commentPost shows it while a
        // comment is being sent.
        progress = CustomProgressBar.createProgressDialog(this);
        progress.dismiss();
    }

    private void initiateElements() {
        player_connected_tv = (TextView) findViewById(R.id.player_connected_tv);
        cheer_text = (TextView) findViewById(R.id.cheerText);
        cheer_tv = (TextView) findViewById(R.id.feedCheerTxt);
        comment_tv = (TextView) findViewById(R.id.feedCommentTxt);
        cheer_img = (ImageView) findViewById(R.id.feedCheerIcon);
        comment_img = (ImageView) findViewById(R.id.feedCommentIcon);
        player1_img = (ImageView) findViewById(R.id.old_friend_img);
        player2_img = (ImageView) findViewById(R.id.new_friend_img);
        player_ll = (LinearLayout) findViewById(R.id.player_ll);
        comments_list = (ListView) findViewById(R.id.comment_list);
        comment_et = (EditText) findViewById(R.id.comment_textInput);
        // Comment input detects links, both here and on every later edit through the TextWatcher
        // in addListener.
        comment_et.setLinksClickable(true);
        comment_et.setAutoLinkMask(Linkify.ALL);
        comment_et.setMovementMethod(MyMovementMethod.getInstance());
        Linkify.addLinks(comment_et, Linkify.ALL);
        emojis_frame = (FrameLayout) findViewById(R.id.emojicons);
        cmnt_imgBtn = (ImageButton) findViewById(R.id.sendImgButton);
        emojiButton = (ImageButton) findViewById(R.id.emojiImgButton);
        // The emoji button is only wired when the layout provides it.
        if (emojiButton != null) {
            emojiButton.setOnClickListener(this);
        }
    }

    private void addListener() {
        cheer_text.setOnClickListener(this);
        cheer_tv.setOnClickListener(this);
        comment_tv.setOnClickListener(this);
        cmnt_imgBtn.setOnClickListener(this);
        comment_et.setOnClickListener(this);
        cheer_img.setOnClickListener(this);
        comment_img.setOnClickListener(this);
        player1_img.setOnClickListener(this);
        player2_img.setOnClickListener(this);
        // Only afterTextChanged does work: it re-runs Linkify over the whole text after each edit
        // so typed URLs become clickable spans.
        comment_et.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                Linkify.addLinks(s, Linkify.ALL);
            }
        });
    }

    private void startDownloadindData() {
        getAllDetailsOfProvider();
    }

    /**
     * Runs on every return to the screen, so details are refetched after coming back from a
     * profile or the cheer list; on first launch this follows the fetch already started in
     * onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startDownloadindData();
    }


//*********************** post comments *****************************************************

    private String getCommentFormEdittext() {
        return comment_et.getText().toString();
    }

    /**
     * Clears the text, hides the keyboard and drops focus; commentPost calls this after saving the
     * text so it can restore it on failure.
     */
    private void removeFocusEditText() {
        comment_et.getText().clear();
        Utilities.hide_keyboard(this);
        comment_et.clearFocus();
    }

    //***************************************************Post Like and get details of product provider**************************************
    private void getAllDetailsOfProvider() {
        post_url_provider = "new_friend/details";
        post_value_provider = "new_friend=" + post_id + "&old_friend=" + feedNewFriendModel.getNewFriend_old_friend_id();
        new FeedAddFriendLandingActivity.getDetailsOfProvider().execute();
    }

    /**
     * The same request is sent for cheer and uncheer; the UI has already been toggled locally by
     * CheerLocal, and the reload after the response decides the final state.
     */
    private void giveCheer() {
        post_url_like = "common/cheers";
        post_value_like = "player=" + pref.getUserId() + "&new_friend=" + post_id;
        new FeedAddFriendLandingActivity.cheerPost().execute();
    }

    /**
     * Only the comment text goes through Utilities.encodedString; the ids are put into the body as
     * they are.
     */
    private void giveComments() {
        post_url_cmnt = "common/comments";
        post_value_cmnt = "commenter=" + pref.getUserId() + "&comment=" + Utilities.encodedString(getCommentFormEdittext()) + "&new_friend=" + post_id;
        new FeedAddFriendLandingActivity.commentPost().execute();
    }

    /**
     * Callback from the UpdateCheers interface, which this activity passes to CommentAdapter; it
     * reloads all details so the comment cheer counts shown stay current.
     */
    @Override
    public void updateCheersCount() {
        getAllDetailsOfProvider();
    }

    /**
     * Redraws everything from feedNewFriendModel: names, both profile pictures, cheer state and
     * count, and the comment list. Each JSON block is parsed on its own, so a malformed cheers
     * array does not stop the comments from being drawn.
     */
    private void updateAddFriendDetails() {

        if (feedNewFriendModel != null) {
            if (feedNewFriendModel.getNewFriend_old_friend() != null) {
                // The two names are joined by a styled span from Utilities and then the plain
                // suffix is appended.
                player_connected_tv.setText(Utilities.getProperSpannedText(getApplicationContext(), feedNewFriendModel.getNewFriend_old_friend(), " and ", feedNewFriendModel.getNewFriend_new_friend()), TextView.BufferType.SPANNABLE);
                player_connected_tv.append(" are friends now");
            }
            if (feedNewFriendModel.getNewFriend_old_friend_fb_id() != null) {
                GlideImage.load(getApplicationContext(),ImageUrl.getFbProfilePic(feedNewFriendModel.getNewFriend_old_friend_fb_id()),player1_img);
            }
            if (feedNewFriendModel.getNewFriend_new_friend_fb_id() != null) {
                GlideImage.load(getApplicationContext(),ImageUrl.getFbProfilePic(feedNewFriendModel.getNewFriend_new_friend_fb_id()),player2_img);
            }
            if (feedNewFriendModel.getCheer_players_json() != null) {
                // The button label and icon show whether the current user's id appears in the
                // cheer list; CheerLocal later reads this label to decide which way to toggle.
                if (isPlayerCheersAlready(feedNewFriendModel.getCheer_players_json())) {
                    cheer_text.setText("Uncheer");
                    cheer_img.setImageResource(R.drawable.feed_cheered);
                } else {
                    cheer_text.setText("Cheer");
                    cheer_img.setImageResource(R.drawable.feed_cheer);
                }
                try {
                    JSONArray cheers_array = new JSONArray(feedNewFriendModel.getCheer_players_json());
                    cheer_tv.setText(Utilities.getCheerText(cheers_array.length()));
                    cheerPlayersList = new ArrayList<ProfileModel>();
                    for (int i = 0; i < cheers_array.length(); i++) {
                        ProfileModel model = new ProfileModel();
                        model.setUser_id(cheers_array.getJSONObject(i).getString("id"));
                        model.setName(cheers_array.getJSONObject(i).getString("name"));
                        model.setFb_id(cheers_array.getJSONObject(i).getString("fb_id"));
                        cheerPlayersList.add(model);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            try {
                JSONArray comments_array = new JSONArray(feedNewFriendModel.getNewFriend_comments_json());
                // The comment count is written back into the model as a string, so the caller
                // receives the updated count through onBackPressed.
                feedNewFriendModel.setNewFriend_comments(String.valueOf(comments_array.length()));
                comment_tv.setText(Utilities.getCommentText(String.valueOf(comments_array.length())));
                cmntsList = new ArrayList<CommentsModel>();
                // Every listed key must be present in each comment object; a missing key throws
                // JSONException, which skips the rest of the list and the adapter update.
                for (int j = 0; j < comments_array.length(); j++) {
                    CommentsModel model = new CommentsModel();
                    model.setCmnt_id(comments_array.getJSONObject(j).getString("id"));
                    model.setCmnt_commentor(comments_array.getJSONObject(j).getString("commenter"));
                    model.setCmnt_commentor_id(comments_array.getJSONObject(j).getString("player_id"));
                    model.setCmnt_commentor_fbid(comments_array.getJSONObject(j).getString("commenter_fb_id"));
                    model.setCmnt_commentor_cmnt(comments_array.getJSONObject(j).getString("comment"));
                    model.setCmnt_cheers(comments_array.getJSONObject(j).getString("cheers"));
                    model.setCmnt_cheer_player(comments_array.getJSONObject(j).getJSONArray("cheer_players").toString());
                    model.setCmnt_created_at(comments_array.getJSONObject(j).getString("created_at"));
                    model.setCmnt_reply(comments_array.getJSONObject(j).getString("reply"));
                    cmntsList.add(model);
                }
                updateReviewsList();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A new adapter is built on each redraw. An empty list leaves the ListView's current adapter
     * in place.
     */
    private void updateReviewsList() {
        if (cmntsList.size() >= 1) {
            commentAdapter = new CommentAdapter(this, cmntsList, this);
            comments_list.setAdapter(commentAdapter);
            commentAdapter.notifyDataSetChanged();
            // Sizes the list to its items through a Utilities helper.
            Utilities.setListViewHeightBasedOnItemsFull(comments_list);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The first back press only closes an open emoji panel; otherwise the model and position are
     * returned with RESULT_OK before the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (emojis_frame.isShown()) {
            emojis_frame.setVisibility(View.GONE);
        } else {
            Intent intent = new Intent();
            intent.putExtra("postion_id", feedNewFriendModelPosition);
            intent.putExtra("NewFriendFeed", feedNewFriendModel);
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    /**
     * Dispatches by view id across the cheer, send, cheer-count, both player images, emoji and
     * input views; the cheer label and the cheer icon share one path.
     */
    public void onClick(View v) {
        if (v.getId() == cheer_text.getId() || v.getId() == cheer_img.getId()) {
            // The local toggle happens first for instant feedback, then the count animates, then
            // the network request runs.
            CheerLocal();
            cheer_tv.startAnimation(animation_zoom_in);
            giveCheer();
        } else if (v.getId() == cmnt_imgBtn.getId()) {
            // The trimmed text must be longer than one character: "a" or "  a " is ignored, while
            // "ab" is posted.
            if (getCommentFormEdittext().trim().length() > 1) {
                giveComments();
            }
        } else if (v.getId() == cheer_tv.getId()) {
            if (cheerPlayersList != null && cheerPlayersList.size() > 0) {
                Intent intent1_declined = new Intent(this, CommonPlayersListActivity.class);
                intent1_declined.putExtra("players_list", cheerPlayersList);
                intent1_declined.putExtra("Title", "Players Cheered");
                startActivity(intent1_declined);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        } else if (v.getId() == player1_img.getId()) {
            if (feedNewFriendModel != null) {
                Intent i1 = new Intent(this, PlayersProfile.class);
                // The profile screen is started in a new task and receives the old friend's id;
                // the branch below does the same for the new friend.
                i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i1.putExtra("Player_id", feedNewFriendModel.getNewFriend_old_friend_id());
                startActivity(i1);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        } else if (v.getId() == player2_img.getId()) {
            if (feedNewFriendModel != null) {
                Intent i1 = new Intent(this, PlayersProfile.class);
                i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i1.putExtra("Player_id", feedNewFriendModel.getNewFriend_new_friend_id());
                startActivity(i1);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        } else if (v.getId() == emojiButton.getId()) {
            Utilities.hide_keyboard(this);
            emojis_frame.setVisibility(View.VISIBLE);
        } else if (v.getId() == comment_et.getId()) {
            emojis_frame.setVisibility(View.GONE);
        }

    }

    /**
     * Reads the label to choose the direction and parses the displayed count text to adjust it by
     * one; for example, "Cheer" with a count of 3 becomes "Uncheer" and getCheerText(4). If the
     * count text is not a plain integer, parseInt throws before any view changes, so the UI is
     * left as it was.
     */
    private void CheerLocal() {
        try {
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

    /**
     * Returns true on the first entry whose "id" matches the user's id, ignoring case; malformed
     * JSON is logged and counts as not cheered.
     */
    private boolean isPlayerCheersAlready(String details) {
        try {
            JSONArray cheers_array = new JSONArray(details);
            for (int k = 0; k < cheers_array.length(); k++) {
                String player_string = cheers_array.getJSONObject(k).getString("id");
                if (player_string.equalsIgnoreCase(pref.getUserId())) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    //************************  Commment posts  ********8*******************************************************
    public class commentPost extends AsyncTask<String, Void, Void> {
        private String cmnt_text;

        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
            // The text must be captured before removeFocusEditText clears the field; otherwise a
            // failed post could not restore it.
            cmnt_text = getCommentFormEdittext();
            removeFocusEditText();
        }

        protected Void doInBackground(String... params) {
            try {
                com.ss.sportido.apiConnections.WSMain ser = new WSMain();
                jsonObject_cmnt = ser.getJsonObjectViaPostCall(post_value_cmnt, post_url_cmnt);
            } catch (Exception e) {
                // Any failure is turned into a null response, which onPostExecute treats the same
                // as a non-"1" success value.
                jsonObject_cmnt = null;
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // Success is the string "1" in the "success" field; optString gives "" when the
                // field is absent, which counts as failure.
                if (jsonObject_cmnt != null && jsonObject_cmnt.optString("success").equalsIgnoreCase("1")) {
                    getAllDetailsOfProvider();
                } else {
                    comment_et.setText(cmnt_text);
                    Toast.makeText(getApplicationContext(), "Could not post comment", Toast.LENGTH_SHORT).show();
                }
                // Dismissed whether or not the post succeeded.
                if (progress.isShowing())
                    progress.dismiss();
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Posts a cheer toggle and stops the count animation when the response arrives.
     */
    public class cheerPost extends AsyncTask<String, Void, Void> {

        protected Void doInBackground(String... params) {
            try {
                com.ss.sportido.apiConnections.WSMain ser = new WSMain();
                jsonObject_like = ser.getJsonObjectViaPostCall(post_value_like, post_url_like);
            } catch (Exception e) {
                jsonObject_like = null;
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                cheer_tv.clearAnimation();
                if (jsonObject_like != null && jsonObject_like.optString("success").equalsIgnoreCase("1")) {
                    getAllDetailsOfProvider();
                } else {
                    // On failure the model has not changed, so redrawing from it undoes the
                    // optimistic toggle that CheerLocal made.
                    updateAddFriendDetails();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

//************************  Get Details of player ********8*******************************************************

    public class getDetailsOfProvider extends AsyncTask<String, Void, Void> {

        protected Void doInBackground(String... params) {
            try {
                com.ss.sportido.apiConnections.WSMain ser = new WSMain();
                jsonObj_provider = ser.getJsonObjectViaPostCall(post_value_provider, post_url_provider);
            } catch (Exception e) {
                // Here the exception does not reset jsonObj_provider, so onPostExecute reads
                // whatever value the field already holds.
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (jsonObj_provider != null)
                    if (jsonObj_provider.getString("success").equalsIgnoreCase("1")) {
                        JSONArray friendArray = jsonObj_provider.getJSONObject("data").getJSONArray("details");
                        // Each row overwrites the same model fields, so with several rows the last
                        // one wins. With an empty details array the model is left unchanged but is
                        // still redrawn.
                        for (int i = 0; i < friendArray.length(); i++) {
                            feedNewFriendModel.setNewFriend_old_friend(friendArray.getJSONObject(i).getString("old_friend"));
                            feedNewFriendModel.setNewFriend_old_friend_fb_id(friendArray.getJSONObject(i).getString("old_friend_fb_id"));
                            feedNewFriendModel.setNewFriend_old_friend_id(friendArray.getJSONObject(i).getString("old_id"));

                            feedNewFriendModel.setNewFriend_new_friend(friendArray.getJSONObject(i).getString("new_friend"));
                            feedNewFriendModel.setNewFriend_new_friend_fb_id(friendArray.getJSONObject(i).getString("new_friend_fb_id"));
                            feedNewFriendModel.setNewFriend_new_friend_id(friendArray.getJSONObject(i).getString("new_id"));

                            feedNewFriendModel.setNewFriend_cheers(friendArray.getJSONObject(i).getString("cheers"));
                            feedNewFriendModel.setCheer_players_json(friendArray.getJSONObject(i).getJSONArray("cheer_players").toString());
                            // The comments array sits beside "details" under "data", not inside
                            // each row, so every pass stores the same value.
                            feedNewFriendModel.setNewFriend_comments_json(jsonObj_provider.getJSONObject("data").getJSONArray("comments").toString());
                        }
                        updateAddFriendDetails();
                    }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }
}
