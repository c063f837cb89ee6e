/*
 * Stores a location's id, name, address and coordinates as separate strings, each set and read on
 * its own with no checks between them.
 */
package com.ss.sportido.models;

import java.io.Serializable;

/**
 * A saved or picked locality: id, name, address and coordinates, all kept as text.
 */
public class LocationModel implements Serializable {
    private String location_id;
    private String location_name;
    private String location_address;
    /**
     * The coordinates are text, so a map or distance calculation has to parse them first, and
     * parsing fails on null or on non-numeric values.
     */
    private String latitude;
    private String longitude;

    /**
     * Every field starts null and changes only when its setter is called.
     */
    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getLocation_address() {
        return location_address;
    }

    public void setLocation_address(String location_address) {
        this.location_address = location_address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
