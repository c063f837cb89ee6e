/*
 * Covers joining games: a player asks to join a game from the feed and its host accepts, a full
 * game refuses, an invite is answered, later pages of My games load, and a booked game shows its
 * ticket. Each test edits the backend store directly before signing in, such as lowering
 * max_players, setting player lists or inserting extra games, and then reads the same records
 * afterwards to check what changed. The asha helper consumes the Book-tab offer that home starts a
 * few seconds in. Without that, the offer would be the next started screen, and a later
 * Screens.open would pick it up instead of the screen the test expects.
 */
package com.ss.sportido.games;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.eventsFeed.EventTicketActivity;
import com.ss.sportido.activity.eventsFeed.PaidEvent.SportidoEventLanding;
import com.ss.sportido.activity.eventsFeed.UserEventLanding;
import com.ss.sportido.activity.eventsFeed.eventInvite.EventInvitesActivity;
import com.ss.sportido.activity.eventsFeed.eventRequest.EventRequestsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.util.List;

import static com.ss.sportido.games.CreateGameTest.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Games are browsed, requested, answered by their host, invites answered, tickets shown. */
@RunWith(AppRunner.class)
public class JoinGameTest {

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

    /** Asha, past the Book-tab offer that home shows her (she has Sportido cash). */
    private Activity asha() throws Exception {
        // bookOffer waits up to fifteen seconds for the offer that home starts for this account.
        Activity home = Screens.signIn(driver, "asha@example.com");
        Activity offer = Screens.bookOffer(driver);
        offer.onBackPressed();
        // Going back finishes the offer, and returnTo hands its result to home, so home carries on
        // as it would after a real back press.
        Screens.returnTo(home, offer);
        return home;
    }

    private Activity requestsOf(Activity home) throws Exception {
        Activity myGames = Screens.myGames(driver, home);
        myGames.findViewById(R.id.tv_view).performClick();
        Activity requests = Screens.open(driver);
        // Checking the class makes a wrong screen fail here rather than at a later row lookup.
        assertEquals(EventRequestsActivity.class, requests.getClass());
        return requests;
    }

    @Test
    public void requestedGameIsAcceptedByItsHost() throws Exception {
        // The record is fetched before the flow; the assertions read this same object after the
        // app has acted.
        JsonObject game = Screens.game(driver.backend.store, "4");
        // Ravi finds Asha's game in his Football feed and asks to join.
        Activity home = Screens.signIn(driver, "ravi@example.com");
        TabLayout sports = home.findViewById(R.id.tabs);
        // Tab titles are CharSequences, so contentEquals compares them with the string, and any
        // tab titled Football is selected.
        for (int i = 0; i < sports.getTabCount(); i++)
            if ("Football".contentEquals(sports.getTabAt(i).getText())) sports.getTabAt(i).select();
        AppDriver.settle(1000);
        Screens.row(home, "Asha Rao is playing").findViewById(R.id.basic_details_ll).performClick();
        Activity landing = Screens.open(driver);
        assertEquals(UserEventLanding.class, landing.getClass());
        landing.findViewById(R.id.join_tv).performClick();
        // Joining first asks for a mobile number, whose screen giveMobile fills before returning
        // to the landing.
        Screens.giveMobile(driver, landing, "9000000002");
        assertEquals("Join request has been sent to host", Screens.toast());
        assertTrue(Screens.shows(landing, "Pending"));
        // The earlier request stays first and this player's id is appended after it.
        assertEquals(List.of("6", "2"), ids(game, "requests"));
        landing.findViewById(R.id.backBtn).performClick();

        // Asha sees the requests on My games and accepts Ravi.
        Activity ashaHome = asha();
        Activity requests = requestsOf(ashaHome);
        assertTrue(Screens.shows(requests, "Arjun Das"));
        Screens.row(requests, "Ravi Kumar").findViewById(R.id.accept_pending_img).performClick();
        AppDriver.settle(1000);
        assertEquals("Participant added successfully", Screens.toast());
        // Accepting moves the player's id from requests to players, leaving the other request
        // pending.
        assertEquals(List.of("1", "2"), ids(game, "players"));
        assertEquals(List.of("6"), ids(game, "requests"));
    }

