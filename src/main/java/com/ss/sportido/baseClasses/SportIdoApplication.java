/*
 * Starts the app-wide services once per process. It installs multidex, stores the application
 * context and instance in static fields, and then sets up Branch, Facebook auto-logging,
 * AppsFlyer, MoEngage and OneSignal on the main thread. It starts the chat SDK only for a
 * signed-in user whose chat user was saved earlier, then fetches the analytics handles on a
 * background task. Other code reads the static fields, and these stay null until onCreate, or the
 * background task, has assigned them.
 */
package com.ss.sportido.baseClasses;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.appsflyer.AppsFlyerLib;
import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.moengage.core.MoEngage;
import com.onesignal.OneSignal;
import com.ss.sportido.R;
import com.ss.sportido.apiConnections.BranchRemote;
import com.ss.sportido.fcm.OneSignalNotificationOpenedHandler;
import com.ss.sportido.fcm.OneSignalNotificationReceivedHandler;

import io.branch.referral.Branch;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.ixnoto.android.core.ChatManager;
import org.ixnoto.android.core.users.models.IChatUser;
import org.ixnoto.android.ui.ChatUI;
import org.ixnoto.android.ui.messages.listeners.OnMessageClickListener;
import org.ixnoto.android.utils.IOUtils;


public class SportIdoApplication extends Application {

    /**
     * Uses the fully qualified class name, so chat start-up log lines show the whole package path.
     */
    private static final String TAG = SportIdoApplication.class.getName();

    /**
     * Holds the application context, assigned in onCreate, so getContext returns null if it is
     * called before the application is created.
     */
    private static Context context;
    public static String mDeviceUidKey;
    /**
     * Assigned on the StartAll background thread, so this and the next two handles may still be
     * null just after onCreate returns.
     */
    public static FirebaseAnalytics mFireBaseAnalytics;
    public static AppEventsLogger mFacebookEventLogger;
    public static CleverTapAPI cleverTap;

    /**
     * Used as the Context for reading the saved chat user and for the chat UI, so it must be set
     * before initChatSDK runs.
     */
    private static SportIdoApplication instance;

    static {
        // Runs once when the class loads, before any activity inflates layouts, so AppCompat can
        // load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static Context getContext() {
        return context;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done in attachBaseContext so classes in secondary dex files can load before onCreate
        // touches the SDK classes.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // Registered first, so CleverTap sees activity lifecycle events from the very first
        // activity onward.
        ActivityLifecycleCallback.register(this);
        super.onCreate();
        // Must be assigned before the Branch setup, the OneSignal opened handler and StartAll,
        // because all three read it.
        context = getApplicationContext();
        instance = this;
        // Branch logging for debugging
        Branch.getAutoInstance(context);
        Branch.enableLogging();
        // With the backend setting, Branch's link service is the one on this machine too.
        Branch.getInstance().setBranchRemoteInterface(new BranchRemote(context));
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        // Reads the live device UID key from string resources into a static field for use
        // elsewhere.
        mDeviceUidKey = getString(R.string.device_uid_key_live);
        AppsFlyerLib.getInstance().start(this, "APPSFLYER_DEV_KEY_PLACEHOLDER");

        MoEngage moEngage = new MoEngage.Builder(this, "MOENGAGE_APP_ID_PLACEHOLDER")
                .build();
        // initialize MoEngage
        MoEngage.initialise(moEngage);

        // Shows a system notification even while the app is in the foreground, unsubscribes the
        // device when the user turns notifications off, and routes received and opened
        // notifications to the two handlers.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .setNotificationReceivedHandler(new OneSignalNotificationReceivedHandler())
                .setNotificationOpenedHandler(new OneSignalNotificationOpenedHandler(context))
                .init();

        // Runs synchronously on the main thread, after instance is set, because the chat start-up
        // reads instance.
        initChatSDK();

        // Starts the handle lookups on an AsyncTask, so onCreate returns without waiting for them.
        new StartAll().execute();

    }


