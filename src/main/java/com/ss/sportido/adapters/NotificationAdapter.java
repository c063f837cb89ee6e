/*
 * Lists notifications of three kinds, each with its text, a link label and how long ago it
 * happened, and shows a spinner row wherever a type entry is null. feedList holds the items and
 * mDataSetTypes holds a parallel type per position, and both lists are also handed to each
 * NotificationViewHolder created here. A scroll listener asks the OnLoadMoreListener for more once
 * the last visible row is within five of the end, and the loading flag suppresses repeats until
 * setLoaded is called. A SparseBooleanArray tracks selected positions for callers that toggle,
 * count, list or clear them.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.adapters.ViewHolders.HomeFeedsViewHolders;
import com.ss.sportido.adapters.ViewHolders.NotificationViewHolder;
import com.ss.sportido.adapters.ViewHolders.ProgressViewHolder;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.CheerCommentsNotificationModel;
import com.ss.sportido.models.NotificationModel;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<HomeFeedsViewHolders> {
    /**
     * Spinner type, used wherever mDataSetTypes holds null at a position.
     */
    private final int VIEW_PROG = 1980;
    LinkedHashMap<String, Object> feedHashMap;
    private ArrayList<Object> feedList;
    private Context mContext;
    private UserPreferences pref;
    private boolean loading;
    /**
     * With 5, a list of 20 rows requests more once position 15 is the last visible row, since 20
     * <= 15 + 5.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private int VIEW_ITEM;
    private ArrayList<Integer> mDataSetTypes;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Keys are selected positions; only true values are stored, since deselecting deletes the key.
     */
    private SparseBooleanArray selectedItems;

    /**
     * feedList and mDataSetTypes must stay the same length, as getItemCount counts one and
     * getItemViewType indexes the other by the same position.
     */
    public NotificationAdapter(Context context, RecyclerView itemView, ArrayList<Object> feedList, ArrayList<Integer> mDataSetTypes) {
        this.feedList = feedList;
        this.mDataSetTypes = mDataSetTypes;
        this.mContext = context;
        pref = new UserPreferences(context);
        selectedItems = new SparseBooleanArray();

        if (itemView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) itemView.getLayoutManager();

            itemView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Here the listener runs before loading is set, but the flag is set even when
                    // no listener is registered, blocking later triggers until setLoaded.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // End has been reached
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        loading = true;
                    }
                }
            });
        }
    }

    @Override
    public HomeFeedsViewHolders onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Every type other than 1980 gets the notification layout, so types 110, 111 and 112 share
        // one holder class.
        if (viewType == VIEW_PROG) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.progressbar_item, viewGroup, false);
            viewHolder = new ProgressViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notification_listview, viewGroup, false);
            viewHolder = new NotificationViewHolder(view, feedList, mDataSetTypes);

        }

        return (HomeFeedsViewHolders) viewHolder;
    }

    /**
     * Re-arms the scroll trigger once the owner has handled an onLoadMore request.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void onBindViewHolder(HomeFeedsViewHolders viewHolder, final int position) {
        // 110: event, 111: profile, 112: chat notifications
        if (viewHolder.getItemViewType() == 110) {
            final NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
            // A null item returns early without setting any text, so the row keeps its previous
            // content.
            final NotificationModel notificationModel = (NotificationModel) feedList.get(position);
            if (notificationModel == null) {
                return;
            }
            if (notificationModel.getNt_notification() != null) {
                holder.notification_txt.setText(notificationModel.getNt_notification());
                // The label is set only when there is notification text, so a null text leaves
                // both fields as they were.
                holder.redirection_text.setText("View Event >");
            }
            // getDateDifference compares nt_time with the current time; a result containing "less"
            // shows a blank, and any other shows the difference with "ago" on a second line.
            String dateDifference = Utilities.getDateDifference(notificationModel.getNt_time(), Utilities.getCurrentDateTime());
            if (dateDifference.contains("less")) {
                holder.time_txt.setText(" ");
            } else {
                holder.time_txt.setText(dateDifference + "\nago");
            }

        } else if (viewHolder.getItemViewType() == 111) {
            final NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
            final NotificationModel notificationModel = (NotificationModel) feedList.get(position);
            if (notificationModel == null) {
                return;
            }
            if (notificationModel.getNt_notification() != null) {
                holder.notification_txt.setText(notificationModel.getNt_notification());
                // Same binding as the event case, with a profile label.
                holder.redirection_text.setText("View Profile >");
            }
            String dateDifference = Utilities.getDateDifference(notificationModel.getNt_time(), Utilities.getCurrentDateTime());
            if (dateDifference.contains("less")) {
                holder.time_txt.setText(" ");
            } else {
                holder.time_txt.setText(dateDifference + "\nago");
            }
        }else if (viewHolder.getItemViewType() == 112) {
            final NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
            final NotificationModel notificationModel = (NotificationModel) feedList.get(position);
            if (notificationModel == null) {
                return;
            }
            if (notificationModel.getNt_notification() != null) {
                holder.notification_txt.setText(notificationModel.getNt_notification());
                // Same binding again, with a chat greeting label.
                holder.redirection_text.setText("Say Hi! >");
            }
            String dateDifference = Utilities.getDateDifference(notificationModel.getNt_time(), Utilities.getCurrentDateTime());
            if (dateDifference.contains("less")) {
                holder.time_txt.setText(" ");
            } else {
                holder.time_txt.setText(dateDifference + "\nago");
            }
        } else {
            // Every other type, including VIEW_PROG, is bound as the spinner row.
            ProgressViewHolder loadingViewHolder = (ProgressViewHolder) viewHolder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Returns a label for what a cheer or comment refers to by checking id strings in a fixed
     * order: posts, events, new friend, new join, new sports, ratings, subscription. The first id
     * that does not contain the text "null" wins, and if all contain it the result is "Post".
     * Example: posts id "null" and events id "42" give "event".
     */
    private String checkForCheerCommentsFeed(CheerCommentsNotificationModel cam) {
        if (!(cam.getCherCmntNotModel_posts_id().contains("null"))) {
            return "post";
        } else if (!(cam.getCherCmntNotModel_events_id().contains("null"))) {
            return "event";
        } else if (!(cam.getCherCmntNotModel_new_friend_id().contains("null"))) {
            return "friendship activity";
        } else if (!(cam.getCherCmntNotModel_new_join_id().contains("null"))) {
            return "joining activity";
        } else if (!(cam.getCherCmntNotModel_new_sports_id().contains("null"))) {
            return "your new sports addition";
        } else if (!(cam.getCherCmntNotModel_ratings_id().contains("null"))) {
            return "review";
        } else if (!(cam.getCherCmntNotModel_subscription_id().contains("null"))) {
            return "new subscription";
        }
        return "Post";
    }

    @Override
    public int getItemCount() {
        return feedList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null type marks the spinner row, so a caller shows the spinner by adding a null to
        // mDataSetTypes.
        return mDataSetTypes.get(position) != null ? mDataSetTypes.get(position) : VIEW_PROG;
    }

    public void toggleSelection(int pos) {
        // Toggling a selected position removes its key, otherwise it stores true; then only that
        // row is redrawn.
        if (selectedItems.get(pos, false)) {
            selectedItems.delete(pos);
        } else {
            selectedItems.put(pos, true);
        }
        notifyItemChanged(pos);
    }

    public void clearSelections() {
        selectedItems.clear();
        // Redraws all rows, since any of them may have been selected.
        notifyDataSetChanged();
    }

    /**
     * Counts keys, which equals the number of selected positions because deselection deletes the
     * key rather than storing false.
     */
    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    public List<Integer> getSelectedItems() {
        // Positions come back in ascending order, as SparseBooleanArray keeps its keys sorted.
        List<Integer> items =
                new ArrayList<Integer>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

}
