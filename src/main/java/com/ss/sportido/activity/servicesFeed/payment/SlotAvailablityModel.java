/*
 * Holds one slot's availability as returned by the server, with every field kept as a string. It
 * is Serializable so a list of them can travel in an Intent extra to SlotBookErrorActivity.
 */
package com.ss.sportido.activity.servicesFeed.payment;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SlotAvailablityModel implements Serializable {

    private String available;
    private String date;
    private String day;
    private String inventory_name;
    private String slot_name;

    /**
     * Each key is required, and a missing key makes getString throw JSONException out of the
     * constructor. SlotBookErrorActivity treats an "available" value of "1" as available.
     */
    public SlotAvailablityModel(JSONObject jsonObject) throws JSONException {
        setAvailable(jsonObject.getString("available"));
        setDate(jsonObject.getString("date"));
        setDay(jsonObject.getString("day"));
        setInventory_name(jsonObject.getString("inventory_name"));
        setSlot_name(jsonObject.getString("slot_name"));
    }

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getInventory_name() {
        return inventory_name;
    }

    public void setInventory_name(String inventory_name) {
        this.inventory_name = inventory_name;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getSlot_name() {
        return slot_name;
    }

    public void setSlot_name(String slot_name) {
        this.slot_name = slot_name;
    }
}
