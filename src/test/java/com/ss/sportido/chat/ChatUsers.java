package com.ss.sportido.chat;

import android.app.Activity;
import android.content.Intent;

import com.ss.sportido.AppDriver;
import com.ss.sportido.R;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.backThreadServices.FirebaseUuidPushService;
import com.ss.sportido.constants.UserPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Players of the seed signing in and out of the app as a user does, one after another. */
class ChatUsers {

    private final AppDriver driver;
    private final java.util.Map<Activity, Intent> requests = new java.util.HashMap<>();

    ChatUsers(AppDriver driver) {
        this.driver = driver;
    }

    /**
     * Launches the app as the signed-in player with this email and returns the home screen, with
     * the chat signed in. The push-id service the app starts runs as Android would run it.
     */
    HomeActivity signIn(String email) throws Exception {
        new UserPreferences(RuntimeEnvironment.getApplication()).setUserEmail(email);
        Activity home = driver.next(driver.follow(AppDriver.launcherIntent()), 8000);
        assertNotNull(home);
        assertEquals(HomeActivity.class, home.getClass());
        runStartedServices();
        Activity top = driver.next(home, 11000);
        if (top != null) top.finish();
        AppDriver.settle(300);
        return (HomeActivity) home;
    }

    /** The drawer's sign-out, confirmed. */
    void signOut(HomeActivity home) throws Exception {
        home.findViewById(R.id.sign_out_txt).performClick();
        Activity alert = open(home);
        alert.findViewById(R.id.switch_txt).performClick();
        returnResult(home, alert);
    }

    /** The next activity the app starts (from the given screen), launched. */
    Activity open(Activity from) throws Exception {
        Intent started = AppDriver.nextStarted(8000);
        assertNotNull("nothing started", started);
        ShadowActivity.IntentForResult forResult = Shadows.shadowOf(from).getNextStartedActivityForResult();
        Activity child = driver.follow(started);
        if (forResult != null && forResult.intent.filterEquals(started)) requests.put(child, started);
        return child;
    }

    /** Hands a finished activity's result back to the one that started it for a result. */
    void returnResult(Activity caller, Activity finished) {
        Shadows.shadowOf(caller).receiveResult(requests.remove(finished), Shadows.shadowOf(finished).getResultCode(),
                Shadows.shadowOf(finished).getResultIntent());
        AppDriver.settle(500);
    }

    /** The uid push to the backend is an IntentService; the others the app starts aren't this job's. */
    static void runStartedServices() {
        Intent service;
        while ((service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service.getComponent() != null && service.getComponent().getClassName().equals(FirebaseUuidPushService.class.getName()))
                Robolectric.buildIntentService(FirebaseUuidPushService.class, service).handleIntent();
        }
    }
}
