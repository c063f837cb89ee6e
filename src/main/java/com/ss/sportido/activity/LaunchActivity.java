/*
 * Runs the splash screen and decides where a launching user goes next. On resume it plays a
 * one-shot loading gif, waits two or three seconds, checks the network and, when an email is
 * stored, posts a login request on a background executor; a missing email or a "0" success flag
 * sends the user to onboarding instead. A successful login copies the profile into UserPreferences
 * and shared constants, starts background services, makes sure a chat sign-in exists and opens
 * either the home screen or the sport-picking screen. The loginStarted flag stops onResume from
 * starting a second login, and each failure path clears it so the next resume retries. Branch
 * referral data and an optional location lookup run alongside this flow.
 */
package com.ss.sportido.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.firebase.auth.FirebaseAuth;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.model.AppStatus;
import com.ss.sportido.R;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.location.GPSTracker;
import com.ss.sportido.activity.mySports.SelectSportActivity;
import com.ss.sportido.activity.onBoarding.OnBoardingActivity;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.backThreadServices.DownloadService;
import com.ss.sportido.backThreadServices.FirebaseUuidPushService;
import com.ss.sportido.callbacks.OnConnectionTimeoutListener;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.fcm.notification.MessageService;
import com.ss.sportido.firebasechat.ChatUserModel;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.AnalyticUserProperty;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.SAUtils;
import com.ss.sportido.utilities.Utilities;
import com.ss.sportido.utilities.runnable.ConcurrentExecutor;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.ixnoto.android.core.users.models.IChatUser;
import org.ixnoto.android.utils.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
        This page checks whether users are logged in or not.
        Users are signed in via email and their details are fetched from the backend.
        NetworkCheck is performed and a connection time-out is handled.
 */
public class LaunchActivity extends Activity implements OnConnectionTimeoutListener {
    private static String TAG = "Launch Activity";
    GPSTracker gps;
    /**
     * Extras the activity was launched with, such as notification payload data; when login
     * succeeds they are copied onto the intent for the next screen, so that screen receives them.
     */
    Bundle notificationData = null;
    UserPreferences pref;
    Animation animation_fade_in;
    /**
     * Last fix read by checkLocationSetting; getAddress reads it later on a background thread, so
     * it must be set before that task runs.
     */
    Location current_location;
    /**
     * Request codes tie the permission callback and the settings-resolution result back to the
     * branches in onRequestPermissionsResult and onActivityResult.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 101;
    private static final int LOCATION_SETTING_REQUEST_CODE = 102;
    private ImageView img_gif_loading, smiley;
    private TextView internetIssue_tv;
    private String signIn_url, signIn_value, location_url, location_postValue;
    /**
     * Written by SignInTask on its background thread and read in onPostExecute, so the response is
     * passed between the two phases through this field rather than through the task's return
     * value, which is always null.
     */
    private JSONObject json, sportsJson;
    /**
     * The current user id is appended on every successful login and the whole list is handed to
     * DownloadService, so a repeated login within one instance passes the id more than once.
     */
    private ArrayList<String> userId = new ArrayList<>();
    /**
     * Holds the next-screen intent while the chat sign-in activity runs, so onActivityResult for
     * request 930 can start it afterwards.
     */
    private Intent chatPendingIntent;
    private Branch branch;
    /**
     * Set in onResume before any work starts and cleared by each failure path (no network, failed
     * login, timeout), so a resume during a running login does nothing but a resume after a
     * failure retries.
     */
    private boolean loginStarted;


