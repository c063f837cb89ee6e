/*
 * Shows one subscription post from the feed with its cheers and comments, and lets the current
 * user cheer it or add a comment. onCreate and onResume each start a details request. Its response
 * is copied into the FeedNewSubscribeModel the caller passed in, and updateSubscribeDetails then
 * redraws every view from that model. Cheer and comment posts each run in their own AsyncTask, and
 * when the response has a "success" of "1" they trigger the same details request, so counts and
 * lists always come from the server. Request strings and responses live in fields shared between
 * each task's background and UI halves, and on back the updated model goes back to the caller as
 * the activity result.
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
import com.ss.sportido.models.FeedNewSubscribeModel;
import com.ss.sportido.models.ProfileModel;
import com.ss.sportido.utilities.CenterActionBar;
import com.ss.sportido.utilities.Utilities;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View.OnClickListener serves the cheer label, cheer count, comment count and send button;
 * UpdateCheers is the type behind updateCheersCount, and this activity is passed as the third
 * CommentAdapter argument.
 */
public class FeedSubscribeLandingActivity extends Activity implements View.OnClickListener, UpdateCheers{

    private UserPreferences pref;
    /**
     * Hold the last response of the details, cheer and comment requests; each is written in a
     * task's doInBackground and read in the same task's onPostExecute.
     */
    private JSONObject jsonObj_provider, jsonObject_like, jsonObject_cmnt;
    public TextView like_txtview, like_tv, comment_tv, subscriber_player, subscribe_serviceName_tv;
    public TextView subscribe_time_tv, subscriber_serviceProvider_tv, subscribe_distance_tv;
    public TextView subscribe_connection_tv;
    public ImageView profile_image, provider_image;
    public RatingBar provider_rate;
    ActionBar actionBar;
    /**
     * The endpoint path and form body for each request are set just before its task starts; the
     * tasks read these fields and ignore their execute arguments.
     */
    private String post_value_provider, post_url_provider;
    private String post_value_like, post_url_like;
    private String post_value_cmnt, post_url_cmnt;
    /**
     * Received through the intent, changed in place by every details response, read by
     * updateSubscribeDetails and returned to the caller in onBackPressed.
     */
    private FeedNewSubscribeModel feedNewSubscribeModel;
    /**
     * Position string from the caller, handed back unchanged in the result.
     */
    private String feedNewSubscribeModelPosition;
    private ListView comments_list;
    private CommentAdapter commentAdapter;
    private ArrayList<CommentsModel> cmntsList;
    /**
     * post_id is the model's subscribe service id at creation and fills the "subscription"
     * parameter of all three requests.
     */
    private String post_creator, post_id;
    /**
     * Rebuilt from the cheer players JSON on each redraw; it stays null until the first successful
     * details response, which keeps a like_tv click from opening an empty list.
     */
    private ArrayList<ProfileModel> cheerPlayersList;
    private EditText comment_et;
    private ImageButton cmnt_imgBtn;
    Animation animation_zoom_in;

