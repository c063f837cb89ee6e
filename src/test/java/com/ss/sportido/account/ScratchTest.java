package com.ss.sportido.account;

import android.app.Activity;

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
    @Test
    public void explore() throws Exception {
        AppDriver driver = new AppDriver();
        driver.startBackend();
        AppDriver.grantPermissions();
        new UserPreferences(RuntimeEnvironment.getApplication()).setUserEmail("asha@example.com");
        Activity home = driver.next(driver.follow(AppDriver.launcherIntent()), 8000);
        AppDriver.settle(2000);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        String[] ids = System.getProperty("ids", "rl_my_wallet").split(",");
        Activity cur = home;
        for (String name : ids) {
            int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
            System.out.println("== click " + name + " on " + cur.getClass().getSimpleName());
            cur.findViewById(id).performClick();
            Activity n = driver.next(cur, 8000);
            AppDriver.settle(1500);
            if (n != null) cur = n;
            AppDriver.printScreen(cur);
            dump(cur.getWindow().getDecorView(), "");
        }
        driver.stop();
    }
    static void dump(android.view.View v, String ind) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) { androidx.recyclerview.widget.RecyclerView r=(androidx.recyclerview.widget.RecyclerView)v; System.out.println("RV "+(v.getId()>0?v.getResources().getResourceEntryName(v.getId()):"")+" vis="+v.getVisibility()+" items="+(r.getAdapter()==null?-1:r.getAdapter().getItemCount())+" children="+r.getChildCount()+" h="+v.getHeight()); }
        if (v instanceof android.view.ViewGroup) for (int i=0;i<((android.view.ViewGroup)v).getChildCount();i++) dump(((android.view.ViewGroup)v).getChildAt(i), ind);
    }
}
