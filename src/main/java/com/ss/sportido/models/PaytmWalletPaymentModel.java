/*
 * Reads the outcome of a Paytm wallet transaction from a JSON object into nine string fields,
 * accepting each value under either an upper-case key or a mixed-case key. All nine fields have
 * setters, but only the order id, status, transaction id and response code have getters.
 */
package com.ss.sportido.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PaytmWalletPaymentModel implements Serializable {
    private String PaymentMode;
    private String BankName;
    private String ResponseMessage;
    private String BankTxnId;
    private String TxnId;
    private String ResponseCode;
    private String TxnAmount;
    private String OrderId;
    private String Status;

    /**
     * For each value, isNull is true when the upper-case key is absent or holds JSON null, and the
     * mixed-case key is then read instead. For example, a bundle that holds only "OrderId" is read
     * through that key. getString throws JSONException when the chosen key is missing, so the
     * first absent pair aborts construction and the caller gets no object.
     */
    public PaytmWalletPaymentModel(JSONObject bundle) throws JSONException {
        setOrderId(bundle.getString((bundle.isNull("ORDERID")) ? "OrderId" : "ORDERID"));
        setStatus(bundle.getString((bundle.isNull("STATUS")) ? "Status" : "STATUS"));
        setBankName(bundle.getString((bundle.isNull("BANKNAME")) ? "BankName" : "BANKNAME"));
        setPaymentMode(bundle.getString((bundle.isNull("PAYMENTMODE")) ? "PaymentMode" : "PAYMENTMODE"));
        setBankTxnId(bundle.getString((bundle.isNull("BANKTXNID")) ? "BankTxnId" : "BANKTXNID"));
        setTxnId(bundle.getString((bundle.isNull("TXNID")) ? "TxnId" : "TXNID"));
        setResponseMessage(bundle.getString((bundle.isNull("RESPMSG")) ? "ResponseMessage" : "RESPMSG"));
        setResponseCode(bundle.getString((bundle.isNull("RESPCODE")) ? "ResponseCode" : "RESPCODE"));
        setTxnAmount(bundle.getString((bundle.isNull("TXNAMOUNT")) ? "TxnAmount" : "TXNAMOUNT"));
    }

    public void setPaymentMode(String paymentMode) {
        PaymentMode = paymentMode;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public void setBankTxnId(String bankTxnId) {
        BankTxnId = bankTxnId;
    }

    public void setResponseMessage(String responseMessage) {
        ResponseMessage = responseMessage;
    }

    public void setTxnAmount(String txnAmount) {
        TxnAmount = txnAmount;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getTxnId() {
        return TxnId;
    }

    public void setTxnId(String txnId) {
        TxnId = txnId;
    }

    public String getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(String responseCode) {
        ResponseCode = responseCode;
    }
}
