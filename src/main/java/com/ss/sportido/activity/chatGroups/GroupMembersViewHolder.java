/*
 * Holds one member row's profile image, name, skill, status and more-option views, looked up once
 * by id when the row is created so each bind can reuse them.
 */
package com.ss.sportido.activity.chatGroups;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public class GroupMembersViewHolder extends RecyclerView.ViewHolder {

    public ImageView profileImage;
    public TextView playerName;
    public TextView playerSkill;
    public TextView playerStatus;
    public ImageView imageMoreOption;

    /**
     * Each lookup is done against the given row view, so the fields belong to that row alone.
     */
    public GroupMembersViewHolder(View itemView) {
        super(itemView);
        profileImage=itemView.findViewById(R.id.profile_image);
        playerSkill=itemView.findViewById(R.id.players_skill);
        playerName=itemView.findViewById(R.id.player_name_tv);
        playerStatus=itemView.findViewById(R.id.player_status);
        imageMoreOption=itemView.findViewById(R.id.image_more_option);
    }
}
