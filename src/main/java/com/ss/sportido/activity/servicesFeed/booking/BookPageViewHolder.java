/*
 * Caches the views of one inflated row so the adapter that binds it can set them without repeated
 * findViewById calls. These are a title, a "view more" text and its container, a nested
 * RecyclerView for a sub-list, and the other-sports, search and wallet sections with the wallet
 * info text.
 */
package com.ss.sportido.activity.servicesFeed.booking;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public class BookPageViewHolder extends RecyclerView.ViewHolder{

    public TextView widgetTitle,moretxt;
    public TextView widgetSubTitle,walletInfoTv;
    public RecyclerView provider_recycler_view;
    public RelativeLayout moreViewRl,llOtherSports,searchRl,walletBalRl;

    public BookPageViewHolder(View view) {
        super(view);

        widgetTitle=(TextView)view.findViewById(R.id.widgetTitle);
        provider_recycler_view=(RecyclerView)view.findViewById(R.id.recycler_view_list);
        moreViewRl=(RelativeLayout)view.findViewById(R.id.viewMoreRl);
        moretxt=(TextView)view.findViewById(R.id.viewMore);
        llOtherSports = (RelativeLayout)view.findViewById(R.id.ll_other_sports);
        searchRl = view.findViewById(R.id.search_rl);
        walletBalRl = view.findViewById(R.id.wallet_bal_rl);
        walletInfoTv=view.findViewById(R.id.wallet_info_txt);
    }
}
