/*
 * Fills its six fields from one JSON row in the constructor, or leaves them null through the
 * no-argument constructor so setters can fill them one at a time.
 */
package com.ss.sportido.models;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One wallet transaction row: what the money was used for, credit or debit (type), the amount,
 * the reason, when it happened and when a credit expires.
 */
public class WalletTransactionModel implements Serializable {
    private String wallet_usage_type;
    private String type;
    private String amount;
    private String reason;
    private String created_at;
    private String expiry;

    /**
     * Leaves all six fields null; callers then set them one at a time.
     */
    public WalletTransactionModel() {
    }

    /**
     * Each key is tested with isNull before it is read, so a missing key or a JSON null gives null
     * and construction does not throw. Unlike the stars field in ReviewModel, no default value
     * replaces a missing amount.
     */
    public WalletTransactionModel(JSONObject object) {
        this.wallet_usage_type = object.isNull("wallet_usage_type") ? null : object.optString("wallet_usage_type");
        this.type = object.isNull("type") ? null : object.optString("type");
        // The amount stays text, so totalling transactions means parsing each value and handling
        // null.
        this.amount = object.isNull("amount") ? null : object.optString("amount");
        this.reason = object.isNull("reason") ? null : object.optString("reason");
        this.created_at = object.isNull("created_at") ? null : object.optString("created_at");
        this.expiry = object.isNull("expiry") ? null : object.optString("expiry");
    }

    public String getWallet_usage_type() {
        return wallet_usage_type;
    }

    public void setWallet_usage_type(String wallet_usage_type) {
        this.wallet_usage_type = wallet_usage_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /**
     * Only the JSON constructor sets expiry, so a model built with the empty constructor always
     * returns null here.
     */
    public String getExpiry() {
        return expiry;
    }
}
