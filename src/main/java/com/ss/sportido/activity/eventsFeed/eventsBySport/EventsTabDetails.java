package com.ss.sportido.activity.eventsFeed.eventsBySport;

import androidx.fragment.app.Fragment;

import com.ss.sportido.activity.exploreFeed.HomeTabDetails;

/**
 * One sport tab of the games screen: the tab's title and the fragment shown under it.
 */
public class EventsTabDetails extends HomeTabDetails {

    public EventsTabDetails(String tabName, Fragment fragment) {
        super(tabName, fragment);
    }
}
