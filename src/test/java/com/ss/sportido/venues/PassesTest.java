/*
 * Follows a pass from the Book tab's offer banner to its listing, its landing, its venues and its
 * checkout, stopping at the payment-method chooser. The banner is found by climbing up from the
 * Badminton venue list until an ancestor holds it. Each screen is taken with Flow.open, and the
 * checkout's wallet arithmetic is checked against the amount the chooser shows.
 */
package com.ss.sportido.venues;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.pass.PassLandingActivity;
import com.ss.sportido.activity.servicesFeed.pass.PassListingActivity;
import com.ss.sportido.activity.servicesFeed.pass.VenueListingActivity;
import com.ss.sportido.activity.servicesFeed.payment.NewCheckoutActivity;
import com.ss.sportido.activity.servicesFeed.payment.PayViaActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Passes from the Book tab's offer banner, a pass's venues, and its purchase up to payment. */
@RunWith(AppRunner.class)
public class PassesTest {

    /**
     * A fresh Flow per test method keeps drivers and backends apart between tests.
     */
    private final Flow flow = new Flow();

    @After
    public void tearDown() {
        flow.driver.stop();
    }

    @Test
    public void passListLandingVenuesAndPurchaseUpToPayment() throws Exception {
        Activity home = flow.bookTab();
        RecyclerView badminton = Flow.venueList(home, 1);
        // The banner is not inside the list itself, so the loop climbs ancestors until one
        // contains it.
        View page = (View) badminton.getParent();
        while (Flow.all(page, R.id.rv_offers_banner).isEmpty()) page = (View) page.getParent();
        // The banner's second offer leads to the passes.
        Flow.row((RecyclerView) Flow.all(page, R.id.rv_offers_banner).get(0), 1).findViewById(R.id.cv_offers).performClick();
        Activity passes = flow.open();
        assertEquals(PassListingActivity.class, passes.getClass());
        RecyclerView list = passes.findViewById(R.id.rv_passes);
        // Waits until the pass listing has loaded both passes.
        Flow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        Flow.assertShows(passes, "Koramangala Play Pass");

        Flow.row(list, 0).findViewById(R.id.ll_employee_detail).performClick();
        Activity landing = flow.open();
        assertEquals(PassLandingActivity.class, landing.getClass());
        Flow.assertShows(landing, "Koramangala Play Pass\n#1\nTen sessions of badminton or football at partner venues.\nBadminton, Football");
        // The expiry is shown with its weekday and short month name.
        Flow.assertShows(landing, "Valid till Tue, 31 Dec 2030");
        Flow.assertShows(landing, "Get it now for ₹2,800 only");

        landing.findViewById(R.id.tv_show_venues).performClick();
        Activity venues = flow.open();
        assertEquals(VenueListingActivity.class, venues.getClass());
        Flow.assertShows(venues, "Smash Arena\nKoramangala");

        // Buy now starts one screen before the checkout; the first Flow.open below takes it, and
        // the second takes the checkout.
        landing.findViewById(R.id.rl_buy_now).performClick();
        flow.open();
        Activity checkout = flow.open();
        assertEquals(NewCheckoutActivity.class, checkout.getClass());
        Flow.assertShows(checkout, "Koramangala Play Pass\n#1");
        Flow.assertShows(checkout, "Valid till Tue, 31 Dec 2030\n10 Sessions\nKoramangala");
        Flow.assertShows(checkout, "- ₹200");
        // The Sportido cash covers 500 of the 2,800; the rest goes to the gateway.
        checkout.findViewById(R.id.wallet_chkBox).performClick();
        // 2,800 − 500 of wallet cash = 2,300 left for the gateway.
        assertEquals("₹2,300", Flow.text(checkout, R.id.final_pay_txt));
        checkout.findViewById(R.id.pay_now_ll).performClick();
        Activity payVia = flow.open();
        assertEquals(PayViaActivity.class, payVia.getClass());
        // The payment chooser shows the same 2,300 as an unformatted decimal.
        Flow.assertShows(payVia, "₹2300.0");
        // Exactly one pass row is in the store once the payment chooser is reached.
        assertEquals(1, flow.driver.backend.store.list("player_passes").size());
    }
}
