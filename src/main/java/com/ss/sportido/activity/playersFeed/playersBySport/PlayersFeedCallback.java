/*
 * Lets the rows of the players feed report user actions to their host, where parentPos is the
 * position of the enclosing feed item and position is the row within it.
 */
package com.ss.sportido.activity.playersFeed.playersBySport;

import com.ss.sportido.models.SportModel;

public interface PlayersFeedCallback {

    void connectPlayer(int parentPos, int position, HomePlayersDataModel.PlayerNearby player);
    void responsePlayer(int parentPos, int position, HomePlayersDataModel.PlayerNearby player, String type);
    void inviteUser(String message);
    void joinGroup(int parentPos, int position, HomePlayersDataModel.GroupsNearby groupsNearby);

    void openPlayerProfile(int parentPosition, int position, HomePlayersDataModel.PlayerNearby player);

    void viewAllPlayers(SportModel sportModel);

    void viewAllGroup(SportModel sportModel);
}
