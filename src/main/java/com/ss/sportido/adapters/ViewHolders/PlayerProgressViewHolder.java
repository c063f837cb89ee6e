/*
 * Loading-indicator row for player lists that exposes its progressBar1 spinner. It extends
 * PlayerViewHolders so it fits the same holder type.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.view.View;
import android.widget.ProgressBar;

import com.ss.sportido.R;

public class PlayerProgressViewHolder extends PlayerViewHolders {

    public ProgressBar progressBar;

    public PlayerProgressViewHolder(View view) {
        super(view);

        progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);

    }
}
