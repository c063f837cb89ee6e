/*
 * Shows a list of slots as rows, each row giving the slot's date and time and its inventory name
 * under a heading label. The constructor takes the list and an optional heading label.
 * onCreateViewHolder inflates the row layout, the view holder caches its text views, and
 * onBindViewHolder fills them for each position. A null list gives zero rows, and a null entry
 * skips binding, so that row keeps whatever a recycled view last showed.
 */
package com.ss.sportido.activity.servicesFeed.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

public class SlotsBookErrorAdapter extends RecyclerView.Adapter<SlotsBookErrorAdapter.SlotsBookErrorViewHolder> {

    private ArrayList<SlotAvailablityModel> slots;
    private Context mContext;
    /**
     * Heading shown above the inventory name; when null, the court string resource is used
     * instead.
     */
    private String inventoryType;

    public SlotsBookErrorAdapter(Context mContext, ArrayList<SlotAvailablityModel> slots,String inventoryType) {
        this.slots = slots;
        this.mContext = mContext;
        this.inventoryType=inventoryType;
    }


    @Override
    public SlotsBookErrorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.slot_booked_item_view, parent, false);
        return new SlotsBookErrorViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SlotsBookErrorViewHolder holder, final int position) {
        if (slots.get(position) != null) {
            final SlotAvailablityModel slot = slots.get(position);
            if (slot.getSlot_name() != null) {
                // The date is formatted with the pattern "EEE dd MMM " and joined to the converted
                // slot time by ", ". The date is only read when the slot name is present.
                holder.tv_timing.setText(String.format("%s, %s",Utilities.getDesireFormatFromDate("EEE dd MMM ", slot.getDate()),Utilities.getSlotTimeInAmPm(slot.getSlot_name())));
            } else {
                // Clearing here keeps a recycled row from showing the previous slot's time.
                holder.tv_timing.setText("");
            }

            // Both branches show the inventory name; only the heading differs.
            if (inventoryType!=null) {
                holder.tv_court_head.setText(inventoryType);
                holder.tv_court.setText(slot.getInventory_name());
            }
            else {
                holder.tv_court_head.setText(mContext.getString(R.string.court));
                holder.tv_court.setText(slot.getInventory_name());
            }
        }
    }



    @Override
    public int getItemCount() {
        if (slots != null) {
            return slots.size();
        } else {
            return 0;
        }
    }

    public class SlotsBookErrorViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_timing_head,tv_court_head,tv_timing,tv_court;

        public SlotsBookErrorViewHolder(View view) {
            super(view);
            // tv_timing_head is looked up but onBindViewHolder never writes to it, so it keeps the
            // text from the layout.
            tv_timing_head = view.findViewById(R.id.tv_timing_head);
            tv_court_head = view.findViewById(R.id.tv_court_head);
            tv_timing = view.findViewById(R.id.tv_timing);
            tv_court = view.findViewById(R.id.tv_court);
        }
    }
}
