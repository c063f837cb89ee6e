/*
 * Feed row holder that only looks up its nested RecyclerView; it sets no adapter, layout or
 * listeners itself.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public class FeedExploreOffersViewHolder extends HomeFeedsViewHolders {


    public RecyclerView provider_recycler_view;

    public FeedExploreOffersViewHolder(View itemView) {
        super(itemView);

        provider_recycler_view = (RecyclerView) itemView.findViewById(R.id.recycler_view_list);
    }
}
