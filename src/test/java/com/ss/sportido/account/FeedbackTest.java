/*
 * Exercises the feedback forms and the player report against the seeded store. Each test builds
 * its own Ui, which starts the app and the backend, and tearDown stops that Ui's driver. Input
 * checks are read from toasts, and stored results are read back from the store's "feedback" and
 * "reports" lists. One test stops the backend to show that a failed post reports the failure
 * instead of success, both in the activity form and in the account tab's FeedbackFragment.
 */
package com.ss.sportido.account;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.feedback.FeedbackActivity;
import com.ss.sportido.activity.feedback.FeedbackFragment;
import com.ss.sportido.activity.feedback.FeedbackOnBoardActivity;
import com.ss.sportido.activity.feedback.ReportActivity;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback (signed in, and while signing up) and reporting a player. */
@RunWith(AppRunner.class)
public class FeedbackTest {

    /**
     * Assigned inside each test, so tearDown stops the driver of the Ui that test created.
     */
    private Ui ui;

    @After
    public void tearDown() {
        ui.driver.stop();
    }

    @Test
    public void feedbackNeedsADescriptionAndAMobileAndIsStored() throws Exception {
        ui = new Ui();
        HomeActivity home = ui.home("asha@example.com");
        Activity write = ui.tapOpens(home, R.id.rl_write_to_us);
        assertEquals(FeedbackActivity.class, write.getClass());

        Ui.tap(write, R.id.post_row);
        // Posting with no description is refused with a toast.
        assertEquals("Please give description", Ui.toast());
        Ui.type(write, R.id.feedbackDescription_et, "The floodlights at Smash Arena were off at 8 pm");
        // A five-digit mobile passes the description check but fails the ten-digit one, and the
        // store stays empty.
        Ui.type(write, R.id.mobile_et, "90000");
        Ui.tap(write, R.id.post_row);
        assertEquals("Please enter 10 digit mobile number", Ui.toast());
        assertEquals(0, ui.store().list("feedback").size());

        Ui.type(write, R.id.mobile_et, "9000000001");
        Ui.tap(write, R.id.post_row);
        // The success dialog appears only after the backend answers, so the test waits for it to
        // show.
        Ui.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Feedback submitted successfully.", ((TextView) done.findViewById(R.id.msg_txt)).getText().toString());
        JsonObject sent = ui.store().list("feedback").get(0).getAsJsonObject();
        // player_id "1" is the signed-in user's id, and the title is always "Feedback" for this
        // form.
        assertEquals("1", sent.get("player_id").getAsString());
        assertEquals("Feedback", sent.get("title").getAsString());
        assertEquals("The floodlights at Smash Arena were off at 8 pm", sent.get("description").getAsString());
        // Confirming the dialog closes the form.
        done.findViewById(R.id.ok_btn).performClick();
        assertTrue(write.isFinishing());
    }

    @Test
    public void feedbackThatIsNotSentIsNotReportedAsSubmitted() throws Exception {
        ui = new Ui();
        HomeActivity home = ui.home("asha@example.com");
        Activity write = ui.tapOpens(home, R.id.rl_write_to_us);
        Ui.type(write, R.id.feedbackDescription_et, "The floodlights at Smash Arena were off at 8 pm");
        Ui.type(write, R.id.mobile_et, "9000000001");
        // With the backend stopped, the post fails. The form must show the failure toast, show no
        // success dialog and stay open.
        ui.driver.backend.stop();
        Ui.tap(write, R.id.post_row);
        assertEquals("Feedback could not be submitted. Please try again.", Ui.toast());
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown == null || !shown.isShowing());
        assertFalse(write.isFinishing());

