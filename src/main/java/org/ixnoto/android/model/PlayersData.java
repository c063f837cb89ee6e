package org.ixnoto.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A player going to a group session.
 */
public class PlayersData implements Serializable {
    @SerializedName("player_id")
    @Expose
    public int playerId;
    @SerializedName("player_name")
    @Expose
    public String playerName;
    @SerializedName("fb_id")
    @Expose
    public String fbId;
    @SerializedName("dp_image")
    @Expose
    public String dpImage;
}
