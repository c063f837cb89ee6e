/*
 * Reports a tapped player with its position, or a request to invite a participant.
 */
package com.ss.sportido.activity.joinFeed;

public interface MemberCallback {
    void onPlayerClick(int position, PlayersData data);

    void inviteParticipant();
}
