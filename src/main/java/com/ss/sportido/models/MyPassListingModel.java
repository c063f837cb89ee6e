/*
 * Maps a pass-listing response through Gson: a message, a success code and a list of passes.
 * @SerializedName binds each snake_case JSON key to its field, and @Expose only has an effect when
 * Gson is set to require it. Keys missing from the JSON leave fields at their defaults, null or 0.
 */
package com.ss.sportido.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyPassListingModel implements Serializable {

    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("success")
    public int success;
    @Expose
    @SerializedName("data")
    public List<MyPassModel> myPasses;

    /**
     * Static, so Gson can create entries without an outer instance, and each entry can be
     * serialized on its own.
     */
    public static class MyPassModel implements Serializable {

        @Expose
        @SerializedName("expiry_date")
        public String expiryDate;
        @Expose
        @SerializedName("service_id")
        public int serviceId;
        @Expose
        @SerializedName("count_used")
        public int countUsed;
        /**
         * The user pass id is kept as a string, while the other ids are ints, so it is compared as
         * text.
         */
        @Expose
        @SerializedName("u_pass_id")
        public String uPassId;
        @Expose
        @SerializedName("provider_id")
        public int providerId;
        @Expose
        @SerializedName("count_pending")
        public int countPending;
        @Expose
        @SerializedName("package_id")
        public int packageId;
        @Expose
        @SerializedName("pass_name")
        public String passName;
        @Expose
        @SerializedName("pass_type")
        public int passType;
        @Expose
        @SerializedName("pass_id")
        public int passId;
    }
}
