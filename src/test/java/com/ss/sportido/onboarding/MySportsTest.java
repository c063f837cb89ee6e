/*
 * Drives the My Sports screens end to end against the backend started in setUp, checking both the
 * screens and the backend's store. Each test clears static app state, starts the backend and
 * grants permissions first; tearDown stops the driver. A shared helper signs in as the seeded
 * player with id 1 and opens My Sports from the home drawer. The tests cover adding a sport,
 * changing a skill and deleting sports, plus the video screen. The tall-screen qualifier lets
 * lists lay out many rows at once, so view-tree searches can reach them.
 */
package com.ss.sportido.onboarding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.mySports.SelectSportActivity;
import com.ss.sportido.activity.mySports.SportsSettings;
import com.ss.sportido.activity.mySports.VideoActivity;
import com.ss.sportido.constants.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My sports and skill levels. */
@RunWith(AppRunner.class)
@Config(qualifiers = "h3000dp")
public class MySportsTest {

    private final AppDriver driver = new AppDriver();
    private final Steps steps = new Steps(driver);

    @Before
    public void setUp() throws Exception {
        // Clears static app state first, because Robolectric keeps statics between tests in one
        // run.
        Steps.freshProcess();
        driver.startBackend();
        AppDriver.grantPermissions();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** Asha's home, then the drawer's My Sports. */
    private Activity[] mySports() throws Exception {
        new UserPreferences(RuntimeEnvironment.getApplication()).setUserEmail("asha@example.com");
        // Storing the email beforehand lets the launcher go straight to HomeActivity instead of
        // onboarding.
        Activity home = driver.next(driver.follow(AppDriver.launcherIntent()), 8000);
        assertEquals(HomeActivity.class, home.getClass());
        while (AppDriver.nextStarted(300) != null) ;
        home.findViewById(R.id.drawerImgBtn).performClick();
        ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.rl_my_sports).performClick();
        Activity settings = steps.open();
        assertEquals(SportsSettings.class, settings.getClass());
        // Gives SportsSettings time to load the player's sports before the caller asserts on its
        // rows.
        AppDriver.settle(1000);
        return new Activity[]{home, settings};
    }

    /**
     * Looks up sport_id in player 1's sports array in the store and returns its skill string, or
     * null when that sport is not saved.
     */
    private String skillOf(String sportId) {
        for (com.google.gson.JsonElement e : driver.backend.store.find("players", "id", "1").getAsJsonArray("sports"))
            if (e.getAsJsonObject().get("sport_id").getAsString().equals(sportId)) return e.getAsJsonObject().get("skill").getAsString();
        return null;
    }

    @Test
    public void sportAddedInSettingsShowsOnHome() throws Exception {
        Activity[] screens = mySports();
        Activity settings = screens[1];
        Steps.shows(settings, "Football", "Intermediate", "Badminton", "Beginner");
        Shadows.shadowOf(settings).clickMenuItem(R.id.action_add_sport);
        Activity select = steps.open();
        assertEquals(SelectSportActivity.class, select.getClass());
        AppDriver.settle(1000);
        // Picking Cricket and then the Advanced button saves it as sport id 3 with skill "3",
        // which the check on skillOf below relies on.
        Steps.row(select, "Cricket").findViewById(R.id.img_sport).performClick();
        select.findViewById(R.id.rb_advanced_).performClick();
        select.findViewById(R.id.tv_selectSportContinue).performClick();
        AppDriver.settle(1500);
        // The picker finishes itself once the sport is saved; handing its result back is what
        // makes settings refresh its list.
        assertTrue(select.isFinishing());
        Steps.back(settings, select);
        Steps.shows(settings, "Cricket", "Advanced");
        assertEquals("3", skillOf("3"));

        settings.onBackPressed();
        // Returning to home with the settings result makes the app start a new HomeActivity, which
        // the next open() launches.
        Steps.back(screens[0], settings);
        Activity home = steps.open();
        assertEquals(HomeActivity.class, home.getClass());
        AppDriver.settle(2000);
        Steps.shows(home, "Football", "Badminton", "Cricket");
    }

    /** A sport's video screen loads the linked video into its player. */
    @Test
    public void videoScreenLoadsItsVideo() throws Exception {
        // The video screen is launched directly with only its URL extra, so no sign-in or backend
        // data is involved.
        Activity video = driver.launch(VideoActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("Video URL", "https://www.youtube.com/watch?v=football01"));
        // The expected text ends with the URL's v parameter, showing that the player was given
        // this video.
        Steps.shows(video, "\u25B6 football01");
    }

    @Test
    public void skillChangesAndTheLastSportCannotBeRemoved() throws Exception {
        Activity settings = mySports()[1];
        View football = Steps.find(settings.getWindow().getDecorView(), "Football");
        ((View) football.getParent()).findViewById(R.id.increase_img).performClick();
        AppDriver.settle(1000);
        // Football goes from Intermediate ("2") to Advanced ("3") in the store, and the screen
        // shows the new level.
        assertEquals("3", skillOf("1"));
        Steps.shows(settings, "Advanced");

        View badminton = Steps.find(settings.getWindow().getDecorView(), "Badminton");
        ((View) badminton.getParent()).findViewById(R.id.editdel).performClick();
        Dialog remove = ShadowDialog.getLatestDialog();
        remove.findViewById(R.id.yes).performClick();
        AppDriver.settle(1000);
        // Once Badminton is deleted, Football is the only sport left.
        assertEquals(null, skillOf("2"));

        football = Steps.find(settings.getWindow().getDecorView(), "Football");
        ((View) football.getParent()).findViewById(R.id.editdel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        AppDriver.settle(1000);
        // Deleting the last sport is refused with a toast, and its saved skill stays "3".
        assertEquals("Sorry ,You can not delete all sports.", Steps.toast());
        assertEquals("3", skillOf("1"));
    }
}
