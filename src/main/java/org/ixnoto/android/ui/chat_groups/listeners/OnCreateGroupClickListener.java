/*
 * Callback the conversation list runs when its "New group" menu item is chosen.
 */
package org.ixnoto.android.ui.chat_groups.listeners;

public interface OnCreateGroupClickListener {

    void onCreateGroupClicked();
}
