/*
 * Gson model for the group session reply, holding the upcoming and past lists, both of
 * UpcomingSession; a list stays null when its key is missing.
 */
package com.ss.sportido.activity.joinFeed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GroupSessionsModel implements Serializable {

    @SerializedName("upcoming_data")
    @Expose
    public List<UpcomingSession> upcomingSessions = null;
    @SerializedName("past_data")
    @Expose
    public List<UpcomingSession> pastSessions = null;
}
