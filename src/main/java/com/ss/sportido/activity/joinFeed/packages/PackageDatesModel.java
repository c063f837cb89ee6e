/*
 * Gson maps a response into this class: an int success code and a list of day/date string pairs.
 * Serializable allows Java serialization of the whole object graph.
 */
package com.ss.sportido.activity.joinFeed.packages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PackageDatesModel implements Serializable {

    @SerializedName("success")
    @Expose
    public int success;
    @SerializedName("data")
    @Expose
    public List<PackageDatesModel.Dates> data = null;

    public class Dates implements Serializable{
        @SerializedName("day")
        @Expose
        public String day;
        @SerializedName("date")
        @Expose
        public String date;
    }
}
