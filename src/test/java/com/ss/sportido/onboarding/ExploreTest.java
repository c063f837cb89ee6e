package com.ss.sportido.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(AppRunner.class)
public class ExploreTest {
    AppDriver driver = new AppDriver();

    Activity open() throws Exception {
        Intent started = AppDriver.nextStarted(8000);
        if (started == null) return null;
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult();
        Activity a = driver.follow(started);
        AppDriver.printScreen(a);
        return a;
    }

    @Test
    public void explore() throws Exception {
        driver.startBackend();
        AppDriver.grantPermissions();
        Activity ob = driver.next(driver.follow(AppDriver.launcherIntent()), 8000);
        AppDriver.printScreen(ob);
        ob.findViewById(R.id.mobile_login_rl).performClick();
        Activity check = open();
        ((EditText) check.findViewById(R.id.et_mobile_number)).setText("9876543210");
        check.findViewById(R.id.tv_proceed).performClick();
        Activity otp = open();
        String code = driver.backend.store.root.getAsJsonObject("otps").get("9876543210").getAsString();
        int[] ids = {R.id.et_otp_code1, R.id.et_otp_code2, R.id.et_otp_code3, R.id.et_otp_code4};
        for (int i = 0; i < 4; i++) ((EditText) otp.findViewById(ids[i])).setText(code.substring(i, i + 1));
        otp.findViewById(R.id.tv_submit).performClick();
        AppDriver.settle(2000);
        System.out.println("otp finishing " + otp.isFinishing() + " result " + Shadows.shadowOf(otp).getResultCode());
        Shadows.shadowOf(check).receiveResult(otp.getIntent(), Shadows.shadowOf(otp).getResultCode(), Shadows.shadowOf(otp).getResultIntent());
        Activity signUp = open();
        ((EditText) signUp.findViewById(R.id.name_et)).setText("Tara Menon");
        ((EditText) signUp.findViewById(R.id.mailNew_et)).setText("tara@example.com");
        signUp.findViewById(R.id.next_tv).performClick();
        Activity next = driver.next(signUp, 8000);
        AppDriver.printScreen(next);
        driver.stop();
    }
}
