/*
 * Callback contract to open a list for a type string.
 */
package com.ss.sportido.activity.servicesFeed.callBacks;

public interface CallSubTypeListing {
    void openSubTypeList(String type);
}
