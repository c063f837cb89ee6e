/*
 * Handles taps on a home-feed row for an event hosted by another player. The host name or photo
 * opens the host's profile. The event name, details block or going label opens the event landing
 * screen through the hosting HomeFeedFragment. The going count opens a list of the players going,
 * and the join label starts a join. A join either opens a skill dialog or marks the row "Pending"
 * and posts to the server on the background task eventConnection. That task reads the URL and body
 * that joinEvent stores in fields, so joinEvent must set them before the task runs. On success the
 * task rewrites the event's going-players JSON and relation code and refreshes the adapter;
 * otherwise it shows the join label again.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ss.sportido.R;
import com.ss.sportido.activity.dialogActivity.SportSkillDialogActivity;
import com.ss.sportido.activity.eventsFeed.UserEventLanding;
import com.ss.sportido.activity.exploreFeed.HomeFeedFragment;
import com.ss.sportido.activity.playersFeed.CommonPlayersListActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.adapters.HomeFeedAdapter;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.ProfileModel;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.RoundImage;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The hosting fragment must be a HomeFeedFragment, because onClick casts mFragment to that type
 * before starting the landing screen or the skill dialog.
 */
public class FeedUserEventViewHolder extends HomeFeedsViewHolders implements View.OnClickListener {

    /**
     * Views are looked up once in the constructor and kept for the holder's lifetime; the click
     * handler compares the tapped view's id against these.
     */
    public TextView player_name_tv, eventName_tv, organizerName_tv, locationName_tv, distance_tv, distance_km_txt,
    dateOfEventDay_tv, dateOfEventDate_tv, dateOfEventMonth_tv, time_tv, people_join_tv, join_tv, going_tv,
            other_going_tv;
    public LinearLayout basic_details_ll;
    public RelativeLayout goingPlayer_rl;
    public RoundImage profile_image;
    /**
     * Set on every tap rather than in the constructor, so isPlayerGoing, isExist,
     * removeFromJsonArray, joinEvent and updateGoingPlayer read pref that the last onClick
     * created.
     */
    private Context context;
    public ImageView timeImg, skill_img, sport_img;
    public TableLayout goingPlayer_tbl;
    private HomeFeedAdapter adapter;
    /**
     * Shared with the adapter; the adapter position of this holder indexes directly into it.
     */
    private ArrayList<Object> feedList;
    private UserPreferences pref;

    /**
     * Written by eventConnection on its worker thread and read in onPostExecute on the main
     * thread.
     */
    private JSONObject jsonObj;
    /**
     * Filled by joinEvent according to the event's relation code and read later by
     * eventConnection.doInBackground.
     */
    private String post_url,post_value;

    private Fragment mFragment;

