package com.ss.sportido.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One time slot of a venue's service for a date. Filled by Gson, so the field names are the JSON
 * keys. available is the count still free as text ("0" when full); inventories are the courts the
 * slot can be booked on.
 */
public class SlotModel implements Serializable {
    private String slot_name;
    private String available;
    private ArrayList<InventoryModel> inventories;

    public String getSlot_name() {
        return slot_name;
    }

    public String getAvailable() {
        return available;
    }

    public ArrayList<InventoryModel> getInventories() {
        return inventories;
    }
}
