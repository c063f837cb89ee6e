/*
 * Drives the venue booking path through Flow against the test backend, then checks both what the
 * screens show and the rows in the backend store. Most tests sign in as player 1 and walk from the
 * Book tab through a venue's landing, package and slot pickers to checkout, then pay, fail to pay
 * or are refused. Flow.open takes each screen the app starts and records its intent in flow.last.
 * Flow.back must hand a finished screen's result to its caller before the caller acts on it.
 * Bookings, orders, tickets and wallet balances are read straight from flow.driver.backend.store.
 */
package com.ss.sportido.venues;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.dialogActivity.AfterPaymentDialogActivity;
import com.ss.sportido.activity.servicesFeed.myBooking.MyServiceActivity;
import com.ss.sportido.activity.servicesFeed.payment.PayViaActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Book a slot and pay; the billing stand-ins answer unpaid. */
@RunWith(AppRunner.class)
public class BookingTest {

    /**
     * JUnit makes a new test instance for each test method, so every test gets its own Flow and
     * AppDriver.
     */
    private final Flow flow = new Flow();

    /**
     * Stops the driver after each test, so the next test's Flow starts its own backend.
     */
    @After
    public void tearDown() {
        flow.driver.stop();
    }

    @Test
    public void walletPaidBookingCompletesAndShowsInMyBookings() throws Exception {
        // Signs in as player 1, the one holding Sportido cash, and reaches the Book tab through
        // the first-booking offer's Book now.
        Activity home = flow.bookTab();
        // Index 1 is the Badminton tab; Flow.checkout books the first venue, picks tomorrow's
        // first slot and first court, and returns the checkout screen.
        Activity checkout = flow.checkout(home, 1);
        // Flow.checkout moves the slot picker one date forward, so the booking row should carry
        // tomorrow's ISO date.
        String tomorrow = LocalDate.now().plusDays(1).toString();
        Flow.assertShows(checkout, "Smash Arena\nBadminton");
        Flow.assertShows(checkout, "06:00 AM to 07:00 AM\nBadminton - 1 Hour\nCourt 1");

        // The app offer takes 10% off 400, and the Sportido cash pays the 360 left.
        checkout.findViewById(R.id.wallet_chkBox).performClick();
        // 400 less the 10% offer is 360, and the wallet covers all of it, so nothing is left to
        // pay.
        assertEquals("₹0", Flow.text(checkout, R.id.final_pay_txt));
        checkout.findViewById(R.id.pay_now_ll).performClick();
        // With nothing left to pay, the next screen is the confirmation dialog, not a
        // payment-method chooser.
        Activity done = flow.open();
        assertEquals(AfterPaymentDialogActivity.class, done.getClass());
        Flow.assertShows(done, "Your payment is confirmed");
        List<JsonObject> mine = flow.bookings("1");
        // The player's newest booking is taken to be the last of their rows in the store.
        JsonObject booking = mine.get(mine.size() - 1);
        Flow.assertShows(done, "Booking ID\n" + booking.get("id").getAsString());
        assertEquals(tomorrow, booking.get("book_date").getAsString());
        assertEquals("360", booking.get("wallet_applied").getAsString());
        // The wallet held 500 before this booking (see the refused-slot test), and 500 − 360 =
        // 140.
        assertEquals("140", flow.driver.backend.store.find("players", "id", "1").get("wallet_balance").getAsString());

        done.findViewById(R.id.su_close_img).performClick();
        // Delivering the dialog's result to checkout is what makes checkout finish; the assertion
        // below depends on it.
        Flow.back(checkout, done, flow.last);
        assertTrue(checkout.isFinishing());

        home.findViewById(R.id.rl_my_bookings).performClick();
        Activity myBookings = flow.open();
        assertEquals(MyServiceActivity.class, myBookings.getClass());
        // My bookings lists the new booking with its slot written as 06:00-07:00, not in the AM/PM
        // form that checkout uses.
        Flow.assertShows(myBookings, "Smash Arena\nBadminton\n06:00-07:00 (Court 1)\nConfirmed");
    }

