/*
 * Reads six pass values from a JSONObject in its only constructor and exposes them through
 * getters; only pass_id also has a setter, so the five int values are fixed once built.
 */
package com.ss.sportido.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PassDataModel implements Serializable {

    private String pass_id;
    private int pass_type;
    private int is_bulk_available;
    private int is_pass_available;
    private int pass_venue_count;
    private int pass_value;

    /**
     * Each key is checked with isNull first, so an absent key or JSON null gives null for pass_id
     * and 0 for the ints; a present value that getInt cannot read as a number throws JSONException
     * to the caller. Because of the 0 default, a missing key and an explicit 0 look the same.
     */
    public PassDataModel(JSONObject jsonObject) throws JSONException {
        this.pass_id = jsonObject.isNull("pass_id") ? null : jsonObject.getString("pass_id");
        this.pass_type = jsonObject.isNull("pass_type") ? 0 : jsonObject.getInt("pass_type");
        this.is_pass_available = jsonObject.isNull("is_pass_available") ? 0 : jsonObject.getInt("is_pass_available");
        this.pass_venue_count = jsonObject.isNull("pass_venue_count") ? 0 : jsonObject.getInt("pass_venue_count");
        this.pass_value = jsonObject.isNull("pass_value") ? 0 : jsonObject.getInt("pass_value");
        this.is_bulk_available = jsonObject.isNull("is_bulk_available") ? 0 : jsonObject.getInt("is_bulk_available");
    }

    public int getPass_type() {
        return pass_type;
    }

    public int getIs_bulk_available() {
        return is_bulk_available;
    }


    public int getIs_pass_available() {
        return is_pass_available;
    }

    public int getPass_venue_count() {
        return pass_venue_count;
    }

    public int getPass_value() {
        return pass_value;
    }

    public String getPass_id() {
        return pass_id;
    }

    public void setPass_id(String pass_id) {
        this.pass_id = pass_id;
    }
}
