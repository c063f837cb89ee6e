/*
 * Builds one upcoming group-booking feed entry from a JSON object. It reads strings for the names,
 * image, place, city, coordinates, date, time, host mobile and booked flag, and ints for the group
 * id, member count and minimum players. The constructor calls the setters in a fixed order inside
 * one try, so the first missing or wrongly typed key stops the copy. The exception is printed, not
 * rethrown. Every field is a String or int, so default serialization covers it all.
 */
package com.ss.sportido.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedUpcomingGroupBookingModel implements Serializable {
    /**
     * Coordinates, date, time and the booked flag are kept as raw text from the JSON, so any
     * numeric, date or boolean use needs the caller to parse them.
     */
    private String feed_type,
            group_image,
            time_difference,
            slot_date,
            host_player_mobile,
            group_firebase_id,
            loc_lat,
            place_name,
            loc_long,
            is_booked,
            city;
    /**
     * These ints default to 0, so a 0 here may be a real value or a read that never happened.
     */
    private int member_count,
            group_id,
            min_players;
    private String group_name,
            slot_time;

    /**
     * Worked case: if "slot_time" is missing, getString throws at that call. group_id,
     * member_count and min_players then stay 0, and host_player_mobile, place_name and is_booked
     * stay null, while feed_type through group_firebase_id are already set.
     */
    public FeedUpcomingGroupBookingModel(JSONObject jsonObject){
        try {
            setFeed_type(jsonObject.getString("feed_type"));
            setGroup_image(jsonObject.getString("group_image"));
            setCity(jsonObject.getString("city"));
            setTime_difference(jsonObject.getString("time_difference"));
            setSlot_date(jsonObject.getString("slot_date"));
            setLoc_long(jsonObject.getString("loc_long"));
            setLoc_lat(jsonObject.getString("loc_lat"));
            setGroup_name(jsonObject.getString("group_name"));
            setGroup_firebase_id(jsonObject.getString("group_firebase_id"));
            setSlot_time(jsonObject.getString("slot_time"));
            // getInt accepts a JSON number, or a string it can read as one; any other value throws
            // and ends the copy at this point.
            setGroup_id(jsonObject.getInt("group_id"));
            setHost_player_mobile(jsonObject.getString("host_player_mobile"));
            setPlace_name(jsonObject.getString("place_name"));
            setMember_count(jsonObject.getInt("member_count"));
            setMin_players(jsonObject.getInt("min_players"));
            setIs_booked(jsonObject.getString("is_booked"));

        } catch (JSONException e) {
            // The exception is printed and swallowed, so the constructor always returns, possibly
            // with part of the fields unset.
            e.printStackTrace();
        }
    }

    public String getFeed_type() {
        return feed_type;
    }

    public void setFeed_type(String feed_type) {
        this.feed_type = feed_type;
    }

    public String getGroup_image() {
        return group_image;
    }

    public void setGroup_image(String group_image) {
        this.group_image = group_image;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTime_difference() {
        return time_difference;
    }

    public void setTime_difference(String time_difference) {
        this.time_difference = time_difference;
    }

    public String getSlot_date() {
        return slot_date;
    }

    public void setSlot_date(String slot_date) {
        this.slot_date = slot_date;
    }


    public String getLoc_long() {
        return loc_long;
    }

    public void setLoc_long(String loc_long) {
        this.loc_long = loc_long;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getLoc_lat() {
        return loc_lat;
    }

    public void setLoc_lat(String loc_lat) {
        this.loc_lat = loc_lat;
    }

    public String getGroup_firebase_id() {
        return group_firebase_id;
    }

    public void setGroup_firebase_id(String group_firebase_id) {
        this.group_firebase_id = group_firebase_id;
    }

    public String getSlot_time() {
        return slot_time;
    }

    public void setSlot_time(String slot_time) {
        this.slot_time = slot_time;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getHost_player_mobile() {
        return host_player_mobile;
    }

    public void setHost_player_mobile(String host_player_mobile) {
        this.host_player_mobile = host_player_mobile;
    }

    public String getPlace_name() {
        return place_name;
    }

    public void setPlace_name(String place_name) {
        this.place_name = place_name;
    }

    public int getMember_count() {
        return member_count;
    }

    public void setMember_count(int member_count) {
        this.member_count = member_count;
    }

    public int getMin_players() {
        return min_players;
    }

    public void setMin_players(int min_players) {
        this.min_players = min_players;
    }

    public String getIs_booked() {
        return is_booked;
    }

    public void setIs_booked(String is_booked) {
        this.is_booked = is_booked;
    }
}
