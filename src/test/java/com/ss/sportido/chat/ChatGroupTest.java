/*
 * Creates chat groups end to end against a test backend that each test starts in setUp and stops
 * in tearDown. A group goes from the chat's new-group screen to an intermediate activity, a sport
 * picker and the app's details form, where a picture is picked and cropped before submitting.
 * Results are handed back with ChatUsers.returnResult innermost first, form to intermediate to
 * new-group screen, which then opens the group chat. The tests check the team stored in the
 * backend, the chat and group info, a suggestion sent from a direct chat, the form's field checks,
 * a clash with a stored team, and a new-group screen recreated mid-flow.
 */
package com.ss.sportido.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.chatGroups.GroupLanding;
import com.ss.sportido.activity.chatGroups.SportIdoGroupCreateActivity;
import com.ss.sportido.activity.home.HomeActivity;

import org.ixnoto.android.ui.chat_groups.activities.AddMemberToChatGroupActivity;
import org.ixnoto.android.ui.messages.activities.MessageListActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A chat group made from the chat with members, registered with the backend, and its messages. */
@RunWith(AppRunner.class)
public class ChatGroupTest {

    /**
     * One driver per test instance; ChatUsers shares it and keeps its own map of activities
     * started for a result.
     */
    private final AppDriver driver = new AppDriver();
    private final ChatUsers users = new ChatUsers(driver);

    @Before
    public void setUp() throws Exception {
        // The backend runs and permissions are granted before any sign-in launches the app.
        driver.startBackend();
        AppDriver.grantPermissions();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void groupCreatedWithMembersAndItsMessageReachesThem() throws Exception {
        // The future member signs in and out once before the host signs in and picks that member
        // by name.
        users.signOut(users.signIn("ravi@example.com"));
        HomeActivity home = users.signIn("asha@example.com");
        Activity newGroup = newGroup(users.openChats(home), "Sunday Footy", "Ravi Kumar");
        Activity bridge = users.open(newGroup);
        Activity form = detailsForm(bridge, "Football");
        pickPicture(form);
        // The first Next leaves the details step, "No" declines restrictions, and the second Next
        // submits; the form finishing marks success.
        form.findViewById(R.id.next_button_ll).performClick();
        ChatUsers.click(form, "No");
        form.findViewById(R.id.next_button_ll).performClick();
        AppDriver.settle(1000);
        assertTrue(form.isFinishing());
        // The form's result goes to the intermediate activity first, then that one's result to the
        // new-group screen.
        users.returnResult(bridge, form);
        users.returnResult(newGroup, bridge);

        JsonObject team = driver.backend.store.find("teams", "name", "Sunday Footy");
        assertNotNull(team);
        // memberIds keeps only members whose status is "1", sorted, so "[1, 2]" means both players
        // are listed that way.
        assertEquals("1", team.get("host_id").getAsString());
        assertEquals("[1, 2]", memberIds(team));

        Activity chat = users.open(newGroup);
        assertEquals(MessageListActivity.class, chat.getClass());
        assertTrue(ChatUsers.shown(chat).contains("Sunday Footy"));
        ChatUsers.type(chat, R.id.message_input, "Who's in for Sunday?");
        chat.findViewById(R.id.button_send).performClick();
        AppDriver.settle(500);

        // Group info: the group the backend registered for this chat group, its type and members.
        chat.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST + 5));
        // The options item above starts the group landing screen from the chat.
        Activity landing = users.open(chat);
        assertEquals(GroupLanding.class, landing.getClass());
        List<String> shown = ChatUsers.shown(landing);
        assertTrue(shown.toString(), shown.containsAll(List.of("Sunday Footy", "Public group")));
        landing.findViewById(R.id.img_group_actions_popup).performClick();
        // Chooses the item from the popup the actions image opened; that starts the members
        // screen.
        ChatUsers.choose("View members");
        shown = ChatUsers.shown(users.open(landing));
        assertTrue(shown.toString(), shown.containsAll(List.of("Asha Rao", "Ravi Kumar")));
        users.signOut(home);

        // The member signs in and sees the group with its last message in the chat list and inside
        // the chat.
        home = users.signIn("ravi@example.com");
        Activity chats = users.openChats(home);
        shown = ChatUsers.shown(chats);
        assertTrue(shown.toString(), shown.contains("Sunday Footy") && shown.contains("Who's in for Sunday?"));
        ChatUsers.click(chats, "Sunday Footy");
        chat = users.open(chats);
        assertTrue(ChatUsers.shown(chat).contains("Who's in for Sunday?"));

