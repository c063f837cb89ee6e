/*
 * Callback that receives the selected slot list whenever the adapter's selection changes.
 */
package com.ss.sportido.activity.servicesFeed.packageSlots;

import com.ss.sportido.models.ProviderSlotModel;

import java.util.ArrayList;

public interface UpdateSlotSelection {
    void updateSlotSelectionDetails(ArrayList<ProviderSlotModel> slotModel);

    void callInventorySelection(int pos, ProviderSlotModel model);
}
