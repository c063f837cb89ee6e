/*
 * Checks the explore feed on the home screen under Robolectric against a stubbed backend. It
 * covers each kind of feed item and the screen its tap opens, blog cheers that are saved or taken
 * back, the tag screen used to invite friends to a game, and how the feed behaves when data is
 * missing or a request fails. Screens are reached through the Ui helper: home signs a player in,
 * list finds the RecyclerView holding a given text, and tap returns the activity a view opens.
 * Some tests replace a backend route with on, or wrap the original route, before the app calls it.
 */
package com.ss.sportido.feed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.CreateEventActivity;
import com.ss.sportido.activity.eventsFeed.PaidEvent.SportidoEventLanding;
import com.ss.sportido.activity.eventsFeed.UserEventLanding;
import com.ss.sportido.activity.exploreFeed.ChoosePostType;
import com.ss.sportido.activity.exploreFeed.LandingPage.FeedSportidoBlogActivity;
import com.ss.sportido.activity.exploreFeed.LandingPage.InviteMoreActivity;
import com.ss.sportido.activity.exploreFeed.PlayerTagActivity;
import com.ss.sportido.activity.exploreFeed.SportsWiseFeedFragment;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.DataConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The explore feed, its items' screens, and cheers (blog likes). */
@RunWith(AppRunner.class)
public class FeedTest {

    /**
     * The blog's title is found in the feed in nearly every test, both to pick out the feed list
     * and to pick out the blog's row in it.
     */
    private static final String BLOG = "Five drills for better first touch";

    /**
     * A fresh driver per test instance; backend routes replaced in one test don't reach the next.
     */
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        driver.startBackend();
        AppDriver.grantPermissions();
        // Every test begins as if in a new app process, after the backend is up.
        Ui.freshProcess();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void feedShowsEachKindAndOpensItsScreen() throws Exception {
        Activity home = Ui.home(driver, "asha@example.com");
        // Finds the list by a text it holds, so it only works once the blog row has loaded.
        RecyclerView feed = Ui.list(home, BLOG);
        List<String> shown = Ui.texts(feed);
        // Each assertion matches the text of one kind of feed row, named in the note beside it.
        assertTrue(shown.toString(), shown.contains("Arjun Das is playing"));           // a game nearby
        assertTrue(shown.contains("USERS LOOKING FOR PLAYERS"));                         // players to meet
        assertTrue(shown.contains("Ravi Kumar"));                                         // a player who joined
        assertTrue(shown.contains("2 of your friends are here!"));                        // friends
        assertTrue(shown.contains("1 Like"));                                             // the blog

        // Taps a view inside the blog's row and gets back the activity that tap started.
        Activity blog = Ui.tap(driver, Ui.inRow(feed, BLOG, R.id.see_more_txt));
        assertEquals(FeedSportidoBlogActivity.class, blog.getClass());
        assertTrue(AppDriver.visibleText(blog).contains("Wall passes, cone weaves and more."));
        // Each item's screen is closed before the next tap so that screen's texts don't mix with
        // the feed's.
        blog.finish();

        Activity game = Ui.tap(driver, Ui.inRow(feed, "Arjun Das is playing", R.id.basic_details_ll));
        assertEquals(UserEventLanding.class, game.getClass());
        assertTrue(AppDriver.visibleText(game).contains("Friendly game, all levels welcome"));
        game.finish();

        Activity paid = Ui.tap(driver, Ui.inRow(feed, "Sunday Football League", R.id.sportido_event_img));
        assertEquals(SportidoEventLanding.class, paid.getClass());
        assertTrue(AppDriver.visibleText(paid).contains("₹300 per head"));
        paid.finish();

        Activity joined = Ui.tap(driver, Ui.inRow(feed, "Ravi Kumar", R.id.service_name_tv));
        assertEquals(PlayersProfile.class, joined.getClass());
        assertTrue(AppDriver.visibleText(joined).contains("Engineer at Northwind"));
        joined.finish();

        Activity suggested = Ui.tap(driver, Ui.inRow(feed, "USERS LOOKING FOR PLAYERS", R.id.player_image));
        assertEquals(PlayersProfile.class, suggested.getClass());
        assertTrue(AppDriver.visibleText(suggested).contains("Friend request received from Arjun Das"));
        suggested.finish();

        // The friends row's Invite More control opens the invite screen.
        Activity invite = Ui.tap(driver, Ui.inRow(feed, "Invite More", R.id.viewMoreRl));
        assertEquals(InviteMoreActivity.class, invite.getClass());
    }

    /** The feed shows the games near the player: in Delhi, far from every game, it shows none. */
    @Test
    public void feedOfAPlayerFarFromEveryGameHoldsNoGame() throws Exception {
        // This player is placed in Delhi, far from every game.
        Activity home = Ui.home(driver, "kabir@example.com");
        List<String> shown = Ui.texts(Ui.list(home, BLOG));
        // Neither a game row ending in " is playing" nor the paid event's title may show.
        assertFalse(shown.toString(), shown.stream().anyMatch(text -> text.endsWith(" is playing") || text.equals("Sunday Football League")));
    }

