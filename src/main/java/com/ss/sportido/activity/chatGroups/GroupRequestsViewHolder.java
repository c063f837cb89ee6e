/*
 * Holds the views of one request row: the requester's name, the mutual-friends text and its
 * container, the round profile image, and the accept and reject controls. The two controls are
 * ImageViews looked up from accept_pending_img and reject_cancel_img.
 */
package com.ss.sportido.activity.chatGroups;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.utilities.RoundImage;

public class GroupRequestsViewHolder extends RecyclerView.ViewHolder {
    public TextView player_name_tv, player_mutual_friend_tv;
    public RoundImage profile_img;
    public RelativeLayout rl_player_friends;

    public ImageView player_acceptPending_tv, player_rejectCancel_tv;


    public GroupRequestsViewHolder(View parentView) {
        super(parentView);
        player_name_tv = parentView.findViewById(R.id.player_name_tv);
        // player_mutual_friend_tv is bound to the players_friends view.
        player_mutual_friend_tv = parentView.findViewById(R.id.players_friends);
        player_acceptPending_tv = parentView.findViewById(R.id.accept_pending_img);
        player_rejectCancel_tv = parentView.findViewById(R.id.reject_cancel_img);
        profile_img = parentView.findViewById(R.id.profile_image);
        rl_player_friends = parentView.findViewById(R.id.rl_player_friends);
    }

}
