/*
 * Binds each invitee of one event request to a row with name, small profile picture, distance,
 * mutual-friend count and accept/reject icons. The invitee list, the event's EventRequestModel and
 * the event's index in the outer list (parentPos) are fixed at construction. Taps on the icons for
 * a pending invitee go to the EventRequestCallback with parentPos and the row position, so the
 * callback owner makes the network call. Taps on the picture or the details area open
 * PlayersProfile for that invitee.
 */
package com.ss.sportido.activity.eventsFeed.eventRequest;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

public class EventRequestAdapter extends RecyclerView.Adapter<EventRequestViewHolder> {

    private EventRequestCallback mCallBack;
    private Context mContext;
    /**
     * Index of the owning event in the outer list, passed back unchanged in every callback so the
     * receiver can find the event.
     */
    private int parentPos;
    private EventRequestModel eventRequestModel;
    /**
     * Invitees shown as rows; its size is the item count and each adapter position indexes
     * straight into it.
     */
    private ArrayList<UserModel> playersList;


    public EventRequestAdapter(Context context, int parentPos, EventRequestModel eventRequestModel, ArrayList<UserModel> playersList, EventRequestCallback callback) {
        this.eventRequestModel = eventRequestModel;
        this.playersList = playersList;
        this.mContext = context;
        this.mCallBack = callback;
        this.parentPos = parentPos;
    }

    public EventRequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_request_list_view, parent, false);
        return new EventRequestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EventRequestViewHolder holder, final int position) {

        // A null entry binds nothing, so the row keeps its inflated defaults and gets no click
        // listeners.
        if (playersList.get(position) != null) {
            final UserModel model = playersList.get(position);
            holder.player_name_tv.setText(model.getName());
            // The picture URL is built from the invitee's fb id and dp image, and fit() scales the
            // image to the view's size.
            Picasso.get().load(ImageUrl.getProfilePicSmall(playersList.get(position).getFb_id(), playersList.get(position).getDp_image())).fit().into(holder.profile_img);
            // The distance text is left untouched when the model has no distance.
            if (model.getDistance() != null) {
                holder.player_distance_tv.setText(String.format("%s", Utilities.getProperDistance(model.getDistance())));
            }

            //set mutual friend text
            if (model.getMutualFriend().equalsIgnoreCase("0")) {
                // The mutual-friend count is compared as a string: "0" hides the row, "1" gets the
                // singular label, and any other value, e.g. "3", reads "3 Mutual Friends".
                holder.mutual_friend_rl.setVisibility(View.GONE);
            } else if (model.getMutualFriend().equalsIgnoreCase("1")) {
                holder.mutual_friend_rl.setVisibility(View.VISIBLE);
                holder.player_mutual_friend_tv.setText(String.format("%s Mutual Friend", model.getMutualFriend()));
            } else {
                holder.mutual_friend_rl.setVisibility(View.VISIBLE);
                holder.player_mutual_friend_tv.setText(String.format("%s Mutual Friends", model.getMutualFriend()));
            }

            // Status "1" shows only the green-tinted accept icon, "2" shows only the red-tinted
            // reject icon, and any other value, such as "0", shows both icons without setting a
            // tint.
            if (model.getUser_connection_status().equalsIgnoreCase("1")) {
                holder.accept_pending_img.setVisibility(View.VISIBLE);
                holder.accept_pending_img.setColorFilter(ContextCompat.getColor(mContext, R.color.green));
                holder.reject_cancel_img.setVisibility(View.GONE);
            } else if (model.getUser_connection_status().equalsIgnoreCase("2")) {
                holder.accept_pending_img.setVisibility(View.GONE);
                holder.reject_cancel_img.setColorFilter(ContextCompat.getColor(mContext, R.color.AppThemeRed));
                holder.reject_cancel_img.setVisibility(View.VISIBLE);
            } else {
                holder.accept_pending_img.setVisibility(View.VISIBLE);
                holder.reject_cancel_img.setVisibility(View.VISIBLE);
            }

            holder.accept_pending_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps act only while the status is "0", so the single icon shown for an
                    // accepted or rejected invitee does nothing when tapped.
                    if (model.getUser_connection_status().equalsIgnoreCase("0")) {
                        mCallBack.onRequestAccept(parentPos, position, eventRequestModel, model);
                    }
                }
            });

            holder.reject_cancel_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model.getUser_connection_status().equalsIgnoreCase("0")) {
                        mCallBack.onRequestReject(parentPos, position, eventRequestModel, model);
                    }
                }
            });


            // The picture and the details area both open the invitee's profile, passing the user
            // id under the "Player_id" extra.
            holder.profile_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(mContext, PlayersProfile.class);
                    i.putExtra("Player_id", playersList.get(position).getUser_id());
                    mContext.startActivity(i);
                }
            });

            holder.playerDetails_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(mContext, PlayersProfile.class);
                    i.putExtra("Player_id", playersList.get(position).getUser_id());
                    mContext.startActivity(i);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return playersList.size();
    }


    /**
     * Using the position as the view type gives every row its own type, so RecyclerView never
     * rebinds one position's holder at a different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
