/*
 * Binds a feed row about a newly joined player and routes taps on it. The constructor looks up the
 * row's views and registers this holder as the click listener for the profile image, name,
 * add-friend, pending and chat views. onClick takes the row's model from the shared feedList by
 * adapter position and picks an action by view id. Profile, name and pending taps start the
 * profile screen through the hosting HomeFeedFragment with request code 909, so mFragment must be
 * a HomeFeedFragment. An add-friend tap starts the profile screen directly, sets the model's
 * connection type to "2", refreshes the adapter and logs an analytics event.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ss.sportido.R;
import com.ss.sportido.activity.exploreFeed.HomeFeedFragment;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.adapters.HomeFeedAdapter;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.FeedNewJoinHuddleModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.RoundImage;

import java.util.ArrayList;
import java.util.HashMap;

public class FeedJoinPlayerSportido extends HomeFeedsViewHolders implements View.OnClickListener {

    public TextView player_name_tv;
    public TextView join_time_tv;
    public TextView join_distance_tv;
    public TextView mutualFriends_tv;
    public TextView sports_tv;
    public RoundImage player_profile;
    public TextView other_tv,addFriend_tv,pending_tv,chat_tv,friends_txt;
    public LinearLayout action_ll;
    public RelativeLayout mutualFriend_rl;
    public TableLayout friendsTbl;
    Context context;
    private HomeFeedAdapter adapter;
    private ArrayList<Object> feedList;
    private UserPreferences pref;
    private Fragment mFragment;

    /**
     * feedList is the list the adapter displays, so the adapter position indexes it directly;
     * every entry at a position this holder serves must be a FeedNewJoinHuddleModel or the cast in
     * onClick fails.
     */
    public FeedJoinPlayerSportido(Fragment mFragment, HomeFeedAdapter adapter, View itemView, ArrayList<Object> feedList) {
        super(itemView);
        player_name_tv = itemView.findViewById(R.id.service_name_tv);
        join_time_tv = itemView.findViewById(R.id.join_time_tv);
        join_distance_tv = itemView.findViewById(R.id.distance_tv);
        mutualFriends_tv = itemView.findViewById(R.id.mutual_friend_tv);
        sports_tv = itemView.findViewById(R.id.player_added_sports_tv);
        other_tv = itemView.findViewById(R.id.other_txt2);
        addFriend_tv = itemView.findViewById(R.id.addFriend_tv);
        pending_tv = itemView.findViewById(R.id.pending_tv);
        chat_tv = itemView.findViewById(R.id.chat_tv);
        friends_txt = itemView.findViewById(R.id.friends_txt);
        action_ll = itemView.findViewById(R.id.action_ll);
        mutualFriend_rl = itemView.findViewById(R.id.friends_rl);
        friendsTbl = itemView.findViewById(R.id.common_friends);
        player_profile = itemView.findViewById(R.id.profile_image);
        this.adapter = adapter;
        this.feedList = feedList;
        this.mFragment = mFragment;

        player_profile.setOnClickListener(this);
        player_name_tv.setOnClickListener(this);
        addFriend_tv.setOnClickListener(this);
        pending_tv.setOnClickListener(this);
        chat_tv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // The context is read from the clicked view on every click rather than kept from
        // construction.
        context=v.getContext();
        pref=new UserPreferences(context);
        // getAdapterPosition returns a negative value while the row is being removed or the
        // adapter is laying out again; returning here avoids an out-of-range get on feedList.
        if (getAdapterPosition() < 0) return;
        final FeedNewJoinHuddleModel tmp = (FeedNewJoinHuddleModel) feedList.get(getAdapterPosition());

        if (v.getId() == player_profile.getId() || v.getId() == player_name_tv.getId()) {
            Intent intent = new Intent(context, PlayersProfile.class);
            intent.putExtra("Player_id", tmp.getNewJoin_player_id());
            intent.putExtra("Type", "NewJoinPlayer");
            // The position goes as a String under the key "postion_id", spelled as it stands, so
            // the screen's result can name the row to update.
            intent.putExtra("postion_id", String.valueOf(getAdapterPosition()));
            intent.putExtra("NewFriendFeed", tmp);
            ((HomeFeedFragment)mFragment).startPlayerProfile(intent, 909);
        } else if (v.getId() == addFriend_tv.getId()) {
            //add friend
            Intent intent = new Intent(context, PlayersProfile.class);
            // FLAG_ACTIVITY_NEW_TASK lets the call succeed even when the view's context is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Player_id", tmp.getNewJoin_player_id());
            intent.putExtra("Type", "Add Friend");
            context.startActivity(intent);

            //update the connection type
            tmp.setNewJoin_connection_type("2");
            // tmp is the object already stored at this position, so the set keeps the same entry;
            // notifyDataSetChanged rebinds every row so this one shows connection type "2".
            feedList.set(getAdapterPosition(), tmp);
            adapter.notifyDataSetChanged();

            // Double-brace initialisation builds an anonymous HashMap subclass whose only entry is
            // the player id.
            AddAnalytics.addFireBaseAppsFlyerEvent(context, "Action_challenge_newjoin", new HashMap<String, Object>() {{
                put("Player_Id", tmp.getNewJoin_player_id());

            }});
        } else if (v.getId() == pending_tv.getId()) {
            //pending
            Intent intent=new Intent(context,PlayersProfile.class);
            intent.putExtra("Player_id",tmp.getNewJoin_player_id());
            intent.putExtra("Type","NewJoinPlayer");
            intent.putExtra("postion_id",String.valueOf(getAdapterPosition()));
            intent.putExtra("NewFriendFeed",tmp);
            ((HomeFeedFragment)mFragment).startPlayerProfile(intent,909);

        } else if (v.getId() == chat_tv.getId()) {
            //chat
        }

    }

}
