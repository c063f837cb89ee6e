/*
 * Holds the views of one service slot row so a RecyclerView adapter can fill them without
 * searching the row layout again on each bind. The constructor looks up every public field once
 * from the inflated row view, and the adapter then writes text, images and visibility straight
 * into these fields.
 */
package com.ss.sportido.activity.servicesFeed.serviceSlot;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public class ServiceSlotListViewHolder extends RecyclerView.ViewHolder {
    /**
     * Fields are public and set only in the constructor, so an adapter reads and writes them
     * directly when it binds a slot.
     */
    public ImageView img_new_service,img_feature,providerImage;
    public TextView providerNameTv,providerLocation_tv,providerCost_tv,facilityTv,tv_features,discount_tv,cashBackTv,tv_bulk_package_available,
            tv_slot_time, tv_pay_for_reserve, providerBaseCost_tv;
    public RelativeLayout rl_featured_service, rl_base_price, rl_book;
    public LinearLayout card_ll, ll_value_pass_available, ll_sportido_pass_available;

    /**
     * Each findViewById call returns null if the passed view has no child with that id. The row
     * layout given here must contain every id below, or a later bind that uses the missing field
     * will throw a NullPointerException.
     */
    public ServiceSlotListViewHolder(View view) {
        super(view);
        img_new_service = view.findViewById(R.id.img_new_service);
        providerImage = view.findViewById(R.id.provider_image);
        rl_featured_service = view.findViewById(R.id.rl_featured_service);
        img_feature = view.findViewById(R.id.img_feature);
        tv_features = view.findViewById(R.id.tv_features);
        discount_tv = view.findViewById(R.id.discount_txt);
        cashBackTv = view.findViewById(R.id.cashback_txt);
        providerNameTv = view.findViewById(R.id.provider_txt);
        providerLocation_tv = view.findViewById(R.id.location_txt);
        providerBaseCost_tv = view.findViewById(R.id.tv_base_price);
        providerCost_tv = view.findViewById(R.id.price_txt);
        facilityTv = view.findViewById(R.id.facility_txt);
        tv_pay_for_reserve = view.findViewById(R.id.tv_pay_for_reserve);
        rl_base_price = view.findViewById(R.id.rl_base_price);
        card_ll = view.findViewById(R.id.card_ll);
        rl_book = view.findViewById(R.id.rl_book);
        tv_slot_time = view.findViewById(R.id.tv_slot_time);
        ll_value_pass_available = view.findViewById(R.id.ll_value_pass_available);
        ll_sportido_pass_available = view.findViewById(R.id.ll_sportido_pass_available);
        tv_bulk_package_available = view.findViewById(R.id.tv_bulk_package_available);
    }
}
