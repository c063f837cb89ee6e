/*
 * Binds a list of event models to RecyclerView rows and asks for more data when the user scrolls
 * to the end. The constructor attaches a scroll listener that calls the load-more callback once,
 * then stays latched until setLoaded is called. A null last element in the list is shown as a
 * spinner row, and every other row is filled by onBindViewHolder. That method sets the date, time,
 * skill, attendance, host and spots-left text, sizes the attendance bar after layout, and opens a
 * landing screen when the row is tapped. The adapter reads the caller's list but never changes it.
 */
package com.ss.sportido.activity.eventsFeed.eventsBySport;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.eventsFeed.PaidEvent.SportidoEventLanding;
import com.ss.sportido.activity.eventsFeed.UserEventLanding;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.OrdinalSuperscriptFormatter;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

public class SportEventsListAdapter extends RecyclerView.Adapter<SportEventsListViewHolder> {
    /**
     * View type for the spinner row. It is negative, so it can never match the positions that
     * getItemViewType returns for ordinary rows.
     */
    private final int VIEW_PROG = -1;
    private Context mContext;
    private ArrayList<EventModel> eventModelList;
    private UserPreferences pref;
    private String callType;

    private int lastVisibleItem, totalItemCount;
    /**
     * Latch that stops repeated load-more calls while a page is being fetched. The scroll listener
     * sets it and only setLoaded clears it.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * With a threshold of 1, loading starts once the last visible position plus one reaches the
     * item count. That happens when the final row, for example position 9 of 10, comes into view.
     */
    private int visibleThreshold = 1;

    private OrdinalSuperscriptFormatter formatter;



