package org.ixnoto.android.model;

/**
 * A player going to a group session: the app's group player (id, name, picture), under the name
 * that the group's going list uses.
 */
public class PlayersData extends com.ss.sportido.activity.joinFeed.PlayersData {
}
