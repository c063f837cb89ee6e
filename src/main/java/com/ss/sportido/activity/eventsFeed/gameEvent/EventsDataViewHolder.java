/*
 * Caches the date label, calendar icon, past-events banner and nested event list of one inflated
 * day row, so the adapter can bind them without repeated lookups.
 */
package com.ss.sportido.activity.eventsFeed.gameEvent;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public class EventsDataViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView rvEventsData;
    public TextView tvEventDate;
    public ImageView img_calender;
    public RelativeLayout rl_past;

    /**
     * The spinner row subclass also runs this constructor, on a layout inflated from a different
     * file.
     */
    public EventsDataViewHolder(View itemView) {
        super(itemView);

        rvEventsData = itemView.findViewById(R.id.recycler_view_events);
        tvEventDate = itemView.findViewById(R.id.tv_event_date);
        img_calender = itemView.findViewById(R.id.img_calender);
        rl_past = itemView.findViewById(R.id.rl_past);


    }
}
