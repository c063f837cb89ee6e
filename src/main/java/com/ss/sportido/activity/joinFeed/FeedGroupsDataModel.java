/*
 * Gson-mapped payload for a groups feed. It holds optional group buckets per skill tier, some of
 * them split into morning and evening, plus a host-invitation widget and one flat list of groups.
 * Each bucket is a GroupBaseModel that carries a rank, a count and its own list of FeedGroupModel
 * entries. Every field starts as null, so any key missing from the JSON stays null and readers
 * must check before use.
 */
package com.ss.sportido.activity.joinFeed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ss.sportido.models.FeedGroupModel;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedGroupsDataModel implements Serializable{
    /**
     * The tier buckets from here down to intermediateGroups are separate keys. A response may fill
     * any subset of them, and those left out remain null.
     */
    @SerializedName("beginner_groups_evening")
    @Expose
    public GroupBaseModel beginnerGroupsEvening = null;
    @SerializedName("beginner_groups_morning")
    @Expose
    public GroupBaseModel beginnerGroupsMorning = null;
    @SerializedName("intermediate_groups_morning")
    @Expose
    public GroupBaseModel intermediateGroupsMorning = null;
    @SerializedName("intermediate_groups_evening")
    @Expose
    public GroupBaseModel intermediateGroupsEvening = null;
    @SerializedName("pro_groups_morning")
    @Expose
    public GroupBaseModel proGroupsMorning = null;
    @SerializedName("pro_groups_evening")
    @Expose
    public GroupBaseModel proGroupsEvening = null;
    @SerializedName("coaches_groups_morning")
    @Expose
    public GroupBaseModel coachesGroupsMorning = null;
    @SerializedName("coaches_groups_evening")
    @Expose
    public GroupBaseModel coachesGroupsEvening = null;
    @SerializedName("pro_groups")
    @Expose
    public GroupBaseModel proGroups = null;
    @SerializedName("beginner_groups")
    @Expose
    public GroupBaseModel beginnerGroups = null;
    @SerializedName("advanced_groups")
    @Expose
    public GroupBaseModel advancedGroups = null;
    @SerializedName("coaches_groups")
    @Expose
    public GroupBaseModel coachesGroups = null;
    @SerializedName("intermediate_groups")
    @Expose
    public GroupBaseModel intermediateGroups = null;
    /**
     * This widget payload is kept apart from the group buckets and has only a text and an amount.
     */
    @SerializedName("become_host_widget")
    @Expose
    public BecomeHostModel becomeHostModel = null;
    /**
     * This top-level list is separate from the lists held inside each GroupBaseModel bucket.
     */
    @SerializedName("groups")
    @Expose
    public ArrayList<FeedGroupModel> groups = null;

    /**
     * This is a non-static inner class, so every instance is tied to an enclosing
     * FeedGroupsDataModel. It can be serialized only because the outer class is Serializable too.
     */
    public class BecomeHostModel implements Serializable {
        @SerializedName("text")
        @Expose
        public String text;
        @SerializedName("amount")
        @Expose
        public int amount;
    }
    /**
     * This is the shape shared by every tier bucket above. The count field is read from JSON and
     * is not computed from the size of groups, so the two values can differ.
     */
    public class GroupBaseModel implements Serializable {
        @SerializedName("rank")
        @Expose
        public int rank;
        @SerializedName("count")
        @Expose
        public int count;
        @SerializedName("groups")
        @Expose
        public ArrayList<FeedGroupModel> groups = null;
    }
}
