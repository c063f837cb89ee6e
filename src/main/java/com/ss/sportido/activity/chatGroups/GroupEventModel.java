package com.ss.sportido.activity.chatGroups;

import java.io.Serializable;

/**
 * An upcoming game of a group, one entry of the group landing's event_data (read with Gson, so
 * the field names are the answer's keys).
 */
public class GroupEventModel implements Serializable {
    private String event_id;
    private String sport_name;
    private String event_date;
    private String locality;
    private String host_name;

    public String getEvent_id() {
        return event_id;
    }

    public String getSport_name() {
        return sport_name;
    }

    public String getEvent_date() {
        return event_date;
    }

    public String getLocality() {
        return locality;
    }

    public String getHost_name() {
        return host_name;
    }
}
