/*
 * Builds one upcoming-booking feed entry from a JSON object and keeps it serializable. The
 * constructor copies named keys into string fields through the setters and keeps slot_list as a
 * JSONArray. Default serialization does not carry that array, so writeObject and readObject move
 * it as JSON text. A JSONException in the constructor is caught and printed, so a missing key
 * leaves that field and every later one null.
 */
package com.ss.sportido.models;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedUpcomingBookingModel implements Serializable {
    private String feed_type,
            service_id,
            service_image,
            time_difference,
            service_name,
            unlock_status,
            provider_name,
            provider_id,
            booking_id,
            service_lat,
            service_long,
            parent_service_id;
    /**
     * Transient, so defaultWriteObject skips it; the writeObject and readObject pair below stores
     * it as a string right after the default fields.
     */
    private transient JSONArray slot_list;

    private void writeObject(ObjectOutputStream out) throws IOException {
        // The default fields must be written first and then the single string, and readObject
        // reads them back in the same order; swapping either side would misread the stream.
        out.defaultWriteObject();
        // A null array is written as a null reference, so readObject can restore null instead of
        // an empty array.
        out.writeObject(slot_list == null ? null : slot_list.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String slots = (String) in.readObject();
        try {
            slot_list = slots == null ? null : new JSONArray(slots);
        } catch (JSONException e) {
            // Malformed slot text is wrapped in an IOException, which readObject is allowed to
            // throw, so deserialization stops with an error.
            throw new IOException(e);
        }
    }

    public FeedUpcomingBookingModel(JSONObject jsonObject){
        try {

            // These getString calls throw when a key is missing, and the throw skips every later
            // setter. For example, if "service_lat" is absent, service_long, service_image,
            // time_difference, booking_id and slot_list stay null, while the fields set before it
            // keep their values.
            setFeed_type(jsonObject.getString("feed_type"));
            setProvider_id(jsonObject.getString("provider_id"));
            setProvider_name(jsonObject.getString("provider_name"));
            setService_id(jsonObject.getString("service_id"));
            // isNull is true both when the key is missing and when it holds JSON null, so
            // parent_service_id, unlock_status and slot_list may be absent without aborting the
            // copy.
            setParent_service_id(jsonObject.isNull("parent_service_id") ? null : jsonObject.getString("parent_service_id"));
            setUnlock_status(jsonObject.isNull("unlock_status") ? null : jsonObject.getString("unlock_status"));
            setService_name(jsonObject.getString("service_name"));
            setService_lat(jsonObject.getString("service_lat"));
            setService_long(jsonObject.getString("service_long"));
            setService_image(jsonObject.getString("service_image"));
            setTime_difference(jsonObject.getString("time_difference"));
            setBooking_id(jsonObject.getString("booking_id"));
            setSlot_list(jsonObject.isNull("slot_list") ? null : jsonObject.getJSONArray("slot_list"));

        } catch (JSONException e) {
            // The exception is printed and swallowed, and the constructor returns normally, so a
            // caller may get a partly filled object and has to expect null fields.
            e.printStackTrace();
        }
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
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

    public String getService_lat() {
        return service_lat;
    }

    public void setService_lat(String service_lat) {
        this.service_lat = service_lat;
    }

    public String getService_long() {
        return service_long;
    }

    public void setService_long(String service_long) {
        this.service_long = service_long;
    }

    public String getTime_difference() {
        return time_difference;
    }

    public void setTime_difference(String time_difference) {
        this.time_difference = time_difference;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller's changes alter this model's slots.
     */
    public JSONArray getSlot_list() {
        return slot_list;
    }

    public void setSlot_list(JSONArray slot_list) {
        this.slot_list = slot_list;
    }

    public String getBooking_id() {
        return booking_id;
    }

    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
    }

    public String getParent_service_id() {
        return parent_service_id;
    }

    public void setParent_service_id(String parent_service_id) {
        this.parent_service_id = parent_service_id;
    }

    public String getUnlock_status() {
        return unlock_status;
    }

    public void setUnlock_status(String unlock_status) {
        this.unlock_status = unlock_status;
    }
}
