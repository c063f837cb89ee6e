package com.ss.sportido.groups;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.AppDriver;
import com.ss.sportido.R;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.constants.UserPreferences;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;


import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Steps a signed-in user takes to reach the groups screens, and the lookups the group tests share. */
final class Flow {

    private Flow() {
    }

    static void backend(AppDriver driver) throws Exception {
        driver.startBackend();
        AppDriver.grantPermissions();
    }

    /** Starts the app as a signed-in player of the seed (one who has seen the first-booking offer) and returns home. */
    static HomeActivity home(AppDriver driver, String email) throws Exception {
        UserPreferences pref = new UserPreferences(RuntimeEnvironment.getApplication());
        pref.setUserEmail(email);
        pref.setBookDiscountVisibility(false);
        Activity next = driver.next(driver.follow(AppDriver.launcherIntent()), 30000);
        assertTrue(String.valueOf(next), next instanceof HomeActivity);
        return (HomeActivity) next;
    }

    /**
     * Taps the footer's groups tab and steps through the group onboarding shown on the first
     * visit; returns what the onboarding showed.
     */
    static List<String> groupsTab(HomeActivity home) throws Exception {
        home.findViewById(R.id.player_rl).performClick();
        Activity onboarding = open(8000);
        assertNotNull(onboarding);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            shown.addAll(AppDriver.visibleText(onboarding));
            onboarding.findViewById(R.id.rl_next).performClick();
            AppDriver.settle(200);
        }
        assertTrue(onboarding.isFinishing());
        AppDriver.settle(1000);
        return shown;
    }

    /** The groups tab's list (one per sport) that holds the group with this "#id". */
    static RecyclerView groupList(HomeActivity home, String groupId) {
        for (View v : views(home.getWindow().getDecorView(), R.id.rv_upcoming_groups)) {
            RecyclerView list = (RecyclerView) v;
            for (String row : rows(list)) if (row.startsWith(groupId + " ")) return list;
        }
        throw new AssertionError("no group " + groupId);
    }

    /** Taps a group's card in the groups tab and returns its landing, loaded. */
    static Activity openGroup(HomeActivity home, String groupId) throws Exception {
        RecyclerView list = groupList(home, groupId);
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++)
            if (rows.get(i).startsWith(groupId + " ")) row(list, i).findViewById(R.id.card_ll).performClick();
        Activity landing = open(5000);
        AppDriver.settle(1000);
        return landing;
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

    /** The top window on screen (a dialog's or a pop-up's). */
    static View topWindow() {
        List<View> windows = org.robolectric.util.ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
        return windows.get(windows.size() - 1);
    }

    /** Taps the item with the given title in the pop-up menu on screen. */
    static void popupItem(String title) {
        android.widget.ListView list = (android.widget.ListView) find(topWindow(), android.widget.ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                AppDriver.settle(300);
                return;
            }
        throw new AssertionError("no menu item " + title);
    }

    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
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
