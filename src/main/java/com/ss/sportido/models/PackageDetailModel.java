/*
 * Four String values fixed at construction and exposed through getters only; with no setters, an
 * instance cannot be changed through this class.
 */
package com.ss.sportido.models;

import java.io.Serializable;

public class PackageDetailModel implements Serializable{
    private String package_type;
    private String startingFrom;
    private String discountExtra;
    private String packageId;

    /**
     * Argument order is package_id, package_type, startingFrom, discountExtra; all four are
     * Strings, so swapped arguments still compile.
     */
    public PackageDetailModel(String package_id, String package_type, String startingFrom, String discountExtra){
        this.packageId=package_id;
        this.package_type=package_type;
        this.startingFrom=startingFrom;
        this.discountExtra=discountExtra;
    }

    public String getPackageType() {
        return package_type;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getStartingFrom() {
        return startingFrom;
    }

    public String getDiscountExtra() {
        return discountExtra;
    }
}
