/*
 * Row holder for the events feed's loading item: it keeps EventViewHolder's setup and also exposes
 * the spinner found under progressBar1.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.view.View;
import android.widget.ProgressBar;

import com.ss.sportido.R;
import com.ss.sportido.activity.eventsFeed.EventViewHolder;

public class EventProgressViewHolder extends EventViewHolder {
    public ProgressBar progressBar;

    public EventProgressViewHolder(View view) {
        super(view);
        progressBar =  view.findViewById(R.id.progressBar1);
    }
}
