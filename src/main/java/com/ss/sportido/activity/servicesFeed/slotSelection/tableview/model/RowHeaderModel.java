/*
 * Holds one row header's time range for the slot table: getData returns the stored start time and
 * getEndTime returns the end time.
 */
package com.ss.sportido.activity.servicesFeed.slotSelection.tableview.model;

public class RowHeaderModel {

    private String mStartTime;
    private String mEndTime;

    public RowHeaderModel(String mStartTime, String mEndTime) {
        this.mStartTime = mStartTime;
        this.mEndTime = mEndTime;
    }

    public String getData() {
        return mStartTime;
    }

    public String getEndTime(){
        return mEndTime;
    }

}
