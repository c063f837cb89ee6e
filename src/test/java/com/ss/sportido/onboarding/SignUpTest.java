/*
 * Runs onboarding end to end: mobile sign-in with an OTP, the sign-up form, sport picking,
 * locality detection and the Facebook login path. Each test starts from the launcher after
 * clearing static state and starting the backend, then checks screens, toasts and the backend's
 * store. OTP codes are read from the store's otps object, keyed by mobile number or email. An
 * unknown number returns from the OTP screen to the mobile screen, which then opens the sign-up
 * form. A known number goes straight to home. Emails that belong to another player need an email
 * OTP before the new player can claim them.
 */
package com.ss.sportido.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookActivity;
import com.google.gson.JsonObject;
import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.location.SignUpLocalityActivity;
import com.ss.sportido.activity.mySports.SelectSportActivity;
import com.ss.sportido.activity.onBoarding.MobileOtpActivity;
import com.ss.sportido.activity.onBoarding.MobileSignUpActivity;
import com.ss.sportido.activity.onBoarding.VerifySignInOtpActivity;
import com.ss.sportido.constants.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sign in or up with a mobile number and OTP, with the sports and locality steps a new user takes next. */
@RunWith(AppRunner.class)
@Config(qualifiers = "h3000dp")
public class SignUpTest {

    private final AppDriver driver = new AppDriver();
    private final Steps steps = new Steps(driver);

