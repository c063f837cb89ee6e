/*
 * Stores one provider record as a mutable bean with 61 fields: 53 Strings, five nested model
 * objects and three ArrayLists, each with a plain getter and setter pair. There is no declared
 * constructor, so the implicit one leaves every field null and callers fill the record through
 * setters. Getters hand back the stored reference itself. For the list fields this means the
 * caller gets the same ArrayList the model holds, so adding or removing items through a getter
 * changes the provider. No method converts or checks anything: flags, amounts, times and
 * coordinates all stay as the text that was set.
 */
package com.ss.sportido.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization walks the whole object graph. Any non-null field that holds an object whose
 * class is not Serializable, including a nested model or an element inside one of the lists, makes
 * writing the provider fail with NotSerializableException.
 */
public class ProviderModel implements Serializable {
    /**
     * Like every field here, this starts as null. A getter called before its setter returns null,
     * so comparisons should be null-safe, such as "x".equals(value).
     */
    private String provider_id;
    private String provider_name;
    private String provider_address;
    private String provider_admin;
    private String provider_created_at;
    /**
     * Coordinates and distance are text; callers computing with them must parse them first, and an
     * empty or malformed value makes Double.parseDouble throw.
     */
    private String provider_lat;
    private String provider_long;
    private String provider_mobile;
    private String provider_average_stars;
    /**
     * Start and end times are opaque strings; nothing here compares them or checks their format,
     * so an end earlier than the start is stored as given.
     */
    private String provider_start_time;
    private String provider_end_time;
    /**
     * The *_array fields are single Strings, not Java arrays or lists; splitting or decoding them
     * is left to whoever reads them.
     */
    private String provider_types_array;
    private String provider_sports_array;
    private String provider_distance;
    private String provider_minCost;
    private String provider_image;
    private String provider_locality;
    private String provider_email;
    private String provider_website;
    private String provider_description;
    private String provider_officeMobile;
    private String provider_officeTime;
    private String provider_subtype;
    private String provider_subtype_array;
    /**
     * These flags are Strings rather than booleans, so there is no fixed set of allowed values.
     * Null, empty and any other text can all be stored, and callers must compare the text
     * explicitly.
     */
    private String provider_isOpen;
    private String provider_isPartner;
    private String provider_offer;
    private String provider_discount;
    private String provider_alternateMobile;
    private String provider_images;
    private String provider_sports;
    private String provider_facilities;
    private String provider_timings;
    private String provider_addons;
    private String provider_thingsToCarry;
    private String provider_restrictions;
    /**
     * Booked and open slot data per day are two separate Strings; nothing here keeps them
     * consistent with each other or with provider_timings.
     */
    private String provider_dayWiseBookedSlot;
    private String provider_dayWiseOpenSlot;
    private String provider_specification;
    private String provider_payment_type;
    private String provider_is_charges_per_person;
    private String provider_service_name;
    private String provider_service_id;
    private String provider_is_membership_required;
    private String provider_booking_type;
    private String provider_is_instant_booked;
    /**
     * Nested objects are held by reference, so a change made through the returned instance is
     * visible to every holder of this provider.
     */
    private AppCashback provider_cashBack;
    private String provider_max_wallet;
    private PackageDetailModel provider_package_details;

    /**
     * The pre-selected slot and the pre-selected date are independent fields. Setting one neither
     * sets nor clears the other, so a caller that changes the slot must update the date itself if
     * the two have to match.
     */
    private SlotModel provider_pre_selected_slot;
    private String provider_pre_selected_date;
    private String provider_discount_tag;
    private String provider_isGstApply;
    private String provider_is_person_max;
    private String provider_wallet_limit;
    private AppDiscount provider_app_discount;
    /**
     * Wallets, packages and games all follow the same rule: the caller's own ArrayList is stored
     * and returned with no copy and no empty-list default. Null therefore means the list was never
     * set, while an empty list means it was set with nothing in it.
     */
    private ArrayList<WalletModel> provider_wallet_list;
    private String provider_parent_service_id;
    private ArrayList<InventoryModel> provider_packages;
    /**
     * The element type is EventModel, so the list may hold subtypes such as PostFeedModel; readers
     * see them only through the EventModel type unless they cast.
     */
    private ArrayList<EventModel> provider_games;
    private PassDataModel provider_pass_data_model;

    public String getProvider_id() {
        return provider_id;
    }

