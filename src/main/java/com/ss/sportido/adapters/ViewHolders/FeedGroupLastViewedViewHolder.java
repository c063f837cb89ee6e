/*
 * Binds a feed card for the group session the user last viewed, showing the image, booking status,
 * name with id, session date and time, and an offer strip. bindView fills the views from a
 * FeedLastGroupViewedModel and makes the offer strip open the group's landing screen.
 * updateDiscountText picks the strip's text from the app discount. A null model leaves every view
 * unchanged.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.joinFeed.landing.FeedGroupLandingActivity;
import com.ss.sportido.models.FeedLastGroupViewedModel;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class FeedGroupLastViewedViewHolder extends HomeFeedsViewHolders {
    public TextView tv_status;
    public ImageView group_image;
    public TextView tv_group_name,tv_group_time,tv_group_date,tv_offer;
    public RelativeLayout rl_group_offer;
    /**
     * Taken from the item view at construction and used for colors, strings and starting the
     * landing screen.
     */
    private Context mContext;

    public FeedGroupLastViewedViewHolder(View itemView) {
        super(itemView);

        tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        group_image = (ImageView) itemView.findViewById(R.id.group_image);
        tv_group_name = (TextView) itemView.findViewById(R.id.tv_group_name);
        tv_group_time = (TextView) itemView.findViewById(R.id.tv_group_time);
        tv_group_date = (TextView) itemView.findViewById(R.id.tv_group_date);
        rl_group_offer = (RelativeLayout) itemView.findViewById(R.id.rl_group_offer);
        mContext = itemView.getContext();
        tv_offer = (TextView) itemView.findViewById(R.id.tv_offer);
    }

    public void bindView(FeedLastGroupViewedModel feedLastGroupViewedModel){
        if (feedLastGroupViewedModel != null) {
            // set group image
            if (feedLastGroupViewedModel.getGroup_image() != null) {
                // Loads the image fitted and center-cropped with corner radius 30 and no margin,
                // showing the background color until it arrives.
                Picasso.get().load(ImageUrl.getDbImageUrl(feedLastGroupViewedModel.getGroup_image())).fit().centerCrop()
                        .transform(new RoundedCornersTransformation(30, 0))
                        .placeholder(R.color.appBackground)
                        .into(group_image);
            } else {
                // Cancelling any pending load stops an earlier item's image from landing in this
                // reused view after the background color is set.
                Picasso.get().cancelRequest(group_image);
                group_image.setImageResource(R.color.appBackground);
            }

            // The status shows "Confirmed" only for a non-null is_booked that is neither the text
            // "null" nor "0"; for example "1" shows it and "0" hides it.
            if (feedLastGroupViewedModel.getIs_booked() != null && !feedLastGroupViewedModel.getIs_booked().equalsIgnoreCase("null") && !feedLastGroupViewedModel.getIs_booked().equals("0")) {
                tv_status.setText(String.format("%s", "Confirmed"));
                tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.group_confirm));
                tv_status.setVisibility(View.VISIBLE);
            } else {
                tv_status.setVisibility(View.GONE);
            }
            // Example: name Court and id 12 give "Court (#12)".
            tv_group_name.setText(String.format("%s (#%s)", feedLastGroupViewedModel.getGroup_name(), feedLastGroupViewedModel.getGroup_id()));
            tv_group_date.setText(String.format("%s", Utilities.getSlotInventoryFormatDate(feedLastGroupViewedModel.getSession_date())));
            tv_group_time.setText(String.format("%s", Utilities.changeSlotTimeInAmPm(feedLastGroupViewedModel.getSlot_time())));
            updateDiscountText(feedLastGroupViewedModel);
            // The listener is replaced on each bind and captures this model, so a click opens the
            // group bound last. NEW_TASK lets startActivity work from the item view's context even
            // when it is not an activity.
            rl_group_offer.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, FeedGroupLandingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("FEED_GROUP_ID", String.valueOf(feedLastGroupViewedModel.getGroup_id()));
                mContext.startActivity(intent);
            });

            }
        }

    /**
     * The strip is made visible in both branches; a discount counts only when it exists and has a
     * maxValue other than "0".
     */
    private void updateDiscountText(FeedLastGroupViewedModel groupModelFeed) {
        if (groupModelFeed.getAppDiscount()!= null && groupModelFeed.getAppDiscount().maxValue!=null && !groupModelFeed.getAppDiscount().maxValue.equalsIgnoreCase("0")) {
            rl_group_offer.setVisibility(View.VISIBLE);
            // Type "0" is a flat amount shown as the rs string resource followed by maxValue. Type
            // "1" parses value as a double for getProperPriceValue, and "%%" prints one percent
            // sign. Any other type leaves the text set by an earlier bind.
            if (groupModelFeed.getAppDiscount().type.equalsIgnoreCase("0")) {
                tv_offer.setText(String.format("%s%s discount expiring soon. Book Now", mContext.getResources().getString(R.string.rs), groupModelFeed.getAppDiscount().maxValue));
            } else if (groupModelFeed.getAppDiscount().type.equalsIgnoreCase("1")) {
                tv_offer.setText(String.format("%s%%  discount expiring soon. Book Now", Utilities.getProperPriceValue(Double.parseDouble(groupModelFeed.getAppDiscount().value))));
            }
        } else {
            // Without a usable discount the strip shows only "Book Now".
            tv_offer.setText(String.format("%s", "Book Now"));
            rl_group_offer.setVisibility(View.VISIBLE);
        }
    }
}
