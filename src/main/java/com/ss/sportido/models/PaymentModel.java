/*
 * Holds one booking together with its payment details as a plain serializable bean, so the whole
 * record can be passed around or written with Java serialization. Nearly every value is kept as a
 * String with a matching getter and setter, including ids, amounts, dates and flags. No method
 * parses, checks or derives one value from another, so callers fill the model field by field and
 * read back exactly what they stored. Object and list fields hold shared references, both through
 * setters and through the copy constructor, so a change made through one holder is seen by every
 * other. An instance can also point at another instance as the booking it replaces on reschedule.
 */
package com.ss.sportido.models;

import com.ss.sportido.activity.servicesFeed.myBooking.BookingStatus;
import com.ss.sportido.activity.servicesFeed.slotData.BookedSlotInventoryModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Every non-transient field is part of the serialized form. Writing an instance throws
 * NotSerializableException unless each non-null object it reaches is itself serializable, down
 * through the lists and the nested reschedule model.
 */
public class PaymentModel implements Serializable {

    /**
     * Dates and times are kept as text in whatever form the setter receives; nothing here parses
     * or validates them.
     */
    private String pay_transaction_date;
    private String pay_transaction_id;
    /**
     * Amounts are Strings, so any sum or comparison needs parsing by the caller. An amount that
     * was never set reads as null, not as zero.
     */
    private String pay_transaction_amount;
    private String pay_provider_id;
    private String pay_provider_name;
    private String pay_service_id;
    private String pay_service_name;
    private String pay_parent_service_id;
    /**
     * Starts non-null, so a fresh instance returns a value rather than null here. The setter and
     * the copy constructor can still replace it with null.
     */
    private String pay_booked_id = "";
    private String pay_order_id;
    private String pay_package_id;
    private String pay_package_name;
    private String pay_player_id;
    private String pay_player_name;
    private String pay_user_name;
    private String pay_user_email;
    private String pay_mobile;
    private String pay_for_date;
    /**
     * Defaults to one person, so a booking built without an explicit count still carries "1".
     */
    private String pay_person_count = "1";
    private String pay_paid_cost;
    private String pay_payment_status;
    private String pay_payment_time;
    private String pay_booking_status;
    private String pay_total_price;
    private String pay_offers;
    private String pay_booked_slot;
    private String pay_verified;
    private String pay_service_image;
    /**
     * Held by reference. The getter hands back this same list, so a caller that adds or removes
     * entries changes the model itself.
     */
    private ArrayList<BatchTimingModel> pay_slot_model;
    /**
     * Kept apart from the list of slot models further down. Neither setter touches the other
     * field, so nothing here keeps the single slot and the list in step.
     */
    private ProviderSlotModel pay_slotModel;
    private String pay_service_locality;
    private String pay_location_lat;
    private String pay_location_long;
    private String pay_location_address;
    private String pay_extra_note;
    private String pay_booking_method;
    private String pay_payment_online;
    private String pay_package_type;
    private String pay_slot_based;
    private String pay_booking_type;
    private String pay_event_id;
    private String pay_event_name;
    private PackageModel packageModel;
    private String pay_service_type;
    private String pay_booking_status_date;
    private String pay_cost_shown;
    private String pay_mode_of_payment;
    private String pay_player_wallet_balance;
    private String pay_venue_paid;
    private String pay_discount;
    private String pay_advance_amount;
    private String pay_convenience_fees;
    private String pay_venue_cashBack;
    private String pay_final_paid_amount;
    private String pay_commission;
    private String pay_subtype;
    private String pay_distance;
    private String pay_user_mobile;
    private String pay_paytm_transaction_id;
    private String pay_paid_amount;
    private String pay_sport_id;
    private String pay_provider_mobile;
    private String pay_receipt_id;
    /**
     * Independent of the single slot model above. Replacing this list leaves that field as it was.
     */
    private ArrayList<ProviderSlotModel> pay_slotModelList;
    private String pay_slot_show;
    private String pay_wallet_applied;
    private String pay_slot_name;
    /**
     * The list and the single booked-slot model below are separate fields with separate setters.
     * Both are shared with any copy made by the copy constructor.
     */
    private ArrayList<BookedSlotInventoryModel> pay_bookedSlotList;
    private BookedSlotInventoryModel pay_BookedSlotModel;
    /**
     * A boxed Boolean that starts at false. A setter or a copy can make it null, and unboxing a
     * null value in a boolean test throws NullPointerException.
     */
    private Boolean is_selected = false;
    /**
     * Points at another instance of this class. When set, it is serialized with this one as part
     * of the same object graph, and Java serialization writes a shared or cyclic reference only
     * once.
     */
    private PaymentModel oldPayModelForReschedule;
    private String pay_package_duration;
    private String pay_booking_exclusions;
    /**
     * Stored by reference and not carried by the copy constructor, so a copy starts with null
     * here.
     */
    private ArrayList<BookingStatus> booking_status_list;
    private AppDiscount pay_app_discount;
    /**
     * Defaults to "0". It is one of the fields the copy constructor carries over, so a copy keeps
     * the source's value.
     */
    private String paymentGatewayType = "0";
    private PassLandingModel passLandingModel;
    private String is_pass_used;
    private String unlock_status;

