/*
 * A list-row holder for content-managed feed widgets that turns taps into navigation and referral
 * sharing. A tap on the image reads the first key of the item's redirection JSON and picks a
 * target. The feed name is checked first, then that key. The target is an activity or a
 * HomeActivity tab switch, and two analytics events are logged after it. A tap on the book-now
 * area starts a WhatsApp referral share. If preferences hold no referral URL yet, a Branch short
 * link is requested, stored in preferences, and the share method runs again from the link
 * callback.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.CreateEventActivity;
import com.ss.sportido.activity.addEvent.FindPlayerActivity;
import com.ss.sportido.activity.eventsFeed.PaidEvent.SportidoEventLanding;
import com.ss.sportido.activity.eventsFeed.UserEventLanding;
import com.ss.sportido.activity.exploreFeed.WidgetOfferActivity;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.joinFeed.landing.FeedGroupLandingActivity;
import com.ss.sportido.activity.offers.OfferListActivity;
import com.ss.sportido.activity.playersFeed.PlayerListActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.activity.servicesFeed.ProviderLandingActivity;
import com.ss.sportido.activity.servicesFeed.booking.BookPageActivity;
import com.ss.sportido.activity.servicesFeed.booking.SubTypeModel;
import com.ss.sportido.activity.servicesFeed.packageSlots.PackagesListActivity;
import com.ss.sportido.activity.servicesFeed.pass.PassLandingActivity;
import com.ss.sportido.activity.servicesFeed.pass.PassListingActivity;
import com.ss.sportido.activity.servicesFeed.serviceSlot.ServiceSlotListActivity;
import com.ss.sportido.activity.servicesFeed.slotSelection.GetSlotInventoryActivity;
import com.ss.sportido.activity.share.ReferInviteActivity;
import com.ss.sportido.activity.share.ShareOutSide;
import com.ss.sportido.activity.wallet.WebContentActivity;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.CustomFeedModel;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.PackageModel;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The two click handlers depend on the item at this holder's adapter position being a
 * CustomFeedModel whose redirection array has an object at index 0.
 */
public class FeedCustomViewHolder extends HomeFeedsViewHolders implements View.OnClickListener {
    /**
     * Same list the adapter binds from, indexed by getAdapterPosition(), so it must stay in step
     * with the adapter's data or taps will read the wrong item.
     */
    private ArrayList<Object> feedList;
    /**
     * Starts as the row view's context and is replaced on each tap. Several branches cast it to
     * HomeActivity, so those redirect keys only work when the list is hosted there.
     */
    private Context mContext;
    /**
     * Sport passed to HomeActivity.callTabChanged by the subtype, servicepartner, providersubtype
     * and group_listing branches.
     */
    private SportModel selectedSportModel;
    public ImageView offerImg;
    public CardView customWidgetCv;
    public LinearLayout shareViewLl;
    public LinearLayout bookNowLl;
    public TextView nameTv;
    public TextView contentTv;
    public TextView book_now_txt;
    private Fragment mFragment;

    /**
     * Source of user id, referral code and referral id, and the cache for the Branch referral URL
     * once one has been generated.
     */
    UserPreferences pref;
    /**
     * Rebuilt for every share so it always carries the current user id and referral code from
     * preferences.
     */
    ShareOutSide shareContent;
    private String post_value_user_ticket;
    private String post_url_user_ticket;
    private JSONObject jsonObj_ticket_result;


