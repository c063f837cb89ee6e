/*
 * Looks up the event card's views once and gives its nested invitee list a vertical
 * LinearLayoutManager, so the parent adapter only has to attach an adapter when binding.
 */
package com.ss.sportido.activity.eventsFeed.eventRequest;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.utilities.RoundImage;

public class EventRequestParentViewHolder extends RecyclerView.ViewHolder {

    public TextView tv_slot_left;
    public RecyclerView rv_event_requests;
    public TextView tv_event_time_location;
    public TextView tv_view_event;
    public RoundImage img_sport;

    public EventRequestParentViewHolder(View view) {

        super(view);
        tv_slot_left = view.findViewById(R.id.tv_slot_left);
        rv_event_requests = view.findViewById(R.id.rv_event_requests);
        // Set once per card here, because a RecyclerView without a layout manager shows no rows.
        rv_event_requests.setLayoutManager(new LinearLayoutManager(view.getContext()));

        tv_event_time_location = view.findViewById(R.id.tv_event_time_location);
        tv_view_event = view.findViewById(R.id.tv_view_event);
        img_sport = view.findViewById(R.id.img_sport);

    }
}
