/*
 * Reacts to a tapped OneSignal notification by publishing the payload's additional data in the
 * shared static DataConstants.shareJsonData, then bringing LaunchActivity to the front.
 */
package com.ss.sportido.fcm;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.ss.sportido.activity.LaunchActivity;
import com.ss.sportido.constants.DataConstants;

import org.json.JSONObject;

public class OneSignalNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    private Context mContext;
    public OneSignalNotificationOpenedHandler(Context c) {
        mContext = c;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        OSNotificationAction.ActionType actionType = result.action.type;
        JSONObject data = result.notification.payload.additionalData;
        if(data != null){
            // Set only when the payload has additional data, so an open without data leaves the
            // previous payload in place.
            DataConstants.shareJsonData = data;
            Log.i("OneSignalNotiData",String.valueOf(data));
        }
        if (actionType == OSNotificationAction.ActionType.ActionTaken)
            Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);

        Intent showStatusIntent = new Intent(mContext, LaunchActivity.class);
        // NEW_TASK is required when mContext is not an activity, and REORDER_TO_FRONT brings a
        // running LaunchActivity forward instead of stacking a new one.
        showStatusIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        mContext.startActivity(showStatusIntent);
    }
}
