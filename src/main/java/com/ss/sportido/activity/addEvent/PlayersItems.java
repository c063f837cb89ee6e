/*
 * Row model for the player picker that pairs a player with whether their checkbox is ticked.
 */
package com.ss.sportido.activity.addEvent;

import com.ss.sportido.models.UserModel;

import java.io.Serializable;

public class PlayersItems implements Serializable {

    /**
     * Set by the adapter's click listener and read to draw the tick.
     */
    public boolean aBooleanChkFriend;
    public UserModel player;

    public PlayersItems(UserModel user, boolean val) {
        setPlayer(user);
        setaBooleanChkFriend(val);
    }

    public boolean isaBooleanChkFriend() {
        return aBooleanChkFriend;
    }

    public void setaBooleanChkFriend(boolean aBooleanChkFriend) {
        this.aBooleanChkFriend = aBooleanChkFriend;
    }

    public UserModel getPlayer() {
        return player;
    }

    public void setPlayer(UserModel player) {
        this.player = player;
    }
}
