/*
 * Offsets every RecyclerView item except the first by 45 pixels to the left, so neighbouring items
 * overlap.
 */
package org.ixnoto.android.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class OverlapDecoration extends RecyclerView.ItemDecoration {
    private static final int horOverlap = -45;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Item 0 keeps a zero offset, so the row starts flush.
        if (parent.getChildAdapterPosition(view) == 0){
            return;
        }
        outRect.set(horOverlap, 0, 0, 0);
    }
}
