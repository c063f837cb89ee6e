/*
 * Binds user actions on one event card in the home feed to navigation, sharing, cheering and
 * joining. Each click reads the EventModel at the holder's adapter position from the shared feed
 * list. Cheer and join both change the view first and then confirm through a background request.
 * After a successful response, the event's players JSON string is rewritten to add or remove the
 * current user, the model is put back into the feed list and the adapter is told to redraw.
 * onClick sets the context and preferences that the helpers use, so those helpers rely on a click
 * having happened first.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ss.sportido.R;
import com.ss.sportido.activity.exploreFeed.HomeCheerAsynTask;
import com.ss.sportido.activity.exploreFeed.HomeCheerResponse;
import com.ss.sportido.activity.exploreFeed.HomeFeedFragment;
import com.ss.sportido.activity.exploreFeed.LandingPage.FeedEventLandingActivity;
import com.ss.sportido.activity.playersFeed.CommonPlayersListActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.activity.share.ShareOutSide;
import com.ss.sportido.adapters.HomeFeedAdapter;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.ProfileModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.Utilities;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements HomeCheerResponse so the cheer request can report back to this holder through
 * onCheerResponse.
 */
public class FeedEventViewHolder extends HomeFeedsViewHolders implements View.OnClickListener, HomeCheerResponse {
    public RelativeLayout head_event_bg_rl;
    public TextView eventTitle_tv, orgnizer_name_tv_tv, location_name_tv;
    public TextView distance_tv, durationOfEvent_tv, timeToGo_tv, eventJoinCost_tv, people_join_tv, join_tv, going_tv;
    public TextView cheer_tv, comment_tv;
    public ImageView cheer_img, comment_img;
    public RoundImage profile_image;
    public ImageView sportBGView;
    public TableLayout player_tl;
    public RelativeLayout share_rl;
    public View verticle_view;
    /**
     * Rebuilt on every click for the event that was clicked.
     */
    ShareOutSide shareContent;
    public ImageView event_join;
    private Animation animation_zoom_in, animation_zoom_out;
    /**
     * Request path and form body for the join call; joinEvent fills them and the eventConnection
     * task reads them on its worker thread.
     */
    private String post_url, post_value;
    private HomeFeedAdapter adapter;
    /**
     * The same list the adapter shows; adapter positions index into it, and cheer and join results
     * are written back into it.
     */
    private ArrayList<Object> feedList;
    /**
     * Expected to be a HomeFeedFragment, since comment clicks cast it to one.
     */
    private Fragment mFragment;
    /**
     * Set at the start of every click and then read by the share, cheer and join helpers for the
     * current user's id, name and fb id.
     */
    private UserPreferences pref;
    private HomeCheerAsynTask homeCheerAsynTask;
    private Context context;
    /**
     * Response of the last join request, reset to null before each call so a failed call shows up
     * as null in onPostExecute.
     */
    private JSONObject jsonObj;
    /**
     * The event whose cheer request is pending, kept so onCheerResponse updates that model, found
     * in the list with indexOf, rather than reading the adapter position again.
     */
    private EventModel cheerEventModel;

