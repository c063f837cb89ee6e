/*
 * Mutable package record with forty-four private fields, each exposed through a getter and a
 * setter that read or write that field directly. It extends ProviderModel, so every instance also
 * carries the inherited provider state, and it implements Serializable so whole instances,
 * together with the provider model, cashback, discount and slot list they refer to, can go through
 * Java serialization. Only the default constructor exists, so every field starts null and is
 * filled piecemeal by setters in whatever order the caller chooses.
 */
package com.ss.sportido.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * If ProviderModel itself is not Serializable, its inherited fields are not written and are
 * rebuilt by its no-arg constructor on read; any referenced object whose class is not serializable
 * makes writeObject throw NotSerializableException.
 */
public class PackageModel extends ProviderModel implements Serializable {
    /**
     * Every field except the provider model, cashback, discount and slot list is a String stored
     * exactly as given; nothing here parses, trims or validates, so a reader needing a number or a
     * flag must convert the text and handle null.
     */
    private String pkg_id;
    private String pkg_name;
    private String pkg_price;
    private String pkg_discount;
    private String pkg_rate;
    private String pkg_inventory_name;
    private String pkg_person;
    private String pkg_basis;
    private String pkg_start_time;
    private String pkg_end_time;
    private String pkg_parent_service_id;
    private String pkg_description;
    private String pkg_package_info;
    private String pkg_payment_option;
    private String pkg_player_wallet_balance;
    private String pkg_paytm_cashback;
    private String pkg_is_partner;
    private String pkg_is_charge_per_person;
    private String pkg_parent_service_name;
    /**
     * A separate ProviderModel reference held alongside the state this class inherits from
     * ProviderModel; the two are independent, so setting one leaves the other unchanged.
     */
    private ProviderModel pkg_provider_model;
    /**
     * Kept apart from pkg_provider_model; no code here keeps this id in step with that object, so
     * a caller that changes one must update the other itself.
     */
    private String pkg_provider_id;
    /**
     * AppCashback, like AppDiscount below, is written along with this model during Java
     * serialization, so when non-null its class must be serializable for writeObject to succeed.
     */
    private AppCashback pkg_cashback;
    private String pkg_exception_info;
    private String pkg_inventory_count;
    private String pkg_price_type;
    private String pkg_exclusions;
    private String pkg_inventory_balance;
    private String pkg_discount_tag;
    private String pkg_is_person_max;
    private String pkg_wallet_limit;
    /**
     * Part-payment value and type are separate Strings; nothing here checks that one is set
     * whenever the other is.
     */
    private String pkg_part_payment_value;
    private String pkg_part_payment_type;
    private String pkg_consecutive_slots_type;
    private String pkg_inventory_type;
    private AppDiscount pkg_app_discount;
    /**
     * Held separately from pkg_parent_service_id and pkg_parent_service_name; nothing in this
     * class links these three values.
     */
    private String pkg_service_id;
    private String pkg_date_count;
    private String pkg_attribute_type;
    /**
     * The five pass fields form a group read and written only through their own accessors; nothing
     * ties them to pkg_id or to the other fields, so all of them can stay null on a package that
     * never had them set.
     */
    private String pkg_pass_id;
    private String pkg_pass_name;
    private String pkg_pass_description;
    private String pkg_pass_type;
    /**
     * Held as one String; if it lists several ids, the format is whatever the caller stored, since
     * no splitting happens here.
     */
    private String pkg_pass_associated_package_ids;

    public String getPkg_pass_id() {
        return pkg_pass_id;
    }

    public String getPkg_pass_name() {
        return pkg_pass_name;
    }

    public String getPkg_pass_description() {
        return pkg_pass_description;
    }

    public String getPkg_pass_type() {
        return pkg_pass_type;
    }

    public String getPkg_pass_associated_package_ids() {
        return pkg_pass_associated_package_ids;
    }

    /**
     * The pass setters follow the pass getters rather than sitting beside them; each overwrites
     * its field with the given value, null included.
     */
    public void setPkg_pass_id(String pkg_pass_id) {
        this.pkg_pass_id = pkg_pass_id;
    }

    public void setPkg_pass_name(String pkg_pass_name) {
        this.pkg_pass_name = pkg_pass_name;
    }

    public void setPkg_pass_description(String pkg_pass_description) {
        this.pkg_pass_description = pkg_pass_description;
    }

