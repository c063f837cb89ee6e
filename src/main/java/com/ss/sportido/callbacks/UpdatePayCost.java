/*
 * Single callback that hands an int cost to the implementer for an event's payment.
 */
package com.ss.sportido.callbacks;

public interface UpdatePayCost {
    void updateEventPayCost(int cost);
}
