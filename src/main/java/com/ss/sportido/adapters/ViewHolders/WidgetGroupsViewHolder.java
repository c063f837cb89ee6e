/*
 * Holds a groups widget in the home feed: a title, a nested RecyclerView for groups, and a
 * view-more row with its label. It extends HomeFeedsViewHolders so it fits the home feed holder
 * type.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public class WidgetGroupsViewHolder extends HomeFeedsViewHolders {

    /**
     * The nested list shows nothing until binding code gives it an adapter and a layout manager;
     * this holder only looks it up.
     */
    public RecyclerView recycler_view_groups;

    public RelativeLayout moreViewRl;
    public TextView moretxt , widgetTitle;

    public WidgetGroupsViewHolder(View itemView) {
        super(itemView);

        this.widgetTitle = (TextView) itemView.findViewById(R.id.widgetTitle);

        recycler_view_groups = (RecyclerView) itemView.findViewById(R.id.recycler_view_groups);

        moreViewRl = (RelativeLayout) itemView.findViewById(R.id.viewMoreRl);

        moretxt = (TextView) itemView.findViewById(R.id.viewMore);
    }
}
