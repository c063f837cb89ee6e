/*
 * Holds the views of one wallet transaction row: usage type, reason, amount, date, an expiry label
 * and an image for the transaction type.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public class WalletTransactionViewHolder extends RecyclerView.ViewHolder {

    public TextView tvWalletUsage, tvReason, tvAmount, tvTransactionDate, expire_on;
    public ImageView transaction_type_image;

    public WalletTransactionViewHolder(View itemView) {
        super(itemView);

        tvWalletUsage = (TextView) itemView.findViewById(R.id.tv_wallet_usage_type);
        tvReason = (TextView) itemView.findViewById(R.id.tv_reason);
        tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
        tvTransactionDate = (TextView) itemView.findViewById(R.id.tv_transaction_date);
        // transaction_type_image and expire_on belong to this row only. The four text fields above
        // use the same ids that SportidoSlotViewHolder looks up.
        transaction_type_image = (ImageView) itemView.findViewById(R.id.transaction_type_image);
        expire_on = (TextView) itemView.findViewById(R.id.expire_on);

    }
}
