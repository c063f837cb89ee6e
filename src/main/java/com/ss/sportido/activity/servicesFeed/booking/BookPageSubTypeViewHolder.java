/*
 * Holds the views of one book_subtype_list_view row, looked up once in the constructor.
 * BookPageSubTypeAdapter can then set the price, service name, offer and instant-booking badges,
 * image and tap listener on each bind without searching the view tree again. An id absent from the
 * inflated layout leaves its field null.
 */
package com.ss.sportido.activity.servicesFeed.booking;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public class BookPageSubTypeViewHolder extends RecyclerView.ViewHolder {
    public TextView subtype_minimum_cost,subtype_service_name_tv;
    public RelativeLayout offer_rl,instant_book_rl;
    public LinearLayout card_ll;
    public TextView offer_tv;
    public ImageView subtype_image;

    public BookPageSubTypeViewHolder(View view) {
        super(view);
        offer_tv=(TextView)view.findViewById(R.id.offer_txt);
        subtype_minimum_cost=(TextView)view.findViewById(R.id.minimum_cost);
        subtype_service_name_tv=(TextView)view.findViewById(R.id.subtype_service_name_tv);
        instant_book_rl=(RelativeLayout)view.findViewById(R.id.instant_book_rl);
        offer_rl=(RelativeLayout)view.findViewById(R.id.offer_rl);
        card_ll=(LinearLayout)view.findViewById(R.id.card_details_ll);
        subtype_image=view.findViewById(R.id.subtype_image);
    }
}
