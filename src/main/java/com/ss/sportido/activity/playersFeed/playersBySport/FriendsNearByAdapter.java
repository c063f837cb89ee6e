/*
 * Adapter for a horizontal or vertical strip of friends, built from FriendsData entries with data
 * binding. Each row shows only the first word of the friend's name and a small profile picture,
 * which Picasso loads from a URL that ImageUrl.getProfilePicSmall builds from the Facebook id and
 * stored image name. Tapping the picture opens PlayersProfile for that friend. The list is held by
 * reference, so the item count follows any changes the caller makes before notifying the adapter.
 */
package com.ss.sportido.activity.playersFeed.playersBySport;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.databinding.FriendsNearByItemViewBinding;
import com.ss.sportido.utilities.ImageUrl;

import java.util.ArrayList;

public class FriendsNearByAdapter extends RecyclerView.Adapter<FriendsNearByAdapter.ViewHolder> {
    private ArrayList<HomePlayersDataModel.FriendsData> userModelArrayList;
    private Context mContext;

    public FriendsNearByAdapter(Context mContext, ArrayList<HomePlayersDataModel.FriendsData> userModelArrayList) {
        this.userModelArrayList = userModelArrayList;
        this.mContext = mContext;
    }

    @Override
    public FriendsNearByAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        FriendsNearByItemViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.friends_near_by_item_view, parent, false);
        return new FriendsNearByAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final FriendsNearByAdapter.ViewHolder holder, final int position) {

        HomePlayersDataModel.FriendsData model = userModelArrayList.get(position);

        // A null entry binds nothing, so a recycled holder keeps the text and image of the row it
        // last showed.
        if (model != null) {

            // An empty name leaves the text unchanged. Otherwise only the first space-separated
            // word is shown, so "A B" displays "A".
            if (!model.friendName.isEmpty()) {
                String[] fullName = model.friendName.split(" ");
                holder.binding.playerName.setText(fullName[0]);
            }

            Picasso.get().load(ImageUrl.getProfilePicSmall(model.fbId, model.dpImage)).into(holder.binding.playerImage);

            holder.binding.playerImage.setOnClickListener(view -> {
                Intent boradcast = new Intent(mContext, PlayersProfile.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when mContext is not an
                // Activity.
                boradcast.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The int id is sent as a String under "Player_id".
                boradcast.putExtra("Player_id", String.valueOf(model.friendId));
                mContext.startActivity(boradcast);
            });
        }
    }

    @Override
    public int getItemCount() {
        return userModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private FriendsNearByItemViewBinding binding;

        public ViewHolder(FriendsNearByItemViewBinding dataBinding) {
            super(dataBinding.getRoot());
            this.binding = dataBinding;
        }
    }
}
