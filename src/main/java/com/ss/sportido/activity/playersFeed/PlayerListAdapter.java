/*
 * Shows a RecyclerView of UserModel players, one row each, with name, avatar, distance, a
 * mutual-friend, coworker or broadcast line, and a sports summary. A trailing null entry becomes a
 * progress row. The constructor attaches a scroll listener that calls the OnLoadMoreListener near
 * the end and sets a loading flag; the owner must clear it with setLoaded before another load can
 * fire. Row extras depend on position and on the pending-request count in UserPreferences: row 0
 * can be a pending request with Accept/Reject, and rows 3 and 8 can show a coloured strip.
 * Accept/Reject store a URL and body in adapter fields and start a playerConnection task that
 * copies them, posts them behind a shared progress dialog, and removes the row on success.
 */
package com.ss.sportido.activity.playersFeed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.adapters.ViewHolders.PlayerProgressViewHolder;
import com.ss.sportido.adapters.ViewHolders.PlayerViewHolders;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerListAdapter extends RecyclerView.Adapter<PlayerViewHolders> {
    private Context mContext;
    private ArrayList<UserModel> playersList;
    /**
     * View type for the progress row. It is negative so it cannot clash with a real row, because
     * getItemViewType otherwise returns the row's position as its type.
     */
    private final int VIEW_PROG = -1;
    /**
     * Set true when load-more fires and kept true until setLoaded runs, so scroll events during a
     * fetch do not call onLoadMore again.
     */
    private boolean loading;
    /**
     * How close to the end counts as the end. With 20 items the check 20 <= last + 1 passes once
     * the last visible position reaches 19.
     */
    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;
    private OnLoadMoreListener onLoadMoreListener;
    private RecyclerView recyclerViewForChange;
    /**
     * Positions marked by toggleSelection. The Accept/Reject handlers check it first: a marked
     * position is unmarked and redrawn instead of sending a request.
     */
    private SparseBooleanArray selectedItems;
    /**
     * Cleared by removeAt. Once false, createPlayerListingView stops showing the pending-request
     * layout for this adapter, whatever count is stored.
     */
    private Boolean showPendingRequest = true;
    /**
     * One dialog shared by every playerConnection task. onPreExecute shows it and onPostExecute
     * dismisses it.
     */
    private ProgressDialog progress;
    private JSONObject jsonObj;
    /**
     * Written by addFriendCall and addFriendRequestCall just before they build a task. The task
     * copies both values in its field initialisers, so a later call does not change a request
     * already created.
     */
    private String post_url, post_value;
    /**
     * Set by the constructor; any nonzero value hides the strip at position 3.
     */
    private int broadCastShow = 0;

    UserPreferences pref;

    /**
     * Builds a list of intSize null entries. It sets no Context, preferences or scroll listener,
     * so only members that don't use those fields work on an instance made this way.
     */
    public PlayerListAdapter(int intSize) {
        playersList = new ArrayList<UserModel>(intSize);
        for (int i = 0; i < intSize; i++) {
            playersList.add(null);
        }
        selectedItems = new SparseBooleanArray();
    }

    public PlayerListAdapter(Context context, RecyclerView recyclerView, ArrayList<UserModel> arrayList, int broadCast_show) {
        this.playersList = arrayList;
        this.mContext = context;
        pref = new UserPreferences(context);
        broadCastShow = broadCast_show;
        selectedItems = new SparseBooleanArray();

        recyclerViewForChange = recyclerView;
        // Created and hidden at once so that a dialog already exists when the first task calls
        // show.
        progress = CustomProgressBar.createProgressDialog(context);
        progress.dismiss();
        // The load-more listener is attached only when the layout manager is a
        // LinearLayoutManager. With any other manager this adapter never calls onLoadMore.
        if (recyclerViewForChange.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerViewForChange.getLayoutManager();

            recyclerViewForChange.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: with 10 items and last visible position 9, 10 <= 10 holds, so
                    // load-more fires once and loading stays true until setLoaded.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // End has been reached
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
     * The owner must call this after each page has been handled, or no further load-more will
     * fire.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public PlayerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // A VIEW_PROG row inflates the progress layout. Every other view type is a row position
        // and inflates the player row layout.
        if (viewType == VIEW_PROG) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progressbar_item, parent, false);
            return new PlayerProgressViewHolder(view);
        } else {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_listing_view, parent, false);
            // The holder gets the same list reference as the adapter, not a copy of its contents.
            PlayerViewHolders rcv = new PlayerListViewHolder(mContext, layoutView, playersList);

            return rcv;
        }
    }

    @Override
    public void onBindViewHolder(final PlayerViewHolders holders, final int position) {
        if (holders.getItemViewType() == VIEW_PROG) {
            ((PlayerProgressViewHolder) holders).progressBar.setIndeterminate(true);
        } else {
            // Null entries are placeholders; only a trailing one gets the progress type, and a
            // null that reaches this branch is not bound.
            if (playersList.get(position) != null) {
                final PlayerListViewHolder viewHolders = (PlayerListViewHolder) holders;
                UserModel userModel = playersList.get(position);
                viewHolders.player_name_tv.setText(userModel.getName());
                Picasso.get().load(ImageUrl.getProfilePicSmall(playersList.get(position).getFb_id(), playersList.get(position).getDp_image())).fit().into(viewHolders.profile_img);

                if (userModel.getDistance() != null) {
                    viewHolders.player_distance_tv.setText(String.format("%s Away", Utilities.getProperDistance(userModel.getDistance())));
                }
                try {
                    // The mutual-friend value is a JSON array of objects with "name". One entry
                    // gives "Friends with A". Three entries give "Friends with A & 2 others". The
                    // coworker and broadcast text is used only when the array is empty.
                    if (userModel.getMutualFriend() != null) {
                        JSONArray mutalArray = new JSONArray(userModel.getMutualFriend());
                        viewHolders.mutual_friend_rl.setVisibility(View.VISIBLE);
                        if (mutalArray.length() == 1) {
                            viewHolders.player_mutual_friend_tv.setText(String.format("Friends with %s", mutalArray.getJSONObject(0).getString("name")));
                            viewHolders.player_mutual_friend_tv.setVisibility(View.VISIBLE);
                        } else if (mutalArray.length() == 2) {
                            viewHolders.player_mutual_friend_tv.setText(String.format("Friends with %s & %s other", mutalArray.getJSONObject(0).getString("name"), String.valueOf(mutalArray.length() - 1)));
                            viewHolders.player_mutual_friend_tv.setVisibility(View.VISIBLE);
                        } else if (mutalArray.length() > 2) {
                            viewHolders.player_mutual_friend_tv.setText(String.format("Friends with %s & %s others", mutalArray.getJSONObject(0).getString("name"), String.valueOf(mutalArray.length() - 1)));
                            viewHolders.player_mutual_friend_tv.setVisibility(View.VISIBLE);
                        } else if (userModel.getIsCoworker() != null && userModel.getIsBroadCast() != null) {
                            if (userModel.getIsCoworker().equalsIgnoreCase("1")) {
                                viewHolders.player_mutual_friend_tv.setText(String.format("Work at %s", userModel.getCoWorkerName()));
                            } else if (userModel.getIsBroadCast().equalsIgnoreCase("1")) {
                                viewHolders.player_mutual_friend_tv.setText(String.format("is seeking %s players", userModel.getBroadCastSport()));
                            } else {
                                viewHolders.player_mutual_friend_tv.setText("No mutual friend");
                                viewHolders.mutual_friend_rl.setVisibility(View.GONE);
                            }
                        } else {
                            viewHolders.player_mutual_friend_tv.setText("No mutual friend");
                            viewHolders.mutual_friend_rl.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    // The sports value is a JSON array of objects with "sport_name". Two entries
                    // give "A, B" and four give "A, B & 2 others". A null or empty string, or an
                    // empty array, shows "Multiple Sports".
                    if (userModel.getUser_sports() != null && !userModel.getUser_sports().isEmpty()) {
                        JSONArray sportsArray = new JSONArray(userModel.getUser_sports());
                        if (sportsArray.length() == 1) {
                            viewHolders.player_sports_tv.setText(sportsArray.getJSONObject(0).getString("sport_name"));
                        } else if (sportsArray.length() == 2) {
                            viewHolders.player_sports_tv.setText(sportsArray.getJSONObject(0).getString("sport_name"));
                            viewHolders.player_sports_tv.append(", ");
                            viewHolders.player_sports_tv.append(sportsArray.getJSONObject(1).getString("sport_name"));

                        } else if (sportsArray.length() == 3) {
                            viewHolders.player_sports_tv.setText(sportsArray.getJSONObject(0).getString("sport_name"));
                            viewHolders.player_sports_tv.append(", ");
                            viewHolders.player_sports_tv.append(sportsArray.getJSONObject(1).getString("sport_name"));
                            viewHolders.player_sports_tv.append(" & " + (sportsArray.length() - 2) + " other");
                        } else if (sportsArray.length() > 3) {
                            viewHolders.player_sports_tv.setText(sportsArray.getJSONObject(0).getString("sport_name"));
                            viewHolders.player_sports_tv.append(", ");
                            viewHolders.player_sports_tv.append(sportsArray.getJSONObject(1).getString("sport_name"));
                            viewHolders.player_sports_tv.append(" & " + (sportsArray.length() - 2) + " others");
                        } else {
                            viewHolders.player_sports_tv.setText("Multiple Sports");
                        }
                    } else {
                        viewHolders.player_sports_tv.setText("Multiple Sports");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the row content is set, so the position-based heading and strip
                // layout is applied on top of it.
                createPlayerListingView(viewHolders, position);

                // These handlers keep the position from bind time as the index into playersList
                // and selectedItems. removeAt calls notifyDataSetChanged, which rebinds rows and
                // refreshes that index.
                viewHolders.player_acceptPending_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedItems.get(position, false)) {
                            selectedItems.delete(position);
                            notifyItemChanged(position);
                        } else {
                            addFriendRequestCall(playersList.get(position).getUser_id(), position, "Accept");
                        }
                    }
                });

                viewHolders.player_rejectCancel_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedItems.get(position, false)) {
                            selectedItems.delete(position);
                            notifyItemChanged(position);
                        } else {
                            addFriendRequestCall(playersList.get(position).getUser_id(), position, "Reject");
                        }
                    }
                });

                // The avatar and the details area both open PlayersProfile, passing the row's user
                // id as "Player_id".
                viewHolders.profile_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PlayersProfile.class);
                        intent.putExtra("Player_id", playersList.get(position).getUser_id());
                        mContext.startActivity(intent);
                    }
                });

                viewHolders.playerDetails_ly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PlayersProfile.class);
                        intent.putExtra("Player_id", playersList.get(position).getUser_id());
                        mContext.startActivity(intent);
                    }
                });

            }
        }
    }

    /**
     * Has two layouts. Pending mode applies when the stored pending count is above zero and
     * showPendingRequest is still true; otherwise the plain layout is used. Each branch sets
     * visibility explicitly because recycled holders carry over state from earlier positions.
     */
    private void createPlayerListingView(PlayerListViewHolder viewHolders, int position) {
        //Display pending request, recommended players and nearby mesage in the player list.
        if (pref.getPendingRequests() > 0 && showPendingRequest) {
            // In pending mode row 0 is the pending request itself, with a tinted background, a
            // heading, "View all", the request time and the Accept/Reject area. A count of 3 gives
            // "Pending Requests (3)".
            if (position == 0) {
                viewHolders.base_ll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.pending_bg));
                viewHolders.heading_rl.setVisibility(View.VISIBLE);
                if (pref.getPendingRequests() == 1)
                    viewHolders.list_heading_txt.setText("Pending Request (1)");
                else
                    viewHolders.list_heading_txt.setText(String.format("Pending Requests (%s)", String.valueOf(pref.getPendingRequests())));
                viewHolders.view_all_txt.setVisibility(View.VISIBLE);
                viewHolders.request_time_tv.setVisibility(View.VISIBLE);
                viewHolders.response_rl.setVisibility(View.VISIBLE);
                viewHolders.nearby_rl.setVisibility(View.GONE);
            } else if (position == 1) {
                viewHolders.base_ll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                viewHolders.heading_rl.setVisibility(View.VISIBLE);
                viewHolders.list_heading_txt.setText("Recommended Players");
                viewHolders.view_all_txt.setVisibility(View.GONE);
                viewHolders.nearby_rl.setVisibility(View.GONE);
                viewHolders.request_time_tv.setVisibility(View.GONE);
                viewHolders.response_rl.setVisibility(View.GONE);
            } else if (position == 3) {
                viewHolders.base_ll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                viewHolders.heading_rl.setVisibility(View.GONE);
                viewHolders.request_time_tv.setVisibility(View.GONE);
                viewHolders.view_all_txt.setVisibility(View.GONE);
                viewHolders.request_time_tv.setVisibility(View.GONE);
                viewHolders.response_rl.setVisibility(View.GONE);
                // The blue strip at row 3 shows only when broadCastShow is 0.
                if (broadCastShow == 0) {
                    viewHolders.nearby_rl.setVisibility(View.VISIBLE);
                    viewHolders.nearby_rl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.AppThemeBlue));
                    viewHolders.nearby_tv.setText("Reach out to Players\nNearby");
                    viewHolders.nearby_img.setImageResource(R.drawable.tower);
                } else {
                    viewHolders.nearby_rl.setVisibility(View.GONE);
                }
            } else if (position == 8) {
                viewHolders.base_ll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                viewHolders.heading_rl.setVisibility(View.GONE);
                viewHolders.request_time_tv.setVisibility(View.GONE);
                viewHolders.response_rl.setVisibility(View.GONE);
                // The red strip at row 8 shows only while DataConstants.myFriendList holds fewer
                // than 40 entries.
                if (DataConstants.myFriendList.size() < 40) {
                    viewHolders.nearby_rl.setVisibility(View.VISIBLE);
                    viewHolders.nearby_rl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.AppThemeRed));
                    viewHolders.nearby_tv.setText("More Friends\nMeans Better Matches");
                    viewHolders.nearby_img.setImageResource(R.drawable.friends_hands);
                } else {
                    viewHolders.nearby_rl.setVisibility(View.GONE);
                }
            } else {
                // Rest of items will be shown here.
                viewHolders.base_ll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                viewHolders.heading_rl.setVisibility(View.GONE);
                viewHolders.request_time_tv.setVisibility(View.GONE);
                viewHolders.response_rl.setVisibility(View.GONE);
                viewHolders.nearby_rl.setVisibility(View.GONE);
            }

        } else {
            // In the plain layout row 0 has no heading; the heading text is set but both the
            // heading and its text are hidden.
            if (position == 0) {
                viewHolders.base_ll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                viewHolders.heading_rl.setVisibility(View.GONE);
                viewHolders.list_heading_txt.setText("Recommended Players");
                viewHolders.list_heading_txt.setVisibility(View.GONE);
                viewHolders.view_all_txt.setVisibility(View.GONE);
                viewHolders.request_time_tv.setVisibility(View.GONE);
                viewHolders.response_rl.setVisibility(View.GONE);
                viewHolders.nearby_rl.setVisibility(View.GONE);
            } else if (position == 3) {
                viewHolders.base_ll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                viewHolders.heading_rl.setVisibility(View.GONE);
                viewHolders.request_time_tv.setVisibility(View.GONE);
                viewHolders.view_all_txt.setVisibility(View.GONE);
                viewHolders.request_time_tv.setVisibility(View.GONE);
                viewHolders.response_rl.setVisibility(View.GONE);
                if (broadCastShow == 0) {
                    viewHolders.nearby_rl.setVisibility(View.VISIBLE);
                    viewHolders.nearby_rl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.AppThemeBlue));
                    viewHolders.nearby_tv.setText("Reach out to Players\nNearby");
                    viewHolders.nearby_img.setImageResource(R.drawable.tower);
                } else {
                    viewHolders.nearby_rl.setVisibility(View.GONE);
                }
            } else if (position == 8) {
                viewHolders.base_ll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                viewHolders.heading_rl.setVisibility(View.GONE);
                viewHolders.request_time_tv.setVisibility(View.GONE);
                viewHolders.response_rl.setVisibility(View.GONE);
                if (DataConstants.myFriendList.size() < 40) {
                    viewHolders.nearby_rl.setVisibility(View.VISIBLE);
                    viewHolders.nearby_rl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.AppThemeRed));
                    viewHolders.nearby_tv.setText("More Friends\nMeans Better Matches");
                    viewHolders.nearby_img.setImageResource(R.drawable.friends_hands);
                } else {
                    viewHolders.nearby_rl.setVisibility(View.GONE);
                }
            } else {
                // Rest of items will be shown here.
                viewHolders.base_ll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                viewHolders.heading_rl.setVisibility(View.GONE);
                viewHolders.request_time_tv.setVisibility(View.GONE);
                viewHolders.response_rl.setVisibility(View.GONE);
                viewHolders.nearby_rl.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        if (playersList != null)
            return playersList.size();
        else return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A trailing null entry marks the load-more progress row
        if (position >= playersList.size() - 1 && playersList.get(playersList.size() - 1) == null)
            return VIEW_PROG;
        return position;
    }

    /**
     * Flips the mark for pos and redraws that row. The Accept/Reject handlers read these marks.
     */
    public void toggleSelection(int pos) {
        if (selectedItems.get(pos, false)) {
            selectedItems.delete(pos);
        } else {
            selectedItems.put(pos, true);
        }
        notifyItemChanged(pos);
    }

    /**
     * Runs after a successful request. It drops the row, redraws the list, lowers the stored
     * pending count by one and clears DataConstants.pendingRequestList. It also turns off
     * showPendingRequest, so a stored count going from 2 to 1 still leaves the pending layout
     * hidden.
     */
    public void removeAt(int position) {
        playersList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, playersList.size());
        notifyDataSetChanged();
        pref.setPendingRequests(pref.getPendingRequests() - 1);
        showPendingRequest = false;
        DataConstants.pendingRequestList.clear();
    }

    public void clearSelections() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * Returns the marked positions in the ascending key order kept by SparseBooleanArray.
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    /**
     * Posts to "player/connect" a body made of the current user's id as player and the target id
     * as first.
     */
    public void addFriendCall(String user_id, int position, String requestType) {
        post_url = "player/connect";
        post_value = "player=" + pref.getUserId() + "&first=" + user_id;
        // The URL and body are copied from adapter fields into the task when it is created.
        playerConnection playerConnection = new playerConnection(position, requestType);
        playerConnection.execute();
    }

    /**
     * Accept sends challenge=1 and Reject sends challenge=0, together with the current user's id
     * and the target as suggestion_id. Any other requestType leaves post_value as it was.
     */
    public void addFriendRequestCall(String user_id, int position, String requestType) {
        post_url = "http://engine.players.example" + "/player/challenge";
        if(requestType.equalsIgnoreCase("Accept"))
            post_value = "player_id=" + pref.getUserId() + "&suggestion_id=" + user_id + "&challenge="+1;
        else if(requestType.equalsIgnoreCase("Reject"))
            post_value = "player_id=" + pref.getUserId() + "&suggestion_id=" + user_id + "&challenge="+0;

        playerConnection playerConnection = new playerConnection(position, requestType);
        playerConnection.execute();
    }

    /**
     * Sends one stored request off the main thread and applies the result on the main thread.
     */
    public class playerConnection extends AsyncTask<String, Void, Void> {
        int position;
        String requestType;
        /**
         * These field initialisers run when the task is constructed, so they copy the adapter's
         * post_url and post_value as they are at that moment.
         */
        String url = post_url, value = post_value;
        /**
         * Holds this task's response; it is a separate field from the adapter's jsonObj.
         */
        JSONObject jsonObj;

        public playerConnection(int position, String requestType) {
            this.position = position;
            this.requestType = requestType;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain wsObj = new WSMain();
                // Any exception here is caught and dropped, which leaves jsonObj null, so
                // onPostExecute shows the "No data received" toast.
                jsonObj = wsObj.getJsonObjectViaPostCall(value, url);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                if (jsonObj != null) {
                    // Success means a "success" field equal to "1". Otherwise the server's
                    // "message" is shown. A missing key throws JSONException, which is caught and
                    // shown as the generic error toast.
                    if (jsonObj.getString("success").equalsIgnoreCase("1")) {
                        if (requestType.equalsIgnoreCase("Friend Requests Sent")) {
                            Toast.makeText(mContext, "Request sent successfully", Toast.LENGTH_SHORT).show();
                        } else if (requestType.equalsIgnoreCase("Accept")) {
                            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_acceptchallenge", "");

                            // Accept opens PlayerMatchActivity of type "Challenge" with the row's
                            // model. It reads that model before removeAt takes the entry out of
                            // the list.
                            Intent intent = new Intent(mContext, PlayerMatchActivity.class);
                            intent.putExtra("Type", "Challenge");
                            intent.putExtra("Player_match", (Serializable) playersList.get(position));
                            mContext.startActivity(intent);
                        } else if (requestType.equalsIgnoreCase("Reject")) {
                            Toast.makeText(mContext, "You have rejected the request.", Toast.LENGTH_SHORT).show();
                            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_rejectchallenge", "");

                        }
                        // Every successful response removes the row, whatever the request type,
                        // which also ends the pending-request layout.
                        removeAt(position);
                    } else {
                        Toast.makeText(mContext, jsonObj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext, "No data received, Please try again later.", Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(mContext, "Something went wrong, Please try again later.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Updates the row's model to match a request type: "Friend Requests Sent" sets status "0",
     * Accept sets status and level "1", Reject sets both "2". It then redraws. Any exception, such
     * as an out-of-range position, is printed and ignored.
     */
    private void updatePlayerList(int position, String requestType) {
        try {

            if (requestType.equalsIgnoreCase("Friend Requests Sent")) {
                UserModel userModel = playersList.get(position);
                userModel.setUser_connection_status("0");
                playersList.set(position, userModel);
                notifyItemChanged(position);
                notifyDataSetChanged();
            } else if (requestType.equalsIgnoreCase("Accept")) {
                UserModel userModel = playersList.get(position);
                userModel.setUser_connection_status("1");
                userModel.setUser_connectionLevel("1");
                playersList.set(position, userModel);
                notifyItemChanged(position);
                notifyDataSetChanged();
            } else if (requestType.equalsIgnoreCase("Reject")) {

                UserModel userModel = playersList.get(position);
                userModel.setUser_connection_status("2");
                userModel.setUser_connectionLevel("2");
                playersList.set(position, userModel);
                notifyItemChanged(position);
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns a new list holding every entry of DataConstants.myFriendList in order, or an empty
     * list if that list is null. The entry whose id matches the row's user id is changed in place:
     * Add Friend sets "0", Accept sets "1"/"1", Reject sets "2"/"2" and Unfriend sets "3". Because
     * the same objects are reused, the change is also visible through DataConstants.myFriendList.
     */
    private ArrayList<UserModel> getUpdateFriendList(String requestType, int position) {
        ArrayList<UserModel> list_friends = new ArrayList<>();
        if (DataConstants.myFriendList != null) {
            for (UserModel user : DataConstants.myFriendList) {
                if (playersList.get(position).getUser_id().equalsIgnoreCase(user.getUser_id())) {
                    if (requestType.equalsIgnoreCase("Add Friend")) {
                        user.setUser_connection_status("0");
                    } else if (requestType.equalsIgnoreCase("Accept")) {
                        user.setUser_connection_status("1");
                        user.setUser_connectionLevel("1");
                    } else if (requestType.equalsIgnoreCase("Reject")) {
                        user.setUser_connection_status("2");
                        user.setUser_connectionLevel("2");
                    } else if (requestType.equalsIgnoreCase("Unfriend")) {
                        user.setUser_connection_status("3");

                    }
                    list_friends.add(user);
                } else {
                    list_friends.add(user);
                }
            }
        }
        return list_friends;
    }
}
