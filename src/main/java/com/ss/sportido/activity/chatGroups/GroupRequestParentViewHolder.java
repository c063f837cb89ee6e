/*
 * Holds the views of one group row: the name, member count, view-group link, group image and a
 * nested RecyclerView listing that group's pending requests. The progress-row holder extends it.
 */
package com.ss.sportido.activity.chatGroups;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.utilities.RoundImage;

public class GroupRequestParentViewHolder extends RecyclerView.ViewHolder {
    public TextView tv_group_name, tv_group_members, tv_view_group;
    public RecyclerView rv_group_requests;
    public RoundImage img_group;


    public GroupRequestParentViewHolder(View parentView) {
        super(parentView);

        rv_group_requests = parentView.findViewById(R.id.rv_group_requests);
        tv_group_name = parentView.findViewById(R.id.tv_group_name);
        tv_group_members = parentView.findViewById(R.id.tv_group_members);
        tv_view_group = parentView.findViewById(R.id.tv_view_group);
        img_group = parentView.findViewById(R.id.img_group);
    }

}
