/*
 * Fills the rows of a filter panel from a list of FilterOptionsModel entries. Each row is either a
 * tickable option or, for the entry named Availability, a date and time row. onCreateViewHolder
 * inflates the data-bound row, and onBindViewHolder picks which row group to show from the mode
 * flag, the entry's filter data and its name. The adapter never changes selection itself: each tap
 * goes to the FilterSelectionCallBack with the row position and the parent filter type. The caller
 * must update the models in the shared list and notify the adapter before a row's look changes.
 */
package com.ss.sportido.activity.filterUi.serviceFilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.databinding.FilterOptionListItemBinding;
import com.ss.sportido.models.AmenitiesModel;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

public class ServiceFilterOptionAdapter extends RecyclerView.Adapter<ServiceFilterOptionAdapter.ViewHolder> {

    /**
     * The caller's list is assigned directly rather than copied, so edits the caller makes to it
     * appear once the adapter is notified.
     */
    private ArrayList<FilterOptionsModel> list;
    private Context mContext;
    private FilterSelectionCallBack callBack;
    /**
     * Passed back unchanged with each callback; this adapter does not read it otherwise.
     */
    private FilterOptionsModel parentFilterType;
    /**
     * When true, every row is drawn as an option row, even one whose filter data is null; it stays
     * false with the four-argument constructor.
     */
    private Boolean isSubTypeCall = false;


    public ServiceFilterOptionAdapter(Context mContext, ArrayList<FilterOptionsModel> list
            , FilterOptionsModel parentFilterType, FilterSelectionCallBack callBack) {
        this.list = list;
        this.mContext = mContext;
        this.callBack = callBack;
        this.parentFilterType = parentFilterType;
    }