    @Test
    public void blogCheerIsSavedAndCounted() throws Exception {
        Activity home = Ui.home(driver, "asha@example.com");
        Activity blog = Ui.tap(driver, Ui.inRow(Ui.list(home, BLOG), BLOG, R.id.see_more_txt));
        blog.findViewById(R.id.likeBtn).performClick();
        AppDriver.settle(1000);
        // The blog with item id 1 now has a cheer from player 1, the signed-in player.
        assertTrue(cheered("1"));
        // Going back to home lets the feed show the new count.
        Ui.back(home, blog);
        RecyclerView feed = Ui.list(home, BLOG);
        // The count goes from "1 Like" to "2 Likes", with the plural form.
        assertEquals("2 Likes", ((TextView) Ui.inRow(feed, BLOG, R.id.feedCheerTxt)).getText().toString());

        // A second tap, on the feed, takes the cheer back.
        Ui.inRow(feed, BLOG, R.id.like_rl).performClick();
        AppDriver.settle(1000);
        // The cheer record is gone from the store and the label is back to the singular "1 Like".
        assertFalse(cheered("1"));
        assertEquals("1 Like", ((TextView) Ui.inRow(Ui.list(home, BLOG), BLOG, R.id.feedCheerTxt)).getText().toString());
    }

    /** A like the backend never gets is taken back: the feed keeps the saved count. */
    @Test
    public void blogLikeThatIsNotSavedIsNotCounted() throws Exception {
        Activity home = Ui.home(driver, "asha@example.com");
        RecyclerView feed = Ui.list(home, BLOG);
        // The backend is stopped after the feed has loaded, so the like request made by the next
        // tap fails.
        driver.backend.stop();
        Ui.inRow(feed, BLOG, R.id.like_rl).performClick();
        AppDriver.settle(1000);
        // The count stays at the saved "1 Like" even though the tap was made.
        assertEquals("1 Like", ((TextView) Ui.inRow(feed, BLOG, R.id.feedCheerTxt)).getText().toString());
    }

    @Test
    public void friendsAreInvitedToMyGameFromTheTagScreen() throws Exception {
        Activity home = Ui.home(driver, "asha@example.com");
        // Opens the signed-in player's own game from its feed row.
        Activity game = Ui.tap(driver, Ui.inRow(Ui.list(home, "Asha Rao is playing"), "Asha Rao is playing", R.id.basic_details_ll));
        Activity tag = Ui.tap(driver, game.findViewById(R.id.invite_rl));
        assertEquals(PlayerTagActivity.class, tag.getClass());
        tag.findViewById(R.id.invite_sportido_friends).performClick();
        AppDriver.settle(1500);
        // Meera is invited already, so only Ravi is offered.
        List<String> offered = AppDriver.visibleText(tag);
        assertTrue(offered.contains("Ravi Kumar"));
        assertFalse(offered.contains("Meera Iyer"));

        // Nothing picked: the screen stays and says so.
        tag.findViewById(R.id.post_row).performClick();
        // Posting with nobody picked raises this toast and leaves the screen open.
        assertEquals("Please select your friends for event invitation!", ShadowToast.getTextOfLatestToast());
        assertFalse(tag.isFinishing());

        // Ticks the checkbox of the one friend offered.
        tag.findViewById(R.id.plrSlctnChckboc).performClick();
        tag.findViewById(R.id.post_row).performClick();
        assertTrue(tag.isFinishing());
        // Goes back to the game so the invite can reach the backend before the store is read.
        Ui.back(game, tag);
        AppDriver.settle(1500);
        // The game with id 4 now has "2" in its invited list, as a quoted string in the JSON text.
        assertTrue(invited("4").contains("\"2\""));
    }

    /** A search on the tag screen offers no friend who is invited already. */
    @Test
    public void tagScreenSearchLeavesOutInvitedFriends() throws Exception {
        Activity home = Ui.home(driver, "asha@example.com");
        Activity game = Ui.tap(driver, Ui.inRow(Ui.list(home, "Asha Rao is playing"), "Asha Rao is playing", R.id.basic_details_ll));
        Activity tag = Ui.tap(driver, game.findViewById(R.id.invite_rl));
        tag.findViewById(R.id.invite_sportido_friends).performClick();
        AppDriver.settle(1500);
        ((EditText) tag.findViewById(R.id.search_et)).setText("Meera");
        AppDriver.settle(500);
        // Searching for a friend who is already invited turns up no row for them.
        assertFalse(AppDriver.visibleText(tag).contains("Meera Iyer"));
    }

