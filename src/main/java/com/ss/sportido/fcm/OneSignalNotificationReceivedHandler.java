package com.ss.sportido.fcm;

import android.util.Log;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.json.JSONObject;

/**
 * Called by OneSignal when a notification arrives. OneSignal itself posts it; the tap is handled
 * by OneSignalNotificationOpenedHandler, so this only logs what was received.
 */
public class OneSignalNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {

    @Override
    public void notificationReceived(OSNotification notification) {
        JSONObject data = notification.payload.additionalData;
        Log.i("OneSignalNotiReceived", notification.payload.title + " : " + notification.payload.body
                + (data != null ? " " + data : ""));
    }
}
