/*
 * Holds the views of one court cell, looked up once when the holder is created, so the adapter can
 * restyle them on each bind without repeated findViewById calls.
 */
package com.ss.sportido.activity.servicesFeed.slotData;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public class SelectedSlotInventoryViewHolder extends RecyclerView.ViewHolder {
    public TextView txt_inventory_name;
    public TextView txtSelectedSlotStatus;
    public RelativeLayout rl_base_bg;
    public ImageView imgSelectedSlot;


    /**
     * Each id must be present in the item layout, or the matching field stays null.
     */
    public SelectedSlotInventoryViewHolder(View view) {
        super(view);
        this.rl_base_bg = view.findViewById(R.id.rl_base_bg);
        this.imgSelectedSlot = view.findViewById(R.id.img_selected_slot);
        this.txt_inventory_name = view.findViewById(R.id.txt_inventory_name);
        this.txtSelectedSlotStatus = view.findViewById(R.id.txt_selected_slot_status);

    }
}
