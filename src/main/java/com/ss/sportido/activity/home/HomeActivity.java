/*
 * Runs the app's main screen: a four-page ViewPager (explore feed, groups, services,
 * account/feedback) driven by a custom footer and a navigation drawer, plus the routing that turns
 * incoming push or shared-link data into the screen to open. onCreate wires the views, checks for
 * an app update, resolves notification extras or the pending shared JSON into an Intent, logs
 * sign-up analytics, then queues delayed dialogs and starts a location check. Tab switches go
 * through callTabChanged, which keeps the 1-based currentPage in step with the 0-based pager index
 * and carries the selected sport position between pages. Child screens and dialogs report back
 * through onActivityResult by request code, and codes it has no branch for are forwarded to
 * ActivityResultBus. A device location goes through GPSTracker, a reverse-geocoding handler and a
 * confirm dialog, then a background POST that also rebuilds the shared saved-location list.
 */
package com.ss.sportido.activity.home;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.CreateEventActivity;
import com.ss.sportido.activity.addEvent.FindPlayerActivity;
import com.ss.sportido.activity.addEvent.NearByPlayersActivity;
import com.ss.sportido.activity.chatGroups.GroupLanding;
import com.ss.sportido.activity.chatGroups.GroupSuggestionActivity;
import com.ss.sportido.activity.dialogActivity.AlertMessageActivity;
import com.ss.sportido.activity.dialogActivity.AnnouncementDialogActivity;
import com.ss.sportido.activity.dialogActivity.BookFirstTimeDialogActivity;
import com.ss.sportido.activity.dialogActivity.SwitchLocationActivity;
import com.ss.sportido.activity.eventsFeed.MyEventsActivity;
import com.ss.sportido.activity.eventsFeed.PaidEvent.SportidoEventLanding;
import com.ss.sportido.activity.eventsFeed.UserEventLanding;
import com.ss.sportido.activity.exploreFeed.HomeFeedFragment;
import com.ss.sportido.activity.exploreFeed.LandingPage.InviteMoreActivity;
import com.ss.sportido.activity.exploreFeed.WidgetOfferActivity;
import com.ss.sportido.activity.feedback.FeedbackActivity;
import com.ss.sportido.activity.feedback.FeedbackFragment;
import com.ss.sportido.activity.friends.FriendsActivity;
import com.ss.sportido.activity.joinFeed.GroupDataModel;
import com.ss.sportido.activity.joinFeed.HomeGroupsFragment;
import com.ss.sportido.activity.joinFeed.groupFeed.GroupOnBoardActivity;
import com.ss.sportido.activity.joinFeed.landing.FeedGroupLandingActivity;
import com.ss.sportido.activity.joinFeed.myGroup.MyGroupLandingActivity;
import com.ss.sportido.activity.joinFeed.myGroup.MyGroupSessionsActivity;
import com.ss.sportido.activity.location.AppUpdateDialogActivity;
import com.ss.sportido.activity.location.GPSTracker;
import com.ss.sportido.activity.location.LocationAddress;
import com.ss.sportido.activity.mySports.SportsSettings;
import com.ss.sportido.activity.offers.OfferListActivity;
import com.ss.sportido.activity.playersFeed.PlayerListActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.activity.search.NewSearchActivity;
import com.ss.sportido.activity.servicesFeed.FitnessQuestionsActivity;
import com.ss.sportido.activity.servicesFeed.ProviderLandingActivity;
import com.ss.sportido.activity.servicesFeed.RatingDialogActivity;
import com.ss.sportido.activity.servicesFeed.booking.BookPageActivity;
import com.ss.sportido.activity.servicesFeed.booking.SubTypeModel;
import com.ss.sportido.activity.servicesFeed.callBacks.CallProviderLanding;
import com.ss.sportido.activity.servicesFeed.callBacks.StartPhoneCall;
import com.ss.sportido.activity.servicesFeed.myBooking.MyBookingInfoActivity;
import com.ss.sportido.activity.servicesFeed.myBooking.MyServiceActivity;
import com.ss.sportido.activity.servicesFeed.packageSlots.PackagesListActivity;
import com.ss.sportido.activity.servicesFeed.pass.PassLandingActivity;
import com.ss.sportido.activity.servicesFeed.pass.PassListingActivity;
import com.ss.sportido.activity.servicesFeed.serviceSlot.ServiceSlotListActivity;
import com.ss.sportido.activity.servicesFeed.servicesBySport.HomeServicesFragment;
import com.ss.sportido.activity.servicesFeed.slotSelection.GetSlotInventoryActivity;
import com.ss.sportido.activity.settings.GeneralSettingActivity;
import com.ss.sportido.activity.settings.SettingActivity;
import com.ss.sportido.activity.share.ReferInviteActivity;
import com.ss.sportido.activity.wallet.MyWalletActivity;
import com.ss.sportido.activity.wallet.WebContentActivity;
import com.ss.sportido.activityResultEvent.ActivityResultBus;
import com.ss.sportido.activityResultEvent.ActivityResultEvent;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.BannerRedirect;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.fcm.notification.NotificationActivity;
import com.ss.sportido.firebasechat.ChatUserModel;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.LocationModel;
import com.ss.sportido.models.PackageModel;
import com.ss.sportido.models.PaymentModel;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.models.RateReviewModel;
import com.ss.sportido.models.ServicesModel;
import com.ss.sportido.models.SlotModel;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.AnalyticUserProperty;
import com.ss.sportido.utilities.CustomAlert;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.FooterAnimation;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.Utilities;
import com.ss.sportido.utilities.runnable.ConcurrentExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.ixnoto.android.core.ChatManager;
import org.ixnoto.android.core.chat_groups.models.ChatGroup;
import org.ixnoto.android.core.messages.models.MessageBroadcast;
import org.ixnoto.android.core.users.models.ChatUser;
import org.ixnoto.android.core.users.models.IChatUser;
import org.ixnoto.android.ui.messages.activities.MessageListActivity;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

/**
 * Serves as its own click, page-change and drawer-item listener, and as the StartPhoneCall,
 * CallProviderLanding and BannerRedirect target, so any code holding it through those interfaces
 * reaches the methods below. Most navigation starts an activity directly or calls callTabChanged.
 */
public class HomeActivity extends AppCompatActivity implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener, View.OnClickListener, NavigationView.OnNavigationItemSelectedListener, StartPhoneCall, CallProviderLanding, BannerRedirect {

    private ViewPager mViewPager;
    private HomePagerAdapter mHomePagerAdapter;
    private TabLayout tabLayout;
    private ProgressDialog progress;
    public static TabWidget tabWidgetForAction;
    /**
     * Request code for the switch-location confirmation dialog; a result code of 1 with a "Result"
     * extra of "Ok" makes onActivityResult apply currentLocationModel.
     */
    private static int CALL_FOR_LOCATION_SELECT = 7100;
    private Context mContext;
    /**
     * Tab number counted from 1 (1 explore, 2 groups, 3 services, 4 account), one more than the
     * ViewPager index. callTabChanged and onPageSelected keep the two in step, onBackPressed uses
     * it to decide between returning to explore and exiting, and location refreshes reopen this
     * tab.
     */
    private int currentPage = 1;

    private AppBarLayout appBarLayout;
    private ImageView mButton_drawer, mButton_search, mButton_notification, settingButton, searchButtonBookPage, maBackBtn, messageButton, shadowLineImg;

    private ImageView explore_img, player_img, account_img, float_img, service_img;
    private TextView explore_tv, book_tv, player_tv, service_tv, account_tv;
    private RelativeLayout player_rl, explore_rl, account_rl, float_rl, service_rl;
    private View bottom_bar_rl;
    /**
     * Last number given to startCall(String); the literal string "NULL" marks "no number", and
     * startCall(ProviderModel) checks this value before dialing.
     */
    private String providerNumber = null;

    private UserPreferences pref;
    /**
     * Set by the first back press on the explore tab so that a second press exits;
     * changeBottomSelection clears it, so changing tab in between means two more presses are
     * needed.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Both start at 0.0: Lat is declared first without an initializer, and Lng's initializer
     * assigns 0.0 to Lat before assigning the same value to Lng. checkLocationSetting overwrites
     * both, and GeocoderHandler copies them into currentLocationModel.
     */
    private Double Lat, Lng = Lat = 0.0;

    private DrawerLayout drawer;
    private View nfPrivacyPolicyTv, nfTermTv, nfVersionTv, nfSignOutTv;
    private RoundImage nhProfileImage;
    private TextView nhPlayerNameTv, nhEditProfileTv, tv_upload_photo;
    private ImageView img_photo_alert;
    private String TAG = "HomeActivity";
    /**
     * Inner sport-page position read from the visible fragment just before a tab switch, so the
     * new tab can move to the same position; it keeps its previous value when the account page is
     * showing.
     */
    private int selectedSportIndex = 0;
    /**
     * URL and form-encoded body of the location POST. changeLocation sets both before starting
     * updateLocationList, whose background step reads them, so they must be assigned first.
     */
    private String postUrl_locationRecord, postValue_locationRecord;
    /**
     * Response of the location POST, written on the background thread and read in onPostExecute;
     * it stays null until a call returns a body.
     */
    private JSONObject recordLocationJson;
    /**
     * Location built by GeocoderHandler from the device position; it is applied only when the user
     * confirms the switch dialog, and a null value means nothing happens on confirm.
     */
    private LocationModel currentLocationModel = null;

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult matches it to continue
     * into checkLocationSetting.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1101;
    /**
     * Request code for the system location-settings dialog; an OK result reruns
     * checkLocationSetting so the position is read once the setting is on.
     */
    private static final int LOCATION_SETTING_REQUEST_CODE = 1102;
    /**
     * Request code for the provider landing screen; onActivityResult has no branch for it, so that
     * result travels on to ActivityResultBus.
     */
    private static int FOR_SUCCESS_PAY = 8004;
    /**
     * "Type" extra of the launching intent, used only to choose which sign-up analytics events to
     * log.
     */
    private String callType = null;

    /**
     * Receiver for in-app chat-count broadcasts; registerReceiver replaces it on each resume, and
     * onDestroy and the sign-out path unregister the one held here.
     */
    private BroadcastReceiver receiver_msg;
    /**
     * Tracks whether the footer is showing; showHeaderFooter slides it in only when this is false
     * and then sets it back to true.
     */
    private Boolean bottom_action_visible = true;
    private NavigationView navigationView;
    private TextView menuDotIcon, chatDotIcon;

    private RelativeLayout rlMyBookings, rlMyEvents, rlMyFriends, rlMySport, rlMyWallet, rlMyGroups, rlWriteToUs, rlRegisterVenue;
    private RelativeLayout rlInviteFriends;
    private TextView tvMyEventRequest, tvMyEventCount, tvMyFriendsRequest, tvMyFriendsCount, tvInviteFriends;

    private Animation fab_open, fab_close;

    /**
     * Static handle to the live instance, set in onCreate; the switch-location path passes it to
     * the analytics user-property update.
     */
    public static Activity homeActivity;

