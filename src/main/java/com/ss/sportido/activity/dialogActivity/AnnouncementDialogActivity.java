/*
 * Shows the explore ad saved in user preferences as a popup and routes a tap on it. At setup the
 * stored JSON is parsed to load its image_url into the popup image. On an image tap the JSON is
 * parsed again and its redirection_type and redirection_value pick what happens: start another
 * screen, set a result for the caller, or do nothing for an unknown type. When an ad is stored,
 * the tap then finishes the dialog and, if an image was found at setup, logs an analytics event.
 * The cancel icon appears half a second after setup and only closes the dialog.
 */
package com.ss.sportido.activity.dialogActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.CreateEventActivity;
import com.ss.sportido.activity.addEvent.FindPlayerActivity;
import com.ss.sportido.activity.eventsFeed.PaidEvent.SportidoEventLanding;
import com.ss.sportido.activity.eventsFeed.UserEventLanding;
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
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.PackageModel;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.AddAnalytics;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog-styled screen that shows the stored explore ad. Tapping the image opens the screen named
 * by the ad's redirection_type, or hands a sport or the feedback tab back to the caller. The cancel
 * icon closes it.
 */
public class AnnouncementDialogActivity extends Activity implements View.OnClickListener {
    private ImageView img_popup;
    private ImageView cancelImg;

    private UserPreferences pref;
    private Context mContext;

    /**
     * Stays null unless the stored ad has a non-null image_url. It builds the image path and also
     * decides whether a tap is logged to analytics.
     */
    String imageUrl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme and the no-title window feature are applied before setContentView, because
        // Android rejects a window feature requested after the content is set.
        setTheme(R.style.DialogCancelableOutsideTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_call_us_dialog);