        // Among Ravi's groups, which a direct chat's "Invite to a group" lists.
        chats.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST));
        Activity contacts = users.open(chats);
        ChatUsers.click(contacts, "Asha Rao");
        Activity direct = users.open(contacts);
        direct.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST + 3));
        // The direct chat's option starts one activity, which in turn starts the group list, hence
        // the two opens.
        Activity myGroups = users.open(users.open(direct));
        shown = ChatUsers.shown(myGroups);
        assertTrue(shown.toString(), shown.contains("Groups") && shown.contains("Sunday Footy"));
    }

    @Test
    public void groupWithRestrictionsIsSuggestedInADirectChat() throws Exception {
        users.signOut(users.signIn("ravi@example.com"));
        HomeActivity home = users.signIn("asha@example.com");
        Activity newGroup = newGroup(users.openChats(home), "Sunday Footy", "Ravi Kumar");
        Activity bridge = users.open(newGroup);
        Activity form = detailsForm(bridge, "Football");
        pickPicture(form);
        form.findViewById(R.id.next_button_ll).performClick();
        // Answering "Yes" adds the restrictions step, and the extra Next after it reaches that
        // step.
        ChatUsers.click(form, "Yes");
        form.findViewById(R.id.next_button_ll).performClick();
        // Restrictions start at Beginner; one step up is Intermediate.
        form.findViewById(R.id.increase_img).performClick();
        form.findViewById(R.id.next_button_ll).performClick();
        AppDriver.settle(1000);
        // One increase click from the starting level is stored as skill "2".
        assertEquals("2", driver.backend.store.find("teams", "name", "Sunday Footy").get("skill").getAsString());
        users.returnResult(bridge, form);
        users.returnResult(newGroup, bridge);
        users.open(newGroup);
        users.signOut(home);

        // Ravi suggests the group to Asha from their direct chat, his tick tapped twice.
        home = users.signIn("ravi@example.com");
        Activity chats = users.openChats(home);
        chats.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST));
        Activity contacts = users.open(chats);
        ChatUsers.click(contacts, "Asha Rao");
        Activity direct = users.open(contacts);
        direct.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST + 3));
        Activity myGroups = users.open(users.open(direct));
        ChatUsers.click(myGroups, "Sunday Footy");
        ChatUsers.click(myGroups, "Sunday Footy");
        // Sends the ticked group as a suggestion; the screen this starts is opened and left.
        myGroups.findViewById(R.id.post_row).performClick();
        users.open(myGroups);
        AppDriver.settle(500);
        // The suggestion appears as a line in the sender's chat list.
        List<String> shown = ChatUsers.shown(users.openChats(home));
        assertTrue(shown.toString(), shown.contains("Ravi Kumar suggested a Football Group"));
    }

    @Test
    public void groupFormChecksItsFieldsAndKeepsAFailedGroupOpen() throws Exception {
        users.signOut(users.signIn("ravi@example.com"));
        HomeActivity home = users.signIn("asha@example.com");
        Activity chats = users.openChats(home);
        chats.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST + 1));
        Activity newGroup = users.open(chats);
        // Name is checked before members; both failures leave the screen open.
        newGroup.findViewById(R.id.create_group).performClick();
        assertEquals("Please enter a group name", ShadowToast.getTextOfLatestToast());
        ChatUsers.type(newGroup, R.id.group_name, "Night Owls");
        newGroup.findViewById(R.id.create_group).performClick();
        assertEquals("Please select at least one member", ShadowToast.getTextOfLatestToast());
        assertFalse(newGroup.isFinishing());

        ChatUsers.click(newGroup, "Ravi Kumar");
        newGroup.findViewById(R.id.create_group).performClick();
        AppDriver.settle(500);
        Activity bridge = users.open(newGroup);
        Activity form = detailsForm(bridge, "Badminton");
        // The form's name field is emptied so the form's own name check is hit.
        ChatUsers.type(form, R.id.group_name_et, "");
        form.findViewById(R.id.next_button_ll).performClick();
        assertEquals("Please name your Group", ShadowToast.getTextOfLatestToast());
        ChatUsers.type(form, R.id.group_name_et, "Night Owls");
        form.findViewById(R.id.next_button_ll).performClick();
        // The picture check comes after the name check.
        assertEquals("Please add a group picture", ShadowToast.getTextOfLatestToast());
        pickPicture(form);
        form.findViewById(R.id.next_button_ll).performClick();
        ChatUsers.click(form, "No");

        // The backend already holds a group for this chat group: the form stays open, nothing is added.
        JsonObject clash = new JsonObject();
        clash.addProperty("name", "Older group");
        // The clash team carries the chat group id taken from the form's intent extra.
        clash.addProperty("firebase_group_id", ((org.ixnoto.android.core.chat_groups.models.ChatGroup)
                form.getIntent().getSerializableExtra("BUNDLE_CHAT_GROUP")).getGroupId());
        // Counting before the insert lets the check below show that the failed submit adds no
        // team: exactly one more, the clash.
        int teams = driver.backend.store.list("teams").size();
        driver.backend.store.insert("teams", clash);
        form.findViewById(R.id.next_button_ll).performClick();
        AppDriver.settle(1000);
        assertFalse(form.isFinishing());
        assertEquals(teams + 1, driver.backend.store.list("teams").size());
    }

    @Test
    public void groupChatOpensWhenTheNewGroupScreenWasRecreatedBehindTheForm() throws Exception {
        users.signOut(users.signIn("ravi@example.com"));
        HomeActivity home = users.signIn("asha@example.com");
        Activity newGroup = newGroup(users.openChats(home), "Sunday Footy", "Ravi Kumar");
        Activity bridge = users.open(newGroup);

        // The phone is turned while the group's form is open: the screen behind it is made anew.
        Bundle state = new Bundle();
        // Saves the new-group screen's state and builds a fresh instance from its intent and that
        // state, standing in for a rotation.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(newGroup, state);
        Activity recreated = Robolectric.buildActivity(AddMemberToChatGroupActivity.class, newGroup.getIntent()).setup(state).get();

        Activity form = detailsForm(bridge, "Football");
        pickPicture(form);
        form.findViewById(R.id.next_button_ll).performClick();
        ChatUsers.click(form, "No");
        form.findViewById(R.id.next_button_ll).performClick();
        AppDriver.settle(1000);
        users.returnResult(bridge, form);
        // The intermediate activity's result goes to the recreated screen, which must still open
        // the chat.
        users.returnResult(recreated, bridge);
        Activity chat = users.open(recreated);
        assertEquals(MessageListActivity.class, chat.getClass());
        assertTrue(ChatUsers.shown(chat).contains("Sunday Footy"));
    }

    /** The chat list's New group: a name and the members ticked, then Create. */
    private Activity newGroup(Activity chats, String name, String member) throws Exception {
        // The chat list's options item at Menu.FIRST + 1 starts the new-group screen.
        chats.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST + 1));
        Activity newGroup = users.open(chats);
        assertEquals(AddMemberToChatGroupActivity.class, newGroup.getClass());
        ChatUsers.type(newGroup, R.id.group_name, name);
        ChatUsers.click(newGroup, member);
        newGroup.findViewById(R.id.create_group).performClick();
        // Settling lets Create start the intermediate activity that the caller opens next.
        AppDriver.settle(500);
        return newGroup;
    }

    /** The group's sport picked, then the app's group details form. */
    private Activity detailsForm(Activity bridge, String sport) throws Exception {
        // The sport picker is the first activity the intermediate one starts; its result goes back
        // before the form is opened.
        Activity sports = users.open(bridge);
        AppDriver.settle(1000);
        ChatUsers.click(sports, sport);
        users.returnResult(bridge, sports);
        Activity form = users.open(bridge);
        assertEquals(SportIdoGroupCreateActivity.class, form.getClass());
        return form;
    }

    /** The camera button, "Select from Photos", a picture from the gallery, cropped. */
    private void pickPicture(Activity form) throws Exception {
        form.findViewById(R.id.cameraImg).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        AppDriver.settle(300);
        // Takes the gallery pick intent off the form's for-result queue so a result can be
        // delivered against it.
        Intent pick = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Also drains that intent from the driver's started queue so the next open does not follow
        // it.
        AppDriver.nextStarted(100);
        // Answers the pick with a Uri from Gallery.pick(), which starts the crop screen.
        Shadows.shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Gallery.pick()));
        AppDriver.settle(300);
        Activity crop = users.open(form);
        crop.findViewById(R.id.crop_done_tv).performClick();
        // The crop's result goes back to the form, which then holds the picture.
        users.returnResult(form, crop);
    }

    /**
     * Lists the player ids of members with status "1", sorted, as a string like "[1, 2]".
     */
    private static String memberIds(JsonObject team) {
        List<String> ids = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement m : team.getAsJsonArray("members"))
            if (m.getAsJsonObject().get("status").getAsString().equals("1")) ids.add(m.getAsJsonObject().get("player_id").getAsString());
        java.util.Collections.sort(ids);
        return ids.toString();
    }
}
