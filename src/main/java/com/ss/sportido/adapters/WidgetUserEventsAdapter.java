/*
 * Binds a list of EventModel objects into cards in a RecyclerView. An entry with a null event id
 * is drawn as a "create new event" card with the user's own picture and the next Saturday's date.
 * Any other entry shows host or sport name, date, place, skill label, time, host picture and a
 * going-players progress bar. The progress bar is sized only after layout, through a one-time
 * global layout listener, because its width depends on the parent's measured width. Two helpers
 * parse a JSON list of going players into a table row of avatars with a "+N" overflow bubble.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.adapters.ViewHolders.WidgetUserEventsViewHolder;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.GlideImage;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class WidgetUserEventsAdapter extends RecyclerView.Adapter<WidgetUserEventsViewHolder> {

    private ArrayList<EventModel> serviceList;
    private Context mContext;
    /**
     * Gives the current user's Facebook id and picture name for the "create new event" card.
     */
    private UserPreferences pref;
    /**
     * Passed on to each view holder together with the backing list.
     */
    private Fragment mFragment;

    public WidgetUserEventsAdapter(Context context, Fragment myEventsFragment, ArrayList<EventModel> serviceList) {
        this.serviceList = serviceList;
        this.mContext = context;
        this.mFragment = myEventsFragment;
        pref = new UserPreferences(mContext);

    }

    /**
     * Inflate cardview for event list
     *
     * @param viewGroup
     * @param viewType
     * @return events viewholder
     */

    @NonNull
    @Override
    public WidgetUserEventsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext()); //view group represents recycler view
        View view = layoutInflater.inflate(R.layout.widget_user_events_list, viewGroup, false); //inflate layout
        WidgetUserEventsViewHolder alertTaskViewHolder = new WidgetUserEventsViewHolder(mFragment, view, serviceList);
        return alertTaskViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final WidgetUserEventsViewHolder holder, int position) {

        // The entry must be non-null; its event id decides which of the two card layouts is shown.
        final EventModel myEvents = serviceList.get(position);
        // Every view is reset on each bind because recycled holders may have shown the other
        // layout or other colors before.
        if (myEvents.getEvent_id() != null) {
            holder.basicDetailsLl.setVisibility(View.VISIBLE);
            holder.createNewEventLl.setVisibility(View.GONE);
            holder.cv_event_base.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            holder.distance_tv.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_2));
            holder.sportName_tv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            holder.goingCountTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            holder.maxCountTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            holder.player_image_ll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.user_feed_bar));
            holder.skillImageView.setVisibility(View.GONE);
            // A skill-match value of "1" colors the skill label in the beginner color; any other
            // value uses the light text color.
            if (myEvents.getEvent_skill_match().equalsIgnoreCase("1")) {
                holder.skillTv.setTextColor(ContextCompat.getColor(mContext, R.color.beginner));
            } else {
                holder.skillTv.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_2));
            }


            // The host name wins over the sport name; the sport name "Dance" (any case, trimmed)
            // is shown as "Dancing".
            if (myEvents.getEvent_host() != null) {
                holder.sportName_tv.setText(myEvents.getEvent_host());
            } else if (myEvents.getEvent_sport_name() != null) {
                holder.sportName_tv.setText(myEvents.getEvent_sport_name());
                if (myEvents.getEvent_sport_name().trim().equalsIgnoreCase("Dance")) {
                    holder.sportName_tv.setText("Dancing");
                }
            }


            //date display
            try {
                // A difference string containing "less" marks a past event and shows the
                // past-event label; otherwise the start date is formatted and split on commas.
                if (Utilities.getDateDifferenceEvent(Utilities.getCurrentDateTime(), myEvents.getEvent_start()).contains("less")) {
                    holder.dateOfEventDay_tv.setText(mContext.getString(R.string.past_event_label));
                } else {
                    String eventStartDate = Utilities.getFormatDateV3(myEvents.getEvent_start());

                    // Expects exactly three comma-separated parts: day, date and month; fewer
                    // parts throw and are caught below, leaving those views unchanged.
                    String[] dateInfo = eventStartDate.split(",");
                    holder.dateOfEventDay_tv.setText(dateInfo[0]);
                    holder.dateOfEventDate_tv.setText(dateInfo[1]);
                    holder.dateOfEventMonth_tv.setText(dateInfo[2]);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            //location
            if (myEvents.getEvent_locality() != null && myEvents.getEvent_distance() != null) {
                // Shows place and distance when both exist, only the place when there is no
                // distance, and hides both when there is no place.
                holder.locationName_tv.setText(String.format("%s", myEvents.getEvent_locality()));
                holder.distance_tv.setText(Utilities.getDistanceWithZeroCheck(myEvents.getEvent_distance()));
                holder.distance_tv.setVisibility(View.VISIBLE);
                holder.locationName_tv.setVisibility(View.VISIBLE);
            } else if (myEvents.getEvent_locality() != null) {
                holder.locationName_tv.setText(String.format("%s", myEvents.getEvent_locality()));
                holder.distance_tv.setVisibility(View.GONE);
                holder.locationName_tv.setVisibility(View.VISIBLE);
            } else {
                holder.locationName_tv.setVisibility(View.GONE);
                holder.distance_tv.setVisibility(View.GONE);
            }

            // multi skill event
            int[] skillArray = new int[]{R.string.Beginner, R.string.Beginner, R.string.Intermediate, R.string.Advance, R.string.Pro, R.string.Multiple};
            // The skill array maps "0" and "1" to Beginner, "2" Intermediate, "3" Advance, "4"
            // Pro, and index 5 to Multiple, which is also the default.
            String skillMatch = mContext.getString(skillArray[5]);

            // The multi-skill field is used first and the sport-skill field only when it is null;
            // a value with a comma such as "1,2" gives Multiple, a single value such as "3" gives
            // Advance.
            if (myEvents.getEvent_multi_skill() != null) {
                // multi - skill event
                if (myEvents.getEvent_multi_skill().contains(",")) {
                    skillMatch = mContext.getString(skillArray[5]);
                } else {
                    // single skill event
                    skillMatch = mContext.getString(skillArray[Integer.valueOf(myEvents.getEvent_multi_skill())]);
                }
            } else {
                // skill taken from the sport skill field
                if (myEvents.getEvent_sport_skill() != null) {
                    // multi - skill event
                    if (myEvents.getEvent_sport_skill().contains(",")) {
                        skillMatch = mContext.getString(skillArray[5]);
                    } else {
                        // single skill event
                        skillMatch = mContext.getString(skillArray[Integer.valueOf(myEvents.getEvent_sport_skill())]);
                    }
                }
            }

            // Label priority for events flagged "1" on the sportido field: going comes first as
            // "You're Going", then a booked venue as skill, the dot_center string and "VENUE
            // BOOKED"; all other events show just the skill.
            if (myEvents.getEvent_is_sportido().equalsIgnoreCase("1") && myEvents.getEvent_is_going().equalsIgnoreCase("1")) {
                holder.skillTv.setText(String.format("%s", "You're Going"));
            } else if (myEvents.getEvent_is_sportido().equalsIgnoreCase("1") && myEvents.getEvent_is_venue_booked().equals("1")) {
                holder.skillTv.setText(String.format("%s %s VENUE BOOKED", skillMatch, mContext.getString(R.string.dot_center)));
            } else {
                holder.skillTv.setText(String.format("%s", skillMatch));
            }

            // Named periods Morning, Afternoon and Evening are shown as they are; any other value
            // shows the time taken from the start date.
            if (myEvents.getEvent_timing().equalsIgnoreCase("Morning") || myEvents.getEvent_timing().equalsIgnoreCase("Afternoon") || myEvents.getEvent_timing().equalsIgnoreCase("Evening")) {
                holder.time_tv.setText(myEvents.getEvent_timing());
            } else {
                if (myEvents.getEvent_start() != null) {
                    holder.time_tv.setText(Utilities.getEventTimeFromDate(myEvents.getEvent_start()));
                }
            }


            //progress
            updateGoingProgress(holder, myEvents);


            //image
            if (myEvents.getEvent_host_fb_id() != null) {
                // The host picture is loaded only when a host Facebook id exists; it then replaces
                // the sportido image.
                Picasso.get()
                        .load(ImageUrl.getProfilePicSmall(myEvents.getEvent_host_fb_id(), myEvents.getEvent_host_dp_image()))
                        .fit()
                        .into(holder.profile_image);

                holder.sportido_image.setVisibility(View.GONE);
                holder.profile_image.setVisibility(View.VISIBLE);
            }

        } else {
            // The "create new event" card: details are hidden and the current user's picture is
            // loaded from preferences.
            holder.basicDetailsLl.setVisibility(View.GONE);
            holder.createNewEventLl.setVisibility(View.VISIBLE);
            Picasso.get()
                    .load(ImageUrl.getProfilePicSmall(pref.getUserFbId(), pref.getUserDpImage()))
                    .fit()
                    .into(holder.myProfilePic);

            try {
                // The suggested date is the next Saturday, formatted and split into day, date and
                // month the same way as event dates.
                String nextDay = Utilities.getNextSaturday();
                String mNextDate = Utilities.getFormatDateV3(nextDay);

                String[] dateInfo = mNextDate.split(",");
                holder.myDateOfEventDay_tv.setText(dateInfo[0]);
                holder.myDateOfEventDate_tv.setText(dateInfo[1]);
                holder.myDateOfEventMonth_tv.setText(dateInfo[2]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Registers a listener that runs on the next layout pass, because the progress bar's width is
     * taken from the measured width of its parent.
     */
    private void updateGoingProgress(WidgetUserEventsViewHolder holder, EventModel event) {
        //make progress view width proportional to its parent based on the going percent

        ViewTreeObserver viewTreeObserver = holder.progressLl.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself on its first call, so each bind sizes the bar once rather than on
                // every later layout.
                holder.progressLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Defaults of min 1, max 4 and none going apply when the fields are null or the
                // players JSON can't be parsed.
                int minCount = 1, maxCount = 4, goingCount = 0;

                if (event.getEvent_min_players() != null) {
                    minCount = Integer.parseInt(event.getEvent_min_players());
                }

                if (event.getEvent_max_players() != null) {
                    maxCount = Integer.parseInt(event.getEvent_max_players());
                }

                try {
                    JSONArray players_going_json = new JSONArray(event.getEvent_players_going());
                    goingCount = players_going_json.length();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //Going Progress
                int percent = Math.min(100, (minCount > goingCount) ? ((goingCount * 100) / minCount) : (((goingCount) * 100) / maxCount));
                // The percent above is taken against the minimum until it is reached, then against
                // the maximum, capped at 100; e.g. min 4, max 10: 2 going gives 50, 6 going gives
                // 60.
                int left = 0;
                int width = holder.progressLl.getMeasuredWidth();
                // Bar width in pixels: a parent 300 wide at 60 percent gives 180.
                int right = (width * percent) / (100);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        right,
                        holder.progressLl.getMeasuredHeight()
                );
                params.setMargins(left, 0, 0, 0);

                holder.progressView.setLayoutParams(params);

                //rules
                if (minCount > goingCount) {
                    // Below the minimum the bar is yellow with "N Going" and "Min. N", e.g. "2
                    // Going" and "Min. 4".
                    holder.goingCountTv.setText(String.format("%s Going", String.valueOf(goingCount)));
                    holder.progressView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.event_progress_yellow));
                    holder.maxCountTv.setText(String.format("Min. %s", String.valueOf(minCount)));
                } else if (goingCount >= maxCount) {
                    holder.goingCountTv.setText(String.format("%s", "Event Full"));
                    holder.progressView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.AppThemeRed));
                    holder.maxCountTv.setText(String.format("Max. %s", String.valueOf(maxCount)));
                } else {
                    // Between min and max the bar is green and shows the free spots, e.g. max 10
                    // with 6 going gives "4 Spots left"; exactly one gives the singular "Spot
                    // left".
                    int spotLeftCount = maxCount - goingCount;
                    if (spotLeftCount == 1) {
                        holder.goingCountTv.setText(String.format("%s Spot left", String.valueOf(spotLeftCount)));
                    } else {
                        holder.goingCountTv.setText(String.format("%s Spots left", String.valueOf(spotLeftCount)));
                    }
                    holder.progressView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.event_progress_green));
                    holder.maxCountTv.setText(String.format("Max. %s", String.valueOf(maxCount)));
                }

            }
        });
    }

    /**
     * Parses a JSON array of player objects with player_id, fb_id and dp_image strings and an
     * optional name (null becomes ""), then draws them into the given table.
     */
    private void getGoingPlayers2(String players_fb_ids, TableLayout tr) {
        try {
            JSONArray event_players_going_json = new JSONArray(players_fb_ids);
            ArrayList<UserModel> userModelArrayList = new ArrayList<>();

            for (int i = 0; i < event_players_going_json.length(); i++) {
                //holder initialization
                UserModel users = new UserModel();

                //adding value into holder
                users.setUser_id(event_players_going_json.getJSONObject(i).getString("player_id"));
                users.setName(event_players_going_json.getJSONObject(i).isNull("name") ? "" : event_players_going_json.getJSONObject(i).getString("name"));
                users.setFb_id(event_players_going_json.getJSONObject(i).getString("fb_id"));
                users.setDp_image(event_players_going_json.getJSONObject(i).getString("dp_image"));

                //adding holder into arraylist
                userModelArrayList.add(users);
            }

            // Any JSONException, for example a missing field on one player, skips the whole table,
            // not just that player.
            addGoingPlayerListIntoTable2(userModelArrayList, tr);
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * Adds one centered row to the table: at most two avatars, and if there are more players, a
     * "+N" bubble for the rest, e.g. 5 players give two avatars and "+3".
     */
    private void addGoingPlayerListIntoTable2(ArrayList<UserModel> userModelArrayList, TableLayout tr) {

        try {
            TableRow tableRow = new TableRow(mContext);
            tableRow.setGravity(Gravity.CENTER);

            for (int i = 0; i < userModelArrayList.size(); i++) {
                if (i < 2) {
                    RoundImage tv = new RoundImage(mContext, null);
                    GlideImage.loadPlayerProfile(mContext, ImageUrl.getProfilePicSmall(userModelArrayList.get(i).getFb_id(), userModelArrayList.get(i).getDp_image()), tv);

                    // Each item is a square one eighth of the device's x dimension wide.
                    float dpWidth = Math.round(Utilities.deviceDimensions(mContext).x);
                    int width = (int) dpWidth / 8;

                    TableRow.LayoutParams layoutparams = new TableRow.LayoutParams(width, width);
                    if (userModelArrayList.size() == 1) {
                        layoutparams.setMargins(1, 1, 1, 1);
                        tv.setLayoutParams(layoutparams);
                        tableRow.addView(tv);
                    } else {
                        // With more than one player, the negative right margin makes neighbouring
                        // avatars overlap.
                        layoutparams.setMargins(1, 1, -10, 1);
                        tv.setLayoutParams(layoutparams);
                        tableRow.addView(tv);
                    }
                } else {
                    TextView tv = new TextView(mContext, null, 0, R.style.event_sport_circle);
                    // Reached only at index 2, so N is the count after the first two; the loop
                    // stops right after the bubble.
                    tv.setText("+" + (userModelArrayList.size() - 2));
                    tv.setTextSize(15);
                    tv.setGravity(Gravity.CENTER);

                    tv.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.theme_blue_oval));
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    tv.setShadowLayer(5, 0, 0, Color.BLACK);

                    float dpWidth = Math.round(Utilities.deviceDimensions(mContext).x);
                    int width = (int) dpWidth / 8;

                    TableRow.LayoutParams layoutparams = new TableRow.LayoutParams(width, width);
                    layoutparams.setMargins(1, 1, 1, 1);
                    tv.setLayoutParams(layoutparams);

                    tableRow.addView(tv);
                    break;

                }
            }

            tr.addView(tableRow, new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } catch (Exception e) {
            // Any failure while building the row is dropped and the row isn't added.
            e.getMessage();
        }

    }

    /**
     * A null backing list counts as an empty list.
     */
    @Override
    public int getItemCount() {
        if (serviceList != null) {
            return serviceList.size();
        }
        return 0;
    }

    /**
     * Returns the position itself, so every card has its own view type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
