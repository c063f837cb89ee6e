/*
 * Builds a deep link for one piece of app content and hands it, with a message, to a chosen share
 * channel. Each constructor stores the context, a preferences reader, a content type string and at
 * most one content model. sharePostOutSide then fills a link object and text from the model that
 * fits that type, asks the Branch library for a short link, and in the callback opens WhatsApp,
 * Facebook, SMS or the system chooser. The type given to the constructor must match the model
 * passed, since each branch reads only its own model field.
 */
package com.ss.sportido.activity.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.ss.sportido.R;
import com.ss.sportido.activity.chatGroups.GroupModel;
import com.ss.sportido.activity.joinFeed.GroupDataModel;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.BlogContentModel;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.PaymentModel;
import com.ss.sportido.models.PostFeedModel;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.models.SportidoBlog;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareOutSide {

    /**
     * Chooses which content branch sharePostOutSide runs; compared ignoring case, so "post" and
     * "Post" act the same.
     */
    private String ShareType;
    private Context mContext;
    /**
     * Supplies the sharer's id, name, email, Facebook id and referral data that go into the link
     * metadata and referral text.
     */
    private UserPreferences pref;
    /**
     * Only the field that matches the constructor used is set; the others stay null, so a type
     * string naming another model's branch throws a NullPointerException when that branch reads
     * its model.
     */
    private GroupModel groupModel;
    private GroupDataModel groupDataModel;
    private EventModel eventModel;
    private PaymentModel paymentModel;
    private PostFeedModel postFeedModel;
    private ProviderModel providerModel;
    private SportidoBlog sportidoBlog;
    /**
     * Kept as a field so the link callback can read it; it keeps its last value across calls, so a
     * type with no matching branch reuses the previous text, or "" on the first call.
     */
    private String sharetext = "";


    /**
     * Each model constructor follows the same pattern: it stores the context, builds a fresh
     * preferences reader from it, and stores the type and its one model.
     */
    public ShareOutSide(Context context, GroupModel groupModel, String type) {
        mContext = context;
        pref = new UserPreferences(context);
        ShareType = type;
        this.groupModel = groupModel;
    }

    public ShareOutSide(Context context, GroupDataModel groupDataModel, String type) {
        mContext = context;
        pref = new UserPreferences(context);
        ShareType = type;
        this.groupDataModel = groupDataModel;
    }

    public ShareOutSide(Context context, EventModel eventModel, String type) {
        mContext = context;
        pref = new UserPreferences(context);
        ShareType = type;
        this.eventModel = eventModel;
    }

    public ShareOutSide(Context context, PaymentModel paymentModel, String type) {
        mContext = context;
        pref = new UserPreferences(context);
        ShareType = type;
        this.paymentModel = paymentModel;
    }

    public ShareOutSide(Context context, PostFeedModel postFeedModel, String type) {
        mContext = context;
        pref = new UserPreferences(context);
        ShareType = type;
        this.postFeedModel = postFeedModel;
    }

    public ShareOutSide(Context context, ProviderModel providerModel, String type) {
        mContext = context;
        pref = new UserPreferences(context);
        ShareType = type;
        this.providerModel = providerModel;
    }

    public ShareOutSide(Context context, SportidoBlog sportidoBlog, String type) {
        mContext = context;
        pref = new UserPreferences(context);
        ShareType = type;
        this.sportidoBlog = sportidoBlog;
    }

    /**
     * Sets no model field, so it only suits types whose branch reads preferences alone, such as
     * ReferAndEarn.
     */
    public ShareOutSide(Context context, UserModel userModel, String sharetype) {
        mContext = context;
        pref = new UserPreferences(context);
        ShareType = sharetype;
    }

    /**
     * The field ShareType picks what is shared, while the shareType argument picks the channel
     * ("WhatsApp", "FaceBook", "Contacts", anything else goes to the chooser); the two are
     * independent and both are compared ignoring case.
     */
    public void sharePostOutSide(final String shareType) {
        BranchUniversalObject buo = new BranchUniversalObject();
        ContentMetadata contentMetadata = new ContentMetadata();
        // These four user keys go into every link, whatever the content type, before the
        // branch-specific keys are added.
        contentMetadata.addCustomMetadata("Sportido_Id", pref.getUserId());
        contentMetadata.addCustomMetadata("Name", pref.getUserName());
        contentMetadata.addCustomMetadata("Email", pref.getUserEmail());
        contentMetadata.addCustomMetadata("Fb_Id", pref.getUserFbId());

        buo.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);

        if (ShareType.equalsIgnoreCase("Post")) {

            buo.setTitle(postFeedModel.getPost_creator());
            buo.setContentDescription(" on " + postFeedModel.getPost_sports());
            // The receiving side can read the post id from the link metadata under "postid".
            contentMetadata.addCustomMetadata("postid", postFeedModel.getPost_id());

            if (postFeedModel.getPost_image() != null) {
                // A null image, an empty path or the bare "post_images/.jpeg" path all fall back
                // to the creator's profile picture; only a real file name is turned into a
                // database image URL.
                if (postFeedModel.getPost_image().equalsIgnoreCase("post_images/.jpeg") || postFeedModel.getPost_image().isEmpty()) {
                    //post image is empty
                    buo.setContentImageUrl(ImageUrl.getProfilePic(postFeedModel.getPost_creator_fb_id(), postFeedModel.getPost_creator_dp_image()));
                } else {
                    //post image is present
                    buo.setContentImageUrl(ImageUrl.getDbImageUrl(postFeedModel.getPost_image()));
                }
            } else {
                buo.setContentImageUrl(ImageUrl.getProfilePic(postFeedModel.getPost_creator_fb_id(), postFeedModel.getPost_creator_dp_image()));
            }

            sharetext = "Hey! Did you see the latest post by " + postFeedModel.getPost_creator() + "\n";
        } else if (ShareType.equalsIgnoreCase("Event")) {

            buo.setTitle(eventModel.getEvent_name());
            if (eventModel.getEvent_host() != null) {
                buo.setContentDescription(" By " + eventModel.getEvent_host());
            } else {
                buo.setContentDescription(" By Sportido");
            }
            contentMetadata.addCustomMetadata("eventid", eventModel.getEvent_id());
            // A missing is_sportido flag is sent as "0" rather than null, so the metadata key
            // always has a value.
            contentMetadata.addCustomMetadata("is_sportido", (eventModel.getEvent_is_sportido()==null)?"0":eventModel.getEvent_is_sportido());
            if (eventModel.getEvent_event_image() != null) {
                buo.setContentImageUrl(ImageUrl.getDbImageUrl(eventModel.getEvent_event_image()));
            } else {
                buo.setContentImageUrl(ImageUrl.getProfilePic(eventModel.getEvent_host_fb_id(), eventModel.getEvent_host_dp_image()));
            }
            if (eventModel.getEvent_sport_name() != null) {
                // The sport name is preferred in single quotes; without it the event name is used
                // in double quotes, for example "Hey! Check out this "Morning Run" event happening
                // on ...".
                sharetext = "Hey! Check out this '" + eventModel.getEvent_sport_name() + "' event happening on " + Utilities.getFormatDateTime(eventModel.getEvent_start()) + ", thought you might be interested.\n";
            } else {
                sharetext = "Hey! Check out this \"" + eventModel.getEvent_name() + "\" event happening on " + Utilities.getFormatDateTime(eventModel.getEvent_start()) + ", thought you might be interested.\n";
            }
        } else if (ShareType.equalsIgnoreCase("SportidoEvent")) {

            buo.setTitle(eventModel.getEvent_name());
            if (eventModel.getEvent_host() != null) {
                buo.setContentDescription(" By " + eventModel.getEvent_host());
            } else {
                buo.setContentDescription(" By Sportido");
            }

            // Differs from the Event branch only in its metadata: the id goes under
            // "sportidoeventid" and no is_sportido flag is sent.
            contentMetadata.addCustomMetadata("sportidoeventid", eventModel.getEvent_id());
            if (eventModel.getEvent_event_image() != null) {
                buo.setContentImageUrl(ImageUrl.getDbImageUrl(eventModel.getEvent_event_image()));
            } else {
                buo.setContentImageUrl(ImageUrl.getProfilePic(eventModel.getEvent_host_fb_id(), eventModel.getEvent_host_dp_image()));
            }
            if (eventModel.getEvent_sport_name() != null) {
                sharetext = "Hey! Check out this '" + eventModel.getEvent_sport_name() + "' event happening on " + Utilities.getFormatDateTime(eventModel.getEvent_start()) + ", thought you might be interested.\n";
            } else {
                sharetext = "Hey! Check out this \"" + eventModel.getEvent_name() + "\" event happening on " + Utilities.getFormatDateTime(eventModel.getEvent_start()) + ", thought you might be interested.\n";
            }
        } else if (ShareType.equalsIgnoreCase("SportidoEventBooking")) {

            buo.setTitle(eventModel.getEvent_name());

            if (eventModel.getEvent_sport_name() != null) {
                // Unlike the two event branches above, the description is built from the sport
                // name, not the host.
                buo.setContentDescription(" By " + eventModel.getEvent_sport_name());
            } else {
                buo.setContentDescription(" By Sportido");
            }

            contentMetadata.addCustomMetadata("sportidoeventid", eventModel.getEvent_id());
            if (eventModel.getEvent_event_image() != null) {
                buo.setContentImageUrl(ImageUrl.getDbImageUrl(eventModel.getEvent_event_image()));
            } else {
                buo.setContentImageUrl(ImageUrl.getProfilePic(eventModel.getEvent_host_fb_id(), eventModel.getEvent_host_dp_image()));
            }
            sharetext = "Hey! I am participating in '" + eventModel.getEvent_name() + "' organised by SPORTIDO on " + Utilities.getFormatDateTime(eventModel.getEvent_start()) + ", Lets go!\n";

        } else if (ShareType.equalsIgnoreCase("Provider")) {

            buo.setTitle(providerModel.getProvider_name());

            // The provider, its service and the parent service ids all travel in the metadata so
            // the link can reopen the same service.
            contentMetadata.addCustomMetadata("providerid", providerModel.getProvider_id());
            contentMetadata.addCustomMetadata("serviceid", providerModel.getProvider_service_id());
            contentMetadata.addCustomMetadata("parent_service_id", providerModel.getProvider_parent_service_id());
            // The price line is set only when both cost and subtype exist; for subtype "Badminton
            // Court" and cost "300" it reads "Badminton Court (" plus the rs string resource plus
            // "300 onwards)".
            if (providerModel.getProvider_minCost() != null && providerModel.getProvider_subtype() != null) {
                buo.setContentDescription(String.format("%s (%s%s onwards)", providerModel.getProvider_subtype(), mContext.getString(R.string.rs), providerModel.getProvider_minCost()));
            }

            String serviceImage = null;
            try {
                if (providerModel.getProvider_images() != null) {
                    // The images field is parsed as a JSON array and only the first object's
                    // "image" value is used; an empty array or a parse error leaves serviceImage
                    // null, so no image is set.
                    JSONArray jsonArray = new JSONArray(providerModel.getProvider_images());
                    if (jsonArray.length() > 0) {
                        JSONObject obj = jsonArray.getJSONObject(0);
                        serviceImage = ImageUrl.getDbImageUrl(obj.getString("image"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (serviceImage != null) {
                buo.setContentImageUrl(serviceImage);
            }
            sharetext = "Hey! Checkout '" + providerModel.getProvider_name() + "' at '" + providerModel.getProvider_locality() + "', thought you might be interested.\n";
        } else if (ShareType.equalsIgnoreCase("Booking")) {

            // This branch reaches the provider through the payment's package model and adds no id
            // metadata, so the link carries only the user keys.
            buo.setTitle(paymentModel.getPackageModel().getPkg_provider_model().getProvider_name());
            buo.setContentDescription(paymentModel.getPackageModel().getPkg_provider_model().getProvider_subtype());
            buo.setContentImageUrl(ImageUrl.getDbImageUrl(paymentModel.getPay_service_image()));
            sharetext = "Hey! I have booked this '" + paymentModel.getPackageModel().getPkg_provider_model().getProvider_subtype() + "' on '" + paymentModel.getPay_for_date() + "', via SPORTIDO. Lets go!\n";
        } else if (ShareType.equalsIgnoreCase("Booking_landing")) {

            buo.setTitle(paymentModel.getPay_provider_name());
            buo.setContentDescription(paymentModel.getPay_service_name());
            buo.setContentImageUrl(ImageUrl.getDbImageUrl(paymentModel.getPay_service_image()));
            // Unlike Booking, this branch reads names straight from the payment and adds provider
            // and service ids to the metadata.
            contentMetadata.addCustomMetadata("providerid", paymentModel.getPay_provider_id());
            contentMetadata.addCustomMetadata("serviceid", paymentModel.getPay_service_id());
            sharetext = "Hey! I have booked this '" + paymentModel.getPay_service_name() + "' on '" + paymentModel.getPay_for_date() + "', via SPORTIDO. Lets go!\n";
        } else if (ShareType.equalsIgnoreCase("Blog")) {

            // Takes the title from the first entry of the blog's title list, so the list must not
            // be empty.
            buo.setTitle(sportidoBlog.getBlog_title_desc_arr().get(0).getTitle());
            buo.setContentDescription("Download Sportido Now!");
            buo.setContentImageUrl(ImageUrl.getDbImageUrl(sportidoBlog.getBlog_image()));
            sharetext = "Read some interesting blogs related to your favourite Sports\n";
        } else if (ShareType.equalsIgnoreCase("ReferAndEarn")) {
            buo.setTitle("Sportido - Find People & Places to Play");
            buo.setContentDescription("Play Any Sport Anywhere");
            buo.setContentImageUrl("http://media-host.example/hosted_image/logo_may.png");
            buo.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);

            // Sportido_Id is added again here next to the referral link id and the offer type from
            // preferences.
            contentMetadata.addCustomMetadata("Sportido_Id", pref.getUserId());
            contentMetadata.addCustomMetadata("Sportido_Referee_Link", pref.getUserRefferalId());
            contentMetadata.addCustomMetadata("ReferralOfferType", pref.getUserOfferType());
            sharetext = "Hi, join me on Sportido to find people to play, book courts, grounds, gyms etc. for 700+ sports around you!\n\nUse my code " + pref.getUserRefferalId() + " or Download through my link & get Sportido Cash:\n";
            if (pref.getUserReferData() != null) {
                try {
                    // Stored refer data can override the offer type and the message; any parse or
                    // read error is caught, leaving the default message and offer type in place.
                    JSONObject referData = new JSONObject(pref.getUserReferData());
                    if (!referData.isNull("refer_type")) {
                        contentMetadata.addCustomMetadata("ReferralOfferType", referData.getString("refer_type"));
                    }
                    if (!referData.isNull("share_text")) {
                        sharetext = referData.getString("share_text");
                        // Every "refer_code" in the stored text becomes the user's referral id, so
                        // "Use refer_code now" with id ABC12 becomes "Use ABC12 now".
                        sharetext = sharetext.replace("refer_code", pref.getUserRefferalId());
                    }

                    // These analytics events are logged only when stored refer data exists and
                    // parses up to this point, and only for the WhatsApp and FaceBook channels.
                    if (shareType.equalsIgnoreCase("WhatsApp")) {
                        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_referral_whatsapp", "");
                    } else if (shareType.equalsIgnoreCase("FaceBook")) {
                        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_referral_fb", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (ShareType.equalsIgnoreCase("Group")) {
            buo.setTitle("Sportido - Find People & Places to Play");
            buo.setContentDescription("Play Any Sport Anywhere");
            // A null group image becomes an empty string instead of null.
            buo.setContentImageUrl((groupModel.getImage_url() != null) ? groupModel.getImage_url() : "");

            buo.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
            contentMetadata.addCustomMetadata("group_Id", groupModel.getGroup_id());

            // The sharer is counted in members_count, so one is taken off: a group of 5 members
            // reads "Join me & 4 others".
            sharetext = "Join me & " + (groupModel.getMembers_count() - 1) + " others on the \"" + groupModel.getGroup_name() + "\" group on Sportido - " +
                    "an app that helps you find people and book places to play. Get \u20B9100 in your wallet by using this link:\n";
        } else if (ShareType.equalsIgnoreCase("FeedGroup")) {
            buo.setTitle("Sportido - Find People & Places to Play");
            buo.setContentDescription("Play Any Sport Anywhere");
            buo.setContentImageUrl((groupDataModel.groupImage != null) ? ImageUrl.getDbImageUrl(groupDataModel.groupImage) : "");

            buo.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
            // The numeric group id is sent as text under "new_group_id", a key separate from the
            // "group_Id" used by the Group branch.
            contentMetadata.addCustomMetadata("new_group_id", String.valueOf(groupDataModel.groupId));

            if (groupDataModel.hostPlayerName != null) {
                // Skill, days and slot are each turned into readable text by Utilities helpers
                // before being joined into one sentence.
                sharetext = "Limited Spots left on " + groupDataModel.hostPlayerName + "'s " + Utilities.getSkillNameFromValue(String.valueOf(groupDataModel.skill)) + " Group." +
                        " We play every " + Utilities.getSortDay(groupDataModel.daysApplicable) + " from " + Utilities.changeSlotTimeInAmPm(groupDataModel.slotApplicable) + " at " + groupDataModel.placeName + "." +
                        " Join now:\n";
            } else {
                // Without a host name the text names no player, days, slot or place.
                sharetext = "Limited Spots left on Sportido's Group. We play regularly in different Slot times. Join now:\n";
            }
        }
        // Set only after the branch has finished, so every key added above, including
        // branch-specific ones, is part of the link.
        buo.setContentMetadata(contentMetadata);

        // The link is tagged with the "refer" feature, and desktop visitors are sent to the given
        // landing address.
        LinkProperties lp = new LinkProperties()
                .setFeature("refer")
                .addControlParameter("$desktop_url", "http://landing.example");
        // Link creation is asynchronous; the share screen opens only when the callback runs, and
        // it reads the sharetext field as it stands then.
        buo.generateShortUrl(mContext, lp, new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                // On a link error nothing is shown and no share screen opens.
                if (error == null) {
                    Log.i("Sportido", "share Url Branch : " + url);
                    if (shareType.equalsIgnoreCase("WhatsApp")) {
                        sharePostContentOnWhatsApp(url, sharetext);
                    } else if (shareType.equalsIgnoreCase("FaceBook")) {
                        sharePostContentOnFb(url, sharetext);
                    } else if (shareType.equalsIgnoreCase("Contacts")) {
                        sharePostContentViaSms(url, sharetext);
                    } else {
                        sharePostContent(url, sharetext);
                    }
                }
            }
        });
    }

    /**
     * Opens an SMS composer with the message and link in the "sms_body" extra; if no app handles
     * "sms:", the general chooser is used instead.
     */
    private void sharePostContentViaSms(String url, String sharetext) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.putExtra("sms_body", sharetext + url);
        intent.setData(Uri.parse("sms:"));
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            sharePostContent(url, sharetext);
        }
    }

    /**
     * Sends plain text of message plus link through the system chooser titled "Share via"; the
     * other share methods fall back to this one.
     */
    private void sharePostContent(String url, String sharetext) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, sharetext + url);
        mContext.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /**
     * Restricts the send intent to the WhatsApp package so no chooser appears; if that app is not
     * installed, it falls back to the chooser.
     */
    private void sharePostContentOnWhatsApp(String url, String sharetext) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.setPackage("com.whatsapp");
        shareIntent.putExtra(Intent.EXTRA_TEXT, sharetext + url);
        try {
            mContext.startActivity(shareIntent);
        } catch (ActivityNotFoundException e) {
            sharePostContent(url, sharetext);
        }
    }

    /**
     * Targets the Facebook app package directly; if it is missing, the catch block opens the web
     * feed dialog in a browser instead.
     */
    private void sharePostContentOnFb(String url, String sharetext) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.setPackage("com.facebook.katana");
        shareIntent.putExtra(Intent.EXTRA_TEXT, sharetext + url);
        try {
            mContext.startActivity(shareIntent);
        } catch (ActivityNotFoundException e) {
            // Facebook app missing: fall back to the web feed dialog
            String sharerUrl = "https://www.facebook.com/dialog/feed?" +
                    "  app_id=" + mContext.getString(R.string.facebook_app_id) +
                    "  &display=popup&amp;caption=" + Utilities.removeSpaceForUrl(sharetext) +
                    "  &link=" + url +
                    "  &redirect_uri=https://links.example";
            // The full dialog address, with app id, caption text, short link and redirect, passes
            // through Utilities.removeSpaceForUrl before being parsed into a view intent.
            final Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Utilities.removeSpaceForUrl(sharerUrl)));
            mContext.startActivity(browseIntent);
        }
    }
}
