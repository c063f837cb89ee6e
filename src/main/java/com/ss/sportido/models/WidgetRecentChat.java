/*
 * Groups a feed type string with two separately held lists: recent Conversation objects of the
 * imported conversations type, and GroupDiscussionModel entries. The lists are not linked; each is
 * set and read on its own and is null until set.
 */
package com.ss.sportido.models;

import java.io.Serializable;
import java.util.ArrayList;

import org.ixnoto.android.core.conversations.models.Conversation;

public class WidgetRecentChat implements Serializable {
    private String feedType;
    private ArrayList<Conversation> recentConversation;
    private ArrayList<GroupDiscussionModel> groupDiscussionModels;

    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public ArrayList<Conversation> getRecentConversation() {
        return recentConversation;
    }

    /**
     * Keeps the given list reference, not a copy.
     */
    public void setRecentConversation(ArrayList<Conversation> recentConversation) {
        this.recentConversation = recentConversation;
    }

    public ArrayList<GroupDiscussionModel> getGroupDiscussionModels() {
        return groupDiscussionModels;
    }

    public void setGroupDiscussionModels(ArrayList<GroupDiscussionModel> groupDiscussionModels) {
        this.groupDiscussionModels = groupDiscussionModels;
    }
}
