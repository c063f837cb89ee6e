/*
 * Built in one step by its constructor, which copies eight keys from a JSON object into fields.
 * The class has only getters, so an instance cannot change through its own methods once it is
 * built.
 */
package com.ss.sportido.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The latest message of one group chat, shown in the feed's group discussion widget. group_id,
 * group_name, firebase_group_id and the three chat_ keys are required; image_url and is_member
 * become null when absent.
 */
public class GroupDiscussionModel implements Serializable {
    private String group_id;
    private String group_name;
    private String firebase_group_id;
    private String image_url;
    private String is_member;
    private String chat_player_name;
    private String chat_text;
    private String chat_time;

    /**
     * getString throws JSONException when a key is missing, so one incomplete object aborts
     * construction and the caller must catch the exception. That is why the required keys are read
     * directly while the two optional ones are guarded.
     */
    public GroupDiscussionModel(JSONObject object) throws JSONException {
        this.group_id = object.getString("group_id");
        this.group_name = object.getString("group_name");
        this.firebase_group_id = object.getString("firebase_group_id");
        // isNull is true for both a missing key and a JSON null, so either case yields null here
        // instead of throwing.
        this.image_url = object.isNull("image_url") ? null : object.getString("image_url");
        this.is_member = object.isNull("is_member") ? null : object.getString("is_member");
        this.chat_player_name = object.getString("chat_player_name");
        this.chat_text = object.getString("chat_text");
        this.chat_time = object.getString("chat_time");
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getFirebase_group_id() {
        return firebase_group_id;
    }

    public String getImage_url() {
        return image_url;
    }

    /**
     * Can be null when the key was absent, so readers must handle null separately from any
     * membership value the backend sends.
     */
    public String getIs_member() {
        return is_member;
    }

    public String getChat_player_name() {
        return chat_player_name;
    }

    public String getChat_text() {
        return chat_text;
    }

    public String getChat_time() {
        return chat_time;
    }
}
