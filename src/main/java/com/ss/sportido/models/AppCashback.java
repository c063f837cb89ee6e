/*
 * Cashback offer details, all held as strings. An instance can be filled by Gson through the
 * annotated JSON names, by the four-argument constructor, or from a JSONObject.
 */
package com.ss.sportido.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AppCashback implements Serializable {

    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("value")
    @Expose
    public String value;
    @SerializedName("max_value")
    @Expose
    public String maxValue;
    @SerializedName("cashback_tag")
    @Expose
    public String tag;


    public AppCashback(String type, String value, String maxValue, String tag) {
        this.type = type;
        this.value = value;
        this.maxValue = maxValue;
        this.tag = tag;
    }

    /**
     * A key that is missing or JSON null leaves its field null instead of throwing, since isNull
     * is true for both cases. getString turns numbers into text, so a value of 50 is stored as
     * "50".
     */
    public AppCashback(JSONObject object) throws JSONException {
        type = object.isNull("type") ? null : object.getString("type");
        value = object.isNull("value") ? null : object.getString("value");
        maxValue = object.isNull("max_value") ? null : object.getString("max_value");
        tag = object.isNull("cashback_tag") ? null : object.getString("cashback_tag");
    }


    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public String getTag() {
        return tag;
    }

    /**
     * tag is the only field with a setter. The other fields can still change through direct
     * access, since they are public.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }
}
