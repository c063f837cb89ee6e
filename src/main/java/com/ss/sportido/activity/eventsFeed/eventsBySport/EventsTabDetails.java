package com.ss.sportido.activity.eventsFeed.eventsBySport;

import androidx.fragment.app.Fragment;

/**
 * One sport tab of the games screen: the tab's title and the fragment shown under it.
 */
public class EventsTabDetails {
    private final String tabName;
    private final Fragment fragment;

    public EventsTabDetails(String tabName, Fragment fragment) {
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
