/*
 * Shows the explore home screen: a row of sport tabs over a ViewPager with one feed page per
 * sport, plus header buttons for search, location, drawer and chat. On view creation it builds
 * pages from the shared DataConstants.feedSportList. When that list is empty, it first posts the
 * player's id and last location in a background task and fills the list from the reply. onResume
 * rebuilds with a new adapter when LocationChange.isExploreLocationUpdate is set. Activity results
 * reach the fragment through ActivityResultBus while it is started, and the pending event requests
 * in a reply open a dialog a second later.
 */
package com.ss.sportido.activity.exploreFeed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.squareup.otto.Subscribe;
import com.ss.sportido.R;
import com.ss.sportido.activity.eventsFeed.eventRequest.EventRequestDialogActivity;
import com.ss.sportido.activity.eventsFeed.eventRequest.EventRequestModel;
import com.ss.sportido.activity.home.LocationChange;
import com.ss.sportido.activity.location.NewLocationActivity;
import com.ss.sportido.activity.mySports.SportsSettings;
import com.ss.sportido.activity.playersFeed.PlayerListActivity;
import com.ss.sportido.activity.search.NewSearchActivity;
import com.ss.sportido.activityResultEvent.ActivityResultBus;
import com.ss.sportido.activityResultEvent.ActivityResultEvent;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.firebasechat.ChatUserModel;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomAlert;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

import org.ixnoto.android.core.messages.models.MessageBroadcast;
import org.json.JSONObject;

public class HomeFeedFragment extends Fragment implements View.OnClickListener {

    private UserPreferences pref;
    private Context mContext;
    private static final String TAG = "HomeFeedFragment";

    /**
     * Half the screen width in pixels, set in populateViewPager; a selected tab whose left edge
     * lies beyond it is scrolled into view.
     */
    private int myScreenCenter;
    /**
     * Listeners added by the latest populateViewPager call, kept so the next call can remove them
     * before adding new ones.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Reply of the latest explore request, written by doInBackground and read by onPostExecute on
     * the main thread.
     */
    private JSONObject jsonObj;
    private ProgressDialog progress;

    private ViewPager mViewPager;
    private TabLayout mTabLayout, mAddSportTabLayout;
    private CoordinatorLayout coordinatorLayoutHomeFeed;
    private AppBarLayout idAppbar;
    private SectionsPagerAdapter mSectionsPagerAdapter;

    private ImageView mButton_drawer, searchButton, messageButton;
    private TextView tv_chat_noti_count;
    private TextView tv_selected_location;
    private LinearLayout ll_selected_location;
    private HorizontalScrollView tab_horizontal_scroll;
    private RelativeLayout showLoadingRl;

