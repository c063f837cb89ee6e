/*
 * Opens offer screens the way a tapped push notification does: the launcher intent carries the
 * notification's extras, and the app routes to an offer list, a venue list or a single widget
 * offer. Before each test the backend is started, permissions are granted and the player's email
 * is saved, so the app starts already signed in. Each test then walks one offer's path and checks
 * both the on-screen text or toasts and what reached the store.
 */
package com.ss.sportido.venues;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.exploreFeed.WidgetOfferActivity;
import com.ss.sportido.activity.offers.OfferListActivity;
import com.ss.sportido.activity.servicesFeed.serviceSlot.ServiceSlotListActivity;
import com.ss.sportido.constants.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Offers, opened from their push notifications. */
@RunWith(AppRunner.class)
public class OffersTest {

    /**
     * A fresh Flow per test method keeps drivers and backends apart between tests.
     */
    private final Flow flow = new Flow();

    /**
     * The sign-in state must be set before the app starts, since fromPush launches it straight
     * away.
     */
    @Before
    public void setUp() throws Exception {
        flow.driver.startBackend();
        AppDriver.grantPermissions();
        new UserPreferences(RuntimeEnvironment.getApplication()).setUserEmail("asha@example.com");
    }

    @After
    public void tearDown() {
        flow.driver.stop();
    }

    /** The app started from a tapped push notification carrying the extras; the screen it opens. */
    private Activity fromPush(Intent push) throws Exception {
        // Waits up to 30 s for the launcher screen, then Flow.open takes the screen it routes to
        // from the extras.
        flow.driver.next(flow.driver.follow(push), 30000);
        return flow.open();
    }

    @Test
    public void companyOffersListAndOpen() throws Exception {
        // The special_offers type with group 1 routes to the offer list for that group.
        Activity offers = fromPush(AppDriver.launcherIntent().putExtra("noti_type", "special_offers").putExtra("group_id", "1"));
        assertEquals(OfferListActivity.class, offers.getClass());
        Flow.assertShows(offers, "20% off\non Badminton");
        Flow.assertShows(offers, "15% off\non Football");
        Flow.assertShows(offers, "For Acme Corp only");

        // Row 1 is the second offer, the Football one; its Avail now button leads to a venue list.
        Flow.row((RecyclerView) offers.findViewById(R.id.offer_recyclerView), 1).findViewById(R.id.avail_now_text).performClick();
        Activity venues = flow.open();
        assertEquals(ServiceSlotListActivity.class, venues.getClass());
        Flow.assertShows(venues, "Football Turf");
        Flow.assertShows(venues, "Smash Arena");
        Flow.assertShows(venues, "Indiranagar Turf Park");
    }

    @Test
    public void offerVenuesTimeAfterAResetDateIsForToday() throws Exception {
        Activity offers = fromPush(AppDriver.launcherIntent().putExtra("noti_type", "special_offers").putExtra("group_id", "1"));
        // Reaches the same venue list as the test above, through the second offer.
        Flow.row((RecyclerView) offers.findViewById(R.id.offer_recyclerView), 1).findViewById(R.id.avail_now_text).performClick();
        Activity venues = flow.open();
        Flow.assertShows(venues, "Smash Arena");

        // A date two days on and a time, then the date is reset.
        LocalDate later = LocalDate.now().plusDays(2);
        venues.findViewById(R.id.tv_select_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so LocalDate's 1 to 12 month is shifted down by one.
        date.updateDate(later.getYear(), later.getMonthValue() - 1, later.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle(300);
        // Confirming the date opens a time picker at once; the test reads it from the latest
        // dialog.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the progress dialog of the search with the new date and time to close before
        // resetting.
        Flow.loaded();
        venues.findViewById(R.id.img_reset_date).performClick();
        // After the reset, no date is chosen, so the next time picked is taken to be for today.
        Flow.loaded();

        // Only a time now: it is for today, and midnight has passed.
        venues.findViewById(R.id.tv_select_time).performClick();
        AppDriver.settle(300);
        time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 00:00 today always lies in the past, whatever time the test runs, so it must be refused.
        time.updateTime(0, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Flow.assertToast("Please select future time.");
        // The refusal leaves the date label unset and does not fill in today's date.
        assertEquals("Select date", Flow.text(venues, R.id.tv_select_date));
    }

    @Test
    public void widgetOfferTakesOnlyATenDigitMobile() throws Exception {
        // A push with an offer title and image opens the single widget offer screen instead of a
        // list.
        Activity offer = fromPush(AppDriver.launcherIntent().putExtra("offer", "Weekend offer").putExtra("image_url", "offers/weekend.jpg"));
        assertEquals(WidgetOfferActivity.class, offer.getClass());
        Flow.assertShows(offer, "Weekend offer");

        ((EditText) offer.findViewById(R.id.phone_number_et)).setText("98765");
        offer.findViewById(R.id.submit_rl).performClick();
        AppDriver.settle(500);
        // Five digits are refused with a toast, and the screen stays open for another try.
        Flow.assertToast("Please enter correct phone number!");
        assertTrue(!offer.isFinishing());

        ((EditText) offer.findViewById(R.id.phone_number_et)).setText("9876543210");
        offer.findViewById(R.id.submit_rl).performClick();
        AppDriver.settle(1000);
        Flow.assertToast("We have your request, we will get back to you in 4 working hours. Thank you!");
        assertTrue(offer.isFinishing());
        // A ten-digit number is saved as player 1's mobile in the store, and the screen closes.
        assertEquals("9876543210", flow.driver.backend.store.find("players", "id", "1").get("mobile").getAsString());
    }
}
