package com.ss.sportido.activity.chatGroups;

import android.widget.ImageView;

import com.ss.sportido.models.UserModel;

/**
 * Member lists hand a player's "more" button to the screen, which shows that player's actions.
 */
public interface CallPlayerAction {

    void onPlayerMoreAction(UserModel userModel, ImageView imageMoreOption);
}
