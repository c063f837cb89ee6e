package com.ss.sportido.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.AppDriver;
import com.ss.sportido.R;
import com.ss.sportido.activity.dialogActivity.BookFirstTimeDialogActivity;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.backThreadServices.FirebaseUuidPushService;
import com.ss.sportido.constants.UserPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Players of the seed using the app one after another: signing in and out, and the clicks they make. */
class ChatUsers {

    private final AppDriver driver;
    private final Map<Activity, Intent> requests = new HashMap<>();

    ChatUsers(AppDriver driver) {
        this.driver = driver;
    }

    /**
     * Launches the app (with a tapped notification's extras, if any) as the signed-in player with
     * this email and returns the home screen, with the chat signed in. The push-id service the app
     * starts runs as Android would run it.
     */
    HomeActivity signIn(String email, Intent launch) throws Exception {
        new UserPreferences(RuntimeEnvironment.getApplication()).setUserEmail(email);
        Activity home = driver.next(driver.follow(launch), 8000);
        assertNotNull(home);
        assertEquals(HomeActivity.class, home.getClass());
        runStartedServices();
        return (HomeActivity) home;
    }

    HomeActivity signIn(String email) throws Exception {
        return signIn(email, AppDriver.launcherIntent());
    }

    /** The drawer's sign-out, confirmed. */
    void signOut(HomeActivity home) throws Exception {
        home.findViewById(R.id.sign_out_txt).performClick();
        Activity alert = open(home);
        alert.findViewById(R.id.switch_txt).performClick();
        returnResult(home, alert);
    }

    /**
     * The chat list from home's message button. A player's first tap opens the support player's
     * chat, which the chat doesn't know (no such player signed in to it), so the user goes back
     * and taps again.
     */
    Activity openChats(HomeActivity home) throws Exception {
        home.findViewById(R.id.messageButton).performClick();
        Activity signUp = open(home);
        if ("FIRST_MESSAGE_CLICKED".equals(signUp.getIntent().getStringExtra("Type"))) {
            signUp.onBackPressed();
            home.findViewById(R.id.messageButton).performClick();
            signUp = open(home);
        }
        return open(signUp);
    }

    /**
     * The next activity the app starts (from the given screen), launched. Home's first-booking
     * offer, which pops up on its own after a while, is closed as a user would close it.
     */
    Activity open(Activity from) throws Exception {
        while (true) {
            Intent started = AppDriver.nextStarted(8000);
            assertNotNull("nothing started", started);
            ShadowActivity.IntentForResult forResult = Shadows.shadowOf(from).peekNextStartedActivityForResult();
            boolean forAResult = forResult != null && forResult.intent.filterEquals(started);
            if (forAResult) Shadows.shadowOf(from).getNextStartedActivityForResult();
            if (started.getComponent() != null && started.getComponent().getClassName().equals(BookFirstTimeDialogActivity.class.getName()))
                continue;
            Activity child = driver.follow(started);
            if (forAResult) requests.put(child, started);
            AppDriver.settle(500);
            return child;
        }
    }

    /** Hands a finished activity's result back to the one that started it for a result. */
    void returnResult(Activity caller, Activity finished) {
        Shadows.shadowOf(caller).receiveResult(requests.remove(finished), Shadows.shadowOf(finished).getResultCode(),
                Shadows.shadowOf(finished).getResultIntent());
        AppDriver.settle(500);
    }

    /** The uid push to the backend is an IntentService; the others the app starts aren't run here. */
    static void runStartedServices() {
        Intent service;
        while ((service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service.getComponent() != null && service.getComponent().getClassName().equals(FirebaseUuidPushService.class.getName()))
                Robolectric.buildIntentService(FirebaseUuidPushService.class, service).handleIntent();
        }
    }

    /** Taps the shown text, or the control its row wires (a list row's own click, a button in it). */
    static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("not shown: " + text, view);
        if (!(view instanceof CompoundButton)) {
            while (!view.hasOnClickListeners() && view.getParent() instanceof View
                    && !(view.getParent() instanceof RecyclerView) && !(view.getParent() instanceof AdapterView))
                view = (View) view.getParent();
            View wired = clickable(view);
            if (wired != null) view = wired;
        }
        view.performClick();
        AppDriver.settle(500);
    }

    /** The list row showing this text. */
    static View row(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("not shown: " + text, view);
        while (!(view.getParent() instanceof RecyclerView) && !(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
        return view;
    }

    /** Picks the item with this title from the popup menu on screen (the app's AndroidX popups). */
    static void choose(String title) {
        android.widget.PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup shown", popup);
        AdapterView<?> list = adapterView(popup.getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof android.view.MenuItem && title.contentEquals(((android.view.MenuItem) item).getTitle())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                AppDriver.settle(500);
                return;
            }
        }
        throw new AssertionError("no item " + title);
    }

    private static AdapterView<?> adapterView(View view) {
        if (view instanceof AdapterView) return (AdapterView<?>) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdapterView<?> found = adapterView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** What the screen shows, each text trimmed. */
    static java.util.List<String> shown(Activity activity) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (String text : AppDriver.visibleText(activity)) out.add(text.trim());
        return out;
    }

    static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }
}
