// Stand-in for the Places compat library (a Google web service): hands out a GeoDataClient that
// answers from a small list of localities it holds.
package com.google.android.libraries.places.compat;

import android.content.Context;

public class Places {
    public static GeoDataClient getGeoDataClient(Context context) {
        return new GeoDataClient();
    }
}
