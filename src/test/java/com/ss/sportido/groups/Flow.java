package com.ss.sportido.groups;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.AppDriver;
import com.ss.sportido.R;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.apiConnections.ApiClient;
import com.ss.sportido.constants.UserPreferences;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backend.BackendServer;
import backend.Store;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Steps a signed-in user takes to reach the groups screens, and the lookups the group tests share. */
final class Flow {

    private Flow() {
    }

    /**
     * Starts the backend stand-in where the app's Retrofit client points: that client keeps the
     * address it was first built with for the whole JVM, so a later test's stand-in takes that port.
     */
    static void backend(AppDriver driver) throws Exception {
        driver.startBackend();
        AppDriver.grantPermissions();
        int port = ApiClient.getClient().baseUrl().port();
        if (System.getProperty("sportido.backend").endsWith(":" + port)) return;
        driver.backend.stop();
        driver.backend = new BackendServer(Store.seeded());
        System.setProperty("sportido.backend", driver.backend.start(port));
    }

    /** Starts the app as the seed's player asha@example.com (who has seen the first-booking offer) and returns home. */
    static HomeActivity home(AppDriver driver) throws Exception {
        UserPreferences pref = new UserPreferences(RuntimeEnvironment.getApplication());
        pref.setUserEmail("asha@example.com");
        pref.setBookDiscountVisibility(false);
        Activity next = driver.next(driver.follow(AppDriver.launcherIntent()), 30000);
        assertTrue(String.valueOf(next), next instanceof HomeActivity);
        return (HomeActivity) next;
    }

    /** Taps the footer's groups tab and steps through the group onboarding shown on the first visit. */
    static void groupsTab(AppDriver driver, HomeActivity home) throws Exception {
        home.findViewById(R.id.player_rl).performClick();
        Activity onboarding = open(8000);
        assertNotNull(onboarding);
        for (int i = 0; i < 3; i++) {
            onboarding.findViewById(R.id.rl_next).performClick();
            AppDriver.settle(200);
        }
        assertTrue(onboarding.isFinishing());
        AppDriver.settle(1000);
    }

    /** Launches the next screen the app starts (for a result too) and leaves it for the test to drive. */
    static Activity open(long millis) throws Exception {
        Intent intent = AppDriver.nextStarted(millis);
        return intent == null ? null : new AppDriver().follow(intent);
    }

    /** Hands the result of a finished screen back to the one that started it. */
    static void result(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        Shadows.shadowOf(caller).receiveResult(finished.getIntent(), Shadows.shadowOf(finished).getResultCode(), Shadows.shadowOf(finished).getResultIntent());
        AppDriver.settle(1000);
    }

    static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** A list's row as its adapter makes it (rows laid out off screen are bound as the list would bind them). */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder != null) return holder.itemView;
        RecyclerView.Adapter adapter = list.getAdapter();
        holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The visible text of a list's rows. */
    static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) out.add(String.join(" | ", text(row(list, i))));
        return out;
    }

    static List<String> text(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) out.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(text(((ViewGroup) view).getChildAt(i)));
        return out;
    }
}
