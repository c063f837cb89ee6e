/*
 * Runs the chat for one logged user on the Firebase Realtime Database. start builds the single
 * instance, saves the user to a file and connects the conversations, groups and contacts
 * synchronizers, which dispose later disconnects; getInstance returns null before start and after
 * dispose. Every path is built by getAppReference from the static Configuration fields, so
 * Configuration.Builder.build has to run before start or any send. A send builds a Message,
 * resolves its participants (the group's members, read once, or just the recipient) and hands them
 * to deliver, which writes the conversation and the message into each participant's copy.
 */
package org.ixnoto.android.core;

import android.content.Context;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.ixnoto.android.core.chat_groups.models.ChatGroup;
import org.ixnoto.android.core.chat_groups.syncronizers.GroupsSyncronizer;
import org.ixnoto.android.core.contacts.synchronizers.ContactsSynchronizer;
import org.ixnoto.android.core.conversations.ConversationsHandler;
import org.ixnoto.android.core.conversations.models.Conversation;
import org.ixnoto.android.core.exception.ChatRuntimeException;
import org.ixnoto.android.core.messages.listeners.SendMessageListener;
import org.ixnoto.android.core.messages.models.Message;
import org.ixnoto.android.core.users.models.IChatUser;
import org.ixnoto.android.utils.IOUtils;
import org.ixnoto.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Entry point of the chat. Started with the logged user, it keeps that user's conversations,
 * groups and contacts in sync and sends messages.
 * <p>
 * Layout under apps/&lt;appId&gt;: users/&lt;uid&gt;/messages/&lt;conversationId&gt;/&lt;messageId&gt;,
 * users/&lt;uid&gt;/conversations/&lt;conversationId&gt;, groups/&lt;groupId&gt; and contacts/&lt;uid&gt;.
 * A direct conversation is named after the other user's id, a group conversation after the group
 * id. Every message is written into the copy of each participant.
 */
public class ChatManager {

    private static final String TAG = ChatManager.class.getName();
    /**
     * File in which the logged IChatUser is kept between launches.
     */
    public static final String SERIALIZED_LOGGED_USER = "_SERIALIZED_CHAT_CONFIGURATION_LOGGED_USER";

    /**
     * Replaced by start and cleared by dispose; getInstance returns whatever it holds, null
     * included.
     */
    private static ChatManager mInstance;

    private final Context mContext;
    /**
     * Fixed for the instance's life; another user needs a new start.
     */
    private final IChatUser loggedUser;
    private final ConversationsHandler conversationsHandler;
    private final ContactsSynchronizer contactsSynchronizer;
    private final GroupsSyncronizer groupsSyncronizer;

    /**
     * Each synchronizer gets only the node it watches; none of them connects here, start does that
     * once the instance is stored.
     */
    private ChatManager(Context context, IChatUser loggedUser) {
        // The application context is kept so the long-lived singleton does not hold on to an
        // activity.
        this.mContext = context.getApplicationContext();
        this.loggedUser = loggedUser;
        DatabaseReference app = getAppReference();
        conversationsHandler = new ConversationsHandler(app.child("users/" + loggedUser.getId() + "/conversations"));
        contactsSynchronizer = new ContactsSynchronizer(app.child("contacts"), loggedUser.getId());
        groupsSyncronizer = new GroupsSyncronizer(app.child("groups"), loggedUser.getId());
    }

    /**
     * Starts the chat for the given user, replacing a chat already started, and keeps the user
     * for the next launch.
     */
    public static void start(Context context, Configuration configuration, IChatUser currentUser) {
        // The previous user's synchronizers are disconnected before the new instance replaces
        // them; the saved user is then written again under the same file name.
        if (mInstance != null) {
            mInstance.disconnect();
        }
        // Assigned before the save and connect calls, which reach mContext and the synchronizers
        // through mInstance.
        mInstance = new ChatManager(context, currentUser);
        IOUtils.saveObjectToFile(mInstance.mContext, SERIALIZED_LOGGED_USER, currentUser);
        mInstance.conversationsHandler.connect();
        mInstance.groupsSyncronizer.connect();
        mInstance.contactsSynchronizer.connect();
        Log.i(TAG, "chat started for " + currentUser);
    }

    public static ChatManager getInstance() {
        return mInstance;
    }

    /**
     * The node of this chat app, under the configured database url when there is one.
     */
    public static DatabaseReference getAppReference() {
        DatabaseReference root = StringUtils.isValid(Configuration.firebaseUrl)
                ? FirebaseDatabase.getInstance().getReferenceFromUrl(Configuration.firebaseUrl)
                : FirebaseDatabase.getInstance().getReference();
        // For example, appId "demo" gives apps/demo under the root; an unset appId gives the path
        // apps/null.
        return root.child("apps/" + Configuration.appId);
    }

    public IChatUser getLoggedUser() {
        return loggedUser;
    }

    public ConversationsHandler getConversationsHandler() {
        return conversationsHandler;
    }

    public ContactsSynchronizer getContactsSynchronizer() {
        return contactsSynchronizer;
    }