    /**
     * Leaves every field at its declared default: null for most fields, with the booked id, person
     * count, selection flag and gateway type starting at their initial values above.
     */
    public PaymentModel() {
    }

    /* Shallow copy of the booking and payment details */
    public PaymentModel(PaymentModel paymentModel) {
        // Reads the source only through its getters, so passing null throws NullPointerException
        // at this first call. The player id, mobile, slot-timing list, single slot model, slot
        // model list, package model, event fields, status list, pass fields, reschedule link,
        // location address and several amount fields are not copied and keep their defaults.
        this.pay_booked_id = paymentModel.getPay_booked_id();
        this.pay_provider_id = paymentModel.getPay_provider_id();
        this.pay_package_id = paymentModel.getPay_package_id();
        this.pay_package_name = paymentModel.getPay_package_name();
        this.pay_payment_status = paymentModel.getPay_payment_status();
        this.pay_provider_name = paymentModel.getPay_provider_name();
        this.pay_service_id = paymentModel.getPay_service_id();
        this.pay_parent_service_id = paymentModel.getPay_parent_service_id();
        this.pay_service_name = paymentModel.getPay_service_name();
        this.pay_for_date = paymentModel.getPay_for_date();
        this.pay_transaction_date = paymentModel.getPay_transaction_date();
        this.pay_booking_status = paymentModel.getPay_booking_status();
        this.pay_booking_status_date = paymentModel.getPay_booking_status_date();
        this.pay_paid_cost = paymentModel.getPay_paid_cost();
        this.pay_cost_shown = paymentModel.getPay_cost_shown();
        this.pay_service_image = paymentModel.getPay_service_image();
        this.pay_mode_of_payment = paymentModel.getPay_mode_of_payment();
        // Overwrites the "1" default with the source's count, which is null if the source was
        // given null.
        this.pay_person_count = paymentModel.getPay_person_count();
        this.pay_convenience_fees = paymentModel.getPay_convenience_fees();
        this.pay_commission = paymentModel.getPay_commission();
        this.pay_total_price = paymentModel.getPay_total_price();
        this.pay_discount = paymentModel.getPay_discount();
        this.pay_paytm_transaction_id = paymentModel.getPay_paytm_transaction_id();
        this.pay_wallet_applied = paymentModel.getPay_wallet_applied();
        this.pay_slot_name = paymentModel.getPay_slot_name();
        // The booked-slot list and the booked-slot model are shared, not duplicated. Adding a slot
        // through the copy's list also adds it to the source's list.
        this.pay_bookedSlotList = paymentModel.getPay_bookedSlotList();
        this.pay_BookedSlotModel = paymentModel.getPay_BookedSlotModel();
        // Copies the boxed value as it is, so a null selection flag on the source stays null on
        // the copy.
        this.is_selected = paymentModel.getIs_selected();
        this.pay_user_name = paymentModel.getPay_user_name();
        this.pay_user_email = paymentModel.getPay_user_email();
        this.pay_user_mobile = paymentModel.getPay_user_mobile();
        this.pay_transaction_id = paymentModel.getPay_transaction_id();
        this.pay_transaction_amount = paymentModel.getPay_transaction_amount();
        this.pay_order_id = paymentModel.getPay_order_id();
        // The discount object is shared with the source. Changing its contents through either
        // model is visible in both.
        this.pay_app_discount = paymentModel.getPay_app_discount();
        this.pay_package_duration = paymentModel.getPay_package_duration();
        this.pay_booking_exclusions = paymentModel.getPay_booking_exclusions();
        // Replaces the "0" default with whatever the source holds, including null.
        this.paymentGatewayType=paymentModel.getPaymentGatewayType();
        // Latitude and longitude are copied, but the location address and locality are not. A copy
        // keeps the coordinates and reads null for those text fields.
        this.pay_location_lat=paymentModel.getPay_location_lat();
        this.pay_location_long=paymentModel.getPay_location_long();
    }

