package org.ixnoto.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Who is going to a group's session and how many spots it has.
 */
public class GoingData implements Serializable {
    @SerializedName("min_players")
    @Expose
    public int minPlayers;
    @SerializedName("max_players")
    @Expose
    public int maxPlayers;
    @SerializedName("filled_spots")
    @Expose
    public int filledSpots;
    @SerializedName("interested_count")
    @Expose
    public int interestedCount;
    @SerializedName("data")
    @Expose
    public List<PlayersData> playersData = null;
}
