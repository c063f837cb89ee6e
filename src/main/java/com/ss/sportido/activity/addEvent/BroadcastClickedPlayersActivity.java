/*
 * Reads the broadcast model from the intent and writes a header from its count and sport name. It
 * fills a vertical list from the model's player list through BroadcastClickedPlayerAdapter, and
 * the close image acts as back.
 */
package com.ss.sportido.activity.addEvent;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.adapters.BroadcastClickedPlayerAdapter;
import com.ss.sportido.models.FeedBroadcastClickedModel;
import com.ss.sportido.utilities.Utilities;

/**
 * Lists every player of the feed's broadcast widget, handed over whole as
 * "BroadcastClickedPlayers". Each row opens a chat with that player.
 */
public class BroadcastClickedPlayersActivity extends Activity implements View.OnClickListener {

    private ImageView closeImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_broadcast_clicked_players);
        Utilities.ChangeStatusBar(this);

        closeImg = findViewById(R.id.close_img);
        closeImg.setOnClickListener(this);
        TextView headTxt = findViewById(R.id.head_txt);
        RecyclerView playersRecyclerView = findViewById(R.id.players_recyclerView);
        playersRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Without this extra the list gets no adapter and stays empty, and the header keeps
        // whatever text the layout gives it.
        FeedBroadcastClickedModel broadcast = (FeedBroadcastClickedModel) getIntent().getSerializableExtra("BroadcastClickedPlayers");
        if (broadcast != null) {
            // Both values go through %s, so a count of 12 and sport Football read "12 players
            // looking for Football"; a null value prints "null".
            headTxt.setText(String.format("%s players looking for %s", broadcast.getTotalClickedCount(), broadcast.getSportName()));
            playersRecyclerView.setAdapter(new BroadcastClickedPlayerAdapter(this, broadcast.getClickedPlayersList()));
        }
    }

    @Override
    public void onClick(View view) {
        // closeImg is the only view wired to this listener, so the reference check matches just
        // the close button.
        if (view == closeImg) {
            onBackPressed();
        }
    }
}
