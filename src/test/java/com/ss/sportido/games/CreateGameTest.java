/*
 * Drives game creation through the real screens against the test backend, then checks both what
 * the screens show and the game record that the backend stored. Each test starts the backend and
 * grants permissions before it runs, and stops the driver after it. A new game is found by
 * position: the size of the store's game list is read before the flow, and the new record is the
 * one at that old size. The form tests walk My games, the sport list and the game form through
 * sportForm, then fill the date and time with the pickers two days ahead.
 */
package com.ss.sportido.games;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A game is created with a sport, a time, a venue and invited players. */
@RunWith(AppRunner.class)
public class CreateGameTest {

    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own driver and
     * backend.
     */
    private final AppDriver driver = new AppDriver();
    /**
     * Set by sportForm, so the first test can open My games again from the same home screen at its
     * end.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        // The backend has to run before sign-in, because every flow here reads from or writes to
        // its store.
        driver.startBackend();
        AppDriver.grantPermissions();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** From My games (empty for Kabir) to the sport list and the game form, for Football. */
    private Activity footballForm() throws Exception {
        return sportForm("Football");
    }

    private Activity sportForm(String sport) throws Exception {
        // Each Screens.open below launches the next intent that was started, so the opens must
        // come in the same order in which the app starts its screens.
        home = Screens.signIn(driver, "kabir@example.com");
        Activity myGames = Screens.myGames(driver, home);
        // The empty-list placeholder is what starts creation, so this path works only while the
        // account has no games.
        myGames.findViewById(R.id.blankText).performClick();
        Screens.open(driver);                       // CreateEventActivity, which asks for the sport
        Activity sports = Screens.open(driver);
        Screens.tapRow(sports, sport);
        Screens.open(driver);                       // CreateEventActivity again, now with the sport
        // The fourth launch, which comes after the sport is picked, is the form that the tests
        // fill.
        return Screens.open(driver);
    }

    @Test
    public void gameIsCreatedWithSportTimeVenueAndInvitedPlayer() throws Exception {
        // The store appends new records, so the count before the flow is the index of the game
        // this test creates.
        int before = driver.backend.store.list("games").size();
        Activity form = footballForm();
        // Two days ahead keeps 18:30 in the future at any hour the test runs, so the form accepts
        // it.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        form.findViewById(R.id.event_date).performClick();
        // Calendar.MONTH is zero-based, and DatePickerDialog.updateDate also takes a zero-based
        // month, so the value passes through unchanged.
        Screens.pickDateTime(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), 18, 30);
        assertEquals("18:30", ((TextView) form.findViewById(R.id.event_time)).getText().toString());
        Screens.type(form, R.id.place_name_et, "Smash");
        AppDriver.settle(1000);
        // Typing the name filters the venue suggestions, and the settle gives the list time to
        // fill before the first row is taken.
        ListView venues = form.findViewById(R.id.provider_listView);
        venues.performItemClick(venues.getChildAt(0), 0, 0);
        Screens.type(form, R.id.eventDescription_et, "Bring water");
        form.findViewById(R.id.next_tv).performClick();

        // No similar game near Kabir and no friends loaded yet: the game is created at once.
        Activity similar = Screens.open(driver);
        // The first screen after Next is kept as similar because the created screen hands its
        // result back to it at the view-game step.
        Activity created = Screens.open(driver);
        assertTrue(Screens.shows(created, "Football"));
        assertTrue(Screens.shows(created, "Smash Arena"));
        assertTrue(Screens.shows(created, "2(min.) - 22(max.) people"));
        JsonObject game = driver.backend.store.list("games").get(before).getAsJsonObject();
        assertEquals("4", game.get("host_id").getAsString());
        assertEquals("1", game.get("sport_id").getAsString());
        assertEquals("Smash Arena", game.get("locality").getAsString());
        assertEquals("Bring water", game.get("description").getAsString());
        // Only a prefix is compared because the stored start may carry seconds after the minutes;
        // Locale.US keeps the digits ASCII.
        assertTrue(game.get("start").getAsString().startsWith(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()) + " 18:30"));

        // View the game, then invite a friend from its landing.
        created.findViewById(R.id.view_game_tv).performClick();
        // returnTo fails unless the created screen is already finishing, so tapping view game must
        // close it.
        Screens.returnTo(similar, created);
        Activity landing = Screens.open(driver);
        assertTrue(Screens.shows(landing, "Kabir Singh is playing"));
        landing.findViewById(R.id.invite_txt).performClick();
        Activity friends = Screens.open(driver);
        friends.findViewById(R.id.invite_sportido_friends).performClick();
        AppDriver.settle(1000);
        Screens.row(friends, "Neha Gupta").findViewById(R.id.plrSlctnChckboc).performClick();
        friends.findViewById(R.id.post_row).performClick();
        Screens.returnTo(landing, friends);
        // This reads the same record object fetched before the invite, which must now list the
        // invited friend.
        assertEquals(List.of("5"), ids(game, "invited"));
        assertTrue(Screens.shows(landing, "Request pending (1)"));

        // The game is now in My games.
        landing.findViewById(R.id.backBtn).performClick();
        // The landing's back button has closed it, so the drawer on the kept home screen opens My
        // games again.
        Activity myGames = Screens.myGames(driver, home);
        assertTrue(Screens.shows(myGames, "You're Hosting"));
        assertTrue(Screens.shows(myGames, "Smash Arena"));
    }

    /** Without a venue or a touch of the skill arrows, the game keeps Kabir's own Cricket skill (3). */
    @Test
    public void gameWithoutVenueKeepsThePlayersSkill() throws Exception {
        int before = driver.backend.store.list("games").size();
        Activity form = sportForm("Cricket");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        form.findViewById(R.id.event_date).performClick();
        Screens.pickDateTime(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), 18, 30);
        form.findViewById(R.id.next_tv).performClick();
        // Without a venue or a description, Next reaches the same two screens as in the first
        // test; they are opened only to let creation finish.
        Screens.open(driver);
        Screens.open(driver);
        JsonObject game = driver.backend.store.list("games").get(before).getAsJsonObject();
        assertEquals("3", game.get("sport_id").getAsString());
        assertEquals("3", game.get("skill").getAsString());
    }

    /** The form asks for a date, and a time still ahead, before anything is created. */
    @Test
    public void formNeedsAFutureDateAndTime() throws Exception {
        int before = driver.backend.store.list("games").size();
        Activity form = footballForm();
        // Next with no date set is refused with a toast before any screen starts.
        form.findViewById(R.id.next_tv).performClick();
        AppDriver.settle(500);
        assertEquals("Please select a date", Screens.toast());

        Calendar today = Calendar.getInstance();
        form.findViewById(R.id.event_date).performClick();
        // Midnight today has already passed at any later moment of the day, so the form rejects it
        // and clears the date field.
        Screens.pickDateTime(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0);
        assertEquals("Please select future date & time", Screens.toast());
        assertEquals("", ((TextView) form.findViewById(R.id.event_date)).getText().toString());
        form.findViewById(R.id.next_tv).performClick();
        AppDriver.settle(1000);
        assertEquals("Please select a date", Screens.toast());
        // Nothing started and the store's game count unchanged show that the refused form sent
        // nothing.
        assertNull(AppDriver.nextStarted(1000));
        assertEquals(before, driver.backend.store.list("games").size());
    }

    /**
     * Returns an empty list when the key is absent, so a test can assert an empty list whether the
     * array was emptied or removed; the stored order is kept.
     */
    static List<String> ids(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }
}