        initElements();
    }

    /**
     * Wires both click targets to this activity before loading the ad, so onClick can tell them
     * apart by view id.
     */
    private void initElements() {
        mContext = this;
        pref = new UserPreferences(this);

        img_popup = (ImageView) findViewById(R.id.img_popup);
        cancelImg = (ImageView) findViewById(R.id.img_cancel);

        img_popup.setOnClickListener(this);
        cancelImg.setOnClickListener(this);

        // With no stored ad, or JSON that fails to parse, no image is loaded and imageUrl stays
        // null; the parse error is only logged.
        if (pref.getExploreAd() != null) {
            try {
                JSONObject js = new JSONObject(pref.getExploreAd());
                if (!js.isNull("image_url")) {
                    imageUrl = js.getString("image_url");
                    // The stored image_url is a relative path added to a fixed server base before
                    // Picasso loads it into the popup asynchronously.
                    Picasso.get()
                            .load("http://engine.example/" + imageUrl).into(img_popup);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A Handler made here posts to the main thread's looper, so the cancel icon is made
        // visible on the UI thread 500 ms after setup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelImg.setVisibility(View.VISIBLE);
            }
        }, 500);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id, and a tap on any other view is ignored.
        if (v.getId() == cancelImg.getId()) {
            finish();
        } else if (v.getId() == img_popup.getId()) {
            // redirectAction usually calls finish(), but finish only schedules the teardown, so
            // the analytics call below still runs during this same click.
            redirectAction();
            // The event is only logged when the setup parse found an image_url, so an ad without
            // an image never records a click.
            if (imageUrl != null)
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_exploread", new HashMap<String, Object>() {{
                    put("player_id", pref.getUserId());
                    put("image_url", imageUrl);
                }});
        }
    }

    /**
     * Parses the stored ad again instead of reusing the setup parse, so it acts on what the
     * preferences hold at tap time. Both redirection_type and redirection_value must be present
     * and non-null, or nothing is launched but the dialog still finishes. Type names are matched
     * ignoring case, and an unknown type also finishes with no navigation. If no ad is stored at
     * all, the method returns without calling finish, so the dialog stays open.
     */
    private void redirectAction() {
        if (pref.getExploreAd() != null) {
            try {
                JSONObject js = new JSONObject(pref.getExploreAd());
                if (!js.isNull("redirection_type") && !js.isNull("redirection_value")) {
                    String redirectionType = js.getString("redirection_type");
                    String redirectionValue = js.getString("redirection_value");
                    if (redirectionType != null) {
                        if (redirectionType.equalsIgnoreCase("refer_earn")) {
                            // Under refer_earn only the value invite opens the refer screen; any
                            // other value launches nothing.
                            if (redirectionValue.equalsIgnoreCase("invite")) {
                                Intent intent = new Intent(mContext, ReferInviteActivity.class);
                                mContext.startActivity(intent);
                                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_sharewidget_contacts", "");
                            }
                        } else if (redirectionType.equalsIgnoreCase("freeoffer")) {
                            Intent intent = new Intent(mContext, BookPageActivity.class);
                            intent.putExtra("Type", "freeoffer");
                            mContext.startActivity(intent);
                        } else if (redirectionType.equalsIgnoreCase("subtype")) {
                            //Subtype
                            try {
                                // Returns a sport to the caller instead of opening a screen. The
                                // SportModel id comes from the ad's own sport_id key, not from
                                // redirection_value. If sport_id is missing, getString throws, the
                                // catch logs it, and no result is set.
                                SportModel sportModel = new SportModel();
                                sportModel.setSport_id(js.getString("sport_id"));
                                Intent intent = new Intent();
                                intent.putExtra("Sport_model", sportModel);
                                setResult(RESULT_OK, intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (redirectionType.equalsIgnoreCase("servicepartner") || redirectionType.equalsIgnoreCase("service_partner")) {
                            // A value with an ampersand holds a sport id and then service ids. For
                            // example, 5&12&34 gives sport id 5; the text after "5&" is 12&34,
                            // which becomes 12,34 for the Service_id extra and is sent with Type
                            // 30.
                            if (redirectionValue.contains("&")) {
                                String sport_id = redirectionValue.split("&")[0];
                                redirectionValue = redirectionValue.substring(sport_id.length() + 1).replace("&", ",");
                                Intent intent;
                                intent = new Intent(mContext, ServiceSlotListActivity.class);
                                intent.putExtra("SUBTYPE_MODEL", new SubTypeModel(sport_id, null));
                                intent.putExtra("Service_id", redirectionValue);
                                intent.putExtra("Type", String.valueOf(30));
                                mContext.startActivity(intent);
                            } else {
                                // Without an ampersand this falls back to the same sport result as
                                // the subtype case, which also reads sport_id.
                                try {
                                    SportModel sportModel = new SportModel();
                                    sportModel.setSport_id(js.getString("sport_id"));
                                    Intent intent = new Intent();
                                    intent.putExtra("Sport_model", sportModel);
                                    setResult(RESULT_OK, intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        } else if (redirectionType.equalsIgnoreCase("event_landing")) {
                            EventModel eventModel = new EventModel();
                            eventModel.setEvent_id(redirectionValue);
                            Intent intent = new Intent(mContext, UserEventLanding.class);
                            intent.putExtra("EventModel", eventModel);
                            mContext.startActivity(intent);
                        } else if (redirectionType.equalsIgnoreCase("player_id")) {
                            // A player id of 0 opens the player list instead of one profile; the
                            // id is still passed along.
                            if (redirectionValue.equalsIgnoreCase("0")) {
                                Intent intent = new Intent(mContext, PlayerListActivity.class);
                                intent.putExtra("Player_id", redirectionValue);
                                mContext.startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, PlayersProfile.class);
                                intent.putExtra("Player_id", redirectionValue);
                                mContext.startActivity(intent);
                            }
                        } else if (redirectionType.equalsIgnoreCase("refer")) {
                            Intent intent = new Intent(mContext, ReferInviteActivity.class);
                            mContext.startActivity(intent);
                        } else if (redirectionType.equalsIgnoreCase("book")) {
                            Intent intent = new Intent(mContext, BookPageActivity.class);
                            intent.putExtra("Type", redirectionValue);
                            mContext.startActivity(intent);
                        } else if (redirectionType.equalsIgnoreCase("broadcast")) {
                            // Searches with the first sport in the shared mysportList; if the list
                            // is empty, the user is sent to event creation instead.
                            if (DataConstants.mysportList.size() > 0) {
                                SportModel sportModel = DataConstants.mysportList.get(0);
                                Intent intent = new Intent(mContext, FindPlayerActivity.class);
                                intent.putExtra("Sport_model", sportModel);
                                mContext.startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, CreateEventActivity.class);
                                mContext.startActivity(intent);
                            }
                        } else if (redirectionType.equalsIgnoreCase("feedback")) {
                            // RESULT_FIRST_USER with no data intent is the only signal for this
                            // case, and the finish() below delivers it.
                            try {
                                // The caller (HomeActivity, request 976) opens the feedback tab.
                                setResult(RESULT_FIRST_USER);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (redirectionType.equalsIgnoreCase("event_form")) {
                            Intent intent = new Intent(mContext, CreateEventActivity.class);
                            intent.putExtra("Type", "EventCreate");
                            mContext.startActivity(intent);
                        } else if (redirectionType.equalsIgnoreCase("service") || redirectionType.equalsIgnoreCase("service_landing")) {
                            //For Provider landing
                            try {
                                // The value is provider id and provider service id joined by an
                                // ampersand; for example, 7&3 gives provider 7 and service 3. With
                                // fewer than two parts the index lookup throws, the catch logs it,
                                // and nothing opens before the dialog finishes.
                                ProviderModel providerModel = new ProviderModel();
                                providerModel.setProvider_id(redirectionValue.split("&")[0]);
                                providerModel.setProvider_service_id(redirectionValue.split("&")[1]);
                                Intent intent = new Intent(mContext, ProviderLandingActivity.class);
                                intent.putExtra("Provider_model", providerModel);
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (redirectionType.equalsIgnoreCase("package_listing")) {
                            //For Package Listing Activity
                            try {
                                // Uses the same provider and service format as the service landing
                                // case, but opens the package list.
                                ProviderModel providerModel = new ProviderModel();
                                providerModel.setProvider_id(redirectionValue.split("&")[0]);
                                providerModel.setProvider_service_id(redirectionValue.split("&")[1]);
                                Intent intent = new Intent(mContext, PackagesListActivity.class);
                                intent.putExtra("Provider_model", providerModel);
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (redirectionType.equalsIgnoreCase("package_slot")) {
                            //For Package slots
                            try {
                                // Needs three ampersand parts: provider id, provider service id
                                // and package id, as in 7&3&15. The provider model is nested in
                                // the package model sent to slot inventory, and a shorter value is
                                // caught and logged.
                                ProviderModel providerModel = new ProviderModel();
                                providerModel.setProvider_id(redirectionValue.split("&")[0]);
                                providerModel.setProvider_service_id(redirectionValue.split("&")[1]);
                                PackageModel packageModel = new PackageModel();
                                packageModel.setPkg_id(redirectionValue.split("&")[2]);
                                packageModel.setPkg_provider_model(providerModel);
                                Intent intent = new Intent(mContext, GetSlotInventoryActivity.class);
                                intent.putExtra("Package_model", packageModel);
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (redirectionType.equalsIgnoreCase("profile")) {
                            //For Players Profile
                            Intent intent = new Intent(mContext, PlayersProfile.class);
                            intent.putExtra("Player_id", redirectionValue);
                            mContext.startActivity(intent);
                        } else if (redirectionType.equalsIgnoreCase("providersubtype")) {
                            //For Service Slot Listing
                            try {
                                Intent intent = new Intent(mContext, ServiceSlotListActivity.class);
                                // Splits on a comma rather than an ampersand, and only the first
                                // part is used as the subtype id.
                                intent.putExtra("SUBTYPE_MODEL", new SubTypeModel(redirectionValue.split(",")[0], null));
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (redirectionType.equalsIgnoreCase("sportidoevent")) {
                            //For Sportido Event Landing
                            EventModel eventModel = new EventModel();
                            eventModel.setEvent_id(redirectionValue);
                            Intent intent = new Intent(mContext, SportidoEventLanding.class);
                            intent.putExtra("EventModel", eventModel);
                            mContext.startActivity(intent);
                        } else if (redirectionType.equalsIgnoreCase("userevent")) {
                            //For User Event Landing
                            EventModel eventModel = new EventModel();
                            eventModel.setEvent_id(redirectionValue);
                            Intent intent = new Intent(mContext, UserEventLanding.class);
                            intent.putExtra("EventModel", eventModel);
                            mContext.startActivity(intent);
                        } else if (redirectionType.equalsIgnoreCase("booklisting")) {
                            // Works like the book case: the value is passed unchanged as the
                            // booking page Type.
                            Intent intent = new Intent(mContext, BookPageActivity.class);
                            intent.putExtra("Type", redirectionValue);
                            mContext.startActivity(intent);
                        } else if (redirectionType.equalsIgnoreCase("special_offers")) {
                            Intent intent = new Intent(mContext, OfferListActivity.class);
                            intent.putExtra("COMPANY_GROUP_ID", redirectionValue);
                            mContext.startActivity(intent);
                        } else if (redirectionType.equalsIgnoreCase("pass_listing")) {
                            //For Pass Listing Activity
                            Intent intent = new Intent(mContext, PassListingActivity.class);
                            mContext.startActivity(intent);
                        } else if (redirectionType.equalsIgnoreCase("pass_landing")) {
                            //For Pass Landing Activity
                            Intent intent = new Intent(mContext, PassLandingActivity.class);
                            intent.putExtra("PASS_ID", redirectionValue);
                            mContext.startActivity(intent);
                        }
                    }
                }
                // Runs on every path once parsing succeeds, including missing keys and unknown
                // types. Because setResult calls above happen before it, the caller receives their
                // results when the dialog closes.
                finish();
            } catch (JSONException e) {
                // A malformed stored ad still closes the dialog, with no result set and no
                // navigation.
                e.printStackTrace();
                finish();
            }
        }
    }
}
