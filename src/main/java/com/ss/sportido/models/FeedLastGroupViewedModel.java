/*
 * Builds one last-viewed-group feed card from an org.json object in the constructor, copying seven
 * plain values and turning the nested discount_data object into an AppDiscount through
 * getAppDiscountModel. Reading stops at the first key that is missing or of the wrong type: the
 * exception is printed and swallowed, so the caller gets a partly filled object with later fields
 * left null or 0.
 */
package com.ss.sportido.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedLastGroupViewedModel implements Serializable {

    private String feed_type;
    private String group_image;
    private String session_date;
    private String group_name;
    private String slot_time;
    private int group_id;
    private String is_booked;
    private AppDiscount appDiscount;

    public FeedLastGroupViewedModel(JSONObject jsonObject) {

        try {
            setFeed_type(jsonObject.getString("feed_type"));
            setGroup_image(jsonObject.getString("group_image"));
            setSession_date(jsonObject.getString("session_date"));
            setGroup_name(jsonObject.getString("group_name"));
            setSlot_time(jsonObject.getString("slot_time"));
            // getInt throws when the value cannot be read as a number, which also skips is_booked
            // and the discount.
            setGroup_id(jsonObject.getInt("group_id"));
            setIs_booked(jsonObject.getString("is_booked"));
            // Runs last; if discount_data is missing, getJSONObject throws before setAppDiscount,
            // so appDiscount stays null rather than empty.
            setAppDiscount(getAppDiscountModel(jsonObject.getJSONObject("discount_data")));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns a new AppDiscount, never null; isNull is true both for a missing key and an
     * explicit JSON null, so each such field becomes a Java null instead of throwing. For example
     * {"value":"20"} yields value "20" with type, maxValue and discountTag null.
     */
    private AppDiscount getAppDiscountModel(JSONObject itemObject) {

        AppDiscount discount = new AppDiscount();
        try {
            discount.type = itemObject.isNull("value_type") ? null : itemObject.getString("value_type");
            discount.value = itemObject.isNull("value") ? null : itemObject.getString("value");
            discount.maxValue = itemObject.isNull("max_value") ? null : itemObject.getString("max_value");
            discount.discountTag = itemObject.isNull("offer_name") ? null : itemObject.getString("offer_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return discount;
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

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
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

    public String getIs_booked() {
        return is_booked;
    }

    public void setIs_booked(String is_booked) {
        this.is_booked = is_booked;
    }

    public AppDiscount getAppDiscount() {
        return appDiscount;
    }

    public void setAppDiscount(AppDiscount appDiscount) {
        this.appDiscount = appDiscount;
    }

    public String getSession_date() {
        return session_date;
    }

    public void setSession_date(String session_date) {
        this.session_date = session_date;
    }
}
