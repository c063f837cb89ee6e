/*
 * SelectionBottomSheet implements this and passes itself to SelectionAdapter, which reports the
 * tapped SportModel and its position here.
 */
package com.ss.sportido.callbacks;

import com.ss.sportido.models.SportModel;

public interface SelectionCallback {
    void setItemSelection(SportModel data, int position);
}
