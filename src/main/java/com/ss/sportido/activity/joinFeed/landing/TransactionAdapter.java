/*
 * Adapter that shows a group's transaction list in a RecyclerView, one row per TransactionData
 * entry, each inflated from a data-binding layout. onBindViewHolder formats the transaction date
 * as a weekday and a day-month label, shows the start date and, only when present, an end date
 * with an arrow, and labels the session count.
 */
package com.ss.sportido.activity.joinFeed.landing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.joinFeed.MyGroupLandingModel;
import com.ss.sportido.databinding.GroupTransactionItemViewBinding;
import com.ss.sportido.utilities.Utilities;

import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.ViewHolder>{

    private Context mContext;
    /**
     * The adapter reads this list directly and keeps no copy, so changes to the caller's list
     * appear only after the caller notifies the adapter.
     */
    private List<MyGroupLandingModel.TransactionData> userModelArrayList;

    public TransactionAdapter(Context mContext, List<MyGroupLandingModel.TransactionData> userModelArrayList) {
        this.userModelArrayList = userModelArrayList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GroupTransactionItemViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.group_transaction_item_view, parent, false);
        return new TransactionAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,  int position) {

        MyGroupLandingModel.TransactionData itemModel = userModelArrayList.get(position);

        // A null entry leaves the recycled row untouched, so it keeps whatever the previous item
        // bound to it showed.
        if (itemModel != null){

            holder.binding.tvDays.setText(String.format("%s", Utilities.getDesireFormatFromDate("EEE", itemModel.txnDate)));
            holder.binding.tvDate.setText(String.format("%s", Utilities.getDesireFormatFromDate("dd MMM", itemModel.txnDate)));

            // The pattern puts a comma before the two-digit year, and replace turns that comma
            // into an apostrophe, so the year shows after an apostrophe.
            holder.binding.tvStartDate.setText(String.format("%s", Utilities.getDesireFormatFromDate("dd MMM ,yy", itemModel.startDate).replace(",", "'")));

            // Both branches set visibility explicitly, because a recycled row may have had the end
            // date and arrow hidden or shown for an earlier item.
            if (itemModel.endDate != null) {
                holder.binding.tvEndDate.setVisibility(View.VISIBLE);
                holder.binding.imgArrow.setVisibility(View.VISIBLE);
                holder.binding.tvEndDate.setText(String.format("%s", Utilities.getDesireFormatFromDate("dd MMM ,yy", itemModel.endDate).replace(",", "'")));
            }else {
                holder.binding.tvEndDate.setVisibility(View.GONE);
                holder.binding.imgArrow.setVisibility(View.GONE);
            }
            // Only a count of exactly 1 gets the singular label; 0 and 2 or more both read
            // "Sessions".
            if (itemModel.sessionCount == 1){
                holder.binding.tvSession.setText(String.format("%s Session", itemModel.sessionCount));

            }else {
                holder.binding.tvSession.setText(String.format("%s Sessions", itemModel.sessionCount));
            }

        }
    }

    @Override
    public int getItemCount() {
        return userModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private GroupTransactionItemViewBinding binding;

        public ViewHolder(GroupTransactionItemViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
