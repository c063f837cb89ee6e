/*
 * Callback contract to open a chosen package model.
 */
package com.ss.sportido.activity.servicesFeed.callBacks;

import com.ss.sportido.models.PackageModel;

public interface CallSelectedPackage {
    void openSelectedPackage(PackageModel packageModel);
}
