/*
 * Holds the views of one player card in the home feed and turns taps on it into actions for the
 * UserModel at the same adapter position in the shared feed list. The constructor looks up the
 * child views and registers the holder as click listener on the photo, the similar-profiles text
 * and the chat area. onClick then either starts the profile screen, asks the hosting
 * HomeFeedFragment to show suggestions, or hands a greeting to sendMessage, logging an analytics
 * event in each case. The inner task posts a challenge interaction on a background thread and
 * reads the success flag back on the UI thread.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ss.sportido.R;
import com.ss.sportido.activity.exploreFeed.HomeFeedFragment;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.adapters.HomeFeedAdapter;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class FeedWidgetPlayerViewHolder extends HomeFeedsViewHolders implements View.OnClickListener{

    /**
     * Taken from the tapped view in onClick and reused by sendMessage to build its intent.
     */
    private Context context;

    public TextView widgetTitle;
    public ImageView profile_image;
    public TextView playerName_tv;
    public TextView player_sport_tv;
    public TextView similar_tv;
    public TextView distance_tv;
    public TableLayout friendsTbl;
    public RelativeLayout friends_rl;
    public TableLayout sportsTbl;
    public RelativeLayout sports_rl;
    public RelativeLayout distance_rl;
    public RelativeLayout chat_rl;
    public TextView degree_txt;
    public TextView widgetHead_text;
    public TextView sports_count_tv;
    private HomeFeedAdapter adapter;
    /**
     * Shared with the adapter by reference; onClick casts the item at this holder's position to
     * UserModel, so every position bound to this holder must hold a UserModel.
     */
    private ArrayList<Object> feedList;
    private static final String TAG = "PlayersWidget";
    /**
     * Cast to HomeFeedFragment when the similar-profiles text is tapped, so it must be that
     * fragment type.
     */
    private Fragment mFragment;
    private String ChallengeTop="1";
    /**
     * Created anew on each click; the inner interaction task reads the current user's id from it.
     */
    private UserPreferences pref;



    /**
     * Binds child views by id and wires three tap targets to this holder; the feed list is kept by
     * reference, so changes the adapter makes to it are seen on the next click.
     */
    public FeedWidgetPlayerViewHolder(Fragment fragment, HomeFeedAdapter adapter, final View view, ArrayList<Object> feedList) {
        super(view);

        widgetTitle = view.findViewById(R.id.widgetTitle);
        playerName_tv=view.findViewById(R.id.player_name);
        distance_tv=view.findViewById(R.id.player_distance);
        similar_tv=view.findViewById(R.id.similar_profile_tv);
        player_sport_tv=view.findViewById(R.id.player_sport_text);
        degree_txt=view.findViewById(R.id.degree_txt);
        widgetHead_text=view.findViewById(R.id.widget_head_text);
        profile_image=view.findViewById(R.id.player_image);
        friendsTbl=view.findViewById(R.id.common_friends);
        sportsTbl=view.findViewById(R.id.common_sports);
        sports_count_tv=view.findViewById(R.id.common_sports_count);
        friends_rl=view.findViewById(R.id.friends_rl);
        distance_rl=view.findViewById(R.id.distance_rl);
        sports_rl=view.findViewById(R.id.sports_rl);
        chat_rl=view.findViewById(R.id.chat_btn_rl);

        this.adapter = adapter;
        this.feedList = feedList;
        this.mFragment = fragment;
        profile_image.setOnClickListener(this);
        similar_tv.setOnClickListener(this);
        chat_rl.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Context and preferences are refreshed from the tapped view on every click rather than
        // kept from construction.
        context=v.getContext();
        pref=new UserPreferences(context);
        int position = getAdapterPosition();
        // getAdapterPosition returns a negative value while the holder is being removed or not yet
        // laid out, so the tap is dropped instead of indexing the list with it.
        if (position < 0) return;
        final UserModel userModel = (UserModel) feedList.get(position);



        // A null entry at this position makes the tap do nothing.
        if (userModel!=null)
        {
            if (v.getId()==profile_image.getId())
            {
                Intent intent = new Intent(context, PlayersProfile.class);
                // NEW_TASK lets the activity start from a context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Player_id",userModel.getUser_id());
                context.startActivity(intent);

                // The anonymous HashMap subclass with an instance initializer builds the one-entry
                // event payload holding the tapped player's id.
                AddAnalytics.addFireBaseAppsFlyerEvent(context,"Clicked_playerwidget_profile",new HashMap<String, Object>()
                {{
                    put("Player_Id",userModel.getUser_id());
                }});

            }
            else if (v.getId()==similar_tv.getId())
            {
                ((HomeFeedFragment) mFragment).openPlayerSuggestions();

                // Unlike the other two taps, this event carries no Player_Id.
                AddAnalytics.addFireBaseAppsFlyerEvent(context,"Clicked_playerwidget_viewsimilar","");

            }
            else if (v.getId()==chat_rl.getId())
            {
                // The greeting is built from the tapped player's name, e.g. the name "P1" gives
                // "Hey P1, " followed by the fixed introduction text.
                sendMessage(context,userModel,"Hey " +userModel.getName()+", Sportido has introduced you to me");

                AddAnalytics.addFireBaseAppsFlyerEvent(context,"Clicked_playerwidget_sayhi",new HashMap<String, Object>()
                {{
                    put("Player_Id",userModel.getUser_id());
                }});

            }

        }

    }
    /**
     * Posts a challenge between the signed-in player and the given user; the constructor fills URL
     * and body only when swipeType is 3, otherwise both stay null when doInBackground runs. It
     * reads pref, which only onClick assigns, so it must be created after a click on this holder.
     */
    public class playerInteractionAsync extends AsyncTask<String, Void, Void> {

        JSONObject interactionResult;
        String interactionUrl;
        String interactionValues;
        UserModel swipePlayer;

        public playerInteractionAsync(int swipeType, String challenge, UserModel user) {
            this.swipePlayer = user;
            if (swipeType == 3) {
                interactionUrl = "https://api.backend.example/player/challenge";
                // Form-encoded body, e.g. user 5, suggestion 9 and challenge "1" give
                // player_id=5&suggestion_id=9&challenge=1.
                interactionValues = "player_id=" + pref.getUserId() + "" +
                        "&suggestion_id=" + user.getUser_id() +
                        "&challenge=" + challenge;

                Log.d(TAG, "Play now : " + "\n" + interactionUrl + "\n" + interactionValues);

            }

        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain mService = new WSMain();
                // Runs off the UI thread; the reply is kept in a field for onPostExecute, and any
                // exception leaves it null.
                interactionResult = mService.getJsonObjectViaPostCall(interactionValues, interactionUrl);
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
                    // A reply without a success key makes getString throw JSONException, which the
                    // catch below absorbs, so only a "1" reply is logged.
                    if (interactionResult.getString("success").equalsIgnoreCase("1")) {

                        Log.d(TAG, String.valueOf(interactionResult));
                    }


                }
            } catch (Exception e) {
                e.getMessage();

            }

        }
    }
    /**
     * Starts the chat sign-up screen with type SentMessage, the target user and the prepared text;
     * the intent is built with the context field but started from mContext, and onClick supplies
     * both from the same tapped view.
     */
    private void sendMessage(Context mContext, UserModel user,String msg) {


        Intent chatIntent = new Intent(context, FireChatSignUpActivity.class);
        chatIntent.putExtra("Type", "SentMessage");
        chatIntent.putExtra("ChatUserModel", user);
        chatIntent.putExtra("Message",msg);
        mContext.startActivity(chatIntent);

    }



}
