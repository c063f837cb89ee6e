/*
 * Receives touch events from the TableView library and forwards plain cell taps, as column and row
 * indices, to the UpdateInventorySelection callback given at construction. Every long press and
 * every header tap in this class is only logged and triggers nothing else. The column becomes the
 * callback's xPos and the row its yPos.
 */
package com.ss.sportido.activity.servicesFeed.slotSelection.tableview;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.ITableView;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.ss.sportido.activity.servicesFeed.slotSelection.UpdateInventorySelection;

public class MyTableViewListener implements ITableViewListener {

    private ITableView mTableView;
    /**
     * Must be non-null, because onCellClicked calls it without a check.
     */
    private UpdateInventorySelection inventorySelection;

    private static final String LOG_TAG = MyTableViewListener.class.getSimpleName();

    public MyTableViewListener(ITableView p_jTableView, UpdateInventorySelection p_jInventorySelection) {
        mTableView = p_jTableView;
        inventorySelection= p_jInventorySelection;
    }

    /**
     * This method is invoked when clicked on any cell item.
     */
    @Override
    public void onCellClicked(RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {
        Log.d(LOG_TAG, "onCellClicked has been clicked for x= " + columnPosition + " y= " + rowPosition);
        // Arguments go in column, row order to match the callback's xPos, yPos parameters.
        inventorySelection.onCellClicked(columnPosition,rowPosition);

    }

    /**
     * The methods below are required by ITableViewListener but only write a debug log line.
     */
    @Override
    public void onCellLongPressed(RecyclerView.ViewHolder cellView, int XPosition, int rowPosition) {
        Log.d(LOG_TAG, "onCellLongPressed has been clicked for " + rowPosition);
    }

    @Override
    public void onColumnHeaderClicked(RecyclerView.ViewHolder p_jColumnHeaderView, int columnPosition) {
        Log.d(LOG_TAG, "onColumnHeaderClicked has been clicked for " + columnPosition);
    }

    @Override
    public void onColumnHeaderLongPressed(RecyclerView.ViewHolder p_jColumnHeaderView, int XPosition) {
        Log.d(LOG_TAG, "onColumnHeaderLongPressed has been clicked for " + XPosition);
    }

    @Override
    public void onRowHeaderClicked(RecyclerView.ViewHolder rowHeaderView, int rowPosition) {
        Log.d(LOG_TAG, "onRowHeaderClicked has been clicked for " + rowPosition);
    }

    @Override
    public void onRowHeaderLongPressed(RecyclerView.ViewHolder rowHeaderView, int rowPosition) {
        Log.d(LOG_TAG, "onRowHeaderLongPressed has been clicked for " + rowPosition);
    }
}
