/*
 * Lists the pending requests of one group, showing each requester's name, picture and mutual
 * friends. Its accept and reject controls pass the group, the requester, the group's row position
 * and the request's position to CallGroupRequestResponse. GroupRequestParentAdapter rebuilds it
 * every time the parent row binds, so parentPosition and the list stay fixed for its life.
 */
package com.ss.sportido.activity.chatGroups;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.ImageUrl;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class GroupRequestsAdapter extends RecyclerView.Adapter<GroupRequestsViewHolder> {

    private ArrayList<UserModel> playersList;
    private Context mContext;

    UserPreferences pref;
    private CallGroupRequestResponse requestResponse = null;
    private GroupModel groupModel;
    private int parentPosition;


    public GroupRequestsAdapter(Context context, int parentPosition, GroupModel groupModel, ArrayList<UserModel> tempModel, CallGroupRequestResponse callBack) {
        playersList = tempModel;
        mContext = context;
        pref = new UserPreferences(context);
        this.requestResponse = callBack;
        this.parentPosition = parentPosition;
        this.groupModel = groupModel;
    }

    @Override
    public GroupRequestsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.group_requests_list_view, viewGroup, false);
        return new GroupRequestsViewHolder(view);
    }


    @Override
    public void onBindViewHolder(GroupRequestsViewHolder viewHolder, int position) {

        if (playersList.get(position) != null) {
            UserModel playersModel = playersList.get(position);
            viewHolder.player_name_tv.setText(playersModel.getName());

            // The profile picture loads only when the user has an fb id;
            // ImageUrl.getProfilePicSmall receives both that id and dp_image.
            if (playersList.get(position).getFb_id() != null) {
                Picasso.get().load(ImageUrl.getProfilePicSmall(playersList.get(position).getFb_id(), playersList.get(position).getDp_image())).fit().into(viewHolder.profile_img);
            }
            try {
                // getMutualFriend is parsed as a JSON array of names. One name gives "Friend with
                // A", two give "Friends with A & 1 other", and four give "Friends with A & 3
                // others". An empty array or text that is not a JSON array hides the friends row.
                JSONArray friendsArray = new JSONArray(playersList.get(position).getMutualFriend());

                viewHolder.rl_player_friends.setVisibility(View.VISIBLE);

                if (friendsArray.length() == 1) {
                    viewHolder.player_mutual_friend_tv.setText("Friend with " + friendsArray.getString(0));

                } else if (friendsArray.length() == 2) {
                    viewHolder.player_mutual_friend_tv.setText("Friends with " + friendsArray.getString(0) + " & " + (friendsArray.length() - 1) + " other");

                } else if (friendsArray.length() > 2) {
                    viewHolder.player_mutual_friend_tv.setText("Friends with " + friendsArray.getString(0) + " & " + (friendsArray.length() - 1) + " others");

                } else {
                    viewHolder.rl_player_friends.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                viewHolder.rl_player_friends.setVisibility(View.GONE);
                e.printStackTrace();
            }

            viewHolder.player_acceptPending_tv  .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playersList.get(position) != null) {
                        // position is the one captured at bind time; the activity removes that
                        // index from the group's request list and rebinds the parent row, which
                        // rebuilds this adapter.
                        requestResponse.acceptGroupRequest(groupModel, playersList.get(position), parentPosition, position);


                    }
                }
            });


            viewHolder.player_rejectCancel_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playersList.get(position) != null) {
                        requestResponse.rejectGroupRequest(groupModel, playersList.get(position), parentPosition, position);


                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (playersList != null)
            return playersList.size();
        else
            return 0;
    }

    /**
     * Every row gets its own view type equal to its position; onCreateViewHolder ignores it and
     * inflates the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return (position);
    }

}
