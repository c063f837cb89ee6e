/*
 * Handles taps on a home-feed card showing that a player added a sport, including cheering that
 * post. A tap uses the adapter position to find the card's model in the feed list, then opens the
 * post's landing screen, opens the player's profile, or toggles the current user's cheer. A cheer
 * first shows the expected icon and count and sends the request through HomeCheerAsynTask.
 * onCheerResponse then writes the change into the model's cheer JSON, or redraws the list from the
 * unchanged model. pref and cheerModel are set by onClick, so the response path relies on an
 * earlier cheer click.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ss.sportido.R;
import com.ss.sportido.activity.exploreFeed.HomeCheerAsynTask;
import com.ss.sportido.activity.exploreFeed.HomeCheerResponse;
import com.ss.sportido.activity.exploreFeed.HomeFeedFragment;
import com.ss.sportido.activity.exploreFeed.LandingPage.FeedAddSportLandingActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.adapters.HomeFeedAdapter;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.FeedAddNewSportModel;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedAddSportsViewHolder extends HomeFeedsViewHolders  implements View.OnClickListener, HomeCheerResponse {
    public TextView player_name_tv,time_tv,distance_tv;
    public TextView sportname_tv,sportPlayers_tv;
    public ImageView provider_image;
    public RoundImage profile_image;
    public LinearLayout sportAdd_layout;
    public TextView cheer_tv, comment_tv;
    public ImageView cheer_img, comment_img;

    private Context context;
    private UserPreferences pref;
    private Animation animation_zoom_in;
    private HomeCheerAsynTask asynTask;
    private HomeFeedAdapter adapter;
    private Fragment mFragment;
    private ArrayList<Object> feedList;
    private FeedAddNewSportModel cheerModel;

    /**
     * The feed list is kept by reference, and positions from getAdapterPosition index straight
     * into it, so it must stay in step with the adapter's items. Comment and image taps cast the
     * fragment to HomeFeedFragment, so it must be one.
     */
    public FeedAddSportsViewHolder(Fragment fragment, HomeFeedAdapter adapter, View addSport_view,ArrayList<Object> feedList){
        super(addSport_view);

        player_name_tv = addSport_view.findViewById(R.id.service_name_tv);
        time_tv = addSport_view.findViewById(R.id.time_tv);
        distance_tv = addSport_view.findViewById(R.id.distance_tv);
        sportname_tv = addSport_view.findViewById(R.id.sport_name_tv);
        sportPlayers_tv = addSport_view.findViewById(R.id.sport_players_tv);
        cheer_tv = addSport_view.findViewById(R.id.feedCheerTxt);
        comment_tv = addSport_view.findViewById(R.id.feedCommentTxt);
        cheer_img = addSport_view.findViewById(R.id.feedCheerIcon);
        comment_img = addSport_view.findViewById(R.id.feedCommentIcon);
        profile_image = addSport_view.findViewById(R.id.profile_image);
        provider_image = addSport_view.findViewById(R.id.sport_imageView);
        sportAdd_layout = addSport_view.findViewById(R.id.sportAdd_ll);

        this.feedList = feedList;
        this.adapter = adapter;
        this.mFragment = fragment;

        // Every tappable child goes to the single onClick below, which tells them apart by view
        // id.
        player_name_tv.setOnClickListener(this);
        profile_image.setOnClickListener(this);
        provider_image.setOnClickListener(this);
        cheer_tv.setOnClickListener(this);
        comment_tv.setOnClickListener(this);
        cheer_img.setOnClickListener(this);
        comment_img.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        context = view.getContext();
        int position = getAdapterPosition();
        // getAdapterPosition returns -1 (NO_POSITION) while the holder is unbound or its item is
        // being removed. Indexing the list with it would throw, so the tap is ignored.
        if (position < 0) {
            return;
        }
        // The item at this position must be a FeedAddNewSportModel, or the cast throws
        // ClassCastException.
        FeedAddNewSportModel newSportModel = (FeedAddNewSportModel) feedList.get(position);
        // pref is created here and read later by isExist and updateCheerPlayer when the cheer
        // reply arrives.
        pref = new UserPreferences(context);
        animation_zoom_in = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
        // The comment text, the comment icon and the sport image all open the post's landing
        // screen. The screen gets the model and the position, passed as a string under the key
        // "postion_id".
        if (comment_tv.getId() == view.getId() || provider_image.getId() == view.getId() ||
                comment_img.getId() == view.getId()){
            comment_tv.startAnimation(animation_zoom_in);
            Intent intent = new Intent(context,FeedAddSportLandingActivity.class);
            intent.putExtra("postion_id",String.valueOf(getAdapterPosition()));
            intent.putExtra("NewSportsFeed", newSportModel);
            ((HomeFeedFragment)mFragment).startEventLandingActivity(intent,703);
        } else  if (view.getId() == profile_image.getId() || view.getId() == (player_name_tv.getId())){
            Intent intent = new Intent(context, PlayersProfile.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Player_id", newSportModel.getAddSport_player_id());
            context.startActivity(intent);
        } else if (view.getId() == cheer_tv.getId() || cheer_img.getId() == view.getId()){
            // cheerModel keeps the cheered post for updateCheerPlayer, which runs when the
            // asynchronous reply arrives rather than now.
            cheerModel = newSportModel;
            // This early update changes only the icon and the count text and leaves the model's
            // JSON alone, so a failed request can be undone by redrawing.
            updateCheerPlayerLocal();
            cheer_tv.startAnimation(animation_zoom_in);
            // 3 is the feed type for an added sport
            asynTask = new HomeCheerAsynTask(context, FeedAddSportsViewHolder.this, 3, newSportModel.getAddSport_sport_id());
            asynTask.execute();
        }
    }

    @Override
    public void onCheerResponse(int feedTypeConstant, JSONObject response) {
        try {
            if (feedTypeConstant == 3){
                // Only a "success" value of "1" commits the toggle. A missing key throws
                // JSONException, which is logged and the rows are redrawn from stored data.
                if (response.getString("success").equalsIgnoreCase("1")) {
                    updateCheerPlayer();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Commits the toggle. It parses the stored cheer list, then either drops the user's entries or
     * appends {id, name, fb_id} for the user, and updates the icon, the count and the model's
     * JSON. Example: two cheers without the user become three, so getCheerText(3) is shown, the
     * same value updateCheerPlayerLocal predicted. If parsing fails, the model is unchanged but
     * the list is still refreshed.
     */
    private void updateCheerPlayer(){
        FeedAddNewSportModel model = cheerModel;
        String cheer_players = model.getCheer_players_json();
        try {
            JSONArray json_array = new JSONArray(cheer_players);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", pref.getUserId());
            jsonObject.put("name", pref.getUserName());
            jsonObject.put("fb_id", pref.getUserFbId());
            if (isExist(json_array)){
                json_array = removeFromJsonArray(json_array);
                cheer_img.setImageResource(R.drawable.feed_cheer);
            } else {
                json_array.put(jsonObject);
                cheer_img.setImageResource(R.drawable.feed_cheered);
            }
            cheer_tv.setText(Utilities.getCheerText(json_array.length()));
            model.setCheer_players_json(json_array.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The model is written back at its own position, and the whole list is refreshed.
        int index = feedList.indexOf(model);
        if (index >= 0) {
            feedList.set(index,model);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Predicts the result without touching the model. If the user has already cheered, it shows
     * the plain icon and one cheer fewer; otherwise it shows the cheered icon and one more. For
     * "[]" the text becomes getCheerText(1). JSON that fails to parse leaves both views as they
     * were.
     */
    private void updateCheerPlayerLocal(){
        FeedAddNewSportModel model = (FeedAddNewSportModel) feedList.get(getAdapterPosition());
        String cheer_players = model.getCheer_players_json();
        try {
            JSONArray json_array = new JSONArray(cheer_players);
            if (isExist(json_array)){
                cheer_img.setImageResource(R.drawable.feed_cheer);
                cheer_tv.setText(Utilities.getCheerText(json_array.length()-1));
            } else {
                cheer_img.setImageResource(R.drawable.feed_cheered);
                cheer_tv.setText(Utilities.getCheerText(json_array.length() + 1));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches ids against the current user's id ignoring case. An entry with no "id" string is
     * logged and skipped instead of ending the search.
     */
    private boolean isExist(JSONArray jsonArray){
        for (int i = 0; i< jsonArray.length(); i++){
            try {
                if (jsonArray.getJSONObject(i).getString("id").equalsIgnoreCase(pref.getUserId())){
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Builds a new array holding every entry that is not the current user's, so duplicate entries
     * for the user are all dropped. Entries that cannot be read as objects with an id are left out
     * as well.
     */
    private JSONArray removeFromJsonArray(JSONArray jsonArray){

        JSONArray returnArray = new JSONArray();
        int len = jsonArray.length();
        if (jsonArray != null) {
            for (int i = 0; i < len; i++){
                try {
                    if (!jsonArray.getJSONObject(i).getString("id").equalsIgnoreCase(pref.getUserId())){
                        returnArray.put(jsonArray.get(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return returnArray;
    }
}
