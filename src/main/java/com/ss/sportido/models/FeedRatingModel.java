/*
 * Holds one rating entry of the feed as strings: who rated, which provider, the star value, title,
 * message, image, time, distance, and the cheer and comment data. Unlike FeedNewSubscribeModel it
 * extends nothing and carries its own feedType. Every getter and setter just reads or replaces one
 * field, with no parsing or checks.
 */
package com.ss.sportido.models;

import java.io.Serializable;

public class FeedRatingModel implements Serializable{
    /**
     * All seventeen fields default to null and are filled one setter at a time. Stars, cheers,
     * comments and distance are text, so numeric use needs parsing first; compared as strings,
     * "10" comes before "9". The cheer and comments JSON fields keep raw JSON text that is never
     * parsed here.
     */
    private String rating_fb_id,
            rating_provider_id,
            rating_image,
            rating_title,
            rating_message,
            rating_stars,
            rating_created_at,
            feedType,
            rating_distance,
            rating_provider_name,
            rating_player_name,
            cheer_players_json,
            rating_rating_id,
            rating_cheers,
            rating_player_id,
            rating_comments,
            rating_comments_json;

    /**
     * Three separate ids sit side by side: this one for the rating itself, plus rating_player_id
     * and rating_provider_id. Nothing here links or checks them, so each must be set on its own.
     */
    public String getRating_rating_id() {
        return rating_rating_id;
    }

    public void setRating_rating_id(String rating_rating_id) {
        this.rating_rating_id = rating_rating_id;
    }

    public String getRating_player_id() {
        return rating_player_id;
    }

    public void setRating_player_id(String rating_player_id) {
        this.rating_player_id = rating_player_id;
    }

    public String getRating_player_name() {
        return rating_player_name;
    }

    public void setRating_player_name(String rating_player_name) {
        this.rating_player_name = rating_player_name;
    }

    public String getRating_fb_id() {
        return rating_fb_id;
    }

    public void setRating_fb_id(String rating_fb_id) {
        this.rating_fb_id = rating_fb_id;
    }

    public String getRating_provider_id() {
        return rating_provider_id;
    }

    public void setRating_provider_id(String rating_provider_id) {
        this.rating_provider_id = rating_provider_id;
    }

    public String getRating_image() {
        return rating_image;
    }

    public void setRating_image(String rating_image) {
        this.rating_image = rating_image;
    }

    public String getRating_title() {
        return rating_title;
    }

    public void setRating_title(String rating_title) {
        this.rating_title = rating_title;
    }

    public String getRating_message() {
        return rating_message;
    }

    public void setRating_message(String rating_message) {
        this.rating_message = rating_message;
    }

    public String getRating_stars() {
        return rating_stars;
    }

    public void setRating_stars(String rating_stars) {
        this.rating_stars = rating_stars;
    }

    public String getRating_created_at() {
        return rating_created_at;
    }

    public void setRating_created_at(String rating_created_at) {
        this.rating_created_at = rating_created_at;
    }

    public String getRating_provider_name() {
        return rating_provider_name;
    }

    public void setRating_provider_name(String rating_provider_name) {
        this.rating_provider_name = rating_provider_name;
    }

    public String getRating_cheers() {
        return rating_cheers;
    }

    public void setRating_cheers(String rating_cheers) {
        this.rating_cheers = rating_cheers;
    }

    public String getRating_comments() {
        return rating_comments;
    }

    public void setRating_comments(String rating_comments) {
        this.rating_comments = rating_comments;
    }

    /**
     * The JSON comments text is independent of rating_comments, so updating one leaves the other
     * as it was.
     */
    public String getRating_comments_json() {
        return rating_comments_json;
    }

    public void setRating_comments_json(String rating_comments_json) {
        this.rating_comments_json = rating_comments_json;
    }

    /**
     * getFeedType has the same name as the accessor in FeedPlayerSuggestionModel, but the two
     * classes share no interface beyond Serializable, so code that reads the type has to handle
     * each class on its own.
     */
    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    /**
     * Returns the cheer list exactly as stored, as JSON text, which may be null if it was never
     * set.
     */
    public String getCheer_players_json() {
        return cheer_players_json;
    }

    public void setCheer_players_json(String cheer_players_json) {
        this.cheer_players_json = cheer_players_json;
    }

    public String getRating_distance() {
        return rating_distance;
    }

    public void setRating_distance(String rating_distance) {
        this.rating_distance = rating_distance;
    }

}
