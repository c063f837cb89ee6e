/*
 * Covers the my-groups screen reached from home: a member answers venue-changed sessions and views
 * a group's transactions, a group whose days are stored capitalised still lists its packages, and
 * a player with no group is sent back to the home feed. Each test launches the app through
 * Flow.home after setUp starts the backend, and tearDown stops it. Rows are read through Flow.row
 * and Flow.rows and then cross-checked against the backend store. The helper waiting returns the
 * positions of session rows that still show their accept and reject buttons.
 */
package com.ss.sportido.groups;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.joinFeed.GroupSessionsActivity;
import com.ss.sportido.activity.joinFeed.GroupTransactionsActivity;
import com.ss.sportido.activity.joinFeed.myGroup.MyGroupLandingActivity;
import com.ss.sportido.activity.joinFeed.packages.GroupPackagesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My groups, answering changed sessions, and a group's transactions. */
@RunWith(AppRunner.class)
public class MyGroupsTest {

    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        Flow.backend(driver);
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void sessionsAcceptedAndRejectedAndTransactionsListed() throws Exception {
        HomeActivity home = Flow.home(driver, "asha@example.com");
        // The footer's my-groups entry starts the next screen, which Flow.open then launches.
        home.findViewById(R.id.rl_my_groups).performClick();
        Activity myGroups = Flow.open(5000);
        AppDriver.settle(1000);
        RecyclerView groups = myGroups.findViewById(R.id.rv_groups);
        assertEquals(1, Flow.rows(groups).size());
        assertTrue(Flow.rows(groups).get(0).startsWith("Koramangala Morning Football (#1)"));
        // Asha's only group is at position 0, and tapping its card opens the member landing.
        Flow.row(groups, 0).findViewById(R.id.card_ll).performClick();
        Activity landing = Flow.open(5000);
        assertEquals(MyGroupLandingActivity.class, landing.getClass());
        AppDriver.settle(1000);
        assertTrue(AppDriver.visibleText(landing).contains("Your Membership"));

        // The two coming sessions moved to another venue wait for an answer.
        RecyclerView sessions = landing.findViewById(R.id.rv_sessions);
        List<Integer> asked = waiting(sessions);
        assertEquals(2, asked.size());
        // The count is taken before any answer, so it can be compared after the decline.
        int count = sessions.getAdapter().getItemCount();

        Flow.row(sessions, asked.get(0)).findViewById(R.id.img_accept).performClick();
        AppDriver.settle(1500);
        // The row is fetched again after the answer, so the checks see it as it is bound now.
        View accepted = Flow.row(sessions, asked.get(0));
        assertEquals(View.GONE, accepted.findViewById(R.id.ll_session_action).getVisibility());
        assertTrue(Flow.text(accepted).contains("Venue changed"));

        Flow.row(sessions, asked.get(1)).findViewById(R.id.img_reject).performClick();
        AppDriver.settle(1500);
        assertTrue(Flow.text(Flow.row(sessions, asked.get(1))).contains("Declined"));
        // After one accept and one reject, no row shows its answer buttons any more.
        assertEquals(List.of(), waiting(sessions));
        // The declined session is not counted, so the membership runs one session longer.
        assertEquals(count + 1, sessions.getAdapter().getItemCount());
        // Collects player "1"'s answer from each stored session that has an answers object, in
        // store order; sessions that no one answered are skipped.
        List<Integer> stored = new ArrayList<>();
        for (com.google.gson.JsonElement e : driver.backend.store.list("group_sessions")) {
            JsonObject session = e.getAsJsonObject();
            if (session.has("answers")) stored.add(session.getAsJsonObject("answers").get("1").getAsInt());
        }
        assertEquals(List.of(1, 2), stored);

        // All sessions, coming and past, show the same answers.
        landing.findViewById(R.id.tv_session_view_all).performClick();
        Activity all = Flow.open(3000);
        assertEquals(GroupSessionsActivity.class, all.getClass());
        AppDriver.settle(1000);
        // The " | " on both sides means "Declined" is one of the row's middle texts.
        assertTrue(Flow.rows(all.findViewById(R.id.rv_upcoming_sessions)).stream().anyMatch(r -> r.contains("| Declined |")));
        assertTrue(Flow.rows(all.findViewById(R.id.rv_past_sessions)).size() > 0);
        all.finish();

        // The group's menu leads to its transactions.
        landing.findViewById(R.id.img_more).performClick();
        AppDriver.settle(300);
        // The menu is a pop-up, so its item is found in the ListView of the top window rather than
        // in the landing.
        Flow.popupItem("View transaction");
        Activity transactions = Flow.open(3000);
        assertEquals(GroupTransactionsActivity.class, transactions.getClass());
        AppDriver.settle(500);
        List<String> rows = Flow.rows(transactions.findViewById(R.id.rv_transactions));
        assertEquals(1, rows.size());
        // The one transaction row must show the package's session count as one of its texts.
        assertTrue(rows.get(0), rows.get(0).contains("| 12 Sessions |"));
    }

