/*
 * Parses one pass from a JSON object: five String fields are read directly, and a list of per-date
 * limits is built from the object's data array. Each PassDateLimit pairs a date string with an
 * integer single_day_limit. Everything is filled in the constructor, and the setters allow later
 * replacement.
 */
package com.ss.sportido.models;

import com.ss.sportido.utilities.GsonUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletPassModel implements Serializable {

    private String pass_expiry;
    private String pass_id;
    private String u_pass_id;
    private String pass_name;
    private String pass_type;
    private List<PassDateLimit> passDateLimitList;


    /**
     * All five string keys and the data array are required, and any missing one throws
     * JSONException. The array is converted back to text and passed with PassDateLimit.class to
     * GsonUtils.getPassDayLimitList.
     */
    public WalletPassModel(JSONObject json) throws JSONException {
        setPass_expiry(json.getString("pass_expiry"));
        setPass_id(json.getString("pass_id"));
        setU_pass_id(json.getString("u_pass_id"));
        setPass_name(json.getString("pass_name"));
        setPass_type(json.getString("pass_type"));
        setPassDateLimitList(GsonUtils.getPassDayLimitList(json.
                getJSONArray("data").toString(), PassDateLimit.class));
    }

    public String getPass_expiry() {
        return pass_expiry;
    }

    public void setPass_expiry(String pass_expiry) {
        this.pass_expiry = pass_expiry;
    }

    public String getPass_id() {
        return pass_id;
    }

    public void setPass_id(String pass_id) {
        this.pass_id = pass_id;
    }

    public String getU_pass_id() {
        return u_pass_id;
    }

    public void setU_pass_id(String u_pass_id) {
        this.u_pass_id = u_pass_id;
    }

    public String getPass_name() {
        return pass_name;
    }

    public void setPass_name(String pass_name) {
        this.pass_name = pass_name;
    }

    public String getPass_type() {
        return pass_type;
    }

    public void setPass_type(String pass_type) {
        this.pass_type = pass_type;
    }

    public List<PassDateLimit> getPassDateLimitList() {
        return passDateLimitList;
    }

    public void setPassDateLimitList(List<PassDateLimit> passDateLimitList) {
        this.passDateLimitList = passDateLimitList;
    }


    /**
     * Declared as a non-static inner class, so each instance can only be created with an enclosing
     * WalletPassModel and keeps a reference to it.
     */
    public class PassDateLimit implements Serializable {
        private String date;
        private int single_day_limit;

        public PassDateLimit(JSONObject json) throws JSONException {
            setDate(json.getString("date"));
            // getInt throws JSONException when the key is missing or its value cannot be turned
            // into an int.
            setSingle_day_limit(json.getInt("single_day_limit"));
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getSingle_day_limit() {
            return single_day_limit;
        }

        public void setSingle_day_limit(int single_day_limit) {
            this.single_day_limit = single_day_limit;
        }
    }
}
