/*
 * Loads the signed-in player's event invites from the backend one page at a time and shows them in
 * an endlessly scrolling list. getAllEventRequest posts one page request and merges the result on
 * the UI thread. The first page replaces the list and builds the adapter, while later pages are
 * appended. The shared pageNo counter and the eventsDataList list tie the request task to the
 * load-more listener. A null item at the end of the list stands for the loading row: it is added
 * in onLoadMore and removed when a response arrives or the load fails.
 */
package com.ss.sportido.activity.eventsFeed.eventInvite;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.eventsFeed.gameEvent.EventsDataListAdapter;
import com.ss.sportido.activity.eventsFeed.gameEvent.EventsDataModel;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventInvitesActivity extends AppCompatActivity implements View.OnClickListener {

    private static String TAG = EventInvitesActivity.class.getName();

    private Context mContext;
    private ImageView img_close;
    private TextView blankText;
    private RecyclerView mRecyclerViewEventRequest;
    private EventsDataListAdapter adapter;
    private UserPreferences pref;
    private ProgressDialog progress;

    /**
     * Holds the last response. The background step writes it, and onPostExecute reads it back on
     * the UI thread.
     */
    private JSONObject jsonObj;
    private String post_url, post_value;
    /**
     * The page the next request will ask for. The load-more listener raises it, and it is stepped
     * back when a later page gets no response.
     */
    int pageNo = 1;

    private ArrayList<EventsDataModel> eventsDataList = new ArrayList<EventsDataModel>(); // Full List of events
    private ArrayList<EventsDataModel> tempEventsDataList = new ArrayList<EventsDataModel>(); // Events of the last loaded page

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_event_invite);
        mContext = this;
        Utilities.ChangeStatusBar(this);

        // The dialog is created and hidden straight away, and initElements shows it again just
        // before the first request.
        progress = CustomProgressBar.createProgressDialog(mContext);
        progress.dismiss();
        pref = new UserPreferences(mContext);

        initElements();
    }

    private void initElements() {
        blankText = (TextView) findViewById(R.id.blankText);
        img_close = (ImageView) findViewById(R.id.back_img_btn);
        img_close.setOnClickListener(this);
        mRecyclerViewEventRequest = (RecyclerView) findViewById(R.id.recyclerView_events);
        mRecyclerViewEventRequest.setLayoutManager(new LinearLayoutManager(mContext));
        progress.show();
        new getAllEventRequest().execute();
    }

    /**
     * Each execution fetches one page. The request parameters are built on the UI thread in
     * onPreExecute from pageNo and the stored preferences, so the background step only does the
     * network call.
     */
    public class getAllEventRequest extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            post_url = "https://engine.example/v4/event/invites/listing";
            // The body is form-encoded. For example, player 42 asking for page 2 sends
            // "player_id=42&page=2&lat=…&long=…" with the last stored coordinates.
            post_value = "player_id=" + pref.getUserId()
                    + "&page=" + pageNo
                    + "&lat=" + pref.getLastLatitude()
                    + "&long=" + pref.getLastLongitude();

            Log.d(TAG, post_url);
            Log.d(TAG, post_value);

        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                // jsonObj is cleared first so that a thrown exception leaves it null, which
                // onPostExecute treats as no response.
                jsonObj = null;
                WSMain service = new WSMain();
                jsonObj = service.getJsonObjectViaPostCall(post_value, post_url);
                Log.d(TAG, String.valueOf(jsonObj));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog is closed on every result. On load-more pages it is usually not showing,
            // and the isShowing check covers that.
            CloseProgressBar();
            if (jsonObj != null) {
                try {

                    if (jsonObj != null) {
                        // A success value of "1" means an "events" array is present and can be
                        // read.
                        if (jsonObj.getString("success").equalsIgnoreCase("1")) {
                            JSONArray jsonArray = jsonObj.getJSONArray("events");
                            tempEventsDataList = DataExchangeWithBackend.getEventsDataList(jsonArray);

                            // REMOVING NULL LAST ITEM (PROGRESS BAR) FROM LIST

                            if (eventsDataList.size() > 0 && eventsDataList.get(eventsDataList.size() - 1) == null) {
                                // The loading row is removed before new items are added, so they
                                // follow the last real event. The old last index equals the new
                                // size, which is why size() is the position passed to
                                // notifyItemRemoved.
                                eventsDataList.remove(eventsDataList.size() - 1);
                                adapter.notifyItemRemoved(eventsDataList.size());
                            }

                            // Page 1 replaces the list and creates a fresh adapter through
                            // fillAllAdapter. Later pages are appended one item at a time, each
                            // insertion notified at its own index.
                            if (pageNo <= 1) {
                                eventsDataList = tempEventsDataList;
                                fillAllAdapter();
                            } else {
                                // An empty later page adds nothing, but setLoaded still runs
                                // afterwards so further scrolling can request again.
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < tempEventsDataList.size(); i++) {
                                        eventsDataList.add(tempEventsDataList.get(i));
                                        adapter.notifyItemInserted(eventsDataList.size() - 1);
                                    }
                                }
                            }

                            // Marks the current load as finished, so the adapter may fire
                            // onLoadMore again.
                            adapter.setLoaded();

                        } else if (pageNo <= 1) {
                            // When the first page is not successful, the blank text replaces the
                            // list.
                            blankText.setVisibility(View.VISIBLE);
                            mRecyclerViewEventRequest.setVisibility(View.GONE);
                        } else {
                            // When a later page is not successful, only the loading row is cleared
                            // and load-more is re-armed.
                            stopLoadingMore();
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                    stopLoadingMore();
                }
            } else {
                // With no response at all, a later page number is rolled back, so the next scroll
                // asks for the same page again. Page 1 stays at 1.
                if (pageNo > 1) {
                    pageNo--;
                }
                stopLoadingMore();
            }
        }
    }

    /**
     * Removes a trailing loading row if there is one and re-arms load-more. It does nothing while
     * no adapter exists, for example when the first page failed.
     */
    private void stopLoadingMore() {
        if (adapter != null) {
            if (eventsDataList.size() > 0 && eventsDataList.get(eventsDataList.size() - 1) == null) {
                eventsDataList.remove(eventsDataList.size() - 1);
                adapter.notifyItemRemoved(eventsDataList.size());
            }
            adapter.setLoaded();
        }
    }

    private void fillAllAdapter() {
        if (eventsDataList.size() > 0) {
            // The adapter receives the RecyclerView and the "EventInvites" tag along with the
            // list. The list is shared by reference, so later appends here are what the adapter
            // displays.
            adapter = new EventsDataListAdapter(mContext, mRecyclerViewEventRequest, eventsDataList, "EventInvites");
            mRecyclerViewEventRequest.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {

                    //ADDING NULL LAST ITEM FROM LIST TO SHOW PROGRESS BAR
                    if (eventsDataList.size() > 0 && eventsDataList.get(eventsDataList.size() - 1) != null) {
                        eventsDataList.add(null);
                        adapter.notifyItemInserted(eventsDataList.size() - 1);
                    }

                    //Load More data for recyclerview
                    if (eventsDataList.size() > 0) {
                        pageNo = pageNo + 1;
                        new getAllEventRequest().execute();
                    }
                }
            });

            blankText.setVisibility(View.GONE);
            mRecyclerViewEventRequest.setVisibility(View.VISIBLE);
        } else {
            blankText.setVisibility(View.VISIBLE);
            mRecyclerViewEventRequest.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == img_close.getId()){
            finish();
        }
    }

    private void CloseProgressBar() {
        try {
            // The dialog is left alone once the activity is finishing, and any exception from
            // dismissing it is caught and only printed.
            if (!this.isFinishing()) {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
}
