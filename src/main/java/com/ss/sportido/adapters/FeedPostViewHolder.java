/*
 * Shows one post in the home feed and handles every tap on it. The constructor finds the row's
 * views and sends taps on nine of them to onClick. onClick reads the tapped PostFeedModel from the
 * shared feedList at the holder's current adapter position. It then opens the discussion screen,
 * the creator's profile or the tagged-player list, shares the post outside the app, or toggles a
 * cheer. A cheer is shown twice: updateCheerPlayerLocal changes the icon and count at once, then
 * HomeCheerAsynTask calls onCheerResponse, and on success updateCheerPlayer rewrites the post's
 * cheer JSON and refreshes the adapter. context and pref are only assigned in onClick, so every
 * helper that reads them needs a click to have happened first.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ss.sportido.R;
import com.ss.sportido.activity.exploreFeed.HomeCheerAsynTask;
import com.ss.sportido.activity.exploreFeed.HomeCheerResponse;
import com.ss.sportido.activity.exploreFeed.HomeFeedFragment;
import com.ss.sportido.activity.exploreFeed.LandingPage.FeedDiscussionLandingActivity;
import com.ss.sportido.activity.playersFeed.CommonPlayersListActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.activity.share.ShareOutSide;
import com.ss.sportido.adapters.ViewHolders.HomeFeedsViewHolders;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.PostFeedModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedPostViewHolder extends HomeFeedsViewHolders implements View.OnClickListener, HomeCheerResponse {
    public TextView creator_name_tv, with_people_tv, post_time_tv, post_distance_tv;
    public TextView post_description_tv,cheer_tv, comment_tv;
    public ImageView cheer_img, comment_img;
    public RoundImage profile_image;
    public ImageView post_image;
    public LinearLayout feed_layout;
    public RelativeLayout share_rl;
    public View verticle_view;
    /**
     * This is the same list object the adapter passed in. Click positions index into it, and
     * updateCheerPlayer writes back into it.
     */
    private ArrayList<Object> feedList;
    private HomeFeedAdapter adapter;
    Fragment mFragment;
    private HomeCheerAsynTask asynTask;
    /**
     * Holds the post whose cheer request was last sent. onCheerResponse applies the server result
     * to this post, not to whatever post the holder shows when the reply arrives.
     */
    private PostFeedModel cheerPostFeed;
    /**
     * Created anew on each click. isExist and removeFromJsonArray read the current user's id from
     * it, so they can only run after onClick has set it.
     */
    private UserPreferences pref;
    ShareOutSide shareContent;
    Animation animation_zoom_out, animation_zoom_in;
    Context context;
    public FeedPostViewHolder(Fragment mFragment,HomeFeedAdapter adapter, View itemView, ArrayList<Object> feedList) {
        super(itemView);
        creator_name_tv = itemView.findViewById(R.id.creator_name_tv);
        with_people_tv = itemView.findViewById(R.id.with_people);
        post_time_tv = itemView.findViewById(R.id.time_tv);
        post_distance_tv = itemView.findViewById(R.id.distance_tv);
        post_description_tv = itemView.findViewById(R.id.post_description_tv);
        // LinkMovementMethod lets link spans in the description react to taps instead of being
        // plain styled text.
        post_description_tv.setMovementMethod(LinkMovementMethod.getInstance());
        Linkify.addLinks(post_description_tv, Linkify.ALL);
        cheer_tv=itemView.findViewById(R.id.feedCheerTxt);
        comment_tv=itemView.findViewById(R.id.feedCommentTxt);
        cheer_img=itemView.findViewById(R.id.feedCheerIcon);
        comment_img=itemView.findViewById(R.id.feedCommentIcon);
        profile_image = itemView.findViewById(R.id.profile_image);
        post_image = itemView.findViewById(R.id.post_image);
        feed_layout=itemView.findViewById(R.id.feed_layout);
        share_rl=itemView.findViewById(R.id.feedShareRelative);
        verticle_view=itemView.findViewById(R.id.feedShareView);
        // The share button and its divider are made visible for every post row built by this
        // holder.
        share_rl.setVisibility(View.VISIBLE);
        verticle_view.setVisibility(View.VISIBLE);
        this.feedList = feedList;
        this.adapter = adapter;
        this.mFragment = mFragment;
        feed_layout.setOnClickListener(this);
        profile_image.setOnClickListener(this);
        creator_name_tv.setOnClickListener(this);
        cheer_tv.setOnClickListener(this);
        comment_tv.setOnClickListener(this);
        cheer_img.setOnClickListener(this);
        comment_img.setOnClickListener(this);
        with_people_tv.setOnClickListener(this);
        share_rl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition is -1 (NO_POSITION) while the holder is unbound or its item has just
        // been removed. Returning early keeps feedList.get from receiving a negative index.
        if (getAdapterPosition() < 0) return;
        // feedList holds Object because it mixes row types. The cast relies on the entry at this
        // row's position being a post.
        PostFeedModel postFeed = (PostFeedModel) feedList.get(getAdapterPosition());
            context=v.getContext();
        pref=new UserPreferences(context);
        shareContent=new ShareOutSide(context,postFeed,"Post");
        animation_zoom_in = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
        animation_zoom_out = AnimationUtils.loadAnimation(context, R.anim.zoom_out);
        // The feed body, comment text and comment icon all open the discussion. The zoom animation
        // always plays on the comment text, whichever of the three was tapped.
        if(feed_layout.getId()==v.getId()||comment_tv.getId()==v.getId()||comment_img.getId()==v.getId()){
            comment_tv.startAnimation(animation_zoom_in);
            Intent intent = new Intent(context, FeedDiscussionLandingActivity.class);
            // The position is sent as a string under the key "postion_id". The fragment starts the
            // activity with request code 700, so the result returns to HomeFeedFragment.
            intent.putExtra("postion_id", String.valueOf(getAdapterPosition()));
            intent.putExtra("PostFeed", postFeed);
            ((HomeFeedFragment) mFragment).startEventLandingActivity(intent, 700);
        }else if(v.getId()==profile_image.getId()||v.getId()==creator_name_tv.getId()){
            Intent intent = new Intent(context, PlayersProfile.class);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run even when the view's context is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Player_id",postFeed.getPost_creator_id());
            context.startActivity(intent);
        }
        else if(v.getId()==cheer_tv.getId()||v.getId()==cheer_img.getId()){
            // The on-screen change is predicted from the model's current cheer JSON before the
            // request is sent. The model itself stays unchanged until the server replies.
            updateCheerPlayerLocal();

            cheer_tv.startAnimation(animation_zoom_in);
            // Saved so that the reply updates this post even if the holder is rebound to another
            // row in the meantime.
            cheerPostFeed = postFeed;
            // The 0 passed here comes back as feedType in onCheerResponse, which acts on 0 only.
            asynTask = new HomeCheerAsynTask(context,this,0,postFeed.getPost_id());
            asynTask.execute();
        }else if(v.getId()==with_people_tv.getId()){
            OpenTaggedPlayerList(postFeed);
        } else if (v.getId()==share_rl.getId()) {
            shareContent.sharePostOutSide("Others");

        }
    }
    /**
     * Turns the post's tagged-player JSON into UserModels from "player_id", "name" and "fb_id",
     * then opens the list screen. If the array text does not parse, the list stays null and
     * nothing opens. If a later entry lacks a key, the entries already read are still shown. An
     * empty array opens nothing.
     */
    private void OpenTaggedPlayerList(PostFeedModel postFeed) {
        ArrayList<UserModel> DefaultTaggedPlayerArrayList = null;
        try {
            JSONArray playersArray = new JSONArray(postFeed.getPost_tagged_players_json());
            DefaultTaggedPlayerArrayList = new ArrayList<>();
            for (int i = 0; i < playersArray.length(); i++) {
                UserModel userModel = new UserModel();
                userModel.setUser_id((playersArray.getJSONObject(i).getString("player_id")));
                userModel.setName((playersArray.getJSONObject(i).getString("name")));
                userModel.setFb_id((playersArray.getJSONObject(i).getString("fb_id")));
                DefaultTaggedPlayerArrayList.add(userModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DefaultTaggedPlayerArrayList != null && DefaultTaggedPlayerArrayList.size() > 0) {
            Intent intent = new Intent(context, CommonPlayersListActivity.class);
            intent.putExtra("players_list", DefaultTaggedPlayerArrayList);
            intent.putExtra("Title", "Players Tagged");
            context.startActivity(intent);
        }
    }
    @Override
    public void onCheerResponse(int feedType, JSONObject response) {
        try {
            if (feedType == 0) {
                if (response.getString("success").equalsIgnoreCase("1")) {
                    updateCheerPlayer();
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a confirmed cheer toggle to the saved post and stores the new JSON on the model, so
     * later taps and rebinds see the new state.
     */
    private void updateCheerPlayer() {
        PostFeedModel postFeed = cheerPostFeed;
        if (postFeed == null) {
            return;
        }
        try {
            JSONArray cheerPLayersArray = new JSONArray(postFeed.getCheer_players_json());
            JSONObject jo = new JSONObject();
            jo.put("id",pref.getUserId());
            jo.put("name",pref.getUserName());
            jo.put("fb_id",pref.getUserFbId());
            // Example: for [{"id":"7"},{"id":"9"}] with user "9", the entry is removed, the count
            // becomes getCheerText(1) and the icon goes back to un-cheered. For user "4", a new
            // entry is added and the count becomes 3.
            if (isExist(cheerPLayersArray)) {
                cheerPLayersArray=    removeFromJsonArray(cheerPLayersArray);
                cheer_img.setImageResource(R.drawable.feed_cheer);
            }else{
                cheerPLayersArray.put(jo);
                cheer_img.setImageResource(R.drawable.feed_cheered);
            }
            cheer_tv.setText(Utilities.getCheerText(cheerPLayersArray.length()));
            postFeed.setCheer_players_json(cheerPLayersArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The post's current position is looked up here, when the response arrives. notifyDataSetChanged rebinds
        // every row.
        int index = feedList.indexOf(postFeed);
        // indexOf is -1 when the post has left the list, so the write-back is skipped.
        if (index >= 0) {
            feedList.set(index,postFeed);
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Predicts the count without changing the model: length minus 1 if the user has already
     * cheered, else length plus 1. For example, 3 cheers without the user shows getCheerText(4).
     */
    private void updateCheerPlayerLocal() {
        PostFeedModel postFeed = (PostFeedModel) feedList.get(getAdapterPosition());
        try {
            JSONArray cheerPLayersArray = new JSONArray(postFeed.getCheer_players_json());
            if (isExist(cheerPLayersArray)) {
                cheer_img.setImageResource(R.drawable.feed_cheer);
                cheer_tv.setText(Utilities.getCheerText(cheerPLayersArray.length()-1));
            }else{
                cheer_img.setImageResource(R.drawable.feed_cheered);
                cheer_tv.setText(Utilities.getCheerText(cheerPLayersArray.length()+1));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Matches each entry's "id" against the user id, ignoring case. Entries that are not objects
     * or have no "id" are logged and skipped. An empty array returns false.
     */
    private boolean isExist(JSONArray array)
    {
        for(int i=0;i<array.length();i++)
        {
            try {
                if(array.getJSONObject(i).getString("id").equalsIgnoreCase(pref.getUserId()))
                    return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
    /**
     * Builds a new array with every entry whose "id" differs from the user's. Entries that throw
     * while being read are dropped rather than copied.
     */
    private JSONArray removeFromJsonArray(JSONArray array) {
        JSONArray jsnarray=new JSONArray();
        int len= array.length();
        if (array != null) {
            for (int i=0;i<len;i++){
                // Keep every entry except the current user's
                try {
                    if(!array.getJSONObject(i).getString("id").equalsIgnoreCase(pref.getUserId())) {
                        jsnarray.put(array.get(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsnarray;
    }
 }
