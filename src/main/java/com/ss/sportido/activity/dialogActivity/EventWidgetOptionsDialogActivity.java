/*
 * Offers choices for a sport passed in as the "Sport_model" extra. Two rows open
 * CreateEventActivity with that sport, one row opens ServiceSlotListActivity for its subtype, and
 * a close icon just dismisses the dialog. Each launching choice logs an analytics event keyed by
 * the sport id and then finishes, so the options dialog is not left behind the screen it opened.
 */
package com.ss.sportido.activity.dialogActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.CreateEventActivity;
import com.ss.sportido.activity.servicesFeed.booking.SubTypeModel;
import com.ss.sportido.activity.servicesFeed.serviceSlot.ServiceSlotListActivity;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.AddAnalytics;

import java.util.HashMap;

/**
 * <h>EventWidgetOptionsDialogActivity</h>
 * <p>
 * Activity helping user to perform operation on interface events.
 * </p>
 **/

public class EventWidgetOptionsDialogActivity extends Activity implements View.OnClickListener {
    private RelativeLayout other_player_rl, both_rl, book_rl;
    private ImageView close_img;
    /**
     * Read once in initElements and reused by every click. The launching clicks dereference it, so
     * the caller must supply the extra.
     */
    private SportModel sportModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_widget_option_dialog);
        initElements();
    }

    // initialise all the controls
    private void initElements() {
        other_player_rl = (RelativeLayout) findViewById(R.id.other_player_rl);
        other_player_rl.setOnClickListener(this);
        close_img = (ImageView) findViewById(R.id.close_img);
        both_rl = (RelativeLayout) findViewById(R.id.both_rl);
        book_rl = (RelativeLayout) findViewById(R.id.book_rl);
        book_rl.setOnClickListener(this);
        close_img.setOnClickListener(this);
        both_rl.setOnClickListener(this);

        try {
            // If the extra holds another type, the ClassCastException is caught and sportModel
            // stays null.
            sportModel = (SportModel) getIntent().getSerializableExtra("Sport_model");
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // method to perform task over on click event
    @Override
    public void onClick(View view) {
        Intent intent;
        // Both rows take the same path to event creation and log the same event name.
        if(view.getId() == other_player_rl.getId()||view.getId() == both_rl.getId()) {
            intent = new Intent(getApplicationContext(),CreateEventActivity.class);
            intent.putExtra("Sport_model",sportModel);
            startActivity(intent);

            // Logged after startActivity. The map is built in an anonymous HashMap initializer
            // holding only the sport id.
            AddAnalytics.addFireBaseAppsFlyerEvent(getApplicationContext(), "Clicked_sportwidget_needplayer", new HashMap<String, Object>() {{
                put("Sport_Id", sportModel.getSport_id());
            }});

            finish();
        } else if(view.getId() == book_rl.getId()) {
            intent = new Intent(this, ServiceSlotListActivity.class);
            // Only the sport's subtype is passed to the slot list, and the analytics event below
            // records it next to the id.
            intent.putExtra("SUBTYPE_MODEL",new SubTypeModel(sportModel.getSportSubtype(),null));
            startActivity(intent);
            AddAnalytics.addFireBaseAppsFlyerEvent(getApplicationContext(), "Clicked_sportwidget_needplace", new HashMap<String, Object>() {{
                put("Sport_Id", sportModel.getSport_id());
                put("Subtype", sportModel.getSportSubtype());
            }});
            finish();
        } else if(view.getId() == close_img.getId()) {
            finish();
        }
    }
}
