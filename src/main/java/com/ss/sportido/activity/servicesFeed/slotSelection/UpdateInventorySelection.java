/*
 * Callback that receives the column and row of a tapped slot-table cell.
 */
package com.ss.sportido.activity.servicesFeed.slotSelection;

public interface UpdateInventorySelection {
    void onCellClicked(int xPos, int yPos);
}
