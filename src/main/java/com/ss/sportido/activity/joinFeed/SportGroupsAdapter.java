/*
 * Shows one row per group feed. Each row gets two header labels derived from the feed name and a
 * horizontal list of up to five of the feed's groups, drawn by a nested GroupsAdapter. The
 * FeedGroupCallback passed in is shared by every nested adapter and also receives each row's
 * view-all tap.
 */
package com.ss.sportido.activity.joinFeed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.databinding.SportGroupsListItemBinding;
import com.ss.sportido.models.FeedGroupModel;

import java.util.ArrayList;
import java.util.List;

public class SportGroupsAdapter extends RecyclerView.Adapter<SportGroupsAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; changes to it show only after a notify call on this adapter.
     */
    private ArrayList<FeedGroupsModel> list;
    private Context mContext;
    private FeedGroupCallback feedCallback;

    public SportGroupsAdapter(Context mContext, ArrayList<FeedGroupsModel> list, FeedGroupCallback feedCallback) {
        this.list = list;
        this.mContext = mContext;
        this.feedCallback = feedCallback;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private SportGroupsListItemBinding binding;

        public ViewHolder(@NonNull SportGroupsListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    @NonNull
    @Override
    public SportGroupsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SportGroupsListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.sport_groups_list_item, parent, false);
        return new SportGroupsAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SportGroupsAdapter.ViewHolder holder, int position) {
        FeedGroupsModel model = list.get(position);

        // Maps eight known feed names, ignoring case, to a time-of-day label and a skill label.
        // Any other name leaves both labels with whatever text they already had.
        if (model.getFeedName().equalsIgnoreCase("beginner_groups_evening")) {
            holder.binding.tvGroupNearby.setText("Evening Groups");
            holder.binding.tvGroupSkill.setText("For Beginners");

        } else if (model.getFeedName().equalsIgnoreCase("beginner_groups_morning")) {
            holder.binding.tvGroupNearby.setText("Morning Groups");
            holder.binding.tvGroupSkill.setText("For Beginners");

        } else if (model.getFeedName().equalsIgnoreCase("pro_groups_morning")) {
            holder.binding.tvGroupNearby.setText("Morning Groups");
            holder.binding.tvGroupSkill.setText("For Pro");

        } else if (model.getFeedName().equalsIgnoreCase("pro_groups_evening")) {
            holder.binding.tvGroupNearby.setText("Evening Groups");
            holder.binding.tvGroupSkill.setText("For Pro");

        } else if (model.getFeedName().equalsIgnoreCase("intermediate_groups_morning")) {
            holder.binding.tvGroupNearby.setText("Morning Groups");
            holder.binding.tvGroupSkill.setText("For Intermediate & Advanced");

        } else if (model.getFeedName().equalsIgnoreCase("intermediate_groups_evening")) {
            holder.binding.tvGroupNearby.setText("Evening Groups");
            holder.binding.tvGroupSkill.setText("For Intermediate & Advanced");

        }else if (model.getFeedName().equalsIgnoreCase("coaches_groups_morning")) {
            holder.binding.tvGroupNearby.setText("Morning Groups");
            holder.binding.tvGroupSkill.setText("For Coaches");

        }else if (model.getFeedName().equalsIgnoreCase("coaches_groups_evening")) {
            holder.binding.tvGroupNearby.setText("Evening Groups");
            holder.binding.tvGroupSkill.setText("For Coaches");

        }


        // getFeedData must hold a FeedGroupsDataModel.GroupBaseModel here, or the cast throws
        // ClassCastException.
        List<FeedGroupModel> finalList = ((FeedGroupsDataModel.GroupBaseModel) model.getFeedData()).groups;
        // Only lists longer than 5 are cut, and they keep the first 5, because subList excludes
        // index 5. So 7 groups show 5 and 5 show 5. The sublist is a view of the model's list, not
        // a copy.
        if (finalList.size() > 5) finalList = finalList.subList(0, 5);

        // A new layout manager and GroupsAdapter are made on every bind, and the row position is
        // passed along with the trimmed list.
        holder.binding.recyclerViewGroups.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        GroupsAdapter adapter = new GroupsAdapter(mContext, position, finalList, feedCallback);
        holder.binding.recyclerViewGroups.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Counted after trimming, so the link shows for 3 to 5 visible groups and hides for 0 to
        // 2. A feed of 9 groups shows 5 of them and the link.
        if (finalList.size() > 2) {
            holder.binding.tvViewAllGroup.setVisibility(View.VISIBLE);
        } else {
            holder.binding.tvViewAllGroup.setVisibility(View.GONE);
        }

        // Passes the whole feed model rather than the trimmed list, so the receiver still sees
        // every group.
        holder.binding.tvViewAllGroup.setOnClickListener(view -> {
            feedCallback.viewAllGroup(model);
        });
    }

    /**
     * Wraps the text in a bold HTML font tag in the app's red.
     */
    private String getRedColoredText(String data) {
        return "<font color='#FB4449'><b>" + data + "</b></font>";
    }

    /**
     * Wraps the text in a bold HTML font tag in blue.
     */
    private String getBlueColoredText(String data) {
        return "<font color='#4A90E2'><b>" + data + "</b></font>";
    }

    @Override
    public int getItemCount() {
        // One row per feed model in the list.
        return list.size();
    }
}
