package com.ss.sportido.utilities;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

/**
 * Time picker for venue slots, which start on the hour or the half hour. Any minute the user
 * turns to is moved down to the start of its slot (0-29 to 0, 30-59 to 30).
 */
public class SlotTimePickerDialog extends TimePickerDialog {

    public static final int SLOT_INTERVAL = 30;

    private boolean mIgnoreEvent = false;

    public SlotTimePickerDialog(Context context, OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView) {
        super(context, callBack, hourOfDay, minute, is24HourView);
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        super.onTimeChanged(view, hourOfDay, minute);
        // Setting the minute calls back here; the flag stops that nested call.
        if (!mIgnoreEvent) {
            int rounded = getRoundedMinute(minute);
            if (rounded != minute) {
                mIgnoreEvent = true;
                view.setMinute(rounded);
                mIgnoreEvent = false;
            }
        }
    }

    public static int getRoundedMinute(int minute) {
        return minute - (minute % SLOT_INTERVAL);
    }
}
