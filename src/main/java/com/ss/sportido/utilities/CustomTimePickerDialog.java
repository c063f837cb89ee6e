/*
 * A TimePickerDialog that snaps the minute field to 30-minute steps whenever the time changes, by
 * rewriting the picker's minute from inside its own change callback.
 */
package com.ss.sportido.utilities;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

public class CustomTimePickerDialog extends TimePickerDialog {
    public static final int TIME_PICKER_INTERVAL = 30;
    private boolean mIgnoreEvent = false;

    public CustomTimePickerDialog(Context context, OnTimeSetListener callBack, int hour, int minute, boolean is24HourView) {
        super(context, callBack, hour, minute, is24HourView);
    }

    @Override
    public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
        super.onTimeChanged(timePicker, hourOfDay, minute);
        // setCurrentMinute can call back into this method; the flag makes that nested call skip
        // rounding, so it does not recurse.
        if (!mIgnoreEvent) {
            minute = getRoundedMinute(minute);
            mIgnoreEvent = true;
            timePicker.setCurrentMinute(minute);
            mIgnoreEvent = false;
        }
    }

    /**
     * Off-step minutes round down to the step, except one past a step, which moves up a step: 1
     * gives 30, 29 gives 0, 59 gives 30, and 31 gives 60, which wraps to 0 without changing the
     * hour.
     */
    public static int getRoundedMinute(int minute) {
        if ((minute % TIME_PICKER_INTERVAL) != 0) {
            int minuteFloor = minute - (minute % TIME_PICKER_INTERVAL);
            minute = minuteFloor + (minute == minuteFloor + 1 ? TIME_PICKER_INTERVAL : 0);
            if (minute == 60) minute = 0;
        }
        return minute;
    }
}
