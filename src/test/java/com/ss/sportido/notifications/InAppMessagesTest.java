/*
 * Tests the notification list, the announcement dialog and the app-update dialog. All three are
 * driven by data the test puts in the backend store before signing in. Each test starts from a
 * fresh process with a running backend and the same signed-in email. `home()` launches the app and
 * waits for Home, and each call counts as one more sign-in. Whether the announcement or an
 * optional update shows depends on that count.
 */
package com.ss.sportido.notifications;

import android.app.Activity;
import android.view.MotionEvent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.dialogActivity.AnnouncementDialogActivity;
import com.ss.sportido.activity.feedback.FeedbackFragment;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.location.AppUpdateDialogActivity;
import com.ss.sportido.activity.servicesFeed.servicesBySport.HomeServicesFragment;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.fcm.notification.NotificationActivity;
import com.ss.sportido.onboarding.Steps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import androidx.viewpager.widget.ViewPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The notification list and the in-app messages (announcement, app update; the alert is account/SettingsTest's sign-out). */
@RunWith(AppRunner.class)
@Config(qualifiers = "h3000dp")
public class InAppMessagesTest {

    private final AppDriver driver = new AppDriver();
    private final Steps steps = new Steps(driver);

    @Before
    public void setUp() throws Exception {
        Steps.freshProcess();
        driver.startBackend();
        AppDriver.grantPermissions();
        new UserPreferences(RuntimeEnvironment.getApplication()).setUserEmail("asha@example.com");
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /**
     * Returns the store's own settings object, not a copy, so properties added here are what the
     * backend serves on the next sign-in.
     */
    private JsonObject settings() {
        return driver.backend.store.root.getAsJsonObject("settings");
    }

    /**
     * Each call is a full launch through to Home, so calling it twice in a test gives two
     * consecutive sign-ins.
     */
    private Activity home() throws Exception {
        Activity home = driver.next(driver.follow(AppDriver.launcherIntent()), 8000);
        assertEquals(HomeActivity.class, home.getClass());
        return home;
    }

    @Test
    public void notificationListOpensFromHomeAndPicksUpNewerOnes() throws Exception {
        Activity home = home();
        home.findViewById(R.id.notifButton).performClick();
        Activity list = steps.open(NotificationActivity.class);
        // Gives the list time to load before its texts are checked.
        AppDriver.settle(1000);
        Steps.shows(list, "A football game near Koramangala needs 2 players", "Ravi Kumar is now your friend");
        // Finishing the list makes the next click open a new instance that loads again.
        list.finish();

        // Inserted straight into the backend store for player 1, so the app can only learn of it
        // through its own fetch.
        JsonObject arrived = JsonParser.parseString("{\"player_id\":\"1\",\"type\":\"player\",\"title\":\"Kabir Singh\","
                + "\"notification\":\"Kabir Singh sent you a friend request\",\"action_id\":\"4\",\"created_at\":\"2026-12-01 09:00:00\"}").getAsJsonObject();
        driver.backend.store.insert("notifications", arrived);
        home.findViewById(R.id.notifButton).performClick();
        list = steps.open(NotificationActivity.class);
        // Before the services run, only an item that was already listed is checked; the new one is
        // expected only after runServices and a settle.
        Steps.shows(list, "Ravi Kumar is now your friend");
        Steps.runServices();
        AppDriver.settle(1000);
        Steps.shows(list, "Kabir Singh sent you a friend request", "A football game near Koramangala needs 2 players");
    }

    @Test
    public void announcementShowsOnItsSignInAndRedirects() throws Exception {
        // With login_checker 2, the ad shows on sign-ins whose count is a multiple of 2. Its
        // subtype redirection with sport_id 2 is expected to land Home on the services tab.
        settings().add("explore_ad", JsonParser.parseString("{\"login_checker\":2,\"image_url\":\"ads/smash.png\","
                + "\"redirection_type\":\"subtype\",\"redirection_value\":\"badminton\",\"sport_id\":\"2\"}"));
        Activity home = home();   // Asha's 4th sign-in: a multiple of 2
        Activity ad = steps.open(AnnouncementDialogActivity.class);
        ad.findViewById(R.id.img_popup).performClick();
        // Tapping the image both finishes the dialog and carries out the redirection.
        assertTrue(ad.isFinishing());
        Steps.back(home, ad);
        AppDriver.settle(1000);
        ViewPager pager = home.findViewById(R.id.viewpager);
        // `instantiateItem` for the current index returns the fragment already shown on that page,
        // so its class tells which tab is selected.
        assertEquals(HomeServicesFragment.class, pager.getAdapter().instantiateItem(pager, pager.getCurrentItem()).getClass());

        home.finish();
        home();   // the 5th sign-in shows no ad
        // Started screens are drained in 1500 ms waits until none comes. If any of them is the
        // announcement, the test fails.
        while (true) {
            android.content.Intent started = AppDriver.nextStarted(1500);
            if (started == null) break;
            assertFalse(started.getComponent().getClassName().equals(AnnouncementDialogActivity.class.getName()));
        }
    }

    @Test
    public void announcementOfFeedbackOpensTheFeedbackTab() throws Exception {
        // The same sign-in rule applies, but a feedback redirection has to select the feedback tab
        // instead.
        settings().add("explore_ad", JsonParser.parseString("{\"login_checker\":2,\"image_url\":\"ads/smash.png\","
                + "\"redirection_type\":\"feedback\",\"redirection_value\":\"help\"}"));
        Activity home = home();
        Activity ad = steps.open(AnnouncementDialogActivity.class);
        ad.findViewById(R.id.img_popup).performClick();
        Steps.back(home, ad);
        AppDriver.settle(1000);
        ViewPager pager = home.findViewById(R.id.viewpager);
        assertEquals(FeedbackFragment.class, pager.getAdapter().instantiateItem(pager, pager.getCurrentItem()).getClass());
    }

    @Test
    public void newerAppVersionAsksForAnUpdate() throws Exception {
        // The installed build's version (the generated manifest carries none).
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0";
        // Server version 1.2 against installed 1.0 makes an update available. With "update" at "0"
        // it is optional, and with "1" it is mandatory.
        settings().addProperty("version", "1.2");
        settings().addProperty("update", "0");
        home();   // an optional update shows on even sign-ins (Asha's 4th) and can be skipped
        Activity update = steps.open(AppUpdateDialogActivity.class);
        Steps.shows(update, "A new version is available");
        update.findViewById(R.id.cancel_btn).performClick();
        assertTrue(update.isFinishing());
        // Cancelling stores the server's version, 1.2, as the dismissed one.
        assertEquals("1.2", new UserPreferences(RuntimeEnvironment.getApplication()).getDismissUpdateVersion());

        settings().addProperty("update", "1");
        home();   // a mandatory one shows on every sign-in and can't be left
        update = steps.open(AppUpdateDialogActivity.class);
        Steps.shows(update, "Please update the app to continue", "Update");
        // The mandatory dialog offers no Cancel button at all.
        assertFalse(AppDriver.visibleText(update).contains("Cancel"));
        // Back must not close a mandatory update.
        update.onBackPressed();
        assertFalse(update.isFinishing());
        // A down and an up 10 ms apart at (-50, -50) make a tap outside the dialog window.
        update.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -50, -50, 0));
        update.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, -50, -50, 0));
        assertFalse(update.isFinishing());   // nor by a tap outside the dialog
    }
}