    /** A group whose days are stored capitalised still lists its packages when its member buys more. */
    @Test
    public void groupWithCapitalisedDaysListsItsPackages() throws Exception {
        // The days are changed before Flow.home launches the app, so group 1 loads with them
        // capitalised.
        driver.backend.store.find("groups", "id", "1").addProperty("days", "Monday,Wednesday,Friday");
        HomeActivity home = Flow.home(driver, "asha@example.com");
        home.findViewById(R.id.rl_my_groups).performClick();
        Activity myGroups = Flow.open(5000);
        AppDriver.settle(1000);
        Flow.row(myGroups.findViewById(R.id.rv_groups), 0).findViewById(R.id.card_ll).performClick();
        Activity landing = Flow.open(5000);
        AppDriver.settle(1000);
        // Extending validity opens the packages a member can buy for this group.
        landing.findViewById(R.id.tv_extend_validity).performClick();
        Activity packages = Flow.open(5000);
        AppDriver.settle(1000);
        assertEquals(GroupPackagesActivity.class, packages.getClass());
        List<String> rows = Flow.rows(packages.findViewById(R.id.rv_packages));
        // The size check comes first, so get(0) is never reached on an empty list.
        assertTrue(rows.toString(), rows.size() > 0 && rows.get(0).contains("| Starter |"));
    }

    @Test
    public void playerWithoutGroupsIsSentToFindOne() throws Exception {
        // Meera belongs to no group, so the list is hidden and the no-group panel is shown.
        HomeActivity home = Flow.home(driver, "meera@example.com");
        home.findViewById(R.id.rl_my_groups).performClick();
        Activity myGroups = Flow.open(5000);
        AppDriver.settle(1000);
        assertEquals(View.GONE, myGroups.findViewById(R.id.rv_groups).getVisibility());
        assertEquals(View.VISIBLE, myGroups.findViewById(R.id.ll_no_group).getVisibility());
        myGroups.findViewById(R.id.tv_join_group).performClick();
        // nextStarted only returns the intent, so the test reads where it leads without launching
        // it.
        Intent next = AppDriver.nextStarted(2000);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The home screen is asked to open on the groups feed through the noti_type extra.
        assertEquals("feed_groups", next.getStringExtra("noti_type"));
    }

    /** Rows of a session list whose accept / reject buttons show. */
    private static List<Integer> waiting(RecyclerView sessions) {
        List<Integer> out = new ArrayList<>();
        // Each row is bound through Flow.row, so rows off screen are checked as well.
        for (int i = 0; i < sessions.getAdapter().getItemCount(); i++)
            if (Flow.row(sessions, i).findViewById(R.id.ll_session_action).getVisibility() == View.VISIBLE) out.add(i);
        return out;
    }
}
