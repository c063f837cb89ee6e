/*
 * Shows one sport's explore feed in a paged RecyclerView. The sport and a location-change flag
 * come in through the arguments, and page 1 is posted to the explore endpoint when the view is
 * created. Each reply is turned by traverseFeedList into feed items, plus an index-aligned list of
 * view-type integers, which HomeFeedAdapter displays. Reaching the end of the list appends a null
 * loading row and fetches the next page, while swipe-to-refresh or a sync broadcast (once
 * registerReciver has run) reloads page 1. Activity results routed through ActivityResultBus
 * replace, remove or join items in place. The UI callbacks and the AsyncTasks' onPostExecute share
 * the two lists, the page counter and the isNextPageRender flag, and the two lists must stay the
 * same length and index-aligned.
 */
package com.ss.sportido.activity.exploreFeed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.otto.Subscribe;
import com.ss.sportido.R;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activityResultEvent.ActivityResultBus;
import com.ss.sportido.activityResultEvent.ActivityResultEvent;
import com.ss.sportido.adapters.HomeFeedAdapter;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.BannerRedirect;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.models.CustomFeedModel;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.ExploreBannersModel;
import com.ss.sportido.models.FeedBroadcastClickedModel;
import com.ss.sportido.models.FeedLastGroupViewedModel;
import com.ss.sportido.models.FeedNewJoinHuddleModel;
import com.ss.sportido.models.FeedPlayerSuggestionModel;
import com.ss.sportido.models.FeedUpcomingBookingModel;
import com.ss.sportido.models.FeedUpcomingGroupBookingModel;
import com.ss.sportido.models.FeedUserEventsModel;
import com.ss.sportido.models.HomeFeedFriendModel;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.models.SportidoBlog;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.models.WidgetGroups;
import com.ss.sportido.models.WidgetProviders;
import com.ss.sportido.models.WidgetRecentChat;
import com.ss.sportido.utilities.CustomAlert;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.FooterAnimation;
import com.ss.sportido.utilities.HidingScrollListener;
import com.ss.sportido.utilities.MyLinearLayoutManager;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.runnable.ConcurrentExecutor;

import java.util.ArrayList;
import java.util.List;

import org.ixnoto.android.core.ChatManager;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener for the fab and OnRefreshListener so the swipe gesture calls
 * onRefresh. The host activity must implement BannerRedirect (see onAttach), and fill_List casts
 * the parent fragment to HomeFeedFragment.
 */
