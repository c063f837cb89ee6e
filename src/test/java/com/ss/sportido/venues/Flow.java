package com.ss.sportido.venues;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.ss.sportido.AppDriver;
import com.ss.sportido.R;
import com.ss.sportido.constants.UserPreferences;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Walks the venue screens as a user does: each screen the app starts is opened, and a screen
 * started for a result hands its result back to its caller when it ends.
 */
class Flow {

    final AppDriver driver = new AppDriver();
    /** The intent that started the screen last opened. */
    Intent last;

    /** Signs in as the seed's player with the email and returns the home screen. */
    Activity home(String email) throws Exception {
        driver.startBackend();
        AppDriver.grantPermissions();
        new UserPreferences(RuntimeEnvironment.getApplication()).setUserEmail(email);
        return driver.next(driver.follow(AppDriver.launcherIntent()), 30000);
    }

    /** Home, once the first-booking offer that it shows a player with Sportido cash is dismissed. */
    Activity homeWithoutOffer(String email) throws Exception {
        Activity home = home(email);
        Activity offer = open();
        offer.onBackPressed();
        back(home, offer, last);
        return home;
    }

    /**
     * The Book tab, as player 1 (who holds Sportido cash) first reaches it: home offers it in
     * BookFirstTimeDialogActivity a few seconds in, and its "Book now" opens the tab.
     */
    Activity bookTab() throws Exception {
        Activity home = home("asha@example.com");
        Activity offer = open();
        offer.findViewById(R.id.book_now).performClick();
        back(home, offer, last);
        return home;
    }

    /** The Book tab's venue list of the sport at the tab index (0 Football, 1 Badminton). */
    static RecyclerView venueList(Activity home, int sportIndex) {
        ViewPager pager = null;
        for (View v : all(home.getWindow().getDecorView(), R.id.view_pager))
            if (!all(v, R.id.service_recycler_view).isEmpty()) pager = (ViewPager) v;
        pager.setCurrentItem(sportIndex, false);
        RecyclerView list = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(sportIndex).getView().findViewById(R.id.service_recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * From the Book tab to the checkout of the first venue of the sport: its landing, Book Now,
     * the package, tomorrow's slots, and the first court of the first slot.
     */
    Activity checkout(Activity home, int sportIndex) throws Exception {
        row(venueList(home, sportIndex), 0).findViewById(R.id.card_ll).performClick();
        Activity landing = open();
        shows(landing, "Packages");
        landing.findViewById(R.id.book_now_tv).performClick();
        Activity packages = open();
        ViewGroup list = packages.findViewById(R.id.common_listView);
        waitFor(() -> list.getChildCount() > 1);
        tap(list.getChildAt(1).findViewById(R.id.book_now));
        Activity slots = open();
        slots.findViewById(R.id.img_next_date).performClick();
        loaded();
        tap(all(slots.getWindow().getDecorView(), R.id.txt_inventory_price).get(0));
        slots.findViewById(R.id.next_rl).performClick();
        open();
        // The contact form goes straight on to the checkout when the price isn't per person.
        return open();
    }

    /** The screen that the current one starts next, opened without waiting for it to end. */
    Activity open() throws ClassNotFoundException {
        Intent[] started = new Intent[1];
        if (!waitFor(() -> (started[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)) return null;
        last = started[0];
        Activity child = driver.follow(started[0]);
        loaded();
        return child;
    }

    /** Runs the app until the condition holds, as a user waits on a screen; false after 20 s. */
    static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            AppDriver.settle(50);
        }
        return true;
    }

    /** Waits until no progress dialog shows, that is, until the screen's backend call is answered. */
    static void loaded() {
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Whether the screen shows the text, waiting for it a while. */
    static boolean shows(Activity a, String text) {
        return waitFor(() -> screen(a).contains(text) || AppDriver.swipeLists(a.getWindow().getDecorView()) && screen(a).contains(text));
    }

    /** Hands the child's result back to the parent that started it, as Android does. */
    static void back(Activity parent, Activity child, Intent started) {
        Shadows.shadowOf(parent).receiveResult(started, Shadows.shadowOf(child).getResultCode(), Shadows.shadowOf(child).getResultIntent());
        AppDriver.settle(1000);
    }

    /** The list's row at the position, scrolled into view as a user swipes to it. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppDriver.settle(300);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view, or the nearest enclosing view that takes taps. */
    static void tap(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        AppDriver.settle(500);
    }

    static List<View> all(View v, int id) {
        List<View> out = new ArrayList<>();
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i), id));
        return out;
    }

    /** What the screen shows, one text a line. */
    static String screen(Activity a) {
        return String.join("\n", AppDriver.visibleText(a));
    }

    /** Fails unless the screen comes to show the text. */
    static void assertShows(Activity a, String text) {
        if (!shows(a, text)) org.junit.Assert.fail("<" + text + "> not shown on:\n" + screen(a));
    }

    /** Fails unless the app comes to show the toast. */
    static void assertToast(String text) {
        waitFor(() -> text.equals(toast()));
        org.junit.Assert.assertEquals(text, toast());
    }

    static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The store's bookings of the player. */
    List<JsonObject> bookings(String playerId) {
        List<JsonObject> out = new ArrayList<>();
        driver.backend.store.list("bookings").forEach(e -> {
            if (e.getAsJsonObject().get("player_id").getAsString().equals(playerId)) out.add(e.getAsJsonObject());
        });
        return out;
    }
}
