/*
 * Binds one event card in the user's event list and reacts to taps on it, plus helpers for joining
 * an event and keeping its going-players list current. onClick reads the EventModel at this
 * holder's position in the shared list and opens the event landing screen for a result. joinEvent
 * picks the request or response endpoint from the player's relation to the event, then
 * eventConnection posts it in the background; on success it updates the join and going labels, and
 * updateGoingPlayer toggles the user in the event's stored going list and redraws the adapter. The
 * post URL, body and reply are fields shared between joinEvent and the task.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.ss.sportido.R;
import com.ss.sportido.activity.eventsFeed.MyEventAdapter;
import com.ss.sportido.activity.eventsFeed.MyEventsActivity;
import com.ss.sportido.activity.eventsFeed.UserEventLanding;
import com.ss.sportido.activity.playersFeed.CommonPlayersListActivity;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.ProfileModel;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.RoundImage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyEventViewHolder extends MyEventViewHolders implements View.OnClickListener
{

    /**
     * Set on each click from the tapped view; separate from mContext, which comes from the
     * constructor and is cast to MyEventsActivity.
     */
    private Context context;
    public TextView eventName_tv;
    public TextView organizerName_tv;
    public TextView locationName_tv;
    public TextView distance_tv;
    public ImageView timeImg;
    public TextView time_tv;
    public TextView dateOfEvent_tv;
    public TextView monthOfEvent_tv;
    public TextView dayOfEvent_tv;
    public TextView join_tv;
    public TextView going_tv;
    public TableLayout goingPlayer_tbl;
    public TextView people_join_tv;
    public TextView other_going_tv;
    public LinearLayout basic_details_ll;

    public RoundImage profile_image;

    public ImageView sport_img;

    public ImageView skill_img;

    private Context mContext;

    /**
     * Shared with the adapter by reference; onClick and updateGoingPlayer index it by adapter
     * position, and updateGoingPlayer writes the edited model back into it.
     */
    private ArrayList<EventModel> feedList;

    /**
     * Created in onClick; the join, membership and toggle helpers read the current user's id from
     * it, so they depend on a click having run first.
     */
    private UserPreferences pref;

    /**
     * Reply of the last post, written on the background thread and read in onPostExecute.
     */
    private JSONObject jsonObj;
    /**
     * URL and body chosen by joinEvent and read by the eventConnection task it starts.
     */
    private String post_url;
    private String post_value;
    private MyEventAdapter myEventAdapter;


    /**
     * Looks up the card's text views and detail container and registers taps on the organizer name
     * and details block; mContext must be the hosting MyEventsActivity, since onClick casts it to
     * start the landing screen.
     */
    public MyEventViewHolder(Context mContext, final View view, ArrayList<EventModel> feedList)
    {
        super(view);

        organizerName_tv = (TextView) view.findViewById(R.id.service_name_tv);
        locationName_tv = (TextView) view.findViewById(R.id.booking_status_tv);
        distance_tv = (TextView) view.findViewById(R.id.distance_tv);
        dateOfEvent_tv = (TextView) view.findViewById(R.id.date_time_tv);
        dayOfEvent_tv = (TextView) view.findViewById(R.id.date_tv_date);
        monthOfEvent_tv = (TextView) view.findViewById(R.id.date_tv_month);
        time_tv = (TextView) view.findViewById(R.id.time_tv);
        basic_details_ll = (LinearLayout)view.findViewById(R.id.basic_details_ll);
        this.mContext = mContext;
        this.feedList = feedList;
        organizerName_tv.setOnClickListener(this);
        basic_details_ll.setOnClickListener(this);



    }



    @Override
    public void onClick(View view)
    {
        context = view.getContext();
        pref = new UserPreferences(context);
        // A negative position means the holder is detached or mid-layout, so the tap is ignored.
        int position = getAdapterPosition();
        if (position < 0) {
            return;
        }
        EventModel model = feedList.get(position);

        // Both tap targets lead to the same screen; request code 908 is what the activity gets
        // back in onActivityResult to recognise this result.
        if (view.getId() == basic_details_ll.getId() || view.getId() == organizerName_tv.getId()) {
            Intent intent = new Intent(context, UserEventLanding.class);
            intent.putExtra("EventModel", model);
            ((MyEventsActivity)mContext).startActivityForResult(intent,908);
        }

    }

    /**
     * Linear scan of DataConstants.mysportList comparing sport ids case-insensitively; an empty
     * list yields false.
     */
    private Boolean isSportAlreadyAdded(EventModel model) {
        for (SportModel mySportModel : DataConstants.mysportList) {
            if (model.getEvent_sport_id().equalsIgnoreCase(mySportModel.getSport_id())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Wraps joinEvent so any exception it throws is printed instead of reaching the caller.
     */
    private void callEventJoin(EventModel model, Context context) {
        try {
            joinEvent(model, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses style as a JSON array of objects with id, name and fb_id and reports whether any id
     * equals the current user's id, e.g. [{"id":"7",...}] for user 7 gives true. A parse error
     * keeps the entries read before it, so those are still checked; an unparseable array gives
     * false.
     */
    private Boolean isPlayerGoing(String style)
    {
        ArrayList<ProfileModel> todoItems = new ArrayList<>();
        try
        {
            JSONArray jsonArray = new JSONArray(style);
            todoItems = new ArrayList<ProfileModel>();

            for (int i=0; i<jsonArray.length(); i++){
                ProfileModel todoItem = new ProfileModel();
                todoItem.setUser_id(jsonArray.getJSONObject(i).getString("id"));
                todoItem.setName(jsonArray.getJSONObject(i).getString("name"));
                todoItem.setFb_id(jsonArray.getJSONObject(i).getString("fb_id"));
                todoItems.add(todoItem);
            }

        }

        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // Matches on the id key, unlike isExist, which matches on player_id.
        for (ProfileModel myLearnedSportModel : todoItems)
        {
            if(myLearnedSportModel.getUser_id().equalsIgnoreCase(pref.getUserId()))
            {
                return true;
            }
        }
        return false;
    }


    /**
     * Builds ProfileModels from the event's going-players JSON, keyed by player_id, and opens the
     * common players screen titled Players Going only when at least one player was read. A JSON
     * null dp_image is stored as an empty string; any parse error stops before anything is
     * started.
     */
    private void switchToGoingPlayerListing(EventModel model, Context ctx) {
        JSONArray players_jsonarr = null;
        try {
            players_jsonarr = new JSONArray(model.getEvent_players_going());
            ArrayList<ProfileModel> going_player_obj = new ArrayList<>();
            for (int i = 0; i < players_jsonarr.length(); i++) {
                ProfileModel todoItem = new ProfileModel();
                todoItem.setUser_id(players_jsonarr.getJSONObject(i).getString("player_id"));
                todoItem.setName(players_jsonarr.getJSONObject(i).getString("name"));
                todoItem.setFb_id(players_jsonarr.getJSONObject(i).getString("fb_id"));
                todoItem.setDp_image(players_jsonarr.getJSONObject(i).isNull("dp_image")?"":players_jsonarr.getJSONObject(i).getString("dp_image"));
                going_player_obj.add(todoItem);
            }
            if (going_player_obj.size() > 0) {
                Intent going_intent = new Intent(ctx, CommonPlayersListActivity.class);
                // The ArrayList goes in as a Serializable extra, so its ProfileModel elements must
                // serialize for the start to succeed.
                going_intent.putExtra("players_list", going_player_obj);
                going_intent.putExtra("Title", "Players Going");
                going_intent.putExtra("Type", "Mutual Friends");
                ctx.startActivity(going_intent);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }


    }

    /**
     * Returns the players from going_players first, followed by those in going_player_list whose
     * ids are not among them; e.g. old [A,B] and new [B,C] give [B,C,A]. An empty
     * going_player_list returns an empty list whatever going_players holds.
     */
    private ArrayList<ProfileModel> updateGoingPlayerAdapter(ArrayList<ProfileModel> going_player_list, JSONArray going_players){
        ArrayList<ProfileModel> adaptor_list = new ArrayList<>(going_player_list);
        ArrayList<ProfileModel> new_adaptor_list = new ArrayList<>();

        if (adaptor_list.size() > 0) {
            if (going_players != null) {
                try {
                    for (int i = 0; i < going_players.length(); i++) {
                        ProfileModel model = new ProfileModel();
                        model.setUser_id(going_players.getJSONObject(i).getString("id"));
                        model.setFb_id(going_players.getJSONObject(i).getString("fb_id"));
                        model.setName(going_players.getJSONObject(i).getString("name"));
                        new_adaptor_list.add(model);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Compares ids case-insensitively; the incoming entries were parsed with the id key,
            // not player_id.
            for(UserModel newM:new_adaptor_list){
                for (int i = 0; i < adaptor_list.size(); i++) {
                    UserModel old_model=adaptor_list.get(i);
                    if (newM.getUser_id().equalsIgnoreCase(old_model.getUser_id())) {
                        adaptor_list.remove(i);
                    }
                }
            }
            new_adaptor_list.addAll(adaptor_list);
        }
        return new_adaptor_list;
    }


    /**
     * True when any entry's "player_id" matches the current user's id. Entries that fail to parse are
     * skipped.
     */
    private boolean isExist(JSONArray going_players) {
        boolean is_inlist = false;
        for (int i = 0; i < going_players.length(); i++) {
            try {
                if (going_players.getJSONObject(i).getString("player_id").equalsIgnoreCase(pref.getUserId())) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return is_inlist;
    }


    /**
     * Copies every entry except the current user's, matched on "player_id". Entries that fail to parse
     * are dropped as well.
     */
    private JSONArray removeFromJsonArray(JSONArray goingArr) {

        JSONArray temp_array = new JSONArray();
        int i, arrLength;
        arrLength = goingArr.length();
        if (goingArr != null) {
            for (i = 0; i < arrLength; i++) {
                try {
                    if (!goingArr.getJSONObject(i).getString("player_id").equalsIgnoreCase(pref.getUserId())) {
                        // Copies the element object itself, so the returned array shares its
                        // entries with goingArr.
                        temp_array.put(goingArr.get(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return temp_array;

    }

    /**
     * Relation "0" posts to the invitee request endpoint with request=1 and relation "3" to the
     * invitee response endpoint with response=1; for any other relation post_url and post_value
     * keep their previous values and the task is still started.
     */
    public void joinEvent(EventModel event_data, Context ctx) {
        if (event_data.getEvent_player_relation().equalsIgnoreCase("0")) {
            post_url = "https://api.backend.example/event/invitee/request";
            // e.g. user 5 and event 12 give player_id=5&event_id=12&request=1.
            post_value = "player_id=" + pref.getUserId() +
                    "&event_id=" + event_data.getEvent_id() +
                    "&request=1";
        } else if (event_data.getEvent_player_relation().equalsIgnoreCase("3")) {
            post_url = "https://api.backend.example/event/invitee/response";
            post_value = "player_id=" + pref.getUserId() +
                    "&event_id=" + event_data.getEvent_id() +
                    "&response=1";
        }
        new eventConnection(event_data, ctx).execute();
    }

    /**
     * Posts the body prepared by joinEvent, reading post_url and post_value from the holder when
     * doInBackground runs; the event model is kept to choose the label once the reply arrives.
     */
    public class eventConnection extends AsyncTask<String, Void, Void> {

        EventModel eventModel;
        Context mContext;

        public eventConnection(EventModel eventModel, Context mContext) {
            this.mContext = mContext;
            this.eventModel = eventModel;
        }


        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain mService = new WSMain();
                // The reply goes to the shared jsonObj field; an exception sets it to null so
                // onPostExecute skips the update.
                jsonObj = mService.getJsonObjectViaPostCall(post_value, post_url);
            } catch (Exception e) {
                e.getMessage();
                jsonObj = null;


            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (jsonObj != null) {
                    // The join label is hidden on any successful reply; relation "0" then shows
                    // Pending and "3" shows Going.
                    if (jsonObj.getString("success").equalsIgnoreCase("1")) {
                        join_tv.setVisibility(View.GONE);
                        if (eventModel.getEvent_player_relation().equalsIgnoreCase("0")) {
                            going_tv.setVisibility(View.VISIBLE);
                            going_tv.setText("Pending");
                        } else if (eventModel.getEvent_player_relation().equalsIgnoreCase("3")) {
                            going_tv.setVisibility(View.VISIBLE);
                            going_tv.setText("Going");
                        }
                        // Runs only after a successful reply, so the stored going list changes
                        // only once the server has accepted the post.
                        updateGoingPlayer();
                    }

                }
            } catch (Exception e) {
                e.getMessage();

            }
        }
    }


    /**
     * Toggles the current user in the event's going list: removes the user if present, otherwise
     * appends the user. Example: [{"player_id":"7"}] for user 7 becomes [].
     */
    private void updateGoingPlayer() {
        JSONArray existingPlayerArray;
        // Reads the model at the current adapter position, which must still be valid when the
        // reply arrives.
        EventModel newEventModel = feedList.get(getAdapterPosition());
        try {
            existingPlayerArray = new JSONArray(newEventModel.getEvent_players_going());
            // The added entry carries player_id, name and fb_id; switchToGoingPlayerListing reads
            // it with an empty picture, since isNull is true for the missing dp_image key.
            JSONObject account = new JSONObject();
            account.put("player_id", pref.getUserId());
            account.put("name", pref.getUserName());
            account.put("fb_id", pref.getUserFbId());
            if (isExist(existingPlayerArray)) {
                existingPlayerArray = removeFromJsonArray(existingPlayerArray);
            } else {
                existingPlayerArray.put(account);
            }
            // Stored back as a JSON string, the same form the going list is parsed from elsewhere
            // in this holder.
            newEventModel.setEvent_players_going(String.valueOf(existingPlayerArray));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Written back at the same position and the whole list redrawn, so the card re-binds from
        // the updated model.
        feedList.set(getAdapterPosition(), newEventModel);
        myEventAdapter.notifyDataSetChanged();

    }



}
