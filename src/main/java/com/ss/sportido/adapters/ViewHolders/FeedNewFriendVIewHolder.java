/*
 * Binds a home-feed row that shows two players who became connected, and handles its clicks. A tap
 * on either player image opens that player's profile. A comment tap hands a landing-screen intent
 * to the hosting fragment. A cheer tap first flips the cheer icon and count on screen, then sends
 * a request through HomeCheerAsynTask with this holder as its callback. When that response reports
 * success, the current user is toggled in the model's cheer-players JSON array and the adapter is
 * refreshed. onClick must run before onCheerResponse, because it sets the context, preferences and
 * cheerModel that the update reads.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ss.sportido.R;
import com.ss.sportido.activity.exploreFeed.HomeCheerAsynTask;
import com.ss.sportido.activity.exploreFeed.HomeCheerResponse;
import com.ss.sportido.activity.exploreFeed.HomeFeedFragment;
import com.ss.sportido.activity.exploreFeed.LandingPage.FeedAddFriendLandingActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.adapters.HomeFeedAdapter;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.FeedNewFriendModel;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedNewFriendVIewHolder extends HomeFeedsViewHolders
        implements View.OnClickListener ,HomeCheerResponse{


   public TextView player_connected_tv,cheer_tv,comment_tv;
    public ImageView player1_img,player2_img,cheer_img,comment_img;
    /**
     * The adapter's backing list, shared with it. The holder's adapter position indexes into it,
     * and the cast in onClick throws ClassCastException if the entry at that position is not a
     * FeedNewFriendModel.
     */
    private ArrayList<Object> feedList;
    public LinearLayout player_ll;
    private Animation animation_zoom_in;
    private UserPreferences pref;
    private Context context;
    private HomeCheerAsynTask asynTask;
    /**
     * Model captured at the last cheer tap. updateCheerPlayer reads it when the asynchronous
     * response arrives, instead of re-reading the list by position.
     */
    private FeedNewFriendModel cheerModel;
    private HomeFeedAdapter adapter;
    private Fragment mFragment;

   public FeedNewFriendVIewHolder(Fragment mFragment, HomeFeedAdapter adapter, View itemView, ArrayList<Object> huddleAdapterList) {
        super(itemView);

        player_connected_tv = (TextView) itemView.findViewById(R.id.player_connected_tv);
        cheer_tv = (TextView) itemView.findViewById(R.id.feedCheerTxt);
        comment_tv = (TextView) itemView.findViewById(R.id.feedCommentTxt);
        cheer_img = (ImageView) itemView.findViewById(R.id.feedCheerIcon);
        comment_img = (ImageView) itemView.findViewById(R.id.feedCommentIcon);
        player1_img = (ImageView) itemView.findViewById(R.id.old_friend_img);
        player2_img = (ImageView) itemView.findViewById(R.id.new_friend_img);
        player_ll = (LinearLayout) itemView.findViewById(R.id.player_ll);

        this.feedList = huddleAdapterList;
        this.adapter = adapter;
        this.mFragment = mFragment;

        cheer_tv.setOnClickListener(this);
        comment_tv.setOnClickListener(this);
        cheer_img.setOnClickListener(this);
        comment_img.setOnClickListener(this);
        player1_img.setOnClickListener(this);
        player2_img.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // Context, preferences and the animation are reloaded from the clicked view on every tap,
        // and the later cheer callback reuses the values stored here.
        context = v.getContext();
        // getAdapterPosition returns a negative value while the row is unbound or being removed.
        // Returning early avoids feedList.get(-1) throwing.
        if (getAdapterPosition() < 0) return;
        FeedNewFriendModel model = (FeedNewFriendModel) feedList.get(getAdapterPosition());
        pref = new UserPreferences(context);
        animation_zoom_in = AnimationUtils.loadAnimation(context, R.anim.zoom_in);

        if (v.getId() == comment_tv.getId() || comment_img.getId() == v.getId() ){
            comment_tv.startAnimation(animation_zoom_in);

            // The fragment launches this intent with code 704, so mFragment must be a
            // HomeFeedFragment or the cast throws. The position travels as a string under the key
            // "postion_id", alongside the model.
            Intent _intent2 = new Intent(context, FeedAddFriendLandingActivity.class);
            _intent2.putExtra("postion_id", String.valueOf(getAdapterPosition()));
            _intent2.putExtra("NewFriendFeed", model);
            ((HomeFeedFragment)mFragment).startEventLandingActivity(_intent2,704);


        }
        else if(v.getId() == player1_img.getId()){

            Intent intent=new Intent(context, PlayersProfile.class);
            // NEW_TASK lets startActivity succeed even when the view's context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Player_id",model.getNewFriend_old_friend_id());
            context.startActivity(intent);

        }

        else if(v.getId() == player2_img.getId()){

            Intent intent=new Intent(context, PlayersProfile.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The second image opens the new friend's profile; the first image above opens the old
            // friend's.
            intent.putExtra("Player_id",model.getNewFriend_new_friend_id());
            context.startActivity(intent);

        }

        else if(v.getId() == cheer_tv.getId() || cheer_img.getId() == v.getId()){
            // Changes the icon and count before the request is sent, so the tap shows at once. The
            // model's JSON is not touched here; it is edited only after the server reports
            // success.
            updateCheerPlayerLocal();
            cheer_tv.startAnimation(animation_zoom_in);
            cheerModel = model;
            // Code 4 tags this request so onCheerResponse can ignore other codes. The cheer
            // targets the new friend's id.
            asynTask = new HomeCheerAsynTask(context, this, 4, model.getNewFriend_new_friend_id());
            asynTask.execute();
        }


    }

    @Override
    public void onCheerResponse(int requestCode, JSONObject response) {
        try {
            if (requestCode == 4) {
                // Only a "success" value of "1", in any case, applies the change. A missing key
                // throws JSONException, which is logged, and the list is left as it was.
                if (response.getString("success").equalsIgnoreCase("1")) {
                    updateCheerPlayer();

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void updateCheerPlayer() {
        FeedNewFriendModel newFriendModel = cheerModel;

        try {
            // load
            JSONArray cheerArr = new JSONArray(newFriendModel.getCheer_players_json());

            // user info
            JSONObject userObj = new JSONObject();
            userObj.put("id", pref.getUserId());
            userObj.put("name", pref.getUserName());
            userObj.put("fb_id", pref.getUserFbId());

            // check and update cheer list
            if (isExist(cheerArr)) {
                // Toggle example: [A, me] becomes [A] and gets the plain icon, while [A] becomes
                // [A, me] and gets the cheered icon. The label then shows the new length through
                // getCheerText.
                cheerArr = removeFromJsonArray(cheerArr);
                cheer_img.setImageResource(R.drawable.feed_cheer);

            } else {
                cheerArr.put(userObj);
                cheer_img.setImageResource(R.drawable.feed_cheered);
            }

            // after update of cheer list
            cheer_tv.setText(Utilities.getCheerText(cheerArr.length()));
            // Writes the toggled array back as a string, so later binds and toggles start from it.
            newFriendModel.setCheer_players_json(cheerArr.toString());


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // indexOf gives -1 when the model is no longer in the list, and then the set is skipped.
        // notifyDataSetChanged rebinds every visible row either way.
        int index = feedList.indexOf(newFriendModel);
        if (index >= 0) {
            feedList.set(index, newFriendModel);
        }
        adapter.notifyDataSetChanged();
    }

    private void updateCheerPlayerLocal() {
        // Only predicts the result. With the user in a 3-entry list the count shown is 2; without
        // the user it is 4. Neither the model nor its JSON changes.
        FeedNewFriendModel newFriendModel = (FeedNewFriendModel) feedList.get(getAdapterPosition());
        try {
           // load
            JSONArray cheerArr = new JSONArray(newFriendModel.getCheer_players_json());

            // check and update cheer list
            if (isExist(cheerArr)) {
                cheer_img.setImageResource(R.drawable.feed_cheer);
                cheer_tv.setText(Utilities.getCheerText(cheerArr.length() - 1));

            } else {
                cheer_img.setImageResource(R.drawable.feed_cheered);
                cheer_tv.setText(Utilities.getCheerText(cheerArr.length() + 1));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan for an entry whose "id" equals the user id, ignoring case. An entry that is not
     * an object or lacks "id" is logged and skipped. An empty array gives false.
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
     * Builds a new array of every entry whose "id" differs from the user id, so duplicate entries
     * for the user are all dropped. Entries that fail to read as objects with an "id" are logged
     * and left out.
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
