/*
 * Mirrors the groups node of the database into an in-memory list that holds only groups whose
 * members include the logged user. connect attaches one child listener. Added and changed children
 * both go through onGroup, which parses the node and replaces any earlier copy, while removed
 * children are dropped by their key. getById and getChatGroups read that list, so they find
 * nothing until connect has been called and events have arrived. disconnect detaches the listener,
 * and a later connect can attach a fresh one.
 */
package org.ixnoto.android.core.chat_groups.syncronizers;

import android.util.Log;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import org.ixnoto.android.core.chat_groups.models.ChatGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps in memory the groups (apps/&lt;appId&gt;/groups) the logged user is a member of.
 */
public class GroupsSyncronizer {

    private static final String TAG = "CHAT21_D_GROUPS_SYNC";

    private final DatabaseReference groupsNode;
    private final String loggedUserId;
    /**
     * Iteration works on a snapshot, so getById and getChatGroups can loop while listener
     * callbacks remove and add entries; each write copies the backing array.
     */
    private final CopyOnWriteArrayList<ChatGroup> chatGroups = new CopyOnWriteArrayList<>();
    private ChildEventListener groupsListener;

    public GroupsSyncronizer(DatabaseReference groupsNode, String loggedUserId) {
        this.groupsNode = groupsNode;
        this.loggedUserId = loggedUserId;
    }

    public void connect() {
        // Prevents a second registration, which would deliver every event twice.
        if (groupsListener != null) {
            return;
        }
        groupsListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
                onGroup(dataSnapshot);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {
                onGroup(dataSnapshot);
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                ChatGroup group = getById(dataSnapshot.getKey());
                if (group != null) {
                    chatGroups.remove(group);
                }
            }

            // Moves are ignored; list order is the order in which groups were last added or
            // changed.
            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Only logs; the listener field stays set, so connect does nothing until
                // disconnect clears it.
                Log.w(TAG, "GroupsSyncronizer.onCancelled: " + databaseError.getMessage());
            }
        };
        groupsNode.addChildEventListener(groupsListener);
    }

    public void disconnect() {
        if (groupsListener != null) {
            groupsNode.removeEventListener(groupsListener);
            groupsListener = null;
        }
    }

    /**
     * A group the logged user has left (or never joined) is dropped from the list.
     */
    @SuppressWarnings("unchecked")
    private void onGroup(DataSnapshot dataSnapshot) {
        Object value = dataSnapshot.getValue();
        // Skips children whose value is not an object, such as a plain value or null.
        if (!(value instanceof Map)) {
            return;
        }
        ChatGroup group = ChatGroup.fromMap(dataSnapshot.getKey(), (Map<String, Object>) value);
        ChatGroup existing = getById(group.getGroupId());
        if (existing != null) {
            chatGroups.remove(existing);
        }
        // The old copy is removed before this check, so an update that no longer lists the user
        // drops the group, and a kept group moves to the end of the list.
        if (group.hasMember(loggedUserId)) {
            chatGroups.add(group);
        }
    }

    public ChatGroup getById(String groupId) {
        for (ChatGroup group : chatGroups) {
            if (group.getGroupId().equals(groupId)) {
                return group;
            }
        }
        return null;
    }

    public List<ChatGroup> getChatGroups() {
        // Returns a copy, so callers can keep or change it without affecting the synced state.
        return new ArrayList<>(chatGroups);
    }
}
