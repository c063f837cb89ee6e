/*
 * Single process-wide holder for the chat screens' shared settings and callbacks, plus helpers
 * that start those screens. getInstance creates the instance on first use. setContext has to run
 * before the open methods can start anything, since both build their Intent from the stored
 * context, and the list opener returns quietly while it is unset.
 */
package org.ixnoto.android.ui;

import android.content.Context;
import android.content.Intent;

import org.ixnoto.android.core.messages.models.Message;
import org.ixnoto.android.core.users.models.IChatUser;
import org.ixnoto.android.ui.chat_groups.listeners.OnCreateGroupClickListener;
import org.ixnoto.android.ui.conversations.activities.ConversationListActivity;
import org.ixnoto.android.ui.conversations.listeners.OnNewConversationClickListener;
import org.ixnoto.android.ui.messages.activities.MessageListActivity;
import org.ixnoto.android.ui.messages.listeners.OnMessageClickListener;

/**
 * Entry point of the chat screens and holder of the app's callbacks into them.
 */
public class ChatUI {

    /**
     * Created by getInstance on first use and kept for the life of the process.
     */
    private static ChatUI mInstance;

    private Context mContext;
    /**
     * False until enableGroups(true) is called.
     */
    private boolean groupsEnabled;
    private OnMessageClickListener onMessageClickListener;
    private OnNewConversationClickListener onNewConversationClickListener;
    private OnCreateGroupClickListener onCreateGroupClickListener;

    public static ChatUI getInstance() {
        if (mInstance == null) {
            mInstance = new ChatUI();
        }
        return mInstance;
    }

    public void setContext(Context context) {
        // Keeps the application context, so the singleton does not hold on to an Activity.
        this.mContext = context.getApplicationContext();
    }

    public void enableGroups(boolean enabled) {
        this.groupsEnabled = enabled;
    }

    public boolean areGroupsEnabled() {
        return groupsEnabled;
    }

    public OnMessageClickListener getOnMessageClickListener() {
        return onMessageClickListener;
    }

    public void setOnMessageClickListener(OnMessageClickListener onMessageClickListener) {
        this.onMessageClickListener = onMessageClickListener;
    }

    public OnNewConversationClickListener getOnNewConversationClickListener() {
        return onNewConversationClickListener;
    }

    public void setOnNewConversationClickListener(OnNewConversationClickListener onNewConversationClickListener) {
        this.onNewConversationClickListener = onNewConversationClickListener;
    }

    public OnCreateGroupClickListener getOnCreateGroupClickListener() {
        return onCreateGroupClickListener;
    }

    /**
     * Does nothing until the chat screens have a context (the chat was started).
     */
    public void openConversationsListActivity() {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, ConversationListActivity.class);
        // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Opens the direct chat with the given user.
     */
    public void openConversationMessagesActivity(IChatUser recipient) {
        Intent intent = new Intent(mContext, MessageListActivity.class);
        // The recipient travels as a Serializable extra, which IChatUser extends.
        intent.putExtra(MessageListActivity.BUNDLE_RECIPIENT, recipient);
        // Tells the message screen this is a one-to-one chat.
        intent.putExtra(MessageListActivity.BUNDLE_CHANNEL_TYPE, Message.DIRECT_CHANNEL_TYPE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
