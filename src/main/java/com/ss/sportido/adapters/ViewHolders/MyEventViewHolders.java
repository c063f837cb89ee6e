/*
 * Shared base for the event list's view holders; adds nothing beyond RecyclerView.ViewHolder.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyEventViewHolders extends RecyclerView.ViewHolder
{
    public MyEventViewHolders(View view)
    {
        super(view);
    }


}
