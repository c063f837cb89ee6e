/*
 * Binds a list of UserModel players to RecyclerView rows. A trailing null entry becomes a spinner
 * footer, one row carries a horizontal strip of the user's friends, and position 0 can be styled
 * as a pending-request header. The constructor attaches a scroll listener that calls the
 * OnLoadMoreListener once, then waits until setLoaded clears the loading flag. Row, Accept and
 * Reject taps go to the OnClickViewAllRequest callback, and addFriendRequestCall posts an answer
 * through the inner AsyncTask. On success that task opens a match screen or shows a toast, then
 * removeAt drops the row and turns the header layout off.
 */
package com.ss.sportido.activity.playersFeed.players;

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
import com.ss.sportido.activity.playersFeed.PlayerMatchActivity;
import com.ss.sportido.adapters.FeedFriendsAdapter;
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

public class PlayersFragmentListAdapter extends RecyclerView.Adapter<PlayerViewHolders> {

    /**
     * View type for the loading footer. getItemViewType otherwise returns the row position, which
     * is never negative, so -1 cannot collide with a player row.
     */
    private final int VIEW_PROG = -1;

    private Context mContext;
    private ArrayList<UserModel> playersList;
    private ArrayList<UserModel> friendsList;
    int lastPosition;
    /**
     * Distance from the end that triggers a load. With 20 items and last visible index 19, 20 <=
     * 19 + 1 holds, so the next page is requested.
     */
    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;
    /**
     * Stays true from the moment a load is requested until setLoaded is called, so scrolling near
     * the end asks for only one page at a time.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * Starts true and is set false for good by removeAt. Together with the stored pending-request
     * count it decides whether position 0 uses the request-header layout.
     */
    private Boolean showPendingRequest = true;
    private JSONObject jsonObj;
    /**
     * Request path and form body staged by addFriendRequestCall; each playerConnection copies them
     * into its own fields when it is constructed.
     */
    private String post_url, post_value;

    UserPreferences pref;

    /**
     * One dialog shared by every request task: onPreExecute shows it and onPostExecute hides it.
     */
    private ProgressDialog progress;

    private OnClickViewAllRequest onClickViewAllRequest;

    /**
     * A value of 0 shows nearby_rl on the first ordinary player row; any other value hides it
     * there.
     */
    private int broadCastShow = 0;

    private RecyclerView recyclerViewForChange;

