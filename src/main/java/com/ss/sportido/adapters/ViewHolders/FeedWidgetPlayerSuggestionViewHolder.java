/*
 * Holds view references for a home-feed widget row of player suggestions: a title, a nested
 * RecyclerView and a view-more area. The constructor looks these views up and keeps the adapter,
 * feed list and fragment it receives. It fills in no content and sets no listeners.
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

public class FeedWidgetPlayerSuggestionViewHolder extends HomeFeedsViewHolders {

    public TextView widgetTitle, widgetSubTitle;
    public RecyclerView provider_recycler_view;
    public RelativeLayout moreViewRl;
    public TextView moretxt;
    private HomeFeedAdapter adapter;
    private ArrayList<Object> feedList;
    private Fragment mFragment;
    private Context mContext;

    private UserPreferences pref;

    public FeedWidgetPlayerSuggestionViewHolder(Fragment mFragment, HomeFeedAdapter mAdapter, View itemView, ArrayList<Object> feedList) {
        super(itemView);
        widgetTitle = (TextView) itemView.findViewById(R.id.widgetTitle);
        // The inner RecyclerView is exposed as a public field, and this holder sets no adapter or
        // layout manager on it.
        provider_recycler_view = (RecyclerView) itemView.findViewById(R.id.recycler_view_list);
        moreViewRl = (RelativeLayout) itemView.findViewById(R.id.viewMoreRl);
        moretxt = (TextView) itemView.findViewById(R.id.viewMore);

        this.adapter = mAdapter;
        this.feedList = feedList;
        this.mFragment = mFragment;

    }

}
