package com.ss.sportido.activity.exploreFeed;

import androidx.fragment.app.Fragment;

/**
 * One sport tab of the explore feed: the tab's title and the fragment shown under it.
 */
public class HomeTabDetails {
    private final String tabName;
    private final Fragment fragment;

    public HomeTabDetails(String tabName, Fragment fragment) {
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
