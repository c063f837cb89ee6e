/*
 * Covers the general settings screen, where name, gender and mobile number are changed and saved
 * to the backend store, and signing out from home's drawer. Each test signs in as the seeded
 * player with id 1 and waits for the profile to load before changing anything, because the screen
 * fills its fields from the backend after it opens. Dialog activities ask before discarding,
 * saving a mobile number or signing out; closed() hands their result back to the screen that
 * opened them.
 */
package com.ss.sportido.account;

import android.app.Activity;
import android.widget.TextView;

import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.dialogActivity.AlertMessageActivity;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.onBoarding.OnBoardingActivity;
import com.ss.sportido.activity.settings.GeneralSettingActivity;
import com.ss.sportido.activity.settings.SettingActivity;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.utilities.SAUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings (the profile's name and gender) and signing out. */
@RunWith(AppRunner.class)
public class SettingsTest {

    private Ui ui;

    @After
    public void tearDown() {
        ui.driver.stop();
    }

    @Test
    public void aChangedSettingIsSavedAndShownAgain() throws Exception {
        ui = new Ui();
        HomeActivity home = ui.home("asha@example.com");
        Activity settings = ui.tapOpens(home, R.id.settingButton);
        assertEquals(SettingActivity.class, settings.getClass());
        Activity general = ui.tapOpens(settings, R.id.general_setting_rl);
        assertEquals(GeneralSettingActivity.class, general.getClass());
        TextView gender = general.findViewById(R.id.userGender_txt);
        // General settings fills its fields from the backend after opening; seeing the seeded
        // gender shows the load has finished, so later edits are not overwritten by it.
        Ui.until(() -> gender.getText().toString().equals("Female"));
        assertEquals("9000000001", ((TextView) general.findViewById(R.id.userMobile_txt)).getText().toString());

        Ui.tap(general, R.id.userGender_rl);
        Ui.tap(general, R.id.rl_male);
        Ui.tap(general, R.id.tv_save);
        assertEquals("Profile updated", Ui.toast());
        assertEquals("Male", ui.store().find("players", "id", "1").get("gender").getAsString());

        // Leaving with a new name not yet saved: the app asks to save, and saves.
        Ui.type(general, R.id.userName_txt, "Asha R Rao");
        // A name typed but not saved makes back open a question instead of closing the screen.
        general.onBackPressed();
        Activity ask = ui.opened(general);
        assertEquals(AlertMessageActivity.class, ask.getClass());
        assertTrue(Ui.shows(ask, "Discard Changes?"));
        // switch_txt is the confirming choice here; in the sign-out question the same id signs
        // out, while cancel_txt keeps the screen.
        Ui.tap(ask, R.id.switch_txt);
        ui.closed(ask);
        // The save happens only after closed() has returned the question's result to general
        // settings, and it answers in its own time, so the store is polled.
        Ui.until(() -> ui.store().find("players", "id", "1").get("name").getAsString().equals("Asha R Rao"));
        ui.closed(general);
        settings.onBackPressed();
        ui.closed(settings);
        // Home's drawer shows the new name once settings has closed.
        assertEquals("Asha R Rao", ((TextView) home.findViewById(R.id.player_name_txtV)).getText().toString());

        // Opened again from the drawer, the profile shows what was kept.
        Activity again = ui.tapOpens(home, R.id.profile_view_txtV);
        TextView genderAgain = again.findViewById(R.id.userGender_txt);
        // The reopened screen loads from the backend again, so these values are the saved ones,
        // not leftovers of the earlier screen.
        Ui.until(() -> genderAgain.getText().toString().equals("Male"));
        assertEquals("Asha R Rao", ((TextView) again.findViewById(R.id.userName_txt)).getText().toString());
    }

    /** A new name alone is sent by the Save button, without leaving the screen. */
    @Test
    public void aNewNameAloneIsSavedWithSave() throws Exception {
        ui = new Ui();
        HomeActivity home = ui.home("asha@example.com");
        Activity general = ui.tapOpens(home, R.id.profile_view_txtV);
        TextView gender = general.findViewById(R.id.userGender_txt);
        Ui.until(() -> gender.getText().toString().equals("Female"));
        Ui.type(general, R.id.userName_txt, "Asha R Rao");
        Ui.tap(general, R.id.tv_save);
        assertEquals("Profile updated", Ui.toast());
        assertEquals("Asha R Rao", ui.store().find("players", "id", "1").get("name").getAsString());
    }

    /** The mobile row opens the number's dialog, and the new number is kept. */
    @Test
    public void theMobileNumberIsChangedFromItsRow() throws Exception {
        ui = new Ui();
        HomeActivity home = ui.home("asha@example.com");
        Activity general = ui.tapOpens(home, R.id.profile_view_txtV);
        TextView gender = general.findViewById(R.id.userGender_txt);
        Ui.until(() -> gender.getText().toString().equals("Female"));
        Activity ask = ui.tapOpens(general, R.id.userMobile_rl);
        assertTrue(Ui.shows(ask, "Enter your mobile"));
        Ui.type(ask, R.id.user_detail_editText, "9000000099");
        Ui.tap(ask, R.id.save_tv);
        ui.closed(ask);
        // The toast comes only after closed() has passed the dialog's result back and general
        // settings has sent the number.
        assertEquals("Profile updated", Ui.toast());
        assertEquals("9000000099", ui.store().find("players", "id", "1").get("mobile").getAsString());
        assertEquals("9000000099", ((TextView) general.findViewById(R.id.userMobile_txt)).getText().toString());
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        ui = new Ui();
        HomeActivity home = ui.home("asha@example.com");
        Activity general = ui.tapOpens(home, R.id.profile_view_txtV);
        TextView gender = general.findViewById(R.id.userGender_txt);
        Ui.until(() -> gender.getText().toString().equals("Female"));
        // A name of only spaces counts as empty, so the value is trimmed before it is checked.
        Ui.type(general, R.id.userName_txt, "  ");
        // Gender is changed as well, so the check proves the whole save is refused, not only the
        // name.
        Ui.tap(general, R.id.rl_male);
        Ui.tap(general, R.id.tv_save);
        assertEquals("User name can't be empty!", Ui.toast());
        // A full second lets any request that did start reach the store before it is read.
        AppDriver.settle(1000);
        assertEquals("Asha Rao", ui.store().find("players", "id", "1").get("name").getAsString());
        // Gender keeps its seeded value "2", so the male pick was not sent either.
        assertEquals("2", ui.store().find("players", "id", "1").get("gender").getAsString());
    }

    @Test
    public void signOutAsksFirstThenReturnsToOnboarding() throws Exception {
        ui = new Ui();
        HomeActivity home = ui.home("asha@example.com");
        // Signing in through the seed leaves the auth token "token-1" in SAUtils.
        assertEquals("token-1", SAUtils.getInstance().getAuthToken());

        Activity ask = ui.tapOpens(home, R.id.sign_out_txt);
        assertTrue(Ui.shows(ask, "Are you sure you want to Sign Out?"));
        Ui.tap(ask, R.id.cancel_txt);
        ui.closed(ask);
        // Cancelling closes only the question; home stays open.
        assertFalse(home.isFinishing());

        ask = ui.tapOpens(home, R.id.sign_out_txt);
        Ui.tap(ask, R.id.switch_txt);
        ui.closed(ask);
        // Confirming finishes home and clears both the stored email and the auth token.
        assertTrue(home.isFinishing());
        UserPreferences pref = new UserPreferences(RuntimeEnvironment.getApplication());
        assertNull(pref.getUserEmail());
        assertNull(SAUtils.getInstance().getAuthToken());

        // The next start of the app is a new user's.
        Activity next = ui.driver.next(ui.driver.follow(AppDriver.launcherIntent()), 8000);
        // With no email kept, a fresh launch goes to onboarding instead of home.
        assertEquals(OnBoardingActivity.class, next.getClass());
    }
}
