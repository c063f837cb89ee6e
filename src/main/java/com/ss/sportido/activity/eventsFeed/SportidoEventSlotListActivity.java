/*
 * Lets the user choose how many people to book in each slot of an event and returns that choice to
 * the caller. On start it reads the EventModel extra and posts the event id and booking date to
 * the rates endpoint. It then fills SportidoSlotAdapter with one model per returned slot, each
 * starting at a person count of 0. updateEventPayCost, the callback handed to the adapter, keeps
 * the total, and proceed returns the slots with a positive count. Proceeding and going back both
 * finish with result code 1, and the Result extra of -1 or 0 tells them apart.
 */
package com.ss.sportido.activity.eventsFeed;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.adapters.SportidoSlotAdapter;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.UpdatePayCost;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.SportidoEventSlotModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.Utilities;
import com.ss.sportido.utilities.runnable.ConcurrentExecutor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SportidoEventSlotListActivity extends Activity implements UpdatePayCost, View.OnClickListener {
    private static String TAG = "SportidoEventSlotListActivity";
    private JSONObject myfriendListJson;
    private RecyclerView mRecyclerViewSlotList;
    private ProgressBar progress;
    private String post_value, post_url_myfriendList;
    private TextView head_txt, proceed_txt, payAmount_txt;
    private UserPreferences pref;
    private EventModel event_model;
    private ArrayList<SportidoEventSlotModel> slotList = new ArrayList<>();
    private ArrayList<SportidoEventSlotModel> selectedSlotList = new ArrayList<>();
    private SportidoSlotAdapter adapter;
    /**
     * Last total passed to updateEventPayCost; proceed only returns a result when it is above 0.
     */
    private int totalPayment = 0;
    private UpdatePayCost updatePayCost;
    private View vertical_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme and window feature are set before setContentView so they apply to the inflated
        // layout; requesting a feature afterwards would throw.
        this.setTheme(R.style.DialogCancelableOutsideTheme);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sportido_event_slot_list);

        intializeElements();
    }

    private void intializeElements() {
        progress = findViewById(R.id.progressBarSlot);

        proceed_txt = findViewById(R.id.proceed_txt);
        payAmount_txt = findViewById(R.id.pay_txt);
        head_txt = findViewById(R.id.head_txt);
        vertical_view = findViewById(R.id.vertical_view);

        mRecyclerViewSlotList = findViewById(R.id.slot_recyclerView);
        mRecyclerViewSlotList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));


        try {
            // Read as a Serializable extra; a failed read or cast is only printed, leaving
            // event_model null.
            event_model = (EventModel) getIntent().getSerializableExtra("EventModel");
        } catch (Exception e) {
            e.printStackTrace();
        }

        proceed_txt.setOnClickListener(this);

        pref = new UserPreferences(getApplicationContext());

        // Held in a field so the adapter receives this activity as its cost callback.
        updatePayCost = this;

        getMyEventList();


    }

    public void getMyEventList() {

        post_url_myfriendList = "https://engine.events-app.example/sportido/event/rates";

        // booking_date is the date part of the event's start time.
        post_value = "event_id=" + event_model.getEvent_id() + "&booking_date=" + Utilities.getOnlyDateFromDate(event_model.getEvent_start());

        Log.d(TAG, post_url_myfriendList);
        Log.d(TAG, post_value);
        new playerList().executeOnExecutor(ConcurrentExecutor.getExecutor());

    }

    // Loads the bookable slots and their rates for the event
    public class playerList extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain client = new WSMain();
                myfriendListJson = client.getJsonObjectViaPostCall(post_value, post_url_myfriendList);
            } catch (Exception e) {
                Log.e(TAG, "Slot rates request failed", e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Hidden before parsing so the bar disappears on every outcome.
            progress.setVisibility(View.GONE);

            try {
                // A null response means the request failed or threw; the user gets a toast and the
                // list stays empty.
                if (myfriendListJson == null) {
                    Utilities.showToast(getApplicationContext(), "Unable to load slots. Please try again.");
                    return;
                }

                String status = myfriendListJson.getString("success");
                // A non-success status leaves the screen empty apart from the hidden progress bar.
                if (status.equalsIgnoreCase("1")) {

                    JSONArray playerJsonArray = myfriendListJson.getJSONArray("data");

                    // Each field is read with getString, so a missing key throws and skips
                    // fillAllAdapter, leaving the slots parsed so far unshown.
                    for (int i = 0; i < playerJsonArray.length(); i++) {
                        SportidoEventSlotModel model = new SportidoEventSlotModel();
                        model.setSlot_name(playerJsonArray.getJSONObject(i).getString("slot_name"));
                        model.setCapacity(playerJsonArray.getJSONObject(i).getString("capacity"));
                        model.setCost(playerJsonArray.getJSONObject(i).getString("cost"));
                        model.setExtraInfo(playerJsonArray.getJSONObject(i).getString("extra"));
                        // Counts start at 0, so the total stays 0 until a slot count is changed in
                        // the adapter.
                        model.setPerson_count(0);
                        slotList.add(model);
                    }

                    fillAllAdapter();
                }
            } catch (Exception e) {
                e.getMessage();
            }


        }

    }

    private void fillAllAdapter() {
        if (slotList.size() > 0) {
            adapter = new SportidoSlotAdapter(SportidoEventSlotListActivity.this, slotList, updatePayCost);
            mRecyclerViewSlotList.setAdapter(adapter);

            if (slotList.size() == 1)
                head_txt.setText("Select Slot");
            else
                head_txt.setText("Select Slots");
        }
    }

    @Override
    public void updateEventPayCost(int eventFees) {
        // For a positive total the amount and its divider are shown; for example, 450 gives
        // "Total", the currency string and 450. Zero or less hides both.
        totalPayment = eventFees;
        if (totalPayment > 0) {
            payAmount_txt.setVisibility(View.VISIBLE);
            vertical_view.setVisibility(View.VISIBLE);
            payAmount_txt.setText("Total " + getString(R.string.rs) + totalPayment);
        } else {
            payAmount_txt.setVisibility(View.GONE);
            vertical_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (proceed_txt.getId() == view.getId()) {
            if (totalPayment > 0) {
                selectedSlotList.clear();
                StringBuilder slotName = new StringBuilder();
                // Counts are read from the adapter's list, and selectedSlotList is rebuilt on each
                // press. slotName gets " . " plus each chosen name, so slots A and B give " . A .
                // B" in the analytics label.
                for (SportidoEventSlotModel slotModel : adapter.getAllSlots()) {
                    if (slotModel.getPerson_count() > 0) {
                        selectedSlotList.add(slotModel);
                        slotName.append(" . ").append(slotModel.getSlot_name());
                    }
                }
                setResult();
                // finish has already been called inside setResult, but the activity stays usable
                // for the rest of this handler.
                AddAnalytics.addFireBaseAppsFlyerEvent(this, "Clicked_eventslot_proceed", "Sportidoevent ID:" + event_model.getEvent_id() + ", Slot name:" + slotName);

            } else {
                Utilities.showToast(getApplicationContext(), "Please set at least one player to proceed.");
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Back also returns result code 1 instead of a cancel, with Result 0 and no amount or
        // slots.
        Intent intent = new Intent();
        intent.putExtra("Result", 0);
        setResult(1, intent);
        finish();
    }

    /**
     * No-argument helper that calls Activity.setResult(int, Intent); the amount is sent as a
     * string and the slot list as a Serializable extra.
     */
    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra("Result", -1);
        intent.putExtra("PaymentAmount", String.valueOf(totalPayment));
        intent.putExtra("SportidoSlotList", selectedSlotList);
        setResult(1, intent);
        finish();
    }
}
