/*
 * Caches the views of one my_groups_list_view row so TeamAdapter can fill them without repeated
 * lookups. The constructor resolves every field by id from the inflated row view. The ids match
 * those TeamsFragment looks up in its own layout for the invite header card. Any id absent from
 * the layout leaves its field null.
 */
package com.ss.sportido.activity.playersFeed.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.utilities.RoundImage;

public class TeamListViewHolder extends RecyclerView.ViewHolder {
    /**
     * Holds the group card; TeamAdapter shows it for real groups and hides ll_create_group at the
     * same time.
     */
    public LinearLayout ll_group_base_view;
    public LinearLayout ll_create_group;
    public TextView create_group_tv;
    public TextView create_group_subhead;
    public RoundImage groupImg;
    public LinearLayout groupDetails_ly;
    public TextView groupNameTv;
    public TextView groupSportTv;
    public RelativeLayout groupBgRl;
    public RelativeLayout memberRl;
    public TextView groupMembersTv;
    public ImageView moreOptionImage, goToChatImage;

    public TeamListViewHolder(View groupView) {
        super(groupView);
        ll_group_base_view = (LinearLayout) groupView.findViewById(R.id.ll_group_base_view);
        ll_create_group = (LinearLayout) groupView.findViewById(R.id.ll_create_group);
        create_group_tv = (TextView) groupView.findViewById(R.id.create_group_tv);
        create_group_subhead = (TextView) groupView.findViewById(R.id.create_group_subhead);
        // Cast to RoundImage, so the layout's group_image view must be of that type or this line
        // throws ClassCastException.
        groupImg = (RoundImage) groupView.findViewById(R.id.group_image);
        groupDetails_ly = (LinearLayout) groupView.findViewById(R.id.group_details_ly);
        groupNameTv = (TextView) groupView.findViewById(R.id.group_name_tv);
        groupSportTv = (TextView) groupView.findViewById(R.id.group_sports);
        groupBgRl = (RelativeLayout) groupView.findViewById(R.id.head_group_bg_rl);
        memberRl = (RelativeLayout) groupView.findViewById(R.id.member_rl);
        groupMembersTv = (TextView) groupView.findViewById(R.id.member_text);
        moreOptionImage = (ImageView) groupView.findViewById(R.id.image_more_option);
        goToChatImage = (ImageView) groupView.findViewById(R.id.image_go_to_chat);
    }
}
