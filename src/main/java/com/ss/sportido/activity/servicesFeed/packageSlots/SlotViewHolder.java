/*
 * Holds the four text views of one slot row, found once by id in the constructor so a RecyclerView
 * adapter can refill them on each bind without searching again.
 */
package com.ss.sportido.activity.servicesFeed.packageSlots;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public class SlotViewHolder extends RecyclerView.ViewHolder {
    public TextView slotNameTxt, categoryTxt, priceTxt, selectedInventoryTxt;

    public SlotViewHolder(View view) {
        super(view);
        slotNameTxt  = view.findViewById(R.id.slot_name_tv);
        categoryTxt = view.findViewById(R.id.category_txt);
        priceTxt = view.findViewById(R.id.price_txt);
        selectedInventoryTxt  = view.findViewById(R.id.selected_inventory_txt);
    }
}
