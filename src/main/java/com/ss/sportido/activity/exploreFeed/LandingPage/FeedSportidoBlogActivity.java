/*
 * Shows one blog post. It reads a SportidoBlog and a list position from the launching intent,
 * posts the player and blog ids to the backend on a background task, and fills the screen from the
 * JSON reply. updateProviderDetails lays out up to five title and description blocks, then either
 * a YouTube video or an image pager, an optional map marker and locality, and the like state. A
 * second task posts likes, while the icon and count change locally at once; onBackPressed returns
 * the intent's blog object, so these changes reach the caller. The map and the blog details arrive
 * independently, and both onMapReady and the details path call showProviderLocation, so whichever
 * finishes second places the marker.
 */
package com.ss.sportido.activity.exploreFeed.LandingPage;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.ss.sportido.R;
import com.ss.sportido.activity.eventsFeed.CommonLocationActivity;
import com.ss.sportido.activity.eventsFeed.PaidEvent.SportidoEventLanding;
import com.ss.sportido.activity.eventsFeed.UserEventLanding;
import com.ss.sportido.activity.exploreFeed.WidgetOfferActivity;
import com.ss.sportido.activity.location.AppUpdateDialogActivity;
import com.ss.sportido.activity.playersFeed.PlayerPicActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.activity.servicesFeed.booking.SubTypeModel;
import com.ss.sportido.activity.servicesFeed.serviceSlot.ServiceSlotListActivity;
import com.ss.sportido.activity.share.ShareOutSide;
import com.ss.sportido.adapters.BlogPagerAdapter;
import com.ss.sportido.adapters.TagRedirectAdapter;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.UpdateCheers;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.BlogContentModel;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.LocationModel;
import com.ss.sportido.models.RedirectTagsModel;
import com.ss.sportido.models.SportidoBlog;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Extends YouTubeBaseActivity because a YouTubePlayerView must be initialized inside that activity
 * type. It implements the click, page, player, map and cheer-refresh callbacks itself, so all of
 * these events land in this one instance.
 */
public class FeedSportidoBlogActivity extends YouTubeBaseActivity implements View.OnClickListener, UpdateCheers, YouTubePlayer.OnInitializedListener,ViewPager.OnPageChangeListener, OnMapReadyCallback, GoogleMap.OnMapClickListener {
    private String TAG = "SportidoBlogActivity";
    private Animation animation_zoom_in;
    private UserPreferences pref;
    private Context mContext;
    /**
     * Position string taken from the intent extra "postion_id". It is not read here, only handed
     * back unchanged in the result intent.
     */
    private String modelPosition;
    private ProgressDialog progress;
    /**
     * Blog passed in by the caller. Its id and like fields are used here, and it is the object
     * returned on back, so like changes are applied to this one.
     */
    private SportidoBlog sportidoBlog;
    /**
     * Blog built from the latest backend reply. It stays null until the first successful load, and
     * the click, map and image handlers check for that.
     */
    private SportidoBlog sportidoBlogNew;
    /**
     * Replies are written by the background tasks and read in their onPostExecute, so each task
     * reads whatever its last request left in its field.
     */
    private JSONObject jsonObj_provider,jsonObject_like;
    /**
     * The request url and form body are set just before each task runs; the tasks take no
     * arguments and read these fields instead.
     */
    private String post_value_bloginfo,post_url_bloginfo,post_url_like,post_value_like;
    private CardView locationCv;
    private ViewPager viewPager;
    private LinearLayout mIndicatorLayout;
    /**
     * One dot per banner page, rebuilt by setIndicatorLayout. Its length must match the pager's
     * page count, because onPageSelected indexes it by page position.
     */
    private TextView[] mIndicatorView;
    private TagRedirectAdapter redirectAdapter;
    private TextView headTitle,title1Tv, title2Tv, title3Tv, title4Tv, title5Tv, source_tv,desc1Tv, desc2Tv, desc3Tv, desc4Tv, desc5Tv,likeTv,localityTv;
    private ImageView blogImage, backBtnImg, callImgBtn, shareImgBtn,likeImgBtn,likeImage;
    private LinearLayout descLl_1, descLl_2, descLl_3, descLl_4, descLl_5;
    private RelativeLayout bannerRl, tagsRl,more_info_rl,CallRl;
    private GridView tags_grid;
    private ShareOutSide shareContent;

