/*
 * Backs a RecyclerView list of the user's events made of EventModel rows, where a null final entry
 * is shown as a progress footer while another page loads. The constructor adds a scroll listener
 * that calls the OnLoadMoreListener once the last visible row nears the end. The loading flag then
 * blocks repeat calls until the owner calls setLoaded. Binding fills each row with the sport name,
 * date parts, locality with distance, and start time from its model. joinEvent posts the current
 * user and event id on an AsyncTask, and on a success reply adds the user to that event's
 * going-players JSON and redraws the list. Private helpers turn player JSON into models and build
 * rows of overlapping profile images in a TableLayout, and a SparseBooleanArray tracks selected
 * positions.
 */
package com.ss.sportido.activity.eventsFeed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.adapters.ViewHolders.MyEventProgressViewHolder;
import com.ss.sportido.adapters.ViewHolders.MyEventViewHolder;
import com.ss.sportido.adapters.ViewHolders.MyEventViewHolders;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.ProfileModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.GlideImage;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyEventAdapter extends RecyclerView.Adapter<MyEventViewHolders> {
    // View type of the loading footer.
    private final int VIEW_PROG = -1;
    private Context mContext;
    /**
     * Shared with each MyEventViewHolder created in onCreateViewHolder. A null last entry marks
     * the loading footer, and addToGoingList replaces entries in place.
     */
    private ArrayList<EventModel> eventModelList;
    UserPreferences pref;
    private JSONObject jsonObj;
    /**
     * Holds positions toggled by toggleSelection. A key is present only while that position is
     * selected, so size() is the selection count.
     */
    private SparseBooleanArray selectedItems;
    /**
     * Request path and body, both written by joinEvent just before each task starts.
     */
    private String post_url;
    private String post_value;

    // Store the current visible view count.
    private int lastVisibleItem, totalItemCount;
    /**
     * True from the moment a load-more is fired until the owner calls setLoaded. While it is true,
     * the scroll listener requests nothing further.
     */
    private boolean loading;
    // Set the minimum view count threshold.
    private int visibleThreshold = 1;
    // Define a view item load listener.
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * Five drawables indexed 0 to 4, where indexes 0 and 1 both give the beginner image.
     */
    private int skill_image[] = {R.drawable.skill_beginner, R.drawable.skill_beginner, R.drawable.skill_intermediate, R.drawable.skill_advanced, R.drawable.skill_pro};

    public MyEventAdapter(Context content, RecyclerView recyclerView, ArrayList<EventModel> eventModelList) {
        this.eventModelList = eventModelList;
        this.mContext = content;
        pref = new UserPreferences(mContext);
        selectedItems = new SparseBooleanArray();

        // Paging works only with a LinearLayoutManager or a subclass such as GridLayoutManager.
        // Any other layout manager gets no scroll listener, so onLoadMore is never called.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager
                            .findLastVisibleItemPosition();
                    // Example: with 20 items and the last visible position at 19, 20 <= 19 + 1
                    // holds, so one load is requested; at position 18 it does not. Because loading
                    // is set before the null check, even a missing listener blocks further calls
                    // until setLoaded.
                    if (!loading
                            && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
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
     * The owner calls this once the requested page has been handled, so that scrolling can request
     * the next page again.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public MyEventViewHolders onCreateViewHolder(ViewGroup parent,
                                                int viewType) {
        // Any view type other than VIEW_PROG is a position number returned by getItemViewType, so
        // all of those inflate an event row.
        if (viewType == VIEW_PROG) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progressbar_item, parent, false);

            return new MyEventProgressViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_event_list_item, parent, false);
            // The holder receives the same list reference that this adapter mutates.
            MyEventViewHolder eventListAdapter = new MyEventViewHolder(mContext, v, eventModelList);
            return eventListAdapter;
        }
    }


    /**
     * Both holder kinds share the MyEventViewHolders base type, so binding casts to the concrete
     * holder chosen by the view type.
     */
    @Override
    public void onBindViewHolder(MyEventViewHolders holder, int position) {
        EventModel model;
        // The footer's list entry is null, so only non-footer rows read a model.
        if (holder.getItemViewType() != VIEW_PROG) {
            model = eventModelList.get(position);
            MyEventViewHolder holder1 = (MyEventViewHolder) holder;
            if (model != null) {
                if (model.getEvent_sport_name() != null) {
                    holder1.organizerName_tv.setText("" + model.getEvent_sport_name().trim());
                }
                try {
                    // An interval text containing "less" marks an event whose start is before now.
                    // Any exception while reading the date is printed, and the view keeps whatever
                    // text it held before.
                    if (Utilities.getDateDifferenceEvent(Utilities.getCurrentDateTime(), model.getEvent_start()).contains("less")) {
                        holder1.dateOfEvent_tv.setText("Past Event");
                    } else {

                        holder1.dateOfEvent_tv.setText(Utilities.getFormatDate(model.getEvent_start()));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after the block above and, when it succeeds, replaces dateOfEvent_tv's text
                // with the first part of the V3 format.
                try {
                    if (Utilities.getDateDifferenceEvent(Utilities.getCurrentDateTime(), model.getEvent_start()).contains("less")) {
                        holder1.dateOfEvent_tv.setText("Past Event");
                    } else {
                        String eventDateTime = Utilities.getFormatDateV3(model.getEvent_start());
                        // The V3 format is split on commas into date, day and month. A string with
                        // fewer than three parts throws here and is caught below, leaving the
                        // views already set as they are.
                        String eventDateDetails[] = eventDateTime.split(",");
                        holder1.dateOfEvent_tv.setText(eventDateDetails[0]);
                        holder1.dayOfEvent_tv.setText(eventDateDetails[1]);
                        holder1.monthOfEvent_tv.setText(eventDateDetails[2]);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The distance is appended in brackets only when a locality is also present. With
                // no locality, the view is left as it was.
                if (model.getEvent_locality() != null && model.getEvent_distance() != null) {
                    holder1.locationName_tv.setText("" + model.getEvent_locality() + " (" + Utilities.getProperDistance(model.getEvent_distance()) + ")");
                } else if (model.getEvent_locality() != null) {
                    holder1.locationName_tv.setText("" + model.getEvent_locality());
                }


                // The start time is shown only when a start value exists, so a null start leaves
                // the time view untouched.
                if (model.getEvent_start() != null) {
                    holder1.time_tv.setText(Utilities.getEventTimeFromDate(model.getEvent_start()));
                }

            }
        } else {
            ((MyEventProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Returns the going players parsed from playerList, followed by the entries of
     * fbFriendsMatchedWithApp whose user id, ignoring case, is not among them. If the friends list
     * is empty, the result is empty whatever playerList holds. A JSON error stops parsing at that
     * element and keeps the players read so far. Example: going [A, B] and friends [B, C] gives
     * [A, B, C].
     */
    private ArrayList<ProfileModel> updateGoingPlayerAdapter(ArrayList<ProfileModel> fbFriendsMatchedWithApp,
                                                             JSONArray playerList) {

        // Works on a copy, so the removals below do not change the caller's list.
        ArrayList<ProfileModel> allList = new ArrayList<ProfileModel>(fbFriendsMatchedWithApp);
        ArrayList<ProfileModel> allPlayer = new ArrayList<ProfileModel>();

        if (allList.size() > 0) {
            fbFriendsMatchedWithApp = new ArrayList<ProfileModel>();
            if (playerList != null) {
                try {
                    for (int i = 0; i < playerList.length(); i++) {
                        ProfileModel player = new ProfileModel();
                        player.setUser_id(playerList.getJSONObject(i).getString("id"));
                        player.setFb_id(playerList.getJSONObject(i).getString("fb_id"));

                        player.setName(playerList.getJSONObject(i).getString("name"));
                        allPlayer.add(player);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            for (UserModel playerGoing : allPlayer) {
                for (int k = 0; k < allList.size(); k++) {
                    UserModel player = allList.get(k);

                    if (playerGoing.getUser_id().equalsIgnoreCase(player.getUser_id())) {
                        allList.remove(k);
                    }
                }
            }
            allPlayer.addAll(allList);

        }

        return allPlayer;
    }

    /**
     * Parses a JSON array of players keyed id, name and fb_id and lays them out in the four-avatar
     * row. Any malformed entry or missing key throws before the table call, so no row is added at
     * all.
     */
    private void getGoingPlayers(String str, TableLayout goingPlayersLayout) {
        try {
            JSONArray jsonArray = new JSONArray(str);
            ArrayList<UserModel> friendsList = new ArrayList<UserModel>();
            for (int i = 0; i < jsonArray.length(); i++) {
                UserModel user = new UserModel();
                user.setUser_id(jsonArray.getJSONObject(i).getString("id"));
                user.setName(jsonArray.getJSONObject(i).getString("name"));
                user.setFb_id(jsonArray.getJSONObject(i).getString("fb_id"));
                friendsList.add(user);
            }
            addGoingPlayerListIntoTable(friendsList, goingPlayersLayout);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like getGoingPlayers, but for arrays keyed player_id that also carry dp_image, and
     * feeds the two-avatar layout. A JSON null name becomes an empty string, while a missing fb_id
     * or dp_image still drops the whole row.
     */
    private void getGoingPlayers2(String str, TableLayout goingPlayersLayout) {
        try {
            JSONArray jsonArray = new JSONArray(str);
            ArrayList<UserModel> friendsList = new ArrayList<UserModel>();
            for (int i = 0; i < jsonArray.length(); i++) {
                UserModel user = new UserModel();
                user.setUser_id(jsonArray.getJSONObject(i).getString("player_id"));
                user.setName(jsonArray.getJSONObject(i).isNull("name") ? "" : jsonArray.getJSONObject(i).getString("name"));
                user.setFb_id(jsonArray.getJSONObject(i).getString("fb_id"));

                user.setDp_image(jsonArray.getJSONObject(i).getString("dp_image"));
                friendsList.add(user);
            }
            addGoingPlayerListIntoTable2(friendsList, goingPlayersLayout);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one TableRow and adds it to playersTl. The row holds up to four round avatars, each a
     * ninth of the screen width, then a +N bubble if more players remain, then the "is going" or
     * "are going" text. Example: seven players give four avatars and "+3".
     */
    private void addGoingPlayerListIntoTable(ArrayList<UserModel> followersList, TableLayout playersTl) {

        try {
            TableRow tableRow = new TableRow(mContext);
            tableRow.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            for (int i = 0; i < followersList.size(); i++) {
                if (i < 4) {
                    RoundImage dpImage = new RoundImage(mContext, null);

                    GlideImage.loadPlayerProfile(mContext, ImageUrl.getProfilePic(followersList.get(i).getFb_id(), followersList.get(i).getDp_image()), dpImage);
                    int width = Math.round(Utilities.deviceDimensions(mContext).x);
                    TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(width / 9, width / 9);

                    // A negative right margin pulls the next view over this one, so the avatars
                    // overlap. A lone avatar gets no overlap.
                    if (followersList.size() == 1) {
                        layoutParams.setMargins(1, 1, 1, 1);

                    } else {
                        layoutParams.setMargins(1, 1, -35, 1);

                    }

                    dpImage.setLayoutParams(layoutParams);
                    tableRow.addView(dpImage);


                } else {
                    // Counter bubble for the players beyond the first four
                    int diff = followersList.size() - 4;
                    TextView extraInfo = new TextView(mContext, null, 0, R.style.event_sport_circle);
                    extraInfo.setText("+" + diff);
                    extraInfo.setTextSize(12);
                    extraInfo.setGravity(Gravity.CENTER);
                    extraInfo.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.theme_blue_oval));
                    extraInfo.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                    int width = Math.round(Utilities.deviceDimensions(mContext).x);
                    int imgWidth = width / 9;
                    TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(imgWidth, imgWidth);
                    layoutParams.setMargins(1, 1, -30, 1);

                    extraInfo.setLayoutParams(layoutParams);
                    tableRow.addView(extraInfo);

                    // Stops after the bubble, so at most five views come before the text.
                    break;
                }
            }
            TextView isOrAre = new TextView(mContext, null);
            if (followersList.size() > 1) {
                isOrAre.setText(" are going");
                // The padding moves the text clear of the overlapped images when there are several
                // players.
                isOrAre.setPadding(40, 0, 0, 0);
            } else {
                isOrAre.setText(" is going");
            }
            isOrAre.setTextSize(15);
            isOrAre.setGravity(Gravity.CENTER_VERTICAL);
            tableRow.addView(isOrAre);


            playersTl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,
                    TableLayout.LayoutParams.WRAP_CONTENT));

        } catch (Exception e) {
            // Any exception leaves playersTl without this row.
            e.getMessage();
        }
    }

    /**
     * Builds a centred row of up to two round avatars, each an eighth of the screen width,
     * overlapping through a -25 right margin when there are more players. If there is more than
     * one player, it then adds an empty small circle a sixteenth of the width. Example: on a
     * 1080-pixel-wide screen the avatars are 135 pixels and the circle is 67, because of integer
     * division.
     */
    private void addGoingPlayerListIntoTable2(ArrayList<UserModel> followersList, TableLayout playersTl) {

        try {
            TableRow tableRow = new TableRow(mContext);
            tableRow.setGravity(Gravity.CENTER);
            for (int i = 0; i < followersList.size(); i++) {
                if (i < 2) {
                    RoundImage dpImage = new RoundImage(mContext, null);

                    GlideImage.loadPlayerProfile(mContext, ImageUrl.getProfilePic(followersList.get(i).getFb_id(), followersList.get(i).getDp_image()), dpImage);

                    int width = Math.round(Utilities.deviceDimensions(mContext).x);
                    TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(width / 8, width / 8);

                    if (followersList.size() == 1) {
                        layoutParams.setMargins(1, 1, 1, 1);
                        dpImage.setLayoutParams(layoutParams);
                        tableRow.addView(dpImage);
                    } else {
                        layoutParams.setMargins(1, 1, -25, 1);
                        dpImage.setLayoutParams(layoutParams);
                        tableRow.addView(dpImage);
                        // overlapping pic
                    }

                } else {
                    break;
                }
            }
            if (followersList.size() > 1) {
                TextView extraInfo = new TextView(mContext, null, 0, R.style.event_sport_circle);
                extraInfo.setTextSize(10);

                int width = Math.round(Utilities.deviceDimensions(mContext).x);
                int imgWidth = width / 16;
                TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(imgWidth, imgWidth);
                layoutParams.setMargins(1, 1, 1, 1);
                extraInfo.setLayoutParams(layoutParams);

                tableRow.addView(extraInfo);  //circle


            }

            playersTl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,
                    TableLayout.LayoutParams.WRAP_CONTENT));

        } catch (Exception e) {
            e.getMessage();
        }
    }


    /**
     * Returns true when the current user's id from preferences matches any id in the JSON array,
     * ignoring case. Malformed JSON keeps the players parsed before the error, and an unparsable
     * string gives false.
     */
    private Boolean isPlayerGoing(String str) {
        JSONArray jsonArray;
        ArrayList<ProfileModel> friendsList = new ArrayList<ProfileModel>();
        try {
            jsonArray = new JSONArray(str);
            friendsList = new ArrayList<ProfileModel>();
            for (int i = 0; i < jsonArray.length(); i++) {
                ProfileModel user = new ProfileModel();
                user.setUser_id(jsonArray.getJSONObject(i).getString("id"));
                user.setName(jsonArray.getJSONObject(i).getString("name"));
                user.setFb_id(jsonArray.getJSONObject(i).getString("fb_id"));
                friendsList.add(user);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (ProfileModel player : friendsList) {
            if (player.getUser_id().equalsIgnoreCase(pref.getUserId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows.
        return eventModelList != null ? eventModelList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns VIEW_PROG for the last position only when its entry is null. Every other row's
        // view type is its own position, which onCreateViewHolder treats as an event row.
        return position >= eventModelList.size() - 1 && eventModelList.get(eventModelList.size() - 1) == null ? VIEW_PROG : position;
    }

    /**
     * Flips the selection for pos and redraws only that row. Unselected positions are deleted
     * rather than stored as false.
     */
    public void toggleSelection(int pos) {
        if (selectedItems.get(pos, false)) {
            selectedItems.delete(pos);
        } else {
            selectedItems.put(pos, true);
        }
        notifyItemChanged(pos);
    }

    public void clearSelections() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    public void removeAt(final int position, EventViewHolder viewHolder) {
        notifyDataSetChanged();
    }

    /**
     * Returns the selected positions in ascending order, because SparseBooleanArray keeps its keys
     * sorted.
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items =
                new ArrayList<Integer>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    // JOIN EVENT
    public void joinEvent(String evId, int pos, EventViewHolder holder) {
        // The task gets these values when it is started, and keeps its response to itself.
        post_url = "event/connect";
        post_value = "player=" + pref.getUserId() + "&event=" + evId;
        eventConnection eventConnectionAsyncTask = new eventConnection(pos, holder);
        // The body goes first and the path second, matching arg0[0] and arg0[1] in doInBackground.
        eventConnectionAsyncTask.execute(post_value, post_url);

    }

    /**
     * Appends the current user, with id, name and fb_id from preferences, to the event's
     * players-going JSON string and then redraws the whole list. If that string is not a valid
     * JSON array, the model is left as it was, but the list is still refreshed.
     */
    private void addToGoingList(int pos, EventViewHolder holder) {
        EventModel model = eventModelList.get(pos);
        try {
            JSONArray jsonArray = new JSONArray(model.getEvent_players_going());

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", pref.getUserId());
            jsonObject.put("name", pref.getUserName());
            jsonObject.put("fb_id", pref.getUserFbId());
            jsonArray.put(jsonObject);

            model.setEvent_players_going(jsonArray.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        eventModelList.set(pos, model);

        notifyDataSetChanged();
    }

    /**
     * Sends one POST on a background thread. Back on the main thread, it updates the going list of
     * the row at position when the reply reports success.
     */
    public class eventConnection extends AsyncTask<String, Void, Void> {
        EventViewHolder holder;
        int position;
        JSONObject response;

        public eventConnection(int position, EventViewHolder viewHolder) {
            this.position = position;
            this.holder = viewHolder;
        }

        @Override
        protected Void doInBackground(String... arg0) {
            try {
                WSMain mainObj = new WSMain();
                // An exception here is swallowed and leaves response null, which onPostExecute
                // treats as no change.
                response = mainObj.getJsonObjectViaPostCall(arg0[0], arg0[1]);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (response != null) {
                    // Only a success value of "1", in any case, counts. A missing key throws and
                    // is swallowed, so the list stays unchanged.
                    if (response.getString("success").equalsIgnoreCase("1")) {
                        addToGoingList(position, holder);
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }
}
