/*
 * Shows the player's own events as a paged list fetched from the backend, along with banners for
 * pending event requests and invites. Each call to getMyEventList bumps page_no and runs the
 * getEventList task. Its onPostExecute either rebuilds the adapter for the first page or appends
 * groups for later pages. The adapter's load-more callback pushes a null footer item, and the next
 * response removes it before new data is added. The splitEventData overloads move past events into
 * separate groups, and isPastShown records that a past group already exists so later pages are
 * appended unsplit.
 */
package com.ss.sportido.activity.eventsFeed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.CreateEventActivity;
import com.ss.sportido.activity.eventsFeed.eventInvite.EventInvitesActivity;
import com.ss.sportido.activity.eventsFeed.eventRequest.EventRequestsActivity;
import com.ss.sportido.activity.eventsFeed.gameEvent.EventsDataListAdapter;
import com.ss.sportido.activity.eventsFeed.gameEvent.EventsDataModel;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.Utilities;
import com.ss.sportido.utilities.runnable.ConcurrentExecutor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyEventsActivity extends AppCompatActivity implements View.OnClickListener {
    private static String TAG = "MyEventsActivity";

    private ImageView imgBack;
    private TextView blankText;
    private ImageView closeImg;

    private Context mContext;
    private String post_value, post_url;
    private JSONObject myEventListJson;
    /**
     * Groups handed to the adapter; a trailing null entry stands for the loading footer added in
     * onLoadMore.
     */
    private ArrayList<EventsDataModel> eventsDataList = new ArrayList<>();
    /**
     * Groups parsed from the latest response, before they are copied, merged or split into
     * eventsDataList.
     */
    private ArrayList<EventsDataModel> tempEventsDataList = new ArrayList<>();
    private ArrayList<SportModel> sportList = new ArrayList<>();
    private UserPreferences pref;

    private RelativeLayout blankRl;
    private RecyclerView mRecyclerViewEvent;
    private EventsDataListAdapter adapter;
    private ProgressDialog progress;
    /**
     * Layout manager state captured in onSaveInstanceState and reapplied after a 908 result
     * rebuilds the adapter.
     */
    private Parcelable recyclerViewState;

    /**
     * Last requested page. getMyEventList increments it before sending, so the first request asks
     * for page 1 and any value of 1 or less is treated as the first page.
     */
    private int page_no = 0;
    /**
     * Becomes true once any group is marked as past; after that, groups from later pages are
     * appended without splitting.
     */
    private Boolean isPastShown = false;
    private ShimmerFrameLayout shimmerFrameLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features cannot be requested once content
        // has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_events_list);
        mContext = this;

        Utilities.ChangeStatusBar(this);
        pref = new UserPreferences(mContext);
        initElements();

    }

    private void initElements() {
        shimmerFrameLayout = findViewById(R.id.shimmer_view_container);

        progress = CustomProgressBar.createProgressDialog(MyEventsActivity.this);
        // The dialog is created but dismissed at once; the shimmer acts as the visible loader, and
        // CloseProgressBar still dismisses the dialog if it is ever showing.
        progress.dismiss();

        imgBack = (ImageView) findViewById(R.id.back_img_btn);
        imgBack.setOnClickListener(this);


        blankText = findViewById(R.id.blankText);
        blankText.setOnClickListener(this);

        blankRl = findViewById(R.id.blankRl);


        mRecyclerViewEvent = findViewById(R.id.players_recyclerView);
        mRecyclerViewEvent.setLayoutManager(new LinearLayoutManager(mContext));

        // Reset so that the first getMyEventList call sends page 1.
        page_no = 0;

        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        getMyEventList();


    }

    /**
     * The isFinishing check avoids dismissing a dialog whose window is being torn down; any
     * exception is only printed.
     */
    private void CloseProgressBar() {
        try {
            shimmerFrameLayout.setVisibility(View.GONE);
            shimmerFrameLayout.stopShimmer();
            if (!isFinishing() && progress != null && progress.isShowing())
                progress.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows or hides the pending-request banner using the count stored in preferences, which
     * getEventList writes on each successful response. A count of 1 gets the singular text and 3
     * gets the plural one; the close icon only hides the banner until the next call.
     */
    private void updateEventRequestUi() {
        RelativeLayout rl_event_request_count = findViewById(R.id.rl_event_request_count);
        View row_request_count = findViewById(R.id.row_request_count);

        if (pref.getPendingEventRequests() == 0) {
            rl_event_request_count.setVisibility(View.GONE);
            row_request_count.setVisibility(View.GONE);
        } else {
            rl_event_request_count.setVisibility(View.VISIBLE);
            row_request_count.setVisibility(View.VISIBLE);
            TextView tv_event_request_count = (TextView) findViewById(R.id.tv_event_request_count);
            TextView tv_pending_request = findViewById(R.id.tv_pending_request);
            tv_event_request_count.setText(String.valueOf(pref.getPendingEventRequests()));
            if (pref.getPendingEventRequests() == 1)
                tv_pending_request.setText("Your event has pending request.");
            else
                tv_pending_request.setText("Your events have pending requests.");

            // Handled in onClick, which opens the requests screen with code 918 so the banner is
            // refreshed on return.
            findViewById(R.id.tv_view).setOnClickListener(this);

            findViewById(R.id.img_close_request).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rl_event_request_count.setVisibility(View.GONE);
                    row_request_count.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Same pattern as updateEventRequestUi but for invites; its view link opens the invites screen
     * with code 969.
     */
    private void updateEventInviteUi() {
        RelativeLayout rl_event_invite_count = findViewById(R.id.rl_event_invite_count);
        View row_invite_count = findViewById(R.id.row_invite_count);

        if (pref.getPendingEventInvites() == 0) {
            rl_event_invite_count.setVisibility(View.GONE);
            row_invite_count.setVisibility(View.GONE);
        } else {
            rl_event_invite_count.setVisibility(View.VISIBLE);
            row_invite_count.setVisibility(View.VISIBLE);
            TextView tv_event_invite_count = (TextView) findViewById(R.id.tv_event_invite_count);
            TextView tv_pending_invite = findViewById(R.id.tv_pending_invite);
            tv_event_invite_count.setText(String.valueOf(pref.getPendingEventInvites()));
            if (pref.getPendingEventInvites() == 1)
                tv_pending_invite.setText("You have pending event invite.");
            else
                tv_pending_invite.setText("You have pending event invites.");

            findViewById(R.id.tv_view_invite).setOnClickListener(this);

            findViewById(R.id.img_close_invite).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rl_event_invite_count.setVisibility(View.GONE);
                    row_invite_count.setVisibility(View.GONE);
                }
            });
        }
    }

    public void getMyEventList() {
        // Incremented before the request is built, so the next load-more asks for the following
        // page whatever this request returns.
        page_no++;
        post_url = "https://engine.events-app.example/v4/my/events";

        // Form-encoded POST body with the player id, the last known coordinates from preferences
        // and the page number.
        post_value = "player_id=" + pref.getUserId() + "&lat=" + pref.getLastLatitude() + "&long=" + pref.getLastLongitude() + "&page=" + page_no;

        Log.d(TAG, post_url);
        Log.d(TAG, post_value);

        Log.d(TAG, "MY_EVENTS Async Task Start");
        new getEventList().executeOnExecutor(ConcurrentExecutor.getExecutor());

    }

    // Loads one page of the player's events
    public class getEventList extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain client = new WSMain();
                // The response goes into the shared field that onPostExecute reads; when the call
                // throws, the field is not reset and keeps its earlier value.
                myEventListJson = client.getJsonObjectViaPostCall(post_value, post_url);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Hidden before parsing so the loader goes away even when the response is null or
            // malformed.
            CloseProgressBar();

            try {
                if (myEventListJson != null) {
                    String status = myEventListJson.getString("success");

                    if (status.equalsIgnoreCase("1")) {

                        // Set Request Count Here
                        pref.setPendingEventInvites(myEventListJson.getJSONObject("events_data").getInt("pending_event_invites"));
                        // Both counts are saved before the list is processed, so the banner
                        // updates inside fillAllAdapter use this response's numbers.
                        pref.setPendingEventRequests(myEventListJson.getJSONObject("events_data").getInt("pending_event_requests"));

                        JSONArray eventsDataListJsonArray = myEventListJson.getJSONObject("events_data").getJSONArray("events");
                        tempEventsDataList = DataExchangeWithBackend.getEventsDataList(eventsDataListJsonArray);

                        // Drops the null footer added by onLoadMore. After the removal the list
                        // size equals the removed position, which is why that size is passed to
                        // notifyItemRemoved.
                        if (eventsDataList.size() > 0 && eventsDataList.get(eventsDataList.size() - 1) == null) {
                            eventsDataList.remove(eventsDataList.size() - 1);
                            adapter.notifyItemRemoved(eventsDataList.size());
                        }

                        // The first page replaces the whole list and rebuilds the adapter, which
                        // also refreshes both banners.
                        if (page_no <= 1) {
                            eventsDataList = tempEventsDataList;
                            fillAllAdapter();
                        } else if (eventsDataListJsonArray.length() > 0) {
                            // The inserted count comes from the size change, not
                            // tempEventsDataList.size(), because splitting can turn one group into
                            // two. Example: with start 5 and two groups where today's holds both
                            // past and future events, the size goes from 5 to 8, so
                            // notifyItemRangeInserted(5, 3).
                            int start = eventsDataList.size();
                            for (int i = 0; i < tempEventsDataList.size(); i++) {
                                if (isPastShown) {
                                    eventsDataList.add(tempEventsDataList.get(i));
                                } else {
                                    splitEventData(tempEventsDataList.get(i));
                                }

                            }
                            adapter.notifyItemRangeInserted(start, eventsDataList.size() - start);
                        }

                        // Called on every successful response, including a later page with no
                        // events.
                        adapter.setLoaded();
                    } else if (page_no <= 1) {
                        // A non-success status on the first page shows the empty layout instead of the list.
                        blankRl.setVisibility(View.VISIBLE);
                        mRecyclerViewEvent.setVisibility(View.GONE);
                    } else if (eventsDataList.size() > 0 && eventsDataList.get(eventsDataList.size() - 1) == null) {
                        // A later page with a non-success status only loses its footer; existing
                        // items stay.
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
     * Refreshes both banners and splits past events off. It then attaches a new adapter when any
     * groups remain, or shows the blank layout when the list is empty. Runs for the first page and
     * again after a 908 result.
     */
    private void fillAllAdapter() {
        updateEventRequestUi();
        updateEventInviteUi();

        // Runs before the adapter is created so the adapter starts with past groups already
        // marked.
        splitEventData();

        if (eventsDataList.size() > 0) {
            adapter = new EventsDataListAdapter(mContext, mRecyclerViewEvent, eventsDataList, "MyEvents");
            mRecyclerViewEvent.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The footer is added only when the last item is not already null, so repeated
                    // triggers do not stack footers, but each trigger still requests the next
                    // page.
                    if (eventsDataList.size() > 0 && eventsDataList.get(eventsDataList.size() - 1) != null) {
                        eventsDataList.add(null);
                        adapter.notifyItemInserted(eventsDataList.size() - 1);
                    }
                    //Load more data for reyclerview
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
     * Walks eventsDataList in order and stops at the first group it turns into a past group.
     * Today's group is split per event into a future group that replaces it and a past group
     * inserted at the same index, so the past group sits just before the future one. A group on
     * another day with a negative hour difference is replaced whole by a past-marked copy.
     */
    private void splitEventData() {
        ArrayList<EventModel> futureEventList = new ArrayList<>();
        ArrayList<EventModel> pastEventList = new ArrayList<>();

        for (EventsDataModel eventsDataModel : eventsDataList) {
            long diff_in_day = Utilities.getDateDifferenceInDay(Utilities.getCurrentDateTime(), eventsDataModel.getDate());

            // Groups whose day difference from now is 0 are split event by event; all others are
            // judged by the hour difference below.
            if (diff_in_day == 0) {
                // For current date: split the future event and past event
                for (EventModel eventModel : eventsDataModel.getEvents()) {
                    // for future event
                    long diff_in_sec = Utilities.getTimeDifferenceInSec(Utilities.getCurrentDateTime(), eventModel.getEvent_start());

                    // A positive seconds difference from now to the event start puts the event in
                    // the future group; zero or negative puts it in the past group.
                    if (diff_in_sec > 0) {
                        futureEventList.add(eventModel);
                    } else {
                        pastEventList.add(eventModel);
                    }
                }

                int index = eventsDataList.indexOf(eventsDataModel);
                EventsDataModel futureEvents = new EventsDataModel();
                futureEvents.setDate(eventsDataModel.getDate());
                futureEvents.setEvents(futureEventList);                // replace events
                futureEvents.setPastEvent(false);
                eventsDataList.set(index, futureEvents);        // replace current EventDataModel object with new EventDataModel object

                // When every event of today is still ahead, only the future copy replaces the
                // group and the loop moves on to the next group.
                if (pastEventList.size() > 0) {
                    EventsDataModel pastEvents = new EventsDataModel();
                    pastEvents.setDate(eventsDataModel.getDate());
                    pastEvents.setEvents(pastEventList);            // replace events
                    pastEvents.setPastEvent(true);
                    isPastShown = true;
                    eventsDataList.add(index, pastEvents);
                    // Required here: continuing the for-each after add would throw
                    // ConcurrentModificationException.
                    break;
                }
            } else {
                long diff_in_hr = Utilities.getTimeDifferenceInHour(Utilities.getCurrentDateTime(), eventsDataModel.getDate());

                // A negative hour difference marks the whole group as past; groups with zero or
                // positive difference are left unchanged.
                if (diff_in_hr < 0) {
                    int index = eventsDataList.indexOf(eventsDataModel);

                    EventsDataModel pastEvents = new EventsDataModel();
                    pastEvents.setDate(eventsDataModel.getDate());
                    pastEvents.setEvents(eventsDataModel.getEvents());            // replace events
                    pastEvents.setPastEvent(true);
                    isPastShown = true;
                    eventsDataList.set(index, pastEvents);
                    break;
                }
            }
        }
    }

    /**
     * Append-only variant for later pages while no past group exists. Today's group is added as a
     * future group followed by a past group, the reverse of the first-page order. Another day's
     * group is added as a past-marked copy when its hour difference is negative, otherwise as is.
     * The future copy is added even when it holds no events.
     */
    private void splitEventData(EventsDataModel eventsDataModel) {
        ArrayList<EventModel> futureEventList = new ArrayList<>();
        ArrayList<EventModel> pastEventList = new ArrayList<>();

        long diff_in_day = Utilities.getDateDifferenceInDay(Utilities.getCurrentDateTime(), eventsDataModel.getDate());

        if (diff_in_day == 0) {
            // For current date: split the future event and past event
            for (EventModel eventModel : eventsDataModel.getEvents()) {
                // for future event
                long diff_in_sec = Utilities.getTimeDifferenceInSec(Utilities.getCurrentDateTime(), eventModel.getEvent_start());

                if (diff_in_sec > 0) {
                    futureEventList.add(eventModel);
                } else {
                    pastEventList.add(eventModel);
                }
            }

            EventsDataModel futureEvents = new EventsDataModel();
            futureEvents.setDate(eventsDataModel.getDate());
            futureEvents.setEvents(futureEventList);
            futureEvents.setPastEvent(false);
            eventsDataList.add(futureEvents);

            if (pastEventList.size() > 0) {
                EventsDataModel pastEvents = new EventsDataModel();
                pastEvents.setDate(eventsDataModel.getDate());
                pastEvents.setEvents(pastEventList);
                pastEvents.setPastEvent(true);
                isPastShown = true;
                eventsDataList.add(pastEvents);
            }
        } else {
            long diff_in_hr = Utilities.getTimeDifferenceInHour(Utilities.getCurrentDateTime(), eventsDataModel.getDate());

            if (diff_in_hr < 0) {
                EventsDataModel pastEvents = new EventsDataModel();
                pastEvents.setDate(eventsDataModel.getDate());
                pastEvents.setEvents(eventsDataModel.getEvents());
                pastEvents.setPastEvent(true);
                isPastShown = true;
                eventsDataList.add(pastEvents);
            } else {
                eventsDataList.add(eventsDataModel);
            }
        }
    }

    /**
     * Code 908 with result 1 rebuilds the adapter from the current list and restores the saved
     * scroll position. Codes 918 and 969 come back from the requests and invites screens and only
     * redraw their banner from the counts in preferences.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 908) {
            if (resultCode == 1) {
                fillAllAdapter();
                if (recyclerViewState != null)
                    mRecyclerViewEvent.getLayoutManager().onRestoreInstanceState(recyclerViewState);
            }

        } else if (requestCode == 918) {
            updateEventRequestUi();
        } else if (requestCode == 969) {
            updateEventInviteUi();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        try {
            // Kept in a field rather than in the bundle, so it is reused only by this instance in
            // onActivityResult.
            recyclerViewState = mRecyclerViewEvent.getLayoutManager().onSaveInstanceState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {

        // blankText is matched by reference, the other views by id; the create-event screen is
        // started with code 902.
        if (view == blankText) {
            Intent intent = new Intent(mContext, CreateEventActivity.class);
            intent.putExtra("Type", "EventCreate");
            startActivityForResult(intent, 902);
        } else if (view.getId() == R.id.tv_view) {
            startActivityForResult(new Intent(mContext, EventRequestsActivity.class), 918);
        } else if (view.getId() == R.id.tv_view_invite) {
            startActivityForResult(new Intent(mContext, EventInvitesActivity.class), 969);
        } else if (view.getId() == R.id.back_img_btn) {
            onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super.onBackPressed so the slide animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
