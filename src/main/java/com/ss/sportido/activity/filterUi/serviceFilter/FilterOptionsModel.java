/*
 * A generic, serializable node of the filter tree that holds a name, a selected flag, and either a
 * data payload or a chosen date and time. Top-level filters hold a list of these nodes as their
 * data. Leaf options hold a String, an amenity, or date and time strings.
 */
package com.ss.sportido.activity.filterUi.serviceFilter;

import java.io.Serializable;

/**
 * Serializing an instance, for example into an Intent, also serializes filterData, so T's runtime
 * value must be Serializable as well.
 */
public class FilterOptionsModel<T> implements Serializable {
    private String filterName;
    private boolean isSelected;
    private T filterData;
    private String selectedDate;
    private String selectedTime;

    public FilterOptionsModel(T pageData, boolean isSelected, String filterName) {
        this.setFilterData(pageData);
        this.setSelected(isSelected);
        this.setFilterName(filterName);
    }

    /**
     * Builds a date-and-time option whose filterData stays null.
     */
    public FilterOptionsModel(String selectedDate, String selectedTime, boolean isSelected, String filterName) {
        this.setSelectedDate(selectedDate);
        this.setSelectedTime(selectedTime);
        this.setSelected(isSelected);
        this.setFilterName(filterName);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public T getFilterData() {
        return filterData;
    }

    public void setFilterData(T filterData) {
        this.filterData = filterData;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    public String getSelectedTime() {
        return selectedTime;
    }

    public void setSelectedTime(String selectedTime) {
        this.selectedTime = selectedTime;
    }
}