    public GroupsSyncronizer getGroupsSyncronizer() {
        return groupsSyncronizer;
    }

    /**
     * Connects the contacts synchronizer again; start has already called connect on it once.
     */
    public void initContactsSyncronizer() {
        contactsSynchronizer.connect();
    }

    /**
     * Adds (or refreshes) one contact read elsewhere.
     */
    public void initContactsSyncronizer(IChatUser contact) {
        contactsSynchronizer.saveOrUpdateContact(contact);
    }

    /**
     * Shared by start, for a replaced instance, and by dispose; it leaves the saved user file and
     * mInstance as they are.
     */
    private void disconnect() {
        conversationsHandler.disconnect();
        groupsSyncronizer.disconnect();
        contactsSynchronizer.disconnect();
    }

    /**
     * Stops the chat on sign-out and forgets the logged user.
     */
    public void dispose() {
        // After this, getInstance returns null until the next start.
        disconnect();
        IOUtils.deleteObject(mContext, SERIALIZED_LOGGED_USER);
        mInstance = null;
    }

    /**
     * The four send methods differ only in the type string stored on the message; the direct or
     * group route is chosen by message.isGroupChannel, not by which method is called.
     */
    public void sendTextMessage(String recipientId, String recipientFullName, String text, String channelType,
                                Map<String, Object> metadata, SendMessageListener listener) {
        sendMessage("text", recipientId, recipientFullName, text, channelType, metadata, listener);
    }

    public void sendEventTextMessage(String recipientId, String recipientFullName, String text, String channelType,
                                     Map<String, Object> metadata, SendMessageListener listener) {
        sendMessage("event", recipientId, recipientFullName, text, channelType, metadata, listener);
    }

    public void sendServiceTextMessage(String recipientId, String recipientFullName, String text, String channelType,
                                       Map<String, Object> metadata, SendMessageListener listener) {
        sendMessage("service", recipientId, recipientFullName, text, channelType, metadata, listener);
    }

    public void sendGroupTextMessage(String recipientId, String recipientFullName, String text, String channelType,
                                     Map<String, Object> metadata, SendMessageListener listener) {
        sendMessage("group", recipientId, recipientFullName, text, channelType, metadata, listener);
    }

