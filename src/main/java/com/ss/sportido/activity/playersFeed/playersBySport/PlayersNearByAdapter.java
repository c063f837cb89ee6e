/*
 * Binds a list of nearby players to RecyclerView rows, each showing a name, photo, distance,
 * mutual-friend or broadcast line, skill, and actions that depend on the player's relation to the
 * user. Taps are not handled here: they go to the PlayersFeedCallback with the parent position
 * fixed at construction and the row's position at bind time. A null list shows no rows, and a null
 * entry leaves its row as inflated.
 */
package com.ss.sportido.activity.playersFeed.playersBySport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.databinding.PlayersNearByItemViewBinding;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

public class PlayersNearByAdapter extends RecyclerView.Adapter<PlayersNearByAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<HomePlayersDataModel.PlayerNearby> playersList;
    private PlayersFeedCallback feedCallback;
    private int parentPosition;

    UserPreferences pref;

    /**
     * parentItem is the position of the enclosing feed item; every callback from this adapter
     * reports it.
     */
    public PlayersNearByAdapter(Context mContext, int parentItem, ArrayList<HomePlayersDataModel.PlayerNearby> playersList, PlayersFeedCallback feedCallback) {
        this.playersList = playersList;
        this.mContext = mContext;
        this.feedCallback = feedCallback;
        this.parentPosition = parentItem;
        this.pref = new UserPreferences(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PlayersNearByItemViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.players_near_by_item_view, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (playersList.get(position) != null) {

            HomePlayersDataModel.PlayerNearby nearby = playersList.get(position);
            holder.binding.playerNameTv.setText(nearby.playerName);
            Picasso.get().load(ImageUrl.getProfilePicSmall(nearby.fbId, nearby.dpImage)).fit().into(holder.binding.profileImage);
            // Positive distances are formatted by Utilities.getProperDistance; zero or a negative
            // distance is shown as "0.1 km".
            if (nearby.distance > 0) {
                holder.binding.playerDistance.setText(String.format("%s", Utilities.getProperDistance(String.valueOf(nearby.distance))));
            } else {
                holder.binding.playerDistance.setText(String.format("%s", "0.1 km"));
            }
            // A broadcasting player shows the broadcast badge instead of mutual friends, whatever
            // the friends list holds.
            if (nearby.isBroadcast == 1) {
                holder.binding.mutualFriendRl.setVisibility(View.GONE);
                holder.binding.rlBroadcats.setVisibility(View.VISIBLE);
            } else {
                if (nearby.mutualFriendsName != null) {
                    holder.binding.rlBroadcats.setVisibility(View.GONE);
                    holder.binding.mutualFriendRl.setVisibility(View.VISIBLE);

                    // The first name is shown and the rest are counted: two friends give "Friends
                    // with A & 1 other", and five give "Friends with A & 4 others". An empty list
                    // hides the mutual-friend row.
                    if (nearby.mutualFriendsName.size() == 1) {
                        holder.binding.mutualFriendTv.setText(String.format("Friends with %s", nearby.mutualFriendsName.get(0)));
                        holder.binding.mutualFriendTv.setVisibility(View.VISIBLE);
                    } else if (nearby.mutualFriendsName.size() == 2) {
                        holder.binding.mutualFriendTv.setText(String.format("Friends with %s & %s other", nearby.mutualFriendsName.get(0), nearby.mutualFriendsName.size() - 1));
                        holder.binding.mutualFriendTv.setVisibility(View.VISIBLE);
                    } else if (nearby.mutualFriendsName.size() > 2) {
                        holder.binding.mutualFriendTv.setText(String.format("Friends with %s & %s others", nearby.mutualFriendsName.get(0), nearby.mutualFriendsName.size() - 1));
                        holder.binding.mutualFriendTv.setVisibility(View.VISIBLE);
                    } else {
                        holder.binding.mutualFriendRl.setVisibility(View.GONE);
                    }
                } else {
                    holder.binding.mutualFriendRl.setVisibility(View.GONE);
                    holder.binding.rlBroadcats.setVisibility(View.GONE);
                }
            }

            if (nearby.playerSkill != null) {
                holder.binding.imgSkill.setVisibility(View.VISIBLE);
                // Utilities.getSkillValue turns the skill into a numeric string that is parsed and
                // used as an index into AppConstants.skillName; a player with no skill is shown as
                // "All Levels".
                holder.binding.playersSports.setText(String.format("%s", mContext.getString(AppConstants.skillName[Integer.parseInt(Utilities.getSkillValue(nearby.playerSkill))])));
            } else {
                holder.binding.imgSkill.setVisibility(View.GONE);
                holder.binding.playersSports.setText(String.format("%s", "All Levels"));
            }

            // Relation 1 hides both action groups, 2 shows a disabled-looking "pending" connect, 3
            // shows accept and reject buttons, and any other value shows an active "connect"
            // button.
            if (nearby.relation == 1) {
                holder.binding.llRequestActions.setVisibility(View.GONE);
                holder.binding.llResponseAction.setVisibility(View.GONE);
            } else if (nearby.relation == 2) {
                holder.binding.imgCheck.setVisibility(View.VISIBLE);
                holder.binding.tvConnect.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_2));
                holder.binding.tvConnect.setText(String.format("%s", mContext.getString(R.string.pl_pending)));
                holder.binding.llRequestActions.setVisibility(View.VISIBLE);
                holder.binding.llResponseAction.setVisibility(View.GONE);
            } else if (nearby.relation == 3) {
                holder.binding.llRequestActions.setVisibility(View.GONE);
                holder.binding.llResponseAction.setVisibility(View.VISIBLE);
            } else {
                holder.binding.tvConnect.setText(String.format("%s", mContext.getString(R.string.connect)));
                holder.binding.tvConnect.setTextColor(ContextCompat.getColor(mContext, R.color.BlueV3));
                holder.binding.imgCheck.setVisibility(View.GONE);
                holder.binding.llRequestActions.setVisibility(View.VISIBLE);
                holder.binding.llResponseAction.setVisibility(View.GONE);
            }

            holder.binding.llRequestActions.setOnClickListener(view -> {
                // Only relation 0 sends a connect request, so a pending row with relation 2 shows
                // the request area but ignores taps on it.
                if (nearby.relation == 0) {
                    feedCallback.connectPlayer(parentPosition, position, nearby);
                }
            });

            // The response type is passed as the literal string "Accept" or "Reject" for the
            // callback to tell apart.
            holder.binding.imgAccept.setOnClickListener(view -> feedCallback.responsePlayer(parentPosition, position, nearby, "Accept"));
            holder.binding.imgReject.setOnClickListener(view -> feedCallback.responsePlayer(parentPosition, position, nearby, "Reject"));

            // Removing Divider Position
            if (playersList.size() == (position + 1)) {
                holder.binding.viewDivider.setVisibility(View.GONE);
            } else {
                holder.binding.viewDivider.setVisibility(View.VISIBLE);
            }

            // The photo and the details area both open the same profile.
            holder.binding.profileImage.setOnClickListener(view -> feedCallback.openPlayerProfile(parentPosition, position, nearby));
            holder.binding.playerDetailsLy.setOnClickListener(view -> feedCallback.openPlayerProfile(parentPosition, position, nearby));

        }
    }

    @Override
    public int getItemCount() {
        if (playersList != null) {
            return playersList.size();
        } else {
            return 0;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only ever rebound to the same
        // position.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private PlayersNearByItemViewBinding binding;

        public ViewHolder(final PlayersNearByItemViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
