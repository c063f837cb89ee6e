/*
 * Binds a list of court inventory models into grid cells and styles each cell as unavailable,
 * selected or unselected. Every tap is forwarded to a CourtSelectionCallBack with the cell's
 * position and model. The constructor keeps the caller's list reference itself, so selection
 * changes made through the callback appear on the next bind. The activity creates a new adapter
 * after each change.
 */
package com.ss.sportido.activity.servicesFeed.slotData;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

import java.util.List;

public class SelectedSlotDataAdapter extends RecyclerView.Adapter<SelectedSlotInventoryViewHolder> {
    private List<SlotInventoryModel> listItem;
    private Context mContext;
    private LayoutInflater mInflator;
    private CourtSelectionCallBack courtSelectionCallBack;

    public SelectedSlotDataAdapter(Context mContext, List<SlotInventoryModel> listItem, CourtSelectionCallBack callBack) {
        this.mContext = mContext;
        this.mInflator = LayoutInflater.from(mContext);
        this.courtSelectionCallBack = callBack;
        this.listItem = listItem;
    }

    @Override
    public SelectedSlotInventoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflator.inflate(R.layout.selected_slot_child_item_view, viewGroup, false);
        SelectedSlotInventoryViewHolder viewHolder = new SelectedSlotInventoryViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SelectedSlotInventoryViewHolder holder, final int position) {

        // Each branch below sets the name colour, the background and the visibility of both
        // indicator views, because a recycled holder keeps whatever its previous binding left.
        final SlotInventoryModel slotInventoryModel = listItem.get(position);

        if (slotInventoryModel.getInventory_name() != null)
            holder.txt_inventory_name.setText(
                    String.format("%s", slotInventoryModel.getInventory_name()));


        // A status of "0" marks the court unavailable: the tick is hidden, and the "Unavailable"
        // label and muted colours are shown. The selection flag is not looked at in this case.
        if (slotInventoryModel.getStatus().equalsIgnoreCase("0")) {
            holder.imgSelectedSlot.setVisibility(View.GONE);
            holder.txtSelectedSlotStatus.setVisibility(View.VISIBLE);
            holder.txtSelectedSlotStatus.setText("Unavailable");
            holder.txtSelectedSlotStatus.setTextColor(ContextCompat.getColor(mContext, R.color.booked_court));
            holder.txt_inventory_name.setTextColor(ContextCompat.getColor(mContext, R.color.booked_court));

            holder.rl_base_bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_bg_gray_stroke));

        } else {
            holder.txtSelectedSlotStatus.setVisibility(View.GONE);
            // A null selection flag is styled the same as false, so only Boolean true shows the
            // tick and the filled green background.
            if (slotInventoryModel.getSelected() != null) {
                if (slotInventoryModel.getSelected()) {
                    holder.imgSelectedSlot.setVisibility(View.VISIBLE);

                    holder.txt_inventory_name.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    holder.rl_base_bg.setBackgroundResource(R.drawable.button_bg_green);
                } else {
                    holder.imgSelectedSlot.setVisibility(View.GONE);
                    holder.txt_inventory_name.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                    holder.rl_base_bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_bg_green_stroke));
                }
            } else {
                holder.imgSelectedSlot.setVisibility(View.GONE);
                holder.txt_inventory_name.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                holder.rl_base_bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_bg_green_stroke));
            }
        }

        /* Click on View Item */
        holder.rl_base_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes back the position captured at bind time, which the activity uses as an
                // index into the same list. Unavailable courts also report taps, and the activity
                // ignores them.
                courtSelectionCallBack.OnCourtSelected(position, slotInventoryModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    /**
     * Counts models whose selection flag is Boolean true, treating null as unselected. An empty
     * list gives 0.
     */
    private int getSelectionCount(List<SlotInventoryModel> modelList) {
        int count = 0;
        for (SlotInventoryModel model : modelList) {
            if (model.getSelected() != null)
                if (model.getSelected())
                    count++;
        }
        return count;
    }
}
