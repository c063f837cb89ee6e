/*
 * Gson target for the my-groups response: a success flag, where 1 means the data list of groups is
 * usable, and that list.
 */
package com.ss.sportido.activity.joinFeed.myGroup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ss.sportido.activity.joinFeed.GroupDataModel;

import java.io.Serializable;
import java.util.List;

public class MyGroupsModel implements Serializable {

    @SerializedName("success")
    @Expose
    public int success;
    @SerializedName("data")
    @Expose
    public List<GroupDataModel> data =null;

}
