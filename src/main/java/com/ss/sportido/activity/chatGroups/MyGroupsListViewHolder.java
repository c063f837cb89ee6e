/*
 * Caches every view of a group row, looked up once when the row is inflated, so that binding can
 * switch among the group card, the create-group tile and the more-groups tile just by changing
 * visibility. All fields are public and written only in the constructor, and the adapter reads and
 * configures them directly.
 */
package com.ss.sportido.activity.chatGroups;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.utilities.RoundImage;

public class MyGroupsListViewHolder extends RecyclerView.ViewHolder {

    /**
     * ll_group_base_view, ll_create_group and ll_more_group are the three alternative containers;
     * the adapter shows exactly one of them per bound row.
     */
    public LinearLayout ll_group_base_view;
    public LinearLayout ll_create_group;
    public RoundImage groupImg;
    public LinearLayout groupDetails_ly;
    public TextView groupNameTv;
    public TextView groupSportTv;
    public LinearLayout ll_member_count;
    public TextView member_count_text;
    public RelativeLayout groupBgRl;
    public TextView groupMembersTv;
    public ImageView moreOptionImage, goToChatImage, imgAcceptInvite;
    public RelativeLayout memberRl;
    public LinearLayout ll_more_group;
    public TextView tv_create_group;


    /**
     * Each lookup assumes the id exists in the inflated layout. When the adapter builds its
     * progress holder through this constructor, ids absent from the spinner layout leave their
     * fields null.
     */
    public MyGroupsListViewHolder(View view) {
        super(view);
        ll_group_base_view = (LinearLayout) view.findViewById(R.id.ll_group_base_view);
        ll_create_group = (LinearLayout) view.findViewById(R.id.ll_create_group);
        groupImg = (RoundImage) view.findViewById(R.id.group_image);
        groupDetails_ly = (LinearLayout) view.findViewById(R.id.group_details_ly);
        groupNameTv = (TextView) view.findViewById(R.id.group_name_tv);
        groupSportTv = (TextView) view.findViewById(R.id.group_sports);
        ll_member_count = (LinearLayout) view.findViewById(R.id.ll_member_count);
        member_count_text = (TextView) view.findViewById(R.id.member_count_text);
        groupBgRl = (RelativeLayout) view.findViewById(R.id.head_group_bg_rl);
        memberRl = (RelativeLayout) view.findViewById(R.id.member_rl);
        groupMembersTv = (TextView) view.findViewById(R.id.member_text);
        moreOptionImage = (ImageView) view.findViewById(R.id.image_more_option);
        goToChatImage = (ImageView) view.findViewById(R.id.image_go_to_chat);
        imgAcceptInvite = (ImageView) view.findViewById(R.id.img_accept_invite);
        ll_more_group = (LinearLayout) view.findViewById(R.id.ll_more_group);
        tv_create_group = (TextView) view.findViewById(R.id.tv_create_group);

    }
}
