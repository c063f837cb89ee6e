/*
 * Feeds the friends screen's RecyclerView from a list of UserModel rows, where a null last element
 * stands for a loading spinner row. Each data row shows name, picture, distance, a mutual-friend
 * or context line, and sports or common counts. When the stored pending-request count is positive,
 * row 0 is styled as a friend-request header, and the first row after it also hosts a horizontal
 * strip of the user's friends. A scroll listener attached in the constructor calls
 * OnLoadMoreListener once the last row is visible, and setLoaded must be called after each load
 * before the next one can fire. Taps go to the OnClickViewAllRequest callback.
 */
package com.ss.sportido.activity.friends;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.adapters.FeedFriendsAdapter;
import com.ss.sportido.adapters.ViewHolders.PlayerProgressViewHolder;
import com.ss.sportido.adapters.ViewHolders.PlayerViewHolders;
import com.ss.sportido.callbacks.OnClickViewAllRequest;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MyFriendListAdapter extends RecyclerView.Adapter<PlayerViewHolders> {
    /**
     * View type of the spinner row; data rows use their own position as view type, which is never
     * negative, so -1 cannot clash with them.
     */
    private final int VIEW_PROG = -1;
    /**
     * Shared with the caller and with each MyFriendListViewHolder; a null last element marks the
     * spinner row.
     */
    private ArrayList<UserModel> playersList;
    private ArrayList<UserModel> friendsList;
    private Context mContext;
    UserPreferences pref;
    private OnClickViewAllRequest onClickViewAllRequest;
    /**
     * Adapter positions marked as selected; while a position is selected, its accept and reject
     * buttons only clear that mark instead of answering the request.
     */
    private SparseBooleanArray selectedItems;
    private RecyclerView recyclerViewForChange;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Set when a load is triggered and cleared only by setLoaded, so the listener fires once per
     * page.
     */
    private boolean loading;
    /**
     * How many rows before the end loading starts; with 1 it starts when the last item becomes
     * visible.
     */
    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;
    private ProgressDialog progress;
    private int mutualFriendsCount = 0;
    /**
     * Combined with the stored pending-request count to decide whether row 0 is the request
     * header.
     */
    private Boolean showPendingRequest = true;
    private int broadCastShow=0;
    int lastPosition;


    public MyFriendListAdapter(Context mContext, RecyclerView recyclerViewForChange, ArrayList<UserModel> playersList, ArrayList<UserModel> renderFriendsList, int mutualFriendsCount, OnClickViewAllRequest onClickViewAllRequest) {
        this.playersList = playersList;
        this.friendsList = renderFriendsList;
        this.mContext = mContext;
        pref = new UserPreferences(mContext);
        this.mutualFriendsCount = mutualFriendsCount;
        selectedItems = new SparseBooleanArray();
        lastPosition=playersList.size();
        this.recyclerViewForChange = recyclerViewForChange;
        this.onClickViewAllRequest = onClickViewAllRequest;
        // The dialog is created and dismissed at once, so nothing is shown when the adapter is
        // built.
        progress = CustomProgressBar.createProgressDialog(mContext);
        progress.dismiss();
        // Paging works only if the RecyclerView already has a LinearLayoutManager when the adapter
        // is built; otherwise no scroll listener is attached.
        if (recyclerViewForChange.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerViewForChange.getLayoutManager();

            recyclerViewForChange
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView,
                                               int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            totalItemCount = linearLayoutManager.getItemCount();
                            lastVisibleItem = linearLayoutManager
                                    .findLastVisibleItemPosition();
                            // Example: 20 items with last visible position 19 gives 20 <= 19 + 1,
                            // so loading starts; at position 17 it does not. loading is set before
                            // the callback so further scroll events during the same load do
                            // nothing.
                            if (!loading
                                    && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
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

    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public PlayerViewHolders onCreateViewHolder(ViewGroup viewGroup, int i) {
        // i is the view type from getItemViewType, not a position.
        if (i == VIEW_PROG) {
            View viewProg = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.progressbar_item, viewGroup, false);
            return new PlayerProgressViewHolder(viewProg);

        } else {
            View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_friend_list_view, viewGroup, false);
            MyFriendListViewHolder holder = new MyFriendListViewHolder(mContext, layoutView, playersList);
            return holder;
        }

    }

    @Override
    public void onBindViewHolder(final PlayerViewHolders holder, final int i) {

        // A spinner row only needs its progress bar set to indeterminate.
        if (holder.getItemViewType() == VIEW_PROG) {
            PlayerProgressViewHolder playerProgressViewHolder = (PlayerProgressViewHolder) holder;
            // circle animation
            playerProgressViewHolder.progressBar.setIndeterminate(true);

        } else {
            // A null entry is skipped here and its holder is left as it was; only a null last
            // entry gets the spinner type.
            if (null != playersList.get(i)) {
                MyFriendListViewHolder myFriendListViewHolder = (MyFriendListViewHolder) holder;
                final UserModel userModel = playersList.get(i);
                myFriendListViewHolder.player_name_tv.setText(userModel.getName());
                // fit() waits until the ImageView is measured and scales the image to its bounds.
                Picasso.get()
                        .load(ImageUrl.getProfilePicSmall(playersList.get(i).getFb_id(), playersList.get(i).getDp_image()))
                        .fit()
                        .into(myFriendListViewHolder.profile_img);

                // getDistance must be a numeric string; zero or negative distances are shown as
                // 0.1 km rather than 0.
                if (Double.parseDouble(userModel.getDistance()) > 0) {
                    myFriendListViewHolder.player_distance_tv.setText(String.format("| %s Away", Utilities.getProperDistance(userModel.getDistance())));
                    myFriendListViewHolder.player_distance_below.setText(String.format("%s", Utilities.getProperDistance(userModel.getDistance())));
                } else {
                    myFriendListViewHolder.player_distance_tv.setText(String.format("| %s Away", "0.1 km"));
                    myFriendListViewHolder.player_distance_below.setText(String.format("%s", "0.1 km"));
                }

                try {
                    // getMutualFriend holds a JSON array of names, e.g. ["A","B","C"] becomes
                    // "Friends with A & 2 others". A malformed string throws JSONException, which
                    // is printed, and the rest of the row is still filled.
                    if (userModel.getMutualFriend() != null) {

                        JSONArray mutualfriend = new JSONArray(userModel.getMutualFriend());
                        myFriendListViewHolder.mutual_friend_rl.setVisibility(View.VISIBLE);
                        if (mutualfriend.length() == 1) {
                            myFriendListViewHolder.player_mutual_friend_tv.setText(String.format("Friends with %s", mutualfriend.get(0).toString()));
                            myFriendListViewHolder.player_mutual_friend_tv.setVisibility(View.VISIBLE);

                        } else if (mutualfriend.length() == 2) {

                            // With exactly two names the singular form is used: "Friends with A &
                            // 1 other".
                            myFriendListViewHolder.player_mutual_friend_tv.setText(String.format("Friends with %s & %s other", mutualfriend.get(0).toString(), String.valueOf(mutualfriend.length() - 1)));
                            myFriendListViewHolder.player_mutual_friend_tv.setVisibility(View.VISIBLE);

                        } else if (mutualfriend.length() > 2) {

                            myFriendListViewHolder.player_mutual_friend_tv.setText(String.format("Friends with %s & %s others", mutualfriend.get(0).toString(), String.valueOf(mutualfriend.length() - 1)));
                            myFriendListViewHolder.player_mutual_friend_tv.setVisibility(View.VISIBLE);
                        } else {
                            // An empty array falls back to coworker text, then broadcast text,
                            // where only "1" counts as set; the section stays visible from above
                            // in those two cases, and is hidden when either flag is null or
                            // neither is set.
                            if (userModel.getIsCoworker() != null && userModel.getIsBroadCast() != null) {
                                if (userModel.getIsCoworker().equalsIgnoreCase("1")) {
                                    myFriendListViewHolder.player_mutual_friend_tv.setText(String.format("Work at %s", userModel.getCoWorkerName()));

                                } else if (userModel.getIsBroadCast().equalsIgnoreCase("1")) {
                                    myFriendListViewHolder.player_mutual_friend_tv.setText(String.format("is seeking %s players", userModel.getBroadCastSport()));
                                } else {
                                    myFriendListViewHolder.player_mutual_friend_tv.setText("No mutual friend");
                                    myFriendListViewHolder.mutual_friend_rl.setVisibility(View.GONE);
                                }

                            } else {
                                myFriendListViewHolder.mutual_friend_rl.setVisibility(View.GONE);

                            }

                        }

                    } else {
                        myFriendListViewHolder.mutual_friend_rl.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A sports JSON array takes precedence over the common-count text; the skill icon
                // is hidden in both branches.
                if (playersList.get(i).getUser_sports() != null) {


                    myFriendListViewHolder.player_sports_tv.setVisibility(View.VISIBLE);
                    myFriendListViewHolder.player_sports_tv.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_2));
                    myFriendListViewHolder.img_skill.setVisibility(View.GONE);


                    try {
                        JSONArray jsonArray = new JSONArray(playersList.get(i).getUser_sports());
                        // Up to two sport names are listed and the rest counted: a four-item array
                        // gives "First, Second & 2 others", three items give "& 1 other", and an
                        // empty array shows Multiple Sports.
                        if (jsonArray.length() == 1) {
                            myFriendListViewHolder.player_sports_tv.setText(jsonArray.getString(0));
                        } else if (jsonArray.length() == 2) {
                            myFriendListViewHolder.player_sports_tv.setText(jsonArray.getString(0));
                            myFriendListViewHolder.player_sports_tv.append(", ");
                            myFriendListViewHolder.player_sports_tv.append(jsonArray.getString(1));

                        } else if (jsonArray.length() == 3) {
                            myFriendListViewHolder.player_sports_tv.setText(jsonArray.getString(0));
                            myFriendListViewHolder.player_sports_tv.append(", ");
                            myFriendListViewHolder.player_sports_tv.append(jsonArray.getString(1));
                            myFriendListViewHolder.player_sports_tv.append(" & " + (jsonArray.length() - 2) + " other");
                        } else if (jsonArray.length() > 3) {
                            myFriendListViewHolder.player_sports_tv.setText(jsonArray.getString(0));
                            myFriendListViewHolder.player_sports_tv.append(", ");
                            myFriendListViewHolder.player_sports_tv.append(jsonArray.getString(1));
                            myFriendListViewHolder.player_sports_tv.append(" & " + (jsonArray.length() - 2) + " others");
                        } else {
                            myFriendListViewHolder.player_sports_tv.setText("Multiple Sports");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (userModel.getCommon_friend_count() != null && userModel.getCommon_sports_count() != null) {

                    myFriendListViewHolder.player_sports_tv.setVisibility(View.VISIBLE);
                    myFriendListViewHolder.img_skill.setVisibility(View.GONE);
                    // Both counts must be integer strings. Singular or plural is chosen per count:
                    // 3 friends and 1 sport gives "Common: 3 Friends, 1 Sport"; when both are 0,
                    // or either is negative, the line is hidden.
                    int common_friend = Integer.parseInt(userModel.getCommon_friend_count());
                    int common_sports = Integer.parseInt(userModel.getCommon_sports_count());
                    if (common_friend > 1 && common_sports > 1) {
                        myFriendListViewHolder.player_sports_tv.setText(String.format("Common: %s Friends, %s Sports", common_friend, common_sports));
                    } else if (common_friend > 1 && common_sports == 1) {
                        myFriendListViewHolder.player_sports_tv.setText(String.format("Common: %s Friends, %s Sport", common_friend, common_sports));
                    } else if (common_friend == 1 && common_sports > 1) {
                        myFriendListViewHolder.player_sports_tv.setText(String.format("Common: %s Friend, %s Sports", common_friend, common_sports));
                    } else if (common_friend == 1 && common_sports == 1) {
                        myFriendListViewHolder.player_sports_tv.setText(String.format("Common: %s Friend, %s Sport", common_friend, common_sports));
                    } else if (common_friend == 0 && common_sports > 1) {
                        myFriendListViewHolder.player_sports_tv.setText(String.format("Common: %s Sports", common_sports));
                    } else if (common_friend == 0 && common_sports == 1) {
                        myFriendListViewHolder.player_sports_tv.setText(String.format("Common: %s Sport", common_sports));
                    } else if (common_friend > 1 && common_sports == 0) {
                        myFriendListViewHolder.player_sports_tv.setText(String.format("Common: %s Friends", common_friend));
                    } else if (common_friend == 1 && common_sports == 0) {
                        myFriendListViewHolder.player_sports_tv.setText(String.format("Common: %s Friend", common_friend));
                    } else {
                        myFriendListViewHolder.player_sports_tv.setVisibility(View.GONE);
                    }


                }

                // Layout that depends on position: first the friends strip, then the row styling,
                // both keyed on i and the stored pending-request count.
                renderFriendList(myFriendListViewHolder, i);

                createPlayerListingView(myFriendListViewHolder, i);

                myFriendListViewHolder.ll_find_people.setOnClickListener(v -> {
                    onClickViewAllRequest.openPlayerListing();
                });

                myFriendListViewHolder.player_card_rl.setOnClickListener(view -> onClickViewAllRequest.openFriendProfile(userModel));

                // Passes the position captured when this row was bound.
                myFriendListViewHolder.view_all_txt.setOnClickListener(view -> onClickViewAllRequest.openFriendRequests(i));

                myFriendListViewHolder.player_acceptPending_tv.setOnClickListener(view -> {
                    // On a selected row the button only clears the selection and rebinds the row;
                    // the request response, tagged "Accept", is sent only for a row that is not
                    // selected.
                    if (selectedItems.get(i, false)) {
                        selectedItems.delete(i);
                        notifyItemChanged(i);
                    } else {
                        onClickViewAllRequest.callFriendRequestResponse(playersList.get(i), i, "Accept");

                    }
                });
                myFriendListViewHolder.player_rejectCancel_tv.setOnClickListener(view -> {
                    if (selectedItems.get(i, false)) {
                        selectedItems.delete(i);
                        notifyItemChanged(i);
                    } else {
                        // Same rule as accept, tagged "Reject".
                        onClickViewAllRequest.callFriendRequestResponse(playersList.get(i), i, "Reject");
                    }
                });

            }
        }
    }

    private void renderFriendList(MyFriendListViewHolder myFriendListViewHolder, int i) {

        // The friends strip is drawn only when friendsList is not empty; it goes on row 1 when row
        // 0 is the request header, otherwise on row 0, and is hidden on every other row.
        if (friendsList.size() > 0) {
            if (pref.getPendingRequests() > 0 && showPendingRequest) {
                if (i == 1) {
                    myFriendListViewHolder.cv_your_friends.setVisibility(View.VISIBLE);
                    renderData(myFriendListViewHolder);
                } else {
                    myFriendListViewHolder.cv_your_friends.setVisibility(View.GONE);
                }
            } else {
                if (i == 0) {
                    myFriendListViewHolder.cv_your_friends.setVisibility(View.VISIBLE);
                    renderData(myFriendListViewHolder);
                } else {
                    myFriendListViewHolder.cv_your_friends.setVisibility(View.GONE);

                }
            }
        }
    }

    /**
     * Builds the strip title from the stored friend count and the mutual count given to the
     * constructor, e.g. 4 friends and 6 mutual gives "4 Friends" and "6 players". Combinations not
     * matched, such as 0 friends or several friends with 1 mutual, use the generic "other players"
     * wording.
     */
    private void renderData(MyFriendListViewHolder myFriendListViewHolder) {


        if (pref.getFriendCounts() > 1 && mutualFriendsCount > 1) {
            myFriendListViewHolder.tv_your_friends_title.setText(Utilities.getMutualFriendText(mContext, pref.getFriendCounts() + " Friends",
                    " are connecting you to ", mutualFriendsCount + " players"));

        } else if (pref.getFriendCounts() == 1 && mutualFriendsCount > 1) {
            myFriendListViewHolder.tv_your_friends_title.setText(Utilities.getMutualFriendText(mContext, pref.getFriendCounts() + " Friend",
                    " are connecting you to ", mutualFriendsCount + " players"));

        } else if (pref.getFriendCounts() == 1 && mutualFriendsCount == 1) {
            myFriendListViewHolder.tv_your_friends_title.setText(Utilities.getMutualFriendText(mContext, pref.getFriendCounts() + " Friend",
                    " are connecting you to ", mutualFriendsCount + " player"));

        } else {
            myFriendListViewHolder.tv_your_friends_title.setText(Utilities.getMutualFriendText(mContext, pref.getFriendCounts() + " Friends",
                    " are connecting you to other", " players"));

        }

        // A new FeedFriendsAdapter and horizontal layout manager are set on each bind of this row,
        // so the strip shows friendsList as it is at that time.
        FeedFriendsAdapter adapter = new FeedFriendsAdapter(mContext, friendsList);
        myFriendListViewHolder.recycler_view_friends.setHasFixedSize(true);
        myFriendListViewHolder.recycler_view_friends.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        myFriendListViewHolder.recycler_view_friends.setAdapter(adapter);

    }

    /**
     * Sets background, dividers, where the distance appears and which controls show, by row. With
     * pending requests shown: row 0 is the request header with the accept/reject area, the View
     * all link and the distance below the name; row 1 carries the find-people link; later rows are
     * plain. Without them, row 0 carries the find-people link and later rows are plain.
     */
    private void createPlayerListingView(MyFriendListViewHolder myFriendListViewHolder, int i) {

        // if friend requests > 0 then shows the request at first index
        if (pref.getPendingRequests() > 0 && showPendingRequest) {
            if (i == 0) {
                myFriendListViewHolder.base_ll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.friend_request_head));
                myFriendListViewHolder.view_divider.setVisibility(View.GONE);
                myFriendListViewHolder.view_divider_request.setVisibility(View.VISIBLE);
                myFriendListViewHolder.view_all_txt.setVisibility(View.VISIBLE);
                myFriendListViewHolder.player_distance_below.setVisibility(View.VISIBLE);
                myFriendListViewHolder.player_distance_tv.setVisibility(View.GONE);
                myFriendListViewHolder.response_rl.setVisibility(View.VISIBLE);
                myFriendListViewHolder.img_more_arrow.setVisibility(View.GONE);
                myFriendListViewHolder.ll_find_people.setVisibility(View.GONE);

            } else if (i == 1) {
                myFriendListViewHolder.base_ll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                if (i == 1) {
                    myFriendListViewHolder.heading_rl.setVisibility(View.GONE);
                    myFriendListViewHolder.player_distance_below.setVisibility(View.GONE);
                    myFriendListViewHolder.player_distance_tv.setVisibility(View.VISIBLE);
                }
                myFriendListViewHolder.view_all_txt.setVisibility(View.GONE);
                myFriendListViewHolder.img_more_arrow.setVisibility(View.VISIBLE);
                myFriendListViewHolder.view_divider.setVisibility(View.VISIBLE);
                myFriendListViewHolder.view_divider_request.setVisibility(View.GONE);
                myFriendListViewHolder.response_rl.setVisibility(View.GONE);
                myFriendListViewHolder.ll_find_people.setVisibility(View.VISIBLE);
            } else {
                myFriendListViewHolder.base_ll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                myFriendListViewHolder.heading_rl.setVisibility(View.GONE);
                myFriendListViewHolder.player_distance_below.setVisibility(View.GONE);
                myFriendListViewHolder.player_distance_tv.setVisibility(View.VISIBLE);
                myFriendListViewHolder.response_rl.setVisibility(View.GONE);
                myFriendListViewHolder.ll_find_people.setVisibility(View.GONE);
                myFriendListViewHolder.img_more_arrow.setVisibility(View.VISIBLE);
                myFriendListViewHolder.view_divider.setVisibility(View.VISIBLE);
                myFriendListViewHolder.view_divider_request.setVisibility(View.GONE);

            }

        } else {
            if (i == 0) {
                myFriendListViewHolder.base_ll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                myFriendListViewHolder.heading_rl.setVisibility(View.GONE);
                myFriendListViewHolder.player_distance_below.setVisibility(View.GONE);
                myFriendListViewHolder.player_distance_tv.setVisibility(View.VISIBLE);
                myFriendListViewHolder.view_all_txt.setVisibility(View.GONE);
                myFriendListViewHolder.view_divider.setVisibility(View.VISIBLE);
                myFriendListViewHolder.view_divider_request.setVisibility(View.GONE);
                myFriendListViewHolder.img_more_arrow.setVisibility(View.VISIBLE);
                myFriendListViewHolder.response_rl.setVisibility(View.GONE);
                myFriendListViewHolder.ll_find_people.setVisibility(View.VISIBLE);

            } else {
                myFriendListViewHolder.base_ll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                myFriendListViewHolder.heading_rl.setVisibility(View.GONE);
                myFriendListViewHolder.player_distance_below.setVisibility(View.GONE);
                myFriendListViewHolder.player_distance_tv.setVisibility(View.VISIBLE);

                myFriendListViewHolder.response_rl.setVisibility(View.GONE);
                myFriendListViewHolder.img_more_arrow.setVisibility(View.VISIBLE);
                myFriendListViewHolder.view_divider.setVisibility(View.VISIBLE);
                myFriendListViewHolder.view_divider_request.setVisibility(View.GONE);
                myFriendListViewHolder.ll_find_people.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return null != playersList ? playersList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The spinner type is returned only for the last position, and only while the last element
        // is null; e.g. 6 entries with entry 5 null gives -1 at position 5. Every other row uses
        // its position as type, so RecyclerView reuses a holder only for the same position.
        return position >= playersList.size() - 1 && playersList.get(playersList.size() - 1) == null ? VIEW_PROG : position;
    }

    /**
     * Toggle the selection state of an item.
     *
     * @param position Position of the item to toggle the selection state
     */
    public void toggleSelection(int position) {

        // Deselecting deletes the key rather than storing false, so selectedItems holds only
        // selected positions.
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        // Rebinds the row so it can redraw for its new state.
        notifyItemChanged(position);

    }

    /**
     * Clear the selection status for all items
     */
    public void clearSelections() {
        selectedItems.clear();
        // Rebinds every row, since any of them may have been selected.
        notifyDataSetChanged();
    }

    /**
     * Count the selected items
     *
     * @return Selected items count
     */
    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * Indicates the list of selected items
     *
     * @return List of selected item positions
     */
    public List<Integer> getSelectedItems() {
        // SparseBooleanArray keeps its keys sorted, so positions come back in ascending order.
        List<Integer> items = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

}
