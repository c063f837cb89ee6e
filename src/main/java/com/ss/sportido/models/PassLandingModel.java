/*
 * Gson binding target for one pass entry: each public field is filled from the JSON key named in
 * its SerializedName, including two lists whose elements bind to the nested SportData and
 * VenueData classes. Expose only matters when Gson is built to exclude fields without it, and here
 * every field carries it, so all of them still bind.
 */
package com.ss.sportido.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PassLandingModel implements Serializable {

    @SerializedName("app_cashback")
    @Expose
    public  AppCashback appCashback;
    @SerializedName("app_discount")
    @Expose
    public  AppDiscount appDiscount;
    @SerializedName("short_description")
    @Expose
    public  String shortDescription;
    @SerializedName("enabling_package_id")
    @Expose
    public  int enablingPackageId;
    /**
     * Primitive fields such as this int keep 0 when their key is missing from the JSON, so 0 also
     * stands for an absent value.
     */
    @SerializedName("single_day_limit")
    @Expose
    public int singleDayLimit;
    @SerializedName("book_uptill_days")
    @Expose
    public  int bookUptillDays;
    @SerializedName("pass_type")
    @Expose
    public  int passType;
    @SerializedName("pass_id")
    @Expose
    public  int passId;
    @SerializedName("pass_name")
    @Expose
    public  String passName;
    @SerializedName("locality_name")
    @Expose
    public  String localityName;
    @SerializedName("provider_id")
    @Expose
    public  int providerId;
    @SerializedName("service_id")
    @Expose
    public  int serviceId;
    @SerializedName("pass_expiry")
    @Expose
    public  String passExpiry;
    @SerializedName("package_id")
    @Expose
    public  int packageId;
    @SerializedName("package_name")
    @Expose
    public  String packageName;
    @SerializedName("service_name")
    @Expose
    public  String serviceName;
    @SerializedName("provider_name")
    @Expose
    public  String providerName;
    @SerializedName("venue_count")
    @Expose
    public  int venueCount;
    /**
     * Initialised to null, so a response without sport_names leaves null rather than an empty
     * list; the same holds for venueData and sportData, and readers must check for null before
     * iterating.
     */
    @SerializedName("sport_names")
    @Expose
    public List<String> sportNames = null;
    /**
     * The key t-c contains a hyphen and cannot be a Java identifier, so this SerializedName is the
     * only thing that maps it onto tC.
     */
    @SerializedName("t-c")
    @Expose
    public  String tC;
    @SerializedName("subtype")
    @Expose
    public  String subtype;
    @SerializedName("discount")
    @Expose
    public  double discount;
    @SerializedName("package_price")
    @Expose
    public  double packagePrice;
    @SerializedName("venue_data")
    @Expose
    public List<VenueData> venueData = null;
    @SerializedName("sport_data")
    @Expose
    public List<SportData> sportData = null;

    /**
     * Nested classes implement Serializable too, because serializing a PassLandingModel also
     * writes its list elements; an element whose class was not serializable would make writeObject
     * throw NotSerializableException.
     */
    public static class SportData implements Serializable{

        @SerializedName("sport_name")
        @Expose
        public  String sportName;
        @SerializedName("icon")
        @Expose
        public  String icon;

    }


    public static class VenueData implements Serializable{

        @SerializedName("service_id")
        @Expose
        public  String serviceId;
        @SerializedName("package_id")
        @Expose
        public  int packageId;
        @SerializedName("min_price")
        @Expose
        public  double minPrice;
        @SerializedName("service_name")
        @Expose
        public  String serviceName;
        @SerializedName("provider_name")
        @Expose
        public  String providerName;
        @SerializedName("locality")
        @Expose
        public  String locality;
        @SerializedName("service_image")
        @Expose
        public  String serviceImage;

    }
}
