/*
 * Pairs a feed type string with a list of suggested UserModel players. The setter stores the
 * caller's list itself, so later changes to that list show through getPlayers.
 */
package com.ss.sportido.models;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedPlayerSuggestionModel implements Serializable{
    private String feedType;
    private ArrayList<UserModel> players;

    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public ArrayList<UserModel> getPlayers() {
        return players;
    }

    public void setPlayers(ArrayList<UserModel> players) {
        this.players = players;
    }
}
