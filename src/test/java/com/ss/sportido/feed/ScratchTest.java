package com.ss.sportido.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.constants.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(AppRunner.class)
public class ScratchTest {
    static void dump(View v, String ind) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        String id = "";
        try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) {}
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)") + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) { View f = find(((ViewGroup) root).getChildAt(i), text); if (f != null) return f; }
        return null;
    }
    static RecyclerView feed(Activity a) {
        RecyclerView rv = a.findViewById(R.id.home_feed_recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY)); rv.layout(0, 0, 1080, 100000);
        return rv;
    }
    AppDriver driver = new AppDriver();
    Activity home() throws Exception {
        driver.startBackend();
        AppDriver.grantPermissions();
        new UserPreferences(RuntimeEnvironment.getApplication()).setUserEmail("asha@example.com");
        new UserPreferences(RuntimeEnvironment.getApplication()).setBookDiscountVisibility(false);
        Activity a = driver.next(driver.follow(AppDriver.launcherIntent()), 8000);
        Activity b = driver.next(a, 3000);
        System.out.println("NEXT " + b);
        if (b != null) b.finish();
        AppDriver.settle(2000);
        return a;
    }
    static View findId(View root, String id) {
        try { if (root.getId() > 0 && root.getResources().getResourceEntryName(root.getId()).equals(id)) return root; } catch (Exception e) {}
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) { View f = findId(((ViewGroup) root).getChildAt(i), id); if (f != null) return f; }
        return null;
    }
    /** the view with the id inside the feed row that shows the text */
    static View in(RecyclerView rv, String text, String id) {
        for (int i = 0; i < rv.getChildCount(); i++) if (find(rv.getChildAt(i), text) != null) { View v = findId(rv.getChildAt(i), id); if (v != null) return v; }
        return null;
    }
    android.content.Intent last;
    Activity open(Activity from, View v) throws Exception {
        System.out.println("CLICK " + v);
        if (v != null) v.performClick();
        android.content.Intent i = AppDriver.nextStarted(5000); last = i;
        System.out.println("INTENT " + i + " " + (i == null ? "" : i.getExtras()));
        if (i == null) return null;
        Activity n = driver.follow(i);
        AppDriver.settle(2000);
        dump(n.getWindow().getDecorView(), "");
        return n;
    }
    void go(Activity from, String label) throws Exception {
        View v = find(from.getWindow().getDecorView(), label);
        System.out.println("CLICK " + label + " -> " + v);
        if (v == null) return;
        v.performClick();
        Activity n = driver.next(from, 5000);
        System.out.println("==> " + n);
        if (n != null) { AppDriver.settle(2000); dump(n.getWindow().getDecorView(), ""); n.finish(); AppDriver.settle(300); }
    }

    static RecyclerView lay(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY)); rv.layout(0, 0, 1080, 100000);
        return rv;
    }
    @Test
    public void explore() throws Exception {
        Activity a = home();
        Activity b = open(a, in(feed(a), "Five drills for better first touch", "see_more_txt"));
        android.content.Intent bi = last;
        b.findViewById(R.id.likeBtn).performClick();
        AppDriver.settle(1000);
        b.onBackPressed();
        Shadows.shadowOf(a).receiveResult(bi, Shadows.shadowOf(b).getResultCode(), Shadows.shadowOf(b).getResultIntent());
        AppDriver.settle(1000);
        System.out.println("CHEERS " + driver.backend.store.list("cheers"));
        RecyclerView rv = feed(a);
        System.out.println("FEED LIKES " + ((TextView) in(rv, "Five drills for better first touch", "feedCheerTxt")).getText());
        Activity e = open(a, in(feed(a), "Asha Rao is playing", "going_tv"));
        Activity t = open(e, e.findViewById(R.id.invite_rl));
        t.findViewById(R.id.invite_sportido_friends).performClick();
        AppDriver.settle(2000);
        dump(t.getWindow().getDecorView(), "");
        driver.stop();
    }
    public void requests() throws Exception {
        Activity a = home();
        a.findViewById(R.id.rl_my_friends).performClick();
        Activity f = open(a, null);
        Activity r = open(f, f.findViewById(R.id.view_all_txt));
        lay((RecyclerView) findId(r.getWindow().getDecorView(), "players_recyclerView"));
        dump(r.getWindow().getDecorView(), "");
        driver.stop();
    }
}
