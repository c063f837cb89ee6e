/*
 * Gson-mapped summary of one group as used for booking. It carries host and group identifiers,
 * minimum and maximum player counts, the venue and its image, schedule strings, the next slot
 * count, upcoming sessions and a members block with a count and player list. The list fields start
 * as null, so a missing key leaves them null.
 */
package com.ss.sportido.activity.joinFeed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GroupBookingModel implements Serializable {
    @SerializedName("fb_id")
    @Expose
    public String fbId;
    @SerializedName("host_firebase_id")
    @Expose
    public String hostFirebaseId;
    @SerializedName("host_player_name")
    @Expose
    public String hostPlayerName;
    @SerializedName("host_player_id")
    @Expose
    public int hostPlayerId;
    @SerializedName("group_name")
    @Expose
    public String groupName;
    @SerializedName("min_players")
    @Expose
    public int minPlayers;
    @SerializedName("max_players")
    @Expose
    public int maxPlayers;
    @SerializedName("group_firebase_id")
    @Expose
    public String groupFirebaseId;
    @SerializedName("place_name")
    @Expose
    public String placeName;
    @SerializedName("dp_image")
    @Expose
    public String dpImage;
    @SerializedName("group_id")
    @Expose
    public int groupId;
    /**
     * The Java name skill is read from the JSON key skill_id. GroupDataModel reads its own skill
     * field from the plain key skill instead.
     */
    @SerializedName("skill_id")
    @Expose
    public int skill;
    @SerializedName("slot_applicable")
    @Expose
    public String slotApplicable;
    @SerializedName("days_applicable")
    @Expose
    public String daysApplicable;
    /**
     * GroupListAdapter works out the number going as max minus this value when it reads the same
     * pair of fields from FeedGroupModel.
     */
    @SerializedName("next_slot_count")
    @Expose
    public int nextSlotCount;
    @SerializedName("upcoming_sessions")
    @Expose
    public List<UpcomingSession> upcomingSessions = null;
    @SerializedName("is_coaching")
    @Expose
    public int isCoaching;
    @SerializedName("members_data")
    @Expose
    public GoingData membersData;


    /**
     * This nested GoingData is separate from org.ixnoto.android.model.GoingData used in
     * GroupDataModel. The two types are not interchangeable.
     */
    public class GoingData implements Serializable {
        /**
         * This is the member count as sent in the JSON. It is not derived from the size of
         * playersData.
         */
        @SerializedName("members_count")
        @Expose
        public int membersCount;
        @SerializedName("data")
        @Expose
        public List<PlayersData> playersData = null;

    }
}
