/*
 * Loading-row holder for the services list; runs every card view lookup of MyServiceViewHolder and
 * adds the progress bar.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.view.View;
import android.widget.ProgressBar;

import com.ss.sportido.R;

public class MyServicesProgressViewHolder extends MyServiceViewHolder
{
    public ProgressBar progressBar;
    public MyServicesProgressViewHolder(View view)
    {
        super(view);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
    }

}
