/*
 * Adapter listing the user's groups as cards with name and id, days, slot time, place, a status
 * badge and a rounded image. Tapping a card passes that GroupDataModel to the
 * GroupSelectionCallback given to the constructor, so the caller decides what selection does. Rows
 * are recycled, so each bind sets the status text, color and background and the image in every
 * branch.
 */
package com.ss.sportido.activity.joinFeed.myGroup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.joinFeed.GroupDataModel;
import com.ss.sportido.activity.joinFeed.packages.GroupSelectionCallback;
import com.ss.sportido.databinding.MyGroupSessionItemViewBinding;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class MyGroupSessionAdapter extends RecyclerView.Adapter<MyGroupSessionAdapter.ViewHolder> {

    /**
     * The adapter reads the caller's list directly, so the caller must notify the adapter after
     * changing it.
     */
    private List<GroupDataModel> packageList;
    private Context mContext;
    private GroupSelectionCallback callback;

    public MyGroupSessionAdapter(Context mContext, List<GroupDataModel> packageList, GroupSelectionCallback callback) {
        this.packageList = packageList;
        this.mContext = mContext;
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyGroupSessionItemViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.my_group_session_item_view, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        GroupDataModel itemModel = packageList.get(position);

        if (itemModel != null) {

            // The group id is appended in the form " (#id)" and passed as the second, smaller
            // part, separate from the name.
            holder.binding.tvGroupName.setText(Utilities.getLargeSmallText(itemModel.groupName, " (#"+itemModel.groupId+")"));

            // The days and slot fields are passed as they are to Utilities for a short day list
            // and an AM/PM time range.
            holder.binding.tvDays.setText(String.format("%s", Utilities.getSortDay(itemModel.daysApplicable)));
            holder.binding.tvSlotTime.setText(String.format("%s", Utilities.changeSlotTimeInAmPm(itemModel.slotApplicable)));
            holder.binding.tvLocation.setText(String.format("%s", itemModel.placeName));

            // Only status 1 is shown as confirmed; 0 and every other value show "Under Review"
            // with the review colors.
            if (itemModel.status == 1){
                holder.binding.tvStatus.setText(String.format("%s", "Confirmed"));
                holder.binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.confirm_text));
                holder.binding.tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.confirm_bg));

            }else {
                holder.binding.tvStatus.setText(String.format("%s", "Under Review"));
                holder.binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.review_text));
                holder.binding.tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.review_bg));
            }

            // With no image any pending load is cancelled and the placeholder is shown instead.
            if (itemModel.groupImage != null)
                Picasso.get().load(ImageUrl.getDbImageUrl(itemModel.groupImage)).fit().
                        transform(new RoundedCornersTransformation(30, 0))
                        .placeholder(R.color.appBackground)
                        .into(holder.binding.imgGroup);
            else {
                Picasso.get().cancelRequest(holder.binding.imgGroup);
                holder.binding.imgGroup.setImageResource(R.color.appBackground);
            }

            // The listener captures this row's itemModel and is reset on each bind, so a recycled
            // card always reports the group it now shows.
            holder.binding.cardLl.setOnClickListener(view -> {
                callback.onGroupSelection(itemModel);
            });

        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so it only matches the rows shown if the
        // caller notifies the adapter after changing the list.
        return packageList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private MyGroupSessionItemViewBinding binding;

        public ViewHolder(MyGroupSessionItemViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
