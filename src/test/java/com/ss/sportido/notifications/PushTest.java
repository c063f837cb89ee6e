/*
 * Tests that push messages post the expected notifications and that tapping each one opens the
 * screen it names. setUp signs in, drains every start, and then builds the Firebase listener
 * service. Firebase messages go through `push`, which compares the notification list before and
 * after delivery to find the new one. `tap` fires a notification's content intent and returns the
 * screen it starts. A OneSignal open is handed straight to the OneSignal library.
 */
package com.ss.sportido.notifications;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.onesignal.OneSignal;
import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.activity.LaunchActivity;
import com.ss.sportido.activity.eventsFeed.MyEventsActivity;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.activity.servicesFeed.myBooking.MyServiceActivity;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.fcm.MyFcmListenerService;
import com.ss.sportido.onboarding.Steps;

import org.ixnoto.android.ui.messages.activities.MessageListActivity;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** Push messages, handed over as Firebase and OneSignal would, and the screens they open. */
@RunWith(AppRunner.class)
@Config(qualifiers = "h3000dp")
public class PushTest {

    private final AppDriver driver = new AppDriver();
    private final Steps steps = new Steps(driver);
    private MyFcmListenerService firebase;

    @Before
    public void setUp() throws Exception {
        Steps.freshProcess();
        driver.startBackend();
        AppDriver.grantPermissions();
        new UserPreferences(RuntimeEnvironment.getApplication()).setUserEmail("asha@example.com");
        Activity home = driver.next(driver.follow(AppDriver.launcherIntent()), 8000);
        assertEquals(HomeActivity.class, home.getClass());
        while (AppDriver.nextStarted(300) != null) ;
        firebase = Robolectric.buildService(MyFcmListenerService.class).create().get();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /**
     * Every notification the shadowed manager has recorded so far, in posting order.
     */
    private static List<Notification> posted() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return Shadows.shadowOf(manager).getAllNotifications();
    }

    /** Hands Firebase's message to the service and returns what it posted (null for nothing). */
    private Notification push(String... keysAndValues) {
        Bundle data = new Bundle();
        // Arguments are read as key, value pairs, so the count must be even; an odd count would
        // read past the end.
        for (int i = 0; i < keysAndValues.length; i += 2) data.putString(keysAndValues[i], keysAndValues[i + 1]);
        // Snapshot taken before delivery, so the loop below can pick out what this message added.
        List<Notification> before = posted();
        firebase.onMessageReceived(new RemoteMessage(data));
        // Returns the first notification absent from the snapshot, or null when the message posted
        // nothing new.
        for (Notification n : posted()) if (!before.contains(n)) return n;
        return null;
    }

    private static String text(Notification n, String key) {
        // `String.valueOf` turns a missing extra into the text "null" instead of throwing, so the
        // assertion fails with a readable value.
        return String.valueOf(n.extras.getCharSequence(key));
    }

    /** Taps the notification; returns the screen it opens. */
    private Activity tap(Notification n) throws Exception {
        n.contentIntent.send();
        return steps.open();
    }

    @Test
    public void chatPushesOpenTheirConversation() throws Exception {
        // For a direct message, the title is the sender's full name and the text is the message as
        // sent.
        Notification direct = push("sender", "2", "sender_fullname", "Ravi Kumar", "channel_type", "direct", "text", "Game at 7?", "recipient", "1");
        assertEquals("Ravi Kumar", text(direct, Notification.EXTRA_TITLE));
        assertEquals("Game at 7?", text(direct, Notification.EXTRA_TEXT));
        Activity chat = tap(direct);
        assertEquals(MessageListActivity.class, chat.getClass());
        Steps.shows(chat, "Ravi Kumar");

        Notification group = push("sender", "2", "sender_fullname", "Ravi Kumar", "channel_type", "group", "text", "Who's in?",
                "recipient", "-grp1", "recipient_fullname", "Koramangala Footballers");
        assertEquals("Koramangala Footballers", text(group, Notification.EXTRA_TITLE));
        assertEquals("Ravi Kumar: Who's in?", text(group, Notification.EXTRA_TEXT));
        // A message from sender "system" keeps its text without a sender prefix.
        Notification system = push("sender", "system", "sender_fullname", "System", "channel_type", "group", "text", "Meera joined",
                "recipient", "-grp1", "recipient_fullname", "Koramangala Footballers");
        assertEquals("Meera joined", text(system, Notification.EXTRA_TEXT));
        chat = tap(group);
        assertEquals(MessageListActivity.class, chat.getClass());
        Steps.shows(chat, "Koramangala Footballers");
    }

