/*
 * Caches the views of one invitee row (picture, name, distance, mutual-friend row and text,
 * details area, and the accept and reject icons) for EventRequestAdapter to fill and wire up.
 */
package com.ss.sportido.activity.eventsFeed.eventRequest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.utilities.RoundImage;

public class EventRequestViewHolder extends RecyclerView.ViewHolder {

    public RoundImage profile_img;
    public TextView player_distance_tv;
    public LinearLayout playerDetails_ly;
    public TextView player_name_tv;
    public RelativeLayout mutual_friend_rl;
    public TextView player_mutual_friend_tv;
    /**
     * The adapter shows, hides and tints both icons according to the invitee's connection status.
     */
    public ImageView accept_pending_img, reject_cancel_img;


    public EventRequestViewHolder(View itemView) {

        super(itemView);

        // Some resource ids differ from the field names, e.g. profile_image for profile_img and
        // mutual_friend_tv for player_mutual_friend_tv.
        profile_img = itemView.findViewById(R.id.profile_image);
        player_distance_tv = itemView.findViewById(R.id.player_distance);
        playerDetails_ly = itemView.findViewById(R.id.player_details_ly);
        player_name_tv = itemView.findViewById(R.id.player_name_tv);
        mutual_friend_rl = itemView.findViewById(R.id.mutual_friend_rl);
        player_mutual_friend_tv = itemView.findViewById(R.id.mutual_friend_tv);
        accept_pending_img = itemView.findViewById(R.id.accept_pending_img);
        reject_cancel_img = itemView.findViewById(R.id.reject_cancel_img);

    }
}
