/*
 * Carries one group's details as plain fields, each with a getter and a setter, so data parsed
 * elsewhere can be stored and read back by name. Because it implements Serializable, a whole
 * GroupModel can be put in an Intent extra or a Bundle, including its list of UserModel requests,
 * which then also needs UserModel to be serializable. Most values are kept as Strings just as they
 * are supplied, while counts and age limits are ints that read 0 until set.
 */
package com.ss.sportido.activity.chatGroups;

import com.ss.sportido.models.UserModel;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupModel implements Serializable {
    /**
     * Identifiers and descriptive text are kept as Strings with no parsing or checks, and any that
     * is unset reads as null.
     */
    private String group_id, firebase_group_id, distance, club_name, locality, gender, school_name, sport_name;
    /**
     * members is a String kept apart from the int members_count, and neither setter updates the
     * other.
     */
    private String group_name, relation, company_name, members, image_url,skill,sport_id;
    /**
     * is_admin is stored as a String rather than a boolean, so its flag value stays text.
     */
    private String publish_type,is_admin,sport_image,description;
    /**
     * Counts are primitive ints, so an unset count reads 0 rather than null, and a missing value
     * cannot be told apart from zero.
     */
    private int members_count,pending_requests_count;
    /**
     * event_data is stored as one String, and any structure inside it is left to the code that
     * reads it.
     */
    private String locality_name,event_data;
    /**
     * The age bounds are separate ints, and nothing here checks that age_min is no larger than
     * age_max.
     */
    private int age_max,coworker_count,age_min,mutual_friends_count;
    /**
     * Join requests are held as UserModel entries; the field is null until setGroup_request is
     * called.
     */
    private ArrayList<UserModel> group_request;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getFirebase_group_id() {
        return firebase_group_id;
    }

    public void setFirebase_group_id(String firebase_group_id) {
        this.firebase_group_id = firebase_group_id;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getClub_name() {
        return club_name;
    }

    public void setClub_name(String club_name) {
        this.club_name = club_name;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getSport_name() {
        return sport_name;
    }

    public void setSport_name(String sport_name) {
        this.sport_name = sport_name;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getSport_id() {
        return sport_id;
    }

    public void setSport_id(String sport_id) {
        this.sport_id = sport_id;
    }

    public int getMembers_count() {
        return members_count;
    }

    public void setMembers_count(int members_count) {
        this.members_count = members_count;
    }

    public int getAge_max() {
        return age_max;
    }

    public void setAge_max(int age_max) {
        this.age_max = age_max;
    }

    public int getCoworker_count() {
        return coworker_count;
    }

    public void setCoworker_count(int coworker_count) {
        this.coworker_count = coworker_count;
    }

    public int getAge_min() {
        return age_min;
    }

    public void setAge_min(int age_min) {
        this.age_min = age_min;
    }

    public int getMutual_friends_count() {
        return mutual_friends_count;
    }

    public void setMutual_friends_count(int mutual_friends_count) {
        this.mutual_friends_count = mutual_friends_count;
    }

    public String getLocality_name() {
        return locality_name;
    }

    public void setLocality_name(String locality_name) {
        this.locality_name = locality_name;
    }

    public String getPublish_type() {
        return publish_type;
    }

    public void setPublish_type(String publish_type) {
        this.publish_type = publish_type;
    }

    public String getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(String is_admin) {
        this.is_admin = is_admin;
    }

    public String getSport_image() {
        return sport_image;
    }

    public void setSport_image(String sport_image) {
        this.sport_image = sport_image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEvent_data() {
        return event_data;
    }

    public void setEvent_data(String event_data) {
        this.event_data = event_data;
    }

    public int getPending_requests_count() {
        return pending_requests_count;
    }

    /**
     * Stores the number as given; it is not derived from the size of group_request.
     */
    public void setPending_requests_count(int pending_requests_count) {
        this.pending_requests_count = pending_requests_count;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this model.
     */
    public ArrayList<UserModel> getGroup_request() {
        return group_request;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list are seen
     * here.
     */
    public void setGroup_request(ArrayList<UserModel> group_request) {
        this.group_request = group_request;
    }
}
