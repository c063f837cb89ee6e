/*
 * Two sport callbacks: a click with a position and a SportModel, and a selection by position.
 */
package com.ss.sportido.callbacks;

import com.ss.sportido.models.SportModel;

public interface UpdateSportText {
    void OnSportClick(int position, SportModel data);
    void SportSelectionCallBack(int position);
}
