/*
 * Adapts the activity's list of GroupModel rows to a RecyclerView: each row shows a group's image,
 * name and member count plus a nested list of its pending requests, and a progress row appears
 * when the list ends in null. A scroll listener set in the constructor calls the
 * OnLoadMoreListener when the last item becomes visible. It then stays quiet until the activity
 * calls setLoaded. Accept, reject and view-group actions go to the CallGroupRequestResponse given
 * at construction.
 */
package com.ss.sportido.activity.chatGroups;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.utilities.ImageUrl;

import java.util.ArrayList;

public class GroupRequestParentAdapter extends RecyclerView.Adapter<GroupRequestParentViewHolder> {
    private ArrayList<GroupModel> requestModels;
    private Context mContext;
    int lastPosition;
    private int lastVisibleItem, totalItemCount;
    /**
     * Set when load-more fires and cleared only by setLoaded, so each reach of the end triggers at
     * most one request until that page has been handled.
     */
    private boolean loading;

    private OnLoadMoreListener onLoadMoreListener;

    /**
     * View type of the loading row; every other row uses its position as view type, which is never
     * negative.
     */
    private final int VIEW_PROG = -1;
    private int visibleThreshold = 1;
    private CallGroupRequestResponse mCallBack;


    public GroupRequestParentAdapter(Context context, RecyclerView mRecyclerView, ArrayList<GroupModel> tempModel, CallGroupRequestResponse requestResponse) {
        this.requestModels = tempModel;
        mContext = context;
        this.mCallBack = requestResponse;
        // Paging needs a LinearLayoutManager; with any other layout manager no scroll listener is
        // added and onLoadMore never fires.
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();

            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    // With visibleThreshold 1 this fires once the last item is visible: 10 items
                    // with last visible position 9 gives 10 <= 10.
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

    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }


    @Override
    public GroupRequestParentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        // The progress holder subclasses GroupRequestParentViewHolder, so both row kinds fit this
        // adapter's holder type.
        if (i == VIEW_PROG) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.progressbar_item, viewGroup, false);

            return new GroupRequestProgressViewHolder(view);
        }
        view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.group_request_parent_list_view, viewGroup, false);
        return new GroupRequestParentViewHolder(view);
    }


    @Override
    public void onBindViewHolder(GroupRequestParentViewHolder viewHolder, int i) {
        if (viewHolder.getItemViewType() == VIEW_PROG) {
            ((GroupRequestProgressViewHolder) viewHolder).progressBar.setIndeterminate(true);
        } else {
            // A null entry at a position not typed as the loading row binds nothing.
            if (requestModels.get(i) != null) {
                GroupModel parentModel = requestModels.get(i);
                viewHolder.tv_group_name.setText(parentModel.getGroup_name());
                if (!parentModel.getImage_url().isEmpty()) {
                    if (parentModel.getImage_url().contains("api.example") || parentModel.getImage_url().contains("http://")) {
                        Picasso.get().load(parentModel.getImage_url()).placeholder(ContextCompat.getDrawable(mContext, R.drawable.sports_image_placeholder)).into(viewHolder.img_group);
                    } else {
                        Picasso.get().load(ImageUrl.getDbImageUrl(parentModel.getImage_url())).placeholder(ContextCompat.getDrawable(mContext, R.drawable.sports_image_placeholder)).into(viewHolder.img_group);
                    }
                }
                // A count of 1 shows "1 member", 2 or more shows "N members", and 0 or less hides
                // the text.
                if (parentModel.getMembers_count() == 1) {
                    viewHolder.tv_group_members.setText(String.format("%s member", String.valueOf(parentModel.getMembers_count())));
                } else if (parentModel.getMembers_count() > 1) {
                    viewHolder.tv_group_members.setText(String.format("%s members", String.valueOf(parentModel.getMembers_count())));
                } else {
                    viewHolder.tv_group_members.setVisibility(View.GONE);
                }

                // A new child adapter is made on every bind and carries position i, so the request
                // callbacks can find this row in the activity's list.
                GroupRequestsAdapter adapter = new GroupRequestsAdapter(mContext, i, parentModel, parentModel.getGroup_request(), mCallBack);
                viewHolder.rv_group_requests.setLayoutManager(new LinearLayoutManager(mContext));
                viewHolder.rv_group_requests.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                viewHolder.tv_view_group.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallBack.callGroupLanding(parentModel);
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns VIEW_PROG for the last position when the last entry is null, otherwise the
        // position itself; e.g. with 6 entries and a null at index 5, position 5 gives -1 and
        // position 3 gives 3.
        return (position >= requestModels.size() - 1 && requestModels.get(requestModels.size() - 1) == null) ? VIEW_PROG : position;
    }

    @Override
    public int getItemCount() {
        if (requestModels != null)
            return requestModels.size();
        else
            return 0;
    }

    private class GroupRequestProgressViewHolder extends GroupRequestParentViewHolder {
        public ProgressBar progressBar;

        public GroupRequestProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }
}
