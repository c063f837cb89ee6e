package com.ss.sportido.activity.chatGroups;

import java.io.Serializable;

/**
 * One row of a share-in-chat list and whether it is ticked. The object is a section heading
 * (String), a Conversation, an IChatUser or a ChatGroup.
 */
public class EventChatShareSelectionModel implements Serializable {

    private final Object selectionObject;
    private boolean aBooleanChkFriend;

    public EventChatShareSelectionModel(Object selectionObject, boolean aBooleanChkFriend) {
        this.selectionObject = selectionObject;
        this.aBooleanChkFriend = aBooleanChkFriend;
    }

    public Object getSelectionObject() {
        return selectionObject;
    }

    public boolean isaBooleanChkFriend() {
        return aBooleanChkFriend;
    }

    public void setaBooleanChkFriend(boolean aBooleanChkFriend) {
        this.aBooleanChkFriend = aBooleanChkFriend;
    }
}
