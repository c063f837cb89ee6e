package com.ss.sportido.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.AppDriver;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.utilities.SAUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Store;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** What a user does on the account screens: start signed in, tap, type, and wait for what the screen shows. */
final class Ui {

    final AppDriver driver = new AppDriver();
    private final Map<Activity, Object[]> callers = new HashMap<>();

    /** A fresh stand-in (AppDriver keeps one port for the JVM, where the app's Retrofit client points). */
    Ui() throws Exception {
        // Each test is a fresh start of the app's process: no preferences cached from an earlier test's app.
        ReflectionHelpers.setStaticField(SAUtils.class, "instance", null);
        ReflectionHelpers.setStaticField(UserPreferences.class, "object", null);
        driver.startBackend();
        AppDriver.grantPermissions();
        ShadowToast.reset();
    }

    Store store() {
        return driver.backend.store;
    }

    /** Starts the app as a signed-in player of the seed who has already seen the first-booking offer. */
    HomeActivity home(String email) throws Exception {
        return home(email, AppDriver.launcherIntent());
    }

    /** The same, opening the app with the given launcher intent (a tapped notification's carries its data). */
    HomeActivity home(String email, Intent launch) throws Exception {
        UserPreferences pref = new UserPreferences(RuntimeEnvironment.getApplication());
        pref.setUserEmail(email);
        pref.setBookDiscountVisibility(false);
        Activity next = driver.next(driver.follow(launch), 30000);
        assertTrue(String.valueOf(next), next instanceof HomeActivity);
        AppDriver.settle(500);
        return (HomeActivity) next;
    }

    /** Taps the view and returns the screen that the tap opens, launched as Android would. */
    Activity tapOpens(Activity on, int id) throws Exception {
        tap(on, id);
        return opened(on);
    }

    /** The next screen that the given one starts; its result, if asked for, goes back on close(). */
    Activity opened(Activity caller) throws Exception {
        Intent started = AppDriver.nextStarted(10000);
        assertNotNull("nothing opened from " + caller.getClass().getSimpleName(), started);
        ShadowActivity.IntentForResult forResult = Shadows.shadowOf(caller).getNextStartedActivityForResult();
        Activity screen = driver.follow(started);
        assertNotNull("outside the app: " + started, screen);
        callers.put(screen, new Object[]{caller, forResult != null && forResult.requestCode >= 0 && forResult.intent.filterEquals(started) ? forResult : null});
        AppDriver.settle(300);
        return screen;
    }

    /** Waits for the screen to finish and hands its result to the screen that opened it; returns that one. */
    Activity closed(Activity screen) {
        until(screen::isFinishing);
        Object[] caller = callers.remove(screen);
        Activity back = (Activity) caller[0];
        ShadowActivity.IntentForResult forResult = (ShadowActivity.IntentForResult) caller[1];
        if (forResult != null)
            Shadows.shadowOf(back).receiveResult(forResult.intent, Shadows.shadowOf(screen).getResultCode(), Shadows.shadowOf(screen).getResultIntent());
        AppDriver.settle(500);
        return back;
    }

    static void tap(Activity on, int id) {
        View v = on.findViewById(id);
        assertNotNull(v);
        v.performClick();
        AppDriver.settle(200);
    }

    static void type(Activity on, int id, String text) {
        ((TextView) on.findViewById(id)).setText(text);
    }

    /** Runs the app's main loop until the condition holds (background calls answer in their own time). */
    static void until(BooleanSupplier condition) {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) AppDriver.settle(100);
        assertTrue("timed out", condition.getAsBoolean());
    }

    static boolean shows(Activity on, String text) {
        for (String s : AppDriver.visibleText(on)) if (s.contains(text)) return true;
        return false;
    }

    /** Waits for a toast and returns its text. */
    static String toast() {
        until(() -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    /** Lays the list out on a tall screen, as a user scrolling through it would see every row. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    static View row(RecyclerView list, int index) {
        return laidOut(list).getChildAt(index);
    }

    /** Each row's visible text, joined by " | ". */
    static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            out.add(String.join(" | ", texts));
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof RecyclerView) laidOut((RecyclerView) v);
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }
}
