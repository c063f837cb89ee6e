package com.ss.sportido.activity.servicesFeed.servicesBySport;

/**
 * One sport tab of the venues screen: its title and the fragment listing that sport's venues.
 */
public class ServicesTabDetails {
    private String tabName;
    private SportWiseServicesFragment fragment;

    public ServicesTabDetails(String tabName, SportWiseServicesFragment fragment) {
        this.tabName = tabName;
        this.fragment = fragment;
    }

    public String getTabName() {
        return tabName;
    }

    public SportWiseServicesFragment getFragment() {
        return fragment;
    }
}
