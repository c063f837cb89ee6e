package com.ss.sportido.groups;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.joinFeed.GroupCheckoutActivity;
import com.ss.sportido.activity.joinFeed.landing.GroupBookingSuccessActivity;
import com.ss.sportido.activity.joinFeed.packages.GroupDatesActivity;
import com.ss.sportido.activity.servicesFeed.payment.PayViaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A group's package, its start date, and the checkout up to payment. */
@RunWith(AppRunner.class)
public class GroupPackagesTest {

    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        Flow.backend(driver);
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    private Activity dates;

    /** From a group's landing to its checkout: the screens a buyer passes before paying. */
    private Activity checkout() throws Exception {
        HomeActivity home = Flow.home(driver, "asha@example.com");
        Flow.groupsTab(home);
        Flow.openGroup(home, "#3").findViewById(R.id.tv_join_group_sticky).performClick();
        Activity packages = Flow.open(5000);
        AppDriver.settle(1000);
        List<String> shown = AppDriver.visibleText(packages);
        assertTrue(shown.toString(), shown.contains("Book 4 Sessions (Weekend pack)"));
        assertTrue(shown.contains("₹ 900"));
        packages.findViewById(R.id.rl_book_session).performClick();
        // The group is short of its minimum, so the dates screen takes the first weekend day more
        // than a day ahead and goes on to checkout by itself.
        dates = Flow.open(5000);
        assertEquals(GroupDatesActivity.class, dates.getClass());
        Activity checkout = Flow.open(5000);
        assertEquals(GroupCheckoutActivity.class, checkout.getClass());
        return checkout;
    }

    @Test
    public void packageAndDateLeadToACheckoutThatStaysUnpaid() throws Exception {
        Activity checkout = checkout();
        LocalDate start = LocalDate.now().plusDays(2);
        while (start.getDayOfWeek() != DayOfWeek.SATURDAY && start.getDayOfWeek() != DayOfWeek.SUNDAY) start = start.plusDays(1);
        List<String> shown = AppDriver.visibleText(checkout);
        assertTrue(shown.toString(), shown.contains("Group Details (#3)"));
        assertTrue(shown.contains("Your first session is scheduled tentatively for 06:00 PM on "
                + start.format(DateTimeFormatter.ofPattern("EEE, dd MMM yyyy", Locale.US)) + "."));
        assertTrue(shown.contains("₹900"));

        // Sportido cash pays ₹500 of it; the rest goes to the gateway.
        checkout.findViewById(R.id.wallet_chkBox).performClick();
        assertTrue(AppDriver.visibleText(checkout).contains("₹400"));
        checkout.findViewById(R.id.pay_now_ll).performClick();
        Activity payVia = Flow.open(3000);
        assertEquals(PayViaActivity.class, payVia.getClass());
        assertTrue(AppDriver.visibleText(payVia).contains("₹400.0"));
        payVia.findViewById(R.id.rl_pay_upi).performClick();
        Flow.result(checkout, payVia);
        AppDriver.settle(2000);

        // The order for the booking is made and stays unpaid: nothing is booked or charged.
        JsonObject order = driver.backend.store.find("orders", "player_id", "1");
        assertEquals("created", order.get("status").getAsString());
        JsonObject booking = order.getAsJsonObject("booking");
        assertEquals(3, booking.get("group_id").getAsInt());
        assertEquals(6, booking.get("package_id").getAsInt());
        assertEquals(start.toString(), booking.get("start_date").getAsString());
        assertEquals(500, booking.get("wallet_amount").getAsInt());
        assertEquals(400, booking.get("cost_paid").getAsInt());
        for (JsonElement b : driver.backend.store.list("group_bookings"))
            assertTrue(!b.getAsJsonObject().get("group_id").getAsString().equals("3") || !b.getAsJsonObject().get("player_id").getAsString().equals("1"));
        assertEquals("500", driver.backend.store.find("players", "id", "1").get("wallet_balance").getAsString());
        assertTrue(!checkout.isFinishing());
    }

    /** The buyer's own spot counts toward the minimum, and leaving the checkout frees the dates screen. */
    @Test
    public void checkoutCountsTheBuyerAndBackFreesTheDates() throws Exception {
        Activity checkout = checkout();
        // Group 3 needs 8 players and has 1: with the buyer, 6 more are needed.
        assertTrue(AppDriver.visibleText(checkout).toString(), AppDriver.visibleText(checkout).contains("Your session will be deferred until 6 more users join this group."));
        checkout.onBackPressed();
        Flow.result(dates, checkout);
        assertEquals(android.view.View.GONE, dates.findViewById(R.id.rl_progress).getVisibility());
    }

    /** A gateway payment books the package only through its paid order: a made-up payment is refused. */
    @Test
    public void madeUpPaymentIsRefusedAndThePaidOrderBooks() throws Exception {
        GroupCheckoutActivity checkout = (GroupCheckoutActivity) checkout();
        checkout.findViewById(R.id.wallet_chkBox).performClick();
        checkout.findViewById(R.id.pay_now_ll).performClick();
        Activity payVia = Flow.open(3000);
        payVia.findViewById(R.id.rl_pay_upi).performClick();
        Flow.result(checkout, payVia);
        assertEquals("com.razorpay.CheckoutActivity", AppDriver.nextStarted(3000).getComponent().getClassName());

        // The gateway reports a payment that no order received.
        checkout.onPaymentSuccess("pay_made_up");
        AppDriver.settle(1500);
        assertEquals("Payment not received", ShadowToast.getTextOfLatestToast());
        assertNull(driver.backend.store.find("group_bookings", "txn_id", "pay_made_up"));
        assertEquals("500", driver.backend.store.find("players", "id", "1").get("wallet_balance").getAsString());

        // The order is paid (test code stands for the gateway): the ₹500 cash and ₹400 paid book it.
        JsonObject order = driver.backend.store.find("orders", "player_id", "1");
        order.addProperty("status", "paid");
        order.addProperty("payment_id", "pay_1");
        checkout.onPaymentSuccess("pay_1");
        Activity success = Flow.open(5000);
        assertEquals(GroupBookingSuccessActivity.class, success.getClass());
        assertTrue(AppDriver.visibleText(success).toString(), AppDriver.visibleText(success).stream().anyMatch(t -> t.startsWith("Hosted by ")));
        assertEquals("3", driver.backend.store.find("group_bookings", "txn_id", "pay_1").get("group_id").getAsString());
        assertEquals(0, Double.parseDouble(driver.backend.store.find("players", "id", "1").get("wallet_balance").getAsString()), 0.001);
    }

    @Test
    public void checkoutAsksForTheBuyersDetails() throws Exception {
        Activity checkout = checkout();
        ((EditText) checkout.findViewById(R.id.et_mobile)).setText("");
        checkout.findViewById(R.id.pay_now_ll).performClick();
        AppDriver.settle(500);
        assertEquals("Please fill your details to proceed!", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.nextStarted(1000));
    }
}
