/*
 * Binds one card of a player-suggestion widget and handles taps on it. The constructor finds the
 * card's views, keeps the fragment and the feed list, and makes this holder the click listener for
 * the profile picture and the chat button. onClick looks up the tapped player by adapter position,
 * then opens that player's profile or the chat sign-up screen with an invite message, logging an
 * analytics event either way. The context and preferences fields are set only by onClick, and both
 * sendMessage and the nested challenge task read them, so a click must come first.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class WidgetPlayerSuggestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Log tag used by the challenge task.
     */
    private static final String TAG = "PlayersWidget";
    /**
     * The list handed in by the caller, indexed by adapter position, so it must stay in step with
     * the adapter's data.
     */
    private ArrayList<UserModel> feedList;
    private Fragment mFragment;
    /**
     * Set on each click from the tapped view; sendMessage builds its intent from this field.
     */
    private Context context;
    private String ChallengeTop = "1";
    /**
     * Created on each click; the nested task reads it for the user's own id.
     */
    private UserPreferences pref;
    public RelativeLayout rl_player_card, rl_player_broadcast, friends_rl, distance_rl, chat_rl;
    public LinearLayout sports_rl, player_sport_rl;

    public TextView playerName_tv, distance_tv, player_sport_tv, degree_txt, sports_count_tv, go_btn_tv;
    public ImageView leftSportImage, profile_image, img_skill;
    public TableLayout friendsTbl;
    public AVLoadingIndicatorView blinkView;
    public TextView widgetTitle;

    public WidgetPlayerSuggestionViewHolder(Fragment fragment, View itemView, ArrayList<UserModel> feedList) {
        super(itemView);
        rl_player_card = itemView.findViewById(R.id.rl_player_card);
        rl_player_broadcast = itemView.findViewById(R.id.rl_player_broadcast);
        playerName_tv = itemView.findViewById(R.id.player_name);
        distance_tv = itemView.findViewById(R.id.player_distance);
        player_sport_tv = itemView.findViewById(R.id.player_sport_text);
        degree_txt = itemView.findViewById(R.id.degree_txt);
        leftSportImage = itemView.findViewById(R.id.sport_text_image);
        profile_image = itemView.findViewById(R.id.player_image);
        friendsTbl = itemView.findViewById(R.id.common_friends);
        sports_count_tv = itemView.findViewById(R.id.tv_skill);
        blinkView = itemView.findViewById(R.id.blink_icon);
        friends_rl = itemView.findViewById(R.id.friends_rl);
        distance_rl = itemView.findViewById(R.id.distance_rl);
        sports_rl = itemView.findViewById(R.id.ll_skill);
        player_sport_rl = itemView.findViewById(R.id.player_sport_rl);
        img_skill = itemView.findViewById(R.id.img_skill);
        chat_rl = itemView.findViewById(R.id.chat_btn_rl);
        go_btn_tv = itemView.findViewById(R.id.go_btn_tv);

        this.feedList = feedList;
        this.mFragment = fragment;

        // Only these two views send taps to onClick; the other views get no listener here.
        profile_image.setOnClickListener(this);
        chat_rl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        context = v.getContext();
        pref = new UserPreferences(context);

        // NO_POSITION (-1) is returned while the item is being removed or laid out again;
        // returning avoids calling get(-1).
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        UserModel player = feedList.get(position);
        // A null entry in the list makes the tap do nothing.
        if (player != null) {
            if (v.getId() == profile_image.getId()) {
                Intent intent = new Intent(context, PlayersProfile.class);
                // NEW_TASK lets startActivity succeed even when the view's context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Player_id", player.getUser_id());
                context.startActivity(intent);

                // Double-brace initialisation builds an anonymous HashMap holding the tapped
                // player's id as the event property.
                AddAnalytics.addFireBaseAppsFlyerEvent(context, "Clicked_playerwidget_profile", new HashMap<String, Object>() {{
                    put("Player_Id", player.getUser_id());
                }});
            } else if (v.getId() == chat_rl.getId()) {
                // The invite greets the player by the name stored in the model and is passed to
                // the chat screen as the first message.
                String inviteMessage = "Hey " + player.getName() + ", Sportido has introduced you to me";
                sendMessage(context, player, inviteMessage);
                AddAnalytics.addFireBaseAppsFlyerEvent(context, "Clicked_playerwidget_connect", new HashMap<String, Object>() {{
                    put("Player_Id", player.getUser_id());
                }});
            }
        }
    }

    /**
     * Starts the chat sign-up screen in "SentMessage" mode, with the player model and the message
     * as extras.
     */
    private void sendMessage(Context context, UserModel player, String inviteMessage) {
        Intent openChatScreen = new Intent(this.context, FireChatSignUpActivity.class);
        openChatScreen.putExtra("Type", "SentMessage");
        openChatScreen.putExtra("ChatUserModel", player);
        openChatScreen.putExtra("Message", inviteMessage);
        context.startActivity(openChatScreen);
    }

    /**
     * Inner (non-static) class, so it reads the holder's pref field, which stays null until
     * onClick has run on this holder.
     */
    public class playerInteractionAsync extends AsyncTask<String, Void, Void> {
        UserModel swipePlayer;
        String interactionValues, interactionUrl;
        JSONObject interactionResult;

        /**
         * Only position 3 sets the URL and the body. For any other position both stay null, and
         * the request fails inside doInBackground's catch.
         */
        public playerInteractionAsync(int position, String newType, UserModel match) {
            swipePlayer = match;

            if (position == 3) {
                interactionUrl = "http://engine.backend.example/player/challenge";
                // Form-encoded body, for example player_id=<own id>&suggestion_id=<suggested
                // id>&challenge=<newType>.
                interactionValues = "player_id=" + pref.getUserId() + "&suggestion_id=" + match.getUser_id() + "&challenge=" + newType;
                Log.d(TAG, "Play now : \n" + interactionUrl + "\n" + interactionValues);
            }

        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                interactionResult = new WSMain().getJsonObjectViaPostCall(interactionValues, interactionUrl);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (interactionResult != null) {
                    if (interactionResult.getString("success").equalsIgnoreCase("1")) {
                        Log.d(TAG, String.valueOf(interactionResult));
                    }

                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }
}
