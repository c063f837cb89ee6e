/*
 * Serializable bean for one subtype row of the search results, carried in intents as a whole; all
 * fields are text with plain accessors.
 */
package com.ss.sportido.activity.search;

import java.io.Serializable;

/**
 * A subtype found by search, with its sport, icon, starting price and count of venues.
 */
public class SearchSubTypeModel implements Serializable {
    private String subtype;
    /**
     * Links the subtype to its sport by id only.
     */
    private String sport_id;
    private String image;
    private String starting_from;
    /**
     * The venue count is text, so it must be parsed before it is compared or summed; a non-numeric
     * value would fail at that point, not here.
     */
    private String count;

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getSport_id() {
        return sport_id;
    }

    public void setSport_id(String sport_id) {
        this.sport_id = sport_id;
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

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
