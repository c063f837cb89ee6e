/*
 * Binds one recently viewed provider entry to a feed card: its text fields, an image loaded
 * through Picasso, a discount badge and two click handlers. The constructor looks up the card's
 * views once and keeps the sport model passed in by the adapter. bindView is then called for each
 * entry to fill those views. The "view all" link switches the home activity's tab using the stored
 * sport. Tapping the card builds a ProviderModel from the entry and opens the provider landing
 * screen. Both taps log an analytics event.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.servicesFeed.ProviderLandingActivity;
import com.ss.sportido.models.FeedRecentlyViewedModel;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.Utilities;

import java.util.HashMap;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class FeedRecentlyViewedViewHolder extends HomeFeedsViewHolders {
    /**
     * The sport given at construction; every bind's "view all" tap reuses it, and nothing from the
     * bound entry replaces it.
     */
    private SportModel selectedSportModel;

    public ImageView providerImage;
    public TextView providerNameTv,providerLocation_tv,subtype_tv,offer_txt,view_more_subtype_txt;
    public LinearLayout card_ll;
    public RelativeLayout offer_rl;
    /**
     * Taken from the item view; the "view all" handler casts it to HomeActivity, so that cast
     * throws if the view was inflated under any other context.
     */
    private Context mContext;

    public FeedRecentlyViewedViewHolder(View view, SportModel selectedSportModel) {
        super(view);
        this.selectedSportModel = selectedSportModel;

        providerImage = view.findViewById(R.id.provider_image);
        providerNameTv = view.findViewById(R.id.provider_txt);
        providerLocation_tv = view.findViewById(R.id.location_txt);
        subtype_tv = view.findViewById(R.id.subtype_txt);
        view_more_subtype_txt = view.findViewById(R.id.view_more_subtype_txt);
        offer_txt = view.findViewById(R.id.offer_txt);
        card_ll = view.findViewById(R.id.card_ll);
        offer_rl = view.findViewById(R.id.offer_rl);
        mContext = view.getContext();
    }


    /**
     * A null model skips the whole body, so the views keep whatever the previous bind wrote into
     * them.
     */
    public void bindView(final FeedRecentlyViewedModel recentlyViewedModel) {
        if(null != recentlyViewedModel){
            providerNameTv.setText(recentlyViewedModel.getProvider_name());
            // Recycled holders must have every field rewritten; a missing locality becomes empty
            // text so the previous row's locality does not linger.
            if (null != recentlyViewedModel.getLocality()){
                providerLocation_tv.setText(recentlyViewedModel.getLocality());
            } else {
                providerLocation_tv.setText("");
            }

            if (null != recentlyViewedModel.getService_image()) {
                // The stored image path is appended to a fixed base URL; fit() scales the image to
                // the ImageView bounds, and the corners are rounded with radius 30 and margin 0.
                Picasso.get()
                        .load("http://api.backend.example/" + recentlyViewedModel.getService_image())
                        .fit()
                        .transform(new RoundedCornersTransformation(30, 0))
                        .placeholder(R.color.appBackground).into(providerImage);

            } else {
                // Cancelling any pending load stops an earlier row's image request from landing in
                // this recycled view after the placeholder colour is set.
                Picasso.get().cancelRequest(providerImage);
                providerImage.setImageResource(R.color.appBackground);
            }
            // The discount is a string: "0" hides the badge, and any other value such as "15"
            // shows "15% Off". getDiscount must not return null here.
            if (!recentlyViewedModel.getDiscount().equalsIgnoreCase("0")){
                offer_rl.setVisibility(View.VISIBLE);
                offer_txt.setText(recentlyViewedModel.getDiscount()+"% Off");
            }else {
                offer_rl.setVisibility(View.GONE);
            }

            subtype_tv.setText(recentlyViewedModel.getSubtype());
            // The subtype goes through Utilities.getDesiredPlurals and is wrapped as "View all
            // <result> >".
            view_more_subtype_txt.setText("View all "+ Utilities.getDesiredPlurals(recentlyViewedModel.getSubtype())+" >");
            // Listeners are reassigned on every bind, so the captured final model is always the
            // entry currently shown in this row.
            view_more_subtype_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity)mContext).callTabChanged(3,selectedSportModel);
                    AddAnalytics.addFireBaseAppsFlyerEvent(
                            mContext, "Clicked_lastviewedwidget_viewall",
                            new HashMap<String, Object>() {{
                                put("subtype", recentlyViewedModel.getSubtype());
                            }});
                }
            });

            card_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the ids, subtype, locality and image are copied; every other
                    // ProviderModel field keeps its default.
                    ProviderModel model = new ProviderModel();
                    model.setProvider_id(recentlyViewedModel.getProvider_id());
                    model.setProvider_service_id(recentlyViewedModel.getService_id());
                    model.setProvider_parent_service_id(recentlyViewedModel.getParent_service_id());
                    model.setProvider_subtype(recentlyViewedModel.getSubtype());
                    model.setProvider_locality(recentlyViewedModel.getLocality());
                    model.setProvider_image(recentlyViewedModel.getService_image());

                    Intent i = new Intent(mContext, ProviderLandingActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when mContext is not
                    // an Activity.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("Provider_model", model);
                    mContext.startActivity(i);
                    AddAnalytics.addFireBaseAppsFlyerEvent(
                            mContext, "Clicked_lastviewedwidget_service",
                            new HashMap<String, Object>() {{
                                put("service_id", recentlyViewedModel.getService_id());
                                put("service_name", recentlyViewedModel.getService_name());
                                put("provider_id", recentlyViewedModel.getProvider_id());
                                put("provider_name", recentlyViewedModel.getProvider_name());
                                put("subtype", recentlyViewedModel.getSubtype());
                            }});
                }
            });


        }
    }
}
