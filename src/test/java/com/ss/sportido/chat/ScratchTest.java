package com.ss.sportido.chat;

import android.app.Activity;
import android.content.Intent;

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
        System.out.println("HOME " + home);
        Intent svc;
        while ((svc = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) System.out.println("SERVICE " + svc);
        Activity top = driver.next(home, 3000);
        System.out.println("TOP " + top);
        if (top != null) top.finish();
        home.findViewById(R.id.messageButton).performClick();
        Activity c = driver.next(home, 3000);
        System.out.println("CONV " + c);
        if (c != null) AppDriver.printScreen(c);
        Activity c2 = driver.next(c, 3000);
        System.out.println("CONV2 " + c2);
        if (c2 != null) AppDriver.printScreen(c2);
        System.out.println(com.google.firebase.database.FirebaseDatabase.getInstance().getReference().toString());
        driver.stop();
    }
}