    @Test
    public void pushesOfTwoGroupsEachOpenTheirOwnGroup() throws Exception {
        Notification first = push("sender", "2", "sender_fullname", "Ravi Kumar", "channel_type", "group", "text", "Who's in?",
                "recipient", "-grp1", "recipient_fullname", "Koramangala Footballers");
        // Two posts within the same millisecond would get the same number, so the second could
        // take the first's place.
        Thread.sleep(5); // the service numbers its notifications by the clock's milliseconds
        Notification second = push("sender", "3", "sender_fullname", "Meera Nair", "channel_type", "group", "text", "Court 1 at 7",
                "recipient", "-grp2", "recipient_fullname", "Indiranagar Shuttlers");
        // The later push is tapped first; each content intent has to carry its own group.
        Activity chat = tap(second);
        assertEquals(MessageListActivity.class, chat.getClass());
        Steps.shows(chat, "Indiranagar Shuttlers");
        chat = tap(first);
        Steps.shows(chat, "Koramangala Footballers");
    }

    @Test
    public void appPushesOpenTheScreenTheyName() throws Exception {
        // A campaign push shows its "nm" as text, and tapping it goes through LaunchActivity and
        // Home to the bookings screen.
        Notification campaign = push("wzrk_pn", "true", "nt", "Bookings", "nm", "Your booking is confirmed", "noti_type", "my_bookings");
        assertEquals("Your booking is confirmed", text(campaign, Notification.EXTRA_TEXT));
        Activity launch = tap(campaign);
        assertEquals(LaunchActivity.class, launch.getClass());
        assertEquals(HomeActivity.class, driver.next(launch, 8000).getClass());
        Activity bookings = steps.open();
        assertEquals(MyServiceActivity.class, bookings.getClass());
        AppDriver.settle(1000);
        Steps.shows(bookings, "Indiranagar Turf Park");

        // Here the body comes from "gcm.n.body", and the title asserted is a fixed name rather
        // than the "nt" value.
        Notification plain = push("gcm.n.e", "1", "gcm.n.body", "New games near you", "nt", "Games", "noti_type", "my_events");
        assertEquals("Sportido", text(plain, Notification.EXTRA_TITLE));
        assertEquals("New games near you", text(plain, Notification.EXTRA_TEXT));
        launch = tap(plain);
        assertEquals(HomeActivity.class, driver.next(launch, 8000).getClass());
        assertEquals(MyEventsActivity.class, steps.open().getClass());

        // Without "nt" a data message is no notification; a data-only one outside CleverTap shows its "nm".
        assertEquals(null, push("noti_type", "my_events"));
        // With "nt" present, a data-only message posts a notification whose text is its "nm".
        assertEquals("Games near you", text(push("nt", "Games", "nm", "Games near you", "noti_type", "my_events"), Notification.EXTRA_TEXT));
    }

    @Test
    public void oneSignalOpenGoesToTheLinkedScreen() throws Exception {
        // "custom" is a JSON string with the notification id "os-1" and, under "a", the data
        // playerid "2" that selects the profile to open.
        JSONObject opened = new JSONObject().put("alert", "Ravi wants a game").put("title", "Sportido")
                .put("custom", new JSONObject().put("i", "os-1").put("a", new JSONObject().put("playerid", "2")).toString());
        // The last argument matches custom's "i", the id of the notification being opened.
        OneSignal.handleNotificationOpen(RuntimeEnvironment.getApplication(), new JSONArray().put(opened), false, "os-1");
        Activity launch = steps.open();
        // OneSignal also brings the launcher forward itself (its default); on a device both
        // starts reorder the one LaunchActivity to the front.
        assertEquals(LaunchActivity.class.getName(), AppDriver.nextStarted(500).getComponent().getClassName());
        assertEquals(LaunchActivity.class, launch.getClass());
        assertEquals(HomeActivity.class, driver.next(launch, 8000).getClass());
        Activity profile = steps.open();
        assertEquals(PlayersProfile.class, profile.getClass());
        // The profile loads from the backend, so the test waits before checking the name.
        AppDriver.settle(1500);
        Steps.shows(profile, "Ravi Kumar");
    }
}
