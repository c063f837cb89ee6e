/*
 * Drives a signed-in user through Ui, whose driver tearDown stops. The first test checks the
 * drawer's name, then opens the profile page and checks its lines. The second fills PhoneBook
 * before Ui starts the app, then follows the invite screen to the contact import. There only
 * contacts with a number should be listed, search should filter them, and tapping a row should
 * finish the activity with that number as its result.
 */
package com.ss.sportido.account;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.activity.profile.contact.ImportContactActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My account (the drawer's profile and the players I'm connected with) and the phone-book contacts. */
@RunWith(AppRunner.class)
public class AccountTest {

    /**
     * Assigned inside each test. In the contacts test it is created only after PhoneBook has been
     * filled.
     */
    private Ui ui;

    @After
    public void tearDown() {
        ui.driver.stop();
    }

    @Test
    public void myAccountShowsTheProfileAndTheConnectedPlayers() throws Exception {
        ui = new Ui();
        HomeActivity home = ui.home("asha@example.com");
        assertEquals("Asha Rao", ((TextView) home.findViewById(R.id.player_name_txtV)).getText().toString());
        Activity me = ui.tapOpens(home, R.id.player_name_txtV);
        assertEquals(PlayersProfile.class, me.getClass());
        // The profile details arrive after the screen opens, so until waits for the first line
        // before the others are checked.
        Ui.until(() -> Ui.shows(me, "Designer at Blue Tiles"));
        assertTrue(Ui.shows(me, "Lives in Bengaluru"));
        assertTrue(Ui.shows(me, "Friends with Ravi Kumar & 1 other"));
    }

    @Test
    public void phoneBookContactsWithANumberAreListedAndFound() throws Exception {
        PhoneBook.install();
        PhoneBook.add("Dev Malhotra", "98450 12345");
        PhoneBook.add("Divya Nair", "+91 99000 11122");
        // A contact with no number: three contacts are added and only two rows are expected.
        PhoneBook.add("Office Reception", null);
        ui = new Ui();
        HomeActivity home = ui.home("asha@example.com");
        Activity refer = ui.tapOpens(home, R.id.rl_invite_friends);
        Activity contacts = ui.tapOpens(refer, R.id.tv_contact_sync);
        assertEquals(ImportContactActivity.class, contacts.getClass());
        RecyclerView list = contacts.findViewById(R.id.rv_contacts);
        Ui.until(() -> list.getAdapter() != null);
        List<String> rows = Ui.rows(list);
        // Each row reads as "name | number", in the order the contacts were added.
        assertEquals(2, rows.size());
        assertEquals("Dev Malhotra | 98450 12345", rows.get(0));
        assertEquals("Divya Nair | +91 99000 11122", rows.get(1));

        Ui.tap(contacts, R.id.image_search_button);
        Ui.type(contacts, R.id.et_search, "Di");
        assertEquals(2, Ui.rows(list).size());
        // The lower-case query still finds the capitalised name and leaves a single row.
        Ui.type(contacts, R.id.et_search, "divya");
        rows = Ui.rows(list);
        assertEquals(1, rows.size());
        assertEquals("Divya Nair | +91 99000 11122", rows.get(0));

        Ui.row(list, 0).findViewById(R.id.rl_details).performClick();
        assertTrue(contacts.isFinishing());
        // The result carries the number exactly as stored in the phone book, spaces and "+91"
        // included.
        assertEquals("+91 99000 11122", Shadows.shadowOf(contacts).getResultIntent().getStringExtra("PHONE"));
    }
}
