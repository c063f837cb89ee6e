package com.ss.sportido.games;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ss.sportido.AppDriver;
import com.ss.sportido.R;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.constants.UserPreferences;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static org.junit.Assert.assertEquals;

/** What a user does on the game screens: sign in, open a screen, tap a row by its text, answer the pickers. */
class Screens {

    /** Signs the seed's player in from the launcher and returns home. */
    static Activity signIn(AppDriver driver, String email) throws Exception {
        new UserPreferences(RuntimeEnvironment.getApplication()).setUserEmail(email);
        Activity home = driver.next(driver.follow(AppDriver.launcherIntent()), 8000);
        assertEquals(HomeActivity.class, home.getClass());
        return home;
    }

    /** A player with Sportido cash is offered the Book tab a few seconds into home; this waits for it. */
    static Activity bookOffer(AppDriver driver) throws Exception {
        return open(driver, 15000);
    }

    /** My games, from the drawer. */
    static Activity myGames(AppDriver driver, Activity home) throws Exception {
        home.findViewById(R.id.drawerImgBtn).performClick();
        AppDriver.settle(300);
        home.findViewById(R.id.rl_my_events).performClick();
        return open(driver);
    }

    /** Launches the screen the current one has just started. */
    static Activity open(AppDriver driver) throws Exception {
        return open(driver, 8000);
    }

    static Activity open(AppDriver driver, long wait) throws Exception {
        Intent started = AppDriver.nextStarted(wait);
        if (started == null) throw new AssertionError("nothing started");
        Activity child = driver.follow(started);
        AppDriver.settle(1000);
        AppDriver.printScreen(child);
        return child;
    }

    /** Hands a finished screen's result back to the screen that started it. */
    static void returnTo(Activity parent, Activity child) {
        if (!child.isFinishing()) throw new AssertionError(child.getClass().getSimpleName() + " is still open");
        Shadows.shadowOf(parent).receiveResult(child.getIntent(), Shadows.shadowOf(child).getResultCode(), Shadows.shadowOf(child).getResultIntent());
        AppDriver.settle(1000);
    }

    /** Answers the mobile-number prompt that joining opens, and returns to the screen that asked. */
    static void giveMobile(AppDriver driver, Activity asking, String mobile) throws Exception {
        Activity prompt = open(driver);
        ((EditText) prompt.findViewById(R.id.user_detail_editText)).setText(mobile);
        prompt.findViewById(R.id.save_tv).performClick();
        returnTo(asking, prompt);
        AppDriver.settle(1000);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        AppDriver.settle(300);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static boolean shows(Activity activity, String text) {
        layout(activity);
        do {
            for (String t : AppDriver.visibleText(activity)) if (t.contains(text)) return true;
        } while (AppDriver.swipeLists(activity.getWindow().getDecorView()));
        return false;
    }

    /** Lays the screen out at a phone's size, so lists bind their rows. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        AppDriver.settle(100);
        bindLists(root);
    }

    /** Lists that the placeholder layouts leave without height get a screen's worth, so their rows bind. */
    private static void bindLists(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getChildCount() == 0) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 20000);
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) bindLists(((ViewGroup) v).getChildAt(i));
    }

    /** The visible text view showing exactly this text, or null. */
    static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().trim().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The row (a list's child) that shows the text. */
    static View row(Activity activity, String text) {
        layout(activity);
        View v = text(activity.getWindow().getDecorView(), text);
        while (v == null && AppDriver.swipeLists(activity.getWindow().getDecorView())) v = text(activity.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ": " + AppDriver.visibleText(activity));
        while (!(v.getParent() instanceof RecyclerView) && !(v.getParent() instanceof android.widget.AdapterView) && v.getParent() instanceof View)
            v = (View) v.getParent();
        return v;
    }

    /** Taps the first tappable view of the row that shows the text. */
    static void tapRow(Activity activity, String text) {
        View tappable = firstTappable(row(activity, text));
        if (tappable == null) throw new AssertionError("nothing to tap in the row of " + text);
        tappable.performClick();
    }

    private static View firstTappable(View v) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstTappable(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** Answers the date picker that is showing, then the time picker it opens. */
    static void pickDateTime(int year, int month, int day, int hour, int minute) {
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle(200);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle(200);
    }

    static JsonObject game(Store store, String id) {
        return store.find("games", "id", id);
    }
}
