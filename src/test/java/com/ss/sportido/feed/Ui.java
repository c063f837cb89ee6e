package com.ss.sportido.feed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.AppDriver;
import com.ss.sportido.constants.UserPreferences;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** What a user does on the feed and players screens: find a row by what it shows, tap a view in it, follow the screen it opens. */
public class Ui {

    /**
     * The app's process-wide state as a new process (another phone) starts with: the tests share one
     * JVM, where screens of earlier runs stay registered on the result bus and the cached lists stay filled.
     */
    public static void freshProcess() throws Exception {
        java.lang.reflect.Field bus = com.ss.sportido.activityResultEvent.ActivityResultBus.class.getDeclaredField("instance");
        bus.setAccessible(true);
        bus.set(null, null);
        com.ss.sportido.constants.DataConstants.feedSportList.clear();
        com.ss.sportido.constants.DataConstants.mysportList.clear();
        com.ss.sportido.constants.DataConstants.myFriendList.clear();
        com.ss.sportido.constants.DataConstants.pendingRequestList.clear();
    }

    /** Signs the user in and starts the app from the launcher; returns the home screen. */
    public static Activity home(AppDriver driver, String email, String... extras) throws Exception {
        UserPreferences pref = new UserPreferences(RuntimeEnvironment.getApplication());
        pref.setUserEmail(email);
        // A returning user who has seen the first-booking offer.
        pref.setBookDiscountVisibility(false);
        Intent launch = AppDriver.launcherIntent();
        for (int i = 0; i + 1 < extras.length; i += 2) launch.putExtra(extras[i], extras[i + 1]);
        Activity home = driver.next(driver.follow(launch), 8000);
        AppDriver.settle(1000);
        return home;
    }

    /** The list on screen that shows the text in one of its rows (all rows laid out), or null. */
    public static RecyclerView list(Activity activity, String text) {
        List<RecyclerView> lists = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), RecyclerView.class, lists);
        for (RecyclerView rv : lists) {
            layOut(rv);
            // Rows that fit on the screen may ask for the next page; the user looks at them meanwhile.
            AppDriver.settle(800);
            layOut(rv);
            for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).contains(text)) return rv;
        }
        return null;
    }

    /** The view of the given id in the list's first row that shows the text. */
    public static View inRow(RecyclerView list, String text, int id) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text) && row.findViewById(id) != null) return row.findViewById(id);
        }
        throw new AssertionError("no row showing " + text);
    }

    private static void layOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 100000);
    }

    /** Taps the view and launches the screen that the tap starts (null if none within a few seconds). */
    public static Activity tap(AppDriver driver, View view) throws Exception {
        view.performClick();
        Intent started = AppDriver.nextStarted(5000);
        if (started == null) return null;
        Activity next = driver.follow(started);
        AppDriver.settle(1500);
        return next;
    }

    /** Closes a screen started for a result and hands its result to the screen that started it. */
    public static void back(Activity caller, Activity child) {
        if (!child.isFinishing()) child.onBackPressed();
        Intent started = child.getIntent();
        Shadows.shadowOf(caller).receiveResult(started, Shadows.shadowOf(child).getResultCode(), Shadows.shadowOf(child).getResultIntent());
        AppDriver.settle(1000);
    }

    /** The texts of the visible text views under the view. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        List<TextView> views = new ArrayList<>();
        collect(root, TextView.class, views);
        for (TextView tv : views) if (tv.getText().length() > 0) out.add(tv.getText().toString());
        return out;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, out);
    }
}
