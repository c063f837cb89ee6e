/*
 * Checks that My bookings lists the seeded player's two bookings and that a pass booking's ticket
 * can check in. It signs in with the first-booking offer dismissed, opens each booking's ticket in
 * turn, and hands each ticket's result back to My bookings before opening the next. The check-in
 * is confirmed both on screen and in the seeded booking's slot row in the store.
 */
package com.ss.sportido.venues;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.myBooking.MyBookingInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My bookings, and checking in to a pass booking from its ticket. */
@RunWith(AppRunner.class)
public class MyBookingsTest {

    /**
     * Each test instance gets its own Flow, and so its own driver and backend.
     */
    private final Flow flow = new Flow();

    @After
    public void tearDown() {
        flow.driver.stop();
    }

    @Test
    public void passBookingChecksInFromItsTicket() throws Exception {
        // Flow.homeWithoutOffer backs out of the first-booking offer, so home's own buttons can be
        // used.
        Activity home = flow.homeWithoutOffer("asha@example.com");
        home.findViewById(R.id.rl_my_bookings).performClick();
        Activity myBookings = flow.open();
        RecyclerView list = myBookings.findViewById(R.id.service_recyclerView);
        // Waits for both seeded bookings; the row positions below assume this order, with the pass
        // booking at 0.
        Flow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        // The seed's pass booking is for the hour in progress, so its check-in is open.
        Flow.row(list, 0).findViewById(R.id.card_ll).performClick();
        Activity ticket = flow.open();
        assertEquals(MyBookingInfoActivity.class, ticket.getClass());
        Flow.assertShows(ticket, "Smash Arena\nBadminton\nCourt 2");
        Flow.assertShows(ticket, "Pass");
        Flow.assertShows(ticket, "Check-in to Play");
        // Flow.tap climbs to the nearest ancestor that has a click listener, in case the check-in
        // row itself has none.
        Flow.tap(ticket.findViewById(R.id.rl_check_in));
        Flow.assertToast("Checked in at Smash Arena");
        Flow.assertShows(ticket, "Check-in Successful");
        JsonObject slot = flow.driver.backend.store.find("bookings", "id", "2").getAsJsonArray("slots").get(0).getAsJsonObject();
        // The check-in is written to the seed booking with id 2, whose first slot gets checked_in
        // set to 1.
        assertEquals("1", slot.get("checked_in").getAsString());

        // A booking paid otherwise than by a pass has no check-in on its ticket.
        ticket.findViewById(R.id.close_img).performClick();
        // The ticket's result must reach My bookings before its list is used again.
        Flow.back(myBookings, ticket, flow.last);
        Flow.row(list, 1).findViewById(R.id.card_ll).performClick();
        Activity other = flow.open();
        Flow.assertShows(other, "Indiranagar Turf Park\n7-a-side Football\nTurf 1");
        // GONE rather than INVISIBLE: the check-in row takes no space on this ticket.
        assertEquals(View.GONE, other.findViewById(R.id.rl_check_in).getVisibility());
    }
}
