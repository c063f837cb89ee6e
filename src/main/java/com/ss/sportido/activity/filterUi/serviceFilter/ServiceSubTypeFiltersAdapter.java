/*
 * Draws filter entries as small chips in one of two styles: selectable sub-type cards when built
 * with isSubType true, or chips for filters already applied otherwise. onBindViewHolder first
 * hides both chip groups, clears the label and drops the remove listener, then shows only the
 * group that the mode and the entry allow. Taps are reported through AppliedFilterCallBack:
 * onFilterClick in sub-type mode and onFilterRemove for applied chips. Any change to the list, and
 * the notify call, is left to the caller.
 */
package com.ss.sportido.activity.filterUi.serviceFilter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.databinding.SubtypeFiltersListItemBinding;
import com.ss.sportido.models.AmenitiesModel;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

public class ServiceSubTypeFiltersAdapter extends RecyclerView.Adapter<ServiceSubTypeFiltersAdapter.ViewHolder> {

    private ArrayList<FilterOptionsModel> list;
    private Context mContext;
    /**
     * Set only by the five-argument constructor; with the four-argument one it stays null, and
     * onFilterClick then receives null.
     */
    private FilterOptionsModel parentFilterType;
    private AppliedFilterCallBack callBack;
    private Boolean isSubType = false;

    public ServiceSubTypeFiltersAdapter(Context mContext, ArrayList<FilterOptionsModel> list
            , AppliedFilterCallBack callBack, Boolean isSubType) {
        this.list = list;
        this.mContext = mContext;
        this.callBack = callBack;
        this.isSubType = isSubType;
    }

    public ServiceSubTypeFiltersAdapter(Context mContext, ArrayList<FilterOptionsModel> list
            , FilterOptionsModel parentFilterType
            , AppliedFilterCallBack callBack, Boolean isSubType) {
        this.list = list;
        this.mContext = mContext;
        this.parentFilterType = parentFilterType;
        this.callBack = callBack;
        this.isSubType = isSubType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SubtypeFiltersListItemBinding listItemBinding = DataBindingUtil.inflate(LayoutInflater
                .from(parent.getContext()), R.layout.subtype_filters_list_item, parent, false);
        return new ViewHolder(listItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FilterOptionsModel data = list.get(position);
        // Reset first because holders are recycled; an Availability entry that returns early, or
        // one that matches no branch, then shows as an empty row instead of another entry's chip.
        holder.binding.llSubType.setVisibility(View.GONE);
        holder.binding.rlFilters.setVisibility(View.GONE);
        holder.binding.tvFilterName.setText("");
        holder.binding.rlFilters.setOnClickListener(null);

        if (isSubType) {
            holder.binding.llSubType.setVisibility(View.VISIBLE);
            holder.binding.rlFilters.setVisibility(View.GONE);

            // Only String data gets a label here; a selected chip gets white text in normal weight
            // on the theme card color, an unselected one bold book_head_text colored text on
            // white.
            if (data.getFilterData() instanceof String) {
                String temp = (String) data.getFilterData();
                holder.binding.tvSubType.setText(temp);
                if (data.isSelected()) {
                    holder.binding.tvSubType.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    holder.binding.tvSubType.setTypeface(holder.binding.tvSubType.getTypeface(), Typeface.NORMAL);
                    holder.binding.llSubType.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.AppThemeRedV3));
                } else {
                    holder.binding.tvSubType.setTextColor(ContextCompat.getColor(mContext, R.color.book_head_text));
                    holder.binding.tvSubType.setTypeface(holder.binding.tvSubType.getTypeface(), Typeface.BOLD);
                    holder.binding.llSubType.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                }
            }
            holder.binding.llSubType.setOnClickListener(v -> {
                callBack.onFilterClick(position, parentFilterType, data);
            });
        } else if (data.getFilterData() != null) {
            holder.binding.llSubType.setVisibility(View.GONE);
            holder.binding.rlFilters.setVisibility(View.VISIBLE);

            if (data.getFilterData() instanceof AmenitiesModel) {
                AmenitiesModel temp = (AmenitiesModel) data.getFilterData();
                holder.binding.tvFilterName.setText(temp.getValue());
            }
            holder.binding.rlFilters.setOnClickListener(v -> {
                // Passes the entry's own filter name instead of the parent type, which this branch
                // does not use.
                callBack.onFilterRemove(position, data.getFilterName(), data);
            });
        } else if (data.getFilterName().equals("Availability")) {
            // Availability is shown only when it is selected and has a date; otherwise the early
            // return leaves the row hidden by the reset above.
            if (!data.isSelected())
                return;

            if (data.getSelectedDate() == null)
                return;

            holder.binding.llSubType.setVisibility(View.GONE);
            holder.binding.rlFilters.setVisibility(View.VISIBLE);

            // With a time the label reads the date, a bar, then the AM/PM time; without one it
            // shows only the date. Both use the shorter day and month pattern, unlike the option
            // list's pattern that includes the year.
            if (data.getSelectedTime() != null) {
                holder.binding.tvFilterName.setText(String.format("%s | %s",
                        Utilities.getDesireFormatFromDate("dd MMM", data.getSelectedDate()),
                        Utilities.getDateInAmPm(data.getSelectedTime())));
            } else {
                holder.binding.tvFilterName.setText(String.format("%s",
                        Utilities.getDesireFormatFromDate("dd MMM", data.getSelectedDate())));
            }

            holder.binding.rlFilters.setOnClickListener(v -> {
                callBack.onFilterRemove(position, data.getFilterName(), data);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private SubtypeFiltersListItemBinding binding;

        public ViewHolder(SubtypeFiltersListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
