/*
 * Offers a choice between broadcasting for players and booking a place. Each choice starts the
 * matching screen, logs an analytics event and closes this menu.
 */
package com.ss.sportido.activity.addEvent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.booking.BookPageActivity;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.Utilities;

public class LookingForActivity extends Activity implements View.OnClickListener {


    private RelativeLayout other_player_rl, both_rl, book_rl;
    private ImageView close_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_looking_for);
        Utilities.ChangeStatusBar(LookingForActivity.this);
        initElements();
    }

    private void initElements() {
        other_player_rl = (RelativeLayout) findViewById(R.id.other_player_rl);
        other_player_rl.setOnClickListener(this);
        close_img = (ImageView) findViewById(R.id.close_img);
        both_rl = (RelativeLayout) findViewById(R.id.both_rl);
        book_rl = (RelativeLayout) findViewById(R.id.book_rl);
        book_rl.setOnClickListener(this);
        close_img.setOnClickListener(this);
        both_rl.setOnClickListener(this);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Both player options take the same path. The first sport in mysportList becomes the
        // broadcast sport; with an empty list the user picks a sport instead.
        if (v.getId() == other_player_rl.getId() || v.getId() == both_rl.getId()) {

            if (DataConstants.mysportList.size() > 0) {

                // Example: with the list [Football, Tennis], FindPlayerActivity opens for
                // Football.
                callBroadcast(DataConstants.mysportList.get(0));

            } else {
                Intent intent = new Intent(getApplicationContext(), SelectEventSportActivity.class);
                startActivity(intent);

            }
            finish();
            // finish() only schedules the close, so this analytics call still runs.
            AddAnalytics.addFireBaseAppsFlyerEvent(LookingForActivity.this, "Clicked_needplayer_broadcast", "");
        } else if (v.getId() == book_rl.getId()) {

            startActivity(new Intent(getApplicationContext(), BookPageActivity.class));
            finish();
            AddAnalytics.addFireBaseAppsFlyerEvent(LookingForActivity.this, "Clicked_needplace_broadcast", "");
        } else if (v.getId() == close_img.getId()) {
            finish();
        }
    }

    /**
     * Uses the "Sport_model" key that FindPlayerActivity reads at start-up. It is started without
     * a request code, so no result returns here.
     */
    private void callBroadcast(SportModel model) {
        Intent intent = new Intent(getApplicationContext(), FindPlayerActivity.class);
        intent.putExtra("Sport_model", model);
        startActivity(intent);

    }

    /**
     * Closes with RESULT_OK and an empty intent.
     */
    private void setResult() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }


}
