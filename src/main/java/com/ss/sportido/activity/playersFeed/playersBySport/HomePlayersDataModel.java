/*
 * Gson model of the players home response: lists of friends, nearby groups and nearby players,
 * plus a referral amount. @SerializedName maps each snake_case JSON key to a field. @Expose marks
 * fields for a Gson instance that is configured to exclude fields without that annotation. The
 * nested types are inner classes that implement Serializable, so the whole response can be passed
 * in extras. FriendsData feeds FriendsNearByAdapter and GroupsNearby feeds GroupsNearByAdapter.
 */
package com.ss.sportido.activity.playersFeed.playersBySport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomePlayersDataModel implements Serializable {

    /**
     * The three lists start as null, so a response without one of these keys leaves that field
     * null rather than empty.
     */
    @SerializedName("friends_data")
    @Expose
    public ArrayList<FriendsData> friendsData = null;
    @SerializedName("groups_nearby")
    @Expose
    public ArrayList<GroupsNearby> groupsNearby = null;
    @SerializedName("player_nearby")
    @Expose
    public ArrayList<PlayerNearby> playerNearby = null;
    /**
     * A missing key leaves the int at 0. FriendsData also carries its own referral_amount.
     */
    @SerializedName("referral_amount")
    @Expose
    public int referralAmount;

    /**
     * FriendsNearByAdapter reads friendName (first word shown), fbId and dpImage (picture URL),
     * and friendId (sent as a String to the profile screen).
     */
    public class FriendsData implements Serializable {

        @SerializedName("friend_id")
        @Expose
        public int friendId;
        @SerializedName("friend_name")
        @Expose
        public String friendName;
        @SerializedName("fb_id")
        @Expose
        public String fbId;
        @SerializedName("dp_image")
        @Expose
        public String dpImage;
        @SerializedName("referral_amount")
        @Expose
        public int referralAmount;
    }

    /**
     * GroupsNearByAdapter reads every field here except distance and firebaseGroupId.
     */
    public class GroupsNearby implements Serializable {

        @SerializedName("group_id")
        @Expose
        public int groupId;
        @SerializedName("group_name")
        @Expose
        public String groupName;
        @SerializedName("firebase_group_id")
        @Expose
        public String firebaseGroupId;
        @SerializedName("group_icon")
        @Expose
        public String groupIcon;
        /**
         * Null means the group is labelled "All Levels". Otherwise it is converted to an index
         * into the skill name table.
         */
        @SerializedName("group_skill")
        @Expose
        public String groupSkill;
        @SerializedName("group_member_count")
        @Expose
        public int groupMemberCount;
        @SerializedName("distance")
        @Expose
        public double distance;
        /**
         * May be null. The member line appears only when it holds at least two names.
         */
        @SerializedName("mutual_members_name")
        @Expose
        public List<String> mutualMembersName = null;
        /**
         * Selects the status label. Codes 0 to 7 each map to a label, and other values leave the
         * label unchanged.
         */
        @SerializedName("relation")
        @Expose
        public int relation;
    }

    /**
     * Entry for a nearby player, with a relation code, a distance and the names of mutual friends.
     */
    public class PlayerNearby implements Serializable {

        @SerializedName("player_id")
        @Expose
        public int playerId;
        @SerializedName("player_name")
        @Expose
        public String playerName;
        @SerializedName("fb_id")
        @Expose
        public String fbId;
        @SerializedName("dp_image")
        @Expose
        public String dpImage;
        @SerializedName("player_skill")
        @Expose
        public String playerSkill;
        @SerializedName("relation")
        @Expose
        public int relation;
        @SerializedName("distance")
        @Expose
        public double distance;
        @SerializedName("mutual_friends_name")
        @Expose
        public List<String> mutualFriendsName = null;
        /**
         * Initialised to 0, which is also the int value a missing key would give.
         */
        @SerializedName("is_broadcast")
        @Expose
        public int isBroadcast = 0;
    }

}
