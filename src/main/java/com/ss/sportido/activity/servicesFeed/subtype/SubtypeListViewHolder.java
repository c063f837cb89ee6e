/*
 * Holds the views of one provider card so SubtypeListAdapter can fill them without looking them up
 * again on each bind.
 */
package com.ss.sportido.activity.servicesFeed.subtype;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public class SubtypeListViewHolder extends RecyclerView.ViewHolder {
    public ImageView providerImage;
    public TextView providerNameTv, providerLocation_tv, providerCost_tv, view_details_tv, share_with_tv, discount_tv;
    /**
     * Divider views that the adapter shows or hides together with the discount badge and the
     * instant-booking badge.
     */
    public View discount_line, instant_line;
    public LinearLayout card_ll;
    public RelativeLayout instant_book_rl;

    /**
     * Finds each field by id in the card layout the adapter inflates for provider rows. The lookup
     * happens once, when the holder is created, and recycled rows reuse these references.
     */
    public SubtypeListViewHolder(View itemView) {
        super(itemView);

        providerImage = itemView.findViewById(R.id.provider_image);
        providerNameTv = itemView.findViewById(R.id.provider_txt);
        providerLocation_tv = itemView.findViewById(R.id.location_txt);
        discount_tv = itemView.findViewById(R.id.discount_txt);
        providerCost_tv = itemView.findViewById(R.id.price_txt);
        instant_book_rl = itemView.findViewById(R.id.instant_book_rl);
        card_ll = itemView.findViewById(R.id.card_ll);
        view_details_tv = itemView.findViewById(R.id.view_details_txt);
        share_with_tv = itemView.findViewById(R.id.share_with_text);
        discount_line = itemView.findViewById(R.id.discount_line);
        instant_line = itemView.findViewById(R.id.instant_line);
    }
}
