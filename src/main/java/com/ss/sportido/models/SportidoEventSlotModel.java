package com.ss.sportido.models;

import java.io.Serializable;

/**
 * One bookable slot of a paid event: its name, seats left (integer text, "0" when sold out),
 * cost per person (integer text), a line of extra info, and the number of people the user picked.
 */
public class SportidoEventSlotModel implements Serializable {
    private String slot_name;
    private String capacity;
    private String cost;
    private String extraInfo;
    private int person_count;

    public String getSlot_name() {
        return slot_name;
    }

    public void setSlot_name(String slot_name) {
        this.slot_name = slot_name;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getPerson_count() {
        return person_count;
    }

    public void setPerson_count(int person_count) {
        this.person_count = person_count;
    }
}
