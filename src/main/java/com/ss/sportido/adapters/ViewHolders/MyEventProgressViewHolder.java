/*
 * Loading-row holder for the events list; extends the MyEventViewHolders base and only looks up
 * the progress bar.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.view.View;
import android.widget.ProgressBar;

import com.ss.sportido.R;

public class MyEventProgressViewHolder extends MyEventViewHolders
{


    public ProgressBar progressBar;

    public MyEventProgressViewHolder(View view)
    {
        super(view);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);

    }

}
