/*
 * Holds the view references for one event card in a RecyclerView list. They are looked up once in
 * the constructor, so binding code can fill the title, organiser, location, distance, duration,
 * time, cost, join count, join and going labels, images and player table without repeated lookups.
 */
package com.ss.sportido.activity.eventsFeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.utilities.RoundImage;

public class EventViewHolder extends RecyclerView.ViewHolder {

    public TextView eventTitle_tv, orgnizer_name_tv_tv;
    public TextView location_name_tv, distance_tv, eventJoinCost_tv, people_join_tv;
    public TextView durationOfEvent_tv, timeToGo_tv;
    public RelativeLayout head_event_bg_rl;
    public ImageView sportBGView;
    public TableLayout player_tl;
    public TextView join_tv, going_tv;
    public RoundImage profile_image;

    /**
     * findViewById returns null for an id missing from the inflated layout, so the item layout
     * must contain every id below.
     */
    public EventViewHolder(View itemView) {
        super(itemView);
        head_event_bg_rl = itemView.findViewById(R.id.head_event_bg_rl);
        eventTitle_tv = itemView.findViewById(R.id.event_title_tv);
        orgnizer_name_tv_tv = itemView.findViewById(R.id.orgnizer_name_tv);
        location_name_tv = itemView.findViewById(R.id.location_name_tv);
        distance_tv = itemView.findViewById(R.id.distance_tv);
        durationOfEvent_tv = itemView.findViewById(R.id.durationOfEvent_tv);
        // Field and id names differ here: timeToGo_tv binds time_tv, and join_tv and going_tv bind
        // the *_event_txt ids.
        timeToGo_tv = itemView.findViewById(R.id.time_tv);
        eventJoinCost_tv = itemView.findViewById(R.id.eventJoinCost_tv);
        people_join_tv = itemView.findViewById(R.id.people_join_tv);
        join_tv = itemView.findViewById(R.id.join_event_txt);
        going_tv = itemView.findViewById(R.id.going_event_txt);

        profile_image = itemView.findViewById(R.id.profile_image);
        sportBGView = itemView.findViewById(R.id.sportido_event_img);
        player_tl = itemView.findViewById(R.id.player_tableLayout);
    }
}
