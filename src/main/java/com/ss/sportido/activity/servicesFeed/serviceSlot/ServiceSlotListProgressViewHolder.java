/*
 * Holds the loading footer row: it extends ServiceSlotListViewHolder and looks up only the
 * progress bar, which ServiceSlotListAdapter sets to indeterminate.
 */
package com.ss.sportido.activity.servicesFeed.serviceSlot;

import android.view.View;
import android.widget.ProgressBar;

import com.ss.sportido.R;

public class ServiceSlotListProgressViewHolder extends ServiceSlotListViewHolder {
    public ProgressBar progressBar;
    public ServiceSlotListProgressViewHolder(View v) {
        super(v);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
    }
}
