/*
 * Pairs a feed type string with a list of EventModel entries. The setter keeps the caller's list
 * itself, so later changes to it show through getUserEvents.
 */
package com.ss.sportido.models;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedUserEventsModel implements Serializable{
    private String feedType;
    private ArrayList<EventModel> userEvents;

    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public ArrayList<EventModel> getUserEvents() {
        return userEvents;
    }

    public void setUserEvents(ArrayList<EventModel> userEvents) {
        this.userEvents = userEvents;
    }
}
