/*
 * Binds and handles taps on a home-feed wallet card whose content depends on the wallet balance
 * stored in UserPreferences. bindView picks the look: at a balance of 50 or more it shows the
 * amount in red bold HTML. Below that it shows a refer title read from the stored refer JSON, or
 * hides the card. onClick reads the tapped item from the shared feed list and starts a referral
 * share, opens the wallet-use screen for a result, or opens the refer-invite screen. The share
 * path may first create a Branch short link and then call itself again once the link is stored.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ss.sportido.R;
import com.ss.sportido.activity.exploreFeed.WalletUseOptionActivity;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.share.ReferInviteActivity;
import com.ss.sportido.activity.share.ShareOutSide;
import com.ss.sportido.adapters.HomeFeedAdapter;
import com.ss.sportido.callbacks.BannerRedirect;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.models.WidgetProviders;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.Utilities;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedWalletWidget extends HomeFeedsViewHolders implements View.OnClickListener {

    public LinearLayout bookNowLl;
    public TextView nameTv, contentTv, book_now_txt;
    public ImageView img_wallet,img_view;

    /**
     * The feed list passed in at construction; onClick indexes it with the adapter position, so
     * the entry there must be a WidgetProviders.
     */
    private ArrayList<Object> feedList;
    public CardView cv_wallet_widget;
    private WidgetProviders sportModel = null;
    private Context context;
    private SportModel selectedSportModel;
    /**
     * Context of the item view, fixed at construction; used for strings, drawables and for
     * starting the wallet screen, which casts it to HomeActivity.
     */
    private Context mContext;
    ShareOutSide shareContent;

    /**
     * Created in the constructor and created again in onClick from the clicked view's context.
     */
    UserPreferences pref;

    public FeedWalletWidget(Fragment mFragment, HomeFeedAdapter mAdapter, View itemView, BannerRedirect bannerRedirect, ArrayList<Object> feedList, SportModel selectedSportModel) {
        super(itemView);
        cv_wallet_widget = (CardView) itemView.findViewById(R.id.cv_wallet_widget);
        bookNowLl = (LinearLayout) itemView.findViewById(R.id.book_now_ll);
        nameTv = (TextView) itemView.findViewById(R.id.head_txt);
        contentTv = (TextView) itemView.findViewById(R.id.content_txt);
        book_now_txt = (TextView) itemView.findViewById(R.id.book_now_txt);
        img_wallet = (ImageView) itemView.findViewById(R.id.img_wallet);
        img_view = (ImageView) itemView.findViewById(R.id.img_view);

        this.feedList = feedList;
        this.selectedSportModel = selectedSportModel;

        mContext = itemView.getContext();

        pref = new UserPreferences(mContext);

        cv_wallet_widget.setOnClickListener(this);
    }

    /**
     * Wraps key in HTML font and bold tags for Html.fromHtml in bindView, e.g. "50" becomes <font
     * color='#FB4449'><b>50</b></font>.
     */
    private String getRedColoredText(String key) {
        return "<font color='" + "#FB4449" + "'><b>" + key + "</b></font>";
    }


    /**
     * The sportModel argument is only checked for null; all shown content comes from preferences.
     * When it is null or no balance is stored, nothing is changed, so the card keeps whatever
     * state an earlier binding left.
     */
    public void bindView(WidgetProviders sportModel) {

        if (sportModel != null) {
            if (pref.getUserWalletBalance() != null) {

                // The balance is stored as a string: "75.5" passes the 50 threshold and shows the
                // wallet look, while "30" falls to the refer branch. A non-numeric string makes
                // parseDouble throw NumberFormatException.
                if (Double.parseDouble(pref.getUserWalletBalance()) >= 50) {
                    nameTv.setText(Html.fromHtml(String.format("You have %s%s in your Wallet.",
                            getRedColoredText(mContext.getString(R.string.rs)),
                            getRedColoredText(Utilities.getProperPriceValue(Double.parseDouble(pref.getUserWalletBalance()))))));
                    contentTv.setText(String.format("%s", "Book a Venue or Join a Group before it expires."));
                    img_wallet.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_wallet_v3));
                    // The extra image belongs only to the refer look, so it is hidden here.
                    img_view.setVisibility(View.GONE);
                    cv_wallet_widget.setVisibility(View.VISIBLE);
                } else if (pref.getUserReferData() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(pref.getUserReferData());
                            // The refer look needs a non-null refer_title; a missing key or a JSON
                            // null hides the card.
                            if (!jsonObject.isNull("refer_title")) {
                            nameTv.setText(jsonObject.getString("refer_title"));
                            contentTv.setText(String.format("%s", "Invite your Friends to earn Sportido Cash"));
                            img_wallet.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_wallet_horn));
                            cv_wallet_widget.setVisibility(View.VISIBLE);
                            img_view.setVisibility(View.VISIBLE);
                        }else {
                                cv_wallet_widget.setVisibility(View.GONE);
                            }

                    } catch (JSONException e) {
                        // Stored refer data that does not parse as a JSON object also hides the
                        // card instead of failing the bind.
                        cv_wallet_widget.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }else {
                    // Reached when the balance is below 50 and no refer data is stored.
                    cv_wallet_widget.setVisibility(View.GONE);
                }

            }
        }

    }


    @Override
    public void onClick(View v) {

        // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the item is removed or
        // awaiting layout, so such taps are ignored, analytics included.
        if (getAdapterPosition() >= 0) {
            context = v.getContext();
            pref = new UserPreferences(context);
            sportModel = (WidgetProviders) feedList.get(getAdapterPosition());

            // The tapped item's redirection type is checked before the balance, so a
            // share_referral item always shares whatever the balance; a null redirection type
            // would throw here.
            if (sportModel.getRedirection_type().equalsIgnoreCase("share_referral")){
                setOutSideShareResult(context,"WhatsApp");
            }else {
                // Same 50 threshold as bindView, so the tap matches what the card showed: the
                // wallet look opens the wallet-use screen, the refer look opens the invite screen.
                if (pref.getUserWalletBalance() != null && Double.parseDouble(pref.getUserWalletBalance()) >= 50) {
                    // The selected sport goes in as the Sport_model extra, and the screen is
                    // started for a result with request code 979 through mContext, which must be a
                    // HomeActivity or the cast throws.
                    Intent walletIntent = new Intent(mContext, WalletUseOptionActivity.class);
                    walletIntent.putExtra("Sport_model", selectedSportModel);
                    ((HomeActivity) mContext).startActivityForResult(walletIntent, 979);

                } else {
                    Intent referIntent = new Intent(context, ReferInviteActivity.class);
                    context.startActivity(referIntent);
                }
            }

            // Logged after whichever branch ran.
            AddAnalytics.addFireBaseAppsFlyerEvent(context, "Clicked_wallet_widget", "");
        }

    }


    /**
     * A stored referral URL is needed before sharing; when it is empty, getSortUrl creates one and
     * calls back here, so the share happens on the second pass. The user id and referral code go
     * into a UserModel for ShareOutSide, and packageName names the share target.
     */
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
        // The user id and referral id are attached to the link as content metadata.
        BranchUniversalObject buo = new BranchUniversalObject()
                .setTitle("Sportido - Find People & Places to Play")
                .setContentDescription("Refer and Earn")
                .setContentImageUrl("http://app.example/wp-content/uploads/2016/05/AppIcon-300x300.png")
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .addContentMetadata("Sportido_Id", pref.getUserId())
                .addContentMetadata("Sportido_Referree_Link", pref.getUserRefferalId());

        // $desktop_url is the Branch control parameter for the page opened when the link is
        // followed in a desktop browser.
        LinkProperties linkProperties = new LinkProperties()
                .setFeature("refer")
                .addControlParameter("$desktop_url", "http://app.example");

        buo.generateShortUrl(context, linkProperties,
                new Branch.BranchLinkCreateListener() {
                    @Override
                    public void onLinkCreate(String url, BranchError error) {
                        // On an error nothing is stored and no share starts, so the tap has no
                        // visible effect.
                        if (error == null) {
                            Log.i("Sportido", "got my Branch link to share: " + url);
                            // Stored before the retry so the repeated call takes the sharing
                            // branch instead of requesting another link.
                            pref.setUserRefferalUrl(url);
                            setOutSideShareResult(context,"WhatsApp");
                        }
                    }
                });
    }
}
