/*
 * Implemented by a caller to receive the GroupDataModel a user chose.
 */
package com.ss.sportido.activity.joinFeed.packages;

import com.ss.sportido.activity.joinFeed.GroupDataModel;

public interface GroupSelectionCallback {
    void onGroupSelection(GroupDataModel groupDataModel);
}