    public String getPay_provider_id() {
        return pay_provider_id;
    }

    public void setPay_provider_id(String pay_provider_id) {
        this.pay_provider_id = pay_provider_id;
    }

    public String getPay_provider_name() {
        return pay_provider_name;
    }

    public void setPay_provider_name(String pay_provider_name) {
        this.pay_provider_name = pay_provider_name;
    }

    public String getPay_service_id() {
        return pay_service_id;
    }

    public void setPay_service_id(String pay_service_id) {
        this.pay_service_id = pay_service_id;
    }

    public String getPay_service_name() {
        return pay_service_name;
    }

    public void setPay_service_name(String pay_service_name) {
        this.pay_service_name = pay_service_name;
    }

    public String getPay_package_id() {
        return pay_package_id;
    }

    public void setPay_package_id(String pay_package_id) {
        this.pay_package_id = pay_package_id;
    }

    public String getPay_package_name() {
        return pay_package_name;
    }

    public void setPay_package_name(String pay_package_name) {
        this.pay_package_name = pay_package_name;
    }

    public String getPay_player_id() {
        return pay_player_id;
    }

    public void setPay_player_id(String pay_player_id) {
        this.pay_player_id = pay_player_id;
    }

    public String getPay_user_name() {
        return pay_user_name;
    }

    public void setPay_user_name(String pay_user_name) {
        this.pay_user_name = pay_user_name;
    }

    public String getPay_user_email() {
        return pay_user_email;
    }

    public void setPay_user_email(String pay_user_email) {
        this.pay_user_email = pay_user_email;
    }

    public String getPay_mobile() {
        return pay_mobile;
    }

    public void setPay_mobile(String pay_mobile) {
        this.pay_mobile = pay_mobile;
    }

    public String getPay_person_count() {
        return pay_person_count;
    }

    /**
     * No check that the text is a positive number; any string, including null, is stored.
     */
    public void setPay_person_count(String pay_person_count) {
        this.pay_person_count = pay_person_count;
    }

    /**
     * Returned exactly as stored. It is not worked out from the person count, discount or fees, so
     * changing those leaves this value as it was.
     */
    public String getPay_total_price() {
        return pay_total_price;
    }

    public void setPay_total_price(String pay_total_price) {
        this.pay_total_price = pay_total_price;
    }

    public String getPay_extra_note() {
        return pay_extra_note;
    }

    public void setPay_extra_note(String pay_extra_note) {
        this.pay_extra_note = pay_extra_note;
    }

