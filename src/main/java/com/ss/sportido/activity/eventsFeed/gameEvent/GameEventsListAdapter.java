/*
 * Renders each event of a single day as a card, filling in the time, locality, skill, host and
 * cost, attendance wording, a fill bar and the remaining spots from one EventModel.
 * onBindViewHolder sets the fields in turn and hands the host picture, fill bar and spot count to
 * helper methods. It also wires the card click to open a landing screen chosen by the event's own
 * flag and logs an analytics event alongside. The stored UserPreferences supplies the current
 * user's id and picture wherever the card refers to the viewer.
 */
package com.ss.sportido.activity.eventsFeed.gameEvent;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.eventsFeed.PaidEvent.SportidoEventLanding;
import com.ss.sportido.activity.eventsFeed.UserEventLanding;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

public class GameEventsListAdapter extends RecyclerView.Adapter<GameEventsListViewHolder> {

    private Context mContext;
    private ArrayList<EventModel> eventModelList;
    private String callType;
    private UserPreferences pref;

    public GameEventsListAdapter(Context mContext, ArrayList<EventModel> eventModelList, String callType) {
        this.eventModelList = eventModelList;
        this.mContext = mContext;
        this.callType = callType;
        pref = new UserPreferences(mContext);

    }


    @Override
    public GameEventsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_events_list_item, parent, false);
        return new GameEventsListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final GameEventsListViewHolder holder, int position) {
        final EventModel event = eventModelList.get(position);

        // Colours are set unconditionally, so a bind never inherits tinting left by a holder's
        // earlier use.
        holder.img_locality.setColorFilter(ContextCompat.getColor(mContext, R.color.app_text_color));
        holder.img_time.setColorFilter(ContextCompat.getColor(mContext, R.color.app_text_color));
        holder.tv_event_time.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color));
        holder.tv_locality.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color));
        holder.tv_going.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color));
        holder.tv_spot_left.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color));
        holder.image_more_option.setColorFilter(ContextCompat.getColor(mContext, R.color.BlueV3));
        holder.image_going.setVisibility(View.GONE);

        // Only the string "1", ignoring case, marks a skill match and tints the line green.
        if (event.getEvent_skill_match().equalsIgnoreCase("1")) {
            holder.tv_event_cost_skill.setTextColor(ContextCompat.getColor(mContext, R.color.event_progress_green));
        } else {
            holder.tv_event_cost_skill.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_2));
        }

        // A named part of the day is shown as is; any other timing falls back to a clock time
        // derived from the start timestamp.
        if (event.getEvent_timing().equalsIgnoreCase("Morning") || event.getEvent_timing().equalsIgnoreCase("Afternoon") || event.getEvent_timing().equalsIgnoreCase("Evening")) {
            holder.tv_event_time.setText(event.getEvent_timing());
        } else {
            String time = Utilities.getEventTimeFromDate(event.getEvent_start());
            holder.tv_event_time.setText(time);
        }

        if (event.getEvent_locality() != null) {
            holder.tv_locality.setText(String.format("%s", event.getEvent_locality()));
            holder.tv_locality.setVisibility(View.VISIBLE);
        } else {
            holder.tv_locality.setVisibility(View.GONE);
        }

        // Indexes 0 and 1 both read Beginner, so a skill of "0" or "1" and a missing skill give
        // the same label. A comma list such as "2,3" reads Multiple, and a single value is used as
        // an index, so "3" gives Advance.
        int[] arr = {R.string.Beginner, R.string.Beginner, R.string.Intermediate, R.string.Advance, R.string.Prof, R.string.Multiple};

        String skill;
        if (event.getEvent_sport_skill() == null) {
            skill = mContext.getString(arr[1]);
        } else if (event.getEvent_sport_skill().contains(",")) {
            skill = mContext.getString(arr[5]);
        } else {
            skill = mContext.getString(arr[Integer.valueOf(event.getEvent_sport_skill())]);
        }

        // Without a host name only the skill is shown; with one, the host line is built and the
        // per-head cost is appended only when it is positive.
        if (event.getEvent_host() == null || event.getEvent_host().isEmpty()) {
            holder.tv_event_cost_skill.setText(String.format("%s", skill));
        } else {
            if (Double.parseDouble(event.getEvent_split_cost()) > 0) {//Cost
                // Compares the cost with its truncated value to tell whole amounts from fractional
                // ones; "150.0" prints as 150, while "150.5" keeps the raw string.
                if (Double.parseDouble(event.getEvent_split_cost()) > (int) Double.parseDouble(event.getEvent_split_cost())) {
                    holder.tv_event_cost_skill.setText(String.format("Hosted by %s %s %s %s %s%s Per Head", event.getEvent_host(), mContext.getString(R.string.dot_center), skill, mContext.getString(R.string.dot_center), mContext.getString(R.string.rs), event.getEvent_split_cost()));
                } else {
                    holder.tv_event_cost_skill.setText(String.format("Hosted by %s %s %s %s %s%s Per Head", event.getEvent_host(), mContext.getString(R.string.dot_center), skill, mContext.getString(R.string.dot_center), mContext.getString(R.string.rs), String.valueOf((int) Double.parseDouble(event.getEvent_split_cost()))));
                }
            } else {
                holder.tv_event_cost_skill.setText(String.format("Hosted by %s %s %s", event.getEvent_host(), mContext.getString(R.string.dot_center), skill));
            }
        }
        // The players-going count gets one added, so "4" gives 5, while a missing count gives 0,
        // which the wording below handles separately.
        int going = event.getEvent_players_going() != null ? Integer.parseInt(event.getEvent_players_going()) + 1 : 0;

        // Past events get a different card background
        if (Utilities.getTimeDifferenceInSec(Utilities.getCurrentDateTime(), event.getEvent_start()) > 0) {
            holder.ll_event_details.setBackgroundResource(R.color.white);
        } else {
            holder.ll_event_details.setBackgroundResource(R.color.event_past_bg);
        }

        // For a relation of "1" the wording counts the viewer among those going, so going 5 reads
        // "You & 4 Others Going". For any other relation, a count of 0 reads as waiting and any
        // other count is shown as is.
        if (event.getEvent_player_relation().equalsIgnoreCase("1")) {
            if (going == 0) {
                holder.tv_going.setText(String.format("%s | ", "You're Going"));
            } else if (going == 1) {
                holder.tv_going.setText(String.format("You're Going | "));
            } else if (going == 2) {
                holder.tv_going.setText(String.format("You & 1 Other Going | "));
            } else if (going > 2) {
                holder.tv_going.setText(String.format("You & %s Others Going | ", going - 1));
            }
        } else {
            if (going == 0) {
                holder.tv_going.setText(String.format("%s | ", "Waiting for Participants"));
            } else {
                holder.tv_going.setText(String.format("%s Going | ", going));
            }
        }

        Picasso.get().load("http://images.example/" + event.getEvent_sport_image()).fit().into(holder.img_event_sport);

        // Visibility of the host row and pictures is reset before the branches below, and each
        // branch hides only what it does not use.
        holder.img_sportido_event.setVisibility(View.GONE);
        holder.img_event_sport.setVisibility(View.VISIBLE);
        holder.rl_host.setVisibility(View.VISIBLE);
        holder.img_host.setVisibility(View.VISIBLE);
        // Hosting takes precedence over the relation value, so a host who also has relation "1"
        // sees the hosting text. The pending count picks a singular suffix, a plural suffix or
        // none.
        if (event.getEvent_is_host().equalsIgnoreCase("1")) {

            if (Integer.parseInt(event.getEvent_players_pending()) == 1) {
                holder.tv_host_name.setText(String.format("%s | 1 Pending Request", "You're Hosting"));
            } else if (Integer.parseInt(event.getEvent_players_pending()) > 1) {
                holder.tv_host_name.setText(String.format("%s | %s Pending Request", "You're Hosting", event.getEvent_players_pending()));
            } else {
                holder.tv_host_name.setText(String.format("%s", "You're Hosting"));
            }

            Picasso.get().load(ImageUrl.getProfilePic(pref.getUserFbId(), pref.getUserDpImage())).fit().into(holder.img_host);

        } else if (event.getEvent_player_relation().equalsIgnoreCase("1")) {
            Picasso.get().load(ImageUrl.getProfilePic(pref.getUserFbId(), pref.getUserDpImage())).fit().into(holder.img_host);
            holder.tv_host_name.setText(String.format("%s", "You are going"));

        } else if (event.getEvent_player_relation().equalsIgnoreCase("2")) {
            updateHostImage(holder, event);
            holder.tv_host_name.setText(String.format("%s has invited you", event.getEvent_host()));

        } else if (event.getEvent_player_relation().equalsIgnoreCase("3")) {
            holder.img_host.setVisibility(View.GONE);
            holder.tv_host_name.setText(String.format("%s", "Request Pending Approval"));

        } else {
            holder.rl_host.setVisibility(View.GONE);
        }

        updateGoingProgress(holder, event);
        updateSpotLeft(holder, event);

        // The listener captures this position's event, which travels to the landing screen as the
        // "EventModel" extra. An is_sportido flag of "1" opens SportidoEventLanding and anything
        // else opens UserEventLanding; both log the same event name with a different type.
        holder.ll_event_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (event.getEvent_is_sportido().equalsIgnoreCase("1")) {
                    Intent intent = new Intent(mContext, SportidoEventLanding.class);
                    intent.putExtra("EventModel", event);
                    mContext.startActivity(intent);
                    AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_event_eventlisting", new HashMap<String, Object>() {
                        {
                            put("player_id", pref.getUserId());
                            put("event_id", event.getEvent_id());
                            put("type", "Sportido Event");

                        }
                    });
                } else {
                    Intent intent = new Intent(mContext, UserEventLanding.class);
                    intent.putExtra("EventModel", event);
                    mContext.startActivity(intent);
                    AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_event_eventlisting", new HashMap<String, Object>() {
                        {
                            put("player_id", pref.getUserId());
                            put("event_id", event.getEvent_id());
                            put("type", "User Event");
                        }
                    });
                }
            }
        });
    }

    private void updateHostImage(final GameEventsListViewHolder holder, final EventModel model) {
        // The picture is hidden only when both the social id and the uploaded image are empty;
        // otherwise both are passed to ImageUrl to build its source.
        if (model.getEvent_host_fb_id().isEmpty() && model.getEvent_host_dp_image().isEmpty()) {
            holder.img_host.setVisibility(View.GONE);
        } else {
            Picasso.get().load(ImageUrl.getProfilePic(model.getEvent_host_fb_id(), model.getEvent_host_dp_image())).fit().into(holder.img_host);
            holder.img_host.setVisibility(View.VISIBLE);
        }
    }

    private void updateGoingProgress(final GameEventsListViewHolder holder, final EventModel event) {
        // Sizing waits for a global layout pass because the parent's measured width is zero before
        // the views have been laid out.
        holder.progressLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener immediately makes the sizing run once per bind instead of
                // on every later layout.
                holder.progressLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int minPlayers = event.getEvent_min_players() != null ? Integer.parseInt(event.getEvent_min_players()) : 1;
                int maxPlayers = event.getEvent_max_players() != null ? Integer.parseInt(event.getEvent_max_players()) : 0;
                int going = event.getEvent_players_going() != null ? Integer.parseInt(event.getEvent_players_going()) + 1 : 0;
                // Below the minimum, the share is taken of the minimum; otherwise it is taken of
                // the maximum, or set to 100 when no maximum is known. For example, min 4 with
                // going 2 gives 50, and min 4, max 10, going 6 gives 60, so a 400 px parent yields
                // 240 px.
                int spot = minPlayers > going ? (going * 100) / minPlayers : (maxPlayers > 0 ? (going * 100) / maxPlayers : 100);
                int goingWidth = ((View) holder.progressLl.getParent()).getMeasuredWidth() * spot / 100;

                // New RelativeLayout params replace the old ones, which requires the bar's parent
                // to be a RelativeLayout; the measured height is carried over unchanged.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(goingWidth, holder.progressLl.getMeasuredHeight());
                holder.progressLl.setLayoutParams(params);
                // Yellow marks an event still short of its minimum, red one whose count equals the
                // maximum exactly, and green everything in between.
                if (minPlayers > going) {
                    holder.progressLl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.event_progress_yellow));
                } else if (maxPlayers == going) {
                    holder.progressLl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.AppThemeRed));
                } else {
                    holder.progressLl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.event_progress_green));
                }

            }
        });

    }

    /**
     * This uses the same going count as the bind, with one added. Reaching max reads "Event Full",
     * otherwise the remainder is shown. For example, max 10 with going 9 gives "1 Spot left".
     */
    private void updateSpotLeft(final GameEventsListViewHolder holder, final EventModel model) {
        int maxPlayers = model.getEvent_max_players() != null ? Integer.parseInt(model.getEvent_max_players()) : 0;
        int going = model.getEvent_players_going() != null ? Integer.parseInt(model.getEvent_players_going()) + 1 : 0;

        // A missing maximum counts as 0, so such an event always reads "Event Full"; otherwise,
        // max 10 with going 7 gives "3 Spots left".
        if (going >= maxPlayers) {

            holder.tv_spot_left.setText("Event Full");

        } else {
            int spot = maxPlayers - going;
            if (spot == 1) {
                holder.tv_spot_left.setText(String.format("%s Spot left", String.valueOf(spot)));
            } else {
                holder.tv_spot_left.setText(String.format("%s Spots left", String.valueOf(spot)));
            }
        }
    }

    @Override
    public int getItemCount() {
        if (eventModelList != null)
            return eventModelList.size();
        else return 0;
    }

    /**
     * Each card gets its own view type, so a holder is only ever reused at the same position;
     * onCreateViewHolder ignores the type and inflates the same layout for all cards.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
