package com.ss.sportido.fcm.notification;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import org.ixnoto.android.core.ChatManager;
import org.ixnoto.android.core.conversations.models.Conversation;

import java.util.List;

/**
 * Started once the player is signed in. While it runs it counts the unread chat conversations
 * every COUNT_INTERVAL ms and broadcasts the number as the int "result" with action
 * ACTION_MESSAGE, which the home screen shows on its chat badge.
 */
public class MessageService extends Service {

    public static final String ACTION_MESSAGE = "com.ss.sportido.fcm.notification.message";
    public static final String RESULT = "result";
    private static final long COUNT_INTERVAL = 30000;
    private static final String TAG = "MessageService";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable countTask = new Runnable() {
        @Override
        public void run() {
            broadcastUnreadCount();
            handler.postDelayed(this, COUNT_INTERVAL);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(countTask);
        handler.post(countTask);
        return START_NOT_STICKY;
    }

    /**
     * Counts the conversations marked new. Before the chat is started there are none, and 0 is
     * sent.
     */
    private void broadcastUnreadCount() {
        int unread = 0;
        try {
            if (ChatManager.getInstance() != null && ChatManager.getInstance().getConversationsHandler() != null) {
                List<Conversation> conversations = ChatManager.getInstance().getConversationsHandler().getConversations();
                if (conversations != null) {
                    for (Conversation conversation : conversations) {
                        if (Boolean.TRUE.equals(conversation.getIs_new())) {
                            unread++;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
        }
        Intent intent = new Intent(ACTION_MESSAGE);
        intent.putExtra(RESULT, unread);
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(countTask);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
