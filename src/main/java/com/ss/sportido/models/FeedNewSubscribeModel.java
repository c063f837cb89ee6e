/*
 * Holds one new-subscription entry of the feed as plain strings, on top of the fields and
 * accessors it inherits from ServicesModel. Each private field has a getter and setter that only
 * read or replace it, with no checks, copying or parsing, so values stay exactly as the caller
 * passed them. Implementing Serializable lets an instance travel whole through Java object
 * serialization.
 */
package com.ss.sportido.models;

import java.io.Serializable;

public class FeedNewSubscribeModel extends ServicesModel implements Serializable {
    /**
     * Every field starts as null and stays null until its setter runs. Number-like values such as
     * rating, total members, distance, cheers and comments are kept as text, so any arithmetic or
     * ordering needs the caller to parse them. Compared as text, "10" sorts before "9". The two
     * JSON fields hold raw JSON text that this class never parses or checks, so malformed or empty
     * text is stored as given.
     */
    private String NewSubscribe_player_id,
            NewSubscribe_serviceName,
            NewSubscribe_provider_id,
            NewSubscribe_player_fb_id,
            NewSubscribe_player_name,
            NewSubscribe_rating,
            NewSubscribe_providerName,
            NewSubscribe_total_members,
            cheer_players_json,
            NewSubscribe_distance,
            NewSubscribe_created_at,
            NewSubscribe_comments,
            NewSubscribe_comments_json,
            NewSubscribe_cheers,
            NewSubscribe_service_id;

    public String getNewSubscribe_player_id() {
        return NewSubscribe_player_id;
    }

    /**
     * The parameter name differs from the field only in the case of its first letter, so the bare
     * assignment reaches the field without needing this.
     */
    public void setNewSubscribe_player_id(String newSubscribe_player_id) {
        NewSubscribe_player_id = newSubscribe_player_id;
    }

    public String getNewSubscribe_providerName() {
        return NewSubscribe_providerName;
    }

    public void setNewSubscribe_providerName(String newSubscribe_providerName) {
        NewSubscribe_providerName = newSubscribe_providerName;
    }

    public String getNewSubscribe_player_fb_id() {
        return NewSubscribe_player_fb_id;
    }

    public void setNewSubscribe_player_fb_id(String newSubscribe_player_fb_id) {
        NewSubscribe_player_fb_id = newSubscribe_player_fb_id;
    }

    public String getNewSubscribe_service_id() {
        return NewSubscribe_service_id;
    }

    public void setNewSubscribe_service_id(String newSubscribe_service_id) {
        NewSubscribe_service_id = newSubscribe_service_id;
    }

    public String getNewSubscribe_serviceName() {
        return NewSubscribe_serviceName;
    }

    public void setNewSubscribe_serviceName(String newSubscribe_serviceName) {
        NewSubscribe_serviceName = newSubscribe_serviceName;
    }

    public String getNewSubscribe_rating() {
        return NewSubscribe_rating;
    }

    public void setNewSubscribe_rating(String newSubscribe_rating) {
        NewSubscribe_rating = newSubscribe_rating;
    }

    public String getNewSubscribe_total_members() {
        return NewSubscribe_total_members;
    }

    public void setNewSubscribe_total_members(String newSubscribe_total_members) {
        NewSubscribe_total_members = newSubscribe_total_members;
    }

    public String getNewSubscribe_created_at() {
        return NewSubscribe_created_at;
    }

    public void setNewSubscribe_created_at(String newSubscribe_created_at) {
        NewSubscribe_created_at = newSubscribe_created_at;
    }

    public String getNewSubscribe_player_name() {
        return NewSubscribe_player_name;
    }

    public void setNewSubscribe_player_name(String newSubscribe_player_name) {
        NewSubscribe_player_name = newSubscribe_player_name;
    }

    public String getNewSubscribe_provider_id() {
        return NewSubscribe_provider_id;
    }

    public void setNewSubscribe_provider_id(String newSubscribe_provider_id) {
        NewSubscribe_provider_id = newSubscribe_provider_id;
    }

    public String getNewSubscribe_cheers() {
        return NewSubscribe_cheers;
    }

    public void setNewSubscribe_cheers(String newSubscribe_cheers) {
        NewSubscribe_cheers = newSubscribe_cheers;
    }

    public String getNewSubscribe_comments() {
        return NewSubscribe_comments;
    }

    public void setNewSubscribe_comments(String newSubscribe_comments) {
        NewSubscribe_comments = newSubscribe_comments;
    }

    /**
     * The JSON comments text is stored apart from the plain comments value, and nothing here keeps
     * the two in step, so setting one leaves the other unchanged.
     */
    public String getNewSubscribe_comments_json() {
        return NewSubscribe_comments_json;
    }

    public void setNewSubscribe_comments_json(String newSubscribe_comments_json) {
        NewSubscribe_comments_json = newSubscribe_comments_json;
    }

    /**
     * This accessor pair drops the NewSubscribe_ prefix, so anything that looks properties up by
     * name must use cheer_players_json.
     */
    public String getCheer_players_json() {
        return cheer_players_json;
    }

    /**
     * Here the parameter has exactly the field's name and shadows it, so this. is needed, or the
     * value would be assigned back to the parameter.
     */
    public void setCheer_players_json(String cheer_players_json) {
        this.cheer_players_json = cheer_players_json;
    }

    public String getNewSubscribe_distance() {
        return NewSubscribe_distance;
    }

    public void setNewSubscribe_distance(String newSubscribe_distance) {
        NewSubscribe_distance = newSubscribe_distance;
    }
}
