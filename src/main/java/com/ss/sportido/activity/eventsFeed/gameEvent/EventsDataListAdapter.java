/*
 * Shows a paged list of day groups, where each row holds a date heading and a nested vertical list
 * of that day's events drawn by GameEventsListAdapter. The constructor attaches a scroll listener
 * to the given RecyclerView. That listener asks the OnLoadMoreListener for more data near the end,
 * then blocks further requests through the shared loading flag until the caller invokes setLoaded.
 * A null entry at the end of the list is drawn as a spinner row instead of a day group, so a
 * caller can show progress by appending null and remove it once data arrives.
 */
package com.ss.sportido.activity.eventsFeed.gameEvent;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.utilities.OrdinalSuperscriptFormatter;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

public class EventsDataListAdapter extends RecyclerView.Adapter<EventsDataViewHolder> {

    private Context mContext;
    private ArrayList<EventsDataModel> eventModelList;
    private UserPreferences pref;
    private String callType;

    private OnLoadMoreListener onLoadMoreListener;
    /**
     * True from the moment a load is requested until setLoaded is called; while it is set,
     * scrolling never fires onLoadMore again.
     */
    private boolean loading;
    private int lastVisibleItem, totalItemCount;
    private final int VIEW_PROG = -1;
    private int visibleThreshold = 1;
    private OrdinalSuperscriptFormatter formatter;

    public EventsDataListAdapter(Context mContext, RecyclerView rv, ArrayList<EventsDataModel> eventModelList, String callTyp) {
        this.eventModelList = eventModelList;
        this.mContext = mContext;
        pref = new UserPreferences(mContext);
        callType = callTyp;
        formatter = new OrdinalSuperscriptFormatter(new SpannableStringBuilder());

        // The listener is attached only when the RecyclerView already has a LinearLayoutManager at
        // construction time, so the layout manager must be set before this adapter is created or
        // paging never triggers.
        if (rv.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv.getLayoutManager();

            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // With a threshold of 1, loading starts once the last visible position is
                    // within one row of the end; e.g. 10 items with last visible position 9 gives
                    // 10 <= 10, so a load is requested.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // The flag is set before calling out so that repeated scroll callbacks
                        // cannot request the same page twice.
                        loading = true;
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                    }
                }
            });
        }
    }

    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public EventsDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // VIEW_PROG is -1, a value getItemViewType never returns for a data row, so it cannot
        // clash with a position-based type.
        if (viewType == VIEW_PROG) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
            return new EventsProgressViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.events_data_list_item, parent, false);
            return new EventsDataViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(EventsDataViewHolder holder, int position) {

        // The spinner row has no model of its own, since its list entry is the null placeholder,
        // so it skips all data binding.
        if (holder.getItemViewType() != VIEW_PROG) {

            final EventsDataModel event = eventModelList.get(position);

            holder.tvEventDate.setVisibility(View.VISIBLE);
            // The formatted date is split on commas, and the middle part is parsed as a day
            // number. For example, a value shaped "Sat,21,Mar" becomes "Sat, 21st Mar". When the
            // date is empty, the label keeps whatever text it already had.
            if (!event.getDate().isEmpty()) {
                String d = Utilities.getEventHeadFormatDate(event.getDate());
                String[] separated = d.split(",");
                holder.tvEventDate.setText(String.format("%s, %s %s", separated[0], getDateWithOrdinalValue(Integer.parseInt(separated[1])), separated[2]));
                formatter.format(holder.tvEventDate);
            }

            // Grey out the heading when the day's first event has already started
            if (event.getEvents().size() > 0) {
                // Only the first event of the day decides the heading colour. A positive
                // difference from now to its start keeps the heading black and hides the past
                // banner; otherwise the heading uses the disabled colour and the banner follows
                // the model's past flag. Days without events leave the colours untouched.
                if (Utilities.getTimeDifferenceInSec(Utilities.getCurrentDateTime(), event.getEvents().get(0).getEvent_start()) > 0) {
                    holder.img_calender.setColorFilter(ContextCompat.getColor(mContext, R.color.black));
                    holder.tvEventDate.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    holder.rl_past.setVisibility(View.GONE);
                } else {
                    holder.img_calender.setColorFilter(ContextCompat.getColor(mContext, R.color.disable_button_bg));
                    holder.tvEventDate.setTextColor(ContextCompat.getColor(mContext, R.color.disable_button_bg));
                    if (event.getPastEvent()) {
                        holder.rl_past.setVisibility(View.VISIBLE);
                    } else {
                        holder.rl_past.setVisibility(View.GONE);
                    }
                }
            }

            // A fresh inner adapter and layout manager are created on every bind, so the nested
            // list always reflects this day's current event list.
            GameEventsListAdapter adapter = new GameEventsListAdapter(mContext, event.getEvents(), callType);
            holder.rvEventsData.setHasFixedSize(true);
            holder.rvEventsData.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            holder.rvEventsData.setAdapter(adapter);

        } else {
            ((EventsProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    private class EventsProgressViewHolder extends EventsDataViewHolder {
        public ProgressBar progressBar;

        public EventsProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);

        }
    }

    /**
     * Turns a day of the month into its English ordinal; 11, 12 and 13 fall to the default and get
     * "th", while 22 gives "22nd".
     */
    private String getDateWithOrdinalValue(int date) {
        switch (date) {
            case 1:
            case 21:
            case 31:
                return date + "st";
            case 2:
            case 22:
                return date + "nd";
            case 3:
            case 23:
                return date + "rd";
            default:
                return date + "th";
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty instead of failing here.
        if (eventModelList != null) {
            return eventModelList.size();
        } else {
            return 0;
        }
    }

    // Every row is its own view type; a trailing null item is shown as the progress row
    @Override
    public int getItemViewType(int position) {
        // Because each data row returns its own position, a holder is never reused for another
        // position. For example, with 5 entries and the last one null, position 4 is VIEW_PROG and
        // positions 0 to 3 return 0 to 3.
        return (position >= eventModelList.size() - 1 && eventModelList.get(eventModelList.size() - 1) == null) ? VIEW_PROG : position;
    }
}
