/*
 * Reverse-geocodes one point off the main thread and reports to the caller's handler however the
 * lookup ends. Each call to getAddressFromLocation starts a new thread. That thread asks the
 * platform Geocoder for at most one address and builds the text. Its finally block then posts the
 * message, so a failed lookup still produces a reply on the handler's thread.
 */
package com.ss.sportido.activity.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Looks up the address of a point on a background thread and hands it to the given handler as
 * message 1 with the text under "address": "Address:" followed by one line per part (sub
 * locality, locality, state). When no address is found the text reads "Unable to get address".
 */
public class LocationAddress {
    private static final String TAG = "LocationAddress";

    public void getAddressFromLocation(final double latitude, final double longitude,
                                       final Context context, final Handler handler) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                String result = null;
                try {
                    Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                    // getFromLocation blocks on network I/O, which is why this runs on its own
                    // thread. An IOException when no geocoding service is reachable lands in the
                    // catch, and the fallback text is sent instead.
                    List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
                    if (addressList != null && addressList.size() > 0) {
                        Address address = addressList.get(0);
                        List<String> parts = new ArrayList<>();
                        if (address.getSubLocality() != null) parts.add(address.getSubLocality());
                        if (address.getLocality() != null) parts.add(address.getLocality());
                        if (address.getAdminArea() != null) parts.add(address.getAdminArea());
                        // The full first address line is used only when none of the three named
                        // parts is present.
                        if (parts.isEmpty() && address.getAddressLine(0) != null) parts.add(address.getAddressLine(0));
                        if (!parts.isEmpty()) {
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < parts.size(); i++) {
                                // Every part after the first gets a newline and a comma, so parts
                                // A, B and C give "Address:A" + "\n, B" + "\n, C".
                                sb.append(i == 0 ? "" : "\n").append(i == 0 ? parts.get(i) : ", " + parts.get(i));
                            }
                            result = "Address:" + sb;
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Unable to connect to Geocoder", e);
                } finally {
                    Message message = Message.obtain();
                    message.setTarget(handler);
                    message.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putString("address", result != null ? result : "Address:Unable to get address for this location.");
                    message.setData(bundle);
                    message.sendToTarget();
                }
            }
        };
        thread.start();
    }
}
