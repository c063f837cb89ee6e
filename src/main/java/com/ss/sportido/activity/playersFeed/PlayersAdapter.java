/*
 * Shows a scrolling list of players as rows with picture, name, mutual-friend or distance line and
 * a sports summary. A null entry at the end of the list becomes a spinner row. A scroll listener
 * asks for more data once the last row comes into view, and stays quiet until setLoaded is called.
 * The accept and reject buttons pass the row to the callback given at construction. addFriendCall
 * and addFriendRequestCall put the request in shared fields and then start a playerConnection
 * task, which posts it, shows the outcome and removes the row on success.
 */
package com.ss.sportido.activity.playersFeed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.adapters.ViewHolders.PlayerProgressViewHolder;
import com.ss.sportido.adapters.ViewHolders.PlayerViewHolders;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.OnClickViewAllRequest;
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

public class PlayersAdapter extends RecyclerView.Adapter<PlayerViewHolders> {

    /**
     * The caller's list is stored as is, not copied, so changes the caller makes appear here once
     * it sends a notify call, and removeAt changes the caller's list too.
     */
    private ArrayList<UserModel> playersList;
    private Context mContext;
    /**
     * One dialog is shared by every playerConnection task: each task shows it before it starts and
     * hides it when it finishes.
     */
    private ProgressDialog progress;
    private JSONObject jsonObj;
    /**
     * post_value and post_url hold the next request; they are read only when a playerConnection is
     * constructed, so they must be set before each new task.
     */
    private String post_value;
    private String post_url;
    /**
     * Compared case-insensitively against "My Friends" and "My Challenges" to decide whether the
     * accept/reject area of a row is shown.
     */
    private String Player_list_type;
    private RecyclerView recyclerViewForChange;
    private OnClickViewAllRequest onClickViewAllRequest;
    /**
     * Set to true by the scroll listener when it fires a load-more, and set back to false only
     * through setLoaded, so at most one load is pending at a time.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private int lastVisibleItem, totalItemCount;
    /**
     * View type used for the spinner row; no adapter position is negative, so it can never match a
     * player row's view type.
     */
    private final int VIEW_PROG = -1;
    /**
     * With a threshold of 1 the load fires when the last row, or the one just past it, is visible.
     */
    private int visibleThreshold = 1;
    // Positions currently marked as selected
    private SparseBooleanArray selectedItems;
    Animation animation_zoom_out;
    int lastPosition;
    /**
     * Supplies the current user id for request bodies and stores the pending-request count after a
     * removal.
     */
    UserPreferences pref;

