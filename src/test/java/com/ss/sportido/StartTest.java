/*
 * Checks where the launcher intent leads. Before each test the backend is started and permissions
 * are granted, and after it the backend is stopped. With no stored email, the splash is followed
 * by onboarding. With a stored email from the seeded store, home opens and a user id is saved.
 */
package com.ss.sportido;

import android.app.Activity;

import com.ss.sportido.activity.LaunchActivity;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.onBoarding.OnBoardingActivity;
import com.ss.sportido.constants.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The splash, the signed-in check, then onboarding or home. */
@RunWith(AppRunner.class)
public class StartTest {

    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        driver.startBackend();
        AppDriver.grantPermissions();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void newUserGoesFromSplashToOnboarding() throws Exception {
        Activity splash = driver.follow(AppDriver.launcherIntent());
        assertEquals(LaunchActivity.class, splash.getClass());
        Activity next = driver.next(splash, 8000);
        assertNotNull(next);
        assertEquals(OnBoardingActivity.class, next.getClass());
    }

    @Test
    public void signedInUserStartsIntoHome() throws Exception {
        // The email is stored before launch, so the splash finds a signed-in user on its first
        // check.
        new UserPreferences(RuntimeEnvironment.getApplication()).setUserEmail("asha@example.com");
        Activity next = driver.next(driver.follow(AppDriver.launcherIntent()), 8000);
        assertNotNull(next);
        assertEquals(HomeActivity.class, next.getClass());
        // After startup, preferences must hold the id "1", which the seeded store has for this
        // email.
        assertEquals("1", new UserPreferences(RuntimeEnvironment.getApplication()).getUserId());
    }
}
