/*
 * Holds the views of one bookable slot row: name, cost, a sold-out label, extra text, and a person
 * counter with plus and minus images.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public class SportidoSlotViewHolder  extends RecyclerView.ViewHolder {

    public TextView slotName,slotCost,soldOut_tv,count_tv,extra_tv;
    public LinearLayout personCount_ll;
    public ImageView plus_img,minus_img;


    public SportidoSlotViewHolder(View itemView) {
        super(itemView);

        // These ids reuse the wallet row names. The name is in tv_wallet_usage_type, the cost in
        // tv_reason, the count in tv_amount and the extra text in tv_transaction_date.
        slotName = (TextView) itemView.findViewById(R.id.tv_wallet_usage_type);
        slotCost = (TextView) itemView.findViewById(R.id.tv_reason);
        count_tv = (TextView) itemView.findViewById(R.id.tv_amount);
        extra_tv = (TextView) itemView.findViewById(R.id.tv_transaction_date);
        soldOut_tv = (TextView) itemView.findViewById(R.id.sold_tv);
        personCount_ll=(LinearLayout)itemView.findViewById(R.id.person_count_ll);
        plus_img=(ImageView)itemView.findViewById(R.id.person_count_increase_img);
        minus_img=(ImageView)itemView.findViewById(R.id.person_count_decrease_img);

    }
}
