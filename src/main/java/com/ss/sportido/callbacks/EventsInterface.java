/*
 * One callback takes a LocationModel to change location; four no-argument callbacks cover adding a
 * location, adding sports, sport settings and closing.
 */
package com.ss.sportido.callbacks;

import com.ss.sportido.models.LocationModel;

public interface EventsInterface {
    void changeLocation(LocationModel model);
    void AddLocationCallback();
    void AddMoreSportsCallback();
    void SportSettingCallback();
    void CloseDraweCallback();
}
