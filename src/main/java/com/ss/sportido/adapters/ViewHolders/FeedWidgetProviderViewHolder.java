/*
 * Holds the views of a provider widget in the home feed: a title, a nested RecyclerView for its
 * items and a view-more row with its label. The constructor only looks these views up and keeps
 * the fragment, adapter and shared feed list; it registers no click listeners itself.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.adapters.HomeFeedAdapter;
import com.ss.sportido.constants.UserPreferences;

import java.util.ArrayList;

public class FeedWidgetProviderViewHolder extends HomeFeedsViewHolders {

    private Context mContext;
    public TextView widgetTitle;
    public TextView widgetSubTitle;
    public RecyclerView provider_recycler_view;
    public RelativeLayout moreViewRl;
    public TextView moretxt;
    private HomeFeedAdapter adapter;
    private ArrayList<Object> feedList;
    private Fragment mFragment;
    private UserPreferences pref;

    public FeedWidgetProviderViewHolder(Fragment fragment, HomeFeedAdapter adapter, final View view, ArrayList<Object> feedList) {
        super(view);

        widgetTitle = view.findViewById(R.id.widgetTitle);
        // The nested list gets no layout manager or adapter here; whoever binds the holder must
        // supply both before it can show items.
        provider_recycler_view = view.findViewById(R.id.recycler_view_list);
        moreViewRl = view.findViewById(R.id.viewMoreRl);
        moretxt = view.findViewById(R.id.viewMore);


        this.adapter = adapter;
        this.feedList = feedList;
        mFragment = fragment;
    }
}
