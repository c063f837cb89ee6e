/*
 * Binds a feed card about a player joining and handles comment, profile and cheer taps. A cheer is
 * done in two steps: updateCheerPlayerLocal at once flips the icon and shows the count the toggle
 * will give, then a HomeCheerAsynTask of feed type 6 is started with this holder as its
 * HomeCheerResponse. When onCheerResponse sees type 6 with success "1", updateCheerPlayer applies
 * the toggle to the cheer JSON stored in cheerModel and refreshes the adapter. The current user is
 * matched by the id in UserPreferences, so onClick must set pref before either update runs.
 * cheerModel and pref are shared between the click and the later reply.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ss.sportido.R;
import com.ss.sportido.activity.exploreFeed.HomeCheerAsynTask;
import com.ss.sportido.activity.exploreFeed.HomeCheerResponse;
import com.ss.sportido.activity.exploreFeed.HomeFeedFragment;
import com.ss.sportido.activity.exploreFeed.LandingPage.FeedNewUserLandingActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.adapters.HomeFeedAdapter;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.FeedNewJoinHuddleModel;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedJoinSportido extends HomeFeedsViewHolders implements View.OnClickListener, HomeCheerResponse {

    /**
     * Holds the most recent cheer request; each cheer tap replaces it.
     */
    private HomeCheerAsynTask asynTask;
    /**
     * Model taken at cheer time, so the reply updates that entry even if this holder has since
     * been bound to another row.
     */
    private FeedNewJoinHuddleModel cheerModel;
    public TextView player_name_tv;
    public TextView join_time_tv;
    public TextView join_distance_tv;
    public TextView cheer_tv;
    public TextView comment_tv;
    public RoundImage player_profile;
    public ImageView cheer_img, comment_img,player1_img,player2_img;
    Context context;
    Animation animation_zoom_in, animation_zoom_out;

    Fragment mFragment;
    private HomeFeedAdapter adapter;
    private ArrayList<Object> feedList;
    private UserPreferences pref;

    public FeedJoinSportido(Fragment mFragment, HomeFeedAdapter adapter, View itemView, ArrayList<Object> feedList) {
        super(itemView);

        player_name_tv = itemView.findViewById(R.id.service_name_tv);
        join_time_tv = itemView.findViewById(R.id.time_tv);
        join_distance_tv = itemView.findViewById(R.id.distance_tv);
        cheer_tv = itemView.findViewById(R.id.feedCheerTxt);
        comment_tv = itemView.findViewById(R.id.feedCommentTxt);
        cheer_img = itemView.findViewById(R.id.feedCheerIcon);
        comment_img = itemView.findViewById(R.id.feedCommentIcon);
        player_profile = itemView.findViewById(R.id.profile_image);
        player1_img = itemView.findViewById(R.id.playerImage_1);
        player2_img = itemView.findViewById(R.id.huddle_image);

        this.mFragment = mFragment;
        this.adapter = adapter;
        this.feedList = feedList;

        cheer_tv.setOnClickListener(this);
        comment_tv.setOnClickListener(this);
        cheer_img.setOnClickListener(this);
        comment_img.setOnClickListener(this);
        player1_img.setOnClickListener(this);
        player_profile.setOnClickListener(this);
        player_name_tv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        context=v.getContext();
        pref=new UserPreferences(context);
        // A negative adapter position means the row is being removed or relaid; returning avoids
        // an out-of-range get on feedList.
        if (getAdapterPosition() < 0) return;
        final FeedNewJoinHuddleModel tmp = (FeedNewJoinHuddleModel) feedList.get(getAdapterPosition());
        // Both animations are loaded again on every click.
        animation_zoom_in = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
        animation_zoom_out = AnimationUtils.loadAnimation(context, R.anim.zoom_out);

        // Comment taps open the landing screen through the fragment with request code 706, so its
        // result returns to HomeFeedFragment.
        if (comment_tv.getId() == v.getId() || comment_img.getId() == v.getId()) {
            comment_tv.startAnimation(animation_zoom_in);
            Intent intent = new Intent(context, FeedNewUserLandingActivity.class);
            intent.putExtra("postion_id", String.valueOf(getAdapterPosition()));
            intent.putExtra("JoinHuddleFeed", tmp);
            ((HomeFeedFragment) mFragment).startEventLandingActivity(intent, 706);

        } else if (v.getId() == player1_img.getId() || v.getId() == player_profile.getId() || v.getId() == player_name_tv.getId()) {


            Intent intent = new Intent(context, PlayersProfile.class);
            // FLAG_ACTIVITY_NEW_TASK lets the view's context start the activity even when it is
            // not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Player_id", tmp.getNewJoin_player_id());
            context.startActivity(intent);

        } else if (v.getId() == cheer_tv.getId() || cheer_img.getId() == v.getId()) {
            //cheers
            updateCheerPlayerLocal();
            cheer_tv.startAnimation(animation_zoom_in);
            cheerModel = tmp;
            // The icon and count were already flipped by updateCheerPlayerLocal before this
            // request. The type 6 passed here must match the feedType check in onCheerResponse.
            asynTask = new HomeCheerAsynTask(context, this, 6, tmp.getNewJoin_player_id());
            // Nothing here waits for the reply; the model is changed only in updateCheerPlayer,
            // reached from onCheerResponse.
            asynTask.execute();
        }
    }

    @Override
    public void onCheerResponse(int feedType, JSONObject js) {
        try {
            // Replies of other feed types are ignored; a reply without a "success" key throws
            // JSONException, which is only logged, so the icon and count set by
            // updateCheerPlayerLocal stay as they are.
            if (feedType == 6) {

                if (js.getString("success").equalsIgnoreCase("1")) {
                    updateCheerPlayer();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the current user in the stored cheer list. If the user's id is there, every entry
     * with that id is removed and the plain icon is shown; otherwise an object with id, name and
     * fb_id is appended and the cheered icon is shown. Example: three cheers without the user
     * become four, and the text is getCheerText(4).
     */
    private void updateCheerPlayer() {
        FeedNewJoinHuddleModel tmp = cheerModel;
        JSONObject playObject = null;
        try {
            JSONArray playArray = new JSONArray(tmp.getCheer_players_json());
            playObject = new JSONObject();
            playObject.put("id", pref.getUserId());
            playObject.put("name", pref.getUserName());
            playObject.put("fb_id", pref.getUserFbId());
            boolean isExist = isExist(playArray);
            if (isExist) {
                playArray = removeFromJsonArray(playArray);
                cheer_img.setImageResource(R.drawable.feed_cheer);
            } else {
                playArray.put(playObject);
                cheer_img.setImageResource(R.drawable.feed_cheered);
            }
            // The count comes from the updated array, so it replaces the value shown by
            // updateCheerPlayerLocal.
            cheer_tv.setText(Utilities.getCheerText(playArray.length()));
            tmp.setCheer_players_json(playArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The entry is found with indexOf, which uses the model's equals; if the list no longer
        // holds it, the list is left unchanged but the adapter is still refreshed.
        int index = feedList.indexOf(tmp);
        if (index >= 0) {
            feedList.set(index, tmp);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Changes only the views, never the model: it shows the count the toggle will produce.
     * Example: five cheers including the user show getCheerText(4); five without the user show
     * getCheerText(6).
     */
    private void updateCheerPlayerLocal() {
        FeedNewJoinHuddleModel tmp = (FeedNewJoinHuddleModel) feedList.get(getAdapterPosition());
        try {
            JSONArray playArray = new JSONArray(tmp.getCheer_players_json());
            boolean isExist = isExist(playArray);
            if (isExist) {
                cheer_img.setImageResource(R.drawable.feed_cheer);
                cheer_tv.setText(Utilities.getCheerText(playArray.length() - 1));
            } else {
                cheer_img.setImageResource(R.drawable.feed_cheered);
                cheer_tv.setText(Utilities.getCheerText(playArray.length() + 1));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ids are compared case-insensitively with the stored user id; an element that is not an
     * object or has no "id" is logged and skipped, and the loop goes on.
     */
    private boolean isExist(JSONArray jsonArray) {
        int len = jsonArray.length();
        for (int i = 0; i < len; i++) {
            try {
                if (jsonArray.getJSONObject(i).getString("id").equalsIgnoreCase(pref.getUserId()))
                    return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Builds a new array holding each element whose id differs from the user's; an element that
     * fails to parse is dropped, because the put runs only after a successful read.
     */
    private JSONArray removeFromJsonArray(JSONArray orgJsonArray) {

        JSONArray newArray = new JSONArray();
        int len = orgJsonArray.length();
        if (orgJsonArray != null) {
            for (int i = 0; i < len; i++) {
                try {
                    if (!orgJsonArray.getJSONObject(i).getString("id").equalsIgnoreCase(pref.getUserId()))
                        newArray.put(orgJsonArray.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return newArray;
    }
}