    /**
     * The order matters: invokeClasses sets post_id before the first request needs it, and views
     * are bound before any response tries to write to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_subscribe_landing);
        invokeClasses();
        initiateElements();
        addListener();
        startDownloadindData();
    }


    private void invokeClasses() {
        actionBar = getActionBar();
        CenterActionBar.setActionBarInCenter(this, actionBar);
        TextView tv = (TextView) actionBar.getCustomView().findViewById(R.id.title);
        // The centered custom title is set only here; updateSubscribeDetails later calls setTitle
        // on the action bar itself.
        tv.setText("Comments");
        pref = new UserPreferences(this);
        animation_zoom_in = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        Intent intent = getIntent();
        // Both the "NewSubscribeFeed" and "postion_id" extras are expected, and the model must be
        // present because its service id is read on the next lines.
        feedNewSubscribeModel = (FeedNewSubscribeModel) intent.getExtras().getSerializable("NewSubscribeFeed") ;
        feedNewSubscribeModelPosition = intent.getExtras().getString("postion_id") ;
        post_id = feedNewSubscribeModel.getNewSubscribe_service_id();
    }

    private void initiateElements() {
        subscriber_player = (TextView) findViewById(R.id.service_name_tv);
        subscribe_serviceName_tv = (TextView) findViewById(R.id.sub_service_tv);
        subscribe_time_tv = (TextView) findViewById(R.id.subscribe_time_tv);
        subscriber_serviceProvider_tv = (TextView) findViewById(R.id.subscribe_service_tv);
        subscribe_distance_tv = (TextView) findViewById(R.id.subscribe_distance_tv);
        subscribe_connection_tv = (TextView) findViewById(R.id.subscribe_connection_tv);
        like_txtview = (TextView) findViewById(R.id.cheer_text);
        like_tv = (TextView) findViewById(R.id.like_tv);
        comment_tv = (TextView) findViewById(R.id.comment_tv);
        profile_image = (ImageView) findViewById(R.id.profile_image);
        provider_image = (ImageView) findViewById(R.id.provider_imageView);
        provider_rate = (RatingBar) findViewById(R.id.provider_ratingBar);
        comments_list = (ListView) findViewById(R.id.comment_list);
        profile_image = (ImageView) findViewById(R.id.profile_image);
        comment_et = (EditText) findViewById(R.id.comment_textInput);
        cmnt_imgBtn = (ImageButton) findViewById(R.id.sendImgButton);
    }

    private void addListener() {
        like_txtview.setOnClickListener(this);
        like_tv.setOnClickListener(this);
        comment_tv.setOnClickListener(this);
        cmnt_imgBtn.setOnClickListener(this);
    }
    private void startDownloadindData() {
        // Called on create and on every resume, so coming back from another screen, such as the
        // cheered players list, re-reads the post.
        getAllDetailsOfProvider();
    }


    @Override
    protected void onResume() {
        super.onResume();
        startDownloadindData();
    }

    ///////////////////////////////////////////////////////////////////////////////
    ////////////////////////////// Data from the EditText //////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////

    private String getCommentFormEdittext(){
        // Returns the raw, unencoded text; giveComments encodes it, and onClick checks its trimmed
        // length.
        return comment_et.getText().toString();
    }
    private void removeFocusEditText() {
        // Used only after a successful comment post, so the typed text survives a failed request.
        comment_et.getText().clear();
        Utilities.hide_keyboard(this);
        comment_et.clearFocus();
    }


    ///////////////////////////////////////////////////////////////////////////////
    ////////////////////////////// Download the Data //////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////
    private void getAllDetailsOfProvider() {
        post_url_provider = "subscription/details";
        // For post 12 and user 7 the body is "subscription=12&player=7".
        post_value_provider = "subscription=" + post_id + "&player=" + pref.getUserId();
        // Each call starts a new task, so the shared model is overwritten in the order the
        // responses arrive.
        new getDetailsOfProvider().execute();
    }

    ///////////////////////////////////////////////////////////////////////////////
    ////////////////////////////// Give Cheer //////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////
    private void giveCheer(){
        post_url_like = "common/cheers";
        // The same body is sent whether the label reads Cheer or Uncheer; the resulting state is
        // read back from the details response.
        post_value_like = "player=" + pref.getUserId() + "&subscription="+post_id;
        new cheerPost().execute();
    }
    /**
     * Posts a cheer for the subscription and, on success, re-downloads the post.
     */
    public class cheerPost extends AsyncTask<String,Void,Void>{