        // The same form on the home screen's account tab.
        write.finish();
        // The account tab shows a FeedbackFragment that uses the same field ids. It is found among
        // the activity's fragments, and its post row is clicked directly.
        Ui.tap(home, R.id.account_rl);
        View tab = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof FeedbackFragment) tab = f.getView();
        ((TextView) tab.findViewById(R.id.feedbackDescription_et)).setText("The floodlights at Smash Arena were off at 8 pm");
        ((TextView) tab.findViewById(R.id.mobile_et)).setText("9000000001");
        tab.findViewById(R.id.post_row).performClick();
        assertEquals("Feedback could not be submitted. Please try again.", Ui.toast());
        shown = ShadowDialog.getLatestDialog();
        assertTrue(shown == null || !shown.isShowing());
    }

    @Test
    public void aNewUserAsksForHelpWhileSigningUp() throws Exception {
        ui = new Ui();
        // The screen after the splash is the onboarding one, as StartTest checks.
        Activity onboarding = ui.driver.next(ui.driver.follow(AppDriver.launcherIntent()), 8000);
        Activity checkMobile = ui.tapOpens(onboarding, R.id.mobile_login_rl);
        Activity help = ui.tapOpens(checkMobile, R.id.rl_having_trouble);
        assertEquals(FeedbackOnBoardActivity.class, help.getClass());
        Ui.tap(help, R.id.post_row);
        assertEquals("Please give description", Ui.toast());
        Ui.type(help, R.id.feedbackDescription_et, "The OTP never arrives");
        Ui.type(help, R.id.mobile_et, "9123456780");
        Ui.tap(help, R.id.post_row);
        // While signing up, the form closes once the post succeeds instead of showing a dialog.
        // Its toast is read but not checked.
        Ui.until(help::isFinishing);
        Ui.toast();
        JsonArray stored = ui.store().list("feedback");
        assertEquals(1, stored.size());
        // The stored entry keeps the mobile typed in the form.
        assertEquals("9123456780", stored.get(0).getAsJsonObject().get("mobile").getAsString());
        assertEquals("The OTP never arrives", stored.get(0).getAsJsonObject().get("description").getAsString());
    }

    @Test
    public void aPlayerIsReportedWithARemark() throws Exception {
        ui = new Ui();
        HomeActivity home = ui.home("asha@example.com");
        Activity search = ui.tapOpens(home, R.id.searchButton);
        Ui.type(search, R.id.et_search, "ravi");
        Thread.sleep(350); // the search waits for 300 ms of the wall clock without typing
        RecyclerView results = search.findViewById(R.id.search_recyclerView);
        Ui.until(() -> Ui.rows(results).toString().contains("Ravi Kumar"));
        // Search results are nested: the first result row holds its own list, and that list's
        // first row opens the player.
        RecyclerView players = Ui.row(results, 0).findViewById(R.id.recycler_view_list);
        Ui.row(players, 0).findViewById(R.id.subtype_card_details_rl).performClick();
        // The profile is started from the search screen, so the next started activity is read from
        // there.
        Activity profile = ui.opened(search);
        assertEquals(PlayersProfile.class, profile.getClass());
        Ui.until(() -> Ui.shows(profile, "Ravi Kumar"));

        Activity report = ui.tapOpens(profile, R.id.report_rl);
        assertEquals(ReportActivity.class, report.getClass());
        assertTrue(Ui.shows(report, "Ravi Kumar"));
        Ui.tap(report, R.id.post_row);
        assertEquals("Please give description", Ui.toast());
        // An empty report is refused before anything reaches the store.
        assertEquals(0, ui.store().list("reports").size());
        Ui.type(report, R.id.reportDescription_et, "Did not turn up for the game & stopped answering");
        Ui.tap(report, R.id.post_row);
        Ui.until(report::isFinishing);
        assertEquals("Report submitted successfully!", Ui.toast());
        JsonObject stored = ui.store().list("reports").get(0).getAsJsonObject();
        assertEquals("player", stored.get("type").getAsString());
        // Type "player" and report_value "2" tie the report to the profile that was opened from
        // the search.
        assertEquals("2", stored.get("report_value").getAsString());
        assertEquals("Did not turn up for the game & stopped answering", stored.get("remarks").getAsString());
    }
}
