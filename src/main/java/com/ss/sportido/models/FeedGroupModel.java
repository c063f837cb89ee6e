/*
 * Describes one group card read from JSON through Gson: each field's @SerializedName gives the
 * JSON key it binds to, so the Java name may differ, as with skill_id, interested_count and
 * locality_name. The fields are public and also have getters and setters, and both routes read and
 * write the same state. @Expose only limits binding when the Gson instance is built to exclude
 * fields without it.
 */
package com.ss.sportido.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedGroupModel implements Serializable {

    /**
     * Nested discount object bound from discount_data; it has no accessor pair, so callers read
     * the public field, and it is null when the key is absent.
     */
    @SerializedName("discount_data")
    @Expose
    public AppDiscount discountData;

    @SerializedName("group_id")
    @Expose
    public String group_id;

    @SerializedName("group_name")
    @Expose
    public String group_name;

    @SerializedName("group_image")
    @Expose
    public String group_image;

    @SerializedName("group_firebase_id")
    @Expose
    public String group_firebase_id;

    /**
     * Bound from the skill_id key; the initializer gives "1", which Gson keeps when the key is
     * absent because it constructs the object through the default constructor before filling
     * fields.
     */
    @SerializedName("skill_id")
    @Expose
    public String skill = "1";

    @SerializedName("slots_applicable")
    @Expose
    public String slots_applicable;

    @SerializedName("days_applicable")
    @Expose
    public String days_applicable;

    @SerializedName("place_name")
    @Expose
    public String place_name;

    /**
     * A number used as a flag rather than a boolean, so the JSON must carry a number here; a
     * missing key leaves 0.
     */
    @SerializedName("is_coaching")
    @Expose
    public int is_coaching;

    @SerializedName("next_slot_count")
    @Expose
    public int next_slot_count;

    @SerializedName("min_players")
    @Expose
    public int min_players;

    @SerializedName("max_players")
    @Expose
    public int max_players;

    /**
     * Bound from interested_count, so the getter and setter names follow the Java field, not the
     * JSON key.
     */
    @SerializedName("interested_count")
    @Expose
    public int interested;

    /**
     * Primitive double, so an absent key reads as 0.0 and cannot be told apart from a real zero
     * distance.
     */
    @SerializedName("distance")
    @Expose
    public double distance;

    /**
     * Private unlike its neighbours, yet still bound by Gson through reflection; code outside the
     * class reaches it only via getRelation and setRelation.
     */
    @SerializedName("relation")
    @Expose
    private String relation;

    @SerializedName("locality_name")
    @Expose
    public String localityName;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_image() {
        return group_image;
    }

    public void setGroup_image(String group_image) {
        this.group_image = group_image;
    }

    public String getGroup_firebase_id() {
        return group_firebase_id;
    }

    public void setGroup_firebase_id(String group_firebase_id) {
        this.group_firebase_id = group_firebase_id;
    }

    public String getSlots_applicable() {
        return slots_applicable;
    }

    public void setSlots_applicable(String slots_applicable) {
        this.slots_applicable = slots_applicable;
    }

    public String getDays_applicable() {
        return days_applicable;
    }

    public void setDays_applicable(String days_applicable) {
        this.days_applicable = days_applicable;
    }

    public String getPlace_name() {
        return place_name;
    }

    public void setPlace_name(String place_name) {
        this.place_name = place_name;
    }

    public int getIs_coaching() {
        return is_coaching;
    }

    public void setIs_coaching(int is_coaching) {
        this.is_coaching = is_coaching;
    }

    public int getNext_slot_count() {
        return next_slot_count;
    }

    public void setNext_slot_count(int next_slot_count) {
        this.next_slot_count = next_slot_count;
    }

    public int getMin_players() {
        return min_players;
    }

    public void setMin_players(int min_players) {
        this.min_players = min_players;
    }

    public int getMax_players() {
        return max_players;
    }

    public void setMax_players(int max_players) {
        this.max_players = max_players;
    }

    public int getInterested() {
        return interested;
    }

    public void setInterested(int interested) {
        this.interested = interested;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getLocalityName() {
        return localityName;
    }

    public void setLocalityName(String localityName) {
        this.localityName = localityName;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }
}
