/*
 * Lets invitee rows report an accept or reject tap with the event's outer index, the invitee's row
 * index, the event and the invitee.
 */
package com.ss.sportido.activity.eventsFeed.eventRequest;

import com.ss.sportido.models.UserModel;

public interface EventRequestCallback {

    void onRequestAccept(int parentPos, int childPos, EventRequestModel eventRequestModel, UserModel userModel);

    void onRequestReject(int parentPos, int childPos, EventRequestModel eventRequestModel, UserModel userModel);
}