    /**
     * Computes a SHA digest of each signing certificate of this package, Base64-encodes it and
     * logs it under "KeyHash:"; if either exception is thrown, nothing is logged.
     */
    public void printHashKey() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.ss.sportido",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String key = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.d("KeyHash:", key);
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    public void initChatSDK() {

        // obtaining the firebase database instance
        FirebaseDatabase database = FirebaseDatabase.getInstance();

        // setting firebase persistence enabled in order to synchronize data when offline
        database.setPersistenceEnabled(true);

        // building the configuration to start the Chat SDK
        // the firebase app you are going to connect with
        ChatManager.Configuration chatConfiguration = new ChatManager.Configuration.Builder(
                this.getString(R.string.chat_firebase_appId))
                .firebaseUrl(getString(R.string.chat_firebase_url))
                .storageBucket(getString(R.string.chat_firebase_storage_bucket))
                .build();


        // check if the user is logged
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {

            // retrieving the IChatUser from file
            // the file in which the serialized IChatUser is saved
            IChatUser iChatUser = (IChatUser) IOUtils.getObjectFromFile(instance, "_SERIALIZED_CHAT_CONFIGURATION_LOGGED_USER");
            // The chat starts only when a Firebase user is signed in and a chat user could be read
            // back from the file; otherwise one of the two warnings is logged and no chat state is
            // created.
            if (iChatUser != null) {

                // the chat manager needs to be started with the IChatUser when the user is logged in
                ChatManager.start(this, chatConfiguration, iChatUser);
                Log.i(TAG, "chat has been initialized with success");

                // init Chat21 UI
                ChatUI chatUI = ChatUI.getInstance();
                chatUI.setContext(instance);
                chatUI.enableGroups(true);

                // initialize the contacts synchronizer
                ChatManager.getInstance().initContactsSyncronizer();

                // connecting the conversation handler
                if (ChatManager.getInstance().getConversationsHandler() != null) {
                    // The conversations handler can be null after start, so connect is called only
                    // when one exists.
                    ChatManager.getInstance().getConversationsHandler().connect();
                }

                // setting up a custom onMessageClickListener to listen at messages click actions
                chatUI.setOnMessageClickListener(new OnMessageClickListener() {
                    @Override
                    public void onMessageLinkClick(TextView textView, ClickableSpan span) {

                        // Opens the clicked link's URL in whichever app handles ACTION_VIEW for
                        // it.
                        Uri url = Uri.parse(((URLSpan) span).getURL());
                        Intent intent = new Intent(Intent.ACTION_VIEW, url);
                        // The flag is needed because startActivity is called on the Application,
                        // which has no task of its own.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });

            } else {

                Log.w(TAG, "chat can't be initialized because iChatUser is null");
            }

        } else {

            Log.w(TAG, "chat can't be initialized because chatUser is null");
        }
    }

    /**
     * Fetches the Firebase Analytics, Facebook event logger and CleverTap handles off the main
     * thread, then passes the CleverTap attribution ID to AppsFlyer.
     */
    private class StartAll extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            // Obtain the FirebaseAnalytics instance.
            mFireBaseAnalytics = FirebaseAnalytics.getInstance(context);
            mFacebookEventLogger = AppEventsLogger.newLogger(context);

            try {
                // If this lookup throws, cleverTap stays unset and AppsFlyer receives no customer
                // ID, because the exception is silently caught.
                cleverTap = CleverTapAPI.getDefaultInstance(context);
                String customerId = cleverTap.getCleverTapAttributionIdentifier();

                // Gives AppsFlyer the CleverTap attribution ID as the customer user ID, so both
                // SDKs report the same ID for this install.
                AppsFlyerLib.getInstance().setCustomerUserId(customerId);
            } catch (Exception e) {
            }

            return null;
        }
    }


}