    /** Home brought back after its process was killed asks for the feed's sports; no data ends the loading bar and says so. */
    @Test
    public void feedThatFailsToLoadSaysSo() throws Exception {
        // Signs in once, then starts over as a fresh process, so home is built with the signed-in
        // state but without the in-memory data.
        Ui.home(driver, "asha@example.com");
        Ui.freshProcess();
        // The v4 explore call now answers with JSON null, which leaves home with no feed data.
        driver.backend.on("/v4/player/explore", (p, store) -> JsonNull.INSTANCE);
        Activity home = driver.launch(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // The loading bar is hidden and a toast says no data came back.
        assertEquals(View.GONE, home.findViewById(R.id.loading_rl).getVisibility());
        assertEquals("No data received, Please try again later.", ShadowToast.getTextOfLatestToast());
    }

    /** A refresh that finds nothing left around the player says so, where the list was. */
    @Test
    public void feedRefreshedToNothingSaysSo() throws Exception {
        Activity home = Ui.home(driver, "asha@example.com");
        RecyclerView feed = Ui.list(home, BLOG);
        // The v5 explore call answers a success with an empty data array.
        driver.backend.on("/v5/player/explore", (p, store) -> JsonParser.parseString("{\"success\": \"1\", \"data\": []}"));
        ((SportsWiseFeedFragment) FragmentManager.findFragment(feed)).onRefresh();
        AppDriver.settle(1500);
        // The empty refresh hides the list and shows the no-activity text in its place.
        assertEquals(View.GONE, feed.getVisibility());
        assertTrue(AppDriver.visibleText(home).stream().anyMatch(text -> text.startsWith("Oops! there is no activity happening around you")));
    }

    /** The tag screen of a post, which has no game, fetches the friends it offers. */
    @Test
    public void postTagScreenOffersFriends() throws Exception {
        Ui.home(driver, "asha@example.com");
        // Empties the friend list kept in memory, so the tag screen must fetch friends from the
        // backend to offer any.
        DataConstants.myFriendList.clear();
        Activity tag = driver.launch(PlayerTagActivity.class, new Intent(RuntimeEnvironment.getApplication(), PlayerTagActivity.class));
        tag.findViewById(R.id.invite_sportido_friends).performClick();
        AppDriver.settle(1500);
        assertTrue(AppDriver.visibleText(tag).contains("Ravi Kumar"));
    }

    /** The post-type chooser's game row starts a game's creation. */
    @Test
    public void postTypeChooserGameRowCreatesAGame() throws Exception {
        // Opens the chooser on its own, with no home or sign-in first.
        Activity chooser = driver.launch(ChoosePostType.class, new Intent(RuntimeEnvironment.getApplication(), ChoosePostType.class));
        chooser.findViewById(R.id.game_ll).performClick();
        Intent started = AppDriver.nextStarted(3000);
        // Compares class names, with a null check, so that no activity starting fails the assert
        // with a message instead of throwing.
        assertEquals(CreateEventActivity.class.getName(), started == null ? null : started.getComponent().getClassName());
        assertTrue(chooser.isFinishing());
    }

    /** Home brought back after its process was killed, and left within the second after its feed brings a game request: no crash. */
    @Test
    public void homeLeftBeforeTheRequestDialogOpens() throws Exception {
        // Keeps the original v4 route so the replacement below can answer with its result plus one
        // more field.
        BackendServer.Route sports = driver.backend.route("/v4/player/explore");
        driver.backend.on("/v4/player/explore", (p, store) -> {
            JsonObject answer = sports.answer(p, store).getAsJsonObject();
            // Adds one pending request for game 4 with no invitee data to the real answer.
            answer.add("pending_requests", JsonParser.parseString("[{\"event_id\": \"4\", \"invitee_data\": []}]"));
            return answer;
        });
        Ui.home(driver, "asha@example.com");
        Ui.freshProcess();
        // The flag is set after the fresh-process step, just before the new home activity is
        // built.
        AppConstants.SHOW_EVENT_REQUEST = true;
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        // Polls in 50 ms steps for at most 5000 ms, so at most 100 checks, while the loading bar
        // is still visible.
        for (int t = 0; t < 5000 && controller.get().findViewById(R.id.loading_rl).getVisibility() == View.VISIBLE; t += 50) AppDriver.settle(50);
        controller.get().finish();
        // Takes home through pause, stop and destroy right away, before the settle below lets any
        // delayed work run.
        controller.pause().stop().destroy();
        AppDriver.settle(1500);   // the dialog's start must not throw on the detached explore tab
    }

    private boolean cheered(String player) {
        // True only if the store has a cheer of kind "blog" on item "1" by the given player; the
        // item id is fixed, not a parameter.
        for (JsonElement e : driver.backend.store.list("cheers"))
            if (e.getAsJsonObject().get("kind").getAsString().equals("blog") && e.getAsJsonObject().get("item_id").getAsString().equals("1")
                    && e.getAsJsonObject().get("player_id").getAsString().equals(player)) return true;
        return false;
    }

    private String invited(String game) {
        // Gives back the game's invited field as JSON text, so a test can look for a quoted id in
        // it.
        return driver.backend.store.find("games", "id", game).get("invited").toString();
    }
}
