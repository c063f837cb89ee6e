/*
 * Shared base for the home feed's view holders; adds nothing beyond RecyclerView.ViewHolder.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HomeFeedsViewHolders extends RecyclerView.ViewHolder
{
    public HomeFeedsViewHolders(View view)
    {
        super(view);
    }


}
