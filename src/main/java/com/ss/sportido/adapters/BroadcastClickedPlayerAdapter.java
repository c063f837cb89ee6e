/*
 * Lists suggested players in a RecyclerView, binding each UserModel to a
 * BroadcastClickedPlayerViewHolder with name, small profile picture, distance and a mutual-friend
 * line built from a JSON string. Tapping a row's chat text logs an analytics event carrying the
 * player's id, then opens FireChatSignUpActivity with the model so a message can begin. A null
 * entry in the list leaves its row as inflated, with no text or listener set.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class BroadcastClickedPlayerAdapter extends RecyclerView.Adapter<BroadcastClickedPlayerViewHolder>{
    private ArrayList<UserModel> suggestedPlayers;
    private Context mContext;

    public BroadcastClickedPlayerAdapter(Context context,ArrayList<UserModel> models){
        this.suggestedPlayers = models;
        this.mContext=context;
    }

    @Override
    public BroadcastClickedPlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.broadcast_clicked_player_list_view, parent, false);
        BroadcastClickedPlayerViewHolder viewHolder = new BroadcastClickedPlayerViewHolder(myView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final BroadcastClickedPlayerViewHolder holder, int position) {
        if(suggestedPlayers.get(position) != null) {
            final UserModel model = suggestedPlayers.get(position);
            if (model != null) {
                holder.player_name_tv.setText(model.getName());
                // The picture is requested only when fb_id is present; fb_id and the dp image
                // together pick the small-picture URL.
                if (model.getFb_id() != null) {
                    Picasso.get().load(ImageUrl.getProfilePicSmall(model.getFb_id(),model.getDp_image())).fit().into(holder.profile_img);
                }
                if (model.getDistance() != null)
                    holder.player_distance_tv.setText(Utilities.getProperDistance(model.getDistance()) + " away");

                // Mutual friends arrive as a JSON array of objects with a name field. One entry
                // shows that name, and two show both joined by &. More than two show the first
                // name plus the model's common friend count, so three entries A, B, C with count 2
                // give "Also Friends with A & 2 more". An empty array hides the line, a null
                // string leaves the view untouched, and malformed JSON is only logged.
                try {
                    if(model.getMutualFriend()!=null) {
                        JSONArray jsonArray = new JSONArray(model.getMutualFriend());
                        if(jsonArray.length()==1){
                            holder.player_mutual_friend_tv.setText("Also Friend with "+jsonArray.getJSONObject(0).getString("name"));
                            holder.player_mutual_friend_tv.setVisibility(View.VISIBLE);
                        }
                        else if(jsonArray.length()==2){
                            holder.player_mutual_friend_tv.setText("Also Friends with "+jsonArray.getJSONObject(0).getString("name")+" & "+jsonArray.getJSONObject(1).getString("name"));
                            holder.player_mutual_friend_tv.setVisibility(View.VISIBLE);
                        }
                        else if(jsonArray.length()>2){
                            holder.player_mutual_friend_tv.setText("Also Friends with "+jsonArray.getJSONObject(0).getString("name")+" & "+ model.getCommon_friend_count()+" more");
                            holder.player_mutual_friend_tv.setVisibility(View.VISIBLE);
                        }
                        else {
                            holder.player_mutual_friend_tv.setText("No friend");
                            holder.player_mutual_friend_tv.setVisibility(View.INVISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                holder.chat_txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Double-brace initialization builds an anonymous HashMap subclass holding
                        // just the friend_id for the analytics event.
                        final HashMap<String, Object> map = new HashMap<String, Object>() {{
                            put("friend_id", model.getUser_id());
                        }};
                        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_chat_broadcastwidget", map);

                        sendMessage(mContext, model);
                    }
                });
            }
        }
    }

    /**
     * Opens the chat screen in OpenMessage mode, passing the player model and an empty prefilled
     * message as extras.
     */
    private void sendMessage(Context mContext, UserModel model) {
        Intent intent = new Intent(mContext,FireChatSignUpActivity.class);
        intent.putExtra("Type","OpenMessage");
        intent.putExtra("ChatUserModel",model);
        intent.putExtra("Message","");
        mContext.startActivity(intent);
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView only reuses a
     * holder for the same position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return suggestedPlayers!=null ? suggestedPlayers.size() : 0;
    }
}
