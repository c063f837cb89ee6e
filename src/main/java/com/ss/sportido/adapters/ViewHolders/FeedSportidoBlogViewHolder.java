/*
 * Drives a blog card in the home feed: opening the blog, sharing it, and toggling a like with an
 * optimistic update. A tap maps the adapter position into the shared feed list and reads a
 * SportidoBlog. Taps that open the blog go through HomeFeedFragment with request code 925. A like
 * tap flips the icon, sends a form-encoded POST on an AsyncTask, then at once flips the model's
 * like flag and count and refreshes the adapter. If the POST response is missing or its "success"
 * is not "1", the task flips the model back and refreshes again, reverting the displayed state.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ss.sportido.R;
import com.ss.sportido.activity.exploreFeed.LandingPage.FeedSportidoBlogActivity;
import com.ss.sportido.activity.exploreFeed.HomeFeedFragment;
import com.ss.sportido.activity.share.ShareOutSide;
import com.ss.sportido.adapters.HomeFeedAdapter;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.SportidoBlog;
import com.ss.sportido.utilities.AddAnalytics;

import java.util.ArrayList;

import org.json.JSONObject;

public class FeedSportidoBlogViewHolder extends HomeFeedsViewHolders implements View.OnClickListener {

    public ImageView blogImage,likeImg;

    public TextView titleTv,descTv,readMoreTv,likeTv;
    public RelativeLayout likeRl,shareRl,playRl;
    private UserPreferences pref;
    private Fragment mFragment;
    private Context context;
    private ArrayList<Object> feedList;
    private ShareOutSide shareContent;
    private JSONObject jsonObject_like;
    /**
     * The request URL and body are held in fields and rebuilt by every giveCheer call.
     */
    private String post_url_like;
    private String post_value_like;
    private HomeFeedAdapter adapter;

    public FeedSportidoBlogViewHolder(Fragment fragment, HomeFeedAdapter adapter, final View itemView, ArrayList<Object> feedList) {
        super(itemView);
        blogImage = (ImageView) itemView.findViewById(R.id.blog_image);
        likeImg = (ImageView) itemView.findViewById(R.id.feedCheerIcon);
        titleTv = (TextView) itemView.findViewById(R.id.blog_title);
        descTv = (TextView) itemView.findViewById(R.id.blog_description_tv);
        readMoreTv = (TextView) itemView.findViewById(R.id.see_more_txt);
        likeTv = (TextView) itemView.findViewById(R.id.feedCheerTxt);
        likeRl = (RelativeLayout) itemView.findViewById(R.id.like_rl);
        shareRl = (RelativeLayout) itemView.findViewById(R.id.share_rl);
        playRl = (RelativeLayout) itemView.findViewById(R.id.play_image_rl);
        mFragment=fragment;
        this.feedList = feedList;
        // This cached context is replaced with the clicked view's context in onClick.
        context=itemView.getContext();
        this.adapter=adapter;
        // Four views open the blog; share and like each have their own branch in onClick.
        readMoreTv.setOnClickListener(this);
        playRl.setOnClickListener(this);
        shareRl.setOnClickListener(this);
        likeRl.setOnClickListener(this);
        blogImage.setOnClickListener(this);
        descTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        context = view.getContext();
        pref = new UserPreferences(context);
        // A negative position (NO_POSITION) means the holder is no longer bound to a row;
        // returning avoids an index error in the list lookup.
        if (getAdapterPosition() < 0) {
            return;
        }
        SportidoBlog sportidoBlog=(SportidoBlog)feedList.get(getAdapterPosition());
                if (view.getId() == readMoreTv.getId() || view.getId() == playRl.getId()
                        || view.getId() == blogImage.getId() || view.getId() == descTv.getId()) {
                    Intent intent = new Intent(context, FeedSportidoBlogActivity.class);
                    // The adapter position is sent as a String extra alongside the blog itself.
                    intent.putExtra("postion_id", String.valueOf(getAdapterPosition()));
                    intent.putExtra("SportidoBlog", sportidoBlog);
                    ((HomeFeedFragment) mFragment).startSportidoBlogActivity(intent, 925);
                }else if(view.getId() == shareRl.getId()){

                    shareContent = new ShareOutSide(context,sportidoBlog,"Blog");
                    shareContent.sharePostOutSide("Blog");
                    AddAnalytics.addFireBaseAppsFlyerEvent(
                            context, "Share_blog","SportidoBlogId : "+sportidoBlog.getBlog_id());

                }else if(view.getId() == likeRl.getId()){
                    // The flag is read before giveCheer toggles it, so "1" (already liked) shows
                    // the empty icon and logs an unlike, while any other value shows the filled
                    // icon and logs a like.
                    if(sportidoBlog.getBlog_like_dislike().equalsIgnoreCase("1")){
                        likeImg.setImageResource(R.drawable.like_unfilled);
                        AddAnalytics.addFireBaseAppsFlyerEvent(
                                context, "Unlike_blog","SportidoBlogId : "+sportidoBlog.getBlog_id());

                    }else{
                        likeImg.setImageResource(R.drawable.like_filled);
                        AddAnalytics.addFireBaseAppsFlyerEvent(
                                context, "Like_blog","SportidoBlogId : "+sportidoBlog.getBlog_id());
                    }
                    giveCheer(sportidoBlog);
            }

    }
    /**
     * Must run after onClick has set pref, because the user id is read from it.
     */
    private void giveCheer(SportidoBlog sportidoBlog){

        post_url_like="http://api.backend.example/blog/like";
        // Uses the same pre-toggle flag: a liked blog sends like=0, otherwise like=1. For example,
        // player 7 and unliked blog 42 give "player_id=7&blog_id=42&like=1".
        if(sportidoBlog.getBlog_like_dislike().equalsIgnoreCase("1")) {
            post_value_like="player_id="+pref.getUserId()+"&blog_id="+sportidoBlog.getBlog_id()+"&like=0";
        }else {
            post_value_like="player_id="+pref.getUserId()+"&blog_id="+sportidoBlog.getBlog_id()+"&like=1";
        }

        cheerPost cp = new cheerPost(sportidoBlog);
        // The body comes first and the URL second, matching voids[0] and voids[1] in
        // doInBackground.
        cp.execute(post_value_like, post_url_like);
        // The optimistic toggle runs right after execute without waiting for the network;
        // updateLikes changes the object that is already in the list, and set() stores it back at
        // the same position.
        SportidoBlog blog=updateLikes(sportidoBlog);
        feedList.set(getAdapterPosition(),blog);
        adapter.notifyDataSetChanged();

    }

    /**
     * The toggle is its own inverse: applying it twice restores both flag and count, which is how
     * a failed request is undone. For example, flag "1" with count "10" becomes "0" and "9".
     * Integer.parseInt throws on a non-numeric count.
     */
    private SportidoBlog updateLikes(SportidoBlog sportidoBlog){
        int likes=Integer.parseInt(sportidoBlog.getBlog_total_likes());
        if(sportidoBlog.getBlog_like_dislike().equalsIgnoreCase("1")){
            likes=likes-1;
            sportidoBlog.setBlog_like_dislike("0");
            sportidoBlog.setBlog_total_likes(String.valueOf(likes));
        }else {
            likes=likes+1;
            sportidoBlog.setBlog_like_dislike("1");
            sportidoBlog.setBlog_total_likes(String.valueOf(likes));
        }
        return sportidoBlog;

    }
    public class cheerPost extends AsyncTask<String, Void, Void> {
        SportidoBlog sportidoBlog;
        /**
         * Stays null if the call throws, and onPostExecute treats null as failure.
         */
        JSONObject response;
        public cheerPost(SportidoBlog sportidoBlog)
        {
            this.sportidoBlog=sportidoBlog;
        }

        @Override
        protected Void doInBackground(String... voids) {

            try {
                WSMain service = new WSMain();
                // Runs on a worker thread; any exception is swallowed below and only shows up as a
                // null response.
                response = service.getJsonObjectViaPostCall(voids[0],voids[1]);
                jsonObject_like = response;
            } catch (Exception ex) {
                ex.getMessage();
            }
            return null;

        }



        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
           // ok starts false, so a null response, a missing "success" key (getString throws) or
           // any value other than "1" all count as failure.
           boolean ok = false;
           try{
               if(null != response){
                   ok = response.getString("success").equalsIgnoreCase("1");
               }
           }catch (Exception e){
            e.getMessage();
        }
           if(!ok){
               // Toggles the task's blog back to its pre-click state and refreshes the list so the
               // count and icon revert.
               updateLikes(sportidoBlog);
               adapter.notifyDataSetChanged();
           }
        }
    }
    private int blackColor = Color.parseColor("#99000000");
    private int transparentColor = Color.parseColor("#00000000");
    public static int UNINITIALIZED = 1;

    public static int INITIALIZING = 2;

    public static int INITIALIZED = 3;
}
