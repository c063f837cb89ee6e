/*
 * Binds one row layout in three modes picked by the callType string: "Mutual Friends" and "Pending
 * Request" show players from playersList, "player_sport_list" shows sports from sportsList, and
 * any other value gives an empty list. In "Pending Request" mode an accept or reject tap goes to
 * addFriendCall. addFriendCall writes the request body and the answer into instance fields and
 * starts a playerConnection task. The task posts in the background and keeps the reply in jsonObj.
 * Back on the main thread it opens the chat prompt for an accepted request, drops the row and
 * tells the CallForUpdate listener to refresh.
 */
package com.ss.sportido.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.dialogActivity.AlertMessageActivity;
import com.ss.sportido.activity.playersFeed.CallForUpdate;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.adapters.ViewHolders.PlayersListViewHolder;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonPlayersListAdapter extends RecyclerView.Adapter<PlayersListViewHolder> {

    /**
     * Compared case-insensitively in onBindViewHolder and getItemCount, which both call
     * equalsIgnoreCase on it, so it must be non-null.
     */
    private String callType = null;
    private Context mContext;
    /**
     * Each constructor sets only one of these lists, so the mode in callType must match the list
     * that was passed in.
     */
    private ArrayList<SportModel> sportsList;
    private ArrayList<UserModel> playersList;

    UserPreferences pref;
    private ProgressDialog progress;
    /**
     * post_url, post_value and response are written by addFriendCall and read later by the
     * playerConnection task, so a task uses the values of the most recent call.
     */
    private String post_url;
    private String post_value;
    /**
     * Set by doInBackground and read in onPostExecute; null means the request failed or returned
     * nothing.
     */
    private JSONObject jsonObj;
    private CallForUpdate updateData;
    /**
     * Keys are adapter positions and only true entries are stored, so size() is the number of
     * selected rows.
     */
    private SparseBooleanArray selectedItems;
    private String response;

    /**
     * Indexed by the parsed skill string, so values 0 to 4 are accepted; 0 and 1 both give the
     * beginner icon, and for example "3" picks skill_advanced.
     */
    private int[] skill_image={R.drawable.skill_beginner,R.drawable.skill_beginner,
                                R.drawable.skill_intermediate,R.drawable.skill_advanced,R.drawable.skill_pro};

    //CONSTRUCTOR
    public CommonPlayersListAdapter(Context mContext,String callType,ArrayList<UserModel> playersList,CallForUpdate updateData) {
        // Player-list constructor; it is the only one that sets playersList, updateData and the
        // progress dialog, and the Pending Request flow needs all three.
        this.playersList = playersList;
        this.mContext = mContext;
        this.callType = callType;

        this.updateData = updateData;
        pref = new UserPreferences(mContext);
        selectedItems = new SparseBooleanArray();

        progress = CustomProgressBar.createProgressDialog(this.mContext);
        // Dismissed straight away so that no dialog is visible until a request's onPreExecute
        // shows it.
        progress.dismiss();
    }

    //CONSTRUCTOR
    public CommonPlayersListAdapter(Context mContext,ArrayList<SportModel> sportsList,String callType) {
        // Sport-list constructor for "player_sport_list" mode; it leaves playersList, updateData
        // and progress null, so rows built with it must not reach addFriendCall or goToChat.
        this.sportsList = sportsList;
        this.mContext = mContext;
        this.callType = callType;
        pref = new UserPreferences(mContext);
        selectedItems = new SparseBooleanArray();
    }


    @NonNull
    @Override
    public PlayersListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.common_playerlist_view,viewGroup,false);
        return new PlayersListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PlayersListViewHolder holder, final int position) {

        if (callType.equalsIgnoreCase("Mutual Friends")){

            final UserModel model = playersList.get(position);

            holder.player_name_tv.setText(model.getName());

            if (model.getFb_id() != null){
                Picasso.get()
                        .load(ImageUrl.getProfilePicSmall(model.getFb_id(),model.getDp_image()))
                        .fit()
                        .into(holder.profile_img);
            }

            // The click reads the list at tap time using the position captured at bind time;
            // removeAt rebinds every row, so these captured positions stay current.
            holder.profile_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(mContext, PlayersProfile.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("Player_id", playersList.get(position).getUser_id());
                    mContext.startActivity(i);
                }
            });

        }
        else if (callType.equalsIgnoreCase("Pending Request")){

            final UserModel model = playersList.get(position);

            holder.player_name_tv.setText(model.getName());

            if (model.getFb_id() != null){
                Picasso.get()
                        .load(ImageUrl.getProfilePicSmall(model.getFb_id(),model.getDp_image()))
                        .fit()
                        .into(holder.profile_img);
            }

            // Skill arrives as a string: null or the literal "null" both fall back to index 0, and
            // anything else is parsed into an index into skill_image, so "4" shows the pro icon.
            if (model.getUser_sport_skill()!=null){
                holder.skillImgPlayer.setVisibility(View.VISIBLE);
                if (!model.getUser_sport_skill().equalsIgnoreCase("null")){
                    holder.skillImgPlayer.setImageResource(skill_image[Integer.parseInt(model.getUser_sport_skill())]);
                }else {
                    holder.skillImgPlayer.setImageResource(skill_image[0]);
                }
            }else {
                holder.skillImgPlayer.setImageResource(skill_image[0]);
            }

            if (model.getUser_connection_status().equalsIgnoreCase("Pending Request")){
                // The tag holds the reject button's first label, saved when a holder was bound as
                // "Players Invited"; putting it back undoes the "Awaited" text on a reused holder.
                if (holder.reject_tv.getTag() != null) holder.reject_tv.setText((CharSequence) holder.reject_tv.getTag());
                holder.accept_tv.setVisibility(View.VISIBLE);
                holder.reject_tv.setVisibility(View.VISIBLE);
                holder.accept_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both buttons are hidden before the call so the row cannot send a second
                        // answer while the request runs.
                        holder.accept_tv.setVisibility(View.GONE);
                        holder.reject_tv.setVisibility(View.GONE);

                        addFriendCall(model,position,"Accept");
                    }
                });
                holder.reject_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.accept_tv.setVisibility(View.GONE);
                        holder.reject_tv.setVisibility(View.GONE);

                        addFriendCall(model,position,"Reject");
                    }
                });
            }else if (model.getUser_connection_status().equalsIgnoreCase("Players Invited")){
                holder.accept_tv.setVisibility(View.GONE);
                holder.reject_tv.setVisibility(View.VISIBLE);
                // Removing the listener stops the "Awaited" label from sending a reject through a
                // listener set by an earlier bind.
                holder.reject_tv.setOnClickListener(null);
                // The original label is stored only once, so a second invited bind does not
                // overwrite it with "Awaited".
                if (holder.reject_tv.getTag() == null) holder.reject_tv.setTag(holder.reject_tv.getText());
                holder.reject_tv.setText("Awaited");
            }

            holder.profile_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(mContext, PlayersProfile.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("Player_id", playersList.get(position).getUser_id());
                    mContext.startActivity(i);
                }
            });
        }else if (callType.equalsIgnoreCase("player_sport_list")){

            final SportModel model = sportsList.get(position);

            holder.player_name_tv.setText(model.getSport_Name());

            if (model.getSportsImage() != null){
                Picasso.get()
                        .load(ImageUrl.getDbImageUrl(model.getSportsImage()))
                        .placeholder(R.drawable.sports_image_placeholder)
                        .fit()
                        .into(holder.profile_img);
            }
            // Same skill rule as for players, but shown on skillImgSport.
            if (model.getSportSkill()!=null){
                holder.skillImgSport.setVisibility(View.VISIBLE);
                if (!model.getSportSkill().equalsIgnoreCase("null")){
                    holder.skillImgSport.setImageResource(skill_image[Integer.parseInt(model.getSportSkill())]);
                }else {
                    holder.skillImgSport.setImageResource(skill_image[0]);
                }
            }else {
                holder.skillImgSport.setImageResource(skill_image[0]);
            }
        }
    }

    @Override
    public int getItemCount() {

        // Returns the size of the list that matches the mode, and 0 for an unknown callType, so
        // such an adapter shows no rows.
        if (callType.equalsIgnoreCase("Mutual Friends")){
            return playersList.size();
        }else if (callType.equalsIgnoreCase("Pending Request")){
            return playersList.size();
        }else if (callType.equalsIgnoreCase("player_sport_list")){
            return sportsList.size();
        }
        return 0;
    }

    /**
     * Flips the selection of one position and redraws only that row; for example, toggling 3 twice
     * leaves selectedItems empty again.
     */
    public void toggleSelection(int pos) {

        if (selectedItems.get(pos, false)) {
            selectedItems.delete(pos);
        }
        else {
            selectedItems.put(pos, true);
        }
        notifyItemChanged(pos);
    }

    /**
     * Opens the accepted-request prompt only when the model has a non-empty requested event group
     * id; the message uses the first word of the name, so "Sam Lee" gives "Introduce Sam".
     */
    public void goToChat(int position){
        UserModel model = playersList.get(position);
        if (model!= null && !model.getRequestedEventGroupId().isEmpty()){
            Intent i = new Intent(mContext, AlertMessageActivity.class);
            i.putExtra("Type","GO_TO_CHAT_EVENT_ACCEPT");
            i.putExtra("Event_Group_id",model.getRequestedEventGroupId());
            i.putExtra("Message_title","Request Accepted");
            i.putExtra("Message","Don't forget to Introduce "+model.getName().split(" ")[0]+" to other participants");
            mContext.startActivity(i);
        }
    }

    /**
     * Removes from the list given to the constructor, so the caller's list changes too;
     * notifyDataSetChanged follows so every row rebinds and its listeners pick up the shifted
     * positions.
     */
    public void removeAt(int position) {
        playersList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Empties the selection and redraws all rows.
     */
    public void clearSelections() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * Returns the selected positions in ascending order, since SparseBooleanArray keeps its keys
     * sorted.
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items =
                new ArrayList<Integer>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    /**
     * Any answer other than "Accept" (compared case-insensitively) is sent as response=0; for
     * example "Reject" posts host_id, invitee_id, event_id and response=0 as a form-encoded
     * string.
     */
    public void addFriendCall(final UserModel model, final int position, final String response) {

        post_url = "https://backend.example/event/host/response";
        this.response = response;
        if (response.equalsIgnoreCase("Accept")) {
            post_value = "host_id=" + pref.getUserId() + "&invitee_id=" + model.getUser_id() + "&event_id=" + model.getRequestedForEvent() + "&response=1";
        } else {
            post_value = "host_id=" + pref.getUserId() + "&invitee_id=" + model.getUser_id() + "&event_id=" + model.getRequestedForEvent() + "&response=0";
        }

        Log.d("Pending Request URL", post_url);
        Log.d("Pending Request Value", post_value);
        // The task gets the model and position, but the body and answer it uses come from the
        // fields set just above.
        playerConnection sendPlayerConnection = new playerConnection(model, position);
        sendPlayerConnection.execute();
    }

    /**
     * Runs one host-response request: the dialog shows on start, the POST runs off the main
     * thread, and the UI update runs back on the main thread.
     */
    public class playerConnection extends AsyncTask<String, Void, Void> {
        int position;
        UserModel user_Model;

        public playerConnection(UserModel model, int position) {
            this.position = position;
            this.user_Model = model;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
        }

        @Override
        protected Void doInBackground(String... arg0) {

            try {
                WSMain serviceAccess = new WSMain();
                jsonObj = serviceAccess.getJsonObjectViaPostCall(post_value, post_url);
                Log.d("Pending Request Result", String.valueOf(jsonObj));
            } catch (Exception ex) {
                // Any failure leaves jsonObj null, which onPostExecute reports as no data
                // received.
                String error = ex.getMessage();
                jsonObj = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                progress.dismiss();

                if (jsonObj != null){
                    // Only a "success" value of "1" counts as done; a missing key throws
                    // JSONException and lands in the catch below.
                    if (jsonObj.getString("success").equalsIgnoreCase("1")){

                        //go to chat in case request accepted
                        if (response.equalsIgnoreCase("Accept")){
                            // goToChat runs before removeAt because it reads playersList at this
                            // position, which the removal would shift.
                            goToChat(position);
                        }

                        removeAt(position);

                        // Asks the owning screen to reload its data once the row is gone.
                        updateData.updateData(true);

                        if (response.equalsIgnoreCase("Accept")){

                            Toast.makeText(mContext,"Participant added successfully",Toast.LENGTH_SHORT).show();
                            // The analytics payload is built as an anonymous HashMap subclass
                            // holding the player and event ids.
                            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_hosteventaccept", new HashMap<String, Object>() {{
                                put("player_id",pref.getUserId());
                                put("event_id",user_Model.getRequestedForEvent());
                            }});
                        }else {
                            Toast.makeText(mContext,"Participant removed",Toast.LENGTH_SHORT).show();
                            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_hosteventreject", new HashMap<String, Object>() {{
                                put("player_id",pref.getUserId());
                                put("event_id",user_Model.getRequestedForEvent());
                            }});
                        }
                    }else{
                        // When the call does not succeed, the server's message is shown, or the
                        // max-players string when message is null.
                        Utilities.showToast(mContext, jsonObj.isNull("message")? mContext.getString(R.string.max_player_joined):jsonObj.getString("message"));
                    }
                }else {
                    Toast.makeText(mContext,"No data received, Please try again later.",Toast.LENGTH_LONG).show();
                }
            }catch (Exception e){
                String msg = e.getMessage();
                // Only JSON errors show a toast here; other exceptions show nothing.
                if (e instanceof JSONException)
                    Toast.makeText(mContext,"No data received, Please try again later.",Toast.LENGTH_LONG).show();
            }
        }

    }
}