    /** With the backend unreachable, a game's landing says so and stays open instead of calling the game deleted. */
    @Test
    public void unreachableBackendDoesNotCallTheGameDeleted() throws Exception {
        Activity home = Screens.signIn(driver, "ravi@example.com");
        TabLayout sports = home.findViewById(R.id.tabs);
        for (int i = 0; i < sports.getTabCount(); i++)
            if ("Football".contentEquals(sports.getTabAt(i).getText())) sports.getTabAt(i).select();
        AppDriver.settle(1000);
        // The row is found while the backend still serves the feed; the backend is stopped only
        // before the tap that loads the game.
        View row = Screens.row(home, "Asha Rao is playing");
        driver.backend.stop();
        row.findViewById(R.id.basic_details_ll).performClick();
        Activity landing = Screens.open(driver);
        assertEquals(UserEventLanding.class, landing.getClass());
        assertFalse(landing.isFinishing());
        // No further screen starts, so the landing neither closes nor redirects when its load
        // fails.
        assertEquals(null, AppDriver.nextStarted(1000));
        assertEquals("No internet connection. Please check your connection and try again.",
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** The host's answer is refused once the game holds its maximum, and nothing changes. */
    @Test
    public void fullGameRefusesTheHostsAcceptance() throws Exception {
        JsonObject game = Screens.game(driver.backend.store, "4");
        // A maximum of one against two players already in the game makes any acceptance exceed the
        // limit.
        game.addProperty("max_players", "1");
        game.add("players", new com.google.gson.Gson().toJsonTree(List.of("1", "3")));
        Activity requests = requestsOf(asha());
        Screens.row(requests, "Arjun Das").findViewById(R.id.accept_pending_img).performClick();
        AppDriver.settle(1000);
        assertEquals("Maximum players have already joined", Screens.toast());
        // Both lists are read after the refused tap and match what was set up, so the refusal
        // changed nothing.
        assertEquals(List.of("1", "3"), ids(game, "players"));
        assertEquals(List.of("6"), ids(game, "requests"));
    }

    /** An invite answered from the feed is refused once the game is full, and the row offers Join again. */
    @Test
    public void refusedJoinFromTheFeedOffersJoinAgain() throws Exception {
        JsonObject game = Screens.game(driver.backend.store, "1");
        // Players stay at two while the maximum is one, so the join from the feed row is refused.
        game.addProperty("max_players", "1");
        View row = Screens.row(asha(), "Arjun Das is playing");
        row.findViewById(R.id.join_tv).performClick();
        AppDriver.settle(1000);
        assertEquals(List.of("6", "2"), ids(game, "players"));
        // After the refusal the row shows Join again and hides its going label.
        assertEquals(View.VISIBLE, row.findViewById(R.id.join_tv).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.going_tv).getVisibility());
    }

    /** An invite is answered from the invites list; a mobile number that is too short sends nothing. */
    @Test
    public void inviteIsAnsweredFromTheInvitesList() throws Exception {
        JsonObject game = Screens.game(driver.backend.store, "1");
        Activity myGames = Screens.myGames(driver, asha());
        assertTrue(Screens.shows(myGames, "You have pending event invite."));
        myGames.findViewById(R.id.tv_view_invite).performClick();
        Activity invites = Screens.open(driver);
        assertEquals(EventInvitesActivity.class, invites.getClass());
        Screens.row(invites, "Arjun Das has invited you").findViewById(R.id.ll_event_details).performClick();
        Activity landing = Screens.open(driver);

        landing.findViewById(R.id.join_tv).performClick();
        // Five digits are too short, so the prompt closes with an error toast and the game's
        // players stay as they were.
        Screens.giveMobile(driver, landing, "90000");
        assertEquals("Please enter valid mobile number to join this event!", Screens.toast());
        assertFalse(ids(game, "players").contains("1"));

        landing.findViewById(R.id.join_tv).performClick();
        Screens.giveMobile(driver, landing, "9000000001");
        assertEquals("Event joined successfully", Screens.toast());
        assertTrue(Screens.shows(landing, "Cancel your spot"));
        // A valid number joins: the player's id is appended to the players, and its invite is
        // removed from invited.
        assertEquals(List.of("6", "2", "1"), ids(game, "players"));
        assertEquals(List.of(), ids(game, "invited"));
    }

    /** Upcoming games past the first page of My games are listed once the list reaches its end. */
    @Test
    public void upcomingGamesOfALaterPageAreListed() throws Exception {
        // Ten copies of the host's game, each one to twenty days ahead, push the newest past the
        // first page of My games.
        for (int day = 11; day <= 20; day++) {
            // deepCopy keeps the seed game unchanged; emptied invited and requests keep the copies
            // from adding pending items.
            JsonObject g = Screens.game(driver.backend.store, "4").deepCopy();
            g.addProperty("start", LocalDate.now().plusDays(day) + " 18:30:00");
            // Only the last day gets its own locality, so seeing that text proves the later page
            // was loaded and bound.
            g.addProperty("locality", day == 20 ? "Jayanagar" : "HSR Layout");
            g.add("invited", new JsonArray());
            g.add("requests", new JsonArray());
            driver.backend.store.insert("games", g);
        }
        Activity myGames = Screens.myGames(driver, asha());
        assertTrue(Screens.shows(myGames, "HSR Layout"));
        AppDriver.settle(2000);
        RecyclerView list = myGames.findViewById(R.id.players_recyclerView);
        // Scrolling to the last adapter item reaches the end of the list, which makes My games ask
        // for its next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.settle(500);
        assertTrue(AppDriver.visibleText(myGames).contains("Jayanagar"));
    }

    @Test
    public void ticketOfABookedGameShows() throws Exception {
        Activity myGames = Screens.myGames(driver, Screens.signIn(driver, "ravi@example.com"));
        Screens.row(myGames, "Hosted by Arjun Das • Multiple • ₹300 Per Head").findViewById(R.id.ll_event_details).performClick();
        Activity landing = Screens.open(driver);
        assertEquals(SportidoEventLanding.class, landing.getClass());
        assertTrue(Screens.shows(landing, "You're Going |"));
        landing.findViewById(R.id.tv_view_ticket).performClick();
        Activity ticket = Screens.open(driver);
        assertEquals(EventTicketActivity.class, ticket.getClass());
        assertTrue(Screens.shows(ticket, "Turf A"));
        assertTrue(Screens.shows(ticket, "TXN1001"));
        // The ticket of a booking still in force shows no refund line.
        assertFalse(Screens.shows(ticket, "Total Refund"));
    }
}
