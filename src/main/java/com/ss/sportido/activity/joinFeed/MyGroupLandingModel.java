/*
 * Gson model for a group landing response. It holds the membership period and sessions left,
 * upcoming sessions, past transactions, group details, join status, demand flag and member list,
 * each filled from the JSON key in its @SerializedName. The nested MembershipData, MembersData and
 * TransactionData classes describe those sections, and fields whose key is absent stay null or
 * zero.
 */
package com.ss.sportido.activity.joinFeed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyGroupLandingModel implements Serializable {
    @SerializedName("membership_data")
    @Expose

    public MembershipData membershipData = null;
    @SerializedName("upcoming_sessions")
    @Expose

    public List<UpcomingSession> upcomingSessions = null;
    @SerializedName("txn_data")
    @Expose

    public List<TransactionData> txnData = null;
    @SerializedName("group_data")
    @Expose

    public GroupDataModel groupData = null;
    @SerializedName("join_status")
    @Expose
    public String joinStatus;
    @SerializedName("high_demand")
    @Expose
    public String highDemand;
    @SerializedName("members_data")
    @Expose
    public MembersData membersData = null;

    /**
     * This is a non-static inner class, so each instance keeps a reference to its enclosing
     * MyGroupLandingModel, and Java serialization writes that object along with it. The same holds
     * for the other two nested classes.
     */
    public class MembershipData implements Serializable {
        @SerializedName("start_date")
        @Expose

        public String startDate;
        @SerializedName("end_date")
        @Expose

        public String endDate;
        @SerializedName("sessions_left")
        @Expose

        public int sessionsLeft;
        @SerializedName("group_image")
        @Expose

        public String groupImage;

    }


    public class MembersData implements Serializable {
        @SerializedName("members_count")
        @Expose
        public int membersCount;
        @SerializedName("min_players")
        @Expose
        public int minPlayers;
        @SerializedName("next_slot_count")
        @Expose
        public int nextSlotCount;
        /**
         * Maps the key "data" and holds the member entries; it stays null when that key is
         * missing.
         */
        @SerializedName("data")
        @Expose
        public List<PlayersData> playersData = null;

    }


    public class TransactionData implements Serializable {
        @SerializedName("txn_id")
        @Expose

        public String txnId;
        @SerializedName("txn_date")
        @Expose

        public String txnDate;
        @SerializedName("package_id")
        @Expose

        public int packageId;

        @SerializedName("package_name")
        @Expose

        public String packageName;
        @SerializedName("cost_shown")
        @Expose

        public int costShown;
        @SerializedName("cost_paid")
        @Expose

        public int costPaid;
        @SerializedName("start_date")
        @Expose

        public String startDate;
        @SerializedName("end_date")
        @Expose

        public String endDate;

        @SerializedName("session_count")
        @Expose

        public int sessionCount;

    }

}
