/*
 * On each broadcast it schedules an exact wake-up alarm two minutes ahead that sends a broadcast
 * with action com.ss.sportido.fcm.FcmSchedulerReceiver.
 */
package com.ss.sportido.fcm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

public class FcmSchedulerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("FcmSchedulerReceiver", "Broadcast Receiver");

        AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent newIntent = new Intent();
        newIntent.setAction("com.ss.sportido.fcm.FcmSchedulerReceiver");

        // With request code 0 and flags 0, later calls match the same PendingIntent, so a new
        // alarm replaces the pending one.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, newIntent, 0);
        if (alarmMgr == null) return;

        // Below API 23 no alarm is set. 2 * 60 * 1000 gives 120000 ms after the current wall-clock
        // time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 2 * 60 * 1000, alarmIntent);
            Log.d("FcmSchedulerReceiver", "Alarm Scheduled");
        }


    }

}
