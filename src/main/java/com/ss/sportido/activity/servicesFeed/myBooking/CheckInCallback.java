/*
 * Reports a check-in tap with the booking's list position and PaymentModel.
 */
package com.ss.sportido.activity.servicesFeed.myBooking;

import com.ss.sportido.models.PaymentModel;

public interface CheckInCallback {
    void onCheckInClick(int position, PaymentModel previousBookingModel);
}
