/*
 * Shows a mixed list of category header rows and tappable time-slot chips for a package, and
 * tracks which slots the user has picked. Selection lives in selectedSlotList, where entries are
 * matched by slot name and date. Binding reads that list to style each chip and label its chosen
 * inventory. Taps go through a cap check and toggleSelection. A slot with several inventory items
 * is handed to the UpdateSlotSelection host through callInventorySelection, and the host later
 * calls updateSlotList to confirm or clearSlotSelection to cancel. Most changes report the current
 * list back through updateSlotSelectionDetails.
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
import com.ss.sportido.models.PackageModel;
import com.ss.sportido.models.PaymentModel;
import com.ss.sportido.models.ProviderSlotModel;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

public class NewSlotAdapter extends RecyclerView.Adapter<SlotViewHolder> {
    private UpdateSlotSelection updateSlotSelection;
    private Context mContext;
    /**
     * Position-keyed selection flags, updated alongside selectedSlotList; binding and isExist
     * consult selectedSlotList, not this array.
     */
    private SparseBooleanArray selectedItems;
    private ArrayList<ProviderSlotModel> slotList;
    private PackageModel packageModel;
    /**
     * Only the first constructor sets this. When it is non-null, picking a new slot replaces the
     * whole selection, and prices are shown after deducting the per-unit cost of the earlier
     * booking.
     */
    private PaymentModel oldpaymentModel;

    /**
     * Starts empty, but the second constructor replaces it with the caller's list object, so the
     * adapter and the caller then share one list.
     */
    private ArrayList<ProviderSlotModel> selectedSlotList = new ArrayList<>();

    public NewSlotAdapter(Context context, ArrayList<ProviderSlotModel> slotList, UpdateSlotSelection updateSlotSelection, PackageModel packageModel, PaymentModel oldpaymentModel) {
        this.mContext = context;
        this.updateSlotSelection = updateSlotSelection;
        selectedItems = new SparseBooleanArray();
        this.slotList = slotList;
        this.packageModel = packageModel;
        this.oldpaymentModel = oldpaymentModel;
    }

    /**
     * Starts with the caller's existing selection and leaves oldpaymentModel null, so normal
     * multi-select pricing applies.
     */
    public NewSlotAdapter(Context context, ArrayList<ProviderSlotModel> slotList, UpdateSlotSelection updateSlotSelection, PackageModel packageModel, ArrayList<ProviderSlotModel> selectedSlots) {
        this.mContext = context;
        this.updateSlotSelection = updateSlotSelection;
        selectedItems = new SparseBooleanArray();
        this.slotList = slotList;
        this.packageModel = packageModel;
        this.selectedSlotList = selectedSlots;
    }


    @NonNull
    @Override
    public SlotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.provider_slot_view, parent, false);
        return new SlotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SlotViewHolder holder, int position) {
        ProviderSlotModel slot = slotList.get(position);
        // A row without a package id is drawn as a category header; the else branch at the end of
        // this method handles it.
        if (slot.getPackage_id() != null) {
            holder.categoryTxt.setVisibility(View.GONE);
            holder.slotNameTxt.setVisibility(View.VISIBLE);
            holder.slotNameTxt.setText(Utilities.getSlotTimeInAmPm(slot.getSlot_name()));
            // A slot is bookable only if its available count is positive and its inventory passes
            // isInventoryAvailable. parseDouble throws if the count is null or not numeric.
            if (Double.parseDouble(slot.getSlot_available()) > 0 && isInventoryAvailable(slot.getInventoryList())) {
                holder.slotNameTxt.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_bg_green_stroke));
                holder.slotNameTxt.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            } else {
                holder.slotNameTxt.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_bg_gray_stroke_light));
                holder.slotNameTxt.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_3));
            }
            if (slot.getSlot_price() == null) {
                holder.priceTxt.setVisibility(View.GONE);
            } else {
                if (oldpaymentModel != null) {
                    // Worked example: slot price 1000, earlier cost_shown 1500 over 3 units gives
                    // 1000 - 500 = 500. With cost_shown 3000 over 2 units it gives 1000 - 1500 =
                    // -500, which is then clamped to 0.
                    int paybaleAmount =
                            (int) Math.round(Double.parseDouble(slot.getSlot_price()) -
                                    (Double.parseDouble(oldpaymentModel.getPay_BookedSlotModel().getCost_shown())
                                            / Double.parseDouble(oldpaymentModel.getPay_BookedSlotModel().getUnit())));

                    if (paybaleAmount <= 0) {
                        paybaleAmount = 0;
                    }
                    holder.priceTxt.setVisibility(View.VISIBLE);
                    holder.priceTxt.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf(paybaleAmount))));
                } else {
                    holder.priceTxt.setVisibility(View.VISIBLE);
                    holder.priceTxt.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(slot.getSlot_price())));
                }
            }
            // This runs after the availability styling, so the filled green selected look
            // overrides the stroke style set above.
            if (isExist(slot)) {
                holder.slotNameTxt.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_bg_green));
                holder.slotNameTxt.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                // For per-person packages the price stays visible. Otherwise the chosen inventory
                // names replace the price.
                if (packageModel.getPkg_is_charge_per_person().equalsIgnoreCase("1")) {
                    holder.selectedInventoryTxt.setVisibility(View.GONE);
                    holder.priceTxt.setVisibility(View.VISIBLE);
                } else {
                    updateSelectedInventory(position, holder.selectedInventoryTxt, slot);
                    holder.selectedInventoryTxt.setVisibility(View.VISIBLE);
                    holder.priceTxt.setVisibility(View.GONE);
                }
            } else {
                holder.selectedInventoryTxt.setVisibility(View.GONE);
                holder.priceTxt.setVisibility(View.VISIBLE);
            }
            // Click handlers are attached only to bookable slots. For other slots only the
            // slot-name click is detached here.
            if (Double.parseDouble(slot.getSlot_available()) > 0 && isInventoryAvailable(slot.getInventoryList())) {
                holder.selectedInventoryTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the package allows more than one slot, the count of selected slots
                        // is capped at that number. Example: cap 3 with 3 already selected shows
                        // the toast for a new slot. An already-selected slot is removed for
                        // per-person packages, or sent back to inventory selection otherwise.
                        if (Integer.parseInt(packageModel.getPkg_inventory_count()) > 1) {
                            if (selectedSlotList.size() < Integer.parseInt(packageModel.getPkg_inventory_count())) {
                                toggleSelection(position);
                                updateSlotSelection.updateSlotSelectionDetails(selectedSlotList);
                            } else {
                                if (isExist(slotList.get(position))) {
                                    if (packageModel.getPkg_is_charge_per_person().equalsIgnoreCase("1")) {
                                        selectedItems.delete(position);
                                        selectedSlotList.remove(slotList.get(position));
                                        notifyDataSetChanged();
                                        updateSlotSelection.updateSlotSelectionDetails(selectedSlotList);
                                    } else {
                                        updateSlotSelection.callInventorySelection(position, slotList.get(position));
                                    }
                                } else {
                                    Utilities.showToast(mContext, "You can select only " + packageModel.getPkg_inventory_count() + " Slots.");
                                }
                            }
                        } else {
                            toggleSelection(position);
                        }
                    }
                });
                // Same cap and toggle logic as the inventory label, so tapping either view behaves
                // alike.
                holder.slotNameTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Integer.parseInt(packageModel.getPkg_inventory_count()) > 1) {
                            if (selectedSlotList.size() < Integer.parseInt(packageModel.getPkg_inventory_count())) {
                                toggleSelection(position);
                                updateSlotSelection.updateSlotSelectionDetails(selectedSlotList);
                            } else {
                                if (isExist(slotList.get(position))) {
                                    if (packageModel.getPkg_is_charge_per_person().equalsIgnoreCase("1")) {
                                        selectedItems.delete(position);
                                        selectedSlotList.remove(slotList.get(position));
                                        notifyDataSetChanged();
                                        updateSlotSelection.updateSlotSelectionDetails(selectedSlotList);
                                    } else {
                                        updateSlotSelection.callInventorySelection(position, slotList.get(position));
                                    }
                                } else {
                                    Utilities.showToast(mContext, "You can select only " + packageModel.getPkg_inventory_count() + " Slots.");
                                }
                            }
                        } else {
                            toggleSelection(position);
                        }
                    }
                });
            } else {
                holder.slotNameTxt.setOnClickListener(null);
            }
        } else {
            // Header rows reuse the slot layout and show only the category text.
            holder.categoryTxt.setText(slot.getSlot_name());
            holder.categoryTxt.setVisibility(View.VISIBLE);
            holder.slotNameTxt.setVisibility(View.GONE);
        }
    }

    /**
     * An empty inventory list counts as available. Otherwise at least one item must have status
     * "1". Example: statuses ["0","1"] give true, and ["0"] gives false.
     */
    private boolean isInventoryAvailable(ArrayList<SlotInventoryModel> inventoryList) {
        boolean isAvailable = true;
        if (inventoryList.size() > 0) {
            isAvailable = false;
            for (SlotInventoryModel slotInventoryModel : inventoryList) {
                if (slotInventoryModel.getStatus().equalsIgnoreCase("1")) {
                    isAvailable = true;
                    break;
                }
            }
        }
        return isAvailable;
    }

    /**
     * Mutates the bound slot. It copies in the inventory list of the matching selected entry, so
     * that any choices made in the dialog show up. It may also write the slot back into the
     * adapter's list. The local slotList shadows the field; this.slotList is the adapter's rows.
     */
    private void updateSelectedInventory(int position, TextView selectedInventoryTxt, ProviderSlotModel slot) {
        StringBuilder selectedInventoryName = new StringBuilder();
        ArrayList<SlotInventoryModel> slotList = new ArrayList<>();
        for (ProviderSlotModel model : selectedSlotList) {
            if (model.getSlot_name().equalsIgnoreCase(slot.getSlot_name()) &&
                    model.getSlot_date().equals(slot.getSlot_date())) {
                slot.setInventoryList(model.getInventoryList());
            }
        }
        for (SlotInventoryModel inventoryModel : slot.getInventoryList()) {
            if (inventoryModel.getSelected()) {
                slotList.add(inventoryModel);
            }
        }
        // If nothing is chosen yet, the first item with status "1" is marked selected during
        // binding and its name becomes the label.
        if (slotList.size() <= 0) {
            ArrayList<SlotInventoryModel> inventoryList = slot.getInventoryList();
            for (int i = 0; i < inventoryList.size(); i++) {
                if (inventoryList.get(i).getStatus().equalsIgnoreCase("1")) {
                    inventoryList.get(i).setSelected(true);
                    selectedInventoryName.append(inventoryList.get(i).getInventory_name());
                    break;
                }
            }
            slot.setInventoryList(inventoryList);
            this.slotList.set(position, slot);
            selectedInventoryTxt.setText(selectedInventoryName);
            Utilities.makeTextUnderLined(selectedInventoryTxt);
        } else {
            // Builds the label from the selected items with the inventory type word removed.
            // Example: type "Court" with "Court 1" and "Court 2" gives "Courts 1 & 2", and three
            // items give "Courts 1, 2, 3".
            int index = 0;
            for (SlotInventoryModel slotInventoryModel : slotList) {
                String pkg_inventory_type = packageModel.getPkg_inventory_type();
                if (slotInventoryModel.getSelected()) {
                    index++;
                    if (index == 1) {
                        selectedInventoryName.append(slotInventoryModel.getInventory_name().replace(pkg_inventory_type, "").trim());
                    } else {
                        // The size here is the number of selected items, so " & " is used only
                        // when exactly two are chosen.
                        if (slotList.size() == 2) {
                            selectedInventoryName.append(" & ").append(slotInventoryModel.getInventory_name().replace(pkg_inventory_type, "").trim());
                        } else {
                            selectedInventoryName.append(", ").append(slotInventoryModel.getInventory_name().replace(pkg_inventory_type, "").trim());
                        }
                    }
                }
            }
            // With more than one item, the type word is made plural by appending "s".
            if (index > 1) {
                selectedInventoryTxt.setText(String.format("%ss %s", packageModel.getPkg_inventory_type(), selectedInventoryName));
            } else {
                selectedInventoryTxt.setText(String.format("%s %s", packageModel.getPkg_inventory_type(), selectedInventoryName));
            }
            Utilities.makeTextUnderLined(selectedInventoryTxt);
        }
    }

    /**
     * Check if item already exist
     */
    private boolean isExist(ProviderSlotModel slotModel) {
        // Matches on case-insensitive slot name and exact date rather than object identity, so a
        // replaced model for the same slot still counts as selected.
        for (ProviderSlotModel model : selectedSlotList) {
            if (model.getSlot_name().equalsIgnoreCase(slotModel.getSlot_name()) &&
                    model.getSlot_date().equals(slotModel.getSlot_date())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for slot rows and 0 for header rows. onCreateViewHolder inflates the same
        // layout for both.
        return slotList.get(position) != null &&
                slotList.size() > position &&
                slotList.get(position).getPackage_id() != null
                ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return slotList.size();
    }

    /**
     * If the slot is selected, it is removed when the package is per-person or has a single
     * inventory item; otherwise the host reopens inventory selection. If it is not selected, with
     * oldpaymentModel set it becomes the only selection; otherwise it is added. Any exception,
     * such as a parse failure, is printed and swallowed, so the lists may be left part-way
     * updated.
     */
    public void toggleSelection(final int position) {
        try {
            if (isExist(slotList.get(position))) {
                if (packageModel.getPkg_is_charge_per_person().equalsIgnoreCase("1") || slotList.get(position).getInventoryList().size() == 1) {
                    selectedItems.delete(position);
                    selectedSlotList.remove(slotList.get(position));
                    notifyDataSetChanged();
                    updateSlotSelection.updateSlotSelectionDetails(selectedSlotList);
                } else {
                    updateSlotSelection.callInventorySelection(position, slotList.get(position));
                }
            } else {
                if (oldpaymentModel != null) {
                    selectedSlotList.clear();
                    selectedItems.clear();
                    // true forces the first available inventory item to be selected, because this
                    // single replacement skips the inventory dialog.
                    selectedSlotList.add(getUpdateSelectedInventory(position, true));
                    selectedItems.put(position, true);
                    notifyDataSetChanged();
                    updateSlotSelection.updateSlotSelectionDetails(selectedSlotList);
                } else {
                    ProviderSlotModel model = getUpdateSelectedInventory(position, false);
                    if (model.getInventoryList().size() == 1) {
                        selectedSlotList.add(model);
                        selectedItems.put(position, true);
                        notifyDataSetChanged();
                        updateSlotSelection.updateSlotSelectionDetails(selectedSlotList);
                    } else {
                        // The slot is added before the host's dialog opens, so clearSlotSelection
                        // can remove it if the dialog is dismissed, or updateSlotList can replace
                        // it on confirm.
                        selectedSlotList.add(model);
                        selectedItems.put(position, true);
                        updateSlotSelection.callInventorySelection(position, slotList.get(position));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the model stored in slotList in place and returns that same object. If no inventory
     * item is selected, the first item with status "1" is set selected when it is the only item;
     * otherwise it is set to isSelected. Example: two items, none selected, isSelected false means
     * nothing is chosen until the dialog.
     */
    private ProviderSlotModel getUpdateSelectedInventory(int position, boolean isSelected) {
        ArrayList<SlotInventoryModel> slotList = new ArrayList<>();
        for (SlotInventoryModel inventoryModel : this.slotList.get(position).getInventoryList()) {
            if (inventoryModel.getSelected()) {
                slotList.add(inventoryModel);
            }
        }
        if (slotList.size() <= 0) {
            ArrayList<SlotInventoryModel> inventoryList = this.slotList.get(position).getInventoryList();
            for (int i = 0; i < inventoryList.size(); i++) {
                if (inventoryList.get(i).getStatus().equalsIgnoreCase("1")) {
                    if (inventoryList.size() == 1) {
                        inventoryList.get(i).setSelected(true);
                    } else {
                        inventoryList.get(i).setSelected(isSelected);
                    }
                    break;
                }
            }
            this.slotList.get(position).setInventoryList(inventoryList);
        }
        return this.slotList.get(position);
    }

    //Remove selected selections
    public void clearSelections() {
        // Both the sparse array and selectedSlotList are cleared. Highlighting comes from
        // selectedSlotList through isExist.
        selectedItems.clear();
        selectedSlotList.clear();
        notifyDataSetChanged();
    }

    //Return first selected slot
    public ProviderSlotModel getSelectedModel() {
        // Returns null when nothing is selected. Otherwise it returns the earliest-added entry.
        if (selectedSlotList.size() > 0)
            return selectedSlotList.get(0);
        return null;
    }

    //Return all selected slots
    public ArrayList<ProviderSlotModel> getSelectedSlotList() {
        // Returns the live list rather than a copy, so changes made by callers alter the adapter's
        // selection state.
        return selectedSlotList;
    }

    /**
     * Appends without checking for an existing entry and without notifying the adapter. Rows
     * restyle only on the next refresh.
     */
    public void setSelectedSlotList(ProviderSlotModel slotModel) {
        selectedSlotList.add(slotModel);
        updateSlotSelection.updateSlotSelectionDetails(selectedSlotList);
    }

    /**
     * Replace slot model when inventory get selected
     *
     * @param position position of the slot
     * @param model    slot model to be set at the position
     */
    public void updateSlotList(int position, ProviderSlotModel model) {
        // Unlike isExist, the date is compared case-insensitively here. Only the first matching
        // selected entry is replaced; the row itself is replaced as well.
        for (int i = 0; i < selectedSlotList.size(); i++) {
            if (selectedSlotList.get(i).getSlot_name().
                    equalsIgnoreCase(this.slotList.get(position).getSlot_name())
                    && selectedSlotList.get(i).getSlot_date().
                    equalsIgnoreCase(this.slotList.get(position).getSlot_date())) {
                selectedSlotList.set(i, model);
                break;
            }
        }
        this.slotList.set(position, model);
        notifyDataSetChanged();
        updateSlotSelection.updateSlotSelectionDetails(selectedSlotList);
    }

    /**
     * Remove slot selection after inventory selection dialog dismissed
     *
     * @param position position of the slot
     * @param model    slot model to be set at the position
     */
    public void clearSlotSelection(int position, ProviderSlotModel model) {
        // The break is required: removing inside a for-each and then iterating again would throw
        // ConcurrentModificationException.
        for (ProviderSlotModel slotModel : selectedSlotList) {
            if (slotModel.getSlot_name().
                    equalsIgnoreCase(slotList.get(position).getSlot_name())
                    && slotModel.getSlot_date().
                    equalsIgnoreCase(slotList.get(position).getSlot_date())) {
                selectedSlotList.remove(slotModel);
                break;
            }
        }
        // Puts the host's model back into the row, typically with its inventory flags reset after
        // the dialog was dismissed.
        this.slotList.set(position, model);
        notifyDataSetChanged();
        updateSlotSelection.updateSlotSelectionDetails(selectedSlotList);
    }
}
