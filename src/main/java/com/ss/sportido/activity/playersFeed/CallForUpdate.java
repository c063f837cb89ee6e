/*
 * Single-method callback that hands a boolean update flag back to whoever implements it.
 */
package com.ss.sportido.activity.playersFeed;

public interface CallForUpdate {
    void updateData(boolean update);
}
