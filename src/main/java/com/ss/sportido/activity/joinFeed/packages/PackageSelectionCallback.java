/*
 * Lets a package list report a tapped package and its position.
 */
package com.ss.sportido.activity.joinFeed.packages;

public interface PackageSelectionCallback {
    void onPackageSelection(int adapterPosition, PackagesModel.PackageModel packageData);
}