    /**
     * Builds the screen and runs its start-up steps in a fixed order: views and pager, update
     * check, notification or shared-link routing, sign-up analytics, drawer header, first-time
     * dialogs, location check, then the rating prompt. Each risky step sits in its own try block
     * so one failure does not stop the later steps.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise the framework throws,
        // so this line has to stay ahead of the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_home_drawer);
        Utilities.ChangeStatusBarHome(this);
        // Published before any dialog or location work starts so the static reference is valid for
        // the rest of start-up.
        homeActivity = this;
        mContext = this;

        // The pager and adapter have to exist before callTabChanged(1) below, because tab
        // switching reads them and casts the adapter's pages.
        initialiseViewPager();
        // The dialog is created and dismissed straight away so the field is non-null;
        // CloseProgressBar later checks it without having to build one.
        progress = CustomProgressBar.createProgressDialog(this);
        progress.dismiss();
        pref = new UserPreferences(getApplicationContext());

        // The menu dot starts hidden and is hidden again when the drawer opens.
        menuDotIcon = findViewById(R.id.tv_menu_noti_count);
        menuDotIcon.setVisibility(View.GONE);

        // The chat dot starts hidden; showFirstTimeChatMessage shows it while the first-chat flag
        // in preferences is still set.
        chatDotIcon = findViewById(R.id.tv_chat_noti_count);
        chatDotIcon.setVisibility(View.GONE);

        mButton_drawer = findViewById(R.id.drawerImgBtn);
        mButton_search = findViewById(R.id.searchButton);
        searchButtonBookPage = findViewById(R.id.searchButtonBookPage);
        mButton_notification = findViewById(R.id.notifButton);
        settingButton = findViewById(R.id.settingButton);
        maBackBtn = findViewById(R.id.back_img_btn);
        appBarLayout = findViewById(R.id.id_appbar);
        shadowLineImg = findViewById(R.id.shadow_line_img);
        messageButton = findViewById(R.id.messageButton);
        messageButton.setOnClickListener(this);
        mButton_drawer.setOnClickListener(this);

        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        player_rl = findViewById(R.id.player_rl);
        player_rl.setOnClickListener(this);
        bottom_bar_rl = findViewById(R.id.footer);
        service_rl = findViewById(R.id.services_rl);
        service_rl.setOnClickListener(this);
        explore_rl = findViewById(R.id.explore_rl);
        explore_rl.setOnClickListener(this);
        account_rl = findViewById(R.id.account_rl);
        account_rl.setOnClickListener(this);
        float_rl = findViewById(R.id.float_rl);
        float_rl.setOnClickListener(this);
        float_img = findViewById(R.id.float_img);
        player_img = findViewById(R.id.player_img);
        service_img = findViewById(R.id.services_img);
        explore_img = findViewById(R.id.explore_img);
        account_img = findViewById(R.id.account_img);
        player_tv = findViewById(R.id.player_tv);
        service_tv = findViewById(R.id.services_tv);
        explore_tv = findViewById(R.id.explore_tv);
        book_tv = findViewById(R.id.book_tv);
        account_tv = findViewById(R.id.account_tv);
        // Selects the explore tab only after every footer view has been looked up, since
        // changeBottomSelection recolours those views; it also sets currentPage to 1 and logs the
        // explore-page event.
        callTabChanged(1);

        mButton_search.setOnClickListener(this);
        searchButtonBookPage.setOnClickListener(this);
        mButton_notification.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        maBackBtn.setOnClickListener(this);

        fab_open = AnimationUtils.loadAnimation(this, R.anim.fab_open);
        fab_close = AnimationUtils.loadAnimation(this, R.anim.fab_close);

        // Uses the update version stored in preferences when one exists, otherwise falls back to
        // fetching the version from the store page in GetVersionCode. Versions are compared by
        // deleting the dots and parsing the rest as a float: "2.3.1" becomes 231 and "2.4.0"
        // becomes 240, so 231 < 240 counts as outdated.
        try {
            if (pref.getUpdateVersion() != null) {
                String currentVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
                if (currentVersion != null) {
                    // A mandatory flag of "1" opens the update dialog on every launch while the
                    // installed version is lower, with no login-count or dismissal check.
                    if (pref.isUpdateMandatory().equalsIgnoreCase("1")) {
                        if (Float.parseFloat(currentVersion.replace(".", "")) < Float.parseFloat(pref.getUpdateVersion().replace(".", ""))) {
                            Intent intent = new Intent(this, AppUpdateDialogActivity.class);
                            intent.putExtra("Type", "VERSION_UPDATE");
                            intent.putExtra("UPDATE_MANDATORY", pref.isUpdateMandatory());
                            startActivity(intent);
                        }
                    } else if (Float.parseFloat(currentVersion.replace(".", "")) < Float.parseFloat(pref.getUpdateVersion().replace(".", "")) && pref.getUpdateLoginCount() % 2 == 0 && !pref.getDismissUpdateVersion().equalsIgnoreCase(pref.getUpdateVersion())) {
                        // The optional prompt needs three things: an outdated version, an even
                        // login count, and a stored dismissed version different from the current
                        // update version. For example, with count 4 and a user who dismissed an
                        // older version the dialog shows; with count 5 it does not. The visibility
                        // flag is cleared before launching.
                        pref.setUpdateVisibility(false);
                        Intent intent = new Intent(this, AppUpdateDialogActivity.class);
                        intent.putExtra("Type", "VERSION_UPDATE");
                        intent.putExtra("UPDATE_MANDATORY", pref.isUpdateMandatory());
                        startActivity(intent);
                    }
                }
            } else {
                // With no stored update version the store page is scraped in the background on the
                // shared executor, and GetVersionCode decides on the dialog when the result
                // arrives.
                new GetVersionCode().executeOnExecutor(ConcurrentExecutor.getExecutor());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Extras on the launch intent come from a tapped push notification; a chat payload is
            // recognised by having both channel_type and sender, and anything else goes through
            // the general notification router.
            if (getIntent().getExtras() != null) {
                Bundle bundle = getIntent().getExtras();
                if (bundle.containsKey("channel_type") && bundle.containsKey("sender")) {
                    openMessageActivity(bundle);
                } else {
                    // The router can switch tabs itself and return null (for example for book
                    // pages or help), in which case no activity is started here.
                    Intent intent = getNewDeeplinkIntent(bundle);
                    if (intent != null) {
                        startActivity(intent);
                    }
                    Log.d(TAG, "Push notification deep link call");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A pending shared-link payload left in DataConstants by an earlier step is resolved
            // here; the JSON resolver clears it, so the same link is not opened again on the next
            // creation.
            if (DataConstants.shareJsonData != null) {
                Intent intent = getIntentWhereToGo(DataConstants.shareJsonData);
                if (intent != null) {
                    startActivity(intent);
                }
                Log.d(TAG, "Branch deep link call");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The "Type" extra marks how the user arrived after sign-up; the two sign-up values
            // log their own events, and any non-null Type also logs the combined "signupall" event
            // with user id, sports and locality.
            callType = getIntent().getStringExtra("Type");
            if (callType != null) {
                if (callType.equalsIgnoreCase("SignUpSportAdd")) {
                    AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "View_Explorepage_signup", "");
                    // Double-brace initialisation builds an anonymous HashMap subclass whose
                    // instance block fills the event properties in place.
                    AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "View_Explorepage_fbsignup", new HashMap<String, Object>() {{
                        put("player_id", pref.getUserId());
                        put("sport_ids", String.valueOf(DataConstants.mysportList));
                        put("locality_id", pref.getSelectedLocationId());
                        put("locality_name", pref.getSelectedLocationName());
                    }});
                } else if (callType.equalsIgnoreCase("AlternateSignUpSportAdd")) {
                    AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "View_Explorepage_altsignup", new HashMap<String, Object>() {{
                        put("player_id", pref.getUserId());
                        put("sport_ids", String.valueOf(DataConstants.mysportList));
                        put("locality_id", pref.getSelectedLocationId());
                        put("locality_name", pref.getSelectedLocationName());
                    }});
                }
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "View_Explorepage_signupall", new HashMap<String, Object>() {{
                    put("player_id", pref.getUserId());
                    put("sport_ids", String.valueOf(DataConstants.mysportList));
                    put("locality_id", pref.getSelectedLocationId());
                    put("locality_name", pref.getSelectedLocationName());
                }});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The drawer header must be filled before showFirstTimeChatMessage and the dialogs, and
        // showAnnouncement has to run before the rating check below, because it can clear
        // SHOW_EVENT_REQUEST and so suppress the rating dialog on this launch.
        initNavigationView(navigationView);
        showFirstTimeChatMessage();
        showAnnouncement();
        showBookDiscountDialog();
        checkLocationPermission();

        try {
            // The rating counter in preferences counts launches and gates the prompt on multiples
            // of 3. With a stored value of 3 and the global flag still set, the dialog is
            // considered and the counter resets to 1; values 1 and 2 only increase it, so the
            // prompt comes up again on the third launch after that.
            if ((pref.getRatingReview() % 3) == 0 && AppConstants.SHOW_EVENT_REQUEST) {
                // The UserModel extra is expected whenever the counter hits a multiple of 3; if it
                // or its rating model is missing, the exception is caught below before the counter
                // is reset.
                UserModel userModel = (UserModel) getIntent().getSerializableExtra("UserModel");

                // The dialog is shown only when the server supplied an is_rated value, and then
                // the global flag is cleared so no later check on this run shows it again.
                if (userModel.getRateReviewModel().getIs_rated() != null) {
                    showRatingDialog(userModel.getRateReviewModel());
                    AppConstants.SHOW_EVENT_REQUEST = false;
                }
                pref.setRatingReview(1);
            } else {
                pref.setRatingReview(pref.getRatingReview() + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the stored explore announcement on a fraction of logins: login_checker from the saved
     * ad JSON is used as a modulus on the login count. With login_checker 3, counts 3, 6 and 9
     * show it and the rest do not.
     */
    private void showAnnouncement() {
        if (pref.getExploreAd() != null) {
            try {
                JSONObject adDetail = new JSONObject(pref.getExploreAd());
                int loginCount = adDetail.getInt("login_checker");
                if ((pref.getUpdateLoginCount() % loginCount) == 0) {
                    // Clearing this flag keeps the rating dialog, checked later in onCreate, from
                    // opening on the same launch as the announcement.
                    AppConstants.SHOW_EVENT_REQUEST = false;
                    // Delayed by one second and started for result with request code 976; an OK
                    // result opens the services tab on the returned sport and RESULT_FIRST_USER
                    // opens the account tab.
                    new Handler().postDelayed(() -> startActivityForResult(new Intent(HomeActivity.this, AnnouncementDialogActivity.class), 976), 1000);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every drawer row lives in the header view, which is at index 0, so taps on these rows reach
     * onClick, not onNavigationItemSelected. Each clickable view registers this activity as its
     * listener, and badges and texts are filled from preferences.
     */
    private void initNavigationView(NavigationView navView) {
        View headView = navView.getHeaderView(0);
        nhProfileImage = headView.findViewById(R.id.playerImage);
        nhProfileImage.setOnClickListener(this);

        img_photo_alert = headView.findViewById(R.id.img_photo_alert);
        img_photo_alert.setOnClickListener(this);
        tv_upload_photo = headView.findViewById(R.id.tv_upload_photo);
        tv_upload_photo.setOnClickListener(this);

        nhPlayerNameTv = headView.findViewById(R.id.player_name_txtV);
        nhPlayerNameTv.setOnClickListener(this);
        nhEditProfileTv = headView.findViewById(R.id.profile_view_txtV);
        nhEditProfileTv.setOnClickListener(this);

        rlMyBookings = headView.findViewById(R.id.rl_my_bookings);
        rlMyBookings.setOnClickListener(this);

        tvMyEventRequest = headView.findViewById(R.id.tv_my_event_request);
        tvMyEventCount = headView.findViewById(R.id.tv_my_event_count);
        rlMyEvents = headView.findViewById(R.id.rl_my_events);
        rlMyEvents.setOnClickListener(this);
        // Pending requests take priority over totals. For example, with 2 pending event requests
        // the request badge shows "2"; with 0 pending and 4 events the count label shows "| 4";
        // with both at 0 neither is made visible.
        if (pref.getPendingEventRequests() != 0) {
            tvMyEventRequest.setVisibility(View.VISIBLE);
            tvMyEventRequest.setText(String.format("%s", String.valueOf(pref.getPendingEventRequests())));
        } else if (pref.getEventCounts() != 0) {
            tvMyEventCount.setVisibility(View.VISIBLE);
            tvMyEventCount.setText(String.format("| %s", String.valueOf(pref.getEventCounts())));
        }

        tvMyFriendsRequest = headView.findViewById(R.id.tv_my_friends_request);
        tvMyFriendsCount = headView.findViewById(R.id.tv_my_friends_count);
        rlMyFriends = headView.findViewById(R.id.rl_my_friends);
        rlMyFriends.setOnClickListener(this);
        // The friends badges follow the same rule: pending friend requests first, otherwise the
        // total friend count prefixed with "| ".
        if (pref.getPendingRequests() != 0) {
            tvMyFriendsRequest.setVisibility(View.VISIBLE);
            tvMyFriendsRequest.setText(String.format("%s", String.valueOf(pref.getPendingRequests())));
        } else if (pref.getFriendCounts() != 0) {
            tvMyFriendsCount.setVisibility(View.VISIBLE);
            tvMyFriendsCount.setText(String.format("| %s", String.valueOf(pref.getFriendCounts())));
        }

        rlMyGroups = headView.findViewById(R.id.rl_my_groups);
        rlMyGroups.setOnClickListener(this);

        rlMySport = headView.findViewById(R.id.rl_my_sports);
        rlMySport.setOnClickListener(this);

        rlMyWallet = headView.findViewById(R.id.rl_my_wallet);
        rlMyWallet.setOnClickListener(this);

        rlWriteToUs = headView.findViewById(R.id.rl_write_to_us);
        rlWriteToUs.setOnClickListener(this);

        rlRegisterVenue = headView.findViewById(R.id.rl_register_venue);
        rlRegisterVenue.setOnClickListener(this);

        tvInviteFriends = headView.findViewById(R.id.tv_invite_friends);
        rlInviteFriends = headView.findViewById(R.id.rl_invite_friends);
        rlInviteFriends.setOnClickListener(this);
        // The invite row label comes from the stored referral JSON; a missing or JSON-null
        // refer_title keeps the label from the layout, and malformed JSON is logged and ignored.
        if (pref.getUserReferData() != null) {
            try {
                JSONObject response = new JSONObject(pref.getUserReferData());
                if (!response.isNull("refer_title")) {
                    tvInviteFriends.setText(response.getString("refer_title"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        nfPrivacyPolicyTv = headView.findViewById(R.id.privacy_policy_txt);
        nfPrivacyPolicyTv.setOnClickListener(this);

        nfTermTv = headView.findViewById(R.id.term_condition_txt);
        nfTermTv.setOnClickListener(this);

        nfVersionTv = headView.findViewById(R.id.version_txt);
        nfSignOutTv = headView.findViewById(R.id.sign_out_txt);
        nfSignOutTv.setOnClickListener(this);

        // The picture is set before the name so the photo-upload prompts already reflect the
        // stored image path when the drawer is first opened.
        updateProfilePicture();
        nhPlayerNameTv.setText(pref.getUserName());

        try {
            // Shows the installed version name as "v." plus the name; the lookup of the app's own
            // package is wrapped because the API declares NameNotFoundException.
            String versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            ((TextView) nfVersionTv).setText("v." + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Chooses between the user's photo and the upload prompts. A stored path containing
     * "default_image.png" counts as "no photo" and shows both prompts; otherwise the URL is built
     * from the social id and path, and a null URL also shows the prompts. Called from onResume as
     * well, so edits made elsewhere appear on return.
     */
    private void updateProfilePicture() {
        try {
            // An empty stored path skips this branch and goes to URL building, so only the
            // default-image marker triggers the prompt here.
            if (!pref.getUserDpImage().isEmpty() && pref.getUserDpImage().contains("default_image.png")) {
                tv_upload_photo.setVisibility(View.VISIBLE);
                img_photo_alert.setVisibility(View.VISIBLE);

            } else {
                // Picasso loads the image asynchronously into the round image view, sized with
                // fit() to the view's bounds, and the prompts are hidden at once rather than after
                // the load ends.
                String profilePicUrl = ImageUrl.getHomeProfilePic(pref.getUserFbId(), pref.getUserDpImage());
                if (profilePicUrl != null) {
                    Picasso.get().load(profilePicUrl).fit().into(nhProfileImage);
                    tv_upload_photo.setVisibility(View.GONE);
                    img_photo_alert.setVisibility(View.GONE);
                } else {
                    tv_upload_photo.setVisibility(View.VISIBLE);
                    img_photo_alert.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the chat message list for a chat push; CLEAR_TOP with SINGLE_TOP reuses an existing
     * message screen instead of stacking a new one.
     */
    private void openMessageActivity(Bundle bundle) {
        Intent intent = new Intent(HomeActivity.this, MessageListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("BUNDLE_CHANNEL_TYPE", bundle.get("channel_type").toString());

        // For group channels the recipient id comes from the "recipient" key (the group), while
        // direct chats use the sender as recipient; both need sender_fullname, and a missing key
        // throws to the caller's catch.
        if (bundle.get("channel_type").equals("group")) {
            IChatUser recipient = new ChatUser();
            recipient.setId(bundle.get("recipient").toString());
            recipient.setFullName(bundle.get("sender_fullname").toString());
            intent.putExtra("BUNDLE_RECIPIENT", recipient);
        } else {
            intent.putExtra("BUNDLE_RECIPIENT", new ChatUser(bundle.get("sender").toString(), bundle.get("sender_fullname").toString()));
        }
        // After the chat opens, every notification posted by the app is cancelled, not only the
        // one that was tapped.
        startActivity(intent);
        ((NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    /**
     * Maps a push payload to an Intent by its noti_type value, compared case-insensitively. Some
     * types switch tabs instead and leave the result null; types not listed here, and payloads
     * with no noti_type, fall back to the key-based getIntentWhereToGo(Bundle). A required key
     * that is missing makes toString() throw, and the caller's catch stops the routing.
     */
    private Intent getNewDeeplinkIntent(Bundle bundle) {
        Intent intent = null;
        if (bundle.get("noti_type") != null) {
            if (bundle.get("noti_type").toString().equalsIgnoreCase("my_events")) {
                intent = new Intent(HomeActivity.this, MyEventsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("my_bookings")) {
                intent = new Intent(HomeActivity.this, MyServiceActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("message_listing")) {
                intent = new Intent(HomeActivity.this, FireChatSignUpActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("refer")) {
                intent = new Intent(HomeActivity.this, ReferInviteActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("wallet")) {
                intent = new Intent(HomeActivity.this, MyWalletActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("player_friends")) {
                intent = new Intent(HomeActivity.this, FriendsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("my_groups")) {
                intent = new Intent(HomeActivity.this, MyGroupSessionsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("player_listing")) {
                intent = new Intent(mContext, PlayerListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("event_new_joinee")) {
                // A new-joinee push opens the event screen for event_id; the paid-event screen is
                // chosen only when is_sportido equals the string "1", otherwise the user event
                // screen.
                EventModel eventModel = new EventModel();
                eventModel.setEvent_id(bundle.get("event_id").toString());

                if (bundle.get("is_sportido") != null && Objects.equals(bundle.get("is_sportido"), "1")) {
                    intent = new Intent(HomeActivity.this, SportidoEventLanding.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("EventModel", eventModel);
                } else {
                    intent = new Intent(HomeActivity.this, UserEventLanding.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("EventModel", eventModel);
                }

            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("message_landing")) {
                intent = new Intent(HomeActivity.this, FireChatSignUpActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Type", "Message_notify");
                intent.putExtra("Player_id", bundle.get("player_id").toString());
                // The broadcast model carries sport, receiver name and locality to the chat
                // sign-up screen; absent sport or locality become empty strings rather than
                // failing.
                MessageBroadcast messageBroadcast = new MessageBroadcast();
                messageBroadcast.setSportName(bundle.get("sport") == null ? "" : bundle.get("sport").toString());
                messageBroadcast.setRecieverName(pref.getUserName());
                messageBroadcast.setLocality(bundle.get("locality") == null ? "" : bundle.get("locality").toString());
                intent.putExtra("MESSAGE_BROADCAST", messageBroadcast);
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("package_listing")) {
                ProviderModel providerModel = new ProviderModel();
                // Missing service or provider ids are caught and logged, so the package list still
                // opens with whatever ids were set.
                try {
                    providerModel.setProvider_service_id(bundle.get("service_id").toString());
                    providerModel.setProvider_id(bundle.get("provider_id").toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent = new Intent(HomeActivity.this, PackagesListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Provider_model", providerModel);
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("booking_landing")) {
                PaymentModel paymentModel = new PaymentModel();
                paymentModel.setPay_booked_id(bundle.get("booking_id").toString());
                intent = new Intent(HomeActivity.this, MyBookingInfoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("PaymentModel", paymentModel);
                intent.putExtra("Type", "CallFromNotification");
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("pass_landing")) {
                intent = new Intent(HomeActivity.this, PassLandingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("PASS_ID", bundle.get("pass_id").toString());
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("pass_listing")) {
                intent = new Intent(HomeActivity.this, PassListingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("package_slot")) {
                PackageModel packageModel = new PackageModel();
                ProviderModel providerModel = new ProviderModel();
                try {
                    providerModel.setProvider_service_id(bundle.get("service_id").toString());
                    providerModel.setProvider_id(bundle.get("provider_id").toString());
                    packageModel.setPkg_id(bundle.get("package_id").toString());
                    packageModel.setPkg_provider_model(providerModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent = new Intent(HomeActivity.this, GetSlotInventoryActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Package_model", packageModel);
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("service_landing")) {
                ProviderModel model = new ProviderModel();
                try {
                    model.setProvider_id(bundle.get("provider_id").toString());
                    model.setProvider_parent_service_id(bundle.get("parent_service_id") == null ? null : bundle.get("parent_service_id").toString());
                    model.setProvider_service_id(bundle.get("service_id") == null ? null : bundle.get("service_id").toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent = new Intent(HomeActivity.this, ProviderLandingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Provider_model", model);
                intent.putExtra("Type", "CallFromNotification");
            } else if (String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("service_partner")) {
                // A service-partner push with an ID opens the slot list for that service with the
                // Type extra "30" and the subtype text; without an ID but with sport_id it
                // switches to the services tab on that sport and leaves the intent null.
                if (bundle.get("ID") != null) {
                    intent = new Intent(mContext, ServiceSlotListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("SUBTYPE_MODEL", new SubTypeModel(bundle.getString("subtype"), null));
                    intent.putExtra("Type", String.valueOf(30));
                    intent.putExtra("Service_id", String.valueOf(bundle.get("ID")));
                } else if (bundle.get("sport_id") != null) {
                    SportModel sportModel = new SportModel();
                    sportModel.setSport_id(bundle.getString("sport_id"));
                    callTabChanged(3, sportModel);
                }
            } else if (String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("broadcast_list")) {
                intent = new Intent(HomeActivity.this, NearByPlayersActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Type", "Broadcast_list");
                SportModel sportModel = new SportModel();
                sportModel.setSport_id(String.valueOf(bundle.get("sport_id")));
                sportModel.setSport_Name(String.valueOf(bundle.get("sport_name")));
                intent.putExtra("Sport_model", sportModel);
            } else if (String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("book_listing_new_ad") || String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("book_listing_new") || String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("book_page")) {
                // Book-listing types only move to the services tab at the currently selected sport
                // index, and no activity is returned.
                callTabChanged(3);
            } else if (String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("home_service_listing")) {
                if (bundle.getString("sport_id") != null) {
                    SportModel sportModel = new SportModel();
                    sportModel.setSport_id(bundle.getString("sport_id"));
                    callTabChanged(3, sportModel);
                } else {
                    callTabChanged(3);
                }
            } else if (String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("help")) {
                // The help type opens the account tab, page index 3.
                callTabChanged(4);
            } else if (String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("feed_groups")) {
                if (bundle.getString("sport_id") != null) {
                    SportModel sportModel = new SportModel();
                    sportModel.setSport_id(bundle.getString("sport_id"));
                    // With a sport_id the groups tab moves to that sport; without one it keeps the
                    // sport position captured from the current page.
                    callTabChanged(2, sportModel);
                } else {
                    callTabChanged(2);
                }
            } else if (String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("find_group")) {
                callTabChanged(2);
            } else if (bundle.getString("noti_type").equalsIgnoreCase("group_landing")) {
                ChatGroup group = new ChatGroup();
                // The group id is read from "group_Id" first and from "group_id" only when the
                // first key is absent, so either spelling from the sender works.
                group.setSportIdoGroupId(bundle.getString("group_Id") == null ? bundle.getString("group_id") : bundle.getString("group_Id"));
                intent = new Intent(HomeActivity.this, GroupLanding.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Type", "CallFromNotification");
                intent.putExtra("BUNDLE_GROUP", group);
            } else if (bundle.getString("noti_type").equalsIgnoreCase("group_landing_new")) {
                intent = new Intent(HomeActivity.this, FeedGroupLandingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("FEED_GROUP_ID", bundle.getString("group_id"));
            } else if (bundle.getString("noti_type").equalsIgnoreCase("mygroup_landing")) {
                GroupDataModel groupDataModel = new GroupDataModel();
                // The id is parsed as an int; a non-numeric or missing value throws and the
                // caller's catch drops the navigation.
                groupDataModel.groupId = Integer.parseInt(bundle.getString("group_id"));
                intent = new Intent(HomeActivity.this, MyGroupLandingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("GroupModel", groupDataModel);
            } else if (bundle.getString("noti_type").equalsIgnoreCase("group_chat_landing")) {
                IChatUser recipient = new ChatUser();
                // A group chat is opened by passing a ChatUser whose id is the chat group id, with
                // Type "GroupMessage" telling the sign-up screen to route to the group
                // conversation.
                recipient.setId(bundle.getString("firebase_group_id"));

                intent = new Intent(mContext, FireChatSignUpActivity.class);
                intent.putExtra("Type", "GroupMessage");
                intent.putExtra("ChatUserModel", recipient);
            } else if (bundle.getString("noti_type").equalsIgnoreCase("special_offers")) {
                intent = new Intent(mContext, OfferListActivity.class);
                intent.putExtra("COMPANY_GROUP_ID", bundle.getString("group_id"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (bundle.getString("noti_type").equalsIgnoreCase("html")) {
                intent = new Intent(mContext, WebContentActivity.class);
                intent.putExtra("Type", "WEB_URL");
                intent.putExtra("WEB_URL", bundle.getString("value"));
            } else {
                // A noti_type not handled above is routed by key presence instead, so payloads
                // with an unknown type can still open an event, player or provider.
                intent = getIntentWhereToGo(bundle);
            }
        } else {
            intent = getIntentWhereToGo(bundle);
        }

        return intent;
    }

    /**
     * Routes a push payload by which key is present, checked in a fixed order: eventid, playerid,
     * providerid, mybooking, providersubtype, offer, fitnesstrainer, getmobile, Share_referral,
     * sportidoeventid, then General; the first match wins. Most branches also log a click event
     * picked from noti_type, and no match returns null.
     */
    private Intent getIntentWhereToGo(Bundle bundle) {
        Intent intent = null;
        if (bundle.containsKey("eventid")) {
            EventModel model = new EventModel();
            model.setEvent_id(bundle.get("eventid").toString());
            // The paid-event screen is used only when is_sportido is present and equals the string
            // "1"; any other value opens the user event screen.
            if (bundle.containsKey("is_sportido") && bundle.get("is_sportido").equals("1")) {
                intent = new Intent(HomeActivity.this, SportidoEventLanding.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("EventModel", model);
            } else {
                intent = new Intent(HomeActivity.this, UserEventLanding.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("EventModel", model);
            }
            addEventNotificationClickedEvent(bundle);
        } else if (bundle.containsKey("playerid")) {
            intent = new Intent(HomeActivity.this, PlayersProfile.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Player_id", bundle.get("playerid").toString());
            addPlayerNotificationClickedEvent(bundle);
        } else if (bundle.containsKey("providerid")) {
            ProviderModel model = new ProviderModel();
            // providerid and serviceid are both required; if serviceid is missing the exception is
            // caught after the provider id was already set, and the landing screen still opens.
            try {
                model.setProvider_id(bundle.get("providerid").toString());
                model.setProvider_service_id(bundle.get("serviceid").toString());
                model.setProvider_parent_service_id(bundle.get("parent_service_id") == null ? null : bundle.get("parent_service_id").toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent = new Intent(HomeActivity.this, ProviderLandingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Provider_model", model);
            intent.putExtra("Type", "CallFromNotification");
            addProviderNotificationClickedEvent(bundle);
        } else if (bundle.containsKey("mybooking")) {
            intent = new Intent(HomeActivity.this, MyServiceActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            addMyBookingClickedEvent(bundle);
        } else if (bundle.containsKey("providersubtype")) {
            intent = new Intent(mContext, ServiceSlotListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("SUBTYPE_MODEL", new SubTypeModel(bundle.get("providersubtype").toString(), null));
            addProviderSubTypeNotificationClickedEvent(bundle);
        } else if (bundle.containsKey("offer")) {
            intent = new Intent(HomeActivity.this, WidgetOfferActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Both offer and image_url are required; a missing image_url throws here and the
            // caller's catch discards the navigation.
            intent.putExtra("Title", bundle.get("offer").toString());
            intent.putExtra("ImageUrl", bundle.get("image_url").toString());
        } else if (bundle.containsKey("fitnesstrainer")) {
            intent = new Intent(HomeActivity.this, FitnessQuestionsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (bundle.containsKey("getmobile")) {
            intent = new Intent(HomeActivity.this, WidgetOfferActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            addGeneralNotificationClickedEvent(bundle);
        } else if (bundle.containsKey("Share_referral")) {
            intent = new Intent(HomeActivity.this, ReferInviteActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This branch reads noti_type without a null check, so a Share_referral payload is
            // expected to carry a noti_type as well.
            if (bundle.get("noti_type").toString().equalsIgnoreCase("Share_referral")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_push_referral", "");
            }
        } else if (bundle.containsKey("sportidoeventid")) {
            EventModel model = new EventModel();
            model.setEvent_id(bundle.get("sportidoeventid").toString());
            intent = new Intent(HomeActivity.this, SportidoEventLanding.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("EventModel", model);
            addSportidoEventNotificationClickedEvent(bundle);
        } else if (bundle.containsKey("General")) {
            // A General payload opens nothing; it only logs the click event, so the result stays
            // null.
            addGeneralNotificationClickedEvent(bundle);
        }
        return intent;
    }

    /**
     * Maps a player-related noti_type, case-insensitively, to its click event; an absent or
     * unlisted type logs nothing.
     */
    private void addPlayerNotificationClickedEvent(Bundle bundle) {
        if (bundle.get("noti_type") != null) {
            if (bundle.get("noti_type").toString().equalsIgnoreCase("New_join_player")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_push_newjoin", "");
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("Friend_join_player")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_push_friendjoin", "");
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("Challenge_request_player")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_push_challengerequest", "");
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("Challenge_match_player")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_push_challengeaccepted", "");
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("Highfive_match_player")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_push_highfived", "");
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("Player_suggest")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_push_playersuggest", "");
            }
        }
    }

    /**
     * Maps general and widget noti_type values to click events; used by both the getmobile and
     * General branches of the key router.
     */
    private void addGeneralNotificationClickedEvent(Bundle bundle) {
        if (bundle.get("noti_type") != null) {
            if (bundle.get("noti_type").toString().equalsIgnoreCase("Notification_pending")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_push_notipending", "");
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("Missyou_sportido")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_push_missyou", "");
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("Shortlisted_sportido")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_push_shortlisted", "");
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("Getmobile_widget")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_push_getmobile", "");
            }
        }
    }

    /**
     * Logs provider-landing and failed-service-booking clicks; other types log nothing.
     */
    private void addProviderNotificationClickedEvent(Bundle bundle) {
        if (bundle.get("noti_type") != null) {
            if (bundle.get("noti_type").toString().equalsIgnoreCase("Provider_landing")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_push_provider", "");
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("Servicebooking_failed")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_push_servicefail_1", "");
            }
        }
    }

    /**
     * Logs my-bookings and service-reminder clicks from the mybooking route.
     */
    private void addMyBookingClickedEvent(Bundle bundle) {
        if (bundle.get("noti_type") != null) {
            if (bundle.get("noti_type").toString().equalsIgnoreCase("My_bookings")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_push_mybookings", "");
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("Reminder_service")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_push_servicereminder", "");
            }
        }
    }

    /**
     * Logs subtype listing, subtype suggestion and booking-retry clicks from the providersubtype
     * route.
     */
    private void addProviderSubTypeNotificationClickedEvent(Bundle bundle) {
        if (bundle.get("noti_type") != null) {
            if (bundle.get("noti_type").toString().equalsIgnoreCase("Subtype_listing")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_push_subtype", "");
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("Subtype_suggest")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_push_subtypesuggest", "");
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("Servicebooking_try")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_push_servicefail_2", "");
            }
        }
    }

    /**
     * Logs paid-event clicks; Reminder_event also appears in the user-event mapper, and the route
     * taken (sportidoeventid versus eventid) decides which mapper records it.
     */
    private void addSportidoEventNotificationClickedEvent(Bundle bundle) {
        if (bundle.get("noti_type") != null) {
            if (bundle.get("noti_type").toString().equalsIgnoreCase("Sportido_event")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_push_sportidoevent", "");
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("Eventbooking_failed")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_push_eventfail", "");
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("Sportidoevent_created")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_push_eventcreate_S", "");
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("Reminder_event")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_push_eventreminder", "");
            }
        }
    }

    /**
     * Logs user-event clicks from the eventid route; unlisted types log nothing.
     */
    private void addEventNotificationClickedEvent(Bundle bundle) {
        if (bundle.get("noti_type") != null) {
            if (bundle.get("noti_type").toString().equalsIgnoreCase("Host_invited_event")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_push_eventinvited", "");
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("Host_accepted_event")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_push_hostaccepted", "");
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("Invitee_accepted_event")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_push_inviteaccepted", "");
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("Join_request_event")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_push_eventjoinrequest", "");
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("Event_invite_sent")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_push_invitesent", "");
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("Playerevent_created")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_push_eventcreate_P", "");
            } else if (bundle.get("noti_type").toString().equalsIgnoreCase("Reminder_event")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_push_eventreminder", "");
            }
        }
    }

    // Resolves a shared deep link payload into the screen to open; the payload is consumed on success
    private Intent getIntentWhereToGo(JSONObject bundle) {
        // Checks keys in a fixed order and the first present one wins; isNull treats a missing key
        // and a JSON null alike. Navigation types under noti_type are tested only when none of the
        // earlier keys exist. The pending payload is cleared only when the whole try block
        // finishes, so a JSONException leaves it set.
        Intent intent = null;
        try {
            if (!bundle.isNull("eventid")) {
                EventModel model = new EventModel();
                model.setEvent_id(bundle.getString("eventid"));
                // get returns the stored JSON value, so only the string "1" matches; a numeric 1
                // in the JSON is an Integer and opens the user event screen.
                if (!bundle.isNull("is_sportido") && bundle.get("is_sportido").equals("1")) {
                    intent = new Intent(HomeActivity.this, SportidoEventLanding.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("EventModel", model);
                } else {
                    intent = new Intent(HomeActivity.this, UserEventLanding.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("EventModel", model);
                }
            } else if (!bundle.isNull("playerid")) {
                intent = new Intent(HomeActivity.this, PlayersProfile.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Player_id", bundle.getString("playerid"));
            } else if (!bundle.isNull("providerid")) {
                ProviderModel model = new ProviderModel();
                // Absent or null ids become null fields in the model rather than failing.
                model.setProvider_service_id(bundle.isNull("serviceid") ? null : bundle.getString("serviceid"));
                model.setProvider_id(bundle.isNull("providerid") ? null : bundle.getString("providerid"));
                model.setProvider_parent_service_id(bundle.isNull("parent_service_id") ? null : bundle.get("parent_service_id").toString());
                intent = new Intent(HomeActivity.this, ProviderLandingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Provider_model", model);
            } else if (!bundle.isNull("providersubtype")) {
                intent = new Intent(mContext, ServiceSlotListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("SUBTYPE_MODEL", new SubTypeModel(bundle.get("providersubtype").toString(), null));
            } else if (!bundle.isNull("fitnesstrainer")) {
                intent = new Intent(HomeActivity.this, FitnessQuestionsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (!bundle.isNull("offer")) {
                intent = new Intent(HomeActivity.this, WidgetOfferActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Title", bundle.get("offer").toString());
                intent.putExtra("ImageUrl", bundle.get("image_url").toString());
            } else if (!bundle.isNull("sportidoeventid")) {
                EventModel model = new EventModel();
                model.setEvent_id(bundle.get("sportidoeventid").toString());
                intent = new Intent(HomeActivity.this, SportidoEventLanding.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("EventModel", model);
            } else if (!bundle.isNull("bookpage")) {
                // A bookpage key opens the standalone booking page activity, not the services tab.
                intent = new Intent(HomeActivity.this, BookPageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (!bundle.isNull("noti_type")) {
                if (bundle.getString("noti_type").equalsIgnoreCase("service_landing")) {
                    ProviderModel model = new ProviderModel();
                    model.setProvider_service_id(bundle.isNull("service_id") ? null : bundle.getString("service_id"));
                    model.setProvider_id(bundle.isNull("provider_id") ? null : bundle.getString("provider_id"));
                    model.setProvider_parent_service_id(bundle.isNull("parent_service_id") ? null : bundle.get("parent_service_id").toString());
                    intent = new Intent(HomeActivity.this, ProviderLandingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Provider_model", model);
                    intent.putExtra("Type", "CallFromNotification");
                } else if (bundle.getString("noti_type").equalsIgnoreCase("booking_landing")) {
                    PaymentModel paymentModel = new PaymentModel();
                    paymentModel.setPay_booked_id(bundle.getString("booking_id"));
                    intent = new Intent(HomeActivity.this, MyBookingInfoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("PaymentModel", paymentModel);
                    intent.putExtra("Type", "CallFromNotification");
                } else if (bundle.getString("noti_type").equalsIgnoreCase("pass_landing")) {
                    intent = new Intent(HomeActivity.this, PassLandingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("PASS_ID", bundle.getString("pass_id"));
                } else if (bundle.getString("noti_type").equalsIgnoreCase("pass_listing")) {
                    intent = new Intent(HomeActivity.this, PassListingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (bundle.getString("noti_type").equalsIgnoreCase("package_listing")) {
                    ProviderModel model = new ProviderModel();
                    model.setProvider_service_id(bundle.isNull("service_id") ? null : bundle.getString("service_id"));
                    model.setProvider_id(bundle.isNull("provider_id") ? null : bundle.getString("provider_id"));
                    intent = new Intent(HomeActivity.this, PackagesListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Provider_model", model);
                } else if (String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("service_partner")) {
                    if (bundle.get("ID") != null) {
                        intent = new Intent(mContext, ServiceSlotListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("SUBTYPE_MODEL", new SubTypeModel(bundle.getString("subtype"), null));
                        intent.putExtra("Type", String.valueOf(30));
                        intent.putExtra("Service_id", String.valueOf(bundle.get("ID")));
                    } else if (bundle.get("sport_id") != null) {
                        SportModel sportModel = new SportModel();
                        sportModel.setSport_id(bundle.getString("sport_id"));
                        callTabChanged(3, sportModel);
                    }
                } else if (String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("special_offers")) {
                    intent = new Intent(mContext, OfferListActivity.class);
                    intent.putExtra("COMPANY_GROUP_ID", bundle.getString("group_id"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("player_message_landing")) {
                    intent = new Intent(HomeActivity.this, FireChatSignUpActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Type", "Message_notify");
                    intent.putExtra("Player_id", bundle.get("player_id").toString());
                } else if (String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("event_new_joinee") || String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("event_landing")) {
                    EventModel model = new EventModel();
                    model.setEvent_id(bundle.get("event_id").toString());

                    if (!bundle.isNull("is_sportido") && bundle.get("is_sportido").equals("1")) {
                        intent = new Intent(HomeActivity.this, SportidoEventLanding.class);
                    } else {
                        intent = new Intent(HomeActivity.this, UserEventLanding.class);
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("EventModel", model);
                } else if (String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("player_listing")) {
                    intent = new Intent(mContext, PlayerListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("player_friends")) {
                    intent = new Intent(HomeActivity.this, FriendsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("wallet")) {
                    intent = new Intent(HomeActivity.this, MyWalletActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("refer")) {
                    intent = new Intent(HomeActivity.this, ReferInviteActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("message_listing")) {
                    intent = new Intent(HomeActivity.this, FireChatSignUpActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("my_bookings")) {
                    intent = new Intent(HomeActivity.this, MyServiceActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("my_events")) {
                    intent = new Intent(HomeActivity.this, MyEventsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("book_page")) {
                    intent = new Intent(HomeActivity.this, BookPageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("events_listing")) {

                } else if (String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("help")) {
                    // The help type switches to the account tab and returns no intent.
                    callTabChanged(4);
                } else if (String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("broadcast_form")) {
                    intent = new Intent(mContext, FindPlayerActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("event_form")) {
                    intent = new Intent(mContext, CreateEventActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Type", "EventCreate");
                } else if (String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("player_profile")) {
                    intent = new Intent(HomeActivity.this, PlayersProfile.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Player_id", bundle.getString("player_id"));
                } else if (String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("group_message_landing")) {
                    IChatUser recipient = new ChatUser();
                    // Group message links carry the chat group id under group_id, whereas the push
                    // router reads firebase_group_id.
                    recipient.setId(bundle.getString("group_id"));

                    intent = new Intent(mContext, FireChatSignUpActivity.class);
                    intent.putExtra("Type", "GroupMessage");
                    intent.putExtra("ChatUserModel", recipient);
                } else if (String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("group_listing")) {
                    intent = new Intent(mContext, MyGroupSessionsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("friend_network")) {
                    intent = new Intent(mContext, InviteMoreActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("group_suggestion")) {
                    intent = new Intent(mContext, GroupSuggestionActivity.class);
                    intent.putExtra("Type", "CallFromInsideApp");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("sports_list")) {
                    intent = new Intent(mContext, SportsSettings.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("html")) {
                    intent = new Intent(mContext, WebContentActivity.class);
                    intent.putExtra("Type", "WEB_URL");
                    intent.putExtra("WEB_URL", bundle.getString("value"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("group_landing_new")) {
                    intent = new Intent(HomeActivity.this, FeedGroupLandingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("FEED_GROUP_ID", bundle.getString("group_id"));
                } else if (String.valueOf(bundle.get("noti_type")).equalsIgnoreCase("mygroup_landing")) {
                    GroupDataModel groupDataModel = new GroupDataModel();
                    // The group id is parsed as an int; a non-numeric value throws
                    // NumberFormatException, which the JSONException catch does not handle, so it
                    // reaches the caller's catch.
                    groupDataModel.groupId = Integer.parseInt(bundle.getString("group_id"));
                    intent = new Intent(HomeActivity.this, MyGroupLandingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("GroupModel", groupDataModel);
                }
            } else if (!bundle.isNull("group_Id")) {
                ChatGroup group = new ChatGroup();
                group.setSportIdoGroupId(bundle.getString("group_Id"));
                intent = new Intent(HomeActivity.this, GroupLanding.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Type", "CallFromNotification");
                intent.putExtra("BUNDLE_GROUP", group);
            } else if (!bundle.isNull("new_group_id")) {
                intent = new Intent(HomeActivity.this, FeedGroupLandingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("FEED_GROUP_ID", bundle.getString("new_group_id"));
            }
            // Clearing the shared payload here keeps onCreate from routing the same link again
            // when the activity is recreated.
            DataConstants.shareJsonData = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return intent;
    }

    public void hideHeaderFooter() {
    }

    /**
     * Slides the footer back in only when bottom_action_visible marks it hidden, so calls from
     * each tab switch do nothing while it is already showing; the shadow line comes back with it.
     */
    public void showHeaderFooter() {
        if (!bottom_action_visible) {
            FooterAnimation.slideToTop(bottom_bar_rl);
            bottom_action_visible = true;
            shadowLineImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The order of addFrag sets the page indices that every cast elsewhere depends on: 0 explore
     * feed, 1 groups, 2 services, 3 feedback/account. Reordering these calls breaks
     * callTabChanged, setSelectedSportIndex and the broadcast receiver.
     */
    private void initialiseViewPager() {
        mViewPager = super.findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tablayout);
        // The tab strip stays hidden; the custom footer drives the pager, and setupWithViewPager
        // only keeps the two in sync.
        tabLayout.setVisibility(View.GONE);
        tabLayout.setupWithViewPager(mViewPager);
        mHomePagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        mHomePagerAdapter.addFrag(new HomeFeedFragment(), "Explore");
        mHomePagerAdapter.addFrag(new HomeGroupsFragment(), "Player");
        mHomePagerAdapter.addFrag(new HomeServicesFragment(), "Service");
        mHomePagerAdapter.addFrag(new FeedbackFragment(), "My Account");
        mViewPager.setAdapter(mHomePagerAdapter);
        mViewPager.addOnPageChangeListener(HomeActivity.this);
        // Keeps one page on each side of the current one alive, so neighbouring fragments are not
        // rebuilt on every swipe.
        mViewPager.setOffscreenPageLimit(1);
    }

    /*
     *
     * Call TabChange from Activity
     * @ tabValue (1,2,3 ...)
     *
     * */
    public void callTabChanged(int tabValue) {
        // For tabs 1 to 3 the sport position is captured from the page currently showing before
        // the pager moves, then handed to the new page's fragment after 100 ms. Values other than
        // 1 to 4 only hide the keyboard. Exceptions, such as a cast failing, are caught and logged
        // so a bad call never crashes the screen.
        try {
            if (tabValue == 1) {
                currentPage = tabValue;
                // Must run before setCurrentItem, because setSelectedSportIndex reads the pager's
                // current item to choose which fragment to ask.
                setSelectedSportIndex();
                mViewPager.setCurrentItem(0, true);
                changeBottomSelection("Explore");
                final HomeFeedFragment frag = (HomeFeedFragment) mHomePagerAdapter.getItem(0);
                // The move is posted 100 ms later on the main thread, after the page change has
                // been issued; it reads getSelectedSportIndex at run time, so it sees the value
                // captured just above.
                new Handler().postDelayed(() -> frag.moveToSport(getSelectedSportIndex()), 100);
            } else if (tabValue == 2) {
                currentPage = tabValue;
                setSelectedSportIndex();
                mViewPager.setCurrentItem(1, true);
                changeBottomSelection("Player");
                showHeaderFooter();
                final HomeGroupsFragment frag = (HomeGroupsFragment) mHomePagerAdapter.getItem(1);
                new Handler().postDelayed(() -> frag.moveToSport(getSelectedSportIndex()), 100);
            } else if (tabValue == 3) {
                currentPage = tabValue;
                setSelectedSportIndex();
                mViewPager.setCurrentItem(2, true);
                changeBottomSelection("Service");
                showHeaderFooter();
                final HomeServicesFragment frag = (HomeServicesFragment) mHomePagerAdapter.getItem(2);
                new Handler().postDelayed(() -> frag.moveToSport(getSelectedSportIndex()), 100);
            } else if (tabValue == 4) {
                // The account page has no sport pager, so tab 4 neither captures nor passes a
                // sport position.
                currentPage = tabValue;
                mViewPager.setCurrentItem(3, true);
                changeBottomSelection("My Account");
                showHeaderFooter();
            }
            // The keyboard is hidden after every switch so a search field on the old page does not
            // leave it open over the new one.
            Utilities.hide_keyboard(HomeActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     *
     * Call TabChange from Activity With Sport Parameter
     * @ tabValue (1,2,3 ...)
     *
     * */
    public void callTabChanged(int tabValue, final SportModel sportModel) {
        // Same tab mapping as callTabChanged(int), but the target fragment moves to the given
        // sport instead of the captured position, and selectedSportIndex is left unchanged. Used
        // by deep links and dialog results that name a sport.
        try {
            if (tabValue == 1) {
                currentPage = tabValue;
                mViewPager.setCurrentItem(0, true);
                final HomeFeedFragment frag = (HomeFeedFragment) mHomePagerAdapter.getItem(0);
                new Handler().postDelayed(() -> frag.moveToSport(sportModel), 100);
                changeBottomSelection("Explore");
            } else if (tabValue == 2) {
                currentPage = tabValue;
                mViewPager.setCurrentItem(1, true);
                final HomeGroupsFragment frag = (HomeGroupsFragment) mHomePagerAdapter.getItem(1);
                new Handler().postDelayed(() -> frag.moveToSport(sportModel), 100);
                changeBottomSelection("Player");
                showHeaderFooter();
            } else if (tabValue == 3) {
                currentPage = tabValue;
                mViewPager.setCurrentItem(2, true);
                final HomeServicesFragment frag = (HomeServicesFragment) mHomePagerAdapter.getItem(2);
                new Handler().postDelayed(() -> frag.moveToSport(sportModel), 100);
                changeBottomSelection("Service");
                showHeaderFooter();
            } else if (tabValue == 4) {
                currentPage = tabValue;
                mViewPager.setCurrentItem(3, true);
                changeBottomSelection("My Account");
                showHeaderFooter();
            }
            Utilities.hide_keyboard(HomeActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabChanged(String tabId) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    private void changeBottomSelection(String appTab) {
        // Any footer selection resets the double-back flag, so leaving and returning to explore
        // needs two back presses again before exiting.
        doubleBackToExitPressedOnce = false;
        if (appTab.equalsIgnoreCase("Player")) {
            ResetBottomView();
            player_img.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.AppThemeRed));
            player_tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.AppThemeRed));
        } else if (appTab.equalsIgnoreCase("Explore")) {
            ResetBottomView();
            explore_img.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.AppThemeRed));
            explore_tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.AppThemeRed));
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "View_Explorepage", "");
        } else if (appTab.equalsIgnoreCase("Service")) {
            ResetBottomView();
            // The services tab highlights the centre float icon and the "book" label in a
            // different red shade; service_img and service_tv are not recoloured here or in
            // ResetBottomView.
            book_tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.AppThemeRedV3));
            float_img.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.AppThemeRed));
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "View_Explorepage", "");
        } else if (appTab.equalsIgnoreCase("My Account")) {
            ResetBottomView();
            account_img.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.AppThemeRed));
            account_tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.AppThemeRed));
            AddAnalytics.addFireBaseAppsFlyerEvent(this, "View_Myprofilepage", "");
        }
    }

    /**
     * Paints the four highlighted footer icons and labels black before one of them is coloured
     * again; every changeBottomSelection branch calls it first.
     */
    private void ResetBottomView() {
        explore_img.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black));
        player_img.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black));
        float_img.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black));
        account_img.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black));
        explore_tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
        player_tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
        book_tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
        account_tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
    }

    /**
     * Keeps currentPage and the footer in step when the user swipes, which does not go through
     * callTabChanged; position 0 maps to page 1, and so on up to 3 and 4.
     */
    @Override
    public void onPageSelected(int position) {
        try {
            if (position == 0) {
                currentPage = position + 1;
                changeBottomSelection("Explore");
            } else if (position == 1) {
                currentPage = position + 1;
                changeBottomSelection("Player");
                showHeaderFooter();
            } else if (position == 2) {
                currentPage = position + 1;
                changeBottomSelection("Service");
                showHeaderFooter();
            } else if (position == 3) {
                currentPage = position + 1;
                changeBottomSelection("My Account");
                showHeaderFooter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches by request code; each branch checks its own success code, since some screens
     * return 1 and others RESULT_OK. Codes not listed, such as the rating dialog's 933 and the
     * provider landing's 8004, are forwarded to ActivityResultBus for other listeners.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Add-sport result with code 1: the explore tab is reselected so the feed reloads with the
        // new sports.
        if (requestCode == 906) {
            if (resultCode == 1) {
                boolean addSportResult = data.getBooleanExtra("AddSportResult", false);
                if (addSportResult) {
                    callTabChanged(1);
                }
            }
        } else if (requestCode == 973) {
            // Friends screen returning OK closes the drawer if open and switches to the groups
            // tab.
            if (resultCode == Activity.RESULT_OK) {
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                }
                callTabChanged(2);
            }
        } else if (requestCode == 901) {
            if (resultCode == 1) {
                // Location picker result: the chosen address is stored, all three location flags
                // are raised so each tab reloads, and the current tab is reselected to trigger
                // that.
                LocationModel locationModel = (LocationModel) data.getSerializableExtra("location");
                pref.setSelectedLocationName(Utilities.removeNullFromString(locationModel.getLocation_address()));
                LocationChange.isExploreLocationUpdate = true;
                LocationChange.isPlayerLocationUpdate = true;
                LocationChange.isProviderLocationUpdate = true;
                Log.d(TAG, "Refresh Tab on location change");
                callTabChanged(currentPage);
                // The analytics event names the tab the change came from; no event is logged for
                // the account tab.
                if (currentPage == 1) {
                    AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Updated_location_explore", new HashMap<String, Object>() {{
                        put("player_id", pref.getUserId());
                        put("locality_id", locationModel.getLocation_id());
                    }});
                } else if (currentPage == 2) {
                    AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Updated_location_players", new HashMap<String, Object>() {{
                        put("player_id", pref.getUserId());
                        put("locality_id", locationModel.getLocation_id());
                    }});
                } else if (currentPage == 3) {
                    AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Updated_location_events", new HashMap<String, Object>() {{
                        put("player_id", pref.getUserId());
                        put("locality_id", locationModel.getLocation_id());
                    }});
                }
            }
        } else if (requestCode == 958) {
            // The booking page returning OK means its location changed; the same refresh runs
            // without analytics.
            if (resultCode == Activity.RESULT_OK) {
                LocationModel locationModel = (LocationModel) data.getSerializableExtra("location");
                pref.setSelectedLocationName(Utilities.removeNullFromString(locationModel.getLocation_address()));
                LocationChange.isExploreLocationUpdate = true;
                LocationChange.isPlayerLocationUpdate = true;
                LocationChange.isProviderLocationUpdate = true;
                Log.d(TAG, "Refresh Tab on location change");
                callTabChanged(currentPage);
            }
        } else if (requestCode == CALL_FOR_LOCATION_SELECT) {
            // Confirming the switch-location popup stores the geocoded address, posts it with
            // changeLocation, refreshes every tab, and then updates the friend count and analytics
            // properties. Nothing happens if no geocoded location is held.
            if (resultCode == 1) {
                String result = data.getStringExtra("Result");
                if (result.equalsIgnoreCase("Ok")) {
                    if (currentLocationModel != null) {
                        pref.setSelectedLocationName(currentLocationModel.getLocation_address());
                        changeLocation(currentLocationModel);
                        LocationChange.isExploreLocationUpdate = true;
                        LocationChange.isPlayerLocationUpdate = true;
                        LocationChange.isProviderLocationUpdate = true;
                        callTabChanged(currentPage);
                        AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_switchgps", "");
                        if (DataConstants.myFriendList.size() > 0) {
                            pref.setFriendCounts(DataConstants.myFriendList.size());
                        }
                        AnalyticUserProperty.addCleverTapUserProperty(homeActivity);
                    }
                }
            }
        } else if (requestCode == 956) {
            // When My Sports reports a change, the feed sport list is replaced by the user's
            // sports (only if there is at least one) and the whole task is restarted with the same
            // launch intent, so every page is rebuilt.
            if (resultCode == Activity.RESULT_OK) {
                boolean addSportResult = data.getBooleanExtra("AddSportResult", false);
                if (addSportResult) {
                    if (DataConstants.mysportList.size() > 0) {
                        DataConstants.feedSportList.clear();
                        DataConstants.feedSportList.addAll(DataConstants.mysportList);
                    }
                    // The intent is read before finishAffinity, and startActivity still works
                    // afterwards because finishing only takes effect once this callback returns.
                    Intent intent = getIntent();
                    finishAffinity();
                    startActivity(intent);
                }
            }
        } else if (requestCode == 902) {
            // An OK on request 902 recreates only this activity with its original intent.
            if (resultCode == Activity.RESULT_OK) {
                Intent intent = getIntent();
                finish();
                startActivity(intent);
            }
        } else if (requestCode == 976) {
            // Announcement result: OK carries a sport and opens the services tab on it,
            // RESULT_FIRST_USER opens the account tab, and a cancel does nothing.
            if (resultCode == Activity.RESULT_OK) {
                callTabChanged(3, (SportModel) data.getSerializableExtra("Sport_model"));
            } else if (resultCode == Activity.RESULT_FIRST_USER) {
                callTabChanged(4);
            }
        } else if (requestCode == LOCATION_SETTING_REQUEST_CODE) {
            // The user enabled location in the system dialog, so reading the position is tried
            // again.
            if (resultCode == RESULT_OK) {
                checkLocationSetting();
            }
        } else if (requestCode == 924) {
            if (resultCode == Activity.RESULT_OK) {
                callTabChanged(3);
            }
        } else if (requestCode == 979) {
            // Request 979 returns 1 for the groups tab and RESULT_OK for the services tab, each
            // with a sport model to move to.
            if (resultCode == 1) {
                callTabChanged(2, (SportModel) data.getSerializableExtra("Sport_model"));
            } else if (resultCode == Activity.RESULT_OK) {
                callTabChanged(3, (SportModel) data.getSerializableExtra("Sport_model"));
            }
        } else if (requestCode == 911) {
            if (resultCode == Activity.RESULT_OK) {
                // Passes a fixed number to the dialer through the same path used for provider
                // calls.
                startCall("01100000000");
            }
        } else if (requestCode == 904) {
            // After profile or settings edits, the drawer name and photo are refreshed from
            // preferences.
            if (resultCode == 1) {
                nhPlayerNameTv.setText(pref.getUserName());
                String profilePic = ImageUrl.getProfilePic(pref.getUserFbId(), pref.getUserDpImage());
                Picasso.get().load(profilePic).fit().into(nhProfileImage);
            }
        } else if (requestCode == 931) {
            // Sign-out confirmed: preferences are wiped, the chat receiver is released, Firebase
            // auth and the chat manager are shut down, and every activity in the task is finished.
            if (resultCode == 1) {
                String result = data.getStringExtra("Result");
                if (result.equalsIgnoreCase("Ok")) {
                    pref.deleteSharedPref();
                    if (receiver_msg != null) {
                        // Unregistering here means onDestroy will try again on the same receiver;
                        // its catch absorbs the IllegalArgumentException that a second unregister
                        // throws.
                        this.unregisterReceiver(receiver_msg);
                    }
                    FirebaseAuth.getInstance().signOut();
                    if (ChatManager.getInstance() != null) {
                        ChatManager.getInstance().dispose();
                    }
                    ActivityCompat.finishAffinity(HomeActivity.this);
                }
            }
        } else {
            // Forwarding unhandled results lets other listeners, such as the hosted fragments,
            // react to requests this activity started for them.
            ActivityResultBus.getInstance().postQueue(new ActivityResultEvent(requestCode, resultCode, data));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is registered on each resume, and the drawer is refreshed once it exists
        // so profile changes made on other screens show up.
        registerReceiver();
        if (nhPlayerNameTv != null) {
            updateProfilePicture();
            nhPlayerNameTv.setText(pref.getUserName());
        }
    }

    //Register BroadcastReceiver For FCM Push Notification
    public void registerReceiver() {
        // Listens for the app's own chat-notification action and passes the integer "result" to
        // each of the three sport pages. The receiver is created anew on each call and stored in
        // receiver_msg, the field that onDestroy and sign-out unregister.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ss.sportido.fcm.notification.message");
        try {
            receiver_msg = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        // getInt returns 0 when "result" is absent, so a broadcast without it
                        // resets the counts to 0.
                        int result = bundle.getInt("result");
                        try {
                            // Only pages 0 to 2 have chat badges; the account page is not updated,
                            // and a cast or fragment failure is caught so the other pages still
                            // get a chance.
                            final HomeFeedFragment feedFragment = (HomeFeedFragment) mHomePagerAdapter.getItem(0);
                            feedFragment.updateChatNoti(result);

                            final HomeGroupsFragment groupFragment = (HomeGroupsFragment) mHomePagerAdapter.getItem(1);
                            groupFragment.updateChatNoti(result);

                            final HomeServicesFragment serviceFragment = (HomeServicesFragment) mHomePagerAdapter.getItem(2);
                            serviceFragment.updateChatNoti(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            this.registerReceiver(receiver_msg, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was already removed throws IllegalArgumentException, which
        // the catch absorbs.
        try {
            if (receiver_msg != null) {
                this.unregisterReceiver(receiver_msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, then returns any other tab to explore, and only on the
        // explore tab applies the press-twice-to-exit rule.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (currentPage != 1) {
                callTabChanged(1);
            } else {
                // A second press while the flag is set leaves the screen; the flag is never
                // cleared by a timer, only by a footer selection.
                if (doubleBackToExitPressedOnce) {
                    super.onBackPressed();
                    return;
                }
                this.doubleBackToExitPressedOnce = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; each branch usually opens a screen and logs an
        // analytics event carrying the player id.
        if (v.getId() == mButton_search.getId()) {
            Intent it = new Intent(HomeActivity.this, NewSearchActivity.class);
            startActivity(it);
            AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "View_search", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});
        } else if (v.getId() == mButton_notification.getId()) {
            Intent it = new Intent(HomeActivity.this, NotificationActivity.class);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(it);
            AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "View_notifications", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});
            // Opening notifications resets the bell icon to its plain drawable.
            mButton_notification.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_bell_v3));
        } else if (v.getId() == settingButton.getId()) {
            Intent it = new Intent(HomeActivity.this, SettingActivity.class);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Settings is started for result with 904 so the drawer name and photo refresh when it
            // returns code 1.
            startActivityForResult(it, 904);
            AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "View_notifications", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});
        } else if (v.getId() == player_rl.getId()) {
            callTabChanged(2);
            changeBottomSelection("Player");
            // The groups onboarding screen opens the first time the groups tab is chosen from the
            // footer; the flag is saved before launching, so it shows once.
            if (!pref.isGroupTutorialShown()) {
                pref.setGroupTutorialShown(true);
                Intent it = new Intent(mContext, GroupOnBoardActivity.class);
                startActivity(it);
            }
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_footer_groupnew_join", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});
        } else if (v.getId() == explore_rl.getId()) {
            callTabChanged(1);
            changeBottomSelection("Explore");
        } else if (v.getId() == maBackBtn.getId()) {
            callTabChanged(1);
        } else if (v.getId() == account_rl.getId()) {
            callTabChanged(4);
            changeBottomSelection("My Account");
            AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "V3_Clicked_helppage_footer", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});
        } else if (v.getId() == float_rl.getId()) {
            callTabChanged(3);
            changeBottomSelection("Service");
            AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "V3_Clicked_bookpage_footer", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});
        } else if (v.getId() == mButton_drawer.getId()) {
            drawer.openDrawer(GravityCompat.START);
            // Opening the drawer hides the menu dot.
            menuDotIcon.setVisibility(View.GONE);
            AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_leftmenu", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});
        } else if (v.getId() == nhProfileImage.getId() || v.getId() == nhPlayerNameTv.getId()) {
            Intent it = new Intent(mContext, PlayersProfile.class);
            it.putExtra("Player_id", pref.getUserId());
            mContext.startActivity(it);
            AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_profilepic_leftmenu", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});
        } else if (v.getId() == nhEditProfileTv.getId() || v.getId() == img_photo_alert.getId() || v.getId() == tv_upload_photo.getId()) {
            Intent it = new Intent(mContext, GeneralSettingActivity.class);
            startActivityForResult(it, 904);
            AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_editprofile_leftmenu", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});
        } else if (v.getId() == messageButton.getId()) {
            chatDotIcon.setVisibility(View.GONE);
            // While the first-chat flag is set, the tap clears it and opens the support
            // conversation; after that the button signs into chat with the user's details.
            if (pref.getChatWtVisibility()) {
                pref.setChatWtVisibility(false);
                notifyUserForMessage();
            } else {
                loginToFirebaseChat(pref);
            }
            AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "View_message_listing", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});
        } else if (v.getId() == nfTermTv.getId()) {
            // Terms and privacy links open in whatever app handles ACTION_VIEW for the URL.
            goToSportidoWebLink("https://www.company.example/terms");
            AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_t&c_leftmenu", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});
        } else if (v.getId() == nfPrivacyPolicyTv.getId()) {
            goToSportidoWebLink("https://www.company.example/privacy");
            AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_privacy_leftmenu", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});
        } else if (v.getId() == nfSignOutTv.getId()) {
            // Sign-out asks for confirmation first; the actual sign-out runs in onActivityResult
            // for request 931 when the result is 1 with "Ok".
            Intent it = new Intent(mContext, AlertMessageActivity.class);
            it.putExtra("Type", "Message_alert");
            it.putExtra("Message_title", "Sign Out");
            it.putExtra("Message", "Are you sure you want to Sign Out?");
            startActivityForResult(it, 931);
            AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_logout_leftmenu", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});
        } else if (v.getId() == rlMyFriends.getId()) {
            Intent it = new Intent(mContext, FriendsActivity.class);
            // Friends is started for result 973 so an OK return can jump to the groups tab.
            startActivityForResult(it, 973);
            AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_myfriends_leftmenu", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});
        } else if (v.getId() == rlMyBookings.getId()) {
            Intent it = new Intent(mContext, MyServiceActivity.class);
            startActivity(it);
            AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_mybookings_leftmenu", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});
        } else if (v.getId() == rlMyEvents.getId()) {
            Intent it = new Intent(mContext, MyEventsActivity.class);
            startActivity(it);
            AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_myevents_leftmenu", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});
        } else if (v.getId() == rlMySport.getId()) {
            Intent it = new Intent(HomeActivity.this, SportsSettings.class);
            it.putExtra("AddSport", "CALL_FROM_LEFT_DRAWER");
            // My Sports is started for result 956, which can restart the task after a change.
            startActivityForResult(it, 956);
            AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_mysports_leftmenu", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});
        } else if (v.getId() == rlMyWallet.getId()) {
            Intent it = new Intent(mContext, MyWalletActivity.class);
            startActivity(it);
            AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_mywallet_leftmenu", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});
        } else if (v.getId() == rlMyGroups.getId()) {
            Intent it = new Intent(mContext, MyGroupSessionsActivity.class);
            startActivity(it);
            AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_mygroups_leftmenu", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});
        } else if (v.getId() == rlInviteFriends.getId()) {
            Intent it = new Intent(mContext, ReferInviteActivity.class);
            startActivity(it);
            AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_invite_leftmenu", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});
        } else if (v.getId() == rlWriteToUs.getId()) {
            Intent it = new Intent(mContext, FeedbackActivity.class);
            it.putExtra("Title", "Write to Us");
            startActivity(it);
            AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_writetous_leftmenu", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});
        } else if (v.getId() == rlRegisterVenue.getId()) {
            Intent it = new Intent(mContext, RegisterVenueActivity.class);
            startActivity(it);
        }
    }

    /**
     * Opens the chat sign-up screen in first-message mode addressed to a fixed player id, with a
     * broadcast labelled "Customer Support" and type "FirstTimeMessage".
     */
    private void notifyUserForMessage() {
        Intent intent = new Intent(HomeActivity.this, FireChatSignUpActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Type", "FIRST_MESSAGE_CLICKED");
        intent.putExtra("Player_id", "68");
        MessageBroadcast messageBroadcast = new MessageBroadcast();
        messageBroadcast.setSportName("Customer Support");
        messageBroadcast.setRecieverName(pref.getUserName());
        messageBroadcast.setType("FirstTimeMessage");
        intent.putExtra("MESSAGE_BROADCAST", messageBroadcast);
        startActivity(intent);
    }

    /**
     * ACTION_VIEW with no app to handle it throws ActivityNotFoundException; the catch keeps a
     * missing browser from crashing the drawer.
     */
    private void goToSportidoWebLink(String url) {
        try {
            Intent it = new Intent(Intent.ACTION_VIEW);
            it.setData(Uri.parse(url));
            startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the chat identity from preferences (name, user id, email, profile URL, empty last
     * name) and hands it to the chat sign-up screen.
     */
    private void loginToFirebaseChat(UserPreferences pref) {
        ChatUserModel chatUserModel = new ChatUserModel();
        chatUserModel.setFirstName(pref.getUserName());
        chatUserModel.setSportidoId(pref.getUserId());
        chatUserModel.setEmail(pref.getUserEmail());
        chatUserModel.setImageUrl(ImageUrl.getProfilePic(pref.getUserFbId(), pref.getUserDpImage()));
        chatUserModel.setLastName("");
        Intent intent = new Intent(HomeActivity.this, FireChatSignUpActivity.class);
        intent.putExtra("ChatUserModel", chatUserModel);
        startActivity(intent);
    }

    @Override
    public void openProviderLanding(ProviderModel providerModel) {
        Intent intent = new Intent(getApplicationContext(), ProviderLandingActivity.class);
        intent.putExtra("Provider_model", providerModel);
        startActivityForResult(intent, FOR_SUCCESS_PAY);
    }

    // Open Phone Dialer For Call
    @Override
    public void startCall(String passNumber) {
        // Stores the number before dialing so startCall(ProviderModel) can check it; the string
        // "NULL" means no number and opens nothing. ACTION_DIAL only fills in the dialer and needs
        // no call permission; a device without a dialer gets a toast.
        try {
            this.providerNumber = passNumber;
            if (!passNumber.equalsIgnoreCase("NULL")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + passNumber));
                startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(HomeActivity.this, "Call can not connect!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void startCall(ProviderModel providerModel) {
        // Dials a fixed line followed by the user id after a comma, which dialers treat as a pause
        // before sending the rest as tones; it runs only when the last number stored was not
        // "NULL".
        if (!providerNumber.equalsIgnoreCase("NULL")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "01100000001," + pref.getUserId()));
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Continues into the settings check only when the first requested permission (fine
        // location) was granted; a denial or an empty result array stops the flow silently.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) // the request code used in requestPermissions.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkLocationSetting();
            }
    }

    @Override
    public void openProviderListing(String Type) {
        Intent intent;
        // Opens the booking page for result 958 whatever Type is; an OK return refreshes tabs for
        // a new location.
        intent = new Intent(mContext, BookPageActivity.class);
        startActivityForResult(intent, 958);
    }

    //Change Location For User
    public void changeLocation(LocationModel location) {
        // Posts the location to the server in the background and saves its coordinates as the last
        // known position before the request starts. Without a network only an alert is shown and
        // nothing is saved.
        if (NetworkCheck.isNetworkAvailable(this)) {
            postUrl_locationRecord = "http://api.company.example/add/location";
            // The body is form-encoded; name and address pass through Uri.encode so spaces and
            // commas survive, for example "Park Road, Town" is sent as "Park%20Road%2C%20Town".
            // The id and coordinates are appended as they are.
            postValue_locationRecord = "player_id=" + pref.getUserId()
                    + "&loc_lat=" + location.getLatitude()
                    + "&loc_long=" + location.getLongitude()
                    + "&loc_name=" + Uri.encode(location.getLocation_name())
                    + "&location=" + Uri.encode(location.getLocation_address());

            pref.setLastLatitude(location.getLatitude());
            pref.setLastLongitude(location.getLongitude());
            Log.d(TAG, "URL:" + postUrl_locationRecord);
            Log.d(TAG, "Value:" + postValue_locationRecord);
            // The model goes to the task so onPostExecute can put it at the front of the
            // saved-location list.
            new updateLocationList(location).execute();
        } else {
            CustomAlert.getNetworkAlert(HomeActivity.this);
        }
    }

    /**
     * Dismisses the progress dialog only while the activity is finishing and the dialog is
     * showing; any failure is logged.
     */
    private void CloseProgressBar() {
        try {
            if (this.isFinishing()) {
                if (progress != null) {
                    if (progress.isShowing()) {
                        progress.dismiss();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the reverse-geocoding result on the main thread. Only a message with what equal to
     * 1 carries an address; any other code, or a null address, ends here. A usable address becomes
     * currentLocationModel and, if it differs from the stored location, triggers the switch popup.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String locationAddress = null;

            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    Log.d(TAG, "Address Name : " + locationAddress);
                    break;
                default:
                    locationAddress = null;
            }
            if (locationAddress == null) {
                return;
            }

            // Keeps the text after the last colon, splits it into lines, and joins the first three
            // with no separator. For example "Address:A\nB\nC\nD" gives "A", "B", "C", "D" and
            // yields "ABC".
            String locArray[] = locationAddress.substring(locationAddress.lastIndexOf(":") + 1).split("\n");
            StringBuilder finalLocString = new StringBuilder();
            for (int i = 0; i < locArray.length; i++) {
                if (i < 3) {
                    finalLocString.append(locArray[i]);
                }
            }
            // The geocoder's failure text is matched by its phrase, and such a result creates no
            // model.
            if (!finalLocString.toString().contains("Unable to get address")) {
                // " null" fragments are replaced by a space and the result is trimmed before it
                // becomes the address.
                StringBuilder builder = new StringBuilder(finalLocString.toString().replace(" null", " "));
                currentLocationModel = new LocationModel();
                currentLocationModel.setLatitude(String.valueOf(Lat));
                currentLocationModel.setLongitude(String.valueOf(Lng));
                currentLocationModel.setLocation_address(builder.toString().trim());
                currentLocationModel.setLocation_name("");

                // The popup is offered only when the new address differs, ignoring case, from the
                // stored location name, so an unchanged position asks nothing.
                if (!pref.getSelectedLocationName().equalsIgnoreCase(currentLocationModel.getLocation_address()))
                    showLocationPopup("Location", "New Location", currentLocationModel.getLocation_address());
            }

        }
    }

    /**
     * Posts a location and, on success, rebuilds the shared saved-location list. Its inputs are
     * the URL and body set in changeLocation; the response goes through the recordLocationJson
     * field between the background and main-thread steps.
     */
    public class updateLocationList extends AsyncTask<String, Void, Void> {
        LocationModel locationModel;

        public updateLocationList(LocationModel locationModel) {
            this.locationModel = locationModel;
        }

        /**
         * Network errors are swallowed, leaving recordLocationJson unchanged; nothing is reported
         * to the user.
         */
        protected Void doInBackground(String... urls) {
            try {
                WSMain httpPost = new WSMain();
                recordLocationJson = httpPost.getJsonObjectViaPostCall(postValue_locationRecord, postUrl_locationRecord);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (recordLocationJson != null) {
                try {
                    Log.d(TAG, "Location Add Result:" + String.valueOf(recordLocationJson));
                    // Only a "success" value of "1" updates the list; a missing key throws
                    // JSONException, which is logged.
                    if (recordLocationJson.getString("success").equalsIgnoreCase("1")) {
                        ArrayList<LocationModel> localArray = new ArrayList<>();
                        localArray.add(locationModel);
                        // The new location goes first and any saved entry with the same address
                        // (ignoring case) is dropped. Lists shorter than five keep all other
                        // entries: [A, B, C] with new B gives [B, A, C]. At five or more the last
                        // saved entry is skipped: [A, B, C, D, E] with new F gives [F, A, B, C,
                        // D].
                        if (DataConstants.savedLocationList.size() < 5) {
                            for (int i = 0; i < DataConstants.savedLocationList.size(); i++) {
                                if (!locationModel.getLocation_address()
                                        .equalsIgnoreCase(DataConstants.savedLocationList.get(i).getLocation_address())) {
                                    localArray.add(DataConstants.savedLocationList.get(i));
                                }
                            }
                        } else {
                            for (int i = 0; i < DataConstants.savedLocationList.size() - 1; i++) {
                                if (!locationModel.getLocation_address()
                                        .equalsIgnoreCase(DataConstants.savedLocationList.get(i).getLocation_address())) {
                                    localArray.add(DataConstants.savedLocationList.get(i));
                                }
                            }
                        }
                        DataConstants.savedLocationList = localArray;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //Check Location Permission and Location Setting is on and Get Current Location
    public void checkLocationPermission() {
        // Reads the location only when permission is already held; otherwise
        // isLocationPermissionGranted has requested it and the flow continues in
        // onRequestPermissionsResult.
        if (isLocationPermissionGranted()) {
            checkLocationSetting();
        }
    }

    //Check Location Setting and Get Location Address
    public void checkLocationSetting() {
        // With location available, the coordinates are stored and reverse-geocoded asynchronously,
        // with the result delivered to a new GeocoderHandler; without it, the system settings
        // dialog is offered instead.
        GPSTracker gs = new GPSTracker(HomeActivity.this);
        if (gs.canGetLocation()) {
            try {
                Lat = gs.getLatitude();
                Lng = gs.getLongitude();
                LocationAddress locationAddress = new LocationAddress();
                locationAddress.getAddressFromLocation(Lat, Lng, getApplicationContext(), new GeocoderHandler());
                Log.d(TAG, "location enabled called for address :" + String.valueOf(Lat) + ", " + String.valueOf(Lng));

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Turning location on from that dialog returns through LOCATION_SETTING_REQUEST_CODE,
            // which calls this method again.
            displayLocationSettingsRequest(this);
        }
    }

    //Display Gps Setting Implicity
    private void displayLocationSettingsRequest(Context context) {
        // Asks the location settings API whether high-accuracy updates are possible and, if a user
        // change would make them so, shows the system dialog. The result callback runs on the main
        // thread; only RESOLUTION_REQUIRED leads to a dialog, and its answer arrives in
        // onActivityResult.
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();

        // High accuracy with a 10 s interval and 5 s fastest interval describes what the check
        // asks for; setAlwaysShow makes the dialog appear even if the user turned it down before.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult result) {
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        Log.i(TAG, "All location settings are satisfied.");
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");
                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the result in onActivityResult().
                            status.startResolutionForResult(HomeActivity.this, LOCATION_SETTING_REQUEST_CODE);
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

    // Check Location Permission is Granted
    public boolean isLocationPermissionGranted() {
        // Before API 23 permissions are granted at install, so true is returned directly. From 23
        // on both fine and coarse must be granted; otherwise fine location is requested and false
        // returned, so calling this method can bring up the permission prompt.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Location Permission is granted");
                return true;
            } else {
                Log.v(TAG, "Location Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
                return false;
            }
        } else  /*Build.VERSION.SDK_INT < 23*/ {
            Log.v(TAG, "Location Permission is granted");
            return true;
        }
    }

    //Show Dialog for Location Change
    private void showLocationPopup(String Type, String Message_title, String Message) {
        // Waits three seconds before offering the switch, then strips "null" fragments and opens
        // the dialog only if text is left. For example "null, Town" becomes " Town" and is shown,
        // while "null, " becomes blank and nothing opens. The answer returns with
        // CALL_FOR_LOCATION_SELECT.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String cleanMessage = Message.replace("null,", "").replace("null ", "").replace(" null,", "");

                if (!cleanMessage.trim().isEmpty()) {
                    Intent it = new Intent(getApplicationContext(), SwitchLocationActivity.class);
                    it.putExtra("Type", Type);
                    it.putExtra("Message_title", Message_title);
                    it.putExtra("Message", cleanMessage);
                    startActivityForResult(it, CALL_FOR_LOCATION_SELECT);
                }
            }
        }, 3000);
    }

    //Show First Time Book Discount Dialog
    private void showBookDiscountDialog() {
        // Shown only while the preference flag is set and the stored wallet balance parses to more
        // than zero; a balance of "0" or null shows nothing.
        if (pref.getBookDiscountVisibility() && pref.getUserWalletBalance() != null && Double.parseDouble(pref.getUserWalletBalance()) > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent it = new Intent(HomeActivity.this, BookFirstTimeDialogActivity.class);
                    startActivityForResult(it, 924);
                    // The flag is cleared after the dialog starts, 10 s after creation, so it
                    // appears once; its OK result opens the services tab through request 924.
                    pref.setBookDiscountVisibility(false);
                }
            }, 10000);
        }
    }

    //Show Rating Dialog For User
    private void showRatingDialog(RateReviewModel rateReviewModel) {
        // Opens the rating dialog one second later with the server's rating model; request 933 has
        // no branch, so its result goes to ActivityResultBus.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent it = new Intent(HomeActivity.this, RatingDialogActivity.class);
                it.putExtra("Rating Model", rateReviewModel);
                startActivityForResult(it, 933);
            }
        }, 1000);
    }

    @Override
    public void openInventoryListing(ServicesModel servicesModel, SlotModel slotModel) {

    }

    //Show the dot on the Chat Icon until the first chat is opened
    private void showFirstTimeChatMessage() {
        // The chat dot stays visible while the first-chat flag is set; the message button clears
        // that flag on first use.
        if (pref.getChatWtVisibility()) {
            chatDotIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handles menu items of the navigation view, as opposed to header rows, which go to
        // onClick; each item opens its screen and most log an event. The drawer is looked up again
        // and closed for every item, and returning true marks the item as selected.
        int id = item.getItemId();
        if (id == R.id.nav_friends) {
            Intent it = new Intent(mContext, FriendsActivity.class);
            startActivityForResult(it, 973);
        } else if (id == R.id.nav_bookings) {
            Intent it = new Intent(mContext, MyServiceActivity.class);
            startActivity(it);
        } else if (id == R.id.nav_events) {
            Intent it = new Intent(mContext, MyEventsActivity.class);
            startActivity(it);
            AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_myevents_leftmenu", "");
        } else if (id == R.id.nav_wallet) {
            Intent it = new Intent(mContext, MyWalletActivity.class);
            startActivity(it);
            AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_mywallet_leftmenu", "");
        } else if (id == R.id.nav_groups) {
            Intent it = new Intent(mContext, MyGroupSessionsActivity.class);
            startActivity(it);
            AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_mygroups_leftmenu", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});
        } else if (id == R.id.nav_refer_earn) {
            Intent it = new Intent(mContext, ReferInviteActivity.class);
            startActivity(it);
            AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_refer_leftmenu", "");
        } else if (id == R.id.nav_write_to_us) {
            Intent it = new Intent(mContext, FeedbackActivity.class);
            it.putExtra("Title", "Write to Us");
            startActivity(it);
            AddAnalytics.addFireBaseAppsFlyerEvent(HomeActivity.this, "Clicked_write_to_us_leftmenu", "");
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Returns the sport position last captured by setSelectedSportIndex; the delayed moves in
     * callTabChanged read it when they run.
     */
    public int getSelectedSportIndex() {
        return selectedSportIndex;
    }

    public void setSelectedSportIndex() {
        // Asks the fragment on the page currently showing for its inner pager position; on the
        // account page the previous value is kept.
        if (mViewPager.getCurrentItem() == 0) {
            final HomeFeedFragment feedFragment = (HomeFeedFragment) mHomePagerAdapter.getItem(0);
            selectedSportIndex = feedFragment.getViewPagerPosition();
        } else if (mViewPager.getCurrentItem() == 1) {
            final HomeGroupsFragment groupFragment = (HomeGroupsFragment) mHomePagerAdapter.getItem(1);
            selectedSportIndex = groupFragment.getViewPagerPosition();
        } else if (mViewPager.getCurrentItem() == 2) {
            final HomeServicesFragment serviceFragment = (HomeServicesFragment) mHomePagerAdapter.getItem(2);
            selectedSportIndex = serviceFragment.getViewPagerPosition();
        }
    }

    /**
     * Fetches the published version from the store page when no version is stored in preferences.
     * The installed version is read on the main thread before the task starts, the scrape runs in
     * the background, and the comparison and dialog run back on the main thread.
     */
    private class GetVersionCode extends AsyncTask<Void, String, String> {
        String currentVersion = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A failed lookup leaves currentVersion null, which skips the comparison later.
            try {
                currentVersion = HomeActivity.this.getPackageManager().getPackageInfo(HomeActivity.this.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Void... voids) {
            String newVersion = null;
            try {
                // Downloads the app's store page with a 30 s timeout and takes the text of the
                // first span whose content starts like a dotted version number; a missing element,
                // timeout or parse failure returns null.
                newVersion = Jsoup.connect("https://play.google.com/store/apps/details?id=" + HomeActivity.this.getPackageName() + "&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get()
                        .select("span.htlgb:matches(^[0-9]+\\.[0-9]+\\.[0-9])")
                        .first()
                        .text();
                return newVersion;
            } catch (Exception e) {
                return newVersion;
            }
        }

        @Override
        protected void onPostExecute(String playStoreVersion) {
            super.onPostExecute(playStoreVersion);
            // A null or empty scraped version shows nothing; the values are only logged.
            if (playStoreVersion != null && !playStoreVersion.isEmpty()) {
                if (currentVersion != null) {
                    // Same dot-stripping comparison as in onCreate: installed "1.9.8" gives 198
                    // and store "2.0.1" gives 201, so 198 < 201 counts as outdated.
                    if (Float.valueOf(currentVersion.replace(".", "")) < Float.valueOf(playStoreVersion.replace(".", ""))) {
                        if (pref.isUpdateMandatory().equalsIgnoreCase("1")) {
                            Intent intent = new Intent(HomeActivity.this, AppUpdateDialogActivity.class);
                            intent.putExtra("Type", "VERSION_UPDATE");
                            intent.putExtra("UPDATE_MANDATORY", pref.isUpdateMandatory());
                            startActivity(intent);
                        } else if (pref.getUpdateLoginCount() % 2 == 0 && !pref.getDismissUpdateVersion().equalsIgnoreCase(pref.getUpdateVersion())) {
                            pref.setUpdateVisibility(false);
                            Intent intent = new Intent(HomeActivity.this, AppUpdateDialogActivity.class);
                            intent.putExtra("Type", "VERSION_UPDATE");
                            intent.putExtra("UPDATE_MANDATORY", pref.isUpdateMandatory());
                            startActivity(intent);
                        }
                    }
                }
            }
            Log.d("update", "Current version " + currentVersion + "playstore version " + playStoreVersion);
        }
    }

}
