/*
 * Feed row holder for a friend list widget: it looks up the title, nested list, view-more row and
 * why-important row so the adapter can bind them, and adds no behavior of its own.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public class FeedFriendListViewHolder extends HomeFeedsViewHolders {

    public RecyclerView friends_recycler_view;
    public RelativeLayout moreViewRl;
    public RelativeLayout whyImpRl;
    public TextView moretxt;
    public TextView widgetTitle, widgetSubTitle;

    public FeedFriendListViewHolder(View itemView) {
        super(itemView);

        widgetTitle = (TextView) itemView.findViewById(R.id.widgetTitle);
        friends_recycler_view = (RecyclerView) itemView.findViewById(R.id.recycler_view_list);
        // The view-more row; moretxt below is its label.
        moreViewRl = (RelativeLayout) itemView.findViewById(R.id.viewMoreRl);
        whyImpRl = (RelativeLayout) itemView.findViewById(R.id.why_important_rl);
        moretxt = (TextView) itemView.findViewById(R.id.viewMore);
    }
}
