/*
 * Gson target for a response object whose data array binds to a list of PassLandingModel,
 * alongside its success code and message.
 */
package com.ss.sportido.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PassListingModel implements Serializable {

    @SerializedName("success")
    @Expose
    public  int success;
    @SerializedName("message")
    @Expose
    public  String message;
    @SerializedName("data")
    @Expose
    public List<PassLandingModel> passesData;



}
