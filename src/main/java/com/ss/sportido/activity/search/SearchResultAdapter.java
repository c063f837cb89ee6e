/*
 * Shows a list of search sections, each with a title chosen from its search type and a nested
 * vertical list built by SearchResultContentAdapter. When searchFor is non-empty and a
 * SeeMoreResults callback was given, each section shows at most two items and, if its count is
 * above two, an "N Results" link that passes the section to callBackMoreResults. Sections with no
 * items are hidden. getItemViewType returns the position, so RecyclerView treats every row as its
 * own view type.
 */
package com.ss.sportido.activity.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.constants.UserPreferences;

import java.util.ArrayList;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultViewHolder> {
    private ArrayList<SearchResultModel> resultModelList;
    private Context mContext;
    private UserPreferences pref;
    private String searchFor;
    /**
     * Left null by the three-argument constructor, which turns off both the two-item limit and the
     * results link.
     */
    private SeeMoreResults moreResults;

    public SearchResultAdapter(Context context, String searchFor, ArrayList<SearchResultModel> data,
                               SeeMoreResults moreResults) {
        this.resultModelList = data;
        this.mContext = context;
        this.searchFor = searchFor;
        this.moreResults = moreResults;
        pref = new UserPreferences(context);
    }

    public SearchResultAdapter(Context context, String searchFor, ArrayList<SearchResultModel> data) {
        this.resultModelList = data;
        this.mContext = context;
        this.searchFor = searchFor;
        pref = new UserPreferences(context);
    }

    @NonNull
    @Override
    public SearchResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View list_item = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_result_list_view, parent, false);
        return new SearchResultViewHolder(list_item);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchResultViewHolder holder, final int position) {
        if (resultModelList.get(position) != null) {
            final SearchResultModel model = resultModelList.get(position);
            if (model != null) {
                // A section whose list is empty is hidden rather than removed, so positions stay
                // aligned with resultModelList.
                if (model.getSearch_type_list().size() > 0) {
                    holder.ll_base_result.setVisibility(View.VISIBLE);
                    // For subtype_list, an empty searchFor gives the title "Book" and a keyword
                    // gives "Categories".
                    if (model.getSearch_type().equalsIgnoreCase("subtype_list") && searchFor.isEmpty()) {
                        holder.widgetTitle.setText("Book");
                    } else if (model.getSearch_type().equalsIgnoreCase("subtype_list")) {
                        holder.widgetTitle.setText("Categories");
                    } else if (model.getSearch_type().equalsIgnoreCase("recent_viewed")) {
                        holder.widgetTitle.setText("Recently Viewed");
                    } else if (model.getSearch_type().equalsIgnoreCase("players_list")) {
                        holder.widgetTitle.setText("Player");
                    } else if (model.getSearch_type().equalsIgnoreCase("recent_chat")) {
                        holder.widgetTitle.setText("Recent Contacts");
                    } else if (model.getSearch_type().equalsIgnoreCase("provider_list")) {
                        holder.widgetTitle.setText(model.getSubtype());
                    }

                    SearchResultContentAdapter contentAdapter;

                    // For example, a section of 5 items with keyword "ten" and a callback set
                    // shows only items 0 and 1 through subList(0, 2).
                    if (model.getSearch_type_list().size() > 2 && moreResults != null && !searchFor.isEmpty()) {
                        contentAdapter = new SearchResultContentAdapter(mContext,
                                model.getSearch_type_list().subList(0, 2),
                                moreResults);
                    } else {
                        contentAdapter = new SearchResultContentAdapter(mContext,
                                model.getSearch_type_list(),
                                moreResults);
                    }

                    holder.provider_recycler_view.setHasFixedSize(true);
                    holder.provider_recycler_view.setLayoutManager(new LinearLayoutManager(mContext,
                            LinearLayoutManager.VERTICAL, false));
                    holder.provider_recycler_view.setAdapter(contentAdapter);

                    if (!searchFor.isEmpty() && moreResults != null) {
                        // getCount must hold a number: a count of "7" shows "7 Results", while a
                        // non-numeric count throws NumberFormatException.
                        if (Integer.parseInt(model.getCount()) > 2) {
                            String count = model.getCount() + " Results";
                            holder.moretxt.setText(count);
                            holder.moretxt.setVisibility(View.VISIBLE);
                            holder.rl_viewMore.setVisibility(View.VISIBLE);

                            holder.moretxt.setOnClickListener(view -> {
                                if (moreResults != null) {
                                    moreResults.callBackMoreResults(model);
                                }
                            });
                        } else {
                            // Visibility is set in every branch so a holder that is bound again
                            // does not keep an earlier state.
                            holder.moretxt.setVisibility(View.GONE);
                            holder.rl_viewMore.setVisibility(View.GONE);
                        }
                    } else {
                        holder.moretxt.setVisibility(View.GONE);
                        holder.rl_viewMore.setVisibility(View.GONE);
                    }
                } else {
                    holder.ll_base_result.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (resultModelList != null) {
            return resultModelList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Because each position is its own view type, a holder is only reused for the same
        // position.
        return position;
    }
}
