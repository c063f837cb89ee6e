package com.ss.sportido.activity.servicesFeed.slotSelection.tableview.model;

/**
 * Column header of the slot table: the inventory (court) name.
 */
public class ColumnHeaderModel {

    private String mData;

    public ColumnHeaderModel(String mData) {
        this.mData = mData;
    }

    public String getData() {
        return mData;
    }

}
