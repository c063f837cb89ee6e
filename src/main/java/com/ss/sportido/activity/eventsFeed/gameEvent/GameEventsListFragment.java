/*
 * Shows a paged list of game events fetched from a backend. It also shows a horizontal strip for
 * filtering by sport and banners for pending requests, invites and upcoming games. Every fetch
 * goes through getMyEventList, which advances page_no and requestSeq, builds the form body from
 * stored preferences and the current sport id, and starts a getEventList task on a shared
 * executor. That task's onPostExecute applies the response only while its sequence number is still
 * the latest. Page 1 replaces the list and rebuilds the adapter through fillAllAdapter, and later
 * pages are appended. Location changes, sport selection and the adapter's load-more callback all
 * restart or extend this cycle.
 */
package com.ss.sportido.activity.eventsFeed.gameEvent;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.otto.Subscribe;
import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.CreateEventActivity;
import com.ss.sportido.activity.eventsFeed.MyEventsActivity;
import com.ss.sportido.activity.eventsFeed.eventInvite.EventInvitesActivity;
import com.ss.sportido.activity.eventsFeed.eventRequest.EventRequestsActivity;
import com.ss.sportido.activity.home.LocationChange;
import com.ss.sportido.activity.location.NewLocationActivity;
import com.ss.sportido.activityResultEvent.ActivityResultBus;
import com.ss.sportido.activityResultEvent.ActivityResultEvent;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.runnable.ConcurrentExecutor;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Results from other screens reach this fragment through onActivityResult, either directly or
 * forwarded by a bus subscriber that is registered only between onStart and onStop.
 */
public class GameEventsListFragment extends Fragment implements View.OnClickListener {
    private Context mContext;
    private static String TAG = GameEventsListFragment.class.getSimpleName();
    private RecyclerView mRecyclerViewEvent;
    private UserPreferences pref;
    /**
     * The rows the adapter shows. A trailing null entry is the loading row added by onLoadMore.
     * Page 1 replaces this reference with a newly parsed list, which is why fillAllAdapter builds
     * a new adapter over it.
     */
    private ArrayList<EventsDataModel> eventsDataList = new ArrayList<>();
    /**
     * Holds the rows parsed from the latest applied response before they replace or extend
     * eventsDataList.
     */
    private ArrayList<EventsDataModel> tempEventsDataList = new ArrayList<>();
    /**
     * The page last requested. getMyEventList increments it before sending, so resetting it to 0
     * makes the next request page 1. A load-more that gets no response decrements it again so that
     * the same page is asked for next time.
     */
    private int page_no = 0;
    /**
     * Incremented for every request; only the task holding the latest value applies its response.
     */
    private int requestSeq = 0;
    private ShimmerFrameLayout shimmerFrameLayout;
    private TextView tv_head_location, blankText;
    private ProgressBar progress;
    private RelativeLayout blankRl;
    private EventsDataListAdapter adapter;
    private HorizontalScrollView date_scroll_view;
    private View view_shadow;
    private ImageView addEventFloatImage, closeImg;
    private String post_url, post_value;
    /**
     * The response most recently accepted by a non-stale task. It may be null when the fetch
     * failed.
     */
    private JSONObject myEventListJson;
    private TableLayout daysTable;
    /**
     * Label of the pseudo-sport with id "0" that fillAllAdapter and fillAllAdapterOnSportSelect
     * put first in the filter strip.
     */
    private String mySports = "My Sports";
    /**
     * Compared with each sport name, ignoring case, to decide which chip is highlighted. It is set
     * from the tapped chip before the reload starts.
     */
    private String SelectedSport = "My Sports";
    /**
     * Sent as sport_id in every request. It starts at "0", the id given to the "My Sports" entry.
     */
    private String sportId = "0";
    private View rootView;
    /**
     * Scroll state captured in onSaveInstanceState and restored when a result with request code
     * 908 and result code 1 rebuilds the adapter.
     */
    private Parcelable recyclerViewState;
    /**
     * Copied from DataConstants.feedSportList by fillAllAdapter. fillAllAdapterOnSportSelect
     * reuses it to rebuild the strip without reading the shared list again.
     */
    private ArrayList<SportModel> sportList = new ArrayList<>();

