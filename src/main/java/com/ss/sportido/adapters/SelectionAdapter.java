/*
 * Shows sport options as checkable RecyclerView rows through data binding, taking each row's label
 * and checked state from its SportModel. A callType of "Select sport skill", in any case, switches
 * the label from sportName to skillName. Tapping the row or its checkbox sends the model and its
 * position to SelectionCallback. After the next bind the box shows the model's isSelected value.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.callbacks.SelectionCallback;
import com.ss.sportido.databinding.SelectionAdapterBinding;
import com.ss.sportido.models.SportModel;

import java.util.ArrayList;

public class SelectionAdapter extends RecyclerView.Adapter<SelectionAdapter.ViewHolder> {

    private Context context;
    private ArrayList<SportModel> list;
    private SelectionCallback selectionCallback;
    private String callType;

    public SelectionAdapter(Context context, ArrayList<SportModel> myOptionList, SelectionCallback selectionCallback, String callType) {
        this.list = myOptionList;
        this.context = context;
        this.selectionCallback = selectionCallback;
        this.callType = callType;
    }

    @Override
    public SelectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelectionAdapterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.selection_adapter, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(SelectionAdapter.ViewHolder holder, int position) {
        SportModel sportModel = list.get(position);
        // The null check lets callers pass no callType, which gives the sportName label.
        if (callType != null && callType.equalsIgnoreCase("Select sport skill")) {
            holder.binding.tvSportName.setText(sportModel.skillName);
        } else {
            holder.binding.tvSportName.setText(sportModel.sportName);
        }

        // Both branches set the box because a recycled holder keeps the previous row's checked
        // state.
        if (sportModel.isSelected) {
            holder.binding.checkBox.setChecked(true);
        } else {
            holder.binding.checkBox.setChecked(false);
        }

        // The row and the checkbox share one action, so either tap target reports the same item,
        // with the position captured when the row was bound.
        holder.binding.rlTag.setOnClickListener(view -> {
            selectionCallback.setItemSelection(sportModel, position);
        });

        holder.binding.checkBox.setOnClickListener(view -> {
            selectionCallback.setItemSelection(sportModel, position);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept so each bind reaches the row's views through the generated binding.
         */
        private SelectionAdapterBinding binding;

        public ViewHolder(SelectionAdapterBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
