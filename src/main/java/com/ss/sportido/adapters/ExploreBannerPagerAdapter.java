/*
 * Supplies the pages of a ViewPager of explore banners, one page per ExploreBannersModel in the
 * list passed in. Each page is an inflated layout whose image is loaded with Picasso. A click on
 * the image first logs a Clicked_banner analytics event built by getAnalyticsData, then routes on
 * the banner's redirect type. Most types start an activity with the redirect value as an extra,
 * and bookpage hands the value to the BannerRedirect callback and to a shared static field. Any
 * other type opens the app update dialog. The list is held by reference, so getCount follows its
 * current size.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.eventsFeed.PaidEvent.SportidoEventLanding;
import com.ss.sportido.activity.eventsFeed.UserEventLanding;
import com.ss.sportido.activity.exploreFeed.WidgetOfferActivity;
import com.ss.sportido.activity.location.AppUpdateDialogActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.activity.servicesFeed.booking.SubTypeModel;
import com.ss.sportido.activity.servicesFeed.serviceSlot.ServiceSlotListActivity;
import com.ss.sportido.callbacks.BannerRedirect;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.ExploreBannersModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.ImageUrl;

import java.util.ArrayList;
import java.util.HashMap;

public class ExploreBannerPagerAdapter extends PagerAdapter {
    Context mContext;
    /**
     * Fetched once in the constructor from the context's system service and reused to inflate
     * every page.
     */
    LayoutInflater mLayoutInflater;
    ArrayList<ExploreBannersModel> imagesLink;
    BannerRedirect bannerRedirect;

    public ExploreBannerPagerAdapter(Context context, ArrayList<ExploreBannersModel> images, BannerRedirect bannerRedirect) {
        mContext = context;
        imagesLink = images;
        this.bannerRedirect = bannerRedirect;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imagesLink.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key object, so a page matches its
        // key only by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container explicitly further
        // down.
        View itemView = mLayoutInflater.inflate(R.layout.provider_imageview_pager, container, false);

        final ExploreBannersModel bannersModel = imagesLink.get(position);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.provider_imageView);
        // ImageUrl turns the stored image path into a full URL. fit() scales the image to the
        // ImageView's measured size, so the load waits until layout.
        Picasso.get().load(ImageUrl.getDbImageUrl(bannersModel.getEbm_bg_image())).fit().into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged on every click before routing, so it fires even when the redirect type
                // ends up in the fallback branch.
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_banner",getAnalyticsData(bannersModel));

                // Types compare ignoring case, so "SubType" and "subtype" take the same branch,
                // and the first matching branch wins.
                if(bannersModel.getEbm_redirect_type().equalsIgnoreCase("subtype")){
                    Intent intent = new Intent(mContext, ServiceSlotListActivity.class)
                            .putExtra("SUBTYPE_MODEL", new SubTypeModel(bannersModel.getEbm_redirect_value(),null));
                    mContext.startActivity(intent);
                }
                else if(bannersModel.getEbm_redirect_type().equalsIgnoreCase("profile")){
                    Intent intent = new Intent(mContext, PlayersProfile.class);
                    intent.putExtra("Player_id", bannersModel.getEbm_redirect_value());
                    mContext.startActivity(intent);
                }
                else if(bannersModel.getEbm_redirect_type().equalsIgnoreCase("offer")){
                    Intent intent = new Intent(mContext, WidgetOfferActivity.class);
                    intent.putExtra("Player_id", bannersModel.getEbm_redirect_value());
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
                    // Only the event id is set on a fresh EventModel, and that minimal model is
                    // what the landing screen receives.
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
                else if(bannersModel.getEbm_redirect_type().equalsIgnoreCase("bookpage")){
                    // The callback runs before the static field is updated, so anything reading
                    // BOOK_REDIRECT_VALUE during openProviderListing still sees the previous
                    // value. Afterwards the value stays in that shared static.
                    bannerRedirect.openProviderListing(bannersModel.getEbm_redirect_value());
                    AppConstants.BOOK_REDIRECT_VALUE = bannersModel.getEbm_redirect_value();
                }
                else {
                    // Any redirect type not matched above, including an empty one, opens
                    // AppUpdateDialogActivity with Type VERSION_UPDATE_FOR_BANNER.
                    Intent intent = new Intent(mContext, AppUpdateDialogActivity.class);
                    intent.putExtra("Type", "VERSION_UPDATE_FOR_BANNER");
                    mContext.startActivity(intent);
                }
            }
        });

        // PagerAdapter expects instantiateItem to add the page to the container itself; without
        // this the page would not be shown.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem returned as the page's key.
        container.removeView((LinearLayout) object);
    }

    /**
     * Collects five banner fields for the click event. Any exception from the getters is printed,
     * and the map built so far is still returned.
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


}
