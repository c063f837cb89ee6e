/*
 * Carries one nearby suggestion card as eleven strings describing a service, its provider, a
 * parent service and an inventory value, with getters and setters that store and return values
 * unchanged. Being Serializable, an instance can be handed on whole; every field is null until its
 * setter runs.
 */
package com.ss.sportido.models;

import java.io.Serializable;

public class FeedNearBySuggestionModel implements Serializable{
    private String service_id;
    private String feed_type;
    private String provider_name;
    private String provider_id;
    /**
     * Max discount is text as received; any arithmetic or ordering on it needs a numeric parse
     * first, since "10" sorts before "9" as a string.
     */
    private String max_discount;
    private String subtype;
    private String service_name;
    private String service_image;
    /**
     * Kept as text alongside service_id; nothing here checks that the two differ or that either is
     * set.
     */
    private String parent_service_id;
    private String locality;
    /**
     * Stored next to subtype without interpretation; the class does not link the two.
     */
    private String subtype_inventory;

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

    public String getSubtype_inventory() {
        return subtype_inventory;
    }

    public void setSubtype_inventory(String subtype_inventory) {
        this.subtype_inventory = subtype_inventory;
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

    public String getMax_discount() {
        return max_discount;
    }

    public void setMax_discount(String max_discount) {
        this.max_discount = max_discount;
    }

    public String getParent_service_id() {
        return parent_service_id;
    }

    public void setParent_service_id(String parent_service_id) {
        this.parent_service_id = parent_service_id;
    }
}
