/*
 * Turns a list of provider slots into the three lists the slot table needs: one row header per
 * slot, the column headers and a grid of inventory cells. generateListForTableView must run before
 * the getters, which otherwise return null, and each call replaces all three lists. Booking type
 * "1" picks a single-column layout with one chosen inventory per slot. Any other value, including
 * null, gives one column for each inventory of the first slot.
 */
package com.ss.sportido.activity.servicesFeed.slotSelection.tableview;

import com.ss.sportido.activity.servicesFeed.slotData.SlotInventoryModel;
import com.ss.sportido.activity.servicesFeed.slotSelection.tableview.model.ColumnHeaderModel;
import com.ss.sportido.activity.servicesFeed.slotSelection.tableview.model.RowHeaderModel;
import com.ss.sportido.models.ProviderSlotModel;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

public class MyTableViewModel {

    private List<ColumnHeaderModel> mColumnHeaderModelList;
    private List<RowHeaderModel> mRowHeaderModelList;
    private List<List<SlotInventoryModel>> mCellModelList;

    /**
     * Creates one column header per inventory of the first slot.
     */
    private List<ColumnHeaderModel> createColumnHeaderModelList(List<ProviderSlotModel> slotModels) {
        List<ColumnHeaderModel> list = new ArrayList<>();
        // The column count comes from the first slot only, so slotModels must not be empty.
        // Headers line up with cells only if every slot lists its inventories in the same order.
        List<SlotInventoryModel> slotInventoryModelArrayList = slotModels.get(0).getInventoryList();
        for (int i = 0; i < slotInventoryModelArrayList.size(); i++) {
            SlotInventoryModel slotInventoryModel = slotInventoryModelArrayList.get(i);
            list.add(new ColumnHeaderModel(slotInventoryModel.getInventory_name()));
        }

        return list;
    }

    private List<ColumnHeaderModel> createSingleColumnHeaderModelList(List<ProviderSlotModel> slotModels) {
        List<ColumnHeaderModel> list = new ArrayList<>();
        List<SlotInventoryModel> slotInventoryModelArrayList = slotModels.get(0).getInventoryList();
        // If the first slot has no inventories, the list stays empty and no error is raised.
        if (slotInventoryModelArrayList.size() > 0) {
            SlotInventoryModel slotInventoryModel = slotInventoryModelArrayList.get(0);
            list.add(new ColumnHeaderModel(slotInventoryModel.getInventory_name()));
        }

        return list;
    }

    /**
     * Creates one cell row per slot from its inventory list.
     */
    private List<List<SlotInventoryModel>> createCellModelList(List<ProviderSlotModel> slotModels) {
        List<List<SlotInventoryModel>> list = new ArrayList<>();
        // Creating cell model list
        for (int i = 0; i < slotModels.size(); i++) {
            ProviderSlotModel providerSlotModel = slotModels.get(i);
            // The slot's own inventory list becomes the row, so the row length equals that slot's
            // inventory count.
            list.add(providerSlotModel.getInventoryList());
        }

        return list;
    }

    // Keeps a single cell per slot: the first available inventory, or the first inventory if none is available.
    private List<List<SlotInventoryModel>> createSingleCellModelList(List<ProviderSlotModel> slotModels) {
        List<List<SlotInventoryModel>> list = new ArrayList<>();
        // Creating cell model list
        for (int i = 0; i < slotModels.size(); i++) {
            ProviderSlotModel providerSlotModel = slotModels.get(i);
            List<SlotInventoryModel> slotInventoryModels = new ArrayList<>();
            for (int j = 0; j < providerSlotModel.getInventoryList().size(); j++) {
                SlotInventoryModel slotInventoryModel = providerSlotModel.getInventoryList().get(j);
                // Status "1" is the state CellViewHolder draws with a price. The loop stops at the
                // first match, so later inventories of the slot are left out.
                if (slotInventoryModel.getStatus().equals("1")) {
                    // Flags the chosen model so CellViewHolder gives it four fifths of the screen
                    // width, the same as a single-inventory cell.
                    slotInventoryModel.setChargePerPerson(true);
                    slotInventoryModels.add(slotInventoryModel);
                    break;
                }
            }
            // If no inventory had status "1", the first one is used, so each slot needs a
            // non-empty inventory list. For example, statuses "0","0" pick index 0, which
            // CellViewHolder then draws as blocked.
            if (slotInventoryModels.size() == 0) {
                SlotInventoryModel slotInventoryModel = providerSlotModel.getInventoryList().get(0);
                slotInventoryModel.setChargePerPerson(true);
                slotInventoryModels.add(slotInventoryModel);
            }
            list.add(slotInventoryModels);
        }

        return list;
    }


    /**
     * Creates the row headers from the slot start and end times.
     */
    private List<RowHeaderModel> createRowHeaderList(List<ProviderSlotModel> slotModels) {
        List<RowHeaderModel> list = new ArrayList<>();

        // Creating row header list
        for (int i = 0; i < slotModels.size(); i++) {
            ProviderSlotModel providerSlotModel = slotModels.get(i);
            // Both times are derived from the slot name. The adapter shows the first as the row
            // text and the second as "to" followed by the upper-cased end time.
            list.add(new RowHeaderModel(Utilities.getSlotTimeInAmPm(providerSlotModel.getSlot_name()),
                    Utilities.getSlotEndTimeInAmPm(providerSlotModel.getSlot_name())));
        }

        return list;
    }

    /**
     * Used for TableView. - Getters -
     */
    public List<ColumnHeaderModel> getColumnHeaderModeList() {
        return mColumnHeaderModelList;
    }

    public List<RowHeaderModel> getRowHeaderModelList() {
        return mRowHeaderModelList;
    }

    public List<List<SlotInventoryModel>> getCellModelList() {
        return mCellModelList;
    }

    public void generateListForTableView(List<ProviderSlotModel> slotModels, String bookingType) {
        mRowHeaderModelList = createRowHeaderList(slotModels);
        // The null check sends a null booking type to the multi-column branch instead of throwing.
        if (bookingType != null && bookingType.equalsIgnoreCase("1")) {
            mColumnHeaderModelList = createSingleColumnHeaderModelList(slotModels);
            mCellModelList = createSingleCellModelList(slotModels);
        } else {
            mColumnHeaderModelList = createColumnHeaderModelList(slotModels);
            mCellModelList = createCellModelList(slotModels);
        }


    }
}
