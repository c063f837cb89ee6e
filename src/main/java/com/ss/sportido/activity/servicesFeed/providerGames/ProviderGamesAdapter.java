/*
 * Binds a list of event models to game cards in a RecyclerView. onBindViewHolder reads each
 * event's string fields to set the paid badge and cost, the skill label and its colour, and the
 * date and time texts. It then calls updateGoingProgress, which waits for layout to size a fill
 * bar and write a spots text. It also calls getGoingPlayers2, which parses the going-players JSON
 * and passes the players to addGoingPlayerListIntoTable2 to draw up to two avatars and a count
 * bubble. The same event list is handed to every view holder so its click handler can look events
 * up by position.
 */
package com.ss.sportido.activity.servicesFeed.providerGames;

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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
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

public class ProviderGamesAdapter extends RecyclerView.Adapter<ProviderGamesViewHolder> {
    private ArrayList<EventModel> serviceList;
    private Context mContext;
    private UserPreferences pref;



    public ProviderGamesAdapter(Context context, ArrayList<EventModel> feedArrayList) {
        this.serviceList = feedArrayList;
        this.mContext = context;
        pref = new UserPreferences(context);
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView only reuses a
     * holder for the position it was created for; onCreateViewHolder ignores viewType and inflates
     * the same layout each time.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public ProviderGamesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.provider_games_list, parent, false);
        return new ProviderGamesViewHolder(v, serviceList);
    }

    @Override
    public void onBindViewHolder(final ProviderGamesViewHolder holder, int position) {
        final EventModel event = serviceList.get(position);

        // Events with a null id are not bound at all and keep whatever the inflated layout shows.
        if(event.getEvent_id() != null){

            if(event.getEvent_is_sportido().equalsIgnoreCase("1")){
                holder.sportido_image.setVisibility(View.VISIBLE);

                // The cost appears only when the split cost is above zero, and the int cast drops
                // the fraction: "150.75" is shown as the rs string followed by "150".
                if (Double.parseDouble(event.getEvent_split_cost()) > 0) {
                    holder.textView_cost.setVisibility(View.VISIBLE);
                    holder.imageView_cost.setVisibility(View.VISIBLE);
                    holder.textView_cost.setText(String.format("%s%s", mContext.getString(R.string.rs),
                            String.valueOf((int) Double.parseDouble(event.getEvent_split_cost()))));

                } else {
                    holder.textView_cost.setVisibility(View.GONE);
                    holder.imageView_cost.setVisibility(View.GONE);
                }
            }else{
                holder.sportido_image.setVisibility(View.GONE);
                holder.textView_cost.setVisibility(View.GONE);
                holder.imageView_cost.setVisibility(View.GONE);

            }

            // Only the text colour is chosen here: green when the skill matches, a light text
            // colour otherwise; the label itself is set further down.
            if(event.getEvent_skill_match().equalsIgnoreCase("1")){
                holder.skillTv.setTextColor(ContextCompat.getColor(mContext, R.color.event_progress_green));
            }else{
                holder.skillTv.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_2));
            }


            try {
                // Any result containing "less" is treated as an event that has already started. If
                // parsing throws, the stack trace is printed and date_tv keeps its previous text.
                String date_diff_end = Utilities.getDateDifferenceEvent(Utilities.getCurrentDateTime(), event.getEvent_start());
                if (date_diff_end.contains("less")) {
                    holder.date_tv.setText("Past Event | ");
                } else {
                    holder.date_tv.setText(Utilities.getGamesFormatDate(event.getEvent_start()) + " | ");
                }
            }catch (Exception e){
                e.printStackTrace();
            }


            // Indexed directly by the numeric skill code, so 0 and 1 both give Beginner and "3"
            // gives Advance; index 5 (Multiple) is used whenever the code holds a comma, e.g.
            // "1,2". multi_skill is checked before sport_skill.
            int[] skill_name = {R.string.Beginner, R.string.Beginner, R.string.Intermediate, R.string.Advance, R.string.Pro, R.string.Multiple};
            if (event.getEvent_multi_skill() != null) {
                if (event.getEvent_multi_skill().contains(",")){
                    holder.skillTv.setText(mContext.getString(skill_name[5]));
                }else {
                    holder.skillTv.setText(mContext.getString(skill_name[Integer.valueOf(event.getEvent_multi_skill())]));
                }


            } else if (event.getEvent_sport_skill() != null) {
                if (event.getEvent_sport_skill().contains(",")){
                    holder.skillTv.setText(mContext.getString(skill_name[5]));
                }else {
                    holder.skillTv.setText(mContext.getString(skill_name[Integer.valueOf(event.getEvent_sport_skill())]));
                }
            }

            // Named time slots are shown as they are; any other timing falls back to a clock time
            // taken from the start, and time_tv is left unchanged if the start is null too.
            if (event.getEvent_timing().equalsIgnoreCase("Morning")
                    || event.getEvent_timing().equalsIgnoreCase("Afternoon")
                    || event.getEvent_timing().equalsIgnoreCase("Evening")) {
                holder.time_tv.setText(event.getEvent_timing());
            } else if(event.getEvent_start() != null) {
                holder.time_tv.setText(Utilities.getEventTimeFromDate(event.getEvent_start()));
            }

            // Both calls read the same players-going JSON string: one for the count bar, one for
            // the avatars.
            updateGoingProgress(holder, event);
            getGoingPlayers2(event.getEvent_players_going(), holder.tl_player);

        }
    }

    /**
     * Sizes the progress fill as a share of progressLl's measured width and writes the going or
     * spots text. The work runs inside a global layout listener because the width is only known
     * after layout.
     */
    private void updateGoingProgress(final ProviderGamesViewHolder holder, final EventModel label) {

        holder.progressLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes it run once for each registration; every bind
                // registers a fresh one.
                holder.progressLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Defaults apply when a limit is null; parsed limits are stored one higher than
                // the event values, so min players "3" gives min 4.
                int min = 1;
                int max = 4;

                if (label.getEvent_min_players() != null) {
                    min = Integer.parseInt(label.getEvent_min_players()) + 1;
                }

                if (label.getEvent_max_players() != null) {
                    max = Integer.parseInt(label.getEvent_max_players()) + 1;
                }

                int maxCount = 0;
                try {
                    // If the JSON fails to parse, the going count stays 0.
                    JSONArray jsonArray = new JSONArray(label.getEvent_players_going());
                    maxCount = jsonArray.length();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Below min, the share is of min, otherwise of max: with min 4 and max 10, 2 going
                // gives 2*100/4 = 50 and 6 going gives 6*100/10 = 60.
                int percentage = (min > maxCount) ? (maxCount * 100 / min) : (maxCount * 100 / max);

                // Integer math on the measured width: a 400 px bar at 50 percent makes the fill
                // 200 px wide and as tall as the bar.
                int pixel = (holder.progressLl.getMeasuredWidth() * percentage) / 100;
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(pixel, holder.progressLl.getMeasuredHeight());
                param.setMargins(0, 0, 0, 0);
                holder.progressView.setLayoutParams(param);


                // With some players but fewer than min, the text is the going count on yellow,
                // e.g. "2 Going"; zero players skips this branch and shows spots left instead.
                if (min > maxCount && maxCount != 0) {
                    holder.spotLeftTv.setText(maxCount + " Going");
                    holder.progressView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.event_progress_yellow));
                } else {
                    // When the count equals max the bar turns red with "Event Full"; otherwise
                    // spots = max - count, e.g. 10 - 6 gives "4 Spots left" on green, and exactly
                    // 1 uses the singular "Spot".
                    if (max == maxCount) {
                        holder.spotLeftTv.setText("Event Full");
                        holder.progressView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.AppThemeRed));
                    } else {
                        int spots = max - maxCount;

                        if (spots == 1) {
                            holder.spotLeftTv.setText(String.format("%s Spot left", String.valueOf(spots)));
                        } else {
                            holder.spotLeftTv.setText(String.format("%s Spots left", String.valueOf(spots)));
                        }

                        holder.progressView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.event_progress_green));
                    }
                }
            }
        });
    }

    /**
     * Turns the players-going JSON array into user models and hands them to the table builder; a
     * parse error prints a stack trace and leaves the table untouched.
     */
    private void getGoingPlayers2(String playerGoingNew, TableLayout tl_player_going) {
        try {
            JSONArray playersGoingArray = new JSONArray(playerGoingNew);
            ArrayList<UserModel> playerList = new ArrayList<>();

            for (int j = 0; j < playersGoingArray.length(); j++) {
                UserModel playerModel = new UserModel();
                playerModel.setUser_id(playersGoingArray.getJSONObject(j).getString("player_id"));
                // Only name may be JSON null, becoming ""; a missing player_id, fb_id or dp_image
                // key throws JSONException, so the table is not rebuilt.
                playerModel.setName(((playersGoingArray.getJSONObject(j).isNull("name")) ? "" : playersGoingArray.getJSONObject(j).getString("name")));
                playerModel.setFb_id(playersGoingArray.getJSONObject(j).getString("fb_id"));
                playerModel.setDp_image(playersGoingArray.getJSONObject(j).getString("dp_image"));
                playerList.add(playerModel);
            }
            addGoingPlayerListIntoTable2(playerList, tl_player_going);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    // PLAYERS LIST ADD TABLE 2
    private void addGoingPlayerListIntoTable2(ArrayList<UserModel> playerList, TableLayout tableLayout) {
        try {
            // The table is cleared first so rebinding the same holder replaces the row instead of
            // adding another.
            tableLayout.removeAllViews();

            TableRow row = new TableRow(mContext);
            row.setGravity(Gravity.CENTER);

            for (int i = 0; i < playerList.size(); i++) {
                // Only the first two players get avatars; the third pass adds the "+N" bubble and
                // the break ends the loop.
                if (i < 2) {
                    RoundImage player = new RoundImage(mContext, null);
                    player.setBackgroundResource(R.drawable.sports_image_placeholder);
                    GlideImage.loadPlayerProfile(mContext, ImageUrl.getProfilePicSmall(playerList.get(i).getFb_id(), playerList.get(i).getDp_image()), player);


                    // Each avatar is a square one fifteenth of the device width, e.g. 1080 / 15 =
                    // 72 px.
                    int width9 = Math.round(Utilities.deviceDimensions(mContext).x) / 15;
                    TableRow.LayoutParams params_player = new TableRow.LayoutParams(width9, width9);
                    // The negative right margin pulls the next view left so it overlaps. A single
                    // avatar and the second of exactly two get normal margins, while with three or
                    // more players both avatars overlap their neighbour.
                    if (playerList.size() == 1 || (playerList.size() == 2 && i == 1)) {
                        params_player.setMargins(1, 1, 1, 1);
                        player.setLayoutParams(params_player);
                        row.addView(player);
                    } else {
                        params_player.setMargins(1, 1, -15, 1);
                        player.setLayoutParams(params_player);
                        row.addView(player);
                    }
                } else {
                    // Counts the players not shown as avatars: 5 players give "+3".
                    int diff = (playerList.size() - 2);


                    TextView nullProfileTxt = new TextView(mContext, null, 0, R.style.event_sport_circle);
                    nullProfileTxt.setText("+" + String.valueOf(diff));
                    nullProfileTxt.setTextSize(10);
                    nullProfileTxt.setGravity(Gravity.CENTER);
                    nullProfileTxt.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.theme_blue_oval));
                    nullProfileTxt.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    nullProfileTxt.setShadowLayer(5, 0, 0, Color.BLACK);

                    int width9 = Math.round(Utilities.deviceDimensions(mContext).x) / 15;
                    TableRow.LayoutParams params_text = new TableRow.LayoutParams(width9, width9);
                    params_text.setMargins(1, 1, 1, 1);

                    nullProfileTxt.setLayoutParams(params_text);
                    row.addView(nullProfileTxt);
                    break;
                }
            }
            tableLayout.addView(row, new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.WRAP_CONTENT,
                    TableLayout.LayoutParams.WRAP_CONTENT));

        } catch (Exception e) {
            // Any exception is discarded, so the table may be left empty or with a partly built
            // row never added.
            e.getMessage();
        }
    }


    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return (serviceList != null) ? serviceList.size() : 0;
    }
}
