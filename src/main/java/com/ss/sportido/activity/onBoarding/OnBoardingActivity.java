/*
 * Runs the first screen a signed-out user sees. It plays a looping background video, shows a
 * three-page pager that advances itself every two seconds with dot indicators, builds spanned
 * terms text, shows an optional referral code, and offers the login choices. The nested
 * FbFragment, added to fb_fragment_container, owns the Facebook login; the activity starts that
 * login only through autoFbLogin. Once Facebook grants access, the fragment fetches the profile
 * and friend list in one Graph batch, signs in by email against the backend, and registers the
 * user when sign-in does not report success. Either path then opens the chat sign-in or sign-up
 * screen under a request code that the activity's onActivityResult handles, and the static
 * chatPendingIntent carries the next destination from the fragment's sign-in task to that handler.
 */
package com.ss.sportido.activity.onBoarding;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.facebook.LoggingBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.auth.FirebaseAuth;
import com.ss.sportido.R;
import com.ss.sportido.activity.dialogActivity.AlertMessageActivity;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.mySports.SelectSportActivity;
import com.ss.sportido.activity.settings.SettingDialogActivity;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.backThreadServices.DownloadService;
import com.ss.sportido.backThreadServices.FirebaseUuidPushService;
import com.ss.sportido.baseClasses.SportIdoApplication;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.fcm.notification.MessageService;
import com.ss.sportido.firebasechat.ChatUserModel;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.AnalyticUserProperty;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.SAUtils;
import com.ss.sportido.utilities.Utilities;
import com.ss.sportido.utilities.ViewPagerCustomDuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the single click listener for every tappable view wired in setUpViews. onClick tells the
 * views apart by comparing references against the fields below.
 */
