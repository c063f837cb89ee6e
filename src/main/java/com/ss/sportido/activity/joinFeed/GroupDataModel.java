/*
 * Gson-mapped detail record for one group. It covers the host and their contact, the venue with
 * its coordinates as strings, schedule strings, age and skill limits, membership and booking
 * state, FAQ data, the cancellation policy, extra question-and-answer entries and images. The
 * class has no constructor of its own, so Gson runs the field initializers. Any key missing from
 * the JSON therefore leaves a list null, sessionsLeft at 0 and the two Boolean flags at false.
 */
package com.ss.sportido.activity.joinFeed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.ixnoto.android.model.GoingData;

public class GroupDataModel implements Serializable {
    @SerializedName("group_id")
    @Expose
    public int groupId;
    @SerializedName("host_player_id")
    @Expose
    public int hostPlayerId;
    @SerializedName("group_name")
    @Expose
    public String groupName;
    @SerializedName("fb_id")
    @Expose
    public String fbId;
    @SerializedName("host_firebase_id")
    @Expose
    public String hostFirebaseId;
    @SerializedName("group_image")
    @Expose
    public String groupImage;
    @SerializedName("host_player_name")
    @Expose
    public String hostPlayerName;
    @SerializedName("group_firebase_id")
    @Expose
    public String groupFirebaseId;
    @SerializedName("skill_name")
    @Expose
    public String  skillName;
    @SerializedName("sport_id")
    @Expose
    public int sportId;
    @SerializedName("host_mobile")
    @Expose
    public String hostMobile;
    @SerializedName("min_age")
    @Expose
    public int minAge;
    @SerializedName("max_age")
    @Expose
    public int maxAge;
    @SerializedName("gender")
    @Expose
    public String gender;
    /**
     * The class maps both slots_applicable and slot_applicable to separate fields. A response may
     * fill one, both or neither of them.
     */
    @SerializedName("slots_applicable")
    @Expose
    public String slotsApplicable;
    @SerializedName("slot_applicable")
    @Expose
    public String slotApplicable;
    @SerializedName("days_applicable")
    @Expose
    public String daysApplicable;
    @SerializedName("relation")
    @Expose
    public int relation;
    @SerializedName("members")
    @Expose
    public int members;
    /**
     * This field uses the imported GoingData type, not the nested GoingData in GroupBookingModel.
     */
    @SerializedName("going_data")
    @Expose
    public GoingData goingData;
    @SerializedName("status")
    @Expose
    public int status;
    @SerializedName("provider_id")
    @Expose
    public int providerId;
    @SerializedName("group_faq_data")
    @Expose
    public GroupFaqData groupFaqData;
    /**
     * The booking flag is kept as a String, so compare it as text rather than as a boolean.
     */
    @SerializedName("is_booked")
    @Expose
    public String isBooked;
    /**
     * Both coordinates arrive as strings and must be parsed before any numeric use.
     */
    @SerializedName("loc_long")
    @Expose
    public String locLong;
    @SerializedName("loc_lat")
    @Expose
    public String locLat;
    @SerializedName("skill")
    @Expose
    public int skill;
    @SerializedName("inventory_type")
    @Expose
    public int inventoryType;
    @SerializedName("city")
    @Expose
    public String city;
    @SerializedName("meeting_point")
    @Expose
    public String meetingPoint;
    @SerializedName("place_id")
    @Expose
    public int placeId;
    @SerializedName("place_name")
    @Expose
    public String placeName;
    @SerializedName("dp_image")
    @Expose
    public String dpImage;
    @SerializedName("is_coaching")
    @Expose
    public int isCoaching;
    @SerializedName("upcoming_sessions")
    @Expose
    public List<UpcomingSession> upcomingSessions = null;
    @SerializedName("cancellation_policy")
    @Expose
    public List<CancellationPolicy> cancellationPolicy = null;
    @SerializedName("sessions_left")
    @Expose
    public int sessionsLeft = 0;
    @SerializedName("group_extra_data")
    @Expose
    public List<GroupExtraData> groupExtraData = null;
    @SerializedName("sport_name")
    @Expose
    public String sportName;
    @SerializedName("images")
    @Expose
    public List<String> images = null;
    /**
     * The Boolean wrapper defaults to false. A JSON null would still replace it with null, so
     * unboxing it needs care.
     */
    @SerializedName("already_added")
    @Expose
    public Boolean isAlreadyAdded = false;
    @SerializedName("is_selected")
    @Expose
    public Boolean isSelected = false;

    /**
     * The nested classes below are non-static inner classes of GroupDataModel. They rely on the
     * outer class being Serializable when they are serialized.
     */
    public class CancellationPolicy implements Serializable{
        @SerializedName("id")
        @Expose
        public int id;
        @SerializedName("text")
        @Expose
        public String text;
    }
    public class GroupExtraData implements Serializable{
        @SerializedName("question_type")
        @Expose
        public String questionType;
        @SerializedName("question")
        @Expose
        public String question;
        @SerializedName("answer")
        @Expose
        public String answer;

    }

    public class GroupFaqs implements Serializable{
        @SerializedName("question")
        @Expose
        public String question;
        @SerializedName("answer")
        @Expose
        public String answer;
    }
    /**
     * This groups a title, its subtitle text and the list of question-and-answer pairs shown under
     * it.
     */
    public class GroupFaqData implements Serializable {
        @SerializedName("faq_title")
        @Expose
        public String faqTitle;
        @SerializedName("faq_titletext")
        @Expose
        public String faqTitleText;
        @SerializedName("group_faqs")
        @Expose
        public List<GroupFaqs> groupFaqs = null;
    }
}
