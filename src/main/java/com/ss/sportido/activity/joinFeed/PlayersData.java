/*
 * Holds one player's entry as parsed by Gson, with each field tied to the JSON key named in its
 * @SerializedName. It is Serializable, and skill stays "0" when its key is absent.
 */
package com.ss.sportido.activity.joinFeed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlayersData implements Serializable {
    @SerializedName("player_name")
    @Expose
    public String playerName;
    @SerializedName("dp_image")
    @Expose
    public String dpImage;
    @SerializedName("player_id")
    @Expose
    public int playerId;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("fb_id")
    @Expose
    public String fbId;
    @SerializedName("skill")
    @Expose
    public String skill = "0";
}