    @Test
    public void bookingUnderANameWithAnAccentIsStoredUnderThatName() throws Exception {
        Activity home = flow.bookTab();
        Activity checkout = flow.checkout(home, 1);
        // Opens the contact form, where the booking name can be changed before paying.
        checkout.findViewById(R.id.tv_change_user_details).performClick();
        Activity form = flow.open();
        ((EditText) form.findViewById(R.id.name_et)).setText("Zoë Fernandes");
        form.findViewById(R.id.next_tv).performClick();
        // Checkout only picks up the edited name once the form's result has been handed back to
        // it.
        Flow.back(checkout, form, flow.last);

        checkout.findViewById(R.id.wallet_chkBox).performClick();
        checkout.findViewById(R.id.pay_now_ll).performClick();
        Activity done = flow.open();
        assertEquals(AfterPaymentDialogActivity.class, done.getClass());
        Flow.assertShows(done, "Your payment is confirmed");
        List<JsonObject> mine = flow.bookings("1");
        // The name reaches the store with its ë intact, so no step on the way drops or replaces
        // the non-ASCII letter.
        assertEquals("Zoë Fernandes", mine.get(mine.size() - 1).get("name").getAsString());
    }

    @Test
    public void unpaidPaymentShowsTheFailureAndBooksNothing() throws Exception {
        Activity home = flow.bookTab();
        // Index 0 is Football; this package costs more than the wallet holds and the wallet box is
        // left unticked, so the full price is due.
        Activity checkout = flow.checkout(home, 0);
        // The count is taken before paying so that the end of the test can show no booking was
        // added.
        int before = flow.bookings("1").size();
        assertEquals("₹1,200", Flow.text(checkout, R.id.final_pay_txt));
        checkout.findViewById(R.id.pay_now_ll).performClick();
        Activity payVia = flow.open();
        assertEquals(PayViaActivity.class, payVia.getClass());
        // The payment chooser shows the amount as an unformatted decimal, not the ₹1,200 form used
        // on checkout.
        Flow.assertShows(payVia, "₹1200.0");
        payVia.findViewById(R.id.rl_pay_upi).performClick();
        // The chooser's UPI result goes back to checkout, and checkout then starts the gateway.
        Flow.back(checkout, payVia, flow.last);

        // The gateway's checkout opens on the order the backend made, and nothing pays it.
        Activity gateway = flow.open();
        // The gateway's checkout screen is opened in the test, but nothing in it is ever
        // completed.
        assertEquals("com.razorpay.CheckoutActivity", gateway.getClass().getName());
        JsonObject order = flow.driver.backend.store.list("orders").get(0).getAsJsonObject();
        assertEquals("created", order.get("status").getAsString());
        // The gateway order's amount is in paise: 1,200 × 100 = 120000.
        assertEquals("120000", order.get("amount").getAsString());
        // Returns the gateway screen's result, which is not a paid one, to checkout.
        Flow.back(checkout, gateway, flow.last);

        Activity failure = flow.open();
        assertEquals(AfterPaymentDialogActivity.class, failure.getClass());
        Flow.assertShows(failure, "Payment failed\nTry again");
        // A failed payment leaves the player's booking count as it was.
        assertEquals(before, flow.bookings("1").size());
        failure.findViewById(R.id.retryLl).performClick();
        Flow.back(checkout, failure, flow.last);
        assertTrue(checkout.isFinishing());
    }

