/*
 * Lets the user choose between an experience post and a game event. Each choice has a layout row
 * and an image button that lead to the same screen. A choice or a back press finishes this
 * activity with the push-down transition, so it is not left behind the chosen screen.
 */
package com.ss.sportido.activity.exploreFeed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.CreateEventActivity;
import com.ss.sportido.utilities.Utilities;

public class ChoosePostType extends Activity implements View.OnClickListener {

    private LinearLayout experience_ll, game_ll;
    private ImageButton experience_img, game_img;

    /**
     * The title bar is removed before setContentView. Views are looked up before listeners are
     * attached because addListener reads the fields that initElements fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_choose_post_type);
        Utilities.ChangeStatusBar(this);
        initElements();
        addListener();
    }


    private void initElements() {
        experience_ll = (LinearLayout) findViewById(R.id.experience_ll);
        game_ll = (LinearLayout) findViewById(R.id.game_ll);
        game_img = (ImageButton) findViewById(R.id.game_image);
        experience_img = (ImageButton) findViewById(R.id.experience_image);
    }

    private void addListener() {
        experience_ll.setOnClickListener(this);
        game_ll.setOnClickListener(this);
        experience_img.setOnClickListener(this);
        game_img.setOnClickListener(this);
    }

    /**
     * Matches the clicked view by id. The experience row or image opens CreatePostActivity, while
     * the game row or image opens CreateEventActivity with Type "EventCreate"; in both cases
     * finish runs before the transition is overridden.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == experience_ll.getId() || v.getId() == experience_img.getId()) {
            Intent it = new Intent(getApplicationContext(), CreatePostActivity.class);
            startActivity(it);
            finish();
            overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
        } else if (v.getId() == game_ll.getId() || v.getId() == game_img.getId()) {
            Intent it = new Intent(getApplicationContext(), CreateEventActivity.class);
            it.putExtra("Type", "EventCreate");
            startActivity(it);
            finish();
            overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
    }
}
