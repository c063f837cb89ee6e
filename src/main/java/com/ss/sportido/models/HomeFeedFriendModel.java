/*
 * Holds a friend count as text alongside a list of UserModel friends. Both are set separately, and
 * nothing keeps the count equal to the list's size.
 */
package com.ss.sportido.models;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeFeedFriendModel implements Serializable{
    private String friendsCount;
    private ArrayList<UserModel> friendsList;

    public String getFriendsCount() {
        return friendsCount;
    }

    public void setFriendsCount(String friendsCount) {
        this.friendsCount = friendsCount;
    }

    public ArrayList<UserModel> getFriendsList() {
        return friendsList;
    }

    public void setFriendsList(ArrayList<UserModel> friendsList) {
        this.friendsList = friendsList;
    }
}
