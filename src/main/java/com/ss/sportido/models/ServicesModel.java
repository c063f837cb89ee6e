/*
 * Describes one bookable service listing, with its identity, price, distance, provider, flags,
 * slots, discount and cashback details and pass data, each behind its own getter and setter. It
 * implements Serializable. Serializing the model also serializes the slot list and every nested
 * AppCashback, AppDiscount, SlotModel and PassDataModel it references, so those must be
 * serializable too. Most flags and numbers are strings and one flag is a boxed Boolean. No method
 * here validates or converts any of them.
 */
package com.ss.sportido.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Without a declared serialVersionUID, the computed one changes whenever a field is added or
 * removed, and previously serialized listings then fail to deserialize.
 */
public class ServicesModel implements Serializable {

    private String service_id;
    private String service_name;
    private String service_sub_type;
    private String service_image;
    /**
     * Price and distance are strings, so parse them before doing arithmetic, and expect null when
     * the setter never ran.
     */
    private String service_price;
    private String distance;
    private String provider_id;
    private AppCashback app_cashback;

    private String provider_name;
    private String locality;
    /**
     * Pass data is a nested object kept apart from the price and discount fields, and nothing here
     * derives one from the other.
     */
    private PassDataModel pass_data;

    /**
     * Yes/no flags like this one are text, so checks must compare against the exact string value
     * used by whatever fills the model.
     */
    private String is_instant_booked;
    private String parent_service_id;
    private String partner_type;
    private String is_featured;
    private String is_open;
    /**
     * The list reference is stored as given and returned as is. A caller's later changes to it
     * show through getSlots, and edits made through getSlots change the model's own list.
     */
    private ArrayList<SlotModel> slots;
    /**
     * A single slot kept apart from the slots list, and setting one does not update the other.
     */
    private SlotModel availableSlot;
    /**
     * The discount exists both as this AppDiscount object and as the plain discount and
     * discount_tag strings below, and each is set on its own.
     */
    private AppDiscount app_discount;
    private String discount;
    private String discount_tag;
    private String amenities;
    private String is_booked;
    private String is_new;
    private String part_payment;

    private String package_id;
    private String is_charge_per_person;
    /**
     * A boxed Boolean, so it is null until set, and unboxing that null in a plain boolean test
     * throws NullPointerException.
     */
    private Boolean is_slots_filled;

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getService_image() {
        return service_image;
    }

    public void setService_image(String service_image) {
        this.service_image = service_image;
    }

    public String getService_price() {
        return service_price;
    }

    public void setService_price(String service_price) {
        this.service_price = service_price;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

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

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getIs_instant_booked() {
        return is_instant_booked;
    }

    public void setIs_instant_booked(String is_instant_booked) {
        this.is_instant_booked = is_instant_booked;
    }

    public String getPartner_type() {
        return partner_type;
    }

    public void setPartner_type(String partner_type) {
        this.partner_type = partner_type;
    }

    public String getIs_open() {
        return is_open;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public AppCashback getApp_cashback() {
        return app_cashback;
    }

    public void setApp_cashback(AppCashback app_cashback) {
        this.app_cashback = app_cashback;
    }

    public ArrayList<SlotModel> getSlots() {
        return slots;
    }

    public void setSlots(ArrayList<SlotModel> slots) {
        this.slots = slots;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getAmenities() {
        return amenities;
    }

    public void setAmenities(String amenities) {
        this.amenities = amenities;
    }

    public String getPackage_id() {
        return package_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public String getIs_charge_per_person() {
        return is_charge_per_person;
    }

    public void setIs_charge_per_person(String is_charge_per_person) {
        this.is_charge_per_person = is_charge_per_person;
    }

    /**
     * Returns the boxed value as stored. Boolean.TRUE.equals(getIs_slots_filled()) treats null as
     * false without risking unboxing.
     */
    public Boolean getIs_slots_filled() {
        return is_slots_filled;
    }

    public void setIs_slots_filled(Boolean is_slots_filled) {
        this.is_slots_filled = is_slots_filled;
    }

    public String getDiscount_tag() {
        return discount_tag;
    }

    public void setDiscount_tag(String discount_tag) {
        this.discount_tag = discount_tag;
    }

    public AppDiscount getApp_discount() {
        return app_discount;
    }

    public void setApp_discount(AppDiscount app_discount) {
        this.app_discount = app_discount;
    }

    public String getParent_service_id() {
        return parent_service_id;
    }

    public void setParent_service_id(String parent_service_id) {
        this.parent_service_id = parent_service_id;
    }

    public String getIs_featured() {
        return is_featured;
    }

    public void setIs_featured(String is_featured) {
        this.is_featured = is_featured;
    }

    public String getPart_payment() {
        return part_payment;
    }

    public void setPart_payment(String part_payment) {
        this.part_payment = part_payment;
    }

    public String getIs_booked() {
        return is_booked;
    }

    public void setIs_booked(String is_booked) {
        this.is_booked = is_booked;
    }

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public SlotModel getAvailableSlot() {
        return availableSlot;
    }

    public void setAvailableSlot(SlotModel availableSlot) {
        this.availableSlot = availableSlot;
    }

    public PassDataModel getPass_data() {
        return pass_data;
    }

    public void setPass_data(PassDataModel pass_data) {
        this.pass_data = pass_data;
    }

    public String getService_sub_type() {
        return service_sub_type;
    }

    public void setService_sub_type(String service_sub_type) {
        this.service_sub_type = service_sub_type;
    }
}
