/*
 * Shows one review post with its cheers and comments, and lets the user cheer it or add a comment.
 * All three server calls follow the same path: a builder method fills a url and body field, then
 * starts an AsyncTask whose background step posts them through WSMain into a JSONObject field, and
 * whose onPostExecute reads that field on the UI thread. A successful cheer or comment does not
 * patch the screen itself; it starts a fresh details fetch, which copies the response into the
 * FeedRatingModel and redraws the screen through updateReviewDetails and updateReviewsList. On
 * back, the updated model and its list position go back to the caller as the activity result.
 */
package com.ss.sportido.activity.exploreFeed.LandingPage;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.playersFeed.CommonPlayersListActivity;
import com.ss.sportido.adapters.CommentAdapter;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.UpdateCheers;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.CommentsModel;
import com.ss.sportido.models.FeedRatingModel;
import com.ss.sportido.models.ProfileModel;
import com.ss.sportido.utilities.CenterActionBar;
import com.ss.sportido.utilities.Utilities;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedReviewLandingActivity extends Activity implements View.OnClickListener, UpdateCheers {

    public TextView review_by_tv, review_to_tv, review_time_tv, review_title_tv, review_description_tv, review_distance_tv, review_comment_tv;
    public TextView review_like_tv;
    public RatingBar provider_rate;
    public TextView like_txtview;
    public ImageView profile_image, provider_image;
    /**
     * Position string received from the caller and handed back unchanged in onBackPressed, so the
     * caller can tell which of its items this model belongs to.
     */
    private String feedRatingModelPosition;
    private ImageButton cmnt_imgBtn;
    private EditText comment_et;
    ActionBar actionBar;
    /**
     * Holds the review being shown; it arrives through the intent, each successful details fetch
     * overwrites it, and it is returned to the caller on back.
     */
    private FeedRatingModel feedRatingModel;
    private ListView comments_list;
    private UserPreferences pref;
    private CommentAdapter commentAdapter;
    /**
     * Each request has its own url, body and response field: the builder sets url and body just
     * before starting its task, the background step writes the response, and onPostExecute reads
     * it.
     */
    private String post_url_like, post_value_like, post_url_cmnt, post_value_cmnt, post_url_provider, post_value_provider;
    private JSONObject jsonObject_like, jsonObject_cmnt, jsonObj_provider;
    /**
     * Rebuilt from the comments JSON on every details refresh and handed to the CommentAdapter.
     */
    private ArrayList<CommentsModel> cmntsList;
    private String post_id, post_creator;
    /**
     * Stays null until the first successful details load; onClick checks for null and empty before
     * opening the cheerers list.
     */
    private ArrayList<ProfileModel> cheerPlayersList;
    Animation animation_zoom_in;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_review_landing);

        // The order matters: invokeClasses sets pref and post_id, which the download needs, and
        // the views must be found before listeners are attached to them.
        invokeClasses();
        initiateElements();
        addListener();
        startDownloadindData();
    }

    /**
     * Reads the intent extras, so the starting intent must carry a FeedRatingModel under
     * "ReviewFeed" and a position string under "postion_id"; onBackPressed returns them under the
     * same keys.
     */
    private void invokeClasses() {
        actionBar = getActionBar();
        CenterActionBar.setActionBarInCenter(this, actionBar);
        TextView title = (TextView) actionBar.getCustomView().findViewById(R.id.title);
        title.setText("Comments");
        pref = new UserPreferences(this);
        animation_zoom_in = AnimationUtils.loadAnimation(this, R.anim.zoom_in);

        Intent data_intent = getIntent();
        feedRatingModel = (FeedRatingModel) data_intent.getExtras().getSerializable("ReviewFeed");
        feedRatingModelPosition = data_intent.getExtras().getString("postion_id");
        // post_id is taken once here and reused as the rating parameter in every request body.
        post_id = feedRatingModel.getRating_rating_id();
    }

    private void initiateElements() {
        review_by_tv = (TextView) findViewById(R.id.review_by_tv);
        review_to_tv = (TextView) findViewById(R.id.sub_service_tv);
        review_time_tv = (TextView) findViewById(R.id.review_time_tv);
        review_title_tv = (TextView) findViewById(R.id.review_title_tv);
        review_distance_tv = (TextView) findViewById(R.id.review_distance_tv);
        review_description_tv = (TextView) findViewById(R.id.review_tv);
        like_txtview = (TextView) findViewById(R.id.cheer_text);
        review_like_tv = (TextView) findViewById(R.id.like_tv);
        review_comment_tv = (TextView) findViewById(R.id.comment_tv);
        profile_image = (ImageView) findViewById(R.id.profile_image);
        provider_image = (ImageView) findViewById(R.id.provider_imageView);
        provider_rate = (RatingBar) findViewById(R.id.provider_ratings);

        comments_list = (ListView) findViewById(R.id.comment_list);
        comment_et = (EditText) findViewById(R.id.comment_textInput);
        cmnt_imgBtn = (ImageButton) findViewById(R.id.sendImgButton);
    }

    /**
     * like_txtview, review_like_tv and cmnt_imgBtn each get their own branch in onClick;
     * review_comment_tv is registered but matches no branch there.
     */
    private void addListener() {
        like_txtview.setOnClickListener(this);
        review_like_tv.setOnClickListener(this);
        review_comment_tv.setOnClickListener(this);
        cmnt_imgBtn.setOnClickListener(this);
    }

    private void startDownloadindData() {
        getAllDetailsOfProvider();
    }

    /**
     * Runs each time the activity returns to the foreground, for example after the cheerers list
     * closes, so counts and comments are fetched again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startDownloadindData();
    }

    private String getCommentFormEdittext() {
        return comment_et.getText().toString();
    }

    /**
     * Called only after a comment post succeeds: it empties the input, hides the keyboard and
     * drops focus, so the text is kept if the post fails.
     */
    private void removeFocusEditText() {
        comment_et.getText().clear();
        Utilities.hide_keyboard(this);
        comment_et.clearFocus();
    }

    private void getAllDetailsOfProvider() {
        post_url_provider = "rating/details";
        // Form-style body, for example rating=42&player=7 for post 42 and user 7.
        post_value_provider = "rating=" + post_id + "&player=" + pref.getUserId();
        new getDetailsOfProvider().execute();
    }

    private void giveCheer() {
        post_url_like = "common/cheers";
        // The same body is sent whether or not the user has already cheered; the label that
        // onClick's cheer branch shows comes from the refreshed cheer_players list.
        post_value_like = "player=" + pref.getUserId() + "&rating=" + post_id;
        new cheerPost().execute();
    }

    private void giveComments() {
        post_url_cmnt = "common/comments";
        // the comment is free text, so it is encoded to keep it a single form value
        String comment;
        try {
            // With URLEncoder, "Nice game!" becomes "Nice+game%21", so an & or = typed by the user
            // cannot split the body into extra fields.
            comment = URLEncoder.encode(getCommentFormEdittext(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            comment = getCommentFormEdittext();
        }
        post_value_cmnt = "commenter=" + (pref.getUserId()) + "&comment=" + comment + "&rating=" + post_id;
        new commentPost().execute();
    }

    /**
     * Callback through UpdateCheers; this activity passes itself to the CommentAdapter, so a cheer
     * handled there reloads the whole post and its comments.
     */
    @Override
    public void updateCheersCount() {
        getAllDetailsOfProvider();
    }

    public class getDetailsOfProvider extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            try {

                WSMain wsMain = new WSMain();
                // Any exception leaves jsonObj_provider as it was; the response field is not
                // cleared between fetches.
                jsonObj_provider = wsMain.getJsonObjectViaPostCall(post_value_provider, post_url_provider);

            } catch (Exception e) {
                String str = e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (jsonObj_provider != null) {
                    // The server reports success with the string "1"; any other value shows the
                    // server's message as a toast.
                    if (jsonObj_provider.getString("success").equalsIgnoreCase("1")) {

                        JSONArray jsonArr = jsonObj_provider.getJSONObject("data").getJSONArray("details");
                        // Every element writes the same model fields, so with several details
                        // entries the last one wins; with zero entries the model keeps its old
                        // values, but the screen is still redrawn.
                        for (int i = 0; i < jsonArr.length(); i++) {
                            feedRatingModel.setRating_rating_id(jsonArr.getJSONObject(i).getString("rating_id"));
                            feedRatingModel.setRating_player_id(jsonArr.getJSONObject(i).getString("player_id"));
                            feedRatingModel.setRating_player_name(jsonArr.getJSONObject(i).getString("player_name"));
                            feedRatingModel.setRating_fb_id(jsonArr.getJSONObject(i).getString("fb_id"));
                            feedRatingModel.setRating_provider_id(jsonArr.getJSONObject(i).getString("provider_id"));
                            feedRatingModel.setRating_provider_name(jsonArr.getJSONObject(i).getString("providerName"));
                            feedRatingModel.setRating_image(jsonArr.getJSONObject(i).getString("image"));
                            feedRatingModel.setRating_title(jsonArr.getJSONObject(i).getString("title"));
                            feedRatingModel.setRating_message(jsonArr.getJSONObject(i).getString("message"));
                            feedRatingModel.setRating_stars(jsonArr.getJSONObject(i).getString("stars"));
                            feedRatingModel.setRating_created_at(jsonArr.getJSONObject(i).getString("created_at"));
                            // A JSON null distance is stored as Java null, which makes
                            // updateReviewDetails leave the distance text untouched.
                            feedRatingModel.setRating_distance(jsonArr.getJSONObject(i).isNull("distance") ? null : jsonArr.getJSONObject(i).getString("distance"));
                            feedRatingModel.setRating_cheers(jsonArr.getJSONObject(i).getString("cheers"));
                            feedRatingModel.setCheer_players_json(jsonArr.getJSONObject(i).getJSONArray("cheer_players").toString());
                            // The comments list sits beside details under data, not inside each
                            // details entry, so it is copied the same way on every pass.
                            feedRatingModel.setRating_comments_json(jsonObj_provider.getJSONObject("data").getJSONArray("comments").toString());

                        }
                        updateReviewDetails();
                    } else
                        Toast.makeText(getApplicationContext(), jsonObj_provider.getString("message"), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "No data received, Please try again later.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                String str = e.getMessage();
            }
        }
    }

    public class cheerPost extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            try {

                WSMain wsMain = new WSMain();
                jsonObject_like = wsMain.getJsonObjectViaPostCall(post_value_like, post_url_like);
            } catch (Exception e) {
                String str = e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // Ends the zoom animation that onClick's cheer branch started, whatever the
                // outcome of the request.
                review_like_tv.clearAnimation();
                if (jsonObject_like != null) {
                    if (jsonObject_like.getString("success").equalsIgnoreCase("1")) {
                        // On success, the counts and the cheer state are not changed locally; they
                        // are reloaded from the server.
                        getAllDetailsOfProvider();
                    } else
                        Toast.makeText(getApplicationContext(), jsonObject_like.getString("message"), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "No data received, Please try again later.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                String str = e.getMessage();
            }
        }
    }

    public class commentPost extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain wsMain = new WSMain();
                jsonObject_cmnt = wsMain.getJsonObjectViaPostCall(post_value_cmnt, post_url_cmnt);
            } catch (Exception e) {
                String str = e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (jsonObject_cmnt != null) {
                    if (jsonObject_cmnt.getString("success").equalsIgnoreCase("1")) {
                        // Reloading picks up the new comment together with the new comment count.
                        getAllDetailsOfProvider();
                        removeFocusEditText();
                    } else
                        Toast.makeText(getApplicationContext(), jsonObject_cmnt.getString("message"), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "No data received, Please try again later.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                String str = e.getMessage();
            }
        }
    }

    /**
     * Copies the model into the views; it runs only after a successful details fetch, and the
     * guarded setters keep earlier text when a field is null.
     */
    private void updateReviewDetails() {
        if (feedRatingModel == null) {
        } else {

            if (feedRatingModel.getRating_player_name() != null)
                review_by_tv.setText(feedRatingModel.getRating_player_name());
            if (feedRatingModel.getRating_provider_name() != null)
                review_to_tv.setText("reviewed " + feedRatingModel.getRating_provider_name());

            post_creator = feedRatingModel.getRating_player_name();
            actionBar.setTitle(post_creator);

            if (feedRatingModel.getRating_distance() != null)
                review_distance_tv.setText(Utilities.getProperDistance(feedRatingModel.getRating_distance()));
            try {
                String timedifferentce = Utilities.getDateDifference(feedRatingModel.getRating_created_at(), Utilities.getCurrentDateTime());
                // When the difference text contains "less", a single space is shown instead of a
                // time.
                if (timedifferentce.indexOf("less") > -1)
                    review_time_tv.setText(" ");
                else
                    review_time_tv.setText(timedifferentce);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // First shows the stored comment count; it is replaced further down by the length of
            // the comments JSON.
            if (feedRatingModel.getRating_comments() != null)
                review_comment_tv.setText(feedRatingModel.getRating_comments());

            // player cheered to review post
            if (feedRatingModel.getCheer_players_json() != null) {
                // The icon and label reflect whether the current user's id is in cheer_players:
                // the filled thumb and "Uncheer" if it is, the plain thumb and "Cheer" if not.
                if (isPlayerCheersAlready(feedRatingModel.getCheer_players_json())) {
                    review_like_tv.setCompoundDrawablesWithIntrinsicBounds(getApplicationContext().getResources().getDrawable(R.drawable.thumbup_cheer), null, null, null);
                    like_txtview.setText("Uncheer");
                } else {
                    review_like_tv.setCompoundDrawablesWithIntrinsicBounds(getApplicationContext().getResources().getDrawable(R.drawable.thumbup), null, null, null);
                    like_txtview.setText("Cheer");
                }
                try {
                    JSONArray cheersArr = new JSONArray(feedRatingModel.getCheer_players_json());
                    // The count shown is the length of cheer_players, for example 3 for three
                    // entries, not the separate cheers field.
                    review_like_tv.setText(String.valueOf(cheersArr.length()));

                    // A new list is made on every refresh, so the cheerers screen gets the latest
                    // players.
                    cheerPlayersList = new ArrayList<>();
                    for (int i = 0; i < cheersArr.length(); i++) {
                        ProfileModel profileModel = new ProfileModel();
                        profileModel.setUser_id(cheersArr.getJSONObject(i).getString("id"));
                        profileModel.setName(cheersArr.getJSONObject(i).getString("name"));
                        profileModel.setFb_id(cheersArr.getJSONObject(i).getString("fb_id"));
                        cheerPlayersList.add(profileModel);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            review_description_tv.setText(feedRatingModel.getRating_message());
            review_title_tv.setText(feedRatingModel.getRating_title());

            // Stars arrive as a string and are parsed as a whole number before being set on the
            // RatingBar.
            provider_rate.setRating(Integer.parseInt(feedRatingModel.getRating_stars()));

            if (feedRatingModel.getRating_fb_id() != null) {
                // The profile picture comes from the Graph API picture URL for the reviewer's
                // fb_id; fit() sizes the image to the ImageView.
                Picasso.get().load("https://graph.facebook.com/" + feedRatingModel.getRating_fb_id() + "/picture?type=large").fit().into(profile_image);
            }

            // Comment adapter
            try {
                JSONArray jsonArray = new JSONArray(feedRatingModel.getRating_comments_json());
                // The count is stored back into the model, so the caller gets the new comment
                // count on back.
                feedRatingModel.setRating_comments(String.valueOf(jsonArray.length()));
                review_comment_tv.setText(String.valueOf(jsonArray.length()));

                cmntsList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {

                    CommentsModel commentsModel = new CommentsModel();
                    commentsModel.setCmnt_id(jsonArray.getJSONObject(i).getString("id"));
                    commentsModel.setCmnt_commentor(jsonArray.getJSONObject(i).getString("commenter"));
                    commentsModel.setCmnt_commentor_fbid(jsonArray.getJSONObject(i).getString("commenter_fb_id"));
                    commentsModel.setCmnt_commentor_cmnt(jsonArray.getJSONObject(i).getString("comment"));
                    commentsModel.setCmnt_cheers(jsonArray.getJSONObject(i).getString("cheers"));
                    commentsModel.setCmnt_cheer_player(jsonArray.getJSONObject(i).getJSONArray("cheer_players").toString());
                    commentsModel.setCmnt_created_at(jsonArray.getJSONObject(i).getString("created_at"));
                    commentsModel.setCmnt_reply(jsonArray.getJSONObject(i).getString("reply"));

                    cmntsList.add(commentsModel);
                }

                updateReviewsList();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The adapter is replaced only when there is at least one comment.
     */
    private void updateReviewsList() {
        if (cmntsList.size() >= 1) {
            commentAdapter = new CommentAdapter(getApplicationContext(), cmntsList, this);
            comments_list.setAdapter(commentAdapter);
            commentAdapter.notifyDataSetChanged();
            // Called after the adapter is attached, so the height is worked out from the new rows.
            Utilities.setListViewHeightBasedOnItemsFull(comments_list);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            // onBackPressed has already set the result and called finish; the transition is
            // overridden afterwards for the exit animation.
            overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns RESULT_OK with the possibly refreshed model, so the calling feed can update the item
     * at that position.
     */
    @Override
    public void onBackPressed() {
        Intent data_intent = new Intent();
        data_intent.putExtra("postion_id", feedRatingModelPosition);
        data_intent.putExtra("ReviewFeed", feedRatingModel);
        setResult(RESULT_OK, data_intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == like_txtview.getId()) {
            // The animation is cleared in cheerPost.onPostExecute once the response arrives.
            review_like_tv.startAnimation(animation_zoom_in);
            giveCheer();
        } else if (v.getId() == cmnt_imgBtn.getId()) {
            // At least two characters must remain after trimming, so a single letter or blank
            // input sends nothing.
            if (getCommentFormEdittext().trim().length() > 1) {
                giveComments();
            }
        } else if (v.getId() == review_like_tv.getId()) {
            // show players who cheered
            if (cheerPlayersList != null && cheerPlayersList.size() > 0) {
                Intent intent = new Intent(this, CommonPlayersListActivity.class);
                intent.putExtra("players_list", cheerPlayersList);
                intent.putExtra("Title", "Players Cheered");
                startActivity(intent);
            }
        }
    }

    /**
     * Compares each cheer entry's id with the current user id, ignoring case, and stops at the
     * first match; unreadable JSON counts as not cheered.
     */
    private boolean isPlayerCheersAlready(String cheerplayerjson) {
        {
            try {
                JSONArray cheersArr = new JSONArray(cheerplayerjson);
                for (int i = 0; i < cheersArr.length(); i++) {
                    if (cheersArr.getJSONObject(i).getString("id").equalsIgnoreCase(pref.getUserId())) {
                        return true;
                    }
                }
                return false;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
    }
}
