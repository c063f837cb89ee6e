/*
 * Lists the groups a user has joined. Each row shows days, slot time, venue, skill and member
 * count, plus a check icon that works as a single-choice selector. Tapping the icon clears
 * isSelected on every model in the list, sets it on the tapped one and redraws all rows. After a
 * tap exactly one group is selected. The flags live on the caller's model objects, so the caller
 * can read the choice from its own list.
 */
package com.ss.sportido.activity.joinFeed.landing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.joinFeed.GroupDataModel;
import com.ss.sportido.databinding.JoinedGroupItemViewBinding;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

public class JoinedGroupsAdapter extends RecyclerView.Adapter<JoinedGroupsAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<GroupDataModel> userModelArrayList;

    public JoinedGroupsAdapter(Context mContext, ArrayList<GroupDataModel> userModelArrayList) {
        this.userModelArrayList = userModelArrayList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public JoinedGroupsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        JoinedGroupItemViewBinding v = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.joined_group_item_view, parent, false);
        return new JoinedGroupsAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull JoinedGroupsAdapter.ViewHolder viewHolder, int position) {
            GroupDataModel userModel = userModelArrayList.get(position);
            if (userModel != null) {
                // The day list is shortened by Utilities.getSortDay and prefixed with a "| "
                // separator.
                viewHolder.binding.tvDays.setText(String.format("| %s", Utilities.getSortDay(userModel.daysApplicable)));

                // The slot time is converted to am/pm form and then lowercased.
                viewHolder.binding.tvSlotTime.setText(String.format("%s", Utilities.changeSlotTimeInAmPm(userModel.slotsApplicable).toLowerCase()));
                viewHolder.binding.tvVenue.setText(String.format("at %s", userModel.placeName));
                // Only a count of exactly 1 gets the singular, so 1 gives "(1 member)" while 0 or
                // 5 give "members".
                if (userModel.members==1)
                    viewHolder.binding.tvSkillAndMember.setText(String.format("For %s (%s member)", userModel.skillName, userModel.members));
                else
                    viewHolder.binding.tvSkillAndMember.setText(String.format("For %s (%s members)", userModel.skillName, userModel.members));
                // Both branches set a drawable, so a recycled row never keeps another group's
                // check mark.
                if (userModel.isSelected) {
                    viewHolder.binding.imgChecked.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_checked_red));
                } else {
                    viewHolder.binding.imgChecked.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_bg_gray_stroke));
                }

                // The lambda captures this bind's model and position. Because notifyDataSetChanged
                // rebinds every row, these captures are refreshed after each selection.
                viewHolder.binding.imgChecked.setOnClickListener(view -> updateSelection(userModel,position));
            }
    }

    /**
     * Clearing every flag before setting the tapped one keeps the selection single even if several
     * models arrived already selected.
     */
    private void updateSelection(GroupDataModel userModel, int position) {
        for (GroupDataModel groupDataModel:userModelArrayList){
            groupDataModel.isSelected=false;
        }

        userModel.isSelected=true;
        userModelArrayList.set(position,userModel);
        // Rebinding every row is what clears the check icon on the previously selected row.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return userModelArrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private JoinedGroupItemViewBinding binding;

        public ViewHolder(JoinedGroupItemViewBinding gymItemViewBinding) {
            super(gymItemViewBinding.getRoot());
            binding = gymItemViewBinding;
        }
    }


}