public class SportsWiseFeedFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "SportsWiseFeedFragment";
    private static final String ARG_LAYOUT = "layout";
    private static final String ARG_RESPONSE_DATA = "ARG_RESPONSE_DATA";
    private static final String ARG_LOCATION_CHANGE = "ARG_LOCATION_CHANGE";
    private static final String ARG_SPORT_MODEL = "selectedSport";
    private Context mContext;
    /**
     * Static, so one value is shared by every instance of this fragment, one per sport tab.
     * startSupportChatHead sets it, onRefresh clears it, and the scroll listener only touches the
     * fab while it is true.
     */
    public static Boolean isFabOpen = false;
    private ImageButton fabImageButton;

    private UserPreferences pref;
    /**
     * Replies of the page-1 task and the join task, written on the background thread and read in
     * the matching onPostExecute, so overlapping tasks of the same kind share one slot.
     */
    private JSONObject jsonObj, joinEventJsonObj;
    /**
     * post_value is built on the UI thread before goThroughNwCheck launches the page-1 task, which
     * reads it; callHomeFeedsNextPage rebuilds it itself. post_value_je is set by joinEvent.
     */
    private String post_value, post_value_je;

    protected Handler handler;

    private BroadcastReceiver broadcastReceiver;
    private TextView blankText;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView mRecyclerViewEvent;
    private HomeFeedAdapter adapter;
    /**
     * Next page to request. It is reset to 1 before every page-1 load and incremented after each
     * successful page that has items, so it reads 2 once page 1 has loaded.
     */
    private int pageValue = 1;
    /**
     * Parallel lists: feedHashMap holds the feed items or a null loading row, and mDatasetTypes
     * holds the view-type integer for the same index. traverseFeedList appends to mDatasetTypes
     * directly, while its returned items are appended to feedHashMap by the caller.
     */
    private ArrayList<Integer> mDatasetTypes = new ArrayList<>();
    private ArrayList<Object> feedHashMap = new ArrayList<>();
    private String post_url, post_url_je;
    private ArrayList<ExploreBannersModel> bannerList = new ArrayList<>();
    private BannerRedirect bannerRedirect;
    /**
     * Gate for infinite scroll. It is true after a page loads and false while a next-page request
     * is in flight. It stays false when a next page comes back empty, which stops paging until
     * page 1 loads again. isLocationChanged is read from the arguments in callHomeFeedList.
     */
    private Boolean isLocationChanged, isNextPageRender = false;
    private RelativeLayout showLoadingRl;
    private ShimmerFrameLayout shimmerFrameLayout;
    private SportModel sportModel;
    /**
     * Scroll position captured in onSaveInstanceState and kept only in this field, not in the
     * Bundle, so it is restored on resume and after item updates only while this instance lives.
     */
    private Parcelable recyclerViewState;
    private ProgressDialog progress;

    // Forwards activity results posted on the bus to this fragment. Every started sport tab is
    // registered, but a result belongs to the tab on screen, the only one resumed.
    private Object mActivityResultSubscriber = new Object() {
        @Subscribe
        public void onActivityResultReceived(ActivityResultEvent event) {
            if (!isResumed()) return;
            int requestCode = event.getRequestCode();
            int resultCode = event.getResultCode();
            Intent data = event.getData();
            // Hands the event to this fragment's own onActivityResult, which dispatches on the
            // request code.
            onActivityResult(requestCode, resultCode, data);
        }
    };

    /**
     * Packs the layout id, sport and location-change flag into the arguments. callHomeFeedList
     * reads the sport and flag back, so a fragment built without these arguments cannot load its
     * feed.
     */
    public static SportsWiseFeedFragment newInstance(int layout, SportModel sportModel, Boolean isLocationChange) {
        SportsWiseFeedFragment frag = new SportsWiseFeedFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_LAYOUT, layout);
        b.putBoolean(ARG_LOCATION_CHANGE, isLocationChange);
        b.putSerializable(ARG_SPORT_MODEL, sportModel);
        frag.setArguments(b);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the calling thread's StrictMode policy with one that permits everything, so
        // disk or network access on that thread is not reported.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_sport_wise_feed, container, false);
        // initElements both binds the views and starts the first load, so every view recreation
        // goes through callHomeFeedList.
        initElements(view);
        return view;
    }

    private void initElements(View view) {
        progress = CustomProgressBar.createProgressDialog(getActivity());
        // The dialog is created and dismissed at once; in this class it is shown only by
        // updateCompleteListOnLocationChange.
        progress.dismiss();

        pref = new UserPreferences(getActivity());

        handler = new Handler();

        blankText = (TextView) view.findViewById(R.id.empty_view);
        shimmerFrameLayout = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
        showLoadingRl = (RelativeLayout) view.findViewById(R.id.loading_rl);
        showLoadingRl.setVisibility(View.GONE);
        fabImageButton = (ImageButton) view.findViewById(R.id.fabImageBtn);
        fabImageButton.setOnClickListener(this);

        //RecyclerView For Events...
        MyLinearLayoutManager mLayoutManagerEvents = new MyLinearLayoutManager(getActivity());
        mRecyclerViewEvent = (RecyclerView) view.findViewById(R.id.home_feed_recyclerView);
        mRecyclerViewEvent.setLayoutManager(mLayoutManagerEvents);
        // Declares that adapter changes do not alter the RecyclerView's own size, so item inserts
        // and removals do not force the view itself to be measured again.
        mRecyclerViewEvent.setHasFixedSize(true);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.AppThemeRed, R.color.AppThemeBlue);
        // Must come last, because callHomeFeedList touches the shimmer, recycler and swipe views
        // bound above.
        callHomeFeedList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host activity must implement BannerRedirect, or this cast throws ClassCastException.
        // The reference is handed to every adapter built in fill_List.
        bannerRedirect = (BannerRedirect) context;
    }

    /**
     * Ties header, footer and fab visibility to scroll direction. mContext must be a HomeActivity
     * for the casts in both callbacks.
     */
    private void addListener() {
        mRecyclerViewEvent.addOnScrollListener(new HidingScrollListener() {

            @Override
            public void onHide() {
                // onHide hides the fab only when it is open, but always asks the activity to hide
                // its header and footer.
                if (isFabOpen) {
                    hideFab();
                }
                ((HomeActivity) mContext).hideHeaderFooter();
            }

            @Override
            public void onShow() {
                if (isFabOpen) {
                    fabImageButton.setVisibility(View.VISIBLE);
                    FooterAnimation.slideToTopFB(fabImageButton);
                    fabImageButton.setEnabled(true);
                }
                ((HomeActivity) mContext).showHeaderFooter();
            }

        });
    }

    /**
     * Slides the fab down and disables it. It stays in the layout, and onShow brings it back only
     * while isFabOpen is true.
     */
    private void hideFab() {
        FooterAnimation.slideToDownFB(fabImageButton);
        fabImageButton.setEnabled(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so the subscriber receives bus events only while
        // the fragment is started.
        ActivityResultBus.getInstance().register(mActivityResultSubscriber);
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityResultBus.getInstance().unregister(mActivityResultSubscriber);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save list state
        try {
            if (mRecyclerViewEvent != null) {
                // Captures the layout manager's scroll state into the field; an exception here is
                // only printed, leaving the previous state in place.
                recyclerViewState = mRecyclerViewEvent.getLayoutManager().onSaveInstanceState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void sendMessage() {
        UserModel chatUser = new UserModel();
        chatUser.setUser_id("68");
        chatUser.setName("Customer Support");
        chatUser.setFb_id("000000000000000");
        chatUser.setEmail("support@chatdesk.example");
        Intent intent = new Intent(mContext, FireChatSignUpActivity.class);
        intent.putExtra("Type", "OpenMessage");
        intent.putExtra("ChatUserModel", chatUser);
        intent.putExtra("Message", "");
        mContext.startActivity(intent);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Each start method launches through the host activity, so the result goes to the activity's
     * onActivityResult, not this fragment's. It reaches onActivityResult here only when posted to
     * ActivityResultBus while this fragment is resumed.
     */
    public void startEventLandingActivity(Intent intent, int requestEventCode) {
        getActivity().startActivityForResult(intent, requestEventCode);
    }

    public void startWidgetOfferActivity(Intent intent, int requestOfferRedCode) {
        getActivity().startActivityForResult(intent, requestOfferRedCode);
    }

    public void startSportidoBlogActivity(Intent intent, int initRequestCode) {
        getActivity().startActivityForResult(intent, initRequestCode);
    }

    public void startSkillPopupActivity(Intent filterIntent, int requestSkillRedCode) {
        getActivity().startActivityForResult(filterIntent, requestSkillRedCode);
    }

    public void startPlayerProfile(Intent intent, int initRequestCodePp) {
        getActivity().startActivityForResult(intent, initRequestCodePp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Dispatches on request code. The position comes back under the extra "postion_id": as a
        // String for most codes and as an int for 923. It indexes feedHashMap directly, so it must
        // still point at the same item when the result arrives.
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 908) {
            if (resultCode == Activity.RESULT_OK) {

                String mPosition = intent.getStringExtra("postion_id");
                EventModel eventModel = (EventModel) intent.getSerializableExtra("EventModel");
                if (feedHashMap.size() > 0) {
                    // Replaces the event in place with the copy returned by the opened screen. A
                    // missing or non-numeric position string makes parseInt throw.
                    feedHashMap.set(Integer.parseInt(mPosition), eventModel);
                    adapter.notifyDataSetChanged();
                }

            }
        } else if (requestCode == 912) {
            if (resultCode == Activity.RESULT_OK) {
                String mPosition = intent.getStringExtra("postion_id");
                EventModel eventModel = (EventModel) intent.getSerializableExtra("EventModel");
                // RESULT_OK sends a join or accept request for the returned event, while result
                // code 1 reloads page 1 instead.
                joinEvent(eventModel, mPosition);
            } else if (resultCode == 1) {
                updateList();
            }
        } else if (requestCode == 923) {
            if (resultCode == Activity.RESULT_OK) {
                int mPosition = intent.getIntExtra("postion_id", -1);
                // The default -1 marks a missing extra, and removal is skipped then. Removing from
                // both lists at the same index keeps items and view types aligned.
                if (feedHashMap.size() > 0 && mPosition >= 0) {
                    feedHashMap.remove(mPosition);
                    mDatasetTypes.remove(mPosition);
                    adapter.notifyItemRemoved(mPosition);
                }
            }
        } else if (requestCode == 925) {
            if (resultCode == Activity.RESULT_OK) {

                String mPosition = intent.getStringExtra("postion_id");
                SportidoBlog sportidoBlog = (SportidoBlog) intent.getSerializableExtra("SportidoBlog");
                // Here a missing position string skips the update, unlike codes 908 and 909, which
                // parse it unchecked.
                if (feedHashMap.size() > 0 && mPosition != null) {
                    feedHashMap.set(Integer.parseInt(mPosition), sportidoBlog);
                    adapter.notifyDataSetChanged();
                }

            }
        } else if (requestCode == 909) {
            if (resultCode == Activity.RESULT_OK) {
                String mPosition = intent.getStringExtra("postion_id");
                FeedNewJoinHuddleModel feedNewJoinHuddleModel = (FeedNewJoinHuddleModel) intent.getSerializableExtra("NewFriendFeed");
                if (feedHashMap.size() > 0) {
                    feedHashMap.set(Integer.parseInt(mPosition), feedNewJoinHuddleModel);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null && feedHashMap.size() > 0) {
            fill_List();
            if (recyclerViewState != null)
                mRecyclerViewEvent.getLayoutManager().onRestoreInstanceState(recyclerViewState);
        }
    }

    /**
     * Rebuilds a recent-chat widget with the chat manager's current conversations and replaces it
     * at its index. If no conversations are found, that widget is left as it is and the search
     * moves on to the next one.
     */
    private void updateRecentChat() {
        try {
            for (Object feed : feedHashMap) {
                if (feed instanceof WidgetRecentChat) {
                    int pos = feedHashMap.indexOf(feed);
                    WidgetRecentChat recentChat = new WidgetRecentChat();
                    ArrayList handlerArrayList = new ArrayList<>();
                    // If ChatManager.getInstance() returns null, the list stays empty and nothing
                    // is replaced. With 5 conversations the loop bound is 3, keeping indexes 0 to
                    // 2; with 2 it keeps both.
                    if (ChatManager.getInstance() != null) {
                        List conversationsList = ChatManager.getInstance().getConversationsHandler().getConversations();

                        // Keep at most the first three conversations
                        for (int i = 0; i < ((conversationsList.size() > 3) ? 3 : conversationsList.size()); i++) {
                            handlerArrayList.add(conversationsList.get(i));
                        }
                    }
                    if (handlerArrayList.size() > 0) {
                        recentChat.setFeedType("widget_recent_chat");
                        recentChat.setRecentConversation(handlerArrayList);
                        // set replaces the element without changing the list's size, and the break
                        // right after ends the iteration.
                        feedHashMap.set(pos, recentChat);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();

        }
    }

    /**
     * Registers with the host activity for the home-feed sync action. A broadcast whose boolean
     * extra is true reloads page 1; a missing extra reads as false and is ignored.
     */
    public void registerReciver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ss.sportido.homefeed.action.sync");
        try {
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        Boolean value = extras.getBoolean("com.ss.sportido.homefeed.sync.PARAM");
                        if (value) {
                            updateList();
                        }
                    }
                }
            };
            getActivity().registerReceiver(broadcastReceiver, intentFilter);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }


    /**
     * Chooses between reuse and reload. With items already held and no location change, it
     * rebuilds the adapter from the current lists and restores the saved scroll. Otherwise it
     * shows the shimmer, resets both lists and the page, and requests page 1 for the selected
     * sport at the last stored coordinates.
     */
    private void callHomeFeedList() {
        sportModel = (SportModel) getArguments().getSerializable(ARG_SPORT_MODEL);
        isLocationChanged = getArguments().getBoolean(ARG_LOCATION_CHANGE);
        if (feedHashMap.size() >= 1 && !isLocationChanged) {
            fill_List();
            if (recyclerViewState != null)
                mRecyclerViewEvent.getLayoutManager().onRestoreInstanceState(recyclerViewState);
        } else {
            try {
                shimmerFrameLayout.setVisibility(View.VISIBLE);
                shimmerFrameLayout.startShimmer();
                pageValue = 1;
                feedHashMap.clear();
                mDatasetTypes.clear();
                post_value = "player_id=" + pref.getUserId() + "&page=" + pageValue + "&lat=" + pref.getLastLatitude() + "&long=" + pref.getLastLongitude() + "&sport_id=" + sportModel.getSport_id() + "&is_sportido=1";
                goThroughNwCheck();
                Log.d(TAG, "callHomeFeedList :" + post_value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reloads page 1 without clearing the lists, so old items stay on screen until callHomeFeeds
     * replaces them on success. It also sets OPEN_CHAT_HEAD, so the next successful next-page load
     * opens the fab.
     */
    public void updateList() {
        try {
            swipeRefreshLayout.setRefreshing(true);
            pageValue = 1;
            post_value = "player_id=" + pref.getUserId() + "&page=" + pageValue + "&lat=" + pref.getLastLatitude() + "&long=" + pref.getLastLongitude() + "&sport_id=" + sportModel.getSport_id() + "&is_sportido=1";
            goThroughNwCheck();
            Log.d(TAG, "OnRefreshUpdate :" + post_value);
            AppConstants.OPEN_CHAT_HEAD = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other loads, it posts loc_lat and loc_long with no sport_id, and shows the
     * progress dialog instead of the shimmer. It clears feedHashMap and bannerList here, while
     * mDatasetTypes is cleared by callHomeFeeds when the reply succeeds.
     */
    public void updateCompleteListOnLocationChange() {
        try {
            feedHashMap.clear();
            bannerList.clear();
            progress.show();
            pageValue = 1;
            post_value = "player_id=" + pref.getUserId() + "&page=" + pageValue + "&loc_lat=" + pref.getLastLatitude() + "&loc_long=" + pref.getLastLongitude();
            goThroughNwCheck();
            Log.d(TAG, "OnLocationChange :" + post_value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no network it only shows an alert; the refresh spinner, shimmer or dialog started by
     * the caller keep running.
     */
    private void goThroughNwCheck() {
        if (NetworkCheck.isNetworkAvailable(getActivity())) {
            new callHomeFeeds().executeOnExecutor(ConcurrentExecutor.getExecutor());
        } else {
            CustomAlert.getNetworkAlert(getActivity());
        }
    }

    /**
     * Page-1 load. It reads the body the caller left in post_value and, on success, replaces the
     * whole feed.
     */
    private class callHomeFeeds extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain globalObject = new WSMain();
                post_url = "https://api.feedserver.example/v5/player/explore";
                // The reply goes into the shared jsonObj field. If the call throws, jsonObj keeps
                // whatever value it held before.
                jsonObj = globalObject.getJsonObjectViaPostCall(post_value, post_url);
                Log.d(TAG, "URL : " + post_url);
                Log.d(TAG, "POST VALUE :" + post_value);
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The spinner, shimmer and dialog are stopped whatever the reply, before it is
            // checked.
            swipeRefreshLayout.setRefreshing(false);
            closeProgressBar();
            try {
                Log.d(TAG, "Response : " + String.valueOf(jsonObj));
                if (jsonObj != null) {
                    if (jsonObj.getString("success").equalsIgnoreCase("1")) {
                        // Both lists are cleared together before traverseFeedList refills them,
                        // keeping item i and view type i aligned. On a null reply or a success
                        // value other than "1", the previous lists and pageValue are kept.
                        feedHashMap.clear();
                        mDatasetTypes.clear();
                        feedHashMap.addAll(traverseFeedList(jsonObj));
                        Log.d(TAG, "page 1 list render ");
                        // After page 1 loads, this makes pageValue 2, the page
                        // callHomeFeedsNextPage asks for next.
                        pageValue++;
                        Log.d(TAG, "Page Value Increased: " + pageValue);
                        isNextPageRender = true;
                        fill_List();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Dismisses only the progress dialog and leaves the shimmer alone, and only while the activity
     * is not finishing. A null getActivity() throws inside the try and is only printed.
     */
    private void CloseProgressBar() {
        try {
            if (!getActivity().isFinishing() && progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a fresh HomeFeedAdapter over the current lists on every call and installs a new
     * load-more listener on it. An empty list hides the RecyclerView and shows the blank text
     * instead.
     */
    private void fill_List() {
        // The parent must be a HomeFeedFragment; it is passed to the adapter.
        HomeFeedFragment mParentFragment = (HomeFeedFragment) getParentFragment();
        try {
            swipeRefreshLayout.setRefreshing(false);
            CloseProgressBar();
            if (feedHashMap != null && feedHashMap.size() > 0) {
                adapter = new HomeFeedAdapter(getActivity(), mRecyclerViewEvent, feedHashMap, mDatasetTypes, mParentFragment, bannerRedirect, sportModel);
                mRecyclerViewEvent.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                mRecyclerViewEvent.setVisibility(View.VISIBLE);
                blankText.setVisibility(View.GONE);
            } else {
                mRecyclerViewEvent.setVisibility(View.GONE);
                blankText.setVisibility(View.VISIBLE);
                blankText.setText(String.format("Oops! there is no activity happening around you\n\nHost an event and invite your friends :)"));
            }

            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // A pull-to-refresh in progress, or a next page already pending, blocks
                    // another request, since isNextPageRender is cleared before the task starts.
                    if (!swipeRefreshLayout.isRefreshing() && isNextPageRender) {
                        // Append a null placeholder for the loading row
                        if (!mDatasetTypes.isEmpty() && mDatasetTypes.get(mDatasetTypes.size() - 1) != null) {
                            // The check on the last type keeps a second loading row from being
                            // added when one is already at the end; an empty mDatasetTypes gets
                            // none.
                            feedHashMap.add(null);
                            mDatasetTypes.add(null);
                            adapter.notifyItemInserted(feedHashMap.size() - 1);
                        }
                        if (feedHashMap.size() > 0) {
                            isNextPageRender = false;
                            // Uses execute(), which runs on AsyncTask's default serial executor,
                            // unlike the page-1 task that goes through ConcurrentExecutor.
                            new callHomeFeedsNextPage().execute();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Next-page load. It removes the loading row, appends the new items, and re-arms or stops
     * paging depending on the reply.
     */
    public class callHomeFeedsNextPage extends AsyncTask<String, Void, Void> {
        // Its own reply: a first-page load still running must not read this page's.
        private JSONObject jsonObj;

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain globalObject = new WSMain();
                post_url = "https://api.feedserver.example/v5/player/explore";
                // pageValue is read on the background thread when the task runs, so the request is
                // for the page after the last one loaded. The shared post_value and post_url are
                // overwritten here.
                post_value = "player_id=" + pref.getUserId() + "&page=" + pageValue + "&lat=" + pref.getLastLatitude() + "&long=" + pref.getLastLongitude() + "&sport_id=" + sportModel.getSport_id() + "&is_sportido=1";
                jsonObj = globalObject.getJsonObjectViaPostCall(post_value, post_url);
                Log.d(TAG, "URL : " + post_url);
                Log.d(TAG, "POST VALUE :" + post_value);
                Log.d(TAG, "Response : " + String.valueOf(jsonObj));
            } catch (Exception e) {
                // A failed call resets this task's own reply to null, so onPostExecute takes the
                // re-arm path.
                jsonObj = null;
                Log.e("Error", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // Remove the loading placeholder row
                if (feedHashMap.size() > 0)
                    if (mDatasetTypes.get((feedHashMap.size() - 1)) == null) {
                        mDatasetTypes.remove((feedHashMap.size() - 1));
                        feedHashMap.remove((feedHashMap.size() - 1));
                        // With 10 rows and the loading row at index 9, both lists drop index 9.
                        // The size is then 9, so notifyItemRemoved(9) names the removed row.
                        adapter.notifyItemRemoved(feedHashMap.size());
                    }
                // Tells the adapter the load has finished so it can fire onLoadMore again. It runs
                // before the reply is checked, so a failed page re-arms the adapter too.
                adapter.setLoaded();
                if (jsonObj != null) {
                    if (jsonObj.getString("success").equalsIgnoreCase("1")) {
                        ArrayList<Object> newList = traverseFeedList(jsonObj);
                        // traverseFeedList has already appended the new view types to
                        // mDatasetTypes, so adding the items one by one brings feedHashMap to the
                        // same length, with an insert notice per row. An empty page leaves
                        // isNextPageRender false, which ends paging until page 1 is reloaded.
                        if (newList.size() > 0) {
                            Log.d(TAG, "Page Value : " + pageValue + " Data rendered");
                            pageValue++;
                            Log.d(TAG, "Page Value Increase: " + pageValue);
                            isNextPageRender = true;
                            for (int i = 0; i < newList.size(); i++) {
                                feedHashMap.add(newList.get(i));
                                adapter.notifyItemInserted(feedHashMap.size() - 1);
                            }
                        }
                        // Only a successful next page calls this, and it acts once per
                        // OPEN_CHAT_HEAD set by updateList.
                        startSupportChatHead();
                    } else {
                        // A success value other than "1", a null reply or a JSONException re-arm
                        // paging, so scrolling again retries the same pageValue.
                        isNextPageRender = true;
                    }
                } else {
                    isNextPageRender = true;
                }
            } catch (JSONException e) {
                isNextPageRender = true;
                e.printStackTrace();
            }
        }
    }


    /**
     * Maps each element of the reply's data array to a model by its feed_type, compared
     * case-insensitively, and appends that type's view-type integer to mDatasetTypes at the same
     * step. Unknown types, and widgets that come out empty, add nothing to either list. Since
     * mDatasetTypes is mutated while only the items are returned, callers must append the returned
     * list to feedHashMap for the indexes to match.
     */
    public ArrayList<Object> traverseFeedList(JSONObject jsonObj) {
        ArrayList<Object> arrayList = new ArrayList<>();
        WidgetRecentChat mWidgetRecentChat;
        if (jsonObj != null) {
            try {
                if (jsonObj.getString("success").equalsIgnoreCase("1")) {
                    JSONArray kdata = jsonObj.getJSONArray("data");
                    for (int i = 0; i < kdata.length(); i++) {
                        // A JSONException ends the loop, and the items parsed so far are returned
                        // with their view types already appended.
                        String feedType = kdata.getJSONObject(i).getString("feed_type");

                        if (feedType.equalsIgnoreCase("User Event")) {
                            arrayList.add(DataExchangeWithBackend.getWidgetUserEventModel(kdata.getJSONObject(i)));
                            mDatasetTypes.add(21);
                        } else if (feedType.equalsIgnoreCase("User Joined")) {
                            arrayList.add(DataExchangeWithBackend.getFeedNewJoinDetails(kdata.getJSONObject(i)));
                            mDatasetTypes.add(23);
                        } else if (feedType.equalsIgnoreCase("recently_viewed")) {
                            arrayList.add(DataExchangeWithBackend.getFeedRecentlyViewedDetails(kdata.getJSONObject(i)));
                            mDatasetTypes.add(42);
                        } else if (feedType.equalsIgnoreCase("nearby_suggestion")) {
                            arrayList.add(DataExchangeWithBackend.getFeedNearBySuggestionDetails(kdata.getJSONObject(i)));
                            mDatasetTypes.add(44);
                        } else if (feedType.equalsIgnoreCase("bulk_booking")) {
                            arrayList.add(DataExchangeWithBackend.getFeedBulkBookingDetails(kdata.getJSONObject(i)));
                            mDatasetTypes.add(46);
                        } else if (feedType.equalsIgnoreCase("upcoming_booking")) {
                            arrayList.add(new FeedUpcomingBookingModel(kdata.getJSONObject(i)));
                            mDatasetTypes.add(43);
                        } else if (feedType.equalsIgnoreCase("upcoming_group_booking")) {
                            arrayList.add(new FeedUpcomingGroupBookingModel(kdata.getJSONObject(i)));
                            mDatasetTypes.add(49);
                        } else if (feedType.equalsIgnoreCase("group_last_viewed")) {
                            arrayList.add(new FeedLastGroupViewedModel(kdata.getJSONObject(i)));
                            mDatasetTypes.add(50);
                        } else if (feedType.equalsIgnoreCase("widget_provider_suggestion")) {
                            WidgetProviders widgetProviders = new WidgetProviders();
                            widgetProviders.setProvider_subtype(kdata.getJSONObject(i).getString("subtype"));
                            // booking_type may be JSON null and is then stored as Java null, while
                            // subtype and providers must be present or the loop stops here.
                            widgetProviders.setProvider_booking_type(kdata.getJSONObject(i).isNull("booking_type") ? null : kdata.getJSONObject(i).getString("booking_type"));
                            widgetProviders.setSuggested_provider(DataExchangeWithBackend.getWidgetProviders(kdata.getJSONObject(i).getJSONArray("providers")));
                            arrayList.add(widgetProviders);
                            mDatasetTypes.add(25);
                        } else if (feedType.equalsIgnoreCase("group_suggestion_widget")) {
                            WidgetGroups widgetGroups = new WidgetGroups();
                            widgetGroups.setGroups_count(kdata.getJSONObject(i).getString("groups_count"));
                            widgetGroups.setFeed_type(kdata.getJSONObject(i).getString("feed_type"));
                            widgetGroups.setGroups(DataExchangeWithBackend.getWidgetGroups(kdata.getJSONObject(i).getJSONArray("groups")));
                            arrayList.add(widgetGroups);
                            mDatasetTypes.add(47);
                        } else if (feedType.equalsIgnoreCase("group_suggestion_widget_coach")) {
                            WidgetGroups widgetGroups = new WidgetGroups();
                            widgetGroups.setGroups_count(kdata.getJSONObject(i).getString("groups_count"));
                            widgetGroups.setFeed_type(kdata.getJSONObject(i).getString("feed_type"));
                            widgetGroups.setGroups(DataExchangeWithBackend.getWidgetGroups(kdata.getJSONObject(i).getJSONArray("groups")));
                            arrayList.add(widgetGroups);
                            mDatasetTypes.add(48);
                        } else if (feedType.equalsIgnoreCase("widget_recent_chat")) {
                            mWidgetRecentChat = new WidgetRecentChat();
                            ArrayList handlerArrayList = new ArrayList<>();
                            // The widget is added only when the chat manager exists and has at
                            // least one conversation, capped at three as in updateRecentChat.
                            if (ChatManager.getInstance() != null) {
                                List conversationsList = ChatManager.getInstance().getConversationsHandler().getConversations();

                                // Keep at most the first three conversations
                                for (int j = 0; j < ((conversationsList.size() > 3) ? 3 : conversationsList.size()); j++) {
                                    handlerArrayList.add(conversationsList.get(j));
                                }
                            }
                            if (handlerArrayList.size() > 0) {
                                mWidgetRecentChat.setFeedType(feedType);
                                mWidgetRecentChat.setRecentConversation(handlerArrayList);
                                arrayList.add(mWidgetRecentChat);
                                mDatasetTypes.add(40);
                            }
                        } else if (feedType.equalsIgnoreCase("group_discussion")) {
                            mWidgetRecentChat = new WidgetRecentChat();
                            // The discussions come from a nested array that is also named data.
                            // The widget is dropped when that array parses to no discussions.
                            mWidgetRecentChat.setGroupDiscussionModels(DataExchangeWithBackend.getGroupDiscussions(kdata.getJSONObject(i).getJSONArray("data")));
                            if (mWidgetRecentChat.getGroupDiscussionModels().size() > 0) {
                                arrayList.add(mWidgetRecentChat);
                                mDatasetTypes.add(45);
                            }
                        } else if (feedType.equalsIgnoreCase("widget_player_suggestion_new")) {
                            FeedPlayerSuggestionModel suggestionModel = new FeedPlayerSuggestionModel();
                            suggestionModel.setPlayers(DataExchangeWithBackend.getPlayerSuggestions(kdata.getJSONObject(i).getJSONArray("suggestions")));
                            if (suggestionModel.getPlayers().size() > 0) {
                                arrayList.add(suggestionModel);
                                mDatasetTypes.add(35);
                            }
                        } else if (feedType.equalsIgnoreCase("user_event_new")) {
                            FeedUserEventsModel feedUserEventsModel = new FeedUserEventsModel();
                            feedUserEventsModel.setUserEvents(DataExchangeWithBackend.getUserEvents(kdata.getJSONObject(i).getJSONArray("events")));
                            arrayList.add(feedUserEventsModel);
                            mDatasetTypes.add(36);
                        } else if (feedType.equalsIgnoreCase("friend_list")) {
                            HomeFeedFriendModel model = new HomeFeedFriendModel();
                            model.setFriendsCount(kdata.getJSONObject(i).getString("friend_count"));
                            model.setFriendsList(DataExchangeWithBackend.getCommonPlayers(kdata.getJSONObject(i).getJSONArray("friend_list")));
                            arrayList.add(model);
                            mDatasetTypes.add(34);
                        } else if (feedType.equalsIgnoreCase("broadcast_clicked")) {
                            FeedBroadcastClickedModel clickedModel = new FeedBroadcastClickedModel();
                            clickedModel.setSportId(kdata.getJSONObject(i).getString("sport_id"));
                            clickedModel.setSportName(kdata.getJSONObject(i).getString("sport_name"));
                            clickedModel.setTotalClickedCount(kdata.getJSONObject(i).getString("total_count"));
                            clickedModel.setClickedPlayersList(DataExchangeWithBackend.getBroadcastClickedPlayersList(kdata.getJSONObject(i).getJSONArray("players")));
                            arrayList.add(clickedModel);
                            mDatasetTypes.add(39);
                        } else if (feedType.equalsIgnoreCase("sport_event_suggestion")) {
                            EventModel event = new EventModel();
                            event.setSports(DataExchangeWithBackend.getWidgetSportsForEvent(kdata.getJSONObject(i).getJSONArray("sports")));
                            arrayList.add(event);
                            mDatasetTypes.add(26);
                        } else if (feedType.equalsIgnoreCase("widget_offer")) {
                            EventModel event = new EventModel();
                            // A JSON null image is stored as an empty string instead of failing
                            // the parse.
                            event.setEvent_event_image(kdata.getJSONObject(i).isNull("image") ? "" : kdata.getJSONObject(i).getString("image"));
                            arrayList.add(event);
                            mDatasetTypes.add(27);
                        } else if (feedType.equalsIgnoreCase("share_referral")) {
                            WidgetProviders widget = new WidgetProviders();
                            widget.setRedirection_type("share_referral");
                            arrayList.add(widget);
                            mDatasetTypes.add(29);
                        } else if (feedType.equalsIgnoreCase("blog")) {
                            SportidoBlog blog = new SportidoBlog();
                            blog.setBlog_id(kdata.getJSONObject(i).getString("blog_id"));
                            blog.setBlog_like_dislike(kdata.getJSONObject(i).getString("like_dislike"));
                            blog.setBlog_title_desc_arr(DataExchangeWithBackend.getTitleDescription(kdata.getJSONObject(i).getJSONArray("title_desc")));
                            blog.setBlog_image(kdata.getJSONObject(i).getString("image"));
                            blog.setBlog_video(kdata.getJSONObject(i).getString("video"));
                            blog.setBlog_total_likes(kdata.getJSONObject(i).getString("total_likes"));
                            arrayList.add(blog);
                            mDatasetTypes.add(28);
                        } else if (feedType.equalsIgnoreCase("custom_feed")) {
                            CustomFeedModel customFeedModel = new CustomFeedModel();
                            customFeedModel.setFeedName(kdata.getJSONObject(i).getString("feed_name"));
                            customFeedModel.setImage(kdata.getJSONObject(i).getString("image"));
                            customFeedModel.setRedirection(kdata.getJSONObject(i).getJSONArray("redirection"));
                            // Each custom feed card carries this tab's selected sport.
                            customFeedModel.setSportModel(sportModel);
                            arrayList.add(customFeedModel);
                            mDatasetTypes.add(30);
                        } else if (feedType.equalsIgnoreCase("trending_sport_widget")) {
                            // This local sportModel shadows the field, so the trending sport
                            // parsed here does not replace the tab's selected sport.
                            SportModel sportModel = new SportModel();
                            sportModel.setSport_id(kdata.getJSONObject(i).getString("sport_id"));
                            sportModel.setSport_Name(kdata.getJSONObject(i).getString("sport_name"));
                            sportModel.setSportsImage(kdata.getJSONObject(i).getString("sport_image"));
                            sportModel.setSport_location(kdata.getJSONObject(i).getString("locality"));
                            sportModel.setSportsBgImage(kdata.getJSONObject(i).getString("image"));
                            arrayList.add(sportModel);
                            mDatasetTypes.add(31);
                        } else if (feedType.equalsIgnoreCase("wallet_widget")) {
                            // Added only when the stored balance parses to more than zero: "0" or
                            // "0.00" skip it, "12.5" shows it, and a missing balance skips it.
                            if (pref.getUserWalletBalance() != null && Double.parseDouble(pref.getUserWalletBalance()) > 0) {
                                WidgetProviders widget = new WidgetProviders();
                                widget.setRedirection_type("wallet_widget");
                                arrayList.add(widget);
                                mDatasetTypes.add(32);
                            }
                        } else if (feedType.equalsIgnoreCase("user_event_new_banner")) {
                            CustomFeedModel customFeedModel = new CustomFeedModel();
                            customFeedModel.setFeedName("user_event_new_banner");
                            arrayList.add(customFeedModel);
                            mDatasetTypes.add(38);
                        } else if (feedType.equalsIgnoreCase("give100_widget")) {
                            WidgetProviders widget = new WidgetProviders();
                            widget.setRedirection_type("give100_widget");
                            arrayList.add(widget);
                            mDatasetTypes.add(33);
                        } else if (feedType.equalsIgnoreCase("Sportido Event")) {
                            arrayList.add(DataExchangeWithBackend.getWidgetSportidoEventModel(kdata.getJSONObject(i)));
                            mDatasetTypes.add(22);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }

    @Override
    public void onRefresh() {
        // Hides the fab and clears the shared flag before reloading, so the fab stays down until
        // startSupportChatHead opens it again.
        hideFab();
        isFabOpen = false;
        updateList();
    }

    // API For Join Event
    public void joinEvent(EventModel eventModel, String mPosition) {
        // Relation "0" posts a join request and relation "3" posts an acceptance. Only these two
        // relations set the URL and body for the task.
        if (eventModel.getEvent_player_relation().equalsIgnoreCase("0")) {
            post_url_je = "https://api.feedserver.example/event/invitee/request";
            post_value_je = "player_id=" + pref.getUserId() + "&event_id=" + eventModel.getEvent_id() + "&request=1";
        } else if (eventModel.getEvent_player_relation().equalsIgnoreCase("3")) {
            post_url_je = "https://api.feedserver.example/event/invitee/response";
            post_value_je = "player_id=" + pref.getUserId() + "&event_id=" + eventModel.getEvent_id() + "&response=1";
        }
        new eventConnection(eventModel, mPosition).execute();
    }

    /**
     * Carries the event and its feed position, so onPostExecute can update the right row. The
     * reply itself goes into the shared joinEventJsonObj field.
     */
    public class eventConnection extends AsyncTask<String, Void, Void> {

        String mPosition;
        EventModel mEventModel;

        public eventConnection(EventModel eventModel, String mPosition) {
            this.mPosition = mPosition;
            this.mEventModel = eventModel;
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain globalObject = new WSMain();
                joinEventJsonObj = globalObject.getJsonObjectViaPostCall(post_value_je, post_url_je);
            } catch (Exception e) {
                joinEventJsonObj = null;
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (joinEventJsonObj != null) {
                    if (joinEventJsonObj.getString("success").equalsIgnoreCase("1")) {
                        // Reads the relation before updateGoingPlayer overwrites it: "0" becomes
                        // "1" and "3" becomes "2".
                        if (mEventModel.getEvent_player_relation().equalsIgnoreCase("0")) {
                            updateGoingPlayer("1", mEventModel, mPosition);
                        } else if (mEventModel.getEvent_player_relation().equalsIgnoreCase("3")) {
                            updateGoingPlayer("2", mEventModel, mPosition);
                        }
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * For "2" it appends the current user's id, name and fb_id to the event's players-going JSON
     * array string. In every case it sets the new relation, puts the event back at its position
     * and restores the saved scroll. A players-going string that is not a JSON array skips the
     * append but still updates the relation.
     */
    private void updateGoingPlayer(String not_in_event, EventModel eventModel, String mPosition) {
        try {
            if (not_in_event.equalsIgnoreCase("2")) {
                JSONArray existingArray = new JSONArray(eventModel.getEvent_players_going());
                JSONObject acct_obj = new JSONObject();
                acct_obj.put("player_id", pref.getUserId());
                acct_obj.put("name", pref.getUserName());
                acct_obj.put("fb_id", pref.getUserFbId());
                existingArray.put(acct_obj);
                eventModel.setEvent_players_going(existingArray.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        eventModel.setEvent_player_relation(not_in_event);
        if (feedHashMap.size() > 0) {
            feedHashMap.set(Integer.parseInt(mPosition), eventModel);
            adapter.notifyDataSetChanged();
            if (recyclerViewState != null) {
                mRecyclerViewEvent.getLayoutManager().onRestoreInstanceState(recyclerViewState);
            }
        }
    }

    /**
     * Stops and hides the shimmer as well as dismissing the dialog, ending both loading indicators
     * that page-1 loads use.
     */
    private void closeProgressBar() {
        try {
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
            if (!getActivity().isFinishing() && progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Consumes the global OPEN_CHAT_HEAD flag once, marking the fab open and enabling it. It does
     * not make the fab visible; the scroll listener's onShow does that while the flag is set.
     */
    private void startSupportChatHead() {
        if (AppConstants.OPEN_CHAT_HEAD) {
            AppConstants.OPEN_CHAT_HEAD = false;
            isFabOpen = true;
            fabImageButton.setEnabled(true);
        }
    }

}
