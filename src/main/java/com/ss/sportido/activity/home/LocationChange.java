/*
 * Static flags, shared process-wide and all starting false, that code elsewhere can set and read
 * to signal location changes for four separate areas.
 */
package com.ss.sportido.activity.home;

public class LocationChange {

    // Boolean variable responsible for location updation
    public static Boolean isPlayerLocationUpdate = false;
    public static Boolean isProviderLocationUpdate = false;
    public static Boolean isExploreLocationUpdate = false;
    public static Boolean isGameEventLocationUpdate = false;

}
