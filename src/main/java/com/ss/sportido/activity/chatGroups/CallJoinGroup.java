package com.ss.sportido.activity.chatGroups;

/**
 * A group row's join (or accept-invite) button, with the row's position.
 */
public interface CallJoinGroup {

    void joinGroup(GroupModel groupModel, int position);
}
