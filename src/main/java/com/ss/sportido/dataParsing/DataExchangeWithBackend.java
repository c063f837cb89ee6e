/*
 * Turns backend JSON into the app's model objects. Methods that take a JSONObject usually require
 * its success field to equal "1", ignoring case, before they read an array or object under data,
 * services, groups, packages or pass_data. Methods that take a JSONArray read each element
 * directly. Larger parsers hand nested parts to smaller ones in this class: provider details go to
 * getPackageDataList and getGamesList, bookings to getBookedSlotList and getBookingStatusList,
 * cancellation policies to getPassMixWalletList, and slots to getInventoryList. Most methods catch
 * JSONException around the whole loop or object, print it, and return what was built so far, so a
 * missing required key truncates a list or leaves a model partly filled. The class holds no state
 * of its own, but saveEventListInFrontend reads AppConstants.USER_ID and
 * getPackageSlotDetailsFromJson writes into the ProviderModel its caller passes.
 */
package com.ss.sportido.dataParsing;

import com.google.gson.GsonBuilder;
import com.ss.sportido.activity.chatGroups.GroupModel;
import com.ss.sportido.activity.eventsFeed.eventRequest.EventRequestModel;
import com.ss.sportido.activity.eventsFeed.gameEvent.EventsDataModel;
import com.ss.sportido.activity.search.SearchProviderModel;
import com.ss.sportido.activity.search.SearchRecentViewedModel;
import com.ss.sportido.activity.search.SearchResultModel;
import com.ss.sportido.activity.search.SearchSubTypeModel;
import com.ss.sportido.activity.servicesFeed.booking.BookSportModel;
import com.ss.sportido.activity.servicesFeed.booking.SubTypeModel;
import com.ss.sportido.activity.servicesFeed.booking.bookingOffers.BookingOfferModel;
import com.ss.sportido.activity.servicesFeed.myBooking.BookingStatus;
import com.ss.sportido.activity.servicesFeed.payment.CancellationModel;
import com.ss.sportido.activity.servicesFeed.payment.SlotAvailablityModel;
import com.ss.sportido.activity.servicesFeed.slotData.BookedSlotInventoryModel;
import com.ss.sportido.activity.servicesFeed.slotData.SlotInventoryModel;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.models.AmenitiesModel;
import com.ss.sportido.models.AppCashback;
import com.ss.sportido.models.AppDiscount;
import com.ss.sportido.models.BlogContentModel;
import com.ss.sportido.models.CompanyOfferModel;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.ExploreBannersModel;
import com.ss.sportido.models.FeedBulkBookingModel;
import com.ss.sportido.models.FeedGroupModel;
import com.ss.sportido.models.FeedNearBySuggestionModel;
import com.ss.sportido.models.FeedNewJoinHuddleModel;
import com.ss.sportido.models.FeedRecentlyViewedModel;
import com.ss.sportido.models.GroupDiscussionModel;
import com.ss.sportido.models.InventoryModel;
import com.ss.sportido.models.LocationModel;
import com.ss.sportido.models.NearByPlayerModel;
import com.ss.sportido.models.PackageDetailModel;
import com.ss.sportido.models.PackageModel;
import com.ss.sportido.models.PassDataModel;
import com.ss.sportido.models.PaymentModel;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.models.ProviderSlotModel;
import com.ss.sportido.models.RateReviewModel;
import com.ss.sportido.models.RedirectTagsModel;
import com.ss.sportido.models.ServicesModel;
import com.ss.sportido.models.SlotModel;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.models.WalletModel;
import com.ss.sportido.utilities.LeftDrawerConstant;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields and only static methods, so nothing carries over between calls. Each call builds
 * new models from the JSON it receives. Optional keys are guarded with isNull, which is true both
 * when a key is absent and when it holds JSON null. Keys read without that guard are required,
 * because a missing key makes getString, getInt, getJSONArray or getJSONObject throw
 * JSONException.
 */
public class DataExchangeWithBackend {

