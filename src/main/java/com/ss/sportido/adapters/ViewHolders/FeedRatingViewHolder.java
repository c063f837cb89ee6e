/*
 * Binds a home-feed row for a rating review, and handles its clicks. The profile image and the
 * reviewer name open the reviewer's profile. The comment label, the provider image and the
 * reviewed name do nothing. A like tap sends a cheer request for the rating through
 * HomeCheerAsynTask. After a successful response, the current user is toggled in the model's
 * cheer-players JSON, the like label and count are redrawn and the adapter is refreshed. onClick
 * must run first, since it stores the context, preferences and model that the response handler
 * uses.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ss.sportido.R;
import com.ss.sportido.activity.exploreFeed.HomeCheerAsynTask;
import com.ss.sportido.activity.exploreFeed.HomeCheerResponse;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.adapters.HomeFeedAdapter;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.FeedRatingModel;
import com.ss.sportido.utilities.RatingStarColor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedRatingViewHolder extends HomeFeedsViewHolders
        implements View.OnClickListener, HomeCheerResponse {

    public TextView review_by_tv,review_to_tv,review_description_tv;
    public TextView review_time_tv,review_title_tv,review_distance_tv;
    public TextView review_like_tv,review_comment_tv;
    public ImageView profile_image,provider_image;
    public RatingBar provider_rate;
    public LinearLayout review_feed_layout;
    private HomeFeedAdapter adapter;
    /**
     * Shared with the adapter. The entry at this holder's position is cast to FeedRatingModel in
     * onClick.
     */
    private ArrayList<Object> feedList;
    Context context;
    private UserPreferences pref;
    private HomeCheerAsynTask asynTask;
    /**
     * Model captured at the like tap, read by updateCheerPlayer when the asynchronous reply
     * arrives.
     */
    private FeedRatingModel cheerModel;
    Animation animation_zoom_in, animation_zoom_out;
    Fragment mFragment;


    public FeedRatingViewHolder(Fragment mFragment, HomeFeedAdapter adapter, View itemView, ArrayList<Object> huddleAdapterList) {

        super(itemView);
        review_by_tv = (TextView) itemView.findViewById(R.id.review_by_tv);
        review_to_tv=(TextView)itemView.findViewById(R.id.sub_service_tv);
        review_time_tv = (TextView) itemView.findViewById(R.id.review_time_tv);
        review_title_tv=(TextView)itemView.findViewById(R.id.review_title_tv);
        review_distance_tv = (TextView) itemView.findViewById(R.id.review_distance_tv);
        review_description_tv=(TextView)itemView.findViewById(R.id.review_tv);
        review_like_tv = (TextView) itemView.findViewById(R.id.like_tv);
        review_comment_tv = (TextView) itemView.findViewById(R.id.comment_tv);
        profile_image = (ImageView) itemView.findViewById(R.id.profile_image);
        provider_image=(ImageView)itemView.findViewById(R.id.provider_imageView);
        provider_rate=(RatingBar)itemView.findViewById(R.id.provider_ratings);
        // Star styling is applied once, when the holder is created, using the item view's context
        // rather than on each bind.
        RatingStarColor.changeStarColor(itemView.getContext(),provider_rate);
        review_feed_layout=(LinearLayout) itemView.findViewById(R.id.review_feed_llayout);

        this.adapter = adapter;
        this.feedList = huddleAdapterList;
        this.mFragment = mFragment;

        review_comment_tv.setOnClickListener(this);
        profile_image.setOnClickListener(this);
        review_by_tv.setOnClickListener(this);
        review_like_tv.setOnClickListener(this);
        review_to_tv.setOnClickListener(this);
        provider_image.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        context = view.getContext();
        // getPosition gives the current row position. The entry there must be a FeedRatingModel or
        // the cast throws.
        FeedRatingModel model = (FeedRatingModel) feedList.get(getPosition());
        // Preferences are recreated per tap. The cheer toggle later reads the user id, name and id
        // fields from them.
        pref = new UserPreferences(context);

        animation_zoom_in = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
        animation_zoom_out = AnimationUtils.loadAnimation(context, R.anim.zoom_out);


        if(view.getId() == review_comment_tv.getId()){
            // comment clicks have no action
        }

        else if(view.getId() == profile_image.getId() || view.getId() == review_by_tv.getId()){
            // NEW_TASK allows the profile to start even when the view's context is not an
            // Activity.
            Intent intent = new Intent(context, PlayersProfile.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Player_id", model.getRating_player_id());
            context.startActivity(intent);
        }
        else if(view.getId() == provider_image.getId() || view.getId() == review_to_tv.getId() ) {
            // provider clicks have no action
        }
        else if(view.getId() == review_like_tv.getId()){
            // The icon and count are not changed before the request. They update only in
            // updateCheerPlayer, after success.
            review_like_tv.startAnimation(animation_zoom_in);
            cheerModel = model;
            // Code 1 tags the request, and the cheer targets the rating id rather than a player
            // id.
            asynTask = new HomeCheerAsynTask(context,this,1,model.getRating_rating_id());
            asynTask.execute();
        }

    }

    @Override
    public void onCheerResponse(int requestCode, JSONObject response) {
        try {
            if (requestCode == 1 ) {
                // Only a "success" of "1", ignoring case, applies the toggle. A missing key throws
                // JSONException, which is caught and logged.
                if (response.getString("success").equalsIgnoreCase("1")) {
                    updateCheerPlayer();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void updateCheerPlayer() {
        // Reads the model saved at tap time rather than the current position.
        FeedRatingModel model = cheerModel;

        try {
            // load
            JSONArray cheerArr = new JSONArray(model.getCheer_players_json());

            // user info
            JSONObject userObj = new JSONObject();
            // The user object is appended only when the user is absent. Its "id" is what the match
            // compares.
            userObj.put("id", pref.getUserId());
            userObj.put("name", pref.getUserName());
            userObj.put("fb_id", pref.getUserFbId());

            // check and update cheer list
            if (isExist(cheerArr)) {
                // Toggle example: [A, me] becomes [A] and shows the plain thumb; [A] becomes [A,
                // me] and shows the cheered thumb. The label then shows the raw length.
                cheerArr = removeFromJsonArray(cheerArr);
                review_like_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.thumbup),null,null,null);
            } else {
                cheerArr.put(userObj);
                review_like_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.thumbup_cheer),null,null,null);
            }

            // after update of cheer list
            review_like_tv.setText(String.valueOf(cheerArr.length()));
            // Saves the toggled array as a string on the model, so rebinds and the next toggle see
            // it.
            model.setCheer_players_json(cheerArr.toString());


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A -1 index skips the set, and notifyDataSetChanged then rebinds every visible row.
        int index = feedList.indexOf(model);
        if (index >= 0) {
            feedList.set(index, model);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Case-insensitive match on "id". Entries that fail to read are logged and skipped, and an
     * empty array gives false.
     */
    private boolean isExist(JSONArray cheerArr) {
        for (int i = 0; i < cheerArr.length(); i++) {
            try {
                JSONObject arrObj = cheerArr.getJSONObject(i);
                if (arrObj != null && arrObj.getString("id").equalsIgnoreCase(pref.getUserId())) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Keeps every entry whose "id" differs from the user's, so all duplicates of the user go.
     * Entries that cannot be read are dropped as well.
     */
    private JSONArray removeFromJsonArray(JSONArray cheerArr) {
        JSONArray m_jsonArray = new JSONArray();
        int size = cheerArr.length();

        if (cheerArr != null) {
            for (int i = 0; i < size; i++) {
                try {
                    JSONObject arrObj = cheerArr.getJSONObject(i);
                    if (!arrObj.getString("id").equalsIgnoreCase(pref.getUserId())) {
                        m_jsonArray.put(cheerArr.get(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return m_jsonArray;
    }
}
