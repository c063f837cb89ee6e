/*
 * Holds the stored summary of one conversation and converts it to and from the map kept in the
 * database. fromMap takes the node key as the id and fills gaps with defaults. The static toMap
 * builds a node from separate values rather than from an instance, using the same keys that
 * fromMap reads, and the node key is not part of the map.
 */
package org.ixnoto.android.core.conversations.models;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The logged user's view of one chat: the other side (a user or a group) and its last message.
 * For a group the conversation id and convers_with are the group id.
 */
public class Conversation implements Serializable {

    private String conversationId;
    private String convers_with;
    private String convers_with_fullname;
    private String channelType;
    private String last_message_text;
    private String sender;
    private String sender_fullname;
    private String recipientFullName;
    /**
     * A plain long, so a missing or non-numeric stored timestamp reads as 0.
     */
    private long timestamp;
    private boolean is_new;

    public String getConversationId() {
        return conversationId;
    }

    public String getConvers_with() {
        return convers_with;
    }

    public String getConvers_with_fullname() {
        return convers_with_fullname;
    }

    public String getChannelType() {
        return channelType;
    }

    /**
     * Compares against the literal, so a null channelType would be neither direct nor group;
     * fromMap never leaves it null.
     */
    public boolean isDirectChannel() {
        return "direct".equals(channelType);
    }

    public boolean isGroupChannel() {
        return "group".equals(channelType);
    }

    public String getLast_message_text() {
        return last_message_text;
    }

    public String getSender() {
        return sender;
    }

    public String getSender_fullname() {
        return sender_fullname;
    }

    public String getRecipientFullName() {
        return recipientFullName;
    }

    public long getTimestampLong() {
        return timestamp;
    }

    public boolean getIs_new() {
        return is_new;
    }

    public void setIs_new(boolean is_new) {
        this.is_new = is_new;
    }

    /**
     * The form stored under users/&lt;uid&gt;/conversations/&lt;conversationId&gt;.
     */
    public static Map<String, Object> toMap(String conversWith, String conversWithFullname, String channelType,
                                            String lastMessageText, String sender, String senderFullname,
                                            String recipientFullname, long timestamp, boolean isNew) {
        Map<String, Object> map = new HashMap<>();
        map.put("convers_with", conversWith);
        map.put("convers_with_fullname", conversWithFullname);
        map.put("channel_type", channelType);
        map.put("last_message_text", lastMessageText);
        map.put("sender", sender);
        map.put("sender_fullname", senderFullname);
        map.put("recipient_fullname", recipientFullname);
        // Stored as a number, which fromMap reads back through Number.
        map.put("timestamp", timestamp);
        map.put("is_new", isNew);
        return map;
    }

    public static Conversation fromMap(String conversationId, Map<String, Object> map) {
        Conversation conversation = new Conversation();
        conversation.conversationId = conversationId;
        // With no convers_with, the other side's id falls back to the conversation id.
        conversation.convers_with = map.get("convers_with") != null ? (String) map.get("convers_with") : conversationId;
        conversation.convers_with_fullname = (String) map.get("convers_with_fullname");
        // A node with no channel_type counts as direct.
        conversation.channelType = map.get("channel_type") != null ? (String) map.get("channel_type") : "direct";
        conversation.last_message_text = (String) map.get("last_message_text");
        conversation.sender = (String) map.get("sender");
        conversation.sender_fullname = (String) map.get("sender_fullname");
        conversation.recipientFullName = (String) map.get("recipient_fullname");
        Object timestamp = map.get("timestamp");
        // The database can return Long or Double for numbers, so Number covers both; anything else
        // gives 0.
        conversation.timestamp = timestamp instanceof Number ? ((Number) timestamp).longValue() : 0L;
        // Only a stored boolean true counts; a missing value, null or the string "true" all give
        // false.
        conversation.is_new = Boolean.TRUE.equals(map.get("is_new"));
        return conversation;
    }

    @Override
    public String toString() {
        return "Conversation{conversationId='" + conversationId + "', convers_with_fullname='"
                + convers_with_fullname + "', channelType='" + channelType + "', is_new=" + is_new + "}";
    }
}
