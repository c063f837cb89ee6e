package com.ss.sportido.players;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.friends.FriendsActivity;
import com.ss.sportido.activity.playersFeed.PlayerListActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.feed.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Players nearby, a player's profile, friend requests sent and answered, friends. */
@RunWith(AppRunner.class)
public class PlayersTest {

    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        driver.startBackend();
        AppDriver.grantPermissions();
        Ui.freshProcess();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void playersNearbyListAndOpenAProfile() throws Exception {
        // Opened from a "players near you" notification.
        Activity home = Ui.home(driver, "meera@example.com", "noti_type", "player_listing");
        Activity list = driver.follow(AppDriver.nextStarted(5000));
        assertEquals(PlayerListActivity.class, list.getClass());
        RecyclerView players = Ui.list(list, "Arjun Das");
        List<String> shown = Ui.texts(players);
        assertTrue(shown.toString(), shown.contains("Ravi Kumar"));
        assertTrue(shown.contains("Badminton, Football"));
        assertTrue(shown.contains("Football, Cricket"));
        assertFalse(shown.contains("Asha Rao"));        // a friend already
        assertFalse(shown.contains("Kabir Singh"));     // too far away

        Activity profile = Ui.tap(driver, Ui.inRow(players, "Arjun Das", R.id.player_card_rl));
        assertEquals(PlayersProfile.class, profile.getClass());
        List<String> seen = AppDriver.visibleText(profile);
        assertTrue(seen.toString(), seen.contains("Arjun Das"));
        assertTrue(seen.contains("Football"));
        assertTrue(seen.contains("Add Friend"));
    }

    @Test
    public void friendRequestIsSentThenAcceptedAndTheyAreFriends() throws Exception {
        // Meera finds Ravi among the badminton players who joined, and asks to be friends.
        Activity home = Ui.home(driver, "meera@example.com");
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).select();
        AppDriver.settle(500);
        // "Add friend" opens his profile, which sends the request once it has loaded.
        Activity profile = Ui.tap(driver, Ui.inRow(Ui.list(home, "Ravi Kumar"), "Ravi Kumar", R.id.addFriend_tv));
        assertEquals(PlayersProfile.class, profile.getClass());
        assertNotNull(request("3", "2"));
        assertTrue(AppDriver.visibleText(profile).toString(), AppDriver.visibleText(profile).contains("Withdraw Request"));
        profile.finish();

        // Ravi, on his phone, sees the request among his friends and accepts it.
        Ui.freshProcess();
        home = Ui.home(driver, "ravi@example.com");
        Activity friends = Ui.tap(driver, home.findViewById(R.id.rl_my_friends));
        assertEquals(FriendsActivity.class, friends.getClass());
        assertTrue(AppDriver.visibleText(friends).toString(), AppDriver.visibleText(friends).contains("Friend Request:"));
        AppDriver.settle(1500); // the list's next page is loaded before the answer, as a user scrolls and reads first
        Ui.inRow(Ui.list(friends, "Meera Iyer"), "Meera Iyer", R.id.accept_pending_img).performClick();
        AppDriver.settle(2000);
        assertTrue(friends("2").contains("3"));
        // The list is loaded again after the answer; wait for the request's header to go.
        for (int i = 0; i < 50 && AppDriver.visibleText(friends).contains("Friend Request:"); i++) AppDriver.settle(100);
        List<String> seen = AppDriver.visibleText(friends);
        assertTrue(seen.toString(), seen.contains("Meera Iyer is now a connection. Say hi"));
        assertFalse(seen.contains("Friend Request:"));
        assertTrue(Ui.texts(Ui.list(friends, "Meera Iyer")).contains("Tennis, Badminton"));
    }

    @Test
    public void declinedRequestLeavesNoFriendship() throws Exception {
        Activity home = Ui.home(driver, "asha@example.com");
        Activity friends = Ui.tap(driver, home.findViewById(R.id.rl_my_friends));
        AppDriver.settle(1500); // the list's next page is loaded before the answer, as a user scrolls and reads first
        // The reload after the answer brings no pending-request data at all.
        BackendServer.Route list = driver.backend.route("/v4/my/friends");
        driver.backend.on("/v4/my/friends", (p, store) -> {
            JsonObject answer = list.answer(p, store).getAsJsonObject();
            answer.remove("pending_requests");
            return answer;
        });
        Ui.inRow(Ui.list(friends, "Arjun Das"), "Arjun Das", R.id.reject_cancel_img).performClick();
        AppDriver.settle(2000);
        assertTrue(AppDriver.visibleText(friends).toString(), AppDriver.visibleText(friends).contains("You declined Arjun Das request."));
        assertNull(request("6", "1"));
        assertFalse(friends("1").contains("6"));
        assertFalse(AppDriver.visibleText(friends).toString(), AppDriver.visibleText(friends).contains("Friend Request:"));
    }

    @Test
    public void answerToAWithdrawnRequestShowsWhy() throws Exception {
        Activity home = Ui.home(driver, "asha@example.com");
        Activity friends = Ui.tap(driver, home.findViewById(R.id.rl_my_friends));
        // Arjun takes his request back while Asha looks at it.
        driver.backend.store.list("friend_requests").remove(request("6", "1"));
        AppDriver.settle(1500); // the list's next page is loaded before the answer, as a user scrolls and reads first
        Ui.inRow(Ui.list(friends, "Arjun Das"), "Arjun Das", R.id.reject_cancel_img).performClick();
        AppDriver.settle(1500);
        assertEquals("No friend request", ShadowToast.getTextOfLatestToast());
        assertFalse(AppDriver.visibleText(friends).contains("You declined Arjun Das request."));
    }

    @Test
    public void refusedAnswerOnAProfileLeavesTheScreenUsable() throws Exception {
        Activity home = Ui.home(driver, "asha@example.com");
        Activity friends = Ui.tap(driver, home.findViewById(R.id.rl_my_friends));
        AppDriver.settle(1500);
        Activity profile = Ui.tap(driver, Ui.inRow(Ui.list(friends, "Arjun Das"), "Arjun Das", R.id.player_card_rl));
        assertEquals(PlayersProfile.class, profile.getClass());
        // Arjun takes his request back before Asha declines it on his profile.
        driver.backend.store.list("friend_requests").remove(request("6", "1"));
        profile.findViewById(R.id.reject_txt).performClick();
        AppDriver.settle(1500);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private JsonObject request(String from, String to) {
        for (JsonElement e : driver.backend.store.list("friend_requests")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("from").getAsString().equals(from) && r.get("to").getAsString().equals(to)) return r;
        }
        return null;
    }

    private String friends(String player) {
        StringBuilder out = new StringBuilder();
        for (JsonElement e : driver.backend.store.list("friends"))
            if (e.getAsJsonObject().get("player_id").getAsString().equals(player)) out.append(e.getAsJsonObject().get("friend_id").getAsString()).append(',');
        return out.toString();
    }
}
