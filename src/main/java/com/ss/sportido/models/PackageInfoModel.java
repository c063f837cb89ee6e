/*
 * Mutable holder of sixteen String fields, each read and written only through its own getter and
 * setter, with no validation or conversion, and every field starting null. Unlike PackageModel it
 * does not implement Serializable, so handing an instance to Java serialization throws
 * NotSerializableException.
 */
package com.ss.sportido.models;

public class PackageInfoModel {
    /**
     * Fields ending in _array hold a single String, not a collection; this class never parses
     * them, so whatever list they encode must be decoded by the code that reads them.
     */
    private String pkg_batch_details_array;
    private String pkg_unit;
    private String pkg_type;
    private String pkg_gender;
    /**
     * Start and end dates are separate Strings; nothing here compares them or checks their format,
     * so an end before a start is stored unchanged.
     */
    private String pkg_start_date;
    private String pkg_end_date;
    private String pkg_age;
    private String pkg_skill;
    /**
     * Capacity is text, not a number; a caller doing arithmetic on it must parse it and deal with
     * null or non-numeric values itself.
     */
    private String pkg_capacity;
    private String pkg_holidays_array;
    private String pkg_unit_details_array;
    private String pkg_offer_array;
    private String pkg_block_timing_array;
    /**
     * This getter and setter pair sits among the field declarations; Java allows members in any
     * order, so the fields declared below it are ordinary instance fields like the rest.
     */
    public String getPkg_holidays_array() {
        return pkg_holidays_array;
    }

    /**
     * Like every setter here, it stores the given reference as is, null included, and touches no
     * other field.
     */
    public void setPkg_holidays_array(String pkg_holidays_array) {
        this.pkg_holidays_array = pkg_holidays_array;
    }

    private String pkg_batch;
    private String pkg_timing_array;
    private String pkg_slot_show;


    public String getPkg_unit_details_array() {
        return pkg_unit_details_array;
    }

    public void setPkg_unit_details_array(String pkg_unit_details_array) {
        this.pkg_unit_details_array = pkg_unit_details_array;
    }


    public String getPkg_gender() {
        return pkg_gender;
    }

    public void setPkg_gender(String pkg_gender) {
        this.pkg_gender = pkg_gender;
    }

    public String getPkg_start_date() {
        return pkg_start_date;
    }

    public void setPkg_start_date(String pkg_start_date) {
        this.pkg_start_date = pkg_start_date;
    }

    public String getPkg_end_date() {
        return pkg_end_date;
    }

    public void setPkg_end_date(String pkg_end_date) {
        this.pkg_end_date = pkg_end_date;
    }

    public String getPkg_age() {
        return pkg_age;
    }

    public void setPkg_age(String pkg_age) {
        this.pkg_age = pkg_age;
    }

    public String getPkg_skill() {
        return pkg_skill;
    }

    public void setPkg_skill(String pkg_skill) {
        this.pkg_skill = pkg_skill;
    }

    public String getPkg_unit() {
        return pkg_unit;
    }

    public void setPkg_unit(String pkg_unit) {
        this.pkg_unit = pkg_unit;
    }

    public String getPkg_capacity() {
        return pkg_capacity;
    }

    public void setPkg_capacity(String pkg_capacity) {
        this.pkg_capacity = pkg_capacity;
    }

    public String getPkg_offer_array() {
        return pkg_offer_array;
    }

    public void setPkg_offer_array(String pkg_offer_array) {
        this.pkg_offer_array = pkg_offer_array;
    }

    public String getPkg_batch() {
        return pkg_batch;
    }

    public void setPkg_batch(String pkg_batch) {
        this.pkg_batch = pkg_batch;
    }

    public String getPkg_batch_details_array() {
        return pkg_batch_details_array;
    }

    public void setPkg_batch_details_array(String pkg_batch_details_array) {
        this.pkg_batch_details_array = pkg_batch_details_array;
    }

    public String getPkg_timing_array() {
        return pkg_timing_array;
    }

    public void setPkg_timing_array(String pkg_timing_array) {
        this.pkg_timing_array = pkg_timing_array;
    }

    public String getPkg_type() {
        return pkg_type;
    }

    public void setPkg_type(String pkg_type) {
        this.pkg_type = pkg_type;
    }

    public String getPkg_slot_show() {
        return pkg_slot_show;
    }

    public void setPkg_slot_show(String pkg_slot_show) {
        this.pkg_slot_show = pkg_slot_show;
    }

    public String getPkg_block_timing_array() {
        return pkg_block_timing_array;
    }

    public void setPkg_block_timing_array(String pkg_block_timing_array) {
        this.pkg_block_timing_array = pkg_block_timing_array;
    }
}
