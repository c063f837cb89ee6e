/*
 * Declares the callbacks a groups feed uses to open the full list for one feed, request a group
 * and open one group's landing.
 */
package com.ss.sportido.activity.joinFeed;

import com.ss.sportido.models.FeedGroupModel;

public interface FeedGroupCallback {

    void viewAllGroup(FeedGroupsModel positon);
    void requestGroup();
    void openGroupLanding(FeedGroupModel feedGroupsModel);
}