    public void setProvider_id(String provider_id) {
        this.provider_id = provider_id;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    public String getProvider_subtype() {
        return provider_subtype;
    }

    public void setProvider_subtype(String provider_subtype) {
        this.provider_subtype = provider_subtype;
    }

    public String getProvider_address() {
        return provider_address;
    }

    public void setProvider_address(String provider_address) {
        this.provider_address = provider_address;
    }

    public String getProvider_admin() {
        return provider_admin;
    }

    public void setProvider_admin(String provider_admin) {
        this.provider_admin = provider_admin;
    }

    public String getProvider_created_at() {
        return provider_created_at;
    }

    public void setProvider_created_at(String provider_created_at) {
        this.provider_created_at = provider_created_at;
    }

    public String getProvider_lat() {
        return provider_lat;
    }

    public void setProvider_lat(String provider_lat) {
        this.provider_lat = provider_lat;
    }

    public String getProvider_long() {
        return provider_long;
    }

    public void setProvider_long(String provider_long) {
        this.provider_long = provider_long;
    }

    public String getProvider_mobile() {
        return provider_mobile;
    }

    public void setProvider_mobile(String provider_mobile) {
        this.provider_mobile = provider_mobile;
    }

    /**
     * The rating is kept as text, so sorting on it with String ordering is not numeric ordering:
     * "10" sorts before "9".
     */
    public String getProvider_average_stars() {
        return provider_average_stars;
    }

    public void setProvider_average_stars(String provider_average_stars) {
        this.provider_average_stars = provider_average_stars;
    }

    public String getProvider_start_time() {
        return provider_start_time;
    }

    public void setProvider_start_time(String provider_start_time) {
        this.provider_start_time = provider_start_time;
    }

    public String getProvider_end_time() {
        return provider_end_time;
    }

    public void setProvider_end_time(String provider_end_time) {
        this.provider_end_time = provider_end_time;
    }

    public String getProvider_types_array() {
        return provider_types_array;
    }

    public void setProvider_types_array(String provider_types_array) {
        this.provider_types_array = provider_types_array;
    }

    public String getProvider_sports_array() {
        return provider_sports_array;
    }

    public void setProvider_sports_array(String provider_sports_array) {
        this.provider_sports_array = provider_sports_array;
    }

    public String getProvider_distance() {
        return provider_distance;
    }

    public void setProvider_distance(String provider_distance) {
        this.provider_distance = provider_distance;
    }

    /**
     * The minimum cost is text as well. Comparing prices as Strings gives the wrong order, for
     * example "100" sorts before "90", so parse the values before comparing.
     */
    public String getProvider_minCost() {
        return provider_minCost;
    }

    public void setProvider_minCost(String provider_minCost) {
        this.provider_minCost = provider_minCost;
    }

    public String getProvider_image() {
        return provider_image;
    }

    public void setProvider_image(String provider_image) {
        this.provider_image = provider_image;
    }

    public String getProvider_locality() {
        return provider_locality;
    }

    public void setProvider_locality(String provider_locality) {
        this.provider_locality = provider_locality;
    }

    public String getProvider_email() {
        return provider_email;
    }

    public void setProvider_email(String provider_email) {
        this.provider_email = provider_email;
    }

    public String getProvider_website() {
        return provider_website;
    }

    public void setProvider_website(String provider_website) {
        this.provider_website = provider_website;
    }

    public String getProvider_description() {
        return provider_description;
    }

    public void setProvider_description(String provider_description) {
        this.provider_description = provider_description;
    }

    public String getProvider_officeMobile() {
        return provider_officeMobile;
    }

    public void setProvider_officeMobile(String provider_officeMobile) {
        this.provider_officeMobile = provider_officeMobile;
    }

    public String getProvider_officeTime() {
        return provider_officeTime;
    }

    public void setProvider_officeTime(String provider_officeTime) {
        this.provider_officeTime = provider_officeTime;
    }

    public String getProvider_subtype_array() {
        return provider_subtype_array;
    }

    public void setProvider_subtype_array(String provider_subtype_array) {
        this.provider_subtype_array = provider_subtype_array;
    }

    public String getProvider_isOpen() {
        return provider_isOpen;
    }

    public void setProvider_isOpen(String provider_isOpen) {
        this.provider_isOpen = provider_isOpen;
    }

    public String getProvider_isPartner() {
        return provider_isPartner;
    }

    public void setProvider_isPartner(String provider_isPartner) {
        this.provider_isPartner = provider_isPartner;
    }

    public String getProvider_offer() {
        return provider_offer;
    }

    public void setProvider_offer(String provider_offer) {
        this.provider_offer = provider_offer;
    }

    public String getProvider_discount() {
        return provider_discount;
    }

    public void setProvider_discount(String provider_discount) {
        this.provider_discount = provider_discount;
    }

    public String getProvider_alternateMobile() {
        return provider_alternateMobile;
    }

    public void setProvider_alternateMobile(String provider_alternateMobile) {
        this.provider_alternateMobile = provider_alternateMobile;
    }

    public String getProvider_images() {
        return provider_images;
    }

    public void setProvider_images(String provider_images) {
        this.provider_images = provider_images;
    }

    public String getProvider_sports() {
        return provider_sports;
    }

    public void setProvider_sports(String provider_sports) {
        this.provider_sports = provider_sports;
    }

    public String getProvider_facilities() {
        return provider_facilities;
    }

    public void setProvider_facilities(String provider_facilities) {
        this.provider_facilities = provider_facilities;
    }

    public String getProvider_timings() {
        return provider_timings;
    }

    public void setProvider_timings(String provider_timings) {
        this.provider_timings = provider_timings;
    }

    public String getProvider_addons() {
        return provider_addons;
    }

    public void setProvider_addons(String provider_addons) {
        this.provider_addons = provider_addons;
    }

    public String getProvider_thingsToCarry() {
        return provider_thingsToCarry;
    }

    public void setProvider_thingsToCarry(String provider_thingsToCarry) {
        this.provider_thingsToCarry = provider_thingsToCarry;
    }

    public String getProvider_restrictions() {
        return provider_restrictions;
    }

    public void setProvider_restrictions(String provider_restrictions) {
        this.provider_restrictions = provider_restrictions;
    }

    public String getProvider_dayWiseBookedSlot() {
        return provider_dayWiseBookedSlot;
    }

    public void setProvider_dayWiseBookedSlot(String provider_dayWiseBookedSlot) {
        this.provider_dayWiseBookedSlot = provider_dayWiseBookedSlot;
    }

    public String getProvider_dayWiseOpenSlot() {
        return provider_dayWiseOpenSlot;
    }

    public void setProvider_dayWiseOpenSlot(String provider_dayWiseOpenSlot) {
        this.provider_dayWiseOpenSlot = provider_dayWiseOpenSlot;
    }

    public String getProvider_specification() {
        return provider_specification;
    }

    public void setProvider_specification(String provider_specification) {
        this.provider_specification = provider_specification;
    }

    public String getProvider_service_name() {
        return provider_service_name;
    }

    public void setProvider_service_name(String provider_service_name) {
        this.provider_service_name = provider_service_name;
    }

    public String getProvider_service_id() {
        return provider_service_id;
    }

    public void setProvider_service_id(String provider_service_id) {
        this.provider_service_id = provider_service_id;
    }

    public String getProvider_is_membership_required() {
        return provider_is_membership_required;
    }

    public void setProvider_is_membership_required(String provider_is_membership_required) {
        this.provider_is_membership_required = provider_is_membership_required;
    }

    public String getProvider_payment_type() {
        return provider_payment_type;
    }

    public void setProvider_payment_type(String provider_payment_type) {
        this.provider_payment_type = provider_payment_type;
    }

    /**
     * Flag getters return raw text. A check written as constant.equals(value) is null-safe, while
     * value.equals(constant) throws NullPointerException on a field that was never set.
     */
    public String getProvider_is_charges_per_person() {
        return provider_is_charges_per_person;
    }

    public void setProvider_is_charges_per_person(String provider_is_charges_per_person) {
        this.provider_is_charges_per_person = provider_is_charges_per_person;
    }

    /**
     * Returns the held AppCashback instance itself rather than a copy, so edits made through it
     * change this provider.
     */
    public AppCashback getProvider_cashBack() {
        return provider_cashBack;
    }

    /**
     * Accepts null, which clears the cashback; the object is not validated here.
     */
    public void setProvider_cashBack(AppCashback provider_cashBack) {
        this.provider_cashBack = provider_cashBack;
    }

    public String getProvider_booking_type() {
        return provider_booking_type;
    }

    public void setProvider_booking_type(String provider_booking_type) {
        this.provider_booking_type = provider_booking_type;
    }

    /**
     * max_wallet and wallet_limit are separate Strings with no link between them in this class, so
     * each must be set and read on its own.
     */
    public String getProvider_max_wallet() {
        return provider_max_wallet;
    }

    public void setProvider_max_wallet(String provider_max_wallet) {
        this.provider_max_wallet = provider_max_wallet;
    }

    public String getProvider_is_instant_booked() {
        return provider_is_instant_booked;
    }

    public void setProvider_is_instant_booked(String provider_is_instant_booked) {
        this.provider_is_instant_booked = provider_is_instant_booked;
    }

    public PackageDetailModel getProvider_package_details() {
        return provider_package_details;
    }

    public void setProvider_package_details(PackageDetailModel provider_package_details) {
        this.provider_package_details = provider_package_details;
    }

    /**
     * Returns the stored SlotModel reference, or null if no slot was ever pre-selected; it is not
     * derived from provider_pre_selected_date.
     */
    public SlotModel getProvider_pre_selected_slot() {
        return provider_pre_selected_slot;
    }

    public void setProvider_pre_selected_slot(SlotModel provider_pre_selected_slot) {
        this.provider_pre_selected_slot = provider_pre_selected_slot;
    }

    public String getProvider_pre_selected_date() {
        return provider_pre_selected_date;
    }

    public void setProvider_pre_selected_date(String provider_pre_selected_date) {
        this.provider_pre_selected_date = provider_pre_selected_date;
    }

    public String getProvider_discount_tag() {
        return provider_discount_tag;
    }

    public void setProvider_discount_tag(String provider_discount_tag) {
        this.provider_discount_tag = provider_discount_tag;
    }

    public String getProvider_isGstApply() {
        return provider_isGstApply;
    }

    public void setProvider_isGstApply(String provider_isGstApply) {
        this.provider_isGstApply = provider_isGstApply;
    }

    public String getProvider_is_person_max() {
        return provider_is_person_max;
    }

    public void setProvider_is_person_max(String provider_is_person_max) {
        this.provider_is_person_max = provider_is_person_max;
    }

    public String getProvider_wallet_limit() {
        return provider_wallet_limit;
    }

    public void setProvider_wallet_limit(String provider_wallet_limit) {
        this.provider_wallet_limit = provider_wallet_limit;
    }

    public AppDiscount getProvider_app_discount() {
        return provider_app_discount;
    }

    public void setProvider_app_discount(AppDiscount provider_app_discount) {
        this.provider_app_discount = provider_app_discount;
    }

    /**
     * Returns the live list, so calling add or clear on the result changes this provider's wallets
     * directly. Returns null if setProvider_wallet_list was never called.
     */
    public ArrayList<WalletModel> getProvider_wallet_list() {
        return provider_wallet_list;
    }

    /**
     * Keeps the caller's list rather than a copy, so later edits the caller makes to that list
     * show up here too. The ArrayList parameter type means other List implementations must first
     * be wrapped in a new ArrayList.
     */
    public void setProvider_wallet_list(ArrayList<WalletModel> provider_wallet_list) {
        this.provider_wallet_list = provider_wallet_list;
    }

    public String getProvider_parent_service_id() {
        return provider_parent_service_id;
    }

    public void setProvider_parent_service_id(String provider_parent_service_id) {
        this.provider_parent_service_id = provider_parent_service_id;
    }

    /**
     * Same live-list behaviour as the wallet list. Changing an ArrayList while iterating it with a
     * for-each loop throws ConcurrentModificationException, so iterate a copy if the list may
     * change during reading.
     */
    public ArrayList<InventoryModel> getProvider_packages() {
        return provider_packages;
    }

    public void setProvider_packages(ArrayList<InventoryModel> provider_packages) {
        this.provider_packages = provider_packages;
    }

    public ArrayList<EventModel> getProvider_games() {
        return provider_games;
    }

    /**
     * Replaces the list reference outright; entries of the previous list are not merged in or
     * carried over.
     */
    public void setProvider_games(ArrayList<EventModel> provider_games) {
        this.provider_games = provider_games;
    }

    /**
     * Returns the held PassDataModel reference unchanged, null until set.
     */
    public PassDataModel getProvider_pass_data_model() {
        return provider_pass_data_model;
    }

    public void setProvider_pass_data_model(PassDataModel provider_pass_data_model) {
        this.provider_pass_data_model = provider_pass_data_model;
    }
}
