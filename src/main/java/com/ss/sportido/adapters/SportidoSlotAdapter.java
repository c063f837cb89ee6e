/*
 * Lists bookable event slots, each with a name, price, extra text and a per-slot person counter
 * bounded by the slot's capacity. Plus and minus taps change the count stored on the slot model.
 * They then redraw every row through notifyDataSetChanged so the button icons match the new count,
 * total the cost across all slots and push it to the UpdatePayCost callback. getAllSlots returns
 * the same list, counts included, for the caller to read. Capacity and cost are strings that must
 * parse as integers.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.adapters.ViewHolders.SportidoSlotViewHolder;
import com.ss.sportido.callbacks.UpdatePayCost;
import com.ss.sportido.models.SportidoEventSlotModel;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

public class SportidoSlotAdapter extends RecyclerView.Adapter<SportidoSlotViewHolder> {

    private ArrayList<SportidoEventSlotModel> serviceList;

    private Context mContext;
    private UpdatePayCost updatePayCost;
    /**
     * Recomputed from scratch on every change in updateCost rather than adjusted by deltas.
     */
    private int totalCost = 0;

    public SportidoSlotAdapter(Context context, ArrayList<SportidoEventSlotModel> serviceList, UpdatePayCost updatePayCost) {
        this.serviceList = serviceList;
        mContext = context;
        this.updatePayCost = updatePayCost;
    }

    @NonNull
    @Override
    public SportidoSlotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sportido_event_slot_list_item, parent, false);
        return new SportidoSlotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SportidoSlotViewHolder holder, int position) {
        SportidoEventSlotModel sportidoEventSlotModel = serviceList.get(position);

        holder.slotName.setText(sportidoEventSlotModel.getSlot_name());
        holder.slotCost.setText(mContext.getString(R.string.rs) + " " + sportidoEventSlotModel.getCost() + "/-");
        holder.extra_tv.setText(sportidoEventSlotModel.getExtraInfo());
        holder.count_tv.setText(String.valueOf(sportidoEventSlotModel.getPerson_count()));

        // Only the exact string "0" marks a slot sold out, which hides the counter row.
        if (sportidoEventSlotModel.getCapacity().equalsIgnoreCase("0")) {
            holder.soldOut_tv.setVisibility(View.VISIBLE);
            holder.personCount_ll.setVisibility(View.GONE);
        } else {
            holder.soldOut_tv.setVisibility(View.GONE);
            holder.personCount_ll.setVisibility(View.VISIBLE);

        }

        // Icon states: with spare capacity and no one picked, only plus is active; at capacity,
        // only minus is active; below capacity, both are; otherwise both are inactive. A capacity
        // of 0 with count 0 lands in the at-capacity branch, but its counter row is hidden above.
        if (Integer.parseInt(sportidoEventSlotModel.getCapacity()) > 0 && sportidoEventSlotModel.getPerson_count() == 0) {
            holder.plus_img.setImageResource(R.drawable.ic_plus_active);
            holder.minus_img.setImageResource(R.drawable.ic_minus);
        } else if (sportidoEventSlotModel.getPerson_count() == Integer.parseInt(sportidoEventSlotModel.getCapacity())) {
            holder.plus_img.setImageResource(R.drawable.ic_plus_menus);
            holder.minus_img.setImageResource(R.drawable.ic_minus_active);
        } else if (sportidoEventSlotModel.getPerson_count() < Integer.parseInt(sportidoEventSlotModel.getCapacity())) {
            holder.plus_img.setImageResource(R.drawable.ic_plus_active);
            holder.minus_img.setImageResource(R.drawable.ic_minus_active);
        } else {
            holder.plus_img.setImageResource(R.drawable.ic_plus_menus);
            holder.minus_img.setImageResource(R.drawable.ic_minus);
        }

        holder.plus_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count = sportidoEventSlotModel.getPerson_count();
                // With capacity 3 and count 3 the tap is refused and the toast is shown instead.
                if (count < Integer.parseInt(sportidoEventSlotModel.getCapacity())) {
                    count++;
                    sportidoEventSlotModel.setPerson_count(count);
                    holder.count_tv.setText(String.valueOf(sportidoEventSlotModel.getPerson_count()));
                    // Rebinding all rows refreshes this row's icon state, which updating the count
                    // text alone does not do.
                    notifyDataSetChanged();
                    updateCost();
                } else {
                    Utilities.showToast(mContext, "Only " + sportidoEventSlotModel.getCapacity() + " player allowed for this slot!");
                }

            }
        });

        holder.minus_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count = sportidoEventSlotModel.getPerson_count();
                // The count never goes below zero; a tap at zero does nothing, not even a cost
                // update.
                if (count > 0) {
                    count--;
                    sportidoEventSlotModel.setPerson_count(count);
                    holder.count_tv.setText(String.valueOf(sportidoEventSlotModel.getPerson_count()));
                    notifyDataSetChanged();
                    updateCost();

                }
            }
        });

    }

    /**
     * Sums count times cost over every slot, e.g. 2 people at 300 plus 1 at 500 gives 1100, and
     * reports the total even when it is 0.
     */
    private void updateCost() {
        totalCost = 0;

        for (SportidoEventSlotModel service : serviceList) {
            totalCost = totalCost + service.getPerson_count() * Integer.parseInt(service.getCost());
        }

        updatePayCost.updateEventPayCost(totalCost);
    }


    @Override
    public int getItemCount() {
        return serviceList.size();
    }

    public ArrayList<SportidoEventSlotModel> getAllSlots() {
        return serviceList;
    }


}
