/*
 * Serializable holder for one bookable service subtype as parsed from the backend reply, with each
 * value kept as a String and read or written through plain getters and setters.
 */
package com.ss.sportido.activity.servicesFeed.booking;

import java.io.Serializable;

/**
 * Serializable, so instances can be put into an Intent or Bundle as extras.
 */
public class SubTypeModel implements Serializable{
    private String subtype_name;
    private String subtype_sport_id;
    private String subtype_booking_type;
    private String subtype_service_type;
    /**
     * Costs and the offer value are Strings, so callers must parse them before doing any
     * arithmetic.
     */
    private String subtype_min_cost;
    private String subtype_image;
    private String subtype_offer_value;

    private String subtype_starting_from;
    private String subtype_instant_booking;

    /**
     * Sets only the name and booking type; all other fields stay null until they are set.
     */
    public SubTypeModel(String subtype_name, String subtype_booking_type) {
        this.subtype_name = subtype_name;
        this.subtype_booking_type = subtype_booking_type;
    }
    /**
     * Leaves every field null, to be filled in through the setters.
     */
    public SubTypeModel() {
        //Empty Constructor
    }
    public String getSubtype_booking_type() {
        return subtype_booking_type;
    }
    public void setSubtype_booking_type(String subtype_booking_type) {
        this.subtype_booking_type = subtype_booking_type;
    }
    /**
     * Returns null if never set; the search and pinning code in the fragment calls toLowerCase on
     * this value.
     */
    public String getSubtype_name() {
        return subtype_name;
    }
    public void setSubtype_name(String subtype_name) {this.subtype_name = subtype_name;}
    public String getSubtype_offer_value() {
        return subtype_offer_value;
    }
    public void setSubtype_offer_value(String subtype_offer_value) {this.subtype_offer_value = subtype_offer_value;}
    public String getSubtype_starting_from() {
        return subtype_starting_from;
    }
    public void setSubtype_starting_from(String subtype_starting_from) {
        this.subtype_starting_from = subtype_starting_from;
    }
    public String getSubtype_service_type() {
        return subtype_service_type;
    }
    public void setSubtype_service_type(String subtype_service_type) {
        this.subtype_service_type = subtype_service_type;
    }

    public String getSubtype_image() {
        return subtype_image;
    }
    public void setSubtype_image(String subtype_image) {
        this.subtype_image = subtype_image;
    }
    public String getSubtype_instant_booking() {
        return subtype_instant_booking;
    }
    public void setSubtype_instant_booking(String subtype_instant_booking) {
        this.subtype_instant_booking = subtype_instant_booking;
    }
    public String getSubtype_min_cost() {
        return subtype_min_cost;
    }
    public void setSubtype_min_cost(String subtype_min_cost) {
        this.subtype_min_cost = subtype_min_cost;
    }
    public String getSubtype_sport_id() {
        return subtype_sport_id;
    }
    public void setSubtype_sport_id(String subtype_sport_id) {
        this.subtype_sport_id = subtype_sport_id;
    }
}
