/*
 * Tests choosing and changing the locality, both from Home and during sign-up. `home` sets the
 * email, launches the app, and drains the starts left over from launch. The sign-up test runs the
 * suggestion filter as Android would: filtering on a worker thread, then publishing on the main
 * thread. It then picks a locality with no service and expects the waiting screen.
 */
package com.ss.sportido.onboarding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.location.LocalityNotFoundActivity;
import com.ss.sportido.activity.location.NewLocationActivity;
import com.ss.sportido.activity.location.SignUpLocalityActivity;
import com.ss.sportido.activity.mySports.SelectSportActivity;
import com.ss.sportido.constants.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Choose and change the locality. */
@RunWith(AppRunner.class)
@Config(qualifiers = "h3000dp")
public class LocalityTest {

    private final AppDriver driver = new AppDriver();
    private final Steps steps = new Steps(driver);

    @Before
    public void setUp() throws Exception {
        Steps.freshProcess();
        driver.startBackend();
        AppDriver.grantPermissions();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /**
     * The email has to be set before the launch, because sign-in reads it.
     */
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
        // The position is set before detection is tapped, and the detected list is expected to
        // offer the Indiranagar row.
        Steps.gpsAt(places, 12.975, 77.64);
        places.findViewById(R.id.detect_location_rl).performClick();
        AppDriver.settle(1000);
        // The click goes to the row's inner ll_location view.
        Steps.row(places, "Indiranagar, Bengaluru").findViewById(R.id.ll_location).performClick();
        AppDriver.settle(1000);
        assertTrue(places.isFinishing());
        Steps.back(home, places);
        AppDriver.settle(2000);
        JsonObject asha = driver.backend.store.find("players", "id", "1");
        // The choice has to reach both the backend record and Home's label, and Home must not show
        // its no-activity message.
        assertEquals("Indiranagar", asha.get("location").getAsString());
        assertEquals("Indiranagar", ((android.widget.TextView) home.findViewById(R.id.tv_selected_location)).getText().toString());
        assertFalse(AppDriver.visibleText(home).stream().anyMatch(text -> text.startsWith("Oops! there is no activity")));
    }

    @Test
    public void savedLocalitiesStayWhenTheSearchIsLeft() throws Exception {
        Activity home = home("asha@example.com");
        home.findViewById(R.id.ll_selected_location).performClick();
        Activity places = steps.open();
        AppDriver.settle(1000);
        Steps.shows(places, "Koramangala, Bengaluru, Koramangala");
        // Even after this click, the saved locality must still be listed.
        places.findViewById(R.id.tv_google_can_not_find).performClick();
        AppDriver.settle(500);
        Steps.shows(places, "Koramangala, Bengaluru, Koramangala");
    }

    @Test
    public void unservedLocalityShowsTheWaitingScreen() throws Exception {
        // An empty sports array for player 3 sends that sign-in to sport selection instead of
        // Home.
        driver.backend.store.find("players", "id", "3").add("sports", new com.google.gson.JsonArray());
        new UserPreferences(RuntimeEnvironment.getApplication()).setUserEmail("meera@example.com");
        Activity sports = driver.next(driver.follow(AppDriver.launcherIntent()), 8000);
        assertEquals(SelectSportActivity.class, sports.getClass());
        // Football at beginner level has to be chosen before Continue leads to the locality step.
        Steps.row(sports, "Football").findViewById(R.id.img_sport).performClick();
        sports.findViewById(R.id.rb_beginner_).performClick();
        sports.findViewById(R.id.tv_selectSportContinue).performClick();
        Activity locality = driver.next(sports, 8000);
        assertEquals(SignUpLocalityActivity.class, locality.getClass());

        AutoCompleteTextView google = locality.findViewById(R.id.search_editText);
        google.setText("Andheri");
        ListAdapter suggestions = google.getAdapter();
        // Android filters suggestions on its own worker thread; Robolectric's ShadowFilter does it on
        // the main thread, where the Places task can't be awaited. Filter as Android would, then
        // publish the results on the main thread:
        Filter filter = ((Filterable) suggestions).getFilter();
        // One-slot array, so the worker thread's lambda can hand its result back.
        Object[] results = new Object[1];
        // Both filter methods are protected, so they are called by reflection. join() makes the
        // result ready before it is published.
        Thread worker = new Thread(() -> results[0] = ReflectionHelpers.callInstanceMethod(filter, "performFiltering", ReflectionHelpers.ClassParameter.from(CharSequence.class, "Andheri")));
        worker.start();
        worker.join();
        // The parameter type is taken from the result's runtime class so that reflection finds
        // publishResults.
        ReflectionHelpers.callInstanceMethod(filter, "publishResults", ReflectionHelpers.ClassParameter.from(CharSequence.class, "Andheri"), ReflectionHelpers.ClassParameter.from(results[0].getClass(), results[0]));
        AppDriver.settle(500);
        // Builds the first suggestion's row view directly from the adapter.
        View first = suggestions.getView(0, null, (ViewGroup) google.getParent());
        assertEquals("Andheri West, Mumbai, Maharashtra, India", ((TextView) first.findViewById(R.id.locationName_tv)).getText().toString());
        // Choosing a locality that has no service leads to the waiting screen.
        first.findViewById(R.id.locationName_tv).performClick();

        Activity waiting = driver.next(locality, 8000);
        assertEquals(LocalityNotFoundActivity.class, waiting.getClass());
        Steps.shows(waiting, "Share Sportido with your Friends to open Andheri West sooner.", "50");
        // The peek link still lets the player into Home.
        waiting.findViewById(R.id.inside_peek_tv).performClick();
        assertEquals(HomeActivity.class, driver.next(waiting, 8000).getClass());
    }
}
