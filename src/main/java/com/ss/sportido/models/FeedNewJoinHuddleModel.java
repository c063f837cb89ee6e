/*
 * Carries one feed entry about a player joining, as sixteen strings covering identity, timestamp,
 * cheers, comments, distance, sports, friends, picture, status, degree and connection type.
 * Getters and setters store and return values unchanged; nothing is parsed or validated, so
 * counts, JSON payloads and the degree stay text for callers to interpret. Being Serializable with
 * no declared serialVersionUID, any field change alters the derived id and older serialized copies
 * stop loading.
 */
package com.ss.sportido.models;

import java.io.Serializable;

public class FeedNewJoinHuddleModel implements Serializable{
    private String newJoin_fb_id;
    private String newJoin_name;
    private String newJoin_created_at;
    private String newJoin_cheers;
    private String newJoin_comments;
    /**
     * JSON text for comments, kept apart from newJoin_comments and never parsed here, so malformed
     * content surfaces only where a caller parses it.
     */
    private String newJoin_comments_json;
    private String newJoin_player_id;
    private String cheer_players_json;
    /**
     * Named in camelCase without the newJoin_ prefix, as is cheer_players_json above it, so their
     * accessors break the getNewJoin_ pattern used by the rest.
     */
    private String feedType;
    private String newJoin_distance;
    private String newJoin_sports;
    private String newJoin_friends;
    private String newJoin_dp_image;
    private String newJoin_status;
    /**
     * Degree is stored as text; comparing degrees numerically needs a parse first, as "10" sorts
     * before "9" as a string.
     */
    private String newJoin_degree;
    private String newJoin_connection_type;

    public String getNewJoin_player_id() {
        return newJoin_player_id;
    }

    public void setNewJoin_player_id(String newJoin_player_id) {
        // Setters here use this. because each parameter has the same name as its field; without it
        // the assignment would target the parameter and the field would stay null.
        this.newJoin_player_id = newJoin_player_id;
    }

    public String getNewJoin_fb_id() {
        return newJoin_fb_id;
    }

    public void setNewJoin_fb_id(String newJoin_fb_id) {
        this.newJoin_fb_id = newJoin_fb_id;
    }

    public String getNewJoin_name() {
        return newJoin_name;
    }

    public void setNewJoin_name(String newJoin_name) {
        this.newJoin_name = newJoin_name;
    }

    public String getNewJoin_created_at() {
        return newJoin_created_at;
    }

    public void setNewJoin_created_at(String newJoin_created_at) {
        this.newJoin_created_at = newJoin_created_at;
    }

    public String getNewJoin_cheers() {
        return newJoin_cheers;
    }

    public void setNewJoin_cheers(String newJoin_cheers) {
        this.newJoin_cheers = newJoin_cheers;
    }

    public String getNewJoin_comments() {
        return newJoin_comments;
    }

    public void setNewJoin_comments(String newJoin_comments) {
        this.newJoin_comments = newJoin_comments;
    }

    public String getNewJoin_comments_json() {
        return newJoin_comments_json;
    }

    public void setNewJoin_comments_json(String newJoin_comments_json) {
        this.newJoin_comments_json = newJoin_comments_json;
    }

    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public String getCheer_players_json() {
        return cheer_players_json;
    }

    public void setCheer_players_json(String cheer_players_json) {
        this.cheer_players_json = cheer_players_json;
    }

    public String getNewJoin_distance() {
        return newJoin_distance;
    }

    public void setNewJoin_distance(String newJoin_distance) {
        this.newJoin_distance = newJoin_distance;
    }

    public String getNewJoin_sports() {
        return newJoin_sports;
    }

    public void setNewJoin_sports(String newJoin_sports) {
        this.newJoin_sports = newJoin_sports;
    }

    public String getNewJoin_friends() {
        return newJoin_friends;
    }

    public void setNewJoin_friends(String newJoin_friends) {
        this.newJoin_friends = newJoin_friends;
    }

    public String getNewJoin_dp_image() {
        return newJoin_dp_image;
    }

    public void setNewJoin_dp_image(String newJoin_dp_image) {
        this.newJoin_dp_image = newJoin_dp_image;
    }

    public String getNewJoin_status() {
        return newJoin_status;
    }

    public void setNewJoin_status(String newJoin_status) {
        this.newJoin_status = newJoin_status;
    }

    public String getNewJoin_degree() {
        return newJoin_degree;
    }

    public void setNewJoin_degree(String newJoin_degree) {
        this.newJoin_degree = newJoin_degree;
    }

    public String getNewJoin_connection_type() {
        return newJoin_connection_type;
    }

    public void setNewJoin_connection_type(String newJoin_connection_type) {
        this.newJoin_connection_type = newJoin_connection_type;
    }
}
