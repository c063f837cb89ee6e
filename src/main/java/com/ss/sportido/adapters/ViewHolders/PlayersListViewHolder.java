/*
 * Holds the views of one player row: name, round profile picture, and player and sport skill
 * icons. It also holds the accept, reject and request-sent labels for friend requests, plus the
 * head_rl layout.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.utilities.RoundImage;

public class PlayersListViewHolder extends RecyclerView.ViewHolder {

    public TextView player_name_tv , accept_tv , reject_tv , friendsrequestsend_tv ;
    public ImageView skillImgPlayer , skillImgSport;
    public RoundImage profile_img;
    public RelativeLayout head_rl;
    public PlayersListViewHolder(View itemView) {
        super(itemView);

        player_name_tv = (TextView) itemView.findViewById(R.id.playerName_textView);
        // In this layout the round profile picture is found under R.id.location_image.
        profile_img=(RoundImage)itemView.findViewById(R.id.location_image);
        // From here on, the generic findViewById infers each view type from the field it is
        // assigned to, so no cast is written.
        head_rl=itemView.findViewById(R.id.head_rl);
        skillImgPlayer=itemView.findViewById(R.id.skill_img_player);
        skillImgSport=itemView.findViewById(R.id.skill_img_sport);
        accept_tv=itemView.findViewById(R.id.accept_txt);
        reject_tv=itemView.findViewById(R.id.reject_txt);
        friendsrequestsend_tv=itemView.findViewById(R.id.friendsrequestsend_txt);
    }
}