    public void setPkg_pass_type(String pkg_pass_type) {
        this.pkg_pass_type = pkg_pass_type;
    }

    public void setPkg_pass_associated_package_ids(String pkg_pass_associated_package_ids) {
        this.pkg_pass_associated_package_ids = pkg_pass_associated_package_ids;
    }

    public String getPkg_id() {
        return pkg_id;
    }

    public void setPkg_id(String pkg_id) {
        this.pkg_id = pkg_id;
    }

    public String getPkg_name() {
        return pkg_name;
    }

    public void setPkg_name(String pkg_name) {
        this.pkg_name = pkg_name;
    }

    public String getPkg_price() {
        return pkg_price;
    }

    public void setPkg_price(String pkg_price) {
        this.pkg_price = pkg_price;
    }

    public String getPkg_discount() {
        return pkg_discount;
    }

    public void setPkg_discount(String pkg_discount) {
        this.pkg_discount = pkg_discount;
    }

    public String getPkg_rate() {
        return pkg_rate;
    }

    public void setPkg_rate(String pkg_rate) {
        this.pkg_rate = pkg_rate;
    }

    public String getPkg_person() {
        return pkg_person;
    }

    public void setPkg_person(String pkg_person) {
        this.pkg_person = pkg_person;
    }

    public String getPkg_basis() {
        return pkg_basis;
    }

    public void setPkg_basis(String pkg_basis) {
        this.pkg_basis = pkg_basis;
    }

    public String getPkg_start_time() {
        return pkg_start_time;
    }

    public void setPkg_start_time(String pkg_start_time) {
        this.pkg_start_time = pkg_start_time;
    }

    public String getPkg_end_time() {
        return pkg_end_time;
    }

    public void setPkg_end_time(String pkg_end_time) {
        this.pkg_end_time = pkg_end_time;
    }

    public String getPkg_parent_service_id() {
        return pkg_parent_service_id;
    }
    public void setPkg_parent_service_id(String pkg_parent_service_id) {
        this.pkg_parent_service_id = pkg_parent_service_id;
    }
    public String getPkg_description() {
        return pkg_description;
    }

    public void setPkg_description(String pkg_description) {
        this.pkg_description = pkg_description;
    }

    public String getPkg_package_info() {
        return pkg_package_info;
    }

    public void setPkg_package_info(String pkg_package_info) {
        this.pkg_package_info = pkg_package_info;
    }

    public String getPkg_payment_option() {
        return pkg_payment_option;
    }

    public void setPkg_payment_option(String pkg_payment_option) {
        this.pkg_payment_option = pkg_payment_option;
    }
    public String getPkg_player_wallet_balance() {
        return pkg_player_wallet_balance;
    }

    public void setPkg_player_wallet_balance(String pkg_player_wallet_balance) {
        this.pkg_player_wallet_balance = pkg_player_wallet_balance;
    }
    public String getPkg_paytm_cashback() {
        return pkg_paytm_cashback;
    }

    public void setPkg_paytm_cashback(String pkg_paytm_cashback) {
        this.pkg_paytm_cashback = pkg_paytm_cashback;
    }
    public String getPkg_is_partner() {
        return pkg_is_partner;
    }

    public void setPkg_is_partner(String pkg_is_partner) {
        this.pkg_is_partner = pkg_is_partner;
    }
    public String getPkg_is_charge_per_person() {
        return pkg_is_charge_per_person;
    }

    public void setPkg_is_charge_per_person(String pkg_is_charge_per_person) {
        this.pkg_is_charge_per_person = pkg_is_charge_per_person;
    }
    public String getPkg_parent_service_name() {
        return pkg_parent_service_name;
    }

    public void setPkg_parent_service_name(String pkg_parent_service_name) {
        this.pkg_parent_service_name = pkg_parent_service_name;
    }
    /**
     * Returns the held reference, so changes made through it alter the ProviderModel this instance
     * points to.
     */
    public ProviderModel getPkg_provider_model() {
        return pkg_provider_model;
    }

    public void setPkg_provider_model(ProviderModel pkg_provider_model) {
        this.pkg_provider_model = pkg_provider_model;
    }
    public String getPkg_provider_id() {
        return pkg_provider_id;
    }

    public void setPkg_provider_id(String pkg_provider_id) {
        this.pkg_provider_id = pkg_provider_id;
    }
    public AppCashback getPkg_cashback() {
        return pkg_cashback;
    }

