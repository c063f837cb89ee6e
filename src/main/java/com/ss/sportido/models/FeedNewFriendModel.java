/*
 * Carries one feed entry linking two players, old_friend and new_friend, each with its own plain
 * value, fb_id and id, plus timestamp, cheer, comment and distance fields, all as twelve strings.
 * Getters and setters store and return values unchanged, so counts and JSON payloads are parsed,
 * if at all, by callers. The class is Serializable without a declared serialVersionUID, so
 * changing its fields changes the derived id and older serialized copies stop loading.
 */
package com.ss.sportido.models;

import java.io.Serializable;

public class FeedNewFriendModel implements Serializable{
    /**
     * The old_friend and new_friend groups mirror each other; setting one side's id does not set
     * its fb_id or plain value, so callers must fill all three per side.
     */
    private String NewFriend_old_friend;
    private String NewFriend_old_friend_fb_id;
    private String NewFriend_new_friend;
    private String NewFriend_new_friend_fb_id;
    private String NewFriend_created_at;
    private String NewFriend_old_friend_id;
    private String NewFriend_new_friend_id;
    private String NewFriend_cheers;
    private String NewFriend_comments;
    private String NewFriend_comments_json;
    /**
     * Lacks the NewFriend_ prefix, so its accessors are getCheer_players_json and
     * setCheer_players_json, and its setter needs this. because the parameter has the same name.
     */
    private String cheer_players_json;
    private String NewFriend_distance;

    public String getNewFriend_old_friend() {
        return NewFriend_old_friend;
    }

    public void setNewFriend_old_friend(String newFriend_old_friend) {
        // Bare assignment works only because the field begins upper-case and the parameter
        // lower-case; a matching parameter name would shadow the field and leave it unset. Every
        // NewFriend_ setter depends on this.
        NewFriend_old_friend = newFriend_old_friend;
    }

    public String getNewFriend_old_friend_fb_id() {
        return NewFriend_old_friend_fb_id;
    }

    public void setNewFriend_old_friend_fb_id(String newFriend_old_friend_fb_id) {
        NewFriend_old_friend_fb_id = newFriend_old_friend_fb_id;
    }

    public String getNewFriend_new_friend() {
        return NewFriend_new_friend;
    }

    public void setNewFriend_new_friend(String newFriend_new_friend) {
        NewFriend_new_friend = newFriend_new_friend;
    }

    public String getNewFriend_new_friend_fb_id() {
        return NewFriend_new_friend_fb_id;
    }

    public void setNewFriend_new_friend_fb_id(String newFriend_new_friend_fb_id) {
        NewFriend_new_friend_fb_id = newFriend_new_friend_fb_id;
    }

    public String getNewFriend_created_at() {
        return NewFriend_created_at;
    }

    public void setNewFriend_created_at(String newFriend_created_at) {
        NewFriend_created_at = newFriend_created_at;
    }

    public String getNewFriend_old_friend_id() {
        return NewFriend_old_friend_id;
    }

    public void setNewFriend_old_friend_id(String newFriend_old_friend_id) {
        NewFriend_old_friend_id = newFriend_old_friend_id;
    }

    public String getNewFriend_new_friend_id() {
        return NewFriend_new_friend_id;
    }

    public void setNewFriend_new_friend_id(String newFriend_new_friend_id) {
        NewFriend_new_friend_id = newFriend_new_friend_id;
    }

    public String getNewFriend_cheers() {
        return NewFriend_cheers;
    }

    public void setNewFriend_cheers(String newFriend_cheers) {
        NewFriend_cheers = newFriend_cheers;
    }

    public String getNewFriend_comments() {
        return NewFriend_comments;
    }

    public void setNewFriend_comments(String newFriend_comments) {
        NewFriend_comments = newFriend_comments;
    }

    public String getNewFriend_comments_json() {
        return NewFriend_comments_json;
    }

    public void setNewFriend_comments_json(String newFriend_comments_json) {
        NewFriend_comments_json = newFriend_comments_json;
    }

    public String getCheer_players_json() {
        return cheer_players_json;
    }

    public void setCheer_players_json(String cheer_players_json) {
        this.cheer_players_json = cheer_players_json;
    }

    public String getNewFriend_distance() {
        return NewFriend_distance;
    }

    public void setNewFriend_distance(String newFriend_distance) {
        NewFriend_distance = newFriend_distance;
    }
}
