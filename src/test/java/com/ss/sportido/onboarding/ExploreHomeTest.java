package com.ss.sportido.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.constants.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(AppRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h3000dp")
public class ExploreHomeTest {
    AppDriver driver = new AppDriver();

    void opens(Activity home, int id, String name) throws Exception {
        View v = home.findViewById(id);
        if (v == null) v = ((com.google.android.material.navigation.NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(id);
        v.performClick();
        AppDriver.settle(300);
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult();
        System.out.println("### " + name + " -> " + (started == null ? null : started.getComponent()));
        if (started == null) return;
        try {
            Activity a = driver.follow(started);
            AppDriver.settle(2000);
            java.util.List<String> t = AppDriver.visibleText(a);
            System.out.println("    " + t.subList(0, Math.min(12, t.size())));
            a.finish();
        } catch (Throwable e) {
            System.out.println("    FAILED " + e);
        }
        while (AppDriver.nextStarted(200) != null) ;
    }

    static void dump(View v, java.util.List<String> out, String ind) {
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        System.out.println(ind + v.getClass().getSimpleName() + (v.getId() > 0 ? "#" + v.getResources().getResourceEntryName(v.getId()) : "") + (v.getVisibility() == 0 ? "" : " [" + v.getVisibility() + "]") + " " + v.getWidth() + "x" + v.getHeight() + t);
        if (v instanceof android.view.ViewGroup && ind.length() < 30)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), out, ind + "  ");
    }

    @Test
    public void explore() throws Exception {
        driver.startBackend();
        AppDriver.grantPermissions();
        new UserPreferences(RuntimeEnvironment.getApplication()).setUserEmail("asha@example.com");
        Activity home = driver.next(driver.follow(AppDriver.launcherIntent()), 8000);
        AppDriver.settle(3000);
        AppDriver.printScreen(home);
        while (AppDriver.nextStarted(500) != null) ;
        for (int id : new int[]{R.id.player_rl, R.id.float_rl, R.id.account_rl, R.id.explore_rl}) {
            home.findViewById(id).performClick();
            AppDriver.settle(3000);
            System.out.println("### tab " + home.getResources().getResourceEntryName(id) + " page " + ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
            androidx.viewpager.widget.ViewPager vp = home.findViewById(R.id.viewpager);
            Object f = vp.getAdapter().instantiateItem(vp, vp.getCurrentItem());
            System.out.println("   fragment " + f.getClass().getSimpleName());
            java.util.List<String> out = new java.util.ArrayList<>();
            dump(((androidx.fragment.app.Fragment) f).getView(), out, "");
            while (AppDriver.nextStarted(300) != null) ;
        }
        home.findViewById(R.id.drawerImgBtn).performClick();
        AppDriver.settle(500);
        int[] ids = {R.id.rl_my_bookings, R.id.rl_my_events, R.id.rl_my_friends, R.id.rl_my_groups, R.id.rl_my_sports, R.id.rl_my_wallet,
                R.id.rl_write_to_us, R.id.rl_register_venue, R.id.rl_invite_friends, R.id.playerImage, R.id.profile_view_txtV, R.id.sign_out_txt,
                R.id.notifButton, R.id.searchButton, R.id.settingButton, R.id.messageButton};
        if (false) for (int id : ids) opens(home, id, home.getResources().getResourceEntryName(id));
        driver.stop();
    }
}
