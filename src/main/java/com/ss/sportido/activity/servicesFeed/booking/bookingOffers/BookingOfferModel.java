/*
 * Holds one offer parsed from a JSON object, exposing read-only getters that the adapter uses for
 * layout choice, label formatting and click routing. Implements Serializable.
 */
package com.ss.sportido.activity.servicesFeed.booking.bookingOffers;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BookingOfferModel implements Serializable {
    private String id, title, offer_text, type;
    /**
     * The adapter matches offer_type against "discount" and offer_value_type against "0" or "1";
     * redirection_value is parsed according to redirection_type.
     */
    private String location,
            offer_type,//discount or cashback
            offer_value_type,//value type(%,rs)
            offer_value,//value
            image_url,
            redirection_type,
            redirection_value;

    /**
     * Every getString here throws JSONException when its key is absent, so one missing field
     * aborts the whole construction.
     */
    public BookingOfferModel(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getString("id");
        this.title = jsonObject.getString("title");
        this.location = jsonObject.getString("location_name");

        // isNull is true both for a missing key and for an explicit JSON null, so either case
        // defaults to type "1", which the adapter shows in the detailed layout.
        if (jsonObject.isNull("type")) {
            this.type = "1";
        } else {
            this.type = jsonObject.getString("type");
        }
        this.offer_text = jsonObject.getString("offer_text");
        this.offer_type = jsonObject.getString("offer_type");
        this.offer_value_type = jsonObject.getString("offer_value_type");
        this.offer_value = jsonObject.getString("offer_value");
        this.image_url = jsonObject.getString("image_url");
        this.redirection_type = jsonObject.getString("redirection_type");
        this.redirection_value = jsonObject.getString("redirection_value");
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLocation() {
        return location;
    }

    public String getOffer_type() {
        return offer_type;
    }

    public String getOffer_value_type() {
        return offer_value_type;
    }

    public String getOffer_value() {
        return offer_value;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getRedirection_type() {
        return redirection_type;
    }

    public String getRedirection_value() {
        return redirection_value;
    }

    public String getOffer_text() {
        return offer_text;
    }

    public String getType() {
        return type;
    }

}
