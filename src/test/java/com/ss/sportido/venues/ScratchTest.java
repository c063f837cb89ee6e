package com.ss.sportido.venues;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class ScratchTest {
    @Test
    public void explore() throws Exception {
        Flow f = new Flow();
        Activity home = f.bookTab();
        RecyclerView rv = f.venueList(home, 0);
        rv.getChildAt(0).findViewById(R.id.card_ll).performClick();
        Activity landing = f.open();
        landing.findViewById(R.id.book_now_tv).performClick();
        Activity pk = f.open();
        android.widget.ListView lv = pk.findViewById(R.id.common_listView);
        lv.getChildAt(1).findViewById(R.id.book_now).performClick();
        Activity slots = f.open();
        Flow.tap(Flow.all(slots.getWindow().getDecorView(), R.id.txt_inventory_price).get(15));
        slots.findViewById(R.id.next_rl).performClick();
        Activity info = f.open();
        Activity co = f.open();
        AppDriver.printScreen(co);
        co.findViewById(R.id.pay_now_ll).performClick();
        Activity via = f.open();
        AppDriver.printScreen(via);
        via.findViewById(R.id.rl_pay_upi).performClick();
        AppDriver.settle(1000);
        f.back(co, via, f.last);
        AppDriver.settle(2000);
        Activity rz = f.open();
        System.out.println("RZ " + rz + " " + f.last);
        if (rz != null) AppDriver.printScreen(rz);
        Activity rz2 = f.open();
        System.out.println("RZ2 " + rz2 + " " + f.last);
        f.driver.stop();
    }
}
