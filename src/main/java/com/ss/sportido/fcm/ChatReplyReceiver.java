/*
 * Handles the broadcast sent when a user replies inline from a notification. It shows a toast and
 * reads the notification id and channel from the extras. When the RemoteInput results hold a
 * non-null reply under KEY_REPLY, it posts a "Reply received" notification under that id and then
 * cancels the same id. Finally it broadcasts ACTION_CLOSE_SYSTEM_DIALOGS.
 */
package com.ss.sportido.fcm;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

public class ChatReplyReceiver extends BroadcastReceiver {

    /**
     * Must match the result key given to the RemoteInput that sent the reply. Otherwise
     * getCharSequence returns null and nothing is posted.
     */
    String KEY_REPLY = "key_reply";

    @Override
    public void onReceive(Context context, Intent intent) {

        Toast.makeText(context, "recieved" , Toast.LENGTH_SHORT).show();

        // A missing extra becomes 0, so the notify and cancel below then target id 0.
        int notificationId = intent.getIntExtra("notificationId", 0);
        String channelId = intent.getStringExtra("channel");
        Bundle results = RemoteInput.getResultsFromIntent(intent);
        if (results != null) {
            CharSequence reply = results.getCharSequence(KEY_REPLY);

            if (reply != null){
                NotificationCompat.Builder repliedNotification =
                        new NotificationCompat.Builder(context, channelId)
                                .setSmallIcon(android.R.drawable.stat_notify_chat)
                                .setContentText("Reply received");
                NotificationManager notificationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                // Reusing notificationId replaces the notification the reply came from instead of
                // adding another.
                notificationManager.notify(
                        notificationId,
                        repliedNotification.build());

                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Cancelling the same id removes the notification just posted.
                mNotificationManager.cancel(notificationId);

            }

        }
        //Close notification when reply received
        Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Sent on every broadcast, even without a reply, asking the system to collapse open system
        // dialogs such as the notification shade.
        context.sendBroadcast(it);

    }

    public void performAction1(){

    }

}
