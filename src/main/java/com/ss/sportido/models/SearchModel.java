/*
 * Carries one search result row as fifteen string fields, each with a getter and a setter, and
 * nothing more. Unlike the other models here it does not implement Serializable, so writing it
 * with ObjectOutputStream throws NotSerializableException. Every value is kept as unparsed text,
 * including distance, cost, count and date, which leaves conversion and null handling to whoever
 * reads it.
 */
package com.ss.sportido.models;

public class SearchModel {
    /**
     * Field names start with a capital letter while the setter parameters are lowercase. Java
     * names are case-sensitive, so in each setter's plain assignment the left side resolves to the
     * field without needing this.
     */
    private String Search_provider_id;
    private String Search_type;
    private String Search_action_id;
    private String Search_image;
    private String Search_result;
    private String Search_dp_image;
    /**
     * Distance, lowest cost and count are strings, so sorting them as text puts "10" before "9".
     * Parse them before comparing.
     */
    private String Search_distance;
    private String Search_lowest_cost;
    private String Search_count;
    private String Search_host_id;
    /**
     * The event date is raw text, and no format is enforced here.
     */
    private String Search_event_date;
    private String Search_host_name;
    private String Search_subtype;
    /**
     * A single string even though the name is plural, and this class never splits it.
     */
    private String Search_service_ids;
    private String Search_service_booking_type;

    public String getSearch_type() {
        return Search_type;
    }

    public void setSearch_type(String search_type) {
        Search_type = search_type;
    }

    public String getSearch_action_id() {
        return Search_action_id;
    }

    public void setSearch_action_id(String search_action_id) {
        Search_action_id = search_action_id;
    }

    public String getSearch_image() {
        return Search_image;
    }

    public void setSearch_image(String search_image) {
        Search_image = search_image;
    }

    public String getSearch_result() {
        return Search_result;
    }

    public void setSearch_result(String search_result) {
        Search_result = search_result;
    }

    public String getSearch_dp_image() {
        return Search_dp_image;
    }

    public void setSearch_dp_image(String search_dp_image) {
        Search_dp_image = search_dp_image;
    }

    public String getSearch_distance() {
        return Search_distance;
    }

    public void setSearch_distance(String search_distance) {
        Search_distance = search_distance;
    }

    public String getSearch_lowest_cost() {
        return Search_lowest_cost;
    }

    public void setSearch_lowest_cost(String search_lowest_cost) {
        Search_lowest_cost = search_lowest_cost;
    }

    public String getSearch_count() {
        return Search_count;
    }

    public void setSearch_count(String search_count) {
        Search_count = search_count;
    }

    public String getSearch_host_id() {
        return Search_host_id;
    }

    public void setSearch_host_id(String search_host_id) {
        Search_host_id = search_host_id;
    }

    public String getSearch_event_date() {
        return Search_event_date;
    }

    public void setSearch_event_date(String search_event_date) {
        Search_event_date = search_event_date;
    }

    public String getSearch_host_name() {
        return Search_host_name;
    }

    public void setSearch_host_name(String search_host_name) {
        Search_host_name = search_host_name;
    }

    public String getSearch_subtype() {
        return Search_subtype;
    }

    public void setSearch_subtype(String search_subtype) {
        Search_subtype = search_subtype;
    }

    public String getSearch_service_ids() {
        return Search_service_ids;
    }

    public void setSearch_service_ids(String search_service_ids) {
        Search_service_ids = search_service_ids;
    }

    public String getSearch_service_booking_type() {
        return Search_service_booking_type;
    }

    public void setSearch_service_booking_type(String search_service_booking_type) {
        Search_service_booking_type = search_service_booking_type;
    }

    public String getSearch_provider_id() {
        return Search_provider_id;
    }

    public void setSearch_provider_id(String search_provider_id) {
        Search_provider_id = search_provider_id;
    }
}
