package com.ss.sportido;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The README's start command: starts the backend stand-in, launches the app as the launcher would,
 * follows each activity it starts and prints each screen's class and visible text.
 * Set -Dsportido.user=EMAIL to start as that signed-in user of the stand-in's store.
 */
@RunWith(AppRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppDriver driver = new AppDriver();
        driver.startBackend();
        AppDriver.grantPermissions();
        String user = System.getProperty("sportido.user");
        if (user != null) new com.ss.sportido.constants.UserPreferences(org.robolectric.RuntimeEnvironment.getApplication()).setUserEmail(user);
        Activity activity = driver.follow(AppDriver.launcherIntent());
        for (int screens = 0; activity != null && screens < 6; screens++) {
            AppDriver.printScreen(activity);
            activity = driver.next(activity, 8000);
        }
        driver.stop();
    }
}
