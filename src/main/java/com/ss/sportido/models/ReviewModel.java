/*
 * Built from one JSON object whose five keys are read once in the constructor. There are no
 * setters, so the values cannot change through this class's own methods.
 */
package com.ss.sportido.models;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A player's review of a venue: title, author, time, text and stars (numeric text).
 */
public class ReviewModel implements Serializable {
    private String title;
    private String player;
    private String created_at;
    private String message;
    private String stars;

    /**
     * optString does not throw, and isNull covers both a missing key and a JSON null, so an object
     * with only some of the keys still builds.
     */
    public ReviewModel(JSONObject object) {
        this.title = object.isNull("title") ? null : object.optString("title");
        this.player = object.isNull("player") ? null : object.optString("player");
        this.created_at = object.isNull("created_at") ? null : object.optString("created_at");
        this.message = object.isNull("message") ? null : object.optString("message");
        // A missing or null stars value becomes "0", so a caller parsing it as a number gets zero
        // instead of failing on null.
        this.stars = object.isNull("stars") ? "0" : object.optString("stars");
    }

    public String getTitle() {
        return title;
    }

    public String getPlayer() {
        return player;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getMessage() {
        return message;
    }

    public String getStars() {
        return stars;
    }
}
