/*
 * A plain holder whose fields are filled one at a time by setters and read back by getters, with
 * no checks and no link between fields.
 */
package com.ss.sportido.models;

import java.io.Serializable;

/**
 * The linked Paytm wallet as the payment screens pass it along: the OTP state and tokens,
 * the user's wallet id and contact, and the balance and deficit of the payment at hand.
 */
public class PaytmWalletModel implements Serializable {
    private String phone;
    private String email;
    /**
     * state and access_token are separate strings. Setting a new token does not clear or update
     * expires, scope or resourceOwnerId, so a caller that refreshes the token must set those as
     * well.
     */
    private String state;
    private String access_token;
    private String scope;
    /**
     * expires and userWalletExpire are separate texts, and nothing here compares either one with
     * the current time.
     */
    private String expires;
    private String resourceOwnerId;
    private String userPaytmId;
    private String userMobile;
    private String userEmail;
    private String userWalletExpire;
    /**
     * The balance is text, and deficitAmount is not computed from it, so a caller that changes the
     * balance must also set the deficit to match.
     */
    private String walletAmount;
    private String deficitAmount;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public void setResourceOwnerId(String resourceOwnerId) {
        this.resourceOwnerId = resourceOwnerId;
    }

    public String getUserPaytmId() {
        return userPaytmId;
    }

    public void setUserPaytmId(String userPaytmId) {
        this.userPaytmId = userPaytmId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserWalletExpire() {
        return userWalletExpire;
    }

    public void setUserWalletExpire(String userWalletExpire) {
        this.userWalletExpire = userWalletExpire;
    }

    public String getWalletAmount() {
        return walletAmount;
    }

    public void setWalletAmount(String walletAmount) {
        this.walletAmount = walletAmount;
    }

    public void setDeficitAmount(String deficitAmount) {
        this.deficitAmount = deficitAmount;
    }
}
