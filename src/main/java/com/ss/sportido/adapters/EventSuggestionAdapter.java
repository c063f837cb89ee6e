/*
 * Binds a list of EventModel suggestions to rows of the event_suggestion_listview layout. getView
 * inflates a row once and caches its child views in a ViewHolder kept as the row's tag. On every
 * bind it fills the host, date, distance, locality, time, host picture, action label and going
 * count from the event at that position. Taps on the join label and on the header area go to the
 * CallJoinEvent callback with that row's event. The user id from UserPreferences decides whether
 * the row offers Edit instead of Join.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.callbacks.CallJoinEvent;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class EventSuggestionAdapter extends BaseAdapter {

    /**
     * The constructor replaces this with the caller's list, so the adapter reads that list
     * directly. Changes the caller makes to it appear after notifyDataSetChanged.
     */
    ArrayList<EventModel> eventList = new ArrayList<>();
    UserPreferences pref;
    CallJoinEvent joinEvent;
    Context mContext;
    private LayoutInflater mInflater;

    public EventSuggestionAdapter(Context mContext, ArrayList<EventModel> eventList, CallJoinEvent joinEvent) {
        this.eventList = eventList;
        this.joinEvent = joinEvent;
        this.mContext = mContext;
        // Preferences are read on each bind to compare the event's host id with the current user's
        // id.
        pref = new UserPreferences(mContext);
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getCount() {
        return eventList.size();
    }

    @Override
    public Object getItem(int i) {
        return eventList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is passed in. A recycled row already
        // carries its ViewHolder in its tag, which avoids repeating the findViewById lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.event_suggestion_listview, null);
            viewHolder = new ViewHolder();
            viewHolder.head_event_bg_rl = convertView.findViewById(R.id.head_event_bg_rl);
            viewHolder.organizerName_tv = convertView.findViewById(R.id.service_name_tv);
            viewHolder.locationName_tv = convertView.findViewById(R.id.booking_status_tv);
            viewHolder.distance_tv = convertView.findViewById(R.id.distance_tv);
            viewHolder.dateOfEvent_tv = convertView.findViewById(R.id.date_time_tv);
            viewHolder.time_tv = convertView.findViewById(R.id.time_tv);
            viewHolder.people_join_tv = convertView.findViewById(R.id.goingPlayer_tv);
            viewHolder.date_tv_date = convertView.findViewById(R.id.date_tv_date);
            // This looks up the same date_time_tv id as dateOfEvent_tv, so both holder fields
            // refer to one view. The day text and the Past Event label are both written there.
            viewHolder.date_tv_day = convertView.findViewById(R.id.date_time_tv);
            viewHolder.date_tv_month = convertView.findViewById(R.id.date_tv_month);
            viewHolder.join_tv = convertView.findViewById(R.id.join_tv);
            viewHolder.going_tv = convertView.findViewById(R.id.going_tv);
            viewHolder.basic_details_ll = convertView.findViewById(R.id.basic_details_ll);
            viewHolder.profile_image = convertView.findViewById(R.id.subType_image);
            viewHolder.timeImg = convertView.findViewById(R.id.time_img);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Any exception during the bind is printed, and the row is returned with whatever fields
        // were set before the exception.
        try {
            final EventModel event = eventList.get(position);
            if (event != null) {
                // Fields are set when their source value is non-null and cleared otherwise, so a
                // recycled row does not keep the previous item's text.
                if (event.getEvent_host() != null)
                    viewHolder.organizerName_tv.setText(event.getEvent_host());
                else
                    viewHolder.organizerName_tv.setText("");
                try {
                    String speedo = Utilities.getDateDifferenceEvent(Utilities.getCurrentDateTime(), event.getEvent_start());
                    // A difference containing "less" marks the event as past. The day view is
                    // overwritten then, and the date and month views are cleared.
                    if (speedo.contains("less")) {
                        viewHolder.date_tv_day.setText("Past Event");
                        viewHolder.date_tv_date.setText("");
                        viewHolder.date_tv_month.setText("");
                    } else {
                        // The formatted start is split on commas into day, date and month. For a
                        // string such as Sat,12,Jan the three views get Sat, 12 and Jan. Fewer
                        // than three parts throw inside this try, and the date views keep the text
                        // they already held.
                        String date = Utilities.getFormatDateV3(event.getEvent_start());
                        String[] dates = date.split(",");
                        viewHolder.date_tv_day.setText(dates[0]);
                        viewHolder.date_tv_date.setText(dates[1]);
                        viewHolder.date_tv_month.setText(dates[2]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (event.getEvent_distance() != null) {
                    // The empty-string prefix turns whatever getProperDistance returns into text
                    // for the view.
                    viewHolder.distance_tv.setText("" + Utilities.getProperDistance(event.getEvent_distance()));
                } else {
                    viewHolder.distance_tv.setText("");
                }
                if (event.getEvent_locality() != null) {
                    viewHolder.locationName_tv.setText("" + event.getEvent_locality());
                } else {
                    viewHolder.locationName_tv.setText("");
                }
                // Unlike the fields above, time_tv is written only when a start value exists.
                if (event.getEvent_start() != null) {
                    String time = Utilities.getEventTimeFromDate(event.getEvent_start());
                    viewHolder.time_tv.setText(time);
                }
                if (event.getEvent_host_fb_id() != null) {
                    // Picasso loads the host picture asynchronously, and fit() scales it to the
                    // measured size of the image view.
                    Picasso.get().load(ImageUrl.getProfilePic(event.getEvent_host_fb_id(), event.getEvent_host_dp_image())).fit().into(viewHolder.profile_image);
                }
                // The host check runs first, so the event's host always sees Edit whatever the
                // player relation is. A null host id or relation matches no branch here, and the
                // steps after it still run for this row.
                if (event.getEvent_host_id() != null && event.getEvent_host_id().equalsIgnoreCase(pref.getUserId())) {
                    viewHolder.join_tv.setVisibility(View.GONE);
                    viewHolder.going_tv.setVisibility(View.VISIBLE);
                    viewHolder.going_tv.setText("Edit");

                } else if ("0".equalsIgnoreCase(event.getEvent_player_relation()) || "3".equalsIgnoreCase(event.getEvent_player_relation())) {
                    viewHolder.join_tv.setVisibility(View.VISIBLE);
                    viewHolder.going_tv.setVisibility(View.GONE);
                } else if ("1".equalsIgnoreCase(event.getEvent_player_relation())) {
                    viewHolder.join_tv.setVisibility(View.GONE);
                    viewHolder.going_tv.setVisibility(View.VISIBLE);
                    viewHolder.going_tv.setText("Pending");
                } else if ("2".equalsIgnoreCase(event.getEvent_player_relation())) {
                    viewHolder.join_tv.setVisibility(View.GONE);
                    viewHolder.going_tv.setVisibility(View.VISIBLE);
                    viewHolder.going_tv.setText("Going");
                }
                // Listeners are set again on each bind because the row may be recycled. Each one
                // captures this position's final event, so a tap reports the item currently shown.
                viewHolder.join_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        joinEvent.JoinEvent(event);
                    }
                });
                viewHolder.head_event_bg_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        joinEvent.CallEventLanding(event);
                    }
                });
                try {
                    // The going count is the number of entries in the JSON array. For example, a
                    // value of ["a","b"] shows 2.
                    JSONArray jsonArray = new JSONArray(event.getEvent_players_going());
                    // An empty players array shows a count of zero. A non-JSON value is
                    // logged without stopping the rest of the bind.
                    if (jsonArray.length() > 0) {
                        viewHolder.people_join_tv.setText(String.valueOf(jsonArray.length()));
                    } else {
                        viewHolder.people_join_tv.setText("0");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Holds the looked-up child views of one inflated row. It is stored as the row's tag and
     * reused when the row is recycled.
     */
    static class ViewHolder {
        public ImageView skill_img;
        public TextView eventName_tv;
        public TextView locationName_tv;
        public TextView distance_tv;
        public TextView dateOfEvent_tv;
        public TextView time_tv;
        public TextView people_join_tv;
        public TextView date_tv_date;
        public TextView date_tv_day;
        public TextView date_tv_month;
        public TextView join_tv;
        public TextView going_tv;
        public TextView organizerName_tv;
        public LinearLayout basic_details_ll;
        public RelativeLayout head_event_bg_rl;
        public RoundImage profile_image;
        public ImageView timeImg;
    }

}
