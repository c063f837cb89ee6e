/*
 * Discount offer details, all held as strings and filled by Gson or from a JSONObject. The empty
 * constructor leaves every field null for Gson or for manual filling.
 */
package com.ss.sportido.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AppDiscount implements Serializable {

    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("value")
    @Expose
    public String value;
    /**
     * valueType is kept apart from value, so value alone does not say how the amount is meant to
     * apply.
     */
    @SerializedName("value_type")
    @Expose
    public String valueType;
    @SerializedName("max_value")
    @Expose
    public String maxValue;
    @SerializedName("discount_tag")
    @Expose
    public String discountTag;
    @SerializedName("offer_name")
    @Expose
    public String offerName;

    public AppDiscount() {
    }

    /**
     * An absent or JSON-null key leaves its field null rather than throwing. Present values are
     * read as text, so a numeric max_value of 200 is kept as "200".
     */
    public AppDiscount(JSONObject object) throws JSONException {
        type = object.isNull("type") ? null : object.getString("type");
        valueType = object.isNull("value_type") ? null : object.getString("value_type");
        value = object.isNull("value") ? null : object.getString("value");
        maxValue = object.isNull("max_value") ? null : object.getString("max_value");
        discountTag = object.isNull("discount_tag") ? null : object.getString("discount_tag");
        offerName = object.isNull("offer_name") ? null : object.getString("offer_name");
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

    public String getDiscountTag() {
        return discountTag;
    }

    public String getOfferName() {
        return offerName;
    }


    public String getValueType() {
        return valueType;
    }
}
