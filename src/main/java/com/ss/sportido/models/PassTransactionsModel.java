/*
 * Gson target for one pass with its transaction history: pass and package identifiers bind to
 * public fields, and the txn_data array binds to a list of the nested TransactionData class.
 */
package com.ss.sportido.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PassTransactionsModel implements Serializable {


    @SerializedName("pass_name")
    @Expose
    public  String passName;

    @SerializedName("pass_id")
    @Expose
    public  int passId;

    @SerializedName("package_id")
    @Expose
    public  int packageId;


    @SerializedName("pass_type")
    @Expose
    public  int passType;


    @SerializedName("service_id")
    @Expose
    public  int serviceId;

    @SerializedName("provider_id")
    @Expose
    public  int providerId;


    @SerializedName("expiry_date")
    @Expose
    public  String expiryDate;


    @SerializedName("u_pass_id")
    @Expose
    public  String uPassId;



    /**
     * Starts null, so a response without txn_data leaves null here, not an empty list, and readers
     * must check before iterating.
     */
    @SerializedName("txn_data")
    @Expose
    public List<TransactionData> txnData = null;


    public static class TransactionData implements Serializable{

        @SerializedName("service_name")
        @Expose
        public  String serviceName;

        @SerializedName("provider_name")
        @Expose
        public  String providerName;

        @SerializedName("price")
        @Expose
        public  double price;

        /**
         * Both dates stay as the raw JSON strings; no parsing or ordering happens here.
         */
        @SerializedName("book_date")
        @Expose
        public  String bookDate;

        @SerializedName("txn_date")
        @Expose
        public  String txnDate;

    }
}
