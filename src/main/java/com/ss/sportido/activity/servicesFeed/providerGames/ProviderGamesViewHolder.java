/*
 * Holds the views of one game card and opens the event's landing screen when the going-players
 * area is tapped. It keeps the adapter's event list so a click can fetch the event at the holder's
 * current adapter position. The adapter fills the public views during onBindViewHolder.
 * switchToGoingPlayerListing turns an event's going-players JSON into profile models and opens a
 * player list screen with them.
 */
package com.ss.sportido.activity.servicesFeed.providerGames;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.eventsFeed.PaidEvent.SportidoEventLanding;
import com.ss.sportido.activity.eventsFeed.UserEventLanding;
import com.ss.sportido.activity.playersFeed.CommonPlayersListActivity;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.ProfileModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ProviderGamesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public CardView cv_games_list;
    public ImageView sportido_image,imageView_cost, img_going_players;
    public TextView textView_cost, skillTv, date_tv, time_tv, spotLeftTv;
    /**
     * Taken from the clicked view on each click, so it is null until the first click.
     */
    private Context mContext;
    /**
     * The same list reference the adapter binds from, so adapter positions index it directly.
     */
    private ArrayList<EventModel> feedList;
    public LinearLayout progressLl;
    public View progressView;
    public TableLayout tl_player;
    public RelativeLayout rl_going_players;

    public ProviderGamesViewHolder(View view, ArrayList<EventModel> feedArrayList) {
        super(view);
        cv_games_list = (CardView) view.findViewById(R.id.cv_games_list);
        sportido_image = (ImageView) view.findViewById(R.id.sportido_image);
        textView_cost = (TextView) view.findViewById(R.id.textView_cost);
        imageView_cost = (ImageView) view.findViewById(R.id.imageView_cost);
        skillTv = (TextView) view.findViewById(R.id.textView_skill);
        date_tv = (TextView) view.findViewById(R.id.date_tv);
        time_tv = (TextView) view.findViewById(R.id.time_tv);
        spotLeftTv = (TextView) view.findViewById(R.id.spot_left_tv);
        tl_player = (TableLayout) view.findViewById(R.id.tl_player);
        img_going_players = (ImageView) view.findViewById(R.id.img_going_players);

        progressView = view.findViewById(R.id.progress_view);
        progressLl = (LinearLayout) view.findViewById(R.id.progress_ll);
        rl_going_players = (RelativeLayout) view.findViewById(R.id.rl_going_players);
        feedList = feedArrayList;
        // Only the going-players area is wired to onClick; the rest of the card has no listener
        // here.
        rl_going_players.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        mContext = view.getContext();
        // getAdapterPosition returns -1 (NO_POSITION) while the holder has no current position,
        // for example after its item was removed, and the check keeps get(-1) from being called.
        if (getAdapterPosition() >= 0) {
            EventModel event = feedList.get(getAdapterPosition());
            if (view.getId() == rl_going_players.getId()) {
                // A Sportido flag of "1" opens the Sportido landing screen, and any other value
                // opens the user event landing; both receive the event under the key "EventModel".
                if(event.getEvent_is_sportido().equalsIgnoreCase("1")){
                    Intent intent = new Intent(mContext, SportidoEventLanding.class);
                    intent.putExtra("EventModel", event);
                    mContext.startActivity(intent);
                }else{
                    Intent intent = new Intent(mContext, UserEventLanding.class);
                    intent.putExtra("EventModel", event);
                    mContext.startActivity(intent);
                }
            }
        }
    }

    /**
     * Builds profile models from the event's going-players JSON and opens the shared player list
     * screen titled "Players Going"; JSON errors are printed and nothing opens.
     */
    private void switchToGoingPlayerListing(EventModel event, Context mContext) {
        try {
            JSONArray jsonArray = new JSONArray(event.getEvent_players_going());
            ArrayList<ProfileModel> playersGoneList = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {
                ProfileModel profileModel = new ProfileModel();
                profileModel.setUser_id(jsonArray.getJSONObject(i).getString("player_id"));
                // Unlike dp_image, which maps JSON null to "", name must be present; a missing key
                // throws JSONException and no screen is started.
                profileModel.setName(jsonArray.getJSONObject(i).getString("name"));
                profileModel.setFb_id(jsonArray.getJSONObject(i).getString("fb_id"));
                profileModel.setDp_image(((jsonArray.getJSONObject(i).isNull("dp_image")) ? "" : jsonArray.getJSONObject(i).getString("dp_image")));
                playersGoneList.add(profileModel);
            }

            // An empty players array opens nothing.
            if (playersGoneList.size() > 0) {
                Intent intent = new Intent(mContext, CommonPlayersListActivity.class);
                // The receiving screen reads the list under "players_list" and the labels under
                // "Title" and "Type".
                intent.putExtra("players_list", playersGoneList);
                intent.putExtra("Title", "Players Going");
                intent.putExtra("Type", "Mutual Friends");
                mContext.startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
