/*
 * Mirrors the logged user's conversations node into a list kept in descending timestamp order and
 * tells registered ConversationsListener objects after each change. connect attaches one child
 * listener. Added and changed nodes go through onConversation, which parses, replaces any older
 * copy, inserts by timestamp and notifies, while removed nodes are dropped by key. The id given to
 * setCurrentOpenConversationId is checked in onConversation: an update for that conversation that
 * arrives marked new is cleared both in memory and in the database. setConversationRead does the
 * same clearing on request for a conversation already in the list.
 */
package org.ixnoto.android.core.conversations;

import android.util.Log;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import org.ixnoto.android.core.conversations.listeners.ConversationsListener;
import org.ixnoto.android.core.conversations.models.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the logged user's conversations (users/&lt;uid&gt;/conversations), newest first, and
 * tracks which one is open on screen.
 */
public class ConversationsHandler {

    private static final String TAG = "CHAT21_D_CONVERSATIONS";

    private final DatabaseReference conversationsNode;
    private final CopyOnWriteArrayList<Conversation> conversations = new CopyOnWriteArrayList<>();
    /**
     * Copy-on-write, so a listener can add or remove listeners from inside onConversationsChanged
     * without breaking the loop in notifyListeners.
     */
    private final List<ConversationsListener> listeners = new CopyOnWriteArrayList<>();
    private ChildEventListener conversationsListener;
    /**
     * Null when nothing is set; the equals check in onConversation is called on the parsed id, so
     * null never matches.
     */
    private String currentOpenConversationId;

    public ConversationsHandler(DatabaseReference conversationsNode) {
        this.conversationsNode = conversationsNode;
    }

    public void connect() {
        if (conversationsListener != null) {
            return;
        }
        conversationsListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
                onConversation(dataSnapshot);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {
                onConversation(dataSnapshot);
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                Conversation conversation = getById(dataSnapshot.getKey());
                if (conversation != null) {
                    conversations.remove(conversation);
                    // Listeners are told only when an entry was actually removed.
                    notifyListeners();
                }
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Only logs; the listener field stays set, so connect does nothing until
                // disconnect clears it.
                Log.w(TAG, "ConversationsHandler.onCancelled: " + databaseError.getMessage());
            }
        };
        conversationsNode.addChildEventListener(conversationsListener);
    }

    public void disconnect() {
        if (conversationsListener != null) {
            conversationsNode.removeEventListener(conversationsListener);
            conversationsListener = null;
        }
    }

    /**
     * A conversation that is open on screen is never shown as new.
     */
    @SuppressWarnings("unchecked")
    private void onConversation(DataSnapshot dataSnapshot) {
        Object value = dataSnapshot.getValue();
        // Skips children whose value is not an object, such as a plain value or null.
        if (!(value instanceof Map)) {
            return;
        }
        Conversation conversation = Conversation.fromMap(dataSnapshot.getKey(), (Map<String, Object>) value);
        Conversation existing = getById(conversation.getConversationId());
        if (existing != null) {
            conversations.remove(existing);
        }
        // Both checks are needed: an update whose is_new is already false causes no write, so the
        // change event produced by the write below does not write again.
        boolean markRead = conversation.getConversationId().equals(currentOpenConversationId) && conversation.getIs_new();
        if (markRead) {
            conversation.setIs_new(false);
        }
        // newest first
        int index = 0;
        // Skips entries whose timestamp is greater than or equal to the new one, so ties go after
        // earlier arrivals: for timestamps 300, 200, 100 and a new 200, the loop stops at index 2,
        // between the two 200s. A missing timestamp parses as 0 and sorts last.
        while (index < conversations.size()
                && conversations.get(index).getTimestampLong() >= conversation.getTimestampLong()) {
            index++;
        }
        conversations.add(index, conversation);
        if (markRead) {
            // Writes only the is_new child, leaving the rest of the node untouched; the write
            // comes back as a change event whose is_new is already false.
            conversationsNode.child(conversation.getConversationId()).child("is_new").setValue(false);
        }
        // Listeners run after the list and the flag are updated, so getConversations inside the
        // callback sees the new state.
        notifyListeners();
    }

    private void notifyListeners() {
        for (ConversationsListener listener : listeners) {
            listener.onConversationsChanged();
        }
    }

    public void addConversationsListener(ConversationsListener listener) {
        listeners.add(listener);
    }

    public void removeConversationsListener(ConversationsListener listener) {
        listeners.remove(listener);
    }

    public List<Conversation> getConversations() {
        // Returns a copy, so callers can keep or sort it without affecting the handler's order.
        return new ArrayList<>(conversations);
    }

    public Conversation getById(String conversationId) {
        for (Conversation conversation : conversations) {
            if (conversation.getConversationId().equals(conversationId)) {
                return conversation;
            }
        }
        return null;
    }

    /**
     * Only a known conversation is marked, so no half conversation node is written.
     */
    public void setConversationRead(String conversationId) {
        Conversation conversation = getById(conversationId);
        if (conversation != null) {
            conversation.setIs_new(false);
            // No listeners are notified here; they hear of it when the written value comes back as
            // a change event.
            conversationsNode.child(conversationId).child("is_new").setValue(false);
        }
    }

    public String getCurrentOpenConversationId() {
        return currentOpenConversationId;
    }

    public void setCurrentOpenConversationId(String currentOpenConversationId) {
        // Affects only later updates; conversations already in the list keep their is_new value.
        this.currentOpenConversationId = currentOpenConversationId;
    }
}
