/*
 * Binds the home feed's explore header: a welcome heading, a subheading, and shortcuts for
 * players, venues and services, and games. A tap on the players or venues shortcut logs an
 * analytics event. It then opens the player finder for the user's first saved sport, or asks the
 * hosting HomeActivity to switch tabs.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.FindPlayerActivity;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.AddAnalytics;

public class WidgetExploreHeaderViewHolder extends HomeFeedsViewHolders implements View.OnClickListener {

    public TextView welcomeHeadTv, subHeadingTv, playersTv, venuesServicesTv, gamesTv;
    private Context mContext;

    public WidgetExploreHeaderViewHolder(View itemView) {
        super(itemView);

        welcomeHeadTv = (TextView) itemView.findViewById(R.id.welcome_head_txt);
        subHeadingTv = (TextView) itemView.findViewById(R.id.sub_heading_txt);
        playersTv = (TextView) itemView.findViewById(R.id.players_tv);
        venuesServicesTv = (TextView) itemView.findViewById(R.id.venues_services_tv);
        gamesTv = (TextView) itemView.findViewById(R.id.games_tv);

        // The context is taken once from the item view and serves both to start activities and as
        // a HomeActivity. The tab-switch branches cast it, so this header must be inflated with a
        // HomeActivity context or those taps throw ClassCastException.
        mContext = itemView.getContext();

        playersTv.setOnClickListener(this);
        venuesServicesTv.setOnClickListener(this);
        gamesTv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == playersTv.getId()) {
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_header_people", "");
            // If the shared mysportList holds at least one sport, the first one goes to
            // FindPlayerActivity as "Sport_model". If the list is empty, the tap switches to tab 2
            // instead.
            if (DataConstants.mysportList.size()>0) {
                SportModel filter = DataConstants.mysportList.get(0);
                    Intent playersIntent = new Intent(mContext, FindPlayerActivity.class);
                    playersIntent.putExtra("Sport_model", filter);
                    mContext.startActivity(playersIntent);
                } else {
                ((HomeActivity) mContext).callTabChanged(2);
                }
        } else if (v.getId() == venuesServicesTv.getId()) {
            // The venues and services shortcut always goes to tab 3 after logging.
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_header_place", "");
            ((HomeActivity) mContext).callTabChanged(3);
        } else if (v.getId() == gamesTv.getId()) {
        }
    }
}
