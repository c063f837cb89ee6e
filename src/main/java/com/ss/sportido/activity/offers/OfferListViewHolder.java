/*
 * Holds one offer card's views, looked up by id once when the holder is built. The adapter can
 * then fill them on each bind without searching again.
 */
package com.ss.sportido.activity.offers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public class OfferListViewHolder extends RecyclerView.ViewHolder {
    public TextView availNowText,offerTxt,sportTxt;
    public LinearLayout  headBgLl;
    public ImageView offerImage;

    public OfferListViewHolder(View view) {
        super(view);
        offerTxt =  (TextView) view.findViewById(R.id.offer_txt);
        sportTxt =  (TextView) view.findViewById(R.id.sport_txt);
        availNowText = (TextView) view.findViewById(R.id.avail_now_text);
        headBgLl = (LinearLayout) view.findViewById(R.id.head_bg_ll);
        offerImage = (ImageView) view.findViewById(R.id.offer_image);
    }
}
