package com.ss.sportido.utilities;

import android.content.Context;

/**
 * LinearLayoutManager for lists set to wrap_content inside a scrolling parent. androidx's
 * LinearLayoutManager auto-measures, so it already sizes such lists to their items; this type is
 * what those screens name.
 */
public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
