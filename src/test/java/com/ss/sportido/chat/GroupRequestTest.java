/*
 * Runs the chat-group flows under Robolectric: group suggestions opened from a push notification,
 * a join request sent and then accepted by the group's host, a contact invited by the host, a
 * contact search, and a request sent and withdrawn from the group landing. Each test signs players
 * in through the ChatUsers helper, often with a launch intent that opens a group straight away.
 * Each step is checked both on screen and in the backend store, where the status helper reads one
 * player's member status in a group. Some screens hand back their results explicitly through
 * returnResult before the landing goes on.
 */
package com.ss.sportido.chat;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.chatGroups.GroupLanding;
import com.ss.sportido.activity.chatGroups.GroupMembersActivity;
import com.ss.sportido.activity.chatGroups.GroupSuggestionActivity;
import com.ss.sportido.activity.chatGroups.InviteChatContactActivity;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.fcm.OneSignalNotificationOpenedHandler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Group suggestions, a request to join sent and accepted, the members list, a contact invited. */
@RunWith(AppRunner.class)
public class GroupRequestTest {

    /**
     * A fresh driver per test instance; the helper builds on it for sign-in, screen opening and
     * result passing.
     */
    private final AppDriver driver = new AppDriver();
    private final ChatUsers users = new ChatUsers(driver);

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
    public void requestFromSuggestionsIsAcceptedByTheHost() throws Exception {
        // Asha taps a "groups for you" notification: the groups of her sports near her that she isn't in.
        new OneSignalNotificationOpenedHandler(RuntimeEnvironment.getApplication()).notificationOpened(tap("group_suggestion"));
        // The notification handler runs before anyone is signed in; the intent it starts, fetched
        // by nextStarted with a wait of up to 1000 ms, becomes the launch intent for the sign-in.
        HomeActivity home = users.signIn("asha@example.com", AppDriver.nextStarted(1000));
        Activity suggestions = users.open(home);
        assertEquals(GroupSuggestionActivity.class, suggestions.getClass());
        List<String> shown = ChatUsers.shown(suggestions);
        assertTrue(shown.toString(), shown.contains("HSR Smashers") && shown.contains("Indiranagar Shuttlers"));
        // The suggestions list leaves this group out, while the two groups above are listed.
        assertFalse(shown.contains("Koramangala Kickers"));

        // HSR Smashers is private: joining sends a request.
        ChatUsers.row(suggestions, "HSR Smashers").findViewById(R.id.txt_join_group).performClick();
        AppDriver.settle(1000);
        // Right after the join tap, player 1 (the signed-in requester) has status "3" in team 2.
        assertEquals("3", status("2", "1"));
        // Once the request is sent, the same row now shows its unjoin control.
        assertEquals(android.view.View.VISIBLE, ChatUsers.row(suggestions, "HSR Smashers").findViewById(R.id.txt_unjoin_group).getVisibility());
        users.signOut(home);

        // Meera, its host, taps the request's notification.
        home = users.signIn("meera@example.com", groupNotification("2"));
        Activity landing = users.open(home);
        assertEquals(GroupLanding.class, landing.getClass());
        assertTrue(ChatUsers.shown(landing).contains("You have pending join requests."));
        landing.findViewById(R.id.tv_pending_request_view).performClick();
        Activity requests = users.open(landing);
        assertEquals(GroupMembersActivity.class, requests.getClass());
        // Both pending requesters are listed, so the next step has to act on the right row.
        assertTrue(ChatUsers.shown(requests).containsAll(List.of("Ravi Kumar", "Asha Rao")));
        ChatUsers.row(requests, "Asha Rao").findViewById(R.id.image_more_option).performClick();
        // Picks Accept from the menu that the row's more-options button opened.
        ChatUsers.choose("Accept");
        assertEquals("Request accepted successfully!", ShadowToast.getTextOfLatestToast());
        // Acceptance turns the requester's status from "3" to "1".
        assertEquals("1", status("2", "1"));
        shown = ChatUsers.shown(requests);
        // The accepted player leaves the pending list, while the other request stays.
        assertTrue(shown.toString(), shown.contains("Ravi Kumar") && !shown.contains("Asha Rao"));

        requests.onBackPressed();
        // Passes the closed requests screen's result on to the landing before the landing's own
        // menu is used.
        users.returnResult(landing, requests);
        landing.findViewById(R.id.img_group_actions_popup).performClick();
        ChatUsers.choose("View members");
        Activity members = users.open(landing);
        shown = ChatUsers.shown(members);
        // Members include the host and the accepted player but not the one whose request is still
        // pending.
        assertTrue(shown.toString(), shown.containsAll(List.of("Meera Iyer", "Asha Rao")) && !shown.contains("Ravi Kumar"));
    }

