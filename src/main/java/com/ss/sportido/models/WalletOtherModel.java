/*
 * Parses one conditional credit from a JSON object in its constructor and keeps every value as a
 * String. Three condition fields may be absent or JSON null, and are then stored as Java null. The
 * remaining four keys are required.
 */
package com.ss.sportido.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletOtherModel implements Serializable {
    private String condition_packageid_parent;
    private String condition_serviceid_parent;
    private String condition_providerid_parent;
    private String expiry;
    private String credit_id;
    /**
     * Kept as text, so any numeric use requires the caller to parse it.
     */
    private String balance;
    private String condition;

    public WalletOtherModel(JSONObject jsonObject) throws JSONException {

        // isNull is true both for a missing key and for a JSON null value. Either case stores null
        // instead of letting getString throw, so callers of the three condition getters must
        // handle null.
        setCondition_packageid_parent(jsonObject.isNull("condition_packageid_parent")?null:jsonObject.getString("condition_packageid_parent"));
        setCondition_providerid_parent(jsonObject.isNull("condition_providerid_parent")?null:jsonObject.getString("condition_providerid_parent"));
        setCondition_serviceid_parent(jsonObject.isNull("condition_serviceid_parent")?null:jsonObject.getString("condition_serviceid_parent"));
        // From here on the keys are mandatory. If expiry, credit_id, balance or condition is
        // missing, getString throws JSONException and the object is not created.
        setExpiry(jsonObject.getString("expiry"));
        setCredit_id(jsonObject.getString("credit_id"));
        setBalance(jsonObject.getString("balance"));
        setCondition(jsonObject.getString("condition"));
    }

    /**
     * Returns null when the source JSON lacked this key or held null for it; the same holds for
     * the service and provider condition getters.
     */
    public String getCondition_packageid_parent() {
        return condition_packageid_parent;
    }

    public void setCondition_packageid_parent(String condition_packageid_parent) {
        this.condition_packageid_parent = condition_packageid_parent;
    }

    public String getCondition_serviceid_parent() {
        return condition_serviceid_parent;
    }

    public void setCondition_serviceid_parent(String condition_serviceid_parent) {
        this.condition_serviceid_parent = condition_serviceid_parent;
    }

    public String getCondition_providerid_parent() {
        return condition_providerid_parent;
    }

    public void setCondition_providerid_parent(String condition_providerid_parent) {
        this.condition_providerid_parent = condition_providerid_parent;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getCredit_id() {
        return credit_id;
    }

    public void setCredit_id(String credit_id) {
        this.credit_id = credit_id;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }
}
