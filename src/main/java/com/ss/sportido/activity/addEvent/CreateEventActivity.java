package com.ss.sportido.activity.addEvent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Entry point of game creation. With a "Sport_model" extra it opens the game form
 * (SelectEventTimeActivity); without one it opens the sport list (SelectEventSportActivity), which
 * routes on "Type" and comes back here with the chosen sport. Every extra ("Type", "Players
 * Invited", "OBJECT_CHAT_WITH", ...) is passed on unchanged. When the flow ends with RESULT_OK this
 * screen finishes with RESULT_OK too, so callers waiting on 902 refresh their lists.
 */
public class CreateEventActivity extends Activity {

    private static final int CREATE_EVENT_FLOW = 902;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(this, getIntent().getSerializableExtra("Sport_model") != null
                    ? SelectEventTimeActivity.class : SelectEventSportActivity.class);
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivityForResult(intent, CREATE_EVENT_FLOW);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CREATE_EVENT_FLOW) {
            setResult(resultCode == RESULT_OK ? RESULT_OK : RESULT_CANCELED);
            finish();
        }
    }
}
