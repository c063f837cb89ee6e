/*
 * Serializable holder that lets the purchase state travel between screens as a single intent
 * extra, with each screen filling in its part and passing the whole object on. It has only plain
 * fields with accessors and no checks. Any field may therefore be null, or 0.0 for the amount,
 * until the step that sets it has run.
 */
package com.ss.sportido.activity.joinFeed;

import com.ss.sportido.activity.joinFeed.packages.PackagesModel;

import java.io.Serializable;

/**
 * What a group package purchase carries from the date screen through the contact form and the
 * checkout: the group, the chosen package and first date, the buyer's contact details, the amount
 * left to pay, and what the payment gateway and the booking call give back.
 */
public class GroupPaymentModel implements Serializable {
    /**
     * Java serialization writes this referenced object too, so GroupDataModel must stay
     * Serializable or putting this model into an intent fails with NotSerializableException.
     */
    private GroupDataModel groupDataModel;
    /**
     * The same serialization rule holds for this nested package type.
     */
    private PackagesModel.PackageModel groupPackage;
    private String selectedDate;
    private String userName;
    private String userEmail;
    private String userMobile;
    private String discountApplied;
    /**
     * A primitive, so it reads 0.0 rather than null before any screen sets it.
     */
    private double finalPayAmount;
    /**
     * The gateway and booking identifiers and the status are kept as the text they were set to;
     * this class neither checks nor combines them.
     */
    private String transactionId;
    private String orderId;
    private String receiptId;
    private String paymentStatus;
    private String bookedId;

    public GroupDataModel getGroupDataModel() {
        return groupDataModel;
    }

    public void setGroupDataModel(GroupDataModel groupDataModel) {
        this.groupDataModel = groupDataModel;
    }

    public PackagesModel.PackageModel getGroupPackage() {
        return groupPackage;
    }

    public void setGroupPackage(PackagesModel.PackageModel groupPackage) {
        this.groupPackage = groupPackage;
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setDiscountApplied(String discountApplied) {
        this.discountApplied = discountApplied;
    }

    public double getFinalPayAmount() {
        return finalPayAmount;
    }

    public void setFinalPayAmount(double finalPayAmount) {
        this.finalPayAmount = finalPayAmount;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setBookedId(String bookedId) {
        this.bookedId = bookedId;
    }
}
