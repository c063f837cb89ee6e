package com.ss.sportido.activity.playersFeed.playersBySport;

import androidx.fragment.app.Fragment;

import com.ss.sportido.activity.exploreFeed.HomeTabDetails;

/**
 * One sport tab of the players screen: the tab's title and the fragment shown under it.
 */
public class PlayersTabDetails extends HomeTabDetails {

    public PlayersTabDetails(String tabName, Fragment fragment) {
        super(tabName, fragment);
    }
}
