/*
 * Binds a list of WalletOtherModel partner credits into RecyclerView rows, one card per entry
 * showing its condition text, formatted balance and expiry state. The adapter keeps the caller's
 * list and a Context. onBindViewHolder reads the entry at the position, styles the card as expired
 * or active, and wires two buttons that start other screens through that Context. The list is used
 * as given, so a caller that changes it must notify the adapter before the next bind.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.packageSlots.PackagesListActivity;
import com.ss.sportido.activity.wallet.TransactionHistoryActivity;
import com.ss.sportido.adapters.ViewHolders.PartnerTransactionViewHolder;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.models.WalletOtherModel;
import com.ss.sportido.utilities.Utilities;

import java.util.List;

public class PartnerTransactionAdapter extends RecyclerView.Adapter<PartnerTransactionViewHolder> {
    /**
     * The caller's list, used directly. Both getItemCount and every bind read it, so it must not
     * be null.
     */
    private List<WalletOtherModel> walletOtherModelList;
    /**
     * Used for strings and colours from resources, and to start activities from both click
     * handlers.
     */
    private Context mContext;

    public PartnerTransactionAdapter(Context mContext, List<WalletOtherModel> walletOtherModelList) {
        this.walletOtherModelList = walletOtherModelList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public PartnerTransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.partner_transactions_item_view, parent, false);
        return new PartnerTransactionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PartnerTransactionViewHolder holder, int position) {
        try {
            // Final so that both anonymous click listeners capture the entry bound at this
            // position.
            final WalletOtherModel walletOtherModel = walletOtherModelList.get(position);

            holder.tv_credit_type.setText(mContext.getString(R.string.current_balance));
            holder.tv_partner_name.setText(walletOtherModel.getCondition());
            // Puts the currency string from resources directly before the balance as formatted by
            // Utilities.commaSeparatedPrice, with no space between them.
            holder.tv_available_credit.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(walletOtherModel.getBalance())));

            // A negative day difference between the current date and the expiry counts as expired.
            // Zero or more gets the active styling.
            if (Utilities.getDateDifferenceInDay(Utilities.getCurrentDate(), walletOtherModel.getExpiry()) < 0) {
                // Both branches set the background, all three text colours and the typeface,
                // because a recycled holder would otherwise keep the previous row's expired or
                // active look.
                holder.ll_partner_credit.setBackgroundResource(R.color.expire_credit_bg);
                holder.tv_partner_name.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_light_head));
                holder.tv_available_credit.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_light_head));
                holder.tv_expire_date.setTextColor(ContextCompat.getColor(mContext, R.color.AppThemeRed));
                holder.tv_expire_date.setText(String.format("Expired on %s", Utilities.getExpiryDateFormat(walletOtherModel.getExpiry())));
                holder.tv_expire_date.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                holder.ll_partner_credit.setBackgroundResource(R.color.white);
                holder.tv_partner_name.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                holder.tv_available_credit.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                holder.tv_expire_date.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_light_head));
                holder.tv_expire_date.setText(String.format("Expires on %s", Utilities.getExpiryDateFormat(walletOtherModel.getExpiry())));
                holder.tv_expire_date.setTypeface(Typeface.DEFAULT);
            }

            //showing buy another button only when a parent service is set
            if (walletOtherModel.getCondition_serviceid_parent() == null)
                holder.tv_buy_another.setVisibility(View.GONE);
            else {
                holder.tv_buy_another.setVisibility(View.VISIBLE);
                holder.tv_buy_another.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new ProviderModel carries only the parent provider and service ids
                        // from the wallet entry. Every other field stays at its default.
                        ProviderModel providerModel=new ProviderModel();
                        providerModel.setProvider_id(walletOtherModel.getCondition_providerid_parent());
                        providerModel.setProvider_service_id(walletOtherModel.getCondition_serviceid_parent());
                        Intent intent=new Intent(mContext, PackagesListActivity.class);
                        // Passed under the key "Provider_model", which the receiving screen has to
                        // read.
                        intent.putExtra("Provider_model",providerModel);
                        mContext.startActivity(intent);
                    }
                });
            }

            // Set on every bind, so a recycled button always opens the history of the entry now
            // shown.
            holder.tv_view_transactions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TransactionHistoryActivity.class);
                    // Passes the whole wallet entry under "WALLET_OTHER_MODEL" rather than just an
                    // id.
                    intent.putExtra("WALLET_OTHER_MODEL", walletOtherModel);
                    mContext.startActivity(intent);
                }
            });

        } catch (Exception e) {
            // Any exception while binding is only logged. The row stays partly bound with whatever
            // was set before the failure.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return walletOtherModelList.size();
    }
}
