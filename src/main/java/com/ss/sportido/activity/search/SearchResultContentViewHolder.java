/*
 * Caches the row's views for the search result list, looking each one up once by id so that
 * binding does not repeat findViewById.
 */
package com.ss.sportido.activity.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public class SearchResultContentViewHolder extends RecyclerView.ViewHolder {
    /**
     * Both cards exist in every row; the adapter shows exactly one of them per bind.
     */
    public RelativeLayout provider_details_rl, subtype_card_details_rl;
    public TextView providerNameTv, providerLocation_tv, providerCost_tv, discount_tv, subtype_name_tv, sender_name_tv;
    public ImageView providerImage, subtype_image;
    public LinearLayout card_details_ll;
    public RelativeLayout instant_book_rl;
    public View discount_line, instant_line;

    /**
     * Each id must exist in the inflated row layout, otherwise the matching field stays null and
     * any later use of it in binding fails.
     */
    public SearchResultContentViewHolder(@NonNull View itemView) {
        super(itemView);

        provider_details_rl = itemView.findViewById(R.id.provider_details_rl);
        subtype_card_details_rl = itemView.findViewById(R.id.subtype_card_details_rl);
        card_details_ll = itemView.findViewById(R.id.card_details_ll);
        subtype_image = itemView.findViewById(R.id.subtype_image);
        providerImage = itemView.findViewById(R.id.provider_image);
        // The provider title, locality and price fields are filled only for provider and recently
        // viewed rows.
        providerNameTv = itemView.findViewById(R.id.provider_txt);
        providerLocation_tv = itemView.findViewById(R.id.location_txt);
        subtype_name_tv = itemView.findViewById(R.id.subtype_name_tv);
        // The sender label is written only for group conversations.
        sender_name_tv = itemView.findViewById(R.id.sender_name_tv);
        discount_tv = itemView.findViewById(R.id.discount_txt);
        providerCost_tv = itemView.findViewById(R.id.price_txt);
        instant_book_rl = itemView.findViewById(R.id.instant_book_rl);
        discount_line = itemView.findViewById(R.id.discount_line);
        instant_line = itemView.findViewById(R.id.instant_line);
    }
}
