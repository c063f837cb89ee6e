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
    public void ticket() throws Exception {
        AppDriver driver = new AppDriver();
        driver.startBackend();
        AppDriver.grantPermissions();
        new UserPreferences(RuntimeEnvironment.getApplication()).setUserEmail("ravi@example.com");
        Activity home = driver.next(driver.follow(AppDriver.launcherIntent()), 8000);
        driver.next(home, 3000);
        home.findViewById(R.id.drawerImgBtn).performClick();
        AppDriver.settle(500);
        home.findViewById(R.id.rl_my_events).performClick();
        Activity my = Screens.open(driver);
        Screens.row(my, "Hosted by Arjun Das • Multiple • ₹300 Per Head").findViewById(R.id.ll_event_details).performClick();
        Activity landing = Screens.open(driver);
        Screens.layout(landing);
        dump(landing.getWindow().getDecorView(), "");
        landing.findViewById(R.id.tv_view_ticket).performClick();
        Activity ticket = Screens.open(driver);
        Screens.layout(ticket);
        dump(ticket.getWindow().getDecorView(), "");
        driver.stop();
    }
    static void find(View v, java.util.List<View> out) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), out);
    }
}
