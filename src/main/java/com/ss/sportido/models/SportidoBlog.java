/*
 * Holds one blog post, each part behind a plain getter and setter: its id, like state and count,
 * source and location, a main image and video, JSON arrays of images and videos, and lists of
 * content blocks and redirect tags. The setters store the given JSONArray and ArrayList references
 * directly, so later changes made through either side are shared with the model. Number-like
 * values such as the like count and the coordinates are kept as strings.
 */
package com.ss.sportido.models;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;

public class SportidoBlog implements Serializable {

    private String blog_like_dislike;
    private String blog_source;
    /**
     * The like total is text, so incrementing it means parsing it, adding, and storing a new
     * string.
     */
    private String blog_total_likes;
    private String blog_image;
    /**
     * A single blog_image string and this array both exist, and setting one never fills the other.
     */
    private JSONArray blog_images_arr;
    private String blog_video;
    private JSONArray blog_video_arr;
    private String blog_id;
    /**
     * Latitude and longitude are strings. Parse them, for example with Double.parseDouble, before
     * any distance math, and guard against null.
     */
    private String blog_latitude;
    private String blog_longitude;
    private String blog_locality;
    /**
     * An ordered list of content blocks that keeps whatever order the caller supplied, since
     * nothing here sorts it.
     */
    private ArrayList<BlogContentModel> blog_title_desc_arr;
    private ArrayList<RedirectTagsModel> blog_redirection_arr;

    public String getBlog_id() {
        return blog_id;
    }

    public void setBlog_id(String blog_id) {
        this.blog_id = blog_id;
    }

    public String getBlog_like_dislike() {
        return blog_like_dislike;
    }

    public void setBlog_like_dislike(String blog_like_dislike) {
        this.blog_like_dislike = blog_like_dislike;
    }

    public String getBlog_image() {
        return blog_image;
    }

    public void setBlog_image(String blog_image) {
        this.blog_image = blog_image;
    }

    public String getBlog_video() {
        return blog_video;
    }

    public void setBlog_video(String blog_video) {
        this.blog_video = blog_video;
    }

    public String getBlog_total_likes() {
        return blog_total_likes;
    }

    public void setBlog_total_likes(String blog_total_likes) {
        this.blog_total_likes = blog_total_likes;
    }

    public ArrayList<BlogContentModel> getBlog_title_desc_arr() {
        return blog_title_desc_arr;
    }

    public void setBlog_title_desc_arr(ArrayList<BlogContentModel> blog_title_desc_arr) {
        this.blog_title_desc_arr = blog_title_desc_arr;
    }

    public JSONArray getBlog_video_arr() {
        return blog_video_arr;
    }

    public void setBlog_video_arr(JSONArray blog_video_arr) {
        this.blog_video_arr = blog_video_arr;
    }

    public JSONArray getBlog_images_arr() {
        return blog_images_arr;
    }

    public void setBlog_images_arr(JSONArray blog_images_arr) {
        this.blog_images_arr = blog_images_arr;
    }

    public ArrayList<RedirectTagsModel> getBlog_redirection_arr() {
        return blog_redirection_arr;
    }

    public void setBlog_redirection_arr(ArrayList<RedirectTagsModel> blog_redirection_arr) {
        this.blog_redirection_arr = blog_redirection_arr;
    }

    public String getBlog_source() {
        return blog_source;
    }

    public void setBlog_source(String blog_source) {
        this.blog_source = blog_source;
    }

    public String getBlog_latitude() {
        return blog_latitude;
    }

    public void setBlog_latitude(String blog_latitude) {
        this.blog_latitude = blog_latitude;
    }

    public String getBlog_longitude() {
        return blog_longitude;
    }

    public void setBlog_longitude(String blog_longitude) {
        this.blog_longitude = blog_longitude;
    }

    public String getBlog_locality() {
        return blog_locality;
    }

    public void setBlog_locality(String blog_locality) {
        this.blog_locality = blog_locality;
    }
}
