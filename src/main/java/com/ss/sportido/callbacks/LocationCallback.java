/*
 * Location callbacks that set or delete a LocationModel, switch the type by a string, and receive
 * a chosen PlaceArrayAdapter autocomplete entry.
 */
package com.ss.sportido.callbacks;

import com.ss.sportido.activity.addEvent.PlaceArrayAdapter;
import com.ss.sportido.models.LocationModel;

public interface LocationCallback {
    void SetLocation(LocationModel model);
    void switchLocationType(String type);
    void deleteLocation(LocationModel model);
    void placeSelected(PlaceArrayAdapter.PlaceAutocomplete item);
}
