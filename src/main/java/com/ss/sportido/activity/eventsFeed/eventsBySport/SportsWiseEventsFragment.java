/*
 * Shows a paged list of events for one sport near the user's last stored location, with banners
 * for pending event requests and invites. initUi reads the sport from the arguments, shows a
 * shimmer and calls getMyEventList, which bumps page_no, builds a form body and runs getEventList
 * on a shared executor. On a successful response, onPostExecute stores pending counts in
 * UserPreferences, then replaces the list and rebuilds the adapter through fillAllAdapter on page
 * 1, or appends items on later pages. Paging relies on a null placeholder item that onLoadMore
 * appends and the next response removes. Activity results arrive directly or through
 * ActivityResultBus while the fragment is started, and they refresh the banners or the list.
 */
package com.ss.sportido.activity.eventsFeed.eventsBySport;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.squareup.otto.Subscribe;
import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.CreateEventActivity;
import com.ss.sportido.activity.eventsFeed.MyEventsActivity;
import com.ss.sportido.activity.eventsFeed.eventInvite.EventInvitesActivity;
import com.ss.sportido.activity.eventsFeed.eventRequest.EventRequestsActivity;
import com.ss.sportido.activityResultEvent.ActivityResultBus;
import com.ss.sportido.activityResultEvent.ActivityResultEvent;
import com.ss.sportido.apiConnections.ApiResponseErrorCallback;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.baseClasses.BaseFragment;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.databinding.FragmentSportsWiseEventsBinding;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.runnable.ConcurrentExecutor;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SportsWiseEventsFragment extends BaseFragment implements ApiResponseErrorCallback {

    /**
     * Bundle keys written by newInstance; initUi reads back only the sport and location-change
     * keys, not the layout.
     */
    private static final String ARG_LAYOUT = "layout";
    private static final String ARG_SPORT_MODEL = "selectedSport";
    private FragmentSportsWiseEventsBinding binding;
    private UserPreferences pref;
    /**
     * Latest listing response, written on the background thread and read in onPostExecute; null
     * when the call throws, which makes onPostExecute skip all list handling.
     */
    private JSONObject myEventListJson;
    /**
     * Rebuilt by getMyEventList just before each request and read by the background task when it
     * runs.
     */
    private String post_url, post_value;
    /**
     * Backing list shared with the adapter; while a next page loads it ends with a null
     * placeholder entry.
     */
    private ArrayList<EventModel> eventsDataList = new ArrayList<>();
    private Boolean isLocationChanged;
    private ArrayList<EventModel> tempEventsDataList = new ArrayList<>();
    /**
     * Last page requested; getMyEventList increments it before building the request, so the first
     * call after initUi sends page=1.
     */
    private int page_no = 0;
    /**
     * Scroll state captured in onSaveInstanceState and reapplied after a 908 result rebuilds the
     * adapter.
     */
    private Parcelable recyclerViewState;
    private SportEventsListAdapter adapter;
    private static String TAG = SportsWiseEventsFragment.class.getName();
    private SportModel sportModel;
    /**
     * Server-reported total used for the header text; a missing or JSON-null value becomes 0,
     * which hides the header.
     */
    private int totalEventCount = 0;
    private  static final String ARG_LOCATION_CHANGE = "ARG_LOCATION_CHANGE";


    /**
     * A null sportModel would fail later in getMyEventList, which reads its sport id for every
     * request.
     */
    public static SportsWiseEventsFragment newInstance(int layout, SportModel sportModel, Boolean isLocationChanged) {
        SportsWiseEventsFragment fragment = new SportsWiseEventsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT, layout);
        args.putBoolean(ARG_LOCATION_CHANGE, isLocationChanged);
        args.putSerializable(ARG_SPORT_MODEL, sportModel);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutById() {
        return R.layout.fragment_sports_wise_events;
    }

    @Override
    protected void initUi() {
        binding = (FragmentSportsWiseEventsBinding) viewDataBinding;
        pref = new UserPreferences(mContext);
        // Both views route to onClick, which opens the event-creation screen for either one.
        binding.blankText.setOnClickListener(this);
        binding.tvHostGame.setOnClickListener(this);

        binding.recyclerViewEvents.setLayoutManager(new LinearLayoutManager(mContext));
        // The shimmer stays visible until the first response arrives; onPostExecute stops and
        // hides it whatever the outcome.
        binding.shimmerViewContainer.setVisibility(View.VISIBLE);
        binding.shimmerViewContainer.startShimmer();

        sportModel = (SportModel) getArguments().getSerializable(ARG_SPORT_MODEL);
        isLocationChanged = getArguments().getBoolean(ARG_LOCATION_CHANGE);
        // Reset so the getMyEventList call below requests page 1 and its response takes the
        // replace path.
        page_no = 0;
        getMyEventList();

        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Viewed_eventlisting", new HashMap<String, Object>() {
            {
                put("player_id", pref.getUserId());
            }
        });
    }

    /**
     * Shows or hides the pending-request banner from the count stored by the last successful
     * response; for example a count of 3 shows "3" with the plural text. The close button only
     * hides the rows until this method runs again.
     */
    private void updateEventRequestUi() {
        if (pref.getPendingEventRequests() == 0) {

            binding.rlEventRequestCount.setVisibility(View.GONE);
            binding.rowRequestCount.setVisibility(View.GONE);
        } else {

            binding.rlEventRequestCount.setVisibility(View.VISIBLE);
            binding.rowRequestCount.setVisibility(View.VISIBLE);
            binding.tvEventRequestCount.setText(String.valueOf(pref.getPendingEventRequests()));
            if (pref.getPendingEventRequests() == 1) {
                binding.tvPendingRequest.setText(String.format("%s", "Your event has pending request."));
            } else {
                binding.tvPendingRequest.setText(String.format("%s", "Your events have pending requests."));
            }


            // tv_view is handled in onClick, which opens EventRequestsActivity with request code
            // 918.
            binding.tvView.setOnClickListener(this);
            binding.imgCloseRequest.setOnClickListener(view -> {

                binding.rlEventRequestCount.setVisibility(View.GONE);
                binding.rowRequestCount.setVisibility(View.GONE);
            });
        }
    }

    /**
     * Same pattern as updateEventRequestUi for invites; tv_view_invite is handled in onClick with
     * request code 969.
     */
    private void updateEventInviteUi() {
        if (pref.getPendingEventInvites() == 0) {
            binding.rlEventInviteCount.setVisibility(View.GONE);
            binding.rowInviteCount.setVisibility(View.GONE);
        } else {
            binding.rlEventInviteCount.setVisibility(View.VISIBLE);
            binding.rowInviteCount.setVisibility(View.VISIBLE);
            binding.tvEventInviteCount.setText(String.valueOf(pref.getPendingEventInvites()));
            if (pref.getPendingEventInvites() == 1) {
                binding.tvPendingInvite.setText("You have pending event invite.");

            } else {
                binding.tvPendingInvite.setText("You have pending event invites.");

            }

            binding.tvViewInvite.setOnClickListener(this);
            binding.imgCloseInvite.setOnClickListener(view -> {

                binding.rlEventInviteCount.setVisibility(View.GONE);
                binding.rowInviteCount.setVisibility(View.GONE);
            });
        }
    }

    /**
     * Shows the upcoming-games rows when the stored count is non-zero; for a count of 2 the text
     * reads "You have 2 upcoming games." Its View button hides the rows and opens MyEventsActivity
     * directly rather than through onClick.
     */
    private void updateUpcomingGameUi() {
        if (pref.getUpcomingGames() == 0) {
            binding.rlUpcomingGameCount.setVisibility(View.GONE);
            binding.rowUpcomingGameCount.setVisibility(View.GONE);
        } else {
            binding.rlUpcomingGameCount.setVisibility(View.VISIBLE);
            binding.rowUpcomingGameCount.setVisibility(View.VISIBLE);
            binding.tvUpcomingGameCount.setText(String.valueOf(pref.getUpcomingGames()));
            if (pref.getUpcomingGames() == 1) {
                binding.tvPendingRequest.setText(String.format("%s", "You have 1 upcoming game."));
            } else {
                binding.tvPendingRequest.setText(String.format("You have %s upcoming games.", String.valueOf(pref.getUpcomingGames())));
            }
            binding.tvViewUpcomingGame.setOnClickListener(view -> {
                binding.rlUpcomingGameCount.setVisibility(View.GONE);

                binding.rowUpcomingGameCount.setVisibility(View.GONE);
                Intent i = new Intent(mContext, MyEventsActivity.class);
                startActivity(i);
            });
            binding.imgCloseUpcomingGame.setOnClickListener(view -> {
                binding.rlUpcomingGameCount.setVisibility(View.GONE);
                binding.rowUpcomingGameCount.setVisibility(View.GONE);
            });
        }
    }

    /**
     * Called from initUi for the first page and from onLoadMore for later ones; for example after
     * page 1 has loaded, the next call sends page=2. The sport id comes from sportModel and
     * is_sportido is always 1.
     */
    public void getMyEventList() {
        page_no = page_no + 1;
        post_url = "https://engine.example/v5/event/listing";
        post_value = "player_id=" + pref.getUserId() + "&lat=" + pref.getLastLatitude() + "&long=" + pref.getLastLongitude() + "&sport_id=" + sportModel.getSport_id() + "&page=" + page_no + "&is_sportido=" + 1;

        // Runs on the executor from ConcurrentExecutor instead of AsyncTask's default serial one;
        // the empty array is an unused params value.
        new getEventList().executeOnExecutor(ConcurrentExecutor.getExecutor(), new String[0]);
    }

    /**
     * Performs the POST in doInBackground and touches views only in onPostExecute on the main
     * thread. It reads the shared post_url and post_value fields when it runs.
     */
    public class getEventList extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            try {
                WSMain mainOb = new WSMain();
                myEventListJson = mainOb.getJsonObjectViaPostCall(post_value, post_url);
            } catch (Exception e) {
                // Any failure of the call leaves a null response, so onPostExecute only stops the
                // shimmer.
                myEventListJson = null;
                e.getMessage();
            }

            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            binding.shimmerViewContainer.stopShimmer();
            binding.shimmerViewContainer.setVisibility(View.GONE);
            try {
                if (myEventListJson != null) {
                    // getString throws if "success" is missing; the catch below then leaves the
                    // list unchanged.
                    if (myEventListJson.getString("success").equalsIgnoreCase("1")) {
                        // getInt throws when these keys are missing and aborts the rest of the
                        // update, while upcoming and total counts fall back to 0 when missing or
                        // null.
                        pref.setPendingEventInvites(myEventListJson.getInt("pending_event_invites"));
                        pref.setPendingEventRequests(myEventListJson.getInt("pending_event_requests"));
                        pref.setUpcomingGames(myEventListJson.isNull("is_upcoming") ? 0 : myEventListJson.getInt("is_upcoming"));
                        totalEventCount = myEventListJson.isNull("total_event_count") ? 0 : myEventListJson.getInt("total_event_count");

                        JSONArray eventListJsonArray = myEventListJson.getJSONArray("events_data");
                        tempEventsDataList = DataExchangeWithBackend.getGameEventsList(eventListJsonArray);

                        // Drop the loading placeholder added by onLoadMore
                        if (eventsDataList.size() > 0 && eventsDataList.get(eventsDataList.size() - 1) == null) {
                            // After removal the size equals the removed index; with 11 entries and
                            // a null at 10, size becomes 10 and position 10 is reported removed.
                            eventsDataList.remove(eventsDataList.size() - 1);
                            adapter.notifyItemRemoved(eventsDataList.size());
                        }

                        // Page 1 replaces the list object itself and fillAllAdapter builds a new
                        // adapter around it; later pages add to the existing adapter.
                        if (page_no <= 1) {
                            eventsDataList = tempEventsDataList;
                            fillAllAdapter();

                        } else {
                            if (eventListJsonArray.length() > 0) {
                                // Items are appended one at a time and each insert is reported at
                                // the new last index; 10 existing items plus 5 new ones report
                                // positions 10 to 14.
                                for (int i = 0; i < tempEventsDataList.size(); i++) {
                                    eventsDataList.add(tempEventsDataList.get(i));
                                    adapter.notifyItemInserted(eventsDataList.size() - 1);
                                }
                            }
                        }
                        adapter.setLoaded();
                    } else if (page_no <= 1) {
                        // A non-success response on the first page shows the blank view.
                        binding.blankRl.setVisibility(View.VISIBLE);
                        binding.rlEvents.setVisibility(View.GONE);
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
     * Refreshes the request and invite banners and the count header, then builds a new adapter
     * over eventsDataList. With totalEventCount 1 the header reads "1 <sport> Game Nearby", with 4
     * it reads "4 <sport> Games Nearby", and with 0 it is hidden.
     */
    private void fillAllAdapter() {

        updateEventRequestUi();
        updateEventInviteUi();

        if (totalEventCount == 1) {
            binding.rlHostGame.setVisibility(View.VISIBLE);
            binding.tvGameCount.setText(String.format("%s %s Game Nearby", totalEventCount, sportModel.getSport_Name()));
        } else if (totalEventCount > 1) {
            binding.rlHostGame.setVisibility(View.VISIBLE);
            binding.tvGameCount.setText(String.format("%s %s Games Nearby", totalEventCount, sportModel.getSport_Name()));
        } else {
            binding.rlHostGame.setVisibility(View.GONE);

        }


        // A new adapter replaces any earlier one, which resets scrolling; the 908 result path
        // restores the saved state after this call.
        if (eventsDataList.size() > 0) {
            adapter = new SportEventsListAdapter(mContext, binding.recyclerViewEvents, eventsDataList, "EventListing");
            binding.recyclerViewEvents.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Append a null item as loading placeholder, then fetch the next page
                    if (eventsDataList.size() > 0 && eventsDataList.get(eventsDataList.size() - 1) != null) {
                        eventsDataList.add(null);
                        adapter.notifyItemInserted(eventsDataList.size() - 1);
                    }
                    if (eventsDataList.size() > 0) {
                        getMyEventList();
                    }
                }

            });
            binding.blankRl.setVisibility(View.GONE);
            binding.recyclerViewEvents.setVisibility(View.VISIBLE);
        } else {
            binding.blankRl.setVisibility(View.VISIBLE);
            binding.recyclerViewEvents.setVisibility(View.GONE);
        }
    }

    /**
     * Required by ApiResponseErrorCallback; the listing request goes through getEventList, so both
     * callbacks are empty.
     */
    @Override
    public void getApiResponse(Object response, int requestcode) {

    }


    @Override
    public void getApiError(Throwable error, int requestcode) {

    }

    /**
     * Forwards results posted on ActivityResultBus into onActivityResult, so results delivered to
     * the host activity can still reach this fragment.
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
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so bus results are delivered only while the fragment
        // is started.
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
        // A 908 result with code 1 rebuilds the adapter from the current list and restores scroll;
        // 918 and 969 match the codes used in onClick and refresh the banners from stored counts.
        if (requestCode == 908) {
            if (resultCode == 1) {
                fillAllAdapter();
                if (recyclerViewState != null) {
                    binding.recyclerViewEvents.getLayoutManager().onRestoreInstanceState(recyclerViewState);
                }
            }
        } else if (requestCode == 918) {
            updateEventRequestUi();
        } else if (requestCode == 969) {
            updateEventInviteUi();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Guarded because the binding or layout manager may not exist yet, for example if
            // state is saved before initUi has run.
            recyclerViewState = binding.recyclerViewEvents.getLayoutManager().onSaveInstanceState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Starts creation through the host activity's startActivityForResult, so the result goes
        // to the activity rather than directly to this fragment.
        if (view == binding.blankText || view == binding.tvHostGame) {
            Intent i = new Intent(mContext, CreateEventActivity.class);
            i.putExtra("Type", "EventCreate");
            getActivity().startActivityForResult(i, 902);
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_eventform", new HashMap<String, Object>() {
                {
                    put("player_id", pref.getUserId());
                }
            });

        } else if (view.getId() == R.id.tv_view) {
            Intent i = new Intent(mContext, EventRequestsActivity.class);
            startActivityForResult(i, 918);
        } else if (view.getId() == R.id.tv_view_invite) {
            Intent i = new Intent(mContext, EventInvitesActivity.class);
            startActivityForResult(i, 969);

        }
    }
}
