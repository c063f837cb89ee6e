/*
 * Lists FilterModel entries through data binding, each row showing a name and a checkbox that
 * reflects the model's selected flag. Taps on the row or on the checkbox pass the model and its
 * bind-time position to FilterSelectionCallback. The callback owns the change to the model and any
 * refresh of the list.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.callbacks.FilterSelectionCallback;
import com.ss.sportido.databinding.FilterSelectionAdapterBinding;
import com.ss.sportido.models.FilterModel;

import java.util.ArrayList;

public class FilterSelectionAdapter extends RecyclerView.Adapter<FilterSelectionAdapter.ViewHolder> {
    private ArrayList<FilterModel> list;
    private Context context;
    private FilterSelectionCallback selectionCallback;
    private String callType;

    public FilterSelectionAdapter(Context context,ArrayList<FilterModel> list,FilterSelectionCallback selectionCallback,String callType){
        this.list=list;
        this.context=context;
        this.selectionCallback=selectionCallback;
        this.callType=callType;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater= LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView adds the row view to itself.
        FilterSelectionAdapterBinding binding= DataBindingUtil.inflate(layoutInflater,R.layout.filter_selection_adapter,parent,false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterSelectionAdapter.ViewHolder holder, int position) {

        FilterModel model=list.get(position);

        holder.binding.tvFilterName.setText(model.getFilterName());

        //This condition checks whether your view should be checked or not.
        // For example if not checked then your checkbox wont be ticked.
        if(model.getSelected()){
            holder.binding.checkBox.setChecked(true);
        }else{
            holder.binding.checkBox.setChecked(false);
        }

        // A tap on the checkbox flips it on screen by itself. The model only changes if the
        // callback changes it and the row is bound again.
        holder.binding.rlTag.setOnClickListener(view -> selectionCallback.setItemSelection(model,position));
        holder.binding.checkBox.setOnClickListener(view -> selectionCallback.setItemSelection(model,position));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Keeps the binding so onBindViewHolder can reach tvFilterName, checkBox and rlTag directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private FilterSelectionAdapterBinding binding;
        public ViewHolder(FilterSelectionAdapterBinding binding){
            super(binding.getRoot());
            this.binding=binding;

        }
    }
}
