/*
 * Shows a read-only list of events handed over in the launching intent, under a title taken from
 * the same intent and shown in the centered custom action bar. onCreate centers the action bar
 * first, then intializeElements reads the extras and sets up the list, and fillAllAdapter binds
 * the rows. The toolbar home arrow and the back key both close the screen with the same slide
 * animation.
 */
package com.ss.sportido.activity.playersFeed;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.eventsFeed.RecyclerItemClickListener;
import com.ss.sportido.adapters.CommonEventListAdapter;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.utilities.CenterActionBarAppCompat;

import java.util.ArrayList;

public class CommonEventListActivity extends AppCompatActivity {

    private RecyclerView mRecyclerViewEvent;
    private CommonEventListAdapter adapter;
    private ArrayList<EventModel> eventModelArrayList;
    private ActionBar actionBar;
    private String Title = "All Events";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_event_list);

        actionBar = getSupportActionBar();
        // Must run before intializeElements, which looks up the title view inside the action bar's
        // custom view.
        CenterActionBarAppCompat.setActionBarInCenter(this,actionBar);
        setFinishOnTouchOutside(false);
        intializeElements();
        fillAllAdapter();
    }

    private void intializeElements() {

        mRecyclerViewEvent = findViewById(R.id.events_recyclerView);
        mRecyclerViewEvent.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        Intent intent = getIntent();
        // The caller must put a serializable ArrayList of EventModel under "events_list";
        // fillAllAdapter calls size() on it.
        eventModelArrayList = (ArrayList<EventModel>) intent.getSerializableExtra("events_list");
        try {
            Title = intent.getStringExtra("Title");
        }catch (Exception e){
            e.printStackTrace();
        }

        ((TextView)actionBar.getCustomView().findViewById(R.id.title)).setText(Title);

        mRecyclerViewEvent.addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        EventModel eventModel = eventModelArrayList.get(position);
                    }
                })
        );
    }

    private void fillAllAdapter() {

        // An empty list leaves the RecyclerView with no adapter at all, so the screen shows no
        // rows.
        if (eventModelArrayList.size() > 0) {
            adapter = new CommonEventListAdapter(getApplicationContext(), eventModelArrayList);
            mRecyclerViewEvent.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow takes the same path as the back key, exit animation included.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super.onBackPressed so this screen slides out to the right while the
        // previous one slides in from the left.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
