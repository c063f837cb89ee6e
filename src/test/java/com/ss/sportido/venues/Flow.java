package com.ss.sportido.venues;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.AppDriver;
import com.ss.sportido.R;
import com.ss.sportido.constants.UserPreferences;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** Walks the venue screens as a user does: what each screen starts is opened, results go back to the caller. */
class Flow {

    final AppDriver driver = new AppDriver();

    /** Signs in as the seed's player 1 and returns the home screen. */
    Activity home() throws Exception {
        driver.startBackend();
        AppDriver.grantPermissions();
        new UserPreferences(RuntimeEnvironment.getApplication()).setUserEmail("asha@example.com");
        return driver.next(driver.follow(AppDriver.launcherIntent()), 8000);
    }

    /**
     * The Book tab, reached as a player with Sportido cash first reaches it: home offers it in
     * BookFirstTimeDialogActivity a few seconds in, and its "Book now" opens the tab.
     */
    Activity bookTab() throws Exception {
        Activity home = home();
        Activity offer = open();
        offer.findViewById(R.id.book_now).performClick();
        back(home, offer, last);
        return home;
    }

    /** The Book tab's venue list of the sport at the given tab index. */
    RecyclerView venueList(Activity home, int sportIndex) {
        androidx.viewpager.widget.ViewPager pager = null;
        for (View v : all(home.getWindow().getDecorView(), R.id.view_pager))
            if (!all(v, R.id.service_recycler_view).isEmpty()) pager = (androidx.viewpager.widget.ViewPager) v;
        pager.setCurrentItem(sportIndex, false);
        AppDriver.settle(2000);
        androidx.fragment.app.Fragment page = ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(sportIndex);
        return page.getView().findViewById(R.id.service_recycler_view);
    }

    /** The activity that the current screen starts next, opened without waiting for it to end. */
    Activity open() throws ClassNotFoundException {
        Intent started = AppDriver.nextStarted(12000);
        if (started == null) return null;
        last = started;
        Activity child = driver.follow(started);
        AppDriver.settle(1000);
        return child;
    }

    Intent last;

    /** Hands the finished child's result back to the parent, as Android does. */
    void back(Activity parent, Activity child, Intent started) {
        Shadows.shadowOf(parent).receiveResult(started, Shadows.shadowOf(child).getResultCode(), Shadows.shadowOf(child).getResultIntent());
        AppDriver.settle(1000);
    }

    static List<View> all(View v, int id) {
        List<View> out = new ArrayList<>();
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i), id));
        return out;
    }

    /** Taps the view, or the nearest enclosing view that takes taps. */
    static void tap(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        AppDriver.settle(500);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String screen(Activity a) {
        return String.join("\n", AppDriver.visibleText(a));
    }

    static void dump(View v, String ind) {
        if (v.getVisibility() != View.VISIBLE) return;
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        String id = "";
        try {
            if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
        }
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
