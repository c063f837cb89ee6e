/*
 * Holds a recent-chats widget: a title, a nested RecyclerView for the chat list, and a "view more"
 * area with its label, each found once by id. The item view is also passed to the
 * HomeFeedsViewHolders constructor.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public class WidgetRecentChatViewHolder extends HomeFeedsViewHolders {

    public TextView widgetTitle;
    public RecyclerView recycler_view;
    public RelativeLayout moreViewRl;
    public TextView moretxt;
    public WidgetRecentChatViewHolder(View itemView) {
        super(itemView);
        widgetTitle = itemView.findViewById(R.id.widgetTitle);
        recycler_view = itemView.findViewById(R.id.recycler_view_list);
        moreViewRl = itemView.findViewById(R.id.viewMoreRl);
        moretxt = itemView.findViewById(R.id.viewMore);
    }
}
