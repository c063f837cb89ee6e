/*
 * Plain mutable holder for one notification's values: eight private String fields, each read and
 * written only through its own getter and setter, with no constructor arguments, parsing or
 * checks. Every field starts null and stays null until its setter runs, so a caller that reads a
 * field before it is filled gets null.
 */
package com.ss.sportido.models;

public class NotificationModel {

    private String nt_image;
    private String nt_notification;
    private String nt_notification_title;
    private String nt_notification_type;
    /**
     * Kept as the raw String given to the setter; nothing here parses or formats it, so any date
     * handling belongs to the code that reads it.
     */
    private String nt_time;
    private String nt_action_id;
    private String nt_fb_id;
    private String nt_player_dp_image;




    public String getNt_action_id() {
        return nt_action_id;
    }

    /**
     * Stores the value exactly as given, null or empty string included, and touches no other
     * field.
     */
    public void setNt_action_id(String nt_action_id) {
        this.nt_action_id = nt_action_id;
    }

    public String getNt_image() {
        return nt_image;
    }

    public void setNt_image(String nt_image) {
        this.nt_image = nt_image;
    }

    public String getNt_notification() {
        return nt_notification;
    }

    public void setNt_notification(String nt_notification) {
        this.nt_notification = nt_notification;
    }

    public String getNt_notification_title() {
        return nt_notification_title;
    }

    public void setNt_notification_title(String nt_notification_title) {
        this.nt_notification_title = nt_notification_title;
    }

    public String getNt_notification_type() {
        return nt_notification_type;
    }

    public void setNt_notification_type(String nt_notification_type) {
        this.nt_notification_type = nt_notification_type;
    }

    public String getNt_time() {
        return nt_time;
    }

    public void setNt_time(String nt_time) {
        this.nt_time = nt_time;
    }

    public String getNt_fb_id() {
        return nt_fb_id;
    }

    public void setNt_fb_id(String nt_fb_id) {
        this.nt_fb_id = nt_fb_id;
    }

    public String getNt_player_dp_image() {
        return nt_player_dp_image;
    }

    public void setNt_player_dp_image(String nt_player_dp_image) {
        this.nt_player_dp_image = nt_player_dp_image;
    }
}
