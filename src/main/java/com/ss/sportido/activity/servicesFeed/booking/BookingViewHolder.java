/*
 * Holds the views of one grid cell, which are cost, name, image and card layout, and looks them up
 * once when the holder is made so binding need not search the view tree again.
 */
package com.ss.sportido.activity.servicesFeed.booking;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public class BookingViewHolder extends RecyclerView.ViewHolder {
    public TextView subtype_cost, subtype_name;
    public ImageView subtype_image;
    public LinearLayout card_ll;
    public BookingViewHolder(View containerView) {
        super(containerView);
        this.subtype_cost=(TextView)containerView.findViewById(R.id.subtype_cost);
        this.subtype_name=(TextView)containerView.findViewById(R.id.subtype_name_tv);
        this.subtype_image=(ImageView)containerView.findViewById(R.id.service_image);
        this.card_ll=(LinearLayout)containerView.findViewById(R.id.card_ll);
    }
}
