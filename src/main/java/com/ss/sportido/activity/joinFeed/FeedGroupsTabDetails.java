/*
 * Pairs a tab title with the fragment that tab shows. The fragment can be either a
 * NewSportGroupsFragment or an AllGroupsFragment, and the constructor used decides which one.
 */
package com.ss.sportido.activity.joinFeed;

import com.ss.sportido.activity.joinFeed.viewAll.AllGroupsFragment;

public class FeedGroupsTabDetails {
    private String tabName;
    private NewSportGroupsFragment fragment;
    private AllGroupsFragment groupFragment;

    /**
     * Use this constructor for a sport-groups tab. It leaves groupFragment null.
     */
    public FeedGroupsTabDetails(String tabName, NewSportGroupsFragment fragment) {
        this.tabName = tabName;
        this.fragment = fragment;
    }

    /**
     * Use this constructor for an all-groups tab. It leaves fragment null, so callers must check
     * which getter returns a non-null value.
     */
    public FeedGroupsTabDetails(String tabName, AllGroupsFragment groupFragment) {
        this.tabName = tabName;
        this.groupFragment = groupFragment;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public NewSportGroupsFragment getFragment() {
        return fragment;
    }

    public void setFragment(NewSportGroupsFragment fragment) {
        this.fragment = fragment;
    }

    public AllGroupsFragment getGroupFragment() {
        return groupFragment;
    }

    public void setGroupFragment(AllGroupsFragment groupFragment) {
        this.groupFragment = groupFragment;
    }
}
