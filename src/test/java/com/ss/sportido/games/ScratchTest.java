package com.ss.sportido.games;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.constants.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(AppRunner.class)
public class ScratchTest {
    static void dump(View v, String ind) {
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        String id = "";
        try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) {}
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)") + t + (v.hasOnClickListeners() ? " [click]" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void request() throws Exception {
        AppDriver driver = new AppDriver();
        driver.startBackend();
        AppDriver.grantPermissions();
        new UserPreferences(RuntimeEnvironment.getApplication()).setUserEmail("ravi@example.com");
        Activity home = driver.next(driver.follow(AppDriver.launcherIntent()), 8000);
        driver.next(home, 3000);
        home.findViewById(R.id.drawerImgBtn).performClick();
        AppDriver.settle(500);
        home.findViewById(R.id.rl_my_events).performClick();
        Activity my = Screens.open(driver);
        Screens.layout(my);
        my.findViewById(R.id.blankText).performClick();
        Activity create = Screens.open(driver);
        Activity sport = Screens.open(driver);
        Screens.tapRow(sport, "Football");
        Activity create2 = Screens.open(driver);
        Activity form = Screens.open(driver);
        form.findViewById(R.id.event_date).performClick();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 3);
        Screens.pickDateTime(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 18, 0);
        form.findViewById(R.id.next_tv).performClick();
        Activity similar = Screens.open(driver);
        Screens.layout(similar);
        dump(similar.getWindow().getDecorView(), "");
        Screens.row(similar, "Asha Rao").findViewById(R.id.join_tv).performClick();
        Activity dlg = Screens.open(driver);
        ((EditText) dlg.findViewById(R.id.user_detail_editText)).setText("9000000002");
        dlg.findViewById(R.id.save_tv).performClick();
        Screens.returnTo(similar, dlg);
        Activity landing = Screens.open(driver);
        System.out.println(driver.backend.store.root.getAsJsonArray("games").get(3));
        driver.stop();
    }
}
