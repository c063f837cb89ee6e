/*
 * Binds one card of an events widget and routes taps on it to other screens. The constructor finds
 * the card's views, keeps the fragment and the event list, and registers this holder on five
 * views. onClick reads the event at the current adapter position. The host image and the sport
 * name or details area open the platform event landing screen when the event is flagged "1";
 * otherwise they open the host's profile or the user event landing screen. The create-event
 * controls open event creation. Every branch except the host-profile one logs an analytics event.
 * A private helper turns the event's going-players JSON into profile models and opens a player
 * list.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.CreateEventActivity;
import com.ss.sportido.activity.eventsFeed.PaidEvent.SportidoEventLanding;
import com.ss.sportido.activity.eventsFeed.UserEventLanding;
import com.ss.sportido.activity.playersFeed.CommonPlayersListActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.ProfileModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.RoundImage;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class WidgetUserEventsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


    /**
     * Event Post UI Items
     */
    public TextView  sportName_tv, dateOfEventDay_tv, dateOfEventDate_tv, dateOfEventMonth_tv,locationName_tv,
            maxCountTv,goingCountTv,myDateOfEventDay_tv, myDateOfEventDate_tv, myDateOfEventMonth_tv, skillTv, time_tv, distance_tv;
    public RoundImage profile_image, myProfilePic;
    public LinearLayout player_image_ll, progressLl;
    public CardView cv_event_base;
    public View progressView;
    public ImageView skillImageView, sportido_image;
    public RelativeLayout createEventBtnRl;
    public LinearLayout  createNewEventLl,basicDetailsLl;

    /**
     * Same list the caller passes in, indexed by adapter position.
     */
    private ArrayList<EventModel> eventList;
    /**
     * Replaced on each click by the tapped view's context.
     */
    private Context mContext;
    private Fragment mFragment;


    /**
     * Rebuilt on each click. The analytics maps read the user id from it.
     */
    private UserPreferences pref;

    public WidgetUserEventsViewHolder(Fragment fragment, View itemView, ArrayList<EventModel> event_list) {
        super(itemView);
        cv_event_base = itemView.findViewById(R.id.cv_event_base);
        distance_tv = itemView.findViewById(R.id.distance_txt);
        goingCountTv = itemView.findViewById(R.id.going_count_tv);
        maxCountTv = itemView.findViewById(R.id.max_count);
        progressView = itemView.findViewById(R.id.progress_view);
        skillTv = itemView.findViewById(R.id.textView_skill);
        skillImageView = itemView.findViewById(R.id.imageView_skill);
        sportido_image = itemView.findViewById(R.id.sportido_image);
        myProfilePic = itemView.findViewById(R.id.my_image);
        profile_image = itemView.findViewById(R.id.host_image);
        progressLl = itemView.findViewById(R.id.progress_ll);
        sportName_tv = itemView.findViewById(R.id.sport_name_tv);
        dateOfEventDay_tv = itemView.findViewById(R.id.date_time_tv);
        dateOfEventDate_tv = itemView.findViewById(R.id.date_tv_date);
        dateOfEventMonth_tv = itemView.findViewById(R.id.date_tv_month);
        time_tv = itemView.findViewById(R.id.time_tv);
        locationName_tv = itemView.findViewById(R.id.locality_tv);


        myDateOfEventDay_tv = itemView.findViewById(R.id.date_time_tv_);
        myDateOfEventDate_tv = itemView.findViewById(R.id.date_tv_date_);
        myDateOfEventMonth_tv = itemView.findViewById(R.id.date_tv_month_);
        player_image_ll = itemView.findViewById(R.id.player_image_ll);
        createEventBtnRl = itemView.findViewById(R.id.create_event_btn_rl);
        createNewEventLl = itemView.findViewById(R.id.create_event_ll);
        basicDetailsLl = itemView.findViewById(R.id.basic_details_ll);

        this.eventList = event_list;
        this.mFragment = fragment;

        // Only these five views send taps to onClick; the remaining fields are for display only.
        sportName_tv.setOnClickListener(this);
        profile_image.setOnClickListener(this);

        createEventBtnRl.setOnClickListener(this);
        createNewEventLl.setOnClickListener(this);
        basicDetailsLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        mContext = v.getContext();
        pref = new UserPreferences(mContext);
        // Skips taps while the adapter position is NO_POSITION (-1), for example while the item is
        // being removed.
        if (getAdapterPosition() >= 0) {
            // Declared final so the anonymous HashMap initialisers below can capture it.
            final EventModel event = eventList.get(getAdapterPosition());

            if (v.getId() == profile_image.getId()) {
                // Any flag value other than "1" (ignoring case) takes the else branch.
                if (event.getEvent_is_sportido().equalsIgnoreCase("1")) {
                    Intent intent = new Intent(mContext, SportidoEventLanding.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The position travels as a string under this exact key, next to the full
                    // event model.
                    intent.putExtra("postion_id", String.valueOf(getAdapterPosition()));
                    intent.putExtra("EventModel", event);
                    mContext.startActivity(intent);
                    AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_eventwidget_event", new HashMap<String, Object>() {{
                        put("player_id",pref.getUserId());
                        put("event_id", event.getEvent_id());
                        put("type", "Sportido Event");
                    }});

                } else {
                    // For events not flagged "1", the host image opens the host's profile by host
                    // id, and no analytics event is logged.
                    Intent intent = new Intent(mContext, PlayersProfile.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Player_id", event.getEvent_host_id());
                    mContext.startActivity(intent);
                }
            } else if (v.getId() == sportName_tv.getId() || v.getId() == basicDetailsLl.getId()) {
                if (event.getEvent_is_sportido().equalsIgnoreCase("1")) {
                    Intent intent = new Intent(mContext, SportidoEventLanding.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("postion_id", String.valueOf(getAdapterPosition()));
                    intent.putExtra("EventModel", event);
                    mContext.startActivity(intent);
                    AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_eventwidget_event", new HashMap<String, Object>() {{
                        put("player_id",pref.getUserId());
                        put("event_id", event.getEvent_id());
                        put("type", "Sportido Event");
                    }});

                } else {
                    // User events open a separate landing screen with the same extras as the
                    // flagged branch.
                    Intent intent = new Intent(mContext, UserEventLanding.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("postion_id", String.valueOf(getAdapterPosition()));
                    intent.putExtra("EventModel", event);
                    mContext.startActivity(intent);

                    AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_eventwidget_event", new HashMap<String, Object>() {{
                        put("player_id",pref.getUserId());
                        put("event_id", event.getEvent_id());
                        put("type", "User Event");
                    }});

                }

            } else if (v.getId() == createEventBtnRl.getId() || v.getId() == createNewEventLl.getId()) {
                Intent intent = new Intent(mContext, CreateEventActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Type","EventCreate");
                mContext.startActivity(intent);

                // This overload is called with an empty string as its second argument.
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "create_event_fromlist", "");
            }
        }
    }

    /**
     * Parses the event's going-players string as a JSON array and builds one ProfileModel per
     * element. Every element needs player_id, name and fb_id, or getString throws and the whole
     * list is dropped.
     */
    private void switchToGoingPlayerListing(EventModel event_list_data, Context context) {
        try {
            JSONArray eventGoingPlayers = new JSONArray(event_list_data.getEvent_players_going());
            ArrayList<ProfileModel> playersList = new ArrayList<>();
            for (int k = 0; k < eventGoingPlayers.length(); k++) {
                ProfileModel playerModel = new ProfileModel();
                playerModel.setUser_id(eventGoingPlayers.getJSONObject(k).getString("player_id"));
                playerModel.setName(eventGoingPlayers.getJSONObject(k).getString("name"));
                playerModel.setFb_id(eventGoingPlayers.getJSONObject(k).getString("fb_id"));

                // A JSON null picture becomes an empty string instead of the text "null".
                playerModel.setDp_image(eventGoingPlayers.getJSONObject(k).isNull("dp_image") ? "" :
                        eventGoingPlayers.getJSONObject(k).getString("dp_image"));
                playersList.add(playerModel);
            }
            // An empty array opens nothing.
            if (playersList.size() > 0) {
                Intent intent = new Intent(context, CommonPlayersListActivity.class);
                intent.putExtra("players_list", playersList);
                intent.putExtra("Title", "Players Going");
                intent.putExtra("Type", "Mutual Friends");
                context.startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


}
