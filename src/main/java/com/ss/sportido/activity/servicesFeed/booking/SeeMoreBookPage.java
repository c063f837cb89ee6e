/*
 * Callback asking to see more of the subtype at a given list position.
 */
package com.ss.sportido.activity.servicesFeed.booking;

public interface SeeMoreBookPage {
    void seeMoreBookSubType(Integer position);
}