    public FeedEventViewHolder(Fragment pFragment, HomeFeedAdapter pFeedAdapter, View view, ArrayList<Object> pfeedList) {
        super(view);
        head_event_bg_rl = (RelativeLayout) view.findViewById(R.id.head_event_bg_rl);
        eventTitle_tv = (TextView) view.findViewById(R.id.event_title_tv);
        orgnizer_name_tv_tv = (TextView) view.findViewById(R.id.orgnizer_name_tv);
        location_name_tv = (TextView) view.findViewById(R.id.location_name_tv);
        distance_tv = (TextView) view.findViewById(R.id.distance_tv);
        durationOfEvent_tv = (TextView) view.findViewById(R.id.durationOfEvent_tv);
        timeToGo_tv = (TextView) view.findViewById(R.id.time_tv);
        eventJoinCost_tv = (TextView) view.findViewById(R.id.eventJoinCost_tv);
        people_join_tv = (TextView) view.findViewById(R.id.people_join_tv);
        join_tv = (TextView) view.findViewById(R.id.join_event_txt);
        going_tv = (TextView) view.findViewById(R.id.going_event_txt);
        cheer_tv = (TextView) view.findViewById(R.id.feedCheerTxt);
        comment_tv = (TextView) view.findViewById(R.id.feedCommentTxt);
        cheer_img = (ImageView) view.findViewById(R.id.feedCheerIcon);
        comment_img = (ImageView) view.findViewById(R.id.feedCommentIcon);
        profile_image = (RoundImage) view.findViewById(R.id.profile_image);
        sportBGView = (ImageView) view.findViewById(R.id.sportido_event_img);
        player_tl = (TableLayout) view.findViewById(R.id.player_tableLayout);

        share_rl = (RelativeLayout) view.findViewById(R.id.feedShareRelative);
        verticle_view = view.findViewById(R.id.feedShareView);
        // The share row and its divider are forced visible for event cards.
        share_rl.setVisibility(View.VISIBLE);
        verticle_view.setVisibility(View.VISIBLE);


        adapter = pFeedAdapter;
        feedList = pfeedList;
        mFragment = pFragment;

        // One listener handles every clickable part; onClick tells them apart by view id.
        comment_tv.setOnClickListener(this);
        cheer_tv.setOnClickListener(this);
        cheer_img.setOnClickListener(this);
        comment_img.setOnClickListener(this);
        orgnizer_name_tv_tv.setOnClickListener(this);
        people_join_tv.setOnClickListener(this);
        player_tl.setOnClickListener(this);
        join_tv.setOnClickListener(this);
        profile_image.setOnClickListener(this);
        sportBGView.setOnClickListener(this);
        share_rl.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Context and preferences are refreshed from the clicked view before the position check,
        // so the helpers called below have them.
        context = view.getContext();
        pref = new UserPreferences(context);
        // A negative position means the holder is no longer bound to a list item, so the click is
        // ignored instead of indexing the list with it.
        if (getAdapterPosition() < 0) return;
        // Assumes the item at this position is an event.
        EventModel eventModel = (EventModel) feedList.get(getAdapterPosition());
        shareContent = new ShareOutSide(context, eventModel, "Event");
        animation_zoom_in = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
        animation_zoom_out = AnimationUtils.loadAnimation(context, R.anim.zoom_out);
        if (comment_tv.getId() == view.getId() || comment_img.getId() == view.getId()) {
            comment_tv.startAnimation(animation_zoom_in);
            Intent intent = new Intent(context, FeedEventLandingActivity.class);
            // The position is sent as a string under the key as spelled here, and the landing
            // screen is started with request code 702.
            intent.putExtra("postion_id", String.valueOf(getAdapterPosition()));
            intent.putExtra("EventsFeed", eventModel);
            ((HomeFeedFragment) mFragment).startEventLandingActivity(intent, 702);
        } else if (view.getId() == profile_image.getId() || view.getId() == orgnizer_name_tv_tv.getId()) {
            Intent intent = new Intent(context, PlayersProfile.class);
            // The flag lets startActivity work even when the view's context is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Player_id", eventModel.getEvent_host_id());
            context.startActivity(intent);
        } else if (view.getId() == eventTitle_tv.getId() || view.getId() == sportBGView.getId()) {
            // Title and image clicks have no action here
        } else if (view.getId() == people_join_tv.getId() || view.getId() == player_tl.getId()) {
            // Opens the going-players screen only if the going list is not empty.
            switchToGoingPlayerListing(eventModel, context);
        } else if (view.getId() == cheer_tv.getId() || view.getId() == cheer_img.getId()) {
            // The icon and count change at once from the current list; the stored cheer JSON
            // changes only when the server confirms.
            updateCheerPlayerLocal();
            cheer_tv.startAnimation(animation_zoom_in);
            cheerEventModel = eventModel;
            // The 2 is the caller code that onCheerResponse checks for.
            homeCheerAsynTask = new HomeCheerAsynTask(context, this, 2, eventModel.getEvent_id());
            homeCheerAsynTask.execute();
        } else if (view.getId() == join_tv.getId()) {
            // Switches to the going label right away; the join task switches it back if the
            // request gets no response.
            join_tv.setVisibility(View.GONE);
            going_tv.setVisibility(View.VISIBLE);

                callEventJoin(eventModel, context);

        } else if (view.getId() == share_rl.getId()) {
            // Sharing for this card goes through ShareOutSide with the "Others" target.
            shareContent.sharePostOutSide("Others");
        }

    }

