/*
 * Tests that background work started with the app carries data to the backend and back to the
 * screens. Each test starts from a fresh process, starts the backend, grants permissions, signs in
 * by preference, and builds the Firebase listener service by hand. The first test hands the
 * service a token before launch, runs the queued services, and checks the player record. It then
 * checks the locality screen against what was fetched at sign-in. The second test posts a
 * broadcast push, taps it into a conversation, and checks the read record the services write.
 */
package com.ss.sportido.notifications;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.location.NewLocationActivity;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.fcm.MyFcmListenerService;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.onboarding.Steps;

import org.ixnoto.android.ui.messages.activities.MessageListActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The background services, started as the app starts them, and what they bring to the screens. */
@RunWith(AppRunner.class)
@Config(qualifiers = "h3000dp")
public class BackgroundSyncTest {

    /**
     * One driver per test; it owns the backend store, the activity stepping and the waits, and
     * `stop()` in tearDown shuts it down.
     */
    private final AppDriver driver = new AppDriver();
    private final Steps steps = new Steps(driver);
    /**
     * Built in setUp after the email is set, so each test gets its own service instance.
     */
    private MyFcmListenerService firebase;

    @Before
    public void setUp() throws Exception {
        Steps.freshProcess();
        driver.startBackend();
        AppDriver.grantPermissions();
        // The email is set before any launch, so the launcher signs in as this account.
        new UserPreferences(RuntimeEnvironment.getApplication()).setUserEmail("asha@example.com");
        // `create()` only runs the service's onCreate; messages and tokens are then handed to it
        // by direct calls.
        firebase = Robolectric.buildService(MyFcmListenerService.class).create().get();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void signInSyncsPushIdsAndSavedLocations() throws Exception {
        // The token reaches the service before the app launches, so only the later sign-in sync
        // can carry it to the backend.
        firebase.onNewToken("fcm-token-asha");
        Activity home = driver.next(driver.follow(AppDriver.launcherIntent()), 8000);
        assertEquals(HomeActivity.class, home.getClass());
        // The assertions below read the backend record, so the background work queued by the
        // launch has to have run first.
        Steps.runServices();
        JsonObject asha = driver.backend.store.find("players", "id", "1");
        assertEquals("fcm-token-asha", asha.get("device_id").getAsString());
        // The stored uid has to match the uid of the current Firebase session, not just any uid.
        assertEquals(FirebaseAuth.getInstance().getUid(), asha.get("uid").getAsString());

        asha.remove("locations");   // what the sign-in sync fetched is what the locality screen lists
        while (AppDriver.nextStarted(300) != null) ;
        // `steps.open()` returns the screen this click started.
        home.findViewById(R.id.ll_selected_location).performClick();
        Activity places = steps.open();
        assertEquals(NewLocationActivity.class, places.getClass());
        Steps.shows(places, "Koramangala, Bengaluru, Koramangala");
    }

    @Test
    public void openedBroadcastMessageIsMarkedRead() throws Exception {
        // Ravi has used the app's chat before (his sign-in lists him among the chat's players).
        new UserPreferences(RuntimeEnvironment.getApplication()).setUserEmail("ravi@example.com");
        // One sign-in as the second player puts him in the chat's player list. His home is then
        // finished, and the loop drains his remaining starts so none of them is taken for a later
        // screen.
        driver.next(driver.follow(AppDriver.launcherIntent()), 8000).finish();
        while (AppDriver.nextStarted(300) != null) ;
        // The push is then received while the first player is the signed-in account.
        new UserPreferences(RuntimeEnvironment.getApplication()).setUserEmail("asha@example.com");

        Bundle data = new Bundle();
        // Each pair becomes one string in the message data. The player_id "2" and sport "Football"
        // are what the read record is checked against at the end.
        for (String[] kv : new String[][]{{"wzrk_pn", "true"}, {"nt", "Ravi is looking for players"}, {"nm", "Football at Indiranagar"},
                {"noti_type", "message_landing"}, {"player_id", "2"}, {"sport", "Football"}, {"locality", "Indiranagar"}})
            data.putString(kv[0], kv[1]);
        firebase.onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Taking index 0 assumes the broadcast is the first notification posted in this test.
        Shadows.shadowOf(manager).getAllNotifications().get(0).contentIntent.send();
        // Tapping the notification leads to Home; driver.next waits up to 8000 ms for it.
        Activity home = driver.next(steps.open(), 8000);
        assertEquals(HomeActivity.class, home.getClass());
        // Home opens the chat sign-up screen, which opens the conversation, so they are stepped
        // through in that order.
        Activity chat = steps.open(FireChatSignUpActivity.class);
        Activity conversation = steps.open(MessageListActivity.class);
        Steps.shows(conversation, "Ravi Kumar");
        // The read record is written by background work, so it is only looked up after the
        // services run.
        Steps.runServices();
        // The record is found by reader id "1". Its sent_to is the push's player_id, "2", and its
        // sport_name is the push's sport.
        JsonObject read = driver.backend.store.find("broadcast_reads", "read_by", "1");
        assertEquals("2", read.get("sent_to").getAsString());
        assertEquals("Football", read.get("sport_name").getAsString());
    }
}
