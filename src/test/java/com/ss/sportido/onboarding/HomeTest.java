/*
 * Tests Home's footer tabs, its drawer items, and the tab a notification's launch extras select.
 * Each test starts from a fresh process with a running backend and a signed-in email. `tab` clicks
 * a footer, waits, and checks which fragment the pager shows. `page` and `collect` gather the
 * visible texts of that fragment. `drawerItem` clicks an item in the drawer's header view and
 * returns the screen it starts.
 */
package com.ss.sportido.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.exploreFeed.HomeFeedFragment;
import com.ss.sportido.activity.feedback.FeedbackFragment;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.joinFeed.HomeGroupsFragment;
import com.ss.sportido.activity.servicesFeed.myBooking.MyServiceActivity;
import com.ss.sportido.activity.servicesFeed.servicesBySport.HomeServicesFragment;
import com.ss.sportido.activity.wallet.MyWalletActivity;
import com.ss.sportido.constants.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Home, its tabs and drawer, and the redirects a notification carries into it. */
@RunWith(AppRunner.class)
@Config(qualifiers = "h3000dp")
public class HomeTest {

    private final AppDriver driver = new AppDriver();
    private final Steps steps = new Steps(driver);

    @Before
    public void setUp() throws Exception {
        Steps.freshProcess();
        driver.startBackend();
        AppDriver.grantPermissions();
        new UserPreferences(RuntimeEnvironment.getApplication()).setUserEmail("asha@example.com");
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** The tab page on screen: its fragment and the texts it shows. */
    private static Fragment page(Activity home, List<String> texts) {
        // `instantiateItem` at the current index returns the fragment already on screen, and its
        // view is walked for texts.
        ViewPager pager = home.findViewById(R.id.viewpager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        View root = page.getView();
        // Texts are added to the caller's list, so a list passed in several times accumulates
        // them.
        collect(root, texts);
        return page;
    }

    /**
     * Depth-first and in view order; an invisible or gone view is skipped together with all its
     * children.
     */
    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof android.widget.TextView) out.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    private static List<String> tab(Activity home, int footer, Class<?> fragment) {
        home.findViewById(footer).performClick();
        // Waits for the tab to load, then drains any screens it started so they aren't taken for a
        // later step.
        AppDriver.settle(2000);
        while (AppDriver.nextStarted(200) != null) ;
        List<String> texts = new ArrayList<>();
        assertEquals(fragment, page(home, texts).getClass());
        return texts;
    }

    private Activity drawerItem(Activity home, int item) throws Exception {
        ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(item).performClick();
        Activity opened = steps.open();
        // Waits for the opened screen to load its data before it is checked.
        AppDriver.settle(1500);
        return opened;
    }

    @Test
    public void tabsAndDrawerOpenWithTheirFirstLoad() throws Exception {
        Activity home = driver.next(driver.follow(AppDriver.launcherIntent()), 8000);
        assertEquals(HomeActivity.class, home.getClass());
        // The explore tab is clicked last, after three others, so it has to come back correctly
        // from another tab.
        assertTrue(tab(home, R.id.player_rl, HomeGroupsFragment.class).contains("We have 2 Available groups near you:"));
        assertTrue(tab(home, R.id.float_rl, HomeServicesFragment.class).contains("Smash Arena"));
        tab(home, R.id.account_rl, FeedbackFragment.class);
        assertTrue(tab(home, R.id.explore_rl, HomeFeedFragment.class).contains("Arjun Das is playing"));

        home.findViewById(R.id.drawerImgBtn).performClick();
        AppDriver.settle(500);
        // The drawer slides open only as it is drawn (computeScroll), which Robolectric doesn't do;
        // its items are the header views that HomeActivity wires.
        Activity bookings = drawerItem(home, R.id.rl_my_bookings);
        assertEquals(MyServiceActivity.class, bookings.getClass());
        Steps.shows(bookings, "Indiranagar Turf Park", "Confirmed");
        Activity wallet = drawerItem(home, R.id.rl_my_wallet);
        assertEquals(MyWalletActivity.class, wallet.getClass());
        Steps.shows(wallet, "₹ 500");
    }

    @Test
    public void notificationExtrasRedirectFromHome() throws Exception {
        // The launcher intent carries the notification's extras, noti_type feed_groups and
        // sport_id 2, so Home should open on the groups tab.
        Intent push = AppDriver.launcherIntent().putExtra("noti_type", "feed_groups").putExtra("sport_id", "2");
        Activity home = driver.next(driver.follow(push), 8000);
        AppDriver.settle(1000);
        List<String> texts = new ArrayList<>();
        assertEquals(HomeGroupsFragment.class, page(home, texts).getClass());
    }
}
