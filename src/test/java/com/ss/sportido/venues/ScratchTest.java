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
        Activity home = f.home();
        home.findViewById(R.id.rl_my_bookings).performClick();
        Activity my = f.open();
        AppDriver.settle(2000);
        Flow.dump(my.getWindow().getDecorView(), "");
        f.driver.stop();
    }
}