    public GameEventsListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_game_events_list, container, false);
        initializeElements(rootView);
        return rootView;
    }

    private void initializeElements(View rootView) {
        progress = rootView.findViewById(R.id.progress_bar);
        progress.setVisibility(View.GONE);
        shimmerFrameLayout = rootView.findViewById(R.id.shimmer_view_container);
        // mContext is assigned in onAttach, which runs before onCreateView, so the preferences get
        // a non-null context here.
        pref = new UserPreferences(mContext);
        tv_head_location = rootView.findViewById(R.id.tv_head_location);

        tv_head_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewLocationActivity.class);
                // Started through the host activity, so the result goes to the activity rather
                // than to this fragment's onActivityResult. The list reloads in onResume when the
                // shared LocationChange flag is set.
                getActivity().startActivityForResult(intent, 901);
            }
        });
        if (pref.getSelectedLocationName() != null) {
            tv_head_location.setText(pref.getSelectedLocationName());
        }
        view_shadow = rootView.findViewById(R.id.view_shadow);
        blankText = rootView.findViewById(R.id.blankText);
        blankText.setOnClickListener(this);
        blankRl = rootView.findViewById(R.id.blankRl);
        mRecyclerViewEvent = rootView.findViewById(R.id.players_recyclerView);
        mRecyclerViewEvent.setLayoutManager(new LinearLayoutManager(mContext));
        addEventFloatImage = rootView.findViewById(R.id.addEventFloatImage);
        addEventFloatImage.setOnClickListener(this);
        closeImg = rootView.findViewById(R.id.close_img);
        closeImg.setOnClickListener(this);
        date_scroll_view = rootView.findViewById(R.id.date_scroll_view);
        daysTable = rootView.findViewById(R.id.days_table);
        // Reset to 0 so that getMyEventList asks for page 1. The shimmer stays on until a
        // non-stale response arrives.
        page_no = 0;
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();

        getMyEventList();
        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Viewed_eventlisting", new HashMap<String, Object>() {{
            put("player_id", pref.getUserId());
        }});
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading so that a later resume without a new location
        // change does not fetch again.
        if (LocationChange.isGameEventLocationUpdate) {
            LocationChange.isGameEventLocationUpdate = false;
            if (pref.getSelectedLocationName() != null) {
                tv_head_location.setText(pref.getSelectedLocationName());
            }
            page_no = 0;
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmer();
            getMyEventList();
        }
    }

    /**
     * Shows the pending-request banner only when the stored count is non-zero, with singular or
     * plural wording. Its view button is handled in onClick under request code 918. The close
     * button only hides the banner and leaves the stored count unchanged, so the banner returns
     * the next time fillAllAdapter or a 918 result calls this method.
     */
    private void updateEventRequestUi(View rootView) {
        final RelativeLayout rlCount = rootView.findViewById(R.id.rl_event_request_count);
        final View viewRequestRow = rootView.findViewById(R.id.row_request_count);
        if (pref.getPendingEventRequests() == 0) {
            rlCount.setVisibility(View.GONE);
            viewRequestRow.setVisibility(View.GONE);
        } else {
            rlCount.setVisibility(View.VISIBLE);
            viewRequestRow.setVisibility(View.VISIBLE);
            TextView tv_event_request_count = rootView.findViewById(R.id.tv_event_request_count);
            TextView tv_pending_request = rootView.findViewById(R.id.tv_pending_request);
            tv_event_request_count.setText(String.valueOf(pref.getPendingEventRequests()));
            if (pref.getPendingEventRequests() == 1) {
                tv_pending_request.setText("Your event has pending request.");
            } else {
                tv_pending_request.setText("Your events have pending requests.");
            }
            View tv_view = rootView.findViewById(R.id.tv_view);
            tv_view.setOnClickListener(this);

            View img_close_request = rootView.findViewById(R.id.img_close_request);
            img_close_request.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlCount.setVisibility(View.GONE);
                    viewRequestRow.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Same pattern as the request banner, for pending invites. The view button goes through
     * onClick with request code 969, and closing only hides the views.
     */
    private void updateEventInviteUi(View rootView) {
        final RelativeLayout rl_event_invite_count = rootView.findViewById(R.id.rl_event_invite_count);
        final View row_invite_count = rootView.findViewById(R.id.row_invite_count);
        if (pref.getPendingEventInvites() == 0) {
            rl_event_invite_count.setVisibility(View.GONE);
            row_invite_count.setVisibility(View.GONE);
        } else {
            rl_event_invite_count.setVisibility(View.VISIBLE);
            row_invite_count.setVisibility(View.VISIBLE);
            TextView tv_event_invite_count = rootView.findViewById(R.id.tv_event_invite_count);
            TextView tv_pending_invite = rootView.findViewById(R.id.tv_pending_invite);
            tv_event_invite_count.setText(String.valueOf(pref.getPendingEventInvites()));
            if (pref.getPendingEventInvites() == 1) {
                tv_pending_invite.setText("You have pending event invite.");
            } else {
                tv_pending_invite.setText("You have pending event invites.");
            }
            View tv_view_invite = rootView.findViewById(R.id.tv_view_invite);
            tv_view_invite.setOnClickListener(this);

            View img_close_request = rootView.findViewById(R.id.img_close_invite);
            img_close_request.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rl_event_invite_count.setVisibility(View.GONE);
                    row_invite_count.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Upcoming-games banner, driven by the count stored from the response's is_upcoming value.
     * Unlike the other two banners, its view button hides the banner itself and opens
     * MyEventsActivity without asking for a result.
     */
    private void updateUpcomingGameUi(View rootView) {
        final RelativeLayout rl_upcoming_game_count = rootView.findViewById(R.id.rl_upcoming_game_count);
        final View row_upcoming_game_count = rootView.findViewById(R.id.row_upcoming_game_count);
        if (pref.getUpcomingGames() == 0) {
            rl_upcoming_game_count.setVisibility(View.GONE);
            row_upcoming_game_count.setVisibility(View.GONE);
        } else {
            rl_upcoming_game_count.setVisibility(View.VISIBLE);
            row_upcoming_game_count.setVisibility(View.VISIBLE);
            TextView tv_upcoming_game_count = rootView.findViewById(R.id.tv_upcoming_game_count);
            TextView tv_upcoming_game = rootView.findViewById(R.id.tv_upcoming_game);
            tv_upcoming_game_count.setText(String.valueOf(pref.getUpcomingGames()));
            if (pref.getUpcomingGames() == 1) {
                tv_upcoming_game.setText(String.format("%s", "You have 1 upcoming game."));
            } else {
                // For example, a stored count of 3 gives "You have 3 upcoming games."
                tv_upcoming_game.setText(String.format("You have %s upcoming games.", String.valueOf(pref.getUpcomingGames())));
            }
            View tv_view_invite = rootView.findViewById(R.id.tv_view_upcoming_game);
            tv_view_invite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rl_upcoming_game_count.setVisibility(View.GONE);
                    row_upcoming_game_count.setVisibility(View.GONE);
                    Intent in = new Intent(mContext, MyEventsActivity.class);
                    startActivity(in);
                }
            });

            View img_close_upcoming_game = rootView.findViewById(R.id.img_close_upcoming_game);
            img_close_upcoming_game.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rl_upcoming_game_count.setVisibility(View.GONE);
                    row_upcoming_game_count.setVisibility(View.GONE);
                }
            });
        }
    }

    public void getMyEventList() {
        // Incremented before building the body. After a reset to 0 this sends page=1, and after
        // two loaded pages a load-more sends page=3.
        page_no += 1;
        post_url = "https://api.events.example/v4/event/listing";
        post_value = "player_id=" + pref.getUserId() +
                "&lat=" + pref.getLastLatitude() +
                "&long=" + pref.getLastLongitude() +
                "&sport_id=" + getSportId() +
                "&page=" + page_no + "&is_sportido=1";
        Log.d(TAG, post_url);
        Log.d(TAG, post_value);
        Log.d(TAG, "API_EVENTS Async Task Start");
        // Bumped before the task is constructed, because the task copies requestSeq, post_url and
        // post_value into its own final fields when it is created.
        requestSeq += 1;
        // A shared executor can run several fetches at the same time. The sequence check in
        // onPostExecute keeps overlapping results from mixing.
        new getEventList().executeOnExecutor(ConcurrentExecutor.getExecutor());
    }

    /**
     * Fetches the response off the main thread. Exceptions are dropped, leaving the response null.
     */
    public class getEventList extends AsyncTask<String, Void, Void> {
        /**
         * These values are captured at construction on the main thread, so a later getMyEventList
         * that overwrites post_url, post_value or requestSeq does not change what this task sends
         * or how it is judged.
         */
        private final String url = post_url;
        private final String value = post_value;
        private final int seq = requestSeq;
        private JSONObject response;

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain ws = new WSMain();
                // If the call throws, response stays null, and onPostExecute treats that as a
                // failed fetch.
                response = ws.getJsonObjectViaPostCall(value, url);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A newer request has started since this one, for example because the sport changed
            // while a page was loading. Dropping the old result keeps an outdated page out of the
            // new list. The indicators below are left to the newer task.
            if (seq != requestSeq) {
                return;
            }
            myEventListJson = response;
            // A null response while the loading row is showing means a load-more failed. The row
            // is removed and page_no rolled back so that the next load-more retries the same page.
            // The adapter exists here because the loading row is only added by the listener that
            // fillAllAdapter installs.
            if (myEventListJson == null && eventsDataList.size() > 0 && eventsDataList.get(eventsDataList.size() - 1) == null) {
                eventsDataList.remove(eventsDataList.size() - 1);
                adapter.notifyItemRemoved(eventsDataList.size());
                page_no -= 1;
                adapter.setLoaded();
            }
            // Runs for every non-stale response, including a null one, so the first-load shimmer
            // and the progress bar always end.
            progress.setVisibility(View.GONE);
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);

            try {
                if (myEventListJson != null) {
                    // A missing key or wrong type throws, which the catch below swallows. In that
                    // case the indicators are already hidden but the list is left unchanged.
                    String successStr = myEventListJson.getString("success");
                    if (successStr.equalsIgnoreCase("1")) {
                        pref.setPendingEventInvites(myEventListJson.getInt("pending_event_invites"));
                        pref.setPendingEventRequests(myEventListJson.getInt("pending_event_requests"));
                        // A null is_upcoming counts as zero, so the upcoming-games banner stays
                        // hidden.
                        pref.setUpcomingGames(myEventListJson.isNull("is_upcoming")?0:myEventListJson.getInt("is_upcoming"));
                        JSONArray eventDataArray = myEventListJson.getJSONArray("events_data");
                        tempEventsDataList = DataExchangeWithBackend.getEventsDataList(eventDataArray);
                        // drop the loading placeholder added by onLoadMore
                        if (eventsDataList.size() > 0 && eventsDataList.get(eventsDataList.size() - 1) == null) {
                            eventsDataList.remove(eventsDataList.size() - 1);
                            adapter.notifyItemRemoved(eventsDataList.size());
                        }

                        // page_no of 1 or less means a fresh load. The list reference is replaced
                        // and the adapter and banners are rebuilt. Later pages are inserted one at
                        // a time so the current scroll position is kept.
                        if (page_no <= 1) {
                            eventsDataList = tempEventsDataList;
                            fillAllAdapter();
                        } else {
                            // A page with no events appends nothing, but setLoaded is still called
                            // below.
                            if (eventDataArray.length() > 0) {
                                for (int k = 0; k < tempEventsDataList.size(); k++) {
                                    eventsDataList.add(tempEventsDataList.get(k));
                                    adapter.notifyItemInserted(eventsDataList.size() - 1);
                                }
                            }
                        }
                        // Called after every successfully parsed page, including an empty one,
                        // just as the null-response path calls it after rolling back.
                        adapter.setLoaded();
                    } else if (page_no <= 1) {
                        // A success value other than "1" on the first page shows the empty view.
                        blankRl.setVisibility(View.VISIBLE);
                        mRecyclerViewEvent.setVisibility(View.GONE);
                    } else if (eventsDataList.size() > 0 && eventsDataList.get(eventsDataList.size() - 1) == null) {
                        eventsDataList.remove(eventsDataList.size() - 1);
                        adapter.notifyItemRemoved(eventsDataList.size());
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Refreshes the three banners from stored counts and rebuilds the sport strip with "My Sports"
     * (id "0") first. It then creates a new adapter over the current eventsDataList, which is
     * needed because page 1 replaces that list's reference. An empty list shows the blank view and
     * keeps whatever adapter was set before.
     */
    private void fillAllAdapter() {
        updateEventRequestUi(rootView);
        updateEventInviteUi(rootView);
        updateUpcomingGameUi(rootView);
        // When the shared sport list is empty, the strip is not built and sportList keeps its
        // previous contents, so fillAllAdapterOnSportSelect also skips the strip.
        if (DataConstants.feedSportList.size() > 0) {
            sportList = DataConstants.feedSportList;
            SportModel mSportModel = new SportModel();
            mSportModel.setSport_Name(mySports);
            mSportModel.setSport_id("0");
            ArrayList<SportModel> sportModels = new ArrayList<>();
            sportModels.add(mSportModel);
            sportModels.addAll(sportList);
            updateSportName(sportModels);
        }

        if (eventsDataList.size() > 0) {
            adapter = new EventsDataListAdapter(mContext, mRecyclerViewEvent, eventsDataList, "EventListing");
            mRecyclerViewEvent.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    //add null , so the adapter will check view_type and show progress bar at bottom
                    if (eventsDataList.size() > 0 && eventsDataList.get(eventsDataList.size() - 1) != null) {
                        eventsDataList.add(null);
                        adapter.notifyItemInserted(eventsDataList.size() - 1);
                    }

                    // A fetch is only started while the list holds at least one entry, which here
                    // is the existing rows or the placeholder just added.
                    if (eventsDataList.size() > 0) {
                        getMyEventList();
                    }
                }
            });
            blankRl.setVisibility(View.GONE);
            mRecyclerViewEvent.setVisibility(View.VISIBLE);
        } else {
            blankRl.setVisibility(View.VISIBLE);
            mRecyclerViewEvent.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the strip first so that the newly chosen SelectedSport is highlighted. It then
     * resets paging, stores the new sport id, empties the list and fetches page 1. The analytics
     * event reads getSportId after setSportId, so it records the new filter.
     */
    private void fillAllAdapterOnSportSelect(SportModel sportModel) {
        if (sportList.size() > 0) {
            SportModel mSportModel = new SportModel();
            mSportModel.setSport_Name(mySports);
            mSportModel.setSport_id("0");
            ArrayList<SportModel> sportModels = new ArrayList<>();
            sportModels.add(mSportModel);
            sportModels.addAll(sportList);
            updateSportName(sportModels);
        }
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        page_no = 0;
        setSportId(sportModel.getSport_id());
        // Clearing in place empties the same list the current adapter holds, so
        // notifyDataSetChanged removes the old sport's rows while page 1 loads.
        eventsDataList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getMyEventList();

        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Sportfilter_eventlisting", new HashMap<String, Object>() {{
            put("player_id", pref.getUserId());
            put("sport_id", getSportId());
        }});
    }

    /**
     * Rebuilds the strip as one TableRow of chips, one per entry in sportModels, in order. A chip
     * is highlighted when its name equals SelectedSport, ignoring case. Tapping a chip stores its
     * name and starts a filtered reload. Any exception is swallowed, which can leave the strip
     * empty or partly built.
     */
    public void updateSportName(final ArrayList<SportModel> sportModels) {
        try {
            daysTable.removeAllViews();
            TableRow tableRow = new TableRow(mContext);
            tableRow.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            for (int k = 0; k < sportModels.size(); k++) {
                LayoutInflater lInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View day_name_layout_row2 = lInflater.inflate(R.layout.sport_item_view, null);
                final LinearLayout sport_view_ll = day_name_layout_row2.findViewById(R.id.sport_view_ll);
                final TextView sport_tv = day_name_layout_row2.findViewById(R.id.sport_tv);
                sport_tv.setText(sportModels.get(k).getSport_Name());
                if (SelectedSport.equalsIgnoreCase(sportModels.get(k).getSport_Name())) {
                    sport_view_ll.setBackground(ContextCompat.getDrawable(mContext, R.drawable.transparent_red_semioval_bg));
                    sport_tv.setTextColor(ContextCompat.getColor(mContext, R.color.AppThemeHeadText));
                } else {
                    sport_view_ll.setBackground(ContextCompat.getDrawable(mContext, R.drawable.transparent_gray_semioval_bg));
                    sport_tv.setTextColor(ContextCompat.getColor(mContext, R.color.AppThemeHeadText));
                }
                // Copied into a final local because the anonymous click listener can only capture
                // effectively final variables.
                final int finalI = k;
                sport_view_ll.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        SelectedSport = sportModels.get(finalI).getSport_Name();
                        fillAllAdapterOnSportSelect(sportModels.get(finalI));
                    }
                });
                TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                // LayoutParams margins are in pixels, so the spacing between chips varies with
                // screen density.
                params.setMargins(20, 5, 10, 5);
                sport_view_ll.setLayoutParams(params);
                tableRow.addView(sport_view_ll);
            }
            date_scroll_view.setVisibility(View.VISIBLE);
            view_shadow.setVisibility(View.VISIBLE);
            daysTable.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            mContext = context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement MyInterface");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means bus results are only handled
        // while the fragment is started.
        ActivityResultBus.getInstance().register(mActivityResultSubscriber);
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityResultBus.getInstance().unregister(mActivityResultSubscriber);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 908 with result code 1 rebuilds the adapter over the current list and
        // restores the saved scroll position. Codes 918 and 969 only redraw their banners from the
        // stored counts.
        if (requestCode == 908) {
            if (resultCode == 1) {
                fillAllAdapter();
                if (recyclerViewState != null) {
                    mRecyclerViewEvent.getLayoutManager().onRestoreInstanceState(recyclerViewState);
                }
            }
        } else if (requestCode == 918) {
            updateEventRequestUi(rootView);
        } else if (requestCode == 969) {
            updateEventInviteUi(rootView);
        }
    }


    /**
     * Forwards each ActivityResultEvent posted on the bus to onActivityResult with its original
     * codes, so results the host activity receives can still reach this fragment.
     */
    private Object mActivityResultSubscriber = new Object() {
        @Subscribe
        public void onActivityResultReceived(ActivityResultEvent event) {
            int requestCode = event.getRequestCode();
            int resultCode = event.getResultCode();
            Intent data = event.getData();
            onActivityResult(requestCode, resultCode, data);
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Save current position of RecyclerView
            recyclerViewState = mRecyclerViewEvent.getLayoutManager().onSaveInstanceState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // The create-event screen is started through the host activity with code 902. The request
        // and invite screens use this fragment's own startActivityForResult, so their 918 and 969
        // results arrive here directly.
        if (view == addEventFloatImage || view == blankText) {
            Intent intent = new Intent(mContext, CreateEventActivity.class);
            intent.putExtra("Type", "EventCreate");
            getActivity().startActivityForResult(intent, 902);
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_eventform", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
            }});
        } else if (view.getId() == R.id.tv_view) {
            Intent in = new Intent(mContext, EventRequestsActivity.class);
            startActivityForResult(in, 918);
        } else if (view.getId() == R.id.tv_view_invite) {
            Intent in = new Intent(mContext, EventInvitesActivity.class);
            startActivityForResult(in, 969);
        }
    }

    /**
     * Read when building each request body and when logging the sport-filter analytics event.
     */
    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

}
