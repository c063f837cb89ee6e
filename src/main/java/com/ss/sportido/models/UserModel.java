/*
 * Holds one person's profile and relationship data as a mutable Serializable bean. Each value is a
 * private field with a plain getter and setter, and there is no logic between them. Nothing is
 * validated or derived: counts, flags, dates and identifiers stay as the Strings they were set
 * with, so callers parse them. Lists and the RateReviewModel are stored and returned by reference.
 * Every field starts null, including the Boolean selection flag, until its setter is called.
 */
package com.ss.sportido.models;

import android.net.Uri;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape. Adding, removing or
 * retyping a field changes it, and copies serialized before the change then fail to deserialize
 * with InvalidClassException.
 */
public class UserModel implements Serializable{
    private String name;
    private String phone_number;
    /**
     * Several identifiers sit side by side (user_id, contact_id, fb_id, userFirebaseId,
     * firebaseUuid), and nothing in this class keeps them consistent with one another or requires
     * any of them to be set.
     */
    private String contact_id;
    private String email;
    private String user_id;
    private  String work;
    private String workPostion;
    private String suggestion_relation;
    private String city;
    private String referralCode;
    private String user_degree;
    /**
     * Flags such as this one, isCoworker, isBroadCast and isEmailVerified are Strings, not
     * booleans. No accepted values are enforced here, so readers must compare against whatever
     * text the setter received and must allow for null.
     */
    private String isGroupHost;
    private String groupStatus;
    private String gender;
    /**
     * Separate from gender and reached only through getProfile_gender and setProfile_gender, so
     * the accessor names do not match this field's name.
     */
    private String friend_gender;
    /**
     * Three independent image values exist: image_link, dp_image and the Uri userImage. Setting
     * one does not update the others.
     */
    private String image_link;
    private String isCoworker;
    private String company_data;
    private String isBroadCast;
    private String coWorkerName;
    private String broadCastSport;
    private String feedType;
    /**
     * Boxed Boolean with no initializer, so it holds null rather than false until setSelected is
     * called.
     */
    private Boolean isSelected;
    /**
     * The three lists are null until set, so callers must check for null before iterating or
     * calling size().
     */
    private ArrayList<EventModel> events;
    private ArrayList<Sport> sports;
    private ArrayList<HomeFeedFriendModel> friends;
    private String dp_image;
    private Uri userImage;
    private String location;
    private String fb_id;
    private String distance;
    private String birthDay;
    private String mutualEvent;
    private String mutualFriend;
    private String common_sports;
    private String user_sport_skill;
    /**
     * Counts such as this, common_friend_count and distance are kept as text. Arithmetic or
     * sorting needs Integer.parseInt or similar, which throws NumberFormatException on null or
     * non-numeric input.
     */
    private String common_sports_count;
    private String common_friend_count;
    private RateReviewModel rateReviewModel;
    private String user_connectionLevel;
    private String user_connection_status;
    /**
     * Times and dates such as this and birthDay are plain Strings with no format checked here. Any
     * parsing, and its exceptions, happen in the caller.
     */
    private String user_friendRequestTime;
    private String user_sports;
    private String requestedForEvent;
    private String userFirebaseId;
    private String firebaseUuid;
    private String requestedEventGroupId;
    private String isEmailVerified;
    private String skill_match;
    private String user_event_answer;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }


    /**
     * Returns the stored list itself, not a copy, so additions or removals made by the caller
     * change this model's list too.
     */
    public ArrayList<HomeFeedFriendModel> getFriends() {
        return friends;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also show
     * through getFriends.
     */
    public void setFriends(ArrayList<HomeFeedFriendModel> friends) {
        this.friends = friends;
    }

    public ArrayList<EventModel> getEvents() {
        return events;
    }

    public void setEvents(ArrayList<EventModel> events) {
        this.events = events;
    }


    public ArrayList<Sport> getSports() {
        return sports;
    }

    public void setSports(ArrayList<Sport> sports) {
        this.sports = sports;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getFb_id() {
        return fb_id;
    }

    public void setFb_id(String fb_id) {
        this.fb_id = fb_id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMutualFriend() {
        return mutualFriend;
    }

    public void setMutualFriend(String mutualFriend) {
        this.mutualFriend = mutualFriend;
    }

    public String getUser_friendRequestTime() {
        return user_friendRequestTime;
    }

    public void setUser_friendRequestTime(String user_friendRequestTime) {
        this.user_friendRequestTime = user_friendRequestTime;
    }

    public String getUser_sports() {
        return user_sports;
    }

    public void setUser_sports(String user_sports) {
        this.user_sports = user_sports;
    }

    public String getUser_connectionLevel() {
        return user_connectionLevel;
    }

    public void setUser_connectionLevel(String user_connectionLevel) {
        this.user_connectionLevel = user_connectionLevel;
    }

    public String getUser_connection_status() {
        return user_connection_status;
    }

    public void setUser_connection_status(String user_connection_status) {
        this.user_connection_status = user_connection_status;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public String getMutualEvent() {
        return mutualEvent;
    }

    public void setMutualEvent(String mutualEvent) {
        this.mutualEvent = mutualEvent;
    }

    public String getCommon_sports_count() {
        return common_sports_count;
    }

    public void setCommon_sports_count(String common_sports_count) {
        this.common_sports_count = common_sports_count;
    }

    public String getCommon_friend_count() {
        return common_friend_count;
    }

    public void setCommon_friend_count(String common_friend_count) {
        this.common_friend_count = common_friend_count;
    }

    public String getWorkPostion() {
        return workPostion;
    }

    public void setWorkPostion(String workPostion) {
        this.workPostion = workPostion;
    }

    public String getSuggestion_relation() {
        return suggestion_relation;
    }

    public void setSuggestion_relation(String suggestion_relation) {
        this.suggestion_relation = suggestion_relation;
    }

    public String getRequestedForEvent() {
        return requestedForEvent;
    }

    public void setRequestedForEvent(String requestedForEvent) {
        this.requestedForEvent = requestedForEvent;
    }

    public String getUser_sport_skill() {
        return user_sport_skill;
    }

    public void setUser_sport_skill(String user_sport_skill) {
        this.user_sport_skill = user_sport_skill;
    }

    public String getDp_image() {
        return dp_image;
    }

    public void setDp_image(String dp_image) {
        this.dp_image = dp_image;
    }

    public String getCommon_sports() {
        return common_sports;
    }

    public void setCommon_sports(String common_sports) {
        this.common_sports = common_sports;
    }

    /**
     * May return null. Assigning the result to a boolean, or testing it directly in an if, unboxes
     * it and throws NullPointerException in that case.
     */
    public Boolean getSelected() {
        return isSelected;
    }

    /**
     * Accepts null, which puts the flag back into its unset state.
     */
    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
    /**
     * Reads friend_gender, not gender. The two values are set and returned independently of each
     * other.
     */
    public String getProfile_gender() {
        return friend_gender;
    }

    /**
     * Despite the parameter name, this writes friend_gender only. The gender field is left
     * unchanged, and setGender is the only way to change it.
     */
    public void setProfile_gender(String gender) {
        this.friend_gender = gender;
    }


    public String getUser_degree() {
        return user_degree;
    }

    public void setUser_degree(String user_degree) {
        this.user_degree = user_degree;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    /**
     * Returns the android.net.Uri held in memory. It is set only through setUserImage and is
     * unrelated to the String image fields.
     */
    public Uri getUserImage() {
        return userImage;
    }

    public void setUserImage(Uri userImage) {
        this.userImage = userImage;
    }

    public String getContact_id() {
        return contact_id;
    }

    public void setContact_id(String contact_id) {
        this.contact_id = contact_id;
    }

    public String getImage_link() {
        return image_link;
    }

    public void setImage_link(String image_link) {
        this.image_link = image_link;
    }

    public String getIsCoworker() {
        return isCoworker;
    }

    public void setIsCoworker(String isCoworker) {
        this.isCoworker = isCoworker;
    }

    public String getIsBroadCast() {
        return isBroadCast;
    }

    public void setIsBroadCast(String isBroadCast) {
        this.isBroadCast = isBroadCast;
    }

    public String getCoWorkerName() {
        return coWorkerName;
    }

    public void setCoWorkerName(String coWorkerName) {
        this.coWorkerName = coWorkerName;
    }

    public String getBroadCastSport() {
        return broadCastSport;
    }

    public void setBroadCastSport(String broadCastSport) {
        this.broadCastSport = broadCastSport;
    }

    /**
     * Returns the same RateReviewModel instance that was stored, so changes made through it affect
     * this model.
     */
    public RateReviewModel getRateReviewModel() {
        return rateReviewModel;
    }

    public void setRateReviewModel(RateReviewModel rateReviewModel) {
        this.rateReviewModel = rateReviewModel;
    }

    public String getIsGroupHost() {
        return isGroupHost;
    }

    public void setIsGroupHost(String isGroupHost) {
        this.isGroupHost = isGroupHost;
    }

    public String getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
    }

    public String getUserFirebaseId() {
        return userFirebaseId;
    }

    public void setUserFirebaseId(String userFirebaseId) {
        this.userFirebaseId = userFirebaseId;
    }

    public String getRequestedEventGroupId() {
        return requestedEventGroupId;
    }

    public void setRequestedEventGroupId(String requestedEventGroupId) {
        this.requestedEventGroupId = requestedEventGroupId;
    }

    public String getFirebaseUuid() {
        return firebaseUuid;
    }

    public void setFirebaseUuid(String firebaseUuid) {
        this.firebaseUuid = firebaseUuid;
    }

    public String getIsEmailVerified() {
        return isEmailVerified;
    }

    public void setIsEmailVerified(String isEmailVerified) {
        this.isEmailVerified = isEmailVerified;
    }

    public String getCompany_data() {
        return company_data;
    }

    public void setCompany_data(String company_data) {
        this.company_data = company_data;
    }

    public String getSkill_match() {
        return skill_match;
    }

    public void setSkill_match(String skill_match) {
        this.skill_match = skill_match;
    }

    public String getUser_event_answer() {
        return user_event_answer;
    }

    public void setUser_event_answer(String user_event_answer) {
        this.user_event_answer = user_event_answer;
    }
}
