/*
 * Describes one court or other inventory item within a time slot, built from two JSON objects: one
 * for the item itself and one for the slot it belongs to. Besides the parsed values, it carries
 * flags that start as false: the selection flag toggled by the court screen, plus pass and
 * per-person charge flags. Being Serializable, instances can travel inside the provider model
 * passed between activities.
 */
package com.ss.sportido.activity.servicesFeed.slotData;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SlotInventoryModel implements Serializable {
    /**
     * All values are kept as text. status holds the "available" value, which the court screens
     * compare with "0" and "1".
     */
    private String service_id, inventory_id, price, price_new, inventory_name, status, attribute, team_name, team_skill, shared_name, slot_name, slot_date;
    private Boolean isPassApplicable = false;
    /**
     * These are boxed Booleans, so the setters can store null. Readers in this package treat null
     * as unselected.
     */
    private Boolean isSelected = false;
    private Boolean isChargePerPerson = false;
    /**
     * Number of entries in the slot's inventory_list array, counted once at construction.
     */
    private int total_inventory;

    /**
     * Leaves every string field null, total_inventory at 0 and the three flags false.
     */
    public SlotInventoryModel() {
    }

    /**
     * object0 supplies the item's own fields, and object1 supplies the slot's price, new price,
     * slot name and inventory_list. The available, attribute and inventory_list keys are read
     * without an isNull guard, so a missing key there throws JSONException. Other keys fall back
     * to null, or to "0" for price and "" for slot_name.
     */
    public SlotInventoryModel(JSONObject object0, JSONObject object1) throws JSONException {
        this.status = object0.getString("available");
        this.service_id = object0.isNull("service_id") ? null : object0.getString("service_id");
        this.inventory_id = object0.isNull("inventory_id") ? null : object0.getString("inventory_id");
        this.inventory_name = object0.isNull("inventory_name") ? null : object0.getString("inventory_name");
        this.attribute = object0.getString("attribute");
        this.team_name = object0.isNull("team_name") ? null : object0.getString("team_name");
        this.team_skill = object0.isNull("team_skill") ? null : object0.getString("team_skill");
        this.shared_name = object0.isNull("shared_name") ? null : object0.getString("shared_name");
        this.price = object1.isNull("price") ? "0" : object1.getString("price");
        this.price_new = object1.isNull("price_new") ? null : object1.getString("price_new");
        this.slot_name = object1.isNull("slot_name") ? "" : object1.getString("slot_name");
        // For example, an inventory_list with three entries gives 3. A missing key or a non-array
        // value throws.
        this.total_inventory = object1.getJSONArray("inventory_list").length();

    }

    public Boolean getSelected() {
        return isSelected;
    }

    /**
     * Accepts null, which the adapter and activity check for separately from false.
     */
    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInventory_name() {
        return inventory_name;
    }

    public void setInventory_name(String inventory_name) {
        this.inventory_name = inventory_name;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getTeam_skill() {
        return team_skill;
    }

    public void setTeam_skill(String team_skill) {
        this.team_skill = team_skill;
    }

    public String getShared_name() {
        return shared_name;
    }

    public void setShared_name(String shared_name) {
        this.shared_name = shared_name;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getInventory_id() {
        return inventory_id;
    }

    public void setInventory_id(String inventory_id) {
        this.inventory_id = inventory_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSlot_name() {
        return slot_name;
    }

    public void setSlot_name(String slot_name) {
        this.slot_name = slot_name;
    }

    public int getTotal_inventory() {
        return total_inventory;
    }

    public void setTotal_inventory(int total_inventory) {
        this.total_inventory = total_inventory;
    }

    public Boolean getChargePerPerson() {
        return isChargePerPerson;
    }

    public void setChargePerPerson(Boolean chargePerPerson) {
        isChargePerPerson = chargePerPerson;
    }

    public String getSlot_date() {
        return slot_date;
    }

    /**
     * The JSON constructor never sets slot_date, so it stays null until this setter is called.
     */
    public void setSlot_date(String slot_date) {
        this.slot_date = slot_date;
    }

    public Boolean getPassApplicable() {
        return isPassApplicable;
    }

    public void setPassApplicable(Boolean passApplicable) {
        isPassApplicable = passApplicable;
    }

    /**
     * May be null when object1 had no price_new, whereas getPrice falls back to "0".
     */
    public String getPrice_new() {
        return price_new;
    }

    public void setPrice_new(String price_new) {
        this.price_new = price_new;
    }
}
