package com.ss.sportido.chat;

import android.app.Activity;
import android.view.Menu;

import com.google.firebase.auth.FirebaseAuth;
import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.home.HomeActivity;

import org.ixnoto.android.ui.contacts.activites.ContactListActivity;
import org.ixnoto.android.ui.conversations.activities.ConversationListActivity;
import org.ixnoto.android.ui.messages.activities.MessageListActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 15: a signed-in player's chat, and a direct message between two players. */
@RunWith(AppRunner.class)
public class DirectChatTest {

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
    public void signedInPlayersChatStarts() throws Exception {
        HomeActivity home = users.signIn("asha@example.com");

        // The chat user is known to the backend.
        String uid = FirebaseAuth.getInstance().getUid();
        assertEquals(uid, driver.backend.store.find("players", "id", "1").get("uid").getAsString());

        Activity chats = users.openChats(home);
        assertEquals(ConversationListActivity.class, chats.getClass());
        assertTrue(ChatUsers.shown(chats).contains("No chats yet"));
    }

    @Test
    public void directMessageShowsInTheOtherPlayersChats() throws Exception {
        users.signOut(users.signIn("ravi@example.com"));
        HomeActivity home = users.signIn("asha@example.com");
        Activity chats = users.openChats(home);
        chats.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST));
        Activity contacts = users.open(chats);
        assertEquals(ContactListActivity.class, contacts.getClass());
        ChatUsers.click(contacts, "Ravi Kumar");
        Activity chat = users.open(contacts);
        assertEquals(MessageListActivity.class, chat.getClass());
        ChatUsers.type(chat, R.id.message_input, "Game at 6 tomorrow?");
        chat.findViewById(R.id.button_send).performClick();
        AppDriver.settle(500);
        assertTrue(ChatUsers.shown(chat).contains("Game at 6 tomorrow?"));
        users.signOut(home);

        home = users.signIn("ravi@example.com");
        chats = users.openChats(home);
        List<String> shown = ChatUsers.shown(chats);
        assertTrue(shown.toString(), shown.contains("Asha Rao") && shown.contains("Game at 6 tomorrow?"));
        ChatUsers.click(chats, "Asha Rao");
        chat = users.open(chats);
        assertEquals(MessageListActivity.class, chat.getClass());
        assertTrue(ChatUsers.shown(chat).contains("Game at 6 tomorrow?"));
    }
}