    public PlayersFragmentListAdapter(Context context, RecyclerView mRecyclerView, ArrayList<UserModel> playerStaticList, ArrayList<UserModel> friendsList, int broadCastShow, final OnClickViewAllRequest onClickViewAllRequest) {

        this.playersList = playerStaticList;
        this.friendsList = friendsList;
        this.mContext = context;

        pref = new UserPreferences(context);

        this.broadCastShow = broadCastShow;

        // Created here because the field is declared further down and must exist before any row is
        // bound or clicked.
        selectedItems = new SparseBooleanArray();
        lastPosition = playerStaticList.size();

        this.recyclerViewForChange = mRecyclerView;

        this.onClickViewAllRequest = onClickViewAllRequest;

        // The dialog is built once and dismissed at once, so it stays hidden until a request task
        // shows it.
        progress = CustomProgressBar.createProgressDialog(context);
        progress.dismiss();

        final RecyclerView.LayoutManager linearLayoutManager = mRecyclerView.getLayoutManager();
        // Load-more only works with a LinearLayoutManager; with any other layout manager no scroll
        // listener is added and onLoadMore is never called.
        if (linearLayoutManager instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayout = (LinearLayoutManager) linearLayoutManager;
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayout.getItemCount();
                    lastVisibleItem = linearLayout.findLastVisibleItemPosition();
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // The flag is set before the listener runs, so scroll events that arrive
                        // while the next page is fetched do not fire a second load.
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
     * The owner must call this after a page has been appended, or the scroll listener will never
     * request another one.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public PlayerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the footer type gets the spinner layout. Every other type is a row position, so
        // each position has its own view type and RecyclerView reuses a holder only for the same
        // position.
        if (viewType == VIEW_PROG) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
            return new PlayerProgressViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_fragment_child_listing_view, parent, false);
            return new PlayersFragmentListViewHolder(mContext, view, playersList);
        }
    }

    @Override
    public void onBindViewHolder(final PlayerViewHolders holder, final int position) {

        if (holder.getItemViewType() == VIEW_PROG) {
            ((PlayerProgressViewHolder) holder).progressBar.setIndeterminate(true);
        } else {

            // Null entries get no binding here; the null at the end of the list is handled by the
            // footer branch above.
            if (playersList.get(position) != null) {

                final PlayersFragmentListViewHolder listViewHolder = (PlayersFragmentListViewHolder) holder;

                UserModel user = playersList.get(position);

                listViewHolder.player_name_tv.setText(user.getName());

                Picasso.get().load(ImageUrl.getProfilePicSmall(playersList.get(position).getFb_id(), playersList.get(position).getDp_image())).fit().into(listViewHolder.profile_img);

                // The distance string is parsed as a double, and zero or negative values fall back
                // to a fixed 0.1 km. Both labels are filled, and createPlayerListingView decides
                // which one shows.
                if (Double.parseDouble(user.getDistance()) > 0) {
                    listViewHolder.player_distance_tv.setText(String.format("| %s Away", Utilities.getProperDistance(user.getDistance())));
                    listViewHolder.player_distance_below.setText(String.format("%s", Utilities.getProperDistance(user.getDistance())));
                } else {
                    listViewHolder.player_distance_tv.setText(String.format("| %s Away", "0.1 km"));
                    listViewHolder.player_distance_below.setText(String.format("%s", "0.1 km"));
                }

                try {

                    // The mutual friends value is a JSON array string. One name gives "Friends
                    // with A", two give "Friends with A & 1 other", and five give "Friends with A
                    // & 4 others".
                    if (user.getMutualFriend() != null) {

                        JSONArray mutualFriends = new JSONArray(user.getMutualFriend());

                        listViewHolder.mutual_friend_rl.setVisibility(View.VISIBLE);

                        if (mutualFriends.length() == 1) {
                            listViewHolder.player_mutual_friend_tv.setText(String.format("Friends with %s", mutualFriends.get(0).toString()));
                            listViewHolder.player_mutual_friend_tv.setVisibility(View.VISIBLE);
                        } else if (mutualFriends.length() == 2) {
                            listViewHolder.player_mutual_friend_tv.setText(String.format("Friends with %s & %s other", mutualFriends.get(0).toString(), String.valueOf(mutualFriends.length() - 1)));
                            listViewHolder.player_mutual_friend_tv.setVisibility(View.VISIBLE);
                        } else if (mutualFriends.length() > 2) {
                            listViewHolder.player_mutual_friend_tv.setText(String.format("Friends with %s & %s others", mutualFriends.get(0).toString(), String.valueOf(mutualFriends.length() - 1)));
                            listViewHolder.player_mutual_friend_tv.setVisibility(View.VISIBLE);
                        } else {
                            // With an empty mutual-friend array, a coworker flag of "1" wins over
                            // a broadcast flag of "1". If either flag is null the section is
                            // hidden; if both are set but neither is "1" it is hidden too.
                            if (user.getIsCoworker() != null && user.getIsBroadCast() != null) {
                                if (user.getIsCoworker().equalsIgnoreCase("1")) {
                                    listViewHolder.player_mutual_friend_tv.setText(String.format("Work at %s", user.getCoWorkerName()));
                                } else {
                                    if (user.getIsBroadCast().equalsIgnoreCase("1")) {
                                        listViewHolder.player_mutual_friend_tv.setText(String.format("is seeking %s players", user.getBroadCastSport()));
                                    } else {
                                        listViewHolder.player_mutual_friend_tv.setText("No mutual friend");
                                        listViewHolder.mutual_friend_rl.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                listViewHolder.mutual_friend_rl.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        listViewHolder.mutual_friend_rl.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A sports list takes priority over the common counts. Four entries such as
                // Tennis, Squash, Golf, Chess show "Tennis, Squash & 2 others", three show "& 1
                // other", and an empty array shows "Multiple Sports".
                if (playersList.get(position).getUser_sports() != null) {
                    listViewHolder.player_sports_tv.setVisibility(View.VISIBLE);
                    listViewHolder.player_sports_tv.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_2));
                    listViewHolder.img_skill.setVisibility(View.GONE);
                    try {
                        JSONArray sportsArray = new JSONArray(playersList.get(position).getUser_sports());

                        if (sportsArray.length() == 1) {
                            listViewHolder.player_sports_tv.setText(sportsArray.getString(0));
                        } else if (sportsArray.length() == 2) {
                            listViewHolder.player_sports_tv.setText(sportsArray.getString(0));
                            listViewHolder.player_sports_tv.append(", ");
                            listViewHolder.player_sports_tv.append(sportsArray.getString(1));
                        } else if (sportsArray.length() == 3) {
                            listViewHolder.player_sports_tv.setText(sportsArray.getString(0));
                            listViewHolder.player_sports_tv.append(", ");
                            listViewHolder.player_sports_tv.append(sportsArray.getString(1));

                            listViewHolder.player_sports_tv.append(" & " + (sportsArray.length() - 2) + " other");
                        } else if (sportsArray.length() > 3) {
                            listViewHolder.player_sports_tv.setText(sportsArray.getString(0));
                            listViewHolder.player_sports_tv.append(", ");
                            listViewHolder.player_sports_tv.append(sportsArray.getString(1));
                            listViewHolder.player_sports_tv.append(" & " + (sportsArray.length() - 2) + " others");
                        } else {
                            listViewHolder.player_sports_tv.setText("Multiple Sports");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (user.getCommon_friend_count() != null && user.getCommon_sports_count() != null) {

                    listViewHolder.player_sports_tv.setVisibility(View.VISIBLE);
                    listViewHolder.img_skill.setVisibility(View.GONE);

                    // Both counts are parsed as ints. For example, 3 friends and 1 sport give
                    // "Common: 3 Friends, 1 Sport", while 0 and 0 hide the label.
                    int commonFriends = Integer.parseInt(user.getCommon_friend_count());
                    int commonSports = Integer.parseInt(user.getCommon_sports_count());

                    if (commonFriends > 1 && commonSports > 1) {
                        listViewHolder.player_sports_tv.setText(String.format("Common: %s Friends, %s Sports", commonFriends, commonSports));
                    } else if (commonFriends > 1 && commonSports == 1) {
                        listViewHolder.player_sports_tv.setText(String.format("Common: %s Friends, %s Sport", commonFriends, commonSports));
                    } else if (commonFriends == 1 && commonSports > 1) {
                        listViewHolder.player_sports_tv.setText(String.format("Common: %s Friend, %s Sports", commonFriends, commonSports));
                    } else if (commonFriends == 1 && commonSports == 1) {
                        listViewHolder.player_sports_tv.setText(String.format("Common: %s Friend, %s Sport", commonFriends, commonSports));
                    } else if (commonFriends == 0 && commonSports > 1) {
                        listViewHolder.player_sports_tv.setText(String.format("Common: %s Sports", commonSports));
                    } else if (commonFriends == 0 && commonSports == 1) {
                        listViewHolder.player_sports_tv.setText(String.format("Common: %s Sport", commonSports));
                    } else if (commonFriends > 1 && commonSports == 0) {
                        listViewHolder.player_sports_tv.setText(String.format("Common: %s Friends", commonFriends));
                    } else if (commonFriends == 1 && commonSports == 0) {
                        listViewHolder.player_sports_tv.setText(String.format("Common: %s Friend", commonFriends));
                    } else {
                        listViewHolder.player_sports_tv.setVisibility(View.GONE);
                    }
                }

                // Attaches the friends strip, which appears on at most one row.
                renderFriendList(listViewHolder, position);

                // Applies one of three layouts: the request header, the first ordinary row, or any
                // other row.
                createPlayerListingView(listViewHolder, position);

                // The listener uses the UserModel read when the row was bound.
                listViewHolder.player_card_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickViewAllRequest.openFriendProfile(user);
                    }
                });

                listViewHolder.view_all_txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the position as it was when the row was bound.
                        onClickViewAllRequest.openFriendRequests(position);
                    }
                });

                listViewHolder.player_acceptPending_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // If the row is selected, a tap only clears the selection and rebinds the
                        // row. Otherwise the player at the bound position is sent to the callback
                        // with "Accept".
                        if (selectedItems.get(position, false)) {
                            selectedItems.delete(position);
                            notifyItemChanged(position);
                        } else {
                            onClickViewAllRequest.callFriendRequestResponse(playersList.get(position), position, "Accept");
                        }
                    }
                });

                listViewHolder.player_rejectCancel_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Follows the same rule as Accept: a selected row is only deselected, and
                        // an unselected row sends "Reject" for the bound player.
                        if (selectedItems.get(position, false)) {
                            selectedItems.delete(position);
                            notifyItemChanged(position);
                        } else {
                            onClickViewAllRequest.callFriendRequestResponse(playersList.get(position), position, "Reject");
                        }
                    }
                });
            }
        }
    }

    /**
     * Shows the friends strip on the first player row after the header. When pending requests
     * exist and the header is enabled that row is position 1, otherwise it is position 0. With an
     * empty friends list, cv_your_friends is left as it is.
     */
    private void renderFriendList(PlayersFragmentListViewHolder listViewHolder, int position) {

        if (friendsList.size() > 0) {

            // With pending requests the first row is the request header, so friends go on the second row
            if (pref.getPendingRequests() > 0 && showPendingRequest) {
                if (position == 1) {

                    listViewHolder.cv_your_friends.setVisibility(View.VISIBLE);
                    renderData(listViewHolder);
                } else {
                    listViewHolder.cv_your_friends.setVisibility(View.GONE);
                }
            } else {
                if (position == 0) {

                    listViewHolder.cv_your_friends.setVisibility(View.VISIBLE);
                    renderData(listViewHolder);

                } else {
                    listViewHolder.cv_your_friends.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sets the title to the singular or plural form, for example "1 Friend is on Sportido" or "4
     * Friends are on Sportido". It then builds a new FeedFriendsAdapter on each bind and shows it
     * in a horizontal list.
     */
    private void renderData(PlayersFragmentListViewHolder listViewHolder) {

        if (friendsList.size() == 1) {
            listViewHolder.tv_your_friends_title.setText(friendsList.size() + " Friend is on Sportido");
        } else {
            listViewHolder.tv_your_friends_title.setText(friendsList.size() + " Friends are on Sportido");
        }

        FeedFriendsAdapter friendsAdapter = new FeedFriendsAdapter(mContext, friendsList);
        listViewHolder.recycler_view_friends.setHasFixedSize(true);
        listViewHolder.recycler_view_friends.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        listViewHolder.recycler_view_friends.setAdapter(friendsAdapter);
    }

    private void createPlayerListingView(PlayersFragmentListViewHolder listViewHolder, int position) {

        // The header layout applies only while the stored pending count is positive and no request
        // has been answered through removeAt. That layout gives position 0 the tinted background,
        // the response buttons, the view-all link and the lower distance label.
        if (pref.getPendingRequests() > 0 && showPendingRequest) {
            if (position == 0) {

                listViewHolder.base_ll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.friend_request_head));

                listViewHolder.view_divider.setVisibility(View.GONE);
                listViewHolder.view_divider_request.setVisibility(View.VISIBLE);

                listViewHolder.view_all_txt.setVisibility(View.VISIBLE);
                listViewHolder.player_distance_below.setVisibility(View.VISIBLE);

                listViewHolder.player_distance_tv.setVisibility(View.GONE);
                listViewHolder.response_rl.setVisibility(View.VISIBLE);
                listViewHolder.nearby_rl.setVisibility(View.GONE);
                listViewHolder.img_more_arrow.setVisibility(View.GONE);

            } else if (position == 1) {

                listViewHolder.base_ll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));


                listViewHolder.heading_rl.setVisibility(View.GONE);
                listViewHolder.player_distance_below.setVisibility(View.GONE);
                listViewHolder.player_distance_tv.setVisibility(View.VISIBLE);
                listViewHolder.view_all_txt.setVisibility(View.GONE);
                listViewHolder.img_more_arrow.setVisibility(View.VISIBLE);
                listViewHolder.view_divider.setVisibility(View.VISIBLE);
                listViewHolder.view_divider_request.setVisibility(View.GONE);
                listViewHolder.response_rl.setVisibility(View.GONE);

                if (broadCastShow == 0) {
                    listViewHolder.nearby_rl.setVisibility(View.VISIBLE);
                } else {
                    listViewHolder.nearby_rl.setVisibility(View.GONE);
                }
            } else {

                listViewHolder.base_ll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));

                listViewHolder.heading_rl.setVisibility(View.GONE);
                listViewHolder.player_distance_below.setVisibility(View.GONE);
                listViewHolder.player_distance_tv.setVisibility(View.VISIBLE);

                listViewHolder.response_rl.setVisibility(View.GONE);
                listViewHolder.nearby_rl.setVisibility(View.GONE);

                listViewHolder.view_divider.setVisibility(View.VISIBLE);
                listViewHolder.img_more_arrow.setVisibility(View.VISIBLE);
                listViewHolder.view_divider_request.setVisibility(View.GONE);
            }
        } else {
            // Without a header, position 0 is the first ordinary row and gets the same layout that
            // position 1 gets when the header is shown.
            if (position == 0) {

                listViewHolder.base_ll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));

                listViewHolder.heading_rl.setVisibility(View.GONE);
                listViewHolder.player_distance_below.setVisibility(View.GONE);
                listViewHolder.player_distance_tv.setVisibility(View.VISIBLE);
                listViewHolder.view_all_txt.setVisibility(View.GONE);
                listViewHolder.view_divider.setVisibility(View.VISIBLE);
                listViewHolder.view_divider_request.setVisibility(View.GONE);

                listViewHolder.img_more_arrow.setVisibility(View.VISIBLE);
                listViewHolder.response_rl.setVisibility(View.GONE);

                if (broadCastShow == 0) {
                    listViewHolder.nearby_rl.setVisibility(View.VISIBLE);
                } else {
                    listViewHolder.nearby_rl.setVisibility(View.GONE);
                }

            } else {

                listViewHolder.base_ll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));

                listViewHolder.heading_rl.setVisibility(View.GONE);
                listViewHolder.player_distance_below.setVisibility(View.GONE);
                listViewHolder.player_distance_tv.setVisibility(View.VISIBLE);

                listViewHolder.response_rl.setVisibility(View.GONE);

                listViewHolder.img_more_arrow.setVisibility(View.VISIBLE);
                listViewHolder.nearby_rl.setVisibility(View.GONE);

                listViewHolder.view_divider.setVisibility(View.VISIBLE);
                listViewHolder.view_divider_request.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // The count includes the trailing null footer when one is present.
        return playersList != null ? playersList.size() : 0;
    }

    // A null last item marks the loading footer
    @Override
    public int getItemViewType(int position) {
        // Only the last position can match. With 11 entries and a null at index 10, position 10
        // returns VIEW_PROG and positions 0 to 9 return their own index.
        return (position >= playersList.size() - 1 && playersList.get(playersList.size() - 1) == null) ? VIEW_PROG : position;
    }

    private SparseBooleanArray selectedItems;

    /**
     * Flips the selection flag for a position and rebinds that row so its click handlers see the
     * new state.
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
     * Removes the answered row. It then lowers the stored pending count by one, switches off the
     * header layout for the rest of this adapter's life, and empties the shared pending-request
     * list.
     */
    public void removeAt(int position) {
        playersList.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows from the removed position onward, so their click listeners capture
        // their new, shifted positions.
        notifyItemRangeChanged(position, playersList.size());

        pref.setPendingRequests(pref.getPendingRequests() - 1);
        showPendingRequest = false;
        DataConstants.pendingRequestList.clear();
    }

    /**
     * Clears every flag and rebinds all rows, because any of them may have been selected.
     */
    public void clearSelections() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * Returns the selected positions in ascending order, since SparseBooleanArray keeps its keys
     * sorted.
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    public void addFriendRequestCall(String player_id, int position, String requestType) {
        // The task below copies post_url and post_value when it is created and keeps its own
        // response, so a second call does not change what the first one sends or reads. Only
        // Accept and Reject build a body; challenge=1 accepts and challenge=0 rejects.
        post_url = "https://engine.example/player/challenge";

        if (requestType.equalsIgnoreCase("Accept")) {
            post_value = "player_id=" + pref.getUserId() + "&suggestion_id=" + player_id + "&challenge=1";
        } else if (requestType.equalsIgnoreCase("Reject")) {
            post_value = "player_id=" + pref.getUserId() + "&suggestion_id=" + player_id + "&challenge=0";
        }
        // The position travels with the task so that onPostExecute can read and then remove the
        // matching row.
        new playerConnection(position, requestType).execute();
    }

    /**
     * Runs one friend-request POST off the UI thread. As an inner class it reaches the adapter's
     * dialog, context, list and removeAt.
     */
    public class playerConnection extends AsyncTask<String, Void, Void> {
        int position;
        String requestType = "";
        String url = post_url, value = post_value;
        JSONObject jsonObj;

        public playerConnection(int position, String requestType) {
            this.position = position;
            this.requestType = requestType;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background call, so the dialog is visible while the
            // request is in flight.
            progress.show();
        }

        @Override
        protected Void doInBackground(String... arg0) {
            // Any exception is swallowed and leaves jsonObj null, which onPostExecute reports as
            // "No data received".
            try {
                WSMain mamin = new WSMain();
                jsonObj = mamin.getJsonObjectViaPostCall(value, url);

            } catch (Exception e) {
                e.getMessage();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {

                // The dialog is dismissed first, so it is closed even if reading the response
                // throws later.
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }

                if (jsonObj != null) {
                    // A success value of "1" picks the follow-up by request type, and every
                    // success then removes the row at the task's position.
                    if (jsonObj.getString("success").equalsIgnoreCase("1")) {

                        if (requestType.equalsIgnoreCase("Friend Requests Sent")) {
                            Toast.makeText(mContext, "Request sent successfully", Toast.LENGTH_SHORT).show();
                        } else if (requestType.equalsIgnoreCase("Accept")) {

                            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_acceptchallenge", "");

                            // The accepted player is read from the list and passed, cast to
                            // Serializable, to PlayerMatchActivity. This happens before removeAt
                            // runs, so it is still the answered player.
                            Intent playerMatch = new Intent(mContext, PlayerMatchActivity.class);
                            playerMatch.putExtra("Type", "Challenge");
                            playerMatch.putExtra("Player_match", (Serializable) playersList.get(position));
                            mContext.startActivity(playerMatch);

                        } else if (requestType.equalsIgnoreCase("Reject")) {

                            Toast.makeText(mContext, "You have rejected the request.", Toast.LENGTH_SHORT).show();
                            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_rejectchallenge", "");
                        }

                        removeAt(position);

                    } else {
                        // A response other than success shows the server's message and keeps the
                        // row.
                        Toast.makeText(mContext, jsonObj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext, "No data received, Please try again later.", Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                // A response without a "success" or "message" key ends here with no toast, and the
                // dialog has already been dismissed above.
                e.getMessage();
            }
        }
    }


}