    private int pageValue = 1;
    /**
     * Form body and endpoint of the explore request; post_value is built in callHomeFeedNew and
     * post_url is assigned in doInBackground.
     */
    private String post_url, post_value;
    protected Handler handler;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_home_feed, container, false);
        initElements(view);

        return view;
    }

    /**
     * Binds the header views and click handlers, creates the pager adapter, then starts loading
     * the feed. The adapter must exist before callHomeFeedNew, because populateViewPager adds
     * pages to it, synchronously when the sport list is already cached. mContext is already set
     * here because onAttach runs before onCreateView.
     */
    private void initElements(View view) {
        progress = CustomProgressBar.createProgressDialog(getActivity());
        progress.dismiss();
        pref = new UserPreferences(getActivity());
        handler = new Handler();

        tv_selected_location = view.findViewById(R.id.tv_selected_location);
        tv_selected_location.setOnClickListener(this);
        ll_selected_location = view.findViewById(R.id.ll_selected_location);
        ll_selected_location.setOnClickListener(this);

        tab_horizontal_scroll = view.findViewById(R.id.tab_horizontal_scroll);

        tv_chat_noti_count = view.findViewById(R.id.tv_chat_noti_count);
        tv_chat_noti_count.setVisibility(View.GONE);
        mButton_drawer = view.findViewById(R.id.drawerImgBtn);
        searchButton = view.findViewById(R.id.searchButton);
        searchButton.setOnClickListener(this);
        messageButton = view.findViewById(R.id.messageButton);
        messageButton.setOnClickListener(this);
        mButton_drawer.setOnClickListener(this);

        // With no stored location name, the label keeps its layout text.
        if (pref.getSelectedLocationName() != null) {
            tv_selected_location.setText(pref.getSelectedLocationName());
        }

        showLoadingRl = view.findViewById(R.id.loading_rl);
        showLoadingRl.setVisibility(View.GONE);
        mTabLayout = view.findViewById(R.id.tabs);
        mAddSportTabLayout = view.findViewById(R.id.tab_add_sport);

        mSectionsPagerAdapter = new SectionsPagerAdapter(mContext, getChildFragmentManager());

        mViewPager = view.findViewById(R.id.container);

        callHomeFeedNew(false);

        idAppbar = view.findViewById(R.id.id_appbar);
        coordinatorLayoutHomeFeed = view.findViewById(R.id.coordinatorLayoutHomeFeed);
        tab_horizontal_scroll = view.findViewById(R.id.tab_horizontal_scroll);
        // The bar is fully collapsed when the absolute offset equals the total scroll range, e.g.
        // offset -300 with range 300; only then is the feed background colour used, otherwise the
        // theme colour.
        idAppbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, offset) -> {
            if (Math.abs(offset) - appBarLayout.getTotalScrollRange() == 0) {
                coordinatorLayoutHomeFeed.setBackground(ContextCompat.getDrawable(mContext, R.color.home_feed_bg));
                tab_horizontal_scroll.setBackground(ContextCompat.getDrawable(mContext, R.color.home_feed_bg));

            } else {
                coordinatorLayoutHomeFeed.setBackground(ContextCompat.getDrawable(mContext, R.color.AppThemeHead));
                tab_horizontal_scroll.setBackground(ContextCompat.getDrawable(mContext, R.color.AppThemeHead));
            }
        });

    }


    /**
     * Shows the add-sport tab row and makes each of its tabs open SportsSettings instead of being
     * selected.
     */
    private void addSportOptionActivate() {
        mAddSportTabLayout.setVisibility(View.VISIBLE);
        LinearLayout tabLinearLayout = (LinearLayout) mAddSportTabLayout.getChildAt(0);

        for (int i = 0; i < tabLinearLayout.getChildCount(); i++) {
            View v_tab = ((ViewGroup) mAddSportTabLayout.getChildAt(0)).getChildAt(i);
            // The listener returns true for every event, so it consumes touches and the tab never
            // becomes selected; only ACTION_DOWN launches the screen, once per gesture. The screen
            // is started from the host activity with request code 956, so the result goes to the
            // activity's onActivityResult.
            v_tab.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {

                        Intent intent = new Intent(mContext, SportsSettings.class);
                        intent.putExtra("AddSport", "CALL_FROM_HOME_FEED");
                        getActivity().startActivityForResult(intent, 956);
                    }

                    return true;
                }
            });
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Registration on the bus lasts from onStart to onStop, so this subscriber receives results
     * only while the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        ActivityResultBus.getInstance().register(mActivityResultSubscriber);
    }

    public void onStop() {
        super.onStop();
        ActivityResultBus.getInstance().unregister(mActivityResultSubscriber);
    }

    private Object mActivityResultSubscriber = new Object() {
        @Subscribe
        public void onActivityResultReceived(ActivityResultEvent event) {
            int requestCode = event.getRequestCode();
            int resultCode = event.getResultCode();
            Intent data = event.getData();
            onActivityResult(requestCode, resultCode, data);
        }
    };

    /**
     * Dispatches by comparing the clicked view's id with each header view's id, and each branch
     * also logs an analytics event carrying the player id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == searchButton.getId()) {
            startActivity(new Intent(mContext, NewSearchActivity.class));
            // Both search events are logged on this click, as the search screen opens.
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_search_explore", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Search_done_explore", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});

        } else if (v.getId() == ll_selected_location.getId() || v.getId() == tv_selected_location.getId()) {
            // Location is picked through the host activity with request code 901; onResume
            // rebuilds the feed only when LocationChange.isExploreLocationUpdate is set.
            Intent intentLoc = new Intent(mContext, NewLocationActivity.class);
            getActivity().startActivityForResult(intentLoc, 901);
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_locality_explore", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});
        } else if (v.getId() == mButton_drawer.getId()) {
            // The drawer belongs to the host activity's layout, so it is looked up there and
            // opened from the left edge.
            DrawerLayout mDrawerLayout = getActivity().findViewById(R.id.drawer_layout);
            mDrawerLayout.openDrawer(Gravity.LEFT);
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_leftmenu_explore", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});
        } else if (v.getId() == messageButton.getId()) {
            // Opening chat hides the badge. While the chat welcome flag is set, the flag is
            // cleared and the first-message screen opens, so that screen appears once; otherwise
            // the chat sign-in screen opens with the user's details.
            tv_chat_noti_count.setVisibility(View.GONE);
            if (pref.getChatWtVisibility()) {
                pref.setChatWtVisibility(false);
                notifyUserForMessage();
            } else {
                loginToFirebaseChat(pref);
            }
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_chat_explore", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});
        }
    }

    /**
     * A positive count is shown as the badge text, e.g. 3 shows "3". With zero or less, the badge
     * stays visible with its current text while the welcome flag is set, and is hidden otherwise.
     */
    public void updateChatNoti(int msgCount) {
        if (msgCount > 0) {
            tv_chat_noti_count.setVisibility(View.VISIBLE);
            tv_chat_noti_count.setText(String.valueOf(msgCount));
        } else if (pref.getChatWtVisibility()) {
            tv_chat_noti_count.setVisibility(View.VISIBLE);
        } else {
            tv_chat_noti_count.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the chat screen in first-message mode, passing a MessageBroadcast that names the
     * current user as receiver; FLAG_ACTIVITY_NEW_TASK starts it in a new task.
     */
    private void notifyUserForMessage() {

        Intent intent = new Intent(mContext, FireChatSignUpActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Type", "FIRST_MESSAGE_CLICKED");
        intent.putExtra("Player_id", "68");
        MessageBroadcast broadcast = new MessageBroadcast();
        broadcast.setSportName("Customer Support");
        broadcast.setRecieverName(pref.getUserName());
        broadcast.setType("FirstTimeMessage");

        intent.putExtra("MESSAGE_BROADCAST", broadcast);
        startActivity(intent);
    }

    /**
     * Builds a chat user from stored preferences, with the picture URL derived from the stored
     * social id and profile image and an empty last name, then passes it to the chat sign-in
     * screen.
     */
    private void loginToFirebaseChat(@NonNull UserPreferences preferences) {

        ChatUserModel chatUserModel = new ChatUserModel();
        chatUserModel.setFirstName(preferences.getUserName());
        chatUserModel.setSportidoId(preferences.getUserId());
        chatUserModel.setEmail(preferences.getUserEmail());
        chatUserModel.setImageUrl(ImageUrl.getProfilePic(preferences.getUserFbId(), preferences.getUserDpImage()));
        chatUserModel.setLastName("");
        Intent intent = new Intent(mContext, FireChatSignUpActivity.class);
        intent.putExtra("ChatUserModel", chatUserModel);
        startActivity(intent);
    }

    /**
     * These four methods start activities from the host activity rather than the fragment, so
     * results arrive at the activity's onActivityResult with the given request code.
     */
    public void startEventLandingActivity(Intent intent, int actionId) {
        getActivity().startActivityForResult(intent, actionId);
    }

    public void startSportidoBlogActivity(Intent intent, int actionId) {
        getActivity().startActivityForResult(intent, actionId);
    }

    public void startSkillPopupActivity(Intent intent, int actionId) {
        getActivity().startActivityForResult(intent, actionId);
    }

    public void startPlayerProfile(Intent intent, int actionId) {
        getActivity().startActivityForResult(intent, actionId);
    }

    /**
     * Started without a request code, so no result comes back.
     */
    public void openPlayerSuggestions() {
        Intent intent = new Intent(mContext, PlayerListActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static flag is cleared first so one location change rebuilds the feed once. A fresh
        // adapter replaces the old one because populateViewPager only appends pages. Whether a new
        // request is sent depends on DataConstants.feedSportList being empty.
        if (LocationChange.isExploreLocationUpdate) {
            LocationChange.isExploreLocationUpdate = false;
            mSectionsPagerAdapter = new SectionsPagerAdapter(mContext, getChildFragmentManager());
            callHomeFeedNew(true);
            if (pref.getSelectedLocationName() != null) {
                tv_selected_location.setText(pref.getSelectedLocationName());
            }
        }
    }

    /**
     * Fetches the sport list when the shared DataConstants.feedSportList is empty, otherwise
     * builds pages from it directly, passing the flag on to each page fragment. The body always
     * asks for page 1 with sport_id=0; user 5 at 12.9, 77.6 gives
     * "player_id=5&page=1&lat=12.9&long=77.6&sport_id=0".
     */
    private void callHomeFeedNew(boolean isCallFromActivityResult) {

        if (DataConstants.feedSportList.size() <= 0) {
            showLoadingRl.setVisibility(View.VISIBLE);
            pageValue = 1;
            post_value = "player_id=" + pref.getUserId() + "&page=" + pageValue + "&lat=" + pref.getLastLatitude() + "&long=" + pref.getLastLongitude() + "&sport_id=0";
            goThroughNwCheck();
        } else {
            populateViewPager(isCallFromActivityResult);
        }
    }

    /**
     * Starts the request only when a network is available; otherwise it shows the network alert
     * and sends nothing.
     */
    private void goThroughNwCheck() {
        if (NetworkCheck.isNetworkAvailable(getActivity())) {
            new callHomeFeedsV4().execute();
        } else {
            CustomAlert.getNetworkAlert(getActivity());
        }
    }

    /**
     * Posts the explore request off the main thread. On success it stores the sport list in
     * DataConstants.feedSportList, builds the pages and schedules the event request dialog.
     */
    private class callHomeFeedsV4 extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d(TAG, "URL : " + post_url);
            Log.d(TAG, "POST VALUE :" + post_value);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Any failure is only logged; the reply reaches onPostExecute through the jsonObj
            // field, not through the return value.
            try {
                WSMain mainForm = new WSMain();
                post_url = "https://engine.example/v4/player/explore";
                jsonObj = mainForm.getJsonObjectViaPostCall(post_value, post_url);
            } catch (Exception e) {
                Log.e("Error", String.valueOf(e));
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void summary) {
            super.onPostExecute(summary);

            try {
                Log.d(TAG, "Response : " + String.valueOf(jsonObj));
                if (jsonObj != null) {
                    // The overlay hides on any non-null reply, including unsuccessful ones. A null
                    // reply (a failed request) hides it too, with a toast.
                    showLoadingRl.setVisibility(View.GONE);
                    // Only a success value of "1", compared ignoring case, fills the list; any
                    // other value leaves the pages unbuilt. A missing success key throws
                    // JSONException, which is caught below. A JSON null for sports_list or
                    // pending_requests is passed on as null.
                    if (jsonObj.getString("success").equalsIgnoreCase("1")) {

                        DataConstants.feedSportList = DataExchangeWithBackend.getFeedSportsFromJson(jsonObj.isNull("sports_list") ? null : jsonObj.getJSONArray("sports_list"));
                        populateViewPager(false);

                        // Pending requests are parsed after the pages exist, so the dialog opens
                        // over a built feed.
                        ArrayList<EventRequestModel> eventRequests = DataExchangeWithBackend.getEventRequests(jsonObj.isNull("pending_requests") ? null : jsonObj.getJSONArray("pending_requests"));
                        showEventRequestDialog(eventRequests);
                    }
                } else {
                    showLoadingRl.setVisibility(View.GONE);
                    Toast.makeText(mContext, "No data received, Please try again later.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Selects, with smooth scrolling, the page whose sport has the same id as the given one,
     * finding its index with indexOf on the list. If several sports share the id, each match moves
     * the pager and the last one wins. Nothing happens before the adapter exists.
     */
    public void moveToSport(SportModel sportModel) {
        if (mSectionsPagerAdapter != null) {
            for (SportModel model : DataConstants.feedSportList) {
                if (model.getSport_id().equals(sportModel.getSport_id()))
                    mViewPager.setCurrentItem(DataConstants.feedSportList.indexOf(model), true);
            }
        }
    }

    public void moveToSport(int position) {
        if (mSectionsPagerAdapter != null) {
            mViewPager.setCurrentItem(position, true);
        }
    }

    /**
     * Returns the current page index, or 0 when no adapter exists.
     */
    public int getViewPagerPosition() {
        if (mSectionsPagerAdapter != null) {
            return mViewPager.getCurrentItem();
        }
        return 0;
    }

    /**
     * Adds one tab and page per sport in DataConstants.feedSportList, in list order, then attaches
     * the adapter and the tab row. Pages are appended to the existing adapter, so callers that
     * rebuild the feed create a new adapter first.
     */
    private void populateViewPager(boolean isCallFromActivityResult) {

        for (SportModel sportModel : DataConstants.feedSportList) {
            HomeTabDetails homeTabDetails = new HomeTabDetails(sportModel.getSport_Name(), SportsWiseFeedFragment.newInstance(R.layout.fragment_sports_wise_feed, sportModel, isCallFromActivityResult));
            mSectionsPagerAdapter.addFragment(homeTabDetails);
        }

        // Set up the ViewPager with the sections adapter.
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.getAdapter().notifyDataSetChanged();
        mTabLayout.setSmoothScrollingEnabled(true);
        mTabLayout.setupWithViewPager(mViewPager);

        // Tabs exist only after setupWithViewPager, one per page, so their custom views from
        // getTabView are set here.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            //noinspection ConstantConditions
            mTabLayout.getTabAt(i).setCustomView(mSectionsPagerAdapter.getTabView(i));
        }

        // The listeners of an earlier call are removed before this call adds its own.
        if (tabSelectedListener != null) mTabLayout.removeOnTabSelectedListener(tabSelectedListener);
        // A selected tab gets the selected background, a visible icon and white text; an
        // unselected one reverts to the unselected background, a hidden icon and the tab_unselect
        // colour. Reselection changes nothing.
        mTabLayout.addOnTabSelectedListener(tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tabTextView = view.findViewById(R.id.title);
                    ImageView tabImageView = view.findViewById(R.id.icon);
                    LinearLayout mainLL = view.findViewById(R.id.layout);
                    mainLL.setBackground(ContextCompat.getDrawable(mContext, R.drawable.tab_bg_selected_2));
                    tabImageView.setVisibility(View.VISIBLE);
                    tabTextView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tabTextView = view.findViewById(R.id.title);
                    ImageView tabImageView = view.findViewById(R.id.icon);
                    LinearLayout mainLL = view.findViewById(R.id.layout);
                    mainLL.setBackground(ContextCompat.getDrawable(mContext, R.drawable.tab_bg_unselected_2));
                    tabImageView.setVisibility(View.GONE);
                    tabTextView.setTextColor(ContextCompat.getColor(mContext, R.color.tab_unselect));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        Point screenSize = Utilities.deviceDimensions(mContext);
        // For example, a 1080-pixel-wide screen gives a centre of 540.
        myScreenCenter = screenSize.x / 2;

        if (pageChangeListener != null) mViewPager.removeOnPageChangeListener(pageChangeListener);
        mViewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The child at the position is that tab's view in the TabLayout's inner strip. A
                // tab whose left edge is past the centre is scrolled to that edge, and any other
                // scrolls the row back to the start. With centre 540, a tab at 700 scrolls to 700
                // and one at 300 scrolls to 0.
                View v = ((ViewGroup) mTabLayout.getChildAt(0)).getChildAt(position);
                int left = v.getLeft();
                if (left > myScreenCenter)
                    tab_horizontal_scroll.smoothScrollTo(left, 0);
                else
                    tab_horizontal_scroll.smoothScrollTo(0, 0);

                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "sport_switch_explore", pref.getUserId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs on every rebuild, re-attaching the add-sport touch listeners.
        addSportOptionActivate();

        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
    }

    /**
     * Called after each successful fetch with the parsed pending requests.
     */
    private void showEventRequestDialog(final ArrayList<EventRequestModel> eventRequests) {

        // Runs one second later on the main thread. The dialog opens only when there are requests,
        // AppConstants.SHOW_EVENT_REQUEST is set and the fragment is still attached (home not left
        // meanwhile). It is started from the fragment with request 955, so the result returns here
        // directly and not through the host activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (eventRequests.size() > 0 && AppConstants.SHOW_EVENT_REQUEST && getActivity() != null) {
                    Intent intent = new Intent(mContext, EventRequestDialogActivity.class);
                    intent.putExtra("EVENT_REQUESTS", eventRequests);
                    startActivityForResult(intent, 955);
                }
            }
        }, 1000);
    }
}
