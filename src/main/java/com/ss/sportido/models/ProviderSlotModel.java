/*
 * Holds one provider slot row as a mutable bean. It carries provider details, the slot date,
 * counts and price, package identifiers, and a list of inventory options together with one
 * selected option. Counts and price are Strings, so any arithmetic, such as comparing booked with
 * available, needs the caller to parse them. The selected inventory is a field apart from the
 * list: setting it neither checks that it belongs to inventoryList nor changes the list. Slot
 * status is the only Boolean and is boxed, so it can be null.
 */
package com.ss.sportido.models;

import com.ss.sportido.activity.servicesFeed.slotData.SlotInventoryModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serialization covers the slot and, through inventoryList and selectedInventory, every
 * SlotInventoryModel it references; writing fails if that class is not Serializable.
 */
public class ProviderSlotModel implements Serializable {
    private String provider_id;
    private String provider_subType;
    private String provider_name;
    private String provider_locality;
    private String provider_distance;
    private String slot_date;
    private String provider_mobile;
    private String slot_unit;
    /**
     * Booked, available, blocked and total available are independent Strings, and nothing here
     * keeps them consistent: storing "3" booked against "10" total does not change the available
     * value.
     */
    private String slot_booked;
    private String slot_available;
    private String slot_blocked;
    private String slot_price;
    private String slot_total_available;
    private String package_id;
    private String package_name;
    private String slot_based;
    private String slot_name;
    /**
     * Boxed Boolean, so null is a third, unset state. Unboxing it, as in if
     * (model.getSlot_status()), throws NullPointerException when it is null.
     */
    private Boolean slot_status;
    private String head_inventory_name;

    /**
     * Held by reference and not copied; stays null until setInventoryList runs.
     */
    private ArrayList<SlotInventoryModel> inventoryList;
    /**
     * May be the same object as an element of inventoryList, in which case edits made through
     * either reference are shared.
     */
    private SlotInventoryModel selectedInventory;

    public String getPackage_id() {
        return package_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public String getSlot_based() {
        return slot_based;
    }

    public void setSlot_based(String slot_based) {
        this.slot_based = slot_based;
    }

    public String getSlot_name() {
        return slot_name;
    }

    public void setSlot_name(String slot_name) {
        this.slot_name = slot_name;
    }

    /**
     * Returns the boxed value exactly as stored. To treat an unset status as false, use
     * Boolean.TRUE.equals(result) instead of unboxing.
     */
    public Boolean getSlot_status() {
        return slot_status;
    }

    public void setSlot_status(Boolean slot_status) {
        this.slot_status = slot_status;
    }

    public String getProvider_id() {
        return provider_id;
    }

    public void setProvider_id(String provider_id) {
        this.provider_id = provider_id;
    }

    public String getProvider_subType() {
        return provider_subType;
    }

    public void setProvider_subType(String provider_subType) {
        this.provider_subType = provider_subType;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    public String getProvider_locality() {
        return provider_locality;
    }

    public void setProvider_locality(String provider_locality) {
        this.provider_locality = provider_locality;
    }

    public String getProvider_distance() {
        return provider_distance;
    }

    public void setProvider_distance(String provider_distance) {
        this.provider_distance = provider_distance;
    }

    public String getSlot_date() {
        return slot_date;
    }

    public void setSlot_date(String slot_date) {
        this.slot_date = slot_date;
    }

    public String getProvider_mobile() {
        return provider_mobile;
    }

    public void setProvider_mobile(String provider_mobile) {
        this.provider_mobile = provider_mobile;
    }

    public String getSlot_unit() {
        return slot_unit;
    }

    public void setSlot_unit(String slot_unit) {
        this.slot_unit = slot_unit;
    }

    public String getSlot_booked() {
        return slot_booked;
    }

    public void setSlot_booked(String slot_booked) {
        this.slot_booked = slot_booked;
    }

    public String getSlot_available() {
        return slot_available;
    }

    public void setSlot_available(String slot_available) {
        this.slot_available = slot_available;
    }

    public String getSlot_price() {
        return slot_price;
    }

    public void setSlot_price(String slot_price) {
        this.slot_price = slot_price;
    }

    public String getSlot_total_available() {
        return slot_total_available;
    }

    public void setSlot_total_available(String slot_total_available) {
        this.slot_total_available = slot_total_available;
    }

    public ArrayList<SlotInventoryModel> getInventoryList() {
        return inventoryList;
    }

    /**
     * Stores the caller's list as given and does not reset selectedInventory, so after a new list
     * is set the old selection can refer to an object that is not in it.
     */
    public void setInventoryList(ArrayList<SlotInventoryModel> inventoryList) {
        this.inventoryList = inventoryList;
    }

    public SlotInventoryModel getSelectedInventory() {
        return selectedInventory;
    }

    /**
     * Performs no membership or null check; passing null clears the selection.
     */
    public void setSelectedInventory(SlotInventoryModel selectedInventory) {
        this.selectedInventory = selectedInventory;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getSlot_blocked() {
        return slot_blocked;
    }

    public void setSlot_blocked(String slot_blocked) {
        this.slot_blocked = slot_blocked;
    }

    public String getHead_inventory_name() {
        return head_inventory_name;
    }

    public void setHead_inventory_name(String head_inventory_name) {
        this.head_inventory_name = head_inventory_name;
    }
}
