/*
 * Lists the user's passes in a RecyclerView, inflating each row through data binding and filling
 * it from the model at that position. Days left come from the difference between the current date
 * and the pass expiry: a negative difference styles the row as expired with a bold red "Expired
 * on" label and zero days, otherwise as active with the day count. Row buttons start the pass
 * listing or transactions screens through the stored context, and tapping the info area hands the
 * pass to the callback given at construction.
 */
package com.ss.sportido.activity.wallet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.pass.PassListingActivity;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.databinding.MyPassListItemBinding;
import com.ss.sportido.models.MyPassListingModel;
import com.ss.sportido.utilities.Utilities;

import java.util.List;

public class MyPassesAdapter extends RecyclerView.Adapter<MyPassesAdapter.ViewHolder> {

    /**
     * Used both for colour lookups and for starting activities from row clicks.
     */
    private Context mContext;
    /**
     * Kept by reference, so later changes to this list appear only after the adapter is notified.
     */
    private List<MyPassListingModel.MyPassModel> list;
    private MyPassSelectionCallback callback;

    public MyPassesAdapter(Context mContext, List<MyPassListingModel.MyPassModel> list
    , MyPassSelectionCallback callback) {
        this.list = list;
        this.mContext=mContext;
        this.callback = callback;
    }

    @NonNull
    @Override
    public MyPassesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        MyPassListItemBinding listItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.my_pass_list_item, parent, false);
        return new MyPassesAdapter.ViewHolder(listItemBinding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder( @NonNull MyPassesAdapter.ViewHolder holder, final int position) {

        final MyPassListingModel.MyPassModel model=list.get(position);

        holder.binding.tvPassName.setText(model.passName);
        // The id is shown with a leading hash, e.g. passId 42 becomes "#42".
        holder.binding.tvPassId.setText(String.format("#%s",model.passId));

        // A negative value means the expiry date is already past; zero still counts as active and
        // shows "0" days left.
        long remainingDays = Utilities.getDateDifferenceInDay(
                Utilities.getCurrentDate(),model.expiryDate);
        // Both branches set background, text colours, label and typeface, because a recycled
        // holder keeps the styling of the row it last showed.
        if(remainingDays<0){
            holder.binding.llPassCredit.setBackgroundResource(R.color.expire_credit_bg);
            holder.binding.tvPassName.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_light_head));
            holder.binding.tvDaysLeft.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_light_head));
            holder.binding.tvExpireDate.setTextColor(ContextCompat.getColor(mContext,R.color.AppThemeRed));
            holder.binding.tvExpireDate.setText(String.format("Expired on %s",Utilities.getExpiryDateFormat(model.expiryDate)));
            holder.binding.tvExpireDate.setTypeface(Typeface.DEFAULT_BOLD);
            holder.binding.tvAvailableDays.setText(String.format("%s","0"));
        }
        else{
            // Computes the same difference as above, here known to be zero or more.
            long days = Utilities.getDateDifferenceInDay(
                    Utilities.getCurrentDate(),model.expiryDate);
            holder.binding.tvAvailableDays.setText(String.format("%s",days));
            holder.binding.llPassCredit.setBackgroundResource(R.color.white);
            holder.binding.tvPassName.setTextColor(ContextCompat.getColor(mContext,R.color.black));
            holder.binding.tvDaysLeft.setTextColor(ContextCompat.getColor(mContext,R.color.black));
            holder.binding.tvExpireDate.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_light_head));
            holder.binding.tvExpireDate.setText(String.format("Expires on %s",Utilities.getExpiryDateFormat(model.expiryDate)));
            holder.binding.tvExpireDate.setTypeface(Typeface.DEFAULT);
        }


        // Opens the pass listing screen with no extras.
        holder.binding.tvBuyAnother.setOnClickListener(view -> {
            
            Intent intent = new Intent(mContext, PassListingActivity.class);

            mContext.startActivity(intent);
        });

        holder.binding.tvViewTransactions.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, PassTransactionsActivity.class);
            // The "Type" extra carries the key under which the pass model itself is put in the
            // next line.
            intent.putExtra("Type", AppConstants.PASS_MODEL);
            intent.putExtra(AppConstants.PASS_MODEL,model);
            mContext.startActivity(intent);
        });

        // Listeners are set on every bind so each one captures the model of the row being shown
        // now.
        holder.binding.llPassInfo.setOnClickListener(view -> {

            callback.onPassSelection(model);

        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives direct access to the row's views without lookups.
         */
        private MyPassListItemBinding binding;

        public ViewHolder(MyPassListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }



    /**
     * Implemented by the host to react when a pass row's info area is tapped.
     */
    public interface MyPassSelectionCallback{
        void onPassSelection(MyPassListingModel.MyPassModel model);
    }
}
