/*
 * Binds a group's games to recycled rows of sport, date and place text, and makes each row open
 * the game's landing screen.
 */
package com.ss.sportido.activity.chatGroups;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ss.sportido.R;
import com.ss.sportido.activity.eventsFeed.PaidEvent.SportidoEventLanding;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

/**
 * The upcoming games of a group on its landing; a tap opens the game.
 */
public class GroupEventAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<GroupEventModel> events;

    public GroupEventAdapter(Context context, ArrayList<GroupEventModel> events) {
        this.mContext = context;
        this.events = events;
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Object getItem(int position) {
        return events.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable ids, so the position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; every text and the click listener are set again below,
        // so nothing carries over from its previous game.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.row_group_event, parent, false);
        }
        // A missing date leaves the date text empty rather than formatted. A missing host shows
        // the locality alone; otherwise " | Hosted by " and the host name follow the locality.
        final GroupEventModel event = events.get(position);
        ((TextView) convertView.findViewById(R.id.group_event_sport)).setText(event.getSport_name());
        ((TextView) convertView.findViewById(R.id.group_event_date)).setText(event.getEvent_date() == null ? ""
                : String.format("%s, %s", Utilities.getSportidoGamesFormatDate(event.getEvent_date()),
                Utilities.getEventTimeFromDate(event.getEvent_date())));
        ((TextView) convertView.findViewById(R.id.group_event_locality)).setText(event.getHost_name() == null
                ? event.getLocality() : String.format("%s | Hosted by %s", event.getLocality(), event.getHost_name()));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The landing gets a model carrying only the event id, so none of this row's other
                // fields go with it.
                EventModel eventModel = new EventModel();
                eventModel.setEvent_id(event.getEvent_id());
                Intent intent = new Intent(mContext, SportidoEventLanding.class);
                intent.putExtra("EventModel", eventModel);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
