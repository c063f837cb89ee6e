/*
 * Single callback that hands a SportModel to the implementer for event time selection.
 */
package com.ss.sportido.callbacks;

import com.ss.sportido.models.SportModel;

public interface CallEventTimeSelection {
    void callEventTimeSelection(SportModel model);
}