    /**
     * Only prepares views, the fade-in animation and the saved launch extras; the login itself
     * starts in onResume. The install-or-update status sent to MoEngage comes from comparing the
     * package's first install time with its last update time.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash_screen);
        img_gif_loading = (ImageView) findViewById(R.id.img_gif_loading);
        pref = new UserPreferences(this);
        internetIssue_tv = (TextView) findViewById(R.id.internetErrorMsg);
        smiley = (ImageView) findViewById(R.id.smiley);
        animation_fade_in = AnimationUtils.loadAnimation(LaunchActivity.this, R.anim.fade_in);
        Utilities.ChangeStatusBarWhite(LaunchActivity.this);
        try {
            // A plain launcher start may carry no extras; notificationData then stays null and
            // nothing is forwarded.
            if (getIntent().getExtras() != null) {
                notificationData = getIntent().getExtras();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The two checks are exclusive for a found package, so at most one status is sent. When
        // the package lookup fails, isFirstInstall returns true and INSTALL is reported.
        if (isFirstInstall()) {
            MoEHelper.getInstance(getApplicationContext()).setAppStatus(AppStatus.INSTALL);
        } else if (isInstallFromUpdate()) {
            MoEHelper.getInstance(getApplicationContext()).setAppStatus(AppStatus.UPDATE);
        }
    }


    /*
            This function provide load gif for loading.
     */
    private void goForLogin(final int minusTime) {
        // The second argument caps how many times the animated drawable plays; onResourceReady
        // also sets the loop count to 1, so the gif plays once.
        GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(img_gif_loading, 1);
        Glide.with(this).load(R.raw.splash_gif).listener(new RequestListener<Integer, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                // Returning false leaves failure handling to Glide; loadLogin is reached only from
                // onResourceReady, so nothing here starts the login.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                resource.setLoopCount(1);
                // The login delay begins only once the gif is ready to show, so the gif and the
                // wait run together instead of one after the other.
                loadLogin(minusTime);
                return false;
            }
        }).into(imageViewTarget);
    }

    /*
        This function checks for network and calls for login.
     */
    private void loadLogin(final int minusTime) {

        // With a connection, the login runs minusTime milliseconds later (2000 or 3000 from
        // onResume), and the slow-network snackbar is armed at the same moment.
        if (NetworkCheck.isNetworkAvailable(LaunchActivity.this)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SignInViaEmailCall();
                }
            }, minusTime);
            showSlowNetworkPopup();
        } else {
            // Without a connection, the flag is cleared so the next onResume, for example after
            // the user turns on data and returns, tries again from the gif.
            loginStarted = false;
            internetIssue_tv.setVisibility(View.VISIBLE);
            smiley.setVisibility(View.VISIBLE);
            internetIssue_tv.startAnimation(animation_fade_in);
            smiley.startAnimation(animation_fade_in);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after returning from a permission dialog, the settings dialog or the
        // chat sign-in screen; this guard keeps those returns from starting another login.
        if (loginStarted) {
            return;
        }
        loginStarted = true;
        Uri data = getIntent().getData();
        // Launches that carry a data URI, such as a deep link, get 3000 ms instead of 2000 ms
        // before login, leaving longer for the Branch session started in onStart to deliver its
        // referral data.
        if (data != null) {
            goForLogin(3000);
            Log.d("Launch","OnResumeSlow");

        } else {

            goForLogin(2000);
            Log.d("Launch","OnResumeFast");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The Branch session is started from the launch intent's data URI; results come back
        // through branchReferralInitListener.
        Branch.sessionBuilder(this).withCallback(branchReferralInitListener)
                .withData(getIntent() != null ? getIntent().getData() : null).init();

    }

    @Override
    public void onNewIntent(Intent intent) {

        // The new intent is stored first so that getIntent, used by onResume and Branch, sees the
        // latest link instead of the one the activity was first created with.
        this.setIntent(intent);
        Branch.sessionBuilder(this).withCallback(branchReferralInitListener).reInit();

    }

    private Branch.BranchReferralInitListener branchReferralInitListener = new Branch.BranchReferralInitListener() {
        @Override
        public void onInitFinished(JSONObject jsonObject, BranchError error) {

            if (error == null) {
                try {
                    // A missing or JSON-null referee link is stored as an empty string, so an
                    // earlier stored code is replaced with empty rather than kept.
                    String refereeReferralCode = jsonObject.isNull("Sportido_Referee_Link") ? "" : jsonObject.getString("Sportido_Referee_Link");

                    pref.setReferalCode(refereeReferralCode);
                    pref.setReferralOfferType(jsonObject.isNull("ReferralOfferType") ? "" : jsonObject.getString("ReferralOfferType"));
                    // Only the first non-null Branch payload is kept in the shared constant; later
                    // sessions or re-inits in the same process do not overwrite it.
                    if (DataConstants.shareJsonData == null) {
                        DataConstants.shareJsonData = jsonObject;
                    }
                    Log.d("ReferralResponse",jsonObject+"");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } else {
                Log.d("ReferralError",error.getMessage());
            }

        }

    };


    // Email Sign_IN Api Call

    /*
        This method is used for Login.
     */
    private void SignInViaEmailCall() {

        // A stored email means a user has signed up before; without one there is nothing to log in
        // with and the user goes to onboarding.
        if (pref.getUserEmail() != null) {
            try {
                signIn_url = "https://api.backend.example/player/login";
                // The body is form-encoded: the email is URL-encoded as UTF-8, while the push
                // token is appended as it is stored.
                signIn_value = "email=" + URLEncoder.encode(pref.getUserEmail(), "UTF-8") + "&device_id=" + pref.getUserFcmRefeshToken();
                Log.d(TAG, signIn_url);
                location_url = "https://api.backend.example/add/location";
                Log.d(TAG, location_url);
                Log.d(TAG, "Sign In Sync Task Start");
                // Runs on the shared ConcurrentExecutor instead of the default serial AsyncTask
                // executor, so the request is not queued behind other AsyncTasks.
                new SignInTask().executeOnExecutor(ConcurrentExecutor.getExecutor(),signIn_url);
            } catch (Exception ex) {
                ex.getMessage();
            }
        } else {
            goToSignUpPage();
        }
    }

    // move to signup page

    /*
       * Move to Sign-up page.
     */

    private void goToSignUpPage() {
        // The 500 ms delay gives the splash a short pause before the onboarding screen opens;
        // finish removes the splash from the back stack, so Back does not return to it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(LaunchActivity.this, OnBoardingActivity.class);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(intent);
                finish();
            }
        }, 500);
    }

    /*
       User Sign-In Post Method; posts signIn_value to signIn_url.
     */
    public class SignInTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... uri) {
            try {
                WSMain service = new WSMain();
                // Blocking network call; returns null when no JSON is obtained, which
                // onPostExecute treats as a failed login.
                json = service.getJsonObjectViaPostCall(signIn_value, signIn_url);
                if (json != null) {
                    // Only a success value of "1" fills the preferences; any other value leaves
                    // them as they were. Missing or JSON-null optional keys fall back to fixed
                    // defaults, for example 0 for the counters, "0" for wallet fields and "1" for
                    // gender.
                    if (json.getString("success").equalsIgnoreCase("1")) {

                        // The auth token is stored first, before the other getString calls that
                        // throw on a missing key, so a later failure in this block still leaves
                        // the token set.
                        SAUtils.getInstance().setAuthToken(json.getJSONObject("data").isNull("token") ? "" : json.getJSONObject("data").getString("token"));
                        pref.setUserId(json.getJSONObject("data").getString("id"));
                        pref.setLastLatitude(json.getJSONObject("data").getString("loc_lat"));
                        pref.setLastLongitude(json.getJSONObject("data").getString("loc_longi"));
                        pref.setSelectedLocationName(json.getJSONObject("data").getString("location"));
                        pref.setUpdateMandatory(json.isNull("update") ? "0" : json.getString("update"));

                        pref.setUpdateVersion(json.isNull("version") ? null : json.getString("version"));
                        pref.setUpdateLoginCount(json.isNull("login_count") ? 0 : json.getInt("login_count"));
                        pref.setFriendCounts(json.isNull("friends_count") ? 0 : json.getInt("friends_count"));
                        pref.setEventCounts(json.isNull("event_count") ? 0 : json.getInt("event_count"));
                        pref.setPendingRequests(json.isNull("pending_requests") ? 0 : json.getInt("pending_requests"));
                        pref.setPendingEventRequests(!json.isNull("pending_event_requests") ? json.getInt("pending_event_requests") : 0);
                        pref.setUserRefferalId(json.getJSONObject("data").getString("referral"));
                        pref.setUserName(json.getJSONObject("data").getString("name"));
                        pref.setUserFbId(json.getJSONObject("data").getString("fb_id"));
                        pref.setUserUUId(json.getJSONObject("data").isNull("uid") ? "" : json.getJSONObject("data").getString("uid"));
                        pref.setUserDpImage(!json.getJSONObject("data").isNull("dp_image") ? json.getJSONObject("data").getString("dp_image") : "");
                        pref.setUserCity(json.getJSONObject("data").isNull("city") ? "0" : json.getJSONObject("data").getString("city"));
                        pref.setUserMobile(json.getJSONObject("data").isNull("mobile") ? "0" : json.getJSONObject("data").getString("mobile"));
                        pref.setUserWalletBalance(json.getJSONObject("data").isNull("wallet_balance")? "0" : json.getJSONObject("data").getString("wallet_balance"));
                        pref.setUserWalletLimit(!json.getJSONObject("data").isNull("wallet_limit")?json.getJSONObject("data").getString("wallet_limit") : "0");
                        pref.setUserGender(json.getJSONObject("data").isNull("gender") ? "1" : json.getJSONObject("data").getString("gender"));
                        pref.setUserOfferType(!json.isNull("offer_type") ? json.getString("offer_type") : "1");
                        pref.setUserReferData(json.isNull("refer_data") ? null : json.getJSONObject("refer_data").toString());
                        pref.setExploreAd(json.isNull("explore_ad") ? null : json.getJSONObject("explore_ad").toString());
                        // Computed after fb_id and dp_image are stored because
                        // ImageUrl.getProfilePic reads them back from the preferences.
                        pref.setUserImageLink(ImageUrl.getProfilePic(pref.getUserFbId(), pref.getUserDpImage()));
                        // The user's sports come from "sports", or from "sports_list" when
                        // "sports" is JSON-null; onPostExecute repeats the same choice.
                        DataConstants.feedSportList = DataExchangeWithBackend.getFeedSportsFromJson(json.getJSONObject("data").isNull("sports") ? json.getJSONObject("data").getJSONArray("sports_list") : json.getJSONObject("data").getJSONArray("sports"));
                        pref.setUpdateVisibility(true);
                        // When the profile has no location name, a fixed default latitude,
                        // longitude and name are posted for the player; the response is not
                        // checked and the stored location name stays empty.
                        if (pref.getSelectedLocationName().trim().isEmpty()) {
                            location_postValue = "player_id=" + json.getJSONObject("data").getString("id") + "&loc_lat=" + AppConstants.DEFAULT_LATITUDE + "&loc_long=" + AppConstants.DEFAULT_LONGITUDE + "&loc_name=&location=Delhi";
                            Log.d(TAG, location_postValue);
                            service.getJsonObjectViaPostCall(location_postValue, location_url);
                        }
                    }
                }
            } catch (Exception ex) {
                // Any parse or network error discards the whole response, so onPostExecute shows
                // the maintenance message even if some preferences were already written.
                ex.getMessage();
                json = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String unused) {
            super.onPostExecute(unused);
            try {
                if (json != null) {
                    // Only an explicit "0" counts as a rejected login and leads to onboarding; any
                    // other success value is treated as logged in. A missing "success" key throws
                    // and ends in the catch below.
                    if (json.getString("success").equalsIgnoreCase("0")) {
                        goToSignUpPage();
                    } else {
                        AppConstants.USER_FB_ID = pref.getUserFbId();
                        AppConstants.USER_ID = pref.getUserId();
                        AnalyticUserProperty.addFireBaseUserProperty(pref.getUserEmail(), pref.getUserId(), pref.getUserName());
                        AnalyticUserProperty.addAppsFlyerUserProperty(pref.getUserEmail(), pref.getUserId(), pref.getUserName());
                        AddAnalytics.addFireBaseAppsFlyerEvent(LaunchActivity.this, "Login_success", pref.getUserId());
                        Intent goNext;
                        JSONArray sports = json.getJSONObject("data").isNull("sports") ? json.getJSONObject("data").getJSONArray("sports_list") : json.getJSONObject("data").getJSONArray("sports");
                        // At least one sport means a finished profile, so home opens with a
                        // UserModel built from the response; an empty list sends the user to pick
                        // sports first, tagged as the sign-up flow.
                        if (sports.length() > 0) {
                            DataConstants.mysportList = DataExchangeWithBackend.getMySportsFromJson(sports);
                            UserModel userModel = DataExchangeWithBackend.getLoginUserModel(json);
                            goNext = new Intent(LaunchActivity.this, HomeActivity.class);
                            goNext.putExtra("UserModel", userModel);
                        } else {
                            goNext = new Intent(LaunchActivity.this, SelectSportActivity.class);
                            goNext.putExtra("user_id", pref.getUserId());
                            goNext.putExtra("AddSport", "SignUpSportAdd");
                            goNext.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        AnalyticUserProperty.addCleverTapUserProperty(LaunchActivity.this);

                        // Saved before the chat check because the chat sign-in path finishes
                        // asynchronously and starts this intent from onActivityResult.
                        chatPendingIntent = goNext;
                        Log.d(TAG, String.valueOf(sportsJson));
                        if (notificationData != null) {
                            goNext.putExtras(notificationData);
                        }
                        userId.add(pref.getUserId() );
                        DownloadService.startActionDownload(getApplicationContext(), userId);
                        if(pref.getUserId()!=null){
                            startService(new Intent(LaunchActivity.this, MessageService.class));
                            // The Firebase uid is pushed only when a Firebase user exists and the
                            // stored UUID is empty, so it is sent once per account rather than on
                            // every launch.
                            if (FirebaseAuth.getInstance().getUid() != null&& pref.getUserUUId().isEmpty()) {
                                FirebaseUuidPushService.startActionUuidPush(LaunchActivity.this, FirebaseAuth.getInstance().getUid());
                            }
                        }
                        // Both a signed-in Firebase user and a saved chat user object are needed
                        // to skip chat sign-in; if either is missing, the chat sign-in screen runs
                        // first and the next screen waits for its result.
                        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                            loginToFireBaseChat(pref);
                        } else {
                            IChatUser logedInUSer = (IChatUser) IOUtils.getObjectFromFile(getApplicationContext(), "_SERIALIZED_CHAT_CONFIGURATION_LOGGED_USER");
                            if (logedInUSer == null) {
                                loginToFireBaseChat(pref);
                            } else {
                                startActivity(goNext);
                                finish();
                            }
                        }

                    }
                } else {
                    // A null response reaches here after a network failure or a parse error in
                    // doInBackground; the flag is cleared so the next resume retries.
                    AddAnalytics.addFireBaseAppsFlyerEvent(LaunchActivity.this, "Login_failure", pref.getUserId());
                    loginStarted = false;
                    Toast.makeText(getApplicationContext(), "Sorry, we're down for maintenance. Please try again later.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
                ex.getMessage();
                loginStarted = false;
                Toast.makeText(getApplicationContext(), "Sorry, we're down for maintenance. Please try again later.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /*
        Show a Slow network  Message
     */
    private void showSlowNetworkPopup() {

        // The snackbar is scheduled 7000 ms after the login is posted and is shown whether or not
        // that login has finished by then; without a stored email no network login happens, so no
        // warning is armed.
        if (pref.getUserEmail() != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Utilities.showSnackBar(findViewById(android.R.id.content), "We're unable to reach you. Please check your network.");
                }
            }, 7000);
        }

    }

    /*
        Check location permission
     */
    public void checkLocationPermission() {
        // Despite the name, no permission is checked here; it goes straight to the GPS check and
        // then on to login.
        checkLocationSetting();
    }

    /**
     * Builds the chat profile from the stored preferences, with the profile picture derived the
     * same way as in SignInTask, and starts the chat sign-in screen for result 930.
     */
    private void loginToFireBaseChat(UserPreferences pref) {
        ChatUserModel mChatUSer = new ChatUserModel();
        mChatUSer.setFirstName(pref.getUserName());
        mChatUSer.setSportidoId(pref.getUserId());
        mChatUSer.setEmail(pref.getUserEmail());
        mChatUSer.setImageUrl(ImageUrl.getProfilePic(pref.getUserFbId(), pref.getUserDpImage()));
        mChatUSer.setLastName("");
        Intent intent = new Intent(LaunchActivity.this, FireChatSignUpActivity.class);
        intent.putExtra("Type", "ChatSignIn");
        intent.putExtra("ChatUserModel", mChatUSer);
        startActivityForResult(intent, 930);
    }

    /*
        GPS Tracker for location Setting
     */
    public void checkLocationSetting() {
        // Every branch ends in SignInViaEmailCall, either directly or after getAddress, so
        // location lookup only enriches the stored location and never blocks login.
        gps = new GPSTracker(LaunchActivity.this);
        if (gps.canGetLocation()) {  // -- if GPS is enabled
            current_location = gps.getLocation();
            if (current_location != null) {
                // A coordinate of exactly 0 counts as no usable fix: for example latitude 28.6
                // with longitude 0 skips geocoding and logs in at once.
                if (current_location.getLatitude() == 0 || current_location.getLongitude() == 0) {
                    SignInViaEmailCall();
                } else {
                    new getAddress().execute();
                }
            } else {
                SignInViaEmailCall();
            }
        } else {
            SignInViaEmailCall();
        }
    }


    private void displayLocationSettingsRequest(Context context) {
        // connect() is asynchronous; the settings check is queued against the client and its
        // answer arrives in the callback below.
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Asks for high-accuracy updates every 10 s, 5 s at the fastest; setAlwaysShow makes the
        // resolution dialog appear even when location is only partly off.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();

                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        Log.i(TAG, "All location settings are satisfied.");
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");
                        try {
                            // Shows the system dialog to turn location on; the user's answer
                            // returns to onActivityResult with LOCATION_SETTING_REQUEST_CODE.
                            status.startResolutionForResult(LaunchActivity.this, LOCATION_SETTING_REQUEST_CODE);
                        } catch (IntentSender.SendIntentException e) {
                            Log.i(TAG, "PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                        break;
                }
            }
        });
    }

    /*
      Checks the location permissions and requests them when missing.
     */
    public boolean isLocationPermissionGranted() {
        // Runtime permissions exist from API 23; both fine and coarse must be granted to return
        // true, but only fine location is requested, and the result arrives in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Location Permission is granted");
                return true;
            } else {
                Log.v(TAG, "Location Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG, "Location Permission is granted");
            return true;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // Only the first result is checked, which matches the single fine-location permission
            // requested; an empty array, as when the request is cancelled, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkLocationSetting();
            } else {
                // A denied permission still lets login go ahead; the toast only explains why
                // location helps.
                SignInViaEmailCall();
                Toast.makeText(getApplicationContext(), "Selecting a location helps us provide more customized content for you.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOCATION_SETTING_REQUEST_CODE) {
            // Once the user enables location, the GPS check runs again, which in turn triggers
            // login.
            if (resultCode == RESULT_OK) {
                checkLocationSetting();
            } else {
                SignInViaEmailCall();
            }
        } else if (requestCode == 930) {
            // Any result other than RESULT_OK leaves the activity open on the splash with no next
            // screen started and loginStarted still set.
            if (resultCode == RESULT_OK) {
                if(FirebaseAuth.getInstance().getUid()!=null&&pref.getUserUUId().isEmpty()){
                    FirebaseUuidPushService.startActionUuidPush(LaunchActivity.this, FirebaseAuth.getInstance().getUid());
                }
                startActivity(chatPendingIntent);

                finish();

            }
        }
    }


    @Override
    public void onConnectionTimeout() {
        // Clears the flag so the next onResume can retry, and replaces the default error text with
        // a slow-connection message.
        loginStarted = false;
        internetIssue_tv.setText("Your internet seems to be slow, please try logging in again!");
        internetIssue_tv.setVisibility(View.VISIBLE);
        smiley.setVisibility(View.VISIBLE);
        internetIssue_tv.startAnimation(animation_fade_in);
        smiley.startAnimation(animation_fade_in);
    }


    public class getAddress extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            String address = null;
            // Reverse geocodes the saved fix on a background thread; it asks for one match and
            // returns its locality, which can itself be null.
            Geocoder geocoder = new Geocoder(LaunchActivity.this, Locale.getDefault());

            try {
                List<Address> list = geocoder.getFromLocation(
                        current_location.getLatitude(), current_location.getLongitude(), 1);
                if (list != null && list.size() > 0) {
                    Address add = list.get(0);
                    address = add.getLocality();
                }
            } catch (IOException e) {
                // An I/O failure in the geocoder leaves the address null, which onPostExecute
                // treats the same as no match.
                e.printStackTrace();
            }
            return address;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Coordinates and name are saved together only when a locality was found, so a fix
            // with no place name never replaces the stored location. A successful login later
            // overwrites these values with the server's loc_lat, loc_longi and location.
            if (s != null) {
                pref.setLastLatitude(String.valueOf(current_location.getLatitude()));
                pref.setLastLongitude(String.valueOf(current_location.getLongitude()));
                pref.setSelectedLocationName(s);
            }
            SignInViaEmailCall();
        }
    }

    /**
     * Equal first-install and last-update times mean the package has never been updated; if the
     * package cannot be looked up, this reports a first install.
     */
    public boolean isFirstInstall() {
        try {
            long firstInstallTime = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).firstInstallTime;
            long lastUpdateTime = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).lastUpdateTime;
            if (firstInstallTime == lastUpdateTime) {
                return true;
            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Mirror of isFirstInstall with the opposite result, except that a failed package lookup
     * returns false here, so the two methods never both return true.
     */
    public boolean isInstallFromUpdate() {
        try {
            long firstInstallTime = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).firstInstallTime;
            long lastUpdateTime = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).lastUpdateTime;
            if (firstInstallTime != lastUpdateTime) {
                return true;
            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
}
