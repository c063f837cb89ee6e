/*
 * Holds one recently viewed service for the feed: ids for the service, its parent and its
 * provider, names, image, booking type, subtype, locality and discount, all as strings. There is
 * only the default constructor, so an instance starts with every field null and is filled setter
 * by setter. The accessors do no parsing or checking.
 */
package com.ss.sportido.models;

import java.io.Serializable;

public class FeedRecentlyViewedModel implements Serializable {
    /**
     * service_id, parent_service_id and provider_id are independent strings that nothing here ties
     * together, so the parent id can stay null while the service id is set. Discount is kept as
     * text, so showing or computing with it needs parsing by the caller.
     */
    private String feed_type,
            service_id,
            service_image,
            parent_service_id,
            booking_type,
            subtype,
            locality,
            discount,
            service_name,
            provider_name,
            provider_id;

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


    public String getBooking_type() {
        return booking_type;
    }

    public void setBooking_type(String booking_type) {
        this.booking_type = booking_type;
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

    /**
     * Returns the discount text exactly as set, including null or an empty string.
     */
    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getProvider_id() {
        return provider_id;
    }

    public void setProvider_id(String provider_id) {
        this.provider_id = provider_id;
    }

    public String getParent_service_id() {
        return parent_service_id;
    }

    public void setParent_service_id(String parent_service_id) {
        this.parent_service_id = parent_service_id;
    }

}
