/*
 * Serializable holder for one comment. It keeps the comment id, the commenter's name, ids and
 * picture, the comment text, cheer data, a link, a creation time and a reply field, all as
 * strings. Fields start null and setters store values unchanged. No parsing, counting or
 * validation happens here, so Cmnt_cheers stays text even when it holds a number.
 */
package com.ss.sportido.models;

import java.io.Serializable;

public class CommentsModel implements Serializable {

    private String Cmnt_id;
    private String Cmnt_commentor;
    /**
     * Cmnt_commentor_fbid and Cmnt_commentor_id are separate fields with their own accessors, and
     * setting one leaves the other untouched.
     */
    private String Cmnt_commentor_fbid;
    private String Cmnt_commentor_id;
    private String Cmnt_commentor_cmnt;
    private String Cmnt_cheer_player;
    private String Cmnt_commentor_dpImage;
    private String Cmnt_cheers;
    private String Cmnt_hyperlink;
    private String Cmnt_created_at;
    /**
     * Cmnt_reply is a single string field rather than a collection.
     */
    private String Cmnt_reply;

    public String getCmnt_id() {
        return Cmnt_id;
    }

    public void setCmnt_id(String cmnt_id) {
        Cmnt_id = cmnt_id;
    }

    public String getCmnt_commentor() {
        return Cmnt_commentor;
    }

    public void setCmnt_commentor(String cmnt_commentor) {
        Cmnt_commentor = cmnt_commentor;
    }

    public String getCmnt_commentor_fbid() {
        return Cmnt_commentor_fbid;
    }

    public void setCmnt_commentor_fbid(String cmnt_commentor_fbid) {
        Cmnt_commentor_fbid = cmnt_commentor_fbid;
    }

    public String getCmnt_commentor_cmnt() {
        return Cmnt_commentor_cmnt;
    }

    public void setCmnt_commentor_cmnt(String cmnt_commentor_cmnt) {
        Cmnt_commentor_cmnt = cmnt_commentor_cmnt;
    }

    public String getCmnt_cheers() {
        return Cmnt_cheers;
    }

    public void setCmnt_cheers(String cmnt_cheers) {
        Cmnt_cheers = cmnt_cheers;
    }

    public String getCmnt_hyperlink() {
        return Cmnt_hyperlink;
    }

    public void setCmnt_hyperlink(String cmnt_hyperlink) {
        Cmnt_hyperlink = cmnt_hyperlink;
    }

    public String getCmnt_created_at() {
        return Cmnt_created_at;
    }

    public void setCmnt_created_at(String cmnt_created_at) {
        Cmnt_created_at = cmnt_created_at;
    }

    public String getCmnt_reply() {
        return Cmnt_reply;
    }

    public void setCmnt_reply(String cmnt_reply) {
        Cmnt_reply = cmnt_reply;
    }

    public String getCmnt_cheer_player() {
        return Cmnt_cheer_player;
    }

    public void setCmnt_cheer_player(String cmnt_cheer_player) {
        Cmnt_cheer_player = cmnt_cheer_player;
    }

    public String getCmnt_commentor_id() {
        return Cmnt_commentor_id;
    }

    public void setCmnt_commentor_id(String cmnt_commentor_id) {
        Cmnt_commentor_id = cmnt_commentor_id;
    }

    public String getCmnt_commentor_dpImage() {
        return Cmnt_commentor_dpImage;
    }

    public void setCmnt_commentor_dpImage(String cmnt_commentor_dpImage) {
        Cmnt_commentor_dpImage = cmnt_commentor_dpImage;
    }
}