    /**
     * The fragment, adapter and feed list are kept so clicks can start activities for a result,
     * look up the row's model and refresh the list.
     */
    public FeedUserEventViewHolder(Fragment mFragment, HomeFeedAdapter adapter, View itemView, ArrayList<Object> feedList) {
        super(itemView);

        player_name_tv = itemView.findViewById(R.id.player_name_tv);
        eventName_tv = itemView.findViewById(R.id.event_name_tv);
        organizerName_tv = itemView.findViewById(R.id.service_name_tv);
        locationName_tv = itemView.findViewById(R.id.booking_status_tv);
        distance_tv = itemView.findViewById(R.id.distance_tv);
        distance_km_txt = itemView.findViewById(R.id.distance_txt);
        dateOfEventDay_tv = itemView.findViewById(R.id.date_time_tv);
        dateOfEventDate_tv = itemView.findViewById(R.id.date_tv_date);
        dateOfEventMonth_tv = itemView.findViewById(R.id.date_tv_month);
        time_tv = itemView.findViewById(R.id.time_tv);
        people_join_tv = itemView.findViewById(R.id.goingPlayer_tv);
        join_tv = itemView.findViewById(R.id.join_tv);
        going_tv = itemView.findViewById(R.id.going_tv);
        basic_details_ll = itemView.findViewById(R.id.basic_details_ll);
        goingPlayer_rl = itemView.findViewById(R.id.friends_rl);
        goingPlayer_tbl = itemView.findViewById(R.id.common_friends);
        other_going_tv = itemView.findViewById(R.id.going_txt2);
        profile_image = itemView.findViewById(R.id.subType_image);
        timeImg = itemView.findViewById(R.id.time_img);
        skill_img = itemView.findViewById(R.id.skill_img);
        sport_img = itemView.findViewById(R.id.sport_img);
        this.adapter = adapter;
        this.feedList = feedList;

        this.mFragment = mFragment;

        // This holder is the listener for seven views; onClick tells them apart by view id.
        organizerName_tv.setOnClickListener(this);
        profile_image.setOnClickListener(this);
        eventName_tv.setOnClickListener(this);

        basic_details_ll.setOnClickListener(this);
        people_join_tv.setOnClickListener(this);
        join_tv.setOnClickListener(this);
        going_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The context comes from the tapped view, so it is refreshed on every tap.
        context = v.getContext();
        pref = new UserPreferences(context);
        // getAdapterPosition gives -1 while the holder has no position, for example during a
        // pending data change, and such taps are ignored. The item at the position is cast to
        // EventModel, so this row type must only be bound to EventModel entries.
        if(getAdapterPosition() >= 0){
            EventModel eventModel = (EventModel)feedList.get(getAdapterPosition());

            if(v.getId() == profile_image.getId() || v.getId() == organizerName_tv.getId()){

                Intent intent = new Intent(context, PlayersProfile.class);
                // NEW_TASK lets startActivity run even when the view's context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Player_id", eventModel.getEvent_host_id());
                context.startActivity(intent);

            } else if(v.getId() == eventName_tv.getId() || v.getId() == basic_details_ll.getId() || v.getId() == going_tv.getId()){

                // The intent goes through the fragment so the result for request code 908 returns
                // there; the position travels as a string under the key "postion_id".
                Intent intent = new Intent(context, UserEventLanding.class);
                intent.putExtra("postion_id",String.valueOf(getAdapterPosition()));
                intent.putExtra("EventModel", eventModel);
                ((HomeFeedFragment)mFragment).startEventLandingActivity(intent, 908);

            } else if(v.getId() == people_join_tv.getId()){
                switchToGoingPlayerListing(eventModel, context);
            } else if(v.getId() == join_tv.getId()) {
                // The row shows "Pending" at once, before any server reply; onPostExecute confirms
                // that state or shows the join label again.
                if(isSportAlreadyAdded(eventModel)){
                    join_tv.setVisibility(View.GONE);
                    going_tv.setVisibility(View.VISIBLE);
                    going_tv.setText("Pending");
                    callEventJoin(eventModel, context);
                } else {
                    // When the event's sport is not in the user's sports, the skill dialog opens
                    // instead of a join, with request code 912 routed through the fragment.
                    Intent intent = new Intent(context, SportSkillDialogActivity.class);
                    intent.putExtra("postion_id",String.valueOf(getAdapterPosition()));
                    intent.putExtra("EventModel", eventModel);
                    ((HomeFeedFragment)mFragment).startSkillPopupActivity(intent, 912);
                }
            }
        }
    }

    /**
     * Linear scan of the user's sport list, comparing ids without case. For example, event sport
     * "5" matches a list entry "5". An empty list gives false, which sends the tap to the skill
     * dialog.
     */
    private Boolean isSportAlreadyAdded(EventModel eventModel) {
        Boolean mFound = false;
        for(SportModel sportModel : DataConstants.mysportList) {
            if (eventModel.getEvent_sport_id().equalsIgnoreCase(sportModel.getSport_id())) {
                mFound = true;
                break;
            }
        }
        return mFound;
    }

