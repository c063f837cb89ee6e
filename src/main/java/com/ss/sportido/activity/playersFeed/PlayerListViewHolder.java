/*
 * Represents one row of a players list and routes taps on it to other screens. The constructor
 * binds every row view by id and registers itself as the click listener on five of them: the
 * profile image, the card, the details block, the "view all" text and the nearby widget. The first
 * three open the player's profile, looked up by adapter position in the shared players list. "View
 * all" opens friend requests. The nearby widget opens one of three screens, depending on its
 * visible text and the user's sports, and logs an analytics event.
 */
package com.ss.sportido.activity.playersFeed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.FindPlayerActivity;
import com.ss.sportido.activity.addEvent.SelectEventSportActivity;
import com.ss.sportido.activity.exploreFeed.LandingPage.InviteMoreActivity;
import com.ss.sportido.adapters.ViewHolders.PlayerViewHolders;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.RoundImage;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayerListViewHolder extends PlayerViewHolders implements View.OnClickListener {

    public RelativeLayout player_card_rl, response_rl, mutual_friend_rl, heading_rl,nearby_rl;
    public LinearLayout playerDetails_ly, timeDistance_ll,base_ll;
    public TextView player_name_tv, player_sports_tv, player_distance_tv,
            player_mutual_friend_tv, player_acceptPending_tv, player_rejectCancel_tv,
            list_heading_txt,view_all_txt,nearby_tv,request_time_tv;
    public ImageView mutual_friend_img;
    public RoundImage profile_img,nearby_img;
    /**
     * Rows are looked up by adapter position in this list; the empty list is replaced by the
     * adapter's list in the constructor, and the reference is kept, not copied.
     */
    public ArrayList<UserModel> players_List = new ArrayList<UserModel>();
    private Context mContext;
    private UserPreferences pref;
    private AVLoadingIndicatorView blinkView;

    /**
     * Every id looked up here must exist in the row layout, because the listener calls below would
     * throw on a missing profile image, card, details block, view-all text or nearby layout.
     */
    public PlayerListViewHolder(Context context, View v, ArrayList<UserModel> players_List) {
        super(v);
        profile_img = (RoundImage) v.findViewById(R.id.profile_image);
        player_distance_tv = (TextView) v.findViewById(R.id.player_distance);
        request_time_tv = (TextView) v.findViewById(R.id.request_time_txt);
        player_name_tv = (TextView) v.findViewById(R.id.player_name_tv);
        player_sports_tv = (TextView) v.findViewById(R.id.players_sports);
        player_card_rl = (RelativeLayout) v.findViewById(R.id.player_card_rl);
        mutual_friend_rl = (RelativeLayout) v.findViewById(R.id.mutual_friend_rl);
        mutual_friend_img = (ImageView) v.findViewById(R.id.mutual_friend_img);
        player_mutual_friend_tv = (TextView) v.findViewById(R.id.mutual_friend_tv);
        player_acceptPending_tv = (TextView) v.findViewById(R.id.accept_pending_txt);
        player_rejectCancel_tv = (TextView) v.findViewById(R.id.reject_cancel_txt);
        response_rl = (RelativeLayout) v.findViewById(R.id.response_button_rl);
        playerDetails_ly = (LinearLayout) v.findViewById(R.id.player_details_ly);
        timeDistance_ll = (LinearLayout) v.findViewById(R.id.timeDistance_ll);
        blinkView = (AVLoadingIndicatorView) v.findViewById(R.id.blink_icon);
        base_ll = v.findViewById(R.id.base_ll);
        heading_rl = v.findViewById(R.id.heading_rl);
        list_heading_txt = v.findViewById(R.id.list_heading_txt);
        view_all_txt = v.findViewById(R.id.view_all_txt);
        nearby_tv = v.findViewById(R.id.nearby_tv);
        nearby_rl = v.findViewById(R.id.nearby_rl);
        nearby_img = v.findViewById(R.id.nearby_img);
        this.mContext = context;
        this.players_List = players_List;
        // Preferences are read only in onClick, to put the current user's id into analytics
        // events.
        pref = new UserPreferences(mContext);
        profile_img.setOnClickListener(this);
        player_card_rl.setOnClickListener(this);
        playerDetails_ly.setOnClickListener(this);
        view_all_txt.setOnClickListener(this);
        nearby_rl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A negative position means the holder is not bound to an item, for example while it is
        // being removed; the model is then null. Only the profile branch is skipped, so the
        // view-all and nearby taps still work.
        final int position = getAdapterPosition();
        final  UserModel model = position < 0 ? null : players_List.get(position);
        // The profile image, details block and card are matched by view id and share one action:
        // open the profile of the player at this position.
        if (model != null && (v.getId() == profile_img.getId() || v.getId() == playerDetails_ly.getId() || v.getId() == player_card_rl.getId())) {
            Intent intent=new Intent(mContext,PlayersProfile.class);
            intent.putExtra("Player_id",model.getUser_id());
            // The position goes as a string under the key "postion_id", spelled as the receiver
            // expects; position 3 becomes "3".
            intent.putExtra("postion_id",String.valueOf(getAdapterPosition()));
            mContext.startActivity(intent);
        }
        else if(v == view_all_txt){
            Intent intent=new Intent(mContext,FriendRequestsActivity.class);
            mContext.startActivity(intent);
        }
        else if(v == nearby_rl){
            // The screen to open is chosen from the text shown in the widget. Text containing
            // "Reach out" leads to finding players; any other text leads to inviting more friends.
            if(nearby_tv.getText().toString().contains("Reach out")){
                // DataConstants.mysportList is static, shared state. When it is not empty, its
                // first sport is passed to the player search; otherwise the user first picks a
                // sport.
                if(DataConstants.mysportList.size() > 0){
                    SportModel sportModel = DataConstants.mysportList.get(0);
                    Intent intent = new Intent(mContext, FindPlayerActivity.class);
                    intent.putExtra("Sport_model", sportModel);
                    mContext.startActivity(intent);
                }else{
                    Intent intent = new Intent(mContext, SelectEventSportActivity.class);
                    mContext.startActivity(intent);
                }
                // The double-brace HashMap is an anonymous subclass holding a single "player_id"
                // entry, the logged-in user's id.
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"Clicked_broadcastwidget_playerspage",new HashMap<String, Object>() {{
                    put("player_id",pref.getUserId());
                }});
            }
            else{
                Intent intent=new Intent(mContext,InviteMoreActivity.class);
                mContext.startActivity(intent);
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"Clicked_morefriends_playerspage",new HashMap<String, Object>() {{
                    put("player_id",pref.getUserId());
                }});
            }
        }
    }
}
