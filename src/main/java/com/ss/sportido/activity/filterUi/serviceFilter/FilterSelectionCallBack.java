/*
 * Events from the filter adapters: a filter-type row was chosen, or a date, time or ordinary
 * option inside a parent filter was clicked.
 */
package com.ss.sportido.activity.filterUi.serviceFilter;

public interface FilterSelectionCallBack {
    void onFilterTypeSelection(int position, FilterOptionsModel filterOption);

    void onFilterDateClick(int position, FilterOptionsModel parentFilterModel, FilterOptionsModel filterModel);

    void onFilterTimeClick(int position, FilterOptionsModel parentFilterModel, FilterOptionsModel filterModel);

    void onFilterOptionClick(int position, FilterOptionsModel parentFilterModel, FilterOptionsModel filterModel);
}
