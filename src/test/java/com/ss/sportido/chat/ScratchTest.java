package com.ss.sportido.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.fcm.OneSignalNotificationOpenedHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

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
        new com.ss.sportido.constants.UserPreferences(RuntimeEnvironment.getApplication()).setUserEmail("asha@example.com");
        OSNotificationOpenResult tap = new OSNotificationOpenResult();
        tap.notification = new OSNotification();
        tap.notification.payload = new OSNotificationPayload();
        tap.notification.payload.additionalData = new JSONObject().put("noti_type", "group_suggestion");
        tap.action = new OSNotificationAction();
        tap.action.type = OSNotificationAction.ActionType.Opened;
        new OneSignalNotificationOpenedHandler(RuntimeEnvironment.getApplication()).notificationOpened(tap);
        HomeActivity home = users.signIn("asha@example.com", AppDriver.nextStarted(1000));
        Activity sugg = users.open(home);
        AppDriver.settle(1000);
        ChatUsers.row(sugg, "HSR Smashers").findViewById(R.id.txt_join_group).performClick();
        AppDriver.settle(1000);
        System.out.println("TEAM2 " + driver.backend.store.find("teams", "id", "2"));
        dump(sugg.getWindow().getDecorView(), "");
        ChatUsers.click(sugg, "HSR Smashers");
        Activity landing = users.open(sugg);
        AppDriver.settle(1000);
        dump(landing.getWindow().getDecorView(), "");
        users.signOut(home);
        Intent fcmTap = AppDriver.launcherIntent().putExtra("noti_type", "group_landing").putExtra("group_id", "2");
        home = users.signIn("meera@example.com", fcmTap);
        landing = users.open(home);
        AppDriver.settle(1000);
        dump(landing.getWindow().getDecorView(), "");
        java.util.Map<String,String> pp = new java.util.HashMap<>(); pp.put("player_id","3"); pp.put("group_id","2");
        System.out.println("ANSWER " + driver.backend.route("/v4/group/landing").answer(pp, driver.backend.store));
        System.out.println("MODEL " + new com.google.gson.Gson().toJson(landing.getClass().getDeclaredField("groupModel")));
        landing.findViewById(R.id.tv_pending_request_view).performClick();
        Activity pending = users.open(landing);
        AppDriver.settle(1000);
        dump(pending.getWindow().getDecorView(), "");
        driver.stop();
    }
}
