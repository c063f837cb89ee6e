/*
 * Drives the sportido app through its chat screens under Robolectric, against a backend that each
 * test starts before it runs and stops after. Players sign in and out through the shared ChatUsers
 * helper, move from screen to screen with its open call, and read back what each screen shows. The
 * first test checks that sign-in stores the Firebase uid on the backend player record. The others
 * send a direct message and check it from the recipient's side, then backdate two sent messages
 * straight in the Firebase database so their dates show.
 */
package com.ss.sportido.chat;

import android.app.Activity;
import android.view.Menu;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.home.HomeActivity;

import org.ixnoto.android.core.ChatManager;
import org.ixnoto.android.core.users.models.IChatUser;
import org.ixnoto.android.ui.contacts.activites.ContactListActivity;
import org.ixnoto.android.ui.conversations.activities.ConversationListActivity;
import org.ixnoto.android.ui.messages.activities.MessageListActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.fakes.RoboMenuItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A signed-in player's chat, and a direct message between two players. */
@RunWith(AppRunner.class)
public class DirectChatTest {

    /**
     * A new driver and helper come with each test instance, and JUnit makes one instance per test
     * method, so no backend or sign-in state carries over between tests.
     */
    private final AppDriver driver = new AppDriver();
    private final ChatUsers users = new ChatUsers(driver);

    @Before
    public void setUp() throws Exception {
        // The backend has to be running before any sign-in, because signing in writes the player's
        // uid to its store.
        driver.startBackend();
        AppDriver.grantPermissions();
    }

    @After
    public void tearDown() {
        // Stops what startBackend began, so the next test's backend starts empty of this test's
        // writes.
        driver.stop();
    }

    @Test
    public void signedInPlayersChatStarts() throws Exception {
        HomeActivity home = users.signIn("asha@example.com");

        // The chat user is known to the backend.
        String uid = FirebaseAuth.getInstance().getUid();
        // The store's player record with id 1 carries the same uid that FirebaseAuth reports after
        // this sign-in, so that record belongs to the signed-in account.
        assertEquals(uid, driver.backend.store.find("players", "id", "1").get("uid").getAsString());

        Activity chats = users.openChats(home);
        assertEquals(ConversationListActivity.class, chats.getClass());
        // A player who has never sent or got a message sees the empty-list text rather than any
        // conversation row.
        assertTrue(ChatUsers.shown(chats).contains("No chats yet"));
    }

    @Test
    public void directMessageShowsInTheOtherPlayersChats() throws Exception {
        // The recipient signs in and out once first, so they already have a uid on the backend
        // before the sender searches the contacts list.
        users.signOut(users.signIn("ravi@example.com"));
        HomeActivity home = users.signIn("asha@example.com");
        Activity chats = users.openChats(home);
        // Selecting the options item with id Menu.FIRST on the conversation list is what leads to
        // the contacts screen that open returns next.
        chats.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST));
        Activity contacts = users.open(chats);
        assertEquals(ContactListActivity.class, contacts.getClass());
        ChatUsers.click(contacts, "Ravi Kumar");
        Activity chat = users.open(contacts);
        assertEquals(MessageListActivity.class, chat.getClass());
        ChatUsers.type(chat, R.id.message_input, "Game at 6 tomorrow?");
        chat.findViewById(R.id.button_send).performClick();
        // Gives the send time to reach the database before the message list is read.
        AppDriver.settle(500);
        assertTrue(ChatUsers.shown(chat).contains("Game at 6 tomorrow?"));
        users.signOut(home);

        // The same process now signs in as the recipient, so the conversation list has to come
        // from the backend, not from anything the sender's screens held.
        home = users.signIn("ravi@example.com");
        chats = users.openChats(home);
        List<String> shown = ChatUsers.shown(chats);
        // The preview row must show both the sender's name and the message text; on failure the
        // list of shown texts becomes the assertion message.
        assertTrue(shown.toString(), shown.contains("Asha Rao") && shown.contains("Game at 6 tomorrow?"));
        ChatUsers.click(chats, "Asha Rao");
        chat = users.open(chats);
        assertEquals(MessageListActivity.class, chat.getClass());
        assertTrue(ChatUsers.shown(chat).contains("Game at 6 tomorrow?"));
    }

    @Test
    public void messagesSentAWeekApartEachShowTheirDate() throws Exception {
        users.signOut(users.signIn("ravi@example.com"));
        HomeActivity home = users.signIn("asha@example.com");
        Activity chats = users.openChats(home);
        chats.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST));
        Activity contacts = users.open(chats);
        ChatUsers.click(contacts, "Ravi Kumar");
        Activity chat = users.open(contacts);
        ChatUsers.type(chat, R.id.message_input, "Tennis this Saturday?");
        chat.findViewById(R.id.button_send).performClick();
        AppDriver.settle(500);
        ChatUsers.type(chat, R.id.message_input, "Same again this Saturday?");
        chat.findViewById(R.id.button_send).performClick();
        AppDriver.settle(500);

        // The two were sent on the same weekday, two weeks and one week ago.
        String ravi = ((IChatUser) chat.getIntent().getSerializableExtra(MessageListActivity.BUNDLE_RECIPIENT)).getId();
        // Points at the sender's copy of this conversation, under users, then the sender's uid,
        // then messages, then the recipient's id read from the chat screen's recipient extra.
        DatabaseReference sent = ChatManager.getAppReference().child("users/" + FirebaseAuth.getInstance().getUid() + "/messages/" + ravi);
        List<String> ids = new ArrayList<>();
        sent.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each key of the snapshot's map is one message id; the cast holds only while the
                // node is a map of messages.
                ids.addAll(((Map<String, Object>) dataSnapshot.getValue()).keySet());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // The single-value listener runs asynchronously, so without this wait ids could still be
        // empty and ids.get(0) would throw.
        AppDriver.settle(100);
        // After sorting, ids.get(0) is taken as the first message sent and ids.get(1) as the
        // second, which relies on the keys sorting in send order.
        Collections.sort(ids);
        // One week in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
        long week = 7L * 24 * 60 * 60 * 1000;
        long now = System.currentTimeMillis();
        // Moves the first message back two weeks and the second back one, so they fall on the same
        // weekday seven days apart.
        sent.child(ids.get(0) + "/timestamp").setValue(now - 2 * week);
        sent.child(ids.get(1) + "/timestamp").setValue(now - week);
        // Closing the chat and reopening it from the contacts screen, which is still alive, makes
        // the message list load again with the new timestamps.
        chat.finish();

        ChatUsers.click(contacts, "Ravi Kumar");
        List<String> shown = ChatUsers.shown(users.open(contacts));
        // "dd MMM" gives a two-digit day and a short month name, using the JVM's default locale
        // and time zone.
        SimpleDateFormat day = new SimpleDateFormat("dd MMM");
        assertTrue(shown.toString(), shown.contains(day.format(new Date(now - 2 * week))) && shown.contains(day.format(new Date(now - week))));
    }
}
