/*
 * Binds one card per event request, showing date and locality, the sport icon and remaining spots,
 * and nests an EventRequestAdapter for that event's invitees. The outer position goes to the
 * nested adapter as parentPos. The same callback is handed down, so invitee taps reach whoever
 * created this adapter. A "view event" link opens UserEventLanding for the event.
 */
package com.ss.sportido.activity.eventsFeed.eventRequest;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.eventsFeed.UserEventLanding;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

public class EventRequestParentAdapter extends RecyclerView.Adapter<EventRequestParentViewHolder> {

    private EventRequestCallback mCallBack;
    private Context mContext;
    private ArrayList<EventRequestModel> requestModels;

    public EventRequestParentAdapter(Context mContext, ArrayList<EventRequestModel> requestModels, EventRequestCallback callback) {
        this.requestModels = requestModels;
        this.mContext = mContext;
        this.mCallBack = callback;
    }

    public EventRequestParentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_request_parent_list_view, parent, false);
        return new EventRequestParentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EventRequestParentViewHolder holder, final int position) {

        if (requestModels.get(position) != null) {
            final EventRequestModel model = requestModels.get(position);
            // The date is reformatted with the pattern "EEE ,dd MMM" and joined to the locality
            // with " | ".
            holder.tv_event_time_location.setText(String.format("%s | %s", Utilities.getDesireFormatFromDate("EEE ,dd MMM", model.getEvent_date()), model.getLocality()));
            Picasso.get().load(ImageUrl.getDbImageUrl(model.getSport_icon())).fit().into(holder.img_sport);

            // The slot count is parsed from text: 1 reads "1 Spot left", 4 reads "4 Spots left",
            // and 0 or less leaves the inflated text as it is; a non-numeric value throws
            // NumberFormatException.
            if (Integer.parseInt(model.getSlots_left()) > 0) {
                if (Integer.parseInt(model.getSlots_left()) == 1) {
                    holder.tv_slot_left.setText(String.format("%s Spot left", model.getSlots_left()));
                } else {
                    holder.tv_slot_left.setText(String.format("%s Spots left", model.getSlots_left()));
                }
            }

            // A new child adapter is built on every bind and uses the layout manager the holder
            // already set.
            EventRequestAdapter eventRequestAdapter = new EventRequestAdapter(mContext, position, model, model.getInvitee_data(), mCallBack);
            holder.rv_event_requests.setAdapter(eventRequestAdapter);
            eventRequestAdapter.notifyDataSetChanged();

            holder.tv_view_event.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, UserEventLanding.class);
                    // Only the event id is filled in on the EventModel passed to the landing
                    // screen.
                    EventModel model1 = new EventModel();
                    model1.setEvent_id(model.getEvent_id());
                    intent.putExtra("EventModel", model1);
                    mContext.startActivity(intent);

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return requestModels.size();
    }


    /**
     * Using the position as the view type keeps each event's card from being recycled into another
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
