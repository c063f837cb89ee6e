/*
 * Gson model for a join-group response: success flag, message, the group's Firebase id and its
 * group data, each read from the JSON key named in @SerializedName.
 */
package com.ss.sportido.activity.joinFeed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class JoinedGroupModel implements Serializable {
    @SerializedName("success")
    @Expose

    public int success;
    @SerializedName("message")
    @Expose

    public String message;
    @SerializedName("group_firebase_id")
    @Expose

    public String groupFirebaseId;
    @SerializedName("group_data")
    @Expose

    public ArrayList<GroupDataModel> groupData = null;

}
