/*
 * Holds one upcoming session as Gson parses it from JSON, with each field bound to the snake_case
 * key in its @SerializedName. It has no logic, and because it is Serializable it can be carried in
 * a Bundle or an Intent extra.
 */
package com.ss.sportido.activity.joinFeed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpcomingSession implements Serializable {

    @SerializedName("session_id")
    @Expose
    public int sessionId;
    @SerializedName("provider_id")
    @Expose
    public String providerId;
    @SerializedName("session_date")
    @Expose
    public String sessionDate;
    @SerializedName("session_slot")
    @Expose
    public String sessionSlot;
    @SerializedName("day")
    @Expose
    public String day;
    @SerializedName("planned_inventory_id")
    @Expose
    public int plannedInventoryId;
    @SerializedName("planned_inventory_name")
    @Expose
    public String plannedInventoryName;
    @SerializedName("planned_inventory_provider_name")
    @Expose
    public String plannedInventoryProviderName;
    @SerializedName("inventory_type")
    @Expose
    public int inventoryType;
    @SerializedName("booked_inventory_id")
    @Expose
    public int bookedInventoryId;
    @SerializedName("booked_inventory_name")
    @Expose
    public String bookedInventoryName;
    @SerializedName("booked_inventory_provider_name")
    @Expose
    public String bookedInventoryProviderName;
    @SerializedName("slot_applicable")
    @Expose
    public String slotApplicable;
    @SerializedName("session_status")
    @Expose
    public int sessionStatus;
    @SerializedName("max_players")
    @Expose
    public int maxPlayers;
    @SerializedName("min_players")
    @Expose
    public int minPlayers;
    @SerializedName("place_id")
    @Expose
    public String placeId;
    @SerializedName("filled_spots")
    @Expose
    public int filledSpots;
    /**
     * is_booked is kept as a String rather than a boolean, so callers compare its text.
     */
    @SerializedName("is_booked")
    @Expose
    public String isBooked;
    @SerializedName("player_session_status")
    @Expose
    public int playerSessionStatus;
    @SerializedName("status")
    @Expose
    public int status;

}
