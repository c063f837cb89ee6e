/*
 * Shows one comment with its cheers and replies, and lets the user cheer it or post a reply. The
 * comment arrives as a serialized CommentsModel extra, and a details GET then runs on an AsyncTask
 * whose result is copied back onto that same model and drawn by updateProviderDetails. The
 * "FeedType" extra picks one of two endpoint families for every request. Cheering and replying
 * each POST on their own AsyncTask and, on a success of "1", re-run the details GET so the screen
 * redraws from server data. Each task takes its URL and body from activity fields set just before
 * execute and stores its response in a field read in onPostExecute on the UI thread.
 */
package com.ss.sportido.activity.exploreFeed;

import android.app.ActionBar;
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.playersFeed.CommonPlayersListActivity;
import com.ss.sportido.adapters.CommentReplyAdapter;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.UpdateCheers;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.CommentsModel;
import com.ss.sportido.models.CommentsReplyModel;
import com.ss.sportido.models.ProfileModel;
import com.ss.sportido.utilities.CenterActionBar;
import com.ss.sportido.utilities.MyMovementMethod;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentReplyActivity extends FragmentActivity implements View.OnClickListener, UpdateCheers {

    public TextView commentor_name_tv;
    public TextView comments_tv;
    public TextView time_tv;
    public TextView like_txtv;
    public TextView like_count_tv;
    public TextView COmment_count_tv;
    public ImageView profile_image;
    private FrameLayout emojis_frame;
    private EditText comment_et;
    private ImageButton cmnt_imgBtn;
    private ImageButton emojiButton;

    private UserPreferences pref;
    private CommentsModel commentsModel;
    private CommentReplyAdapter commentReplyAdapter;
    Animation animation_zoom_in;
    private ArrayList<CommentsReplyModel> cmntsRplyList;

    private ArrayList<ProfileModel> cheerPlayersList;

    private ListView reply_list;

    ActionBar actionBar;
    private String comnt_id, feed_type;

    /**
     * startDownloadindData must run last, since the details request needs comnt_id and feed_type
     * from invokeClasses and its result is drawn into the views that initiateElements finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_reply);
        invokeClasses();
        initiateElements();
        addListener();
        startDownloadindData();
    }


    private void invokeClasses() {
        actionBar = getActionBar();
        CenterActionBar.setActionBarInCenter(this, actionBar);
        ((TextView) actionBar.getCustomView().findViewById(R.id.title)).setText("Comments");
        pref = new UserPreferences(this);
        animation_zoom_in = AnimationUtils.loadAnimation(this, R.anim.zoom_in);

        Intent intent = getIntent();
        // Both extras are required: a missing CommentModel extra throws here, and a null FeedType
        // makes every later equalsIgnoreCase call on feed_type throw.
        commentsModel = (CommentsModel) intent.getExtras().getSerializable("CommentModel");
        comnt_id = commentsModel.getCmnt_id();
        feed_type = intent.getStringExtra("FeedType");
    }

    private void initiateElements() {
        commentor_name_tv = (TextView) findViewById(R.id.commentor_name_tv);
        comments_tv = (TextView) findViewById(R.id.post_reply_tv);
        comments_tv.setLinksClickable(true);
        // Link detection covers all Linkify kinds, and MyMovementMethod receives the taps on the
        // resulting spans.
        comments_tv.setAutoLinkMask(Linkify.ALL);
        comments_tv.setMovementMethod(MyMovementMethod.getInstance());
        Linkify.addLinks(comments_tv, Linkify.ALL);
        time_tv = (TextView) findViewById(R.id.time_tv);
        like_txtv = (TextView) findViewById(R.id.cheer_text);
        like_count_tv = (TextView) findViewById(R.id.like_count_tv);
        COmment_count_tv = (TextView) findViewById(R.id.comment_count_tv);
        reply_list = (ListView) findViewById(R.id.reply_list);
        profile_image = (ImageView) findViewById(R.id.profile_image);
        emojis_frame = (FrameLayout) findViewById(R.id.emojicons);

        comment_et = (EditText) findViewById(R.id.comment_textInput);
        comment_et.setLinksClickable(true);
        comment_et.setAutoLinkMask(Linkify.ALL);
        comment_et.setMovementMethod(MyMovementMethod.getInstance());
        Linkify.addLinks(comment_et, Linkify.ALL);

        cmnt_imgBtn = (ImageButton) findViewById(R.id.sendImgButton);
        emojiButton = (ImageButton) findViewById(R.id.emojiImgButton);

        // The emoji button gets its listener only if the layout provides one.
        if (emojiButton != null) {
            emojiButton.setOnClickListener(this);
        }
    }

    private void addListener() {
        like_txtv.setOnClickListener(this);
        like_count_tv.setOnClickListener(this);
        COmment_count_tv.setOnClickListener(this);
        comment_et.setOnClickListener(this);
        cmnt_imgBtn.setOnClickListener(this);


        comment_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Links are re-detected after every edit, so URLs typed into the reply box turn
                // into spans as the user writes.
                Linkify.addLinks(s, Linkify.ALL);
            }
        });
    }

    private void startDownloadindData() {
        getAllDetailsOfProvider();
    }

    private String post_value_cmnt, post_url_cmnt;

    private String getCommentFormEdittext() {
        return comment_et.getText().toString();
    }

    private void removeFocusEditText() {
        comment_et.getText().clear();
        Utilities.hide_keyboard(this);
        comment_et.clearFocus();
    }

    private String post_value_provider, post_url_provider;
    private JSONObject jsonObj_provider;

    /**
     * Feed type "post_cheer" uses comment/details and any other value uses com_comment/details,
     * each with ?comment=<comnt_id>. For example, id 42 under "post_cheer" gives
     * comment/details?comment=42.
     */
    private void getAllDetailsOfProvider() {
        if (feed_type.equalsIgnoreCase("post_cheer")) {
            post_url_provider = "comment/details?comment=" + comnt_id;
        } else {
            post_url_provider = "com_comment/details?comment=" + comnt_id;
        }
        post_value_provider = "";

        new getDetailsOfProvider().execute();
    }

    private JSONObject jsonObject_like;
    private String post_value_like, post_url_like;

    /**
     * The endpoint follows the feed type. The body carries only player and comment ids with no
     * cheer or uncheer flag, so the state shown after the refresh comes from the server's details.
     */
    private void giveCheer() {
        if (feed_type.equalsIgnoreCase("post_cheer")) {
            post_url_like = "post/cheers";
        } else {
            post_url_like = "common/cheers";
        }

        post_value_like = "player=" + pref.getUserId() + "&comment=" + comnt_id;

        new cheerPost().execute();

    }

    private JSONObject jsonObject_cmnt;

    /**
     * The two feed types name the author field differently, player= for post replies and
     * commenter= for common ones. parent_comment ties the new reply to this comment.
     */
    private void giveComments() {

        if (feed_type.equalsIgnoreCase("post_cheer")) {
            post_url_cmnt = "post/comment";
            post_value_cmnt = "player=" + pref.getUserId() + "&comment=" + Utilities.encodedString(getCommentFormEdittext()) + "&parent_comment=" + comnt_id;
        } else {
            post_url_cmnt = "common/comments";
            post_value_cmnt = "commenter=" + pref.getUserId() + "&comment=" + Utilities.encodedString(getCommentFormEdittext()) + "&parent_comment=" + comnt_id;
        }

        new commentPost().execute();
    }


    /**
     * The reply adapter receives this activity as its UpdateCheers listener, and each call reloads
     * the whole comment from the server.
     */
    @Override
    public void updateCheersCount() {
        getAllDetailsOfProvider();
    }

    private String cmnt_writer;

    /**
     * Redraws the header and reply list from commentsModel. Each part is guarded separately so one
     * bad field does not stop the rest. A date failure leaves the time text as it was, and cheer
     * JSON that fails to parse falls back to the cheers string. Reply JSON that fails to parse
     * leaves the reply count at "0".
     */
    private void updateProviderDetails() {
        if (commentsModel != null) {
            // setting Name of Commentor
            if (commentsModel.getCmnt_commentor() != null)
                commentor_name_tv.setText(commentsModel.getCmnt_commentor());

            // setting TIme of Commentor
            try {
                String dateDiff = Utilities.getDateDifference(commentsModel.getCmnt_created_at(), Utilities.getCurrentDateTime());
                // A difference containing "less" shows a single space instead of the text.
                if (dateDiff.contains("less")) {
                    time_tv.setText(" ");
                } else {
                    time_tv.setText(dateDiff);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //set Player Name for ActionBArTitle
            cmnt_writer = commentsModel.getCmnt_commentor();
            actionBar.setTitle(cmnt_writer);

            // setting comments of Commentor
            comments_tv.setText(commentsModel.getCmnt_commentor_cmnt());

            // Setting commnets Count of Commentor
            COmment_count_tv.setText("0");

            // setting Likes of Commentor
            if (commentsModel.getCmnt_cheer_player() != null) {
                // The icon and label depend on whether the current user's id is among the cheer
                // players. The count is just the array length, so three entries show 3 whether or
                // not the user is one of them.
                if (isPlayerCheersAlready(commentsModel.getCmnt_cheer_player())) {
                    like_count_tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getApplicationContext(), R.drawable.feed_cheered_small), null, null, null);
                    like_txtv.setText("Uncheer");

                } else {
                    like_count_tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getApplicationContext(), R.drawable.feed_cheer_small), null, null, null);
                    like_txtv.setText("Cheer");
                }
                try {
                    JSONArray jsonArray = new JSONArray(commentsModel.getCmnt_cheer_player());
                    like_count_tv.setText(String.valueOf(jsonArray.length()));
                    // Rebuilt on each refresh; this is the list that tapping the count opens.
                    cheerPlayersList = new ArrayList<ProfileModel>();
                    for (int ik = 0; ik < jsonArray.length(); ik++) {
                        ProfileModel model_player = new ProfileModel();
                        model_player.setUser_id(jsonArray.getJSONObject(ik).getString("id"));
                        model_player.setName(jsonArray.getJSONObject(ik).getString("name"));
                        model_player.setFb_id(jsonArray.getJSONObject(ik).getString("fb_id"));

                        cheerPlayersList.add(model_player);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    like_count_tv.setText(commentsModel.getCmnt_cheers());
                }
            }

            //set profile pic
            if (commentsModel.getCmnt_commentor_fbid() != null)
                Picasso.get().load("https://graph.facebook.com/" + commentsModel.getCmnt_commentor_fbid() + "/picture?type=large").fit().into(profile_image);

            // get Replys/comments
            try {
                JSONArray jsonArray = new JSONArray(commentsModel.getCmnt_reply());
                // Replaces the "0" set above once the reply array parses.
                COmment_count_tv.setText(String.valueOf(jsonArray.length()));
                cmntsRplyList = new ArrayList<CommentsReplyModel>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    CommentsReplyModel model_cmnt_reply = new CommentsReplyModel();

                    model_cmnt_reply.setCmnt_id(jsonArray.getJSONObject(i).getString("id"));
                    model_cmnt_reply.setCmnt_commentor(jsonArray.getJSONObject(i).getString("commenter"));
                    model_cmnt_reply.setCmnt_commentor_id(jsonArray.getJSONObject(i).getString("player_id"));
                    model_cmnt_reply.setCmnt_commentor_fbid(jsonArray.getJSONObject(i).getString("commenter_fb_id"));
                    model_cmnt_reply.setCmnt_commentor_cmnt(jsonArray.getJSONObject(i).getString("comment"));

                    model_cmnt_reply.setCmnt_cheers(jsonArray.getJSONObject(i).getString("cheers"));
                    // Cheer players are stored as JSON text, the same form isPlayerCheersAlready
                    // parses.
                    model_cmnt_reply.setCmnt_cheer_player(jsonArray.getJSONObject(i).getJSONArray("cheer_players").toString());

                    model_cmnt_reply.setCmnt_hyperlink(jsonArray.getJSONObject(i).getString("hyperlink"));
                    model_cmnt_reply.setCmnt_created_at(jsonArray.getJSONObject(i).getString("created_at"));
                    cmntsRplyList.add(model_cmnt_reply);
                }
                updateReviewsList();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void updateReviewsList() {
        // An adapter is attached only when there is at least one reply. A new adapter is built on
        // every refresh rather than updating the old one.
        if (cmntsRplyList.size() >= 1) {
            commentReplyAdapter = new CommentReplyAdapter(this, cmntsRplyList, feed_type, this);
            reply_list.setAdapter(commentReplyAdapter);
            commentReplyAdapter.notifyDataSetChanged();
            Utilities.setListViewHeightBasedOnItemsFull(reply_list);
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
     * The first back press hides the emoji panel if it is showing. Only then does back close the
     * screen with the push-up transition.
     */
    @Override
    public void onBackPressed() {
        if (emojis_frame.isShown()) {
            emojis_frame.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        }
    }

    @Override
    public void onClick(View v) {
        // The count and label change locally at once, then the request is sent. The zoom animation
        // runs until cheerPost.onPostExecute clears it.
        if (v.getId() == like_txtv.getId()) {
            CheerLocal();
            giveCheer();
            like_count_tv.startAnimation(animation_zoom_in);
        } else if (v.getId() == cmnt_imgBtn.getId()) {
            // Trimmed text must be at least two characters long: "ok" is sent, but "a" or only
            // spaces are not.
            if (getCommentFormEdittext().trim().length() > 1) {
                giveComments();
            }
        } else if (v.getId() == like_count_tv.getId()) {
            // the list is only filled once the details have been loaded
            if (cheerPlayersList != null && cheerPlayersList.size() > 0) {
                Intent intent = new Intent(this, CommonPlayersListActivity.class);
                intent.putExtra("players_list", cheerPlayersList);
                intent.putExtra("Title", "Players Cheered");
                startActivity(intent);
            }
        } else if (v.getId() == emojiButton.getId()) {

            Utilities.hide_keyboard(this);
            emojis_frame.setVisibility(View.VISIBLE);
        } else if (v.getId() == comment_et.getId()) {
            emojis_frame.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the cheer state from the label text alone. "Cheer" becomes "Uncheer" with the count
     * plus one, and anything else becomes "Cheer" with the count minus one; for example, label
     * Cheer with count 4 becomes Uncheer with 5. A count that is not a whole number makes parseInt
     * throw, which is caught and logged.
     */
    private void CheerLocal() {
        try {
            if (getLikeText().equalsIgnoreCase("Cheer")) {
                like_count_tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getApplicationContext(), R.drawable.feed_cheered_small), null, null, null);
                like_count_tv.setText(String.valueOf(Integer.parseInt(getLikeValue()) + 1));
                like_txtv.setText("Uncheer");
            } else {
                like_count_tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getApplicationContext(), R.drawable.feed_cheer_small), null, null, null);
                like_count_tv.setText(String.valueOf(Integer.parseInt(getLikeValue()) - 1));
                like_txtv.setText("Cheer");
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private String getLikeText() {
        return like_txtv.getText().toString();
    }

    private String getLikeValue() {
        return like_count_tv.getText().toString();
    }

    /**
     * Compares the current user's id with each entry's "id", ignoring case. JSON that fails to
     * parse counts as not cheered.
     */
    private boolean isPlayerCheersAlready(String cheer_players_list) {
        try {
            JSONArray jsonArray = new JSONArray(cheer_players_list);
            for (int j = 0; j < jsonArray.length(); j++) {
                if (jsonArray.getJSONObject(j).getString("id").equalsIgnoreCase(pref.getUserId()))
                    return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The network call runs in doInBackground and the UI work in onPostExecute. A response whose
     * success is not "1" leaves the locally changed count as shown.
     */
    public class cheerPost extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... arg0) {
            try {
                WSMain wsMain = new WSMain();
                jsonObject_like = wsMain.getJsonObjectViaPostCall(post_value_like, post_url_like);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // Stops the zoom started on tap, whatever the outcome.
                like_count_tv.clearAnimation();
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

    /**
     * The only task that redraws the comment. It copies each element of data.details onto the
     * shared commentsModel, so with several elements the last one wins. Any exception, such as a
     * missing key, is swallowed and the screen is left as it was.
     */
    public class getDetailsOfProvider extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... arg0) {
            try {
                WSMain wsMain = new WSMain();
                jsonObj_provider = wsMain.getJsonObjectViaGetCall(post_url_provider);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (jsonObj_provider != null) {

                    if (jsonObj_provider.getString("success").equalsIgnoreCase("1")) {

                        JSONArray orderJsonArray = jsonObj_provider
                                .getJSONObject("data").getJSONArray(
                                        "details");

                        for (int i = 0; i < orderJsonArray.length(); i++) {
                            commentsModel.setCmnt_id(orderJsonArray.getJSONObject(i).getString("id"));
                            commentsModel.setCmnt_commentor(orderJsonArray.getJSONObject(i).getString("commenter"));
                            commentsModel.setCmnt_commentor_fbid(orderJsonArray.getJSONObject(i).getString("commenter_fb_id"));
                            commentsModel.setCmnt_commentor_cmnt(orderJsonArray.getJSONObject(i).getString("comment"));
                            commentsModel.setCmnt_cheers(orderJsonArray.getJSONObject(i).getString("cheers"));
                            commentsModel.setCmnt_cheer_player(orderJsonArray.getJSONObject(i).getJSONArray("cheer_players").toString());
                            commentsModel.setCmnt_created_at(orderJsonArray.getJSONObject(i).getString("created_at"));
                            // The reply list is kept as text and parsed into CommentsReplyModel
                            // items by updateProviderDetails.
                            commentsModel.setCmnt_reply(orderJsonArray.getJSONObject(i).getString("reply"));

                        }
                        updateProviderDetails();
                    }
                }

            } catch (Exception e) {
                e.getMessage();
            }
        }

    }

    public class commentPost extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... arg0) {
            try {
                WSMain wsMain = new WSMain();
                // Cleared before the call so that a failed request is not mistaken for the
                // previous reply's success.
                jsonObject_cmnt = null;
                jsonObject_cmnt = wsMain.getJsonObjectViaPostCall(post_value_cmnt, post_url_cmnt);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (jsonObject_cmnt != null) {
                    if (jsonObject_cmnt.getString("success").equalsIgnoreCase("1")) {

                        getAllDetailsOfProvider();
                        // The input is cleared only after success, so the text of a failed post
                        // stays for another try.
                        removeFocusEditText();
                    }
                }

            } catch (Exception e) {
                e.getMessage();
            }
        }

    }
}