    @Before
    public void setUp() throws Exception {
        // Each test acts as a new process, since Robolectric keeps static fields between tests.
        Steps.freshProcess();
        driver.startBackend();
        AppDriver.grantPermissions();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /**
     * Follows the launcher intent and returns the first screen the app starts within 8 seconds;
     * with no stored user that is onboarding.
     */
    private Activity onBoarding() throws Exception {
        return driver.next(driver.follow(AppDriver.launcherIntent()), 8000);
    }

    @Test
    public void newUserSignsUpPicksSportsAndLocalityAndLandsOnHome() throws Exception {
        // 9876543210 belongs to no player, so after the OTP the result goes back to the mobile
        // screen, which starts the sign-up form.
        Activity[] mobile = steps.mobileOtp(onBoarding(), "9876543210");
        Steps.back(mobile[0], mobile[1]);
        Activity form = steps.open();
        assertEquals(MobileSignUpActivity.class, form.getClass());
        Steps.type(form, R.id.name_et, "Tara Menon");
        Steps.type(form, R.id.mailNew_et, "tara@example.com");
        form.findViewById(R.id.next_tv).performClick();

        Activity sports = driver.next(form, 8000);
        assertEquals(SelectSportActivity.class, sports.getClass());
        // The new player record is found by mobile number; the assertion at the end reads its
        // sports and location from this record.
        JsonObject tara = driver.backend.store.find("players", "mobile", "9876543210");
        assertEquals("Tara Menon", tara.get("name").getAsString());
        Steps.row(sports, "Football").findViewById(R.id.img_sport).performClick();
        sports.findViewById(R.id.rb_intermediate_).performClick();
        Steps.row(sports, "Badminton").findViewById(R.id.img_sport).performClick();
        // Pro maps to skill "4" and Intermediate to "2", as the stored sports array checked below
        // shows.
        sports.findViewById(R.id.rb_pro_).performClick();
        // The continue label counts the selected sports, here two.
        Steps.shows(sports, "Continue (2)");
        sports.findViewById(R.id.tv_selectSportContinue).performClick();

        Activity locality = driver.next(sports, 8000);
        assertEquals(SignUpLocalityActivity.class, locality.getClass());
        // A simulated GPS fix is in place before detection runs, so the detect click can offer
        // nearby localities as rows.
        Steps.gpsAt(locality, 12.975, 77.64);
        locality.findViewById(R.id.detect_location_rl).performClick();
        AppDriver.settle(1000);
        Steps.row(locality, "Indiranagar, Bengaluru").findViewById(R.id.ll_location).performClick();

        Activity home = driver.next(locality, 8000);
        assertEquals(HomeActivity.class, home.getClass());
        // Runs the services the app started along the way, whose work the checks on home and the
        // store below wait for.
        Steps.runServices();
        AppDriver.settle(2000);
        Steps.shows(home, "Indiranagar", "Football", "Badminton");
        // The regex removes is_primary and created_at from each entry, since created_at varies; an
        // entry like sport_id 1, skill 2, is_primary 1 plus a timestamp is reduced to just
        // sport_id 1 and skill 2.
        assertEquals("[{\"sport_id\":\"1\",\"skill\":\"2\"},{\"sport_id\":\"2\",\"skill\":\"4\"}]",
                tara.get("sports").toString().replaceAll(",\"is_primary\":\"\\d\",\"created_at\":\"[^\"]*\"", ""));
        assertEquals("Indiranagar", tara.get("location").getAsString());
    }

    @Test
    public void clearingTheSportSearchShowsEachSportOnce() throws Exception {
        Activity[] mobile = steps.mobileOtp(onBoarding(), "9876543210");
        Steps.back(mobile[0], mobile[1]);
        Activity form = steps.open();
        Steps.type(form, R.id.name_et, "Tara Menon");
        Steps.type(form, R.id.mailNew_et, "tara@example.com");
        form.findViewById(R.id.next_tv).performClick();
        Activity sports = driver.next(form, 8000);
        AppDriver.settle(1000);
        RecyclerView grid = sports.findViewById(R.id.rv);
        // Counts the grid rows before searching; filtering on "fo" and then clearing the search
        // must restore exactly this count, with no sport listed twice.
        int rows = grid.getAdapter().getItemCount();
        Steps.type(sports, R.id.search_editText, "fo");
        Steps.type(sports, R.id.search_editText, "");
        AppDriver.settle(1500);
        assertEquals(rows, grid.getAdapter().getItemCount());
    }

    @Test
    public void wrongOtpAndIncompleteFormAreRefused() throws Exception {
        Activity onBoarding = onBoarding();
        onBoarding.findViewById(R.id.mobile_login_rl).performClick();
        Activity check = steps.open();
        Steps.type(check, R.id.et_mobile_number, "98765");
        check.findViewById(R.id.tv_proceed).performClick();
        AppDriver.settle(1000);
        assertEquals("Please enter your 10 digit mobile number", Steps.toast());
        // sentOtp returns null when the store holds no code for that key, so no OTP was sent for
        // the short number.
        assertNull(steps.sentOtp("98765"));

        Steps.type(check, R.id.et_mobile_number, "9876543210");
        check.findViewById(R.id.tv_proceed).performClick();
        Activity otp = steps.open();
        assertEquals(MobileOtpActivity.class, otp.getClass());
        String sent = steps.sentOtp("9876543210");
        // Picks a code that surely differs from the one sent: "4321" if the sent code is "1234",
        // otherwise "1234".
        Steps.enterOtp(otp, sent.equals("1234") ? "4321" : "1234");
        assertEquals("Invalid OTP, please try again", Steps.toast());
        // A wrong code leaves the OTP screen open so the user can try again.
        assertFalse(otp.isFinishing());

        Steps.enterOtp(otp, sent);
        assertTrue(otp.isFinishing());
        Steps.back(check, otp);
        Activity form = steps.open();
        // Records the player count so the end of the test can show that refused forms created no
        // player.
        int players = driver.backend.store.list("players").size();
        form.findViewById(R.id.next_tv).performClick();
        assertEquals("Please enter your name", Steps.toast());
        Steps.type(form, R.id.name_et, "Tara Menon");
        // The address has no dot after the domain, which the form rejects as an incorrect email.
        Steps.type(form, R.id.mailNew_et, "tara@example");
        form.findViewById(R.id.next_tv).performClick();
        AppDriver.settle(1000);
        assertEquals("Please enter correct email", Steps.toast());
        assertEquals(players, driver.backend.store.list("players").size());
    }

    @Test
    public void existingPlayerSignsInWithMobileStraightToHome() throws Exception {
        Activity[] mobile = steps.mobileOtp(onBoarding(), "9000000001");
        // A known number skips the sign-up form: the OTP screen itself starts HomeActivity, and
        // the stored user id becomes "1".
        Activity home = driver.next(mobile[1], 8000);
        assertEquals(HomeActivity.class, home.getClass());
        assertEquals("1", new UserPreferences(RuntimeEnvironment.getApplication()).getUserId());
        AppDriver.settle(2000);
        Steps.shows(home, "Koramangala", "Football", "Badminton");
    }

    @Test
    public void takenEmailMustBeVerifiedToBeClaimed() throws Exception {
        Activity[] mobile = steps.mobileOtp(onBoarding(), "9876543210");
        Steps.back(mobile[0], mobile[1]);
        Activity form = steps.open();
        Steps.type(form, R.id.name_et, "Tara Menon");
        // This email already belongs to another player, so the form opens the verification screen
        // instead of moving on.
        Steps.type(form, R.id.mailNew_et, "ravi@example.com");
        form.findViewById(R.id.next_tv).performClick();
        Activity taken = steps.open();
        assertEquals(VerifySignInOtpActivity.class, taken.getClass());
        Steps.shows(taken, "ravi@example.com");
        // For this address the verify option is hidden, leaving only the choice to use a different
        // email.
        assertEquals(View.GONE, taken.findViewById(R.id.ll_proceed_to_verify).getVisibility());
        taken.findViewById(R.id.ll_use_different_email).performClick();
        Steps.back(form, taken);
        // Choosing another email returns to the form, which stays open for a new entry.
        assertFalse(form.isFinishing());

        Steps.type(form, R.id.mailNew_et, "meera@example.com");   // held by Meera, never verified
        form.findViewById(R.id.next_tv).performClick();
        Activity claim = steps.open();
        claim.findViewById(R.id.ll_proceed_to_verify).performClick();
        AppDriver.settle(1000);
        // The email OTP is stored under the email address, and it is typed into four boxes one
        // digit at a time.
        String code = steps.sentOtp("meera@example.com");
        int[] boxes = {R.id.et_otp_code1, R.id.et_otp_code2, R.id.et_otp_code3, R.id.et_otp_code4};
        for (int i = 0; i < 4; i++) Steps.type(claim, boxes[i], code.substring(i, i + 1));
        claim.findViewById(R.id.ll_submit).performClick();
        AppDriver.settle(1000);
        assertTrue(claim.isFinishing());
        Steps.back(form, claim);
        assertEquals(SelectSportActivity.class, driver.next(form, 8000).getClass());
        JsonObject tara = driver.backend.store.find("players", "mobile", "9876543210");
        assertEquals("meera@example.com", tara.get("email").getAsString());
        assertEquals("1", tara.get("is_email_verified").getAsString());
        // After the claim, player 3's email is emptied, so the address is held only by the new
        // player.
        assertEquals("", driver.backend.store.find("players", "id", "3").get("email").getAsString());
    }

    @Test
    public void facebookLoginLeftUnfinishedReturnsToOnboarding() throws Exception {
        Activity onBoarding = onBoarding();
        onBoarding.findViewById(R.id.fb_login_rl).performClick();
        // The Facebook button starts the library's login activity for a result; the test builds
        // that activity from the captured intent.
        Intent started = AppDriver.nextStarted(8000);
        assertEquals(FacebookActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<FacebookActivity> login = Robolectric.buildActivity(FacebookActivity.class, started);
        // Set by hand because this activity is built outside the normal start, so it would
        // otherwise have no caller to return a result to.
        Shadows.shadowOf(login.get()).setCallingActivity(onBoarding.getComponentName());   // Android names the caller of one started for a result
        login.setup();
        AppDriver.settle(1000);
        assertFalse(login.get().isFinishing());
        // Backing out of the login dialog cancels the login and finishes the Facebook activity.
        ShadowDialog.getLatestDialog().onBackPressed();   // the user leaves Facebook's login page, which can't load here
        AppDriver.settle(500);
        assertTrue(login.get().isFinishing());
        Steps.back(onBoarding, login.get());
        // The cancelled result, handed back to onboarding, shows a retry toast and keeps
        // onboarding open.
        assertEquals("Retry with all permissions!", Steps.toast());
        assertFalse(onBoarding.isFinishing());
    }
}