    public String getPay_service_image() {
        return pay_service_image;
    }

    public void setPay_service_image(String pay_service_image) {
        this.pay_service_image = pay_service_image;
    }

    public String getPay_service_locality() {
        return pay_service_locality;
    }

    public void setPay_service_locality(String pay_service_locality) {
        this.pay_service_locality = pay_service_locality;
    }

    public ArrayList<BatchTimingModel> getPay_slot_model() {
        return pay_slot_model;
    }

    /**
     * Stores the caller's list itself. Later changes the caller makes to that list show up here.
     */
    public void setPay_slot_model(ArrayList<BatchTimingModel> pay_slot_model) {
        this.pay_slot_model = pay_slot_model;
    }

    public String getPay_for_date() {
        return pay_for_date;
    }

    public void setPay_for_date(String pay_for_date) {
        this.pay_for_date = pay_for_date;
    }

    public String getPay_payment_online() {
        return pay_payment_online;
    }

    public void setPay_payment_online(String pay_payment_online) {
        this.pay_payment_online = pay_payment_online;
    }

    public String getPay_package_type() {
        return pay_package_type;
    }

    public void setPay_package_type(String pay_package_type) {
        this.pay_package_type = pay_package_type;
    }

    public String getPay_slot_show() {
        return pay_slot_show;
    }

    public void setPay_slot_show(String pay_slot_show) {
        this.pay_slot_show = pay_slot_show;
    }

    public String getPay_player_name() {
        return pay_player_name;
    }

    public void setPay_player_name(String pay_player_name) {
        this.pay_player_name = pay_player_name;
    }

    public String getPay_payment_status() {
        return pay_payment_status;
    }

    public void setPay_payment_status(String pay_payment_status) {
        this.pay_payment_status = pay_payment_status;
    }

    public String getPay_booked_slot() {
        return pay_booked_slot;
    }

    public void setPay_booked_slot(String pay_booked_slot) {
        this.pay_booked_slot = pay_booked_slot;
    }

    public String getPay_verified() {
        return pay_verified;
    }

    public void setPay_verified(String pay_verified) {
        this.pay_verified = pay_verified;
    }

    public String getPay_payment_time() {
        return pay_payment_time;
    }

    public void setPay_payment_time(String pay_payment_time) {
        this.pay_payment_time = pay_payment_time;
    }

    public String getPay_booked_id() {
        return pay_booked_id;
    }


    /**
     * Accepts null, which drops the non-null starting value.
     */
    public void setPay_booked_id(String pay_booked_id) {
        this.pay_booked_id = pay_booked_id;
    }

    public String getPay_offers() {
        return pay_offers;
    }

    public void setPay_offers(String pay_offers) {
        this.pay_offers = pay_offers;
    }

    public String getPay_location_lat() {
        return pay_location_lat;
    }

    public void setPay_location_lat(String pay_location_lat) {
        this.pay_location_lat = pay_location_lat;
    }

    public String getPay_location_long() {
        return pay_location_long;
    }

    public void setPay_location_long(String pay_location_long) {
        this.pay_location_long = pay_location_long;
    }

    public String getPay_location_address() {
        return pay_location_address;
    }

    public void setPay_location_address(String pay_location_address) {
        this.pay_location_address = pay_location_address;
    }

    public String getPay_venue_cashBack() {
        return pay_venue_cashBack;
    }

    public void setPay_venue_cashBack(String pay_venue_cashBack) {
        this.pay_venue_cashBack = pay_venue_cashBack;
    }

    public String getPay_discount() {
        return pay_discount;
    }

    public void setPay_discount(String pay_discount) {
        this.pay_discount = pay_discount;
    }

    public String getPay_advance_amount() {
        return pay_advance_amount;
    }

    public void setPay_advance_amount(String pay_advance_amount) {
        this.pay_advance_amount = pay_advance_amount;
    }

