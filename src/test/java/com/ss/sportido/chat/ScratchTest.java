package com.ss.sportido.chat;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class ScratchTest {
    static void dump(View v, String ind) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        if (v.getVisibility() != View.VISIBLE) return;
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + t + (v.hasOnClickListeners() ? " [click]" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }
    @Test
    public void explore() throws Exception {
        AppDriver driver = new AppDriver();
        driver.startBackend();
        AppDriver.grantPermissions();
        ChatUsers users = new ChatUsers(driver);
        HomeActivity home = users.signIn("asha@example.com");
        AppDriver.settle(2000);
        dump(home.getWindow().getDecorView(), "");
        driver.stop();
    }
}
