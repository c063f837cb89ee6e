/*
 * Holds one event with pending join requests: its id, locality, sport, date, icon, free slot count
 * and the invitees waiting for the host's answer. It is built from a JSON object and is
 * Serializable, so a list of these models can travel in an Intent extra.
 */
package com.ss.sportido.activity.eventsFeed.eventRequest;

import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.UserModel;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class EventRequestModel implements Serializable {

    private String event_id;
    private String locality;
    private String sport_name;
    private String event_date;
    private String sport_icon;
    private String slots_left;  // number of slot left.
    private ArrayList<UserModel> invitee_data;


    /**
     * Absent or JSON-null scalar keys map to null, except slots_left, which defaults to "0";
     * getString turns numeric values into text.
     */
    public EventRequestModel(JSONObject jsonObject) throws JSONException {

        setEvent_id(jsonObject.isNull("event_id") ? null : jsonObject.getString("event_id"));
        setLocality(jsonObject.isNull("locality") ? null : jsonObject.getString("locality"));
        setSport_name(jsonObject.isNull("sport_name") ? null : jsonObject.getString("sport_name"));
        setSport_icon(jsonObject.isNull("sport_icon") ? null : jsonObject.getString("sport_icon"));
        setEvent_date(jsonObject.isNull("event_date") ? null : jsonObject.getString("event_date"));
        // The "0" default keeps the Integer.parseInt in EventRequestParentAdapter working when the
        // server sends no slot count.
        setSlots_left(jsonObject.isNull("slots_left") ? "0" : jsonObject.getString("slots_left"));

        // invitee_data is required: getJSONArray throws JSONException when it is missing or not an
        // array, and that fails the whole construction.
        setInvitee_data(DataExchangeWithBackend.getEventRequestPlayers(jsonObject.getJSONArray("invitee_data")));

    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getSport_name() {
        return sport_name;
    }

    public void setSport_name(String sport_name) {
        this.sport_name = sport_name;
    }

    public String getSport_icon() {
        return sport_icon;
    }

    public void setSport_icon(String sport_icon) {
        this.sport_icon = sport_icon;
    }

    public String getEvent_date() {
        return event_date;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }

    public ArrayList<UserModel> getInvitee_data() {
        return invitee_data;
    }

    public void setInvitee_data(ArrayList<UserModel> invitee_data) {
        this.invitee_data = invitee_data;
    }

    public String getSlots_left() {
        return slots_left;
    }

    public void setSlots_left(String slots_left) {
        this.slots_left = slots_left;
    }
}
