/*
 * Holds the views of one partner credit row: expiry date, credit type, partner name and available
 * credit, plus a buy-another link and a view-transactions link.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public class PartnerTransactionViewHolder extends RecyclerView.ViewHolder {

    /**
     * The fields are public so binding code can set text and attach click handlers directly. Each
     * view is looked up once here and reused when the row is recycled.
     */
    public TextView tv_expire_date, tv_credit_type, tv_partner_name, tv_available_credit, tv_buy_another, tv_view_transactions;
    public LinearLayout ll_partner_credit;


    public PartnerTransactionViewHolder(View itemView) {
        super(itemView);

        tv_expire_date = (TextView) itemView.findViewById(R.id.tv_expire_date);
        tv_credit_type = (TextView) itemView.findViewById(R.id.tv_credit_type);
        tv_partner_name = (TextView) itemView.findViewById(R.id.tv_partner_name);
        tv_available_credit = (TextView) itemView.findViewById(R.id.tv_available_credit);
        tv_buy_another = (TextView) itemView.findViewById(R.id.tv_buy_another);
        tv_view_transactions = (TextView) itemView.findViewById(R.id.tv_view_transactions);
        ll_partner_credit = (LinearLayout) itemView.findViewById(R.id.ll_partner_credit);

    }
}
