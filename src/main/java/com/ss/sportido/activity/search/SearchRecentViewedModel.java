/*
 * Serializable bean for one entry of the recently viewed list, so a row can travel in an intent.
 * It carries both service_id and parent_service_id along with the provider and display fields. All
 * values are text, with plain accessors and no validation.
 */
package com.ss.sportido.activity.search;

import java.io.Serializable;

/**
 * A venue service the player viewed recently, as the search screen lists it.
 */
public class SearchRecentViewedModel implements Serializable {
    private String subtype;
    private String provider_id;
    private String provider_name;
    /**
     * Unlike SearchProviderModel, which keeps several ids in one service_ids text, this field
     * holds a single service id.
     */
    private String service_id;
    private String parent_service_id;
    /**
     * An image reference kept exactly as set; whether it is a full address or a path needing a
     * host prefix is decided by the code that displays it.
     */
    private String service_image;
    private String service_name;
    /**
     * The price stays as text, so any formatting or arithmetic happens in the caller.
     */
    private String service_price;
    private String locality;

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getProvider_id() {
        return provider_id;
    }

    public void setProvider_id(String provider_id) {
        this.provider_id = provider_id;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getParent_service_id() {
        return parent_service_id;
    }

    public void setParent_service_id(String parent_service_id) {
        this.parent_service_id = parent_service_id;
    }

    public String getService_image() {
        return service_image;
    }

    public void setService_image(String service_image) {
        this.service_image = service_image;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getService_price() {
        return service_price;
    }

    public void setService_price(String service_price) {
        this.service_price = service_price;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }
}