    /**
     * Only the image and the book-now area get this holder as click listener. The other public
     * views are left for the adapter to fill when binding.
     */
    public FeedCustomViewHolder(Fragment fragment,View itemView, ArrayList<Object> feedList,              SportModel sportModel){
        super(itemView);
        this.selectedSportModel = sportModel;
        offerImg = (ImageView) itemView.findViewById(R.id.offerImage);
        customWidgetCv = (CardView)itemView.findViewById(R.id.custom_feed_cv);
        shareViewLl    = (LinearLayout)itemView.findViewById(R.id.share_view_ll);
        bookNowLl    = (LinearLayout)itemView.findViewById(R.id.book_now_ll);
        nameTv         = (TextView) itemView.findViewById(R.id.head_txt);
        contentTv         = (TextView) itemView.findViewById(R.id.content_txt);
        book_now_txt         = (TextView) itemView.findViewById(R.id.book_now_txt);

        mFragment                    = fragment;
        this.feedList           = feedList;
        mContext                = itemView.getContext();
        pref                    = new UserPreferences(mContext);


        offerImg.setOnClickListener(this);
        bookNowLl.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // A negative position means the row is no longer bound to an item, for example while it is
        // being removed. Indexing feedList with it would throw.
        if (getAdapterPosition() < 0) {
            return;
        }
        final CustomFeedModel customFeedModel =(CustomFeedModel) feedList.get(getAdapterPosition());
        // Refreshes the context from the clicked view so intents and the HomeActivity casts use
        // the view's current host.
        mContext = view.getContext();
        if(view.getId()==offerImg.getId()){
            try {
                // The first key of the redirection object selects the target screen
                final String keyValue = customFeedModel.getRedirection().getJSONObject(0).keys().hasNext() ? customFeedModel.getRedirection().getJSONObject(0).keys().next() : null;
                // When the redirection object is empty there is no key, navigation is skipped, and
                // control goes straight to the analytics calls.
                if (keyValue != null ){
                    // Feed names are checked before keys, so refer_earn and freeoffer items ignore
                    // whatever the key says. For refer_earn, a missing referral field throws
                    // JSONException, which jumps to the catch and skips analytics.
                    if(customFeedModel.getFeedName().equalsIgnoreCase("refer_earn")){
                        if(customFeedModel.getRedirection().getJSONObject(0).getString("referral").equalsIgnoreCase("invite")) {
                            Intent referralIntent = new Intent(mContext, ReferInviteActivity.class);
                            mContext.startActivity(referralIntent);
                            AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"Clicked_sharewidget_contacts","");
                        }

                    }else if(customFeedModel.getFeedName().equalsIgnoreCase("freeoffer")){
                        // The freeoffer screen is opened with a fixed type, and the redirection
                        // value is not read.
                        Intent bookIntent = new Intent(mContext, BookPageActivity.class);
                        bookIntent.putExtra("Type", "freeoffer");
                        mContext.startActivity(bookIntent);
                    }else{
                        if (keyValue.equalsIgnoreCase("subtype")) {
                            ((HomeActivity) mContext).callTabChanged(3,selectedSportModel);

                        } else if (keyValue.equalsIgnoreCase("servicepartner") || keyValue.equalsIgnoreCase("service_partner")){
                            // The value is a subtype id optionally followed by service ids, joined
                            // with '&'.
                            String service_id = customFeedModel.getRedirection().getJSONObject(0).getString(keyValue);
                            if(service_id.contains("&")){
                                String subtype_id= service_id.split("&")[0];
                                // Worked example: "12&34&56" gives subtype "12" and, after the
                                // subtype and its '&' are cut off, "34&56" becomes "34,56". A
                                // value with no '&' goes to the services tab instead.
                                String serv_id = service_id.substring(subtype_id.length()+1).replace("&",",");
                                Intent serviceIntent = new Intent(mContext, ServiceSlotListActivity.class);
                                serviceIntent.putExtra("SUBTYPE_MODEL",new SubTypeModel(subtype_id,null));
                                serviceIntent.putExtra("Service_id",serv_id);
                                // The slot list gets a fixed type of "30" as a string extra.
                                serviceIntent.putExtra("Type",String.valueOf(30));
                                mContext.startActivity(serviceIntent);
                            }else{
                                ((HomeActivity) mContext).callTabChanged(3,selectedSportModel);
                            }

                        } else if (keyValue.equalsIgnoreCase("event_landing")) {

                            // Sports that need a locality open the user-event screen, and the rest
                            // open the paid-event screen. In both cases the event model carries
                            // only the id from the redirection value.
                            if(customFeedModel.getSportModel().getIs_locality_needed().equals("1")) {
                                EventModel eventModel = new EventModel();
                                eventModel.setEvent_id(customFeedModel.getRedirection().getJSONObject(0).getString(keyValue));
                                Intent eventIntent = new Intent(mContext, UserEventLanding.class);
                                eventIntent.putExtra("EventModel", eventModel);
                                mContext.startActivity(eventIntent);

                            }else{

                                EventModel eventModel = new EventModel();
                                eventModel.setEvent_id(customFeedModel.getRedirection().getJSONObject(0).getString(keyValue));
                                Intent eventIntent = new Intent(mContext, SportidoEventLanding.class);
                                eventIntent.putExtra("EventModel", eventModel);
                                mContext.startActivity(eventIntent);
                            }
                        } else if (keyValue.equalsIgnoreCase("player_id")) {

                            // A player id of "0" means no specific player, so the list screen
                            // opens. Any other id opens that player's profile.
                            if (customFeedModel.getRedirection().getJSONObject(0).getString(keyValue).equalsIgnoreCase("0")) {
                                Intent playerListIntent = new Intent(mContext, PlayerListActivity.class);
                                playerListIntent.putExtra("Player_id", customFeedModel.getRedirection().getJSONObject(0).getString(keyValue));
                                mContext.startActivity(playerListIntent);

                            } else {
                                Intent playerIntent = new Intent(mContext, PlayersProfile.class);
                                playerIntent.putExtra("Player_id", customFeedModel.getRedirection().getJSONObject(0).getString(keyValue));
                                mContext.startActivity(playerIntent);
                            }
                        } else if (keyValue.equalsIgnoreCase("group_landing")) {
                            if(customFeedModel.getRedirection().getJSONObject(0).getString(keyValue)!=null){
                                Intent feedLandingIntent = new Intent(mContext, FeedGroupLandingActivity.class);
                                feedLandingIntent.putExtra("FEED_GROUP_ID", customFeedModel.getRedirection().getJSONObject(0).getString(keyValue));
                                mContext.startActivity(feedLandingIntent);

                            }
                        } else if (keyValue.equalsIgnoreCase("group_listing")) {

                            // "0" switches to the Join tab without a sport filter. Any other value
                            // switches to it with the selected sport.
                            if (customFeedModel.getRedirection().getJSONObject(0).getString(keyValue).equalsIgnoreCase("0")) {
                                // Click on Join tab
                                ((HomeActivity) mContext).callTabChanged(2);

                            } else {

                                // Click on Join tab
                                ((HomeActivity) mContext).callTabChanged(2, selectedSportModel);
                            }

                        } else if (keyValue.equalsIgnoreCase("refer")) {
                            Intent referralIntent = new Intent(mContext, ReferInviteActivity.class);
                            mContext.startActivity(referralIntent);
                        } else if (keyValue.equalsIgnoreCase("book")) {

                            Intent bookIntent = new Intent(mContext, BookPageActivity.class);
                            bookIntent.putExtra("Type", customFeedModel.getRedirection().getJSONObject(0).getString(keyValue));
                            mContext.startActivity(bookIntent);

                        } else if (keyValue.equalsIgnoreCase("broadcast")) {

                            // If the user has sports, the first one seeds the find-player screen.
                            // With an empty list, the plain create-event screen opens instead.
                            if(DataConstants.mysportList.size()>0){
                                SportModel sportModel = DataConstants.mysportList.get(0);
                                Intent broadcastIntent = new Intent(mContext, FindPlayerActivity.class);
                                broadcastIntent.putExtra("Sport_model", sportModel);
                                mContext.startActivity(broadcastIntent);
                            }else {
                                Intent broadcastIntent = new Intent(mContext, CreateEventActivity.class);
                                mContext.startActivity(broadcastIntent);
                            }

                        }  else if (keyValue.equalsIgnoreCase("feedback")) {
                            // Any exception from the cast or tab switch is printed and swallowed,
                            // so a feedback tap outside HomeActivity does nothing rather than
                            // crashing.
                            try {
                                // Click on Feedback tab
                                ((HomeActivity) mContext).callTabChanged(4);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }  else if (keyValue.equalsIgnoreCase("event_form")) {

                            // Create-event screen with type EventCreate, unlike the broadcast
                            // fallback above, which sends no type.
                            Intent broadcastIntent = new Intent(mContext, CreateEventActivity.class);
                            broadcastIntent.putExtra("Type","EventCreate");
                            mContext.startActivity(broadcastIntent);

                        } else if (keyValue.equalsIgnoreCase("service") || keyValue.equalsIgnoreCase("service_landing")) {

                            // The value must be "provider&providerService". For example, "7&19"
                            // gives provider 7 and service 19. A value without '&' throws on index
                            // 1, is caught here, and no screen opens, but analytics below still
                            // runs.
                            try {
                                String provider_value = customFeedModel.getRedirection().getJSONObject(0).getString(keyValue);
                                ProviderModel providerModel = new ProviderModel();
                                providerModel.setProvider_id(provider_value.split("&")[0]);//provider
                                providerModel.setProvider_service_id(provider_value.split("&")[1]);//provider service
                                Intent serviceIntent = new Intent(mContext, ProviderLandingActivity.class);
                                serviceIntent.putExtra("Provider_model", providerModel);
                                mContext.startActivity(serviceIntent);


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else  if (keyValue.equalsIgnoreCase("package_listing")) {
                            // Same two-part provider value as the service branch, but it opens the
                            // package list for that provider service.
                            try {
                                String provider_value = customFeedModel.getRedirection().getJSONObject(0).getString(keyValue);
                                ProviderModel providerModel = new ProviderModel();
                                providerModel.setProvider_id(provider_value.split("&")[0]);//provider
                                providerModel.setProvider_service_id(provider_value.split("&")[1]);//provider service
                                Intent serviceIntent = new Intent(mContext, PackagesListActivity.class);
                                serviceIntent.putExtra("Provider_model", providerModel);
                                mContext.startActivity(serviceIntent);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else  if (keyValue.equalsIgnoreCase("package_slot")) {
                            // Three parts are needed here: "7&19&5" gives provider 7, service 19
                            // and package 5. The package carries the provider model into the slot
                            // inventory screen.
                            try {
                                String provider_value = customFeedModel.getRedirection().getJSONObject(0).getString(keyValue);
                                ProviderModel providerModel = new ProviderModel();
                                providerModel.setProvider_id(provider_value.split("&")[0]);//provider
                                providerModel.setProvider_service_id(provider_value.split("&")[1]);//provider service
                                PackageModel packageModel = new PackageModel();
                                packageModel.setPkg_id(provider_value.split("&")[2]);//package
                                packageModel.setPkg_provider_model(providerModel);
                                Intent serviceIntent = new Intent(mContext, GetSlotInventoryActivity.class);
                                serviceIntent.putExtra("Package_model", packageModel);
                                mContext.startActivity(serviceIntent);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else if (keyValue.equalsIgnoreCase("profile")) {
                            // Unlike player_id, this always opens a profile, even for "0".
                            Intent playerIntent = new Intent(mContext, PlayersProfile.class);
                            playerIntent.putExtra("Player_id", customFeedModel.getRedirection().getJSONObject(0).getString(keyValue));
                            mContext.startActivity(playerIntent);
                        }else if (keyValue.equalsIgnoreCase("offer")) {
                            // The value is passed under the Player_id extra name. The item's image
                            // and feed name go along as the offer screen's image and title.
                            Intent playerIntent = new Intent(mContext, WidgetOfferActivity.class);
                            playerIntent.putExtra("Player_id", customFeedModel.getRedirection().getJSONObject(0).getString(keyValue));
                            playerIntent.putExtra("ImageUrl", customFeedModel.getImage());
                            playerIntent.putExtra("Title", customFeedModel.getFeedName());
                            mContext.startActivity(playerIntent);
                        }else if (keyValue.equalsIgnoreCase("providersubtype")) {

                            ((HomeActivity) mContext).callTabChanged(3,selectedSportModel);

                        }else if (keyValue.equalsIgnoreCase("sportidoevent")) {
                            // Always the paid-event screen, with no locality check, unlike
                            // event_landing and userevent.
                            EventModel eventModel = new EventModel();
                            eventModel.setEvent_id(customFeedModel.getRedirection().getJSONObject(0).getString(keyValue));
                            Intent eventIntent = new Intent(mContext, SportidoEventLanding.class);
                            eventIntent.putExtra("EventModel", eventModel);
                            mContext.startActivity(eventIntent);
                        }else if (keyValue.equalsIgnoreCase("userevent")) {
                            // Same locality rule and event-id handling as event_landing.
                            if(customFeedModel.getSportModel().getIs_locality_needed().equals("1")) {
                                EventModel eventModel = new EventModel();
                                eventModel.setEvent_id(customFeedModel.getRedirection().getJSONObject(0).getString(keyValue));
                                Intent eventIntent = new Intent(mContext, UserEventLanding.class);
                                eventIntent.putExtra("EventModel", eventModel);
                                mContext.startActivity(eventIntent);

                            }else {
                                EventModel eventModel = new EventModel();
                                eventModel.setEvent_id(customFeedModel.getRedirection().getJSONObject(0).getString(keyValue));
                                Intent eventIntent = new Intent(mContext, SportidoEventLanding.class);
                                eventIntent.putExtra("EventModel", eventModel);
                                mContext.startActivity(eventIntent);
                            }

                        } else if (keyValue.equalsIgnoreCase("booklisting")) {
                            // Same as the book key: the redirection value becomes the booking
                            // screen's type.
                            Intent bookIntent = new Intent(mContext, BookPageActivity.class);
                            bookIntent.putExtra("Type", customFeedModel.getRedirection().getJSONObject(0).getString(keyValue));
                            mContext.startActivity(bookIntent);
                        }else if (keyValue.equalsIgnoreCase("pass_listing")) {
                              // Pass listing ignores the redirection value.
                              Intent bookIntent = new Intent(mContext, PassListingActivity.class);
                                mContext.startActivity(bookIntent);

                        }else if (keyValue.equalsIgnoreCase("pass_landing")) {
                            // The redirection value is passed as the pass id.
                            Intent bookIntent = new Intent(mContext, PassLandingActivity.class);
                            bookIntent.putExtra("PASS_ID", customFeedModel.getRedirection().getJSONObject(0).getString(keyValue));
                            mContext.startActivity(bookIntent);
                        }
                        else if (keyValue.equalsIgnoreCase("special_offers")) {
                            // The redirection value is passed as the company group id.
                            Intent bookIntent = new Intent(mContext, OfferListActivity.class);
                            bookIntent.putExtra("COMPANY_GROUP_ID", customFeedModel.getRedirection().getJSONObject(0).getString(keyValue));
                            mContext.startActivity(bookIntent);
                        }else if (keyValue.equalsIgnoreCase("html")) {
                            // The redirection value is the URL shown by the web content screen.
                            Intent branchIntent = new Intent(mContext, WebContentActivity.class);
                            branchIntent.putExtra("Type","WEB_URL");
                            branchIntent.putExtra("WEB_URL",customFeedModel.getRedirection().getJSONObject(0).getString(keyValue));
                            mContext.startActivity(branchIntent);
                        }
                    }
                }

                // Logged after every image tap that reaches here, including unrecognised keys that
                // opened nothing. A JSONException raised while filling the map is caught below and
                // also skips the second event.
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"Clicked_widget_cms", new HashMap<String, Object>() {{
                    put("feed_name",customFeedModel.getFeedName());
                    put("redirect_type", keyValue);
                    put("redirect_value", customFeedModel.getRedirection().getJSONObject(0).getString(keyValue) );
                }});

                // Second event with the same feed name, key and value, under another event name.
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"Clicked_tallbanner", new HashMap<String, Object>() {{
                    put("feed_name",customFeedModel.getFeedName());
                    put("redirect_type", keyValue);
                    put("redirect_value", customFeedModel.getRedirection().getJSONObject(0).getString(keyValue) );
                }});

            } catch (JSONException e) {
                // JSON errors are only printed. A malformed redirection means the tap opens
                // nothing and logs nothing.
                e.printStackTrace();
            }
        }else if (view.getId()==bookNowLl.getId()){
            try {
                // Same first-key rule as the image tap. An empty redirection object gives no key,
                // so the tap does nothing.
                String keyValue = customFeedModel.getRedirection().getJSONObject(0).keys().hasNext() ? customFeedModel.getRedirection().getJSONObject(0).keys().next() : null;
                // A share starts when the feed name is share_referral or the first key is
                // refer100. Any other book-now tap is ignored.
                if(keyValue!=null){
                    if(customFeedModel.getFeedName().equalsIgnoreCase("share_referral")){
                        // Only WhatsApp is requested from this holder.
                        setOutSideShareResult(mContext,"WhatsApp");
                    }else if(keyValue.equalsIgnoreCase("refer100")){
                        setOutSideShareResult(mContext,"WhatsApp");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }




    /**
     * Two-phase share. With no stored referral URL it only requests one, and the share happens
     * later from the link callback. With a URL stored it shares at once. The stored URL must be
     * non-null, since isEmpty is called on it.
     */
    private void setOutSideShareResult(Context mContext, String app_name) {
        if(pref.getUserRefferalUrl().isEmpty()){
            getSortUrl(mContext);
        }else{
            // The user model is filled from preferences, so the share text uses whatever user id
            // and referral code are stored at tap time.
            UserModel userModel = new UserModel();
            userModel.setUser_id(pref.getUserId());
            userModel.setReferralCode(pref.getReferalCode());
            shareContent = new ShareOutSide(mContext,userModel, "ReferAndEarn");
            shareContent.sharePostOutSide(app_name);
        }
    }

    /**
     * Builds a public Branch content object tagged with the user's id and referral id, then asks
     * Branch for a short link. The request completes asynchronously, so this method returns before
     * any share happens.
     */
    private void getSortUrl(final Context mContext){
        BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                .setTitle("PlayFinder - Find People & Places to Play")
                .setContentDescription("Refer and Earn")
                .setContentImageUrl("http://playfinder.example/wp-content/uploads/2016/05/AppIcon-300x300.png")
                        .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                        .addContentMetadata("Sportido_Id", pref.getUserId())
                        .addContentMetadata("Sportido_Referree_Link", pref.getUserRefferalId());

        // The link is tagged with feature "refer", and the desktop fallback URL is set as a
        // control parameter.
        branchUniversalObject.generateShortUrl(mContext, new LinkProperties().setFeature("refer")
                .addControlParameter("$desktop_url", "http://playfinder.example"), new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                // On error nothing is stored and nothing is shared, so the user's tap produces no
                // visible result.
                if (error == null) {
                    Log.i("PlayFinder", "got my Branch link to share: " + url);
                    // Storing the URL first makes the following call take its sharing branch.
                    // Later taps also reuse the cached link without another request.
                    pref.setUserRefferalUrl(url);
                    setOutSideShareResult(mContext,"WhatsApp");
                }
            }
        });
    }
}
