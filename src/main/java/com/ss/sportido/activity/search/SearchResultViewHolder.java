/*
 * Looks up the parts of a grouped search-result row once per holder so binders can fill them: the
 * title, the view-more text and container, the nested list and the base layout.
 */
package com.ss.sportido.activity.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public class SearchResultViewHolder extends RecyclerView.ViewHolder {

    public TextView widgetTitle, moretxt;
    public RecyclerView provider_recycler_view;
    public LinearLayout ll_base_result;
    public RelativeLayout rl_viewMore;

    public SearchResultViewHolder(View itemView) {
        super(itemView);
        // Each lookup returns null if the inflated layout lacks that id.
        widgetTitle = (TextView) itemView.findViewById(R.id.widgetTitle);
        provider_recycler_view = (RecyclerView) itemView.findViewById(R.id.recycler_view_list);
        moretxt = (TextView) itemView.findViewById(R.id.viewMore);
        ll_base_result = (LinearLayout) itemView.findViewById(R.id.ll_base_result);
        rl_viewMore = (RelativeLayout) itemView.findViewById(R.id.rl_viewMore);
    }
}
