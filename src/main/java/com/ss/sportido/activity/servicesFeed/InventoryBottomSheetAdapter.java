/*
 * Adapts a list of InventoryModel to a ListView using the platform's one-line item layout,
 * recycling rows through convertView. The constructor keeps the caller's list by reference, so
 * later changes to that list show after notifyDataSetChanged.
 */
package com.ss.sportido.activity.servicesFeed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ss.sportido.models.InventoryModel;

import java.util.ArrayList;

/**
 * Rows of the inventory bottom sheet: one line per distinct inventory of a slot, showing its
 * attribute. getItem returns the InventoryModel, which the sheet's click listener reads.
 */
public class InventoryBottomSheetAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<InventoryModel> inventoryList;

    public InventoryBottomSheetAdapter(Context mContext, ArrayList<InventoryModel> inventoryList) {
        this.mContext = mContext;
        this.inventoryList = inventoryList;
    }

    @Override
    public int getCount() {
        return inventoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return inventoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with their items if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when the ListView has no recycled view to offer; a recycled
            // row just has its text replaced.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(inventoryList.get(position).getAttribute());
        return convertView;
    }
}
