package com.ss.sportido.models;

import java.io.Serializable;

/**
 * One option of a filter bottom sheet: its name and whether it is the current choice.
 */
public class FilterModel implements Serializable {
    private String filterName;
    private Boolean selected;

    public FilterModel(String filterName, Boolean selected) {
        this.filterName = filterName;
        this.selected = selected;
    }

    public String getFilterName() {
        return filterName;
    }

    public Boolean getSelected() {
        return selected;
    }
}
