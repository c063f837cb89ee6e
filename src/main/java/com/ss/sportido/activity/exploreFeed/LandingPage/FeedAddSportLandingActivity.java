/*
 * Shows one feed post about a player adding a sport, with its cheers and comment thread, and lets
 * the current user cheer or comment on it. Each load sends a form-encoded POST to
 * "new_sport/details", copies the response into the FeedAddNewSportModel passed in by the caller,
 * and then updateNewSportsDetails renders the model and rebuilds the comment list. Cheering and
 * commenting each POST to their own endpoint and, on success, request the details again so counts
 * and lists come from the server. The network calls are AsyncTasks that share request strings and
 * response objects through activity fields. On back, the updated model and the caller's position
 * string go back as the activity result.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ss.sportido.R;
import com.ss.sportido.activity.playersFeed.CommonPlayersListActivity;
import com.ss.sportido.activity.playersFeed.PlayerPicActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.adapters.CommentAdapter;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.UpdateCheers;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.CommentsModel;
import com.ss.sportido.models.FeedAddNewSportModel;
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

public class FeedAddSportLandingActivity extends FragmentActivity implements View.OnClickListener, UpdateCheers {

    private ImageButton cmnt_imgBtn;
    /**
     * Public views bound in initiateElements; they stay null until that runs, so no listener or
     * renderer may touch them earlier.
     */
    public TextView player_name_tv, sportAdd_time_tv, sportname_tv, sportAdd_distance_tv,sportPlayers_tv,cheer_text,cheer_tv, comment_tv;
    public ImageView cheer_img,comment_img,provider_image;
    public LinearLayout sportAdd_layout;
    public RoundImage profile_image;
    private UserPreferences pref;
    /**
     * Response holders, one per request type: each task's doInBackground writes one on a worker
     * thread, and its onPostExecute reads it on the UI thread.
     */
    private JSONObject jsonObject_like, jsonObj_provider,jsonObject_cmnt;
    private FeedAddNewSportModel feedAddNewSportModel;
    private ProgressDialog progress;
    Animation animation_zoom_in;
    /**
     * Request paths and bodies are built in fields just before each task starts, and the task
     * reads them when it runs. Each field therefore holds the most recently built request of its
     * kind.
     */
    private String  post_value_like, post_url_like,post_value_provider, post_url_provider,addSportPlayer_id,skill_id,post_id,post_creator
            ,feedAddNewSportModelPosition,post_value_cmnt,post_url_cmnt;
    ActionBar actionBar;
    private ArrayList<CommentsModel> cmntsList;
    private CommentAdapter commentAdapter;
    private ListView  comments_list;
    private EditText comment_et;
    private FrameLayout emojis_frame;
    private ImageButton emojiButton;
    /**
     * Stays null until the first successful details response is rendered; the cheer-count click
     * checks for null before opening the list.
     */
    private ArrayList<ProfileModel> cheerPlayersList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_add_sport_landing);
        // Order matters: invokeClasses reads the intent and sets up the action bar first, and
        // initiateElements must find the views before addListener attaches handlers to them.
        invokeClasses();
        initiateElements();
        addListener();
        startDownloadindData();


    }



    private void invokeClasses() {
        actionBar = getActionBar();
        CenterActionBar.setActionBarInCenter(FeedAddSportLandingActivity.this, actionBar);
        // Looks up the title inside the action bar's custom view, so it relies on the previous
        // call having installed one containing R.id.title.
        TextView text = (TextView) actionBar.getCustomView().findViewById(R.id.title);
        text.setText("Comments");
        Utilities.ChangeStatusBar(FeedAddSportLandingActivity.this);
        pref = new UserPreferences(FeedAddSportLandingActivity.this);
         animation_zoom_in = AnimationUtils.loadAnimation(this, R.anim.zoom_in);

        /** initiate progress bar. */
        progress = CustomProgressBar.createProgressDialog(FeedAddSportLandingActivity.this);
        // Dismissed at once so the dialog starts hidden; only commentPost shows it and hides it
        // again.
        progress.dismiss();


        Intent i = getIntent();
        // The launching intent must carry extras with this serializable model. Without extras
        // getExtras() returns null and this line throws, ending the launch.
        feedAddNewSportModel = (FeedAddNewSportModel) i.getExtras().getSerializable("NewSportsFeed");
        // The key is spelled "postion_id" here and in onBackPressed, so the caller must use that
        // exact spelling to get its value back.
        feedAddNewSportModelPosition = i.getExtras().getString("postion_id");

        // These three values feed every details request; post_id also identifies the post in the
        // cheer and comment requests.
        post_id = feedAddNewSportModel.getAddSport_sport_id();
        addSportPlayer_id = feedAddNewSportModel.getAddSport_player_id();
        skill_id = feedAddNewSportModel.getAddSport_skill();
    }



    private void initiateElements() {
        player_name_tv = (TextView) findViewById(R.id.service_name_tv);
        sportAdd_time_tv = (TextView) findViewById(R.id.time_tv);
        sportAdd_distance_tv = (TextView) findViewById(R.id.distance_tv);
        sportname_tv = (TextView) findViewById(R.id.sport_name_tv);
        sportPlayers_tv = (TextView) findViewById(R.id.sport_players_tv);

        cheer_text = (TextView) findViewById(R.id.cheerText);
        cheer_tv = (TextView) findViewById(R.id.feedCheerTxt);
        comment_tv = (TextView) findViewById(R.id.feedCommentTxt);
        cheer_img = (ImageView) findViewById(R.id.feedCheerIcon);
        comment_img = (ImageView) findViewById(R.id.feedCommentIcon);


        profile_image = (RoundImage) findViewById(R.id.profile_image);
        provider_image = (ImageView) findViewById(R.id.sport_imageView);


        sportAdd_layout = (LinearLayout) findViewById(R.id.sportAdd_ll);

        comments_list = (ListView) findViewById(R.id.comment_list);
        emojis_frame = (FrameLayout) findViewById(R.id.emojicons);

        comment_et = (EditText) findViewById(R.id.comment_textInput);
        comment_et.setLinksClickable(true);
        // Link detection on the comment field: the auto-link mask plus an initial addLinks pass
        // over whatever text the field starts with.
        comment_et.setAutoLinkMask(Linkify.ALL);
        comment_et.setMovementMethod(MyMovementMethod.getInstance());
        Linkify.addLinks(comment_et, Linkify.ALL);

        cmnt_imgBtn = (ImageButton) findViewById(R.id.sendImgButton);
        emojiButton = (ImageButton) findViewById(R.id.emojiImgButton);

        // The emoji button is looked up and wired here if the layout has it, while the other views
        // get their listeners in addListener.
        if (emojiButton != null) {
            emojiButton.setOnClickListener(this);
        }

    }

    private void addListener() {
        cheer_text.setOnClickListener(this);
        cheer_tv.setOnClickListener(this);
        comment_tv.setOnClickListener(this);
        comment_et.setOnClickListener(this);
        cmnt_imgBtn.setOnClickListener(this);
        provider_image.setOnClickListener(this);
        cheer_img.setOnClickListener(this);
        comment_img.setOnClickListener(this);
        profile_image.setOnClickListener(this);
        player_name_tv.setOnClickListener(this);

        // Only afterTextChanged does work. It re-applies link spans to the whole editable after
        // every edit, so typed URLs, emails and phone numbers become links as they appear.
        comment_et.addTextChangedListener(new TextWatcher() {

                                                  @Override
                                                  public void afterTextChanged(Editable s) {
                                                      Linkify.addLinks(s, Linkify.ALL);
                                                  }

                                                  @Override
                                                  public void beforeTextChanged(CharSequence s, int start,
                                                                                int count, int after) {
                                                  }

                                                  @Override
                                                  public void onTextChanged(CharSequence s, int start,
                                                                            int before, int count) {
                                                  }
                                              }
        );


    }



    /**
     * The single entry point for a refresh; every reload of the post goes through
     * getAllDetailsOfProvider.
     */
    private void startDownloadindData() {

        getAllDetailsOfProvider();
    }

    /**
     * Reloads on every resume, so counts are fetched again after returning from screens this
     * activity opens. Because onResume also follows onCreate, a fresh launch sends the details
     * request twice.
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
     * Clears the field, hides the keyboard and drops focus. commentPost calls it after
     * giveComments has already copied the text into the request body, so clearing does not change
     * what is sent.
     */
    private void removeFocusEditText() {
        comment_et.getText().clear();
        Utilities.hide_keyboard(FeedAddSportLandingActivity.this);
        comment_et.clearFocus();
    }



    private void getAllDetailsOfProvider() {
        post_url_provider = "new_sport/details";
        // Values are joined without encoding. For example, post_id "12", player "34", skill "2"
        // and user "7" give "new_sport=12&player_id=34&skill=2&player=7".
        post_value_provider = "new_sport=" + post_id+"&player_id="+addSportPlayer_id+ "&skill="+skill_id+"&player=" + pref.getUserId();
        getDetailsOfProvider detailsOfProvider = new getDetailsOfProvider();
        detailsOfProvider.execute();
    }


    /**
     * Runs the details request on a worker thread, then parses and renders on the UI thread in
     * onPostExecute.
     */
    public class getDetailsOfProvider extends AsyncTask<String, Void, Void> {


        @Override
        protected Void doInBackground(String... arg0) {
            try {
                WSMain wsMain = new WSMain();
                jsonObj_provider = wsMain.getJsonObjectViaPostCall(post_value_provider, post_url_provider);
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
                    // Only a "success" value equal to "1", ignoring case, leads to parsing; a
                    // missing key throws and lands in the catch below.
                    if (jsonObj_provider.getString("success").equalsIgnoreCase("1")) {

                        JSONObject mainJObject = jsonObj_provider.getJSONObject("data");
                        JSONArray dataArrayList = mainJObject.getJSONArray("details");

                        // Every entry writes into the same model, so with several entries the last
                        // one wins. An empty array leaves the model as it was, yet it is still
                        // rendered afterwards.
                        for (int i = 0; i < dataArrayList.length(); i++) {

                            feedAddNewSportModel.setAddSport_fb_id(dataArrayList.getJSONObject(i).getString("fb_id"));
                            feedAddNewSportModel.setAddSport_player_id(dataArrayList.getJSONObject(i).getString("player_id"));
                            feedAddNewSportModel.setAddSport_name(dataArrayList.getJSONObject(i).getString("name"));
                            feedAddNewSportModel.setAddSport_email(dataArrayList.getJSONObject(i).getString("email"));
                            feedAddNewSportModel.setAddSport_mobile(dataArrayList.getJSONObject(i).getString("mobile"));
                            feedAddNewSportModel.setAddSport_city(dataArrayList.getJSONObject(i).getString("city"));
                            feedAddNewSportModel.setAddSport_sport_id(dataArrayList.getJSONObject(i).getString("sports_id"));
                            feedAddNewSportModel.setAddSport_sport(dataArrayList.getJSONObject(i).getString("sport"));
                            feedAddNewSportModel.setAddSport_image((dataArrayList.getJSONObject(i).getString("image")));
                            feedAddNewSportModel.setAddSport_category((dataArrayList.getJSONObject(i).getString("category")));
                            feedAddNewSportModel.setAddSport_skill((dataArrayList.getJSONObject(i).getString("skill")));
                            feedAddNewSportModel.setAddSport_created_at((dataArrayList.getJSONObject(i).getString("created_at")));
                            feedAddNewSportModel.setAddSport_player_count((dataArrayList.getJSONObject(i).getString("player_count")));
                            // isNull stores a Java null for a JSON null, so updateNewSportsDetails
                            // skips the distance text instead of formatting it.
                            feedAddNewSportModel.setAddSport_distance(dataArrayList.getJSONObject(i).isNull("distance") ? null : dataArrayList.getJSONObject(i).getString("distance"));
                            feedAddNewSportModel.setAddSport_cheers(dataArrayList.getJSONObject(i).getString("cheers"));
                            // Cheer players are kept as a raw JSON string on the model and parsed
                            // again in updateNewSportsDetails.
                            feedAddNewSportModel.setCheer_players_json((dataArrayList.getJSONObject(i).getJSONArray("cheer_players")).toString());
                            // Comments come from the top-level "data" object rather than from the
                            // detail entry, so every pass of the loop stores the same array.
                            feedAddNewSportModel.setAddSport_comments_json(jsonObj_provider.getJSONObject("data").getJSONArray("comments").toString());


                        }

                        updateNewSportsDetails();
                    }

                }

            } catch (Exception e) {
                e.getMessage();
            }
        }
    }



    /**
     * The same request goes out whether the label read "Cheer" or "Uncheer" before the click; the
     * server's reply and the following reload decide the final state.
     */
    private void giveCheer() {


        post_url_like = "common/cheers";
        post_value_like = "player=" + pref.getUserId() + "&new_sport=" + post_id;

        cheerPost cheerPost = new cheerPost();
        cheerPost.execute();
    }

    public class cheerPost extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {

            try {
                WSMain n = new WSMain();
                jsonObject_like = n.getJsonObjectViaPostCall(post_value_like, post_url_like);
            } catch (Exception e) {
                e.getMessage();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                // Stops the zoom animation that onClick started on the count when the cheer was
                // sent.
                cheer_tv.clearAnimation();

                if (jsonObject_like != null) {
                    if (jsonObject_like.getString("success").equalsIgnoreCase("1")) {
                        // On success the details are reloaded, so the server's cheer list replaces
                        // the count CheerLocal changed locally. On failure the local change stays
                        // on screen.
                        getAllDetailsOfProvider();
                    }
                }

            } catch (Exception e) {
                e.getMessage();
            }
        }
    }


    private void giveComments() {

        post_url_cmnt = "common/comments";
        // Only the comment text goes through Utilities.encodedString; the user id and post id are
        // joined as they are.
        post_value_cmnt = "commenter=" + pref.getUserId() + "&comment="+Utilities.encodedString(getCommentFormEdittext())+"&sports=" + post_id;

        commentPost commentPost = new commentPost();
        commentPost.execute();
    }

    public class commentPost extends AsyncTask<String, Void, Void> {

        /**
         * Initialized when the task object is built in giveComments, before onPreExecute clears
         * the field. This copy is what gets restored if posting fails.
         */
        private final String typedComment = getCommentFormEdittext();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
            removeFocusEditText();
        }

        @Override
        protected Void doInBackground(String... params) {

            try {
                WSMain n = new WSMain();
                jsonObject_cmnt = n.getJsonObjectViaPostCall(post_value_cmnt, post_url_cmnt);
            } catch (Exception e) {
                // Reset to null so a failed call counts as not posted, instead of reusing an
                // earlier response.
                jsonObject_cmnt = null;
                e.getMessage();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {


                boolean posted = false;
                if (jsonObject_cmnt != null) {
                    if (jsonObject_cmnt.getString("success").equalsIgnoreCase("1")) {

                        posted = true;
                        getAllDetailsOfProvider();

                    }
                }

                // On any outcome other than success "1", the typed text goes back into the field
                // and a toast asks the user to retry.
                if (!posted) {
                    comment_et.setText(typedComment);
                    Toast.makeText(FeedAddSportLandingActivity.this, "Could not post the comment. Please try again.", Toast.LENGTH_SHORT).show();
                }

                // Closes the dialog shown in onPreExecute whether or not the comment was posted.
                if(progress.isShowing()){
                    progress.dismiss();
                }

            } catch (Exception e) {
                e.getMessage();
            }
        }
    }


    /**
     * UpdateCheers callback; the activity passes itself to CommentAdapter, and each call reloads
     * the whole post, comments included.
     */
    @Override
    public void updateCheersCount() {
        getAllDetailsOfProvider();
    }



    /**
     * Renders the model into the views. Most fields are drawn only when non-null, so a missing
     * value leaves that view's previous text or image.
     */
    private void updateNewSportsDetails() {
        if (feedAddNewSportModel != null) {
            if (feedAddNewSportModel.getAddSport_name() != null && feedAddNewSportModel.getAddSport_sport() != null) {
                player_name_tv.setText(Utilities.getProperSpannedText(getApplicationContext(),feedAddNewSportModel.getAddSport_name()," added ",feedAddNewSportModel.getAddSport_sport()), TextView.BufferType.SPANNABLE);
            }

            if(feedAddNewSportModel.getAddSport_sport()!=null){
                sportname_tv.setText(feedAddNewSportModel.getAddSport_sport());
            }

            if (feedAddNewSportModel.getAddSport_fb_id() != null) {
                GlideImage.load(getApplicationContext(),ImageUrl.getFbProfilePic(feedAddNewSportModel.getAddSport_fb_id()),profile_image);
            }

            if (feedAddNewSportModel.getAddSport_image() != null) {
                GlideImage.load(getApplicationContext(),ImageUrl.getDbImageUrl(feedAddNewSportModel.getAddSport_image()),provider_image);
            }

            post_creator=feedAddNewSportModel.getAddSport_name();

            // Sets the platform action bar title to the poster's name.
            actionBar.setTitle(post_creator);

            if (feedAddNewSportModel.getAddSport_distance() != null) {
                sportAdd_distance_tv.setText(Utilities.getProperDistance(feedAddNewSportModel.getAddSport_distance())+" away");
            }


            if (feedAddNewSportModel.getCheer_players_json() != null) {
                // Whether the current user already cheered is read from the server's cheer list,
                // which overrides any label CheerLocal set earlier.
                if (isPlayerCheersAlready(feedAddNewSportModel.getCheer_players_json())) {
                    cheer_img.setImageResource(R.drawable.feed_cheered);
                    cheer_text.setText("Uncheer");
                } else {
                    cheer_img.setImageResource(R.drawable.feed_cheer);
                    cheer_text.setText("Cheer");
                }

                try {
                    JSONArray jsonObj = new JSONArray(feedAddNewSportModel.getCheer_players_json());
                    // The cheer count shown is the length of the cheer-player array, passed
                    // through Utilities.getCheerText.
                    cheer_tv.setText(Utilities.getCheerText(jsonObj.length()));

                    // Rebuilt from scratch on each render, so the list opened from the count
                    // always matches the last response.
                    cheerPlayersList = new ArrayList<ProfileModel>();
                    for (int j = 0; j < jsonObj.length(); j++) {
                        ProfileModel profileModel = new ProfileModel();

                        profileModel.setUser_id(jsonObj.getJSONObject(j).getString("id"));
                        profileModel.setName(jsonObj.getJSONObject(j).getString("name"));
                        profileModel.setFb_id(jsonObj.getJSONObject(j).getString("fb_id"));

                        cheerPlayersList.add(profileModel);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


            try {
                String current_date_time = Utilities.getCurrentDateTime();
                String localDate = Utilities.getDateDifference(feedAddNewSportModel.getAddSport_created_at(), current_date_time);
                // Any time difference whose text contains "less" is shown as a blank; other
                // differences get " ago" appended.
                if (localDate.contains("less")) {
                    sportAdd_time_tv.setText(" ");
                } else {
                    sportAdd_time_tv.setText(localDate + " ago");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (feedAddNewSportModel.getAddSport_player_count() != null) {
                sportPlayers_tv.setText(feedAddNewSportModel.getAddSport_player_count() + " Players");
            }



            try {
                JSONArray jsonObj = new JSONArray(feedAddNewSportModel.getAddSport_comments_json());

                // Writes the comment count back into the model, so the caller receives it through
                // the result set in onBackPressed.
                feedAddNewSportModel.setAddSport_comments(String.valueOf(jsonObj.length()));
                comment_tv.setText(Utilities.getCommentText(String.valueOf(jsonObj.length())));

                cmntsList = new ArrayList<CommentsModel>();
                for (int j = 0; j < jsonObj.length(); j++) {
                    CommentsModel commentsModel = new CommentsModel();

                    commentsModel.setCmnt_id(jsonObj.getJSONObject(j).getString("id"));
                    commentsModel.setCmnt_commentor(jsonObj.getJSONObject(j).getString("commenter"));
                    commentsModel.setCmnt_commentor_id(jsonObj.getJSONObject(j).getString("player_id"));
                    commentsModel.setCmnt_commentor_fbid(jsonObj.getJSONObject(j).getString("commenter_fb_id"));
                    commentsModel.setCmnt_commentor_cmnt(jsonObj.getJSONObject(j).getString("comment"));
                    commentsModel.setCmnt_cheers(jsonObj.getJSONObject(j).getString("cheers"));

                    commentsModel.setCmnt_cheer_player(jsonObj.getJSONObject(j).getJSONArray("cheer_players").toString());

                    commentsModel.setCmnt_created_at(jsonObj.getJSONObject(j).getString("created_at"));
                    commentsModel.setCmnt_reply(jsonObj.getJSONObject(j).getString("reply"));

                    cmntsList.add(commentsModel);
                }

                // Called only after every comment parses; a JSONException partway through leaves
                // the list view as it was.
                updateReviewsList();


            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

    }



    private void updateReviewsList() {
        // With zero comments the adapter is not replaced, so the list keeps whatever it showed
        // before.
        if (cmntsList.size() >= 1) {
            commentAdapter = new CommentAdapter(this, cmntsList,this);
            comments_list.setAdapter(commentAdapter);
            commentAdapter.notifyDataSetChanged();
            Utilities.setListViewHeightBasedOnItemsFull(comments_list);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();

        // The action bar's home item follows the same path as the back key.
        if (menuItemId == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open emoji panel. Only when the panel is hidden does the activity
        // finish with RESULT_OK, the model and the original position string.
        if (emojis_frame.isShown()) {
            emojis_frame.setVisibility(View.GONE);
        } else {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("postion_id", feedAddNewSportModelPosition);
            returnIntent.putExtra("NewSportsFeed",feedAddNewSportModel);
            setResult(RESULT_OK,returnIntent);
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }



    @Override
    public void onClick(View v) {

        // Cheer flow: update the label and count locally at once, animate the count, then send the
        // request. cheerPost later clears the animation and reloads on success.
        if (v.getId() == cheer_text.getId() || v.getId() == cheer_img.getId()) {
            CheerLocal();
            cheer_tv.startAnimation(animation_zoom_in);
            giveCheer();
        } else if(v.getId() == cmnt_imgBtn.getId()){
            // The trimmed text must be longer than one character. A lone "k" or pure whitespace is
            // ignored without any message.
            if(getCommentFormEdittext().trim().length()>1){
                giveComments();
            }
        } else if (v.getId() == cheer_tv.getId()) {
            // The cheered-players screen opens only after a details response has filled a
            // non-empty cheer list.
            if (cheerPlayersList != null) {
                if (cheerPlayersList.size() > 0) {
                    Intent i = new Intent(this, CommonPlayersListActivity.class);
                    i.putExtra("players_list", cheerPlayersList);
                    i.putExtra("Title", "Players Cheered");
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        } else if (v.getId() == profile_image.getId() || v.getId() == player_name_tv.getId()) {

            if(feedAddNewSportModel!=null){
                Intent i = new Intent(getApplicationContext(), PlayersProfile.class);
                // NEW_TASK is set because the intent is started with the application context
                // rather than this activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("Player_id", feedAddNewSportModel.getAddSport_player_id());
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }

        } else if (v.getId() == emojiButton.getId()) {
            Utilities.hide_keyboard(FeedAddSportLandingActivity.this);
            emojis_frame.setVisibility(View.VISIBLE);
        } else if (v.getId() == comment_et.getId()) {
            // Tapping the comment field hides the emoji panel that the emoji button opened.
            emojis_frame.setVisibility(View.GONE);
        } else if (v.getId() == provider_image.getId()) {

            if(feedAddNewSportModel!=null){
                Intent i = new Intent(FeedAddSportLandingActivity.this, PlayerPicActivity.class);
                i.putExtra("Type","ImageUrlCommon");
                i.putExtra("ImageUrl",ImageUrl.getDbImageUrl(feedAddNewSportModel.getAddSport_image()));
                startActivity(i);
            }

        }

    }




    /**
     * Flips the cheer state locally before the server replies. For example, label "Cheer" with
     * count text "3" becomes getCheerText(4) and "Uncheer". This works only while the count view
     * holds a bare integer; otherwise the NumberFormatException is caught and neither view
     * changes.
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
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
    }




    private String getLikeValue() {
        return cheer_tv.getText().toString();
    }

    private String getLikeText() {
        return cheer_text.getText().toString();
    }



    /**
     * Scans the cheer players for an "id" equal to the current user id, ignoring case, and stops
     * at the first match. An empty array, malformed JSON or an entry without "id" yields false.
     */
    private boolean isPlayerCheersAlready(String jsonArrayString) {
        boolean status = false;
        JSONArray jsonarray = null;
        try {
            jsonarray = new JSONArray(jsonArrayString);

            for (int i = 0; i < jsonarray.length(); i++) {
                if (jsonarray.getJSONObject(i).getString("id").equalsIgnoreCase(pref.getUserId())) {
                    status = true;
                    break;
                } else {
                    status = false;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return status;
    }
}
