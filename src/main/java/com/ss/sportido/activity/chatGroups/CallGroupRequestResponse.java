package com.ss.sportido.activity.chatGroups;

import com.ss.sportido.models.UserModel;

/**
 * A host's answers to the join requests of one group (parentPosition) by one player (position).
 */
public interface CallGroupRequestResponse {

    void acceptGroupRequest(GroupModel model, UserModel playersModel, int parentPosition, int position);

    void rejectGroupRequest(GroupModel model, UserModel playersModel, int parentPosition, int position);

    void callGroupLanding(GroupModel groupModel);
}
