/*
 * Shows one bulk-booking offer from a provider in the home feed and opens that provider's page
 * when tapped. bindView fills the name, locality, image, discount badge and subtype from a
 * FeedBulkBookingModel, and puts click handlers on the details and subtype areas. goToProvider
 * copies the model's identifying fields into a ProviderModel and starts ProviderLandingActivity
 * with it.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.ProviderLandingActivity;
import com.ss.sportido.models.FeedBulkBookingModel;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.models.SportModel;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class FeedBulkBookingViewHolder extends HomeFeedsViewHolders {
    private SportModel selectedSportModel;
    public ImageView providerImage;
    public TextView providerNameTv;
    public TextView providerLocation_tv;
    public TextView subtype_tv,view_more_subtype_txt;
    public RelativeLayout rl_subtype_txt;

    public TextView tv_nearest_subtype;
    public TextView offer_txt;
    public RelativeLayout rl_basic_details;
    public RelativeLayout offer_rl;

    private Context mContext;

    public FeedBulkBookingViewHolder(View view, SportModel sportModel) {
        super(view);
        selectedSportModel = sportModel;

        providerImage = view.findViewById(R.id.provider_image);
        providerNameTv = view.findViewById(R.id.provider_txt);
        providerLocation_tv = (TextView) view.findViewById(R.id.location_txt);
        subtype_tv = (TextView) view.findViewById(R.id.subtype_txt);
        view_more_subtype_txt = (TextView) view.findViewById(R.id.view_more_subtype_txt);
        tv_nearest_subtype = view.findViewById(R.id.tv_nearest_subtype);
        offer_txt = (TextView) view.findViewById(R.id.offer_txt);
        rl_basic_details = view.findViewById(R.id.rl_basic_details);
        offer_rl = view.findViewById(R.id.offer_rl);
        rl_subtype_txt = view.findViewById(R.id.rl_subtype_txt);

        // Taken once from the item view; goToProvider uses it to start the provider screen.
        mContext = view.getContext();
    }
    /**
     * Each field is set on every bind, including the empty and hidden cases, because a recycled
     * holder still shows the previous row's content.
     */
    public void bindView(FeedBulkBookingModel model){
        // A null model leaves whatever the recycled views already show.
        if (model != null) {
            providerNameTv.setText(model.getProvider_name());
            // Setting an empty string, rather than skipping the call, clears a locality left over
            // from a recycled row.
            if (model.getLocality() != null)
                providerLocation_tv.setText(model.getLocality());
            else
                providerLocation_tv.setText("");
            // With no image, any pending Picasso load for this view is cancelled so an earlier
            // row's picture cannot arrive late, and a plain background colour is shown. Otherwise
            // the image path is appended to the base URL and drawn fitted, with corner radius 30.
            if (model.getService_image() == null) {
                Picasso.get().cancelRequest(providerImage);
                providerImage.setImageResource(R.color.appBackground);
            } else
                Picasso.get().load("http://api.example/" + model.getService_image())
                        .fit()
                        .transform(new RoundedCornersTransformation(30,0))
                        .placeholder(R.color.appBackground)
                        .into(providerImage);

            // The discount is a percentage string. "0" hides the badge, while "15" shows "15%
            // Off", since %% prints a literal percent sign.
            if(!model.getDiscount().equalsIgnoreCase("0")) {
                offer_rl.setVisibility(View.VISIBLE);
                offer_txt.setText(String.format("%s%% Off", model.getDiscount()));
            } else {
                offer_rl.setVisibility(View.GONE);
            }
            subtype_tv.setText(model.getSubtype());
            // The package hint uses the same value in every case, so "15" gives "Buy a package &
            // save upto 15%".
            view_more_subtype_txt.setText(String.format("Buy a package & save upto %s%%", model.getDiscount()));

            // The listeners are replaced on each bind, so each lambda captures the model of the
            // current position and not one this holder showed earlier.
            rl_subtype_txt.setOnClickListener(view -> {
                goToProvider(model);
            });
            rl_basic_details.setOnClickListener(view -> {
                goToProvider(model);
            });
        }
    }

    /**
     * The ProviderModel carries only the five fields set here, and the landing screen receives it
     * under "Provider_model". NEW_TASK lets startActivity work when mContext is not an Activity.
     */
    private void goToProvider(FeedBulkBookingModel model) {
        ProviderModel providerModel = new ProviderModel();
        providerModel.setProvider_id(model.getProvider_id());
        providerModel.setProvider_service_id(model.getService_id());
        providerModel.setProvider_subtype(model.getSubtype());
        providerModel.setProvider_locality(model.getLocality());
        providerModel.setProvider_image(model.getService_image());

        Intent intent = new Intent(mContext, ProviderLandingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Provider_model", providerModel);
        mContext.startActivity(intent);
    }


}