    /**
     * Needs a non-null list, because its size is read right away. The scroll listener is only
     * attached when the RecyclerView already has a LinearLayoutManager.
     */
    public PlayersAdapter(Context context, RecyclerView recyclerView, ArrayList<UserModel> inputList, String player_list_type, OnClickViewAllRequest mFriendRequest) {
        playersList = inputList;
        this.mContext = context;
        pref = new UserPreferences(context);
        this.Player_list_type = player_list_type;
        selectedItems = new SparseBooleanArray();
        lastPosition=inputList.size();
        recyclerViewForChange = recyclerView;
        onClickViewAllRequest = mFriendRequest;

        // Built once here and hidden at once; the tasks call show and dismiss on it later.
        progress = CustomProgressBar.createProgressDialog(context);
        progress.dismiss();
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: 20 items with last visible position 19 gives 20 <= 20, so the load
                    // fires; with last visible position 18 it is 20 <= 19 and nothing happens.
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
     * Must be called by the owner once a load-more has finished, or no further load-more will ever
     * fire.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Inflates the progressbar_item layout for VIEW_PROG and the my_friends_list_view layout for
     * any other view type, which getItemViewType sets to the row's position.
     */
    @Override
    public PlayerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        PlayerViewHolders vh;
        if (viewType == VIEW_PROG) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
            vh = new PlayerProgressViewHolder(v);
        } else {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_friends_list_view, parent, false);
            vh = new PlayersViewHolder(mContext,layoutView, playersList);
        }
        return vh;
    }

    /**
     * Player rows are filled from the UserModel at the position; a null entry under a non-progress
     * view type is skipped, so that row's views keep what they had before.
     */
    @Override
    public void onBindViewHolder(final PlayerViewHolders playerViewHolders, final int position) {
        if (playerViewHolders.getItemViewType() != VIEW_PROG) {
            if (playersList.get(position) != null) {
                PlayersViewHolder holder = (PlayersViewHolder) playerViewHolders;

                UserModel player = playersList.get(position);
                holder.player_name_tv.setText(player.getName());


                // The picture URL is built from the Facebook id and the stored image; without a
                // Facebook id, no image is loaded.
                if (playersList.get(position).getFb_id() != null) {
                    Picasso.get()
                            .load(ImageUrl.getProfilePicSmall(playersList.get(position).getFb_id(), playersList.get(position).getDp_image()))
                            .fit()
                            .into(holder.profile_img);
                }
                // Any other list type leaves the response area as the layout or an earlier bind
                // left it.
                if (Player_list_type.equalsIgnoreCase("My Friends")) {
                    holder.response_rl.setVisibility(View.GONE);
                } else if (Player_list_type.equalsIgnoreCase("My Challenges")) {
                    holder.response_rl.setVisibility(View.VISIBLE);
                    holder.player_acceptPending_tv.setVisibility(View.VISIBLE);
                    holder.player_rejectCancel_tv.setVisibility(View.VISIBLE);
                }
                try {
                    // A mutual-friend string that does not parse throws before either visibility
                    // call, so the row keeps whatever visibility it had before.
                    JSONArray jsonArray = new JSONArray(playersList.get(position).getMutualFriend());
                    holder.rl_mutual_friends.setVisibility(View.VISIBLE);
                    holder.rl_distance.setVisibility(View.GONE);
                    if (jsonArray.length() == 1) {
                        holder.player_mutual_friend_tv.setText(String.format("Friends with %s", jsonArray.getJSONObject(0).getString("name")));
                    } else if (jsonArray.length() == 2) {
                        holder.player_mutual_friend_tv.setText(String.format("Friends with %s & 1 other", jsonArray.getJSONObject(0).getString("name")));
                    } else if (jsonArray.length() > 2) {
                        // Example: three mutual friends, the first named Sam, gives "Friends with
                        // Sam & 2 others", since the count leaves out the one already named.
                        holder.player_mutual_friend_tv.setText(String.format("Friends with %s & %s others", jsonArray.getJSONObject(0).getString("name"), String.valueOf(jsonArray.length() - 1)));
                    } else {
                        // With an empty array the mutual-friend line is hidden and the distance
                        // line takes its place, but only when a distance is present.
                        holder.rl_mutual_friends.setVisibility(View.GONE);
                        if(player.getDistance()!=null) {
                            holder.rl_distance.setVisibility(View.VISIBLE);
                            holder.player_distance_tv.setText(Utilities.getProperDistance(player.getDistance()));

                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                try {
                    // Only the first two sport names are shown; example: four sports A, B, C, D
                    // give "A, B & 2 others".
                    JSONArray jsonArray = new JSONArray(playersList.get(position).getUser_sports());
                    if (jsonArray.length() == 1) {
                        holder.player_sports_tv.setText(jsonArray.getJSONObject(0).getString("sport_name"));
                    } else if (jsonArray.length() == 2) {
                        holder.player_sports_tv.setText(jsonArray.getJSONObject(0).getString("sport_name"));
                        holder.player_sports_tv.append(", ");
                        holder.player_sports_tv.append(jsonArray.getJSONObject(1).getString("sport_name"));
                    } else if (jsonArray.length() > 2) {
                        holder.player_sports_tv.setText(jsonArray.getJSONObject(0).getString("sport_name"));
                        holder.player_sports_tv.append(", ");
                        holder.player_sports_tv.append(jsonArray.getJSONObject(1).getString("sport_name"));
                        holder.player_sports_tv.append(" & " + (jsonArray.length() - 2) + " others");
                    } else {
                        // An empty sports array shows the fixed text "Multiple Sports".
                        holder.player_sports_tv.setText("Multiple Sports");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The listener keeps the position from bind time. A selected row only loses its
                // selection and is redrawn; otherwise the row goes to the callback as "Accept".
                holder.player_acceptPending_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggle selection status
                        if (selectedItems.get(position, false)) {
                            selectedItems.delete(position);
                            notifyItemChanged(position);
                        } else {
                            onClickViewAllRequest.callFriendRequestResponse(playersList.get(position), position, "Accept");
                        }
                    }
                });

                // Same as the accept button, but the row goes to the callback as "Reject".
                holder.player_rejectCancel_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggle selection status
                        if (selectedItems.get(position, false)) {
                            selectedItems.delete(position);
                            notifyItemChanged(position);
                        } else {
                            onClickViewAllRequest.callFriendRequestResponse(playersList.get(position), position, "Reject");
                        }
                    }
                });
                holder.player_mutual_friend_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The list is created before the loop, so if a later entry lacks a field,
                        // the entries read up to that point are still kept and still opened.
                        ArrayList<UserModel> mutual_friend_list = null;
                        try {
                            JSONArray jsonArray = new JSONArray(playersList.get(position).getMutualFriend());
                            mutual_friend_list=new ArrayList<>();
                            for (int i = 0 ; i<jsonArray.length();i++){
                                UserModel userModel=new UserModel();
                                userModel.setUser_id(jsonArray.getJSONObject(i).getString("player_id"));
                                userModel.setName(jsonArray.getJSONObject(i).getString("name"));
                                userModel.setFb_id(jsonArray.getJSONObject(i).getString("fb_id"));
                                mutual_friend_list.add(userModel);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The mutual-friends screen opens only when at least one friend was read
                        // from the JSON.
                        if(mutual_friend_list != null && mutual_friend_list.size() > 0){
                            Intent intent = new Intent(mContext, CommonPlayersListActivity.class);
                            intent.putExtra("Type", "Mutual Friends");
                            intent.putExtra("players_list",mutual_friend_list);
                            mContext.startActivity(intent);
                        }

                    }
                });
            }

        } else {
            // Spinner rows are bound only by making their bar indeterminate.
            PlayerProgressViewHolder mHolder = (PlayerProgressViewHolder) playerViewHolders;
            mHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * A null list counts as zero rows, so the RecyclerView asks for no view types or bindings.
     */
    @Override
    public int getItemCount() {
        return (null != playersList ? playersList.size() : 0);
    }

    /**
     * Only the last position, and only when its entry is null, gets VIEW_PROG; every other
     * position uses its own index as view type. Example: with 5 entries and a null at index 4,
     * positions 0 to 3 return 0 to 3 and position 4 returns -1.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (position < playersList.size() - 1 || playersList.get(playersList.size() - 1) != null) {
            viewType = position;
        } else {
            viewType = VIEW_PROG;
        }
        return viewType;
    }

    /**
     * Flips the selection flag for one position and redraws only that row.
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
     * The new list size is stored as the count of pending requests, so this is the single place
     * that keeps that count in step after a response.
     */
    public void removeAt(int position) {
        playersList.remove(position);
        pref.setPendingRequests(playersList.size());
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, playersList.size());
        notifyDataSetChanged();
    }

    /**
     * Clears every flag and redraws every row, since any row may have been selected.
     */
    public void clearSelections() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * Positions come back in ascending order, as SparseBooleanArray keeps its keys sorted.
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items =
                new ArrayList<Integer>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    /**
     * Posts to a relative path with the user id as player and friend_id as first; key_url becomes
     * the task's request type, which decides the toast shown on success.
     */
    public void addFriendCall(String friend_id, int position, String key_url) {
        post_url = "player/connect";
        post_value = "player=" + pref.getUserId() + "&first=" + friend_id;
        new playerConnection(position, key_url).execute();
    }

    /**
     * Unlike addFriendCall, this posts to a full URL and sends a challenge flag taken from the
     * key.
     */
    public void addFriendRequestCall(String suggestion_id, int position, String key_url) {
        post_url = "http://api.sample.example/player/challenge";

        // "Accept" sends challenge=1 and "Reject" sends challenge=0; any other key leaves
        // post_value as the previous call set it.
        if (key_url.equalsIgnoreCase("Accept")) {
            post_value = "player_id=" + pref.getUserId() + "&suggestion_id=" + suggestion_id + "&challenge=1";
        } else if (key_url.equalsIgnoreCase("Reject")) {
            post_value = "player_id=" + pref.getUserId() + "&suggestion_id=" + suggestion_id + "&challenge=0";
        }

        new playerConnection(position, key_url).execute();
    }


    /**
     * Runs one POST off the main thread and handles the result on the main thread. Position and
     * request type are fixed for the task's lifetime.
     */
    public class playerConnection extends AsyncTask<String, Void, Void> {
        int position;
        String requestType;
        /**
         * Field initialisers run during construction, before the constructor body, so these take
         * the outer values at the moment new is called.
         */
        String postValue = post_value;
        String postUrl = post_url;
        JSONObject jsonObj;

        public playerConnection(int position, String requestType) {
            this.position = position;
            this.requestType = requestType;
        }

        /**
         * Runs on the main thread before the background work, so the shared dialog is on screen
         * for the whole request.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {

                WSMain mainObj = new WSMain();
                // The request values are copied when the task is created, and the response is kept
                // per task.
                jsonObj = mainObj.getJsonObjectViaPostCall(postValue, postUrl);
                Log.d("PlayerAdapter", postUrl + "\n" + postValue);
            } catch (Exception e) {
                // Any failure here is swallowed and leaves jsonObj null, which onPostExecute
                // reports as "No data received".
                e.getMessage();
            }
            return null;
        }

        /**
         * Runs on the main thread once the request has finished.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // The dialog is dismissed whether or not a response object is present.
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                if (jsonObj != null) {
                    // Only a "success" value of "1" counts as success; a missing "success" or
                    // "message" key throws and is swallowed by the outer catch, so nothing is
                    // shown.
                    if (jsonObj.getString("success").equalsIgnoreCase("1")) {
                        if (requestType.equalsIgnoreCase("Friend Requests Sent")) {
                            Toast.makeText(mContext, "Request sent successfully", Toast.LENGTH_SHORT).show();
                        }else if (requestType.equalsIgnoreCase("Accept")) {
                            AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"Clicked_acceptchallenge","");
                            // The row's model is read for the intent before removeAt runs below,
                            // so the match screen gets the player that was accepted.
                            Intent intent = new Intent(mContext, PlayerMatchActivity.class);
                            intent.putExtra("Type", "Challenge");
                            intent.putExtra("Player_match", (Serializable) playersList.get(position));
                            mContext.startActivity(intent);

                        }else if (requestType.equalsIgnoreCase("Reject")) {
                            Toast.makeText(mContext, "You have rejected the request.", Toast.LENGTH_SHORT).show();
                           AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"Clicked_rejectchallenge","");
                        }
                        // On success the row is removed whatever the request type, including
                        // "Friend Requests Sent".
                        removeAt(position);
                    } else {
                        // On failure the server's message is shown and the row stays in the list.
                        Toast.makeText(mContext, jsonObj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext, "No data received, Please try again later.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }

    }

    /**
     * Changes one row's model in place by request type: "Friend Requests Sent" sets status "0",
     * "Accept" sets status and level "1", "Reject" sets both to "2"; other types change nothing. A
     * bad index or other error is caught and only logged.
     */
    private void updatePlayerList(int position, String requestType) {
        try {
            if (requestType.equalsIgnoreCase("Friend Requests Sent")) {
                UserModel player = playersList.get(position);
                player.setUser_connection_status("0");
                playersList.set(position, player);
                notifyItemChanged(position);
                notifyDataSetChanged();
            }else if (requestType.equalsIgnoreCase("Accept")) {
                UserModel player = playersList.get(position);
                player.setUser_connection_status("1");
                player.setUser_connectionLevel("1");
                playersList.set(position, player);
                notifyItemChanged(position);
                notifyDataSetChanged();
            } else if (requestType.equalsIgnoreCase("Reject")) {
                UserModel player = playersList.get(position);
                player.setUser_connection_status("2");
                player.setUser_connectionLevel("2");
                playersList.set(position, player);
                notifyItemChanged(position);
                notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new list with every entry of the shared DataConstants.myFriendList in the same
     * order; the returned entries are the same objects, so status changes also show in the shared
     * list. A null or empty shared list gives an empty result.
     */
    private ArrayList<UserModel> getUpdateFriendList(String requestType, int position) {
        ArrayList<UserModel> playerList = new ArrayList<>();
        if (DataConstants.myFriendList != null && DataConstants.myFriendList.size() > 0) {
            for (UserModel c : DataConstants.myFriendList) {
                // The match compares user ids case-insensitively with the row at position, and the
                // lookup is repeated for each friend in the loop.
                if (playersList.get(position).getUser_id().equalsIgnoreCase(c.getUser_id())) {
                    // "Add Friend" sets status "0", "Accept" sets status and level to "1",
                    // "Reject" sets both to "2", "Unfriend" sets status "3"; other types leave the
                    // match unchanged.
                    if (requestType.equalsIgnoreCase("Add Friend")) {
                        c.setUser_connection_status("0");
                    } else  if (requestType.equalsIgnoreCase("Accept")) {
                        c.setUser_connection_status("1");
                        c.setUser_connectionLevel("1");
                    } else if (requestType.equalsIgnoreCase("Reject")) {
                        c.setUser_connection_status("2");
                        c.setUser_connectionLevel("2");
                    }else if (requestType.equalsIgnoreCase("Unfriend")) {
                        c.setUser_connection_status("3");
                    }
                    playerList.add(c);
                } else {
                    playerList.add(c);
                }
            }
        }
        return playerList;
    }
}