    private GoogleMap googleMap;

    /**
     * Whether the player currently likes the blog. It is set from the server's like_dislike value
     * and flipped by CheerLocal after each tap, and it decides whether the next request sends
     * like=0 or like=1.
     */
    private Boolean blogLikeStatus = false;
    //----------Youtube Video play---------------
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    private YouTubePlayerView youTubeView;
    /**
     * Video id loaded by the player. It must be set before youTubeView.initialize, because
     * onInitializationSuccess reads it.
     */
    private String playingVideoCode = null;
    //--------------------------------------------


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, since window features must be requested before content is
        // set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_feed_sportido_blog);
        mContext = this;

        // Order matters: the intent blog and preferences must exist before the request is built,
        // and the views must be bound before the reply can be shown.
        invokeClasses();
        initiateElements();
        addListener();
        startDownloadindData();
    }

    private void invokeClasses() {
        Utilities.ChangeStatusBar(this);
        pref = new UserPreferences(this);
        animation_zoom_in = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        // Created and hidden right away, so the details task only has to show and dismiss it.
        progress = CustomProgressBar.createProgressDialog(FeedSportidoBlogActivity.this);
        progress.dismiss();
        Intent in = getIntent();
        // The intent must carry extras with a SportidoBlog under "SportidoBlog"; otherwise this
        // line throws and the activity cannot start.
        sportidoBlog = (SportidoBlog) in.getExtras().getSerializable("SportidoBlog");
        modelPosition = in.getExtras().getString("postion_id");
    }

    private void fillBannerInViewPages(ArrayList<String> bannerTitle) {
        // An empty list leaves the pager untouched, and setIndicatorLayout relies on this because
        // it marks index 0 as the current dot.
        if (bannerTitle.size() > 0) {
            try {
                // A new adapter is built on each call and replaces any earlier one, so a reload
                // rebuilds both pages and dots from scratch.
                BlogPagerAdapter tempPagerAdapter = new BlogPagerAdapter(getApplicationContext(), bannerTitle);
                viewPager.setAdapter(tempPagerAdapter);
                tempPagerAdapter.notifyDataSetChanged();
                setIndicatorLayout(bannerTitle.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes any old dots and adds arrSize new ones, each sized from indicator_dimen. The first
     * dot is then filled to match page 0.
     */
    private void setIndicatorLayout(int arrSize) {
        mIndicatorLayout.removeAllViews();

        mIndicatorView = new TextView[arrSize];

        for (int i = 0; i < arrSize; i++) {
            mIndicatorView[i] = new TextView(this);
            mIndicatorView[i].setWidth((int) getResources().getDimension(R.dimen.indicator_dimen));
            mIndicatorView[i].setHeight((int) getResources().getDimension(R.dimen.indicator_dimen));
            mIndicatorView[i].setGravity(Gravity.CENTER);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            // Half the dot size on each side leaves a gap of one dot between neighbours. For
            // example, a 10 px dimension gives 5 px margins, so the dots sit 10 px apart.
            int margin = (int) getResources().getDimension(R.dimen.indicator_dimen) / 2;

            params.setMargins(margin, 0, margin, 0);
            mIndicatorView[i].setLayoutParams(params);
            mIndicatorView[i].setBackgroundResource(R.drawable.rounded_cell_white_unfilled);
            mIndicatorLayout.addView(mIndicatorView[i]);
        }

        mIndicatorView[0].setBackgroundResource(R.drawable.rounded_cell_white_filled);
        mIndicatorView[0].setGravity(Gravity.CENTER);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int pos) {

        // Clears every dot and then fills only the selected one, so exactly one dot is filled
        // after each page change.
        for (int i = 0; i < mIndicatorView.length; i++) {
            mIndicatorView[i].setBackgroundResource(R.drawable.rounded_cell_white_unfilled);
        }
        mIndicatorView[pos].setBackgroundResource(R.drawable.rounded_cell_white_filled);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // Recoverable failures get the library's own dialog under request code 1; any other
        // failure only shows a toast.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            String errorMessage = "There was an error initializing the YouTubePlayer";
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {

        // A restored player resumes on its own, so the video is loaded and styled only on a fresh
        // start.
        if (!wasRestored) {
            player.loadVideo(playingVideoCode);
            player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private YouTubePlayer.Provider getYouTubePlayerProvider() {
        // The player view also serves as its own provider.
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }

    private void initiateElements() {
        blogImage = (ImageView) findViewById(R.id.blog_image);
        headTitle = (TextView) findViewById(R.id.blog_head_title);
        title1Tv = (TextView) findViewById(R.id.blog_title1);
        // The first entry's title goes to headTitle instead, so this view stays hidden.
        title1Tv.setVisibility(View.GONE);
        title2Tv = (TextView) findViewById(R.id.blog_title2);
        title3Tv = (TextView) findViewById(R.id.blog_title3);
        title4Tv = (TextView) findViewById(R.id.blog_title4);
        title5Tv = (TextView) findViewById(R.id.blog_title5);

        desc1Tv = (TextView) findViewById(R.id.description1_tv);
        desc2Tv = (TextView) findViewById(R.id.description2_tv);
        desc3Tv = (TextView) findViewById(R.id.description3_tv);
        desc4Tv = (TextView) findViewById(R.id.description4_tv);
        desc5Tv = (TextView) findViewById(R.id.description5_tv);

        Linkify.addLinks(desc1Tv,Linkify.ALL);
        Linkify.addLinks(desc2Tv,Linkify.ALL);
        Linkify.addLinks(desc3Tv,Linkify.ALL);
        Linkify.addLinks(desc4Tv,Linkify.ALL);
        Linkify.addLinks(desc5Tv,Linkify.ALL);

        likeTv = (TextView)findViewById(R.id.feedCheerTxt);
        localityTv = (TextView)findViewById(R.id.locality_txt);
        locationCv = (CardView)findViewById(R.id.address_ll);

        try {
            // Requests the map asynchronously when none is held; the result arrives in onMapReady.
            if (googleMap == null) {
                ((MapFragment) FeedSportidoBlogActivity.this.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(FeedSportidoBlogActivity.this);
            } else {
                googleMap.setOnMapClickListener(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        source_tv = (TextView) findViewById(R.id.source_tv);
        source_tv.setVisibility(View.GONE);
        backBtnImg = (ImageView) findViewById(R.id.backBtn);
        backBtnImg.setOnClickListener(this);
        callImgBtn = (ImageView) findViewById(R.id.callBtn);
        callImgBtn.setOnClickListener(this);
        shareImgBtn = (ImageView) findViewById(R.id.shareBtn);
        shareImgBtn.setOnClickListener(this);
        likeImgBtn = (ImageView) findViewById(R.id.likeBtn);
        likeImgBtn.setOnClickListener(this);
        likeImage = (ImageView)findViewById(R.id.feedCheerIcon);

        CallRl = (RelativeLayout) findViewById(R.id.call_rl);
        descLl_1 = (LinearLayout) findViewById(R.id.desc_ll_1);
        descLl_2 = (LinearLayout) findViewById(R.id.desc_ll_2);
        descLl_3 = (LinearLayout) findViewById(R.id.desc_ll_3);
        descLl_4 = (LinearLayout) findViewById(R.id.desc_ll_4);
        descLl_5 = (LinearLayout) findViewById(R.id.desc_ll_5);

        // All five blocks start hidden; updateProviderDetails reveals only as many as the reply
        // has entries.
        descLl_1.setVisibility(View.GONE);
        descLl_2.setVisibility(View.GONE);
        descLl_3.setVisibility(View.GONE);
        descLl_4.setVisibility(View.GONE);
        descLl_5.setVisibility(View.GONE);

        //-----------------bounding viewPager-------------------------
        viewPager = (ViewPager) findViewById(R.id.banner_viewPager);
        // This activity receives page changes so it can move the filled dot.
        viewPager.addOnPageChangeListener(this);
        mIndicatorLayout = (LinearLayout) findViewById(R.id.indicator_layout);
        bannerRl = (RelativeLayout) findViewById(R.id.banner_rl);
        //---------------bounding related tags grid-------------------
        tagsRl = (RelativeLayout) findViewById(R.id.related_tag_rl);
        tags_grid = (GridView) findViewById(R.id.tag_grid);
        more_info_rl = (RelativeLayout)findViewById(R.id.more_info_rl);
        more_info_rl.setVisibility(View.VISIBLE);

        youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
    }

    private void addListener() {
        blogImage.setOnClickListener(this);
        CallRl.setOnClickListener(this);
        likeImage.setOnClickListener(this);
        more_info_rl.setOnClickListener(this);
    }

    private void startDownloadindData() {
        getAllDetailsOfProvider();
    }

    private void getAllDetailsOfProvider() {
        String link = "http://backend.example/blog/landing";
        // Form body with the player id and the blog id. The url and body are stored in fields
        // because the task reads them from there.
        String data = "player_id=" + pref.getUserId()+ "&blog_id=" + sportidoBlog.getBlog_id();
        post_value_bloginfo = data;
        post_url_bloginfo = link;
        // Runs asynchronously, so the log lines below print while the request is still in flight.
        new getDetailsOfProvider().execute();
        Log.d(TAG,post_url_bloginfo);
        Log.d(TAG,post_value_bloginfo);
    }

    private void giveCheer(){
        String link = "http://backend.example/blog/like";
        String data =null;
        // A liked blog sends like=0 and an unliked one sends like=1, so each tap toggles the
        // server state. For example, with blogLikeStatus true the body ends in "&like=0".
        if(blogLikeStatus){
            data = "player_id=" + pref.getUserId() + "&blog_id=" + sportidoBlog.getBlog_id() + "&like=" + 0;
        }else{
            data = "player_id=" + pref.getUserId() + "&blog_id=" + sportidoBlog.getBlog_id() + "&like=" + 1;
        }
        post_url_like = link;
        post_value_like = data;
        new cheerPost().execute();
        Log.d(TAG,post_url_like);
        Log.d(TAG,post_value_like);
        // The icon and count change now, before any reply. CheerLocal reads blogLikeStatus before
        // flipping it, so it must run after the body above is built from the same flag.
        CheerLocal();
        likeImgBtn.startAnimation(animation_zoom_in);
    }

    public class cheerPost extends AsyncTask<String, Void, Void>{
        @Override
        protected Void doInBackground(String... strings) {
            try{
               WSMain wsMain = new WSMain();
                // Any exception is swallowed here, and onPostExecute looks only at the field.
                jsonObject_like = wsMain.getJsonObjectViaPostCall(post_value_like,post_url_like);
            }catch (Exception e){
                e.getMessage();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try{
                // The reply is only logged and its success flag read. The local like state set by
                // CheerLocal is not changed here.
                likeImage.clearAnimation();
                if(jsonObject_like!=null){
                   Log.d(TAG,String.valueOf(jsonObject_like));
                    String success = jsonObject_like.getString("success");
                    if(success.equalsIgnoreCase("1")){

                    }
                }
            }catch (Exception e){
                e.getMessage();
            }
        }
    }

    public class getDetailsOfProvider extends AsyncTask<String,Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the network call. onPostExecute dismisses it first, so
            // a parse error there still leaves it hidden.
            progress.show();
        }

        @Override
        protected Void doInBackground(String... f_url) {
            try {
                WSMain wsObj = new WSMain();
                jsonObj_provider = wsObj.getJsonObjectViaPostCall(post_value_bloginfo, post_url_bloginfo);
            }catch (Exception e){
                // A null reply here makes onPostExecute show the retry toast.
                jsonObj_provider = null;
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try{
                progress.dismiss();
                if(jsonObj_provider != null) {
                    Log.d(TAG, String.valueOf(jsonObj_provider));
                    // Only status "1" is parsed. Any other status leaves the screen as it was and
                    // shows no message.
                    String success = jsonObj_provider.getString("status");
                    if(success.equalsIgnoreCase("1")){
                        // This local variable shadows the field, so the intent blog is left
                        // untouched; the parsed blog reaches sportidoBlogNew through
                        // updateProviderDetails.
                        SportidoBlog sportidoBlog = new SportidoBlog();
                        sportidoBlog.setBlog_id(jsonObj_provider.getString("blog_id"));
                        sportidoBlog.setBlog_like_dislike(jsonObj_provider.getString("like_dislike"));
                        sportidoBlog.setBlog_title_desc_arr(DataExchangeWithBackend.getTitleDescription(jsonObj_provider.getJSONArray("title_desc")));
                        sportidoBlog.setBlog_images_arr(jsonObj_provider.getJSONArray("image"));
                        sportidoBlog.setBlog_video_arr(jsonObj_provider.getJSONArray("video"));
                        sportidoBlog.setBlog_source(jsonObj_provider.getString("source"));
                        sportidoBlog.setBlog_redirection_arr(DataExchangeWithBackend.getRedirectionTags(jsonObj_provider.getJSONArray("redirect")));
                        sportidoBlog.setBlog_total_likes(jsonObj_provider.getString("total_likes"));
                        // isNull turns a JSON null into a Java null, and the location and locality
                        // checks in updateProviderDetails depend on that.
                        sportidoBlog.setBlog_latitude(jsonObj_provider.isNull("loc_lat") ? null : jsonObj_provider.getString("loc_lat"));
                        sportidoBlog.setBlog_longitude(jsonObj_provider.isNull("loc_long") ? null : jsonObj_provider.getString("loc_long"));
                        sportidoBlog.setBlog_locality(jsonObj_provider.isNull("locality") ? null : jsonObj_provider.getString("locality"));
                        // A missing key or wrong type above throws before this call and is caught
                        // below, so nothing on screen changes.
                        updateProviderDetails(sportidoBlog);
                    }
                } else {
                    Toast.makeText(mContext, "Unable to load details. Please try again.", Toast.LENGTH_LONG).show();
                }
            }catch (Exception e){
                e.getMessage();
            }

        }
    }

    @Override
    public void updateCheersCount() {
        // The cheer refresh callback reloads the whole blog from the backend.
        getAllDetailsOfProvider();
    }

    private void updateProviderDetails(SportidoBlog sportidoBlog) {
        if (sportidoBlog != null) {
            sportidoBlogNew = sportidoBlog;
            // The index picks the slot: entry 0 fills the head title and the first description,
            // and entries 1 to 4 fill blocks two to five. A sixth entry or any later one is not
            // shown.
            for(int i =0;i<sportidoBlog.getBlog_title_desc_arr().size();i++){
                BlogContentModel blogContentModel = sportidoBlog.getBlog_title_desc_arr().get(i);
                if(i == 0){
                    headTitle.setText(blogContentModel.getTitle());
                    desc1Tv.setText(blogContentModel.getDescription());
                    descLl_1.setVisibility(View.VISIBLE);
                }else if(i == 1){
                    title2Tv.setText(blogContentModel.getTitle());
                    desc2Tv.setText(blogContentModel.getDescription());
                    descLl_2.setVisibility(View.VISIBLE);
                }else if(i == 2){
                    title3Tv.setText(blogContentModel.getTitle());
                    desc3Tv.setText(blogContentModel.getDescription());
                    descLl_3.setVisibility(View.VISIBLE);
                }else if(i == 3){
                    title4Tv.setText(blogContentModel.getTitle());
                    desc4Tv.setText(blogContentModel.getDescription());
                    descLl_4.setVisibility(View.VISIBLE);
                }else if(i == 4){
                    title5Tv.setText(blogContentModel.getTitle());
                    desc5Tv.setText(blogContentModel.getDescription());
                    descLl_5.setVisibility(View.VISIBLE);
                }
            }

            // getBlog_source must not be null here; an empty string hides the source line.
            if(sportidoBlogNew.getBlog_source().isEmpty()){
                source_tv.setVisibility(View.GONE);
            }else {
                source_tv.setText("Source " + sportidoBlogNew.getBlog_source());
                source_tv.setVisibility(View.VISIBLE);
            }

            // A video takes precedence: only the first URL is used, its id is extracted, and the
            // static image is hidden. Images are shown only when there is no video.
            if(sportidoBlogNew.getBlog_video_arr().length() >0){
                try {
                    playingVideoCode = Utilities.getYouTubeVideoId(sportidoBlogNew.getBlog_video_arr().getString(0));
                    blogImage.setVisibility(View.GONE);
                    youTubeView.setVisibility(View.VISIBLE);
                    // Initialization is asynchronous; the video starts in onInitializationSuccess,
                    // or onInitializationFailure reports the error.
                    youTubeView.initialize(getString(R.string.youtube_api_key), this);
                    // Video posts get an empty image path. blogImage is hidden for them, so it
                    // cannot be tapped to open that path.
                    sportidoBlogNew.setBlog_image("");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if(sportidoBlogNew.getBlog_images_arr().length() >0){
                try {
                    ArrayList<String> blogImageArr = new ArrayList<>();
                    for (int i = 0; i < sportidoBlogNew.getBlog_images_arr().length(); i++) {
                        blogImageArr.add(sportidoBlogNew.getBlog_images_arr().getString(i));
                    }

                    fillBannerInViewPages(blogImageArr);
                    bannerRl.setVisibility(View.VISIBLE);
                    youTubeView.setVisibility(View.GONE);
                    // The first image becomes the one opened full screen when blogImage is tapped.
                    sportidoBlogNew.setBlog_image(sportidoBlogNew.getBlog_images_arr().getString(0));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            if(sportidoBlogNew!=null) {
                // Both coordinates are needed. If the map is not ready yet, showProviderLocation
                // only requests it, and onMapReady repeats this check.
                if (sportidoBlogNew.getBlog_latitude() != null && sportidoBlogNew.getBlog_longitude() != null) {
                    showProviderLocation();
                    locationCv.setVisibility(View.VISIBLE);
                }else{
                    locationCv.setVisibility(View.GONE);
                }
            }else{
                locationCv.setVisibility(View.GONE);
            }

            if(sportidoBlogNew.getBlog_locality()!=null){
                localityTv.setText(sportidoBlogNew.getBlog_locality());
                localityTv.setVisibility(View.VISIBLE);
            }else{
                localityTv.setVisibility(View.GONE);
            }

            // The literal string "null" leaves blogLikeStatus and the icon as they were. "1" means
            // liked, and any other value means unliked.
            if(!sportidoBlogNew.getBlog_like_dislike().equalsIgnoreCase("null")){
                if(sportidoBlogNew.getBlog_like_dislike().equalsIgnoreCase("1")){
                    blogLikeStatus = true;
                    likeImgBtn.setImageResource(R.drawable.like_filled);
                }else{
                    blogLikeStatus = false;
                    likeImgBtn.setImageResource(R.drawable.ic_like_blank_v3);
                }
            }
        }
    }


    /**
     * Picks a destination screen by the tag's type, compared ignoring case, and passes the tag
     * value under the extra that screen expects.
     */
    private void goToRedirectTag(final RedirectTagsModel tagValue) {
        if (tagValue.getType().equalsIgnoreCase("subtype")) {
            Intent in = new Intent(mContext, ServiceSlotListActivity.class);
            in.putExtra("SUBTYPE_MODEL", new SubTypeModel(tagValue.getValue(), null));
            mContext.startActivity(in);
        } else if (tagValue.getType().equalsIgnoreCase("profile")) {
            Intent in = new Intent(mContext, PlayersProfile.class);
            in.putExtra("Player_id", tagValue.getValue());
            mContext.startActivity(in);
        }else if(tagValue.getType().equalsIgnoreCase("offer")){
            Intent in = new Intent(mContext, WidgetOfferActivity.class);
            in.putExtra("Player_id", tagValue.getValue());
            mContext.startActivity(in);
        }else if(tagValue.getType().equalsIgnoreCase("providersubtype")){
            try {
                Intent in = new Intent(mContext, ServiceSlotListActivity.class);
                // The value holds comma-separated parts, and only the first is used as the subtype
                // id; for example, "14,3" opens subtype "14". A failure here is caught and skips
                // navigation.
                in.putExtra("SUBTYPE_MODEL", new SubTypeModel(tagValue.getValue().split(",")[0], null));
                mContext.startActivity(in);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(tagValue.getType().equalsIgnoreCase("sportidoevent")){
            EventModel eventModel = new EventModel();
            eventModel.setEvent_id(tagValue.getValue());
            Intent in = new Intent(mContext, SportidoEventLanding.class);
            in.putExtra("EventModel",eventModel);
            mContext.startActivity(in);
        }else if(tagValue.getType().equalsIgnoreCase("userevent")){
            EventModel eventModel = new EventModel();
            eventModel.setEvent_id(tagValue.getValue());
            Intent in = new Intent(mContext, UserEventLanding.class);
            in.putExtra("EventModel",eventModel);
            mContext.startActivity(in);
        }else {
            // Any unrecognised type opens the update prompt with the banner reason.
            Intent in = new Intent(mContext, AppUpdateDialogActivity.class);
            in.putExtra("Type","VERSION_UPDATE_FOR_BANNER");
            mContext.startActivity(in);
        }

        // Logged after every branch, including the fallback, with the intent blog's id and the
        // tag's value and type.
        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_blog_tag", new HashMap<String, Object>() {{
            put("Blog_Id", sportidoBlog.getBlog_id());
            put("Redirect_Value", tagValue.getValue());
            put("Redirect_Type", tagValue.getType());
        }});
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            // Home is treated as back, so the result intent is also set on this path.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Hands back the list position and the intent blog, whose like flag and total CheerLocal
        // may have changed, so the caller can refresh its item.
        Intent in = new Intent();
        in.putExtra("postion_id", modelPosition);
        in.putExtra("SportidoBlog", sportidoBlog);
        setResult(RESULT_OK, in);
        finish();
        // Called right after finish to apply the slide exit animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View view) {
        // Several views share this listener, and matching the clicked view's id picks the action.
        if (view.getId() == likeImgBtn.getId()){
            giveCheer();
        }else if (view.getId() == backBtnImg.getId()) {
            onBackPressed();
        }
        else if ((view.getId() == CallRl.getId()) || (view.getId() == callImgBtn.getId())){
            startCall();
        }
        else if (view.getId() == blogImage.getId()){
            // Before the first successful load there is no image path, so taps are ignored.
            if (sportidoBlogNew != null) {
                Intent intent = new Intent(FeedSportidoBlogActivity.this, PlayerPicActivity.class);
                intent.putExtra("Type", "ImageUrlCommon");
                intent.putExtra("ImageUrl",ImageUrl.getDbImageUrl(sportidoBlogNew.getBlog_image()));
                startActivity(intent);
            }
        }
        else if(view.getId() == shareImgBtn.getId()){
            // Shares the intent blog, not the reloaded one.
            shareContent =  new ShareOutSide(FeedSportidoBlogActivity.this,sportidoBlog, "Blog");
            shareContent.sharePostOutSide("Blog");
            AddAnalytics.addFireBaseAppsFlyerEvent(getApplicationContext(), "Share_blog", "SportidoBlogId : " + sportidoBlog.getBlog_id());
        }else if(view.getId() == more_info_rl.getId()){
            if(sportidoBlogNew != null) {
                // Only the first redirect tag is followed; an empty list makes the tap do nothing.
                if ((sportidoBlogNew.getBlog_redirection_arr().size() > 0)) {
                    goToRedirectTag(sportidoBlogNew.getBlog_redirection_arr().get(0));
                }
            }
        }
    }

    /**
     * Reads blogLikeStatus before flipping it. The icon and analytics show the new state,
     * updateLikes adjusts the count from the old state, and only then are the flag and the intent
     * blog's like value toggled.
     */
    private void CheerLocal() {

        if (blogLikeStatus) {
            likeImgBtn.setImageResource(R.drawable.ic_like_blank_v3);
            // The event name follows from the old state, so a tap on a liked blog logs an unlike.
            AddAnalytics.addFireBaseAppsFlyerEvent(getApplicationContext(), "Unlike_blog", "SportidoBlogId : " + sportidoBlog.getBlog_id());
        } else {
            likeImgBtn.setImageResource(R.drawable.like_filled);
            AddAnalytics.addFireBaseAppsFlyerEvent(getApplicationContext(), "Like_blog", "SportidoBlogId : " + sportidoBlog.getBlog_id());
        }

        updateLikes();

        if (blogLikeStatus) {
            blogLikeStatus = false;
            sportidoBlog.setBlog_like_dislike("0");
        } else {
            blogLikeStatus = true;
            sportidoBlog.setBlog_like_dislike("1");
        }
    }

    /**
     * Parses the intent blog's total, which must be a decimal integer string. A liked blog loses
     * one and an unliked one gains one, so "5" becomes "4" or "6"; "0" while liked gives -1, so
     * "0" is kept.
     */
    private void updateLikes() {

        int currentLikes = Integer.parseInt(sportidoBlog.getBlog_total_likes());
        if (blogLikeStatus) {
            currentLikes--;
        }
        else {
            currentLikes++;
        }

        // Only a non-negative result is written back. A drop below zero keeps the previous
        // total.
        if (currentLikes >= 0) {
            sportidoBlog.setBlog_total_likes(String.valueOf(currentLikes));
        }
    }

    public void startCall(){
        // ACTION_DIAL only opens the dialer with the number filled in. The user id follows a
        // comma, which dialers treat as a pause before sending more digits.
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "01100000000" + "," + pref.getUserId()));
        startActivity(callIntent);
    }

    //----------------------------------------------------Google Map-----------------------------------------------------
    public boolean isLocationPermissionGranted() {
        // Runtime permission checks apply from API 23; earlier versions grant permissions at
        // install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                return true;
            } else {

                Log.v(TAG, "Permission is revoked");
                // Asks for both permissions with request code 11 and returns false, so the caller
                // skips map setup this time.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 11);
                return false;
            }

        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG, "Permission is granted");
            return true;
        }
    }

    @Override
    public void onMapReady(GoogleMap map)
    {
        // Without permission the map is not stored, so googleMap stays null and a later
        // showProviderLocation call requests it again.
        if(isLocationPermissionGranted()) {
            this.googleMap = map;
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            // setMyLocationEnabled needs a location permission; this returns before it when
            // neither permission is held.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            googleMap.setMyLocationEnabled(true);
            googleMap.setIndoorEnabled(true);
            googleMap.setBuildingsEnabled(true);

            UiSettings settings = googleMap.getUiSettings();
            settings.setZoomControlsEnabled(true);

            // Data may already be loaded when the map arrives, and this branch places the marker
            // in that order of events.
            if (sportidoBlogNew != null) {
                if (sportidoBlogNew.getBlog_latitude() != null && sportidoBlogNew.getBlog_longitude() != null) {
                    showProviderLocation();
                    locationCv.setVisibility(View.VISIBLE);
                } else{
                    locationCv.setVisibility(View.GONE);
                }
            } else {
                locationCv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With no map, it asks for one and lets onMapReady call back here. With a map, it parses the
     * stored coordinates, drops a marker, centres on it and zooms to level 11. A non-numeric
     * coordinate throws and is caught, so no marker appears.
     */
    private void showProviderLocation(){    //map view load check
        try {
            if (googleMap == null) {
                ((MapFragment) FeedSportidoBlogActivity.this.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(FeedSportidoBlogActivity.this);
            } else {
                googleMap.setOnMapClickListener(this);
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

                double providerLatitude = Double.parseDouble(sportidoBlogNew.getBlog_latitude());
                double providerLongitude = Double.parseDouble(sportidoBlogNew.getBlog_longitude());

                LatLng location = new LatLng(providerLatitude, providerLongitude);
                googleMap.addMarker(new MarkerOptions().position(location));
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(location));
                // moveCamera centres at once, and zoomTo(11) then animates only the zoom, keeping
                // that centre.
                googleMap.animateCamera(CameraUpdateFactory.zoomTo(11));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onMapClick(LatLng latLng){

        // A tap anywhere on the map opens the location screen for the blog's stored coordinates,
        // not for the tapped point.
        if (sportidoBlogNew != null) {
            if (sportidoBlogNew.getBlog_latitude() != null) {
                LocationModel location = new LocationModel();
                location.setLatitude(sportidoBlogNew.getBlog_latitude());
                location.setLongitude(sportidoBlogNew.getBlog_longitude());
                Intent in = new Intent(FeedSportidoBlogActivity.this, CommonLocationActivity.class);
                in.putExtra("Location", location);
                startActivity(in);
            }
        }
    }
}
