/*
 * Holds one record that pairs a service booking's identifiers with its rating flag and its price
 * adjustments, all read and written through matching getters and setters. The class implements
 * Serializable, so an instance can be written out with its fields. Every field is an object
 * reference that stays null until its setter runs. Discount and cashback each appear twice: once
 * as a pair of type and value strings, and once as an AppDiscount or AppCashback object. Nothing
 * here keeps the two forms in step.
 */
package com.ss.sportido.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding or removing a
 * field then makes older serialized copies fail to read back.
 */
public class RateReviewModel implements Serializable {

    /**
     * Kept as text rather than a boolean, so callers compare its string value, and it reads null
     * until it is set.
     */
    private String is_rated;
    private String service_id;
    private String provider_id;
    private String provider_name;
    /**
     * Cost and wallet amount are strings, so any arithmetic needs the caller to parse them first
     * and to handle null or non-numeric text.
     */
    private String final_cost;
    private String wallet_available;
    private String subType;

    /**
     * The type and the value are stored separately and unparsed, and this class never combines
     * them into an amount.
     */
    private String discount_value_type;
    private String discount_value_val;

    private String cashback_value_type;
    private String cashback_value_val;
    private String service_name;
    private String package_id;
    private String package_name;
    private String parent_service_id;

    /**
     * Object forms of the discount and cashback, set independently of the string fields above.
     */
    private AppDiscount discount;
    private AppCashback cashback;

    public String getIs_rated() {
        return is_rated;
    }

    public void setIs_rated(String is_rated) {
        this.is_rated = is_rated;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getProvider_id() {
        return provider_id;
    }

    public void setProvider_id(String provider_id) {
        this.provider_id = provider_id;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    public String getFinal_cost() {
        return final_cost;
    }

    public void setFinal_cost(String final_cost) {
        this.final_cost = final_cost;
    }

    public String getWallet_available() {
        return wallet_available;
    }

    public void setWallet_available(String wallet_available) {
        this.wallet_available = wallet_available;
    }

    public String getDiscount_value_type() {
        return discount_value_type;
    }

    public void setDiscount_value_type(String discount_value_type) {
        this.discount_value_type = discount_value_type;
    }

    public String getDiscount_value_val() {
        return discount_value_val;
    }

    public void setDiscount_value_val(String discount_value_val) {
        this.discount_value_val = discount_value_val;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getCashback_value_type() {
        return cashback_value_type;
    }

    public void setCashback_value_type(String cashback_value_type) {
        this.cashback_value_type = cashback_value_type;
    }

    public String getCashback_value_val() {
        return cashback_value_val;
    }

    public void setCashback_value_val(String cashback_value_val) {
        this.cashback_value_val = cashback_value_val;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getPackage_id() {
        return package_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getParent_service_id() {
        return parent_service_id;
    }

    public void setParent_service_id(String parent_service_id) {
        this.parent_service_id = parent_service_id;
    }

    public AppDiscount getDiscount() {
        return discount;
    }

    public void setDiscount(AppDiscount discount) {
        this.discount = discount;
    }

    public AppCashback getCashback() {
        return cashback;
    }

    public void setCashback(AppCashback cashback) {
        this.cashback = cashback;
    }
}
