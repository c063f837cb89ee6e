/*
 * Serializable pair of an option label and its checked flag, sent between screens inside ArrayList
 * intent extras and changed in place by the filter lists that share the same instances.
 */
package com.ss.sportido.activity.filterUi;

import java.io.Serializable;

@SuppressWarnings("serial")
public class FilterOptionModel implements Serializable {

	private String filterName;
	private boolean checkedFilter;

	public FilterOptionModel(String filterName, boolean checkedFilter) {
		super();
		this.setFilterName(filterName);
		this.setCheckedFilter(checkedFilter);
	}

	public boolean isCheckedFilter() {
		return checkedFilter;
	}

	public void setCheckedFilter(boolean checkedFilter) {
		this.checkedFilter = checkedFilter;
	}

	public String getFilterName() {
		return filterName;
	}

	public void setFilterName(String filter_name) {
		this.filterName = filter_name;
	}
}