    /**
     * Builds one UserModel per entry of the data array, but only when success is the text "1" in
     * any letter case. A null response or any other success value gives an empty list. A missing
     * success key throws JSONException, which is caught below and also leaves the list empty.
     * Within an entry, only email and dp_image are optional. Any other missing key ends the loop,
     * and the users parsed before that entry are still returned.
     */
    public static ArrayList<UserModel> saveUserListInFrontend(JSONObject response) {
        ArrayList<UserModel> userModels = new ArrayList<>();
        if (response != null) {
            try {
                if (response.getString("success").equalsIgnoreCase("1")) {
                    JSONArray dataArray = response.getJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject userJson = dataArray.getJSONObject(i);
                        UserModel userModel = new UserModel();
                        userModel.setUser_id(userJson.getString("player_id"));
                        userModel.setName(userJson.getString("name"));
                        // A null or absent email or dp_image becomes empty text instead of null,
                        // so these two fields are never null on models built here.
                        userModel.setEmail(userJson.isNull("email") ? "" : userJson.getString("email"));
                        userModel.setFb_id(userJson.getString("fb_id"));
                        userModel.setDp_image(userJson.isNull("dp_image") ? "" : userJson.getString("dp_image"));
                        userModel.setDistance(userJson.getString("distance"));
                        userModel.setCommon_friend_count(userJson.getString("common_friends_count"));
                        userModel.setCommon_sports_count(userJson.getString("common_sports_count"));
                        // common_friends and friend_sports must be arrays. They are stored as the
                        // arrays' JSON text rather than as parsed models, and the text is handed
                        // to the model as is. A non-array value throws and drops this user and
                        // every user after it.
                        userModel.setMutualFriend(userJson.getJSONArray("common_friends").toString());
                        userModel.setUser_sports(userJson.getJSONArray("friend_sports").toString());
                        userModels.add(userModel);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return userModels;
    }

    /**
     * Parses a bare array of pending request entries, with no success envelope. A null array
     * returns an empty list. It reads player_name, mutual_friend_count and mutual_sport_count.
     * getPendingRequests reads name, mutualfriends_count and sport_common_count instead, so the
     * two methods are not interchangeable for the same payload. Only dp_image has a fallback,
     * which is empty text. Every other key is required, and a missing one stops the loop at that
     * entry.
     */
    public static ArrayList<UserModel> savePendingRequest(JSONArray response) {
        ArrayList<UserModel> userModels = new ArrayList<>();
        if (response != null) {
            try {
                for (int i = 0; i < response.length(); i++) {
                    JSONObject userJson = response.getJSONObject(i);
                    UserModel userModel = new UserModel();
                    userModel.setUser_id(userJson.getString("player_id"));
                    userModel.setName(userJson.getString("player_name"));
                    userModel.setFb_id(userJson.getString("fb_id"));
                    userModel.setDp_image(userJson.isNull("dp_image") ? "" : userJson.getString("dp_image"));
                    userModel.setDistance(userJson.getString("distance"));
                    userModel.setCommon_friend_count(userJson.getString("mutual_friend_count"));
                    userModel.setCommon_sports_count(userJson.getString("mutual_sport_count"));
                    userModels.add(userModel);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return userModels;
    }

    /**
     * Same shape as savePendingRequest, but with the other key set: name, mutualfriends_count and
     * sport_common_count. A null array gives an empty list. The first entry missing a required key
     * ends parsing, and the models already added are kept.
     */
    public static ArrayList<UserModel> getPendingRequests(JSONArray response) {
        ArrayList<UserModel> userModels = new ArrayList<>();
        if (response != null) {
            try {
                for (int i = 0; i < response.length(); i++) {
                    JSONObject userJson = response.getJSONObject(i);
                    UserModel userModel = new UserModel();
                    userModel.setUser_id(userJson.getString("player_id"));
                    userModel.setName(userJson.getString("name"));
                    userModel.setFb_id(userJson.getString("fb_id"));
                    userModel.setDp_image(userJson.isNull("dp_image") ? "" : userJson.getString("dp_image"));
                    userModel.setDistance(userJson.getString("distance"));
                    userModel.setCommon_friend_count(userJson.getString("mutualfriends_count"));
                    userModel.setCommon_sports_count(userJson.getString("sport_common_count"));
                    userModels.add(userModel);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return userModels;
    }


    /**
     * response must not be null: unlike the list parsers there is no null check here, and the
     * resulting NullPointerException is not caught. When success is "1", the identity fields are
     * copied from data. A JSON null in name, fb_id, dp_image or id stays a Java null, while email
     * becomes empty text. For any other success value, an empty UserModel comes back without a
     * rating model attached.
     */
    public static UserModel getLoginUserModel(JSONObject response) {
        UserModel userModel = new UserModel();
        JSONObject userJson;
        try {
            if (response.getString("success").equalsIgnoreCase("1")) {
                userJson = response.getJSONObject("data");
                userModel.setName(userJson.isNull("name") ? null : userJson.getString("name"));
                userModel.setFb_id(userJson.isNull("fb_id") ? null : userJson.getString("fb_id"));
                userModel.setDp_image(userJson.isNull("dp_image") ? null : userJson.getString("dp_image"));
                userModel.setUser_id(userJson.isNull("id") ? null : userJson.getString("id"));
                userModel.setEmail(userJson.isNull("email") ? "" : userJson.getString("email"));
                // The whole response is passed, not the data object, because getRateReviewModel
                // reads rating_suggestion at the top level and wallet_balance inside data.
                userModel.setRateReviewModel(getRateReviewModel(response));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userModel;
    }


    /**
     * Returns an empty RateReviewModel when rating_suggestion is absent or null. Otherwise each
     * field gets a default when missing: final_cost and both amount values become "0", both value
     * types become "1", provider_name and subtype become empty text, and ids and names become
     * null. For example, a suggestion with only is_rated set gives final cost "0", discount type
     * "1" and discount value "0".
     */
    public static RateReviewModel getRateReviewModel(JSONObject response) {
        RateReviewModel rateReviewModel = new RateReviewModel();
        JSONObject rateObject;

        try {
            rateObject = response.isNull("rating_suggestion") ? null : response.getJSONObject("rating_suggestion");
            if (rateObject != null) {
                rateReviewModel.setIs_rated(rateObject.isNull("is_rated") ? null : rateObject.getString("is_rated"));
                rateReviewModel.setFinal_cost(rateObject.isNull("final_cost") ? "0" : rateObject.getString("final_cost"));
                rateReviewModel.setDiscount_value_type(rateObject.isNull("discount_value_type") ? "1" : rateObject.getString("discount_value_type"));
                rateReviewModel.setDiscount_value_val(rateObject.isNull("discount_value_val") ? "0" : rateObject.getString("discount_value_val"));
                rateReviewModel.setCashback_value_type(rateObject.isNull("cashback_value_type") ? "1" : rateObject.getString("cashback_value_type"));
                rateReviewModel.setCashback_value_val(rateObject.isNull("cashback_value_val") ? "0" : rateObject.getString("cashback_value_val"));
                rateReviewModel.setProvider_id(rateObject.isNull("provider_id") ? null : rateObject.getString("provider_id"));
                rateReviewModel.setProvider_name(rateObject.isNull("provider_name") ? "" : rateObject.getString("provider_name"));
                rateReviewModel.setService_id(rateObject.isNull("service_id") ? null : rateObject.getString("service_id"));
                rateReviewModel.setParent_service_id(rateObject.isNull("parent_service_id") ? null : rateObject.getString("parent_service_id"));
                rateReviewModel.setService_name(rateObject.isNull("service_name") ? null : rateObject.getString("service_name"));
                rateReviewModel.setPackage_id(rateObject.isNull("package_id") ? null : rateObject.getString("package_id"));
                rateReviewModel.setPackage_name(rateObject.isNull("package_name") ? null : rateObject.getString("package_name"));
                rateReviewModel.setSubType(rateObject.isNull("subtype") ? "" : rateObject.getString("subtype"));
                // wallet_balance comes from data, not from rating_suggestion, and it is required.
                // If data or the key is missing, JSONException is thrown here. The fields set
                // above keep their values, while discount and cashback stay unset on the returned
                // model.
                rateReviewModel.setWallet_available(response.getJSONObject("data").getString("wallet_balance"));
                // app_discount and app_cashback are handed whole to the AppDiscount and
                // AppCashback constructors. When either key is absent or null, that field is set
                // to null.
                rateReviewModel.setDiscount(rateObject.isNull("app_discount") ? null : new AppDiscount(rateObject.getJSONObject("app_discount")));
                rateReviewModel.setCashback(rateObject.isNull("app_cashback") ? null : new AppCashback(rateObject.getJSONObject("app_cashback")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rateReviewModel;
    }

    /**
     * Reads id, name, email and fb_id from each data entry, and all four are required. Unlike
     * saveUserListInFrontend, email has no isNull fallback here. A null response or a success
     * value other than "1" gives an empty list.
     */
    public static ArrayList<UserModel> callSportIdoUserListInFrontend(JSONObject response) {
        ArrayList<UserModel> userModels = new ArrayList<>();
        if (response != null) {
            try {
                if (response.getString("success").equalsIgnoreCase("1")) {
                    JSONArray dataArr = response.getJSONArray("data");
                    for (int i = 0; i < dataArr.length(); i++) {
                        UserModel myProfile = new UserModel();
                        JSONObject userdata = dataArr.getJSONObject(i);
                        myProfile.setUser_id(userdata.getString("id"));
                        myProfile.setName(userdata.getString("name"));
                        myProfile.setEmail(userdata.getString("email"));
                        myProfile.setFb_id(userdata.getString("fb_id"));
                        userModels.add(myProfile);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return userModels;
    }

    /**
     * Reads providerName in camel case, while the other provider parsers read provider_name.
     * provider_locality fills the address field, provider_number fills the mobile field, and
     * provider_lowest_cost fills the minimum cost. All ten keys are required, so the first
     * provider missing one ends the list.
     */
    public static ArrayList<ProviderModel> saveProviderListInFrontend(JSONObject response) {
        ArrayList<ProviderModel> providerArrayList = new ArrayList<>();
        if (response != null) {
            try {
                if (response.getString("success").equalsIgnoreCase("1")) {
                    JSONArray dataArray = response.getJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject providerJson = dataArray.getJSONObject(i);
                        ProviderModel providerModel = new ProviderModel();
                        providerModel.setProvider_id(providerJson.getString("provider_id"));
                        providerModel.setProvider_name(providerJson.getString("providerName"));
                        providerModel.setProvider_image(providerJson.getString("provider_image"));
                        providerModel.setProvider_address(providerJson.getString("provider_locality"));
                        providerModel.setProvider_lat(providerJson.getString("provider_lat"));
                        providerModel.setProvider_long(providerJson.getString("provider_long"));
                        providerModel.setProvider_mobile(providerJson.getString("provider_number"));
                        providerModel.setProvider_minCost(providerJson.getString("provider_lowest_cost"));
                        providerModel.setProvider_distance(providerJson.getString("distance"));
                        // provider_subtype must be an array, and it is stored as its JSON text.
                        providerModel.setProvider_subtype_array(providerJson.getJSONArray("provider_subtype").toString());
                        providerArrayList.add(providerModel);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return providerArrayList;
    }

    /**
     * Has no null check: a null array throws NullPointerException, which is not caught. name,
     * image, lowest_cost, distance, locality and offer are required. service_id falls back to
     * empty text and booking_type to "0". parent_service_id and discount_tag fall back to null. A
     * missing app_discount or app_cashback leaves that model field null.
     */
    public static ArrayList<ProviderModel> getWidgetProviders(JSONArray providersJsonArray) {
        ArrayList<ProviderModel> providerArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < providersJsonArray.length(); i++) {
                ProviderModel providerModel = new ProviderModel();
                JSONObject providerJson = providersJsonArray.getJSONObject(i);
                providerModel.setProvider_id(providerJson.getString("provider_id"));
                providerModel.setProvider_name(providerJson.getString("name"));
                providerModel.setProvider_image(providerJson.getString("image"));
                providerModel.setProvider_minCost(providerJson.getString("lowest_cost"));
                providerModel.setProvider_distance(providerJson.getString("distance"));
                providerModel.setProvider_locality(providerJson.getString("locality"));
                providerModel.setProvider_offer(providerJson.getString("offer"));
                providerModel.setProvider_service_id(providerJson.isNull("service_id") ? "" : providerJson.getString("service_id"));
                providerModel.setProvider_parent_service_id(providerJson.isNull("parent_service_id") ? null : providerJson.getString("parent_service_id"));
                providerModel.setProvider_booking_type(providerJson.isNull("booking_type") ? "0" : providerJson.getString("booking_type"));
                providerModel.setProvider_discount_tag(providerJson.isNull("discount_tag") ? null : providerJson.getString("discount_tag"));
                providerModel.setProvider_app_discount(providerJson.isNull("app_discount") ? null : new AppDiscount(providerJson.getJSONObject("app_discount")));

                // Inside app_cashback, type, value and max_value are required, and only
                // cashback_tag may be absent. A cashback object lacking one of the three throws
                // JSONException, which ends the whole list at this provider.
                // getSubTypeServicesListFromJson, by contrast, treats all four keys as optional.
                providerModel.setProvider_cashBack(providerJson.isNull("app_cashback") ? null : new AppCashback(providerJson.getJSONObject("app_cashback").getString("type"), providerJson.getJSONObject("app_cashback").getString("value"), providerJson.getJSONObject("app_cashback").getString("max_value"),
                        providerJson.getJSONObject("app_cashback").isNull("cashback_tag") ? null : providerJson.getJSONObject("app_cashback").getString("cashback_tag")));
                providerArrayList.add(providerModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return providerArrayList;
    }

    /**
     * Copies each group entry into a FeedGroupModel. The five counts and flags are read with
     * getInt, so each must be a number or numeric text; anything else throws and ends the list.
     * locality_name is the only optional key and becomes null when missing. A null array throws
     * NullPointerException to the caller.
     */
    public static ArrayList<FeedGroupModel> getWidgetGroups(JSONArray groupJsonArray) {
        ArrayList<FeedGroupModel> providerArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < groupJsonArray.length(); i++) {
                FeedGroupModel groupModel = new FeedGroupModel();
                JSONObject groupJson = groupJsonArray.getJSONObject(i);
                groupModel.setGroup_id(groupJson.getString("group_id"));
                groupModel.setGroup_name(groupJson.getString("group_name"));
                groupModel.setGroup_image(groupJson.getString("group_image"));
                groupModel.setGroup_firebase_id(groupJson.getString("group_firebase_id"));
                groupModel.setSlots_applicable(groupJson.getString("slots_applicable"));
                groupModel.setDays_applicable(groupJson.getString("days_applicable"));
                groupModel.setPlace_name(groupJson.getString("place_name"));
                groupModel.setLocalityName(groupJson.isNull("locality_name") ? null : groupJson.getString("locality_name"));
                groupModel.setIs_coaching(groupJson.getInt("is_coaching"));
                groupModel.setNext_slot_count(groupJson.getInt("next_slot_count"));
                groupModel.setMin_players(groupJson.getInt("min_players"));
                groupModel.setMax_players(groupJson.getInt("max_players"));
                groupModel.setInterested(groupJson.getInt("interested_count"));
                providerArrayList.add(groupModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return providerArrayList;
    }


    /**
     * Delegates each element to getWidgetUserModel, which catches its own JSONException. A bad
     * field inside an entry therefore yields a partly filled model instead of stopping the loop.
     * Only an element that is not an object ends parsing here. A null array throws
     * NullPointerException, which is not caught.
     */
    public static ArrayList<UserModel> getPlayerSuggestions(JSONArray playerJsonArray) {
        ArrayList<UserModel> playerArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < playerJsonArray.length(); i++) {
                playerArrayList.add(getWidgetUserModel(playerJsonArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return playerArrayList;
    }

    /**
     * Every field is guarded: missing ids, names and images become null, distance becomes "0", and
     * sports becomes null or its array text. A JSONException can still arise when sports is
     * present but not an array, and that stops the list at this player.
     */
    public static ArrayList<UserModel> getFriendsListing(JSONArray playerJsonArray) {
        ArrayList<UserModel> playerArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < playerJsonArray.length(); i++) {
                JSONObject playerJson = playerJsonArray.getJSONObject(i);

                UserModel playerModel = new UserModel();
                playerModel.setUser_id(playerJson.isNull("player_id") ? null : playerJson.getString("player_id"));
                playerModel.setName(playerJson.isNull("name") ? null : playerJson.getString("name"));
                playerModel.setFb_id(playerJson.isNull("fb_id") ? null : playerJson.getString("fb_id"));
                playerModel.setDp_image(playerJson.isNull("dp_image") ? null : playerJson.getString("dp_image"));
                playerModel.setDistance(playerJson.isNull("distance") ? "0" : playerJson.getString("distance"));
                playerModel.setUser_sports(playerJson.isNull("sports") ? null : playerJson.getJSONArray("sports").toString());

                playerArrayList.add(playerModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return playerArrayList;
    }

    /**
     * Differs from getFriendsListing by reading player_name for the name. It also adds skill
     * (default "1"), skill_match (default "0"), company_data as object text, and the friends array
     * nested inside mutual_friends_data. A null array throws NullPointerException, which is not
     * caught.
     */
    public static ArrayList<UserModel> getPlayersListing(JSONArray playerJsonArray) {
        ArrayList<UserModel> playerArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < playerJsonArray.length(); i++) {
                JSONObject playerJson = playerJsonArray.getJSONObject(i);

                UserModel playerModel = new UserModel();
                playerModel.setUser_id(playerJson.isNull("player_id") ? null : playerJson.getString("player_id"));
                playerModel.setName(playerJson.isNull("player_name") ? null : playerJson.getString("player_name"));
                playerModel.setFb_id(playerJson.isNull("fb_id") ? null : playerJson.getString("fb_id"));
                playerModel.setDp_image(playerJson.isNull("dp_image") ? null : playerJson.getString("dp_image"));
                playerModel.setDistance(playerJson.isNull("distance") ? "0" : playerJson.getString("distance"));
                playerModel.setUser_sport_skill(playerJson.isNull("skill") ? "1" : playerJson.getString("skill"));
                playerModel.setSkill_match(playerJson.isNull("skill_match") ? "0" : playerJson.getString("skill_match"));
                playerModel.setUser_sports(playerJson.isNull("sports") ? null : playerJson.getJSONArray("sports").toString());
                playerModel.setCompany_data(playerJson.isNull("company_data") ? null : playerJson.getJSONObject("company_data").toString());
                // When mutual_friends_data is present it must be an object holding a friends
                // array. If friends is missing, the JSONException ends the loop and this player is
                // not added, because the add below is never reached.
                playerModel.setMutualFriend(playerJson.isNull("mutual_friends_data") ? null : playerJson.getJSONObject("mutual_friends_data").getJSONArray("friends").toString());

                playerArrayList.add(playerModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return playerArrayList;
    }


    /**
     * Passes each element unchanged to the GroupDiscussionModel constructor, in array order. An
     * element that is not an object stops the loop, and the discussions built before it are
     * returned. A null array throws NullPointerException to the caller.
     */
    public static ArrayList<GroupDiscussionModel> getGroupDiscussions(JSONArray discussionArray) {
        ArrayList<GroupDiscussionModel> groupDiscussionArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < discussionArray.length(); i++) {
                JSONObject discussionJson = discussionArray.getJSONObject(i);
                groupDiscussionArrayList.add(new GroupDiscussionModel(discussionJson));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return groupDiscussionArrayList;
    }

    /**
     * Reads a single suggestion object, not an envelope. The user id comes from suggestion_id, not
     * player_id. The defaults are: distance "0.1", the coworker and broadcast flags "0",
     * skill_match "0", and empty text for email, degree, coworker name and broadcast sport. A
     * single catch wraps all the setters, so a failure such as common_friends lacking data keeps
     * only the fields set before it.
     */
    public static UserModel getWidgetUserModel(JSONObject response) {
        UserModel userModel = new UserModel();
        try {
            userModel.setName(response.isNull("name") ? null : response.getString("name"));
            userModel.setFb_id(response.isNull("fb_id") ? null : response.getString("fb_id"));
            userModel.setDp_image(response.isNull("dp_image") ? null : response.getString("dp_image"));
            userModel.setUser_id(response.isNull("suggestion_id") ? null : response.getString("suggestion_id"));
            userModel.setEmail(response.isNull("email") ? "" : response.getString("email"));
            userModel.setDistance(response.isNull("distance") ? "0.1" : response.getString("distance"));
            userModel.setUser_connectionLevel(response.isNull("degree") ? "" : response.getString("degree"));
            userModel.setIsCoworker(response.isNull("is_coworker") ? "0" : response.getString("is_coworker"));
            userModel.setCoWorkerName(response.isNull("coworker_name") ? "" : response.getString("coworker_name"));
            userModel.setIsBroadCast(response.isNull("is_broadcast") ? "0" : response.getString("is_broadcast"));
            userModel.setBroadCastSport(response.isNull("broadcast_sport") ? "" : response.getString("broadcast_sport"));
            userModel.setSkill_match(response.isNull("skill_match") ? "0" : response.getString("skill_match"));

            // common_sports is stored as array text. common_friends must be an object whose data
            // array is stored as the mutual friend text; an object without data throws here.
            userModel.setCommon_sports(response.isNull("common_sports") ? null : response.getJSONArray("common_sports").toString());
            userModel.setMutualFriend(response.isNull("common_friends") ? null : response.getJSONObject("common_friends").getJSONArray("data").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userModel;
    }

    /**
     * Copies the profile fields, mapping mobile to the phone number and dob to the birthday. Every
     * read is guarded by isNull, so a missing key gives a Java null instead of an exception.
     * Unlike getLoginUserModel, a missing email here becomes null, not empty text.
     */
    public static UserModel getProfileUserModel(JSONObject response) {
        UserModel userModel = new UserModel();
        try {
            userModel.setName(response.isNull("name") ? null : response.getString("name"));
            userModel.setFb_id(response.isNull("fb_id") ? null : response.getString("fb_id"));
            userModel.setDp_image(response.isNull("dp_image") ? null : response.getString("dp_image"));
            userModel.setEmail(response.isNull("email") ? null : response.getString("email"));
            userModel.setPhone_number(response.isNull("mobile") ? null : response.getString("mobile"));
            userModel.setGender(response.isNull("gender") ? null : response.getString("gender"));
            userModel.setBirthDay(response.isNull("dob") ? null : response.getString("dob"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userModel;
    }

    /**
     * Maps each element through getWidgetUserEventModel, then appends one blank EventModel after
     * them. A two-event array therefore yields three entries, and an empty array yields one. If an
     * element is not an object, the JSONException also skips that final append. A null array
     * throws NullPointerException, which is not caught.
     */
    public static ArrayList<EventModel> getUserEvents(JSONArray eventJsonArray) {
        ArrayList<EventModel> eventArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < eventJsonArray.length(); i++) {
                eventArrayList.add(getWidgetUserEventModel(eventJsonArray.getJSONObject(i)));
            }
            eventArrayList.add(new EventModel());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return eventArrayList;
    }

    /**
     * Groups events by date. Each element needs a date and an events array, which
     * getGameEventsList turns into models. For example, input with one date holding two events
     * gives one EventsDataModel whose list has two EventModels. A date entry missing either key
     * ends the outer list at that point.
     */
    public static ArrayList<EventsDataModel> getEventsDataList(JSONArray dataArray) {
        ArrayList<EventsDataModel> eventsDataModels = new ArrayList<>();
        try {
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject dataObject = dataArray.getJSONObject(i);
                EventsDataModel eventsDataModel = new EventsDataModel();
                eventsDataModel.setDate(dataObject.getString("date"));
                eventsDataModel.setEvents(getGameEventsList(dataObject.getJSONArray("events")));
                eventsDataModels.add(eventsDataModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return eventsDataModels;
    }

    /**
     * Returns an empty list for a null array; getProviderDetailsFromJson passes null here when
     * games is absent. players_going holds the going_players array text, or going_count when no
     * array is given.
     */
    public static ArrayList<EventModel> getGamesList(JSONArray eventsArray) {
        ArrayList<EventModel> eventArrayList = new ArrayList<>();
        if (eventsArray != null) {
            try {
                for (int i = 0; i < eventsArray.length(); i++) {
                    JSONObject eventJson = eventsArray.getJSONObject(i);

                    EventModel eventModel = new EventModel();
                    // event_id, event_date and event_time are required. A game missing any of them
                    // ends the loop, and the games already parsed are returned.
                    eventModel.setEvent_id(eventJson.getString("event_id"));
                    eventModel.setEvent_start(eventJson.getString("event_date"));
                    eventModel.setEvent_timing(eventJson.getString("event_time"));
                    eventModel.setEvent_min_players(eventJson.isNull("min_count") ? null : eventJson.getString("min_count"));
                    eventModel.setEvent_max_players(eventJson.isNull("max_count") ? null : eventJson.getString("max_count"));
                    eventModel.setEvent_players_going(eventJson.isNull("going_count") ? "0" : eventJson.getString("going_count"));
                    eventModel.setEvent_sport_skill(eventJson.isNull("skill") ? null : eventJson.getString("skill"));
                    eventModel.setEvent_skill_match(eventJson.isNull("skill_match") ? "0" : eventJson.getString("skill_match"));
                    eventModel.setEvent_is_sportido(eventJson.isNull("is_sportido") ? "0" : eventJson.getString("is_sportido"));
                    eventModel.setEvent_split_cost(eventJson.isNull("split_cost") ? "0" : eventJson.getString("split_cost"));
                    eventModel.setEvent_players_going(eventJson.isNull("going_players") ? eventModel.getEvent_players_going() : eventJson.getJSONArray("going_players").toString());
                    eventArrayList.add(eventModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return eventArrayList;
    }

    /**
     * Returns an empty list for a null array. sport_id, sport_name, sport_image, locality,
     * relation and host_name are required, as are the id, date and time. Flags such as is_host,
     * is_going, is_sportido and is_venue_booked default to "0". Host images and fb id default to
     * empty text, while host_id may be null.
     */
    public static ArrayList<EventModel> getGameEventsList(JSONArray eventsArray) {
        ArrayList<EventModel> eventArrayList = new ArrayList<>();
        if (eventsArray != null) {
            try {
                for (int i = 0; i < eventsArray.length(); i++) {
                    JSONObject eventJson = eventsArray.getJSONObject(i);

                    EventModel eventModel = new EventModel();
                    eventModel.setEvent_id(eventJson.getString("event_id"));
                    eventModel.setEvent_sport_id(eventJson.getString("sport_id"));
                    eventModel.setEvent_sport_name(eventJson.getString("sport_name"));
                    eventModel.setEvent_sport_image(eventJson.getString("sport_image"));
                    eventModel.setEvent_start(eventJson.getString("event_date"));
                    eventModel.setEvent_timing(eventJson.getString("event_time"));
                    eventModel.setEvent_locality(eventJson.getString("locality"));
                    eventModel.setEvent_min_players(eventJson.isNull("min_count") ? null : eventJson.getString("min_count"));
                    eventModel.setEvent_max_players(eventJson.isNull("max_count") ? null : eventJson.getString("max_count"));
                    eventModel.setEvent_players_going(eventJson.isNull("going_count") ? "0" : eventJson.getString("going_count"));
                    eventModel.setEvent_sport_skill(eventJson.isNull("skill") ? null : eventJson.getString("skill"));
                    eventModel.setEvent_player_relation(eventJson.getString("relation"));
                    eventModel.setEvent_is_host(eventJson.isNull("is_host") ? "0" : eventJson.getString("is_host"));
                    eventModel.setEvent_skill_match(eventJson.isNull("skill_match") ? "0" : eventJson.getString("skill_match"));
                    eventModel.setEvent_is_sportido(eventJson.isNull("is_sportido") ? "0" : eventJson.getString("is_sportido"));
                    eventModel.setEvent_is_venue_booked(eventJson.isNull("is_venue_booked") ? "0" : eventJson.getString("is_venue_booked"));
                    eventModel.setEvent_is_going(eventJson.isNull("is_going") ? "0" : eventJson.getString("is_going"));
                    eventModel.setEvent_split_cost(eventJson.isNull("split_cost") ? "0" : eventJson.getString("split_cost"));
                    eventModel.setEvent_host(eventJson.getString("host_name"));
                    // Accepts either pending_request or pending_requests. The singular key wins
                    // when both are present, the plural one is the fallback, and "0" is used when
                    // neither is set. For example, an entry with only pending_requests of 3 stores
                    // "3".
                    eventModel.setEvent_players_pending(eventJson.isNull("pending_request") ? eventJson.isNull("pending_requests") ? "0" : eventJson.getString("pending_requests") : eventJson.getString("pending_request"));
                    eventModel.setEvent_host_fb_id(eventJson.isNull("host_fb_id") ? "" : eventJson.getString("host_fb_id"));
                    eventModel.setEvent_host_dp_image(eventJson.isNull("host_dp_image") ? "" : eventJson.getString("host_dp_image"));
                    eventModel.setEvent_host_id(eventJson.isNull("host_id") ? null : eventJson.getString("host_id"));

                    eventArrayList.add(eventModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return eventArrayList;
    }


    /**
     * Most keys are required, including skill and the players_going array. A missing one throws
     * JSONException, which is caught here, so the caller gets a model filled only up to that key.
     * The sport image comes from image and the sport name from sports_name. The start coordinates
     * come from event_lat and event_long.
     */
    public static EventModel getWidgetUserEventModel(JSONObject response) {
        EventModel usereventModel = new EventModel();
        try {
            usereventModel.setEvent_description(response.getString("description"));
            usereventModel.setEvent_distance(response.getString("distance"));
            usereventModel.setEvent_start(response.getString("event_date"));
            usereventModel.setEvent_id(response.getString("event_id"));
            usereventModel.setEvent_start_loc_lat(response.getString("event_lat"));
            usereventModel.setEvent_start_loc_long(response.getString("event_long"));
            usereventModel.setEvent_timing(response.getString("event_time"));
            usereventModel.setEvent_host_fb_id(response.getString("host_fb_id"));
            usereventModel.setEvent_host_dp_image(response.isNull("host_dp_image") ? "" : response.getString("host_dp_image"));
            usereventModel.setEvent_host_id(response.getString("host_id"));
            usereventModel.setEvent_host(response.getString("host_name"));
            usereventModel.setEvent_locality(response.getString("locality"));
            usereventModel.setEvent_player_relation(response.getString("player_event_relation"));
            usereventModel.setEvent_sport_id(response.getString("sport_id"));
            usereventModel.setEvent_sport_image(response.getString("image"));
            usereventModel.setEvent_sport_name(response.getString("sports_name"));
            // sport_match, event_min, event_max and multi_skill may be null. The yes-or-no flags
            // default to "0" and host_dp_image to empty text.
            usereventModel.setEvent_sport_match(response.isNull("sport_match") ? null : response.getString("sport_match"));
            usereventModel.setEvent_min_players(response.isNull("event_min") ? null : response.getString("event_min"));
            usereventModel.setEvent_max_players(response.isNull("event_max") ? null : response.getString("event_max"));
            usereventModel.setEvent_skill_match(response.isNull("skill_match") ? "0" : response.getString("skill_match"));
            usereventModel.setEvent_is_sportido(response.isNull("is_sportido") ? "0" : response.getString("is_sportido"));
            usereventModel.setEvent_is_going(response.isNull("is_going") ? "0" : response.getString("is_going"));
            usereventModel.setEvent_is_venue_booked(response.isNull("is_venue_booked") ? "0" : response.getString("is_venue_booked"));
            usereventModel.setEvent_sport_skill(response.getString("skill"));
            usereventModel.setEvent_multi_skill(response.isNull("multi_skill") ? null : response.getString("multi_skill"));
            usereventModel.setEvent_players_going(response.getJSONArray("players_going").toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return usereventModel;
    }

    /**
     * Fills and returns the EventModel passed in rather than a new one, so fields the caller set
     * earlier stay unless overwritten here. eventModel must not be null. A JSONException partway
     * through leaves the model half updated: fields before the failing key hold new values, and
     * later ones keep their old values.
     */
    public static EventModel getSportidoEventModel(EventModel eventModel, JSONObject response) {
        try {

            // wallet_list is parsed first. When it is absent, getWalletList receives null and
            // returns an empty list, so the model gets an empty wallet list, not null.
            eventModel.setWallet_list(getWalletList(response.isNull("wallet_list") ? null : response.getJSONArray("wallet_list")));
            eventModel.setEvent_event_image(response.getString("image"));
            // players_pending is required and is read before most other fields. An event without
            // it keeps only its new image and wallet list from this call.
            eventModel.setEvent_players_pending(response.getJSONArray("players_pending").toString());
            eventModel.setEvent_description(response.getString("description"));
            eventModel.setEvent_distance(response.getString("distance"));
            eventModel.setEvent_start(response.getString("event_date"));
            eventModel.setEvent_start_loc_lat(response.getString("loc_lat"));
            eventModel.setEvent_start_loc_long(response.getString("loc_long"));
            eventModel.setEvent_timing(response.getString("event_time"));
            eventModel.setEvent_host_id(response.getString("host_id"));
            eventModel.setEvent_host(response.getString("host_name"));
            eventModel.setEvent_host_fb_id(response.getString("host_fb_id"));
            eventModel.setEvent_host_dp_image(response.isNull("host_dp_image") ? "" : response.getString("host_dp_image"));
            eventModel.setEvent_host_mobile(response.isNull("host_mobile") ? "" : response.getString("host_mobile"));
            eventModel.setEvent_selected_provider_id(response.isNull("provider_id") ? null : response.getString("provider_id"));
            eventModel.setEvent_service_id(response.isNull("service_id") ? null : response.getString("service_id"));
            eventModel.setEvent_has_place(response.isNull("has_place") ? "" : response.getString("has_place"));
            eventModel.setEvent_group_id(response.isNull("group_id") ? "" : response.getString("group_id"));
            eventModel.setEvent_is_confirmed(response.isNull("is_confirmed") ? "0" : response.getString("is_confirmed"));

            eventModel.setEvent_slot_name(response.isNull("slot_name") ? null : response.getString("slot_name"));
            eventModel.setEvent_inventory_id(response.isNull("inventory_id") ? null : response.getString("inventory_id"));
            eventModel.setEvent_inventory_name(response.isNull("inventory_name") ? null : response.getString("inventory_name"));
            eventModel.setEvent_package_id(response.isNull("package_id") ? null : response.getString("package_id"));
            eventModel.setEvent_booking_id(response.isNull("booking_id") ? null : response.getString("booking_id"));
            eventModel.setEvent_split_cost(response.isNull("split_cost") ? "0" : response.getString("split_cost"));
            // facility_name falls back to "0", not to empty text or null. has_place and group_id
            // fall back to empty text, and is_confirmed to "0".
            eventModel.setEvent_facility_name(response.isNull("facility_name") ? "0" : response.getString("facility_name"));
            eventModel.setEvent_custom_question(response.isNull("custom_question") ? null : response.getString("custom_question"));
            eventModel.setEvent_is_venue_booked(response.isNull("is_venue_booked") ? "0" : response.getString("is_venue_booked"));
            eventModel.setEvent_cancellation_policy(response.isNull("cancellation_policy") ? null : response.getString("cancellation_policy"));

            // locality, sport_id, sport_name and skill are required. relation falls back to "0"
            // and the player limits to null.
            eventModel.setEvent_locality(response.getString("locality"));
            eventModel.setEvent_player_relation(response.isNull("relation") ? "0" : response.getString("relation"));
            eventModel.setEvent_sport_id(response.getString("sport_id"));
            eventModel.setEvent_sport_name(response.getString("sport_name"));
            eventModel.setEvent_sport_skill(response.getString("skill"));
            eventModel.setEvent_min_players(response.isNull("event_min") ? null : response.getString("event_min"));
            eventModel.setEvent_max_players(response.isNull("event_max") ? null : response.getString("event_max"));

            // players_going and players_invited are required arrays, read last and stored as JSON
            // text. If either is missing, the other fields from this call are already in place.
            eventModel.setEvent_players_going(response.getJSONArray("players_going").toString());
            eventModel.setEvent_players_invited(response.getJSONArray("players_invited").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return eventModel;
    }

    /**
     * name, fb_id, player_id, joined_on, distance, sports_added and friends are required.
     * dp_image, degree and connection_type fall back to empty text. joined_on fills the created-at
     * field.
     */
    public static FeedNewJoinHuddleModel getFeedNewJoinDetails(JSONObject response) {
        FeedNewJoinHuddleModel newJoinHuddleModel = new FeedNewJoinHuddleModel();
        try {
            newJoinHuddleModel.setNewJoin_name(response.getString("name"));
            newJoinHuddleModel.setNewJoin_fb_id(response.getString("fb_id"));
            newJoinHuddleModel.setNewJoin_dp_image(response.isNull("dp_image") ? "" : response.getString("dp_image"));
            newJoinHuddleModel.setNewJoin_player_id(response.getString("player_id"));
            newJoinHuddleModel.setNewJoin_created_at(response.getString("joined_on"));
            newJoinHuddleModel.setNewJoin_distance(response.getString("distance"));
            newJoinHuddleModel.setNewJoin_sports(response.getString("sports_added"));
            newJoinHuddleModel.setNewJoin_friends(response.getString("friends"));
            newJoinHuddleModel.setNewJoin_degree(response.isNull("degree") ? "" : response.getString("degree"));
            newJoinHuddleModel.setNewJoin_connection_type(response.isNull("connection_type") ? "" : response.getString("connection_type"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newJoinHuddleModel;
    }

    /**
     * Reads a recently viewed feed item. locality, service_name, booking_type, subtype, feed_type,
     * service_image, service_id and provider_name are required. parent_service_id and provider_id
     * may be null, and discount falls back to "0". provider_id is optional here although
     * provider_name is not.
     */
    public static FeedRecentlyViewedModel getFeedRecentlyViewedDetails(JSONObject response) {
        FeedRecentlyViewedModel recentlyViewedModel = new FeedRecentlyViewedModel();
        try {
            recentlyViewedModel.setLocality(response.getString("locality"));
            recentlyViewedModel.setService_name(response.getString("service_name"));
            recentlyViewedModel.setBooking_type(response.getString("booking_type"));
            recentlyViewedModel.setSubtype(response.getString("subtype"));
            recentlyViewedModel.setFeed_type(response.getString("feed_type"));
            recentlyViewedModel.setService_image(response.getString("service_image"));
            recentlyViewedModel.setService_id(response.getString("service_id"));
            recentlyViewedModel.setParent_service_id(response.isNull("parent_service_id") ? null : response.getString("parent_service_id"));
            recentlyViewedModel.setProvider_name(response.getString("provider_name"));
            recentlyViewedModel.setDiscount(response.isNull("discount") ? "0" : response.getString("discount"));
            recentlyViewedModel.setProvider_id(response.isNull("provider_id") ? null : response.getString("provider_id"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return recentlyViewedModel;
    }


    /**
     * Same shape as getFeedRecentlyViewedDetails, but it reads subtype_inventory and max_discount
     * instead of booking_type and discount. max_discount falls back to "0", and parent_service_id
     * and provider_id may be null.
     */
    public static FeedNearBySuggestionModel getFeedNearBySuggestionDetails(JSONObject response) {
        FeedNearBySuggestionModel nearBySuggestionModel = new FeedNearBySuggestionModel();
        try {
            nearBySuggestionModel.setLocality(response.getString("locality"));
            nearBySuggestionModel.setService_name(response.getString("service_name"));
            nearBySuggestionModel.setSubtype_inventory(response.getString("subtype_inventory"));
            nearBySuggestionModel.setSubtype(response.getString("subtype"));
            nearBySuggestionModel.setFeed_type(response.getString("feed_type"));
            nearBySuggestionModel.setService_image(response.getString("service_image"));
            nearBySuggestionModel.setService_id(response.getString("service_id"));
            nearBySuggestionModel.setParent_service_id(response.isNull("parent_service_id") ? null : response.getString("parent_service_id"));
            nearBySuggestionModel.setProvider_name(response.getString("provider_name"));
            nearBySuggestionModel.setMax_discount(response.isNull("max_discount") ? "0" : response.getString("max_discount"));
            nearBySuggestionModel.setProvider_id(response.isNull("provider_id") ? null : response.getString("provider_id"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return nearBySuggestionModel;
    }

    /**
     * provider_id is required here, unlike in the two feed parsers above. discount is the only key
     * with a fallback ("0"). A missing required key leaves the fields after it unset on the
     * returned model.
     */
    public static FeedBulkBookingModel getFeedBulkBookingDetails(JSONObject response) {
        FeedBulkBookingModel bulkBookingModel = new FeedBulkBookingModel();
        try {
            bulkBookingModel.setProvider_id(response.getString("provider_id"));
            bulkBookingModel.setProvider_name(response.getString("provider_name"));
            bulkBookingModel.setService_id(response.getString("service_id"));
            bulkBookingModel.setService_name(response.getString("service_name"));
            bulkBookingModel.setLocality(response.getString("locality"));
            bulkBookingModel.setSubtype(response.getString("subtype"));
            bulkBookingModel.setFeed_type(response.getString("feed_type"));
            bulkBookingModel.setService_image(response.getString("service_image"));
            bulkBookingModel.setDiscount(response.isNull("discount") ? "0" : response.getString("discount"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bulkBookingModel;
    }

    /**
     * Maps event keys onto EventModel fields with different names: address to locality, bg_image
     * to the event image, cost to the price, min and max to the player limits, sportido_event_id
     * to the id, and start_locality to the start location name. Every key except description is
     * required. description becomes empty text when missing.
     */
    public static EventModel getWidgetSportidoEventModel(JSONObject response) {
        EventModel sportidoeventModel = new EventModel();
        try {
            sportidoeventModel.setEvent_locality(response.getString("address"));
            sportidoeventModel.setEvent_event_image(response.getString("bg_image"));
            sportidoeventModel.setEvent_contact(response.getString("contact_number"));
            sportidoeventModel.setEvent_price(response.getString("cost"));
            sportidoeventModel.setEvent_created_at(response.getString("created_at"));
            sportidoeventModel.setEvent_description(response.isNull("description") ? "" : response.getString("description"));
            sportidoeventModel.setEvent_email(response.getString("email"));
            sportidoeventModel.setEvent_end(response.getString("end_date_time"));
            sportidoeventModel.setEvent_name(response.getString("event_name"));
            sportidoeventModel.setEvent_min_players(response.getString("min"));
            sportidoeventModel.setEvent_max_players(response.getString("max"));
            sportidoeventModel.setEvent_skills(response.getString("skill_specify"));
            sportidoeventModel.setEvent_sport_id(response.getString("sport_id"));
            sportidoeventModel.setEvent_sport_image(response.getString("sport_image"));
            sportidoeventModel.setEvent_id(response.getString("sportido_event_id"));
            sportidoeventModel.setEvent_start(response.getString("start_date_time"));
            sportidoeventModel.setEvent_distance(response.getString("distance"));
            sportidoeventModel.setEvent_start_loc_name(response.getString("start_locality"));
            sportidoeventModel.setEvent_start_loc_lat(response.getString("start_lat"));
            sportidoeventModel.setEvent_start_loc_long(response.getString("start_long"));
            sportidoeventModel.setEvent_website(response.getString("website"));
            sportidoeventModel.setEvent_players_going(response.getJSONArray("players_going").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sportidoeventModel;
    }

    /**
     * image, min_price and is_partner fill the image, minimum cost and partner flag. All six keys
     * are required, and the first provider missing one ends the list. A null array throws
     * NullPointerException, which is not caught.
     */
    public static ArrayList<ProviderModel> getSportProviders(JSONArray sportProvidersArray) {
        ArrayList<ProviderModel> providerArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < sportProvidersArray.length(); i++) {
                JSONObject providerJson = sportProvidersArray.getJSONObject(i);
                ProviderModel providerModel = new ProviderModel();
                providerModel.setProvider_id(providerJson.getString("provider_id"));
                providerModel.setProvider_name(providerJson.getString("provider_name"));
                providerModel.setProvider_image(providerJson.getString("image"));
                providerModel.setProvider_minCost(providerJson.getString("min_price"));
                providerModel.setProvider_distance(providerJson.getString("distance"));
                providerModel.setProvider_isPartner(providerJson.getString("is_partner"));
                providerArrayList.add(providerModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return providerArrayList;
    }

    /**
     * locality and distance fall back to empty text. provider_id and provider_name are required. A
     * null array throws NullPointerException to the caller.
     */
    public static ArrayList<ProviderModel> getProviderSearchResult(JSONArray providerSearchArray) {
        ArrayList<ProviderModel> providerSearchList = new ArrayList<>();
        try {
            for (int i = 0; i < providerSearchArray.length(); i++) {
                ProviderModel providerModel = new ProviderModel();
                JSONObject jsonObject = providerSearchArray.getJSONObject(i);
                providerModel.setProvider_id(jsonObject.getString("provider_id"));
                providerModel.setProvider_name(jsonObject.getString("provider_name"));
                providerModel.setProvider_locality(jsonObject.isNull("locality") ? "" : jsonObject.getString("locality"));
                providerModel.setProvider_distance(jsonObject.isNull("distance") ? "" : jsonObject.getString("distance"));
                // Coordinates come from lat and long when present, and otherwise from loc_lat and
                // loc_long. If both keys of a pair are missing, the fallback read throws, and the
                // list ends before this provider.
                providerModel.setProvider_lat(jsonObject.isNull("lat") ? jsonObject.getString("loc_lat") : jsonObject.getString("lat"));
                providerModel.setProvider_long(jsonObject.isNull("long") ? jsonObject.getString("loc_long") : jsonObject.getString("long"));
                providerSearchList.add(providerModel);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return providerSearchList;
    }


    /**
     * Turns service rows into ProviderModels. service_id, service_name and subtype go into the
     * provider's service fields, and service_lat and service_long fill the provider coordinates.
     * Everything but parent_service_id is required. A null array throws NullPointerException.
     */
    public static ArrayList<ProviderModel> getProviderServiceResult(JSONArray servicesArray) {
        ArrayList<ProviderModel> serviceList = new ArrayList<>();
        try {
            for (int i = 0; i < servicesArray.length(); i++) {
                ProviderModel providerModel = new ProviderModel();
                JSONObject jsonObject = servicesArray.getJSONObject(i);
                providerModel.setProvider_service_id(jsonObject.getString("service_id"));
                providerModel.setProvider_parent_service_id(jsonObject.isNull("parent_service_id") ? null : jsonObject.getString("parent_service_id"));
                providerModel.setProvider_service_name(jsonObject.getString("service_name"));
                providerModel.setProvider_subtype(jsonObject.getString("subtype"));
                providerModel.setProvider_id(jsonObject.getString("provider_id"));
                providerModel.setProvider_name(jsonObject.getString("provider_name"));
                providerModel.setProvider_lat(jsonObject.getString("service_lat"));
                providerModel.setProvider_long(jsonObject.getString("service_long"));
                serviceList.add(providerModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return serviceList;
    }

    /**
     * Only sport_name is required. sport_id, image and subtype fall back to empty text. The
     * element is looked up again for each field, but every lookup returns the same object.
     */
    public static ArrayList<SportModel> getWidgetSportsForEvent(JSONArray response) {
        ArrayList<SportModel> sportsList = new ArrayList<SportModel>();
        try {
            for (int i = 0; i < response.length(); i++) {
                SportModel sportsModel = new SportModel();
                sportsModel.setSport_Name(response.getJSONObject(i).getString("sport_name"));
                sportsModel.setSport_id(response.getJSONObject(i).isNull("sport_id") ? "" : response.getJSONObject(i).getString("sport_id"));
                sportsModel.setSportsImage(response.getJSONObject(i).isNull("image") ? "" : response.getJSONObject(i).getString("image"));
                sportsModel.setSportSubtype(response.getJSONObject(i).isNull("subtype") ? "" : response.getJSONObject(i).getString("subtype"));
                sportsList.add(sportsModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sportsList;

    }

    /**
     * Missing or null title and desc fall back to empty text, so entries never fail on absent
     * keys. An element that is not an object ends the loop with JSONException. A null array throws
     * NullPointerException to the caller.
     */
    public static ArrayList<BlogContentModel> getTitleDescription(JSONArray response) {
        ArrayList<BlogContentModel> blogList = new ArrayList<BlogContentModel>();
        try {
            for (int i = 0; i < response.length(); i++) {
                BlogContentModel blogContentModel = new BlogContentModel();
                blogContentModel.setTitle(response.getJSONObject(i).isNull("title") ? "" : response.getJSONObject(i).getString("title"));
                blogContentModel.setDescription(response.getJSONObject(i).isNull("desc") ? "" : response.getJSONObject(i).getString("desc"));
                blogList.add(blogContentModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return blogList;
    }


    /**
     * type, name and value fall back to empty text, so only a non-object element stops the loop. A
     * null array throws NullPointerException, which is not caught.
     */
    public static ArrayList<RedirectTagsModel> getRedirectionTags(JSONArray response) {
        ArrayList<RedirectTagsModel> tagsList = new ArrayList<RedirectTagsModel>();
        try {
            for (int i = 0; i < response.length(); i++) {
                RedirectTagsModel redirectTagsModel = new RedirectTagsModel();
                redirectTagsModel.setType(response.getJSONObject(i).isNull("type") ? "" : response.getJSONObject(i).getString("type"));
                redirectTagsModel.setName(response.getJSONObject(i).isNull("name") ? "" : response.getJSONObject(i).getString("name"));
                redirectTagsModel.setValue(response.getJSONObject(i).isNull("value") ? "" : response.getJSONObject(i).getString("value"));
                tagsList.add(redirectTagsModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tagsList;
    }

    /**
     * Reads the services array, not data, under the success check. service_id, provider_id,
     * provider_name, distance and partner_type are required, and partner_type fills the partner
     * flag. is_insta_booked and discount fall back to "0". Images, prices and the GST flag may be
     * null.
     */
    public static ArrayList<ProviderModel> getSubTypeServicesListFromJson(JSONObject response) {
        ArrayList<ProviderModel> providerArrayList = new ArrayList<>();
        if (response != null) {
            try {
                if (response.getString("success").equalsIgnoreCase("1")) {
                    JSONArray dataArray = response.getJSONArray("services");
                    for (int i = 0; i < dataArray.length(); i++) {
                        ProviderModel providerModel = new ProviderModel();
                        JSONObject providerJson = dataArray.getJSONObject(i);
                        providerModel.setProvider_service_id(providerJson.getString("service_id"));
                        providerModel.setProvider_parent_service_id(providerJson.isNull("parent_service_id") ? null : providerJson.getString("parent_service_id"));
                        providerModel.setProvider_id(providerJson.getString("provider_id"));
                        providerModel.setProvider_name(providerJson.getString("provider_name"));
                        providerModel.setProvider_distance(providerJson.getString("distance"));
                        providerModel.setProvider_locality(providerJson.isNull("locality") ? null : providerJson.getString("locality"));
                        providerModel.setProvider_is_instant_booked(providerJson.isNull("is_insta_booked") ? "0" : providerJson.getString("is_insta_booked"));
                        providerModel.setProvider_discount(providerJson.isNull("discount") ? "0" : providerJson.getString("discount"));


                        providerModel.setProvider_isPartner(providerJson.getString("partner_type"));
                        providerModel.setProvider_image(providerJson.isNull("service_image") ? null : providerJson.getString("service_image"));
                        providerModel.setProvider_minCost(providerJson.isNull("service_price") ? null : providerJson.getString("service_price"));
                        providerModel.setProvider_isGstApply(providerJson.isNull("is_gst") ? null : providerJson.getString("is_gst"));

                        // Every cashback key is optional here, and each missing one becomes null
                        // inside the AppCashback. A present app_cashback that is not an object
                        // still throws.
                        providerModel.setProvider_cashBack(providerJson.isNull("app_cashback") ? null : new AppCashback(providerJson.getJSONObject("app_cashback").isNull("type") ? null : providerJson.getJSONObject("app_cashback").getString("type"),
                                providerJson.getJSONObject("app_cashback").isNull("value") ? null : providerJson.getJSONObject("app_cashback").getString("value"),
                                providerJson.getJSONObject("app_cashback").isNull("max_value") ? null : providerJson.getJSONObject("app_cashback").getString("max_value"),
                                providerJson.getJSONObject("app_cashback").isNull("cashback_tag") ? null : providerJson.getJSONObject("app_cashback").getString("cashback_tag")));

                        providerArrayList.add(providerModel);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return providerArrayList;
    }

    /**
     * Reads data entries under the success check. city fills the locality field and cashback fills
     * the discount field. booking_type falls back to "0". provider_id, service_id, service_name,
     * provider_name, distance and is_partner are required.
     */
    public static ArrayList<ProviderModel> getBookListFromJson(JSONObject response) {
        ArrayList<ProviderModel> providerArrayList = new ArrayList<>();
        if (response != null) {
            try {
                if (response.getString("success").equalsIgnoreCase("1")) {
                    JSONArray dataArray = response.getJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        ProviderModel providerModel = new ProviderModel();
                        JSONObject providerJson = dataArray.getJSONObject(i);
                        providerModel.setProvider_id(providerJson.getString("provider_id"));
                        providerModel.setProvider_service_id(providerJson.getString("service_id"));
                        providerModel.setProvider_parent_service_id(providerJson.isNull("parent_service_id") ? null : providerJson.getString("parent_service_id"));
                        providerModel.setProvider_service_name(providerJson.getString("service_name"));
                        providerModel.setProvider_name(providerJson.getString("provider_name"));
                        providerModel.setProvider_distance(providerJson.getString("distance"));
                        providerModel.setProvider_locality(providerJson.isNull("city") ? null : providerJson.getString("city"));
                        providerModel.setProvider_booking_type(providerJson.isNull("booking_type") ? "0" : providerJson.getString("booking_type"));


                        providerModel.setProvider_isPartner(providerJson.getString("is_partner"));
                        providerModel.setProvider_image(providerJson.isNull("image") ? null : providerJson.getString("image"));
                        // A missing min_price becomes the four-character text "null", not a null
                        // reference. Code testing the minimum cost from this parser has to compare
                        // against that text.
                        providerModel.setProvider_minCost(providerJson.isNull("min_price") ? "null" : providerJson.getString("min_price"));
                        providerModel.setProvider_discount(providerJson.isNull("cashback") ? null : providerJson.getString("cashback"));


                        // As in getWidgetProviders, type, value and max_value are required inside
                        // app_cashback, and only cashback_tag may be absent.
                        providerModel.setProvider_cashBack(providerJson.isNull("app_cashback") ? null : new AppCashback(providerJson.getJSONObject("app_cashback").getString("type"), providerJson.getJSONObject("app_cashback").getString("value"), providerJson.getJSONObject("app_cashback").getString("max_value"),
                                providerJson.getJSONObject("app_cashback").isNull("cashback_tag") ? null : providerJson.getJSONObject("app_cashback").getString("cashback_tag")));

                        providerArrayList.add(providerModel);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return providerArrayList;
    }

    /**
     * Iterates the groups array, but group_id and group_name are read from the top-level response.
     * Each offer in the returned list therefore carries the same group id and name. Every
     * per-offer field is optional and falls back to null.
     */
    public static ArrayList<CompanyOfferModel> getOffersListFromJson(JSONObject response) {
        ArrayList<CompanyOfferModel> providerArrayList = new ArrayList<>();
        if (response != null) {
            try {
                if (response.getString("success").equalsIgnoreCase("1")) {
                    JSONArray dataArray = response.getJSONArray("groups");
                    for (int i = 0; i < dataArray.length(); i++) {
                        CompanyOfferModel offerModel = new CompanyOfferModel();
                        JSONObject offerJson = dataArray.getJSONObject(i);

                        offerModel.setCompany_group_id(response.isNull("group_id") ? null : response.getString("group_id"));
                        offerModel.setCompany_group_name(response.isNull("group_name") ? null : response.getString("group_name"));
                        // ID in upper case fills the random id field, and color fills the hex
                        // color field.
                        offerModel.setRandom_id(offerJson.isNull("ID") ? null : offerJson.getString("ID"));
                        offerModel.setOffer_image(offerJson.isNull("image_url") ? null : offerJson.getString("image_url"));
                        offerModel.setSport_name(offerJson.isNull("sport_name") ? null : offerJson.getString("sport_name"));
                        offerModel.setDiscount(offerJson.isNull("discount") ? null : offerJson.getString("discount"));
                        offerModel.setSubtype(offerJson.isNull("subtype") ? null : offerJson.getString("subtype"));
                        offerModel.setHexColor(offerJson.isNull("color") ? null : offerJson.getString("color"));
                        providerArrayList.add(offerModel);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return providerArrayList;
    }


    /**
     * Reads services under the success check. Only provider_id, provider_name and distance are
     * required; every other key has a fallback. starting_from fills the service price. The
     * yes-or-no flags is_featured, is_booked, is_new, part_payment and is_insta_booked fall back
     * to "0", as do partner_type and discount.
     */
    public static ArrayList<ServicesModel> getServicesListFromJson(JSONObject response) {
        ArrayList<ServicesModel> servicesArrayList = new ArrayList<>();
        if (response != null) {
            try {
                if (response.getString("success").equalsIgnoreCase("1")) {
                    JSONArray dataArray = response.getJSONArray("services");
                    for (int i = 0; i < dataArray.length(); i++) {
                        ServicesModel servicesModel = new ServicesModel();
                        JSONObject providerJson = dataArray.getJSONObject(i);
                        servicesModel.setParent_service_id(providerJson.isNull("parent_service_id") ? null : providerJson.getString("parent_service_id"));
                        servicesModel.setProvider_id(providerJson.getString("provider_id"));
                        servicesModel.setProvider_name(providerJson.getString("provider_name"));
                        servicesModel.setDistance(providerJson.getString("distance"));
                        servicesModel.setLocality(providerJson.isNull("locality") ? null : providerJson.getString("locality"));
                        servicesModel.setIs_instant_booked(providerJson.isNull("is_insta_booked") ? "0" : providerJson.getString("is_insta_booked"));
                        servicesModel.setDiscount(providerJson.isNull("discount") ? "0" : providerJson.getString("discount"));
                        servicesModel.setPartner_type(providerJson.isNull("partner_type") ? "0" : providerJson.getString("partner_type"));
                        servicesModel.setService_image(providerJson.isNull("service_image") ? null : providerJson.getString("service_image"));
                        servicesModel.setService_price(providerJson.isNull("starting_from") ? null : providerJson.getString("starting_from"));
                        servicesModel.setDiscount_tag(providerJson.isNull("discount_tag") ? null : providerJson.getString("discount_tag"));
                        servicesModel.setService_sub_type(providerJson.isNull("subtype") ? null : providerJson.getString("subtype"));
                        servicesModel.setIs_open(providerJson.isNull("is_open") ? null : providerJson.getString("is_open"));
                        servicesModel.setIs_featured(providerJson.isNull("is_featured") ? "0" : providerJson.getString("is_featured"));
                        servicesModel.setIs_booked(providerJson.isNull("is_booked") ? "0" : providerJson.getString("is_booked"));
                        servicesModel.setIs_new(providerJson.isNull("is_new") ? "0" : providerJson.getString("is_new"));
                        servicesModel.setPart_payment(providerJson.isNull("part_payment") ? "0" : providerJson.getString("part_payment"));
                        // amenities and package_id must be arrays when present. They are stored as
                        // their JSON text through String.valueOf. A non-array value throws and
                        // ends the list at this service.
                        servicesModel.setAmenities(providerJson.isNull("amenities") ? null : String.valueOf(providerJson.getJSONArray("amenities")));
                        servicesModel.setPackage_id(providerJson.isNull("package_id") ? null : String.valueOf(providerJson.getJSONArray("package_id")));
                        servicesModel.setApp_discount(providerJson.isNull("app_discount") ? null : new AppDiscount(providerJson.getJSONObject("app_discount")));
                        servicesModel.setPass_data(providerJson.isNull("pass_data") ? null : new PassDataModel(providerJson.getJSONObject("pass_data")));
                        servicesModel.setApp_cashback(providerJson.isNull("app_cashback") ? null : new AppCashback(providerJson.getJSONObject("app_cashback").isNull("type") ? null : providerJson.getJSONObject("app_cashback").getString("type"),
                                providerJson.getJSONObject("app_cashback").isNull("value") ? null : providerJson.getJSONObject("app_cashback").getString("value"),
                                providerJson.getJSONObject("app_cashback").isNull("max_value") ? null : providerJson.getJSONObject("app_cashback").getString("max_value"),
                                providerJson.getJSONObject("app_cashback").isNull("cashback_tag") ? null : providerJson.getJSONObject("app_cashback").getString("cashback_tag")));
                        // A present slot object goes through getAvailableSlot, which maps it with
                        // Gson. An absent slot gives null. Gson errors from that mapping are not
                        // caught by this method's JSONException handler.
                        servicesModel.setAvailableSlot(getAvailableSlot(providerJson.isNull("slot") ? null : providerJson.getJSONObject("slot")));
                        servicesArrayList.add(servicesModel);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return servicesArrayList;
    }

    /**
     * When success is "1", fills one ProviderModel from data. provider_id and the arrays
     * facilites, specification, restrictions, addons and service_image are required; the other
     * reads fall back to null, "0" or an empty list. A null response or any other success value
     * gives an empty model.
     */
    public static ProviderModel getProviderDetailsFromJson(JSONObject response) {
        ProviderModel providerModel = new ProviderModel();
        if (response != null) {
            try {
                if (response.getString("success").equalsIgnoreCase("1")) {
                    JSONObject dataObject = response.getJSONObject("data");
                    providerModel.setProvider_id(dataObject.getString("provider_id"));
                    providerModel.setProvider_name(dataObject.isNull("provider_name") ? null : dataObject.getString("provider_name"));
                    providerModel.setProvider_parent_service_id(dataObject.isNull("parent_service_id") ? null : dataObject.getString("parent_service_id"));
                    providerModel.setProvider_address(dataObject.isNull("service_address") ? null : dataObject.getString("service_address"));
                    providerModel.setProvider_locality(dataObject.isNull("locality") ? null : dataObject.getString("locality"));
                    providerModel.setProvider_lat(dataObject.isNull("service_lat") ? null : dataObject.getString("service_lat"));
                    providerModel.setProvider_long(dataObject.isNull("service_long") ? null : dataObject.getString("service_long"));
                    providerModel.setProvider_offer(dataObject.isNull("offer_applicable") ? null : dataObject.getString("offer_applicable"));
                    providerModel.setProvider_subtype(dataObject.isNull("subtype") ? null : dataObject.getString("subtype"));
                    providerModel.setProvider_isGstApply(dataObject.isNull("is_gst") ? null : dataObject.getString("is_gst"));

                    // These arrays are stored as JSON text. They are read before the timings,
                    // discounts, package details, passes, packages and games, so if one is
                    // missing, all of those later fields stay unset.
                    providerModel.setProvider_facilities(dataObject.getJSONArray("facilites").toString());
                    providerModel.setProvider_specification(dataObject.getJSONArray("specification").toString());
                    providerModel.setProvider_restrictions(dataObject.getJSONArray("restrictions").toString());
                    providerModel.setProvider_addons(dataObject.getJSONArray("addons").toString());
                    providerModel.setProvider_images(dataObject.getJSONArray("service_image").toString());
                    providerModel.setProvider_timings(dataObject.isNull("service_timings") ? null : dataObject.getString("service_timings"));
                    providerModel.setProvider_discount(dataObject.isNull("max_discount") ? "0" : dataObject.getString("max_discount"));
                    providerModel.setProvider_discount_tag(dataObject.isNull("discount_tag") ? null : dataObject.getString("discount_tag"));
                    providerModel.setProvider_isPartner(dataObject.isNull("partner_type") ? "0" : dataObject.getString("partner_type"));
                    providerModel.setProvider_is_instant_booked(dataObject.isNull("is_insta_booked") ? null : dataObject.getString("is_insta_booked"));
                    providerModel.setProvider_wallet_limit(dataObject.isNull("wallet_limit") ? "0" : dataObject.getString("wallet_limit"));
                    providerModel.setProvider_is_person_max(dataObject.isNull("is_person_max") ? null : dataObject.getString("is_person_max"));
                    // package_type must be an object when present. Its package_id is required,
                    // package_type and starting_from fall back to "0", and bulk_discount falls
                    // back to null.
                    providerModel.setProvider_package_details(dataObject.isNull("package_type") ? null : new PackageDetailModel(dataObject.getJSONObject("package_type").getString("package_id"),
                            dataObject.getJSONObject("package_type").isNull("package_type") ? "0" : dataObject.getJSONObject("package_type").getString("package_type"),
                            dataObject.getJSONObject("package_type").isNull("starting_from") ? "0" : dataObject.getJSONObject("package_type").getString("starting_from"),
                            dataObject.getJSONObject("package_type").isNull("bulk_discount") ? null : dataObject.getJSONObject("package_type").getString("bulk_discount")));
                    providerModel.setProvider_app_discount(dataObject.isNull("app_discount") ? null : new AppDiscount(dataObject.getJSONObject("app_discount")));
                    providerModel.setProvider_cashBack(dataObject.isNull("app_cashback") ? null : new AppCashback(dataObject.getJSONObject("app_cashback")));
                    providerModel.setProvider_pass_data_model(dataObject.isNull("pass_data") ? null : new PassDataModel(dataObject.getJSONObject("pass_data")));
                    // package_data and games are parsed last. Absent arrays reach the helpers as
                    // null, and the helpers return empty lists, so these fields are set to empty
                    // lists rather than null.
                    providerModel.setProvider_packages(getPackageDataList(dataObject.isNull("package_data") ? null : dataObject.getJSONArray("package_data")));
                    providerModel.setProvider_games(getGamesList(dataObject.isNull("games") ? null : dataObject.getJSONArray("games")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return providerModel;
    }


    /**
     * Maps each package object to an InventoryModel with Gson, matching JSON keys to field names.
     * A new Gson instance is built for each element. Null input gives an empty list. Gson's own
     * runtime exceptions on type mismatches are not caught here.
     */
    public static ArrayList<InventoryModel> getPackageDataList(JSONArray packageArray) {
        ArrayList<InventoryModel> packageList = new ArrayList<>();
        if (packageArray != null) {
            try {
                for (int i = 0; i < packageArray.length(); i++) {
                    packageList.add(new GsonBuilder().create().fromJson(packageArray.getJSONObject(i).toString(), InventoryModel.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return packageList;
    }

    /**
     * Builds packages from pass_data with no success check. A null response skips the loop but
     * still reaches the sort, which does nothing on the empty list. A missing pass_data also
     * yields an empty list. providerModel must not be null once the loop runs, because its getters
     * are called for each package. enabling_package_id and package_name are required.
     */
    public static ArrayList<PackageModel> getPackagePassListFromJson(JSONObject response, ProviderModel providerModel) {
        ArrayList<PackageModel> packageArrayList = new ArrayList<>();
        if (response != null) {
            try {
                JSONArray packageDataArray = response.getJSONArray("pass_data");
                for (int i = 0; i < packageDataArray.length(); i++) {
                    JSONObject dataObject = packageDataArray.getJSONObject(i);
                    PackageModel packageModel = new PackageModel();
                    packageModel.setPkg_id(dataObject.getString("enabling_package_id")); // package id
                    packageModel.setPkg_name(dataObject.getString("package_name"));
                    packageModel.setPkg_description(dataObject.isNull("package_description") ? null : dataObject.getString("package_description"));
                    packageModel.setPkg_discount(dataObject.isNull("discount") ? null : dataObject.getString("discount"));
                    packageModel.setPkg_price(dataObject.isNull("package_price") ? null : dataObject.getString("package_price"));
                    packageModel.setPkg_pass_id(dataObject.isNull("pass_id") ? null : dataObject.getString("pass_id"));
                    packageModel.setPkg_pass_name(dataObject.isNull("pass_name") ? null : dataObject.getString("pass_name"));
                    packageModel.setPkg_pass_type(dataObject.isNull("pass_type") ? null : dataObject.getString("pass_type"));
                    packageModel.setPkg_pass_description(dataObject.isNull("pass_description") ? null : dataObject.getString("pass_description"));
                    packageModel.setPkg_app_discount(dataObject.isNull("app_discount") ? null : new AppDiscount(dataObject.getJSONObject("app_discount")));
                    // type, value and max_value are required inside app_cashback, and only
                    // cashback_tag is optional. A failure here drops this package and every
                    // package after it.
                    packageModel.setPkg_cashback(dataObject.isNull("app_cashback") ? null : new AppCashback(dataObject.getJSONObject("app_cashback").getString("type"), dataObject.getJSONObject("app_cashback").getString("value"), dataObject.getJSONObject("app_cashback").getString("max_value"), dataObject.getJSONObject("app_cashback").isNull("cashback_tag") ? null : dataObject.getJSONObject("app_cashback").getString("cashback_tag")));

                    //Set Provider Model too
                    packageModel.setPkg_provider_model(providerModel);
                    // Besides the shared provider reference set just above, the provider's id,
                    // name, service id, parent service id and service name are copied onto the
                    // package's own fields.
                    packageModel.setProvider_id(providerModel.getProvider_id());
                    packageModel.setProvider_name(providerModel.getProvider_name());
                    packageModel.setProvider_service_id(providerModel.getProvider_service_id());
                    packageModel.setProvider_parent_service_id(providerModel.getProvider_parent_service_id());
                    packageModel.setProvider_service_name(providerModel.getProvider_service_name());
                    packageArrayList.add(packageModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            // Every package price must be numeric text. For example, "500", "250.5" and "1000"
            // sort to 250.5, 500, 1000. A price that fails to parse throws NumberFormatException,
            // and a missing price throws NullPointerException. Either exception is printed, and
            // the list is returned with no guaranteed price order.
            Collections.sort(packageArrayList, (package1, package2) -> Double.compare(Double.parseDouble(package1.getPkg_price()), Double.parseDouble(package2.getPkg_price())));
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        return packageArrayList;
    }

    /**
     * Reads packages with no success check. Per-package fields come from each entry. partner_type,
     * is_charge_per_person, is_person_max and provider_id come from the top-level response, so
     * every package gets the same values for them. inventory_count falls back to "1", balance to
     * "0" and package_price_type to "0". package_id and package_name are required.
     */
    public static ArrayList<PackageModel> getPackageListFromJson(JSONObject response, ProviderModel providerModel) {
        ArrayList<PackageModel> packageArrayList = new ArrayList<>();
        if (response != null) {
            try {

                JSONArray packageDataArray = response.getJSONArray("packages");
                for (int i = 0; i < packageDataArray.length(); i++) {
                    JSONObject dataObject = packageDataArray.getJSONObject(i);
                    PackageModel packageModel = new PackageModel();
                    packageModel.setPkg_id(dataObject.getString("package_id"));
                    packageModel.setPkg_name(dataObject.getString("package_name"));
                    packageModel.setPkg_service_id(dataObject.isNull("service_id") ? null : dataObject.getString("service_id"));
                    packageModel.setPkg_description(dataObject.isNull("package_description") ? null : dataObject.getString("package_description"));
                    packageModel.setPkg_discount(dataObject.isNull("discount") ? null : dataObject.getString("discount"));
                    packageModel.setPkg_discount_tag(dataObject.isNull("discount_tag") ? null : dataObject.getString("discount_tag"));
                    packageModel.setPkg_price(dataObject.isNull("package_price") ? null : dataObject.getString("package_price"));
                    packageModel.setPkg_price_type(dataObject.isNull("package_price_type") ? "0" : dataObject.getString("package_price_type"));
                    packageModel.setPkg_inventory_count(dataObject.isNull("inventory_count") ? "1" : dataObject.getString("inventory_count"));
                    packageModel.setPkg_inventory_balance(dataObject.isNull("balance") ? "0" : dataObject.getString("balance"));
                    packageModel.setPkg_is_partner(response.isNull("partner_type") ? null : response.getString("partner_type"));

                    packageModel.setPkg_is_charge_per_person(response.isNull("is_charge_per_person") ? null : response.getString("is_charge_per_person"));
                    packageModel.setPkg_is_person_max(response.isNull("is_person_max") ? null : response.getString("is_person_max"));
                    packageModel.setPkg_provider_id(response.isNull("provider_id") ? null : response.getString("provider_id"));

                    // The cashback needs type, value and max_value, as in
                    // getPackagePassListFromJson. A cashback missing one of them ends parsing at
                    // this package.
                    packageModel.setPkg_app_discount(dataObject.isNull("app_discount") ? null : new AppDiscount(dataObject.getJSONObject("app_discount")));
                    packageModel.setPkg_cashback(dataObject.isNull("app_cashback") ? null : new AppCashback(dataObject.getJSONObject("app_cashback").getString("type"), dataObject.getJSONObject("app_cashback").getString("value"), dataObject.getJSONObject("app_cashback").getString("max_value"), dataObject.getJSONObject("app_cashback").isNull("cashback_tag") ? null : dataObject.getJSONObject("app_cashback").getString("cashback_tag")));

                    //Set Provider Model too
                    packageModel.setPkg_provider_model(providerModel);
                    packageModel.setProvider_id(providerModel.getProvider_id());
                    packageModel.setProvider_name(providerModel.getProvider_name());
                    packageModel.setProvider_service_id(providerModel.getProvider_service_id());
                    packageModel.setProvider_parent_service_id(providerModel.getProvider_parent_service_id());
                    packageModel.setProvider_service_name(providerModel.getProvider_service_name());
                    packageArrayList.add(packageModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            // Uses the same price sort as getPackagePassListFromJson, with the same handling when
            // a price is missing or not numeric.
            Collections.sort(packageArrayList, (package1, package2) -> Double.compare(Double.parseDouble(package1.getPkg_price()), Double.parseDouble(package2.getPkg_price())));
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        return packageArrayList;
    }

    /**
     * Parses a single package with its slots when success is "1". The provider details are written
     * both onto the package and into the providerModel the caller passed, which the caller keeps;
     * that same object is then linked from the package. providerModel must not be null once
     * success is "1". For any other outcome an empty PackageModel is returned.
     */
    public static PackageModel getPackageSlotDetailsFromJson(JSONObject response, ProviderModel providerModel) {
        PackageModel packageModel = new PackageModel();
        if (response != null) {
            try {
                if (response.getString("success").equalsIgnoreCase("1")) {
                    JSONObject dataObject = response.getJSONObject("data");
                    packageModel.setPkg_id(dataObject.getString("package_id"));
                    packageModel.setPkg_name(dataObject.getString("package_name"));
                    // package_id, package_name and service_id are required, so a package without a
                    // service id ends parsing here. getPackageListFromJson, by contrast, treats
                    // service_id as optional.
                    packageModel.setPkg_service_id(dataObject.getString("service_id"));
                    packageModel.setPkg_description(dataObject.isNull("package_description") ? null : dataObject.getString("package_description"));
                    packageModel.setPkg_discount(dataObject.isNull("discount") ? null : dataObject.getString("discount"));
                    packageModel.setPkg_price_type(dataObject.isNull("package_price_type") ? null : dataObject.getString("package_price_type"));
                    packageModel.setPkg_price(dataObject.isNull("package_price") ? null : dataObject.getString("package_price"));
                    packageModel.setPkg_inventory_count(dataObject.isNull("inventory_count") ? "1" : dataObject.getString("inventory_count"));
                    packageModel.setPkg_inventory_type(dataObject.isNull("inventory_type") ? null : dataObject.getString("inventory_type"));
                    packageModel.setPkg_consecutive_slots_type(dataObject.isNull("consecutive_slots_type") ? "1" : dataObject.getString("consecutive_slots_type"));
                    packageModel.setPkg_inventory_balance(dataObject.isNull("balance") ? "0" : dataObject.getString("balance"));
                    packageModel.setPkg_wallet_limit(dataObject.isNull("wallet_limit") ? null : dataObject.getString("wallet_limit"));
                    // date_count falls back to "14" and consecutive_slots_type to "1".
                    // inventory_count falls back to "1", balance to "0", part_payment_type to "0"
                    // and is_charge_per_person to "0". The price type and price fall back to null.
                    packageModel.setPkg_date_count(dataObject.isNull("date_count") ? "14" : dataObject.getString("date_count"));
                    packageModel.setPkg_part_payment_type(dataObject.isNull("part_payment_type") ? "0" : dataObject.getString("part_payment_type"));
                    packageModel.setPkg_part_payment_value(dataObject.isNull("part_payment_value") ? null : dataObject.getString("part_payment_value"));

                    packageModel.setPkg_is_charge_per_person(dataObject.isNull("is_charge_per_person") ? "0" : dataObject.getString("is_charge_per_person"));
                    packageModel.setPkg_is_person_max(dataObject.isNull("is_person_max") ? null : dataObject.getString("is_person_max"));
                    packageModel.setPkg_exclusions(dataObject.isNull("exclusions") ? null : dataObject.getString("exclusions"));
                    packageModel.setPkg_inventory_name(dataObject.isNull("inventory_name") ? null : dataObject.getString("inventory_name"));
                    packageModel.setPkg_attribute_type(dataObject.isNull("attribute_type") ? null : dataObject.getString("attribute_type"));
                    // slots is required and goes through getSlotsList, which also builds each
                    // slot's inventory list from the same slot objects.
                    packageModel.setPkg_slot_list(getSlotsList(dataObject.getJSONArray("slots")));

                    packageModel.setPkg_app_discount(dataObject.isNull("app_discount") ? null : new AppDiscount(dataObject.getJSONObject("app_discount")));
                    packageModel.setPkg_cashback(dataObject.isNull("app_cashback") ? null : new AppCashback(dataObject.getJSONObject("app_cashback").getString("type"), dataObject.getJSONObject("app_cashback").getString("value"), dataObject.getJSONObject("app_cashback").getString("max_value"), dataObject.getJSONObject("app_cashback").isNull("cashback_tag") ? null : dataObject.getJSONObject("app_cashback").getString("cashback_tag")));

                    //Update Provider Details too.
                    packageModel.setProvider_id(dataObject.getString("provider_id"));
                    packageModel.setProvider_name(dataObject.getString("provider_name"));
                    packageModel.setProvider_service_name(dataObject.getString("service_name"));
                    packageModel.setProvider_isOpen(dataObject.isNull("is_open") ? null : dataObject.getString("is_open"));
                    packageModel.setProvider_subtype(dataObject.isNull("subtype") ? null : dataObject.getString("subtype"));
                    packageModel.setProvider_isGstApply(dataObject.isNull("is_gst") ? null : dataObject.getString("is_gst"));

                    // These writes change the caller's providerModel. If provider_id,
                    // provider_name or service_name is missing, the exception is thrown while
                    // filling the package, before these lines run. The provider is then left
                    // unchanged and is not linked to the package.
                    providerModel.setProvider_id(dataObject.getString("provider_id"));
                    providerModel.setProvider_name(dataObject.getString("provider_name"));
                    providerModel.setProvider_service_name(dataObject.getString("service_name"));
                    providerModel.setProvider_isOpen(dataObject.isNull("is_open") ? null : dataObject.getString("is_open"));
                    providerModel.setProvider_subtype(dataObject.isNull("subtype") ? null : dataObject.getString("subtype"));
                    providerModel.setProvider_isGstApply(dataObject.isNull("is_gst") ? null : dataObject.getString("is_gst"));
                    // wallet_list falls back to null, which getWalletList turns into an empty
                    // list, so the provider's wallet list is set to an empty list rather than left
                    // as is.
                    providerModel.setProvider_wallet_list(getWalletList(dataObject.isNull("wallet_list") ? null : dataObject.getJSONArray("wallet_list")));
                    // is_partner from data wins. When it is absent the provider keeps its existing
                    // flag, and a provider with no flag yet gets "1". For example, a provider
                    // already marked "0" stays "0" when data omits is_partner.
                    providerModel.setProvider_isPartner(dataObject.isNull("is_partner") ? providerModel.getProvider_isPartner() == null ? "1" : providerModel.getProvider_isPartner() : dataObject.getString("is_partner"));

                    //Set Provider Model too
                    packageModel.setPkg_provider_model(providerModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return packageModel;
    }

    /**
     * Parses events when success is "1", then filters each one by comparing ids with
     * AppConstants.USER_ID, which must be set before this runs. Most event keys are required, and
     * a missing one ends the whole list through the outer catch. Events that pass the filter are
     * added in array order.
     */
    public static ArrayList<EventModel> saveEventListInFrontend(JSONObject response) {
        ArrayList<EventModel> eventArrayList = new ArrayList<>();
        if (response != null) {
            try {
                if (response.getString("success").equalsIgnoreCase("1")) {
                    JSONArray dataArray = response.getJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject eventJson = dataArray.getJSONObject(i);
                        EventModel eventModel = new EventModel();
                        eventModel.setEvent_id(eventJson.getString("id"));
                        eventModel.setEvent_name(eventJson.getString("event"));
                        eventModel.setEvent_host(eventJson.getString("host"));
                        eventModel.setEvent_host_id(eventJson.getString("player_id"));
                        eventModel.setEvent_host_fb_id(eventJson.getString("host_fb_id"));
                        eventModel.setEvent_host_dp_image(eventJson.isNull("host_dp_image") ? "" : eventJson.getString("host_dp_image"));
                        eventModel.setEvent_event_image(eventJson.getString("event_image"));
                        eventModel.setEvent_start(eventJson.getString("start"));
                        eventModel.setEvent_distance(eventJson.getString("distance"));
                        eventModel.setEvent_private(eventJson.getString("private"));
                        eventModel.setEvent_price(eventJson.getString("price"));
                        // A present sportsarray is stored as array text. Otherwise the plain
                        // sports value is used, and it is then required.
                        eventModel.setEvent_sports(eventJson.isNull("sportsarray") ? eventJson.getString("sports") : eventJson.getJSONArray("sportsarray").toString());
                        eventModel.setEvent_min_players(eventJson.getString("min_players"));
                        eventModel.setEvent_max_players(eventJson.getString("max_players"));
                        eventModel.setEvent_created_at(eventJson.getString("created_at"));
                        eventModel.setEvent_players_going(eventJson.getJSONArray("players_going").toString());
                        eventModel.setEvent_players_invited(eventJson.getJSONArray("invited_players").toString());
                        eventModel.setEvent_players_mutual(eventJson.getJSONArray("mutual_players").toString());

                        // Past events are kept only for their host; private ones only for the host and invitees
                        try {
                            // The branch depends on whether the text returned by
                            // Utilities.getDateDifference for the current time and the event start
                            // contains "less". The filter sits in its own try with a broad catch,
                            // so a failure in the date comparison drops only this event and the
                            // loop continues.
                            if (Utilities.getDateDifference(Utilities.getCurrentDateTime(), eventModel.getEvent_start()).contains("less")) {
                                if (eventJson.getString("player_id").equalsIgnoreCase(AppConstants.USER_ID)) {
                                    eventArrayList.add(eventModel);
                                }
                            } else {

                                // private must equal "1", ignoring case, for the invite check to
                                // apply. Any other value adds the event without checking the user.
                                if (eventJson.getString("private").equalsIgnoreCase("1")) {

                                    try {
                                        JSONArray invitedArray = eventJson.getJSONArray("invited_players");
                                        // Adds the event once for each invitee entry whose id
                                        // matches USER_ID, and once more at the host check below.
                                        // A user who is both invitee and host therefore finds the
                                        // same model in the result twice.
                                        for (int j = 0; j < invitedArray.length(); j++) {
                                            if (invitedArray.getJSONObject(j).getString("id").equalsIgnoreCase(AppConstants.USER_ID)) {
                                                eventArrayList.add(eventModel);
                                            }
                                        }
                                        if (eventJson.getString("player_id").equalsIgnoreCase(AppConstants.USER_ID)) {
                                            eventArrayList.add(eventModel);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    eventArrayList.add(eventModel);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return eventArrayList;
    }

    /**
     * Reads only id and sport_name from each data entry, and both are required. A null response or
     * any success value other than "1" gives an empty list.
     */
    public static ArrayList<SportModel> saveSportFilterListInFrontend(JSONObject response) {
        ArrayList<SportModel> sportArrayList = new ArrayList<>();
        if (response != null) {
            try {
                if (response.getString("success").equalsIgnoreCase("1")) {
                    JSONArray dataArray = response.getJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject sportsJson = dataArray.getJSONObject(i);
                        SportModel sportModel = new SportModel();
                        sportModel.setSport_id(sportsJson.getString("id"));
                        sportModel.setSport_Name(sportsJson.getString("sport_name"));
                        sportArrayList.add(sportModel);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return sportArrayList;
    }

    /**
     * Builds one combined list: pass entries come first, each made with WalletModel's two-argument
     * constructor and the value 1, followed by the regular wallet_list entries. Passes are
     * included only when is_pass is exactly "1"; this check is case-sensitive, unlike the success
     * checks elsewhere in the class. A null object gives an empty list.
     */
    public static ArrayList<WalletModel> getPassMixWalletList(JSONObject jsonObject) {
        ArrayList<WalletModel> walletList = new ArrayList<>();
        if (jsonObject != null) {
            try {
                // isNull guards is_pass, so a missing or null flag counts as false instead of
                // throwing.
                if (jsonObject.isNull("is_pass") ? false : jsonObject.getString("is_pass").equals("1")) {
                    JSONArray passDataArray = jsonObject.isNull("pass_data") ? null : jsonObject.getJSONArray("pass_data");
                    if (passDataArray != null) {
                        for (int i = 0; i < passDataArray.length(); i++) {
                            walletList.add(new WalletModel(passDataArray.getJSONObject(i), 1));
                        }
                    }
                }

                // wallet_list is read whether or not passes were added. An exception in the pass
                // loop skips this part entirely, and the list returns with only the passes built
                // so far.
                JSONArray walletDataArray = jsonObject.isNull("wallet_list") ? null : jsonObject.getJSONArray("wallet_list");
                if (walletDataArray != null) {
                    for (int i = 0; i < walletDataArray.length(); i++) {
                        walletList.add(new WalletModel(walletDataArray.getJSONObject(i)));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return walletList;
    }

    /**
     * A null array returns an empty list. getSportidoEventModel and getPackageSlotDetailsFromJson
     * pass null here when wallet_list is absent, so their wallet lists end up empty, not null.
     */
    public static ArrayList<WalletModel> getWalletList(JSONArray walletArray) {
        ArrayList<WalletModel> walletList = new ArrayList<>();
        if (walletArray != null) {
            try {
                for (int i = 0; i < walletArray.length(); i++) {
                    walletList.add(new WalletModel(walletArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return walletList;
    }

    /**
     * Reads subtype, min_cost, sport_id and subtype_image from each data entry, all required. A
     * success value other than "1", or a null response, yields an empty list.
     */
    public static ArrayList<SubTypeModel> getSubTypeListFromJson(JSONObject response) {
        ArrayList<SubTypeModel> subTypeArrayList = new ArrayList<>();
        if (response != null) {
            try {
                if (response.getString("success").equalsIgnoreCase("1")) {
                    JSONArray dataArray = response.getJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject sportsJson = dataArray.getJSONObject(i);
                        SubTypeModel subTypeModel = new SubTypeModel();
                        subTypeModel.setSubtype_name(sportsJson.getString("subtype"));
                        subTypeModel.setSubtype_min_cost(sportsJson.getString("min_cost"));
                        subTypeModel.setSubtype_sport_id(sportsJson.getString("sport_id"));
                        subTypeModel.setSubtype_image(sportsJson.getString("subtype_image"));
                        subTypeArrayList.add(subTypeModel);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return subTypeArrayList;
    }


    /**
     * Returns a list typed as Object whose entries are all SearchSubTypeModel, so callers must
     * cast them. count falls back to "0" and sport_id to null, while image, starting_from and
     * subtype are required. A null array gives an empty list.
     */
    public static ArrayList<Object> getSearchSubTypeList(JSONArray response) {
        ArrayList<Object> subTypeArrayList = new ArrayList<>();
        if (response != null) {
            try {
                for (int i = 0; i < response.length(); i++) {
                    JSONObject jsonObject = response.getJSONObject(i);
                    SearchSubTypeModel searchSubTypeModel = new SearchSubTypeModel();
                    searchSubTypeModel.setCount(jsonObject.isNull("count") ? "0" : jsonObject.getString("count"));
                    searchSubTypeModel.setSport_id(jsonObject.isNull("sport_id") ? null : jsonObject.getString("sport_id"));
                    searchSubTypeModel.setImage(jsonObject.getString("image"));
                    searchSubTypeModel.setStarting_from(jsonObject.getString("starting_from"));
                    searchSubTypeModel.setSubtype(jsonObject.getString("subtype"));
                    subTypeArrayList.add(searchSubTypeModel);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return subTypeArrayList;
    }

    /**
     * Entries are SearchRecentViewedModel held in an Object list. Every key except
     * parent_service_id is required, so the first incomplete entry ends the list. A null array
     * gives an empty list.
     */
    public static ArrayList<Object> getSearchRecentViewedList(JSONArray response) {
        ArrayList<Object> subTypeArrayList = new ArrayList<>();
        if (response != null) {
            try {
                for (int i = 0; i < response.length(); i++) {
                    JSONObject jsonObject = response.getJSONObject(i);
                    SearchRecentViewedModel recentViewedModel = new SearchRecentViewedModel();
                    recentViewedModel.setSubtype(jsonObject.getString("subtype"));
                    recentViewedModel.setProvider_id(jsonObject.getString("provider_id"));
                    recentViewedModel.setProvider_name(jsonObject.getString("provider_name"));
                    recentViewedModel.setService_id(jsonObject.getString("service_id"));
                    recentViewedModel.setParent_service_id(jsonObject.isNull("parent_service_id") ? null : jsonObject.getString("parent_service_id"));
                    recentViewedModel.setService_image(jsonObject.getString("service_image"));
                    recentViewedModel.setService_name(jsonObject.getString("service_name"));
                    recentViewedModel.setService_price(jsonObject.getString("service_price"));
                    recentViewedModel.setLocality(jsonObject.getString("locality"));
                    subTypeArrayList.add(recentViewedModel);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return subTypeArrayList;
    }

    /**
     * Each entry becomes one SearchResultModel tagged with the literal type "provider_list". It
     * carries the subtype, the count text, and its nested provider_list parsed by
     * getSearchProviderModel. subtype, count and provider_list are required.
     */
    public static ArrayList<SearchResultModel> getSearchProviderList(JSONArray response) {
        ArrayList<SearchResultModel> searchResultArrayList = new ArrayList<>();
        if (response != null) {
            try {
                for (int i = 0; i < response.length(); i++) {
                    JSONObject jsonObject = response.getJSONObject(i);
                    searchResultArrayList.add(new SearchResultModel("provider_list", jsonObject.getString("subtype"),
                            jsonObject.getString("count"),
                            getSearchProviderModel(jsonObject.getJSONArray("provider_list"))));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return searchResultArrayList;

    }

    /**
     * Builds SearchProviderModels inside an Object list, in array order. parent_service_id and
     * service_name may be null, and the other six keys are required. service_ids is kept as plain
     * text. A null array gives an empty list.
     */
    public static ArrayList<Object> getSearchProviderModel(JSONArray response) {
        ArrayList<Object> searchResultList = new ArrayList<>();
        if (response != null) {
            try {
                for (int i = 0; i < response.length(); i++) {
                    JSONObject jsonObject = response.getJSONObject(i);
                    SearchProviderModel searchProviderModel = new SearchProviderModel();
                    searchProviderModel.setProvider_id(jsonObject.getString("provider_id"));
                    searchProviderModel.setProvider_name(jsonObject.getString("provider_name"));
                    searchProviderModel.setParent_service_id(jsonObject.isNull("parent_service_id") ? null : jsonObject.getString("parent_service_id"));
                    searchProviderModel.setService_ids(jsonObject.getString("service_ids"));
                    searchProviderModel.setImage(jsonObject.getString("image"));
                    searchProviderModel.setStarting_from(jsonObject.getString("starting_from"));
                    searchProviderModel.setLocality(jsonObject.getString("locality"));
                    searchProviderModel.setService_name(jsonObject.isNull("service_name") ? null : jsonObject.getString("service_name"));
                    searchResultList.add(searchProviderModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return searchResultList;

    }

    /**
     * player_id, dp_image, fb_id and name are all required here, including dp_image, which the
     * other player parsers treat as optional. The models are returned in an Object list.
     */
    public static ArrayList<Object> getSearchPlayerList(JSONArray response) {
        ArrayList<Object> searchPlayerArrayList = new ArrayList<>();
        if (response != null) {
            try {
                for (int i = 0; i < response.length(); i++) {
                    JSONObject jsonObject = response.getJSONObject(i);
                    UserModel userModel = new UserModel();
                    userModel.setUser_id(jsonObject.getString("player_id"));
                    userModel.setDp_image(jsonObject.getString("dp_image"));
                    userModel.setFb_id(jsonObject.getString("fb_id"));
                    userModel.setName(jsonObject.getString("name"));
                    searchPlayerArrayList.add(userModel);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return searchPlayerArrayList;
    }

    /**
     * is_added falls back to "1". sport_id, sport_name and each sport's subtype_list are required.
     * The subtype expression re-reads the same entry through response.data, and that entry is the
     * same object as sportJson.
     */
    public static ArrayList<BookSportModel> getBookSportListFromJson(JSONObject response) {
        ArrayList<BookSportModel> bookSportList = new ArrayList<>();
        if (response != null) {
            try {
                if (response.getString("success").equalsIgnoreCase("1")) {
                    JSONArray sportArray = response.getJSONArray("data");
                    for (int i = 0; i < sportArray.length(); i++) {
                        JSONObject sportJson = sportArray.getJSONObject(i);
                        BookSportModel bookSportModel = new BookSportModel();
                        bookSportModel.setSport_id(sportJson.getString("sport_id"));
                        bookSportModel.setSport_name(sportJson.getString("sport_name"));
                        bookSportModel.setIs_added(sportJson.isNull("is_added") ? "1" : sportJson.getString("is_added"));
                        bookSportModel.setSport_subtype_list(getBookSubTypeListFromJson(response.getJSONArray("data").getJSONObject(i).getJSONArray("subtype_list")));
                        bookSportList.add(bookSportModel);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return bookSportList;
    }

    /**
     * Reads offer_data under the success check and passes each element to the BookingOfferModel
     * constructor in order. A null response or another success value gives an empty list.
     */
    public static ArrayList<BookingOfferModel> getBookingOffers(JSONObject response) {
        ArrayList<BookingOfferModel> offerList = new ArrayList<>();
        if (response != null) {
            try {
                if (response.getString("success").equalsIgnoreCase("1")) {
                    JSONArray offerArray = response.getJSONArray("offer_data");
                    for (int i = 0; i < offerArray.length(); i++) {
                        offerList.add(new BookingOfferModel(offerArray.getJSONObject(i)));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return offerList;
    }

    /**
     * Called only from getBookSportListFromJson. subtype, booking_type, starting_from and
     * service_type are required. insta_booking and offer_value fall back to "0", and subtype_icon,
     * which fills the image, falls back to null. A failure stops this sport's subtype list but not
     * the outer sport loop, because the exception is caught here.
     */
    private static ArrayList<SubTypeModel> getBookSubTypeListFromJson(JSONArray subTypeListArray) {
        ArrayList<SubTypeModel> subTypeList = new ArrayList<>();
        if (subTypeListArray != null) {
            try {
                for (int i = 0; i < subTypeListArray.length(); i++) {
                    JSONObject jsonObject = subTypeListArray.getJSONObject(i);
                    SubTypeModel subTypeModel = new SubTypeModel();
                    subTypeModel.setSubtype_name(jsonObject.getString("subtype"));
                    subTypeModel.setSubtype_instant_booking(jsonObject.isNull("insta_booking") ? "0" : jsonObject.getString("insta_booking"));
                    subTypeModel.setSubtype_booking_type(jsonObject.getString("booking_type"));
                    subTypeModel.setSubtype_offer_value(jsonObject.isNull("offer_value") ? "0" : jsonObject.getString("offer_value"));
                    subTypeModel.setSubtype_starting_from(jsonObject.getString("starting_from"));
                    subTypeModel.setSubtype_service_type(jsonObject.getString("service_type"));
                    subTypeModel.setSubtype_image(jsonObject.isNull("subtype_icon") ? null : jsonObject.getString("subtype_icon"));
                    subTypeList.add(subTypeModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return subTypeList;
    }

    /**
     * Reads plain string elements in order. A null array throws NullPointerException, which is not
     * caught.
     */
    public static ArrayList<String> getSubTypeList(JSONArray subTypeListArray) {
        ArrayList<String> subTypeList = new ArrayList<>();
        try {
            for (int i = 0; i < subTypeListArray.length(); i++) {
                subTypeList.add(subTypeListArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return subTypeList;
    }

    /**
     * Passes each element to the AmenitiesModel constructor. A null array gives an empty list, and
     * a non-object element ends the list.
     */
    public static ArrayList<AmenitiesModel> getAmenities(JSONArray amenitiesArrays) {
        ArrayList<AmenitiesModel> amenitiesList = new ArrayList<>();
        if (amenitiesArrays != null) {
            try {
                for (int i = 0; i < amenitiesArrays.length(); i++) {
                    amenitiesList.add(new AmenitiesModel(amenitiesArrays.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return amenitiesList;
    }

    /**
     * sport_name and skill are required. skill is also parsed as an int index into
     * LeftDrawerConstant.myImageList to pick the colour id, so skill "2" selects myImageList[2]. A
     * non-numeric skill throws NumberFormatException, and a value outside the array's range throws
     * ArrayIndexOutOfBoundsException. Neither is caught here, so both reach the caller.
     */
    public static ArrayList<SportModel> getMySportsFromJson(JSONArray response) {
        ArrayList<SportModel> sportsList = new ArrayList<>();
        if (response != null) {
            try {
                for (int i = 0; i < response.length(); i++) {
                    SportModel sportsModel = new SportModel();
                    sportsModel.setSport_Name(response.getJSONObject(i).getString("sport_name"));
                    sportsModel.setSportSkill(response.getJSONObject(i).getString("skill"));
                    sportsModel.setSport_id(response.getJSONObject(i).isNull("sport_id") ? "" : response.getJSONObject(i).getString("sport_id"));
                    sportsModel.setSportsImage(response.getJSONObject(i).isNull("image") ? "" : response.getJSONObject(i).getString("image"));
                    sportsModel.setIs_primary(response.getJSONObject(i).isNull("is_primary") ? null : response.getJSONObject(i).getString("is_primary"));

                    sportsModel.setColorid(LeftDrawerConstant.myImageList[Integer.parseInt(response.getJSONObject(i).getString("skill"))]);
                    sportsList.add(sportsModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return sportsList;
    }

    /**
     * Only sport_name is required. sport_id falls back to empty text, is_primary to "0" and
     * is_locality_needed to "1".
     */
    public static ArrayList<SportModel> getFeedSportsFromJson(JSONArray response) {
        ArrayList<SportModel> sportsList = new ArrayList<>();
        if (response != null) {
            try {
                for (int i = 0; i < response.length(); i++) {
                    SportModel sportsModel = new SportModel();
                    sportsModel.setSport_Name(response.getJSONObject(i).getString("sport_name"));
                    sportsModel.setSport_id(response.getJSONObject(i).isNull("sport_id") ? "" : response.getJSONObject(i).getString("sport_id"));
                    sportsModel.setIs_primary(response.getJSONObject(i).isNull("is_primary") ? "0" : response.getJSONObject(i).getString("is_primary"));
                    sportsModel.setIs_locality_needed(response.getJSONObject(i).isNull("is_locality_needed") ? "1" : response.getJSONObject(i).getString("is_locality_needed"));

                    sportsList.add(sportsModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return sportsList;
    }


    /**
     * Each slot's available, name, total and price fall back to empty text, and blocked falls back
     * to "0". The whole slot object is also passed to getInventoryList, which catches its own
     * errors, so a slot without an inventory list still appears here with an empty inventory.
     */
    public static ArrayList<ProviderSlotModel> getSlotsList(JSONArray slotsArray) {
        ArrayList<ProviderSlotModel> slotsList = new ArrayList<>();
        if (slotsArray != null) {
            try {
                for (int i = 0; i < slotsArray.length(); i++) {
                    ProviderSlotModel slotModel = new ProviderSlotModel();
                    slotModel.setSlot_available(slotsArray.getJSONObject(i).isNull("available") ? "" : slotsArray.getJSONObject(i).getString("available"));
                    slotModel.setSlot_blocked(slotsArray.getJSONObject(i).isNull("blocked") ? "0" : slotsArray.getJSONObject(i).getString("blocked"));
                    slotModel.setSlot_name(slotsArray.getJSONObject(i).isNull("slot_name") ? "" : slotsArray.getJSONObject(i).getString("slot_name"));
                    slotModel.setSlot_total_available(slotsArray.getJSONObject(i).isNull("total_available") ? "" : slotsArray.getJSONObject(i).getString("total_available"));
                    slotModel.setSlot_price(slotsArray.getJSONObject(i).isNull("price") ? "" : slotsArray.getJSONObject(i).getString("price"));
                    slotModel.setInventoryList(getInventoryList(slotsArray.getJSONObject(i)));

                    slotsList.add(slotModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return slotsList;
    }

    /**
     * Each inventory item is built from both its own object and the enclosing slot object, so
     * SlotInventoryModel receives slot-level values too. A slot without inventory_list gives an
     * empty list, because the JSONException is caught here rather than in getSlotsList. A null
     * slot object throws NullPointerException, which is not caught.
     */
    public static ArrayList<SlotInventoryModel> getInventoryList(JSONObject slotObject) {
        ArrayList<SlotInventoryModel> inventoryArrayList = new ArrayList<>();
        try {
            JSONArray inventoryArray = slotObject.getJSONArray("inventory_list");
            if (inventoryArray != null) {
                for (int i = 0; i < inventoryArray.length(); i++) {
                    inventoryArrayList.add(new SlotInventoryModel(inventoryArray.getJSONObject(i), slotObject));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return inventoryArrayList;
    }

    /**
     * Maps each slot object to a SlotModel with Gson, matching JSON keys to field names, and
     * builds a new Gson instance for each element. A null array gives an empty list. Gson's own
     * runtime exceptions are not caught.
     */
    public static ArrayList<SlotModel> getServicesSlotList(JSONArray slotArray) {
        ArrayList<SlotModel> slotsList = new ArrayList<>();
        if (slotArray != null) {
            try {
                for (int i = 0; i < slotArray.length(); i++) {
                    slotsList.add(new GsonBuilder().create().fromJson(slotArray.getJSONObject(i).toString(), SlotModel.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return slotsList;
    }


    /**
     * A null input returns null rather than an empty model. Otherwise the object's JSON text is
     * mapped to a SlotModel with Gson, and Gson exceptions reach the caller.
     */
    public static SlotModel getAvailableSlot(JSONObject jsonObject) {
        return jsonObject != null ? new GsonBuilder().create().fromJson(jsonObject.toString(), SlotModel.class) : null;
    }

    /**
     * Maps each booking through getBookingDetails, which catches its own errors. Only a non-object
     * element stops this loop. A null array gives an empty list.
     */
    public static ArrayList<PaymentModel> getMyBookingList(JSONArray bookingArray) {
        ArrayList<PaymentModel> paymentList = new ArrayList<>();
        if (bookingArray != null) {
            try {
                for (int i = 0; i < bookingArray.length(); i++) {
                    paymentList.add(getBookingDetails(bookingArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return paymentList;
    }

    /**
     * provider_id, package_id, package_name, payment_status, provider_name, service_id,
     * service_name, book_date, transaction_date, booking_status and booking_status_date are
     * required. unit fills the person count and price fills the total price. wallet_applied falls
     * back to "0", and the other optional fields fall back to null. A JSONException leaves the
     * model filled up to the failing key.
     */
    public static PaymentModel getBookingDetails(JSONObject bookingObject) {
        PaymentModel paymentModel = new PaymentModel();

        try {
            paymentModel.setPay_booked_id(bookingObject.isNull("booking_id") ? null : bookingObject.getString("booking_id"));
            paymentModel.setPay_provider_id(bookingObject.getString("provider_id"));
            paymentModel.setPay_package_id(bookingObject.getString("package_id"));
            paymentModel.setPay_package_name(bookingObject.getString("package_name"));
            paymentModel.setPay_payment_status(bookingObject.getString("payment_status"));
            paymentModel.setPay_provider_name(bookingObject.getString("provider_name"));
            paymentModel.setPay_service_id(bookingObject.getString("service_id"));
            paymentModel.setPay_parent_service_id(bookingObject.isNull("parent_service_id") ? null : bookingObject.getString("parent_service_id"));
            paymentModel.setPay_service_name(bookingObject.getString("service_name"));
            paymentModel.setPay_for_date(bookingObject.getString("book_date"));
            paymentModel.setPay_transaction_date(bookingObject.getString("transaction_date"));
            paymentModel.setPay_booking_status(bookingObject.getString("booking_status"));
            paymentModel.setPay_booking_status_date(bookingObject.getString("booking_status_date"));
            paymentModel.setPay_paid_cost(bookingObject.isNull("cost_paid") ? null : bookingObject.getString("cost_paid"));
            paymentModel.setPay_cost_shown(bookingObject.isNull("cost_shown") ? null : bookingObject.getString("cost_shown"));
            paymentModel.setPay_service_image(bookingObject.isNull("image") ? null : bookingObject.getString("image"));
            paymentModel.setPay_mode_of_payment(bookingObject.isNull("mode_of_payment") ? null : bookingObject.getString("mode_of_payment"));
            paymentModel.setPay_person_count(bookingObject.isNull("unit") ? null : bookingObject.getString("unit"));
            paymentModel.setPay_convenience_fees(bookingObject.isNull("convenience_fees") ? null : bookingObject.getString("convenience_fees"));
            paymentModel.setPay_commission(bookingObject.isNull("commission") ? null : bookingObject.getString("commission"));
            paymentModel.setPay_total_price(bookingObject.isNull("price") ? null : bookingObject.getString("price"));
            paymentModel.setPay_discount(bookingObject.isNull("discount") ? null : bookingObject.getString("discount"));
            paymentModel.setIs_pass_used(bookingObject.isNull("is_pass_used") ? null : bookingObject.getString("is_pass_used"));
            paymentModel.setUnlock_status(bookingObject.isNull("unlock_status") ? null : bookingObject.getString("unlock_status"));

            paymentModel.setPay_paytm_transaction_id(bookingObject.isNull("paytm_transaction_id") ? null : bookingObject.getString("paytm_transaction_id"));
            paymentModel.setPay_wallet_applied(bookingObject.isNull("wallet_applied") ? "0" : bookingObject.getString("wallet_applied"));
            paymentModel.setPay_slot_name(bookingObject.isNull("slot_names") ? null : bookingObject.getString("slot_names"));
            // The slot_data and status_list arrays go to their helpers. An absent key passes null,
            // and the helper then returns an empty list.
            paymentModel.setPay_bookedSlotList(getBookedSlotList(bookingObject.isNull("slot_data") ? null : bookingObject.getJSONArray("slot_data")));
            paymentModel.setBooking_status_list(getBookingStatusList(bookingObject.isNull("status_list") ? null : bookingObject.getJSONArray("status_list")));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return paymentModel;
    }

    /**
     * status and count are required in each element. Each pair becomes one BookingStatus, in array
     * order. A null array gives an empty list.
     */
    public static ArrayList<BookingStatus> getBookingStatusList(JSONArray statusArray) {
        ArrayList<BookingStatus> bookingStatusList = new ArrayList<>();
        if (statusArray != null) {
            try {
                for (int i = 0; i < statusArray.length(); i++) {
                    bookingStatusList.add(new BookingStatus(statusArray.getJSONObject(i).getString("status"), statusArray.getJSONObject(i).getString("count")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return bookingStatusList;
    }

    /**
     * Compared with getBookingDetails, this reads transaction and order data, coordinates,
     * customer details and package duration. mode falls back to "Online". transaction_id and
     * transaction_amount fall back to "0", and the customer fields fall back to empty text. The
     * booked slots come from inventory_list rather than slot_data.
     */
    public static PaymentModel getBookingDetailsV4(JSONObject bookingObject) {
        PaymentModel paymentModel = new PaymentModel();
        try {
            paymentModel.setPay_booked_id(bookingObject.isNull("booking_id") ? null : bookingObject.getString("booking_id"));
            paymentModel.setPay_provider_id(bookingObject.getString("provider_id"));
            paymentModel.setPay_package_id(bookingObject.getString("package_id"));
            paymentModel.setPay_provider_name(bookingObject.getString("provider_name"));
            paymentModel.setPay_service_id(bookingObject.getString("service_id"));
            paymentModel.setPay_parent_service_id(bookingObject.isNull("parent_service_id") ? null : bookingObject.getString("parent_service_id"));
            paymentModel.setPay_service_name(bookingObject.getString("service_name"));
            paymentModel.setPay_transaction_id(bookingObject.isNull("transaction_id") ? "0" : bookingObject.getString("transaction_id"));
            paymentModel.setPay_transaction_amount(bookingObject.isNull("transaction_amount") ? "0" : bookingObject.getString("transaction_amount"));
            paymentModel.setPay_order_id(bookingObject.isNull("order_id") ? null : bookingObject.getString("order_id"));
            paymentModel.setPay_location_lat(bookingObject.isNull("loc_lat") ? null : bookingObject.getString("loc_lat"));
            paymentModel.setPay_location_long(bookingObject.isNull("loc_long") ? null : bookingObject.getString("loc_long"));
            paymentModel.setPay_package_duration(bookingObject.isNull("package_duration") ? null : bookingObject.getString("package_duration"));
            paymentModel.setPay_package_name(bookingObject.isNull("package_name") ? null : bookingObject.getString("package_name"));
            paymentModel.setPay_booking_exclusions(bookingObject.isNull("exclusions") ? null : bookingObject.getString("exclusions"));
            paymentModel.setPay_user_name(bookingObject.isNull("customer_name") ? "" : bookingObject.getString("customer_name"));
            paymentModel.setPay_user_email(bookingObject.isNull("customer_email") ? "" : bookingObject.getString("customer_email"));
            paymentModel.setPay_user_mobile(bookingObject.isNull("customer_mobile") ? "" : bookingObject.getString("customer_mobile"));
            paymentModel.setPay_mode_of_payment(bookingObject.isNull("mode") ? "Online" : bookingObject.getString("mode"));
            paymentModel.setPay_bookedSlotList(getBookedSlotList(bookingObject.isNull("inventory_list") ? null : bookingObject.getJSONArray("inventory_list")));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return paymentModel;
    }

    /**
     * provider_name, service_name, subtype, inventory_name, customer_name, booking_id and
     * transaction_id are required. cost_shown and cost_paid fall back to "0", and the date, slot
     * name, provider id and coordinates fall back to null. event_date fills the event start.
     */
    public static EventModel getEventBookingDetailsV4(JSONObject bookingObject) {
        EventModel eventModel = new EventModel();
        try {
            eventModel.setEvent_selected_provider_id(bookingObject.isNull("provider_id") ? null : bookingObject.getString("provider_id"));
            eventModel.setEvent_provider_name(bookingObject.getString("provider_name"));
            eventModel.setEvent_service_name(bookingObject.getString("service_name"));
            eventModel.setEvent_subtype(bookingObject.getString("subtype"));
            eventModel.setEvent_inventory_name(bookingObject.getString("inventory_name"));
            eventModel.setEvent_slot_name(bookingObject.isNull("slot_name") ? null : bookingObject.getString("slot_name"));
            eventModel.setEvent_customer_name(bookingObject.getString("customer_name"));
            eventModel.setEvent_booking_id(bookingObject.getString("booking_id"));
            eventModel.setEvent_transaction_id(bookingObject.getString("transaction_id"));
            eventModel.setEvent_cost_shown(bookingObject.isNull("cost_shown") ? "0" : bookingObject.getString("cost_shown"));
            eventModel.setEvent_cost_paid(bookingObject.isNull("cost_paid") ? "0" : bookingObject.getString("cost_paid"));
            eventModel.setEvent_start(bookingObject.isNull("event_date") ? null : bookingObject.getString("event_date"));
            eventModel.setEvent_start_loc_lat(bookingObject.isNull("loc_lat") ? null : bookingObject.getString("loc_lat"));
            eventModel.setEvent_start_loc_long(bookingObject.isNull("loc_long") ? null : bookingObject.getString("loc_long"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return eventModel;
    }

    /**
     * Passes each element to the BookedSlotInventoryModel constructor. A null array gives an empty
     * list.
     */
    public static ArrayList<BookedSlotInventoryModel> getBookedSlotList(JSONArray slotArray) {
        ArrayList<BookedSlotInventoryModel> slotList = new ArrayList<>();
        if (slotArray != null) {
            try {
                for (int i = 0; i < slotArray.length(); i++) {
                    slotList.add(new BookedSlotInventoryModel(slotArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return slotList;
    }

    /**
     * Passes each element to the SlotAvailablityModel constructor in order. A null array gives an
     * empty list.
     */
    public static ArrayList<SlotAvailablityModel> getSlotCheckList(JSONArray bookedSlotsArray) {
        ArrayList<SlotAvailablityModel> slotList = new ArrayList<>();
        if (bookedSlotsArray != null) {
            try {
                for (int i = 0; i < bookedSlotsArray.length(); i++) {
                    slotList.add(new SlotAvailablityModel(bookedSlotsArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return slotList;
    }


    /**
     * Maps each element through getGroupsDetails, which catches its own errors, so only a
     * non-object element stops the loop. A null array gives an empty list.
     */
    public static ArrayList<GroupModel> getGroupsList(JSONArray groupArray) {
        ArrayList<GroupModel> groupArrayList = new ArrayList<>();
        if (groupArray != null) {
            try {
                for (int i = 0; i < groupArray.length(); i++) {
                    groupArrayList.add(getGroupsDetails(groupArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return groupArrayList;

    }

    /**
     * Maps each element through getMyGroupsDetails. A null array gives an empty list, and a
     * non-object element ends the list.
     */
    public static ArrayList<GroupModel> getMyGroupsList(JSONArray groupArray) {
        ArrayList<GroupModel> myGroupArrayList = new ArrayList<>();
        if (groupArray != null) {
            try {
                for (int i = 0; i < groupArray.length(); i++) {
                    myGroupArrayList.add(getMyGroupsDetails(groupArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return myGroupArrayList;
    }

    /**
     * The member count comes from total_count, or 0 when it is absent. The image comes from
     * group_image, or empty text. The request list is parsed through getGroupRequests, but an
     * absent requests key sets it to null rather than to an empty list.
     */
    public static GroupModel getMyGroupsDetails(JSONObject groupObject) {
        GroupModel groupModel = new GroupModel();

        try {
            groupModel.setMembers_count(groupObject.isNull("total_count") ? 0 : groupObject.getInt("total_count"));
            groupModel.setSport_name(groupObject.isNull("sport_name") ? null : groupObject.getString("sport_name"));
            groupModel.setGroup_name(groupObject.isNull("group_name") ? null : groupObject.getString("group_name"));

            groupModel.setFirebase_group_id(groupObject.isNull("firebase_group_id") ? null : groupObject.getString("firebase_group_id"));
            groupModel.setImage_url(groupObject.isNull("group_image") ? "" : groupObject.getString("group_image"));
            groupModel.setSkill(groupObject.isNull("skill") ? null : groupObject.getString("skill"));
            groupModel.setGroup_id(groupObject.isNull("group_id") ? null : groupObject.getString("group_id"));
            groupModel.setGroup_request(groupObject.isNull("requests") ? null : getGroupRequests(groupObject.getJSONArray("requests")));


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return groupModel;
    }

    /**
     * Every key is guarded, so a JSONException here comes only from a wrong type, such as
     * non-numeric text for a getInt field or a non-array members value. The numeric fields
     * (age_min, age_max, coworker_count, mutual_friends_count) fall back to 0. relation and
     * is_admin fall back to "0".
     */
    public static GroupModel getGroupsDetails(JSONObject groupObject) {
        GroupModel groupModel = new GroupModel();

        try {
            groupModel.setDistance(groupObject.isNull("distance") ? null : groupObject.getString("distance"));
            groupModel.setClub_name(groupObject.isNull("club_name") ? null : groupObject.getString("club_name"));
            // members_count wins, count_members is the fallback, and 0 is used when both are
            // absent. Either value must be numeric, or getInt throws.
            groupModel.setMembers_count(groupObject.isNull("members_count") ? groupObject.isNull("count_members") ? 0 : groupObject.getInt("count_members") : groupObject.getInt("members_count"));
            groupModel.setLocality(groupObject.isNull("locality") ? null : groupObject.getString("locality"));
            groupModel.setGender(groupObject.isNull("gender") ? "" : groupObject.getString("gender"));
            groupModel.setAge_max(groupObject.isNull("age_max") ? 0 : groupObject.getInt("age_max"));
            groupModel.setSchool_name(groupObject.isNull("school_name") ? null : groupObject.getString("school_name"));
            groupModel.setSport_name(groupObject.isNull("sport_name") ? null : groupObject.getString("sport_name"));
            groupModel.setGroup_name(groupObject.isNull("group_name") ? null : groupObject.getString("group_name"));
            groupModel.setCoworker_count(groupObject.isNull("coworker_count") ? 0 : groupObject.getInt("coworker_count"));

            groupModel.setRelation(groupObject.isNull("relation") ? "0" : groupObject.getString("relation"));
            groupModel.setCompany_name(groupObject.isNull("company_name") ? null : groupObject.getString("company_name"));
            // The members array text wins, the friends_data array text is the fallback, and the
            // field is null when neither is present.
            groupModel.setMembers(groupObject.isNull("members") ? groupObject.isNull("friends_data") ? null : groupObject.getJSONArray("friends_data").toString() : String.valueOf(groupObject.getJSONArray("members")));
            groupModel.setAge_min(groupObject.isNull("age_min") ? 0 : groupObject.getInt("age_min"));

            groupModel.setFirebase_group_id(groupObject.isNull("firebase_group_id") ? null : groupObject.getString("firebase_group_id"));
            // The image comes from image_url here, whereas getMyGroupsDetails and
            // getGroupsDetailsV4 read group_image.
            groupModel.setImage_url(groupObject.isNull("image_url") ? "" : groupObject.getString("image_url"));
            groupModel.setSkill(groupObject.isNull("skill") ? null : groupObject.getString("skill"));
            groupModel.setGroup_id(groupObject.isNull("group_id") ? null : groupObject.getString("group_id"));
            groupModel.setMutual_friends_count(groupObject.isNull("mutual_friends_count") ? 0 : groupObject.getInt("mutual_friends_count"));
            groupModel.setSport_id(groupObject.isNull("sport_id") ? null : groupObject.getString("sport_id"));
            groupModel.setIs_admin(groupObject.isNull("is_admin") ? "0" : groupObject.getString("is_admin"));
            groupModel.setPublish_type(groupObject.isNull("publish_type") ? null : groupObject.getString("publish_type"));
            groupModel.setLocality_name(groupObject.isNull("locality_name") ? "" : groupObject.getString("locality_name"));
            groupModel.setSport_image(groupObject.isNull("sport_image") ? "" : groupObject.getString("sport_image"));


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return groupModel;
    }


    /**
     * count, friends_count and pending_requests_count are read with getInt and fall back to 0.
     * relation and is_admin fall back to "0". members and event_data are stored as array text, or
     * null. friends_count fills the mutual friends count.
     */
    public static GroupModel getGroupsDetailsV4(JSONObject groupObject) {
        GroupModel groupModel = new GroupModel();

        try {
            groupModel.setMembers_count(groupObject.isNull("count") ? 0 : groupObject.getInt("count"));
            groupModel.setLocality(groupObject.isNull("locality") ? null : groupObject.getString("locality"));
            groupModel.setGroup_name(groupObject.isNull("group_name") ? null : groupObject.getString("group_name"));
            groupModel.setRelation(groupObject.isNull("relation") ? "0" : groupObject.getString("relation"));
            groupModel.setMembers(groupObject.isNull("members") ? null : String.valueOf(groupObject.getJSONArray("members")));
            groupModel.setFirebase_group_id(groupObject.isNull("firebase_group_id") ? null : groupObject.getString("firebase_group_id"));
            groupModel.setImage_url(groupObject.isNull("group_image") ? "" : groupObject.getString("group_image"));
            groupModel.setSkill(groupObject.isNull("skill") ? null : groupObject.getString("skill"));
            groupModel.setGroup_id(groupObject.isNull("group_id") ? null : groupObject.getString("group_id"));
            groupModel.setMutual_friends_count(groupObject.isNull("friends_count") ? 0 : groupObject.getInt("friends_count"));
            groupModel.setSport_id(groupObject.isNull("sport_id") ? null : groupObject.getString("sport_id"));
            groupModel.setSport_name(groupObject.isNull("sport_name") ? null : groupObject.getString("sport_name"));
            groupModel.setIs_admin(groupObject.isNull("is_admin") ? "0" : groupObject.getString("is_admin"));
            groupModel.setPublish_type(groupObject.isNull("publish_type") ? null : groupObject.getString("publish_type"));
            groupModel.setDescription(groupObject.isNull("description") ? null : groupObject.getString("description"));

            groupModel.setEvent_data(groupObject.isNull("event_data") ? null : String.valueOf(groupObject.getJSONArray("event_data")));
            groupModel.setPending_requests_count(groupObject.isNull("pending_requests_count") ? 0 : groupObject.getInt("pending_requests_count"));


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return groupModel;
    }


    /**
     * player_id, fb_id and player_name are required. skill falls back to "1", is_admin and status
     * fall back to "0", and uid falls back to null. uid fills the Firebase id, is_admin fills the
     * host flag, and status fills the group status. A null array gives an empty list.
     */
    public static ArrayList<UserModel> getGroupMembers(JSONArray jsonArray) {
        ArrayList<UserModel> groupMembers = new ArrayList<>();
        if (jsonArray != null) {
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    UserModel userModel = new UserModel();
                    userModel.setUser_id(jsonArray.getJSONObject(i).getString("player_id"));
                    userModel.setFb_id(jsonArray.getJSONObject(i).getString("fb_id"));
                    userModel.setName(jsonArray.getJSONObject(i).getString("player_name"));
                    userModel.setDp_image(jsonArray.getJSONObject(i).isNull("dp_image") ? "" : jsonArray.getJSONObject(i).getString("dp_image"));
                    userModel.setUser_sport_skill(jsonArray.getJSONObject(i).isNull("skill") ? "1" : jsonArray.getJSONObject(i).getString("skill"));
                    userModel.setIsGroupHost(jsonArray.getJSONObject(i).isNull("is_admin") ? "0" : jsonArray.getJSONObject(i).getString("is_admin"));
                    userModel.setGroupStatus(jsonArray.getJSONObject(i).isNull("status") ? "0" : jsonArray.getJSONObject(i).getString("status"));
                    userModel.setUserFirebaseId(jsonArray.getJSONObject(i).isNull("uid") ? null : jsonArray.getJSONObject(i).getString("uid"));
                    groupMembers.add(userModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return groupMembers;
    }

    /**
     * name, player_id and fb_id are required. mutual_friends_count falls back to the text "0", and
     * mutual_friends_name is kept as array text, or null. A null array gives an empty list.
     */
    public static ArrayList<UserModel> getGroupRequests(JSONArray array) {
        ArrayList<UserModel> groupRequests = new ArrayList<>();
        if (array != null) {
            try {
                for (int i = 0; i < array.length(); i++) {
                    UserModel userModel = new UserModel();
                    userModel.setName(array.getJSONObject(i).getString("name"));
                    userModel.setUser_id(array.getJSONObject(i).getString("player_id"));
                    userModel.setFb_id(array.getJSONObject(i).getString("fb_id"));
                    userModel.setDp_image(array.getJSONObject(i).isNull("dp_image") ? "" : array.getJSONObject(i).getString("dp_image"));
                    userModel.setCommon_friend_count(array.getJSONObject(i).isNull("mutual_friends_count") ? "0" : array.getJSONObject(i).getString("mutual_friends_count"));
                    userModel.setMutualFriend(array.getJSONObject(i).isNull("mutual_friends_name") ? null : array.getJSONObject(i).getJSONArray("mutual_friends_name").toString());
                    groupRequests.add(userModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return groupRequests;
    }


    /**
     * mainCategory is copied unchanged onto each sport. sport_id, sport_name, category, image and
     * skill are all required, so the first incomplete entry ends the list.
     */
    public static ArrayList<SportModel> getSportsFromJson(JSONArray response, String mainCategory) {
        ArrayList<SportModel> sportsList = new ArrayList<>();
        if (response != null) {
            try {
                for (int i = 0; i < response.length(); i++) {
                    SportModel sportsModel = new SportModel();
                    sportsModel.setSport_id(response.getJSONObject(i).getString("sport_id"));
                    sportsModel.setSport_Name(response.getJSONObject(i).getString("sport_name"));
                    sportsModel.setSport_category(response.getJSONObject(i).getString("category"));
                    sportsModel.setSportMainCategory(mainCategory);
                    sportsModel.setSportsImage(response.getJSONObject(i).getString("image"));
                    sportsModel.setSportSkill(response.getJSONObject(i).getString("skill"));

                    sportsList.add(sportsModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return sportsList;
    }

    /**
     * Reads only sport_id and sport_name, and both are required. A null array gives an empty list.
     */
    public static ArrayList<SportModel> getGameSportsFromJson(JSONArray response) {
        ArrayList<SportModel> sportsList = new ArrayList<>();
        if (response != null) {
            try {
                for (int i = 0; i < response.length(); i++) {
                    SportModel sportsModel = new SportModel();
                    sportsModel.setSport_id(response.getJSONObject(i).getString("sport_id"));
                    sportsModel.setSport_Name(response.getJSONObject(i).getString("sport_name"));

                    sportsList.add(sportsModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return sportsList;
    }

    /**
     * bg_image, offer_name, ranking, redirect_type and redirect_value are all required. ranking is
     * kept as text, and the list keeps array order without sorting by it.
     */
    public static ArrayList<ExploreBannersModel> getExploreBannerListFromJsonArray(JSONArray response) {
        ArrayList<ExploreBannersModel> bannerList = new ArrayList<>();
        if (response != null) {
            try {
                for (int i = 0; i < response.length(); i++) {
                    ExploreBannersModel ebm = new ExploreBannersModel();
                    ebm.setEbm_bg_image(response.getJSONObject(i).getString("bg_image"));
                    ebm.setEbm_offer_name(response.getJSONObject(i).getString("offer_name"));
                    ebm.setEbm_ranking(response.getJSONObject(i).getString("ranking"));
                    ebm.setEbm_redirect_type(response.getJSONObject(i).getString("redirect_type"));
                    ebm.setEbm_redirect_value(response.getJSONObject(i).getString("redirect_value"));

                    bannerList.add(ebm);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return bannerList;
    }

    /**
     * locality_id falls back to empty text. name fills the location name and location fills the
     * address. getLocationModels maps city and locality to those same two fields instead.
     */
    public static ArrayList<LocationModel> saveLocationListInFrontend(JSONObject response) {
        ArrayList<LocationModel> locationModelArrayList = new ArrayList<>();
        if (response != null) {
            try {
                if (response.getString("success").equalsIgnoreCase("1")) {
                    JSONArray dataArray = response.getJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject locationJson = dataArray.getJSONObject(i);
                        LocationModel locationModel = new LocationModel();
                        locationModel.setLocation_id(locationJson.isNull("locality_id") ? "" : locationJson.getString("locality_id"));
                        locationModel.setLatitude(locationJson.getString("loc_lat"));
                        locationModel.setLongitude(locationJson.getString("loc_long"));
                        locationModel.setLocation_name(locationJson.getString("name"));
                        locationModel.setLocation_address(locationJson.getString("location"));
                        locationModelArrayList.add(locationModel);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return locationModelArrayList;
    }


    /**
     * id, loc_lat, loc_long, city and locality are required. city fills the location name and
     * locality fills the address.
     */
    public static ArrayList<LocationModel> getLocationModels(JSONObject response) {
        ArrayList<LocationModel> locationModelArrayList = new ArrayList<>();
        if (response != null) {
            try {
                if (response.getString("success").equalsIgnoreCase("1")) {
                    JSONArray dataArray = response.getJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject locationJson = dataArray.getJSONObject(i);
                        LocationModel locationModel = new LocationModel();
                        locationModel.setLocation_id(locationJson.getString("id"));
                        locationModel.setLatitude(locationJson.getString("loc_lat"));
                        locationModel.setLongitude(locationJson.getString("loc_long"));
                        locationModel.setLocation_name(locationJson.getString("city"));
                        locationModel.setLocation_address(locationJson.getString("locality"));
                        locationModelArrayList.add(locationModel);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return locationModelArrayList;
    }

    /**
     * Each player starts unselected. dp_image, distance and skill fall back to empty text. A null
     * array throws NullPointerException, which is not caught.
     */
    public static ArrayList<UserModel> getEventSuggestedPlayers(JSONArray array) {
        ArrayList<UserModel> eventSuggestedPlayers = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject suggestionJson = array.getJSONObject(i);
                UserModel userModel = new UserModel();
                userModel.setUser_id(suggestionJson.getString("player_id"));
                userModel.setName(suggestionJson.getString("name"));
                userModel.setFb_id(suggestionJson.getString("fb_id"));
                userModel.setDp_image(suggestionJson.isNull("dp_image") ? "" : suggestionJson.getString("dp_image"));
                userModel.setDistance(suggestionJson.isNull("distance") ? "" : suggestionJson.getString("distance"));
                userModel.setUser_sport_skill(suggestionJson.isNull("skill") ? "" : suggestionJson.getString("skill"));
                userModel.setSelected(false);
                eventSuggestedPlayers.add(userModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return eventSuggestedPlayers;
    }

    /**
     * Passes each element to the EventRequestModel constructor. A null array gives an empty list.
     */
    public static ArrayList<EventRequestModel> getEventRequests(JSONArray array) {
        ArrayList<EventRequestModel> eventRequests = new ArrayList<>();
        if (array != null) {
            try {
                for (int i = 0; i < array.length(); i++) {
                    eventRequests.add(new EventRequestModel(array.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return eventRequests;
    }

    /**
     * player_id and fb_id are required. player_name, dp_image and distance fall back to empty
     * text. A null array throws NullPointerException.
     */
    public static ArrayList<UserModel> getEventRequestPlayers(JSONArray array) {
        ArrayList<UserModel> eventRequestPlayers = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject requestJson = array.getJSONObject(i);
                UserModel userModel = new UserModel();
                userModel.setUser_id(requestJson.getString("player_id"));
                userModel.setName(requestJson.isNull("player_name") ? "" : requestJson.getString("player_name"));
                userModel.setFb_id(requestJson.getString("fb_id"));
                userModel.setDp_image(requestJson.isNull("dp_image") ? "" : requestJson.getString("dp_image"));
                userModel.setDistance(requestJson.isNull("distance") ? "" : requestJson.getString("distance"));
                // count_mutual holds a count, and it is stored in the mutual friend field as text,
                // with "0" as the fallback. Other parsers put array text in that field.
                userModel.setMutualFriend(requestJson.isNull("count_mutual") ? "0" : requestJson.getString("count_mutual"));
                // The connection status is set to "0" whatever the payload holds.
                userModel.setUser_connection_status("0");
                eventRequestPlayers.add(userModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return eventRequestPlayers;
    }


    /**
     * player_id and fb_id are required. dp_image and distance fall back to empty text. A null
     * array throws NullPointerException.
     */
    public static ArrayList<NearByPlayerModel> getNearBySuggestedPlayers(JSONArray array) {
        ArrayList<NearByPlayerModel> suggestedPlayers = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject suggestionJson = array.getJSONObject(i);
                NearByPlayerModel nearByPlayerModel = new NearByPlayerModel();
                nearByPlayerModel.setUser_id(suggestionJson.getString("player_id"));
                // player_name wins. name is the fallback, and it is required when player_name is
                // absent.
                nearByPlayerModel.setName(suggestionJson.isNull("player_name") ? suggestionJson.getString("name") : suggestionJson.getString("player_name"));
                nearByPlayerModel.setFb_id(suggestionJson.getString("fb_id"));
                nearByPlayerModel.setDp_image(suggestionJson.isNull("dp_image") ? "" : suggestionJson.getString("dp_image"));
                nearByPlayerModel.setDistance(suggestionJson.isNull("distance") ? "" : suggestionJson.getString("distance"));
                // common_friends becomes a list of UserModel through getCommonPlayers, or null
                // when absent.
                nearByPlayerModel.setCommon_friends(suggestionJson.isNull("common_friends") ? null : getCommonPlayers(suggestionJson.getJSONArray("common_friends")));
                suggestedPlayers.add(nearByPlayerModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return suggestedPlayers;
    }

    /**
     * Like getNearBySuggestedPlayers, but rem_friend_count fills the common friend count (empty
     * text when absent), and the friends array, not common_friends, feeds the common friend list.
     */
    public static ArrayList<NearByPlayerModel> getBroadcastClickedPlayers(JSONArray array) {
        ArrayList<NearByPlayerModel> suggestedPlayers = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject suggestionJson = array.getJSONObject(i);
                NearByPlayerModel nearByPlayerModel = new NearByPlayerModel();
                nearByPlayerModel.setUser_id(suggestionJson.getString("player_id"));
                nearByPlayerModel.setName(suggestionJson.isNull("player_name") ? suggestionJson.getString("name") : suggestionJson.getString("player_name"));
                nearByPlayerModel.setFb_id(suggestionJson.getString("fb_id"));
                nearByPlayerModel.setDp_image(suggestionJson.isNull("dp_image") ? "" : suggestionJson.getString("dp_image"));
                nearByPlayerModel.setDistance(suggestionJson.isNull("distance") ? "" : suggestionJson.getString("distance"));
                nearByPlayerModel.setCommon_friend_count(suggestionJson.isNull("rem_friend_count") ? "" : suggestionJson.getString("rem_friend_count"));
                nearByPlayerModel.setCommon_friends(suggestionJson.isNull("friends") ? null : getCommonPlayers(suggestionJson.getJSONArray("friends")));
                suggestedPlayers.add(nearByPlayerModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return suggestedPlayers;
    }

    /**
     * Same keys as getBroadcastClickedPlayers, but it builds UserModels and keeps friends as array
     * text in the mutual friend field instead of parsing it.
     */
    public static ArrayList<UserModel> getBroadcastClickedPlayersList(JSONArray array) {
        ArrayList<UserModel> suggestedPlayers = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject suggestionJson = array.getJSONObject(i);
                UserModel nearByPlayerModel = new UserModel();
                nearByPlayerModel.setUser_id(suggestionJson.getString("player_id"));
                nearByPlayerModel.setName(suggestionJson.isNull("player_name") ? suggestionJson.getString("name") : suggestionJson.getString("player_name"));
                nearByPlayerModel.setFb_id(suggestionJson.getString("fb_id"));
                nearByPlayerModel.setDp_image(suggestionJson.isNull("dp_image") ? "" : suggestionJson.getString("dp_image"));
                nearByPlayerModel.setDistance(suggestionJson.isNull("distance") ? "" : suggestionJson.getString("distance"));
                nearByPlayerModel.setCommon_friend_count(suggestionJson.isNull("rem_friend_count") ? "" : suggestionJson.getString("rem_friend_count"));
                nearByPlayerModel.setMutualFriend(suggestionJson.isNull("friends") ? null : suggestionJson.getJSONArray("friends").toString());
                suggestedPlayers.add(nearByPlayerModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return suggestedPlayers;
    }

    /**
     * player_id and fb_id are required. player_name wins over name, and dp_image falls back to
     * empty text. getCommonPlayers catches its own JSONException, so the callers' loops continue
     * with a shorter friend list. A null array throws NullPointerException.
     */
    public static ArrayList<UserModel> getCommonPlayers(JSONArray array) {
        ArrayList<UserModel> suggestedPlayers = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject suggestionJson = array.getJSONObject(i);
                UserModel nearByPlayerModel = new UserModel();
                nearByPlayerModel.setUser_id(suggestionJson.getString("player_id"));
                nearByPlayerModel.setName(suggestionJson.isNull("player_name") ? suggestionJson.getString("name") : suggestionJson.getString("player_name"));
                nearByPlayerModel.setFb_id(suggestionJson.getString("fb_id"));
                nearByPlayerModel.setDp_image(suggestionJson.isNull("dp_image") ? "" : suggestionJson.getString("dp_image"));
                suggestedPlayers.add(nearByPlayerModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return suggestedPlayers;
    }


    /**
     * Every key except host_dp_image is required, including skill and the players_going array. A
     * null array throws NullPointerException, and the first incomplete entry ends the list.
     */
    public static ArrayList<EventModel> getEventSuggestedEvent(JSONArray array) {
        ArrayList<EventModel> suggestedEvents = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject suggestionJson = array.getJSONObject(i);
                EventModel nearByEventModel = new EventModel();
                nearByEventModel.setEvent_description(suggestionJson.getString("description"));
                nearByEventModel.setEvent_distance(suggestionJson.getString("distance"));
                nearByEventModel.setEvent_start(suggestionJson.getString("event_date"));
                nearByEventModel.setEvent_id(suggestionJson.getString("event_id"));
                nearByEventModel.setEvent_timing(suggestionJson.getString("event_time"));
                nearByEventModel.setEvent_host_fb_id(suggestionJson.getString("host_fb_id"));
                nearByEventModel.setEvent_host_dp_image(suggestionJson.isNull("host_dp_image") ? "" : suggestionJson.getString("host_dp_image"));
                nearByEventModel.setEvent_host_id(suggestionJson.getString("host_id"));
                nearByEventModel.setEvent_host(suggestionJson.getString("host_name"));
                nearByEventModel.setEvent_locality(suggestionJson.getString("locality"));
                nearByEventModel.setEvent_player_relation(suggestionJson.getString("player_event_relation"));
                nearByEventModel.setEvent_sport_id(suggestionJson.getString("sport_id"));
                nearByEventModel.setEvent_sport_image(suggestionJson.getString("image"));
                nearByEventModel.setEvent_sport_name(suggestionJson.getString("sport_name"));
                nearByEventModel.setEvent_sport_skill(suggestionJson.getString("skill"));
                nearByEventModel.setEvent_players_going(suggestionJson.getJSONArray("players_going").toString());
                suggestedEvents.add(nearByEventModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return suggestedEvents;

    }

    /**
     * min, reschedule and payment_gateway_mode_type fall back to "0", and wallet_limit and policy
     * fall back to null. object must not be null, since NullPointerException is not caught.
     */
    public static CancellationModel getCancellationPolicy(JSONObject object) {
        CancellationModel model = new CancellationModel();
        try {
            model.setMin(object.isNull("min") ? "0" : object.getString("min"));
            model.setReschedule(object.isNull("reschedule") ? "0" : object.getString("reschedule"));
            model.setPaymentGatewayModeType(object.isNull("payment_gateway_mode_type") ? "0" : object.getString("payment_gateway_mode_type"));
            model.setWalletLimit(object.isNull("wallet_limit") ? null : object.getString("wallet_limit"));
            // The same object also feeds getPassMixWalletList, which reads is_pass, pass_data and
            // wallet_list from it.
            model.setWallet_list(getPassMixWalletList(object));
            model.setPolicy(object.isNull("policy") ? null : object.getString("policy"));

            ArrayList<CancellationModel.CancellationSet> sets = new ArrayList<>();
            // sets is required. If it is missing, the JSONException leaves the sets field unset
            // while the fields above keep their values. Each element becomes a CancellationSet in
            // array order.
            JSONArray setsArray = object.getJSONArray("sets");
            for (int i = 0; i < setsArray.length(); i++) {
                sets.add(new CancellationModel.CancellationSet(setsArray.getJSONObject(i)));
            }
            model.setSets(sets);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }
}
