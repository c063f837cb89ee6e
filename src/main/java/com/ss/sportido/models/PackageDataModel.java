/*
 * Three String values, set once from arguments or from a JSONObject and then exposed only through
 * getters.
 */
package com.ss.sportido.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageDataModel implements Serializable{
    private String service_id;
    private String package_id;
    private String attribute;

    /**
     * The third argument is stored in attribute; no argument is checked, so a null is kept as
     * null.
     */
    public PackageDataModel(String service_id, String package_id, String player_membership){
        this.service_id=service_id;
        this.package_id=package_id;
        this.attribute=player_membership;
    }

    public PackageDataModel(JSONObject json) throws JSONException {
        // isNull is true both when the key is absent and when it maps to JSON null, so either case
        // yields a null field instead of a JSONException.
        service_id=json.isNull("service_id") ? null : json.getString("service_id");
        package_id=json.isNull("package_id") ? null : json.getString("package_id");
        attribute=json.isNull("attribute") ? null : json.getString("attribute");
    }

    public String getService_id() {
        return service_id;
    }

    public String getPackage_id() {
        return package_id;
    }

    public String getAttribute() {
        return attribute;
    }
}
