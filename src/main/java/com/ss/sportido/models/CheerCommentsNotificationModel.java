/*
 * Plain holder for one notification or feed row. It keeps string ids for the acting player, the
 * comment and the item it refers to (a post, event, friend, sport, join, subscription or rating),
 * plus a creation time and a feed type. Nothing is computed or checked: every field starts null
 * and each setter stores its argument unchanged. It does not implement Serializable, so it cannot
 * be put into an intent or bundle as a Serializable extra.
 */
package com.ss.sportido.models;

public class CheerCommentsNotificationModel {

    /**
     * The comment id and the common comment id are separate fields, and nothing in this class
     * links one to the other.
     */
    private String CherCmntNotModel_comment_id;
    private String CherCmntNotModel_player_id;
    /**
     * The player has both a plain id and a separate fb id, each with its own accessor pair.
     * Setting one never fills the other.
     */
    private String CherCmntNotModel_player_fb_id;
    private String CherCmntNotModel_player_name;
    private String CherCmntNotModel_common_comment_id;
    private String CherCmntNotModel_posts_id;
    /**
     * Each of these item ids is independent. The class does not enforce that only one of them is
     * set, so code deciding what kind of row this is must check them itself or rely on feedType.
     */
    private String CherCmntNotModel_events_id;
    private String CherCmntNotModel_new_friend_id;
    private String CherCmntNotModel_new_sports_id;
    private String CherCmntNotModel_new_join_id;
    private String CherCmntNotModel_subscription_id;
    private String CherCmntNotModel_ratings_id;
    /**
     * The creation time stays as the raw string it was given; no date parsing or formatting
     * happens here.
     */
    private String CherCmntNotModel_created_at;
    /**
     * feedType is the only field without the long prefix. Its values are whatever callers set, and
     * no list of allowed types is kept or checked here.
     */
    private String feedType;

    public String getCherCmntNotModel_player_id() {
        return CherCmntNotModel_player_id;
    }

    public void setCherCmntNotModel_player_id(String cherCmntNotModel_player_id) {
        CherCmntNotModel_player_id = cherCmntNotModel_player_id;
    }

    public String getCherCmntNotModel_player_fb_id() {
        return CherCmntNotModel_player_fb_id;
    }

    public void setCherCmntNotModel_player_fb_id(String cherCmntNotModel_player_fb_id) {
        CherCmntNotModel_player_fb_id = cherCmntNotModel_player_fb_id;
    }

    public String getCherCmntNotModel_player_name() {
        return CherCmntNotModel_player_name;
    }

    public void setCherCmntNotModel_player_name(String cherCmntNotModel_player_name) {
        CherCmntNotModel_player_name = cherCmntNotModel_player_name;
    }

    public String getCherCmntNotModel_comment_id() {
        return CherCmntNotModel_comment_id;
    }

    public void setCherCmntNotModel_comment_id(String cherCmntNotModel_comment_id) {
        CherCmntNotModel_comment_id = cherCmntNotModel_comment_id;
    }

    public String getCherCmntNotModel_posts_id() {
        return CherCmntNotModel_posts_id;
    }

    public void setCherCmntNotModel_posts_id(String cherCmntNotModel_posts_id) {
        CherCmntNotModel_posts_id = cherCmntNotModel_posts_id;
    }

    public String getCherCmntNotModel_events_id() {
        return CherCmntNotModel_events_id;
    }

    public void setCherCmntNotModel_events_id(String cherCmntNotModel_events_id) {
        CherCmntNotModel_events_id = cherCmntNotModel_events_id;
    }

    public String getCherCmntNotModel_new_friend_id() {
        return CherCmntNotModel_new_friend_id;
    }

    public void setCherCmntNotModel_new_friend_id(String cherCmntNotModel_new_friend_id) {
        CherCmntNotModel_new_friend_id = cherCmntNotModel_new_friend_id;
    }

    public String getCherCmntNotModel_new_sports_id() {
        return CherCmntNotModel_new_sports_id;
    }

    public void setCherCmntNotModel_new_sports_id(String cherCmntNotModel_new_sports_id) {
        CherCmntNotModel_new_sports_id = cherCmntNotModel_new_sports_id;
    }

    public String getCherCmntNotModel_new_join_id() {
        return CherCmntNotModel_new_join_id;
    }

    public void setCherCmntNotModel_new_join_id(String cherCmntNotModel_new_join_id) {
        CherCmntNotModel_new_join_id = cherCmntNotModel_new_join_id;
    }

    public String getCherCmntNotModel_subscription_id() {
        return CherCmntNotModel_subscription_id;
    }

    public void setCherCmntNotModel_subscription_id(String cherCmntNotModel_subscription_id) {
        CherCmntNotModel_subscription_id = cherCmntNotModel_subscription_id;
    }

    public String getCherCmntNotModel_ratings_id() {
        return CherCmntNotModel_ratings_id;
    }

    public void setCherCmntNotModel_ratings_id(String cherCmntNotModel_ratings_id) {
        CherCmntNotModel_ratings_id = cherCmntNotModel_ratings_id;
    }

    public String getCherCmntNotModel_created_at() {
        return CherCmntNotModel_created_at;
    }

    public void setCherCmntNotModel_created_at(String cherCmntNotModel_created_at) {
        CherCmntNotModel_created_at = cherCmntNotModel_created_at;
    }

    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public String getCherCmntNotModel_common_comment_id() {
        return CherCmntNotModel_common_comment_id;
    }

    public void setCherCmntNotModel_common_comment_id(String cherCmntNotModel_common_comment_id) {
        CherCmntNotModel_common_comment_id = cherCmntNotModel_common_comment_id;
    }
}
