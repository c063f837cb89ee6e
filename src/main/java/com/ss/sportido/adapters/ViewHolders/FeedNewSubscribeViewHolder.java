/*
 * Binds a home-feed row about a player subscribing to a service, and handles its clicks. The
 * profile image and the player name open that player's profile. The comment label hands a
 * landing-screen intent to the hosting fragment. Taps on the provider image or the service name do
 * nothing. A like tap sends a cheer request through HomeCheerAsynTask. Only after a successful
 * response is the current user toggled in the model's cheer-players JSON, the like label redrawn
 * and the adapter refreshed. onClick must precede onCheerResponse, since it stores the context,
 * preferences and model the update uses.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ss.sportido.R;
import com.ss.sportido.activity.exploreFeed.HomeCheerAsynTask;
import com.ss.sportido.activity.exploreFeed.HomeCheerResponse;
import com.ss.sportido.activity.exploreFeed.HomeFeedFragment;
import com.ss.sportido.activity.exploreFeed.LandingPage.FeedSubscribeLandingActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.adapters.HomeFeedAdapter;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.FeedNewSubscribeModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedNewSubscribeViewHolder extends HomeFeedsViewHolders
        implements View.OnClickListener, HomeCheerResponse {

    public TextView subscribe_time_tv,subscriber_player,subscribe_serviceName_tv,subscriber_serviceProvider_tv,subscribe_distance_tv,subscribe_connection_tv;
    public TextView like_tv,comment_tv;
    public ImageView profile_image,provider_image;
    public RatingBar provider_rate;
    private HomeFeedAdapter adapter;
    /**
     * List shared with the adapter. Entries are read by this holder's position and cast to
     * FeedNewSubscribeModel.
     */
    private ArrayList<Object> feedList;
    Context context;
    private UserPreferences pref;
    private HomeCheerAsynTask asynTask;
    /**
     * Model remembered at the like tap, for use when the asynchronous response comes back.
     */
    private FeedNewSubscribeModel cheerModel;
    Animation animation_zoom_in, animation_zoom_out;
    Fragment mFragment;


    public FeedNewSubscribeViewHolder(Fragment mFragment, HomeFeedAdapter adapter, View itemView, ArrayList<Object> huddleAdapterList) {
        super(itemView);

        subscriber_player = (TextView) itemView.findViewById(R.id.service_name_tv);
        subscribe_serviceName_tv = (TextView) itemView.findViewById(R.id.sub_service_tv);
        subscribe_time_tv = (TextView) itemView.findViewById(R.id.subscribe_time_tv);
        subscriber_serviceProvider_tv = (TextView) itemView.findViewById(R.id.subscribe_service_tv);
        subscribe_distance_tv = (TextView) itemView.findViewById(R.id.subscribe_distance_tv);
        subscribe_connection_tv = (TextView) itemView.findViewById(R.id.subscribe_connection_tv);
        like_tv = (TextView) itemView.findViewById(R.id.like_tv);
        comment_tv = (TextView) itemView.findViewById(R.id.comment_tv);
        profile_image = (ImageView) itemView.findViewById(R.id.profile_image);
        provider_image=(ImageView)itemView.findViewById(R.id.provider_imageView);
        provider_rate=(RatingBar)itemView.findViewById(R.id.provider_ratingBar);

        this.adapter = adapter;
        this.feedList = huddleAdapterList;
        this.mFragment = mFragment;

        like_tv.setOnClickListener(this);
        comment_tv.setOnClickListener(this);
        profile_image.setOnClickListener(this);
        subscriber_player.setOnClickListener(this);
        subscribe_serviceName_tv.setOnClickListener(this);
        provider_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        context = view.getContext();
        // getPosition gives the holder's current position. The cast throws ClassCastException if
        // the entry there is another feed type.
        FeedNewSubscribeModel model = (FeedNewSubscribeModel) feedList.get(getPosition());
        // Preferences are rebuilt on each tap. isExist and removeFromJsonArray compare against the
        // user id they hold.
        pref = new UserPreferences(context);


        animation_zoom_in = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
        animation_zoom_out = AnimationUtils.loadAnimation(context, R.anim.zoom_out);


        if(comment_tv.getId() == view.getId()){
            comment_tv.startAnimation(animation_zoom_in);
            // The fragment starts this intent with code 705, so mFragment must be a
            // HomeFeedFragment for the cast to succeed. The position is passed as a string under
            // "postion_id".
            Intent in=new Intent(context, FeedSubscribeLandingActivity.class);
            in.putExtra("postion_id", String.valueOf(getPosition()));
            in.putExtra("NewSubscribeFeed", model);
            ((HomeFeedFragment)mFragment).startEventLandingActivity(in,705);

        }

        else if(view.getId() == profile_image.getId() || view.getId() == subscriber_player.getId()){
            Intent intent = new Intent(context, PlayersProfile.class);
            // NEW_TASK lets the profile start even if the view's context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Player_id", model.getNewSubscribe_player_id());
            context.startActivity(intent);
        }
        else if(view.getId() == provider_image.getId() || view.getId() == subscribe_serviceName_tv.getId() ) {
            // provider clicks have no action
        }


        else if(view.getId() == like_tv.getId()){
            // No local preview happens here. The icon and count change only once the server
            // reports success.
            like_tv.startAnimation(animation_zoom_in);
            cheerModel = model;
            // Code 5 tags the request, and the cheer targets the subscribed service's id rather
            // than a player id.
            asynTask = new HomeCheerAsynTask(context,this,5,model.getNewSubscribe_service_id());
            asynTask.execute();
        }

    }

    @Override
    public void onCheerResponse(int requestCode, JSONObject response) {

        try {
            if (requestCode == 5 ) {
                // Any "success" value other than "1", ignoring case, leaves the model and views
                // unchanged. A missing key is caught and logged.
                if (response.getString("success").equalsIgnoreCase("1")) {
                    updateCheerPlayer();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void updateCheerPlayer() {
        // Uses the model saved at tap time, not whatever the holder shows now.
        FeedNewSubscribeModel model = cheerModel;

        try {
            // load
            JSONArray cheerArr = new JSONArray(model.getCheer_players_json());

            // user info
            JSONObject userObj = new JSONObject();
            // The user object is appended only when the user is not yet in the array. Its "id" is
            // the field the toggle checks compare.
            userObj.put("id", pref.getUserId());
            userObj.put("name", pref.getUserName());
            userObj.put("fb_id", pref.getUserFbId());

            // check and update cheer list
            if (isExist(cheerArr)) {
                // Toggle example: with [A, me] the array becomes [A] with the plain thumb drawn
                // left of the text; with [A] it becomes [A, me] with the cheered thumb. The label
                // then shows the raw length, 1 or 2.
                cheerArr = removeFromJsonArray(cheerArr);
                like_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.thumbup),null,null,null);
            } else {
                cheerArr.put(userObj);
                like_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.thumbup_cheer),null,null,null);
            }

            // after update of cheer list
            like_tv.setText(String.valueOf(cheerArr.length()));
            // Stores the toggled array back as a string, so the next toggle or rebind starts from
            // it.
            model.setCheer_players_json(cheerArr.toString());


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Skips the set when the model is no longer listed. notifyDataSetChanged then rebinds
        // every visible row from the list.
        int index = feedList.indexOf(model);
        if (index != -1) {
            feedList.set(index, model);
        }
        adapter.notifyDataSetChanged();
    }



    /**
     * True when any entry's "id" matches the user id ignoring case. Entries that fail to read are
     * logged and skipped, and an empty array gives false.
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
     * Returns a new array that keeps every entry whose "id" differs from the user's, so repeated
     * user entries all vanish. Unreadable entries are dropped too.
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
