/*
 * Callback the conversation list runs in place of its contact picker.
 */
package org.ixnoto.android.ui.conversations.listeners;

public interface OnNewConversationClickListener {

    void onNewConversationClicked();
}
