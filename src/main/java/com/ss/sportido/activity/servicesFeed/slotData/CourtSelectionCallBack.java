/*
 * Receives a tapped court's list position and model from the court grid adapter.
 */
package com.ss.sportido.activity.servicesFeed.slotData;

public interface CourtSelectionCallBack {
    public void OnCourtSelected(int postion, SlotInventoryModel inventoryModel);
}
