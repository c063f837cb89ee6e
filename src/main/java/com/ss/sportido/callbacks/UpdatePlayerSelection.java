/*
 * No-argument callback telling the implementer that a player selection has changed.
 */
package com.ss.sportido.callbacks;

public interface UpdatePlayerSelection {
    void updatePlayerSelection();
}
