/*
 * Caches the provider name, discount text and provider image views of an offer card. They are
 * found once when the holder is created, so a binding adapter can fill them for each position
 * without repeated findViewById calls.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public class ExploreOffersViewHolder extends RecyclerView.ViewHolder {

    public TextView providerName,discount_txt;
    public ImageView provider_image;
    public TextView providerDistance,providerCost,providerSubType;
    public RelativeLayout card_ll,more_rl;

    public ExploreOffersViewHolder(View view){
        super(view);
        providerName = view.findViewById(R.id.provider_name_tv);
        discount_txt = view.findViewById(R.id.discount_txt);
        provider_image = view.findViewById(R.id.provider_image);
    }
}
