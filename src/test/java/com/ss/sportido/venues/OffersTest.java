package com.ss.sportido.venues;

import android.app.Activity;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 20: offers, opened from their push notifications. */
@RunWith(AppRunner.class)
public class OffersTest {

    private final Flow flow = new Flow();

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
        flow.driver.next(flow.driver.follow(push), 8000);
        return flow.open();
    }

    @Test
    public void companyOffersListAndOpen() throws Exception {
        Activity offers = fromPush(AppDriver.launcherIntent().putExtra("noti_type", "special_offers").putExtra("group_id", "1"));
        assertEquals(OfferListActivity.class, offers.getClass());
        String shown = Flow.screen(offers);
        assertTrue(shown, shown.contains("20% off\non Badminton"));
        assertTrue(shown.contains("15% off\non Football"));
        assertTrue(shown.contains("For Acme Corp only"));

        Flow.row((RecyclerView) offers.findViewById(R.id.offer_recyclerView), 1).findViewById(R.id.avail_now_text).performClick();
        Activity venues = flow.open();
        assertEquals(ServiceSlotListActivity.class, venues.getClass());
        shown = Flow.screen(venues);
        assertTrue(shown, shown.contains("Football Turf"));
        assertTrue(shown.contains("Smash Arena"));
        assertTrue(shown.contains("Indiranagar Turf Park"));
    }

    @Test
    public void widgetOfferTakesOnlyATenDigitMobile() throws Exception {
        Activity offer = fromPush(AppDriver.launcherIntent().putExtra("offer", "Weekend offer").putExtra("image_url", "offers/weekend.jpg"));
        assertEquals(WidgetOfferActivity.class, offer.getClass());
        assertTrue(Flow.screen(offer).contains("Weekend offer"));

        ((EditText) offer.findViewById(R.id.phone_number_et)).setText("98765");
        offer.findViewById(R.id.submit_rl).performClick();
        AppDriver.settle(500);
        assertEquals("Please enter correct phone number!", Flow.toast());
        assertTrue(!offer.isFinishing());

        ((EditText) offer.findViewById(R.id.phone_number_et)).setText("9876543210");
        offer.findViewById(R.id.submit_rl).performClick();
        AppDriver.settle(1000);
        assertEquals("We have your request, we will get back to you in 4 working hours. Thank you!", Flow.toast());
        assertTrue(offer.isFinishing());
        assertEquals("9876543210", flow.driver.backend.store.find("players", "id", "1").get("mobile").getAsString());
    }
}