    public void setPkg_cashback(AppCashback pkg_cashback) {
        this.pkg_cashback = pkg_cashback;
    }
    public String getPkg_exception_info() {
        return pkg_exception_info;
    }

    public void setPkg_exception_info(String pkg_exception_info) {
        this.pkg_exception_info = pkg_exception_info;
    }
    public String getPkg_inventory_count() {
        return pkg_inventory_count;
    }

    public void setPkg_inventory_count(String pkg_inventory_count) {
        this.pkg_inventory_count = pkg_inventory_count;
    }
    public String getPkg_price_type() {
        return pkg_price_type;
    }

    public void setPkg_price_type(String pkg_price_type) {
        this.pkg_price_type = pkg_price_type;
    }
    /**
     * Declared here among the methods rather than with the other fields; Java treats it the same,
     * so it is null until setPkg_slot_list runs.
     */
    private ArrayList<ProviderSlotModel> pkg_slot_list;

    /**
     * Returns the stored list itself, so a caller adding or removing slots changes the list this
     * model holds.
     */
    public ArrayList<ProviderSlotModel> getPkg_slot_list() {
        return pkg_slot_list;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes the caller makes to that
     * list show through getPkg_slot_list.
     */
    public void setPkg_slot_list(ArrayList<ProviderSlotModel> pkg_slot_list) {
        this.pkg_slot_list = pkg_slot_list;
    }
    public String getPkg_exclusions() {
        return pkg_exclusions;
    }

    public void setPkg_exclusions(String pkg_exclusions) {
        this.pkg_exclusions = pkg_exclusions;
    }
    public String getPkg_inventory_balance() {
        return pkg_inventory_balance;
    }

    public void setPkg_inventory_balance(String pkg_inventory_balance) {
        this.pkg_inventory_balance = pkg_inventory_balance;
    }
    public String getPkg_discount_tag() {
        return pkg_discount_tag;
    }

    public void setPkg_discount_tag(String pkg_discount_tag) {
        this.pkg_discount_tag = pkg_discount_tag;
    }
    public String getPkg_is_person_max() {
        return pkg_is_person_max;
    }

    public void setPkg_is_person_max(String pkg_is_person_max) {
        this.pkg_is_person_max = pkg_is_person_max;
    }
    public String getPkg_inventory_type() {
        return pkg_inventory_type;
    }

    public void setPkg_inventory_type(String pkg_inventory_type) {
        this.pkg_inventory_type = pkg_inventory_type;
    }

    public String getPkg_wallet_limit() {
        return pkg_wallet_limit;
    }

    public void setPkg_wallet_limit(String pkg_wallet_limit) {
        this.pkg_wallet_limit = pkg_wallet_limit;
    }

    public String getPkg_part_payment_value() {
        return pkg_part_payment_value;
    }

    public void setPkg_part_payment_value(String pkg_part_payment_value) {
        this.pkg_part_payment_value = pkg_part_payment_value;
    }

    public String getPkg_part_payment_type() {
        return pkg_part_payment_type;
    }

    public void setPkg_part_payment_type(String pkg_part_payment_type) {
        this.pkg_part_payment_type = pkg_part_payment_type;
    }
    public String getPkg_consecutive_slots_type() {
        return pkg_consecutive_slots_type;
    }

    public void setPkg_consecutive_slots_type(String pkg_consecutive_slots_type) {
        this.pkg_consecutive_slots_type = pkg_consecutive_slots_type;
    }
    public AppDiscount getPkg_app_discount() {
        return pkg_app_discount;
    }
    public void setPkg_app_discount(AppDiscount pkg_app_discount) {
        this.pkg_app_discount = pkg_app_discount;
    }

    public String getPkg_service_id() {
        return pkg_service_id;
    }

    public void setPkg_service_id(String pkg_service_id) {
        this.pkg_service_id = pkg_service_id;
    }
    public String getPkg_inventory_name() {
        return pkg_inventory_name;
    }
    public void setPkg_inventory_name(String pkg_inventory_name) {
        this.pkg_inventory_name = pkg_inventory_name;
    }
    public String getPkg_date_count() {
        return pkg_date_count;
    }
    public void setPkg_date_count(String pkg_date_count) {
        this.pkg_date_count = pkg_date_count;
    }

    public String getPkg_attribute_type() {
        return pkg_attribute_type;
    }

    public void setPkg_attribute_type(String pkg_attribute_type) {
        this.pkg_attribute_type = pkg_attribute_type;
    }
}
