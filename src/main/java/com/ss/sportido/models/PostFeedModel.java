/*
 * Holds one feed post as a mutable bean. An instance starts empty through the no-argument
 * constructor and is filled field by field through setters, and readers get back exactly what was
 * stored. Every field declared here is a String, so counts, coordinates, timestamps and the *_json
 * payloads stay as raw text, and no getter converts, validates or trims them. It extends
 * EventModel and overrides the inherited feed-type and cheer-players accessors with its own
 * fields, so a post can be passed wherever an EventModel is expected while these two values live
 * in this class.
 */
package com.ss.sportido.models;

import java.io.Serializable;

/**
 * Serializable is declared here, and every field this class adds is a String, so these added
 * fields never stop Java serialization of an instance.
 */
public class PostFeedModel extends EventModel implements Serializable {
    /**
     * Every field starts as null and stays null until its setter runs, so code that reads a partly
     * filled post must allow for null from any getter.
     */
    private String post_id;
    private String post_creator;
    private String post_creator_dp_image;
    private String post_creator_fb_id;
    private String post_description;
    private String post_cheers;
    /**
     * Distance and the two coordinates are text, not numbers, so any arithmetic needs the caller
     * to parse them, and Double.parseDouble throws on an empty or non-numeric value.
     */
    private String post_distance;
    private String post_lat;
    private String post_long;
    private String post_hashtags;
    private String post_image;
    private String post_links;
    private String post_video;
    private String post_created_at;
    private String post_sports;
    /**
     * The *_json fields hold unparsed text; this class never reads or checks their structure, so
     * malformed content passes through unchanged until something decodes it.
     */
    private String post_tagged_players_json;
    private String post_tagged_comments_json;
    private String post_comments;
    private String post_creator_id;
    /**
     * feedType and cheer_players_json back the overridden accessors further down, not any storage
     * inside EventModel.
     */
    private String feedType;
    private String cheer_players_json;

    /**
     * Leaves every field null; there is no constructor that takes values, so the setters are the
     * only way to populate a post.
     */
    public PostFeedModel() {

    }

    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public String getPost_creator() {
        return post_creator;
    }

    public void setPost_creator(String post_creator) {
        this.post_creator = post_creator;
    }

    public String getPost_creator_fb_id() {
        return post_creator_fb_id;
    }

    public void setPost_creator_fb_id(String post_creator_fb_id) {
        this.post_creator_fb_id = post_creator_fb_id;
    }

    public String getPost_description() {
        return post_description;
    }

    public void setPost_description(String post_description) {
        this.post_description = post_description;
    }

    public String getPost_cheers() {
        return post_cheers;
    }

    public void setPost_cheers(String post_cheers) {
        this.post_cheers = post_cheers;
    }

    public String getPost_lat() {
        return post_lat;
    }

    public void setPost_lat(String post_lat) {
        this.post_lat = post_lat;
    }

    public String getPost_long() {
        return post_long;
    }

    public void setPost_long(String post_long) {
        this.post_long = post_long;
    }

    public String getPost_hashtags() {
        return post_hashtags;
    }

    public void setPost_hashtags(String post_hashtags) {
        this.post_hashtags = post_hashtags;
    }

    public String getPost_image() {
        return post_image;
    }

    public void setPost_image(String post_image) {
        this.post_image = post_image;
    }

    public String getPost_links() {
        return post_links;
    }

    public void setPost_links(String post_links) {
        this.post_links = post_links;
    }

    public String getPost_video() {
        return post_video;
    }

    public void setPost_video(String post_video) {
        this.post_video = post_video;
    }

    public String getPost_created_at() {
        return post_created_at;
    }

    public void setPost_created_at(String post_created_at) {
        this.post_created_at = post_created_at;
    }

    public String getPost_sports() {
        return post_sports;
    }

    public void setPost_sports(String post_sports) {
        this.post_sports = post_sports;
    }

    public String getPost_tagged_players_json() {
        return post_tagged_players_json;
    }

    public void setPost_tagged_players_json(String post_tagged_players_json) {
        this.post_tagged_players_json = post_tagged_players_json;
    }

    public String getPost_tagged_comments_json() {
        return post_tagged_comments_json;
    }

    public void setPost_tagged_comments_json(String post_tagged_comments_json) {
        this.post_tagged_comments_json = post_tagged_comments_json;
    }

    public String getPost_comments() {
        return post_comments;
    }

    public void setPost_comments(String post_comments) {
        this.post_comments = post_comments;
    }

    public String getPost_creator_id() {
        return post_creator_id;
    }

    public void setPost_creator_id(String post_creator_id) {
        this.post_creator_id = post_creator_id;
    }

    /**
     * Overrides the EventModel getter, so even a call made through an EventModel reference returns
     * this class's field; it stays null until setFeedType is called on this object.
     */
    @Override
    public String getFeedType() {
        return feedType;
    }

    /**
     * Writes only this class's field and does not call super, so whatever the EventModel
     * implementation would keep is left untouched.
     */
    @Override
    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    /**
     * Same override pattern as getFeedType: returns the local field as raw, unparsed text.
     */
    @Override
    public String getCheer_players_json() {
        return cheer_players_json;
    }

    /**
     * Stores into this class only, without calling super; the value is seen only through this
     * override.
     */
    @Override
    public void setCheer_players_json(String cheer_players_json) {
        this.cheer_players_json = cheer_players_json;
    }

    public String getPost_distance() {
        return post_distance;
    }

    public void setPost_distance(String post_distance) {
        this.post_distance = post_distance;
    }

    public String getPost_creator_dp_image() {
        return post_creator_dp_image;
    }

    public void setPost_creator_dp_image(String post_creator_dp_image) {
        this.post_creator_dp_image = post_creator_dp_image;
    }
}