    @Test
    public void bookingRequestToANonPartnerVenueSendsTheEmailAsTyped() throws Exception {
        // Meera plays tennis; HSR Tennis Club isn't a partner, so it takes booking requests.
        Activity home = flow.home("meera@example.com");
        // Tapping this button and waiting a second gets the sport tabs to show before the list is
        // read.
        home.findViewById(R.id.float_rl).performClick();
        // Fixed pause so the screen reached by the tap can load before its list is read.
        AppDriver.settle(1000);
        Flow.row(Flow.venueList(home, 0), 0).findViewById(R.id.card_ll).performClick();
        Activity landing = flow.open();
        Flow.assertShows(landing, "HSR Tennis Club");
        landing.findViewById(R.id.book_now_tv).performClick();
        Activity form = flow.open();
        // Counts tickets before submitting, so the new ticket can be found at index before.
        int before = flow.driver.backend.store.list("tickets").size();
        ((EditText) form.findViewById(R.id.email_et)).setText("meera+tennis@example.com");
        form.findViewById(R.id.next_tv).performClick();
        // The ticket is written by a backend call, so the test waits up to Flow's 20 s for it to
        // appear.
        Flow.waitFor(() -> flow.driver.backend.store.list("tickets").size() == before + 1);
        JsonObject ticket = flow.driver.backend.store.list("tickets").get(before).getAsJsonObject();
        // The plus-addressed email is stored exactly as typed, including the + sign.
        assertEquals("meera+tennis@example.com", ticket.get("email").getAsString());
    }

    @Test
    public void slotTakenMeanwhileIsRefusedAndContactDetailsAreChecked() throws Exception {
        Activity home = flow.bookTab();
        Activity checkout = flow.checkout(home, 1);

        // Change user details: a short mobile number and a bad email are refused on the form.
        checkout.findViewById(R.id.tv_change_user_details).performClick();
        Activity form = flow.open();
        ((EditText) form.findViewById(R.id.mobile_et)).setText("98765");
        form.findViewById(R.id.next_tv).performClick();
        // Five digits are refused before the email is even checked.
        Flow.assertToast("Enter only 10 digit mobile number");
        ((EditText) form.findViewById(R.id.mobile_et)).setText("9876543210");
        ((EditText) form.findViewById(R.id.email_et)).setText("asha.example.com");
        form.findViewById(R.id.next_tv).performClick();
        // An address without @ is refused once the mobile number is valid.
        Flow.assertToast("Enter valid email");
        ((EditText) form.findViewById(R.id.email_et)).setText("asha@work.example");
        form.findViewById(R.id.next_tv).performClick();
        // Checkout shows the new details only after the form's result reaches it.
        Flow.back(checkout, form, flow.last);
        assertEquals("9876543210", Flow.text(checkout, R.id.tv_user_mobile));
        assertEquals("asha@work.example", Flow.text(checkout, R.id.tv_user_mail));

        // Someone else books the same court and slot before this player pays.
        JsonObject other = flow.bookings("1").get(0).deepCopy();
        other.addProperty("player_id", "2");
        JsonObject slot = other.getAsJsonArray("slots").get(0).getAsJsonObject();
        slot.addProperty("inventory_id", "1101");
        slot.addProperty("slot_name", "06:00-07:00");
        slot.addProperty("book_date", LocalDate.now().plusDays(1).toString());
        flow.driver.backend.store.insert("bookings", other);
        // Counted after the insert; player 2's row is not among player 1's bookings, so it does
        // not change this count.
        int before = flow.bookings("1").size();

        checkout.findViewById(R.id.wallet_chkBox).performClick();
        checkout.findViewById(R.id.pay_now_ll).performClick();
        AppDriver.settle(1000);
        // The refusal names the court, the slot and tomorrow's date in ISO yyyy-MM-dd form, which
        // is what LocalDate's toString gives.
        Flow.assertToast("Court 1 at 06:00-07:00 on " + LocalDate.now().plusDays(1) + " is no longer available");
        // No new screen starts within a second, so neither a payment chooser nor a confirmation
        // follows the refusal.
        assertNull(AppDriver.nextStarted(1000));
        assertEquals(before, flow.bookings("1").size());
        // The wallet still holds the full 500, so the refused booking took none of the cash that
        // was ticked.
        assertEquals("500", flow.driver.backend.store.find("players", "id", "1").get("wallet_balance").getAsString());
    }
}