    /**
     * Any exception from joinEvent is printed and dropped. If it fires before the task starts, the
     * row keeps the "Pending" label set in onClick.
     */
    private void callEventJoin(EventModel eventModel, Context context) {
        try {
            joinEvent(eventModel, context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads entries by the key "id", unlike the "player_id" key used elsewhere in this class. A
     * parse error stops the loop, and only the entries read before it are checked against the
     * current user.
     */
    private Boolean isPlayerGoing(String playerList) {
        ArrayList<ProfileModel> list = new ArrayList<>();
        try{
            JSONArray jsonArray = new JSONArray(playerList);
            list = new ArrayList<ProfileModel>();
            for (int i=0;i<jsonArray.length();i++){

                ProfileModel playersModel = new ProfileModel();

                playersModel.setUser_id(jsonArray.getJSONObject(i).getString("id"));
                playersModel.setName(jsonArray.getJSONObject(i).getString("name"));
                playersModel.setFb_id(jsonArray.getJSONObject(i).getString("fb_id"));

                list.add(playersModel);
            }
        }catch(JSONException e ){
            e.printStackTrace();
        }
        for (ProfileModel playerModel : list){
            if(playerModel.getUser_id().equalsIgnoreCase(pref.getUserId())){
                return true;
            }
        }
        return false;
    }


    /**
     * Builds the list from event_players_going using "player_id", with a JSON null dp_image turned
     * into "". The list screen opens only when at least one player was parsed, and malformed JSON
     * opens nothing.
     */
    private void switchToGoingPlayerListing(EventModel eventModel, Context context) {

        try{
            JSONArray jsonArray = new JSONArray( eventModel.getEvent_players_going());
            ArrayList<ProfileModel> list = new ArrayList<ProfileModel>();
            for (int i=0; i<jsonArray.length();i++){
                ProfileModel playersModel = new ProfileModel();
                playersModel.setUser_id(jsonArray.getJSONObject(i).getString("player_id"));
                playersModel.setName(jsonArray.getJSONObject(i).getString("name"));
                playersModel.setFb_id(jsonArray.getJSONObject(i).getString("fb_id"));
                playersModel.setDp_image(jsonArray.getJSONObject(i).isNull("dp_image") ? "": jsonArray.getJSONObject(i).getString("dp_image"));

                list.add(playersModel);
            }
            if(list.size()>0) {
                Intent wo_persona_intent = new Intent(context, CommonPlayersListActivity.class);
                wo_persona_intent.putExtra("players_list", list);
                wo_persona_intent.putExtra("Title","Players Going");
                wo_persona_intent.putExtra("Type", "Mutual Friends");
                context.startActivity(wo_persona_intent);
            }

        } catch (JSONException e ){
            e.printStackTrace();
        }
    }

    /**
     * Merges the two sources with playerList entries first, followed by goingPlayerList entries
     * whose ids do not match any of them. Example: going ids [A,B] and playerList ids [B,C] give
     * [B,C,A]. An empty goingPlayerList gives an empty result whatever playerList holds.
     */
    private ArrayList<ProfileModel> updateGoingPlayerAdapter(ArrayList<ProfileModel> goingPlayerList, JSONArray playerList) {
        ArrayList<ProfileModel> modifiedList = new ArrayList<>(goingPlayerList);

        ArrayList<ProfileModel> list2 = new ArrayList<ProfileModel>();
        if(modifiedList.size()>0) {
            ArrayList<ProfileModel> list = new ArrayList<ProfileModel>();
            if(playerList != null){
                try {
                    for (int i = 0; i < playerList.length(); i++) {
                        ProfileModel model = new ProfileModel();
                        model.setUser_id(playerList.getJSONObject(i).getString("id"));
                        model.setFb_id(playerList.getJSONObject(i).getString("fb_id"));
                        model.setName(playerList.getJSONObject(i).getString("name"));
                        list2.add(model);
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            for (UserModel model : list2) {
                for (int i = 0; i < modifiedList.size(); i++) {
                    UserModel user = modifiedList.get(i);
                    if (model.getUser_id().equalsIgnoreCase(user.getUser_id())) {
                        modifiedList.remove(i);
                    }
                }
            }
            // Items not removed above are appended after the playerList entries.
            list2.addAll(modifiedList);
        }
        return list2;
    }


    
    /**
     * Compares each entry's "player_id" with the current user id. An entry that fails to parse is skipped
     * and the loop goes on.
     */
    private boolean isExist(JSONArray jsonArray) {
        for(int index=0; index< jsonArray.length(); index++){
            try {
                if(jsonArray.getJSONObject(index).getString("player_id").equalsIgnoreCase(pref.getUserId())){
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns a new array. An entry whose "player_id" can't be read is dropped, not copied.
     */
    private JSONArray removeFromJsonArray(JSONArray playerList) {
        JSONArray jsonArray = new JSONArray();
        int len = playerList.length();
        if (playerList != null) {
            for (int i=0;i<len;i++) {
                //Keeping every entry except the current user
                try {
                    if(!playerList.getJSONObject(i).getString("player_id").equalsIgnoreCase(pref.getUserId())){
                        jsonArray.put(playerList.get(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonArray;
    }


    /**
     * Builds a form-encoded body. For example, user "12", event "40" and relation "0" give
     * "player_id=12&event_id=40&request=1" for the request endpoint. Relation "3" instead sends
     * "response=1" to the response endpoint.
     */
    public void joinEvent(EventModel eventModel, Context context) {
        // "0" sends a join request, "3" answers an invitation
        if(eventModel.getEvent_player_relation().equalsIgnoreCase("0")) {
            post_url = "https://api.backend.example/event/invitee/request";
            post_value = "player_id=" + pref.getUserId() + "&event_id=" + eventModel.getEvent_id() + "&request=1";
        } else if(eventModel.getEvent_player_relation().equalsIgnoreCase("3")) {
            post_url = "https://api.backend.example/event/invitee/response";
            post_value = "player_id=" + pref.getUserId() + "&event_id=" + eventModel.getEvent_id() + "&response=1";
        }

        // A new task is created for each join and holds the model captured at tap time.
        eventConnection  obj = new eventConnection(eventModel,context);
        obj.execute();
    }
    /**
     * Toggles the current user in the event's going-players JSON. If the user's player_id is
     * present, every matching entry is removed; otherwise an entry built from the stored profile
     * is appended. The new relation code is then saved on the model.
     */
    private void updateGoingPlayer(EventModel eventModel, String player_relation) {
        // The row is the model captured at click time, so it stays the same even if the holder
        // is rebound before the response arrives.
        try {
            JSONArray jsonArray = new JSONArray(eventModel.getEvent_players_going());

            JSONObject json = new JSONObject();
            json.put("player_id", pref.getUserId());
            json.put("name", pref.getUserName());
            json.put("fb_id", pref.getUserFbId());
            json.put("dp_image", pref.getUserDpImage());

            if(isExist(jsonArray)){
                jsonArray = removeFromJsonArray(jsonArray);
            } else {
                jsonArray.put(json);
            }

            eventModel.setEvent_players_going(jsonArray.toString());
            eventModel.setEvent_player_relation(player_relation);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // indexOf relies on EventModel.equals, so the model is put back only when the list still
        // holds a matching entry.
        int index = feedList.indexOf(eventModel);
        if(index >= 0) {
            feedList.set(index, eventModel);
        }
        // Every row is rebound, not only this one, so all holders show the updated model.
        adapter.notifyDataSetChanged();
    }

    /**
     * Posts the stored body to the stored URL off the main thread, then updates this holder's
     * views on the main thread.
     */
    public class eventConnection extends AsyncTask<String,Void,Void> {

        Context mContext;
        EventModel eventModel;
        public eventConnection(EventModel eventModel, Context mContext){
            this.mContext= mContext;
            this.eventModel = eventModel;
        }

        @Override
        protected Void doInBackground(String... param) {
            // Cleared first so a reply from an earlier join cannot be mistaken for this one.
            jsonObj = null;
            try {
                /*Send event join request or response*/
                WSMain serviceAccess = new WSMain();
                jsonObj = serviceAccess.getJsonObjectViaPostCall(post_value,post_url);

            } catch (Exception e) {
                // Exceptions are swallowed. onPostExecute only updates the going list when jsonObj
                // is non-null with success "1", and restores the join button otherwise.
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void Result) {
            super.onPostExecute(Result);

            try{
                // Only a reply whose "success" value is "1", compared without case, counts as
                // success; a null reply or any other value takes the else branch.
                if(jsonObj != null && (jsonObj.getString("success")).equalsIgnoreCase("1")) {
                        join_tv.setVisibility(View.GONE);
                        // The relation is still the value from before the join, since
                        // updateGoingPlayer overwrites it below. Relation "0" becomes "1" with
                        // "Pending", and "3" becomes "2" with "Going".
                        if (eventModel.getEvent_player_relation().equalsIgnoreCase("0")) {
                            going_tv.setVisibility(View.VISIBLE);
                            going_tv.setText("Pending");
                            updateGoingPlayer(eventModel, "1");

                            // The analytics payload is built with an anonymous HashMap subclass
                            // filled in its initializer block.
                            AddAnalytics.addFireBaseAppsFlyerEvent(context, "Clicked_eventjoinrequest", new HashMap<String, Object>() {{
                                put("player_id",  pref.getUserId());
                                put("event_id",  eventModel.getEvent_id());
                            }});

                        } else if(eventModel.getEvent_player_relation().equalsIgnoreCase("3")) {
                            going_tv.setVisibility(View.VISIBLE);
                            going_tv.setText("Going");
                            updateGoingPlayer(eventModel, "2");

                            AddAnalytics.addFireBaseAppsFlyerEvent(context, "Clicked_eventjoin_success", new HashMap<String, Object>() {{
                                put("player_id",  pref.getUserId());
                                put("event_id",  eventModel.getEvent_id());
                            }});
                        }
                } else {
                    // Undoes the optimistic "Pending" state set in onClick, so the user can tap
                    // join again.
                    join_tv.setVisibility(View.VISIBLE);
                    going_tv.setVisibility(View.GONE);
                }
            }catch (Exception e){
                // An exception here, such as a reply without a "success" key, is dropped, and the
                // views keep whatever state was set before it.
                e.getMessage();
            }
        }
    }
}
