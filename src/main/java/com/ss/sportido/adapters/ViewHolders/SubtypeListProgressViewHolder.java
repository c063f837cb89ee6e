/*
 * Loading-indicator row for the subtype list that exposes its progressBar1 view. It extends
 * SubtypeListViewHolder so it fits that list's holder type.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.view.View;
import android.widget.ProgressBar;

import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.subtype.SubtypeListViewHolder;

public class SubtypeListProgressViewHolder extends SubtypeListViewHolder {

    public ProgressBar progressBar;


    public SubtypeListProgressViewHolder(View view) {
        super(view);

        progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);

    }
}
