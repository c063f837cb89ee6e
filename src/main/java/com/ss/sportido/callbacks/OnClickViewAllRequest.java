/*
 * Callbacks to open a player listing, friend requests by an int state, or a profile, and to answer
 * a request with user, position and state.
 */
package com.ss.sportido.callbacks;

import com.ss.sportido.models.UserModel;

public interface OnClickViewAllRequest {
    void openPlayerListing();
    void openFriendRequests(int state);
    void openFriendProfile(UserModel userModel);
    void callFriendRequestResponse(UserModel userModel, int position, String state);
}
