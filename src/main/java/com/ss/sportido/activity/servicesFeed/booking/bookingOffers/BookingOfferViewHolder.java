/*
 * Looks up the views of one offer card once, in the constructor, so the adapter can set them on
 * each bind without searching again. Fields are public for direct access.
 */
package com.ss.sportido.activity.servicesFeed.booking.bookingOffers;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public class BookingOfferViewHolder extends RecyclerView.ViewHolder {

    public View offers_view;
    public CardView cv_offers;
    public RelativeLayout rl_type1;
    public ImageView offer_image, offer_image_type2;
    public TextView tv_title, tv_location, tv_offer, tv_upto;

    public BookingOfferViewHolder(View view) {
        super(view);
        // Each lookup returns null if the id is absent from the inflated layout, leaving that
        // field null.
        rl_type1 = view.findViewById(R.id.rl_type1);
        offers_view = view.findViewById(R.id.offers_view);
        cv_offers = view.findViewById(R.id.cv_offers);
        offer_image = view.findViewById(R.id.offer_image);
        offer_image_type2 = view.findViewById(R.id.offer_image_type2);
        tv_title = view.findViewById(R.id.tv_title);
        tv_location = view.findViewById(R.id.tv_location);
        tv_offer = view.findViewById(R.id.tv_offer);
        tv_upto = view.findViewById(R.id.tv_upto);

    }
}
