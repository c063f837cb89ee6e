package com.ss.sportido.activity.eventsFeed.gameEvent;

import com.ss.sportido.models.EventModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The games of one day. pastEvent marks a copy holding only that day's games that have already
 * started.
 */
public class EventsDataModel implements Serializable {
    private String date;
    private ArrayList<EventModel> events = new ArrayList<>();
    private boolean pastEvent;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<EventModel> getEvents() {
        return events;
    }

    public void setEvents(ArrayList<EventModel> events) {
        this.events = events;
    }

    public boolean getPastEvent() {
        return pastEvent;
    }

    public void setPastEvent(boolean pastEvent) {
        this.pastEvent = pastEvent;
    }
}
