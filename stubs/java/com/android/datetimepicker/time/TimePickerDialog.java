// Stand-in for the AOSP time picker library (com.android.datetimepicker): the listener a picked
// time is reported to (hour of day 0-23, minute).
package com.android.datetimepicker.time;

public class TimePickerDialog {

    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
    }
}
