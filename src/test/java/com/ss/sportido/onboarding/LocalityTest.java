package com.ss.sportido.onboarding;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.location.NewLocationActivity;
import com.ss.sportido.constants.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 3: choose and change the locality. */
@RunWith(AppRunner.class)
@Config(qualifiers = "h3000dp")
public class LocalityTest {

    private final AppDriver driver = new AppDriver();
    private final Steps steps = new Steps(driver);

    @Before
    public void setUp() throws Exception {
        driver.startBackend();
        AppDriver.grantPermissions();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    private Activity home(String email) throws Exception {
        new UserPreferences(RuntimeEnvironment.getApplication()).setUserEmail(email);
        Activity home = driver.next(driver.follow(AppDriver.launcherIntent()), 8000);
        assertEquals(HomeActivity.class, home.getClass());
        while (AppDriver.nextStarted(300) != null) ;
        return home;
    }

    @Test
    public void playerChangesLocalityFromHome() throws Exception {
        Activity home = home("asha@example.com");
        home.findViewById(R.id.ll_selected_location).performClick();
        Activity places = steps.open();
        assertEquals(NewLocationActivity.class, places.getClass());
        AppDriver.settle(1000);
        Steps.shows(places, "Koramangala, Bengaluru, Koramangala");
        Steps.gpsAt(places, 12.975, 77.64);
        places.findViewById(R.id.detect_location_rl).performClick();
        AppDriver.settle(1000);
        Steps.row(places, "Indiranagar, Bengaluru").findViewById(R.id.ll_location).performClick();
        AppDriver.settle(1000);
        assertTrue(places.isFinishing());
        Steps.back(home, places);
        AppDriver.settle(2000);
        JsonObject asha = driver.backend.store.find("players", "id", "1");
        assertEquals("Indiranagar", asha.get("location").getAsString());
        assertEquals("Indiranagar", ((android.widget.TextView) home.findViewById(R.id.tv_selected_location)).getText().toString());
    }
}
