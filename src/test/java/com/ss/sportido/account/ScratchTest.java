package com.ss.sportido.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.constants.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;

@RunWith(AppRunner.class)
public class ScratchTest {
    static class Frame { Activity a; ShadowActivity.IntentForResult fr; Frame(Activity a, ShadowActivity.IntentForResult fr) { this.a = a; this.fr = fr; } }
    @Test
    public void explore() throws Exception {
        AppDriver driver = new AppDriver();
        driver.startBackend();
        AppDriver.grantPermissions();
        UserPreferences pref = new UserPreferences(RuntimeEnvironment.getApplication());
        if (!Boolean.getBoolean("newuser")) pref.setUserEmail("asha@example.com");
        pref.setBookDiscountVisibility(false);
        Intent launch = AppDriver.launcherIntent(); if (System.getProperty("noti") != null) launch.putExtra("noti_type", System.getProperty("noti"));
        Activity cur = driver.next(driver.follow(launch), 8000);
        System.out.println("== first " + cur.getClass().getSimpleName());
        AppDriver.settle(1000);
        ArrayDeque<Frame> stack = new ArrayDeque<>();
        ShadowActivity.IntentForResult curFr = null;
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.isEmpty()) continue;
            System.out.println("== STEP " + step + " on " + cur.getClass().getSimpleName());
            String[] kv = step.split(":", 2);
            if (kv[0].equals("click")) find(cur, kv[1]).performClick();
            else if (kv[0].equals("text")) { String[] a = kv[1].split("=", 2); ((TextView) find(cur, a[0])).setText(a[1]); Thread.sleep(400); }
            else if (kv[0].equals("row")) { String[] a = kv[1].split("@", 2); RecyclerView rv = (RecyclerView) find(cur, a[0]); layout(rv); View row = rv.getChildAt(Integer.parseInt(a[1].split("/")[0])); if (a[1].contains("/")) row = row.findViewById(id(a[1].split("/")[1])); row.performClick(); }
            else if (kv[0].equals("row2")) { String[] a = kv[1].split("@"); RecyclerView rv = (RecyclerView) find(cur, a[0]); layout(rv); View row = rv.getChildAt(Integer.parseInt(a[1].split("/")[0])); RecyclerView in = row.findViewById(id(a[1].split("/")[1])); layout(in); View r2 = in.getChildAt(Integer.parseInt(a[2].split("/")[0])); if (a[2].contains("/")) r2 = r2.findViewById(id(a[2].split("/")[1])); r2.performClick(); }
            else if (kv[0].equals("sheet")) { androidx.fragment.app.DialogFragment f = (androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) cur).getSupportFragmentManager().findFragmentByTag(kv[1].split("!")[0]); View root = f.getDialog().getWindow().getDecorView(); String[] a = kv[1].split("!")[1].split("@"); View v = root.findViewById(id(a[0])); if (a.length > 1) { RecyclerView rv = (RecyclerView) v; layout(rv); v = rv.getChildAt(Integer.parseInt(a[1].split("/")[0])); if (a[1].contains("/")) v = v.findViewById(id(a[1].split("/")[1])); } v.performClick(); }
            else if (kv[0].equals("findrow")) { String[] a = kv[1].split("!"); RecyclerView rv = (RecyclerView) find(cur, a[0]); layout(rv); View hit = null; for (int i = 0; i < rv.getChildCount() && hit == null; i++) { View c = rv.getChildAt(i).findViewById(id(a[1])); if (c != null && c.getVisibility() == View.VISIBLE) hit = c; } System.out.println("findrow hit=" + hit); hit.performClick(); }
            else if (kv[0].equals("back")) cur.onBackPressed();
            else if (kv[0].equals("wait")) AppDriver.settle(Long.parseLong(kv[1]));
            else if (kv[0].equals("menu")) Shadows.shadowOf(cur).clickMenuItem(id(kv[1]));
            AppDriver.settle(300);
            for (int hop = 0; hop < 5; hop++) {
                Intent started = AppDriver.nextStarted(2000);
                if (started != null) {
                    ShadowActivity.IntentForResult fr = Shadows.shadowOf(cur).getNextStartedActivityForResult();
                    System.out.println("== started " + started + (fr != null ? " forResult " + fr.requestCode : ""));
                    Activity child = driver.follow(started);
                    if (child == null) continue;
                    stack.push(new Frame(cur, curFr));
                    cur = child; curFr = fr;
                    AppDriver.settle(500);
                    continue;
                }
                if (cur.isFinishing() && !stack.isEmpty()) {
                    System.out.println("== finished " + cur.getClass().getSimpleName() + " result=" + Shadows.shadowOf(cur).getResultCode());
                    Frame f = stack.pop();
                    if (curFr != null) Shadows.shadowOf(f.a).receiveResult(curFr.intent, Shadows.shadowOf(cur).getResultCode(), Shadows.shadowOf(cur).getResultIntent());
                    cur = f.a; curFr = f.fr;
                    AppDriver.settle(800);
                    continue;
                }
                break;
            }
            AppDriver.printScreen(cur);
            dump(cur.getWindow().getDecorView());
            if (ShadowToast.getLatestToast() != null) System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        for (String c : System.getProperty("store", "").split(",")) if (!c.isEmpty()) System.out.println(c + " = " + driver.backend.store.list(c));
        driver.stop();
    }
    static int id(String name) { return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName()); }
    static View find(Activity a, String name) { View v = a.findViewById(id(name)); if (v == null) throw new RuntimeException("no view " + name); return v; }
    static void layout(RecyclerView rv) { rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY)); rv.layout(0, 0, 1080, 5000); }
    static void dump(View v) {
        if (v instanceof RecyclerView && v.getVisibility() == View.VISIBLE && v.isShown()) { RecyclerView r = (RecyclerView) v; System.out.println("RV " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + " items=" + (r.getAdapter() == null ? -1 : r.getAdapter().getItemCount()) + " children=" + r.getChildCount() + " h=" + v.getHeight()); }
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i));
    }
}
