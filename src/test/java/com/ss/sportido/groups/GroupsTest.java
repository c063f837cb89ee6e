/*
 * Drives the groups tab as a signed-in player against a backend that setUp starts for each test
 * and tearDown stops. Each test reaches the tab through Flow.home, then checks the per-sport group
 * lists, a group's landing, marking interest, the skill filter, or a group request. Assertions
 * read what is on screen and then cross-check the backend store, such as group 3's interested list
 * or the saved group_asks. The private helpers pick and time drive the skill-filter sheet and the
 * time pickers.
 */
package com.ss.sportido.groups;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.joinFeed.RequestGroupActivity;
import com.ss.sportido.activity.joinFeed.packages.PackageLandingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Groups by sport, a group's landing, marking interest, and the list's filters. */
@RunWith(AppRunner.class)
public class GroupsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own driver and backend.
     */
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        // The backend must be up and permissions granted before Flow.home launches the app.
        Flow.backend(driver);
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void groupsBySportLandingAndInterest() throws Exception {
        HomeActivity home = Flow.home(driver, "asha@example.com");
        // groupsTab collects text from all three onboarding pages, so this passes if any page
        // showed the line.
        assertTrue(Flow.groupsTab(home).contains("Find a group near you"));

        // Each sport's tab lists its groups near the player.
        List<String> football = Flow.rows(Flow.groupList(home, "#1"));
        // Flow.rows joins each row's visible texts with " | ", which is why group #3's row reads
        // "#3 | Sat, Sun | …".
        assertEquals(2, football.size());
        assertTrue(football.get(1), football.get(1).startsWith("#3 | Sat, Sun | 06:00 pm to 07:30 pm | For Beginners"));
        // Group #2 sits in another sport's list, which has a single row.
        assertEquals(1, Flow.rows(Flow.groupList(home, "#2")).size());

        // A group Asha plays in: its sessions (one moved to another venue), members and FAQ.
        Activity landing = Flow.openGroup(home, "#1");
        List<String> shown = AppDriver.visibleText(landing);
        assertTrue(shown.contains("Koramangala Morning Football (#1)"));
        assertTrue(shown.contains("2 Going, 4 Spots Left"));
        // orElse("") turns a missing line into a failed match with an empty message instead of an
        // exception.
        String left = shown.stream().filter(t -> t.startsWith("You have ")).findFirst().orElse("");
        assertTrue(left, left.matches("You have \\d+ sessions left. View your sessions"));
        // Flow.rows also binds rows laid out off screen, so every session is checked, not only the
        // visible ones.
        List<String> sessions = Flow.rows(landing.findViewById(R.id.rv_sessions));
        assertTrue(sessions.stream().anyMatch(r -> r.endsWith("Indiranagar Turf Park")));
        assertEquals(2, ((RecyclerView) landing.findViewById(R.id.rv_going_people)).getAdapter().getItemCount());
        assertEquals(List.of("What if I miss a session?"), Flow.rows(landing.findViewById(R.id.rv_faq)));
        // The landing is closed before the next group is opened from the same home screen.
        landing.finish();

        // Another group: marking interest takes her on to its packages, and the landing shows it.
        Activity other = Flow.openGroup(home, "#3");
        assertTrue(AppDriver.visibleText(other).contains("Join Group"));
        other.findViewById(R.id.tv_join_group_sticky).performClick();
        Activity packages = Flow.open(5000);
        assertEquals(PackageLandingActivity.class, packages.getClass());
        // Asserts that player id "1" now appears as a quoted string in group 3's stored interested
        // list.
        assertTrue(driver.backend.store.find("groups", "id", "3").get("interested").toString().contains("\"1\""));
        packages.onBackPressed();
        // Robolectric does not return results by itself, so Flow.result hands the packages
        // screen's result to the landing.
        Flow.result(other, packages);
        other.finish();
        // A fresh landing is opened so that it loads group 3 again, after the interest was
        // recorded.
        List<String> again = AppDriver.visibleText(Flow.openGroup(home, "#3"));
        assertTrue(again.toString(), again.contains("Buy Sessions"));
        assertTrue(again.contains("But you’re not playing yet. To start,"));
        assertFalse(again.contains("Join Group"));
    }

    @Test
    public void skillFilterKeepsOnlyThatLevel() throws Exception {
        HomeActivity home = Flow.home(driver, "asha@example.com");
        Flow.groupsTab(home);
        RecyclerView football = Flow.groupList(home, "#1");
        // The list's parent is the sport's tab, which also holds the level filter and the
        // empty-state text.
        View tab = (View) football.getParent();

        pick(tab, "Beginner");
        assertEquals("Beginner", ((android.widget.TextView) tab.findViewById(R.id.tv_level)).getText().toString());
        List<String> beginners = Flow.rows(football);
        assertEquals(1, beginners.size());
        assertTrue(beginners.get(0).startsWith("#3 "));

        pick(tab, "Pro");
        // Flow.text skips views that are not visible, so finding the empty-state line proves it is
        // showing.
        assertEquals(View.GONE, football.getVisibility());
        assertTrue(Flow.text(tab).contains("There are no Football Groups in your area right now :("));
    }

    @Test
    public void requestAGroupWhereNoneFits() throws Exception {
        HomeActivity home = Flow.home(driver, "asha@example.com");
        Flow.groupsTab(home);
        View tab = (View) Flow.groupList(home, "#1").getParent();
        // Filtering to Pro leaves this tab with no groups, which is where the test requests one.
        pick(tab, "Pro");

        tab.findViewById(R.id.tv_join_group).performClick();
        Activity request = Flow.open(3000);
        assertEquals(RequestGroupActivity.class, request.getClass());
        request.findViewById(R.id.tv_submit).performClick();
        // Submitting before a start time is chosen is refused with a toast.
        assertEquals("Please select start time", ShadowToast.getTextOfLatestToast());

        time(request, R.id.checked_min_time, 18);
        time(request, R.id.checked_max_time, 20);
        // Picks Saturday, Sunday, coach yes and private no before submitting.
        for (int id : new int[]{R.id.ct_sat, R.id.ct_sun, R.id.rb_coach_yes, R.id.rb_private_no})
            request.findViewById(id).performClick();
        request.findViewById(R.id.tv_submit).performClick();
        // The longer wait gives the request time to reach the backend before the store is read.
        AppDriver.settle(3000);
        assertEquals(View.VISIBLE, request.findViewById(R.id.ll_success).getVisibility());
        String ask = driver.backend.store.list("group_asks").toString();
        // The stored ask is matched as serialised JSON, so the sport id and the "HH:mm" times are
        // checked as strings.
        assertTrue(ask, ask.contains("\"sport_id\":\"1\"") && ask.contains("\"start_time\":\"18:00\"")
                && ask.contains("\"end_time\":\"20:00\""));
    }

    /** Taps a time field and sets the hour in the picker it opens. */
    private static void time(Activity screen, int field, int hour) {
        screen.findViewById(field).performClick();
        // The cast assumes that tapping the field made a TimePickerDialog the latest dialog.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Minutes are set to 0, so an hour of 18 is submitted as "18:00".
        picker.updateTime(hour, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle(300);
    }

    /** Opens the skill filter of a sport's tab and taps an option in its sheet. */
    private static void pick(View tab, String option) {
        tab.findViewById(R.id.ll_all_level).performClick();
        AppDriver.settle(500);
        // topWindow is the last window Robolectric tracks, so the filter sheet must be the newest
        // window on screen.
        RecyclerView options = (RecyclerView) Flow.views(Flow.topWindow(), R.id.rv_selection_options).get(0);
        List<String> rows = Flow.rows(options);
        // indexOf matches the whole row text, so the option must be the only visible text in its
        // row.
        Flow.row(options, rows.indexOf(option)).findViewById(R.id.rl_tag).performClick();
        AppDriver.settle(500);
    }
}