    /**
     * Builds a Branch link that carries the event id and the current user's details, then shares
     * it once the short URL is created; nothing is shared if link creation reports an error.
     */
    private void shareEventOutSide(EventModel eventModel) {
        BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                .setTitle(eventModel.getEvent_name())
                .setContentDescription(" By " + eventModel.getEvent_host())
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .addContentMetadata("eventid", eventModel.getEvent_id())
                .addContentMetadata("Sportido_Id", pref.getUserId())
                .addContentMetadata("Name", pref.getUserName())
                .addContentMetadata("Email", pref.getUserEmail())
                .addContentMetadata("Fb_Id", pref.getUserFbId());

        // Uses the event image when there is one, otherwise the host's profile picture.
        if (eventModel.getEvent_event_image() != null) {
            branchUniversalObject.setContentImageUrl(ImageUrl.getDbImageUrl(eventModel.getEvent_event_image()));
        } else {
            branchUniversalObject.setContentImageUrl(ImageUrl.getProfilePic(eventModel.getEvent_host_fb_id(), eventModel.getEvent_host_dp_image()));
        }
        LinkProperties linkProperties = new LinkProperties()
                .setFeature("refer")
                .addControlParameter("$desktop_url", "http://playfield.example");


        // The callback runs later, so shareEventContent relies on the context that onClick stored.
        branchUniversalObject.generateShortUrl(context, linkProperties, new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                if (error == null) {
                    Log.i("Playfield", "Post share via Branch : " + url);
                    shareEventContent(url, eventModel);
                }
            }
        });

    }

    /**
     * Opens the system share chooser with a plain-text message made of the event name, the
     * formatted start time and the link on its own line.
     */
    private void shareEventContent(String url, EventModel eventModel) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        String message = "Hey! Check out this " + eventModel.getEvent_name() + "event happening on " + Utilities.getFormatDateTime(eventModel.getEvent_start()) + ". Thought you might be interested.\n";
        share.putExtra(Intent.EXTRA_TEXT, message + url);
        context.startActivity(Intent.createChooser(share, String.format("Share via")));

    }

    /**
     * Sends the join request only when the current user is not already in the going list; any
     * exception is printed and the request is skipped.
     */
    private void callEventJoin(EventModel eventModel, Context mContext) {
        try {
            if (!isPlayerGoing(eventModel.getEvent_players_going())) {
                joinEvent(eventModel.getEvent_id(), mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the going-players JSON into profiles and returns true when any id matches the current
     * user's id, ignoring case. If parsing fails partway, the entries read so far are still
     * checked, and an unparsable string gives false. Example: [{"id":"12",...}] with user id 12
     * gives true.
     */
    private Boolean isPlayerGoing(String elementJson) {
        ArrayList<ProfileModel> eventPlayersGoingModelArrayList = new ArrayList<>();
        try {
            JSONArray jsonArrayOfEvent = new JSONArray(elementJson);
            eventPlayersGoingModelArrayList = new ArrayList<>();
            for (int iPos = 0; iPos < jsonArrayOfEvent.length(); iPos++) {
                ProfileModel profileModel = new ProfileModel();
                profileModel.setUser_id(jsonArrayOfEvent.getJSONObject(iPos).getString("id"));
                profileModel.setName(jsonArrayOfEvent.getJSONObject(iPos).getString("name"));
                profileModel.setFb_id(jsonArrayOfEvent.getJSONObject(iPos).getString("fb_id"));
                eventPlayersGoingModelArrayList.add(profileModel);
            }
        } catch (
                JSONException e) {
            e.printStackTrace();
        }

        for (ProfileModel item : eventPlayersGoingModelArrayList) {
            if (item.getUser_id().equalsIgnoreCase(pref.getUserId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the going list, orders it so mutual friends come first, and opens the player list
     * screen only when the result is not empty. A malformed going or mutual JSON string stops the
     * whole step and nothing opens.
     */
    private void switchToGoingPlayerListing(EventModel eventModel, Context mContext) {
        try {
            JSONArray playersGoingArray = new JSONArray(eventModel.getEvent_players_going());
            JSONArray playersMutualArray = new JSONArray(eventModel.getEvent_players_mutual());
            ArrayList<ProfileModel> eventPlayersGoingModelArrayList = new ArrayList<>();
            ArrayList<ProfileModel> eventPlayersNewUpdatedModelArrayList = new ArrayList<>();
            for (int iPos = 0; iPos < playersGoingArray.length(); iPos++) {
                ProfileModel profileModel = new ProfileModel();
                profileModel.setUser_id(playersGoingArray.getJSONObject(iPos).getString("id"));
                profileModel.setName(playersGoingArray.getJSONObject(iPos).getString("name"));
                profileModel.setFb_id(playersGoingArray.getJSONObject(iPos).getString("fb_id"));
                eventPlayersGoingModelArrayList.add(profileModel);
            }
            eventPlayersNewUpdatedModelArrayList.addAll(updateGoingPlayerAdapter(eventPlayersGoingModelArrayList, playersMutualArray));
            if (eventPlayersNewUpdatedModelArrayList.size() > 0) {
                Intent intent = new Intent(mContext, CommonPlayersListActivity.class);
                intent.putExtra("players_list", eventPlayersNewUpdatedModelArrayList);
                intent.putExtra("Title", "Players Going");
                mContext.startActivity(intent);
            }


        } catch (
                JSONException e) {
            e.printStackTrace();
        }
    }


    // Mutual friends first, followed by the remaining going players
    private ArrayList<ProfileModel> updateGoingPlayerAdapter(ArrayList<ProfileModel> eventPlayersGoingModelArrayListAll, JSONArray playersMutualArray) {
        // Works on a copy so the caller's list keeps all its entries.
        ArrayList<ProfileModel> copyAllPlayerListModels = new ArrayList<>(eventPlayersGoingModelArrayListAll);
        ArrayList<ProfileModel> mutualFriendsModels = new ArrayList<>();

        // With no going players the result stays empty, even if there are mutual friends.
        if (copyAllPlayerListModels.size() > 0) {
            ArrayList<UserModel> mutualFriendsModelsCopy = new ArrayList<>();
            if (playersMutualArray != null) {
                try {
                    for (int iPos = 0; iPos < playersMutualArray.length(); iPos++) {
                        ProfileModel mutualFriendsModel = new ProfileModel();
                        mutualFriendsModel.setUser_id(playersMutualArray.getJSONObject(iPos).getString("id"));
                        mutualFriendsModel.setFb_id(playersMutualArray.getJSONObject(iPos).getString("fb_id"));
                        mutualFriendsModel.setName(playersMutualArray.getJSONObject(iPos).getString("name"));
                        mutualFriendsModels.add(mutualFriendsModel);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Each mutual friend is removed from the copy by id, ignoring case, so no one is
            // listed twice once the rest are appended. Example: going A, B, C and mutual C give C,
            // A, B.
            for (UserModel userModel : mutualFriendsModels) {
                for (int position = 0; position < copyAllPlayerListModels.size(); position++) {
                    UserModel userModel1 = copyAllPlayerListModels.get(position);
                    if (userModel.getUser_id().equalsIgnoreCase(userModel1.getUser_id())) {
                        copyAllPlayerListModels.remove(position);
                    }
                }
            }
            mutualFriendsModels.addAll(copyAllPlayerListModels);
        }
        return mutualFriendsModels;
    }


    @Override
    public void onCheerResponse(int from, JSONObject jsonObj) {
        try {
            if (from == 2) {
                if (jsonObj.getString("success").equalsIgnoreCase("1")) {
                    updateCheerPlayer();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Toggles the current user in the clicked event's cheer JSON: removes them if present,
     * otherwise appends an object with id, name and fb_id. It then sets the icon and count text
     * from the new length and saves the string back to the model. Example: 3 cheers including the
     * user become 2 with the plain cheer icon.
     */
    private void updateCheerPlayer() {
        EventModel eventModel = cheerEventModel;
        try {
            JSONArray remoteUpdatePlayersArray = new JSONArray(eventModel.getCheer_players_json());
            JSONObject currentPlayer = new JSONObject();
            currentPlayer.put("id", pref.getUserId());
            currentPlayer.put("name", pref.getUserName());
            currentPlayer.put("fb_id", pref.getUserFbId());

            if (isExist(remoteUpdatePlayersArray)) {
                remoteUpdatePlayersArray = removeFromJsonArray(remoteUpdatePlayersArray);
                cheer_img.setImageResource(R.drawable.feed_cheer);
            } else {
                remoteUpdatePlayersArray.put(currentPlayer);
                cheer_img.setImageResource(R.drawable.feed_cheered);
            }

            cheer_tv.setText(Utilities.getCheerText(remoteUpdatePlayersArray.length()));
            eventModel.setCheer_players_json(remoteUpdatePlayersArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If indexOf does not find the model, only the adapter refresh happens.
        int position = feedList.indexOf(eventModel);
        if (position >= 0) {
            feedList.set(position, eventModel);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Predicts the toggle result without changing the model: if the user is already listed the
     * count drops by one, otherwise it rises by one. Example: 4 cheers without the user show the
     * text for 5.
     */
    private void updateCheerPlayerLocal() {
        EventModel eventModel = (EventModel) feedList.get(getAdapterPosition());
        try {
            JSONArray remoteUpdatePlayersArray = new JSONArray(eventModel.getCheer_players_json());
            if (isExist(remoteUpdatePlayersArray)) {
                cheer_img.setImageResource(R.drawable.feed_cheer);
                cheer_tv.setText(Utilities.getCheerText(remoteUpdatePlayersArray.length() - 1));
            } else {
                cheer_img.setImageResource(R.drawable.feed_cheered);
                cheer_tv.setText(Utilities.getCheerText(remoteUpdatePlayersArray.length() + 1));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan for an entry whose id equals the current user's id, ignoring case; entries whose
     * id cannot be read are skipped.
     */
    private boolean isExist(JSONArray remoteUpdatePlayersArray) {
        for (int iPose = 0; iPose < remoteUpdatePlayersArray.length(); iPose++) {
            try {
                JSONObject obj = remoteUpdatePlayersArray.getJSONObject(iPose);
                String user_id = obj.getString("id");
                if (user_id.equalsIgnoreCase(pref.getUserId())) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns a new array that drops every entry whose id matches the current user, so all
     * duplicates of the user go; entries whose id cannot be read are dropped too. Example: ids 5
     * and 7 with user 5 leave only 7.
     */
    private JSONArray removeFromJsonArray(JSONArray remoteUpdatePlayersArray) {
        JSONArray newJsonarray = new JSONArray();
        int size = remoteUpdatePlayersArray.length();
        if (remoteUpdatePlayersArray != null) {
            for (int i = 0; i < size; i++) {
                try {
                    JSONObject obj = remoteUpdatePlayersArray.getJSONObject(i);
                    String user_id = obj.getString("id");
                    if (!user_id.equalsIgnoreCase(pref.getUserId()))
                        newJsonarray.put(remoteUpdatePlayersArray.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return newJsonarray;
    }


    /**
     * Stores the path and form body in fields and starts the task that reads them. Example body:
     * player=7&event=42.
     */
    public void joinEvent(String event, Context mContext) {
        post_url = "event/connect";
        post_value = "player=" + pref.getUserId() + "&event=" + event;
        eventConnection wsMain = new eventConnection(mContext);
        wsMain.execute();
    }

    /**
     * Posts the join request off the main thread and applies the result on the main thread.
     */
    public class eventConnection extends AsyncTask<String, Void, Void> {

        Context mContext;

        public eventConnection(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        protected Void doInBackground(String... params) {
            // Cleared first so an exception in the call leaves a null response for onPostExecute.
            jsonObj = null;
            try {
                WSMain myClient = new WSMain();
                jsonObj = myClient.getJsonObjectViaPostCall(post_value, post_url);
            } catch (Exception e) {
                e.getMessage();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // A null response restores the join label; a non-null response without success "1"
                // leaves the going label showing.
                if (jsonObj != null) {
                    if (jsonObj.getString("success").equalsIgnoreCase("1")) {
                        // event_join is redrawn only if something has assigned it.
                        if (event_join != null)
                            event_join.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.event_going));
                        updateGoingPlayer();
                    }
                } else {
                    join_tv.setVisibility(View.VISIBLE);
                    going_tv.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }


    /**
     * Toggles the current user in the going JSON of the event now at this holder's position, the
     * same way updateCheerPlayer does: removes them if listed, otherwise appends id, name and
     * fb_id. It then writes the string back, stores the model at the holder's position and
     * refreshes the whole adapter.
     */
    private void updateGoingPlayer() {
        EventModel eventModel = (EventModel) feedList.get(getAdapterPosition());

        try {
            JSONArray remoteUpdatePlayersArray = new JSONArray(eventModel.getEvent_players_going());
            JSONObject currentPlayer = new JSONObject();
            currentPlayer.put("id", pref.getUserId());
            currentPlayer.put("name", pref.getUserName());
            currentPlayer.put("fb_id", pref.getUserFbId());

            if (isExist(remoteUpdatePlayersArray)) {
                remoteUpdatePlayersArray = removeFromJsonArray(remoteUpdatePlayersArray);
                if (event_join != null)
                    event_join.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.homeeventlistjoin));
            } else {
                remoteUpdatePlayersArray.put(currentPlayer);
                if (event_join != null)
                    event_join.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.event_going));
            }
            eventModel.setEvent_players_going(remoteUpdatePlayersArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        feedList.set(getPosition(), eventModel);
        adapter.notifyDataSetChanged();
    }

}
