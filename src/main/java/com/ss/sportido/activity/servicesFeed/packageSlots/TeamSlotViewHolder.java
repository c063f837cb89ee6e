/*
 * Holds the views of one slot row, looked up once by id when the holder is built so each bind in
 * the adapter can set them directly. A row has a header, a time label and two team titles, then
 * for each team a clickable container with an availability label, a price line and a status icon.
 */
package com.ss.sportido.activity.servicesFeed.packageSlots;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

class TeamSlotViewHolder extends RecyclerView.ViewHolder {


    public LinearLayout ll_team_head;
    public TextView txt_slot_time, tv_team_1, tv_team_2;
    public RelativeLayout rl_team1, rl_team2;
    public TextView txt_team1_slot_available, txt_team2_slot_available, txt_team1_price, txt_team2_price;
    public ImageView img_team1_status, img_team2_status;

    public TeamSlotViewHolder(View itemView) {
        super(itemView);

        ll_team_head = itemView.findViewById(R.id.ll_team_head);
        txt_slot_time = itemView.findViewById(R.id.txt_slot_time);
        tv_team_1 = itemView.findViewById(R.id.tv_team_1);
        tv_team_2 = itemView.findViewById(R.id.tv_team_2);


        // Left team column; the adapter fills these views from entry 0 of the slot's inventory
        // list.
        rl_team1 = itemView.findViewById(R.id.rl_team1);
        txt_team1_slot_available = itemView.findViewById(R.id.txt_team1_slot_available);
        txt_team1_price = itemView.findViewById(R.id.txt_team1_price);
        img_team1_status = itemView.findViewById(R.id.img_team1_status);

        rl_team2 = itemView.findViewById(R.id.rl_team2);
        txt_team2_slot_available = itemView.findViewById(R.id.txt_team2_slot_available);
        txt_team2_price = itemView.findViewById(R.id.txt_team2_price);
        img_team2_status = itemView.findViewById(R.id.img_team2_status);
    }
}
