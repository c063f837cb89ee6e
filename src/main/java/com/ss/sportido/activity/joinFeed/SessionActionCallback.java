/*
 * Callbacks a session list raises when a session at a position is accepted, rejected or opened.
 */
package com.ss.sportido.activity.joinFeed;

public interface SessionActionCallback {
    public void onSessionAccept(int pos, UpcomingSession session);
    public void onSessionReject(int pos, UpcomingSession session);
    public void onSessionClick(int pos, UpcomingSession session);
}
