/*
 * Carries one booking feed card as nine strings for a service, its provider and an offer, with
 * getters and setters that store and return values unchanged. The class is Serializable, so
 * instances can be passed whole, and every field is null until set.
 */
package com.ss.sportido.models;

import java.io.Serializable;

public class FeedBulkBookingModel implements Serializable{
    private String service_id;
    private String feed_type;
    private String provider_name;
    private String provider_id;
    /**
     * Discount stays text as received; any percentage or amount arithmetic has to parse it first
     * and decide what an empty or null value means.
     */
    private String discount;
    /**
     * Subtype sits next to feed_type as a second free-form string; neither is checked against a
     * fixed set here.
     */
    private String subtype;
    private String service_name;
    private String service_image;
    private String locality;

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getFeed_type() {
        return feed_type;
    }

    public void setFeed_type(String feed_type) {
        this.feed_type = feed_type;
    }

    public String getService_image() {
        return service_image;
    }

    public void setService_image(String service_image) {
        this.service_image = service_image;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    public String getProvider_id() {
        return provider_id;
    }

    public void setProvider_id(String provider_id) {
        this.provider_id = provider_id;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