    @Test
    public void hostInvitesAChatContact() throws Exception {
        // The invitee signs in and out once first so they are a chat contact the host can tick.
        users.signOut(users.signIn("asha@example.com"));
        HomeActivity home = users.signIn("meera@example.com", groupNotification("2"));
        Activity landing = users.open(home);
        landing.findViewById(R.id.admin_share_group_image).performClick();
        Activity invite = users.open(landing);
        assertEquals(InviteChatContactActivity.class, invite.getClass());

        // Nothing ticked: nobody is invited.
        invite.findViewById(R.id.post_row).performClick();
        // Posting with nothing ticked still closes the invite screen; its result goes to the
        // landing like any other.
        users.returnResult(landing, invite);
        // The invitee has no member entry at all, so status gives back the empty string.
        assertEquals("", status("2", "1"));

        landing.findViewById(R.id.admin_share_group_image).performClick();
        invite = users.open(landing);
        ChatUsers.click(invite, "Asha Rao");
        invite.findViewById(R.id.post_row).performClick();
        users.returnResult(landing, invite);
        AppDriver.settle(500);
        assertEquals("Contact invited successfully!", ShadowToast.getTextOfLatestToast());
        // An invite gives the member entry status "2", set apart from the "3" of a join request
        // and the "1" of a member.
        assertEquals("2", status("2", "1"));
    }

    @Test
    public void contactSearchWithNoMatchLeavesNobodyToTick() throws Exception {
        users.signOut(users.signIn("asha@example.com"));
        HomeActivity home = users.signIn("meera@example.com", groupNotification("2"));
        Activity landing = users.open(home);
        landing.findViewById(R.id.admin_share_group_image).performClick();
        Activity invite = users.open(landing);
        // Typing a matching name leaves the contact listed, and the later search with no match
        // removes it.
        ChatUsers.type(invite, R.id.search_et, "Asha");
        AppDriver.settle(300);
        assertTrue(ChatUsers.shown(invite).contains("Asha Rao"));
        ChatUsers.type(invite, R.id.search_et, "Zubin");
        AppDriver.settle(300);
        assertFalse(ChatUsers.shown(invite).toString(), ChatUsers.shown(invite).contains("Asha Rao"));
    }

    @Test
    public void askToJoinFromTheLandingThenWithdraw() throws Exception {
        // No other sign-in happens first; the signed-in player is not a member of group 2, which
        // the landing treats as private.
        HomeActivity home = users.signIn("asha@example.com", groupNotification("2"));
        Activity landing = users.open(home);
        // Not a member of this private group: going to its chat asks to join first.
        landing.findViewById(R.id.rl_go_to_chat).performClick();
        // Going to the chat as a non-member opens an ask-to-join screen offering Send Request.
        Activity ask = users.open(landing);
        assertTrue(ChatUsers.shown(ask).contains("Send Request"));
        ChatUsers.click(ask, "Send Request");
        users.returnResult(landing, ask);
        // The request is on the backend, with status "3", before the confirmation screen is
        // opened.
        assertEquals("3", status("2", "1"));
        // A second screen confirms the sent request and is closed with Ok.
        Activity sent = users.open(landing);
        assertTrue(ChatUsers.shown(sent).contains("Request Sent"));
        ChatUsers.click(sent, "Ok");
        users.returnResult(landing, sent);

        // Asked already: the relation button offers to withdraw, confirmed a second time.
        landing.findViewById(R.id.rl_player_relation).performClick();
        Activity pending = users.open(landing);
        ChatUsers.click(pending, "Withdraw Request");
        users.returnResult(landing, pending);
        Activity confirm = users.open(landing);
        ChatUsers.click(confirm, "Withdraw");
        users.returnResult(landing, confirm);
        assertEquals("Your request has been withdrawn.", ShadowToast.getTextOfLatestToast());
        // Withdrawal only needs the status to be something other than "3"; an empty string for a
        // removed entry passes too.
        assertFalse(status("2", "1").equals("3"));
    }

    /** The launcher opened from a tapped push notification about a group. */
    private static Intent groupNotification(String groupId) {
        // Builds the launcher intent with the noti_type and group_id extras that open a group's
        // landing.
        return AppDriver.launcherIntent().putExtra("noti_type", "group_landing").putExtra("group_id", groupId);
    }

    /**
     * Builds the open result that OneSignal would pass for a tapped notification: a payload whose
     * additional data holds only noti_type, and an action of type Opened.
     */
    private static OSNotificationOpenResult tap(String type) throws Exception {
        OSNotificationOpenResult tap = new OSNotificationOpenResult();
        tap.notification = new OSNotification();
        tap.notification.payload = new OSNotificationPayload();
        tap.notification.payload.additionalData = new JSONObject().put("noti_type", type);
        tap.action = new OSNotificationAction();
        tap.action.type = OSNotificationAction.ActionType.Opened;
        return tap;
    }

    /** A player's member status in a group, as the backend holds it ("" when none). */
    private String status(String team, String player) {
        // Walks team's members array in the store and returns the status of the first entry whose
        // player_id matches; with no match the loop ends and the method returns "".
        for (JsonElement m : driver.backend.store.find("teams", "id", team).getAsJsonArray("members")) {
            JsonObject member = m.getAsJsonObject();
            if (member.get("player_id").getAsString().equals(player)) return member.get("status").getAsString();
        }
        return "";
    }
}
