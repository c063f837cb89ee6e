/*
 * Static screen that only inflates its layout. The title bar is removed with requestWindowFeature,
 * which must be called before setContentView, or the window refuses it.
 */
package com.ss.sportido.activity.playersFeed;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.ss.sportido.R;

public class HowPlayerConnectedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //Remove title bar
        setContentView(R.layout.activity_how_player_connected);
    }
}
