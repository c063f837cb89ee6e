// Stand-in for the AOSP time picker library (com.android.datetimepicker): the clock-face view a
// picked time comes from.
package com.android.datetimepicker.time;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RadialPickerLayout extends FrameLayout {
    public RadialPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
