/*
 * Binds a RecyclerView of explore offer banners, showing each banner's offer name and, when
 * present, its background image loaded with Glide. Tapping the image logs a Clicked_banner
 * analytics event and then starts a screen chosen by the banner's redirect type. Each type parses
 * the redirect value its own way: used whole, split on "&", or split on ",". Types not listed do
 * nothing beyond the event. getItemViewType returns the position, so every row has its own view
 * type.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ss.sportido.R;
import com.ss.sportido.activity.eventsFeed.PaidEvent.SportidoEventLanding;
import com.ss.sportido.activity.eventsFeed.UserEventLanding;
import com.ss.sportido.activity.exploreFeed.WidgetOfferActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.activity.servicesFeed.ProviderLandingActivity;
import com.ss.sportido.activity.servicesFeed.booking.SubTypeModel;
import com.ss.sportido.activity.servicesFeed.serviceSlot.ServiceSlotListActivity;
import com.ss.sportido.activity.share.ReferInviteActivity;
import com.ss.sportido.adapters.ViewHolders.ExploreOffersViewHolder;
import com.ss.sportido.callbacks.BannerRedirect;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.ExploreBannersModel;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.ImageUrl;

import java.util.ArrayList;
import java.util.HashMap;

public class ExploreOffersAdapter extends RecyclerView.Adapter<ExploreOffersViewHolder> {
    private Context mContext;
    private ArrayList<ExploreBannersModel> serviceList;

    /**
     * Package-private, so only classes in the adapters package can construct it. The list is kept
     * by reference and read live by getItemCount and onBindViewHolder.
     */
    ExploreOffersAdapter(Context context, BannerRedirect bannerRedirect, ArrayList<ExploreBannersModel> serviceList) {
        this.serviceList=serviceList;
        this.mContext = context;
    }

    @Override
    public ExploreOffersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's context, while image loading and navigation use the context
        // given to the constructor.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_offers_view, parent, false);
        return new ExploreOffersViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ExploreOffersViewHolder holder, int position) {
        final ExploreBannersModel  bannersModel;
        // A null entry leaves the holder unbound, keeping whatever text, image and listener it
        // last had.
        if(serviceList.get(position)!=null){
            bannersModel=serviceList.get(position);
            if(bannersModel!=null){
                holder.providerName.setText(bannersModel.getEbm_offer_name());
                // Glide is skipped for a null image path, so the ImageView keeps its previous
                // content in that case.
                if(bannersModel.getEbm_bg_image()!=null){
                    Glide.with(mContext)
                            .load(ImageUrl.getDbImageUrl(bannersModel.getEbm_bg_image()))
                            .into(holder.provider_image);
                }
                holder.provider_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logged before routing, so redirect types that match no branch still
                        // record a click.
                        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_banner",getAnalyticsData(bannersModel));

                        // Types compare ignoring case and the first matching branch wins.
                        // refer_earn opens the invite screen without reading the redirect value.
                        if(bannersModel.getEbm_redirect_type().equalsIgnoreCase("refer_earn")){
                            Intent intent = new Intent(mContext, ReferInviteActivity.class);
                            mContext.startActivity(intent);
                        }else
                        if(bannersModel.getEbm_redirect_type().equalsIgnoreCase("subtype")){
                            Intent intent = new Intent(mContext, ServiceSlotListActivity.class)
                                    .putExtra("SUBTYPE_MODEL", new SubTypeModel(bannersModel.getEbm_redirect_value(),null));
                            mContext.startActivity(intent);
                        }
                        else if(bannersModel.getEbm_redirect_type().equalsIgnoreCase("servicepartner")){
                            String serv_n_partId = bannersModel.getEbm_redirect_value();
                            // The value holds ids joined by "&", and the first one becomes the
                            // subtype id, so "12&5&7" gives "12".
                            String arena_val = serv_n_partId.split("&")[0];
                            String p_ids = serv_n_partId.replace(arena_val+"&", "").replace("&",",");
                            Intent intent = new Intent(mContext, ServiceSlotListActivity.class)
                                    .putExtra("SUBTYPE_MODEL", new SubTypeModel(arena_val,null))
                                    .putExtra("Type",String.valueOf(30));
                            mContext.startActivity(intent);
                        }
                        else if(bannersModel.getEbm_redirect_type().equalsIgnoreCase("service")){
                            try {
                                String serv_id = bannersModel.getEbm_redirect_value();
                                ProviderModel providerModel =  new ProviderModel();
                                // The value is expected as providerId&serviceId, so "34&9" sets
                                // provider id "34" and service id "9". A value without "&" makes
                                // index 1 throw; the exception is printed and nothing opens.
                                providerModel.setProvider_id(serv_id.split("&")[0] );
                                providerModel.setProvider_service_id(serv_id.split("&")[1]);
                                Intent intent = new Intent(mContext, ProviderLandingActivity.class)
                                        .putExtra("Provider_model",providerModel);
                                mContext.startActivity(intent);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        else if(bannersModel.getEbm_redirect_type().equalsIgnoreCase("profile")){
                            Intent intent = new Intent(mContext, PlayersProfile.class);
                            intent.putExtra("Player_id", bannersModel.getEbm_redirect_value());
                            mContext.startActivity(intent);
                        }
                        else if(bannersModel.getEbm_redirect_type().equalsIgnoreCase("offer")){
                            Intent intent = new Intent(mContext, WidgetOfferActivity.class);
                            intent.putExtra("Player_id", bannersModel.getEbm_redirect_value());
                            // This offer branch also passes the banner's image path and offer
                            // name, alongside the redirect value under the Player_id key.
                            intent.putExtra("ImageUrl", bannersModel.getEbm_bg_image());
                            intent.putExtra("Title", bannersModel.getEbm_offer_name());
                            mContext.startActivity(intent);
                        }
                        else if(bannersModel.getEbm_redirect_type().equalsIgnoreCase("providersubtype")){
                            try {
                                Intent intent = new Intent(mContext, ServiceSlotListActivity.class)
                                        .putExtra("SUBTYPE_MODEL", new SubTypeModel(bannersModel.getEbm_redirect_value().split(",")[0],null));
                                mContext.startActivity(intent);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        else if(bannersModel.getEbm_redirect_type().equalsIgnoreCase("sportidoevent")){
                            // Only the event id is filled in before the model is handed to the
                            // landing screen.
                            EventModel model_lite = new EventModel();
                            model_lite.setEvent_id(bannersModel.getEbm_redirect_value());
                            Intent intent = new Intent(mContext, SportidoEventLanding.class)
                                    .putExtra("EventModel",model_lite);
                            mContext.startActivity(intent);
                        }
                        else if(bannersModel.getEbm_redirect_type().equalsIgnoreCase("userevent")){
                            EventModel model_lite = new EventModel();
                            model_lite.setEvent_id(bannersModel.getEbm_redirect_value());
                            Intent intent = new Intent(mContext, UserEventLanding.class)
                                    .putExtra("EventModel",model_lite);
                            mContext.startActivity(intent);
                        }

                    }
                });
            }
        }


    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows rather than failing.
        if (serviceList != null) {
            return serviceList.size();
        }
        return 0;
    }

    /**
     * Builds the same five-field payload as the banner pager. Getter exceptions are printed, and
     * the partly filled map is returned.
     */
    private HashMap<String,Object> getAnalyticsData(ExploreBannersModel bannersModel){
        HashMap<String,Object> logData =new HashMap<>();
        try {
            logData.put("redirect_type",bannersModel.getEbm_redirect_type());
            logData.put("offer_name",bannersModel.getEbm_offer_name());
            logData.put("redirect_value",bannersModel.getEbm_redirect_value());
            logData.put("bg_image",bannersModel.getEbm_bg_image());
            logData.put("ranking",bannersModel.getEbm_ranking());
        }catch (Exception e){
            e.printStackTrace();
        }

        return logData;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets a distinct view type, so RecyclerView only reuses a holder at the
        // position it was created for.
        return position;
    }
}
