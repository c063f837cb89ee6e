/*
 * Shows the participants of an event as a list, with an empty-state message when there are none.
 * The participant list, the host id and a relation value all arrive as intent extras. onCreate
 * sets up the views first, then reads the extras and calls fillAllAdapter. fillAllAdapter either
 * attaches an EventMembersAdapter or swaps the list for the blank text.
 */
package com.ss.sportido.activity.eventsFeed.PaidEvent;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

public class EventMembersActivity extends AppCompatActivity implements View.OnClickListener {

    private static String TAG = EventMembersActivity.class.getName();

    private Context mContext;
    private ImageView img_close;
    private TextView tv_head,blankText;
    private RecyclerView mRecyclerViewEventRequest;
    private EventMembersAdapter adapter;
    private ArrayList<UserModel> userModels = new ArrayList<>();
    private UserPreferences pref;
    private String hostId, relation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_event_invite);
        mContext = this;
        Utilities.ChangeStatusBar(this);
        pref = new UserPreferences(mContext);

        // initElements has to run before fillAllAdapter, because fillAllAdapter uses the
        // RecyclerView and blank text that are looked up here.
        initElements();
        if(getIntent() != null){
            // The participants arrive serialized under "Players Going". The host id and relation
            // are handed to the adapter, which uses them to decide which rows show the admin badge
            // and which show answers.
            userModels = (ArrayList<UserModel>) getIntent().getSerializableExtra("Players Going");
            hostId = getIntent().getStringExtra("HOST");
            relation = getIntent().getStringExtra("RELATION");
            fillAllAdapter();
        }
    }

    private void initElements() {
        blankText = (TextView) findViewById(R.id.blankText);
        tv_head = (TextView) findViewById(R.id.tv_head);
        tv_head.setText("Participants");
        img_close = (ImageView) findViewById(R.id.back_img_btn);
        img_close.setOnClickListener(this);
        mRecyclerViewEventRequest = (RecyclerView) findViewById(R.id.recyclerView_events);
        mRecyclerViewEventRequest.setLayoutManager(new LinearLayoutManager(mContext));
        // The list is shown by default, and fillAllAdapter reverses this only when there are no
        // participants.
        blankText.setVisibility(View.GONE);
        mRecyclerViewEventRequest.setVisibility(View.VISIBLE);
    }

    private void fillAllAdapter() {
        // With zero participants no adapter is attached, and the blank text takes the list's
        // place.
        if (userModels.size() > 0) {
            adapter = new EventMembersAdapter(mContext, userModels, hostId, relation);
            mRecyclerViewEventRequest.setAdapter(adapter);
            adapter.notifyDataSetChanged();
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
        // Only the back image registers this listener, so a click on it closes the screen.
        if(v.getId() == img_close.getId()){
            finish();
        }
    }
}