        @Override
        protected Void doInBackground(String... voids) {
            try{
                WSMain wsMain = new WSMain();
                // If the call throws, the catch sets the response to null, so onPostExecute shows
                // the "No data received" toast.
                jsonObject_like = wsMain.getJsonObjectViaPostCall(post_value_like,post_url_like);
            }catch (Exception e){
                jsonObject_like = null;
                String msg = e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try{
                // this line is to stop the cheer Animation
                like_tv.clearAnimation();
                if (jsonObject_like != null) {
                    String success = jsonObject_like.getString("success");
                    if (success.equalsIgnoreCase("1")) {

                        // A successful cheer re-downloads the details instead of changing counts
                        // locally, so the count and the Cheer/Uncheer label follow the server.
                        getAllDetailsOfProvider();
                    } else {
                        String error_msg = jsonObject_like.getString("message");
                        Toast.makeText(getApplicationContext(), error_msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No data received, Please try again later.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e){
                // JSON errors, such as a missing "message" key, are swallowed here and nothing
                // more is shown.
                String msg = e.getMessage();
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////////
    ////////////////////////////// Give Comments //////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////
    private void giveComments(){
        post_url_cmnt = "common/comments";
        // the comment is user text, so it is encoded to keep it a single form value
        String comment;
        try {
            // For example, "hi & bye" becomes "hi+%26+bye", so the ampersand cannot start a new
            // form parameter.
            comment = URLEncoder.encode(getCommentFormEdittext(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this raw-text fallback is not expected to
            // run.
            comment = getCommentFormEdittext();
        }
        // Only the comment value is encoded; the user id and subscription id are inserted as they
        // are.
        post_value_cmnt = "commenter=" + pref.getUserId() + "&comment=" + comment + "&subscription="+post_id;
        new commentPost().execute();
    }
    /**
     * Posts the typed comment and, on success, refreshes the post and clears the input.
     */
    public class commentPost extends AsyncTask<String, Void, Void>{
        @Override
        protected Void doInBackground(String... strings) {
            try{
                WSMain wsCall = new WSMain();
                jsonObject_cmnt = wsCall.getJsonObjectViaPostCall(post_value_cmnt, post_url_cmnt);
            } catch (Exception e){
                // A failed call leaves a null response, which onPostExecute reports with the "No
                // data received" toast.
                jsonObject_cmnt = null;
                String msg = e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try{
                if (jsonObject_cmnt != null) {
                    String success = jsonObject_cmnt.getString("success");
                    if (success.equalsIgnoreCase("1")) {

                        // The new comment shows up only when this details response arrives, not
                        // straight after the post.
                        getAllDetailsOfProvider();
                        removeFocusEditText();
                    } else {
                        String error_msg = jsonObject_cmnt.getString("message");

                        Toast.makeText(getApplicationContext(), error_msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No data received, Please try again later.", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e){
                // Exceptions from parsing the response are dropped, so the screen stays as it was
                // with no message.
                String msg = e.getMessage();
            }
        }
    }


    ///////////////////////////////////////////////////////////////////////////////
    ////////////////////////////// Update the values //////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////
    @Override
    public void updateCheersCount() {
        // Refreshes the whole post from the server, not just a count.
        getAllDetailsOfProvider();
    }

    /**
     * Redraws from the model only, so it must run after the model has been filled. Each null check
     * leaves that view's current text in place.
     */
    private void updateSubscribeDetails() {
        if (feedNewSubscribeModel != null){
            if (feedNewSubscribeModel.getNewSubscribe_player_name() != null) {
                subscriber_player.setText(feedNewSubscribeModel.getNewSubscribe_player_name());
            }
            if (feedNewSubscribeModel.getNewSubscribe_serviceName() != null && feedNewSubscribeModel.getNewSubscribe_providerName() != null) {

                // A service "Yoga" with provider "Fit Club" gives "subscribed to Yoga with Fit
                // Club" and "Yoga ,Fit Club"; both names must be non-null or neither label
                // changes.
                subscribe_serviceName_tv.setText("subscribed to " + feedNewSubscribeModel.getNewSubscribe_serviceName() + " with " + feedNewSubscribeModel.getNewSubscribe_providerName());
                subscriber_serviceProvider_tv.setText(feedNewSubscribeModel.getNewSubscribe_serviceName() + " ," + feedNewSubscribeModel.getNewSubscribe_providerName());
            }

            // The player name also becomes the action bar title, and it is assigned here without a
            // null check.
            post_creator = feedNewSubscribeModel.getNewSubscribe_player_name();
            actionBar.setTitle(post_creator);

            try {
                // The age runs from created_at to now; a result containing "less" shows a single
                // space instead, and a parse failure is printed and keeps the old text.
                String average_time = Utilities.getDateDifference(feedNewSubscribeModel.getNewSubscribe_created_at(), Utilities.getCurrentDateTime());
                if (average_time.contains("less"))
                    subscribe_time_tv.setText(" ");
                else
                    subscribe_time_tv.setText(average_time);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (feedNewSubscribeModel.getNewSubscribe_comments() != null) {
                // This count is provisional; it is replaced below by the length of the comments
                // JSON when that parses.
                comment_tv.setText(feedNewSubscribeModel.getNewSubscribe_comments());
            }
            if (feedNewSubscribeModel.getNewSubscribe_distance() != null) {
                subscribe_distance_tv.setText(Utilities.getProperDistance(feedNewSubscribeModel.getNewSubscribe_distance()));
            }

            if (feedNewSubscribeModel.getCheer_players_json() != null) {
                // The icon and label depend on whether the current user's id is in the cheer list;
                // the label names what a tap would do, so "Uncheer" appears once the user has
                // cheered.
                if (isPlayerCheersAlready(feedNewSubscribeModel.getCheer_players_json())) {
                    like_tv.setCompoundDrawablesWithIntrinsicBounds(getApplicationContext().getResources().getDrawable(R.drawable.thumbup_cheer), null, null, null);
                    like_txtview.setText("Uncheer");
                } else {
                    like_tv.setCompoundDrawablesWithIntrinsicBounds(getApplicationContext().getResources().getDrawable(R.drawable.thumbup), null, null, null);
                    like_txtview.setText("Cheer");
                }

                try {
                    JSONArray jsonArray1 = new JSONArray(feedNewSubscribeModel.getCheer_players_json());
                    // The shown count is the number of cheer player entries, not the model's
                    // "cheers" field; three entries show "3".
                    like_tv.setText(String.valueOf(jsonArray1.length()));
                    // The list is rebuilt from scratch so repeated refreshes don't duplicate
                    // players; an entry missing "id", "name" or "fb_id" stops the loop and leaves
                    // a partial list.
                    cheerPlayersList = new ArrayList<>();

                    for (int j = 0; j < jsonArray1.length(); j++) {
                        ProfileModel playerModel = new ProfileModel();
                        playerModel.setUser_id(jsonArray1.getJSONObject(j).getString("id"));
                        playerModel.setName(jsonArray1.getJSONObject(j).getString("name"));
                        playerModel.setFb_id(jsonArray1.getJSONObject(j).getString("fb_id"));
                        cheerPlayersList.add(playerModel);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            subscribe_connection_tv.setText(feedNewSubscribeModel.getNewSubscribe_total_members() + " members");

            // A null or non-numeric rating leaves the rating bar as it was, and the profile image
            // and comment list below are still refreshed.
            try {
                // A rating string of "4.5" sets 4.5 stars.
                double avg_rate = Double.parseDouble(feedNewSubscribeModel.getNewSubscribe_rating());
                provider_rate.setRating((float) avg_rate);
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }

            if (feedNewSubscribeModel.getNewSubscribe_player_fb_id() != null) {
                // The picture comes from the Facebook Graph API by fb_id; Picasso loads it
                // asynchronously and fit() scales it to the view's size.
                String image_url_string = "https://graph.facebook.com/" + feedNewSubscribeModel.getNewSubscribe_player_fb_id() + "/picture?type=large";
                Picasso.get().
                        load(image_url_string).fit().into(profile_image);
            }


            try {

                JSONArray jsonArray = new JSONArray(feedNewSubscribeModel.getNewSubscribe_comments_json());
                // The count is stored back into the model so the caller receives it through
                // onBackPressed.
                feedNewSubscribeModel.setNewSubscribe_comments(String.valueOf(jsonArray.length()));
                comment_tv.setText(String.valueOf(jsonArray.length()));
                cmntsList = new ArrayList<CommentsModel>();
                // Every comment must have id, commenter, commenter_fb_id, comment, cheers, a
                // cheer_players array, created_at and reply; a missing key aborts the loop and
                // skips updateReviewsList, so the earlier list stays on screen.
                for (int i = 0; i < jsonArray.length(); i++) {
                    CommentsModel cmnt = new CommentsModel();
                    cmnt.setCmnt_id(jsonArray.getJSONObject(i).getString("id"));
                    cmnt.setCmnt_commentor(jsonArray.getJSONObject(i).getString("commenter"));
                    cmnt.setCmnt_commentor_fbid(jsonArray.getJSONObject(i).getString("commenter_fb_id"));
                    cmnt.setCmnt_commentor_cmnt(jsonArray.getJSONObject(i).getString("comment"));
                    cmnt.setCmnt_cheers(jsonArray.getJSONObject(i).getString("cheers"));
                    cmnt.setCmnt_cheer_player(jsonArray.getJSONObject(i).getJSONArray("cheer_players").toString());
                    cmnt.setCmnt_created_at(jsonArray.getJSONObject(i).getString("created_at"));
                    cmnt.setCmnt_reply(jsonArray.getJSONObject(i).getString("reply"));
                    cmntsList.add(cmnt);
                }
                updateReviewsList();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void updateReviewsList() {
        // With zero comments the adapter is not replaced, so a list shown earlier stays visible.
        if (cmntsList.size() >= 1) {
            // A fresh adapter is created on each refresh, with this activity as its third
            // argument.
            commentAdapter = new CommentAdapter(getApplicationContext(), cmntsList, this);
            comments_list.setAdapter(commentAdapter);
            commentAdapter.notifyDataSetChanged();
            Utilities.setListViewHeightBasedOnItemsFull(comments_list);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes through onBackPressed, so the result is set before finishing, and the
        // transition override then applies to the closing screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK returns the changed model and the original position even when nothing was
        // changed.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("postion_id", feedNewSubscribeModelPosition);
        resultIntent.putExtra("NewSubscribeFeed", feedNewSubscribeModel);
        setResult(RESULT_OK, resultIntent);

        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == like_txtview.getId()) {
            // The zoom animation marks the pending request; cheerPost's onPostExecute clears it
            // when the response arrives, whatever the outcome.
            like_tv.startAnimation(animation_zoom_in);
            giveCheer();
        } else if (v.getId() == cmnt_imgBtn.getId()) {
            // At least two non-space characters are required: " a " trims to "a", length 1, and is
            // not sent.
            if (getCommentFormEdittext().trim().length() > 1) {
                giveComments();
            }
        } else if (v.getId() == like_tv.getId()) {
            // Opens the list only when at least one cheer entry has been parsed.
            if (cheerPlayersList != null && cheerPlayersList.size() > 0) {
                Intent intent = new Intent(FeedSubscribeLandingActivity.this, CommonPlayersListActivity.class);
                intent.putExtra("players_list", cheerPlayersList);
                intent.putExtra("Title", "Players Cheered");
                startActivity(intent);
            }
        }
    }

    /**
     * Compares each entry's "id" with the stored user id, ignoring case, and returns true on the
     * first match. Malformed JSON, or an entry with no "id", prints the error and yields false.
     */
    private boolean isPlayerCheersAlready(String jsonArray) {
        try {
            JSONArray cheerJArray = new JSONArray(jsonArray);
            for (int j = 0; j< cheerJArray.length();j++) {
                if (cheerJArray.getJSONObject(j).getString("id").equalsIgnoreCase(pref.getUserId()))
                    return true;
            }
        } catch (JSONException e){
            e.printStackTrace();
        }
        return false;
    }


    ///////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////// Subscription details /////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////
    public class getDetailsOfProvider extends AsyncTask<String, Void, Void> {

        /**
         * Downloads the subscription details and comments; on success it copies them into the
         * shared model and redraws the screen.
         */
        @Override
        protected Void doInBackground(String... strings) {
            try{
                WSMain wsCall = new WSMain();
                jsonObj_provider = wsCall.getJsonObjectViaPostCall(post_value_provider, post_url_provider);
            } catch (Exception e){
                String msg = e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try{
                if (jsonObj_provider != null) {
                    String success = jsonObj_provider.getString("success");
                    if (success.equalsIgnoreCase("1")) {
                        // Expects data.details and data.comments arrays. If details holds several
                        // entries, each overwrites the same model fields, so the last entry's
                        // values remain.
                        JSONArray jsonDetailsArray = jsonObj_provider.getJSONObject("data").getJSONArray("details");
                        for (int i = 0; i < jsonDetailsArray.length(); i++) {
                            feedNewSubscribeModel.setNewSubscribe_player_id(jsonDetailsArray.getJSONObject(i).getString("player_id"));
                            feedNewSubscribeModel.setNewSubscribe_player_name(jsonDetailsArray.getJSONObject(i).getString("player_name"));
                            feedNewSubscribeModel.setNewSubscribe_providerName(jsonDetailsArray.getJSONObject(i).getString("name"));
                            feedNewSubscribeModel.setNewSubscribe_player_fb_id(jsonDetailsArray.getJSONObject(i).getString("fb_id"));

                            feedNewSubscribeModel.setNewSubscribe_service_id(jsonDetailsArray.getJSONObject(i).getString("service_id"));
                            feedNewSubscribeModel.setService_id(jsonDetailsArray.getJSONObject(i).getString("service_id"));
                            feedNewSubscribeModel.setNewSubscribe_provider_id(jsonDetailsArray.getJSONObject(i).getString("provider_id"));
                            feedNewSubscribeModel.setNewSubscribe_serviceName(jsonDetailsArray.getJSONObject(i).getString("service"));
                            feedNewSubscribeModel.setNewSubscribe_rating(jsonDetailsArray.getJSONObject(i).getString("rating"));
                            feedNewSubscribeModel.setNewSubscribe_total_members(jsonDetailsArray.getJSONObject(i).getString("total_members"));
                            feedNewSubscribeModel.setNewSubscribe_created_at(jsonDetailsArray.getJSONObject(i).getString("created_at"));
                            // A JSON null distance becomes a Java null, and updateSubscribeDetails
                            // then skips the distance view.
                            feedNewSubscribeModel.setNewSubscribe_distance(jsonDetailsArray.getJSONObject(i).isNull("distance")? null: jsonDetailsArray.getJSONObject(i).getString("distance"));
                            feedNewSubscribeModel.setNewSubscribe_cheers(jsonDetailsArray.getJSONObject(i).getString("cheers"));
                            feedNewSubscribeModel.setCheer_players_json(jsonDetailsArray.getJSONObject(i).getJSONArray("cheer_players").toString());
                            // The comments array sits beside details under "data", so every entry
                            // stores the same comments.
                            feedNewSubscribeModel.setNewSubscribe_comments_json(jsonObj_provider.getJSONObject("data").getJSONArray("comments").toString());
                        }
                        // Runs whenever "success" is "1"; an empty details array still redraws
                        // from the values the model already holds.
                        updateSubscribeDetails();
                    } else {
                        String error_msg = jsonObj_provider.getString("message");
                        Toast.makeText(getApplicationContext(), error_msg,Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No data received, Please try again later.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e){
                // JSON errors, such as a missing "data" key, are dropped without a message and the
                // screen keeps its current state.
                String msg = e.getMessage();
            }
        }
    }
}
