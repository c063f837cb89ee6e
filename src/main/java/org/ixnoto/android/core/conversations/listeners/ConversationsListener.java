package org.ixnoto.android.core.conversations.listeners;

/**
 * Told each time the logged user's conversation list changes.
 */
public interface ConversationsListener {

    void onConversationsChanged();
}
