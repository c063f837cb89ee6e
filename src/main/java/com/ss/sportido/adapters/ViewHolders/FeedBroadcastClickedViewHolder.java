/*
 * Holds the views of a home-feed widget: a title, a nested RecyclerView of players, a
 * common-friends table and a row leading to all players. They are looked up once so the feed
 * adapter can fill them and attach handlers.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public class FeedBroadcastClickedViewHolder extends HomeFeedsViewHolders {
    public TextView widgetTitle;
    public TableLayout common_friends;
    public RecyclerView friends_recycler_view;

    public RelativeLayout moreViewRl;

    public FeedBroadcastClickedViewHolder(View view)
    {
        super(view);
        widgetTitle = (TextView) view.findViewById(R.id.widgetTitle);

        friends_recycler_view = view.findViewById(R.id.rv_players);
        common_friends = view.findViewById(R.id.common_friends);
        moreViewRl = view.findViewById(R.id.rl_all_players);

    }
}
