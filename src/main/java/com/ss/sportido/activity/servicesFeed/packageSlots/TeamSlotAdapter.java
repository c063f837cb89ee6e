/*
 * Renders a list of time slots, each row with two team columns, and tracks which team entry of
 * which slot the user has picked. onBindViewHolder works out each column's look from the slot's
 * available count, the entry's status and team name, and the shared selectedSlotList. Taps go to
 * toggleSelection, which rewrites the selected flags on the rows of slotList through
 * getUpdateSelectedInventory, rebuilds selectedSlotList, redraws every row and reports the list to
 * the UpdateSlotSelection callback. setSelectedSlotList, updateSlotList and clearSlotSelection
 * also report to that callback, while clearSelections only redraws. When an earlier payment is
 * supplied, prices show the difference from what was already paid and no analytics event is sent.
 */
package com.ss.sportido.activity.servicesFeed.packageSlots;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.slotData.SlotInventoryModel;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.PackageModel;
import com.ss.sportido.models.PaymentModel;
import com.ss.sportido.models.ProviderSlotModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

public class TeamSlotAdapter extends RecyclerView.Adapter<TeamSlotViewHolder> {
    private Context mContext;
    /**
     * slotList is the list handed in by the caller and is changed in place as selections change;
     * selectedSlotList holds the chosen slots, and toggleSelection always leaves it with at most
     * one entry.
     */
    private ArrayList<ProviderSlotModel> slotList, selectedSlotList = new ArrayList<>();
    /**
     * Maps a row position to true for the row last chosen through toggleSelection; it is cleared
     * together with selectedSlotList.
     */
    private SparseBooleanArray selectedItems;
    private UpdateSlotSelection updateSlotSelection;
    private UserPreferences pref;
    private PackageModel packageModel;
    /**
     * Payment of an earlier booking being changed; when non-null, prices are shown as a difference
     * and a first tap on a row sends no analytics event.
     */
    private PaymentModel oldpaymentModel;

    /**
     * Indexes into a slot's inventory list: entry 0 drives the left team column and entry 1 the
     * right one.
     */
    int team1Index = 0, team2Index = 1;


    /**
     * Used for a fresh booking, so oldpaymentModel stays null.
     */
    public TeamSlotAdapter(Context CT, ArrayList<ProviderSlotModel> list, UpdateSlotSelection mService, PackageModel packageModel) {
        this.mContext = CT;
        this.updateSlotSelection = mService;
        this.pref = new UserPreferences(mContext);
        this.selectedItems = new SparseBooleanArray();
        this.slotList = list;
        this.packageModel = packageModel;
    }

    /**
     * Used when changing an earlier booking, whose payment feeds the price difference in
     * updatePriceText.
     */
    public TeamSlotAdapter(Context CT, ArrayList<ProviderSlotModel> list, UpdateSlotSelection mService, PackageModel packageModel, PaymentModel oldPayment) {
        this.mContext = CT;
        this.updateSlotSelection = mService;
        this.pref = new UserPreferences(mContext);
        this.selectedItems = new SparseBooleanArray();
        this.slotList = list;
        this.packageModel = packageModel;
        this.oldpaymentModel = oldPayment;
    }