    /**
     * The load-more listener is attached only when the RecyclerView already has a
     * LinearLayoutManager. Set the layout manager before creating the adapter, or paging never
     * fires.
     */
    public SportEventsListAdapter(Context mContext, RecyclerView recyclerView, ArrayList<EventModel> eventModelList, String callType) {
        this.eventModelList = eventModelList;
        this.mContext = mContext;
        pref = new UserPreferences(mContext);
        this.callType = callType;
        formatter = new OrdinalSuperscriptFormatter(new SpannableStringBuilder());

        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Every scroll event runs this check, but the loading flag lets only the first
                    // qualifying event through. It is fired even if no listener is set yet, so set
                    // the listener before the user can scroll.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        loading = true;
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                    }
                }
            });
        }
    }

    /**
     * Call this after a page has been appended, or after a failed fetch, so the next scroll to the
     * end can request more data.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public SportEventsListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        SportEventsListViewHolder viewHolder1;
        View itemView1;
        // The spinner layout still goes through the base holder constructor. Its findViewById
        // lookups for views that layout lacks return null, which is harmless because spinner rows
        // skip the event binding.
        if (i == VIEW_PROG) {
            itemView1 = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.progressbar_item, viewGroup, false);

            viewHolder1 = new EventsProgressViewHolder(itemView1);
        } else {
            itemView1 = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.sport_events_list_item, viewGroup, false);
            viewHolder1 = new SportEventsListViewHolder(itemView1);
        }
        return viewHolder1;
    }


    @Override
    public void onBindViewHolder(SportEventsListViewHolder holder, int position) {
        // Event rows are recoloured and reset on every bind because recycled holders keep the
        // state set by earlier binds.
        if (holder.getItemViewType() != VIEW_PROG) {
            EventModel event = eventModelList.get(position);
            holder.img_locality.setColorFilter(ContextCompat.getColor(mContext, R.color.app_text_color));
            holder.img_time.setColorFilter(ContextCompat.getColor(mContext, R.color.app_text_color));
            holder.tv_event_time.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color));
            holder.tv_locality.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color));
            holder.tv_going.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color));
            holder.tv_spot_left.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color));
            holder.image_more_option.setColorFilter(ContextCompat.getColor(mContext, R.color.BlueV3));
            holder.image_going.setVisibility(View.GONE);

            // A skill-match value of "1" shows the skill text in green, and any other value shows
            // it in the light grey text colour.
            if (event.getEvent_skill_match().equalsIgnoreCase("1")) {
                holder.tv_event_cost_skill.setTextColor(ContextCompat.getColor(mContext, R.color.event_progress_green));
            } else {
                holder.tv_event_cost_skill.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_2));
            }

            // Named parts of the day are shown as they are stored. Any other value makes the row
            // show a clock time taken from the event start.
            if (event.getEvent_timing().equalsIgnoreCase("Morning") || event.getEvent_timing().equalsIgnoreCase("Afternoon") || event.getEvent_timing().equalsIgnoreCase("Evening")) {
                holder.tv_event_time.setText(event.getEvent_timing());
            } else {
                String time = Utilities.getEventTimeFromDate(event.getEvent_start());
                holder.tv_event_time.setText(time);
            }

            //event date and month
            holder.tv_date.setText(Utilities.getDesireFormatFromDate("dd", event.getEvent_start()));
            holder.tv_month.setText(Utilities.getDesireFormatFromDate("MMM", event.getEvent_start()));
            holder.tv_day.setText(Utilities.getDayFromDate(event.getEvent_start()));

            if (event.getEvent_locality() != null) {
                holder.tv_locality.setText(String.format("%s", event.getEvent_locality()));
                holder.tv_locality.setVisibility(View.VISIBLE);
            } else {
                holder.tv_locality.setVisibility(View.GONE);
            }


            // Indexes 0 and 1 both map to Beginner. A null skill uses Beginner, and a
            // comma-separated list such as "1,3" uses Multiple. A single value is parsed and must
            // be between 0 and 5 to index the array.
            int[] mapSkillToString = new int[]{R.string.Beginner, R.string.Beginner, R.string.Intermediate, R.string.Advance, R.string.Prof, R.string.Multiple};
            String event_skill;
            if (event.getEvent_sport_skill() == null) {
                event_skill = mContext.getString(mapSkillToString[1]);
            } else if (event.getEvent_sport_skill().contains(",")) {
                event_skill = mContext.getString(mapSkillToString[5]);
            } else {
                event_skill = mContext.getString(mapSkillToString[Integer.parseInt(event.getEvent_sport_skill())]);
            }

            holder.tv_event_cost_skill.setText(String.format("%s", event_skill));

            // One is added to the reported going count, so "3" gives 4. A null count gives 0,
            // which is the only way the zero branches below can be reached.
            int going = event.getEvent_players_going() != null ? Integer.parseInt(event.getEvent_players_going()) + 1 : 0;
            // A positive difference from now to the start gives a white background. Zero or a
            // negative difference gives the past-event background.
            if (Utilities.getTimeDifferenceInSec(Utilities.getCurrentDateTime(), event.getEvent_start()) > 0)
                holder.ll_event_details.setBackgroundResource(R.color.white);
            else
                holder.ll_event_details.setBackgroundResource(R.color.event_past_bg);
            holder.tv_spot_left.setVisibility(View.VISIBLE);

            // Relation "1" produces first-person text. For example, a raw count of "3" gives going
            // 4, which shows "You & 3 Others Going | ".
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
                } else if (going == 1) {
                    // When only one person is counted, the host's name is shown in blue bold HTML
                    // and the spots-left text is hidden.
                    holder.tv_going.setText(Html.fromHtml(String.format("Hosted by %s", getBlueColoredText(event.getEvent_host()))));
                    holder.tv_spot_left.setVisibility(View.GONE);
                } else {
                    holder.tv_going.setText(String.format("%s Going | ", going));

                }
            }

            holder.rl_host.setVisibility(View.VISIBLE);
            holder.img_host.setVisibility(View.VISIBLE);
            // Being the host takes precedence over the relation value. Pending requests are parsed
            // from a string, so "2" shows "You're Hosting | 2 Pending Request" with the number and
            // label in blue.
            if (event.getEvent_is_host().equalsIgnoreCase("1")) {
                if (Integer.parseInt(event.getEvent_players_pending()) == 1) {
                    holder.tv_host_name.setText(Html.fromHtml(String.format("%s | 1 %s", "You're Hosting", getBlueColoredText("Pending Request"))));
                } else if (Integer.parseInt(event.getEvent_players_pending()) > 1) {
                    holder.tv_host_name.setText(Html.fromHtml(String.format("%s | %s %s", "You're Hosting", getBlueColoredText(event.getEvent_players_pending()), getBlueColoredText("Pending Request"))));
                } else {
                    holder.tv_host_name.setText(String.format("%s", "You're Hosting"));
                }
                // Both the host case and relation "1" show the current user's own profile picture
                // from preferences.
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
                // Any relation other than 1, 2 or 3, for a user who is not hosting, hides the
                // whole host row.
                holder.rl_host.setVisibility(View.GONE);
            }

            updateGoingProgress(holder, event);

            updateSpotLeft(holder, event);


            holder.ll_event_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event flag picks the landing screen, and the same flag sets the "type"
                    // field of the analytics event sent after the screen is started.
                    if (event.getEvent_is_sportido().equalsIgnoreCase("1")) {
                        Intent intent = new Intent(mContext, SportidoEventLanding.class);
                        intent.putExtra("EventModel", event);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, UserEventLanding.class);
                        intent.putExtra("EventModel", event);
                        mContext.startActivity(intent);
                    }
                    if (event.getEvent_is_sportido().equalsIgnoreCase("1")) {
                        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_event_eventlisting", new HashMap<String, Object>() {{
                            this.put("player_id", pref.getUserId());
                            this.put("event_id", event.getEvent_id());
                            this.put("type", "Sportido Event");
                        }});
                    } else {
                        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_event_eventlisting", new HashMap<String, Object>() {{
                            this.put("player_id", pref.getUserId());
                            this.put("event_id", event.getEvent_id());
                            this.put("type", "User Event");
                        }});
                    }
                }
            });
        } else {
            ((EventsProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }


    /**
     * Wraps text in a blue bold font tag for Html.fromHtml. The text is inserted as is, so any
     * markup it contains is interpreted too.
     */
    private String getBlueColoredText(String text) {
        return "<font color='#4A90E2'><b>" + text + "</b></font>";
    }

    private void updateHostImage(final SportEventsListViewHolder holder, EventModel model) {
        // The host image is hidden only when both the profile id and the picture value are empty.
        // If either is present, the picture is loaded.
        if (model.getEvent_host_fb_id().isEmpty() && model.getEvent_host_dp_image().isEmpty()) {
            holder.img_host.setVisibility(View.GONE);
        } else {
            Picasso.get().load(ImageUrl.getProfilePic(model.getEvent_host_fb_id(), model.getEvent_host_dp_image())).fit().into(holder.img_host);
            holder.img_host.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds an English ordinal suffix to a day number, for example 2 becomes "2nd", 13 becomes
     * "13th" and 31 becomes "31st".
     */
    private String getDateWithOrdinalValue(int day) {
        switch (day) {
            case 1:
            case 21:
            case 31:
                return (day + "st");
            case 2:
            case 22:
                return (day + "nd");
            case 3:
            case 23:
                return (day + "rd");
            default:
                return (day + "th");
        }
    }


    /**
     * Uses the same plus-one going count as the bind. For example, max "10" with going "6" gives 7
     * going and "3 Spots left". A null max counts as 0, which always reads "Event Full".
     */
    private void updateSpotLeft(SportEventsListViewHolder holder, EventModel model) {
        int max = model.getEvent_max_players() != null ? Integer.parseInt(model.getEvent_max_players()) : 0;
        int going = model.getEvent_players_going() != null ? Integer.parseInt(model.getEvent_players_going()) + 1 : 0;

        if (going >= max) {
            holder.tv_spot_left.setText("Event Full");
        } else {
            int spot_left = max - going;

            if (spot_left == 1)
                holder.tv_spot_left.setText(String.format("%s Spot left", String.valueOf(spot_left)));
            else
                holder.tv_spot_left.setText(String.format("%s Spots left", String.valueOf(spot_left)));
        }
    }

    private void updateGoingProgress(final SportEventsListViewHolder holder, EventModel event) {
        ViewTreeObserver observer = holder.progressLl.getViewTreeObserver();
        // Runs after layout so the container's getMeasuredWidth() holds the full bar width (the
        // bar's own width is the one an earlier bind set). The listener removes itself first, so
        // it runs once per bind.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.progressLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Default min of 1 avoids dividing by zero. Below the minimum, the bar fills
                // relative to min. For example, min 4 with going 2 gives 50% and a yellow bar
                // labelled "Min. 4". At or above the minimum, it fills relative to max. For
                // example, max 10 with going 5 gives 50% and a green bar, and going equal to max
                // gives a red bar.
                int min = 1, max = 0, going = 0, percentage = 0;
                if (event.getEvent_min_players() != null) min = Integer.parseInt(event.getEvent_min_players());
                if (event.getEvent_max_players() != null) max = Integer.parseInt(event.getEvent_max_players());
                if (event.getEvent_players_going() != null)
                    going = Integer.parseInt(event.getEvent_players_going()) + 1;
                if (min > going)
                    percentage = (going * 100) / min;
                else if (max > 0)
                    percentage = (going * 100) / max;

                // Sets the bar to that percentage of its parent's measured width and keeps the
                // bar's current height. The new RelativeLayout params replace any margins or rules
                // the bar had.
                int width = ((View) holder.progressLl.getParent()).getMeasuredWidth() * percentage / 100;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, holder.progressLl.getMeasuredHeight());
                holder.progressLl.setLayoutParams(params);
                if (min > going) {
                    holder.progressLl.setBackgroundTintList(AppCompatResources.getColorStateList(
                            mContext, R.color.event_progress_yellow));
                    holder.tv_min_max.setText(String.format("Min. %s", event.getEvent_min_players()));
                } else if (max == going) {
                    holder.tv_min_max.setText(String.format("Max. %s", event.getEvent_max_players()));
                    holder.progressLl.setBackgroundTintList(AppCompatResources.getColorStateList(
                            mContext, R.color.event_progress_red));
                } else {
                    holder.tv_min_max.setText(String.format("Max. %s", event.getEvent_max_players()));
                    holder.progressLl.setBackgroundTintList(AppCompatResources.getColorStateList(
                            mContext, R.color.event_progress_green));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the view shows no rows instead of failing.
        return eventModelList != null ? eventModelList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only a null last item marks the progress row; other rows use their position as view type
        if (position >= eventModelList.size() - 1 && eventModelList.get(eventModelList.size() - 1) == null) {
            return VIEW_PROG;
        }
        return position;
    }

    /**
     * Spinner holder is a subclass of the event holder, so the adapter can keep a single holder
     * type. It adds only the progress bar lookup.
     */
    private class EventsProgressViewHolder extends SportEventsListViewHolder {
        public ProgressBar progressBar;

        public EventsProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }

}