public class OnBoardingActivity extends AppCompatActivity implements View.OnClickListener {
    private VideoView videoView;
    private static String TAG = "FbSignUpActivity";
    /**
     * Request codes for the two age-alert screens. FbFragment both starts them and handles their
     * results.
     */
    private static final int CALL_FOR_ALERT1 = 116;
    private static final int CALL_FOR_ALERT2 = 117;
    /**
     * Written by the fragment's sign-in task and read by the activity's request-930 branch. Being
     * static lets the static FbFragment set it without holding a reference to the activity.
     */
    private static Intent chatPendingIntent;
    /**
     * The adapter's page count, the indicator array size and the auto-advance limit all read this
     * value, so the three stay in step.
     */
    private static final int NUM_PAGES = 3;
    private RelativeLayout bsFbLoginRl, termConditionRlFm, referralCodeRl;
    private TextView tv_get_started, bsFbLoginFm, referralCodeTxt, haveTxt, termConditionTxt, skipTextAlternateFM;
    private Context mContext;
    private RelativeLayout rl_recommended_why;
    private ImageView img_back_to_both;
    private ViewPagerCustomDuration mPager;
    private LinearLayout mIndicatorLayout;
    /**
     * Updated on every onPageScrolled callback with the latest position and offset.
     */
    private int mPreviousPosition;
    private float mPreviousPositionOffset;
    private TextView[] mIndicatorView;
    private UserPreferences pref;
    private LinearLayout ll_base_bottom_sheet, ll_why_recommended, ll_mobile_option;
    private BottomSheetBehavior bottomSheetBehavior;
    private View bottom_sheet_bg;
    private RelativeLayout mobile_login_rl;
    /**
     * Index of the next page the timer will show. Only RemindTask advances it and nothing resets
     * it, so the auto-advance runs once per activity instance.
     */
    int page = 0;
    /**
     * Video position in milliseconds, saved in onPause and restored in onResume. On the first
     * onResume it is still 0, so playback starts from the beginning.
     */
    private int stopPosition;
    /**
     * Starts at -1, becomes 0 once setPageChangeListener runs, and afterwards holds the last page
     * reported by onPageSelected.
     */
    private int mSelectedPosition = -1;
    /**
     * Drives RemindTask. The task cancels it itself once every page has been shown.
     */
    private Timer timer;
    /**
     * Stays null if the asset font fails to load; the page headline views then receive a null
     * typeface.
     */
    private Typeface fontType = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here: the window feature, layout and preferences must all exist before
        // setUpViews and playVideo look up views and read the stored referral code.
        super.onCreate(savedInstanceState);
        mContext = this;
        // Must come before setContentView, because Android rejects window feature requests after
        // the content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_on_boarding);
        // setUpViews reads the stored referral code, so the preferences must be created first.
        pref = new UserPreferences(mContext);
        setUpViews();
        // Starts the video at once. onResume, which follows onCreate, seeks to stopPosition 0 and
        // calls start again.
        playVideo();
        Utilities.ChangeStatusBarWhite(OnBoardingActivity.this);
        // Later clicks and activity results find this fragment by its container id, so they work
        // only after this transaction has been applied.
        addFacebookFragment();
        // Logs the onboarding view with device model, OS release, manufacturer and build time.
        // onClick builds the same map again for its two click events.
        AddAnalytics.addFireBaseAppsFlyerEvent(this, "View_onboarding", new HashMap<String, Object>() {{
            put("device_model", Build.MODEL);
            put("device_version", Build.VERSION.RELEASE);
            put("device_manufacturer", Build.MANUFACTURER);
            put("device_time", Build.TIME);
        }});
    }


    /**
     * Builds an android.resource URI from the package name and the raw clip's resource id, then
     * plays it. Looping is switched on in onPrepared because the MediaPlayer is only handed over
     * at that point.
     */
    private void playVideo() {
        // Find the VideoView
        videoView = (VideoView) findViewById(R.id.videoView);
        String path = "android.resource://" + getPackageName() + "/" + R.raw.intro5;

        Uri uri = Uri.parse(path);
        videoView.setVideoURI(uri);

        // The listener fires on every prepare, including after the view reloads the clip, so
        // looping is set again each time.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            public void onPrepared(MediaPlayer mediaPlayer) {
                // do something when video is ready to play
                mediaPlayer.setLooping(true);
            }

        });
        // Start playing the video
        videoView.start();
    }

    /**
     * Wires the pager, timer, indicators, bottom sheet, login rows, referral line and terms
     * footer. The adapter and page listener are attached before the timer is scheduled, so every
     * tick already has a listener to update the dots.
     */
    private void setUpViews() {

        try {
            // Font loading failures are printed and ignored, leaving fontType null.
            fontType = Typeface.createFromAsset(mContext.getAssets(), "lulofonttight.otf");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPager = findViewById(R.id.pager);
        mIndicatorLayout = findViewById(R.id.indicator_layout);
        // The adapter uses the support fragment manager, the same one that later holds FbFragment.
        mPager.setAdapter(new ScreenSlidePagerAdapter(getSupportFragmentManager()));
        setPageChangeListener(mPager);

        // Draws the pager above any overlapping sibling in the layout.
        mPager.bringToFront();
        timer = new Timer();
        // The first tick fires at once, then every 2000 ms. Traced: page 0 at 0 ms, page 1 at
        // 2000, page 2 at 4000; at 6000 page equals NUM_PAGES, so the task cancels the timer.
        timer.scheduleAtFixedRate(new RemindTask(NUM_PAGES), 0, 2000);
        // The dots are built after the timer is scheduled. This is still in time because each tick
        // posts its page change to the UI thread, which is busy running onCreate until this method
        // returns.
        setIndicatorLayout();

        tv_get_started = findViewById(R.id.tv_get_started);
        tv_get_started.setOnClickListener(this);
        //Bottom Sheet

        bottom_sheet_bg = findViewById(R.id.bottom_sheet_bg);
        bottom_sheet_bg.setOnClickListener(this);
        // The sheet's callback hides the background view; onClick handles the case where the user
        // taps that background.
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.inventoryBottomSheetLayout));
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Hides the background view whenever the sheet settles hidden or collapsed,
                // including when the user drags it away.
                if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED)
                    bottom_sheet_bg.setVisibility(View.GONE);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // The sheet body gets a listener with no matching branch in onClick. Its taps are
        // therefore absorbed and do not fall through to the background view that closes the sheet.
        ll_base_bottom_sheet = findViewById(R.id.ll_base_bottom_sheet);
        ll_base_bottom_sheet.setOnClickListener(this);

        ll_why_recommended = findViewById(R.id.ll_why_recommended);
        ll_mobile_option = findViewById(R.id.ll_mobile_option);
        img_back_to_both = findViewById(R.id.img_back_to_both);
        img_back_to_both.setOnClickListener(this);

        // The row and its text both start Facebook login through the same branch in onClick.
        bsFbLoginRl = findViewById(R.id.fb_login_rl);
        bsFbLoginRl.setOnClickListener(this);
        bsFbLoginFm = findViewById(R.id.fb_login_txt_);
        bsFbLoginFm.setOnClickListener(this);

        rl_recommended_why = findViewById(R.id.rl_recommended_why);
        rl_recommended_why.setOnClickListener(this);
        mobile_login_rl = findViewById(R.id.mobile_login_rl);
        mobile_login_rl.setOnClickListener(this);

        referralCodeRl = findViewById(R.id.referral_code_rl_);
        haveTxt = findViewById(R.id.have_a_txt);

        referralCodeTxt = findViewById(R.id.referral_code_txt);
        referralCodeRl.setOnClickListener(this);
        // A stored referral code replaces the prompt with a line that names the code in upper
        // case. The 936 result branch repeats this block after a code is entered.
        if (!pref.getReferalCode().isEmpty()) {
            referralCodeTxt.setVisibility(View.GONE);
            haveTxt.setVisibility(View.VISIBLE);
            haveTxt.setText(Utilities.getCenterBoldSpannedWhiteText(mContext, "Referral Code: ", pref.getReferalCode().toUpperCase(), ",\nNow sign up by clicking below button"));
        }

        termConditionTxt = findViewById(R.id.term_condition_txt);
        // Builds the terms footer from four pieces; the second and fourth become clickable links.
        getTcText("By continuing, you agree to the ", "Terms of Service", " and\n", "Privacy Policy.");

        skipTextAlternateFM = findViewById(R.id.skip_text_alternate_);
        // Fills the alternate footer, which links to mobile sign-in and to the terms page.
        updateSkipText(skipTextAlternateFM);
    }

    /*
     * Text with TC check..*/

    public void getTcText(String textOne, String textTwo, String textThree, String textFour) {
        // Each piece is styled in its own SpannableString, so its span ranges run from 0 to that
        // piece's length. For "Terms of Service" that is 0 to 16. Appending to the builder shifts
        // the spans to the piece's real offset: after the 32-character first piece they cover 32
        // to 48.
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
        String signUpText = textOne;
        SpannableString signUpSpan = new SpannableString(signUpText);

        // Flag 0 applies the span with no special flags; only the link pieces below use an
        // explicit inclusivity flag.
        signUpSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_color_light)), 0, signUpText.length(), 0);
        ssBuilder.append(signUpSpan);

        //for 2nd string
        String licText = textTwo;
        SpannableString licSpan = new SpannableString(licText);

        // Opens the terms page through goToSportidoWebLink. updateDrawState keeps the default link
        // paint and forces an underline.
        ClickableSpan clickLicSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                goToSportidoWebLink("https://www.appsite.example/terms");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the click span from growing over text that is later
        // inserted at either edge of the piece.
        licSpan.setSpan(clickLicSpan, 0, licText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        licSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, licText.length(), 0);
        licSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_color_light)), 0, licText.length(), 0);
        ssBuilder.append(licSpan);

        //for 3rd string
        String sText = textThree;
        SpannableString sSpan = new SpannableString(sText);
        sSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_color_light)), 0, sText.length(), 0);
        ssBuilder.append(sSpan);

        //for 4th string
        String rText = textFour;
        SpannableString rSpan = new SpannableString(rText);

        // Same pattern as the terms link, but opens the privacy page.
        ClickableSpan clickableTerm = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                goToSportidoWebLink("https://www.appsite.example/privacy");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);

                ds.setUnderlineText(true);

            }
        };

        rSpan.setSpan(clickableTerm, 0, rText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, rText.length(), 0);
        rSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_color_light)), 0, rText.length(), 0);
        ssBuilder.append(rSpan);

        // Without LinkMovementMethod the TextView does not pass taps to its ClickableSpans, so
        // both links would do nothing.
        termConditionTxt.setMovementMethod(LinkMovementMethod.getInstance());
        termConditionTxt.setText(ssBuilder);
    }

    /*
     * Text updating for skip text
     * */
    private void updateSkipText(TextView mView) {
        // Builds the white alternate footer in four pieces: "or ", a bold underlined link that
        // opens mobile sign-in, a plain sentence, and a terms link.
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
        String signUpText = "or ";
        SpannableString signUpSpan = new SpannableString(signUpText);
        signUpSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white)), 0, signUpText.length(), 0);
        ssBuilder.append(signUpSpan);

        String licText = "View Other Options";
        SpannableString licSpan = new SpannableString(licText);

        ClickableSpan clickLicSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                // This is the same launch as the mobile row in onClick, so the result comes back
                // through the 950 branch of onActivityResult.
                Intent intent = new Intent(mContext, CheckMobileActivity.class);
                startActivityForResult(intent, 950);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };

        // The link gets click, bold and colour spans over its whole length, as in getTcText.
        licSpan.setSpan(clickLicSpan, 0, licText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        licSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, licText.length(), 0);
        licSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white)), 0, licText.length(), 0);
        ssBuilder.append(licSpan);

        //One
        String accountText = " for sign up or sign in\nBy continuing, you agree to our ";
        // The embedded newline splits the footer into two visual lines, with the terms link ending
        // the second.
        SpannableString accountSpan = new SpannableString(accountText);
        accountSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white)), 0, accountText.length(), 0);
        ssBuilder.append(accountSpan);

        //Two
        String loginText = "Terms of Service.";
        SpannableString loginSpan = new SpannableString(loginText);
        ClickableSpan clickLoginSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                goToSportidoWebLink("https://www.appsite.example/terms");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        loginSpan.setSpan(clickLoginSpan, 0, loginText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, loginText.length(), 0);
        loginSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white)), 0, loginText.length(), 0);
        ssBuilder.append(loginSpan);

        // The movement method is needed here too, or neither link would react to taps.
        mView.setMovementMethod(LinkMovementMethod.getInstance());
        mView.setText(ssBuilder);
    }

    /**
     * Adds FbFragment with no tag, so every lookup elsewhere finds it by its container id.
     */
    private void addFacebookFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fb_fragment_container, new FbFragment());
        // commit is asynchronous: the fragment attaches on a later pass of the main loop, not
        // while onCreate is still running.
        ft.commit();
    }


    /**
     * Creates one square TextView per page, sized and spaced by indicator_dimen, all gray, then
     * marks page 0 red to match the pager's initial item.
     */
    private void setIndicatorLayout() {
        mIndicatorView = new TextView[NUM_PAGES];
        for (int i = 0; i < NUM_PAGES; i++) {
            mIndicatorView[i] = new TextView(this);
            mIndicatorView[i].setWidth((int) getResources().getDimension(R.dimen.indicator_dimen));
            mIndicatorView[i].setHeight((int) getResources().getDimension(R.dimen.indicator_dimen));
            mIndicatorView[i].setGravity(Gravity.CENTER);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Left and right margins both equal indicator_dimen, so neighbouring dots are two
            // dimensions apart. For example, an 8 px dimension gives a 16 px gap.
            params.setMargins((int) getResources().getDimension(R.dimen.indicator_dimen), 0, (int) getResources().getDimension(R.dimen.indicator_dimen), 0);
            mIndicatorView[i].setLayoutParams(params);
            mIndicatorView[i].setBackgroundResource(R.drawable.rounded_cell_gray);
            // add the textview to the linearlayout
            mIndicatorLayout.addView(mIndicatorView[i]);
        }
        // Only the first dot starts red, matching the pager's starting item 0.
        mIndicatorView[0].setBackgroundResource(R.drawable.rounded_cell_red);
        mIndicatorView[0].setGravity(Gravity.CENTER);
    }

    /**
     * Keeps the dots in sync with the pager and records scroll progress. Index access assumes
     * setIndicatorLayout has already built one view per page.
     */
    private void setPageChangeListener(ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Stores the page index that onPageSelected just reported.
                mSelectedPosition = position;
                // Every dot is reset before the selected one is painted, so exactly one dot is red
                // after each selection, whether it came from a swipe or from the timer.
                for (int i = 0; i < mIndicatorView.length; i++) {
                    mIndicatorView[i].setBackgroundResource(R.drawable.rounded_cell_gray);
                }
                mIndicatorView[position].setBackgroundResource(R.drawable.rounded_cell_red);
            }

            int oldPos = mPager.getCurrentItem();

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only the latest scroll position and offset are kept; earlier values are
                // overwritten.
                mPreviousPositionOffset = positionOffset;
                mPreviousPosition = position;
            }

        });
        // Set after registering the listener to mark the pager's initial page.
        mSelectedPosition = 0;
    }

    @Override
    public void onPause() {
        // Saves the playback position before pausing so onResume can continue from the same spot.
        Log.d(TAG, "onPause called");

        super.onPause();
        // Capture position and pause the video
        stopPosition = videoView.getCurrentPosition();
        // Pausing the video while the activity is hidden.
        videoView.pause();
    }

    @Override
    public void onResume() {
        // Runs after onCreate as well as after every pause.
        super.onResume();
        Log.d(TAG, "onResume called");

        // Restore position and resume the video
        videoView.seekTo(stopPosition);
        // seekTo comes first, so start continues from the saved position instead of from the
        // beginning.
        videoView.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles results for screens started by the activity itself and by FbFragment through
        // getActivity(). The fragment's chat launches use getActivity().startActivityForResult, so
        // their results for 9 and 930 arrive here.
        super.onActivityResult(requestCode, resultCode, data);
        // Request 917: result 1 restarts Facebook login through the hosted fragment and result 2
        // finishes the activity; any other result does nothing.
        if (requestCode == 917) {
            try {
                if (resultCode == 1) {
                    // The fragment is found by container id. A failed cast or a null lookup lands
                    // in the catch below and is only printed.
                    FbFragment fbFragment = (FbFragment) getSupportFragmentManager().findFragmentById(R.id.fb_fragment_container);
                    fbFragment.autoFbLogin();
                } else if (resultCode == 2) {
                    //Close the Application
                    this.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 930) {
            // Request 930 follows chat sign-in for an existing user.
            if (resultCode == RESULT_OK) {
                // The sign-in task sets this intent to either sport selection or home. If no
                // sign-in has succeeded in this process it is null, and nothing happens.
                if (chatPendingIntent != null) {
                    startActivity(chatPendingIntent);
                    this.finish();
                }
            }
        } else if (requestCode == 9) {
            // Request 9 follows chat sign-up after a new registration. It pushes the Firebase uid
            // when Firebase has a signed-in user, opens sport selection for the new account, and
            // closes onboarding.
            if (resultCode == RESULT_OK) {
                if (FirebaseAuth.getInstance().getUid() != null) {
                    FirebaseUuidPushService.startActionUuidPush(mContext, FirebaseAuth.getInstance().getUid());
                }
                Intent intent = new Intent(getApplicationContext(), SelectSportActivity.class);
                // SignUpTask sets AppConstants.USER_ID before the chat screen opens, so the id is
                // already available here.
                intent.putExtra("user_id", AppConstants.USER_ID);
                intent.putExtra("AddSport", "SignUpSportAdd");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                this.finish();
            }
        } else if (requestCode == 936) {
            // Request 936 comes from the referral dialog. Result 1 requires data to be non-null. A
            // non-empty code is stored and shown in the referral line; an empty one only triggers
            // a toast.
            if (resultCode == 1) {
                // The code comes back under the same "Setting Type" extra that askReferralCode
                // used to choose the dialog's mode.
                String settingType = data.getStringExtra("Setting Type");
                if (settingType.length() > 0) {
                    pref.setReferalCode(settingType);
                    if (!pref.getReferalCode().isEmpty()) {
                        referralCodeTxt.setVisibility(View.GONE);
                        haveTxt.setVisibility(View.VISIBLE);
                        haveTxt.setText(Utilities.getCenterBoldSpannedWhiteText(mContext, "Referral Code: ", pref.getReferalCode().toUpperCase(), ",\nNow sign up by clicking below button"));
                    }
                } else
                    Utilities.showToast(mContext, "Please enter valid referral code!");
            }
        } else if (requestCode == 950) {
            try {
                // Request 950 comes from the mobile-check screen. Result 1 falls back to Facebook
                // login; any other result, including RESULT_CANCELED from a back press, finishes
                // onboarding.
                if (resultCode == 1) {
                    FbFragment fbFragment = (FbFragment) getSupportFragmentManager().findFragmentById(R.id.fb_fragment_container);
                    fbFragment.autoFbLogin();

                } else {
                    //Close the Application
                    this.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Page fragment that inflates the layout for the position stored in its arguments and lets the
     * host style its headline text. The cast to OnBoardingActivity in onCreateView requires this
     * activity to be the host.
     */
    public static class ScreenSlideFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // ScreenSlidePagerAdapter.getItem sets this argument. Without the bundle, getArguments
            // would return null and this line would throw.
            int position = getArguments().getInt("position");
            ViewGroup rootView = (ViewGroup) inflater.inflate(
                    getLayoutId(position), container, false);
            // The private init methods can be called from here because this class is nested inside
            // the activity.
            if (position == 0) ((OnBoardingActivity) getActivity()).initScreen1Views(rootView, savedInstanceState);
            if (position == 1) ((OnBoardingActivity) getActivity()).initScreen2Views(rootView, savedInstanceState);
            if (position == 2) ((OnBoardingActivity) getActivity()).initScreen3Views(rootView, savedInstanceState);

            return rootView;
        }


        /**
         * Maps positions 0 to 2 to the three page layouts.
         */
        private int getLayoutId(int position) {
            if (position == 0)
                return R.layout.ob_screen1_v2;
            else if (position == 1)
                return R.layout.ob_screen2_v2;
            else if (position == 2)
                return R.layout.ob_screen3_v2;
            // Any other position returns 0, which is not a layout id. The adapter's count of
            // NUM_PAGES keeps positions within 0 to 2.
            return 0;
        }
    }

    /**
     * Applies the asset font to the first page's headline. The second and third pages below follow
     * the same pattern with their own view ids.
     */
    public void initScreen1Views(View rootView, Bundle savedInstanceState) {
        TextView playText1 = rootView.findViewById(R.id.center_play_text1);
        playText1.setTypeface(fontType);
    }

    /**
     * Second page headline; reached only through ScreenSlideFragment for position 1.
     */
    private void initScreen2Views(View rootView, Bundle savedInstanceState) {
        TextView playText2 = rootView.findViewById(R.id.center_play_text2);
        playText2.setTypeface(fontType);
    }

    /**
     * Third page headline; reached only for position 2.
     */
    private void initScreen3Views(View rootView, Bundle savedInstanceState) {
        TextView playText3 = rootView.findViewById(R.id.center_play_text3);
        playText3.setTypeface(fontType);
    }

    private void initScreen4Views(View rootView, Bundle savedInstanceState) {
        TextView playText4 = rootView.findViewById(R.id.center_play_text4);
        playText4.setTypeface(fontType);
    }

    @Override
    public void onClick(View v) {
        // Referral row opens the referral dialog, whose result returns under request 936.
        if (v == referralCodeRl) {
            askReferralCode();
        } else if (v == bottom_sheet_bg) {
            // Tapping the background hides the sheet. The sheet callback would also hide the
            // background once the state settles; setting it here makes it disappear immediately.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            bottom_sheet_bg.setVisibility(View.GONE);
        } else if (v == rl_recommended_why) {
            // Swaps the mobile options for the explanation panel. The back arrow in the next
            // branch swaps them again.
            ll_why_recommended.setVisibility(View.VISIBLE);
            ll_mobile_option.setVisibility(View.GONE);
        } else if (v == img_back_to_both) {
            ll_why_recommended.setVisibility(View.GONE);
            ll_mobile_option.setVisibility(View.VISIBLE);
        } else if (v == bsFbLoginFm || v == bsFbLoginRl) {
            try {
                // Delegates to the fragment. If the fragment is absent or not yet attached, the
                // exception is printed and no analytics event is logged.
                FbFragment fbFragment = (FbFragment) getSupportFragmentManager().findFragmentById(R.id.fb_fragment_container);
                fbFragment.autoFbLogin();
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_fbcontinue", new HashMap<String, Object>() {{
                    put("device_model", Build.MODEL);
                    put("device_version", Build.VERSION.RELEASE);
                    put("device_manufacturer", Build.MANUFACTURER);
                    put("device_time", Build.TIME);
                }});
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == mobile_login_rl || v == tv_get_started) {
            // Opens mobile sign-in for request 950. overridePendingTransition must follow the
            // launch directly to apply to it.
            Intent intent = new Intent(mContext, CheckMobileActivity.class);
            startActivityForResult(intent, 950);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            // Logs the alternate sign-up click with the same device fields as onCreate.
            AddAnalytics.addFireBaseAppsFlyerEvent(this, "Clicked_altsignup_other", new HashMap<String, Object>() {{
                put("device_model", Build.MODEL);
                put("device_version", Build.VERSION.RELEASE);
                put("device_manufacturer", Build.MANUFACTURER);
                put("device_time", Build.TIME);
            }});
        }
    }

    /**
     * Reuses the settings dialog in its referral mode. The entered code comes back as the "Setting
     * Type" extra, handled under request 936.
     */
    private void askReferralCode() {
        Intent intent = new Intent(getApplicationContext(), SettingDialogActivity.class);
        intent.putExtra("Setting Type", "AskReferralCode");
        startActivityForResult(intent, 936);
    }

    /*
     * Open the given web link
     * */

    private void goToSportidoWebLink(String url) {
        // Opens url with ACTION_VIEW. Any failure, such as no app being able to handle the link,
        // is printed and ignored.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Owns the Facebook login and the backend sign-in or sign-up that follows it. The json field
     * holds whichever backend reply arrived last, because both tasks write to it.
     */
    public static class FbFragment extends Fragment {
        /**
         * Non-cancelable dialog shown across the Graph batch and the backend calls. It is
         * dismissed on the failure paths and in logoutFb.
         */
        private ProgressDialog progress;
        /**
         * URL and form body for each backend call, built on the main thread before the matching
         * task starts and read in its background step.
         */
        private String signUp_url, signIn_url;
        private String signUp_value, signIn_value;
        /**
         * json holds the latest backend reply. FbJsonObject holds the Graph profile, with an email
         * put in when Facebook gave none.
         */
        private JSONObject json, FbJsonObject;

        /**
         * Raw body of the friends request, stored by the batch's second callback.
         */
        private JSONObject FbHuddleFriendsJsonObj = null;
        /**
         * Gains the player id after each successful sign-in or sign-up. The sign-in task passes
         * the list to DownloadService.
         */
        private ArrayList<String> userId = new ArrayList<>();

        /**
         * Only ever holds its initial null value.
         */
        private String playerId_value = null;

        UserPreferences pref;
        private Context mContext;

        AccessToken accessToken;

        private AccessTokenTracker accessTokenTracker;
        private CallbackManager callbackManager;
        LoginButton loginButton;
        /**
         * One callback object serves both LoginManager and the login button. Login results reach
         * it through callbackManager in this fragment's onActivityResult.
         */
        private FacebookCallback<LoginResult> callback = new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Keeps the token so the fragment can read its granted and declined permissions.
                accessToken = loginResult.getAccessToken();
                if (accessToken != null) {
                    // Declined permissions are checked as substrings of the set's string form. If
                    // any of the four names appears, the explanation dialog is shown instead of
                    // continuing.
                    Set<String> arra = accessToken.getDeclinedPermissions();
                    if (arra.toString().contains("user_friends") || arra.toString().contains("public_profile")
                            || arra.toString().contains("email") || arra.toString().contains("user_birthday")) {
                        AlertDialog.Builder alertDialogBuilder;
                        // Picks the Material alert theme on Lollipop and later, and the Holo light
                        // theme on older releases.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            alertDialogBuilder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
                        } else {
                            alertDialogBuilder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
                        }
                        TextView title = new TextView(getActivity());
                        title.setText(getActivity().getResources().getString(R.string.facebook_permission_title));
                        title.setTextSize(18.0f);
                        title.setTextColor(getActivity().getResources().getColor(R.color.AppThemeBlue));
                        title.setPadding(5, 25, 5, 25);
                        title.setGravity(Gravity.CENTER);

                        // A custom title view lets the title be centred and coloured, which the
                        // default title does not allow.
                        alertDialogBuilder.setCustomTitle(title);
                        // set dialog message
                        alertDialogBuilder
                                .setMessage(getActivity().getResources().getString(R.string.facebook_permission))
                                .setCancelable(false)
                                .setPositiveButton("Change Permissions", new DialogInterface.OnClickListener() {
                                    // Change Permissions logs out and asks again through
                                    // revokeFbLogin; the cancel call closes this dialog first.
                                    public void onClick(DialogInterface dialog, int id) {
                                        // close the dialog and ask for the permissions again
                                        dialog.cancel();
                                        revokeFbLogin();
                                    }
                                })
                                .setNegativeButton("Skip", new DialogInterface.OnClickListener() {
                                    // Skip continues with whatever permissions were granted.
                                    public void onClick(DialogInterface dialog, int id) {
                                        afterFacebookAccess(loginResult);
                                    }
                                });
                        // create alert dialog
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        // show it
                        alertDialog.show();
                        final WindowManager.LayoutParams wmlp =
                                alertDialog.getWindow().getAttributes();
                        // The message view exists only after show(), which is why its styling
                        // comes after that call.
                        TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);
                        messageText.setTextSize(14);
                        messageText.setGravity(Gravity.CENTER);
                        messageText.setTextColor(getActivity().getResources().getColor(R.color.AppThemeBlue));
                        messageText.setPadding(15, 5, 15, 5);


                    } else {
                        afterFacebookAccess(loginResult);

                    }
                }
            }

            @Override
            public void onCancel() {
                // Logging out means a retry starts without the partly granted session.
                LoginManager.getInstance().logOut();

                Log.d("FacebookSignUp", "OnCancelCalled");
                Toast.makeText(getActivity(), "Retry with all permissions!", Toast.LENGTH_LONG).show();
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "FB_denied", "");
            }

            @Override
            public void onError(FacebookException exception) {
                // Any login error also clears the session before the user is told.
                LoginManager.getInstance().logOut();

                Log.d("FacebookSignUp", exception.toString());
                // A connection failure is told apart only by the exception's text. Both branches
                // log the same analytics event; only the toast differs.
                if (exception.toString().contains("CONNECTION_FAILURE")) {
                    Toast.makeText(getActivity(), "Unable to connect due to slow Internet!", Toast.LENGTH_LONG).show();
                    AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "FB_denied", "");
                } else {
                    Toast.makeText(getActivity(), "Retry with all permissions!", Toast.LENGTH_LONG).show();
                    AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "FB_denied", "");
                }
            }
        };

        /**
         * Shows progress, then sends the profile request and the friends request as one Graph
         * batch. Sign-in starts only from the batch callback, after both per-request callbacks
         * have stored their results.
         */
        public void afterFacebookAccess(final LoginResult loginResult) {
            progress.show();
            // The profile callback stores the email and birthday in preferences and keeps the
            // profile object for sign-up.
            GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {
                            if (object != null) {
                                try {
                                    if (object.isNull("email")) {
                                        FbJsonObject = object;
                                        object.put("email", object.getString("id") + "@facebook.com");
                                        pref.setUserEmail(object.getString("email"));
                                        pref.setUserDOB(!object.isNull("birthday") ? object.getString("birthday") : "");
                                    } else {
                                        pref.setUserEmail(object.getString("email"));
                                        FbJsonObject = object;
                                        pref.setUserDOB(!object.isNull("birthday") ? object.getString("birthday") : "");
                                    }
                                    // Hands the finished profile, including any substituted email,
                                    // to the analytics profile that the application class holds.
                                    SportIdoApplication.cleverTap.profile.pushFacebookUser(object);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(getActivity(), "Email not verified!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });

            // Asks for the fields that sign-up reads later: id, name and email, plus gender and
            // birthday.
            Bundle parameters = new Bundle();
            parameters.putString("fields", "id,name,email,gender,birthday");
            request.setParameters(parameters);


            // Batching sends both requests together; their order in the batch is the order used by
            // graphRequests.get(0) and get(1) below.
            GraphRequestBatch batch = new GraphRequestBatch(
                    request, GraphRequest.newMyFriendsRequest(
                    loginResult.getAccessToken(),
                    new GraphRequest.GraphJSONArrayCallback() {
                        @Override
                        public void onCompleted(JSONArray jsonArray, GraphResponse response) {
                            // Keeps the whole response body, not just the parsed array, because
                            // sign-up re-parses it as a JSON object.
                            FbHuddleFriendsJsonObj = response.getJSONObject();

                        }
                    }));

            // Both fetches end here, so this is the single place where sign-in is started.
            batch.addCallback(new GraphRequestBatch.Callback() {
                @Override
                public void onBatchCompleted(GraphRequestBatch graphRequests) {
                    // Reads each request's omit-result-on-success flag. Sign-in continues only if
                    // both flags are true and both callbacks left non-null results.
                    Boolean facebookRequest = graphRequests.get(0).getBatchEntryOmitResultOnSuccess();
                    Boolean friendsRequest = graphRequests.get(1).getBatchEntryOmitResultOnSuccess();
                    // to wait for both the details
                    // to prevent sync issues with both requests
                    if (facebookRequest && friendsRequest) {
                        if (FbHuddleFriendsJsonObj != null && FbJsonObject != null) {
                            CheckUserIsRegister();
                        }
                    }
                }
            });

            batch.executeAsync();
        }


        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            // Kept as a Context and, in CheckUserIsRegister, cast to Activity, so the host must be
            // an Activity.
            mContext = context;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // Runs before onViewCreated, so the callback manager and dialog exist before the
            // button is wired.
            super.onCreate(savedInstanceState);
            // The manager must exist before any login starts, so that onActivityResult can forward
            // results to it.
            callbackManager = CallbackManager.Factory.create();
            pref = new UserPreferences(getActivity());
            LoginManager.getInstance().registerCallback(callbackManager, callback);
            // The dialog is created and dismissed at once, so later code only ever needs to call
            // show or dismiss.
            progress = CustomProgressBar.createNonCancelableProgressDialog(getActivity());
            progress.dismiss();

            // Tracks token changes between onCreate and onStop; the change handler does nothing.
            accessTokenTracker = new AccessTokenTracker() {
                @Override
                protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {

                }
            };
            accessTokenTracker.startTracking();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.activity_fbsignup, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            loginButton = (LoginButton) view.findViewById(R.id.login_button);
            loginButton.setPermissions(Collections.singletonList("public_profile, email, user_birthday, user_gender, user_friends"));
            // setFragment routes the button's login result to this fragment's onActivityResult,
            // where callbackManager picks it up.
            loginButton.setFragment(this);
            loginButton.registerCallback(callbackManager, callback);
            // Logs Graph request traffic through the SDK's request logging behaviour.
            FacebookSdk.addLoggingBehavior(LoggingBehavior.REQUESTS);
        }

        /**
         * Clears the current session, then starts a new read-permission login from this fragment,
         * so the result returns to this fragment's onActivityResult.
         */
        public void revokeFbLogin() {
            LoginManager.getInstance().logOut();
            LoginManager.getInstance().logInWithReadPermissions(
                    this,
                    Collections.singletonList("user_friends, public_profile, email, user_birthday ,user_gender"));
        }

        /**
         * Used by the activity's clicks and by results 917 and 950. It logs out first, starts a
         * fresh login from this fragment, and registers the shared callback on the manager again.
         */
        public void autoFbLogin() {
            LoginManager.getInstance().logOut();
            LoginManager.getInstance().logInWithReadPermissions(
                    this,
                    Arrays.asList("user_friends, public_profile, email, user_birthday, user_gender"));
            LoginManager.getInstance().registerCallback(callbackManager, callback);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.REQUESTS);
        }

        /**
         * Ends the Facebook session and hides progress. The null check covers a call before
         * onCreate has created the dialog.
         */
        public void logoutFb() {
            LoginManager.getInstance().logOut();
            if (progress != null) {
                progress.dismiss();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // The result is forwarded to callbackManager first, so the Facebook SDK can claim its
            // own request codes and run the callback. The request codes checked below are handled
            // afterwards.
            super.onActivityResult(requestCode, resultCode, data);
            callbackManager.onActivityResult(requestCode, resultCode, data);

            // Alert 1 with result 3 chains to the second alert, which lists the reasons. Any other
            // result logs out and hides progress.
            if (requestCode == CALL_FOR_ALERT1) {
                if (resultCode == 3) {
                    // error information
                    Intent intentAlert2 = new Intent(mContext, AlertMessageActivity.class);
                    intentAlert2.putExtra("Type", "Age Light Box2");
                    intentAlert2.putExtra("Message_title", "Your registration request could not be processed due to the following reasons: ");
                    intentAlert2.putExtra("Message", getAgeLB2());
                    startActivityForResult(intentAlert2, CALL_FOR_ALERT2);
                } else {
                    // Exit
                    logoutFb();
                }
            } else if (requestCode == CALL_FOR_ALERT2) {
                // Closing the second alert, with any result, ends the attempt.
                logoutFb(); // Exit
            } else if (requestCode == 930) {
                // Request 930 reaching the fragment starts the pending destination, pushes the
                // Firebase uid and closes onboarding.
                if (resultCode == RESULT_OK) {
                    getActivity().startActivity(chatPendingIntent);
                    FirebaseUuidPushService.startActionUuidPush(mContext, FirebaseAuth.getInstance().getUid());
                    getActivity().finish();
                }
            } else if (requestCode == 9) {
                // Request 9 reaching the fragment mirrors the activity's branch but takes the user
                // id from preferences.
                if (resultCode == RESULT_OK) {
                    FirebaseUuidPushService.startActionUuidPush(mContext, FirebaseAuth.getInstance().getUid());
                    Intent intent = new Intent(getActivity(), SelectSportActivity.class);
                    intent.putExtra("user_id", pref.getUserId());
                    intent.putExtra("AddSport", "SignUpSportAdd");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        }

        /*
         * On Stop
         * */
        @Override
        public void onStop() {
            // Stops the token tracker started in onCreate.
            super.onStop();
            accessTokenTracker.stopTracking();
        }

        /**
         * Signs in only when the Graph callback has stored an email. Progress is shown only if the
         * host activity is not finishing, so no dialog is opened on a closing window.
         */
        private void CheckUserIsRegister() {
            if (pref.getUserEmail() != null) {
                if (!((Activity) mContext).isFinishing()) {
                    progress.show();
                }
                SignInViaEmailCall();
            }
        }


        /**
         * Wraps the Graph profile and the friend list into one JSON payload, builds a form body
         * from the profile and stored preferences, and runs SignUpTask. FbJsonObject must already
         * be set.
         */
        private void SignUpCall(String friendslist, String FbData) {
            progress.show();
            // This local json is the Graph profile and hides the field of the same name, which
            // SignUpTask overwrites with the backend reply.
            JSONObject json = FbJsonObject;
            String graphData = null;
            JSONObject json_facebook = new JSONObject();
            try {
                // Both arguments are re-parsed here. An input of "null", from String.valueOf on a
                // null object, throws, and the catch leaves graphData null.
                json_facebook.put("Player", new JSONObject(FbData));
                json_facebook.put("Device", "Android");
                json_facebook.put("Friendlist", new JSONObject(friendslist));

                graphData = String.valueOf(json_facebook);
                // Ampersands in the serialized payload become spaces before it is encoded into the
                // graph_data field.
                if (graphData != null)
                    graphData = graphData.replace("&", " ");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d(TAG, "Fb Friends: " + friendslist);
            Log.d(TAG, "Fb Data : " + FbData);
            if (json != null)
                try {
                    signUp_url = "https://api.appsite.example/player/register";
                    // Fields are joined with '&'. name and graph_data go through
                    // Utilities.encodedString, mobile is sent empty, city falls back to a fixed
                    // default when the profile has no location, and code carries any stored
                    // referral code.
                    signUp_value = "name=" + Utilities.encodedString(json.getString("name") + "") + "&" +
                            "mobile=&" +
                            "email=" + json.getString("email") + "&" +
                            "fb_id=" + json.getString("id") + "&" +
                            "city=" + (json.isNull("location") ? "Delhi" : json.getJSONObject("location").getString("name")) + "&" +
                            "graph_data=" + Utilities.encodedString(graphData) + "&" +
                            "device_id=" + pref.getUserFcmRefeshToken() + "&" +
                            "code=" + pref.getReferalCode();
                    Log.d(TAG, "Sign Up Url : " + signUp_url);
                    Log.d(TAG, "Sign Up Value :" + signUp_value);
                    // The Graph profile is passed in so the task can store its name, email and id
                    // once registration succeeds.
                    new SignUpTask(json).execute();
                } catch (Exception e) {
                    e.getMessage();
                }

        }

        /**
         * Opens the first age alert under CALL_FOR_ALERT1. This fragment's onActivityResult
         * decides whether to show the second alert.
         */
        private void callAgeAlert1() {
            Intent intentAlert1 = new Intent(mContext, AlertMessageActivity.class);
            intentAlert1.putExtra("Type", "Age Light Box1");
            intentAlert1.putExtra("Message", "Uh Oh! looks like \n" + "we won't be able to process your registration request. \u24d8 ");
            startActivityForResult(intentAlert1, CALL_FOR_ALERT1);
        }

        /**
         * Posts the registration form off the main thread and, on success, stores the new account
         * and opens chat sign-up.
         */
        public class SignUpTask extends AsyncTask<String, Void, Void> {
            /**
             * Holds the Graph profile passed to the constructor; it is used only when registration
             * succeeds.
             */
            JSONObject fbJson;
            String address = "Delhi";
            String currentAddress = null;

            public SignUpTask(JSONObject ff) {
                fbJson = ff;
            }

            /**
             * Shows progress again in case the dialog was hidden between sign-in and sign-up.
             */
            protected void onPreExecute() {
                super.onPreExecute();
                progress.show();
            }

            @Override
            protected Void doInBackground(String... params) {
                try {
                    WSMain jParser = new WSMain();
                    // Writes the fragment's json field. onPostExecute reads it back on the main
                    // thread.
                    json = jParser.getJsonObjectViaPostCall(signUp_value, signUp_url);
                    Log.d(TAG, String.valueOf(json));
                } catch (Exception e) {
                    e.getMessage();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void xx) {
                super.onPostExecute(xx);
                try {
                    if (json != null) {
                        // The backend signals success with the string "1", and the player data
                        // sits under "data".
                        if (json.getString("success").equalsIgnoreCase("1")) {

                            pref.setUserEmail(fbJson.getString("email"));
                            pref.setUserName(fbJson.getString("name"));
                            pref.setUserFbId(fbJson.getString("id"));
                            // The new player id becomes the app-wide user id below and is the key
                            // for the chat profile.
                            pref.setUserId(json.getJSONObject("data").getString("player_id"));
                            // Missing optional fields get defaults: no dp image becomes an empty
                            // string, the balance "0", the limit null, and the friend count 0.
                            pref.setUserDpImage(json.getJSONObject("data").isNull("dp_image") ? "" : json.getJSONObject("data").getString("dp_image"));
                            pref.setUserWalletBalance(json.getJSONObject("data").isNull("wallet_balance") ? "0" : json.getJSONObject("data").getString("wallet_balance"));
                            pref.setUserWalletLimit(json.getJSONObject("data").isNull("wallet_limit") ? null : json.getJSONObject("data").getString("wallet_limit"));
                            // A missing referral id falls back to the player id just stored.
                            pref.setUserRefferalId(json.getJSONObject("data").isNull("referral") ? pref.getUserId() : json.getJSONObject("data").getString("referral"));
                            // Built from the Facebook id and the dp image, so both must be stored
                            // first.
                            pref.setUserImageLink(ImageUrl.getProfilePic(pref.getUserFbId(), pref.getUserDpImage()));
                            pref.setFriendCounts(json.getJSONObject("data").isNull("friends_count") ? 0 : json.getJSONObject("data").getInt("friends_count"));
                            pref.setUserReferData(json.getJSONObject("data").isNull("refer_data") ? null : json.getJSONObject("data").getJSONObject("refer_data").toString());
                            // Marks the stored profile as coming from a fresh sign-up.
                            pref.setIsSignUp(true);
                            //Set Analytic user prefs..

                            AppConstants.USER_FB_ID = pref.getUserFbId();
                            // Copies the ids into the shared constants that the activity's
                            // request-9 branch reads.
                            AppConstants.USER_ID = pref.getUserId();
                            AnalyticUserProperty.addFireBaseUserProperty(pref.getUserEmail(), pref.getUserId(), pref.getUserName());
                            AnalyticUserProperty.addAppsFlyerUserProperty(pref.getUserEmail(), pref.getUserId(), pref.getUserName());
                            AnalyticUserProperty.addCleverTapUserProperty(mContext);

                            AddAnalytics.addFireBaseAppsFlyerEvent(getActivity(), "Signup_success_all", new HashMap<String, Object>() {{
                                put("player_id", pref.getUserId());
                            }});
                            AddAnalytics.addFireBaseAppsFlyerEvent(getActivity(), "FBsignup_success", new HashMap<String, Object>() {{
                                put("player_id", pref.getUserId());
                            }});
                            // Records the new player id in the fragment's list.
                            userId.add(pref.getUserId());
                            // The message service starts only when a player id was stored.
                            if (pref.getUserId() != null) {
                                getActivity().startService(new Intent(getActivity(), MessageService.class));
                            }
                            // Registration ends by opening chat sign-up under request 9, whose
                            // result the activity handles.
                            loginToFirebaseChat(pref, "ChatSignUp");

                        } else {
                            // A reply without success "1" logs the failure, logs out and hides
                            // progress, leaving the user on onboarding.
                            AddAnalytics.addFireBaseAppsFlyerEvent(getActivity(), "Sign_up_fail", pref.getUserId());
                            LoginManager.getInstance().logOut();
                            progress.dismiss();
                        }
                    } else {
                        // No reply at all takes the same path as a failed reply.
                        AddAnalytics.addFireBaseAppsFlyerEvent(getActivity(), "Sign_up_fail", pref.getUserId());
                        LoginManager.getInstance().logOut();
                        progress.dismiss();
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }

        /**
         * Reads results[0].geometry.location and stores lat and lng as strings. A missing level
         * throws, which is printed and leaves the previous values in place.
         */
        private void setAddressLatLong(JSONObject jsonData) {
            try {
                // An empty results array makes getJSONObject(0) throw, which takes the same catch.
                JSONArray joJsonArray = jsonData.getJSONArray("results");
                JSONObject city_json = joJsonArray.getJSONObject(0);
                JSONObject geometry_json = city_json.getJSONObject("geometry");
                JSONObject location_json = geometry_json.getJSONObject("location");
                pref.setLastLatitude(location_json.getString("lat"));
                pref.setLastLongitude(location_json.getString("lng"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds the form body from the stored email and device token and starts SignInTask. The
         * URL passed to execute is not read; the task uses the fields.
         */
        private void SignInViaEmailCall() {
            signIn_url = "http://api.appsite.example/player/login";
            signIn_value = "email=" + pref.getUserEmail() + "&device_id=" + pref.getUserFcmRefeshToken();
            Log.d(TAG, "SignIn URL: " + signIn_url);
            Log.d(TAG, "SignIn Value :" + signIn_value);
            new SignInTask().execute(signIn_url);

        }

        /**
         * Builds the chat profile from preferences and starts the chat screen through the
         * activity. "ChatSignUp" uses request 9; any other case signs in under request 930.
         */
        private void loginToFirebaseChat(UserPreferences userprefs, String authCase) {
            ChatUserModel model = new ChatUserModel();
            model.setFirstName(userprefs.getUserName());
            model.setSportidoId(userprefs.getUserId());
            model.setEmail(userprefs.getUserEmail());
            // The picture link is derived from the Facebook id and the dp image, as in SignUpTask.
            model.setImageUrl(ImageUrl.getProfilePic(userprefs.getUserFbId(), userprefs.getUserDpImage()));
            model.setLastName("");

            Intent intent = new Intent(mContext, FireChatSignUpActivity.class);
            // The same model is sent in both cases; only the Type extra and the request code
            // differ.
            if (authCase.equalsIgnoreCase("ChatSignUp")) {
                intent.putExtra("Type", "ChatSignUp");
                intent.putExtra("ChatUserModel", model);
                getActivity().startActivityForResult(intent, 9);
            } else {
                intent.putExtra("Type", "ChatSignIn");
                intent.putExtra("ChatUserModel", model);
                getActivity().startActivityForResult(intent, 930);
            }
        }

        /**
         * Posts the sign-in form in the background. On success it stores the whole profile and
         * moves on to chat sign-in; on a non-success reply it falls back to registration.
         */
        public class SignInTask extends AsyncTask<String, Void, Void> {
            @Override
            protected Void doInBackground(String... params) {
                try {
                    WSMain jParser = new WSMain();
                    // Writes the shared json field, replacing any earlier reply.
                    json = jParser.getJsonObjectViaPostCall(signIn_value, signIn_url);
                } catch (Exception e) {
                    e.getMessage();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void xx) {
                super.onPostExecute(xx);
                try {
                    if (json != null) {
                        // Success is the string "1". Everything else in the reply is treated as an
                        // unknown user.
                        if (json.getString("success").equalsIgnoreCase("1")) {

                            // Stores the auth token, or an empty string when the reply has none.
                            SAUtils.getInstance().setAuthToken(json.getJSONObject("data").isNull("token") ? "" : json.getJSONObject("data").getString("token"));
                            // id, location coordinates, location name, referral, name and fb_id
                            // are read without null checks. If any is absent, the catch below
                            // drops the rest of the sign-in.
                            pref.setUserId(json.getJSONObject("data").getString("id"));
                            pref.setLastLatitude(json.getJSONObject("data").getString("loc_lat"));
                            pref.setLastLongitude(json.getJSONObject("data").getString("loc_longi"));
                            pref.setSelectedLocationName(json.getJSONObject("data").getString("location"));
                            pref.setUpdateMandatory(json.getJSONObject("data").isNull("update") ? "0" : json.getJSONObject("data").getString("update"));
                            pref.setUserRefferalId(json.getJSONObject("data").getString("referral"));
                            pref.setUserName(json.getJSONObject("data").getString("name"));
                            pref.setUserFbId(json.getJSONObject("data").getString("fb_id"));
                            // These counts come from the top level of the reply, not from data,
                            // and each defaults to 0.
                            pref.setFriendCounts(json.isNull("friends_count") ? 0 : json.getInt("friends_count"));
                            pref.setEventCounts(json.isNull("event_count") ? 0 : json.getInt("event_count"));
                            pref.setPendingRequests(json.isNull("pending_requests") ? 0 : json.getInt("pending_requests"));
                            pref.setPendingEventRequests(json.isNull("pending_event_requests") ? 0 : json.getInt("pending_event_requests"));

                            // Login count also defaults to 0 when absent.
                            pref.setUpdateLoginCount(!json.isNull("login_count") ? json.getInt("login_count") : 0);
                            pref.setUserUUId(json.getJSONObject("data").isNull("uid") ? "" : json.getJSONObject("data").getString("uid"));
                            pref.setUserDpImage(!json.getJSONObject("data").isNull("dp_image") ? json.getJSONObject("data").getString("dp_image") : "");
                            // Missing city and mobile default to the string "0".
                            pref.setUserCity(json.getJSONObject("data").isNull("city") ? "0" : json.getJSONObject("data").getString("city"));
                            pref.setUserMobile(json.getJSONObject("data").isNull("mobile") ? "0" : json.getJSONObject("data").getString("mobile"));
                            pref.setUserWalletBalance(!json.getJSONObject("data").isNull("wallet_balance") ? json.getJSONObject("data").getString("wallet_balance") : "0");
                            pref.setUserWalletLimit(json.getJSONObject("data").isNull("wallet_limit") ? null : json.getJSONObject("data").getString("wallet_limit"));

                            // Offer type defaults to "1". The refer data and explore ad are stored
                            // as JSON text, or null when absent.
                            pref.setUserOfferType(!json.isNull("offer_type") ? json.getString("offer_type") : "1");
                            pref.setUserReferData(json.isNull("refer_data") ? null : json.getJSONObject("refer_data").toString());
                            pref.setExploreAd(!json.isNull("explore_ad") ? json.getJSONObject("explore_ad").toString() : null);
                            pref.setUserImageLink(ImageUrl.getProfilePic(pref.getUserFbId(), pref.getUserDpImage()));

                            // Feed sports come from data.sports, or from data.sports_list when
                            // sports is null.
                            DataConstants.feedSportList = DataExchangeWithBackend.getFeedSportsFromJson(json.getJSONObject("data").isNull("sports")
                                    ? json.getJSONObject("data").getJSONArray("sports_list") : json.getJSONObject("data").getJSONArray("sports"));

                            Log.d(TAG, "Sign in Result: success");
                            AnalyticUserProperty.addFireBaseUserProperty(pref.getUserEmail(), pref.getUserId(), pref.getUserName());
                            AnalyticUserProperty.addAppsFlyerUserProperty(pref.getUserEmail(), pref.getUserId(), pref.getUserName());
                            AnalyticUserProperty.addCleverTapUserProperty(mContext);
                            // The existing-user event carries the player id as its value.
                            AddAnalytics.addFireBaseAppsFlyerEvent(getActivity(), "Signin_existing", pref.getUserId());
                            AppConstants.USER_FB_ID = pref.getUserFbId();
                            AppConstants.USER_ID = pref.getUserId();
                            userId.add(pref.getUserId());
                            // Starts DownloadService with the collected player ids.
                            DownloadService.startActionDownload(getActivity(), userId);
                            // Services start only once a player id is stored.
                            if (pref.getUserId() != null) {
                                getActivity().startService(new Intent(getActivity(), MessageService.class));
                                if (FirebaseAuth.getInstance().getUid() != null) {
                                    // The Firebase uid is pushed only when the backend reply had
                                    // none stored.
                                    if (pref.getUserUUId().isEmpty())
                                        FirebaseUuidPushService.startActionUuidPush(getActivity(), FirebaseAuth.getInstance().getUid());
                                }
                            }

                            //Check if sports list is empty then go to sports add activity else go to Home Activity
                            if (json.getJSONObject("data").getJSONArray("sports").length() < 1) {
                                // No sports yet means sport selection after chat sign-in;
                                // otherwise the sports are cached and home follows. The activity
                                // starts this intent when request 930 returns RESULT_OK.
                                chatPendingIntent = new Intent(getActivity(), SelectSportActivity.class);
                                chatPendingIntent.putExtra("AddSport", "SignUpSportAdd");
                            } else {
                                DataConstants.mysportList = DataExchangeWithBackend.getMySportsFromJson(json.getJSONObject("data").getJSONArray("sports"));
                                chatPendingIntent = new Intent(getActivity(), HomeActivity.class);
                            }

                            // NEW_TASK is added before the intent is stored for the activity to
                            // start.
                            chatPendingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Opens chat sign-in under request 930, which leads to the pending
                            // intent above.
                            loginToFirebaseChat(pref, "ChatSignIn");


                        } else {
                            // String.valueOf turns a null object into the text "null", which
                            // SignUpCall's parsing then rejects.
                            String friendslist = String.valueOf(FbHuddleFriendsJsonObj);
                            String FbData = String.valueOf(FbJsonObject);
                            // Registration is attempted only when no user id is stored yet.
                            if (pref.getUserId() == null)
                                SignUpCall(friendslist, FbData);
                        }
                    } else {
                        // No reply at all logs out and hides progress.
                        LoginManager.getInstance().logOut();
                        progress.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Body text for the second age alert: two bullet lines separated by a newline.
         */
        private String getAgeLB2() {
            String result = " \u2022 Age restriction (you should be 18+ to join the app) \n" +
                    " \u2022 Technical issue: try again after sometime";
            return result;
        }

    }


    /**
     * Advances the pager one page per tick. The tick itself runs on the timer thread, so the
     * change is posted to the UI thread, where views may be changed. The task stops the timer
     * after the last page.
     */
    class RemindTask extends TimerTask {
        /**
         * Upper limit for page, passed as NUM_PAGES from setUpViews.
         */
        int total_Images = 0;

        public RemindTask(int total_Images) {
            this.total_Images = total_Images;
        }

        @Override
        public void run() {
            // Errors while posting are printed and the timer keeps running.
            try {
                // Posted runnables run one after another on the UI thread, so page is only read
                // and advanced there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mPager != null) {
                            // With 3 pages, ticks show items 0, 1 and 2; the fourth tick finds
                            // page equal to 3 and cancels the timer.
                            if (page >= total_Images) {
                                timer.cancel();
                                return;
                            } else
                                mPager.setCurrentItem(page++);
                        }

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Supplies the pager's pages: a fresh ScreenSlideFragment for each position, with NUM_PAGES
     * pages in all.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment per call; the position travels only through the arguments bundle.
            ScreenSlideFragment fragment = new ScreenSlideFragment();

            // The argument key must match the "position" key that ScreenSlideFragment reads.
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            fragment.setArguments(bundle);

            return fragment;
        }

        @Override
        public int getCount() {
            // Keeps the pager within positions 0 to 2, the only ones getLayoutId maps to a real
            // layout.
            return NUM_PAGES;
        }
    }

}
