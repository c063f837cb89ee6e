/*
 * Shares a game from its landing screen into a chat and checks where it then shows. The screens
 * run from home to my games, to the game, to the share picker and to the sending screen, each
 * reached through the ChatUsers helper's open call. A share with no chat ticked only raises a
 * toast. A share to one contact raises a success toast, closes the sending screen, and shows the
 * game as a card in that chat.
 */
package com.ss.sportido.chat;

import android.app.Activity;

import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.chatGroups.ShareEventInChatActivity;
import com.ss.sportido.activity.home.HomeActivity;

import org.ixnoto.android.ui.messages.activities.MessageListActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A game shared from its landing into a chat, shown there as a game card. */
@RunWith(AppRunner.class)
public class GameShareTest {

    /**
     * A fresh driver per test instance; the helper signs players in and opens screens through it.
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
    public void gameSharedIntoAChatShowsThereAsAGame() throws Exception {
        // The recipient signs in once first so they appear in the share picker's chat list.
        users.signOut(users.signIn("ravi@example.com"));
        HomeActivity home = users.signIn("asha@example.com");
        home.findViewById(R.id.rl_my_events).performClick();
        Activity myGames = users.open(home);
        // Waits for the my-games list to load before its first row's details view is tapped.
        AppDriver.settle(1000);
        myGames.findViewById(R.id.ll_event_details).performClick();
        Activity game = users.open(myGames);
        // Lets the game landing finish loading before its share button is used.
        AppDriver.settle(1000);
        game.findViewById(R.id.shareEventImgBtn).performClick();
        Activity share = users.open(game);
        assertEquals(ShareEventInChatActivity.class, share.getClass());

        // Nothing ticked: the share stays undone.
        share.findViewById(R.id.post_row).performClick();
        // The toast is the only sign of the refusal; nothing opens after this tap.
        assertEquals("Please select at least one chat!", ShadowToast.getTextOfLatestToast());

        // A fresh share picker is opened from the game rather than reusing the one that refused.
        share = reopen(game);
        ChatUsers.click(share, "Ravi Kumar");
        share.findViewById(R.id.post_row).performClick();
        // Posting opens a further screen, which does the send and finishes itself once it is done.
        Activity sending = users.open(share);
        AppDriver.settle(500);
        assertEquals("Shared Successfully!", ShadowToast.getTextOfLatestToast());
        // The sending screen closing itself is the other sign, beside the toast, that the share
        // went through.
        assertTrue(sending.isFinishing());

        Activity chats = users.openChats(home);
        List<String> shown = ChatUsers.shown(chats);
        // The conversation row shows the sender's name in a shared-an-Event line, not the game's
        // title.
        assertTrue(shown.toString(), shown.contains("Ravi Kumar") && shown.contains("Asha Rao shared an Event"));
        ChatUsers.click(chats, "Ravi Kumar");
        Activity chat = users.open(chats);
        assertEquals(MessageListActivity.class, chat.getClass());
        shown = ChatUsers.shown(chat);
        // Inside the chat the shared game appears under its venue and sport title, as a game card.
        assertTrue(shown.toString(), shown.contains("Koramangala - Football"));
    }

    /**
     * Taps share on the game landing again and returns the picker that tap opens.
     */
    private Activity reopen(Activity game) throws Exception {
        game.findViewById(R.id.shareEventImgBtn).performClick();
        return users.open(game);
    }
}
