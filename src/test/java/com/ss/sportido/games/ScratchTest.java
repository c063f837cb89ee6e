package com.ss.sportido.games;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.constants.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(AppRunner.class)
public class ScratchTest {
    static void dump(View v, String ind) {
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        String id = "";
        try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) {}
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)") + t + (v.hasOnClickListeners() ? " [click]" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void paid() throws Exception {
        AppDriver driver = new AppDriver();
        driver.startBackend();
        AppDriver.grantPermissions();
        new UserPreferences(RuntimeEnvironment.getApplication()).setUserEmail("asha@example.com");
        Activity home = driver.next(driver.follow(AppDriver.launcherIntent()), 8000);
        Activity offer = Screens.open(driver, 15000);
        offer.findViewById(R.id.book_now).performClick();
        Screens.returnTo(home, offer);
        Screens.layout(home);
        AppDriver.printScreen(home);
        Screens.tapRow(home, "Smash Arena");
        Activity venue = Screens.open(driver);
        Screens.layout(venue);
        Screens.row(venue, "₹300").findViewById(R.id.rl_going_players).performClick();
        Activity landing = Screens.open(driver);
        landing.findViewById(R.id.ll_pay_now).performClick();
        Activity info = Screens.open(driver);
        info.findViewById(R.id.next_tv).performClick();
        Activity checkout = Screens.open(driver);
        Screens.row(checkout, "Sportido Cash").findViewById(R.id.rb_wallet_selection).performClick();
        AppDriver.settle(300);
        AppDriver.printScreen(checkout);
        checkout.findViewById(R.id.pay_now_ll).performClick();
        Activity via = Screens.open(driver);
        via.findViewById(R.id.rl_pay_upi).performClick();
        Screens.returnTo(checkout, via);
        AppDriver.settle(2000);
        android.content.Intent gw = AppDriver.nextStarted(3000);
        System.out.println("GATEWAY " + gw);
        for (int i = 0; i < 500; i++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); Thread.sleep(15); }
        AppDriver.settle(1000);
        android.content.Intent after = AppDriver.nextStarted(3000);
        System.out.println("AFTER " + after + " finishing=" + checkout.isFinishing());
        System.out.println(driver.backend.store.root.getAsJsonArray("event_bookings"));
        System.out.println(driver.backend.store.root.getAsJsonArray("games").get(2).getAsJsonObject().get("players"));
        driver.stop();
    }
    static void find(View v, java.util.List<View> out) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), out);
    }
}