    @NonNull
    @Override
    public TeamSlotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        view = inflater.inflate(R.layout.team_slot_view, parent, false);
        return new TeamSlotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TeamSlotViewHolder teamslotView, int position) {
        final ProviderSlotModel slots = slotList.get(position);

        // The header with the team titles shows only above the first row.
        if (position == 0)
            teamslotView.ll_team_head.setVisibility(View.VISIBLE);
        else
            teamslotView.ll_team_head.setVisibility(View.GONE);

        teamslotView.txt_slot_time.setText(Utilities.getSlotTimeInAmPm(slots.getSlot_name()));

        // Views are recycled, so visibility changed by an earlier bind is reset before the
        // branches below pick a state.
        teamslotView.txt_team1_slot_available.setVisibility(View.VISIBLE);
        teamslotView.img_team1_status.setVisibility(View.GONE);
        teamslotView.txt_team1_price.setVisibility(View.VISIBLE);

        //-------------------------Team 1------------------------------
        if (isInventoryExist(slots, team1Index)) {
            teamslotView.rl_team1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_bg_green));
            teamslotView.txt_team1_slot_available.setVisibility(View.GONE);
            teamslotView.txt_team1_price.setVisibility(View.GONE);
            teamslotView.img_team1_status.setVisibility(View.VISIBLE);
            teamslotView.img_team1_status.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_check_circle_black));
            teamslotView.img_team1_status.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
        } else if (Double.parseDouble(slots.getSlot_available()) > 0 && slots.getInventoryList().size() > 0 && slots.getInventoryList().get(team1Index).getStatus().equalsIgnoreCase("1")) {
            teamslotView.rl_team1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_bg_green_stroke));
            teamslotView.txt_team1_slot_available.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            teamslotView.txt_team1_price.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            teamslotView.txt_team1_slot_available.setText(mContext.getString(R.string.available));
            updatePriceText(slots, teamslotView.txt_team1_price);
        } else if (slots.getInventoryList().size() > 0 && slots.getInventoryList().get(team1Index).getTeam_name() != null) {
            teamslotView.rl_team1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_bg_gray));
            teamslotView.txt_team1_slot_available.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            teamslotView.txt_team1_price.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            if (slots.getInventoryList().get(team1Index).getTeam_name().isEmpty())
                teamslotView.txt_team1_slot_available.setText(mContext.getString(R.string.reserved));
            else
                teamslotView.txt_team1_slot_available.setText(slots.getInventoryList().get(team1Index).getTeam_name());

            if (slots.getInventoryList().get(team1Index).getTeam_skill() == null)
                teamslotView.txt_team1_price.setVisibility(View.GONE);
            else {
                teamslotView.txt_team1_price.setVisibility(View.VISIBLE);
                teamslotView.txt_team1_price.setText(String.format("(%s)", Utilities.getSkillNameFromValue(slots.getInventoryList().get(team1Index).getTeam_skill())));
            }
        } else if (Double.parseDouble(slots.getSlot_available()) == 0) {
            teamslotView.rl_team1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_bg_gray_stroke_light));
            teamslotView.txt_team1_slot_available.setVisibility(View.GONE);
            teamslotView.txt_team1_price.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_3));
            updatePriceText(slots, teamslotView.txt_team1_price);
        } else {
            teamslotView.rl_team1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.slot_bg_full));
            teamslotView.txt_team1_slot_available.setVisibility(View.GONE);
            teamslotView.txt_team1_price.setVisibility(View.GONE);
            teamslotView.img_team1_status.setVisibility(View.VISIBLE);
            teamslotView.img_team1_status.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_blocked_img));
        }

        //--------------------------------Team2 --------------------------------------------
        teamslotView.txt_team2_slot_available.setVisibility(View.VISIBLE);
        teamslotView.img_team2_status.setVisibility(View.GONE);
        teamslotView.txt_team2_price.setVisibility(View.VISIBLE);

        // Same states as the left column, but every inventory guard needs at least two entries
        // because entry 1 is read.
        if (isInventoryExist(slots, team2Index)) {
            teamslotView.rl_team2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_bg_green));
            teamslotView.txt_team2_slot_available.setVisibility(View.GONE);
            teamslotView.txt_team2_price.setVisibility(View.GONE);
            teamslotView.img_team2_status.setVisibility(View.VISIBLE);
            teamslotView.img_team2_status.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_check_circle_black));
            teamslotView.img_team2_status.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
        } else if (Double.parseDouble(slots.getSlot_available()) > 0 && slots.getInventoryList().size() > 1 && slots.getInventoryList().get(team2Index).getStatus().equalsIgnoreCase("1")) {
            teamslotView.rl_team2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_bg_green_stroke));
            teamslotView.txt_team2_slot_available.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            teamslotView.txt_team2_price.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            teamslotView.txt_team2_slot_available.setText(mContext.getString(R.string.available));
            updatePriceText(slots, teamslotView.txt_team2_price);
        } else if (slots.getInventoryList().size() > 1 && slots.getInventoryList().get(team2Index).getTeam_name() != null) {
            teamslotView.rl_team2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_bg_gray));
            teamslotView.txt_team2_slot_available.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            teamslotView.txt_team2_price.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            if (slots.getInventoryList().get(team2Index).getTeam_name().isEmpty())
                teamslotView.txt_team2_slot_available.setText(mContext.getString(R.string.reserved));
            else
                teamslotView.txt_team2_slot_available.setText(slots.getInventoryList().get(team2Index).getTeam_name());

            if (slots.getInventoryList().get(team2Index).getTeam_skill() == null)
                teamslotView.txt_team2_price.setVisibility(View.GONE);
            else {
                teamslotView.txt_team2_price.setVisibility(View.VISIBLE);
                teamslotView.txt_team2_price.setText(String.format("(%s)", Utilities.getSkillNameFromValue(slots.getInventoryList().get(team2Index).getTeam_skill())));
            }
        } else if (Double.parseDouble(slots.getSlot_available()) == 0) {
            teamslotView.rl_team2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_bg_gray_stroke_light));
            teamslotView.txt_team2_slot_available.setVisibility(View.GONE);
            teamslotView.txt_team2_price.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_3));
            updatePriceText(slots, teamslotView.txt_team2_price);
        } else {
            teamslotView.rl_team2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.slot_bg_full));
            teamslotView.txt_team2_slot_available.setVisibility(View.GONE);
            teamslotView.txt_team2_price.setVisibility(View.GONE);
            teamslotView.img_team2_status.setVisibility(View.VISIBLE);
            teamslotView.img_team2_status.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_blocked_img));
        }

        // Clicks are wired by the same test as the open state, whatever the selection, so a chosen
        // column that is still open can be tapped again to unselect it; otherwise the listener is
        // removed so a recycled view keeps none from the row it showed before.
        if (Double.parseDouble(slots.getSlot_available()) > 0 && slots.getInventoryList().size() > 0 && slots.getInventoryList().get(team1Index).getStatus().equalsIgnoreCase("1")) {
            teamslotView.rl_team1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleSelection(position, team1Index);
                }
            });
        } else {
            teamslotView.rl_team1.setOnClickListener(null);
        }
        if (Double.parseDouble(slots.getSlot_available()) > 0 && slots.getInventoryList().size() > 1 && slots.getInventoryList().get(team2Index).getStatus().equalsIgnoreCase("1")){
            teamslotView.rl_team2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleSelection(position, team2Index);
                }
            });
        } else {
            teamslotView.rl_team2.setOnClickListener(null);
        }
    }

    /**
     * Hides the price when the slot has none; otherwise shows the currency string followed by the
     * comma-formatted amount. With an earlier payment the amount is slot price minus (cost shown
     * divided by unit), rounded and floored at zero: price 500, cost 600, unit 2 gives 500 - 300 =
     * 200, while price 250 gives 0.
     */
    private void updatePriceText(ProviderSlotModel slots, TextView slotPayAmount){
        if (slots.getSlot_price() == null)
            slotPayAmount.setVisibility(View.GONE);
        else if(oldpaymentModel != null){
            // Extended slot - difference amount
            int finalAmount = (int) Math.round(Double.parseDouble(slots.getSlot_price()) - Double.parseDouble(oldpaymentModel.getPay_BookedSlotModel().getCost_shown()) / Double.parseDouble(oldpaymentModel.getPay_BookedSlotModel().getUnit()));
            if (finalAmount <= 0)
                finalAmount = 0;
            slotPayAmount.setVisibility(View.VISIBLE);
            slotPayAmount.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf(finalAmount))));
        }
        else{
            slotPayAmount.setVisibility(View.VISIBLE);
            slotPayAmount.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(slots.getSlot_price())));
        }
    }

    private boolean isInventoryAvailable(ArrayList<SlotInventoryModel> list) {
        if (list.size() > 0) {
            for (SlotInventoryModel inventoryModel : list) {
                if (inventoryModel.getStatus().equalsIgnoreCase("1"))
                    return true;
            }
        } else
            return true;
        return false;
    }

    private void updateSelectedInventory(int position, TextView txt_inventory_value, ProviderSlotModel slot) {
        StringBuilder inventoryString = new StringBuilder();

        final ArrayList<SlotInventoryModel> selectedInventory = new ArrayList<>();
        for (SlotInventoryModel inventoryModel : slot.getInventoryList()) {
            if (inventoryModel.getSelected())
                selectedInventory.add(inventoryModel);
        }
        int inventoryCount = 0;
        if (selectedInventory.size() <= 0) {
            ArrayList<SlotInventoryModel> list = slot.getInventoryList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getStatus().equalsIgnoreCase("1")) {
                    list.get(i).setSelected(true);
                    inventoryString.append(list.get(i).getInventory_name());
                    break;
                }
            }
            slot.setInventoryList(list);
            slotList.set(position, slot);
            txt_inventory_value.setText(inventoryString);
            Utilities.makeTextUnderLined(txt_inventory_value);
            return;
        }
        for (SlotInventoryModel slotInventoryModel : selectedInventory) {
            String inventoryName = packageModel.getPkg_inventory_type();
            if (slotInventoryModel.getSelected()) {
                inventoryCount++;
                if (inventoryCount == 1)
                    inventoryString.append(slotInventoryModel.getInventory_name().replace(inventoryName, "").trim());
                else if ((selectedInventory.size() == 2)) {
                    inventoryString.append(" & ").append(slotInventoryModel.getInventory_name().replace(inventoryName, "").trim());
                } else {
                    inventoryString.append(", ").append(slotInventoryModel.getInventory_name().replace(inventoryName, "").trim());
                }
            }
        }

        if (inventoryCount > 1)
            txt_inventory_value.setText(String.format("%ss %s", packageModel.getPkg_inventory_type(), inventoryString));
        else
            txt_inventory_value.setText(String.format("%s %s", packageModel.getPkg_inventory_type(), inventoryString));
        Utilities.makeTextUnderLined(txt_inventory_value);
    }

    /**
     * True if selectedSlotList already holds a slot with the same name, compared ignoring case;
     * slots are matched by name, not by object.
     */
    private boolean isExist(ProviderSlotModel slotModel) {
        boolean isExist = false;
        for (ProviderSlotModel slot : selectedSlotList) {
            if (slot.getSlot_name().equalsIgnoreCase(slotModel.getSlot_name())) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    /**
     * Checks whether the selected copy of this slot has its inventory entry at position flagged as
     * selected. A copy with no entry at position counts as not selected.
     */
    private boolean isInventoryExist(ProviderSlotModel slotModel, int position) {
        boolean isExist = false;
        for (ProviderSlotModel slot : selectedSlotList) {
            if (slot.getSlot_name().equalsIgnoreCase(slotModel.getSlot_name())) {
                if (position < slot.getInventoryList().size() && slot.getInventoryList().get(position).getSelected()) {
                    isExist = true;
                    break;
                }
            }
        }
        return isExist;
    }

    /**
     * Returns 1 for a slot that carries a package id and 0 otherwise.
     */
    @Override
    public int getItemViewType(int position) {
        return (slotList.get(position) != null && slotList.size() > position && slotList.get(position).getPackage_id() != null) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return slotList.size();
    }

    /**
     * Called from a column tap with the row and the team's entry index. Selection is rebuilt from
     * scratch each time: other rows lose their flags and the tapped row becomes the only entry of
     * selectedSlotList. The two entries of one row are not reset against each other, so tapping
     * left then right keeps both chosen, and tapping left again then unselects only the left one.
     */
    public void toggleSelection(int position, int inventoryPosition) {
        try {
            // Row already chosen: flip the tapped entry, off if it was on and on if it was off.
            if (isExist(slotList.get(position))) {
                // This check reads selectedSlotList before the next lines clear it, so the order
                // of these steps must stay.
                if (isInventoryExist(slotList.get(position), inventoryPosition)) {
                    selectedSlotList.clear();
                    selectedItems.clear();
                    selectedSlotList.add(getUpdateSelectedInventory(position, inventoryPosition, false));
                    selectedItems.put(position, true);
                    notifyDataSetChanged();
                    updateSlotSelection.updateSlotSelectionDetails(selectedSlotList);
                } else {
                    selectedSlotList.clear();
                    selectedItems.clear();
                    selectedSlotList.add(getUpdateSelectedInventory(position, inventoryPosition, true));
                    selectedItems.put(position, true);
                    notifyDataSetChanged();
                    updateSlotSelection.updateSlotSelectionDetails(selectedSlotList);
                }
                // If the flip left neither entry of the row chosen, the selection is emptied and
                // the callback gets an empty list.
                if (!isInventoryExist(slotList.get(position), team1Index) && !isInventoryExist(slotList.get(position), team2Index)) {
                    selectedSlotList.clear();
                    selectedItems.clear();
                    notifyDataSetChanged();
                    updateSlotSelection.updateSlotSelectionDetails(selectedSlotList);
                }
            } else {
                // Changing an earlier booking: select the entry without sending an analytics
                // event.
                if (oldpaymentModel != null) {
                    //OLD Slot changes
                    selectedSlotList.clear();
                    selectedItems.clear();
                    selectedSlotList.add(getUpdateSelectedInventory(position, inventoryPosition, true));
                    selectedItems.put(position, true);
                    notifyDataSetChanged();
                    updateSlotSelection.updateSlotSelectionDetails(selectedSlotList);
                } else {
                    selectedSlotList.clear();
                    selectedItems.clear();
                    // Kept in a final local so the analytics map below can read it.
                    final ProviderSlotModel providerSlotModel = getUpdateSelectedInventory(position, inventoryPosition, true);
                    selectedSlotList.add(providerSlotModel);
                    selectedItems.put(position, true);
                    notifyDataSetChanged();
                    updateSlotSelection.updateSlotSelectionDetails(selectedSlotList);

                    //---------------track analytics events--------------------------
                    AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "V3_Selected_servicelisting_slot", new HashMap<String, Object>() {{
                        put("player_id", pref.getUserId());
                        put("provider_id", providerSlotModel.getProvider_id());
                        put("provider_name", providerSlotModel.getProvider_name());
                        put("subtype", providerSlotModel.getProvider_subType());
                        put("date", providerSlotModel.getSlot_date());
                        put("slot_name", providerSlotModel.getSlot_name());
                        put("parent_service_id", packageModel.getPkg_provider_model().getProvider_parent_service_id());
                    }});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the selected flag on every inventory entry of every other row, then sets the flag of
     * this row's entry at inventoryPosition to status. Returns the slotList entry itself, so
     * selectedSlotList and slotList hold the same row object.
     */
    private ProviderSlotModel getUpdateSelectedInventory(int position, int inventoryPosition, boolean status) {
        for (int i = 0; i < slotList.size(); i++) {
            if (i != position) {
                final ArrayList<SlotInventoryModel> list = new ArrayList<>();
                for (SlotInventoryModel model : slotList.get(i).getInventoryList()) {
                    model.setSelected(false);
                    list.add(model);
                }
                slotList.get(i).setInventoryList(list);
            }
        }
        ArrayList<SlotInventoryModel> list = slotList.get(position).getInventoryList();
        for (int i = 0; i < list.size(); i++) {
            // An entry whose status is not "1" keeps its flag, so taken places can't be selected
            // from here.
            if (list.get(i).getStatus().equalsIgnoreCase("1") && inventoryPosition == i)
                list.get(i).setSelected(status);
        }

        slotList.get(position).setInventoryList(list);

        return slotList.get(position);
    }

    /**
     * Resets both selectedItems and selectedSlotList.
     */
    public void clearSelections() {
        selectedItems.clear();
        selectedSlotList.clear();
        // Redraws all rows so no column keeps the chosen look; the callback is not told.
        notifyDataSetChanged();
    }

    /**
     * First selected slot, or null when nothing is chosen.
     */
    public ProviderSlotModel getSelectedModel() {
        if (selectedSlotList.size() > 0)
            return selectedSlotList.get(0);
        return null;
    }

    /**
     * Returns the adapter's own list, so changes made by the caller affect later binds.
     */
    public ArrayList<ProviderSlotModel> getSelectedSlotList() {
        return selectedSlotList;
    }

    /**
     * Appends without checking for a slot of the same name and reports the list; rows are not
     * redrawn here.
     */
    public void setSelectedSlotList(ProviderSlotModel model) {
        selectedSlotList.add(model);
        updateSlotSelection.updateSlotSelectionDetails(selectedSlotList);
    }

    /**
     * The match uses the name of the row's current entry, so it must run before the row is
     * replaced below; if no selected slot matches, only the row changes.
     */
    public void updateSlotList(int position, ProviderSlotModel slotModel) {
        for (int i = 0; i < selectedSlotList.size(); i++) {
            if (selectedSlotList.get(i).getSlot_name().equalsIgnoreCase(slotList.get(position).getSlot_name())) {
                selectedSlotList.set(i, slotModel);
                break;
            }
        }
        slotList.set(position, slotModel);
        notifyDataSetChanged();
        updateSlotSelection.updateSlotSelectionDetails(selectedSlotList);
    }

    /**
     * Drops the first selected slot whose name matches the row, then replaces the row. The loop
     * breaks right after the remove, so the iterator is never advanced past a removal.
     */
    public void clearSlotSelection(int position, ProviderSlotModel slotModel) {
        for (ProviderSlotModel model : selectedSlotList) {
            if (model.getSlot_name().equalsIgnoreCase(slotList.get(position).getSlot_name())) {
                selectedSlotList.remove(model);
                break;
            }
        }
        slotList.set(position, slotModel);
        notifyDataSetChanged();
        updateSlotSelection.updateSlotSelectionDetails(selectedSlotList);
    }
}
