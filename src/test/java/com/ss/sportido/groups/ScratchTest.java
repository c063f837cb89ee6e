package com.ss.sportido.groups;

import android.app.Activity;
import android.view.View;

import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.constants.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
public class ScratchTest {
    @Test
    public void explore() throws Exception {
        AppDriver driver = new AppDriver();
        driver.startBackend();
        AppDriver.grantPermissions();
        new UserPreferences(RuntimeEnvironment.getApplication()).setUserEmail("asha@example.com");
        Activity a = driver.next(driver.follow(AppDriver.launcherIntent()), 8000);
        System.out.println("HOME " + a);
        HomeActivity home = (HomeActivity) a;
        Activity top = driver.next(home, 3000);
        System.out.println("TOP " + top);
        if (top != null) top.finish();
        home.findViewById(R.id.player_rl).performClick();
        AppDriver.settle(3000);
        AppDriver.printScreen(home);
        Activity onb = driver.next(home, 3000);
        if (onb != null) AppDriver.printScreen(onb);
        driver.stop();
    }
}
