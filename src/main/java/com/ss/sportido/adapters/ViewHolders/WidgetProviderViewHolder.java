/*
 * Holds the views of one provider card (cost, name, distance, discount and cashback text, the
 * image, and the card, instant-booking and discount layouts). They are looked up once in the
 * constructor so binding code can set them directly.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public class WidgetProviderViewHolder extends RecyclerView.ViewHolder{

    public TextView providerCost, providerName, providerDistance;
    public ImageView provider_image;
    public TextView cashback_txt, discount_txt;

    /**
     * The instant-book and discount layouts are looked up separately from their text so they can
     * be shown or hidden as a whole.
     */
    public RelativeLayout card_ll, instant_book_rl, discount_rl;

    public WidgetProviderViewHolder(View itemView) {
        super(itemView);

        providerCost = itemView.findViewById(R.id.provider_cost);
        providerName = itemView.findViewById(R.id.provider_name_tv);
        providerDistance = itemView.findViewById(R.id.provider_distance);
        discount_txt = itemView.findViewById(R.id.discount_txt);
        cashback_txt = itemView.findViewById(R.id.cashback_txt);
        provider_image = itemView.findViewById(R.id.provider_image);
        card_ll = itemView.findViewById(R.id.card_ll);
        instant_book_rl = itemView.findViewById(R.id.instant_book_rl);
        discount_rl = itemView.findViewById(R.id.discount_rl);
    }
}
