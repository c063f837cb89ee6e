package com.ss.sportido;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Store;
import io.branch.referral.Branch;

/** Drives the app as Android would under Robolectric: the backend stand-in, launches, and what each screen shows. */
public class AppDriver {

    public BackendServer backend;

    private static boolean androidHttp;
    private static int port;

    /** Starts the backend stand-in on a free port and points the app's setting at it. */
    public BackendServer startBackend() throws Exception {
        if (!androidHttp) {
            // Libraries that pick their platform by the VM's name (Retrofit delivers callbacks on
            // the main thread on Android) see the one a device reports.
            System.setProperty("java.vm.name", "Dalvik");
            // java.net.URL opens Android's own HTTP stack, as on a device (the JDK's refuses a POST
            // body after setDoOutput(false), Android's sends it).
            androidHttp = true;
            java.net.URL.setURLStreamHandlerFactory(protocol -> "http".equals(protocol) ? new com.android.okhttp.HttpHandler() : null);
        }
        // A device without Play's advertising-id service: the SDKs' look-ups of it end at once.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        backend = new BackendServer(Store.seeded());
        // One port for the JVM: the app's Retrofit client keeps the address it was first built with.
        System.setProperty("sportido.backend", backend.start(port));
        port = Integer.parseInt(System.getProperty("sportido.backend").replaceAll(".*:", ""));
        return backend;
    }

    /** The permissions that the manifest asks for, granted as a user would at their prompts. */
    public static void grantPermissions() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        Shadows.shadowOf(app).grantPermissions(asked);
    }

    public void stop() {
        if (backend != null) backend.stop();
        System.clearProperty("sportido.backend");
        // The next test is a fresh start of the app's process, where Branch's SDK starts anew.
        ReflectionHelpers.callStaticMethod(Branch.class, "shutDown");
    }

    public static Intent launcherIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle(500);
        return controller.get();
    }

    /** Runs the main looper for about the given time of the app's clock, letting background threads work. */
    public static void settle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (up to the given app time) for the app to start another activity, and returns its intent. */
    public static Intent nextStarted(long millis) {
        for (long t = 0; t < millis; t += 100) {
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            settle(100);
        }
        return null;
    }

    /** Launches the activity that an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public Activity follow(Intent intent) throws ClassNotFoundException {
        if (intent.getComponent() == null) {
            android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) {
                System.out.println("== (outside the app) " + intent);
                return null;
            }
            intent = new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /**
     * The screen that the current one leads to, as a user waiting on it would see: each activity it
     * starts is launched; one started for a result runs until it finishes, and its result goes back
     * to the caller. Null when nothing more is started within the given app time.
     */
    public Activity next(Activity current, long millis) throws ClassNotFoundException {
        Intent started = nextStarted(millis);
        if (started == null) return null;
        ShadowActivity.IntentForResult forResult = Shadows.shadowOf(current).getNextStartedActivityForResult();
        Activity child = follow(started);
        if (child == null) return next(current, millis);
        if (forResult == null || forResult.requestCode < 0 || !forResult.intent.filterEquals(started)) return child;
        printScreen(child);
        for (long t = 0; t < millis && !child.isFinishing(); t += 100) settle(100);
        Shadows.shadowOf(current).receiveResult(started, Shadows.shadowOf(child).getResultCode(), Shadows.shadowOf(child).getResultIntent());
        settle(500);
        return next(current, millis);
    }

    public static void printScreen(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        for (String text : visibleText(activity)) System.out.println("   " + text);
    }

    public static List<String> visibleText(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** Swipes each list on the screen on by half its length, as a user looking for a row below the fold; false when none moved. */
    public static boolean swipeLists(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        boolean moved = false;
        if (view instanceof androidx.recyclerview.widget.RecyclerView && view.getHeight() > 0 && view.getWidth() > 0) {
            if (view.canScrollVertically(1)) {
                view.scrollBy(0, view.getHeight() / 2);
                moved = true;
            } else if (view.canScrollHorizontally(1)) {
                view.scrollBy(view.getWidth() / 2, 0);
                moved = true;
            }
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) moved |= swipeLists(((ViewGroup) view).getChildAt(i));
        if (moved) settle(100);
        return moved;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
}
