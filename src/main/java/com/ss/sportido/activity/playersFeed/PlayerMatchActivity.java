/*
 * Shows the screen that follows a mutual match between two players. On creation it reads the
 * matched UserModel from the "Player_match" extra, loads that player's picture into the second
 * image and builds the congratulation text around their name. It also logs a page-view event. The
 * matched player is kept in a field so the chat tap can open a chat sign-up screen with a
 * prefilled greeting. The back button closes the screen.
 */
package com.ss.sportido.activity.playersFeed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.CreateEventActivity;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.Utilities;

import java.util.HashMap;

public class PlayerMatchActivity extends AppCompatActivity implements View.OnClickListener{
    private RoundImage player1_img, player2_img;
    private LinearLayout createEventLl,cancelLl,chatLl;
    private ImageButton backBtn;
    private UserModel player2;
    private TextView gameTxt;
    private UserPreferences pref;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_player_match);
        Utilities.ChangeStatusBarHome(this);
        // Views are bound only after setContentView, because findViewById needs the inflated
        // layout.
        intializeElements();
    }

    private void intializeElements() {
        player1_img=findViewById(R.id.player1);
        player1_img.setOnClickListener(this);
        player2_img=findViewById(R.id.player2);
        player2_img.setOnClickListener(this);
        backBtn=findViewById(R.id.backBtn);
        backBtn.setOnClickListener(this);
        gameTxt = findViewById(R.id.match_player_tv);
        chatLl = findViewById(R.id.chat_ll);
        chatLl.setOnClickListener(this);
        pref = new UserPreferences(getApplicationContext());
        Intent data=getIntent();
        // player2 is set only here. If the "Player_match" extra is absent it stays null, and the
        // following calls on it throw.
        if(data!=null){
            player2 = (UserModel) data.getSerializableExtra("Player_match");
            Picasso.get().load(ImageUrl.getProfilePic(player2.getFb_id(),player2.getDp_image())).fit().into(player2_img);
            // The player's name is passed as the middle piece between the two fixed strings to
            // form one sentence.
            gameTxt.setText(Utilities.getCenterBoldSpannedText(this,
                    "Congratulations! You and ",
                    player2.getName(), " are now Sportido Buddies :)"));
            // The event carries the matched player's id under "Player_Id".
            AddAnalytics.addFireBaseAppsFlyerEvent(this,"View_matchpage", new HashMap<String, Object>() {{
                put("Player_Id",player2.getUser_id());
            }});
        }
    }

    @Override
    public void onClick(View v) {
        // Each case is dispatched by the id of the tapped view.
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.createEventLl:
                Intent intent = new Intent(PlayerMatchActivity.this, CreateEventActivity.class);
                intent.putExtra("Type", "EventCreate");
                // Request code 902 tags the result of the event form started here.
                this.startActivityForResult(intent, 902);
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                AddAnalytics.addFireBaseAppsFlyerEvent(this,"Clicked_eventform_matchpage", "");
                break;
            case R.id.invite_friends:
                finish();
                break;
            case R.id.chat_ll:
                // The greeting puts the matched player's name after "Hey " and before the fixed
                // introduction text.
                sendMessage(this,player2,"Hey " + player2.getName() + ", Sportido has introduced you to me");
                AddAnalytics.addFireBaseAppsFlyerEvent(this,"Clicked_message_matchpage", new HashMap<String, Object>() {{
                    put("Player_Id",player2.getUser_id());
                }});
                break;
        }
    }

    /**
     * The chat screen receives three extras: the action type "SentMessage", the player to message,
     * and the prefilled text.
     */
    private void sendMessage(Context context, UserModel model, String message){
        Intent intent = new Intent(context, FireChatSignUpActivity.class);
        intent.putExtra("Type","SentMessage");
        intent.putExtra("ChatUserModel",model);
        intent.putExtra("Message",message);
        context.startActivity(intent);
    }
}
