package com.ss.sportido.utilities;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical LinearLayoutManager for feeds whose lists are replaced while a layout is pending. The
 * RecyclerView "Inconsistency detected" IndexOutOfBoundsException is logged instead of crashing,
 * and predictive animations are off, since they are what trip over the replaced data.
 */
public class MyLinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {

    private static final String TAG = MyLinearLayoutManager.class.getSimpleName();

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "RecyclerView inconsistency", e);
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
