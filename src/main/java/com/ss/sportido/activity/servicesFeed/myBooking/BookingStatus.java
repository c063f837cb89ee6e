package com.ss.sportido.activity.servicesFeed.myBooking;

import java.io.Serializable;

/**
 * One entry of a booking's status list: a status name and how many slots are in it.
 */
public class BookingStatus implements Serializable {
    private String status;
    private String count;

    public BookingStatus(String status, String count) {
        this.status = status;
        this.count = count;
    }
}
