/*
 * Holds four text fields describing what a chat is about, and is Serializable so it fits in an
 * Intent extra.
 */
package org.ixnoto.android.core.messages.models;

import java.io.Serializable;

/**
 * What a chat opened from a broadcast (or the first-time support message) is about.
 */
public class MessageBroadcast implements Serializable {
    private String sportName;
    /**
     * recieverName and type have setters only; nothing in this class reads them back.
     */
    private String recieverName;
    private String locality;
    private String type;

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public void setRecieverName(String recieverName) {
        this.recieverName = recieverName;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setType(String type) {
        this.type = type;
    }
}
