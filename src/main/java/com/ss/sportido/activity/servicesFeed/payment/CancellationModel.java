package com.ss.sportido.activity.servicesFeed.payment;

import com.ss.sportido.models.WalletModel;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Cancellation policy of a booking, shown by CancellationPolicyActivity. The checkout answer
 * fills the booking rules (min, reschedule, payment gateway mode, wallet limit and wallets), the
 * policy text and the refund sets; a group package fills only type, names and policy text.
 */
public class CancellationModel implements Serializable {
    private String type;
    private String providerName;
    private String serviceName;
    private String min;
    private String reschedule;
    private String paymentGatewayModeType;
    private String walletLimit;
    private ArrayList<WalletModel> wallet_list;
    private String policy;
    private ArrayList<CancellationSet> sets;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setReschedule(String reschedule) {
        this.reschedule = reschedule;
    }

    public void setPaymentGatewayModeType(String paymentGatewayModeType) {
        this.paymentGatewayModeType = paymentGatewayModeType;
    }

    public String getWalletLimit() {
        return walletLimit;
    }

    public void setWalletLimit(String walletLimit) {
        this.walletLimit = walletLimit;
    }

    public ArrayList<WalletModel> getWallet_list() {
        return wallet_list;
    }

    public void setWallet_list(ArrayList<WalletModel> wallet_list) {
        this.wallet_list = wallet_list;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public ArrayList<CancellationSet> getSets() {
        return sets;
    }

    public void setSets(ArrayList<CancellationSet> sets) {
        this.sets = sets;
    }

    /**
     * One refund rule: cancelling at least `hours` before the slot refunds `refund` percent.
     */
    public static class CancellationSet implements Serializable {
        private String hours;
        private String refund;

        public CancellationSet(JSONObject object) {
            this.hours = object.isNull("hours") ? "0" : object.optString("hours");
            this.refund = object.isNull("refund") ? "0" : object.optString("refund");
        }

        public String getHours() {
            return hours;
        }

        public String getRefund() {
            return refund;
        }
    }
}
