/*
 * Holds the views of one player row and opens that player's profile when the photo or the details
 * area is tapped. The player is looked up by adapter position in the list the caller passes in.
 * Which screen starts the profile, and how, depends on the class name of the context.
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
import com.ss.sportido.adapters.ViewHolders.PlayerViewHolders;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.RoundImage;

import java.util.ArrayList;

/**
 * Holds the views of a player row and opens the player's profile when it is clicked.
 */
public class PlayersViewHolder extends PlayerViewHolders  implements View.OnClickListener {

    public TextView player_name_tv , player_distance_tv , player_mutual_friend_tv , player_sports_tv;
    public ImageView player_acceptPending_tv , player_rejectCancel_tv;
    public RelativeLayout rl_mutual_friends,rl_distance;
    public LinearLayout response_rl , timeDistance_ll ;
    public LinearLayout playerDetails_ly ;
    private Context mContext;
    public RoundImage profile_img;

    /**
     * Indexed by getAdapterPosition in onClick, so it must be the same list the adapter shows, or
     * a tap opens the wrong player.
     */
    ArrayList<UserModel> players_List;

    public PlayersViewHolder(Context mContext , View view , ArrayList<UserModel> players_List) {
        super(view);
        player_name_tv=(TextView) view.findViewById(R.id.service_name_tv);
        rl_distance=(RelativeLayout)view.findViewById(R.id.rl_distance);
        player_distance_tv=(TextView) view.findViewById(R.id.player_distance);
        player_sports_tv=(TextView) view.findViewById(R.id.players_sports);
        rl_mutual_friends=(RelativeLayout) view.findViewById(R.id.rl_mutual_friends);
        player_mutual_friend_tv=(TextView) view.findViewById(R.id.mutual_friend_tv);
        player_acceptPending_tv=(ImageView) view.findViewById(R.id.accept_pending_img);
        player_rejectCancel_tv=(ImageView) view.findViewById(R.id.reject_cancel_img);
        response_rl=(LinearLayout) view.findViewById(R.id.response_button_ll);
        playerDetails_ly = (LinearLayout) view.findViewById(R.id.player_details_ly);
        profile_img=(RoundImage)view.findViewById(R.id.profile_image);
        this.mContext = mContext;
        this.players_List = players_List;
        // These two views are the only ones given this listener.
        profile_img.setOnClickListener(this);
        playerDetails_ly.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Ignores the click if the adapter position is -1 (no position) or past the end of players_List.
        int position = getAdapterPosition();
        if (position < 0 || position >= players_List.size()) {
            return;
        }
        UserModel playersModel= players_List.get(position);


        if(v.getId()==profile_img.getId() || v.getId()==playerDetails_ly.getId() || v.getId()== timeDistance_ll.getId()){

            Intent myprofile = new Intent(mContext, PlayersProfile.class);
            myprofile.putExtra("Type", "My Challenges");
            // The profile screen gets the player's user id and the row position as a string under
            // "postion_id".
            myprofile.putExtra("Player_id", playersModel.getUser_id());
            myprofile.putExtra("postion_id", String.valueOf(getAdapterPosition()));
            // The launch depends on the context's simple class name: a name containing
            // "MyChallengesActivity" starts the screen for a result with code 918, one containing
            // "FriendsActivity" starts it plainly, and for any other context nothing opens.
            String className=mContext.getClass().getSimpleName();

            if(className.contains("MyChallengesActivity")){
                FriendRequestsActivity mcActivity = (FriendRequestsActivity) mContext;
                mcActivity.startActivityForResult(myprofile, 918);
            }else if(className.contains("FriendsActivity")){
                mContext.startActivity(myprofile);
            }

        }
    }


}
