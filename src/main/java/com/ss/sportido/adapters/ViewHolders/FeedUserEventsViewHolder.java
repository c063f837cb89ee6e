/*
 * Backs the home-feed widget for the user's own events, which holds a title, a nested list, a
 * view-more control and a create-event card. In the constructor, only the create-event button is
 * given this holder as its click listener. Tapping it opens CreateEventActivity in "EventCreate"
 * mode and logs an analytics event.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.CreateEventActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.adapters.HomeFeedAdapter;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.RoundImage;

import java.util.ArrayList;

/**
 * onClick compares the tapped view's id with the profile picture and the create-event button.
 */
public class FeedUserEventsViewHolder extends HomeFeedsViewHolders implements View.OnClickListener {

    public TextView widgetTitle, widgetSubTitle;
    public RecyclerView provider_recycler_view;
    public RoundImage myProfilePic;
    public RelativeLayout moreViewRl, createEventBtnRl;
    public LinearLayout eventListingLl;

    public TextView moretxt, startGameTv,
            myDateOfEventDay_tv, myDateOfEventDate_tv, myDateOfEventMonth_tv;
    public CardView createEventCv;

    private Context mContext;
    private UserPreferences pref;
    private HomeFeedAdapter adapter;
    private ArrayList<Object> feedList;

    private Fragment mFragment;

    /**
     * The adapter, feed list and fragment are stored for this row; the lookups above must match
     * ids in the widget's layout.
     */
    public FeedUserEventsViewHolder(Fragment mFragment, HomeFeedAdapter adapter, View itemView, ArrayList<Object> feedList) {
        super(itemView);

        widgetTitle = itemView.findViewById(R.id.widgetTitle);

        provider_recycler_view = itemView.findViewById(R.id.recycler_view_list);
        moreViewRl = itemView.findViewById(R.id.viewMoreRl);
        moretxt = itemView.findViewById(R.id.viewMore);

        startGameTv = itemView.findViewById(R.id.start_game_txt);
        myProfilePic = itemView.findViewById(R.id.my_image);
        myDateOfEventDay_tv = itemView.findViewById(R.id.date_time_tv_);
        myDateOfEventDate_tv = itemView.findViewById(R.id.date_tv_date_);
        myDateOfEventMonth_tv = itemView.findViewById(R.id.date_tv_month_);
        createEventBtnRl = itemView.findViewById(R.id.create_event_btn_rl);
        eventListingLl = itemView.findViewById(R.id.event_list_ll);
        createEventCv = itemView.findViewById(R.id.create_event_cv);


        this.adapter = adapter;
        this.feedList = feedList;

        this.mFragment = mFragment;

        // This is the only view whose listener is set in this class.
        createEventBtnRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The context and preferences are taken fresh from the tapped view on each tap.
        mContext = v.getContext();
        pref = new UserPreferences(mContext);
        // Taps are ignored while the holder has no adapter position (-1).
        if(getAdapterPosition() >= 0){
            if(v.getId() == myProfilePic.getId()){
                Intent intent = new Intent(mContext, PlayersProfile.class);
                // NEW_TASK lets startActivity run even when the view's context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Player_id", pref.getUserId());
                mContext.startActivity(intent);
            } else if(v.getId() == createEventBtnRl.getId()){
                Intent intent = new Intent(mContext, CreateEventActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Type", "EventCreate");
                mContext.startActivity(intent);
                // Logged after the screen is launched, with an empty string as the extra argument.
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "create_event_fromwidget", "");
            }

        }
    }


}
