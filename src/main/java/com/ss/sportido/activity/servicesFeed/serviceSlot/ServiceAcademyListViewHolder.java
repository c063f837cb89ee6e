/*
 * Holds the views of one academy listing row. The constructor passes the row view to the parent
 * slot-list holder, then looks up the price, provider name, locality, discount, cashback,
 * amenities, image, card and instant-book views by id, so binding code can fill them without
 * repeated lookups.
 */
package com.ss.sportido.activity.servicesFeed.serviceSlot;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.sportido.R;

class ServiceAcademyListViewHolder extends ServiceSlotListViewHolder {

    public TextView service_price_text;
    public TextView providerName, service_locality, discount_txt, cashback_txt, service_amenities;
    public ImageView service_image;
    public RelativeLayout instant_book_rl, card_rl;


    /**
     * Each lookup searches only the passed row view, so the layout it was inflated from must
     * contain these ids or the matching field stays null.
     */
    public ServiceAcademyListViewHolder(View view) {
        super(view);
        service_price_text = (TextView) view.findViewById(R.id.service_price_text);
        providerName = view.findViewById(R.id.provider_name_tv);
        service_locality = view.findViewById(R.id.service_locality);
        discount_txt = view.findViewById(R.id.discount_txt);;
        cashback_txt = view.findViewById(R.id.cashback_txt);
        service_amenities = (TextView) view.findViewById(R.id.service_amenities);
        service_image = (ImageView) view.findViewById(R.id.service_image);
        card_rl = view.findViewById(R.id.card_rl);
        instant_book_rl = (RelativeLayout) view.findViewById(R.id.instant_book_rl);
    }


}
