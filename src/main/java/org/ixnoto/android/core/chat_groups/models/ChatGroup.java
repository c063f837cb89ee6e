/*
 * Models a chat group as it is read from and written to the database. fromMap builds one from a
 * group node's value, taking member ids from the keys of its members map and the sportido link
 * fields from snake_case keys. toMap gives the form createGroup writes: only name, owner, icon,
 * creation time and members, so the id stays the node key and the sportido fields are not written
 * back. Members are held as IChatUser objects, but those built by fromMap carry only an id.
 */
package org.ixnoto.android.core.chat_groups.models;

import org.ixnoto.android.core.users.models.ChatUser;
import org.ixnoto.android.core.users.models.IChatUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A chat group, stored under apps/&lt;appId&gt;/groups/&lt;groupId&gt;. The sportido fields link it
 * to the app's own group (or the event it was made for).
 */
public class ChatGroup implements Serializable {

    private String groupId;
    private String name;
    private String owner;
    private String iconURL;
    private long createdOn;
    /**
     * Starts empty, so hasMember is false and toMap writes an empty members map until members are
     * set.
     */
    private List<IChatUser> membersList = new ArrayList<>();
    private String sportIdoGroupId;
    private String groupEventId;
    private String groupSubtype;
    private String groupSportId;
    private String groupSportName;
    private String groupSkill;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconURL() {
        return iconURL;
    }

    public List<IChatUser> getMembersList() {
        return membersList;
    }

    public void setMembersList(List<IChatUser> membersList) {
        this.membersList = membersList;
    }

    /**
     * A linear scan comparing ids with equals, so the case of the ids matters.
     */
    public boolean hasMember(String userId) {
        for (IChatUser member : membersList) {
            if (member.getId().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    public String getSportIdoGroupId() {
        return sportIdoGroupId;
    }

    public void setSportIdoGroupId(String sportIdoGroupId) {
        this.sportIdoGroupId = sportIdoGroupId;
    }

    public String getGroupEventId() {
        return groupEventId;
    }

    public void setGroupEventId(String groupEventId) {
        this.groupEventId = groupEventId;
    }

    public String getGroupSubtype() {
        return groupSubtype;
    }

    public void setGroupSubtype(String groupSubtype) {
        this.groupSubtype = groupSubtype;
    }

    public String getGroupSportId() {
        return groupSportId;
    }

    public String getGroupSportName() {
        return groupSportName;
    }

    public String getGroupSkill() {
        return groupSkill;
    }

    /**
     * The form written when a group is created: members are kept as a map of user id to 1.
     */
    public Map<String, Object> toMap() {
        // Members with ids a and b give {a: 1, b: 1}; the values carry nothing, and fromMap reads
        // back only the keys.
        Map<String, Object> members = new HashMap<>();
        for (IChatUser member : membersList) {
            members.put(member.getId(), 1);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("owner", owner);
        map.put("iconURL", iconURL);
        map.put("createdOn", createdOn);
        map.put("members", members);
        return map;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    @SuppressWarnings("unchecked")
    public static ChatGroup fromMap(String groupId, Map<String, Object> map) {
        ChatGroup group = new ChatGroup();
        group.groupId = groupId;
        group.name = (String) map.get("name");
        group.owner = (String) map.get("owner");
        group.iconURL = (String) map.get("iconURL");
        Object createdOn = map.get("createdOn");
        // Read through Number so any numeric type is accepted; a missing or non-numeric value
        // gives 0.
        group.createdOn = createdOn instanceof Number ? ((Number) createdOn).longValue() : 0L;
        Object members = map.get("members");
        if (members instanceof Map) {
            for (String memberId : ((Map<String, Object>) members).keySet()) {
                // Only the id is known here; the name stays null.
                group.membersList.add(new ChatUser(memberId, null));
            }
        }
        // stringValue keeps null as null and turns any other value into text, so a stored number
        // 42 becomes "42".
        group.sportIdoGroupId = stringValue(map.get("sportido_group_id"));
        group.groupEventId = stringValue(map.get("event_id"));
        group.groupSubtype = stringValue(map.get("subtype"));
        group.groupSportId = stringValue(map.get("sport_id"));
        group.groupSportName = stringValue(map.get("sport_name"));
        group.groupSkill = stringValue(map.get("skill"));
        return group;
    }

    private static String stringValue(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public String toString() {
        return "ChatGroup{groupId='" + groupId + "', name='" + name + "', members=" + membersList.size() + "}";
    }
}
