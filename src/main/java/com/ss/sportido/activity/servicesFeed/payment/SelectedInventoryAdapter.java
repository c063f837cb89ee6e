/*
 * Shows a booking summary with one row per selected slot, in one of two modes fixed by the
 * constructor used. With a PaymentModel, each row shows date, slot time, package and either person
 * count or chosen inventory names, and it toggles between a compact header and an expanded detail
 * block. With a GroupPaymentModel, rows show start date, time, session count and pax, and the date
 * is marked tentative when too few players would join. updateSelectedInventory turns selected
 * inventory names into one label such as "Courts 1 & 2".
 */
package com.ss.sportido.activity.servicesFeed.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.joinFeed.GroupPaymentModel;
import com.ss.sportido.activity.servicesFeed.slotData.SlotInventoryModel;
import com.ss.sportido.models.PaymentModel;
import com.ss.sportido.models.ProviderSlotModel;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

public class SelectedInventoryAdapter extends RecyclerView.Adapter<SelectedInventoryViewHolder> {

    private Context mContext;
    private ArrayList<ProviderSlotModel> slots;
    /**
     * Shared by every row: while true, each bind resets the layout so only position 0 starts
     * expanded. The first tap on any row sets it false, and from then on rebinds keep each
     * holder's last expanded or collapsed state.
     */
    private Boolean isFirstOpen = true;
    private PaymentModel paymentModel;
    private GroupPaymentModel groupPaymentModel;

    /**
     * Group mode: paymentModel stays null, so onBindViewHolder takes the group branch.
     */
    public SelectedInventoryAdapter(Context mContext, ArrayList<ProviderSlotModel> slots, GroupPaymentModel groupPaymentModel) {
        this.slots = slots;
        this.mContext = mContext;
        this.groupPaymentModel = groupPaymentModel;
    }

    /**
     * Payment mode: groupPaymentModel stays null, and the paymentModel branch is checked first in
     * onBindViewHolder.
     */
    public SelectedInventoryAdapter(Context mContext, ArrayList<ProviderSlotModel> slots, PaymentModel paymentModel) {
        this.slots = slots;
        this.mContext = mContext;
        this.paymentModel = paymentModel;
    }


