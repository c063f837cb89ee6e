/*
 * Seeds three players whose names share "roh", then drives the search screen through its states:
 * the sections shown before typing, venue and category sections for "turf", a player section whose
 * see-more opens the full list, and the empty message for a query with no match. Each query goes
 * through type(), which waits out the search's typing delay before the result list is read. The
 * last test follows the search's groups shortcut back to home.
 */
package com.ss.sportido.account;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.search.NewSearchActivity;
import com.ss.sportido.activity.search.SearchLandingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search for players, venues and categories, and see every result of a section. */
@RunWith(AppRunner.class)
public class SearchTest {

    private Ui ui;

    @After
    public void tearDown() {
        ui.driver.stop();
    }

    @Test
    public void searchFindsVenuesCategoriesAndPlayersAndSeeMoreListsThemAll() throws Exception {
        ui = new Ui();
        // Three players who signed up recently share the letters "roh".
        for (String name : new String[]{"Rohan Mehta", "Rohit Sharma", "Rohini Paul"}) {
            JsonObject player = new JsonObject();
            player.addProperty("name", name);
            player.addProperty("email", name.split(" ")[0].toLowerCase() + "@example.com");
            player.addProperty("fb_id", "");
            player.addProperty("dp_image", "");
            ui.store().insert("players", player);
        }
        HomeActivity home = ui.home("asha@example.com");
        Activity search = ui.tapOpens(home, R.id.searchButton);
        assertEquals(NewSearchActivity.class, search.getClass());
        RecyclerView results = search.findViewById(R.id.search_recyclerView);
        // Before typing: the categories to book, and the venue Asha booked before.
        Ui.until(() -> results.getAdapter() != null);
        List<String> sections = Ui.rows(results);
        // Each row reads as its section title followed by its items, joined by " | ", so
        // startsWith checks the title and contains checks one item.
        assertTrue(sections.toString(), sections.get(0).startsWith("Book | ") && sections.get(0).contains("Football Turf"));
        assertTrue(sections.toString(), sections.get(1).startsWith("Recently Viewed | ") && sections.get(1).contains("Indiranagar Turf Park"));

        type(search, "turf");
        Ui.until(() -> Ui.rows(results).toString().contains("Categories"));
        sections = Ui.rows(results);
        // Venues by sub-type (a name with "turf" counts too), then the matching categories.
        assertEquals(3, sections.size());
        assertTrue(sections.toString(), sections.get(0).startsWith("Football Turf | Smash Arena (5-a-side Football)") && sections.get(0).contains("Indiranagar Turf Park (7-a-side Football)"));
        assertTrue(sections.toString(), sections.get(1).startsWith("Cricket Nets | Indiranagar Turf Park (Cricket Nets)"));
        assertEquals("Categories | Football Turf", sections.get(2));

        type(search, "roh");
        Ui.until(() -> Ui.rows(results).toString().contains("Rohan Mehta"));
        sections = Ui.rows(results);
        assertEquals(1, sections.size());
        // Three players match "roh", but the section row lists only two names with a "3 Results"
        // count; the third is seen only in the full list that viewMore opens.
        assertEquals("Player | Rohan Mehta | Rohit Sharma | 3 Results", sections.get(0));
        Ui.row(results, 0).findViewById(R.id.viewMore).performClick();
        Activity all = ui.opened(search);
        assertEquals(SearchLandingActivity.class, all.getClass());
        assertEquals("Players", ((TextView) all.findViewById(R.id.search_result_head_tv)).getText().toString());
        RecyclerView players = all.findViewById(R.id.search_recyclerView);
        Ui.until(() -> players.getAdapter() != null);
        assertEquals(3, Ui.rows(players).size());
        assertTrue(Ui.rows(players).toString().contains("Rohini Paul"));
    }

    @Test
    public void aSearchWithNoMatchSaysSoAndGroupsAreFoundFromItsShortcut() throws Exception {
        ui = new Ui();
        HomeActivity home = ui.home("asha@example.com");
        Activity search = ui.tapOpens(home, R.id.searchButton);
        type(search, "zorb");
        TextView none = search.findViewById(R.id.noDate_txt);
        Ui.until(() -> none.isShown());
        // The message spreads over three lines and quotes the query.
        assertEquals("No results\nfound for\n'zorb'", none.getText().toString());

        // Groups are found through the search's shortcut to the groups tab of home.
        search.findViewById(R.id.ll_find_groups).performClick();
        Activity groups = ui.opened(search);
        assertEquals(HomeActivity.class, groups.getClass());
        // Index 1 of home's pager is the groups tab; the pager moves there only after the new home
        // has started, hence the wait.
        Ui.until(() -> ((ViewPager) groups.findViewById(R.id.viewpager)).getCurrentItem() == 1);
        // The search screen finishes itself when it opens the shortcut.
        assertTrue(search.isFinishing());
    }

    private static void type(Activity search, String text) throws InterruptedException {
        Ui.type(search, R.id.et_search, text);
        Thread.sleep(350); // the search waits for 300 ms of the wall clock without typing
        // settle then runs the main loop so the delayed search fires and its results are taken in.
        AppDriver.settle(400);
    }
}
