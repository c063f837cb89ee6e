/*
 * Callbacks for removing an applied filter or clicking one, given its position and models.
 */
package com.ss.sportido.activity.filterUi.serviceFilter;

public interface AppliedFilterCallBack {
    void onFilterRemove(int position, String filterName, FilterOptionsModel model);

    void onFilterClick(int position, FilterOptionsModel parentFilterModel, FilterOptionsModel model);
}
