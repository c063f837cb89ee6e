/*
 * Fixed set of four event categories, carrying no fields or behaviour.
 */
package com.ss.sportido.models.enums;

public enum EventType {
    MEMBERS_ONLY, GIRLS_ONLY, PAID_EVENT, PART_OF_TOURNAMENT

}