    public String getPay_commission() {
        return pay_commission;
    }

    public void setPay_commission(String pay_commission) {
        this.pay_commission = pay_commission;
    }

    public String getPay_service_type() {
        return pay_service_type;
    }

    public void setPay_service_type(String pay_service_type) {
        this.pay_service_type = pay_service_type;
    }

    /**
     * Fees, commission and discount are independent text fields. Setting one does not adjust any
     * total or final amount.
     */
    public String getPay_convenience_fees() {
        return pay_convenience_fees;
    }

    public void setPay_convenience_fees(String pay_convenience_fees) {
        this.pay_convenience_fees = pay_convenience_fees;
    }

    public String getPay_venue_paid() {
        return pay_venue_paid;
    }

    public void setPay_venue_paid(String pay_venue_paid) {
        this.pay_venue_paid = pay_venue_paid;
    }

    public String getPay_paid_cost() {
        return pay_paid_cost;
    }

    public void setPay_paid_cost(String pay_paid_cost) {
        this.pay_paid_cost = pay_paid_cost;
    }

    public String getPay_distance() {
        return pay_distance;
    }

    public void setPay_distance(String pay_distance) {
        this.pay_distance = pay_distance;
    }

    public String getPay_user_mobile() {
        return pay_user_mobile;
    }

    public void setPay_user_mobile(String pay_user_mobile) {
        this.pay_user_mobile = pay_user_mobile;
    }


    public String getPay_sport_id() {
        return pay_sport_id;
    }

    public void setPay_sport_id(String pay_sport_id) {
        this.pay_sport_id = pay_sport_id;
    }

    public String getPay_provider_mobile() {
        return pay_provider_mobile;
    }

    public void setPay_provider_mobile(String pay_provider_mobile) {
        this.pay_provider_mobile = pay_provider_mobile;
    }

    public String getPay_slot_based() {
        return pay_slot_based;
    }

    public void setPay_slot_based(String pay_slot_based) {
        this.pay_slot_based = pay_slot_based;
    }


    public String getPay_booking_method() {
        return pay_booking_method;
    }

    public void setPay_booking_method(String pay_booking_method) {
        this.pay_booking_method = pay_booking_method;
    }

    public String getPay_subtype() {
        return pay_subtype;
    }

    public void setPay_subtype(String pay_subtype) {
        this.pay_subtype = pay_subtype;
    }


    public String getPay_transaction_id() {
        return pay_transaction_id;
    }

    public void setPay_transaction_id(String pay_transaction_id) {
        this.pay_transaction_id = pay_transaction_id;
    }


    public String getPay_booking_type() {
        return pay_booking_type;
    }

    public void setPay_booking_type(String pay_booking_type) {
        this.pay_booking_type = pay_booking_type;
    }

    public String getPay_event_id() {
        return pay_event_id;
    }

    public void setPay_event_id(String pay_event_id) {
        this.pay_event_id = pay_event_id;
    }

    public String getPay_event_name() {
        return pay_event_name;
    }

    public void setPay_event_name(String pay_event_name) {
        this.pay_event_name = pay_event_name;
    }

    public String getPay_player_wallet_balance() {
        return pay_player_wallet_balance;
    }

    public void setPay_player_wallet_balance(String pay_player_wallet_balance) {
        this.pay_player_wallet_balance = pay_player_wallet_balance;
    }

    /**
     * The copy constructor does not carry the package model, so a copy returns null here until it
     * is set.
     */
    public PackageModel getPackageModel() {
        return packageModel;
    }

    /**
     * Keeps the passed object itself. Edits made to it afterwards are seen through this model.
     */
    public void setPackageModel(PackageModel packageModel) {
        this.packageModel = packageModel;
    }

    public String getPay_paid_amount() {
        return pay_paid_amount;
    }

    public void setPay_paid_amount(String pay_paid_amount) {
        this.pay_paid_amount = pay_paid_amount;
    }

