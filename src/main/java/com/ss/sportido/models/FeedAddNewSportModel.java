/*
 * Carries one feed entry about a player and a sport as nineteen string fields, each with a getter
 * and setter that store and return the value unchanged. Counts, timestamps, distance and the two
 * JSON payloads all stay text, so any arithmetic, date handling or JSON parsing happens in the
 * caller. The class is Serializable with no declared serialVersionUID, so the runtime derives one
 * from the class shape, and adding, removing or retyping a field stops older serialized copies
 * from being read back.
 */
package com.ss.sportido.models;

import java.io.Serializable;

public class FeedAddNewSportModel implements Serializable{
    private String AddSport_id;
    private String AddSport_name;
    private String AddSport_fb_id;
    private String AddSport_email;
    private String AddSport_mobile;
    private String AddSport_city;
    private String AddSport_sport;
    private String AddSport_image;
    private String AddSport_category;
    private String AddSport_skill;
    private String AddSport_created_at;
    /**
     * Player count as received text; parse it before comparing, since "10" sorts before "9" as a
     * string.
     */
    private String AddSport_player_count;
    private String AddSport_sport_id;
    private String AddSport_player_id;
    private String AddSport_cheers;
    private String AddSport_comments;
    /**
     * Raw JSON text for comments, separate from the plain AddSport_comments value; it is not
     * parsed here, so malformed content only fails where a caller parses it.
     */
    private String AddSport_comments_json;
    /**
     * The only field without the AddSport_ prefix, so its accessors are getCheer_players_json and
     * setCheer_players_json, and its setter needs this. because the parameter has the same name.
     */
    private String cheer_players_json;
    /**
     * Distance is text too, so any sorting by nearness needs a numeric parse first.
     */
    private String AddSport_distance;

    public String getAddSport_id() {
        return AddSport_id;
    }

    public void setAddSport_id(String addSport_id) {
        // The parameter starts lower-case while the field starts upper-case, so this bare
        // assignment reaches the field; renaming the parameter to match the field would turn it
        // into a self-assignment that leaves the field null. The same holds for every AddSport_
        // setter here.
        AddSport_id = addSport_id;
    }

    public String getAddSport_name() {
        return AddSport_name;
    }

    public void setAddSport_name(String addSport_name) {
        AddSport_name = addSport_name;
    }

    public String getAddSport_fb_id() {
        return AddSport_fb_id;
    }

    public void setAddSport_fb_id(String addSport_fb_id) {
        AddSport_fb_id = addSport_fb_id;
    }

    public String getAddSport_email() {
        return AddSport_email;
    }

    public void setAddSport_email(String addSport_email) {
        AddSport_email = addSport_email;
    }

    public String getAddSport_mobile() {
        return AddSport_mobile;
    }

    public void setAddSport_mobile(String addSport_mobile) {
        AddSport_mobile = addSport_mobile;
    }

    public String getAddSport_city() {
        return AddSport_city;
    }

    public void setAddSport_city(String addSport_city) {
        AddSport_city = addSport_city;
    }

    public String getAddSport_sport() {
        return AddSport_sport;
    }

    public void setAddSport_sport(String addSport_sport) {
        AddSport_sport = addSport_sport;
    }

    public String getAddSport_image() {
        return AddSport_image;
    }

    public void setAddSport_image(String addSport_image) {
        AddSport_image = addSport_image;
    }

    public String getAddSport_category() {
        return AddSport_category;
    }

    public void setAddSport_category(String addSport_category) {
        AddSport_category = addSport_category;
    }

    public String getAddSport_skill() {
        return AddSport_skill;
    }

    public void setAddSport_skill(String addSport_skill) {
        AddSport_skill = addSport_skill;
    }

    public String getAddSport_created_at() {
        return AddSport_created_at;
    }

    public void setAddSport_created_at(String addSport_created_at) {
        AddSport_created_at = addSport_created_at;
    }

    public String getAddSport_player_count() {
        return AddSport_player_count;
    }

    public void setAddSport_player_count(String addSport_player_count) {
        AddSport_player_count = addSport_player_count;
    }

    public String getAddSport_sport_id() {
        return AddSport_sport_id;
    }

    public void setAddSport_sport_id(String addSport_sport_id) {
        AddSport_sport_id = addSport_sport_id;
    }

    public String getAddSport_player_id() {
        return AddSport_player_id;
    }

    public void setAddSport_player_id(String addSport_player_id) {
        AddSport_player_id = addSport_player_id;
    }

    public String getAddSport_cheers() {
        return AddSport_cheers;
    }

    public void setAddSport_cheers(String addSport_cheers) {
        AddSport_cheers = addSport_cheers;
    }

    public String getAddSport_comments() {
        return AddSport_comments;
    }

    public void setAddSport_comments(String addSport_comments) {
        AddSport_comments = addSport_comments;
    }

    public String getAddSport_comments_json() {
        return AddSport_comments_json;
    }

    public void setAddSport_comments_json(String addSport_comments_json) {
        AddSport_comments_json = addSport_comments_json;
    }

    public String getCheer_players_json() {
        return cheer_players_json;
    }

    public void setCheer_players_json(String cheer_players_json) {
        this.cheer_players_json = cheer_players_json;
    }

    public String getAddSport_distance() {
        return AddSport_distance;
    }

    public void setAddSport_distance(String addSport_distance) {
        AddSport_distance = addSport_distance;
    }
}
