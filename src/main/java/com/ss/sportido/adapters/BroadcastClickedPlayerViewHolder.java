/*
 * Holds the views of one suggested-player row, looked up once at inflation so binding can set
 * text, image and listener without repeated searches.
 */
package com.ss.sportido.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.utilities.RoundImage;

public class BroadcastClickedPlayerViewHolder extends RecyclerView.ViewHolder {
    public TextView player_name_tv,player_distance_tv,player_mutual_friend_tv,chat_txt;
    public RoundImage profile_img;

    public BroadcastClickedPlayerViewHolder(View itemView) {
        super(itemView);
        player_name_tv = itemView.findViewById(R.id.player_name_tv);
        // Field names and layout ids differ here: the distance view is player_distance and the
        // mutual-friend view is tv_players_common_friends.
        player_distance_tv = itemView.findViewById(R.id.player_distance);
        player_mutual_friend_tv = itemView.findViewById(R.id.tv_players_common_friends);
        chat_txt = itemView.findViewById(R.id.chat_txt);
        profile_img =  itemView.findViewById(R.id.profile_image);
    }
}
