/*
 * Lists the filter categories as a column of tappable names. The selected name is drawn as red
 * text on white and the rest as black text on the filter background. Taps go to
 * FilterSelectionCallBack.onFilterTypeSelection with the row position and model. The adapter does
 * not move the selection itself, so the caller must update isSelected in the shared list and
 * notify the adapter.
 */
package com.ss.sportido.activity.filterUi.serviceFilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.databinding.FilterTypeListItemBinding;

import java.util.ArrayList;

public class ServiceFilterTypeAdapter extends RecyclerView.Adapter<ServiceFilterTypeAdapter.ViewHolder> {

    /**
     * Kept by reference, so the caller's changes to selection show up after the adapter is
     * notified.
     */
    private ArrayList<FilterOptionsModel> list;
    private Context mContext;
    private FilterSelectionCallBack callBack;

    public ServiceFilterTypeAdapter(Context mContext, ArrayList<FilterOptionsModel> list
            , FilterSelectionCallBack callBack) {
        this.list = list;
        this.mContext = mContext;
        this.callBack = callBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FilterTypeListItemBinding listItemBinding = DataBindingUtil.inflate(LayoutInflater
                .from(parent.getContext()), R.layout.filter_type_list_item, parent, false);
        return new ViewHolder(listItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FilterOptionsModel data = list.get(position);

        holder.binding.tvFilterType.setText(data.getFilterName());

        // Each bind sets both the text and background color in either branch, so a recycled row
        // never keeps another category's highlight.
        if (data.isSelected()) {
            holder.binding.tvFilterType.setTextColor(ContextCompat.getColor(mContext, R.color.AppThemeRed));
            holder.binding.tvFilterType.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            holder.binding.tvFilterType.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            holder.binding.tvFilterType.setBackgroundColor(ContextCompat.getColor(mContext, R.color.filter_bg));
        }

        holder.binding.tvFilterType.setOnClickListener(v -> {
            callBack.onFilterTypeSelection(position, data);
        });
    }

    /**
     * Wraps the value in bold HTML font markup with a fixed color; the result renders as styled
     * text only through an HTML-aware setter.
     */
    private String getColoredText(String value) {
        return "<font color='#FB6D3A'><b>" + value + "</b></font>";
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private FilterTypeListItemBinding binding;

        public ViewHolder(FilterTypeListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
