package com.ss.sportido.groups;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class ScratchTest {
    @org.junit.Ignore @Test
    public void mine() throws Exception {
        AppDriver driver = new AppDriver();
        Flow.backend(driver);
        HomeActivity home = Flow.home(driver, "asha@example.com");
        Flow.groupsTab(home);
        RecyclerView rv = (RecyclerView) Flow.views(home.getWindow().getDecorView(), R.id.rv_upcoming_groups).get(0);
        Flow.row(rv, 0).findViewById(R.id.card_ll).performClick();
        Activity landing = Flow.open(5000);
        AppDriver.settle(1000);
        AppDriver.printScreen(landing);
        for (int id : new int[]{R.id.rv_going_people, R.id.rv_faq, R.id.rv_sessions, R.id.rv_features, R.id.rv_other_groups})
            for (View v : Flow.views(landing.getWindow().getDecorView(), id)) System.out.println("LIST " + landing.getResources().getResourceEntryName(id) + " " + Flow.rows((RecyclerView) v));
        landing.finish();
        home.findViewById(R.id.rl_my_groups).performClick();
        Activity my = Flow.open(5000);
        AppDriver.settle(1000);
        AppDriver.printScreen(my);
        RecyclerView groups = my.findViewById(R.id.rv_groups);
        System.out.println("MYROWS " + Flow.rows(groups));
        Flow.row(groups, 0).findViewById(R.id.card_ll).performClick();
        Activity ml = Flow.open(5000);

        AppDriver.settle(1000);
        AppDriver.printScreen(ml);
        RecyclerView sessions = ml.findViewById(R.id.rv_sessions);
        System.out.println("SESS " + Flow.rows(sessions));
        Flow.row(sessions, 0).findViewById(R.id.img_accept).performClick();
        AppDriver.settle(1500);
        System.out.println("SESS2 " + Flow.rows(sessions));
        Flow.row(sessions, 1).findViewById(R.id.img_reject).performClick();
        AppDriver.settle(1500);
        System.out.println("SESS3 " + Flow.rows(sessions));
        ml.findViewById(R.id.tv_session_view_all).performClick();
        Activity all = Flow.open(3000);
        AppDriver.settle(1000);
        AppDriver.printScreen(all);
        System.out.println("UP " + Flow.rows(all.findViewById(R.id.rv_upcoming_sessions)));
        System.out.println("PAST " + Flow.rows(all.findViewById(R.id.rv_past_sessions)));
        all.finish();
        ml.findViewById(R.id.img_more).performClick();
        AppDriver.settle(300);
        Flow.popupItem("View transaction");
        Activity tx = Flow.open(3000);
        AppDriver.settle(500);
        AppDriver.printScreen(tx);
        System.out.println("TX " + Flow.rows(tx.findViewById(R.id.rv_transactions)));
        driver.stop();
    }

    @Test
    public void explore() throws Exception {
        AppDriver driver = new AppDriver();
        Flow.backend(driver);
        HomeActivity home = Flow.home(driver, "asha@example.com");
        Flow.groupsTab(home);
        RecyclerView rv = (RecyclerView) Flow.views(home.getWindow().getDecorView(), R.id.rv_upcoming_groups).get(0);
        System.out.println("ROWS " + Flow.rows(rv));
        Flow.row(rv, 1).findViewById(R.id.card_ll).performClick();
        Activity landing = Flow.open(5000);
        AppDriver.settle(1000);
        AppDriver.printScreen(landing);
        landing.findViewById(R.id.tv_join_group_sticky).performClick();
        AppDriver.settle(1000);
        Activity pk = Flow.open(5000);
        AppDriver.settle(1000);
        AppDriver.printScreen(pk);
        pk.findViewById(R.id.rl_book_session).performClick();
        Activity dates = Flow.open(5000);
        AppDriver.settle(1000);
        AppDriver.printScreen(dates);
        Activity co = Flow.open(3000);
        AppDriver.printScreen(co);
        co.findViewById(R.id.wallet_chkBox).performClick();
        AppDriver.settle(300);
        AppDriver.printScreen(co);
        co.findViewById(R.id.pay_now_ll).performClick();
        Activity via = Flow.open(3000);
        AppDriver.printScreen(via);
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.pm.PackageInfo pi = org.robolectric.Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        if (pi.applicationInfo.metaData == null) pi.applicationInfo.metaData = new android.os.Bundle();
        pi.applicationInfo.metaData.putString("com.razorpay.ApiKey", "rzp_test_standin");
        via.findViewById(R.id.rl_pay_upi).performClick();
        Flow.result(co, via);
        AppDriver.settle(3000);
        Activity after = Flow.open(5000);
        if (after != null) AppDriver.printScreen(after);
        if (after != null) { after.onBackPressed(); AppDriver.settle(2000); System.out.println("RZP finishing " + after.isFinishing());
          if (!after.isFinishing()) { Activity d = Flow.open(2000); System.out.println("D " + d); }
          if (after.isFinishing()) { org.robolectric.Shadows.shadowOf(co).receiveResult(after.getIntent(), org.robolectric.Shadows.shadowOf(after).getResultCode(), org.robolectric.Shadows.shadowOf(after).getResultIntent()); AppDriver.settle(2000); }
        }
        after = Flow.open(5000);
        if (after != null) AppDriver.printScreen(after);
        System.out.println("STORE " + driver.backend.store.root.get("orders"));
        driver.stop();
    }
}
