package com.ss.sportido.venues;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.constants.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
public class ScratchTest {
    @Test
    public void explore() throws Exception {
        Flow f = new Flow();
        f.driver.startBackend();
        AppDriver.grantPermissions();
        new UserPreferences(RuntimeEnvironment.getApplication()).setUserEmail("asha@example.com");
        android.content.Intent push = AppDriver.launcherIntent().putExtra("fitnesstrainer", "1");
        f.driver.next(f.driver.follow(push), 8000);
        Activity fq = f.open();
        AppDriver.printScreen(fq);
        fq.findViewById(R.id.next_txt).performClick();
        for (int step = 2; step <= 8; step++) {
            ListView lv = fq.findViewById(R.id.selection_list);
            lv.getChildAt(0).findViewById(R.id.answerText).performClick();
            AppDriver.settle(200);
            fq.findViewById(R.id.next_txt).performClick();
            AppDriver.settle(200);
            System.out.println("STEP " + step + " " + Flow.toast());
        }
        AppDriver.printScreen(fq);
        fq.findViewById(R.id.date_selection_txt).performClick();
        AppDriver.settle(500);
        android.app.DatePickerDialog d = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.time.LocalDate t = java.time.LocalDate.now().plusDays(2);
        d.updateDate(t.getYear(), t.getMonthValue() - 1, t.getDayOfMonth());
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle(300);
        ((android.widget.EditText) fq.findViewById(R.id.mobile_et)).setText("9000000001");
        fq.findViewById(R.id.next_txt).performClick();
        AppDriver.settle(300);
        AppDriver.printScreen(fq);
        fq.findViewById(R.id.location_selection_txt).performClick();
        Activity loc = f.open();
        AppDriver.printScreen(loc);
        f.driver.stop();
    }
}