    /**
     * Same as the other constructor but also sets the sub-type mode; passing true makes
     * onBindViewHolder skip the null-data and Availability checks.
     */
    public ServiceFilterOptionAdapter(Context mContext, ArrayList<FilterOptionsModel> list
            , FilterOptionsModel parentFilterType, FilterSelectionCallBack callBack, Boolean isSubTypeCall) {
        this.list = list;
        this.mContext = mContext;
        this.callBack = callBack;
        this.parentFilterType = parentFilterType;
        this.isSubTypeCall = isSubTypeCall;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        FilterOptionListItemBinding listItemBinding = DataBindingUtil.inflate(LayoutInflater
                .from(parent.getContext()), R.layout.filter_option_list_item, parent, false);
        return new ViewHolder(listItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FilterOptionsModel data = list.get(position);
        // In sub-type mode the option row is shown for every entry; if the data is neither a
        // String nor an AmenitiesModel, the label and colors keep whatever the recycled view had,
        // but the tap listener is still set.
        if (isSubTypeCall) {
            holder.binding.llDateTime.setVisibility(View.GONE);
            holder.binding.llOptions.setVisibility(View.VISIBLE);
            // A String is shown as is; a selected entry gets theme red text and the filled red
            // oval, an unselected one gray text and the outlined oval.
            if (data.getFilterData() instanceof String) {
                String temp = (String) data.getFilterData();
                holder.binding.tvFilterOption.setText(temp);
                if (data.isSelected()) {
                    holder.binding.tvFilterOption.setTextColor(ContextCompat.getColor(mContext, R.color.AppThemeRed));
                    holder.binding.imgCheck.setBackground(ContextCompat.getDrawable(mContext, R.drawable.red_oval));
                } else {
                    holder.binding.tvFilterOption.setTextColor(ContextCompat.getColor(mContext, R.color.filter_text_gray));
                    holder.binding.imgCheck.setBackground(ContextCompat.getDrawable(mContext, R.drawable.white_oval_bg_gray_stroke));
                }
            } else if (data.getFilterData() instanceof AmenitiesModel) {
                AmenitiesModel temp = (AmenitiesModel) data.getFilterData();
                holder.binding.tvFilterOption.setText(temp.getValue());
                if (data.isSelected()) {
                    holder.binding.tvFilterOption.setTextColor(ContextCompat.getColor(mContext, R.color.AppThemeRed));
                    holder.binding.imgCheck.setBackground(ContextCompat.getDrawable(mContext, R.drawable.red_oval));
                } else {
                    holder.binding.tvFilterOption.setTextColor(ContextCompat.getColor(mContext, R.color.filter_text_gray));
                    holder.binding.imgCheck.setBackground(ContextCompat.getDrawable(mContext, R.drawable.white_oval_bg_gray_stroke));
                }
            }
            // Position and data are captured when the row is bound, so the callback receives them
            // as of the last bind.
            holder.binding.llOptions.setOnClickListener(v -> {
                callBack.onFilterOptionClick(position, parentFilterType, data);
            });
        } else if (data.getFilterData() != null) {
            holder.binding.llDateTime.setVisibility(View.GONE);
            holder.binding.llOptions.setVisibility(View.VISIBLE);
            if (data.getFilterData() instanceof String) {
                String temp = (String) data.getFilterData();
                holder.binding.tvFilterOption.setText(temp);
                if (data.isSelected()) {
                    holder.binding.tvFilterOption.setTextColor(ContextCompat.getColor(mContext, R.color.AppThemeRed));
                    holder.binding.imgCheck.setBackground(ContextCompat.getDrawable(mContext, R.drawable.red_oval));
                } else {
                    holder.binding.tvFilterOption.setTextColor(ContextCompat.getColor(mContext, R.color.filter_text_gray));
                    holder.binding.imgCheck.setBackground(ContextCompat.getDrawable(mContext, R.drawable.white_oval_bg_gray_stroke));
                }
            } else if (data.getFilterData() instanceof AmenitiesModel) {
                AmenitiesModel temp = (AmenitiesModel) data.getFilterData();
                holder.binding.tvFilterOption.setText(temp.getValue());
                if (data.isSelected()) {
                    holder.binding.tvFilterOption.setTextColor(ContextCompat.getColor(mContext, R.color.AppThemeRed));
                    holder.binding.imgCheck.setBackground(ContextCompat.getDrawable(mContext, R.drawable.red_oval));
                } else {
                    holder.binding.tvFilterOption.setTextColor(ContextCompat.getColor(mContext, R.color.filter_text_gray));
                    holder.binding.imgCheck.setBackground(ContextCompat.getDrawable(mContext, R.drawable.white_oval_bg_gray_stroke));
                }
            }
            holder.binding.llOptions.setOnClickListener(v -> {
                callBack.onFilterOptionClick(position, parentFilterType, data);
            });
        } else if (data.getFilterName().equals("Availability")) {
            holder.binding.llDateTime.setVisibility(View.VISIBLE);
            holder.binding.llOptions.setVisibility(View.GONE);
            // Shows placeholder text until a date is set; otherwise the date is formatted by
            // Utilities with a day, short month and four-digit year pattern.
            holder.binding.tvDate.setText(data.getSelectedDate() == null ? "Select Date" :
                    Utilities.getDesireFormatFromDate("dd MMM yyyy", data.getSelectedDate()));

            // The time likewise falls back to a placeholder and is otherwise shown through
            // Utilities.getDateInAmPm.
            holder.binding.tvTime.setText(data.getSelectedTime() == null ? "Select Time" :
                    Utilities.getDateInAmPm(data.getSelectedTime()));

            // Date and time areas report to separate callbacks; their texts change only after the
            // caller sets the model's selected date or time and the row is bound again.
            holder.binding.rlDate.setOnClickListener(v -> {
                callBack.onFilterDateClick(position, parentFilterType, data);
            });
            holder.binding.rlTime.setOnClickListener(v -> {
                callBack.onFilterTimeClick(position, parentFilterType, data);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the binding so onBindViewHolder reaches the row views without lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private FilterOptionListItemBinding binding;

        public ViewHolder(FilterOptionListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
