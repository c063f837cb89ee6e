package com.ss.sportido.onboarding;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ss.sportido.AppDriver;
import com.ss.sportido.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ActivityReflector;
import org.robolectric.util.reflector.Reflector;
import org.robolectric.shadows.ShadowToast;

/** What a user does on these screens, and what Android does beside (started services run). */
public class Steps {

    private final AppDriver driver;

    public Steps(AppDriver driver) {
        this.driver = driver;
    }

    /**
     * Each test is a new start of the app, but Robolectric keeps the app's static state between
     * tests in one run: empty the process-wide caches (DataConstants, the sport picker's lists)
     * and clear the location-change flags, as a new process has them.
     */
    public static void freshProcess() throws IllegalAccessException {
        for (java.lang.reflect.Field f : com.ss.sportido.constants.DataConstants.class.getFields()) {
            if (!java.lang.reflect.Modifier.isStatic(f.getModifiers()) || java.lang.reflect.Modifier.isFinal(f.getModifiers())) continue;
            if (f.get(null) instanceof java.util.List) ((java.util.List<?>) f.get(null)).clear();
            else f.set(null, null);
        }
        com.ss.sportido.models.SportModel.setTempSportList(new java.util.ArrayList<>());
        com.ss.sportido.models.SportModel.setFreshSportList(new java.util.ArrayList<>());
        com.ss.sportido.models.SportModel.setList(new java.util.ArrayList<>());
        for (java.lang.reflect.Field f : com.ss.sportido.activity.home.LocationChange.class.getFields()) f.set(null, false);
    }

    /** Launches the next activity the app starts (also one started for a result, which stays open). */
    public Activity open() throws Exception {
        return open(AppDriver.nextStarted(8000));
    }

    /** Launches the first activity of this type the app starts next, passing over others (dialogs it shows on top). */
    public Activity open(Class<? extends Activity> type) throws Exception {
        for (Intent started; (started = AppDriver.nextStarted(3000)) != null; ) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(type.getName())) return open(started);
            forResult(started);
        }
        throw new AssertionError("no " + type.getSimpleName() + " started");
    }

    private Activity open(Intent started) throws Exception {
        if (started == null) return null;
        forResult(started);
        return driver.follow(started);
    }

    /** Takes the started-for-a-result record of this start, if it was one, off Robolectric's list. */
    private static void forResult(Intent started) {
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivityForResult();
        if (forResult != null && forResult.intent.filterEquals(started)) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult();
    }

    /**
     * Hands a finished child's result back to the activity that started it, which was covered
     * meanwhile: it stops, restarts, gets the result and resumes, as on Android.
     */
    public static void back(Activity parent, Activity child) {
        ActivityReflector lifecycle = Reflector.reflector(ActivityReflector.class, parent);
        lifecycle.performPause();
        lifecycle.performStop(false, "covered");
        lifecycle.performRestart(true);
        Shadows.shadowOf(parent).receiveResult(child.getIntent(), Shadows.shadowOf(child).getResultCode(), Shadows.shadowOf(child).getResultIntent());
        if (!parent.isFinishing()) lifecycle.performResume(false, "back");
        AppDriver.settle(500);
    }

    /** Runs the services the app has started, as Android would, and waits for their work. */
    public static int runServices() {
        int n = 0;
        for (Intent intent; (intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; n++) {
            if (intent.getComponent() == null) continue;   // a library's own, outside the app
            try {
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(type, intent).create().startCommand(0, n + 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            AppDriver.settle(1500);
        }
        return n;
    }

    /** Onboarding's mobile sign-in: the number, then the OTP the stand-in sent; returns {mobile screen, OTP screen}. */
    public Activity[] mobileOtp(Activity onBoarding, String mobile) throws Exception {
        onBoarding.findViewById(R.id.mobile_login_rl).performClick();
        Activity check = open();
        type(check, R.id.et_mobile_number, mobile);
        check.findViewById(R.id.tv_proceed).performClick();
        Activity otp = open();
        enterOtp(otp, sentOtp(mobile));
        return new Activity[]{check, otp};
    }

    public String sentOtp(String to) {
        JsonObject otps = driver.backend.store.root.getAsJsonObject("otps");
        return otps == null || !otps.has(to) ? null : otps.get(to).getAsString();
    }

    public static void enterOtp(Activity otp, String code) {
        int[] ids = {R.id.et_otp_code1, R.id.et_otp_code2, R.id.et_otp_code3, R.id.et_otp_code4};
        for (int i = 0; i < 4; i++) type(otp, ids[i], code.substring(i, i + 1));
        otp.findViewById(R.id.tv_submit).performClick();
        AppDriver.settle(1500);
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Fails unless the screen shows each of these texts. */
    public static void shows(Activity a, String... texts) {
        java.util.List<String> seen = AppDriver.visibleText(a);
        if (!seen.containsAll(java.util.Arrays.asList(texts)))
            throw new AssertionError(a.getClass().getSimpleName() + " shows " + seen + ", not all of " + java.util.Arrays.toString(texts));
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A device location fix, as the GPS would report. */
    public static void gpsAt(Activity a, double lat, double lng) {
        android.location.Location fix = new android.location.Location("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf((android.location.LocationManager) a.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** The list row (a RecyclerView child) showing this text. */
    public static View row(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no row " + text + " in " + AppDriver.visibleText(a));
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
