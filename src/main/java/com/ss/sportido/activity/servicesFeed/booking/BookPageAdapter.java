/*
 * Binds one row per sport for the booking list: its title, a nested vertical list of its sub-types
 * through BookPageSubTypeAdapter, an "other sports" header, and a load-more link on the last row.
 * The header goes on the first row bound whose is_added is "0". That row's position is remembered
 * so the header stays with it when rows are rebound. The load-more link raises the adapter's own
 * pageNumber and calls SeeMoreBookPage, which appends rows to the same list this adapter holds.
 * The constructor used decides whether sub-type rows get a CallSubTypeListing and whether paging
 * is active.
 */
package com.ss.sportido.activity.servicesFeed.booking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.callBacks.CallSubTypeListing;
import com.ss.sportido.constants.UserPreferences;

import java.util.ArrayList;
import java.util.List;

public class BookPageAdapter extends RecyclerView.Adapter<BookPageViewHolder> {

    private List<BookSportModel> serviceList;
    private CallSubTypeListing callSubTypeListing = null;
    private Context mContext;
    private SeeMoreBookPage seeMore;
    /**
     * Stays 0 with the first two constructors; load more needs a value above 0, so those lists
     * never page.
     */
    private Integer pageNumber = 0;
    private UserPreferences pref;


    /**
     * True until the header has been placed. After that, only otherSportsPosition can show it.
     */
    private Boolean otherSportsVisible = true;

    /**
     * Position whose row carries the "other sports" header, or -1 until it is chosen.
     */
    private int otherSportsPosition = -1;


    public BookPageAdapter(Context context, ArrayList<BookSportModel> matchList, CallSubTypeListing callSubTypeListing) {
        this.serviceList = matchList;
        this.mContext = context;
        this.callSubTypeListing = callSubTypeListing;
        pref = new UserPreferences(mContext);
    }

    public BookPageAdapter(Context context, List<BookSportModel> matchList) {
        this.serviceList = matchList;
        this.mContext = context;
        pref = new UserPreferences(mContext);
    }

    public BookPageAdapter(Context context, List<BookSportModel> matchList, SeeMoreBookPage seeMore, Integer pageNumber) {
        this.serviceList = matchList;
        this.mContext = context;
        this.seeMore = seeMore;
        this.pageNumber = pageNumber;
        pref = new UserPreferences(mContext);

    }


    @Override
    public BookPageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.book_page_list_view, parent, false);

        return new BookPageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final BookPageViewHolder holder, int position) {
        // A null row is skipped, so the recycled holder keeps whatever it last showed.
        if (serviceList.get(position) == null)
            return;

        final BookSportModel model = serviceList.get(position);
        if (model != null) {
            holder.widgetTitle.setText(model.getSport_name());

            // Without sub-types, the holder's nested list is left as it was.
            if (model.getSport_subtype_list().size() > 0) {

                // The callback variant is used only when a CallSubTypeListing was supplied.
                final BookPageSubTypeAdapter adapter = callSubTypeListing != null ? new BookPageSubTypeAdapter(mContext, model.getSport_subtype_list(), callSubTypeListing) :
                        new BookPageSubTypeAdapter(mContext, model.getSport_subtype_list());
                holder.provider_recycler_view.setHasFixedSize(true);
                holder.provider_recycler_view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                holder.provider_recycler_view.setAdapter(adapter);

            }


            //To visible other sports text msg
            if (model.getIs_added().equalsIgnoreCase("0") && (otherSportsVisible || position == otherSportsPosition)) {
                otherSportsVisible = false;
                otherSportsPosition = position;
                holder.llOtherSports.setVisibility(View.VISIBLE);
            } else {
                holder.llOtherSports.setVisibility(View.GONE);
            }

            //Load more click
            if (serviceList.size() - 1 == position && (pageNumber > 0 && pageNumber < 15)) {
                holder.moretxt.setVisibility(View.VISIBLE);
                holder.moretxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pageNumber += 1;
                        seeMore.seeMoreBookSubType(pageNumber);
                        // INVISIBLE hides the link but keeps its space until the row is bound
                        // again.
                        holder.moretxt.setVisibility(View.INVISIBLE);
                    }
                });
            } else {
                holder.moretxt.setVisibility(View.GONE);
            }

        }

    }


    @Override
    public int getItemCount() {
        return serviceList != null ? serviceList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so a holder is only reused for the same
        // position.
        return position;
    }


}
