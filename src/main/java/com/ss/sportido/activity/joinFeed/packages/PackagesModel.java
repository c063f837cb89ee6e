/*
 * Gson mapping of a group's package listing. It holds group details (image, demand notice, chat
 * id, area name, going players, FAQs) and three package types, each with its own list of packages.
 * A package may carry discount data. All the classes are Serializable, so a PackageModel can
 * travel as an Intent extra. As a non-static inner class, it also serializes its enclosing
 * PackagesModel.
 */
package com.ss.sportido.activity.joinFeed.packages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ss.sportido.activity.joinFeed.GroupDataModel;

import java.io.Serializable;
import java.util.List;

import org.ixnoto.android.model.GoingData;

public class PackagesModel implements Serializable {

    @SerializedName("group_image")
    @Expose
    public String groupImage;
    /**
     * A null or "0" value means no high-demand notice; any other string is shown as the payment
     * deadline.
     */
    @SerializedName("high_demand")
    @Expose
    public String highDemand;
    /**
     * All three types are dereferenced without null checks when the screen builds its selection
     * popup, so each must be present.
     */
    @SerializedName("package_type_1")
    @Expose
    public PackageType packageType1;
    @SerializedName("package_type_2")
    @Expose
    public PackageType packageType2;
    @SerializedName("package_type_3")
    @Expose
    public PackageType packageType3;
    @SerializedName("group_firebase_id")
    @Expose
    public String groupFirebaseId;
    @SerializedName("sport_area_name")
    @Expose
    public String sportAreaName;
    @SerializedName("going_data")
    @Expose
    public GoingData goingData;
    @SerializedName("group_faq_data")
    @Expose
    public GroupDataModel.GroupFaqData groupFaqData;

    public class PackageType implements Serializable {
        @SerializedName("package_type_name")
        @Expose
        public String packageTypeName;
        @SerializedName("packages")
        @Expose
        public List<PackageModel> packages = null;
    }

    public class PackageModel implements Serializable {
        @SerializedName("package_id")
        @Expose
        public int packageId;
        @SerializedName("package_name")
        @Expose
        public String packageName;
        @SerializedName("person_count")
        @Expose
        public int personCount;
        @SerializedName("package_description")
        @Expose
        public String packageDescription;
        @SerializedName("package_cost")
        @Expose
        public double packageCost;
        @SerializedName("sessions_count")
        @Expose
        public int sessionsCount;
        @SerializedName("days_applicable")
        @Expose
        public String daysApplicable;
        /**
         * May be null, which means no discount.
         */
        @SerializedName("discount_data")
        @Expose
        public DiscountData appDiscount;
        /**
         * A Boolean rather than a boolean, so null is possible and is treated as not selected.
         */
        @SerializedName("is_selected")
        @Expose
        public Boolean isSelected;
    }

    public class DiscountData implements Serializable {
        /**
         * "0" means a flat amount off; "1" means a percentage of the cost, capped at maxValue.
         */
        @SerializedName("value_type")
        @Expose
        public String type;
        @SerializedName("value")
        @Expose
        public String value;
        @SerializedName("offer_name")
        @Expose
        public String discountTag;
        /**
         * Either the flat amount or the cap on a percentage discount. A null or "0" value disables
         * the discount.
         */
        @SerializedName("max_value")
        @Expose
        public String maxValue;
    }
}
