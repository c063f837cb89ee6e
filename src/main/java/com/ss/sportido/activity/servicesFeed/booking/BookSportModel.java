package com.ss.sportido.activity.servicesFeed.booking;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A sport on the book page with the subtypes bookable under it. is_added is "0" for a sport the
 * player has not added to their sports.
 */
public class BookSportModel implements Serializable {
    private String sport_id;
    private String sport_name;
    private String is_added;
    private ArrayList<SubTypeModel> sport_subtype_list;

    public String getSport_id() {
        return sport_id;
    }

    public void setSport_id(String sport_id) {
        this.sport_id = sport_id;
    }

    public String getSport_name() {
        return sport_name;
    }

    public void setSport_name(String sport_name) {
        this.sport_name = sport_name;
    }

    public String getIs_added() {
        return is_added;
    }

    public void setIs_added(String is_added) {
        this.is_added = is_added;
    }

    public ArrayList<SubTypeModel> getSport_subtype_list() {
        return sport_subtype_list;
    }

    public void setSport_subtype_list(ArrayList<SubTypeModel> sport_subtype_list) {
        this.sport_subtype_list = sport_subtype_list;
    }
}