    public String getPay_transaction_date() {
        return pay_transaction_date;
    }

    public void setPay_transaction_date(String pay_transaction_date) {
        this.pay_transaction_date = pay_transaction_date;
    }

    public String getPay_booking_status_date() {
        return pay_booking_status_date;
    }

    public void setPay_booking_status_date(String pay_booking_status_date) {
        this.pay_booking_status_date = pay_booking_status_date;
    }

    public String getPay_booking_status() {
        return pay_booking_status;
    }

    public void setPay_booking_status(String pay_booking_status) {
        this.pay_booking_status = pay_booking_status;
    }

    public ProviderSlotModel getPay_slotModel() {
        return pay_slotModel;
    }

    /**
     * Replacing the single slot model does not touch the slot model list.
     */
    public void setPay_slotModel(ProviderSlotModel pay_slotModel) {
        this.pay_slotModel = pay_slotModel;
    }

    /**
     * Returns the stored list itself, or null on a copy, because the copy constructor skips it.
     */
    public ArrayList<ProviderSlotModel> getPay_slotModelList() {
        return pay_slotModelList;
    }

    public void setPay_slotModelList(ArrayList<ProviderSlotModel> pay_slotModelList) {
        this.pay_slotModelList = pay_slotModelList;
    }

    /**
     * Stored as given. It is not computed from the total price, discount, fees, advance or wallet
     * values, so setting those does not change it.
     */
    public String getPay_final_paid_amount() {
        return pay_final_paid_amount;
    }

    public void setPay_final_paid_amount(String pay_final_paid_amount) {
        this.pay_final_paid_amount = pay_final_paid_amount;
    }

    public String getPay_order_id() {
        return pay_order_id;
    }

    public void setPay_order_id(String pay_order_id) {
        this.pay_order_id = pay_order_id;
    }

    public String getPay_receipt_id() {
        return pay_receipt_id;
    }

    public void setPay_receipt_id(String pay_receipt_id) {
        this.pay_receipt_id = pay_receipt_id;
    }

    public String getPay_cost_shown() {
        return pay_cost_shown;
    }

    public void setPay_cost_shown(String pay_cost_shown) {
        this.pay_cost_shown = pay_cost_shown;
    }

    public String getPay_mode_of_payment() {
        return pay_mode_of_payment;
    }

    public void setPay_mode_of_payment(String pay_mode_of_payment) {
        this.pay_mode_of_payment = pay_mode_of_payment;
    }

    /**
     * The gateway transaction id is copied by the copy constructor, together with the order id and
     * transaction id.
     */
    public String getPay_paytm_transaction_id() {
        return pay_paytm_transaction_id;
    }

    public void setPay_paytm_transaction_id(String pay_paytm_transaction_id) {
        this.pay_paytm_transaction_id = pay_paytm_transaction_id;
    }

    public String getPay_wallet_applied() {
        return pay_wallet_applied;
    }

    public void setPay_wallet_applied(String pay_wallet_applied) {
        this.pay_wallet_applied = pay_wallet_applied;
    }

    public String getPay_slot_name() {
        return pay_slot_name;
    }

    public void setPay_slot_name(String pay_slot_name) {
        this.pay_slot_name = pay_slot_name;
    }

    /**
     * Returns the list shared with any copies made from this model, or with the model this one was
     * copied from.
     */
    public ArrayList<BookedSlotInventoryModel> getPay_bookedSlotList() {
        return pay_bookedSlotList;
    }

    public void setPay_bookedSlotList(ArrayList<BookedSlotInventoryModel> pay_bookedSlotList) {
        this.pay_bookedSlotList = pay_bookedSlotList;
    }

    public BookedSlotInventoryModel getPay_BookedSlotModel() {
        return pay_BookedSlotModel;
    }

