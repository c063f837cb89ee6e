/*
 * Serializable bean for one venue row of the search results, so a row can be passed whole to
 * another screen as an intent extra. Every field is text, including prices and ids, with plain
 * getters and setters and no parsing or checks.
 */
package com.ss.sportido.activity.search;

import java.io.Serializable;

/**
 * A venue found by search. service_ids holds the matching service ids as one text value.
 */
public class SearchProviderModel implements Serializable {
    /**
     * Null until set; nothing here fills in defaults.
     */
    private String provider_id;
    private String provider_name;
    private String parent_service_id;
    /**
     * Kept as one string exactly as it was set; a caller that needs separate ids must split it
     * itself.
     */
    private String service_ids;
    private String service_name;
    private String image;
    /**
     * Text, not a number, so any conversion for sums or sorting is left to the caller.
     */
    private String starting_from;
    private String locality;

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

    public String getParent_service_id() {
        return parent_service_id;
    }

    public void setParent_service_id(String parent_service_id) {
        this.parent_service_id = parent_service_id;
    }

    public String getService_ids() {
        return service_ids;
    }

    public void setService_ids(String service_ids) {
        this.service_ids = service_ids;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getStarting_from() {
        return starting_from;
    }

    public void setStarting_from(String starting_from) {
        this.starting_from = starting_from;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }
}
