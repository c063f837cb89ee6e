/*
 * Holds the views of one group card in a feed widget: locality, name, slot, available days, an
 * interested label and a group image.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public class WidgetFeedGroupViewHolder extends RecyclerView.ViewHolder{

    public TextView tv_group_locality, tv_group_name, tv_slot, tv_day_available, tv_interested;
    public ImageView img_group;
    public LinearLayout card_ll;
    /**
     * Two separate progress containers, progress_ll and progress_rl, are kept alongside the
     * card_ll card layout.
     */
    public LinearLayout progressLl;
    public RelativeLayout progressRl;
    public WidgetFeedGroupViewHolder(View itemView) {
        super(itemView);
        tv_group_locality = (TextView) itemView.findViewById(R.id.tv_group_locality);
        tv_group_name = (TextView) itemView.findViewById(R.id.tv_group_name);
        tv_slot = (TextView) itemView.findViewById(R.id.tv_slot);
        tv_day_available = (TextView) itemView.findViewById(R.id.tv_day_available);
        tv_interested = (TextView) itemView.findViewById(R.id.tv_interested);
        img_group = (ImageView) itemView.findViewById(R.id.img_group);
        card_ll = (LinearLayout) itemView.findViewById(R.id.card_ll);
        progressLl = (LinearLayout) itemView.findViewById(R.id.progress_ll);
        progressRl = (RelativeLayout) itemView.findViewById(R.id.progress_rl);
    }


}
