package com.ss.sportido.games;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.AppDriver;

import org.robolectric.shadows.ShadowDialog;

/** What a user does on the game screens: tap a row by its text, pick a date and a time. */
class Screens {

    /** Launches the screen the current one has just started. */
    static Activity open(AppDriver driver) throws Exception {
        return open(driver, 8000);
    }

    static Activity open(AppDriver driver, long wait) throws Exception {
        android.content.Intent started = AppDriver.nextStarted(wait);
        if (started == null) throw new AssertionError("nothing started");
        Activity child = driver.follow(started);
        AppDriver.settle(1000);
        AppDriver.printScreen(child);
        return child;
    }

    /** Hands a finished screen's result back to the screen that started it. */
    static void returnTo(Activity parent, Activity child) {
        if (!child.isFinishing()) throw new AssertionError(child.getClass().getSimpleName() + " is still open");
        org.robolectric.Shadows.shadowOf(parent).receiveResult(child.getIntent(), org.robolectric.Shadows.shadowOf(child).getResultCode(), org.robolectric.Shadows.shadowOf(child).getResultIntent());
        AppDriver.settle(1000);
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

    static boolean shows(Activity activity, String text) {
        for (String t : AppDriver.visibleText(activity)) if (t.contains(text)) return true;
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

    /** The row (a list's child) that shows the text. */
    static View row(Activity activity, String text) {
        layout(activity);
        View v = text(activity.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ": " + AppDriver.visibleText(activity));
        while (!(v.getParent() instanceof RecyclerView) && !(v.getParent() instanceof android.widget.AdapterView) && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    /** Taps the first tappable view of the row that shows the text. */
    static void tapRow(Activity activity, String text) {
        View tappable = firstTappable(row(activity, text));
        if (tappable == null) throw new AssertionError("nothing to tap in the row of " + text);
        tappable.performClick();
    }

    static View firstTappable(View v) {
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
        Dialog d = ShadowDialog.getLatestDialog();
        ((DatePickerDialog) d).updateDate(year, month, day);
        ((DatePickerDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle(200);
        TimePickerDialog t = (TimePickerDialog) ShadowDialog.getLatestDialog();
        t.updateTime(hour, minute);
        t.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle(200);
    }
}