    @NonNull
    @Override
    public SelectedInventoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.selected_inventory_item_view, parent, false);
        return new SelectedInventoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SelectedInventoryViewHolder holder, final int position) {
        // A null entry in slots leaves the recycled holder's views as they were.
        if (slots.get(position) != null) {
            final ProviderSlotModel slotModel = slots.get(position);
            if (paymentModel != null) {

                // The header line is "<time> on <date>" when the slot has a name, otherwise just
                // the date. Both use the "EEE, dd MMM yyyy" pattern.
                if (slotModel.getSlot_name() != null)
                    holder.tvSelectedSlotInfo.setText(String.format("%s on %s", Utilities.getSlotTimeInAmPm(slotModel.getSlot_name()), Utilities.getDesireFormatFromDate("EEE, dd MMM yyyy", slotModel.getSlot_date())));
                else
                    holder.tvSelectedSlotInfo.setText(String.format("%s", Utilities.getDesireFormatFromDate("EEE, dd MMM yyyy", slotModel.getSlot_date())));

                holder.tv_date.setText(Utilities.getDesireFormatFromDate("EEE, dd MMM yyyy", slotModel.getSlot_date()));
                holder.tv_package_name.setText(slotModel.getPackage_name());

                if (slotModel.getSlot_name() != null && (slotModel.getSlot_name() == null || !slotModel.getSlot_name().isEmpty())) {
                    holder.tv_timing.setVisibility(View.VISIBLE);
                    holder.tv_timing_head.setVisibility(View.VISIBLE);
                    // A name containing "-" is treated as a time range and converted with
                    // changeSlotTimeInAmPm. Any other name is shown as stored.
                    if (slotModel.getSlot_name().contains("-")) {
                        holder.tv_timing.setText(Utilities.changeSlotTimeInAmPm(slotModel.getSlot_name()));
                    } else {
                        holder.tv_timing.setText(slotModel.getSlot_name());
                    }
                } else {
                    holder.tv_timing_head.setVisibility(View.GONE);
                    holder.tv_timing.setVisibility(View.GONE);
                }

                if (slotModel.getInventoryList() != null) {
                    // Counts only items whose selected flag is TRUE, and null flags count as
                    // unselected. The count is shown even when the row lists no inventory names.
                    int selectionCount = getSelectionCount(slotModel.getInventoryList());
                    holder.textCountSelection.setText(String.valueOf(selectionCount));
                    holder.textCountSelection.setVisibility(View.VISIBLE);
                    holder.tv_court.setVisibility(View.VISIBLE);
                    holder.tv_court_head.setVisibility(View.VISIBLE);
                    // Per-person packages show the pax count instead of inventory names. Otherwise
                    // the label is the package's inventory type, or the court string when none is
                    // set, and updateSelectedInventory fills in the names.
                    if (paymentModel.getPackageModel().getPkg_is_charge_per_person().equalsIgnoreCase("1")) {
                        holder.tv_court.setText(paymentModel.getPay_person_count());
                        holder.tv_court_head.setText(mContext.getString(R.string.pax));
                    } else {
                        if (paymentModel.getPackageModel().getPkg_inventory_type() != null) {
                            holder.tv_court_head.setText(paymentModel.getPackageModel().getPkg_inventory_type());
                            updateSelectedInventory(position, holder.tv_court, slotModel);
                        } else {
                            holder.tv_court_head.setText(mContext.getString(R.string.court));
                            updateSelectedInventory(position, holder.tv_court, slotModel);
                        }
                    }

                } else {
                    holder.textCountSelection.setVisibility(View.GONE);
                    holder.tv_court.setVisibility(View.GONE);
                    holder.tv_court_head.setVisibility(View.GONE);
                }

                // Only while no row has been tapped: position 0 binds expanded and every other row
                // binds collapsed.
                if (isFirstOpen) {
                    if (position == 0) {
                        holder.rlHeader.setVisibility(View.GONE);
                        holder.ll_courts_details.setVisibility(View.VISIBLE);
                    } else {
                        holder.rlHeader.setVisibility(View.VISIBLE);
                        holder.ll_courts_details.setVisibility(View.GONE);
                    }
                }

                // Tapping the header expands this row, and tapping the details collapses it. Each
                // changes only this holder's views, and both clear isFirstOpen.
                holder.rlHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isFirstOpen = false;
                        holder.ll_courts_details.setVisibility(View.VISIBLE);
                        holder.rlHeader.setVisibility(View.GONE);

                    }
                });

                holder.ll_courts_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isFirstOpen = false;
                        holder.ll_courts_details.setVisibility(View.GONE);
                        holder.rlHeader.setVisibility(View.VISIBLE);

                    }
                });

            } else if (groupPaymentModel != null) {
                // Group rows never use the collapse toggle. The header is hidden and the detail
                // labels are reused as STARTS, SESSIONS and PAX.
                holder.rlHeader.setVisibility(View.GONE);
                holder.tv_date_head.setText(String.format("%s", "STARTS"));
                holder.tv_date.setText(Utilities.getDesireFormatFromDate("EEE, dd MMM yyyy", groupPaymentModel.getSelectedDate()));
                if (slotModel.getSlot_name().contains("-"))
                    holder.tv_timing.setText(Utilities.changeSlotTimeInAmPm(slotModel.getSlot_name()));
                else
                    holder.tv_timing.setText(slotModel.getSlot_name());
                holder.tv_package_head.setText(String.format("%s", "SESSIONS"));
                holder.tv_package_name.setText(String.format("%s", groupPaymentModel.getGroupPackage().sessionsCount));
                holder.tv_court_head.setText(String.format("%s", "PAX"));
                holder.tv_court.setText(String.format("%s", groupPaymentModel.getGroupPackage().personCount));

                // Marks the start date tentative when spots already filled plus this booking's
                // persons are still below the minimum. For example, 3 filled plus 2 is 5, which is
                // under a minimum of 6. Reaching the minimum exactly, as with 4 plus 2 against 6,
                // keeps "STARTS".
                if ((groupPaymentModel.getGroupDataModel().goingData.filledSpots + groupPaymentModel.getGroupPackage().personCount) < groupPaymentModel.getGroupDataModel().goingData.minPlayers) {
                    holder.tv_date_head.setText(String.format("%s", "TENTATIVE START DATE"));
                    holder.img_date_info.setVisibility(View.VISIBLE);
                }
            }


        }
    }


    /**
     * Maps lowercase full day names found anywhere in the input to short names in a fixed
     * Monday-to-Sunday order, whatever the input order, and drops the trailing comma. For example,
     * "friday,monday" gives "Mon,Fri".
     */
    private String getSortDay(String availableDays) {
        StringBuilder days = new StringBuilder();
        if (availableDays.contains("monday")) {
            days.append("Mon,");
        }

        if (availableDays.contains("tuesday")) {
            days.append("Tue,");
        }
        if (availableDays.contains("wednesday")) {
            days.append("Wed,");
        }
        if (availableDays.contains("thursday")) {
            days.append("Thu,");
        }
        if (availableDays.contains("friday")) {
            days.append("Fri,");
        }
        if (availableDays.contains("saturday")) {
            days.append("Sat,");
        }
        if (availableDays.contains("sunday")) {
            days.append("Sun,");
        }

        return days.substring(0, days.length() - 1);
    }

    /**
     * Builds the inventory label from the selected items, stripping the inventory type word from
     * each name before joining. With type "Court", "Court 1" alone gives "Court 1", two items give
     * "Courts 1 & 2", and three give "Courts 1, 2, 3". The replace is case-sensitive. With no
     * selection the TextView keeps its previous text.
     */
    private void updateSelectedInventory(int position, TextView tv_court, ProviderSlotModel slotModel) {
        StringBuilder stringBuilder = new StringBuilder();
        ArrayList<SlotInventoryModel> selectedList = new ArrayList<>();
        for (SlotInventoryModel slotInventoryModel : slotModel.getInventoryList()) {
            if (Boolean.TRUE.equals(slotInventoryModel.getSelected())) {
                selectedList.add(slotInventoryModel);
            }
        }
        if (selectedList.size() > 0) {
            int k = 0;
            // Uses the same fallback as the header label, so the stripped word matches the label
            // shown.
            String inventoryType = paymentModel.getPackageModel().getPkg_inventory_type() != null ? paymentModel.getPackageModel().getPkg_inventory_type() : mContext.getString(R.string.court);
            for (SlotInventoryModel slotInventoryModel : selectedList) {
                String inventory_name = inventoryType;
                if (slotInventoryModel.getSelected()) {
                    k++;
                    if (k == 1) {
                        stringBuilder.append(slotInventoryModel.getInventory_name().replace(inventory_name, "").trim());
                    } else if (selectedList.size() == 2) {
                        stringBuilder.append(" & ");
                        stringBuilder.append(slotInventoryModel.getInventory_name().replace(inventory_name, "").trim());
                    } else {
                        stringBuilder.append(", ");
                        stringBuilder.append(slotInventoryModel.getInventory_name().replace(inventory_name, "").trim());
                    }

                }
            }
            // The plural is formed by appending "s" to the type once more than one name was
            // joined.
            if (k > 1) {
                tv_court.setText(String.format("%ss %s", inventoryType, stringBuilder));
            } else
                tv_court.setText(String.format("%s %s", inventoryType, stringBuilder));
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the list shows no rows instead of failing.
        if (slots!=null){
            return slots.size();
        }else{
            return 0;
        }

    }

    private int getSelectionCount(List<SlotInventoryModel> inventoryList) {
        int count = 0;
        for (SlotInventoryModel model : inventoryList) {
            if (model.getSelected() != null && model.getSelected()) {
                count++;
            }
        }
        return count;
    }
}
