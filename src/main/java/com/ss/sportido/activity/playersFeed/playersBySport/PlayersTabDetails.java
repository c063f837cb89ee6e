package com.ss.sportido.activity.playersFeed.playersBySport;

import androidx.fragment.app.Fragment;

/**
 * One sport tab of the players screen: the tab's title and the fragment shown under it.
 */
public class PlayersTabDetails {
    private final String tabName;
    private final Fragment fragment;

    public PlayersTabDetails(String tabName, Fragment fragment) {
        this.tabName = tabName;
        this.fragment = fragment;
    }

    public String getTabName() {
        return tabName;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
