package com.ss.sportido.models;

import java.io.Serializable;

/**
 * A bookable inventory (court, lane, package) of a venue's service. Filled by Gson from the
 * package_data and slot inventories arrays, so the field names are the JSON keys.
 */
public class InventoryModel implements Serializable {
    private String package_id;
    private String service_id;
    private String attribute;

    public String getPackage_id() {
        return package_id;
    }

    public String getService_id() {
        return service_id;
    }

    public String getAttribute() {
        return attribute;
    }
}
