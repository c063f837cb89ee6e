/*
 * Fills a nearest-provider suggestion card from a FeedNearBySuggestionModel and wires two taps.
 * bindView sets the name, locality, image, discount badge and subtype texts, then attaches the
 * listeners. A tap on the subtype row asks the HomeActivity behind the view to switch to tab 3
 * with the sport given at construction. A tap on the details area opens ProviderLandingActivity
 * with a ProviderModel built from the suggestion. Both taps log an analytics event, and each bind
 * replaces the listeners, so they capture the model of the row now shown.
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
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.servicesFeed.ProviderLandingActivity;
import com.ss.sportido.models.FeedNearBySuggestionModel;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.Utilities;

import java.util.HashMap;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class FeedNearBySuggestionViewHolder extends HomeFeedsViewHolders {

    public ImageView providerImage;
    public TextView providerNameTv;
    public TextView providerLocation_tv;
    public TextView subtype_tv;
    public TextView view_more_subtype_txt;
    public TextView tv_nearest_subtype;
    public TextView offer_txt;
    public RelativeLayout rl_basic_details;
    public RelativeLayout offer_rl;
    private Context mContext;
    /**
     * The sport given at construction is used for every model this holder binds; only the view-all
     * tap reads it.
     */
    private SportModel selectedSportModel;
    public RelativeLayout rl_subtype_txt;

    public FeedNearBySuggestionViewHolder(View itemView, SportModel sportModel) {
        super(itemView);

        this.selectedSportModel = sportModel;
        providerImage = itemView.findViewById(R.id.provider_image);
        providerNameTv = itemView.findViewById(R.id.provider_txt);
        providerLocation_tv = itemView.findViewById(R.id.location_txt);
        subtype_tv = itemView.findViewById(R.id.subtype_txt);
        view_more_subtype_txt = itemView.findViewById(R.id.view_more_subtype_txt);
        tv_nearest_subtype = itemView.findViewById(R.id.tv_nearest_subtype);
        offer_txt = itemView.findViewById(R.id.offer_txt);
        rl_basic_details = itemView.findViewById(R.id.rl_basic_details);
        offer_rl = itemView.findViewById(R.id.offer_rl);
        rl_subtype_txt = itemView.findViewById(R.id.rl_subtype_txt);
        // The view-all tap casts this context to HomeActivity, so the item view must be inflated
        // with that activity's context.
        mContext = itemView.getContext();

    }

    public void bindView(FeedNearBySuggestionModel nearBySuggestionModel) {
        // A null model leaves the views, listeners included, as the previous bind left them.
        if (nearBySuggestionModel != null) {

            providerNameTv.setText(nearBySuggestionModel.getProvider_name());

            // When locality is null, the location text is cleared.
            if (nearBySuggestionModel.getLocality() != null)
                providerLocation_tv.setText(nearBySuggestionModel.getLocality());
            else
                providerLocation_tv.setText("");


            // The image is fitted to the view's size with corners rounded at radius 30 and margin
            // 0, and the background colour shows until it loads.
            if (nearBySuggestionModel.getService_image() != null) {
                Picasso.get().load("http://media.example/" + nearBySuggestionModel.getService_image())
                        .fit()
                        .transform(new RoundedCornersTransformation(30, 0))
                        .placeholder(R.color.appBackground)
                        .into(providerImage);
            } else {
                // Holders are recycled, so a request started for an earlier row could finish later
                // and overwrite this placeholder; cancelling it prevents that.
                Picasso.get().cancelRequest(providerImage);
                providerImage.setImageResource(R.color.appBackground);
            }

            // Any discount string other than "0" shows the badge; for "15" the text is "15% Off",
            // where %% yields a literal percent sign.
            if (!nearBySuggestionModel.getMax_discount().equalsIgnoreCase("0")) {
                offer_rl.setVisibility(View.VISIBLE);
                offer_txt.setText(String.format("%s%% Off", nearBySuggestionModel.getMax_discount()));
            } else {
                offer_rl.setVisibility(View.GONE);
            }

            tv_nearest_subtype.setText(String.format("Nearest %s", nearBySuggestionModel.getSubtype_inventory()));
            subtype_tv.setText(nearBySuggestionModel.getSubtype());
            view_more_subtype_txt.setText(String.format("View all %s", Utilities.getDesiredPlurals(nearBySuggestionModel.getSubtype())));


            // A new listener is made on each bind so the analytics event carries this row's
            // subtype.
            rl_subtype_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((HomeActivity) mContext).callTabChanged(3, selectedSportModel);

                    //event for analytics
                    AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_nearestwidget_viewall", new HashMap<String, Object>() {{
                        put("subtype", nearBySuggestionModel.getSubtype());
                    }});


                }
            });

            rl_basic_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Only these six fields are copied; every other ProviderModel field keeps
                    // whatever its constructor sets.
                    ProviderModel providerModel = new ProviderModel();
                    providerModel.setProvider_id(nearBySuggestionModel.getProvider_id());
                    providerModel.setProvider_service_id(nearBySuggestionModel.getService_id());
                    providerModel.setProvider_parent_service_id(nearBySuggestionModel.getParent_service_id());
                    providerModel.setProvider_subtype(nearBySuggestionModel.getSubtype());
                    providerModel.setProvider_locality(nearBySuggestionModel.getLocality());
                    providerModel.setProvider_image(nearBySuggestionModel.getService_image());

                    Intent intent = new Intent(mContext, ProviderLandingActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets the item view's context start the activity even
                    // when it is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Provider_model", providerModel);

                    mContext.startActivity(intent);

                    // The event logs the ids and names of both the service and the provider, plus
                    // the subtype, all taken from the model captured at bind time.
                    AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_nearestwidget_service", new HashMap<String, Object>() {{

                        put("service_id", nearBySuggestionModel.getService_id());
                        put("service_name", nearBySuggestionModel.getService_name());
                        put("provider_id", nearBySuggestionModel.getProvider_id());
                        put("provider_name", nearBySuggestionModel.getProvider_name());
                        put("subtype", nearBySuggestionModel.getSubtype());

                    }});

                }
            });

        }
    }
}
