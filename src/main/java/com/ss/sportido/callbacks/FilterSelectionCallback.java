/*
 * FilterBottomSheet implements this and passes itself to FilterSelectionAdapter, which reports the
 * tapped model and its position here.
 */
package com.ss.sportido.callbacks;

import com.ss.sportido.models.FilterModel;

public interface FilterSelectionCallback {
    void setItemSelection(FilterModel data, int position);
}
