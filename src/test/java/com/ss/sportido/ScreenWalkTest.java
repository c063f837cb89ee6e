/*
 * Walks one new user from the launcher to home by dispatching real MotionEvents. The driver
 * launches activities and follows the intents they start. Steps is built on the same driver and
 * opens the next screens, types text and fetches the code sent for the mobile number. Before each
 * tap, touch checks the control's size, that it is visible and that it is the view the tap would
 * reach, using taker. It then dispatches down and up and draws frames so animations advance. setUp
 * runs before the backend starts, and tearDown stops it.
 */
package com.ss.sportido;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.location.SignUpLocalityActivity;
import com.ss.sportido.activity.mySports.SelectSportActivity;
import com.ss.sportido.activity.onBoarding.CheckMobileActivity;
import com.ss.sportido.activity.onBoarding.MobileOtpActivity;
import com.ss.sportido.activity.onBoarding.MobileSignUpActivity;
import com.ss.sportido.activity.servicesFeed.myBooking.MyServiceActivity;
import com.ss.sportido.onboarding.Steps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * A new user's way in on a phone of 360 x 740 dp, by touch from the first screen: sign-in, sign-up,
 * sports, locality, home's tabs and drawer. Each control is touched at its centre, as a finger
 * would, after scrolling it into view; the walk fails on one that has no room, lies off the screen
 * or is covered by another that takes the touch.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {

    private final AppDriver driver = new AppDriver();
    private final Steps steps = new Steps(driver);

    @Before
    public void setUp() throws Exception {
        Steps.freshProcess();
        driver.startBackend();
        AppDriver.grantPermissions();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void newUserWalksInByTouch() throws Exception {
        // The screen that follows the splash is treated as onboarding, and its mobile button
        // starts the sign-in.
        Activity onBoarding = driver.next(driver.follow(AppDriver.launcherIntent()), 8000);
        touch(onBoarding.findViewById(R.id.mobile_login_rl));
        Activity check = steps.open();
        assertEquals(CheckMobileActivity.class, check.getClass());
        Steps.type(check, R.id.et_mobile_number, "9876543210");
        touch(check.findViewById(R.id.tv_proceed));
        Activity otp = steps.open();
        assertEquals(MobileOtpActivity.class, otp.getClass());
        // The code is fetched for the same number that was typed, then entered one character per
        // box. A code "4821" would put "4" in et_otp_code1, "8" in the second box and so on.
        String code = steps.sentOtp("9876543210");
        int[] digits = {R.id.et_otp_code1, R.id.et_otp_code2, R.id.et_otp_code3, R.id.et_otp_code4};
        for (int i = 0; i < 4; i++) Steps.type(otp, digits[i], code.substring(i, i + 1));
        touch(otp.findViewById(R.id.tv_submit));
        Steps.back(check, otp);

        Activity form = steps.open();
        assertEquals(MobileSignUpActivity.class, form.getClass());
        Steps.type(form, R.id.name_et, "Tara Menon");
        Steps.type(form, R.id.mailNew_et, "tara@example.com");
        touch(form.findViewById(R.id.next_tv));

        Activity sports = driver.next(form, 8000);
        assertEquals(SelectSportActivity.class, sports.getClass());
        // The Football row is found by its text and is touched on its image, as a user picks a
        // sport.
        touch(Steps.row(sports, "Football").findViewById(R.id.img_sport));
        touch(sports.findViewById(R.id.rb_intermediate_));
        touch(sports.findViewById(R.id.tv_selectSportContinue));

        Activity locality = driver.next(sports, 8000);
        assertEquals(SignUpLocalityActivity.class, locality.getClass());
        // The GPS fix is set before the detect tap. The one-second settle gives the locality list
        // time to fill before its row is touched.
        Steps.gpsAt(locality, 12.975, 77.64);
        touch(locality.findViewById(R.id.detect_location_rl));
        AppDriver.settle(1000);
        touch(Steps.row(locality, "Indiranagar, Bengaluru").findViewById(R.id.ll_location));

        Activity home = driver.next(locality, 8000);
        assertEquals(HomeActivity.class, home.getClass());
        Steps.runServices();
        ViewPager pager = home.findViewById(R.id.viewpager);
        int[] tabs = {R.id.player_rl, R.id.float_rl, R.id.account_rl, R.id.explore_rl};
        for (int tab : tabs) {
            // Each tab must move the pager off the page it was on. Activities the tab starts are
            // drained first, 200 ms at a time, until none is pending.
            int before = pager.getCurrentItem();
            touch(home.findViewById(tab));
            while (AppDriver.nextStarted(200) != null) ;
            assertNotEquals(name(home.findViewById(tab)) + " changes the tab", before, pager.getCurrentItem());
        }
        // The drawer is opened first. The frames in touch let it slide in, otherwise the header
        // row would be off the screen and the next touch would fail.
        touch(home.findViewById(R.id.drawerImgBtn));
        touch(((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.rl_my_bookings));
        assertEquals(MyServiceActivity.class, steps.open(MyServiceActivity.class).getClass());
    }

    /** A finger's tap at the control's centre, once scrolled into view; fails where the control can't take it. */
    private static void touch(View control) {
        View window = control.getRootView();
        // immediate = true makes parent views scroll at once rather than smoothly, and ten frames
        // then let layout catch up.
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        frames(window, 10);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        String what = name(control) + " at [" + at[0] + "," + at[1] + " " + control.getWidth() + "x" + control.getHeight() + "]";
        // A zero-sized control could never be hit, so the walk fails here with its name rather
        // than as a silent missed tap.
        if (control.getWidth() == 0 || control.getHeight() == 0) throw new AssertionError(what + " has no room");
        // The tap point is the centre in window coordinates. A 200x48 control at [80,600] is
        // tapped at (180, 624).
        float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
        Rect shown = new Rect();
        // The centre must lie in the control's visible part and inside the window. A control
        // clipped by a scrolling parent, or beyond the window's size, fails here.
        if (!control.getGlobalVisibleRect(shown) || !shown.contains((int) x, (int) y) || x >= window.getWidth() || y >= window.getHeight())
            throw new AssertionError(what + " is off the " + window.getWidth() + "x" + window.getHeight() + " screen");
        // The view that takes the touch must be the control or one of its descendants. Walking up
        // from it to the root without meeting the control means another view would take the tap.
        View taker = taker(window, x, y);
        View v = taker;
        while (v != null && v != control) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) throw new AssertionError(what + " is covered: the touch goes to " + (taker == null ? "nothing" : name(taker)));
        long now = SystemClock.uptimeMillis();
        // Down and up use the same point and are 50 ms apart, which makes a plain tap and not a
        // long press. Both go to the root, so normal dispatch and interception apply.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        window.dispatchTouchEvent(down);
        window.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // Each settle(16) advances the app clock by a full 50 ms step. The 40 frames therefore
        // give about 2 s for what the tap started, and the 10 frames above give about 0.5 s.
        frames(window, 40);
    }

    /** Draws the window frame by frame, as the display would, so that animations (a drawer opening, a page sliding) run. */
    private static void frames(View window, int count) {
        // The bitmap only gives draw a target. Drawing the window each frame advances running view
        // animations.
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count; i++) {
            AppDriver.settle(16);
            window.draw(canvas);
        }
    }

    /** The view that a touch at this point of the window goes to: the topmost clickable one under it, as ViewGroup dispatches. */
    private static View taker(View v, float x, float y) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            // Children are tried last to first because later children are drawn on top. The point
            // moves into child coordinates: x 300 in a parent scrolled by 0, with a child whose
            // left is 100, becomes cx 200.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft(), cy = y + group.getScrollY() - child.getTop();
                if (cx < 0 || cy < 0 || cx >= child.getWidth() || cy >= child.getHeight()) continue;
                View taker = taker(child, cx, cy);
                if (taker != null) return taker;
            }
        }
        // A view that is not clickable and has no clickable child under the point returns null.
        // The search then goes on with the siblings below it and, last, the parent itself.
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    private static String name(View v) {
        // Views without a positive id are named by their class.
        return v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName();
    }
}
