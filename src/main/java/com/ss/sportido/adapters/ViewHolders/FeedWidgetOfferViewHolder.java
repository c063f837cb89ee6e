/*
 * Binds a home-feed offer image that opens the refer-invite screen when tapped and records an
 * analytics event. All wiring happens in the constructor, which builds preferences and the click
 * listener from the item view's context.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.ss.sportido.R;
import com.ss.sportido.activity.share.ReferInviteActivity;
import com.ss.sportido.activity.share.ShareOutSide;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

public class FeedWidgetOfferViewHolder extends HomeFeedsViewHolders {

    public ImageView offerImg;
    private Fragment mFragment;
    private Context mContext;
    ShareOutSide shareContent;
    UserPreferences pref;

    public FeedWidgetOfferViewHolder(Fragment mFragment, View itemView) {
        super(itemView);
        offerImg = (ImageView) itemView.findViewById(R.id.offerImage);
        this.mFragment = mFragment;
        // The item view's context is captured once here and used both for starting the screen and
        // for the analytics call.
        mContext = itemView.getContext();
        pref = new UserPreferences(mContext);

        offerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap opens the invite screen, whatever the wallet balance or stored
                // referral data, unlike the wallet card.
                Intent referIntent=new Intent(mContext, ReferInviteActivity.class);
                mContext.startActivity(referIntent);

                // Logged after the screen is started, with an empty string as the second argument.
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "clicked_referoffer_widget","");
            }
        });
    }



    private void setOutSideShareResult(Context context,String packageName) {
        if (pref.getUserRefferalUrl().isEmpty()) {
            getSortUrl(context);
        } else {
            UserModel userModel = new UserModel();
            userModel.setUser_id(pref.getUserId());
            userModel.setReferralCode(pref.getReferalCode());

            shareContent = new ShareOutSide(context, userModel, "ReferAndEarn");
            shareContent.sharePostOutSide(packageName);
        }
    }

    // Creates the Branch referral link, stores it and then retries the share.
    private void getSortUrl(final Context context) {
        BranchUniversalObject buo = new BranchUniversalObject()
                .setTitle("Sportido - Find People & Places to Play")
                .setContentDescription("Refer and Earn")
                .setContentImageUrl("http://app.example/wp-content/uploads/2016/05/AppIcon-300x300.png")
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .addContentMetadata("Sportido_Id", pref.getUserId())
                .addContentMetadata("Sportido_Referree_Link", pref.getUserRefferalId());

        LinkProperties linkProperties = new LinkProperties()
                .setFeature("refer")
                .addControlParameter("$desktop_url", "http://app.example");

        buo.generateShortUrl(context, linkProperties,
                new Branch.BranchLinkCreateListener() {
                    @Override
                    public void onLinkCreate(String url, BranchError error) {
                        if (error == null) {
                            Log.i("Sportido", "got my Branch link to share: " + url);
                            pref.setUserRefferalUrl(url);
                            setOutSideShareResult(context,"WhatsApp");
                        }
                    }
                });
    }



}
