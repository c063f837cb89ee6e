/*
 * Carries one chat message between the database and the chat screens. fromMap reads a message node
 * under its id, and toMap writes the same keys back, leaving out the id because it is the node
 * key. Metadata is copied into a new HashMap both in setMetadata and in toMap, so neither the
 * caller's map nor the returned map is the one the message holds.
 */
package org.ixnoto.android.core.messages.models;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One chat message. The type is "text", "image", "file", "event", "service" or "group"; the
 * card types keep their details in the metadata map. A message from "system" has no sender
 * full name.
 */
public class Message implements Serializable {

    /**
     * Values stored in channel_type and tested by isDirectChannel and isGroupChannel.
     */
    public static final String DIRECT_CHANNEL_TYPE = "direct";
    public static final String GROUP_CHANNEL_TYPE = "group";

    private String id;
    private String sender;
    private String senderFullname;
    private String recipient;
    private String recipientFullname;
    private String text;
    private String type;
    private String channelType;
    /**
     * Boxed, so a missing timestamp stays null rather than becoming 0.
     */
    private Long timestamp;
    private HashMap<String, Object> metadata;

    public Message() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSenderFullname() {
        return senderFullname;
    }

    public void setSenderFullname(String senderFullname) {
        this.senderFullname = senderFullname;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getRecipientFullname() {
        return recipientFullname;
    }

    public void setRecipientFullname(String recipientFullname) {
        this.recipientFullname = recipientFullname;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns the held map itself, not a copy, so edits through it change the message.
     */
    public Map<String, Object> getMetadata() {
        return metadata;
    }

    /**
     * Kept as a HashMap copy, so the message (and its metadata) can travel in an Intent.
     */
    public void setMetadata(Map<String, Object> metadata) {
        // A null argument clears the metadata.
        this.metadata = metadata == null ? null : new HashMap<>(metadata);
    }

    public boolean isDirectChannel() {
        return DIRECT_CHANNEL_TYPE.equals(channelType);
    }

    public boolean isGroupChannel() {
        return GROUP_CHANNEL_TYPE.equals(channelType);
    }

    /**
     * The form stored under a conversation's messages node.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("sender", sender);
        map.put("sender_fullname", senderFullname);
        map.put("recipient", recipient);
        map.put("recipient_fullname", recipientFullname);
        map.put("text", text);
        map.put("type", type);
        map.put("channel_type", channelType);
        // A null timestamp is put into the map as null.
        map.put("timestamp", timestamp);
        if (metadata != null) {
            // Copied again, so later changes to the message do not alter a map already handed to a
            // write.
            map.put("metadata", new HashMap<>(metadata));
        }
        return map;
    }

    /**
     * Reads a message node. A missing type counts as "text".
     */
    @SuppressWarnings("unchecked")
    public static Message fromMap(String id, Map<String, Object> map) {
        Message message = new Message();
        message.setId(id);
        message.setSender((String) map.get("sender"));
        message.setSenderFullname((String) map.get("sender_fullname"));
        message.setRecipient((String) map.get("recipient"));
        message.setRecipientFullname((String) map.get("recipient_fullname"));
        message.setText((String) map.get("text"));
        message.setType(map.get("type") != null ? (String) map.get("type") : "text");
        message.setChannelType((String) map.get("channel_type"));
        Object timestamp = map.get("timestamp");
        // Numbers of any boxed type are narrowed to long; a missing or non-numeric value becomes
        // null.
        message.setTimestamp(timestamp instanceof Number ? ((Number) timestamp).longValue() : null);
        // A metadata value that is not a map fails this cast with ClassCastException; a missing
        // one leaves metadata null.
        message.setMetadata((Map<String, Object>) map.get("metadata"));
        return message;
    }

    @Override
    public String toString() {
        return "Message{id='" + id + "', sender='" + sender + "', recipient='" + recipient
                + "', type='" + type + "', text='" + text + "', channelType='" + channelType + "'}";
    }
}