    /**
     * A direct message goes to the logged user and the recipient. A group message goes to every
     * member read from the group node (and to the sender), under the group's name.
     */
    private void sendMessage(String type, final String recipientId, final String recipientFullName, String text,
                             String channelType, Map<String, Object> metadata, final SendMessageListener listener) {
        final Message message = new Message();
        // push().getKey() makes a unique, time-ordered key on the client without writing anything;
        // every participant's copy reuses this id, so all copies of one message share a key.
        message.setId(getAppReference().child("users/" + loggedUser.getId() + "/messages/" + recipientId).push().getKey());
        message.setSender(loggedUser.getId());
        message.setSenderFullname(loggedUser.getFullName());
        message.setRecipient(recipientId);
        message.setRecipientFullname(recipientFullName);
        message.setText(text);
        message.setType(type);
        message.setChannelType(channelType);
        message.setMetadata(metadata);
        // The sender's device clock, not server time, stamps the message.
        message.setTimestamp(System.currentTimeMillis());

        if (listener != null) {
            // Called before any routing or write, with null as the second argument.
            listener.onBeforeMessageSent(message, null);
        }

        if (message.isGroupChannel()) {
            getAppReference().child("groups/" + recipientId).addListenerForSingleValueEvent(new ValueEventListener() {
                @SuppressWarnings("unchecked")
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    List<String> members = new ArrayList<>();
                    String groupName = recipientFullName;
                    // A missing group node has a null value, so members stays empty and the
                    // message reaches only the sender's copy, under the name the caller gave.
                    if (dataSnapshot.getValue() instanceof Map) {
                        ChatGroup group = ChatGroup.fromMap(recipientId, (Map<String, Object>) dataSnapshot.getValue());
                        // Members come from the keys of the group's members map, so only their ids
                        // are known here.
                        for (IChatUser member : group.getMembersList()) {
                            members.add(member.getId());
                        }
                        if (StringUtils.isValid(group.getName())) {
                            groupName = group.getName();
                        }
                    }
                    // The stored group name, when valid, replaces the caller's name in every copy.
                    message.setRecipientFullname(groupName);
                    deliver(message, members, listener);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // When the read is refused nothing is written, and the listener gets the error
                    // with the message as it was built.
                    if (listener != null) {
                        listener.onMessageSentComplete(message, new ChatRuntimeException(databaseError.toException()));
                    }
                }
            });
        } else {
            // A direct message has a single participant; deliver adds the sender.
            List<String> members = new ArrayList<>();
            members.add(recipientId);
            deliver(message, members, listener);
        }
    }

    /**
     * Writes the message and the updated conversation into the copy of the sender (first) and of
     * each other participant. The listener hears when the sender's copy is stored.
     */
    private void deliver(final Message message, List<String> participants, final SendMessageListener listener) {
        // Sender first, then the participants in order with duplicates dropped: participants [bob,
        // alice, bob] with alice logged in gives targets [alice, bob].
        List<String> targets = new ArrayList<>();
        targets.add(loggedUser.getId());
        for (String participant : participants) {
            if (!targets.contains(participant)) {
                targets.add(participant);
            }
        }
        // Built once, so every copy receives the same map.
        Map<String, Object> messageMap = message.toMap();
        for (String userId : targets) {
            boolean isSender = userId.equals(loggedUser.getId());
            String conversationId;
            String conversWithFullname;
            // For a group every copy sits under the group id. For a direct message each side names
            // the conversation after the other user: when alice sends to bob, alice's copy goes
            // under conversations/bob and messages/bob, and bob's under conversations/alice and
            // messages/alice.
            if (message.isGroupChannel()) {
                conversationId = message.getRecipient();
                conversWithFullname = message.getRecipientFullname();
            } else if (userId.equals(loggedUser.getId())) {
                conversationId = message.getRecipient();
                conversWithFullname = message.getRecipientFullname();
            } else {
                conversationId = loggedUser.getId();
                conversWithFullname = loggedUser.getFullName();
            }
            DatabaseReference userNode = getAppReference().child("users/" + userId);
            // setValue replaces the whole conversation node with a summary of this latest message;
            // the last argument is true for every copy except the sender's. The outcome of this
            // write is not reported.
            userNode.child("conversations/" + conversationId).setValue(Conversation.toMap(
                    conversationId, conversWithFullname, message.getChannelType(), message.getText(),
                    message.getSender(), message.getSenderFullname(), message.getRecipientFullname(),
                    message.getTimestamp(), !isSender));

            DatabaseReference messageNode = userNode.child("messages/" + conversationId + "/" + message.getId());
            // Only the sender's message write reports back, with a null error on success; the
            // other copies and every conversation write go unconfirmed.
            if (userId.equals(loggedUser.getId()) && listener != null) {
                messageNode.setValue(messageMap, new DatabaseReference.CompletionListener() {
                    @Override
                    public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                        listener.onMessageSentComplete(message, databaseError == null ? null
                                : new ChatRuntimeException(databaseError.toException()));
                    }
                });
            } else {
                messageNode.setValue(messageMap);
            }
        }
    }

    /**
     * Stores the given group (its name and the members to add) as a new group owned by the logged
     * user, and posts a system message into it so the group shows in every member's
     * conversations. The group's id is set before anything is written.
     */
    public void createGroup(ChatGroup group, DatabaseReference.CompletionListener listener) {
        DatabaseReference groupsNode = getAppReference().child("groups");
        List<IChatUser> members = group.getMembersList();
        String name = group.getName();
        // The id is a push key made on the client, so it is known before anything is written.
        group.setGroupId(groupsNode.push().getKey());
        group.setOwner(loggedUser.getId());
        group.setCreatedOn(System.currentTimeMillis());
        // The logged user goes first, ahead of the given members; the group object passed in is
        // changed in place.
        List<IChatUser> membersList = new ArrayList<>();
        membersList.add(loggedUser);
        membersList.addAll(members);
        group.setMembersList(membersList);
        // The listener reports only this group write, not the system message that follows.
        groupsNode.child(group.getGroupId()).setValue(group.toMap(), listener);

        Message message = new Message();
        // A second push key, made under groups but never written there, serves as the message id.
        message.setId(groupsNode.push().getKey());
        message.setSender("system");
        message.setRecipient(group.getGroupId());
        message.setRecipientFullname(name);
        message.setText(loggedUser.getFullName() + " created the group " + name);
        message.setType("text");
        message.setChannelType(Message.GROUP_CHANNEL_TYPE);
        message.setTimestamp(System.currentTimeMillis());
        // Only the given members' ids; deliver adds the creator, so the creator and each member
        // get the group in their conversations.
        List<String> memberIds = new ArrayList<>();
        for (IChatUser member : members) {
            memberIds.add(member.getId());
        }
        // No listener, so failures of these writes are not reported.
        deliver(message, memberIds, null);
    }

    /**
     * What the chat was started with: the app id and the database it lives in.
     */
    public static class Configuration {

        /**
         * Static and shared by all callers; build sets all three, so a value not given to the
         * Builder becomes null again.
         */
        public static String appId;
        public static String firebaseUrl;
        public static String storageBucket;

        private Configuration() {
        }

        public static class Builder {
            private final String mAppId;
            private String mFirebaseUrl;
            private String mStorageBucket;

            public Builder(String appId) {
                this.mAppId = appId;
            }

            public Builder firebaseUrl(String firebaseUrl) {
                this.mFirebaseUrl = firebaseUrl;
                return this;
            }

            public Builder storageBucket(String storageBucket) {
                this.mStorageBucket = storageBucket;
                return this;
            }

            /**
             * The returned object holds no state: the values live only in the static fields, and
             * each build overwrites them.
             */
            public Configuration build() {
                appId = mAppId;
                firebaseUrl = mFirebaseUrl;
                storageBucket = mStorageBucket;
                return new Configuration();
            }
        }
    }
}
