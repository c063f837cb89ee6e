/*
 * Extends UserModel with a list of UserModel common friends. The setter stores the caller's list
 * itself, not a copy.
 */
package com.ss.sportido.models;

import java.io.Serializable;
import java.util.ArrayList;

public class NearByPlayerModel extends UserModel implements Serializable {
    private ArrayList<UserModel> common_friends;

    public ArrayList<UserModel> getCommon_friends() {
        return common_friends;
    }

    public void setCommon_friends(ArrayList<UserModel> common_friends) {
        this.common_friends = common_friends;
    }


}
