package com.ss.sportido.adapters.ViewHolders;

import android.view.View;
import android.widget.ProgressBar;

import com.ss.sportido.R;

/**
 * Loading row at the end of the home feed and notification lists (layout progressbar_item).
 */
public class ProgressViewHolder extends HomeFeedsViewHolders {

    public ProgressBar progressBar;

    public ProgressViewHolder(View view) {
        super(view);
        progressBar = view.findViewById(R.id.progressBar1);
    }
}
