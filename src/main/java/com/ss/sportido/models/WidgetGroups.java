/*
 * Mutable Serializable holder for a feed type string, a group count string and a list of
 * FeedGroupModel entries, each set and read independently.
 */
package com.ss.sportido.models;

import java.io.Serializable;
import java.util.ArrayList;

public class WidgetGroups implements Serializable {

    private String feed_type;
    /**
     * Kept as its own String. It is not derived from groups.size() and can differ from it.
     */
    private String groups_count;
    private ArrayList<FeedGroupModel> groups;

    public String getGroups_count() {
        return groups_count;
    }

    public void setGroups_count(String groups_count) {
        this.groups_count = groups_count;
    }

    public ArrayList<FeedGroupModel> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<FeedGroupModel> groups) {
        this.groups = groups;
    }

    public String getFeed_type() {
        return feed_type;
    }

    public void setFeed_type(String feed_type) {
        this.feed_type = feed_type;
    }
}
