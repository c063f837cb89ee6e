/*
 * Shows nearby players as cards with name, distance, a mutual-friends line and a profile picture,
 * and starts the profile or chat screen when the picture or the chat label is tapped. For rows
 * whose model has no user id, no text is set and both the picture and the chat label are hidden.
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
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.adapters.ViewHolders.NearByPlayersViewHolder;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.models.NearByPlayerModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

public class NearByPlayersAdapter extends RecyclerView.Adapter<NearByPlayersViewHolder> {

    private Context mContext;
    private ArrayList<NearByPlayerModel> playersList;
    UserPreferences pref;

    /**
     * playersList is stored as given and must not be null, since getItemCount reads its size.
     */
    public NearByPlayersAdapter(Context mContext,
                                ArrayList<NearByPlayerModel> playersList) {
        this.playersList = playersList;
        this.mContext = mContext;
        pref = new UserPreferences(mContext);
    }

    @Override
    public NearByPlayersViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.near_by_players_view, viewGroup, false);
        viewHolder = new NearByPlayersViewHolder(view);
        return (NearByPlayersViewHolder) viewHolder;
    }

    @Override
    public void onBindViewHolder(NearByPlayersViewHolder holder, int position) {
        final NearByPlayerModel model = playersList.get(position);
        if (model.getUser_id() != null) {
            holder.player_name_tv.setText(model.getName());
            holder.distanceTv.setText(Utilities.getProperDistance(model.getDistance()));

            // With a null or empty common-friends list the line is hidden; example: three common
            // friends show the first friend's name followed by "+2 more".
            if(model.getCommon_friends()!=null){
                if(model.getCommon_friends().size()>0){
                    holder.commonTextView.setVisibility(View.VISIBLE);
                    if(model.getCommon_friends().size()==1){
                        holder.commonTextView.setText("Also Friend with "+model.getCommon_friends().get(0).getName());
                    }else{
                        holder.commonTextView.setText("Also Friends with "+model.getCommon_friends().get(0).getName()+"+"+(model.getCommon_friends().size()-1)+" more");
                    }

                }else{
                    holder.commonTextView.setVisibility(View.GONE);
                }
            }else{
                holder.commonTextView.setVisibility(View.GONE);
            }

            // Without an fb_id no picture is requested, yet the image view is still made visible
            // below.
            if (model.getFb_id() != null) {
                Picasso.get().load(ImageUrl.getProfilePicSmall(model.getFb_id(), model.getDp_image())).fit().into(holder.profile_img);
            }
            holder.profile_img.setVisibility(View.VISIBLE);
            holder.profile_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, PlayersProfile.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The profile screen receives the player id under the key "Player_id".
                    intent.putExtra("Player_id", model.getUser_id());
                    mContext.startActivity(intent);
                }
            });


            holder.chatTxt.setVisibility(View.VISIBLE);
            holder.chatTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToChat(model);
                    // Each chat tap also logs an analytics event carrying the other player's id.
                    AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_chat_broadcast", new HashMap<String, Object>() {{
                        put("other_player_id", model.getUser_id());
                    }});
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the space of the picture and chat label, so these
            // rows keep the same layout size.
            holder.chatTxt.setVisibility(View.INVISIBLE);
            holder.profile_img.setVisibility(View.INVISIBLE);

        }

    }

    /**
     * Opens the chat sign-up screen in "OpenMessage" mode with the player model and an empty
     * message; passing the model through putExtra requires NearByPlayerModel to be Serializable or
     * Parcelable.
     */
    private void goToChat(NearByPlayerModel model) {
        Intent intent = new Intent(mContext, FireChatSignUpActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Type", "OpenMessage");
        intent.putExtra("ChatUserModel", model);
        intent.putExtra("Message", "");
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return playersList.size();
    }
}
