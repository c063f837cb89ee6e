/*
 * Carries one sport's id and name, a count, and the list of players who responded, as plain fields
 * that are each read and written through a getter and setter.
 */
package com.ss.sportido.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Feed widget listing the players who answered a "looking for players" broadcast in one sport.
 */
public class FeedBroadcastClickedModel implements Serializable {
    private String sportId;
    private String sportName;
    /**
     * The total is kept as text and is not derived from clickedPlayersList, so nothing keeps it
     * equal to that list's size.
     */
    private String totalClickedCount;
    /**
     * Starts as an empty list, so a new instance can be iterated without a null check until
     * setClickedPlayersList stores null.
     */
    private ArrayList<UserModel> clickedPlayersList = new ArrayList<>();

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public String getTotalClickedCount() {
        return totalClickedCount;
    }

    public void setTotalClickedCount(String totalClickedCount) {
        this.totalClickedCount = totalClickedCount;
    }

    public ArrayList<UserModel> getClickedPlayersList() {
        return clickedPlayersList;
    }

    public void setClickedPlayersList(ArrayList<UserModel> clickedPlayersList) {
        this.clickedPlayersList = clickedPlayersList;
    }
}
