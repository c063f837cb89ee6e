package com.ss.sportido.models;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * An amenity a venue can be filtered by: its id and the name shown (value).
 */
public class AmenitiesModel implements Serializable {
    private String id;
    private String value;

    public AmenitiesModel(JSONObject object) {
        this.id = object.optString("id", null);
        this.value = object.optString("value", null);
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