    public void setPay_BookedSlotModel(BookedSlotInventoryModel pay_BookedSlotModel) {
        this.pay_BookedSlotModel = pay_BookedSlotModel;
    }

    /**
     * Returns the boxed value, so assigning the result to a primitive boolean throws
     * NullPointerException when it is null.
     */
    public Boolean getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(Boolean is_selected) {
        this.is_selected = is_selected;
    }

    /**
     * The copy constructor does not carry this link, so a copy of a rescheduled booking returns
     * null here.
     */
    public PaymentModel getOldPayModelForReschedule() {
        return oldPayModelForReschedule;
    }

    /**
     * Any instance can be linked, including this one. Serialization still terminates because
     * repeated references are written once.
     */
    public void setOldPayModelForReschedule(PaymentModel oldPayModelForReschedule) {
        this.oldPayModelForReschedule = oldPayModelForReschedule;
    }

    public String getPay_package_duration() {
        return pay_package_duration;
    }

    public void setPay_package_duration(String pay_package_duration) {
        this.pay_package_duration = pay_package_duration;
    }

    public String getPay_booking_exclusions() {
        return pay_booking_exclusions;
    }

    public void setPay_booking_exclusions(String pay_booking_exclusions) {
        this.pay_booking_exclusions = pay_booking_exclusions;
    }

    /**
     * Returns the stored list itself, so callers that edit it change this model.
     */
    public ArrayList<BookingStatus> getBooking_status_list() {
        return booking_status_list;
    }

    public void setBooking_status_list(ArrayList<BookingStatus> booking_status_list) {
        this.booking_status_list = booking_status_list;
    }

    public String getPay_transaction_amount() {
        return pay_transaction_amount;
    }

    public void setPay_transaction_amount(String pay_transaction_amount) {
        this.pay_transaction_amount = pay_transaction_amount;
    }

    /**
     * Returns the discount object that is shared with copies, not a fresh one.
     */
    public AppDiscount getPay_app_discount() {
        return pay_app_discount;
    }

    public void setPay_app_discount(AppDiscount pay_app_discount) {
        this.pay_app_discount = pay_app_discount;
    }

    public String getPay_parent_service_id() {
        return pay_parent_service_id;
    }

    public void setPay_parent_service_id(String pay_parent_service_id) {
        this.pay_parent_service_id = pay_parent_service_id;
    }

    /**
     * Reads a field declared just below. Java lets methods use fields declared later in the class.
     * The field starts null and is not copied.
     */
    public EventModel getPay_event_model() {
        return this.pay_event_model;
    }

    /**
     * Declared among the methods but still an ordinary instance field, so it is serialized like
     * the others.
     */
    private EventModel pay_event_model;

    public void setPay_event_model(EventModel pay_event_model) {
        this.pay_event_model = pay_event_model;
    }

    /**
     * Returns "0" on a fresh instance until a setter or a copy replaces it.
     */
    public String getPaymentGatewayType() {
        return paymentGatewayType;
    }

    public void setPaymentGatewayType(String paymentGatewayType) {
        this.paymentGatewayType = paymentGatewayType;
    }

    /**
     * Not carried by the copy constructor, so this reads null on a copy until it is set.
     */
    public PassLandingModel getPassLandingModel() {
        return passLandingModel;
    }

    public void setPassLandingModel(PassLandingModel passLandingModel) {
        this.passLandingModel = passLandingModel;
    }

    /**
     * Kept as text rather than a boolean, so callers compare strings. It is null until set and is
     * not copied.
     */
    public String getIs_pass_used() {
        return is_pass_used;
    }

    public void setIs_pass_used(String is_pass_used) {
        this.is_pass_used = is_pass_used;
    }
    /**
     * Also text, null on a fresh instance and on a copy until set.
     */
    public String getUnlock_status() {
        return unlock_status;
    }

    public void setUnlock_status(String unlock_status) {
        this.unlock_status = unlock_status;
    }
}
