/*
 * Follows one paid game from a venue to its checkout, then pays either wholly from the app's
 * wallet cash or through the payment gateway. The checkout helper signs in, takes home's Book-tab
 * offer, opens the venue's paid game, checks its landing and member list, and passes through the
 * contact screen to the checkout. Each test then pays from there and checks the backend store: the
 * booking, the wallet balance, the game's players and the payment orders. The gateway test never
 * completes a payment; it advances the main looper in one-second steps until the app gives up and
 * starts its failure screen.
 */
package com.ss.sportido.games;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.eventsFeed.EventTicketActivity;
import com.ss.sportido.activity.eventsFeed.PaidEvent.EventMembersActivity;
import com.ss.sportido.activity.eventsFeed.PaidEvent.SportidoCheckoutActivity;
import com.ss.sportido.activity.eventsFeed.PaidEvent.SportidoEventLanding;
import com.ss.sportido.activity.servicesFeed.payment.BookingProgressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

import static com.ss.sportido.games.CreateGameTest.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A paid game's landing, its members, and its checkout, paid from Sportido cash or through the gateway. */
@RunWith(AppRunner.class)
public class PaidEventTest {

    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        driver.startBackend();
        AppDriver.grantPermissions();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** Asha takes home's Book-tab offer, opens Smash Arena and its paid game, and goes on to the checkout. */
    private Activity checkout() throws Exception {
        Activity home = Screens.signIn(driver, "asha@example.com");
        Activity offer = Screens.bookOffer(driver);
        // Taking the offer, rather than going back, brings home to the venues that the next row
        // tap needs.
        offer.findViewById(R.id.book_now).performClick();
        Screens.returnTo(home, offer);
        Screens.tapRow(home, "Smash Arena");
        Activity venue = Screens.open(driver);
        // The paid game's row is found by its price, and its going-players area opens the game's
        // landing.
        Screens.row(venue, "₹300").findViewById(R.id.rl_going_players).performClick();
        Activity landing = Screens.open(driver);
        assertEquals(SportidoEventLanding.class, landing.getClass());
        assertTrue(Screens.shows(landing, "₹300 per head"));
        assertTrue(Screens.shows(landing, "Participants: Min. 6 to Max. 13 | Multiple"));

        landing.findViewById(R.id.tv_view_all).performClick();
        Activity members = Screens.open(driver);
        assertEquals(EventMembersActivity.class, members.getClass());
        assertTrue(Screens.shows(members, "Arjun Das"));
        assertTrue(Screens.shows(members, "Ravi Kumar"));
        // The member list is only looked at, so it is closed with back and no result is handed to
        // the landing.
        members.onBackPressed();

        landing.findViewById(R.id.ll_pay_now).performClick();
        // Pay now first opens a contact screen, whose Next leads on to the checkout.
        Activity contact = Screens.open(driver);
        contact.findViewById(R.id.next_tv).performClick();
        Activity checkout = Screens.open(driver);
        assertEquals(SportidoCheckoutActivity.class, checkout.getClass());
        assertTrue(Screens.shows(checkout, "Turf A"));
        assertTrue(Screens.shows(checkout, "07:00 AM to 09:00 AM"));
        return checkout;
    }

    @Test
    public void sportidoCashPaysForTheGameAndTheTicketShows() throws Exception {
        Activity checkout = checkout();
        // The whole price is taken from the wallet, shown as a deduction.
        assertTrue(Screens.shows(checkout, "- ₹300"));
        checkout.findViewById(R.id.pay_now_ll).performClick();
        AppDriver.settle(1000);
        Activity ticket = Screens.open(driver);
        assertEquals(EventTicketActivity.class, ticket.getClass());
        assertTrue(Screens.shows(ticket, "Booking successful"));
        assertTrue(Screens.shows(ticket, "Asha Rao"));

        JsonObject booking = driver.backend.store.find("event_bookings", "player_id", "1");
        assertEquals("3", booking.get("event_id").getAsString());
        assertEquals("300.0", booking.get("wallet_applied").getAsString());
        // The balance is compared as a number with a tolerance: 500 in the seed minus 300 applied
        // leaves 200.
        assertEquals(200.0, Double.parseDouble(driver.backend.store.find("players", "id", "1").get("wallet_balance").getAsString()), 0.001);
        assertTrue(ids(Screens.game(driver.backend.store, "3"), "players").contains("1"));
    }

    /**
     * Without Sportido cash the rest goes through the gateway. Its checkout opens, no payment ever
     * arrives, and after its status checks the app shows its failure screen; nothing is booked.
     */
    @Test
    public void gatewayPaymentThatNeverArrivesEndsInTheFailureScreen() throws Exception {
        Activity checkout = checkout();
        // Tapping the wallet radio button clears its selection, so the full price of 300.0 remains
        // to be paid through the gateway.
        Screens.row(checkout, "Sportido Cash").findViewById(R.id.rb_wallet_selection).performClick();
        AppDriver.settle(300);
        assertTrue(Screens.shows(checkout, "₹300.0"));
        checkout.findViewById(R.id.pay_now_ll).performClick();
        Activity payVia = Screens.open(driver);
        payVia.findViewById(R.id.rl_pay_upi).performClick();
        // Choosing UPI finishes the payment-method screen, and returnTo gives the checkout that
        // choice, which then starts the gateway.
        Screens.returnTo(checkout, payVia);
        Intent gateway = AppDriver.nextStarted(3000);
        assertNotNull(gateway);
        // The gateway's screen is checked only by class name; the test never launches it, so no
        // payment arrives.
        assertEquals("com.razorpay.CheckoutActivity", gateway.getComponent().getClassName());

        Intent next = null;
        // Each step advances the main looper by one second of simulated time, up to 1200 steps
        // (twenty minutes), so the app's scheduled status checks run; the short real sleep lets
        // replies from background threads arrive.
        for (int second = 0; second < 1200 && next == null; second++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(10);
            next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(BookingProgressActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("EVENT_BOOKING_FAILURE", next.getStringExtra("Type"));
        // The checkout finishes itself when it opens the failure screen.
        assertTrue(checkout.isFinishing());

        assertEquals(null, driver.backend.store.find("event_bookings", "player_id", "1"));
        assertFalse(ids(Screens.game(driver.backend.store, "3"), "players").contains("1"));
        // Every payment order is still in its created state, so the failed payment marked none as
        // paid.
        for (JsonElement order : driver.backend.store.list("orders"))
            assertEquals("created", order.getAsJsonObject().get("status").getAsString());
        // The balance stays at its seed value of 500 because the wallet was deselected before
        // paying.
        assertEquals("500", driver.backend.store.find("players", "id", "1").get("wallet_balance").getAsString());
    }
}
