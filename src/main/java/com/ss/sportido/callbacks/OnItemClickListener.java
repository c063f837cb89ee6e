/*
 * Click callback that reports the clicked View together with its position.
 */
package com.ss.sportido.callbacks;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
