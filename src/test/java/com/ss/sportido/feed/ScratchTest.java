package com.ss.sportido.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.constants.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
public class ScratchTest {
    static void dump(View v, String ind) {
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        String id = "";
        try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) {}
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)") + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void explore() throws Exception {
        AppDriver driver = new AppDriver();
        driver.startBackend();
        AppDriver.grantPermissions();
        new UserPreferences(RuntimeEnvironment.getApplication()).setUserEmail("asha@example.com");
        Activity a = driver.next(driver.follow(AppDriver.launcherIntent()), 8000);
        System.out.println("AT " + a);
        AppDriver.settle(3000);
        Activity b = driver.next(a, 3000);
        System.out.println("NEXT " + b);
        AppDriver.settle(3000);
        RecyclerView rv = a.findViewById(com.ss.sportido.R.id.home_feed_recyclerView);
        System.out.println("RV " + rv + " count " + (rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()));
        if (rv != null) { rv.measure(1080, 100000); rv.layout(0,0,1080,100000); dump(rv, ""); }
        driver.stop();
    }
}
