/*
 * Wraps one credit entry from a JSON object as three Strings, filled once by the constructor and
 * open to change through setters.
 */
package com.ss.sportido.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletCreditModel implements Serializable {
    private String row_id;
    private String expiry_date;
    private String amount;

    /**
     * Reads row_id, expiry_date and amount with getString, so a missing key throws JSONException
     * and no partial object is returned.
     */
    public WalletCreditModel(JSONObject json) throws JSONException {
        setRow_id(json.getString("row_id"));
        setExpiry_date(json.getString("expiry_date"));
        setAmount(json.getString("amount"));
    }

    public String getRow_id() {
        return row_id;
    }

    public void setRow_id(String row_id) {
        this.row_id = row_id;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
