/*
 * Wraps one sports string. The field has package access, so code in the same package can reach it
 * without the accessors.
 */
package com.ss.sportido.models;

public class FriendsSportsModel {
   String sports;

    public String getSports() {
        return sports;
    }

    public void setSports(String sports) {
        this.sports = sports;
    }
}
