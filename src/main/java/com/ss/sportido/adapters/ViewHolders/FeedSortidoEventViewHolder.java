/*
 * Handles taps on a feed card for a paid event. The constructor finds the card's views and
 * registers itself as the click listener for the image, title, pay button and share icon. On each
 * tap it maps the current adapter position into the shared feed list and casts that entry to
 * EventModel. It then either opens the event landing screen, marking it "PayNow" for the pay
 * button, or shares the event externally and logs an analytics event.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.eventsFeed.PaidEvent.SportidoEventLanding;
import com.ss.sportido.activity.share.ShareOutSide;
import com.ss.sportido.adapters.HomeFeedAdapter;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.utilities.AddAnalytics;

import java.util.ArrayList;

public class FeedSortidoEventViewHolder extends HomeFeedsViewHolders implements View.OnClickListener {
    public TextView eventTitle_tv, location_name_tv, time_tv, eventDateTime_tv, payNow_tv, other_tv;
    public ImageView sportBGView,sportImage,timeImg;
    private Context context;
    private UserPreferences pref;
    ShareOutSide shareContent;
    private HomeFeedAdapter adapter;
    /**
     * The adapter's own list object, so positions from getAdapterPosition index straight into it;
     * entries at this holder's positions are cast to EventModel.
     */
    private ArrayList<Object> feedList;
    public TableLayout goingPlayers_tbl;
    public RelativeLayout friends_rl;
    public ImageView eventShareImg;

    public FeedSortidoEventViewHolder(final Fragment mFragment, HomeFeedAdapter adapter, View itemView, ArrayList<Object> feedList) {
        super(itemView);

        eventTitle_tv = (TextView) itemView.findViewById(R.id.event_title_tv);
        location_name_tv = (TextView) itemView.findViewById(R.id.booking_status_tv);
        time_tv = (TextView) itemView.findViewById(R.id.time_tv);
        eventDateTime_tv = (TextView) itemView.findViewById(R.id.date_time_tv);
        payNow_tv = (TextView) itemView.findViewById(R.id.eventJoinCost_tv);
        other_tv = (TextView) itemView.findViewById(R.id.going_txt2);
        other_tv = (TextView) itemView.findViewById(R.id.going_txt2);
        goingPlayers_tbl = (TableLayout) itemView.findViewById(R.id.common_friends);
        sportBGView = (ImageView) itemView.findViewById(R.id.sportido_event_img);
        eventShareImg = (ImageView) itemView.findViewById(R.id.eventShareImg);
        sportImage = (ImageView) itemView.findViewById(R.id.sport_img);
        timeImg = (ImageView) itemView.findViewById(R.id.time_img);
        friends_rl = itemView.findViewById(R.id.friends_rl);

        this.adapter = adapter;
        this.feedList = feedList;


        // All four listeners route to the single onClick below, which tells them apart by view id.
        sportBGView.setOnClickListener(this);
        eventTitle_tv.setOnClickListener(this);
        eventShareImg.setOnClickListener(this);
        payNow_tv.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The context is taken from the clicked view on every tap rather than cached at
        // construction.
        context = view.getContext();
        pref = new UserPreferences(context);
        int position = getAdapterPosition();
        // NO_POSITION (-1) is reported while the item is being removed or before layout settles;
        // returning here avoids feedList.get(-1) throwing.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The cast throws ClassCastException if the feed entry at this position is not an
        // EventModel.
        EventModel eventInfo = (EventModel) feedList.get(position);

        // The share helper is built on every tap, including taps that only navigate.
        shareContent = new ShareOutSide(context, eventInfo, "Event");

        // The title and the image behave alike and open the landing screen with just the event.
        if (view.getId() == eventTitle_tv.getId() || view.getId() == sportBGView.getId()) {

            Intent i = new Intent(context, SportidoEventLanding.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("EventModel", eventInfo);
            context.startActivity(i);

        } else if (view.getId() == payNow_tv.getId()){

            Intent i = new Intent(context, SportidoEventLanding.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("EventModel", eventInfo);
            // The "Type" extra set to "PayNow" is the only difference from the title and image
            // path.
            i.putExtra("Type", "PayNow");
            context.startActivity(i);

        } else if (view.getId() == eventShareImg.getId()){

            if (shareContent != null) {

                // Passes "Others" as the share label; the analytics event that follows carries an
                // empty payload string.
                shareContent.sharePostOutSide("Others");
                AddAnalytics.addFireBaseAppsFlyerEvent(
                        context, "Clicked_sportidoeventshare", "");
            }
        }
    }
}
