/*
 * Mirrors the contacts node into an in-memory list of IChatUser values, leaving out the entry
 * whose uid is the logged user. connect registers one child listener. Added and changed nodes are
 * decoded by decodeContactSnapShop and merged by saveOrUpdateContact, which updates a known id in
 * place so the contact keeps its position. Removed nodes are looked up by key and dropped. Nodes
 * that fail to decode are logged and skipped, so one bad entry does not stop the rest.
 */
package org.ixnoto.android.core.contacts.synchronizers;

import android.util.Log;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import org.ixnoto.android.core.exception.ChatFieldNotFoundException;
import org.ixnoto.android.core.users.models.ChatUser;
import org.ixnoto.android.core.users.models.IChatUser;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the app's chat contacts (apps/&lt;appId&gt;/contacts) in memory, without the logged user.
 */
public class ContactsSynchronizer {

    private static final String TAG = "CHAT21_D_CONTACTS_SYNC";

    private final DatabaseReference contactsNode;
    private final String loggedUserId;
    /**
     * Iteration works on a snapshot, so findById and callers of getContacts can loop while events
     * change the list.
     */
    private final CopyOnWriteArrayList<IChatUser> contacts = new CopyOnWriteArrayList<>();
    private ChildEventListener contactsListener;

    public ContactsSynchronizer(DatabaseReference contactsNode, String loggedUserId) {
        this.contactsNode = contactsNode;
        this.loggedUserId = loggedUserId;
    }

    /**
     * Starts listening; a second call does nothing.
     */
    public void connect() {
        // Prevents a second registration, which would deliver every event twice.
        if (contactsListener != null) {
            return;
        }
        contactsListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
                onContact(dataSnapshot);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {
                onContact(dataSnapshot);
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                IChatUser contact = findById(dataSnapshot.getKey());
                if (contact != null) {
                    contacts.remove(contact);
                }
            }

            // Moves are ignored; contacts stay in the order they first arrived.
            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Only logs; the listener field stays set, so connect does nothing until
                // disconnect clears it.
                Log.w(TAG, "ContactsSynchronizer.onCancelled: " + databaseError.getMessage());
            }
        };
        contactsNode.addChildEventListener(contactsListener);
    }

    public void disconnect() {
        if (contactsListener != null) {
            contactsNode.removeEventListener(contactsListener);
            // Clearing the field lets a later connect register again.
            contactsListener = null;
        }
    }

    private void onContact(DataSnapshot dataSnapshot) {
        // Catches any exception, which covers a missing uid as well as fields of the wrong type
        // that fail the String casts in the decoder.
        try {
            IChatUser contact = decodeContactSnapShop(dataSnapshot);
            // The check uses the decoded uid, not the node key.
            if (!contact.getId().equals(loggedUserId)) {
                saveOrUpdateContact(contact);
            }
        } catch (Exception e) {
            Log.w(TAG, "Error decoding contact " + e.getMessage());
        }
    }

    public void saveOrUpdateContact(IChatUser contact) {
        IChatUser existing = findById(contact.getId());
        if (existing == null) {
            contacts.add(contact);
        } else {
            // Replaces at the old index instead of removing and appending, so the contact keeps
            // its place in the list.
            contacts.set(contacts.indexOf(existing), contact);
        }
    }

    /**
     * Returns the live list itself, so changes made through it reach this synchronizer's state.
     */
    public CopyOnWriteArrayList<IChatUser> getContacts() {
        return contacts;
    }

    public IChatUser findById(String contactId) {
        for (IChatUser contact : contacts) {
            if (contact.getId().equals(contactId)) {
                return contact;
            }
        }
        return null;
    }

    /**
     * Reads a contacts node; uid is required. The full name is "firstname lastname", trimmed.
     */
    @SuppressWarnings("unchecked")
    public static IChatUser decodeContactSnapShop(DataSnapshot dataSnapshot) throws ChatFieldNotFoundException {
        // A null value gives a null map, which is reported below as a missing uid; a non-map value
        // fails this cast.
        Map<String, Object> map = (Map<String, Object>) dataSnapshot.getValue();
        String uid = map == null ? null : (String) map.get("uid");
        if (uid == null) {
            throw new ChatFieldNotFoundException("Required uid field is null for contact id : " + dataSnapshot.getKey());
        }
        // Missing names become empty and trim drops the leftover space: firstname "Jo" with no
        // lastname gives "Jo " and then "Jo", and both missing give an empty name.
        String firstname = map.get("firstname") == null ? "" : (String) map.get("firstname");
        String lastname = map.get("lastname") == null ? "" : (String) map.get("lastname");

        IChatUser contact = new ChatUser(uid, (firstname + " " + lastname).trim());
        contact.setProfilePictureUrl((String) map.get("imageurl"));
        contact.setEmail((String) map.get("email"));
        Object sportidoId = map.get("sportidoid");
        // String.valueOf accepts a numeric stored value as well as text, so a Long 42 becomes
        // "42"; a missing value stays null.
        contact.setSportido_id(sportidoId == null ? null : String.valueOf(sportidoId));
        return contact;
    }
}
