package com.ss.sportido.activity.chatGroups;

/**
 * The placeholder row of the my-groups list: create a group, or browse more groups.
 */
public interface CallGroupListing {

    void openGroupListing();

    void createGroup();
}
