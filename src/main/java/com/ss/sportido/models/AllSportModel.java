/*
 * Gson-mapped container for lists of sports grouped by section, each keyed by the JSON name on its
 * field. A section absent from the response stays null rather than becoming an empty list.
 */
package com.ss.sportido.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AllSportModel implements Serializable {

    /**
     * The "my_sports" key is lowercase while the other keys are capitalized, and Gson matches
     * these names exactly.
     */
    @SerializedName("my_sports")
    @Expose
    public ArrayList<SportModel> mySports = null;
    @SerializedName("Popular")
    @Expose
    public ArrayList<SportModel> popular = null;
    @SerializedName("Outdoor")
    @Expose
    public ArrayList<SportModel> outdoor = null;
    @SerializedName("Adventure")
    @Expose
    public ArrayList<SportModel> adventure = null;
    @SerializedName("Indoor")
    @Expose
    public ArrayList<SportModel> indoor = null;
    @SerializedName("Fitness")
    @Expose
    public ArrayList<SportModel> fitness = null;
    @SerializedName("Other")
    @Expose
    public ArrayList<SportModel> other = null;

}
