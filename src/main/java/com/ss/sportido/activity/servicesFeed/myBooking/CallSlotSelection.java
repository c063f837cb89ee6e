/*
 * Reports a selected booking's list position and PaymentModel to a listener.
 */
package com.ss.sportido.activity.servicesFeed.myBooking;

import com.ss.sportido.models.PaymentModel;

public interface CallSlotSelection {
    void selectionCallBack(int position, PaymentModel list);
}
